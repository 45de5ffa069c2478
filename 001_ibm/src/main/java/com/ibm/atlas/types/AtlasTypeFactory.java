package com.ibm.atlas.types;

import com.ibm.atlas.constant.AtlasTypeName;
import com.ibm.atlas.exception.AtlasTypeException;
import com.ibm.atlas.message.MessageCode;

import java.lang.reflect.Constructor;
import java.sql.Time;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

/**
 * Maps case-insensitive friendly type names to AtlasType classes and builds typed values from
 * strings, with an optional locale and null/blank rules.
 */
public class AtlasTypeFactory implements AtlasTypeName {

	static final String cpr = "Licensed Materials - Property of Example Vendor\r\n\r\nAll Rights Reserved.\r\n";

	// maps type name to a class that can be instantiated
	private static Hashtable nameToClassMapping = null;
	// used to guarantee the hashtable creation only runs once to build the hashtable
	private static Boolean initializationComplete = Boolean.valueOf(false);

	static {
		// build the hashtable mapping friendly type names like "String" to the corresponding class implementation of the type
		initialize();
	}

	/**
	 * What it does:
	 *
	 *   builds the table needed to map friendly type names like 'String' to their actual class names
	 *   sets the value of the static initializationComplete to ensure the hashtable building is only done once
	 *
	 * Return value: none
	 */

	private static final void initialize() {
		// The static block calls this before any other static method can run. The flag check still
		// stops a second call, such as the one from getId, from rebuilding the table.
		synchronized (initializationComplete) {
			if (!initializationComplete.booleanValue()) {
				nameToClassMapping = new Hashtable();
				// Each class is keyed by the lower-cased name its own instance reports, so the
				// keys depend on each type's getTypeName and not on literals written here.
				addMapping(nameToClassMapping, AtlasString.class);
				addMapping(nameToClassMapping, AtlasLongString.class);
				addMapping(nameToClassMapping, AtlasInteger.class);
				addMapping(nameToClassMapping, AtlasDate.class);
				addMapping(nameToClassMapping, AtlasBoolean.class);
				addMapping(nameToClassMapping, AtlasTime.class);
				addMapping(nameToClassMapping, AtlasTimestamp.class);
				addMapping(nameToClassMapping, AtlasCertificate.class);
				addMapping(nameToClassMapping, AtlasNumeric.class);
                addMapping(nameToClassMapping, AtlasPolygon.class);
                addMapping(nameToClassMapping, AtlasSingleSelection.class);
                addMapping(nameToClassMapping, AtlasMultiSelection.class);


                // aliases for alternate type names
                nameToClassMapping.put("string", AtlasString.class);
                nameToClassMapping.put("int", AtlasInteger.class);
                // "long" resolves to the same class as "int", so a long value is still parsed by
                // AtlasInteger.
                nameToClassMapping.put("long", AtlasInteger.class);
                nameToClassMapping.put("boolean", AtlasBoolean.class);
                nameToClassMapping.put("selection", AtlasSingleSelection.class);

				// Set last, so the table is only marked complete after every mapping and alias is
				// in place.
				initializationComplete = Boolean.valueOf(true);
			}
		}
	}

	/**
	 * Creates and returns an AtlasType object of the specified (friendly) type name, sets its internal value (and other fields)
	 * based on the supplied String and returns that object
	 * @param typeName The name of the AtlatType class to return, e.g. "integer"
	 * @param value The string to set the object value to before returning (once converted to the correct type)
	 * @param allowNullValue If true this AtlasType is allowed to be null; if false this AtlasType is not allowed to be null
	 * @param allowBlankValue If true this AtlasType is allowed to be blank (by default all AtlasTypes created normally are initialized blank; has no meaning for numeric types) (yikes)
	 * @return An AtlasType object of the specified type with its value set to the supplied string using the default Locale
	 * @exception AtlasTypeException Thrown if a corresponding class file cannot be found for the supplied type name or if the just-instantiated class could not be loaded, instantiated or initialized correctly
	 */
	public static AtlasType getInstance(String typeName, String value, boolean allowNullValue, boolean allowBlankValue)
		throws AtlasTypeException {
		// Sets the value from the string, starting with a null locale; the client locale is
		// applied again after construction.
		return getInstance(typeName, value, true, null, allowNullValue, allowBlankValue, false);
	}

	/**
	 * Creates and returns an AtlasType object of the specified (friendly) type name, sets its internal value (and other fields)
	 * based on the supplied String and returns that object
	 * @param typeName The name of the AtlatType class to return, e.g. "integer"
	 * @param value The string to set the object value to before returning (once converted to the correct type)
	 * @param locale The locale to use when creating this object
	 * @param allowNullValue If true this AtlasType is allowed to be null; if false this AtlasType is not allowed to be null
	 * @param allowBlankValue If true this AtlasType is allowed to be blank (by default all AtlasTypes created normally are initialized blank; has no meaning for numeric types) (yikes)
	 * @return An AtlasType object of the specified type with its value set to the supplied string using the supplied Locale
	 * @exception AtlasTypeException Thrown if a corresponding class file cannot be found for the supplied type name or if the just-instantiated class could not be loaded, instantiated or initialized correctly
	 */
	public static AtlasType getInstance(String typeName, String value, Locale locale, boolean allowNullValue, boolean allowBlankValue)
		throws AtlasTypeException {
		return getInstance(typeName, value, true, locale, allowNullValue, allowBlankValue, false);
	}

		/**
		 * Creates and returns an AtlasType object of the specified (friendly) type name, sets its internal value (and other fields)
		 * based on the supplied String and returns that object
		 * @param typeName The name of the AtlatType class to return, e.g. "integer"
		 * @param value The string to set the object value to before returning (once converted to the correct type)
		 * @param clientLocale The locale that will be set finally
		 * @param allowNullValue If true this AtlasType is allowed to be null; if false this AtlasType is not allowed to be null
		 * @param allowBlankValue If true this AtlasType is allowed to be blank (by default all AtlasTypes created normally are initialized blank; has no meaning for numeric types) (yikes)
		 * @param initiallyUseServerLocale If true, the AtlasType will initiallySet with JVM Locale
		 * @return An AtlasType object of the specified type with its value set to the supplied string using the supplied Locale
		 * @exception AtlasTypeException Thrown if a corresponding class file cannot be found for the supplied type name or if the just-instantiated class could not be loaded, instantiated or initialized correctly
		 */
	public static AtlasType getInstance(String typeName, String value, Locale clientLocale, boolean allowNullValue, boolean allowBlankValue, boolean initiallyUseServerLocale)
		throws AtlasTypeException {
		// If initiallyUseServerLocale is true, the string is parsed with the JVM default locale,
		// and the object then keeps clientLocale.
		return getInstance(typeName, value, true, clientLocale, allowNullValue, allowBlankValue, initiallyUseServerLocale);
	}

	/**
	 * Creates and returns an AtlasType object of the specified (friendly) type name, with no value yet set
	 * @param typeName The name of the AtlatType class to return, e.g. "integer"
	 * @return An AtlasType object of the specified type
	 * @exception AtlasTypeException Thrown if a corresponding class file cannot be found for the supplied type name or if the just-instantiated class could not be loaded, instantiated or initialized correctly
	 */
	public static AtlasType getInstance(String typeName)
		throws AtlasTypeException {
		// Creates an object with no value and a null locale, which disallows both null and blank.
		return getInstance(typeName, null, false, null, false, false, false);
	}

	/**
	 * Creates and returns an AtlasType object of the specified (friendly) type name, with no value set
	 * @param typeName The name of the AtlatType class to return, e.g. "integer"
	 * @param locale The locale to use
	 * @param allowNullValue If true this AtlasType is allowed to be null; if false this AtlasType is not allowed to be null
	 * @param allowBlankValue If true this AtlasType is allowed to be blank (by default all AtlasTypes created normally are initialized blank; has no meaning for numeric types) (yikes)
	 * @return An AtlasType object of the specified type with no value set using the supplied Locale
	 * @exception AtlasTypeException Thrown if a corresponding class file cannot be found for the supplied type name or if the just-instantiated class could not be loaded, instantiated or initialized correctly
	 */
	public static AtlasType getEmptyInstance(String typeName, Locale locale, boolean allowNullValue, boolean allowBlankValue)
		throws AtlasTypeException {
		return getInstance(typeName, null, false, locale, allowNullValue, allowBlankValue, false);
	}

	/**
	 * Returns the id of a named type, or -1 if not found
	 * @param typeName The name of the AtlatType class to return, e.g. "integer"
	 * @return An integer id of the given type name
	 */
	public static int getId(String typeName) {
		// A repeat call is harmless because the completion flag makes initialize return early.
		initialize();
		int id = -1;

		try {
			// Null and blank are both allowed here because the object is only built to read its id
			// and never holds a value.
			AtlasType type = getEmptyInstance(typeName, null, true, true);
			if (type != null) {
				id = type.getId();
			}
		} catch (AtlasTypeException e) {
			// An unknown or null type name lands here and is reported on stderr, so the result
			// stays -1 and nothing is thrown to the caller.
			System.err.println("Exception occured when trying to look up id for typeName " + typeName);
			e.printStackTrace();
		} catch (Throwable t) {
			// do nothing
		}

		return id;
	}

	/**
	 * Creates and returns an AtlasType of the named type using the supplied Locale. If 'setValue' is true, the supplied
	 * value string is converted to that type's native type and stored in the new AtlasType.
	 * @param typeName String containing the name of the type to load
	 * @param value String containing the value for the loaded type
	 * @param setValue True if the 'value' parameter should be used to initialize the loaded type
	 * @param clientLocale Locale to use in the process of loading the value in 'value' into this AtlasType
	 * @param allowNullValue true of the loaded AtlasType should allow a null value (doesn't meaning anything for some types, e.g. numeric and boolean)
	 * @param allowBlankValue true if the loaded AtlasType should allow a blank value (doesn't mean anything for some types, e.g. numeric ant boolean)
	 * @param initiallyUseServerLocale if true, the loaded object will be initialized using the JVM locale instead of the supplied client locale
	 * @exception AtlasTypeException if the supplied typeName isn't valid or somethign else bad happens, such as not being able to set the object's value
	 */
	public static AtlasType getInstance(
		String typeName,
		String value,
		boolean setValue,
		Locale clientLocale,
		boolean allowNullValue,
		boolean allowBlankValue,
		boolean initiallyUseServerLocale)
		throws AtlasTypeException {
		// Steps: look up the class by lower-cased name, construct it with the two flags,
		// optionally parse the value under a chosen locale, and then set the client locale.
		AtlasType at = null;
		if (typeName != null) {
			// need to canonicalize to lower case since everything in the table was added as lower case!
			Class cl = (Class) nameToClassMapping.get(typeName.toLowerCase());
			if (cl != null) {
				try {
					Constructor constructor = findConstructor(cl);
					// The argument order must match the constructor's (allowNullValue,
					// allowBlankValue) parameters.
					Object[] arglist = new Object[2];
					arglist[0] = Boolean.valueOf(allowNullValue);
					arglist[1] = Boolean.valueOf(allowBlankValue);
					at = (AtlasType) constructor.newInstance(arglist);
					if (setValue) {
						// The locale is set before setStringValue because parsing reads it. For
						// example, a decimal separator is read according to this locale.
						if (initiallyUseServerLocale) {
							at.setLocale(Locale.getDefault());
						} else {
							at.setLocale(clientLocale);
						}
						// Parse and range errors from setStringValue are wrapped as ATL09029E with
						// the type name, and the original exception is kept as the cause.
						at.setStringValue(value);
					}
				} catch (Exception ex) {
					throw new AtlasTypeException(MessageCode.ATL09029E, new String[] { typeName }, ex);
				} finally {
					// Whichever locale was used for parsing, the returned object always ends up
					// with clientLocale.
					if (at != null) {
						at.setLocale(clientLocale);
					}
				}

			} else {
				// A name that is not in the table and a null name both raise the same message
				// code.
				throw new AtlasTypeException(MessageCode.ATL09029E, new String[] { typeName });
			}
		} else {
			throw new AtlasTypeException(MessageCode.ATL09029E, new String[] { typeName });
		}
		return at;
	}

	/**
	 * Returns a friendly type name for the specified AtlasType object
	 * @param type The type to return the name of
	 * @return The friendly type name
	 * @throws AtlasTypeException Thrown if there is a problem determining the type
	 */
	public static final String getTypeName(AtlasType type) throws AtlasTypeException {
		return type.getTypeName();
	}

	/**
	 * Returns true if the supplied typeName is valid
	 * @param typeName The type name to look up
	 * @return True if the type is valid
	 */
	public static boolean isValidTypeName(String typeName) {
		// Aliases count as valid names, and the check ignores case.
		return nameToClassMapping.containsKey(typeName.toLowerCase());
	}

	/**
	 * Sets the default date format used by AtlasDate and AtlasTimestamp
	 * @param fmt Date format to use
	 */
	public static final void setDefaultDateFormat(String fmt) {
		// The format is shared by both date-based types, so changing it affects every AtlasDate
		// and AtlasTimestamp.
		AtlasDate.setDefaultDateFormat(fmt);
		AtlasTimestamp.setDefaultDateFormat(fmt);
	}

	/**
	 * Creates and returns an empty (value == 0.0) AtlasNumeric instance based on the supplied params
	 * @param allowNullValue true if a null value is allowed
	 * @param allowBlankValue true if a blank value is allowed
	 * @return an empty (value == 0.0) AtlasNumerc instance
	 */
	public static AtlasNumeric getNumeric(boolean allowNullValue, boolean allowBlankValue) {
		AtlasNumeric numeric = new AtlasNumeric(allowNullValue, allowBlankValue);
		// The value is set explicitly so the result holds 0.0 rather than the type's blank initial
		// state.
		numeric.setNumericValue(0.0);
		return numeric;
	}

	/**
	 * Creates and returns an empty AtlasTime instance based on the supplied params
	 * @param allowNullValue true if a null value is allowed
	 * @param allowBlankValue true if a blank value is allowed
	 * @return an empty AtlasTime instance
	 */
	public static AtlasTime getTime(boolean allowNullValue, boolean allowBlankValue) {
		return new AtlasTime(allowNullValue, allowBlankValue);
	}

	/**
	 * Creates and returns an AtlasTime instance based on the supplied params and current JVM time
	 * @param allowNullValue true if a null value is allowed
	 * @param allowBlankValue true if a blank value is allowed
	 * @return an initialized AtlasTime instance based on current current JVM time
	 */
	public static AtlasTime getCurrentTime(boolean allowNullValue, boolean allowBlankValue) {
		AtlasTime time = getTime(allowNullValue, allowBlankValue);
		// The value comes from the JVM clock in milliseconds when this is called.
		time.setTimeValue(new Time(System.currentTimeMillis()));
		return time;
	}

	/**
	 * Creates and returns an AtlasDate instance based on the supplied params and current JVM time
	 * @param allowNullValue true if a null value is allowed
	 * @param allowBlankValue true if a blank value is allowed
	 * @return an initialized AtlasDate instance based on the current JVM time
	 */
	public static AtlasDate getCurrentDate(boolean allowNullValue, boolean allowBlankValue) {
		AtlasDate date = getDate(allowNullValue, allowBlankValue);
		date.setDateValue(new Date(System.currentTimeMillis()));
		// The time of day is cleared, so two calls on the same day give equal dates.
		date.setToStartOfDay();
		return date;
	}

	/**
	 * Creates and returns an empty AtlasBoolean instance based on the supplied params
	 * @param allowNullValue true if a null value is allowed
	 * @param allowBlankValue true if a blank value is allowed
	 * @return an empty AtlasBoolean instance
	 */
	public static AtlasBoolean getBoolean(boolean allowNullValue, boolean allowBlankValue) {
		AtlasBoolean bool = new AtlasBoolean(allowNullValue, allowBlankValue);
		// Starts as false rather than blank.
		bool.setBooleanValue(false);
		return bool;
	}

	/**
	 * Creates and returns an empty AtlasDate instance based on the supplied params
	 * @param allowNullValue true if a null value is allowed
	 * @param allowBlankValue true if a blank value is allowed
	 * @return an empty AtlasDate instance
	 */
	public static AtlasDate getDate(boolean allowNullValue, boolean allowBlankValue) {
		return new AtlasDate(allowNullValue, allowBlankValue);
	}

	/**
	 * Creates and returns an empty AtlasTimestamp instance based on the supplied params
	 * @param allowNullValue true if a null value is allowed
	 * @param allowBlankValue true if a blank value is allowed
	 * @return an empty AtlasTimestamp instance
	 */
	public static AtlasTimestamp getTimestamp(boolean allowNullValue, boolean allowBlankValue) {
		return new AtlasTimestamp(allowNullValue, allowBlankValue);
	}

	/**
	 * Instantiates the given type class and maps its lower-cased type name to that class
	 * @param map Hashtable to store the new mapping into
	 * @param clazz Class of the type to create the mapping for
	 */
	private static final void addMapping(Map map, Class clazz) {
		// A class that fails to construct is only logged. It is left out of the table, so later
		// lookups for its name raise ATL09029E.
		try {
			Constructor constructor = findConstructor(clazz);
			Object[] arglist = new Object[2];
			// Null and blank are both allowed so that creating the instance cannot fail on
			// validation; the instance is only used to read its type name.
			arglist[0] = Boolean.valueOf(true);
			arglist[1] = Boolean.valueOf(true);
			AtlasType type = (AtlasType) constructor.newInstance(arglist);
			map.put(type.getTypeName().toLowerCase(), clazz);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// returns the first declared constructor of the type class
	private static final Constructor findConstructor(Class clazz) {

		// Every mapped class must have, as its first declared constructor, one that takes two
		// booleans, because both callers pass exactly two Boolean arguments.
		Constructor[] allConstructors = clazz.getDeclaredConstructors();
        return allConstructors[0];
	}

	/**
	 * Constructs every mapped class once, so that a class that cannot be instantiated shows up as
	 * a printed stack trace.
	 */
	private static final void verboseMappings() {
		try {
			// for each key in the hashtable
			Object key;
			for (Iterator kiter = nameToClassMapping.keySet().iterator(); kiter.hasNext();) {
				key = kiter.next();
				Class clazz = (Class) nameToClassMapping.get(key);
				Constructor constructor = findConstructor(clazz);
				Object[] arglist = new Object[2];
				arglist[0] = Boolean.valueOf(true);
				arglist[1] = Boolean.valueOf(true);
				AtlasType type = (AtlasType) constructor.newInstance(arglist);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * What it does: for testing purposes only at the moment; this should probably be changed to use JUnit
	 *
	 * Return value: none
	 */
	public static void main(String[] args) throws IllegalAccessException, InstantiationException {
		verboseMappings();
	}
}
