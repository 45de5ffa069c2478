/*
 * Carries one alert record as five strings for tag, rule, alert name, zone and time, each null
 * until set, and toString joins them into one line.
 */
package com.ibm.atlas.adminobjects;

public class AlertDetails extends CommonObject {

	private static final long serialVersionUID = -945251037949770130L;

	private String tagId = null;

	private String ruleName  = null;

	private String alertName  = null;

	private String zoneId  = null;

	private String alertTime = null;

	public String getTagId() {
		return tagId;
	}

	public void setTagId(String tagId) {
		this.tagId = tagId;
	}

	public String getRuleName() {
		return ruleName;
	}

	public void setRuleName(String ruleName) {
		this.ruleName = ruleName;
	}

	public String getAlertName() {
		return alertName;
	}

	public void setAlertName(String alertName) {
		this.alertName = alertName;
	}

	public String getZoneId() {
		return zoneId;
	}

	public void setZoneId(String zoneId) {
		this.zoneId = zoneId;
	}

	public String getAlertTime() {
		return alertTime;
	}

	public void setAlertTime(String alertTime) {
		this.alertTime = alertTime;
	}

	/**
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		// Output starts with ", tagId=" and leaves out CommonObject's own toString; with only
		// tagId "T1" set it gives ", tagId=T1, ruleName=null, alertName=null, zoneId=null,
		// alertTime=null".
		StringBuffer buf = new StringBuffer();

		buf.append(", tagId=");
		buf.append(tagId);

		buf.append(", ruleName=");
		buf.append(ruleName);

		buf.append(", alertName=");
		buf.append(alertName);

		buf.append(", zoneId=");
		buf.append(zoneId);

		buf.append(", alertTime=");
		buf.append(alertTime);

		return buf.toString();
	}
}
