/*
 * Reads and writes rows of HIST.AREAZONELIST, where each row records a tag's stay in a zone from
 * ENTERDAT to LEAVEDAT, with LEAVEDAT NULL while the stay is still open. The two search methods
 * build a WHERE clause from whichever filters are given and collect the bound values in the same
 * order. They bind those values through setQueryParameters, then read, and extractRow appends each
 * result row as an AreaZoneList to the inherited list they return. create inserts a row, and the
 * update methods close open rows by stamping LEAVEDAT with the database's current time, scoped by
 * tag, zone, or the zones of areas under a parent area. Each method prepares the inherited
 * preparedStatement, sets its values and then runs it, so one instance handles one statement at a
 * time.
 */
package com.ibm.atlas.dbaccess;

import com.ibm.atlas.adminobjects.AreaZoneList;
import com.ibm.atlas.dbutils.SQLExceptionWrapper;
import com.ibm.atlas.exception.dataaccess.AtlasDBException;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class DBAreaZoneList extends DBObject {

	static final String cpr = "Licensed Materials - Property of IBM"
		+ "\r\n\r\n(C) Copyright IBM Corp. 2005, 2007 All Rights Reserved."
		+ "\r\n\r\nUS Government Users Restricted Rights - Use, duplication or"
		+ "\r\ndisclosure restricted by GSA ADP Schedule Contract with"
		+ "\r\nIBM Corp.\r\n";
	/**
	 * Prefix for the messages built when setting statement values fails, combined with the calling
	 * method's name.
	 */
	private static final String className = DBAreaZoneList.class.getName();
	
	public DBAreaZoneList() throws AtlasDBException {
		super();
	}

	public DBAreaZoneList(Connection aConnection) {
		super(aConnection);
	}

	/**
		* Find AreaZoneList entries by params
		* 
	* @return java.util.List
	* @param zone java.lang.String
	* @param startTime java.sql.Timestamp
	* @param endTime java.sql.Timestamp
	* @param firstname
	* @param lastname
	* @param company
	*/
	public List findByParams(
		String zone,
		Timestamp startTime,
		Timestamp endTime,
		String firstname,
		String lastname,
		String company)
			throws AtlasDBException {
		// hasConditions decides whether " AND " is needed before the next condition, and whether
		// any WHERE clause was added at all.
		boolean hasConditions = false;
		List params = new ArrayList();
		StringBuffer query = new StringBuffer();
		query.append("SELECT * FROM HIST.AREAZONELIST WHERE ");
		// A null zone or the literal "all" means no zone filter; the zone is bound as a string
		// against ZONEID.
		if (zone != null && !zone.equals("all"))
		{
			query.append("ZONEID = ?");
			params.add(zone);
			hasConditions = true;			
		}
		// Keeps stays that end at or after startTime or are still open, so together with the
		// endTime test the result is every stay that overlaps the window.
		if (startTime != null) {
			if (hasConditions) query.append(" AND ");
			query.append("(LEAVEDAT >= ?");
			params.add(startTime);
			query.append(" OR ");
			query.append("LEAVEDAT IS NULL)");			
			hasConditions = true;
		}
		if (endTime != null) {
			if (hasConditions) query.append(" AND ");
			query.append("ENTERDAT <= ?");
			params.add(endTime);
			hasConditions = true;
		}
		// Name filters compare case-insensitively by upper-casing both the column in SQL and the
		// value with the English locale, so "anna" matches "Anna".
		if (firstname != null) {
			if (hasConditions) query.append(" AND ");
			query.append("upper(FIRSTNAME) = ?");
			params.add(firstname.toUpperCase(Locale.ENGLISH));
			hasConditions = true;
		}
		if (lastname != null) {
			if (hasConditions) query.append(" AND ");
			query.append("upper(LASTNAME) = ?");
			params.add(lastname.toUpperCase(Locale.ENGLISH));
			hasConditions = true;
		}
		if (company != null) {
			if (hasConditions) query.append(" AND ");
			query.append("upper(COMPNAME) = ?");
			params.add(company.toUpperCase(Locale.ENGLISH));
			hasConditions = true;
		}
		// With no filters the text ends in a dangling "WHERE ", so the query is rebuilt without
		// it. Example: zone "3", a startTime and firstname "anna" give WHERE ZONEID = ? AND
		// (LEAVEDAT >= ? OR LEAVEDAT IS NULL) AND upper(FIRSTNAME) = ? with values "3", the
		// timestamp and "ANNA".
		if (!hasConditions) {
			query = new StringBuffer();
			query.append("SELECT * FROM HIST.AREAZONELIST ORDER BY ENTERDAT ASC");
		} else {
			query.append(" ORDER BY ENTERDAT ASC");
		}
		// The statement must be prepared before setQueryParameters binds values to
		// preparedStatement.
		prepareStatement(query.toString());
		setQueryParameters(params, "findByParams");
		read();
		extractResult();
		return list;
	}

	/**
	 * Binds the collected query values to the prepared statement in order.
	 */
	private void setQueryParameters(List params, String methodName) throws AtlasDBException {
		try {
			// JDBC parameter indexes start at 1, so value i of the list fills placeholder i + 1;
			// the list order must match the order the placeholders were appended.
			for (int i = 0; i < params.size(); i++) {
				Object param = params.get(i);
				if (param instanceof Timestamp) {
					preparedStatement.setTimestamp(i + 1, (Timestamp) param);
				} else {
					// Every value that is not a Timestamp is cast to String, so the search methods
					// only add Strings and Timestamps.
					preparedStatement.setString(i + 1, (String) param);
				}
			}
		} catch (SQLException sqlEx) {
			new SQLExceptionWrapper(sqlEx, className + "," + methodName + ":" +
				" Setting values on prepared statement failed for table HIST.AREAZONELIST ");
		}
	}

	/**
	 * insert a row into AREAZONELIST
	 * 
	 * @param newDBObject com.ibm::atlas.adminobjects::AreaZoneList
	 */
	public void create(AreaZoneList newDBObject)throws AtlasDBException{
		// ENTERDAT and LEAVEDAT are not in the column list, so the row gets whatever the table
		// supplies for them.
		prepareStatement("INSERT INTO HIST.AREAZONELIST (TAGID, ZONEID, ZONENAME,  FIRSTNAME, LASTNAME, COMPNAME, ITEMID) VALUES(?, ?, ?, ?, ?, ?, ?)");

		try {
			preparedStatement.setString(1, newDBObject.getTagID());

			// Nullable Integer fields are written as SQL NULL with an explicit type instead of
			// calling intValue on null.
			if (newDBObject.getZoneID() == null) {
				preparedStatement.setNull(2, Types.INTEGER);
			} else {
				preparedStatement.setInt(2, newDBObject.getZoneID().intValue());
			}
			if (newDBObject.getZoneName() == null) {
				preparedStatement.setNull(3, Types.VARCHAR);
			} else {
				preparedStatement.setString(3, newDBObject.getZoneName());
			}
			if (newDBObject.getFirstname() == null) {
				preparedStatement.setNull(4, Types.VARCHAR);
			} else {
				preparedStatement.setString(4, newDBObject.getFirstname());
			}
			if (newDBObject.getLastname() == null) {
				preparedStatement.setNull(5, Types.VARCHAR);
			} else {
				preparedStatement.setString(5, newDBObject.getLastname());
			}
			if (newDBObject.getCompanyName() == null) {
				preparedStatement.setNull(6, Types.VARCHAR);
			} else {
				preparedStatement.setString(6, newDBObject.getCompanyName());
			}
			if (newDBObject.getItemId() == null) {
				preparedStatement.setNull(7, Types.INTEGER); 
			} else {
				preparedStatement.setInt(7, newDBObject.getItemId().intValue());
			}
		} catch (SQLException sqlEx) {
			new SQLExceptionWrapper(sqlEx,
				className + ",create:" + " Setting values on prepared statement failed for table HIST.AREAZONELIST ");
		}
		
		// Runs the insert on the statement bound above.
		insertupdatedelete();
	}
	
	/**
	 * Sets the leave date of the open entry of the tag in the zone.
	 */
	public void updateLeaveDate(AreaZoneList updAreaZoneList) throws AtlasDBException{

		try {
			// Only the open row (LEAVEDAT IS NULL) for this tag and zone is closed, so already
			// closed stays keep their times; getZoneID must be non-null here since intValue is
			// called on it.
			prepareStatement("UPDATE HIST.AREAZONELIST SET LEAVEDAT = (CURRENT_TIMESTAMP) WHERE TAGID = ? AND ZONEID = ? AND LEAVEDAT IS NULL");
			preparedStatement.setString(1, updAreaZoneList.getTagID());
			preparedStatement.setInt(2,updAreaZoneList.getZoneID().intValue());
		} catch (SQLException sqlEx) {
			new SQLExceptionWrapper(sqlEx, className + ",updateLeaveDate:" +
				" Setting values on prepared statement failed for table HIST.AREAZONELIST ");
		}		
		insertupdatedelete();
	}

	/**
	 * Sets the leave date of all open entries in the zone.
	 */
	public void updateLeaveDateByZoneID(int zoneID) throws AtlasDBException{

		try {
			// Closes every open stay in the zone, for all tags.
			prepareStatement("UPDATE HIST.AREAZONELIST SET LEAVEDAT = (CURRENT_TIMESTAMP) WHERE ZONEID = ? AND LEAVEDAT IS NULL");
			preparedStatement.setInt(1,zoneID);
		} catch (SQLException sqlEx) {
			new SQLExceptionWrapper(sqlEx, className + ",updateLeaveDateByZoneID:" +
				" Setting values on prepared statement failed for table HIST.AREAZONELIST ");
		}		
		insertupdatedelete();
	}
	
	/**
	 * updateLeaveDateByZoneIDRecursively - updates all zones that are children from an areazone:
	 */
	public void updateLeaveDateByZoneIDRecursively(int zoneID) throws AtlasDBException{

		try {
			// Selects zones whose AREAID is a child of the given parent in HIST.AREAHIERARCHY;
			// only the direct PARENTID/CHILDID pairs stored in that table are matched, and the
			// parameter is a parent area id even though it is named zoneID.
			prepareStatement("UPDATE HIST.AREAZONELIST SET LEAVEDAT = (CURRENT_TIMESTAMP) WHERE ZONEID IN (SELECT Z.ZONEID FROM HIST.ZONES Z, HIST.AREAHIERARCHY H WHERE H.PARENTID = ? AND H.CHILDID = Z.AREAID) AND LEAVEDAT IS NULL");
			preparedStatement.setInt(1,zoneID);
		} catch (SQLException sqlEx) {
			new SQLExceptionWrapper(sqlEx, className + ",updateLeaveDateByZoneID:" +
				" Setting values on prepared statement failed for table HIST.AREAZONELIST ");
		}		
		insertupdatedelete();
	}

	/**
	 * Sets the leave date of the open entries of the tag in all zones that are children from an
	 * areazone, as updateLeaveDateByZoneIDRecursively does for all tags.
	 */
	public void updateLeaveDateByZoneIDTagIDRecursively(int zoneID, String tagID) throws AtlasDBException{

		try {
			// Same area selection as updateLeaveDateByZoneIDRecursively, narrowed to one tag by
			// the second placeholder.
			prepareStatement("UPDATE HIST.AREAZONELIST SET LEAVEDAT = (CURRENT_TIMESTAMP) WHERE ZONEID IN (SELECT Z.ZONEID FROM HIST.ZONES Z, HIST.AREAHIERARCHY H WHERE H.PARENTID = ? AND H.CHILDID = Z.AREAID) AND TAGID = ? AND LEAVEDAT IS NULL");
			preparedStatement.setInt(1,zoneID);
			preparedStatement.setString(2,tagID);
		} catch (SQLException sqlEx) {
			new SQLExceptionWrapper(sqlEx, className + ",updateLeaveDateByZoneIDTagIDRecursively:" +
				" Setting values on prepared statement failed for table HIST.AREAZONELIST ");
		}		
		insertupdatedelete();
	}

	/**
	 * Sets the leave date of the open entry of the tag in the zone.
	 */
	public void updateLeaveDateByZoneIDTagID(int zoneID, String tagID) throws AtlasDBException{

		try {
			// Closes the open stay of one tag in one zone by ids, like updateLeaveDate without an
			// AreaZoneList.
			prepareStatement("UPDATE HIST.AREAZONELIST SET LEAVEDAT = (CURRENT_TIMESTAMP) WHERE ZONEID = ? AND TAGID = ? AND LEAVEDAT IS NULL");
			preparedStatement.setInt(1,zoneID);
			preparedStatement.setString(2,tagID);
		} catch (SQLException sqlEx) {
			new SQLExceptionWrapper(sqlEx, className + ",updateLeaveDateByZoneIDTagID:" +
				" Setting values on prepared statement failed for table HIST.AREAZONELIST ");
		}		
		insertupdatedelete();
	}
	
	/**
	 * Sets the leave date of all open entries of the tag.
	 */
	public void updateLeaveDateByTagID(String tagID) throws AtlasDBException{

		try {
			// Closes the open stays of the tag in every zone.
			prepareStatement("UPDATE HIST.AREAZONELIST SET LEAVEDAT = (CURRENT_TIMESTAMP) WHERE TAGID = ? AND LEAVEDAT IS NULL");
			preparedStatement.setString(1,tagID);
		} catch (SQLException sqlEx) {
			new SQLExceptionWrapper(sqlEx, className + ",updateLeaveDateByTagID:" +
				" Setting values on prepared statement failed for table HIST.AREAZONELIST ");
		}		
		insertupdatedelete();
	}
	
	/**
	 * Builds one AreaZoneList from the current row and appends it to the inherited list that find
	 * and findByParams return. Optional columns are read, then checked with wasNull, so a NULL
	 * leaves the field unset instead of storing 0 or null.
	 */
	@Override
	public void extractRow(ResultSet resultSet) throws SQLException {
		AreaZoneList azl = new AreaZoneList();
		// ZONEID is read without a wasNull check; for a NULL column getInt returns 0.
		azl.setZoneID(new Integer(resultSet.getInt("ZONEID")));
		azl.setZoneName(resultSet.getString("ZONENAME"));		
		azl.setTagID(resultSet.getString("TAGID"));
		int itemID = resultSet.getInt("ITEMID");
		// wasNull refers to the column read just before it, so each check must directly follow its
		// own read.
		if (!resultSet.wasNull()) {
			azl.setItemId(new Integer(itemID));
		}
		Timestamp enterDate = resultSet.getTimestamp("ENTERDAT");
		if (!resultSet.wasNull()) {
			azl.setEnterDate(enterDate);
		}
		Timestamp leaveDate = resultSet.getTimestamp("LEAVEDAT");
		if (!resultSet.wasNull()) {
			azl.setLeaveDate(leaveDate);
		}
		String firstname = resultSet.getString("FIRSTNAME");
		if (!resultSet.wasNull()) {
			azl.setFirstname(firstname);
		}
		String lastname = resultSet.getString("LASTNAME");
		if (!resultSet.wasNull()) {
			azl.setLastname(lastname);
		}
		String companyName = resultSet.getString("COMPNAME");
		if (!resultSet.wasNull()) {
			azl.setCompanyName(companyName);
		}		
		list.add(azl);
	}
	/**
	 * Find AreaZoneList entries by params
	 * 
	 * @return java.util.List
	 * @param zone java.String
	 * @param className java.String
	 * @param tagID java.String
	 * @param startTime java.sql.Timestamp
	 * @param endTime java.sql.Timestamp
	 */
	public List find(String zone, String className, String tagID, Timestamp startTime, Timestamp endTime) throws AtlasDBException {
		// Builds its query like findByParams, but filters by ZONENAME and TAGID and by item class
		// instead of person names.
		boolean hasConditions = false;
		List params = new ArrayList();
		StringBuffer query = new StringBuffer();
		query.append("SELECT * FROM HIST.AREAZONELIST WHERE ");
		// As in findByParams, a null zone or "all" skips the zone filter; here the value is
		// compared with the zone's name, not its id.
		if (zone != null && !zone.equals("all"))
		{
			query.append("ZONENAME = ?");
			params.add(zone);
			hasConditions = true;			
		}		
		if (tagID != null)
		{
			if (hasConditions) query.append(" AND ");
			query.append("TAGID = ?");
			params.add(tagID);
			hasConditions = true;			
		}		
		if (startTime != null) {
			if (hasConditions) query.append(" AND ");
			query.append("(LEAVEDAT >= ?");
			params.add(startTime);
			query.append(" OR ");
			query.append("LEAVEDAT IS NULL)");			
			hasConditions = true;
		}
		if (endTime != null) {
			if (hasConditions) query.append(" AND ");
			query.append("ENTERDAT <= ?");
			params.add(endTime);
			hasConditions = true;
		}
		// Keeps rows whose ITEMID belongs to an item in a class whose name matches
		// case-insensitively; rows with a NULL ITEMID cannot match.
		if (className != null)
		{
			if (hasConditions) query.append(" AND ");
			query.append("(ITEMID IN (SELECT ITEMID FROM IBMATLAS.TITEMS WHERE CLASSID IN (SELECT CLASSID FROM IBMATLAS.CLASSES WHERE UPPER(CLASSNAME) = ?)))");
			params.add(className.toUpperCase(Locale.ENGLISH));
			hasConditions = true;			
		}
		// Rebuilds the query when no filter was added, for the same dangling "WHERE " reason as in
		// findByParams.
		if (!hasConditions) {
			query = new StringBuffer();
			query.append("SELECT * FROM HIST.AREAZONELIST ORDER BY ENTERDAT ASC");
		} else {
			query.append(" ORDER BY ENTERDAT ASC");
		}
		// Values are bound in the order the conditions were appended: zone, tag, start, end,
		// class.
		prepareStatement(query.toString());
		setQueryParameters(params, "find");
		read();
		extractResult();
		return list;
	}
}
