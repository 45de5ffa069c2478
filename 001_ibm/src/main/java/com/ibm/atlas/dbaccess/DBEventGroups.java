/*
 * Reads and writes rows of IBMATLAS.EVENTGROUPS, turning each fetched row into an EventGroup
 * through extractRow, which appends it to the inherited list that the finders then return or
 * inspect. Every operation follows the same order: prepare a statement, bind its parameters, then
 * run it with read or insertupdatedelete. Create and update run inside a transaction that also
 * writes an audit row to HIST.EVENTGROUPS, tagged C or U, and they roll back and rethrow on any
 * AtlasDBException. Update guards against concurrent edits by locking the row and comparing its
 * CREDAT with the caller's copy before changing anything.
 */
package com.ibm.atlas.dbaccess;

import com.ibm.atlas.adminobjects.EventGroup;
import com.ibm.atlas.dbutils.SQLExceptionWrapper;
import com.ibm.atlas.exception.dataaccess.AtlasDBConcurrentException;
import com.ibm.atlas.exception.dataaccess.AtlasDBException;
import com.ibm.atlas.exception.dataaccess.AtlasDBTooManyRowsException;
import com.ibm.atlas.message.MessageCode;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;

public class DBEventGroups extends DBObject {
     
    static final String cpr = 
        "Licensed Materials - Property of Example Vendor\r\n\r\n" +
        "(C) Copyright Example Vendor 2005, 2007 All Rights Reserved.\r\n\r\n"+
        "US Government Users Restricted Rights - Use, duplication or\r\n"+
        "disclosure restricted by GSA ADP Schedule Contract with\r\n"+
        "Example Vendor.\r\n";
     

    /**
     * Fully qualified class name used as the prefix of every exception and error message text
     * built below.
     */
    private static final String className = DBEventGroups.class.getName();
 	

    /**
     * This method constructs an existing DBObject and sets the internal connection.
     * @param aConnection SQL Connection
     */
    public DBEventGroups(Connection aConnection) {
    	super(aConnection);
    }
    /**
     * This method constructs an new DBObject and creates the internal connection.
     * @throws AtlasDBException
     */
    public DBEventGroups() throws AtlasDBException {
    	super();
    }


    /**
     * This method returns all a list of all event groups defined in the database.
     * 
     * @return list of event groups
     * @throws AtlasDBException
     */
    public List findAll() throws AtlasDBException {
    	// No WHERE or ORDER BY, so every event group is returned, in whatever order the database
    	// yields the rows.
    	prepareStatement("SELECT * FROM IBMATLAS.EVENTGROUPS");
		read();
		extractResult();
		return list;
    }

    
    /**
     * This method reads the event group information for the given name or null
     * if no such event group is defined in the database.
     *
     * @param eventGroupName event group name used in search
     * @return event group grammar
     * @throws AtlasDBException
     * @throws AtlasDBTooManyRowsException
     */
    public EventGroup findByEventGroupName(String eventGroupName) 
    		throws AtlasDBException {
        
        EventGroup grammar = null;
        
    	prepareStatement("SELECT * FROM IBMATLAS.EVENTGROUPS WHERE NAME = ?");

    	try {
    		preparedStatement.setString(1, eventGroupName);
    	}
    	catch(SQLException sqlEx) {
    		new SQLExceptionWrapper(sqlEx,
    		        new StringBuilder(className)
    		        .append(",")
    		        .append("findByEventGroupName")
    		        .append(":")
    		        .append(" Setting values on prepared statement failed for table IBMATLAS.EVENTGROUPS ")
    		        .toString());
    	}
    	
		read();

		extractResult();
		
		// The row count decides the result: 0 gives null, 1 gives that group, and 2 or more
		// throws. For example, two rows named G1 give args "IBMATLAS.EVENTGROUPS" and "NAME = G1",
		// with a message ending "No:2".
		switch (list.size()) {
	        case 0: grammar = null;
	        break;
	        case 1: grammar = (EventGroup) list.get(0);
	        break;
	        default:
                Object args[] = new Object[2];
                args[0] = "IBMATLAS.EVENTGROUPS";
                args[1] = new StringBuilder("NAME = ").append(eventGroupName).toString();
                throw new AtlasDBTooManyRowsException(
                        MessageCode.ATL08010E,
                        args,
                        new StringBuilder(className)
                           .append(", findByEventGroupName: Too many DB objects returned. No:")
                           .append(list.size())
                           .toString());
		}
		return grammar;
    }


    /**
     * Creates a new event group in the database.
     * 
     * @param newGroup EventGroups to create
     * @throws AtlasDBException
     */
   	public void create(EventGroup newGroup) throws AtlasDBException {
   		
   		// A null group returns quietly before any transaction is started or statement prepared.
   		if (newGroup == null)
   			return;
   		
	try {
		// The transaction spans both inserts, so the event group row and its history row are
		// committed together at endTransaction or rolled back together by the catch below.
		startTransaction();

		  prepareStatement(
		          "INSERT INTO IBMATLAS.EVENTGROUPS " +
                  "(NAME, TOPICNAME, TOPICJNDI, ACTIVATIONSPECJNDI, SELECTOR) " +
                  "VALUES(?, ?, ?, ?, ?)");
   		  		
   		try {
                preparedStatement.setString(1, newGroup.getEventGroupName());
                preparedStatement.setString(2, newGroup.getTopicName());
                preparedStatement.setString(3, newGroup.getTopicJndi());
                preparedStatement.setString(4, newGroup.getActivationSpecJndi());
                preparedStatement.setString(5, newGroup.getEventGroupSelector());
            }
            catch (SQLException se) {
                new SQLExceptionWrapper(se,
                        new StringBuilder(className)
                            .append(",")
                            .append("create")
                            .append(":")
                            .append(" Setting values on prepared statement failed for table IBMATLAS.EVENTGROUPS ")
                            .toString());
            }
            	
      	// Runs the main insert before the history statement is prepared in the second statement
      	// slot, so the audit row is written only after the event group row is in place.
      	insertupdatedelete();
   		      	
   		// Insert audit data into history table
		prepareStatement2(
		        "INSERT INTO HIST.EVENTGROUPS " +
                "(NAME, TOPICNAME, TOPICJNDI, ACTIVATIONSPECJNDI, SELECTOR, CRUD) " +
                "VALUES(?, ?, ?, ?, ?, ?)");
		
		try {
                preparedStatement2.setString(1, newGroup.getEventGroupName());
                preparedStatement2.setString(2, newGroup.getTopicName());
                preparedStatement2.setString(3, newGroup.getTopicJndi());
                preparedStatement2.setString(4, newGroup.getActivationSpecJndi());
                preparedStatement2.setString(5, newGroup.getEventGroupSelector());
                // CRUD code C records a creation in the history table; update writes U for the
                // same columns.
                preparedStatement2.setString(6, "C");
		}
		catch(SQLException sqlEx) {
			new SQLExceptionWrapper(sqlEx, 
			        new StringBuilder(className)
			            .append(",")
			            .append("create")
			            .append(":")
			            .append(" Setting values on prepared statement failed for table HIST.EVENTGROUPS ")
			            .toString());
		}
		
		insertupdatedelete2();
		  	
		// End this transaction.
    	endTransaction();

	} catch (AtlasDBException dbEx) {
		// Rolls back before rethrowing, so a failed history insert also undoes the event group
		// insert already executed.
		rollbackTransaction();
		// RETHROW
		throw dbEx;
	}
}
	     

    /**
     * This method updates an existing event group in the database.
     * 
     * @param updGroup updated group values
     * @throws AtlasDBException
     */
	public void update(EventGroup updGroup) 
	throws AtlasDBException {
  
		try {
			startTransaction();
   
			// FOR UPDATE locks the selected row for this transaction, so the CREDAT comparison and
			// the following UPDATE see a row that no other writer can change in between.
			prepareStatement(
			        "SELECT * FROM IBMATLAS.EVENTGROUPS " +
                    "WHERE NAME = ? FOR UPDATE");
			
			try {
			    preparedStatement.setString(1,updGroup.getEventGroupName());
		    }
		    catch(SQLException sqlEx) {
			    new SQLExceptionWrapper(sqlEx,  
		                 new StringBuilder(className)
		                   .append(", update : Setting values ")
		                   .append(updGroup.toString())
		                   .append(" in prepared statement failed for table IBMATLAS.EVENTGROUPS ")
		                   .toString());
		 	}
		 	 		
          	read();

          	extractResult();

          	// With no row for that name, nothing is updated: the exception carries the table name
          	// and "NAME = <name>", and the catch at the end rolls back the transaction.
          	if (list.size() == 0) {
        		Object args[] = new Object[2];
        		args[0] = "IBMATLAS.EVENTGROUPS";
        		args[1] = new StringBuilder("NAME = ")
          		      .append(updGroup.getEventGroupName())
          		      .toString();
        		throw new AtlasDBTooManyRowsException(
        				MessageCode.ATL08010E,
        				args,new StringBuilder("\n Class: ")
        				      .append(className)
        				      .append(" , Method: update ")
        				      .append("\n").toString());
          	}
            
          	// NAME is the lookup key, so only the first fetched row is compared.
          	EventGroup group = (EventGroup)list.get(0);
        	 		
		  	// CREDAT acts as a version stamp: the caller must still hold the value it read. The
		  	// UPDATE resets CREDAT to CURRENT_TIMESTAMP, so if two callers both read T1 and the
		  	// first saves (the row now holds T2), the second finds T1 unequal to T2 and gets
		  	// AtlasDBConcurrentException.
		  	if (group.getCredat().equals(updGroup.getCredat())) {
		  		prepareStatement2(
		  		        "UPDATE IBMATLAS.EVENTGROUPS " +
                        "SET CREDAT = CURRENT_TIMESTAMP, TOPICNAME=?, TOPICJNDI=?, ACTIVATIONSPECJNDI=?, SELECTOR=? " +
                        "WHERE NAME=?");
		  		
		  		try {
		  		     preparedStatement2.setString(1, updGroup.getTopicName());
                     preparedStatement2.setString(2, updGroup.getTopicJndi());
                     preparedStatement2.setString(3, updGroup.getActivationSpecJndi());
                     preparedStatement2.setString(4, updGroup.getEventGroupSelector());
                     // The name is bound last because it only selects the row in the WHERE clause;
                     // update never changes an event group's name.
                     preparedStatement2.setString(5, updGroup.getEventGroupName());
		  		}
		  		catch (SQLException sqlEx) {
		  		       new SQLExceptionWrapper(sqlEx, 
		  		                new StringBuilder(className)
		  		                   .append(",")
		  		                   .append("update")
		  		                   .append(":")
		  		                   .append(" Setting values on prepared statement failed for table IBMATLAS.EVENTGROUPS ")
		  		                   .toString());
		  		 }
                     
		  		// The main UPDATE runs before the audit insert, and both stay in the same
		  		// transaction as the locking SELECT.
		  		insertupdatedelete2();
  
				// Insert audit data into history table.
				prepareStatement3( 
				        "INSERT INTO HIST.EVENTGROUPS " +
                        "(NAME, TOPICNAME, TOPICJNDI, ACTIVATIONSPECJNDI, SELECTOR, CRUD) " +
                        "VALUES(?, ?, ?, ?, ?, ?)");
				 
				try {
				      preparedStatement3.setString(1, updGroup.getEventGroupName());
                      preparedStatement3.setString(2, updGroup.getTopicName());
                      preparedStatement3.setString(3, updGroup.getTopicJndi());
                      preparedStatement3.setString(4, updGroup.getActivationSpecJndi());
                      preparedStatement3.setString(5, updGroup.getEventGroupSelector());
                      // The history row stores the caller's new values, not the old row, with CRUD
                      // code U.
                      preparedStatement3.setString(6, "U");
                }
				catch(SQLException sqlEx){
					 	new SQLExceptionWrapper(sqlEx, 
					 	        new StringBuilder(className)
					 	            .append(",")
					 	            .append("update")
					 	            .append(":")
					 	            .append(" Setting values on prepared statement failed for table HIST.EVENTGROUPS ")
					 	            .toString());
					}
						 	
				insertupdatedelete3();
   		
		   	// End this transaction.
				endTransaction();
          }
		  else {
          		// Key list for message ATL08004E. String.valueOf turns a null name into the text
          		// "null", and the debug text shows the stored and supplied CREDAT separated by a
          		// slash.
          		HashMap aKeyList = new HashMap();
          		aKeyList.put("GROUPNAME", String.valueOf(updGroup.getEventGroupName()));
          		aKeyList.put("tablename", "IBMATLAS.EVENTGROUPS");
          		throw new AtlasDBConcurrentException(
          				MessageCode.ATL08004E,
          				aKeyList,
          				new StringBuilder(className)
          				    .append(".update; Credat grp/upd:")
          				    .append(group.getCredat())
          				    .append("/")
          				    .append(updGroup.getCredat())
          				    .toString());
		  }
	  }
	  catch (AtlasDBException dbEx) {
		  // Rolling back also releases the row lock taken by SELECT FOR UPDATE.
		  rollbackTransaction();
		  // RETHROW
		  throw dbEx;
	  }   
   }


    /**
     *@param eventGroupName event group name to be deleted.
     * 
     * 
     * @throws AtlasDBException 
     */
	public void delete(String eventGroupName) 
	throws AtlasDBException {
 	    
	    
    	// Unlike create and update, delete starts no transaction here and writes no history row.
    	prepareStatement("DELETE FROM IBMATLAS.EVENTGROUPS WHERE NAME = ?");
	     
 	    try {
 	    	preparedStatement.setString(1,eventGroupName);
 	    }
 	    catch(SQLException sqlEx) {
 	    	new SQLExceptionWrapper(sqlEx,  
 	    	        new StringBuilder(className)
 	    	        .append(",")
 	    	        .append("delete")
 	    	        .append(":")
 	    	        .append(" Setting values on prepared statement failed for table IBMATLAS.EVENTGROUPS")
 	    	        .toString());
 	    }
 	    
   		insertupdatedelete();
   }
   
	 
	@Override
	public void extractRow(ResultSet resultSet) throws SQLException {
       
       // Called once per fetched row. It builds a fresh EventGroup per row, so list entries never
       // share state.
       EventGroup eg = new EventGroup();
     
       eg.setEventGroupName(resultSet.getString("NAME"));
       eg.setActivationSpecJndi(resultSet.getString("ACTIVATIONSPECJNDI"));
       eg.setEventGroupSelector(resultSet.getString("SELECTOR"));
       eg.setTopicJndi(resultSet.getString("TOPICJNDI"));
       eg.setTopicName(resultSet.getString("TOPICNAME"));
       // CREDAT loaded here is the stamp that update later compares against the caller's copy.
       eg.setCredat(resultSet.getTimestamp("CREDAT"));

       // Clears the flag variables after all setters have run, so the loaded group starts with
       // cleared flags.
       eg.clearFlagVars();
       
       list.add(eg);
	}
}
