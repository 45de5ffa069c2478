package com.ibm.atlas.dbaccess;

import com.ibm.atlas.adminobjects.CurrentTag;
import com.ibm.atlas.event.base.TItem;
import com.ibm.atlas.exception.dataaccess.AtlasDBException;

import java.sql.Timestamp;
import java.util.List;

/**
 * Common contract for the cache-only, database-only and cache-plus-database implementations that
 * DBCurrentTag picks between. A method added here must be added to all three and forwarded in
 * DBCurrentTag.
 */
public interface DBCurrentTagStrategy {
static final String cpr = "Licensed Materials - Property of Acme Systems\r\n\r\n" +
       "(C) Copyright Acme Systems 2005, 2007 All Rights Reserved.\r\n\r\n" +
       "US Government Users Restricted Rights - Use, duplication or\r\n" +
       "disclosure restricted by GSA ADP Schedule Contract with\r\n" +
       "Acme Systems\r\n";

/**
 * Kept apart from findAll so callers can ask for the database copy even when an implementation
 * answers findAll from its cache.
 */
public List findAllDB() throws AtlasDBException;

public List findAll() throws AtlasDBException;

public List findAllDevices() throws AtlasDBException;

public List findByAreaAndTagId(int areaID, String tagID)
	throws AtlasDBException;

public CurrentTag findByTagId(String tagId) throws AtlasDBException;

public List findAllWithinPerimeter(
	double baseXCoord,
	double baseYCoord,
	double baseZCoord,
	double radius)
	throws AtlasDBException;

public List findAllClassMembersWithinPerimeter(
	int classID,
	double baseXCoord,
	double baseYCoord,
	double baseZCoord,
	double radius)
	throws AtlasDBException;

public CurrentTag findByTItemId(int tItemId) throws AtlasDBException;

/**
 * Intended for reading a row before changing it; the locking behaviour is up to each
 * implementation.
 */
public CurrentTag selectForUpdateByTagId(String tagId)
	throws AtlasDBException;

public List findByClassId(int classId) throws AtlasDBException;

public List findNonResponsiveTags(int timeInterval)
	throws AtlasDBException;
public List findNonMovingTags(int timeInterval)
	throws AtlasDBException;

public List findByBatteryStatus(int threshold)
	throws AtlasDBException;

public List findAllInAlertSate() throws AtlasDBException;

public List findByZoneIDAndPreviousRequestTimestamp(int zoneID, Timestamp previousRequestTimestamp) throws AtlasDBException;

public List findByZoneIDInAlert(int zoneID) throws AtlasDBException;

public List findByZoneID(int zoneID) throws AtlasDBException;

public List findByAreaAndClassIdAndPreviousRequestTimestamp(
	int areaId,
	int classId,
	Timestamp previousRequestTimestamp)
	throws AtlasDBException;

/**
 * Looks up the current tags for the given event items; the element type of the list is set by the
 * implementation.
 */
public List findByTItems(List tItemList) throws AtlasDBException;

/*
* insert a new row
* 
*  results:
*
* - throw an exception, if a db error occurs
*/
public void create(CurrentTag creTag) throws AtlasDBException;

/*
 * Updates the location of a current tag
 *
 * results:
 *
 * - throw an exception, if a db error occurs
 */
public void updateLocation(CurrentTag updTag) throws AtlasDBException;

/*
 * Updates the lastSeenTimestamp of a current tag
 *
 * results:
 *
 * - throw an exception, if a db error occurs
 */
public void updateLastSeenTimestamp(CurrentTag updTag)
	throws AtlasDBException;

/*
 * Updates a current tag
 *
 * results:
 *
 * - throw an exception, if a db error occurs
 */
public void update(CurrentTag updTag) throws AtlasDBException;

/*
* delete a row
* 
*  results:
*
* - throw an exception, if a db error occurs
*/
public void delete(String tagID) throws AtlasDBException;

/*
 * Updates the AlertFlag of a current tag
 *
 * results:
 *
 * - throw an exception, if a db error occurs
 */
public void updateAlertFlag(String tagId, boolean alertFlag)
	throws AtlasDBException;

/*
 * Updates the AlertFlag of a current tag
 *
 * results:
 *
 * - throw an exception, if a db error occurs
 */
public void updateAlertFlag(CurrentTag updTag, String alertFlag)
	throws AtlasDBException;

public void updateLinkandLabel(CurrentTag tag) throws AtlasDBException;

public void synchronize(CurrentTag tag, TItem event)	throws AtlasDBException;

/*
 * Find a tag by Id at a specific point in time
 * 
 */
public CurrentTag findByTagId(Timestamp timeStamp, String tagId) throws AtlasDBException;

/*
 * Updates a current tag's extended Attributes
 *
 * results:
 *
 * - throw an exception, if a db error occurs
 */
public void updateExtendedAttributes(CurrentTag updTag)
	throws AtlasDBException;

/**
 * Only builds the SQL text from the search criteria and runs nothing, which is why it declares no
 * AtlasDBException.
 */
public String getSQLStatement(List tagSearchCriterias);

/**
 * timestamp and consistantRecordsOnly are passed as strings; each implementation decides how to
 * parse them.
 */
public List findHistoricalTags(
	List tagSearchCriteria,
	String timestamp,String consistantRecordsOnly)
	throws AtlasDBException;

/**
 * @return Returns the maxTimeStamp.
 */
public Timestamp getMaxTimeStamp();

/**
 * @param maxTimeStamp
 *            The maxTimeStamp to set.
 */
public void setMaxTimeStamp(Timestamp maxTimeStamp);

/**
 * missingReadsTolerance is the number of missed reads allowed before a tag is left out; the exact
 * rule is up to the implementation.
 */
public List findTags4RegUnit(int hubId, String deviceID,
		int missingReadsTolerance) throws AtlasDBException;

public List getTagHistory(String tagID, String label, int areaID, Timestamp startTime, Timestamp endTime) throws AtlasDBException;

}
