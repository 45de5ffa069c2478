package com.ibm.sensorevent.model.converter;

/**
 * The sensor event as a Common Base Event, the form XMLConverter writes and reads.
 */
public class CBEConverter extends XMLConverter {

	/**
	 * This class adds nothing to XMLConverter and writes and reads the same form.
	 */
	public CBEConverter() {
	}

	public static CBEConverter getInstance() {
		return new CBEConverter();
	}
}
