package com.ibm.rfid.premises.adapter.test;

import com.ibm.rfid.premises.adapter.report.schema.DocumentRoot;
import com.ibm.rfid.premises.adapter.report.schema.util.SchemaResourceUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringBufferInputStream;
import java.net.ServerSocket;
import java.net.Socket;

import org.apache.commons.lang.time.DurationFormatUtils;
import org.apache.log4j.Logger;

/**
 * Simple server side socket test for measuring the throughput of report processing.
 * 
 */
public class ServerSocketTest extends Thread {

	static final String cpr = "Licensed Materials - Property of Acme\r\n\r\n" +
		"(C) Copyright Acme Corp. 2005, 2007 All Rights Reserved.\r\n\r\n" +
		"US Government Users Restricted Rights - Use, duplication or\r\n" +
		"disclosure restricted by GSA ADP Schedule Contract with\r\n" +
		"Acme Corp.\r\n";

	/**
	 * Nested class to handle multiple client connections on simple socket server.
	 * 
	 */
	private class WorkerThread extends Thread {
		private Socket socket;
		
		public WorkerThread(Socket socket) {
			this.socket = socket;
		}
		
		public void run() {
			BufferedReader input = null;
			try {
				input = new BufferedReader(new InputStreamReader(
						socket.getInputStream()));
			} catch (IOException e1) {
				logger.warn("Could not open InputStream from Socket. Thread terminated.");
				return;
			}
			
			// These checks reflect only local socket state; a peer disconnect is detected when
			// readLine returns null.
			while (	socket.isConnected() &&
					!socket.isInputShutdown() && 
					!socket.isOutputShutdown() &&
					socket.isBound() && 
					!socket.isClosed()) {
			    
				try {
					long endTime = 0;
					String receivedInput = input.readLine();
					// A null or empty line ends this worker, so a blank line from the client
					// closes the session.
					if (receivedInput == null || receivedInput.length() < 1) {
						break;
					}
					
					// start and msgCount are static and shared by all workers without locking, so
					// concurrent clients make the timing and count unreliable.
					if(ServerSocketTest.start == true) {
						ServerSocketTest.start = false;
						startTime = System.currentTimeMillis();
					}
					
					ServerSocketTest.msgCount += 1;
					// Takes the text between the tagId tags; 14 is the length of "<schema:tagId>".
					// A line lacking these tags yields an empty command and is treated as a report.
					int tagStart = receivedInput.indexOf("<schema:tagId>");
					int tagEnd = receivedInput.indexOf("</schema:tagId>");
					String command = (tagStart < 0 || tagEnd < tagStart + 14) ? "" :
						receivedInput.substring(tagStart + 14, tagEnd);
					
					// The starttimer and stoptimer reports are parsed too, so their parse cost is
					// part of the measured load.
					processReport(receivedInput);
					
					if ("starttimer".equalsIgnoreCase(command)) {
						ServerSocketTest.start = true;
						logger.debug("StartTimer signal received.");
						// Resetting after this message is counted means the stoptimer message ends
						// up in the final count.
						ServerSocketTest.msgCount = 0;
						
					} else if ("stoptimer".equalsIgnoreCase(command)) {
						endTime = System.currentTimeMillis();
						// startTime is per server instance, while start is static; elapsed time is
						// only meaningful if a starttimer arrived first.
						elapsedTime = endTime - startTime;
						logger.debug("StopTimer command received.");
						logger.debug("Messages received: "+msgCount);
						logger.debug("Elapsed time: "+
							DurationFormatUtils.formatDurationWords(
								elapsedTime, true, true));
						// Messages per second, for example 500 messages in 2000 ms gives 250.0. An
						// elapsed time of zero yields Infinity or NaN.
						logger.debug("Msg/sec: "+ 
							(double)msgCount/(double)elapsedTime*1000);
						
						break;
					}
				} catch (IOException e) {
					e.printStackTrace();
					logger.debug("Socket seems to be closed, terminating.");
					break;
				}
			}
		}
		
		/**
		 * Dummy processReport to simulate server load with TCP/IP sockets.
		 * 
		 * @param receivedInput The XML data for report.
		 */
		private void processReportXml(final String receivedInput) {
			// Do something to kill some time.
			try {
				Thread.sleep(2);
			} catch (InterruptedException e) {
			}
		}

		/**
		 * Loads the report string into the schema data structures. This is
		 * the work that is measured in this test class.
		 * 
		 * @param receivedInput The XML data for report.
		 * @throws IOException
		 */
		private void processReport(final String receivedInput) throws IOException {

			try {
				InputStream istream = new
					java.io.StringBufferInputStream(receivedInput);
				DocumentRoot docRoot = SchemaResourceUtil.getInstance().load(
					istream);
				// The result is discarded; the call only forces the parsed tree to be walked. Any
				// failure, including an empty envelope, is swallowed by the catch.
				docRoot.getSensorEventEnvelope().getHeader().getEventId();
			} catch (Exception e) { }
		}
	}
	
	private long startTime;
	private long elapsedTime;
	private static long msgCount = 0;
	private static boolean start = false;

	private Logger logger = Logger.getLogger(this.getClass());
	private ServerSocket serverSocket;

	/**
	 * Constructor takes the port number to listen as a parameter.
	 * 
	 * @param port Port.
	 * 
	 * @throws IOException
	 */
	public ServerSocketTest(int port) throws IOException {
		
		serverSocket = new ServerSocket(port);
		logger.debug("ServerSocketTest listening at " + port);
	}

	/**
	 * Close the Socket.
	 * 
	 * @throws IOException
	 */
	public void close() throws IOException {
		if (serverSocket != null && serverSocket.isBound()) {
			serverSocket.close();
		}
		serverSocket.close();
	}

	public void run() {
		while (true) {
			try {
				// One thread per accepted connection with no upper bound.
				WorkerThread worker = new WorkerThread(serverSocket.accept());
				worker.start();
			} catch (IOException e) {
				e.printStackTrace();
				// A closed server socket can never accept again.
				if (serverSocket.isClosed()) {
					return;
				}
			}
		}
	}
}
