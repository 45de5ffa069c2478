/*
 * Publishes an Event's XML as a JMS text message along one of two paths. The overloads without a
 * queue name go through publishUsingJMS, which gets a connection factory and a queue by fixed
 * resource names from WSEResourceLocator. The overloads that take a queue name and a queue manager
 * go through publishUsingMQ, which builds a connection to a local queue manager directly. Both
 * paths copy any caller properties onto the message as string properties, trace entry and exit
 * through RUCLogger when tracing is on, and close the sender, session and connection in finally.
 * Failures reach the caller as NamingException or JMSException without being wrapped, unlike in
 * EPCISManager.
 */
package com.ibm.se.ruc.utils.epcis;

import com.ibm.jms.JMSTextMessage;
import com.ibm.mq.jms.MQQueue;
import com.ibm.mq.jms.MQQueueConnection;
import com.ibm.mq.jms.MQQueueConnectionFactory;
import com.ibm.mq.jms.MQQueueSender;
import com.ibm.mq.jms.MQQueueSession;
import com.ibm.se.cmn.utils.logger.RUCLogger;
import com.ibm.se.rt.utils.locator.WSEResourceLocator;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import javax.jms.JMSException;
import javax.jms.Queue;
import javax.jms.QueueConnection;
import javax.jms.QueueConnectionFactory;
import javax.jms.QueueSender;
import javax.jms.QueueSession;
import javax.jms.Session;
import javax.jms.TextMessage;
import javax.naming.NamingException;

public class EPCISPublisher {
	public static final String COPYRIGHT = "Licensed Materials - Property of IBM 5724-Y62 WebSphere Sensor Events (c) Copyright IBM Corp. 2005, 2009  All rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	
    /**
     * Null properties make the property block send a message with no extra properties.
     */
    public void sendJMSEvent(Event event) throws NamingException, JMSException {
        sendJMSEvent(event, null);  
    }
    
    /**
     * getXML runs before any lookup or connection, so an XML failure is raised while no JMS
     * resource exists yet.
     */
    public void sendJMSEvent(Event event, HashMap<String, String> props) throws NamingException, JMSException {
        String eventxml = event.getXML();
        this.publishUsingJMS(eventxml, props);  
    }
    
    /**
     * Null properties again, this time on the direct MQ path.
     */
    public void sendJMSEvent(String qname, String qmanager, Event event) throws JMSException {
        sendJMSEvent(qname, qmanager, event, null);  
    }
    
    /**
     * The caller's queue manager and queue name are passed to publishUsingMQ in swapped order,
     * because its signature takes the manager first.
     */
    public void sendJMSEvent(String qname, String qmanager, Event event, HashMap<String, String> props) throws JMSException {
        String eventxml = event.getXML();
        this.publishUsingMQ(qmanager, qname, eventxml, props);  
    }
    
    /**
     * A lookup or send failure is printed and passed on to the caller. An exception from close in
     * finally also reaches the caller as a JMSException.
     */
    private void publishUsingJMS(String strMessage, HashMap<String, String> props) throws NamingException, JMSException {
        // This name is used only as the tag for trace output.
        final String METHOD_NAME = "publishUsingJMS";
        // Tracing is checked before each trace call, so no trace text is built when tracing is
        // off.
        if (RUCLogger.singleton().isTraceEnabled()) {
            RUCLogger.singleton().traceEntry(this, METHOD_NAME);
        }
        // These are declared outside the try so finally can close whichever were created. A lookup
        // that throws leaves all three null, and finally then closes nothing.
        QueueConnection queueConnection = null;
        QueueSession queueSession = null;
        QueueSender queueSender = null;
        try {
            // The factory and the queue come from fixed resource names, not from arguments, so
            // every message on this path goes to the same queue.
            QueueConnectionFactory qcf = WSEResourceLocator.singleton().getQueueConnectionFactory("jms/its.epc.qm");
            Queue q = WSEResourceLocator.singleton().getQueue("jms/its.epcevent.q");
            queueConnection = qcf.createQueueConnection();
            queueSession = queueConnection.createQueueSession(false, Session.AUTO_ACKNOWLEDGE);
            queueSender = queueSession.createSender(q);
            // On this path the message stays a plain TextMessage with no cast to an MQ class, so a
            // message from any JMS provider works.
            TextMessage message = queueSession.createTextMessage(strMessage);
            // A null or empty map sends no extra properties. Otherwise each entry becomes a string
            // property under the same key, in HashMap iteration order, which is unspecified.
            if (props != null && !props.isEmpty()) {
                if (RUCLogger.singleton().isTraceEnabled()) {
                    // The trace output includes the whole property map through its toString.
                    RUCLogger.singleton().trace(this, METHOD_NAME, "JMS header attributes found in sensor event: " + props.toString());
                    RUCLogger.singleton().trace(this, METHOD_NAME, "Publishing with JMS header properties" );
                }
                Set keys = props.keySet();
                Iterator iter = keys.iterator();
                while (iter.hasNext()) {
                    String key = (String) iter.next();
                    String value = props.get(key);
                    message.setStringProperty(key, value);
                }
            } else {
                if (RUCLogger.singleton().isTraceEnabled()) {
                    RUCLogger.singleton().trace(this, METHOD_NAME, "No JMS header properties found. Publishing without JMS header attributes" );
                }
            }
            // There is no connection.start on this path. JMS needs a started connection only for
            // receiving, so sending on a stopped connection works.
            queueSender.send(message);
        } catch (Exception e) {
            // The exception is printed and rethrown unchanged. Java's precise rethrow keeps the
            // declared types NamingException and JMSException, and unchecked exceptions pass
            // through as well.
            e.printStackTrace();
            throw e;
        } finally {
            // These close in reverse order of creation. The trace exit below runs only when all
            // three closes return normally.
            if (queueSender != null) {
                queueSender.close();
            }
            if (queueSession != null) {
                queueSession.close();
            }
            if (queueConnection != null) {
                queueConnection.close();
            }
            if (RUCLogger.singleton().isTraceEnabled()) {
                RUCLogger.singleton().traceExit(this, METHOD_NAME);
            }
        }
    }
	
	/**
	 * Direct MQ path using the local host, port 1414 and the caller's queue manager. There is no
	 * catch, so a JMSException from setup, property setting or the send goes straight to the
	 * caller. A ClassCastException from the cast below propagates as an unchecked exception.
	 */
	private void publishUsingMQ(String queueManagerName, String queueName, String strMessage, HashMap<String,String> props) throws JMSException {
	    final String METHOD_NAME = "publishUsingMQ";
        if (RUCLogger.singleton().isTraceEnabled()) {
            RUCLogger.singleton().traceEntry(this, METHOD_NAME);
        }
        // Declared outside the try for the null-checked closes in finally; handles that were never
        // created stay null and are skipped.
        MQQueueConnection connection = null;
        MQQueueSession session = null;
        MQQueueSender sender = null;
        try {
            // Create a factory class
            MQQueueConnectionFactory cf = new MQQueueConnectionFactory();
 
            // Set the properties
            cf.setHostName("localhost");
            cf.setPort(1414);
            cf.setTransportType(0);
            cf.setQueueManager(queueManagerName);
 
            // Create a Connection from the Factory
            connection = ( MQQueueConnection) cf.createQueueConnection();
                 
            // Create Session
            session = ( MQQueueSession) connection.createQueueSession(false, Session.AUTO_ACKNOWLEDGE);
        
            //Create a queue
            MQQueue queue = ( MQQueue) session.createQueue("queue:///"+queueName);
        
            //Create Sender 
            sender = ( MQQueueSender) session.createSender(queue);
 
            //Create message
            TextMessage tmessage = session.createTextMessage(strMessage);
            // The cast needs the session to return the MQ message class. Properties are then set
            // through this reference.
            JMSTextMessage message = (JMSTextMessage)tmessage;

            // if properties are given, set them as jms string properties
            if (props!=null&&!props.isEmpty()) {
                // Same property handling as publishUsingJMS: the map is traced, then each entry is
                // copied as a string property.
                if (RUCLogger.singleton().isTraceEnabled()) {
                    RUCLogger.singleton().trace(this, METHOD_NAME, "JMS header attributes found in sensor event: " + props.toString());
                    RUCLogger.singleton().trace(this, METHOD_NAME, "Publishing with JMS header properties" );
                }
                Set keys = props.keySet();
                Iterator iter =  keys.iterator();
                while (iter.hasNext()) {
                    String key = (String) iter.next();
                    String value = props.get(key);
                    message.setStringProperty(key, value);
                }
            } else {
                if (RUCLogger.singleton().isTraceEnabled()) {
                    RUCLogger.singleton().trace(this, METHOD_NAME, "No JMS header properties found. Publishing without JMS header attributes" );
                }
            }
           
            // The connection is started only after the sender and message are fully prepared, just
            // before the send.
            connection.start();
           
            //Send it
            sender.send(message);
            
            // These close in reverse order of creation on the success path; finally repeats the
            // null-checked closes for the failure path.
            sender.close();
            session.close();
                
            connection.close();
            
        } finally {
        	// The nested try/finally makes the trace exit run even when a close throws, which
        	// publishUsingJMS does not guarantee.
        	try {
        		if (sender != null) {
        			sender.close();
        		}
        		if (session != null) {
        			session.close();
        		}
        		if (connection != null) {
        			connection.close();
        		}
        	} finally {
                if (RUCLogger.singleton().isTraceEnabled()) {
                    RUCLogger.singleton().traceExit(this, METHOD_NAME);
                }        		
        	}

        }
    }
	
	/**
	 * Runs the same sample as EPCISManager.main: four events are built and their XML is printed.
	 * Nothing is sent, so neither the resource locator nor a queue manager is used.
	 */
	public static void main(String args[]) {
		System.out.println("* Start *********************************");
		ObjectEvent obevent = new ObjectEvent();
		obevent.setEventTime("2005-04-03T20:33:31.116-06:00");
		obevent.setRecordTime("2005-04-03T20:33:31.116-06:00");
		obevent.setEventTimeZoneOffset("-06:00");
		String[] epcs = {"urn:epc:id:pharmaproduct:0614141.107346.2017"};
		obevent.setEPCs(epcs);
		obevent.setAction("OBSERVE");
		obevent.setBizStep("SIMULATED_ASN");
		obevent.setDisposition("ACTIVE");
		obevent.setReadPoint("urn:epc:id:sgln:0614141.07346.1234");
		obevent.setBizLocation("DC RECEIVING_PARCEL");
		BizTransaction trans = new BizTransaction();
		trans.setType("urn:epcglobal:fmcg:btt:po");
		trans.setTransaction("http://transaction.acme.com/po/12345678");
		BizTransaction transList[] = {trans};
		obevent.setBizTransactionList(transList);
		// The extension tree has info holding one child, batch, which has three attributes and a
		// value; lot and ndc carry values only.
		Extension batch = new Extension("batch");
		HashMap attribs = new HashMap();
		attribs.put("uid","13213");
		attribs.put("cid","32412");
		attribs.put("tid","23123");
		batch.setAttributes(attribs);
		batch.setValue("12");
		Extension info = new Extension("info");
		Extension[] children = {batch};
		info.setChildren(children);
		Extension lot = new Extension("lot");
		lot.setValue("45");
		Extension ndc = new Extension("ndc");
		ndc.setValue("ndc:1245789.360");
		Extension[] exts = {info, lot, ndc};
		obevent.setExtensions(exts);
		
		NamespaceAlias hls = new NamespaceAlias("hls", "urn:epcglobal:hls:1", "hls.xsd");
		NamespaceAlias kls = new NamespaceAlias("kls", "urn:epcglobal:kls:1", "kls.xsd");
		// The object, aggregation, quantity and transaction events are all given this one alias
		// array.
		NamespaceAlias aliases[] = {hls, kls}; 
		obevent.setNamespaceAliases(aliases);
		System.out.println("Object Event Test:");
		
		System.out.println(obevent.getXML());
		System.out.println("**********************************");
		// The aggregation event has a single child EPC, so the placeholder splice in getXML adds
		// at most one <epc> element.
		AggregationEvent agevent = new AggregationEvent();
		agevent.setEventTime("2005-04-03T20:33:31.116-06:00");
		agevent.setRecordTime("2005-04-03T20:33:31.116-06:00");
		agevent.setEventTimeZoneOffset("-6:00");
		agevent.setParentID("urn:epc:id:sgtin:0614141.107346.2017");
		String tags[] = {"urn:epc:id:sgtin:0614141.107346.2017"};
		agevent.setChildEPCs(tags);
		agevent.setAction("OBSERVE");
		agevent.setBizStep("SIMULATED_ASN");
		agevent.setDisposition("ACTIVE");
		agevent.setReadPoint("urn:epc:id:sgln:0614141.07346.1234");
		agevent.setBizLocation("DC RECEIVING_PARCEL");
		trans = new BizTransaction();
		trans.setType("urn:epcglobal:fmcg:btt:po");
		trans.setTransaction("http://transaction.acme.com/po/12345678");
		// Slot 0 of the shared one-slot array is overwritten with a fresh transaction for this
		// event.
		transList[0] = trans;
		agevent.setBizTransactionList(transList);
		
		agevent.setNamespaceAliases(aliases);
		System.out.println("Aggregation Event Test:");
		System.out.println(agevent.getXML());
		System.out.println("**********************************");
		// The quantity event sets a class name and a count and no EPCs or extensions.
		QuantityEvent qevent = new QuantityEvent();
		qevent.setEventTime("2005-04-03T20:33:31.116-06:00");
		qevent.setRecordTime("2005-04-03T20:33:31.116-06:00");
		qevent.setEventTimeZoneOffset("-6:00");
		qevent.setEPCClass("Class1");
		qevent.setQuantity(32);
		qevent.setBizStep("SIMULATED_ASN");
		qevent.setDisposition("ACTIVE");
		qevent.setReadPoint("urn:epc:id:sgln:0614141.07346.1234");
		qevent.setBizLocation("DC RECEIVING_PARCEL");
		trans = new BizTransaction();
		trans.setType("urn:epcglobal:fmcg:btt:po");
		trans.setTransaction("http://transaction.acme.com/po/12345678");
		transList[0] = trans;
		qevent.setBizTransactionList(transList);
		
		qevent.setNamespaceAliases(aliases);
		System.out.println("Quantity Event Test:");
		System.out.println(qevent.getXML());
		System.out.println("**********************************");
		TransactionEvent tevent = new TransactionEvent();
		tevent.setEventTime("2005-04-03T20:33:31.116-06:00");
		tevent.setRecordTime("2005-04-03T20:33:31.116-06:00");
		tevent.setEventTimeZoneOffset("-06:00");
		tevent.setParentID("urn:epc:id:pharmaproduct:0614141.107346.2019");
		// The array first given to the object event gets the same EPC string again and is then
		// passed to the transaction event.
		epcs[0] = "urn:epc:id:pharmaproduct:0614141.107346.2017";
		tevent.setEPCs(epcs);
		tevent.setAction("OBSERVE");
		tevent.setBizStep("SIMULATED_ASN");
		tevent.setDisposition("ACTIVE");
		tevent.setReadPoint("urn:epc:id:sgln:0614141.07346.1234");
		tevent.setBizLocation("DC RECEIVING_PARCEL");
		trans = new BizTransaction();
		trans.setType("urn:epcglobal:fmcg:btt:po");
		trans.setTransaction("http://transaction.acme.com/po/12345678");
		transList[0] = trans;
		tevent.setBizTransactionList(transList);
		// The extension array built for the object event is reused here.
		tevent.setExtensions(exts);
		
		tevent.setNamespaceAliases(aliases);
		System.out.println("Transaction Event Test:");
		System.out.println(tevent.getXML());
		
		System.out.println("* End *********************************");
		
	}
	
	
}
