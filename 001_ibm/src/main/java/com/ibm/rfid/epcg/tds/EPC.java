package com.ibm.rfid.epcg.tds;

import java.io.Serializable;
import java.math.BigInteger;

/**
 * An EPC in one of the binary encodings of the EPC Tag Data Standard, with its URI forms. Made by
 * EPCFactory from a tag URI or from the binary.
 */
public class EPC implements Serializable {

	private static final long serialVersionUID = 1L;

	private final String encoding;
	private final int header;
	private final int bits;
	private final BigInteger value;
	private final Integer filter;
	private final String[] fields;

	/**
	 * @param encoding the encoding name, such as "sgtin-96"
	 * @param value the binary of bits length, the header in its highest byte
	 * @param filter the filter value, or null for an encoding without one (gid-96)
	 * @param fields the URI components after the filter, such as company prefix, item
	 *            reference and serial
	 */
	EPC(String encoding, int header, int bits, BigInteger value, Integer filter, String[] fields) {
		this.encoding = encoding;
		this.header = header;
		this.bits = bits;
		this.value = value;
		this.filter = filter;
		this.fields = fields;
	}

	/**
	 * The tag URI, for example urn:epc:tag:sgtin-96:3.0614141.812345.6789.
	 */
	public String toTagUri() {
		// gid-96 has a null filter, so its URI goes straight from the encoding name to the fields.
		return "urn:epc:tag:" + encoding + ":" + (filter == null ? "" : filter + ".") + join();
	}

	/**
	 * The pure identity URI, for example urn:epc:id:sgtin:0614141.812345.6789.
	 */
	public String toPureIdentityUri() {
		// Takes the encoding name up to its hyphen, so "sgtin-96" gives "sgtin"; the filter is
		// left out.
		return "urn:epc:id:" + encoding.substring(0, encoding.indexOf('-')) + ":" + join();
	}

	/**
	 * The raw hexadecimal URI, for example urn:epc:raw:96.x3074257BF7194E4000001A85.
	 */
	public String toRawHexUri() {
		return "urn:epc:raw:" + bits + ".x" + toString();
	}

	/**
	 * The header, the first eight bits, which name the encoding (0x30 for sgtin-96).
	 */
	public int getHeader() {
		return header;
	}

	/**
	 * The id of the organization that assigned the EPC: the company prefix, the general manager
	 * number (gid) or the CAGE or DoDAAC code (usdod).
	 */
	public String getOrganizationId() {
		// Index 0 is the first segment's field, which is the company prefix of a partitioned pair.
		return fields[0];
	}

	/**
	 * The binary as whole bytes, an encoding whose length is not a multiple of eight padded with
	 * zero bits at the end.
	 */
	private byte[] toBytes() {
		// Example: sgtin-198 has 198 bits, so 25 bytes, and the value is shifted left 2 bits to
		// fill them.
		int length = (bits + 7) / 8;
		byte[] raw = value.shiftLeft(length * 8 - bits).toByteArray();
		byte[] bytes = new byte[length];
		// toByteArray may add a leading sign byte or drop leading zero bytes.
		int copy = Math.min(raw.length, length);
		System.arraycopy(raw, raw.length - copy, bytes, length - copy, copy);
		return bytes;
	}

	/**
	 * The binary in upper-case hexadecimal, for example 3074257BF7194E4000001A85.
	 */
	public String toString() {
		StringBuilder hex = new StringBuilder();
		byte[] bytes = toBytes();
		for (int i = 0; i < bytes.length; i++) {
			// The shift and mask take each nibble free of the byte's sign extension.
			hex.append(Character.toUpperCase(Character.forDigit((bytes[i] >> 4) & 0xF, 16)));
			hex.append(Character.toUpperCase(Character.forDigit(bytes[i] & 0xF, 16)));
		}
		return hex.toString();
	}

	private String join() {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < fields.length; i++) {
			sb.append(i == 0 ? "" : ".").append(fields[i]);
		}
		return sb.toString();
	}
}
