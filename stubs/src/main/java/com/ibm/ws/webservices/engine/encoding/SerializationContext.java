/*
 * Stand-in for the web-services engine's serialization context as the generated serializers use
 * it: it writes through the Apache Axis serialization context of the message being sent.
 */
package com.ibm.ws.webservices.engine.encoding;

import java.io.IOException;

import javax.xml.namespace.QName;

import org.xml.sax.Attributes;

public class SerializationContext {

    private final org.apache.axis.encoding.SerializationContext axisContext;

    public SerializationContext(org.apache.axis.encoding.SerializationContext axisContext) {
        this.axisContext = axisContext;
    }

    public org.apache.axis.encoding.SerializationContext getAxisContext() {
        return axisContext;
    }

    public void startElement(QName name, Attributes attributes) throws IOException {
        axisContext.startElement(name, attributes);
    }

    public void endElement() throws IOException {
        axisContext.endElement();
    }

    /**
     * Writes an element holding only the given text.
     */
    public void simpleElement(QName name, Attributes attributes, String text) throws IOException {
        axisContext.startElement(name, attributes);
        axisContext.writeSafeString(text);
        axisContext.endElement();
    }

    public boolean shouldSendXSIType() {
        return axisContext.shouldSendXSIType();
    }

    public String qName2String(QName name, boolean writeNamespace) {
        return axisContext.qName2String(name, writeNamespace);
    }
}
