/*
 * Stand-in for the web-services engine's client service: an Apache Axis client service, whose
 * engine and type mappings the stubs made on it share.
 */
package com.ibm.ws.webservices.engine.client;

import java.net.URL;

import javax.xml.namespace.QName;

public class Service extends org.apache.axis.client.Service {

    private static final long serialVersionUID = 1L;

    public Service() {
    }

    protected Service(QName serviceName) {
        super(serviceName);
    }

    /**
     * The connection of a stub to its endpoint: Axis opens one per call, to this address.
     */
    public URL getConnection(URL endpoint) {
        return endpoint;
    }
}
