package com.ibm.atlas.util.transform;

/**
 * StringVector3D is a three-dimensional vector with string coordinates.
 */
public class StringVector3D
{
	/**
	 * Kept as given, unparsed and possibly null; toString prints null as such, e.g. "(1,null,3)".
	 */
	private String x;
	private String y;
	private String z;

	/**
	 * Creates a vector from the given coordinates.
	 */
	public StringVector3D(String x, String y, String z)
	{
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public String getX()
	{
		return x;
	}

	public String getY()
	{
		return y;
	}

	public String getZ()
	{
		return z;
	}

	/**
	 * Returns the vector as a string.
	 * @return returns the vector string as "(x,y,z)".
	 */
	@Override
	public String toString()
	{
		return "(" + x + "," + y + "," + z + ")";
	}
}
