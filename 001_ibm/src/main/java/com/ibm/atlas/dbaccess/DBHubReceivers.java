/*
 * Reads, inserts and deletes hub receiver rows (hub id, receiver id and x, y, z coordinates)
 * through the prepared-statement helpers inherited from DBObject. The query methods build SQL,
 * bind parameters, call read and extractResult, and return the inherited list. extractRow fills
 * that list with one HubReceiver for each call. create writes the row to the main table and a
 * matching audit row to the HIST schema, then ends the transaction, or rolls back and rethrows on
 * an AtlasDBException.
 */
package com.ibm.atlas.dbaccess;

import com.ibm.atlas.adminobjects.HubReceiver;
import com.ibm.atlas.dbutils.SQLExceptionWrapper;
import com.ibm.atlas.exception.dataaccess.AtlasDBException;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

public class DBHubReceivers extends DBObject
{
    static final String cpr = "Licensed Materials - Property of Examplesoft\r\n" + "\r\n" +
    "(C) Copyright Examplesoft Ltd. 2005, 2007 All Rights Reserved.\r\n" + "\r\n" +
    "US Government Users Restricted Rights - Use, duplication or\r\n" +
    "disclosure restricted by GSA ADP Schedule Contract with\r\n" +
    "Examplesoft Ltd.\r\n";
    
    /**
     * Prefixes error messages with the fully qualified class name, giving for example
     * "com.ibm.atlas.dbaccess.DBHubReceivers,create:".
     */
    private static final String className = DBHubReceivers.class.getName();	
    
    public DBHubReceivers() throws AtlasDBException
    {
        super();
    }

    /**
     * The flag is passed unchanged to the matching DBObject constructor, which defines its
     * meaning.
     */
    public DBHubReceivers(boolean pC) throws AtlasDBException
    {
        super(pC);
    }

    public DBHubReceivers(boolean pC, boolean pS)
    throws AtlasDBException
    {
        super(pC, pS);
    }

    /**
     * Returns every row with no filter, in whatever order the database yields, because there is no
     * ORDER BY.
     */
    public List findAll() throws AtlasDBException
    {
        String sql =
            "SELECT * FROM " + "IBMATLAS" + "." +
            "HUB_RECEIVERS";
        prepareStatement(sql);
        read();
        extractResult();
        return list;
    }

    /**
     * Filters on HUBID only, so a hub with three receivers gives three list entries.
     */
    public List findByHubID(int hubId) throws AtlasDBException
    {
        String sql =
            "SELECT * FROM " + "IBMATLAS" + "." +
            "HUB_RECEIVERS" + " WHERE " +
            "HUBID" + " = ?";
        prepareStatement(sql);
        
    	try {
    		// The single placeholder is bound at index 1, since JDBC parameter indexes start at 1.
    		preparedStatement.setInt(1, hubId);
    	} catch (SQLException sqlEx) {
    		new SQLExceptionWrapper(sqlEx, (className + "," + "findByHubID" + ":" + " Setting values on prepared statement failed for table " + "IBMATLAS" + "." + "HUB_RECEIVERS"));
    	}
    	read();
        extractResult();
        return list;
    }

    public void create(HubReceiver hubreceiver) throws AtlasDBException
    {
        // A null receiver returns at once, touching neither table and neither ending nor rolling
        // back a transaction.
        if(hubreceiver == null)
            return;
        try {
	        String sql =
	            "INSERT INTO " + "IBMATLAS" + "." +
	            "HUB_RECEIVERS" + " (" +
	            "HUBID" + ", " +
	            "RECID" + ", " +
	            "X_COORD" + ", " +
	            "Y_COORD" + ", " +
	            "Z_COORD" + ") VALUES(" +
	            "?" + ", " +
	            "?" + ", " +
	            "?" + ", " +
	            "?" + ", " +
	            "?" + ")";
	        // The setters below must follow the column order HUBID, RECID, X_COORD, Y_COORD,
	        // Z_COORD, at indexes 1 to 5.
	        prepareStatement(sql);
	        
	    	try {
	    		preparedStatement.setInt(1, hubreceiver.getHubId());
	    		preparedStatement.setInt(2, hubreceiver.getReceiverId());
	    		preparedStatement.setDouble(3, hubreceiver.getX());
	    		preparedStatement.setDouble(4, hubreceiver.getY());
	    		preparedStatement.setDouble(5, hubreceiver.getZ());
	    	} catch (SQLException sqlEx) {
	    		new SQLExceptionWrapper(sqlEx, (className + "," + "create" + ":" + " Setting values on prepared statement failed for table " + "IBMATLAS" + "." + "HUB_RECEIVERS"));
	    	}
	    	insertupdatedelete();
	        
	        // record the creation in the history table
	        String sql2 =
	        	"INSERT INTO " + "HIST" + "." +
	        	"HUB_RECEIVERS" + " (" +
	        	"HUBID" + ", " +
	        	"RECID" + ", " +
	        	"X_COORD" + ", " +
	        	"Y_COORD" + ", " +
	        	"Z_COORD" + ", " +
	        	"CRUD" + ") VALUES(" +
	        	"?" + ", " +
	        	"?" + ", " +
	        	"?" + ", " +
	        	"?" + ", " +
	        	"?" + ", " +
	        	"?" + ")";
	        // The history insert uses the second statement field and adds a sixth CRUD column
	        // after the same five values.
	        prepareStatement2(sql2);
	        
	    	try {
	    		preparedStatement2.setInt(1, hubreceiver.getHubId());
	    		preparedStatement2.setInt(2, hubreceiver.getReceiverId());
	    		preparedStatement2.setDouble(3, hubreceiver.getX());
	    		preparedStatement2.setDouble(4, hubreceiver.getY());
	    		preparedStatement2.setDouble(5, hubreceiver.getZ());
	    		// "C" marks this history row as a creation.
	    		preparedStatement2.setString(6, "C");
	    	} catch (SQLException sqlEx) {
	    		new SQLExceptionWrapper(sqlEx, (className + "," + "create" + ":" + " Setting values on prepared statement failed for table " + "HIST" + "." + "HUB_RECEIVERS"));
	    	}
	    	insertupdatedelete2();
	    	
	        // Reached only after both inserts have run, so the main row and its history row fall
	        // under one transaction end.
	        endTransaction();
        }
        catch(AtlasDBException dbe) {
        	// Rolls back first, then rethrows the same exception so the caller still sees the
        	// original failure.
        	rollbackTransaction();
        	throw dbe;
        }
    }

    /**
     * Removes every receiver row for the hub in one statement, writes no history row and calls no
     * transaction method here.
     */
    public void delete(int hubId) throws AtlasDBException
    {
        String sql =
            "DELETE FROM " + "IBMATLAS" + "." +
            "HUB_RECEIVERS" + " WHERE " +
            "HUBID" + " = ?";
        prepareStatement(sql);
        
    	try {
    		preparedStatement.setInt(1, hubId);
    	} catch (SQLException sqlEx) {
    		new SQLExceptionWrapper(sqlEx, (className + "," + "delete" + ":" + " Setting values on prepared statement failed for table " + "IBMATLAS" + "." + "HUB_RECEIVERS" + " "));
    	}
    	
        insertupdatedelete();
    }

    @Override
    public void extractRow(ResultSet resultset)
        throws SQLException
    {
        // Builds one HubReceiver from the current cursor row, reading each column by name.
        HubReceiver hubreceiver = new HubReceiver();
        hubreceiver.setHubId(resultset.getInt("HUBID"));
        hubreceiver.setReceiverId(resultset.getInt("RECID"));
        hubreceiver.setX(resultset.getDouble("X_COORD"));
        hubreceiver.setY(resultset.getDouble("Y_COORD"));
        hubreceiver.setZ(resultset.getDouble("Z_COORD"));
        // Called after all five setters, so the object joins the list in the flag state that
        // clearFlagVars leaves.
        hubreceiver.clearFlagVars();
        list.add(hubreceiver);
    }
}
