/*
 * Base class for the event types here. It passes a type string to its abstract parent and gives
 * do-nothing defaults for the string-keyed get and set and for getHashMap. It also adds helpers
 * that render arrays as bracketed, comma-separated text and that box int arrays. Subclasses
 * override the accessors they support.
 */
package com.ibm.atlas.event;

import com.ibm.atlas.message.ResourceBundleResolver;
import com.ibm.atlas.message.ResourceBundleResolverFactory;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Atlas basic event implementation class
 */
public class AtlasEvent extends AbstractEvent implements Serializable {

    private static final long serialVersionUID = 8390489247165463744L;

    static final String cpr = "Licensed Materials - Property of Example Corp\r\n\r\n(C) Copyright Example Corp. 2005, 2007 All Rights Reserved.\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with\r\nExample Corp.\r\n";

    /**
     * Resolver for the message codes of the nls.MessageCodes resource bundle.
     */
    protected static ResourceBundleResolver resolver = ResourceBundleResolverFactory
            .createBundleResolver("nls.MessageCodes");

    public AtlasEvent(String type) {
        super(type);
    }

    /**
     * Returns null for every name unless a subclass overrides it.
     */
    @Override
    public Object get(String name) throws Exception {
        return null;
    }

    @Override
    public void set(String type, Object value) throws Exception {

    }

    /**
     * Returns null unless a subclass overrides it, so callers must handle a null map.
     */
    public HashMap getHashMap() {
        return null;
    }

    /**
     * A null array gives "[]", the same text as an empty one. Otherwise elements are joined with
     * commas in their string form, so {1, null, "a"} gives "[1,null,a]".
     */
    public String stringifyValueArray(Object[] objects) {
        final StringBuffer buf = new StringBuffer();
        if (objects != null) {
            buf.append("[");
            for (int j = 0, size = objects.length; j < size; j++) {
                if (j != 0) buf.append(",");
                buf.append(objects[j]);
            }
            buf.append("]");
        }
        else {
            buf.append("[]");
        }

        return buf.toString();
    }

    /**
     * Uses the same format for int arrays: {3, 4} gives "[3,4]" and null gives "[]".
     */
    public String stringifyIntArray(int[] objects) {
        final StringBuffer buf = new StringBuffer();
        if (objects != null) {
            buf.append("[");
            for (int j = 0, size = objects.length; j < size; j++) {
                if (j != 0) buf.append(",");
                buf.append(objects[j]);
            }
            buf.append("]");
        }
        else {
            buf.append("[]");
        }

        return buf.toString();
    }

    /**
     * Returns a new array of boxed values of the same length, or null for null input. An empty
     * input gives an empty array.
     */
    public Integer[] convertToInteger(int[] values) {
        Integer[] converted = null;
        if (values != null) {
            converted = new Integer[values.length];
            for (int j = 0, size = values.length; j < size; j++) {
                converted[j] = new Integer(values[j]);
            }
            return converted;
        }
        else {
            return null;
        }
    }
}
