package com.ibm.atlas.dbaccess;

import com.ibm.atlas.adminobjects.EPC2Category;
import com.ibm.atlas.dbutils.SQLExceptionWrapper;
import com.ibm.atlas.exception.dataaccess.AtlasDBException;
import com.ibm.atlas.exception.dataaccess.AtlasDBTooManyRowsException;
import com.ibm.atlas.message.MessageCode;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Provides access to the EPC2CATEGORY database table.
 * @see com.ibm.atlas.adminobjects.EPC2Category
 */
public class DBEPC2Category extends DBObject {
	static final String cpr =
		"Licensed Materials - Property of Sample Vendor\r\n" + "\r\n" + "(C) Copyright Sample Vendor Ltd. 2005, 2007 All Rights Reserved.\r\n" + "\r\n" + "US Government Users Restricted Rights - Use, duplication or\r\n" + "disclosure restricted by GSA ADP Schedule Contract with\r\n" + "Sample Vendor Ltd.\r\n";

	private static final String className = DBEPC2Category.class.getName();

	/**
	 * Empty Constructor
	 * @throws com.ibm.atlas.exception.dataaccess.AtlasDBException
	 */
	public DBEPC2Category() throws AtlasDBException {
		super();
	}

	/**
	 * Constructs a DBEPC2Category object, passing the connection flag on to DBObject.
	 * @param preserveConnection connection flag handed to DBObject
	 *
	 */
	public DBEPC2Category(boolean preserveConnection) throws AtlasDBException {
		super(preserveConnection);
	}

	/**
	 * Constructs a DBEPC2Category object, passing both connection flags on to DBObject.
	 * @param preserveConnection first connection flag handed to DBObject
	 * @param preserveStatement statement flag handed to DBObject
	 *
	 */
	public DBEPC2Category(boolean preserveConnection, boolean preserveStatement) throws AtlasDBException {
		super(preserveConnection, preserveStatement);
	}

	/**
	 * Constructs a DBEPC2Category object using the given Connection.
	 * @param aConnection Connection
	 */
	public DBEPC2Category(Connection aConnection) {
		super(aConnection);
	}

	/**
	 * Retrieves EPC to category association for given epc reference
	 * @param epcItemReference
	 * @return EPC2Category object
	 * @throws com.ibm.atlas.exception.dataaccess.AtlasDBException
	 */
	public EPC2Category findByEPCItemReference(long epcItemReference) throws AtlasDBException {

		// The single placeholder is the EPC item reference. The selected column names must match
		// the names read in extractRow.
		prepareStatement("SELECT EPCITEMREFERENCE, CATEGORID FROM " + "IBMATLAS." + "EPC2CATEGORY " + "WHERE EPCITEMREFERENCE = ?");

		try {
			preparedStatement.setLong(1, epcItemReference);
		}
		catch (SQLException sqle) {
			new SQLExceptionWrapper(sqle, className + ", findByEPCItemReference:" + " Setting values on prepared statement failed for table " + "IBMATLAS." + "EPC2CATEGORY ");
		}

		read();
		extractResult();

		// A reference is expected to map to at most one category. No row gives null rather than an
		// exception, and two or more rows are treated as an error instead of picking one.
		switch (list.size()) {
			case 0 : //Not Found.
				return null;
			case 1 : //Found.
				return (EPC2Category) list.get(0);
			default : //Too many of them!
				throw new AtlasDBTooManyRowsException(MessageCode.ATL08010E, null, className + ", findByEPCItemReference: Too many DB objects returned. No:" + list.size());
		}
	}

	/**
	 * @see com.ibm.atlas.dbaccess.DBObject#extractRow(java.sql.ResultSet)
	 */
	@Override
	public void extractRow(ResultSet resultSet) throws SQLException {
		// Called once per result row; each row becomes one EPC2Category appended to list, which
		// findByEPCItemReference inspects after extractResult.
		EPC2Category e2c = new EPC2Category();

		// The column is named CATEGORID, matching the select list above.
		e2c.setCategoryID(resultSet.getInt("CATEGORID"));
		e2c.setEpcItemReference(resultSet.getLong("EPCITEMREFERENCE"));

		list.add(e2c);

	}

}
