package com.ibm.atlas.dbaccess;

import com.ibm.atlas.adminobjects.Slots;
import com.ibm.atlas.dbutils.SQLExceptionWrapper;
import com.ibm.atlas.exception.dataaccess.AtlasDBException;
import com.ibm.atlas.message.MessageCode;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

/**
 * Data access object for the table IBMATLAS.SLOTS.
 */
public class DBSlots extends DBObject
{
	static final String cpr = "Licensed Materials - Property of Example Corp.\r\n\r\n(C) Copyright Example Corp. All Rights Reserved.\r\n";
	/**
	 * Writes specified object into the database table IBMATLAS.SLOTS
	 * 
	 * @param newSlotRecord
	 *            The object to be created
	 */
	public void create(Slots newSlotRecord) throws AtlasDBException
	{
		prepareStatement("INSERT INTO IBMATLAS.SLOTS (SLOTID, USERNAME, REQDAT, LASTACCESS, STATUS) VALUES (?, ?, ?, ?, ?)");

		try
		{
			preparedStatement.setInt(1, newSlotRecord.getSlotID());
			preparedStatement.setString(2, newSlotRecord.getUserName());
			preparedStatement.setTimestamp(3, newSlotRecord.getReqDat());
			preparedStatement.setTimestamp(4, newSlotRecord.getLastAccess());
			preparedStatement.setString(5, newSlotRecord.getStatus());
		}
		catch (SQLException se)
		{
			new SQLExceptionWrapper(se, "Setting values '" + newSlotRecord.toString() + "' in prepared statement(INSERT) failed for table IBMATLAS.SLOTS");
		}
		insertupdatedelete();
	}

	/**
	 * Updates in the database table IBMATLAS.SLOTS the object provided as parameter
	 * 
	 * @param updSlotRecord
	 *            The Object to be updated
	 */
	public void update(Slots updSlotRecord) throws AtlasDBException
	{
		try
		{
			// LASTACCESS is always set by the database clock, never taken from the record; REQDAT
			// is left unchanged.
			prepareStatement("UPDATE IBMATLAS.SLOTS SET USERNAME = ?, LASTACCESS = CURRENT_TIMESTAMP, STATUS = ? WHERE SLOTID = ?");

			preparedStatement.setString(1, updSlotRecord.getUserName());
			preparedStatement.setString(2, updSlotRecord.getStatus());
			preparedStatement.setInt(3, updSlotRecord.getSlotID());
		}
		catch (SQLException se)
		{
			new SQLExceptionWrapper(se, "Setting values '" + updSlotRecord.toString() + "' in prepared statement(UPDATE) failed for table IBMATLAS.SLOTS");
		}
		insertupdatedelete();
		// Clears the change flags only once the update has run.
		updSlotRecord.clearFlagVars();
	}

	/**
	 * Clears the slot whose number is the last character of the replay ID.
	 * 
	 * @param replayID
	 *            This is the ID of the replay entry.
	 * @throws AtlasDBException
	 *             This exception will be thrown if an error in this class occurs.
	 */
	public void clear(String replayID) throws AtlasDBException
	{
		Slots aSlot = new Slots();
		// Only the last character is used, so slot numbers are single digits 0 to 9; a non-digit
		// ends in NumberFormatException, an empty ID in StringIndexOutOfBoundsException.
		aSlot.setSlotID(Integer.valueOf(replayID.substring(replayID.length() - 1)));
		clear(aSlot);
	}
	/**
	 * Set an entry in the table IBMATLAS.SLOTS (fully clear it)
	 * 
	 * @param updSlotRecord
	 *            The Slot to be cleared
	 */
	public void clear(Slots updSlotRecord) throws AtlasDBException
	{
		// A cleared slot is set back to 'FREE', which is the status findFreeSlots and requestSlot
		// look for.
		prepareStatement("UPDATE IBMATLAS.SLOTS SET USERNAME = NULL, REQDAT = NULL, LASTACCESS = NULL, STATUS = 'FREE' WHERE SLOTID = ?");
		try
		{
			preparedStatement.setInt(1, updSlotRecord.getSlotID());
		}
		catch (SQLException se)
		{
			new SQLExceptionWrapper(se, "Setting values '" + updSlotRecord.toString() + "' in prepared statement(Update/Clear) failed for table IBMATLAS.SLOTS");
		}
		insertupdatedelete();
		updSlotRecord.clearFlagVars();
		
		// the replay data of the slot is released on a separate connection that is committed explicitly
		Connection aConn = ConnectionManager.getInstance().getConnection();

		// The replay data is released on a connection of its own and committed here, apart from
		// the slot update made above.
		DBReplay aDBReplay = new DBReplay(aConn);
		try
		{
			aDBReplay.releaseSlot(updSlotRecord);
			aConn.commit();
			// Autocommit is restored before the connection goes back to the manager, so its next
			// user does not inherit an open transaction.
			aConn.setAutoCommit(true);
			ConnectionManager.getInstance().releaseConnection(aConn);
		}
		catch (SQLException sqlEx)
		{
			new SQLExceptionWrapper(sqlEx, "setupConnection: Cleanup of connection failed.");
		}
	}

	/**
	 * To read all entries in the table IBMATLAS.SLOTS
	 */
	public void findAll() throws AtlasDBException
	{
		prepareStatement("SELECT * FROM IBMATLAS.SLOTS");
		read();
		extractResult();
	}

	/**
	 * Find all Slots that are available for the DB Replay.
	 * 
	 * @return A list with all slots that are available.
	 * @throws AtlasDBException
	 *             This is thrown if an error occurs in this class.
	 */

	public List findFreeSlots() throws AtlasDBException
	{
		prepareStatement("SELECT * FROM IBMATLAS.SLOTS WHERE STATUS = 'FREE'");
		read();
		extractResult();
		return list;
	}
	/**
	 * Find data for this SlotID
	 * 
	 * @param aSlot	Slot to be read
	 */
	public void findBySlotID(Slots aSlot) throws AtlasDBException
	{
		prepareStatement("SELECT * FROM IBMATLAS.SLOTS WHERE SLOTID=?");
		try
		{
			preparedStatement.setInt(1, aSlot.getSlotID());
		}
		catch (SQLException se)
		{
			new SQLExceptionWrapper(se, "Setting values '" + aSlot.toString() + "' in prepared statement(SELECT - findBySlotID) failed for table IBMATLAS.SLOTS");
		}
		read();
		extractResult();
	}
	/**
	 * Book a free slot in the table IBMATLAS.SLOTS.
	 *
	 * @param reqSlotRecord
	 *            The (free) slot that is requested
	 * @throws AtlasDBException
	 *             This is thrown if an error occure during the DB call
	 */
public void requestSlot(Slots reqSlotRecord) throws AtlasDBException
	{
		// FOR UPDATE locks the row while it is still free, so two requests for the same slot
		// cannot both see it free and book it.
		prepareStatement("SELECT * FROM IBMATLAS.SLOTS WHERE SLOTID=? AND STATUS = 'FREE' FOR UPDATE");
		try
		{
			preparedStatement.setInt(1, reqSlotRecord.getSlotID());
		}
		catch (SQLException se)
		{
			new SQLExceptionWrapper(se, "Setting values '" + reqSlotRecord.toString() + "' in prepared statement(LOCK FOR UPDATE) failed for table IBMATLAS.SLOTS");
		}
		read();
		extractResult();

		// An empty result means the slot does not exist or is no longer 'FREE'.
		if (list.size() > 0) 
		{
			try
			{
				prepareStatement("UPDATE IBMATLAS.SLOTS SET USERNAME = ?, REQDAT = CURRENT_TIMESTAMP, LASTACCESS = CURRENT_TIMESTAMP, STATUS = 'IN USE' WHERE SLOTID = ?");
				// A null user name fails here with NullPointerException; trimming keeps padded
				// names from being stored.
				preparedStatement.setString(1, reqSlotRecord.getUserName().trim());
				preparedStatement.setInt(2, reqSlotRecord.getSlotID());
			}
			catch (SQLException se)
			{
				new SQLExceptionWrapper(se, "Setting values '" + reqSlotRecord.toString() + "' in prepared statement(INSERT) failed for table IBMATLAS.SLOTS");
			}
			insertupdatedelete();
		} else {
			// the slot is not free
			throw new AtlasDBException(MessageCode.ATL03012E, null);

		}
	}

	/**
	 * Extracts the content of its table fields from one line in the result set
	 *
	 * @param resultSet
	 *            The result set
	 * @throws SQLException
	 *             This is thrown if an error occurs during the execution.
	 */
	public void extractRow(ResultSet resultSet) throws java.sql.SQLException
	{
		Slots newSlot = new Slots();
		//create Slots Object
		newSlot.setSlotID(resultSet.getInt("SLOTID"));
		newSlot.setUserName(resultSet.getString("USERNAME"));
		// wasNull refers to the column read just before, so each check must directly follow its
		// getter.
		if (resultSet.wasNull())
			newSlot.setUserName(null);

		newSlot.setReqDat(resultSet.getTimestamp("REQDAT"));
		if (resultSet.wasNull())
			newSlot.setReqDat(null);

		newSlot.setLastAccess(resultSet.getTimestamp("LASTACCESS"));
		if (resultSet.wasNull())
			newSlot.setLastAccess(null);

		newSlot.setStatus(resultSet.getString("STATUS"));

		// Rows just loaded count as unchanged.
		newSlot.clearFlagVars();
		list.add(newSlot);
	}

}
