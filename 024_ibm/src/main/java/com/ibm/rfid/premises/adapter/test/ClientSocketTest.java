/*
 * A thread that connects to a host and port in its constructor and, once started, reads text lines
 * until end of stream or an error, logging each non-empty line. The connection is made on the
 * constructing thread. A failed connect is only printed and leaves input null, so the first read
 * in run throws and ends the loop.
 */
package com.ibm.rfid.premises.adapter.test;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.Socket;

import org.apache.log4j.Logger;

/**
 * Test client thread that connects to a socket and logs every line it receives.
 */
public class ClientSocketTest extends Thread{

  static final String cpr =
    "Licensed Materials - Property of IBM\r\n\r\n" +
    "(C) Copyright IBM Corp. 2005, 2007"
    + " All Rights Reserved.\r\n\r\nUS Government Users Restricted"
    + " Rights - Use, duplication or\r\ndisclosure restricted by"
    + " GSA ADP Schedule Contract with\r\nIBM Corp.\r\n";

  private Logger logger = Logger.getLogger(this.getClass());

  /**
   * Shared by all instances and incremented once for each non-empty line received by any of them.
   */
  private static long msgCount = 0L;

  private String hostName;

  private int port;

  private Socket socket;

  private BufferedReader input;

  public ClientSocketTest(String hostName, int port) {
    this.hostName = hostName;
    this.port = port;
    try {
      this.socket = new Socket(hostName, port);
      this.input =
        new BufferedReader(
          new InputStreamReader(socket.getInputStream()));
      this.logger.debug("Socket client connected for port " + port);
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }

  }

  @Override
  public void run() {
    this.logger.debug("Socket client processing started for port " + this.port);
    while (true) {
      try {

        this.logger
          .debug("Socket client waiting for events .... ");
        // Blocks until a full line, the end of the stream or a socket error arrives.
        String receivedInput = this.input.readLine();
        // readLine returns null at end of stream; that case ends the loop.
        if (receivedInput != null) {
          // Blank lines are neither logged nor counted.
          if (receivedInput.length() > 0) {
            this.logger.debug("Socket client received even >>>>>>>" + receivedInput
              + "<<<<<<<");
            msgCount++;
          }
        }
        else {
          break;
        }
      }
      catch (Exception e) {
        e.printStackTrace();
        this.logger.debug("Socket client error, socket; seems to be closed, terminating.");
        // The loop also ends on an exception while reading.
        break;
      }
      this.logger
        .debug("Socket client processing finished for port " + this.port);
    }
  }

}
