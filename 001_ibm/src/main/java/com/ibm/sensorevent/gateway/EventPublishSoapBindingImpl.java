package com.ibm.sensorevent.gateway;

import com.ibm.se.rt.utils.publisher.WSEGatewayMessageHandler;

/**
 * The EventPublish web service (ibmse/services/EventPublish): hands each sensor event to the
 * gateway's message handler, which publishes it on the sensor event bus, and answers the handler's
 * status (0 published, -1 no event text, -2 put on the dead letter queue).
 */
public class EventPublishSoapBindingImpl implements EventPublish {

	/**
	 * The handler's status is returned unchanged, and this service always passes null as the
	 * handler's fourth argument.
	 */
	public int sensoreventPublish(String eventType, String topic, String sensoreventXML) {
		return WSEGatewayMessageHandler.singleton().handleMessageFromWebSvcGateway(eventType, topic, sensoreventXML, null);
	}

	public int publish(String sensoreventXML) {
		// Same as sensoreventPublish, with a null event type and topic.
		return sensoreventPublish(null, null, sensoreventXML);
	}
}
