/*
 * Looks up the area and zone names of every zone linked to a tag with one SQL join over zones,
 * tag-to-zone links and areas, sorted by area name. findZones4Tag prepares and binds the query and
 * then calls the inherited read and extractResult. extractRow turns one result row into an
 * AreaZone4Search and appends it to the inherited list, which findZones4Tag returns.
 */
package com.ibm.atlas.dbaccess;

import com.ibm.atlas.adminobjects.AreaZone4Search;
import com.ibm.atlas.dbutils.SQLExceptionWrapper;
import com.ibm.atlas.exception.dataaccess.AtlasDBException;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

public class DBAreasForSearchWithDB extends DBObject implements DBAreasForSearchStrategy {
    static final String cpr = "Licensed Materials - Property of Example Corp\r\n\r\n(C) Copyright Example Corp. 2005, 2007 All Rights Reserved.\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with\r\nExample Corp.\r\n";
    
	/**
	 * Retrieves the area and zone names of the zones associated to the tag in a single query
	 * @param tagID
	 * @return List - list of AreaZone4Search BOs of zone associated to tag
	 * @throws AtlasDBException
	 */
	@Override
	public List findZones4Tag(String tagID) throws AtlasDBException {
	    try {
	    	prepareStatement(
	    			"SELECT A.NAME AREANAME, Z.ZONENAME " +
					"FROM IBMATLAS.ZONES Z, IBMATLAS.TAG2ZONES TZ, IBMATLAS.AREAS A " +
					"WHERE TZ.TAGID = ? " +
					"AND TZ.ZONEID = Z.ZONEID " +
					"AND Z.AREAID = A.AREAID " +
					"ORDER BY A.NAME");

	        // The tag ID fills the query's only placeholder, TZ.TAGID.
	        preparedStatement.setString(1, tagID);
	    } catch (SQLException se) {
	        new SQLExceptionWrapper(se, "Setting values '"+tagID +"' in prepared statement(SELECT) failed for tables IBMATLAS.ZONES, IBMATLAS.AREAS");
	    }
	    read();
	    extractResult();
	    
	    return list;
	}		
		
	@Override
	public void extractRow(ResultSet resultSet) throws SQLException {
	    AreaZone4Search azs = new AreaZone4Search();

	    // These labels must match the SELECT aliases AREANAME and ZONENAME, so renaming either
	    // alias breaks the lookup here.
	    azs.setAreaName(resultSet.getString("AREANAME"));
	    azs.setZoneName(resultSet.getString("ZONENAME"));
	   	    
	    list.add(azs);
	}
}
