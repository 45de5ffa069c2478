/*
 * Command that adds an order for validation on a set of logical readers, with conversion both to
 * and from the event forms used to carry it. The event type is an optional profile prefix followed
 * by the add-command suffix, and that same type names the payload group, so reading and writing
 * must use the same profile. Inbound, either a Dictionary of maps or a sensor event payload of
 * groups is unpacked into reader names and an Order. Outbound, toPayload builds a group with a
 * logicalReaders string-array attribute and a nested "order" group that the Order fills in itself.
 */
package com.ibm.rfid.epcg.ale.client.validate.order;

import com.ibm.se.cmn.utils.exception.SensorEventException;
import com.ibm.se.mdl.sdo.SensorEvents;
import com.ibm.sensorevent.model.IBMSensorEvent;
import com.ibm.sensorevent.model.IHeader;
import com.ibm.sensorevent.model.IPayload;
import com.ibm.sensorevent.model.ISensorEvent;
import com.ibm.sensorevent.model.Payload;
import com.ibm.sensorevent.model.generic.GenericAttribute;
import com.ibm.sensorevent.model.generic.GenericGroup;
import com.ibm.sensorevent.model.generic.IGenericAttribute;
import com.ibm.sensorevent.model.generic.IGenericGroup;

import java.io.Serializable;
import java.util.Collection;
import java.util.Dictionary;
import java.util.Map;

public class AddOrderCommand
  implements Serializable
{
  private static final long serialVersionUID = -4187897876347624198L;
  private final String[] logicalReaders;
  private final Order order;

  /**
   * Leaves both fields null, unlike the two-argument constructor, which rejects null or empty
   * values.
   */
  public AddOrderCommand()
  {
    this.logicalReaders = null;
    this.order = null;
  }

  public static AddOrderCommand newInstance(String profile, ISensorEvent sensorEvent) throws SensorEventException { return newInstance(profile, sensorEvent.getPayload()); }

  /**
   * Expects the dictionary to hold, under the computed event type, a Map containing a
   * "logicalReaders" Collection and an "order" Map. A missing entry surfaces as a
   * NullPointerException, and a non-String reader as an ArrayStoreException from toArray.
   */
  public static AddOrderCommand newInstance(String profile, Dictionary dictionary)
  {
    String eventType = computeEventType(profile);
    Map data = (Map)dictionary.get(eventType);
    Collection logicalReaders = (Collection)data.get("logicalReaders");

    return new AddOrderCommand((String[])logicalReaders.toArray(new String[logicalReaders.size()]), Order.newInstance((Map)data.get("order")));
  }

  private static String computeEventType(String profile)
  {
    // Profile "p" gives "p/validation/order/command/add"; a null or empty profile gives the bare
    // suffix with no leading slash.
    return ((profile != null) && (profile.length() != 0) ? new StringBuilder(profile).append("/validation/order/command/add").toString() : "validation/order/command/add");
  }

  private static AddOrderCommand newInstance(IGenericGroup group) throws SensorEventException {
    String[] logicalReaders = group.getAttribute("logicalReaders").getStringArrayValue();
    Order order = Order.newInstance(group.getGroup("order"));
    return new AddOrderCommand(logicalReaders, order);
  }

  private static AddOrderCommand newInstance(String profile, IPayload payload) throws SensorEventException {
    String eventType = computeEventType(profile);
    IGenericGroup group = payload.getGroup(eventType);
    return newInstance(group);
  }

  public AddOrderCommand(String[] logicalReaders, Order order)
  {
    // Checks run in this order: null readers, empty readers, then null order. Each exception
    // message is a localized prefix followed by the parameter name.
    if (logicalReaders == null) {
      throw new NullPointerException(
        new StringBuilder(
        String.valueOf(Constants.NullParameterError)).append("logicalReaders").toString());
    }
    if (logicalReaders.length == 0) {
      throw new IllegalArgumentException(
        new StringBuilder(
        String.valueOf(Constants.ZeroLengthParameterError)).append("logicalReaders").toString());
    }

    this.logicalReaders = logicalReaders;
    if (order == null) {
      throw new NullPointerException(new StringBuilder(String.valueOf(Constants.NullParameterError)).append("order").toString());
    }

    this.order = order;
  }

  public String[] getLogicalReaders()
  {
    return this.logicalReaders;
  }

  public Order getOrder() {
    return this.order;
  }

  /**
   * Single-event form: the header carries target and source, and the payload is built under the
   * event type.
   */
  @Deprecated
  public ISensorEvent toSensorEvent(String target, String source, String profile) throws SensorEventException {
    String eventType = computeEventType(profile);
    IPayload payload = toPayload(eventType);
    ISensorEvent result = IBMSensorEvent.getInstance(eventType, payload);
    IHeader header = result.getHeader();
    header.setTargetId(target);
    header.setSourceId(source);
    return result;
  }

  public SensorEvents toSensorEvents(String target, String source, String profile) throws SensorEventException
  {
    String eventType = computeEventType(profile);
    IPayload payload = toPayload(eventType);
    SensorEvents result = SensorEvents.create();
    result.setEventType(eventType);
    result.setTargetId(target);
    result.setSourceId(source);
    // The payload is stored under the event type as its field name, matching the group name
    // toPayload used.
    result.setField(eventType, payload);
    return result;
  }

  public String toString()
  {
    StringBuffer buffer = new StringBuffer();
    buffer.append("[AddOrderCommand: logicalReaders=");
    buffer.append(Utility.toString(this.logicalReaders));
    buffer.append(", order=");
    buffer.append(this.order);
    buffer.append("]");
    return buffer.toString();
  }

  private IPayload toPayload(String eventType) throws SensorEventException {
    IPayload payload = (IPayload)Payload.getInstance();
    IGenericGroup group = GenericGroup.getInstance(eventType);
    IGenericAttribute attribute = GenericAttribute.getInstance("logicalReaders");
    attribute.setStringArrayValue(this.logicalReaders);
    group.addAttribute(attribute);
    IGenericGroup orderGroup = GenericGroup.getInstance("order");
    this.order.toGroup(orderGroup);
    group.addGroup(orderGroup);
    payload.addGroup(group);
    return payload;
  }
}
