package com.ibm.atlas.types;

import com.ibm.atlas.constant.AtlasTypeName;
import com.ibm.atlas.exception.AtlasTypeException;
import com.ibm.atlas.message.MessageCode;

import java.lang.reflect.Constructor;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

/**
 * A factory class to obtain instances of 
 * AtlasType objects.
 *
 */
public class AtlasTypeFactory implements AtlasTypeName
{
    static final String cpr = "Licensed Materials - Property of Example Corp.\r\n\r\n(C) Copyright Example Corp. 2005, 2007 All Rights Reserved.\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with\r\nExample Corp.\r\n";    
    private static Hashtable nameToClassMapping = null;
    private static Boolean initializationComplete = false;

    /**
     * Runs once when the class loads, so the name table is filled before any static lookup uses
     * it.
     */
    static
    {
        AtlasTypeFactory.initialize();
    }

    /**
     * Populate the local nameToClassMapping hashtable with the known type
     * classes and their synonyms.
     */
    private static final void initialize() 
    {
        // Guards the one-time fill; a repeat call after completion does nothing, so getId can call
        // initialize freely.
        synchronized(initializationComplete)
        {    	
            if ( !initializationComplete.booleanValue() )
            {
            	// A fresh table per fill; every key is lower case so lookups can lower-case the
            	// requested name and match regardless of case.
            	AtlasTypeFactory.nameToClassMapping = new Hashtable();
    	    	
            	//pre-configured class types
            	AtlasTypeFactory.addMapping(AtlasTypeFactory.nameToClassMapping,AtlasString.class);
            	// Each class is keyed by the type name its own instance reports, so a class whose
            	// constructor fails is logged and left unregistered rather than stopping the fill.
            	AtlasTypeFactory.addMapping(AtlasTypeFactory.nameToClassMapping,AtlasLongString.class);
            	AtlasTypeFactory.addMapping(AtlasTypeFactory.nameToClassMapping,AtlasInteger.class);
            	AtlasTypeFactory.addMapping(AtlasTypeFactory.nameToClassMapping,AtlasDate.class);
            	AtlasTypeFactory.addMapping(AtlasTypeFactory.nameToClassMapping,AtlasBoolean.class);
            	AtlasTypeFactory.addMapping(AtlasTypeFactory.nameToClassMapping,AtlasTime.class);
            	AtlasTypeFactory.addMapping(AtlasTypeFactory.nameToClassMapping,AtlasTimestamp.class);
            	AtlasTypeFactory.addMapping(AtlasTypeFactory.nameToClassMapping,AtlasCertificate.class);
            	AtlasTypeFactory.addMapping(AtlasTypeFactory.nameToClassMapping,AtlasNumeric.class);
            	AtlasTypeFactory.addMapping(AtlasTypeFactory.nameToClassMapping,AtlasPolygon.class);
            	AtlasTypeFactory.addMapping(AtlasTypeFactory.nameToClassMapping,AtlasSingleSelection.class);
            	AtlasTypeFactory.addMapping(AtlasTypeFactory.nameToClassMapping,AtlasMultiSelection.class);

            	//synonyms used in forms: (java.lang.String instead of AtlasString) 
            	AtlasTypeFactory.nameToClassMapping.put("string",     AtlasString.class);
            	// Synonyms are put after the class mappings, so a synonym equal to a reported type
            	// name would replace that class. Both "int" and "long" map to AtlasInteger.
            	AtlasTypeFactory.nameToClassMapping.put("int",        AtlasInteger.class);
            	AtlasTypeFactory.nameToClassMapping.put("long",       AtlasInteger.class);
            	AtlasTypeFactory.nameToClassMapping.put("boolean",    AtlasBoolean.class);
            	AtlasTypeFactory.nameToClassMapping.put("selection",  AtlasSingleSelection.class);

            	//debug recipes:
            	AtlasTypeFactory.verboseMappings();

            	// Set only after the table is complete, so a completed fill is never repeated.
            	initializationComplete = true;
            }
        }
    }

    /**
     * Instantiate an AtlasType object of the type given by typeName and 
     * initialize it with the provided value.
     * 
     * @param typeName the type of the desired AtlasType object.
     * @param value the initialization value to be used for the AtlasType object.
     * @param allowNullValue true if {@link AtlasType#isNullValue()} is allowed to return
     *           true for this particular object.
     * @param allowBlankValue true if {@link AtlasType#isBlankValue()} is allowed to return
     *           true for this particular object.
     * 
     * @return an instance of an AtlasType object. 
     * @throws AtlasTypeException if the type represented by typeName is invalid.
     */
    public static AtlasType getInstance(String typeName, String value, 
    		boolean allowNullValue, boolean allowBlankValue) throws AtlasTypeException
    {
    	//this method initializes in the DEFAULT locale.
    	return (AtlasType)AtlasTypeFactory.getInstance(typeName,value,true,null, allowNullValue, allowBlankValue, false);
    }
    
    /**
     * Instantiate an AtlasType object of the type given by typeName and 
     * initialize it with the provided value.
     * 
     * @param typeName the type of the desired AtlasType object.
     * @param value the initialization value to be used for the AtlasType object.
     * @param allowNullValue true if {@link AtlasType#isNullValue()} is allowed to return
     *           true for this particular object.
     * @param allowBlankValue true if {@link AtlasType#isBlankValue()} is allowed to return
     *           true for this particular object.
     * 
     * @return an instance of an AtlasType object. 
     * @throws AtlasTypeException if the type represented by typeName is invalid.
     */
    public static AtlasType getInstance(String typeName, String value,
                                        Locale locale, boolean allowNullValue, boolean allowBlankValue) throws AtlasTypeException
    {
    	// Always sets the value and ends with the given locale; the server locale is not used
    	// first.
    	return getInstance(typeName,value,true, locale, allowNullValue, allowBlankValue, false);
    }

    /**
     * Instantiate an AtlasType object of the type given by typeName and 
     * initialize it with the provided value.
     * 
     * @param typeName the type of the desired AtlasType object.
     * @param value the initialization value to be used for the AtlasType object.
     * @param allowNullValue true if {@link AtlasType#isNullValue()} is allowed to return
     *           true for this particular object.
     * @param allowBlankValue true if {@link AtlasType#isBlankValue()} is allowed to return
     *           true for this particular object.
     * @param clientLocale The desired initial clientLocale ot use [not necessarily the 
     *        atlastype's initial locale, that will be dependent on <code>initiallyUseServerLocale</code>]. 
     * @param initiallyUseServerLocale true to set the server's default locale before
     *        the value is set; the object ends up with <code>clientLocale</code> either way.
     * 
     * @return an instance of an AtlasType object. 
     * @throws AtlasTypeException if the type represented by typeName is invalid.
     */
    public static AtlasType getInstance(String typeName, String value,
                                        Locale clientLocale, boolean allowNullValue, boolean allowBlankValue, 
                                        boolean initiallyUseServerLocale)
    throws AtlasTypeException
    {
    	// Passes initiallyUseServerLocale through, so the value can be parsed in the server's
    	// default locale while the object still finishes with clientLocale.
    	return getInstance(typeName,value,true, clientLocale, allowNullValue, allowBlankValue, initiallyUseServerLocale);
    }

    /**
     * Instantiate an AtlasType object of the type given by typeName. 
     *
     * 
     * @param typeName the type of the desired AtlasType object.
     * 
     * @return an instance of an AtlasType object. 
     * @throws AtlasTypeException if the type represented by typeName is invalid or if the
     *											AtlasType requires a value in the constructor.
     */
    public static AtlasType getInstance(String typeName) throws AtlasTypeException
    {
        // Neither sets a value nor a locale, and both null and blank are disallowed; any locale
        // comes only from the constructor.
        return getInstance(typeName, null, false, null, false, false, false);
    }
    
    /**
     * Instantiate an AtlasType object of the type given by typeName. 
     *
     * 
     * @param typeName the type of the desired AtlasType object.
     * 
     * @return an instance of an AtlasType object. 
     * @throws AtlasTypeException if the type represented by typeName is invalid or if the
     *											AtlasType requires a value in the constructor.
     */
    public static AtlasType getEmptyInstance(String typeName, Locale locale, boolean allowNullValue, boolean allowBlankValue) throws AtlasTypeException
    {
        // Same as getInstance(String) but with the caller's locale and null/blank flags; the value
        // is still never set.
        return getInstance(typeName, null, false, locale, allowNullValue, allowBlankValue, false);
    }
    
    /**
     * Returns the id an empty instance of the named type reports, or -1 when the name is unknown
     * or construction fails; it never throws.
     */
    public static int getId(String typeName)
    {
          AtlasType type = null;
          int id = -1;
    	  // Ensures the table is filled even when called during class initialization from another
    	  // path.
    	  initialize();
           try
          {
    		// Null and blank are both allowed, so creating the empty instance cannot fail on its
    		// missing value.
    		type = AtlasTypeFactory.getEmptyInstance(typeName, null,true, true);
             if(type != null)
             {
      		id = type.getId();
             }
          }catch (AtlasTypeException ate)
          {
        	  System.err.println("Exception occured when trying to look up id for typeName " + typeName);
        	  ate.printStackTrace();
          }
          catch (Throwable th)
          {
        	  // Any other failure is swallowed and leaves id at -1.
        	  ;//don't throw
          }
          return id;
    }

    /**
     * Instantiate an AtlasType object of the type given by typeName and 
     * initialize it with the provided value.
     * 
     * @param typeName the type of the desired AtlasType object.
     * @param value the initialization value to be used for the AtlasType object.
     * @param setValue whether to set the value
     * @param allowNullValue true if {@link AtlasType#isNullValue()} is allowed to return
     *           true for this particular object.
     * @param allowBlankValue true if {@link AtlasType#isBlankValue()} is allowed to return
     *           true for this particular object.
     * 
     * @return an instance of an AtlasType object.
     * @throws AtlasTypeException if the type represented by typeName is invalid or 
	 * the value provided was invalid (see also {@link AtlasDate#setStringValue}) 
	 * or if no value was provided when the AtlasType being requested required a value.
     */
    public static AtlasType getInstance(String typeName, String value,
                                        boolean setValue, Locale clientLocale, boolean allowNullValue, 
                                        boolean allowBlankValue, boolean initiallyUseServerLocale) throws AtlasTypeException
    {
    	// Common path for every getInstance variant. setValue false skips both locale and value
    	// steps.
    	AtlasType at = null;
    	
    	if(typeName != null)
    	{
    		// Names are matched in lower case, the same form addMapping stores.
    		Class cl = (Class) AtlasTypeFactory.nameToClassMapping.get(typeName.toLowerCase());    		
            if(cl != null)
            {
            	try
				{
					// Relies on the first declared constructor taking (boolean allowNullValue,
					// boolean allowBlankValue) in that order; the booleans are autoboxed into the
					// argument list.
					Constructor constructor = findConstructor(cl);
		    		Object[] arglist = new Object[2];
		    		arglist[0] = allowNullValue;
		    		arglist[1] = allowBlankValue;
	    		    at = (AtlasType)constructor.newInstance(arglist);
	    		    if (setValue==true)
	    		    {
	    		    	// The locale must be in place before setStringValue, because date and time
	    		    	// types build their formats from it.
	    		    	if (initiallyUseServerLocale)
	    		    		at.setLocale(Locale.getDefault());
	    		    	else
	    		    		at.setLocale (clientLocale);
	    		    		
	    		    	at.setStringValue(value); //Locale must be set first so DateFormat etc can be built.
	    		    	
	    		    }
				}
				catch (Exception ex)
				{
					String[] expParms = new String[1];
					expParms[0] = typeName;
					// Any failure, whether from constructing the object or from rejecting the
					// value, is reported with the same code and the type name, with the cause
					// attached.
					throw new AtlasTypeException(MessageCode.ATL01001E,expParms,ex);
				}
                finally
                {
                    // Runs on every path, so even when the server locale was used for parsing, the
                    // returned object carries clientLocale, which may be null.
                    at.setLocale(clientLocale); //always finish with the correct Locale.
                }
				
        		return at;
            }
    		else
    		{
    			String[] expParms = new String[1];
    			expParms[0] = typeName;
				// Unknown type name, reported with the same code as a construction failure.
				throw new AtlasTypeException(MessageCode.ATL01001E,expParms);
    		}
    	}
    	else
    	{
    		String[] expParms = new String[1];
    		expParms[0] = typeName;
    		// A null type name gives the same error, with null as its parameter.
    		throw new AtlasTypeException(MessageCode.ATL01001E,expParms);
    	}
    }

    /**
     * Gets The atlas typename from the given <code>pAtlasType</code>.
     * 
     * @param pAtlasType the object whose type name is wanted
     * @return the type name of <code>pAtlasType</code>
     * @throws AtlasTypeException
     */
    public static final String getTypeName(AtlasType pAtlasType) throws AtlasTypeException
    {
    	return pAtlasType.getTypeName();
    }
    
	public static boolean isValidTypeName(String typeName)
	{
		// Case-insensitive, since all keys are lower case; synonyms such as "int" also count as
		// valid.
		return( AtlasTypeFactory.nameToClassMapping.containsKey( typeName.toLowerCase() ));
	}

	/**
	 * Set the default Date/Timestamp formats. Clients must be
	 * limited to using one format.
	 * 
	 * @param formatstring the format used for both AtlasDate and AtlasTimestamp
	 */
    public static final void setDefaultDateFormat(String formatstring)
	{
		// Both date and timestamp share one format, so changing one changes the other.
		AtlasDate.setDefaultDateFormat(formatstring);  
		AtlasTimestamp.setDefaultDateFormat(formatstring);
	}  

    /**
     * The numeric starts at 0.0 rather than empty, unlike getTime, getDate and getTimestamp.
     */
    public static AtlasNumeric getNumeric(boolean allowNullValue, boolean allowBlankValue)
    {
    	AtlasNumeric numeric = new AtlasNumeric(allowNullValue, allowBlankValue);
    	numeric.setNumericValue(0.0);
    	return numeric;
    }
    
    public static AtlasTime getTime(boolean allowNullValue, boolean allowBlankValue)
    {
    	AtlasTime time  = new AtlasTime(allowNullValue, allowBlankValue);
    	return time;
    }
    
    public static AtlasBoolean getBoolean(boolean allowNullValue, boolean allowBlankValue)
    {
    	AtlasBoolean aBoolean = new AtlasBoolean(allowNullValue, allowBlankValue);
    	// Starts as false rather than empty.
    	aBoolean.setBooleanValue(false);
    	return aBoolean;
    }
    
    public static AtlasDate getDate(boolean allowNullValue, boolean allowBlankValue)
    {
    	AtlasDate date = new AtlasDate(allowNullValue, allowBlankValue);
    	return date;
    }
    
    public static AtlasTimestamp getTimestamp(boolean allowNullValue, boolean allowBlankValue)
    {
    	AtlasTimestamp timestamp = new AtlasTimestamp(allowNullValue, allowBlankValue);
    	return timestamp;
    }
    
    /**
     * Register the given class under the lower-cased type name reported
     * by an instance of it.
     * 
     * @param map the mapping to add to
     * @param clazz the AtlasType class to register
     */
    @SuppressWarnings("unchecked")
    private static final void addMapping(Map map, Class clazz)
    {
		try
		{
			// Throwaway instance with null and blank allowed, built only to read its type name.
			Constructor constructor = findConstructor(clazz);
	        Object[] arglist = new Object[2];
	        arglist[0] = true;
	        arglist[1] = true;
	        AtlasType type = (AtlasType)constructor.newInstance(arglist);                        
	        // Keyed in lower case to match the lower-cased lookups in getInstance and
	        // isValidTypeName.
	        map.put(type.getTypeName().toLowerCase(), clazz );
		} 
		catch (Exception e)
		{
			e.printStackTrace();
		}
    }

    private static final Constructor findConstructor(Class clazz)
    {
    	Constructor constructor = null;
    	Constructor[] allConstructors = clazz.getDeclaredConstructors();	        
        // Declared-constructor order decides which one is used, so every registered class must
        // declare its (boolean, boolean) constructor first.
        constructor = allConstructors[0];
		return constructor;
    }

    /**
     * Prints each key's reported type name, id and class; synonyms print under their target's type
     * name.
     */
    private static final void verboseMappings()
    {
    	System.out.println("Printing TypeMappings:");
    	AtlasType type =  null;
		try
		{
			Constructor constructor = null;
            Iterator it = AtlasTypeFactory.nameToClassMapping.keySet().iterator();
	        while (it.hasNext())
	        {
	        	Object key = it.next();
	            Class clazz = (Class)AtlasTypeFactory.nameToClassMapping.get(key);
	            constructor = AtlasTypeFactory.findConstructor(clazz);
	            Object[] arglist = new Object[2];
	            arglist[0] = true;
	            arglist[1] = true;
	            type = (AtlasType)constructor.newInstance(arglist);         
	            System.out.println( type.getTypeName() + "[id=" + type.getId() + "]" + "=" + clazz.getName() );
	        }
		} 
		catch (Exception e)
		{
			e.printStackTrace();
		}
    }
    
  
    public static void main(String[] args) throws IllegalAccessException, InstantiationException
    {
    	AtlasTypeFactory.verboseMappings();
    }
}
