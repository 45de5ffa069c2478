/*
 * Deserializes a BasePrinter from XML for the WebSphere web services engine's bean deserializer.
 * createValue supplies an empty BasePrinter. The text of each child element is then routed to a
 * setter by matching its QName against seven constants, all in the empty namespace. The attribute,
 * object and list overrides all return false, so only string-valued elements fill the bean.
 */
package com.ibm.se.api.device.printer;

import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializer;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import java.util.List;

import javax.xml.namespace.QName;

public class BasePrinter_Deser extends BeanDeserializer {
	 public BasePrinter_Deser(
	         Class _javaType, javax.xml.namespace.QName _xmlType, TypeDesc _typeDesc) {
	        super(_javaType, _xmlType, _typeDesc);
	    }
	 
	 @Override
	 public void createValue ()
	 {
		 // This creates a bare BasePrinter, not a BasePrinterImpl, so deserialized null values are
		 // not turned into empty strings.
		 value = new com.ibm.se.api.device.printer.BasePrinter();
	 }

	@Override
	protected boolean tryElementSetFromString(QName qName, String strValue) {
		// The comparison is by reference with ==, not equals(), so an element matches only when
		// the incoming qName is the same instance as the constant.
		if (qName == QNAME_DEVICE_ID) {
		      ((com.ibm.se.api.device.printer.BasePrinter) value).setDeviceId (
		        strValue);
		      return true;
		}

		if (qName == QNAME_LOCATION_ID) {
		      ((com.ibm.se.api.device.printer.BasePrinter) value).setLocationId (
		        strValue);
		      return true;
		}

		if (qName == QNAME_USER_NAME) {
		      ((com.ibm.se.api.device.printer.BasePrinter) value).setUserName (
		        strValue);
		      return true;
		}
		
		
		
		if (qName == QNAME_CHANNEL_ID) {
		      ((com.ibm.se.api.device.printer.BasePrinter) value).setChannelId (
		        strValue);
		      return true;
		}


		if (qName == QNAME_IP_ADDRESS) {
		      ((com.ibm.se.api.device.printer.BasePrinter) value).setIpAddress (
		        strValue);
		      return true;
		}


		if (qName == QNAME_IP_PORT) {
		      ((com.ibm.se.api.device.printer.BasePrinter) value).setIpPort (
		        strValue);
		      return true;
		}


		if (qName == QNAME_PRINTER_TYPE_ID) {
		      ((com.ibm.se.api.device.printer.BasePrinter) value).setPrinterTypeId (
		        strValue);
		      return true;
		}
		
		// Not found, return false.
		return false;
	}

	@Override
	protected boolean tryAttributeSetFromString(QName qName, String strValue) {
		// Returning false for every attribute means no attribute is mapped onto the printer.
		return false;
	}

	@Override
	protected boolean tryElementSetFromObject(QName qName, Object objValue) {
		return false;
	}

	@Override
	protected boolean tryElementSetFromList(QName qName, List listValue) {
		return false;
	}
	
	/**
	 * Local names must match the element names exactly, including case, such as "ipPort". Any
	 * other element falls through, and tryElementSetFromString returns false for it.
	 */
	private static final QName QNAME_PRINTER_TYPE_ID =
	      QNameTable.createQName ("", "printerTypeId");

	private static final QName QNAME_LOCATION_ID =
	      QNameTable.createQName ("", "locationId");

	private static final QName QNAME_IP_ADDRESS =
	      QNameTable.createQName ("", "ipAddress");

	private static final QName QNAME_IP_PORT =
	      QNameTable.createQName ("", "ipPort");
	  
	private static final QName QNAME_CHANNEL_ID =
		      QNameTable.createQName ("", "channelId");
	
	private static final QName QNAME_USER_NAME =
		    QNameTable.createQName ("", "userName");
	
	private static final QName QNAME_DEVICE_ID =
		      QNameTable.createQName ("", "deviceId");
	  
}
