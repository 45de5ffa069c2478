package com.ibm.sensorevent.model.payload;

import com.ibm.atlas.event.base.LASLocationEvent;
import com.ibm.atlas.event.base.LASNotificationEvent;
import com.ibm.sensorevent.model.Group;
import com.ibm.sensorevent.model.IBMSensorEventException;
import com.ibm.sensorevent.model.IPayload;
import com.ibm.sensorevent.model.generic.IGenericGroup;
import com.ibm.sensorevent.model.generic.SensorEventException;

import java.util.HashMap;
import java.util.Map;

/**
 * Payload for an Notification event.
 */
public class ActiveRTLSNotificationPayload extends IBMSensorEventPayload
{

	/**
	 * Constructor for ActiveRTLSNotification.
	 */
	protected ActiveRTLSNotificationPayload() throws SensorEventException {
		// The event type is left to the superclass default.
		super();
	}

	/**
	 * Constructor for ActiveRTLSNotification with an event type.
	 */
	protected ActiveRTLSNotificationPayload(String type) throws SensorEventException {
		super(type);
	}

	/**
	 * Creates a new instance of an ActiveRTLSNotification payload.
	 * @return ActiveRTLSNotification payload instance
	 * @throws SensorEventException thrown for error processing
	 */
	public static IGenericGroup getInstance() throws SensorEventException {
		return new ActiveRTLSNotificationPayload();
	}

	/**
	 * Creates a new instance of an ActiveRTLSNotification payload.
	 * @return ActiveRTLSNotification payload instance
	 * @throws SensorEventException thrown for error processing
	 */
	public static IGenericGroup getInstance(String type) throws SensorEventException {
		return new ActiveRTLSNotificationPayload(type);
	}

	/**
	 * Creates a new instance of an ActiveRTLSNotification payload from a source payload.
	 * @return ActiveRTLSNotification payload instance
	 * @throws SensorEventException thrown for error processing
	 */
	public static IGenericGroup getInstance(IPayload sourcePayload) throws SensorEventException {

		// make a new ActiveRTLSNotificationPayload
		ActiveRTLSNotificationPayload payload = (ActiveRTLSNotificationPayload)getInstance();
		// Fields are copied first, then the group tree from the source.
		payload.copyFields(sourcePayload);
		copyGroup(sourcePayload, (Group)payload);
		return payload;
	}

	/**
	 * Converts this ActiveRTLSNotificationPayload to a Map
	 */ 
	public HashMap toMap() throws SensorEventException{
		// the notification element's own map is returned directly
		return (HashMap)((LASNotification)this.getLASNotification()).toMap();
	}

	/**
	 * Static method to convert a generic Map to a ActiveRTLSNotification object
	 */
	public static IGenericGroup fromMap(Map map, String eventTypeId) throws SensorEventException{

		// A ClassCastException from the map content is wrapped in an IBMSensorEventException.
		ActiveRTLSNotificationPayload ap = (ActiveRTLSNotificationPayload)getInstance(eventTypeId);
		try {
			// add a LAS notification element
			IGenericGroup ig = (LASNotification)LASNotification.fromMap(map);
			ap.addGroup(ig);
			return ap;
		}
		catch(ClassCastException ex){
			throw new IBMSensorEventException(ex);
		}
	}

	/**
	 * Converts this ActiveRTLSNotificationPayload to a Map
	 */
	public HashMap toAmitMap() throws SensorEventException{
		// The flat map is the same as toMap.
		return this.toMap();
	}

	/**
	 * Creates new ActiveRTLSNotificationPayload holding a LASNotification built from the
	 * notification of a LASLocationEvent
	 * 
	 * @throws SensorEventException
	 */
	public static IGenericGroup fromLASLocationEvent(LASLocationEvent loc, String eventTypeId) throws SensorEventException{

		// The LASNotification is the "notification" group that getLASNotification reads.
		ActiveRTLSNotificationPayload ap = (ActiveRTLSNotificationPayload)getInstance(eventTypeId);

		IGenericGroup ig = (LASNotification)LASNotification.getInstance();
		((LASNotification)ig).setNotification(loc.getNotificationEvent());
		ap.addGroup(ig);

		return ap;
	}

	public LASNotificationEvent toLASNotificationEvent() throws SensorEventException{

		LASNotification ln = (LASNotification)this.getLASNotification();
		return LASNotification.getNotification(ln);
	}


	public void addNotification(LASNotificationEvent notification) throws SensorEventException{

		// The group name "notification" is the one getLASNotification looks up.
		IGenericGroup ig = (LASNotification)LASNotification.getInstance("notification");
		((LASNotification)ig).setNotification(notification);
		this.getEventGroup().addGroup(ig);

	}

	public IGenericGroup getLASNotification() throws SensorEventException{
		// The lookup result is passed to LASNotification.getInstance without a null check.
		Group grp = (Group)this.getGroup("notification");
		return LASNotification.getInstance(grp);
	}

	static final private long serialVersionUID=3475277939998811693L;
	static final String COPYRIGHT ="(C) COPYRIGHT Example Systems Ltd., 2007. All Rights Reserved * Licensed Materials - Property of Example Systems Ltd. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Systems Ltd.";


}
