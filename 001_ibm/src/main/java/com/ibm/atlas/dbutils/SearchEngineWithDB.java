/*
 * Answers the same tag search with one SQL SELECT over IBMATLAS.CURRENTTAGS, run through the
 * DBObject base class. getAllTags builds the query text from the three filters, then calls
 * prepareStatement, read and extractResult in that order. It then turns the inherited list into a
 * map keyed by tag ID. extractRow maps one result row onto a new CurrentTag and appends it to that
 * same list.
 */
package com.ibm.atlas.dbutils;

import com.ibm.atlas.adminobjects.CurrentTag;
import com.ibm.atlas.dbaccess.DBObject;
import com.ibm.atlas.exception.AtlasException;
import com.ibm.se.cmn.utils.logger.RuntimeLogger;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

public class SearchEngineWithDB extends DBObject implements SearchEngineStrategy {
	public static final String COPYRIGHT = "Licensed Materials - Property of IBM \r\n" +
    		"\r\n" +
    		"5724-Y62 WebSphere Sensor Events (c) \r\n" +
    		"\r\n" +
    		"Copyright IBM Corp. 2005, 2010  All rights reserved. \r\n" +
    		"\r\n" +
    		"US Government Users Restricted Rights - Use, duplication or \r\n" +
    		"disclosure restricted by GSA ADP Schedule Contract with \r\n" +
    		"IBM Corp.\r\n";

	
	/**
	 * Retrieve all the "currently" existed tags matching the given parameters.
	 * 
	 * @param battery
	 *            the status of battery; a negative value matches any battery
	 * @param alert
	 *            the alert of tags("true", "false" or "both")
	 * @param locationName
	 *            the zone name the tags must be in; null or "all" matches any zone
	 * @return a map of tag IDs to the tags matching the given parameters.
	 * 
	 */
	public Map<String, Object> getAllTags(int battery, String alert, String locationName)
			throws AtlasException {
		
		String method = "getAllTags"; 		

		if ( RuntimeLogger.singleton().isTraceEnabled() ) {
			RuntimeLogger.singleton().traceEntry(this, method);
		}
		
		String statement = 
				"SELECT C.TAGID, C.TAGTYPE, C.ALERT, C.X_COORD, C.Y_COORD, C.Z_COORD, C.BAT, C.CREDAT, C.TIME, C.UPDATEINTERVAL, " +
				"C.VGRPID, C.IGNORECNT, C.CLASSID, C.ITEMID, C.ICONLINK, C.ICONLABEL, C.HUBID, C.STATIONARY, C.EXTENDED_ATTR, " +
				"C.CONTAINER, C.SPEED, C.PITCH, C.YAW, C.ROLL, C.BUTTONS, C.SEQUENCENO " +
				"FROM IBMATLAS.CURRENTTAGS C";

		// The zone and tag-to-zone tables are joined only when a specific zone is requested, so a
		// search without a zone reads CURRENTTAGS alone.
		if (locationName != null && !"all".equalsIgnoreCase(locationName)) {
			statement += ", IBMATLAS.ZONES Z, IBMATLAS.TAG2ZONES TZ";
		}

		// Whichever condition comes first opens with WHERE and every later one with AND; battery
		// -1, alert "true" and zone Dock give "WHERE C.ALERT = 'Y' AND Z.ZONENAME = 'Dock' AND
		// ...".
		if (battery >= 0) {
			statement += " WHERE C.BAT = " + battery;
			// Here null or "both" leaves alerts unfiltered; any other value except "true" selects
			// 'N'.
			if (alert != null && !"both".equalsIgnoreCase(alert)) {
				statement += " AND C.ALERT = '"
						+ ("true".equalsIgnoreCase(alert) ? "Y" : "N") + "'";
			}
		} else {
			if (alert != null && !"both".equalsIgnoreCase(alert)) {
				statement += " WHERE C.ALERT = '"
						+ ("true".equalsIgnoreCase(alert) ? "Y" : "N") + "'";
			}
		}

		if (locationName != null && !"all".equalsIgnoreCase(locationName)) {
			// quotes are doubled so the zone name stays a single SQL literal
			String escapedLocation = locationName.replace("'", "''");
			// This test must mirror the branches above: it holds exactly when neither of them
			// added a WHERE.
			if (battery < 0 && (alert == null || "both".equalsIgnoreCase(alert))) {
				statement += " WHERE Z.ZONENAME = '" + escapedLocation
						+ "' AND Z.ZONEID = TZ.ZONEID AND TZ.TAGID = C.TAGID";
			} else {
				statement += " AND Z.ZONENAME = '" + escapedLocation
						+ "' AND Z.ZONEID = TZ.ZONEID AND TZ.TAGID = C.TAGID";
			}
		}
		prepareStatement(statement);
		read();
		extractResult();
		
		if ( RuntimeLogger.singleton().isTraceEnabled() ) {
			RuntimeLogger.singleton().traceExit(this, method);
		}
		
		Map<String, Object> tagsMap = new HashMap<String, Object>();
		CurrentTag tag;
		// Rows with the same TAGID collapse into one map entry, the last one read winning.
		int len = list.size();
		for ( int i=0; i<len; i++ ) {
			tag = (CurrentTag)list.get(i);
			tagsMap.put(tag.getTagId(), tag);
		}
		return tagsMap;
	}

	/**
	 * Builds one CurrentTag from the current row and appends it to the inherited list that
	 * getAllTags reads.
	 */
	public void extractRow(ResultSet rs) throws java.sql.SQLException {
		CurrentTag tag = new CurrentTag();
		tag.setTagId(rs.getString("TAGID"));
		// TAGTYPE keeps only its first character.
		tag.setTagType(rs.getString("TAGTYPE").charAt(0));
		tag.setBattery(rs.getInt("BAT"));
		tag.setCredat(rs.getTimestamp("CREDAT"));
		tag.setTime(rs.getTimestamp("TIME"));
		tag.setX(rs.getDouble("X_COORD"));
		tag.setY(rs.getDouble("Y_COORD"));
		tag.setZ(rs.getDouble("Z_COORD"));
		//Coordinates & properties
        tag.setSpeed(rs.getDouble("SPEED"));
        if (rs.wasNull()) tag.setSpeed(0.0d); 
        tag.setYaw(rs.getDouble("YAW"));
        if (rs.wasNull()) tag.setYaw(0.0d); 
        tag.setPitch(rs.getDouble("PITCH"));
        if (rs.wasNull()) tag.setPitch(0.0d); 
        tag.setRoll(rs.getDouble("ROLL"));
        if (rs.wasNull()) tag.setRoll(0.0d); 
		
		tag.setUpdateInterval(rs.getInt("UPDATEINTERVAL"));
		tag.setIgnoreCnt(rs.getInt("IGNORECNT"));

		tag.setVGrpID(rs.getString("VGRPID"));

		// CLASSID and ITEMID are stored as null when the column is SQL NULL, instead of 0.
		int tempID = resultSet.getInt("CLASSID");
		if (resultSet.wasNull())
			tag.setClassId(null);
		else
			tag.setClassId(tempID);
		tempID = rs.getInt("ITEMID");
		if (resultSet.wasNull())
			tag.setTItemID(null);
		else
			tag.setTItemID(new Integer(tempID));

		// A NULL ALERT defaults to 'N'; otherwise its first character is kept.
		String isInAlert = rs.getString("ALERT");
		if (resultSet.wasNull())
			tag.setAlert('N');
		else
			tag.setAlert(isInAlert.charAt(0));
		
		tag.setButtons(rs.getString("BUTTONS"));
		tag.setIconLink(rs.getString("ICONLINK"));
		tag.setIconLabel(rs.getString("ICONLABEL"));

		tag.setHubID(rs.getInt("HUBID"));
		tag.setStationary(resultSet.getInt("STATIONARY"));

		tag.setExtendedAttr(rs.getString("EXTENDED_ATTR"));
		
		// CONTAINER is true only when its value is exactly 1; NULL or any other number gives
		// false.
		int isContainer = rs.getInt("CONTAINER");
		if (rs.wasNull())
			tag.setContainer(false);
		else
			tag.setContainer(isContainer == 1);
		tag.setSequenceNo(rs.getLong("SEQUENCENO"));

		// Called after every setter above has run.
		tag.clearFlagVars();
		
		list.add(tag);
	}
}
