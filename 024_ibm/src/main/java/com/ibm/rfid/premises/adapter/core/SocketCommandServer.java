/*
 * Runs a line-based command server on its own thread: each accepted connection sends one line,
 * which goes to the registered CommandMessageListener, and the listener's result string is written
 * back as one line before the connection is closed. Clients are served one at a time, in the order
 * accept returns them, and the loop never exits.
 */
package com.ibm.rfid.premises.adapter.core;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.ServerSocket;
import java.net.Socket;

import org.apache.log4j.Logger;

public class SocketCommandServer extends Thread {

	final static String cpr="Licensed Materials - Property of IBM\r\n\r\n(C) Copyright IBM Corp. 2005, 2007 All Rights Reserved.\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with\r\nIBM Corp.\r\n";

	private Logger logger=Logger.getLogger(this.getClass());
	
	private CommandMessageListener commandMessageListener;
	
	private ServerSocket serverSocket;

	private int timeOut;

	//
	// Constructor
	public SocketCommandServer(int port, int timeOut) throws IOException{

			// Apro il ServerSocket
	        serverSocket = new ServerSocket(port);
	        this.timeOut = timeOut;

			// The thread is started inside the constructor, so connections can be served before
			// registerCommandMessageListener is called; such clients get the "No
			// CommandMessageListener registered." reply.
			logger.debug("Starting Socket thread... "+port);
			// Lancio il thread
			this.start();
			logger.debug("SocketCommandServer thread started.");
	}

	/** Register listener for commands
	 * @param listener
	 */
	public void registerCommandMessageListener(CommandMessageListener listener){
		this.commandMessageListener = listener;
	}

	/* (non-Javadoc)
	 * @see java.lang.Runnable#run()
	 */
	public void run() {

		String strResult=null;
		CommandInvocationResult result=null;
		if(!serverSocket.isBound()){
			logger.fatal("Could not bind socket.");
			return;	
		}

		while (true) {
			Socket s = null;
			try {
				logger.info("SocketCommandServer is listening on port "+serverSocket.getLocalPort());
				//Se sono connesso al server, inizio a leggere l'output.
				s = serverSocket.accept();
				// Applies to reads on this client socket: if no line arrives within timeOut
				// milliseconds, readLine throws SocketTimeoutException, which is logged and the
				// client dropped; a value of 0 disables the timeout.
				s.setSoTimeout(timeOut);
				logger.info("Client connected! Waiting for input...");
				BufferedReader input = new BufferedReader(new InputStreamReader(s.getInputStream()));
				StringBuilder strBuilder = new StringBuilder();
				// Only the first line is read. If the client closes without sending any, readLine
				// returns null and StringBuilder appends the text "null", which is what the
				// listener then receives.
				strBuilder.append(input.readLine());

				String receivedInput = strBuilder.toString();
				logger.debug("Received:");
				logger.debug(receivedInput);
				
				logger.debug("Calling MessageListener to process message...");
				
				if(commandMessageListener!=null){
					result = commandMessageListener.deliverMessage(receivedInput);
				}
				else{
					result = new CommandInvocationResult("No CommandMessageListener registered.");
				}
				strResult = result.getResult();
				
				PrintWriter out = new PrintWriter(s.getOutputStream(), true);
				logger.debug("Sending result to caller...");
				out.println(strResult);
				// If an exception is thrown before this line, the client socket is closed in the
				// finally block. The error is only logged and the loop goes back to accept.
				s.close();

			} catch (IOException ioEx) {
				logger.debug(ioEx);
			} catch (Exception ex) {
				logger.debug(ex);
			} finally {
				if (s != null) {
					try {
						s.close();
					} catch (IOException closeEx) {
						logger.debug(closeEx);
					}
				}
			}
		}
	}
}
