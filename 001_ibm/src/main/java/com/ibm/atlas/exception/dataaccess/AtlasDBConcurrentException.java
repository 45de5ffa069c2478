package com.ibm.atlas.exception.dataaccess;

import com.ibm.atlas.message.MessageCode;

import java.util.HashMap;
import java.util.Iterator;

public class AtlasDBConcurrentException extends AtlasDBException {


    private static final long serialVersionUID = -6064585945701066910L;
    static final String cpr = "Licensed Materials - Property of Examplesoft\r\n" + "\r\n" + 
    		"(C) Copyright Examplesoft Inc. 2005, 2007 All Rights Reserved.\r\n" + "\r\n" +
    		"US Government Users Restricted Rights - Use, duplication or\r\n" +
    		"disclosure restricted by GSA ADP Schedule Contract with\r\n" +
    		"Examplesoft Inc.\r\n";

	/*
	 * data access exception whose message arguments are built from the key values,
	 * e.g. tablename=abc,colname1=colValues1
	 */
	public AtlasDBConcurrentException(MessageCode msgCode, HashMap keyValues, String debugInfo) {

		// Passes null arguments to the super constructor and fills msgArgs afterwards, because
		// they are built from the map.
		super(msgCode, null, debugInfo);

		Object msgArg = generateKeyValueString(keyValues);

		msgArgs = (Object[])msgArg;

		// Logged only after msgArgs is set, so the log entry contains the arguments.
		writeToLog(null);

	} //end AtlasDBConcurrentException(HashMap) constructor
	
	
	public AtlasDBConcurrentException(MessageCode msgCode, Object[] mArgs, String debugInfo) {

		super(msgCode, null, debugInfo);

		msgArgs = mArgs;

		writeToLog(null);

	} //end AtlasDBConcurrentException(Object[]) constructor

	public AtlasDBConcurrentException(MessageCode msgCode, HashMap keyValues) {

		super(msgCode, null);

		Object msgArg = generateKeyValueString(keyValues);

		msgArgs = (Object[])msgArg;

		writeToLog(null);

	} //end AtlasDBConcurrentException(HashMap) constructor

	/**
	 * Example: {tablename=T1, a=1, b=2} gives ["T1", "a=1,b=2"]. The pair order follows HashMap
	 * iteration order and is not guaranteed. If there is no tablename key, element 0 stays null.
	 * If tablename is the only key, element 1 stays null. Keys and values must be Strings, or the
	 * cast fails.
	 */
	protected Object[] generateKeyValueString(HashMap aHashMap) {

		/*
		 * the table name becomes the first argument, the other key value pairs are
		 * joined in the format colname=abc,colname2=def as the second argument
		 */
		Object[] paramList = new Object[2];

		String keyValuePair = null;

		for (Iterator iter = aHashMap.keySet().iterator(); iter.hasNext();) {
			String keyValue = (String)iter.next();

			if (keyValue.equals("tablename")) {
				paramList[0] = (String)aHashMap.get(keyValue);
			} else if (keyValuePair == null) {
				keyValuePair = keyValue + "=" + (String)aHashMap.get(keyValue);
			} else {
				keyValuePair = keyValuePair + "," + keyValue + "=" + (String)aHashMap.get(keyValue);
			}

		} //end for
		paramList[1] = keyValuePair;

		return paramList;

	} // end generateKeyValueString
}
