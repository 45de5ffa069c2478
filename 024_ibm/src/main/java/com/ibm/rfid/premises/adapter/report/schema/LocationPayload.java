/*
 * A location report for a single tag, usable wherever a PayloadSuperType is expected. It groups
 * tag, controller, reader and exciter identifiers, a coordinate reference, a nested
 * LocationElement for the position, a speed, two time values typed as Object, text fields for
 * states, buttons and vendor data, and five boolean status flags. Only the speed and the flags
 * have unset/isSet pairs.
 */
package com.ibm.rfid.premises.adapter.report.schema;

import java.io.Serializable;

public interface LocationPayload extends PayloadSuperType, Serializable {
	String cpr = "Licensed Materials - Property of ExampleCo\r\n\r\n"
			+ "(C) Copyright ExampleCo Corp. 2005, 2007 All Rights Reserved.\r\n\r\n"
			+ "US Government Users Restricted Rights - Use, duplication or\r\n"
			+ "disclosure restricted by GSA ADP Schedule Contract with\r\n"
			+ "ExampleCo Corp.\r\n";
	String getTagId();

	void setTagId(String value);

	String getCoordRef();

	void setCoordRef(String value);

	/**
	 * The position detail lives in a separate LocationElement, which tracks set and unset state
	 * for each of its own coordinates.
	 */
	LocationElement getLocation();

	void setLocation(LocationElement value);

	String getControllerId();

	void setControllerId(String value);

	float getSpeed();

	void setSpeed(float value);

	void unsetSpeed();

	boolean isSetSpeed();

	/**
	 * Typed as Object, so callers must cast to whatever concrete time type the implementation
	 * stores; the same holds for getLocateTime.
	 */
	Object getRtlsBlinktime();

	void setRtlsBlinktime(Object value);

	Object getLocateTime();

	void setLocateTime(Object value);

	String getTagModel();

	void setTagModel(String value);

	String getResourceType();

	void setResourceType(String value);

	String getReaderId();

	void setReaderId(String value);

	String getStates();

	void setStates(String value);

	String getGeneral();

	void setGeneral(String value);

	String getButtons();

	void setButtons(String value);

	String getExciterId();

	void setExciterId(String value);

	boolean isMotion();

	void setMotion(boolean value);

	/**
	 * Each boolean flag has an unset/isSet pair, so false can be told apart from never reported.
	 */
	void unsetMotion();

	boolean isSetMotion();

	boolean isBatteryLow();

	void setBatteryLow(boolean value);

	void unsetBatteryLow();

	boolean isSetBatteryLow();

	boolean isBlinking();

	void setBlinking(boolean value);

	void unsetBlinking();

	boolean isSetBlinking();

	boolean isRegistered();

	void setRegistered(boolean value);

	void unsetRegistered();

	boolean isSetRegistered();

	boolean isManipulationAttempt();

	void setManipulationAttempt(boolean value);

	void unsetManipulationAttempt();

	boolean isSetManipulationAttempt();

	String getVendorSection();

	void setVendorSection(String value);

}
