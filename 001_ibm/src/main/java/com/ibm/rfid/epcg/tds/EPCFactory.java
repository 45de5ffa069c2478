package com.ibm.rfid.epcg.tds;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

/**
 * Encodes tag URIs into the binary encodings of the EPC Tag Data Standard and decodes them back:
 * sgtin-96/198, sscc-96, sgln-96/195, grai-96/170, giai-96/202, gid-96, usdod-96/64. The other
 * 64-bit encodings need the company prefix index table and are refused.
 */
public class EPCFactory {

	/** Bits of the company prefix for each partition value, 0 to 6 (12 to 6 digits). */
	private static final int[] PREFIX_BITS = { 40, 37, 34, 30, 27, 24, 20 };

	/** Segment kinds. */
	private static final int INTEGER = 0, STRING = 1, RESERVED = 2, CAGE8 = 3, CAGE6 = 4,
			FIXED_DIGITS = 5, NUMBER = 6;

	/**
	 * An encoding: name, header, bits of the filter (0 for none) and segments. A segment is
	 * {kind, bits}, or for a partitioned pair {kind of the second part, bits of both, digits}: the
	 * company prefix and a second part of FIXED_DIGITS (digits - prefix digits, zero-padded),
	 * NUMBER or STRING (at most digits - prefix digits long).
	 */
	private static final Object[][] ENCODINGS = {
		{ "sgtin-96", 0x30, 3, new int[][] { { FIXED_DIGITS, 44, 13 }, { INTEGER, 38 } } },
		{ "sgtin-198", 0x36, 3, new int[][] { { FIXED_DIGITS, 44, 13 }, { STRING, 140 } } },
		{ "sscc-96", 0x31, 3, new int[][] { { FIXED_DIGITS, 58, 17 }, { RESERVED, 24 } } },
		{ "sgln-96", 0x32, 3, new int[][] { { FIXED_DIGITS, 41, 12 }, { INTEGER, 41 } } },
		{ "sgln-195", 0x39, 3, new int[][] { { FIXED_DIGITS, 41, 12 }, { STRING, 140 } } },
		{ "grai-96", 0x33, 3, new int[][] { { FIXED_DIGITS, 44, 12 }, { INTEGER, 38 } } },
		{ "grai-170", 0x37, 3, new int[][] { { FIXED_DIGITS, 44, 12 }, { STRING, 112 } } },
		{ "giai-96", 0x34, 3, new int[][] { { NUMBER, 82, 25 } } },
		{ "giai-202", 0x38, 3, new int[][] { { STRING, 188, 30 } } },
		{ "gid-96", 0x35, 0, new int[][] { { INTEGER, 28 }, { INTEGER, 24 }, { INTEGER, 36 } } },
		{ "usdod-96", 0x2F, 4, new int[][] { { CAGE8, 48 }, { INTEGER, 36 } } },
		{ "usdod-64", 0xCE, 2, new int[][] { { CAGE6, 30 }, { INTEGER, 24 } } },
	};

	private EPCFactory() {
	}

	/**
	 * Encodes a tag URI such as urn:epc:tag:sgtin-96:3.0614141.812345.6789.
	 *
	 * @throws IllegalArgumentException if the URI is not a valid tag URI of a supported encoding
	 */
	public static EPC encodeStandard(String tagUri) {
		String prefix = "urn:epc:tag:";
		// Searches for the colon after the prefix; a null URI gives -1 and is refused before
		// startsWith is called.
		int colon = tagUri == null ? -1 : tagUri.indexOf(':', prefix.length());
		if (colon < 0 || !tagUri.startsWith(prefix)) {
			throw new IllegalArgumentException("Not a tag URI: " + tagUri);
		}
		// Lower-cased first, so "SGTIN-96" finds sgtin-96; an unknown name throws from find.
		Object[] encoding = find(tagUri.substring(prefix.length(), colon).toLowerCase());
		int[][] segments = (int[][]) encoding[3];
		int filterBits = (Integer) encoding[2];
		int count = (filterBits > 0 ? 1 : 0);
		for (int i = 0; i < segments.length; i++) {
			// A pair gives two components and a reserved segment none. Examples: sgtin-96 is
			// filter, pair and serial, so 4; sscc-96 has 3.
			count += segments[i].length == 3 ? 2 : segments[i][0] == RESERVED ? 0 : 1;
		}
		// The last component may hold dots of its own (an alphanumeric serial).
		String[] parts = tagUri.substring(colon + 1).split("\\.", count);
		if (parts.length != count) {
			throw new IllegalArgumentException("Wrong number of components: " + tagUri);
		}
		int header = (Integer) encoding[1];
		// The header goes in first and each field is shifted in after it, so the header ends up in
		// the highest bits.
		BigInteger value = BigInteger.valueOf(header);
		int p = 0;
		Integer filter = null;
		if (filterBits > 0) {
			filter = Integer.valueOf(number(parts[p++], filterBits).intValue());
			value = append(value, BigInteger.valueOf(filter.intValue()), filterBits);
		}
		List<String> fields = new ArrayList<String>();
		for (int i = 0; i < segments.length; i++) {
			int[] seg = segments[i];
			if (seg.length == 3) {
				String companyPrefix = parts[p++];
				String second = parts[p++];
				// A 12-digit prefix is partition 0 and a 6-digit one partition 6; for example
				// 0614141 has 7 digits, giving partition 5 and 24 prefix bits.
				int partition = 12 - companyPrefix.length();
				if (partition < 0 || partition > 6 || !isDigits(companyPrefix)) {
					throw new IllegalArgumentException("Invalid company prefix: " + companyPrefix);
				}
				// Example: sgtin-96 with partition 5 leaves 44 - 24 = 20 bits for the item
				// reference.
				int secondBits = seg[1] - PREFIX_BITS[partition];
				value = append(value, BigInteger.valueOf(partition), 3);
				value = append(value, new BigInteger(companyPrefix), PREFIX_BITS[partition]);
				// Digits left for the second part: 13 - 7 = 6 for sgtin-96's item reference
				// 812345.
				value = append(value, encodeField(seg[0], second, secondBits, seg[2] - companyPrefix.length()), secondBits);
				fields.add(companyPrefix);
				fields.add(second);
			} else if (seg[0] == RESERVED) {
				// Reserved bits are always zero and have no URI component.
				value = append(value, BigInteger.ZERO, seg[1]);
			} else {
				String part = parts[p++];
				value = append(value, encodeField(seg[0], part, seg[1], -1), seg[1]);
				fields.add(part);
			}
		}
		// Uses the encoding's length, not value.bitLength(), which drops the header's leading zero
		// bits (0x30 gives 94 for sgtin-96).
		return new EPC((String) encoding[0], header, bitLength(encoding), value, filter,
				fields.toArray(new String[fields.size()]));
	}

	/**
	 * Decodes the binary of an EPC, header first; bytes beyond the encoding's length are ignored.
	 *
	 * @throws IllegalArgumentException if the header names no supported encoding or a field is
	 *             out of range
	 */
	public static EPC decodeStandard(byte[] bytes) {
		if (bytes == null || bytes.length == 0) {
			throw new IllegalArgumentException("No EPC binary");
		}
		// Masked to 0-255 because bytes are signed; otherwise usdod-64's 0xCE would be negative
		// and match nothing.
		int header = bytes[0] & 0xFF;
		Object[] encoding = null;
		for (int i = 0; i < ENCODINGS.length; i++) {
			// Headers in the table are unique, so at most one entry matches.
			if (((Integer) ENCODINGS[i][1]).intValue() == header) {
				encoding = ENCODINGS[i];
			}
		}
		if (encoding == null) {
			throw new IllegalArgumentException("Unsupported EPC header: " + Integer.toHexString(header));
		}
		int bits = bitLength(encoding);
		// Examples: sgtin-198 needs at least 25 bytes, a 96-bit encoding 12.
		if (bytes.length * 8 < bits) {
			throw new IllegalArgumentException("Too few bits for " + encoding[0]);
		}
		// Read as unsigned. Bits past the encoding's length, such as trailing bytes or sgtin-198's
		// 2 padding bits, are shifted off.
		BigInteger value = new BigInteger(1, bytes).shiftRight(bytes.length * 8 - bits);
		// pos marks the top of the next unread field, counted from the low end; for 96 bits it
		// starts at 88, below the header.
		int pos = bits - 8;
		Integer filter = null;
		int filterBits = (Integer) encoding[2];
		if (filterBits > 0) {
			filter = Integer.valueOf(bits(value, pos, filterBits).intValue());
			pos -= filterBits;
		}
		List<String> fields = new ArrayList<String>();
		int[][] segments = (int[][]) encoding[3];
		for (int i = 0; i < segments.length; i++) {
			int[] seg = segments[i];
			if (seg.length == 3) {
				int partition = bits(value, pos, 3).intValue();
				pos -= 3;
				if (partition > 6) {
					throw new IllegalArgumentException("Invalid partition: " + partition);
				}
				int digits = 12 - partition;
				BigInteger companyPrefix = bits(value, pos, PREFIX_BITS[partition]);
				pos -= PREFIX_BITS[partition];
				// 40 bits hold up to 13 digits, more than a 12-digit prefix allows, so the decimal
				// length is checked.
				if (companyPrefix.toString().length() > digits) {
					throw new IllegalArgumentException("Company prefix out of range: " + companyPrefix);
				}
				// Leading zeros are not kept in the binary; padding restores them, for example
				// 614141 to 0614141 for 7 digits.
				fields.add(pad(companyPrefix.toString(), digits));
				int secondBits = seg[1] - PREFIX_BITS[partition];
				fields.add(decodeField(seg[0], bits(value, pos, secondBits), secondBits, seg[2] - digits));
				pos -= secondBits;
			} else {
				if (seg[0] != RESERVED) {
					fields.add(decodeField(seg[0], bits(value, pos, seg[1]), seg[1], -1));
				}
				// Reserved bits are skipped unread.
				pos -= seg[1];
			}
		}
		return new EPC((String) encoding[0], header, bits, value, filter, fields.toArray(new String[fields.size()]));
	}

	private static Object[] find(String name) {
		for (int i = 0; i < ENCODINGS.length; i++) {
			// Compared with equals, so the name must already be lower-case.
			if (ENCODINGS[i][0].equals(name)) {
				return ENCODINGS[i];
			}
		}
		throw new IllegalArgumentException("Unsupported EPC encoding: " + name);
	}

	private static int bitLength(Object[] encoding) {
		// The header's 8 bits, the filter, the segments and 3 partition bits per pair: sgtin-96
		// gives 8+3+3+44+38 = 96.
		int bits = 8 + (Integer) encoding[2];
		int[][] segments = (int[][]) encoding[3];
		for (int i = 0; i < segments.length; i++) {
			bits += segments[i][1] + (segments[i].length == 3 ? 3 : 0);
		}
		return bits;
	}

	/**
	 * Encodes one URI component as a field of the given bits; digits is the length of a
	 * FIXED_DIGITS field, the greatest length of a NUMBER or STRING field of a partitioned pair,
	 * or -1.
	 */
	private static BigInteger encodeField(int kind, String text, int bits, int digits) {
		switch (kind) {
		case FIXED_DIGITS:
			// Leading zeros count toward the length. digits is 0 when the prefix takes every
			// digit, as in grai-96 with a 12-digit prefix.
			if (text.length() != digits || !isDigits(text)) {
				throw new IllegalArgumentException("Expected " + digits + " digits: " + text);
			}
			// new BigInteger("") would throw, so an empty field encodes as zero.
			return text.length() == 0 ? BigInteger.ZERO : new BigInteger(text);
		case INTEGER:
		case NUMBER:
			// A digits of -1 skips this check, leaving a value bounded only by its bits.
			if (digits >= 0 && text.length() > digits) {
				throw new IllegalArgumentException("More than " + digits + " digits: " + text);
			}
			return number(text, bits);
		case STRING:
			// The URI carries %-escapes and the binary 7-bit ASCII; sgtin-198 holds at most 140 /
			// 7 = 20 characters.
			return string(unescape(text), bits, digits, 7);
		case CAGE8:
			// A 5-character code gets a leading space to fill 6 bytes; decoding trims it off.
			return string(text.length() == 5 ? " " + text : text, bits, 6, 8);
		default:
			// CAGE6 holds at most 5 characters of 6 bits, in usdod-64's 30 bits.
			return string(text, bits, 5, 6);
		}
	}

	private static String decodeField(int kind, BigInteger field, int bits, int digits) {
		switch (kind) {
		case FIXED_DIGITS:
			// With no digits, the field must be zero and decodes to an empty component.
			if (digits == 0 ? field.signum() != 0 : field.toString().length() > digits) {
				throw new IllegalArgumentException("Field out of range: " + field);
			}
			return digits == 0 ? "" : pad(field.toString(), digits);
		case NUMBER:
			if (field.toString().length() > digits) {
				throw new IllegalArgumentException("Field out of range: " + field);
			}
			return field.toString();
		case INTEGER:
			// Accepts any value that fits its bits; the output never has leading zeros.
			return field.toString();
		case STRING:
			// Escaped the same way encodeField unescapes, so decoding then encoding gives the same
			// binary.
			return escape(chars(field, bits, 7));
		case CAGE8:
			// trim() removes the space that pads a five-character code.
			return chars(field, bits, 8).trim();
		default:
			return chars(field, bits, 6);
		}
	}

	/** A decimal number without leading zeros that fits in bits. */
	private static BigInteger number(String text, int bits) {
		// Leading zeros are refused so each value has one URI form, though "0" itself is allowed.
		// isDigits("") is true, so empty text is checked on its own.
		if (!isDigits(text) || text.length() == 0 || text.length() > 1 && text.charAt(0) == '0') {
			throw new IllegalArgumentException("Not a number: " + text);
		}
		BigInteger n = new BigInteger(text);
		// Example: a 38-bit sgtin-96 serial is at most 274877906943.
		if (n.bitLength() > bits) {
			throw new IllegalArgumentException("Too large for " + bits + " bits: " + text);
		}
		return n;
	}

	/**
	 * Characters of charBits each, left-aligned in bits and padded with zeros; 6-bit characters
	 * are the low six bits of their ASCII code.
	 */
	private static BigInteger string(String text, int bits, int maxLength, int charBits) {
		// Empty text is refused; with maxLength -1, only the bit capacity limits the length.
		if (text.length() == 0 || maxLength >= 0 && text.length() > maxLength || text.length() * charBits > bits) {
			throw new IllegalArgumentException("Invalid length: " + text);
		}
		BigInteger value = BigInteger.ZERO;
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			// The character set follows the width: 7 bits for serials, 6 or 8 for CAGE codes.
			if ((charBits == 7 ? SERIAL_CHARS : CAGE_CHARS).indexOf(c) < 0) {
				throw new IllegalArgumentException("Invalid character in " + text);
			}
			// Keeps the low bits, so 'A' (0x41) becomes 0x01 in 6 bits; 7- and 8-bit characters
			// keep their ASCII code.
			value = append(value, BigInteger.valueOf(c & ((1 << charBits) - 1)), charBits);
		}
		// Left-aligned, so unused low bits are zero, which chars reads as the end.
		return value.shiftLeft(bits - text.length() * charBits);
	}

	/** Reverses string: reads characters until a zero one. */
	private static String chars(BigInteger field, int bits, int charBits) {
		StringBuilder sb = new StringBuilder();
		// Stops when fewer than charBits bits remain, as after 20 characters of 140 bits.
		for (int pos = bits; pos >= charBits; pos -= charBits) {
			int c = bits(field, pos, charBits).intValue();
			// A zero character ends the text; no allowed character encodes to zero.
			if (c == 0) {
				break;
			}
			// Undoes the 6-bit mask: values below 0x20 are letters and get 0x40 back, while digits
			// and space decode unchanged.
			sb.append((char) (charBits == 6 && c < 0x20 ? c | 0x40 : c));
		}
		return sb.toString();
	}

	/** Characters of alphanumeric serials (GS1 character set 82). */
	private static final String SERIAL_CHARS = "!\"%&'()*+,-./0123456789:;<=>?ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";

	/** Characters of CAGE and DoDAAC codes, space for the padding of a five-character code. */
	private static final String CAGE_CHARS = " 0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ";

	/** Characters that a URI component carries as %XX. */
	private static final String ESCAPED = "\"%&/<>?";

	private static String escape(String text) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (ESCAPED.indexOf(c) >= 0) {
				// Every escaped character is at least 0x20, so toHexString always gives two
				// digits: '/' becomes %2F.
				sb.append('%').append(Integer.toHexString(c).toUpperCase());
			} else {
				sb.append(c);
			}
		}
		return sb.toString();
	}

	private static String unescape(String text) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (c == '%') {
				// A '%' without two following characters yields 0, which is refused below. A
				// non-hex pair throws NumberFormatException, itself an IllegalArgumentException.
				char e = i + 2 < text.length() ? (char) Integer.parseInt(text.substring(i + 1, i + 3), 16) : 0;
				// Only characters that escape would produce are accepted, so %41 for 'A' is
				// refused.
				if (ESCAPED.indexOf(e) < 0) {
					throw new IllegalArgumentException("Invalid escape in " + text);
				}
				c = e;
				// Skips the two hex digits just read.
				i += 2;
			}
			sb.append(c);
		}
		return sb.toString();
	}

	private static BigInteger append(BigInteger value, BigInteger field, int bits) {
		// Each value must fit in bits before this call, or it would overlap the fields above it.
		return value.shiftLeft(bits).or(field);
	}

	/** The bits bits below position pos (counted from the low end) of value. */
	private static BigInteger bits(BigInteger value, int pos, int bits) {
		// Example: in a 96-bit value, bits(value, 88, 3) is the filter, bits 85 to 87.
		return value.shiftRight(pos - bits).and(BigInteger.ONE.shiftLeft(bits).subtract(BigInteger.ONE));
	}

	private static boolean isDigits(String text) {
		// Empty text passes, so callers check the length themselves.
		for (int i = 0; i < text.length(); i++) {
			if (text.charAt(i) < '0' || text.charAt(i) > '9') {
				return false;
			}
		}
		return true;
	}

	private static String pad(String digits, int length) {
		StringBuilder sb = new StringBuilder();
		// Text already at or beyond length is returned unchanged.
		for (int i = digits.length(); i < length; i++) {
			sb.append('0');
		}
		return sb.append(digits).toString();
	}
}
