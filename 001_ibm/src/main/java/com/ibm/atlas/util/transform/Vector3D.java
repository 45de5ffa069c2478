package com.ibm.atlas.util.transform;

/**
 * Vector3D is a three-dimensional vector with double coordinates.
 */
public class Vector3D
{
	/**
	 * No setters exist, so a changed vector means a new instance.
	 */
	private double x;
	private double y;
	private double z;

	public Vector3D(double x, double y, double z)
	{
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public double getX()
	{
		return x;
	}

	public double getY()
	{
		return y;
	}

	public double getZ()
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
		// For example (1, -0.5, 2) prints as "(1.0,-0.5,2.0)".
		return "(" + x + "," + y + "," + z + ")";
	}
}
