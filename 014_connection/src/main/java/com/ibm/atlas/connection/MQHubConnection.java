package com.ibm.atlas.connection;

import com.ibm.atlas.exception.AtlasException;
import com.ibm.atlas.exception.AtlasNonrecoverableExternalErrorException;
import com.ibm.atlas.message.MessageCode;
import com.ibm.mq.jms.JMSC;
import com.ibm.mq.jms.MQQueueConnectionFactory;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import javax.jms.JMSException;
import javax.jms.Queue;
import javax.jms.QueueBrowser;
import javax.jms.QueueConnection;
import javax.jms.QueueReceiver;
import javax.jms.QueueSender;
import javax.jms.QueueSession;
import javax.jms.TextMessage;

/**
 * Hub connection instance for MQ communication.
 * Communication parameters:
 * <ul>
 * <li>HostName=IP or host name of queue manager host (required).</li> 
 * <li>QueueManager=Name of queue manager (required).</li>
 * <li>Queue=Name of queue (required).</li>
 * <li>Port=Port number (required with client transportation).</li>
 * <li>Channel=Name of communication channel (required with client transportation).</li>
 * <li>UserID=User ID for authorization.</li>
 * <li>Password=User password.</li>
 * <li>TransportType=Transportation type. One of:<ul>
 *       <li>Binding</li>
 *       <li>Client</li></ul>
 *     (= Binding by default).</li>
 * </ul> 
 *  
 * * 
 * <h3>Example</h3>
 * The following property file defines a client connection to the queue DEV.HUB.QUEUE.
 * <p><xmp>
#
# HHHH - Host name for IP connection to queue manager
# Q.PPP - Name of queue manager
# DEV.HUB.QUEUE - Name of queue
# CCCCC - Channel name
# 1234 - Port number
# hubuser - User ID
# myPassword - Password
# Client - Client transport type
#
Parameters=HostName,QueueManager,Queue,Port,Channel,UserID,Password,TransportType
Values=HHHH,Q.PPP,DEV.HUB.QUEUE,1234,CCCCC,hubuser,myPassword,Client
 * </xmp><p> 
 */
public class MQHubConnection extends AbstractHubConnection  {
    static final String cpr =
        "Licensed Materials - Property of Example Vendor\r\n\r\n(C) Copyright Example Vendor 2005, 2007 All Rights Reserved.\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with\r\nExample Vendor\r\n";  

    /** Default transportation type */
    private static final String DEFAULT_TRANSPORT = "Binding";
    /** Alternate transportation type */
    private static final String ALTERNATE_TRANSPORT = "Client";
    
    /** Host name or IP. */
    private String hostName = null;
    /** Port number.
     * The port numner is set as String because we change output
     * messages depending on whether the value was missing or not. 
     */
    private String strPort = null;
    /** Port number.
     * The digital value is set for client communication only.
     */
    private int port = 0;
    /** Name of queue manager. */
    private String queueManager = null;
    /** Name of communication channel to qeue manager.
     * This value is set for client communication only.
     */
    private String channel = null;
    /** Name of request queue. */
    private String queue = null;
    /** User ID for queue manager access.
     * This value is optional.
     */
    private String userID = null;
    /** Password for user ID.
     * This value is optional.
     */
    private String password = null;
    /** Communication type as passed by scenario. */
    private String transportType = null;
    
    /** Queue connection. */
    private QueueConnection connection = null;
    /** Session for queue. */
    private QueueSession session = null;
    /** Request queue. */
    private Queue reqQ = null;
    /** Message receiver. */
    private QueueReceiver qReceiver = null;
    /** Message object. */
    private TextMessage textMsg = null;
    
    /**
     * Constructor.
     */
    public MQHubConnection() {
    }

    /**
     * Constructor with communication parameters.
     * @param parameters Communication parameters passe by Scenario.
     * @throws AtlasHubConfigurationException invalid hub configuration
     * @throws AtlasHubConnectionException general connection error
     */
    public MQHubConnection(String parameters) 
    	throws AtlasHubConfigurationException, AtlasHubConnectionException {
    	// Parameters are parsed and validated before the down time is recorded, so a configuration
    	// error leaves no down time set.
    	setParameters(parameters);
    	downTime = System.currentTimeMillis();
    }

    /**
     * @see com.ibm.atlas.connection.AbstractHubConnection#setParameters(String)
     */
    public void setParameters(String parameters)
		throws AtlasHubConfigurationException, AtlasHubConnectionException {        
    	// The base class must see the raw string first; parseParameters then fills the values that
    	// getParameterValue reads below.
    	super.setParameters(parameters);
		parseParameters(parameters);
        setParameters();
    }

    /**
     * Sets the communication parameters for MQ.
     * @throws AtlasHubConfigurationException invalid parameters
     */
    private void setParameters() throws AtlasHubConfigurationException {
        // Get parameter values.
        hostName = getParameterValue("HostName");
    	strPort = getParameterValue("Port");
    	queueManager = getParameterValue("QueueManager");
    	channel = getParameterValue("Channel");
    	queue = getParameterValue("Queue");
        userID = getParameterValue("UserID");
        password = getParameterValue("Password");
        transportType = getParameterValue("TransportType");

        // Apply default transport type.
        if (transportType == null) {
            // A missing TransportType means binding mode, so Port and Channel are optional unless
            // Client is given.
            transportType = DEFAULT_TRANSPORT;
        }
        // Values are printed before validation, so a rejected configuration still shows what was
        // read.
        printParameters();
        validateParameters();
    }
    
    /**
     * Shows parameter values.
     */
    private void printParameters() {
        System.out.println("MQ Connection Parameters");
        System.out.println("========================");
        System.out.println("TransportType='" + transportType + "'");
        System.out.println("HostName='" + hostName + "'");
        System.out.println("QueueManager='" + queueManager + "'");
        System.out.println("Queue='" + queue + "'");
        System.out.println("Channel='" + channel + "'");
        System.out.println("Port='" + strPort + "'");
        System.out.println("UserID='" + userID + "'");
        // The password is masked here; only whether it was given is shown.
        System.out.println("Password='" + (password != null ? "********" : null) + "'");
        System.out.println();
    }
    
    /**
     * Check whether all necessary parameters were set and
     * whether the values are in range.
     * @throws AtlasHubConfigurationException invalid parameters
     */
    private void validateParameters() throws AtlasHubConfigurationException {
       	if (hostName == null) {
       	    throw new AtlasHubConfigurationException(MessageCode.ATL02003E, new Object[]{"HostName"});
       	}
       	if (queueManager == null) {
       	    throw new AtlasHubConfigurationException(MessageCode.ATL02003E, new Object[]{"QueueManager"});
       	}
       	if (queue == null) {
       	    throw new AtlasHubConfigurationException(MessageCode.ATL02003E, new Object[]{"Queue"});
       	}
        // Any value other than Binding (case ignored) must be Client; for Client, Channel and a
        // numeric Port become required.
        if (!DEFAULT_TRANSPORT.equalsIgnoreCase(transportType)) {
            if(!ALTERNATE_TRANSPORT.equalsIgnoreCase(transportType)){
              throw new AtlasHubConfigurationException(MessageCode.ATL02002E, new Object[]{"TransportType", transportType});
            } 
            
            if (channel == null) {
        	    throw new AtlasHubConfigurationException(MessageCode.ATL02003E, new Object[]{"Channel"});
            }
        	if (strPort == null) {
        	    throw new AtlasHubConfigurationException(MessageCode.ATL02003E, new Object[]{"Port"});
           	}
        	// Port must be digital.
        	try {
        		// The numeric port is set only in this branch, so in binding mode port stays 0 and
        		// is never passed to the factory.
        		port = Integer.parseInt(strPort);
        	}
        	catch (NumberFormatException nfEx) {
        	    throw new AtlasHubConfigurationException(MessageCode.ATL02002E, new Object[]{"Port", strPort});
        	}
        }
        // Keywords outside this list are checked by checkKeywords after the required values pass.
        String valid[]={"TransportType","HostName","QueueManager","Queue", "Port", "Channel","UserID", "Password"};
        checkKeywords(valid); 
    } 
    
    /**
     * Initializes a queue connection.
     * @throws AtlasHubConnectionException queue connection failed
     */
    private void initializeConnection() 
    	throws AtlasHubConnectionException {
    	try {
            // Create connection factory for MQ.
	        MQQueueConnectionFactory factory = new  MQQueueConnectionFactory();
	        factory.setHostName(hostName);
	        factory.setQueueManager(queueManager);
	        // CCSID 1208 sets the factory's character set identifier for text messages.
	        factory.setCCSID(1208);
	        // This uses the same test as validation, so any value accepted as non-Binding is
	        // treated as a client connection.
	        if (!DEFAULT_TRANSPORT.equalsIgnoreCase(transportType)) {
	            // Set client connection data.
	        	factory.setChannel(channel);
	        	factory.setPort(port);
	        	factory.setTransportType(JMSC.MQJMS_TP_CLIENT_MQ_TCPIP);
	        }
	        else {
	            // Set binding connection data.
	            factory.setTransportType(JMSC.MQJMS_TP_BINDINGS_MQ);
	        }
	        // Credentials are passed only when a UserID is given; the password may then be null.
	        if (userID != null) {
	        	connection = factory.createQueueConnection(userID, password);
	        }
	        else {
	        	connection = factory.createQueueConnection();
	        }	        
    	}
    	catch (JMSException jmsEx) {
    		 // getLinkedException() may return null for some JMSExceptions, in which case the
    		 // exception's own message is printed.
    		 System.out.println("MQ: " + (jmsEx.getLinkedException() != null ? jmsEx.getLinkedException().getMessage() : jmsEx.getMessage()));
    	    throw new AtlasHubConnectionException(MessageCode.ATL02004E, new Object[]{jmsEx.getErrorCode()}, jmsEx);
    	}
    }

    /**
     * @see com.ibm.atlas.connection.HubConnection#connect(String[])
     */
    public void connect(String[] commands)
    	throws AtlasNonrecoverableExternalErrorException, AtlasHubConnectionException {
    	// Each connect builds a new factory and connection; a previous connection is not closed
    	// here.
    	initializeConnection();
    	try {
	    	// The connection is started before the receiver is created, so receive() can deliver
	    	// messages as soon as it exists.
	    	connection.start();
	    	// The session is non-transacted and auto-acknowledged: a message counts as consumed
	    	// once receive() returns it.
	    	session = connection.createQueueSession(false, QueueSession.AUTO_ACKNOWLEDGE);
			reqQ = session.createQueue(queue);
	    	qReceiver = session.createReceiver(reqQ, null);
	    	// The state flags change only after every JMS object exists, so a partial failure
	    	// leaves connected false.
	    	connected = true;
	    	wasConnected = true;
	    	downTime = 0;
    	}
    	catch (JMSException jmsEx) {
    		System.out.println("MQ: " + (jmsEx.getLinkedException() != null ? jmsEx.getLinkedException().getMessage() : jmsEx.getMessage()));
    	    throw new AtlasHubConnectionException(MessageCode.ATL02004E, new Object[]{jmsEx.getErrorCode()}, jmsEx);
    	}
        // Start-up commands go to the same queue that is read, so a later readEvent can receive
        // them again.
        if (commands != null) {
            try {
                sendCommands(commands);
            } catch (Exception ex) {
                throw new AtlasHubConnectionException(MessageCode.ATL02004E, new Object[]{ex.getMessage()}, ex);
            }        }        
    }
    
    /**
     * @see com.ibm.atlas.connection.HubConnection#readEvent()
     */    
    public String readEvent() 
    	throws AtlasHubConnectionException {
        String msg = null;
        try {
        	// This waits at most 5000 ms; null is returned on timeout. A message that is not a
        	// TextMessage ends in the generic handler as a ClassCastException.
        	textMsg = (TextMessage) qReceiver.receive(5000);
            if (textMsg != null) {
                msg = textMsg.getText();
            } 
        }
    	catch (JMSException jmsEx) {
    		System.out.println("MQ: " + (jmsEx.getLinkedException() != null ? jmsEx.getLinkedException().getMessage() : jmsEx.getMessage()));
    	    throw new AtlasHubConnectionException("readEvent()", jmsEx);
    	}
    	catch (Exception ex) {
    		System.out.println("MQ: " + ex.getMessage());
    	    throw new AtlasHubConnectionException("readEvent()", ex);
    	}
    	return msg;
  }

 
    /**
     * @see com.ibm.atlas.connection.HubConnection#collectEvents(long)
     */
    public List collectEvents(long timeout)
		throws AtlasHubConnectionException {

		List eventList = new ArrayList();
		// The selector keeps only messages stamped at or after this instant, so messages already
		// queued are skipped.
		String messageSelector = "JMSTimestamp >= " + System.currentTimeMillis();

		try {

			QueueBrowser qBrowser = null;
			// The browser is created before the sleep, but browsing does not remove messages; the
			// same events stay on the queue for readEvent.
			qBrowser = session.createBrowser(reqQ, messageSelector);

			try {
				// An interrupt only cuts the wait short; the events are collected anyway and the
				// interrupt flag is not restored.
				Thread.sleep(timeout);
			} catch (InterruptedException irEx) {
				irEx.printStackTrace(System.out);
			} catch (Exception ex) {
				ex.printStackTrace(System.out);
			}

			Enumeration msgs = qBrowser.getEnumeration();

			if (msgs.hasMoreElements()) {

				while (msgs.hasMoreElements()) {

					// Each browsed message is cast to TextMessage; any other type throws
					// ClassCastException, which the JMSException handler does not catch.
					eventList.add(((TextMessage) msgs.nextElement()).getText());

				}

			}

			qBrowser.close();

		} catch (JMSException jmsEx) {
			System.out.println(jmsEx.getLinkedException() != null ? jmsEx.getLinkedException().getMessage() : jmsEx.getMessage());
			throw new AtlasHubConnectionException("collectEvents()", jmsEx);
		}

		return eventList;

	}
  
    /** 
     * @see com.ibm.atlas.connection.HubConnection#close(String[])
     */
    public void close(String[] commands) {
        if (commands != null) {
            try {
                sendCommands(commands);
            } catch (Exception ex) {
                System.out.println("Error when terminating communication: " + ex.getMessage());
            }        
        }
        try {
            // Close order is receiver, session, connection. If one fails, the later ones are
            // skipped, but the fields are still cleared below.
            if (qReceiver != null) qReceiver.close();
        	if (session != null) session.close();
	        if (connection != null) connection.close();
	    }
		catch (JMSException jmsEx) {
		    System.out.println("close() failed: " + jmsEx.getMessage());
		}
	    // The down time is recorded even when closing failed, so the connection always counts as
	    // down after close().
	    downTime = System.currentTimeMillis();
	    connected = false;
	    connection = null;
	    session = null;
	    reqQ = null;
	    qReceiver = null;
	}
    
    /**
     * Sends commands to hub.
     * @param commands List of commands
     * @throws AtlasException I/O problem
     */
    public void sendCommands(String[] commands) throws AtlasException {
        if (commands != null) {
            try {
            	// A new sender is made on each call and is not closed. One TextMessage object is
            	// reused, its text replaced before each send.
            	QueueSender qSender = session.createSender(reqQ);
                TextMessage tm = session.createTextMessage();
                int len = commands.length;
                for (int i = 0; i < len; i++) {
                    tm.setText(commands[i]);
                    qSender.send(tm);
                }
            }
            catch (JMSException jmsEx) {
                System.out.println(jmsEx.getLinkedException() != null ? jmsEx.getLinkedException().getMessage() : jmsEx.getMessage());
                throw new AtlasHubConnectionException("sendCommands()", jmsEx);
            }
        }   
    }
}
