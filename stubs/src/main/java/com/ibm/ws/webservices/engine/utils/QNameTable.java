/*
 * Stand-in for the web-services engine's QName table: one shared QName instance per
 * namespace and local name, so the generated deserializers can compare names with ==.
 */
package com.ibm.ws.webservices.engine.utils;

import java.util.concurrent.ConcurrentHashMap;

import javax.xml.namespace.QName;

public final class QNameTable {

    private static final ConcurrentHashMap<QName, QName> TABLE = new ConcurrentHashMap<QName, QName>();

    private QNameTable() {
    }

    public static QName createQName(String namespaceURI, String localPart) {
        QName name = new QName(namespaceURI == null ? "" : namespaceURI, localPart);
        QName known = TABLE.putIfAbsent(name, name);
        return known == null ? name : known;
    }
}
