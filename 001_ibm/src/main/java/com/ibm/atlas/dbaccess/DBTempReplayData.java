package com.ibm.atlas.dbaccess;

import com.ibm.atlas.adminobjects.CurrentTag;
import com.ibm.atlas.adminobjects.TagZoneRel;
import com.ibm.atlas.adminobjects.ZoneTagCount;
import com.ibm.atlas.dbutils.SQLExceptionWrapper;
import com.ibm.atlas.exception.dataaccess.AtlasDBException;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.List;

/** This class exists for Replay support and facilitates the use of a temporary table
 *  into which is inserted data needed to facilitate the joining operation required
 *  to obtain tag counts per zone for a specified area and all of its sub areas.
 */

public class DBTempReplayData extends DBObject{
	
	static final String cpr = "Licensed Materials - Property of IBM\r\n\r\n" +
    "(C) Copyright IBM Corp. 2005, 2007 All Rights Reserved.\r\n" +
    "\r\n" +
    "US Government Users Restricted Rights - Use, duplication or\r\n" +
    "disclosure restricted by GSA ADP Schedule Contract with\r\n" +
    "IBM Corp.\r\n";

	/**
	 * These codes tell extractRow which row layout the last query returned.
	 */
	private static final int UNDEFINED_SEARCH 	= -1;
	private static final int TAG_SEARCH       	= 1;
	private static final int TAG_COUNT_SEARCH 	= 2;
	private static final int TAG2ZONE_SEARCH  	= 3;

	private int whichSearch        				= UNDEFINED_SEARCH;
	private boolean isEvacView     				= false;
	
	// These serve as indicators of what information is currently in the
	// temporary tables.  They indicate _when_ in time it was captured.  This is
	// useful in that if for example, we have all the class info for a specific
	// time T, then, the information in that particular temporary table is valid
	// for any time period [T, T+x], where x is defined by when the next record insertion 
	// occurred into the CLASSHIERARCHY table
	
	private Timestamp nextClassUpdateTimestamp = null;
	private Timestamp nextZoneUpdateTimestamp = null;
	private Timestamp classLoadTimestamp = null;
	private Timestamp zoneLoadTimestamp = null;
	
	// These keep track of which class and zone information is in the temporary tables
	private int zoneId = -1;
	/**
	 * -1 together with a null next-update timestamp means nothing has been loaded yet.
	 */
	private int classId = -1;
	
// ----------------------- populate ---------------------------------------

	public DBTempReplayData(Connection conn) throws AtlasDBException { 
		super(conn); 
		createTempTable();
	}
	
	/**
	 * This constructor declares no temporary tables. Every method that touches SESSION.RP_TEMP_*
	 * needs them to have been declared on the same connection first.
	 */
	public DBTempReplayData() throws AtlasDBException { super(); }

	
	/**  Initialization method:  Creates temporary tables needed for candidate building
	 *   
	 * @throws AtlasDBException
	 */
	
	private void createTempTable() throws AtlasDBException {
		
		String tempTableString = null;

		// These are declared temporary tables. They are private to this connection, are reached
		// through the SESSION qualifier and end with it, so a second declaration on the same
		// connection fails. ON COMMIT PRESERVE ROWS keeps the cached rows across commits, which the
		// timestamp caching depends on.
		tempTableString  = "DECLARE GLOBAL TEMPORARY TABLE RP_TEMP_CLASS_DATA (";
		tempTableString  += "CLASSID INTEGER NOT NULL, ";
		tempTableString  += "CREDAT TIMESTAMP";
		tempTableString  += ")";
		tempTableString  += " ON COMMIT PRESERVE ROWS NOT LOGGED";
		
		exectuteStatement(tempTableString);
			
		tempTableString  = "DECLARE GLOBAL TEMPORARY TABLE RP_TEMP_ZONE_DATA (";
		tempTableString  += "ZONEID INTEGER NOT NULL, ";
		tempTableString  += "ZONENAME VARCHAR(32) NOT NULL, ";
		tempTableString  += "AREAID INTEGER NOT NULL, ";
		tempTableString  += "CREDAT TIMESTAMP";
		tempTableString  += ")";
		tempTableString  += " ON COMMIT PRESERVE ROWS NOT LOGGED";
		
		exectuteStatement(tempTableString);
	}
	
	
	/** Insert rows of class data information required to support ClassId and related search operations
	 *  against the hist view.  This table is need to provide support for joins between tag and class
	 *  related data.
	 *  
	 * @param classId       The class identifier of interest
	 * @param timeStamp     The point in time of interest (actual) 
	 *  
	 * @throws AtlasDBException
	 */
	
	public void insertClassDataIntoTempTable(int classId, Timestamp timeStamp)
											  throws AtlasDBException {


		// 
		// Reload only if the class differs or the requested time lies outside the cached window
		//
		
		if (nextClassUpdateTimestamp == null || this.classId != classId || nextClassUpdateTimestamp.before(timeStamp) || timeStamp.before(classLoadTimestamp) ) { 

			//
			// This conditional check is still needed since we start with
			// a NULL table.  If it's not NULL, we clear the temp table
			// to provide for re-entrancy into insertClassDataIntoTempTable()
			//

			if(nextClassUpdateTimestamp != null)
				clearClassDataTempTable();
			
			// Recorded before the reload so that later calls with the same class and an in-window
			// time skip the insert.
			this.classId = classId;
			classLoadTimestamp = timeStamp;
			
			// The class table stays valid from the requested time until the next CLASSHIERARCHY
			// insert. For example, data loaded for 10:00 with the next insert at 10:05 is reused
			// for a request at 10:03 and reloaded for one at 10:06. Because before() is strict, a
			// request exactly at the next update time still reuses the cached rows.
			nextClassUpdateTimestamp = getNextUpdateTimestamp("CLASSHIERARCHY",timeStamp);
			
			updateClassDataIntoTempTable(classId, timeStamp);
		}
	}


	/** Actual class insertion operation
	 *  
	 * @param classId       The class identifier of interest
	 * @param timeStamp     The point in time of interest (actual) 
	 *
	 * @throws AtlasDBException
	 */
	
	public void updateClassDataIntoTempTable(int classId, Timestamp timeStamp)
                                            throws AtlasDBException {

		// For the given parent, this keeps each child's row with the latest CREDAT at or before
		// the requested time. Children whose latest row is a delete ('D') are left out, so only
		// live children at that moment are inserted. The parent id is bound twice: once inside the
		// MAX subquery and once in the outer filter.
		String tempTableString  = "INSERT INTO SESSION.RP_TEMP_CLASS_DATA(CLASSID, CREDAT) (";
		tempTableString += "SELECT CHILDID, CREDAT FROM ( SELECT * FROM HIST.CLASSHIERARCHY WHERE CREDAT IN";
		tempTableString += " (SELECT  MAX(CREDAT) FROM HIST.CLASSHIERARCHY WHERE CREDAT <= ? AND PARENTID = ? ";
		tempTableString += "GROUP BY CHILDID))";
		tempTableString += " AS TEMPTABLE WHERE PARENTID = ? AND CRUD <> 'D')";

		final String classHierarchyTableName = "SESSION.RP_TEMP_CLASS_DATA";

		// prepareStatement replaces the shared preparedStatement field, so the parameters must be
		// bound after this call and before insertupdatedelete.
		prepareStatement(tempTableString);
		try { 
			preparedStatement.setTimestamp(1, timeStamp);
			preparedStatement.setInt(2, classId);
			preparedStatement.setInt(3, classId);

		} catch (SQLException sqlEx) { 
			new SQLExceptionWrapper(sqlEx,
					"insertClassDataIntoTempTable: " +
					"Setting values (CLASSID/TIMESTAMP):'" +
					classId + "/" +
					((timeStamp != null) ? timeStamp.toString() : "null") +
					"' in prepared statement(INSERT) failed for table " + classHierarchyTableName);
		}

		// Runs whichever statement was last prepared. No other statement may be prepared between
		// binding and this call.
		insertupdatedelete();
	}

	
	/** Clears the class heirarchy temporary table preservation between replay accesses
	 *  
	 * @throws AtlasDBException
	 */
	
	public void clearClassDataTempTable()   throws AtlasDBException {
		
		// Removes every row so that the following insert starts from an empty table. The table
		// itself stays declared.
		String classTableString = "DELETE FROM " + "SESSION.RP_TEMP_CLASS_DATA";
		
		prepareStatement(classTableString);
		insertupdatedelete();
	}

// ----------------------- populate ---------------------------------------
	
	/** Insert rows of zone data information required to support zone and related search operations
	 *  against the hist view.  This table is needed to provide support for joins between tag and zone
	 *  related data.
	 * 
	 * @param areaId
	 * @param timeStamp
	 * @throws AtlasDBException
	 */
	public void insertZoneDataIntoTempTable(int areaId, Timestamp timeStamp) throws AtlasDBException {
		
		//
		// Reload only if the area differs or the requested time lies outside the cached window
		//
		
		if(nextZoneUpdateTimestamp == null || this.zoneId != areaId || nextZoneUpdateTimestamp.before(timeStamp) || timeStamp.before(zoneLoadTimestamp)) {

			//
			// This conditional check is still needed since we start with
			// a NULL table.  If it's not NULL, we clear the temp table
			// to provide for re-entrancy into insertZoneDataIntoTempTable()
			//
			if(nextZoneUpdateTimestamp != null)
				clearZoneDataTempTable();
			
			// Same validity window as the class table, bounded by the next ZONES insert. zoneId
			// holds the area id the zone rows were loaded for, not a single zone.
			nextZoneUpdateTimestamp = getNextUpdateTimestamp("ZONES", timeStamp);
			zoneId = areaId;
			zoneLoadTimestamp = timeStamp;
			
			updateZoneDataIntoTempTable(areaId, timeStamp);
		}
	}
	
	
	/** Populate zone temporary tables with current data reflective of point in time having 
	 *  the largest timestamp <= requested timestamp
	 * 
	 * @param areaId
	 * @param timeStamp
	 * @throws AtlasDBException
	 */
	
	public void updateZoneDataIntoTempTable(int areaId, Timestamp timeStamp)
			 throws AtlasDBException {

		// Covers the area itself plus every child listed for it in AREAHIERARCHY. CHILDID <> ?
		// keeps a self-referencing hierarchy row from counting twice. The latest row per zone id
		// and name at or before the time is kept, and zones whose latest row is a delete are
		// dropped.
		String tempTableString = "INSERT INTO SESSION.RP_TEMP_ZONE_DATA(ZONEID, ZONENAME, AREAID, CREDAT) (";
		tempTableString += "SELECT ZONEID, ZONENAME, AREAID, CREDAT FROM ( SELECT * FROM HIST.ZONES WHERE CREDAT IN";
		tempTableString += " (SELECT  MAX(CREDAT) FROM HIST.ZONES WHERE CREDAT <= ? AND (AREAID = ? OR AREAID IN ";
		tempTableString += "(SELECT CHILDID FROM HIST.AREAHIERARCHY WHERE PARENTID = ? AND CHILDID <> ?))";
		tempTableString += "GROUP BY ZONEID, ZONENAME))";
		tempTableString += " AS TEMPTABLE WHERE CRUD <> 'D' AND (AREAID = ? OR AREAID IN ";
		tempTableString += "(SELECT CHILDID FROM HIST.AREAHIERARCHY WHERE PARENTID = ? AND CHILDID <> ?)))";

		final String zoneTableName = "SESSION.RP_TEMP_ZONE_DATA";

		prepareStatement(tempTableString);
		try { 
			preparedStatement.setTimestamp(1, timeStamp);
			preparedStatement.setInt(2, areaId);
			preparedStatement.setInt(3, areaId);
			preparedStatement.setInt(4, areaId);
			preparedStatement.setInt(5, areaId);
			preparedStatement.setInt(6, areaId);
			preparedStatement.setInt(7, areaId);

		} catch (SQLException sqlEx) { 
			new SQLExceptionWrapper(sqlEx,
					"insertZoneDataIntoTempTable: " +
					"Setting values (AREAID/TIMESTAMP):'" +
					areaId + "/" +
					((timeStamp != null) ? timeStamp.toString() : "null") +
					"' in prepared statement(INSERT) failed for table " + zoneTableName);
		}

		insertupdatedelete();
	}

	
	/** Clears the zone temporary table preservation between replay accesses
	 * 
	 * @throws AtlasDBException
	 */
	public void clearZoneDataTempTable() throws AtlasDBException {
		
		String zoneTableString = "DELETE FROM " + "SESSION.RP_TEMP_ZONE_DATA";
			
		prepareStatement(zoneTableString);
		
		insertupdatedelete();
	}

	
// ------------------ Tag Queries: ZoneId and ZoneId/TagId -------------------------------

	public List getTagsByZoneId(int zoneId, Timestamp timeStamp, boolean contextFree, String slotID)
            								throws AtlasDBException {

		// Reset so that extractCurrentTagsRow does not read ZONEID, which the non-evacuation
		// queries do not select.
		isEvacView = false;
		// The schema name is the fixed prefix plus the last character of slotID, so "slotB" gives
		// "SLOTRB". A null slotID throws NullPointerException and an empty one throws
		// StringIndexOutOfBoundsException.
		String slotSchema = "SLOTR" + slotID.substring(slotID.length() - 1) ;		//using last letter of slotID as the slotschema

    	// extractRow dispatches on this value, so it must be set before read().
    	whichSearch = TAG_SEARCH;
        
        String tagByIdQuery = "SELECT C.TAGID, C.TAGTYPE, C.ALERT, C.X_COORD, C.Y_COORD, C.Z_COORD, C.BAT, " +
									  "C.TIME, C.CREDAT, C.CLASSID, C.ITEMID, C.ICONLINK, C.ICONLABEL, C.EXTENDED_ATTR, C.CRUD " +
              						  "FROM @@SCHEMA@@.CURRENTTAGS AS C, @@SCHEMA@@.TAG2ZONES AS R " +
            						  "WHERE R.ZONEID = ? AND R.TAGID = C.TAGID";
        // A schema name cannot be bound as a statement parameter, so it is placed into the SQL
        // text. The placeholder contains no regex metacharacters, so replaceAll behaves as a plain
        // replace here.
        tagByIdQuery = tagByIdQuery.replaceAll("@@SCHEMA@@", slotSchema);
        prepareStatement(tagByIdQuery);
        
        try { 
        	preparedStatement.setInt(1, zoneId); 
		} catch (SQLException sqlEx) { 
			new SQLExceptionWrapper(sqlEx,
					"getTagsByZoneId: " +
					"Setting values (zoneId/slot):'" +
					zoneId + "/" + slotSchema +
					")' in prepared statement(SELECT) failed for table CURRENTTAGS");
		}
            
		read();
		extractResult();
        
        return list;
        
    }
    
	public List getTagsByZoneAndTagId(int zoneId, String tagId,
									  Timestamp timeStamp, boolean contextFree, String slotID) 
									  							throws AtlasDBException { 

		isEvacView = false;
        whichSearch  = TAG_SEARCH;
        
        String slotSchema = "SLOTR" + slotID.substring(slotID.length() - 1);	//last letter of slotID used as the slotschema
        String tagByIdAndZoneIdQuery =  "SELECT C.TAGID, C.TAGTYPE, C.ALERT, C.X_COORD, C.Y_COORD, C.Z_COORD, C.BAT, " +
										"C.TIME, C.CREDAT, C.CLASSID, C.ITEMID, C.ICONLINK, C.ICONLABEL, C.EXTENDED_ATTR, C.CRUD " +
										"FROM @@SCHEMA@@.CURRENTTAGS AS C, @@SCHEMA@@.TAG2ZONES AS R " +
									    "WHERE R.ZONEID = ? AND R.TAGID = C.TAGID AND C.TAGID = ?";
        tagByIdAndZoneIdQuery = tagByIdAndZoneIdQuery.replaceAll("@@SCHEMA@@", slotSchema);
		prepareStatement(tagByIdAndZoneIdQuery);
		
		try { 
		    preparedStatement.setInt(1, zoneId);
		    preparedStatement.setString(2, tagId); 
		} catch (SQLException sqlEx) { 
		    new SQLExceptionWrapper(sqlEx,
		    	    "getTagsByZoneAndTagId: " +
		    	    "Setting values (zoneId, tagID):'" +
					zoneId   +  ", " +
					tagId    +
		    	    "' in prepared statement(SELECT) failed for table HIST.CURRENTTAGS");
		}
		
		read();
		extractResult();
		
		return list;
		
	}
    
	
	/**
	 * Evacuation view
	 * @param zoneId
	 * @param timeStamp
	 * @param contextFree
	 * @param isEvacView
	 * @param slotID
	 * @return the tags found
	 * @throws AtlasDBException
	 */
	public List getTagsByZoneId(int zoneId, Timestamp timeStamp, boolean contextFree, 
								boolean isEvacView, String slotID) throws AtlasDBException {
		
		// Kept on the instance because extractCurrentTagsRow reads it for every row in the result.
		this.isEvacView = isEvacView;
		
		if(!isEvacView) {
			return getTagsByZoneId(zoneId, timeStamp, contextFree, slotID);
		}
		
    	whichSearch = TAG_SEARCH;
    	
    	String slotSchema = "SLOTR" + slotID.substring(slotID.length() - 1);		//using last letter of slotID as the slotschema
        
    	// This must come before the query is prepared below. The zone load prepares and runs its
    	// own statement through the shared preparedStatement field, which would otherwise replace
    	// the query.
    	insertZoneDataIntoTempTable(zoneId, timeStamp);
    	
    	// Zones are matched through the temporary table by AREAID, so tags in the area's child
    	// zones are included. The ZONEID column is selected for extractCurrentTagsRow.
    	String tagByIdQuery_evac = "SELECT C.TAGID, C.TAGTYPE, C.ALERT, C.X_COORD, C.Y_COORD, C.Z_COORD, C.BAT, " +
										  "C.TIME, C.CREDAT, C.CLASSID, C.ITEMID, C.ICONLINK, C.ICONLABEL, C.EXTENDED_ATTR, C.CRUD, Z.ZONEID " +
										  "FROM @@SCHEMA@@.CURRENTTAGS AS C, @@SCHEMA@@.TAG2ZONES AS R, SESSION.RP_TEMP_ZONE_DATA AS Z " +
										  "WHERE Z.AREAID = ? AND Z.ZONEID = R.ZONEID AND R.TAGID = C.TAGID";
    	tagByIdQuery_evac = tagByIdQuery_evac.replaceAll("@@SCHEMA@@", slotSchema);
    	prepareStatement(tagByIdQuery_evac);
    	
    	try { 
        	preparedStatement.setInt(1, zoneId); 
		} catch (SQLException sqlEx) { 
			new SQLExceptionWrapper(sqlEx,
					"getTagsByZoneId: " +
					"Setting values (zoneId/slot):'" +
					zoneId + "/" + slotSchema +
					"') in prepared statement(SELECT) failed for table HIST.CURRENTTAGS");
		}
            
		read();
		extractResult();
        
        return list;

	}
	
	/**
	 * Evacuation view
	 * 
	 * @param zoneId
	 * @param tagId
	 * @param timeStamp
	 * @param contextFree
	 * @param isEvacView
	 * @param slotID
	 * @return the tags found
	 * @throws AtlasDBException
	 */
	public List getTagsByZoneAndTagId(int zoneId, String tagId,
			  Timestamp timeStamp, boolean contextFree,
			  boolean isEvacView, String slotID) throws AtlasDBException { 
		
		this.isEvacView = isEvacView;

		String slotSchema = "SLOTR" + slotID.substring(slotID.length() - 1) ;		//using last letter of slotID as the slotschema
        
		if(!isEvacView) {
			return getTagsByZoneAndTagId(zoneId, tagId, timeStamp, contextFree, slotID);
		}
		
        whichSearch  = TAG_SEARCH;
        
        // Loaded before the query is prepared, for the same shared-statement reason as in the
        // other evacuation lookup.
        insertZoneDataIntoTempTable(zoneId, timeStamp);
        String tagByIdAndZoneIdQuery 
         =  "SELECT C.TAGID, C.TAGTYPE, C.ALERT, C.X_COORD, C.Y_COORD, C.Z_COORD, C.BAT, " +
				   "C.TIME, C.CREDAT, C.CLASSID, C.ITEMID, C.ICONLINK, C.ICONLABEL, C.EXTENDED_ATTR, C.CRUD, Z.ZONEID " + 
				   "FROM @@SCHEMA@@.CURRENTTAGS AS C, @@SCHEMA@@.TAG2ZONES AS R, SESSION.RP_TEMP_ZONE_DATA AS Z " +
				   "WHERE Z.AREAID = ? AND Z.ZONEID = R.ZONEID AND R.TAGID = C.TAGID AND R.TAGID = ? " +
				   "ORDER BY TAGID";
        tagByIdAndZoneIdQuery = tagByIdAndZoneIdQuery.replaceAll("@@SCHEMA@@", slotSchema);

		prepareStatement(tagByIdAndZoneIdQuery);
		
		try { 
		    preparedStatement.setInt(1, zoneId);
		    preparedStatement.setString(2, tagId); 
		} catch (SQLException sqlEx) { 
		    new SQLExceptionWrapper(sqlEx,
		    	    "getTagsByZoneId: " +
		    	    "Setting values (zoneId/slot):'" +
					zoneId   +  "/" +
					slotID    +
		    	    "' in prepared statement(SELECT) failed for table HIST.CURRENTTAGS");
		}
		
		read();
		extractResult();
		
		return list;
		
	}
	
	/**
	 * Get Tags by Zone and Class
	 * including context
	 */
	public List getTagsByZoneIdAndClassId(int zoneId, int classId, Timestamp timeStamp, boolean contextFree, String slotID) throws AtlasDBException {
    	isEvacView = false;
    	String slotSchema = "SLOTR" + slotID.substring(slotID.length() - 1) ;		//last letter of slotID used as slotschema

    	whichSearch = TAG_SEARCH;
    	
    	// Loaded before either query below is prepared because it reuses the shared statement. The
    	// non-evacuation queries here filter only on R.ZONEID and do not read the zone table.
    	insertZoneDataIntoTempTable(zoneId, timeStamp);
			
        // A classId of -1 means "no class" and selects tags whose CLASSID is NULL. Any other value
        // selects tags whose class appears in the temporary class table.
        if (classId != -1) {	// use class hierarchy - include context 
            // The class table is loaded only when contextFree is true. Otherwise the query uses
            // whatever rows an earlier load left in the table, which is empty if no class was ever
            // loaded.
            if(contextFree) {
            	insertClassDataIntoTempTable(classId, timeStamp);
            }
            String tagByClassAndZoneIdQuery  
            = "SELECT C.TAGID, C.TAGTYPE, C.ALERT, C.X_COORD, C.Y_COORD, C.Z_COORD, C.BAT, " +
			  						   "C.TIME, C.CREDAT, C.CLASSID, C.ITEMID, C.ICONLINK, C.ICONLABEL, C.EXTENDED_ATTR, C.CRUD " +
			  						   "FROM @@SCHEMA@@.CURRENTTAGS AS C, @@SCHEMA@@.TAG2ZONES AS R " +
				  					   "WHERE R.ZONEID = ? AND R.TAGID = C.TAGID AND C.CLASSID IN (SELECT CLASSID FROM "+ "SESSION.RP_TEMP_CLASS_DATA)";
            tagByClassAndZoneIdQuery = tagByClassAndZoneIdQuery.replaceAll("@@SCHEMA@@", slotSchema);

        	prepareStatement(tagByClassAndZoneIdQuery);
            
        } else { 	// use null class hierarchy - no context
        	
            String tagClassZoneIdQuery_NullClass 
            =  "SELECT C.TAGID, C.TAGTYPE, C.ALERT, C.X_COORD, C.Y_COORD, C.Z_COORD, C.BAT, " +
        						  "C.TIME, C.CREDAT, C.CLASSID, C.ITEMID, C.ICONLINK, C.ICONLABEL, C.EXTENDED_ATTR, C.CRUD " +
						    	  "FROM @@SCHEMA@@.CURRENTTAGS AS C, @@SCHEMA@@.TAG2ZONES AS R " +
						          "WHERE R.ZONEID = ? AND R.TAGID = C.TAGID AND C.CLASSID IS NULL";
            tagClassZoneIdQuery_NullClass = tagClassZoneIdQuery_NullClass.replaceAll("@@SCHEMA@@", slotSchema);
		
            prepareStatement(tagClassZoneIdQuery_NullClass);
        }
		
		try { 
			preparedStatement.setInt(1, zoneId); 
		} catch (SQLException sqlEx) { 
			new SQLExceptionWrapper(sqlEx,
					"getTagsByZoneIdAndClassId: " +
					"Setting values (zoneId/slot):'" +
					zoneId + "/" + slotID +
					"' in prepared statement(SELECT) failed for table HIST.CURRENTTAGS");
		}
        
		read();
		extractResult();
	
		return list;
	}
	
	/**
	 * Evacuation view
	 * @param zoneId
	 * @param classId
	 * @param timeStamp
	 * @param contextFree
	 * @param isEvacView
	 * @param slotID
	 * @return the tags found
	 * @throws AtlasDBException
	 */
	public List getTagsByZoneIdAndClassId(int zoneId, int classId, Timestamp timeStamp, boolean contextFree, 
			boolean isEvacView, String slotID) throws AtlasDBException {

		this.isEvacView = isEvacView;
		String slotSchema = "SLOTR" + slotID.substring(slotID.length() - 1) ;		//last letter of slot name used as the slot schema
		
		if(!isEvacView)
			return getTagsByZoneIdAndClassId(zoneId, classId, timeStamp, contextFree, slotID);

		whichSearch    = TAG_SEARCH;
        
		// Same class rules as the non-evacuation variant, but zones come from the temporary table,
		// which is loaded here for this area before the query is prepared.
		insertZoneDataIntoTempTable(zoneId, timeStamp);
		if (classId != -1) {	// use class hierarchy - include context
		
			if(contextFree) {
				insertClassDataIntoTempTable(classId, timeStamp);
			}
			String tagByClassAndZoneIdQuery 
			= "SELECT C.TAGID, C.TAGTYPE, C.ALERT, C.X_COORD, C.Y_COORD, C.Z_COORD, C.BAT, " +
					  				   "C.TIME, C.CREDAT, C.CLASSID, C.ITEMID, C.ICONLINK, C.ICONLABEL, C.EXTENDED_ATTR, C.CRUD, Z.ZONEID " +
					  				   "FROM @@SCHEMA@@.CURRENTTAGS AS C, @@SCHEMA@@.TAG2ZONES AS R, SESSION.RP_TEMP_ZONE_DATA AS Z " +
					  				   "WHERE Z.AREAID = ? AND Z.ZONEID = R.ZONEID " +
					  				   "AND R.TAGID = C.TAGID AND C.CLASSID IN (SELECT CLASSID FROM SESSION.RP_TEMP_CLASS_DATA) " +
					  				   "ORDER BY TAGID";
			tagByClassAndZoneIdQuery = tagByClassAndZoneIdQuery.replaceAll("@@SCHEMA@@", slotSchema);

			prepareStatement(tagByClassAndZoneIdQuery);
		
		} else { 	// use null class hierarchy - no context
		
			String tagClassZoneIdQuery_NullClass 
			=  "SELECT C.TAGID, C.TAGTYPE, C.ALERT, C.X_COORD, C.Y_COORD, C.Z_COORD, C.BAT, " +
					              "C.TIME, C.CREDAT, C.CLASSID, C.ITEMID, C.ICONLINK, C.ICONLABEL, C.EXTENDED_ATTR, C.CRUD, Z.ZONEID " +
							      "FROM @@SCHEMA@@.CURRENTTAGS AS C, @@SCHEMA@@.TAG2ZONES AS R, SESSION.RP_TEMP_ZONE_DATA AS Z " +
							      "WHERE Z.AREAID = ? AND Z.ZONEID = R.ZONEID AND R.TAGID = C.TAGID AND C.CLASSID IS NULL " +
							      "ORDER BY TAGID";
			tagClassZoneIdQuery_NullClass = tagClassZoneIdQuery_NullClass.replaceAll("@@SCHEMA@@", slotSchema);


			prepareStatement(tagClassZoneIdQuery_NullClass);
				
			}

		try { 
			preparedStatement.setInt(1, zoneId); 
		} catch (SQLException sqlEx) { 
			new SQLExceptionWrapper(sqlEx,
					"getTagsByZoneIdAndClassId: " +
					"Setting values (zoneId/slot):'" +
					zoneId + "/" + slotID +
					"' in prepared statement(SELECT) failed for table HIST.CURRENTTAGS");
		}

		read();
		extractResult();

		return list;
	}

// ------------------ Tag Count Queries: TagCount by ZoneId/TagId and MAX(CREDAT) -----------
	
	public List getTagCountsByZoneId(int zoneId, Timestamp timeStamp, 
									 boolean contextFree, String slotID)
									  		throws AtlasDBException {
	
			whichSearch = TAG_COUNT_SEARCH;
			String slotSchema = "SLOTR" + slotID.substring(slotID.length() - 1);	//last letter of slotID used as the slotschema
			// Loaded before the count query is prepared because the load reuses the shared
			// statement. The query has no parameters, so the result covers every zone currently in
			// the temporary table.
			insertZoneDataIntoTempTable(zoneId, timeStamp);
			
			String tagCntByZoneIdQuery 
			 = "SELECT COUNT(TAGID), ZONENAME, Z.ZONEID " +
			 "FROM @@SCHEMA@@.TAG2ZONES AS T, SESSION.RP_TEMP_ZONE_DATA AS Z " +
			 "WHERE T.ZONEID = Z.ZONEID " +
			 "GROUP BY ZONENAME, Z.ZONEID " +
			 
			 "UNION ALL " +	// zones without tags are reported with a count of 0
			 
			 "SELECT 0, ZONENAME, ZONEID " +
			 "FROM SESSION.RP_TEMP_ZONE_DATA AS Z " +
			 "WHERE NOT EXISTS (SELECT T.ZONEID FROM @@SCHEMA@@.TAG2ZONES AS T " +
			 "WHERE Z.ZONEID = T.ZONEID) " +
			 "GROUP BY ZONENAME, ZONEID";
			tagCntByZoneIdQuery = tagCntByZoneIdQuery.replaceAll("@@SCHEMA@@", slotSchema);

			prepareStatement(tagCntByZoneIdQuery);

			read();
			extractResult();
			return list;
	}
	
	public List getTagCountsByZoneAndTagId(int zoneId, String tagId,
										   Timestamp timeStamp, boolean contextFree, String slotID)
										   throws AtlasDBException {
	
		whichSearch = TAG_COUNT_SEARCH;
		String slotSchema = "SLOTR" + slotID.substring(slotID.length() - 1);	//last letter of slotID used as the slotschema
		// Loaded first, as in the other count queries.
		insertZoneDataIntoTempTable(zoneId, timeStamp);

		String tagsZoneID = "SELECT COUNT(TAGID), ZONENAME, Z.ZONEID " +
			 				"FROM @@SCHEMA@@.TAG2ZONES AS T, SESSION.RP_TEMP_ZONE_DATA AS Z " + 
			 				"WHERE T.TAGID = ? AND T.ZONEID = Z.ZONEID " +
			 				"GROUP BY ZONENAME, Z.ZONEID " +
			 
			 				"UNION ALL " +	// zones without tags are reported with a count of 0
			 
			 				"SELECT 0, ZONENAME, ZONEID " +
			 				"FROM SESSION.RP_TEMP_ZONE_DATA AS Z " +
			 				"WHERE NOT EXISTS (SELECT T.ZONEID FROM @@SCHEMA@@.TAG2ZONES AS T " +
			 				"WHERE Z.ZONEID = T.ZONEID AND T.TAGID = ?) " +
			 				"GROUP BY ZONENAME, ZONEID";
		tagsZoneID = tagsZoneID.replaceAll("@@SCHEMA@@", slotSchema);

		prepareStatement(tagsZoneID);
		try { 
			// tagId is bound to both parameters. zoneId takes effect only through the zone rows loaded
			// into the temporary table.
			preparedStatement.setString(1, tagId); 
			preparedStatement.setString(2, tagId);
		} catch (SQLException sqlEx) { 
			new SQLExceptionWrapper(sqlEx,
					"getTagCountsByZoneAndTagId: " +
					"Setting values (zoneId, tagId, slot):'" +
					zoneId      + ", " +
					tagId       + ", " +
					slotID       +
					"' in prepared statement(SELECT) failed for table HIST.CURRENTTAGS");
		}
		
		read();
		extractResult();
		return list;
	}

	public List getTagCountsByZoneIdAndClassId(int zoneId, int classId, Timestamp timeStamp, boolean contextFree, String slotID) throws AtlasDBException {
		whichSearch = TAG_COUNT_SEARCH;

		String slotSchema = "SLOTR" + slotID.substring(slotID.length() - 1);	//last letter of slotID used as the slotschema
		
		if(classId != -1)	{	// use class hierarchy
			if(contextFree) {
				insertClassDataIntoTempTable(classId, timeStamp);
			}
			// Class data, when requested, and zone data are both loaded before the count query is
			// prepared because they share the statement field.
			insertZoneDataIntoTempTable(zoneId, timeStamp);
			String tagClassCntByZoneIdQuery 
			 = "SELECT COUNT(T.TAGID), ZONENAME, Z.ZONEID " +
			 "FROM @@SCHEMA@@.TAG2ZONES AS T, SESSION.RP_TEMP_ZONE_DATA AS Z, @@SCHEMA@@.CURRENTTAGS AS C " +
			 "WHERE T.ZONEID = Z.ZONEID " +
			 "AND T.TAGID = C.TAGID AND C.CLASSID IN " +
			 "(SELECT CLASSID FROM SESSION.RP_TEMP_CLASS_DATA) " +
			 "GROUP BY ZONENAME, Z.ZONEID " +
			 
			 "UNION ALL " +		// zones without matching tags are reported with a count of 0
			 
			 "SELECT 0, ZONENAME, ZONEID " +
			 "FROM SESSION.RP_TEMP_ZONE_DATA AS Z " +
			 "WHERE NOT EXISTS (SELECT T.TAGID FROM @@SCHEMA@@.TAG2ZONES AS T, @@SCHEMA@@.CURRENTTAGS AS C " +
			 "WHERE Z.ZONEID = T.ZONEID " +
			 "AND T.TAGID = C.TAGID AND C.CLASSID IN " +
			 "(SELECT CLASSID FROM SESSION.RP_TEMP_CLASS_DATA) " +
			 "GROUP BY ZONENAME, ZONEID, T.TAGID)";
			tagClassCntByZoneIdQuery = tagClassCntByZoneIdQuery.replaceAll("@@SCHEMA@@", slotSchema);

			prepareStatement(tagClassCntByZoneIdQuery);
		} else {	// use null class hierarchy - no context
			insertZoneDataIntoTempTable(zoneId, timeStamp);
			String tagClassCntByZoneIdQuery_NullClasss 
			= "SELECT COUNT(T.TAGID), ZONENAME, Z.ZONEID " +
			"FROM @@SCHEMA@@.TAG2ZONES AS T, SESSION.RP_TEMP_ZONE_DATA AS Z, @@SCHEMA@@.CURRENTTAGS AS C " +
			"WHERE T.ZONEID = Z.ZONEID " +
			"AND T.TAGID = C.TAGID AND C.CLASSID IS NULL " +
			"GROUP BY ZONENAME, Z.ZONEID " +
			
			"UNION ALL " +		// zones without matching tags are reported with a count of 0
			
			"SELECT 0, ZONENAME, ZONEID " +
			"FROM SESSION.RP_TEMP_ZONE_DATA AS Z " +
			"WHERE NOT EXISTS (SELECT T.TAGID FROM @@SCHEMA@@.TAG2ZONES AS T, @@SCHEMA@@.CURRENTTAGS AS C " +
			"WHERE Z.ZONEID = T.ZONEID " +
			"AND T.TAGID = C.TAGID AND C.CLASSID IS NULL " +
			"GROUP BY ZONENAME, ZONEID, T.TAGID)";
			tagClassCntByZoneIdQuery_NullClasss = tagClassCntByZoneIdQuery_NullClasss.replaceAll("@@SCHEMA@@", slotSchema);

			prepareStatement(tagClassCntByZoneIdQuery_NullClasss);
		}
		
		read();
		extractResult();
		return list;
	}
	
	@Override
	public void extractRow(ResultSet resultSet) throws SQLException {

		// Selects the row mapper to match the columns of the query that was run. UNDEFINED_SEARCH
		// adds nothing to the list.
		switch(whichSearch) {
		
			case TAG_SEARCH:
	            extractCurrentTagsRow(resultSet);
	            break;
            
        	case TAG_COUNT_SEARCH:
        		extractTagCountRow(resultSet);
        		break;
        	case TAG2ZONE_SEARCH:
        		extractTag2ZoneRow(resultSet);
        		break;        		
        	default: 
        	// deliberately ignored
        		break;
	    }
	}

// ------------------------ Utility Extraction Methods --------------------------------------
        
	public void extractCurrentTagsRow(ResultSet resultSet) throws SQLException {

		CurrentTag tag = new CurrentTag();

		tag.setTagId(resultSet.getString("TAGID"));
		// charAt(0) requires TAGTYPE to be non-null and non-empty; otherwise an exception ends
		// extraction. CRUD below follows the same rule.
		tag.setTagType(resultSet.getString("TAGTYPE").charAt(0));
		tag.setBattery(resultSet.getInt("BAT"));
		tag.setTime(resultSet.getTimestamp("TIME"));
		tag.setCredat(resultSet.getTimestamp("CREDAT"));
		tag.setX(resultSet.getDouble("X_COORD"));
		tag.setY(resultSet.getDouble("Y_COORD"));
		tag.setZ(resultSet.getDouble("Z_COORD"));

		int tempID;
		// getInt returns 0 for SQL NULL, so wasNull is the only way to tell a real 0 from a
		// missing class or item.
		tempID = resultSet.getInt("CLASSID");
	    if (resultSet.wasNull()){
	        tag.setClassId(null);
	    } else{
	            tag.setClassId(new Integer(tempID));
	        }

		tempID = resultSet.getInt("ITEMID");
	    if (resultSet.wasNull()){
	        tag.setTItemID(null);
	    } else{
	    	tag.setTItemID(new Integer(tempID));
	        }

	    // A NULL ALERT is treated as 'N'.
	    String isInAlert = resultSet.getString("ALERT");
	    if (resultSet.wasNull()){
            tag.setAlert('N');
	    } else {
	    	tag.setAlert(isInAlert.charAt(0));
	        }
	    
            tag.setIconLink(resultSet.getString("ICONLINK"));
            tag.setIconLabel(resultSet.getString("ICONLABEL"));
			tag.setExtendedAttr(resultSet.getString("EXTENDED_ATTR"));
			tag.setCrud(resultSet.getString("CRUD").charAt(0));
			tag.clearFlagVars();

			// Only the evacuation queries select Z.ZONEID, so this flag must match the query that
			// was run.
			if(isEvacView)
				tag.setZoneID(resultSet.getInt("ZONEID"));
            
			list.add(tag);

	}
	
	/**
	 * Adds the tag count of the current zone row to the result list
	 * @param resultSet
	 * @throws SQLException
	 */
	public void extractTagCountRow(ResultSet resultSet) throws SQLException {
		// Read by position because the COUNT column has no name. The zero-count branch of the
		// union supplies its 0 in the same position.
		int count = resultSet.getInt(1);
		
		// An SQLException while reading the zone columns is swallowed, so that row is left out of
		// the list rather than ending extraction.
		try {
			// rows whose zone columns cannot be read are skipped
	    	ZoneTagCount ztc = new ZoneTagCount(resultSet.getString("ZONENAME"), resultSet.getInt("ZONEID"), count);
	    	list.add(ztc);
		}catch (SQLException e) {}
	}

	/**
	 * Extracts data from ResultSet and sets up TagZoneRel object accordingly
	 * @param resultSet
	 * @throws SQLException
	 */
	public void extractTag2ZoneRow(ResultSet resultSet) throws SQLException {
		
		// Used when whichSearch is TAG2ZONE_SEARCH, which none of the queries in this class set.
		TagZoneRel tar = new TagZoneRel();
		tar.setTagId(resultSet.getString("TAGID"));
		tar.setZoneId(resultSet.getInt("ZONEID"));
		tar.setTime(resultSet.getTimestamp("CREDAT"));
		tar.setCrud(resultSet.getString("CRUD").charAt(0));
		list.add(tar);
	}
	
	/**
	 *  Returns the next update for the specified table
	 *  relative to the passed in timestamp.
	 *  
	 * @param tableName
	 * @param referenceTimeStamp
	 * @return java.sql.Timestamp
	 * @throws AtlasDBException
	 */
	
	@Override
	protected Timestamp getNextUpdateTimestamp(String tableName, Timestamp referenceTimeStamp) throws AtlasDBException {
		// Delegates unchanged to the superclass. The result is the next change to the named table
		// after the reference time and defines the end of each cache window.
		return super.getNextUpdateTimestamp(tableName,referenceTimeStamp);
	}
}
