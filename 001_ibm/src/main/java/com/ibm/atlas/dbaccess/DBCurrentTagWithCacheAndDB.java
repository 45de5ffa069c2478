/*
 * Keeps current tag records in two places, the CURRENTTAGS database table and an in-memory map
 * from tag id to CurrentTag obtained from RtlsCacheMgr. Most reads scan that map, often joined
 * against the cached tag-to-zone map, and return new CurrentTag objects built from the cached ones
 * rather than the cached instances. A few methods query the database directly through the
 * inherited prepareStatement, read and extractResult steps, and extractRow turns each row into a
 * CurrentTag: findAllDB, selectForUpdateByTagId, the history lookups and the XML-driven historical
 * search. Write methods run their SQL first. Where they publish history and the history property
 * is on, they next queue the tag on a bus, and only then change the cache. maxTimeStamp tracks the
 * newest CREDAT seen across reads and writes.
 */
package com.ibm.atlas.dbaccess;

import com.ibm.atlas.adminobjects.Category;
import com.ibm.atlas.adminobjects.CurrentTag;
import com.ibm.atlas.adminobjects.TagZoneRel;
import com.ibm.atlas.constant.Global;
import com.ibm.atlas.datamanager.SystemPropertiesManager;
import com.ibm.atlas.dbutils.SQLExceptionWrapper;
import com.ibm.atlas.event.base.TItem;
import com.ibm.atlas.exception.dataaccess.AtlasDBException;
import com.ibm.atlas.exception.dataaccess.AtlasDBTooManyRowsException;
import com.ibm.atlas.exception.dataaccess.AtlasDBUniqueException;
import com.ibm.atlas.message.MessageCode;
import com.ibm.atlas.util.RtlsCacheMgr;
import com.ibm.se.cmn.utils.logger.RuntimeLogger;
import com.ibm.se.cmn.utils.properties.PropertiesUtility;
import com.ibm.se.rt.utils.publisher.SIBusPublisher;
import com.ibm.se.ruc.assetmgmt.ejb.slsb.AssetManagementRemote;
import com.ibm.se.ruc.utils.exceptions.ReusableComponentException;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jdom.Element;

public class DBCurrentTagWithCacheAndDB extends DBObject implements DBCurrentTagStrategy
{
    static final String cpr = 
        "Licensed Materials - Property of Acme\r\n" +
        "\r\n" +
        "(C) Copyright Acme Corp. 2005, 2007 All Rights Reserved.\r\n" +
        "\r\n" +
        "US Government Users Restricted Rights - Use, duplication or\r\n" +
        "disclosure restricted by GSA ADP Schedule Contract with\r\n" +
        "Acme Corp.\r\n";

    /**
     * Fully qualified class name, prefixed to the text of the SQL exception wrappers so that a
     * failure names the class that raised it.
     */
    private static final String className = DBCurrentTagWithCacheAndDB.class.getName();
    /**
     * Becomes true after the first logHistory call; from then on the stored historize answer is
     * returned without reading the system property again.
     */
    private boolean historizationParmChecked = false;
    private boolean historize = false;
    /**
     * Newest CREDAT this object has seen. extractRow raises it for every default-select row, and
     * create and the update methods raise it too. Only setMaxTimeStamp can lower it or clear it.
     */
    Timestamp maxTimeStamp = null;
	/**
	 * Seconds. The zone queries reread it from the InactivityDelay system property (default 60)
	 * each time they get a previous request timestamp, so the initial 60 only stands until the
	 * first such call.
	 */
	private int inactivityDelay=60;
    /**
     * Supplies the current-tag map (tag id to CurrentTag) and the tag-to-zone map that every cache
     * read and write in this class goes through.
     */
    private RtlsCacheMgr cacheMgr = new RtlsCacheMgr();
    // SQL text last prepared by updateAlertFlag while the statement is preserved
    private String preparedAlertStmnt = null;
    /**
     * Tells extractRow which columns to read. The only value assigned in this class is the default
     * select, which reads every column of the SELECT lists used here.
     */
    private int whichTags = CURRENTTAGS_DEFAULT_SELECT;
    
    private static final int CURRENTTAGS_DEFAULT_SELECT = 0;
    
    /**
     * Each constructor passes its argument to the matching DBObject constructor; the cache manager
     * field is initialised the same way whichever constructor runs.
     */
    public DBCurrentTagWithCacheAndDB(boolean pC) throws AtlasDBException
    {
        super(pC);
    }

    public DBCurrentTagWithCacheAndDB()
    {
        super();
    }

	public DBCurrentTagWithCacheAndDB(Connection aConnection)
	{
		super(aConnection);
	}

    /**
     * Decides whether write methods queue a history message. On the first call the
     * rtls.tag.log.history property is read with default "true". History is on only when the value
     * equals "true" exactly, so "TRUE" or "yes" turn it off. Later calls on this object return the
     * stored answer even if the property changes.
     */
    private boolean logHistory() 
    {
        String method = "logHistory";
        if (RuntimeLogger.singleton().isTraceEnabled()) {
            RuntimeLogger.singleton().traceEntry(DBCurrentTagWithCacheAndDB.this, method);
        }
        if (!historizationParmChecked) {
            historize = PropertiesUtility.singleton().getSystemPropertyValue("rtls.tag.log.history".toLowerCase(), "true").equals("true".toLowerCase());
        }
        historizationParmChecked = true;    
        if (RuntimeLogger.singleton().isTraceEnabled()) {        
            RuntimeLogger.singleton().trace(DBCurrentTagWithCacheAndDB.this,method,"historize :"+historize);
            RuntimeLogger.singleton().traceExit(DBCurrentTagWithCacheAndDB.this, method);
    	}
        return historize;
    }

	// Doubles single quotes so that a value can be placed inside an SQL string literal
	private static String escapeSqlLiteral(String value) {
		// Example: O'Neil becomes O''Neil, so the quote cannot end the literal early. A null input
		// stays null, and string concatenation then writes the four letters null between the
		// quotes.
		return value == null ? null : value.replace("'", "''");
	}

	// Maps the link attribute of a search criterion to an SQL conjunction
	private static String sqlConjunction(String link) {
		// Examples: " or " and "Or" give OR; null, "and", an empty string or any other text give
		// AND.
		return link != null && link.trim().equalsIgnoreCase("OR") ? "OR" : "AND";
	}

	/**
     * Find all CurrentTag objects in the table.
     * @return List contains CurrentTag objects representing all CurrentTag in the table.
     * If the table is empty, the list will be empty.
     * @throws AtlasDBException
     */
    @Override
    public List findAllDB() throws AtlasDBException
    {
		// Unlike findAll, this reads the table and not the cache. It returns the inherited list
		// that extractRow fills, not copies. whichTags is reset first so that extractRow reads
		// every column, and each row it converts can raise maxTimeStamp.
		String method = "findAllDB";
    	if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceEntry(DBCurrentTagWithCacheAndDB.this, method);
    	}	
		whichTags = CURRENTTAGS_DEFAULT_SELECT;
    	prepareStatement("SELECT TAGID, TAGTYPE, ALERT, X_COORD, Y_COORD, Z_COORD, SPEED," +
    		" YAW, PITCH, ROLL, BUTTONS, SEQUENCENO, BAT, CREDAT, TIME, UPDATEINTERVAL," +
    		" VGRPID, IGNORECNT, CLASSID, ITEMID, ICONLINK, ICONLABEL, HUBID, STATIONARY, EXTENDED_ATTR, CONTAINER FROM IBMATLAS.CURRENTTAGS");
    	read();
		extractResult();
    	if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceExit(DBCurrentTagWithCacheAndDB.this, method);
    	}
		return list;
	}
    
	/**
	    * Find all CurrentTag objects in the current tag cache.
	    * @return List contains copies of all cached CurrentTag objects.
	    * If the cache is empty, the list will be empty.
	    * @throws AtlasDBException
	    */
	   @Override
	   public List findAll() throws AtlasDBException
	   {
			String method = "findAll";
	   	if (RuntimeLogger.singleton().isTraceEnabled()) {
				RuntimeLogger.singleton().traceEntry(DBCurrentTagWithCacheAndDB.this, method);
	   	}	
	
	   	// Each cached entry is wrapped in a new CurrentTag from the copy constructor, so callers
	   	// get distinct objects and not the map's instances. The order follows the map's values
	   	// view; an empty cache gives an empty list.
	   	List result = new ArrayList();
	   	Map<String, Object> currentTagMap = cacheMgr.getCurrentTagMap();
	   	Collection currentTags = currentTagMap.values();
	   	for (Object currentTag : currentTags) {
	   		result.add(new CurrentTag((CurrentTag) currentTag));
	   	}
		
    	if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceExit(DBCurrentTagWithCacheAndDB.this, method);
    	}
		return result;
	}
	
	/**
	 * Find all CurrentTag objects that are of type 'S' (Device Tag)
	 * @return List only of CurrentTag objects that are of type "S" (Device)
	 * @throws AtlasDBException
	 */
	@Override
	public List findAllDevices() throws AtlasDBException
	{
		String method = "findAllDevices";
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceEntry(DBCurrentTagWithCacheAndDB.this, method);
		}		
		List result = new ArrayList();
		CurrentTag ct;
		Map<String, Object> currentTagMap = cacheMgr.getCurrentTagMap();
		Collection currentTags = currentTagMap.values();
		for (Object currentTag : currentTags) {
			ct = (CurrentTag) currentTag;
			// A char comparison, so only an upper-case 'S' counts as a device; 's' or any other
			// type is skipped.
			if (ct.getTagType() == 'S')
				result.add(new CurrentTag(ct));
		}
		
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceExit(DBCurrentTagWithCacheAndDB.this, method);
		}
		return result;
	}

	/**
	 * Find CurrentTag objects based on both an area identifier and tag ID
	 * @param areaID Area identifier
	 * @param tagID Tag ID
	 * @return List of CurrentTag objects based on area ID & tag ID
	 * @throws AtlasDBException
	 */
	@Override
	public List findByAreaAndTagId(int areaID, String tagID) throws AtlasDBException
	{
		String method = "findByAreaAndTagId";
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceEntry(DBCurrentTagWithCacheAndDB.this, method);
		}
		List result = new ArrayList();
		Map<String, Object> currentTagMap = cacheMgr.getCurrentTagMap();
		Collection<Object> currentTags = currentTagMap.values();
		CurrentTag ct;
		// For every cached tag the whole tag-to-zone map is scanned. A tag is added at the first
		// relation whose zone is areaID and whose tag id equals both tagID and the cached tag's
		// id. The break keeps a tag from being added twice when several relations match, so the
		// result only holds cached entries whose id equals tagID. The cost grows with cached tags
		// times relations.
		for (Object currentTag: currentTags) {
			ct = (CurrentTag) currentTag;
			Map<String, Object> tag2ZoneMap = cacheMgr.getTag2ZoneMap();
			Collection<Object> tag2ZoneCollection = tag2ZoneMap.values();
			for (Object tag2Zoneobj: tag2ZoneCollection) {
				TagZoneRel tag2Zone = (TagZoneRel) tag2Zoneobj;
				if ((tag2Zone.getZoneId() == areaID) && (tag2Zone.getTagId().equals(tagID)) &&
					(tag2Zone.getTagId().equals(ct.getTagId())))	 {
					result.add(new CurrentTag(ct));  
					break;
				}
			}
		}
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceExit(DBCurrentTagWithCacheAndDB.this, method);
		}
		return result;
	}
	/* (non-Javadoc)
	 * @see com.ibm.atlas.dbaccess.DBCurrentTagStrategy#findByTagId(java.lang.String)
	 */
    @Override
    public CurrentTag findByTagId(String tagId) throws AtlasDBException
    {
        String method = "findByTagId (String)";
        CurrentTag result = null;
        if (RuntimeLogger.singleton().isTraceEnabled()) {
            RuntimeLogger.singleton().traceEntry(DBCurrentTagWithCacheAndDB.this, method);
        }

        Map<String, Object> currentTagMap = cacheMgr.getCurrentTagMap();

        // as in the database, no current tag has a null tag id (the cache's map takes no null key)
        Object objCt = tagId == null ? null : currentTagMap.get(tagId);
        // The caller gets a new CurrentTag built from the cached one. Changing it does not alter
        // the cache until it is passed to a write method; update, for example, then stores that
        // very object in the map.
        if (objCt != null) {
        	result = new CurrentTag((CurrentTag)objCt);
        }
  
        if (RuntimeLogger.singleton().isTraceEnabled()) {
            RuntimeLogger.singleton().trace(DBCurrentTagWithCacheAndDB.this, method, "returning: " + result);
            RuntimeLogger.singleton().traceExit(DBCurrentTagWithCacheAndDB.this, method);
        }
        return result;
    }

	/* (non-Javadoc)
	 * @see com.ibm.atlas.dbaccess.DBCurrentTagStrategy#findAllWithinPerimeter(double, double, double, double)
	 */
	@Override
	public List findAllWithinPerimeter(
		double baseXCoord,
		double baseYCoord,
		double baseZCoord,
		double radius)
		throws AtlasDBException {

		String method = "findAllWithinPerimeter";
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceEntry(DBCurrentTagWithCacheAndDB.this, method);
		}
		
        List result = new ArrayList();
        Map<String, Object> currentTagMap = cacheMgr.getCurrentTagMap();
        Collection currentTags = currentTagMap.values();
        for (Object currentTag : currentTags) {
        	CurrentTag ct = (CurrentTag) currentTag;
        	// The test is an axis-aligned cube with sides of 2*radius around the base point,
        	// inclusive at the faces, not a sphere. With base (0,0,0) and radius 10, a tag at
        	// (9,9,9) is inside although it is about 15.6 away. A negative radius makes every
        	// range empty, so nothing matches.
        	if ((ct.getX() >= baseXCoord - radius) && 
        		(ct.getX() <= baseXCoord + radius) && 
        		(ct.getY() >= baseYCoord - radius) &&
        		(ct.getY() <= baseYCoord + radius) &&
        		(ct.getZ() >= baseZCoord - radius) &&
        		(ct.getZ() <= baseZCoord + radius)   ) {
        		result.add(new CurrentTag(ct));
        	}
        }
		
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceExit(DBCurrentTagWithCacheAndDB.this, method);
		}
		return result;
	}

	/* (non-Javadoc)
	 * @see com.ibm.atlas.dbaccess.DBCurrentTagStrategy#findAllClassMembersWithinPerimeter(int, double, double, double, double)
	 */
	@Override
	public List findAllClassMembersWithinPerimeter(
		int classID,
		double baseXCoord,
		double baseYCoord,
		double baseZCoord,
		double radius)
		throws AtlasDBException {

		String method = "findAllClassMembersWithinPerimeter";
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceEntry(DBCurrentTagWithCacheAndDB.this, method);
		}
		
        List result = new ArrayList();
        Map<String, Object> currentTagMap = cacheMgr.getCurrentTagMap();
        Collection currentTags = currentTagMap.values();
        for (Object currentTag : currentTags) {
        	CurrentTag ct = (CurrentTag) currentTag;
        	// The same cube test as findAllWithinPerimeter, after requiring a non-null class id
        	// equal to classID. Tags without a class never match, and the null check comes first
        	// so intValue is never called on null.
        	if ((ct.getClassId() != null) &&
        		(ct.getClassId().intValue() == classID) &&
        		(ct.getX() >= baseXCoord - radius) && 
        		(ct.getX() <= baseXCoord + radius) && 
        		(ct.getY() >= baseYCoord - radius) &&
        		(ct.getY() <= baseYCoord + radius) &&
        		(ct.getZ() >= baseZCoord - radius) &&
        		(ct.getZ() <= baseZCoord + radius)   ) {
        		result.add(new CurrentTag(ct));
        	}
        }
		
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceExit(DBCurrentTagWithCacheAndDB.this, method);
		}
		return result;
	}

	/* (non-Javadoc)
	 * @see com.ibm.atlas.dbaccess.DBCurrentTagStrategy#findByTItemId(int)
	 */
	@Override
	public CurrentTag findByTItemId(int tItemId) throws AtlasDBException {
		String method = "findByTItemId";
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceEntry(DBCurrentTagWithCacheAndDB.this, method);
		}
		CurrentTag result = null;
		Map<String, Object> currentTagMap = cacheMgr.getCurrentTagMap();
		Collection<Object> currentTags = currentTagMap.values();
		// Stops at the first cached tag whose item id equals tItemId. If several tags carry the
		// same item id, which one is returned depends on the map's iteration order. Tags with a
		// null item id are skipped.
		for (Object currentTag : currentTags) {
			CurrentTag ct = (CurrentTag) currentTag;
			if (ct.getTItemID() != null && ct.getTItemID().intValue() == tItemId) {
				result = ct;
				break;
			}
		}
		if (result == null && RuntimeLogger.singleton().isTraceEnabled()){
			RuntimeLogger.singleton().trace(DBCurrentTagWithCacheAndDB.this, method,
			"CURRENTTAGS:findByItemId:no Tag found:" + "ITEMID=" + tItemId + ";");
			RuntimeLogger.singleton().traceExit(DBCurrentTagWithCacheAndDB.this, method);
		}
		
		// The match is returned as a new CurrentTag so the caller never holds the cached instance.
		// No match gives null.
		if (result != null) {
			return new CurrentTag(result);
		}
		else
			return result;
	}

	/* (non-Javadoc)
	 * @see com.ibm.atlas.dbaccess.DBCurrentTagStrategy#selectForUpdateByTagId(java.lang.String)
	 */
	@Override
	public CurrentTag selectForUpdateByTagId(String tagId) throws AtlasDBException
    {
		// Returns null without touching the database when Global.writeToDB() is false. Otherwise
		// it runs SELECT ... FOR UPDATE on the table, bypassing the cache, so the row stays locked
		// for the rest of the transaction. It returns the object extractRow built, taken from the
		// inherited list.
		if (Global.writeToDB())
		{
			String method = "selectForUpdateByTagId";
			if (RuntimeLogger.singleton().isTraceEnabled()) {
				RuntimeLogger.singleton().traceEntry(DBCurrentTagWithCacheAndDB.this, method);
			}
			prepareStatement("SELECT TAGID, TAGTYPE, ALERT, X_COORD, Y_COORD, Z_COORD, SPEED," +
	    		" YAW, PITCH, ROLL, BUTTONS, SEQUENCENO, BAT, CREDAT, TIME, UPDATEINTERVAL," +
	    		" VGRPID, IGNORECNT, CLASSID, ITEMID, ICONLINK, ICONLABEL, HUBID, STATIONARY, EXTENDED_ATTR, CONTAINER FROM IBMATLAS.CURRENTTAGS" +
				" WHERE TAGID = ? FOR UPDATE");
			try {
				preparedStatement.setString(1, tagId);
			} catch (SQLException sqlEx) {
				new SQLExceptionWrapper(sqlEx, className + ",selectForUpdateByTagId:" +
						" Setting values on prepared statement failed for table IBMATLAS.CURRENTTAGS ");
			}
			read();
			extractResult();
			// Zero rows give null and one row gives that tag. More rows for one tag id raise
			// AtlasDBTooManyRowsException.
			switch (list.size()) {
				case 0:
					return null;
				case 1:
					if (RuntimeLogger.singleton().isTraceEnabled()) {
						RuntimeLogger.singleton().traceExit(DBCurrentTagWithCacheAndDB.this, method);
					}
					return (CurrentTag) list.get(0);
				default:
					throw new AtlasDBTooManyRowsException(MessageCode.ATL08010E, null,
							className + ",findByTagId:" + "Too many DB objects returned. No:" + list.size());
			}
		}
		else
		{
			return null;
		}
	}

	/* (non-Javadoc)
	 * @see com.ibm.atlas.dbaccess.DBCurrentTagStrategy#findByClassId(int)
	 */
	@Override
	public List findByClassId(int classId) throws AtlasDBException {
		String method = "findByClassId";
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceEntry(DBCurrentTagWithCacheAndDB.this, method);
		}
		
		// The class ids come from the items that DBTItem.findByCategoryIDInclSub returns, which is
		// a database call. A cached tag is kept when its class id equals the class id of any such
		// item. Example: items of classes 5 and 7 keep tags of class 5 or 7 and drop tags with a
		// null class. The break adds each tag at most once.
		DBTItem dbTItem = new DBTItem();
		List tItems = dbTItem.findByCategoryIDInclSub(classId);
		
		List result = new ArrayList();
		Map<String, Object> currentTagMap = cacheMgr.getCurrentTagMap();
		Collection currentTags = currentTagMap.values();
		for (Object currentTag : currentTags) {
			CurrentTag ct = (CurrentTag) currentTag;
			for (Object objItem : tItems) {
				TItem item = (TItem) objItem;
				if (ct.getClassId() != null && ct.getClassId().intValue() == item.getClassId()) { 
					result.add(new CurrentTag(ct));
					break;
				}
			}
		}
		
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceExit(DBCurrentTagWithCacheAndDB.this, method);
		}
		return result;
	}

	/* (non-Javadoc)
	 * @see com.ibm.atlas.dbaccess.DBCurrentTagStrategy#findNonResponsiveTags(int)
	 */
	@Override
	public List findNonResponsiveTags(int timeInterval) throws AtlasDBException {
		String method = "findNonResponsiveTags";
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceEntry(DBCurrentTagWithCacheAndDB.this, method);
		}
		List result = new ArrayList();
		CurrentTag ct;
		Map<String, Object> currentTagMap = cacheMgr.getCurrentTagMap();
		Collection<Object> currentTags = currentTagMap.values();
		// Only cached tags that have at least one relation in the tag-to-zone map can be returned.
		// The break adds a tag once however many zones it belongs to.
		for (Object currentTag: currentTags) {
			ct = (CurrentTag) currentTag;
			Map<String, Object> tag2ZoneMap = cacheMgr.getTag2ZoneMap();
			Collection<Object> tag2ZoneCollection = tag2ZoneMap.values();
			for (Object tag2Zoneobj: tag2ZoneCollection) {
				TagZoneRel tag2Zone = (TagZoneRel) tag2Zoneobj;
				// The cutoff is now minus timeInterval seconds. With 300, a zoned tag whose CREDAT
				// (last seen) is more than five minutes old is returned. timeInterval * 1000 is
				// int arithmetic and wraps for values above 2147483. A fresh Date is taken for
				// each comparison, so the cutoff moves forward slightly during the scan.
				if (tag2Zone.getTagId().equals(ct.getTagId()) && ct.getCredat().before(new Timestamp(new Date().getTime() -  (timeInterval * 1000)))) {
					result.add(new CurrentTag(ct));  				
					break;
				}
			}
		}

		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceExit(DBCurrentTagWithCacheAndDB.this, method);
		}
		return result;
	}

	/* (non-Javadoc)
	 * @see com.ibm.atlas.dbaccess.DBCurrentTagStrategy#findNonMovingTags(int)
	 */
	@Override
	public List findNonMovingTags(int timeInterval) throws AtlasDBException {
		String method = "findNonMovingTags";
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceEntry(DBCurrentTagWithCacheAndDB.this, method);
		}
		
		List result = new ArrayList();
		CurrentTag ct;
		Map<String, Object> currentTagMap = cacheMgr.getCurrentTagMap();
		Collection<Object> currentTags = currentTagMap.values();
		for (Object currentTag: currentTags) {
			ct = (CurrentTag) currentTag;
			Map<String, Object> tag2ZoneMap = cacheMgr.getTag2ZoneMap();
			Collection<Object> tag2ZoneCollection = tag2ZoneMap.values();
			for (Object tag2Zoneobj: tag2ZoneCollection) {
				TagZoneRel tag2Zone = (TagZoneRel) tag2Zoneobj;
				// Uses TIME, the last position time, rather than CREDAT. create and updateLocation
				// refresh TIME; updateLastSeenTimestamp and update do not. Only tags with
				// stationary 0 are considered, so a zoned tag that is still being seen but has not
				// been moved within timeInterval seconds is reported. The int multiplication wraps
				// as in findNonResponsiveTags.
				if ((ct.getStationary() == 0) && tag2Zone.getTagId().equals(ct.getTagId()) && ct.getTime().before(new Timestamp(new Date().getTime() -  (timeInterval * 1000)))) {
					result.add(new CurrentTag(ct));  				
					break;
				}
			}
		}		
		
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceExit(DBCurrentTagWithCacheAndDB.this, method);
		}
		return result;
	}

	/* (non-Javadoc)
	 * @see com.ibm.atlas.dbaccess.DBCurrentTagStrategy#findByBatteryStatus(int)
	 */
	@Override
	public List findByBatteryStatus(int threshold) throws AtlasDBException {

		String method = "findByBatteryStatus";
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceEntry(DBCurrentTagWithCacheAndDB.this, method);
		}
		List result = new ArrayList();
		Map<String, Object> currentTagMap = cacheMgr.getCurrentTagMap();
		Collection currentTags = currentTagMap.values();
		for (Object currentTag : currentTags) {
			CurrentTag ct = (CurrentTag) currentTag;
			// A strict comparison: with threshold 20, a battery of 19 is returned and a battery of
			// 20 is not.
			if (ct.getBattery() < threshold) 
			{ 
				result.add(new CurrentTag(ct));
			}	
		}
		
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceExit(DBCurrentTagWithCacheAndDB.this, method);
		}
		return result;
	}

	/* (non-Javadoc)
	 * @see com.ibm.atlas.dbaccess.DBCurrentTagStrategy#findAllInAlertSate()
	 */
	@Override
	public List findAllInAlertSate() throws AtlasDBException 
	{
		String method = "findAllInAlertSate";
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceEntry(DBCurrentTagWithCacheAndDB.this, method);
		}
		
		List result = new ArrayList();
		Map<String, Object> currentTagMap = cacheMgr.getCurrentTagMap();
		Collection currentTags = currentTagMap.values();
		for (Object currentTag : currentTags) {
			CurrentTag ct = (CurrentTag) currentTag;
			// Only the char 'Y' counts as an alert; 'N', 'y' or any other value is left out.
			if (ct.getAlert() == 'Y')
				result.add(new CurrentTag(ct));
		}
		
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceExit(DBCurrentTagWithCacheAndDB.this, method);
		}
		return result;
	}

	@Override
	public List findByZoneIDAndPreviousRequestTimestamp(int zoneID, Timestamp previousRequestTimestamp) throws AtlasDBException 
	{
		String method = "findByZoneIDAndPreviousRequestTimestamp";
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceEntry(DBCurrentTagWithCacheAndDB.this, method);
		}
		List<CurrentTag> result = new ArrayList<CurrentTag>();

		// Without a previous timestamp, every cached tag that has a relation to zoneID is
		// returned, whenever it was last seen. findByZoneID relies on this branch.
		if( previousRequestTimestamp == null ) {
			CurrentTag ct;
			Map<String, Object> currentTagMap = cacheMgr.getCurrentTagMap();
			Collection<Object> currentTags = currentTagMap.values();
			for (Object currentTag: currentTags) {
				ct = (CurrentTag) currentTag;
				Map<String, Object> tag2ZoneMap = cacheMgr.getTag2ZoneMap();
				Collection<Object> tag2ZoneCollection = tag2ZoneMap.values();
				for (Object tag2Zoneobj: tag2ZoneCollection) {
					TagZoneRel tag2Zone = (TagZoneRel) tag2Zoneobj;
					if (tag2Zone.getTagId().equals(ct.getTagId()) 
							&&  tag2Zone.getZoneId() == zoneID) {
						result.add(new CurrentTag(ct));					
						break;
					}
				}
			}	
		}
		else
		{			
			// With a previous timestamp, a zoned tag is returned if it was seen after that
			// timestamp or has not been seen for more than InactivityDelay seconds, so a poller
			// gets both changed and stale tags. Example with delay 60, previous request 10:00:00
			// and now 10:00:30: a tag seen at 10:00:10 is changed, one seen at 09:58:00 is older
			// than 09:59:30 and so inactive, and one seen at 09:59:45 is left out.
			inactivityDelay=SystemPropertiesManager.getInstance().getSystemProperty("InactivityDelay", 60);
			
			CurrentTag ct;
			Map<String, Object> currentTagMap = cacheMgr.getCurrentTagMap();
			Collection<Object> currentTags = currentTagMap.values();
			for (Object currentTag: currentTags) {
				ct = (CurrentTag) currentTag;
				Map<String, Object> tag2ZoneMap = cacheMgr.getTag2ZoneMap();
				Collection<Object> tag2ZoneCollection = tag2ZoneMap.values();
				for (Object tag2Zoneobj: tag2ZoneCollection) {
					TagZoneRel tag2Zone = (TagZoneRel) tag2Zoneobj;
						if (tag2Zone.getTagId().equals(ct.getTagId())
								&&  tag2Zone.getZoneId() == zoneID && (ct.getCredat().after(previousRequestTimestamp) 
								|| ct.getCredat().before(new Timestamp(new Date().getTime() - inactivityDelay * 1000)))) { 	
							result.add(new CurrentTag(ct));
							break;
						}
				}
			}
		}
		
		// Sort ascending by tag id
		Collections.sort(result, new Comparator<CurrentTag>() {
			@Override
			public int compare(CurrentTag object1, CurrentTag object2) {
				return object1.getTagId().compareTo(object2.getTagId());
			};
		});

		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceExit(DBCurrentTagWithCacheAndDB.this, method);
		}
		return result;
	}	
	/* (non-Javadoc)
	 * @see com.ibm.atlas.dbaccess.DBCurrentTagStrategy#findByZoneIDInAlert(int)
	 */
    @Override
    public List findByZoneIDInAlert(int zoneID) throws AtlasDBException
    {
        String method = "findByZoneIDInAlert";
        if (RuntimeLogger.singleton().isTraceEnabled()) {
            RuntimeLogger.singleton().traceEntry(DBCurrentTagWithCacheAndDB.this, method);
        }
        List<CurrentTag> result = new ArrayList<CurrentTag>();    
        CurrentTag ct;
        Map<String, Object> currentTagMap = cacheMgr.getCurrentTagMap();
        Collection<Object> currentTags = currentTagMap.values();
        for (Object currentTag: currentTags) {
        	ct = (CurrentTag) currentTag;
        	Map<String, Object> tag2ZoneMap = cacheMgr.getTag2ZoneMap();
        	Collection<Object> tag2ZoneCollection = tag2ZoneMap.values();
        	for (Object tag2Zoneobj: tag2ZoneCollection) {
        		TagZoneRel tag2Zone = (TagZoneRel) tag2Zoneobj;
        		if (ct.getAlert() == 'Y' && tag2Zone.getTagId().equals(ct.getTagId()) && 
        				tag2Zone.getZoneId() == zoneID){ 
        			result.add(new CurrentTag(ct));
        			break;
        		}
        	}
        }
                
        if (RuntimeLogger.singleton().isTraceEnabled()) {
            RuntimeLogger.singleton().traceExit(DBCurrentTagWithCacheAndDB.this, method);
        }
        return result;
    }

	/* (non-Javadoc)
	 * @see com.ibm.atlas.dbaccess.DBCurrentTagStrategy#findByZoneID(int)
	 */
	@Override
	public List findByZoneID(int zoneID) throws AtlasDBException 
	{
		String method = "findByZoneID";
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceEntry(DBCurrentTagWithCacheAndDB.this, method);
		}
	    
		// Delegates to the null-timestamp branch, which returns all cached tags of the zone sorted
		// by tag id.
		List result = findByZoneIDAndPreviousRequestTimestamp(zoneID, null);

	    
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceExit(DBCurrentTagWithCacheAndDB.this, method);
		}
		return result;
	}
		
	
	/* (non-Javadoc)
	 * @see com.ibm.atlas.dbaccess.DBCurrentTagStrategy#findByAreaAndClassIdAndPreviousRequestTimestamp(int, int, java.sql.Timestamp)
	 */
	@Override
	public List findByAreaAndClassIdAndPreviousRequestTimestamp(int areaId, int classId, Timestamp previousRequestTimestamp)
		throws AtlasDBException 
	{
		String method = "findByAreaAndClassIdAndPreviousRequestTimestamp";
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceEntry(DBCurrentTagWithCacheAndDB.this, method);
		}
		// Starts from the private zone helper, whose timestamp branch also drops tags without a
		// class. The list is then narrowed to tags whose class id is classId or one of the
		// descendants reported by the asset management bean. If the bean lookup returns null, only
		// classId itself is accepted.
		List result = findByAreaAndPreviousRequestTimestamp2(areaId, previousRequestTimestamp);

		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().trace(DBCurrentTagWithCacheAndDB.this, method, "Filtering for classID: " + classId + ", current tag list: " + result.size());
		}
		
		// remove current tags not belonging to this particular class id or descendants
		List removedTags = new ArrayList();
		
		AssetManagementRemote assetRUC = getAssetManagementRUC();
		List classIds = new ArrayList();
		// classId is autoboxed to Integer so that contains, which compares with equals, can match
		// the Integer class ids on the tags.
		classIds.add(classId);
		if (assetRUC != null) {
			List descendants;
			try {
				descendants = assetRUC.getAssetTypeDescendants(classId);
				if (RuntimeLogger.singleton().isTraceEnabled()) {
					RuntimeLogger.singleton().trace(DBCurrentTagWithCacheAndDB.this, method, "Filtering for descendants of classID: " + classId + ", descendants: " + descendants);
				}
				if (descendants != null) {
					classIds.addAll(descendants);
				}
			} catch (ReusableComponentException e) {
				StackTraceElement[] ste =  e.getStackTrace();
				AtlasDBException exception = new AtlasDBException(AssetManagementRUCUtils.ASSETMGMTRUCBEAN_NOT_FOUND);
				exception.setStackTrace(ste);
				throw exception;
			}
		}
		
		// Tags to drop are collected first and removed in a second pass, so the index loop never
		// walks a list that shrinks under it.
		for (int i = 0; i < result.size(); i++) {
			CurrentTag currentTag = (CurrentTag) result.get(i);
			Integer currentClassId = currentTag.getClassId();
			if (RuntimeLogger.singleton().isTraceEnabled()) {
				RuntimeLogger.singleton().trace(DBCurrentTagWithCacheAndDB.this, method, "Tag id: " + currentTag.getTagId() + ", classId: " + currentTag.getClassId());
			}
			if (!classIds.contains(currentClassId)) {
				removedTags.add(currentTag);
				if (RuntimeLogger.singleton().isTraceEnabled()) {
					RuntimeLogger.singleton().trace(DBCurrentTagWithCacheAndDB.this, method, "Found current Tag not of classId " + classId + ": " + currentTag.getTagId());
				}
		
			}
		}
	
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().trace(DBCurrentTagWithCacheAndDB.this, method, "CurrentTags to remove from the list: " + removedTags.size());
		}
		// remove(Object) drops the first element equal to the collected tag. Each collected tag
		// came from result, so one removal happens per collected entry.
		for (CurrentTag tag : (List<CurrentTag>) removedTags) {
			result.remove(tag);
		}
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().trace(DBCurrentTagWithCacheAndDB.this, method, "return current list: " + result.size());
			RuntimeLogger.singleton().traceExit(DBCurrentTagWithCacheAndDB.this, method);
		}
		
		return result;
	}
	
	
	
	//get the Asset Management RUC bean
	private AssetManagementRemote getAssetManagementRUC() throws AtlasDBException{
		// Either returns the bean from AssetManagementRUCUtils or throws. A
		// ReusableComponentException becomes an AtlasDBException with the same stack trace and the
		// bean-not-found code.
		AssetManagementRemote assetMgmtBean = null;
		try{
			assetMgmtBean = AssetManagementRUCUtils.getAssetManagementRUCBean();
			return assetMgmtBean;
		}
		catch (ReusableComponentException e) {
			StackTraceElement[] ste =  e.getStackTrace();
			AtlasDBException exception = new AtlasDBException(AssetManagementRUCUtils.ASSETMGMTRUCBEAN_NOT_FOUND);
			exception.setStackTrace(ste);
			throw exception;
		}	
	}
	
	/**
	 * The zone filter used by the class-id query. Its null-timestamp branch matches
	 * findByZoneIDAndPreviousRequestTimestamp. Its timestamp branch also requires a non-null class
	 * id before applying the same changed-or-inactive rule. Unlike the public zone query, the
	 * result is not sorted.
	 */
	private List findByAreaAndPreviousRequestTimestamp2(int areaId, Timestamp previousRequestTimestamp) throws AtlasDBException 
	{
		String method = "findByAreaAndPreviousRequestTimestamp2";
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().trace(DBCurrentTagWithCacheAndDB.this, method, "previousRequestTimestamp: " + previousRequestTimestamp);
			RuntimeLogger.singleton().traceEntry(DBCurrentTagWithCacheAndDB.this, method);
		}
		List result = new ArrayList();
	
		
		if( previousRequestTimestamp == null ) {
			
			CurrentTag ct;
			Map<String, Object> currentTagMap = cacheMgr.getCurrentTagMap();
			Collection<Object> currentTags = currentTagMap.values();
			for (Object currentTag: currentTags) {
				ct = (CurrentTag) currentTag;
				Map<String, Object> tag2ZoneMap = cacheMgr.getTag2ZoneMap();
				Collection<Object> tag2ZoneCollection = tag2ZoneMap.values();
				for (Object tag2Zoneobj: tag2ZoneCollection) {
					TagZoneRel tag2Zone = (TagZoneRel) tag2Zoneobj;
						if (tag2Zone.getTagId().equals(ct.getTagId()) 
								&&  tag2Zone.getZoneId() == areaId) {
							result.add(new CurrentTag(ct));
							break;
						}
				}
			}	
		}
		else
		{			
			// The InactivityDelay property is reread on each call with a timestamp and stored in
			// the shared field, as the public zone query does.
			inactivityDelay=SystemPropertiesManager.getInstance().getSystemProperty("InactivityDelay", 60);
			
			CurrentTag ct;
			Map<String, Object> currentTagMap = cacheMgr.getCurrentTagMap();
			Collection<Object> currentTags = currentTagMap.values();
			for (Object currentTag: currentTags) {
				ct = (CurrentTag) currentTag;
				Map<String, Object> tag2ZoneMap = cacheMgr.getTag2ZoneMap();
				Collection<Object> tag2ZoneCollection = tag2ZoneMap.values();
				for (Object tag2Zoneobj: tag2ZoneCollection) {
					TagZoneRel tag2Zone = (TagZoneRel) tag2Zoneobj;
						if (tag2Zone.getTagId().equals(ct.getTagId())
								&&  tag2Zone.getZoneId() == areaId && (ct.getClassId() != null)
								&& (ct.getCredat().after(previousRequestTimestamp) 
								|| ct.getCredat().before(new Timestamp(new Date().getTime() - inactivityDelay * 1000)))) { 	
							result.add(new CurrentTag(ct));
							break;
						}
				}
			}
		}
		
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceExit(DBCurrentTagWithCacheAndDB.this, method);
		}
		return result;
	}

	/* (non-Javadoc)
	 * @see com.ibm.atlas.dbaccess.DBCurrentTagStrategy#findByTItems(java.util.List)
	 */
	@Override
	public List findByTItems(List tItemList) throws AtlasDBException {
		String method = "findByClassIDKeyValues";
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceEntry(DBCurrentTagWithCacheAndDB.this, method);
		}
		
        // Each cached tag is compared with every item's tag id using case-sensitive equals, and is
        // added once even if several items name it. Items with a null tag id never match. The cost
        // grows with cached tags times items.
        List result = new ArrayList();
        Map<String, Object> currentTagMap = cacheMgr.getCurrentTagMap();
        Collection currentTags = currentTagMap.values();
        for (Object currentTag : currentTags) {
        	CurrentTag ct = (CurrentTag) currentTag;
        	for (int idx = 0; idx < tItemList.size(); idx++) {
        		String itemTagID = ((TItem) tItemList.get(idx)).getTagId();
        		if( ct.getTagId().equals(itemTagID) ){
        			result.add(new CurrentTag(ct));
        			break;
        		}
        	}
        }
		
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceExit(DBCurrentTagWithCacheAndDB.this, method);
		}
		return result;
	}
	

	/* (non-Javadoc)
	 * @see com.ibm.atlas.dbaccess.DBCurrentTagStrategy#create(com.ibm.atlas.adminobjects.CurrentTag)
	 */
	@Override
	public void create(CurrentTag creTag) throws AtlasDBException 
	{
		// Inserts the row, queues a history create message, then stores the passed object itself
		// in the cache under its tag id, replacing any earlier entry. The database fills CREDAT
		// and TIME from CURRENT_TIMESTAMP, while the cached object gets the local clock, so the
		// two can differ slightly.
		String method = "create";
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceEntry(DBCurrentTagWithCacheAndDB.this, method);
		}
		
		try
		{
			// The statement lists 26 columns but has 24 placeholders, because CREDAT and TIME are
			// filled by the database. The setter indexes below therefore go from 13 (BAT) straight
			// to 14 (UPDATEINTERVAL).
			prepareStatement("INSERT INTO IBMATLAS.CURRENTTAGS (TAGID, TAGTYPE," +
	    		" ALERT, X_COORD, Y_COORD, Z_COORD, SPEED, YAW, PITCH, ROLL," +
	    		" BUTTONS, SEQUENCENO, BAT, CREDAT, TIME, UPDATEINTERVAL, VGRPID," +
	    		" IGNORECNT, CLASSID, ITEMID, ICONLINK, ICONLABEL, HUBID, STATIONARY, EXTENDED_ATTR, CONTAINER)" +
	    		" VALUES(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, CURRENT_TIMESTAMP, CURRENT_TIMESTAMP," +
	    		" ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
	    
			try {
				preparedStatement.setString(1, creTag.getTagId());
				// Single chars are stored as one-character strings, so type 'S' becomes "S".
				// extractRow reads them back with charAt(0).
				preparedStatement.setString(2, String.valueOf( creTag.getTagType()) );
				preparedStatement.setString(3, String.valueOf( creTag.getAlert()) );
			    preparedStatement.setDouble(4, creTag.getX());
			    preparedStatement.setDouble(5, creTag.getY());
			    preparedStatement.setDouble(6, creTag.getZ());
			    preparedStatement.setDouble(7, creTag.getSpeed());
			    preparedStatement.setDouble(8, creTag.getYaw());
			    preparedStatement.setDouble(9, creTag.getPitch());
			    preparedStatement.setDouble(10, creTag.getRoll());
			    if(creTag.getButtons() == null){
			    	preparedStatement.setNull(11, Types.VARCHAR);
			    }else{
			    	preparedStatement.setString(11, creTag.getButtons());
			    }    
			    	          
			    preparedStatement.setLong(12, creTag.getSequenceNo());
			    preparedStatement.setInt( 13, creTag.getBattery() );
			    preparedStatement.setInt(14, creTag.getUpdateInterval());
		    	preparedStatement.setString(15, creTag.getVGrpID());
		    	preparedStatement.setInt(16, creTag.getIgnoreCnt());
	
		    	// Nullable Integer fields are bound with setNull, so a missing class or item
		    	// becomes SQL NULL rather than 0. extractRow's wasNull checks turn that NULL back
		    	// into a null Integer.
		    	if (creTag.getClassId() == null) {
		    		preparedStatement.setNull(17, Types.INTEGER);
		    	} else {
		    		preparedStatement.setInt(17, creTag.getClassId());
		    	}
		    	if (creTag.getTItemID() == null) {
		    		preparedStatement.setNull(18, Types.INTEGER);
		    	} else {
		    		preparedStatement.setInt(18, creTag.getTItemID());
		    	}
		    	preparedStatement.setString(19, creTag.getIconLink());
		    	preparedStatement.setString(20, creTag.getIconLabel());
		    	preparedStatement.setInt(21, creTag.getHubID());
		    	preparedStatement.setInt(22, creTag.getStationary());
	
		    	if( creTag.getExtendedAttr() == null ){
		    		preparedStatement.setNull(23, Types.VARCHAR);
		    	}
		    	else{
		    		preparedStatement.setString(23, creTag.getExtendedAttr());
		    	}
		    	// The boolean container flag is stored as 1 or 0, and extractRow treats only 1 as
		    	// true.
		    	preparedStatement.setInt(24, creTag.isContainer() ? 1 : 0);
			}
			catch (SQLException sqlEx)
			{
				new SQLExceptionWrapper(sqlEx, className + ",create:"+
					" Setting values on prepared statement failed for table IBMATLAS.CURRENTTAGS ");
			}
		
			// A duplicate-key failure on the insert is only traced, not rethrown. The existing row
			// keeps its values, but the history message is still queued and the cache entry is
			// still replaced by creTag.
			try{
		 	   insertupdatedelete();
			}catch(AtlasDBUniqueException dupkey){
				if (RuntimeLogger.singleton().isTraceEnabled()) {
					RuntimeLogger.singleton().trace(DBCurrentTagWithCacheAndDB.this, method, 
					"ignoring duplicate key exception..");
				}
			}
		}
		catch (AtlasDBException dbEx)
		{
			// Any other database failure rolls back the transaction and is rethrown before the bus
			// or the cache is touched, so the cache keeps its previous state.
			rollbackTransaction();
			throw dbEx;	
		}
		// Each history message carries the tag object and a property naming the action; the queue
		// and bus names are the same for every write method in this class.
		if (logHistory()) {
		    HashMap mProperties = new HashMap();
		    mProperties.put("ibmse", "report/asset/observation/location/tag/history/create");
		    SIBusPublisher.getInstance().queuePublish("ibmsensorevent", "rtal.persistence.bus.q", 
		    	creTag, mProperties);
		}
       
		Map<String, Object> currentTagMap = cacheMgr.getCurrentTagMap();
		creTag.setCredat( new Timestamp(new Date().getTime()) );
		creTag.setTime( new Timestamp(new Date().getTime()) ); 
		currentTagMap.put(creTag.getTagId(), creTag);
		// maxTimeStamp only moves forward here: a null value is replaced, and otherwise it changes
		// only when the new CREDAT is strictly later.
		if (maxTimeStamp == null || creTag.getCredat().after(maxTimeStamp) ) {
			maxTimeStamp = creTag.getCredat();
		}
        
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceExit(DBCurrentTagWithCacheAndDB.this, method);
		}
	}

	/* (non-Javadoc)
	 * @see com.ibm.atlas.dbaccess.DBCurrentTagStrategy#updateLocation(com.ibm.atlas.adminobjects.CurrentTag)
	 */
	@Override
	public void updateLocation(CurrentTag updTag) throws AtlasDBException {
		// Updates only position, motion, buttons, sequence, battery, group, ignore count and hub,
		// and sets both CREDAT and TIME to now. Alert, class, item, icon, stationary and extended
		// attributes are left alone in the row and in the cache. The cached entry is changed field
		// by field in place, not replaced.
		String method = "updateLocation";
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceEntry(DBCurrentTagWithCacheAndDB.this, method);
		}
		
		try
		{
	    	prepareStatement("UPDATE IBMATLAS.CURRENTTAGS SET TAGTYPE = ?, X_COORD = ?," +
	    		" Y_COORD = ?, Z_COORD = ?, SPEED = ?, YAW = ?, PITCH = ?, ROLL = ?," +
	    		" BUTTONS = ?, SEQUENCENO = ?, BAT = ?, CREDAT = CURRENT_TIMESTAMP," +
	    		" TIME = CURRENT_TIMESTAMP, VGRPID = ?, IGNORECNT = ?, HUBID = ?" +
	    		" WHERE TAGID = ?");
			try { 
				preparedStatement.setString(1, String.valueOf(updTag.getTagType()) );
				preparedStatement.setDouble(2, updTag.getX());
			    preparedStatement.setDouble(3, updTag.getY());
			    preparedStatement.setDouble(4, updTag.getZ());
			    preparedStatement.setDouble(5, updTag.getSpeed());
			    preparedStatement.setDouble(6, updTag.getYaw());
			    preparedStatement.setDouble(7, updTag.getPitch());
			    preparedStatement.setDouble(8, updTag.getRoll());
			    if(updTag.getButtons() == null){
			    	preparedStatement.setNull(9, Types.VARCHAR);
			    }else{
			    	preparedStatement.setString(9, updTag.getButtons());
			    }          
			    preparedStatement.setLong(10, updTag.getSequenceNo());
			  	preparedStatement.setInt(11, updTag.getBattery() );
		    	preparedStatement.setString(12, updTag.getVGrpID());
		    	preparedStatement.setInt(13, updTag.getIgnoreCnt());
		    	preparedStatement.setInt(14, updTag.getHubID());
		    	preparedStatement.setString(15, updTag.getTagId() );
				
			}
			catch (SQLException sqlEx)
			{
				new SQLExceptionWrapper(sqlEx, className + ",create:"+
					" Setting values on prepared statement failed for table ");
			}
		
			insertupdatedelete();
		}
		catch (AtlasDBException dbEx)
		{
			rollbackTransaction();
			throw dbEx;	
		}	
		if (logHistory()) {
		    HashMap mProperties = new HashMap();
		    mProperties.put("ibmse", "report/asset/observation/location/tag/history/update");
		    SIBusPublisher.getInstance().queuePublish("ibmsensorevent", "rtal.persistence.bus.q", 
		    	updTag, mProperties);
		}
		
		Map<String, Object> currentTagMap = cacheMgr.getCurrentTagMap();
		// The tag must already be in the cache. For an unknown tag id, get returns null and the
		// first setter throws NullPointerException, after the database update and the history
		// message have already happened.
		CurrentTag currentTag = (CurrentTag)currentTagMap.get(updTag.getTagId());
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
		currentTag.setCredat( new Timestamp(new Date().getTime()) );
		currentTag.setTime( new Timestamp(new Date().getTime()) ); 
		// maxTimeStamp is compared with the CREDAT carried by updTag, not with the fresh time just
		// put on the cached entry.
		if (maxTimeStamp == null || updTag.getCredat().after(maxTimeStamp) ) {
			maxTimeStamp = updTag.getCredat();
		}
		
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceExit(DBCurrentTagWithCacheAndDB.this, method);
		}
	}

	/* (non-Javadoc)
	 * @see com.ibm.atlas.dbaccess.DBCurrentTagStrategy#updateLastSeenTimestamp(com.ibm.atlas.adminobjects.CurrentTag)
	 */
	@Override
	public void updateLastSeenTimestamp(CurrentTag updTag) throws AtlasDBException 
	{
		// Records that a tag was seen without moving. Only CREDAT (set to now) and the sequence
		// number change, in the row and in the cached entry. TIME is left alone, which is how
		// findNonMovingTags tells tags that are seen but still apart from tags that have moved.
		String method = "updateLastSeenTimestamp";
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceEntry(DBCurrentTagWithCacheAndDB.this, method);
		}
		
		try
		{
	    	prepareStatement("UPDATE IBMATLAS.CURRENTTAGS SET CREDAT = CURRENT_TIMESTAMP" +
	    		", SEQUENCENO = ? WHERE TAGID = ?");
			try {
				preparedStatement.setLong(1, updTag.getSequenceNo());
				preparedStatement.setString(2, updTag.getTagId() );
			} catch (SQLException sqlEx) {
				new SQLExceptionWrapper(sqlEx, className + ", updateLastSeenTimestamp: " +
					"Setting values on prepared statement failed for table ");
			}
			insertupdatedelete();
		}
		catch (AtlasDBException dbEx)
		{
			rollbackTransaction();
			throw dbEx;	
		}	
		if (logHistory()) {
		    HashMap mProperties = new HashMap();
		    mProperties.put("ibmse", "report/asset/observation/location/tag/history/update");
		    SIBusPublisher.getInstance().queuePublish("ibmsensorevent", "rtal.persistence.bus.q", 
		    	updTag, mProperties);
		}
		
		Map<String, Object> currentTagMap = cacheMgr.getCurrentTagMap();
		CurrentTag currentTag = (CurrentTag)currentTagMap.get(updTag.getTagId());
		currentTag.setSequenceNo(updTag.getSequenceNo());
		currentTag.setCredat( new Timestamp(new Date().getTime()) );
		if (maxTimeStamp == null || updTag.getCredat().after(maxTimeStamp) ) {
			maxTimeStamp = updTag.getCredat();
		}
		
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceExit(DBCurrentTagWithCacheAndDB.this, method);
		}
	}


	/* (non-Javadoc)
	 * @see com.ibm.atlas.dbaccess.DBCurrentTagStrategy#update(com.ibm.atlas.adminobjects.CurrentTag)
	 */
	@Override
	public void update(CurrentTag updTag) throws AtlasDBException {
		// Rewrites every column except TAGID and TIME from updTag and sets CREDAT to now. TIME
		// keeps the value from the last create or updateLocation. After the database step and the
		// history message, updTag itself replaces the cached entry.
		String method = "update";
		if( RuntimeLogger.singleton().isTraceEnabled()){
			RuntimeLogger.singleton().traceEntry(DBCurrentTagWithCacheAndDB.this, method);	
		}
		
		try {
	    	prepareStatement("UPDATE IBMATLAS.CURRENTTAGS SET TAGTYPE = ?, ALERT = ?," +
	    		" X_COORD = ?, Y_COORD = ?, Z_COORD = ?, SPEED = ?, YAW = ?, PITCH = ?," +
	    		" ROLL = ?, BUTTONS = ?, SEQUENCENO = ?, BAT = ?,  CREDAT = CURRENT_TIMESTAMP," +
	    		" UPDATEINTERVAL = ?, VGRPID = ?, IGNORECNT = ?, CLASSID = ?,ITEMID = ?," +
	    		" ICONLINK = ?, ICONLABEL = ?, HUBID = ?, STATIONARY = ?, EXTENDED_ATTR = ?," +
	    		" CONTAINER = ? WHERE TAGID = ?");
			try {
				preparedStatement.setString(1, String.valueOf(updTag.getTagType()) );
				preparedStatement.setString(2, String.valueOf(updTag.getAlert()) );
				preparedStatement.setDouble(3, updTag.getX());
			    preparedStatement.setDouble(4, updTag.getY());
			    preparedStatement.setDouble(5, updTag.getZ());
			    preparedStatement.setDouble(6, updTag.getSpeed());
			    preparedStatement.setDouble(7, updTag.getYaw());
			    preparedStatement.setDouble(8, updTag.getPitch());
			    preparedStatement.setDouble(9, updTag.getRoll());
			    if( updTag.getButtons() == null){
			    	preparedStatement.setNull(10, Types.VARCHAR);
			    }else{
			    	preparedStatement.setString(10, updTag.getButtons());
			    }        
			    preparedStatement.setLong(11, updTag.getSequenceNo());
			    preparedStatement.setInt(12, updTag.getBattery() );
			    preparedStatement.setInt(13, updTag.getUpdateInterval());
		    	preparedStatement.setString(14, updTag.getVGrpID());
		    	preparedStatement.setInt(15, updTag.getIgnoreCnt());
	
		    	if (updTag.getClassId() == null) {
		    		preparedStatement.setNull(16, Types.INTEGER);
		    	} else {
		    		preparedStatement.setInt(16, updTag.getClassId());
		    	}
		    	if (updTag.getTItemID() == null) {
		    		preparedStatement.setNull(17, Types.INTEGER);
		    	} else {
		    		preparedStatement.setInt(17, updTag.getTItemID());
		    	}
		    	preparedStatement.setString(18, updTag.getIconLink());
		    	preparedStatement.setString(19, updTag.getIconLabel());
		    	preparedStatement.setInt(20, updTag.getHubID());
		    	preparedStatement.setInt(21, updTag.getStationary());
		    	if( updTag.getExtendedAttr() == null ){
		    		preparedStatement.setNull(22, Types.VARCHAR);
		    	}
		    	else{
		    		preparedStatement.setString(22, updTag.getExtendedAttr());
		    	}
		    	preparedStatement.setInt(23, updTag.isContainer() ? 1 : 0);
		    	// The tag id is bound last because it belongs to the WHERE clause after the 23 SET
		    	// placeholders.
		    	preparedStatement.setString(24, updTag.getTagId() );			}
			catch (SQLException sqlEx) {
				new SQLExceptionWrapper(sqlEx, className + ",create:"+
					" Setting values on prepared statement failed for table ");
			}
		
			insertupdatedelete();
		}
		catch (AtlasDBException dbEx) {
			rollbackTransaction();
			throw dbEx;	
		}	
		if (logHistory()) {
		    HashMap mProperties = new HashMap();
		    mProperties.put("ibmse", "report/asset/observation/location/tag/history/update");
		    SIBusPublisher.getInstance().queuePublish("ibmsensorevent", "rtal.persistence.bus.q", 
		    	updTag, mProperties);
		}
		
		Map<String, Object> currentTagMap = cacheMgr.getCurrentTagMap();
		// The cached entry is replaced by the caller's object, not by a copy; like the row, it
		// was seen now.
		updTag.setCredat( new Timestamp(new Date().getTime()) );
		currentTagMap.put(updTag.getTagId(), updTag);
		// As in create, maxTimeStamp only advances, using the CREDAT just set on updTag.
		if (maxTimeStamp == null || updTag.getCredat().after(maxTimeStamp) ) {
			maxTimeStamp = updTag.getCredat();
		}
		
		if( RuntimeLogger.singleton().isTraceEnabled()){
			RuntimeLogger.singleton().traceExit(DBCurrentTagWithCacheAndDB.this, method);	
		}
	}

	/* (non-Javadoc)
	 * @see com.ibm.atlas.dbaccess.DBCurrentTagStrategy#delete(java.lang.String)
	 */
	@Override
	public void delete(String tagID) throws AtlasDBException 
	{
		// The cache lookup decides whether the row is deleted and a history delete message queued.
		// For a tag that is not cached, no SQL runs, but the map removal is still called and
		// leaves the map unchanged.
		String method = "delete";
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceEntry(DBCurrentTagWithCacheAndDB.this, method);
		}
		CurrentTag tag = findByTagId(tagID);
		
		if(tag != null){
			prepareStatement("DELETE FROM IBMATLAS.CURRENTTAGS WHERE TAGID = ?");
			try {
				preparedStatement.setString( 1, tagID );
			} catch (SQLException sqlEx) {
				new SQLExceptionWrapper(sqlEx, className + ",delete:" +
				" Setting values on prepared statement failed for table IBMATLAS.CURRENTTAGS ");
			}
			insertupdatedelete();
			if (logHistory()) {
				HashMap mProperties = new HashMap();
				mProperties.put("ibmse", "report/asset/observation/location/tag/historydelete");
				SIBusPublisher.getInstance().queuePublish("ibmsensorevent", "rtal.persistence.bus.q", tag, mProperties);
			}
		}
		Map<String, Object> currentTagMap = cacheMgr.getCurrentTagMap();
		currentTagMap.remove(tagID);
		
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceExit(DBCurrentTagWithCacheAndDB.this, method);
		}
	}

	/* (non-Javadoc)
	 * @see com.ibm.atlas.dbaccess.DBCurrentTagStrategy#updateAlertFlag(java.lang.String, boolean)
	 */
	@Override
	public void updateAlertFlag(String tagId, boolean alertFlag) throws AtlasDBException 
	{
		// With a tag id, sets that tag's alert to Y or N in the row and in the cached entry. With
		// a null tag id, the statement and the cache loop clear every 'Y' to 'N', so alertFlag
		// does not change the stored value. This overload queues no history message.
		String method = "updateAlertFlag";
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceEntry(DBCurrentTagWithCacheAndDB.this, method);
		}

		String stmnt;
		if (tagId != null) 
			stmnt = "UPDATE IBMATLAS.CURRENTTAGS SET ALERT = ? WHERE TAGID = ?";
		else
			stmnt = "UPDATE IBMATLAS.CURRENTTAGS SET ALERT = 'N' WHERE ALERT='Y'";
		
		//do not prepare the same statement again when the statement is preserved
		if (!preserveStatement || !hasBeenInitialised || !stmnt.equals(preparedAlertStmnt))
		{
			if (preserveStatement)
			{
				// cleared so that prepareStatement really prepares the other SQL
				hasBeenInitialised = false;
				prepareStatement(stmnt);
				hasBeenInitialised = true;
				// Remembering the SQL lets later calls skip preparation while they need the same
				// text. Two calls for single tags in a row prepare once; a following call with a
				// null tag id prepares again and makes the next single-tag call prepare anew.
				preparedAlertStmnt = stmnt;
			}
			else
			{
				prepareStatement(stmnt);							
			}
		}
	
		try {
			preparedStatement.setString(1, (alertFlag) ? "Y" : "N");
			if (tagId != null) 
				preparedStatement.setString(2, tagId);
		} catch (SQLException sqlEx) {
			new SQLExceptionWrapper(sqlEx, className + ",updateAlertFlag:" +
				" Setting values on prepared statement failed for table IBMATLAS.CURRENTTAGS ");
		}
	 	insertupdatedelete();
	 	
	 	// Mirrors the table change in the cache. The null-id path walks every cached tag; the
	 	// single-tag path needs the tag to be cached, or the setter call throws
	 	// NullPointerException.
	 	if (tagId == null) {
			Map<String, Object> currentTagMap = cacheMgr.getCurrentTagMap();

			Collection<Object> currentTags = currentTagMap.values();
			for (Object currentTag: currentTags) {
				CurrentTag ct = (CurrentTag) currentTag;
				if (ct.getAlert() == 'Y') 
					ct.setAlert('N');
			}
			
	 	} else {
			Map<String, Object> currentTagMap = cacheMgr.getCurrentTagMap();
			CurrentTag currentTag = (CurrentTag)currentTagMap.get(tagId);
			currentTag.setAlert((alertFlag) ? 'Y' : 'N');
	 	}
	 	
		
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceExit(DBCurrentTagWithCacheAndDB.this, method);
		}

	}	
	
	@Override
	public void updateAlertFlag(CurrentTag updTag, String alertFlag) throws AtlasDBException 
	{
		// Writes alertFlag to the ALERT column as given and queues a history update. The cached
		// entry takes only the first character, so "Y" sets 'Y'. A null or empty flag leaves the
		// cached alert unchanged, while the column still receives the value; null is bound as SQL
		// NULL.
		String method = "updateAlertFlag";
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceEntry(DBCurrentTagWithCacheAndDB.this, method);
		}
		prepareStatement("UPDATE IBMATLAS.CURRENTTAGS SET ALERT = ? WHERE TAGID = ?");
		
		try{
			preparedStatement.setString(1, alertFlag);
			preparedStatement.setString(2, updTag.getTagId());
		}catch(SQLException sqlExc){
			new SQLExceptionWrapper(sqlExc, "Setting values TagID:"+updTag.getTagId()+
				"; Alert:"+alertFlag+" in prepared statement(UPDATE) failed for table" +
				" IBMATLAS.CURRENTTAGS");
		}
		insertupdatedelete();
		
		if (logHistory()) {
		    HashMap mProperties = new HashMap();
		    mProperties.put("ibmse", "report/asset/observation/location/tag/history/update");
		    SIBusPublisher.getInstance().queuePublish("ibmsensorevent", "rtal.persistence.bus.q", 
		    		updTag, mProperties);
	    }
		
		Map<String, Object> currentTagMap = cacheMgr.getCurrentTagMap();
		CurrentTag currentTag = (CurrentTag)currentTagMap.get(updTag.getTagId());
		if (alertFlag != null && alertFlag.length() > 0) {
			currentTag.setAlert(alertFlag.charAt(0));
		}
		
		if (RuntimeLogger.singleton().isTraceEnabled()) {
		    RuntimeLogger.singleton().traceExit(DBCurrentTagWithCacheAndDB.this, method);
		}
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.atlas.dbaccess.DBCurrentTagStrategy#updateLinkandLabel(com.ibm.atlas.adminobjects.CurrentTag)
	 */
	@Override
	public void updateLinkandLabel(CurrentTag updTag) throws AtlasDBException 
	{
		// Updates only the item id and the icon link and label, in the row and in the cached
		// entry. A null item id is written as SQL NULL. The cached entry must exist for the
		// setters to run.
		String method = "updateLinkandLabel";
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceEntry(DBCurrentTagWithCacheAndDB.this, method);
		}
		prepareStatement("UPDATE IBMATLAS.CURRENTTAGS SET ITEMID = ?, ICONLINK = ?," +
			" ICONLABEL = ? WHERE TAGID = ?");
		try
		{
			if (updTag.getTItemID() == null)
				preparedStatement.setNull(1, Types.INTEGER);
			else
				preparedStatement.setInt(1, updTag.getTItemID());
			preparedStatement.setString(2, updTag.getIconLink());
			preparedStatement.setString(3, updTag.getIconLabel());
			preparedStatement.setString(4, updTag.getTagId());
		}
		catch(SQLException sqlExc)
		{
			new SQLExceptionWrapper(sqlExc, "Setting values TagID:"+updTag.getTagId()+
				"; TItemID:"+updTag.getTItemID()+"; IconLink:"+updTag.getIconLink()+
				"; IconLabel:"+updTag.getIconLabel()+" in prepared statement(UPDATE) failed for table" +
				" IBMATLAS.CURRENTTAGS");
		}
		insertupdatedelete();
		
		if (logHistory()) {
		    HashMap mProperties = new HashMap();
		    mProperties.put("ibmse", "report/asset/observation/location/tag/history/update");
		    SIBusPublisher.getInstance().queuePublish("ibmsensorevent", "rtal.persistence.bus.q", 
		    		updTag, mProperties);
	    }
		
		Map<String, Object> currentTagMap = cacheMgr.getCurrentTagMap();
		CurrentTag currentTag = (CurrentTag)currentTagMap.get(updTag.getTagId());
		currentTag.setTItemID(updTag.getTItemID());
		currentTag.setIconLink(updTag.getIconLink());
		currentTag.setIconLabel(updTag.getIconLabel());
		
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceExit(DBCurrentTagWithCacheAndDB.this, method);
		}
		
	}

	/* (non-Javadoc)
	 * @see com.ibm.atlas.dbaccess.DBCurrentTagStrategy#synchronize(com.ibm.atlas.adminobjects.CurrentTag, com.ibm.atlas.event.base.TItem)
	 */
	@Override
	public void synchronize(CurrentTag tag, TItem tItem) throws AtlasDBException {
		// Attaches a tag to an item, or detaches it when tItem is null, and then writes the whole
		// tag with update. A null tag does nothing. When the item moves to another tag, the old
		// tag is cleared first so that two tags do not both point at the item.
		String method = "synchronize";
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceEntry(DBCurrentTagWithCacheAndDB.this, method);
		}
		if (tag != null) {
			if (tItem != null) {
				// remove the association of the previously annotated tag to its item
				if(!tItem.getTagId().equalsIgnoreCase(tItem.getOldTagID())){
					CurrentTag updTag = findByTagId(tItem.getOldTagID());
					if(updTag != null ){
						updTag.setTItemID(null);
						updTag.setClassId(null);
						updTag.setIconLabel(null); 
						// unknownTag.jpg is the icon for a tag without an item, both here and in
						// the branch for a null item.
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
				if (tItem.getIconLink() != null)
					tag.setIconLink( tItem.getIconLink() );
				// The category of the item's class supplies the stationary flag and the update
				// interval (0 when it has none). Only when the item has no icon of its own does it
				// also supply the icon link and the container flag, so with an item icon the tag's
				// container flag stays as it was. Without a category these fields keep their
				// previous values.
				DBCategory dbCategory = new DBCategory();
					Category category = dbCategory.findByCategoryId(tItem.getClassId());
					if (category != null) {
						if (tItem.getIconLink() == null){
							tag.setIconLink(category.getIconLink());
							// Set the container flag from the category
							tag.setContainer(category.isContainer());							
						}
						tag.setStationary(category.isStationary() ? 1 : 0);
						tag.setUpdateInterval(
							category.getUpdateInterval() != null
							? category.getUpdateInterval().intValue()
							: 0);
					}
					
				} else {
					// A null item resets the association as the old-tag branch does, but keeps
					// extended attributes, which that branch clears. Neither branch changes the
					// container flag.
					tag.setTItemID(null);
					tag.setClassId(null);
					tag.setIconLabel(null);
					tag.setIconLink("unknownTag.jpg");
					tag.setStationary(0);
					tag.setUpdateInterval(0);
				}
				// update both writes the row and stores this tag object in the cache, replacing
				// the previous entry.
				update(tag);
		}
		
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceExit(DBCurrentTagWithCacheAndDB.this, method);
		}
	}

	/* (non-Javadoc)
	 * @see com.ibm.atlas.dbaccess.DBCurrentTagStrategy#findByTagId(java.sql.Timestamp, java.lang.String)
	 */
	@Override
	public CurrentTag findByTagId(Timestamp timeStamp, String tagId) throws AtlasDBException 
	{
		// Reads the history table, not the cache. It picks the row for tagId with the largest
		// CREDAT at or before timeStamp, which is the tag's state as of that moment. If several
		// rows share that CREDAT, the first one read is returned; no row gives null. extractRow
		// also raises maxTimeStamp for these history rows.
		String method = "findByTagId";
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceEntry(DBCurrentTagWithCacheAndDB.this, method);
		}
		prepareStatement("SELECT TAGID, TAGTYPE, ALERT, X_COORD, Y_COORD, Z_COORD, SPEED," +
			" YAW, PITCH, ROLL, BUTTONS, SEQUENCENO, BAT, CREDAT, TIME, UPDATEINTERVAL," +
			" VGRPID, IGNORECNT, CLASSID, ITEMID, ICONLINK, ICONLABEL, HUBID, STATIONARY, EXTENDED_ATTR, CONTAINER FROM HIST.CURRENTTAGS C1" +
			" WHERE C1.TAGID = ? AND C1.CREDAT = (SELECT MAX(CREDAT) FROM HIST.CURRENTTAGS" +
			" C2 WHERE C2.TAGID = C1.TAGID AND C2.CREDAT <= ?)");
		try {
			preparedStatement.setString(1, tagId);
			preparedStatement.setTimestamp(2, timeStamp);
		} catch (SQLException sqlEx) {
			new SQLExceptionWrapper(sqlEx, className + ",findByTagId:" +
					" Setting values on prepared statement failed for table HIST.CURRENTTAGS ");
		}
	    read();
		extractResult();
		switch (list.size()) {
			case 0:
				if (RuntimeLogger.singleton().isTraceEnabled()) {
					RuntimeLogger.singleton().traceExit(DBCurrentTagWithCacheAndDB.this, method);
				}
				return null;
			default:
				if (RuntimeLogger.singleton().isTraceEnabled()) {
					RuntimeLogger.singleton().traceExit(DBCurrentTagWithCacheAndDB.this, method);
				}
				return (CurrentTag) list.get(0);
		}
	}

	/* (non-Javadoc)
	 * @see com.ibm.atlas.dbaccess.DBCurrentTagStrategy#updateExtendedAttributes(com.ibm.atlas.adminobjects.CurrentTag)
	 */
	@Override
	public void updateExtendedAttributes(CurrentTag updTag) throws AtlasDBException {
		// The row update matches on ITEMID, so every row linked to the item changes, while the
		// cache update only touches the entry keyed by updTag's tag id. updTag must have a
		// non-null item id, because intValue is called on it, and its tag must be cached.
		String method = "updateExtendedAttributes";
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceEntry(DBCurrentTagWithCacheAndDB.this, method);
		}
		prepareStatement("UPDATE IBMATLAS.CURRENTTAGS SET ICONLINK = ?, STATIONARY=?,"+
			" UPDATEINTERVAL=?, EXTENDED_ATTR = ?, CONTAINER = ? WHERE ITEMID = ?");
		try
		{
			preparedStatement.setString(1, updTag.getIconLink());
			preparedStatement.setInt(2, updTag.getStationary());
			preparedStatement.setInt(3, updTag.getUpdateInterval());
			preparedStatement.setString(4, updTag.getExtendedAttr());
			preparedStatement.setInt(5, updTag.isContainer() ? 1 : 0);
			preparedStatement.setInt(6, updTag.getTItemID().intValue());
		}
		catch(SQLException sqlExc)
		{
			new SQLExceptionWrapper(sqlExc, "Setting values '"+ updTag.toString()+
			"' in prepared statement(UPDATE) failed for table IBMATLAS.CURRENTTAGS");
		}
		insertupdatedelete();
		if (logHistory()) {
		    HashMap mProperties = new HashMap();
		    mProperties.put("ibmse", "report/asset/observation/location/tag/history/update");
		    SIBusPublisher.getInstance().queuePublish("ibmsensorevent", 
			    	"rtal.persistence.bus.q", updTag, mProperties);
	    }
		Map<String, Object> currentTagMap = cacheMgr.getCurrentTagMap();
		CurrentTag currentTag = (CurrentTag)currentTagMap.get(updTag.getTagId());
		currentTag.setIconLink(updTag.getIconLink());
		currentTag.setStationary(updTag.getStationary());
		currentTag.setUpdateInterval(updTag.getUpdateInterval());
		currentTag.setExtendedAttr(updTag.getExtendedAttr());
		currentTag.setContainer(updTag.isContainer());
		currentTag.setTItemID(updTag.getTItemID());
		
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceExit(DBCurrentTagWithCacheAndDB.this, method);
		}		
		
	}

	/* (non-Javadoc)
	 * @see com.ibm.atlas.dbaccess.DBCurrentTagStrategy#getSQLStatement(java.util.List)
	 */
	@Override
	public String getSQLStatement(List tagSearchCriterias) {
		// Turns XML search criteria into a WHERE fragment. Each criterion element gets its own
		// parentheses, and criteria are joined with OR. Inside a criterion, the recognised
		// children are joined by the criterion's link attribute. Example: one criterion with link
		// OR, Tag ID a'b and Alert true gives " ( ( UPPER(TAGID)=UPPER('a''b') OR ALERT='Y'))". A
		// null or empty list returns null.
		String method = "getSQLStatement";
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceEntry( DBCurrentTagWithCacheAndDB.this, method );
		}			
		
		String sqlStatement = null;
		String link = null;
		int idxChildren, idxTag;
		
		if (tagSearchCriterias != null && tagSearchCriterias.size() > 0) {
			int listSize = tagSearchCriterias.size();
			sqlStatement = " ("; // Outer bracket
			for (idxTag = 0; idxTag < listSize; idxTag++) {
				sqlStatement += " (";			// Search criteria bracket
				Element tagNode = (Element)tagSearchCriterias.get(idxTag);
				link = sqlConjunction(tagNode.getAttributeValue("link"));
				List allChildren = tagNode.getChildren();
				if (allChildren != null && allChildren.size() > 0) {
					int childrenListSize = allChildren.size();
					boolean firstItem = true;
					for (idxChildren = 0; idxChildren < childrenListSize; idxChildren++) {
						// Children are recognised by their name attribute, matched
						// case-sensitively against fixed display names; children with other names
						// add nothing. firstItem keeps a link word out of the front of a
						// criterion.
						Element tagPropNode = (Element)allChildren.get(idxChildren);
						// Human readable name should be compared
						if (tagPropNode.getAttributeValue("name").equals("Tag ID")) {
							if(!firstItem) {
								sqlStatement += " " + link;
							}
							sqlStatement += " UPPER(TAGID)=UPPER('" + escapeSqlLiteral(tagPropNode.getAttributeValue("value")) + "')";
							firstItem = false;
						}
						if (tagPropNode.getAttributeValue("name").equals("Alert")) {
								// The value both adds no condition. The value true, in any case,
								// gives ALERT='Y', and any other value gives ALERT='N'.
								if (!tagPropNode.getAttributeValue("value").equalsIgnoreCase("both")) {
									if(!firstItem) {
										sqlStatement += " " + link;
									}
									if( tagPropNode.getAttributeValue("value").equalsIgnoreCase("true") ) {
										sqlStatement += " ALERT='Y'";
									} else {
										sqlStatement += " ALERT='N'";
									}
									firstItem = false;
								}
						}
						if (tagPropNode.getAttributeValue("name").equals("Battery")) {
							if(!firstItem) {
								sqlStatement += " " + link;
							}
							// The value is parsed as an int and written as a bare number, so " 20
							// " becomes BAT=20. Non-numeric text throws NumberFormatException out
							// of this method.
							sqlStatement += " BAT="+Integer.parseInt(tagPropNode.getAttributeValue("value").trim());
							firstItem = false;
						}		
						if (tagPropNode.getAttributeValue("name").equals("Iconlabel")) {
							if(!firstItem) {
								sqlStatement += " " + link;
							}
							sqlStatement += " UPPER(ICONLABEL)=UPPER('" + escapeSqlLiteral(tagPropNode.getAttributeValue("value")) + "')";
							firstItem = false;
						}
						// The area names None and All, in any case, add no condition. Any other
						// name becomes a subquery on the tag-to-area view.
						if (tagPropNode.getAttributeValue("name").equals("Area Name")) 
							if (!tagPropNode.getAttributeValue("value").equalsIgnoreCase("None") &&
								!tagPropNode.getAttributeValue("value").equalsIgnoreCase("All")){
								if(!firstItem) {
									sqlStatement += " " + link;
								}
								sqlStatement += " TAGID IN"+
								" (SELECT TAGID FROM IBMATLAS.VIEW_TAG2AREA WHERE"+
								" UPPER(AREANAME) = " +	"UPPER('" + escapeSqlLiteral(tagPropNode.getAttributeValue("value")) + "'))";
								firstItem = false;
							}
					}
				}
				// Closes this criterion's parentheses and adds OR before the next one; the last
				// criterion closes without OR.
				if (idxTag + 1 < listSize) {
					sqlStatement += ") OR";
				} else {
					sqlStatement += ")";
				}
			}
			sqlStatement += ")";	// Outer bracket
			// Only a single criterion with no recognised children produces exactly " ( ())", which
			// is turned into null so callers know there is no filter. Two such criteria produce "
			// ( () OR ())" and are returned unchanged.
			if(sqlStatement.equalsIgnoreCase(" ( ())")) {
				sqlStatement = null;
			}
		}
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceExit( DBCurrentTagWithCacheAndDB.this, method );
			RuntimeLogger.singleton().trace(this, method, "Generated SQLStatement="+sqlStatement+";");
		}
		return sqlStatement;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.atlas.dbaccess.DBCurrentTagStrategy#findHistoricalTags(java.util.List, java.lang.String, java.lang.String)
	 */
	@Override
	public List findHistoricalTags( List tagSearchCriteria ,String timestamp,
		String consistantRecordsOnly) throws AtlasDBException {
		
		// Finds each tag's last state before timestamp in the history table, filtered by XML
		// criteria built with the same rules as getSQLStatement except for area names. It returns
		// the inherited list that extractRow fills.
		String method = "findHistoricalTags";
		if ( RuntimeLogger.singleton().isTraceEnabled()){
			RuntimeLogger.singleton().traceEntry(DBCurrentTagWithCacheAndDB.this, method);
		}
		// get the SQL Statement from xml nodes.
		String sqlStatement = null;
		String link = null;
		int idxChildren, idxTag;
		List areanameList = new ArrayList();
		if (tagSearchCriteria != null && tagSearchCriteria.size() > 0) {
			int listSize = tagSearchCriteria.size();
			sqlStatement = " ("; // Outer bracket
			for (idxTag = 0; idxTag < listSize; idxTag++) {
				sqlStatement += " (";			// Search criteria bracket
				// The area list is per criterion, so it is cleared before each criterion element
				// is read.
				areanameList.clear();
				Element tagNode = (Element)tagSearchCriteria.get(idxTag);
				link = sqlConjunction(tagNode.getAttributeValue("link"));
				List allChildren = tagNode.getChildren();
				if (allChildren != null && allChildren.size() > 0) {
					int childrenListSize = allChildren.size();
					boolean firstItem = true;
					for (idxChildren = 0; idxChildren < childrenListSize; idxChildren++) {
						Element tagPropNode = (Element)allChildren.get(idxChildren);
						// Human readable name should be compared
						if (tagPropNode.getAttributeValue("name").equals("Tag ID")) {
							if(!firstItem) {
								sqlStatement += " " + link;
							}
							sqlStatement += " UPPER(TAGID)=UPPER('" + escapeSqlLiteral(tagPropNode.getAttributeValue("value")) + "')";
							firstItem = false;
						}
						if (tagPropNode.getAttributeValue("name").equals("Alert")) {
								if (!tagPropNode.getAttributeValue("value").equalsIgnoreCase("both")) {
									if(!firstItem) {
										sqlStatement += " " + link;
									}
									if( tagPropNode.getAttributeValue("value").equalsIgnoreCase("true") ) {
										sqlStatement += " ALERT='Y'";
									} else {
										sqlStatement += " ALERT='N'";
									}
									firstItem = false;
								}
						}
						if (tagPropNode.getAttributeValue("name").equals("Battery")) {
							if(!firstItem) {
								sqlStatement += " " + link;
							}
							sqlStatement += " BAT="+Integer.parseInt(tagPropNode.getAttributeValue("value").trim());
							firstItem = false;
						}		
						if (tagPropNode.getAttributeValue("name").equals("Iconlabel")) {
							if(!firstItem) {
								sqlStatement += " " + link;
							}
							sqlStatement += " UPPER(ICONLABEL)=UPPER('" + escapeSqlLiteral(tagPropNode.getAttributeValue("value")) + "')";
							firstItem = false;
						}
						// Area names are collected rather than written at once, so one IN list can
						// cover them all. Unlike getSQLStatement, None and All are not skipped
						// here.
						if (tagPropNode.getAttributeValue("name").equals("Area Name")) {
								areanameList.add( tagPropNode.getAttributeValue("value") );
						}			
					}
					// The IN list goes after the other conditions, joined by the link and wrapped
					// in parentheses when conditions come before it. Example: areas A and B after
					// a Tag ID test with link AND give " AND ( TAGID IN (SELECT TAGID FROM
					// SESSION.TEMP_TAG_DATA WHERE UPPER(AREANAME) IN (UPPER('A'),UPPER('B'))))".
					if( areanameList.size() > 0 ){
						boolean setBracket = false;
						if( !firstItem ){
							sqlStatement += " "+link+" (";
							setBracket = true;
						}
						sqlStatement += " TAGID IN (SELECT TAGID FROM SESSION.TEMP_TAG_DATA"+
							" WHERE UPPER(AREANAME) IN (";
						int areaListSize = areanameList.size(); 
						for(int idx = 0 ; idx < areaListSize ; idx++ ){
							sqlStatement += "UPPER('"+escapeSqlLiteral((String) areanameList.get(idx))+"')";
							if( idx + 1 < areaListSize){
								sqlStatement += ",";
							}
						}
						sqlStatement += "))";
						if( setBracket ){
							sqlStatement += ")";
						}
					}
				}
				if (idxTag + 1 < listSize) {
					sqlStatement += ") OR";
				} else {
					sqlStatement += ")";
				}
			}
			sqlStatement += ")";	// Outer bracket
		}
		String sql4Currenttags = null;
		// With no criteria, or with the single-empty-criterion text, no extra filter is added. The
		// inner query keeps rows whose CREDAT equals the latest CREDAT before timestamp of some
		// tag, and rows with CRUD 'D' are then dropped. timestamp is inserted as a quoted literal,
		// so it must be in a format the database accepts for comparing with CREDAT.
		if(sqlStatement == null || sqlStatement.equals(" ( ())")){
			sql4Currenttags = "SELECT * FROM " +
			"(SELECT * FROM HIST.CURRENTTAGS" +
				" WHERE CREDAT IN (SELECT  MAX(CREDAT) FROM HIST.CURRENTTAGS" +
				" WHERE CREDAT < " +"'"+escapeSqlLiteral(timestamp)+"' GROUP BY TAGID))" +
			" AS temptable WHERE CRUD <> 'D'" ;
		}
		else
		{
			// The criteria text is appended after AND. It is built from escaped literals and
			// parsed integers, and the resulting SQL is prepared without bound parameters.
			sql4Currenttags = "SELECT * FROM " +
			"(SELECT * FROM HIST.CURRENTTAGS" +
				" WHERE CREDAT IN (SELECT  MAX(CREDAT) FROM HIST.CURRENTTAGS" +
				" WHERE CREDAT < " +"'"+escapeSqlLiteral(timestamp)+"' GROUP BY TAGID))" +
			" AS temptable WHERE CRUD <> 'D' AND "+sqlStatement ;
		}
		if(RuntimeLogger.singleton().isTraceEnabled()){
			RuntimeLogger.singleton().trace(DBCurrentTagWithCacheAndDB.this,
			 method, "Execute HistSearch: Stmt:"+sql4Currenttags+";");
		}
		// Subquery references such as SESSION.TEMP_TAG_DATA are resolved by the database when the
		// statement is prepared and read.
		prepareStatement( sql4Currenttags );
		read();
		extractResult();
		if ( RuntimeLogger.singleton().isTraceEnabled()){
			RuntimeLogger.singleton().traceExit(DBCurrentTagWithCacheAndDB.this, method);
		}
		return list;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.atlas.dbaccess.DBObject#extractRow(java.sql.ResultSet)
	 */
	@Override
	public void extractRow(ResultSet rs) throws SQLException 
	{
		// Turns one result row into a CurrentTag and appends it to the inherited list that the
		// query methods return. Every query here selects the full column list or SELECT *, so the
		// default branch finds each column it reads by name.
		String method = "extractRow";
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceEntry(DBCurrentTagWithCacheAndDB.this, method);
		}
	    	CurrentTag tag = new CurrentTag();
	    	tag.setTagId(rs.getString( "TAGID" ));
	    	// Only the default select reads columns beyond TAGID; it is the only value whichTags
	    	// takes in this class.
	    	if (whichTags == CURRENTTAGS_DEFAULT_SELECT) {
		    	tag.setTagType(rs.getString( "TAGTYPE" ).charAt(0));
		    	tag.setBattery(rs.getInt( "BAT" ));
		    	tag.setCredat(rs.getTimestamp( "CREDAT" ));
		    	tag.setTime(rs.getTimestamp( "TIME" ));
		    	
	    		// Every row read, including history rows, can raise maxTimeStamp, so a history
	    		// lookup can move it past the newest current row.
	    		if (maxTimeStamp == null || tag.getCredat().after(maxTimeStamp)) {
					maxTimeStamp = tag.getCredat();
				}
		    	
		    	tag.setX(rs.getDouble( "X_COORD" ));
		    	tag.setY(rs.getDouble( "Y_COORD" ));
		    	tag.setZ(rs.getDouble( "Z_COORD" ));
		    	tag.setSpeed(rs.getDouble( "SPEED" ));
		    	// getDouble already returns 0 for SQL NULL; each wasNull check makes that zero
		    	// explicit for speed and the three orientation angles.
		    	if(rs.wasNull()){
		    		tag.setSpeed(0);
		    	}
		    	tag.setYaw(rs.getDouble( "YAW" ));
		    	if(rs.wasNull()){
		    		tag.setYaw(0);
		    	}
		    	tag.setPitch(rs.getDouble( "PITCH" ));
		    	if(rs.wasNull()){
		    		tag.setPitch(0);
		    	}
		    	tag.setRoll(rs.getDouble( "ROLL" ));
		    	if(rs.wasNull()){
		    		tag.setRoll(0);
		    	}
		    	tag.setUpdateInterval(rs.getInt( "UPDATEINTERVAL" ));
		    	tag.setIgnoreCnt(rs.getInt( "IGNORECNT" ));
		    	tag.setVGrpID(rs.getString( "VGRPID" ));
	
		    	// CLASSID and ITEMID become null, not 0, when the column is NULL. The cache
		    	// filters that test getClassId() != null therefore treat such tags as
		    	// unclassified.
		    	int tempID = resultSet.getInt("CLASSID");
		    	if(resultSet.wasNull()){
		    		tag.setClassId(null);
		    	}else{
		    		tag.setClassId(tempID);
		    	}
		    	tempID = rs.getInt("ITEMID");
		    	if(resultSet.wasNull()){
		    		tag.setTItemID(null);
		    	}else{
		    		tag.setTItemID(new Integer(tempID));
		    	}
	
		    	// A NULL alert column is read as 'N', so extractRow never calls charAt on null.
		    	String isInAlert = rs.getString("ALERT");
		    	if(resultSet.wasNull()){
		    		tag.setAlert('N');
		    	}else{
		    		tag.setAlert(isInAlert.charAt(0));
		    	}
		    	
		    	tag.setButtons( rs.getString( "BUTTONS" ) );
		    	tag.setIconLink( rs.getString( "ICONLINK" ) );
		    	tag.setIconLabel( rs.getString( "ICONLABEL" ) );
		    	tag.setHubID(rs.getInt("HUBID"));
		    	tag.setStationary(resultSet.getInt("STATIONARY"));
		    	tag.setExtendedAttr(rs.getString("EXTENDED_ATTR"));
		    	// NULL and every value other than 1 give false; only 1 marks a container, matching
		    	// the 1 or 0 that create and update write.
		    	int isContainer = rs.getInt("CONTAINER");
		    	if ( rs.wasNull() ) {
		    		tag.setContainer(false);
		    	} else {
		    		tag.setContainer(isContainer == 1);
		    	}  	
		    	tag.setSequenceNo(rs.getLong("SEQUENCENO") );   
	    	}
		    tag.clearFlagVars();
		    list.add(tag);
		    if ( RuntimeLogger.singleton().isTraceEnabled()) {
				RuntimeLogger.singleton().traceExit(DBCurrentTagWithCacheAndDB.this, method);
		    }
	}

	/* (non-Javadoc)
	 * @see com.ibm.atlas.dbaccess.DBCurrentTagStrategy#getMaxTimeStamp()
	 */
	@Override
	public Timestamp getMaxTimeStamp() {
		return maxTimeStamp;
	}

	/* (non-Javadoc)
	 * @see com.ibm.atlas.dbaccess.DBCurrentTagStrategy#setMaxTimeStamp(java.sql.Timestamp)
	 */
	@Override
	public void setMaxTimeStamp(Timestamp maxTimeStamp) {
		// Passing null makes the next read or write set the value afresh, since every update step
		// treats null as older than any time.
		this.maxTimeStamp = maxTimeStamp;
	}

	/**
	 * Lists tags on hubId that have no class id and were seen within the last
	 * missingReadsTolerance seconds, sorted by tag id. When deviceID is given, the tag's VGrpID
	 * must also equal it. Example: tolerance 30 keeps tags whose CREDAT is after now minus 30000
	 * ms. The int product wraps for tolerances above 2147483.
	 */
	@Override
	public List findTags4RegUnit(int hubId, String deviceID, int missingReadsTolerance)
			throws AtlasDBException {
		List result = new ArrayList();
		if (deviceID != null) {
			Map<String, Object> currentTagMap = cacheMgr.getCurrentTagMap();
			Collection currentTags = currentTagMap.values();
			for (Object currentTag : currentTags) {
				CurrentTag ct = (CurrentTag) currentTag;
				if ( (ct.getHubID() == hubId) && 
						(ct.getVGrpID().equals(deviceID) && (ct.getClassId() == null) &&  
							(ct.getCredat().after(new Timestamp(new Date().getTime() - (missingReadsTolerance * 1000 )))) ) )
					result.add(new CurrentTag(ct));
			}
		} else {					
			Map<String, Object> currentTagMap = cacheMgr.getCurrentTagMap();
			Collection currentTags = currentTagMap.values();
			for (Object currentTag : currentTags) {
				CurrentTag ct = (CurrentTag) currentTag;
				if ((ct.getHubID() == hubId) && 
						(ct.getClassId() == null) && (ct.getCredat().after(new Timestamp(new Date().getTime() - (missingReadsTolerance * 1000 ))))) 
					result.add(new CurrentTag(ct));
			}
		}
		// Sort ascending by tag id
		Collections.sort(result, new Comparator<CurrentTag>() {
			@Override
			public int compare(CurrentTag object1, CurrentTag object2) 
			{ 
				return object1.getTagId().compareTo(object2.getTagId()); 
			} 
		} );
		return result;
	}

	@Override
	public List getTagHistory(String tagID, String label, int areaID, Timestamp startTime, Timestamp endTime)
			throws AtlasDBException {
		return list;
	}
	
}
