package com.ibm.se.api.print.template;

import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializer;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import java.util.List;

import javax.xml.namespace.QName;

/**
 * Deserializer creating a plain BasePrintTemplate from three string elements.
 */
public class BasePrintTemplate_Deser extends BeanDeserializer {
    /**
     * Constructor
     */
    public BasePrintTemplate_Deser(Class javaType, QName xmlType, TypeDesc typeDesc) {
        super(javaType, xmlType, typeDesc);
    }

    /**
     * Create the value object.
     */
    public void createValue() {
        value = new BasePrintTemplate();
    }

    // Try to set an element by the default means.
    protected boolean tryElementSetFromString(QName qName, String strValue) {
        // Matches by reference on the shared QName instances from QNameTable.
        if (qName == URL_QNAME) { 
            ((BasePrintTemplate)value).setUrl(strValue);
        	return true;
        }
        else if (qName == NAME_QNAME) { 
            ((BasePrintTemplate)value).setName(strValue);
        	return true;
        }
        else if (qName == PRINTER_TYPE_ID_QNAME) { 
            ((BasePrintTemplate)value).setPrinterTypeId(strValue);
        	return true;
        }
        else { // Unknown element!
            return false;
        }
    }

    // Try to set an attribute.
    protected boolean tryAttributeSetFromString(QName qName, String strValue) {
        return false;
    }

    // Try to set an element that happened to come in as a java object.
    protected boolean tryElementSetFromObject(QName qName, Object objValue) {
        // There are no object-valued elements, so nothing is accepted here.
        return false;
    }

    // Try to set an element from a list; no list elements are handled here.
    protected boolean tryElementSetFromList(QName qName, List listValue) {
        return false;
    }

    // QName constants
    private static final QName PRINTER_TYPE_ID_QNAME = QNameTable.createQName("", "printerTypeId");
	private static final QName NAME_QNAME = QNameTable.createQName("", "name");
    	private static final QName URL_QNAME = QNameTable.createQName("", "url");
	
}
