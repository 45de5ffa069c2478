/*
 * Builds a TagDetail from response XML. createValue puts a fresh TagDetail in value, and the
 * try-set methods fill it one child element at a time. Each method matches the element name
 * against the cached QNames and calls the matching setter. Text children go through
 * tryElementSetFromString and already-deserialized arrays through tryElementSetFromObject; a false
 * return leaves the element to the base class.
 */
package com.ibm.atlas.soa.lasquery;

import com.ibm.atlas.adminobjects.lasquery.KeywordValuePair;
import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializer;
import com.ibm.ws.webservices.engine.encoding.ser.SimpleDeserializer;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import java.util.List;

import javax.xml.namespace.QName;

public class TagDetail_Deser extends BeanDeserializer {

    public TagDetail_Deser(Class javaType, QName xmlType, TypeDesc typeDesc) {
	super(javaType, xmlType, typeDesc);
    }

    public void createValue() {
	value = new TagDetail();
    }

    private static final QName eventListQName
            = QNameTable.createQName("", "eventList");
    private static final QName itemIDQName
            = QNameTable.createQName("", "itemID");
    private static final QName itemLabelQName
            = QNameTable.createQName("", "itemLabel");
    private static final QName iconLinkQName
            = QNameTable.createQName("", "iconLink");
    private static final QName zoneTimesQName
            = QNameTable.createQName("", "zoneTimes");
    private static final QName lastSeenTimeQName
            = QNameTable.createQName("", "lastSeenTime");
    private static final QName batteryQName
            = QNameTable.createQName("", "battery");
    private static final QName classNameQName
            = QNameTable.createQName("", "className");
    private static final QName tagIDQName
            = QNameTable.createQName("", "tagID");
    private static final QName coordinatesQName
            = QNameTable.createQName("", "coordinates");
    private static final QName parentIDQName
            = QNameTable.createQName("", "parentID");

    /**
     * Names are compared with ==, so a match needs the very same QName instance as these
     * constants; an equal but distinct QName reaches the final else. itemID, battery and parentID
     * are parsed with parseint; the other text fields are stored unchanged.
     */
    protected boolean tryElementSetFromString(QName qName, String strValue) {
        if (qName == classNameQName) {
            ((TagDetail)value).setClassName(strValue);
            return true;
	}
	else if (qName == itemIDQName) {
            ((TagDetail)value).setItemID(SimpleDeserializer.parseint(strValue));
            return true;
	}
	else if (qName == batteryQName) {
            ((TagDetail)value).setBattery(SimpleDeserializer.parseint(strValue));
            return true;
	}
	else if (qName == lastSeenTimeQName) {
            ((TagDetail)value).setLastSeenTime(strValue);
            return true;
	}
	else if (qName == parentIDQName) {
            ((TagDetail)value).setParentID(SimpleDeserializer.parseint(strValue));
            return true;
	}
	else if (qName == tagIDQName) {
            ((TagDetail)value).setTagID(strValue);
            return true;
	}
	else if (qName == iconLinkQName) {
            ((TagDetail)value).setIconLink(strValue);
            return true;
	}
	else if (qName == itemLabelQName) {
            ((TagDetail)value).setItemLabel(strValue);
            return true;
	}
	else {
            return false;
	}
    }

    /**
     * No attributes are handled here, and tryElementSetFromList below likewise handles no raw
     * lists; returning false passes both to the base class.
     */
    protected boolean tryAttributeSetFromString(QName qName, String strValue) {
	return false;
    }

    /**
     * A null object counts as handled and leaves the field at its default, null. zoneTimes and
     * eventList accept either a List or an array. A List is copied into a KeywordValuePair array
     * of its size (a 3-item List gives a length-3 array); an array is stored as-is. coordinates
     * must already be a double[], or the cast throws ClassCastException.
     */
    protected boolean tryElementSetFromObject(QName qName, Object objValue) {
	if (objValue == null) return true;

        if (qName == zoneTimesQName) {
	    if (objValue instanceof List) {
		KeywordValuePair[] array = new KeywordValuePair[((List)objValue).size()];
		((List)objValue).toArray(array);
		((TagDetail)value).setZoneTimes(array);
            } else {
		((TagDetail)value).setZoneTimes((KeywordValuePair[])objValue);
	    }
	    return true;
            }
	else if (qName == coordinatesQName) {
            ((TagDetail)value).setCoordinates((double[])objValue);
	    return true;
	}
	else if (qName == eventListQName) {
	    if (objValue instanceof List) {
		KeywordValuePair[] array = new KeywordValuePair[((List)objValue).size()];
		((List)objValue).toArray(array);
		((TagDetail)value).setEventList(array);
            } else {
		((TagDetail)value).setEventList((KeywordValuePair[])objValue);
	    }
	    return true;
            }
	else {
            return false;
	}
    }
    
    protected boolean tryElementSetFromList(QName qName, List listValue) {
	return false;
    }
}
