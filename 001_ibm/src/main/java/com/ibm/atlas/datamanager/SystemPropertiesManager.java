/*
 * Serves system properties as typed values, read either from an in-memory cache or straight from
 * the database. The singleton built by getInstance loads every property through DBSystemProperty
 * into a list and a map keyed by property name. Each typed getSystemProperty calls updateCache
 * under the map lock, looks the name up and converts the string, returning the default when the
 * property is absent. When the inherited useDirectAccess flag is set, the getters skip the cache
 * and query the database on every call. Loading the cache also refreshes the default date format
 * in AtlasTypeFactory.
 */
package com.ibm.atlas.datamanager;

import com.ibm.atlas.adminobjects.SystemProperty;
import com.ibm.atlas.dbaccess.DBSystemProperty;
import com.ibm.atlas.exception.AtlasException;
import com.ibm.atlas.exception.dataaccess.AtlasDBException;
import com.ibm.atlas.message.MessageCode;
import com.ibm.atlas.types.AtlasTypeFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SystemPropertiesManager extends DataManager 
{
  static final String cpr = "Licensed Materials - Property of Example Corp\r\n\r\n"
		  + "(C) Copyright Example Corp. 2005, 2007 All Rights Reserved.\r\n\r\n"
		  + "US Government Users Restricted Rights - Use, duplication or\r\n"
		  + "disclosure restricted by GSA ADP Schedule Contract with\r\n"
		  + "Example Corp.\r\n";
  /**
   * Singleton instance, created lazily by getInstance.
   */
  private static SystemPropertiesManager sPM         = null;
  /**
   * Static and assigned only by the private constructor, so isUpdateAvailable and synchronizeCache
   * depend on getInstance having run at least once.
   */
  private static DBSystemProperty        dbSystemProperty = null;
  private List                           propList         = new ArrayList();
  /**
   * Rebuilt as a new map on each synchronizeCache; when two rows share a property name, the later
   * one in the list replaces the earlier.
   */
  private HashMap						 propMap		  = new HashMap();
  /**
   * Both lock fields hold the same interned "lock" literal, so they name one monitor, and the
   * nested locking in synchronizeCache re-enters it.
   */
  private String						 lock4PropMap     = "lock";
  private String						 lock4PropList    = "lock";
  
  static
  {
	  // Runs once at class load, so the date format is read from the database before any instance
	  // exists.
	  setDefaultDateFormat();
  }

  /**
   * Passes directAccess to DataManager; this constructor neither creates a DBSystemProperty nor
   * loads the cache.
   */
  public SystemPropertiesManager(  boolean directAccess )
  {
  	super(directAccess);
  }      
    
  /**
   * Constructor for the SystemPropertiesManager class
   */
  private SystemPropertiesManager() throws AtlasDBException
  {
    dbSystemProperty = new DBSystemProperty();
    // Fills the list and map before getInstance hands the object out.
    synchronizeCache();
  }

  /**
   * Function that gets the given property for the given name
   * and returns it as a boolean.
   *
   * @return True if the property starts with 'Y' or is '1' or 'TRUE', otherwise False
   */
  public boolean getSystemProperty( String prop, boolean defaultValue )
  {
  	String value = null;
  	// Direct mode reads the row fresh on each call and ignores the cache.
  	if( useDirectAccess )
  	{
  		value = handleDirectDataAccess( prop );
  	}
  	else 
  	{
  		synchronized(lock4PropMap)
  		{
  			updateCache();
			SystemProperty sysProp = ((SystemProperty)propMap.get(prop));
			if( sysProp != null )
			{
				value =sysProp.getValue();						  
			}
		}
	}
	if( value != null )
	{
		// Example: "yes" becomes "YES" and matches on 'Y', "true" matches "TRUE", and "0" or "No"
		// give false; an empty value throws from charAt(0).
		value = value.toUpperCase();
		return ( ( (value.charAt( 0 ) == 'Y') || value.equals("1") ) ? true : value.equals("TRUE"));
	}  	 	
    return defaultValue;
  }
     
  public int getSystemProperty( String prop, int defaultValue )
  {
  	String value = null;
  	if( useDirectAccess )
  	{
  		value = handleDirectDataAccess( prop );
  	}
  	else 
  	{
  		synchronized(lock4PropMap)
  		{
  			updateCache();
			SystemProperty sysProp = ((SystemProperty)propMap.get(prop));
			if( sysProp != null )
			{
				value =sysProp.getValue();						  
			}
		}
	}
	if( value != null )
	{
		// A value that is not a decimal int, such as "3.5", throws NumberFormatException to the
		// caller; the default covers only a missing property.
		return Integer.parseInt( value );
	}  	 	
    return defaultValue;
  }

  public long getSystemProperty( String prop, long defaultValue )
  {
  	String value = null;
  	if( useDirectAccess )
  	{
  		value = handleDirectDataAccess( prop );
  	}
  	else 
  	{
  		synchronized(lock4PropMap)
  		{
  			updateCache();
			SystemProperty sysProp = ((SystemProperty)propMap.get(prop));
			if( sysProp != null )
			{
				value =sysProp.getValue();						  
			}
		}
	}
	if( value != null )
	{
		// As with the int version, parse failures propagate instead of returning the default.
		return Long.parseLong( value );
	}  	 	
    return defaultValue;
  }

  public String getSystemProperty( String prop, String defaultValue )
  {
  	String value = null;
  	if( useDirectAccess )
  	{
  		value = handleDirectDataAccess( prop );
  	}
  	else 
  	{
  		synchronized(lock4PropMap)
  		{
  			updateCache();
			SystemProperty sysProp = ((SystemProperty)propMap.get(prop));
			if( sysProp != null )
			{
				value =sysProp.getValue();						  
			}
		}
	}
	if( value != null )
	{
		return value;
	}  	 	
    return defaultValue;
  }

  public float getSystemProperty( String prop, float defaultValue )
  {
  	String value = null;
  	if( useDirectAccess )
  	{
  		value = handleDirectDataAccess( prop );
  	}
  	else 
  	{
  		synchronized(lock4PropMap)
  		{
  			updateCache();
			SystemProperty sysProp = ((SystemProperty)propMap.get(prop));
			if( sysProp != null )
			{
				value =sysProp.getValue();						  
			}
		}
	}
	if( value != null )
	{
		// Unparsable text throws NumberFormatException; only a missing property yields
		// defaultValue.
		return Float.parseFloat( value );
	}  	 	
    return defaultValue;
  }

  /**
   * Function that returns the SystemPropertiesManager singleton 
   * instance object reference
   *
   * @return SystemPropertiesManager instance
   * @throws AtlasDBException 
   */
  public synchronized static SystemPropertiesManager getInstance() throws AtlasDBException 
  {
    // Because the method is synchronized, concurrent first calls build one instance; if the
    // database load throws, sPM stays null and the next call retries.
    if(sPM == null)
    {
        sPM = new SystemPropertiesManager();
    }
    return sPM;
  }

  /**
   * Function returns the list of all the system properties
   *
   * @return list of all the system properties
   */
  public List getPropList()
  {
	synchronized( lock4PropList)
	{  	
      	// Returns the stored list itself, not a copy.
      	updateCache();
		return propList;
	}	
  }

  /**
   * Function sets the list of all the system properties
   *
   * @param cl - list of all the system properties
   */
  public void setPropList( List cl )
  {
	synchronized( lock4PropList )
	{  	
		// Replaces only the list; propMap, and so the typed getters, keep the old entries until
		// synchronizeCache runs.
		propList = cl;
	}
  }
  
  public void print()
  {
	synchronized( lock4PropList )
	{  	
		SystemProperty tempProp = null;
		for( int idx = 0; idx < propList.size(); idx ++ )
		{
			tempProp = ((SystemProperty)propList.get(idx));
			
		}
	}				      	
  }

  public boolean isUpdateAvailable() throws AtlasDBException
  {
    // The database's latest timestamp is passed to the inherited isNewTimestamp check.
    return isNewTimestamp(dbSystemProperty.getLatestTimestamp());
  }
    
  public void synchronizeCache() throws AtlasDBException
  {
	  synchronized( lock4PropList )
	  {
		  // The list and the map are rebuilt under the same monitor the getters use, so a getter
		  // never sees a half-built map.
		  propList=dbSystemProperty.findAll(); 		  
		  synchronized( lock4PropMap)
		  {
			  propMap = new HashMap(propList.size());		  
			  for( int idx = 0; idx < propList.size(); idx ++ )
			  {
				  propMap.put(((SystemProperty)propList.get(idx)).getProperty() , (propList.get(idx)));
			  }	  
		  }
	  }	  
	  // Runs after the locks are released and reads the date format from the database again.
	  setDefaultDateFormat();
  }
  
  private static final void setDefaultDateFormat()
  {
	  try 
	  {
		  // A local instance is used because the static field can still be null when the static
		  // initializer calls this method.
		  DBSystemProperty dbSystemProperty = new DBSystemProperty();
		  SystemProperty defaultDateFormat = dbSystemProperty.findPropertyByProperty("DefaultDateFormat");
		  
		  if( defaultDateFormat != null )
			  AtlasTypeFactory.setDefaultDateFormat(defaultDateFormat.getValue());
	  } 
	  catch (AtlasDBException e) 
	  {
		  // A database failure is only printed, and the previous default format stays in effect.
		  e.printStackTrace();
	  }		
  }
    
  private String handleDirectDataAccess( String prop )
  {
	  String property = null;
	  try 
	  {
		  // A new DBSystemProperty per call lets direct mode work even when the static field was
		  // never set.
		  DBSystemProperty dbSystemProperty = new DBSystemProperty();
		  SystemProperty aProp = dbSystemProperty.findPropertyByProperty(prop);
		  if( aProp != null )
		  {
			  property = aProp.getValue();
		  }
	  }
	  catch( AtlasDBException e )
	  {      	
		new AtlasException( MessageCode.GENERAL, null, e );
	  }
	  // Null when the property is missing or the lookup failed, which makes the caller fall back
	  // to its default.
	  return property;
  }
}
