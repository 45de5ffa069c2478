/*
 * Keeps the links between tags and zones in IBMATLAS.TAG2ZONES, answers lookups on them, and, when
 * the LogHistory system property is on, copies each change into HIST.TAG2ZONES with a one-letter
 * CRUD code (C, U or D) and the server time. Most lookups follow one pattern: set the withZoneName
 * and resultType flags, prepare SQL on the inherited statement, bind parameters, then call read()
 * and extractResult(). extractRow turns each result row into a TagZoneRel in the inherited list,
 * and the methods return that list. Writes go through insertupdatedelete(). Creating or removing a
 * link also adds or closes an entry through DBAreaZoneList. Deletes by zone or by area hierarchy
 * read the affected links before deleting them, so their history rows can still be written once
 * the live rows are gone. Historical lookups take the latest history record relative to a
 * timestamp and treat a 'D' record as the link being absent.
 */
package com.ibm.atlas.dbaccess;

import com.ibm.atlas.adminobjects.AreaZoneList;
import com.ibm.atlas.adminobjects.TagZoneRel;
import com.ibm.atlas.adminobjects.Zone;
import com.ibm.atlas.datamanager.SystemPropertiesManager;
import com.ibm.atlas.dbutils.SQLExceptionWrapper;
import com.ibm.atlas.event.base.TItem;
import com.ibm.atlas.event.base.TItemProperty;
import com.ibm.atlas.exception.dataaccess.AtlasDBException;
import com.ibm.atlas.exception.dataaccess.AtlasDBTooManyRowsException;
import com.ibm.atlas.message.MessageCode;
import com.ibm.se.cmn.utils.logger.RuntimeLogger;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.List;

public class DBTag2ZoneWithDB extends DBObject implements DBTag2ZoneStrategy {
    
    static final String cpr = "" +
    "Licensed Materials - Property of IBM\r\n" + 
    "\r\n" + 
    "(C) Copyright IBM Corp. 2005, 2007 All Rights Reserved.\r\n" + 
    "\r\n" + 
    "US Government Users Restricted Rights - Use, duplication or\r\n" + 
    "disclosure restricted by GSA ADP Schedule Contract with\r\n" + 
    "IBM Corp.\r\n";

    private static final String className = DBTag2ZoneWithDB.class.getName();
    /**
     * Set once logHistory() has read the LogHistory property, so later calls on the same instance
     * reuse the cached answer and skip the property lookup.
     */
    private boolean historizationParmChecked = false;
    /**
     * Cached LogHistory setting. Each create, update and delete checks it through logHistory()
     * before writing a HIST.TAG2ZONES row.
     */
    private boolean historize                = false;
    /**
     * Tells extractRow whether the current result set has a ZONENAME column. A query that does not
     * select ZONENAME must set this to false first, because getString on a missing column label
     * throws SQLException.
     */
    private boolean withZoneName             = false;

    /**
     * Returns the history of one tag/zone pair inside a closed window, parameters 1 to 7. BETWEEN
     * takes the records from start to end inclusive. The OR branch adds the newest record at or
     * before the start, so the caller also sees the state in force when the window opened.
     * Parameters 5 to 7 repeat the tag, the zone and the start for that subquery.
     */
    private static final String TAG_HIST_SQL_BY_TAG_AND_ENDTIME_REQUEST =
                                "SELECT TAGID, ZONEID, CREDAT, CRUD FROM HIST.TAG2ZONES " +
                                "WHERE TAGID = ? AND ZONEID = ? AND (CREDAT BETWEEN ? AND ? OR " +
                                "CREDAT = (SELECT MAX(CREDAT) FROM HIST.TAG2ZONES T2 " +
                                "WHERE T2.TAGID = ? AND T2.ZONEID = ? AND T2.CREDAT <= ?)) " +
                                "ORDER BY CREDAT ASC";
    
    /**
     * Open-ended form of the query above, parameters 1 to 6: it takes every record from the start
     * onward, plus the newest record strictly before the start. Because it uses < rather than <=,
     * a record stamped exactly at the start is found by the >= branch and not by the subquery.
     */
    private static final String TAG_HIST_SQL_BY_TAG_REQUEST =
                                "SELECT TAGID, ZONEID, CREDAT, CRUD FROM HIST.TAG2ZONES " +
                                "WHERE TAGID = ? AND ZONEID = ? AND (CREDAT >=? OR " +
                                "CREDAT = (SELECT MAX(CREDAT) FROM HIST.TAG2ZONES T2 " +
                                "WHERE T2.TAGID = ? AND T2.ZONEID = ? AND T2.CREDAT < ?)) " +
                                "ORDER BY CREDAT ASC";
    private static final int GET_STANDARD_RESULT = 0;
    private static final int GET_EXTENDED_RESULT = 1;
    /**
     * Chooses how extractRow reads a row. GET_EXTENDED_RESULT also reads CRUD and copies the time
     * into credat. Only getTagHistory switches to it, and it resets the value afterwards. Every
     * other method that fills the list sets GET_STANDARD_RESULT before its query.
     */
    private int resultType = GET_STANDARD_RESULT;

    /**
     * Each constructor only forwards to DBObject, which decides whether the connection and
     * statements are kept between calls.
     */
    public DBTag2ZoneWithDB() throws AtlasDBException {
    }

    public DBTag2ZoneWithDB(boolean preserveConnection) throws AtlasDBException {
        super(preserveConnection);
    }

    public DBTag2ZoneWithDB(boolean preserveConnection, boolean preserveStatement) throws AtlasDBException {
        super(preserveConnection, preserveStatement);
    }

    public DBTag2ZoneWithDB(Connection connection) {
        super(connection);
    }

    /**
     * Reads the boolean LogHistory system property, defaulting to false, and caches it in
     * historize for the life of this instance.
     */
    private boolean logHistory(){
        String method = "logHistory";
        if (RuntimeLogger.singleton().isTraceEnabled()){
            RuntimeLogger.singleton().traceEntry(this, method);
        }
    	// If the lookup throws, history is treated as off. Because the checked flag is still set
    	// below, the lookup is not retried on this instance.
    	if (!historizationParmChecked) {
    		try {
    			historize = SystemPropertiesManager.getInstance().getSystemProperty("LogHistory", false);
    		} catch (Exception e) {
    			historize = false;
    		}
    	}
    	historizationParmChecked = true;
        if (RuntimeLogger.singleton().isTraceEnabled()){
            RuntimeLogger.singleton().traceExit(this, method);
        }
        return historize;
    }
    
    /**
     * Lists the zones a tag is currently linked to, joined with IBMATLAS.ZONES so each TagZoneRel
     * also carries the zone name. An unknown tag gives an empty list.
     */
    @Override
    public List findZoneNameByTagId(String tagId) throws AtlasDBException {
    	String method = "findZoneNameByTagId";
        if (RuntimeLogger.singleton().isTraceEnabled()){
            RuntimeLogger.singleton().traceEntry(this, method);
        }
        // Set before prepareStatement and read, because extractRow checks this flag for every row
        // of the result.
        withZoneName = true;
        resultType = GET_STANDARD_RESULT;
        prepareStatement("SELECT R.TAGID, R.ZONEID, R.CREDAT, A.ZONENAME " +
        		"FROM IBMATLAS.ZONES A, IBMATLAS.TAG2ZONES R " +
        		"WHERE R.TAGID = ? AND R.ZONEID = A.ZONEID");
        try {
            preparedStatement.setString(1, tagId);
        } catch (SQLException sqle) {
            new SQLExceptionWrapper(sqle, className + ",findZoneNameByTagId:" +
                    " Setting values on prepared statement failed for table IBMATLAS.ZONES, IBMATLAS.TAG2ZONES ");
        } 
        read();
        extractResult();
        if (RuntimeLogger.singleton().isTraceEnabled()){
            RuntimeLogger.singleton().traceExit(this, method);
        }
        return list;
    	
    }
    
    
    /**
     * Same join as findZoneNameByTagId, but ordered by link time newest first, so element 0 is the
     * zone the tag entered most recently. Two links with the same CREDAT come back in no fixed
     * order.
     */
    @Override
    public List findZoneDetailsByTagId(String tagId) throws AtlasDBException {
    	String method = "findZoneNameByTagId";
        if (RuntimeLogger.singleton().isTraceEnabled()){
            RuntimeLogger.singleton().traceEntry(this, method);
        }
        withZoneName = true;
        resultType = GET_STANDARD_RESULT;
        prepareStatement("SELECT R.TAGID, R.ZONEID, R.CREDAT, A.ZONENAME " +
        		"FROM IBMATLAS.ZONES A, IBMATLAS.TAG2ZONES R " +
        		"WHERE R.TAGID = ? AND R.ZONEID = A.ZONEID ORDER BY R.CREDAT DESC ");
        
       
        try {
            preparedStatement.setString(1, tagId);
        } catch (SQLException sqle) {
            new SQLExceptionWrapper(sqle, className + ",findZoneNameByTagId:" +
                    " Setting values on prepared statement failed for table IBMATLAS.ZONES, IBMATLAS.TAG2ZONES ");
        } 
        read();
        extractResult();
        if (RuntimeLogger.singleton().isTraceEnabled()){
            RuntimeLogger.singleton().traceExit(this, method);
        }
        return list;
    	
    }
    
    /**
     * Resolves the given value as either a tag id or an icon label in IBMATLAS.CURRENTTAGS, then
     * lists that tag's zones with names. If the value matches the id of one tag and the label of
     * another, the zones of both tags are returned.
     */
    public List findZoneNameByTagIdOrLabel (String userId) throws AtlasDBException {
    	String method = "findZoneNameByTagIdOrLabel";
	    
    	if (RuntimeLogger.singleton().isTraceEnabled()){
            RuntimeLogger.singleton().traceEntry(this, method);
        }
        withZoneName = true;
        resultType = GET_STANDARD_RESULT;
        prepareStatement("SELECT R.TAGID, R.ZONEID, R.CREDAT, A.ZONENAME " +
        		"FROM IBMATLAS.ZONES A, IBMATLAS.TAG2ZONES R, IBMATLAS.CURRENTTAGS C WHERE ((C.TAGID = ?) OR (C.ICONLABEL = ?)) AND " +
        		"R.TAGID = C.TAGID AND " +
        		"R.ZONEID = A.ZONEID");
        try {
            // The same value is bound to both placeholders, one for the TAGID test and one for the
            // ICONLABEL test.
            preparedStatement.setString(1, userId);
            preparedStatement.setString(2, userId);
        } catch (SQLException sqle) {
            new SQLExceptionWrapper(sqle, className + ",findZoneNameByTagIdOrLabel:" +
                    " Setting values on prepared statement failed for table IBMATLAS.ZONES, IBMATLAS.TAG2ZONES ");
        } 
        read();
        extractResult();
        if (RuntimeLogger.singleton().isTraceEnabled()){
            RuntimeLogger.singleton().traceExit(this, method);
        }
        return list;
    	
    }
    /**
     * Reconstructs from the history tables the zones a tag was in just before the given time. For
     * each zone, the correlated subquery picks the tag's newest record strictly earlier than the
     * timestamp, and that record is kept only if it is not a 'D'. For example, with C at 08:00 and
     * D at 09:00 for zone 5: a timestamp of 08:30 finds the 08:00 C and returns zone 5, while
     * 10:00 finds the 09:00 D and drops it.
     */
    @Override
    public List findZoneNameByTagId(Timestamp timeStamp, String tagId) throws AtlasDBException {
        String method = "findZoneNameByTagId";
        if (RuntimeLogger.singleton().isTraceEnabled()) {
            RuntimeLogger.singleton().traceEntry(this, method);
        }
        withZoneName = true;
        resultType = GET_STANDARD_RESULT;
        // DISTINCT removes identical rows that the join with HIST.ZONES can produce. The CRUD test
        // is applied to the newest record itself, so a deletion hides the zone rather than falling
        // back to an earlier C or U.
        prepareStatement("SELECT DISTINCT R.TAGID, R.ZONEID, R.CREDAT, A.ZONENAME "+
        		         "FROM HIST.ZONES A, HIST.TAG2ZONES R " +
        		         "WHERE R.TAGID = ? AND R.ZONEID = A.ZONEID "+
        		         "AND R.CRUD <> 'D' AND "+
        		          "R.CREDAT = "+	
        		           "(SELECT MAX(CREDAT) FROM HIST.TAG2ZONES R1 WHERE R.TAGID = R1.TAGID AND R.ZONEID = R1.ZONEID AND R1.CREDAT < ?)" );
        
        try {
            preparedStatement.setString(1, tagId);
            preparedStatement.setTimestamp(2, timeStamp);
        }
        catch (SQLException sqle) {
            new SQLExceptionWrapper(sqle, className + ",findZoneNameByTagId:" 
                + " Setting values on prepared statement failed for table HIST.ZONES, HIST.TAG2ZONES ");
        }
        read();
        extractResult();
        if (RuntimeLogger.singleton().isTraceEnabled()) {
            RuntimeLogger.singleton().traceExit(this, method);
        }
        return list;
    }

    /**
     * Returns the single current link between the tag and the zone, with the zone name, or null
     * when there is none.
     */
    @Override
    public TagZoneRel findByTagIdZoneId(String tagId,
                                        int zoneID) throws AtlasDBException {
        String method = "findByTagIdZoneId";
        if (RuntimeLogger.singleton().isTraceEnabled()){
            RuntimeLogger.singleton().traceEntry(this, method);
        }
        withZoneName = true;
        resultType = GET_STANDARD_RESULT;
        prepareStatement("SELECT R.TAGID, R.ZONEID, R.CREDAT, A.ZONENAME FROM IBMATLAS.ZONES A, IBMATLAS.TAG2ZONES R WHERE R.TAGID = ? AND R.ZONEID = A.ZONEID AND A.ZONEID = ?");
        try {
            preparedStatement.setString(1, tagId);
            preparedStatement.setInt(2, zoneID);
        } catch (SQLException sqle) {
            new SQLExceptionWrapper(sqle, className + ", findByTagIdZoneId:" +
                    " Setting values on prepared statement failed for table IBMATLAS.ZONES, IBMATLAS.TAG2ZONES ");
        } 
        read();
        extractResult();
        // The result decides the outcome: 0 rows returns null, 1 row returns that relation, and 2
        // or more throw AtlasDBTooManyRowsException with the row count in the message.
        switch (list.size()) {
        case 0: if (RuntimeLogger.singleton().isTraceEnabled()){
              RuntimeLogger.singleton().traceExit(this, method);
          }
            return null;
        case 1: if (RuntimeLogger.singleton().isTraceEnabled()){
	              RuntimeLogger.singleton().traceExit(this, method);
          }
            return (TagZoneRel)list.get(0);
        default: throw new AtlasDBTooManyRowsException(MessageCode.ATL08010E, null, 
                             className + ", findByTagIdZoneId: Too many DB objects returned. No:" + list.size());
        }
    }

    /**
     * Counts the current links into one zone through the base class's count(), which runs the
     * prepared query. A zone with no tags gives 0.
     */
    @Override
    public int countTagsInZone(int zoneId) throws AtlasDBException {
        String method = "countTagsInZone";
        if (RuntimeLogger.singleton().isTraceEnabled()){
            RuntimeLogger.singleton().traceEntry(this, method);
        }
    	prepareStatement("SELECT COUNT(*) AS CNT FROM IBMATLAS.TAG2ZONES WHERE ZONEID = ?");
    	try {
			preparedStatement.setInt(1, zoneId);
		} catch (SQLException sqle) {
			new SQLExceptionWrapper(sqle, className + "," + method + ":" +
					" Setting values on prepared statement failed for table IBMATLAS.TAG2ZONES ");
		}
		int count = count();
        if (RuntimeLogger.singleton().isTraceEnabled()){
            RuntimeLogger.singleton().traceExit(this, method);
            RuntimeLogger.singleton().trace(this, method, "Check tagcount for zoneid:" + zoneId + "; count:" + count);
        }
		return count;
    }

    /**
     * True when findByTagIdZoneId finds a link. It therefore runs the same query, replaces the
     * inherited list, and throws when the pair matches more than one row.
     */
    @Override
    public boolean isTagInZone(String tagId,
                               int zoneID) throws AtlasDBException {
    	return (findByTagIdZoneId(tagId, zoneID) != null);
    }

    /**
     * Lists the current links into a zone for tags whose current class is listed as a CHILDID
     * under the given class id in IBMATLAS.CLASSHIERARCHY.
     */
    public List findByClassIdZoneId(int classId,
                                    int zoneId) throws AtlasDBException {
        String method = "findByClassIdZoneId";
        if (RuntimeLogger.singleton().isTraceEnabled()){
            RuntimeLogger.singleton().traceEntry(this, method);
        }
        withZoneName = true;
        resultType = GET_STANDARD_RESULT;
        prepareStatement("SELECT R.TAGID, R.ZONEID, R.CREDAT, Z.ZONENAME " +
        		"FROM IBMATLAS.ZONES Z, IBMATLAS.TAG2ZONES R, IBMATLAS.CURRENTTAGS C, IBMATLAS.CLASSHIERARCHY H " +
        		"WHERE R.ZONEID = ? AND R.ZONEID = Z.ZONEID AND H.PARENTID = ? AND H.CHILDID = C.CLASSID AND C.TAGID = R.TAGID");
        try {
            // The zone id binds first and the class id second, matching the order of the
            // placeholders in the SQL rather than the order of the method's parameters.
            preparedStatement.setInt(1, zoneId);
            preparedStatement.setInt(2, classId);
        } catch (SQLException sqle) {
            new SQLExceptionWrapper(sqle, className + ",findByClassIdZoneId:" +
                    " Setting values on prepared statement failed for table IBMATLAS.ZONES, IBMATLAS.TAG2ZONES, IBMATLAS.CURRENTTAGS, IBMATLAS.CLASSHIERARCHY ");
        } 
        read();
        extractResult();
        if (RuntimeLogger.singleton().isTraceEnabled()){
            RuntimeLogger.singleton().traceExit(this, method);
        }
        return list;
    }

    /**
     * Lists the current links into a zone for tags whose item belongs to the given group, either
     * directly or through a child group in IBMATLAS.GROUP2GROUP.
     */
    public List findByGroupIdZoneId(int groupId,
                                    int zoneId) throws AtlasDBException {
        String method = "findByGroupIdZoneId";
        if (RuntimeLogger.singleton().isTraceEnabled()){
            RuntimeLogger.singleton().traceEntry(this, method);
        }
        withZoneName = true;
        resultType = GET_STANDARD_RESULT;
        // In the direct-membership branch of the OR, H is not constrained, so every GROUP2GROUP
        // row joins and repeats the same link. DISTINCT collapses these copies into one row per
        // tag/zone/time/name.
        prepareStatement("SELECT DISTINCT R.TAGID, R.ZONEID, R.CREDAT, Z.ZONENAME " +
        		"FROM IBMATLAS.ZONES Z, IBMATLAS.TAG2ZONES R, IBMATLAS.CURRENTTAGS C, IBMATLAS.GROUP2GROUP H,  IBMATLAS.ITEM2GROUP I " +
        		"WHERE R.ZONEID = ? AND R.ZONEID = Z.ZONEID AND ((H.PARENTID = ? AND H.CHILDID = I.GRPID) OR (I.GRPID = ?)) AND I.ITEMID = C.ITEMID AND C.TAGID = R.TAGID");
        try {
            preparedStatement.setInt(1, zoneId);
            // Placeholders 2 and 3 both take the group id: one for the parent test in GROUP2GROUP,
            // one for direct membership in ITEM2GROUP.
            preparedStatement.setInt(2, groupId);
            preparedStatement.setInt(3, groupId);
        } catch (SQLException sqle) {
            new SQLExceptionWrapper(sqle, className + ",findByGroupIdZoneId:" +
                    " Setting values on prepared statement failed for table IBMATLAS.ZONES, IBMATLAS.TAG2ZONES, IBMATLAS.CURRENTTAGS, IBMATLAS.GROUP2GROUP, IBMATLAS.ITEM2GROUP ");
        } 
        read();
        extractResult();
        if (RuntimeLogger.singleton().isTraceEnabled()){
            RuntimeLogger.singleton().traceExit(this, method);
        }
        return list;
    }

    /**
     * Tells whether the tag is currently in any zone whose zone class has a 'zonetype' property
     * equal to zoneType, by counting the matching links.
     */
    public boolean isTagInZoneType(String tagId, String zoneType) throws AtlasDBException {
    	String method = "isTagInZoneType";
        if (RuntimeLogger.singleton().isTraceEnabled()){
            RuntimeLogger.singleton().traceEntry(this, method);
        }
		prepareStatement("SELECT COUNT(R.TAGID) AS CNT " +  
                "FROM IBMATLAS.TAG2ZONES R, IBMATLAS.ZONES Z, IBMATLAS.ZONE_PROPERTIES ZP " + 
                "WHERE "+
                "(ZP.ATTRIBUTE = 'zonetype' AND ZP.VALUE = ?) AND "+
                "R.TAGID = ? AND " +
                "Z.ZONEID = R.ZONEID AND "+
                "ZP.ZONECLASSID = Z.ZCLASSID");
		
		try {
			preparedStatement.setString(1, zoneType);
			preparedStatement.setString(2, tagId);
		} catch (SQLException sqle) {
			new SQLExceptionWrapper(sqle, className + "," + method + ":" +
					" Setting values on prepared statement failed for table IBMATLAS.TAG2ZONES,IBMATLAS.ZONES,IBMATLAS.ZONE_PROPERTIES ");
		}

        if (RuntimeLogger.singleton().isTraceEnabled()) {
            RuntimeLogger.singleton().traceExit(this, method);
        }
        // count() executes the query prepared above. One or more matching links gives true, and
        // none gives false.
        if (count() > 0)
          	return true;
        else 
        	return false;
    }
    
    
    /**
     * Lists the tag's current zones that have a device of the proximity type attached in
     * IBMATLAS.DEVICE2ZONES. A zone joined to two such devices produces two rows.
     */
    public List findProximityZonesForTag(String tagId) throws AtlasDBException {
    	String method = "findProximityZonesForTag";
        if (RuntimeLogger.singleton().isTraceEnabled()){
            RuntimeLogger.singleton().traceEntry(this, method);
        }
        withZoneName = true;
        resultType = GET_STANDARD_RESULT;
        prepareStatement("SELECT R.TAGID, R.ZONEID, R.CREDAT, Z.ZONENAME " + 
                         "FROM IBMATLAS.TAG2ZONES R, IBMATLAS.DEVICE2ZONES D, IBMATLAS.ZONES Z  " + 
                        "WHERE R.TAGID = ? AND R.ZONEID = D.ZONEID AND R.ZONEID = Z.ZONEID AND "+
                        "D.TYPE = ?");
		try {
			preparedStatement.setString(1, tagId);
			// 'P' marks proximity devices
			preparedStatement.setString(2, String.valueOf('P'));
		} catch (SQLException sqle) {
			new SQLExceptionWrapper(sqle, className + ",isTagInZoneType:" +
					" Setting values on prepared statement failed for table IBMATLAS.TAG2ZONES,IBMATLAS.ZONES,IBMATLAS.ZONE_PROPERTIES ");
		}

        read();
        extractResult();
        if (RuntimeLogger.singleton().isTraceEnabled()) {
            RuntimeLogger.singleton().traceExit(this, method);
        }
        return list;
    
    }
    
    public List findByTagIdAndZoneType(String tagId, String zoneType) throws AtlasDBException {
    	String method = "findByTagIdAndZoneType";
        if (RuntimeLogger.singleton().isTraceEnabled()){
            RuntimeLogger.singleton().traceEntry(this, method);
        }
        withZoneName = true;
        // The query selects zones rather than links. It adds the tag id as a constant TAGID
        // column, so extractRow can still build a TagZoneRel, and in each row CREDAT is the zone's
        // own CREDAT. It finds the zones of the given type that hold the tag, takes their areas as
        // PARENTID in IBMATLAS.AREAHIERARCHY, and returns every zone whose area is a listed
        // CHILDID. For example, with rows (3,4) and (3,5) and the tag in such a zone in area 3,
        // all zones of areas 4 and 5 are returned.
        resultType = GET_STANDARD_RESULT;
        
        // the tag id is embedded as a literal, so quotes are doubled
        prepareStatement("SELECT Z.ZONEID, Z.ZONENAME, Z.CREDAT, '" + String.valueOf(tagId).replace("'", "''") + "' AS TAGID " +
        		         "FROM IBMATLAS.ZONES Z WHERE Z.AREAID IN (" +
        		         "SELECT H.CHILDID FROM IBMATLAS.TAG2ZONES R, IBMATLAS.ZONES Z1, IBMATLAS.ZONE_PROPERTIES ZP, IBMATLAS.AREAHIERARCHY H " +
        		         "WHERE (ZP.ATTRIBUTE = 'zonetype' AND ZP.VALUE = ?) AND R.TAGID = ? AND Z1.ZONEID = R.ZONEID AND ZP.ZONECLASSID = Z1.ZCLASSID AND Z1.AREAID = H.PARENTID)");
		
		try {
			// Only the zone type and the tag id inside the subquery are bound. The tag id in the
			// select list is already part of the SQL text.
			preparedStatement.setString(1, zoneType);
			preparedStatement.setString(2, tagId);
			
		} catch (SQLException sqle) {
			new SQLExceptionWrapper(sqle, className + "," + method + ":" +
					" Setting values on prepared statement failed for table IBMATLAS.TAG2ZONES,IBMATLAS.ZONES,IBMATLAS.ZONE_PROPERTIES ");
		}

        read();
        extractResult();
        if (RuntimeLogger.singleton().isTraceEnabled()) {
            RuntimeLogger.singleton().traceExit(this, method);
        }
        return list;
    
    }

    /**
     * Adds a current link stamped with the database CURRENT_TIMESTAMP. If history is on, it writes
     * a 'C' history row, then records the tag's entry into the zone through DBAreaZoneList. A
     * failure in any of these steps propagates after the earlier steps have already run, because
     * nothing here rolls them back.
     */
    @Override
    public void create(String tagID, int zoneID) throws AtlasDBException {
        String method = "create";
        if (RuntimeLogger.singleton().isTraceEnabled()){
            RuntimeLogger.singleton().traceEntry(this, method);
        }
        prepareStatement("INSERT INTO IBMATLAS.TAG2ZONES (TAGID, ZONEID, CREDAT) VALUES(?, ?, CURRENT_TIMESTAMP)");
        try {
            preparedStatement.setString(1, tagID);
            preparedStatement.setInt(2, zoneID);
        } catch (SQLException se) {
            new SQLExceptionWrapper(se, className + "," + method + ":" +
                " Setting values on prepared statement failed for table IBMATLAS.TAG2ZONES");
        }
        // The live row is written first. The history insert uses the second inherited statement,
        // so the two never share a prepared statement.
        insertupdatedelete();
        if (logHistory()) {
            // The history time comes from the server clock, separate from the CURRENT_TIMESTAMP
            // used for the live row.
            Timestamp ts = getServerTimestamp();
            prepareStatement2("INSERT INTO HIST.TAG2ZONES (TAGID, ZONEID, CREDAT, CRUD, TIME_IN_SEC) VALUES(?, ?, ?, ?, ?)");
            try {
                preparedStatement2.setString(1, tagID);
                preparedStatement2.setInt(2, zoneID);
                preparedStatement2.setTimestamp(3, ts);
                preparedStatement2.setString(4, "C");
                // TIME_IN_SEC holds the same instant in whole seconds, truncated. For example,
                // 90,061,500 ms is stored as 90,061.
                preparedStatement2.setLong(5, ts.getTime()/1000L);
            } catch (SQLException se) {
                new SQLExceptionWrapper(se, className + "," + method + ":" +
                    " Setting values on prepared statement failed for table HIST.TAG2ZONES");
            }
            insertupdatedelete2();
        }
        
        // Builds the area zone list entry. The zone row supplies the name, and the tag's item,
        // when one exists, supplies the item id and selected properties.
        try {
            // get the current Zone details
            DBZone dbZone = new DBZone();
            Zone currentZone = dbZone.findByZoneID(zoneID);
            
            // create a DBTItem and find the tag
            DBTItem dbTItem = new DBTItem();
            TItem newTItem = dbTItem.findByTagId(tagID);
            
            DBTItemProperty newTItemProperties = new DBTItemProperty();
            
            AreaZoneList areaZoneList = new AreaZoneList();
            
            // When no item exists for the tag, the entry is still created, with only the tag id,
            // zone id and zone name set.
            if (null != newTItem) {
                newTItem.setItemProperties(newTItemProperties.findByTItemId(newTItem.getItemId()));
                areaZoneList.setItemId(new Integer(newTItem.getItemId()));
            }
            
                                 
            areaZoneList.setTagID(tagID);
            areaZoneList.setZoneID(new Integer(zoneID));  
            areaZoneList.setZoneName(currentZone.getName());
             
            // add the details to IBMATLAS.AREAZONELIST structure 
            
            if (null != newTItem) {
                // Properties are matched by exact attribute text. Only "Last Name", "First Name"
                // and "Company Name" are copied, and when an attribute repeats, the last matching
                // property wins.
                if(newTItem.getItemProperties().size() > 0){
                    List propertiesList = newTItem.getItemProperties();
                    for(int propertyNumber=0; propertyNumber < propertiesList.size(); propertyNumber++){
                        TItemProperty tItemProperty = (TItemProperty) propertiesList.get(propertyNumber);
                        if(tItemProperty.getAttribute().equals("Last Name")){
                             areaZoneList.setLastname(tItemProperty.getValue());
                        } else if(tItemProperty.getAttribute().equals("First Name")){
                             areaZoneList.setFirstname(tItemProperty.getValue());
                        } else if(tItemProperty.getAttribute().equals("Company Name")){
                             areaZoneList.setCompanyName(tItemProperty.getValue());
                        } 
                    }
                }
            }
                 
            // The entry is written through its own DBAreaZoneList object, not this instance's
            // statements.
            DBAreaZoneList newAreaZoneList = new DBAreaZoneList();
            newAreaZoneList.create(areaZoneList);
            
        } catch (AtlasDBException dbEx) {
            throw dbEx;
        }
        if (RuntimeLogger.singleton().isTraceEnabled()){
            RuntimeLogger.singleton().traceExit(this, method);
        }

    }

    /**
     * Works as an upsert. A pair with no current link is handed to create, which also writes a 'C'
     * history row and an area zone list entry. An existing link only gets its CREDAT refreshed
     * and, with history on, a 'U' history row. The area zone list is left alone on that path.
     */
    @Override
    public void update(String tagID, int zoneID) throws AtlasDBException {
        String method = "update";
        if (RuntimeLogger.singleton().isTraceEnabled()){
            RuntimeLogger.singleton().traceEntry(this, method);
        }
        // This lookup throws if the pair already has more than one current row, so the update then
        // never runs.
        if (findByTagIdZoneId(tagID, zoneID) == null) {
            create(tagID, zoneID);
        } else {
            prepareStatement("UPDATE IBMATLAS.TAG2ZONES SET CREDAT = (CURRENT_TIMESTAMP) WHERE TAGID = ? AND ZONEID = ?");
            try {
                preparedStatement.setString(1, tagID);
                preparedStatement.setInt(2, zoneID);
            } catch (SQLException se) {
                new SQLExceptionWrapper(se, className + "," + method + ":" +
                    " Setting values on prepared statement failed for table IBMATLAS.TAG2ZONES ");
            }
            insertupdatedelete();
            if (logHistory()) {
                Timestamp ts = getServerTimestamp();
                prepareStatement2("INSERT INTO HIST.TAG2ZONES (TAGID, ZONEID, CREDAT, CRUD, TIME_IN_SEC) VALUES(?, ?, ?, ?, ?)");
                try {
                    preparedStatement2.setString(1, tagID);
                    preparedStatement2.setInt(2, zoneID);
                    preparedStatement2.setTimestamp(3, ts);
                    preparedStatement2.setString(4, "U");
                    preparedStatement2.setLong(5, ts.getTime()/1000L);
                } catch (SQLException se) {
                    new SQLExceptionWrapper(se, className + "," + "create" + ":" +
                        " Setting values on prepared statement failed for table HIST.TAG2ZONES");
                }
                insertupdatedelete2();        		
            }
                     
        }
        if (RuntimeLogger.singleton().isTraceEnabled()){
            RuntimeLogger.singleton().traceExit(this, method);
        }

    }

    /**
     * Removes one tag/zone link and, with history on, records a 'D' row. It then stamps the leave
     * date for the pair through DBAreaZoneList. The history row is written even if no live row
     * matched.
     */
    @Override
    public void delete(String tagID,
                       int zoneID) throws AtlasDBException {
        String method = "delete";
        if (RuntimeLogger.singleton().isTraceEnabled()){
            RuntimeLogger.singleton().traceEntry(this, method);
        }
    	prepareStatement("DELETE FROM IBMATLAS.TAG2ZONES WHERE TAGID = ? AND ZONEID = ?");
        try {
            preparedStatement.setString(1, tagID);
            preparedStatement.setInt(2, zoneID);
        } catch (SQLException se) {
            new SQLExceptionWrapper(se, className + "," + "delete(by tagID)" + ":" +
                " Setting values on prepared statement failed for table IBMATLAS.TAG2ZONES ");
        }
    	insertupdatedelete();
        if (logHistory()){
            Timestamp ts = getServerTimestamp();
            prepareStatement2("INSERT INTO HIST.TAG2ZONES (TAGID, ZONEID, CREDAT, CRUD, TIME_IN_SEC) VALUES(?, ?, ?, ?, ?)");
            try {
                preparedStatement2.setString(1, tagID);
                preparedStatement2.setInt(2, zoneID);
                preparedStatement2.setTimestamp(3, ts);
                preparedStatement2.setString(4, "D");
                preparedStatement2.setLong(5, ts.getTime()/1000L);
            } catch (SQLException se) {
                new SQLExceptionWrapper(se, className + "," + "create" + ":" +
                    " Setting values on prepared statement failed for table HIST.TAG2ZONES");
            }
            insertupdatedelete2();        		
        }
        // Update the leave date in AREAZONELIST table
        try {
            DBAreaZoneList newAreaZoneList = new DBAreaZoneList();
            newAreaZoneList.updateLeaveDateByZoneIDTagID(zoneID, tagID);
        } catch (AtlasDBException ae) {
            throw ae;
        }

        if (RuntimeLogger.singleton().isTraceEnabled()){
            RuntimeLogger.singleton().traceExit(this, method);
        }
    }


    /**
     * Lists the current links into a zone without names. withZoneName is cleared because this
     * SELECT has no ZONENAME column.
     */
    @Override
    public List findByZoneId(int zoneId) throws AtlasDBException { 
        String method = "findByZoneId";
        if (RuntimeLogger.singleton().isTraceEnabled()){
            RuntimeLogger.singleton().traceEntry(this, method);
        }
        withZoneName = false;
        resultType = GET_STANDARD_RESULT;
        prepareStatement("SELECT TAGID, ZONEID, CREDAT FROM IBMATLAS.TAG2ZONES WHERE ZONEID = ?");
        try {
            preparedStatement.setInt(1, zoneId);
        } catch (SQLException sqle) {
            new SQLExceptionWrapper(sqle, className + "," + "findByZoneId" + ":" +
                " Setting values on prepared statement failed for table IBMATLAS.TAG2ZONES ");
        } 
        read();
        extractResult();
        if (RuntimeLogger.singleton().isTraceEnabled()){
            RuntimeLogger.singleton().traceExit(this, method);
        }
        return list;
    }
    
    /**
     * Lists the current links of one tag without zone names, from IBMATLAS.TAG2ZONES alone.
     */
    @Override
    public List findByTagId(String tagId) throws AtlasDBException { 
        String method = "findByTagId";
        if (RuntimeLogger.singleton().isTraceEnabled()){
            RuntimeLogger.singleton().traceEntry(this, method);
        }
        withZoneName = false;
        resultType = GET_STANDARD_RESULT;
        prepareStatement("SELECT TAGID, ZONEID, CREDAT FROM IBMATLAS.TAG2ZONES WHERE TAGID = ?");
        try {
            preparedStatement.setString(1, tagId);
        } catch (SQLException sqle) {
            new SQLExceptionWrapper(sqle, className + "," + "findByTagId" + ":" +
                " Setting values on prepared statement failed for table IBMATLAS.TAG2ZONES ");
        } 
        read();
        extractResult();
        if (RuntimeLogger.singleton().isTraceEnabled()){
            RuntimeLogger.singleton().traceExit(this, method);
        }
        return list;
    }

    /**
     * Removes every link into a zone, stamps the leave dates through DBAreaZoneList, and, with
     * history on, writes one 'D' history row per removed link.
     */
    @Override
    public void delete(int zoneID) throws AtlasDBException {
        String method = "findByTagId";
        if (RuntimeLogger.singleton().isTraceEnabled()){
            RuntimeLogger.singleton().traceEntry(this, method);
        }
    	List hits = null;
    	// The links must be read before the DELETE, since afterwards there is nothing left to copy
    	// into history. This lookup also reuses the inherited statement, so the DELETE is prepared
    	// after it.
    	if (logHistory()) {
    		hits = findByZoneId(zoneID);
    	}
        prepareStatement("DELETE FROM IBMATLAS.TAG2ZONES WHERE ZONEID = ?");
        try {
            preparedStatement.setInt(1, zoneID);
        } catch (SQLException se) {
            new SQLExceptionWrapper(se, className + "," + "delete(by zoneID)" + ":" +
                " Setting values on prepared statement failed for table IBMATLAS.TAG2ZONES ");
        }
        insertupdatedelete();

        // Update the leave date in AREAZONELIST table
        try {
            DBAreaZoneList newAreaZoneList = new DBAreaZoneList();
            newAreaZoneList.updateLeaveDateByZoneID(zoneID);
        } catch (AtlasDBException ae) {
            throw ae;
        }
        // hits is null only when history is off. With history on but no links, updateHistory gets
        // an empty list and writes nothing.
        if (hits != null) {
        	updateHistory(hits, "D");
        }
        if (RuntimeLogger.singleton().isTraceEnabled()){
            RuntimeLogger.singleton().traceExit(this, method);
        }
    }

    /**
     * Lists the current links into every zone whose AREAID is a CHILDID of the given value in
     * IBMATLAS.AREAHIERARCHY. Whether the given area itself is included depends on that table's
     * rows.
     */
    private List findByZoneIdRecursively(int zoneID) throws AtlasDBException { 
        String method = "findByZoneIdRecursively";
        if (RuntimeLogger.singleton().isTraceEnabled()){
            RuntimeLogger.singleton().traceEntry(this, method);
        }
        withZoneName = false;
        resultType = GET_STANDARD_RESULT;
        prepareStatement("SELECT TAGID, ZONEID, CREDAT FROM IBMATLAS.TAG2ZONES WHERE ZONEID IN " +
                         "(SELECT Z.ZONEID FROM IBMATLAS.ZONES Z, IBMATLAS.AREAHIERARCHY H " +
                          "WHERE H.PARENTID = ? AND H.CHILDID = Z.AREAID)");
        
        try {
            preparedStatement.setInt(1, zoneID);
        } catch (SQLException se) {
            new SQLExceptionWrapper(se, className + "," + "findByZoneIdRecursively()" + ":" +
                " Setting values on prepared statement failed for table IBMATLAS.TAG2ZONES ");
        }
        read();
        extractResult();
        if (RuntimeLogger.singleton().isTraceEnabled()){
            RuntimeLogger.singleton().traceExit(this, method);
        }
        return list;
    }
    
    /**
     * Recursive form of delete(int): it collects the affected links when history is on, deletes
     * the same set of links, closes their area zone list entries, then writes the 'D' history
     * rows.
     */
    @Override
    public void deleteRecursively(int zoneID) throws AtlasDBException {
        String method = "deleteRecursively";
        if (RuntimeLogger.singleton().isTraceEnabled()){
            RuntimeLogger.singleton().traceEntry(this, method);
        }
    	List hits = null;
    	// Uses the same hierarchy subquery as the DELETE below, so the history rows cover exactly
    	// the links that are removed.
    	if (logHistory()) {
    		hits = findByZoneIdRecursively(zoneID);
    	}
        prepareStatement("DELETE FROM IBMATLAS.TAG2ZONES WHERE ZONEID IN " +
                "(SELECT Z.ZONEID FROM IBMATLAS.ZONES Z, IBMATLAS.AREAHIERARCHY H " +
                 "WHERE H.PARENTID = ? AND H.CHILDID = Z.AREAID)");
        try {
            preparedStatement.setInt(1, zoneID);
        } catch (SQLException se) {
            new SQLExceptionWrapper(se, className + "," + "deleteRecursively()" + ":" +
                " Setting values on prepared statement failed for table IBMATLAS.TAG2ZONES ");
        }
        insertupdatedelete();

        // Update the leave date in AREAZONELIST table
        try {
            DBAreaZoneList newAreaZoneList = new DBAreaZoneList();
            newAreaZoneList.updateLeaveDateByZoneIDRecursively(zoneID);
        } catch (AtlasDBException ae) {
            throw ae;
        }
        if (hits != null) {
        	updateHistory(hits, "D");
        }
        if (RuntimeLogger.singleton().isTraceEnabled()){
            RuntimeLogger.singleton().traceExit(this, method);
        }
    }
    
    /**
     * Returns every current link, without zone names.
     */
    @Override
    public List findAllDB() throws AtlasDBException {
        String method = "findAll";
        if (RuntimeLogger.singleton().isTraceEnabled()){
            RuntimeLogger.singleton().traceEntry(this, method);
        }
        withZoneName = false;
        resultType = GET_STANDARD_RESULT;
        prepareStatement("SELECT TAGID, ZONEID, CREDAT FROM IBMATLAS.TAG2ZONES");
        read();
        extractResult();
        if (RuntimeLogger.singleton().isTraceEnabled()){
            RuntimeLogger.singleton().traceExit(this, method);
        }
        return list;
    }

    /**
     * Like findByZoneIdRecursively, but limited to one tag. It feeds the history step of
     * deleteRecursively(String, int).
     */
    private List findByTagIdZoneIdRecursively(String tagID, int zoneID) throws AtlasDBException { 
        String method = "findByTagIdZoneIdRecursively";
        if (RuntimeLogger.singleton().isTraceEnabled()){
            RuntimeLogger.singleton().traceEntry(this, method);
        }
        withZoneName = false;
        resultType = GET_STANDARD_RESULT;
        prepareStatement("SELECT TAGID, ZONEID, CREDAT FROM IBMATLAS.TAG2ZONES WHERE TAGID = ? AND ZONEID IN " +
                         "(SELECT Z.ZONEID FROM IBMATLAS.ZONES Z, IBMATLAS.AREAHIERARCHY H " +
                          "WHERE H.PARENTID = ? AND H.CHILDID = Z.AREAID)");
        
        try {
            preparedStatement.setString(1, tagID);
            preparedStatement.setInt(2, zoneID);
        } catch (SQLException se) {
            new SQLExceptionWrapper(se, className + "," + "findByTagIdZoneIdRecursively()" + ":" +
                " Setting values on prepared statement failed for table IBMATLAS.TAG2ZONES ");
        }
        read();
        extractResult();
        if (RuntimeLogger.singleton().isTraceEnabled()){
            RuntimeLogger.singleton().traceExit(this, method);
        }
        return list;
    }

    /**
     * Removes one tag's links from every zone under the given area in the hierarchy, closes the
     * matching area zone list entries, and, with history on, writes a 'D' row for each link found
     * beforehand.
     */
    @Override
    public void deleteRecursively(String tagID, int zoneID) throws AtlasDBException {
        String method = "deleteRecursively";
        if (RuntimeLogger.singleton().isTraceEnabled()){
            RuntimeLogger.singleton().traceEntry(this, method);
        }
    	List hits = null;
    	if (logHistory()) {
    		hits = findByTagIdZoneIdRecursively(tagID, zoneID);
    	}
        prepareStatement("DELETE FROM IBMATLAS.TAG2ZONES WHERE TAGID = ? AND ZONEID IN " +
                "(SELECT Z.ZONEID FROM IBMATLAS.ZONES Z, IBMATLAS.AREAHIERARCHY H " +
                 "WHERE H.PARENTID = ? AND H.CHILDID = Z.AREAID)");
        try {
            preparedStatement.setString(1, tagID);
            preparedStatement.setInt(2, zoneID);
        } catch (SQLException se) {
            new SQLExceptionWrapper(se, className + "," + "deleteRecursively()" + ":" +
                " Setting values on prepared statement failed for table IBMATLAS.TAG2ZONES ");
        }
        insertupdatedelete();

        // Update the leave date in AREAZONELIST table
        try {
            DBAreaZoneList newAreaZoneList = new DBAreaZoneList();
            newAreaZoneList.updateLeaveDateByZoneIDTagIDRecursively(zoneID, tagID);
        } catch (AtlasDBException ae) {
            throw ae;
        }
        if (hits != null) {
        	updateHistory(hits, "D");
        }
        if (RuntimeLogger.singleton().isTraceEnabled()){
            RuntimeLogger.singleton().traceExit(this, method);
        }
    }

    /**
     * Writes one HIST.TAG2ZONES row per given TagZoneRel with the given CRUD code. All rows in one
     * call share a single server timestamp, so a bulk delete appears in history as one instant.
     */
    private void updateHistory(List updateEntries, String crudValue) throws AtlasDBException {	
    	String method = "updateHistory";
        if (RuntimeLogger.singleton().isTraceEnabled()){
            RuntimeLogger.singleton().traceEntry(this, method);
        }

    	// A null or empty list writes nothing and does not fetch a timestamp.
    	if (updateEntries != null && updateEntries.size() > 0) {
	    	// The code is cut to one character. Null becomes "C", and a longer value such as "DEL"
	    	// is stored as "D".
	    	if (crudValue == null) {
	    		crudValue = "C";
	    	} else if (crudValue.length() > 1) {
	    		crudValue = crudValue.substring(0, 1);
	    	}
	    	TagZoneRel tzr = null;
	        Timestamp ts = getServerTimestamp();
	        long tsInSecs = ts.getTime()/1000L; 
	    	for (int i = 0; i < updateEntries.size(); i++) {
	    		tzr = (TagZoneRel)updateEntries.get(i);
	    	    // Uses the main inherited statement, re-prepared on each pass, so callers run this
	    	    // last, after their own DELETE.
	    	    prepareStatement("INSERT INTO HIST.TAG2ZONES (TAGID, ZONEID, CREDAT, CRUD, TIME_IN_SEC) VALUES(?, ?, ?, ?, ?)");
	            try {
	                preparedStatement.setString(1, tzr.getTagId());
	                preparedStatement.setInt(2, tzr.getZoneId());
	                preparedStatement.setTimestamp(3, ts);
	                preparedStatement.setString(4, crudValue);
	                preparedStatement.setLong(5, tsInSecs);
	            } catch (SQLException se) {
	                new SQLExceptionWrapper(se, className + "," + crudValue + ":" +
	                    " Setting values on prepared statement failed for table HIST.TAG2ZONES");
	            }
	            insertupdatedelete();
	    	}
    	}
        if (RuntimeLogger.singleton().isTraceEnabled()){
            RuntimeLogger.singleton().traceExit(this, method);
        }
    }

   /**
    * Maps one result row to a TagZoneRel and appends it to the inherited list. TAGID, ZONEID and
    * CREDAT are required in every query that reaches here, and ZONENAME and CRUD are read only
    * when the flags ask for them.
    */
   @Override
   public void extractRow(ResultSet resultSet) throws SQLException {
        TagZoneRel tar = new TagZoneRel();
        tar.setTagId(resultSet.getString("TAGID"));
        tar.setZoneId(resultSet.getInt("ZONEID"));
        tar.setTime(resultSet.getTimestamp("CREDAT"));
        if (withZoneName)
        	tar.setZoneName(resultSet.getString("ZONENAME"));
        if (resultType == GET_EXTENDED_RESULT) {
    		tar.setCredat(tar.getTime());
    		String crudValue = resultSet.getString("CRUD");
    		// A null CRUD is read as 'C'. Otherwise only its first character is kept.
    		tar.setCrud(crudValue != null ? crudValue.charAt(0) : 'C'); 		
    	}
        list.add(tar);
    }
	
	/**
	 * Returns, per tag, the latest history record created before the given timestamp,
	 * unless that record is a deletion.
	 */
    @Override
    public List findHistoricalTag2Zones(String timestamp, String consistantRecordsOnly )
        throws AtlasDBException {
		// SELECT * returns CRUD, but the standard result type leaves it unread, and there is no
		// ZONENAME column. The newest record is chosen per tag across all zones, not per tag and
		// zone, and every row tied at that newest CREDAT is returned. This covers a batch from
		// updateHistory, where all rows share one timestamp.
		withZoneName = false;
		resultType = GET_STANDARD_RESULT;

		// the timestamp is embedded as a literal, so quotes are doubled
		String sql4Tag2Zones =
					"SELECT * FROM " +
					"(SELECT * FROM HIST.TAG2ZONES AS T WHERE CREDAT = " +
					"(SELECT " + " MAX(M.CREDAT) " +
					"FROM HIST.TAG2ZONES AS M " +
					"WHERE M.CREDAT < '" + String.valueOf(timestamp).replace("'", "''") + "' AND M.TAGID = T.TAGID))" + 
					" AS temptable WHERE CRUD <> 'D'";
					
		// The timestamp is part of the SQL text, so nothing is bound before read().
		prepareStatement(sql4Tag2Zones);
		read();
		extractResult();

		return list;
    }
    
    /**
     * Returns one tag/zone pair's history ordered oldest first, with CRUD and credat filled in.
     * For example, with records at 09:00, 10:00, 11:00 and 12:00 and a start of 10:30: an end of
     * 11:30 returns 10:00 and 11:00, and no end returns 10:00, 11:00 and 12:00.
     */
    @Override
    public List getTagHistory(String tagID, int zoneID, Timestamp startTime, Timestamp endTime) throws AtlasDBException {
    	resultType = GET_EXTENDED_RESULT;
    	withZoneName = false;
    	try {
    		// A null endTime selects the open-ended query. The parameter positions differ between
    		// the two statements, as the bindings show.
    		if (endTime != null) {
    			prepareStatement(TAG_HIST_SQL_BY_TAG_AND_ENDTIME_REQUEST);
    			preparedStatement.setString(1, tagID);
    			preparedStatement.setInt(2, zoneID);
    			preparedStatement.setTimestamp(3, startTime);
    			preparedStatement.setTimestamp(4, endTime);
    			preparedStatement.setString(5, tagID);
    			preparedStatement.setInt(6, zoneID);
    			preparedStatement.setTimestamp(7, startTime);
    		} else {
    			prepareStatement(TAG_HIST_SQL_BY_TAG_REQUEST);
    			preparedStatement.setString(1, tagID);
    			preparedStatement.setInt(2, zoneID);
    			preparedStatement.setTimestamp(3, startTime);
    			preparedStatement.setString(4, tagID);
    			preparedStatement.setInt(5, zoneID);
    			preparedStatement.setTimestamp(6, startTime);
    		}
    	} catch (SQLException sqlEx) {
            new SQLExceptionWrapper(sqlEx, className + ",getTagHistory:" +
                    " Setting values on prepared statement failed for table HIST.TAG2ZONES ");
    	}
    	read();
    	extractResult();
    	// Reset so that later queries on this instance do not read a CRUD column they may not
    	// select.
    	resultType = GET_STANDARD_RESULT;
    	return list;    	
    }

    
   
    /**
     * Finds tags whose newest history record in the given zone after the timestamp is a deletion,
     * meaning they left that zone after that time and had no later record there. A tag that left
     * and then re-entered has a later C or U and is not returned.
     */
    @Override
    public List findDeletedHistoricalTag2Zones(Timestamp timeStamp,int zoneID) throws AtlasDBException{
        String method = "findDeletedHistoricalTag2Zones";
        if (RuntimeLogger.singleton().isTraceEnabled()){
            RuntimeLogger.singleton().traceEntry(this, method);
        }
        withZoneName = false;
        resultType = GET_STANDARD_RESULT;
        // The zone id is bound twice, once for the outer table and once for the correlated MAX
        // subquery. The timestamp bound between them is compared strictly, so a record stamped
        // exactly at that time is not counted.
        prepareStatement("SELECT * FROM " + 
        		           "(SELECT * FROM HIST.TAG2ZONES AS T WHERE ZONEID = ? AND CREDAT = "+
        		           "(SELECT  MAX(M.CREDAT) FROM HIST.TAG2ZONES AS M WHERE M.CREDAT > ? AND M.ZONEID = ? AND M.TAGID = T.TAGID)" + 
        		           ")  AS temptable WHERE CRUD = 'D'");
        try {
                preparedStatement.setInt(1, zoneID);
                preparedStatement.setTimestamp(2, timeStamp);
                preparedStatement.setInt(3, zoneID);
            } catch (SQLException se) {
                new SQLExceptionWrapper(se, className + "," + "findDeletedHistoricalTag2Zones" +":" +
                    " failed.");
            } 
            read();
            extractResult();
            if (RuntimeLogger.singleton().isTraceEnabled()){
                RuntimeLogger.singleton().traceExit(this, method);
            }

            return list;
    }
    
}
