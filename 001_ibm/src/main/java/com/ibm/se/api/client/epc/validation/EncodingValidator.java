package com.ibm.se.api.client.epc.validation;

/**
 * Tells the packing level an EPC encoding name (such as "sgtin-96") stands for: SGTIN identifies
 * trade items, SSCC logistic units (cases, pallets); the other schemes are neither.
 */
public class EncodingValidator {

	private EncodingValidator() {
	}

	public static boolean isItemLevel(String epcEncoding) {
		return hasScheme(epcEncoding, "sgtin");
	}

	public static boolean isNonItemLevel(String epcEncoding) {
		return hasScheme(epcEncoding, "sscc");
	}

	private static boolean hasScheme(String epcEncoding, String scheme) {
		// The check ignores case and needs the hyphen: "SGTIN-96" is item level, while "sgtin"
		// alone or null is neither.
		return epcEncoding != null && epcEncoding.toLowerCase().startsWith(scheme + "-");
	}
}
