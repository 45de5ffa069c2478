package com.ibm.se.cmn.utils.xml;

/**
 * Utility methods on strings of XML: the lookups and edits of XmlUtilitySAX, and the escaping of
 * text for use as XML character data or attribute values.
 */
public class XmlUtility extends XmlUtilitySAX {

	/**
	 * Parallel arrays: CHARS[i] becomes ENTITIES[i]. Their order drives the loops of encode and
	 * decode, so keep '&' first.
	 */
	private static final String[] CHARS = { "&", "<", ">", "\"", "'" };
	private static final String[] ENTITIES = { "&amp;", "&lt;", "&gt;", "&quot;", "&apos;" };

	/**
	 * @exception IllegalArgumentException if the inputXmlStr is null
	 */
	public XmlUtility(String inputXmlStr) {
		super(inputXmlStr);
	}

	/**
	 * Replaces the five XML special characters by their entity references, for example
	 * {@code a<b & "c"} gives {@code a&lt;b &amp; &quot;c&quot;}. Null gives null.
	 */
	public static String encode(String value) {
		if (value == null) {
			return null;
		}
		// '&' goes first so the ampersands of the inserted references are not escaped again.
		for (int i = 0; i < CHARS.length; i++) {
			value = value.replace(CHARS[i], ENTITIES[i]);
		}
		return value;
	}

	/**
	 * Reverses encode. Null gives null.
	 */
	public static String decode(String value) {
		if (value == null) {
			return null;
		}
		// '&amp;' goes last so that "&amp;lt;" becomes "&lt;" and not "<".
		for (int i = CHARS.length - 1; i >= 0; i--) {
			value = value.replace(ENTITIES[i], CHARS[i]);
		}
		return value;
	}
}
