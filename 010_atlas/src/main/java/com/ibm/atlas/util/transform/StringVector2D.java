package com.ibm.atlas.util.transform;

/**
 * StringVector2D is a two-dimensional vector with string coordinates.
 */
public class StringVector2D
{
	static final String cpr = "Licensed Materials - Property of Example Corp\r\n" + "\r\n" + 
		"(C) Copyright Example Corp. 2005, 2007 All Rights Reserved.\r\n" + 
		"\r\n" + 
		"US Government Users Restricted Rights - Use, duplication or\r\n" + 
		"disclosure restricted by GSA ADP Schedule Contract with\r\n" + 
		"Example Corp.\r\n";

    private String x;
    private String y;

    /**
     * Leaves both coordinates null until the setters are called.
     */
    public StringVector2D()
    {
        x = null;
        y = null;
    }

	/**
	 * Creates a vector from the given coordinates.
	 * @param x java.lang.String
	 * @param y java.lang.String
	 */
	public StringVector2D(String x, String y) 
	{
		super();
		this.x = null;
		this.y = null;
		this.x = x;
		this.y = y;
	}

	/**
	 * Gets the x value 
	 * @return java.lang.String Returns the x.
	 */
	public String getX() 
	{
		return x;
	}

	/**
	 * Sets the x.
	 * @param x The x to set
	 */
	public void setX(String x) 
	{
		this.x = x;
	}

	/**
	 * Gets the y value 
	 * @return java.lang.String Returns the y.
	 */
	public String getY() 
	{
		return y;
	}

	/**
	 * Sets the y.
	 * @param y The y to set
	 */
	public void setY(String y) 
	{
		this.y = y;
	}

	/**
	 * Returns the vector as a string.
	 * @return returns the vector string as "(x,y)".
	 */
	@Override
	public String toString() 
	{
		// Unset coordinates print as the text "null", giving "(null,null)" for a fresh no-argument
		// instance.
		StringBuilder sb = new StringBuilder("(");
		sb.append(x).append(",").append(y).append(")");
		return sb.toString();
	}
	
	/**
	 * Returns a Vector2D representing the vector coordinates.
	 * @return Vector2D - vector representing coordinates.
	 */
	public Vector2D toVector() 
	{
		// Both coordinates must parse as doubles: a non-numeric string throws
		// NumberFormatException, and a null one (as after the no-argument constructor) throws
		// NullPointerException.
		Double dx = new Double(x);
		Double dy = new Double(y);
		return new Vector2D(dx.doubleValue(), dy.doubleValue());
	}
}
