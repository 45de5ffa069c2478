package com.ibm.atlas.dbaccess;

import com.ibm.atlas.adminobjects.CurrentTag;
import com.ibm.atlas.constant.Global;
import com.ibm.atlas.event.base.TItem;
import com.ibm.atlas.exception.dataaccess.AtlasDBException;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.List;

/**
 * Facade over the current-tag table that picks one storage strategy when it is built and forwards
 * every call to it unchanged, so callers never depend on whether the data comes from the cache,
 * the database or both.
 */
public class DBCurrentTag extends DBObject 
{
 static final String cpr = "Licensed Materials - Property of Acme Systems\r\n\r\n" +
       "(C) Copyright Acme Systems 2005, 2007 All Rights Reserved.\r\n\r\n" +
       "US Government Users Restricted Rights - Use, duplication or\r\n" +
       "disclosure restricted by GSA ADP Schedule Contract with\r\n" +
       "Acme Systems\r\n";
	
	/**
	 * Fixed for the life of this object; changing the Global cache or write-to-DB settings
	 * afterwards does not switch an existing instance to another strategy.
	 */
	private DBCurrentTagStrategy strategy;

	public DBCurrentTag(boolean preserveConnection) throws AtlasDBException {

		// Order matters: the cache-and-DB test must come first, because the plain cache test is
		// also true whenever both settings are on. With neither setting on, the database-only
		// strategy is used.
		if (Global.useCache() && Global.writeToDB())
			strategy = new DBCurrentTagWithCacheAndDB(preserveConnection);
		else if (Global.useCache())
			strategy = new DBCurrentTagWithCache(preserveConnection);
		else
			strategy = new DBCurrentTagWithDB(preserveConnection);
	}

	/**
	 * Same strategy choice as the constructor above, but without the connection flag and
	 * without declaring AtlasDBException.
	 */
	public DBCurrentTag() {

		if (Global.useCache() && Global.writeToDB())
			strategy = new DBCurrentTagWithCacheAndDB();
		else if (Global.useCache())
			strategy = new DBCurrentTagWithCache();
		else
			strategy = new DBCurrentTagWithDB();
	}

	/**
	 * Same strategy choice, but the strategy is given the caller's connection, so its work can
	 * share that connection's transaction.
	 */
	public DBCurrentTag(Connection aConnection) {

		if (Global.useCache() && Global.writeToDB())
			strategy = new DBCurrentTagWithCacheAndDB(aConnection);
		else if (Global.useCache())
			strategy = new DBCurrentTagWithCache(aConnection);
		else
			strategy = new DBCurrentTagWithDB(aConnection);
	}

	/**
	 * Separate from findAll so a caller can ask for database rows explicitly; which source each
	 * call reads is decided by the strategy.
	 */
	public List findAllDB() throws AtlasDBException {
		
		return strategy.findAllDB();
	}

	public List findAll() throws AtlasDBException {
		
		return strategy.findAll();
	}

	public List findAllDevices() throws AtlasDBException {
		
		return strategy.findAllDevices();
	}

	public List findByAreaAndTagId(int areaID, String tagID) throws AtlasDBException {
		
		return strategy.findByAreaAndTagId(areaID, tagID);
	}

	public CurrentTag findByTagId(String tagId) throws AtlasDBException {
		
		return strategy.findByTagId(tagId);
	}

	/**
	 * Coordinates and radius are passed through unchanged; the units and the shape of the
	 * perimeter test belong to the strategy.
	 */
	public List findAllWithinPerimeter(
		double baseXCoord,
		double baseYCoord,
		double baseZCoord,
		double radius)
		throws AtlasDBException {
		
		return strategy.findAllWithinPerimeter(
			baseXCoord,
			baseYCoord,
			baseZCoord,
			radius);

	}
	
	public List findAllClassMembersWithinPerimeter(
		int classID,
		double baseXCoord,
		double baseYCoord,
		double baseZCoord,
		double radius)
		throws AtlasDBException {
		
		return strategy.findAllClassMembersWithinPerimeter(
			classID,
			baseXCoord,
			baseYCoord,
			baseZCoord,
			radius);

	}
    
	
	public CurrentTag findByTItemId(int tItemId) throws AtlasDBException {

		return strategy.findByTItemId(tItemId);
   
    }
	
	/**
	 * Forwarded as is; whether a row lock is taken depends on the strategy.
	 */
	public CurrentTag selectForUpdateByTagId(String tagId)
		throws AtlasDBException {
		
		return strategy.selectForUpdateByTagId(tagId);
	}

	public List findByClassId(int classId) throws AtlasDBException {
		
		return strategy.findByClassId(classId);
	}

	/**
	 * timeInterval is passed through without checks; its unit and the meaning of "non-responsive"
	 * are defined by the strategy.
	 */
	public List findNonResponsiveTags(int timeInterval) throws AtlasDBException {
		
		return strategy.findNonResponsiveTags(timeInterval);
	}
	public List findNonMovingTags(int timeInterval) throws AtlasDBException {
		
		return strategy.findNonMovingTags(timeInterval);
	}

	public List findByBatteryStatus(int threshold) throws AtlasDBException {
		
		return strategy.findByBatteryStatus(threshold);
	}
    
    public List findAllInAlertSate() throws AtlasDBException {

		return strategy.findAllInAlertSate();
	}

	public List findByZoneIDAndPreviousRequestTimestamp(int zoneID, Timestamp previousRequestTimestamp) throws AtlasDBException {

		return strategy.findByZoneIDAndPreviousRequestTimestamp(zoneID, previousRequestTimestamp);
	}

	public List findByZoneIDInAlert(int zoneID) throws AtlasDBException {

		return strategy.findByZoneIDInAlert(zoneID);
	}

	public List findByZoneID(int zoneID) throws AtlasDBException {

		return strategy.findByZoneID(zoneID);
	}

	public List findByAreaAndClassIdAndPreviousRequestTimestamp(int areaId, int classId, Timestamp previousRequestTimestamp) throws AtlasDBException {

		return strategy.findByAreaAndClassIdAndPreviousRequestTimestamp(areaId, classId, previousRequestTimestamp);
	}
	
	public List findByTItems(List tItemList) throws AtlasDBException {
   	
		return strategy.findByTItems(tItemList);
	}
	
	
	/*
	* insert a new row
	* 
	*  results:
	*
	* - throw an exception, if a db error occurs
	*/
	public void create(CurrentTag creTag) throws AtlasDBException {
		
		strategy.create(creTag);
	}
	
	/*
	 * Updates the location of a current tag
	 *
	 * results:
	 *
	 * - throw an exception, if a db error occurs
	 */
	public void updateLocation(CurrentTag updTag) throws AtlasDBException {
        	
		
		strategy.updateLocation(updTag);
	}
	
	/*
	 * Updates the lastSeenTimestamp of a current tag
	 *
	 * results:
	 *
	 * - throw an exception, if a db error occurs
	 */
	public void updateLastSeenTimestamp(CurrentTag updTag) throws AtlasDBException { 
        	
		strategy.updateLastSeenTimestamp(updTag);
	}
	
	/*
	 * Updates a current tag
	 *
	 * results:
	 *
	 * - throw an exception, if a db error occurs
	 */
	public void update(CurrentTag updTag) throws AtlasDBException {

		
		strategy.update(updTag);
    }
	
	/*
	* delete a row
	* 
	*  results:
	*
	* - throw an exception, if a db error occurs
	*/
	public void delete(String tagID) throws AtlasDBException {
	
		
		strategy.delete(tagID);
	} 

    /*
     * Updates the AlertFlag of a current tag
     *
     * results:
     *
     * - throw an exception, if a db error occurs
     */
    public void updateAlertFlag(String tagId, boolean alertFlag)
    	throws AtlasDBException { 
        	
		
		strategy.updateAlertFlag(tagId, alertFlag);
    }
    
    /*
     * Updates the AlertFlag of a current tag
     *
     * results:
     *
     * - throw an exception, if a db error occurs
     */
    public void updateAlertFlag(CurrentTag updTag, String alertFlag)
		throws AtlasDBException { 
        	
		
		strategy.updateAlertFlag(updTag, alertFlag);
    }
    
    public void updateLinkandLabel(CurrentTag tag) throws AtlasDBException {

		strategy.updateLinkandLabel(tag);
	}
 
    public void synchronize(CurrentTag tag, TItem event) throws AtlasDBException {
		
		strategy.synchronize(tag, event);
	}

    /*
     * Find a tag by Id at a specific point in time
     * 
     */
    public CurrentTag findByTagId(Timestamp timeStamp, String tagId) throws AtlasDBException{
		
		return strategy.findByTagId(timeStamp, tagId);
	   
    }
                       
    /*
     * Updates a current tag's extended Attributes
     *
     * results:
     *
     * - throw an exception, if a db error occurs
     */
	public void updateExtendedAttributes(CurrentTag updTag) throws AtlasDBException {
		
        strategy.updateExtendedAttributes(updTag);
	}

	public String getSQLStatement(List tagSearchCriterias) {
		
		return strategy.getSQLStatement(tagSearchCriterias);
	}

	public List findHistoricalTags(List tagSearchCriteria, String timestamp, String consistantRecordsOnly)
		throws AtlasDBException {
			
		return strategy.findHistoricalTags(tagSearchCriteria, timestamp,consistantRecordsOnly);
	}

	/**
	 * Intentionally empty: this facade never runs its own query, so no rows are ever read into it;
	 * the strategies read their own rows.
	 */
	@Override
	public void extractRow(ResultSet rs) throws SQLException {
	}

	/**
	 * @return Returns the maxTimeStamp.
	 */
	public Timestamp getMaxTimeStamp() {
		// The max timestamp lives in the strategy, so set and get always act on the same strategy
		// instance.
		return strategy.getMaxTimeStamp();
	}
	/**
	 * @param maxTimeStamp The maxTimeStamp to set.
	 */
	public void setMaxTimeStamp(Timestamp maxTimeStamp) {
		strategy.setMaxTimeStamp(maxTimeStamp);
	}

    public List findTags4RegUnit(int hubId, String deviceID, int missingReadsTolerance) throws AtlasDBException
    {
		return strategy.findTags4RegUnit(hubId,deviceID,missingReadsTolerance);
    }

	public List getTagHistory(String tagID, String label, int areaID, Timestamp startTime, Timestamp endTime) throws AtlasDBException
	{
		return strategy.getTagHistory(tagID,label,areaID,startTime,endTime);
	}

}
