/*
 * Concrete channel that holds a sender when the mode is "send" and a receiver for any other mode,
 * both made on the parent's session and queue. Callers open the channel in the matching mode
 * before send or receive, since those use fieldSender or fieldReceiver directly, and close it in
 * the same mode afterwards.
 */
package com.ibm.se.cmn.utils.mq;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.QueueReceiver;
import javax.jms.QueueSender;
import javax.jms.TextMessage;

public class MqJmsOutputChannel_impl extends AbstractMqJmsChannel implements MqJmsOutputChannel {
  public static final String COPYRIGHT = 
		"Licensed Materials - Property of IBM 5724-Y62 WebSphere Sensor Events (c) Copyright IBM Corp. 2009  All rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
 
  protected QueueSender fieldSender;

  protected QueueReceiver fieldReceiver;
  
  public MqJmsOutputChannel_impl(){
	 super(); 
  }
    
  /**
   * With mode "send" and a sender present, the sender is closed; otherwise any receiver is closed.
   * Failures are rethrown as JMSException, and fieldSender is cleared in every case.
   */
  protected void doClose(String aMode) 
    throws JMSException {
    try {
    	if (aMode.equals("send") && fieldSender != null)
    		fieldSender.close();
    	else
    		if (fieldReceiver != null) 
    			fieldReceiver.close();
    } catch (Exception e) {
   	 e.printStackTrace();
      throw new JMSException("Error trying to close MQ sender/receiver" + e.toString());
    } finally {
      fieldSender = null;
    }
       }

  protected void doOpen(String aMode) 
    throws JMSException {	
   if (aMode.equals("send")) {
      fieldSender =
        fieldSession.createSender(fieldQueue);
    }
    else
    	fieldReceiver = fieldSession.createReceiver(fieldQueue);
  }	

  protected void doOpen(String aMode,String msgSelector) 
    throws JMSException {
   if (aMode.equals("send")) {  
       fieldSender =
        fieldSession.createSender(fieldQueue);
    }
    else
    	fieldReceiver = fieldSession.createReceiver(fieldQueue,msgSelector);
  }	

  /**
   * messageType is stored under IBMRFIDTASK so a receiver can select with IBMRFIDTASK = 'X'; each
   * map key and value is cast to String.
   */
  public synchronized void send(String text, String messageType, Map properties)
	      throws JMSException {          
	  TextMessage message = fieldSession.createTextMessage(text);
	  if(messageType != null){
		  message.setStringProperty(DEFAULT_MESSAGE_SELECTOR_KEY,messageType);
	  }
	  if(properties != null){
		  Set props = properties.entrySet();
		  Iterator itr = props.iterator();
		  while(itr.hasNext()){
			  Map.Entry e = (Map.Entry)itr.next();
			  // These properties are set after messageType, so a map entry keyed IBMRFIDTASK
			  // replaces it.
			  message.setStringProperty((String)e.getKey(), (String)e.getValue());
		  }
	  }
	  fieldSender.send(message);
  }

		  
 public synchronized void send(String text)
    throws JMSException {          
    TextMessage message =
      fieldSession.createTextMessage(text);
    fieldSender.send(message);
  }
 
  /**
   * Drains the queue with receiveNoWait until no message is left, so an empty queue gives an empty
   * Vector at once; a non-text message throws, and the texts gathered so far are not returned.
   */
  public synchronized Vector receive() throws JMSException {
	  Vector messages = new Vector();
	      while(true) {
	    	  Message message =  fieldReceiver.receiveNoWait();
	    	  if (message == null)  {
	    		  break;
	    	  }
	          if (!(message instanceof TextMessage)) {
	        	  throw new JMSException("Invalid message type; Expected message type is TextMessage");
	          }
	          TextMessage txtmsg = (TextMessage)message;
	          System.out.println("Message off the queue: "+txtmsg.getText());
	          messages.add(txtmsg.getText());
	        }
	         return messages;
	      }
}
