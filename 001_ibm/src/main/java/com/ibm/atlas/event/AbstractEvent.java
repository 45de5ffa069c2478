package com.ibm.atlas.event;

public abstract class AbstractEvent implements IEvent
{
	static final String cpr =
		"Licensed Materials - Property of IBM\r\n"
			+ "\r\n"
			+ "(C) Copyright IBM Corp. 2005, 2007 All Rights Reserved.\r\n"
			+ "\r\n"
			+ "US Government Users Restricted Rights - Use, duplication or\r\n"
			+ "disclosure restricted by GSA ADP Schedule Contract with\r\n"
			+ "IBM Corp.\r\n";

	private long							timeStamp;
	private String							type;
	private AtlasEventActions				actions;
	private long							uid;

	public long getUid() {
		return uid;
	}


	public void setUid(long uid) {
		this.uid = uid;
	}


	/**
	 * The uid starts at -1 until setUid is called, and the timestamp is taken at construction in
	 * milliseconds since the epoch.
	 */
	public AbstractEvent(String s)
	{
		this.uid = -1;
		this.timeStamp = System.currentTimeMillis();
		this.type = s;
		this.actions = new AtlasEventActions();
	}

	/**
	 * Clears the type to null and replaces actions with a fresh AtlasEventActions, while setting
	 * the timestamp to now; the uid is kept.
	 */
	protected void reset()
	{
		this.timeStamp = System.currentTimeMillis();
		this.type = null;
		this.actions = new AtlasEventActions();
	}

	public long getTimeStamp()
	{
		return this.timeStamp;
	}

	public void setTimeStamp(long timeStamp)
	{
		this.timeStamp = timeStamp;
	}

	public final String getType()
	{
		return this.type;
	}

	public final void setType(String type)
	{
		this.type = type;
	}

	/**
	 * Returns the object or represented by this event
	 *
	 * @return the object or represented by this event
	 */
	public Object getOriginal()
	{
		return this;
	}

	public AtlasEventActions getActions()
	{
		return this.actions;
	}

	public void setActions(AtlasEventActions aea)
	{
		this.actions = aea;
	}

	/**
	 * Returns the string representation of this event
	 * @return a string representation of this event object.
	 */
	public String toString()
	{
		StringBuffer stringbuffer = new StringBuffer(this.getClass().getName());

		stringbuffer.append("[");
		stringbuffer.append("timeStamp=");
		stringbuffer.append(this.timeStamp);
		stringbuffer.append(", ");

		stringbuffer.append("type=");
		// A set type is quoted and a null type is written bare, so the output tells a null type
		// apart from the text "null", for example MyEvent[timeStamp=1000, type="X"].
		stringbuffer.append(this.type == null ? "null" : "\"" + this.type + "\"");
		stringbuffer.append("]");

		return stringbuffer.toString();
	}


	/**
	 * Returns the value of the attribute with the given name
	 *
	 * @param name the name of the attribute whose value is to be retrieved
	 *
	 * @return the value of the attribute with the given name or <CODE>null</CODE>
	 * if there is no attribute with that name
	 *
	 * @throws Exception if unable to get the value of the attribute
	 */
	public Object getAttribute(String name) throws Exception
	{
		// All typed getters below go through this lookup and then cast the result; a missing
		// attribute makes the primitive getters throw NullPointerException, and a value of another
		// type throws ClassCastException, because there is no conversion.
		return this.get( name );
	}

	/**
	 * Returns the <CODE>boolean</CODE> value of the attribute with the given
	 * name
	 *
	 * @param name the name of the attribute whose value is to be retrieved
	 *
	 * @return the <CODE>boolean</CODE> value of the attribute with the given
	 * name
	 *
	 * @throws Exception if unable to get the value of the attribute or the value can
	 * not be converted to the required type
	 */
	public boolean getBooleanAttribute(String name) throws Exception
	{
		Object obj = this.getAttribute( name );
		return ( (Boolean)obj ).booleanValue();
	}

	/**
	 * Returns the <CODE>byte</CODE> value of the attribute with the given name
	 *
	 * @param name the name of the attribute whose value is to be retrieved
	 *
	 * @return the <CODE>byte</CODE> value of the attribute with the given name
	 *
	 * @throws Exception if unable to get the value of the attribute or the value can
	 * not be converted to the required type
	 */
	public byte getByteAttribute(String name) throws Exception
	{
		Object obj = this.getAttribute( name );
		return ( (Byte)obj ).byteValue();
	}

	/**
	 * Returns the <CODE>short</CODE> value of the attribute with the given name
	 *
	 * @param name the name of the attribute whose value is to be retrieved
	 *
	 * @return the <CODE>short</CODE> value of the attribute with the given name
	 *
	 * @throws Exception if unable to get the value of the attribute or the value can
	 * not be converted to the required type
	 */
	public short getShortAttribute(String name) throws Exception
	{
		Object obj = this.getAttribute( name );
		return ( (Short)obj ).shortValue();
	}

	/**
	 * Returns the <CODE>int</CODE> value of the attribute with the given name
	 *
	 * @param name the name of the attribute whose value is to be retrieved
	 *
	 * @return the <CODE>int</CODE> value of the attribute with the given name
	 *
	 * @throws Exception if unable to get the value of the attribute or the value can
	 * not be converted to the required type
	 */
	public int getIntAttribute(String name) throws Exception
	{
		Object obj = this.getAttribute( name );
		return ( (Integer)obj ).intValue();
	}

	/**
	 * Returns the <CODE>long</CODE> value of the attribute with the given name
	 *
	 * @param name the name of the attribute whose value is to be retrieved
	 *
	 * @return the <CODE>long</CODE> value of the attribute with the given name
	 *
	 * @throws Exception if unable to get the value of the attribute or the value can
	 * not be converted to the required type
	 */
	public long getLongAttribute(String name) throws Exception
	{
		Object obj = this.getAttribute( name );
		return ( (Long)obj ).longValue();
	}

	/**
	 * Returns the <CODE>float</CODE> value of the attribute with the given
	 * name
	 *
	 * @param name the name of the attribute whose value is to be retrieved
	 *
	 * @return the <CODE>float</CODE> value of the attribute with the given
	 * name
	 *
	 * @throws Exception if unable to get the value of the attribute or the value can
	 * not be converted to the required type
	 */
	public float getFloatAttribute(String name) throws Exception
	{
		Object obj = this.getAttribute( name );
		return ( (Float)obj ).floatValue();
	}

	/**
	 * Returns the <CODE>double</CODE> value of the attribute with the given
	 * name
	 *
	 * @param name the name of the attribute whose value is to be retrieved
	 *
	 * @return the <CODE>double</CODE> value of the attribute with the given
	 * name
	 *
	 * @throws Exception if unable to get the value of the attribute or the value can
	 * not be converted to the required type
	 */
	public double getDoubleAttribute(String name) throws Exception
	{
		Object obj = this.getAttribute( name );
		return ( (Double)obj ).doubleValue();
	}

	/**
	 * Returns the <CODE>String</CODE> value of the attribute with the given name
	 *
	 * @param name the name of the attribute whose value is to be retrieved
	 *
	 * @return the <CODE>String</CODE> value of the attribute with the given name
	 *
	 * @throws Exception if unable to get the value of the attribute or the value can
	 * not be converted to the required type
	 */
	public String getStringAttribute(String name) throws Exception
	{
		Object obj = this.getAttribute( name );
		// Unlike the primitive getters, this returns null for a missing attribute instead of
		// throwing.
		return (String)obj;
	}

}
