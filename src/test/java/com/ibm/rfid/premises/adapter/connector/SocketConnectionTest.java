package com.ibm.rfid.premises.adapter.connector;

import static org.junit.Assert.assertEquals;

import com.ibm.rfid.premises.adapter.main.SocketAdapterConfigParameters;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.net.DatagramSocket;
import java.util.Properties;

import org.junit.Test;

/**
 * The adapter's connection to its location provider, on a copy of the shipped configuration file.
 */
public class SocketConnectionTest {

	/** a command to a UDP provider goes to the provider's address and port, every byte of it */
	@Test(timeout = 60000)
	public void datagramCommandReachesProvider() throws Exception {
		DatagramSocket probe = new DatagramSocket(0);
		int port = probe.getLocalPort();
		probe.close();
		Properties config = new Properties();
		try (FileInputStream in = new FileInputStream("023_adapter/src/main/resources/socketadapter.properties")) {
			config.load(in);
		}
		// the provider at this host, on the port this connection also listens on, so the command comes back
		config.setProperty("socketAdapterPort", String.valueOf(port));
		config.setProperty("socketAdapterUseUDP", "true");
		File file = File.createTempFile("socketadapter", ".properties");
		file.deleteOnExit();
		try (FileOutputStream out = new FileOutputStream(file)) {
			config.store(out, null);
		}

		SocketConnection connection = new SocketConnection(new SocketAdapterConfigParameters(file.getPath()));
		connection.connect(new String[] {"Küche"});
		try {
			assertEquals("Küche", connection.readEvent());
		} finally {
			connection.close(null);
		}
	}
}
