/*
 * A message-driven bean that receives import requests as JMS text messages and passes the text to
 * MessageHandler.processNew. It wraps the resulting responses in a <response> element and sends
 * them as one compact XML string to a response queue, copying the request's correlation ID. Any
 * failure, or a message that is not text, is answered with a single error response. ejbCreate must
 * run first: initialize sets the logger, date format, locale, error code, JMS resources and
 * handler that every other method uses. ejbRemove detaches and closes the log file that initialize
 * opened.
 */
package com.ibm.atlas.importer;

import com.ibm.atlas.importer.utility.HomeFactory;
import com.ibm.atlas.importer.utility.XMLUtil;
import com.ibm.atlas.logging.AtlasLogger;
import com.ibm.atlas.message.MessageCode;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;

import javax.ejb.MessageDrivenBean;
import javax.ejb.MessageDrivenContext;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageListener;
import javax.jms.Queue;
import javax.jms.QueueConnection;
import javax.jms.QueueConnectionFactory;
import javax.jms.QueueSender;
import javax.jms.QueueSession;
import javax.jms.Session;
import javax.jms.TextMessage;
import javax.naming.NamingException;

import org.apache.log4j.BasicConfigurator;
import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;
import org.apache.log4j.WriterAppender;
import org.jdom.Document;
import org.jdom.Element;

/**
 * AtlasImportBean is a Message Driven EJB that processes New Mappings 
 * requests.
 */
public class AtlasImportBean
implements MessageDrivenBean,
			MessageListener
{
    final static String cpr = 
		 "Licensed Materials - Property of IBM\r\n" +
	     "\r\n" +
	     "(C) Copyright IBM Corp. 2005, 2007 All Rights Reserved.\r\n" +
	     "\r\n" +
	     "US Government Users Restricted Rights - Use, duplication or\r\n" +
	     "disclosure restricted by GSA ADP Schedule Contract with\r\n" +
         "IBM Corp.\r\n" ;

	// Queue/connection factory for results from Import Bean
	private final static String QUEUE_CONNECTION_FACTORY = 
						"jms/AtlasImportConnectionFactoryRef";
	/**
	 * Both names are JNDI references resolved once, in initialize, through HomeFactory.
	 */
	private final static String RESPONSE_QUEUE = 
							   "jms/AtlasImportResponseQueueRef";
	
	// Queue Connection parms
	private QueueConnectionFactory queueConnectionFactory = null;
    private Queue responseQueue = null;
	
	//Setup the context refs
    private MessageDrivenContext fMessageDrivenCtx;
	private AtlasLogger log = null ;

	/**
	 * Created once per bean instance and reused for every message.
	 */
	private MessageHandler handler = null ;
	private Locale locale = null ;
	private MessageCode jmsMessage = null ;
	private DateFormat df = null ;
	private WriterAppender logAppender = null ;
	private PrintWriter logWriter = null ;
	
    public AtlasImportBean() {
    }
    
	/**
	 * getMessageDrivenContext
	 * 
	 * @return MessageDrivenContext
	 */
	public MessageDrivenContext getMessageDrivenContext()
	{
	   return fMessageDrivenCtx;
	}

    public void setMessageDrivenContext(MessageDrivenContext ctx)
	{
	   fMessageDrivenCtx = ctx;
	}
	
	/**
	 * ejbCreate
	 *
	 */
	public void ejbCreate()
	{
		initialize() ;	
	}
	
	/**
	 * ejbRemove
	 *
	 */
    public void ejbRemove()
	{
		// Assumes ejbCreate has run, since log and df are set only in initialize.
		log.info("AtlasImportBean.removed at " + 
				 df.format(new Date())) ;
		// logWriter is null when initialize fell back to System.out, so there is no file to close
		// then.
		if (logWriter != null) {
			Logger.getRootLogger().removeAppender(logAppender) ;
			logWriter.close() ;
			logWriter = null ;
		}
	}
	
	/**
	 * onMessage
	 * 
	 * AtlasImportBean processing of new mapping
	 * 
	 * @param msg
	 */
	public void onMessage(Message msg)
	{
		StackTraceElement[] stackTrace = null ;
		boolean badMsg = false ;
		String errMsg = null ;
		// Sent back as the correlation ID when the message is not text or when reading its ID
		// throws first.
		String correlationID = "999" ;
		String respString = null ;
		
		if(log.isFineEnabled()) {
			log.fine("AtlasImportBean.onMessage " + 
						df.format(new Date())) ;
		}
		
		AtlasImportResponse[] responses = null ;
		if(msg instanceof TextMessage) {

			try {
				TextMessage txtMsg = (TextMessage)msg ;

				if(log.isFineEnabled()) {
					log.fine("  message text:\n<<<<<<<<<<\n" +
						     txtMsg.getText() + "\n>>>>>>>>>>") ;
				}
				
				// The ID is read before processing, so a reply that reports a processNew failure
				// can still be correlated.
				correlationID = msg.getJMSCorrelationID() ;
				
				// If this throws, responses stays null and the badMsg branch below replaces it.
				responses = handler.processNew( txtMsg.getText() ) ;
			}
			catch (JMSException e) {
				errMsg = e.toString() ;
				badMsg = true ;
				stackTrace = e.getStackTrace() ;
				e.printStackTrace() ;
			}
			catch (Exception e) {
				errMsg = e.toString() ;
				badMsg = true ;
				stackTrace = e.getStackTrace() ;
				e.printStackTrace() ;
			}
		}
		else {
			// Non-text messages are not processed; the reply reports the JMS type instead.
			errMsg = "Unexpected message type: " ;
			try {
				// If getJMSType throws, errMsg keeps only the prefix and the stack trace comes
				// from that exception.
				errMsg += msg.getJMSType() ;
			}
			catch (JMSException e) {
				stackTrace = e.getStackTrace() ;
				e.printStackTrace();
			}
			badMsg = true ;
		}

		// Every failure becomes one response carrying the JMSEXCEPTION code, its localized text,
		// the exception string as debug and the stack trace.
		if(badMsg) {
			log.warn("AtlasImportBean.onMessage: " + errMsg) ;
			AtlasImportResponse errorResponse = new AtlasImportResponse() ;
			errorResponse.setMsgCode(jmsMessage.getMsgCode());
			errorResponse.setExplanation(jmsMessage.getMessageExplanation(locale)) ;
			errorResponse.setUserResponse(jmsMessage.getMessageResponse(locale)) ;
			errorResponse.setDebug(errMsg) ;
			errorResponse.addStackTrace(stackTrace) ;
			responses = new AtlasImportResponse[1] ;
			responses[0] = errorResponse ;
		}
		
		// Build the text message with all responses
		// <response>
		//   <exception>
		//      etc...
		log.fine("Number response elements = " + responses.length) ;
		Element eResponse = new Element("response") ;
		// Each response contributes one <exception> child, so the reply holds as many children as
		// processNew returned.
		for(int i = 0; i < responses.length; ++i) {
			eResponse.addContent(responses[i].getException()) ;
		}
		
		Document replyDoc = new Document(eResponse) ;
		respString = XMLUtil.getCompactString(replyDoc) ;
		sendResponseMessage(correlationID, respString);
	}

	/**
	 * sendResponseMessage
	 * 
	 * Send response as JMS text message
	 * 
	 * @param correlationID
	 * @param resp
	 */
	private void sendResponseMessage(String correlationID, String resp)
	{
	    // Open a connection to the Response Queue
	    QueueConnection connection = null;
	    QueueSession session = null ;
	    QueueSender sender = null;
	   
	    //... for debug, output the complete response
	    if(log.isFineEnabled()) {
	    	log.fine("sendResponseMessage:\n====================\n" + resp +
	    			 "\n====================") ;
	    	log.fine("") ;
	    }
		
		try {
			
			// A new connection, session and sender are opened for each reply and closed after
			// sending.
			connection  = queueConnectionFactory.createQueueConnection() ;
			connection.start() ;
			// Non-transacted with auto-acknowledge, so the send is not tied to the receipt of the
			// request.
			session = connection.createQueueSession(false, 
										Session.AUTO_ACKNOWLEDGE);
			sender = session.createSender(responseQueue);
			
			TextMessage msg = session.createTextMessage(resp);
			msg.setJMSCorrelationID(correlationID);
			
			sender.send(msg);
			
			// Everything went well
			sender.close();
			session.close();
			connection.close();
			// Cleared after a clean close so the finally block does not close it again.
			connection = null ;
		}
		catch (JMSException e) {
			log.error("AtlasImportBean.sendResponseMessage: " + 
					   e.toString()) ;
			e.printStackTrace();
		}
		catch (Exception e) {
			log.error("AtlasImportBean.sendResponseMessage: " + 
					   e.toString()) ;
			e.printStackTrace();			
		}
		finally {
			// Reached only when an exception left the connection open; under JMS, closing a
			// connection also closes its sessions and senders.
			if (connection != null) {
				try {
				    connection.close();
				}
				catch (JMSException e) {
					log.warn("Error closing connection") ;
					e.printStackTrace() ;
				}
			}
		}

	}
	
	/**
	 * initialize
	 * 
	 * Get logging configured, look up the JMS response resources
	 * and create the message handler
	 *
	 */
	private void initialize()
	{
		// Logging setup
		PrintWriter writer = null ;
		locale = Locale.getDefault();
		// Every bad-message reply uses this one code, whatever the actual error.
		jmsMessage = MessageCode.JMSEXCEPTION;
		
		df = DateFormat.getDateTimeInstance() ;
		log = AtlasLogger.getLogger(AtlasImportBean.class);
		WriterAppender appender = null ;
		try {
			boolean autoFlush = true ;
			// The relative path resolves against the server's working directory; autoFlush writes
			// each log line at once.
			writer = new PrintWriter(new FileOutputStream("logs/Import.log"), autoFlush) ;
			appender = new WriterAppender(new PatternLayout(), writer) ;
            
		}
		catch(FileNotFoundException e) {
			log.finer("Error in opening log file");
			e.printStackTrace() ;
			
			// On fallback, writer stays null, which tells ejbRemove there is no file to close.
			appender = new WriterAppender(new PatternLayout(), System.out) ;
		}
		// BasicConfigurator adds the appender to the log4j root logger; ejbRemove removes it
		// again.
		BasicConfigurator.configure(appender) ;
		logAppender = appender ;
		logWriter = writer ;
		log.info("\n\n***************************\nAtlasImportBean.initialize " + 
				 df.format(new Date())) ;
		
		// Get JMS Connection parms for response messages
		try {
		   queueConnectionFactory = (QueueConnectionFactory)
				   HomeFactory.instance().getJMS(QUEUE_CONNECTION_FACTORY); 
		   responseQueue = (Queue)HomeFactory.instance().getJMS(RESPONSE_QUEUE);
		}
		catch(NamingException e) {
			// On lookup failure the queue fields stay null; the bean is still created and the
			// handler below is still built.
			log.error("AtlasImportData.initialize failed: " + 
					  e.toString()) ;
			e.printStackTrace();
		}

		// Set up our message handler
		handler = new MessageHandler(log) ;
	}

}
