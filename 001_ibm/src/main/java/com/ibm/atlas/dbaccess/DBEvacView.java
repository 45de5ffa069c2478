/*
 * Reads current tag rows for an area and its direct child areas by joining the current tags,
 * tag-to-zone, zone and area tables, optionally narrowed by a class hierarchy parent, by a missing
 * class, by a tag id, or to rows whose CREDAT is after a timestamp. Each finder picks one of the
 * SQL constants, calls prepareStatement, binds its placeholders on the inherited
 * preparedStatement, and only then calls read() and extractResult(). extractRow turns each row
 * into a CurrentTag appended to the inherited list, and the finders return that list.
 */
package com.ibm.atlas.dbaccess;

import com.ibm.atlas.adminobjects.CurrentTag;
import com.ibm.atlas.dbutils.SQLExceptionWrapper;
import com.ibm.atlas.exception.dataaccess.AtlasDBException;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.List;

/**
 * @see com.ibm.atlas.adminobjects.CurrentTag
 */
public class DBEvacView extends DBObject {
	static final String cpr =
		"Licensed Materials - Property of Sample Vendor\r\n" + "\r\n" + "(C) Copyright Sample Vendor Ltd. 2005, 2007 All Rights Reserved.\r\n" + "\r\n" + "US Government Users Restricted Rights - Use, duplication or\r\n" + "disclosure restricted by GSA ADP Schedule Contract with\r\n" + "Sample Vendor Ltd.\r\n";

	/**
	 * Joining CLASSHIERARCHY matches tags whose CLASSID is any CHILDID listed under the given
	 * PARENTID; the placeholders are area id, area id, class id.
	 */
	private static final String SQL_EVAC_BY_AREA_AND_CLASS_ID = "SELECT C.TAGID, C.TAGTYPE, C.ALERT, C.X_COORD, C.Y_COORD, C.Z_COORD, C.BAT, C.CREDAT, C.TIME, C.ICONLINK, C.ICONLABEL, Z.ZONEID FROM IBMATLAS.CURRENTTAGS AS C, IBMATLAS.TAG2ZONES AS R, " + "IBMATLAS.CLASSHIERARCHY AS H, IBMATLAS.ZONES AS Z, IBMATLAS.AREAS AS A WHERE (A.PARENTAREAID = ? OR A.AREAID = ?) AND Z.AREAID = A.AREAID AND R.ZONEID = Z.ZONEID AND R.TAGID = C.TAGID AND H.PARENTID = ? AND C.CLASSID = H.CHILDID ORDER BY TAGID";
	// category undefined
	private static final String SQL_EVAC_BY_AREA_AND_CLASS_ID_CATEGORY_UNDEFINED = "SELECT C.TAGID, C.TAGTYPE, C.ALERT, C.X_COORD, C.Y_COORD, C.Z_COORD, C.BAT, C.CREDAT, C.TIME, C.ICONLINK, C.ICONLABEL, Z.ZONEID FROM IBMATLAS.CURRENTTAGS AS C, IBMATLAS.TAG2ZONES AS R, IBMATLAS.ZONES AS Z, IBMATLAS.AREAS AS A WHERE (A.PARENTAREAID = ? OR A.AREAID = ?) AND Z.AREAID = A.AREAID AND R.ZONEID = Z.ZONEID AND R.TAGID = C.TAGID AND C.CLASSID IS NULL ORDER BY TAGID";

	/**
	 * Same as the class query plus CREDAT > ?, so the timestamp is the fourth placeholder.
	 */
	private static final String SQL_EVAC_BY_AREA_AND_CLASS_ID_DELTA_SINCE_LAST_REQUEST = "SELECT C.TAGID, C.TAGTYPE, C.ALERT, C.X_COORD, C.Y_COORD, C.Z_COORD, C.BAT, C.CREDAT, C.TIME, C.ICONLINK, C.ICONLABEL, Z.ZONEID FROM IBMATLAS.CURRENTTAGS AS C, IBMATLAS.TAG2ZONES AS R, " + "IBMATLAS.CLASSHIERARCHY AS H, IBMATLAS.ZONES AS Z, IBMATLAS.AREAS AS A WHERE (A.PARENTAREAID = ? OR A.AREAID = ?) AND Z.AREAID = A.AREAID AND R.ZONEID = Z.ZONEID AND R.TAGID = C.TAGID AND H.PARENTID = ? AND C.CLASSID = H.CHILDID AND C.CREDAT > ? ORDER BY TAGID";
	// category undefined
	private static final String SQL_EVAC_BY_AREA_AND_CLASS_ID_CATEGORY_UNDEFINED_DELTA_SINCE_LAST_REQUEST = "SELECT C.TAGID, C.TAGTYPE, C.ALERT, C.X_COORD, C.Y_COORD, C.Z_COORD, C.BAT, C.CREDAT, C.TIME, C.ICONLINK, C.ICONLABEL, Z.ZONEID FROM IBMATLAS.CURRENTTAGS AS C, " + "IBMATLAS.TAG2ZONES AS R, IBMATLAS.ZONES AS Z, IBMATLAS.AREAS AS A WHERE (A.PARENTAREAID = ? OR A.AREAID = ?) AND Z.AREAID = A.AREAID AND R.ZONEID = Z.ZONEID AND R.TAGID = C.TAGID AND C.CLASSID IS NULL AND C.CREDAT > ? ORDER BY TAGID";

	/**
	 * Only two placeholders, both the area id; no class filter is applied.
	 */
	private static final String SQL_EVAC_BY_AREA_ID = "SELECT C.TAGID, C.TAGTYPE, C.ALERT, C.X_COORD, C.Y_COORD, C.Z_COORD, C.BAT, C.CREDAT, C.TIME, C.ICONLINK, C.ICONLABEL, Z.ZONEID FROM IBMATLAS.CURRENTTAGS AS C, IBMATLAS.TAG2ZONES AS R, IBMATLAS.ZONES AS Z, IBMATLAS.AREAS AS A WHERE (A.PARENTAREAID = ? OR A.AREAID = ?) AND Z.AREAID = A.AREAID AND Z.ZONEID = R.ZONEID AND R.TAGID = C.TAGID ORDER BY TAGID";

	/**
	 * Adds CREDAT > ? as the third placeholder after the two area ids.
	 */
	private static final String SQL_EVAC_BY_AREA_ID_DELTA_SINCE_LAST_REQUEST = "SELECT C.TAGID, C.TAGTYPE, C.ALERT, C.X_COORD, C.Y_COORD, C.Z_COORD, C.BAT, C.CREDAT, C.TIME, C.ICONLINK, C.ICONLABEL, Z.ZONEID FROM IBMATLAS.CURRENTTAGS AS C, IBMATLAS.TAG2ZONES AS R, IBMATLAS.ZONES AS Z, IBMATLAS.AREAS AS A WHERE (A.PARENTAREAID = ? OR A.AREAID = ?) AND Z.AREAID = A.AREAID AND Z.ZONEID = R.ZONEID AND R.TAGID = C.TAGID " + " AND C.CREDAT > ? ORDER BY TAGID";

	/**
	 * One row comes back per matching tag-to-zone link, so a tag linked to several zones of the
	 * area appears once per zone.
	 */
	private static final String SQL_EVAC_BY_AREA_AND_TAG_ID = "SELECT C.TAGID, C.TAGTYPE, C.ALERT, C.X_COORD, C.Y_COORD, C.Z_COORD, C.BAT, C.CREDAT, C.TIME, C.ICONLINK, C.ICONLABEL, Z.ZONEID " + "FROM IBMATLAS.CURRENTTAGS AS C, IBMATLAS.TAG2ZONES AS R, IBMATLAS.ZONES AS Z, IBMATLAS.AREAS AS A " + "WHERE (A.PARENTAREAID = ? OR A.AREAID = ?) AND Z.AREAID = A.AREAID AND Z.ZONEID = R.ZONEID AND R.TAGID = C.TAGID AND C.TAGID = ? ORDER BY TAGID";

	/**
	 * returns a list of CurrentTag objects for a given areaID, optionally only those created after a timestamp
	 * @param areaID
	 * @param previousRequestTimestamp
	 * @return list of CurrentTag objects
	 * @throws AtlasDBException
	 */
	public List findByAreaIDAndPreviousTimestamp(int areaID, Timestamp previousRequestTimestamp) throws AtlasDBException {

		// A null timestamp selects the full query; any non-null timestamp selects the delta query,
		// which has one more placeholder.
		if (previousRequestTimestamp == null) {
			// retrieve all the tags

			prepareStatement(SQL_EVAC_BY_AREA_ID);

		}
		else {

			// retrieve just the tags that have been recently updated

			prepareStatement(SQL_EVAC_BY_AREA_ID_DELTA_SINCE_LAST_REQUEST);

		}

		// The area id is bound twice because one value matches either the area itself or an area
		// whose parent it is, e.g. areaID 5 matches area 5 and every area with PARENTAREAID 5.
		try {
			preparedStatement.setInt(1, areaID);
			preparedStatement.setInt(2, areaID);

			if (previousRequestTimestamp != null) {
				preparedStatement.setTimestamp(3, previousRequestTimestamp);
			}
		}
		catch (SQLException sqlEx) {
			new SQLExceptionWrapper(sqlEx, ", findByAreaID: Setting values on prepared statement failed for table " + "IBMATLAS." + "CURRENTTAGS, " + "IBMATLAS." + "TAG2ZONES, " + "IBMATLAS." + "ZONES ");
		}

		// Binding must be complete before read(); extractResult() then fills the list that is
		// returned.
		read();
		extractResult();

		return list;
	}

	/**
	 * returns a list of CurrentTag objects for a given areaID and class, optionally only those created after a timestamp
	 * @param areaID
	 * @param classId class id, or -1 for tags without a class
	 * @param previousRequestTimestamp
	 * @return list of CurrentTag objects
	 * @throws com.ibm.atlas.exception.dataaccess.AtlasDBException
	 */
	public List findByAreaIDAndClassIDAndPreviousTimestamp(int areaID, int classId, Timestamp previousRequestTimestamp) throws AtlasDBException {

		try {
			// Four query shapes are possible, e.g. classId 7 with a timestamp uses the class delta
			// query bound as (area, area, 7, timestamp), while classId -1 with a null timestamp
			// uses the CLASSID IS NULL query bound as (area, area).
			if (previousRequestTimestamp == null) {
				// retrieve all the tags

				if (classId != -1) {
					prepareStatement(SQL_EVAC_BY_AREA_AND_CLASS_ID);
				}
				else {
					prepareStatement(SQL_EVAC_BY_AREA_AND_CLASS_ID_CATEGORY_UNDEFINED);
				}

			}
			else {

				// retrieve just the tags that have been recently updated

				if (classId != -1) {
					prepareStatement(SQL_EVAC_BY_AREA_AND_CLASS_ID_DELTA_SINCE_LAST_REQUEST);
				}
				else {
					prepareStatement(SQL_EVAC_BY_AREA_AND_CLASS_ID_CATEGORY_UNDEFINED_DELTA_SINCE_LAST_REQUEST);
				}

			}
			preparedStatement.setInt(1, areaID);
			preparedStatement.setInt(2, areaID);

			// The class id is bound only when it is not -1, since the undefined-category queries
			// drop the hierarchy join and its PARENTID placeholder.
			if (classId != -1) {
				preparedStatement.setInt(3, classId);
			}

			if (previousRequestTimestamp != null) {
				// without a class parameter the timestamp is the third placeholder
				preparedStatement.setTimestamp(classId != -1 ? 4 : 3, previousRequestTimestamp);
			}
		}
		catch (SQLException sqlEx) {
			new SQLExceptionWrapper(sqlEx, ", findByAreaIDAndClassID: Setting values on prepared statement failed for table " + "IBMATLAS." + "CURRENTTAGS, " + "IBMATLAS." + "TAG2ZONES, " + "IBMATLAS." + "ZONES ");
		}

		read();
		extractResult();

		return list;
	}

	/**
	 * returns a list of CurrentTag objects for a given areaID and tag id
	 * @param areaID
	 * @param tagID
	 * @return list of CurrentTag objects
	 * @throws AtlasDBException
	 */
	public List findByAreaIDAndTagID(int areaID, String tagID) throws AtlasDBException {

		try {

			// prepareStatement sits inside the try here, unlike the other finders.
			prepareStatement(SQL_EVAC_BY_AREA_AND_TAG_ID);

			preparedStatement.setInt(1, areaID);
			preparedStatement.setInt(2, areaID);
			// The tag id is bound as a string and compared for equality with TAGID as the third
			// placeholder.
			preparedStatement.setString(3, tagID);

		}
		catch (SQLException sqlEx) {
			new SQLExceptionWrapper(sqlEx, ", findByAreaIDAndTagID: Setting values on prepared statement failed for table " + "IBMATLAS." + "CURRENTTAGS, " + "IBMATLAS." + "TAG2ZONES, " + "IBMATLAS." + "ZONES ");
		}

		read();
		extractResult();

		return list;
	}

	/**
	 * @see com.ibm.atlas.dbaccess.DBObject#extractRow(java.sql.ResultSet)
	 */
	@Override
	public void extractRow(ResultSet resultSet) throws SQLException {

		// Builds one CurrentTag from the current row; all columns are read by name, so their
		// select order does not matter.
		CurrentTag tag = new CurrentTag();

		tag.setTagId(resultSet.getString("TAGID"));
		// Only the first character of TAGTYPE is kept.
		tag.setTagType(resultSet.getString("TAGTYPE").charAt(0));
		tag.setBattery(resultSet.getInt("BAT"));
		tag.setCredat(resultSet.getTimestamp("CREDAT"));
		tag.setTime(resultSet.getTimestamp("TIME"));
		tag.setX(resultSet.getDouble("X_COORD"));
		tag.setY(resultSet.getDouble("Y_COORD"));
		tag.setZ(resultSet.getDouble("Z_COORD"));

		// ALERT may be null in the database; a null alert is stored as 'N'
		String isInAlert = resultSet.getString("ALERT");
		// wasNull reports on the column read last, so this check must directly follow
		// getString("ALERT") for it to refer to ALERT.
		if (resultSet.wasNull()) {
			tag.setAlert('N');
		}
		else {
			// A non-null alert keeps only its first character, e.g. "Y" becomes 'Y'.
			tag.setAlert(isInAlert.charAt(0));
		}

		tag.setIconLink(resultSet.getString("ICONLINK"));
		tag.setIconLabel(resultSet.getString("ICONLABEL"));
		// ZONEID comes from the joined ZONES row, not from CURRENTTAGS.
		tag.setZoneID(resultSet.getInt("ZONEID"));
		tag.clearFlagVars();

		// Rows are appended in the ORDER BY TAGID order of the query, so the returned list is
		// sorted by tag id.
		list.add(tag);
	}

}
