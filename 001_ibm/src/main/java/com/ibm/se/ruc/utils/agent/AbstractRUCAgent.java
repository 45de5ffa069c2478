package com.ibm.se.ruc.utils.agent;

import com.ibm.se.cmn.utils.exception.SensorEventException;
import com.ibm.se.cmn.utils.logger.RUCLogger;
import com.ibm.se.mdl.sdo.SensorEvents;
import com.ibm.se.mdl.sdo.Subject;
import com.ibm.se.mdl.sdo.UserData;
import com.ibm.se.rt.utils.engine.baseagent.AbstractTaskAgent;
import com.ibm.se.rt.utils.locator.WSEResourceLocator;
import com.ibm.se.rt.utils.publisher.SIBusPublisher;
import com.ibm.se.ruc.backend.ejb.slsb.DBIntegrationRemote;
import com.ibm.se.ruc.backend.ejb.slsb.EPCISIntegrationRemote;
import com.ibm.se.ruc.backend.ejb.slsb.RFIDICIntegrationRemote;
import com.ibm.se.ruc.backend.ejb.slsb.WSEIntegrationRemote;
import com.ibm.se.ruc.maximo.backend.ejb.slsb.MaximoIntegrationRemote;
import com.ibm.se.ruc.utils.backend.interfaces.AggregationBackendInterface;
import com.ibm.se.ruc.utils.backend.interfaces.AggregationInferenceBackendInterface;
import com.ibm.se.ruc.utils.backend.interfaces.AssetMgmtBackendInterface;
import com.ibm.se.ruc.utils.backend.interfaces.AssetTypeMgmtBackendInterface;
import com.ibm.se.ruc.utils.backend.interfaces.CommissioningBackendInterface;
import com.ibm.se.ruc.utils.backend.interfaces.EPCDetailedQueryBackendInterface;
import com.ibm.se.ruc.utils.backend.interfaces.EPCMgmtBackendInterface;
import com.ibm.se.ruc.utils.backend.interfaces.EPCPrintBackendInterface;
import com.ibm.se.ruc.utils.backend.interfaces.MasterDataBackendInterface;
import com.ibm.se.ruc.utils.backend.interfaces.ObservationBackendInterface;
import com.ibm.se.ruc.utils.backend.interfaces.PedigreeBackendInterface;
import com.ibm.se.ruc.utils.backend.interfaces.SearchBackendInterface;
import com.ibm.se.ruc.utils.events.UserDataFacade;
import com.ibm.se.ruc.utils.exceptions.BackendMethodNotImplementedException;
import com.ibm.se.ruc.utils.exceptions.InvalidTargetBackendException;
import com.ibm.se.ruc.utils.exceptions.ReusableComponentException;
import com.ibm.sensorevent.model.IPayload;
import com.ibm.sensorevent.model.ISensorEvent;
import com.ibm.sensorevent.model.converter.XMLConverter;
import com.ibm.sensorevent.model.generic.IGenericGroup;
import com.ibm.sensorevent.model.payload.EPCTag;
import com.ibm.sensorevent.model.payload.PassiveRFIDAggregatedTagReadPayload;
import com.ibm.sensorevent.model.payload.PassiveRFIDTagRead;
import com.ibm.sensorevent.model.payload.PassiveRFIDTagReadPayload;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

import javax.naming.NamingException;

public abstract class AbstractRUCAgent extends AbstractTaskAgent {

	 public static final String COPYRIGHT =
		     "Licensed Materials - Property of IBM " +
		     "5724-Y62 WebSphere Sensor Events " +
		     "(c) Copyright IBM Corp. 2009  All rights reserved. " +
		     "US Government Users Restricted Rights - Use, duplication " +
		     "or disclosure restricted by GSA ADP Schedule Contract with " +
		     "IBM Corp.";
	 
	 private final String IBMSENSOREVENT_INTERNAL_SOURCEID = "ibmruc";
	 private final String IBMSENSOREVENT_UNKNOWN_ORIGEVENTID = "unknown_originating_event_id";

	 /**
	  * Each SUPPORTED_* list names the ruc.targetBackend values that a matching getTarget*Backend
	  * method accepts. A value must appear in a list and also be recognised by
	  * getTargetBackendBean before a bean is returned. Entries are lower case, so an exact-match
	  * check only accepts lower-case configuration.
	  */
	 private final List<String> SUPPORTED_AGG_BACKENDS = Arrays.asList(new String[]{"ruc.custom", "ruc.db", "ruc.epcis"});
	 private final List<String> SUPPORTED_AGGINF_BACKENDS = Arrays.asList(new String[]{"ruc.custom", "ruc.db", "ruc.rfidic", "ruc.its"});
	 private final List<String> SUPPORTED_COMM_BACKENDS = Arrays.asList(new String[]{"ruc.custom", "ruc.db", "ruc.epcis", "ruc.rfidic", "ruc.its"});
	 private final List<String> SUPPORTED_OBS_BACKENDS = Arrays.asList(new String[]{"ruc.custom", "ruc.db", "ruc.epcis", "ruc.maximo"});
	 private final List<String> SUPPORTED_EPCMGMT_BACKENDS = Arrays.asList(new String[]{"ruc.custom", "ruc.premises", "ruc.wse", "ruc.rfidic", "ruc.its"});
	 private final List<String> SUPPORTED_EPCPRINT_BACKENDS = Arrays.asList(new String[]{"ruc.custom", "ruc.premises", "ruc.wse"});
	 private final List<String> SUPPORTED_EPCDETAIL_BACKENDS = Arrays.asList(new String[]{"ruc.custom", "ruc.rfidic", "ruc.its"});
	 private final List<String> SUPPORTED_MASTERDATA_BACKENDS = Arrays.asList(new String[]{"ruc.custom", "ruc.epcis", "ruc.rfidic", "ruc.its"});
	 private final List<String> SUPPORTED_ASSET_BACKENDS = Arrays.asList(new String[]{"ruc.custom", "ruc.db", "ruc.maximo"});
	 private final List<String> SUPPORTED_ASSETTYPE_BACKENDS = Arrays.asList(new String[]{"ruc.custom", "ruc.db", "ruc.maximo"});
	 private final List<String> SUPPORTED_PEDIGREE_BACKENDS = Arrays.asList(new String[]{"ruc.custom", "ruc.rfidic", "ruc.its"});
	 private final List<String> SUPPORTED_SEARCH_BACKENDS = Arrays.asList(new String[]{"ruc.custom", "ruc.db"});

	 private ResourceBundle rb = null;

	 protected AbstractRUCAgent(String agentName)
	 {
		 this.rb = ResourceBundle.getBundle("com.ibm.se.cmn.utils.resources.WseResourcesBundle"); 
		 setAgentname(agentName);
	 }



	 protected void publishEvent(String eventType, String topic, SensorEvents event) {
		 final String methodName = "publishEvent";
		 //append the topic prefix, if it's not already on there:
		 if (!(topic.startsWith("ibmse/"))) {
			 topic = "ibmse/" + topic;
		 }
		 // A null event is ignored without any message. Serialization and publish errors are
		 // logged and not rethrown, so the caller cannot tell that a publish failed.
		 if (event != null) {
			 try {
				 String xml = null;
				 xml = event.toXML();
				 if (RUCLogger.singleton().isTraceEnabled()) {
					 RUCLogger.singleton().trace(this, methodName, "Publishing event: " + xml);
				 } 
				 SIBusPublisher publisher = new SIBusPublisher(); 
				 publisher.publishSDO(eventType, topic, xml);
			 } catch (SensorEventException see) {
				 RUCLogger.singleton().exception(this, methodName, see);
			 } catch (Exception e) {
				 RUCLogger.singleton().exception(this, methodName, e);
			 }
		 }
	 }
	 
	 /**
	  * This older overload publishes the event object directly, not as serialized XML. Conversion
	  * to XML happens only for tracing, and a conversion failure does not stop the publish.
	  */
	 @Deprecated
	 protected void publishEvent(String eventType, String topic, ISensorEvent event) {
		 final String methodName = "publishEvent";
		//trace
		if (RUCLogger.singleton().isTraceEnabled()) {
			XMLConverter converter = XMLConverter.getInstance();
			try {
				String xml = converter.toXMLString(event);
				RUCLogger.singleton().trace(this, methodName, xml);
			} catch (SensorEventException e) {
				RUCLogger.singleton().exception(this, methodName, e);
			}
		}
		
		SIBusPublisher publisher = new SIBusPublisher();
		publisher.publish(eventType, topic, event);

	 }

	 /**
	  * Publishes a success reply event whose event type is taken from the agent property
	  * '<rucActionName>.output.success'.  The event carries the originating event ID and any optional user data.
	  * 
	  * @param map
	  * @param rucActionName
	  * @param origEventId
	  */
	 public void publishSuccessReply(Map map, String rucActionName, String origEventId) {

		 String eventType = getAgentProp(rucActionName + "." + "output.success");
		 publishAsyncReply(map, eventType, origEventId, null);
	 }

	 /**
	  * Publishes a success reply event whose event type is taken from the agent property
	  * '<rucActionName>.output.success'.  The event carries the originating event ID, any optional user data and the target ID.
	  * 
	  * @param map
	  * @param rucActionName
	  * @param origEventId
	  * @param targetId
	  */
	 public void publishSuccessReply(Map map, String rucActionName, String origEventId, String targetId) {

		 String eventType = getAgentProp(rucActionName + "." + "output.success");
		 publishAsyncReply(map, eventType, origEventId, targetId);
	 }

	 /**
	  * Publishes a failure reply event whose event type is taken from the agent property
	  * '<rucActionName>.output.failure'.  The event carries the originating event ID and any optional user data.
	  * 
	  * @param map
	  * @param rucActionName
	  * @param origEventId
	  */
	 public void publishFailureReply(Map map, String rucActionName, String origEventId) {

		 String eventType = getAgentProp(rucActionName + "." + "output.failure");
		 publishAsyncReply(map, eventType, origEventId, null);
	 }

	 /**
	  * Publishes a failure reply event whose event type is taken from the agent property
	  * '<rucActionName>.output.failure'.  The event carries the originating event ID, any optional user data and the target ID.
	  * 
	  * @param map
	  * @param rucActionName
	  * @param origEventId
	  * @param targetId
	  */
	 public void publishFailureReply(Map map, String rucActionName, String origEventId, String targetId) {

		 String eventType = getAgentProp(rucActionName + "." + "output.failure");
		 publishAsyncReply(map, eventType, origEventId, targetId);
	 }

	 /**
	  * The event type doubles as the topic, with the "ibmse/" prefix added if it is missing. A
	  * null event type, which happens when the output property is not set, makes startsWith throw
	  * NullPointerException.
	  */
	 private void publishAsyncReply(Map map, String eventType, String origEventId, String targetId) {
		 final String methodName = "publishAsyncReply";
		 String topic = eventType;
		 //append the topic prefix, if it's not already on there:
		 if (!(topic.startsWith("ibmse/"))) {
			 topic = "ibmse/" + topic;
		 }

		 try {
			 SensorEvents se = SensorEvents.create();
			 se.setEventType(eventType);
			 if (map != null) {
				 UserData ud = se.getUserDataElement(true);
				 // Each map key is stored as a user-data field under its String.valueOf form. Two
				 // distinct keys with the same string form overwrite each other.
				 for (Object o: map.keySet()) {
					 ud.setField(String.valueOf(o), map.get(o));
				 }
			 }
			 se.setSourceId(IBMSENSOREVENT_INTERNAL_SOURCEID);

			 if (origEventId == null) {
				 origEventId = IBMSENSOREVENT_UNKNOWN_ORIGEVENTID;
			 }
			 se.setOriginatingEventId(origEventId);
			 if (targetId != null) {
				 se.setTargetId(targetId);
			 }

			 publishEvent(eventType, topic, se);
		 } catch (SensorEventException e) {
			 RUCLogger.singleton().exception(this, methodName, e);
		 }
	 }

	 /**
	  * Publishes the message XML to the JMS topic obtained by looking up the metadata attribute set in 'publish.outbound.parameter.key' setting from the input SensorEvent 
	  * (note: < <publish.outbound.topic> > / < <value of field "publish.outbound.parameter.key" > > is called the final output channel topic;
	  * if that value is empty, 'default' is used instead).
	  * 
	  * If a metadata entry with the key 'JmsHeader.<prop name>' exists in the SensorEvent, it will be translated into JMS Header Property <prop name> 
	  * and set in the JMS message.
	  * 
	  * 
	  * @param messageXML		The XML representation of the outbound event
	  * @param ibmse			The input event
	  */
	 protected void publishOutboundUsingTopicFromProps(String messageXML, SensorEvents ibmse) {
		 final String methodName = "publishOutboundUsingTopicFromProps";
		 String locationId = null;
		 try {
			 locationId = ibmse.getSourceId();
		 } catch (SensorEventException e) {
			 RUCLogger.singleton().exception(this, methodName, e);
		 }
		 
		 publishOutboundUsingTopicFromProps(messageXML, new UserDataFacade(ibmse), locationId);
	 }

	 /**
	  * Publishes the message XML to the JMS topic obtained by looking up the metadata attribute set in 'publish.outbound.parameter.key' setting from the input SensorEvent 
	  * (note: < <publish.outbound.topic> > / < <value of field "publish.outbound.parameter.key" > > is called the final output channel topic;
	  * if that value is empty, 'default' is used instead).
	  * 
	  * If a metadata entry with the key 'JmsHeader.<prop name>' exists in the SensorEvent, it will be translated into JMS Header Property <prop name> 
	  * and set in the JMS message.
	  * 
	  * 
	  * @param messageXML		The XML representation of the outbound event
	  * @param ibmse			The input event
	  */
	 protected void publishOutboundUsingTopicFromProps(String messageXML, ISensorEvent ibmse) {
		final String methodName = "publishOutboundUsingTopicFromProps";
		String locationId = null;
		try {
			locationId = ibmse.getHeader().getSourceId();
		} catch (SensorEventException e) {
			RUCLogger.singleton().exception(this, methodName, e);
		}

		 publishOutboundUsingTopicFromProps(messageXML, new UserDataFacade(ibmse), locationId);
	 }
	 
	 private void publishOutboundUsingTopicFromProps(String messageXML, UserDataFacade ud, String locationId) {
		 final String methodName = "publishOutboundUsingTopicFromProps";
		 if(RUCLogger.singleton().isTraceEnabled()) {
			 RUCLogger.singleton().traceEntry(this, methodName);
		 }

		 // get the output topic from the output topic property (stored in naming context)
		 String outputTopic = this.getValueFromAgentOrSystemProperties("publish.outbound.topic", null);

		 // get the metadata key whose value is appended to the output topic
		 String outputParamKey = this.getValueFromAgentOrSystemProperties("publish.outbound.parameter.key", null);


		 String outputParam = ud.getMetadataStringAttributeValue(outputParamKey);

		 // Without an outbound topic, nothing is published and only a trace is written. The trace
		 // call is not guarded, unlike the others.
		 if(outputTopic != null && outputTopic.length() > 0) {
			 if(outputParam != null && outputParam.length() > 0) {
				 outputTopic += "/"+outputParam;
			 }
			 else {
				 // A missing or empty parameter value sends the message to the "<topic>/default"
				 // subtopic. Example: topic "out" with no value gives "out/default".
				 outputTopic+="/"+"default";
			 }
			 if(RUCLogger.singleton().isTraceEnabled()) {
				 RUCLogger.singleton().trace(this, methodName, "Output channel topic to publish on: " + outputTopic);
			 }
			 HashMap<String, String> props = this.getJMSHeaderProperties(ud, locationId);

			 if (props == null || props.isEmpty()) {
				 if(RUCLogger.singleton().isTraceEnabled()) {
					 RUCLogger.singleton().trace(this, methodName, "publishing to output channel without JMS header properties");
				 }
				 publishOutbound(outputTopic, messageXML);
			 } else {
				 if(RUCLogger.singleton().isTraceEnabled()) {
					 RUCLogger.singleton().trace(this, methodName, "JMS header attributes found in metadata: "+props.toString());
					 RUCLogger.singleton().trace(this, methodName, "publishing to output channel, including JMS header properties");
				 }
				 publishOutbound(outputTopic, messageXML, props);
			 }
		 }
		 else {
			 RUCLogger.singleton().trace(this, methodName, "Could not publish on Output Channel - outbound topic is null!");
		 }

		 if(RUCLogger.singleton().isTraceEnabled()) {
			 RUCLogger.singleton().traceExit(this, methodName);
		 }
	 }


	 /**
	  * Sets all metadata entries 'JmsHeader.*' of the input SensorEvent into a hashmap HashMap<String, String>
	  * When doing this, it will translate the metadata key into the JMS Header Property name by stripping off the 'JmsHeader.' prefix
	  * (the prefix is matched case-insensitively).
	  * 
	  * If a metadata entry with the key 'JmsHeader.JMSTYPE' exists in the SensorEvent (header), that value will be set in the 
	  * HashMap<String, String> with the key 'JMSTYPE'.
	  * 
	  * If 'include.location.context' is true, matching entries of the location metadata are added as well.
	  * 
	  * @param ibmse			The input event
	  * @return  Returns a HashMap<String, String> with all the JMS Header Properties
	  */
	 protected HashMap<String, String> getJMSHeaderProperties(SensorEvents ibmse) {
		 final String methodName = "getJMSHeaderProperties";
		 String locationId = null;
		 try {
			 locationId = ibmse.getSourceId();
		 } catch (SensorEventException e) {
			 RUCLogger.singleton().exception(this, methodName, e);
		 }
		 return this.getJMSHeaderProperties(new UserDataFacade(ibmse), locationId);
	 }

	 /**
	  * Sets all metadata entries 'JmsHeader.*' of the input SensorEvent into a hashmap HashMap<String, String>
	  * When doing this, it will translate the metadata key into the JMS Header Property name by stripping off the 'JmsHeader.' prefix
	  * (the prefix is matched case-insensitively).
	  * 
	  * If a metadata entry with the key 'JmsHeader.JMSTYPE' exists in the SensorEvent (header), that value will be set in the 
	  * HashMap<String, String> with the key 'JMSTYPE'.
	  * 
	  * If 'include.location.context' is true, matching entries of the location metadata are added as well.
	  * 
	  * @param ibmse			The input event
	  * @return  Returns a HashMap<String, String> with all the JMS Header Properties
	  */
	 protected HashMap<String, String> getJMSHeaderProperties(ISensorEvent ibmse) {
		 final String methodName = "getJMSHeaderProperties";
		 String locationId = null;
		 try {
			 locationId = ibmse.getHeader().getSourceId();
		 } catch (SensorEventException e) {
			 RUCLogger.singleton().exception(this, methodName, e);
		 }

		 return this.getJMSHeaderProperties(new UserDataFacade(ibmse), locationId);
	 }
	 
	 private HashMap<String, String> getJMSHeaderProperties(UserDataFacade ud, String locationId) {
		 final String methodName = "getJMSHeaderProperties";
		 HashMap<String, String> jmsHeaderProps = new HashMap<String, String>();

		// put all metadata key-value pairs having prefix 'JmsHeader.' as JMSHeaderProperties in the new hashmap
		Map<String, Object> allMD = ud.getAllMetadata();
		for(String name : allMD.keySet()) {
			// The prefix match ignores case, but the key keeps the caller's casing after the
			// prefix. Example: "jmsheader.Priority" becomes key "Priority".
			if((name != null) && name.toUpperCase().startsWith("JMSHEADER.")) {
				String key = name.substring("JMSHEADER.".length());
				// The cast assumes metadata values are strings. Any other type throws
				// ClassCastException.
				String value = (String)allMD.get(name);
				jmsHeaderProps.put(key, value);
			}
		}
		
		// Location metadata is merged only when the setting is "true", ignoring case. It is
		// applied after the event metadata, so on a duplicate key the location value wins.
		String includeLocMD = this.getValueFromAgentOrSystemProperties("include.location.context", "false");
		
		if(String.valueOf(true).equalsIgnoreCase(includeLocMD)) {
			Map<String, String> mdprops = this.getWSERuntimeContext().getLocationMetaData();
			for(String name : mdprops.keySet()) {
				if((name != null) && name.toUpperCase().startsWith("JMSHEADER.")) {
					String key = name.substring("JMSHEADER.".length());
					String value = mdprops.get(name);
					jmsHeaderProps.put(key, value);
				}
			}
			return jmsHeaderProps;
		}
		else {
			return jmsHeaderProps;
		}		 
	 }

	 /**
	  * Helper method to retrieve properties from native agent property and JNDI map.
	  * This will handle any exceptions and so it's error safe.  If no property with that ID was found,
	  * it will just return null.
	 * @param id
	 * @return
	 */
	protected String getAgentProp(String id) {
		final String methodName = "getAgentProp";
		String val = null;
		try {
			// Lookup failures are logged and turned into null, so callers cannot tell a missing
			// property from a naming error.
			val = getAgentProperty(id, null);
		} catch (NamingException e) {
			RUCLogger.singleton().exception(this, methodName, e);
			val = null;
		}
		return val;
	}
	 
	/**
	 * This backend lookup operation returns an AggregationBackendInterface of the target.  Based on
	 * ruc.targetBackend property, will do a lowercase compare against the supported backends. All other
	 * backends will cause an exception.
	 * @return
	 * @throws ReusableComponentException
	 */

	protected AggregationBackendInterface getTargetAggregationBackend() throws ReusableComponentException {

		final String methodName = "getTargetAggregationBackend";
		if(RUCLogger.singleton().isTraceEnabled()) {
			RUCLogger.singleton().traceEntry(this, methodName);
		}

		String target = getAgentProp("ruc.targetBackend");
		// Only this lookup and getTargetAggregationInferenceBackend lower-case the target before
		// checking it against the list; the other getTarget*Backend methods compare it exactly, so
		// "RUC.DB" passes here but is rejected there. A missing ruc.targetBackend property gives a
		// null target, and the toLowerCase call then throws NullPointerException rather than
		// BackendMethodNotImplementedException.
		boolean isSupported = SUPPORTED_AGG_BACKENDS.contains(target.toLowerCase());
		if (isSupported){
			// The bean is cast to the interface the caller asked for. A backend whose EJB does not
			// implement that interface fails with ClassCastException, not a
			// ReusableComponentException.
			Object bean = getTargetBackendBean();
			if(RUCLogger.singleton().isTraceEnabled()) {
				RUCLogger.singleton().traceExit(this, methodName);
			}
			return (AggregationBackendInterface)bean;
		} else throw new BackendMethodNotImplementedException();
	}

	/**
	 * This backend lookup operation returns an AggregationInferenceBackendInterface of the target.  Based on
	 * ruc.targetBackend property, will do a lowercase compare against the supported backends. All other
	 * backends will cause an exception.
	 * @return
	 * @throws ReusableComponentException
	 */

	protected AggregationInferenceBackendInterface getTargetAggregationInferenceBackend() throws ReusableComponentException {

		final String methodName = "getTargetAggregationInferenceBackend";
		if(RUCLogger.singleton().isTraceEnabled()) {
			RUCLogger.singleton().traceEntry(this, methodName);
		}

		String target = getAgentProp("ruc.targetBackend");
		boolean isSupported = SUPPORTED_AGGINF_BACKENDS.contains(target.toLowerCase());
		if (isSupported){
			Object bean = getTargetBackendBean();
			if(RUCLogger.singleton().isTraceEnabled()) {
				RUCLogger.singleton().traceExit(this, methodName);
			}
			return (AggregationInferenceBackendInterface)bean;
		} else throw new BackendMethodNotImplementedException();
	}

	/**
	 * This backend lookup operation returns a CommissioningBackendInterface of the target, based on the
	 * ruc.targetBackend property. All unsupported backends will cause an exception.
	 * @return
	 * @throws ReusableComponentException
	 */
	protected CommissioningBackendInterface getTargetCommissioningBackend() throws ReusableComponentException {

		final String methodName = "getTargetCommissioningBackend";
		if(RUCLogger.singleton().isTraceEnabled()) {
			RUCLogger.singleton().traceEntry(this, methodName);
		}
		
		String target = getAgentProp("ruc.targetBackend");
		// This check is case-sensitive, unlike getTargetBackendBean, which matches
		// case-insensitively. A null target gives false here, so a missing property ends in
		// BackendMethodNotImplementedException.
		boolean isSupported = SUPPORTED_COMM_BACKENDS.contains(target);
		if (isSupported){
			Object bean = getTargetBackendBean();
			if(RUCLogger.singleton().isTraceEnabled()) {
				RUCLogger.singleton().traceExit(this, methodName);
			}
			return (CommissioningBackendInterface)bean;
		} else throw new BackendMethodNotImplementedException();
	}

	/**
	 * This backend lookup operation returns an EPCMgmtBackendInterface of the target, based on the
	 * ruc.targetBackend property. All unsupported backends will cause an exception.
	 * @return
	 * @throws ReusableComponentException
	 */
	protected EPCMgmtBackendInterface getTargetEPCMgmtBackend() throws ReusableComponentException {

		final String methodName = "getTargetEPCMgmtBackend";
		if(RUCLogger.singleton().isTraceEnabled()) {
			RUCLogger.singleton().traceEntry(this, methodName);
		}
		
		String target = getAgentProp("ruc.targetBackend");
		boolean isSupported = SUPPORTED_EPCMGMT_BACKENDS.contains(target);
		if (isSupported){
			Object bean = getTargetBackendBean();
			if(RUCLogger.singleton().isTraceEnabled()) {
				RUCLogger.singleton().traceExit(this, methodName);
			}
			return (EPCMgmtBackendInterface)bean;
		} else throw new BackendMethodNotImplementedException();
	}

	/**
	 * This backend lookup operation returns an EPCPrintBackendInterface of the target, based on the
	 * ruc.targetBackend property. All unsupported backends will cause an exception.
	 * @return
	 * @throws ReusableComponentException
	 */
	protected EPCPrintBackendInterface getTargetEPCPrintBackend() throws ReusableComponentException {

		final String methodName = "getTargetEPCPrintBackend";
		if(RUCLogger.singleton().isTraceEnabled()) {
			RUCLogger.singleton().traceEntry(this, methodName);
		}
		
		String target = getAgentProp("ruc.targetBackend");
		boolean isSupported = SUPPORTED_EPCPRINT_BACKENDS.contains(target);
		if (isSupported){
			Object bean = getTargetBackendBean();
			if(RUCLogger.singleton().isTraceEnabled()) {
				RUCLogger.singleton().traceExit(this, methodName);
			}
			return (EPCPrintBackendInterface)bean;
		} else throw new BackendMethodNotImplementedException();
	}

	/**
	 * This backend lookup operation returns an EPCDetailedQueryBackendInterface of the target, based on the
	 * ruc.targetBackend property. All unsupported backends will cause an exception.
	 * @return
	 * @throws ReusableComponentException
	 */
	protected EPCDetailedQueryBackendInterface getTargetEPCDetailedQueryBackend() throws ReusableComponentException {

		final String methodName = "getTargetEPCDetailedQueryBackend";
		if(RUCLogger.singleton().isTraceEnabled()) {
			RUCLogger.singleton().traceEntry(this, methodName);
		}
		
		String target = getAgentProp("ruc.targetBackend");
		boolean isSupported = SUPPORTED_EPCDETAIL_BACKENDS.contains(target);
		if (isSupported){
			Object bean = getTargetBackendBean();
			if(RUCLogger.singleton().isTraceEnabled()) {
				RUCLogger.singleton().traceExit(this, methodName);
			}
			return (EPCDetailedQueryBackendInterface)bean;
		} else throw new BackendMethodNotImplementedException();
	}

	/**
	 * This backend lookup operation returns a MasterDataBackendInterface of the target, based on the
	 * ruc.targetBackend property. All unsupported backends will cause an exception.
	 * @return
	 * @throws ReusableComponentException
	 */
	protected MasterDataBackendInterface getTargetMasterDataBackend() throws ReusableComponentException {

		final String methodName = "getTargetMasterDataBackend";
		if(RUCLogger.singleton().isTraceEnabled()) {
			RUCLogger.singleton().traceEntry(this, methodName);
		}
		
		String target = getAgentProp("ruc.targetBackend");
		boolean isSupported = SUPPORTED_MASTERDATA_BACKENDS.contains(target);
		if (isSupported){
			Object bean = getTargetBackendBean();
			if(RUCLogger.singleton().isTraceEnabled()) {
				RUCLogger.singleton().traceExit(this, methodName);
			}
			return (MasterDataBackendInterface)bean;
		} else throw new BackendMethodNotImplementedException();
	}

	/**
	 * This backend lookup operation returns an ObservationBackendInterface of the target, based on the
	 * ruc.targetBackend property. All unsupported backends will cause an exception.
	 * @return
	 * @throws ReusableComponentException
	 */
	protected ObservationBackendInterface getTargetObservationBackend() throws ReusableComponentException {

		final String methodName = "getTargetObservationBackend";
		if(RUCLogger.singleton().isTraceEnabled()) {
			RUCLogger.singleton().traceEntry(this, methodName);
		}
		
		String target = getAgentProp("ruc.targetBackend");
		boolean isSupported = SUPPORTED_OBS_BACKENDS.contains(target);
		if (isSupported){
			Object bean = getTargetBackendBean();
			if(RUCLogger.singleton().isTraceEnabled()) {
				RUCLogger.singleton().traceExit(this, methodName);
			}
			return (ObservationBackendInterface)bean;
		} else throw new BackendMethodNotImplementedException();
	}

	/**
	 * This backend lookup operation returns an AssetMgmtBackendInterface of the target, based on the
	 * ruc.targetBackend property. All unsupported backends will cause an exception.
	 * @return
	 * @throws ReusableComponentException
	 */
	protected AssetMgmtBackendInterface getTargetAssetMgmtBackend() throws ReusableComponentException {

		final String methodName = "getTargetAssetMgmtBackend";
		if(RUCLogger.singleton().isTraceEnabled()) {
			RUCLogger.singleton().traceEntry(this, methodName);
		}
		
		String target = getAgentProp("ruc.targetBackend");
		boolean isSupported = SUPPORTED_ASSET_BACKENDS.contains(target);
		if (isSupported){
			Object bean = getTargetBackendBean();
			if(RUCLogger.singleton().isTraceEnabled()) {
				RUCLogger.singleton().traceExit(this, methodName);
			}
			return (AssetMgmtBackendInterface)bean;
		} else throw new BackendMethodNotImplementedException();
	}

	/**
	 * This backend lookup operation returns an AssetTypeMgmtBackendInterface of the target, based on the
	 * ruc.targetBackend property. All unsupported backends will cause an exception.
	 * @return
	 * @throws ReusableComponentException
	 */
	protected AssetTypeMgmtBackendInterface getTargetAssetTypeMgmtBackend() throws ReusableComponentException {

		final String methodName = "getTargetAssetTypeMgmtBackend";
		if(RUCLogger.singleton().isTraceEnabled()) {
			RUCLogger.singleton().traceEntry(this, methodName);
		}
		
		String target = getAgentProp("ruc.targetBackend");
		boolean isSupported = SUPPORTED_ASSETTYPE_BACKENDS.contains(target);

		if(RUCLogger.singleton().isTraceEnabled()) {
			RUCLogger.singleton().trace(this, methodName, "Target: " + target + ", supported backends: " + SUPPORTED_ASSETTYPE_BACKENDS + ", isSupported: " + isSupported);
		}
		
		if (isSupported){
			Object bean = getTargetBackendBean();
			if(RUCLogger.singleton().isTraceEnabled()) {
				RUCLogger.singleton().traceExit(this, methodName);
			}
			return (AssetTypeMgmtBackendInterface)bean;
		} else throw new BackendMethodNotImplementedException();
	}

	/**
	 * This backend lookup operation returns a PedigreeBackendInterface of the target, based on the
	 * ruc.targetBackend property. All unsupported backends will cause an exception.
	 * @return
	 * @throws ReusableComponentException
	 */
	protected PedigreeBackendInterface getTargetPedigreeBackend() throws ReusableComponentException {

		final String methodName = "getTargetPedigreeBackend";
		if(RUCLogger.singleton().isTraceEnabled()) {
			RUCLogger.singleton().traceEntry(this, methodName);
		}
		
		String target = getAgentProp("ruc.targetBackend");
		boolean isSupported = SUPPORTED_PEDIGREE_BACKENDS.contains(target);
		if (isSupported){
			Object bean = getTargetBackendBean();
			if(RUCLogger.singleton().isTraceEnabled()) {
				RUCLogger.singleton().traceExit(this, methodName);
			}
			return (PedigreeBackendInterface)bean;
		} else throw new BackendMethodNotImplementedException();
	}

	/**
	 * This backend lookup operation returns a SearchBackendInterface of the target, based on the
	 * ruc.targetBackend property. All unsupported backends will cause an exception.
	 * @return
	 * @throws ReusableComponentException
	 */
	protected SearchBackendInterface getTargetSearchBackend() throws ReusableComponentException {

		final String methodName = "getTargetSearchBackend";
		if(RUCLogger.singleton().isTraceEnabled()) {
			RUCLogger.singleton().traceEntry(this, methodName);
		}
		
		String target = getAgentProp("ruc.targetBackend");
		boolean isSupported = SUPPORTED_SEARCH_BACKENDS.contains(target);
		if (isSupported){
			Object bean = getTargetBackendBean();
			if(RUCLogger.singleton().isTraceEnabled()) {
				RUCLogger.singleton().traceExit(this, methodName);
			}
			return (SearchBackendInterface)bean;
		} else throw new BackendMethodNotImplementedException();
	}

	/**
	 * This method retrieves property ruc.targetBackend from the agent properties and looks up the
	 * remote interface of the matching backend EJB.  The property must have one of the following values:
	 * 
	 * 1. A built-in backend identifier (compared case-insensitively):
	 * .. ruc.maximo
	 * .. ruc.db
	 * .. ruc.epcis
	 * .. ruc.rfidic / ruc.its
	 * .. ruc.premises / ruc.wse
	 * 
	 * 2. The value "ruc.custom".  In this case the JNDI name of the custom backend EJB is taken from the agent
	 * property 'ruc.targetBackendJNDI' and its remote interface class name from 'ruc.targetBackendClass'.
	 * 
	 * This method will return an instance of that remote interface of type Object.  An exception is thrown if nothing valid to instantiate
	 * 
	 * @return
	 * @throws ReusableComponentException 
	 */
	protected Object getTargetBackendBean() throws ReusableComponentException {
	
		final String methodName = "getTargetBackendBean";
		
		if(RUCLogger.singleton().isTraceEnabled()) {
			RUCLogger.singleton().traceEntry(this, methodName);
		}
			Object backendBean = null;
			// The target is compared case-insensitively here. The SUPPORTED_* checks in most
			// callers are case-sensitive.
			String target = getAgentProp("ruc.targetBackend");
			if(RUCLogger.singleton().isTraceEnabled()) {
				RUCLogger.singleton().trace(this, methodName, rb.getString("com.ibm.se.ruc.ABSTRACT.BACKEND") + target);
			}
			
			if ("ruc.maximo".equalsIgnoreCase(target)){
				Class ejbClass = MaximoIntegrationRemote.class;
				try {
					backendBean = WSEResourceLocator.singleton().getEJBRemoteInterface("ejb/ruc/MaximoIntegration", ejbClass);
				} catch (Exception fne) {
					RUCLogger.singleton().exception(this, methodName, fne);
					throw new ReusableComponentException(fne);
				}
			} 
			else if ("ruc.db".equalsIgnoreCase(target)){
				Class ejbClass = DBIntegrationRemote.class;
				try {
					backendBean = WSEResourceLocator.singleton().getEJBRemoteInterface("ejb/ruc/DBIntegration", ejbClass);
				} catch (Exception fne) {
					RUCLogger.singleton().exception(this, methodName, fne);
					throw new ReusableComponentException(fne);
				}
			} 
			else if ("ruc.epcis".equalsIgnoreCase(target)){
				Class ejbClass = EPCISIntegrationRemote.class;
				try {
					backendBean = WSEResourceLocator.singleton().getEJBRemoteInterface("ejb/ruc/EPCISIntegration", ejbClass);
				} catch (Exception fne) {
					RUCLogger.singleton().exception(this, methodName, fne);
					throw new ReusableComponentException(fne);
				}
			} 
			else if ("ruc.rfidic".equalsIgnoreCase(target) || "ruc.its".equalsIgnoreCase(target)){
				Class ejbClass = RFIDICIntegrationRemote.class;
				try {
					backendBean = WSEResourceLocator.singleton().getEJBRemoteInterface("ejb/ruc/RFIDICIntegration", ejbClass);
				} catch (Exception fne) {
					RUCLogger.singleton().exception(this, methodName, fne);
					throw new ReusableComponentException(fne);
				}
			} 
			else if ("ruc.premises".equalsIgnoreCase(target) || "ruc.wse".equalsIgnoreCase(target)){
				Class ejbClass = WSEIntegrationRemote.class;
				try {
					backendBean = WSEResourceLocator.singleton().getEJBRemoteInterface("ejb/ruc/WSEIntegration", ejbClass);
				} catch (Exception fne) {
					RUCLogger.singleton().exception(this, methodName, fne);
					throw new ReusableComponentException(fne);
				}
			} 
			else if ("ruc.custom".equalsIgnoreCase(target)){
				
				if(RUCLogger.singleton().isTraceEnabled()) {
					RUCLogger.singleton().trace(this, methodName, "Custom backend bean!");
				}
				String ejbLocatorJNDI = getAgentProp("ruc.targetBackendJNDI");
				String ejbLocatorClass = getAgentProp("ruc.targetBackendClass");
				
				if(RUCLogger.singleton().isTraceEnabled()) {
					RUCLogger.singleton().trace(this, methodName, "Getting custom backend bean with JNDI name: "+ejbLocatorJNDI);
					RUCLogger.singleton().trace(this, methodName, "Planning to cast custom backend bean with class name: "+ejbLocatorClass);
				}
				
				// A custom backend needs both a JNDI name and a class name. If either is missing
				// or empty, InvalidTargetBackendException is thrown.
				if(ejbLocatorJNDI != null && ejbLocatorJNDI.length() > 0) {
					if(ejbLocatorClass != null && ejbLocatorClass.length() > 0) {
						try {
							// The interface class is loaded by name. A class that cannot be found
							// or a failed lookup both become InvalidTargetBackendException, and
							// the cause is only logged.
							backendBean = WSEResourceLocator.singleton().getEJBRemoteInterface(ejbLocatorJNDI,Class.forName(ejbLocatorClass));
						}
						catch(Exception e) {
							RUCLogger.singleton().exception(this, methodName, e);
							throw new InvalidTargetBackendException();
						}
					}
					else {
						if(RUCLogger.singleton().isTraceEnabled()) {
							RUCLogger.singleton().trace(this, methodName, "Exception: failed to get EJB Class name for custom backend bean. Missing Agent property: ruc.targetBackendClass");
						}
						throw new InvalidTargetBackendException();
					}
				}
				else {
					if(RUCLogger.singleton().isTraceEnabled()) {
						RUCLogger.singleton().trace(this, methodName, "Exception: failed to get JNDI name for custom backend bean. Missing Agent property: ruc.targetBackendJNDI");
					}
					throw new InvalidTargetBackendException();
				}
				
			} else {
				// Invalid target.
				if(RUCLogger.singleton().isTraceEnabled()) {
					RUCLogger.singleton().trace(this, methodName, "Invalid target backend: "+target);
					RUCLogger.singleton().trace(this, methodName, "To specify a custom target backend, use 'ruc.targetBackend'='ruc.custom'");
				}
				throw new InvalidTargetBackendException();
			}
			if(RUCLogger.singleton().isTraceEnabled()) {
				RUCLogger.singleton().traceExit(this, methodName);
			}
			return backendBean;
		
		
	}

	/**
	 * Returns true only if the agent property ruc.targetBackendIsLocal is set to "true".
	 * Returns false if the property is missing.
	 * @return
	 */
	protected boolean isTargetBackendLocal() {

		String targetIsLocalStr =  getAgentProp("ruc.targetBackendIsLocal");
		// Boolean.valueOf ignores case, so "TRUE" also counts as true. Any value other than true,
		// ignoring case, gives false.
		return (targetIsLocalStr == null)? false : Boolean.valueOf(targetIsLocalStr).booleanValue();
	}

	/**
	 * Returns a string corresponding to the property populated either in the system startup properties or agent
	 * deployment descriptor.
	 *
	 * Look for the proeprties in this order:
	 * 1. agent property
	 * 2. system property
	 * 3. default value
	 *
	 * @param key
	 * @param defaultValue
	 * @return
	 */
	protected String getValueFromAgentOrSystemProperties(String key, String defaultValue) {
		final String methodName = "getValueFromAgentOrSystemProperties";

		/* First, try to fetch the system props */
		Map sysProps = null;
		Map agentProps = null;
		try {
			sysProps = this.getSystemProperties();
		} catch (NamingException e) {
			RUCLogger.singleton().exception(this, methodName, e);
		} 
		/* Next, try to fetch Agent prop from Agent runtime */
		try {
			agentProps = this.getAllAgentProperties();
		} catch (NamingException e) {
			RUCLogger.singleton().exception(this, methodName, e);
		} 
		return getValueFromProperties(sysProps, agentProps, key, defaultValue);
	}

	public static String getValueFromProperties(Map systemProperties, Map agentProperties, String key, String defaultValue) {
		String result = null;
		Object holder = null;

		/* Try getting the value from agent Prop */
		if (agentProperties != null && (result == null || result.length() == 0)) {
			holder = agentProperties.get(key);
			if (holder != null) {
				result = holder.toString();
			}
		}
		/* Try getting the value from system Prop */
		if (systemProperties != null && (result == null || result.length() == 0)) {
			holder = systemProperties.get(key);
			if (holder != null) {
				result = holder.toString();
			}
		}

		/*
		 * Could not get it yet. set to the default value, which is given to
		 * this method
		 */
		if (result == null || result.length() == 0) {
			result = defaultValue;
		}
		return result;
	}


	/**
	 * This follows the same order as getValueFromProperties: agent first, then system, then the
	 * default. A value that cannot be parsed sets value back to null, so the next source is tried.
	 * Example: agent "abc" and system "42" give 42.
	 */
	public static long getLongValueFromProperties(Map systemProperties, Map agentProperties, String key, long defaultValue) {
		long result = defaultValue;
		Object holder = null;

		String value = null;		

		/* Try getting the value from agent Prop */
		if (agentProperties != null && (value == null || value.length() == 0)) {
			holder = agentProperties.get(key);
			if (holder != null) {
				value = holder.toString();
				try {
					result = Long.parseLong(value);
				}
				catch(NumberFormatException e) {
					value = null;
				}
			}
		}
		/* Try getting the value from system Prop */
		if (systemProperties != null && (value == null || value.length() == 0)) {
			holder = systemProperties.get(key);
			if (holder != null) {
				value = holder.toString();
				try {
					result = Long.parseLong(value);
				}
				catch(NumberFormatException e) {
					value = null;
				}
			}
		}


		/*
		 * Could not get it yet. set to the default value, which is given to
		 * this method
		 */
		if (value == null || value.length() == 0) {
			result = defaultValue;
		}
		return result;
	}

	/**
	 * The long result is narrowed by a plain cast, so values outside the int range wrap around.
	 * For example, 4294967297 becomes 1.
	 */
	public static int getIntValueFromProperties(Map systemProperties, Map agentProperties, String key, int defaultValue) {
		long longResult = getLongValueFromProperties(systemProperties, agentProperties, key, defaultValue);
		return (int) longResult;
	}


	/**
	 * two cases:
	 * 1. full endpoint is provided in the properties, in which case that's returned.
	 * 2. Endpoint is not provided.  In that case build it from the host, port and extension properties
	 *    (or their defaults) as http://host:port/extension.
	 * 
	 * @param systemProperties
	 * @param agentProperties
	 * @param endpointKey
	 * @param hostKey
	 * @param portKey
	 * @param extensionKey
	 * @param defaultHost
	 * @param defaultPort
	 * @param defaultExtension
	 * @return
	 */
	public static String getEndpointFromProperties(Map systemProperties, Map agentProperties, String endpointKey, String hostKey, String portKey, String extensionKey, 
			String defaultHost, String defaultPort, String defaultExtension) {

		final String methodName = "getEndpointFromProperties";
		if (RUCLogger.singleton().isTraceEnabled()) {
			RUCLogger.singleton().traceEntry(AbstractRUCAgent.class, methodName);
			// The containsKey calls run only when tracing is on. With tracing on, a null
			// agentProperties or systemProperties map throws NullPointerException here, although
			// the lookups below would accept a null map.
			RUCLogger.singleton().trace(AbstractRUCAgent.class, methodName, "RUC Agent contains full endpoint key? : " + agentProperties.containsKey(endpointKey));
			RUCLogger.singleton().trace(AbstractRUCAgent.class, methodName, "SystemAgent contains full endpoint key? : " + systemProperties.containsKey(endpointKey));
		}

		String endpoint = getValueFromProperties(systemProperties, agentProperties, endpointKey, null);

		if (endpoint == null) {
			// A null host, port or extension with no default would make startsWith throw
			// NullPointerException below. Callers must supply defaults or properties for all
			// three.
			String host = getValueFromProperties(systemProperties, agentProperties, hostKey, defaultHost);
			String port = getValueFromProperties(systemProperties, agentProperties, portKey, defaultPort);
			String ext = getValueFromProperties(systemProperties, agentProperties, extensionKey, defaultExtension);
			if (RUCLogger.singleton().isTraceEnabled()) {
				RUCLogger.singleton().trace(AbstractRUCAgent.class, methodName, "Building full endpoint in StringBuffer");
			}
			StringBuffer endptBuff = new StringBuffer(50);
			if (!host.startsWith("http://")) {
				endptBuff.append("http://");
			}
			endptBuff.append(host);
			endptBuff.append(":");
			endptBuff.append(port);
			if (!ext.startsWith("/")) {
				endptBuff.append("/");
			}
			endptBuff.append(ext);

			endpoint = endptBuff.toString();
		}
		if (RUCLogger.singleton().isTraceEnabled()) {
			RUCLogger.singleton().traceExit(AbstractRUCAgent.class, methodName);
		}

		return endpoint;
	}


	public static List<String> getAllEPCsFromPayload(SensorEvents event) throws SensorEventException {
		final String methodName = "getAllEPCsFromPayload";

		// A null event returns null, not an empty list. Subjects without an EPC tag URI are
		// skipped, so the list may be shorter than the number of subjects.
		if (event == null) return null;
		List<String> tags = new ArrayList<String>(); 

		List<Subject> subjects = event.getAllSensorEventSubject(); 

		for (Subject subject : subjects) {
			String tagUri = subject.getEpcTagUri();
			if (tagUri != null) {
				tags.add(tagUri);
			}
		}
		return tags;
	}

	/**
	 * Tag URIs are read from the payload in one of three ways: every tag read of an aggregated
	 * payload, the single read of a tag read payload, or else the group named by the event type.
	 */
	public static List<String> getAllEPCsFromPayload(ISensorEvent event) throws SensorEventException {
		final String methodName = "getAllEPCsFromPayload";

		ArrayList<String> tags = new ArrayList<String>(); 
		// The list is created before the null check, but a null event still returns null, not the
		// empty list.
		if (event == null) return null;

		IPayload payload = event.getPayload(); 
		if ( payload instanceof PassiveRFIDAggregatedTagReadPayload ){
			try {
				@SuppressWarnings("rawtypes")
				Iterator iter = ((PassiveRFIDAggregatedTagReadPayload)payload).getTagReads().iterator();
				while (iter.hasNext()){
					PassiveRFIDTagRead tagread = (PassiveRFIDTagRead)iter.next();
					EPCTag tag = (EPCTag)tagread.getTag();
					String taguri =  tag.getStringAttributeValue("taguri");
					// A tag read without a "taguri" attribute may add null here, unlike the
					// SensorEvents version, which skips null URIs.
					tags.add(taguri);
				}
				return tags;
			} catch (SensorEventException e) {
				RUCLogger.singleton().exception(AbstractRUCAgent.class, methodName, e);
			}

		}
		else if (payload instanceof PassiveRFIDTagReadPayload ){
			PassiveRFIDTagRead tagread = (PassiveRFIDTagRead)((PassiveRFIDTagReadPayload)payload).getTagRead();
			try {
				EPCTag tag = (EPCTag)tagread.getTag();
				String taguri =  tag.getStringAttributeValue("taguri");
				tags.add(taguri);
			} catch (SensorEventException e) {
				RUCLogger.singleton().exception(AbstractRUCAgent.class, methodName, e);
			}

		}
		else {
			String groupname = event.getHeader().getEventType();
			IGenericGroup group = payload.getGroup(groupname);
			if (group != null) {
				String[] tagArray = group.getStringAttributeArrayValue("com.ibm.premises.reusable.taglist");
				// When a non-empty tag list exists, the single-tag attribute is not read at all.
				// The two attributes are never merged.
				if (tagArray != null && tagArray.length > 0) {
					for (int i=0; i< tagArray.length;i++){
						tags.add(tagArray[i]);
					}
					return tags;
				}
				String tag = group.getStringAttributeValue("com.ibm.premises.reusable.tag");
				if (tag != null) {
					tags.add(tag);
				}
			}
		}
		return tags;
	}

	/*
	 * return one EPC: the first non-null EPC tag URI among the event's subjects, or null.
	 */
	public static String getSingleEPCFromPayload(SensorEvents event) throws SensorEventException {
		final String methodName = "getSingleEPCFromPayload";
		String singleTag = null;
		if (event == null) return null;

		List<Subject> subjects = event.getAllSensorEventSubject(); 

		for (Subject subject : subjects) {
			String tagUri = subject.getEpcTagUri();
			if (tagUri != null) {
				singleTag = tagUri;
				break;
			}
		}
		return singleTag;
	}


	/*
	 * return one EPC: the first tag read of an aggregated payload, the tag of a single tag read payload,
	 * or the tag (falling back to the first entry of the tag list) of the event type's group.
	 */
	public static String getSingleEPCFromPayload(ISensorEvent event) throws SensorEventException {
		final String methodName = "getSingleEPCFromPayload";
		String singleTag = null;

		if (event == null) return null;

		IPayload payload = event.getPayload(); 
		if ( payload instanceof PassiveRFIDAggregatedTagReadPayload ){
			try {
				@SuppressWarnings("rawtypes")
				Iterator iter = ((PassiveRFIDAggregatedTagReadPayload)payload).getTagReads().iterator();
				// Only the first tag read is used. An empty aggregate leaves the result null.
				if (iter.hasNext()){
					PassiveRFIDTagRead tagread = (PassiveRFIDTagRead)iter.next();
					EPCTag tag = (EPCTag)tagread.getTag();
					singleTag = tag.getStringAttributeValue("taguri");
				}
			} catch (SensorEventException e) {
				RUCLogger.singleton().exception(AbstractRUCAgent.class, methodName, e);
			}
		}
		else if (payload instanceof PassiveRFIDTagReadPayload ){
			PassiveRFIDTagRead tagread = (PassiveRFIDTagRead)((PassiveRFIDTagReadPayload)payload).getTagRead();
			try {
				EPCTag tag = (EPCTag)tagread.getTag();
				singleTag = tag.getStringAttributeValue("taguri"); 
			} catch (SensorEventException e) {
				RUCLogger.singleton().exception(AbstractRUCAgent.class, methodName, e);
			}
		}

		else {

			String groupname = event.getHeader().getEventType();
			IGenericGroup group = payload.getGroup(groupname);
			if (group != null) {
				// The order here is the reverse of getAllEPCsFromPayload: the single tag is tried
				// first, and the first entry of the tag list is only the fallback.
				String tag = group.getStringAttributeValue("com.ibm.premises.reusable.tag");
				if (tag != null) {
					singleTag = tag;
				}
				else {
					String[] tagArray = group.getStringAttributeArrayValue("com.ibm.premises.reusable.taglist");
					if (tagArray != null && tagArray.length > 0) {
						singleTag = tagArray[0];
					}
				}
			}
		}
		return singleTag;
	}
}
