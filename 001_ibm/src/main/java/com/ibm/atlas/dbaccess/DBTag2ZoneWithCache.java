package com.ibm.atlas.dbaccess;

import com.ibm.atlas.adminobjects.AreaZoneList;
import com.ibm.atlas.adminobjects.TagZoneRel;
import com.ibm.atlas.adminobjects.Zone;
import com.ibm.atlas.dbutils.SQLExceptionWrapper;
import com.ibm.atlas.event.base.TItem;
import com.ibm.atlas.event.base.TItemProperty;
import com.ibm.atlas.exception.dataaccess.AtlasDBException;
import com.ibm.atlas.util.RtlsCacheMgr;
import com.ibm.se.cmn.utils.logger.RuntimeLogger;
import com.ibm.se.cmn.utils.properties.PropertiesUtility;
import com.ibm.se.rt.utils.publisher.SIBusPublisher;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 
 * Data access class for interation with Tag to Zone database object.
 * This class is using cache (local internal hashmap).
 */

public class DBTag2ZoneWithCache extends DBObject implements
		DBTag2ZoneStrategy {
	final static String cpr = "Licensed Materials - Property of Example Corp\r\n"
		+ "\r\n"
		+ "(C) Copyright Example Corp. 2005, 2007 All Rights Reserved.\r\n"
		+ "\r\n"
		+ "US Government Users Restricted Rights - Use, duplication or\r\n"
		+ "disclosure restricted by GSA ADP Schedule Contract with\r\n"
		+ "Example Corp.\r\n";

	/* Class name used for all your exceptions/traces/loggers */
	private static final String className = DBTag2ZoneWithCache.class.getName();
	
	/**
	 * logHistory reads the property only while this flag is false, so a changed property is not
	 * seen by an instance that has already checked it.
	 */
	private boolean historizationParmChecked = false;
	private boolean historize = false;	
	
	/**
	 * extractRow reads ZONENAME only when this is true, so every query method sets it before
	 * read() to match its SELECT list.
	 */
	private boolean withZoneName = false;
	
	/**
	 * Rows in the requested range plus the single latest row at or before the start, so the state
	 * at the start time is known. Parameters 1-4 filter the range and 5-7 feed the subquery, so
	 * the tag, zone and start values are bound twice.
	 */
	private static final String TAG_HIST_SQL_BY_TAG_AND_ENDTIME_REQUEST =
		"SELECT TAGID, ZONEID, CREDAT, CRUD FROM " +
		"HIST.TAG2ZONES " +
		"WHERE TAGID = ? AND ZONEID = ? AND " +
		"(CREDAT BETWEEN ? AND ? OR " +
		"CREDAT = (SELECT MAX(CREDAT) " +
		"FROM HIST.TAG2ZONES T2 " +
		"WHERE T2.TAGID = ? AND T2.ZONEID = ? AND T2.CREDAT <= ?))"+	
		" ORDER BY CREDAT ASC";	

	/**
	 * Same as the range query but open-ended: rows from the start onward plus the latest row
	 * strictly before the start. Parameters 1-3 and 4-6 repeat the tag, zone and start.
	 */
	private static final String TAG_HIST_SQL_BY_TAG_REQUEST =
		"SELECT TAGID, ZONEID, CREDAT, CRUD FROM " +
		"HIST.TAG2ZONES " +
		"WHERE TAGID = ? AND ZONEID = ? AND " +
		"(CREDAT >=? OR " +
		"CREDAT = (SELECT MAX(CREDAT) " +
		"FROM HIST.TAG2ZONES T2 " +
		"WHERE T2.TAGID = ? AND T2.ZONEID = ? AND T2.CREDAT < ?))"+	
		" ORDER BY CREDAT ASC";

	
	private static final int GET_STANDARD_RESULT = 0;
	private static final int GET_EXTENDED_RESULT = 1;
	/**
	 * extractRow reads CRUD and sets credat only for GET_EXTENDED_RESULT. Query methods set this
	 * before read(), and a query without a CRUD column must leave it at GET_STANDARD_RESULT.
	 */
	private int resultType = GET_STANDARD_RESULT; 
	
	private RtlsCacheMgr cacheMgr;
	
	/** Default constructor. */
	public DBTag2ZoneWithCache() throws AtlasDBException {
		super();
		cacheMgr = new RtlsCacheMgr();
	}// end default constructor

	public DBTag2ZoneWithCache(boolean preserveConnection) throws AtlasDBException {
		super(preserveConnection);
		cacheMgr = new RtlsCacheMgr();
	}// end constructor

	public DBTag2ZoneWithCache(boolean preserveConnection, boolean preserveStatement) throws AtlasDBException {
		super(preserveConnection,preserveStatement);
		cacheMgr = new RtlsCacheMgr();
	}// end constructor

	public DBTag2ZoneWithCache(Connection aConnection) {
		super(aConnection);
		cacheMgr = new RtlsCacheMgr();
	}// end Constructor

	private boolean logHistory(){
		String method = "logHistory";
		String msg = null;
		
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceEntry(this, method);
		}
		// Reads the property on the first call only. Any value other than "true", the default,
		// turns publishing and history writes off.
		if (!historizationParmChecked) {
			historize = (PropertiesUtility.singleton().getSystemPropertyValue("rtls.tag.log.history".toLowerCase(), 
					"true").equals("true".toLowerCase()));
		}
		
		historizationParmChecked = true;
		if(RuntimeLogger.singleton().isTraceEnabled()){
			msg = "historize :"+historize;
			RuntimeLogger.singleton().trace(this, method, msg);
			RuntimeLogger.singleton().traceExit(this, method);
		}
		return historize;
	}

	
	/**
	 * Find All zone names for a given Tag Id
	 * 
	 * @param tagId Tag id of the Tag
	 * @return list of zone names for a given Tag
	 * @throws AtlasDBException Database access exception
	 */
	public List findZoneNameByTagId(String tagId)
		throws AtlasDBException {
		final String method = "findZoneNameByTagId";
		
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceEntry(this, method);
		}
		
		DBZone dbZone = new DBZone();;
		List<TagZoneRel> result = new ArrayList<TagZoneRel>();;
		
	    Map<String, Object> tagZoneMap = cacheMgr.getTag2ZoneMap();
	    Collection<Object> tagZones = tagZoneMap.values();

	    // Scans every cached relation. The cost grows with the whole cache, not with the tag's
	    // zone count.
	    for (Object objTagZone : tagZones) {
	    	TagZoneRel tagZone = (TagZoneRel) objTagZone;
	    	
	    	if (tagZone.getTagId().equals(tagId)) {
				TagZoneRel newTagZoneRel = new TagZoneRel(tagZone);
				
				// One zone lookup per matching entry.
				Zone zone = dbZone.findByZoneID(newTagZoneRel.getZoneId());
				newTagZoneRel.setZoneName(zone.getName());
				result.add(newTagZoneRel);
	    	}
	    }
			
		// sort the list according zoneId
		Collections.sort(result,new Comparator<TagZoneRel>(){
			public int compare(TagZoneRel object1, TagZoneRel object2) {
					if (object1.getZoneId() < object2.getZoneId()) {
						return -1;
					}
					else if (object1.getZoneId() > object2.getZoneId()) {
						return 1;
					}
					else {
						return 0;
					}
			}});
	
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceExit(this, method);
		}

		return result;
	}

	
	/**
	 * Find All zone names for a given Tag Id
	 * 
	 * @param aTagObservationId Tag id of the Tag
	 * @return list of zone names for a given Tag
	 * @throws AtlasDBException Database access exception
	 */
	public List findZoneDetailsByTagId(String aTagObservationId)
		throws AtlasDBException {
		// This method returns the same entries as findZoneNameByTagId(String) but unsorted.
		final String method = "findZoneNameByTagId";
		
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceEntry(this, method);
		}
		
		DBZone dbZone = new DBZone();;
		List<TagZoneRel> result = new ArrayList<TagZoneRel>();;
		
	    Map<String, Object> tagZoneMap = cacheMgr.getTag2ZoneMap();
	    Collection<Object> tagZones = tagZoneMap.values();

	    for (Object objTagZone : tagZones) {
	    	TagZoneRel tagZone = (TagZoneRel) objTagZone;
	    	
	    	if (tagZone.getTagId().equals(aTagObservationId)) {
				TagZoneRel newTagZoneRel = new TagZoneRel(tagZone);
				
				Zone zone = dbZone.findByZoneID(newTagZoneRel.getZoneId());
				newTagZoneRel.setZoneName(zone.getName());
				result.add(newTagZoneRel);
	    	}
	    }
		
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceExit(this, method);
		}

		return result;
	}
	
	/**
	 * Find all zone names for given tag id as of the given time stamp,
	 * using the latest history entry before it.
	 * 
	 * @param timeStamp
	 *            the point in time
	 * @param tagId
	 *            The tag id
	 * @return list of TAG2ZONES objects for the requested tag id
	 * @throws AtlasDBException Database access exception
	 */
	public List findZoneNameByTagId(Timestamp timeStamp, String tagId)
	throws AtlasDBException {
		
		final String method = "findZoneNameByTagId";
		
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceEntry(this, method);
		}
		
		withZoneName = true;
		resultType = GET_STANDARD_RESULT;

		// For each zone, keeps the tag's latest history row before the timestamp, and drops the
		// zone if that row is a delete. ZONENAME comes from the join, which is why withZoneName is
		// true.
		prepareStatement("SELECT DISTINCT R.TAGID, R.ZONEID, R.CREDAT, A.ZONENAME FROM HIST.ZONES A, HIST.TAG2ZONES R "+ 
				"WHERE R.TAGID = ? AND R.ZONEID = A.ZONEID AND R.CRUD <> 'D' "+
				"AND R.CREDAT = (SELECT MAX(CREDAT) FROM HIST.TAG2ZONES R1 WHERE R.TAGID = R1.TAGID "+
				"AND R.ZONEID = R1.ZONEID AND R1.CREDAT < ?)");
		
		try {
			preparedStatement.setString(1, tagId);
			preparedStatement.setTimestamp(2, timeStamp);
		} 
		catch (SQLException sqle) {
			SQLExceptionWrapper wrapper = new SQLExceptionWrapper(sqle,
					new StringBuilder(String.valueOf(className)).append(",")
					.append( "findZoneNameByTagId" )
					.append(":")
					.append(
							" Setting values on prepared statement failed"
							+ " for table HIST.ZONES, HIST.TAG2ZONES ")
							.toString());
			
		}
		
		read();
		extractResult();

		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceExit(this, method);
		}
		
		return list;
	}	
	
	/**
	 * Find the history of a given tag and zoneId.
	 * Before the start time a maximum of one event will be returned.
	 * 
	 * @param tagId The tag id
	 * @param zoneId The zone id
	 * @param startTime The wanted start time
	 * @param endTime the wanted end time may be null.
	 * @return list of TAG2ZONES objects for the requested tag id and zoneid
	 * @throws AtlasDBException Database access exception
 	 */
	public List getTagHistory(String tagId, int zoneId, Timestamp startTime,
			Timestamp endTime) throws AtlasDBException {
		// Extended mode makes extractRow fill credat and crud. It is reset to standard after
		// extraction so later queries on this instance are not affected.
		resultType = GET_EXTENDED_RESULT;
		withZoneName = false;		
		
		try {
			if (endTime != null) {
				prepareStatement(TAG_HIST_SQL_BY_TAG_AND_ENDTIME_REQUEST);				
				preparedStatement.setString(1, tagId);
				preparedStatement.setInt(2, zoneId);
				preparedStatement.setTimestamp(3, startTime);
				preparedStatement.setTimestamp(4, endTime);						
				preparedStatement.setString(5, tagId);			
				preparedStatement.setInt(6, zoneId);
				preparedStatement.setTimestamp(7, startTime);
			} else {													
					
				prepareStatement(TAG_HIST_SQL_BY_TAG_REQUEST);				
				preparedStatement.setString(1, tagId);
				preparedStatement.setInt(2, zoneId);
				preparedStatement.setTimestamp(3, startTime);
				preparedStatement.setString(4, tagId);			
				preparedStatement.setInt(5, zoneId);
				preparedStatement.setTimestamp(6, startTime);
			}

		} catch (SQLException sqlEx) {
			SQLExceptionWrapper wrapper = new SQLExceptionWrapper(sqlEx,
					new StringBuilder(String.valueOf(className))
							.append(",getTagHistory:")
							.append(
									" Setting values on prepared statement failed"
											+ " for table HIST.TAG2ZONES ")
							.toString());
		}

		read();

		extractResult();
		// Restores the default so a following standard query does not try to read CRUD.
		resultType = GET_STANDARD_RESULT;
		
		return list;
	}
	
	
	
	/**
	 * Find a TagZone by given tag Id and zone id .
	 * 
	 * @param tagId
	 *            the tag id
	 * @param zoneID
	 *            the zone id
	 * @return null if there is non or a TAG2ZONES object for the requested 
	 * tag id and zone id
	 * @throws AtlasDBException Database access exception
	 */
	public TagZoneRel findByTagIdZoneId(String tagId, int zoneID) throws AtlasDBException {
		final String method = "findByTagIdZoneId";

		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceEntry(this, method);
		}
		
	    Map<String, Object> tagZoneMap = cacheMgr.getTag2ZoneMap();
	    // Cache keys are the tag id, "__" and the zone id. Tag "T1" in zone 7 is "T1__7". Every
	    // put, get and remove in this class builds keys this way.
	    TagZoneRel result = (TagZoneRel) tagZoneMap.get(tagId+"__"+zoneID);		

		if (result == null) {
			if (RuntimeLogger.singleton().isTraceEnabled()) {
				RuntimeLogger.singleton().traceExit(this, method);
			}
			return null;
		}
		
		DBZone dbZone = new DBZone();
		Zone zone = dbZone.findByZoneID(result.getZoneId());
		// The zone name is written onto the cached entry itself. Only the returned object is a
		// copy.
		result.setZoneName(zone.getName());
		
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceExit(this, method);
		}

		// return a copy to ensure that the cached objects can not be altered outside
		return new TagZoneRel(result);
	}

	
	/**
	 * Counts cached relations for the zone. A zone with no tags gives 0.
	 */
	public int countTagsInZone(int zoneId)
		throws AtlasDBException {
		String method = "countTagsInZone";

		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceEntry(this, method);
		}

		int count = 0;

		Map<String, Object> tagZoneMap = cacheMgr.getTag2ZoneMap();
		Collection<Object> tagZones = tagZoneMap.values();

	    for (Object objTagZone : tagZones) {
	    	TagZoneRel tagZone = (TagZoneRel) objTagZone;
	    	
	    	if (tagZone.getZoneId() == zoneId) {
	    		count++;
	    	}
	    }
		
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceExit(this, method);
			RuntimeLogger.singleton().trace(this, method, "Check tagcount for zoneid:" +zoneId + "; count:"+count);
		} 
		return count;
	}

	// Helper Methods
	/**
	 * Checks if a tag is in a given zone
	 * 
	 * @param tagId
	 *            The tag id
	 * @param zoneID
	 *            The zone id
	 * @return true if the tag is in the given zone otherwise false
	 * @throws AtlasDBException Database access exception
	 */
	public boolean isTagInZone(String tagId, int zoneID) throws AtlasDBException {
		// Goes through the cache lookup, so it also sets the zone name on the cached entry.
		return findByTagIdZoneId(tagId, zoneID) != null;
	}

	/**
	 * Put a new tag to zone entry into the cache and create the related
	 * area zone list entry.
	 * 
	 * @param tagID
	 *            Tag id of the tag
	 * @param zoneID
	 *            Zone id of the zone
	 * @throws AtlasDBException Database access exception
	 */
	public void create(String tagID, int zoneID) throws AtlasDBException {
		final String method = "create";

		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceEntry(this, method);
		}

	    Map<String, Object> tagZoneMap = cacheMgr.getTag2ZoneMap();
		// The entry goes into the cache before the history event and before the area zone list
		// insert. If the later steps throw, the cache already holds the relation.
		TagZoneRel tg = new TagZoneRel( tagID, zoneID, null,
				new Timestamp(new java.util.Date().getTime()));
	    tagZoneMap.put(tagID+"__"+zoneID, tg);
		
		
		if(logHistory()){
			HashMap mProperties = new HashMap();
			HashMap msgObj = new HashMap();
			msgObj.put("tagid", tagID);
			msgObj.put("zoneid", zoneID);
			mProperties.put("ibmse","report/asset/observation/location/tag2zone/history/create");
			SIBusPublisher.getInstance().queuePublish("ibmsensorevent", "rtal.persistence.bus.q", msgObj, mProperties);
			
		}
		
		try {
			DBZone dbZone = new DBZone();
			Zone currentZone = dbZone.findByZoneID(zoneID);
			
			DBTItem dbTItem = new DBTItem();
			TItem newTItem = dbTItem.findByTagId(tagID);
			
			DBTItemProperty newTItemProperties = new DBTItemProperty();
			
			AreaZoneList areaZoneList = new AreaZoneList();
			
			// A tag with no item still gets an area zone list entry, without an item id or name
			// fields.
			if (newTItem != null) {
				newTItem.setItemProperties(newTItemProperties.findByTItemId(newTItem.getItemId()));
				areaZoneList.setItemId(new Integer(newTItem.getItemId()));
			}
			// fill up areaZoneList for asset tracking
			areaZoneList.setTagID(tagID);
			areaZoneList.setZoneID(new Integer(zoneID));
			areaZoneList.setZoneName(currentZone.getName()); 
			
			if(newTItem != null){
				if(newTItem.getItemProperties().size()>0){
					List propertiesList = newTItem.getItemProperties();
						for ( int propIdx = 0; propIdx < propertiesList.size(); propIdx++ ) {
							TItemProperty tItemProperty = (TItemProperty) propertiesList.get(propIdx);
					        // Only these three exact attribute names are copied. Other properties
					        // are ignored.
					        if (tItemProperty.getAttribute().equals("Last Name")){
					        	areaZoneList.setLastname(tItemProperty.getValue());
					        }
					        else if (tItemProperty.getAttribute().equals("First Name")){
					        	areaZoneList.setFirstname(tItemProperty.getValue());;
					        }
					        else if (tItemProperty.getAttribute().equals("Company Name")){
					        	areaZoneList.setCompanyName(tItemProperty.getValue());
					        }							        		
						}    // end of tItemProperty loop
					}		 // end of tItemProperty check
			}	 // end of tItem check	
					
			//create an entry for asset tracking
			DBAreaZoneList newAreaZoneList = new DBAreaZoneList();
			newAreaZoneList.create(areaZoneList);			
						
		} catch (AtlasDBException dbEx) {
			throw dbEx;
		}

		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceExit(this, method);
		}

	}


	/**
	 * Update a tag to zone entry in the cache or create it if it does not exist.
	 * 
	 * @param tagID
	 *            Tag Id of the tag
	 * @param zoneID Zone ID within the Tag's current area     
	 * @throws AtlasDBException Database access exception
 	 */
	public void update(String tagID, int zoneID) throws AtlasDBException {
		final String method = "update";

		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceEntry(this, method);
		}

		// Existence is checked through the cache lookup. A miss takes the full create path,
		// including the area zone list entry and the create event.
		if(findByTagIdZoneId(tagID, zoneID) == null){
			create(tagID, zoneID);
		}
		else {
		    Map<String, Object> tagZoneMap = cacheMgr.getTag2ZoneMap();
			TagZoneRel tz = (TagZoneRel) tagZoneMap.get(tagID+"__"+zoneID);
			// Only the timestamp of the cached entry changes. No area zone list row is touched on
			// update.
			tz.setCredat(new Timestamp(new java.util.Date().getTime()));
			
			if(logHistory()){
				HashMap mProperties = new HashMap();
				HashMap msgObj = new HashMap();
				msgObj.put("tagid", tagID);
				msgObj.put("zoneid", zoneID);
				mProperties.put("ibmse","report/asset/observation/location/tag2zone/history/update"); 
				SIBusPublisher.getInstance().queuePublish("ibmsensorevent", "rtal.persistence.bus.q", msgObj, mProperties);
			}		
		}

		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceExit(this, method);
		}

	}

	/**
	 * Delete a tag to zone entry from the cache.
	 * 
	 * @param tagID
	 *            Tag Id of the tag
	 * @param zoneID
	 *            Zone Id of the zone
	 * @throws AtlasDBException Database access exception
 	 */
	public void delete(String tagID, int zoneID) throws AtlasDBException {
		final String method = "delete";

		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceEntry(this, method);
		}

		// Note: Do not delete the related areazonelist entry.
		// just enter an leave date.
				
		if(logHistory()){
			HashMap mProperties = new HashMap();
			HashMap msgObj = new HashMap();
			msgObj.put("tagid", tagID);
			msgObj.put("zoneid", zoneID);
			mProperties.put("ibmse","report/asset/observation/location/tag2zone/history/delete"); 
			SIBusPublisher.getInstance().queuePublish("ibmsensorevent", "rtal.persistence.bus.q", msgObj, mProperties);
		}
		
	    Map<String, Object> tagZoneMap = cacheMgr.getTag2ZoneMap();
		// Removing a key that is not present leaves the map unchanged. The leave-date update below
		// still runs.
		tagZoneMap.remove(tagID+"__"+zoneID);

		try {
			DBAreaZoneList newAreaZoneList = new DBAreaZoneList();
			newAreaZoneList.updateLeaveDateByZoneIDTagID(zoneID, tagID);
		} catch (AtlasDBException ae) {
			throw ae;
		}

		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceExit(this, method);
		}
	}

	/**
	 * Retrieve all Tag2ZoneRel entries that match the input zone id.
	 * 
	 * @param zoneId
	 *            Zone id of the zone
	 * @return list of all TAG2ZONES entries that match the input zone id
	 * @throws AtlasDBException Database access exception
 	 */
	public List findByZoneId(int zoneId) throws AtlasDBException {
		final String method = "findByZoneId";

		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceEntry(this, method);
		}
		
		List<TagZoneRel> result = new ArrayList<TagZoneRel>();;
		
	    Map<String, Object> tagZoneMap = cacheMgr.getTag2ZoneMap();
	    Collection<Object> tagZones = tagZoneMap.values();

	    for (Object objTagZone : tagZones) {
	    	TagZoneRel tagZone = (TagZoneRel) objTagZone;
	    	
	    	if (tagZone.getZoneId() == zoneId) {
				result.add(new TagZoneRel(tagZone));
	    	}
	    }
		
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceExit(this, method);
		}

		return result;
	}	

	/**
	 * Retrieve all Tag2ZoneRel entries that match the input tag id.
	 * 
	 * @param tagId
	 *            Tag id of the tag
	 * @return list of all TAG2ZONES entries that match the input tag id
	 * @throws AtlasDBException Database access exception
 	 */
	public List findByTagId(String tagId) throws AtlasDBException {
		final String method = "findByTagId";

		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceEntry(this, method);
		}

		List<TagZoneRel> result = new ArrayList<TagZoneRel>();;
		
	    Map<String, Object> tagZoneMap = cacheMgr.getTag2ZoneMap();
	    Collection<Object> tagZones = tagZoneMap.values();

	    for (Object objTagZone : tagZones) {
	    	TagZoneRel tagZone = (TagZoneRel) objTagZone;
	    	
	    	if (tagZone.getTagId().equals(tagId)) {
				result.add(new TagZoneRel(tagZone));
	    	}
	    }
		
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceExit(this, method);
		}

		return result;
	}	
	
	/**
	 * Delete ALL Tag2ZoneRel entries that match the input zone id.
	 * 
	 * @param zoneID Zone id of the zone
	 * @throws AtlasDBException Database access exception
 	 */
	public void delete(int zoneID) throws AtlasDBException {
		final String method = "findByTagId";

		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceEntry(this, method);
		}

		// Note: Do not delete the related areazonelist entry.
		// just enter an leave date for all entries that match the input
		// zone id.
		List hits = null;
		// Matching entries are copied before the cache removal, because afterwards they can no
		// longer be found there for the history write.
		if(logHistory())
			hits = (findByZoneId(zoneID));
		
	    Map<String, Object> tagZoneMap = cacheMgr.getTag2ZoneMap();
	    Collection<Object> tagZones = tagZoneMap.values();

	    for (Object objTagZone : tagZones) {
	    	TagZoneRel tagZone = (TagZoneRel) objTagZone;
	    	
	    	if (tagZone.getZoneId() == zoneID) {
	    		tagZoneMap.remove(tagZone.getTagId()+"__"+tagZone.getZoneId());
	    	}
	    }

		try {
			DBAreaZoneList newAreaZoneList = new DBAreaZoneList();
			newAreaZoneList.updateLeaveDateByZoneID(zoneID);
		} catch (AtlasDBException ae) {
			throw ae;
		}

		// History rows are written only after the leave dates are set. They use one server
		// timestamp for all entries.
		if(hits != null) {
			updateHistory(hits, "D");
		}
			
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceExit(this, method);
		}
	}




	/**
	 * Copies of all cached entries whose zone is among the subordinate zones of the given id. The
	 * source is the same one deleteRecursively uses for removal.
	 */
	private List findByZoneIdRecursively(int zoneID) throws AtlasDBException {
		final String method = "findByZoneIdRecursively";

		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceEntry(this, method);
		}

		// find the relevant zones to be deleted
		List zones = findSubordinateZones(zoneID);
		
		List<TagZoneRel> result = new ArrayList<TagZoneRel>();;
		
	    Map<String, Object> tagZoneMap = cacheMgr.getTag2ZoneMap();
	    Collection<Object> tagZones = tagZoneMap.values();
	    
	    for (Object objTagZone : tagZones) {
	    	TagZoneRel tagZone = (TagZoneRel) objTagZone;
		    
	    	for (Object objTagZoneDelete : zones) {
	    		TagZoneRel tagZoneDelete = (TagZoneRel) objTagZoneDelete;
		    	
		    	if (tagZone.getZoneId() ==  tagZoneDelete.getZoneId()) {
					result.add(new TagZoneRel(tagZone));
		    	}
	    	}
	    }
		
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceExit(this, method);
		}

		return result;
	}	

	
	/**
	 * Delete ALL Tag2ZoneRel entries that match the input zone id.
	 * on all children of this zone. 
	 * 
	 * @param zoneID Zone id of the zone
	 * @throws AtlasDBException Database access exception
 	 */
	public void deleteRecursively(int zoneID) throws AtlasDBException {
		final String method = "deleteRecursively";

		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceEntry(this, method);
		}

		// Note: Do not delete the related areazonelist entry.
		// just enter an leave date for all entries that match the input
		// zone id.
		List hits = null;
		// Collected before removal, for the same reason as in delete(int).
		if(logHistory())
			hits = findByZoneIdRecursively(zoneID);

		List tagZonesDelete = findSubordinateZones(zoneID);
		
	    Map<String, Object> tagZoneMap = cacheMgr.getTag2ZoneMap();
	    Collection<Object> tagZonesCache = tagZoneMap.values();

	    for (Object objTagZoneCache : tagZonesCache) {
	    	
	    	TagZoneRel tagZoneCache = (TagZoneRel) objTagZoneCache;
	    	
	    	for (Object objTagZoneDelete : tagZonesDelete) {
	    		TagZoneRel tagZoneDelete = (TagZoneRel) objTagZoneDelete;
	   	    	
		    	if (tagZoneCache.getZoneId() == tagZoneDelete.getZoneId()) {
		    		tagZoneMap.remove(tagZoneCache.getTagId()+"__"+tagZoneDelete.getZoneId());
		    	}
	    	}
	    }

		try {
			DBAreaZoneList newAreaZoneList = new DBAreaZoneList();
			newAreaZoneList.updateLeaveDateByZoneIDRecursively(zoneID);
		} catch (AtlasDBException ae) {
			throw ae;
		}

		if(hits != null) {
			updateHistory(hits, "D");
		}
		
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceExit(this, method);
		}
	}	

	
	
	private List findSubordinateZones(int zoneID) throws AtlasDBException {
		final String method = "findByTagIdZoneIdRecursively";

		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceEntry(this, method);
		}

		// find the zones of all child areas of the given zone
		
		withZoneName = false;
		resultType = GET_STANDARD_RESULT;

		// The literal 'TAGID' and CURRENT_TIMESTAMP fill the TAGID and CREDAT columns that
		// extractRow always reads. Only the zone id of each returned row carries meaning. Rows are
		// the zones of the child areas of the given id.
		prepareStatement("SELECT 'TAGID', Z.ZONEID, CURRENT_TIMESTAMP FROM IBMATLAS.ZONES Z, IBMATLAS.AREAHIERARCHY H " +
				"WHERE H.PARENTID = ? AND H.CHILDID = Z.AREAID");
		
		try {
			preparedStatement.setInt(1, zoneID);
		} 
		catch (SQLException se) {
			SQLExceptionWrapper wrapper = new SQLExceptionWrapper(se,
					new StringBuilder(String.valueOf(className)).append(",")
					.append( "findByTagIdZoneIdRecursively()" )
					.append(":")
					.append(
							" Setting values on prepared statement failed"
							+ " for table IBMATLAS.TAG2ZONES ")
							.toString());
			
		}
		read();
		extractResult();

		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceExit(this, method);
		}

		return list;
	}	
	
	
	/**
	 * Copies of cached entries for this tag whose zone is among the subordinate zones. Each match
	 * is added once per matching subordinate row.
	 */
	private List findByTagIdZoneIdRecursively(String tagID, int zoneID) throws AtlasDBException {
		final String method = "findByTagIdZoneIdRecursively";

		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceEntry(this, method);
		}

		// find the relevant zones to be deleted
		List zones = findSubordinateZones(zoneID);
		
		List<TagZoneRel> result = new ArrayList<TagZoneRel>();;
		
	    Map<String, Object> tagZoneMap = cacheMgr.getTag2ZoneMap();
	    Collection<Object> tagZones = tagZoneMap.values();
	    
	    for (Object objTagZone : tagZones) {
	    	TagZoneRel tagZone = (TagZoneRel) objTagZone;
		    
	    	for (Object objTagZoneDelete : zones) {
	    		TagZoneRel tagZoneDelete = (TagZoneRel) objTagZoneDelete;
		    	
		    	if ((tagZone.getTagId().equals(tagID)) && (tagZone.getZoneId() ==  tagZoneDelete.getZoneId())) {
					result.add(new TagZoneRel(tagZone));
		    	}
	    	}
	    }
		
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceExit(this, method);
		}

		return result;
	
	}	

	
	
	/**
	 * Deletes the TAG2ZONE entries of the given tag from the cache for all zones
	 * below the given zone, in all cascading hierarchy levels.
	 * =>
	 * The entry shall not be deleted from the given zone itself (whose id is input argument of the method here)!
	 * If you wan't to delete all tag-zone-enterances from the give zone, use the method without the 
	 * tag id argument.
	 * 
	 * @param tagID tag id
	 * @param zoneID zone id
	 */
	public void deleteRecursively(String tagID, int zoneID) throws AtlasDBException {
		final String method = "deleteRecursively";

		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceEntry(this, method);
		}

		// Note: Do not delete the related areazonelist entry.
		// just enter an leave date for all entries of the given tag in the
		// subordinate zones.
		List hits = null;
		if(logHistory())
			hits = findByTagIdZoneIdRecursively(tagID, zoneID);
		
		// The keys removed are this tag combined with each subordinate zone id. The given zone's
		// own key is not built here unless the query returns that zone.
		List tagZonesDelete = findSubordinateZones(zoneID);
		
	    Map<String, Object> tagZoneMap = cacheMgr.getTag2ZoneMap();

	    for (Object objTagZoneDelete : tagZonesDelete) {
	    	TagZoneRel tagZoneDelete = (TagZoneRel) objTagZoneDelete;
	 		// A key for a zone the tag is not in is simply absent, so remove does nothing for it.
	 		tagZoneMap.remove(tagID+"__"+tagZoneDelete.getZoneId());
	    }

		try {
			DBAreaZoneList newAreaZoneList = new DBAreaZoneList();
			for (Object objTagZoneDelete : tagZonesDelete) {
				newAreaZoneList.updateLeaveDateByZoneIDTagID(((TagZoneRel) objTagZoneDelete).getZoneId(), tagID);
			}
		} catch (AtlasDBException ae) {
			throw ae;
		}

		if(hits != null) {
			updateHistory(hits, "D");
		}
		
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceExit(this, method);
		}
	}


	/**
	 *  Update the history with the input entries using the input crud value for all entries.
	 *  If crudValue is null and update entries is not null the input entries
	 *  will be processed as creation entries.
	 * @param updateEntries
	 * @param crudValue
	 * @throws AtlasDBException
	 */
	private void updateHistory(List updateEntries, String crudValue) throws AtlasDBException {

		final String method = "updateHistory";

		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceEntry(this, method);
		}

		String eventType = null;		
		
		// A null or empty list writes nothing and publishes nothing.
		if(updateEntries != null && updateEntries.size()>0){
			// A null crud value counts as create, and longer values keep only their first
			// character. "DELETE" becomes "D".
			if(crudValue == null){
				crudValue = "C";
			}
			else {
				if(crudValue.length()>1){
					crudValue = crudValue.substring(0,1);
				}
			}
				
			// Values other than C, D or U leave eventType null but are still published and
			// inserted.
			if (crudValue.equalsIgnoreCase("C")){
				eventType = "report/asset/observation/location/tag2zone/history/create";
			}
			else if (crudValue.equalsIgnoreCase("D")){
				eventType = "report/asset/observation/location/tag2zone/history/delete";
			}
			else if (crudValue.equalsIgnoreCase("U")){
				eventType = "report/asset/observation/location/tag2zone/history/update";
			}
			TagZoneRel tzr = null;
			Timestamp ts = getServerTimestamp();
			// Whole seconds since the epoch. 1700000000123 ms gives 1700000000.
			long tsInSecs = ts.getTime()/1000;
			for (int i = 0; i < updateEntries.size(); i++) {
				tzr = (TagZoneRel) updateEntries.get(i);
				HashMap mProperties = new HashMap();
				HashMap msgObj = new HashMap();
				msgObj.put("tagid", tzr.getTagId());
				msgObj.put("zoneid", tzr.getZoneId());
				mProperties.put("ibmse",eventType); 
				SIBusPublisher.getInstance().queuePublish("ibmsensorevent", "rtal.persistence.bus.q", msgObj, mProperties);

				// The statement is prepared again for every entry, so each insert is bound and run
				// on its own.
				prepareStatement("INSERT INTO HIST.TAG2ZONES (TAGID, ZONEID, CREDAT, CRUD, TIME_IN_SEC) VALUES(?, ?, ?, ?, ?)");
				try {
					preparedStatement.setString(1, tzr.getTagId());
					preparedStatement.setInt(2, tzr.getZoneId());
					preparedStatement.setTimestamp(3,ts);
					preparedStatement.setString(4, crudValue);
					preparedStatement.setLong(5, tsInSecs);
				} 
				catch (SQLException se) {
					SQLExceptionWrapper wrapper = new SQLExceptionWrapper(se,
							new StringBuilder(String.valueOf(className)).append(",")
							.append( crudValue )
							.append(":")
							.append(
									" Setting values on prepared statement failed"
									+ " for table HIST.TAG2ZONES")
									.toString());
					
				}		
		 		insertupdatedelete();	
			}
		}
	
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceExit(this, method);
		}

	}

	/**
	 * Maps one row to a TagZoneRel and appends it to the shared result list.
	 */
	public void extractRow(ResultSet resultSet) throws SQLException {
		TagZoneRel tar = new TagZoneRel();
		tar.setTagId(resultSet.getString("TAGID"));
		tar.setZoneId(resultSet.getInt("ZONEID"));
		// CREDAT must be present in every query that feeds this method.
		tar.setTime(resultSet.getTimestamp("CREDAT"));
		if (withZoneName) {
			tar.setZoneName(resultSet.getString("ZONENAME"));
		}
		if ( resultType == GET_EXTENDED_RESULT) {
			tar.setCredat(tar.getTime());
			String crudValue = resultSet.getString("CRUD");
			// A null CRUD is treated as a create, 'C'.
			tar.setCrud((crudValue != null)?crudValue.charAt(0):'C');
		}
		list.add(tar);
	}
	

	public List findAllDB() throws AtlasDBException {
		
			final String method = "findAll";
			
			if (RuntimeLogger.singleton().isTraceEnabled()) {
				RuntimeLogger.singleton().traceEntry(this, method);
			}
			
			withZoneName = false;
			resultType = GET_STANDARD_RESULT;

			// Reads the database table directly, bypassing the cache.
			prepareStatement("SELECT TAGID, ZONEID, CREDAT FROM IBMATLAS.TAG2ZONES");
			read();
			extractResult();

			if (RuntimeLogger.singleton().isTraceEnabled()) {
				RuntimeLogger.singleton().traceExit(this, method);
			}
			
			return list;
	}

	public List findHistoricalTag2Zones(String timestamp, String consistantRecordsOnly ) throws AtlasDBException {
		withZoneName = false;
		resultType = GET_STANDARD_RESULT;

		StringBuffer sql4Tag2Zones = new StringBuffer();
		// For each tag, keeps rows whose CREDAT equals that tag's latest CREDAT before the given
		// time, then drops deletes. The time is bound as a string, so its format must suit the
		// database.
		sql4Tag2Zones.append("SELECT * FROM (SELECT * FROM HIST.TAG2ZONES AS T WHERE CREDAT = (SELECT MAX(M.CREDAT) FROM HIST.TAG2ZONES AS M WHERE M.CREDAT < ?");
		sql4Tag2Zones.append(" AND M.TAGID = T.TAGID))");
		sql4Tag2Zones.append(" AS temptable WHERE CRUD <> 'D'");
		prepareStatement(sql4Tag2Zones.toString());

		try {
			preparedStatement.setString(1, timestamp);
		} 
		catch (SQLException se) {
			SQLExceptionWrapper wrapper = new SQLExceptionWrapper(se,
					new StringBuilder(String.valueOf(className)).append(",")
					.append( "findHistoricalTag2Zones" )
					.append(":")
					.append(
							" Setting values on prepared statement failed"
							+ " for table HIST.TAG2ZONES")
							.toString());
		}

		read();

		extractResult();

		return list;
	}

	public List findDeletedHistoricalTag2Zones(Timestamp timeStamp, int aZoneId) throws AtlasDBException {
		final String method = "findDeletedHistoricalTag2Zones";				
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceEntry(this, method);
		}
		withZoneName = false;
		resultType = GET_STANDARD_RESULT;
		StringBuffer sql4Into = new StringBuffer();
		// Within one zone, keeps each tag's latest row after the timestamp only when that row is a
		// delete. The zone id is bound at 1 and 3.
		sql4Into.append("SELECT * FROM (SELECT * FROM HIST.TAG2ZONES AS T WHERE ZONEID = ? AND CREDAT = (SELECT MAX(M.CREDAT) FROM HIST.TAG2ZONES AS M WHERE M.CREDAT > ? AND M.ZONEID = ? AND M.TAGID = T.TAGID)) ");
		sql4Into.append(" AS temptable WHERE CRUD = 'D'");
		prepareStatement(sql4Into.toString());
		
		try {
			preparedStatement.setInt(1,aZoneId);
			preparedStatement.setTimestamp(2, timeStamp);
			preparedStatement.setInt(3,aZoneId);
		} 
		catch (SQLException se) {
			SQLExceptionWrapper wrapper = new SQLExceptionWrapper(se,
					new StringBuilder(String.valueOf(className)).append(",")
					.append( "findDeletedHistoricalTag2Zones" )
					.append(":")
					.append(
							" failed.")
							.toString());			
		}
		
		read();
		extractResult();

		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceExit(this, method);
		}		
		return list;
	}

}
