/*
 * Stand-in for the portal's naming constants (the portal is not available here): the environment
 * for an InitialContext that resolves "portal:" names. It is empty, so the host's default naming
 * context serves those names.
 */
package com.ibm.portal.jndi;

import java.util.Hashtable;

public final class Constants {

	public static final Hashtable<String, Object> ENV = new Hashtable<String, Object>();

	private Constants() {
	}
}
