/*
 * Runs a query on IBMATLAS.VIEW_TAGINFO with a WHERE clause supplied by the caller, sorted by
 * AREANAME then CLASSID, and turns each row into a View_TagInfo collected in the inherited list.
 */
package com.ibm.atlas.dbaccess;

import com.ibm.atlas.adminobjects.View_TagInfo;
import com.ibm.atlas.exception.dataaccess.AtlasDBException;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

public class DBView_TagInfo extends DBObject {

	static final String cpr =
		"Licensed Materials - Property of ACME\r\n\r\n" +
		"(C) Copyright ACME Corp. 2005, 2007 All Rights Reserved.\r\n\r\n" +
		"US Government Users Restricted Rights - Use, duplication or\r\n" +
		"disclosure restricted by GSA ADP Schedule Contract with\r\n" +
		"ACME Corp.\r\n";

	private static final String className = DBView_TagInfo.class.getName();

	public DBView_TagInfo(final Connection aConnection)
	{
		super( aConnection );
	}

	public DBView_TagInfo()
	{
		super();
	}

	/**
	 * The clause is pasted in between the table name and ORDER BY, so it must start with WHERE or
	 * be empty; an empty string returns every row.
	 */
	public List executeSearch (final String theWhereClause) throws AtlasDBException
	{
		prepareStatement ("SELECT * FROM IBMATLAS.VIEW_TAGINFO " + theWhereClause + " ORDER BY AREANAME, CLASSID");
		read();
		extractResult();
		return list;
	}

	@Override
	public void extractRow( final ResultSet rs ) throws SQLException //Converts a Result set row to an object
	{
		final View_TagInfo viewTagInfo = new View_TagInfo();
		viewTagInfo.setTagId(rs.getString("TAGID"));
		viewTagInfo.setBattery(rs.getInt("BAT"));
		// getInt gives 0 for SQL NULL, so wasNull is checked to keep a missing class or item as
		// null rather than 0.
		int id = rs.getInt("CLASSID");
		if (rs.wasNull()) {
			viewTagInfo.setClassId(null);
		} else {
			viewTagInfo.setClassId(new Integer(id));
		}
		id = rs.getInt("ITEMID");
		if (rs.wasNull()) {
			viewTagInfo.setTItemID(null);
		} else {
			viewTagInfo.setTItemID(new Integer(id));
		}
		// Example: ALERT "Yes" stores 'Y', and a NULL ALERT stores 'N'.
		final String alert = rs.getString("ALERT");  //Only the first character of ALERT is used, 'N' when null
		if ( rs.wasNull() )
		{
			viewTagInfo.setAlert('N');
		}
		else
		{
			viewTagInfo.setAlert( alert.charAt(0));
		}
		viewTagInfo.setIconLabel(rs.getString("ICONLABEL"));
		viewTagInfo.setAreaId(new Integer (rs.getString("AREAID")));
		viewTagInfo.setAreaName(rs.getString("AREANAME"));

		list.add( viewTagInfo );
	}
}
