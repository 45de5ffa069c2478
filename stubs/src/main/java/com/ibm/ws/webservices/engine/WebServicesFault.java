/*
 * Stand-in for the web-services engine's fault: an Apache Axis fault whose detail, when the
 * service answered with a declared fault, is the user exception rebuilt from the fault detail.
 */
package com.ibm.ws.webservices.engine;

import org.apache.axis.AxisFault;

public class WebServicesFault extends AxisFault {

    private static final long serialVersionUID = 1L;

    public WebServicesFault(String message) {
        super(message);
    }

    private WebServicesFault(AxisFault fault) {
        super(fault.getFaultCode(), fault.getFaultSubCodes(), fault.getFaultString(), fault.getFaultActor(),
                fault.getFaultNode(), fault.getFaultDetails());
        detail = fault.detail;
    }

    public static WebServicesFault makeFault(Exception e) {
        if (e instanceof WebServicesFault) {
            return (WebServicesFault) e;
        }
        return new WebServicesFault(AxisFault.makeFault(e));
    }

    /**
     * The exception the service declared and sent back in the fault detail, or null when the fault
     * carries none.
     */
    public Exception getUserException() {
        if (detail instanceof Exception && !(detail instanceof AxisFault)) {
            return (Exception) detail;
        }
        return null;
    }
}
