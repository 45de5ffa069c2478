/*
 * Database exception for a concurrent-update conflict whose message arguments are either given
 * directly or built from a map of key values. Each constructor first calls the superclass with
 * null arguments, then sets msgArgs, then calls writeToLog(null). In that order, writeToLog is
 * reached only after the arguments are final.
 */
package com.ibm.atlas.exception.dataaccess;

import com.ibm.atlas.message.MessageCode;

import java.util.HashMap;
import java.util.Iterator;

public class AtlasDBConcurrentException extends AtlasDBException {
	
	final static String cpr = "Licensed Materials - Property of Example Corp.\r\n\r\n(C) Copyright Example Corp. 2005, 2007 All Rights Reserved.\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with\r\nExample Corp.\r\n";

	private static final long serialVersionUID = -6064585945701066910L;

	public AtlasDBConcurrentException(MessageCode msgCode, HashMap keyValues, String debugInfo) {
		// This three-argument superclass constructor turns a null code into GENERALDBEXCEPTION;
		// the two-argument one used below does not.
		super(msgCode, null, debugInfo);
		msgArgs = generateKeyValueString(keyValues);
		writeToLog(null);
	}

	public AtlasDBConcurrentException(MessageCode msgCode, Object[] mArgs, String debugInfo) {
		super(msgCode, null, debugInfo);
		this.msgArgs = mArgs;
		writeToLog(null);
	}

	public AtlasDBConcurrentException(MessageCode msgCode, HashMap keyValues) {
		super(msgCode, null);
		msgArgs = generateKeyValueString(keyValues);
		writeToLog(null);
	}

	/**
	 * Returns two arguments: slot 0 holds the value under the key "tablename", and slot 1 holds
	 * the other entries joined as key=value with commas. For example, {tablename=ORDERS, id=7,
	 * rev=3} gives {"ORDERS", "id=7,rev=3"}, though the pair order follows HashMap iteration and
	 * is not fixed. An empty map leaves both slots null. A null map throws NullPointerException,
	 * and non-String keys or values throw ClassCastException.
	 */
	protected Object[] generateKeyValueString(HashMap aHashMap) {

		Object[] paramList = new Object[2];
		String keyValuePair = null;
		String keyValue = null;
		
		// loop through the key values of the hashmap and generate the string to append to the message text
		for (Iterator iter = aHashMap.keySet().iterator(); iter.hasNext();) {
			keyValue = (String) iter.next();

			if (keyValue.equals("tablename")) {
				paramList[0] = (String) aHashMap.get(keyValue);
				continue;
			}
			// The first pair starts the string without a leading comma.
			if (keyValuePair == null) {
				keyValuePair = keyValue + "=" + (String) aHashMap.get(keyValue);
			} else {
				keyValuePair = keyValuePair + "," + keyValue + "=" + (String) aHashMap.get(keyValue);
			}
		}
		paramList[1] = keyValuePair;
		return paramList;
	}
}
