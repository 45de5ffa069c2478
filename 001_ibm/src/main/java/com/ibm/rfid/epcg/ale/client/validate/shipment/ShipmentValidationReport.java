package com.ibm.rfid.epcg.ale.client.validate.shipment;

import com.ibm.se.cmn.utils.exception.SensorEventException;
import com.ibm.se.mdl.sdo.Element;
import com.ibm.se.mdl.sdo.SensorEvents;
import com.ibm.sensorevent.model.IBMSensorEvent;
import com.ibm.sensorevent.model.IHeader;
import com.ibm.sensorevent.model.IPayload;
import com.ibm.sensorevent.model.ISensorEvent;
import com.ibm.sensorevent.model.Payload;
import com.ibm.sensorevent.model.generic.GenericGroup;
import com.ibm.sensorevent.model.generic.IGenericGroup;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Dictionary;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

/**
 * An immutable set of package-level results.
 */
public class ShipmentValidationReport implements Serializable {
	/**
	 * Fixed serial version keeps serialised reports readable as long as the field layout stays
	 * compatible.
	 */
	private static final long serialVersionUID = 5529281582019076593L;

	/** Top-level package result set. */
	private PackageLevelResult[] packageLevelResults;

	/**
	 * Creates a new <code>ShipmentValidationReport</code> instance from the
	 * event type-specific payload of the given profile and
	 * <code>ISensorEvent</code> instance.
	 * @param profile Event type prefix, used as a prefix if non-empty.
	 * @param sensorEvent Sensor event containing a payload instance.
	 * @return The new <code>ShipmentValidationReport</code> instance.
	 * @throws SensorEventException Failed to extract the payload from the
	 * sensor event.
	 */
	public static ShipmentValidationReport newInstance(String profile, ISensorEvent sensorEvent) throws SensorEventException {
		return newInstance(profile, sensorEvent.getPayload());
	}

	/**
	 * Creates a new <code>ShipmentValidationReport</code> instance from the
	 * event type-specific payload of the given profile and
	 * <code>SensorEvents</code> instance.
	 * @param profile Event type prefix, used as a prefix if non-empty.
	 * @param sensorEvents Sensor event set containing a payload instance.
	 * @return The new <code>ShipmentValidationReport</code> instance.
	 * @throws SensorEventException Failed to extract the payload from the
	 * sensor event.
	 */
	public static ShipmentValidationReport newInstance(String profile, SensorEvents sensorEvents) throws SensorEventException {
		// The payload is read from the field named by the full event type, the same name
		// toSensorEvents stores it under.
		Element element = sensorEvents.getUserDataElement(true).getField(computeEventType(profile));
		IPayload payload = (IPayload)element.value;
		return newInstance(profile, payload);
	}


	/**
	 * Creates a new <code>ShipmentValidationReport</code> instance from the
	 * event type-specific payload.
	 * @param profile Event type prefix, used as a prefix if non-empty.
	 * @param payload Payload containing a group of the appropriate type.
	 * @return The new <code>ShipmentValidationReport</code> instance.
	 * @throws SensorEventException unable to process SensorEvent
	 */
	private static ShipmentValidationReport newInstance(String profile, IPayload payload) throws SensorEventException {
		String eventType = computeEventType(profile);
		// The group is looked up under the prefixed event type, so the same profile used when
		// serialising must be supplied here.
		IGenericGroup group = payload.getGroup(eventType);
		return newInstance(group);
	}

	/**
	 * Creates a new <code>ShipmentValidationReport</code> instance using the
	 * values from the given group.
	 * @param group Generic group containing fields used to construct the new
	 * <code>ShipmentValidationReport</code> instance.
	 * @return The new <code>ShipmentValidationReport</code> instance.
	 * @throws SensorEventException unable to process SensorEvent
	 * @throws ClassCastException <code>group</code> does not contain the
	 * expected data.
	 */
	private static ShipmentValidationReport newInstance(IGenericGroup group) throws SensorEventException {
		// Each child group holds one package level result; a child that is not an IGenericGroup
		// causes a ClassCastException.
		Collection packageLevelResultGroups = group.getGroups();
		Collection packageLevelResults = new ArrayList(packageLevelResultGroups.size());
		for (Iterator iterator = packageLevelResultGroups.iterator(); iterator.hasNext();) {
			IGenericGroup packageLevelResultGroup = (IGenericGroup)iterator.next();
			packageLevelResults.add(PackageLevelResult.newInstance(packageLevelResultGroup));
		}
		// An empty group list leads to an IllegalArgumentException from the constructor, since a
		// report must hold at least one result.
		return new ShipmentValidationReport((PackageLevelResult[])packageLevelResults.toArray(new PackageLevelResult[packageLevelResults.size()]));
	}

	/**
	 * Returns the event type used in sensor events serialised from a
	 * <code>ShipmentValidationReport</code> instance. If the profile argument
	 * is <code>null</code> or zero-length, <code>"validation/shipment/report"
	 * </code> is returned. Otherwise <code>"/validation/shipment/report"</code>
	 * is appended to it and the result returned.
	 * @param profile Event type prefix, used as a prefix if non-empty.
	 * @return Event type used in serialised instances.
	 */
	private static String computeEventType(String profile) {
		// Null and empty profiles are treated alike, so both yield the bare event type; for
		// example "acme" gives "acme/validation/shipment/report".
		if (profile == null || profile.length() == 0) return "validation/shipment/report";
		return profile + "/validation/shipment/report";
	}

	/**
	 * Creates a new <code>ShipmentValidationReport</code> instance containing
	 * the given top-level package result set.
	 * @param packageLevelResults Top-level package result set.
	 */
	public ShipmentValidationReport(PackageLevelResult[] packageLevelResults) {
		// The array is stored as given, not copied, so later changes by the caller show through
		// this report.
		setPackageLevelResults(packageLevelResults);
	}

	/**
	 * Returns the top-level result set.
	 * @return The top-level result set.
	 */
	public PackageLevelResult[] getPackageLevelResults() {
		// The internal array itself is returned; callers that modify it change the report.
		return packageLevelResults;
	}

	/**
	 * Returns the report as a <code>Dictionary</code> instance. The
	 * instance's top-level fields are event type and value (a map of
	 * <code>PackageLevelResult</code> instance maps keyed by package id).
	 * @param profile Event type prefix, used as a prefix if non-empty.
	 * @return The dictionary created from the report.
	 */
	public Dictionary toDictionary(String profile) {
		String eventType = computeEventType(profile);
		Dictionary dictionary = new Hashtable();
		dictionary.put("eventType", eventType);
		Map data = new HashMap();
		for (int i = 0; i < packageLevelResults.length; ++i) {
			PackageLevelResult packageLevelResult = packageLevelResults[i];
			// Results are keyed by package id, so two results with the same id leave only the
			// later one in the map.
			data.put(packageLevelResult.getPackageLevel().getId(), packageLevelResult.toMap());
		}
		dictionary.put("value", data);
		return dictionary;
	}

	/**
	 * Returns the instance as a new instance of
	 * <code>ISensorEvent</code>.
	 * @param target MAS identifier of target to which the new sensor event is
	 * to be sent
	 * @param source MAS identifier of the source of the new sensor event
	 * @param profile Event type prefix, used as a prefix if
	 *            non-empty
	 * @return sensor event
	 * @deprecated Use toSensorEvents(String, String, String) instead
	 * @throws SensorEventException unable to process SensorEvent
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
	
	/**
	 * Returns the instance as a new instance of
	 * <code>SensorEvents</code>.
	 * @param target MAS identifier of target to which the new sensor event is
	 * to be sent
	 * @param source MAS identifier of the source of the new sensor event
	 * @param profile Event type prefix, used as a prefix if
	 *            non-empty
	 * @return sensor events
	 * @throws SensorEventException unable to process SensorEvent
	 */
	public SensorEvents toSensorEvents(String target, String source, String profile) throws SensorEventException {
		String eventType = computeEventType(profile);
		IPayload payload = toPayload(eventType);
		SensorEvents result = SensorEvents.create();
		result.setEventType(eventType);
		result.setTargetId(target);
		result.setSourceId(source);
		result.setField(eventType, payload);
		return result;
	}

	@Override
	public String toString() {
		return new StringBuffer()
			.append("[ShipmentValidationReport: packageLevelResults=")
			.append(Utility.toString(packageLevelResults))
			.append(']')
			.toString();
	}

	/**
	 * Sets the top-level package result array to use in the new
	 * <code>ShipmentValidationReport</code> instance.
	 * @param packageLevelResults Package result array to assign.
	 */
	private void setPackageLevelResults(PackageLevelResult[] packageLevelResults) {
		// Rejecting null and empty arrays here is what lets toDictionary and toPayload iterate
		// without checks.
		if (packageLevelResults == null) throw new NullPointerException(Constants.NullParameterError + "packageLevelResults");
		if (packageLevelResults.length == 0) throw new IllegalArgumentException(Constants.ZeroLengthParameterError + "packageLevelResults");
		this.packageLevelResults = packageLevelResults;
	}

	/**
	 * Returns a payload containing the instance's data.
	 * @param eventType Event type of the payload to create.
	 * @return A payload containing the instance's data.
	 * @throws SensorEventException unable to process sensor event
	 */
	private IPayload toPayload(String eventType) throws SensorEventException {
		IPayload payload = (IPayload)Payload.getInstance();
		IGenericGroup group = GenericGroup.getInstance(eventType);
		for (int i = 0; i < packageLevelResults.length; ++i) {
			// Each result becomes a child group named by its package id, which is the same shape
			// newInstance(IGenericGroup) reads back.
			IGenericGroup packageLevelResultGroup = GenericGroup.getInstance(packageLevelResults[i].getPackageLevel().getId());
			packageLevelResults[i].toGroup(packageLevelResultGroup);
			group.addGroup(packageLevelResultGroup);
		}
		payload.addGroup(group);
		return payload;
	}
}
