/*
 * Stand-in for the web-services engine's static description of a service: its operations by port
 * and name, and the Java class of each XML type it uses.
 */
package com.ibm.ws.webservices.multiprotocol;

import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

public interface ServiceInformation {

    Map getTypeMappings();

    Class getJavaType(QName xmlName);

    Map getOperationDescriptions(String portName);

    List getOperationDescriptions(String portName, String operationName);
}
