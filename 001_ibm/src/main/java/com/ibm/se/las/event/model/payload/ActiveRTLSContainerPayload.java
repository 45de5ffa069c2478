package com.ibm.se.las.event.model.payload;

import com.ibm.sensorevent.model.Group;
import com.ibm.sensorevent.model.IBMSensorEventException;
import com.ibm.sensorevent.model.IPayload;
import com.ibm.sensorevent.model.generic.IGenericGroup;
import com.ibm.sensorevent.model.generic.SensorEventException;
import com.ibm.sensorevent.model.payload.IBMSensorEventPayload;

import java.util.HashMap;
import java.util.Map;

/**
 * This class is a payload representing the parent container of a bag,
 * as seen from a read point, as defined by a single active reader.
 * 
 * 
 */
public class ActiveRTLSContainerPayload extends IBMSensorEventPayload
{

	private static final long serialVersionUID = 3475277939998811693L;

	static final String	COPYRIGHT	=
			"(C) COPYRIGHT International Business Machines Corp., 2007. " +
			"All Rights Reserved * Licensed Materials - Property of IBM " +
			"US Government Users Restricted Rights - Use, duplication or " +
			"disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	
	protected ActiveRTLSContainerPayload() throws SensorEventException {
		// Unlike the Cei payload, no default event type is fixed here. The superclass default
		// applies.
		super();
	}
	
	protected ActiveRTLSContainerPayload(String event_type) throws SensorEventException {
		super(event_type);
	}

	/**
	 * Creates a new payload object with the default settings
	 * 
	 * @return a new payload object
	 */
	public static IGenericGroup getInstance() throws SensorEventException {
		return new ActiveRTLSContainerPayload();
	}

	/**
	 * Creates a new payload object for the specified payload family and type
	 * 
	 * @param event_type, the payload type
	 * 
	 * @return a new payload object for the specified description
	 */
	public static IGenericGroup getInstance(String event_type) throws SensorEventException {
		return new ActiveRTLSContainerPayload(event_type);
	}

	/** Create a new payload object from the source payload.
	 * 
	 * @param sourcePayload
	 */
	public static IGenericGroup getInstance(IPayload sourcePayload) throws SensorEventException {
		// Fields are copied before the groups so that the groups land in a target whose payload
		// fields are already set.
		ActiveRTLSContainerPayload target = (ActiveRTLSContainerPayload) getInstance();
		target.copyFields(sourcePayload);
		copyGroup(sourcePayload, target);
		return target;
	}

	
	/** make a hashMap from the member variables of this object 
	 * 
	 * @return
	 * @throws SensorEventException
	 */
	@Override
	public HashMap toMap() throws SensorEventException{
		Map	map	= new HashMap();

		// The group is read under the key "Container", the same key this map uses for its single
		// entry.
		LASContainer	container = (LASContainer)this.getLASContainer();
		
		/* this put() is technically not necessary as the payload's group is identified by this key;
		 * we keep this put() here as it is convenient for doing a generic printout of the map 
		 * do not remove! 
		 */
		map.put("Container", container.toMap());
		return (HashMap)map;
	}

	/** independent of object state create a payload from the map passed in
	 * 
	 * @param original_map
	 * @return
	 * @throws SensorEventException
	 */
	public static IGenericGroup fromMap(Map original_map, String event_type) throws SensorEventException {
		ActiveRTLSContainerPayload 	payload		= (ActiveRTLSContainerPayload)getInstance(event_type);

		// The incoming map is parsed as an LASContainer, and a ClassCastException is rethrown as
		// IBMSensorEventException.
		try {
			LASContainer gp		= (LASContainer)LASContainer.fromMap(original_map);
			payload.getEventGroup().addGroup(gp); // default event name
		} catch	( ClassCastException e ) {
			throw new IBMSensorEventException( e );
		}
		return payload;
	}	
	
	/**
	 * Unlike toMap, this returns the container's own map without the outer "Container" key.
	 */
	public HashMap toAmitMap() throws SensorEventException{
		LASContainer	container = (LASContainer)this.getLASContainer();
		return (HashMap) container.toMap();
	}
	
	/** get the LASContainer from the IGenericGroup contained in this payload
	 * 
	 * @return an LASContainer object containing the model elements of interest
	 * @throws SensorEventException
	 */
	public IGenericGroup getLASContainer() throws SensorEventException {
		Group	grp		= (Group)getEventGroup().getGroup("Container");
		return LASContainer.getInstance(grp);
	}
}
