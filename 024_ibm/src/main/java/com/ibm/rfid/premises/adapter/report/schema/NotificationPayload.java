/*
 * A narrower payload than LocationPayload, sharing its tag, blink time, controller, tag model,
 * reader, states, buttons and vendor section members. It has no position, speed, battery, blinking
 * or registered data. Only the motion and manipulation-attempt flags can be unset.
 */
package com.ibm.rfid.premises.adapter.report.schema;

import java.io.Serializable;

public interface NotificationPayload extends PayloadSuperType, Serializable {
	String cpr = "Licensed Materials - Property of ExampleCo\r\n\r\n"
			+ "(C) Copyright ExampleCo Corp. 2005, 2007 All Rights Reserved.\r\n\r\n"
			+ "US Government Users Restricted Rights - Use, duplication or\r\n"
			+ "disclosure restricted by GSA ADP Schedule Contract with\r\n"
			+ "ExampleCo Corp.\r\n";

	String getTagId();

	void setTagId(String value);

	/**
	 * Typed as Object, so callers must cast to the stored time type.
	 */
	Object getRtlsBlinktime();

	void setRtlsBlinktime(Object value);

	String getControllerId();

	void setControllerId(String value);

	String getTagModel();

	void setTagModel(String value);

	String getReaderId();

	void setReaderId(String value);

	String getStates();

	void setStates(String value);

	String getButtons();

	void setButtons(String value);

	boolean isMotion();

	void setMotion(boolean value);

	void unsetMotion();

	boolean isSetMotion();

	boolean isManipulationAttempt();

	void setManipulationAttempt(boolean value);

	void unsetManipulationAttempt();

	boolean isSetManipulationAttempt();

	String getVendorSection();

	void setVendorSection(String value);

}
