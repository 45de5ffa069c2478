/*
 * Stand-in for the web-services engine's fault description: an Apache Axis fault description
 * naming the fault detail element, the exception class and its XML type.
 */
package com.ibm.ws.webservices.engine.description;

import javax.xml.namespace.QName;

public class FaultDesc extends org.apache.axis.description.FaultDesc {

    private static final long serialVersionUID = 1L;

    /**
     * @param qname the element of the fault detail
     * @param messageQName the fault's message in the service description
     * @param className the exception class
     * @param xmlType the XML type of the fault detail
     * @param elementQName the element declaring the fault
     */
    public FaultDesc(QName qname, QName messageQName, String className, QName xmlType, QName elementQName) {
        super(qname, className, xmlType, true);
    }
}
