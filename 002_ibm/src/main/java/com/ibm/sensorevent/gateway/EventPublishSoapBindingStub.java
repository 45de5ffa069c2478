/*
 * Sends EventPublish calls through the web services engine. The constructor binds the stub to a
 * service (a default one when none is given), its engine, the endpoint and a connection. On the
 * first call of an operation, createInvoke primes that operation's message context and stores it
 * in a per-operation slot. Every call then clones the stored context, invokes with the parameters
 * and converts the first returned value to an int status.
 */
package com.ibm.sensorevent.gateway;

import com.ibm.ws.webservices.engine.MessageContext;
import com.ibm.ws.webservices.engine.NoEndPointException;
import com.ibm.ws.webservices.engine.WebServicesFault;
import com.ibm.ws.webservices.engine.client.Stub;
import com.ibm.ws.webservices.engine.description.OperationDesc;
import com.ibm.ws.webservices.engine.xmlsoap.ext.ParamValue;

import java.net.URL;
import java.rmi.RemoteException;
import java.util.Vector;

import javax.xml.rpc.Service;

/**
 * Client stub for the EventPublish port. Its two operations are the wrapped, literal ones that
 * EventPublishServiceInformation describes; each gets a primed call template on first use, and
 * every call works on a clone of it.
 */
public class EventPublishSoapBindingStub extends Stub implements EventPublish {

    /**
     * Static, so every stub reads its operation descriptions from one shared instance.
     */
    private static final EventPublishServiceInformation information = new EventPublishServiceInformation();

    /**
     * These indexes select slots in messageContexts, which the constructor sizes to 2, so adding
     * an operation means enlarging that array too.
     */
    private static final int SENSOREVENT_PUBLISH = 0;
    private static final int PUBLISH = 1;

    public EventPublishSoapBindingStub(URL endpointURL, Service service) throws WebServicesFault {
        // A null service is replaced by a new engine service so that getEngine and getConnection
        // have something to work on.
        if (service == null) {
            super.service = new com.ibm.ws.webservices.engine.client.Service();
        } else {
            super.service = service;
        }
        super.engine = ((com.ibm.ws.webservices.engine.client.Service) super.service).getEngine();
        super.cachedEndpoint = endpointURL;
        super.connection = ((com.ibm.ws.webservices.engine.client.Service) super.service).getConnection(endpointURL);
        super.messageContexts = new MessageContext[2];
    }

    /**
     * Synchronized so that two first calls of the same operation do not both prime and store a
     * context. The clone keeps per-call changes out of the stored template.
     */
    private synchronized Stub.Invoke createInvoke(int index, String operationName, Object[] parameters)
            throws WebServicesFault {
        MessageContext mc = super.messageContexts[index];
        if (mc == null) {
            mc = new MessageContext(super.engine);
            mc.setOperation((OperationDesc) information.getOperationDescriptions("EventPublish", operationName).get(0));
            mc.setUseSOAPAction(true);
            mc.setSOAPActionURI(operationName);
            mc.setEncodingStyle("");
            mc.setProperty("send_type_attr", Boolean.FALSE);
            mc.setProperty("sendMultiRefs", Boolean.FALSE);
            super.primeMessageContext(mc);
            super.messageContexts[index] = mc;
        }
        try {
            mc = (MessageContext) mc.clone();
        } catch (CloneNotSupportedException cnse) {
            throw WebServicesFault.makeFault(cnse);
        }
        return new Stub.Invoke(this, connection, mc, parameters);
    }

    public int sensoreventPublish(String eventType, String topic, String sensoreventXML) throws RemoteException {
        // Fails before any message is built when the stub has no endpoint.
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        Vector resp = createInvoke(SENSOREVENT_PUBLISH, "sensoreventPublish",
                new Object[] {eventType, topic, sensoreventXML}).invoke();
        // Only the first returned value is read; it is converted to Integer and unboxed.
        return ((Integer) super.convert(((ParamValue) resp.get(0)).getValue(), Integer.class)).intValue();
    }

    public int publish(String sensoreventXML) throws RemoteException {
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        Vector resp = createInvoke(PUBLISH, "publish", new Object[] {sensoreventXML}).invoke();
        return ((Integer) super.convert(((ParamValue) resp.get(0)).getValue(), Integer.class)).intValue();
    }
}
