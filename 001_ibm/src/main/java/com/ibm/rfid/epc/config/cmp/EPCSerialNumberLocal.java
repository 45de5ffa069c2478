/*
 * Local EJB view of a serial number counter record. It holds a current counter, a start and end
 * range, an integer increment, a discriminator, a description and a string of previous ranges,
 * each with its own getter and setter.
 */
package com.ibm.rfid.epc.config.cmp;

import javax.ejb.EJBLocalObject;

public interface EPCSerialNumberLocal extends EJBLocalObject {

	public String getUnserializedPureId();
	public void setUnserializedPureId(String newUnserializedPureId);
	public long getCurrent();
	public void setCurrent(long newCurrentCounter);
	public long getStartRange();
	public void setStartRange(long newStartRange);
	public long getEndRange();
	public void setEndRange(long newEndRange);
	public int getIncrement();
	public void setIncrement(int newIncrement);
	public String getDiscriminator();
	public void setDiscriminator(String newDiscriminator);
	public String getDescription();
	public void setDescription(String newDescription);
	public String getPreviousRanges();
	public void setPreviousRanges(String newPreviousRanges);

}
