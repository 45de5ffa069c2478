/*
 * Manual check that builds an MQHubConnection from a semicolon-separated keyword string, connects
 * with no opening commands, prints one event read from it and prints progress along the way. Any
 * exception, from parsing the parameters to the read, is caught and its stack trace printed.
 */
package com.ibm.atlas.connection;

public class ConnectorTest {

    static final String cpr = "Licensed Materials - Property of Example Corp\r\n\r\n" +
	"(C) Copyright Example Corp. 2005, 2007 All Rights Reserved.\r\n\r\n" +
	"US Government Users Restricted Rights - Use, duplication or\r\n" + 
	"disclosure restricted by GSA ADP Schedule Contract with\r\n" + 
	"Example Corp.\r\n";

    public static void main(String[] args) {
	try {
	    System.out.println("Initializing ....");
	    MQHubConnection conn = new MQHubConnection("HostName=203.0.113.77;QueueManager=ATLASQM;Channel=SYSTEM.DEF.SVRCONN;Port=1424;Queue=AtlasIn;Binding=Client");	    
	    System.out.println("Connecting ....");
	    conn.connect(null);
	    System.out.println("Receiving ....");
	    System.out.println(conn.readEvent());
	    System.out.println("Done!");
	}
	catch (Exception ex) {
	    ex.printStackTrace();
	}
    }

}
