/*
 * Stand-in for the web-services engine's simple-type deserializer, as far as the generated
 * deserializers use it: its parsers of XML Schema number text.
 */
package com.ibm.ws.webservices.engine.encoding.ser;

public final class SimpleDeserializer {

    private SimpleDeserializer() {
    }

    public static int parseint(String text) {
        return Integer.parseInt(text.trim());
    }

    public static double parsedouble(String text) {
        String value = text.trim();
        if ("INF".equals(value)) {
            return Double.POSITIVE_INFINITY;
        }
        if ("-INF".equals(value)) {
            return Double.NEGATIVE_INFINITY;
        }
        return Double.parseDouble(value);
    }
}
