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
 * This class is a payload carrying a single LASCei group.
 * 
 * 
 */
public class ActiveRTLSCeiPayload extends IBMSensorEventPayload
{

	private static final long serialVersionUID = 3475277939998811693L;

	private static final String	COPYRIGHT	=
			"(C) COPYRIGHT International Business Machines Corp., 2007. " +
			"All Rights Reserved * Licensed Materials - Property of IBM " +
			"US Government Users Restricted Rights - Use, duplication or " +
			"disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; 
	
	protected ActiveRTLSCeiPayload() throws SensorEventException {
        // The no-argument form fixes the event type to rtls/alert/cei. The String form accepts any
        // type without checking it.
        super("rtls/alert/cei");
	}
	
	protected ActiveRTLSCeiPayload(String event_type) throws SensorEventException {
		super(event_type);
	}

	/**
	 * Creates a new payload object of the default payload type
	 * 
	 * @return a new payload object
	 */
	public static IGenericGroup getInstance() throws SensorEventException {
		return new ActiveRTLSCeiPayload();
	}

	/**
	 * Creates a new payload object for the specified payload family and type
	 * 
	 * @param event_type, the payload type
	 * 
	 * @return a new payload object for the specified description
	 */
	public static IGenericGroup getInstance(String event_type) throws SensorEventException {
		return new ActiveRTLSCeiPayload(event_type);
	}

	/** Create a new payload object from the source payload.
	 * 
	 * @param sourcePayload
	 */
	public static IGenericGroup getInstance(IPayload sourcePayload) throws SensorEventException {
		// Fields are copied before the groups, matching the order used by the other payload
		// classes.
		ActiveRTLSCeiPayload target = (ActiveRTLSCeiPayload) getInstance();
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
	public  Map toMap() throws SensorEventException{
		Map	map	= new HashMap();

		// The group is looked up under the key "cei". If no such group exists, what
		// LASCei.getInstance does with a null group decides the outcome.
		LASCei	cei = (LASCei)this.getLASCei();
		
		/* this put() is technically not necessary as the payload's group is identified by this key;
		 * we keep this put() here as it is convenient for doing a generic printout of the map 
		 * do not remove! 
		 */
		map.put("cei",cei.toMap());
		return	map;
	}

	/** independent of object state create a payload from the map passed in
	 * 
	 * @param original_map
	 * @return
	 * @throws SensorEventException
	 */
	public static IGenericGroup fromMap(Map original_map, String event_type) throws SensorEventException {
		ActiveRTLSCeiPayload 	payload		= (ActiveRTLSCeiPayload)getInstance(event_type);

		// A ClassCastException while parsing is rethrown as IBMSensorEventException, so callers
		// see a single checked exception type.
		try {
			LASCei gp		= (LASCei)LASCei.fromMap(original_map);
			payload.getEventGroup().addGroup(gp); // default event name
		} catch	( ClassCastException e ) {
			throw new IBMSensorEventException( e );
		}
		return payload;
	}	
	
	/**
	 * Returns the same wrapped map as toMap, with the LASCei content under "cei".
	 */
	public Map toAmitMap() throws SensorEventException{		
		return this.toMap();
	}
	
	
	
	/** get the LASCei from the IGenericGroup contained in this payload
	 * 
	 * @return an LASCei object containing the model elements of interest
	 * @throws SensorEventException
	 */
	public IGenericGroup getLASCei() throws SensorEventException {
		Group	grp		= (Group)getEventGroup().getGroup("cei");
		return LASCei.getInstance(grp);
	}
}
