package com.ibm.atlas.util.transform;

import java.text.DecimalFormat;
import java.util.Locale;

/**
 * The <code>VectorTransformator</code> class is able to compute vector transformations. The following operations can be
 * performed:
 * <ul>
 * <li>mirroring (mirror vector at bisector of default coordinate system)
 * <li>scaling (enlargement/reduction of vector)
 * <li>rotation (at the origin of default coordinate system, counter clockwise)
 * <li>displacement (translation of destination after rotation)
 * </ul>
 * 
 *  
 */
public class VectorTransformator {

	static final String cpr =
    	"Licensed Materials - Property of Acme Systems\r\n" +
    	"\r\n" +
    	"(C) Copyright Acme Systems 2005, 2007 All Rights Reserved.\r\n" +
    	"\r\n" +
    	"US Government Users Restricted Rights - Use, duplication or\r\n" +
    	"disclosure restricted by GSA ADP Schedule Contract with\r\n" +
    	"Acme Systems\r\n";

	private double rotationAngle;
	private double xDisplacement;
	private double xScaling;
	private double yDisplacement;
	private double yScaling;
	/**
	 * Held as 0 or 1, never any other value, so transform can blend the plain and mirrored
	 * formulas by multiplication instead of branching.
	 */
	private int mirroring;

	private double zDisplacement;
	private double zScaling;

	/**
	 * The radian, sine and cosine values are caches of rotationAngle. Anything that changes the
	 * angle must recompute all three, as setRotationAngle does.
	 */
	private double rotationRadian;
	private double sinRotation;
	private double cosRotation;

	private DecimalFormat decimalFormat;

	// constructor

	/**
	 * Constructs a <code>VectorTransformator</code> for the given rotation angle, displacement and scaling
	 * factor.
	 * 
	 * @param rotationAngle the rotation angle for the vector transformations
	 * @param xDisplacement the x displacement to be added after rotation to the destination vector
	 * @param xScaling the x scaling factor to be applied before rotation
	 * @param yDisplacement the y displacement to be added after rotation to the destination vector
	 * @param yScaling the y scaling factor to be applied before rotation
	 * @param zDisplacement the z displacement to be added after rotation to the destination vector
	 * @param zScaling the z scaling factor to be applied before rotation
	 * @param mirroring if true, the mirroring will be enabled
	 */
	public VectorTransformator(double rotationAngle, double xDisplacement, double xScaling, double yDisplacement,
			double yScaling, double zDisplacement, double zScaling, boolean mirroring) {

		// Identity defaults: no rotation, displacement or mirroring, and scaling 1. The trig
		// caches stay NaN until computed below.
		this.rotationAngle = 0;
		this.xDisplacement = 0;
		this.xScaling = 1;
		this.yDisplacement = 0;
		this.yScaling = 1;
		this.mirroring = 0;
		this.zDisplacement = 0;
		this.zScaling = 1;
		this.rotationRadian = Double.NaN;
		this.sinRotation = Double.NaN;
		this.cosRotation = Double.NaN;

		// Two fraction digits and at least one integer digit; e.g. 3.14159 becomes "3.14" and 0.5
		// becomes "0.50".
		setDecimalFormat(2, 2, 1);

		this.rotationAngle = rotationAngle;
		this.xDisplacement = xDisplacement;
		this.xScaling = xScaling;
		this.yDisplacement = yDisplacement;
		this.yScaling = yScaling;
		this.zDisplacement = zDisplacement;
		this.zScaling = zScaling;
		this.mirroring = mirroring ? 1 : 0;

		rotationRadian = Math.toRadians(this.rotationAngle);
		sinRotation = Math.sin(rotationRadian);
		cosRotation = Math.cos(rotationRadian);
	}

	/**
	 * Constructs a <code>VectorTransformator</code> for the given rotation angle, displacement and scaling
	 * factor.
	 * 
	 * @param scalingFactor the scaling factor to be applied before rotation
	 * @param rotationAngle the rotation angle for the vector transformations
	 * @param xDisplacement the x displacement to be added after rotation to the destination vector
	 * @param yDisplacement the y displacement to be added after rotation to the destination vector
	 * @param mirroring if true, the mirroring will be enabled
	 */
	public VectorTransformator(double scalingFactor, double rotationAngle, double xDisplacement, double yDisplacement,
			boolean mirroring) {

		this.rotationAngle = 0;
		this.xDisplacement = 0;
		this.xScaling = 1;
		this.yDisplacement = 0;
		this.yScaling = 1;
		this.mirroring = 0;
		this.zDisplacement = 0;
		this.zScaling = 1;
		this.rotationRadian = Double.NaN;
		this.sinRotation = Double.NaN;
		this.cosRotation = Double.NaN;

		setDecimalFormat(2, 2, 1);

		this.rotationAngle = rotationAngle;
		this.xDisplacement = xDisplacement;
		this.xScaling = scalingFactor;
		this.yDisplacement = yDisplacement;
		this.yScaling = scalingFactor;
		// This constructor applies the common factor to z as well but leaves z without
		// displacement.
		this.zDisplacement = 0.0;
		this.zScaling = scalingFactor;
		this.mirroring = mirroring ? 1 : 0;

		rotationRadian = Math.toRadians(this.rotationAngle);
		sinRotation = Math.sin(rotationRadian);
		cosRotation = Math.cos(rotationRadian);
	}

	/**
	 * Transform the given vector into another vector.
	 * 
	 * @param in the vector to be transformed
	 */
	public Vector2D transform(Vector2D in) {

		return transform(in.getX(), in.getY());
	}

	/**
	 * Transform the given vector into another vector.
	 */
	public Vector2D transform(double x, double y) {

		// Scaling is applied before rotation and displacement after it. Mirroring swaps the two
		// results, so mirrored (u, v) equals unmirrored (v, u), displacements included. Example:
		// (1, 0), angle 90, scaling 1, no displacement gives about (0, -1); cos 90 is not exactly
		// 0 in floating point.
		double u = (1 - mirroring) * (xScaling * x * cosRotation + yScaling * y * sinRotation + xDisplacement) + mirroring
				* (xScaling * -x * sinRotation + yScaling * y * cosRotation + yDisplacement);
		double v = (1 - mirroring) * (xScaling * -x * sinRotation + yScaling * y * cosRotation + yDisplacement) + mirroring
				* (xScaling * x * cosRotation + yScaling * y * sinRotation + xDisplacement);

		return new Vector2D(u, v);
	}

	/**
	 * Transform the given vector into another vector.
	 * 
	 * @param in the vector to be transformed
	 */
	public StringVector2D transform(StringVector2D in) {

		return transform(in.getX(), in.getY());
	}

	/**
	 * Transform the given vector into another vector.
	 */
	public StringVector2D transform(String x, String y) {

		// Parsing follows Double's rules: it is locale-independent, so "1,5" throws
		// NumberFormatException, and null throws NullPointerException.
		Vector2D transformed = transform(new Double(x).doubleValue(), new Double(y).doubleValue());
		// Output is rounded to the configured fraction digits, so feeding it back in loses
		// precision.
		return new StringVector2D(decimalFormat.format(transformed.getX()), decimalFormat.format(transformed.getY()));
	}

	/**
	 * Transform the given vector into another vector.
	 * 
	 * @param in the vector to be transformed
	 */
	public Vector3D transform(Vector3D in) {

		return transform(in.getX(), in.getY(), in.getZ());
	}

	/**
	 * Transform the given vector into another vector.
	 */
	public Vector3D transform(double x, double y, double z) {

		double u = (1 - mirroring) * (xScaling * x * cosRotation + yScaling * y * sinRotation + xDisplacement) + mirroring
				* (xScaling * -x * sinRotation + yScaling * y * cosRotation + yDisplacement);
		double v = (1 - mirroring) * (xScaling * -x * sinRotation + yScaling * y * cosRotation + yDisplacement) + mirroring
				* (xScaling * x * cosRotation + yScaling * y * sinRotation + xDisplacement);
		// z is never rotated or mirrored, only scaled and then displaced.
		double w = z * zScaling + zDisplacement;

		return new Vector3D(u, v, w);
	}

	/**
	 * Transform the given vector into another vector.
	 * 
	 * @param in the vector to be transformed
	 */
	public StringVector3D transform(StringVector3D in) {

		return transform(in.getX(), in.getY(), in.getZ());
	}

	/**
	 * Transform the given vector into another vector.
	 */
	public StringVector3D transform(String x, String y, String z) {

		Vector3D transformed = transform(new Double(x).doubleValue(), new Double(y).doubleValue(), new Double(z).doubleValue());
		return new StringVector3D(decimalFormat.format(transformed.getX()), decimalFormat.format(transformed.getY()),
				decimalFormat.format(transformed.getZ()));
	}

	/**
	 * Returns the rotation angle.
	 * 
	 * @return rotation angle
	 */
	public double getRotationAngle() {

		return rotationAngle;
	}

	/**
	 * Sets the rotation angle.
	 * 
	 * @param rotationAngle the rotation angle
	 */
	public void setRotationAngle(double rotationAngle) {

		this.rotationAngle = rotationAngle;

		// Keeps the cached sine and cosine in step with the new angle. The scaling and
		// displacement setters need no such step because transform reads those fields directly.
		rotationRadian = Math.toRadians(this.rotationAngle);
		sinRotation = Math.sin(rotationRadian);
		cosRotation = Math.cos(rotationRadian);
	}

	/**
	 * Returns the scaling factor.
	 * 
	 * @return the scaling factor
	 */
	public double getXScaling() {

		return xScaling;
	}

	/**
	 * Sets the scaling factor.
	 * 
	 * @param scaling the scaling factor
	 */
	public void setXScaling(double scaling) {

		this.xScaling = scaling;
	}

	/**
	 * Returns the scaling factor.
	 * 
	 * @return the scaling factor
	 */
	public double getYScaling() {

		return yScaling;
	}

	/**
	 * Sets the scaling factor.
	 * 
	 * @param scaling the scaling factor
	 */
	public void setYScaling(double scaling) {

		this.yScaling = scaling;
	}

	/**
	 * Returns the displacement.
	 * 
	 * @return the displacement
	 */
	public double getXDisplacement() {

		return xDisplacement;
	}

	/**
	 * Sets the displacement.
	 * 
	 * @param displacement the displacement
	 */
	public void setXDisplacement(double displacement) {

		this.xDisplacement = displacement;
	}

	/**
	 * Returns the displacement.
	 * 
	 * @return the displacement
	 */
	public double getYDisplacement() {

		return yDisplacement;
	}

	/**
	 * Sets the displacement.
	 * 
	 * @param displacement the displacement
	 */
	public void setYDisplacement(double displacement) {

		this.yDisplacement = displacement;
	}

	/**
	 * Returns true, if mirroring is enabled.
	 * 
	 * @return true, if mirroring is enabled
	 */
	public boolean isMirroring() {

		return mirroring != 0;
	}

	/**
	 * Sets the mirroring flag.
	 * 
	 * @param mirroring if true. mirroring is enabled
	 */
	public void setMirroring(boolean mirroring) {

		this.mirroring = mirroring ? 1 : 0;
	}

	/**
	 * Sets the decimal format used for formatting numbers.
	 * 
	 * @param maxFractionDigits the maximum number of fraction digits
	 * @param minFractionDigits the minimum number of fraction digits
	 * @param minIntegerDigits the minimum number of integer digits
	 */
	public void setDecimalFormat(int maxFractionDigits, int minFractionDigits, int minIntegerDigits) {

		// A fixed English locale keeps '.' as the decimal separator whatever the server locale is.
		// A fresh formatter replaces the old one, so no earlier setting carries over.
		decimalFormat = (DecimalFormat) DecimalFormat.getInstance(new Locale("en"));
		decimalFormat.setMaximumFractionDigits(maxFractionDigits);
		decimalFormat.setMinimumFractionDigits(minFractionDigits);
		decimalFormat.setMinimumIntegerDigits(minIntegerDigits);
		// No grouping, so 1234.5 becomes "1234.50", not "1,234.50", and stays parseable by
		// transform(String, String).
		decimalFormat.setGroupingUsed(false);
	}
}
