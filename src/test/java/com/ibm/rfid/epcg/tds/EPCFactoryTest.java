package com.ibm.rfid.epcg.tds;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.math.BigInteger;

import org.junit.Test;

public class EPCFactoryTest {

	/** The binary of the hex string, leading zero bytes kept. */
	private static byte[] bytes(String hex) {
		byte[] b = new BigInteger("01" + hex, 16).toByteArray();
		byte[] result = new byte[hex.length() / 2];
		System.arraycopy(b, b.length - result.length, result, 0, result.length);
		return result;
	}

	@Test
	public void sgtin96EncodesAsTheStandardsExampleAndDecodesBack() {
		EPC epc = EPCFactory.encodeStandard("urn:epc:tag:sgtin-96:3.0614141.812345.6789");
		// 24 hex digits are the 96 bits. The first byte, 0x30, is the SGTIN-96 header.
		assertEquals("3074257BF7194E4000001A85", epc.toString());

		EPC decoded = EPCFactory.decodeStandard(bytes("3074257BF7194E4000001A85"));
		assertEquals("urn:epc:tag:sgtin-96:3.0614141.812345.6789", decoded.toTagUri());
		assertEquals("urn:epc:id:sgtin:0614141.812345.6789", decoded.toPureIdentityUri());
		assertEquals("urn:epc:raw:96.x3074257BF7194E4000001A85", decoded.toRawHexUri());
		assertEquals(0x30, decoded.getHeader());
		assertEquals("0614141", decoded.getOrganizationId());
	}

	@Test
	public void partitionFollowsTheCompanyPrefixLength() {
		// A 12-digit prefix leaves one digit (the indicator) to the item reference.
		EPC epc = EPCFactory.encodeStandard("urn:epc:tag:sscc-96:0.061414112345.12345");
		EPC decoded = EPCFactory.decodeStandard(bytes(epc.toString()));
		assertEquals("urn:epc:id:sscc:061414112345.12345", decoded.toPureIdentityUri());
		// A 12-digit prefix with the one-digit item reference 8 and serial 0 must round-trip.
		assertEquals("urn:epc:tag:sgtin-96:1.061414112345.8.0",
				EPCFactory.decodeStandard(bytes(EPCFactory.encodeStandard("urn:epc:tag:sgtin-96:1.061414112345.8.0").toString())).toTagUri());
	}

	@Test
	public void alphanumericSerialsAndDodCodesRoundTrip() {
		String[] uris = { "urn:epc:tag:sgtin-198:3.0614141.712345.32a%2Fb",
				"urn:epc:tag:giai-202:1.0614141.A.B-12", "urn:epc:tag:usdod-96:3.CAGEY.5678",
				"urn:epc:tag:usdod-64:1.1ABC5.77", "urn:epc:tag:gid-96:31415.271828.1414" };
		for (int i = 0; i < uris.length; i++) {
			EPC epc = EPCFactory.encodeStandard(uris[i]);
			assertEquals(uris[i], EPCFactory.decodeStandard(bytes(epc.toString())).toTagUri());
		}
		// A five-character CAGE code is stored after a space: 0x20 'C' 'A' 'G' 'E' 'Y'.
		assertArrayEquals(bytes("2F320434147455900000162E"),
				bytes(EPCFactory.encodeStandard("urn:epc:tag:usdod-96:3.CAGEY.5678").toString()));
	}

	@Test
	public void invalidUrisAndBinariesAreRefused() {
		// The serial 274877906944 is 2^38, one past the largest 38-bit value.
		String[] uris = { "urn:epc:id:sgtin:0614141.812345.6789", // not a tag URI
				"urn:epc:tag:sgtin-96:3.0614141.81234.6789", // item reference one digit short
				"urn:epc:tag:sgtin-96:3.0614141.812345.06789", // serial with a leading zero
				"urn:epc:tag:sgtin-96:8.0614141.812345.6789", // filter beyond three bits
				"urn:epc:tag:sgtin-96:3.0614141.812345.274877906944", // serial beyond 38 bits
				"urn:epc:tag:sgtin-96:3.0614141.812345", // serial missing
				"urn:epc:tag:sgtin-64:3.0614141.812345.6789" }; // needs the prefix index table
		for (int i = 0; i < uris.length; i++) {
			try {
				EPCFactory.encodeStandard(uris[i]);
				fail(uris[i]);
			} catch (IllegalArgumentException expected) {
			}
		}
		// In 0x7E the bits after the header are 011 (filter 3) and 111 (partition 7), a partition
		// no table defines. Sixteen hex digits are 64 bits, short of what header 0x30 needs.
		String[] hex = { "FF74257BF7194E4000001A85", // unknown header
				"307E257BF7194E4000001A85", // partition 7
				"3074257BF7194E40" }; // too short
		for (int i = 0; i < hex.length; i++) {
			try {
				EPCFactory.decodeStandard(bytes(hex[i]));
				fail(hex[i]);
			} catch (IllegalArgumentException expected) {
			}
		}
	}
}
