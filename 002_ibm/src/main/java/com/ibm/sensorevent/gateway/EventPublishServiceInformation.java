/*
 * Provides fixed descriptions of the EventPublish port's two operations, publish and
 * sensoreventPublish, for the web-services engine. A static initializer runs once per class load
 * and builds two maps. The first maps the port name to a map from operation name to a one-element
 * list of OperationDesc, and the second is an empty type-mapping map. Both outer maps are wrapped
 * unmodifiable. The getters only read these maps, and unknown names give null.
 */
package com.ibm.sensorevent.gateway;

import com.ibm.ws.webservices.engine.utils.QNameTable;

public class EventPublishServiceInformation implements com.ibm.ws.webservices.multiprotocol.ServiceInformation {
	/**
	 * Port name to (operation name to List of OperationDesc); only the key "EventPublish" is ever
	 * added.
	 */
	private static java.util.Map operationDescriptions;
	/**
	 * XML type QName to Java class; left empty by initTypeMappings.
	 */
	private static java.util.Map typeMappings;


	static {
		// The two builders do not depend on each other, and both finish before any getter can run
		// because they are in the static initializer.
		initOperationDescriptions();
		initTypeMappings();
	}
	
	private static void initOperationDescriptions() {
		operationDescriptions = new java.util.HashMap();
		java.util.Map portOperations = null;
		java.util.List portOpList = null;
		com.ibm.ws.webservices.engine.description.OperationDesc portOp = null;


		// One inner map for the single port, keyed by operation name.
		portOperations = new java.util.HashMap();
		
		//operation publish
	    {
		    portOpList = new java.util.ArrayList();
		    // The list goes into the map before it is filled; the map holds the reference, so the
		    // add below is still visible through it.
		    portOperations.put("publish", portOpList);
		    portOp = createPublishOperation();
		    portOpList.add(portOp);
	    }

		//operation sensoreventPublish
	    {
		    portOpList = new java.util.ArrayList();
		    portOperations.put("sensoreventPublish", portOpList);
		    portOp = createSensoreventPublishOperation();
		    portOpList.add(portOp);
	    }

	

	    operationDescriptions.put("EventPublish", portOperations);
	    // Wrapped only after every put, since a put on the unmodifiable view would throw
	    // UnsupportedOperationException.
	    operationDescriptions = java.util.Collections.unmodifiableMap(operationDescriptions);
	}

	//Operation: publish.
	private static com.ibm.ws.webservices.engine.description.OperationDesc createPublishOperation () {

		com.ibm.ws.webservices.engine.description.OperationDesc publishOp = null;
		com.ibm.ws.webservices.engine.description.ParameterDesc parameters[] = null;
	    // One IN part, sensoreventXML, of schema type xsd:string bound to String; this matches the
	    // single argument of EventPublish.publish.
	    parameters = new com.ibm.ws.webservices.engine.description.ParameterDesc[] {
			new com.ibm.ws.webservices.engine.description.ParameterDesc(QNameTable.createQName("", "sensoreventXML"), 
				com.ibm.ws.webservices.engine.description.ParameterDesc.IN, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), java.lang.String.class, false, false, false, false, true, false) };
		// The option value uses the {namespaceURI}localPart form of the part's schema type.
		parameters[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
		parameters[0].setOption("partName", "string");

		com.ibm.ws.webservices.engine.description.ParameterDesc returnDesc = null;
		// The response element publishReturn carries an xsd:int that binds to the int returned by
		// publish.
		returnDesc = new com.ibm.ws.webservices.engine.description.ParameterDesc(QNameTable.createQName("", "publishReturn"), 
				com.ibm.ws.webservices.engine.description.ParameterDesc.OUT, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "int"), int.class, true, false, false, false, true, false);
		returnDesc.setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}int");
		returnDesc.setOption("partName", "int");

		// Empty array: the operation declares no faults.
		com.ibm.ws.webservices.engine.description.FaultDesc[] faults = new com.ibm.ws.webservices.engine.description.FaultDesc[] {
		};

		// Java method name publish paired with the element QName publish in the gateway namespace.
		publishOp = new com.ibm.ws.webservices.engine.description.OperationDesc("publish", 
					QNameTable.createQName("http://gateway.sensorevent.ibm.com", "publish"), 
					parameters,
					returnDesc,
					faults, null);
	    // The request and response message names, the service QName and the port type QName are
	    // stored as string-keyed options on the description.
	    publishOp.setOption("inputMessageQName", QNameTable.createQName("http://gateway.sensorevent.ibm.com", "publishRequest"));
	    publishOp.setOption("ServiceQName", QNameTable.createQName("http://gateway.sensorevent.ibm.com", "EventPublishService"));
	    publishOp.setOption("inputName", "publishRequest");
	    publishOp.setOption("usingAddressing", "false");
	    publishOp.setOption("ResponseNamespace", "http://gateway.sensorevent.ibm.com");
	    publishOp.setOption("buildNum", "cf110734.16");
	    publishOp.setOption("outputName", "publishResponse");
	    publishOp.setOption("ResponseLocalPart", "publishResponse");
	    publishOp.setOption("targetNamespace", "http://gateway.sensorevent.ibm.com");
	    publishOp.setOption("outputMessageQName", QNameTable.createQName("http://gateway.sensorevent.ibm.com", "publishResponse"));
	    publishOp.setOption("portTypeQName", QNameTable.createQName("http://gateway.sensorevent.ibm.com", "EventPublish"));
	    // Wrapped style: the parameters appear as children of a wrapper element named after the
	    // operation.
	    publishOp.setStyle(com.ibm.ws.webservices.engine.enumtype.Style.WRAPPED);
		return publishOp;
	}

	//Operation: sensoreventPublish.
	private static com.ibm.ws.webservices.engine.description.OperationDesc createSensoreventPublishOperation () {

		com.ibm.ws.webservices.engine.description.OperationDesc sensoreventPublishOp = null;
		com.ibm.ws.webservices.engine.description.ParameterDesc parameters[] = null;
	    // Three IN parts in the order eventType, topic, sensoreventXML, the same order as the
	    // arguments of EventPublish.sensoreventPublish. The indexes 0 to 2 used below depend on
	    // this order.
	    parameters = new com.ibm.ws.webservices.engine.description.ParameterDesc[] {
			new com.ibm.ws.webservices.engine.description.ParameterDesc(QNameTable.createQName("", "eventType"), 
				com.ibm.ws.webservices.engine.description.ParameterDesc.IN, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), java.lang.String.class, false, false, false, false, true, false),
			new com.ibm.ws.webservices.engine.description.ParameterDesc(QNameTable.createQName("", "topic"), 
				com.ibm.ws.webservices.engine.description.ParameterDesc.IN, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), java.lang.String.class, false, false, false, false, true, false),
			new com.ibm.ws.webservices.engine.description.ParameterDesc(QNameTable.createQName("", "sensoreventXML"), 
				com.ibm.ws.webservices.engine.description.ParameterDesc.IN, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), java.lang.String.class, false, false, false, false, true, false) };
		// Each of the three string parts gets the same xsd:string part options.
		parameters[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
		parameters[0].setOption("partName", "string");
		parameters[1].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
		parameters[1].setOption("partName", "string");
		parameters[2].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
		parameters[2].setOption("partName", "string");

		com.ibm.ws.webservices.engine.description.ParameterDesc returnDesc = null;
		// The response element sensoreventPublishReturn carries an xsd:int that binds to the int
		// result.
		returnDesc = new com.ibm.ws.webservices.engine.description.ParameterDesc(QNameTable.createQName("", "sensoreventPublishReturn"), 
				com.ibm.ws.webservices.engine.description.ParameterDesc.OUT, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "int"), int.class, true, false, false, false, true, false);
		returnDesc.setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}int");
		returnDesc.setOption("partName", "int");

		com.ibm.ws.webservices.engine.description.FaultDesc[] faults = new com.ibm.ws.webservices.engine.description.FaultDesc[] {
		};

		// Built the same way as publish, but with its own operation and message names in the
		// gateway namespace.
		sensoreventPublishOp = new com.ibm.ws.webservices.engine.description.OperationDesc("sensoreventPublish", 
					QNameTable.createQName("http://gateway.sensorevent.ibm.com", "sensoreventPublish"), 
					parameters,
					returnDesc,
					faults, null);
	    sensoreventPublishOp.setOption("inputMessageQName", QNameTable.createQName("http://gateway.sensorevent.ibm.com", "sensoreventPublishRequest"));
	    sensoreventPublishOp.setOption("ServiceQName", QNameTable.createQName("http://gateway.sensorevent.ibm.com", "EventPublishService"));
	    sensoreventPublishOp.setOption("inputName", "sensoreventPublishRequest");
	    sensoreventPublishOp.setOption("usingAddressing", "false");
	    sensoreventPublishOp.setOption("ResponseNamespace", "http://gateway.sensorevent.ibm.com");
	    sensoreventPublishOp.setOption("buildNum", "cf110734.16");
	    sensoreventPublishOp.setOption("outputName", "sensoreventPublishResponse");
	    sensoreventPublishOp.setOption("ResponseLocalPart", "sensoreventPublishResponse");
	    sensoreventPublishOp.setOption("targetNamespace", "http://gateway.sensorevent.ibm.com");
	    sensoreventPublishOp.setOption("outputMessageQName", QNameTable.createQName("http://gateway.sensorevent.ibm.com", "sensoreventPublishResponse"));
	    sensoreventPublishOp.setOption("portTypeQName", QNameTable.createQName("http://gateway.sensorevent.ibm.com", "EventPublish"));
	    // Uses the same wrapped style as publish, so both operations are encoded alike.
	    sensoreventPublishOp.setStyle(com.ibm.ws.webservices.engine.enumtype.Style.WRAPPED);
		return sensoreventPublishOp;
	}

	/**
	 * No entries are added, because every part uses a built-in schema type; as a result
	 * getJavaType returns null for any QName.
	 */
	private static void initTypeMappings() {
		typeMappings = new java.util.HashMap();
		typeMappings = java.util.Collections.unmodifiableMap(typeMappings);
	}

    public java.util.Map getTypeMappings() {
        return typeMappings;
    }

    public java.lang.Class getJavaType(javax.xml.namespace.QName xmlName) {
        return (java.lang.Class) typeMappings.get(xmlName);
    }

	/**
	 * Returns the operation map for "EventPublish" and null for any other port name.
	 */
	public java.util.Map getOperationDescriptions(java.lang.String portName) {
		return (java.util.Map)operationDescriptions.get(portName);
	}

	/**
	 * Two-level lookup. For example, ("EventPublish", "publish") gives the one-element list
	 * holding the publish description, while ("EventPublish", "other") or an unknown port gives
	 * null.
	 */
	public java.util.List getOperationDescriptions(java.lang.String portName, java.lang.String operationName) {
		java.util.Map map = (java.util.Map)operationDescriptions.get(portName);
		if (map != null) return (java.util.List)map.get(operationName);

		return null;
	}

}
