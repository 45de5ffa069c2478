/*
 * Deserializer for AtlasSOAException that adds no behaviour of its own. Its constructor just
 * forwards the Java class, XML type and type description to BeanDeserializer.
 */
package com.ibm.atlas.exception.webservices.lasitemdetail;

import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializer;

public class AtlasSOAException_Deser
        extends BeanDeserializer {
    /**
     * Constructor
     */
    public AtlasSOAException_Deser(
            java.lang.Class javaType,
            javax.xml.namespace.QName xmlType,
            TypeDesc typeDesc) {
        super(javaType, xmlType, typeDesc);
    }

}
