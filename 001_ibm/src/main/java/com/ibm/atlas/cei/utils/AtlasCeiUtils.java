package com.ibm.atlas.cei.utils;

import com.ibm.se.cmn.utils.properties.PropertiesUtility;

/**
 * Settings of the event infrastructure.
 */
public class AtlasCeiUtils {

	/** system property holding the bootstrap address (host:port) of the naming service */
	public static final String BOOTSTRAP_ADDRESS_KEY = "cei.bootstrap.address";

	/** the naming service of this machine */
	public static final String BOOTSTRAP_ADDRESS_DEFAULT = "localhost:2809";

	/**
	 * @return the bootstrap address (host:port) of the naming service that serves the beans
	 */
	public static String getBootstrapAddress() {
		// When the key has no value, the default localhost:2809 is used.
		return PropertiesUtility.singleton().getSystemPropertyValue(BOOTSTRAP_ADDRESS_KEY, BOOTSTRAP_ADDRESS_DEFAULT);
	}
}
