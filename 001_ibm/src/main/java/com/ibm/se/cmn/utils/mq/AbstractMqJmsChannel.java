/*
 * Holds one JMS queue connection, session and queue on an MQ queue manager, and leaves creating
 * and closing the sender or receiver to subclasses through doOpen and doClose. initialize sets the
 * manager and queue names. open builds the connection, session and queue from those names and then
 * calls doOpen. close calls doClose before it closes the session and connection. update reopens
 * the channel with close and open only when a name changes. Every public method is synchronized on
 * the instance, so these shared fields change under one lock.
 */
package com.ibm.se.cmn.utils.mq;

import com.ibm.mq.jms.MQQueueConnectionFactory;

import java.util.Map;

import javax.jms.JMSException;
import javax.jms.Queue;
import javax.jms.QueueConnection;
import javax.jms.QueueConnectionFactory;
import javax.jms.QueueSession;
import javax.jms.Session;

public abstract class AbstractMqJmsChannel {
  public static final String COPYRIGHT = 
    		"Licensed Materials - Property of IBM 5724-Y62 WebSphere Sensor Events (c) Copyright IBM Corp. 2009  All rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
 // Queue session and queue
  protected QueueSession fieldSession;
    
  protected Queue fieldQueue;
   
  /**
   * These defaults apply until initialize or update supplies a non-empty value.
   */
  protected String fieldQueueManagerName = DEFAULT_QUEUE_MANAGER_NAME;
    
  protected String fieldQueueName = DEFAULT_QUEUE_NAME;

  // Queue connection.
    
  protected QueueConnection fieldConnection;
   
  // Static fields/initializers

  public static final String DEFAULT_QUEUE_NAME = 
    "OUT.Q";

   
  public static final String DEFAULT_QUEUE_MANAGER_NAME = 
    "QM";

   
  // Initialization properties

  public static final String PROPERTY_QUEUE_NAME = 
        "queue";

  public static final String PROPERTY_QUEUE_MANAGER_NAME = 
        "queue.manager";

  // Message property used as selector
  public static final String DEFAULT_MESSAGE_SELECTOR_KEY = 
        "IBMRFIDTASK";

  /**
   * doClose runs first so the subclass can close its sender or receiver while the session is still
   * open; the null checks let close follow a partial open.
   */
  public synchronized void close(String aMode) 
    throws JMSException {
    doClose(aMode);
        
    if (fieldSession != null) {
      fieldSession.close();
    }
        
    if (fieldConnection != null) {
      fieldConnection.close();
    }
        
    fieldQueue = null;
        
    fieldSession = null;
        
    fieldConnection = null;
  }

  protected abstract void doClose(String aMode)
    throws JMSException;

  
  protected abstract void doOpen(String aMode)
    throws JMSException;
 

  protected abstract void doOpen(String aMode, String msgSelector)
      throws JMSException;
    
  /**
   * Only non-empty values replace the names, and each value is cast to String. Example:
   * {queue=IN.Q} sets the queue to IN.Q and keeps the manager QM.
   */
  public synchronized void initialize(Map properties) {
    String value = 
      (String) properties.get(PROPERTY_QUEUE_MANAGER_NAME);
        
    if ((value != null) && (value.length() > 0)) {
      fieldQueueManagerName = value;
    }
                
    value = (String) properties.get(PROPERTY_QUEUE_NAME);
        
    if ((value != null) && (value.length() > 0)) {
      fieldQueueName = value;
    }	 
      
  }

  /**
   * Each call makes a new connection and overwrites the fields, so an open channel should be
   * closed before it is opened again.
   */
  public synchronized void open(String aMode)
    throws JMSException {
    QueueConnectionFactory factory = new MQQueueConnectionFactory();
        
    ((MQQueueConnectionFactory) factory).setQueueManager(fieldQueueManagerName);
     
    this.fieldConnection =
      factory.createQueueConnection();

    fieldConnection.start();
        
    fieldSession =
      fieldConnection.createQueueSession(
                    false, Session.AUTO_ACKNOWLEDGE);
    fieldQueue =
      fieldSession.createQueue(fieldQueueName);
	           
    doOpen(aMode);
  }
    
  public synchronized void open(String aMode,String msgSelector)
    throws JMSException {
    QueueConnectionFactory factory = new MQQueueConnectionFactory();
        
    ((MQQueueConnectionFactory) factory).setQueueManager(fieldQueueManagerName);
     
    this.fieldConnection =
      factory.createQueueConnection();

    fieldConnection.start();
        
    fieldSession =
      fieldConnection.createQueueSession(
                    false, Session.AUTO_ACKNOWLEDGE);
    fieldQueue =
      fieldSession.createQueue(fieldQueueName);
 				
    doOpen(aMode,msgSelector);
			
  }
  /**
   * Example: with manager QM, the map {queue.manager=QM, queue=X} changes only the queue name,
   * sets doUpdate and reopens the channel; the reopen uses open without a selector.
   */
  public synchronized void update(String aMode, Map map)
    throws JMSException {
    boolean doUpdate = false;
        
    String value = 
      (String) map.get(PROPERTY_QUEUE_MANAGER_NAME);
        
    if ((value != null) && (value.length() > 0)) {
      if(!value.equals(fieldQueueManagerName)){
	fieldQueueManagerName = value; 
	doUpdate = true;
      }
    }
                
    value = (String) map.get(PROPERTY_QUEUE_NAME);
        
    if ((value != null) && (value.length() > 0)) {
      if(!value.equals(fieldQueueName)){
	fieldQueueName = value;
	doUpdate = true;
      }
    }
        
    if (doUpdate) {
      close(aMode);

      open(aMode);
    }
  }

}
