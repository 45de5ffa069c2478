package com.ibm.rfid.premises.adapter.performance.measuring;

import com.ibm.rfid.premises.adapter.core.ConfigParameters;

import java.io.IOException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;

import org.apache.log4j.Logger;

/**
 * <p>Description:<br> Class, which implements tracking of performance data on-the-fly.</p>
 *
 */
public class PerformanceTracker {

	/**
	 * Copyright notice
	 */
	final static String cpr = "Licensed Materials - Property of Sample Vendor\r\n\r\n(C) Copyright Sample Vendor 2005, 2007 All Rights Reserved.\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with\r\nSample Vendor.\r\n";
	
	/**
	 * Adapter parameter for producing or not producing the performance test log
	 */	
	public static final String ADAPTER_PARM_PERF_RUN_TEST = "runPerformanceTest";

	/**
	 * Adapter parameter for storing the performance test log in database (if true) or the to the
	 * adapte logfile (if false)
	 */	
	public static final String ADAPTER_PARM_PERF_ACCESS_DATABASE = "storePerformanceRecordsInDatabase";
	
	/**
	 * Adapter parameter for running the tests only for a specific tag ID. If missing, tests are
	 * run for all tag ID that flow through the adapter. 
	 */	
	public static final String ADAPTER_PARM_TAG_FILTER = "tagFilter";

	
	/**
	 * Database driver, name of driver class
	 */
	public static final String ADAPTER_PARM_PERF_DB_DRIVER = "databaseDriver";

	/**
	 * Database name & access parms. 
	 */
	public static final String ADAPTER_PARM_PERF_DB_URL = "databaseURL";
	
	/** 
	 * Database user ID to access data; if no user ID is given, the connection is opened
	 * without user ID and password.
	 */
	public static final String ADAPTER_PARM_PERF_DB_USER = "databaseUser";
	
	/**
	 * Database password to access data; ignored if no user ID is given.
	 */
	public static final String ADAPTER_PARM_PERF_DB_PASSWORD = "databasePassword";

	
	/**
	 * Default database name and driver values
	 */
	public static final String DEF_ADAPTER_PARM_PERF_DB_DRIVER = "com.ibm.db2.jcc.DB2Driver";
	public static final String DEF_ADAPTER_PARM_PERF_DB_URL = "db2:ATLASDB";


	/************************************************************************************************
	 * Values of adapter parms and other static variables 
	 ************************************************************************************************/

	/**
	 * Run the performance test or not
	 */
	private boolean runPerformanceTest = false;

	/**
	 * Store performance-related records in database (if = true) or in adapter log (if = false);
	 * For testing runs only 
	 */
	private boolean storePerformanceRecordsInDatabase = true;
	
	/**
	 * Driver class to access database; if missing, use default
	 */
	private String databaseDriver = null;
	
	/**
	 * URL with database name; if not found, use default
	 */
	private String databaseURL = null;

	/**
	 * User and password for database access.
	 */
	private String databaseUser = null;
	private String databasePassword = null;

	/**
	 * TagID to track; if null, do not filter any TagIDs (= all passed in data flows are tracked
	 * for performance reporting). Else, only track records for the TagID with this ID
	 */
	private String tagFilter = null;
	
	/**
	 * The component this PerformanceTracker is used for; upon class construction, the client
	 * must set the component ID.
	 */
	private int componentID = -1;

	/**
	 * Optional event time for the transaction that is being tracked. This parm must be explicitly
	 * set by using its own setter method, if required. Time is in milliseconds; if value is 0,
	 * "now" is used for the next timestamp entry written by this PerformanceTracker.
	 */
	public long eventTime = 0;
	
	/**
	 * Connection to the database where %PerformaceRecords are stored, if possible
	 */
	private Connection connection = null;
	
	/**
	 * Receiver object to store 1 %PerformaceRecord
	 */
	private LasPerformance aPerfRecord = null;

	private static Logger logger = Logger.getLogger("com.ibm.rfid.premises.adapter.performance.measuring.PerformanceTracker");

	/************************************************************************************************
	 *  Constructor & initialization methods 
	 ************************************************************************************************/
	
	/**
	 * Standard constructor 
	 * @param config	Configuration parameters for the Adapter
	 * @throws IOException
	 * @throws IllegalArgumentException
	 */
	public PerformanceTracker(ConfigParameters config) throws IllegalArgumentException, IOException {
		super();
		
		if (config != null) {
			String parmName = null;
			
			try {
				// Get parms from adapter-level properties file; look for values for performance test 
				// on tag when one is specified in properties file

				// Assert run Performance Test
				
				parmName = ADAPTER_PARM_PERF_RUN_TEST;
				// May return null when parm is missing, is passed in with no value assigned to it,
				// or the parameter file/ object containing it cannot be found. Check for null and 
				// take action accordingly.
				if (config.getStringParameter(ADAPTER_PARM_PERF_RUN_TEST) != null) {
					// This is only reached when the parameter is present, so a missing parameter
					// leaves the test switched off without an exception.
					this.runPerformanceTest = config.getBooleanParameter(ADAPTER_PARM_PERF_RUN_TEST);
			
					// Additional parms are only read, and the database is only accessed, if the
					// performance test should run
					if (runPerformanceTest) {
					
						// This flag starts as true and the constructor never changes it, so this
						// branch always runs once the test is switched on.
						if (this.storePerformanceRecordsInDatabase) {

							// Assign default value for database driver if parm is missing
							this.databaseDriver = config.getStringParameter(ADAPTER_PARM_PERF_DB_DRIVER);

							// A driver or URL left out of the configuration falls back to the DB2
							// defaults declared above.
							if (this.databaseDriver == null) {this.databaseDriver = DEF_ADAPTER_PARM_PERF_DB_DRIVER;}
							
							// Assign default value for database URL if parm is missing
							this.databaseURL = config.getStringParameter(ADAPTER_PARM_PERF_DB_URL);

							if (this.databaseURL == null) {this.databaseURL = DEF_ADAPTER_PARM_PERF_DB_URL;}
		
							// Read user ID and its password; both may be null
							this.databaseUser = config.getStringParameter(ADAPTER_PARM_PERF_DB_USER);	
							// The password is read even when no user is set, but connectToDatabase
							// ignores it in that case.
							this.databasePassword = config.getStringParameter(ADAPTER_PARM_PERF_DB_PASSWORD);	
					
							// Might still be null, which is valid; only on tag with tag ID = tagFilter are
							// performance tracking notices stored in the database. null = all
							// tags passing through the adapter, others are ignored
							this.tagFilter = config.getStringParameter(ADAPTER_PARM_TAG_FILTER);	

							// Access the database
							connectToDatabase(this.databaseDriver, this.databaseURL, this.databaseUser, this.databasePassword);
						} 
					}
				}						
			}
			catch (ClassNotFoundException ex) {
				// Driver and SQL failures become IOException; every other failure, including a
				// non-boolean run flag, reaches the catch below.
				throw new IOException("Database access failed due to invalid driver.");
			}
			catch (SQLException ex) {
				throw new IOException("Database access failed: " + ex.getMessage());
			}
			catch (Exception ex) {
				// parmName is only ever set to the run-test parameter, so this message names that
				// parameter whichever read actually failed.
				throw new IllegalArgumentException("Parameter '" + parmName + "' has invalid value.");
			}
		}
	}


	/**
	 * Access the database, using JDBC driver methods directly
	 * @param databaseDriver	- name of the JDBC driver class
	 * @param databaseURL		- database URL without the "jdbc:" prefix
	 * @param databaseUser		- database user ID; if null, connect without user ID and password
	 * @param databasePassword	- password for the specified database user ID
	 * @throws ClassNotFoundException
	 * @throws SQLException	
	 */
	private void connectToDatabase(String databaseDriver, String databaseURL, String databaseUser, String databasePassword) 
	throws ClassNotFoundException, SQLException {
		try {
			// Load database driver
			Class.forName(databaseDriver);

			// Connect with user ID and password, if a user ID is given
			if (databaseUser != null) {
				// The configured URL is stored without the "jdbc:" scheme; with the default it
				// becomes "jdbc:db2:ATLASDB".
				connection = DriverManager.getConnection("jdbc:" + databaseURL, databaseUser, databasePassword);
			} 
			else {
				connection = DriverManager.getConnection("jdbc:" + databaseURL);
			}

			// Create the receiver record
			aPerfRecord = new LasPerformance();
		} 
		catch (ClassNotFoundException cnfEx) {
			System.out.println("Database driver class '" + databaseDriver + "' not found!");
			throw cnfEx;
		} 
		catch (SQLException sqlEx) {
			System.out.println("Database connection could not be established");
			throw sqlEx;
		}
	}

	
	
	/************************************************************************************************
	 *  Methods to create Performance Records in Database
	 ************************************************************************************************/
	
	/**
	 * Create one new performance record entry in the database
	 */
	private void createDatabaseEntry(LasPerformance newPerfRecord) throws SQLException {

		// PTIME is filled by the database when the row is inserted, while TIME carries the event
		// time, so both are kept on every row.
		PreparedStatement prepStat = connection.prepareStatement("INSERT INTO IBMATLAS.LASPERFORMANCE (TIME, STEP, COMPONENT, TAGID, PTIME, PARAMETERS) VALUES(?, ?, ?, ?, CURRENT TIMESTAMP, ?)");
		try {
		
		prepStat.setTimestamp(1, newPerfRecord.getTime());
		prepStat.setInt(2, newPerfRecord.getStep());
		prepStat.setInt(3, newPerfRecord.getComponent());

		// A null tag ID or parameter string is bound with setNull so the column receives SQL NULL.
		if (newPerfRecord.getTagId() == null) {
			prepStat.setNull(4, Types.VARCHAR);
		} else {
			prepStat.setString(4, newPerfRecord.getTagId());
		}
		
		if (newPerfRecord.getParameters() == null) {
			prepStat.setNull(5, Types.VARCHAR);
		} else {
			prepStat.setString(5, newPerfRecord.getParameters());
		}

		// Each call prepares a new statement and closes it when done.
		prepStat.executeUpdate();
		} finally {
			prepStat.close();
		}
	}

	
	/*************************************************************************************************
	 * Methods to create Performance Records 
	 *************************************************************************************************/
	
	/**
	 * Make one entry in the performance log of this PerformanceTracker.
	 * 
	 * @param stepNo		int code of the processing step we are at now
	 * @param tagID			tagID of the tag currently processed by LAS
	 * @param parameters	optional additional parameters
	 * @exception IOException
	 */
	public void writePerformanceRecord(int stepNo, String tagID, String parameters) throws IOException {

		Timestamp ts = null;
		
		// Check if processing should be done at all - note that the presence of the tagFilter 
		// trumps the absence of data; if tagFilter != null and the passed in data is empty, NO 
		// records get stored! 
		
		if (runPerformanceTest && (tagFilter == null || tagFilter.equals(tagID))) {
			// Get timestamp of transaction
			if (getEventTime() == 0) { 
				// An event time of 0 means none was set, so the current time is used.
				ts = new Timestamp(System.currentTimeMillis());
			} else {
				ts = new Timestamp(getEventTime());
			}
			
			// Write out 1 performance record, your parms
			if (storePerformanceRecordsInDatabase) {storePerformanceRecord(stepNo, tagID, parameters, ts);}
			else {appendPerformanceRecord(stepNo, tagID, parameters);}
			
			// The event time is cleared after every record written, so it covers only the next
			// record and must be set again before each step that needs it.
			setEventTime(0);
		}
	}
	
	/**
	 * Write this performance record to the database
	 * 
	 * @param stepNo		-	int code of the processing step we are at now
	 * @param tagID			- 	tagID of the tag currently processed by LAS
	 * @param parameters	-	optional additional parameters
	 * @param eventTs		-	timestamp of the event
	 * @exception IOException
	 */
	private void storePerformanceRecord(int stepNo, String tagID, String parameters, Timestamp eventTs) 
	throws IOException {
	
		try {
			// Fill the record and write it to the database
			aPerfRecord.setTime(eventTs);
			aPerfRecord.setStep(stepNo);
			// The component set with setComponentID is written; it stays -1 if the client never
			// sets it.
			aPerfRecord.setComponent(componentID);
			aPerfRecord.setTagId(tagID);
			aPerfRecord.setParameters(parameters);
		
			createDatabaseEntry(aPerfRecord);
		}
		catch (Exception ex) {			
			// Any failure while storing switches tracking off for this tracker, so later calls
			// write nothing rather than failing again.
			runPerformanceTest = false;
			throw new IOException(ex.getMessage());
		}	
 	}

	
	/**
	 * Writing performance records to the log file; currently does nothing.
	 * 
	 * @param stepNo		int code of the processing step we are at now
	 * @param tagID			tagID of the tag currently processed by LAS
	 * @param parameters	optional additional parameters
	 */
	private void appendPerformanceRecord(int stepNo, String tagID, String parameters) {
 	}
	
	
	/************************************************************************************************
	 *  getters for local fields
	 ************************************************************************************************/
		
	public int getComponentID() {
		return componentID;
	}

	/************************************************************************************************
	 *  setters for local fields
	 ************************************************************************************************/

	public void setComponentID(int componentID) {
		this.componentID = componentID;
	}

	/**
	 * @return the eventTime
	 */
	public long getEventTime() {
		return eventTime;
	}

	/**
	 * @param eventTime the eventTime to set
	 */
	public void setEventTime(long eventTime) {
		this.eventTime = eventTime;
	}

}
