/*
 * Provides SDO support for sensor event XML. It builds, copies and answers events; turns data
 * objects into XML text and back; defines schema types on demand; and converts typed name/value
 * elements and Map.toString text into Java values. One lazily created HelperContext backs parsing,
 * serialising, type lookup and object creation. That context reads the namespace-to-prefix map
 * only once, when it is created, so prefix registration has to come before the first call that
 * needs it. createDataObject asks isTypeLoaded, which checks the cachedTypes shortcut and then the
 * context, and calls defineTypes only when the type is absent. Most public methods log failures
 * when tracing is on and wrap exceptions other than SensorEventException in SDOException, keeping
 * the original stack trace.
 */
package com.ibm.se.mdl.sdo;

import com.ibm.se.cmn.utils.exception.SensorEventException;
import com.ibm.se.cmn.utils.logger.SDOLogger;
import com.ibm.se.cmn.utils.logger.WseLogger;
import com.ibm.se.cmn.utils.xml.XmlUtility;
import com.ibm.websphere.sdox.SDOUtil;

import commonj.sdo.DataObject;
import commonj.sdo.Property;
import commonj.sdo.Type;
import commonj.sdo.helper.DataFactory;
import commonj.sdo.helper.HelperContext;
import commonj.sdo.helper.XMLDocument;
import commonj.sdo.helper.XSDHelper;

import java.io.ByteArrayOutputStream;
import java.io.Serializable;
import java.net.URL;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.TimeZone;

import javax.xml.namespace.QName;

public class SDOHelper
    implements Serializable
{
  private static final long serialVersionUID = 1L;

  /**
   * The copyright notice.
   */
  public static final String COPYRIGHT = "Licensed Materials - Property of IBM 5724-Y62 WebSphere Sensor Events (c) Copyright IBM Corp. 2010  All rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
  /**
   * Shared instance handed out by singleton(). It is static, so it is not part of any instance's
   * serialized state.
   */
  private static SDOHelper singleton;

  /**
   * The logger for this class.
   */
  private WseLogger logger;

  /**
   * Created on first use by getHelperContext and reused from then on. It is transient, so a
   * deserialized instance starts with null and builds a new context the next time one is needed.
   */
  private transient HelperContext helperContext;
  /**
   * Maps a namespace URI to a QName whose prefix is the XML prefix for that namespace.
   * createHelperContext reads it to set the serializer's required prefixes, and getElement reads
   * it to label elements.
   */
  private Map<String, QName> qNames;
  /**
   * Maps a namespace to the last type name defined for it through the three-argument defineTypes.
   * isTypeLoaded uses it as a shortcut before querying the context. Only one type per namespace is
   * kept, and a later call for the same namespace replaces the earlier entry.
   */
  private Map<String, String> cachedTypes = new HashMap();

  /**
   * Protected, so instances normally come from singleton() or a subclass.
   */
  protected SDOHelper()
  {
    this.logger = SDOLogger.singleton();

    this.qNames = new HashMap();

    // Seeds the three built-in mappings: wse, wse_ext and xsi. registerQName and deregisterQName
    // refuse to touch these namespaces, so these entries stay in place for the life of the
    // instance.
    this.qNames.put("http://www.ibm.com/xmlns/prod/websphere/sensorevents/wse70", createQName("http://www.ibm.com/xmlns/prod/websphere/sensorevents/wse70", "wse"));
    this.qNames.put("http://www.ibm.com/xmlns/prod/websphere/sensorevents/wse70/wse_ext", createQName("http://www.ibm.com/xmlns/prod/websphere/sensorevents/wse70/wse_ext", "wse_ext"));
    this.qNames.put("http://www.w3.org/2001/XMLSchema-instance", createQName("http://www.w3.org/2001/XMLSchema-instance", "xsi"));
  }

  /**
   * Creates the instance on the first call and returns that same object on later calls.
   */
  public static SDOHelper singleton()
  {
    SDOHelper helper = singleton;
    if (helper == null) {
      helper = new SDOHelper();
      singleton = helper;
    }

    return helper;
  }

  /**
   * Treats the text as a sensor event by finding four substrings anywhere in it: the root element
   * name, its closing form, the event namespace and the version attribute. The XML is never parsed
   * and the order of the matches is not checked. Null input returns false, not an exception.
   */
  public boolean isSDOEvent(String xml)
    throws SensorEventException
  {
    String methodName = "isSDOEvent";

    boolean isSDOEvent = false;
    try
    {
      if (xml == null) {
        return false;
      }

      // Every test requires an index greater than zero, so a match at position 0 counts as absent.
      // For "<wse:sensor_events ...>" the name is found at index 1 because of the leading '<'.
      int startIndex = xml.indexOf("wse:sensor_events");
      if (startIndex > 0) {
        // Needs the closing-tag text, so a root element written as a self-closing tag fails this
        // test.
        int endIndex = xml.indexOf("/wse:sensor_events");
        if (endIndex > 0) {
          int nameSpaceIndex = xml.indexOf("http://www.ibm.com/xmlns/prod/websphere/sensorevents/wse70");
          if (nameSpaceIndex > 0)
          {
            int versionIndex = xml.indexOf("wse:version=\"7.0\"");
            if (versionIndex > 0) {
              isSDOEvent = true;
            }
          }
        }
      }
    }
    catch (Throwable t)
    {
      // Wraps any failure in SDOException but copies over the original stack trace, so the trace
      // points to where the failure first happened.
      StackTraceElement[] ste = t.getStackTrace();
      SDOException exc = new SDOException(t);
      exc.setStackTrace(ste);
      if (this.logger.isTraceEnabled()) {
        this.logger.exception(this, methodName, exc);
      }

      throw exc;
    }

    return isSDOEvent;
  }

  /**
   * Makes the copy by serialising to XML with toXML and parsing that text into a new SensorEvents
   * through SensorEvents.create. Anything the XML form does not carry is not copied. A
   * SensorEventException is rethrown unchanged. Other exceptions, including the one raised by a
   * null argument, are wrapped in SDOException.
   */
  public SensorEvents copy(SensorEvents sensorEvents)
    throws SensorEventException
  {
    String methodName = "copy";

    SensorEvents result = null;
    try
    {
      String xml = sensorEvents.toXML();

      result = SensorEvents.create(xml);
    }
    catch (SensorEventException e)
    {
      if (this.logger.isTraceEnabled()) {
        this.logger.exception(this, "copy", e);
      }

      throw e;
    }
    catch (Exception e)
    {
      StackTraceElement[] ste = e.getStackTrace();
      SDOException exc = new SDOException(e);
      exc.setStackTrace(ste);
      if (this.logger.isTraceEnabled()) {
        this.logger.exception(this, methodName, exc);
      }

      throw exc;
    }

    return result;
  }

  /**
   * Answers a ping by changing a copy of it, so the setters below never act on pingEvent itself.
   * On the batch and on each contained SensorEvent, the old event id moves to the originating id,
   * a new UUID becomes the event id, the time is set to now, and the type is turned into its
   * response form. For example, "request/ping" becomes "response/ping".
   */
  public SensorEvents buildPingResponseEvent(SensorEvents pingEvent)
    throws SensorEventException
  {
    String methodName = "buildPingResponseEvent";

    SensorEvents result = null;
    try
    {
      SensorEvents sensorEvents = copy(pingEvent);

      // The id is read before setEventId replaces it. Reversing these two lines would make the
      // originating id equal the new UUID.
      sensorEvents.setOriginatingEventId(new String(sensorEvents.getEventId()));
      sensorEvents.setEventId(UUID.createUUID());
      sensorEvents.setEventTime(System.currentTimeMillis());
      sensorEvents.setEventType(buildResponseEventType(sensorEvents.getEventType()));

      List<SensorEvent> sensorEventList = sensorEvents.getSensorEventList();
      // Each child calls System.currentTimeMillis on its own, so child event times can differ from
      // the batch time by a few milliseconds.
      for (SensorEvent sensorEvent : sensorEventList) {
        sensorEvent.setOriginatingEventId(new String(sensorEvent.getEventId()));
        sensorEvent.setEventId(UUID.createUUID());
        sensorEvent.setEventTime(System.currentTimeMillis());
        sensorEvent.setEventType(buildResponseEventType(sensorEvent.getEventType()));
      }

      result = sensorEvents;
    }
    catch (SensorEventException e)
    {
      if (this.logger.isTraceEnabled()) {
        this.logger.exception(this, "buildPingResponseEvent", e);
      }

      throw e;
    }
    catch (Exception e)
    {
      StackTraceElement[] ste = e.getStackTrace();
      SDOException exc = new SDOException(e);
      exc.setStackTrace(ste);
      if (this.logger.isTraceEnabled()) {
        this.logger.exception(this, methodName, exc);
      }

      throw exc;
    }

    return result;
  }

  /**
   * Builds a batch holding one SensorCommand, which holds one Command made from the key and value.
   * The event type, source and target are set the same way on both the batch and the command.
   */
  public SensorEvents buildPortalCommandEvent(String eventType, String sourceId, String targetId, String commandKey, Object commandValue)
    throws SensorEventException
  {
    String methodName = "buildPortalCommandEvent";

    SensorEvents result = null;

    SensorEvents sensorEvents = null;
    try
    {
      sensorEvents = SensorEvents.create();
      sensorEvents.setEventType(eventType);
      sensorEvents.setSourceId(sourceId);
      sensorEvents.setTargetId(targetId);

      SensorCommand sensorCommand = SensorCommand.create();
      sensorCommand.setEventType(eventType);
      sensorCommand.setSourceId(sourceId);
      sensorCommand.setTargetId(targetId);

      // The value is passed to Command.create as given, and no type conversion happens here.
      Command command = Command.create(commandKey, commandValue);
      sensorCommand.add(command);

      sensorEvents.add(sensorCommand);

      result = sensorEvents;
    }
    catch (SensorEventException e)
    {
      if (this.logger.isTraceEnabled()) {
        this.logger.exception(this, "buildPortalCommandEvent", e);
      }

      throw e;
    }
    catch (Exception e)
    {
      StackTraceElement[] ste = e.getStackTrace();
      SDOException exc = new SDOException(e);
      exc.setStackTrace(ste);
      if (this.logger.isTraceEnabled()) {
        this.logger.exception(this, methodName, exc);
      }

      throw exc;
    }

    return result;
  }

  /**
   * Works like the single-command builder, but adds one Command per map entry in the map's own
   * iteration order. Keys are cast to String.
   */
  public SensorEvents buildPortalCommandEvent(String eventType, String sourceId, String targetId, Map<String, Object> commands)
    throws SensorEventException
  {
    String methodName = "buildPortalCommandEvent";

    SensorEvents result = null;

    SensorEvents sensorEvents = null;
    try
    {
      sensorEvents = SensorEvents.create();
      sensorEvents.setEventType(eventType);
      sensorEvents.setSourceId(sourceId);
      sensorEvents.setTargetId(targetId);

      SensorCommand sensorCommand = SensorCommand.create();
      sensorCommand.setEventType(eventType);
      sensorCommand.setSourceId(sourceId);
      sensorCommand.setTargetId(targetId);

      // A null map still gives a batch with one SensorCommand, which simply holds no commands.
      if (commands != null) {
        for (Map.Entry me : commands.entrySet()) {
          String key = (String)me.getKey();
          Object value = me.getValue();
          Command command = Command.create(key, value);
          sensorCommand.add(command);
        }
      }
      sensorEvents.add(sensorCommand);

      result = sensorEvents;
    }
    catch (SensorEventException e)
    {
      if (this.logger.isTraceEnabled()) {
        this.logger.exception(this, "buildPortalCommandEvent", e);
      }

      throw e;
    }
    catch (Exception e)
    {
      StackTraceElement[] ste = e.getStackTrace();
      SDOException exc = new SDOException(e);
      exc.setStackTrace(ste);
      if (this.logger.isTraceEnabled()) {
        this.logger.exception(this, methodName, exc);
      }

      throw exc;
    }

    return result;
  }

  /**
   * Builds a new SensorEvent rather than copying the report. It takes only the report's id, as the
   * originating id, and the report's condition, with the given status set on it. For example, a
   * report of type "report/asset/observation/tagreport" gives the type
   * "response/asset/observation/tagreport/feedback".
   */
  public SensorEvent buildTagReportFeedbackEvent(SensorEvent tagReportEvent, String status)
    throws SensorEventException
  {
    String methodName = "buildTagReportFeedbackEvent";

    SensorEvent result = null;
    try
    {
      SensorEvent sensorEvent = SensorEvent.create();
      sensorEvent.setOriginatingEventId(tagReportEvent.getEventId());
      sensorEvent.setEventId(UUID.createUUID());
      sensorEvent.setEventTime(System.currentTimeMillis());
      sensorEvent.setEventType(buildResponseEventType(tagReportEvent.getEventType()));

      // setStatus is called on the object getCondition(true) returns, and then that object is
      // attached to the new event.
      Condition condition = tagReportEvent.getCondition(true);

      condition.setStatus(status);

      sensorEvent.setCondition(condition);

      result = sensorEvent;
    }
    catch (SensorEventException e)
    {
      if (this.logger.isTraceEnabled()) {
        this.logger.exception(this, "buildTagReportFeedbackEvent", e);
      }

      throw e;
    }
    catch (Exception e)
    {
      StackTraceElement[] ste = e.getStackTrace();
      SDOException exc = new SDOException(e);
      exc.setStackTrace(ste);
      if (this.logger.isTraceEnabled()) {
        this.logger.exception(this, methodName, exc);
      }

      throw exc;
    }

    return result;
  }

  /**
   * Joins the three parts into the pattern "command/{0}/{1}/{2}". Only categoryId has its spaces
   * replaced. For example, ("reader", "dock door", "start") gives
   * "command/reader/dock_door/start".
   */
  public String buildCommandEventType(String systemObject, String categoryId, String command)
  {
    if (categoryId != null) {
      categoryId = categoryId.replaceAll(" ", "_");
    }
    MessageFormat messageFormat = new MessageFormat("command/{0}/{1}/{2}");
    // String.valueOf turns a null part into the text "null", so buildCommandEventType(null, null,
    // "x") returns "command/null/null/x" rather than failing.
    String result = messageFormat.format(new Object[] { String.valueOf(systemObject), String.valueOf(categoryId), String.valueOf(command) });

    return result;
  }

  /**
   * Derives a response type from a request or report type. The two tag report types map to fixed
   * feedback types. A type with no '/' gets "response/" put in front. Otherwise the first segment
   * is swapped for "response".
   */
  public String buildResponseEventType(String eventType) {
    String result = null;

    // A null type gives a null result, which callers then pass on to setEventType.
    if (eventType == null)
    {
      return result;
    }

    // Uses exact string matches, so a variant with a trailing '/' or different case falls through
    // to the general rules.
    if ("report/asset/observation/tagreport".equals(eventType))
      result = "response/asset/observation/tagreport/feedback";
    else if ("report/asset/observation/tagreport/aggregation".equals(eventType))
      result = "response/asset/observation/tagreport/aggregation/feedback";
    else if (eventType.indexOf(47) < 0)
      result = new StringBuilder().append("response/").append(eventType).toString();
    else {
      // indexOf(47) finds the first '/'. For "request/ping" the result is "response/ping", and for
      // "a/b/c" it is "response/b/c".
      result = new StringBuilder().append("response/").append(eventType.substring(eventType.indexOf(47) + 1)).toString();
    }

    return result;
  }

  /**
   * Parses text in HashMap.toString form back into a map. Values become Integer, Boolean, String,
   * a nested Map for "{...}", or a List for "[...]". For example, "{a=1, b=true, c=x}" gives a→1,
   * b→Boolean true and c→"x". Null data fails at startsWith with a NullPointerException.
   */
  public Map<String, Object> toMap(String name, String data)
    throws SensorEventException
  {
    // Both outer braces are required. Anything else, for example "a=1", is rejected with an
    // SDOException naming the parameter.
    if ((!data.startsWith("{")) || (!data.endsWith("}"))) {
      throw new SDOException(new StringBuilder().append(name).append(" must be in Map.toString() format: ").append(data).toString());
    }

    // From here on, data holds the content without the outer braces. In the nested-map and list
    // branches it is later cut down to the unparsed tail.
    data = data.substring(1, data.length() - 1);

    // A HashMap, so the entry order of the input text is not kept.
    Map result = new HashMap();

    // Splits on commas only, so the branches below have to handle the commas inside nested maps
    // and lists themselves.
    StringTokenizer tokenizer = new StringTokenizer(data, ",");

    while (tokenizer.hasMoreTokens()) {
      String keyValue = tokenizer.nextToken().trim();
      // Skips empty pieces, so "{}" gives an empty map, and so does the leading ", " that is left
      // after a nested value is cut off.
      if ("".equals(keyValue)) {
        continue;
      }

      // Splits at the first '=' (char 61). Any further '=' stays in the value, so "k=a=b" gives
      // k→"a=b".
      int index = keyValue.indexOf(61);
      if (index == -1) {
        throw new SDOException(new StringBuilder().append(name).append(" contains an invalid key/value pair: ").append(keyValue).toString());
      }

      String key = keyValue.substring(0, index);
      String value = keyValue.substring(index + 1, keyValue.length());

      // The token holds only the text up to the next comma. For "{a={x=1, y=2}, b=3}" the token is
      // "a={x=1", so the full nested text is found again in data.
      if (value.startsWith("{")) {
        // Jumps to the first '{' (char 123) in the text that has not been parsed yet. For the
        // example above that gives "{x=1, y=2}, b=3".
        data = data.substring(data.indexOf(123));
        // The matching brace is at index 9 here, so the recursive call receives "{x=1, y=2}", and
        // the text left to parse becomes ", b=3".
        int endingIndex = findIndexOfClosingElement(data, "{", "}");
        value = data.substring(0, endingIndex + 1);
        result.put(key, toMap(key, value));

        data = data.substring(endingIndex + 1);
        tokenizer = new StringTokenizer(data, ",");
      } else if (value.startsWith("[")) {
        // Jumps to the first '[' (char 91). For "{a=[1, x], b=2}" that gives "[1, x], b=2".
        data = data.substring(data.indexOf(91));
        int endingIndex = findIndexOfClosingElement(data, "[", "]");
        // When no closing bracket exists, the raw token text is stored as the value.
        if (endingIndex == -1)
        {
          if (("true".equals(value)) || ("false".equals(value)))
            result.put(key, new Boolean(value));
          else
            result.put(key, value);
        }
        else
        {
          // Keeps only what is between the brackets. In the example that is "1, x", which becomes
          // the list [1, "x"].
          value = data.substring(1, endingIndex);
          result.put(key, getEnumeratedProperties(value));

          // The tokenizer restarts after the list, and data is cut down past it, so a later
          // nested map or list is searched for in the unparsed tail.
          data = data.substring(endingIndex + 1);
          tokenizer = new StringTokenizer(data, ",");
        }
      }
      else
        try
        {
          // Integer.valueOf accepts forms such as "-3" or "007", the latter giving 7. Decimals
          // such as "1.5" and an empty value fall through to the catch block.
          result.put(key, Integer.valueOf(value));
        }
        catch (NumberFormatException nfe) {
          // The match is case-sensitive, so only "true" and "false" become Boolean, while "TRUE"
          // stays a String.
          if (("true".equals(value)) || ("false".equals(value)))
            result.put(key, new Boolean(value));
          else
            result.put(key, value);
        }
    }
    return result;
  }

  /**
   * Returns the index of the endElement that matches the first startElement in s, or -1 if there
   * is none. Each further start found before the current end moves the end to the next endElement.
   * For "{a={b=1}}, c=2", the first end is at 7, the next start is at 3, which is less than 7, so
   * the end moves to 8 and the result is 8.
   */
  private int findIndexOfClosingElement(String s, String startElement, String endElement)
  {
    int endElementIndex = s.indexOf(endElement);

    int startElementIndex = s.indexOf(startElement);

    // Skips the opening element itself, so the loop only counts opening elements nested inside it.
    startElementIndex = s.indexOf(startElement, startElementIndex + 1);

    int count = 0;

    // The loop stops once no start is left or the next start lies after the current end. If the
    // end search has run out and returned -1, the loop stops too and -1 is returned.
    while ((startElementIndex != -1) && (startElementIndex < endElementIndex)) {
      endElementIndex = s.indexOf(endElement, endElementIndex + 1);

      startElementIndex = s.indexOf(startElement, startElementIndex + 1);
      count++;
    }

    return endElementIndex;
  }

  /**
   * Splits the inside of a list on commas and converts each trimmed item with the same Integer,
   * then Boolean, then String rules as toMap. Empty input gives an empty list.
   */
  private List<Object> getEnumeratedProperties(String s)
  {
    StringTokenizer tokenizer = new StringTokenizer(s, ",");

    List result = new ArrayList();
    for (int i = 0; tokenizer.hasMoreTokens(); i++) {
      String token = tokenizer.nextToken().trim();
      try
      {
        result.add(Integer.valueOf(token));
      } catch (NumberFormatException nfe) {
        if (("true".equals(token)) || ("false".equals(token)))
          result.add(new Boolean(token));
        else {
          result.add(token);
        }
      }
    }
    return result;
  }

  /**
   * Builds a QName with the namespace, the fixed local part "xmlns" and the prefix. Later readers
   * use only the namespace and the prefix.
   */
  private QName createQName(String nameSpace, String prefix)
  {
    return new QName(nameSpace, "xmlns", prefix);
  }

  /**
   * Adds or replaces the prefix for a namespace. It does nothing for null arguments, for the three
   * built-in namespaces and for the built-in prefixes wse, wse_ext and xsi, so those mappings
   * can't be redirected here. A context that already exists keeps the prefixes it was created
   * with.
   */
  public void registerQName(String nameSpace, String prefix) {
    if ((nameSpace == null) || (prefix == null)) {
      return;
    }

    if ((nameSpace.equals("http://www.ibm.com/xmlns/prod/websphere/sensorevents/wse70")) || (nameSpace.equals("http://www.ibm.com/xmlns/prod/websphere/sensorevents/wse70/wse_ext")) || (nameSpace.equals("http://www.w3.org/2001/XMLSchema-instance")))
    {
      return;
    }

    if ((prefix.equals("wse")) || (prefix.equals("wse_ext")) || (prefix.equals("xsi")))
    {
      return;
    }

    // Uses put, so registering a namespace again replaces its previous prefix.
    this.qNames.put(nameSpace, createQName(nameSpace, prefix));
  }

  /**
   * Removes a namespace from the prefix map. Null and the three built-in namespaces are ignored.
   */
  public void deregisterQName(String nameSpace) {
    if (nameSpace == null) {
      return;
    }

    if ((nameSpace.equals("http://www.ibm.com/xmlns/prod/websphere/sensorevents/wse70")) || (nameSpace.equals("http://www.ibm.com/xmlns/prod/websphere/sensorevents/wse70/wse_ext")) || (nameSpace.equals("http://www.w3.org/2001/XMLSchema-instance")))
    {
      return;
    }

    this.qNames.remove(nameSpace);
  }

  /**
   * Returns the map object itself, so changes made through it skip the guards in registerQName and
   * deregisterQName.
   */
  public Map<String, QName> getQNames()
  {
    return this.qNames;
  }

  /**
   * Returns the cached context, creating it on the first call. Types defined through defineTypes
   * live in this context, so later lookups, object creation and parsing all depend on working with
   * this same instance.
   */
  public HelperContext getHelperContext()
    throws SensorEventException
  {
    String methodName = "getHelperContext";
    if (this.logger.isFinerTraceEnabled()) {
      this.logger.traceEntry(this, methodName);
    }

    HelperContext result = null;
    try {
      result = this.helperContext;
      if (result == null)
      {
        result = createHelperContext();
        this.helperContext = result;
      }
    }
    catch (Throwable t)
    {
      StackTraceElement[] ste = t.getStackTrace();

      SDOException exc = new SDOException(t);
      exc.setStackTrace(ste);
      if (this.logger.isTraceEnabled()) {
        this.logger.exception(this, methodName, t);
      }

      throw exc;
    }
    finally {
      if (this.logger.isFinerTraceEnabled()) {
        this.logger.traceExit(this, methodName);
      }
    }

    return result;
  }

  /**
   * Builds a new context every time it is called and never stores it. A context made here directly
   * does not contain types defined earlier through defineTypes. Output indentation is switched on,
   * and the current values of qNames are copied into a list.
   */
  public HelperContext createHelperContext()
  {
    String methodName = "createHelperContext";

    Map options = new HashMap();
    options.put("indent", Boolean.valueOf(true));

    List prefixes = new ArrayList();
    for (QName qName : this.qNames.values()) {
      prefixes.add(qName);
    }

    if (this.logger.isFinerTraceEnabled()) {
      this.logger.trace(this, methodName, new StringBuilder().append("qNames = ").append(this.qNames).toString());
    }

    // Passes the registered namespace/prefix pairs under the serializer option key, so prefixes
    // registered later are not seen by this context.
    options.put("{http://ibm.com/xml/xci/serializer}required-prefixes", prefixes);

    // SDOUtil.createHelperContext builds the context from these options.
    HelperContext result = SDOUtil.createHelperContext(options);

    return result;
  }

  /**
   * Serialises with the shared context from getHelperContext.
   */
  public String toXML(DataObject dataObject, String nameSpace, String schemaLocation, String rootName)
    throws SensorEventException
  {
    return toXML(getHelperContext(), dataObject, nameSpace, schemaLocation, rootName);
  }

  /**
   * Wraps the data object in a document under the given root element, sets the schema location on
   * that document, then saves the document's root object under the same namespace and root name
   * into a byte buffer. The bytes are decoded as UTF-8. Any failure is wrapped in SDOException.
   */
  public String toXML(HelperContext helperContext, DataObject dataObject, String nameSpace, String schemaLocation, String rootName)
    throws SensorEventException
  {
    String methodName = "toXML";
    if (this.logger.isFinerTraceEnabled()) {
      this.logger.traceEntry(this, methodName);
    }
    if (this.logger.isFinestTraceEnabled()) {
      this.logger.trace(this, methodName, new StringBuilder().append("helperContext = ").append(helperContext).toString());
      this.logger.trace(this, methodName, new StringBuilder().append("dataObject = ").append(dataObject).toString());
      this.logger.trace(this, methodName, new StringBuilder().append("nameSpace = ").append(nameSpace).toString());
      this.logger.trace(this, methodName, new StringBuilder().append("schemaLocation = ").append(schemaLocation).toString());
      this.logger.trace(this, methodName, new StringBuilder().append("rootName = ").append(rootName).toString());
    }

    String xml = null;
    try
    {
      XMLDocument xmlDocument = helperContext.getXMLHelper().createDocument(dataObject, nameSpace, rootName);

      xmlDocument.setSchemaLocation(schemaLocation);

      ByteArrayOutputStream baos = new ByteArrayOutputStream();

      helperContext.getXMLHelper().save(xmlDocument.getRootObject(), nameSpace, rootName, baos);

      xml = baos.toString("UTF-8");

      if (this.logger.isFinestTraceEnabled())
        this.logger.trace(this, methodName, new StringBuilder().append("xml = ").append(xml).toString());
    }
    catch (Throwable t)
    {
      StackTraceElement[] ste = t.getStackTrace();
      SDOException exc = new SDOException(t);
      exc.setStackTrace(ste);
      if (this.logger.isTraceEnabled()) {
        this.logger.exception(this, methodName, exc);
      }

      throw exc;
    }
    finally {
      if (this.logger.isFinerTraceEnabled()) {
        this.logger.traceExit(this, methodName);
      }
    }

    return xml;
  }

  /**
   * Looks up the schema resource at the root of the classpath. Class.getResource returns null when
   * the file is not there, and that null only causes an error later, when a type has to be defined
   * from it.
   */
  public URL getXSD()
    throws SensorEventException
  {
    String methodName = "getXSD";
    if (this.logger.isFinerTraceEnabled()) {
      this.logger.traceEntry(this, methodName);
    }

    URL result = null;
    try {
      result = getClass().getResource("/WSE_7_0.xsd");

      if (this.logger.isFinestTraceEnabled())
        this.logger.trace(this, methodName, new StringBuilder().append("url = ").append(result).toString());
    }
    catch (Throwable t)
    {
      StackTraceElement[] ste = t.getStackTrace();
      SDOException exc = new SDOException(t);
      exc.setStackTrace(ste);
      if (this.logger.isTraceEnabled()) {
        this.logger.exception(this, methodName, exc);
      }

      throw exc;
    }
    finally {
      if (this.logger.isFinerTraceEnabled()) {
        this.logger.traceExit(this, methodName);
      }
    }

    return result;
  }

  /**
   * Turns the text into a URL and passes it on. A malformed URL ends as an SDOException.
   */
  public void defineTypes(String xsdURL)
    throws SensorEventException
  {
    String methodName = "defineTypes";
    if (this.logger.isFinerTraceEnabled()) {
      this.logger.traceEntry(this, methodName);
    }
    if (this.logger.isFinestTraceEnabled())
      this.logger.trace(this, methodName, new StringBuilder().append("xsdURL = ").append(xsdURL).toString());
    try
    {
      URL url = new URL(xsdURL);

      defineTypes(url);
    }
    catch (Throwable t)
    {
      StackTraceElement[] ste = t.getStackTrace();
      SDOException exc = new SDOException(t);
      exc.setStackTrace(ste);
      if (this.logger.isTraceEnabled()) {
        this.logger.exception(this, methodName, exc);
      }

      throw exc;
    }
    finally {
      if (this.logger.isFinerTraceEnabled()) {
        this.logger.traceExit(this, methodName);
      }
    }
  }

  /**
   * Reads the schema at the URL and defines its types in the shared context. The types stay
   * defined there for every later call.
   */
  public void defineTypes(URL xsdURL)
    throws SensorEventException
  {
    String methodName = "defineTypes";
    if (this.logger.isFinerTraceEnabled()) {
      this.logger.traceEntry(this, methodName);
    }
    if (this.logger.isFinestTraceEnabled()) {
      this.logger.trace(this, methodName, new StringBuilder().append("xsdURL = ").append(xsdURL).toString());
    }
    try
    {
      XSDHelper xsdHelper = getHelperContext().getXSDHelper();

      // The external form is passed to define as the schema location.
      xsdHelper.define(xsdURL.openStream(), xsdURL.toExternalForm());
    }
    catch (Throwable t)
    {
      StackTraceElement[] ste = t.getStackTrace();
      SDOException exc = new SDOException(t);
      exc.setStackTrace(ste);
      if (this.logger.isTraceEnabled()) {
        this.logger.exception(this, methodName, exc);
      }

      throw exc;
    }
    finally {
      if (this.logger.isFinerTraceEnabled()) {
        this.logger.traceExit(this, methodName);
      }
    }
  }

  /**
   * Defines the schema in the same way as the one-argument form and then records the
   * namespace/type pair in cachedTypes. The record is written only after define returns without
   * error.
   */
  public void defineTypes(URL xsdURL, String nameSpace, String type)
    throws SensorEventException
  {
    String methodName = "defineTypes";
    if (this.logger.isFinerTraceEnabled()) {
      this.logger.traceEntry(this, methodName);
    }
    if (this.logger.isFinestTraceEnabled()) {
      this.logger.trace(this, methodName, new StringBuilder().append("xsdURL = ").append(xsdURL).toString());
      this.logger.trace(this, methodName, new StringBuilder().append("nameSpace = ").append(nameSpace).toString());
      this.logger.trace(this, methodName, new StringBuilder().append("type = ").append(type).toString());
    }
    try
    {
      XSDHelper xsdHelper = getHelperContext().getXSDHelper();

      xsdHelper.define(xsdURL.openStream(), xsdURL.toExternalForm());

      this.cachedTypes.put(nameSpace, type);
    }
    catch (Throwable t)
    {
      StackTraceElement[] ste = t.getStackTrace();
      SDOException exc = new SDOException(t);
      exc.setStackTrace(ste);
      if (this.logger.isTraceEnabled()) {
        this.logger.exception(this, methodName, exc);
      }

      throw exc;
    }
    finally {
      if (this.logger.isFinerTraceEnabled())
        this.logger.traceExit(this, methodName);
    }
  }

  /**
   * Checks the type in the event namespace.
   */
  public boolean isTypeLoaded(String type)
    throws SensorEventException
  {
    String methodName = "isTypeLoaded";
    if (this.logger.isFinerTraceEnabled())
      this.logger.traceEntry(this, methodName);
    if (this.logger.isFinestTraceEnabled()) {
      this.logger.trace(this, methodName, new StringBuilder().append("type = ").append(type).toString());
    }
    try
    {
      return isTypeLoaded("http://www.ibm.com/xmlns/prod/websphere/sensorevents/wse70", type);
    }
    catch (Throwable t)
    {
      StackTraceElement[] ste = t.getStackTrace();
      SDOException exc = new SDOException(t);
      exc.setStackTrace(ste);
      if (this.logger.isTraceEnabled()) {
        this.logger.exception(this, methodName, exc);
      }

      throw exc;
    }
    finally {
      if (this.logger.isFinerTraceEnabled())
        this.logger.traceExit(this, methodName);
    }
  }

  /**
   * Returns true straight away when cachedTypes has this exact type for the namespace. Otherwise
   * it asks the shared context's TypeHelper and returns whether that gives a non-null Type. For
   * example, after defineTypes(url, ns, "T"), asking for ns/"T" never reaches the context, while
   * asking for ns/"U" does.
   */
  public boolean isTypeLoaded(String nameSpace, String type)
    throws SensorEventException
  {
    String methodName = "isTypeLoaded";
    if (this.logger.isFinerTraceEnabled()) {
      this.logger.traceEntry(this, methodName);
    }
    if (this.logger.isFinestTraceEnabled()) {
      this.logger.trace(this, methodName, new StringBuilder().append("nameSpace = ").append(nameSpace).toString());
      this.logger.trace(this, methodName, new StringBuilder().append("type = ").append(type).toString());
    }
    try
    {
      boolean result = false;
      boolean isLoaded = false;

      String cachedType = this.cachedTypes.get(nameSpace);
      if ((cachedType != null) && (cachedType.equals(type))) {
        isLoaded = true;
        result = true;
      }

      if (!isLoaded)
      {
        Type xsdType = getHelperContext().getTypeHelper().getType(nameSpace, type);

        result = xsdType != null;
      }

      if (this.logger.isFinestTraceEnabled())
        this.logger.trace(this, methodName, new StringBuilder().append("isTypeLoaded = ").append(result).toString());

      return result;
    }
    catch (Throwable t)
    {
      StackTraceElement[] ste = t.getStackTrace();
      SDOException exc = new SDOException(t);
      exc.setStackTrace(ste);
      if (this.logger.isTraceEnabled()) {
        this.logger.exception(this, methodName, exc);
      }

      throw exc;
    }
    finally
    {
      if (this.logger.isFinerTraceEnabled()) {
        this.logger.traceExit(this, methodName);
      }
    }
  }

  /**
   * Parses the XML text with the shared context, so elements can only be bound to their schema
   * types if those types were defined earlier.
   */
  public XMLDocument parse(String xml)
    throws SensorEventException
  {
    String methodName = "parse";
    if (this.logger.isFinerTraceEnabled()) {
      this.logger.traceEntry(this, methodName);
    }
    if (this.logger.isFinestTraceEnabled()) {
      this.logger.trace(this, methodName, new StringBuilder().append("xml = ").append(xml).toString());
    }
    try
    {
      return getHelperContext().getXMLHelper().load(xml);
    }
    catch (Throwable t)
    {
      StackTraceElement[] ste = t.getStackTrace();
      SDOException exc = new SDOException(t);
      exc.setStackTrace(ste);
      if (this.logger.isTraceEnabled()) {
        this.logger.exception(this, methodName, exc);
      }

      throw exc;
    }
    finally {
      if (this.logger.isFinerTraceEnabled())
        this.logger.traceExit(this, methodName);
    }
  }

  /**
   * Only wraps the data object in a document with the given root element and writes nothing out.
   * toXML adds the schema location and produces the text.
   */
  public XMLDocument createXMLDocument(DataObject dataObject, String nameSpace, String rootElementName)
    throws SensorEventException
  {
    String methodName = "createXMLDocument";
    if (this.logger.isFinerTraceEnabled()) {
      this.logger.traceEntry(this, methodName);
    }
    if (this.logger.isFinestTraceEnabled()) {
      this.logger.trace(this, methodName, new StringBuilder().append("dataObject = ").append(dataObject).toString());
      this.logger.trace(this, methodName, new StringBuilder().append("nameSpace = ").append(nameSpace).toString());
      this.logger.trace(this, methodName, new StringBuilder().append("rootElementName = ").append(rootElementName).toString());
    }
    try
    {
      return getHelperContext().getXMLHelper().createDocument(dataObject, nameSpace, rootElementName);
    }
    catch (Throwable t)
    {
      StackTraceElement[] ste = t.getStackTrace();
      SDOException exc = new SDOException(t);
      exc.setStackTrace(ste);
      if (this.logger.isTraceEnabled()) {
        this.logger.exception(this, methodName, exc);
      }

      throw exc;
    }
    finally {
      if (this.logger.isFinerTraceEnabled())
        this.logger.traceExit(this, methodName);
    }
  }

  /**
   * Creates a data object of an event-namespace type and, if that type is missing, defines it
   * first from the bundled schema found by getXSD.
   */
  public DataObject createDataObject(String type)
    throws SensorEventException
  {
    String methodName = "createDataObject";
    if (this.logger.isFinerTraceEnabled()) {
      this.logger.traceEntry(this, methodName);
    }
    if (this.logger.isFinestTraceEnabled()) {
      this.logger.trace(this, methodName, new StringBuilder().append("type = ").append(type).toString());
    }
    try
    {
      return createDataObject(getXSD(), "http://www.ibm.com/xmlns/prod/websphere/sensorevents/wse70", type);
    }
    catch (Throwable t)
    {
      StackTraceElement[] ste = t.getStackTrace();
      SDOException exc = new SDOException(t);
      exc.setStackTrace(ste);
      if (this.logger.isTraceEnabled()) {
        this.logger.exception(this, methodName, exc);
      }

      throw exc;
    }
    finally {
      if (this.logger.isFinerTraceEnabled())
        this.logger.traceExit(this, methodName);
    }
  }

  /**
   * The order matters: the type must exist in the shared context before the DataFactory of that
   * same context can create an instance. The schema is read and defined only when isTypeLoaded
   * returns false, so repeated calls for a type that is already known skip reading the schema.
   */
  public DataObject createDataObject(URL xsdUrl, String nameSpace, String type)
    throws SensorEventException
  {
    String methodName = "createDataObject";
    if (this.logger.isFinerTraceEnabled()) {
      this.logger.traceEntry(this, methodName);
    }
    if (this.logger.isFinestTraceEnabled()) {
      this.logger.trace(this, methodName, new StringBuilder().append("xsdUrl = ").append(xsdUrl).toString());
      this.logger.trace(this, methodName, new StringBuilder().append("nameSpace = ").append(nameSpace).toString());
      this.logger.trace(this, methodName, new StringBuilder().append("type = ").append(type).toString());
    }
    try
    {
      if (!isTypeLoaded(nameSpace, type)) {
        defineTypes(xsdUrl, nameSpace, type);
      }

      DataFactory dataFactory = getHelperContext().getDataFactory();

      return dataFactory.create(nameSpace, type);
    }
    catch (Throwable t)
    {
      StackTraceElement[] ste = t.getStackTrace();
      SDOException exc = new SDOException(t);
      exc.setStackTrace(ste);
      if (this.logger.isTraceEnabled()) {
        this.logger.exception(this, methodName, exc);
      }

      throw exc;
    }
    finally {
      if (this.logger.isFinerTraceEnabled())
        this.logger.traceExit(this, methodName);
    }
  }

  /**
   * Maps a Java value to the type label that getElement reads back. Boolean gives "Boolean", Date
   * gives "DateTime", Integer gives "Integer" and Float gives "Real". Everything else, including
   * null, Double and Long, gives "String".
   */
  public String getObjectType(Object value)
    throws SensorEventException
  {
    String methodName = "getObjectType";
    if (this.logger.isFinerTraceEnabled()) {
      this.logger.traceEntry(this, methodName);
    }
    if (this.logger.isFinestTraceEnabled()) {
      this.logger.trace(this, methodName, new StringBuilder().append("value = ").append(value).toString());
    }
    try
    {
      String result = null;
      if ((value instanceof Boolean))
        result = "Boolean";
      else if ((value instanceof Date))
        result = "DateTime";
      else if ((value instanceof Integer))
        result = "Integer";
      else if ((value instanceof Float))
        result = "Real";
      else if ((value instanceof String)) {
        result = "String";
      }
      else
        result = "String";
      if (this.logger.isFinestTraceEnabled()) {
        this.logger.trace(this, methodName, new StringBuilder().append("result = ").append(result).toString());
      }

      return result;
    }
    catch (Throwable t)
    {
      StackTraceElement[] ste = t.getStackTrace();
      SDOException exc = new SDOException(t);
      exc.setStackTrace(ste);
      if (this.logger.isTraceEnabled()) {
        this.logger.exception(this, methodName, exc);
      }

      throw exc;
    }
    finally {
      if (this.logger.isFinerTraceEnabled())
        this.logger.traceExit(this, methodName);
    }
  }

  /**
   * Converts SDO date-time text to a Date through the shared context's DataHelper. Any failure,
   * including a null calendar coming back, is wrapped in SDOException.
   */
  public Date parseDateTimeString(String string)
    throws SensorEventException
  {
    String methodName = "parseDateTimeString";
    if (this.logger.isFinerTraceEnabled()) {
      this.logger.traceEntry(this, methodName);
    }
    if (this.logger.isFinestTraceEnabled()) {
      this.logger.trace(this, methodName, new StringBuilder().append("string = ").append(string).toString());
    }
    try
    {
      Calendar calendar = getHelperContext().getDataHelper().toCalendar(string);

      Date d = calendar.getTime();
      if (this.logger.isFinestTraceEnabled()) {
        this.logger.trace(this, methodName, new StringBuilder().append("date = ").append(d).toString());
      }

      return d;
    }
    catch (Throwable t)
    {
      StackTraceElement[] ste = t.getStackTrace();
      SDOException exc = new SDOException(t);
      exc.setStackTrace(ste);
      if (this.logger.isTraceEnabled()) {
        this.logger.exception(this, methodName, exc);
      }

      throw exc;
    }
    finally {
      if (this.logger.isFinerTraceEnabled())
        this.logger.traceExit(this, methodName);
    }
  }

  /**
   * Formats a Date as SDO date-time text through the shared context's DataHelper.
   */
  public String toDateTimeString(Date d)
    throws SensorEventException
  {
    String methodName = "toDateTimeString";
    if (this.logger.isFinerTraceEnabled()) {
      this.logger.traceEntry(this, methodName);
    }
    if (this.logger.isFinestTraceEnabled()) {
      this.logger.trace(this, methodName, new StringBuilder().append("date = ").append(d).toString());
    }
    try
    {
      // The calendar is fixed to GMT, so the text shows the same instant in GMT whatever the JVM's
      // default time zone is.
      Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
      calendar.setTime(d);
      String result = getHelperContext().getDataHelper().toDateTime(calendar);
      if (this.logger.isFinestTraceEnabled()) {
        this.logger.trace(this, methodName, new StringBuilder().append("result = ").append(result).toString());
      }

      return result;
    }
    catch (Throwable t)
    {
      StackTraceElement[] ste = t.getStackTrace();
      SDOException exc = new SDOException(t);
      exc.setStackTrace(ste);
      if (this.logger.isTraceEnabled()) {
        this.logger.exception(this, methodName, exc);
      }

      throw exc;
    }
    finally {
      if (this.logger.isFinerTraceEnabled())
        this.logger.traceExit(this, methodName);
    }
  }

  /**
   * Collects the typed elements of a data object that belong to one namespace, keyed by property
   * name. The result is a HashMap, so the order of the properties is not kept.
   */
  public Map<String, Element> getElements(DataObject dataObject, String nameSpace)
    throws SensorEventException
  {
    String methodName = "getElements";
    if (this.logger.isFinerTraceEnabled()) {
      this.logger.traceEntry(this, methodName);
    }
    // This check comes before the try block, so null arguments throw SDOException without the
    // exception logging.
    if ((nameSpace == null) || (dataObject == null)) {
      throw new SDOException("parameters cannot be null");
    }
    if (this.logger.isFinestTraceEnabled()) {
      this.logger.trace(this, methodName, new StringBuilder().append("dataObject = ").append(dataObject).toString());
      this.logger.trace(this, methodName, new StringBuilder().append("nameSpace = ").append(nameSpace).toString());
    }

    Map result = null;
    try
    {
      result = new HashMap();

      List list = dataObject.getInstanceProperties();
      if (list != null) {
        for (Object object : list) {
          Property property = (Property)object;
          String propName = property.getName();
          // The namespace of each instance property comes from the context's XSDHelper. Properties
          // from any other namespace are skipped.
          String propNameSpace = getHelperContext().getXSDHelper().getNamespaceURI(property);

          if (nameSpace.equals(propNameSpace))
          {
            try
            {
              // A property that does not resolve to an element, or that gives null, is left out of
              // the result.
              Element element = getElement(dataObject, nameSpace, propName);
              if (element != null)
                result.put(propName, element);
            }
            catch (Exception e)
            {
              // A failure on one property drops only that property, and the loop goes on whether
              // finest tracing is on or off. The trace message is only written when it is on.
              if (!this.logger.isFinestTraceEnabled()) {
                continue;
              }
              this.logger.trace(this, methodName, "ignoring the exception; element is really an attribute");
            }
          }
        }
      }

      if (this.logger.isFinestTraceEnabled())
        this.logger.trace(this, methodName, new StringBuilder().append("result = ").append(result).toString());
    }
    catch (Throwable t)
    {
      StackTraceElement[] ste = t.getStackTrace();
      SDOException exc = new SDOException(t);
      exc.setStackTrace(ste);
      if (this.logger.isTraceEnabled()) {
        this.logger.exception(this, methodName, exc);
      }

      throw exc;
    }
    finally {
      if (this.logger.isFinerTraceEnabled())
        this.logger.traceExit(this, methodName);
    }

    return result;
  }

  /**
   * Reads one child element, named by name in namespace nameSpace, which carries a "type" label
   * and a "value". It turns the value into a Java object that matches the label and returns an
   * Element with the namespace's registered prefix. A missing child or a missing label gives null.
   */
  public Element getElement(DataObject dataObject, String nameSpace, String name)
    throws SensorEventException
  {
    String methodName = "getElement";
    if (this.logger.isFinerTraceEnabled()) {
      this.logger.traceEntry(this, methodName);
    }
    // This check comes before the try block, so null arguments raise SDOException straight away
    // and are not logged.
    if ((nameSpace == null) || (dataObject == null) || (name == null))
    {
      throw new SDOException("parameters cannot be null");
    }if (this.logger.isFinestTraceEnabled()) {
      this.logger.trace(this, methodName, new StringBuilder().append("dataObject = ").append(dataObject).toString());
      this.logger.trace(this, methodName, new StringBuilder().append("nameSpace = ").append(nameSpace).toString());
      this.logger.trace(this, methodName, new StringBuilder().append("name = ").append(name).toString());
    }

    Element element = null;
    try
    {
      // Builds a path that matches the child by name and namespace. For name "color" and namespace
      // "urn:x" the path is color[namespace-uri()='urn:x'].
      String predicate = new StringBuilder().append(name).append("[namespace-uri()='").append(nameSpace).append("']").toString();
      if (this.logger.isFinestTraceEnabled()) {
        this.logger.trace(this, methodName, new StringBuilder().append("predicate = ").append(predicate).toString());
      }
      // The cast requires the child to be a DataObject. Any other kind of value raises
      // ClassCastException, which is wrapped below.
      DataObject elementDO = (DataObject)dataObject.get(predicate);
      if (elementDO == null) {
        if (this.logger.isFinestTraceEnabled()) {
          this.logger.trace(this, methodName, "returning null");
        }
        return null;
      }
      if (this.logger.isFinestTraceEnabled()) {
        this.logger.trace(this, methodName, new StringBuilder().append("elementDO = ").append(elementDO).toString());
      }
      String dataType = elementDO.getString("type");
      if (this.logger.isFinestTraceEnabled()) {
        this.logger.trace(this, methodName, new StringBuilder().append("dataType = ").append(dataType).toString());
      }
      if (dataType == null) {
        if (this.logger.isFinestTraceEnabled()) {
          this.logger.trace(this, methodName, "returning null");
        }
        return null;
      }

      Object result = null;
      // The labels are the ones getObjectType produces. For example, a child with type "Integer"
      // gives an Integer from getInt, and type "Real" gives a Float.
      if ("String".equals(dataType))
      {
        // String values go through XmlUtility.decode before they are returned.
        result = XmlUtility.decode(elementDO.getString("value"));
      }
      else if ("Boolean".equals(dataType))
        result = Boolean.valueOf(elementDO.getBoolean("value"));
      else if ("DateTime".equals(dataType))
        result = elementDO.getDate("value");
      else if ("Integer".equals(dataType))
        result = Integer.valueOf(elementDO.getInt("value"));
      else if ("Real".equals(dataType))
        result = Float.valueOf(elementDO.getFloat("value"));
      else {
        // For an unknown label the raw value is turned into text and decoded. A null value becomes
        // the text "null".
        result = XmlUtility.decode(String.valueOf(elementDO.get("value")));
      }
      // Looks up the prefix through the QName registered for the namespace. Built-in namespaces
      // give wse, wse_ext or xsi.
      String prefix = null;
      Map qNames = getQNames();
      if (qNames != null) {
        QName qName = (QName)qNames.get(nameSpace);
        prefix = qName.getPrefix();
      }

      element = new Element(nameSpace, prefix, name, dataType, result);

      if (this.logger.isFinestTraceEnabled())
        this.logger.trace(this, methodName, new StringBuilder().append("element = ").append(element).toString());

      return element;
    }
    catch (SensorEventException e)
    {
      if (this.logger.isTraceEnabled()) {
        this.logger.exception(this, methodName, e);
      }

      throw e;
    }
    catch (NumberFormatException e) {
    }
    catch (Throwable t) {
      StackTraceElement[] ste = t.getStackTrace();
      SDOException exc = new SDOException(t);
      exc.setStackTrace(ste);
      if (this.logger.isTraceEnabled()) {
        this.logger.exception(this, methodName, exc);
      }

      throw exc;
    }
    finally
    {
      if (this.logger.isFinerTraceEnabled()) {
        this.logger.traceExit(this, methodName);
      }
    }

    // Reached only after a NumberFormatException is caught above, so that failure gives null, not
    // an exception.
    return null;
  }
}
