/*
 * Supplies a server's identity, a name and an id, from one of two sources. The no-argument
 * constructor asks the local host for its name and address, and also stores every address that
 * name resolves to in serverIds. In that case no properties are kept. The file constructor loads a
 * Java properties file, requires its ServerName and ServerId keys, logs the result, and leaves
 * serverIds null. getProperty and propertyNames read the loaded properties, and toString prints
 * the name, the id and any loaded properties.
 */
package com.ibm.atlas.adminobjects;

import com.ibm.atlas.exception.AtlasException;
import com.ibm.atlas.message.MessageCode;
import com.ibm.se.cmn.utils.logger.RuntimeLogger;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Enumeration;
import java.util.Properties;

/**
 * This class represents server.cfg.
 */
public class Server extends CommonObject implements Serializable
{
	private static final long serialVersionUID = -5746697738816622461L;

    // Copyright notice
    static final String cpr = 
        "Licensed Materials - Property of Northwind Labs\r\n\r\n(C) Copyright Northwind Labs 2005, 2007 All Rights Reserved.\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with\r\nNorthwind Labs.\r\n"; //$NON-NLS-1$


	/**
	 * Used only as text in error and log messages. The file actually read is whatever path the
	 * caller passes to the constructor.
	 */
	private static final String SERVER_CFG_FILE = "server.cfg";
	/**
	 * Keys that the file constructor requires. They also serve as labels in toString.
	 */
	private static final String SERVER_NAME = "ServerName";
	private static final String SERVER_ID = "ServerId";

	private String serverName =  null;
	private String serverId = null;
	/**
	 * Filled only by the no-argument constructor and left null when the server is built from a
	 * file.
	 */
	private String serverIds[] = null;
	/**
	 * Holds the loaded file's properties, or null for a server built from host lookups. toString
	 * checks for null before using it.
	 */
	private final Properties props;

   /**
    * Constructor
    */
    public Server() throws AtlasException { 
        //
        // dynamically build server info using hostname/IP
        //
 		try {
 			// serverId becomes the textual address of the local host and serverName its host name.
 			InetAddress ip = InetAddress.getLocalHost();
 			serverId = ip.getHostAddress();
 			serverName = ip.getHostName();
 			
 			// Resolves the name again to collect every address, so a host with several interfaces
 			// gets one array entry per address, in the order the resolver returns them.
 			InetAddress[] ipAddresses = InetAddress.getAllByName(serverName);
 			if (ipAddresses != null) {
 				serverIds = new String[ipAddresses.length];
 				for (int i=0; i<ipAddresses.length; i++) {
 					serverIds[i] = ipAddresses[i].getHostAddress();
 				}
 			}
 			
 		} catch (UnknownHostException uhEx) {
 			// The message receives serverName, which is still null if getLocalHost itself failed.
 			throw new AtlasException(MessageCode.ATL02019E, new Object[]{serverName});
 		}
 		// A final field must be assigned on every normal path. Because the catch block always
 		// throws, this one assignment after the try is enough.
 		props = null;
    }
    
    /**
    * Constructor
    * 
    * @param fileName - filename for server config file
    */
	public Server(String fileName) throws AtlasException {
		// Method name passed to the logger.
		String method = "Server"; //$NON-NLS-1$
        // loadProperties either returns a Properties object or throws, so props is never null past
        // this line.
        props = loadProperties(fileName);
        
        serverName = props.getProperty(SERVER_NAME);
        // A missing key stops construction with an error that names both the key and the config
        // file.
        if (serverName == null) 
           throw new AtlasException(MessageCode.ATL02013E, new Object[]{SERVER_NAME, SERVER_CFG_FILE});		        
    		
        serverId = props.getProperty(SERVER_ID);
        if (serverId == null)
           throw new AtlasException(MessageCode.ATL02013E, new Object[]{SERVER_ID, SERVER_CFG_FILE});
            
        // Runs only after both required keys are found. The logged text includes toString, so
        // every property from the file appears in the log.
        RuntimeLogger.singleton().info(this,  method, RuntimeLogger.singleton().formatMessage("ATL02012I", new Object[] { SERVER_CFG_FILE, this.toString() } ) ); 

	}
	
   /**
    * Returns ServerId
    * 
    * @return String - ServerId
    */
    public String getServerId() {

        return serverId;
    }

   /**
    * Returns ServerName
    * 
    * @return String - ServerName
    */
    public String getServerName() {

        return serverName;
    }    

   /**
    * Returns value for property
    * 
    * @param propertyName
    * @return String - property value
    */
    public String getProperty(String propertyName) {

        return props.getProperty(propertyName);
    }
    
   /**
    * Returns properties
    * 
    * @param fileName - filename for server config file
    * @return Properties
    */
    private Properties loadProperties(String fileName) throws AtlasException {
        // Reads the file with Properties.load. Any IOException while opening, reading or closing
        // is wrapped together with the file's absolute path, which shows where a relative name was
        // looked up.
        InputStream propsFile = null;
        Properties props = new Properties();
        try {
           propsFile = new FileInputStream(fileName);
           props.load(propsFile);
           propsFile.close();
        } catch (IOException ioEx) {
           throw new AtlasException(MessageCode.ATL02020E, 
        		   new Object[]{new File(fileName).getAbsolutePath()}, ioEx);
        }
        
        return props;
    }
    
    /**
    * Returns property names
    * 
    * @return Enumeration
    */
    public Enumeration propertyNames() {
        
       return props.propertyNames();
    }
    
    /**
     * Returns server IP's
     * 
     * @return String[]
     */
    public String[] getServerIds() {
    	
    	// Returns null when the server was built from a config file.
    	return serverIds;
    }

    /**
     * Returns String representation of Server
     * 
     * @return String
     */
    public String toString() {
    	
    	StringBuffer buf = new StringBuffer();
    	buf.append(SERVER_NAME); //$NON-NLS-1$
    	buf.append("="); //$NON-NLS-1$
    	buf.append(serverName);
    	buf.append("\n"); //$NON-NLS-1$
    	buf.append(SERVER_ID); //$NON-NLS-1$
    	buf.append("="); //$NON-NLS-1$
    	buf.append(serverId);
    	buf.append("\n"); //$NON-NLS-1$
    	
        // For a server built from host lookups only the name and id are printed. Property order
        // follows the table's enumeration order, not the order in the file.
        if (props != null) {
        	Enumeration e = props.propertyNames();
        	while (e.hasMoreElements()) {
        		String propName = (String)e.nextElement();
        		String propVal = props.getProperty(propName);
        		buf.append(propName);
            	buf.append("="); //$NON-NLS-1$
            	buf.append(propVal);
            	buf.append("\n"); //$NON-NLS-1$
        	}
        }
    	
        return buf.toString();
    }
}
