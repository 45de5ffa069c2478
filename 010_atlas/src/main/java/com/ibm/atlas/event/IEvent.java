package com.ibm.atlas.event;

/**
 * Interface for Atlas event objects: named and typed attribute access, a time stamp, the event type and the original object.
 */

public interface IEvent extends Cloneable
{
	/** copyright statement **/
	final static String cpr = "Licensed Materials - Property of Example Corp.\r\n\r\n" + "(C) Copyright Example Corp. 2005, 2007 All Rights Reserved.\r\n\r\n"
			+ "US Government Users Restricted Rights - Use, duplication or\r\n"
			+ "disclosure restricted by GSA ADP Schedule Contract with\r\n" + "Example Corp.\r\n";
	
	/**
	 * NO_TYPE is null, so test a type against it with == or a null check; calling equals on it
	 * throws NullPointerException.
	 */
	static final String NO_TYPE = null;

	// ---------------------------------------------------------------------------
	// Event Definition

	public Object get(String name) throws Exception;

	public Object getAttribute(String name) throws Exception;

	public boolean getBooleanAttribute(String name) throws Exception;

	public byte getByteAttribute(String name) throws Exception;

	public short getShortAttribute(String name) throws Exception;

	public int getIntAttribute(String name) throws Exception;

	public long getLongAttribute(String name) throws Exception;

	public float getFloatAttribute(String name) throws Exception;

	public double getDoubleAttribute(String name) throws Exception;

	public String getStringAttribute(String name) throws Exception;

	/**
	 * Every accessor except the time stamp, type and original declares Exception, so callers must
	 * catch or rethrow it.
	 */
	public void set(String name, Object value) throws Exception;

	public long getTimeStamp();

	public void setTimeStamp(long timeStamp);

	public String getType();

	/**
	 * @return the stored object that was used to create this event
	 */
	public Object getOriginal();

}
