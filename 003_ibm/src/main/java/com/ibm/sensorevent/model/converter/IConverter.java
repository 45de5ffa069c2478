package com.ibm.sensorevent.model.converter;

import com.ibm.sensorevent.model.ISensorEvent;
import com.ibm.sensorevent.model.generic.SensorEventException;

/**
 * Turns sensor events into text and back.
 */
public interface IConverter {

	/** The event the text gives; a text of another form raises a ConverterException. */
	ISensorEvent toIBMSensorEvent(String text) throws SensorEventException;

	/**
	 * This gives the event as one XML text that toIBMSensorEvent reads back.
	 */
	String toXMLString(ISensorEvent event) throws SensorEventException;
}
