/*
 * Applies a planar rotation, per-axis scaling and displacement, and an optional swap of the two
 * planar outputs to 2D and 3D points, given either as doubles or as numeric strings. Each public
 * constructor and method reports its arguments and result to TraceImpl through a JoinPoint built
 * from a static descriptor made in the class initializer. The vector and string overloads unwrap
 * their input and delegate to the two double-based transform methods, which hold all the
 * arithmetic, and the string forms then format each coordinate with the shared decimalFormat.
 * Rotation is applied through cached sine and cosine values, so the angle changes only through the
 * constructors or setRotationAngle, which keep those caches in step.
 */
package com.ibm.atlas.util.transform;

import com.ibm.atlas.logging.aspects.TraceImpl;

import java.text.DecimalFormat;
import java.util.Locale;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.JoinPoint.StaticPart;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class VectorTransformator {

	// compiler constant string
	static final String cpr = "" //$NON-NLS-1$
			+ "Licensed Materials - Property of Northwind Systems\r\n" //$NON-NLS-1$
			+ "\r\n" //$NON-NLS-1$
			+ "(C) Copyright Northwind Systems 2005, 2007 All Rights Reserved.\r\n" //$NON-NLS-1$
			+ "\r\n" //$NON-NLS-1$
			+ "US Government Users Restricted Rights - Use, duplication or\r\n" //$NON-NLS-1$
			+ "disclosure restricted by GSA ADP Schedule Contract with\r\n" //$NON-NLS-1$
			+ "Northwind Systems.\r\n"; //$NON-NLS-1$

	/**
	 * Replaced as a whole by every setDecimalFormat call, and used only by the two string-based
	 * transform methods to render their results.
	 */
	private DecimalFormat decimalFormat;
	/**
	 * Kept in degrees; transform never reads it directly and uses sinRotation and cosRotation
	 * instead.
	 */
	private double rotationAngle;
	private double xDisplacement;
	private double xScaling;
	private double yDisplacement;
	private double yScaling;
	/**
	 * Holds only 0 or 1, because transform uses it as an arithmetic weight that picks between the
	 * plain and swapped formulas.
	 */
	private int mirroring;
	private double zDisplacement;
	private double zScaling;
	/**
	 * The NaN defaults are overwritten before each constructor ends, so a finished instance always
	 * holds values computed from rotationAngle.
	 */
	private double rotationRadian;
	private double sinRotation;
	private double cosRotation;

	/**
	 * Takes independent scaling and displacement for all three axes, with the angle in degrees.
	 */
	public VectorTransformator(double rotationAngle, double xDisplacement,
			double xScaling, double yDisplacement, double yScaling,
			double zDisplacement, double zScaling, boolean mirroring) {

		// Boxes every argument so the tracing advice can record the call.
		JoinPoint point = Factory.makeJP(fullConstructorPart, this, this,
				new Object[] { Conversions.doubleObject(rotationAngle),
						Conversions.doubleObject(xDisplacement),
						Conversions.doubleObject(xScaling),
						Conversions.doubleObject(yDisplacement),
						Conversions.doubleObject(yScaling),
						Conversions.doubleObject(zDisplacement),
						Conversions.doubleObject(zScaling),
						Conversions.booleanObject(mirroring) });
		// The before advice runs inside the try, so the after advice in finally runs whether the
		// body completes or throws.
		try {
			TraceImpl.aspectOf().ajc$before$com_ibm_atlas_logging_aspects_Trace$1$679d227a(point);

			// field defaults
			this.rotationAngle = 0;
			// These defaults are all overwritten below; only decimalFormat keeps a value set here,
			// through setDecimalFormat.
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

			// Sets the default format of two fixed fraction digits and no grouping, so 0.5 renders
			// as "0.50" and 1234.5678 as "1234.57"; this call is traced like any other public
			// method.
			this.setDecimalFormat(2, 2, 1);

			this.rotationAngle = rotationAngle;
			this.xDisplacement = xDisplacement;
			this.xScaling = xScaling;
			this.yDisplacement = yDisplacement;
			this.yScaling = yScaling;
			this.zDisplacement = zDisplacement;
			this.zScaling = zScaling;
			// Stores the flag as the 0 or 1 weight that transform needs.
			this.mirroring = mirroring ? 1 : 0;
			// Sine and cosine must be derived after rotationAngle is assigned; computing them
			// earlier would cache the defaults instead.
			this.rotationRadian = Math.toRadians(this.rotationAngle);

			this.sinRotation = Math.sin(rotationRadian);
			this.cosRotation = Math.cos(rotationRadian);
		} finally {
			TraceImpl.aspectOf().ajc$after$com_ibm_atlas_logging_aspects_Trace$2$679d227a(point);
		}

	}

	/**
	 * Applies one scaling factor to all three axes, with no z displacement.
	 */
	public VectorTransformator(double scalingFactor, double rotationAngle,
			double xDisplacement, double yDisplacement, boolean mirroring) {

		JoinPoint point = Factory.makeJP(scalingConstructorPart, this, this,
				new Object[] { Conversions.doubleObject(scalingFactor),
						Conversions.doubleObject(rotationAngle),
						Conversions.doubleObject(xDisplacement),
						Conversions.doubleObject(yDisplacement),
						Conversions.booleanObject(mirroring) });
		try {
			TraceImpl.aspectOf().ajc$before$com_ibm_atlas_logging_aspects_Trace$1$679d227a(point);

			// field defaults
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

			this.setDecimalFormat(2, 2, 1);

			this.rotationAngle = rotationAngle;
			this.xDisplacement = xDisplacement;
			// The single factor is copied to xScaling, yScaling and zScaling, so 2.0 doubles every
			// coordinate before displacement.
			this.xScaling = scalingFactor;
			this.yDisplacement = yDisplacement;
			this.yScaling = scalingFactor;
			// Forced to 0 here; no other method changes zDisplacement afterwards, so 3D results
			// from this constructor are never shifted in z.
			this.zDisplacement = 0;
			this.zScaling = scalingFactor;
			this.mirroring = mirroring ? 1 : 0;
			this.rotationRadian = Math.toRadians(this.rotationAngle);

			this.sinRotation = Math.sin(rotationRadian);
			this.cosRotation = Math.cos(rotationRadian);
		} finally {
			TraceImpl.aspectOf().ajc$after$com_ibm_atlas_logging_aspects_Trace$2$679d227a(point);
		}

	}

	/**
	 * Null input fails on in.getX() after the before advice has already run, so no afterReturning
	 * event follows.
	 */
	public Vector2D transform(Vector2D in) {
		JoinPoint point = Factory.makeJP(transformVector2DPart, this, this, in);
		TraceImpl.aspectOf().ajc$before$com_ibm_atlas_logging_aspects_Trace$3$cd102c33(point);
		Vector2D result = this.transform(in.getX(), in.getY());
		TraceImpl.aspectOf().ajc$afterReturning$com_ibm_atlas_logging_aspects_Trace$4$cd102c33(result, point);
		return result;
	}

	/**
	 * Both arguments are boxed into the join point before any arithmetic.
	 */
	public Vector2D transform(double x, double y) {

		JoinPoint point = Factory.makeJP(transformXYPart, this, this,
				Conversions.doubleObject(x), Conversions.doubleObject(y));
		TraceImpl.aspectOf().ajc$before$com_ibm_atlas_logging_aspects_Trace$3$cd102c33(point);

		double u;
		double v;

		// With mirroring 0 the first bracket gives u = xScaling*x*cos + yScaling*y*sin +
		// xDisplacement; with 1 the second bracket, which equals the unmirrored v, is used, so
		// mirroring swaps the outputs. For 90 degrees, unit scaling, no displacement and (1, 2):
		// cos is about 6.1e-17 rather than 0 and sin is 1, so u ≈ 2 and v ≈ -1, and with mirroring
		// the result is (-1, 2). Both brackets are always evaluated, so an infinite term in the
		// unused one still yields NaN, because 0 times infinity is NaN.
		u = (1 - this.mirroring)
				* (this.xScaling * x * this.cosRotation
						+ this.yScaling * y * this.sinRotation + this.xDisplacement)
				+ this.mirroring
				* (this.xScaling * -x * this.sinRotation
						+ this.yScaling * y * this.cosRotation + this.yDisplacement);

		// Mirror of the u expression: the weights are the same, but the brackets are in the
		// opposite order.
		v = (1 - this.mirroring)
				* (this.xScaling * -x * this.sinRotation
						+ this.yScaling * y * this.cosRotation + this.yDisplacement)
				+ this.mirroring
				* (this.xScaling * x * this.cosRotation
						+ this.yScaling * y * this.sinRotation + this.xDisplacement);

		// afterReturning runs only on this normal path, so nothing is reported after an exception.
		Vector2D result = new Vector2D(u, v);
		TraceImpl.aspectOf().ajc$afterReturning$com_ibm_atlas_logging_aspects_Trace$4$cd102c33(result, point);
		return result;

	}

	/**
	 * Delegates to the String overload, so each coordinate is parsed, transformed and formatted
	 * again.
	 */
	public StringVector2D transform(StringVector2D in) {
		JoinPoint point = Factory.makeJP(transformStringVector2DPart, this, this, in);
		TraceImpl.aspectOf().ajc$before$com_ibm_atlas_logging_aspects_Trace$3$cd102c33(point);
		StringVector2D result = this.transform(in.getX(), in.getY());
		TraceImpl.aspectOf().ajc$afterReturning$com_ibm_atlas_logging_aspects_Trace$4$cd102c33(result, point);
		return result;
	}

	/**
	 * Parses both strings, transforms the values as doubles and formats each output coordinate
	 * with decimalFormat.
	 */
	public StringVector2D transform(String x, String y) {

		JoinPoint point = Factory.makeJP(transformStringXYPart, this, this, x, y);
		TraceImpl.aspectOf().ajc$before$com_ibm_atlas_logging_aspects_Trace$3$cd102c33(point);

		Vector2D transformed;

		// new Double(String) accepts surrounding whitespace and always uses "." as the decimal
		// point; null throws NullPointerException and unparsable text throws
		// NumberFormatException, after the before advice but with no afterReturning event.
		transformed = this.transform(new Double(x).doubleValue(), new Double(y)
				.doubleValue());

		// The English-locale format writes "." as the separator and no grouping, so the returned
		// strings can be fed back into this method.
		StringVector2D result = new StringVector2D(this.decimalFormat
				.format(transformed.getX()), this.decimalFormat
				.format(transformed.getY()));
		TraceImpl.aspectOf().ajc$afterReturning$com_ibm_atlas_logging_aspects_Trace$4$cd102c33(result, point);
		return result;

	}

	/**
	 * Delegates to the double overload with all three components.
	 */
	public Vector3D transform(Vector3D in) {
		JoinPoint point = Factory.makeJP(transformVector3DPart, this, this, in);
		TraceImpl.aspectOf().ajc$before$com_ibm_atlas_logging_aspects_Trace$3$cd102c33(point);
		Vector3D result = this.transform(in.getX(), in.getY(), in.getZ());
		TraceImpl.aspectOf().ajc$afterReturning$com_ibm_atlas_logging_aspects_Trace$4$cd102c33(result, point);
		return result;
	}

	/**
	 * Applies the same planar formulas as the 2D version to x and y, and handles z separately.
	 */
	public Vector3D transform(double x, double y, double z) {

		JoinPoint point = Factory.makeJP(transformXYZPart, this, this,
				new Object[] { Conversions.doubleObject(x),
						Conversions.doubleObject(y),
						Conversions.doubleObject(z) });
		TraceImpl.aspectOf().ajc$before$com_ibm_atlas_logging_aspects_Trace$3$cd102c33(point);

		double u;
		double v;
		double w;

		// Same formula as the 2D u: rotation and the mirroring swap act only on x and y.
		u = (1 - this.mirroring)
				* (this.xScaling * x * this.cosRotation
						+ this.yScaling * y * this.sinRotation + this.xDisplacement)
				+ this.mirroring
				* (this.xScaling * -x * this.sinRotation
						+ this.yScaling * y * this.cosRotation + this.yDisplacement);

		v = (1 - this.mirroring)
				* (this.xScaling * -x * this.sinRotation
						+ this.yScaling * y * this.cosRotation + this.yDisplacement)
				+ this.mirroring
				* (this.xScaling * x * this.cosRotation
						+ this.yScaling * y * this.sinRotation + this.xDisplacement);

		// z is only scaled and shifted, never rotated or swapped; for example z = 3 with zScaling
		// 2 and zDisplacement 1 gives w = 7.
		w = z * this.zScaling + this.zDisplacement;

		Vector3D result = new Vector3D(u, v, w);
		TraceImpl.aspectOf().ajc$afterReturning$com_ibm_atlas_logging_aspects_Trace$4$cd102c33(result, point);
		return result;

	}

	/**
	 * Delegates to the three-string overload, which parses and formats each component again.
	 */
	public StringVector3D transform(StringVector3D in) {
		JoinPoint point = Factory.makeJP(transformStringVector3DPart, this, this, in);
		TraceImpl.aspectOf().ajc$before$com_ibm_atlas_logging_aspects_Trace$3$cd102c33(point);
		StringVector3D result = this.transform(in.getX(), in.getY(), in.getZ());
		TraceImpl.aspectOf().ajc$afterReturning$com_ibm_atlas_logging_aspects_Trace$4$cd102c33(result, point);
		return result;
	}

	/**
	 * Three-coordinate counterpart of the two-string transform, with the same parsing and
	 * formatting rules.
	 */
	public StringVector3D transform(String x, String y, String z) {

		JoinPoint point = Factory.makeJP(transformStringXYZPart, this, this,
				new Object[] { x, y, z });
		TraceImpl.aspectOf().ajc$before$com_ibm_atlas_logging_aspects_Trace$3$cd102c33(point);

		Vector3D transformed;

		// All three parses happen before any transformation, so one bad string ends the call
		// before any arithmetic.
		transformed = this.transform(new Double(x).doubleValue(), new Double(y)
				.doubleValue(), new Double(z).doubleValue());

		// All three components share one format, so z gets the same fraction digits as x and y.
		StringVector3D result = new StringVector3D(this.decimalFormat
				.format(transformed.getX()), this.decimalFormat
				.format(transformed.getY()), this.decimalFormat
				.format(transformed.getZ()));
		TraceImpl.aspectOf().ajc$afterReturning$com_ibm_atlas_logging_aspects_Trace$4$cd102c33(result, point);
		return result;

	}

	/**
	 * Returns the angle in degrees as it was set, not normalised; 450 stays 450.
	 */
	public double getRotationAngle() {
		JoinPoint point = Factory.makeJP(getRotationAnglePart, this, this);
		TraceImpl.aspectOf().ajc$before$com_ibm_atlas_logging_aspects_Trace$3$cd102c33(point);
		double result = this.rotationAngle;
		TraceImpl.aspectOf().ajc$afterReturning$com_ibm_atlas_logging_aspects_Trace$4$cd102c33(
				Conversions.doubleObject(result), point);
		return result;
	}

	/**
	 * Changing the angle is only effective because this method also refreshes the cached sine and
	 * cosine.
	 */
	public void setRotationAngle(double rotationAngle) {
		JoinPoint point = Factory.makeJP(setRotationAnglePart, this, this,
				Conversions.doubleObject(rotationAngle));
		TraceImpl.aspectOf().ajc$before$com_ibm_atlas_logging_aspects_Trace$3$cd102c33(point);
		this.rotationAngle = rotationAngle;
		// Recomputes the caches that transform reads; 360 gives a sine of about -2.4e-16 rather
		// than exactly 0.
		this.rotationRadian = Math.toRadians(this.rotationAngle);

		this.sinRotation = Math.sin(rotationRadian);
		this.cosRotation = Math.cos(rotationRadian);
		// Setters report null as their return value to the afterReturning advice.
		TraceImpl.aspectOf().ajc$afterReturning$com_ibm_atlas_logging_aspects_Trace$4$cd102c33(null, point);
	}

	public double getXScaling() {
		JoinPoint point = Factory.makeJP(getXScalingPart, this, this);
		TraceImpl.aspectOf().ajc$before$com_ibm_atlas_logging_aspects_Trace$3$cd102c33(point);
		double result = this.xScaling;
		TraceImpl.aspectOf().ajc$afterReturning$com_ibm_atlas_logging_aspects_Trace$4$cd102c33(
				Conversions.doubleObject(result), point);
		return result;
	}

	/**
	 * Takes effect on the next transform call, since the scaling is read directly with no cached
	 * value.
	 */
	public void setXScaling(double scaling) {
		JoinPoint point = Factory.makeJP(setXScalingPart, this, this,
				Conversions.doubleObject(scaling));
		TraceImpl.aspectOf().ajc$before$com_ibm_atlas_logging_aspects_Trace$3$cd102c33(point);
		this.xScaling = scaling;
		TraceImpl.aspectOf().ajc$afterReturning$com_ibm_atlas_logging_aspects_Trace$4$cd102c33(null, point);
	}

	public double getYScaling() {
		JoinPoint point = Factory.makeJP(getYScalingPart, this, this);
		TraceImpl.aspectOf().ajc$before$com_ibm_atlas_logging_aspects_Trace$3$cd102c33(point);
		double result = this.yScaling;
		TraceImpl.aspectOf().ajc$afterReturning$com_ibm_atlas_logging_aspects_Trace$4$cd102c33(
				Conversions.doubleObject(result), point);
		return result;
	}

	/**
	 * Applies to the y input term in both the u and v formulas.
	 */
	public void setYScaling(double scaling) {
		JoinPoint point = Factory.makeJP(setYScalingPart, this, this,
				Conversions.doubleObject(scaling));
		TraceImpl.aspectOf().ajc$before$com_ibm_atlas_logging_aspects_Trace$3$cd102c33(point);
		this.yScaling = scaling;
		TraceImpl.aspectOf().ajc$afterReturning$com_ibm_atlas_logging_aspects_Trace$4$cd102c33(null, point);
	}

	public double getXDisplacement() {
		JoinPoint point = Factory.makeJP(getXDisplacementPart, this, this);
		TraceImpl.aspectOf().ajc$before$com_ibm_atlas_logging_aspects_Trace$3$cd102c33(point);
		double result = this.xDisplacement;
		TraceImpl.aspectOf().ajc$afterReturning$com_ibm_atlas_logging_aspects_Trace$4$cd102c33(
				Conversions.doubleObject(result), point);
		return result;
	}

	/**
	 * With mirroring on, xDisplacement shifts the v output rather than u, because the formulas
	 * swap.
	 */
	public void setXDisplacement(double displacement) {
		JoinPoint point = Factory.makeJP(setXDisplacementPart, this, this,
				Conversions.doubleObject(displacement));
		TraceImpl.aspectOf().ajc$before$com_ibm_atlas_logging_aspects_Trace$3$cd102c33(point);
		this.xDisplacement = displacement;
		TraceImpl.aspectOf().ajc$afterReturning$com_ibm_atlas_logging_aspects_Trace$4$cd102c33(null, point);
	}

	public double getYDisplacement() {
		JoinPoint point = Factory.makeJP(getYDisplacementPart, this, this);
		TraceImpl.aspectOf().ajc$before$com_ibm_atlas_logging_aspects_Trace$3$cd102c33(point);
		double result = this.yDisplacement;
		TraceImpl.aspectOf().ajc$afterReturning$com_ibm_atlas_logging_aspects_Trace$4$cd102c33(
				Conversions.doubleObject(result), point);
		return result;
	}

	/**
	 * With mirroring on, yDisplacement shifts the u output.
	 */
	public void setYDisplacement(double displacement) {
		JoinPoint point = Factory.makeJP(setYDisplacementPart, this, this,
				Conversions.doubleObject(displacement));
		TraceImpl.aspectOf().ajc$before$com_ibm_atlas_logging_aspects_Trace$3$cd102c33(point);
		this.yDisplacement = displacement;
		TraceImpl.aspectOf().ajc$afterReturning$com_ibm_atlas_logging_aspects_Trace$4$cd102c33(null, point);
	}

	public boolean isMirroring() {
		JoinPoint point = Factory.makeJP(isMirroringPart, this, this);
		TraceImpl.aspectOf().ajc$before$com_ibm_atlas_logging_aspects_Trace$3$cd102c33(point);
		// The stored 0 or 1 weight is turned back into the boolean the callers passed.
		boolean result = (this.mirroring != 0);
		TraceImpl.aspectOf().ajc$afterReturning$com_ibm_atlas_logging_aspects_Trace$4$cd102c33(
				Conversions.booleanObject(result), point);
		return result;
	}

	public void setMirroring(boolean mirroring) {
		JoinPoint point = Factory.makeJP(setMirroringPart, this, this,
				Conversions.booleanObject(mirroring));
		TraceImpl.aspectOf().ajc$before$com_ibm_atlas_logging_aspects_Trace$3$cd102c33(point);
		// Maps the boolean to the 0 or 1 weight that the transform formulas multiply by.
		this.mirroring = mirroring ? 1 : 0;
		TraceImpl.aspectOf().ajc$afterReturning$com_ibm_atlas_logging_aspects_Trace$4$cd102c33(null, point);
	}

	/**
	 * Each call builds a new format from defaults, so settings from an earlier call are not
	 * carried over.
	 */
	public void setDecimalFormat(int maxFractionDigits, int minFractionDigits,
			int minIntegerDigits) {

		JoinPoint point = Factory.makeJP(setDecimalFormatPart, this, this,
				new Object[] { Conversions.intObject(maxFractionDigits),
						Conversions.intObject(minFractionDigits),
						Conversions.intObject(minIntegerDigits) });
		TraceImpl.aspectOf().ajc$before$com_ibm_atlas_logging_aspects_Trace$3$cd102c33(point);

		// The cast relies on getInstance returning a DecimalFormat for the "en" locale; this
		// locale fixes "." as the separator whatever the default locale is.
		this.decimalFormat = (DecimalFormat) DecimalFormat
				.getInstance(new Locale("en"));

		// The maximum is set before the minimum; a minimum above the maximum raises the maximum to
		// match, so (1, 3, 1) gives three fraction digits.
		this.decimalFormat.setMaximumFractionDigits(maxFractionDigits);
		this.decimalFormat.setMinimumFractionDigits(minFractionDigits);
		this.decimalFormat.setMinimumIntegerDigits(minIntegerDigits);
		// Without grouping, 1234.5 renders as "1234.50" rather than with a comma, which the string
		// parsing could not read.
		this.decimalFormat.setGroupingUsed(false);

		TraceImpl.aspectOf().ajc$afterReturning$com_ibm_atlas_logging_aspects_Trace$4$cd102c33(null, point);

	}

	// AspectJ generated

	static {
		// Builds one StaticPart per traced member from the signature strings: the kind of join
		// point, the parameter types and names joined by ":", and the return type.
		try {
			// Class.forName can throw ClassNotFoundException, a checked exception that the catch
			// below passes on.
			Factory factory = new Factory("VectorTransformator.java", Class
					.forName("com.ibm.atlas.util.transform.VectorTransformator"));
			fullConstructorPart = factory.makeSJP("constructor-execution",
					factory.makeConstructorSig("1",
							"com.ibm.atlas.util.transform.VectorTransformator",
							"double:double:double:double:double:double:double:boolean:",
							"rotationAngle:xDisplacement:xScaling:yDisplacement:yScaling:zDisplacement:zScaling:mirroring:",
							""), 60);
			scalingConstructorPart = factory
					.makeSJP(
							"constructor-execution",
							factory
									.makeConstructorSig(
											"1",
											"com.ibm.atlas.util.transform.VectorTransformator",
											"double:double:double:double:boolean:",
											"scalingFactor:rotationAngle:xDisplacement:yDisplacement:mirroring:",
											""), 77);
			getRotationAnglePart = factory.makeSJP("method-execution", factory
					.makeMethodSig("1", "getRotationAngle",
							"com.ibm.atlas.util.transform.VectorTransformator",
							"", "", "", "double"), 144);
			setRotationAnglePart = factory.makeSJP("method-execution", factory
					.makeMethodSig("1", "setRotationAngle",
							"com.ibm.atlas.util.transform.VectorTransformator",
							"double:", "rotationAngle:", "", "void"), 151);
			getXScalingPart = factory.makeSJP("method-execution", factory
					.makeMethodSig("1", "getXScaling",
							"com.ibm.atlas.util.transform.VectorTransformator",
							"", "", "", "double"), 162);
			setXScalingPart = factory.makeSJP("method-execution", factory
					.makeMethodSig("1", "setXScaling",
							"com.ibm.atlas.util.transform.VectorTransformator",
							"double:", "scaling:", "", "void"), 169);
			getYScalingPart = factory.makeSJP("method-execution", factory
					.makeMethodSig("1", "getYScaling",
							"com.ibm.atlas.util.transform.VectorTransformator",
							"", "", "", "double"), 176);
			setYScalingPart = factory.makeSJP("method-execution", factory
					.makeMethodSig("1", "setYScaling",
							"com.ibm.atlas.util.transform.VectorTransformator",
							"double:", "scaling:", "", "void"), 183);
			getXDisplacementPart = factory.makeSJP("method-execution", factory
					.makeMethodSig("1", "getXDisplacement",
							"com.ibm.atlas.util.transform.VectorTransformator",
							"", "", "", "double"), 190);
			setXDisplacementPart = factory.makeSJP("method-execution", factory
					.makeMethodSig("1", "setXDisplacement",
							"com.ibm.atlas.util.transform.VectorTransformator",
							"double:", "displacement:", "", "void"), 197);
			getYDisplacementPart = factory.makeSJP("method-execution", factory
					.makeMethodSig("1", "getYDisplacement",
							"com.ibm.atlas.util.transform.VectorTransformator",
							"", "", "", "double"), 204);
			setYDisplacementPart = factory.makeSJP("method-execution", factory
					.makeMethodSig("1", "setYDisplacement",
							"com.ibm.atlas.util.transform.VectorTransformator",
							"double:", "displacement:", "", "void"), 211);
			transformVector2DPart = factory
					.makeSJP(
							"method-execution",
							factory
									.makeMethodSig(
											"1",
											"transform",
											"com.ibm.atlas.util.transform.VectorTransformator",
											"com.ibm.atlas.util.transform.Vector2D:",
											"in:",
											"",
											"com.ibm.atlas.util.transform.Vector2D"),
							94);
			transformXYPart = factory
					.makeSJP(
							"method-execution",
							factory
									.makeMethodSig(
											"1",
											"transform",
											"com.ibm.atlas.util.transform.VectorTransformator",
											"double:double:",
											"x:y:",
											"",
											"com.ibm.atlas.util.transform.Vector2D"),
							98);
			transformStringVector2DPart = factory
					.makeSJP(
							"method-execution",
							factory
									.makeMethodSig(
											"1",
											"transform",
											"com.ibm.atlas.util.transform.VectorTransformator",
											"com.ibm.atlas.util.transform.StringVector2D:",
											"in:",
											"",
											"com.ibm.atlas.util.transform.StringVector2D"),
							107);
			transformStringXYPart = factory
					.makeSJP(
							"method-execution",
							factory
									.makeMethodSig(
											"1",
											"transform",
											"com.ibm.atlas.util.transform.VectorTransformator",
											"java.lang.String:java.lang.String:",
											"x:y:",
											"",
											"com.ibm.atlas.util.transform.StringVector2D"),
							111);
			transformVector3DPart = factory
					.makeSJP(
							"method-execution",
							factory
									.makeMethodSig(
											"1",
											"transform",
											"com.ibm.atlas.util.transform.VectorTransformator",
											"com.ibm.atlas.util.transform.Vector3D:",
											"in:",
											"",
											"com.ibm.atlas.util.transform.Vector3D"),
							117);
			transformXYZPart = factory
					.makeSJP(
							"method-execution",
							factory
									.makeMethodSig(
											"1",
											"transform",
											"com.ibm.atlas.util.transform.VectorTransformator",
											"double:double:double:",
											"x:y:z:",
											"",
											"com.ibm.atlas.util.transform.Vector3D"),
							121);
			transformStringVector3DPart = factory
					.makeSJP(
							"method-execution",
							factory
									.makeMethodSig(
											"1",
											"transform",
											"com.ibm.atlas.util.transform.VectorTransformator",
											"com.ibm.atlas.util.transform.StringVector3D:",
											"in:",
											"",
											"com.ibm.atlas.util.transform.StringVector3D"),
							131);
			transformStringXYZPart = factory
					.makeSJP(
							"method-execution",
							factory
									.makeMethodSig(
											"1",
											"transform",
											"com.ibm.atlas.util.transform.VectorTransformator",
											"java.lang.String:java.lang.String:java.lang.String:",
											"x:y:z:",
											"",
											"com.ibm.atlas.util.transform.StringVector3D"),
							135);
			isMirroringPart = factory.makeSJP("method-execution", factory
					.makeMethodSig("1", "isMirroring",
							"com.ibm.atlas.util.transform.VectorTransformator",
							"", "", "", "boolean"), 218);
			setMirroringPart = factory.makeSJP("method-execution", factory
					.makeMethodSig("1", "setMirroring",
							"com.ibm.atlas.util.transform.VectorTransformator",
							"boolean:", "mirroring:", "", "void"), 225);
			setDecimalFormatPart = factory
					.makeSJP(
							"method-execution",
							factory
									.makeMethodSig(
											"1",
											"setDecimalFormat",
											"com.ibm.atlas.util.transform.VectorTransformator",
											"int:int:int:",
											"maxFractionDigits:minFractionDigits:minIntegerDigits:",
											"", "void"), 229);
		} catch (Throwable t) {
			// The throw keyword only satisfies the compiler; rethrow throws on its own. Any
			// failure escapes the initializer, so the class fails to initialise and can't be used.
			throw rethrow(t);
		}
	}

	/**
	 * One descriptor for each public constructor and method, assigned once in the static
	 * initializer above and shared by all instances; each call pairs it with the live arguments
	 * through Factory.makeJP.
	 */
	private static final StaticPart fullConstructorPart;
	private static final StaticPart scalingConstructorPart;
	private static final StaticPart transformVector2DPart;
	private static final StaticPart transformXYPart;
	private static final StaticPart transformStringVector2DPart;
	private static final StaticPart transformStringXYPart;
	private static final StaticPart transformVector3DPart;
	private static final StaticPart transformXYZPart;
	private static final StaticPart transformStringVector3DPart;
	private static final StaticPart transformStringXYZPart;
	private static final StaticPart getRotationAnglePart;
	private static final StaticPart setRotationAnglePart;
	private static final StaticPart getXScalingPart;
	private static final StaticPart setXScalingPart;
	private static final StaticPart getYScalingPart;
	private static final StaticPart setYScalingPart;
	private static final StaticPart getXDisplacementPart;
	private static final StaticPart setXDisplacementPart;
	private static final StaticPart getYDisplacementPart;
	private static final StaticPart setYDisplacementPart;
	private static final StaticPart isMirroringPart;
	private static final StaticPart setMirroringPart;
	private static final StaticPart setDecimalFormatPart;

	// rethrows any throwable unchecked
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The cast to the type parameter is unchecked, so the original throwable leaves unchanged,
		// checked or not, without being wrapped or declared; at the call site T is inferred as
		// RuntimeException. The RuntimeException return type only lets callers write throw
		// rethrow(t), since the method never returns normally.
		throw (T) thrown;
	}

}
