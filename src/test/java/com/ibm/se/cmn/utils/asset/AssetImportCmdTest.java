/*
 * Creates a test database with one category whose schema has a key property and an optional one,
 * starts a server on a free port, and points a copy of the sample import settings at that server
 * and at a log file. The stored item and the log text then show the outcome of the import. A
 * second run names a class mapping file that does not exist and must log a failure.
 */
package com.ibm.se.cmn.utils.asset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.atlas.adminobjects.Category;
import com.ibm.atlas.dbaccess.DBCategory;
import com.ibm.atlas.dbaccess.DBTItem;
import com.ibm.atlas.event.base.TItem;
import com.ibm.atlas.testdb.TestDatabase;

import host.Server;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

/**
 * The asset import command with the shipped sample (001 resources asset/): its CSV rows go to the
 * server's bulk import, which keeps them as items of their class in the database.
 */
public class AssetImportCmdTest {

	@Test
	public void csvRowsBecomeItemsOfTheirClass() throws Exception {
		TestDatabase.start();
		Category pallet = new Category();
		pallet.setCategoryName("Pallet");
		// The schema names 'serial' as key property and 'color' as an optional single value; the
		// item's property values are checked under these two names.
		pallet.setAttributeSchema("<Class name='Pallet'><KeyProperties><KeyProperty name='serial' type='text' upropid='1'/></KeyProperties>"
				+ "<Properties><Property name='color' type='text' upropid='2' minOccurs='0' maxOccurs='1'/></Properties></Class>");
		new DBCategory().create(pallet);

		// Port 0 lets the server take any free port, which server.port() reports for the settings
		// file.
		Server server = Server.start(0, TestDatabase.NAME);
		try {
			File dir = Files.createTempDirectory("assetimport").toFile();
			File log = new File(dir, "import.log");
			String sample = new String(Files.readAllBytes(new File("001_ibm/src/main/resources/asset/import.properties").toPath()), "UTF-8");
			File settings = new File(dir, "import.properties");
			// The replacements match the sample's exact text; if the sample spelled either entry
			// differently, the copy would keep the sample's port or console logging.
			Files.write(settings.toPath(), (sample.replace("port=9080", "port=" + server.port()).replace("log=console", "log=" + log)).getBytes("UTF-8"));

			AssetImportCmd.main(new String[] { settings.getPath(), "classmapping.properties" });

			// The command writes its result to the log file named in the settings, not to the
			// test's console.
			String output = new String(Files.readAllBytes(log.toPath()), "UTF-8");
			assertTrue(output, output.contains("ATLAS IMPORTS COMPLETED SUCCESSFULLY"));
			TItem item = new DBTItem().findByTagId("00A1");
			assertEquals(pallet.getCategoryId(), item.getClassId());
			assertEquals("S1", item.getPropertyValues("serial"));
			assertEquals("red", item.getPropertyValues("color"));
			assertEquals("P-S1", item.getIconLabel());

			// a class mapping file that is not there fails the run
			AssetImportCmd.main(new String[] { settings.getPath(), "missing.properties" });
			// Both runs write to the same log, so the text already read is skipped and only the
			// second run's output is checked.
			output = new String(Files.readAllBytes(log.toPath()), "UTF-8").substring(output.length());
			assertTrue(output, output.contains("ATLAS IMPORTS FAILED"));
		} finally {
			// Stopped in finally so a failed assertion does not leave the server running.
			server.stop();
		}
	}
}
