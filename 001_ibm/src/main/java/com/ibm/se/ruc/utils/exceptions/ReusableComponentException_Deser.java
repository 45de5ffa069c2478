package com.ibm.se.ruc.utils.exceptions;

/**
 * Bean deserializer for the Reusable Component Exception.
 * 
 * @see com.ibm.se.ruc.utils.exceptions.ReusableComponentException_Helper
 */
public class ReusableComponentException_Deser extends
		com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializer {
	
	/**
	 * Creates a deserializer.
	 * 
	 * @param _javaType Java type.
	 * @param _xmlType XML type.
	 * @param _typeDesc TypeDesc object.
	 */
    public ReusableComponentException_Deser(java.lang.Class _javaType,
            javax.xml.namespace.QName _xmlType,
            com.ibm.ws.webservices.engine.description.TypeDesc _typeDesc) {	
    	
        // All bean mapping comes from the type metadata passed in by the helper.
        super(_javaType, _xmlType, _typeDesc);
        
    }

}
