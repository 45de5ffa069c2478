/*
 * Loads a properties file, checks that the adapter's required settings are present and
 * well-formed, and then answers typed lookups by key. The file-name constructor reads the file
 * into a PropertyResourceBundle and runs validate at once, so a constructed instance has passed
 * the checks; otherwise the constructor threw. Lookups take one of two paths: lookupParameter
 * falls back to a static default table, while lookupParameterWithoutDefault, used by validation
 * and string arrays, returns null for a missing key. Both trim the value. Array getters split on
 * ';' with StringTokenizer and parse each token on its own.
 */
package com.ibm.rfid.premises.adapter.core;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;
import java.util.MissingResourceException;
import java.util.PropertyResourceBundle;
import java.util.StringTokenizer;

import org.apache.log4j.Logger;

 /**
 *
 * A Configuration File handler.
 * Handles the configuration file reading and retrieval.
 */
public class ConfigParameters {
	static final String cpr = 
		"Licensed Materials - Property of Acme\r\n\r\n(C) Copyright Acme Corp. 2005, 2007 All Rights Reserved.\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with\r\nAcme Corp.\r\n";
	
	public static final String ADAPTER_PARM_GENERAL_CONTROLLER_ID = "controllerID";
	public static final String ADAPTER_PARM_GENERAL_COMMAND_LISTENER_PORT = "commandsListenerPort";
	public static final String ADAPTER_PARM_GENERAL_COMMAND_LISTENER_TIMEOUT = "commandsListenerTimeout";
	public static final String ADAPTER_PARM_GENERAL_COMMAND_INTERFACE_IMPLEMENTATION = "commandsInterfaceImplementation";
	public static final String ADAPTER_PARM_GENERAL_SERIALIZATION_TYPE = "serializationType";
	public static final String ADAPTER_PARM_GENERAL_COMMUNICATION_TYPE = "communicationType";
	
	public static final String ADAPTER_PARM_CT_WS_HOST = "wsHost";
	public static final String ADAPTER_PARM_CT_WS_PORT = "wsPort";
	public static final String ADAPTER_PARM_CT_JMS_HOST = "jmsHost";
	public static final String ADAPTER_PARM_CT_JMS_QUEUE_MANAGER = "jmsQueueManager";	
	public static final String ADAPTER_PARM_CT_JMS_PORT = "jmsPort";
	public static final String ADAPTER_PARM_CT_JMS_CHANNEL = "jmsChannel";	
	public static final String ADAPTER_PARM_CT_JMS_QUEUE = "jmsQueue";	
	public static final String ADAPTER_PARM_CT_JMS_USER = "jmsUser";	
	public static final String ADAPTER_PARM_CT_JMS_PASSWORD = "jmsPassword";	
	public static final String ADAPTER_PARM_CT_SOCKET_CLIENT_LISTENER_PORT = "socketListenerPort";
	public static final String ADAPTER_PARM_CT_SOCKET_CLIENT_HEARTBEAT_INTERVAL = "socketClientHeartbeatInterval";			
	
	public static final String ADAPTER_DEFAULT_VAL_GENERAL_COMMAND_LISTENER_TIMEOUT = "0";	
	public static final String ADAPTER_DEFAULT_VAL_CT_SOCKET_CLIENT_HEARTBEAT_INTERVAL = "0";	
	
	public static final String ADAPTER_VAL_GENERAL_SERIALIZATION_TYPE_IBMSENSOREVENT = "IBMSENSOREVENT";
	public static final String ADAPTER_VAL_GENERAL_SERIALIZATION_TYPE_IBMSENSOREVENTOBJECT = "IBMSENSOREVENTOBJECT";
	public static final String ADAPTER_VAL_GENERAL_SERIALIZATION_TYPE_LASEVENT = "LASEVENT";
	public static final String ADAPTER_VAL_GENERAL_SERIALIZATION_TYPE_PROVIDEREVENT = "PROVIDEREVENT";
	public static final String ADAPTER_VAL_GENERAL_SERIALIZATION_TYPE_PROVIDEREVENTOBJECT = "PROVIDEREVENTOBJECT";
	    
	public static final String ADAPTER_VAL_GENERAL_COMMUNICATION_TYPE_SOCKET = "SOCKET";
	public static final String ADAPTER_VAL_GENERAL_COMMUNICATION_TYPE_WEBSERVICES = "WEBSERVICES";
	public static final String ADAPTER_VAL_GENERAL_COMMUNICATION_TYPE_JMS = "JMS";

	
	/**
	 * Fallback values used only by lookupParameter; the static block fills it once with "0" for
	 * the listener timeout and the heartbeat interval.
	 */
	private static HashMap<String,String> parameterDefaults = null;
	//{ "key", [val0;val1;...;valN] }
	private static final String PARAMETER_SEPARATOR = ";";
			
	private org.apache.log4j.Logger logger = Logger.getLogger(this.getClass());

	/**
	 * Backing store for every lookup; only the file-name constructor sets it.
	 */
	private PropertyResourceBundle props = null;

	static {
		parameterDefaults = new HashMap<String,String>();
		parameterDefaults.put(ADAPTER_PARM_GENERAL_COMMAND_LISTENER_TIMEOUT, "0");
		parameterDefaults.put(ADAPTER_PARM_CT_SOCKET_CLIENT_HEARTBEAT_INTERVAL, "0");
	} 
	/**
	 * Leaves props null, so no file is read and no validation runs.
	 */
	protected ConfigParameters() {}
			
	/**
	 * Loading must come before validation because every check reads props; a missing file or a
	 * failed check throws before the object is returned.
	 */
	protected ConfigParameters(String configFileName) throws IllegalArgumentException, IOException {
		props = loadConfig(configFileName);
		validate();
	}

	private void validate() throws IllegalArgumentException {

		// Presence is checked first, so an absent key is reported as missing rather than as an
		// invalid value 'null'.
		validateMandatoryParameter(ADAPTER_PARM_GENERAL_CONTROLLER_ID);
		validateMandatoryParameter(ADAPTER_PARM_GENERAL_SERIALIZATION_TYPE);
		validateMandatoryParameter(ADAPTER_PARM_GENERAL_COMMUNICATION_TYPE);

		validateParameterValue(ADAPTER_PARM_GENERAL_SERIALIZATION_TYPE);
		validateParameterValue(ADAPTER_PARM_GENERAL_COMMUNICATION_TYPE);

		// When commandsListenerPort is set, each name in this array must be set too; with no port,
		// none of them is required.
		String[] names = 
			{ADAPTER_PARM_GENERAL_COMMAND_INTERFACE_IMPLEMENTATION}; //add more if needed
		validateParameterGroup(ADAPTER_PARM_GENERAL_COMMAND_LISTENER_PORT,
				names);
	}

	/**
	 * Defaults are ignored here, so a key that has a default still counts as missing if the file
	 * lacks it. A key present with an empty value trims to an empty string and passes.
	 */
	private void validateMandatoryParameter(String name) throws IllegalArgumentException {
		if(lookupParameterWithoutDefault(name)==null) {
			throw new IllegalArgumentException("The mandatory parameter '"+name+"' is missing."); 
		}
	}
	
	/**
	 * Compares the trimmed value case-sensitively against the allowed constants, so for example
	 * "socket" in lower case is rejected. Names other than the two handled here pass unchecked.
	 */
	private void validateParameterValue(String name) throws IllegalArgumentException {
		String value = lookupParameterWithoutDefault(name);
		if (ADAPTER_PARM_GENERAL_SERIALIZATION_TYPE.equals(name)) {
			if (!(ADAPTER_VAL_GENERAL_SERIALIZATION_TYPE_IBMSENSOREVENT.equals(value) 
					||  ADAPTER_VAL_GENERAL_SERIALIZATION_TYPE_IBMSENSOREVENTOBJECT.equals(value) 
					||  ADAPTER_VAL_GENERAL_SERIALIZATION_TYPE_LASEVENT.equals(value)
					||  ADAPTER_VAL_GENERAL_SERIALIZATION_TYPE_PROVIDEREVENT.equals(value)
					||  ADAPTER_VAL_GENERAL_SERIALIZATION_TYPE_PROVIDEREVENTOBJECT.equals(value)))
			throw new IllegalArgumentException("Parameter '"+name+"' has invalid value '"
        		+value+"'.");
		} else if (ADAPTER_PARM_GENERAL_COMMUNICATION_TYPE.equals(name)) {
			if (!(ADAPTER_VAL_GENERAL_COMMUNICATION_TYPE_SOCKET.equals(value)
					|| ADAPTER_VAL_GENERAL_COMMUNICATION_TYPE_JMS.equals(value)
					|| ADAPTER_VAL_GENERAL_COMMUNICATION_TYPE_WEBSERVICES.equals(value)))
			throw new IllegalArgumentException("Parameter '"+name+"' has invalid value '"
		        		+value+"'.");
			// Runs only after the communication type is known to be valid, and demands the keys
			// that transport needs.
			validateParameterSet(value);
		}
	}

	/**
	 * Takes a communication type value, not a key, and requires that transport's settings: the
	 * listener port for SOCKET, five connection keys for JMS, host and port for WEBSERVICES. The
	 * JMS user and password are not required.
	 */
	private void validateParameterSet(String name) throws IllegalArgumentException {
		if (ADAPTER_VAL_GENERAL_COMMUNICATION_TYPE_SOCKET.equals(name)) {
			validateMandatoryParameter(ADAPTER_PARM_CT_SOCKET_CLIENT_LISTENER_PORT);
		} else if (ADAPTER_VAL_GENERAL_COMMUNICATION_TYPE_JMS.equals(name)) {
			validateMandatoryParameter(ADAPTER_PARM_CT_JMS_HOST);
			validateMandatoryParameter(ADAPTER_PARM_CT_JMS_QUEUE_MANAGER);
			validateMandatoryParameter(ADAPTER_PARM_CT_JMS_PORT);
			validateMandatoryParameter(ADAPTER_PARM_CT_JMS_CHANNEL);
			validateMandatoryParameter(ADAPTER_PARM_CT_JMS_QUEUE);
        } else if (ADAPTER_VAL_GENERAL_COMMUNICATION_TYPE_WEBSERVICES.equals(name)) {
			validateMandatoryParameter(ADAPTER_PARM_CT_WS_HOST);
			validateMandatoryParameter(ADAPTER_PARM_CT_WS_PORT);
		}
	}
	
	
	private void validateParameterGroup(String name, String[] names)
	throws IllegalArgumentException {
		String value = lookupParameterWithoutDefault(name);

		// Skips the group when the trigger key is absent or no names are given.
		if (!(value == null || names == null)) {
			int len = names.length;
			for (int i = 0; i < len; i++) {
				validateMandatoryParameter(names[i]);
			}
		}
	}
	
	/**
	 * Returns the bundle read from the file; a nonexistent path is reported as
	 * IllegalArgumentException, while read errors propagate as IOException.
	 */
	private PropertyResourceBundle loadConfig(String configFileName) throws IllegalArgumentException, IOException {
		File configFile = new File(configFileName);
		if (configFile == null || !configFile.exists()) {
			throw new IllegalArgumentException("File with name '"+configFileName+" not found.");
		}
		FileInputStream fis = null;
		try{
			logger.debug("Loading configuration file '"+configFileName+" ....");
			fis = new FileInputStream(configFile);
			return new PropertyResourceBundle(fis);
		} catch (FileNotFoundException fnfEx) {
			throw	new IllegalArgumentException("File with name '"+configFileName+" not found.");
		} 
	}
	
	/**
	 * PropertyResourceBundle.getString throws MissingResourceException for an absent key; that
	 * case falls back to parameterDefaults, which gives null for keys without a default.
	 */
	private String lookupParameter(String paramName) {
		String value = null;
		try {
			value = props.getString(paramName);
		} catch (MissingResourceException mrEx) {
			value = parameterDefaults.get(paramName);
		}
		// Whitespace around the value is stripped, e.g. " 5 " becomes "5".
		return value!=null?value.trim():null;
	}

	private String lookupParameterWithoutDefault(String paramName) {
		String value = null;
		try {
			value = props.getString(paramName);
		} catch (MissingResourceException mrEx) {
		}
		return value!=null?value.trim():null;
	}

	/**
	 * Returns the trimmed value, else the default, else null.
	 */
	public String getStringParameter(String paramName) {
		return lookupParameter(paramName);
	}
	
	/**
	 * Missing keys give null. The value is split on ";" with empty tokens dropped.
	 */
	public String[] getStringArrayParameter(String paramName) {	
		String[] results = null;	
		String value = lookupParameterWithoutDefault(paramName);
		if (value != null) {
			StringTokenizer tok = new StringTokenizer(value, PARAMETER_SEPARATOR);
			results = new String[tok.countTokens()];
			for (int i = 0; i < results.length; i++) {
				results[i] = tok.nextToken();
			}
		}
		return results;	
	}

	/**
	 * A key with neither a value nor a default gives null, which Integer.parseInt rejects with
	 * NumberFormatException; a non-numeric value does the same.
	 */
	public Integer getIntegerParameter(String paramName) {
		return Integer.parseInt(lookupParameter(paramName));
	}
	public Integer[] getIntegerArrayParameter(String paramName) {
		return getIntegerArray(lookupParameter(paramName));
	}
	/**
	 * Unlike the integer and long getters, a null here makes Double.parseDouble throw
	 * NullPointerException.
	 */
	public Double getDoubleParameter(String paramName) {
		return Double.parseDouble(lookupParameter(paramName));
	}
	public Double[] getDoubleArrayParameter(String paramName) {
		return getDoubleArray(lookupParameter(paramName));
	}
	public Long getLongParameter(String paramName) {
		return Long.parseLong(lookupParameter(paramName));
	}
	public Long[] getLongArrayParameter(String paramName) {
		return getLongArray(lookupParameter(paramName));
	}
	/**
	 * Boolean.parseBoolean yields true only for "true" in any case, so a missing key or any other
	 * text gives false.
	 */
	public Boolean getBooleanParameter(String paramName) {
		return Boolean.parseBoolean(lookupParameter(paramName));
	}
	public Boolean[] getBooleanArrayParameter(String paramName) {
		return getBooleanArray(lookupParameter(paramName));
	}

	/**
	 * Splits on ';', dropping empty tokens, and parses each token untrimmed, so "1;;2" gives [1,
	 * 2] while "1; 2" throws NumberFormatException on " 2". Null input returns null.
	 */
	private Integer[] getIntegerArray(String in) {
		Integer[] res = null;
		if (in != null) {
			StringTokenizer tok = new StringTokenizer(in, PARAMETER_SEPARATOR);
			int count = tok.countTokens();
			res = new Integer[count];
			for (int i = 0; i < count; i++) {
				res[i] = Integer.parseInt(tok.nextToken());
			}
			return res;
		}
		return res;
	}
	/**
	 * Same splitting as getIntegerArray, but Double.parseDouble ignores surrounding whitespace, so
	 * "1.5; 2" gives [1.5, 2.0].
	 */
	private Double[] getDoubleArray(String in) {
		Double[] res = null;
		if (in != null) {
			StringTokenizer tok = new StringTokenizer(in, PARAMETER_SEPARATOR);
			int count = tok.countTokens();
			res = new Double[count];
			for (int i = 0; i < count; i++) {
				res[i] = Double.parseDouble(tok.nextToken());
			}
			return res;
		}
		return res;
	}
	/**
	 * Same splitting and untrimmed parsing as getIntegerArray, producing long values.
	 */
	private Long[] getLongArray(String in) {
		Long[] res = null;
		if (in != null) {
			StringTokenizer tok = new StringTokenizer(in, PARAMETER_SEPARATOR);
			int count = tok.countTokens();
			res = new Long[count];
			for (int i = 0; i < count; i++) {
				res[i] = Long.parseLong(tok.nextToken());
			}
			return res;
		}
		return res;
	}
	/**
	 * A token becomes true only if it equals "true" ignoring case; " true" with a leading space
	 * gives false.
	 */
	private Boolean[] getBooleanArray(String in) {
		Boolean[] res = null;
		if (in != null) {
			StringTokenizer tok = new StringTokenizer(in, PARAMETER_SEPARATOR);
			int count = tok.countTokens();
			res = new Boolean[count];
			for (int i = 0; i < count; i++) {
				res[i] = Boolean.parseBoolean(tok.nextToken());
			}
			return res;
		}
		return res;
	}
}
