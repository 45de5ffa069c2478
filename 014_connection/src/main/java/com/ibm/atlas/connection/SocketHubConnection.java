package com.ibm.atlas.connection;

import com.ibm.atlas.exception.AtlasException;
import com.ibm.atlas.exception.AtlasNonrecoverableExternalErrorException;
import com.ibm.atlas.logging.AtlasLogger;
import com.ibm.atlas.message.MessageCode;
import com.ibm.atlas.util.BinaryData;

import java.io.BufferedReader;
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
import java.util.List;

/**
  * Hub connection over a TCP socket or a UDP datagram socket.
  */
public class SocketHubConnection
  extends AbstractHubConnection {
  static final String cpr =
    "Licensed Materials - Property of Example Vendor\r\n\r\n(C) Copyright Example Vendor 2005, 2007 All Rights Reserved.\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with\r\nExample Vendor\r\n";

  /** Initial timeout value while waiting for hub events [millisec]. */
  private static final int INITIAL_TIMEOUT = 60000;

  /** Default timeout while waiting for hub events [millisec]. */
  private static final int DEFAULT_TIMEOUT = 5000;

  /** IP address of the hub connector server. */
  private String socketServerIP = null;

  /** Port of the hub connector server listening for event messages. */
  private int socketPort;

  /** Switch, to determine whether to use a datagram connection or not. */
  private boolean useDatagrams = false;

  /**
    * Amount of data received in one piece (buffer size).
    * <p>
    * Required for datagram connections; for socket connections a positive
    * value switches from line reads to fixed-size reads.
    * </p>
    */
  private int bufferSize = -1;

  /** Socket for connection. */
  private Socket socket = null;

  /** Reader object for reading with socket connection. */
  private BufferedReader reader = null;

  /** Buffer for fixed-size reads from a socket connection. */
  private char[] readBuffer = null;

  /** Datagram socket for UDP connection. */
  private DatagramSocket datagramSocket = null;

  /**
    * Buffer for a datagram packet to read from a UDP connection.
    */
  private byte[] datagramBuffer = null;

  /** Datagram packet for transmission. */
  private DatagramPacket datagramPacket = null;

  /** Flag, to check if the read attempt is just the first one. */
  private boolean isFirstRead = false;

  /** Time after which a read timeout ends readEvent without an event (set by collectEvents). */
  private long readDeadline = Long.MAX_VALUE;

  /** Logger instance. */
  private static final AtlasLogger logger =
    AtlasLogger.getLogger(SocketHubConnection.class);

  /**
    * Simple constructor.
    */
  public SocketHubConnection() {
  }

  /**
    * Constructor with address and port of connector server.
    * @param ip IP address
    * @param port port number
    * @exception AtlasHubConfigurationException configuration invalid
    * @exception AtlasHubConnectionException general connection error
    */
  public SocketHubConnection(String ip, int port)
                      throws AtlasHubConfigurationException, 
                             AtlasHubConnectionException {
    // This constructor skips parseParameters, so UDP, buffer size and binary mode keep their
    // defaults (TCP, line reads).
    socketServerIP = ip;
    socketPort = port;
    // Validation also runs checkKeywords here, on whatever keywords the base class holds.
    validateParameters();
    downTime = System.currentTimeMillis();
  }

  /**
    * Constructor with communication parameters.
    * @param parameters parameters as specified in property file
    * @exception AtlasHubConfigurationException configuration invalid
    * @exception AtlasHubConnectionException general connection error
    */
  public SocketHubConnection(String parameters)
                      throws AtlasHubConfigurationException, 
                             AtlasHubConnectionException {
    setParameters(parameters);
    downTime = System.currentTimeMillis();
  }

  /**
    * @see com.ibm.atlas.connection.AbstractHubConnection#setParameters(String)
    */
  public void setParameters(String parameters)
                     throws AtlasHubConfigurationException, 
                            AtlasHubConnectionException {
    super.setParameters(parameters);
    parseParameters(parameters);
    socketServerIP = getParameterValue("IPAddress");
    String strSocketPort = getParameterValue("Port");

    if (strSocketPort != null) {
      try {
        socketPort = Integer.parseInt(strSocketPort);
      } catch (NumberFormatException nfEx) {
        throw new AtlasHubConfigurationException(MessageCode.ATL02002E, 
                                                 new Object[]{
                                                   "Port", strSocketPort
                                                 });
      }
    }

    String strUseDatagrams = getParameterValue("UseUDP");

    if (strUseDatagrams != null) {
      if (strUseDatagrams.equalsIgnoreCase("true")) {
        useDatagrams = true;
      } else {
        if (strUseDatagrams.equalsIgnoreCase("false")) {
          useDatagrams = false;
        } else {
          throw new AtlasHubConfigurationException(MessageCode.ATL02002E, 
                                                   new Object[]{
                                                     "UseUDP", strUseDatagrams
                                                   });
        }
      }

      // BinaryData is read only when UseUDP is given; otherwise useBinaryData keeps its previous
      // value.
      useBinaryData = false;

      String strUseRawData = getParameterValue("BinaryData");

      if ((strUseRawData != null) && strUseRawData.equalsIgnoreCase("true")) {
        useBinaryData = true;
      }
    }

    String strBufferSize = getParameterValue("BufferSize");

    if (strBufferSize != null) {
      try {
        bufferSize = Integer.parseInt(strBufferSize);

        // Zero or negative is sent through the same error path as text that is not a number.
        if (bufferSize <= 0) {
          throw new NumberFormatException();
        }
      } catch (NumberFormatException nfEx) {
        throw new AtlasHubConfigurationException(MessageCode.ATL02002E, 
                                                 new Object[]{
                                                   "BufferSize", strBufferSize
                                                 });
      }

      if (bufferSize > 0) {
        // With a positive size, TCP reads switch from readLine to fixed-size reads into this
        // buffer.
        readBuffer = new char[bufferSize];
      }
    }

    printParameters();
    validateParameters();
  }

  /**
    * Shows parameters for connection.
    */
  private void printParameters() {
    System.out.println("Socket Connection Parameters");
    System.out.println("============================");
    System.out.println("IPAddress='" + socketServerIP + "'");
    System.out.println("Port='" + socketPort + "'");
    System.out.println("UseUDP='" + useDatagrams + "'");
    System.out.println("BufferSize='" + bufferSize + "'");
    System.out.println("BinaryData='" + useBinaryData + "'");
    System.out.println();
  }

  /**
    * Check whether all necessary parameters were set and whether the values
    * are in range.
    * @exception AtlasHubConfigurationException Not all necessary parameters specified, parameter with wrong value
    */
  private void validateParameters()
                           throws AtlasHubConfigurationException {
    // An absent Port leaves socketPort at 0, which is reported as missing.
    if (socketPort <= 0) {
      throw new AtlasHubConfigurationException(MessageCode.ATL02003E, 
                                               new Object[]{
                                                 "Port"
                                               });
    }

    // TCP needs a server IP to connect to. UDP binds locally to the port and instead needs a
    // buffer size for its packet buffer.
    if (useDatagrams == false) {
      if (socketServerIP == null) {
        throw new AtlasHubConfigurationException(MessageCode.ATL02003E, 
                                                 new Object[]{
                                                   "IPAddress"
                                                 });
      }
    } else {
      if (bufferSize <= 0) {
        throw new AtlasHubConfigurationException(MessageCode.ATL02003E, 
                                                 new Object[]{
                                                   "BufferSize"
                                                 });
      }
    }

    String valid[] = {
                       "IPAddress", "Port", "UseUDP", "BufferSize", "BinaryData"
                     };

    checkKeywords(valid);
  }

  /**
    * @see com.ibm.atlas.connection.HubConnectorInterface#connect(String[])
    */
  public void connect(String[] commands)
               throws AtlasNonrecoverableExternalErrorException, 
                      AtlasHubConnectionException {
	// This is reset on every connect, so each new TCP socket starts with the long 60 s timeout.
	isFirstRead = true;
    if (useDatagrams == true) {
      try {
        // In UDP mode this binds the local port and listens; socketServerIP is used only in
        // messages and as the destination of the commands.
        datagramSocket = new DatagramSocket(socketPort);
        datagramSocket.setSoTimeout(DEFAULT_TIMEOUT);
        datagramBuffer = new byte[bufferSize];
        datagramPacket = new DatagramPacket(datagramBuffer, datagramBuffer.length);
        connected = true;
        wasConnected = true;
        downTime = 0;
      } catch (SocketException sEx) {
        throw new AtlasNonrecoverableExternalErrorException("Could not connect to hub " + 
                                                     socketServerIP + "(" + 
                                                     socketPort + "): " + sEx.getMessage());
      }
    } else {
      try {
        socket = new Socket(socketServerIP, socketPort);
        // The first line may take up to 60 s to arrive; after that, readEvent lowers the timeout
        // to 5 s.
        socket.setSoTimeout(INITIAL_TIMEOUT);
        reader = 
          new BufferedReader(new InputStreamReader(socket.getInputStream()));
        connected = true;
        wasConnected = true;
        downTime = 0;
      } catch (UnknownHostException uhEx) {
        throw new AtlasNonrecoverableExternalErrorException("Could not connect to hub " + 
                                                     socketServerIP + "(" + 
                                                     socketPort + "): " + uhEx.getMessage());
      } catch (SecurityException secEx) {
        throw new AtlasNonrecoverableExternalErrorException("Could not connect to hub " + 
                                                     socketServerIP + "(" + 
                                                     socketPort + "): " + secEx.getMessage());
      } catch (IOException ioEx) {
        // The IOException cause is dropped, so the reported error carries no detail.
        throw new AtlasHubConnectionException("connect() failed.", null);
      }
    }

    if (commands != null) {
      try {
        sendCommands(commands);
      } catch (Exception ex) {
        throw new AtlasHubConnectionException(MessageCode.ATL02004E, 
                                              new Object[]{
                                                ex.getMessage()
                                              }, ex);
      }
    }
  }

  /**
    * @see com.ibm.atlas.connection.HubConnectorInterface#close(String[])
    */
  public void close(String[] commands) {
    if (commands != null) {
      try {
        sendCommands(commands);
      } catch (Exception ex) {
        logger.error("Error when terminating communication: " 
                     + ex.getMessage());
      }
    }

    if (useDatagrams == true) {
      try {
        if (datagramSocket != null) {
          datagramSocket.close();
        }

        // On UDP the field is cleared, so a later readEvent reports that no connection exists.
        datagramSocket = null;
      } catch (Exception ex) {
        logger.error("Error when closing datagram socket connection to " + 
                     socketPort + ": " 
                     + ex.getMessage());
      }
    } else {
      try {
        if (reader != null) {
          reader.close();
        }

        if (socket != null) {
          socket.close();
        }

        reader = null;
        socket = null;
      } catch (IOException ioEx) {
        logger.error("Error when closing socket connection to " + 
                     socketServerIP + "(" + socketPort
                     + "): " + ioEx.getMessage());
      }
    }

    // The state is reset even if closing failed.
    connected = false;
    downTime = System.currentTimeMillis();
    System.out.println("Connection to " + socketServerIP + "(" + socketPort +
                       ") closed.");
  }

  /**
    * @see com.ibm.atlas.connection.HubConnectorInterface#readEvent()
    */
  public Object readEvent()
                 throws AtlasHubConnectionException {
    Object line = null;
    boolean retry = true;

    if (useDatagrams) {
      while (retry) {
        retry = false;

        try {
          if (datagramSocket != null) {
            // The buffer is reused for every packet. receive() blocks for up to 5 s; a timeout
            // retries, so this loops until data, an error or the deadline of collectEvents.
            datagramSocket.receive(datagramPacket);

            if (isUseBinaryData() == true) {
              line = new BinaryData(datagramBuffer, datagramPacket.getLength());
            } else {
              // In text mode only the bytes of the received packet are decoded.
              line = new String(datagramBuffer, 0, datagramPacket.getLength());
            }

            if (line == null) {
              throw new AtlasHubConnectionException("No more data from socket server.", null);
            }
          } else {
            throw new AtlasHubConnectionException("No connection to socket server.", null);
          }
        } catch (SocketTimeoutException timeoutEx) {
          if (logger.isFineEnabled()) {
            logger.fine("UDP/IP: " + timeoutEx.getMessage() + "; Retry;");
          }

          retry = System.currentTimeMillis() < readDeadline;
        } catch (IOException ioEx) {
          throw new AtlasHubConnectionException("readEvent() failed.", null);
        }
      }
    } else {
      while (retry) {
        retry = false;

        try {
          if (reader != null) {
            if (bufferSize > 0) {
              // read() may return fewer chars than bufferSize; only the chars read are used.
              int count = reader.read(readBuffer, 0, bufferSize);
              if (count != -1) {
                line = new String(readBuffer, 0, count);
              } else {
                line = null;
              }
            } else {
              line = reader.readLine();
              
              // The timeout is lowered only after the first line read, and only in line mode;
              // fixed-size reads keep 60 s.
              if (isFirstRead == true) {
            	  socket.setSoTimeout(DEFAULT_TIMEOUT);
            	  isFirstRead = false;
              }
            }

            if (line == null) {
              throw new AtlasHubConnectionException("No more data from socket server.", null);
            }
          } else {
            throw new AtlasHubConnectionException("No connection to socket server.", null);
          }
        } catch (SocketTimeoutException timeoutEx) {
          if (logger.isFineEnabled()) {
            logger.fine("TCP/IP: " + timeoutEx.getMessage() + "; Retry;");
          }

          // Timeouts are retried, so readEvent returns only data or throws; only past the deadline
          // of collectEvents does it return null.
          retry = System.currentTimeMillis() < readDeadline;
        } catch (IOException ioEx) {
          throw new AtlasHubConnectionException("readEvent() failed.", null);
        }
      }
    }

    return line;
  }

  /**
    * @see com.ibm.atlas.connection.HubConnectorInterface#collectEvents(long)
    */
  public List collectEvents(long timeout)
                     throws AtlasHubConnectionException {
    List<Object> eventList = new ArrayList<Object>();
    long completionTime = System.currentTimeMillis() + timeout;

    // A readEvent that waits for data ends at the first read timeout past the deadline, so this
    // can run past it by up to one timeout. Nothing is added while no data comes.
    readDeadline = completionTime;
    try {
      while (System.currentTimeMillis() < completionTime) {
        Object event = readEvent();
        if (event != null) {
          eventList.add(event);
        }
      }
    } finally {
      readDeadline = Long.MAX_VALUE;
    }

    return eventList;
  }

  /**
    * Sends commands to hub.
    * @param commands List of commands
    * @exception AtlasException I/O problem
    */
  public void sendCommands(String[] commands)
                    throws AtlasException {
    if (commands != null) {
      try {
        if (useDatagrams == true) {
          int len = commands.length;
          InetAddress hub = InetAddress.getByName(socketServerIP);

          for (int i = 0; i < len; i++) {
            byte[] command = commands[i].getBytes();
            DatagramPacket datagramPacket = 
              new DatagramPacket(command, command.length, hub, socketPort);
            datagramSocket.send(datagramPacket);
          }
        } else {
          PrintStream printStream = 
            new PrintStream(socket.getOutputStream(), true);

          int len = commands.length;

          for (int i = 0; i < len; i++) {
            printStream.println(commands[i]);
          }
        }
      } catch (IOException ioEx) {
        throw new AtlasHubConnectionException("sendCommands() failed.", null);
      }
    }
  }
}
