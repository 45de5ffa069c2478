/*
 * Keeps tag-to-zone relations in the table through the inherited writes and mirrors each write
 * into the cache manager's tag-to-zone map, while reads of current relations go to a cache-backed
 * reader built alongside it. Each write runs the table change first, so a failing write throws
 * before the map is touched. Single-relation writes edit one map key; deletes by zone or area
 * instead resync the map against the whole table.
 */
package com.ibm.atlas.dbaccess;

import com.ibm.atlas.adminobjects.TagZoneRel;
import com.ibm.atlas.exception.dataaccess.AtlasDBException;
import com.ibm.atlas.util.RtlsCacheMgr;

import java.sql.Connection;
import java.sql.Timestamp;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Tag-to-zone store that writes to IBMATLAS.TAG2ZONES (with its history and area zone list, as
 * DBTag2ZoneWithDB does) and mirrors each write into the tag-to-zone map of the cache manager,
 * keyed "tagId__zoneId"; the current relations are read from that map (as DBTag2ZoneWithCache
 * does).
 */
public class DBTag2ZoneWithCacheAndDB extends DBTag2ZoneWithDB {

	private final RtlsCacheMgr cacheMgr = new RtlsCacheMgr();

	/** answers the reads of the current relations from the cache */
	private final DBTag2ZoneWithCache cacheReader;

	public DBTag2ZoneWithCacheAndDB() throws AtlasDBException {
		super();
		cacheReader = new DBTag2ZoneWithCache();
	}

	public DBTag2ZoneWithCacheAndDB(boolean preserveConnection) throws AtlasDBException {
		super(preserveConnection);
		cacheReader = new DBTag2ZoneWithCache(preserveConnection);
	}

	public DBTag2ZoneWithCacheAndDB(boolean preserveConnection, boolean preserveStatement) throws AtlasDBException {
		super(preserveConnection, preserveStatement);
		// The cache reader gets only the connection flag; statement preservation applies to the
		// table side alone.
		cacheReader = new DBTag2ZoneWithCache(preserveConnection);
	}

	public DBTag2ZoneWithCacheAndDB(Connection connection) {
		super(connection);
		cacheReader = new DBTag2ZoneWithCache(connection);
	}

	/**
	 * Map key of one relation: tag "T1" in zone 7 gives "T1__7".
	 */
	private static String key(String tagID, int zoneID) {
		return tagID + "__" + zoneID;
	}

	/**
	 * Reads are delegated to the cache reader rather than to the inherited table queries.
	 */
	public List findZoneNameByTagId(String tagId) throws AtlasDBException {
		return cacheReader.findZoneNameByTagId(tagId);
	}

	public List findZoneDetailsByTagId(String tagId) throws AtlasDBException {
		return cacheReader.findZoneDetailsByTagId(tagId);
	}

	public TagZoneRel findByTagIdZoneId(String tagId, int zoneID) throws AtlasDBException {
		return cacheReader.findByTagIdZoneId(tagId, zoneID);
	}

	public int countTagsInZone(int zoneId) throws AtlasDBException {
		return cacheReader.countTagsInZone(zoneId);
	}

	public boolean isTagInZone(String tagId, int zoneID) throws AtlasDBException {
		return cacheReader.isTagInZone(tagId, zoneID);
	}

	public List findByZoneId(int zoneId) throws AtlasDBException {
		return cacheReader.findByZoneId(zoneId);
	}

	public List findByTagId(String tagId) throws AtlasDBException {
		return cacheReader.findByTagId(tagId);
	}

	public void create(String tagID, int zoneID) throws AtlasDBException {
		super.create(tagID, zoneID);
		// Reached only after the table insert succeeded; the cached relation is stamped with the
		// current time.
		cacheMgr.getTag2ZoneMap().put(key(tagID, zoneID),
				new TagZoneRel(tagID, zoneID, null, new Timestamp(System.currentTimeMillis())));
	}

	public void update(String tagID, int zoneID) throws AtlasDBException {
		super.update(tagID, zoneID);
		Map<String, Object> tagZoneMap = cacheMgr.getTag2ZoneMap();
		TagZoneRel tz = (TagZoneRel) tagZoneMap.get(key(tagID, zoneID));
		Timestamp now = new Timestamp(System.currentTimeMillis());
		// A relation missing from the map is added, so an update also restores a lost cache entry;
		// an existing one is changed in place, with only its credat set to now.
		if (tz == null) {
			tagZoneMap.put(key(tagID, zoneID), new TagZoneRel(tagID, zoneID, null, now));
		} else {
			tz.setCredat(now);
		}
	}

	public void delete(String tagID, int zoneID) throws AtlasDBException {
		super.delete(tagID, zoneID);
		// Only this one key is dropped; a key that is not there leaves the map unchanged.
		cacheMgr.getTag2ZoneMap().remove(key(tagID, zoneID));
	}

	public void delete(int zoneID) throws AtlasDBException {
		super.delete(zoneID);
		// A zone delete can remove any number of relations, so the map is resynced with the table
		// instead of being edited key by key.
		removeFromCacheWhatIsNotInDB();
	}

	public void deleteRecursively(int zoneID) throws AtlasDBException {
		super.deleteRecursively(zoneID);
		removeFromCacheWhatIsNotInDB();
	}

	public void deleteRecursively(String tagID, int zoneID) throws AtlasDBException {
		super.deleteRecursively(tagID, zoneID);
		removeFromCacheWhatIsNotInDB();
	}

	/**
	 * After a delete by zone or area the table holds the relations that remain; the cache keeps
	 * only those.
	 */
	private void removeFromCacheWhatIsNotInDB() throws AtlasDBException {
		// Collects the keys of every relation still in the table; if the table holds only T1 in
		// zone 7, the set is {"T1__7"}.
		Set<String> inDB = new HashSet<String>();
		for (Object o : findAllDB()) {
			TagZoneRel tz = (TagZoneRel) o;
			inDB.add(key(tz.getTagId(), tz.getZoneId()));
		}
		// Removes through the iterator so the key set can shrink while it is walked; relations
		// found only in the table are not added to the map.
		for (Iterator<String> it = cacheMgr.getTag2ZoneMap().keySet().iterator(); it.hasNext();) {
			if (!inDB.contains(it.next())) {
				it.remove();
			}
		}
	}
}
