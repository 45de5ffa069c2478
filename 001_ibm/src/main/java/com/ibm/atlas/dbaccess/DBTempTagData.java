/*
 * Builds a per-connection snapshot of tag, zone, area, class, item and item-property data in DB2
 * declared global temporary tables (schema SESSION). With a null timestamp the snapshot comes from
 * the live IBMATLAS tables. With a timestamp it comes from the HIST tables, using the newest
 * create or update row per key that is not later than that time. XML search criteria (JDOM
 * elements) are turned into SQL predicates that delete rows which do not match. Several fill
 * statements filter on rows already placed in another temp table, so the order of calls matters.
 * Reads share the whichSearch field, which tells extractRow how to map each row.
 */
package com.ibm.atlas.dbaccess;

import com.ibm.atlas.adminobjects.Category;
import com.ibm.atlas.adminobjects.CurrentTag;
import com.ibm.atlas.adminobjects.Group;
import com.ibm.atlas.adminobjects.KeywordValuePair;
import com.ibm.atlas.adminobjects.LasItem;
import com.ibm.atlas.adminobjects.TagReportEntry;
import com.ibm.atlas.adminobjects.TempTagData;
import com.ibm.atlas.adminobjects.Zone;
import com.ibm.atlas.constant.AtlasTypeName;
import com.ibm.atlas.constant.Search;
import com.ibm.atlas.datamanager.SystemPropertiesManager;
import com.ibm.atlas.dbutils.SQLExceptionWrapper;
import com.ibm.atlas.event.base.TItem;
import com.ibm.atlas.event.base.TItemProperty;
import com.ibm.atlas.exception.AtlasException;
import com.ibm.atlas.exception.dataaccess.AtlasDBException;
import com.ibm.atlas.exception.dataaccess.AtlasDBTooManyRowsException;
import com.ibm.atlas.message.MessageCode;
import com.ibm.se.cmn.utils.logger.RuntimeLogger;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jdom.Attribute;
import org.jdom.Element;

/**
 * Every method works on the inherited prepared statement, the inherited result list and the
 * whichSearch selector. Calls on one instance must therefore run one after another. A find
 * method's result stays valid only until the next read on the same instance.
 */
public class DBTempTagData extends DBObject implements AtlasTypeName {

    static final String cpr =
    "Licensed Materials - Property of Sample Vendor" + "\r\n"
    + "\r\n"
    + "(C) Copyright Sample Vendor 2005, 2007 All Rights Reserved."
    + "\r\n"
    + "\r\n"
    + "US Government Users Restricted Rights - Use, duplication or"
    + "\r\n"
    + "disclosure restricted by GSA ADP Schedule Contract with"
    + "\r\n"
    + "Sample Vendor."
    + "\r\n";

    private static final String className = DBTempTagData.class.getName();
    
    //searchtypes:
    private static final int CATEGORY_SEARCH = 1;
    /**
     * Search codes are only compared with whichSearch inside extractRow. Their numeric values
     * carry no meaning beyond being distinct.
     */
    private static final int TEMP_TAG_DATA_SEARCH = 2;
    private static final int TITEM_PROPERTIES = 3;
    private static final int TEMP_TITEM_SEARCH = 4;
    private static final int TIPROP_IPTYPE_SEARCH = 5;
    private static final int ZONEIDS_SEARCH = 6;
    private static final int TEMP_CUR_SEARCH = 7;
    private static final int TEMP_REPORT_DATA_SEARCH = 8;
    /**
     * Shares the item mapper with TEMP_TITEM_SEARCH, but also makes it read the extra history
     * columns of a full HIST.TITEMS row.
     */
    private static final int HIST_TITEM_SEARCH = 9;
    
    /**
     * Every read path sets this before read()/extractResult() and puts it back to -1 afterwards.
     * While it is -1, extractRow falls into its default case and maps nothing.
     */
    private int whichSearch = -1;

    /**
     * Declares all six SESSION tables as soon as the connection is attached, so every fill and
     * find method below can be used on this instance straight away.
     */
    public DBTempTagData(Connection aConnection) throws AtlasDBException {
        super(aConnection);

        createTempTable();
    }


    /**
     * Declares no temporary tables. The SESSION tables that the other methods use must already
     * exist on the connection this instance works with.
     */
    public DBTempTagData() throws AtlasDBException {
        super();

    }

    // doubles single quotes so that a value can be placed inside an SQL string literal
    private static String escapeSqlLiteral(String value) {
        // Null passes through unchanged, and string concatenation then writes the text null.
        // Example: O'Neil becomes O''Neil, so the quote ends up inside the literal instead of
        // closing it.
        return value == null ? null : value.replace("'", "''");
    }

    // writes a numeric value in plain notation so that it can be placed into an SQL statement
    private static String sqlNumber(String value) {
        // The value is trimmed, parsed as a BigDecimal and printed without an exponent, so " 1E3 "
        // becomes 1000 and 12.50 stays 12.50. Text that is not a number throws the unchecked
        // NumberFormatException, which reaches the caller unwrapped.
        return value == null ? null : new BigDecimal(value.trim()).toPlainString();
    }

    /**
     * ON COMMIT PRESERVE ROWS keeps the rows across commits, so a fill made of several statements
     * survives any commit between them. NOT LOGGED means the database keeps no log of changes to
     * these tables.
     */
    private void createTempTable() throws AtlasDBException {
        String sqlStatement = "";
        // Holds one row per zone visit for the report path. insertReportData fills it;
        // findAllReportData and insertTItemPropDataIntoTempTable() read it.
        sqlStatement = "DECLARE GLOBAL TEMPORARY TABLE TEMP_REPORT_DATA (ITEMID INTEGER, TAGID VARCHAR(32), CLASSNAME VARCHAR(32), ZONENAME VARCHAR(32), IN_TIME TIMESTAMP, OUT_TIME TIMESTAMP) ON COMMIT PRESERVE ROWS NOT LOGGED";
        exectuteStatement(sqlStatement);
        // The working table for tag searches. The fill methods first insert TAGID or ITEMID rows,
        // and later UPDATEs fill the zone, area and current-tag columns. The *_CREDAT columns stay
        // NULL when a lookup finds nothing, and removeInconsistentRecords relies on that.
        sqlStatement = "DECLARE GLOBAL TEMPORARY TABLE TEMP_TAG_DATA (TAGID VARCHAR(32), CUR_CREDAT TIMESTAMP, AREAID INTEGER, "
                    + " AREANAME VARCHAR(32), ARE_CREDAT TIMESTAMP, ZONEID INTEGER, "
                    + " ZONENAME VARCHAR(32), ZON_CREDAT TIMESTAMP, X_COORD DOUBLE, Y_COORD DOUBLE, Z_COORD DOUBLE, BAT SMALLINT, ALERT CHARACTER(1), TAGTYPE CHARACTER(1), " 
                    + " ICONLABEL VARCHAR(255), ITEMID INTEGER, CLASSID INTEGER) "
                    + " ON COMMIT PRESERVE ROWS "
                    + " NOT LOGGED";
          exectuteStatement(sqlStatement);
          // CRUD is filled only on the historical paths. extractCategoryData uses a NULL CRUD as
          // the sign of a live row.
          sqlStatement = "DECLARE GLOBAL TEMPORARY TABLE TEMP_CLASS_DATA (CLASSID INTEGER NOT NULL, CREDAT TIMESTAMP, STATIONARY SMALLINT, CLASSNAME VARCHAR(32), CRUD CHARACTER(1)) "
                        + "ON COMMIT PRESERVE ROWS "
                        + " NOT LOGGED";
          exectuteStatement(sqlStatement);
          // Later fills look up item ids and class ids here. The item, tag and class deletions in
          // deleteDataBasesOnClassCriteria all key on this table.
          sqlStatement= "DECLARE GLOBAL TEMPORARY TABLE TEMP_TITEM_DATA (ITEMID INTEGER, CREDAT TIMESTAMP, CLASSID INTEGER, PARENTITEMID INTEGER, CRUD CHARACTER(1),"
                        + " TAGID VARCHAR(32), STATUS CHAR(1), ICONLINK VARCHAR(255), ICONLABEL VARCHAR(255)) "
                        + "ON COMMIT PRESERVE ROWS "
                        + " NOT LOGGED"; 
          exectuteStatement(sqlStatement);
          // KEYPROP and UPROPID are written only by the report-path property fill. The timestamp
          // fill leaves them NULL.
          sqlStatement = "DECLARE GLOBAL TEMPORARY TABLE TEMP_TITEM_PROP_DATA (ITEMID INTEGER, CREDAT TIMESTAMP, ITEMPOS INTEGER, ATT_ORDER INTEGER, CRUD CHARACTER(1),"
                            + " ATTRIBUTE VARCHAR(64), VALUE VARCHAR(256), IPTYPE VARCHAR(32), UPROPID INTEGER, KEYPROP SMALLINT) "
                            + "ON COMMIT PRESERVE ROWS "
                            + " NOT LOGGED";
        exectuteStatement(sqlStatement);
        // A staging table for current tag readings. updateTagData fills it and then copies its
        // values row by row onto TEMP_TAG_DATA. insAndUpdateTempTagDataByTItems uses it to skip
        // tags that already have a reading.
        sqlStatement = "DECLARE GLOBAL TEMPORARY TABLE TEMP_CURRENTTAGS (TIME TIMESTAMP, TAGID VARCHAR(32), X_COORD DOUBLE, Y_COORD DOUBLE,"
        	+ " Z_COORD DOUBLE, BAT SMALLINT, ALERT CHARACTER(1), TAGTYPE CHARACTER(1), ICONLABEL VARCHAR(255), ITEMID INTEGER, CLASSID INTEGER, CRUD CHARACTER(1)) "
            + " ON COMMIT PRESERVE ROWS "
            + " NOT LOGGED";
    exectuteStatement(sqlStatement);
    }


    /**
     * Returns every snapshot row as a TempTagData, sorted by area name, then class id, then tag
     * id.
     */
    public List findAll() throws AtlasDBException {
        whichSearch = TEMP_TAG_DATA_SEARCH;
        prepareStatement("SELECT * FROM SESSION.TEMP_TAG_DATA ORDER BY AREANAME, CLASSID, TAGID");

        read();

        extractResult();

        whichSearch = -1;
        return list;
    }

    /**
     * Returns the zone visits as TagReportEntry objects, sorted by tag and, within a tag, by entry
     * time.
     */
    public List findAllReportData() throws AtlasDBException {
        whichSearch = TEMP_REPORT_DATA_SEARCH;
        prepareStatement("SELECT * FROM SESSION.TEMP_REPORT_DATA ORDER BY TAGID, IN_TIME");
        read();

        extractResult();

        whichSearch = -1;
        return list;
    }

    /**
     * Searches and returns the category data with the specified category id.
     * @return Category
     * @param categoryId int
     * @exception AtlasDBException
     */
    public Category findByCategoryId(int categoryId) throws AtlasDBException {
        // A failure while binding the id is handed to SQLExceptionWrapper, and the query still
        // runs.
        whichSearch = CATEGORY_SEARCH;

        String sqlString = "SELECT * FROM SESSION.TEMP_CLASS_DATA WHERE CLASSID = ?";
        prepareStatement(sqlString);

        try {
            preparedStatement.setInt(1, categoryId);
        } catch (SQLException se) {
            new SQLExceptionWrapper(se, "findByCategoryId: Setting values (CLASSID: "
                        + categoryId + ") on prepared statement failed for table SESSION.TEMP_CLASS_DATA");

        }
        read();

        extractResult();

        whichSearch = -1;
        // Zero rows give null and one row gives the Category. The table has no key, so the same
        // CLASSID can be present twice if two class fills insert it, and that raises
        // AtlasDBTooManyRowsException.
        switch (list.size()) {
            case 0 :
                return null;
            case 1 :
                return (Category) list.get(0);
            default :
                throw new AtlasDBTooManyRowsException(MessageCode.ATL08010E, null,
                    className
                        + "findByCategoryId: Too many DB"
                        + " objects for CLASSID:"
                        + categoryId
                        + " returned. No:"
                        + list.size());

        }
    }

    public List findAllZonesByTagID(String tagID) throws AtlasDBException {
        // Yields one Zone per TEMP_TAG_DATA row of the tag, with only the name set. A tag stored
        // without a zone yields a Zone whose name is null.
        whichSearch = ZONEIDS_SEARCH;

        String sqlString = "SELECT ZONENAME FROM SESSION.TEMP_TAG_DATA WHERE TAGID=?";
        prepareStatement(sqlString);

        try {
            preparedStatement.setString(1, tagID);
        } catch (SQLException se) {
            new SQLExceptionWrapper(se, "findAllZonesByTagID: Setting values (TAGID: "
                    + tagID + ") on prepared statement failed for table SESSION.TEMP_TAG_DATA");

        }
        read();

        extractResult();

        whichSearch = -1;
        return list;
    }

    public List findAllZonesByTagIDWoArea(String tagID, String areaName) throws AtlasDBException {
        // The second argument is compared with ZONENAME, so rows whose zone name equals it are
        // left out. Rows with a NULL ZONENAME drop out as well, because <> against NULL is unknown
        // in SQL.
        whichSearch = ZONEIDS_SEARCH;

        String sqlString = "SELECT ZONENAME FROM SESSION.TEMP_TAG_DATA WHERE TAGID=? AND ZONENAME <> ?";
        prepareStatement(sqlString);

        try {
            preparedStatement.setString(1, tagID);
            preparedStatement.setString(2, areaName);
        } catch (SQLException se) {
            new SQLExceptionWrapper(se, "findAllZonesByTagID: Setting values (TAGID/AREANAME: "
                    + tagID + "/" + areaName + ") on prepared statement failed for table SESSION.TEMP_TAG_DATA");

        }
        read();

        extractResult();

        whichSearch = -1;
        return list;
    }

    public void insertClassDataByItemIDs(String timestamp) throws AtlasException {
        // Only classes that items already in SESSION.TEMP_TITEM_DATA refer to are copied, so the
        // items must be loaded before this call.
        String sqlStatement = null;

        if (timestamp != null) {
            // Keeps class rows whose CREDAT equals one of the per-CLASSID newest create or update
            // times not later than the timestamp. The timestamp must be text the database accepts
            // as a timestamp literal, such as the output of Timestamp.toString().
            sqlStatement = "INSERT INTO SESSION.TEMP_CLASS_DATA (CLASSID, CREDAT, STATIONARY, CLASSNAME, CRUD) "
                            + " (SELECT CLASSID, CREDAT, STATIONARY, CLASSNAME, CRUD FROM HIST.CLASSES WHERE CREDAT IN "
                            + " (SELECT MAX(CREDAT) FROM HIST.CLASSES WHERE CRUD IN ('U', 'C') AND "
                            + " CREDAT <= '" + escapeSqlLiteral(timestamp) + "' GROUP BY CLASSID) AND CLASSID IN "
                            + " (SELECT CLASSID FROM SESSION.TEMP_TITEM_DATA))";
        } else {
            // The live branch leaves CRUD NULL. extractCategoryData later takes that to mean it
            // should look up the attribute schema by class id alone.
            sqlStatement = "INSERT INTO SESSION.TEMP_CLASS_DATA (CLASSID, CREDAT, STATIONARY, CLASSNAME) "
                            + " (SELECT CLASSID, CREDAT, STATIONARY, CLASSNAME FROM IBMATLAS.CLASSES WHERE "
                            + " CLASSID IN (SELECT CLASSID FROM SESSION.TEMP_TITEM_DATA))";
        }

        exectuteStatement(sqlStatement);
    }

    public void insertClassDataIntoTempTable(String timestamp) throws AtlasException {
          // Copies every class, without any item filter. This suits fills where the classes are
          // loaded first and then restrict the items.
          String sqlStatement = null;
          if (timestamp != null) {
              // Here the C/U filter applies to the selected row and not inside MAX. A class whose
              // newest entry up to the timestamp is a deletion is therefore left out of the
              // snapshot.
              sqlStatement = "INSERT INTO SESSION.TEMP_CLASS_DATA (CLASSID, CREDAT, STATIONARY, CLASSNAME, CRUD)"
                          + " (SELECT CLASSID, CREDAT, STATIONARY, CLASSNAME, CRUD FROM HIST.CLASSES WHERE CREDAT IN"
                          + " (SELECT MAX(CREDAT) FROM HIST.CLASSES WHERE CREDAT <= '" + escapeSqlLiteral(timestamp) + "'"
                          + " GROUP BY CLASSID) AND "
                        + "CRUD IN ('U', 'C') )";
          } else {
              sqlStatement = "INSERT INTO SESSION.TEMP_CLASS_DATA (CLASSID, CREDAT, STATIONARY, CLASSNAME)"
                              + " (SELECT CLASSID, CREDAT, STATIONARY, CLASSNAME FROM IBMATLAS.CLASSES)";
          }
          exectuteStatement(sqlStatement);

    }

  	public void insertTItemDataIntoTempTable(String timestamp) throws AtlasDBException {

        // Items are limited to classes already in SESSION.TEMP_CLASS_DATA, so a class fill must
        // come first. Otherwise this inserts nothing.
        String sqlStatement = null;

        if (timestamp != null) {
            // For each ITEMID, takes the newest create or update row not later than the timestamp
            // among items of the selected classes.
            sqlStatement = "INSERT INTO SESSION.TEMP_TITEM_DATA (ITEMID, CREDAT, CLASSID, PARENTITEMID, TAGID, "
                      + " CRUD, STATUS, ICONLINK, ICONLABEL) "
                      + " (SELECT ITEMID, CREDAT, CLASSID, PARENTITEMID, TAGID, "
                      + " CRUD, STATUS, ICONLINK, ICONLABEL "
                      + " FROM HIST.TITEMS WHERE CREDAT IN "
                      + " (SELECT MAX(CREDAT) FROM HIST.TITEMS WHERE CRUD IN ('U', 'C') AND "
                      + " CREDAT <= '" + escapeSqlLiteral(timestamp) + "' AND CLASSID IN "
                      + " (SELECT CLASSID FROM SESSION.TEMP_CLASS_DATA) GROUP BY ITEMID))";
        } else {
            sqlStatement = "INSERT INTO SESSION.TEMP_TITEM_DATA (ITEMID, CREDAT, CLASSID, PARENTITEMID, TAGID, "
                            + " STATUS, ICONLINK, ICONLABEL) "
                            + "(SELECT ITEMID, CREDAT, CLASSID, PARENTITEMID, TAGID, "
                            + " STATUS, ICONLINK, ICONLABEL FROM IBMATLAS.TITEMS WHERE CLASSID IN "
                            + " (SELECT CLASSID FROM SESSION.TEMP_CLASS_DATA))";
        }

		exectuteStatement(sqlStatement);
    }

    public void insertTItemDataIntoTempTableByGroupID(String timestamp, String groupIDs, boolean classCriteria) throws AtlasDBException {

        // groupIDs goes into the SQL as raw predicate text and is used twice. It must be a
        // condition on ITEM2GROUP columns, for example GRPID IN (3, 7).
        String sqlStatement = null;

        if (timestamp != null) {
            // Group membership is itself versioned, so the inner query keeps only the newest
            // ITEM2GROUP entry per group and item. That entry must still be a create or update.
            sqlStatement = "INSERT INTO SESSION.TEMP_TITEM_DATA (ITEMID, CREDAT, CLASSID, PARENTITEMID, TAGID, "
                      + " CRUD, STATUS, ICONLINK, ICONLABEL) "
                      + " (SELECT ITEMID, CREDAT, CLASSID, PARENTITEMID, TAGID, "
                      + " CRUD, STATUS, ICONLINK, ICONLABEL "
                      + " FROM HIST.TITEMS WHERE CREDAT IN "
                      + " (SELECT MAX(CREDAT) FROM HIST.TITEMS WHERE CRUD IN ('U', 'C') AND "
                      + " CREDAT <= '" + escapeSqlLiteral(timestamp) + "' AND ITEMID IN "
                      + " (SELECT ITEMID FROM HIST.ITEM2GROUP WHERE "
                      + " CREDAT IN (SELECT MAX(CREDAT) FROM HIST.ITEM2GROUP WHERE " + groupIDs + " GROUP BY GRPID, ITEMID) AND "
                      + " CRUD IN ('C', 'U') AND " + groupIDs + ") GROUP BY ITEMID))";
        } else {
            sqlStatement = "INSERT INTO SESSION.TEMP_TITEM_DATA (ITEMID, CREDAT, CLASSID, PARENTITEMID, TAGID, "
                            + " STATUS, ICONLINK, ICONLABEL) " 
                            + " (SELECT ITEMID, CREDAT, CLASSID, PARENTITEMID, TAGID, " 
                            + " STATUS, ICONLINK, ICONLABEL " 
                            + " FROM IBMATLAS.TITEMS WHERE ITEMID IN " 
                            + " (SELECT ITEMID FROM IBMATLAS.ITEM2GROUP WHERE " + groupIDs + "))";
        }

        exectuteStatement(sqlStatement);
    }

    public void updateTempTagDataUsingTag2Zones(String timestamp) throws AtlasDBException {

        // No branch handles a null timestamp, so this method expects a real time. The SET uses a
        // scalar subquery: a tag without a current zone link gets a NULL ZONEID, and a tag with
        // two or more such links makes the UPDATE fail.
        String sqlStatement = "UPDATE SESSION.TEMP_TAG_DATA SET (ZONEID) = (SELECT ZONEID " +
                                "FROM ( SELECT * FROM HIST.TAG2ZONES WHERE CREDAT IN " +
                                "(SELECT  MAX(CREDAT) FROM HIST.TAG2ZONES WHERE CREDAT <= '" + escapeSqlLiteral(timestamp) + "' GROUP BY ZONEID, TAGID)) AS TEMP " +
                                "WHERE CRUD IN ('C', 'U') AND SESSION.TEMP_TAG_DATA.TAGID = TEMP.TAGID)";

        exectuteStatement(sqlStatement);
    }

  	public void insertTItemPropDataIntoTempTable(String timestamp) throws AtlasException {

        // Property rows are limited to items already in SESSION.TEMP_TITEM_DATA, so the item fill
        // must run first.
        String sqlStatement = null;

        if (timestamp != null) {
            // Grouping by ITEMID and ATT_ORDER keeps one version for each attribute slot of an
            // item. An item with three attributes therefore contributes three rows.
            sqlStatement = "INSERT INTO SESSION.TEMP_TITEM_PROP_DATA (ITEMID, CREDAT, ITEMPOS, ATT_ORDER, CRUD, "
                      + " ATTRIBUTE, VALUE, IPTYPE) "
                      + " (SELECT ITEMID, CREDAT, ITEMPOS, ATT_ORDER, CRUD,  "
                      + " ATTRIBUTE, VALUE, IPTYPE "
                      + " FROM HIST.TITEM_PROPERTIES WHERE CREDAT IN "
                      + " (SELECT MAX(CREDAT) FROM HIST.TITEM_PROPERTIES WHERE CRUD IN ('U', 'C') AND "
                      + " CREDAT <= '" + escapeSqlLiteral(timestamp) + "' AND ITEMID IN "
                      + " (SELECT ITEMID FROM SESSION.TEMP_TITEM_DATA) GROUP BY ITEMID, ATT_ORDER))";
        } else {
            sqlStatement = "INSERT INTO SESSION.TEMP_TITEM_PROP_DATA (ITEMID, CREDAT, ITEMPOS, ATT_ORDER, "
                            + " ATTRIBUTE, VALUE, IPTYPE) " 
                            + " (SELECT ITEMID, CREDAT, ITEMPOS, ATT_ORDER,  " 
                            + " ATTRIBUTE, VALUE, IPTYPE "
                            + " FROM IBMATLAS.TITEM_PROPERTIES WHERE ITEMID IN " 
                            + " (SELECT ITEMID FROM SESSION.TEMP_TITEM_DATA))";
                            
        }

		exectuteStatement(sqlStatement);
        
        // Only on the live path, items of the selected classes that have no properties get a row
        // holding only ITEMID. Selections of ITEMID from this table, as in
        // deleteDataBasesOnClassCriteria, then still return those items.
        if (timestamp == null) {
            sqlStatement = "INSERT INTO SESSION.TEMP_TITEM_PROP_DATA (ITEMID) (SELECT ITEMID FROM IBMATLAS.TITEMS WHERE CLASSID IN (SELECT CLASSID FROM SESSION.TEMP_CLASS_DATA) AND ITEMID NOT IN (SELECT DISTINCT(ITEMID) FROM IBMATLAS.TITEM_PROPERTIES))";
		    exectuteStatement(sqlStatement);
        }
    }  

    /**
     * Fills the domain objects from the tables specified with the set by
     * the findXxx methods ordered select statements.
     *
     * @throws SQLException
     */
    @Override
    public void extractRow(ResultSet resultSet) throws SQLException {
        // Called for each result row while whichSearch names the current query. Each helper
        // appends its mapped object to the inherited list.
        switch (whichSearch) {
            case CATEGORY_SEARCH :
                extractCategoryData(resultSet);
                break;
            case TEMP_TAG_DATA_SEARCH :
                extractTempTagData(resultSet);
                break;
            case TITEM_PROPERTIES :
                extractTItemProperties(resultSet);
                break;
            case TEMP_TITEM_SEARCH :
            case HIST_TITEM_SEARCH:
                extractTempTItem(resultSet);
                break;
            case TIPROP_IPTYPE_SEARCH :
                extractTItemPropertyType(resultSet);
                break;
            case ZONEIDS_SEARCH :
                extractZoneNames(resultSet);
                break;
            case TEMP_CUR_SEARCH :
                extractCurenttags(resultSet);
                break;
            case TEMP_REPORT_DATA_SEARCH :
                extractReportData(resultSet);
                break;
            default :
                break;

        }

    }


    private void extractReportData(ResultSet resultSet) throws SQLException {
        // Mapped into a TagReportEntry that holds a LasItem carrying only the item id and class
        // name. Times are stored as Timestamp.toString() text.
        TagReportEntry entry = new TagReportEntry();
        entry.setTagID(resultSet.getString("TAGID"));
        // getInt returns 0 for a NULL ITEMID, so a visit without an item shows item id 0.
        int itemID = resultSet.getInt("ITEMID");
        String className = resultSet.getString("CLASSNAME");
        entry.setZoneName(resultSet.getString("ZONENAME"));
        Timestamp timestamp = resultSet.getTimestamp("IN_TIME");
        // A visit without an entry or exit time leaves that field unset instead of storing the
        // text null.
        if (timestamp != null) {
            entry.setIn_time(timestamp.toString());
        }
        timestamp = resultSet.getTimestamp("OUT_TIME");
        if (timestamp != null) {
            entry.setOut_time(timestamp.toString());
        }
        LasItem lasItem = new LasItem();
        lasItem.setItemId(itemID);
        lasItem.setClassName(className);
        entry.setItem(lasItem);
        list.add(entry);
    }

    private void extractCurenttags(ResultSet resultSet) throws SQLException {
        // wasNull describes the most recent get call, so each check must follow its own getter
        // directly. Moving a getter between them would test the wrong column.
        CurrentTag aCurrenttag = new CurrentTag();
        aCurrenttag.setTagId(resultSet.getString("TAGID"));
        aCurrenttag.setTime(resultSet.getTimestamp("TIME"));
        aCurrenttag.setX(resultSet.getDouble("X_COORD"));
        aCurrenttag.setY(resultSet.getDouble("Y_COORD"));
        aCurrenttag.setZ(resultSet.getDouble("Z_COORD"));
        aCurrenttag.setBattery(resultSet.getInt("BAT"));
        aCurrenttag.setIconLabel(resultSet.getString("ICONLABEL"));
        String isInAlert = resultSet.getString("ALERT");
        // NULL ALERT and TAGTYPE become 'N'. updateTagData then writes 'N' back into TEMP_TAG_DATA
        // instead of NULL.
        if (resultSet.wasNull()) {
            aCurrenttag.setAlert('N');
        } else {
            aCurrenttag.setAlert(isInAlert.charAt(0));
        }
        String tagType = resultSet.getString("TAGTYPE");
        if (resultSet.wasNull()) {
            aCurrenttag.setTagType('N');
        } else {
            aCurrenttag.setTagType(tagType.charAt(0));
        }

        int tempID = resultSet.getInt("CLASSID");
        // NULL class and item ids stay null rather than 0, so updateTagData can bind SQL NULL for
        // them.
        if (resultSet.wasNull()) { 
            aCurrenttag.setClassId(null);
        } else {
            aCurrenttag.setClassId(tempID);
        }

        tempID = resultSet.getInt("ITEMID");
        if (resultSet.wasNull()) {
            aCurrenttag.setTItemID(null);
        } else {
            aCurrenttag.setTItemID(tempID);
        }
        list.add(aCurrenttag);
    }

    private void extractZoneNames(ResultSet resultSet) throws SQLException {
        // Only the zone name is read, which matches the single-column ZONEIDS_SEARCH queries.
        Zone aZone = new Zone();
        aZone.setName(resultSet.getString("ZONENAME"));
        list.add(aZone);
    }

    private void extractTItemPropertyType(ResultSet resultSet) throws SQLException {
        // Reads only IPTYPE, for the DISTINCT query in checkIPType.
        TItemProperty tItemProp = new TItemProperty();
        tItemProp.setType(resultSet.getString("IPTYPE"));
        list.add(tItemProp);
    }

    private void extractTempTItem(ResultSet resultSet) throws SQLException {
        // ITEMID, CLASSID, ICONLABEL and TAGID are read for both item searches. getInt turns a
        // NULL CLASSID into 0.
        TItem tItem = new TItem();
        tItem.setItemId(resultSet.getInt("ITEMID"));
        tItem.setClassId(resultSet.getInt("CLASSID"));
        tItem.setIconLabel(resultSet.getString("ICONLABEL"));
        tItem.setTagId(resultSet.getString("TAGID"));
        // The history branch needs the full HIST.TITEMS row, including EDGELENGTH, which only the
        // SELECT H1.* query in findByItemIDAndTimestampAndClassAttributes supplies.
        if (whichSearch == HIST_TITEM_SEARCH) {
            // CREDAT is read as text and parsed with Timestamp.valueOf, which accepts only the
            // form yyyy-mm-dd hh:mm:ss with an optional fraction.
            tItem.setCredat(Timestamp.valueOf(resultSet.getString("CREDAT")));
            tItem.setParentItemId(resultSet.getInt("PARENTITEMID"));
            // The item counts as deleted only when CRUD is D, in any case. NULL or any other code
            // gives false.
            tItem.setDeleted("D".equalsIgnoreCase(resultSet.getString("CRUD")));
            tItem.setStatus(resultSet.getString("STATUS"));
            tItem.setIconLink(resultSet.getString("ICONLINK"));
            tItem.setEdgeLength(resultSet.getDouble("EDGELENGTH"));
        }
        list.add(tItem);
    }

  public void removeTagRecords(List tagSearchCriteria) throws AtlasDBException {
      // The generated clause matches rows that fail the criteria, so deleting them leaves the
      // matches. A null clause, from no criteria or a single node with no usable conditions,
      // deletes nothing.
      String whereClause = getSQLStatement4Tags(tagSearchCriteria);
      String sqlStatement = null;
      if (whereClause != null) {
          sqlStatement = "DELETE FROM SESSION.TEMP_TAG_DATA WHERE " + whereClause;
          exectuteStatement(sqlStatement);
      }
  }
  
    public void removeInconsistentRecords() throws AtlasDBException {
        // Removes rows that point to an item or class missing from the snapshot, or whose zone,
        // area or current-tag lookup found nothing (the matching *_CREDAT is NULL).
        String sqlStatement = null;
        
        // The *_CREDAT tests assume the zone, area and current-tag updates have already run.
        // Before them every row with a zone would be removed. Ids of 0 or less, and NULL ids, are
        // not checked.
        sqlStatement = "DELETE FROM SESSION.TEMP_TAG_DATA WHERE ((ITEMID IS NOT NULL) AND (ITEMID > 0) AND (NOT EXISTS (SELECT ITEMID FROM SESSION.TEMP_TITEM_DATA WHERE SESSION.TEMP_TITEM_DATA.ITEMID = SESSION.TEMP_TAG_DATA.ITEMID)))" +
        		" OR ((CLASSID IS NOT NULL) AND (CLASSID > 0) AND (NOT EXISTS (SELECT CLASSID FROM SESSION.TEMP_CLASS_DATA WHERE SESSION.TEMP_CLASS_DATA.CLASSID  = SESSION.TEMP_TAG_DATA.CLASSID)))" +
        		" OR ((ZONEID IS NOT NULL) AND (ZONEID > 0) AND (ZON_CREDAT IS NULL))" + 
        		" OR ((AREAID IS NOT NULL) AND (AREAID > 0) AND (ARE_CREDAT IS NULL))" +
        		" OR ((ZONEID IS NOT NULL) AND (ZONEID > 0) AND (CUR_CREDAT IS NULL))";
        
        exectuteStatement(sqlStatement);
    }  

	public List getItemPorperties(TempTagData aTemTempTagData) throws AtlasDBException {
		// Returns the snapshot properties of one item. A live-path placeholder row from
		// insertTItemPropDataIntoTempTable(String) comes back as a property with only the item id
		// set.
		whichSearch = TITEM_PROPERTIES;

		String sqlString = "SELECT * FROM SESSION.TEMP_TITEM_PROP_DATA WHERE ITEMID = ?";
		prepareStatement(sqlString);

		try {
			preparedStatement.setInt(1, aTemTempTagData.getItemID());
		} catch (SQLException se) {
			new SQLExceptionWrapper(se, "getItemProperties: Setting values on prepared statement failed for temp table"
						+ " SESSION.TEMP_TITEM_PROP_DATA; ITEMID:" + aTemTempTagData.getItemID());

		}
		read();

		extractResult();

		whichSearch = -1;
		return list;
    }

    protected void extractTempTagData(ResultSet resultSet) throws SQLException {
        
        // NULL numbers become -1 or -1.0, and NULL timestamps become null. A stored coordinate of
        // -1.0 therefore looks the same as a missing one.
        Timestamp timeHelper = null;
        int intHelper = -1;
        double doubleHelper = -1.0;
        
        TempTagData newTempTagData = new TempTagData();
        newTempTagData.setAlert(resultSet.getString("ALERT"));
        newTempTagData.setTagType(resultSet.getString("TAGTYPE"));
        newTempTagData.setAreaName(resultSet.getString("AREANAME"));
        newTempTagData.setIconLabel(resultSet.getString("ICONLABEL"));
        newTempTagData.setTagId(resultSet.getString("TAGID"));
        newTempTagData.setZoneName(resultSet.getString("ZONENAME"));
        
        timeHelper = resultSet.getTimestamp("ARE_CREDAT");
        if (!resultSet.wasNull()) {
            newTempTagData.setAre_credat(timeHelper);
        } else {
            newTempTagData.setAre_credat(null);
        }
        
        intHelper = resultSet.getInt("AREAID");
        if (!resultSet.wasNull()) {
            newTempTagData.setAreaID(intHelper);
        } else {
            newTempTagData.setAreaID(-1);
        }
        
        doubleHelper = resultSet.getDouble("X_COORD");
        if (!resultSet.wasNull()) {
        	newTempTagData.setX(doubleHelper);
        } else {
            newTempTagData.setX(-1.0);
        }
        
        doubleHelper = resultSet.getDouble("Y_COORD");
        if (!resultSet.wasNull()) {
        	newTempTagData.setY(doubleHelper);
        } else {
            newTempTagData.setY(-1.0);
        }
        
        doubleHelper = resultSet.getDouble("Z_COORD");
        if (!resultSet.wasNull()) {
        	newTempTagData.setZ(doubleHelper);
        } else {
            newTempTagData.setZ(-1.0);
        }
        
        intHelper = resultSet.getInt("BAT");
        if (!resultSet.wasNull()) {
            newTempTagData.setBattery(intHelper);
        } else {
            newTempTagData.setBattery(-1);
        }
        
        intHelper = resultSet.getInt("CLASSID");
        if (!resultSet.wasNull()) {
            newTempTagData.setClassId(intHelper);
        } else {
            newTempTagData.setClassId(-1);
        }
        
        timeHelper = resultSet.getTimestamp("CUR_CREDAT");
        if (!resultSet.wasNull()) {
            newTempTagData.setCur_credat(timeHelper);
        } else {
            newTempTagData.setCur_credat(null);
        }
        
        intHelper = resultSet.getInt("ITEMID");
        if (!resultSet.wasNull()) {
            newTempTagData.setItemID(intHelper);
        } else {
            newTempTagData.setItemID(-1);
        }
        
        timeHelper = resultSet.getTimestamp("ZON_CREDAT");
        if (!resultSet.wasNull()) {
            newTempTagData.setZon_credat(timeHelper);
        } else {
            newTempTagData.setZon_credat(null);
        }
        
        intHelper = resultSet.getInt("ZONEID");
        if (!resultSet.wasNull()) {
            newTempTagData.setZoneID(intHelper);
        } else {
            newTempTagData.setZoneID(-1);
        }

        // Runs only after every setter, so the object is handed over after the whole row has been
        // applied.
        newTempTagData.clearFlagVars();
        list.add(newTempTagData);
    }

    protected void extractCategoryData(ResultSet resultSet) throws SQLException {
        Category cat = new Category();
        // Set when CRUD is NULL, which happens only for rows from the live class fills. It picks
        // the schema lookup by id alone.
        boolean woTimestamp = false;
        cat.setCategoryId(resultSet.getInt("CLASSID"));
        cat.setCategoryName(resultSet.getString("CLASSNAME"));
        cat.setCrud(resultSet.getString("CRUD"));
        if (resultSet.wasNull()) {
            woTimestamp = true;
        }
        cat.setCredat(resultSet.getTimestamp("CREDAT"));
        // getInt turns NULL into 0, so a NULL STATIONARY gives a class that is not stationary.
        if (resultSet.getInt("STATIONARY") == 0) {
            cat.setStationary(false);
        } else {
            cat.setStationary(true);
        }

        DBCategory dBTempCat;
        // A new DBCategory is created for each row to load the attribute schema. Historical rows
        // fetch the schema version that matches their CREDAT and CRUD.
        try {
            dBTempCat = new DBCategory();
            if (woTimestamp) {
                cat.setAttributeSchema(dBTempCat.findByCategoryId(cat.getCategoryId()).getAttributeSchema());
            } else {
                cat.setAttributeSchema(dBTempCat.findByCatIDTimestampCrud(
                        cat.getCredat(), cat.getCategoryId(), cat.getCrud()).getAttributeSchema());
            }
        } catch (AtlasDBException exp) {
            // extractRow may only throw SQLException, so an AtlasDBException from the schema
            // lookup is wrapped unchecked.
            throw new RuntimeException(exp);
        }
        list.add(cat);
    }

    private void extractTItemProperties(ResultSet resultSet) throws SQLException {
        // ITEMPOS and ATT_ORDER are set only when not NULL, so a placeholder row keeps the
        // defaults of TItemProperty.
        TItemProperty tItemProp = new TItemProperty();
        tItemProp.setItemId(resultSet.getInt("ITEMID"));
        tItemProp.setAttribute(resultSet.getString("ATTRIBUTE"));
        tItemProp.setValue(resultSet.getString("VALUE"));
        int itemPos = resultSet.getInt("ITEMPOS");
        if (!resultSet.wasNull()) {
            tItemProp.setItemPos(itemPos);
        }
        tItemProp.setType(resultSet.getString("IPTYPE"));
        int attrOrder = resultSet.getInt("ATT_ORDER");
        if (!resultSet.wasNull()) {
            tItemProp.setAttOrder(attrOrder);
        }
        list.add(tItemProp);
    }

  public void updateTempTagTableForZoneData(String timestamp) throws AtlasDBException {
      // ZONEID must be filled already. AREAID set here is the key that
      // updateTempTagTableForAreaData uses next, so the zone update has to run first.
      String sqlStatement = null;
      if (timestamp != null) {
          // Each tag row gets the zone version with the newest CREDAT not later than the
          // timestamp. The inner GROUP BY folds identical zone rows into one so the scalar
          // subquery returns one row. A zone whose newest entry is a deletion gives NULLs.
          sqlStatement = "UPDATE SESSION.TEMP_TAG_DATA SET (ZONENAME, ZON_CREDAT, AREAID) = (SELECT ZONENAME, CREDAT, AREAID " +
                            "FROM ( SELECT * FROM HIST.ZONES WHERE CREDAT IN " +
                            "(SELECT  MAX(CREDAT) FROM HIST.ZONES WHERE CREDAT <= '" + escapeSqlLiteral(timestamp) + "' GROUP BY ZONEID)) AS TEMP " +
                            "WHERE CRUD IN ('C', 'U') AND SESSION.TEMP_TAG_DATA.ZONEID = TEMP.ZONEID " + 
                            "GROUP BY ZONEID, ZONENAME, AREAID, CREDAT)";
      } else {
          sqlStatement = "UPDATE SESSION.TEMP_TAG_DATA SET (ZONENAME, ZON_CREDAT, AREAID) = (SELECT ZONENAME, CREDAT, AREAID FROM IBMATLAS.ZONES WHERE SESSION.TEMP_TAG_DATA.ZONEID = IBMATLAS.ZONES.ZONEID)"; 
      }

      exectuteStatement(sqlStatement);
  }

  /**
   * Uses the AREAID written by the zone update. Rows with no matching area keep a NULL ARE_CREDAT,
   * which removeInconsistentRecords later treats as inconsistent.
   */
  public void updateTempTagTableForAreaData(String timestamp) throws AtlasDBException {
      String sqlStatement = null;
      if (timestamp != null) {
          sqlStatement = "UPDATE SESSION.TEMP_TAG_DATA SET (AREANAME, ARE_CREDAT) = (SELECT NAME, CREDAT " +
                        "FROM ( SELECT * FROM HIST.AREAS WHERE CREDAT IN " +
                        "(SELECT  MAX(CREDAT) FROM HIST.AREAS WHERE CREDAT <= '" + escapeSqlLiteral(timestamp) + "' GROUP BY AREAID)) AS TEMP " +
                        "WHERE CRUD IN ('C', 'U') AND SESSION.TEMP_TAG_DATA.AREAID = TEMP.AREAID)";
      } else {
          sqlStatement = "UPDATE SESSION.TEMP_TAG_DATA SET (AREANAME, ARE_CREDAT) = (SELECT NAME, CREDAT FROM IBMATLAS.AREAS WHERE SESSION.TEMP_TAG_DATA.AREAID = IBMATLAS.AREAS.AREAID)";
      }

    exectuteStatement(sqlStatement);
  }

    public void insertUpdateDataIntoTagDataByItemData() throws AtlasDBException {
        // Adds a row for every item tag not yet present, then a tagless row for every item without
        // a tag, then writes each item's id, class id and icon label onto its tag row.
        String methodName = "insertUpdateDataIntoTagDataByItemData";
        String sqlStatement = null;
        
        if (RuntimeLogger.singleton().isTraceEnabled()) {
            RuntimeLogger.singleton().traceEntry(this, methodName);
            Timestamp aTime = new Timestamp(System.currentTimeMillis());
            RuntimeLogger.singleton().trace(this, methodName, "insertUpdateDataIntoTagDataByItemData: Start time of execution INSERT INTO SESSION.TEMP_TAG_DATA: " + aTime.toString());
        }
        
        // Fill the TEMP_TAG_DATA Table
        sqlStatement = "INSERT INTO SESSION.TEMP_TAG_DATA(TAGID) (SELECT TAGID FROM SESSION.TEMP_TITEM_DATA WHERE TAGID NOT IN (SELECT TAGID FROM SESSION.TEMP_TAG_DATA))";
        // Item rows with a NULL TAGID are not inserted here, because NULL NOT IN (...) is unknown.
        // Once the table holds any NULL TAGID, the NOT IN is unknown for every row. That is why
        // this insert must come before the tagless insert below, and why a second call inserts
        // nothing.
        exectuteStatement(sqlStatement);

        // Insert the items without a tag into the session table
        sqlStatement = "INSERT INTO SESSION.TEMP_TAG_DATA(ITEMID, CLASSID, ICONLABEL) (SELECT ITEMID, CLASSID, ICONLABEL FROM SESSION.TEMP_TITEM_DATA WHERE TAGID IS NULL)";
        exectuteStatement(sqlStatement);

        if (RuntimeLogger.singleton().isTraceEnabled()) {
            Timestamp aTime = new Timestamp(System.currentTimeMillis());
            RuntimeLogger.singleton().trace(this, methodName, "insertUpdateDataIntoTagDataByItemData: End time of execution INSERT INTO SESSION.TEMP_TAG_DATA: " + aTime.toString());
        }
        
        // now update the relevant items
        prepareStatement("SELECT ITEMID, CLASSID, ICONLABEL, TAGID FROM SESSION.TEMP_TITEM_DATA");
        whichSearch = TEMP_TITEM_SEARCH;
        read();
        extractResult();
        whichSearch = -1;
        
        if (RuntimeLogger.singleton().isTraceEnabled()) {
            RuntimeLogger.singleton().trace(this, methodName, "-=#* No of records found (SESSION.TEMP_TITEM_DATA):" + list.size() + " *#=-");
        }
        
        int listSize = list.size();
        for (int idx = 0; idx < listSize; idx++) {
            TItem aTItem = (TItem) list.get(idx);
            if (aTItem.getTagId() != null) {
                try {
                    // The statement is prepared again for each item, and each UPDATE is run at
                    // once by insertupdatedelete. If several items share a tag, the last item read
                    // wins.
                    prepareStatement("UPDATE SESSION.TEMP_TAG_DATA SET ITEMID=?, CLASSID=?, ICONLABEL=? WHERE TAGID=? ");
                    preparedStatement.setInt(1, aTItem.getItemId());
                    preparedStatement.setInt(2, aTItem.getClassId());
                    preparedStatement.setString(3, aTItem.getIconLabel());
                    preparedStatement.setString(4, aTItem.getTagId());
                } catch (SQLException se) {
                    new SQLExceptionWrapper(se, "getItemProperties: Setting values on prepared statement failed for temp table"
                                + " SESSION.TEMP_TITEM_DATA; ITEMID/TAGID:" + aTItem.getItemId() + "/"
                                + aTItem.getTagId());
        
                }
                insertupdatedelete();
            }
        }
        
        if (RuntimeLogger.singleton().isTraceEnabled()) {
            Timestamp aTime = new Timestamp(System.currentTimeMillis());
            RuntimeLogger.singleton().trace(this, methodName, "insertUpdateDataIntoTagDataByItemData: End time of execution UPDATE SESSION.TEMP_TAG_DATA: " + aTime.toString());
            RuntimeLogger.singleton().traceExit(this, methodName);
        }
            
    }
    
    public void updateTagData(String timestamp) throws AtlasDBException {
    	// Stages the current tag readings valid at the timestamp, or the live ones, in
    	// SESSION.TEMP_CURRENTTAGS. It then copies each reading onto the TEMP_TAG_DATA row of the
    	// same tag.
    	String methodName = "updateTagData";
    	if (RuntimeLogger.singleton().isTraceEnabled()) {
            RuntimeLogger.singleton().traceEntry(this, methodName);
        }
    	 
    	String sqlStatement = null;
    	if (timestamp != null) {
    		// Keeps the HIST.CURRENTTAGS rows whose TIME is among the per-tag newest times not
    		// later than the timestamp, for tags in the snapshot. The outer TAGID filter drops
    		// rows of other tags that happen to share such a time.
    		sqlStatement = "INSERT INTO SESSION.TEMP_CURRENTTAGS (SELECT TIME, TAGID, X_COORD, Y_COORD, Z_COORD, BAT, ALERT, TAGTYPE, ICONLABEL, ITEMID, CLASSID, CRUD" +
    					" FROM HIST.CURRENTTAGS WHERE TIME IN (SELECT MAX(TIME) FROM HIST.CURRENTTAGS " + 
    					"WHERE TIME <= '" + escapeSqlLiteral(timestamp) + "' AND TAGID IN " +
    					"(SELECT TAGID FROM SESSION.TEMP_TAG_DATA) GROUP BY TAGID) AND TAGID IN (SELECT TAGID FROM SESSION.TEMP_TAG_DATA))"; 
    	} else {
    		 sqlStatement = "INSERT INTO SESSION.TEMP_CURRENTTAGS (TIME, TAGID, X_COORD, Y_COORD, Z_COORD, BAT, ALERT, TAGTYPE, ICONLABEL, ITEMID, CLASSID)" +
    		 	" (SELECT TIME, TAGID, X_COORD, Y_COORD, Z_COORD, BAT, ALERT, TAGTYPE, ICONLABEL, ITEMID, CLASSID " + 
    		 	"FROM IBMATLAS.CURRENTTAGS WHERE TAGID IN (SELECT TAGID FROM SESSION.TEMP_TAG_DATA))";
    	}
    	
		exectuteStatement(sqlStatement);
		
		
		// On the history path a tag whose newest entry is a deletion is skipped, so its CUR_CREDAT
		// stays NULL. Live rows have no CRUD and are all taken.
		if (timestamp != null) {
			prepareStatement("SELECT TAGID, TIME, X_COORD, Y_COORD, Z_COORD, BAT, ALERT, TAGTYPE, ICONLABEL, ITEMID, CLASSID FROM SESSION.TEMP_CURRENTTAGS WHERE SESSION.TEMP_CURRENTTAGS.CRUD IN ('C', 'U')");
		} else {
			prepareStatement("SELECT TAGID, TIME, X_COORD, Y_COORD, Z_COORD, BAT, ALERT, TAGTYPE, ICONLABEL, ITEMID, CLASSID FROM SESSION.TEMP_CURRENTTAGS");
		}
		
       
		whichSearch = TEMP_CUR_SEARCH;
        read();
        extractResult();
        whichSearch = -1;
        
        if (RuntimeLogger.singleton().isTraceEnabled()) {
            RuntimeLogger.singleton().trace(this, methodName, "-=#* No of records found (SESSION.TEMP_CURRENTTAGS):" + list.size() + " *#=-");
        }
        
        int listSize = list.size();
        for (int idx = 0; idx < listSize; idx++) {
            CurrentTag aTag = (CurrentTag) list.get(idx);
            if (aTag.getTagId() != null) {
                try {
                    prepareStatement("UPDATE SESSION.TEMP_TAG_DATA SET ICONLABEL=?, ALERT = ?, X_COORD = ?, " +
                    		" Y_COORD = ?, Z_COORD = ?, BAT = ?, CUR_CREDAT = ?, CLASSID = ?, " +
                    		" ITEMID = ?, TAGTYPE = ? WHERE TAGID = ? ");
                    preparedStatement.setString(1, aTag.getIconLabel());
                    preparedStatement.setString(2, String.valueOf(aTag.getAlert()));
                	preparedStatement.setDouble(3, aTag.getX());
                    preparedStatement.setDouble(4, aTag.getY());
                    preparedStatement.setDouble(5, aTag.getZ());
                    preparedStatement.setInt(6, aTag.getBattery());
                    // CUR_CREDAT receives the reading time. The Status criterion in
                    // getSQLStatement4Tags and removeInconsistentRecords both use this column.
                    preparedStatement.setTimestamp(7, aTag.getTime());
                    if (aTag.getClassId() == null) {
                    	preparedStatement.setNull(8, java.sql.Types.INTEGER);
                    } else {
                    	preparedStatement.setInt(8, aTag.getClassId());
                    }
                    if (aTag.getTItemID() == null) {
                    	preparedStatement.setNull(9, java.sql.Types.INTEGER);
                    } else {
                    	preparedStatement.setInt(9, aTag.getTItemID());
                    }
                    preparedStatement.setString(10, String.valueOf(aTag.getTagType()));
                    preparedStatement.setString(11, aTag.getTagId());
                    
                    
                } catch (SQLException se) {
                    new SQLExceptionWrapper(se, "getItemProperties: Setting values on prepared statement failed for temp table"
                                + " SESSION.TEMP_TITEM_DATA; TAGID:" + aTag.getTagId());
        
                }
                insertupdatedelete();
            }
        }
		if (RuntimeLogger.singleton().isTraceEnabled()) {
            RuntimeLogger.singleton().traceExit(this, methodName);
        }
			
    }
    
    
    
    public void insertDataIntoTempTagData(String timestamp) throws AtlasDBException {
        
        String sqlStatement = null;

        // Fill the TEMP_TAG_DATA Table from the table tag2zones
        if (timestamp != null) { 
            // Per tag and zone, takes the newest link not later than the timestamp and keeps it
            // only if that entry is a create or update.
            sqlStatement = "INSERT INTO SESSION.TEMP_TAG_DATA(TAGID, ZONEID) SELECT TAGID, ZONEID FROM " +
                                "( SELECT TAGID, ZONEID, CRUD, CREDAT FROM HIST.TAG2ZONES AS HT2Z WHERE CREDAT IN " +
                                "(SELECT  MAX(CREDAT) FROM HIST.TAG2ZONES WHERE CREDAT <= '" + escapeSqlLiteral(timestamp) + "' GROUP BY TAGID, ZONEID)) AS TEMP " + 
                                "WHERE CRUD IN ('C', 'U')" ;
        } else {
            sqlStatement = "INSERT INTO SESSION.TEMP_TAG_DATA(TAGID, ZONEID) " +
                            " (SELECT TAGID, ZONEID FROM IBMATLAS.TAG2ZONES)";
        }
        exectuteStatement(sqlStatement);

		// Fill zone attributes into the session table
		
		updateTempTagTableForZoneData(timestamp);

		// Must follow the zone update, because it joins on the AREAID that the zone update writes.
		updateTempTagTableForAreaData(timestamp);
        
        // Add the current tags without a zone assignment to the session table
        if (timestamp != null) { 
            // These rows have no ZONEID, so running the zone and area updates before them changes
            // nothing for them. The live branch excludes tags listed in IBMATLAS.TAG2ZONES, while
            // the history branch excludes tags already in the temp table.
            sqlStatement = "INSERT INTO SESSION.TEMP_TAG_DATA(TAGID) SELECT TAGID FROM " +
                                "( SELECT TAGID, CRUD, TIME FROM HIST.CURRENTTAGS WHERE TIME IN " +
                                "(SELECT  MAX(TIME) FROM HIST.CURRENTTAGS WHERE TIME <= '" + escapeSqlLiteral(timestamp) + "' GROUP BY TAGID)) AS TEMP " + 
                                "WHERE CRUD IN ('C', 'U') AND TAGID NOT IN (SELECT TAGID FROM SESSION.TEMP_TAG_DATA)" ;
        } else {
            sqlStatement = "INSERT INTO SESSION.TEMP_TAG_DATA(TAGID) " +
             	" (SELECT TAGID FROM IBMATLAS.CURRENTTAGS WHERE TAGID NOT IN " +
     		    " (SELECT TAGID FROM IBMATLAS.TAG2ZONES))";
        }
        exectuteStatement(sqlStatement);
        
        // Runs last so that tags with and without zones both receive their current reading.
        updateTagData(timestamp);

    }

    public String getSQLStatement4Tags(List tagSearchCriteria) throws AtlasDBException {
        // Builds a predicate that is true for rows not matching the criteria, meant for
        // removeTagRecords. Each condition is negated, and NULL columns count as non-matching.
        // Each tag node must carry link, and each child must carry name and value. A missing one
        // throws a NullPointerException.
        String methodName = "getSQLStatement4Tags";

		
        if (RuntimeLogger.singleton().isTraceEnabled()) {
            RuntimeLogger.singleton().traceEntry(this, methodName);
        }
        String sqlStatement = null;
        String link = null;

        if ((tagSearchCriteria != null) && (tagSearchCriteria.size() > 0)) {
            if (RuntimeLogger.singleton().isTraceEnabled()) {
                RuntimeLogger.singleton().trace(this, methodName, "TagCriteria=" + tagSearchCriteria);
            }

            // parse all nodes
            int listSize = tagSearchCriteria.size();
            sqlStatement = " (";
            for (int idxTag = 0; idxTag < listSize; idxTag++) {
                sqlStatement = sqlStatement + " (";
                Element tagNode = (Element) tagSearchCriteria.get(idxTag);
				// By De Morgan's law, the negation of conditions joined by and is their negations
				// joined by or. So link="and" becomes or, and every other value becomes and.
				if (tagNode.getAttributeValue("link").equalsIgnoreCase("and")) {
					link = "or";
				} else {
					link = "and";
				}
                List allChildren = tagNode.getChildren(); // get all children of
                // the tag node
                if ((allChildren != null) && (allChildren.size() > 0)) {
                    // interpret all children
                    int childrenListSize = allChildren.size();
                    boolean firstItem = true;
                    for (int idxChildren = 0; idxChildren < childrenListSize;
                            idxChildren++) {
                        Element tagPropNode = (
                                Element) allChildren.get(idxChildren);
						List aList = tagPropNode.getAttributes();
						int size = aList.size();
						for (int i = 0;i<size;i++) {
							if (RuntimeLogger.singleton().isTraceEnabled()) {
								RuntimeLogger.singleton().trace(this, methodName, "-=#* Check tag property list:" + ((Attribute)aList.get(i)).getName() + "/" + ((Attribute)aList.get(i)).getValue() + "#*=-");
							}
						}

                        // Example: link="and" with children Tag ID=T1 and Battery=3 gives " ( (
                        // ((TAGID IS NULL) OR (UPPER(TAGID) <> UPPER('T1'))) or ((BAT IS NULL) OR
                        // (BAT <> 3))))", which selects rows where either one fails.
                        if (tagPropNode.getAttributeValue("name").equals("Tag ID")) {
                            if (!firstItem) {
                                // check if it is it first object
                                sqlStatement =
                                        sqlStatement + " " + link;
                            }

                            sqlStatement = sqlStatement + " ((TAGID IS NULL) OR (UPPER(TAGID) <> UPPER('" +
                                    escapeSqlLiteral(tagPropNode.getAttributeValue("value")) +
                                    "')))";
                            firstItem = false;
                        }
						if (tagPropNode.getAttributeValue("name").equals("Alert")) {
							// Value true selects rows not flagged Y. Any other value except both
							// selects rows with a non-N alert. both selects only rows whose ALERT
							// is NULL.
							if (!tagPropNode.getAttributeValue("value").equalsIgnoreCase("both")) {
								if (!firstItem) {
									// check if it is it first object
									sqlStatement =
											sqlStatement + " " + link;
								}
								if (tagPropNode.getAttributeValue("value").equalsIgnoreCase("true")){
									sqlStatement = sqlStatement + " ((ALERT IS NULL) OR (ALERT <> 'Y'))";
								}
								else{
									sqlStatement = sqlStatement + " ((ALERT IS NOT NULL) AND (ALERT <> 'N'))";
								}
								firstItem = false;
							} else {
							  if (!firstItem) {
									// check if it is it first object
									sqlStatement =
											sqlStatement + " " + link;
								}
							  sqlStatement = sqlStatement + " ((ALERT IS NULL))";
							 firstItem = false;
							}
						}
						if (tagPropNode.getAttributeValue("name").equals("Battery")) {
							if (!firstItem) {
								// check if it is it first object
								sqlStatement =
										sqlStatement + " " + link;
							}
                            // The battery value goes through sqlNumber, so it must be numeric.
                            // Text that is not a number throws NumberFormatException.
                            sqlStatement = sqlStatement + " ((BAT IS NULL) OR (BAT <> " +
									sqlNumber(tagPropNode.getAttributeValue("value")) +
									"))";
							firstItem = false;
						}
						if (tagPropNode.getAttributeValue("name").equals("Iconlabel")) {
							if (!firstItem) {
								// check if it is it first object
								sqlStatement =
										sqlStatement + " " + link;
							}
                            sqlStatement = sqlStatement + " ((ICONLABEL IS NULL) OR (UPPER(ICONLABEL) <> UPPER('" +
									escapeSqlLiteral(tagPropNode.getAttributeValue("value")) +
									"')))";
							firstItem = false;
						}
						if (tagPropNode.getAttributeValue("name").equals("Area Name")) {
							if (!firstItem) {
								// check if it is it first object
								sqlStatement =
										sqlStatement + " " + link;
							}
							// All selects rows without an area, so only rows with an area survive.
							// None selects rows with an area, so only rows without one survive.
							if (tagPropNode.getAttributeValue("value").equalsIgnoreCase("All")) {
								sqlStatement = sqlStatement + " (AREANAME IS NULL)";
							} else if (tagPropNode.getAttributeValue("value").equalsIgnoreCase("None")) {
								sqlStatement = sqlStatement + "( AREANAME IS NOT NULL)";
							} else {
							    sqlStatement = sqlStatement + " ((AREANAME IS NULL) OR (UPPER(AREANAME) <> UPPER('" +
									escapeSqlLiteral(tagPropNode.getAttributeValue("value")) +
									"')))";
							}
							firstItem = false;
						} else if (tagPropNode.getAttributeValue("name").equals("Zone Name")) {
							// do not analyse search criteria ("Area Name"
							// and "Zone Name") at the same time; the
							// assumption': if Area is searched for,
							// Zone is not searched for.
							if (!firstItem) {
								// check if it is it first object
								sqlStatement =
										sqlStatement + " " + link;
							}
                            sqlStatement = sqlStatement + " ((ZONENAME IS NULL) OR (UPPER(ZONENAME) <> UPPER('" +
									escapeSqlLiteral(tagPropNode.getAttributeValue("value")) +
									"')))";
							firstItem = false;
						}
						if (tagPropNode.getAttributeValue("name").equals("Status")) {
							// Only the value inactive adds a condition. Other status values add
							// nothing.
							if (tagPropNode.getAttributeValue("value").equals("inactive")) {
								// CUR_CREDAT > CURRENT_TIMESTAMP - (DELAY) SECONDS
								SystemPropertiesManager spManager = SystemPropertiesManager.getInstance();
                	        	long inactivityDelay = spManager.getSystemProperty("InactivityDelay", 300L);
           						if (!firstItem) {
                                    // check if it is it first object
                                    sqlStatement =
                                        sqlStatement + " " + link;
                            	}
								// Selects rows whose reading is newer than now minus
								// InactivityDelay seconds (default 300). With 300, tags read
								// within the last five minutes are removed. Rows with a NULL
								// CUR_CREDAT compare as unknown and are kept.
								sqlStatement = sqlStatement + " (CUR_CREDAT > {fn TIMESTAMPADD(SQL_TSI_SECOND, -" + inactivityDelay + ", CURRENT_TIMESTAMP)})";
								firstItem = false;
							}							
						}
                        // *** Tag dimension ***
                        if (tagPropNode.getAttributeValue("name").
                            equals(Search.SEARCH_TAG_DIMENSION)) {
                            String signalDimension = null;
                            if (tagPropNode.getAttributeValue("value").
                                equals(Search.SEARCH_SIGNAL_2D3D)) {
                                // Both lists hold the same five type codes, so the two values keep
                                // exactly complementary sets of rows. Any other value adds
                                // nothing.
                                signalDimension = " NOT IN ('B', 'A', '8', '7', '5') ";
                            }
                            if (tagPropNode.getAttributeValue("value").
                                    equals(Search.SEARCH_SIGNAL_0D)) {
                                    signalDimension = " IN ('B', 'A', '8', '7', '5') ";
                            }
                            
                            if (signalDimension != null) {
                                if (!firstItem) {
    								sqlStatement = sqlStatement + " " + link;
                                }
                                sqlStatement =
                                        sqlStatement + " (TAGTYPE " + signalDimension + ")";
                                firstItem = false;
                            }
                        }
                    }

                }
                if ((idxTag + 1) < listSize) {
                    // Each tag node becomes one parenthesised group, and groups are joined with
                    // OR. A row is selected when it fails the conditions of any one node.
                    sqlStatement = sqlStatement + ") OR (";
                } else {
                    sqlStatement = sqlStatement + ")";
                }
            }
            sqlStatement = sqlStatement + ")";

            // A single node that produced no condition leaves exactly " ( ())", which becomes null
            // so the caller deletes nothing.
            if (sqlStatement.equalsIgnoreCase(" ( ())")) {
                sqlStatement = null;
            }
        }
        if (RuntimeLogger.singleton().isTraceEnabled()) {
            RuntimeLogger.singleton().trace(this, methodName, "Generated SQLStatement=" + sqlStatement + ";");
            RuntimeLogger.singleton().traceExit(this, methodName);
        }
        return sqlStatement;
    }

    public void insertClassDataByItemIDs(String timestamp, List classCriteria) throws AtlasDBException {

        String methodName = "insertClassDataByItemIDs";
        String includeSublcasses = null;
        if (RuntimeLogger.singleton().isTraceEnabled()) {
            RuntimeLogger.singleton().traceEntry(this, methodName);
        }

        String sqlStatement = null;
        int listSize = classCriteria.size();

        if (timestamp != null) {
            sqlStatement = "INSERT INTO SESSION.TEMP_CLASS_DATA (CLASSID, CREDAT, STATIONARY, CLASSNAME, CRUD) "
                            + " (SELECT CLASSID, CREDAT, STATIONARY, CLASSNAME, CRUD FROM HIST.CLASSES WHERE CREDAT IN "
                            + " (SELECT MAX(CREDAT) FROM HIST.CLASSES WHERE "
                            + " CREDAT <= '" + escapeSqlLiteral(timestamp) + "' GROUP BY CLASSID) AND CRUD IN ('U', 'C') AND ";

					for (int idxClass = 0; idxClass <
                                listSize; idxClass++) {
					    sqlStatement =
                            sqlStatement + (idxClass == 0 ? " ((" : " OR (");
                    Element classNode = (
                            Element) classCriteria.get(idxClass);

                    includeSublcasses =
                            classNode.getAttributeValue("subclasses");
                    // A subclasses attribute other than ALL means that exact id. A missing
                    // attribute or ALL means the CHILDID entries recorded under that id in the
                    // class hierarchy.
                    if ((includeSublcasses != null) &&
                            !includeSublcasses.equalsIgnoreCase("ALL")) {
                        sqlStatement = sqlStatement +
                            " CLASSID = " +
                            sqlNumber(classNode.getAttributeValue("id"));
                    } else {
		            sqlStatement = sqlStatement + 
		             "CLASSID IN (SELECT CHILDID FROM HIST.CLASSHIERARCHY WHERE CREDAT IN " +
		            " (SELECT MAX(CREDAT) FROM HIST.CLASSHIERARCHY WHERE " +
		            " CREDAT <= '" + escapeSqlLiteral(timestamp) + "' GROUP BY PARENTID, CHILDID) AND CRUD IN ('C', 'U') " +
		            " AND PARENTID = " + sqlNumber(classNode.getAttributeValue("id")) + ")";

                    }
                    sqlStatement =
                            sqlStatement + ((idxClass + 1) < listSize ? " )" : " ))");
                }

            } else {
				sqlStatement = "INSERT INTO SESSION.TEMP_CLASS_DATA (CLASSID, CREDAT, STATIONARY, CLASSNAME) "
							+ " (SELECT CLASSID, CREDAT, STATIONARY, CLASSNAME FROM IBMATLAS.CLASSES WHERE ";

						for (int idxClass = 0; idxClass <
                                listSize; idxClass++) {
					    // Example, live path: id=4 with subclasses="none" plus id=9 without the
					    // attribute gives " (( CLASSID = 4 ) OR (CLASSID IN (SELECT CHILDID FROM
					    // IBMATLAS.CLASSHIERARCHY WHERE PARENTID = 9) ))".
					    sqlStatement = sqlStatement + (idxClass == 0 ? " ((" : " OR (");
                        Element classNode = (Element) classCriteria.get(idxClass);

                        includeSublcasses = classNode.getAttributeValue("subclasses");
                        if ((includeSublcasses != null) && !includeSublcasses.equalsIgnoreCase("ALL")) {
                            sqlStatement = sqlStatement + " CLASSID = " + sqlNumber(classNode.getAttributeValue("id"));
                        } else {
                            sqlStatement = sqlStatement + "CLASSID IN (SELECT CHILDID FROM IBMATLAS.CLASSHIERARCHY WHERE PARENTID = " + 
                            sqlNumber(classNode.getAttributeValue("id")) + ")";
                        }
                        sqlStatement = sqlStatement + ((idxClass + 1) < listSize ? " )" : " ))");

                    }
            }

            // Closes the outer SELECT for both branches and adds the item restriction.
            sqlStatement = sqlStatement + " AND CLASSID IN (SELECT CLASSID FROM SESSION.TEMP_TITEM_DATA))";
        
        if (RuntimeLogger.singleton().isTraceEnabled()) {
            RuntimeLogger.singleton().traceExit(this, methodName);
            RuntimeLogger.singleton().trace(this, methodName, "insertClassDataByItemIDs: execute Statement: " + sqlStatement);
        }
        exectuteStatement(sqlStatement);

    }

    public void deleteDataBasesOnClassCriteria(String timestamp, List classCriteria) throws AtlasDBException {
        // Keeps only items whose properties satisfy the attribute criteria of some class node. It
        // then removes their orphaned property rows, the classes no longer used by any item, and
        // the tag rows with no item or with a removed item. Null or empty criteria change nothing,
        // because the whole body sits inside the if.
        String methodName = "deleteDataBasesOnClassCriteria";
        if (RuntimeLogger.singleton().isTraceEnabled()) {
            RuntimeLogger.singleton().traceEntry(this, methodName);
        }

        String sqlStatement = null;
        String link = null;
        String searchOverClassString = "";

        System.out.println("deleteDataBasesOnClassCriteria");

        if ((classCriteria != null) && (classCriteria.size() > 0)) {
        
            System.out.println("deleteDataBasesOnClassCriteria:size=" + classCriteria.size());                
        
        
            int listSize = classCriteria.size();
            // Collects the ITEMIDs to keep. Each class node adds one parenthesised group, and
            // groups are joined with OR.
            sqlStatement = "(SELECT DISTINCT(ITEMID) FROM SESSION.TEMP_TITEM_PROP_DATA WHERE (";

            for (int idxClass = 0; idxClass < listSize; idxClass++) {
                sqlStatement = sqlStatement + " (";

                Element classNode = (Element) classCriteria.get(idxClass);

                // create search over class string
                searchOverClassString = "(ITEMID IN (SELECT ITEMID FROM SESSION.TEMP_TITEM_PROP_DATA ";

                // The node's link text is placed between its property conditions as it stands, so
                // it must be a valid SQL operator such as and or or.
                link = classNode.getAttributeValue("link");

                List propertyList = classNode.getChildren();
                if ((propertyList != null) && propertyList.size() > 0) {

                    int propertyCount = propertyList.size();
                    String attributeValue = null;
                    
                    // interpret all children
                    for (int propIdx = 0; propIdx < propertyCount; propIdx++) {

                        Element propElement = (Element) propertyList.get(propIdx);
                        if (propElement.getAttributeValue("value").equalsIgnoreCase("both")) {
                        	// a checkbox attribute with value "both" is not restricted
                        	attributeValue = checkIPType(propElement);
                        	
                        	if (RuntimeLogger.singleton().isTraceEnabled()) {
                                RuntimeLogger.singleton().trace(this, methodName, "key attribute 'both' found; ckecked IPType:" + attributeValue + ";");
                            }
                        	// For a checkbox attribute, checkIPType returns checkbox and the
                        	// property adds no condition. For any other attribute the literal
                        	// value both is matched like a normal value.
                        	if ((attributeValue == null) || !attributeValue.equalsIgnoreCase("checkbox") || 
                        			((attributeValue.equalsIgnoreCase("checkbox")) && !propElement.getAttributeValue("value").equalsIgnoreCase("both"))) {
                        		attributeValue = propElement.getAttributeValue("value");
                        	} else {
                        		attributeValue = null;
                        	}
                        } else {
                        	attributeValue = propElement.getAttributeValue("value");
                        }

                        if (attributeValue != null) {
                            if (propIdx > 0) {
                                sqlStatement += " "+link+" ";
                            }
                            sqlStatement += searchOverClassString;
                            sqlStatement += " WHERE ";
                            // Matches attribute name and value case-insensitively. Example:
                            // Color=red adds "(ITEMID IN (SELECT ITEMID FROM
                            // SESSION.TEMP_TITEM_PROP_DATA  WHERE (UPPER(ATTRIBUTE) =
                            // UPPER('Color') AND UPPER(VALUE) = UPPER('red')) ))".
                            sqlStatement += "(UPPER(ATTRIBUTE) = UPPER('" + escapeSqlLiteral(propElement.getAttributeValue("name")) + 
                                            "') AND UPPER(VALUE) = UPPER('" + escapeSqlLiteral(propElement.getAttributeValue("value")) + "'))";
                            sqlStatement += " ))";                    	
                        }
                        
                        // The closing parenthesis of the node group is added on the last property
                        // whether or not it produced a condition.
                        if ((propIdx+1) >= propertyCount) { // last iteration over all properties
                        	sqlStatement += " )";
                        }
                    }

                } else {
                    // no nodes available (no attribute criteria available)
                    sqlStatement += searchOverClassString +")))";
                }
                
                if ((idxClass + 1) < listSize) {
                    sqlStatement = sqlStatement + " OR ";
                } else {
                    sqlStatement = sqlStatement + ")";
                }
            }
            sqlStatement += ")";
            
        System.out.println("Generated SQLStatement for Delete temp_item_data.Items =" + sqlStatement + ";");
        

        
		// A single node whose properties were all unrestricted checkboxes leaves an empty group.
		// That text is replaced by every ITEMID in the property table, so no item is removed.
		if (sqlStatement.equalsIgnoreCase("(SELECT DISTINCT(ITEMID) FROM SESSION.TEMP_TITEM_PROP_DATA WHERE ( ( )))")) {
			sqlStatement = "(SELECT DISTINCT(ITEMID) FROM SESSION.TEMP_TITEM_PROP_DATA)";
		}
		
		
		if (RuntimeLogger.singleton().isTraceEnabled()) {
            RuntimeLogger.singleton().trace(this, methodName, "Generated SQLStatement for Delete temp_item_data.Items =" + sqlStatement + ";");
        }

        // NOT IN is used so that items absent from the selected set are deleted. This relies on
        // the property table holding a row for each item, including placeholders.
        sqlStatement = "DELETE FROM SESSION.TEMP_TITEM_DATA WHERE ITEMID NOT IN " + sqlStatement;
        exectuteStatement(sqlStatement);

        // delete all not necessary records
        sqlStatement = "DELETE FROM SESSION.TEMP_TITEM_PROP_DATA WHERE ITEMID NOT IN (SELECT ITEMID FROM SESSION.TEMP_TITEM_DATA)";
        exectuteStatement(sqlStatement);

        sqlStatement = "DELETE FROM SESSION.TEMP_CLASS_DATA WHERE CLASSID NOT IN (SELECT DISTINCT(CLASSID) FROM SESSION.TEMP_TITEM_DATA)";
        exectuteStatement(sqlStatement);

        // Rows with a NULL ITEMID are deleted as well, so tags without an item disappear after any
        // class filter.
        sqlStatement = "DELETE FROM SESSION.TEMP_TAG_DATA WHERE ((ITEMID IS NULL) OR (ITEMID NOT IN (SELECT ITEMID FROM SESSION.TEMP_TITEM_DATA)))";
        exectuteStatement(sqlStatement);

        if (RuntimeLogger.singleton().isTraceEnabled()) {
            RuntimeLogger.singleton().traceExit(this, methodName);
        }
        }
   }

    private String checkIPType(Element propElement) throws AtlasDBException {
    	// Finds the distinct property types stored for the attribute name, compared
    	// case-insensitively. One checkbox type gives checkbox, and one other type gives the
    	// element's own value. No type, or two or more, gives null, which makes the caller match
    	// the value as typed.
    	whichSearch = TIPROP_IPTYPE_SEARCH;
        prepareStatement("SELECT DISTINCT(IPTYPE) FROM SESSION.TEMP_TITEM_PROP_DATA WHERE " + 
        		" UPPER(ATTRIBUTE) = UPPER('" + escapeSqlLiteral(propElement.getAttributeValue("name")) + "')");

        read();

        extractResult();

        whichSearch = -1;

        switch (list.size()) {
            case 0 :
                return null;
            case 1 :
                if (((TItemProperty)list.get(0)).getType().equalsIgnoreCase("checkbox")) {
                	return "checkbox";
                } else {
                	return propElement.getAttributeValue("value");
                }
            case 2:
            	return null;
                
        }
        return null;
    }

    public void insertClassDataIntoTempTable(String timestamp, List classCriteria) throws AtlasDBException {
          // Builds the same class conditions as insertClassDataByItemIDs(String, List), but with
          // no item restriction. It therefore suits fills where the classes are loaded first. It
          // expects a non-null, non-empty list.
          String methodName = "insertClassDataIntoTempTable";
          String includeSublcasses = null;
          if (RuntimeLogger.singleton().isTraceEnabled()) {
              RuntimeLogger.singleton().traceEntry(this, methodName);
          }

          String sqlStatement = null;
          int listSize = classCriteria.size();

          if (timestamp != null) {
              sqlStatement = "INSERT INTO SESSION.TEMP_CLASS_DATA (CLASSID, CREDAT, STATIONARY, CLASSNAME, CRUD) "
                              + " (SELECT CLASSID, CREDAT, STATIONARY, CLASSNAME, CRUD FROM HIST.CLASSES WHERE CREDAT IN "
                              + " (SELECT MAX(CREDAT) FROM HIST.CLASSES WHERE "
                              + " CREDAT <= '" + escapeSqlLiteral(timestamp) + "' GROUP BY CLASSID) AND CRUD IN ('U', 'C') AND ";

                      for (int idxClass = 0; idxClass <
                                  listSize; idxClass++) {
                          sqlStatement =
                              sqlStatement + (idxClass == 0 ? " ((" : " OR (");
                      Element classNode = (
                              Element) classCriteria.get(idxClass);

                      includeSublcasses =
                              classNode.getAttributeValue("subclasses");
                      if ((includeSublcasses != null) &&
                              !includeSublcasses.equalsIgnoreCase("ALL")) {
                          sqlStatement = sqlStatement +
                              " CLASSID = " +
                              sqlNumber(classNode.getAttributeValue("id"));
                      } else {
                          sqlStatement = sqlStatement + 
                           "CLASSID IN (SELECT CHILDID FROM HIST.CLASSHIERARCHY WHERE CREDAT IN " +
                          " (SELECT MAX(CREDAT) FROM HIST.CLASSHIERARCHY WHERE " +
                          " CREDAT <= '" + escapeSqlLiteral(timestamp) + "' GROUP BY PARENTID,CHILDID) AND CRUD IN ('C', 'U') " +
                          " AND PARENTID = " + sqlNumber(classNode.getAttributeValue("id")) + ")";

                      }
                      // The last class on the history path closes with three parentheses, ending
                      // the condition group and the INSERT's SELECT. The live path adds its final
                      // parenthesis after the loop instead.
                      sqlStatement =
                              sqlStatement + ((idxClass + 1) < listSize ? " )" : " )))");
                  }

              } else {
                  sqlStatement = "INSERT INTO SESSION.TEMP_CLASS_DATA (CLASSID, CREDAT, STATIONARY, CLASSNAME) "
                              + " (SELECT CLASSID, CREDAT, STATIONARY, CLASSNAME FROM IBMATLAS.CLASSES WHERE ";

                          for (int idxClass = 0; idxClass <
                                  listSize; idxClass++) {
                          // Example, live path: a single node id=4 with subclasses="none" ends as
                          // "WHERE  (( CLASSID = 4 )) )".
                          sqlStatement = sqlStatement + (idxClass == 0 ? " ((" : " OR (");
                          Element classNode = (Element) classCriteria.get(idxClass);

                          includeSublcasses = classNode.getAttributeValue("subclasses");
                          if ((includeSublcasses != null) && !includeSublcasses.equalsIgnoreCase("ALL")) {
                              sqlStatement = sqlStatement + " CLASSID = " + sqlNumber(classNode.getAttributeValue("id"));
                          } else {
                              sqlStatement = sqlStatement + "CLASSID IN (SELECT CHILDID FROM IBMATLAS.CLASSHIERARCHY WHERE PARENTID = " + 
                              sqlNumber(classNode.getAttributeValue("id")) + ")";
                          }
                          sqlStatement = sqlStatement + ((idxClass + 1) < listSize ? " )" : " ))");
                      }
                      sqlStatement = sqlStatement + " )";
              }

              
          if (RuntimeLogger.singleton().isTraceEnabled()) {
              RuntimeLogger.singleton().trace(this, methodName, "insertClassDataIntoTempTable: execute Statement: " + sqlStatement);
          }
          exectuteStatement(sqlStatement);
           
          if (RuntimeLogger.singleton().isTraceEnabled()) {
              RuntimeLogger.singleton().traceExit(this, methodName);
          }

      }
    
  	public void insertTagDataForGroupSearch(String timestamp) throws AtlasDBException {
        // Adds the zone links of tags belonging to items already in SESSION.TEMP_TITEM_DATA, so
        // the item fill must come first. The row count from insertupdatedelete is used only for
        // tracing.
        String methodName = "insertTagDataForGroupSearch";
        if (RuntimeLogger.singleton().isTraceEnabled()) {
            RuntimeLogger.singleton().traceEntry(this, methodName);
        }

        // Fill the TEMP_TAG_DATA Table from the table tag2zones! 
        
        int rowCount = 0;
        if (RuntimeLogger.singleton().isTraceEnabled()) {
            Timestamp aTime = new Timestamp(System.currentTimeMillis());
            RuntimeLogger.singleton().trace(this, methodName, "insertDataIntoTagDatyByTag2Zones: Start time of execution: " + aTime.toString());
        }
        if (timestamp != null) {
            // The tag filter sits inside MAX only. The outer query keeps every link row whose
            // CREDAT equals one of those newest times and whose CRUD is C or U.
            prepareStatement(
                "INSERT INTO SESSION.TEMP_TAG_DATA(TAGID, ZONEID) (SELECT TAGID, ZONEID FROM " +
                "( SELECT * FROM HIST.TAG2ZONES WHERE CREDAT IN " +
                "(SELECT  MAX(CREDAT) FROM HIST.TAG2ZONES WHERE CREDAT <= '" + escapeSqlLiteral(timestamp) + "' AND TAGID IN " + 
                "(SELECT TAGID FROM SESSION.TEMP_TITEM_DATA) " + 
                "GROUP BY TAGID, ZONEID)) " +
                " AS TEMPTABLE WHERE CRUD IN ('C', 'U'))");
        } else {
            prepareStatement("INSERT INTO SESSION.TEMP_TAG_DATA(TAGID, ZONEID) " +
            		"(SELECT TAGID, ZONEID FROM IBMATLAS.TAG2ZONES WHERE TAGID IN (SELECT TAGID FROM SESSION.TEMP_TITEM_DATA))");
        }
        
        rowCount = insertupdatedelete(); 
        if (RuntimeLogger.singleton().isTraceEnabled()) {
            RuntimeLogger.singleton().trace(this, methodName, "insertDataIntoTagDatyByTag2Zones: Rows inserted: " + rowCount + "; ");
            Timestamp aTime = new Timestamp(System.currentTimeMillis());
            RuntimeLogger.singleton().trace(this, methodName, "insertDataIntoTagDatyByTag2Zones: End time of execution: " + aTime.toString());
        }
        
    }

    
    
    public void insertDataIntoTagDataByTag2Zones(String timestamp) throws AtlasDBException {
        // Same fill as insertTagDataForGroupSearch, except that the history branch also applies
        // the item-tag filter to the outer query.
        String methodName = "insertDataIntoTagDataByTag2Zones";
        if (RuntimeLogger.singleton().isTraceEnabled()) {
            RuntimeLogger.singleton().traceEntry(this, methodName);
        }

        // Fill the TEMP_TAG_DATA Table from the table tag2zones! 

        int rowCount = 0;


        if (RuntimeLogger.singleton().isTraceEnabled()) {
            Timestamp aTime = new Timestamp(System.currentTimeMillis());
            RuntimeLogger.singleton().trace(this, methodName, "insertDataIntoTagDatyByTag2Zones: Start time of execution: " + aTime.toString());
        }
        if (timestamp != null) {
            prepareStatement(
                "INSERT INTO SESSION.TEMP_TAG_DATA(TAGID, ZONEID) (SELECT TAGID, ZONEID FROM " +
                "( SELECT * FROM HIST.TAG2ZONES WHERE CREDAT IN " +
                "(SELECT  MAX(CREDAT) FROM HIST.TAG2ZONES WHERE CREDAT <= '" + escapeSqlLiteral(timestamp) + "' AND TAGID IN " + 
                "(SELECT TAGID FROM SESSION.TEMP_TITEM_DATA) " + 
                "GROUP BY TAGID, ZONEID))" +
                " AS TEMPTABLE WHERE TAGID IN " + 
                "(SELECT TAGID FROM SESSION.TEMP_TITEM_DATA) " + 
                " AND CRUD IN ('C', 'U'))");
        } else {
            prepareStatement("INSERT INTO SESSION.TEMP_TAG_DATA(TAGID, ZONEID) " +
            		"(SELECT TAGID, ZONEID FROM IBMATLAS.TAG2ZONES WHERE TAGID IN (SELECT TAGID FROM SESSION.TEMP_TITEM_DATA))");
        }

        rowCount = insertupdatedelete(); 
        if (RuntimeLogger.singleton().isTraceEnabled()) {
            RuntimeLogger.singleton().trace(this, methodName, "insertDataIntoTagDatyByTag2Zones: Rows inserted: " + rowCount + "; ");
            Timestamp aTime = new Timestamp(System.currentTimeMillis());
            RuntimeLogger.singleton().trace(this, methodName, "insertDataIntoTagDatyByTag2Zones: End time of execution: " + aTime.toString());
            RuntimeLogger.singleton().traceExit(this, methodName);
        }
        
    }
    
    public void insAndUpdateTempTagDataByTItems(String timestamp) throws AtlasDBException {
        // Adds tag rows for item tags, then writes item id, class id and icon label onto tag rows
        // that have no staged current reading. It is meant to run after updateTagData has filled
        // SESSION.TEMP_CURRENTTAGS.
        String methodName = "insAndUpdateTempTagDataByTItems";
        String sqlStatement = null;
        Timestamp aTime = null;
        
        if (RuntimeLogger.singleton().isTraceEnabled()) {
            RuntimeLogger.singleton().traceEntry(this, methodName);
        }
        
        // Fill the TEMP_TAG_DATA Table with the tag ids of the items
        if (timestamp != null) { 
            // For each TAGID, takes the newest item row not later than the timestamp and skips
            // tags already present. The live branch instead skips tags found in
            // IBMATLAS.CURRENTTAGS.
            sqlStatement = "INSERT INTO SESSION.TEMP_TAG_DATA(TAGID) SELECT TAGID FROM " +
                                "( SELECT TAGID, CRUD, CREDAT FROM HIST.TITEMS WHERE CREDAT IN " +
                                "(SELECT  MAX(CREDAT) FROM HIST.TITEMS WHERE CREDAT <= '" + escapeSqlLiteral(timestamp) + "' GROUP BY TAGID)) AS TEMP " + 
                                "WHERE CRUD IN ('C', 'U') AND TAGID NOT IN (SELECT TAGID FROM SESSION.TEMP_TAG_DATA)" ;
        } else {
            sqlStatement = "INSERT INTO SESSION.TEMP_TAG_DATA(TAGID) " +
                            " (SELECT TAGID FROM IBMATLAS.TITEMS WHERE TAGID NOT IN " +
                            " (SELECT TAGID FROM IBMATLAS.CURRENTTAGS))";
        }
        exectuteStatement(sqlStatement);
        
        if (RuntimeLogger.singleton().isTraceEnabled()) {
            aTime = new Timestamp(System.currentTimeMillis());
            RuntimeLogger.singleton().trace(this, methodName, "insAndUpdateTempTagDataByTItems: End time of execution INSERT INTO SESSION.TEMP_TAG_DATA: " + aTime.toString());
        }
        
        // now update the relevant items
        prepareStatement("SELECT ITEMID, CLASSID, ICONLABEL, TAGID FROM SESSION.TEMP_TITEM_DATA WHERE TAGID NOT IN (SELECT TAGID FROM SESSION.TEMP_CURRENTTAGS)");
        // Items whose tag already has a reading were updated by updateTagData, so only the rest
        // are written here. Items with a NULL TAGID are skipped by the NOT IN as well as by the
        // null check below.
        whichSearch = TEMP_TITEM_SEARCH;
        read();
        extractResult();
        whichSearch = -1;
        
        if (RuntimeLogger.singleton().isTraceEnabled()) {
            RuntimeLogger.singleton().trace(this, methodName, "-=#* No of records found (SESSION.TEMP_TITEM_DATA):" + list.size() + " *#=-");
        }
        
        int listSize = list.size();
        for (int idx = 0; idx < listSize; idx++) {
            TItem aTItem = (TItem) list.get(idx);
            if (aTItem.getTagId() != null) {
                try {
                    prepareStatement("UPDATE SESSION.TEMP_TAG_DATA SET ITEMID=?, CLASSID=?, ICONLABEL=? WHERE TAGID=? ");
                    preparedStatement.setInt(1, aTItem.getItemId());
                    preparedStatement.setInt(2, aTItem.getClassId());
                    preparedStatement.setString(3, aTItem.getIconLabel());
                    preparedStatement.setString(4, aTItem.getTagId());
                    
                } catch (SQLException se) {
                    new SQLExceptionWrapper(se, "getItemProperties: Setting values on prepared statement failed for temp table"
                                + " SESSION.TEMP_TITEM_DATA; ITEMID/TAGID:" + aTItem.getItemId() + "/"
                                + aTItem.getTagId());
        
                }
                insertupdatedelete();
            }
        }
        
        if (RuntimeLogger.singleton().isTraceEnabled()) {
            aTime = new Timestamp(System.currentTimeMillis());
            RuntimeLogger.singleton().trace(this, methodName, "insAndUpdateTempTagDataByTItems: End time of execution UPDATE SESSION.TEMP_TAG_DATA: " + aTime.toString());
            RuntimeLogger.singleton().traceExit(this, methodName);
        }
            
    }
    
  	public void insertReportData(String tagID, String zoneName,
                                   String classNameFilter, String startTime, String endTime) throws AtlasDBException {
      	
  		String methodName = "insertReportData";
          if (RuntimeLogger.singleton().isTraceEnabled()) {
              RuntimeLogger.singleton().traceEntry(this, methodName);
              Timestamp aTime = new Timestamp(System.currentTimeMillis());
              RuntimeLogger.singleton().trace(this, methodName, "insertReportData: Start time of execution: " + aTime.toString());
          }
          
          // Blank tag or zone filters are turned into null, so they add no condition instead of
          // matching an empty name.
          if (tagID != null && tagID.trim().length() == 0) {
          	tagID = null;
          }
          if (zoneName != null && zoneName.trim().length() == 0) {
          	zoneName = null;
          }
          // A missing start becomes the epoch and a missing end becomes now, both rendered by
          // Timestamp.toString() in the JVM time zone.
          startTime = (startTime != null ? startTime : new Timestamp(new Date(0).getTime()).toString());
          endTime = (endTime != null ? endTime : new Timestamp(new Date().getTime()).toString());
          
          String statement = "INSERT INTO SESSION.TEMP_REPORT_DATA (TAGID, ITEMID, ZONENAME, IN_TIME, OUT_TIME, CLASSNAME) (\r\n" + 
			"SELECT H1.TAGID, H1.ITEMID, Z.ZONENAME, H1.ENTERDAT AS IN_TIME, H1.LEAVEDAT AS OUT_TIME, HC.CLASSNAME AS CLASSNAME " + 
			"      FROM HIST.AREAZONELIST AS H1, HIST.ZONES AS Z, HIST.CLASSES AS HC " + 
			"      WHERE H1.ENTERDAT >= '" + escapeSqlLiteral(startTime) +  "'" +
			"        AND H1.LEAVEDAT <= '" + escapeSqlLiteral(endTime) + "'" +
          (zoneName != null ? 
			"        AND Z.ZONENAME = '" + escapeSqlLiteral(zoneName) + "'" : "") + 
          (tagID != null ? 
			"        AND H1.TAGID = '" + escapeSqlLiteral(tagID) + "'" : "") + 
			"        AND H1.ZONEID = Z.ZONEID" + 
			"        AND Z.CREDAT = (SELECT MAX(CREDAT) FROM HIST.ZONES WHERE ZONEID = H1.ZONEID AND CREDAT <= H1.ENTERDAT)" +
  		        (classNameFilter != null ? 
			   "    AND H1.CLASSID IN ( SELECT CL1.CLASSID " +
               "                FROM HIST.CLASSES AS CL1 " +
               "                WHERE CL1.CREDAT = (SELECT MAX(CREDAT) FROM HIST.CLASSES WHERE CREDAT <= H1.ENTERDAT AND CLASSNAME = '" + escapeSqlLiteral(classNameFilter) + "') AND CLASSNAME = '" + escapeSqlLiteral(classNameFilter) + "'" +
               "               UNION" +
               "                SELECT CL2.CHILDID" +
               "                FROM HIST.CLASSHIERARCHY AS CL2, HIST.CLASSES AS CL3" +
               "                WHERE CL3.CLASSNAME = '" + escapeSqlLiteral(classNameFilter) + "'" + 
               "                  AND CL3.CREDAT = (SELECT MAX(CREDAT) FROM HIST.CLASSES WHERE CREDAT <= H1.ENTERDAT AND CLASSNAME = '" + escapeSqlLiteral(classNameFilter) + "')" +
               "               AND CL2.PARENTID = CL3.CLASSID" +
               "               AND CL2.CRUD <> 'D'" +
			   "               AND CL2.CREDAT IN (SELECT MAX(CREDAT) FROM HIST.CLASSHIERARCHY WHERE CREDAT <= H1.ENTERDAT GROUP BY PARENTID, CHILDID)" +
               "                )" : "") +
		      "    AND HC.CLASSID = H1.CLASSID" +
			  "    AND HC.CREDAT = (SELECT MAX(CREDAT) FROM HIST.CLASSES WHERE CLASSID = HC.CLASSID AND CREDAT <= H1.ENTERDAT)" +
			  ")";
          
		  prepareStatement(statement);
		  
          int rowCount = insertupdatedelete(); 
          if (RuntimeLogger.singleton().isTraceEnabled()) {
              RuntimeLogger.singleton().trace(this, methodName, "insertReportData: Rows inserted: " + rowCount + "; ");
              Timestamp aTime = new Timestamp(System.currentTimeMillis());
              RuntimeLogger.singleton().trace(this, methodName, "insertReportData: End time of execution: " + aTime.toString());
              RuntimeLogger.singleton().traceExit(this, methodName);
          }
	}
 
  	public void insertTItemPropDataIntoTempTable() throws AtlasDBException {
      	
  		String methodName = "insertTItemPropDataIntoTempTable";
          if (RuntimeLogger.singleton().isTraceEnabled()) {
              RuntimeLogger.singleton().traceEntry(this, methodName);
              Timestamp aTime = new Timestamp(System.currentTimeMillis());
              RuntimeLogger.singleton().trace(this, methodName, "insertTItemPropDataIntoTempTable: Start time of execution: " + aTime.toString());
          }
          
          // DISTINCT folds the copies that arise when one item has several visits whose entry
          // times resolve to the same property version.
          String statement =
				"INSERT INTO SESSION.TEMP_TITEM_PROP_DATA " +
				       "(ITEMID, CREDAT, ITEMPOS, ATT_ORDER, CRUD, ATTRIBUTE, VALUE, IPTYPE, KEYPROP, UPROPID) " +
				"( " +
                  "SELECT DISTINCT HP.ITEMID, HP.CREDAT, HP.ITEMPOS, HP.ATT_ORDER, HP.CRUD, " +
				         "HP.ATTRIBUTE, HP.VALUE, HP.IPTYPE, HP.KEYPROP, HP.UPROPID " +
				    "FROM HIST.TITEM_PROPERTIES AS HP, " +
						 "SESSION.TEMP_REPORT_DATA AS T " + 
				    "WHERE T.ITEMID = HP.ITEMID " + 
					   "AND HP.CREDAT IN (SELECT MAX(CREDAT) FROM HIST.TITEM_PROPERTIES WHERE CRUD <> 'D' AND CREDAT <= T.IN_TIME AND ITEMID = T.ITEMID GROUP BY ITEMID, ATT_ORDER) " +
				")";
          
		  prepareStatement(statement);
		  
          int rowCount = insertupdatedelete(); 
          if (RuntimeLogger.singleton().isTraceEnabled()) {
              RuntimeLogger.singleton().trace(this, methodName, "insertTItemPropDataIntoTempTable: Rows inserted: " + rowCount + "; ");
              Timestamp aTime = new Timestamp(System.currentTimeMillis());
              RuntimeLogger.singleton().trace(this, methodName, "insertTItemPropDataIntoTempTable: End time of execution: " + aTime.toString());
              RuntimeLogger.singleton().traceExit(this, methodName);
          }
	}


	
  	public TItem findByItemIDAndTimestampAndClassAttributes(int itemId, Timestamp timestamp, 
								   KeywordValuePair[] classAttrs) throws AtlasDBException {
      
	  // Joining the report and property tables repeats the item row once per pair, and DISTINCT
	  // folds the repeats back into one.
	  String statement = "SELECT DISTINCT H1.* " +
		 " FROM HIST.TITEMS AS H1, SESSION.TEMP_REPORT_DATA AS T1, SESSION.TEMP_TITEM_PROP_DATA AS P1 " +
		 "WHERE H1.ITEMID = T1.ITEMID " +
		"AND T1.ITEMID = P1.ITEMID " +
		"AND T1.ITEMID = " + itemId +
		"  AND H1.CREDAT = (SELECT MAX(CREDAT) FROM HIST.TITEMS WHERE ITEMID = T1.ITEMID AND CREDAT <= '" + timestamp.toString() + "')";
	  
	  if (classAttrs != null && classAttrs.length > 0) {
	  	  for (int i=0; i<classAttrs.length; i++) {
			  // Each keyword and value pair must match, case-insensitively, the newest stored
			  // version of that attribute at the timestamp. One pair that does not match excludes
			  // the item.
			  statement += "  AND EXISTS (SELECT * FROM SESSION.TEMP_TITEM_PROP_DATA AS P2 " +
					"        WHERE P2.ITEMID = " + itemId +
					"        AND P2.CREDAT IN (SELECT MAX(CREDAT) FROM SESSION.TEMP_TITEM_PROP_DATA WHERE ITEMID = P2.ITEMID AND CREDAT <= '" + timestamp.toString() + "' AND ATTRIBUTE = P2.ATTRIBUTE)" +
					"        AND UPPER(P2.ATTRIBUTE) = UPPER('" + escapeSqlLiteral(classAttrs[i].getKeyword()) + "')" +
					"        AND UPPER(P2.VALUE) = UPPER('" + escapeSqlLiteral(classAttrs[i].getValue()) + "')" + 
				    "           )";
	  	  }
	  }    

	  whichSearch = HIST_TITEM_SEARCH;
	  prepareStatement(statement);

	  read();
	  
	  extractResult();
	  	  
	  whichSearch = -1;
	  
	  if (list.size() == 0) {
		  return null;
	  }

	  // More than one row means two HIST.TITEMS versions share the chosen CREDAT. That case is
	  // answered with null, like no match at all.
	  if (list.size() > 1) {
		  return null;
	  }
	  
		DBTItemProperty dbTItemProperty = new DBTItemProperty();
		DBGroup dbGroup = new DBGroup();
		
		TItem item = (TItem)list.get(0);
		// Properties come from the temp table filled by the report path, not from the history
		// table, so they match what the attribute filter above checked.
		item.setItemProperties(dbTItemProperty.findByTItemIdFromSpecificTable(timestamp, item.getItemId(), "SESSION.TEMP_TITEM_PROP_DATA"));
		List groups = dbGroup.findByTItemId(item.getItemId(), timestamp);
		
		Map<Integer, Group> itemGroups = new HashMap<>();
		int groupSize = groups.size();
		// Groups are keyed by group id, so a group returned twice keeps only its last Group
		// object.
		for (int j=0; j< groupSize; j++) {
			Group group = (Group)groups.get(j);
			itemGroups.put(group.getGroupId(), group);
		}
		item.setGroups(itemGroups);
		// Runs after properties and groups are attached, so it is the last step applied to the
		// object before it is returned.
		item.clearFlagVars();

        return item;
  }

    
}
