package com.ibm.rfid.epcg.ale.client.validate.shipment;

import com.ibm.se.cmn.utils.exception.SensorEventException;
import com.ibm.se.mdl.sdo.SensorEvents;
import com.ibm.sensorevent.model.IBMSensorEvent;
import com.ibm.sensorevent.model.IHeader;
import com.ibm.sensorevent.model.IPayload;
import com.ibm.sensorevent.model.ISensorEvent;
import com.ibm.sensorevent.model.generic.IGenericAttribute;
import com.ibm.sensorevent.model.generic.IGenericGroup;

import java.util.Dictionary;
import java.util.Hashtable;

/**
 * This class encapsulates a message received in response to a message that was
 * successfully sent to the server, regardless of whether or not that message
 * was processed successfully. When a message that was successfully sent to the
 * server is processed successfully, the content of the message will be
 * <CODE>null</CODE>; otherwise, it will contain more information about the
 * error, if possible.
 */
public class AddShipmentResponse extends AbstractResponse {

   private static final long serialVersionUID = -4972539553175930366L;

   /**
    * Instantiates an object of this class that is constructed from a sensor
    * event payload.
    * 
    * @param profile The profile identifier which, along with a suffix, specifies
    *                the event type of the group that represents the response.
    * @param sensorEvent The sensor event that contains the payload that defines
    *                    the event type of the group that represents the
    *                    response.
    * @return An object of this class that is constructed from a sensor event
    *         payload.
    * @throws SensorEventException If an error occurred while creating the
    * object.
    */
   public static AddShipmentResponse newInstance(String profile, ISensorEvent sensorEvent)
         throws SensorEventException {
      return newInstance(profile, sensorEvent.getPayload());
   }

   /**
    * Same rule as the command's event type, using the response suffixes, for example "p1" gives
    * "p1/validation/shipment/response/add".
    */
   private static String computeEventType(String profile) {
      final String result;

      if (profile != null && profile.length() != 0) {
         result = profile + Constants.AddShipmentResponseTopicSuffix;
      }
      else {
         result = Constants.AddShipmentResponseEventTypeSuffix;
      }

      return result;
   }

   private static AddShipmentResponse newInstance(String profile, IPayload payload) throws SensorEventException {
      final String eventType = computeEventType(profile);
      // Assumes the payload has a group for the event type; a missing group throws
      // NullPointerException in newInstance.
      final IGenericGroup group = payload.getGroup(eventType);

      return newInstance(group);
   }

   private static AddShipmentResponse newInstance(IGenericGroup group) throws SensorEventException {
      IGenericAttribute attribute;
      String id;
      String message;
      String stackTrace;

      attribute = group.getAttribute(Constants.IdParameter);
      // Each attribute is optional; a missing one becomes null, which the base class treats as
      // absent.
      id = attribute == null ? null : attribute.getStringValue();

      attribute = group.getAttribute(Constants.MessageParameter);
      message = attribute == null ? null : attribute.getStringValue();

      attribute = group.getAttribute(Constants.StackTraceParameter);
      stackTrace = attribute == null ? null : attribute.getStringValue();

      return new AddShipmentResponse(id, message, stackTrace);
   }

   /**
    * Constructs a new instance of this class.
    * 
    * @param id The identifier of the message sent to the server that caused
    *           this object to be created.
    */
   public AddShipmentResponse(String id) {
      // The cast picks the String overload, since a bare null would be ambiguous with the
      // Exception overload.
      this(id, (String) null);
   }

   /**
    * Constructs a new instance of this class.
    * 
    * @param exception The exception that occurred on the server when the
    *                  message was processed.
    */
   public AddShipmentResponse(Exception exception) {
      // The exception's message goes into the message slot with a null id; a null exception throws
      // NullPointerException here.
      this(exception.getMessage(), exception);
   }

   /**
    * Constructs a new instance of this class.
    * 
    * @param id The identifier of the message sent to the server that caused
    *           this object to be created.
    * @param message The message that possibly provides more information about
    *                whether or not the message sent to the server was processed
    *                successfully.
    */
   public AddShipmentResponse(String id, String message) {
      // The cast selects the stack-trace constructor, leaving the exception null.
      this(id, message, (String) null);
   }

   /**
    * Constructs a new instance of this class.
    * 
    * @param message The message that possibly provides more information about
    *                whether or not the message sent to the server was processed
    *                successfully.
    * @param exception The exception that occurred on the server when the
    *                  message was processed.
    */
   public AddShipmentResponse(String message, Exception exception) {
      // The null id is dropped by setId, so getId returns null.
      this(null, message, exception);
   }

   /**
    * Constructs a new instance of this class.
    * 
    * @param id The identifier of the message sent to the server that caused
    *           this object to be created.
    * @param message The message that possibly provides more information about
    *                whether or not the message sent to the server was processed
    *                successfully.
    * @param stackTrace The stack trace associated with the exception that
    *                   occurred on the server when the message was processed.
    */
   public AddShipmentResponse(String id, String message, String stackTrace) {
      super(id, message, stackTrace);
   }

   /**
    * Constructs a new instance of this class.
    * 
    * @param id The identifier of the message sent to the server that caused
    *           this object to be created.
    * @param message The message that possibly provides more information about
    *                whether or not the message sent to the server was processed
    *                successfully.
    * @param exception The exception that occurred on the server when the
    *                  message was processed.
    */
   public AddShipmentResponse(String id, String message, Exception exception) {
      super(id, message, exception);
   }

   /**
    * Returns a sensor data object (SDO) dictionary that represents the data
    * contained in this object.
    * 
    * @param profile The profile identifier which, along with a suffix, specifies
    *                the event type of the group that represents this server
    *                response.
    * @return The SDO dictionary that represents the data contained in this
    *         object.
    */
   public Dictionary toDictionary(String profile) {
      final String eventType = computeEventType(profile);
      final Dictionary dictionary = new Hashtable();

      dictionary.put(Constants.EventTypeParameter, eventType);
      // The value map holds the id, message and stack trace, any of which may be null.
      dictionary.put(Constants.ValueParameter, toMap());

      return dictionary;
   }

   /**
    * Returns a sensor event that represents the data contained in this object.
    * 
    * @param target The identifier of the target recipient of the sensor event.
    * @param source The identifier of the source generator of the sensor event.
    * @param profile The profile identifier which, along with a suffix, specifies
    *                the event type of the group that represents this server
    *                response.
    * @return The sensor event that represents the data contained in this object.
    * @throws SensorEventException If an error occurred while creating the
    *                              sensor event.
    * @deprecated use {@link #toSensorEvents(String, String, String)} instead
    */
   @Deprecated
   public ISensorEvent toSensorEvent(String target, String source, String profile) throws SensorEventException {
      final String eventType = computeEventType(profile);
      final IPayload payload = toPayload(eventType);
      final ISensorEvent result = IBMSensorEvent.getInstance(eventType, payload);
      final IHeader header = result.getHeader();

      header.setTargetId(target);
      header.setSourceId(source);

      return result;
   }

   /**
    * Returns a SensorEvents object that represents  the data contained in this object.
    * 
    * @param target The identifier of the target recipient of the sensor event.
    * @param source The identifier of the source generator of the sensor event.
    * @param profile The profile identifier which, along with a suffix, specifies
    *                the event type of the group that represents this server
    *                response.
    * @return The SensorEvents object that represents the data contained in this object.
    * @throws SensorEventException If an error occurred while creating the
    *                              sensor event.
    */
   public SensorEvents toSensorEvents(String target, String source, String profile) throws SensorEventException {
      final String eventType = computeEventType(profile);
      final IPayload payload = toPayload(eventType);
      final SensorEvents result = SensorEvents.create();

      result.setEventType(eventType);
      result.setTargetId(target);
      result.setSourceId(source);
      // The payload is keyed by the event type, matching what newInstance expects when the
      // response is read back.
      result.setField(eventType, payload);

      return result;
   }


   @Override
   public String toString() {
      final StringBuffer buffer = new StringBuffer();

      buffer.append("[AddShipmentResponse: id="); //$NON-NLS-1$
      buffer.append(getId());
      buffer.append(", message="); //$NON-NLS-1$
      buffer.append(getMessage());
      buffer.append(", stackTrace="); //$NON-NLS-1$
      // Calling getStackTrace here may build and cache the trace from the exception.
      buffer.append(getStackTrace());
      buffer.append("]"); //$NON-NLS-1$

      return buffer.toString();
   }

}
