/*
 * Base for response messages that carry an id, a message and error detail, and that convert them
 * to a Map or to a sensor event payload group. One constructor takes a ready stack trace string.
 * The other takes an exception, uses the exception's message when none is given, and renders its
 * stack trace only when first asked, caching the text in the stackTrace field. Both toMap and
 * toPayload go through getStackTrace, so that rendering happens when a subclass serializes the
 * response.
 */
package com.ibm.rfid.epcg.ale.client.validate.order;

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

public abstract class AbstractResponse
  implements Serializable
{
  private static final long serialVersionUID = 5949454424638827436L;
  /**
   * Set only by the exception constructor; the trace text is derived from it on demand.
   */
  private Exception exception;
  private String id;
  private String message;
  private String stackTrace;

  public AbstractResponse(String id, String message, String stackTrace)
  {
    setId(id);
    setMessage(message);
    setStackTrace(stackTrace);
  }

  public AbstractResponse(String id, String message, Exception exception)
  {
    setId(id);
    setMessage(message, exception);
    setException(exception);
  }

  public Exception getException()
  {
    return this.exception;
  }

  public String getId() {
    return this.id;
  }

  public String getMessage() {
    return this.message;
  }

  /**
   * Renders the exception only when no trace string is stored. For a response built from an
   * exception, the first call prints the trace into a StringWriter and stores it, and later calls
   * return that same string.
   */
  public String getStackTrace() {
    String result = this.stackTrace;
    if ((result == null) && (this.exception != null)) {
      StringWriter stringWriter = new StringWriter();
      PrintWriter printWriter = new PrintWriter(stringWriter);
      this.exception.printStackTrace(printWriter);
      printWriter.close();
      result = this.stackTrace = stringWriter.toString();
    }
    return result;
  }

  /**
   * Any one of message, stack trace string or exception counts as an error, so a response holding
   * only an informational message also reports true.
   */
  public boolean hasError()
  {
    if ((this.message == null) && (this.stackTrace == null) && (this.exception == null)) {
      return false;
    }
    return true;
  }

  protected Map toMap() {
    Map result = new HashMap();
    result.put("id", this.id);
    result.put("message", this.message);
    result.put("stackTrace", getStackTrace());
    return result;
  }

  protected IPayload toPayload(String eventType)
    throws SensorEventException
  {
    IPayload payload = (IPayload)Payload.getInstance();
    IGenericGroup group = GenericGroup.getInstance(eventType);
    IGenericAttribute attribute = GenericAttribute.getInstance("id");
    attribute.setStringValue(this.id);
    group.addAttribute(attribute);
    attribute = GenericAttribute.getInstance("message");
    attribute.setStringValue(this.message);
    group.addAttribute(attribute);
    attribute = GenericAttribute.getInstance("stackTrace");
    attribute.setStringValue(getStackTrace());
    group.addAttribute(attribute);
    payload.addGroup(group);
    return payload;
  }

  private void setException(Exception exception) {
    this.exception = exception;
  }

  private void setId(String id) {
    // Null or empty ids are ignored, leaving the field null.
    if ((id == null) || (id.length() == 0))
      return;
    this.id = id;
  }

  private void setMessage(String message) {
    if ((message == null) || (message.length() == 0))
      return;
    this.message = message;
  }

  private void setMessage(String message, Throwable throwable) {
    // A non-empty explicit message wins; otherwise the throwable's own message is used, which may
    // itself be null.
    if ((message != null) && (message.length() != 0)) {
      this.message = message;
      return;
    }
    if (throwable != null)
      this.message = throwable.getMessage();
    else
      return;
  }

  private void setStackTrace(String stackTrace) {
    this.stackTrace = stackTrace;
  }
}
