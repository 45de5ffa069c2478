package com.ibm.se.ruc.utils.constants;

import com.ibm.se.cmn.utils.logger.RUCLogger;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * This class unifies the SQL statements and DB connection issues needed to interact with 
 * the tables created in the Oracle/DB2 schema named SAGE.
 * 
 * @see RUCLocalServiceConstants
 * @see RUCRemoteServiceConstants 
 */
public class DBConstants {
	/** The copyright. */
	public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. 5724-Y62 WebSphere Sensor Events (c) Copyright Example Corp. 2009  All rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
	/** Names of the sequences used by the SAGE tables */
	public static final String ASSETS_SEQUENCE = "SAGE.Assets_sequence";
	/**
	 * Sequence names carry the SAGE schema prefix so that the fragments built by nextValInSequence
	 * and lastValInSequence resolve without a default schema.
	 */
	public static final String ASSET_DATA_TYPES_SEQUENCE = "SAGE.AssetDataTypes_sequence";
	public static final String ASSET_TYPES_SEQUENCE = "SAGE.AssetTypes_sequence";
	public static final String ASSET_TYPES_PROPS_SEQUENCE = "SAGE.AssetTypeProps_sequence";
	/** Update statement to change the values of an asset type given the asset type ID. 
	 * The order of the values should be: 
	 * 1) name of the type, 2) ID of the parent, 3) name of updater, 4) timestamp, 
	 * 5) description of asset type, and 6) ID of asset type */
	public static final String UPDATE_ASSET_TYPE = 
		"UPDATE SAGE.AssetTypes " +
		"SET AssetTypeName=?, ParentTypeId=?, UpdatedBy=?, UpdatedOn=?, Description=? " +
		"WHERE AssetTypeId=?";
	/** Update statement to modify the attributes of a particular property of an asset type. 
	 * The order of the values should be: 
	 * 1) property name, 2) ID of property type, 3) minimum length of property value, 
	 * 4) maximum length of property value, 5) whether the property value is mandatory, 
	 * 6) whether the property is a primary identifier, 7) timestamp, and 8) ID of property */ 
	public static final String UPDATE_ASSET_TYPE_PROPERTY = 
		"UPDATE SAGE.AssetTypeProperties " +
		"SET AssetTypePropertyName=?, AssetTypePropTypeId=?, MinLength=?, MaxLength=?, IsMandatory=?, IsPrimaryIdentifier=?, UpdatedOn=? " + 
		"WHERE AssetTypePropertyId=?";
	/** Update statement to modify the name of a particular property of asset type. 
	 * The order of the values should be: 
	 * 1) new property name, 2) timestamp, 3) old name, and 4) asset type ID */ 
	public static final String UPDATE_ASSET_TYPE_PROPERTY_NAME = 
		"UPDATE SAGE.AssetTypeProperties " +
		"SET AssetTypePropertyName=?, UpdatedOn=? " + 
		"WHERE AssetTypePropertyName=? AND AssetTypeId=?";
	// Update statement to change only the name and the data type of a property
	public static final String UPDATE_ASSET_TYPE_CLASS_PROPERTY = 
		"UPDATE SAGE.AssetTypeProperties " +
		"SET AssetTypePropertyName=?, AssetTypePropTypeId=?, UpdatedOn=? " + 
		"WHERE AssetTypePropertyId=?";
	/** Update statement to modify the provided attributes of an asset. The order of the values should be: 
	 * 1) new ID of parent asset, 2) new asset description, 3) user name of updater, 
	 * 4) timestamp, and 5) ID of asset */
	public static final String UPDATE_ASSET = 
		"UPDATE SAGE.Assets " +
		"SET ParentAssetId=?, Description=?, UpdatedBy=?, UpdatedOn=? " + 
		"WHERE AssetId=?";
	/** Update statement to modify the value of a particular asset property. The order of the values should be: 
	 * 1) new value of property, 2) timestamp, 3) ID of asset, and 4) ID of property */
	public static final String UPDATE_ASSET_PROPERTY = 
		"UPDATE SAGE.AssetProperties " +
		"SET AssetPropertyValue=?, UpdatedOn=? " + 
		"WHERE AssetId=? AND AssetTypePropertyId=?";
	/** Insert statement to add the value of a particular asset property. The order of the values should be: 
	 * 1) assetId, 2) propertyId, 3) new value of property, and 4) timestamp */
	public static final String INSERT_ASSET_PROPERTY = 
		"INSERT INTO SAGE.AssetProperties " +
		"(AssetId, AssetTypePropertyId, AssetPropertyValue, UpdatedOn) " + 
		"VALUES (?,?,?,?)";
	/** Insert statement used to associate an RFID tag to an asset */
	public static final String INSERT_ASSET_TAG_ID = 
		"INSERT INTO SAGE.AssetRfidTagIds " +
		"(AssetId, RfidTagId, UpdatedOn) " + 
		"VALUES(?, ?, ?)";

	/** Delete statement to permanently remove an asset type from the repository. All relationships to it,
	 * both asset types that are categorized as children of it and assets that are instantiations of it,
	 * should be removed before deleting this */
	public static final String DELETE_ASSET_TYPE = 
		"DELETE FROM SAGE.AssetTypes WHERE AssetTypeName=?";
	/** Delete statement to permanently remove the property of an asset type from the repository. 
	 * All relationships to it must be removed beforehand */
	public static final String DELETE_ASSET_TYPE_PROPERTY = 
		"DELETE FROM SAGE.AssetTypeProperties WHERE AssetTypePropertyId=?";
	/** Delete statement to permanently remove an asset from the repository.
	 * All references to it must be removed beforehand */
	public static final String DELETE_ASSET = 
		"DELETE FROM SAGE.Assets WHERE AssetId=?";
	/** Delete statement to permanently disassociate an RFID tag from an asset */
	public static final String DELETE_ASSET_TAG_ID = 
		"DELETE FROM SAGE.AssetRfidTagIds WHERE AssetId=? AND RfidTagId=?";
	/** Select statement to return a set of all the data types of asset properties from the repository */
	public static final String GET_ALL_DATA_TYPES = 
		"SELECT AssetTypePropTypeId, AssetTypePropTypeName " +
		"FROM SAGE.AssetTypePropertyDataTypes " +
		"ORDER BY AssetTypePropTypeName";
	/** Select statement to return a set of all the asset type names from the repository */
	public static final String GET_ALL_ASSET_TYPE_NAMES = "SELECT AssetTypeName FROM SAGE.AssetTypes ORDER BY AssetTypeName";
	/** Select statement to retrieve the information of an asset type given its name*/
	public static final String GET_ASSET_TYPE_BY_ASSET_TYPE_NAME = "SELECT * FROM SAGE.AssetTypes WHERE AssetTypeName=?";	
	/**
	 * Select statement returning the ID of the asset type that owns a given property. The single
	 * parameter is the property ID.
	 */
	public static final String GET_ASSET_TYPE_ID_OF_ASSETTYPE_PROPERTY = "SELECT AssetTypeId FROM SAGE.AssetTypeProperties WHERE AssetTypePropertyId=?";
	/** Select statement to retrieve the ID for the property of an asset type given its asset type ID and property name */
	public static final String GET_ASSET_TYPE_PROPERTY_ID = 
		"SELECT AssetTypePropertyId " +
		"FROM SAGE.AssetTypeProperties " +
		"WHERE AssetTypeId=? AND AssetTypePropertyName=?";
	/** Select statement to return a set of all the asset types, given an asset type as direct parent from the repository */
	public static final String GET_CHILDREN_OF_ASSET_TYPE = "SELECT AssetTypeId FROM SAGE.AssetTypes WHERE ParentTypeId=?";
	/** Select statement to return the ID of the direct parent of a given asset type from the repository */
	public static final String GET_PARENT_OF_ASSET_TYPE = "SELECT ParentTypeId FROM SAGE.AssetTypes WHERE AssetTypeId=?";
	/** Select statement to retrieve the IDs of assets given the ID of a property, where the property values 
	 * are neither null nor empty. For simplification, the query assumes that 
	 * the property value is a String */
	public static final String GET_ASSETS_WITH_PROPERTY_VALUES = 
		"SELECT AssetId FROM SAGE.AssetProperties WHERE AssetTypePropertyId=? AND AssetPropertyValue IS NOT NULL AND AssetPropertyValue <> ''";
	/**
	 * Select statement listing assets that have no RFID tag associated. The LEFT JOIN keeps every
	 * asset, and an asset with no AssetRfidTagIds row gets a null RfidTagId, which the WHERE
	 * clause keeps. An asset with any tag row is dropped unless that row's RfidTagId is itself
	 * null.
	 */
	public static final String GET_ASSETS_WITH_NO_TAG_ID = 
		"SELECT SAGE.Assets.AssetId, RfidTagId " +
		"FROM SAGE.Assets " + 
		"LEFT JOIN SAGE.AssetRfidTagIds ON SAGE.Assets.AssetId=SAGE.AssetRfidTagIds.AssetId " + 
		"WHERE SAGE.AssetRfidTagIds.RfidTagId IS NULL";
	/**
	 * Select statement for a property's default value. Parameters are 1) property ID and 2) asset
	 * type ID, in that order, matching the WHERE clause.
	 */
	public static final String GET_DEFAULT_VALUE_OF_PROP = 
		"SELECT DefaultValue " +
		"FROM SAGE.AssetTypePropertiesDefaults " +
		"WHERE AssetTypePropertyId=? AND AssetTypeId=?";
	/**
	 * Reads the value last generated for the assets sequence in this session. DB2 needs a FROM
	 * clause, so the dummy one-row table SYSIBM.SYSDUMMY1 is used. This only works after NEXTVAL
	 * has been used on the same connection.
	 */
	public static final String GET_CURR_ASSET_SEQ_VAL_DB2 = 
		"SELECT PREVVAL FOR " + ASSETS_SEQUENCE + " FROM SYSIBM.SYSDUMMY1";  // For DB2
	/**
	 * Oracle counterpart of the DB2 query, using CURRVAL against DUAL. It likewise fails if
	 * NEXTVAL has not yet been called in the session.
	 */
	public static final String GET_CURR_ASSET_SEQ_VAL_ORACLE = 
		"SELECT " + ASSETS_SEQUENCE + ".currval FROM DUAL";  // For Oracle
	/**
	 * Insert statement for a default property value. Parameters are 1) property ID, 2) asset type
	 * ID, 3) default value, 4) timestamp and 5) user name of updater.
	 */
	public static final String INSERT_DEFAULT_VALUE_OF_PROP = 
		"INSERT INTO SAGE.AssetTypePropertiesDefaults " +
		"(AssetTypePropertyId, AssetTypeId, DefaultValue, UpdatedOn, UpdatedBy) " + 
		"VALUES (?, ?, ?, ?, ?)";
	/**
	 * Update statement for a default property value. Parameters are 1) new default value, 2)
	 * property ID and 3) asset type ID. UpdatedOn and UpdatedBy are left unchanged.
	 */
	public static final String UPDATE_DEFAULT_VALUE_OF_PROP = 
		"UPDATE SAGE.AssetTypePropertiesDefaults " +
		"SET DefaultValue=? " +
		"WHERE AssetTypePropertyId=? AND AssetTypeId=?";

	/**
	 * Prefixes compared against DatabaseMetaData.getDatabaseProductName(). Matching is
	 * case-sensitive and by prefix, so product names such as "DB2/LINUX" still match.
	 */
	public static final String DB2 = "DB2";
	public static final String ORACLE = "Oracle";
	public static final String DERBY = "Apache Derby";
	/**
	 * Static method that determines if the current active connection is being made to DB2 or not.
	 */
	public static boolean isDB2(Connection conn) throws SQLException {
		// Each call asks the driver for metadata again, so callers that check often pay that cost
		// each time.
		DatabaseMetaData dbmdata = conn.getMetaData();
		String dbName = dbmdata.getDatabaseProductName();
		// A product name that does not begin with "DB2" exactly, including a different case, is
		// reported as not DB2.
		if (dbName.startsWith(DB2))
			return true;
		else
			return false;
	}
	/**
	 * Determines whether the connection is to Oracle, using the same case-sensitive prefix test as
	 * isDB2.
	 */
	public static boolean isOracle(Connection conn) throws SQLException {
		DatabaseMetaData dbmdata = conn.getMetaData();
		String dbName = dbmdata.getDatabaseProductName();
		if (dbName.startsWith(ORACLE))
			return true;
		else
			return false;
	}
	/**
	 * Returns an SQL expression for the next value of the named sequence, for use inside a
	 * statement. The form is "NEXTVAL FOR name" on DB2, "name.NEXTVAL" on Oracle and "NEXT VALUE
	 * FOR name" on Derby. For any other database it returns null, which would end up in the SQL
	 * text as the word "null" if concatenated unchecked.
	 */
	public static String nextValInSequence(Connection conn, String nameOfSequence) throws SQLException {
		if (isDB2(conn))
			return "NEXTVAL FOR " + nameOfSequence;
		else if (isOracle(conn))
			return nameOfSequence + ".NEXTVAL";
		else if (conn.getMetaData().getDatabaseProductName().startsWith(DERBY))
			return "NEXT VALUE FOR " + nameOfSequence;
		else
			return null;
	}
	/**
	 * Returns an SQL expression for the value last generated by the named sequence in this
	 * session. The form is "PREVVAL FOR name" on DB2 and "name.CURRVAL" on Oracle, and null for
	 * any other database. Derby keeps no last value per session; there the sequence's next value
	 * less one stands for it, which holds while no other session draws from the sequence between.
	 */
	public static String lastValInSequence(Connection conn, String nameOfSequence) throws SQLException {
		if (isDB2(conn))
			return "PREVVAL FOR " + nameOfSequence;
		else if (isOracle(conn))
			return nameOfSequence + ".CURRVAL";
		else if (conn.getMetaData().getDatabaseProductName().startsWith(DERBY)) {
			String[] name = nameOfSequence.toUpperCase().split("\\.");
			return "(SYSCS_UTIL.SYSCS_PEEK_AT_SEQUENCE('" + name[0] + "', '" + name[1] + "') - 1)";
		}
		else
			return null;
	}
	/**
	 * Closes the given ResultSet and Statement, logging any SQLException raised.
	 * @param r the ResultSet to be closed
	 * @param s the Statement object to be closed
	 */
	public static void closeConnections (ResultSet r, Statement s) {
		// Class and method names passed to the logger to identify where a close failure came from.
		String cname = "com.ibm.premises.reusable.backend.db.DBConstants";
		String mname = "closeConnections(ResultSet, Statement)";
		// Each close sits in its own try block, so a failure closing the ResultSet still lets the
		// Statement be closed. Either argument may be null, and errors are logged, not rethrown.
		try {
			if (r != null) r.close();
		} catch (SQLException sqle) {
			logException(cname, mname, sqle);
		}
		try {
			if (s != null) s.close();
		} catch (SQLException sqle) {
			logException(cname, mname, sqle);
		}
	}
	/**
	 * Writes a trace message through the shared RUCLogger instance.
	 */
	public static void log(Object cname, String mname, String message) {
		RUCLogger.singleton().trace(cname, mname, message);
	}
	/**
	 * The message comes before the method name here, unlike log and logException. Callers must
	 * follow this order.
	 */
	public static void logError(Object cname, String message, String mname) {
		RUCLogger.singleton().error(cname, mname, message);
	}
	/**
	 * Logs the throwable at exception level for the given class and method.
	 */
	public static void logException(Object cname, String mname, Throwable exception) {
		RUCLogger.singleton().exception(cname, mname, exception);
	}
}
