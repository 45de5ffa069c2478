package com.ibm.rfid.premises.adapter.test;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;

import org.apache.log4j.Logger;

/**
 * Test client that connects to a local server socket, sends one line
 * and logs the reply.
 * 
 */
public class ServerSideTest extends Thread {

	static final String cpr = "Licensed Materials - Property of Acme\r\n\r\n" +
		"(C) Copyright Acme Corp. 2005, 2007 All Rights Reserved.\r\n\r\n" +
		"US Government Users Restricted Rights - Use, duplication or\r\n" +
		"disclosure restricted by GSA ADP Schedule Contract with\r\n" +
		"Acme Corp.\r\n";

	private Logger logger = Logger.getLogger(this.getClass());
	private Socket socket;

	

	/**
	 * Constructor that connects remote server socket.
	 * 
	 * @param port Port.
	 * 
	 * @throws UnknownHostException
	 * @throws IOException
	 */
	public ServerSideTest(int port) throws UnknownHostException, IOException {
		socket = new Socket(InetAddress.getLocalHost(), port);
		logger.debug("ServerSideTest connected on "
				+ socket.getInetAddress() + ":" + socket.getPort());
	}

	public void run() {
		try {
			// Waits one second, presumably so the server side is accepting and reading before the
			// line arrives; an interrupt just ends the wait early.
			sleep(1000);
		} catch (InterruptedException e) {}

		try {

			/*
			 * Sending message to the remote server
			 */
			PrintWriter out = new PrintWriter(socket.getOutputStream(), true);
			String message2send = "test";
			// Autoflush on the PrintWriter makes println push the line out at once, so the server
			// can answer before the client closes.
			out.println(message2send);

			/*
			 * waiting the answer from the remote server
			 */
			BufferedReader in = new BufferedReader(new InputStreamReader(
					socket.getInputStream()));
			// Blocks until the server sends a full line; logs null if the server closes first.
			String received = in.readLine();
			logger.debug("Client received:");
			logger.debug(received);
		} catch (IOException e) {
			logger.debug(e);
		}

		// Runs after both the success and failure paths, so the socket is closed even when sending
		// or reading fails.
		try {
			socket.close();
			logger.debug("Client closed connection.");
		} catch (IOException e) {
			logger.debug(e);
		}
	}
}
