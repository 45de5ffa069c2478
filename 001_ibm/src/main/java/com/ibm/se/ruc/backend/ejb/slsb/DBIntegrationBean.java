package com.ibm.se.ruc.backend.ejb.slsb;

import com.ibm.se.cmn.utils.constants.SensorEventConstants;
import com.ibm.se.cmn.utils.db.DBUtils;
import com.ibm.se.mdl.sdo.SDOHelper;
import com.ibm.se.mdl.sdo.SensorEvent;
import com.ibm.se.mdl.sdo.SensorEvents;
import com.ibm.se.mdl.sdo.Subject;
import com.ibm.se.rt.epc.EPC;
import com.ibm.se.ruc.assetmgmt.ejb.slsb.AssetManagementBean;
import com.ibm.se.ruc.utils.agent.AbstractRUCAgent;
import com.ibm.se.ruc.utils.assets.Asset;
import com.ibm.se.ruc.utils.assets.AssetType;
import com.ibm.se.ruc.utils.constants.Constants;
import com.ibm.se.ruc.utils.events.UserDataFacade;
import com.ibm.se.ruc.utils.exceptions.AggregationRUCException;
import com.ibm.se.ruc.utils.exceptions.AssetRUCException;
import com.ibm.se.ruc.utils.exceptions.ReusableComponentException;
import com.ibm.sensorevent.model.ISensorEvent;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import javax.ejb.EJBException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

/**
 * The database backend of the reusable components (ejb/ruc/DBIntegration,
 * ejblocal:ejb/ruc/DBIntegration), which the agents look up for the ruc.targetBackend ruc.db, over
 * the tables of jdbc/ibmse:
 * <ul>
 * <li>asset types and assets: those of the asset management bean (AssetTypeApi, AssetApi); the
 * Integer of the add and edit calls is the user that makes the change.</li>
 * <li>observations: each tag of an observed event is a row of SAGE.TAGHISTORY (its location the
 * source of the events, its reader the source of the sensor event), which the histories read; a tag
 * is located at its newest row there (keys of SensorEventConstants.TAG_HISTORY_*) and, where the
 * location system placed it, at its coordinates and time in IBMATLAS.CURRENTTAGS ("x", "y", "z",
 * "time"), with the names of its zones in TAG2ZONES ("zones").</li>
 * <li>aggregations: SAGE.AGGREGATION, the parent (the metadata PARENTTAG) of each child tag; a
 * child's map in the inference answers holds its tag under "tag".</li>
 * <li>commissioning: SAGE.EPC_COMMISSIONED, each EPC by its tag URI as the EPC codec reads it, which
 * refuses an encoding that the EPC configuration (SAGE.EPC_ENCODINGTYPE) does not hold.</li>
 * <li>search: the tags in the zones of the name (criterion ZONE_NAME), or of the items whose property
 * of the criterion's name has the value (a LIKE pattern, "%" for any); all criteria must hold.</li>
 * </ul>
 * A String that the agents hand on for an event is the XML of its SensorEvents; the EPCs of an
 * event are the tag URIs of its subjects (or of its payload). The metadata and outputs the agents
 * add (their system and agent properties) are not needed. The ISensorEvent forms declare no
 * exception: their failures are the container's.
 */
public class DBIntegrationBean implements SessionBean, DBIntegrationRemote, DBIntegrationLocal {

	private static final long serialVersionUID = 1L;

	/**
	 * The columns are in the order of HISTORY_KEYS. entry() pairs them by position, so the two
	 * must change together.
	 */
	private static final String HISTORY = "SELECT UID1, TAGID, LOCATION_ID, READER_ID, CONTAINER1, DTS, ANTENNA_ID, COUNT, EVENTID FROM SAGE.TAGHISTORY WHERE ";

	/** The key of each column of HISTORY. */
	private static final String[] HISTORY_KEYS = {SensorEventConstants.TAG_HISTORY_UID, SensorEventConstants.TAG_HISTORY_TAGID,
			SensorEventConstants.TAG_HISTORY_LOCID, SensorEventConstants.TAG_HISTORY_RDRID, SensorEventConstants.TAG_HISTORY_CNTER,
			SensorEventConstants.TAG_HISTORY_DTS, SensorEventConstants.TAG_HISTORY_ANTID, SensorEventConstants.TAG_HISTORY_COUNT,
			SensorEventConstants.TAG_HISTORY_EVENTID};

	private static final String ZONE_NAME = "ZONE_NAME";

	/**
	 * Used as a plain object, not through the container: its session context is never set, and
	 * each call it makes runs in its own transaction.
	 */
	private final AssetManagementBean assetManagement = new AssetManagementBean();

	private SessionContext mySessionCtx;

	public SessionContext getSessionContext() {
		return mySessionCtx;
	}

	public void setSessionContext(SessionContext ctx) {
		mySessionCtx = ctx;
	}

	public void ejbCreate() {
	}

	public void ejbActivate() {
	}

	public void ejbPassivate() {
	}

	public void ejbRemove() {
	}

	// ---------------------------------------------------------------- observation

	public void observe(String epc, Map<String, String> metadata, Map<String, String> outputs) throws ReusableComponentException {
		call(() -> {
			SensorEvents events = SensorEvents.create(epc);
			List<Object[]> rows = new ArrayList<Object[]>();
			for (SensorEvent event : events.getSensorEventList()) {
				for (Subject subject : event.getSubjectList()) {
					// Subjects without a tag URI are skipped. The row follows the INSERT columns:
					// tag, the location (source of the events), the reader (source of this event),
					// time, and event id.
					if (subject.getEpcTagUri() != null) {
						rows.add(new Object[] {subject.getEpcTagUri(), events.getSourceId(), event.getSourceId(),
								new Timestamp(events.getEventTimeLong()), events.getEventId()});
					}
				}
			}
			return observe(rows);
		});
	}

	public void observe(ISensorEvent event, Map<String, String> metadata, Map<String, String> outputs) {
		unchecked(() -> {
			List<Object[]> rows = new ArrayList<Object[]>();
			for (String tag : AbstractRUCAgent.getAllEPCsFromPayload(event)) {
				// This form has no reader, so READER_ID is null. Every payload EPC becomes a row.
				rows.add(new Object[] {tag, event.getHeader().getSourceId(), null, new Timestamp(event.getHeader().getDateTime()),
						event.getHeader().getEventId()});
			}
			return observe(rows);
		});
	}

	private static Void observe(List<Object[]> rows) throws Exception {
		// All rows of one event share one transaction. An event with no tags inserts nothing.
		return DBUtils.inTransaction(c -> {
			for (Object[] row : rows) {
				DBUtils.update(c, "INSERT INTO SAGE.TAGHISTORY (TAGID, LOCATION_ID, READER_ID, DTS, EVENTID) VALUES (?, ?, ?, ?, ?)", row);
			}
			return null;
		});
	}

	/** @return null for a tag neither observed nor located */
	public Map<String, Object> locate(String epc, Map<String, String> metadata, Map<String, String> outputs) throws ReusableComponentException {
		return call(() -> DBUtils.inTransaction(c -> {
			// Ordered newest first, so seen.get(0) is the row the tag is located at.
			List<Object[]> seen = DBUtils.query(c, HISTORY + "TAGID = ? ORDER BY DTS DESC", epc);
			List<Object[]> located = DBUtils.query(c, "SELECT X_COORD, Y_COORD, Z_COORD, TIME FROM IBMATLAS.CURRENTTAGS WHERE TAGID = ?", epc);
			if (seen.isEmpty() && located.isEmpty()) {
				return null;
			}
			// A tag known only to the location system starts from an empty map. The tag id is put
			// in afterwards, so it is present in both cases.
			Map<String, Object> place = seen.isEmpty() ? new HashMap<String, Object>() : entry(seen.get(0));
			place.put(SensorEventConstants.TAG_HISTORY_TAGID, epc);
			String[] keys = {"x", "y", "z", "time"};
			// The keys follow the order of the CURRENTTAGS select, and only its first row is used.
			for (int i = 0; !located.isEmpty() && i < keys.length; i++) {
				place.put(keys[i], located.get(0)[i]);
			}
			// Always set, so a located tag in no zone carries an empty list.
			place.put("zones", column(DBUtils.query(c, "SELECT Z.ZONENAME FROM IBMATLAS.TAG2ZONES T JOIN IBMATLAS.ZONES Z ON Z.ZONEID = T.ZONEID"
					+ " WHERE T.TAGID = ? ORDER BY Z.ZONENAME", epc)));
			return place;
		}));
	}

	/** The observations at the location from the start to the end (XML date-times), oldest first; maxObjects of them, 0 for all. */
	public Map<String, Object>[] getLocationTagHistory(String GLN, String startDate, String endDate, int maxObjects, Map<String, String> metadata,
			Map<String, String> outputs) throws ReusableComponentException {
		return history("LOCATION_ID", GLN, startDate, endDate, maxObjects);
	}

	/** The observations of the tag from the start to the end (XML date-times), oldest first; maxObjects of them, 0 for all. */
	public Map<String, Object>[] getTagLocationHistory(String epc, String startDate, String endDate, int maxObjects, Map<String, String> metadata,
			Map<String, String> outputs) throws ReusableComponentException {
		return history("TAGID", epc, startDate, endDate, maxObjects);
	}

	@SuppressWarnings("unchecked")
	private static Map<String, Object>[] history(String column, String key, String start, String end, int max) throws ReusableComponentException {
		return call(() -> {
			// BETWEEN includes both ends, so observations exactly at the start or the end count.
			List<Object[]> rows = DBUtils.inTransaction(c -> DBUtils.query(c, HISTORY + column + " = ? AND DTS BETWEEN ? AND ? ORDER BY DTS", key,
					new Timestamp(SDOHelper.singleton().parseDateTimeString(start).getTime()),
					new Timestamp(SDOHelper.singleton().parseDateTimeString(end).getTime())));
			// A positive max caps the count at the oldest rows, because the query orders by DTS
			// ascending. 0 or a negative max gives all rows. Example: 5 rows with max 3 gives the
			// 3 oldest; with max 0 it gives all 5.
			Map<String, Object>[] entries = new Map[max > 0 ? Math.min(max, rows.size()) : rows.size()];
			for (int i = 0; i < entries.length; i++) {
				entries[i] = entry(rows.get(i));
			}
			return entries;
		});
	}

	/** A row of HISTORY under its keys, null values left out. */
	private static Map<String, Object> entry(Object[] row) {
		Map<String, Object> entry = new HashMap<String, Object>();
		for (int i = 0; i < HISTORY_KEYS.length; i++) {
			if (row[i] != null) {
				entry.put(HISTORY_KEYS[i], row[i]);
			}
		}
		return entry;
	}

	// ---------------------------------------------------------------- aggregation and inference

	/** The tags of the event go into its parent tag (metadata PARENTTAG), each out of the parent it had. */
	public void aggregate(String epc, Map<String, String> metadata, Map<String, String> outputs) throws ReusableComponentException {
		contain(epc, DBIntegrationBean::aggregate);
	}

	public void aggregate(ISensorEvent event, Map<String, String> metadata, Map<String, String> outputs) {
		contain(event, DBIntegrationBean::aggregate);
	}

	private static Void aggregate(String parent, List<String> children) throws Exception {
		return DBUtils.inTransaction(c -> {
			for (String child : children) {
				// The delete before the insert keeps each child in one parent at most, whatever
				// parent it had. The DTS is the time of the change, not of the event.
				DBUtils.update(c, "DELETE FROM SAGE.AGGREGATION WHERE CHILD_EPC = ?", child);
				DBUtils.update(c, "INSERT INTO SAGE.AGGREGATION (CHILD_EPC, PARENT_EPC, DTS) VALUES (?, ?, ?)", child, parent,
						new Timestamp(System.currentTimeMillis()));
			}
			return null;
		});
	}

	/** The tags of the event leave its parent tag (metadata PARENTTAG); an event without tags empties the parent. */
	public void disaggregate(String epc, Map<String, String> metadata, Map<String, String> outputs) throws ReusableComponentException {
		contain(epc, DBIntegrationBean::disaggregate);
	}

	public void disaggregate(ISensorEvent event, Map<String, String> metadata, Map<String, String> outputs) {
		contain(event, DBIntegrationBean::disaggregate);
	}

	private static Void disaggregate(String parent, List<String> children) throws Exception {
		return DBUtils.inTransaction(c -> {
			// Only an event without tags empties the whole parent. Otherwise each tag leaves only
			// this parent, and a tag in another parent keeps its row.
			if (children.isEmpty()) {
				DBUtils.update(c, "DELETE FROM SAGE.AGGREGATION WHERE PARENT_EPC = ?", parent);
			}
			for (String child : children) {
				DBUtils.update(c, "DELETE FROM SAGE.AGGREGATION WHERE CHILD_EPC = ? AND PARENT_EPC = ?", child, parent);
			}
			return null;
		});
	}

	private interface Containment {
		Void change(String parent, List<String> children) throws Exception;
	}

	/** The change of the parent tag (metadata PARENTTAG) of the events (XML) and their tags. */
	private static void contain(String events, Containment containment) throws ReusableComponentException {
		call(() -> {
			SensorEvents parsed = SensorEvents.create(events);
			// parent() throws before any change is made, so an event without PARENTTAG leaves the
			// table as it was.
			return containment.change(parent(new UserDataFacade(parsed)), AbstractRUCAgent.getAllEPCsFromPayload(parsed));
		});
	}

	private static void contain(ISensorEvent event, Containment containment) {
		// The ISensorEvent form declares no exception, so a missing parent tag reaches the caller
		// as an EJBException.
		unchecked(() -> containment.change(parent(new UserDataFacade(event)), AbstractRUCAgent.getAllEPCsFromPayload(event)));
	}

	private static String parent(UserDataFacade event) throws AggregationRUCException {
		String parent = event.getMetadataStringAttributeValue(Constants.EPCISRUCConstants.PARENTTAG_KEY_IN);
		if (parent == null) {
			throw new AggregationRUCException("The event names no parent tag (" + Constants.EPCISRUCConstants.PARENTTAG_KEY_IN + ")");
		}
		return parent;
	}

	public Map<String, Object>[] getImmediateChildren(String epc, Map<String, String> metadata, Map<String, String> outputs) throws ReusableComponentException {
		return call(() -> tags(children(epc)));
	}

	/** The children of the tag's children ..., down to those that have none. */
	public Map<String, Object>[] getLeafChildren(String epc, Map<String, String> metadata, Map<String, String> outputs) throws ReusableComponentException {
		return call(() -> {
			List<String> open = children(epc);
			List<String> leaves = new ArrayList<String>();
			Set<String> seen = new HashSet<String>(open);
			// The index loop rereads the size, so tags appended below are visited in turn, breadth
			// first. seen keeps a tag that is reached twice (or a loop of parents) from being
			// visited again. A tag with no children gives an empty array, not itself.
			for (int i = 0; i < open.size(); i++) {
				List<String> below = children(open.get(i));
				if (below.isEmpty()) {
					leaves.add(open.get(i));
				}
				for (String child : below) {
					if (seen.add(child)) {
						open.add(child);
					}
				}
			}
			return tags(leaves);
		});
	}

	/** @return null for a tag in no parent */
	public Map<String, Object> getImmediateParent(String epc, Map<String, String> metadata, Map<String, String> outputs) throws ReusableComponentException {
		return call(() -> tag(parentOf(epc)));
	}

	/** The parent of the tag's parent ..., up to one in no parent; null for a tag in no parent. */
	public Map<String, Object> getRootParent(String epc, Map<String, String> metadata, Map<String, String> outputs) throws ReusableComponentException {
		return call(() -> {
			String root = null;
			Set<String> seen = new HashSet<String>();
			// seen ends the walk when a tag repeats. In a loop the answer is the last new tag
			// reached. Example: A in B and B in A, asked for A, gives B and then A, and the answer
			// is A. Each parentOf runs its own transaction.
			for (String up = parentOf(epc); up != null && seen.add(up); up = parentOf(up)) {
				root = up;
			}
			return tag(root);
		});
	}

	private static List<String> children(String parent) throws Exception {
		return column(DBUtils.inTransaction(c -> DBUtils.query(c, "SELECT CHILD_EPC FROM SAGE.AGGREGATION WHERE PARENT_EPC = ? ORDER BY CHILD_EPC", parent)));
	}

	private static String parentOf(String child) throws Exception {
		List<String> parents = column(DBUtils.inTransaction(c -> DBUtils.query(c, "SELECT PARENT_EPC FROM SAGE.AGGREGATION WHERE CHILD_EPC = ?", child)));
		// aggregate keeps one row per child, so the first row is the parent.
		return parents.isEmpty() ? null : parents.get(0);
	}

	private static Map<String, Object> tag(String tag) {
		if (tag == null) {
			return null;
		}
		Map<String, Object> map = new HashMap<String, Object>();
		map.put(Constants.InferenceRUCConstants.INFERENCE_RUC_TAG_KEY_OUT, tag);
		return map;
	}

	@SuppressWarnings("unchecked")
	private static Map<String, Object>[] tags(List<String> tags) {
		// The array has one map per tag, in the order of the list.
		Map<String, Object>[] maps = new Map[tags.size()];
		for (int i = 0; i < maps.length; i++) {
			maps[i] = tag(tags.get(i));
		}
		return maps;
	}

	// ---------------------------------------------------------------- commissioning

	public void commission(String epc, Map<String, String> metadata, Map<String, String> expectedOutputs) throws ReusableComponentException {
		call(() -> commission(AbstractRUCAgent.getAllEPCsFromPayload(SensorEvents.create(epc))));
	}

	public void commission(ISensorEvent event, Map<String, String> metadata, Map<String, String> expectedOutputs) {
		unchecked(() -> commission(AbstractRUCAgent.getAllEPCsFromPayload(event)));
	}

	private static Void commission(List<String> epcs) throws Exception {
		return DBUtils.inTransaction(c -> {
			for (String epc : epcs) {
				// The stored EPC is the tag URI of the codec, whatever form the event carried.
				// decommission and validate convert the same way so that their lookups match. An
				// EPC the codec refuses fails the call, so none of the event's EPCs are stored.
				DBUtils.update(c, "INSERT INTO SAGE.EPC_COMMISSIONED (EPC, DTS) VALUES (?, ?)", new EPC(epc).toStringTagURI(),
						new Timestamp(System.currentTimeMillis()));
			}
			return null;
		});
	}

	public void decommission(String epc, Map<String, String> metadata, Map<String, String> expectedOutputs) throws ReusableComponentException {
		call(() -> decommission(AbstractRUCAgent.getAllEPCsFromPayload(SensorEvents.create(epc))));
	}

	public void decommission(ISensorEvent event, Map<String, String> metadata, Map<String, String> expectedOutputs) {
		unchecked(() -> decommission(AbstractRUCAgent.getAllEPCsFromPayload(event)));
	}

	private static Void decommission(List<String> epcs) throws Exception {
		return DBUtils.inTransaction(c -> {
			for (String epc : epcs) {
				DBUtils.update(c, "DELETE FROM SAGE.EPC_COMMISSIONED WHERE EPC = ?", new EPC(epc).toStringTagURI());
			}
			return null;
		});
	}

	/** @return whether the event has EPCs and each is commissioned */
	public boolean validate(String epc, Map<String, String> metadata, Map<String, String> expectedOutputs) throws ReusableComponentException {
		return call(() -> validate(AbstractRUCAgent.getAllEPCsFromPayload(SensorEvents.create(epc))));
	}

	public boolean validate(ISensorEvent event, Map<String, String> metadata, Map<String, String> expectedOutputs) {
		return unchecked(() -> validate(AbstractRUCAgent.getAllEPCsFromPayload(event)));
	}

	private static boolean validate(List<String> epcs) throws Exception {
		for (String epc : epcs) {
			String uri = new EPC(epc).toStringTagURI();
			// Each EPC is looked up in its own transaction, and the check stops at the first one
			// not commissioned.
			if (DBUtils.inTransaction(c -> DBUtils.query(c, "SELECT 1 FROM SAGE.EPC_COMMISSIONED WHERE EPC = ?", uri)).isEmpty()) {
				return false;
			}
		}
		// The loop alone would answer true for an event without EPCs.
		return !epcs.isEmpty();
	}

	// ---------------------------------------------------------------- search

	public String[] getEPCsBySearchCriteria(Properties criteria) throws ReusableComponentException {
		// tags stays null until the first criterion, so the first result is the starting set and
		// later ones only narrow it with retainAll. No criteria answers an empty array, not every
		// tag. Each value is used as a LIKE pattern as given, and each criterion runs its own
		// transaction.
		return call(() -> {
			List<String> tags = null;
			for (String key : criteria.stringPropertyNames()) {
				String value = criteria.getProperty(key);
				List<String> found = column(DBUtils.inTransaction(c -> ZONE_NAME.equals(key)
						? DBUtils.query(c, "SELECT T.TAGID FROM IBMATLAS.TAG2ZONES T JOIN IBMATLAS.ZONES Z ON Z.ZONEID = T.ZONEID WHERE Z.ZONENAME LIKE ?", value)
						: DBUtils.query(c, "SELECT R.RFIDTAGID FROM SAGE.ASSETRFIDTAGIDS R JOIN IBMATLAS.TITEM_PROPERTIES P ON P.ITEMID = R.ASSETID"
								+ " WHERE P.ATTRIBUTE = ? AND P.VALUE LIKE ?", key, value)));
				if (tags == null) {
					tags = found;
				} else {
					tags.retainAll(found);
				}
			}
			return tags == null ? new String[0] : tags.toArray(new String[tags.size()]);
		});
	}

	// ---------------------------------------------------------------- asset types and assets

	public int addAssetType(AssetType assetType, Integer userId, Map<String, String> metadata, Map<String, String> outputs) throws AssetRUCException {
		return assets(a -> a.addAssetType(assetType, userId));
	}

	public boolean editAssetType(AssetType assetType, Integer userId, Map<String, String> metadata, Map<String, String> outputs) throws AssetRUCException {
		return assets(a -> a.editAssetType(assetType, userId));
	}

	public boolean deleteAssetType(String name, Timestamp timestamp, Map<String, String> metadata, Map<String, String> outputs) throws AssetRUCException {
		return assets(a -> a.deleteAssetType(name, timestamp));
	}

	public AssetType getAssetType(String name, Map<String, String> metadata, Map<String, String> outputs) throws AssetRUCException {
		return assets(a -> a.getAssetType(name));
	}

	public AssetType getAssetType(int id, Map<String, String> metadata, Map<String, String> outputs) throws AssetRUCException {
		return assets(a -> a.getAssetType(id));
	}

	public int getAssetTypeId(String name, Map<String, String> metadata, Map<String, String> outputs) throws AssetRUCException {
		return assets(a -> a.getAssetTypeId(name));
	}

	public String getAssetTypeName(int id, Map<String, String> metadata, Map<String, String> outputs) throws AssetRUCException {
		return assets(a -> a.getAssetTypeName(id));
	}

	public List<AssetType> getAllAssetTypes(Map<String, String> metadata, Map<String, String> outputs) throws AssetRUCException {
		return assets(a -> a.getAllAssetTypes());
	}

	public List<String> getAllAssetTypeNames(Map<String, String> metadata, Map<String, String> outputs) throws AssetRUCException {
		return assets(a -> a.getAllAssetTypeNames());
	}

	public Map<Integer, String> getAllDataTypes(Map<String, String> metadata, Map<String, String> outputs) throws AssetRUCException {
		return assets(a -> a.getAllDataTypes());
	}

	public List<String> getPrimaryKeyName(String assetType, Map<String, String> metadata, Map<String, String> outputs) throws AssetRUCException {
		return assets(a -> a.getPrimaryKeyName(assetType));
	}

	public List<Integer> getAssetTypeDescendants(int parentId, Map<String, String> metadata, Map<String, String> outputs) throws AssetRUCException {
		return assets(a -> a.getAssetTypeDescendants(parentId));
	}

	public int addAsset(Asset asset, Integer userId, Map<String, String> metadata, Map<String, String> outputs) throws AssetRUCException {
		return assets(a -> a.addAsset(asset, userId));
	}

	public boolean assetWithPrimaryKeyExists(Asset asset, Map<String, String> metadata, Map<String, String> outputs) throws AssetRUCException {
		return assets(a -> a.assetWithPrimaryKeyExists(asset));
	}

	public boolean deleteAsset(int id, Timestamp timestamp, Map<String, String> metadata, Map<String, String> outputs) throws AssetRUCException {
		return assets(a -> a.deleteAsset(id, timestamp));
	}

	public boolean editAsset(Asset asset, Integer userId, Map<String, String> metadata, Map<String, String> outputs) throws AssetRUCException {
		return assets(a -> a.editAsset(asset, userId));
	}

	public boolean editAssets(List<Asset> assetList, Integer userId, Map<String, String> metadata, Map<String, String> outputs) throws AssetRUCException {
		return assets(a -> a.editAssets(assetList, userId));
	}

	public boolean updateAssetProperty(int id, String name, Object value, Map<String, String> metadata, Map<String, String> outputs) throws AssetRUCException {
		return assets(a -> a.updateAssetProperty(id, name, value));
	}

	/**
	 * The asset management agent hands on its filters in the order of the asset management bean's
	 * findAssets: asset type name, its descendants too, tag ids, property values, parent asset id,
	 * the parent's descendants too.
	 */
	public List<Asset> findAssets(String text, boolean exactMatch, List<String> orderBy, Map<String, Object> params, Integer limit, boolean ascending,
			Map<String, String> metadata, Map<String, String> outputs) throws AssetRUCException {
		return assets(a -> a.findAssets(text, exactMatch, orderBy, params, limit, ascending));
	}

	public List<Integer> findAssetsByAssetTypeName(String assetTypeName, boolean exactMatch, Map<String, String> metadata, Map<String, String> outputs)
			throws AssetRUCException {
		return assets(a -> a.findAssetsByAssetTypeName(assetTypeName, exactMatch));
	}

	public List<Integer> findAssetsByTagId(List<String> ids, Map<String, String> metadata, Map<String, String> outputs) throws AssetRUCException {
		return assets(a -> a.findAssetsByTagId(ids));
	}

	public List<Integer> findAssetsByProperties(Map<String, Object> properties, Map<String, String> metadata, Map<String, String> outputs)
			throws AssetRUCException {
		return assets(a -> a.findAssetsByProperties(properties));
	}

	public List<Integer> findAssetsByParentId(Integer parentId, Map<String, String> metadata, Map<String, String> outputs) throws AssetRUCException {
		return assets(a -> a.findAssetsByParentId(parentId));
	}

	public Asset getAssetById(int id, Map<String, String> metadata, Map<String, String> outputs) throws AssetRUCException {
		return assets(a -> a.getAssetById(id));
	}

	public Asset getAssetByTagId(String id, Map<String, String> metadata, Map<String, String> outputs) throws AssetRUCException {
		return assets(a -> a.getAssetByTagId(id));
	}

	public List<Asset> getAssetsByAssetType(String assetType, Map<String, String> metadata, Map<String, String> outputs) throws AssetRUCException {
		return assets(a -> a.getAssetsByAssetType(assetType));
	}

	public boolean updateAssetTypeByTagId(String tagId, String assetTypeName, Map<String, String> metadata, Map<String, String> outputs)
			throws AssetRUCException {
		return assets(a -> a.updateAssetTypeByTagId(tagId, assetTypeName));
	}

	public List<Asset> getAssetsByGroupName(String groupName, Map<String, String> metadata, Map<String, String> outputs) throws AssetRUCException {
		return assets(a -> a.getAssetsByGroupName(groupName));
	}

	public boolean updateGroupByTagId(String tagId, String groupName, Map<String, String> metadata, Map<String, String> outputs) throws AssetRUCException {
		return assets(a -> a.updateGroupByTagId(tagId, groupName));
	}

	public boolean assignTag(int id, String tagId, Map<String, String> metadata, Map<String, String> outputs) throws AssetRUCException {
		return assets(a -> a.assignTag(id, tagId));
	}

	public boolean unassignTag(int id, String tagId, Map<String, String> metadata, Map<String, String> outputs) throws AssetRUCException {
		return assets(a -> a.unassignTag(id, tagId));
	}

	// ---------------------------------------------------------------- helpers

	private interface AssetCall<T> {
		T run(AssetManagementBean assets) throws ReusableComponentException;
	}

	/**
	 * AssetRUCException passes through as it is. Any other ReusableComponentException is wrapped,
	 * so these methods declare only AssetRUCException.
	 */
	private <T> T assets(AssetCall<T> call) throws AssetRUCException {
		try {
			return call.run(assetManagement);
		} catch (AssetRUCException e) {
			throw e;
		} catch (ReusableComponentException e) {
			throw new AssetRUCException(e);
		}
	}

	private interface Work<T> {
		T run() throws Exception;
	}

	/**
	 * ReusableComponentException and its subclasses reach the caller as they are. Any other
	 * failure, SQL, naming or parsing, is wrapped in one.
	 */
	private static <T> T call(Work<T> work) throws ReusableComponentException {
		try {
			return work.run();
		} catch (ReusableComponentException e) {
			throw e;
		} catch (Exception e) {
			throw new ReusableComponentException(e);
		}
	}

	/**
	 * For the ISensorEvent forms, which declare no exception: every failure becomes an
	 * EJBException, a runtime exception left to the container.
	 */
	private static <T> T unchecked(Work<T> work) {
		try {
			return work.run();
		} catch (Exception e) {
			throw new EJBException(e);
		}
	}

	private static List<String> column(List<Object[]> rows) {
		List<String> values = new ArrayList<String>();
		for (Object[] row : rows) {
			// Each query handed here selects a single text column first. A new list is built, so
			// callers may add to it or narrow it.
			values.add((String) row[0]);
		}
		return values;
	}
}
