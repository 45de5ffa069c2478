package com.ibm.rfid.epcg.ale.client.validate.shipment;

import com.ibm.se.cmn.utils.exception.SensorEventException;
import com.ibm.sensorevent.model.IPayload;
import com.ibm.sensorevent.model.Payload;
import com.ibm.sensorevent.model.generic.GenericAttribute;
import com.ibm.sensorevent.model.generic.GenericGroup;
import com.ibm.sensorevent.model.generic.IGenericAttribute;
import com.ibm.sensorevent.model.generic.IGenericGroup;

import java.io.PrintWriter;
import java.io.Serializable;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Map;

/**
 * This class provides the basic behavior for all other classes that encapsulate
 * messages received in response to messages that were successfully sent to the
 * server, regardless of whether or not those messages were processed
 * successfully.
 */
public abstract class AbstractResponse implements Serializable {

   private static final long serialVersionUID = 7465959810805743991L;

   private Exception exception;

   private String id;

   private String message;

   private String stackTrace;

   
   /**
    * Constructs a new instance of this class.
    * 
    * @param id The identifier of the message sent to the server that caused
    *           this object to be created.
    * @param message The message that possibly provides more information about
    *                whether or not the message sent to the server was processed
    *                successfully.
    * @param stackTrace The stack trace associated with the exception that
    *                   occured on the server when the message was processed.
    */
   public AbstractResponse(String id, String message, String stackTrace) {
      setId(id);
      setMessage(message);
      setStackTrace(stackTrace);
   }

   /**
    * Constructs a new instance of this class.
    * 
    * @param id The identifier of the message sent to the server that caused
    *           this object to be created.
    * @param message The message that possibly provides more information about
    *                whether or not the message sent to the server was processed
    *                successfully.
    * @param exception The exception that occured on the server when the message
    *                  was processed.
    */
   public AbstractResponse(String id, String message, Exception exception) {
      setId(id);
      // The message falls back to the exception's own message when the given one is null or empty.
      setMessage(message, exception);
      // Only the exception is kept here; the stack trace text is built from it lazily by
      // getStackTrace.
      setException(exception);
   }

   /**
    * Returns the exception that occured on the server when the message received
    * as a result of sending a message was processed, if any. This value will be
    * <CODE>null</CODE> if no such exception occured.
    * 
    * @return The exception that occurred on the server when the message was
    *         processed.
    */
   public Exception getException() {
      return exception;
   }

   /**
    * Returns the identifier of the message sent to the server that caused this
    * object to be created.
    * 
    * @return The identifier of the message sent to the server.
    */
   public String getId() {
      return id;
   }

   /**
    * Returns the message that possibly provides more information about whether
    * or not the message sent to the server was processed successfully. This
    * value will be <CODE>null</CODE> if no such exception occured or there is
    * no such information to provide.
    * 
    * @return The message that possibly provides more information about whether
    *         or not the message sent to the server was processed successfully.
    */
   public String getMessage() {
      return message;
   }

   /**
    * Returns the stack trace associated with the exception that occurred on the
    * server when the message sent was processed, if any. This value will be
    * <CODE>null</CODE> if no such exception occured.
    * 
    * @return The stack trace associated with the exception that occurred on the
    *         server when the message was processed.
    */
   public String getStackTrace() {
      // The text from the exception is cached in stackTrace, so later calls return the same string
      // without printing the trace again.
      String result = stackTrace;

      if (result == null && exception != null) {
         final StringWriter stringWriter = new StringWriter();
         final PrintWriter printWriter = new PrintWriter(stringWriter);
         exception.printStackTrace(printWriter);
         // Closing the writer flushes the printed trace before the buffer is read.
         printWriter.close();
         result = stackTrace = stringWriter.toString();
      }

      return result;
   }

   /**
    * Determines whether or not an error occurred as a result of the message
    * sent to the server being processed.
    * 
    * @return A flag indicating if an error occured as a result of the message
    *         sent to the server being processed.
    */
   public boolean hasError() {
      boolean result;

      // Any one of message, stack trace or exception counts as an error, even a message with no
      // exception behind it.
      if (message == null && stackTrace == null && exception == null) {
         result = false;
      }
      else {
         result = true;
      }

      return result;
   }

   /**
    * Returns a map that represents the data contained in this object.
    * 
    * @return The map that represents the data contained in this object.
    */
   protected Map toMap() {
      final Map result = new HashMap();

      // Null values are stored as is, which a HashMap accepts; the stack trace comes through
      // getStackTrace so an exception-only response still yields its trace.
      result.put(Constants.IdParameter, id);
      result.put(Constants.MessageParameter, message);
      result.put(Constants.StackTraceParameter, getStackTrace());

      return result;
   }

   /**
    * Returns the payload part of the sensor event that represents the data
    * contained in this object.
    * 
    * @param eventType The sensor event type to use as the event type of the
    *                  group that wraps the data contained in this object.
    * @return The payload part of the sensor event that represents the data
    *         contained in this object.
    * @throws SensorEventException If an error occurred while creating the
    * payload.
    */
   protected IPayload toPayload(String eventType) throws SensorEventException {
      final IPayload payload = (IPayload) Payload.getInstance();
      final IGenericGroup group = GenericGroup.getInstance(eventType);
      IGenericAttribute attribute;

      attribute = GenericAttribute.getInstance(Constants.IdParameter);
      attribute.setStringValue(id);
      group.addAttribute(attribute);

      attribute = GenericAttribute.getInstance(Constants.MessageParameter);
      attribute.setStringValue(message);
      group.addAttribute(attribute);

      attribute = GenericAttribute.getInstance(Constants.StackTraceParameter);
      // Uses getStackTrace rather than the field so a response built from an exception carries the
      // trace text.
      attribute.setStringValue(getStackTrace());
      group.addAttribute(attribute);

      payload.addGroup(group);

      return payload;
   }

   /**
    * Sets the exception that occurred on the server when the message was
    * processed.
    * 
    * @param exception The exception that occurred on the server when the
    *                  message was processed.
    */
   private void setException(Exception exception) {
      this.exception = exception;
   }

   /**
    * Sets the identifier of the message sent to the server that caused this
    * object to be created.
    * 
    * @param id The identifier of the message sent to the server.
    */
   private void setId(String id) {
      // A null or empty id is ignored, leaving the field null rather than empty.
      if (id == null || id.length() == 0) {
         return;
      }

      this.id = id;
   }

   /**
    * Sets the message that possibly provides more information about whether or
    * not the message sent to the server was processed successfully.
    * 
    * @param message The message that possibly provides more information about
    *                whether or not the message sent to the server was processed
    *                successfully.
    */
   private void setMessage(String message) {
      // A null or empty message is ignored, so hasError stays false for an empty string.
      if (message == null || message.length() == 0) {
         return;
      }

      this.message = message;
   }

   /**
    * Sets the message that possibly provides more information about whether or
    * not the message sent to the server was processed successfully.
    * 
    * @param message The message that possibly provides more information about
    *                whether or not the message sent to the server was processed
    *                succesfully.
    * @param throwable If message is <CODE>null</CODE> or of zero length, the
    *                  message will be set based on the value of this parameter.
    */
   private void setMessage(String message, Throwable throwable) {
      // With no usable message and no throwable the field stays null; the throwable's own message
      // may itself be null.
      if (message == null || message.length() == 0) {
         if (throwable == null) {
            return;
         }
         this.message = throwable.getMessage();
      }
      else {
         this.message = message;
      }
   }

   /**
    * Sets the stack trace associated with the exception that occurred on the
    * server when the message was processed.
    * 
    * @param stackTrace The stack trace associated with the exception that
    *                   occurred on the server when the message was processed.
    */
   private void setStackTrace(String stackTrace) {
      this.stackTrace = stackTrace;
   }

}
