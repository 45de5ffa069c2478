package com.ibm.atlas.dbaccess;

import com.ibm.atlas.adminobjects.Category;
import com.ibm.atlas.adminobjects.CurrentTag;
import com.ibm.atlas.adminobjects.TagZoneRel;
import com.ibm.atlas.datamanager.SystemPropertiesManager;
import com.ibm.atlas.dbutils.SQLExceptionWrapper;
import com.ibm.atlas.event.base.TItem;
import com.ibm.atlas.exception.dataaccess.AtlasDBException;
import com.ibm.atlas.util.RtlsCacheMgr;
import com.ibm.se.cmn.utils.logger.RuntimeLogger;
import com.ibm.se.cmn.utils.properties.PropertiesUtility;
import com.ibm.se.rt.utils.publisher.SIBusPublisher;
import com.ibm.se.ruc.assetmgmt.ejb.slsb.AssetManagementRemote;
import com.ibm.se.ruc.utils.exceptions.ReusableComponentException;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jdom.Element;

/**
 * The DB access strategy for currentTag objects. This implementation uses a
 * cache solution based on a map.
 */
public class DBCurrentTagWithCache extends DBObject implements
		DBCurrentTagStrategy {

	/**
	 * LogMessage: Constructor passing the given flag to the superclass.
	 * 
	 * @param preserveConnection
	 *            a <code>boolean</code> value
	 * @throws AtlasDBException
	 *             can throw an <code>AtlasDBException</code>
	 */
	public DBCurrentTagWithCache(boolean preserveConnection) throws AtlasDBException {
		super(preserveConnection);
	}
	
	/**
	 * LogMessage: This is the default constructor.
	 * 
	 */
	public DBCurrentTagWithCache() {
		super();
	}

	/**
	 * LogMessage: Constructor with a connection parameter.
	 * 
	 * @param conn
	 *            a <code>Connection</code> value
	 */
	public DBCurrentTagWithCache(Connection conn) {
		super(conn);
	}

	static final String cpr = "Licensed Materials - Property of Example Corp\r\n\r\n(C) Copyright Example Corp. 2005, 2007 All Rights Reserved.\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with\r\nExample Corp.\r\n";

	private static final String className = DBCurrentTagWithCache.class
			.getName();

	private boolean historizationParmChecked = false;

	private boolean historize = false;

	Timestamp maxTimeStamp = null;

	private int inactivityDelay = 60;// seconds, read from system properties

	/** cache of currenttags */
	private RtlsCacheMgr cacheMgr = new RtlsCacheMgr();

	/*
	 * selects which attributes are read from the result set in method
	 * extractRow
	 */
	private int whichTags = CURRENTTAGS_DEFAULT_SELECT;

	/** query type for currenttags */
	private static final int CURRENTTAGS_DEFAULT_SELECT = 0;

	/**
	 * LogMessage: Returns true if history shall be logged according to
	 * property.
	 * 
	 * @return a <code>boolean</code> value
	 */
	private boolean logHistory() {
		final String method = "logHistory";

		if (RuntimeLogger.singleton().isTraceEnabled())
			RuntimeLogger.singleton().traceEntry(this, method);

		// The property is read only on the first call per instance and then remembered. A later
		// change to rtls.tag.log.history takes effect only for new instances. Any value other than
		// "true" (including a differently cased "TRUE") disables history.
		if (!historizationParmChecked) {
			historize = PropertiesUtility
					.singleton()
					.getSystemPropertyValue("rtls.tag.log.history".toLowerCase(),
							"true").equals(
							"true".toLowerCase());
		}
		historizationParmChecked = true;

		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().trace(this, method,
					"historize :" + historize);
			RuntimeLogger.singleton().traceExit(this, method);
		}
		return historize;
	}

	/**
	 * Default select method.
	 * 
	 * @return an <code>List</code> of <code>CurrentTag</code> objects.
	 * @exception AtlasDBException
	 *                is thrown if the underlying query fails.
	 */
	@Override
	public List findAllDB() throws AtlasDBException {

		final String METHOD = "findAllDB";
		if (RuntimeLogger.singleton().isTraceEnabled())
			RuntimeLogger.singleton().traceEntry(this, METHOD);

		// Resets the row mapping, so extractRow reads every column of this select.
		whichTags = CURRENTTAGS_DEFAULT_SELECT;

		prepareStatement("SELECT TAGID, TAGTYPE, ALERT, X_COORD, Y_COORD, Z_COORD, SPEED, YAW, PITCH, ROLL, BUTTONS, SEQUENCENO, BAT, CREDAT, TIME, UPDATEINTERVAL, VGRPID, IGNORECNT, CLASSID, ITEMID, ICONLINK, ICONLABEL, HUBID, STATIONARY, EXTENDED_ATTR, CONTAINER FROM IBMATLAS.CURRENTTAGS");

		read();
		extractResult();

		if (RuntimeLogger.singleton().isTraceEnabled())
			RuntimeLogger.singleton().traceExit(this, METHOD);
		return list;
	}

	/**
	 * <p>
	 * Returns all <code>CurrentTag</code> objects from the cache.
	 * </p>
	 * 
	 * @return an <code>List</code> of <code>CurrentTag</code> objects.
	 * @exception AtlasDBException
	 *                declared by the strategy interface.
	 */
	@Override
	public List findAll() throws AtlasDBException {
		final String METHOD = "findAll";
		if (RuntimeLogger.singleton().isTraceEnabled())
			RuntimeLogger.singleton().traceEntry(this, METHOD);

		// transform map to list
		List result = new ArrayList();
		// Every finder returns copies made with the CurrentTag copy constructor. Changing a
		// returned object does not change the cache; only the update methods do.
		Map currentTagMap = (Map) cacheMgr.getCurrentTagMap();
		Collection currentTags = currentTagMap.values();
		for (Object currentTag : currentTags) {
			result.add(new CurrentTag((CurrentTag) currentTag));
		}
		if (RuntimeLogger.singleton().isTraceEnabled())
			RuntimeLogger.singleton().traceExit(this, METHOD);
		return result;
	}

	/**
	 * This method finds all <code>CurrentTag</code> objects of tag type
	 * <code>'S'</code>.
	 * 
	 * @return an <code>List</code> of <code>CurrentTag</code> objects.
	 * @exception AtlasDBException
	 *                declared by the strategy interface.
	 */
	@Override
	public List findAllDevices() throws AtlasDBException {
		final String METHOD = "findAllDevices";
		if (RuntimeLogger.singleton().isTraceEnabled())
			RuntimeLogger.singleton().traceEntry(this, METHOD);

		// transform map to list
		List result = new ArrayList();
		Map currentTagMap = (Map) cacheMgr.getCurrentTagMap();
		Collection currentTags = currentTagMap.values();
		for (Object currentTag : currentTags) {
			CurrentTag ct = (CurrentTag) currentTag;
			// Only tags of type 'S' are returned. All other types are skipped.
			if (ct.getTagType() == 'S')
				result.add(new CurrentTag(ct));
		}
		if (RuntimeLogger.singleton().isTraceEnabled())
			RuntimeLogger.singleton().traceExit(this, METHOD);
		return result;
	}

	/**
	 * <p>
	 * Returns all <code>CurrentTag</code> objects which satisfy the given
	 * constraints and tagID must be inside the given area
	 * </p>
	 * 
	 * @param areaID
	 *            the area ID of interest.
	 * @param tagID
	 *            id of the tag.
	 * @return a <code>List</code> of currenttag objects found.
	 * @exception AtlasDBException
	 *                declared by the strategy interface.
	 */
	@Override
	public List findByAreaAndTagId(int areaID, String tagID)
			throws AtlasDBException {
		final String METHOD = "findByAreaAndTagId";
		if (RuntimeLogger.singleton().isTraceEnabled())
			RuntimeLogger.singleton().traceEntry(this, METHOD);

		List result = new ArrayList();
		Map currentTagMap = (Map) cacheMgr.getCurrentTagMap();
		currentTags: for (Object currentTag : currentTagMap.values()) {
			CurrentTag ct = (CurrentTag) currentTag;
			Map tag2ZoneMap = (Map) cacheMgr.getTag2ZoneMap();
			Collection tag2ZoneCollection = tag2ZoneMap.values();
			for (Object tag2Zoneobj : tag2ZoneCollection) {
				TagZoneRel tag2Zone = (TagZoneRel) tag2Zoneobj;
				// Requires a zone relation in the given area whose tag id equals both tagID and
				// the cached tag's id. At most this one tag can match, once. The labelled continue
				// stops scanning relations after the first hit.
				if (tag2Zone.getZoneId() == areaID
						&& tag2Zone.getTagId().equals(tagID)
						&& tag2Zone.getTagId().equals(ct.getTagId())) {
					result.add(new CurrentTag(ct));
					continue currentTags;
				}
			}
		}
		if (RuntimeLogger.singleton().isTraceEnabled())
			RuntimeLogger.singleton().traceExit(this, METHOD);
		return result;
	}

	/**
	 * <p>
	 * Returns one <code>CurrentTag</code> object which satisfies the given
	 * constraints.
	 * </p>
	 * 
	 * @param tagId
	 *            the tag to look for.
	 * @return a copy of the cached <code>CurrentTag</code> object, or
	 *         <code>null</code> if there is no cache entry.
	 * @exception AtlasDBException
	 *                declared by the strategy interface.
	 */
	@Override
	public CurrentTag findByTagId(String tagId) throws AtlasDBException {
		final String METHOD = "findByTagId";
		if (RuntimeLogger.singleton().isTraceEnabled())
			RuntimeLogger.singleton().traceEntry(this, METHOD);

		Map currentTagMap = (Map) cacheMgr.getCurrentTagMap();
		CurrentTag ct = (CurrentTag) currentTagMap.get(tagId);
		// Absent tags give null; present ones give a copy.
		if (ct != null)
			return new CurrentTag(ct);
		return ct;
	}

	/**
	 * Finds all <code>CurrentTag</code> objects which are within the perimeter
	 * queried. The corners of the perimeter are defined by this coordinates:
	 * base +/- radius.
	 * 
	 * @param baseXCoord
	 *            base x location of the perimeter to radar for
	 * @param baseYCoord
	 *            base y location of the perimeter to radar for
	 * @param baseZCoord
	 *            base z location of the perimeter to radar for
	 * @param radius
	 *            defines the perimeter radius.
	 * @return an <code>List</code> of <code>CurrentTag</code> objects.
	 * @exception AtlasDBException
	 *                declared by the strategy interface.
	 */
	@Override
	public List findAllWithinPerimeter(double baseXCoord, double baseYCoord,
			double baseZCoord, double radius) throws AtlasDBException {
		final String METHOD = "findAllWithinPerimeter";
		if (RuntimeLogger.singleton().isTraceEnabled())
			RuntimeLogger.singleton().traceEntry(this, METHOD);

		List result = new ArrayList();
		Map currentTagMap = (Map) cacheMgr.getCurrentTagMap();
		Collection currentTags = currentTagMap.values();
		for (Object currentTag : currentTags) {
			CurrentTag ct = (CurrentTag) currentTag;
			// The "perimeter" is an axis-aligned cube with inclusive bounds, not a sphere. For
			// example, base x 10 and radius 2 accept x from 8 through 12. A corner at distance
			// about 3.46 from the base is still inside.
			if (ct.getX() >= (baseXCoord - radius)
					&& ct.getX() <= (baseXCoord + radius)
					&& ct.getY() >= (baseYCoord - radius)
					&& ct.getY() <= (baseYCoord + radius)
					&& ct.getZ() >= (baseZCoord - radius)
					&& ct.getZ() <= (baseZCoord + radius)) {
				result.add(new CurrentTag(ct));
			}
		}
		if (RuntimeLogger.singleton().isTraceEnabled())
			RuntimeLogger.singleton().traceExit(this, METHOD);
		return result;
	}

	/**
	 * <p>
	 * Finds all <code>CurrentTag</code> objects which are within the perimeter
	 * queried and belong to the class referenced. The corners of the perimeter
	 * are defined by this coordinates: base +/- radius.
	 * </p>
	 * 
	 * @param classID
	 *            the asset class to check for.
	 * @param baseXCoord
	 *            base x location of the perimeter to radar for.
	 * @param baseYCoord
	 *            base y location of the perimeter to radar for.
	 * @param baseZCoord
	 *            base z location of the perimeter to radar for.
	 * @param radius
	 *            defines the perimeter radius.
	 * @return a <code>List</code> object which contains all
	 *         <code>CurrentTag</code> objects found within given perimeter.
	 * @exception AtlasDBException
	 *                declared by the strategy interface.
	 */
	@Override
	public List findAllClassMembersWithinPerimeter(int classID,
			double baseXCoord, double baseYCoord, double baseZCoord,
			double radius) throws AtlasDBException {
		final String METHOD = "findAllClassMembersWithinPerimeter";
		if (RuntimeLogger.singleton().isTraceEnabled())
			RuntimeLogger.singleton().traceEntry(this, METHOD);

		List result = new ArrayList();
		Map currentTagMap = (Map) cacheMgr.getCurrentTagMap();
		Collection currentTags = currentTagMap.values();
		for (Object currentTag : currentTags) {
			CurrentTag ct = (CurrentTag) currentTag;
			// Tags without a class id never match.
			if ((ct.getClassId() != null)
					&& (ct.getClassId().intValue() == classID)
					&& (ct.getX() >= (baseXCoord - radius))
					&& (ct.getX() <= (baseXCoord + radius))
					&& (ct.getY() >= (baseYCoord - radius))
					&& (ct.getY() <= (baseYCoord + radius))
					&& (ct.getZ() >= (baseZCoord - radius))
					&& (ct.getZ() <= (baseZCoord + radius))) {
				result.add(new CurrentTag(ct));
			}
		}
		if (RuntimeLogger.singleton().isTraceEnabled())
			RuntimeLogger.singleton().traceExit(this, METHOD);
		return result;
	}

	/**
	 * <p>
	 * Finds a <code>CurrentTag</code> object by the provided TItem ID.
	 * </p>
	 * 
	 * @param tItemId
	 *            the TItem ID to look for
	 * @return the <code>CurrentTag</code> object which was found
	 * @exception AtlasDBException
	 *                declared by the strategy interface.
	 */
	@Override
	public CurrentTag findByTItemId(int tItemId) throws AtlasDBException {
		final String METHOD = "findByTItemId";
		if (RuntimeLogger.singleton().isTraceEnabled())
			RuntimeLogger.singleton().traceEntry(this, METHOD);

		CurrentTag result = null;
		Map currentTagMap = (Map) cacheMgr.getCurrentTagMap();
		Collection currentTags = currentTagMap.values();
		for (Object currentTag : currentTags) {
			CurrentTag ct = (CurrentTag) currentTag;
			// Returns the first cached tag with this item id. Iteration order of the map decides
			// which one wins if several share it.
			if ((ct.getTItemID() != null) && (ct.getTItemID().intValue() == tItemId)) {
				result = ct;
				break;
			}
		}
		if ((result == null) && (RuntimeLogger.singleton().isTraceEnabled())) {
			RuntimeLogger.singleton().trace(
					this,
					METHOD,
					"CURRENTTAGS:findByItemId:no Tag found:ITEMID=" + tItemId
							+ ";");
			RuntimeLogger.singleton().traceExit(this, METHOD);
		}
		if (result != null)
			return new CurrentTag(result);
		return result;
	}

	/**
	 * Always returns null from this cache strategy. No row is locked or looked up.
	 */
	@Override
	public CurrentTag selectForUpdateByTagId(String tagId)
			throws AtlasDBException {
		return null;
	}

	/**
	 * <p>
	 * Returns a list with all currentTag objects which are brands of the given
	 * category or any of it's sub categories.
	 * </p>
	 * 
	 * @param classId
	 *            the assets master category
	 * @return a <code>List</code> of currentTag objects
	 * @exception AtlasDBException
	 *                is thrown if the category lookup fails.
	 */
	@Override
	public List findByClassId(int classId) throws AtlasDBException {
		final String METHOD = "findByClassId";
		if (RuntimeLogger.singleton().isTraceEnabled())
			RuntimeLogger.singleton().traceEntry(this, METHOD);

		DBTItem dbTItem = new DBTItem();
		// All items in the category and its sub-categories. A tag is added once when any item
		// has its class id.
		List tItems = dbTItem.findByCategoryIDInclSub(classId);
		List result = new ArrayList();
		Map currentTagMap = (Map) cacheMgr.getCurrentTagMap();
		Collection currentTags = currentTagMap.values();
		for (Object currentTag : currentTags) {
			CurrentTag ct = (CurrentTag) currentTag;
			for (Object objItem : tItems) {
				TItem item = (TItem) objItem;
				// Tags without a class id never match.
				if ((ct.getClassId() != null)
						&& (ct.getClassId().intValue() == item.getClassId())) {
					result.add(new CurrentTag(ct));
					break;
				}
			}
		}
		if (RuntimeLogger.singleton().isTraceEnabled())
			RuntimeLogger.singleton().traceExit(this, METHOD);
		return result;
	}

	/**
	 * <p>
	 * Finds all <code>CurrentTag</code> objects which were not responding over
	 * a given period of time. The period of time is defined by calculating the
	 * difference between the current time minus the time passed in in
	 * seconds.
	 * </p>
	 * 
	 * @param timeInterval
	 *            the interval in seconds without any tag updates.
	 * @return an <code>List</code> of <code>CurrentTag</code> objects.
	 * @exception AtlasDBException
	 *                declared by the strategy interface.
	 */
	@Override
	public List findNonResponsiveTags(int timeInterval) throws AtlasDBException {
		final String METHOD = "findNonResponsiveTags";
		if (RuntimeLogger.singleton().isTraceEnabled())
			RuntimeLogger.singleton().traceEntry(this, METHOD);

		List result = new ArrayList();
		Map currentTagMap = (Map) cacheMgr.getCurrentTagMap();
		currentTags: for (Object currentTag : currentTagMap.values()) {
			CurrentTag ct = (CurrentTag) currentTag;

			Map tag2ZoneMap = (Map) cacheMgr.getTag2ZoneMap();
			Collection tag2ZoneCollection = tag2ZoneMap.values();
			for (Object tag2Zoneobj : tag2ZoneCollection) {
				TagZoneRel tag2Zone = (TagZoneRel) tag2Zoneobj;
				// Only tags with at least one zone relation are considered. The cut-off is now
				// minus timeInterval seconds. For example, 300 gives now − 300000 ms, and a tag
				// last seen before that is returned.
				if (tag2Zone.getTagId().equals(ct.getTagId())
						&& ct.getCredat().before(
								new Timestamp(new Date().getTime()
										- (timeInterval * 1000)))) {
					result.add(new CurrentTag(ct));
					continue currentTags;
				}
			}
		}
		if (RuntimeLogger.singleton().isTraceEnabled())
			RuntimeLogger.singleton().traceExit(this, METHOD);
		return result;
	}

	/**
	 * <p>
	 * Finds all <code>CurrentTag</code> objects which were not moving over a
	 * given period of time. The period of time is defined by calculating the
	 * difference between the current time minus the time passed in in
	 * seconds.
	 * </p>
	 * 
	 * @param timeInterval
	 *            the interval in seconds without any asset movement.
	 * @return an <code>List</code> of <code>CurrentTag</code> objects.
	 * @exception AtlasDBException
	 *                declared by the strategy interface.
	 */
	@Override
	public List findNonMovingTags(int timeInterval) throws AtlasDBException {
		final String METHOD = "findNonMovingTags";
		if (RuntimeLogger.singleton().isTraceEnabled())
			RuntimeLogger.singleton().traceEntry(this, METHOD);

		List result = new ArrayList();
		Map currentTagMap = (Map) cacheMgr.getCurrentTagMap();
		currentTags: for (Object currentTag : currentTagMap.values()) {
			CurrentTag ct = (CurrentTag) currentTag;
			Map tag2ZoneMap = (Map) cacheMgr.getTag2ZoneMap();
			Collection tag2ZoneCollection = tag2ZoneMap.values();
			for (Object tag2Zoneobj : tag2ZoneCollection) {
				TagZoneRel tag2Zone = (TagZoneRel) tag2Zoneobj;
				// Stationary tags (non-zero) are excluded, because not moving is expected of them.
				// Age is taken from time (last location change), not credat.
				if ((ct.getStationary() == 0)
						&& tag2Zone.getTagId().equals(ct.getTagId())
						&& ct.getTime().before(
								new Timestamp(new Date().getTime()
										- (timeInterval * 1000)))) {
					result.add(new CurrentTag(ct));
					continue currentTags;
				}
			}
		}
		if (RuntimeLogger.singleton().isTraceEnabled())
			RuntimeLogger.singleton().traceExit(this, METHOD);
		return result;
	}

	/**
	 * <p>
	 * Finds all <code>CurrentTag</code> objects below a given threshold.
	 * </p>
	 * 
	 * @param threshold
	 *            the battery status threshold to look for.
	 * @return a <code>List</code> object which contains all the
	 *         <code>CurrentTag</code> objects found below the given threshold.
	 * @exception AtlasDBException
	 *                declared by the strategy interface.
	 */
	@Override
	public List findByBatteryStatus(int threshold) throws AtlasDBException {
		final String METHOD = "findByBatteryStatus";
		if (RuntimeLogger.singleton().isTraceEnabled())
			RuntimeLogger.singleton().traceEntry(this, METHOD);

		List result = new ArrayList();
		Map currentTagMap = (Map) cacheMgr.getCurrentTagMap();
		Collection currentTags = currentTagMap.values();
		for (Object currentTag : currentTags) {
			CurrentTag ct = (CurrentTag) currentTag;
			// Strictly below: a battery value equal to threshold is not returned.
			if (ct.getBattery() < threshold)
				result.add(new CurrentTag(ct));
		}
		if (RuntimeLogger.singleton().isTraceEnabled())
			RuntimeLogger.singleton().traceExit(this, METHOD);
		return result;
	}

	/**
	 * This method looks up all <code>CurrentTag</code> objects in alert
	 * state
	 * 
	 * @return an <code>List</code> of <code>CurrentTag</code> objects.
	 * @exception AtlasDBException
	 *                declared by the strategy interface.
	 */
	@Override
	public List findAllInAlertSate() throws AtlasDBException {
		final String METHOD = "findAllInAlertSate";
		if (RuntimeLogger.singleton().isTraceEnabled())
			RuntimeLogger.singleton().traceEntry(this, METHOD);

		List result = new ArrayList();
		Map currentTagMap = (Map) cacheMgr.getCurrentTagMap();
		Collection currentTags = currentTagMap.values();
		for (Object currentTag : currentTags) {
			CurrentTag ct = (CurrentTag) currentTag;
			// Only 'Y' counts as alert. Any other character is treated as not in alert.
			if (ct.getAlert() == 'Y')
				result.add(new CurrentTag(ct));
		}
		if (RuntimeLogger.singleton().isTraceEnabled())
			RuntimeLogger.singleton().traceExit(this, METHOD);
		return result;
	}

	/**
	 * <p>
	 * Finds all currentTag objects which are within the area queried and are
	 * updated after a given time stamp.
	 * </p>
	 * 
	 * @param zoneID
	 *            area id to look for.
	 * @param previousRequestTimestamp
	 *            request timestamp to check against.
	 * @return a <code>List</code> of currentTags.
	 * @exception AtlasDBException
	 *                declared by the strategy interface.
	 */
	@Override
	public List findByZoneIDAndPreviousRequestTimestamp(int zoneID,
			Timestamp previousRequestTimestamp) throws AtlasDBException {
		final String METHOD = "findByZoneIDAndPreviousRequestTimestamp";
		if (RuntimeLogger.singleton().isTraceEnabled())
			RuntimeLogger.singleton().traceEntry(this, METHOD);

		List result = new ArrayList();
		// A null timestamp means every tag related to the zone is returned, regardless of age.
		if (previousRequestTimestamp == null)
		// if no timestamp is specified, return all tags of the requested zone,
		// not only tags with a recent update.
		{
			Map currentTagMap = (Map) cacheMgr.getCurrentTagMap();
			Collection currentTags = currentTagMap.values();
			currentTags: for (Object currentTag : currentTags) {
				CurrentTag ct = (CurrentTag) currentTag;
				Map tag2ZoneMap = (Map) cacheMgr.getTag2ZoneMap();
				Collection tag2ZoneCollection = tag2ZoneMap.values();
				for (Object tag2Zoneobj : tag2ZoneCollection) {
					TagZoneRel tag2Zone = (TagZoneRel) tag2Zoneobj;
					if (tag2Zone.getTagId().equals(ct.getTagId())
							&& tag2Zone.getZoneId() == zoneID) {
						result.add(new CurrentTag(ct));
						continue currentTags;
					}
				}
			}
		} else

		{
			// include tags updated after the previous request or inactive
			// for longer than the configured delay
			inactivityDelay = SystemPropertiesManager.getInstance()
					.getSystemProperty("InactivityDelay", 60);

			Map currentTagMap = (Map) cacheMgr.getCurrentTagMap();
			Collection currentTags = currentTagMap.values();
			currentTags: for (Object currentTag : currentTags) {
				CurrentTag ct = (CurrentTag) currentTag;
				Map tag2ZoneMap = (Map) cacheMgr.getTag2ZoneMap();
				Collection tag2ZoneCollection = tag2ZoneMap.values();
				for (Object tag2Zoneobj : tag2ZoneCollection) {
					TagZoneRel tag2Zone = (TagZoneRel) tag2Zoneobj;
					// A tag qualifies if it changed since the previous request, or if it has been
					// silent longer than the delay. This lets the caller also see tags that have
					// gone quiet.
					if (tag2Zone.getTagId().equals(ct.getTagId())
							&& tag2Zone.getZoneId() == zoneID
							&& (ct.getCredat()
									.after(previousRequestTimestamp) || ct
									.getCredat().before(
											new Timestamp(new Date().getTime()
													- (inactivityDelay * 1000))))) {
						result.add(new CurrentTag(ct));
						continue currentTags;
					}
				}
			}
		}

		// Sorted by tag id, so callers get a stable order regardless of the map's iteration order.
		Collections.sort(result, new Comparator<CurrentTag>() {
			@Override
			public int compare(CurrentTag object1, CurrentTag object2) {
				return object1.getTagId().compareTo(object2.getTagId());
			}
		});

		if (RuntimeLogger.singleton().isTraceEnabled())
			RuntimeLogger.singleton().traceExit(this, METHOD);
		return result;
	}

	/**
	 * <p>
	 * Finds all currentTag objects which are within the area queried and are in
	 * alert state
	 * </p>
	 * 
	 * @param zoneID
	 *            area id to look for
	 * @return a <code>List</code> of currentTags
	 * @exception AtlasDBException
	 *                declared by the strategy interface.
	 */
	@Override
	public List findByZoneIDInAlert(int zoneID) throws AtlasDBException {
		final String METHOD = "findByZoneIDInAlert";
		if (RuntimeLogger.singleton().isTraceEnabled())
			RuntimeLogger.singleton().traceEntry(this, METHOD);

		List result = new ArrayList();
		Map currentTagMap = (Map) cacheMgr.getCurrentTagMap();
		Collection currentTags = currentTagMap.values();
		currentTags: for (Object currentTag : currentTags) {
			CurrentTag ct = (CurrentTag) currentTag;
			Map tag2ZoneMap = (Map) cacheMgr.getTag2ZoneMap();
			Collection tag2ZoneCollection = tag2ZoneMap.values();
			for (Object tag2Zoneobj : tag2ZoneCollection) {
				TagZoneRel tag2Zone = (TagZoneRel) tag2Zoneobj;
				if ((ct.getAlert() == 'Y')
						&& tag2Zone.getTagId().equals(ct.getTagId())
						&& (tag2Zone.getZoneId() == zoneID)) {
					result.add(new CurrentTag(ct));
					continue currentTags;
				}
			}
		}
		if (RuntimeLogger.singleton().isTraceEnabled())
			RuntimeLogger.singleton().traceExit(this, METHOD);
		return result;
	}

	/**
	 * <p>
	 * This method finds all existing <code>CurrentTag</code> objects which are
	 * bound to the given ZoneID.
	 * </p>
	 * 
	 * @param zoneID
	 *            the zone id to look for.
	 * @return a <code>List</code> objects with all found
	 *         <code>CurrentTag</code> objects.
	 * @exception AtlasDBException
	 *                declared by the strategy interface.
	 */
	@Override
	public List findByZoneID(int zoneID) throws AtlasDBException {
		final String METHOD = "findByZoneID";
		if (RuntimeLogger.singleton().isTraceEnabled())
			RuntimeLogger.singleton().traceEntry(this, METHOD);

		// Delegates with a null timestamp, so all zone members are returned, sorted by tag id.
		List result = findByZoneIDAndPreviousRequestTimestamp(zoneID, null);

		if (RuntimeLogger.singleton().isTraceEnabled())
			RuntimeLogger.singleton().traceExit(this, METHOD);

		return result;
	}

	/**
	 * findByAreaAndClassIdAndPreviousRequestTimestamp
	 * 
	 * @param areaId
	 *            1. filter
	 * @param classId
	 *            2. filter
	 * @param previousRequestTimestamp
	 *            3. filter
	 * @return a <code>List</code> of <code>CurrentTag</code>
	 *         pojo by given filters
	 * @throws AtlasDBException
	 *             if the asset management bean is not available
	 */
	@Override
	public List findByAreaAndClassIdAndPreviousRequestTimestamp(int areaId,
			int classId, Timestamp previousRequestTimestamp)
			throws AtlasDBException {
		final String METHOD = "findByAreaAndClassIdAndPreviousRequestTimestamp";
		if (RuntimeLogger.singleton().isTraceEnabled())
			RuntimeLogger.singleton().traceEntry(this, METHOD);

		// With a timestamp, the area query returns only recently updated or inactive tags of all
		// classes. The class filter below then keeps the requested classes.
		List result = findByAreaAndPreviousRequestTimestamp2(areaId,
				previousRequestTimestamp);
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().trace(
					this,
					METHOD,
					"Filtering for classID: " + classId
							+ ", current tag list: " + result.size());
		}
		List<CurrentTag> removedTags = new ArrayList<CurrentTag>();

		// get the AssetManagement RUC bean
		AssetManagementRemote assetRUC = getAssetManagementRUC();
		// retrieve ids of the descendant asset types in order to
		// properly filter result.
		List<Integer> classIds = new ArrayList<Integer>();
		// The requested class itself always counts. Descendants are added only when the asset
		// management bean is available; without it, only exact matches remain.
		classIds.add(classId);
		if (assetRUC != null) {
			try {
				List<Integer> descendants = assetRUC
						.getAssetTypeDescendants(classId);
				if (RuntimeLogger.singleton().isTraceEnabled()) {
					RuntimeLogger.singleton().trace(
							this,
							METHOD,
							"Filtering for descendants of classID: "
									+ classId + ", descendants: "
									+ descendants);
				}
				if (descendants != null) {
					classIds.addAll(descendants);
				}
			} catch (ReusableComponentException e) {
				StackTraceElement[] ste = e.getStackTrace();
				AtlasDBException exception = new AtlasDBException(
						AssetManagementRUCUtils.ASSETMGMTRUCBEAN_NOT_FOUND);
				exception.setStackTrace(ste);
				throw exception;
			}
		}

		// Filter that results based on the classId
		for (int i = 0; i < result.size(); i++) {
			CurrentTag currentTag = (CurrentTag) result.get(i);
			Integer currentClassId = currentTag.getClassId();
			if (RuntimeLogger.singleton().isTraceEnabled()) {
				RuntimeLogger.singleton().trace(
						this,
						METHOD,
						"Tag id: " + currentTag.getTagId() + ", classId: "
								+ currentTag.getClassId());
			}
			// List.contains uses Integer.equals, so a tag with a null class id is removed.
			if (!classIds.contains(currentClassId)) {
				// don't delete the unwelcomed tags while looping over the
				// current tag list; collect them for removal later
				removedTags.add(currentTag);
				if (RuntimeLogger.singleton().isTraceEnabled()) {
					RuntimeLogger.singleton().trace(
							this,
							METHOD,
							"Found current Tag not of classId "
									+ classId
									+ ": "
									+ currentTag.getTagId());
				}
			}
		}
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().trace(
					this,
					METHOD,
					"CurrentTags to remove from the list: "
							+ removedTags.size());
		}
		// From the temporary collection delete unwanted tags
		for (CurrentTag tag : removedTags) {
			// Removal uses CurrentTag equality. These are the same objects taken from result, so
			// each matching entry is removed.
			result.remove(tag);
		}
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().trace(this, METHOD,
					"return current list: " + result.size());
			RuntimeLogger.singleton().traceExit(this, METHOD);
		}
		return result;
	}

	/**
	 * Wraps the lookup failure in AtlasDBException while keeping the original stack trace. A null
	 * bean is passed back to the caller unchanged.
	 */
	private AssetManagementRemote getAssetManagementRUC()
			throws AtlasDBException {
		AssetManagementRemote assetMgmtBean = null;
		try {
			assetMgmtBean = AssetManagementRUCUtils
					.getAssetManagementRUCBean();
		} catch (ReusableComponentException e) {
			StackTraceElement[] ste = e.getStackTrace();
			AtlasDBException exception = new AtlasDBException(
					AssetManagementRUCUtils.ASSETMGMTRUCBEAN_NOT_FOUND);
			exception.setStackTrace(ste);
			throw exception;
		}
		return assetMgmtBean;
	}

	/**
	 * <p>
	 * Finds all currentTag objects within the given area. If a timestamp is
	 * given, only tags which were updated after
	 * it or are inactive for longer than the configured delay are returned.
	 * </p>
	 * 
	 * @param areaId
	 *            the area id to look for
	 * @param previousRequestTimestamp
	 *            request timestamp to check against, may be <code>null</code>
	 * @return a <code>List</code> of currentTags
	 * @exception AtlasDBException
	 *                declared for the callers
	 */
	private List findByAreaAndPreviousRequestTimestamp2(int areaId,
			Timestamp previousRequestTimestamp) throws AtlasDBException {
		final String METHOD = "findByAreaAndPreviousRequestTimestamp2";
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().trace(this, METHOD,
					"previousRequestTimestamp: " + previousRequestTimestamp);
			RuntimeLogger.singleton().traceEntry(this, METHOD);
		}

		List result = new ArrayList();
		if (previousRequestTimestamp == null) // if no timestamp is specified,
												// return all tags of the
												// requested zone, not only tags
												// with a recent update.
		{
			Map currentTagMap = (Map) cacheMgr.getCurrentTagMap();
			Collection currentTags = currentTagMap.values();
			currentTags: for (Object currentTag : currentTags) {
				CurrentTag ct = (CurrentTag) currentTag;
				Map tag2ZoneMap = (Map) cacheMgr.getTag2ZoneMap();
				Collection tag2ZoneCollection = tag2ZoneMap.values();
				for (Object tag2Zoneobj : tag2ZoneCollection) {
					TagZoneRel tag2Zone = (TagZoneRel) tag2Zoneobj;
					if (tag2Zone.getTagId().equals(ct.getTagId())
							&& tag2Zone.getZoneId() == areaId) {
						result.add(new CurrentTag(ct));
						continue currentTags;
					}
				}
			}
		} else {
			inactivityDelay = SystemPropertiesManager.getInstance()
					.getSystemProperty("InactivityDelay", 60);

			Map currentTagMap = (Map) cacheMgr.getCurrentTagMap();
			Collection currentTags = currentTagMap.values();
			currentTags: for (Object currentTag : currentTags) {
				CurrentTag ct = (CurrentTag) currentTag;
				Map tag2ZoneMap = (Map) cacheMgr.getTag2ZoneMap();
				Collection tag2ZoneCollection = tag2ZoneMap.values();
				for (Object tag2Zoneobj : tag2ZoneCollection) {
					TagZoneRel tag2Zone = (TagZoneRel) tag2Zoneobj;
					// Both branches return tags of all classes; the caller filters by class.
					if (tag2Zone.getTagId().equals(ct.getTagId())
							&& tag2Zone.getZoneId() == areaId
							&& (ct.getCredat()
									.after(previousRequestTimestamp) || ct
									.getCredat().before(
											new Timestamp(new Date().getTime()
													- (inactivityDelay * 1000))))) {
						result.add(new CurrentTag(ct));
						continue currentTags;
					}
				}
			}

		}

		if (RuntimeLogger.singleton().isTraceEnabled())
			RuntimeLogger.singleton().traceExit(this, METHOD);

		return result;
	}

	/**
	 * <p>
	 * Finds all currentTag object where tagID matches the list of
	 * tItems of objects
	 * </p>
	 * 
	 * @param tItemList
	 *            list of tItems of currentTag objects to look for.
	 * @return a <code>List</code> object containing all the found
	 *         currentTags.
	 * @exception AtlasDBException
	 *                declared by the strategy interface.
	 */
	@Override
	public List findByTItems(List tItemList) throws AtlasDBException {

		final String METHOD = "findByClassIDKeyValues";
		if (RuntimeLogger.singleton().isTraceEnabled())
			RuntimeLogger.singleton().traceEntry(this, METHOD);

		List result = new ArrayList();
		Map currentTagMap = (Map) cacheMgr.getCurrentTagMap();
		Collection currentTags = currentTagMap.values();
		for (Object currentTag : currentTags) {
			CurrentTag ct = (CurrentTag) currentTag;
			// A tag is included if its id equals the tag id of any item in the list. The break
			// keeps each tag to a single entry. Tag ids are compared case-sensitively.
			for (int idx = 0; idx < tItemList.size(); idx++) {
				String itemTagID = ((TItem) tItemList.get(idx)).getTagId();
				if (ct.getTagId().equals(itemTagID)) {
					result.add(new CurrentTag(ct));
					break;
				}
			}
		}
		if (RuntimeLogger.singleton().isTraceEnabled())
			RuntimeLogger.singleton().traceExit(this, METHOD);
		return result;
	}

	/**
	 * <p>
	 * Creates a new currentTag entity in the cache.
	 * </p>
	 * 
	 * @param creTag
	 *            the currentTag to be created.
	 * @exception AtlasDBException
	 *                declared by the strategy interface.
	 */
	@Override
	public void create(CurrentTag creTag) throws AtlasDBException {
		final String METHOD = "create";
		if (RuntimeLogger.singleton().isTraceEnabled())
			RuntimeLogger.singleton().traceEntry(this, METHOD);

		// History is published to the bus before the cache changes. A failure in queuePublish
		// therefore leaves the cache untouched.
		if (logHistory()) {
			HashMap mProperties = new HashMap();

			mProperties.put("ibmse",
					"report/asset/observation/location/tag/history/create");
			SIBusPublisher.getInstance().queuePublish(
					"ibmsensorevent", "rtal.persistence.bus.q", creTag,
					mProperties);

		}

		Map currentTagMap = (Map) cacheMgr.getCurrentTagMap();
		// credat and time are always set to now here, so any values the caller supplied are
		// overwritten. The caller's object itself becomes the cache entry, so later changes the
		// caller makes to it show up in the cache.
		creTag.setCredat(new Timestamp(new Date().getTime()));
		creTag.setTime(new Timestamp(new Date().getTime()));
		currentTagMap.put(creTag.getTagId(), creTag);
		// maxTimeStamp keeps the newest credat this instance has seen from creates, updates and
		// rows read from the database.
		if ((maxTimeStamp == null) || creTag.getCredat().after(maxTimeStamp)) {
			maxTimeStamp = creTag.getCredat();
		}

		if (RuntimeLogger.singleton().isTraceEnabled())
			RuntimeLogger.singleton().traceExit(this, METHOD);
	}

	/**
	 * <p>
	 * Updates the location attributes of an existing currentTag entity in the
	 * cache.
	 * </p>
	 * 
	 * @param updTag
	 *            the currentTag which contains the values to set.
	 * @exception AtlasDBException
	 *                declared by the strategy interface.
	 */
	@Override
	public void updateLocation(CurrentTag updTag) throws AtlasDBException {
		final String METHOD = "updateLocation";
		if (RuntimeLogger.singleton().isTraceEnabled())
			RuntimeLogger.singleton().traceEntry(this, METHOD);

		if (logHistory()) {
			HashMap mProperties = new HashMap();

			mProperties.put("ibmse",
					"report/asset/observation/location/tag/history/update");
			SIBusPublisher.getInstance().queuePublish(
					"ibmsensorevent", "rtal.persistence.bus.q", updTag,
					mProperties);

		}

		// The tag must already be in the cache. Only location and telemetry fields are copied.
		// Class, item, icon and alert stay as cached.
		Map currentTagMap = (Map) cacheMgr.getCurrentTagMap();
		CurrentTag currentTag = (CurrentTag) currentTagMap.get(updTag
				.getTagId());
		currentTag.setTagType(updTag.getTagType());
		currentTag.setX(updTag.getX());
		currentTag.setY(updTag.getY());
		currentTag.setZ(updTag.getZ());
		currentTag.setSpeed(updTag.getSpeed());
		currentTag.setYaw(updTag.getYaw());
		currentTag.setPitch(updTag.getPitch());
		currentTag.setRoll(updTag.getRoll());
		currentTag.setButtons(updTag.getButtons());
		currentTag.setSequenceNo(updTag.getSequenceNo());
		currentTag.setBattery(updTag.getBattery());
		currentTag.setVGrpID(updTag.getVGrpID());
		currentTag.setIgnoreCnt(updTag.getIgnoreCnt());
		currentTag.setHubID(updTag.getHubID());
		// Both timestamps are refreshed to now. Non-responsive and non-moving checks read credat
		// and time respectively, so this update counts as both seen and moved.
		currentTag.setCredat(new Timestamp(new Date().getTime()));
		currentTag.setTime(new Timestamp(new Date().getTime()));
		// This compares the caller's credat, not the one just set on the cached entry.
		if ((maxTimeStamp == null) || updTag.getCredat().after(maxTimeStamp)) {
			maxTimeStamp = updTag.getCredat();
		}

		if (RuntimeLogger.singleton().isTraceEnabled())
			RuntimeLogger.singleton().traceExit(this, METHOD);
	}

	@Override
	public void updateLastSeenTimestamp(CurrentTag updTag)
			throws AtlasDBException {
		final String METHOD = "updateLastSeenTimestamp";
		if (RuntimeLogger.singleton().isTraceEnabled())
			RuntimeLogger.singleton().traceEntry(this, METHOD);

		if (logHistory()) {
			HashMap mProperties = new HashMap();

			mProperties.put("ibmse",
					"report/asset/observation/location/tag/history/update");
			SIBusPublisher.getInstance().queuePublish(
					"ibmsensorevent", "rtal.persistence.bus.q", updTag,
					mProperties);

		}

		// Only the sequence number and credat are refreshed. time stays unchanged, so
		// findNonMovingTags still measures from the last location update.
		Map currentTagMap = (Map) cacheMgr.getCurrentTagMap();
		CurrentTag currentTag = (CurrentTag) currentTagMap.get(updTag
				.getTagId());
		currentTag.setSequenceNo(updTag.getSequenceNo());
		currentTag.setCredat(new Timestamp(new Date().getTime()));
		if ((maxTimeStamp == null) || updTag.getCredat().after(maxTimeStamp)) {
			maxTimeStamp = updTag.getCredat();
		}

		if (RuntimeLogger.singleton().isTraceEnabled())
			RuntimeLogger.singleton().traceExit(this, METHOD);
	}

	/**
	 * <p>
	 * Updates an existing currentTag entity in the cache.
	 * </p>
	 * 
	 * @param updTag
	 *            the currentTag which contains the values to set.
	 * @exception AtlasDBException
	 *                declared by the strategy interface.
	 */
	@Override
	public void update(CurrentTag updTag) throws AtlasDBException {
		final String METHOD = "update";
		if (RuntimeLogger.singleton().isTraceEnabled())
			RuntimeLogger.singleton().traceEntry(this, METHOD);

		if (logHistory()) {
			HashMap mProperties = new HashMap();

			mProperties.put("ibmse",
					"report/asset/observation/location/tag/history/update");
			SIBusPublisher.getInstance().queuePublish(
					"ibmsensorevent", "rtal.persistence.bus.q", updTag,
					mProperties);

		}

		Map currentTagMap = (Map) cacheMgr.getCurrentTagMap();
		// Replaces the whole entry with the caller's object, without copying or stamping it. A
		// null credat in updTag fails in the check below once maxTimeStamp is set.
		currentTagMap.put(updTag.getTagId(), updTag);
		if ((maxTimeStamp == null) || updTag.getCredat().after(maxTimeStamp)) {
			maxTimeStamp = updTag.getCredat();
		}

		if (RuntimeLogger.singleton().isTraceEnabled())
			RuntimeLogger.singleton().traceExit(this, METHOD);
	}

	@Override
	public void delete(String tagID) throws AtlasDBException {
		final String METHOD = "delete";
		if (RuntimeLogger.singleton().isTraceEnabled())
			RuntimeLogger.singleton().traceEntry(this, METHOD);

		// findByTagId returns a copy, so the published object is independent of the entry removed
		// below. Nothing is published for an unknown tag, and removing an absent key does nothing.
		CurrentTag tag = findByTagId(tagID);
		if ((tag != null) && logHistory()) {
			HashMap mProperties = new HashMap();

			mProperties
					.put("ibmse",
							"report/asset/observation/location/tag/historydelete");
			SIBusPublisher.getInstance().queuePublish(
					"ibmsensorevent", "rtal.persistence.bus.q", tag,
					mProperties);

		}

		Map currentTagMap = (Map) cacheMgr.getCurrentTagMap();
		currentTagMap.remove(tagID);

		if (RuntimeLogger.singleton().isTraceEnabled())
			RuntimeLogger.singleton().traceExit(this, METHOD);
	}

	/**
	 * This method sets the Alert Flag of the given tag to the requested state.
	 * If no tag id is given, the alert flag of all cached tags is reset to 'N'.
	 * 
	 * @param tagId
	 *            the tag to update, or <code>null</code> for all tags.
	 * @param alertFlag
	 *            true sets flag to 'Y', false to 'N'.
	 * @exception AtlasDBException
	 *                declared by the strategy interface.
	 */
	@Override
	public void updateAlertFlag(String tagId, boolean alertFlag)
			throws AtlasDBException {
		final String METHOD = "updateAlertFlag";
		if (RuntimeLogger.singleton().isTraceEnabled())
			RuntimeLogger.singleton().traceEntry(this, METHOD);

		// A null tagId clears the alert on every cached tag, and alertFlag is then ignored. The
		// entries are changed in place, with no history event.
		if (tagId == null) {
			Map currentTagMap = (Map) cacheMgr.getCurrentTagMap();
			Collection currentTags = currentTagMap.values();
			for (Object currentTag : currentTags) {
				CurrentTag ct = (CurrentTag) currentTag;
				if (ct.getAlert() == 'Y') {
					ct.setAlert('N');
				}
			}
		} else {
			Map currentTagMap = (Map) cacheMgr.getCurrentTagMap();
			CurrentTag currentTag = (CurrentTag) currentTagMap.get(tagId);
			// With a tagId, the tag must already be cached.
			currentTag.setAlert(alertFlag ? 'Y' : 'N');
		}

		if (RuntimeLogger.singleton().isTraceEnabled())
			RuntimeLogger.singleton().traceExit(this, METHOD);
	}

	/**
	 * This method updates the alert flag of given tag with given flags.
	 * 
	 * @see com.ibm.atlas.dbaccess.DBCurrentTagStrategy#updateAlertFlag(CurrentTag, String)
	 */
	@Override
	public void updateAlertFlag(CurrentTag updTag, String alertFlag)
			throws AtlasDBException {
		final String METHOD = "updateAlertFlag";
		if (RuntimeLogger.singleton().isTraceEnabled())
			RuntimeLogger.singleton().traceEntry(this, METHOD);

		if (logHistory()) {
			HashMap mProperties = new HashMap();

			mProperties.put("ibmse",
					"report/asset/observation/location/tag/history/update");
			SIBusPublisher.getInstance().queuePublish(
					"ibmsensorevent", "rtal.persistence.bus.q", updTag,
					mProperties);

		}

		Map currentTagMap = (Map) cacheMgr.getCurrentTagMap();
		CurrentTag currentTag = (CurrentTag) currentTagMap.get(updTag
				.getTagId());
		// Only the first character of alertFlag is stored, so "Yes" becomes 'Y'. A null or empty
		// flag leaves the alert as it was, but the history event is still published.
		if ((alertFlag != null) && (alertFlag.length() > 0)) {
			currentTag.setAlert(alertFlag.charAt(0));
		}

		if (RuntimeLogger.singleton().isTraceEnabled())
			RuntimeLogger.singleton().traceExit(this, METHOD);
	}

	/**
	 * This method updates the item id, iconlabel & iconlink of given tag with
	 * the values of the given currentTag object.
	 * 
	 * @see com.ibm.atlas.dbaccess.DBCurrentTagStrategy#updateLinkandLabel(CurrentTag)
	 */
	@Override
	public void updateLinkandLabel(CurrentTag updTag) throws AtlasDBException {
		final String METHOD = "updateLinkandLabel";
		if (RuntimeLogger.singleton().isTraceEnabled())
			RuntimeLogger.singleton().traceEntry(this, METHOD);
		if (logHistory()) {
			HashMap mProperties = new HashMap();

			mProperties.put("ibmse",
					"report/asset/observation/location/tag/history/update");
			SIBusPublisher.getInstance().queuePublish(
					"ibmsensorevent", "rtal.persistence.bus.q", updTag,
					mProperties);

		}

		Map currentTagMap = (Map) cacheMgr.getCurrentTagMap();
		CurrentTag currentTag = (CurrentTag) currentTagMap.get(updTag
				.getTagId());
		// The tag must already be cached. The class id is not changed here, only the item id, link
		// and label.
		currentTag.setTItemID(updTag.getTItemID());
		currentTag.setIconLink(updTag.getIconLink());
		currentTag.setIconLabel(updTag.getIconLabel());

		if (RuntimeLogger.singleton().isTraceEnabled())
			RuntimeLogger.singleton().traceExit(this, METHOD);
	}

	/**
	 * This method synchronizes out of sync values using the master data mapping
	 * to labels and link entities.
	 * 
	 * @param tag
	 *            the currentTag object to resync
	 * @param tItem
	 *            the master data mapping object to use for syncing
	 * @exception AtlasDBException
	 *                is thrown from underlying DBAccess classes
	 */
	@Override
	public void synchronize(CurrentTag tag, TItem tItem) throws AtlasDBException {
		final String METHOD = "synchronize";
		if (RuntimeLogger.singleton().isTraceEnabled())
			RuntimeLogger.singleton().traceEntry(this, METHOD);

		if (tag != null) {
			if (tItem != null) {
				// When the item has moved to a different tag, the old tag is reset to the unknown
				// state first. It then no longer shows the item's class, label and icon.
				if (!tItem.getTagId().equalsIgnoreCase(tItem.getOldTagID())) {
					// This is a copy from the cache. update() then stores that copy as the new
					// cache entry.
					CurrentTag updTag = findByTagId(tItem.getOldTagID());
					if (updTag != null) {
						updTag.setTItemID(null);
						updTag.setClassId(null);
						updTag.setIconLabel(null);
						updTag.setIconLink("unknownTag.jpg");
						updTag.setStationary(0);
						updTag.setUpdateInterval(0);
						updTag.setExtendedAttr(null);
						update(updTag);
					}
				}
				tag.setTItemID(tItem.getItemId());
				tag.setClassId(tItem.getClassId());
				tag.setIconLabel(tItem.getIconLabel());
				// An icon link on the item takes precedence. The category icon, and the container
				// flag with it, are applied only when the item has none.
				if (tItem.getIconLink() != null)
					tag.setIconLink(tItem.getIconLink());
				DBCategory dbCategory = new DBCategory();
				Category category = dbCategory.findByCategoryId(tItem
						.getClassId());
				if (category != null) {
					if (tItem.getIconLink() == null) {
						tag.setIconLink(category.getIconLink());
						tag.setContainer(category.isContainer());
					}
					// Stationary and update interval always follow the category when one exists. A
					// category without an update interval gives 0.
					tag.setStationary(category.isStationary() ? 1 : 0);
					tag
							.setUpdateInterval(category.getUpdateInterval() != null ? category
									.getUpdateInterval().intValue()
									: 0);
				}
			} else {
				tag.setTItemID(null);
				tag.setClassId(null);
				tag.setIconLabel(null);
				tag.setIconLink("unknownTag.jpg");
				tag.setStationary(0);
				tag.setUpdateInterval(0);
			}
			// Stores the given object in the cache and publishes history, for both the assigned
			// and the unassigned case.
			update(tag);
		}
		if (RuntimeLogger.singleton().isTraceEnabled())
			RuntimeLogger.singleton().traceExit(this, METHOD);
	}

	/**
	 * Point-in-time lookup in the history table. It picks the row for tagId with the largest
	 * credat that is not after timeStamp. It returns null when the tag has no history up to then,
	 * and otherwise the first extracted row.
	 */
	@Override
	public CurrentTag findByTagId(Timestamp timeStamp, String tagId)
			throws AtlasDBException {
		final String METHOD = "findByTagId";
		if (RuntimeLogger.singleton().isTraceEnabled())
			RuntimeLogger.singleton().traceEntry(this, METHOD);

		prepareStatement("SELECT TAGID, TAGTYPE, ALERT, X_COORD, Y_COORD, "
				+ "Z_COORD, SPEED, YAW, PITCH, ROLL, BUTTONS, SEQUENCENO, BAT, "
				+ "CREDAT, TIME, UPDATEINTERVAL, VGRPID, IGNORECNT, CLASSID, "
				+ "ITEMID, ICONLINK, ICONLABEL, HUBID, STATIONARY, EXTENDED_ATTR, CONTAINER "
				+ "FROM HIST.CURRENTTAGS C1 " + "WHERE C1.TAGID = ? "
				+ "AND C1.CREDAT = "
				+ "(SELECT MAX(CREDAT) FROM HIST.CURRENTTAGS C2 "
				+ "WHERE C2.TAGID = C1.TAGID AND C2.CREDAT <= ?)");

		try {
			// Parameter 1 is the tag id and parameter 2 the cut-off time, in the order of the two
			// placeholders.
			preparedStatement.setString(1, tagId);
			preparedStatement.setTimestamp(2, timeStamp);
		} catch (SQLException sqlEx) {
			new SQLExceptionWrapper(sqlEx, className
					+ ",findByTagId:"
					+ " Setting values on prepared statement failed for table "
					+ "HIST.CURRENTTAGS ");
		}

		read();
		extractResult();

		switch (list.size()) {
		case 0:
			if (RuntimeLogger.singleton().isTraceEnabled())
				RuntimeLogger.singleton().traceExit(this, METHOD);
			return null;
		default:
			if (RuntimeLogger.singleton().isTraceEnabled())
				RuntimeLogger.singleton().traceExit(this, METHOD);
			return (CurrentTag) list.get(0);
		}
	}

	@Override
	public void updateExtendedAttributes(CurrentTag updTag)
			throws AtlasDBException {
		final String METHOD = "updateExtendedAttributes";
		if (RuntimeLogger.singleton().isTraceEnabled())
			RuntimeLogger.singleton().traceEntry(this, METHOD);

		if (logHistory()) {
			HashMap mProperties = new HashMap();

			mProperties.put("ibmse",
					"report/asset/observation/location/tag/history/update");
			SIBusPublisher.getInstance().queuePublish(
					"ibmsensorevent", "rtal.persistence.bus.q", updTag,
					mProperties);

		}

		Map currentTagMap = (Map) cacheMgr.getCurrentTagMap();
		CurrentTag currentTag = (CurrentTag) currentTagMap.get(updTag
				.getTagId());
		// The tag must already be cached. This copies the category-derived attributes and the item
		// id; class and label stay as cached.
		currentTag.setIconLink(updTag.getIconLink());
		currentTag.setStationary(updTag.getStationary());
		currentTag.setUpdateInterval(updTag.getUpdateInterval());
		currentTag.setExtendedAttr(updTag.getExtendedAttr());
		currentTag.setContainer(updTag.isContainer());
		currentTag.setTItemID(updTag.getTItemID());

		if (RuntimeLogger.singleton().isTraceEnabled())
			RuntimeLogger.singleton().traceExit(this, METHOD);
	}

	/**
	 * Escapes single quotes so the value can be embedded in an SQL string
	 * literal.
	 */
	private static String escapeSql(String value) {
		// Doubles every single quote, so "it's" becomes "it''s". The value can then sit inside a
		// quoted SQL literal without ending it early. A null stays null and is concatenated as the
		// text "null".
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * Returns the logical connector of a search criteria node as AND or OR.
	 */
	private static String sqlConnector(String link) {
		// Normalises the link so callers can pass "and", " Or " and similar. The result is one of
		// exactly two keywords, or null when no link is given.
		if (link == null)
			return null;
		String connector = link.trim().toUpperCase();
		if (!connector.equals("AND") && !connector.equals("OR"))
			throw new IllegalArgumentException("Invalid link: " + link);
		return connector;
	}

	/**
	 * Returns the given value as a plain numeric SQL literal.
	 */
	private static String sqlNumber(String value) {
		// Parsing through BigDecimal guarantees the battery value is emitted as a bare number. For
		// example, " 12.50 " becomes "12.50" and "1E3" becomes "1000". Non-numeric input throws
		// NumberFormatException instead of reaching the statement.
		return value == null ? null : new BigDecimal(value.trim())
				.toPlainString();
	}

	/**
	 * Builds a WHERE fragment from jdom search nodes. Each node becomes one parenthesised group
	 * and the groups are joined with OR. Inside a group, the properties are joined with that
	 * node's "link" attribute (AND or OR). For example, one node with link "and", Tag ID "A1" and
	 * Alert "true" gives " ( ( UPPER(TAGID)=UPPER('A1') AND ALERT='Y'))". Two nodes give " ( (
	 * ...) OR ( ...))". Returns null when the list is null or empty, or when the only node
	 * produced no condition.
	 */
	@Override
	public String getSQLStatement(List tagSearchCriterias) {

		final String METHOD = "getSQLStatement";
		if (RuntimeLogger.singleton().isTraceEnabled())
			RuntimeLogger.singleton().traceEntry(this, METHOD);
		String sqlStatement = null;
		String link = null;
		if ((tagSearchCriterias != null) && (tagSearchCriterias.size() > 0)) {
			int listSize = tagSearchCriterias.size();
			sqlStatement = " (";
			for (int idxTag = 0; idxTag < listSize; idxTag++) {
				sqlStatement += " (";
				Element tagNode = (Element) tagSearchCriterias.get(idxTag);
				// Only AND or OR (in any case, surrounding spaces allowed) is accepted. Anything
				// else throws IllegalArgumentException. A missing attribute yields null, which
				// would be concatenated as the text "null" if a second condition follows.
				link = sqlConnector(tagNode.getAttributeValue("link"));
				List allChildren = tagNode.getChildren();
				if ((allChildren != null) && (allChildren.size() > 0)) {
					int childrenListSize = allChildren.size();
					boolean firstItem = true;
					for (int idxChildren = 0; idxChildren < childrenListSize; idxChildren++) {
						Element tagPropNode = (Element) allChildren
								.get(idxChildren);
						if (tagPropNode.getAttributeValue("name")
								.equals("Tag ID")) {
							// The connector goes only between conditions, never before the first
							// one. That is why firstItem is cleared after every property that
							// actually emits SQL.
							if (!firstItem) {
								sqlStatement += " " + link;
							}
							sqlStatement += " UPPER(TAGID)=UPPER('"
									+ escapeSql(tagPropNode.getAttributeValue("value"))
									+ "')";
							firstItem = false;
						}

						if (tagPropNode.getAttributeValue("name").equals(
								"Alert"))// alert
						{
							// "both" means no restriction on the alert flag, so nothing is emitted
							// and firstItem stays unchanged. Any value other than "true" is
							// treated as 'N'.
							if (!tagPropNode.getAttributeValue("value")
									.equalsIgnoreCase("both")) {
								if (!firstItem) {
									sqlStatement += " " + link;
								}
								if (tagPropNode.getAttributeValue("value")
										.equalsIgnoreCase("true"))
									sqlStatement += " ALERT='Y'";
								else // false
									sqlStatement += " ALERT='N'";
								firstItem = false;
							}
						}

						if (tagPropNode.getAttributeValue("name").equals(
								"Battery")) {
							if (!firstItem) {
								sqlStatement += " " + link;
							}
							sqlStatement += " BAT="
									+ sqlNumber(tagPropNode.getAttributeValue("value"));
							firstItem = false;
						}

						if (tagPropNode.getAttributeValue("name").equals(
								"Iconlabel")) {
							if (!firstItem) {
								sqlStatement += " " + link;
							}
							sqlStatement += " UPPER(ICONLABEL)=UPPER('"
									+ escapeSql(tagPropNode.getAttributeValue("value"))
									+ "')";
							firstItem = false;
						}

						// "None" and "All" are not area names but selector values, so they add no
						// area condition.
						if (tagPropNode.getAttributeValue("name").equals(
								"Area Name")
								&& !tagPropNode.getAttributeValue("value")
										.equalsIgnoreCase("None")
								&& !tagPropNode.getAttributeValue("value")
										.equalsIgnoreCase("All")) {
							if (!firstItem) {
								sqlStatement += " " + link;
							}
							sqlStatement += " TAGID IN"
									+ " (SELECT TAGID FROM IBMATLAS.VIEW_TAG2AREA WHERE UPPER(AREANAME) = "
									+ "UPPER('"
									+ escapeSql(tagPropNode.getAttributeValue("value"))
									+ "'))";
							firstItem = false;
						}
					}// for property
				}// if property exist

				if ((idxTag + 1) < listSize) {
					sqlStatement += ") OR";
				} else {
					sqlStatement += ")";
				}

			}// for tag
			sqlStatement += ")";
			// A single node that contributed no condition leaves exactly " ( ())". That would be
			// an empty predicate in SQL, so it is reported as null instead. With two or more empty
			// nodes the string is longer and is not caught by this check.
			if (sqlStatement.equalsIgnoreCase(" ( ())"))
				sqlStatement = null;
		}

		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceExit(this, METHOD);
			RuntimeLogger.singleton().trace(this, METHOD,
					"Generated SQLStatement=" + sqlStatement + ";");
		}

		return sqlStatement;
	}

	/**
	 * Same node-to-SQL translation as getSQLStatement, with two differences. Area names are
	 * collected and checked against SESSION.TEMP_TAG_DATA, and the result is run against
	 * HIST.CURRENTTAGS as of the given timestamp. For each tag, only the newest history row
	 * strictly before the timestamp is kept, and rows with CRUD 'D' (deleted) are dropped.
	 */
	@Override
	public List findHistoricalTags(List tagSearchCriteria,
			String timestamp, String consistantRecordsOnly)
			throws AtlasDBException {

		final String METHOD = "findHistoricalTags";
		if (RuntimeLogger.singleton().isTraceEnabled())
			RuntimeLogger.singleton().traceEntry(this, METHOD);
		String sqlStatement = null;
		String link = null;
		List<String> areanameList = new ArrayList<String>();
		// build the condition string from the search parameters
		if ((tagSearchCriteria != null) && (tagSearchCriteria.size() > 0)) {
			int listSize = tagSearchCriteria.size();
			sqlStatement = " (";
			for (int idxTag = 0; idxTag < listSize; idxTag++) {
				sqlStatement += " (";
				areanameList.clear();
				Element tagNode = (Element) tagSearchCriteria.get(idxTag);
				link = sqlConnector(tagNode.getAttributeValue("link"));
				List allChildren = tagNode.getChildren();
				if ((allChildren != null) && (allChildren.size() > 0)) {
					int childrenListSize = allChildren.size();
					boolean firstItem = true;
					for (int idxChildren = 0; idxChildren < childrenListSize; idxChildren++) {
						Element tagPropNode = (Element) allChildren
								.get(idxChildren);
						if (tagPropNode.getAttributeValue("name")
								.equals("Tag ID")) {
							if (!firstItem) {
								sqlStatement += " " + link;
							}
							sqlStatement += " UPPER(TAGID)=UPPER('"
									+ escapeSql(tagPropNode.getAttributeValue("value"))
									+ "')";
							firstItem = false;
						}

						if (tagPropNode.getAttributeValue("name").equals(
								"Alert"))// alert
						{
							if (!tagPropNode.getAttributeValue("value")
									.equalsIgnoreCase("both")) {
								if (!firstItem) {
									sqlStatement += " " + link;
								}
								if (tagPropNode.getAttributeValue("value")
										.equalsIgnoreCase("true"))
									sqlStatement += " ALERT='Y'";
								else // false
									sqlStatement += " ALERT='N'";
								firstItem = false;
							}
						}

						if (tagPropNode.getAttributeValue("name").equals(
								"Battery")) {
							if (!firstItem) {
								sqlStatement += " " + link;
							}
							sqlStatement += " BAT="
									+ sqlNumber(tagPropNode.getAttributeValue("value"));
							firstItem = false;
						}

						if (tagPropNode.getAttributeValue("name").equals(
								"Iconlabel")) {
							if (!firstItem) {
								sqlStatement += " " + link;
							}
							sqlStatement += " UPPER(ICONLABEL)=UPPER('"
									+ escapeSql(tagPropNode.getAttributeValue("value"))
									+ "')";
							firstItem = false;
						}

						if (tagPropNode.getAttributeValue("name").equals(
								"Area Name")) {
							areanameList.add(tagPropNode
									.getAttributeValue("value"));
						}
					}// for property

					// Area names are gathered over the whole node and appended once as a single IN
					// list after all other properties. For example, areas "Hall" and "Dock" give
					// "UPPER('Hall'),UPPER('Dock')". The list is cleared for each node, so a node
					// gets only its own names.
					if (areanameList.size() > 0) {
						boolean setBracket = false;
						// While the node has no condition yet, the area subquery is its first
						// term and needs no connector or extra bracket. Otherwise it is joined
						// with the link and wrapped in its own parentheses.
						if (!firstItem) {
							sqlStatement += " " + link + " (";
							setBracket = true;
						}
						sqlStatement += " TAGID IN (SELECT TAGID FROM SESSION.TEMP_TAG_DATA WHERE UPPER(AREANAME) IN (";
						int areaListSize = areanameList.size();
						for (int idx = 0; idx < areaListSize; idx++) {
							sqlStatement += "UPPER('" + escapeSql(areanameList.get(idx))
									+ "')";
							if ((idx + 1) < areaListSize) {
								sqlStatement += ",";
							}
						}
						sqlStatement += "))";
						if (setBracket)
							sqlStatement += ")";
					}
				}// if property exist

				if ((idxTag + 1) < listSize) {
					sqlStatement += ") OR";
				} else {
					sqlStatement += ")";
				}

			}// for tag
			sqlStatement += ")";
		}

		String sql4Currenttags = null;

		// " ( ())" is what an empty single node produces. The query then filters only on the
		// history cut-off and the CRUD flag.
		if (sqlStatement == null || sqlStatement.equals(" ( ())"))
			// there exists no search criteria
			sql4Currenttags = "SELECT * FROM (SELECT * FROM HIST.CURRENTTAGS WHERE CREDAT IN (SELECT  MAX(CREDAT) FROM HIST.CURRENTTAGS WHERE CREDAT < '"
					+ escapeSql(timestamp)
					+ "' GROUP BY TAGID))"
					+ " AS temptable WHERE CRUD <> 'D'";
		else
			sql4Currenttags = "SELECT * FROM (SELECT * FROM HIST.CURRENTTAGS WHERE CREDAT IN (SELECT  MAX(CREDAT) FROM HIST.CURRENTTAGS WHERE CREDAT < '"
					+ escapeSql(timestamp)
					+ "' GROUP BY TAGID))"
					+ " AS temptable WHERE CRUD <> 'D' AND " + sqlStatement;

		if (RuntimeLogger.singleton().isTraceEnabled())
			RuntimeLogger.singleton().trace(this, METHOD,
					"Execute HistSearch: Stmt:" + sql4Currenttags + ";");

		prepareStatement(sql4Currenttags);
		// read() and extractResult() fill the inherited list field through extractRow. That same
		// list is returned here, not a copy.
		read();
		extractResult();

		if (RuntimeLogger.singleton().isTraceEnabled())
			RuntimeLogger.singleton().traceExit(this, METHOD);
		return list;
	}

	/**
	 * Extracts one row of the underlying result set to an appropriate
	 * <code>CurrentTag</code> object. All properties which are insignificant to
	 * the <code>CurrentTag</code> are skipped.
	 * 
	 * @param rs
	 *            the result set from which a row to populate the object is to
	 *            be extracted
	 * @exception SQLException
	 *                is only thrown in error cases
	 */
	@Override
	public void extractRow(ResultSet rs) throws SQLException {
		final String METHOD = "extractRow";
		if (RuntimeLogger.singleton().isTraceEnabled())
			RuntimeLogger.singleton().traceEntry(this, METHOD);

		CurrentTag tag = new CurrentTag();

		tag.setTagId(rs.getString("TAGID"));

		// Only the default select fills all fields. Any other whichTags value yields a tag with
		// just the id.
		if (whichTags == CURRENTTAGS_DEFAULT_SELECT) {
			tag.setTagType(rs.getString("TAGTYPE").charAt(0));
			tag.setBattery(rs.getInt("BAT"));
			tag.setCredat(rs.getTimestamp("CREDAT"));
			tag.setTime(rs.getTimestamp("TIME"));
			// Reading from the database also advances maxTimeStamp, so after findAllDB it holds
			// the newest credat in CURRENTTAGS.
			if ((maxTimeStamp == null) || tag.getCredat().after(maxTimeStamp)) {
				maxTimeStamp = tag.getCredat();
			}

			tag.setX(rs.getDouble("X_COORD"));
			tag.setY(rs.getDouble("Y_COORD"));
			tag.setZ(rs.getDouble("Z_COORD"));
			tag.setSpeed(rs.getDouble("SPEED"));
			// getDouble returns 0 for SQL NULL anyway. wasNull makes the 0.0 default explicit for
			// the optional orientation and speed columns.
			if (rs.wasNull()) {
				tag.setSpeed(0.0);
			}
			tag.setYaw(rs.getDouble("YAW"));
			if (rs.wasNull()) {
				tag.setYaw(0.0);
			}
			tag.setPitch(rs.getDouble("PITCH"));
			if (rs.wasNull()) {
				tag.setPitch(0.0);
			}
			tag.setRoll(rs.getDouble("ROLL"));
			if (rs.wasNull()) {
				tag.setRoll(0.0);
			}
			tag.setUpdateInterval(rs.getInt("UPDATEINTERVAL"));
			tag.setIgnoreCnt(rs.getInt("IGNORECNT"));
			tag.setVGrpID(rs.getString("VGRPID"));

			int tempID = resultSet.getInt("CLASSID");
			if (resultSet.wasNull())
				tag.setClassId(null);
			else
				tag.setClassId(tempID);
			tempID = rs.getInt("ITEMID");
			if (resultSet.wasNull())
				tag.setTItemID(null);
			else
				tag.setTItemID(new Integer(tempID));

			String isInAlert = rs.getString("ALERT");
			// A NULL alert column is stored as 'N', so alert checks never see a null character.
			if (resultSet.wasNull())
				tag.setAlert('N');
			else
				tag.setAlert(isInAlert.charAt(0));
			tag.setButtons(rs.getString("BUTTONS"));
			tag.setIconLink(rs.getString("ICONLINK"));
			tag.setIconLabel(rs.getString("ICONLABEL"));
			tag.setHubID(rs.getInt("HUBID"));
			tempID = resultSet.getInt("STATIONARY");
			tag.setStationary(tempID);
			tag.setExtendedAttr(rs.getString("EXTENDED_ATTR"));
			int isContainer = rs.getInt("CONTAINER");
			// CONTAINER is a numeric flag: 1 means true, and any other value or NULL means false.
			if (rs.wasNull())
				tag.setContainer(false);
			else {
				tag.setContainer(isContainer == 1 ? true : false);
			}
			tag.setSequenceNo(rs.getLong("SEQUENCENO"));
		}

		// Clears the object's change flags, so a freshly read tag starts out unmodified.
		tag.clearFlagVars();

		list.add(tag);
		if (RuntimeLogger.singleton().isTraceEnabled())
			RuntimeLogger.singleton().traceExit(this, METHOD);
	}

	@Override
	public Timestamp getMaxTimeStamp() {
		return maxTimeStamp;
	}

	@Override
	public void setMaxTimeStamp(Timestamp maxTimeStamp) {
		this.maxTimeStamp = maxTimeStamp;
	}

	/**
	 * Returns tags on the given hub that have no class id and were seen within the last
	 * missingReadsTolerance seconds, sorted by tag id. For example, 30 keeps tags with credat
	 * after now − 30000 ms. With a deviceID, the tag's VGRPID must also equal it.
	 */
	@Override
	public List findTags4RegUnit(final int hubId, String deviceID,
			int missingReadsTolerance) throws AtlasDBException {

		List result = new ArrayList();
		// filter by hub and unit
		if (deviceID != null) {
			Map currentTagMap = (Map) cacheMgr.getCurrentTagMap();
			Collection currentTags = currentTagMap.values();
			for (Object currentTag : currentTags) {
				CurrentTag ct = (CurrentTag) currentTag;
				// getVGrpID() is dereferenced here, so cached tags of this hub need a non-null
				// VGRPID when a deviceID is given.
				if ((ct.getHubID() == hubId) && ct.getVGrpID().equals(deviceID)
						&& (ct.getClassId() == null)
						&& (ct.getCredat().after(
								new Timestamp(new Date().getTime()
										- (missingReadsTolerance * 1000)))))
					result.add(new CurrentTag(ct));
			}
			// only filter by hub
		} else {
			Map currentTagMap = (Map) cacheMgr.getCurrentTagMap();
			Collection currentTags = currentTagMap.values();
			for (Object currentTag : currentTags) {
				CurrentTag ct = (CurrentTag) currentTag;
				if ((ct.getHubID() == hubId)
						&& (ct.getClassId() == null)
						&& (ct.getCredat().after(
								new Timestamp(new Date().getTime()
										- (missingReadsTolerance * 1000)))))
					result.add(new CurrentTag(ct));
			}
		}

		Collections.sort(result, new Comparator<CurrentTag>() {
			@Override
			public int compare(CurrentTag object1, CurrentTag object2) {
				return object1.getTagId().compareTo(object2.getTagId());
			}
		});
		return result;
	}

	@Override
	public List getTagHistory(String tagID, String label, int areaID,
			Timestamp startTime, Timestamp endTime) throws AtlasDBException {
		// Performs no query: returns the inherited list field as it stands.
		return list;
	}
}
