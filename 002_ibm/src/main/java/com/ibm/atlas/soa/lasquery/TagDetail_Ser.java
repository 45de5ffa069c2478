/*
 * Writes a TagDetail as XML. serialize opens the element with the given attributes unchanged,
 * addElements emits one child per property, and then the element is closed. Children come out in a
 * fixed order that differs from TagDetail's field order. Their unqualified names match the QNames
 * TagDetail_Deser reads, so renaming a constant on one side only breaks the round trip. Array
 * children use the XML type QNames the stub registers in initTypeMapping.
 */
package com.ibm.atlas.soa.lasquery;

import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.SerializationContext;
import com.ibm.ws.webservices.engine.encoding.ser.BeanSerializer;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import java.io.IOException;

import javax.xml.namespace.QName;

import org.xml.sax.Attributes;

public class TagDetail_Ser extends BeanSerializer {

    public TagDetail_Ser(Class javaType, QName xmlType, TypeDesc typeDesc) {
	super(javaType, xmlType, typeDesc);
    }

    public void serialize(QName name, Attributes attributes, Object value,
			  SerializationContext context) throws IOException {
	context.startElement(name, addAttributes(attributes, value, context));
	addElements(value, context);
	context.endElement();
    }

    protected Attributes addAttributes(Attributes attributes, Object value, 
				       SerializationContext context) throws IOException {

	return attributes;
    }

    protected void addElements(Object value, SerializationContext context)
	throws IOException
    {
	QName propQName;
	Object propValue;
	// Anything other than a TagDetail throws ClassCastException here, after serialize has already
	// written the start element.
	TagDetail bean = (TagDetail)value;
	
	propQName = classNameQName;
	propValue = bean.getClassName();
	// For a non-null value, when the context does not ask for xsi:type, a plain text element is
	// written. A null value, or one that needs a type attribute, goes through serializeChild as
	// xsd:string.
	if (propValue != null && !context.shouldSendXSIType()) {
	    context.simpleElement(propQName, null, propValue.toString());
	} else {
	    serializeChild(propQName, null, propValue, stringType, true, null, context);
	}

	// Each array property goes through serializeChild with its registered array type, null
	// included.
	propQName = zoneTimesQName;
	propValue = bean.getZoneTimes();
        serializeChild(propQName, null,
                       propValue, keywordValuePairArrayType,
		       true, null, context);


	// The int is boxed to pass as an Object; a primitive is never null, so an unset field is sent
	// as 0.
	propQName = itemIDQName;
	propValue = (Integer)bean.getItemID();
	serializeChild(propQName, null,
		       propValue,
		       intType,
		       true, null, context);

	propQName = batteryQName;
        propValue = (Integer)bean.getBattery();
        serializeChild(propQName, null,
                       propValue,
                       intType,
                       true, null, context);


	// Both double[] and Double[] are registered in the stub under ArrayOf_xsd_double, the type
	// used here.
	propQName = coordinatesQName;
	propValue = bean.getCoordinates();

        serializeChild(propQName, null,
                       propValue, 
		       doubleArrayType,
		       true, null, context);

	

	// Same string pattern as className; tagID, iconLink and itemLabel repeat it.
	propQName = lastSeenTimeQName;
	propValue = bean.getLastSeenTime();
	if (propValue != null && !context.shouldSendXSIType()) {
	    context.simpleElement(propQName, null, propValue.toString());
	} else {
	    serializeChild(propQName, null, propValue, stringType, true, null, context);
	}

	propQName = parentIDQName;
	propValue = (Integer)bean.getParentID();
	serializeChild(propQName, null,
		       propValue,
		       intType,
		       true, null, context);


	propQName = tagIDQName;
	propValue = bean.getTagID();
	if (propValue != null && !context.shouldSendXSIType()) {
	    context.simpleElement(propQName, null, propValue.toString());
	} else {
	    serializeChild(propQName, null, propValue, stringType, true, null, context);
	}

	propQName = iconLinkQName;
	propValue = bean.getIconLink();
	if (propValue != null && !context.shouldSendXSIType()) {
	    context.simpleElement(propQName, null, propValue.toString());
	} else {
	    serializeChild(propQName, null, propValue, stringType, true, null, context);
	}

	propQName = itemLabelQName;
	propValue = bean.getItemLabel();
	if (propValue != null && !context.shouldSendXSIType()) {
	    context.simpleElement(propQName, null, propValue.toString());
	} else {
	    serializeChild(propQName, null, propValue, stringType, true, null, context);
	}

	// eventList is written last; moving any block changes the child order on the wire.
	propQName = eventListQName;
	propValue = bean.getEventList();
	serializeChild(propQName, null,
		       propValue,
		       keywordValuePairArrayType,
		       true, null, context);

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
     * These type QNames must stay equal to the ones the stub's initTypeMapping registers for the
     * matching array types.
     */
    private static final QName keywordValuePairArrayType
	    = QNameTable.createQName("http://lasquery.soa.atlas.ibm.com", 
				     "ArrayOf_tns1_nillable_KeywordValuePair");
    private static final QName intType
	    = QNameTable.createQName("http://www.w3.org/2001/XMLSchema",
				     "int");
    private static final QName doubleArrayType
	    = QNameTable.createQName("http://lasquery.soa.atlas.ibm.com",
				    "ArrayOf_xsd_double");



    private static final QName stringType
	    = QNameTable.createQName("http://www.w3.org/2001/XMLSchema", 
				     "string");
}
