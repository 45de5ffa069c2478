/*
 * Gives callers a single object for tag-to-zone relations, while the storage work is done by a
 * DBTag2ZoneStrategy picked in the constructor from Global.useCache() and Global.writeToDB(). Each
 * query, create, update and delete passes its arguments unchanged to that strategy and returns the
 * strategy's result. The zone-type and proximity queries need the zone tables, so they run on a
 * database strategy, reusing the chosen one when it is one. The strategy field is assigned only in
 * the constructors, so every call on an instance goes to the same backend.
 */
package com.ibm.atlas.dbaccess;

import com.ibm.atlas.adminobjects.TagZoneRel;
import com.ibm.atlas.constant.Global;
import com.ibm.atlas.exception.dataaccess.AtlasDBException;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.List;

public class DBTag2Zone extends DBObject{

    //Variable Declarations

    static final String cpr =
    "Licensed Materials - Property of Acme Widgets\r\n" + "\r\n" + "(C) Copyright Acme Widgets Ltd. 2005, 2007 All Rights Reserved.\r\n" + "\r\n" + "US Government Users Restricted Rights - Use, duplication or" + "\r\n" + "disclosure restricted by GSA ADP Schedule Contract with" + "\r\n" + "Acme Widgets Ltd." + "\r\n";
	
	private DBTag2ZoneStrategy strategy;
 
    // The strategy is chosen from the cache/DB configuration
    public DBTag2Zone() throws AtlasDBException {
    	super();
        // The cache flag is checked first. With useCache and writeToDB both true the combined
        // strategy is used, with useCache alone the cache-only one, and with useCache false the DB
        // one whatever writeToDB says.
        if(Global.useCache() && Global.writeToDB())
        	strategy = new DBTag2ZoneWithCacheAndDB();
        else if(Global.useCache())
    		strategy = new DBTag2ZoneWithCache();
    	else
    		strategy = new DBTag2ZoneWithDB();	
    }
    
    /**
     * Uses the same selection as the no-argument constructor and passes preserveConnection on to
     * whichever strategy is built.
     */
    public DBTag2Zone(boolean preserveConnection) throws AtlasDBException{
        if(Global.useCache() && Global.writeToDB())
        	strategy = new DBTag2ZoneWithCacheAndDB(preserveConnection);
        else if(Global.useCache())
    		strategy = new DBTag2ZoneWithCache(preserveConnection);
    	else
    		strategy = new DBTag2ZoneWithDB(preserveConnection);	
    }
            
    /**
     * Uses the same selection again and passes both flags through to the chosen strategy.
     */
    public DBTag2Zone(boolean preserveConnection, boolean preserveStatement) throws AtlasDBException{
        if(Global.useCache() && Global.writeToDB())
        	strategy = new DBTag2ZoneWithCacheAndDB(preserveConnection, preserveStatement);
        else if(Global.useCache())
    		strategy = new DBTag2ZoneWithCache(preserveConnection, preserveStatement);
    	else
    		strategy = new DBTag2ZoneWithDB(preserveConnection, preserveStatement);	
    }

	/**
	 * Uses the same selection and hands the caller's connection to the chosen strategy, including
	 * the cache-only one.
	 */
	public DBTag2Zone(Connection aConnection){      
        if(Global.useCache() && Global.writeToDB())
        	strategy = new DBTag2ZoneWithCacheAndDB(aConnection);
        else if(Global.useCache())
    		strategy = new DBTag2ZoneWithCache(aConnection);
    	else
    		strategy = new DBTag2ZoneWithDB(aConnection);	
    }
	
	
	/**
	 * Left empty, since this class reads no result set itself and every query runs in its
	 * strategy.
	 */
	public void extractRow(ResultSet resultSet) throws SQLException   {
	}
	
	/**
	 * The finders return the strategy's List as it comes, with no copy or null check here.
	 */
	public List findZoneNameByTagId(String tagId)
		throws AtlasDBException {
		return strategy.findZoneNameByTagId(tagId);
	}

	public List findZoneDetailsByTagId(String tagId)
		throws AtlasDBException {
		return strategy.findZoneDetailsByTagId(tagId);
	}

	public List findZoneNameByTagId(Timestamp timeStamp, String tagId)
		throws AtlasDBException {
		return strategy.findZoneNameByTagId(timeStamp, tagId);
	}
	
	public TagZoneRel findByTagIdZoneId(String tagId, int zoneID)  throws AtlasDBException {
		return strategy.findByTagIdZoneId(tagId, zoneID);
	}
	
	public int countTagsInZone(int zoneId)  throws AtlasDBException {
		return strategy.countTagsInZone(zoneId);
	}
	
    public boolean isTagInZone(String tagId, int zoneID) throws AtlasDBException{
		return strategy.isTagInZone(tagId, zoneID);
    }

    /**
     * The zone-type and proximity queries join the zone tables of the database, so they go to
     * the database strategy (the cache-and-DB strategy is one).
     */
    private DBTag2ZoneWithDB zoneTableQueries() throws AtlasDBException {
    	// With a cache-only strategy, a new default-constructed DBTag2ZoneWithDB is made on every
    	// call. These queries then do not use the connection or preserve flags given to this
    	// object's constructor.
    	return strategy instanceof DBTag2ZoneWithDB ? (DBTag2ZoneWithDB) strategy : new DBTag2ZoneWithDB();
    }

    public boolean isTagInZoneType(String tagId, String zoneType) throws AtlasDBException {
    	return zoneTableQueries().isTagInZoneType(tagId, zoneType);
    }

    public List findProximityZonesForTag(String tagId) throws AtlasDBException {
    	return zoneTableQueries().findProximityZonesForTag(tagId);
    }

    public List findByTagIdAndZoneType(String tagId, String zoneType) throws AtlasDBException {
    	return zoneTableQueries().findByTagIdAndZoneType(tagId, zoneType);
    }
			
	//Create, Update and Delete methods
	public void create(String tagID, int zoneID) throws AtlasDBException {
		strategy.create(tagID, zoneID);
	}
	
	public void update(String tagID, int zoneID) throws AtlasDBException {
		strategy.update(tagID, zoneID);		
	}

	public void delete(String tagID, int zoneID) throws AtlasDBException {
		strategy.delete(tagID, zoneID);
	}
	
	public List findByZoneId(int zoneId) throws AtlasDBException {
		return strategy.findByZoneId(zoneId);
	}	
	
	public List findByTagId(String tagId) throws AtlasDBException {
		return strategy.findByTagId(tagId);
	}	
	
	public void delete(int zoneID) throws AtlasDBException {
		strategy.delete(zoneID);
	}

	public void deleteRecursively(int zoneID) throws AtlasDBException {
		strategy.deleteRecursively(zoneID);
	}

	public void deleteRecursively(String tagID, int zoneID) throws AtlasDBException {
		strategy.deleteRecursively(tagID, zoneID);
	}

	public List findAllDB() throws AtlasDBException {
		return strategy.findAllDB();
	}
	
	public List findHistoricalTag2Zones(String timestamp, String consistantRecordsOnly) throws AtlasDBException {
		return strategy.findHistoricalTag2Zones(timestamp, consistantRecordsOnly);
	}
	
	public List getTagHistory(String tagID, int zoneID, Timestamp startTime, Timestamp endTime) throws AtlasDBException {
		return strategy.getTagHistory(tagID, zoneID, startTime, endTime);
	}
	
	public List findDeletedHistoricalTag2Zones(Timestamp timeStamp, int zoneID) throws AtlasDBException {
		return strategy.findDeletedHistoricalTag2Zones(timeStamp, zoneID);
	}

}
