package com.ibm.atlas.dbaccess;

import com.ibm.atlas.exception.dataaccess.AtlasDBException;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

/**
 * <strong>Functional description:</strong>
 * This class is used to read the tag ids assigned to zones of the
 * 'privacy' zone class.
 * 
 */
public class DBPrivacyZones extends DBObject {
	static final String cpr = "Licensed Materials - Property of Example Corp.\r\n\r\n(C) Copyright Example Corp. 2005, 2007 All Rights Reserved.\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with\r\nExample Corp.\r\n"; 
	private static final String className  = DBPrivacyZones.class.getName();

	public DBPrivacyZones() throws AtlasDBException { }

	public DBPrivacyZones(Connection aConnection) {
		super(aConnection);
	}

	/**
	 * Selects the tag ids of all privacy zones from the database.
	 * @return List  -  list of TAGS.tagid strings
	 * @see	    DBPrivacyZones#extractRow
	 */
	public List findAll() throws AtlasDBException {
		// Joins tag to zone to zone class and keeps only zones whose class name is exactly
		// 'privacy'; a tag in several privacy zones appears once per zone.
		prepareStatement("SELECT T.TAGID FROM IBMATLAS.TAG2ZONES AS T, IBMATLAS.ZONES AS Z, IBMATLAS.ZONECLASSES AS C "+
				"WHERE C.CLASSNAME = 'privacy' AND C.CLASSID = Z.ZCLASSID AND Z.ZONEID = T.ZONEID");
		read();
		extractResult();

		return list;
	}


	/**
	 * Extracts a single row specified by the ResultSet resultSet.
	 * @param 	ResultSet resultSet		-	row holding the TAGID column
	 * @see			ResultSet
	 * @see			SQLException
	 */
	public void extractRow(ResultSet resultSet) throws SQLException {
		// Only TAGID is read, so the list holds plain strings rather than domain objects.
		String tagId = resultSet.getString("TAGID");
		list.add(tagId);
	}	

	
}
