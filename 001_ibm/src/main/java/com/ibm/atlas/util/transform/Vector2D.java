package com.ibm.atlas.util.transform;

/**
 * Vector2D is a two-dimensional vector with double coordinates.
 */
public class Vector2D
{
	private double x;
	private double y;

	public Vector2D(double x, double y)
	{
		this.x = x;
		this.y = y;
	}

	public double getX()
	{
		return x;
	}

	public double getY()
	{
		return y;
	}

	/**
	 * Returns the vector as a string.
	 * @return returns the vector string as "(x,y)".
	 */
	@Override
	public String toString()
	{
		// Doubles print in Java's form, so (1, 2) shows as "(1.0,2.0)".
		return "(" + x + "," + y + ")";
	}
}
