/*
 * Defines a serializable event type built on AbstractEvent that shares one class-wide logger and
 * message resolver across all instances, and adds helpers that render Object and int arrays as
 * bracketed comma-separated text and box an int array into an Integer array.
 */
package com.ibm.atlas.event;

import com.ibm.atlas.logging.AtlasLogger;
import com.ibm.atlas.message.ResourceBundleResolver;
import com.ibm.atlas.message.ResourceBundleResolverFactory;

import java.io.Serializable;
import java.util.HashMap;

public class AtlasEvent extends AbstractEvent implements Serializable {
	static final String cpr = "Licensed Materials - Property of Example Corp\r\n\r\n"
			+ "(C) Copyright Example Corp. 2005, 2007" + " All Rights Reserved.\r\n\r\n"
			+ "US Government Users Restricted Rights - Use, duplication or\r\n"
			+ "disclosure restricted by GSA ADP Schedule Contract with\r\n"
			+ "Example Corp.\r\n";

	protected static final AtlasLogger logger = AtlasLogger
			.getLogger(AtlasEvent.class);

	protected static ResourceBundleResolver resolver;

	static {
		// Runs once when the class loads, building the resolver from the nls.MessageCodes bundle;
		// every instance and subclass then uses this same object.
		resolver = ResourceBundleResolverFactory
				.createBundleResolver("nls.MessageCodes");
	}

	public AtlasEvent(String s) {
		super(s);
	}

	public Object get(String s) throws java.lang.Exception {
		return null;
	}

	public void set(String s, Object obj) throws java.lang.Exception {
	}

	public HashMap getHashMap() {
		return null;
	}

	/**
	 * Appends each element in its string form, separated by commas with no spaces, so {1, "a"}
	 * gives "[1,a]"; a null array gives "[]", the same as an empty one, and a null element is
	 * written as null.
	 */
	public String stringifyValueArray(Object objects[]) {
		StringBuffer buf = new StringBuffer();
		if (objects != null) {
			buf.append("[");
			int size = objects.length;
			for (int i = 0; i < size; i++) {
				if (i != 0) {
					buf.append(",");
				}
				buf.append(objects[i]);
			}
			buf.append("]");
		}else{
			buf.append("[]");
		}
		return buf.toString();
	}
	
	/**
	 * Same format for primitive ints, so {3, 4} gives "[3,4]"; a null array also yields "[]".
	 */
	public String stringifyIntArray(int objects[]) {
		StringBuffer buf = new StringBuffer();
		if (objects != null) {
			buf.append("[");
			int size = objects.length;
			for (int i = 0; i < size; i++) {
				if (i != 0) {
					buf.append(",");
				}
				buf.append(objects[i]);
			}
			buf.append("]");
		}else{
			buf.append("[]");
		}
		return buf.toString();
	}

	/**
	 * Boxes each value in order; a null array returns null rather than an empty array, so callers
	 * need their own null check.
	 */
	public Integer[] convertToInteger(int[] in) {
		if (in != null) {
			Integer[] out = new Integer[in.length];
			int size = in.length;
			for (int i = 0; i < size; i++) {
				out[i] = new Integer(in[i]);
			}
			return out;
		}else{
			return null;
		}
			
	}

}
