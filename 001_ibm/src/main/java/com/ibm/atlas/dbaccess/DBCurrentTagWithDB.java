/*
 * Reads and writes the IBMATLAS.CURRENTTAGS table, keyed by TAGID, which holds a tag's position,
 * motion, battery, alert state and links to an item, class and icon. When the LogHistory system
 * property is on, each write can also copy a full snapshot into HIST.CURRENTTAGS with a CRUD
 * letter of C, U or D. Every query takes the same path: prepareStatement fills the shared
 * preparedStatement, values are bound by position, then read and extractResult run it, and
 * extractRow turns each row into a CurrentTag appended to the inherited list field. Query methods
 * return that shared list field itself. Because the statement slots, list, whichTags,
 * inactivityDelay and maxTimeStamp are all instance state, one instance should serve one call at a
 * time. getSQLStatement and findHistoricalTags build SQL text from XML criteria elements instead
 * of binding parameters.
 */
package com.ibm.atlas.dbaccess;

import com.ibm.atlas.adminobjects.Category;
import com.ibm.atlas.adminobjects.CurrentTag;
import com.ibm.atlas.datamanager.SystemPropertiesManager;
import com.ibm.atlas.dbutils.SQLExceptionWrapper;
import com.ibm.atlas.event.base.TItem;
import com.ibm.atlas.exception.dataaccess.AtlasDBException;
import com.ibm.atlas.exception.dataaccess.AtlasDBTooManyRowsException;
import com.ibm.atlas.exception.dataaccess.AtlasDBUniqueException;
import com.ibm.atlas.message.MessageCode;
import com.ibm.se.cmn.utils.logger.RuntimeLogger;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.jdom.Element;

/**
 * Implements DBCurrentTagStrategy with direct database access. The statement slots, the result
 * list and the read and write helpers it calls are not declared here, so they come from the
 * DBObject superclass.
 */
public class DBCurrentTagWithDB extends DBObject implements DBCurrentTagStrategy  {

	/**
	 * Used as the prefix of the context text given to SQLExceptionWrapper and
	 * AtlasDBTooManyRowsException, so a message names this class before the method name.
	 */
	private static final String className = DBCurrentTagWithDB.class.getName();

	/**
	 * Inherited constructor for derived classes
	 * @param preserveConnection
	 * @throws AtlasDBException
	 */
	public DBCurrentTagWithDB(boolean preserveConnection) throws AtlasDBException {
		// Passes the flag straight to DBObject. This class does not itself decide what keeping the
		// connection means.
		super(preserveConnection);
	}

	public DBCurrentTagWithDB() {
		super();
	}

	public DBCurrentTagWithDB(Connection aConnection) {
		// Hands an existing connection to DBObject. The statements prepared by this instance then
		// run on that connection.
		super(aConnection);
	}

	/**
	 * Set to true by the first logHistory call on this instance. After that, historize is returned
	 * without asking SystemPropertiesManager again.
	 */
	private boolean historizationParmChecked = false;

	/**
	 * Cached value of the LogHistory property, with false as its default. It stays false when the
	 * property lookup fails.
	 */
	private boolean historize = false;

	/**
	 * Latest CREDAT that extractRow has mapped in default mode on this instance, across every
	 * query run on it. It only moves forward until setMaxTimeStamp replaces it. For example, rows
	 * stamped 10:00 and then 10:05 leave it at 10:05.
	 */
	Timestamp maxTimeStamp = null;

	/**
	 * Doubles single quotes so a value can be embedded in a quoted SQL literal.
	 */
	private static String escapeQuotes(String value) {
		// Example: the value it's becomes it''s, which SQL reads back as it's inside a quoted
		// literal. A null value is returned as null unchanged.
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * Returns the logical operator joining search criteria, restricted to AND or OR.
	 */
	private static String sqlConnective(String link) {
		// A missing link attribute yields null rather than an exception. Only a link that is
		// present but invalid is rejected.
		if (link == null) {
			return null;
		}
		// Surrounding blanks are dropped and the case is normalised, so " or " gives OR and "And"
		// gives AND. Any other word, such as ANDOR, throws IllegalArgumentException, so only these
		// two words reach the generated SQL.
		String op = link.trim();
		if ("AND".equalsIgnoreCase(op) || "OR".equalsIgnoreCase(op)) {
			return op.toUpperCase();
		}
		throw new IllegalArgumentException("Invalid link operator: " + link);
	}

	/**
	 * Returns the numeric value as a plain SQL numeric literal.
	 */
	private static String numericLiteral(String value) {
		// BigDecimal throws NumberFormatException for text that is not a number, and a null value
		// fails in trim. toPlainString never uses exponent form: " 1E+2 " becomes 100, and "42"
		// stays 42.
		return new BigDecimal(value.trim()).toPlainString();
	}

	/**
	 * Tells every write method whether to add a HIST.CURRENTTAGS row. Each writer calls it only
	 * after its main statement has run.
	 */
	private boolean logHistory() {
		final String method = "logHistory";
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceEntry(this, method);
		}
		
		if(!historizationParmChecked) {
			try {
				// the system property is read only once, on first use
				historize = SystemPropertiesManager.getInstance().getSystemProperty("LogHistory", false);
			}
			catch(Exception ex) {
				// Any failure while reading the property turns history off for this instance.
				historize = false;
				new AtlasDBException(MessageCode.ATL08001E, null, ex, "Get Sysparm: LogHistory");
			}
		}
		// The flag is set even after a failed lookup, so the lookup is not retried and history
		// stays off until a new instance is made.
		historizationParmChecked = true;
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceExit(this, method);
		}
		return historize;
	}

	public List findAll() throws AtlasDBException {
		final String method = "findAll";
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceEntry(this, method);
		}
		// Unfiltered read of every tag. The full column list is selected, which extractRow needs
		// in default mode because it reads every column by name.
		prepareStatement("SELECT TAGID, TAGTYPE, ALERT, X_COORD, Y_COORD, Z_COORD, SPEED, YAW, PITCH, ROLL, BUTTONS, SEQUENCENO, BAT, CREDAT, TIME, UPDATEINTERVAL, VGRPID, IGNORECNT, CLASSID, ITEMID, ICONLINK, ICONLABEL, HUBID, STATIONARY, EXTENDED_ATTR, CONTAINER FROM IBMATLAS.CURRENTTAGS");
		read();
		extractResult();
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceExit(this, method);
		}
		return list;
	}

	public List findAllDevices() throws AtlasDBException {
		final String method = "findAllDevices";
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceEntry(this, method);
		}
		// Same column list, limited to TAGTYPE 'S'. create and update write TAGTYPE as the
		// one-character string of CurrentTag.getTagType.
		prepareStatement("SELECT TAGID, TAGTYPE, ALERT, X_COORD, Y_COORD, Z_COORD, SPEED, YAW, PITCH, ROLL, BUTTONS, SEQUENCENO, BAT, CREDAT, TIME, UPDATEINTERVAL, VGRPID, IGNORECNT, CLASSID, ITEMID, ICONLINK, ICONLABEL, HUBID, STATIONARY, EXTENDED_ATTR, CONTAINER FROM IBMATLAS.CURRENTTAGS WHERE TAGTYPE = 'S'");
		read();
		extractResult();
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceExit(this, method);
		}
		return list;
	}

	/**
	 * Tags linked to zone ? (marker 1) whose class is a child of the parent class ? (marker 2) in
	 * CLASSHIERARCHY. The column order differs from the plain selects, which does no harm because
	 * extractRow reads columns by name.
	 */
	private static final String SQL_BY_AREA_AND_CLASS_ID =
		"SELECT C.TAGID, C.TAGTYPE, C.ALERT, C.X_COORD, C.Y_COORD, C.Z_COORD, C.BAT, C.CREDAT, C.TIME,"
			+" C.UPDATEINTERVAL, C.VGRPID, C.IGNORECNT, C.CLASSID, C.ITEMID, C.ICONLINK, C.ICONLABEL, C.HUBID,"
			+" C.STATIONARY, C.EXTENDED_ATTR, C.CONTAINER, C.SPEED, C.PITCH, C.YAW, C.ROLL, C.BUTTONS,"
			+" C.SEQUENCENO FROM IBMATLAS.CURRENTTAGS C,"
			+" IBMATLAS.TAG2ZONES R,"
			+" IBMATLAS.CLASSHIERARCHY H"
			+" WHERE R.ZONEID = ?"
			+" AND R.TAGID = C.TAGID"
			+" AND H.PARENTID = ?"
			+" AND C.CLASSID = H.CHILDID";

	/**
	 * Same zone join without the hierarchy table, keeping only tags that have no class at all.
	 */
	private static final String SQL_BY_AREA_AND_CLASS_ID_CATEGORY_UNDEFINED  =
			"SELECT C.TAGID, C.TAGTYPE, C.ALERT, C.X_COORD, C.Y_COORD, C.Z_COORD, C.BAT, C.CREDAT, C.TIME,"
				+" C.UPDATEINTERVAL, C.VGRPID, C.IGNORECNT, C.CLASSID, C.ITEMID, C.ICONLINK, C.ICONLABEL, C.HUBID,"
				+" C.STATIONARY, C.EXTENDED_ATTR, C.CONTAINER, C.SPEED, C.PITCH, C.YAW, C.ROLL, C.BUTTONS,"
				+" C.SEQUENCENO FROM IBMATLAS.CURRENTTAGS C,"
				+" IBMATLAS.TAG2ZONES R"
				+" WHERE R.ZONEID = ?"
				+" AND R.TAGID = C.TAGID"
				+" AND C.CLASSID IS NULL";
	
	/**
	 * All tags linked to one zone through TAG2ZONES. findByAreaAndPreviousRequestTimestamp2
	 * appends its delta condition to this text, so the text must keep ending in a WHERE clause
	 * that accepts a trailing AND.
	 */
	private static final String SQL_BY_AREA =
			"SELECT C.TAGID, C.TAGTYPE, C.ALERT, C.X_COORD, C.Y_COORD, C.Z_COORD, C.BAT, C.CREDAT, C.TIME,"
				+" C.UPDATEINTERVAL, C.VGRPID, C.IGNORECNT, C.CLASSID, C.ITEMID, C.ICONLINK, C.ICONLABEL, C.HUBID,"
				+" C.STATIONARY, C.EXTENDED_ATTR, C.CONTAINER, C.SPEED, C.PITCH, C.YAW, C.ROLL, C.BUTTONS,"
				+" C.SEQUENCENO FROM IBMATLAS.CURRENTTAGS C,"
				+" IBMATLAS.TAG2ZONES R"
				+" WHERE R.ZONEID = ?"
				+" AND R.TAGID = C.TAGID";


	/**
	 * Both the zone and the tag must match the TAG2ZONES row, so a tag that exists but is not
	 * linked to that zone gives no row.
	 */
	private static final String SQL_BY_AREA_AND_TAG_ID =
			"SELECT C.TAGID, C.TAGTYPE, C.ALERT, C.X_COORD, C.Y_COORD, C.Z_COORD, C.BAT, C.CREDAT, C.TIME,"
				+" C.UPDATEINTERVAL, C.VGRPID, C.IGNORECNT, C.CLASSID, C.ITEMID, C.ICONLINK, C.ICONLABEL, C.HUBID,"
				+" C.STATIONARY, C.EXTENDED_ATTR, C.CONTAINER, C.SPEED, C.PITCH, C.YAW, C.ROLL, C.BUTTONS,"
				+" C.SEQUENCENO FROM IBMATLAS.CURRENTTAGS C,"
				+" IBMATLAS.TAG2ZONES R"
				+" WHERE R.ZONEID = ?"
				+" AND R.TAGID = ?"
				+" AND R.TAGID=C.TAGID";



	/**
	 * Returns the tag only if it is linked to the given zone. An empty list means either that
	 * there is no link or that there is no such tag.
	 */
	public List findByAreaAndTagId(int areaID, String tagID) throws AtlasDBException {
		final String method = "findByAreaAndTagId";
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceEntry(this, method);
		}
		prepareStatement(SQL_BY_AREA_AND_TAG_ID);
		try {
			// The zone is bound first and the tag second, matching the order of the two markers in
			// SQL_BY_AREA_AND_TAG_ID.
			preparedStatement.setInt(1, areaID);
			preparedStatement.setString(2, tagID);
		}catch (SQLException sqlEx) {
			new SQLExceptionWrapper(sqlEx,
					className + ",findByAreaAndTagId:"
						+ " Setting values on prepared statement failed for table IBMATLAS.CURRENTTAGS ");
		}
		read();
		extractResult();
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceExit(this, method);
		}
		return list;
	}

	/**
	 * Single-row lookup by key. No row gives null, one row gives that CurrentTag, and two or more
	 * rows throw AtlasDBTooManyRowsException. delete and synchronize rely on the null result to
	 * mean that the tag is absent.
	 */
	public CurrentTag findByTagId(String tagId) throws AtlasDBException {
		final String method = "findByTagId";
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceEntry(this, method);
		}

		// On an instance with preserveStatement set, the text is prepared once and later calls
		// only rebind tagId. Otherwise it is prepared on every call. The same hasBeenInitialised
		// flag gates findAllWithinPerimeter, findAllClassMembersWithinPerimeter and
		// updateAlertFlag.
		if (!preserveStatement || !hasBeenInitialised) {
			if (preserveStatement) {
				prepareStatement("SELECT TAGID, TAGTYPE, ALERT, X_COORD, Y_COORD, Z_COORD, SPEED, YAW, PITCH, ROLL, BUTTONS, SEQUENCENO, BAT, CREDAT, TIME, UPDATEINTERVAL, VGRPID, IGNORECNT, CLASSID, ITEMID, ICONLINK, ICONLABEL, HUBID, STATIONARY, EXTENDED_ATTR, CONTAINER FROM IBMATLAS.CURRENTTAGS WHERE TAGID = ?");
				hasBeenInitialised = true;
			} else {
				prepareStatement("SELECT TAGID, TAGTYPE, ALERT, X_COORD, Y_COORD, Z_COORD, SPEED, YAW, PITCH, ROLL, BUTTONS, SEQUENCENO, BAT, CREDAT, TIME, UPDATEINTERVAL, VGRPID, IGNORECNT, CLASSID, ITEMID, ICONLINK, ICONLABEL, HUBID, STATIONARY, EXTENDED_ATTR, CONTAINER FROM IBMATLAS.CURRENTTAGS WHERE TAGID = ?");
			}
		}
		try{
			preparedStatement.setString(1, tagId);
		}
		catch(SQLException sqlEx){
			new SQLExceptionWrapper(sqlEx,className + ",findByTagId:"
							+ " Setting values on prepared statement failed for table IBMATLAS.CURRENTTAGS ");
		}
		read();
		extractResult();
		// Only this switch enforces a single row. findByTItemId, by contrast, takes the first of
		// any number of rows.
		switch (list.size()) {
			case 0 :
				if (RuntimeLogger.singleton().isTraceEnabled()) {
					RuntimeLogger.singleton().trace(this, method, "CURRENTTAGS:findByTagId:no Tag found:TAGID=" + tagId + ";");
				}
				return null;
			case 1 :
				if (RuntimeLogger.singleton().isTraceEnabled()) {
					RuntimeLogger.singleton().traceExit(this, method);
				}
				return (CurrentTag)list.get(0);
			default :
				throw new AtlasDBTooManyRowsException(MessageCode.ATL08010E, new Object[] { "IBMATLAS.CURRENTTAGS", ("TAGID = " + tagId)}, className + ",findByTagId:" + "Too many DB objects returned. No:" + list.size());
		}
	}

	/**
	 * The perimeter is a cube aligned with the axes, not a sphere. For example, base (10, 20, 0)
	 * with radius 5 binds X 5..15, Y 15..25 and Z -5..5, so a point 4 units off on every axis
	 * (about 6.9 away) still matches. BETWEEN includes both ends, and a negative radius makes low
	 * exceed high, so nothing matches.
	 */
	public List findAllWithinPerimeter(double baseXCoord, double baseYCoord, double baseZCoord, double radius) throws AtlasDBException {
		final String method = "findAllWithinPerimeter";
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceEntry(this, method);
		}

		if (!preserveStatement || !hasBeenInitialised) {
			if (preserveStatement) {
				prepareStatement("SELECT TAGID, TAGTYPE, ALERT, X_COORD, Y_COORD, Z_COORD, SPEED, YAW, PITCH, ROLL, BUTTONS, SEQUENCENO, BAT, CREDAT, TIME, UPDATEINTERVAL, VGRPID, IGNORECNT, CLASSID, ITEMID, ICONLINK, ICONLABEL, HUBID, STATIONARY, EXTENDED_ATTR, CONTAINER FROM IBMATLAS.CURRENTTAGS WHERE (X_COORD BETWEEN ? AND ?) AND (Y_COORD BETWEEN ? AND ?) AND (Z_COORD BETWEEN ? AND ?)");
				hasBeenInitialised = true;
			} else {
				prepareStatement("SELECT TAGID, TAGTYPE, ALERT, X_COORD, Y_COORD, Z_COORD, SPEED, YAW, PITCH, ROLL, BUTTONS, SEQUENCENO, BAT, CREDAT, TIME, UPDATEINTERVAL, VGRPID, IGNORECNT, CLASSID, ITEMID, ICONLINK, ICONLABEL, HUBID, STATIONARY, EXTENDED_ATTR, CONTAINER FROM IBMATLAS.CURRENTTAGS WHERE (X_COORD BETWEEN ? AND ?) AND (Y_COORD BETWEEN ? AND ?) AND (Z_COORD BETWEEN ? AND ?)");
			}
		}
		try{
			// Bound in marker order: the low and high X bounds, then Y, then Z.
			preparedStatement.setDouble(1, baseXCoord - radius);
			preparedStatement.setDouble(2, baseXCoord + radius);
			preparedStatement.setDouble(3, baseYCoord - radius);
			preparedStatement.setDouble(4, baseYCoord + radius);
			preparedStatement.setDouble(5, baseZCoord - radius);
			preparedStatement.setDouble(6, baseZCoord + radius);
		}
		catch(SQLException sqlEx){
			new SQLExceptionWrapper(sqlEx,className + ",findAllWithinPerimeter:" 
							+ " Setting values on prepared statement failed for table IBMATLAS.CURRENTTAGS ");
		}
		read();
		extractResult();
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceExit(this, method);
		}
		return list;
	}

	/**
	 * Same cube test with CLASSID as marker 1. The class is matched exactly, so, unlike
	 * findByClassId, tags of child classes in the hierarchy are not included.
	 */
	public List findAllClassMembersWithinPerimeter(int classID, double baseXCoord, double baseYCoord, double baseZCoord, double radius) throws AtlasDBException {
		final String method = "findAllClassMembersWithinPerimeter";
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceEntry(this, method);
		}

		if (!preserveStatement || !hasBeenInitialised) {
			if (preserveStatement) {
				prepareStatement("SELECT TAGID, TAGTYPE, ALERT, X_COORD, Y_COORD, Z_COORD, SPEED, YAW, PITCH, ROLL, BUTTONS, SEQUENCENO, BAT, CREDAT, TIME, UPDATEINTERVAL, VGRPID, IGNORECNT, CLASSID, ITEMID, ICONLINK, ICONLABEL, HUBID, STATIONARY, EXTENDED_ATTR, CONTAINER FROM IBMATLAS.CURRENTTAGS WHERE CLASSID = ? AND (X_COORD BETWEEN ? AND ?) AND (Y_COORD BETWEEN ? AND ?) AND (Z_COORD BETWEEN ? AND ?)");
				hasBeenInitialised = true;
			} else {
				prepareStatement("SELECT TAGID, TAGTYPE, ALERT, X_COORD, Y_COORD, Z_COORD, SPEED, YAW, PITCH, ROLL, BUTTONS, SEQUENCENO, BAT, CREDAT, TIME, UPDATEINTERVAL, VGRPID, IGNORECNT, CLASSID, ITEMID, ICONLINK, ICONLABEL, HUBID, STATIONARY, EXTENDED_ATTR, CONTAINER FROM IBMATLAS.CURRENTTAGS WHERE CLASSID = ? AND (X_COORD BETWEEN ? AND ?) AND (Y_COORD BETWEEN ? AND ?) AND (Z_COORD BETWEEN ? AND ?)");
			}
		}
		try{
			// The class id takes marker 1, which pushes every coordinate bound one position
			// further than in findAllWithinPerimeter.
			preparedStatement.setInt(1, classID);
			preparedStatement.setDouble(2, baseXCoord - radius);
			preparedStatement.setDouble(3, baseXCoord + radius);
			preparedStatement.setDouble(4, baseYCoord - radius);
			preparedStatement.setDouble(5, baseYCoord + radius);
			preparedStatement.setDouble(6, baseZCoord - radius);
			preparedStatement.setDouble(7, baseZCoord + radius);
		}
		catch(SQLException sqlEx){
			new SQLExceptionWrapper(sqlEx,
							className + ",findAllClassMembersWithinPerimeter:"
							+ " Setting values on prepared statement failed for table IBMATLAS.CURRENTTAGS ");
		}
		read();
		extractResult();
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceExit(this, method);
		}
		return list;
	}

	public List findAllDB() throws AtlasDBException {
		final String method = "findAllDB";
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceEntry(this, method);
		}
		// Forces full-row mapping before the read. Otherwise this is the same query as findAll.
		whichTags = CURRENTTAGS_DEFAULT_SELECT;
		prepareStatement("SELECT TAGID, TAGTYPE, ALERT, X_COORD, Y_COORD, Z_COORD, SPEED, YAW, PITCH, ROLL, BUTTONS, SEQUENCENO, BAT, CREDAT, TIME, UPDATEINTERVAL, VGRPID, IGNORECNT, CLASSID, ITEMID, ICONLINK, ICONLABEL, HUBID, STATIONARY, EXTENDED_ATTR, CONTAINER FROM IBMATLAS.CURRENTTAGS");
		read();
		extractResult();
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceExit(this, method);
		}
		return list;
	}

	/**
	 * Returns null when no tag carries this ITEMID, and otherwise the first row. Several tags
	 * sharing one item are not reported, and with no ORDER BY the database decides which one comes
	 * first.
	 */
	public CurrentTag findByTItemId(int tItemId) throws AtlasDBException {
		final String method = "findByTItemId";
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceEntry(this, method);
		}
		prepareStatement("SELECT TAGID, TAGTYPE, ALERT, X_COORD, Y_COORD, Z_COORD, SPEED, YAW, PITCH, ROLL, BUTTONS, SEQUENCENO, BAT, CREDAT, TIME, UPDATEINTERVAL, VGRPID, IGNORECNT, CLASSID, ITEMID, ICONLINK, ICONLABEL, HUBID, STATIONARY, EXTENDED_ATTR, CONTAINER FROM IBMATLAS.CURRENTTAGS WHERE ITEMID = ?");
		try{
			preparedStatement.setInt(1, tItemId);
		}
		catch(SQLException sqlEx){
			new SQLExceptionWrapper(sqlEx,
							className + ",findByTItemId:"
								+ " Setting values on prepared statement failed for table IBMATLAS.CURRENTTAGS ");
		}
		read();
		extractResult();
		switch (list.size()) {
			case 0 :
				if (RuntimeLogger.singleton().isTraceEnabled()) {
					RuntimeLogger.singleton().trace(this, method, "CURRENTTAGS:findByItemId:no Tag found:ITEMID=" + tItemId + ";");
					RuntimeLogger.singleton().traceExit(this, method);
				}
				return null;
			default :
				return (CurrentTag)list.get(0);
		}
	}

	/**
	 * FOR UPDATE asks the database to lock the selected row for the rest of the current
	 * transaction, so the caller can read and then write it without another writer getting in
	 * between. The row count is checked the same way as in findByTagId.
	 */
	public CurrentTag selectForUpdateByTagId(String tagId) throws AtlasDBException {
		final String method = "selectForUpdateByTagId";
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceEntry(this, method);
		}
		prepareStatement("SELECT TAGID, TAGTYPE, ALERT, X_COORD, Y_COORD, Z_COORD, SPEED, YAW, PITCH, ROLL, BUTTONS, SEQUENCENO, BAT, CREDAT, TIME, UPDATEINTERVAL, VGRPID, IGNORECNT, CLASSID, ITEMID, ICONLINK, ICONLABEL, HUBID, STATIONARY, EXTENDED_ATTR, CONTAINER FROM IBMATLAS.CURRENTTAGS WHERE TAGID = ? FOR UPDATE");
		try{
			preparedStatement.setString(1, tagId);
		}
		catch(SQLException sqlEx){
			new SQLExceptionWrapper(sqlEx,
							className + ",selectForUpdateByTagId:"
								+ " Setting values on prepared statement failed for table IBMATLAS.CURRENTTAGS ");
		}
		read();
		extractResult();
		switch (list.size()) {
			case 0 :
				return null;
			case 1 :
				if (RuntimeLogger.singleton().isTraceEnabled()) {
					RuntimeLogger.singleton().traceExit(this, method);
				}
				return (CurrentTag)list.get(0);
			default :
				throw new AtlasDBTooManyRowsException(MessageCode.ATL08010E, null, className + ",findByTagId:" + "Too many DB objects returned. No:" + list.size());
		}

	}

	public List findByClassId(int classId) throws AtlasDBException {
		final String method = "findByClassId";
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceEntry(this, method);
		}

		// Joins through CLASSHIERARCHY. Parent class 5 returns the tags of every CHILDID listed
		// under PARENTID 5, and class 5's own tags appear only if the hierarchy holds a 5-to-5
		// row.
		prepareStatement("SELECT C.TAGID, C.TAGTYPE, C.ALERT, C.X_COORD, C.Y_COORD, C.Z_COORD, C.SPEED, C.YAW, C.PITCH, C.ROLL, C.BUTTONS, C.SEQUENCENO, C.BAT, C.CREDAT, C.TIME, C.UPDATEINTERVAL, C.VGRPID, C.IGNORECNT, C.CLASSID, C.ITEMID, C.ICONLINK, C.ICONLABEL, C.HUBID, C.STATIONARY, C.EXTENDED_ATTR, C.CONTAINER FROM IBMATLAS.CURRENTTAGS C, IBMATLAS.CLASSHIERARCHY H WHERE H.PARENTID = ? AND H.CHILDID = C.CLASSID");
		try{
			preparedStatement.setInt(1, classId);
		}
		catch(SQLException sqlEx){
			new SQLExceptionWrapper(sqlEx,
							className + ",findByClassId:"
								+ " Setting values on prepared statement failed for table IBMATLAS.CURRENTTAGS ");
		}
		read();
		extractResult();
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceExit(this, method);
		}
		return list;
	}

	public List findNonResponsiveTags(int timeInterval) throws AtlasDBException {
		final String method = "findNonResponsiveTags";
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceEntry(this, method);
		}
		// A tag counts here when its CREDAT is more than timeInterval seconds old and it is linked
		// to at least one zone. The minus sign in the SQL negates the bound value, so interval 300
		// at 12:00:00 returns tags last stamped before 11:55:00.
		prepareStatement("SELECT TAGID, TAGTYPE, ALERT, X_COORD, Y_COORD, Z_COORD, SPEED, YAW, PITCH, ROLL, BUTTONS, SEQUENCENO, BAT, CREDAT, TIME, UPDATEINTERVAL, VGRPID, IGNORECNT, CLASSID, ITEMID, ICONLINK, ICONLABEL, HUBID, STATIONARY, EXTENDED_ATTR, CONTAINER FROM IBMATLAS.CURRENTTAGS C WHERE CREDAT < {fn TIMESTAMPADD(SQL_TSI_SECOND, -?, CURRENT_TIMESTAMP)} AND EXISTS(SELECT * FROM IBMATLAS.TAG2ZONES T WHERE C.TAGID = T.TAGID)");
		try{
			preparedStatement.setInt(1, timeInterval);
		}
		catch(SQLException sqlEx){
			new SQLExceptionWrapper(sqlEx,
							className + ",findNonResponsiveTags:"
								+ " Setting values on prepared statement failed for table IBMATLAS.CURRENTTAGS ");
		}
		read();
		extractResult();
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceExit(this, method);
		}
		return list;
	}

	public List findInactiveTags(int timeInterval) throws AtlasDBException {
		final String method = "findInactiveTags";
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceEntry(this, method);
		}
		// UNION of two disjoint groups, marked through the UPDATEINTERVAL column: 0 for tags not
		// seen for timeInterval seconds, 1 for tags seen recently whose TIME is older and which
		// are not stationary. With interval 60 at 12:00, CREDAT 11:58 gives 0, and CREDAT 11:59:30
		// with TIME 11:50 and STATIONARY 0 gives 1. The stored interval is not returned, so
		// callers read the marker through getUpdateInterval.
		prepareStatement("(SELECT TAGID, TAGTYPE, ALERT, X_COORD, Y_COORD, Z_COORD, SPEED, YAW, PITCH, ROLL, BUTTONS, SEQUENCENO, BAT, CREDAT, TIME, 0 UPDATEINTERVAL, VGRPID, IGNORECNT, CLASSID, ITEMID, ICONLINK, ICONLABEL, HUBID, STATIONARY, EXTENDED_ATTR, CONTAINER FROM IBMATLAS.CURRENTTAGS C WHERE (CREDAT < {fn TIMESTAMPADD(SQL_TSI_SECOND, -?, CURRENT_TIMESTAMP)}) AND EXISTS(SELECT * FROM IBMATLAS.TAG2ZONES T WHERE C.TAGID = T.TAGID)) UNION (SELECT TAGID, TAGTYPE, ALERT, X_COORD, Y_COORD, Z_COORD, SPEED, YAW, PITCH, ROLL, BUTTONS, SEQUENCENO, BAT, CREDAT, TIME, 1 UPDATEINTERVAL, VGRPID, IGNORECNT, CLASSID, ITEMID, ICONLINK, ICONLABEL, HUBID, STATIONARY, EXTENDED_ATTR, CONTAINER FROM IBMATLAS.CURRENTTAGS C WHERE ((CREDAT >= {fn TIMESTAMPADD(SQL_TSI_SECOND, -?, CURRENT_TIMESTAMP)}) AND (TIME < {fn TIMESTAMPADD(SQL_TSI_SECOND, -?, CURRENT_TIMESTAMP)}) AND (STATIONARY = 0)) AND EXISTS(SELECT * FROM IBMATLAS.TAG2ZONES T WHERE C.TAGID = T.TAGID))");
		try{
			// All three markers take the same interval, in the order they appear in the statement
			// text.
			preparedStatement.setInt(1, timeInterval);
			preparedStatement.setInt(2, timeInterval);
			preparedStatement.setInt(3, timeInterval);
		}
		catch(SQLException sqlEx){
			new SQLExceptionWrapper(sqlEx,
							className + ", findInactiveTags: "
								+ "Setting values on prepared statement failed for table IBMATLAS.CURRENTTAGS ");
		}
		read();
		extractResult();
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceExit(this, method);
		}
		return list;
	}

	public List findNonMovingTags(int timeInterval) throws AtlasDBException {
		final String method = "findNonMovingTags";
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceEntry(this, method);
		}
		// Non-stationary tags linked to a zone whose TIME is older than timeInterval seconds. Only
		// create and updateLocation set TIME, so a tag refreshed only through update or
		// updateLastSeenTimestamp keeps ageing here.
		prepareStatement("SELECT TAGID, TAGTYPE, ALERT, X_COORD, Y_COORD, Z_COORD, SPEED, YAW, PITCH, ROLL, BUTTONS, SEQUENCENO, BAT, CREDAT, TIME, UPDATEINTERVAL, VGRPID, IGNORECNT, CLASSID, ITEMID, ICONLINK, ICONLABEL, HUBID, STATIONARY, EXTENDED_ATTR, CONTAINER FROM IBMATLAS.CURRENTTAGS C WHERE (TIME < {fn TIMESTAMPADD(SQL_TSI_SECOND, -?, CURRENT_TIMESTAMP)}) AND (STATIONARY = 0) AND EXISTS(SELECT * FROM IBMATLAS.TAG2ZONES T WHERE C.TAGID = T.TAGID)");
		try{
			preparedStatement.setInt(1, timeInterval);
		}
		catch(SQLException sqlEx){
			new SQLExceptionWrapper(sqlEx,
							className + ", findNonMovingTags: "
								+ "Setting values on prepared statement failed for table IBMATLAS.CURRENTTAGS ");
		}
		read();
		extractResult();
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceExit(this, method);
		}
		return list;
	}

	public List findByBatteryStatus(int threshold) throws AtlasDBException {
		final String method = "findByBatteryStatus";
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceEntry(this, method);
		}
		// Strict less-than: threshold 20 returns BAT 19 but not BAT 20.
		prepareStatement("SELECT TAGID, TAGTYPE, ALERT, X_COORD, Y_COORD, Z_COORD, SPEED, YAW, PITCH, ROLL, BUTTONS, SEQUENCENO, BAT, CREDAT, TIME, UPDATEINTERVAL, VGRPID, IGNORECNT, CLASSID, ITEMID, ICONLINK, ICONLABEL, HUBID, STATIONARY, EXTENDED_ATTR, CONTAINER FROM IBMATLAS.CURRENTTAGS WHERE BAT < ?");
		try{
			preparedStatement.setInt(1, threshold);
		}
		catch(SQLException sqlEx){
			new SQLExceptionWrapper(sqlEx,
							className + ",findByBatteryStatus:"
								+ " Setting values on prepared statement failed for table IBMATLAS.CURRENTTAGS ");
		}
		read();
		extractResult();
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceExit(this, method);
		}
		return list;
	}

	public List findAllInAlertSate() throws AtlasDBException {
		final String method = "findAllInAlertSate";
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceEntry(this, method);
		}
		// Matches only the stored letter Y. Rows whose ALERT is N or NULL are left out.
		prepareStatement("SELECT TAGID, TAGTYPE, ALERT, X_COORD, Y_COORD, Z_COORD, SPEED, YAW, PITCH, ROLL, BUTTONS, SEQUENCENO, BAT, CREDAT, TIME, UPDATEINTERVAL, VGRPID, IGNORECNT, CLASSID, ITEMID, ICONLINK, ICONLABEL, HUBID, STATIONARY, EXTENDED_ATTR, CONTAINER FROM IBMATLAS.CURRENTTAGS WHERE ALERT = 'Y'");
		read();
		extractResult();
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceExit(this, method);
		}
		return list;
	}

	/**
	 * Same zone join as SQL_BY_AREA, ordered by TAGID from highest to lowest so repeated calls
	 * list tags in the same order.
	 */
	private static final String SQL_BY_ZONE_ID =
			"SELECT C.TAGID, C.TAGTYPE, C.ALERT, C.X_COORD, C.Y_COORD, C.Z_COORD, C.BAT, C.CREDAT, C.TIME,"
			+" C.UPDATEINTERVAL, C.VGRPID, C.IGNORECNT, C.CLASSID, C.ITEMID, C.ICONLINK, C.ICONLABEL, C.HUBID,"
			+" C.STATIONARY, C.EXTENDED_ATTR, C.CONTAINER, C.SPEED, C.PITCH, C.YAW, C.ROLL, C.BUTTONS,"
			+" C.SEQUENCENO FROM IBMATLAS.CURRENTTAGS C,"
			+" IBMATLAS.TAG2ZONES R"
			+" WHERE R.ZONEID = ?"
			+" AND R.TAGID = C.TAGID"
			+" ORDER BY C.TAGID DESC";

	/**
	 * Delta form with markers for zone, previous request time and delay in seconds. It returns
	 * rows written after the previous request, plus every row whose CREDAT is older than the
	 * delay, so stale tags are reported again on each call.
	 */
	private static final String SQL_BY_ZONE_ID_DELTA_SINCE_LAST_REQUEST =
			"SELECT C.TAGID, C.TAGTYPE, C.ALERT, C.X_COORD, C.Y_COORD, C.Z_COORD, C.BAT, C.CREDAT, C.TIME,"
			+" C.UPDATEINTERVAL, C.VGRPID, C.IGNORECNT, C.CLASSID, C.ITEMID, C.ICONLINK, C.ICONLABEL, C.HUBID,"
			+" C.STATIONARY, C.EXTENDED_ATTR, C.CONTAINER, C.SPEED, C.PITCH, C.YAW, C.ROLL, C.BUTTONS,"
			+" C.SEQUENCENO FROM IBMATLAS.CURRENTTAGS C,"
			+" IBMATLAS.TAG2ZONES R"
			+" WHERE R.ZONEID = ?"
			+" AND R.TAGID = C.TAGID"
			+" AND (C.CREDAT > ?"
			+" OR C.CREDAT < ({fn TIMESTAMPADD(SQL_TSI_SECOND, -?, CURRENT_TIMESTAMP)}))"
			+" ORDER BY C.TAGID DESC";

	/**
	 * A null timestamp marks a first request and returns the whole zone. Otherwise InactivityDelay
	 * is read (60 if unset) and the delta query runs. For example, with previous 12:00:00, now
	 * 12:00:10 and delay 60: a tag stamped 12:00:05 is returned as new, one stamped 11:58:00 is
	 * returned as stale, and one stamped 11:59:30 is left out.
	 */
	public List findByZoneIDAndPreviousRequestTimestamp(int zoneID, Timestamp previousRequestTimestamp) throws AtlasDBException {
		final String method = "findByZoneIDAndPreviousRequestTimestamp";
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceEntry(this, method);
		}
		if(previousRequestTimestamp == null) {
			prepareStatement(SQL_BY_ZONE_ID);
		} else {
			inactivityDelay = SystemPropertiesManager.getInstance().getSystemProperty("InactivityDelay",60);
			prepareStatement(SQL_BY_ZONE_ID_DELTA_SINCE_LAST_REQUEST);
		}
		try{
			// counter follows the marker order, so the same code binds one marker for the full
			// query and three for the delta query.
			int counter = 1;
			preparedStatement.setInt(counter++, zoneID);
			if (previousRequestTimestamp != null) {
				preparedStatement.setTimestamp(counter++, previousRequestTimestamp);
				preparedStatement.setInt(counter++, inactivityDelay);
			}
		}
		catch(SQLException sqlEx){
			new SQLExceptionWrapper(sqlEx,
							className + ",findByZoneID:"
							+ " Setting values on prepared statement failed for table IBMATLAS.TAG2ZONES ");
		}
		read();
		extractResult();
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceExit(this, method);
		}
		return list;
	}
	
	
	public List findByZoneIDInAlert(int zoneID) throws AtlasDBException {
		final String method = "findByZoneIDInAlert";
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceEntry(this, method);
		}
		// Zone members whose ALERT is Y. The zone id is the only marker.
		prepareStatement("SELECT C.TAGID, C.TAGTYPE, C.ALERT, C.X_COORD, C.Y_COORD, C.Z_COORD, C.BAT, C.SPEED, C.YAW, C.PITCH, C.ROLL, C.BUTTONS, C.SEQUENCENO, C.CREDAT, C.TIME, C.UPDATEINTERVAL, C.VGRPID, C.IGNORECNT, C.CLASSID, C.ITEMID, C.ICONLINK, C.ICONLABEL, C.HUBID, C.STATIONARY, C.EXTENDED_ATTR, C.CONTAINER FROM IBMATLAS.CURRENTTAGS C, IBMATLAS.TAG2ZONES R WHERE R.ZONEID = ? AND R.TAGID = C.TAGID AND C.ALERT = 'Y'");
		try{
			preparedStatement.setInt(1, zoneID);
		}
		catch(SQLException sqlExc){
			new SQLExceptionWrapper(sqlExc,
				"Setting values zoneID:" + zoneID + " in prepared statement(SELECT) failed for table IBMATLAS.CURRENTTAGS");
		}
		read();
		extractResult();
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceExit(this, method);
		}
		return list;
	}

	public List findByZoneID(int zoneID) throws AtlasDBException {
		final String method = "findByZoneID";
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceEntry(this, method);
		}
		// Resets whichTags first so extractRow maps every column for this read.
		whichTags = CURRENTTAGS_DEFAULT_SELECT;
		try{
			// Preparing, binding, reading and mapping all sit inside one try. A SQLException from
			// binding goes to the catch below, while an AtlasDBException from read or
			// extractResult still propagates.
			prepareStatement(SQL_BY_ZONE_ID);
			preparedStatement.setInt(1, zoneID);
			read();
			extractResult();
		}
		catch(SQLException sqlEx){
			new SQLExceptionWrapper(sqlEx,
							className + ",findByZoneID:"
							+ " Setting values on prepared statement failed for table IBMATLAS.TAG2ZONES ");
		}
		finally {
			// Runs on every exit path, so whichTags is back at the default value even after an
			// exception.
			whichTags = CURRENTTAGS_DEFAULT_SELECT;
		}
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceExit(this, method);
		}
		return list;
	}

	/**
	 * Class-less delta form. Its markers are zone, previous request time and delay in seconds, in
	 * that order.
	 */
	private static final String SQL_BY_AREA_AND_CLASS_ID_CATEGORY_UNDEFINED_DELTA_SINCE_LAST_REQUEST =
		"SELECT C.TAGID, C.TAGTYPE, C.ALERT, C.X_COORD, C.Y_COORD, C.Z_COORD, C.BAT, C.CREDAT, C.TIME,"
			+" C.UPDATEINTERVAL, C.VGRPID, C.IGNORECNT, C.CLASSID, C.ITEMID, C.ICONLINK, C.ICONLABEL, C.HUBID,"
			+" C.STATIONARY, C.EXTENDED_ATTR, C.CONTAINER, C.SPEED, C.PITCH, C.YAW, C.ROLL, C.BUTTONS,"
			+" C.SEQUENCENO FROM IBMATLAS.CURRENTTAGS C,"
			+" IBMATLAS.TAG2ZONES R"
			+" WHERE R.ZONEID = ?"
			+" AND R.TAGID = C.TAGID"
			+" AND C.CLASSID IS NULL"
			+" AND (C.CREDAT > ?"
			+" OR C.CREDAT < ({fn TIMESTAMPADD(SQL_TSI_SECOND, -?, CURRENT_TIMESTAMP)}))";
	/**
	 * Delta form joined with the class hierarchy. Its markers are zone, parent class, previous
	 * request time and delay in seconds, in that order.
	 */
	private static final String SQL_BY_AREA_AND_CLASS_ID_DELTA_SINCE_LAST_REQUEST  =
			"SELECT C.TAGID, C.TAGTYPE, C.ALERT, C.X_COORD, C.Y_COORD, C.Z_COORD, C.BAT, C.CREDAT, C.TIME,"
			+" C.UPDATEINTERVAL, C.VGRPID, C.IGNORECNT, C.CLASSID, C.ITEMID, C.ICONLINK, C.ICONLABEL, C.HUBID,"
			+" C.STATIONARY, C.EXTENDED_ATTR, C.CONTAINER, C.SPEED, C.PITCH, C.YAW, C.ROLL, C.BUTTONS,"
			+" C.SEQUENCENO FROM IBMATLAS.CURRENTTAGS C,"
			+" IBMATLAS.TAG2ZONES R,"
			+" IBMATLAS.CLASSHIERARCHY H"
			+" WHERE R.ZONEID = ?"
			+" AND R.TAGID = C.TAGID"
			+" AND H.PARENTID = ?"
			+" AND C.CLASSID = H.CHILDID"
			+" AND (C.CREDAT > ?"
			+" OR C.CREDAT < ({fn TIMESTAMPADD(SQL_TSI_SECOND, -?, CURRENT_TIMESTAMP)}))";

	public List findByAreaAndClassIdAndPreviousRequestTimestamp(
		int areaId, int classId, Timestamp previousRequestTimestamp)
		throws AtlasDBException
	{
		// Instead of a class join in SQL, this method fetches the zone delta through
		// findByAreaAndPreviousRequestTimestamp2 and then drops, in Java, each tag whose class is
		// null or not equal to classId. The match is exact, so tags of child classes are dropped
		// as well.
		final String method =
			"findByAreaAndClassIdAndPreviousRequestTimestamp";
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceEntry(this, method);
		}
		findByAreaAndPreviousRequestTimestamp2(
			areaId, previousRequestTimestamp);
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().trace(this, method,
				"Filtering for classID: "
					+ classId + ", current tag list: "
					+ list.size());
		}
		CurrentTag currentTag;
		Integer currentClassId;
		// Rows to drop are collected first and removed after the scan, because removing while
		// indexing forward would skip the element after each removed one.
		List<CurrentTag> removedTags = new ArrayList<CurrentTag>();
		for (int i = 0; i < list.size(); i++) {
			currentTag = (CurrentTag)list.get(i);
			currentClassId = currentTag.getClassId();
			if (RuntimeLogger.singleton().isTraceEnabled()) {
				RuntimeLogger.singleton().trace(this, method,
					"Tag id: " + currentTag.getTagId()
						+ ", classId: " + currentTag.getClassId());
			}
			// A null class id is tested first, so intValue is never called on null.
			if (currentClassId == null || currentClassId.intValue() != classId) {
				removedTags.add(currentTag);
				if (RuntimeLogger.singleton().isTraceEnabled()) {
					RuntimeLogger.singleton().trace(this, method,
						"Found current Tag not of classId "
							+ classId + ": " + currentTag.getTagId());
				}
			}
		}
		
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().trace(this, method,
				"CurrentTags to remove from the list: "
					+ removedTags.size());
		}
		for (CurrentTag tag : removedTags) {
			// List.remove(Object) uses CurrentTag equality and removes the first equal element for
			// each entry in removedTags.
			list.remove(tag);
		}
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().trace(this, method,
				"return current list: " + list.size());
			RuntimeLogger.singleton().traceExit(this, method);
		}
		// The filtered list is the shared list field, changed in place rather than copied.
		return list;
	}


	/**
	 * With a null timestamp every tag in the area is returned. With a timestamp only tags seen
	 * after it or stale tags are returned, and the delay comes from InactivityDelay (default
	 * 60 s).
	 */
	public List findByAreaAndPreviousRequestTimestamp2(int areaId, Timestamp previousRequestTimestamp) throws AtlasDBException {
		final String method = "findByAreaAndPreviousRequestTimestamp2";
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().trace(this, method, "previousRequestTimestamp: " + previousRequestTimestamp);
			RuntimeLogger.singleton().traceEntry(this, method);
		}
		if(previousRequestTimestamp == null) {
			prepareStatement(SQL_BY_AREA);
		} else {
			// inactivityDelay is only refreshed on delta calls. Between those calls it keeps the
			// last value read, or 60 on a new instance.
			inactivityDelay = SystemPropertiesManager.getInstance().getSystemProperty("InactivityDelay",60);
			// The delta condition is appended to the SQL_BY_AREA text, giving three markers: area,
			// previous request time and delay in seconds.
			prepareStatement(SQL_BY_AREA
				+" AND (C.CREDAT > ?"
				+" OR C.CREDAT < ({fn TIMESTAMPADD(SQL_TSI_SECOND, -?, CURRENT_TIMESTAMP)}))");
		}
		try{
			int counter = 1;
			// The area takes marker 1. The timestamp and the delay follow only when the delta text
			// was prepared, which keeps the bound count equal to the marker count.
			preparedStatement.setInt(counter++, areaId);
			if (previousRequestTimestamp != null) {
				preparedStatement.setTimestamp(counter++, previousRequestTimestamp);
				preparedStatement.setInt(counter++, inactivityDelay);
			}
		}
		catch(SQLException sqlEx){
			new SQLExceptionWrapper(sqlEx,
							className + ",findByAreaAndClassId:"
							+ " Setting values on prepared statement failed for table IBMATLAS.TAG2ZONES ");
		}
		read();
		extractResult();
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceExit(this, method);
		}
		return list;
	}
	
	/**
	 * Despite the general name, both forms keep only tags with no class (CLASSID IS NULL). The
	 * timestamp only chooses between the full query and the delta query, as in the method above.
	 */
	public List findByAreaAndPreviousRequestTimestamp(int areaId, Timestamp previousRequestTimestamp) throws AtlasDBException {
		final String method = "findByAreaAndPreviousRequestTimestamp";
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceEntry(this, method);
		}
		if(previousRequestTimestamp == null) {
			prepareStatement(SQL_BY_AREA_AND_CLASS_ID_CATEGORY_UNDEFINED);
		} else {
			inactivityDelay = SystemPropertiesManager.getInstance().getSystemProperty("InactivityDelay",60);
			prepareStatement(SQL_BY_AREA_AND_CLASS_ID_CATEGORY_UNDEFINED_DELTA_SINCE_LAST_REQUEST);
		}
		try{
			int counter = 1;
			preparedStatement.setInt(counter++, areaId);
			if (previousRequestTimestamp != null) {
				preparedStatement.setTimestamp(counter++, previousRequestTimestamp);
				preparedStatement.setInt(counter++, inactivityDelay);
			}
		}
		catch(SQLException sqlEx){
			new SQLExceptionWrapper(sqlEx,
							className + ",findByAreaAndClassId:"
							+ " Setting values on prepared statement failed for table IBMATLAS.TAG2ZONES ");
		}
		read();
		extractResult();
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceExit(this, method);
		}
		return list;
	}

	/**
	 * An empty exact map returns a new empty list at once.
	 */
	public List findByClassIDKeyValues(int classID, Map exactKeyValues) throws AtlasDBException {
		final String method = "findByClassIDKeyValues";
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceEntry(this, method);
		}
		if(exactKeyValues.isEmpty()) {
			if (RuntimeLogger.singleton().isTraceEnabled()) {
				RuntimeLogger.singleton().traceExit(this, method);
			}
			return (new ArrayList());
			
		}
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceExit(this, method);
		}
		// Passing null for likeKeyValues works here: the three-argument form reads likeKeyValues
		// only when exactKeyValues is empty, and that case has already returned above.
		return findByClassIDKeyValues(classID, exactKeyValues, null);
	}

	/**
	 * Two-step lookup. DBTItem finds the items of classID whose keys equal exactKeyValues, and
	 * their tag ids then become an IN list over CURRENTTAGS.
	 */
	public List findByClassIDKeyValues(int classID, Map exactKeyValues, Map likeKeyValues) throws AtlasDBException {
		final String method = "findByClassIDKeyValues";
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceEntry(this, method);
		}

		ArrayList<String> valueList = new ArrayList<String>();


		String prepStmt =	"SELECT TAGID, TAGTYPE, ALERT, X_COORD, Y_COORD, Z_COORD, SPEED, YAW, PITCH, ROLL, BUTTONS, SEQUENCENO, BAT, CREDAT, TIME, UPDATEINTERVAL, VGRPID, IGNORECNT, CLASSID, "
			+ "ITEMID, ICONLINK, ICONLABEL, HUBID, STATIONARY, EXTENDED_ATTR, CONTAINER "
			+ "FROM IBMATLAS.CURRENTTAGS "
			+ "WHERE TAGID IN (";

		// && evaluates likeKeyValues.isEmpty() only when exactKeyValues is empty. So
		// exactKeyValues must not be null, while likeKeyValues may be null whenever exactKeyValues
		// has entries.
		if (exactKeyValues.isEmpty() && likeKeyValues.isEmpty() == true) {
			return new ArrayList();
		}
		else if (!exactKeyValues.isEmpty()) {

			// A separate DBTItem object runs the item query, so filling its results does not touch
			// this object's list.
			DBTItem tempTitem = new DBTItem();

			List allItems = tempTitem.findByClassIDKeyValues(classID, exactKeyValues);

			// if no items are found in terms of the search criteria, then return
			// an empty list
			if (allItems.isEmpty()) {
				return new ArrayList();
			}

			// One marker per item, comma-separated from the second item on. Three items give TAGID
			// IN (?, ?, ?), and the tag ids are kept in valueList in the same order for binding.
			for (int idx = 0; idx < allItems.size(); idx++) {

				String itemTagID = ((TItem)allItems.get(idx)).getTagId();

				if (idx != 0) {
					prepStmt = prepStmt + ", ?";
				}
				else {
					prepStmt = prepStmt + "?";
				}
				valueList.add(itemTagID);
			}
			// Preparation happens only after the list is closed, because the marker count must be
			// known before the statement exists.
			prepStmt = prepStmt + ")";

			prepareStatement(prepStmt);
			try{
				for (int idx = 0; idx < valueList.size(); idx++) {
					// JDBC markers count from 1, hence idx + 1.
					preparedStatement.setString(idx + 1, valueList.get(idx));
					System.out.println("Searcharg " + (idx + 1) + ":" + valueList.get(idx));
				}
			}
			catch(SQLException sqlEx){
				new SQLExceptionWrapper(sqlEx,
								className + ",findByClassIDKeyValues:"
								+ " Setting values on prepared statement failed for table IBMATLAS.CURRENTTAGS ");
			}
			read();
			extractResult();
			if (RuntimeLogger.singleton().isTraceEnabled()) {
				RuntimeLogger.singleton().traceExit(this, method);
				RuntimeLogger.singleton().trace(this, method, "Items found: " + list.size());
			}
			return list;
		}
		else {
			// Reached only when exactKeyValues is empty and likeKeyValues is not. In that case the
			// caller receives null rather than a list.
			return null;
		}

	}
	
	/**
	 * Same IN-list construction as findByClassIDKeyValues, but the TItem objects come from the
	 * caller instead of a DBTItem query.
	 */
	public List findByTItems(List tItemList) throws AtlasDBException {
		final String method = "findByClassIDKeyValues";
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceEntry(this, method);
		}

		ArrayList<String> valueList = new ArrayList<String>();


		String prepStmt =	"SELECT TAGID, TAGTYPE, ALERT, X_COORD, Y_COORD, Z_COORD, SPEED, YAW, PITCH, ROLL, BUTTONS, SEQUENCENO, BAT, CREDAT, TIME, UPDATEINTERVAL, VGRPID, IGNORECNT, CLASSID, "
			+ "ITEMID, ICONLINK, ICONLABEL, HUBID, STATIONARY, EXTENDED_ATTR, CONTAINER "
			+ "FROM IBMATLAS.CURRENTTAGS "
			+ "WHERE TAGID IN (";

		// An empty input returns a new empty list before any SQL is built, since an IN with no
		// values is not valid SQL.
		if (tItemList.size()<=0) {
			return new ArrayList();
		}

		// Example: items with tag ids a and b produce TAGID IN (?, ?), bound as 'a' then 'b'. An
		// item whose tag id is null binds NULL, which IN never matches.
		for (int idx = 0; idx < tItemList.size(); idx++) {

			String itemTagID = ((TItem)tItemList.get(idx)).getTagId();

			if (idx != 0) {
				prepStmt = prepStmt + ", ?";
			}
			else {
				prepStmt = prepStmt + "?";
			}
			valueList.add(itemTagID);
		}
		prepStmt = prepStmt + ")";

		prepareStatement(prepStmt);
		try{
			for (int idx = 0; idx < valueList.size(); idx++) {
				preparedStatement.setString(idx + 1, valueList.get(idx));
			}
		}
		catch(SQLException sqlEx){
			new SQLExceptionWrapper(sqlEx,
							className + ",findByTItems:"
							+ " Setting values on prepared statement failed for table IBMATLAS.CURRENTTAGS ");
		}
		read();
		extractResult();
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceExit(this, method);
		}
		return list;
	}


	/**
	 * Tries update first and calls create only when update throws AtlasDBException. A null tag
	 * does nothing. By the time create runs, update has already called rollbackTransaction.
	 */
	public void updateOrCreate(CurrentTag tag) throws AtlasDBException {
		final String method = "updateOrCreate";
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceEntry(this, method);
		}
		if (tag != null) {
			try{
				update(tag);
			}
			catch(AtlasDBException ate){
				create(tag);
			}
		}
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceExit(this, method);
		}
	}

	/**
	 * Inserts one tag row. The database fills CREDAT and TIME with CURRENT_TIMESTAMP, so those two
	 * columns have no markers and marker 14 binds UPDATEINTERVAL. On an AtlasDBException the
	 * transaction is rolled back and the exception rethrown.
	 */
	public void create(CurrentTag creTag) throws AtlasDBException {
		final String method = "create";
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceEntry(this, method);
		}
		try{
			prepareStatement("INSERT INTO IBMATLAS.CURRENTTAGS (TAGID, TAGTYPE, ALERT, X_COORD, Y_COORD, Z_COORD, SPEED, YAW, PITCH, ROLL, BUTTONS, SEQUENCENO, BAT, CREDAT, TIME, UPDATEINTERVAL, VGRPID, IGNORECNT, CLASSID, ITEMID, ICONLINK, ICONLABEL, HUBID, STATIONARY, EXTENDED_ATTR, CONTAINER) VALUES(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, CURRENT_TIMESTAMP, CURRENT_TIMESTAMP, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
			try{
				preparedStatement.setString(1, creTag.getTagId());
				// The char fields TAGTYPE and ALERT are stored as one-character strings.
				// extractRow reads them back with charAt(0).
				preparedStatement.setString(2, String.valueOf(creTag.getTagType()));
				preparedStatement.setString(3, String.valueOf(creTag.getAlert()));
				preparedStatement.setDouble(4, creTag.getX());
				preparedStatement.setDouble(5, creTag.getY());
				preparedStatement.setDouble(6, creTag.getZ());
				preparedStatement.setDouble(7, creTag.getSpeed());
				preparedStatement.setDouble(8, creTag.getYaw());
				preparedStatement.setDouble(9, creTag.getPitch());
				preparedStatement.setDouble(10, creTag.getRoll());
				// BUTTONS, CLASSID, ITEMID and EXTENDED_ATTR may be null, so each gets setNull
				// with an explicit SQL type. The primitive getters for the other columns cannot
				// carry null.
				if(creTag.getButtons()==null){
					preparedStatement.setNull(11, Types.VARCHAR);
				}
				else preparedStatement.setString(11, creTag.getButtons());
				preparedStatement.setLong(12, creTag.getSequenceNo());
				preparedStatement.setInt(13, creTag.getBattery());
				preparedStatement.setInt(14, creTag.getUpdateInterval());
				preparedStatement.setString(15, creTag.getVGrpID());
				preparedStatement.setInt(16, creTag.getIgnoreCnt());
				if (creTag.getClassId() == null) preparedStatement.setNull(17, Types.INTEGER);
				else preparedStatement.setInt(17, creTag.getClassId().intValue());
	
				if (creTag.getTItemID() == null) preparedStatement.setNull(18, Types.INTEGER);
				else preparedStatement.setInt(18, creTag.getTItemID().intValue());
				
				preparedStatement.setString(19, creTag.getIconLink());
				preparedStatement.setString(20, creTag.getIconLabel());
				preparedStatement.setInt(21, creTag.getHubID());
				preparedStatement.setInt(22, creTag.getStationary());
				if(creTag.getExtendedAttr() == null) preparedStatement.setNull(23, Types.VARCHAR);
				else preparedStatement.setString(23, creTag.getExtendedAttr());
				// The container flag is stored as 1 or 0. extractRow turns 1 back into true, and
				// NULL or any other number into false.
				preparedStatement.setInt(24, creTag.isContainer() ? 1 : 0);
			}
			catch(SQLException sqlEx){
				new SQLExceptionWrapper(sqlEx,
								className + ",create:"
								+ " Setting values on prepared statement failed for table IBMATLAS.CURRENTTAGS ");
			}
			// A duplicate key is traced and then ignored. Creating a tag that already exists
			// leaves the stored row as it was, and with history on still writes a C row.
			try {
				insertupdatedelete();
			}
			catch(AtlasDBUniqueException dupkey){
				if (RuntimeLogger.singleton().isTraceEnabled()) {
					RuntimeLogger.singleton().trace(this, method, "ignoring duplicate key exception..");
				}
			}
			//LOG the history !
			if(logHistory()) {
				// A single server timestamp fills CREDAT and TIME of the history row. Its whole
				// seconds go to TIME_IN_SEC: 90500 ms gives 90.
				Timestamp ts = DBObject.getServerTimestamp();
				// The history insert binds all 28 columns. Unlike the main insert, CREDAT and TIME
				// are bound at 14 and 15, and CRUD at 25 carries C.
				prepareStatement2("INSERT INTO HIST.CURRENTTAGS (TAGID, TAGTYPE, ALERT, X_COORD, Y_COORD, Z_COORD, SPEED, YAW, PITCH, ROLL, BUTTONS, SEQUENCENO, BAT, CREDAT, TIME, UPDATEINTERVAL, VGRPID, IGNORECNT, CLASSID, ITEMID, ICONLINK, ICONLABEL, HUBID, STATIONARY, CRUD, EXTENDED_ATTR, CONTAINER, TIME_IN_SEC) VALUES(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
				try {
					preparedStatement2.setString(1, creTag.getTagId());
					preparedStatement2.setString(2, String.valueOf(creTag.getTagType()));
					preparedStatement2.setString(3, String.valueOf(creTag.getAlert()));
					preparedStatement2.setDouble(4, creTag.getX());
					preparedStatement2.setDouble(5, creTag.getY());
					preparedStatement2.setDouble(6, creTag.getZ());
					preparedStatement2.setDouble(7, creTag.getSpeed());
					preparedStatement2.setDouble(8, creTag.getYaw());
					preparedStatement2.setDouble(9, creTag.getPitch());
					preparedStatement2.setDouble(10, creTag.getRoll());
					if(creTag.getButtons()==null){
						preparedStatement2.setNull(11, Types.VARCHAR);
					}
					else preparedStatement2.setString(11, creTag.getButtons());
					
					preparedStatement2.setLong(12, creTag.getSequenceNo());
					preparedStatement2.setInt(13, creTag.getBattery());
					preparedStatement2.setTimestamp(14, ts);
					preparedStatement2.setTimestamp(15, ts);
					preparedStatement2.setInt(16, creTag.getUpdateInterval());
					preparedStatement2.setString(17, creTag.getVGrpID());
					preparedStatement2.setInt(18, creTag.getIgnoreCnt());
					if (creTag.getClassId() == null) preparedStatement2.setNull(19, Types.INTEGER);
					else preparedStatement2.setInt(19, creTag.getClassId().intValue());
		
					if (creTag.getTItemID() == null) preparedStatement2.setNull(20, Types.INTEGER);
					else preparedStatement2.setInt(20, creTag.getTItemID().intValue());
					
					preparedStatement2.setString(21, creTag.getIconLink());
					preparedStatement2.setString(22, creTag.getIconLabel());
					preparedStatement2.setInt(23, creTag.getHubID());
					preparedStatement2.setInt(24, creTag.getStationary());
					preparedStatement2.setString(25, "C");
					if(creTag.getExtendedAttr() == null) preparedStatement2.setNull(26, Types.VARCHAR);
					else preparedStatement2.setString(26, creTag.getExtendedAttr());
					preparedStatement2.setInt(27, creTag.isContainer() ? 1 : 0);
					preparedStatement2.setLong(28,ts.getTime()/1000);
				}
				catch(SQLException sqlEx){
					new SQLExceptionWrapper(sqlEx,
									className + ",create:"
									+ " Setting values on prepared statement failed for table HIST.CURRENTTAGS ");
				}
				try {
					insertupdatedelete2();
				}
				catch(AtlasDBUniqueException dupkey){
					if (RuntimeLogger.singleton().isTraceEnabled()) {
						RuntimeLogger.singleton().trace(this, method, "ignoring duplicate key exception..");
					}
				}
			}
		}
		catch (AtlasDBException dbEx) {
			// Covers the main insert, getServerTimestamp and the history insert. The failure is
			// rolled back and then rethrown to the caller.
			rollbackTransaction();
			throw dbEx;
		}
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceExit(this, method);
		}
	}

	/**
	 * Updates position, motion, buttons, sequence, battery, group, ignore count and hub, and
	 * stamps both CREDAT and TIME with CURRENT_TIMESTAMP. Alert, class, item, icons, interval,
	 * stationary, extended attributes and container keep their stored values. On failure the
	 * transaction is rolled back and the exception rethrown.
	 */
	public void updateLocation(CurrentTag updTag) throws AtlasDBException {
		final String method = "updateLocation";
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceEntry(this, method);
		}
		try {
			prepareStatement("UPDATE IBMATLAS.CURRENTTAGS SET TAGTYPE = ?, X_COORD = ?, Y_COORD = ?, Z_COORD = ?, SPEED = ?, YAW = ?, PITCH = ?, ROLL = ?, BUTTONS = ?, SEQUENCENO = ?, BAT = ?, CREDAT = CURRENT_TIMESTAMP, TIME = CURRENT_TIMESTAMP, VGRPID = ?, IGNORECNT = ?, HUBID = ? WHERE TAGID = ?" );
			try{
				preparedStatement.setString(1, String.valueOf(updTag.getTagType()));
				preparedStatement.setDouble(2, updTag.getX());
				preparedStatement.setDouble(3, updTag.getY());
				preparedStatement.setDouble(4, updTag.getZ());
				preparedStatement.setDouble(5, updTag.getSpeed());
				preparedStatement.setDouble(6, updTag.getYaw());
				preparedStatement.setDouble(7, updTag.getPitch());
				preparedStatement.setDouble(8, updTag.getRoll());
				if(updTag.getButtons()==null){
					preparedStatement.setNull(9, Types.VARCHAR);
				}
				else preparedStatement.setString(9, updTag.getButtons());
				preparedStatement.setLong(10, updTag.getSequenceNo());
				preparedStatement.setInt(11, updTag.getBattery());
				preparedStatement.setString(12, updTag.getVGrpID());
				preparedStatement.setInt(13, updTag.getIgnoreCnt());
				preparedStatement.setInt(14, updTag.getHubID());
				// Marker 15 is the TAGID in the WHERE clause. A tag id with no row updates
				// nothing.
				preparedStatement.setString(15, updTag.getTagId());
			}
			catch(SQLException sqlEx){
				new SQLExceptionWrapper(sqlEx,
						className + ",create:"
						+ " Setting values on prepared statement failed for table ");
			}
			insertupdatedelete();
			
			//LOG the history !
			if(logHistory()) {
				// The history row copies every field from updTag, not from the table. Columns this
				// UPDATE left alone are therefore logged with whatever values updTag holds.
				Timestamp ts = DBObject.getServerTimestamp();
				prepareStatement2("INSERT INTO HIST.CURRENTTAGS (TAGID, TAGTYPE, ALERT, X_COORD, Y_COORD, Z_COORD, SPEED, YAW, PITCH, ROLL, BUTTONS, SEQUENCENO, BAT, CREDAT, TIME, UPDATEINTERVAL, VGRPID, IGNORECNT, CLASSID, ITEMID, ICONLINK, ICONLABEL, HUBID, STATIONARY, CRUD, EXTENDED_ATTR, CONTAINER, TIME_IN_SEC) VALUES(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
				try {
					preparedStatement2.setString(1, updTag.getTagId());
					preparedStatement2.setString(2, String.valueOf(updTag.getTagType()));
					preparedStatement2.setString(3, String.valueOf(updTag.getAlert()));
					preparedStatement2.setDouble(4, updTag.getX());
					preparedStatement2.setDouble(5, updTag.getY());
					preparedStatement2.setDouble(6, updTag.getZ());
					preparedStatement2.setDouble(7, updTag.getSpeed());
					preparedStatement2.setDouble(8, updTag.getYaw());
					preparedStatement2.setDouble(9, updTag.getPitch());
					preparedStatement2.setDouble(10, updTag.getRoll());
					if(updTag.getButtons()==null){
						preparedStatement2.setNull(11, Types.VARCHAR);
					}
					else preparedStatement2.setString(11, updTag.getButtons());
					
					preparedStatement2.setLong(12, updTag.getSequenceNo());
					preparedStatement2.setInt(13, updTag.getBattery());
					preparedStatement2.setTimestamp(14, ts);
					preparedStatement2.setTimestamp(15, ts);
					preparedStatement2.setInt(16, updTag.getUpdateInterval());
					preparedStatement2.setString(17, updTag.getVGrpID());
					preparedStatement2.setInt(18, updTag.getIgnoreCnt());
					if (updTag.getClassId() == null) preparedStatement2.setNull(19, Types.INTEGER);
					else preparedStatement2.setInt(19, updTag.getClassId().intValue());
		
					if (updTag.getTItemID() == null) preparedStatement2.setNull(20, Types.INTEGER);
					else preparedStatement2.setInt(20, updTag.getTItemID().intValue());
					
					preparedStatement2.setString(21, updTag.getIconLink());
					preparedStatement2.setString(22, updTag.getIconLabel());
					preparedStatement2.setInt(23, updTag.getHubID());
					preparedStatement2.setInt(24, updTag.getStationary());
					preparedStatement2.setString(25, "U");
					if(updTag.getExtendedAttr() == null) preparedStatement2.setNull(26, Types.VARCHAR);
					else preparedStatement2.setString(26, updTag.getExtendedAttr());
					preparedStatement2.setInt(27, updTag.isContainer() ? 1 : 0);
					preparedStatement2.setLong(28,ts.getTime()/1000);
				}
				catch(SQLException sqlEx){
					new SQLExceptionWrapper(sqlEx,
									className + ",create:"
									+ " Setting values on prepared statement failed for table ");
				}
				// There is no duplicate-key catch here, unlike in create, so every failure of the
				// history insert rolls back the location update too.
				insertupdatedelete2();
			}
		} 
		catch (AtlasDBException dbEx) {
			rollbackTransaction();
			throw dbEx;
		}
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceExit(this, method);
		}
	}

	/**
	 * Refreshes only CREDAT and SEQUENCENO, leaving TIME alone. A tag seen but not moved drops out
	 * of findNonResponsiveTags while still ageing toward findNonMovingTags.
	 */
	public void updateLastSeenTimestamp(CurrentTag updTag) throws AtlasDBException {
		final String method = "updateLastSeenTimestamp";
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceEntry(this, method);
		}
		try {
			prepareStatement("UPDATE IBMATLAS.CURRENTTAGS SET CREDAT = CURRENT_TIMESTAMP, SEQUENCENO = ? WHERE TAGID = ?");
			try{
				preparedStatement.setLong(1, updTag.getSequenceNo());
				preparedStatement.setString(2, updTag.getTagId());
			}
			catch(SQLException sqlEx){
				new SQLExceptionWrapper(sqlEx,
								className + ", updateLastSeenTimestamp: "
									+ "Setting values on prepared statement failed for table ");
			}

			insertupdatedelete();
			
			//LOG the history !
			if(logHistory()) {
				// The history row is a full snapshot taken from updTag with CRUD U, even though
				// only two columns changed in the table.
				Timestamp ts = DBObject.getServerTimestamp();
				prepareStatement2("INSERT INTO HIST.CURRENTTAGS (TAGID, TAGTYPE, ALERT, X_COORD, Y_COORD, Z_COORD, SPEED, YAW, PITCH, ROLL, BUTTONS, SEQUENCENO, BAT, CREDAT, TIME, UPDATEINTERVAL, VGRPID, IGNORECNT, CLASSID, ITEMID, ICONLINK, ICONLABEL, HUBID, STATIONARY, CRUD, EXTENDED_ATTR, CONTAINER, TIME_IN_SEC) VALUES(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
				try {
					preparedStatement2.setString(1, updTag.getTagId());
					preparedStatement2.setString(2, String.valueOf(updTag.getTagType()));
					preparedStatement2.setString(3, String.valueOf(updTag.getAlert()));
					preparedStatement2.setDouble(4, updTag.getX());
					preparedStatement2.setDouble(5, updTag.getY());
					preparedStatement2.setDouble(6, updTag.getZ());
					preparedStatement2.setDouble(7, updTag.getSpeed());
					preparedStatement2.setDouble(8, updTag.getYaw());
					preparedStatement2.setDouble(9, updTag.getPitch());
					preparedStatement2.setDouble(10, updTag.getRoll());
					if(updTag.getButtons()==null){
						preparedStatement2.setNull(11, Types.VARCHAR);
					}
					else preparedStatement2.setString(11, updTag.getButtons());
					preparedStatement2.setLong(12, updTag.getSequenceNo());
					preparedStatement2.setInt(13, updTag.getBattery());
					preparedStatement2.setTimestamp(14, ts);
					preparedStatement2.setTimestamp(15, ts);
					preparedStatement2.setInt(16, updTag.getUpdateInterval());
					preparedStatement2.setString(17, updTag.getVGrpID());
					preparedStatement2.setInt(18, updTag.getIgnoreCnt());
	
					if (updTag.getClassId() == null) preparedStatement2.setNull(19, Types.INTEGER);
					else preparedStatement2.setInt(19, updTag.getClassId().intValue());
						
					if (updTag.getTItemID() == null) preparedStatement2.setNull(20, Types.INTEGER);
					else preparedStatement2.setInt(20, updTag.getTItemID().intValue());
						
					preparedStatement2.setString(21, updTag.getIconLink());
					preparedStatement2.setString(22, updTag.getIconLabel());
					preparedStatement2.setInt(23, updTag.getHubID());
					preparedStatement2.setInt(24, updTag.getStationary());
					preparedStatement2.setString(25, "U");	
					if(updTag.getExtendedAttr() == null) preparedStatement2.setNull(26, Types.VARCHAR);
					else preparedStatement2.setString(26, updTag.getExtendedAttr());
					preparedStatement2.setInt(27, updTag.isContainer() ? 1 : 0);
					preparedStatement2.setLong(28,ts.getTime()/1000);
				}
				catch(SQLException sqlEx){
					new SQLExceptionWrapper(sqlEx,
									className + ",create:"
									+ " Setting values on prepared statement failed for table ");
				}
				insertupdatedelete2();
			}
		}
		catch (AtlasDBException dbEx) {
			rollbackTransaction();
			throw dbEx;
		}

		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceExit(this, method);
		}
	}

	/**
	 * Full update of every column except TAGID and TIME. CREDAT becomes CURRENT_TIMESTAMP, and
	 * marker 24 is the key in the WHERE clause. On failure the transaction is rolled back and the
	 * exception rethrown, which updateOrCreate uses to fall back to create.
	 */
	public void update(CurrentTag updTag) throws AtlasDBException {
		final String method = "update";
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceEntry(this, method);
		}
		try {
			prepareStatement("UPDATE IBMATLAS.CURRENTTAGS SET TAGTYPE = ?, ALERT = ?, X_COORD = ?, Y_COORD = ?, Z_COORD = ?, SPEED = ?, YAW = ?, PITCH = ?, ROLL = ?, BUTTONS = ?, SEQUENCENO = ?, BAT = ?,  CREDAT = CURRENT_TIMESTAMP, UPDATEINTERVAL = ?, VGRPID = ?, IGNORECNT = ?, CLASSID = ?,ITEMID = ?, ICONLINK = ?, ICONLABEL = ?, HUBID = ?, STATIONARY = ?, EXTENDED_ATTR = ?, CONTAINER = ? WHERE TAGID = ?");
			try{
				preparedStatement.setString(1, String.valueOf(updTag.getTagType()));
				preparedStatement.setString(2, String.valueOf(updTag.getAlert()));
				preparedStatement.setDouble(3, updTag.getX());
				preparedStatement.setDouble(4, updTag.getY());
				preparedStatement.setDouble(5, updTag.getZ());
				preparedStatement.setDouble(6, updTag.getSpeed());
				preparedStatement.setDouble(7, updTag.getYaw());
				preparedStatement.setDouble(8, updTag.getPitch());
				preparedStatement.setDouble(9, updTag.getRoll());
				if(updTag.getButtons()==null){
					preparedStatement.setNull(10, Types.VARCHAR);
				}
				else preparedStatement.setString(10, updTag.getButtons());
				
				preparedStatement.setLong(11, updTag.getSequenceNo());
				preparedStatement.setInt(12, updTag.getBattery());
				preparedStatement.setInt(13, updTag.getUpdateInterval());
				preparedStatement.setString(14, updTag.getVGrpID());
				preparedStatement.setInt(15, updTag.getIgnoreCnt());
				// Null class and item ids are written as SQL NULL, which is how synchronize clears
				// a tag's binding.
				if (updTag.getClassId() == null) preparedStatement.setNull(16, Types.INTEGER);
				else preparedStatement.setInt(16, updTag.getClassId().intValue());
	
				if (updTag.getTItemID() == null) preparedStatement.setNull(17, Types.INTEGER);
				else preparedStatement.setInt(17, updTag.getTItemID().intValue());
	
				preparedStatement.setString(18, updTag.getIconLink());
				preparedStatement.setString(19, updTag.getIconLabel());
				preparedStatement.setInt(20, updTag.getHubID());
				preparedStatement.setInt(21, updTag.getStationary());
				if(updTag.getExtendedAttr() == null) preparedStatement.setNull(22, Types.VARCHAR);
				else preparedStatement.setString(22, updTag.getExtendedAttr());
				preparedStatement.setInt(23, updTag.isContainer() ? 1 : 0);
				// The key is bound last, matching the WHERE clause at the end of the statement.
				preparedStatement.setString(24, updTag.getTagId());
			}
			catch(SQLException sqlEx){
				new SQLExceptionWrapper(sqlEx,
								className + ",create:"
									+ " Setting values on prepared statement failed for table ");
			}
			insertupdatedelete();
			
			//LOG the history !
			if(logHistory()) {
				Timestamp ts = DBObject.getServerTimestamp();
				prepareStatement2("INSERT INTO HIST.CURRENTTAGS (TAGID, TAGTYPE, ALERT, X_COORD, Y_COORD, Z_COORD, SPEED, YAW, PITCH, ROLL, BUTTONS, SEQUENCENO, BAT, CREDAT, TIME, UPDATEINTERVAL, VGRPID, IGNORECNT, CLASSID, ITEMID, ICONLINK, ICONLABEL, HUBID, STATIONARY, CRUD, EXTENDED_ATTR, CONTAINER, TIME_IN_SEC) VALUES(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
				try {
					preparedStatement2.setString(1, updTag.getTagId());
					preparedStatement2.setString(2, String.valueOf(updTag.getTagType()));
					preparedStatement2.setString(3, String.valueOf(updTag.getAlert()));
					preparedStatement2.setDouble(4, updTag.getX());
					preparedStatement2.setDouble(5, updTag.getY());
					preparedStatement2.setDouble(6, updTag.getZ());
					preparedStatement2.setDouble(7, updTag.getSpeed());
					preparedStatement2.setDouble(8, updTag.getYaw());
					preparedStatement2.setDouble(9, updTag.getPitch());
					preparedStatement2.setDouble(10, updTag.getRoll());
					if(updTag.getButtons()==null){
						preparedStatement2.setNull(11, Types.VARCHAR);
					}
					else preparedStatement2.setString(11, updTag.getButtons());
					preparedStatement2.setLong(12, updTag.getSequenceNo());
					preparedStatement2.setInt(13, updTag.getBattery());
					preparedStatement2.setTimestamp(14, ts);
					preparedStatement2.setTimestamp(15, ts);
					preparedStatement2.setInt(16, updTag.getUpdateInterval());
					preparedStatement2.setString(17, updTag.getVGrpID());
					preparedStatement2.setInt(18, updTag.getIgnoreCnt());
	
					if (updTag.getClassId() == null) preparedStatement2.setNull(19, Types.INTEGER);
					else preparedStatement2.setInt(19, updTag.getClassId().intValue());
						
					if (updTag.getTItemID() == null) preparedStatement2.setNull(20, Types.INTEGER);
					else preparedStatement2.setInt(20, updTag.getTItemID().intValue());
	
					preparedStatement2.setString(21, updTag.getIconLink());
					preparedStatement2.setString(22, updTag.getIconLabel());
					preparedStatement2.setInt(23, updTag.getHubID());
					preparedStatement2.setInt(24, updTag.getStationary());
					preparedStatement2.setString(25, "U");
					if(updTag.getExtendedAttr() == null) preparedStatement2.setNull(26, Types.VARCHAR);
					else preparedStatement2.setString(26, updTag.getExtendedAttr());
					preparedStatement2.setInt(27, updTag.isContainer() ? 1 : 0);
					preparedStatement2.setLong(28,ts.getTime()/1000);
				}
				catch(SQLException sqlEx){
					new SQLExceptionWrapper(sqlEx,
										className + ",create:"
										+ " Setting values on prepared statement failed for table ");
				}
				insertupdatedelete2();
			}
		}
		catch (AtlasDBException dbEx) {
			rollbackTransaction();
			throw dbEx;
		}
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceExit(this, method);
		}
	}

	public void delete(String tagID) throws AtlasDBException {
		final String method = "delete";
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceEntry(this, method);
		}

		// Reads the row before deleting it so that the D history row can record the tag's last
		// stored values. A missing tag makes the whole call a no-op, with no error.
		CurrentTag tag=findByTagId(tagID);
		if (tag != null) {
			prepareStatement("DELETE FROM IBMATLAS.CURRENTTAGS WHERE TAGID = ?");
			try{
				preparedStatement.setString(1, tagID);
			}
			catch(SQLException sqlEx){
				new SQLExceptionWrapper(sqlEx,
								className + ",delete:"
									+ " Setting values on prepared statement failed for table IBMATLAS.CURRENTTAGS ");
			}
			// Unlike the other writers, delete has no catch that rolls back, so an
			// AtlasDBException goes straight to the caller.
			insertupdatedelete();
			
			//LOG the history !
			if(logHistory()) {
				Timestamp ts = DBObject.getServerTimestamp();
				prepareStatement2("INSERT INTO HIST.CURRENTTAGS (TAGID, TAGTYPE, ALERT, X_COORD, Y_COORD, Z_COORD, SPEED, YAW, PITCH, ROLL, BUTTONS, SEQUENCENO, BAT, CREDAT, TIME, UPDATEINTERVAL, VGRPID, IGNORECNT, CLASSID, ITEMID, ICONLINK, ICONLABEL, HUBID, STATIONARY, CRUD, EXTENDED_ATTR, CONTAINER, TIME_IN_SEC) VALUES(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
				try {
					// Values come from the row read before the delete, not from the caller,
					// because the caller passes only the id.
					preparedStatement2.setString(1, tag.getTagId());
					preparedStatement2.setString(2, String.valueOf(tag.getTagType()));
					preparedStatement2.setString(3, String.valueOf(tag.getAlert()));
					preparedStatement2.setDouble(4, tag.getX());
					preparedStatement2.setDouble(5, tag.getY());
					preparedStatement2.setDouble(6, tag.getZ());
					preparedStatement2.setDouble(7, tag.getSpeed());
					preparedStatement2.setDouble(8, tag.getYaw());
					preparedStatement2.setDouble(9, tag.getPitch());
					preparedStatement2.setDouble(10, tag.getRoll());
					if(tag.getButtons()==null){
						preparedStatement2.setNull(11, Types.VARCHAR);
					}
					else preparedStatement2.setString(11, tag.getButtons());
					preparedStatement2.setLong(12, tag.getSequenceNo());
					preparedStatement2.setInt(13, tag.getBattery());
					preparedStatement2.setTimestamp(14, ts);
					preparedStatement2.setTimestamp(15, ts);
					preparedStatement2.setInt(16, tag.getUpdateInterval());
					preparedStatement2.setString(17, tag.getVGrpID());
					preparedStatement2.setInt(18, tag.getIgnoreCnt());
	
					if (tag.getClassId() == null) preparedStatement2.setNull(19, Types.INTEGER);
					else preparedStatement2.setInt(19, tag.getClassId().intValue());
						
					if (tag.getTItemID() == null) preparedStatement2.setNull(20, Types.INTEGER);
					else preparedStatement2.setInt(20, tag.getTItemID().intValue());
	
					preparedStatement2.setString(21, tag.getIconLink());
					preparedStatement2.setString(22, tag.getIconLabel());
					preparedStatement2.setInt(23, tag.getHubID());
					preparedStatement2.setInt(24, tag.getStationary());
					preparedStatement2.setString(25, "D");
					if(tag.getExtendedAttr() == null) preparedStatement2.setNull(26, Types.VARCHAR);
					else preparedStatement2.setString(26, tag.getExtendedAttr());
					preparedStatement2.setInt(27, tag.isContainer() ? 1 : 0);
					preparedStatement2.setLong(28,ts.getTime()/1000);
				}
				catch(SQLException sqlEx){
					new SQLExceptionWrapper(sqlEx,
									className + ",create:"
									+ " Setting values on prepared statement failed for table ");
				}
				insertupdatedelete2();
			}
		}
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceExit(this, method);
		}
	}

	/**
	 * Sets one tag's alert flag to Y or N, or clears all alerts when tagId is null. Unlike the
	 * CurrentTag overload, it writes no history row.
	 */
	public void updateAlertFlag(String tagId, boolean alertFlag) throws AtlasDBException {
		final String method = "updateAlertFlag";
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceEntry(this, method);
		}

		String stmnt;

		// The null-id form turns every Y into N in one statement, whatever alertFlag says.
		if (tagId != null) {
			stmnt = "UPDATE IBMATLAS.CURRENTTAGS SET ALERT = ? WHERE TAGID = ?";
		} else {
			stmnt = "UPDATE IBMATLAS.CURRENTTAGS SET ALERT = 'N' WHERE ALERT='Y'";
		}

		// Uses the same prepare-once pattern and the same shared hasBeenInitialised flag as
		// findByTagId.
		if (!preserveStatement || !hasBeenInitialised) {
			if (preserveStatement) {
				prepareStatement(stmnt);
				hasBeenInitialised = true;
			} else {
				prepareStatement(stmnt);
			}
		}
		try{
			preparedStatement.setString(1, alertFlag ? "Y" : "N");
			if (tagId != null) {
				preparedStatement.setString(2, tagId);
			}
		}
		catch(SQLException sqlEx){
			new SQLExceptionWrapper(sqlEx,
							className + ",updateAlertFlag:"
								+ " Setting values on prepared statement failed for table IBMATLAS.CURRENTTAGS ");
		}
		insertupdatedelete();
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceExit(this, method);
		}
	}

	/**
	 * Writes alertFlag exactly as given, with no mapping to Y or N. With history on, it also
	 * copies the flag's first character into updTag, so the caller's object shows the new flag
	 * only in that case.
	 */
	public void updateAlertFlag(CurrentTag updTag, String alertFlag) throws AtlasDBException {
		final String method = "updateAlertFlag";
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceEntry(this, method);
		}
		prepareStatement("UPDATE IBMATLAS.CURRENTTAGS SET ALERT = ? WHERE TAGID = ?");
		try{
			preparedStatement.setString(1, alertFlag);
			preparedStatement.setString(2, updTag.getTagId());
		}
		catch(SQLException sqlExc){
			new SQLExceptionWrapper(sqlExc, 
					"Setting values TagID:" + updTag.getTagId() + "; Alert:" + alertFlag
						+ " in prepared statement(UPDATE) failed for table IBMATLAS.CURRENTTAGS");
		}
		insertupdatedelete();
		
		//LOG the history !
		if(logHistory()) {
			Timestamp ts = DBObject.getServerTimestamp();
			// CRUD is written as the literal 'U' in this statement, so the markers after
			// STATIONARY move down by one: EXTENDED_ATTR is 25, CONTAINER 26 and TIME_IN_SEC 27.
			prepareStatement2("INSERT INTO HIST.CURRENTTAGS (TAGID, TAGTYPE, ALERT, X_COORD, Y_COORD, Z_COORD, SPEED, YAW, PITCH, ROLL, BUTTONS, SEQUENCENO, BAT, CREDAT, TIME, UPDATEINTERVAL, VGRPID, IGNORECNT, CLASSID, ITEMID, ICONLINK, ICONLABEL, HUBID, STATIONARY, CRUD, EXTENDED_ATTR, CONTAINER, TIME_IN_SEC) VALUES(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, 'U', ?, ?, ?)");
			try {
				// An empty alertFlag makes charAt throw StringIndexOutOfBoundsException, which the
				// SQLException catch does not handle.
				updTag.setAlert(alertFlag.charAt(0));
				preparedStatement2.setString(1, updTag.getTagId());
				preparedStatement2.setString(2, String.valueOf(updTag.getTagType()));
				preparedStatement2.setString(3, String.valueOf(updTag.getAlert()));
				preparedStatement2.setDouble(4, updTag.getX());
				preparedStatement2.setDouble(5, updTag.getY());
				preparedStatement2.setDouble(6, updTag.getZ());
				preparedStatement2.setDouble(7, updTag.getSpeed());
				preparedStatement2.setDouble(8, updTag.getYaw());
				preparedStatement2.setDouble(9, updTag.getPitch());
				preparedStatement2.setDouble(10, updTag.getRoll());
				if(updTag.getButtons()==null){
					preparedStatement2.setNull(11, Types.VARCHAR);
				}
				else preparedStatement2.setString(11, updTag.getButtons());
				preparedStatement2.setLong(12, updTag.getSequenceNo());
				preparedStatement2.setInt(13, updTag.getBattery());
				preparedStatement2.setTimestamp(14, ts);
				preparedStatement2.setTimestamp(15, ts);
				preparedStatement2.setInt(16, updTag.getUpdateInterval());
				preparedStatement2.setString(17, updTag.getVGrpID());
				preparedStatement2.setInt(18, updTag.getIgnoreCnt());
	
				if (updTag.getClassId() == null) preparedStatement2.setNull(19, Types.INTEGER);
				else preparedStatement2.setInt(19, updTag.getClassId().intValue());
					
				if (updTag.getTItemID() == null) preparedStatement2.setNull(20, Types.INTEGER);
				else preparedStatement2.setInt(20, updTag.getTItemID().intValue());
					
				preparedStatement2.setString(21, updTag.getIconLink());
				preparedStatement2.setString(22, updTag.getIconLabel());
				preparedStatement2.setInt(23, updTag.getHubID());
				preparedStatement2.setInt(24, updTag.getStationary());
				if(updTag.getExtendedAttr() == null) preparedStatement2.setNull(25, Types.VARCHAR);
				else preparedStatement2.setString(25, updTag.getExtendedAttr());
				preparedStatement2.setInt(26, updTag.isContainer() ? 1 : 0);
				preparedStatement2.setLong(27,ts.getTime()/1000);
			}
			catch(SQLException sqlExc){
				new SQLExceptionWrapper(sqlExc,
						"Setting values '" + updTag.toString() + "' in prepared statement(UPDATE) failed for table HIST.CURRENTTAGS");
			}
			insertupdatedelete2();
		}
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceExit(this, method);
		}
	}

	/**
	 * Updates only the item binding and the two icon fields. With history on, it then logs the
	 * caller's whole object as a U row.
	 */
	public void updateLinkandLabel(CurrentTag updTag) throws AtlasDBException {
		final String method = "updateLinkandLabel";
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceEntry(this, method);
		}
		prepareStatement("UPDATE IBMATLAS.CURRENTTAGS SET ITEMID = ?, ICONLINK = ?, ICONLABEL = ? WHERE TAGID = ?");
		try{
			// A null item id is stored as SQL NULL, which unbinds the tag from any item.
			if (updTag.getTItemID() == null ) 
				preparedStatement.setNull(1, Types.INTEGER);
			else
				preparedStatement.setInt(1, updTag.getTItemID().intValue());
			preparedStatement.setString(2, updTag.getIconLink());
			preparedStatement.setString(3, updTag.getIconLabel());
			preparedStatement.setString(4, updTag.getTagId());
		}
		catch(SQLException sqlExc){
			new SQLExceptionWrapper(sqlExc,
					"Setting values TagID:" + updTag.getTagId() 
						+ "; TItemID:" + updTag.getTItemID()
						+ "; IconLink:" + updTag.getIconLink()
						+ "; IconLabel:" + updTag.getIconLabel()
						+ " in prepared statement(UPDATE) failed for table IBMATLAS.CURRENTTAGS");
		}
		insertupdatedelete();
		
		//LOG the history !
		if(logHistory()) {
			Timestamp ts = DBObject.getServerTimestamp();
			// As in updateAlertFlag, CRUD is the literal 'U', so EXTENDED_ATTR, CONTAINER and
			// TIME_IN_SEC take markers 25 to 27.
			prepareStatement2("INSERT INTO HIST.CURRENTTAGS (TAGID, TAGTYPE, ALERT, X_COORD, Y_COORD, Z_COORD, SPEED, YAW, PITCH, ROLL, BUTTONS, SEQUENCENO, BAT, CREDAT, TIME, UPDATEINTERVAL, VGRPID, IGNORECNT, CLASSID, ITEMID, ICONLINK, ICONLABEL, HUBID, STATIONARY, CRUD, EXTENDED_ATTR, CONTAINER, TIME_IN_SEC) VALUES(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, 'U', ?, ?, ?)");
			try {
				preparedStatement2.setString(1, updTag.getTagId());
				preparedStatement2.setString(2, String.valueOf(updTag.getTagType()));
				preparedStatement2.setString(3, String.valueOf(updTag.getAlert()));
				preparedStatement2.setDouble(4, updTag.getX());
				preparedStatement2.setDouble(5, updTag.getY());
				preparedStatement2.setDouble(6, updTag.getZ());
				preparedStatement2.setDouble(7, updTag.getSpeed());
				preparedStatement2.setDouble(8, updTag.getYaw());
				preparedStatement2.setDouble(9, updTag.getPitch());
				preparedStatement2.setDouble(10, updTag.getRoll());
				if(updTag.getButtons()==null){
					preparedStatement2.setNull(11, Types.VARCHAR);
				}
				else preparedStatement2.setString(11, updTag.getButtons());
				preparedStatement2.setLong(12, updTag.getSequenceNo());
				preparedStatement2.setInt(13, updTag.getBattery());
				preparedStatement2.setTimestamp(14, ts);
				preparedStatement2.setTimestamp(15, ts);
				preparedStatement2.setInt(16, updTag.getUpdateInterval());
				preparedStatement2.setString(17, updTag.getVGrpID());
				preparedStatement2.setInt(18, updTag.getIgnoreCnt());
	
				if (updTag.getClassId() == null) preparedStatement2.setNull(19, Types.INTEGER);
				else preparedStatement2.setInt(19, updTag.getClassId().intValue());
					
				if (updTag.getTItemID() == null) preparedStatement2.setNull(20, Types.INTEGER);
				else preparedStatement2.setInt(20, updTag.getTItemID().intValue());
					
				preparedStatement2.setString(21, updTag.getIconLink());
				preparedStatement2.setString(22, updTag.getIconLabel());
				preparedStatement2.setInt(23, updTag.getHubID());
				preparedStatement2.setInt(24, updTag.getStationary());
				if(updTag.getExtendedAttr() == null) preparedStatement2.setNull(25, Types.VARCHAR);
				else preparedStatement2.setString(25, updTag.getExtendedAttr());
				preparedStatement2.setInt(26, updTag.isContainer() ? 1 : 0);
				preparedStatement2.setLong(27,ts.getTime()/1000);
			}
			catch(SQLException sqlExc){
				new SQLExceptionWrapper(sqlExc,
						"Setting values '" + updTag.toString() + "' in prepared statement(UPDATE) failed for table HIST.CURRENTTAGS");
			}
			insertupdatedelete2();
		}
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceExit(this, method);
		}
	}

	/**
	 * Brings a tag row in line with the item bound to it, and ends by calling update for the tag.
	 * A null tag does nothing.
	 */
	public void synchronize(CurrentTag tag, TItem tItem) throws AtlasDBException {
		final String method = "synchronize";
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceEntry(this, method);
		}

		if (tag != null) {
			if (tItem != null) {
				// If the item moved from another tag (its old tag id differs from its current one,
				// ignoring case), the old tag is reset first. A null old id also differs;
				// findByTagId(null) then binds NULL, finds no row and returns null.
				if (!tItem.getTagId().equalsIgnoreCase(tItem.getOldTagID())) {
					CurrentTag updTag = findByTagId(tItem.getOldTagID());
					if (updTag != null) {
						// Resets the old tag to an unassigned state: no item, class or label, the
						// unknownTag.jpg icon, not stationary, interval 0 and no extended
						// attributes.
						updTag.setTItemID(null);
						updTag.setClassId(null);
						updTag.setIconLabel(null);
						updTag.setIconLink("unknownTag.jpg");
						updTag.setStationary(0);
						updTag.setUpdateInterval(0);
						updTag.setExtendedAttr(null);
						update(updTag);
					}
				}

				// The item's id, class and label always replace the tag's values. Its icon
				// replaces the tag's only when the item has one.
				tag.setTItemID(tItem.getItemId());
				tag.setClassId(tItem.getClassId());
				tag.setIconLabel(tItem.getIconLabel());
				if (tItem.getIconLink() != null) {
					tag.setIconLink(tItem.getIconLink());
				}

				// A separate DBCategory object looks up the item's class. If the category is
				// missing, the stationary flag, interval and icon set above stay unchanged.
				DBCategory dbCategory = new DBCategory();
				Category category = dbCategory.findByCategoryId(tItem.getClassId());
				if (category != null) {
					// The category's icon and container flag are used only when the item has no
					// icon of its own. Its stationary flag and interval always apply, and a null
					// interval becomes 0.
					if (tItem.getIconLink() == null) {
						tag.setIconLink(category.getIconLink());
						tag.setContainer(category.isContainer());
					}
					tag.setStationary(category.isStationary() ? 1 : 0);
					tag.setUpdateInterval(category.getUpdateInterval() != null ? category.getUpdateInterval()
						.intValue() : 0);
				}
			} else {
				// A null item unbinds the tag. Unlike the old-tag reset above, this keeps
				// EXTENDED_ATTR as it is.
				tag.setTItemID(null);
				tag.setClassId(null);
				tag.setIconLabel(null);
				tag.setIconLink("unknownTag.jpg");
				tag.setStationary(0);
				tag.setUpdateInterval(0);
			}

			// A full update, so every field set above reaches the table, and with history on a U
			// row is logged.
			update(tag);
		}

		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceExit(this, method);
		}
	}

	public CurrentTag findByTagId(Timestamp timeStamp, String tagId) throws AtlasDBException {
		final String method = "findByTagId";
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceEntry(this, method);
		}
		// Point-in-time read from history: the row of tagId with the latest CREDAT not after
		// timeStamp. With history rows at 10:00 and 10:30, asking for 10:15 returns the 10:00 row.
		// D rows count too, so a tag deleted before timeStamp comes back with its final values.
		prepareStatement("SELECT TAGID, TAGTYPE, ALERT, X_COORD, Y_COORD, Z_COORD, SPEED, YAW, PITCH, ROLL, BUTTONS, SEQUENCENO, BAT, CREDAT, TIME, UPDATEINTERVAL, VGRPID, IGNORECNT, CLASSID, ITEMID, ICONLINK, ICONLABEL, HUBID, STATIONARY, EXTENDED_ATTR, CONTAINER FROM HIST.CURRENTTAGS C1 WHERE C1.TAGID = ? AND C1.CREDAT = (SELECT MAX(CREDAT) FROM HIST.CURRENTTAGS C2 WHERE C2.TAGID = C1.TAGID AND C2.CREDAT <= ?)");
		try{
			preparedStatement.setString(1, tagId);
			preparedStatement.setTimestamp(2,timeStamp);
		}
		catch(SQLException sqlEx){
			new SQLExceptionWrapper(sqlEx,
							className + ",findByTagId:"
							+ " Setting values on prepared statement failed for table HIST.CURRENTTAGS ");
		}
		read();
		extractResult();
		// Rows that share that latest CREDAT are not treated as an error; the first one is
		// returned, and no row gives null.
		switch (list.size()) {
			case 0 :
				if (RuntimeLogger.singleton().isTraceEnabled()) {
					RuntimeLogger.singleton().traceExit(this, method);
				}
				return null;
			default :
				if (RuntimeLogger.singleton().isTraceEnabled()) {
					RuntimeLogger.singleton().traceExit(this, method);
				}
				return (CurrentTag)list.get(0);
		}
	}

	public void updateExtendedAttributes(CurrentTag updTag) throws AtlasDBException {
		final String method = "updateExtendedAttributes";
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceEntry(this, method);
		}
		// Matches on ITEMID, not TAGID, so every tag bound to that item gets the same icon,
		// stationary flag, interval, extended attributes and container flag.
		prepareStatement("UPDATE IBMATLAS.CURRENTTAGS SET ICONLINK = ?, STATIONARY=?, UPDATEINTERVAL=?, EXTENDED_ATTR = ?, CONTAINER = ? WHERE ITEMID = ?");
		try{
			preparedStatement.setString(1, updTag.getIconLink());
			preparedStatement.setInt(2, updTag.getStationary());
			preparedStatement.setInt(3, updTag.getUpdateInterval());
			preparedStatement.setString(4, updTag.getExtendedAttr());
			preparedStatement.setInt(5, updTag.isContainer() ? 1 : 0);
			// getTItemID must not be null. intValue on null throws NullPointerException, which the
			// SQLException catch does not handle.
			preparedStatement.setInt(6, updTag.getTItemID().intValue());
		}
		catch(SQLException sqlExc){
			new SQLExceptionWrapper(sqlExc,
					"Setting values '" + updTag.toString() + "' in prepared statement(UPDATE) failed for table IBMATLAS.CURRENTTAGS");
		}
		insertupdatedelete();
		
		//LOG the history !
		if(logHistory()) {
			// Only updTag itself is logged, even when the UPDATE changed several tags sharing the
			// item.
			Timestamp ts = DBObject.getServerTimestamp();
			prepareStatement2("INSERT INTO HIST.CURRENTTAGS (TAGID, TAGTYPE, ALERT, X_COORD, Y_COORD, Z_COORD, SPEED, YAW, PITCH, ROLL, BUTTONS, SEQUENCENO, BAT, CREDAT, TIME, UPDATEINTERVAL, VGRPID, IGNORECNT, CLASSID, ITEMID, ICONLINK, ICONLABEL, HUBID, STATIONARY, CRUD, EXTENDED_ATTR, CONTAINER, TIME_IN_SEC) VALUES(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, 'U', ?, ?, ?)");
			try {
				preparedStatement2.setString(1, updTag.getTagId());
				preparedStatement2.setString(2, String.valueOf(updTag.getTagType()));
				preparedStatement2.setString(3, String.valueOf(updTag.getAlert()));
				preparedStatement2.setDouble(4, updTag.getX());
				preparedStatement2.setDouble(5, updTag.getY());
				preparedStatement2.setDouble(6, updTag.getZ());
				preparedStatement2.setDouble(7, updTag.getSpeed());
				preparedStatement2.setDouble(8, updTag.getYaw());
				preparedStatement2.setDouble(9, updTag.getPitch());
				preparedStatement2.setDouble(10, updTag.getRoll());
				if(updTag.getButtons()==null){
					preparedStatement2.setNull(11, Types.VARCHAR);
				}
				else preparedStatement2.setString(11, updTag.getButtons());
				preparedStatement2.setLong(12, updTag.getSequenceNo());
				preparedStatement2.setInt(13, updTag.getBattery());
				preparedStatement2.setTimestamp(14, ts);
				preparedStatement2.setTimestamp(15, ts);
				preparedStatement2.setInt(16, updTag.getUpdateInterval());
				preparedStatement2.setString(17, updTag.getVGrpID());
				preparedStatement2.setInt(18, updTag.getIgnoreCnt());
	
				if (updTag.getClassId() == null) preparedStatement2.setNull(19, Types.INTEGER);
				else preparedStatement2.setInt(19, updTag.getClassId().intValue());
					
				if (updTag.getTItemID() == null) preparedStatement2.setNull(20, Types.INTEGER);
				else preparedStatement2.setInt(20, updTag.getTItemID().intValue());
					
				preparedStatement2.setString(21, updTag.getIconLink());
				preparedStatement2.setString(22, updTag.getIconLabel());
				preparedStatement2.setInt(23, updTag.getHubID());
				preparedStatement2.setInt(24, updTag.getStationary());
				if(updTag.getExtendedAttr() == null) preparedStatement2.setNull(25, Types.VARCHAR);
				else preparedStatement2.setString(25, updTag.getExtendedAttr());
				preparedStatement2.setInt(26, updTag.isContainer() ? 1 : 0);
				preparedStatement2.setLong(27,ts.getTime()/1000);
			}
			catch(SQLException sqlExc){
				new SQLExceptionWrapper(sqlExc,
						"Setting values '" + updTag.toString() + "' in prepared statement(UPDATE) failed for table HIST.CURRENTTAGS");
			}
			insertupdatedelete2();
		}
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceExit(this, method);
		}
	}

	/**
	 * Builds a WHERE fragment from XML criteria. Each list element is a group whose children carry
	 * name and value attributes and are joined by the group's link word, and groups are joined by
	 * OR. Example: one group with link AND and children Tag ID t1 and Alert true yields " ( (
	 * UPPER(TAGID)=UPPER('t1') AND ALERT='Y'))".
	 */
	public String getSQLStatement(List tagSearchCriterias) {
		final String method = "getSQLStatement";
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceEntry(this, method);
		}

		String sqlStatement = null;
		String link = null;

		if ((tagSearchCriterias != null) && (tagSearchCriterias.size() > 0)) {
			int listSize = tagSearchCriterias.size();
			sqlStatement = " (";
			for (int idxTag = 0; idxTag < listSize; idxTag++) {
				sqlStatement = sqlStatement + " (";
				Element tagNode = (Element)tagSearchCriterias.get(idxTag);

				// The link is checked once per group, and every pair of conditions inside the
				// group uses it.
				link = sqlConnective(tagNode.getAttributeValue("link"));
				List allChildren = tagNode.getChildren();

				if ((allChildren != null) && (allChildren.size() > 0)) {
					int childrenListSize = allChildren.size();
					// firstItem keeps the link word from preceding the first condition of a group.
					// Children with unknown names add nothing and leave it unchanged.
					boolean firstItem = true;
					for (int idxChildren = 0; idxChildren < childrenListSize; idxChildren++) {
						Element tagPropNode = (Element)allChildren.get(idxChildren);

						if (tagPropNode.getAttributeValue("name").equals("Tag ID")) {
							if (!firstItem){
								sqlStatement = sqlStatement + " " + link;
							}
							// Tag id and icon label are compared case-insensitively through UPPER
							// on both sides, with quotes doubled by escapeQuotes.
							sqlStatement = sqlStatement + " UPPER(TAGID)=UPPER('" + escapeQuotes(tagPropNode.getAttributeValue("value")) + "')";
							firstItem = false;
						}
						// An Alert value of both adds no condition. true maps to ALERT='Y', and
						// every other value maps to ALERT='N'.
						if ( tagPropNode.getAttributeValue("name").equals("Alert") &&
							!tagPropNode.getAttributeValue("value").equalsIgnoreCase("both")) {
							if (!firstItem){
								sqlStatement = sqlStatement + " " + link; 
							}
							if ( tagPropNode.getAttributeValue("value").equalsIgnoreCase("true")) {
								sqlStatement = sqlStatement + " ALERT='Y'";
							}
							else {
								sqlStatement = sqlStatement + " ALERT='N'";
							}
							firstItem = false;
						}
						if (tagPropNode.getAttributeValue("name").equals("Battery")) {
							if (!firstItem){
								sqlStatement = sqlStatement + " " + link;
							}
							// The battery value goes through numericLiteral, so text that is not a
							// number throws NumberFormatException instead of entering the SQL.
							sqlStatement = sqlStatement + " BAT=" + numericLiteral(tagPropNode.getAttributeValue("value"));
							firstItem = false;
						}
						if (tagPropNode.getAttributeValue("name").equals("Iconlabel")) {
							if (!firstItem){
								sqlStatement = sqlStatement + " " + link;
							}
							sqlStatement = sqlStatement + " UPPER(ICONLABEL)=UPPER('" + escapeQuotes(tagPropNode.getAttributeValue("value")) + "')";
							firstItem = false;
						}
						// An area name of None or All adds no condition. Any other name becomes a
						// subquery on VIEW_TAG2AREA, matched case-insensitively.
						if (tagPropNode.getAttributeValue("name").equals("Area Name")
							&& !tagPropNode.getAttributeValue("value").equalsIgnoreCase("None")
							&& !tagPropNode.getAttributeValue("value").equalsIgnoreCase("All")) {
							if (!firstItem){
								sqlStatement = sqlStatement + " " + link;
							}
							sqlStatement = sqlStatement + " TAGID IN (SELECT TAGID FROM IBMATLAS.VIEW_TAG2AREA " +
								"WHERE UPPER(AREANAME) = " +
								"UPPER('" + escapeQuotes(tagPropNode.getAttributeValue("value")) + "'))";
							firstItem = false;
						}
					}
				}
				// Every group but the last is closed and followed by OR, so the groups are
				// alternatives.
				if ((idxTag + 1) < listSize) {
					sqlStatement = sqlStatement + ") OR";
				}
				else {
					sqlStatement = sqlStatement + ")";
				}
			}
			sqlStatement = sqlStatement + ")";
			// A single group in which no child produced a condition leaves the text " ( ())", and
			// that case is returned as null.
			if(sqlStatement.equalsIgnoreCase(" ( ())")) {
				//if nothing was added to the statement, then exit with null;
				sqlStatement = null;
		}
		}
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceExit(this, method);
			RuntimeLogger.singleton().trace(this, method, "Generated SQLStatement=" + sqlStatement + ";");
		}
		return sqlStatement;
	}

	/**
	 * Uses the same criteria grammar as getSQLStatement, but applies it to HIST.CURRENTTAGS as of
	 * the given timestamp. It keeps rows whose CREDAT equals some tag's latest CREDAT before
	 * timestamp and drops rows with CRUD D. The assembled text is run without bound parameters.
	 */
	public List findHistoricalTags(List tagSearchCriteria, String timestamp, String consistantRecordsOnly) throws AtlasDBException {
		final String method = "findHistoricalTags";
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceEntry(this, method);
		}
		
		String sqlStatement = null;
		String link = null;
		// Area names are gathered per criteria group; the list is cleared for each group.
		List<String> areanameList = new ArrayList<String>();

		if ((tagSearchCriteria != null) && (tagSearchCriteria.size() > 0)) {
			int listSize = tagSearchCriteria.size();
			sqlStatement = " (";
			for (int idxTag = 0; idxTag < listSize; idxTag++) {
				sqlStatement = sqlStatement + " (";
				areanameList.clear();
				Element tagNode = (Element)tagSearchCriteria.get(idxTag);

				// Each group has its own link word, used both between its inline conditions and
				// before its area subquery.
				link = sqlConnective(tagNode.getAttributeValue("link"));
				List allChildren = tagNode.getChildren();

				if ((allChildren != null) && (allChildren.size() > 0)) {
					int childrenListSize = allChildren.size();
					boolean firstItem = true;
					for (int idxChildren = 0; idxChildren < childrenListSize; idxChildren++) {
						Element tagPropNode = (Element)allChildren.get(idxChildren);

						if (tagPropNode.getAttributeValue("name").equals("Tag ID")) {
							if (!firstItem){
								sqlStatement = sqlStatement + " " + link;
							}
							sqlStatement = sqlStatement + " UPPER(TAGID)=UPPER('" + escapeQuotes(tagPropNode.getAttributeValue("value")) + "')";
							firstItem = false;
						}
						if (tagPropNode.getAttributeValue("name").equals("Alert") 
							&& !tagPropNode.getAttributeValue("value").equalsIgnoreCase("both")) {
							if (!firstItem){
								sqlStatement = sqlStatement + " " + link; 
							}
							if (tagPropNode.getAttributeValue("value").equalsIgnoreCase("true")) {
								sqlStatement = sqlStatement + " ALERT='Y'";
							}
							else {
								sqlStatement = sqlStatement + " ALERT='N'";
							}
							firstItem = false;
						}
						if (tagPropNode.getAttributeValue("name").equals("Battery")) {
							if (!firstItem){
								sqlStatement = sqlStatement +" " + link;
							}
							sqlStatement = sqlStatement + " BAT=" + numericLiteral(tagPropNode.getAttributeValue("value"));
							firstItem = false;
						}
						if (tagPropNode.getAttributeValue("name").equals("Iconlabel")) {
							if (!firstItem){
								sqlStatement = sqlStatement + " " + link;
							}
							sqlStatement = sqlStatement + " UPPER(ICONLABEL)=UPPER('" + escapeQuotes(tagPropNode.getAttributeValue("value")) + "')";
							firstItem = false;
						}
						// Area names are not written inline here, and None or All get no special
						// treatment. They are all gathered into one subquery per group after the
						// loop.
						if (tagPropNode.getAttributeValue("name").equals("Area Name")) {
							// add areanames to list to select their tags later
							areanameList.add(tagPropNode.getAttributeValue("value"));
						}
					}
					// Example: areas A and B give TAGID IN (SELECT TAGID FROM
					// SESSION.TEMP_TAG_DATA WHERE UPPER(AREANAME) IN (UPPER('A'),UPPER('B'))).
					if (areanameList.size() > 0) {
						//select the tags of the areanames from session table
						boolean setBracket = false;
						// While no condition has been added to this group yet, the area subquery
						// needs no leading link or extra bracket.
						if (!firstItem){
							// With Tag ID t1, link AND and area A, the group reads
							// UPPER(TAGID)=UPPER('t1') AND ( TAGID IN (...)). setBracket records
							// that this extra bracket must be closed.
							sqlStatement = sqlStatement + " "+link+" (";
							setBracket	= true;
						}
						sqlStatement = sqlStatement +" TAGID IN (SELECT TAGID FROM SESSION.TEMP_TAG_DATA WHERE UPPER(AREANAME) IN (";
						int areaListSize = areanameList.size();
						for (int idx=0;idx<areaListSize; idx++){
							sqlStatement = sqlStatement + "UPPER('"+escapeQuotes(areanameList.get(idx))+"')";
							if ((idx+1) < areaListSize){
								sqlStatement = sqlStatement + ",";
							}
						}
						sqlStatement = sqlStatement +"))";
						if (setBracket){
							sqlStatement = sqlStatement +")";
						}
					}
				}
				if ((idxTag + 1) < listSize) {
					sqlStatement = sqlStatement + ") OR";
				}
				else {
					sqlStatement = sqlStatement + ")";
				}
			}
			sqlStatement = sqlStatement + ")";
		}

		//now create the statement
		String sql4Currenttags = null;
		// With no criteria, or a single group that produced nothing, the history query runs
		// without extra conditions.
		if (sqlStatement == null || sqlStatement.equals(" ( ())")) {
			// The timestamp is placed inside a quoted literal with its quotes doubled. Its text
			// must be a value the database can compare with CREDAT.
			sql4Currenttags =	"SELECT * FROM "+
			"(SELECT * FROM HIST.CURRENTTAGS "+
			"WHERE CREDAT IN (SELECT  "+
			"MAX(CREDAT) FROM HIST.CURRENTTAGS WHERE CREDAT < '"+
			escapeQuotes(timestamp) +
			"' GROUP BY TAGID))" +
			" AS temptable WHERE CRUD <> 'D'";
		}
		else {
			// The criteria are ANDed after the CRUD filter. Their outer bracket keeps the OR
			// between groups from escaping the AND.
			sql4Currenttags =	"SELECT * FROM "+
			"(SELECT * FROM HIST.CURRENTTAGS "+
			"WHERE CREDAT IN (SELECT  "+
			"MAX(CREDAT) FROM HIST.CURRENTTAGS WHERE CREDAT < '"+
			escapeQuotes(timestamp) +
			"' GROUP BY TAGID))" +
			" AS temptable WHERE CRUD <> 'D' AND "+
			sqlStatement;
		}

		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().trace(this, method, "Execute HistSearch: Stmt:" + sql4Currenttags + ";");
		}

		// SELECT * also returns CRUD and TIME_IN_SEC. extractRow reads only the columns it names
		// and ignores the rest.
		prepareStatement(sql4Currenttags);
		read();
		extractResult();
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceExit(this, method);
		}
		return list;
	}

	@Override
	public void extractRow(ResultSet rs) throws SQLException {
		final String method = "extractRow";
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceEntry(this, method);
		}
		CurrentTag tag = new CurrentTag();
		tag.setTagId(rs.getString("TAGID"));
		if (whichTags == CURRENTTAGS_DEFAULT_SELECT) {
			// charAt(0) keeps only the first character of TAGTYPE.
			tag.setTagType(rs.getString("TAGTYPE").charAt(0));
			tag.setBattery(rs.getInt("BAT"));
			tag.setCredat(rs.getTimestamp("CREDAT"));
			tag.setTime(rs.getTimestamp("TIME"));
			// Tracks the newest CREDAT across every default-mode row read by this instance. See
			// getMaxTimeStamp.
			if (maxTimeStamp == null || tag.getCredat().after(maxTimeStamp)) {
				maxTimeStamp = tag.getCredat();
			}
			tag.setX(rs.getDouble("X_COORD"));
			tag.setY(rs.getDouble("Y_COORD"));
			tag.setZ(rs.getDouble("Z_COORD"));
			// getDouble already returns 0 for SQL NULL. The wasNull checks make the zero explicit
			// for SPEED, YAW, PITCH and ROLL.
			tag.setSpeed(rs.getDouble("SPEED"));
			if(rs.wasNull()) {
				tag.setSpeed(0.0d);
			}
			
			tag.setYaw(rs.getDouble("YAW"));
			if(rs.wasNull()) {
				tag.setYaw(0.0d);
			}
			
			tag.setPitch(rs.getDouble("PITCH"));
			if(rs.wasNull()) {
				tag.setPitch(0.0d);
			}
			tag.setRoll(rs.getDouble("ROLL"));
			if(rs.wasNull()) {
				tag.setRoll(0.0d);
			}
			tag.setUpdateInterval(rs.getInt("UPDATEINTERVAL"));
			tag.setIgnoreCnt(rs.getInt("IGNORECNT"));
			tag.setVGrpID(rs.getString("VGRPID"));
			// SQL NULL in CLASSID or ITEMID becomes a null Integer rather than 0. create and
			// update test for that null to choose setNull.
			Integer classID = new Integer(resultSet.getInt("CLASSID"));
			if(resultSet.wasNull()) {
				tag.setClassId(null);
			}
			else {
				tag.setClassId(classID);
			}
			classID = new Integer(rs.getInt("ITEMID"));
			if(resultSet.wasNull()) {
				tag.setTItemID(null);
			}
			else {
				tag.setTItemID(classID);
			}
			String isInAlert = rs.getString("ALERT");
			// A NULL ALERT becomes N, so every mapped tag has an alert letter.
			if(resultSet.wasNull()) {
				tag.setAlert('N');
			}
			else {
				tag.setAlert(isInAlert.charAt(0));
			}
			tag.setButtons(rs.getString("BUTTONS"));
			tag.setIconLink(rs.getString("ICONLINK"));
			tag.setIconLabel(rs.getString("ICONLABEL"));
			tag.setHubID(rs.getInt("HUBID"));
			tag.setStationary(resultSet.getInt("STATIONARY"));
			tag.setExtendedAttr(rs.getString("EXTENDED_ATTR"));
			// CONTAINER 1 means true, and NULL or any other number means false, matching the 1 or
			// 0 that the writers store.
			int isContainer = rs.getInt("CONTAINER");
			if(rs.wasNull()) {
				tag.setContainer(false);
			}
			else {
				tag.setContainer(isContainer == 1);
			}
			tag.setSequenceNo(rs.getLong("SEQUENCENO"));
		}
		tag.clearFlagVars();
		list.add(tag);
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceExit(this, method);
		}
	}

	/**
	 * Returns the newest CREDAT mapped since the last reset, or null when no default-mode row has
	 * been read yet.
	 */
	public Timestamp getMaxTimeStamp() {
		return maxTimeStamp;
	}

	/**
	 * Passing null restarts the tracking, and the next mapped row then becomes the maximum.
	 */
	public void setMaxTimeStamp(Timestamp maxTimeStamp) {
		this.maxTimeStamp = maxTimeStamp;
	}

	/**
	 * Unassigned tags (CLASSID IS NULL) on one hub, and on one VGRPID when deviceID is given, seen
	 * within the last missingReadsTolerance seconds, in TAGID order. Tolerance 30 at 12:00:00
	 * keeps tags with CREDAT after 11:59:30.
	 */
	public List findTags4RegUnit(int hubId, String deviceID, int missingReadsTolerance)
			throws AtlasDBException {
		if(deviceID != null) {
			prepareStatement("SELECT TAGID, TAGTYPE, ALERT, X_COORD, Y_COORD, Z_COORD, SPEED, YAW, PITCH, ROLL, BUTTONS, SEQUENCENO, BAT, CREDAT, TIME, UPDATEINTERVAL, VGRPID, IGNORECNT, CLASSID, ITEMID, ICONLINK, ICONLABEL, HUBID, STATIONARY, EXTENDED_ATTR, CONTAINER FROM IBMATLAS.CURRENTTAGS "
				+ " WHERE HUBID = ? AND VGRPID = ? AND CREDAT > ({fn TIMESTAMPADD(SQL_TSI_SECOND, -?, CURRENT_TIMESTAMP)}) AND CLASSID IS NULL ORDER BY TAGID");
		}
		else {
			prepareStatement("SELECT TAGID, TAGTYPE, ALERT, X_COORD, Y_COORD, Z_COORD, SPEED, YAW, PITCH, ROLL, BUTTONS, SEQUENCENO, BAT, CREDAT, TIME, UPDATEINTERVAL, VGRPID, IGNORECNT, CLASSID, ITEMID, ICONLINK, ICONLABEL, HUBID, STATIONARY, EXTENDED_ATTR, CONTAINER FROM IBMATLAS.CURRENTTAGS "
					+ " WHERE HUBID = ? AND CREDAT > ({fn TIMESTAMPADD(SQL_TSI_SECOND, -?, CURRENT_TIMESTAMP)})  AND CLASSID IS NULL ORDER BY TAGID");			
		}
		try{
			// The tolerance takes marker 3 when the device id is bound and marker 2 when it is
			// not, matching whichever text was prepared.
			preparedStatement.setInt(1, hubId);
			if(deviceID != null) {
				preparedStatement.setString(2, deviceID);
				preparedStatement.setInt(3, missingReadsTolerance);
			}
			else {
				preparedStatement.setInt(2, missingReadsTolerance);
			}
		}
		catch(SQLException sqlEx){
			new SQLExceptionWrapper(sqlEx,
					className + ",findTags4RegUnit:"
						+ " Setting values on prepared statement failed for table IBMATLAS.CURRENTTAGS ");
		}
		read();
		extractResult();
	     return list;
	}
	/**
	 * Reads history rows, oldest first, either by tag id or, when tagID is null, by icon label. It
	 * reads from startTime onward, and up to endTime inclusive when endTime is given. A null
	 * startTime binds NULL, which no CREDAT comparison matches.
	 */
	public List getTagHistory(String tagID,String label,int areaID, Timestamp startTime,Timestamp endTime) throws AtlasDBException {
		try{
			if (tagID!=null){
				if (endTime!=null){
					prepareStatement(TAG_HIST_SQL_BY_TAG_AND_ENDTIME_REQUEST);
					preparedStatement.setString(1, tagID);
					preparedStatement.setTimestamp(2, startTime);
					preparedStatement.setTimestamp(3, endTime);
				}else{
					prepareStatement(TAG_HIST_SQL_BY_TAG_REQUEST);
					preparedStatement.setString(1, tagID);
					preparedStatement.setTimestamp(2, startTime);
				}
			}else{
				if (endTime!=null){
					prepareStatement(TAG_HIST_SQL_BY_LABEL_AND_ENDTIME_REQUEST);
					preparedStatement.setString(1, label);
					preparedStatement.setTimestamp(2, startTime);
					preparedStatement.setTimestamp(3, endTime);
				}else{
					prepareStatement(TAG_HIST_SQL_BY_LABEL_REQUEST);
					preparedStatement.setString(1, label);
					preparedStatement.setTimestamp(2, startTime);
				}
			}
		}catch(SQLException sqlEx){
			new SQLExceptionWrapper(sqlEx,
				className + ",getTagHistory:"
					+ " Setting values on prepared statement failed for"
					+ " table HIST.CURRENTTAGS ");
		}
		read();
		extractResult();
		return list;
	}
	/**
	 * Chooses how much of each row extractRow maps. Its initial value 0 equals
	 * CURRENTTAGS_DEFAULT_SELECT, and findAllDB and findByZoneID set it to that value before
	 * reading.
	 */
	private int whichTags;

	/**
	 * Any whichTags value other than 0, such as this one, makes extractRow set only TAGID.
	 */
	private static final int CURRENTTAGS_TAGID_ONLY = 1;
	private static final int CURRENTTAGS_DEFAULT_SELECT = 0;
	/**
	 * Delay in seconds for the delta queries. It starts at 60 and is overwritten from the
	 * InactivityDelay property on each delta call.
	 */
	private int inactivityDelay = 1*60;

	/**
	 * BETWEEN includes both ends, so rows stamped exactly at startTime or endTime are returned.
	 */
	private static final String TAG_HIST_SQL_BY_TAG_AND_ENDTIME_REQUEST =
			"SELECT C.TAGID, C.TAGTYPE, C.ALERT, C.X_COORD, C.Y_COORD, " +
			"C.Z_COORD, C.BAT, C.CREDAT, C.TIME, C.UPDATEINTERVAL, " +
			"C.VGRPID, C.IGNORECNT, C.CLASSID, C.ITEMID, C.ICONLINK, " +
			"C.ICONLABEL, C.HUBID, C.STATIONARY, C.EXTENDED_ATTR, " +
			"C.CONTAINER, C.SPEED, C.PITCH, C.YAW, C.ROLL, C.BUTTONS, " +
			"C.SEQUENCENO " +
			"FROM HIST.CURRENTTAGS C " +
			"WHERE C.TAGID = ? AND C.CREDAT BETWEEN ? AND ? " +
			"ORDER BY CREDAT ASC";
	/**
	 * Open-ended form: every row of the tag from startTime on.
	 */
	private static final String TAG_HIST_SQL_BY_TAG_REQUEST =
			"SELECT C.TAGID, C.TAGTYPE, C.ALERT, C.X_COORD, C.Y_COORD, " +
			"C.Z_COORD, C.BAT, C.CREDAT, C.TIME, C.UPDATEINTERVAL, " +
			"C.VGRPID, C.IGNORECNT, C.CLASSID, C.ITEMID, C.ICONLINK, " +
			"C.ICONLABEL, C.HUBID, C.STATIONARY, C.EXTENDED_ATTR, " +
			"C.CONTAINER, C.SPEED, C.PITCH, C.YAW, C.ROLL, C.BUTTONS, " +
			"C.SEQUENCENO " +
			"FROM HIST.CURRENTTAGS C " +
			"WHERE C.TAGID = ? AND C.CREDAT >= ? " +
			"ORDER BY CREDAT ASC";
	/**
	 * Matches ICONLABEL exactly, without UPPER, so the label's case must match the stored value.
	 */
	private static final String TAG_HIST_SQL_BY_LABEL_AND_ENDTIME_REQUEST =
			"SELECT C.TAGID, C.TAGTYPE, C.ALERT, C.X_COORD, C.Y_COORD, " +
			"C.Z_COORD, C.BAT, C.CREDAT, C.TIME, C.UPDATEINTERVAL, " +
			"C.VGRPID, C.IGNORECNT, C.CLASSID, C.ITEMID, C.ICONLINK, " +
			"C.ICONLABEL, C.HUBID, C.STATIONARY, C.EXTENDED_ATTR, " +
			"C.CONTAINER, C.SPEED, C.PITCH, C.YAW, C.ROLL, C.BUTTONS, " +
			"C.SEQUENCENO " +
			"FROM HIST.CURRENTTAGS C " +
			"WHERE C.ICONLABEL = ? AND C.CREDAT BETWEEN ? AND ? " +
			"ORDER BY CREDAT ASC";
	/**
	 * Open-ended label form. As above, the label comparison is exact and case-sensitive.
	 */
	private static final String TAG_HIST_SQL_BY_LABEL_REQUEST =
			"SELECT C.TAGID, C.TAGTYPE, C.ALERT, C.X_COORD, C.Y_COORD, " +
			"C.Z_COORD, C.BAT, C.CREDAT, C.TIME, C.UPDATEINTERVAL, " +
			"C.VGRPID, C.IGNORECNT, C.CLASSID, C.ITEMID, C.ICONLINK, " +
			"C.ICONLABEL, C.HUBID, C.STATIONARY, C.EXTENDED_ATTR, " +
			"C.CONTAINER, C.SPEED, C.PITCH, C.YAW, C.ROLL, C.BUTTONS, " +
			"C.SEQUENCENO " +
			"FROM HIST.CURRENTTAGS C " +
			"WHERE C.ICONLABEL = ? AND C.CREDAT >= ? " +
			"ORDER BY CREDAT ASC";
}
