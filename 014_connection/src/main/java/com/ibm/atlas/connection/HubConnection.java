package com.ibm.atlas.connection;

import com.ibm.atlas.exception.AtlasNonrecoverableExternalErrorException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.Socket;
import java.net.UnknownHostException;

public class HubConnection {
	
	static final String cpr = "Licensed Materials - Property of Example Corp\r\n\r\n" +
			"(C) Copyright Example Corp. 2005, 2007 All Rights Reserved.\r\n\r\n" +
			"US Government Users Restricted Rights - Use, duplication or\r\n" + 
			"disclosure restricted by GSA ADP Schedule Contract with\r\n" + 
			"Example Corp.\r\n";

	private static final int MAX_RETRIES = 10;

	private static final int DELAY = 500;

	/**
	 * IP address of the socket server
	 */ 
	private String socketServerIP = null;

	/**
	 * port used by the socket server
	 */
	private int socketPort;

	/**Flag that indicates if 'from hub' connection was made */
	private boolean connected = false;
	
	/**Flag that indicates if 'from hub' connection was ever made */
	private boolean wasConnected = false;

	/**Time when the connection is down; used when checking if another reconnection time limit is reached */ 
	private long downTime;

	private Socket socket = null;

	private BufferedReader reader = null;

	// Constructor
	public HubConnection(java.lang.String ip, int port) {
		socketServerIP = ip;
		socketPort	   = port;
		// Starts counting down time from construction, so getDownTime is meaningful before the
		// first connect.
		downTime = System.currentTimeMillis();
	}
	
	/**
	 * Establishes connection with the hub
	 * @throws AtlasNonrecoverableExternalErrorException
	 * @throws IOException
	 */
	public void connect() throws AtlasNonrecoverableExternalErrorException, IOException {
		System.out.println("Trying to connect to " + socketServerIP + "(" + socketPort + ").");
		try {
			// IOExceptions other than an unknown host propagate unchanged to the caller.
			socket = new Socket(socketServerIP, socketPort);
			reader = new BufferedReader(new InputStreamReader(socket.getInputStream()));
			connected = true;
			wasConnected = true;
			// Zero marks the connection as up; close() stores the current time again.
			downTime = 0;
			System.out.println("Connection established to " + socketServerIP + "(" + socketPort + ").");
		}
		catch (UnknownHostException uhEx) {
			throw new AtlasNonrecoverableExternalErrorException("Could not connect to hub " + socketServerIP + "(" + socketPort + "): " + uhEx.getMessage());
		}
		catch (SecurityException secEx) {
			throw new AtlasNonrecoverableExternalErrorException("Could not connect to hub " + socketServerIP + "(" + socketPort + "): " + secEx.getMessage());
		}
	}

	
	/**
	 * Closes socket and reading stream
	 */
	public void close(){
		try {
			if (reader != null) {
				reader.close();
			}
			if (socket != null) {
				socket.close();  	
			}
		}
		catch (IOException ioEx) {
			System.out.println("Error when closing connection to " + socketServerIP + "(" + socketPort + "): " + ioEx.getMessage());
		}
		// State is reset even when closing the streams failed, so the object can connect again.
		connected = false;
		reader = null;
		socket = null;
		downTime = System.currentTimeMillis();
		System.out.println("Connection to " + socketServerIP + "(" + socketPort + ") closed.");
	}

	
	
	/**
	 * Synchronous read command from the <i>reader</i> BufferedReader
	 * @return String - the line read; an IOException is thrown if no data arrives after the retries
	 */
	public String readLine() throws IOException {
		String line = null;
		if (reader != null) {
			line = reader.readLine();
			if (line == null) {
				// trying a few more times
				int numOfAttempts = 0;
				int delay = DELAY;
				// Backs off with a growing delay, 500, 1000, up to 5000 ms over ten tries, about
				// 27.5 seconds in all before giving up.
				for (int i=0; line == null && i<MAX_RETRIES; i++){
					try {
						Thread.sleep(delay);
						line = reader.readLine();
						numOfAttempts++;
						delay +=DELAY;
					}
					catch (InterruptedException intEx)  {i = MAX_RETRIES;}
				}
				if (line == null) {
					throw new IOException("No more data from socket server.");		
				}
			}	
			return line;
		}
		else {
			throw new IOException("No connection to socket server.");
		}
	}

	/**
	 * Returns <i>true</i> if the connection with the hub is established; <i>false</i> otherwise
	 * @return
	 */
	public boolean isConnected() {
		return connected;
	}

	/** 
	 * Returns <i>true</i> if the connection with the hub was ever established; <i>false</i> otherwise
	 * @return
	 */
	public boolean wasConnected() {
		return wasConnected;
	}
	
	/**
	 * Returns the time frame (in miliseconds) since the connection with the hub is lost
	 * @return
	 */
	public long getDownTime() {
		return System.currentTimeMillis() - downTime;
	}

	

}
