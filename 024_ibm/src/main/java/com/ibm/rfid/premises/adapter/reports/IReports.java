package com.ibm.rfid.premises.adapter.reports;

import com.ibm.rfid.premises.adapter.exceptions.CommunicationException;
import com.ibm.rfid.premises.adapter.exceptions.InvalidInputException;
import com.ibm.rfid.premises.adapter.exceptions.NotSupportedException;

import java.sql.Timestamp;

/**
 * The IReports interface is provided to allow the implementation of RFID
 * Reports.
 */
public interface IReports {

  /**
   * Same notice as in IEvents; every implementing class inherits this constant through the
   * interface.
   */
  public static final String cpr =
    "Licensed Materials - Property of IBM\r\n\r\n" +
    "(C) Copyright IBM Corp. 2005, 2007"
    + " All Rights Reserved.\r\n\r\nUS Government Users Restricted"
    + " Rights - Use, duplication or\r\ndisclosure restricted by"
    + " GSA ADP Schedule Contract with\r\nIBM Corp.\r\n";

  /**
   * The method sets the controller ID to be included in the route elements of
   * the location event/report IBM TTF messages being sent. This method can be
   * used at any time to change the ID. It does NOT make sense to send
   * LocationData reports before this method has set an ID. It WOULD make sense
   * to send Diagnostics, Telemetry, or Notification reports before this method
   * has set an ID.
   * 
   * @param controllerID the Controller identifier
   */
  public void setControllerID(int controllerID);

  /**
   * Sends an IBM TTF XML location event to the RTTF listening for such events.
   * 
   * @param controllerID
   *          Id of the reader
   * @param controllerSequenceNumber
   *          it identifies uniquely the message
   * @param controllerTimeStamp
   *          the time stamp taken at the controller/host
   * @param triggerEvent
   *          Description or name of the application event.
   * @param sensorDeviceID
   *          Identifier of the device/sensor sending the message
   * @param monitoringMode
   *          Describes the operating mode of the device at the time the event
   *          was reported
   * @param x
   *          location data coordinate of the tag
   * @param y
   *          location data coordinate of the tag
   * @param z
   *          location data coordinate of the tag
   * @param tagID
   *          the identifier of tagged entity identified by this event
   * @param eventType
   *          it identifies the type of this event
   * @param note1
   *          Note info field1.
   * @param note2
   *          Note info field2.
   * @param note3
   *          Note info field3.
   * @param note4
   *          Note info field4.
   * @param note5
   *          Note info field5.
   * @throws NotSupportedException
   *           Exception if no suitable reports implementation is available
   * @throws CommunicationException
   *           Exception on communication error
   * @throws InvalidInputException
   *           Exception if wrong parameters supplied
   */
  public void sendLocationData(String controllerID,
                               long controllerSequenceNumber,
                               Timestamp controllerTimeStamp,
                               String triggerEvent,
                               int sensorDeviceID,
                               String monitoringMode,
                               double x,
                               double y,
                               double z,
                               int zoneID,
                               int aspectID,
                               float measure1,
                               float measure2,
                               float measure3,
                               float measure4,
                               float measure5,
                               boolean status,
                               String tagID,
                               int direction,
                               String resolvedEventName,
                               int eventType,
                               String transportEndPoint,
                               String publishedDocType,
                               boolean[] notificationFlags,
                               boolean isEnabled,
                               boolean isActive,
                               String note1,
                               String note2,
                               String note3,
                               String note4,
                               String note5)
   throws InvalidInputException, CommunicationException, NotSupportedException;

  
  /**
   * Sends an IBM TTF XML location event to the RTTF listening for such events.
   * 
   * @param controllerID
   *          Id of the reader
   * @param controllerSequenceNumber
   *          it identifies uniquely the message
   * @param controllerTimeStamp
   *          the time stamp taken at the controller/host
   * @param triggerEvent
   *          Description or name of the application event.
   * @param sensorDeviceID
   *          Identifier of the device/sensor sending the message
   * @param monitoringMode
   *          Describes the operating mode of the device at the time the event
   *          was reported
   * @param x
   *          location data coordinate of the tag
   * @param y
   *          location data coordinate of the tag
   * @param z
   *          location data coordinate of the tag
   * @param tagID
   *          the identifier of tagged entity identified by this event
   * @throws NotSupportedException
   *           Exception if no suitable reports implementation is available
   * @throws CommunicationException
   *           Exception on communication error
   * @throws InvalidInputException
   *           Exception if wrong parameters supplied
   */ 
  public void sendLocationData(String controllerID,
                               long controllerSequenceNumber,
                               Timestamp controllerTimeStamp,
                               String triggerEvent,
                               int sensorDeviceID,
                               String monitoringMode,
                               double x,
                               double y,
                               double z,
                               int zoneID,
                               int aspectID,
                               float measure1,
                               float measure2,
                               float measure3,
                               float measure4,
                               float measure5,
                               boolean status,
                               String tagID,
                               int direction)
   throws InvalidInputException, CommunicationException, NotSupportedException;
  
  
  // LEL
  public void sendLocationData (String readerID,
                        String tagID,
                        int operation,
                        double x,
                        double y,
                        double z,
                        int time,
			int d1,
			int d2)
   throws InvalidInputException, CommunicationException, NotSupportedException;

  

  /**
   * Sends an IBM TTF Diagnostics message. These are intended to report status
   * of a device/controller, as well as message that indicate anomalies to
   * device operation.
   * 
   * @param controllerID the identifier of the controller is creating the event
   * @throws CommunicationException
   *           Exception on communication error
   * @throws NotSupportedException
   *           Exception if no suitable reports implementation is available
   * @throws InvalidInputException
   *           Exception if wrong parameters supplied
   */
  public void sendDiagnosticData(String controllerID,
                                 long controllerSequenceNumber,
                                 Timestamp controllerTimeStamp,
                                 String triggerEvent,
                                 int sensorDeviceID,
                                 String monitoringMode,
                                 int messageCode,
                                 String message,
                                 String detailText)
   throws InvalidInputException, CommunicationException, NotSupportedException;

  /**
   * Sends an IBM TTF Telemetry Data message. These messages are intended to
   * carry information about the operating metrics of the device/controller
   * 
   * @param controllerID Identifier of the reader
   * @throws CommunicationException
   *           Exception on communication error
   * @throws InvalidInputException
   *           Exception if wrong parameters supplied
   * @throws NotSupportedException
   *           Exception if no suitable reports implementation is available
   */
  public void sendTelemetryData(String controllerID,
                                long controllerSequenceNumber,
                                Timestamp controllerTimeStamp,
                                String triggerEvent,
                                String monitoringMode,
                                String telemetryDataNameOrCode,
                                String telemetryDataUnitsOrValue,
                                String detailOrCalibrationSpec)
   throws InvalidInputException, CommunicationException, NotSupportedException;

  /**
   * Sends an IBM TTF Notification message. These messages are intended to
   * carry information about state changes (events) of the controller/device.
   * 
   * @param controllerID Identifier of the reader
   * @throws CommunicationException
   *           Exception on communication error
   * @throws InvalidInputException
   *           Exception if wrong parameters supplied
   * @throws NotSupportedException
   *           Exception if no suitable reports implementation is available
   */
  public void sendNotificationData(String controllerID,
                                   long controllerSequenceNumber,
                                   Timestamp controllerTimeStamp,
                                   String triggerEvent,
                                   boolean[] notificationFlags,
                                   boolean isEnabled,
                                   boolean isActive)
   throws InvalidInputException, CommunicationException, NotSupportedException;

}
