/*
 * SQL text constants used by the program's database code. They cover zone lookups for a tag, child
 * lookups in the item hierarchy, and slot bookkeeping in the SLOTS table. Most of the statements
 * are for replay: they seed per-schema CURRENTTAGS and TAG2ZONES tables from history, update them
 * step by step, and read tags and per-zone counts back. Statements containing @@SCHEMA@@ or
 * @@SCHEMA2@@ are not valid SQL until callers replace those tokens (SCHEMA_SUBSTR, SCHEMA_SUBSTR2)
 * with real schema names. Many read queries join SESSION.RP_TEMP_ZONE_DATA or
 * SESSION.RP_TEMP_CLASS_DATA, so those temporary tables must be filled on the same connection
 * before the queries run.
 */
package com.ibm.atlas.constant;

public class SQLQueries {
  /**
   * Notice text held as a constant; it is not a statement and has no placeholders or parameters.
   */
  static final String cpr = "Licensed Materials - Property of Northwind Systems\r\n"
      + "\r\n"
      + "(C) Copyright Northwind Systems 2005, 2007 All Rights Reserved.\r\n"
      + "\r\n"
      + "US Government Users Restricted Rights - Use, duplication or\r\n"
      + "disclosure restricted by GSA ADP Schedule Contract with\r\n"
      + "Northwind Systems\r\n";

  /***************************************************************************
   * 
   * Tag2Zones/Zones
   * 
   **************************************************************************/
  public static final String TAG2ZONES_FIND_ZONENAME_BY_TAGID = 
        "SELECT R.TAGID, R.ZONEID, R.CREDAT, A.ZONENAME FROM IBMATLAS.ZONES AS A, IBMATLAS.TAG2ZONES AS R "
      + "WHERE R.TAGID = ? AND R.ZONEID = A.ZONEID";
  
  /**
   * Same join as the query above, but FOR UPDATE keeps the matched TAG2ZONES and ZONES rows locked
   * until the enclosing transaction commits or rolls back. The single parameter is the TAGID.
   */
  public static final String TAG2ZONES_FIND_ZONENAME_BY_TAGID_WITH_LOCK = 
    "SELECT R.TAGID, R.ZONEID, R.CREDAT, A.ZONENAME FROM IBMATLAS.ZONES AS A, IBMATLAS.TAG2ZONES AS R "
  + "WHERE R.TAGID = ? AND R.ZONEID = A.ZONEID FOR UPDATE";
  
  
  /***************************************************************************
   * 
   * TITEMSHIERARCHY/TITEMS
   * 
   **************************************************************************/
   public static final String TITEMSHIERARCHY_FIND_BY_PARENTID = 
      "SELECT T.ITEMID, T.CLASSID, T.TAGID, T.PARENTITEMID, T.ICONLINK, T.ICONLABEL, T.CREDAT "
      + "FROM IBMATLAS.TITEMSHIERARCHY AS H, IBMATLAS.TITEMS AS T "
      + "WHERE H.PARENTID = ? AND H.CHILDID = T.ITEMID";
   
   /**
    * Finds the child items of one parent by matching hierarchy CHILDID to item ITEMID, and locks
    * them with FOR UPDATE. The single parameter is the PARENTID.
    */
   public static final String TITEMSHIERARCHY_FIND_BY_PARENTID_WITH_LOCK = 
     "SELECT T.ITEMID, T.CLASSID, T.TAGID, T.PARENTITEMID, T.ICONLINK, T.ICONLABEL, T.CREDAT "
     + "FROM IBMATLAS.TITEMSHIERARCHY AS H, IBMATLAS.TITEMS AS T "
     + "WHERE H.PARENTID = ? AND H.CHILDID = T.ITEMID FOR UPDATE";
  
  /***************************************************************************
   * 
   * Slots
   * 
   **************************************************************************/
  public static final String SLOTS_CREATE = "INSERT INTO IBMATLAS.SLOTS (SLOTID, USERNAME, REQDAT, LASTACCESS, STATUS) VALUES (?, ?, ?, ?, ?)";
  /**
   * Binds USERNAME, STATUS, then SLOTID. LASTACCESS comes from the database clock, and REQDAT is
   * left as it was.
   */
  public static final String SLOTS_UPDATE = "UPDATE IBMATLAS.SLOTS SET USERNAME = ?, LASTACCESS = CURRENT_TIMESTAMP, STATUS = ? WHERE SLOTID = ?";
  /**
   * Returns a slot to the 'FREE' status and nulls its owner and timestamps. SLOTS_FIND_FREE_SLOTS
   * and SLOTS_LOCK_SLOT match that exact literal, so the three must change together.
   */
  public static final String SLOTS_CLEAR = "UPDATE IBMATLAS.SLOTS SET USERNAME = NULL, REQDAT = NULL, LASTACCESS = NULL, STATUS = 'FREE' WHERE SLOTID = ?";
  /**
   * SELECT * returns columns in table-definition order, so any caller reading them by position
   * depends on that order.
   */
  public static final String SLOTS_FIND_ALL = "SELECT * FROM IBMATLAS.SLOTS";
  public static final String SLOTS_FIND_BY_SLOTID = "SELECT * FROM IBMATLAS.SLOTS WHERE SLOTID=?";
  /**
   * Binds USERNAME, then SLOTID. Both REQDAT and LASTACCESS take the database clock, and the
   * status becomes 'IN USE'.
   */
  public static final String SLOTS_REQ_SLOT = "UPDATE IBMATLAS.SLOTS SET USERNAME = ?, REQDAT = CURRENT_TIMESTAMP, LASTACCESS = CURRENT_TIMESTAMP, STATUS = 'IN USE' WHERE SLOTID = ?";
  public static final String SLOTS_FIND_FREE_SLOTS = "SELECT * FROM IBMATLAS.SLOTS WHERE STATUS = 'FREE'";
  /**
   * Returns a row only while the slot is still 'FREE', and locks it. If this runs before
   * SLOTS_REQ_SLOT in one transaction, no other transaction can claim the slot between the check
   * and the update. An empty result means the slot is taken or does not exist.
   */
  public static final String SLOTS_LOCK_SLOT = "SELECT * FROM IBMATLAS.SLOTS WHERE SLOTID=? AND STATUS = 'FREE' FOR UPDATE";

  // Initialize current tags, based on replay start time
  public static final String SLOTD_INIT_CURRENTTAGS = 
		    "INSERT INTO @@SCHEMA@@.CURRENTTAGS(TAGID, TAGTYPE, X_COORD, Y_COORD, Z_COORD, BAT, TIME_IN_SEC, TIME, CREDAT, CLASSID, ITEMID, ALERT, ICONLINK, ICONLABEL, EXTENDED_ATTR, CRUD) (SELECT TAGID, TAGTYPE, X_COORD, Y_COORD, Z_COORD, BAT, TIME_IN_SEC, TIME, CREDAT, CLASSID, ITEMID, ALERT, ICONLINK, ICONLABEL, EXTENDED_ATTR, CRUD FROM HIST.CURRENTTAGS WHERE TIME BETWEEN ? AND ? )";

  // Initialize tag2zones, based on replay start time: old entries
  public static final String SLOTD_INIT_TAG2ZONES_OLD_ENTRIES =
		  "INSERT INTO @@SCHEMA@@.TAG2ZONES(TAGID, ZONEID, TIME_IN_SEC, CREDAT, CRUD)" + 
		  		"SELECT TAGID, ZONEID, TIME_IN_SEC, CREDAT, CRUD FROM HIST.TAG2ZONES AS T " + 
		  			"WHERE T.CREDAT IN (SELECT MAX(CREDAT) FROM HIST.TAG2ZONES " + 
		  			"WHERE CREDAT < ? AND T.TAGID = TAGID AND T.ZONEID  = ZONEID " +
					"GROUP BY TAGID, ZONEID) AND T.CRUD IN ('C', 'U')";

  // Initialize tag2zones, based on replay start time: new entries
  public static final String SLOTD_INIT_TAG2ZONES_NEW_ENTRIES =
		  "INSERT INTO @@SCHEMA@@.TAG2ZONES(TAGID, ZONEID, TIME_IN_SEC, CREDAT, CRUD)" +	  
					"SELECT TAGID, ZONEID, TIME_IN_SEC, CREDAT, CRUD FROM HIST.TAG2ZONES WHERE CREDAT BETWEEN ? AND ?";

  /**
   * Empties the whole table in one statement without logging each row. SLOT_DROP_DATA_CURRENTTAGS
   * instead removes rows through a logged DELETE.
   */
  public static final String SLOT_ALTER_TABLE_DROP_DATA_CURRENTTAGS = "ALTER TABLE @@SCHEMA@@.CURRENTTAGS ACTIVATE NOT LOGGED INITIALLY WITH EMPTY TABLE";
  /**
   * TAG2ZONES counterpart of the statement above.
   */
  public static final String SLOT_ALTER_TABLE_DROP_DATA_TAG2ZONES = "ALTER TABLE @@SCHEMA@@.TAG2ZONES ACTIVATE NOT LOGGED INITIALLY WITH EMPTY TABLE";

  // queries for initializing tables based on snapshot
  public static final String REPLAY_TABLES_INIT_CURRENTTAGS = "INSERT INTO @@SCHEMA@@.CURRENTTAGS(TAGID, TAGTYPE, X_COORD, Y_COORD, Z_COORD, BAT, TIME, CREDAT, CLASSID, ITEMID, ALERT, ICONLINK, ICONLABEL, EXTENDED_ATTR, CRUD)"
      + " (SELECT TAGID, TAGTYPE, X_COORD, Y_COORD, Z_COORD, BAT, TIME, CREDAT, CLASSID, ITEMID, ALERT, ICONLINK, ICONLABEL, EXTENDED_ATTR, CRUD"
      + " FROM @@SCHEMA2@@.CURRENTTAGS AS T "
      + "WHERE T.TIME IN (SELECT MAX(TIME) FROM @@SCHEMA2@@.CURRENTTAGS"
      + " WHERE TIME < ? AND T.TAGID = TAGID GROUP BY TAGID) AND T.CRUD IN ('C', 'U'))";

  /**
   * For each (TAGID, ZONEID) pair, keeps the row with the latest CREDAT strictly before the bound
   * time, and only if its CRUD is 'C' or 'U'. Example: a pair has CREDAT 100 'C' and 105 'D', and
   * the bound time is 110; the latest row is 'D', so that pair is not seeded. Unlike the SLOTD
   * version, TIME_IN_SEC is not copied.
   */
  public static final String REPLAY_TABLES_INIT_TAG2ZONES = "INSERT INTO @@SCHEMA@@.TAG2ZONES(TAGID, ZONEID, CREDAT, CRUD)"
      + "SELECT TAGID, ZONEID, CREDAT, CRUD FROM @@SCHEMA2@@.TAG2ZONES AS T WHERE T.CREDAT IN (SELECT MAX(CREDAT) FROM @@SCHEMA2@@.TAG2ZONES WHERE CREDAT < ? AND T.TAGID = TAGID AND T.ZONEID  = ZONEID GROUP BY TAGID, ZONEID) AND T.CRUD IN ('C', 'U')";

  /**
   * The same TIME_IN_SEC range has to be bound twice, to parameters 1-2 and 3-4. The inner
   * MAX(TIME) is matched per TAGID, so only each tag's latest row in the range is returned.
   */
  public static final String REPLAY_TABLES_SLOT_SELECT_TABLE_CURRENTTAG = "SELECT * FROM @@SCHEMA@@.CURRENTTAGS AS T WHERE (TIME_IN_SEC BETWEEN ? AND ?) AND T.TIME IN (SELECT MAX(TIME) FROM @@SCHEMA@@.CURRENTTAGS WHERE (TIME_IN_SEC BETWEEN ? AND ?) AND T.TAGID = TAGID GROUP BY TAGID)";

  /**
   * Binds the thirteen SET values first and TAGID fourteenth.
   * REPLAY_TABLES_SLOT_INSERT_TABLE_CURRENTTAG lists its columns in this same order, so one
   * binding sequence fits both statements.
   */
  public static final String REPLAY_TABLES_SLOT_UPDATE_TABLE_CURRENTTAG = "UPDATE @@SCHEMA@@.CURRENTTAGS SET TIME = ?, CREDAT = ?, TAGTYPE = ?, X_COORD = ?, Y_COORD = ?, Z_COORD = ?, ICONLINK = ?, EXTENDED_ATTR = ?, BAT = ?, ALERT = ?, ICONLABEL = ?, CLASSID = ?, CRUD = ? WHERE TAGID = ?";

  /**
   * Column order matches the update above, with TAGID last. TIME_IN_SEC and ITEMID are not set by
   * this insert.
   */
  public static final String REPLAY_TABLES_SLOT_INSERT_TABLE_CURRENTTAG = "INSERT INTO @@SCHEMA@@.CURRENTTAGS(TIME, CREDAT, TAGTYPE, X_COORD, Y_COORD, Z_COORD, ICONLINK, EXTENDED_ATTR, BAT, ALERT, ICONLABEL, CLASSID, CRUD, TAGID) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";

  /**
   * Removes every row for the bound TAGID.
   */
  public static final String REPLAY_TABLES_SLOT_DELETE_TABLE_CURRENTTAG = "DELETE FROM @@SCHEMA@@.CURRENTTAGS WHERE TAGID = ?";

  /**
   * Returns every TAG2ZONES row in the TIME_IN_SEC range. Unlike the CURRENTTAGS select, it does
   * not reduce the result to the latest row per tag.
   */
  public static final String REPLAY_TABLES_SLOT_SELECT_TABLE_TAG2ZONES = "SELECT * FROM @@SCHEMA@@.TAG2ZONES WHERE TIME_IN_SEC BETWEEN ? AND ?";

  /**
   * CRUD is fixed to 'C'. Binds TAGID, ZONEID, then CREDAT.
   */
  public static final String REPLAY_TABLES_SLOT_INSERT_TABLE_TAG2ZONES = "INSERT INTO @@SCHEMA@@.TAG2ZONES(TAGID, ZONEID, CREDAT, CRUD) VALUES (?, ?, ?, 'C')";

  /**
   * Removes one tag-to-zone pair. Binds TAGID, then ZONEID.
   */
  public static final String REPLAY_TABLES_SLOT_DELETE_TABLE_TAG2ZONES = "DELETE FROM @@SCHEMA@@.TAG2ZONES WHERE TAGID = ? AND ZONEID = ?";

  // queries for sending data back to rp session
  public static final String REPLAY_TABLES_GET_TAGS_BY_ZONEID = "SELECT C.TAGID, C.TAGTYPE, C.ALERT, C.X_COORD, C.Y_COORD, C.Z_COORD, "
      + "C.BAT, C.TIME, C.CREDAT, C.CLASSID, C.ITEMID, C.ICONLINK, C.ICONLABEL, C.EXTENDED_ATTR, C.CRUD, Z.ZONEID FROM @@SCHEMA@@.CURRENTTAGS AS C, @@SCHEMA@@.TAG2ZONES AS R, SESSION.RP_TEMP_ZONE_DATA AS Z WHERE Z.AREAID = ? AND Z.ZONEID = R.ZONEID AND R.TAGID = C.TAGID";

  // used for tags without any context information
  public static final String REPLAY_TABLES_GET_TAGS_BY_ZONEID_NOCONTEXT = "SELECT C.TAGID, C.TAGTYPE, C.ALERT, C.X_COORD, C.Y_COORD, C.Z_COORD, "
      + "C.BAT, C.TIME, C.CREDAT, C.CLASSID, C.ITEMID, C.ICONLINK, C.ICONLABEL, C.EXTENDED_ATTR, C.CRUD FROM @@SCHEMA@@.CURRENTTAGS AS C, @@SCHEMA@@.TAG2ZONES AS R WHERE R.ZONEID = ? AND R.TAGID = C.TAGID";

  /**
   * The inner join alone would drop zones that have no TAG2ZONES rows, so the UNION ALL branch
   * adds a 0 row for each such zone. Example: zone A holds two tags and zone B none, giving (2, A)
   * and (0, B). This query takes no parameters.
   */
  public static final String REPLAY_TABLE_GET_TAG_COUNTS_BY_ZONEID = "SELECT COUNT(TAGID), ZONENAME, Z.ZONEID "
      + "FROM @@SCHEMA@@.TAG2ZONES AS T, SESSION.RP_TEMP_ZONE_DATA AS Z WHERE T.ZONEID = Z.ZONEID GROUP BY ZONENAME, Z.ZONEID UNION ALL SELECT 0, ZONENAME, ZONEID "
      + "FROM SESSION.RP_TEMP_ZONE_DATA AS Z WHERE NOT EXISTS (SELECT T.ZONEID FROM @@SCHEMA@@.TAG2ZONES AS T WHERE Z.ZONEID = T.ZONEID) GROUP BY ZONENAME, ZONEID";

  /**
   * Binds ZONEID, then TAGID. The result is empty when that tag is not in that zone.
   */
  public static final String REPLAY_TABLE_GET_TAGS_BY_ZONEID_TAGID = "SELECT C.TAGID, C.TAGTYPE, C.ALERT, C.X_COORD, C.Y_COORD, C.Z_COORD, "
      + "C.BAT, C.TIME, C.CREDAT, C.CLASSID, C.ITEMID, C.ICONLINK, C.ICONLABEL, C.EXTENDED_ATTR, C.CRUD FROM @@SCHEMA@@.CURRENTTAGS AS C, @@SCHEMA@@.TAG2ZONES AS R WHERE R.ZONEID = ? AND R.TAGID = C.TAGID AND C.TAGID = ?";

  /**
   * The first branch counts only the bound tag. The zero branch's NOT EXISTS is filtered by the
   * same tag (bound again), so a zone that holds other tags but not this one gets a 0 row.
   */
  public static final String REPLAY_TABLE_TAG_COUNTS_BY_ZONEID_TAGID = "SELECT COUNT(TAGID), ZONENAME, Z.ZONEID "
      + "FROM @@SCHEMA@@.TAG2ZONES AS T, SESSION.RP_TEMP_ZONE_DATA AS Z WHERE T.TAGID = ? AND T.ZONEID = Z.ZONEID GROUP BY ZONENAME, Z.ZONEID UNION ALL SELECT 0, ZONENAME, ZONEID "
      + "FROM SESSION.RP_TEMP_ZONE_DATA AS Z WHERE NOT EXISTS (SELECT T.ZONEID FROM @@SCHEMA@@.TAG2ZONES AS T WHERE Z.ZONEID = T.ZONEID AND T.TAGID = ?) GROUP BY ZONENAME, ZONEID";

  /**
   * The class filter comes from SESSION.RP_TEMP_CLASS_DATA, so an empty class table yields no
   * rows. A NULL CLASSID never matches IN, so tags without a class need
   * REPLAY_TABLE_GET_TAGS_BY_ZONEID_CLASSIDNULL.
   */
  public static final String REPLAY_TABLE_GET_TAGS_BY_ZONEID_CLASSID = "SELECT C.TAGID, C.TAGTYPE, C.ALERT, C.X_COORD, C.Y_COORD, C.Z_COORD, "
      + "C.BAT, C.TIME, C.CREDAT, C.CLASSID, C.ITEMID, C.ICONLINK, C.ICONLABEL, C.EXTENDED_ATTR, C.CRUD FROM @@SCHEMA@@.CURRENTTAGS AS C, @@SCHEMA@@.TAG2ZONES AS R WHERE R.ZONEID = ? AND R.TAGID = C.TAGID AND C.CLASSID IN (SELECT CLASSID FROM SESSION.RP_TEMP_CLASS_DATA)";

  /**
   * Counterpart of the class-filtered query for tags whose CLASSID is NULL. Binds ZONEID only.
   */
  public static final String REPLAY_TABLE_GET_TAGS_BY_ZONEID_CLASSIDNULL = "SELECT C.TAGID, C.TAGTYPE, C.ALERT, C.X_COORD, C.Y_COORD, C.Z_COORD, "
      + "C.BAT, C.TIME, C.CREDAT, C.CLASSID, C.ITEMID, C.ICONLINK, C.ICONLABEL, C.EXTENDED_ATTR, C.CRUD FROM @@SCHEMA@@.CURRENTTAGS AS C, @@SCHEMA@@.TAG2ZONES AS R WHERE R.ZONEID = ? AND R.TAGID = C.TAGID AND C.CLASSID IS NULL";

  /**
   * Counts only tags whose class is listed in SESSION.RP_TEMP_CLASS_DATA. The zero branch applies
   * the same class filter inside NOT EXISTS, so a zone holding only tags of other classes still
   * gets a 0 row. This query takes no parameters.
   */
  public static final String REPLAY_TABLE_TAG_COUNTS_BY_ZONEID_CLASSID = "SELECT COUNT(T.TAGID), ZONENAME, Z.ZONEID "
      + "FROM @@SCHEMA@@.TAG2ZONES AS T, SESSION.RP_TEMP_ZONE_DATA AS Z, @@SCHEMA@@.CURRENTTAGS AS C WHERE T.ZONEID = Z.ZONEID AND T.TAGID = C.TAGID AND C.CLASSID IN (SELECT CLASSID FROM SESSION.RP_TEMP_CLASS_DATA) GROUP BY ZONENAME, Z.ZONEID "
      + "UNION ALL SELECT 0, ZONENAME, ZONEID FROM SESSION.RP_TEMP_ZONE_DATA AS Z WHERE NOT EXISTS (SELECT T.TAGID FROM @@SCHEMA@@.TAG2ZONES AS T, @@SCHEMA@@.CURRENTTAGS AS C WHERE Z.ZONEID = T.ZONEID AND T.TAGID = C.TAGID AND C.CLASSID IN (SELECT CLASSID FROM SESSION.RP_TEMP_CLASS_DATA) GROUP BY ZONENAME, ZONEID, T.TAGID)";

  /**
   * Same shape as the class-filtered count, but counts tags with a NULL CLASSID.
   */
  public static final String REPLAY_TABLE_TAG_COUNTS_BY_ZONEID_NOCLASSID = "SELECT COUNT(T.TAGID), ZONENAME, Z.ZONEID "
      + "FROM @@SCHEMA@@.TAG2ZONES AS T, SESSION.RP_TEMP_ZONE_DATA AS Z, @@SCHEMA@@.CURRENTTAGS AS C WHERE T.ZONEID = Z.ZONEID AND T.TAGID = C.TAGID AND C.CLASSID IS NULL GROUP BY ZONENAME, Z.ZONEID "
      + "UNION ALL SELECT 0, ZONENAME, ZONEID FROM SESSION.RP_TEMP_ZONE_DATA AS Z WHERE NOT EXISTS (SELECT T.TAGID FROM @@SCHEMA@@.TAG2ZONES AS T, @@SCHEMA@@.CURRENTTAGS AS C WHERE Z.ZONEID = T.ZONEID AND T.TAGID = C.TAGID AND C.CLASSID IS NULL GROUP BY ZONENAME, ZONEID, T.TAGID)";

  /**
   * Binds AREAID and returns each matching tag with its zone across all zones of that area. ORDER
   * BY TAGID places the rows of a tag that sits in several zones next to each other.
   */
  public static final String REPLAY_TABLE_GET_TAGS_BY_ZONEID_CLASSID_EVAC = "SELECT C.TAGID, C.TAGTYPE, C.ALERT, C.X_COORD, C.Y_COORD, C.Z_COORD, "
      + "C.BAT, C.TIME, C.CREDAT, C.CLASSID, C.ITEMID, C.ICONLINK, C.ICONLABEL, C.EXTENDED_ATTR, C.CRUD, Z.ZONEID FROM @@SCHEMA@@.CURRENTTAGS AS C, @@SCHEMA@@.TAG2ZONES AS R, SESSION.RP_TEMP_ZONE_DATA AS Z WHERE Z.AREAID = ? AND Z.ZONEID = R.ZONEID AND R.TAGID = C.TAGID AND C.CLASSID IN (SELECT CLASSID FROM SESSION.RP_TEMP_CLASS_DATA) ORDER BY TAGID";

  /**
   * Same as the query above, restricted to tags with a NULL CLASSID.
   */
  public static final String REPLAY_TABLE_GET_TAGS_BY_ZONEID_NOCLASSID_EVAC = "SELECT C.TAGID, C.TAGTYPE, C.ALERT, C.X_COORD, C.Y_COORD, C.Z_COORD, "
      + "C.BAT, C.TIME, C.CREDAT, C.CLASSID, C.ITEMID, C.ICONLINK, C.ICONLABEL, C.EXTENDED_ATTR, C.CRUD, Z.ZONEID FROM @@SCHEMA@@.CURRENTTAGS AS C, @@SCHEMA@@.TAG2ZONES AS R, SESSION.RP_TEMP_ZONE_DATA AS Z WHERE Z.AREAID = ? AND Z.ZONEID = R.ZONEID AND R.TAGID = C.TAGID AND C.CLASSID IS NULL ORDER BY TAGID";

  /**
   * Binds AREAID, then TAGID, and returns one row per zone of the area that holds that tag.
   */
  public static final String REPLAY_TABLE_GET_TAGS_BY_ZONEID_TAGID_EVAC = "SELECT C.TAGID, C.TAGTYPE, C.ALERT, C.X_COORD, C.Y_COORD, C.Z_COORD, "
      + "C.BAT, C.TIME, C.CREDAT, C.CLASSID, C.ITEMID, C.ICONLINK, C.ICONLABEL, C.EXTENDED_ATTR, C.CRUD, Z.ZONEID FROM @@SCHEMA@@.CURRENTTAGS AS C, @@SCHEMA@@.TAG2ZONES AS R, SESSION.RP_TEMP_ZONE_DATA AS Z WHERE Z.AREAID = ? AND Z.ZONEID = R.ZONEID AND R.TAGID = C.TAGID AND R.TAGID = ? ORDER BY TAGID";

  // drop queries
  public static final String SLOT_DROP_DATA_CURRENTTAGS = "DELETE FROM @@SCHEMA@@.CURRENTTAGS";

  /**
   * Logged row-by-row delete of the whole table; SLOT_ALTER_TABLE_DROP_DATA_TAG2ZONES empties it
   * without per-row logging.
   */
  public static final String SLOT_DROP_DATA_TAG2ZONES = "DELETE FROM @@SCHEMA@@.TAG2ZONES";

  public static final String SLOTD = "SLOTD";
  public static final String SLOTR = "SLOTR";
  /**
   * Token replaced in the statement text with the target schema name. It stands for an identifier,
   * which a JDBC ? parameter cannot bind.
   */
  public static final String SCHEMA_SUBSTR = "@@SCHEMA@@";
  /**
   * Source-schema token, used only in the REPLAY_TABLES_INIT_* statements, so one statement can
   * copy from one schema into another.
   */
  public static final String SCHEMA_SUBSTR2 = "@@SCHEMA2@@";
}
