package com.ibm.rfid.premises.adapter.main;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Properties;

import org.junit.Test;

/**
 * The checks the adapter makes on its configuration file before it opens any socket, on the
 * shipped file and on copies of it with one rule broken.
 */
public class SocketAdapterConfigParametersTest {

	private static final String CONFIG = "023_adapter/src/main/resources/socketadapter.properties";

	/** the shipped file with the given keys set to the values that follow them, or removed for null */
	public static String copy(String... keysAndValues) throws Exception {
		Properties config = new Properties();
		try (FileInputStream in = new FileInputStream(CONFIG)) {
			config.load(in);
		}
		for (int i = 0; i < keysAndValues.length; i += 2) {
			if (keysAndValues[i + 1] == null) {
				config.remove(keysAndValues[i]);
			} else {
				config.setProperty(keysAndValues[i], keysAndValues[i + 1]);
			}
		}
		File file = File.createTempFile("socketadapter", ".properties");
		file.deleteOnExit();
		try (FileOutputStream out = new FileOutputStream(file)) {
			config.store(out, null);
		}
		return file.getPath();
	}

	private static void assertRejected(String message, String... keysAndValues) throws Exception {
		try {
			new SocketAdapterConfigParameters(copy(keysAndValues));
			fail(message);
		} catch (IllegalArgumentException expected) {
			assertTrue(expected.getMessage(), expected.getMessage().contains(message));
		}
	}

	@Test
	public void brokenRulesAreRejected() throws Exception {
		new SocketAdapterConfigParameters(CONFIG);
		assertRejected("'controllerID' is missing", "controllerID", null);
		assertRejected("'serializationType' has invalid value 'XML'", "serializationType", "XML");
		// each communication type needs its own connection keys
		assertRejected("'socketListenerPort' is missing", "socketListenerPort", null);
		assertRejected("'jmsQueue' is missing", "communicationType", "JMS", "jmsQueue", null);
		// a command port needs the command processor
		assertRejected("'commandsInterfaceImplementation' is missing", "commandsInterfaceImplementation", null);
	}
}
