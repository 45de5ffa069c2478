package com.ibm.rfid.premises.adapter.connector;

import static org.junit.Assert.assertEquals;

import com.ibm.rfid.premises.adapter.main.SocketAdapterConfigParametersTest;
import com.ibm.rfid.premises.adapter.main.SocketAdapterConfigParameters;

import java.io.DataInputStream;
import java.net.DatagramSocket;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.Test;

/**
 * The adapter's connection to its location provider, on a copy of the shipped configuration file.
 */
public class SocketConnectionTest {

	/** on a copy of the shipped file with the given keys set to the values that follow them */
	private static SocketConnection connection(String... keysAndValues) throws Exception {
		return new SocketConnection(new SocketAdapterConfigParameters(SocketAdapterConfigParametersTest.copy(keysAndValues)));
	}

	/** a command to a UDP provider goes to the provider's address and port, every byte of it */
	@Test(timeout = 60000)
	public void datagramCommandReachesProvider() throws Exception {
		DatagramSocket probe = new DatagramSocket(0);
		int port = probe.getLocalPort();
		probe.close();
		// the provider at this host, on the port this connection also listens on, so the command comes back
		SocketConnection connection = connection("socketAdapterPort", String.valueOf(port), "socketAdapterUseUDP", "true");
		connection.connect(new String[] {"Küche"});
		try {
			assertEquals("Küche", connection.readEvent());
		} finally {
			connection.close(null);
		}
	}

	/** a length-prefixed command (negative buffer size) reaches the provider whole */
	@Test(timeout = 60000)
	public void lengthPrefixedCommandReachesProviderWhole() throws Exception {
		try (ServerSocket provider = new ServerSocket(0)) {
			SocketConnection connection = connection("socketAdapterPort", String.valueOf(provider.getLocalPort()), "socketAdapterBufferSize", "-1");
			connection.connect(new String[] {"Küche"});
			try (Socket providerSide = provider.accept()) {
				DataInputStream in = new DataInputStream(providerSide.getInputStream());
				byte[] command = new byte[in.readInt()];
				in.readFully(command);
				assertEquals("Küche", new String(command));
			} finally {
				connection.close(null);
			}
		}
	}
}
