package com.ibm.rfid.premises.adapter.reports;

import com.ibm.rfid.premises.adapter.exceptions.CommunicationException;
import com.ibm.rfid.premises.adapter.exceptions.InvalidInputException;
import com.ibm.rfid.premises.adapter.exceptions.NotSupportedException;
import com.ibm.rfid.premises.adapter.performance.measuring.PerformanceTracker;

import java.io.Serializable;

/**
 * <p>
 * The IEvents interface provides the methods to handle events sending within
 * the RFID Adapter Framework. Unlike the IReports interface, it considers RFID
 * events as objects and not as strings.
 * </p>
 */
public interface IEvents {

  public static final String cpr =
    "Licensed Materials - Property of IBM\r\n\r\n" +
    "(C) Copyright IBM Corp. 2005, 2007"
    + " All Rights Reserved.\r\n\r\nUS Government Users Restricted "
    + "Rights - Use, duplication or\r\ndisclosure restricted by "
    + "GSA ADP Schedule Contract with\r\nIBM Corp.\r\n";

  /**
   * Sets the controller ID to be used when sending reports. This method can be
   * used at any time to change the ID. It does NOT make sense to send
   * LocationData reports before this method has set an ID. It WOULD make sense
   * to send Diagnostics, Telemetry, or Notification reports before this method
   * has set an ID.
   * 
   * @param controllerID the Controller identifier
   * 
   */
  public void setControllerID(int controllerID);

  /**
   * Sets the performance tracker that this instance should use.
   * 
   * @param perfTracker an instance of <code>PerformanceTracker</code>
   */
  public void setPerformanceTracker(PerformanceTracker perfTracker);

  /**
   * Gets the performance tracker.
   * 
   * @return the stored instance of <code>PerformanceTracker</code> or 
   * null in case none was stored
   */
  public PerformanceTracker getPerformanceTracker();

  /**
   * This multipurpose 'send' method uses a String key parameter to
   * identify the type of event being sent. The value is the string
   * representation of the event identified by the key, e.g. an XML
   * encoded location event.
   * 
   * @param key String type of the object to be sent
   * @param value String object with the XML representation of the type
   * identified by key
   * @throws InvalidInputException Exception if wrong parameters supplied.
   * @throws CommunicationException Exception on communication error.
   * @throws NotSupportedException Exception if no suitable reports implementation is 
   * available.
   */
  public void send(String key, String value) throws InvalidInputException, 
    CommunicationException, NotSupportedException;

  
  /**
   * This multipurpose 'send' method uses a String key parameter to identify 
   * the type of event being sent. 
   * 
   * @param key String with the type of the object to be sent
   * @param value Serializable which contains the payload
   * @throws InvalidInputException Exception if wrong parameters supplied.
   * @throws CommunicationException Exception on communication error.
   * @throws NotSupportedException Exception if no suitable reports implementation is 
   * available.
   */
  public void send (String key, Serializable value) throws InvalidInputException, 
    CommunicationException, NotSupportedException;  
  
}
