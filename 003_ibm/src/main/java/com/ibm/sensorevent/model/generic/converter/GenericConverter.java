package com.ibm.sensorevent.model.generic.converter;

import com.ibm.sensorevent.model.converter.MapConverter;

/**
 * The converter for events whose content is generic: a map converter.
 */
public class GenericConverter extends MapConverter {

	public static GenericConverter getInstance() {
		// Each call returns a new converter; none is shared.
		return new GenericConverter();
	}
}
