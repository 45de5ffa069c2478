/*
 * Abstract base for events that carry an id, a creation time in milliseconds and a type string,
 * with accessors, a map view and a text form. Both constructors set the same defaults: eventName
 * "LASEvent", id null, eventTime the current clock reading and eventType empty. They differ only
 * in the value passed to the superclass. getHashMap and toString read the same three fields, and
 * subclasses can use the stringifyArray helpers when building their own text.
 */
package com.ibm.atlas.event;

import java.util.HashMap;

public abstract class LASEvent extends AtlasEvent {
  //~ Static fields/initializers ---------------------------------------------

  static final String cpr =
    "Licensed Materials - Property of Example Corp\r\n\r\n" +
    "(C) Copyright Example Corp. 2005, 2007 All Rights Reserved.\r\n\r\n" +
    "US Government Users Restricted Rights - Use, duplication or\r\n" +
    "disclosure restricted by GSA ADP Schedule Contract with\r\n" + "Example Corp.\r\n";

  //~ Instance fields --------------------------------------------------------

  protected String eventName;
  protected String id;
  protected long eventTime;
  protected String eventType;

  //~ Constructors -----------------------------------------------------------

  public LASEvent() {
    super("LASEvent");
    eventName = "LASEvent";
    id = null;
    eventTime = System.currentTimeMillis();
    eventType = "";
  }

  /**
   * Creates a new LASEvent object.
   *
   * @param type
   */
  public LASEvent(String type) {
    super(type);
    eventName = "LASEvent";
    id = null;
    eventTime = System.currentTimeMillis();
    eventType = "";
  }

  //~ Methods ----------------------------------------------------------------

  public String getEventName() {
    return eventName;
  }

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public long getEventTime() {
    return eventTime;
  }

  public void setEventTime(long eventTime) {
    this.eventTime = eventTime;
  }

  public String getEventType() {
    return eventType;
  }

  public void setEventType(String eventType) {
    this.eventType = eventType;
  }

  public HashMap getHashMap() {
    HashMap hm = new HashMap();
    hm.put("id", id);
    hm.put("eventType", eventType);
    // The long time is autoboxed to a Long because the raw map holds only objects; a null id is
    // stored as a null value.
    hm.put("eventTime", eventTime);

    return hm;
  }

  /**
   * With the defaults this gives "LASEvent:[id=null, eventType=, eventTime=<millis>] ", and the
   * trailing space stays on the result.
   */
  public String toString() {
    StringBuffer buf = new StringBuffer();
    buf.append(eventName);
    buf.append(":");
    buf.append("[");
    buf.append("id=");
    buf.append(id);
    buf.append(", ");
    buf.append("eventType=");
    buf.append(this.eventType);
    buf.append(", ");
    buf.append("eventTime=");
    buf.append(this.eventTime);
    buf.append("] ");

    return buf.toString();
  }
  
  /**
   * Joins each element's toString with commas inside braces: three elements give "{a,b,c}", an
   * empty array gives "{}" and a null array gives the text "null".
   */
  protected String stringifyArray(Object[] objs) {
	  String s;
	  
	  if (objs != null) {
		  StringBuffer buf = new StringBuffer();
		  
		  buf.append("{");
		  
		  int len = objs.length;
		  
		  for (int i=0; i<len; i++) {
			  if (i > 0) {
				  buf.append(",");
			  }
			  buf.append(objs[i].toString());
		  }
		  
		  buf.append("}");
		  
		  s = buf.toString();
	  }
	  else {
		  s = "null";
	  }
	  
	  return s;
  }
  
  /**
   * Uses the same format for primitive ints, so {4, 7} prints as "{4,7}" and a null array prints
   * as "null".
   */
  protected String stringifyArray(int[] objs) {
	  String s;
	  
	  if (objs != null) {
		  StringBuffer buf = new StringBuffer();
		  
		  buf.append("{");
		  
		  int len = objs.length;
		  
		  for (int i=0; i<len; i++) {
			  if (i > 0) {
				  buf.append(",");
			  }
			  buf.append(objs[i]);
		  }
		  
		  buf.append("}");
		  
		  s = buf.toString();
	  }
	  else {
		  s = "null";
	  }
	  
	  return s;
  }
}
