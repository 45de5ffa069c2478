package com.ibm.rfid.epcg.ale.client.validate.shipment;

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

/**
 * This class represents a shipment, which is organized as a list of logical
 * readers and a package level.
 */
public class AddShipmentCommand implements Serializable {

   private static final long serialVersionUID = -3974083042546670731L;

   /**
    * Instantiates an object of this class that is constructed from a sensor
    * event payload.
    * 
    * @param profile The profile identifier which, along with a suffix, specifies
    *                the event type of the group that represents the shipment.
    * @param sensorEvent The sensor event that contains the payload that defines
    *                    the event type of the group that represents the
    *                    shipment.
    * @return An object of this class that is constructed from a sensor event
    *         payload.
    * @throws SensorEventException If an error occurred while creating the
    * object.
    */
   public static AddShipmentCommand newInstance(String profile, ISensorEvent sensorEvent)
         throws SensorEventException {
      // Throws NullPointerException if the sensor event is null.
      return newInstance(profile, sensorEvent.getPayload());
   }

   /**
    * Instantiates an object of this class that is constructed from a sensor
    * data object (SDO) payload that is represented as a dictionary.
    * 
    * @param profile The profile identifier which, along with a suffix, specifies
    *                the event type of the group that represents the shipment.
    * @param payload The payload that defines the event type of the group that
    *                represents the shipment.
    * @return An object of this class that is constructed from a sensor data
    *         object payload.
    */
   public static AddShipmentCommand newInstance(String profile, Dictionary payload) {
      final String eventType = computeEventType(profile);
      // Assumes the dictionary holds a map under the computed event type; a missing entry throws
      // NullPointerException on the next line.
      final Map data = (Map) payload.get(eventType);

      final Collection logicalReaders = (Collection) data.get(Constants.LogicalReadersParameter);

      // The readers collection is copied into a String array, so each element must be a String or
      // toArray throws ArrayStoreException.
      return new AddShipmentCommand((String[]) logicalReaders.toArray(new String[logicalReaders.size()]),
            PackageLevel.newInstance((Map) data.get(Constants.PackageLevelParameter)));
   }

   /**
    * A non-empty profile gets the slash-prefixed topic suffix, for example "p1" gives
    * "p1/validation/shipment/command/add"; otherwise the bare event type suffix is used.
    */
   private static String computeEventType(String profile) {
      final String result;

      if (profile != null && profile.length() != 0) {
         result = profile + Constants.AddShipmentCommandTopicSuffix;
      }
      else {
         result = Constants.AddShipmentCommandEventTypeSuffix;
      }

      return result;
   }

   private static AddShipmentCommand newInstance(IGenericGroup group) throws SensorEventException {
      // Assumes the group and the readers attribute are both present; either missing throws
      // NullPointerException here.
      String[] logicalReaders = group.getAttribute(Constants.LogicalReadersParameter).getStringArrayValue();
      final PackageLevel packageLevel = PackageLevel.newInstance(group.getGroup(Constants.PackageLevelParameter));

      return new AddShipmentCommand(logicalReaders, packageLevel);
   }

   private static AddShipmentCommand newInstance(String profile, IPayload payload) throws SensorEventException {
      final String eventType = computeEventType(profile);
      final IGenericGroup group = payload.getGroup(eventType);

      return newInstance(group);
   }

   /** The list of logical readers. */
   private String[] logicalReaders;

   /** The package level. */
   private PackageLevel packageLevel;

   /**
    * Constructs a new, empty instance of this class.
    */
   public AddShipmentCommand() {
   }

   /**
    * Constructs a new instance of this class.
    * 
    * @param logicalReaders The list of logical readers.
    * @param packageLevel The package level.
    */
   public AddShipmentCommand(String[] logicalReaders, PackageLevel packageLevel) {
      // The setters reject null and empty readers and a null package level, so every instance
      // built this way holds both.
      setLogicalReaders(logicalReaders);
      setPackageLevel(packageLevel);
   }

   /**
    * Returns the list of logical readers.
    * 
    * @return The list of logical readers.
    */
   public String[] getLogicalReaders() {
      // Returns the internal array itself, so changes made by the caller affect this object.
      return logicalReaders;
   }

   /**
    * Returns the package level.
    * 
    * @return The package level.
    */
   public PackageLevel getPackageLevel() {
      return packageLevel;
   }

   /**
    * Returns a sensor event that represents the data contained in this object.
    * 
    * @param target The identifier of the target recipient of the sensor event.
    * @param source The identifier of the source generator of the sensor event.
    * @param profile The profile identifier which, along with a suffix, specifies
    *                the event type of the group that represents this server
    *                command.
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
    * Returns a SensorEvents object that represents the data contained in this object.
    * 
    * @param target The identifier of the target recipient of the sensor event.
    * @param source The identifier of the source generator of the sensor event.
    * @param profile The profile identifier which, along with a suffix, specifies
    *                the event type of the group that represents this server
    *                command.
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
      // The payload is stored under the same event type name, which the newInstance methods look
      // up when reading it back.
      result.setField(eventType, payload);

      return result;
   }


   @Override
   public String toString() {
      final StringBuffer buffer = new StringBuffer();

      buffer.append("[AddShipmentCommand: logicalReaders="); //$NON-NLS-1$
      buffer.append(Utility.toString(logicalReaders));
      buffer.append(", packageLevel="); //$NON-NLS-1$
      buffer.append(packageLevel);
      buffer.append("]"); //$NON-NLS-1$

      return buffer.toString();
   }

   private void setLogicalReaders(String[] logicalReaders) {
      if (logicalReaders == null) {
         // Reports null with NullPointerException and an empty array with
         // IllegalArgumentException, each message ending with the parameter name.
         throw new NullPointerException(Constants.NullParameterError + "logicalReaders"); //$NON-NLS-1$
      }
      else if (logicalReaders.length == 0) {
         throw new IllegalArgumentException(Constants.ZeroLengthParameterError + "logicalReaders"); //$NON-NLS-1$
      }

      this.logicalReaders = logicalReaders;
   }

   private void setPackageLevel(PackageLevel packageLevel) {
      if (packageLevel == null) {
         throw new NullPointerException(Constants.NullParameterError + "packageLevel"); //$NON-NLS-1$
      }

      this.packageLevel = packageLevel;
   }

   /**
    * Fails with NullPointerException if called on an instance made by the no-argument constructor,
    * which leaves both fields null.
    */
   private IPayload toPayload(String eventType) throws SensorEventException {
      final IPayload payload = (IPayload) Payload.getInstance();
      final IGenericGroup group = GenericGroup.getInstance(eventType);
      IGenericAttribute attribute;
      IGenericGroup subgroup;

      attribute = GenericAttribute.getInstance(Constants.LogicalReadersParameter);
      attribute.setStringArrayValue(logicalReaders);
      group.addAttribute(attribute);

      subgroup = GenericGroup.getInstance(Constants.PackageLevelParameter);
      packageLevel.toGroup(subgroup);
      group.addGroup(subgroup);

      payload.addGroup(group);

      return payload;
   }

}
