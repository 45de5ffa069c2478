package com.ibm.atlas.dbaccess;

import com.ibm.atlas.adminobjects.CurrentTag;
import com.ibm.atlas.adminobjects.Slots;
import com.ibm.atlas.adminobjects.TagZoneRel;
import com.ibm.atlas.dbutils.SQLExceptionWrapper;
import com.ibm.atlas.exception.dataaccess.AtlasDBException;
import com.ibm.se.cmn.utils.logger.RuntimeLogger;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Arrays;
import java.util.List;

/**
 * Contains methods to create tables where data for a special replay time stamp are stored.
 * Note: The number of stored Zones(with related tags) is determined by the changes (ins, upd) in the
 * database after the creation is done.
 *
 */
public class DBReplayTables extends DBObject {

	 /**
	 * Specifies the copyright/company-info.
     */
    static final String cpr =
        "Licensed Materials - Property of Example Corp\r\n" +
        "\r\n" +
        "(C) Copyright Example Corp. 2005, 2007 All Rights Reserved.\r\n" +
        "\r\n" +
        "US Government Users Restricted Rights - Use, duplication or\r\n" +
        "disclosure restricted by GSA ADP Schedule Contract with\r\n" +
        "Example Corp.\r\n";

    private static final int UNDEFINED_SEARCH = -1;
    private static final int TAG_SEARCH = 1;
    private static final int TAG2ZONE_SEARCH = 2;

    private int whichSearch = UNDEFINED_SEARCH;

    long tsLastAccess = -1;
    long tsLastRequest = -1;
    // the area, class, tag and slot, and the evacuation mode, that the cached lists were read for
    List lastRequestFilters = null;
    boolean lastRequestEvacMode = false;

    DBTempReplayData dbTempReplayData = null;

    List tagList = null;
    List zoneCountList = null;

    String replaySchema = "REPLAY";


    /**
	 * Creates a new DBReplayTables object.
	 *
	 */
	public DBReplayTables() throws AtlasDBException {
		// must be implemented because DBReplayTables(Connection) will be available then.
	}

	 /**
     * Creates a new DBReplayTables object with an opened database connection.
     * @param aConnection opened database connection
     */
    public DBReplayTables(final Connection aConnection) throws AtlasDBException {
        super(aConnection);
    }

    /**
     * Selects all not deleted tags with their last data before the given time stamp
     * into the replay current tag table.
     *
     */
    private void initCurrentTagsReplayTable(Timestamp timeStamp, Slots usedSlot) throws AtlasDBException {

    	// The schema names are built from the slot ID: rows are copied from the SLOTD schema into
    	// the SLOTR schema of the same slot.
    	String slotD = "SLOTD" + usedSlot.getSlotID();
    	String slotR = "SLOTR" + usedSlot.getSlotID();

		// Put current data into the current tag table
		// Selects last entries of each tag from  @@SCHEMA2@@.CURRENTTAGS table
		prepareStatement(
		("INSERT INTO @@SCHEMA@@.CURRENTTAGS(TAGID, TAGTYPE, X_COORD, Y_COORD, Z_COORD, BAT, TIME, CREDAT, CLASSID, ITEMID, ALERT, ICONLINK, ICONLABEL, EXTENDED_ATTR, CRUD) " +
		"(SELECT TAGID, TAGTYPE, X_COORD, Y_COORD, Z_COORD, BAT, TIME, CREDAT, CLASSID, ITEMID, ALERT, ICONLINK, ICONLABEL, EXTENDED_ATTR, CRUD " +
		"FROM @@SCHEMA2@@.CURRENTTAGS AS T " +
		"WHERE TIME IN (SELECT MAX(TIME) FROM @@SCHEMA2@@.CURRENTTAGS WHERE TIME < ? AND TAGID = T.TAGID GROUP BY TAGID) " +
		"AND CRUD IN ('C', 'U'))")
   		.replaceFirst("@@SCHEMA@@", slotR).replaceAll("@@SCHEMA2@@", slotD));
	    try {
	    	this.preparedStatement.setTimestamp(1, timeStamp);
	    } catch (SQLException sqlEx) {
	        	new SQLExceptionWrapper(sqlEx, "initCurrentTagsReplayTable: Setting values (TIMESTAMP/SLOTs):'/" +
	        			                        (timeStamp != null ? timeStamp.toString() : "null") +
	        			                        "/" + slotD + "/" + slotR +
	        			                        "' in prepared statement(INSERT) failed for table SESSION.RP_TEMP_CURRENTTAG_DATA");
	    }
		 this.insertupdatedelete();
	}

	/**
     * deletes all entries from the temp table
     *
     */
	private void clearCurrentTagsReplayTable() throws AtlasDBException {
		// Clears the SLOTR schema last filled by init (REPLAY before the first init).
		prepareStatement("DELETE FROM " + replaySchema + ".CURRENTTAGS");
		this.insertupdatedelete();
	}

	/**
     * Selects all  from the actual tag2zone table into
     * an empty table .
     * This table has to exists to run the replay.
     */
    private void initTag2ZonesReplayTable(Timestamp timeStamp, Slots usedSlot) throws AtlasDBException {

    	String slotD = "SLOTD" + usedSlot.getSlotID();
    	String slotR = "SLOTR" + usedSlot.getSlotID();

		// Put current data into the tag2zone table
		// Selects last entries of each tag/zone combination from  @@SCHEMA2@@.TAG2ZONES table
		prepareStatement(
		("INSERT INTO @@SCHEMA@@.TAG2ZONES(TAGID, ZONEID, CREDAT, CRUD)" +
		"SELECT TAGID, ZONEID, CREDAT, CRUD FROM @@SCHEMA2@@.TAG2ZONES AS T " +
		"WHERE T.CREDAT " +
		"IN (SELECT MAX(CREDAT) " +
				"FROM @@SCHEMA2@@.TAG2ZONES " +
				"WHERE CREDAT < ? " +
				"AND " +
				"T.TAGID = TAGID AND T.ZONEID  = ZONEID " +
				"GROUP BY TAGID, ZONEID" +
			") " +
		"AND T.CRUD IN ('C', 'U')")
   		.replaceAll("@@SCHEMA@@", slotR).replaceAll("@@SCHEMA2@@", slotD));
	    try {
	    	this.preparedStatement.setTimestamp(1, timeStamp);
	    } catch (SQLException sqlEx) {
	        	new SQLExceptionWrapper(sqlEx, "initTag2ZonesReplayTable: Setting values (TIMESTAMP/SLOT):'/" +
	        			                        (timeStamp != null ? timeStamp.toString() : "null") +
	        			                        "/" + slotD +
	        			                        "' in prepared statement(INSERT) failed for table SESSION.RP_TEMP_CURRENTTAG_DATA");
	    }
		 this.insertupdatedelete();
	}

	/**
     * deletes all entries from the temp table
     *
     */
	private void clearTag2ZonesReplayTable() throws AtlasDBException {
		// Clears the SLOTR schema last filled by init (REPLAY before the first init).
		prepareStatement("DELETE FROM " + replaySchema + ".TAG2ZONES");
		this.insertupdatedelete();
	}

    /**
     * Initializes the tables with the information requested by the parameters.
     * @param timeStamp timeStamp for which the replay has to be done.
     * @param usedSlot slot that is some used as partition for the replay data
     */
    public void init(Timestamp timeStamp, Slots usedSlot) throws AtlasDBException {
        final String methodName = "init";

        if (RuntimeLogger.singleton().isTraceEnabled()) {
            RuntimeLogger.singleton().traceEntry(this, methodName);
        }

        long time = System.currentTimeMillis();

        // Both replay tables are filled from the same timestamp so tag state and zone membership
        // agree at the start of the replay.
        initCurrentTagsReplayTable(timeStamp, usedSlot);
        initTag2ZonesReplayTable(timeStamp, usedSlot);
        replaySchema = "SLOTR" + usedSlot.getSlotID();

        // Resetting the last access marks the next update as the first one, so its window starts
        // just before the requested time.
        tsLastAccess = -1;

        if (RuntimeLogger.singleton().isTraceEnabled()) {
        	RuntimeLogger.singleton().trace(this, methodName, "Replay: Initialization of replay tables took " +
                		(System.currentTimeMillis() - time) + " milliseconds.");
            RuntimeLogger.singleton().traceExit(this, methodName);
        }
    }

    /**
     * Clears the replay tables.
     *
     */
    public void clear() throws AtlasDBException {
        final String methodName = "clear";

        if (RuntimeLogger.singleton().isTraceEnabled()) {
            RuntimeLogger.singleton().traceEntry(this, methodName);
        }

        long time = System.currentTimeMillis();

        clearCurrentTagsReplayTable();
        clearTag2ZonesReplayTable();

        if (RuntimeLogger.singleton().isTraceEnabled()) {
        	RuntimeLogger.singleton().trace(this, methodName, "Replay: Clearing of replay tables took " +
            		(System.currentTimeMillis() - time) + " milliseconds.");
            RuntimeLogger.singleton().traceExit(this, methodName);
        }
    }

    /**
     * updates the temp current tag table  with all entries that are changed
     * till the next/second time stamp value tsLong.
     *
     * @param tsLong current time stamp  that has to be processed.
     */
    private void updateCurrentTagsReplayTable(long tsLong, String slotID) throws AtlasDBException {
        final String methodName = "updateCurrentTagsReplayTable";

        if (RuntimeLogger.singleton().isTraceEnabled()) {
            RuntimeLogger.singleton().traceEntry(this, methodName);
        }
        // extractRow reads this field to pick the row mapper, so it must be set before read() runs
        // the SELECT below.
        whichSearch = TAG_SEARCH;
		/////////////////////////////////////////////////////////////////////////
		// Select new CURRENTTAGS entries
		// Time a long value
		////////////////////////////////////////////////////////////////////////
        String slotSchema = "SLOTD" + slotID.substring(slotID.length()-1);
    	// The inner MAX(TIME) per tag keeps only the newest change of each tag inside the window,
    	// so a tag changed several times in one window is applied once.
    	prepareStatement(
    			("SELECT * FROM @@SCHEMA@@.CURRENTTAGS AS T " +
    			"WHERE " +
    			  "(TIME_IN_SEC BETWEEN ? AND ?) AND " +
    			  "TIME " +
    				  "IN " +
    				  "(SELECT MAX(TIME) " +
    				  	"FROM @@SCHEMA@@.CURRENTTAGS " +
    				  	"WHERE (TIME_IN_SEC BETWEEN ? AND ?) AND TAGID = T.TAGID " +
    				  	"GROUP BY TAGID)")
    			  .replaceAll("@@SCHEMA@@", slotSchema));


	    try {
			// first parameter pair for the outer select
		    this.preparedStatement.setLong(1, tsLastAccess);
		    this.preparedStatement.setLong(2, tsLong);

         	// second parameter for select max in given window
		    this.preparedStatement.setLong(3, tsLastAccess);
		    this.preparedStatement.setLong(4, tsLong);
	    } catch (SQLException sqlEx) {
	        new SQLExceptionWrapper(sqlEx, "updateCurrentTagsReplayTable: Setting values (TIMESTAMP/SLOT):'/" +
	        		tsLong  + "/" + slotSchema +
              "' in prepared statement(INSERT) failed for table SESSION.RP_TEMP_CURRENTTAG_DATA");
	    }

        this.read();
        this.extractResult();

    	if(RuntimeLogger.singleton().isTraceEnabled()) {
    		RuntimeLogger.singleton().trace(this, methodName, "Replay: At " + new Timestamp(tsLong * 1000).toString() + " " + list.size() + " new CURRENTTAGS(Slot:"+ slotSchema +") entries " + tsLong + "-" + tsLastAccess);
    	}


		// The trace above already calls list.size(), so with tracing on this null check is reached
		// only for a non-null list.
		if (null == list)  {
			return;
		}

		// Reads come from the SLOTD schema and writes go to the matching SLOTR schema of the same
		// slot.
		slotSchema = "SLOTR" + slotID.substring(slotID.length()-1);

       	CurrentTag tag = null;
       	//prepare a new prepared statement for each entry that has to be modified

    	for (int i = 0; i < list.size(); ++i) {
    	    // Fetch data from list entry
    		tag = (CurrentTag)list.get(i);
    		if(RuntimeLogger.singleton().isTraceEnabled()) {
    			RuntimeLogger.singleton().trace(this, methodName, "updateCurrentTagsReplayTable:CURRENTTAG"+tag.toString());
    		}
    		// check crud and react
    		switch (tag.getCrud()) {
    			// update; if no row was updated the tag is inserted instead
    			case 'U':
    				prepareStatement(
    				  ("UPDATE @@SCHEMA@@.CURRENTTAGS " +
    				  "SET TIME = ?, CREDAT = ?, TAGTYPE = ?, X_COORD = ?, Y_COORD = ?, Z_COORD = ?, " +
    				  "ICONLINK = ?, EXTENDED_ATTR = ?, BAT = ?, ALERT = ?, ICONLABEL = ?, " +
    				  "CLASSID = ?, CRUD = ? " +
    				  "WHERE TAGID = ?")
    				  .replaceFirst("@@SCHEMA@@", slotSchema));

					try {
	            		this.preparedStatement.setTimestamp(1, tag.getTime());
	                    this.preparedStatement.setTimestamp(2, tag.getCredat());
	                    this.preparedStatement.setString(3, String.valueOf(tag.getTagType()));
	                    this.preparedStatement.setDouble(4, tag.getX());
	                    this.preparedStatement.setDouble(5, tag.getY());
	                    this.preparedStatement.setDouble(6, tag.getZ());

	                    this.preparedStatement.setString(7, tag.getIconLink());
	                    this.preparedStatement.setString(8, tag.getExtendedAttr());
	                    this.preparedStatement.setInt(9, tag.getBattery());

	                    this.preparedStatement.setString(10, String.valueOf(tag.getAlert()));
	                    this.preparedStatement.setString(11, tag.getIconLabel());
	                    if (tag.getClassId() == null) {
		                    this.preparedStatement.setNull(12, Types.INTEGER);
	                    } else {
	                        this.preparedStatement.setInt(12, tag.getClassId().intValue());
	                    }

	                    this.preparedStatement.setString(13, String.valueOf(tag.getCrud()));

	                    this.preparedStatement.setString(14, tag.getTagId());
					} catch (SQLException sqlEx) {
	                    new SQLExceptionWrapper(sqlEx, "updateCurrentTagsReplayTable: Setting values (TIMESTAMP/SLOT):'/" +
	                    		tsLong  + "/" + slotSchema +
	                      "' in prepared statement(UPDATE) failed for table SESSION.RP_TEMP_CURRENTTAG_DATA");
					}

			        // When the UPDATE touches no row the tag is not yet in the replay table, so
			        // control falls through into the 'C' case and inserts it with the same values.
			        if (this.insertupdatedelete() > 0) {
			    		if(RuntimeLogger.singleton().isTraceEnabled()) {
			    			RuntimeLogger.singleton().trace(this, methodName, "updateCurrentTagsReplayTable:Update successfull-" + tag.getTagId());
			    		}
			    		break;
			        }
			        // nothing updated: fall through and insert the tag
    			// insert
    			case 'C':
    				prepareStatement("INSERT INTO @@SCHEMA@@.CURRENTTAGS(TIME, CREDAT, TAGTYPE, X_COORD, Y_COORD, Z_COORD, ICONLINK, EXTENDED_ATTR, BAT, ALERT, ICONLABEL, CLASSID, CRUD, TAGID) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)"
        							.replaceFirst("@@SCHEMA@@", slotSchema));

					try {
						this.preparedStatement.setTimestamp(1, tag.getTime());
	                    this.preparedStatement.setTimestamp(2, tag.getCredat());
	                    this.preparedStatement.setString(3, String.valueOf(tag.getTagType()));
	                    this.preparedStatement.setDouble(4, tag.getX());
	                    this.preparedStatement.setDouble(5, tag.getY());
	                    this.preparedStatement.setDouble(6, tag.getZ());

	                    this.preparedStatement.setString(7, tag.getIconLink());
	                    this.preparedStatement.setString(8, tag.getExtendedAttr());
	                    this.preparedStatement.setInt(9, tag.getBattery());

	                    this.preparedStatement.setString(10, String.valueOf(tag.getAlert()));
	                    this.preparedStatement.setString(11, tag.getIconLabel());
	                    if (tag.getClassId() == null) {
		                    this.preparedStatement.setNull(12, Types.INTEGER);
	                    } else {
	                        this.preparedStatement.setInt(12, tag.getClassId().intValue());
	                    }

	                    this.preparedStatement.setString(13, String.valueOf(tag.getCrud()));

	                    this.preparedStatement.setString(14, tag.getTagId());
					} catch (SQLException sqlEx) {
	                    new SQLExceptionWrapper(sqlEx, "updateCurrentTagsReplayTable: Setting values (TIMESTAMP/SLOT):'/" +
	                    		tsLong  + "/" + slotSchema +
	                      "' in prepared statement(INSERT) failed for table SESSION.RP_TEMP_CURRENTTAG_DATA");
					}
					if (this.insertupdatedelete() > 0) {
			    		if(RuntimeLogger.singleton().isTraceEnabled()) {
			    			RuntimeLogger.singleton().trace(this, methodName, "updateCurrentTagsReplayTable:Insert successfull-" + tag.getTagId());
			    		}
			        }
    				break;
    			// delete: remove the current tag
    			case 'D':

					prepareStatement("DELETE FROM @@SCHEMA@@.CURRENTTAGS WHERE TAGID = ?"
    						.replaceFirst("@@SCHEMA@@", slotSchema));
					try {
						this.preparedStatement.setString(1,  tag.getTagId());
					} catch (SQLException sqlEx) {
	                    new SQLExceptionWrapper(sqlEx, "updateCurrentTagsReplayTable: Setting values (TIMESTAMP/SLOT):'/" +
	                    		tsLong  + "/" + slotSchema +
	                      "' in prepared statement(DELETE) failed for table SESSION.RP_TEMP_CURRENTTAG_DATA");
					}
					if (this.insertupdatedelete() > 0) {
			    		if(RuntimeLogger.singleton().isTraceEnabled()) {
			    			RuntimeLogger.singleton().trace(this, methodName, "updateCurrentTagsReplayTable:Delete successfull-" + tag.getTagId());
			    		}
					}
    				break;
    			}
    		}
    	if (RuntimeLogger.singleton().isTraceEnabled()) {
    		RuntimeLogger.singleton().traceExit(this, methodName);
    	}
	}


    /**
     * updates the temp tag2zone table  with all entries that are changed
     * till the next/second time stamp value tsLong.
     *
     * @param tsLong current time stamp  that has to be processed.
     */
    private void updateTag2ZonesReplayTable(long tsLong, String slotID) throws AtlasDBException {
        final String methodName = "updateTag2ZonesReplayTable";

        if (RuntimeLogger.singleton().isTraceEnabled()) {
            RuntimeLogger.singleton().traceEntry(this, methodName);
        }
        // Must be set before read() so extractRow builds TagZoneRel objects instead of CurrentTag
        // objects.
        whichSearch = TAG2ZONE_SEARCH;
		/////////////////////////////////////////////////////////////////////////
		// Select new TAG2ZONES entries
		// Time a long value
		////////////////////////////////////////////////////////////////////////
        String slotSchema = "SLOTD" + slotID.substring(slotID.length()-1);
    	// Unlike the tag query, every tag/zone change inside the window is returned, and they are
    	// applied in list order.
    	prepareStatement(
    			("SELECT * FROM @@SCHEMA@@.TAG2ZONES " +
    			"WHERE TIME_IN_SEC BETWEEN ? AND ?")
    			  .replaceFirst("@@SCHEMA@@", slotSchema));


	    try {
		    this.preparedStatement.setLong(1, tsLastAccess);
		    this.preparedStatement.setLong(2, tsLong);

	    } catch (SQLException sqlEx) {
	        new SQLExceptionWrapper(sqlEx, "updateTag2ZonesReplayTable: Setting values (TIMESTAMP/SLOT):'/" +
	        		tsLong  + "/" + slotSchema +
              "' in prepared statement(INSERT) failed for table TAG2ZONES");
	    }

        this.read();
        this.extractResult();

    	if(RuntimeLogger.singleton().isTraceEnabled()) {
    		RuntimeLogger.singleton().trace(this, methodName, "Replay: At " + new Timestamp(tsLong * 1000).toString() + ": " + list.size() + " new TAG2ZONES(Slot:"+ slotSchema +") entries " + tsLong + "-" + tsLastAccess);
    	}


    	if(list == null) {
    		return;
    	}

		// Writes go to the SLOTR schema of the same slot the changes were read from.
		slotSchema = "SLOTR" + slotID.substring(slotID.length()-1);

       	TagZoneRel tar = null;
       	//prepare a new prepared statement for each entry that has to be modified

    	for (int i = 0; i < list.size(); ++i) {
    	    // Fetch data from list entry
    		tar = (TagZoneRel)list.get(i);
    		// check crud and react
    		switch (tar.getCrud()) {

    			case 'C':
    				// The CRUD column is written as a literal 'C' regardless of the source row.
    				prepareStatement("INSERT INTO @@SCHEMA@@.TAG2ZONES(TAGID, ZONEID, CREDAT, CRUD) VALUES (?, ?, ?, 'C')"
        							.replaceFirst("@@SCHEMA@@", slotSchema));

					try {
						this.preparedStatement.setString(1, tar.getTagId());
						this.preparedStatement.setInt(2, tar.getZoneId());
						this.preparedStatement.setTimestamp(3, tar.getCredat());

					} catch (SQLException sqlEx) {
	                    new SQLExceptionWrapper(sqlEx, "updateTag2ZonesReplayTable: Setting values TIMESTAMP/SLOT):'/" +
	                    		tsLong  + "/" + slotSchema +
	                      "' in prepared statement(INSERT) failed for table SESSION.RP_TEMP_CURRENTTAG_DATA");
					}
					if (this.insertupdatedelete() > 0) {
			    		if(RuntimeLogger.singleton().isTraceEnabled()) {
			    			RuntimeLogger.singleton().trace(this, methodName, "updateTag2ZonesReplayTable:Update successfull-" + tar.getTagId() + "/" + tar.getZoneId() );
			    		}
			        }
    				break;
    			// delete: remove the tag/zone relationship
    			case 'D':

					prepareStatement("DELETE FROM @@SCHEMA@@.TAG2ZONES WHERE TAGID = ? AND ZONEID = ?"
    						.replaceFirst("@@SCHEMA@@", slotSchema));
					try {
						this.preparedStatement.setString(1,  tar.getTagId());
						this.preparedStatement.setInt(2, tar.getZoneId());
					} catch (SQLException sqlEx) {
	                    new SQLExceptionWrapper(sqlEx, "updateTag2ZonesReplayTable: Setting values TIMESTAMP/SLOT):'/" +
	                    		tsLong  + "/" + slotSchema +
	                      "' in prepared statement(DELETE) failed for table SESSION.RP_TEMP_CURRENTTAG_DATA");
					}
					if (this.insertupdatedelete() > 0) {
			    		if(RuntimeLogger.singleton().isTraceEnabled()) {
			    			RuntimeLogger.singleton().trace(this, methodName, "updateTag2ZonesReplayTable:Update successfull-" + tar.getTagId() + "/" + tar.getZoneId());
			    		}
					}
    				break;
    			}
    		}
    	if (RuntimeLogger.singleton().isTraceEnabled()) {
    		RuntimeLogger.singleton().traceExit(this, methodName);
    	}
	}



    /**
     * Updates the temp tables from last access till the given current time stamp
     * defined by the parameter..
     * @param timeStamp defining the border till the tables should be updated
     */
    public void update(Timestamp timeStamp, String slotID) throws AtlasDBException {
        final String methodName = "update";

        if (RuntimeLogger.singleton().isTraceEnabled()) {
            RuntimeLogger.singleton().traceEntry(this, methodName);
        }

        long time = System.currentTimeMillis();

        // convert to seconds, CURRENTTAGS is based on 1 sec values
        long tsLong =   timeStamp.getTime()/1000;

        // The first update after init or a cleared window starts the window one second before the
        // requested time, so the BETWEEN range covers tsLong-1 to tsLong; for 12:00:10 that is
        // seconds ending in 09 and 10.
        if(this.tsLastAccess < 0) {
        	this.tsLastAccess = tsLong -1;
        }


        // Tags are brought forward before tag/zone relations; both use the same window taken from
        // tsLastAccess.
        updateCurrentTagsReplayTable(tsLong, slotID);
        updateTag2ZonesReplayTable(tsLong, slotID);

        if (RuntimeLogger.singleton().isTraceEnabled()) {
            RuntimeLogger.singleton().trace(this, methodName, "Replay: Update of replay tables at " + timeStamp.toString() + " took " +
                                            (System.currentTimeMillis() - time) + " milliseconds.");

        }
        // Note: add one second
    	tsLastAccess = tsLong+1;

        if (RuntimeLogger.singleton().isTraceEnabled()) {
            RuntimeLogger.singleton().traceExit(this, methodName);
        }
    }

	/**
	 * Extracts the values from one row of the result set.
	 * (looks into the correct extract function due to the determined which search is in use.
	 *
	 * @param resultSet current result set
	 */
	@Override
	public void extractRow(ResultSet resultSet) throws SQLException {
		// Any other search value adds nothing to the list, so rows read without setting
		// whichSearch are dropped.
		switch(this.whichSearch) {
			case TAG_SEARCH:
				this.extractCurrentTagsRow(resultSet);
				break;
			case TAG2ZONE_SEARCH:
				this.extractTag2ZoneRow(resultSet);
				break;
		}
	}

	/**
	 * Extracts the values from one row of the result set.
	 *
	 * @param resultSet current result set
	 */
	private void extractCurrentTagsRow(ResultSet resultSet) throws SQLException {

        CurrentTag tag = new CurrentTag();
        tag.setTagId(resultSet.getString("TAGID"));
        // TAGTYPE and CRUD are read with charAt(0), so an empty or null value in either column
        // fails the row.
        tag.setTagType(resultSet.getString("TAGTYPE").charAt(0));
        tag.setBattery(resultSet.getInt("BAT"));
        tag.setTime(resultSet.getTimestamp("TIME"));
        tag.setCredat(resultSet.getTimestamp("CREDAT"));

        tag.setX(resultSet.getDouble("X_COORD"));
        tag.setY(resultSet.getDouble("Y_COORD"));
        tag.setZ(resultSet.getDouble("Z_COORD"));

        // getInt returns 0 for a SQL NULL, so wasNull distinguishes a missing class ID from a real
        // 0; the same holds for ITEMID.
        int tempID = resultSet.getInt("CLASSID");
        if (resultSet.wasNull()) {
            tag.setClassId(null);
        } else {
            tag.setClassId(new Integer(tempID));
        }
        tempID = resultSet.getInt("ITEMID");
        if (resultSet.wasNull()) {
            tag.setTItemID(null);
        } else {
            tag.setTItemID(new Integer(tempID));
        }

        // Database entry could be null, then use 'N' as default value
        String isInAlert = resultSet.getString("ALERT");
        if (resultSet.wasNull()) {
        	tag.setAlert('N');
        } else {
        	tag.setAlert(isInAlert.charAt(0));
        }

        tag.setIconLink(resultSet.getString("ICONLINK"));
        tag.setIconLabel(resultSet.getString("ICONLABEL"));

        tag.setExtendedAttr(resultSet.getString("EXTENDED_ATTR"));

        tag.setCrud(resultSet.getString("CRUD").charAt(0));

        this.list.add(tag);
	}

	/**
	 * Extracts the values from one row of the result set.
	 *
	 * @param resultSet current result set
	 */
	private void extractTag2ZoneRow(ResultSet resultSet) throws SQLException {
		TagZoneRel tar = new TagZoneRel();
		tar.setTagId(resultSet.getString("TAGID"));
		tar.setZoneId(resultSet.getInt("ZONEID"));
		tar.setCredat(resultSet.getTimestamp("CREDAT"));
		tar.setCrud(resultSet.getString("CRUD").charAt(0));

		this.list.add(tar);
	}

	/**
	 * Fetches the TagList from the database.
	 * @param timeStamp time for which the tagList by Zone should be created
	 * @param areaId identifier of the related area
	 * @param classId category of the tags
	 * @param tagId identifier of the desired tag
	 */
    public List getHistoricalTags(Timestamp timeStamp, Integer areaId, Integer classId, String tagId, boolean isEvacMode, String slotID) throws AtlasDBException
    {
		String methodName = "getHistoricalTags";
        if (RuntimeLogger.singleton().isTraceEnabled()) {
              RuntimeLogger.singleton().traceEntry(this, methodName);
        }

        long time = System.currentTimeMillis();

        // The lists are only read again when the timestamp or a filter differs from the previous
        // request; a repeated request returns the lists cached from the earlier call.
        List filters = Arrays.asList(areaId, classId, tagId, slotID);
        if(initTempTables(timeStamp) || !filters.equals(lastRequestFilters) || isEvacMode != lastRequestEvacMode) {
        	lastRequestFilters = filters;
        	lastRequestEvacMode = isEvacMode;
        	update(timeStamp, slotID);

        	// A class ID takes precedence over a tag ID; tagId is ignored when classId is set.
        	if(classId == null) {
        		if(tagId == null) {
        			// areaId is unboxed here, so a null area ID fails on this path.
        			tagList = dbTempReplayData.getTagsByZoneId(areaId.intValue(), timeStamp, true, isEvacMode, slotID);
        			zoneCountList = dbTempReplayData.getTagCountsByZoneId(areaId, timeStamp, false, slotID);
        		} else {
        			tagList = dbTempReplayData.getTagsByZoneAndTagId(areaId.intValue(), tagId, timeStamp, true, isEvacMode, slotID);
        			zoneCountList = dbTempReplayData.getTagCountsByZoneAndTagId(areaId, tagId, timeStamp, false, slotID);
        		}
        	} else {
        		tagList = dbTempReplayData.getTagsByZoneIdAndClassId(areaId.intValue(), classId.intValue(), timeStamp, true, isEvacMode, slotID);
        		zoneCountList = dbTempReplayData.getTagCountsByZoneIdAndClassId(areaId, classId, timeStamp, false, slotID);
        	}
        }

        // With tracing on, tagList and zoneCountList must be non-null, which holds only once some
        // earlier request has filled them.
        if (RuntimeLogger.singleton().isTraceEnabled())
		{
			RuntimeLogger.singleton().traceExit(this, methodName);
			RuntimeLogger.singleton().trace(this, methodName,
					"Replay getHistoricalTags(Slot:" + slotID + "|" + timeStamp.toString() + ") " + (System.currentTimeMillis() - time) + "; num tagList:"+tagList.size() +
					";zoneList:"+zoneCountList.size());
		}

        // Both lists are refreshed together; this method returns the tag list and
        // getHistoricalZoneCounts returns the zone count list of the same request.
        return tagList;
    }

	/**
	 * Fetches the zone counts from the database.
	 * @param timeStamp time for which the zones have to be get
	 * @param areaId identifier of the related area
	 * @param classId category of the tags
	 * @param tagId identifier of the desired tag
	 */
    public List getHistoricalZoneCounts(Timestamp timeStamp, Integer areaId, Integer classId, String tagId, String slotID) throws AtlasDBException {
		String methodName = "getHistoricalZoneCounts";
        if (RuntimeLogger.singleton().isTraceEnabled()) {
              RuntimeLogger.singleton().traceEntry(this, methodName);
        }

        long time = System.currentTimeMillis();

        // The tag list read here is the one outside the evacuation mode.
        List filters = Arrays.asList(areaId, classId, tagId, slotID);
        if(initTempTables(timeStamp) || !filters.equals(lastRequestFilters)) {
        	lastRequestFilters = filters;
        	lastRequestEvacMode = false;
        	update(timeStamp, slotID);

        	if(classId == null) {
        		if(tagId == null) {
        			tagList = dbTempReplayData.getTagsByZoneId(areaId.intValue(), timeStamp, true, slotID);
        			zoneCountList = dbTempReplayData.getTagCountsByZoneId(areaId, timeStamp, false, slotID);
        		} else {
        			tagList = dbTempReplayData.getTagsByZoneAndTagId(areaId.intValue(), tagId, timeStamp, true, slotID);
        			zoneCountList = dbTempReplayData.getTagCountsByZoneAndTagId(areaId, tagId, timeStamp, false, slotID);
        		}
        	} else {
        		tagList = dbTempReplayData.getTagsByZoneIdAndClassId(areaId.intValue(), classId.intValue(), timeStamp, true, slotID);
        		zoneCountList = dbTempReplayData.getTagCountsByZoneIdAndClassId(areaId, classId, timeStamp, false, slotID);
        	}
        }

        if (RuntimeLogger.singleton().isTraceEnabled())
		{
			RuntimeLogger.singleton().traceExit(this, methodName);
			RuntimeLogger.singleton().trace(this, methodName, "Replay getHistoricalZoneCounts(" + timeStamp.toString() + "), " +
				"slot( " + slotID + ")" +
        		(System.currentTimeMillis() - time));
		}

        // The zone count list is returned while the tag list computed alongside it stays cached in
        // the field.
        return zoneCountList;
    }

    /**
     * Creates a new temp replay data access object if the time stamp differs from the last request.
     * @return true if a new object was created
     */
    private boolean initTempTables(Timestamp timeStamp) throws AtlasDBException {
    	boolean initialized = false;
    	// Timestamps are compared in milliseconds, while update works in whole seconds, so two
    	// requests within the same second still both advance the tables.
    	if(tsLastRequest != timeStamp.getTime()) {
    		// Each new timestamp gets a fresh connection from the manager and a new
    		// DBTempReplayData object for it; the connection of the one before is released.
    		if (dbTempReplayData != null) {
    			ConnectionManager.getInstance().releaseConnection(dbTempReplayData.conn);
    		}
    		Connection connection = ConnectionManager.getInstance().getConnection();
    		dbTempReplayData = new DBTempReplayData(connection);
            tsLastRequest = timeStamp.getTime();


            initialized = true;
    	}

        return initialized;
    }


}
