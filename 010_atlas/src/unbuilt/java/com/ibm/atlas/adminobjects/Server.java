package com.ibm.atlas.adminobjects;

import com.ibm.atlas.exception.AtlasException;
import com.ibm.atlas.logging.AtlasLogger;
import com.ibm.atlas.message.MessageCode;
import com.ibm.atlas.message.ResourceBundleResolver;
import com.ibm.atlas.message.ResourceBundleResolverFactory;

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
 * Server configuration, taken either from the local host or from a properties file.
 *
 */
public class Server extends CommonObject implements Serializable {

    static final String cpr =
        "Licensed Materials - Property of Sample Vendor" + "\r\n"
            + "\r\n"
            + "(C) Copyright Sample Vendor 2005, 2007 All Rights Reserved." + "\r\n"
            + "\r\n"
            + "US Government Users Restricted Rights - Use, duplication or" + "\r\n"
            + "disclosure restricted by GSA ADP Schedule Contract with" + "\r\n"
            + "Sample Vendor." + "\r\n";

	/**
	 * Changing this value makes previously serialized Server instances fail to deserialize.
	 */
	private static final long serialVersionUID = -5746697738816622461L;
	private static final String SERVER_CFG_FILE = "server.cfg";
    private static final String SERVER_NAME = "ServerName";
    private static final String SERVER_ID = "ServerId";
    private static final AtlasLogger logger = AtlasLogger.getLogger(Server.class);
    private static ResourceBundleResolver resolver =
        ResourceBundleResolverFactory.createBundleResolver("nls.MessageCodes");

    private String serverName;
    private String serverId;
    private String[] serverIds;
    /**
     * Holds the loaded file for the file-based constructor and is null for the local-host one.
     */
    private final Properties props;

    /**
     * Allow this object to be constructed
     *
     */
    public Server() throws AtlasException {
        super();
        this.serverName = null;
        this.serverId = null;
        this.serverIds = null;
      
        try {
        	InetAddress ip = InetAddress.getLocalHost();
			// retrieve localhost IP and host name
			this.serverId= ip.getHostAddress();
			this.serverName = ip.getHostName();			
			
			// determine all IP addresses of this host
			InetAddress[] ipAddresses = InetAddress.getAllByName(this.serverName);
			if ( ipAddresses != null ) {
				serverIds = new String[ipAddresses.length];
				for (int i=0; i<ipAddresses.length; i++){
					serverIds[i] = ipAddresses[i].getHostAddress();
				}				
			}           
            
        } catch (UnknownHostException uhEx) {
            // Either lookup can throw this; if getLocalHost failed, serverName is still null in
            // the message.
            throw new AtlasException(MessageCode.ATL02019E, new Object[] { this.serverName });
        }
        // A final field must be assigned on every path; getProperty and propertyNames dereference
        // props, so they need a file-built instance.
        this.props = null;
    }

    /**
     * Allow this object to be constructed from the file specified by fileName param.
     *
     */
    public Server(String fileName) throws AtlasException {
        super();
        this.serverName = null;
        this.serverId = null;
        this.serverIds = null;

        // load the serverid and servername
        this.props = loadProperties(fileName);
        // Properties returns null only for an absent key, so a key present with an empty value
        // passes this check.
        this.serverName = this.props.getProperty(SERVER_NAME);
        if (this.serverName == null) {
            throw new AtlasException(MessageCode.ATL02013E, new Object[] { SERVER_NAME, SERVER_CFG_FILE });
        }

        this.serverId = this.props.getProperty(SERVER_ID);
        if (this.serverId == null) {
            throw new AtlasException(MessageCode.ATL02013E, new Object[] { SERVER_ID, SERVER_CFG_FILE });
        }

        // log the file
        logger.info(MessageCode.ATL02012I.getMessageText(resolver, new Object[] { SERVER_CFG_FILE, this.toString() }));
    }

    /**
     * @return the server Id (unique network address of this server)
     */
    public String getServerId() {
        return serverId;
    }

    /**
     * @return the logical name assigned to this server
     */
    public String getServerName() {
        return serverName;
    }

    /**
     * Return the value of the property
     *
     * @param propertyName -- the name of the wanted property
     * @return the value of the property
     */
    public String getProperty(String propertyName) {
        return this.props.getProperty(propertyName);
    }

    /**
     * Load the properties from the file given by fileName
     *
     * @param fileName -- the name of the file
     * @return the resolved Properties object
     * @throws AtlasException -- if the data cannot be read
     */
    private Properties loadProperties(String fileName) throws AtlasException {
        InputStream propsFile = null;
        Properties props = new Properties();

        // load the file
        try {
            propsFile = new FileInputStream(fileName);
            // Properties.load from a byte stream reads the file as ISO 8859-1.
            props.load(propsFile);
            propsFile.close();
        } catch (IOException ioEx) {
            // The absolute path shows where a relative fileName was looked for, against the
            // working directory.
            throw new AtlasException(MessageCode.ATL02020E, new Object[] { new File(fileName).getAbsolutePath() }, ioEx);
        }
        return props;
    }

    /**
     * @return enumeration with property names
     */
    public Enumeration propertyNames() {
        return props.propertyNames();
    }

    /**
     * @return all IP addresses of the local host.
     */
	public String[] getServerIds() {
		// Null for a file-built instance, since only the local-host constructor fills it.
		return serverIds;
	}
    
    /**
     * Intercept toString to display attribute-value list
     */
    public String toString() {
        StringBuffer buf = new StringBuffer();

        // log the server name and server Id
        buf.append(SERVER_NAME);
        buf.append("=");
        buf.append(this.serverName);
        buf.append("\n");

        buf.append(SERVER_ID);
        buf.append("=");
        buf.append(this.serverId);
        buf.append("\n");

        // log the rest of the properties
        if (props != null) {
            for (Enumeration e = this.props.propertyNames(); e.hasMoreElements();) {
                String propName = (String) e.nextElement();
                String propVal = this.props.getProperty(propName);
                buf.append(propName);
                buf.append("=");
                buf.append(propVal);
                buf.append("\n");
            }
        }
        return buf.toString();
    }
}
