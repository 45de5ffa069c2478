/*
 * Stand-in for the web-services engine's fault for a stub that was given no endpoint address.
 */
package com.ibm.ws.webservices.engine;

public class NoEndPointException extends WebServicesFault {

    private static final long serialVersionUID = 1L;

    public NoEndPointException() {
        super("No endpoint address was set for the service call");
    }
}
