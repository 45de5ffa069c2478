package com.ibm.rfid.premises.adapter.main;

import com.ibm.rfid.premises.adapter.core.ConfigParameters;

import java.io.IOException;

/**
 * This class is used to load adapter configuration parameters from a property file.
 * It is derived directly from ConfigParameters, which contains the basic set of 
 * parameters loaded by all the RTLS adapters.
 *
 */
public class SocketAdapterConfigParameters extends ConfigParameters {

	final static String cpr = 
"Licensed Materials - Property of Example Vendor\r\n" + 
"\r\n" +
"(C) Copyright Example Vendor 2005, 2007 All Rights Reserved.\r\n" +
"\r\n" + 
"US Government Users Restricted Rights - Use, duplication or\r\n" + 
"disclosure restricted by GSA ADP Schedule Contract with\r\n" +
"Example Vendor\r\n";

	
	/** Fully qualified name of Java class implementing the IEventConverter interface
	 *  Name: eventConverterImplementation
     *	Value: fully qualified java class name
     *	Mandatory: Yes, unless provider events are sent
     */
	public static final String SOCKET_ADAPTER_PARM_EVENT_CONVERTER_IMPLEMENTATION 	= "eventConverterImplementation";

	/** Parameters to configure the event converter
	 * Name: eventConverterParameters
	 * Value: String
	 * Mandatory: No
	 */
	public static final String SOCKET_ADAPTER_PARM_EVENT_CONVERTER_PARAMETERS 		= "eventConverterParameters";
	
	/**
	 * Loads the same property file as ConfigParameters; this class only adds parameter names.
	 */
	public SocketAdapterConfigParameters(String configFileNameWithPath) throws IOException {
		super(configFileNameWithPath);
	}


}
