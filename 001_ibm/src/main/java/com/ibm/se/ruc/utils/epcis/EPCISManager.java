/*
 * Turns an Event into XML through its getXML method and puts that text on an MQ queue as a JMS
 * text message, using a connection to a queue manager on the local host. Both sendJMSEvent
 * overloads end in publish, and the three-argument one passes no properties. publish opens a
 * connection, a session and a sender, copies any properties onto the message, starts the
 * connection, sends, and then closes all three. No state is kept between calls, so each send opens
 * and closes its own connection. The main method only builds four sample events and prints their
 * XML; it never sends.
 */
package com.ibm.se.ruc.utils.epcis;

import com.ibm.jms.JMSTextMessage;
import com.ibm.mq.jms.MQQueue;
import com.ibm.mq.jms.MQQueueConnection;
import com.ibm.mq.jms.MQQueueConnectionFactory;
import com.ibm.mq.jms.MQQueueSender;
import com.ibm.mq.jms.MQQueueSession;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import javax.jms.Session;
import javax.jms.TextMessage;

public class EPCISManager {
	public static final String COPYRIGHT = "Licensed Materials - Property of IBM 5724-Y62 WebSphere Sensor Events (c) Copyright IBM Corp. 2005, 2009  All rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	
	/**
	 * Passes null for the properties, which makes publish skip the property step and send a bare
	 * text message.
	 */
	public void sendJMSEvent(String qname, String qmanager, Event event){
          sendJMSEvent(qname, qmanager, event, null);
	}
	
	/**
	 * The XML is built before any connection is opened, so an exception from getXML reaches the
	 * caller as it is and never gets the RuntimeException wrapping in publish.
	 */
	public void sendJMSEvent(String qname, String qmanager, Event event, HashMap<String,String> props){
		String eventxml = event.getXML();
		this.publish(qmanager, qname, eventxml, props);
	}
	
	/**
	 * Connects to a queue manager on localhost port 1414 using transport type 0. Any failure is
	 * rethrown as a RuntimeException, so callers learn that the send did not succeed.
	 */
	private void publish(String queueManagerName, String queueName, String strMessage, HashMap<String,String> props) {
	   
        // These are declared outside the try so that finally can close whichever of them were
        // created. If a failure happens part way, the later handles stay null and the null checks
        // skip them.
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
            // Only the queue manager name comes from the caller; the host, port and transport type
            // are fixed here.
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
                // The cast needs the session to hand back the MQ message class. Any other class
                // throws ClassCastException, which the catch below wraps like any other failure.
                JMSTextMessage message = (JMSTextMessage)tmessage;

		 // if properties are given, set them as jms string properties
		   if (props!=null&&!props.isEmpty()) {
			   // Each map entry becomes a JMS string property under the same key. HashMap
			   // iteration order is unspecified, so the properties are set in no fixed order.
			   Set keys = props.keySet();
			   Iterator iter =  keys.iterator();
			   while (iter.hasNext()) {
				   String key = (String) iter.next();
				   String value = props.get(key);
				   message.setStringProperty(key, value);
			   	 }
		   }
		   
		   // Starting the connection comes after all setup and before the send.
		   connection.start();
		   
		//Send it
                sender.send(message);
            
                // These close in reverse order of creation: sender, session, then connection. The
                // finally block runs the same null-checked closes on the failure path.
                sender.close();
                session.close();
                
                connection.close();
            
        } catch ( Exception e) {
            // Any exception, checked or unchecked, from factory setup through the send is wrapped
            // with the queue name, so the caller learns which queue failed.
            throw new RuntimeException("Failed to send event to queue " + queueName, e);
                        
        } finally {
        	// Failures while closing are only printed, so they never replace the RuntimeException
        	// thrown from the catch above.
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
        	} catch (Exception e) {
        		e.printStackTrace();
        	}

        }
    }
	
	/**
	 * Builds one sample of each of the four event kinds and prints what getXML returns for each.
	 * Nothing is published, so no queue manager is needed to run it.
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
		// Builds an extension tree. info holds one child, batch, which carries three attributes
		// and a value; lot and ndc are leaves with values only.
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
		// The same alias array is given to all four events. AggregationEvent.getXML passes it to
		// its document builder.
		NamespaceAlias aliases[] = {hls, kls}; 
		obevent.setNamespaceAliases(aliases);
		System.out.println("Object Event Test:");
		
		System.out.println(obevent.getXML());
		System.out.println("**********************************");
		// The aggregation sample has a single child EPC. getXML splices in <epc> elements only if
		// the builder's output contains the EPC-list placeholder.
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
		// Reuses the one-slot array from the object event and puts a new transaction in slot 0.
		transList[0] = trans;
		agevent.setBizTransactionList(transList);
		
		agevent.setNamespaceAliases(aliases);
		System.out.println("Aggregation Event Test:");
		System.out.println(agevent.getXML());
		System.out.println("**********************************");
		// The quantity event carries a class name and a count instead of EPCs, and it has no
		// extensions.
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
		// Writes the same EPC string back into the array first given to the object event, then
		// hands that array to the transaction event.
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
		// Shares the extension array built for the object event.
		tevent.setExtensions(exts);
		
		tevent.setNamespaceAliases(aliases);
		System.out.println("Transaction Event Test:");
		System.out.println(tevent.getXML());
		
		System.out.println("* End *********************************");
		
	}
	
	
}
