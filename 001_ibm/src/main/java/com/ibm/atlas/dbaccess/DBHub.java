/*
 * Maps hub rows between the HUBS table and Hub objects, and writes a history row to HIST.HUBS,
 * marked C, U or D in its CRUD column, whenever create, createNewHub, update or delete changes a
 * hub. Most methods work through state inherited from the superclass: they prepare SQL into
 * preparedStatement, preparedStatement2 or preparedStatement3, run it with read or an
 * insertupdatedelete call, and collect rows in the shared list, which the extractRow override
 * fills with one Hub per row. CREDAT acts as a version stamp: update and delete lock the row with
 * SELECT ... FOR UPDATE, compare its CREDAT with the caller's copy and throw
 * AtlasDBConcurrentException on a mismatch. findByHubName and deleteOnly instead open and close
 * their own connection from DBUtils and never touch the inherited statements or list.
 */
package com.ibm.atlas.dbaccess;

import com.ibm.atlas.adminobjects.Hub;
import com.ibm.atlas.dbutils.SQLExceptionWrapper;
import com.ibm.atlas.exception.AtlasException;
import com.ibm.atlas.exception.dataaccess.AtlasDBConcurrentException;
import com.ibm.atlas.exception.dataaccess.AtlasDBException;
import com.ibm.atlas.exception.dataaccess.AtlasDBTooManyRowsException;
import com.ibm.atlas.message.MessageCode;
import com.ibm.atlas.smoothing.PositionSmoothing;
import com.ibm.se.cmn.utils.db.DBUtils;
import com.ibm.se.cmn.utils.logger.RuntimeLogger;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.HashMap;
import java.util.List;

import javax.naming.NamingException;

/**
 * This is the Data Access Object that calls the Hubs Database table.
 */
public class DBHub extends DBObject {

	static final String cpr = 
		"Licensed Materials - Property of Example Corp\r\n"+
		"\r\n"+
		"(C) Copyright Example Corp. 2005, 2007 All Rights Reserved.\r\n"+
		"\r\n"+
		"US Government Users Restricted Rights - Use, duplication or\r\n" +
		"disclosure restricted by GSA ADP Schedule Contract with\r\n" +
		"Example Corp.\r\n";
	
	
	/** The class name to be used in messages. */
	private static final String className = DBHub.class.getName();
	public Connection internalConn = null;

	/**
	 * Constructor.
	 * @throws AtlasDBException 
	 */
	public DBHub() throws AtlasDBException {
	}



	/**
	 * Constructor used when transactions are used for the access of more
	 * than one object. 
	 * A  db connection is assumed to have been created outside this scope
	 * and passed in here.
	 * @param aConnection JDBC Connection object.
	 */
	public DBHub(Connection aConnection) {
		super(aConnection);
	}
	
	/**
	 * Gets all entries from the database table.
	 * @return A list containing all Hub objects.
	 * @throws AtlasDBException For any errors processing database update
	 */
	public List findAll() throws AtlasDBException {
		// No WHERE clause, so every hub row is returned, each built by extractRow, which also
		// creates and initializes the hub's smoother.
		String sql = "SELECT * FROM IBMATLAS.HUBS";
		prepareStatement(sql);
		read();
		extractResult();
		return list;
	}
	
	/**
	 * Finds all Hub objects for a given Serverid.
	 * @param serverID The ID of the server on which the Hubs reside.
	 * @return A List of all Hubs found.
	 * @throws AtlasDBException For any errors processing database update
	 */
	public List findAllByServerID(String serverID) throws AtlasDBException {
		String sql = "SELECT * FROM IBMATLAS.HUBS WHERE SERVERID = ?";
		prepareStatement(sql);
		try {
			// Binds the only placeholder; a null serverID is passed to the driver as is.
			preparedStatement.setString(1, serverID);
		} catch (SQLException sqlEx) {
			String error = "Setting values on prepared statement failed for table HUBS";
			new SQLExceptionWrapper(sqlEx, error);
		}
		read();
		extractResult();
		return list;
	}
	
	/**
	 * Finds all Hub objects for a given Areaid.
	 * @param areaId The ID of the area that contains a collection of Hubs.
	 * @return A list of Hubs that are related to an area.
	 * @throws AtlasDBException For any errors processing database update
	 */
	public List findAllByAreaID(int areaId) throws AtlasDBException {
		// The IN subquery goes through the HUB2AREA link table, so a hub linked to area 5 by two
		// link rows still comes back once, which a plain join would not give.
		String sql = "SELECT * FROM IBMATLAS.HUBS WHERE HUBID IN (SELECT HUBID FROM IBMATLAS.HUB2AREA WHERE AREAID = ?)"; 
		prepareStatement(sql);
		try {
			preparedStatement.setInt(1, areaId);
		} catch (SQLException sqlEx) {
			String error = "Setting values on prepared statement failed for table HUBS";
			new SQLExceptionWrapper(sqlEx, error);
		}
		read();
		extractResult();
		return list;
	}
	/**
	 * Returns the Hub object that matches the given argument.
	 * @param hubID  Identifier used for search of Hub table.
	 * @return The Hub object that matches the search.
	 * @throws AtlasDBException For any errors processing database update
	 * @throws AtlasDBTooManyRowsException If more than one Hub row is found with the same hub id.
	 */
	public Hub findByHubID(int hubID) throws AtlasDBException {
		String sql = "SELECT * FROM IBMATLAS.HUBS WHERE HUBID = ?";
		Hub retval = null;
		prepareStatement(sql);
		try {
			preparedStatement.setInt(1, hubID);
		} catch (SQLException sqlEx) {
			String error = "Setting values on prepared statement failed for table HUBS";
			new SQLExceptionWrapper(sqlEx, error);
		}
		read();
		extractResult();
		 // Zero rows leaves retval null, one row returns that Hub, and anything more throws; for
		 // example three matching rows raise AtlasDBTooManyRowsException with the text "Too many
		 // DB objects returned. No:3".
		 switch(list.size()) {
		 	case 0: {
		 		break;
		 	}
		 	case 1: {
			retval = (Hub) list.get(0);
			break;
		 	}
		 	default: {
		 		String error = "Too many DB objects returned. No:"+list.size();
		 		throw new AtlasDBTooManyRowsException(MessageCode.ATL08010E, null, error);
		 	}
		 }	
		return retval;
	}
	
	/**
	 * Looks up a hub by name using its own connection, which is closed
	 * again before returning.
	 * @param hubName	Hub name to search for.
	 * @return Hub whose name matches the search.
	 * @throws AtlasDBException For any errors processing database update
	 */
	public Hub findByHubName(String hubName) throws AtlasDBException {
		// Uses locals instead of the inherited statement and list, so the lookup runs on its own
		// connection and is not part of any transaction handed to the connection constructor.
		Connection connection = null;
        PreparedStatement ps = null;
		ResultSet rs = null;
		Hub hub = null;
		try {
			// A NamingException from this data source lookup is caught below and only printed, not
			// rethrown.
			connection = DBUtils.getDataSource().getConnection();
			ps = connection.prepareStatement("SELECT * FROM IBMATLAS.HUBS WHERE NAME = ?");
			ps.setString(1, hubName);
			rs = ps.executeQuery();
			// Every matching row overwrites hub, so with duplicate names the last row read is
			// returned, and with no match the method returns null.
			while (rs.next()) {
				// There should really only be one row returned but just leaving the final splat
				hub = extractRowOnly(rs);
			} 
		} catch (SQLException sqlEx) {
			String error = "Setting values on prepared statement failed for table HUBS";
			new SQLExceptionWrapper(sqlEx, error);
		} catch (NamingException e) {
			e.printStackTrace();
		} finally {
			try {
				rs.close();
				ps.close();
				connection.close();
			} catch (SQLException e) {
				new SQLExceptionWrapper(e, "Close resultset, preparedstatement and connection failed for table HUBS");
			}
		}
		return hub;
	}
	
	/**
	 * Returns the Hub object and associated areas that matches the search.
	 * @param hubID  Hub ID to search on.
	 * @return The Hub object which has an ID equal to the search.
	 * @throws AtlasDBException For any errors processing database update
	 * @throws AtlasDBTooManyRowsException On a search that finds more than one
	 * instance of a hub with the same ID, a AtlasDBTooManyRowsException is raised.
	 */
	public Hub findByHubIDWithAreas(int hubID) throws AtlasDBException {
		// Same query and row-count rule as findByHubID; the only extra work is loading the areas
		// when exactly one hub matched.
		String sql = "SELECT * FROM IBMATLAS.HUBS WHERE HUBID = ?";
		Hub retval = null;
		prepareStatement(sql);
		try {
			preparedStatement.setInt(1, hubID);
		} catch (SQLException sqlEx) {
			String error = "Setting values on prepared statement failed for table HUBS";
			new SQLExceptionWrapper(sqlEx, error);
		}
		read();
		extractResult();
		 switch(list.size()) {
		 	case 0: {
		 		break;
		 	}
		 	case 1: {
		 		retval = (Hub) list.get(0);
		 		// The areas are fetched through a separate DBArea built with its no-argument
		 		// constructor, keyed by the id read from the row.
		 		DBArea dbArea = new DBArea();
		 		retval.setAssociatedAreas(dbArea.findByHubId(retval.getHubId()));
		 		break;
		 	}
		 	default: {
		 		// The table name and the key condition go into the message arguments, so for hubID
		 		// 7 the second argument reads "HUBID = 7".
		 		Object args[] = new Object[2];
		 		args[0] = "IBMATLAS.HUBS";
		 		args[1] = "HUBID = "+hubID;
		 		String error = "Too many DB objects returned. No:"+list.size();
		 		throw new AtlasDBTooManyRowsException(MessageCode.ATL08010E, args, error);
		 	}
		 }	
		return retval;
	}
	
    
  /**
   * Loads every hub through findAll and then attaches each hub's areas, so N hubs cost one query
   * for the hubs plus N findByHubId calls.
   */
  public List findAllWithAreas() throws AtlasDBException
	{
		List hubList = this.findAll();
		
		if (hubList != null)
		{
      // One DBArea is reused for all hubs in the loop rather than created per hub.
      DBArea dbArea = new DBArea();
      
			for (int i = 0; i < hubList.size(); i++) 
			{
				Hub hub = (Hub)hubList.get(i);
				
				hub.setAssociatedAreas(dbArea.findByHubId(hub.getHubId()));
			}		
		}
		
		return hubList;
  }    
            
	/**
	 * Inserts a row into the database.
	 * @param newHub The Hub object to be inserted in to the database.
	 * @throws AtlasDBException For any errors processing database update
	 */
	public void create(Hub newHub) throws AtlasDBException {
		// A null Hub is ignored: nothing is written and no exception is raised.
		if (newHub == null) {
			return;
		}
		try {
		// A CREDAT already on the Hub is kept; otherwise the database server's time becomes the
		// stamp, and the same value goes into both the main row and the history row.
		if (newHub.getCredat() == null) {
			newCredat = getServerTimestamp();
		} else {
			newCredat = newHub.getCredat();
		}
		
		
		/************************************* IBMATLAS ****************************************************/
		
		String sqlINS = "INSERT INTO IBMATLAS.HUBS " +
			  "(HUBID, IP, PORT, DESCRIPTION, AVERAGING_FACTOR, X_OFFSET, Y_OFFSET, Z_OFFSET, SCALING, " +
			  "HORIZ_ROTATION, XY_PERMUTATION, SERVERID, SMOOTHING_CLASS, SMOOTHING_PARAMETERS, CREDAT, CONN_TYPE, " +
			  "CONV_CLASS, CONV_PARAM, STATUS, NAME, CONN_PARAM) VALUES" +
			  "(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
		
		// The INSERT goes into the inherited preparedStatement, while the history INSERT below
		// uses preparedStatement2, so both can be prepared inside one call.
		prepareStatement(sqlINS);

		
		try {
			// Binding starts at index 2; index 1 (HUBID) is not bound here, and the id kept on the
			// Hub afterwards is the one insertWithGenKey returns.
			preparedStatement.setString(2, newHub.getIp());
			preparedStatement.setInt(3, newHub.getPort());
			if (newHub.getDescription() == null) {
				preparedStatement.setNull(4, Types.VARCHAR);
			} else {
				preparedStatement.setString(4, newHub.getDescription());
			}
			preparedStatement.setDouble(5, newHub.getAveragingFactor());
			preparedStatement.setDouble(6, newHub.getXOffset());
			preparedStatement.setDouble(7, newHub.getYOffset());
			preparedStatement.setDouble(8, newHub.getZOffset());
			preparedStatement.setDouble(9, newHub.getScaling());
			preparedStatement.setFloat(10, newHub.getHorizRotation());
			// The permutation is a single char stored as a one-character string; extractRow reads
			// it back with charAt(0).
			preparedStatement.setString(11, String.valueOf(newHub.getXyPermutation()));
			preparedStatement.setString(12, newHub.getServerID());
			if (newHub.getSmoothingClassName() == null) {
				preparedStatement.setNull(13, Types.VARCHAR);
			} else {
				preparedStatement.setString(13, newHub.getSmoothingClassName());
			}
			if (newHub.getSmoothingParams() == null) {
				// Optional text columns take an explicit typed NULL: VARCHAR for the class name,
				// CLOB for the parameters.
				preparedStatement.setNull(14, Types.CLOB);
			} else {
				preparedStatement.setString(14, newHub.getSmoothingParams());
			}
			preparedStatement.setTimestamp(15, newCredat);
			preparedStatement.setString(16, newHub.getConnType());
			if (newHub.getConvClass() != null) {
				preparedStatement.setString(17, newHub.getConvClass());
			} else {
				preparedStatement.setNull(17, Types.VARCHAR);
			}

			if (newHub.getConvParam() != null) {
				preparedStatement.setString(18, newHub.getConvParam());
			} else {
				preparedStatement.setNull(18, Types.CLOB);
			}
			preparedStatement.setString(19, newHub.getStatus());
			preparedStatement.setString(20, newHub.getName());
			preparedStatement.setString(21, newHub.getConnParam());
		} catch (SQLException se) {
			String error = "Setting values '" + newHub.toString()+	"' in prepared statement(INSERT) failed for table IBMATLAS.HUBS";
			new SQLExceptionWrapper(se, error);
		}
		// The generated id must be on newHub before the history row is bound, because that row
		// copies it into HUBID.
		newHub.setHubId(this.insertWithGenKey("IBMATLAS.HUBID_SEQID"));		
		/************************************* HIST *********************************************************/
		String sqlINS2 =  "INSERT INTO HIST.HUBS (HUBID, IP, PORT, DESCRIPTION, AVERAGING_FACTOR, " +
						  "X_OFFSET, Y_OFFSET, Z_OFFSET, SCALING, HORIZ_ROTATION, XY_PERMUTATION, " +
						  "SERVERID, SMOOTHING_CLASS, SMOOTHING_PARAMETERS, CRUD, CREDAT, CONN_TYPE, " +
						  "CONV_CLASS, CONV_PARAM, STATUS, NAME, CONN_PARAM) VALUES" +
						  "(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, 'C', ?, ?, ?, ?, ?, ?, ?)";
		prepareStatement2(sqlINS2);
		
		try {
			// Unlike the main insert, HUBID is bound explicitly here with the generated id, and
			// the CRUD column is fixed to 'C' in the SQL text.
			preparedStatement2.setInt(1, newHub.getHubId());
			preparedStatement2.setString(2, newHub.getIp());
			preparedStatement2.setInt(3, newHub.getPort());
			if (newHub.getDescription() == null) {
				preparedStatement2.setNull(4, Types.VARCHAR);
			} else {
				preparedStatement2.setString(4, newHub.getDescription());
			}
			preparedStatement2.setDouble(5, newHub.getAveragingFactor());
			preparedStatement2.setDouble(6, newHub.getXOffset());
			preparedStatement2.setDouble(7, newHub.getYOffset());
			preparedStatement2.setDouble(8, newHub.getZOffset());
			preparedStatement2.setDouble(9, newHub.getScaling());
			preparedStatement2.setFloat(10, newHub.getHorizRotation());
			preparedStatement2.setString(11, String.valueOf(newHub.getXyPermutation()));
			preparedStatement2.setString(12, newHub.getServerID());	
			if (newHub.getSmoothingClassName() == null) {
				preparedStatement2.setNull(13, Types.VARCHAR);
			} else {
				preparedStatement2.setString(13, newHub.getSmoothingClassName());
			}
			if (newHub.getSmoothingParams() == null) {
				preparedStatement2.setNull(14, Types.CLOB);
			} else {
				preparedStatement2.setString(14, newHub.getSmoothingParams());
			}
	
			preparedStatement2.setTimestamp(15, newCredat);
			preparedStatement2.setString(16, newHub.getConnType());
			
			if (newHub.getConvClass() != null) {
				preparedStatement2.setString(17, newHub.getConvClass());
			} else {
				preparedStatement2.setNull(17, Types.VARCHAR);
			}
			if (newHub.getConvParam() != null) {
				preparedStatement2.setString(18, newHub.getConvParam());
			} else {
				preparedStatement2.setNull(18, Types.CLOB);
			}
			preparedStatement2.setString(19, newHub.getStatus());
			preparedStatement2.setString(20, newHub.getName());
			preparedStatement2.setString(21, newHub.getConnParam());
		} catch (SQLException se) {
			String error = "Setting values '" + newHub.toString()+	"' in prepared statement(INSERT) failed for table HIST.HUBS";
			new SQLExceptionWrapper(se, error);
		}
		insertupdatedelete2();
		// The Hub receives its CREDAT only after both inserts ran, so the caller's object carries
		// the stamp that update and delete will later compare against.
		newHub.setCredat(newCredat);
		} catch (AtlasDBException dbEx) {
			// Any AtlasDBException from either insert or from the timestamp lookup rolls back the
			// transaction before being rethrown to the caller.
			this.rollbackTransaction();
			throw dbEx;
		}
	}
	
	/**
	 * Inserts a row into the database and returns the inserted Hub.
	 * @param newHub The Hub object to be inserted in to the database.
	 * @return The inserted Hub, or null if newHub is null.
	 * @throws AtlasDBException For any errors processing database update
	 */
	public Hub createNewHub(Hub newHub) throws AtlasDBException {
		// Same flow as create, but returns the Hub with its new id and CREDAT, and null when given
		// null.
		if (newHub == null) {
			return null;
		}
		try {
			if (newHub.getCredat() == null) {
				newCredat = getServerTimestamp();
			} else {
				newCredat = newHub.getCredat();
			}
			
			
			/*********************************** IBMATLAS ****************************************************/
				
				String sqlINS = "INSERT INTO IBMATLAS.HUBS " +
					  "(HUBID, IP, PORT, DESCRIPTION, AVERAGING_FACTOR, X_OFFSET, Y_OFFSET, Z_OFFSET, SCALING, " +
					  "HORIZ_ROTATION, XY_PERMUTATION, SERVERID, SMOOTHING_CLASS, SMOOTHING_PARAMETERS, CREDAT, CONN_TYPE, " +
					  "CONV_CLASS, CONV_PARAM, STATUS, NAME, CONN_PARAM) VALUES" +
					  "(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
				
				prepareStatement(sqlINS);
		
				
				try {
					preparedStatement.setString(2, newHub.getIp());
					preparedStatement.setInt(3, newHub.getPort());
					if (newHub.getDescription() == null) {
						preparedStatement.setNull(4, Types.VARCHAR);
					} else {
						preparedStatement.setString(4, newHub.getDescription());
					}
					preparedStatement.setDouble(5, newHub.getAveragingFactor());
					preparedStatement.setDouble(6, newHub.getXOffset());
					preparedStatement.setDouble(7, newHub.getYOffset());
					preparedStatement.setDouble(8, newHub.getZOffset());
					preparedStatement.setDouble(9, newHub.getScaling());
					preparedStatement.setFloat(10, newHub.getHorizRotation());
					preparedStatement.setString(11, String.valueOf(newHub.getXyPermutation()));
					preparedStatement.setString(12, newHub.getServerID());
					if (newHub.getSmoothingClassName() == null) {
						preparedStatement.setNull(13, Types.VARCHAR);
					} else {
						preparedStatement.setString(13, newHub.getSmoothingClassName());
					}
					if (newHub.getSmoothingParams() == null) {
						preparedStatement.setNull(14, Types.CLOB);
					} else {
						preparedStatement.setString(14, newHub.getSmoothingParams());
					}
					preparedStatement.setTimestamp(15, newCredat);
					preparedStatement.setString(16, newHub.getConnType());
					if (newHub.getConvClass() != null) {
						preparedStatement.setString(17, newHub.getConvClass());
					} else {
						preparedStatement.setNull(17, Types.VARCHAR);
					}
		
					if (newHub.getConvParam() != null) {
						preparedStatement.setString(18, newHub.getConvParam());
					} else {
						preparedStatement.setNull(18, Types.CLOB);
					}
					preparedStatement.setString(19, newHub.getStatus());
					preparedStatement.setString(20, newHub.getName());
					// Unlike create, a null connection parameter in the main row is bound as a
					// typed CLOB NULL.
					if (newHub.getConnParam() != null) {
						preparedStatement.setString(21, newHub.getConnParam());
					} else {
						preparedStatement.setNull(21, Types.CLOB);
					}
				} catch (SQLException se) {
					String error = "Setting values '" + newHub.toString()+	"' in prepared statement(INSERT) failed for table IBMATLAS.HUBS";
					new SQLExceptionWrapper(se, error);
				}
				// As in create, the id from insertWithGenKey is stored on the Hub before the
				// history row, which binds it at index 1, is built.
				newHub.setHubId(this.insertWithGenKey("IBMATLAS.HUBID_SEQID"));		
				/*********************************** HIST ****************************************************/
				String sqlINS2 =  "INSERT INTO HIST.HUBS (HUBID, IP, PORT, DESCRIPTION, AVERAGING_FACTOR, " +
								  "X_OFFSET, Y_OFFSET, Z_OFFSET, SCALING, HORIZ_ROTATION, XY_PERMUTATION, " +
								  "SERVERID, SMOOTHING_CLASS, SMOOTHING_PARAMETERS, CRUD, CREDAT, CONN_TYPE, " +
								  "CONV_CLASS, CONV_PARAM, STATUS, NAME, CONN_PARAM) VALUES" +
								  "(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, 'C', ?, ?, ?, ?, ?, ?, ?)";
				prepareStatement2(sqlINS2);
				
				try {
					preparedStatement2.setInt(1, newHub.getHubId());
					preparedStatement2.setString(2, newHub.getIp());
					preparedStatement2.setInt(3, newHub.getPort());
					if (newHub.getDescription() == null) {
						preparedStatement2.setNull(4, Types.VARCHAR);
					} else {
						preparedStatement2.setString(4, newHub.getDescription());
					}
					preparedStatement2.setDouble(5, newHub.getAveragingFactor());
					preparedStatement2.setDouble(6, newHub.getXOffset());
					preparedStatement2.setDouble(7, newHub.getYOffset());
					preparedStatement2.setDouble(8, newHub.getZOffset());
					preparedStatement2.setDouble(9, newHub.getScaling());
					preparedStatement2.setFloat(10, newHub.getHorizRotation());
					preparedStatement2.setString(11, String.valueOf(newHub.getXyPermutation()));
					preparedStatement2.setString(12, newHub.getServerID());	
					if (newHub.getSmoothingClassName() == null) {
						preparedStatement2.setNull(13, Types.VARCHAR);
					} else {
						preparedStatement2.setString(13, newHub.getSmoothingClassName());
					}
					if (newHub.getSmoothingParams() == null) {
						preparedStatement2.setNull(14, Types.CLOB);
					} else {
						preparedStatement2.setString(14, newHub.getSmoothingParams());
					}
			
					preparedStatement2.setTimestamp(15, newCredat);
					preparedStatement2.setString(16, newHub.getConnType());
					
					if (newHub.getConvClass() != null) {
						preparedStatement2.setString(17, newHub.getConvClass());
					} else {
						preparedStatement2.setNull(17, Types.VARCHAR);
					}
					if (newHub.getConvParam() != null) {
						preparedStatement2.setString(18, newHub.getConvParam());
					} else {
						preparedStatement2.setNull(18, Types.CLOB);
					}
					preparedStatement2.setString(19, newHub.getStatus());
					preparedStatement2.setString(20, newHub.getName());
					preparedStatement2.setString(21, newHub.getConnParam());
				} catch (SQLException se) {
					String error = "Setting values '" + newHub.toString()+	"' in prepared statement(INSERT) failed for table HIST.HUBS";
					new SQLExceptionWrapper(se, error);
				}
				insertupdatedelete2();
				newHub.setCredat(newCredat);
				// Returns the same object that was passed in, now carrying the generated id and
				// the CREDAT.
				return newHub;
		} catch (AtlasDBException dbEx) {
			this.rollbackTransaction();
			throw dbEx;
		}
	}

	/**
	 * Updates a row in the table according to the primary key in the class instance. Updates
	 * with the class field values.
	 * @param updHub The Hub to be updated.
	 * @throws AtlasDBException For any errors processing database update
	 * @throws AtlasDBConcurrentException When the row's CREDAT no longer matches the one of the given Hub.
	 * @return the number of rows updated.
	 */
	public int update(Hub updHub) throws AtlasDBException {
		int rowCount = 0;
		// Returns 0 without touching the database when given null.
		if (updHub == null) {
			return rowCount;
		}
		try {
		// The new stamp comes from the database server, so all rows written by this call share one
		// clock.
		newCredat = getServerTimestamp();
		
		/************************************* IBMATLAS ****************************************************/
		
		String sqlSEL = "SELECT * FROM IBMATLAS.HUBS WHERE HUBID = ? FOR UPDATE";
		// FOR UPDATE locks the row for the rest of the transaction, so no other writer can change
		// CREDAT between this check and the UPDATE below.
		prepareStatement(sqlSEL);
		
		try {
			preparedStatement.setInt(1, updHub.getHubId());	
		} catch (SQLException sqlEx) {
			String error = "Setting values '" + updHub.toString()+	"' in prepared statement(FOR UPDATE) failed for table IBMATLAS.HUBS";
			new SQLExceptionWrapper(sqlEx, error);	
		}
		read();
		extractResult();
		// A hub that no longer exists is not an error here: the method returns 0 and writes
		// neither the update nor a history row.
		if (list.size() == 0) {
			return rowCount;
		} 
		Hub hub = (Hub) list.get(0);
		
		// Optimistic check: if the caller read the hub at CREDAT t1 and someone else has since
		// updated it to t2, t1 no longer equals t2 and the update is refused; updHub must carry a
		// non-null CREDAT for this comparison.
		if (!updHub.getCredat().equals(hub.getCredat())) {
			HashMap<String, String> aKeyList=new HashMap<String, String>();aKeyList.put("HUBID", String.valueOf(updHub.getHubId()));aKeyList.put("IP", String.valueOf(updHub.getIp()));aKeyList.put("tablename", "IBMATLAS.HUBS");throw new AtlasDBConcurrentException(MessageCode.ATL08004E, aKeyList, className+".update; Credat hub/upd:"+hub.getCredat()+"/"+ updHub.getCredat());
		}
		
		// CREDAT is overwritten with the new server stamp, so any copy of this hub read earlier
		// will now fail the check above.
		String sqlUPD = "UPDATE IBMATLAS.HUBS SET CREDAT = ?, IP=?, PORT=?, DESCRIPTION=?, AVERAGING_FACTOR=?, X_OFFSET=?, " +
						"Y_OFFSET=?, Z_OFFSET=?, SCALING=?, HORIZ_ROTATION=?, XY_PERMUTATION=?, SERVERID=?, SMOOTHING_CLASS=?, " +
						"SMOOTHING_PARAMETERS=?, CONN_TYPE=?, CONV_CLASS=?, CONV_PARAM=?, STATUS=?, NAME = ?, " +
						"CONN_PARAM = ? WHERE HUBID=?";
		
		// The UPDATE uses the second statement slot because preparedStatement still holds the
		// locking SELECT.
		prepareStatement2(sqlUPD);
				
			
		
		try {
			preparedStatement2.setTimestamp(1, newCredat);
			preparedStatement2.setString(2, updHub.getIp());
			preparedStatement2.setInt(3, updHub.getPort());
			if (updHub.getDescription() == null) {
				preparedStatement2.setNull(4, Types.VARCHAR);
			} else {
				preparedStatement2.setString(4, updHub.getDescription());
			}
			preparedStatement2.setDouble(5, updHub.getAveragingFactor());
			preparedStatement2.setDouble(6, updHub.getXOffset());
			preparedStatement2.setDouble(7, updHub.getYOffset());
			preparedStatement2.setDouble(8, updHub.getZOffset());
			preparedStatement2.setDouble(9, updHub.getScaling());
			preparedStatement2.setFloat(10, updHub.getHorizRotation());
			preparedStatement2.setString(11, String.valueOf(updHub.getXyPermutation()));
			preparedStatement2.setString(12, updHub.getServerID());
			preparedStatement2.setString(13, updHub.getSmoothingClassName());
			preparedStatement2.setString(14, updHub.getSmoothingParams());

			preparedStatement2.setString(15, updHub.getConnType());
			if (updHub.getConvClass() != null) {
				preparedStatement2.setString(16, updHub.getConvClass());
			} else {
				preparedStatement2.setNull(16, Types.VARCHAR);
			}
			if (updHub.getConvParam() != null) {
				preparedStatement2.setString(17, updHub.getConvParam());
			} else {
				preparedStatement2.setNull(17, Types.CLOB);
			}
			preparedStatement2.setString(18, updHub.getStatus());
			preparedStatement2.setString(19, updHub.getName());
			preparedStatement2.setString(20, updHub.getConnParam());
			// The hub id is the last placeholder, the one in the WHERE clause, not part of the SET
			// list.
			preparedStatement2.setInt(21, updHub.getHubId());
			
		} catch (SQLException se) {
			String error = "Setting values '" + updHub.toString()+	"' in prepared statement(UPDATE) failed for table IBMATLAS.HUBS";
			new SQLExceptionWrapper(se, error);
		}

		// The row count of the UPDATE, not of the history insert, is what the method returns.
		rowCount = insertupdatedelete2();		
		
		/************************************* HIST *********************************************************/
		String sqlINS2 =  "INSERT INTO HIST.HUBS (HUBID, IP, PORT, DESCRIPTION, AVERAGING_FACTOR, " +
						  "X_OFFSET, Y_OFFSET, Z_OFFSET, SCALING, HORIZ_ROTATION, XY_PERMUTATION, " +
						  "SERVERID, SMOOTHING_CLASS, SMOOTHING_PARAMETERS, CRUD, CREDAT, CONN_TYPE, " +
						  "CONV_CLASS, CONV_PARAM, STATUS, NAME, CONN_PARAM) VALUES" +
						  "(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, 'U', ?, ?, ?, ?, ?, ?, ?)";
		// A third statement slot holds the history insert, marked 'U' in the SQL text, so the
		// SELECT and UPDATE statements are not replaced while the call runs.
		prepareStatement3(sqlINS2);
		
		try {
			preparedStatement3.setInt(1, updHub.getHubId());
			preparedStatement3.setString(2, updHub.getIp());
			preparedStatement3.setInt(3, updHub.getPort());
			if (updHub.getDescription() == null) {
				preparedStatement3.setNull(4, Types.VARCHAR);
			} else {
			preparedStatement3.setString(4, updHub.getDescription());
			}
			preparedStatement3.setDouble(5, updHub.getAveragingFactor());
			preparedStatement3.setDouble(6, updHub.getXOffset());
			preparedStatement3.setDouble(7, updHub.getYOffset());
			preparedStatement3.setDouble(8, updHub.getZOffset());
			preparedStatement3.setDouble(9, updHub.getScaling());
			preparedStatement3.setFloat(10, updHub.getHorizRotation());
			preparedStatement3.setString(11, String.valueOf(updHub.getXyPermutation()));
			preparedStatement3.setString(12, updHub.getServerID());	
			preparedStatement3.setString(13, updHub.getSmoothingClassName());
			preparedStatement3.setString(14, updHub.getSmoothingParams());
			// The history row gets the same new stamp as the updated main row, not the caller's
			// old CREDAT.
			preparedStatement3.setTimestamp(15, newCredat);
			preparedStatement3.setString(16, updHub.getConnType());
			
				if (updHub.getConvClass() != null) {
					preparedStatement3.setString(17, updHub.getConvClass());
				} else {
				preparedStatement3.setNull(17, Types.VARCHAR);
				}
				if (updHub.getConvParam() != null) {
					preparedStatement3.setString(18, updHub.getConvParam());
				} else {
					preparedStatement3.setNull(18, Types.CLOB);
				}
			preparedStatement3.setString(19, updHub.getStatus());
			preparedStatement3.setString(20, updHub.getName());
			preparedStatement3.setString(21, updHub.getConnParam());
			
		} catch (SQLException se) {
			String error = "Setting values '" + updHub.toString()+	"' in prepared statement(INSERT) failed for table HIST.HUBS";
			new SQLExceptionWrapper(se, error);
		}

		insertupdatedelete3();
		
		} catch (AtlasDBException dbEx) {
			// A failure anywhere from the SELECT to the history insert rolls the transaction back,
			// releasing the row lock, and is rethrown.
			this.rollbackTransaction();
			throw dbEx;
		}
		return rowCount;
	}
	
	/**
	 * Deletes the hubs with the given name without a select for update,
	 * using its own connection, which is closed again before returning.
	 */
	public void deleteOnly(String hubName) throws AtlasDBException  {
		// Deletes every row whose NAME matches, on its own connection, with no CREDAT check and no
		// history row.
		Connection connection = null;
        PreparedStatement ps = null;
		try {
			connection = DBUtils.getDataSource().getConnection();
			ps = connection.prepareStatement("DELETE FROM IBMATLAS.HUBS WHERE NAME = ?");
			ps.setString(1, hubName);
			// The affected row count is not used, so a name that matches nothing deletes nothing
			// and returns normally.
			ps.executeUpdate();
		} catch (SQLException se) {
			if (RuntimeLogger.singleton().isTraceEnabled()) {
				RuntimeLogger.singleton().trace(this, "deleteOnly", "We had an exception trying to delelet this hub: "+hubName );
			}
			String error = "DELETE failed for table IBMATLAS.HUBS";
			new SQLExceptionWrapper(se, error);
		} catch (NamingException e) {
			e.printStackTrace();
		} finally {
			try {
				ps.close();
				connection.close();
			} catch (SQLException e) {
				new SQLExceptionWrapper(e, "Close resultset, preparedstatement and connection failed for table HUBS");
			}
		}
		return;
	}

	
	
	/**
	 * Deletes one hub by id after the same lock-and-compare CREDAT check as update, then records a
	 * 'D' history row built from the caller's Hub values.
	 */
	public void delete(Hub delHub) throws AtlasDBException  {
		
		/************************************* IBMATLAS ****************************************************/
		
		newCredat = getServerTimestamp();
		
		String sqlSEL = "SELECT * FROM IBMATLAS.HUBS WHERE HUBID = ? FOR UPDATE";
		prepareStatement(sqlSEL);
		
		try {
			preparedStatement.setInt(1, delHub.getHubId());	
		} catch (SQLException sqlEx) {
			String error = "Setting values '" + delHub.toString()+	"' in prepared statement(FOR UPDATE) failed for table IBMATLAS.HUBS";
			new SQLExceptionWrapper(sqlEx, error);	
		}
		read();
		extractResult();
		// Unlike update, a missing row is an error here: an AtlasDBException is thrown instead of
		// returning quietly.
		if(list.size() == 0) {
			throw new AtlasDBException(null, null, "Unable to find entry in the Database for table HUB. "+ delHub.toString());
		}
		Hub hub = (Hub) list.get(0);
		
		// Refuses the delete if the stored CREDAT differs from the caller's, so a hub changed
		// since it was read cannot be removed from a stale copy.
		if (!delHub.getCredat().equals(hub.getCredat())) {
			HashMap<String, String> aKeyList=new HashMap<String, String>();aKeyList.put("HUBID", String.valueOf(delHub.getHubId()));aKeyList.put("IP", String.valueOf(delHub.getIp()));aKeyList.put("tablename", "IBMATLAS.HUBS");throw new AtlasDBConcurrentException(MessageCode.ATL08004E, aKeyList, className+".update; Credat hub/upd:"+hub.getCredat()+"/"+ delHub.getCredat());
		}
		
		String sqlDEL = "DELETE FROM IBMATLAS.HUBS WHERE HUBID = ?";
		// preparedStatement is reused for the DELETE now that the locking SELECT has been read.
		prepareStatement(sqlDEL);
		
		try {
			preparedStatement.setInt(1, delHub.getHubId());	
		} catch (SQLException se) {
			String error = "Setting values '" + delHub.toString()+	"' in prepared statement(DELETE) failed for table IBMATLAS.HUBS";
			new SQLExceptionWrapper(se, error);
		}
		// The main row is deleted before the history insert, which takes preparedStatement2.
		insertupdatedelete();
		
		/************************************* HIST *********************************************************/
		
		String sqlINS2 =  "INSERT INTO HIST.HUBS (HUBID, IP, PORT, DESCRIPTION, AVERAGING_FACTOR, " +
						  "X_OFFSET, Y_OFFSET, Z_OFFSET, SCALING, HORIZ_ROTATION, XY_PERMUTATION, " +
						  "SERVERID, SMOOTHING_CLASS, SMOOTHING_PARAMETERS, CRUD, CREDAT, CONN_TYPE, " +
						  "CONV_CLASS, CONV_PARAM, STATUS, NAME, CONN_PARAM) VALUES" +
						  "(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, 'D', ?, ?, ?, ?, ?, ?, ?)";
		prepareStatement2(sqlINS2);
		
		try {
			preparedStatement2.setInt(1, delHub.getHubId());
			preparedStatement2.setString(2, delHub.getIp());
			preparedStatement2.setInt(3, delHub.getPort());
			if (delHub.getDescription() == null) {
				preparedStatement2.setNull(4, Types.VARCHAR);
			} else {
				preparedStatement2.setString(4, delHub.getDescription());
			}
			preparedStatement2.setDouble(5, delHub.getAveragingFactor());
			preparedStatement2.setDouble(6, delHub.getXOffset());
			preparedStatement2.setDouble(7, delHub.getYOffset());
			preparedStatement2.setDouble(8, delHub.getZOffset());
			preparedStatement2.setDouble(9, delHub.getScaling());
			preparedStatement2.setFloat(10, delHub.getHorizRotation());
			preparedStatement2.setString(11, String.valueOf(delHub.getXyPermutation()));
			preparedStatement2.setString(12, delHub.getServerID());	
			preparedStatement2.setString(13, delHub.getSmoothingClassName());
			preparedStatement2.setString(14, delHub.getSmoothingParams());
			// The history row is stamped with the time of the delete, not with the hub's last
			// CREDAT.
			preparedStatement2.setTimestamp(15, newCredat);
			preparedStatement2.setString(16, delHub.getConnType());
			
			if (delHub.getConvClass() != null) {
				preparedStatement2.setString(17, delHub.getConvClass());
			} else {
				preparedStatement2.setNull(17, Types.VARCHAR);
			}
			if (delHub.getConvParam() != null) {
				preparedStatement2.setString(18, delHub.getConvParam());
			} else {
				preparedStatement2.setNull(18, Types.CLOB);
			}
			preparedStatement2.setString(19, delHub.getStatus());
			preparedStatement2.setString(20, delHub.getName());
			preparedStatement2.setString(21, delHub.getConnParam());
		} catch (SQLException se) {
			String error = "Setting values '" + delHub.toString()+	"' in prepared statement(INSERT) failed for table HIST.HUBS";
			new SQLExceptionWrapper(se, error);
		}
		insertupdatedelete2();
		
	}
	
	/**
	 * Retrieves the latest Timestamp of alterations to the Hubs table.
	 * @return Timestamp of last update
	 * @throws AtlasDBException For any errors processing database update
	 */
	public Timestamp getLatestTimestamp() throws AtlasDBException {
		// Delegates to the inherited helper with the table name HUBS.
		return getLatestTimestamp("HUBS");
	}
	
	/**
	 * Builds a Hub from the current row, creates its smoother by reflection from SMOOTHING_CLASS,
	 * and appends the Hub to the inherited list that the finders return.
	 */
	@Override
	public void extractRow(ResultSet resultSet) throws SQLException  {
		Hub hub = new Hub();
		hub.setName(resultSet.getString("NAME"));
		hub.setHubId(resultSet.getInt("HUBID"));
		hub.setIp(resultSet.getString("IP"));
		hub.setPort(resultSet.getInt("PORT"));
		hub.setDescription(resultSet.getString("DESCRIPTION"));
		hub.setAveragingFactor(resultSet.getDouble("AVERAGING_FACTOR"));
		hub.setXOffset(resultSet.getDouble("X_OFFSET"));
		hub.setYOffset(resultSet.getDouble("Y_OFFSET"));
		hub.setZOffset(resultSet.getDouble("Z_OFFSET"));
		hub.setHorizRotation(resultSet.getFloat("HORIZ_ROTATION"));
		hub.setScaling(resultSet.getDouble("SCALING"));
		// XY_PERMUTATION is read as its first character; create and update write it as a
		// one-character string.
		hub.setXyPermutation(resultSet.getString("XY_PERMUTATION").charAt(0));
		hub.setServerID(resultSet.getString("SERVERID"));	
		hub.setSmoothingClassName(resultSet.getString("SMOOTHING_CLASS"));
		hub.setSmoothingParams(resultSet.getString("SMOOTHING_PARAMETERS"));
		hub.setCredat(resultSet.getTimestamp("CREDAT"));
		hub.setConnType(resultSet.getString("CONN_TYPE"));
		hub.setConnParam(resultSet.getString("CONN_PARAM"));
		hub.setConvClass(resultSet.getString("CONV_CLASS"));
		hub.setConvParam(resultSet.getString("CONV_PARAM"));	
		hub.setStatus(resultSet.getString("STATUS"));
		String smootherClassName = hub.getSmoothingClassName();
		PositionSmoothing smoother = null;
		// The smoother starts null, so a row without a usable class name, or one whose class fails
		// to load or instantiate, yields a Hub with no smoother.
		hub.setSmoother(null);
		// create the smoother object
		if ((smootherClassName != null) && (smootherClassName.length() > 0) && (!smootherClassName.equals(" "))) {
			try {
				// The class named in the row must have a public no-argument constructor and
				// implement PositionSmoothing; load and instantiation failures are printed and the
				// row is still returned.
				smoother = (PositionSmoothing)Class.forName(smootherClassName).newInstance();
				hub.setSmoother(smoother);
			} catch (InstantiationException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		}
		// if the smoother class is valid then initialize the smoother
		String smoothingParams = hub.getSmoothingParams();
		// Parameters are applied only when a smoother was created and the parameter text is not
		// null, empty or a single space.
		if ((smoothingParams != null) && (smoothingParams.length() > 0) && (!smoothingParams.equals(" ")) && (smoother != null)) {
			try {
				// Properties are set before initialize runs, which receives the fully populated
				// Hub; if either throws AtlasException, the smoother stays attached to the hub but
				// may not be initialized.
				smoother.setProperties(smoothingParams);
				smoother.initialize(hub);
			} catch (AtlasException e) {
				e.printStackTrace();
			}		
		}
		hub.clearFlagVars();
		// Each call appends one Hub, so after a query the list holds one entry per row read.
		list.add(hub);
	}
	/**
	 * Builds a Hub from the current row without adding it to the list; used by findByHubName.
	 * @param resultSet	Takes the data from the resultset and unmarshalls it into a Hub
	 * @return Hub from the resultset.
	 * @throws SQLException From DB Errors
	 */
	public Hub extractRowOnly(ResultSet resultSet) throws SQLException {
		// Reads the same columns as extractRow but creates no smoother, does not call
		// clearFlagVars, and does not add to list, so findByHubName returns a Hub whose smoother
		// is not set here.
		Hub hub = new Hub();
		hub.setName(resultSet.getString("NAME"));
		hub.setHubId(resultSet.getInt("HUBID"));
		hub.setIp(resultSet.getString("IP"));
		hub.setPort(resultSet.getInt("PORT"));
		hub.setDescription(resultSet.getString("DESCRIPTION"));
		hub.setAveragingFactor(resultSet.getDouble("AVERAGING_FACTOR"));
		hub.setXOffset(resultSet.getDouble("X_OFFSET"));
		hub.setYOffset(resultSet.getDouble("Y_OFFSET"));
		hub.setZOffset(resultSet.getDouble("Z_OFFSET"));
		hub.setHorizRotation(resultSet.getFloat("HORIZ_ROTATION"));
		hub.setScaling(resultSet.getDouble("SCALING"));
		hub.setXyPermutation(resultSet.getString("XY_PERMUTATION").charAt(0));
		hub.setServerID(resultSet.getString("SERVERID"));	
		hub.setSmoothingClassName(resultSet.getString("SMOOTHING_CLASS"));
		hub.setSmoothingParams(resultSet.getString("SMOOTHING_PARAMETERS"));
		hub.setCredat(resultSet.getTimestamp("CREDAT"));
		hub.setConnType(resultSet.getString("CONN_TYPE"));
		hub.setConnParam(resultSet.getString("CONN_PARAM"));
		hub.setConvClass(resultSet.getString("CONV_CLASS"));
		hub.setConvParam(resultSet.getString("CONV_PARAM"));	
		hub.setStatus(resultSet.getString("STATUS"));
		return hub;
	}
}
