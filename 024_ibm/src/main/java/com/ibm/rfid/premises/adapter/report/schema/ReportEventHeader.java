/*
 * Header fields for a report event: event, source and asset identifiers, a security attribute, a
 * report type, a date-time typed as Object and an EventTypeType.
 */
package com.ibm.rfid.premises.adapter.report.schema;

import java.io.Serializable;

public interface ReportEventHeader extends Serializable {
	String cpr = "Licensed Materials - Property of ExampleCo\r\n\r\n"
			+ "(C) Copyright ExampleCo Corp. 2005, 2007 All Rights Reserved.\r\n\r\n"
			+ "US Government Users Restricted Rights - Use, duplication or\r\n"
			+ "disclosure restricted by GSA ADP Schedule Contract with\r\n"
			+ "ExampleCo Corp.\r\n";
	String getEventId();

	void setEventId(String value);

	Object getDateTime();

	void setDateTime(Object value);

	String getSourceId();

	void setSourceId(String value);

	String getSecurityAttribute();

	void setSecurityAttribute(String value);

	EventTypeType getEventType();

	void setEventType(EventTypeType value);

	/**
	 * The event type is the only header member with an unset/isSet pair.
	 */
	void unsetEventType();

	boolean isSetEventType();

	String getAssetId();

	void setAssetId(String value);

	String getReportType();

	void setReportType(String value);

}
