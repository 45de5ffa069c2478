package com.ibm.atlas.dbaccess;

import com.ibm.atlas.adminobjects.NotificationProgram;
import com.ibm.atlas.dbutils.SQLExceptionWrapper;
import com.ibm.atlas.exception.dataaccess.AtlasDBConcurrentException;
import com.ibm.atlas.exception.dataaccess.AtlasDBException;
import com.ibm.atlas.exception.dataaccess.AtlasDBTooManyRowsException;
import com.ibm.atlas.message.MessageCode;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.HashMap;
import java.util.List;

/**
 * <strong>Functional description:</strong>
 * This class is used to access the notification programs table in the database.
 */
public class DBNotificationProgram extends DBObject {
	static final String cpr = "Licensed Materials - Property of Example Corp.\r\n\r\n(C) Copyright Example Corp. 2005, 2007 All Rights Reserved.\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with\r\nExample Corp.\r\n"; 
	private static final String className  = DBNotificationProgram.class.getName();

	public DBNotificationProgram() throws AtlasDBException { }

	public DBNotificationProgram(Connection aConnection) {
		super(aConnection);
	}

	/**
	 * Ensures that all notification programs are selected from the database.
	 * @return List  -  list of notification programs.
	 * @see	    DBNotificationProgram#extractRow
	 */
	public List findAll() throws AtlasDBException {
		// Returns every row unfiltered; the list holds NotificationProgram objects built by
		// extractRow.
		prepareStatement("SELECT * FROM IBMATLAS.NOTIFICATIONPROGRAMS");
		read();
		extractResult();

		return list;
	}
	
	/**
	 * Attempts to select the notification programs by their program name from the database. 
	 * @param String programName.
	 * @return List  -  list of notification programs.
	 * @see	    DBNotificationProgram#extractRow
	 */
	public List findAllByProgramName(String programName) throws AtlasDBException {
		final String methodName = "findAllByProgramName";

		// Matches NAME exactly, so several programs may share a name and all of them are returned.
		prepareStatement("SELECT * FROM IBMATLAS.NOTIFICATIONPROGRAMS WHERE NAME = ?");

		try {
			preparedStatement.setString(1, programName);
		}
		catch (SQLException se)	{
			new SQLExceptionWrapper(se, className+","+methodName+':'+ " Setting values on prepared statement failed for table IBMATLAS.NOTIFICATIONPROGRAMS ");
		}

		read();
		extractResult();

		return list;
	}

  /**
   * Attempts to load the notification program by its program id from the database. Returns null
   * if none have been loaded.
   * @param Int programID
   * @return NotificationProgram
   */
	public NotificationProgram findByProgramID(int programID) throws AtlasDBException {
  	final String methodName = "findByProgramID";

    prepareStatement("SELECT * FROM IBMATLAS.NOTIFICATIONPROGRAMS WHERE NOTIFICATIONPROGRAMID = ?");
    try {
      preparedStatement.setInt(1, programID);
    } catch (SQLException se)	{
      new SQLExceptionWrapper(se, className + "," +
          methodName + ':' + " Setting values on prepared statement failed for table IBMATLAS.NOTIFICATIONPROGRAMS ");
    }
    
    read();
    extractResult();
    
    // NOTIFICATIONPROGRAMID is expected to be unique; more than one row is reported as
    // AtlasDBTooManyRowsException rather than picking one.
    switch (list.size()) {
    case 0:
    	return null;
    case 1:
      return (NotificationProgram)list.get(0);
    default:
      throw new AtlasDBTooManyRowsException(MessageCode.ATL08010E, null,
          className + "," + methodName + " : Too many DB objects returned. No:" + list.size());
    }
	}

	/**
	 * Insert a notification program into the database.
	 * @param newProgram  -  notification program to insert
	 */
	public void create(NotificationProgram newProgram) throws AtlasDBException {
		// if the object is null, do nothing
		if (newProgram == null)
			return;

		try {
			startTransaction();

			// insert the notification program into the notification programs table
			prepareStatement("INSERT INTO IBMATLAS.NOTIFICATIONPROGRAMS (NOTIFICATIONPROGRAMID, NAME, CALLTYPE, CALLDETAILS, DESCRIPTION) VALUES(?, ?, ?, ?, ?)");
			try {
				preparedStatement.setInt(1,newProgram.getNotificationProgramId());
				preparedStatement.setString(2,newProgram.getNotificationProgramName());
				preparedStatement.setString(3,newProgram.getCallType());
				preparedStatement.setString(4,newProgram.getCallDetails());
				// A null description is bound explicitly as a VARCHAR NULL.
				if (newProgram.getDescription() == null) {
					preparedStatement.setNull(5,Types.VARCHAR);
				}
				else {
					preparedStatement.setString(5,newProgram.getDescription());
				}
			} catch (SQLException se) {
						new SQLExceptionWrapper(se, className+","+"create"+':'+
								" Setting values on prepared statement failed for table IBMATLAS.NOTIFICATIONPROGRAMS ");
			}
			// The id set on parameter 1 above is replaced by the key that insertWithGenKey returns
			// for the sequence, and it is written back into newProgram so the history row below
			// and the caller both see the stored id.
			newProgram.setNotificationProgramId(insertWithGenKey("IBMATLAS.NOTI_PROGRAM_SEQ"));
			
			// write the notification program into the history table
			prepareStatement2("INSERT INTO HIST.NOTIFICATIONPROGRAMS (NOTIFICATIONPROGRAMID, NAME, CALLTYPE, CALLDETAILS, DESCRIPTION, CRUD) VALUES(?, ?, ?, ?, ?, ?)");
			try {
				preparedStatement2.setInt(1,newProgram.getNotificationProgramId());
				preparedStatement2.setString(2,newProgram.getNotificationProgramName());
				preparedStatement2.setString(3,newProgram.getCallType());
				preparedStatement2.setString(4,newProgram.getCallDetails());
				if (newProgram.getDescription() == null) {
					preparedStatement2.setNull(5,Types.VARCHAR);
				}
				else {
					preparedStatement2.setString(5,newProgram.getDescription());
				}
				preparedStatement2.setString(6,"C");
			} catch (SQLException se)	{
				new SQLExceptionWrapper(se, className+","+"create"+':'+
						" Setting values on prepared statement failed for table HIST.NOTIFICATIONPROGRAMS ");
			}
			insertupdatedelete2();
			// commit the insertions
			endTransaction();
		} catch (AtlasDBException dbEx) {
			rollbackTransaction();	
			throw dbEx;
		}
	}
	
	/**
	 * Update the specific notification program row
	 * @param NotificationProgram updProgram - the updated notification program for the program id.
   * @return	int - the number of rows updated 
	 */
	public int update(NotificationProgram updProgram) throws AtlasDBException {
		final String methodName = "update";
		int rowCount = 0;
		
		// if the object is null, do nothing
		if (updProgram == null)
			return rowCount;
        
		try {
			// update everything in the database in a transaction
			startTransaction();

      // first load the object actually stored in the database and compare it against the
      // one we've been given
			prepareStatement("SELECT * FROM IBMATLAS.NOTIFICATIONPROGRAMS WHERE NOTIFICATIONPROGRAMID = ? FOR UPDATE");
			try {
				preparedStatement.setInt(1,updProgram.getNotificationProgramId());
			} catch (SQLException sqlEx) {
				new SQLExceptionWrapper(sqlEx, className+","+methodName+':'+
						" Setting values "+ updProgram.toString() +" in prepared statement failed for table IBMATLAS.NOTIFICATIONPROGRAMS ");
			}

			read();
			extractResult();

			// if we haven't been able to load the notification program ... give up
			if (list.size() == 0) {
				// commit the changes
				endTransaction();
				return rowCount;
			}
			
			// get a reference to the notification program that is currently stored in the
			// DB and compare it to the one we've been given (optimistic locking via timestamp)
			NotificationProgram np = (NotificationProgram) list.get(0);
			// Optimistic lock: CREDAT acts as the row version, so a caller holding a copy read
			// before another update gets AtlasDBConcurrentException instead of overwriting newer
			// data. getCredat() must not be null on updProgram.
			if (!updProgram.getCredat().equals(np.getCredat())) {
				HashMap aKeyList = new HashMap();
				aKeyList.put("NOTIFICATIONPROGRAMID",String.valueOf(updProgram.getNotificationProgramId()));
				aKeyList.put("tablename","IBMATLAS.NOTIFICATIONPROGRAMS");
				throw new AtlasDBConcurrentException(MessageCode.ATL08004E, aKeyList, className+"."+ methodName+"; Credat act/upd:"+np.getCredat()+"/"+updProgram.getCredat());					
			}

			// update the notification program row
			// notice that column CREDAT is marked by CURRENT_TIMESTAMP
			// that means that the new value timestamp to store is the value selected by the SQL
			// and not the value of timestamp variable in Java 
			prepareStatement2("UPDATE IBMATLAS.NOTIFICATIONPROGRAMS SET CREDAT = CURRENT_TIMESTAMP, NAME=?, CALLTYPE=?, CALLDETAILS=?, DESCRIPTION=? WHERE NOTIFICATIONPROGRAMID=?");
			try {
				preparedStatement2.setString(1,updProgram.getNotificationProgramName());
				preparedStatement2.setString(2,updProgram.getCallType());
				preparedStatement2.setString(3,updProgram.getCallDetails());
				if (updProgram.getDescription() == null) {
					preparedStatement2.setNull(4,Types.VARCHAR);
				}
				else {
					preparedStatement2.setString(4,updProgram.getDescription());
				}
				preparedStatement2.setInt(5,updProgram.getNotificationProgramId());
			} catch (SQLException se)	{
				new SQLExceptionWrapper(se, className+","+"update"+':'+
					" Setting values on prepared statement failed for table IBMATLAS.NOTIFICATIONPROGRAMS ");
			}
      // rowCount comes from the UPDATE only; the history insert below does not add to it.
      rowCount = insertupdatedelete2();
			
			// write the notification program into the history table
			prepareStatement3("INSERT INTO HIST.NOTIFICATIONPROGRAMS (NOTIFICATIONPROGRAMID, NAME, CALLTYPE, CALLDETAILS, DESCRIPTION, CRUD) VALUES(?, ?, ?, ?, ?, ?)");
			try {
				preparedStatement3.setInt(1,updProgram.getNotificationProgramId());
				preparedStatement3.setString(2,updProgram.getNotificationProgramName());
				preparedStatement3.setString(3,updProgram.getCallType());
				preparedStatement3.setString(4,updProgram.getCallDetails());
				if (updProgram.getDescription() == null) {
					preparedStatement3.setNull(5,Types.VARCHAR);
				}
				else {
					preparedStatement3.setString(5,updProgram.getDescription());
				}
				preparedStatement3.setString(6,"U");
			} catch (SQLException se)	{
				new SQLExceptionWrapper(se, className+","+"update"+':'+
						" Setting values on prepared statement failed for table HIST.NOTIFICATIONPROGRAMS ");
			}
			insertupdatedelete3();
      
			// commit the update
			endTransaction();
		} catch (AtlasDBException dbEx) {
			rollbackTransaction();	
			throw dbEx;
		}
		
    return rowCount;
	}

	/**
	 * Deletes the Notification Program with the specified ID from the database.
	 * @param int  -  ID of the notification program to delete.
	 */
	public void delete(int programID) throws AtlasDBException {
  	final String methodName = "delete";
    // Unlike create and update, delete runs without a transaction and writes no history row.
    prepareStatement("DELETE FROM IBMATLAS.NOTIFICATIONPROGRAMS WHERE NOTIFICATIONPROGRAMID = ?");
		try {
      preparedStatement.setInt(1, programID);
		} catch (SQLException se)	{
      new SQLExceptionWrapper(se, className+","+methodName+':'+
          " Setting values on prepared statement failed for table IBMATLAS.NOTIFICATIONPROGRAMS ");
		}
    insertupdatedelete();
	}


	/**
	 * Extracts a single row specified by the ResultSet resultSet.
	 * Each column is extracted one at a time.
	 * @param 	ResultSet resultSet		-	row of the notification programs table.
	 * @see			ResultSet
	 * @see			SQLException
	 */
	public void extractRow(ResultSet resultSet) throws SQLException {
		// Called once per result row; each row becomes one NotificationProgram added to the shared
		// list, with CREDAT kept for the optimistic-lock check in update.
		NotificationProgram np = new NotificationProgram();
		np.setNotificationProgramId(resultSet.getInt("NOTIFICATIONPROGRAMID"));
		np.setNotificationProgramName(resultSet.getString("NAME"));
		np.setCallType(resultSet.getString("CALLTYPE"));
		np.setCallDetails(resultSet.getString("CALLDETAILS"));
		np.setDescription(resultSet.getString("DESCRIPTION"));
		np.setCredat(resultSet.getTimestamp("CREDAT"));
		// Called after all setters so the freshly loaded object is not seen as changed by the
		// setter calls above.
		np.clearFlagVars();

		list.add(np);
	}	
	
}
