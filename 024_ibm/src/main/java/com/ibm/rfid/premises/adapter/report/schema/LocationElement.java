/*
 * Describes one located tag position as a serializable set of values: a tag qualifier, a
 * confidence level, x/y/z coordinates, a zone ID, yaw/pitch/roll orientation and a distance. Each
 * primitive member comes with unset and isSet methods alongside get and set, so a value that was
 * never given can be told apart from one set to zero.
 */
package com.ibm.rfid.premises.adapter.report.schema;

import java.io.Serializable;

public interface LocationElement extends Serializable {
	String cpr = "Licensed Materials - Property of ExampleCo\r\n\r\n"
			+ "(C) Copyright ExampleCo Corp. 2005, 2007 All Rights Reserved.\r\n\r\n"
			+ "US Government Users Restricted Rights - Use, duplication or\r\n"
			+ "disclosure restricted by GSA ADP Schedule Contract with\r\n"
			+ "ExampleCo Corp.\r\n";
	int getTagQualifier();

	void setTagQualifier(int value);

	void unsetTagQualifier();

	boolean isSetTagQualifier();

	float getConfidenceLevel();

	void setConfidenceLevel(float value);

	void unsetConfidenceLevel();

	boolean isSetConfidenceLevel();

	double getX();

	void setX(double value);

	void unsetX();

	boolean isSetX();

	double getY();

	void setY(double value);

	void unsetY();

	boolean isSetY();

	double getZ();

	void setZ(double value);

	void unsetZ();

	boolean isSetZ();

	/**
	 * The zone ID is the only member without an unset/isSet pair; being a String, it can simply
	 * hold null.
	 */
	String getZoneId();

	void setZoneId(String value);

	float getYaw();

	void setYaw(float value);

	void unsetYaw();

	boolean isSetYaw();

	float getPitch();

	void setPitch(float value);

	void unsetPitch();

	boolean isSetPitch();

	float getRoll();

	void setRoll(float value);

	void unsetRoll();

	boolean isSetRoll();

	float getDistance();

	void setDistance(float value);

	void unsetDistance();

	boolean isSetDistance();

}
