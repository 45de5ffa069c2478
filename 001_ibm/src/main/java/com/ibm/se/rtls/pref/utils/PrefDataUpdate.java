/*
 * Writes performance measurements as rows in IBMATLAS.LASPERFORMANCE and reads two system
 * properties that switch that recording on. Callers share one instance through singleton(),
 * although the public constructor also allows separate instances. updateData gets a connection
 * from the DBUtils data source on every call, inserts one row stamped with the current time, and
 * closes the statement and connection in a finally block. The two getters parse their property
 * with "false" as the fallback value.
 */
package com.ibm.se.rtls.pref.utils;

import com.ibm.se.cmn.utils.db.DBUtils;
import com.ibm.se.cmn.utils.logger.RuntimeLogger;
import com.ibm.se.cmn.utils.properties.PropertiesUtility;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Date;

import javax.naming.NamingException;
import javax.sql.DataSource;

public class PrefDataUpdate {
	/**
	 * singleton() reads this field once into a local, so its null check and its return use the
	 * same value. It takes no lock, so concurrent first calls can each build an instance, and the
	 * last write wins.
	 */
	private static volatile PrefDataUpdate locator;
	
	/**
	 * The seven placeholders are bound in updateData in this column order. TIME gets the current
	 * time, not a value from the caller.
	 */
	private String INSERT_SQL_STRING = "INSERT INTO IBMATLAS.LASPERFORMANCE "
		+"(STEPID, COMPONENTID, TIME, TAGID, ORIG_EVENT_ID, ELAPSED_TIME, COMMENTS) "
		+"VALUES (?, ?, ?, ?, ?, ?, ?)";
	
	/**
	 * default constructor
	 */
	public PrefDataUpdate(){
		super();
	}
	
	public static PrefDataUpdate singleton(){
		PrefDataUpdate temp = locator;
		if (temp == null) {
			temp = new PrefDataUpdate();
			locator = temp;
		}
		return temp;
	}
	
	public void updateData(int stepid, int compid, String tagid, 
			  String orig_event_id, long elapsedTime, String parameter){
		String method = "updateData";		
		if (RuntimeLogger.singleton().isTraceEnabled()){
			RuntimeLogger.singleton().traceEntry(this, method);
			RuntimeLogger.singleton().trace(this, method, "stepid :"+stepid);
			RuntimeLogger.singleton().trace(this, method, "compid :"+compid);
			RuntimeLogger.singleton().trace(this, method, "tagid :"+tagid);
			RuntimeLogger.singleton().trace(this, method, "orig_event_id :"+orig_event_id);
			RuntimeLogger.singleton().trace(this, method, "elapsedTime :"+elapsedTime);
			RuntimeLogger.singleton().trace(this, method, "parameter :"+parameter);			
		}

	    boolean sucess = false;
	    DataSource ds = null;
	    Connection connection = null;
	    PreparedStatement ps = null;
	    try{
	    	ds = DBUtils.getDataSource();
	    	connection = ds.getConnection(); 
	    	ps = connection.prepareStatement(this.INSERT_SQL_STRING);
	    	ps.setInt(1, stepid);
	    	ps.setInt(2, compid);
	    	// Milliseconds from the wall clock at the moment of insertion.
	    	Timestamp currTimeStamp = new Timestamp((new Date()).getTime());
	    	ps.setTimestamp(3, currTimeStamp);
	    	ps.setString(4, tagid);
	    	ps.setString(5, orig_event_id);
	    	ps.setLong(6, elapsedTime);
	    	ps.setString(7, parameter);
	    	ps.executeUpdate();
	    } catch (SQLException e) {
	    	e.printStackTrace();
	    } catch (NamingException e) {
	    	e.printStackTrace();
	    }finally {
	    	// The statement is closed before its connection. The null checks cover failures that
	    	// happen before either was created; for example, a NamingException from getDataSource
	    	// leaves both null.
	    	try{
	    		if (ps != null) ps.close();
	    		if (connection != null) connection.close();
	    	} catch(SQLException e){
	    		RuntimeLogger.singleton().exception(this, method, e);
	     	}
	    }
	    if (RuntimeLogger.singleton().isTraceEnabled()){
			RuntimeLogger.singleton().traceExit(this, method);			
		}	    
	}
	
	public boolean getPrefUpdateValue() {
	      String method = "getPrefUpdateValue";		
	      if (RuntimeLogger.singleton().isTraceEnabled()){
	   	     RuntimeLogger.singleton().traceEntry(this, method);
	      }
	      
	      boolean PERFORMANCE_DB_UPDATE = false;	      
	      // The value must equal "true" exactly, so "TRUE" or " true" gives false. Lowercasing the
	      // constant strings does not change them.
	      PERFORMANCE_DB_UPDATE = PropertiesUtility.singleton().getSystemPropertyValue(
	    		  "db.preformance.update".toLowerCase(), "false").equals("true".toLowerCase());
	      if (RuntimeLogger.singleton().isTraceEnabled()){
	   	     // traceExit is logged before the trace line that shows the result.
	   	     RuntimeLogger.singleton().traceExit(this, method);
	   	     RuntimeLogger.singleton().trace(this, method, "PERFORMANCE_DB_UPDATE :"+PERFORMANCE_DB_UPDATE);
	      }
	   return PERFORMANCE_DB_UPDATE;
	}
	
	public boolean getPrefUpdateDetailValue() {
		String method = "getPrefUpdateDetailValue";	
		if (RuntimeLogger.singleton().isTraceEnabled()){
			RuntimeLogger.singleton().traceEntry(this, method);
		}	   	     
		boolean PERFORMANCE_DB_UPDATE_DETAIL = false;  	   
		// Uses the same parsing rule as getPrefUpdateValue, applied to the detail key.
		PERFORMANCE_DB_UPDATE_DETAIL = PropertiesUtility.singleton().getSystemPropertyValue(
				"db.preformance.update.detail".toLowerCase(), "false").equals("true".toLowerCase());
		if (RuntimeLogger.singleton().isTraceEnabled()){
			RuntimeLogger.singleton().traceExit(this, method);
	   	    RuntimeLogger.singleton().trace(this, method, 
	   	    		"PERFORMANCE_DB_UPDATE_DETAIL:"+PERFORMANCE_DB_UPDATE_DETAIL);
		}
		return PERFORMANCE_DB_UPDATE_DETAIL;	
	}
}
