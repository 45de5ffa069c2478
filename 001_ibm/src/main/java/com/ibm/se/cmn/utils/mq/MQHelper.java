package com.ibm.se.cmn.utils.mq;

import java.util.Map;
import java.util.Properties;
import java.util.Vector;

import javax.jms.JMSException;

public class MQHelper {
    public static final String COPYRIGHT = 
    	"Licensed Materials - Property of IBM 5724-Y62 WebSphere Sensor Events (c) Copyright IBM Corp. 2009  All rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    /**
     * One channel is shared by every call and reconfigured for each queue name. It is safe only
     * under the static synchronization of the public methods.
     */
    private static volatile MqJmsOutputChannel_impl localOutPutChannel = null;
    private static String QUEUE_MANAGER = "IBM.RFID.QM";
    private static String QUEUE_NAME = "CONTROL.OUT.Q";
        
    /*
     * Method to get instance of MqJmsOutputChannel_impl
     * 
     */
    private static MqJmsOutputChannel_impl getMQOutPutChannel(String mode, String qname){
    	Properties props = new Properties();
    	props.put("queue.manager",QUEUE_MANAGER);
    	// A null qname falls back to the control output queue.
    	if(qname==null)
    		props.put("queue", QUEUE_NAME);
    	else 
    		props.put("queue", qname);
    	try{
	    	if (localOutPutChannel == null) {
	    		localOutPutChannel = new MqJmsOutputChannel_impl();
	    		localOutPutChannel.initialize(props);
	    	}
	    	else{
	    		// Each public method opens the channel itself, so it is given the names and closed
	    		// here rather than reopened by update, whose connection the caller's open would drop.
	    		localOutPutChannel.initialize(props);
	    		localOutPutChannel.close(mode);
	    	}
    	}
    	catch(JMSException jmse){
    		System.out.println("Cannot intialize or update the MQOutPutChannel");
    		jmse.printStackTrace();
    	}
    	// If initialization failed, this can still return a channel instance, or it can return
    	// null for a first-time failure that throws.
    	return localOutPutChannel;
    }
    
    
    /*	
    * Method to send message to a Queue with message body and selector 
    * 
    */
    public static synchronized void send(String qname,String message,String selector, Map properties){
    	String mode ="send";
    	try{
    		MqJmsOutputChannel_impl mqChannel = MQHelper.getMQOutPutChannel(mode, qname);
    		mqChannel.open(mode);
    		// The selector argument is set as the IBMRFIDTASK string property on the message, so
    		// receivers can select on it.
    		mqChannel.send(message, selector, properties);
    		// If send throws, close is skipped and the connection stays open until the next call
    		// closes it.
    		mqChannel.close(mode);
    	}
    	catch(JMSException jmse){
    		jmse.printStackTrace(); 
    	}
    }
    
  
    /*	
     * Method to send a message to a Queue with message body
     * 
     */
     public static synchronized void send(String qname,String message){
     	String mode ="send";
     	try{
     		MqJmsOutputChannel_impl mqChannel = MQHelper.getMQOutPutChannel(mode, qname);
     		mqChannel.open(mode);
     		mqChannel.send(message);
     		mqChannel.close(mode);
     	}
     	catch(JMSException jmse){
     		jmse.printStackTrace(); 
     	}
     }

     
    /*	
     * Method to receive the messages from Queue with optional selector
     * 
     */
     public static synchronized Vector receive(String qname, String selector){
    	 Vector messages = new Vector();
    	 String mode ="receive";
    	 try{
    		 MqJmsOutputChannel_impl mqChannel = MQHelper.getMQOutPutChannel(mode, qname);
    		 // A null selector drains every message on the queue.
    		 if(selector==null) {
    			 mqChannel.open(mode);
    		 }
    		 else{
    			 mqChannel.open(mode, selector); 
    		 }
    		 messages = mqChannel.receive();
    		 mqChannel.close(mode);

    	 }
    	 catch(JMSException jmse){
    		 jmse.printStackTrace(); 
    		 throw new IllegalStateException("Cannot receive messages from queue " + qname, jmse);
    	 }
    	 // If an error occurs, an unchecked exception is thrown, and the messages collected before the
    	 // failure are lost.
    	 return messages;
     }

}
