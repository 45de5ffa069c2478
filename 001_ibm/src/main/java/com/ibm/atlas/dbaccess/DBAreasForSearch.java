package com.ibm.atlas.dbaccess;

import com.ibm.atlas.adminobjects.AreaZone4Search;
import com.ibm.atlas.dbutils.SQLExceptionWrapper;
import com.ibm.atlas.exception.dataaccess.AtlasDBException;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

/**
 * This class defines a list of areas and corresponding zones for the search tree
 */
public class DBAreasForSearch extends DBObject {
	/**
	 * Declaration of the copyright.
	 */
	public static final String COPYRIGHT =
		"Licensed Materials - Property of IBM \r\n\r\n5724-Y62 WebSphere Sensor Events (c) \r\n\r\nCopyright IBM Corp. 2005, 2010  All rights reserved. \r\n\r\nUS Government Users Restricted Rights - Use, duplication or \r\ndisclosure restricted by GSA ADP Schedule Contract with \r\nIBM Corp.\r\n";

	/**
	 * Returns a list of areas and the corresponding zones a tag
	 * is located in at the moment.
	 * @return java.util.List
	 * @param tagID java.lang.String
	 */
	public List findZones4Tag(String tagID) throws AtlasDBException {
		try {
			// This reads the current TAG2ZONES assignments, not the history table. A tag in
			// several zones gives one row per zone, sorted by area name.
			prepareStatement("SELECT A.NAME AREANAME, Z.ZONENAME FROM IBMATLAS.ZONES Z, IBMATLAS.TAG2ZONES TZ, IBMATLAS.AREAS A"
				+ " WHERE TZ.TAGID = ? AND TZ.ZONEID = Z.ZONEID AND Z.AREAID = A.AREAID"
				+ " ORDER BY A.NAME");
			preparedStatement.setString(1, tagID);			
		} catch (SQLException se) {
			new SQLExceptionWrapper(se,
				"Setting values '"
					+ tagID
					+ "' in prepared statement(SELECT) failed for tables IBMATLAS.ZONES, IBMATLAS.AREAS");
		}
		read();
		extractResult();
		return list;
	}
	
	/**
	 * Returns the area and zone name of the zone with the given name.
	 * @return com.ibm.atlas.adminobjects.AreaZone4Search
	 * @param zoneName java.lang.String
	 */
	public AreaZone4Search findAreaOfZone(String zoneName) throws AtlasDBException {
		try {
			// If several zones share the name, there is one row per zone, sorted by area name.
			prepareStatement("SELECT A.NAME AREANAME, Z.ZONENAME FROM IBMATLAS.ZONES Z, IBMATLAS.AREAS A"
				+ " WHERE Z.ZONENAME = ? AND Z.AREAID = A.AREAID"
				+ " ORDER BY A.NAME");
			preparedStatement.setString(1, zoneName);			
		} catch (SQLException se) {
			new SQLExceptionWrapper(se,
				"Setting values '"
					+ zoneName
					+ "' in prepared statement(SELECT) failed for tables IBMATLAS.ZONES, IBMATLAS.AREAS");
		}
		read();
		extractResult();
		// Only the first row is returned. If no zone has this name, the list is empty and get(0)
		// throws IndexOutOfBoundsException.
		return (AreaZone4Search) list.get(0);
	}

	@Override
	public void extractRow(ResultSet resultSet) throws SQLException {
		
		// The column aliases AREANAME and ZONENAME set in both queries must match the labels read
		// here.
		AreaZone4Search azs = new AreaZone4Search();
		azs.setAreaName(resultSet.getString("AREANAME"));
		azs.setZoneName(resultSet.getString("ZONENAME"));
		list.add(azs);		
	}
}
