/*
 * Rebuilds a BaseSupplyChainProfile while the web-service engine unmarshals XML. createValue makes
 * an empty bean, then each element arrives at a try method that compares its QName by reference
 * and returns true only after storing it. profileId, description and companyPrefix come in as
 * strings, and packTypes comes in as a ready-built object. Attributes and list values are always
 * refused.
 */
package com.ibm.se.api.print.sc;

import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializer;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import java.util.HashMap;
import java.util.List;

import javax.xml.namespace.QName;

public class BaseSupplyChainProfile_Deser extends BeanDeserializer {

    public BaseSupplyChainProfile_Deser(Class javaType, QName xmlType, TypeDesc typeDesc) {
        super(javaType, xmlType, typeDesc);
    }
    
    public void createValue() {
        // Creates the base class, which has no addPackType, so pack types reach it only through
        // the packTypes element.
        value = new BaseSupplyChainProfile();
    }

    protected boolean tryElementSetFromString(QName qName, String strValue) {
        if (qName == PROFILE_ID_QNAME) { 
            ((BaseSupplyChainProfile)value).setProfileId(strValue);
        	return true;
        }
        else if (qName == DESCRIPTION_QNAME) { 
            ((BaseSupplyChainProfile)value).setDescription(strValue);
        	return true;
        }
        else if (qName == COMPANY_PREFIX_QNAME) { 
            ((BaseSupplyChainProfile)value).setCompanyPrefix(strValue);
        	return true;
        }
        else { 
            return false;
        }
    }
    
    protected boolean tryAttributeSetFromString(QName qName, String strValue) {
        return false;
    }

    protected boolean tryElementSetFromObject(QName qName, Object objValue) {
        // The cast accepts only a HashMap or a subclass of it; any other Map type throws
        // ClassCastException. The map is kept as given, and getPackType later casts each value to
        // BasePackType.
        if (qName == PACK_TYPES_QNAME) {
            ((BaseSupplyChainProfile)value).setPackTypes((HashMap)objValue);
            return true;
        }
        else { 
        	return false;  
        }
    } 
    protected boolean tryElementSetFromList(QName qName, List listValue) {
        return false;
    }
    private static final QName COMPANY_PREFIX_QNAME = QNameTable.createQName("", "companyPrefix");
    	private static final QName PACK_TYPES_QNAME = QNameTable.createQName("", "packTypes");
    	private static final QName DESCRIPTION_QNAME = QNameTable.createQName("", "description");
    	private static final QName PROFILE_ID_QNAME = QNameTable.createQName("", "profileId");
}
