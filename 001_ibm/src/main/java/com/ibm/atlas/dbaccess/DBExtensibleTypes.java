package com.ibm.atlas.dbaccess;

import com.ibm.atlas.adminobjects.ExtensibleTypes;
import com.ibm.atlas.dbutils.SQLExceptionWrapper;
import com.ibm.atlas.exception.dataaccess.AtlasDBException;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

/**
 * DB  access for extensible types
 * 
 */
public class DBExtensibleTypes extends DBObject {
	static final String cpr="Licensed Materials - Property of Example Company\r\n\r\n(C) Copyright Example Company 2005, 2007 All Rights Reserved.\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with\r\nExample Company\r\n";

	/**
	 * reads all extensible object types
	 * @return the list of object types
	 * @throws AtlasDBException general error
	 */
	public List findAll() throws AtlasDBException {
		// Only the three columns that extractRow reads are selected.
		prepareStatement("SELECT BASE_TYPE, TYPE_ACRONYM, TYPE_NAME FROM IBMATLAS.EXTENSIBLE_TYPES");
		read();
		extractResult();
		return list;
	}
	
	/**
	 * reads object types, limited to the specified type
	 * @param aType the object type 
	 * @return the list of object types
	 * @throws AtlasDBException general error
	 */
	public List findByType(String aType) throws AtlasDBException {
		// Rows are filtered by BASE_TYPE, so an unknown type gives an empty list.
		prepareStatement("SELECT BASE_TYPE, TYPE_ACRONYM, TYPE_NAME FROM IBMATLAS.EXTENSIBLE_TYPES WHERE BASE_TYPE = ?");

		try {
			preparedStatement.setString(1, aType);
		} catch (java.sql.SQLException sqlEx) {
			new SQLExceptionWrapper(sqlEx, "Setting values BASE_TYPE = '" + aType + "' in prepared statement(SELECT) failed for table IBMATLAS.EXTENSIBLE_TYPES");
		}

		read();
		extractResult();
		
		return list;
	}

	/**
	 * extracts a row of the result set to a mapping object
	 * @param rs result set
	 * @throws SQLException general error
	 */
	@Override
	public void extractRow (ResultSet rs) throws SQLException {
		ExtensibleTypes t = new ExtensibleTypes();
		t.setType(rs.getString("BASE_TYPE"));
		t.setName(rs.getString("TYPE_NAME"));
		// Only the first character of TYPE_ACRONYM is kept, so "AB" becomes 'A'. A null value
		// throws NullPointerException, and an empty string throws StringIndexOutOfBoundsException.
		t.setAcronym(rs.getString("TYPE_ACRONYM").charAt(0));

		list.add(t);
	}
	
}
