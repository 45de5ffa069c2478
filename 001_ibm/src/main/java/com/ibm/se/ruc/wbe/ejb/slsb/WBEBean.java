package com.ibm.se.ruc.wbe.ejb.slsb;

import com.ibm.se.cmn.utils.constants.SensorEventConstants;
import com.ibm.se.mdl.sdo.SensorEvents;
import com.ibm.se.ruc.utils.agent.WBEAgent;
import com.ibm.se.ruc.utils.exceptions.ReusableComponentException;
import com.ibm.se.ruc.utils.exceptions.WBERUCException;
import com.ibm.sensorevent.model.IBMSensorEvent;
import com.ibm.sensorevent.model.IPayload;
import com.ibm.sensorevent.model.ISensorEvent;
import com.ibm.sensorevent.model.Payload;
import com.ibm.sensorevent.model.generic.SensorEventException;

import java.util.Map;
import java.util.regex.Matcher;

import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

/**
 * WBE reusable component bean (ejblocal:ejb/ruc/WBE, ejb/ruc/WBE). The WBE agent turns sensor
 * events (the SDO SensorEvents, an ISensorEvent, SensorEvents XML) into the connector packet of
 * the business events server and publishes it there, as its settings say (wbe.location: local,
 * the topic wbe.local.jms.topic of jms/WbeTopicConnectionFactory; remote, the server's event
 * connector over HTTP), or on the outbound channel of the sensor event bus.
 * <p>
 * A map is a sensor event whose payload holds the map's entries. Its event type, and the name of
 * the packet's event, is the given root name; without one the event type is WBEEvent and the
 * event takes the name the agent gives it. A namespace, when given, is the packet's namespace in
 * place of the business events server's own one for the event.
 */
public class WBEBean implements SessionBean, WBELocal, WBERemote {

	private static final long serialVersionUID = 1L;

	/**
	 * The event type of a map event that has no root name.
	 */
	private static final String MAP_EVENT_TYPE = "WBEEvent";

	/**
	 * The payload metadata attribute that carries the root name.
	 */
	private static final String WBE_EVENT_NAME = "wbe.eventname";

	private SessionContext mySessionCtx;

	public SessionContext getSessionContext() {
		return mySessionCtx;
	}

	public void setSessionContext(SessionContext ctx) {
		mySessionCtx = ctx;
	}

	public void ejbCreate() {
	}

	public void ejbActivate() {
	}

	public void ejbPassivate() {
	}

	public void ejbRemove() {
	}

	public String generateWBEXMLEvent(SensorEvents sensorEvents) throws ReusableComponentException {
		return new WBEAgent().generateWBEXML(sensorEvents);
	}

	public String generateWBEXMLEvent(ISensorEvent sensorEvent) throws ReusableComponentException {
		return new WBEAgent().generateWBEXML(sensorEvent);
	}

	public String generateWBEXML(String xmlmsg) throws ReusableComponentException {
		return new WBEAgent().generateWBEXML(sensorEvents(xmlmsg));
	}

	public String generateWBEXMLMap(Map input) throws ReusableComponentException {
		return new WBEAgent().generateWBEXML(mapEvent(input, null));
	}

	public String generateWBEXMLMap(Map input, String namespace, String rootName) throws ReusableComponentException {
		// The namespace is put in after the packet is generated from the map.
		return inNamespace(new WBEAgent().generateWBEXML(mapEvent(input, rootName)), namespace);
	}

	public void publishToWBEEvent(SensorEvents sensorEvents) throws ReusableComponentException {
		new WBEAgent().publishToWBE(sensorEvents);
	}

	public void publishToWBEEvent(ISensorEvent sensorEvent) throws ReusableComponentException {
		new WBEAgent().publishToWBE(sensorEvent);
	}

	public void publishToWBE(String xmlmsg) throws ReusableComponentException {
		new WBEAgent().publishToWBE(sensorEvents(xmlmsg));
	}

	public void publishToWBEMap(Map input) throws ReusableComponentException {
		new WBEAgent().publishToWBE(mapEvent(input, null));
	}

	public void publishToWBEMap(Map input, String namespace, String rootName) throws ReusableComponentException {
		// The packet is generated here, in the namespace, and sent as it is. Passing the map
		// instead would have the agent build the packet again, without the namespace.
		new WBEAgent().publishToWBE(packetEvent(generateWBEXMLMap(input, namespace, rootName), rootName));
	}

	public void publishToWBEOutboundEvent(SensorEvents sensorEvents) throws ReusableComponentException {
		new WBEAgent().publishToWBEOutbound(sensorEvents);
	}

	public void publishToWBEOutboundEvent(ISensorEvent sensorEvent) throws ReusableComponentException {
		new WBEAgent().publishToWBEOutbound(sensorEvent);
	}

	public void publishToWBEOutbound(String xmlmsg) throws ReusableComponentException {
		new WBEAgent().publishToWBEOutbound(sensorEvents(xmlmsg));
	}

	public void publishToWBEOutboundMap(Map map) throws ReusableComponentException {
		new WBEAgent().publishToWBEOutbound(mapEvent(map, null));
	}

	public void publishToWBEOutboundMap(Map map, String namespace, String rootName) throws ReusableComponentException {
		new WBEAgent().publishToWBEOutbound(packetEvent(generateWBEXMLMap(map, namespace, rootName), rootName));
	}

	private static SensorEvents sensorEvents(String xmlmsg) throws WBERUCException {
		try {
			return SensorEvents.create(xmlmsg);
		} catch (Exception e) {
			throw new WBERUCException(e);
		}
	}

	/** The sensor event holding the map's entries. */
	private static ISensorEvent mapEvent(Map input, String rootName) throws WBERUCException {
		try {
			// Without a root name the event type is WBEEvent and the event gets no name attribute.
			return named(IBMSensorEvent.getInstance(rootName != null ? rootName : MAP_EVENT_TYPE, input), rootName);
		} catch (Exception e) {
			throw new WBERUCException(e);
		}
	}

	/**
	 * A sensor event carrying a finished packet as its sensor XML, which the agent sends as it is
	 * (less the packet's XML declaration, which the agent writes).
	 */
	private static ISensorEvent packetEvent(String packet, String rootName) throws WBERUCException {
		try {
			IPayload payload = (IPayload) Payload.getInstance();
			// Strips a leading XML declaration, along with any whitespace before it, because a
			// second declaration after the agent's own is not well-formed XML. For example, "
			// <?xml version="1.0"?><p/>" becomes "<p/>".
			payload.addStringAttribute(WBEAgent.XML, packet.replaceFirst("^\\s*<\\?xml[^>]*\\?>", ""));
			return named(IBMSensorEvent.getInstance(rootName != null ? rootName : MAP_EVENT_TYPE, payload), rootName);
		} catch (Exception e) {
			throw new WBERUCException(e);
		}
	}

	/** The event comes from this server; a root name is also the name of the packet's event. */
	private static ISensorEvent named(ISensorEvent event, String rootName) throws SensorEventException {
		// Every event built here carries the internal source id.
		event.getHeader().setSourceId(SensorEventConstants.IBMSENSOREVENT_INTERNAL_SOURCEID);
		if (rootName != null) {
			event.getPayloadMetaData().addStringAttribute(WBE_EVENT_NAME, rootName);
		}
		return event;
	}

	private static String inNamespace(String packet, String namespace) {
		// A null namespace leaves the packet as the agent made it.
		if (namespace == null || packet == null) {
			return packet;
		}
		// Replaces only the first default namespace declaration; prefixed xmlns:x declarations do
		// not match. quoteReplacement keeps any "$" or "\" in the namespace literal. For example,
		// xmlns="a" with the namespace "urn:x" becomes xmlns="urn:x".
		return packet.replaceFirst("xmlns=\"[^\"]*\"", Matcher.quoteReplacement("xmlns=\"" + namespace + "\""));
	}
}
