/*
 * A marker type with no methods of its own; LocationPayload and NotificationPayload extend it, so
 * either can be handled as a generic serializable payload.
 */
package com.ibm.rfid.premises.adapter.report.schema;

import java.io.Serializable;

public interface PayloadSuperType extends Serializable {
	String cpr = "Licensed Materials - Property of ExampleCo\r\n\r\n"
			+ "(C) Copyright ExampleCo Corp. 2005, 2007 All Rights Reserved.\r\n\r\n"
			+ "US Government Users Restricted Rights - Use, duplication or\r\n"
			+ "disclosure restricted by GSA ADP Schedule Contract with\r\n"
			+ "ExampleCo Corp.\r\n";
}
