package com.ibm.se.mdl.converter;

/**
 * The event converter that WSEResourceLocator.getEventConverter names by default (property
 * com.ibm.sensorevent.converter of the SystemAgent): the sensor-event model's XML converter
 * under the platform's own name.
 */
public class XMLConverter extends com.ibm.sensorevent.model.converter.XMLConverter {
}
