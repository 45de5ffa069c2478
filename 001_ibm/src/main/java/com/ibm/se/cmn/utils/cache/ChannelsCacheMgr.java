/*
 * Loads event templates and their channels through two SQL queries and stores them in the shared
 * distributed cache under four keys. loadCache calls loadTemplatesFromDB, which rebuilds four
 * instance fields: the template id list, an id-to-details map, a per-template channel map and a
 * flat channel list. loadCache then bundles those fields into one map and passes it to the
 * inherited addToCache with the time to live from getCacheRefresh. The fields carry results from
 * one method to the other, so loadTemplatesFromDB must run first.
 */
package com.ibm.se.cmn.utils.cache;

import com.ibm.se.cmn.utils.db.DBUtils;
import com.ibm.se.cmn.utils.logger.CacheLogger;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.naming.NamingException;

/**
 * ChannelsCacheMgr extends CacheMgr and adds the autoload feature
 * and the SQL calls needed to load the cache
 *
 */
public class ChannelsCacheMgr extends CacheMgr{

  /**
   * Rewritten on each loadTemplatesFromDB call and read by loadCache right after it.
   */
  private Collection<String> event_templates;
  private Map<String, Map<String, String>> templateDetails;
  private Collection<String> channels;
  private Map<String, Collection<String>> templatesToChannels;
  
  public static String EVENTTEMPLATES = "EVENTTEMPLATES";
  public static String TEMPLATEDETAILS = "TEMPLATEDETAILS";
  public static String EVENTCHANNELS = "EVENTCHANNELS";
  public static String TEMPLATESTOCHANNELS = "TEMPLATESTOCHANNELS";
  public static String CHANNELCONFIG = "CHANNELCONFIG";
 
  private static final String ALL_EVENT_TEMPLATES = 
	        "SELECT * FROM SAGE.EVENTTEMPLATE";
	/**
	 * The parameter is bound to one template id at a time, so this query runs once per row
	 * returned by ALL_EVENT_TEMPLATES.
	 */
	private static final String CHANNELS_FOR_TEMPLATES = 
	        "select channelid from sage.channeltemplate where eventid = ?";

  /**
   * The method that loads the cache with the lists and maps needed to have
   * the complete picture of the event matrix
   */
  @Override
  protected synchronized void loadCache() {
    String method = "loadCache";
    if(CacheLogger.singleton().isTraceEnabled()){
      CacheLogger.singleton().traceEntry(this, method+" parms: void");
      }
    // Keys are cache keys; each value is a Map or a Collection, which addToCache uses to choose
    // the matching setPremisesCache overload.
    Map<String, Object> cachesToAdd = new HashMap<String, Object>();
    try
    {
    	loadTemplatesFromDB();
    	// The four fields are put as they stand after loadTemplatesFromDB; if the DB load fails,
    	// it throws and nothing is cached.
    	cachesToAdd.put(EVENTTEMPLATES, event_templates);
    	cachesToAdd.put(TEMPLATESTOCHANNELS, templatesToChannels);
    	cachesToAdd.put(TEMPLATEDETAILS, templateDetails);
    	cachesToAdd.put(EVENTCHANNELS, channels);
    	// Every entry gets the same time to live, and each successful load replaces all four keys.
    	addToCache(cachesToAdd, getCacheRefresh());
    }
    catch(Exception e)
    {
        // The exception is logged and swallowed, so callers go on to read whatever the cache
        // already holds, or the empty defaults from getMap and getList.
        if(CacheLogger.singleton().isTraceEnabled()){
        	CacheLogger.singleton().exception(this, method,e);
        }
        e.printStackTrace();
    }

    if(CacheLogger.singleton().isTraceEnabled()){
      CacheLogger.singleton().traceExit(this, method+
    		  " returns: void: put map in cache: cachesToAdd= "+cachesToAdd);
      }
  }

  /**
   * Loads the templates, their details and their channels from the DB
   */
	private void loadTemplatesFromDB(){
    	String methodName = "loadTemplatesFromDB";
    	if(CacheLogger.singleton().isTraceEnabled()){
          CacheLogger.singleton().traceEntry(this, methodName+" parms: void");
          }
    	String sqlstatement = null;
    	Connection connection = null;
    	PreparedStatement ps = null;
    	ResultSet rs = null;
    	// Recreated on each call so that a reload does not append to the previous load's results.
    	event_templates = new ArrayList<String>();
    	templateDetails = Collections.synchronizedMap(new HashMap<String, Map<String,String>>());
    	try {
    		sqlstatement = ALL_EVENT_TEMPLATES;
			connection = DBUtils.getDataSource().getConnection();
			ps = connection.prepareStatement(sqlstatement);
			rs = ps.executeQuery();
			// A duplicate EVENTID, say two rows with id A, gives event_templates [A, A] but only
			// one details entry, holding the last row's values.
			while (rs.next()) {
				Map<String, String> tempMap = new HashMap<String, String>();
				String eventid = rs.getString("EVENTID");
				String description = rs.getString("DESCRIPTION");
				tempMap.put("EVENTID", eventid);
				tempMap.put("DESCRIPTION", description);
				event_templates.add(eventid);
				templateDetails.put(eventid, tempMap);
			}
			if(CacheLogger.singleton().isTraceEnabled()){
				CacheLogger.singleton().trace(this, methodName, " got event_templates from DB: "+ event_templates);
				CacheLogger.singleton().trace(this, methodName, " got templateDetails from DB: "+ templateDetails);
			}
			// The first statement is closed here because ps and rs are reused for the per-template
			// queries, and the finally block only sees their last values.
			rs.close();
			ps.close();
			templatesToChannels = Collections.synchronizedMap(new HashMap<String, Collection<String>>());
    		channels = Collections.synchronizedCollection(new ArrayList<String>());
    		String channelid = null;
    		Iterator<String> iter = event_templates.iterator();
    		Collection<String> myChannels = null;
    		while (iter.hasNext()) {
				String template = iter.next();
				sqlstatement = CHANNELS_FOR_TEMPLATES;
				myChannels = new ArrayList<String>();
				ps = connection.prepareStatement(sqlstatement);
				ps.setString(1, template);
				rs = ps.executeQuery();
				while ( rs.next() ) {
					channelid = rs.getString("CHANNELID");
					myChannels.add(channelid);
				}
				templatesToChannels.put(template, myChannels);
				// Channels are concatenated without removing repeats, so if channel C belongs to
				// templates A and B, the list is [C, C].
				channels.addAll(myChannels);
				rs.close();
				ps.close();					
			}
    		if(CacheLogger.singleton().isTraceEnabled()){
    			CacheLogger.singleton().trace(this, methodName, " got templatesToChannels from DB: "+templatesToChannels);
    			CacheLogger.singleton().trace(this, methodName, " got channel list from DB: "+channels);
    		}
			// The connection is closed here on the success path and in the finally block on
			// every path.
			connection.close();
    	} catch (SQLException e) {
    		CacheLogger.singleton().exception(this, methodName, e);
    		CacheLogger.singleton().trace(this, methodName, " the sql statement that failed: "+sqlstatement);
			e.printStackTrace();
			// Wrapping the failure lets loadCache's catch stop the load before addToCache runs.
			throw new RuntimeException(e);
		}catch (NamingException ex){
      	    CacheLogger.singleton().exception(this, methodName, ex);
      	    throw new RuntimeException(ex);
        }finally{
        	// Each close is guarded on its own so that one failing close does not skip the others.
        	// Closing an already closed JDBC object has no effect.
        	try { if (rs != null) rs.close(); } catch (SQLException e) { CacheLogger.singleton().exception(this, methodName, e); }
        	try { if (ps != null) ps.close(); } catch (SQLException e) { CacheLogger.singleton().exception(this, methodName, e); }
        	try { if (connection != null) connection.close(); } catch (SQLException e) { CacheLogger.singleton().exception(this, methodName, e); }
        }
    	if(CacheLogger.singleton().isTraceEnabled()){
          CacheLogger.singleton().traceExit(this, methodName);
          }
    }

}
