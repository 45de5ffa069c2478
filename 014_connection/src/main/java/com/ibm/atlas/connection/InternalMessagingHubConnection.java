/*
 * Connects to a JMS queue on a messaging bus, configured from a keyword string, and both reads
 * from and writes to that same queue. The constructor or setParameters parses the string, copies
 * keyword values into fields and validates them. connect then builds the factory, starts the
 * connection and creates the session, queue and consumer that readEvent, collectEvents and
 * sendCommands share. connect must run before any read or send, because those methods use what it
 * creates. close sends optional closing commands, shuts the session and connection, and records
 * the time the connection went down.
 */
package com.ibm.atlas.connection;

import com.ibm.atlas.exception.AtlasException;
import com.ibm.atlas.exception.AtlasNonrecoverableExternalErrorException;
import com.ibm.atlas.message.MessageCode;
import com.ibm.websphere.sib.api.jms.JmsFactoryFactory;
import com.ibm.websphere.sib.api.jms.JmsQueueConnectionFactory;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import javax.jms.Connection;
import javax.jms.JMSException;
import javax.jms.MessageConsumer;
import javax.jms.MessageProducer;
import javax.jms.Queue;
import javax.jms.QueueBrowser;
import javax.jms.Session;
import javax.jms.TextMessage;

/**
 * Implements the hub connection over an internal messaging bus queue via JMS.
 * Listener side: Uses the connect(), readEvent(), collectEvents() and close() methods.
 * Sender side: Uses sendCommands() to send a list of commands/events to the hub using the specified connection.
 * 
 */
public class InternalMessagingHubConnection extends AbstractHubConnection {

	static final String cpr = "Licensed Materials - Property of Example Corp\r\n\r\n" +
			"(C) Copyright Example Corp. 2005, 2007 All Rights Reserved.\r\n\r\n" +
			"US Government Users Restricted Rights - Use, duplication or\r\n" + 
			"disclosure restricted by GSA ADP Schedule Contract with\r\n" + 
			"Example Corp.\r\n";

	/**
	 * Filled only from the parsed keywords in setParameters(); keyword names match
	 * case-sensitively, so "hostname" leaves this null and fails validation.
	 */
	private String hostName = null; 
	private String port 	= null; 	
	private String busName 	= null;
	private String queue	= null;
	private String userID 	= null;
	private String password 	= null;


	/**
	 * Created by initializeConnection() during connect() and set back to null by close().
	 */
	private Connection connection = null;

	
	private Session session = null;

	
	private Queue reqQ 	= null;

	
	/**
	 * Has no message selector, so receive() takes any message on the queue.
	 */
	private MessageConsumer mConsumer = null;

	
	private TextMessage textMsg = null;


	public InternalMessagingHubConnection(){
	}
	

	/**
	 * 
	 * @param parameters
	 * @throws AtlasHubConfigurationException
	 * @throws AtlasHubConnectionException
	 */
	public InternalMessagingHubConnection(String parameters)
	throws AtlasHubConfigurationException, AtlasHubConnectionException {
		// Parsing and validation run here, so a bad string fails at construction. The down time
		// starts now, so getDownTime() counts from construction until connect() resets it.
		setParameters(parameters);
		downTime = System.currentTimeMillis();
	}

	
	/**
	 * Order matters: the superclass keeps the raw string, parseParameters builds the keyword map,
	 * and only then can the private overload read values from it.
	 */
	public void setParameters(String parameters) 
				throws AtlasHubConfigurationException, AtlasHubConnectionException {
		super.setParameters(parameters);
		this.parseParameters(parameters);
		setParameters();
	}
	

	private void setParameters() throws AtlasHubConfigurationException {
		hostName 	= getParameterValue("HostName");
		port 		= getParameterValue("Port");
		queue		= getParameterValue("Queue");
		busName 	= getParameterValue("BusName");
		userID 		= getParameterValue("UserID");
		password	= getParameterValue("Password");
		printParameters();
		validateParameters();
	}

	
	private void printParameters() {
		System.out.println("Internal Messaging Connection Parameters");
		System.out.println("========================================");
		System.out.println("HostName='" + hostName + "'");
		System.out.println("BusName='" + busName + "'");
		System.out.println("Queue='" + queue + "'");		
		System.out.println("Port='" + port + "'");
		System.out.println("UserID='" + userID + "'");
		// Only whether a password was given is printed, never its value.
		System.out.println("Password='" + (password != null ? "********" : null) + "'");
		System.out.println();
	}


	/**
	 * 
	 * @throws AtlasHubConfigurationException
	 */
	private void validateParameters() throws AtlasHubConfigurationException {
		// Checks run in this order and only the first missing keyword is reported, so a string
		// lacking both BusName and Port reports BusName.
		if (hostName == null) {
			throw new AtlasHubConfigurationException(MessageCode.ATL02003E, new Object[]{"HostName"});
		}
		if (busName == null) {
			throw new AtlasHubConfigurationException(MessageCode.ATL02003E, new Object[]{"BusName"});			
		}
		if (queue == null) {
			throw new AtlasHubConfigurationException(MessageCode.ATL02003E, new Object[]{"Queue"});			
		}
		if (port == null) {
			throw new AtlasHubConfigurationException(MessageCode.ATL02003E, new Object[]{"Port"});			
		}
		else {
			try {
				// Port must parse as an int; for example "72x6" throws ATL02002E with the
				// arguments "Port" and "72x6".
				Integer.parseInt(port);
			}
			catch (NumberFormatException nfEx) {
				throw new AtlasHubConfigurationException(MessageCode.ATL02002E, new Object[]{"Port", port});
			}
		}
		String[] validKeywords = new String[] {"HostName","BusName","Queue", "Port", "UserID", "Password"};
		// Any keyword outside this list, such as a misspelt "Host", throws ATL02001E naming it.
		checkKeywords(validKeywords);
	}	

	
	/**
	 * 
	 * @throws AtlasHubConnectionException
	 */
	private void initializeConnection() throws AtlasHubConnectionException {
		JmsQueueConnectionFactory factory = null;

		try {
			factory = JmsFactoryFactory.getInstance().createQueueConnectionFactory();
			factory.setBusName(busName);
			// Endpoint is host:port:chain, for example "hubhost:7276:BootstrapBasicMessaging" for
			// HostName=hubhost and Port=7276.
			factory.setProviderEndpoints(hostName + ":" +  port + ":BootstrapBasicMessaging");
			if (userID != null) {
				// A UserID switches to the secure bootstrap and transport chain and replaces the
				// basic endpoint set just above. The password is passed even if it is null.
				factory.setProviderEndpoints(hostName + ":" +  port + ":BootstrapSecureMessaging");
				factory.setTargetTransportChain("InboundSecureMessaging");
				factory.setUserName(userID);
				factory.setPassword(password);
				connection = factory.createQueueConnection();
			}
			else {
				connection = factory.createQueueConnection();
			}
		}
		catch (JMSException jmsEx) {
			// getLinkedException may be null for some JMSExceptions, in which case the exception's
			// own message is printed.
			System.out.println(jmsEx.getLinkedException() != null ? jmsEx.getLinkedException().getMessage() : jmsEx.getMessage());
			// The JMS error code becomes the message argument, and the original exception is kept
			// as the cause.
			throw new AtlasHubConnectionException(MessageCode.ATL02004E, new Object[]{jmsEx.getErrorCode()}, jmsEx);
		}

	}

	
	public void connect(String[] commands) throws AtlasNonrecoverableExternalErrorException, AtlasHubConnectionException {
		initializeConnection();
		try {
			// The connection is started before the consumer exists so that receive() can deliver
			// messages. The flags are set only after every JMS object has been created.
			connection.start();
			session = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
			reqQ = session.createQueue(queue);
			mConsumer = session.createConsumer(reqQ, null);
			connected = true;
			wasConnected = true;
			downTime = 0;
		}
		catch (JMSException jmsEx) {
			System.out.println(jmsEx.getLinkedException() != null ? jmsEx.getLinkedException().getMessage() : jmsEx.getMessage());
			throw new AtlasHubConnectionException(MessageCode.ATL02004E, new Object[]{jmsEx.getErrorCode()}, jmsEx);
		}
		if (commands != null) {
			try {
				// Opening commands go to the same queue the consumer reads. A failure here is
				// rethrown even though connected is already true.
				sendCommands(commands);
			}
			catch (Exception ex) {
				throw new AtlasHubConnectionException(MessageCode.ATL02004E, new Object[]{ex.getMessage()}, ex);
			}
		}
	}

	
	public String readEvent() throws AtlasHubConnectionException {
		String msg = null;
		try {
			// Waits at most 5000 ms and returns null if nothing arrives. A non-text message, or a
			// call made before connect(), raises an exception that the second catch wraps.
			textMsg = (TextMessage) mConsumer.receive(5000);
			if (textMsg != null) msg = textMsg.getText();
			return msg;			
		}
		catch(JMSException jmsEx) {
			System.out.println(jmsEx.getLinkedException() != null ? jmsEx.getLinkedException().getMessage() : jmsEx.getMessage());
			throw new AtlasHubConnectionException("readEvent()", jmsEx);
		}
		catch (Exception ex) {
			System.out.println(ex.getMessage());
			throw new AtlasHubConnectionException("readEvent()", ex);
		}
	}

	
	public List collectEvents(long timeout) throws AtlasHubConnectionException {
		List eventList = new ArrayList();
		// Only messages stamped at or after this call are selected.
		String messageSelector = "JMSTimestamp >= " + System.currentTimeMillis();
		try {
			QueueBrowser browser = null;
			browser = session.createBrowser(reqQ,messageSelector);
			// After waiting the full timeout, the browser lists the matching messages without
			// consuming them, so they stay available to readEvent(). An interrupt only shortens
			// the wait.
			try { Thread.sleep(timeout); } catch (InterruptedException irEx) {irEx.printStackTrace(System.out);} catch (Exception ex) {ex.printStackTrace(System.out);}
			Enumeration msgs = browser.getEnumeration();
			if (msgs.hasMoreElements()) {
				while (msgs.hasMoreElements()) {
					eventList.add(((TextMessage) msgs.nextElement()).getText());
				}
			}		
			browser.close();    
			return eventList;
		}
		catch (JMSException jmsEx) {
			System.out.println(jmsEx.getLinkedException() != null ? jmsEx.getLinkedException().getMessage() : jmsEx.getMessage());
			throw new AtlasHubConnectionException("collectEvents()", jmsEx);
		}
	}


	public void close(String[] commands) {
		if (commands != null) {
			try {
				// Closing commands are sent while the session is still open. A failure is only
				// printed, so the close continues.
				sendCommands(commands);
			}
			catch (Exception ex) {
				System.out.println("Error when terminating communication: " + ex.getMessage()) ;
			}
		}
		// Session is closed before the connection; either is skipped if it was never created.
		try {
			if (session != null) session.close();
			if (connection != null) connection.close();
		}
		catch (JMSException jmsEx) {
			System.out.println("close() failed: " + jmsEx.getMessage());
		}
		// The down time restarts here, so getDownTime() counts from the close.
		downTime = System.currentTimeMillis();
		connected = false;
		connection = null;
		session = null;
		reqQ = null;
	}
	

	public void sendCommands(String[] commands) throws AtlasException {
		if (commands != null){
			try {
				// One producer and one TextMessage are reused: each command replaces the text and
				// is sent in array order. The session must already exist from connect().
				MessageProducer mProducer = session.createProducer(reqQ);
				TextMessage tm = session.createTextMessage();
				int len = commands.length;
				for (int i=0; i<len; i++) {
					tm.setText(commands[i]);
					mProducer.send(tm);
				}
			}
			catch (JMSException jmsEx) {
				System.out.println(jmsEx.getLinkedException() != null ? jmsEx.getLinkedException().getMessage() : jmsEx.getMessage());
				throw new AtlasHubConnectionException("sendCommands()", jmsEx);			
			}
		}
	}

	
}
