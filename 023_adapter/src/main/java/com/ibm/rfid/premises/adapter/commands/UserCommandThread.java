/*
 * Reads lines from standard input on a separate thread and queues each one in UserCommands,
 * stopping once a line equal to "exit" in any case has been queued, or when input ends. Carriage
 * returns and newlines are stripped from each line.
 */
package com.ibm.rfid.premises.adapter.commands;

import java.io.IOException;

import org.apache.log4j.Logger;

/**
 * This thread is used for reading in user commands through the command
 * prompt and queuing them up in 'UserCommands'.
 */

public class UserCommandThread extends Thread {
    static final String cpr = "Licensed Materials - Property of IBM\r\n\r\n"
        + "(C) Copyright IBM Corp. 2005, 2007 All Rights Reserved.\r\n\r\n"
        + "US Government Users Restricted Rights - Use, duplication or\r\n"
        + "disclosure restricted by GSA ADP Schedule Contract with\r\n"
        + "IBM Corp.\r\n";

    // Logger to be used by the component
    private Logger   logger = Logger.getLogger(this.getClass());

    @Override
    public void run() {
        String cmd = null;

        do {
            // readCommand returns null only when input ends before any character of a new line, so
            // the loop stops without queueing anything more.
            cmd = readCommand();
            if (cmd == null) {
                break;
            }
            logger.info("User command got: '" + cmd + "'");
            // The exit line itself is queued before the loop test, so whatever reads UserCommands
            // also receives it.
            UserCommands.addCommand(cmd);
        } while (!UserCommands.EXIT_CMD.equalsIgnoreCase(cmd));

        logger.info("UserCommandThread thread terminated due to 'exit' commands.");
    }

    private static String readCommand() {
        System.out.println("Enter  'Exit' to terminate the program, 'Start'/'Stop' to start/stop the processing.");
        StringBuffer buf = new StringBuffer();
        try {
            char c;
            do {
                int read = System.in.read();
                // End of input: stop reading instead of looping forever
                if (read == -1) {
                    // For example, "Stop" at end of input with no newline yields "Stop", while end
                    // of input right after a newline yields null.
                    if (buf.length() == 0) {
                        return null;
                    }
                    break;
                }
                c = (char) read;
                // Dropping '\r' turns "start\r\n" into "start"; only '\n' ends the line.
                if (c != '\n' && c != '\r') {
                    buf.append(c);
                }
            } while (c != '\n');
        } catch (IOException ignored) {
        }
        return buf.toString();
    }
}
