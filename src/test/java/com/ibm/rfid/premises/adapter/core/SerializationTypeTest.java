package com.ibm.rfid.premises.adapter.core;

import static org.junit.Assert.assertTrue;

import com.ibm.rfid.premises.adapter.reports.IReports;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Properties;

import org.junit.Test;

/**
 * A serialization chosen through the adapter framework's context, as AdapterTester's
 * serialization element chooses it, and a report then sent to a reader of the socket sender.
 */
public class SerializationTypeTest {

	private static int freePort() throws Exception {
		try (ServerSocket probe = new ServerSocket(0)) {
			return probe.getLocalPort();
		}
	}

	@Test
	public void aReportIsSentInTheChosenSerialization() throws Exception {
		Properties config = new Properties();
		try (FileInputStream in = new FileInputStream("023_adapter/src/main/resources/socketadapter.properties")) {
			config.load(in);
		}
		int port = freePort();
		config.setProperty("socketListenerPort", String.valueOf(port));
		config.setProperty("commandsListenerPort", String.valueOf(freePort()));
		File file = File.createTempFile("adapter", ".properties");
		file.deleteOnExit();
		try (FileOutputStream out = new FileOutputStream(file)) {
			config.store(out, null);
		}
		PremisesLASAdapterFWContext context = new PremisesLASAdapterFWContext(file.getPath());
		context.setSerializationType(AdapterFWSerializationType.LASEVENT);
		IReports reports = context.newReportsInstance();
		Socket reader = null;
		for (int i = 0; reader == null; i++) {
			try {
				reader = new Socket("127.0.0.1", port);
			} catch (Exception notYet) {
				if (i > 50) throw notYet;
				Thread.sleep(100);
			}
		}
		reader.setSoTimeout(20000);
		reports.sendLocationData("R1", "TAG1", 1, 1.5, 2.5, 0, 1, 2, 3);
		String line = new BufferedReader(new InputStreamReader(reader.getInputStream())).readLine();
		assertTrue(line, line.startsWith("L;") && line.contains(";TAG1;1.5;2.5;0.0;R1;"));
		reader.close();
	}
}
