package com.ibm.rfid.premises.adapter.dispatching;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.BindException;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import org.apache.log4j.Logger;

/**
 * <p/>
 * Description: Implements the thread to handle the local application 
 * adapter (ssi) connection, forwards tag reads received from dispatcher 
 * to ssi and optionally checks for heartbeat messages from ssi to check 
 * the connection to ssi
 */
public class LASIFThread extends Thread {
    
	static final String cpr = "Licensed Materials - Property of IBM\r\n\r\n" + "(C) Copyright IBM Corp. 2005, 2007 All Rights Reserved.\r\n\r\n"
							  + "US Government Users Restricted Rights - Use, duplication or\r\n"
							  + "disclosure restricted by GSA ADP Schedule Contract with\r\n" + "IBM Corp.\r\n";

    // thread configuration data
    private DispatchingCB dispatchingCB;

    // maps port numbers to dispatching configuration information
    private ConcurrentHashMap<Integer, DispatchingCB> threadMap;

    // indicates whther a heartbeat check to ssi is required
    private boolean heartbeatCheck = false;
    
    // socket objects
    private ServerSocket serverSocket;

    // socket object
    private Socket clientSocket;

    // out handle used to forward tagreads to ssi
    private PrintWriter out;
    
    // in handle used to read heartbeat messages from ssi
    private BufferedReader in;

    // interupted status
    private boolean interrupted = false;

    // logger
    private Logger logger = Logger.getLogger(this.getClass());

    /**
     * Constructor
     *
     * @param portNo		Server socket port number of thread
     * @param maxQueueDepth	Maximum queue depth
     * @param heartbeatInterval	Interval for heartbeat check to ssi. 
     * 							The heartbeat check is disabled if 
     * 							heartbeatInterval is not positive
     * @param threadMap     maps port numbers to dispatching configuration information
     */
    public LASIFThread(int portNo, int maxQueueDepth, int heartbeatInterval,
                       ConcurrentHashMap<Integer, DispatchingCB> threadMap) {
        dispatchingCB = new DispatchingCB(portNo, maxQueueDepth, heartbeatInterval);
        // Read once at construction; changing the interval later cannot switch the check on or
        // off.
        heartbeatCheck = dispatchingCB.isHeartbeatCheckEnabled();
        this.threadMap = threadMap;
    }

    /**
     * Server Socket Thread
     */
    @SuppressWarnings("unchecked")
    public void run() {
        boolean exceptionEncountered = false;

        logger.debug("Server Socket Thread for port " + dispatchingCB.getPortNo() + " started!");

        // The outer loop reopens the server socket and waits for a new client after each
        // disconnect or error, until release is called.
        while (!isInterrupted()) {
            try {
                // waiting for client
                initizalizeConnection();

                String inputLine;
                // The queue reference is taken after the connection is set up and assumes setQueue
                // is not called while connected.
                ArrayBlockingQueue queue = dispatchingCB.getQueue();

                while (!isInterrupted()) {
                	
                	// Forward tagreads to ssi
                    logger.debug("Server Socket Thread: Waiting for message ....");
                    
                  	// The ten-second timeout bounds how long release() or a heartbeat check can
                  	// wait while no tag reads arrive.
                  	inputLine = (String) queue.poll(10, TimeUnit.SECONDS);

                    if (inputLine != null) {
                        // PrintWriter swallows IOExceptions, so a broken client is noticed only
                        // through the heartbeat read or not at all.
                        out.println(inputLine);
                        logger.debug("Server Socket Thread: Message forwarded to " + dispatchingCB.getPortNo());
                    }
                    
                    // Check for heartbeat from ssi
                    if (heartbeatCheck && dispatchingCB.isHeartbeatCheckRequired()) {
                    	logger.debug("Server Socket Thread: Waiting for heartbeat ....");
                    	// This blocks until the client sends a line; with no timeout set on the
                    	// socket, forwarding stops until a line or EOF arrives.
                    	String heartbeatLine = in.readLine();
                    	if (heartbeatLine == null) {
                            logger.error("Server Socket Thread for port " + dispatchingCB.getPortNo() + 
                            			 ": No server heartbeat got!");
                            // EOF means the client closed; breaking out closes the connection and
                            // waits for a new client.
                            break;
                        }
                    }
                }

                closeConnection();
            } catch (BindException bEx) {
            	logger.error("Server Socket Thread for port " + dispatchingCB.getPortNo() + 
            			": Communication with LAS server failed: " + bEx.getClass().getName() + "-" +
            			bEx.getMessage());
                exceptionEncountered = true;
                // Bind failure stops the thread for good, because retrying on the same port would
                // fail the same way.
                interrupted = true;
            } catch (SocketException sEx) {
            	logger.error("Server Socket Thread for port " + dispatchingCB.getPortNo() + 
            			": Communication with LAS server failed: " + sEx.getClass().getName() + "-" +
            			sEx.getMessage());
                exceptionEncountered = true;
            } catch (IOException ioEx) {
            	logger.error("Server Socket Thread for port " + dispatchingCB.getPortNo() + 
            			": Communication with LAS server failed: " + ioEx.getClass().getName() + "-" +
            			ioEx.getMessage());
                exceptionEncountered = true;
            } catch (InterruptedException iEx) {
            	logger.error("Server Socket Thread for port " + dispatchingCB.getPortNo() + 
            			": Communication with LAS server failed: " + iEx.getClass().getName() + "-" +
            			iEx.getMessage());
                exceptionEncountered = true;
                // An interrupt during poll ends the thread; the Thread interrupt flag is not
                // checked, only the private field is.
                interrupted = true;
            } catch (Exception ex) {
            	logger.error("Server Socket Thread for port " + dispatchingCB.getPortNo() + 
            			": Communication with LAS server failed: " + ex.getClass().getName() + "-" +
            			ex.getMessage());
                exceptionEncountered = true;
            }

            if (exceptionEncountered) {
                // Cleanup removes this port from threadMap so the Dispatcher stops routing reads
                // here. Queued reads stay for the next client.
                exceptionEncountered = false;

                try {
                    closeConnection();
                } catch (Exception ex) {
                	logger.error("Server Socket Thread for port " + dispatchingCB.getPortNo() + 
                    			": Communication with LAS server and following cleanup failed: " +
                    			ex.getMessage());
                }
            }
        }

        logger.debug("Server Socket Thread for port " + dispatchingCB.getPortNo() + " terminated!");
    }

    /**
     * Initialize Connection
     *
     * @return Client Socket Connection
     * @throws java.net.SocketException IOException
     */
    @SuppressWarnings("unchecked")
    private Socket initizalizeConnection() throws SocketException, IOException {

        // waiting for client
        serverSocket = new ServerSocket(dispatchingCB.getPortNo());
        clientSocket = serverSocket.accept();
        logger.debug("Server Socket Thread: Connection accepted");

        // turn off Nagle algorithm
        clientSocket.setTcpNoDelay(true);

        // get out print handle, flushing on every line
        out = new PrintWriter(clientSocket.getOutputStream(), true);

        // get in buffered reader handle
        if (heartbeatCheck) {
        	in = new BufferedReader(new InputStreamReader(clientSocket.getInputStream()));
        }
        
        // set the socket in DispatchingCB
        dispatchingCB.setSocket(clientSocket);
        
        // initialize lastHeartbeat time in DispatchingCB
        dispatchingCB.setLastHeartbeat(System.currentTimeMillis());

        // insert thread into thread map
        threadMap.put(dispatchingCB.getPortNo(), dispatchingCB);

        return clientSocket;
    }

    /**
     * Close Client Socket Connection
     *
     * @throws java.net.SocketException IOException
     */
    @SuppressWarnings("unchecked")
	private void closeConnection() throws SocketException, IOException {
        // remove thread from thread map
        threadMap.remove(dispatchingCB.getPortNo());

        // remove the socket object from the corresponding DispatchingCB
        dispatchingCB.setSocket(null);
        
        if (clientSocket != null) {
            clientSocket.close();
        }

        if (serverSocket != null) {
            serverSocket.close();
        }
    }

    /**
     * Returns the status of interrupted flag.
     *
     * @return true, if interrupted
     */
    public boolean isInterrupted() {
        // This overrides Thread.isInterrupted with a private flag, so Thread.interrupt() alone
        // does not stop the loop unless it breaks a blocking call.
        return interrupted;
    }

    /**
     * Release.
     */
    public void release() {
        // The loop ends only after the current poll, accept or readLine returns, and accept can
        // block without limit.
        interrupted = true;
    }
}
