package com.ibm.se.rt.epc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.atlas.testdb.TestDatabase;
import com.ibm.se.cmn.utils.dto.EPCSerialNumberDTO;
import com.ibm.se.cmn.utils.exception.EPCException;
import com.ibm.se.rt.epc.commissioning.EPCConfigurationManagerBean;
import com.ibm.se.rt.epc.commissioning.EPCConfigurationManagerRemote;
import com.ibm.se.rt.epc.utils.EPCUtil;
import com.ibm.websphere.naming.WsnInitialContextFactory;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * EPC commissioning: an EPC is made of an input through its data handler, with the encoding and
 * input type checked and the serial number drawn by the configuration manager bean.
 */
public class EPCTest {

	private static EPCConfigurationManagerRemote manager;

	@BeforeClass
	public static void bindConfigurationManager() throws Exception {
		TestDatabase.start();
		// The bean is bound under the name EPC creation looks up, and kept to set serial ranges
		// directly.
		WsnInitialContextFactory.bind("ejb/EPCConfigurationManager", manager = new EPCConfigurationManagerBean());
	}

	private static EPC gtin(String encoding, String itemReference) throws EPCException {
		return new EPC("GTIN14", encoding, 7, "011", "case", EPCUtil.generateInput("0", "0614141", itemReference), "");
	}

	/**
	 * All tests share serial counters in one database, so each test uses its own item reference.
	 */
	@Test
	public void makesEPCsWithTheNextSerialNumbers() throws Exception {
		EPC first = gtin("sgtin-96", "81234");
		// The indicator digit is prefixed to the item reference: "0" and "81234" give "081234".
		// Serials start at 1, and the next EPC for the same input draws 2.
		assertEquals("urn:epc:tag:sgtin-96:3.0614141.081234.1", first.toStringTagURI());
		assertEquals("urn:epc:tag:sgtin-96:3.0614141.081234.2", gtin("sgtin-96", "81234").toStringTagURI());
		// read back from its hexadecimal form
		EPC decoded = new EPC(first.toString());
		assertEquals(first.toStringTagURI(), decoded.toStringTagURI());
		assertEquals("sgtin-96", decoded.getEncodingType());
	}

	@Test
	public void refusesWhatIsNotConfigured() throws Exception {
		String[][] refused = { { "sgtin-64", "81235" }, // an encoding that is not configured
				{ "sscc-96", "81235" } }; // one that the input type does not make
		for (int i = 0; i < refused.length; i++) {
			try {
				gtin(refused[i][0], refused[i][1]);
				fail(refused[i][0]);
			} catch (EPCException expected) {
				// Both refusals carry the message code CWSES0315E.
				assertTrue(expected.getMessage(), expected.getMessage().startsWith("CWSES0315E"));
			}
		}
	}

	@Test
	public void drawsSerialsWithinTheConfiguredRange() throws Exception {
		// This range runs from 5 to 6 in steps of 1, so two EPCs fit and a third is refused with
		// CWSES0319E.
		EPCSerialNumberDTO range = new EPCSerialNumberDTO("urn:epc:id:sgtin:0614141.099999.", "", 5, 6, 1, "two labels");
		manager.createSerialNumberConfig(range);
		assertEquals("urn:epc:tag:sgtin-96:3.0614141.099999.5", gtin("sgtin-96", "99999").toStringTagURI());
		assertEquals("urn:epc:tag:sgtin-96:3.0614141.099999.6", gtin("sgtin-96", "99999").toStringTagURI());
		try {
			gtin("sgtin-96", "99999");
			fail("range used up");
		} catch (EPCException expected) {
			assertTrue(expected.getMessage(), expected.getMessage().contains("CWSES0319E"));
		}
		// a new range goes on from its start, and the old one is kept
		manager.updateSerialNumberConfig(new EPCSerialNumberDTO(range.getUnserializedIdURI(), "", 100, 200, 10, "more"));
		assertEquals("urn:epc:tag:sgtin-96:3.0614141.099999.100", gtin("sgtin-96", "99999").toStringTagURI());
		EPCSerialNumberDTO stored = manager.getSerialNumberConfig(range);
		assertEquals(110, stored.getCurrent());
		assertEquals("5-6;", stored.getPreviousRanges());
	}
}
