/*
 * Finds and runs the optional extender for an event through reflection, naming the extender class
 * after the event class.
 */
package com.ibm.atlas.event.base;

import com.ibm.atlas.exception.AtlasException;
import com.ibm.atlas.message.MessageCode;

public class LASEventExtensionFactory {
	final static String cpr = "Licensed Materials - Property of IBM\r\n" +
		"\r\n" +
		"(C) Copyright IBM Corp. 2005, 2007 All Rights Reserved.\r\n" +
		"\r\n" +
		"US Government Users Restricted Rights - Use, duplication or\r\n" +
		"disclosure restricted by GSA ADP Schedule Contract with\r\n" +
		"IBM Corp.\r\n";

	public static void augment(LASBaseEvent event) throws AtlasException {
		// For example, com.ibm.atlas.event.base.LASDiagnosticEvent maps to
		// com.ibm.atlas.event.base.LASDiagnosticEventExtender. An extender must therefore have
		// exactly that name in the event's package, and a missing one is silently ignored.
		String className = event.getClass().getName()+"Extender";
		LASEventExtender extender = null;
		try {
			// A class without an accessible no-argument constructor, or one that is not a
			// LASEventExtender, fails here and is rethrown as ATL02038E naming the class.
			extender = (LASEventExtender)Class.forName(className).newInstance();
			extender.augment(event);
		} catch (java.lang.ClassNotFoundException cnfEx) {
			//OK - there is no extension for the specified event
		} catch (java.lang.IllegalAccessException iaEx) {
			Object[] args = new Object[1];
			args[0] = className;
			throw new AtlasException(MessageCode.ATL02038E,args, iaEx);
		} catch (java.lang.InstantiationException iEx) {
			Object[] args = new Object[1];
			args[0] = className;
			throw new AtlasException(MessageCode.ATL02038E,args, iEx);
		} catch (Exception ex) {
			Object[] args = new Object[1];
			args[0] = className;
			throw new AtlasException(MessageCode.ATL02038E,args, ex);
		}
	}

}
