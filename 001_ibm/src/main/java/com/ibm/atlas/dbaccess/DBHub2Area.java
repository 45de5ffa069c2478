package com.ibm.atlas.dbaccess;

import com.ibm.atlas.adminobjects.Area;
import com.ibm.atlas.adminobjects.Hub2Area;
import com.ibm.atlas.dbutils.SQLExceptionWrapper;
import com.ibm.atlas.exception.dataaccess.AtlasDBConcurrentException;
import com.ibm.atlas.exception.dataaccess.AtlasDBException;
import com.ibm.atlas.message.MessageCode;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.HashMap;
import java.util.List;

/**
 *	Takes care of db read and writes of Hub2Area information
 *
 */
public class DBHub2Area extends DBObject {
	
    static final String cpr = "Licensed Materials - Property of Examplesoft\r\n"
            + "\r\n"
            + "(C) Copyright Examplesoft Corp. 2005, 2007 All Rights Reserved.\r\n"
            + "\r\n"
            + "US Government Users Restricted Rights - Use, duplication or\r\n"
            + "disclosure restricted by GSA ADP Schedule Contract with\r\n"
            + "Examplesoft Corp.\r\n";

    private static final String className = 
	    DBHub2Area.class.getName();
    
	/**
	 * Instanciates the new database access for  Hub2Area (requires own db-connection)
	 * @throws AtlasDBException	AtlasDBException
	 */
	public DBHub2Area() throws AtlasDBException {
		super();
	}

	/**
	 * Instanciates the new database access for  Hub2Area (requires own db-connection if pC ist true)
	 * @param pC use commit
	 * @throws AtlasDBException	Any Database error
	 */
	public DBHub2Area(boolean pC) throws AtlasDBException {
		super(pC);
	}

	/**
	 * Instanciates the new database access for  Hub2Area (requires own db-connection)
	 * @param pC use commit
	 * @param pS passed on to the DBObject constructor
	 * @throws AtlasDBException Any Database error
	 */
	public DBHub2Area(boolean pC, boolean pS) throws AtlasDBException {
		super(pC, pS);
	}

	/**
	 * Instanciates the new database access for  Hub2Area
	 * @param aConnection use connection aConnection
	 */
	public DBHub2Area(Connection aConnection) {
		super(aConnection);
	}
	
	/**
	 * Creates the Hub2Area Row in the Database with the values of newHub2Area.
	 * @param newHub2Area	Hub2Area to add
	 * @throws AtlasDBException Any Database error
	 */
	public void create(Hub2Area newHub2Area) throws AtlasDBException {		
		try{
			startTransaction();
			prepareStatement("INSERT INTO IBMATLAS.HUB2AREA (HUBID, AREAID) VALUES(?, ?)");
			
			try{
			    preparedStatement.setInt(1, newHub2Area.getHubId());
				preparedStatement.setInt(2, newHub2Area.getAreaId());
			} catch (SQLException se) {
			    new SQLExceptionWrapper (
			            se,
			            className + "," + 
			            "create" + ":" + 
			            "Setting values '" + newHub2Area.toString() + 
			            "' in prepared statement(INSERT) failed for table IBMATLAS.HUB2AREA");
			}
			insertupdatedelete();
			
			prepareStatement2("INSERT INTO HIST.HUB2AREA (HUBID, AREAID, CRUD) VALUES(?, ?, ?)");
			try{
				preparedStatement2.setInt(1, newHub2Area.getHubId());
				preparedStatement2.setInt(2, newHub2Area.getAreaId());
				preparedStatement2.setString(3,"C");
			} catch (SQLException se) {
			    new SQLExceptionWrapper (
			            se,
			            className + "," + 
			            "create" + ":" + 
			            "Setting values '" + newHub2Area.toString() + 
			            "' in prepared statement(INSERT) failed for table HIST.HUB2AREA");
			}
			insertupdatedelete2();
			endTransaction();
		} catch (AtlasDBException dbEx) {
			rollbackTransaction();
			throw dbEx;
		}
	}
	
	
	/**
	 * Creates a Hub2Area Row in the Database for hubId and each area in areas.
	 * @param hubId hubId hub to add area
	 * @param areas list of Area objects to add
	 * @throws AtlasDBException Any Database error
	 */
	public void create(int hubId, List areas) throws AtlasDBException {
	    // Starts at -1 and is advanced by both loops, so inside each catch it holds the index of
	    // the area being bound when the failure happened.
	    int listCounter = -1;
		// A null or empty list does nothing: no connection handling, no transaction and no writes.
		if (areas != null && areas.size() > 0) {    // is there something to do
			try{
        		// The connection and statement are preserved before the transaction begins. They
        		// are released only after a successful endTransaction, so every row of the batch
        		// uses one connection.
        		preserveConnectionAndStatement();
        		startTransaction();
        
        		prepareStatement("INSERT INTO IBMATLAS.HUB2AREA (HUBID, AREAID) VALUES(?, ?)");
                try{
        			// The hub id is bound once. Only the area parameter is rebound for each list
        			// entry, and each entry executes its own insert.
        			preparedStatement.setInt(1, hubId);
                    for (listCounter = 0; listCounter < areas.size(); listCounter++) {
                        // Each list element must be an Area. Any other type fails with a
                        // ClassCastException, which the catch below does not handle.
                        int areaId = ((Area)areas.get(listCounter)).getAreaId();
                        preparedStatement.setInt(2, areaId);
                        insertupdatedelete();
                    }
                } catch (SQLException se) {
                    new SQLExceptionWrapper (
                            se,
                            className + "," + 
                            "create" + ":" + 
                            "Setting values 'HubID/Area" + hubId + "/" + ((Area) areas.get(listCounter)).toString()  + 
                            "' in prepared statement(INSERT) failed for table IBMATLAS.HUB2AREA");
                }
                            
                // Every area is inserted into the main table first. The history rows follow in a
                // second pass within the same transaction.
                prepareStatement2("INSERT INTO HIST.HUB2AREA (HUBID, AREAID, CRUD) VALUES(?, ?, ?)");
                try{
                    preparedStatement2.setInt(1, hubId);
                    // Hub id and CRUD "C" stay fixed for the whole loop, so each pass only sets
                    // the area id.
                    preparedStatement2.setString(3,"C");
                    
                    for (listCounter = 0; listCounter < areas.size(); listCounter++) {
                        int areaId = ((Area)areas.get(listCounter)).getAreaId();
                        preparedStatement2.setInt(2, areaId);
                        insertupdatedelete2();
                    }
                } catch (SQLException se) {
                    new SQLExceptionWrapper (
                            se,
                            className + "," + 
                            "create" + ":" + 
                            "Setting values 'HubID/Area" + hubId + "/" + ((Area) areas.get(listCounter)).toString() + 
                            "' in prepared statement(INSERT) failed for table HIST.HUB2AREA");
                }
    			endTransaction();
    			releaseConnectionAndStatement();
            } catch (AtlasDBException dbEx) {
        	    rollbackTransaction();
        	    throw dbEx;
        	}
		}
	}
	
	/**
	 * Creates the Hub2Area Row in the Database with the values of hubID and areaId.
	 * @param hubId hubId hub to add area
	 * @param areaId area Id to add
	 * @throws AtlasDBException Any Database error
	 */
	public void create (int hubId, int areaId) throws AtlasDBException {
	    // No transaction is started here. The two inserts run under whatever transaction and
	    // commit mode the connection already has, and a failure still calls rollbackTransaction.
	    try{
			prepareStatement("INSERT INTO IBMATLAS.HUB2AREA (HUBID, AREAID) VALUES(?, ?)");
                				
			try { 
			    preparedStatement.setInt(1, hubId);
			    preparedStatement.setInt(2, areaId);
			} catch (SQLException se) {
			    new SQLExceptionWrapper (
			            se,
			            className + "," + 
			            "create" + ":" + 
			            "Setting values 'HubID/AreaID" + hubId + "/" + areaId +
			            "' in prepared statement(INSERT) failed for table IBMATLAS.HUB2AREA");
			}
			
			insertupdatedelete();
			
			prepareStatement2("INSERT INTO HIST.HUB2AREA (HUBID, AREAID, CRUD) VALUES(?, ?, ?)");
			
			try { 
				preparedStatement2.setInt(1, hubId);
				preparedStatement2.setInt(2, areaId);
				preparedStatement2.setString(3,"C");
			} catch (SQLException se) {
			    new SQLExceptionWrapper (
			            se,
			            className + "," + 
			            "create" + ":" + 
			            "Setting values 'HubID/AreaID" + hubId + "/" + areaId + 
			            "' in prepared statement(INSERT) failed for table HIST.HUB2AREA");
			}
						
			insertupdatedelete2();
		} catch (AtlasDBException dbEx) {
				rollbackTransaction();
				throw dbEx;
		} 
	}
	
	/**
	 * Removes the Hub2Area by key values specified in hub2Area from the database.
	 * @param hub2Area Hub2Area to delete
	 * @throws AtlasDBException Any Database error
	 */
	public void delete(Hub2Area hub2Area)throws AtlasDBException {
	    int rowCount = 0;
		
    	// Reads the current row without a lock. Its credat is compared with the caller's copy to
    	// detect a change since the caller loaded it.
    	prepareStatement("SELECT * FROM IBMATLAS.HUB2AREA WHERE HUBID = ? AND AREAID = ?");		
		try{
			preparedStatement.setInt(1,hub2Area.getHubId());
			preparedStatement.setInt(2,hub2Area.getAreaId());
		} catch (SQLException sqlEx) {
		    new SQLExceptionWrapper (
		            sqlEx,
		            className + "," + 
		            "delete" + ":" + 
		            "Setting values '" + hub2Area.toString() +  
		            "' in prepared statement(FOR UPDATE) failed for table IBMATLAS.HUB2AREA");
		}
		read();
    	extractResult();
    	// A missing mapping stops the delete before anything is removed or any history row is
    	// written.
    	if (list.size() == 0) {
    	    throw new AtlasDBException( null,null,
    	    		"Unable to find entry in the Database for table HUB2AREA.");
    	}
		
    	// check activity line credate
    	Hub2Area h2Area=(Hub2Area)list.get(0);
    	// The timestamps differ when the row was rewritten after the caller read it. The delete is
    	// refused with a concurrency error that carries both key values and the table name.
    	if (!h2Area.getCredat().equals(hub2Area.getCredat())) {
    		HashMap aKeyList = new HashMap();
    		aKeyList.put( "HUBID",
    				String.valueOf(hub2Area.getHubId()));
    		aKeyList.put( "AREAID",
    				String.valueOf(hub2Area.getAreaId()));
    		aKeyList.put("tablename", "IBMATLAS.HUB2AREA");
    		throw new AtlasDBConcurrentException(
					MessageCode.ATL08004E,
					aKeyList,
    				className + "." +
    				"update" +
    				"; Credat act/upd:" +
    				h2Area.getCredat() + "/" +
    				hub2Area.getCredat());
    	}
    	
		try{
      	    prepareStatement("DELETE FROM IBMATLAS.HUB2AREA WHERE HUBID = ? AND AREAID = ?");
    		preparedStatement.setInt(1,hub2Area.getHubId());
			preparedStatement.setInt(2,hub2Area.getAreaId());
		} catch (SQLException se) {
		    new SQLExceptionWrapper (
		            se,
		            className + "," + 
		            "delete" + ":" + 
		            "Setting values'" + hub2Area.toString() +  
		            "' in prepared statement(DELETE) failed for table IBMATLAS.HUB2AREA");
		}
		insertupdatedelete();
		
		// CRUD is fixed as 'D' in the SQL text, so only the two key parameters are bound.
		prepareStatement2("INSERT INTO HIST.HUB2AREA (HUBID, AREAID, CRUD) VALUES(?, ?, 'D')");

		try{
			preparedStatement2.setInt(1,hub2Area.getHubId());
			preparedStatement2.setInt(2,hub2Area.getAreaId());
		} catch (SQLException se) {
		    new SQLExceptionWrapper (
		            se,
		            className + "," + 
		            "delete" + ":" + 
		            "Setting values 'HubID/AreaID" + hub2Area.getHubId() + "/" + hub2Area.getAreaId() + 
		            "' in prepared statement(INSERT) failed for table HIST.HUB2AREA");
		}
		insertupdatedelete2();
	}

	/**
	 * Removes all Hub2Area entries where specific hub id exists
	 * @param hubId int
	 * @throws AtlasDBException Any Database error
	 */
	public void deleteByHubId(int hubId) throws AtlasDBException {
		try{
			// Removes all areas of the hub at once and writes no history rows.
			prepareStatement("DELETE FROM IBMATLAS.HUB2AREA WHERE HUBID = ?");
			preparedStatement.setInt(1,hubId);
		} catch (SQLException se) {
		    new SQLExceptionWrapper (
		            se,
		            className + "," + 
		            "delete" + ":" + 
		            "Setting values 'HUBID" + hubId + 
		            "' in prepared statement(DELETE) failed for table IBMATLAS.HUB2AREA");
		}
		insertupdatedelete();
	}

	/**
	 * Removes all Hub2Area Information for hubId, and recreates them with the values of areas
	 * @param hubId	hubId of Hub
	 * @param areas list of areas
	 * @throws AtlasDBException	Any Database error
	 */
	public void updateOrCreate(int hubId, List areas) throws AtlasDBException {	
		// delete all Hub2Area Entries of this hub in the database
		deleteByHubId(hubId);
		// The delete always runs, but create only writes when the list is non-empty. An empty or
		// null list therefore leaves the hub with no area mappings. The delete is not part of
		// create's transaction.
		create(hubId, areas);
	}
	
	/**
	 * Find all Hub2Area
	 * @return a List containing Hub2Areas
	 * @throws AtlasDBException	Any Database error
	 */
	public List findAll() throws AtlasDBException {
		prepareStatement("SELECT * FROM IBMATLAS.HUB2AREA");
		read();
		extractResult();
		return list;
	}
	
	/**
	 * Find all Hub2Area with same areaid
	 * @param areaId areaid
	 * @return A List of Hub2Areas
	 * @throws AtlasDBException	Any Database error
	 */
	public List findByAreaId(int areaId) throws AtlasDBException {
		prepareStatement("SELECT * FROM IBMATLAS.HUB2AREA WHERE AREAID = ?");
		try{
			preparedStatement.setInt(1,areaId);
		} catch (SQLException se) {
		    new SQLExceptionWrapper (
		            se,
		            className + "," + 
		            "findByAreaId" + ":" + 
		            "Setting values 'AREAID" + areaId + 
		            "' in prepared statement(SELECT) failed for table IBMATLAS.HUB2AREA");
		}	
		read();
		extractResult();
		return list;
	}
	
	/**
	 * Find all Hub2Areas with same hubID
	 * @param hubID hubID
	 * @return A list of Hub2Areas
	 * @throws AtlasDBException	Any Database error
	 */	
	public List findByHubID(int hubID) throws AtlasDBException {
		prepareStatement("SELECT * FROM IBMATLAS.HUB2AREA WHERE HUBID = ?");
		try{
			preparedStatement.setInt(1, hubID);		
		} catch (SQLException se) {
		    new SQLExceptionWrapper (
		            se,
		            className + "," + 
		            "findByAreaId" + ":" + 
		            "Setting values 'HUBID" + hubID + 
		            "' in prepared statement(SELECT) failed for table IBMATLAS.HUB2AREA");
		}
		read();			
		extractResult();
		return list;
	}
	
	/**
	 * Get latest timestamp
	 * @return timestamp of the latest writing to database table
	 * @throws AtlasDBException	Any Database error
	 */
	public Timestamp getLatestTimestamp()
	throws AtlasDBException {
		// The table name is passed to the shared DBObject lookup, so this result covers only
		// HUB2AREA.
		return super.getLatestTimestamp("HUB2AREA");
	}

	/* (non-Javadoc)
	 * @see com.ibm.atlas.dbaccess.DBObject#extractRow(java.sql.ResultSet)
	 */
	@Override
	public void extractRow(ResultSet resultSet) throws SQLException {
		Hub2Area h2a = new Hub2Area();
		h2a.setHubId(resultSet.getInt("HUBID"));
		h2a.setAreaId(resultSet.getInt("AREAID"));
		// Credat is kept on the object because delete compares it against the stored row to detect
		// concurrent changes.
		h2a.setCredat(resultSet.getTimestamp("CREDAT"));
		h2a.clearFlagVars();
		list.add(h2a);
	}

}
