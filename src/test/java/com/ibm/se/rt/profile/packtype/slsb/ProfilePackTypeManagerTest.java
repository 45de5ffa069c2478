/*
 * Drives a ProfilePackTypeManagerBean bound in the naming context and checks what it stores by
 * reading it back two ways: through the system access API together with PrinterUtil, and through
 * the manager's own getters. bind runs once for the class; it starts the test database and binds
 * both beans before the lookup. Both tests share that database and the static manager, and they
 * keep apart by using different profile names (wr-retail on one side; wr-dup, wr-none and wr-half
 * on the other). Each refusal is recognised by the code that starts the exception's message.
 */
package com.ibm.se.rt.profile.packtype.slsb;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.atlas.testdb.TestDatabase;
import com.ibm.se.api.client.print.sc.PackType;
import com.ibm.se.api.client.print.sc.SupplyChainProfile;
import com.ibm.se.api.client.system.access.WSESystemAccess;
import com.ibm.se.api.client.system.access.WSESystemAccessLocal;
import com.ibm.se.api.slsb.WSEAPIEJBBean;
import com.ibm.se.cmn.utils.dto.PackTypeDTO;
import com.ibm.se.cmn.utils.dto.ProfileDTO;
import com.ibm.se.cmn.utils.exception.ProfilePackTypeException;
import com.ibm.se.ruc.utils.sw.PrinterUtil;
import com.ibm.websphere.naming.WsnInitialContextFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;

import javax.naming.InitialContext;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The supply chain profiles and pack types of the profile pack type manager bean
 * (ejb/ProfilePackTypeManager), as the system access API reads them.
 */
public class ProfilePackTypeManagerTest {

	/**
	 * The singleton is taken when the class is initialised, which happens before bind runs; the
	 * tests only call it after the beans are bound.
	 */
	private static final WSESystemAccess access = WSESystemAccessLocal.singleton();

	/**
	 * Set once in bind and shared by both tests.
	 */
	private static ProfilePackTypeManagerRemote manager;

	@BeforeClass
	public static void bind() throws Exception {
		TestDatabase.start();
		// Both beans are bound before the lookup, so the lookup returns the bound
		// ProfilePackTypeManagerBean cast to its remote interface.
		WsnInitialContextFactory.bind("ejb/WSEAPIEJB", new WSEAPIEJBBean());
		WsnInitialContextFactory.bind("ejb/ProfilePackTypeManager", new ProfilePackTypeManagerBean());
		manager = (ProfilePackTypeManagerRemote) new InitialContext().lookup("ejb/ProfilePackTypeManager");
	}

	@Test
	public void profileWithPackTypesIsReadThroughTheSystemAccessApiUpdatedAndDeleted() throws Exception {
		// The case pack type names its profile. The pallet type below passes null and is still
		// found under wr-retail once the profile is created.
		PackTypeDTO cases = packType("wr-retail", "case", "sgtin-96", "1");
		// Stored as one comma-separated string and read back split into the array {"GTIN14",
		// "NDC10"}.
		cases.setInputtype("GTIN14,NDC10");
		cases.setCplen("7");
		HashMap<String, String> properties = new HashMap<String, String>();
		properties.put("companyprefix", "0614141");
		properties.put("region", "north");
		manager.createSCProfile(new ProfileDTO("wr-retail", "Retail", properties,
				new ArrayList<PackTypeDTO>(Arrays.asList(cases, packType(null, "pallet", "sscc-96", "2")))));

		SupplyChainProfile profile = access.getSupplyChainProfile("wr-retail");
		assertEquals("Retail", profile.getDescription());
		assertEquals("0614141", profile.getCompanyPrefix());
		PackType caseType = PrinterUtil.getPacktypeByName(access, profile, "case");
		assertEquals("sgtin-96", caseType.getEpcEncoding());
		assertArrayEquals(new String[] {"GTIN14", "NDC10"}, caseType.getInputTypes());
		assertEquals("sscc-96", PrinterUtil.getPacktypeByName(access, profile, "pallet").getEpcEncoding());
		assertEquals("7", manager.getSCPackType("wr-retail", "case").getCplen());

		// The DTO already created is updated in place, which changes the filter value from 1 to 3.
		cases.setFiltervalue("3");
		manager.updateSCPacktype(cases);
		properties.put("companyprefix", "0614142");
		properties.remove("region");
		// Property names to drop travel in their own list, apart from the new map. After the
		// update the stored properties equal the local map, which now holds only
		// companyprefix=0614142.
		manager.updateSCProfile(new ProfileDTO("wr-retail", "Retail stores", properties, new ArrayList<String>(Arrays.asList("region")), null));
		profile = access.getSupplyChainProfile("wr-retail");
		assertEquals("Retail stores", profile.getDescription());
		assertEquals("3", PrinterUtil.getPacktypeByName(access, profile, "case").getFilterValue());
		assertEquals(properties, manager.getSCProfile("wr-retail").getProperties());

		assertTrue(manager.deleteSCPacktype("wr-retail", "pallet"));
		assertEquals(Arrays.asList("case"), manager.getAllPackTypeNames("wr-retail"));
		// Deleting the profile also removes its remaining pack type, so both reads that follow
		// return null.
		assertTrue(manager.deleteSCProfile("wr-retail"));
		assertNull(access.getSupplyChainProfile("wr-retail"));
		assertNull(manager.getSCPackType("wr-retail", "case"));
	}

	@Test
	public void duplicatesAndUnknownProfilesOrPackTypesAreRefused() throws Exception {
		// As these calls show, 0341E means a duplicate profile, 0343E a duplicate pack type, 0342E
		// an unknown profile (on pack type create and on profile update), and 0344E an unknown
		// pack type.
		manager.createSCProfile(new ProfileDTO("wr-dup"));
		manager.createSCPackType(packType("wr-dup", "case", "sgtin-96", "1"));
		refused("CWSES0341E", () -> manager.createSCProfile(new ProfileDTO("wr-dup")));
		refused("CWSES0343E", () -> manager.createSCPackType(packType("wr-dup", "case", "sgtin-96", "1")));
		refused("CWSES0342E", () -> manager.createSCPackType(packType("wr-none", "case", "sgtin-96", "1")));
		refused("CWSES0342E", () -> manager.updateSCProfile(new ProfileDTO("wr-none")));
		refused("CWSES0344E", () -> manager.updateSCPacktype(packType("wr-dup", "pallet", "sscc-96", "2")));
		// a profile whose pack types cannot all be created is not created
		refused("CWSES0343E", () -> manager.createSCProfile(new ProfileDTO("wr-half", null, null,
				new ArrayList<PackTypeDTO>(Collections.nCopies(2, packType(null, "case", "sgtin-96", "1"))))));
		// The second of the two identical case types fails, and no part of the profile is left
		// behind.
		assertNull(manager.getSCProfile("wr-half"));
	}

	/**
	 * A lambda target that, unlike Runnable, may throw checked exceptions.
	 */
	private interface Call {
		void run() throws Exception;
	}

	/**
	 * Passes only when the call throws ProfilePackTypeException with a message starting with the
	 * code. The AssertionError from fail is not that type, so a call that returns still fails the
	 * test, and any other exception propagates out of the test.
	 */
	private static void refused(String code, Call call) throws Exception {
		try {
			call.run();
			fail("not refused: " + code);
		} catch (ProfilePackTypeException expected) {
			assertTrue(expected.getMessage(), expected.getMessage().startsWith(code));
		}
	}

	/**
	 * The profile name may be null when the pack type is nested in a ProfileDTO that is being
	 * created.
	 */
	private static PackTypeDTO packType(String profile, String name, String encoding, String filter) {
		PackTypeDTO pt = new PackTypeDTO(profile, name);
		pt.setEncodingtype(encoding);
		pt.setFiltervalue(filter);
		return pt;
	}
}
