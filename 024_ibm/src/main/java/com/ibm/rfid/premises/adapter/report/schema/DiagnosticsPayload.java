/*
 * Declares the contract for a serializable payload, on top of PayloadSuperType, that carries one
 * diagnostic event from a reader as get/set pairs of mostly string fields, with severity the only
 * primitive field.
 */
package com.ibm.rfid.premises.adapter.report.schema;

import java.io.Serializable;

/**
 * <p>Description:<br>
 * Interface to describe a diagnostic event for a physical reader.</p>
 *
 */
public interface DiagnosticsPayload extends PayloadSuperType, Serializable {

	/**
	 * Copyright notice
	 */
	final static String cpr = "Licensed Materials - Property of Sample Vendor\r\n\r\n(C) Copyright Sample Vendor 2005, 2007 All Rights Reserved.\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with\r\nSample Vendor.\r\n";

	
	public abstract String getTagId();
	public abstract void setTagId(String value);
	
	/**
	 * Blink time is typed as Object, so this interface fixes no concrete type for it.
	 */
	public abstract Object getRtlsBlinktime();
	public abstract void setRtlsBlinktime(Object value);
	
	public abstract String getReaderId();
	public abstract void setReaderId(String value);
	
	public abstract int getSeverity();
	public abstract void setSeverity(int value);
	/**
	 * Severity is a primitive int and cannot be null, so this unset and isSet pair is how the
	 * contract tells an absent severity from a given one.
	 */
	public abstract void unsetSeverity();
	public abstract boolean isSetSeverity();
	
	public abstract String getComponent();
	public abstract void setComponent(String value);
	
	public abstract String getErrorId();
	public abstract void setErrorId(String value);
	
	public abstract String getErrorDescription();
	public abstract void setErrorDescription(String value);
	
	public abstract String getControllerId();
	public abstract void setControllerId(String value);
	
	public abstract String getVendorSection();
	public abstract void setVendorSection(String value);
	
}
