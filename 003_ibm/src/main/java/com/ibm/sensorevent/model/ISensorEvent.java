package com.ibm.sensorevent.model;

import com.ibm.sensorevent.model.generic.SensorEventException;

import java.io.Serializable;

/**
 * A sensor event: its header, the metadata of its payload and the payload. Events travel as
 * objects, as XML in the form of a Common Base Event (converter.XMLConverter), or are
 * read from maps (converter.MapConverter).
 */
public interface ISensorEvent extends Serializable {

	IHeader getHeader() throws SensorEventException;

	void setHeader(IHeader header) throws SensorEventException;

	IPayloadMetaData getPayloadMetaData() throws SensorEventException;

	void setPayloadMetaData(IPayloadMetaData payloadMetaData) throws SensorEventException;

	IPayload getPayload() throws SensorEventException;

	void setPayload(IPayload payload) throws SensorEventException;

	/**
	 * The version travels as a header field in XML and as "version" in maps; when none is given,
	 * the converters leave the version the event already has.
	 */
	String getVersion() throws SensorEventException;

	void setVersion(String version) throws SensorEventException;
}
