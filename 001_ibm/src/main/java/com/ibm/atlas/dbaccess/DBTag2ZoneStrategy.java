/*
 * Declares the tag-to-zone operations that DBTag2Zone forwards to its selected backend, so the DB,
 * cache and combined classes can stand in for one another behind it. Only these operations go
 * through the strategy; DBTag2Zone sends its zone-type and proximity queries to a DBTag2ZoneWithDB
 * instead.
 */
package com.ibm.atlas.dbaccess;

import com.ibm.atlas.adminobjects.TagZoneRel;
import com.ibm.atlas.exception.dataaccess.AtlasDBException;

import java.sql.Timestamp;
import java.util.List;

public interface DBTag2ZoneStrategy {
	
	/**
	 * Fields in an interface are implicitly public, static and final, so every implementing class
	 * gets this licence text as a constant.
	 */
	static final String cpr =
    "Licensed Materials - Property of Acme Widgets\r\n" + "\r\n" + "(C) Copyright Acme Widgets Ltd. 2005, 2007 All Rights Reserved.\r\n" + "\r\n" + "US Government Users Restricted Rights - Use, duplication or" + "\r\n" + "disclosure restricted by GSA ADP Schedule Contract with" + "\r\n" + "Acme Widgets Ltd." + "\r\n";

	List findZoneNameByTagId(String tagId) throws AtlasDBException;
	List findZoneDetailsByTagId(String tagId) throws AtlasDBException;
	List findZoneNameByTagId(Timestamp ts, String tagId) throws AtlasDBException;
	TagZoneRel findByTagIdZoneId(String tagId, int zoneID) throws AtlasDBException;
	int countTagsInZone(int zoneId) throws AtlasDBException;
    boolean isTagInZone(String tagId, int zoneID) throws AtlasDBException;
	/**
	 * create, update and the two-argument delete identify a relation by tag id and zone id
	 * together, while the one-argument delete takes only a zone id.
	 */
	void create(String tagID, int zoneID) throws AtlasDBException;
	void update(String tagID, int zoneID) throws AtlasDBException;
	void delete(String tagID, int zoneID) throws AtlasDBException;
	List findByZoneId(int zoneId) throws AtlasDBException;
	List findByTagId(String tagId) throws AtlasDBException;
	void delete(int zoneID) throws AtlasDBException;
	void deleteRecursively(int zoneID) throws AtlasDBException;
	void deleteRecursively(String tagID, int zoneID) throws AtlasDBException;
	List findAllDB() throws AtlasDBException;
	List findHistoricalTag2Zones(String timestamp, String consistantRecordsOnly) throws AtlasDBException;
	List getTagHistory(String tagID, int zoneID, Timestamp startTime, Timestamp endTime) throws AtlasDBException;
	List findDeletedHistoricalTag2Zones(Timestamp timeStamp, int zoneID) throws AtlasDBException;
		
}
