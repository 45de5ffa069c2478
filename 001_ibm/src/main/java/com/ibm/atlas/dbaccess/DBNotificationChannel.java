/*
 * Maintains notification channels in IBMATLAS.NOTIFICATIONCHANNELS, and for creates and updates it
 * also writes a matching row to HIST.NOTIFICATIONCHANNELS tagged with a CRUD code. Finders prepare
 * a statement, bind the key, run read and extractResult, and return or inspect the inherited list,
 * which extractRow fills with one NotificationChannel per row. create and update each run between
 * startTransaction and endTransaction, and call rollbackTransaction before rethrowing a caught
 * AtlasDBException, so master and history rows change together. update checks CREDAT for
 * concurrent changes and returns the number of rows changed. updateOrCreate uses that count to
 * fall back to create.
 */
package com.ibm.atlas.dbaccess;

import com.ibm.atlas.adminobjects.NotificationChannel;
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

public class DBNotificationChannel extends DBObject {

	static final String cpr = "Licensed Materials - Property of Northwind Software\r\n\r\n"
			+ "(C) Copyright Northwind Software 2005, 2007 All Rights Reserved.\r\n\r\n"
			+ "US Government Users Restricted Rights - Use, duplication or\r\n"
			+ "disclosure restricted by GSA ADP Schedule Contract with\r\nNorthwind Software\r\n";
	
	/**
	 * Prefixes exception messages so they name this class.
	 */
	private static final String className = DBNotificationChannel.class
			.getName();
	/**
	 * 
	 * @throws AtlasDBException
	 */
	public DBNotificationChannel() throws AtlasDBException {
		super();
	}

	/**
	 * Hands a caller-supplied connection to DBObject, while the no-argument constructor leaves
	 * DBObject to provide one.
	 */
	public DBNotificationChannel(Connection aConnection) {
		super(aConnection);
	}
	
	/**
	 * @return all notification channels
	 * @throws AtlasDBException
	 */
	public List findAll() throws AtlasDBException {
		prepareStatement("SELECT * FROM IBMATLAS.NOTIFICATIONCHANNELS");
		read();
		extractResult();
		return list;
	}

	/**
	 * Several channels may share a subscriber, so every matching row comes back in the inherited
	 * list.
	 */
	public List findAllBySubscriberName(String subscriberName) throws AtlasDBException {
		prepareStatement("SELECT * FROM IBMATLAS.NOTIFICATIONCHANNELS WHERE SUBSCRIBERNAME = ?");
		try {
			preparedStatement.setString(1, subscriberName);
		} catch (SQLException sqlEx) {
			new SQLExceptionWrapper(sqlEx, className + "," + "findAllBySubscriberName" + ":"
					+ " Setting values on prepared statement"
					+ " failed for table IBMATLAS.NOTIFICATIONCHANNELS ");
		}
		read();
		extractResult();
		return list;
	}
	

	public NotificationChannel findByChannelID(int channelID) throws AtlasDBException {
		prepareStatement("SELECT * FROM IBMATLAS.NOTIFICATIONCHANNELS WHERE CHANNELID = ?");
		try {
			preparedStatement.setInt(1, channelID);
		} catch (SQLException sqlEx) {
			new SQLExceptionWrapper(sqlEx, className + "," + "findByChannelID" + ":"
					+ " Setting values on prepared statement"
					+ " failed for table IBMATLAS.NOTIFICATIONCHANNELS ");
		}
		read();
		extractResult();
		// CHANNELID is treated as unique: zero rows gives null, one row gives the channel, and
		// more raise AtlasDBTooManyRowsException naming the table, key and count.
		switch (list.size()) {
			case 0 : return null;
			case 1 : return (NotificationChannel) list.get(0);
			default : throw new AtlasDBTooManyRowsException(MessageCode.ATL08010E,
						new Object[] { "IBMATLAS.NOTIFICATIONCHANNELS", "CHANNELID = " + channelID }, className + "," + "findByChannelID" + ":"
				+ "Too many DB objects returned. No:" + list.size());
			 
		}
	}
	

	/**
	 * 
	 * @param channel
	 * @throws AtlasDBException
	 */
	public void updateOrCreate(NotificationChannel channel) throws AtlasDBException {
		// try update
		int rowCount = update(channel);
		// update returns 0 both for a null channel and for a CHANNELID with no row, and only then
		// is create tried. A CREDAT mismatch on an existing row throws from update and never
		// reaches create.
		if (rowCount == 0) { // doesnt exist, then create
			create(channel);
		}
	}
	
	/**
	 * @param newChannel, all attributes have to be filled
	 * @throws AtlasDBException
	 */
	public void create(NotificationChannel newChannel)
			throws AtlasDBException {
		// A null channel is ignored silently, before any transaction is started.
		if(newChannel == null) {
			return;
		}
		try {

			// Both inserts share one transaction, and the catch below rolls them back together on
			// any AtlasDBException.
			startTransaction();
			// 2 step procedure, we need the ChannelId for the hist-table, first
			// create master and in the second step create hist!!!

			prepareStatement("INSERT INTO IBMATLAS.NOTIFICATIONCHANNELS "
							+ "(CHANNELID, SUBSCRIBERNAME, NOTIFICATIONPROGRAMID, SELECTOR, "
							+ "DESCRIPTION) "
							+ "VALUES(?, ?, ?, ?, ?)");
			try {
				// Parameter 1 (CHANNELID) is not bound here, because the new key comes from
				// insertWithGenKey using the sequence IBMATLAS.NOTI_CHANNEL_SEQ.
				preparedStatement.setString(2, newChannel.getSubscriberName());
				preparedStatement.setInt(3, newChannel.getNotificationProgramId());
				preparedStatement.setString(4, newChannel.getChannelSelector());
				if (newChannel.getDescription() == null) {
					preparedStatement.setNull(5, Types.VARCHAR);
				} else {
					preparedStatement.setString(5, newChannel.getDescription());
				}
			} catch (SQLException sqlEx) {
				new SQLExceptionWrapper(sqlEx, className + "," + "create" + ":"
						+ " Setting values on prepared statement"
						+ " failed for table IBMATLAS.NOTIFICATIONCHANNELS ");
			}
			// Runs the master insert and returns the generated key; storing it on newChannel also
			// gives the caller the new CHANNELID.
			int newChannelId = insertWithGenKey("IBMATLAS.NOTI_CHANNEL_SEQ");
			newChannel.setChannelId(newChannelId);
			

			// The history row repeats the master columns and adds CRUD code C for a create.
			prepareStatement("INSERT INTO HIST.NOTIFICATIONCHANNELS (CHANNELID, SUBSCRIBERNAME, NOTIFICATIONPROGRAMID, SELECTOR, DESCRIPTION, CRUD) VALUES(?, ?, ?, ?, ?, ?)");
			try {
				preparedStatement.setInt(1, newChannel.getChannelId());
				preparedStatement.setString(2, newChannel.getSubscriberName());
				preparedStatement.setInt(3, newChannel.getNotificationProgramId());
				preparedStatement.setString(4, newChannel.getChannelSelector());
				if (newChannel.getDescription() == null) {
					preparedStatement.setNull(5, Types.VARCHAR);
				} else {
					preparedStatement.setString(5, newChannel.getDescription());
				}
				preparedStatement.setString(6, "C");
			} catch (SQLException sqlEx) {
				new SQLExceptionWrapper(sqlEx, className + "," + "create" + ":"
						+ " Setting values on prepared statement"
						+ " failed for table HIST.NOTIFICATIONCHANNELS ");
			}
			insertupdatedelete();
			endTransaction();
			return;
		} catch (AtlasDBException dbEx) {
			rollbackTransaction();
			throw dbEx;
		}
	}

	/**
	 * @param updChannel
	 * @throws AtlasDBException
	 */
	public int update(NotificationChannel updChannel) throws AtlasDBException {
		if (updChannel == null) {
			return 0;
		}
		int rowCount = 0;
		try {
			startTransaction();

			// FOR UPDATE locks the current row inside the transaction while its CREDAT is
			// compared.
			prepareStatement("SELECT * FROM IBMATLAS.NOTIFICATIONCHANNELS WHERE CHANNELID = ? FOR UPDATE");
			try {

				preparedStatement.setInt(1, updChannel.getChannelId());
			} catch (SQLException sqlEx) {
				new SQLExceptionWrapper(
						sqlEx,
						className + "," + "update" + ":" + " Setting values "
								+ updChannel.toString()
								+ " in prepared statement failed for table"
								+ " IBMATLAS.NOTIFICATIONCHANNELS ");
			}
			read();
			extractResult();
			// With no row for this CHANNELID, the transaction is closed and 0 is returned, which
			// updateOrCreate reads as the signal to create.
			if (list.size() == 0) {
				// row doesnt exist
				endTransaction();
				return rowCount;
			}
			NotificationChannel channel = (NotificationChannel) list.get(0);
			// test for concurrent changes via credat
			if (!updChannel.getCredat().equals(channel.getCredat())) {
				HashMap aKeyList = new HashMap();
				aKeyList.put("CHANNELID", String.valueOf(updChannel.getChannelId()));
				aKeyList.put("tablename", "IBMATLAS.NOTIFICATIONCHANNELS");

				throw new AtlasDBConcurrentException(
						MessageCode.ATL08004E,
						aKeyList,
						className + ".update; Credat act/upd:"
								+ channel.getCredat() + "/"
								+ updChannel.getCredat());
			}

			// Each step has its own slot: the locking select in slot 1, this update in slot 2 and
			// the history insert in slot 3, each run by its matching helper.
			prepareStatement2("UPDATE IBMATLAS.NOTIFICATIONCHANNELS SET CREDAT = CURRENT_TIMESTAMP, SUBSCRIBERNAME=?, NOTIFICATIONPROGRAMID=?, SELECTOR=?, DESCRIPTION=? WHERE CHANNELID=?");
			try {
				preparedStatement2.setString(1, updChannel.getSubscriberName());
				preparedStatement2.setInt(2, updChannel.getNotificationProgramId());
				preparedStatement2.setString(3, updChannel.getChannelSelector());
				if (updChannel.getDescription() == null) {
					preparedStatement2.setNull(4, Types.VARCHAR);
				} else {
					preparedStatement2.setString(4, updChannel.getDescription());
				}
				preparedStatement2.setInt(5, updChannel.getChannelId());
			} catch (SQLException sqlEx) {
				new SQLExceptionWrapper(sqlEx, className + "," + "update" + ":"
						+ " Setting values " + updChannel.toString()
						+ " in prepared statement"
						+ " failed for table IBMATLAS.NOTIFICATIONCHANNELS ");

			}
			// The count of rows changed by the UPDATE, not by the history insert, is what update
			// returns.
			rowCount = insertupdatedelete2();

			prepareStatement3("INSERT INTO HIST.NOTIFICATIONCHANNELS (CHANNELID, SUBSCRIBERNAME, NOTIFICATIONPROGRAMID, SELECTOR, DESCRIPTION, CRUD) VALUES(?, ?, ?, ?, ?, ?)");
			try {
				preparedStatement3.setInt(1, updChannel.getChannelId());
				preparedStatement3.setString(2, updChannel.getSubscriberName());
				preparedStatement3.setInt(3, updChannel.getNotificationProgramId());
				preparedStatement3.setString(4, updChannel.getChannelSelector());
				if (updChannel.getDescription() == null) {
					preparedStatement3.setNull(5, Types.VARCHAR);
				} else {
					preparedStatement3.setString(5, updChannel.getDescription());
				}
				// U marks an update in the history table, just as C marks a create.
				preparedStatement3.setString(6, "U");
			} catch (SQLException sqlEx) {
				new SQLExceptionWrapper(sqlEx, className + "," + "update" + ":"
						+ " Setting values on prepared statement"
						+ " failed for table HIST.NOTIFICATIONCHANNELS ");
			}
			insertupdatedelete3();
			endTransaction();
			return rowCount;
		} catch (AtlasDBException dbEx) {
			// Undoes both the UPDATE and its history row before the exception reaches the caller.
			rollbackTransaction();
			throw dbEx;
		}
	}

	/**
	 * @param channelID, primary key
	 * @throws AtlasDBException
	 */
	public void delete(int channelID) throws AtlasDBException {
		// Deletes directly by key, with no transaction, CREDAT check or history row. The count
		// from insertupdatedelete is not checked, so a missing CHANNELID raises nothing here.
		prepareStatement("DELETE FROM IBMATLAS.NOTIFICATIONCHANNELS WHERE CHANNELID = ?");
		try {
			preparedStatement.setInt( 1, channelID);
		} catch (SQLException sqlEx) {
			new SQLExceptionWrapper(sqlEx, className + "," + "delete" + ":"
					+ " Setting values on prepared statement"
					+ " failed for table IBMATLAS.NOTIFICATIONCHANNELS ");
		}
		insertupdatedelete();
	}

	/**
	 * @param resultSet
	 * @throws SQLException
	 */
	@Override
	public void extractRow(ResultSet resultSet) throws SQLException {

		// Maps one result row to a NotificationChannel and appends it to the inherited list. The
		// row includes CREDAT, which update later compares, and clearFlagVars runs only after
		// every setter.
		NotificationChannel nc = new NotificationChannel();
		nc.setChannelId(resultSet.getInt("CHANNELID"));
		nc.setSubscriberName(resultSet.getString("SUBSCRIBERNAME"));
		nc.setNotificationProgramId(resultSet.getInt("NOTIFICATIONPROGRAMID"));
		nc.setChannelSelector(resultSet.getString("SELECTOR"));
		nc.setDescription(resultSet.getString("DESCRIPTION"));
		nc.setCredat(resultSet.getTimestamp("CREDAT"));
		nc.clearFlagVars();
		list.add(nc);
		return;
	}
}
