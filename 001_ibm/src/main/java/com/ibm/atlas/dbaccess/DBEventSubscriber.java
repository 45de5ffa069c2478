package com.ibm.atlas.dbaccess;

import com.ibm.atlas.adminobjects.EventSubscriber;
import com.ibm.atlas.dbutils.SQLExceptionWrapper;
import com.ibm.atlas.exception.dataaccess.AtlasDBException;
import com.ibm.atlas.exception.dataaccess.AtlasDBTooManyRowsException;
import com.ibm.atlas.message.MessageCode;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

/**
 * Read-only data access for the IBMATLAS.EVENTSUBSCRIBER table; it has lookups only, with no
 * create, update or delete.
 */
public class DBEventSubscriber extends DBObject {
       	

    static final String cpr = 
        "Licensed Materials - Property of Example Vendor\r\n\r\n" +
        "(C) Copyright Example Vendor 2005, 2007 All Rights Reserved.\r\n\r\n"+
        "US Government Users Restricted Rights - Use, duplication or\r\n"+
        "disclosure restricted by GSA ADP Schedule Contract with\r\n"+
        "Example Vendor.\r\n";
     

    private static final String className = DBEventSubscriber.class.getName();
 


    /**
     * This method constructs an existing DBObject and sets the internal connection.
     * @param aConnection SQL Connection
     */
    public DBEventSubscriber(Connection aConnection) {
    	super(aConnection);
    }
    /**
     * This method constructs an new DBObject and creates the internal connection.
     * @throws AtlasDBException
     */
    public DBEventSubscriber() throws AtlasDBException {
    	super();
    }



	/**
	 * Passes both flags straight through to the DBObject constructor.
	 */
	public DBEventSubscriber(boolean pC, boolean pS) throws AtlasDBException {    
		
		super(pC, pS);
	}
	  
	/**
	 * This method returns all a list of all subscribers defined in the database.
     * 
     * @return list of subscribers
     * @throws AtlasDBException
	 */
	public List findAll() throws AtlasDBException {

		// Returns the inherited list filled by extractResult, one EventSubscriber per row.
		prepareStatement("SELECT * FROM IBMATLAS.EVENTSUBSCRIBER");

		read();
		
		extractResult();
		
		return list;
	}
	
    
    /**
     * This method reads the event subscriber information for the given name or null
     * if no such subscriber is defined in the database.
     * 
     * @param subscriberName subscriber name used in search
     * @return EventSubscriber Grammar for the given subscriber name 
     * @throws AtlasDBException 
     * @throws AtlasDBTooManyRowsException 
     */
    public EventSubscriber findBySubscriberName(String subscriberName) 
    		throws AtlasDBException {
    	EventSubscriber grammar = null;
                
    	prepareStatement("SELECT * FROM IBMATLAS.EVENTSUBSCRIBER WHERE NAME = ?");

	    try {
	            preparedStatement.setString(1, subscriberName);
	    }
	    catch(SQLException sqlEx) {
	            new SQLExceptionWrapper(sqlEx, 
	                new StringBuilder(className)
	                   .append(",")
	                   .append("findBySubscriberName")
	                   .append(":")
	                   .append(" Setting values on prepared statement failed for table IBMATLAS.EVENTSUBSCRIBER ")
	                   .toString());
	    }
	 	    	
	    read();
	    
	    extractResult();

      	// NAME is expected to be unique: no row returns null, one row returns the subscriber, and
      	// more than one raises ATL08010E naming the table and the search condition.
      	switch (list.size()) {
      	    case 0: grammar = null;
      	    break;
      	    case 1: grammar = (EventSubscriber) list.get(0);
      	    break;
      	    default:
              Object args[] = new Object[2];
              args[0] = "IBMATLAS.EVENTSUBSCRIBER";
              args[1] = new StringBuilder("NAME = ")
                 .append(subscriberName).toString();
              throw new AtlasDBTooManyRowsException(
            		  MessageCode.ATL08010E,
            		  args, 
            		  new StringBuilder(className)
            		                  .append(",")
            		                  .append("findBySubscriberName")
            		                  .append(":")
            		                  .append("Too many DB objects returned. No:")
            		                  .append(list.size()).toString());
      	 }
     
         return grammar;
    }


    
    /**
     * Called once for each result row. clearFlagVars runs after the setters so that a freshly
     * loaded subscriber does not appear modified.
     */
    @Override
    public void extractRow(ResultSet resultSet) throws SQLException {
        
        EventSubscriber es = new EventSubscriber();
      
        es.setSubscriberName(resultSet.getString("NAME"));
        // The TOPICNAME column is stored through setTopicname, which is spelled differently from
        // the topic setter on EventGroup.
        es.setTopicname(resultSet.getString("TOPICNAME"));      
        es.setSubscriberSelector(resultSet.getString("SELECTOR"));
        es.setDescription(resultSet.getString("DESCRIPTION"));
        es.setCredat(resultSet.getTimestamp("CREDAT")); 

        es.clearFlagVars();
        
        list.add(es);		
	}
    
	    	
}
