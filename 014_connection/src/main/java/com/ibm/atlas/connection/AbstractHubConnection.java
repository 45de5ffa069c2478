package com.ibm.atlas.connection;

import com.ibm.atlas.exception.AtlasException;
import com.ibm.atlas.exception.AtlasNonrecoverableExternalErrorException;
import com.ibm.atlas.message.MessageCode;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * Abstract class for all IHubConnection implementing classes. Specifies a list of required methods as well as a number of common ones, while
 * leaving specific implementation to the actual classes. 
 */
public abstract class AbstractHubConnection implements IHubConnection {
	
	static final String cpr = "Licensed Materials - Property of Example Corp\r\n\r\n" +
			"(C) Copyright Example Corp. 2005, 2007 All Rights Reserved.\r\n\r\n" +
			"US Government Users Restricted Rights - Use, duplication or\r\n" + 
			"disclosure restricted by GSA ADP Schedule Contract with\r\n" + 
			"Example Corp.\r\n";

	/**
	 * Shared retry limit and base delay in milliseconds for subclasses.
	 */
	protected static final int MAX_RETRIES = 10;

	protected static final int DELAY = 500;

	/**Flag that indicates if 'from hub' connection was made */
	protected boolean connected = false;

	/**Flag that indicates if 'from hub' connection was ever made */
	protected boolean wasConnected = false;

	/**Time when the connection is down; used when checking if another reconnection time limit is reached */ 
	protected long downTime;
	
	/**Parameters from genome that will help establish the connection */
	protected String parameters = null;
	
	/**
	 * Stays null until parseParameters runs with non-null text, in which case getParameterValue
	 * returns null for every name.
	 */
	private HashMap<String,String> parameterMap = null;
		
	/**
	 * Constant map between the connection acronyms and the actual classes that implements them
	 */
	private static final HashMap<String,String> connectorsMap = new HashMap<String,String>();
	
	
	protected boolean useBinaryData = false; 
	
	static {
		// Acronyms used in configuration to choose the connection class; the class names are
		// stored as strings.
		connectorsMap.put("S", "com.ibm.atlas.connection.SocketHubConnection"); 
		connectorsMap.put("M", "com.ibm.atlas.connection.MQHubConnection"); 
		connectorsMap.put("I", "com.ibm.atlas.connection.InternalMessagingHubConnection");		
	}
			
	/**
	 * Sets connection parameters. 
	 * 
	 * @param parameters - Specific connection implementation parameters as specified in the genome mode.
	 * @throws AtlasHubConfigurationException
	 */
	public void setParameters(String parameters) throws AtlasHubConfigurationException, AtlasHubConnectionException {		
		this.parameters = parameters;
	}
	

	/**
	 * Abstract method for connecting to the hub
	 * @param openCommands - commands that needs to be sent to the hub right after the connection occurs
	 * @throws AtlasNonrecoverableExternalErrorException
	 * @throws AtlasHubConnectionException
	 */
	public abstract void connect(String[] openCommands) throws AtlasNonrecoverableExternalErrorException, AtlasHubConnectionException;

	
	/**
	 * Abstract method for reading events that are traveling through the specific connection type
	 */
	public abstract Object readEvent() throws AtlasHubConnectionException;

	
	/**
	 * Abstract method for collecting all the events received by the hub for a specific time 
	 * @param timeout
	 * @return
	 */
	public abstract List collectEvents(long timeout) throws AtlasHubConnectionException;	
	
	
	/**
	 * Abstract method for closing the connection 
	 */
	public abstract void close(String[] closeCommands);

	/**
	 * Returns <i>true</i> if the selected connection is established; <i>false</i> otherwise
	 * @return
	 */
	public boolean isConnected() {
		return connected;
	}

	
	/**
	 * Returns <i>true</i> if the selected connection type was getting used
	 */
	public boolean wasConnected() {
		return wasConnected;
	}

	
	/**
	 * Returns the time frame since the connection went offline.
	 * @return
	 */
	public long getDownTime() {
		// Connect implementations set downTime to 0 once connected, so while connected this
		// returns the full epoch time rather than a small interval.
		return System.currentTimeMillis() - downTime;
	}


	
	/**
	 * Parses the <i>parameters</i> and stores all existing keywords and values
	 * in an internal structure for further use
	 * @param parameters
	 */
	protected void parseParameters(String parameters) {
		if (parameters != null) {
			this.parameterMap  = new HashMap();
			// Newlines become spaces so multi-line parameter text parses as one line; the spaces
			// are then removed by trim().
			parameters = parameters.replace('\n',' ');
			// The character class splits on any single '(', '|', '=', ')', ';' or '*', so
			// "Port=1424;Queue=AtlasIn" yields Port, 1424, Queue, AtlasIn and every even index is
			// taken as a keyword.
			Pattern pattern = Pattern.compile("[(|=|);(|=|)*]");
			String[] elements = pattern.split(parameters);
			if (elements != null) {
				// Steps by two: a key at i and its value at i+1; an empty key skips its pair, and
				// a trailing key with no value maps to null.
				for (int i=0; i<elements.length; i++,i++) {
					if (elements[i].trim().length() > 0) {
							parameterMap.put(elements[i].trim(), (i < elements.length-1 ? elements[i+1].trim() : null));
					}
				}
			}
		}
	}
	

	/**
	 * Looks for keyword values via <i>parameterMap</i>
	 * @param parameterName
	 * @return
	 */
	public String getParameterValue(String parameterName) {
		if (parameterMap != null) {
			return(parameterMap.get(parameterName));		
		}
		return null;
	}


	/**
	 * Returns the classname that connections <i>acronym</i> implements
	 * @param acronym
	 * @return
	 */
	public static String getConnectionClass(String acronym){
		return(connectorsMap.get(acronym));
	}

	
	/**
	 * Returns the connection type acronym for a specified connection classname
	 * @param className
	 * @return
	 */
	public static String getConnectionTypeAcronym(String className){
		String acronym = null;		
		Iterator iter = connectorsMap.entrySet().iterator();
		Map.Entry entry = null;
		// Keeps scanning after a match, so if two acronyms shared a class name the last one
		// iterated would win; returns null when none matches.
		while (iter.hasNext()) {
			entry = (Map.Entry)iter.next();
			if ( ((String)entry.getValue()).equals(className)) {
				acronym = (String) entry.getKey();
			}
		}	
		return acronym;
	}


	/**
	 * Checks if all read keywords are valid for the specific connected type
	 * @throws AtlasHubConfigurationException
	 */
	protected void checkKeywords(String[] validKeywords) throws AtlasHubConfigurationException {
		if (parameterMap != null) {
			Set keyswordsRead = parameterMap.keySet();
			if (validKeywords != null && validKeywords.length > 0) {
				int nKeywords = validKeywords.length;
				// keySet() is a view, so removing valid keywords here also deletes their entries
				// from parameterMap; call this only after every getParameterValue lookup.
				for (int i=0; i<nKeywords; i++) keyswordsRead.remove(validKeywords[i]);
				if (keyswordsRead.size() > 0) {
					Iterator iter = keyswordsRead.iterator();
					// Only the first leftover keyword is reported; an empty or null validKeywords
					// skips the check entirely.
					if (iter.hasNext()) {
						String invalidKeyword = (String) iter.next();
						if (invalidKeyword != null) throw new AtlasHubConfigurationException(MessageCode.ATL02001E, new Object[]{invalidKeyword});
					}
				}
			}
		}	
	}

	
	public boolean isUseBinaryData() {
		return useBinaryData;
	}

	/**
	 * Overridden in each connection type
	 * @param commands
	 * @throws AtlasException
	 */
	public abstract void sendCommands(String[] commands) throws AtlasException;
		
}
