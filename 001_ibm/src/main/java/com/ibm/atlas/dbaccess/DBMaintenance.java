/*
 * Reads and writes rows of IBMATLAS.MAINTENANCE, each mapped to a Maintenance object keyed by its
 * APAR ID. Every method follows the inherited DBObject pattern: it prepares SQL in a shared
 * statement slot and binds parameters. Queries then run through read and extractResult, and
 * changes through insertupdatedelete. Query results land in the inherited list, which the
 * extractRow override fills with one Maintenance per row, and the finders read that list
 * afterwards. Before it removes a row, delete compares the stored CREDAT with the caller's to
 * catch a concurrent change.
 */
package com.ibm.atlas.dbaccess;

import com.ibm.atlas.adminobjects.Maintenance;
import com.ibm.atlas.dbutils.SQLExceptionWrapper;
import com.ibm.atlas.exception.dataaccess.AtlasDBConcurrentException;
import com.ibm.atlas.exception.dataaccess.AtlasDBException;
import com.ibm.atlas.exception.dataaccess.AtlasDBTooManyRowsException;
import com.ibm.atlas.message.MessageCode;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * DB-access to Fix Object <br>
 *  
 */

public class DBMaintenance extends DBObject {

	static final String cpr = "Licensed Materials - Property of Northwind Software\r\n\r\n"
			+ "(C) Copyright Northwind Software 2005, 2007 All Rights Reserved.\r\n\r\n"
			+ "US Government Users Restricted Rights - Use, duplication or\r\n"
			+ "disclosure restricted by GSA ADP Schedule Contract with\r\nNorthwind Software\r\n";

	/**
	 * Prefixes exception messages so they name this class.
	 */
	private static final String className = DBMaintenance.class.getName();

	/**
	 * Constructor for DBMaintenance.
	 */
	public DBMaintenance() {
		super();
	}

	/**
	 * @param newMaintenance, Fix has to be filled
	 * @throws AtlasDBException
	 */
	public void create(Maintenance newMaintenance)
			throws AtlasDBException {

		// Records the server time in the inherited newCredat field, while the row's CREDAT comes
		// from CURRENT_TIMESTAMP in the insert itself.
		newCredat = getServerTimestamp();

		prepareStatement("INSERT INTO IBMATLAS.MAINTENANCE "
						+ "(CREDAT, APARID, DESCRIPTION, LINK) "
						+ "VALUES(CURRENT_TIMESTAMP, ?, ?, ?)");
		try {
			preparedStatement.setString(1, newMaintenance.getAparID());
			// A null description or link is bound as SQL NULL of type VARCHAR rather than passed
			// to setString.
			if(newMaintenance.getDescription() != null) {
				preparedStatement.setString(2, newMaintenance.getDescription());
			} else {
				preparedStatement.setNull(2, Types.VARCHAR);
			}
			if(newMaintenance.getLink() != null) {
				preparedStatement.setString(3, newMaintenance.getLink());
			} else {
				preparedStatement.setNull(3, Types.VARCHAR);
			}
		} catch (SQLException se) {
			new SQLExceptionWrapper(se, "Setting values '" + newMaintenance.toString() + "' in prepared statement(INSERT) failed for table IBMATLAS.MAINTENANCE");

		}
		insertupdatedelete();
	}

	public void delete(Maintenance delMaintenance) throws AtlasDBException {

		// FOR UPDATE locks the row so its CREDAT can be compared before the delete runs.
		prepareStatement("SELECT * FROM IBMATLAS.MAINTENANCE WHERE APARID = ? FOR UPDATE");
		try {

			preparedStatement.setString( 1, delMaintenance.getAparID());
		} catch (SQLException sqlEx) {
			new SQLExceptionWrapper(
					sqlEx,
					"delete: Setting values on prepared statement (for update) failed for table IBMATLAS.MAINTENANCE ");
		}
		read();
		extractResult();
		// An unknown APAR ID is not an error, and the method returns without deleting anything.
		if (list.size() == 0) {
			return;
		}
		// test for concurrent changes
		Maintenance maintenance = (Maintenance) list.get(0);
		// The caller's CREDAT must equal the stored one, so a row changed since the caller read it
		// raises AtlasDBConcurrentException, keyed by APARID and table name, and is not deleted.
		if (!maintenance.getCredat().equals(delMaintenance.getCredat())) {
			HashMap<String, String> aKeyList = new HashMap<String, String>();
			aKeyList.put("APARID", String.valueOf(delMaintenance.getAparID()));
			aKeyList.put("tablename", "IBMATLAS.MAINTENANCE");

			throw new AtlasDBConcurrentException(
					MessageCode.ATL08004E,
					aKeyList,
					className
							+ ".delete; Credat act/upd:"
							+ maintenance.getCredat() + "/"
							+ delMaintenance.getCredat());
		}

		// The delete uses the second statement slot and insertupdatedelete2, so the first slot
		// still holds the locking select.
		prepareStatement2("DELETE FROM IBMATLAS.MAINTENANCE WHERE APARID = ?");

		try {
			
			preparedStatement2.setString( 1, delMaintenance.getAparID());
		} catch (SQLException se) {
			new SQLExceptionWrapper(se, className + "," + "delete" + ":"
					+ " Setting values on prepared statement"
					+ " failed for table IBMATLAS.MAINTENANCE ");
		}
		insertupdatedelete2();
		
	}

	
	public Maintenance findByAparID(String aparID)
		throws AtlasDBException {
		prepareStatement("SELECT * FROM IBMATLAS.MAINTENANCE WHERE APARID = ?");
		try {
			preparedStatement.setString(1, aparID);
		} catch (SQLException sqlEx) {
			new SQLExceptionWrapper(sqlEx,
					"findByAparID: Setting values on prepared statement failed for table IBMATLAS.MAINTENANCE ");
		}
		read();
		extractResult();
		// APARID is treated as unique: no row gives null, one row gives that object, and more
		// raise AtlasDBTooManyRowsException with the row count.
		switch (list.size()) {
			case 0 :
				return null;
			case 1 :
				return (Maintenance) list.get(0);
			default :
				throw new AtlasDBTooManyRowsException(MessageCode.ATL08010E,
						new Object[] { "IBMATLAS.MAINTENANCE", "APARID = " + aparID }, className + ",findByAparID:" + "Too many DB objects returned. No:" + list.size());
	
		}
	}


	/**
	 * Returns the inherited list itself, in no set order because the query has no ORDER BY.
	 */
	public List findAll() throws AtlasDBException {
		prepareStatement("SELECT * FROM IBMATLAS.MAINTENANCE");

		read();
		extractResult();
		return list;
	}

	
	/**
	 * Returns the entries of checkList that have no row, running one query per entry, and null or
	 * empty input returns null rather than an empty list. For example, with input [A1, A2] and
	 * only A1 stored, the result is [A2]. Entries must be Strings or the cast fails.
	 */
	public List check4AparLevels(List checkList) throws AtlasDBException {
		if (checkList == null || checkList.size() == 0) {
			return null;
		}
		List<String> returnList = new ArrayList();
		
		int size = checkList.size();
		for (int idx = 0; idx < size ; idx++) {
			Maintenance aMaintenance = findByAparID((String)checkList.get(idx));
			if (aMaintenance == null) {
				// not found
				returnList.add((String)checkList.get(idx));
			}
		}
		return returnList;
	}
	/**
	 * @param resultSet
	 * @throws SQLException
	 */
	@Override
	public void extractRow(ResultSet resultSet) throws SQLException {

		
		// Builds one Maintenance per result row and appends it to the inherited list;
		// clearFlagVars is called only after every column has been set.
		Maintenance newMaintenance = new Maintenance();
		newMaintenance.setCredat(resultSet.getTimestamp("CREDAT"));
		newMaintenance.setAparID(resultSet.getString("APARID"));
		newMaintenance.setDescription(resultSet
				.getString("DESCRIPTION"));
		newMaintenance.setLink(resultSet.getString("LINK"));
		newMaintenance.clearFlagVars();
		list.add(newMaintenance);
		return;
	}
}
