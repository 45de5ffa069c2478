package com.ibm.rfid.premises.adapter.connector;

import com.ibm.atlas.event.conversion.IEventConverter;
import com.ibm.atlas.util.BinaryData;
import com.ibm.rfid.premises.adapter.core.ConfigParameters;
import com.ibm.rfid.premises.adapter.exceptions.CommunicationException;
import com.ibm.rfid.premises.adapter.exceptions.ConnectorConfigurationException;
import com.ibm.rfid.premises.adapter.exceptions.UnrecoverableCommunicationException;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.Socket;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;

/**
 * Implementation of socket communication protocol for Premises Adapter.
 * 
 */
public class SocketConnection
{
    static final String cpr = "Licensed Materials - Property of Example Vendor\r\n\r\n(C) Copyright Example Vendor Corp. 2005, 2007 All Rights Reserved.\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with\r\nExample Vendor Corp.\r\n";
    
    private static final String PARAMETER_USEUDP                 = "socketAdapterUseUDP";

    private static final String PARAMETER_IPADDRESS              = "socketAdapterIPAddress";

    private static final String PARAMETER_PORT                   = "socketAdapterPort";

    private static final String PARAMETER_BINARYDATA             = "socketBinaryData";

    private static final String PARAMETER_BUFFERSIZE             = "socketAdapterBufferSize";

    private static final String PARAMETER_HEARTBEATFREQUENCY     = "socketAdapterHeartbeatFrequency";

    private static final String PARAMETER_DELAY_BETWEEN_CMDS     = "socketAdapterDelayBetweenCommands";

    /**
     * Default UDP/IP flag; when not configured, TCP/IP is used as default.
     */
    private static final boolean  DEFAULT_USEUPD                 = false;

    /**
     * Default value for IP address/hostname.
     */
    private static final String DEFAULT_IPADDRESS                = null;

    /**
     * Default value for port. 
     */
    private static final int DEFAULT_PORT                        = -1;

    /**
     * Default value for buffer size. 
     */
    private static final int DEFAULT_BUFFERSIZE                  = 0;

    /**
     * Default value for binary raw socket data format. 
     */
    private static final boolean DEFAULT_BINARYDATA              = false;

    /**
     * Default value for heartbeat frequency.
     */
    private static final int DEFAULT_HEARTBEATFREQUENCY          = 0;

    /**
     * Default value for delay between commands. 
     */
    private static final int DEFAULT_DELAY_BETWEEN_CMDS          = 0;

    /**
     * Initial read timeout.
     */
    private static final int INITIAL_TIMEOUT                     = 60000;

    /**
     * Default read timeout.
     */
    private static final int DEFAULT_TIMEOUT                     = 5000;

    /**
     * Chunk size used when reading length-prefixed messages.
     */
    private static final int READ_CHUNK_SIZE                     = 8192;

    /**
     * The read timer.
     */
    private int readTimeout                                      = INITIAL_TIMEOUT;
    
    /**
     * IP address/hostname of socket server/hub.
     */
    private String socketServerIP                              = DEFAULT_IPADDRESS;

    /**
     * Port of the socket.
     */
    private int socketPort                                     = DEFAULT_PORT;

    /**
     * UDP/IP connection flag; default is TCP/IP.
     */
    private boolean useDatagrams                               = DEFAULT_USEUPD;

    /**
     * Buffer size for reading from the socket - also in case of UDP/IP.
     */
	private int bufferSize                                     = DEFAULT_BUFFERSIZE; 
    
	/**
	 * The TCP/IP socket.
	 */
	private Socket socket                                      = null;

	/**
	 * The reader connected to the socket.
	 */
    private BufferedReader reader                              = null;
    
    /**
     * The buffer when socket is in fixed buffer configuration.
     */
    private byte[] readBuffer                                  = null;
    
    /**
     * The input stream for fixed buffer and binary reads.
     */
    private DataInputStream inStream                           = null;

    /**
     * The socket for datagram communication.
     */
	private DatagramSocket datagramSocket                      = null;
    
	/**
	 * The datagram buffer.
	 */
	private byte[] datagramBuffer                              = null;
    
	/**
	 * The datagram packet.
	 */
	private DatagramPacket datagramPacket                      = null;

	/**
	 * Flag for first read. 
	 */
	private boolean isFirstRead                                = false;
    
	/**
	 * Heartbeat frequency. 
	 */
	private int heartbeatFrequency                             = DEFAULT_HEARTBEATFREQUENCY;
	
	/**
	 * Time when last heartbeat was sent.
	 */
	private long lastHeartbeatTimestamp                        = System.currentTimeMillis();
	
    /**
	 * Delay between commands. 
	 */
	private int delayBetweenCommands                           = DEFAULT_DELAY_BETWEEN_CMDS;

	/** Number of retries. */
    protected static final int MAX_RETRIES 					   = 10;

    /** Delay between two attempts. */
    protected static final int DELAY 						   = 500;

	/**
	 * Flag to be set when connection is up
	 * and reset when connection is closed.
	 */
	protected boolean connected 							   = false;

	/**
	 * Flag set once a connection has been established.
	 */
	protected boolean wasConnected 							   = false;

	/**
	 * Time when connection went down.
	 */
	protected long downTime;

    /**
     * Container for parsed configuration parameters.
     */
    protected ConfigParameters parameters 					   = null;

    /**
     * Map containing parsed parameters, enabling dynamic validation of the parameters.
     */
    private HashMap<String,String> parameterMap 			   = null;

    /**
     * Flag defining whether binary data are processed and communicated 
     * over the socket.
     */
    protected boolean useBinaryData                            = false;

    /**
     * Event converter to be used for various operations such as creating heartbeat.
     */
    protected IEventConverter eventConverter                   = null;

    /**
     * The logger.
     */
    private Logger logger 									   = Logger.getLogger(getClass());

	/**
	 * Constructor.
     * @throws ConnectorConfigurationException On invalid configuration parameters
	 */
	public SocketConnection(ConfigParameters parameters) 
    throws ConnectorConfigurationException, CommunicationException
	{
		this.parameters = parameters;

        setParameters(parameters);

		downTime = System.currentTimeMillis();
	}

	/**
	 * Set and validate socket connection parameters.
	 *
     * @param parameters The configuration parameter container.
     *
	 * @throws ConnectorConfigurationException
	 * @throws CommunicationException
	 */
	private void setParameters(ConfigParameters parameters) 
    throws ConnectorConfigurationException, CommunicationException
	{
		// Socket data - check for IP/hostname and port first.
		socketServerIP = parameters.getStringParameter(PARAMETER_IPADDRESS);
		String strSocketPort = parameters.getStringParameter(PARAMETER_PORT);

		if (strSocketPort != null)
		{
			try
			{
				socketPort = Integer.parseInt(strSocketPort);
			}
			catch (NumberFormatException nfEx)
			{
				// port is invalid, throw an exception
				throw new ConnectorConfigurationException
                ("Invalid value for parameter " + PARAMETER_PORT + ": " + strSocketPort);
			}
		}

		String strUseDatagrams = parameters.getStringParameter(PARAMETER_USEUDP);

		if (strUseDatagrams != null)
		{
			if (strUseDatagrams.equalsIgnoreCase("true"))
			{
				useDatagrams = true;
			}
			else if (strUseDatagrams.equalsIgnoreCase("false"))
			{
				useDatagrams = false;
			}
			else // invalid value of useUDP parameter
			{
				throw new ConnectorConfigurationException
				("Invalid value for parameter " + PARAMETER_USEUDP + ": " + strUseDatagrams);				
			}
		}

			// The binary flag is read in both UDP and TCP mode, whether or not
			// socketAdapterUseUDP is present.
			useBinaryData = DEFAULT_BINARYDATA;
			String strUseRawData = parameters.getStringParameter(PARAMETER_BINARYDATA);

			if (strUseRawData != null &&
			    strUseRawData.equalsIgnoreCase("true"))
			{
				useBinaryData = true;
			}
		
		String strBufferSize = parameters.getStringParameter(PARAMETER_BUFFERSIZE);

		if (strBufferSize != null)
		{ 
			try
			{
				bufferSize = Integer.parseInt(strBufferSize);
			}
			catch (NumberFormatException nfEx)
			{
				// buffer size param is invalid, throw an exception
				throw new ConnectorConfigurationException("Invalid value for parameter " + PARAMETER_BUFFERSIZE + ": " + strBufferSize);
			}
			
			// A zero or negative size allocates no readBuffer; readEvent uses readBuffer only when
			// bufferSize > 0.
			if (bufferSize > 0)
			{
				readBuffer = new byte[bufferSize];
			}
		}

		String strHeartbeatFrequency = parameters.getStringParameter(PARAMETER_HEARTBEATFREQUENCY);

		if (strHeartbeatFrequency != null)
		{
			try
			{
				heartbeatFrequency = Integer.parseInt(strHeartbeatFrequency);
			}
			catch (NumberFormatException nfEx)
			{
				throw new ConnectorConfigurationException("Invalid value for parameter " + PARAMETER_HEARTBEATFREQUENCY + ": " + strHeartbeatFrequency);
			}
		}
		
		String strDelayBetweenCommands = parameters.getStringParameter(PARAMETER_DELAY_BETWEEN_CMDS);

		if (strDelayBetweenCommands != null)
		{
			try
			{
				delayBetweenCommands = Integer.parseInt(strDelayBetweenCommands);
			}
			catch (NumberFormatException nfEx)
			{
				throw new ConnectorConfigurationException("Invalid value for parameter " + PARAMETER_DELAY_BETWEEN_CMDS + ": " + strDelayBetweenCommands);
			}
		}
		
		printParameters();

		validateParameters();
	}

	private void printParameters()
	{
	    logger.info("Socket Connection Parameters");
	    logger.info("============================");
	    logger.info(PARAMETER_IPADDRESS + "='" + socketServerIP + "'");
	    logger.info(PARAMETER_PORT + "='" + socketPort + "'");
	    logger.info(PARAMETER_USEUDP + "='" + useDatagrams + "'");
	    logger.info(PARAMETER_BUFFERSIZE + "='" + bufferSize + "'");
	    logger.info(PARAMETER_BINARYDATA + "=" + useBinaryData);
	    logger.info(PARAMETER_HEARTBEATFREQUENCY + "='" + heartbeatFrequency + "'");
	    logger.info(PARAMETER_DELAY_BETWEEN_CMDS + "='" + delayBetweenCommands + "'");
	}
	
	/**
	 * Basic validation of declarative parameters.
	 * 
	 * @throws ConnectorConfigurationException
	 */
	private void validateParameters()
        throws ConnectorConfigurationException
    {
		// Port stays at -1 when it is not configured, so a missing port and a non-positive port
		// are both rejected here.
		if (socketPort <= 0)
		{
			throw new ConnectorConfigurationException
                ("Mandatory parameter " + PARAMETER_PORT + " missing");				
		}

		// A datagram socket only binds locally, so an address is required only for TCP.
		if (!useDatagrams && socketServerIP == null)
		{
			throw new ConnectorConfigurationException
                ("Mandatory parameter " + PARAMETER_IPADDRESS + " missing");
		}
		
		// PROVIDEREVENT needs text data and PROVIDEREVENTOBJECT needs binary data; any other
		// serialization type passes either way.
		if (useBinaryData && ("PROVIDEREVENT".equalsIgnoreCase(
		    parameters.getStringParameter("serializationType"))))
		{
			throw new ConnectorConfigurationException("Incompatible parameter settings: " + 
				PARAMETER_BINARYDATA + " <----> " + "serializationType");
		}
		else if (!useBinaryData && "PROVIDEREVENTOBJECT".equalsIgnoreCase(
		    parameters.getStringParameter("serializationType")))
		{
			throw new ConnectorConfigurationException("Incompatible parameter settings: " + 
		        PARAMETER_BINARYDATA + " <----> " + "serializationType");
		}

		// Check for invalid parameter names.
		String validKeywords[] = 
        {PARAMETER_IPADDRESS, PARAMETER_PORT, PARAMETER_USEUDP, 
         PARAMETER_BUFFERSIZE, PARAMETER_BINARYDATA, 
         PARAMETER_HEARTBEATFREQUENCY, PARAMETER_DELAY_BETWEEN_CMDS};
        
		// This only has an effect after parseParameters has filled parameterMap; before that every
		// keyword is accepted.
		checkKeywords(validKeywords);
	}

	/**
	 * Opens the socket connection and sends the initial commands.
	 * 
     * @param commands Commands to be sent right after connection has been established.
     * 
     * @throws UnrecoverableCommunicationException Thrown when the socket cannot be created
     *  or the hub cannot be resolved.
     * @throws CommunicationException Thrown on connectivity problems.
	 */
	public void connect(String[] commands) 
	throws UnrecoverableCommunicationException, CommunicationException
	{
	    // Reset this flag - the read timeout is shortened after the
        // first read on a new connection.
        isFirstRead = true;

		if (useDatagrams)
		{
			try
			{
				datagramSocket = new DatagramSocket(socketPort);
				datagramSocket.setSoTimeout(readTimeout);

				// A zero or negative bufferSize defers the buffer to readEvent, which sizes one per
				// packet.
				if (bufferSize > 0)
				{
					datagramBuffer = new byte[bufferSize];
					datagramPacket = new DatagramPacket(datagramBuffer, 
					    datagramBuffer.length);
				}
				else
				{
					datagramBuffer = null;
					datagramPacket = null;
				}
				
				connected = true;
				wasConnected = true;
				downTime = 0L;
			}
			catch (SocketException sEx)
			{
				throw new UnrecoverableCommunicationException("Could not connect to hub " + 
					socketServerIP + "(" + socketPort + "): " + sEx.getMessage());		
			}
        }
		else
		{
			try
			{
				socket = new Socket(socketServerIP, socketPort);
				socket.setSoTimeout(readTimeout);
				
				// With bufferSize >= 0 the reader and the data stream share the socket input, and
				// readEvent uses whichever path applies; a negative value leaves the reader null,
				// which selects length-prefixed reads.
				if (bufferSize >= 0)
				{
					reader = new BufferedReader(new InputStreamReader(
						socket.getInputStream()));
					inStream = new DataInputStream(socket.getInputStream());
				}
				else
				{
					// create data input stream for communication
					inStream = new DataInputStream(socket.getInputStream());
				}

				connected = true;
				wasConnected = true;
				downTime = 0L;
			}
			catch (UnknownHostException uhEx)
			{			
				throw new UnrecoverableCommunicationException("Could not connect to hub " + 
						socketServerIP + "(" + socketPort + "): " + uhEx.getMessage());		
			}
			catch (SecurityException secEx)
			{
				throw new UnrecoverableCommunicationException("Could not connect to hub " + 
						socketServerIP + "(" + socketPort + "): " + secEx.getMessage());
			}
			catch (IOException ioEx)
			{
				throw new CommunicationException("Communication error: connect() failed.");
			}
        }

		if (commands != null)
		{
			try
			{
				sendCommands(commands, false);
			}
			catch (Exception ex)
			{
				throw new CommunicationException("Communication error: " + ex.getMessage());
			}
		}
		
		// The heartbeat interval restarts from the moment the connection is up and its startup
		// commands are sent.
		lastHeartbeatTimestamp = System.currentTimeMillis(); 
	}
 
	/**
	 * Closes connection through the socket and cleans up the input stream.
	 * 
     * @param commands The commands to send right before disconnecting the connection.
	 */
	public void close(String[] commands)
	{
		if (commands != null)
		{
			try
			{
				sendCommands(commands, false);
			}
			catch (Exception ex)
			{
				logger.error("Error when terminating communication: " + ex.getMessage());
			}
		}

		if (useDatagrams)
		{
			try
			{
				if (datagramSocket != null)
				{
					datagramSocket.close();
				}

				datagramSocket = null;
			}
			catch (Exception ex)
			{
				logger.error("Error when closing datagram socket connection to " + 
					socketPort + ": " + ex.getMessage());
			}
        }
		else
		{
			try
			{
				if (reader != null)
				{
					reader.close();
				}

				if (inStream != null)
				{
					inStream.close();
				}

				if (socket != null)
				{
					socket.close();
				}

				reader = null;
				inStream = null;
				socket = null;
			}
			catch (IOException ioEx)
			{
				logger.error("Error when closing socket connection to " + 
                    socketServerIP + "(" + socketPort + "): " + ioEx.getMessage());
			}
        }

		// The connection is marked down and the outage clock starts even if closing threw.
		connected = false;
		downTime = System.currentTimeMillis();

        System.out.println
            ("Connection to " + socketServerIP + "(" + socketPort + ") closed.");
    }

	/**
	 * Read event from the socket connection.
	 * 
     * @return Object, or null when nothing arrived within the read timeout
     *
     * @throws CommunicationException On socket communication problems (no connection, no more data).
	 */
	public Object readEvent()
	throws CommunicationException
	{
		Object line = null;
        boolean retry = true;

        try
        {
        	sendHeartbeat();
        }
        catch (Exception aEx)
        {
        	throw new CommunicationException
        		("Heartbeat could not be sent to socket server: " + aEx.getMessage());
        }

        if (useDatagrams)
		{
			// In UDP mode, every received packet, binary or text, reaches "continue" with retry
			// already false, so the loop ends and the packet is returned.
			while (retry)
			{
        		retry = false;
	            
                try
				{
	                if (datagramSocket != null)
	                {
						if (bufferSize <= 0)
						{
							// A zero or negative bufferSize sizes each packet buffer from the socket's
							// receive buffer, and a new one is allocated on every read.
							datagramBuffer = new byte[datagramSocket.getReceiveBufferSize()];
							datagramPacket = new DatagramPacket(datagramBuffer, datagramBuffer.length);
						}
						
						datagramSocket.receive(datagramPacket);

                        if (isUseBinaryData())
                        {
                            line = new BinaryData(datagramBuffer, datagramPacket.getLength());
                        }
						else
						{
							// Only the getLength() bytes received are decoded, so the string
							// tracks the packet size rather than the buffer size.
							line = new String(datagramBuffer, 0, datagramPacket.getLength());
						}

						if (line != null)
						{
							continue;
						}

						throw new CommunicationException("No more data from socket server.");
	                }
						
					throw new CommunicationException("No connection to socket server.");
				}
				catch (SocketTimeoutException timeoutEx)
				{
	                logger.info("UDP/IP: " + timeoutEx.getMessage() + "; Retry;");
	                // Returns without an event, so the caller can stop or send a heartbeat before it reads again.
				}
				catch (IOException ioEx)
				{
					throw new CommunicationException("readEvent() failed.");
				}
			}
        }
		else
		{
			while (retry)
			{
        		retry = false;

        		try
				{
	                if (reader != null)
	                {
						// In fixed-size TCP mode a single read may return fewer than bufferSize
						// bytes, so the rest of the message is read before the whole buffer is
						// wrapped or decoded.
						if (bufferSize > 0)
						{
                            int n = inStream.read(readBuffer, 0, bufferSize);
                            if (n != -1)
                            {
                                if (n < bufferSize)
                                {
                                    inStream.readFully(readBuffer, n, bufferSize - n);
                                }
                                if (isUseBinaryData())
                                {
                                    line = new BinaryData(readBuffer, bufferSize);
                                }
                                else
                                {
                                    line = new String(readBuffer);    
                                }
                                
                            }
                            else
                            {
                                line = null;
                            }
						}
						else
						{
							line = reader.readLine();

							// Only the line-based path shortens the timeout from 60000 ms to 5000
							// ms after the first line; the fixed-size and length-prefixed paths
							// keep the initial timeout.
							if (isFirstRead == true)
							{
								readTimeout = DEFAULT_TIMEOUT;
								socket.setSoTimeout(readTimeout);

								isFirstRead = false;
							}
						}
                    }
					else if (inStream != null)
					{
                        // length-prefixed message
                        int len = inStream.readInt();
                        if (len < 0)
                        {
                            throw new CommunicationException("Invalid message length received from socket server: " + len);
                        }
						// The length comes off the wire, so the buffer grows only as bytes
						// actually arrive instead of being allocated at the announced size up
						// front.
						byte[] buf = readLengthPrefixedMessage(len);
                        
                        if (isUseBinaryData())
                        {
                            line = new BinaryData(buf, buf.length);
                        }
                        else
                        {
                            line = new String(buf);
                        }
   					}
					else
					{
						throw new CommunicationException("No connection to socket server.");
					}

					if (line == null)
					{
						throw new CommunicationException("No more data from socket server.");
					}
				}
				catch (SocketTimeoutException timeoutEx)
				{
	                logger.info("TCP/IP: " + timeoutEx.getMessage() + "; Retry;");
	                // Returns without an event, so the caller can stop or send a heartbeat before it reads again.
				}
				catch (IOException ioEx)
				{
					throw new CommunicationException("readEvent() failed.");
				}
			}
		}

		return line;
	}

	/**
	 * Reads a message of the given length from the input stream, growing the
	 * buffer only as data actually arrives.
	 */
	private byte[] readLengthPrefixedMessage(int len)
	throws IOException
	{
		// A zero length gives a zero-size chunk and skips the loop, so an empty array is returned.
		// A length of 100000 reads in 8192-byte chunks, 13 reads at least.
		int chunkSize = Math.min(len, READ_CHUNK_SIZE);
		ByteArrayOutputStream out = new ByteArrayOutputStream(chunkSize);
		byte[] chunk = new byte[chunkSize];
		int remaining = len;

		while (remaining > 0)
		{
			int n = inStream.read(chunk, 0, Math.min(remaining, chunk.length));
			// Running out of data before len bytes have arrived is an error, so a truncated
			// message is never returned.
			if (n == -1)
			{
				throw new EOFException("Unexpected end of stream while reading message.");
			}
			out.write(chunk, 0, n);
			remaining -= n;
		}

		return out.toByteArray();
	}

	/**
	 * Collect events within the time interval given as timeout in milliseconds. 
	 * 
     * @param timeout Duration of the read in milliseconds.
     * 
	 * @return List containing the events read.
     *
     * @throws CommunicationException On socket communication problems (no connection, no more data).
	 */
	public List collectEvents(long timeout)
	throws CommunicationException
	{
		List<Object> eventList = new ArrayList<Object>();

		long completionTime = System.currentTimeMillis() + timeout;

		// Each readEvent can block past completionTime, and every call adds one event, so the list
		// can hold events read after the interval ended.
		while (System.currentTimeMillis() < completionTime)
		{
			eventList.add(readEvent());
		}

		return eventList;
	}
    
	/**
	 * Sends the commands to the socket server, one by one in the order the
	 * commands are in the array.
	 * 
	 * @param commands An array of commands to be sent to the device.
	 * @param reply is ignored.
     * 
     * @throws CommunicationException Thrown in case of communication problems.
	 */
	public void sendCommands(String[] commands, boolean reply)
        throws Exception
    {
		if (commands != null)
		{
			try
			{
				if (useDatagrams)
				{
					DatagramPacket datagramPacket = null;

					// Send all commands to the socket server.
					int len = commands.length;
					InetAddress hub = InetAddress.getByName(socketServerIP);
					
					for (int i = 0; i < len; i++)
					{
						// The packet goes to the hub's address and port and carries every
						// encoded byte of the command.
						byte[] command = commands[i].getBytes();
						datagramPacket = new DatagramPacket(command, command.length, hub, socketPort);
						datagramSocket.send(datagramPacket);

						if (delayBetweenCommands > 0)
						{
							// wait the configured delay before sending next command to the hub
							if (i < len - 1)
							{
								try
								{
									Thread.sleep(delayBetweenCommands);
								}
								catch (Exception ex)
								{
									// do nothing
								}
							}
						}
					}
	        	}
	        	else
	        	{
	                // Send all commands to the socket server.
	                PrintStream printStream = null;
                    DataOutputStream outStream = null;
                    // The write framing must match the read framing that connect picks from
                    // bufferSize: bufferSize >= 0 sends newline-terminated lines, and a negative
                    // value sends the length-prefixed form.
                    if (bufferSize >= 0)
	                {
                        printStream = new PrintStream(socket.getOutputStream(), true);
                    }
                    else
                    {

                        outStream = new DataOutputStream(socket.getOutputStream());
                    }
	                int len = commands.length;
	                
					for (int i = 0; i < len; i++)
	                {
	                    logger.info("CMDIF" + (i + 1) + ": cmd = >" + commands[i] + "<");

                        if (bufferSize >= 0)
                        {
                            printStream.println(commands[i]);
	                    }
                        else
                        {
                            // The prefix is the count of the encoded bytes, all of which are written.
                            byte[] command = commands[i].getBytes();
                            outStream.writeInt(command.length);
                            outStream.write(command, 0, command.length);
                        }

	                    if (delayBetweenCommands > 0)
	                    {
	                        // wait the configured delay before sending next command to the hub/socket-server
	                        if (i < len - 1)
	                        {
	                            try
	                            {
	                                Thread.sleep(delayBetweenCommands);
	                            }
	                            catch (Exception ex)
	                            {
	                                // do nothing
	                            }
	                        }
	                    }
	                }
	            }
			}
			catch (IOException ioEx)
			{
				throw new CommunicationException("sendCommands() failed.");
			}
		}
	}

	/**
	 * Sends a heartbeat string to the socket server.
	 *
     * @throws Exception Thrown in case of communication problems.
     */
	public void sendHeartbeat()
        throws Exception
    {
		// readTimeout is added to the current time, so a heartbeat is sent early enough that a
		// read blocking for the full timeout does not overrun the interval. With a frequency of
		// 30000 and a timeout of 5000, it is sent once 25000 ms have passed.
		if (heartbeatFrequency > 0 && eventConverter != null && 
			System.currentTimeMillis() + readTimeout > lastHeartbeatTimestamp + heartbeatFrequency)
		{
			String[] heartbeat = new String[1];
			
			heartbeat[0] = (String) eventConverter.getHeartbeatEvent();

			if (heartbeat[0] != null)
			{
				sendCommands(heartbeat, false);
			}

			// The timestamp advances even when the converter returns null, so an empty heartbeat
			// still restarts the interval.
			lastHeartbeatTimestamp = System.currentTimeMillis();
		}
	}

	/**
     * Query whether connection is established.
     * 
     * @return Returns the connected.
     */
	public boolean isConnected()
	{
		return connected;
	}
	
    /**
     * Query whether connection has ever been established.
     * 
     * @return Returns true if connection had been established before.
     */
	public boolean wasConnected()
	{
		return wasConnected;
	}

    /**
     * Returns the time interval (ms) that connection has been down.
     * 
     * @return downtime (ms)
     */
	public long getDownTime()
	{
		// Before the first connect this counts from construction; while connected downTime is 0,
		// so the result is the current epoch time.
		return System.currentTimeMillis() - downTime;
	}
	
	/**
	 * Parses the parameters string. Parameters are in the format
	 * keyword=value and are separated by ';'; newlines are treated as spaces.
	 * 
     * @param parameters The string holding the parameters.
	 */
	protected void parseParameters(String parameters)
	{
		if (parameters != null)
		{
			parameterMap = new HashMap<String,String>();

			parameters = parameters.replace('\n', ' ');
			
			// The pattern is a character class, so any single '(', '|', '=', ')', ';' or '*'
			// separates tokens. Keys and values therefore alternate by position: "a=1;b=2" gives a
			// to 1 and b to 2.
			Pattern pattern = Pattern.compile("[(|=|);(|=|)*]");
			String[] elements = pattern.split(parameters);

			if (elements != null)
			{
				for (int i = 0; i < elements.length; i++)
				{
					if (elements[i].trim().length() > 0)  // ignore spaces
					{
						parameterMap.put(elements[i].trim(), i < elements.length - 1 ? elements[i + 1].trim() : null);
                    }

					// The index advances by two per pair, even when the key is blank; a trailing
					// key gets a null value.
					i++;	// skip the value
				}
			}
        }
	}

	/**
	 * Validation of keywords used in parameters specification.
	 *
     * @param validKeywords String array of keywords that can be found in the parameters
     * specification
     *
	 * @throws ConnectorConfigurationException Thrown when not all keywords are valid.
	 */
	protected void checkKeywords(String[] validKeywords)
        throws ConnectorConfigurationException
	{
		if (parameterMap != null)
		{
			// remove all valid keywords
			Set keyswordsRead = parameterMap.keySet();

			if (validKeywords != null && validKeywords.length > 0)
			{
				for (int i = 0; i < validKeywords.length; i++)
				{
					// keySet is a view, so removing keys also removes them from parameterMap; the
					// map is left holding only invalid keywords afterwards.
					keyswordsRead.remove(validKeywords[i]);
				}

				// check whether there are any entries left, if yes they are invalid
				if (keyswordsRead.size() > 0)
				{
					Iterator iter = keyswordsRead.iterator();

					if (iter.hasNext())
					{
						// Only the first leftover keyword is reported.
						String invalidKeyword = (String) iter.next();

						if (invalidKeyword != null)
						{
							throw new ConnectorConfigurationException("Invalid parameter keyword " + 
								invalidKeyword + " specified"); 
						}
					}
				}
			}
		}
	}

    public boolean isUseBinaryData()
    {
        return useBinaryData;
    }

    public void setEventConverter(IEventConverter eventConverter)
    {
        this.eventConverter = eventConverter;
    }

    public IEventConverter getEventConverter()
    {
        return this.eventConverter;
    }

    public Object getHeartbeatEvent()
    {
    	// eventConverter must be set first or this throws NullPointerException.
    	return eventConverter.getHeartbeatEvent();
    }
}
