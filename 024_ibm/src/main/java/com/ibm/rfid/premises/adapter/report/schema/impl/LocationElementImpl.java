package com.ibm.rfid.premises.adapter.report.schema.impl;

import com.ibm.rfid.premises.adapter.report.schema.LocationElement;
import com.ibm.rfid.premises.adapter.report.schema.SchemaPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.sdo.impl.EDataObjectImpl;

/**
 * This is an SDO data object for a location in a report. Every attribute except zoneId keeps a
 * separate flag recording whether it was explicitly set.
 */
public class LocationElementImpl extends EDataObjectImpl implements LocationElement {

	static final String cpr = "Licensed Materials - Property of Example\r\n\r\n(C) Copyright Example Corp. 2005, 2007 All Rights Reserved.\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with\r\nExample Corp.\r\n"; //$NON-NLS-1$//$NON-NLS-2$

	private static final long serialVersionUID = 1L;

	/** The default value of the '{@link #getTagQualifier() <em>Tag Qualifier</em>}' attribute. */
	protected static final int TAG_QUALIFIER_EDEFAULT = 0;

	/** The cached value of the '{@link #getTagQualifier() <em>Tag Qualifier</em>}' attribute. */
	protected int tagQualifier = TAG_QUALIFIER_EDEFAULT;

	/** <code>true</code> if the '{@link #getTagQualifier() <em>Tag Qualifier</em>}' attribute has been set. */
	protected boolean tagQualifierESet = false;

	/** The default value of the '{@link #getConfidenceLevel() <em>Confidence Level</em>}' attribute. */
	protected static final float CONFIDENCE_LEVEL_EDEFAULT = 0.0F;

	/** The cached value of the '{@link #getConfidenceLevel() <em>Confidence Level</em>}' attribute. */
	protected float confidenceLevel = CONFIDENCE_LEVEL_EDEFAULT;

	/** <code>true</code> if the '{@link #getConfidenceLevel() <em>Confidence Level</em>}' attribute has been set. */
	protected boolean confidenceLevelESet = false;

	/** The default value of the '{@link #getX() <em>X</em>}' attribute. */
	protected static final double X_EDEFAULT = 0.0;

	/** The cached value of the '{@link #getX() <em>X</em>}' attribute. */
	protected double x = X_EDEFAULT;

	/** <code>true</code> if the '{@link #getX() <em>X</em>}' attribute has been set. */
	protected boolean xESet = false;

	/** The default value of the '{@link #getY() <em>Y</em>}' attribute. */
	protected static final double Y_EDEFAULT = 0.0;

	/** The cached value of the '{@link #getY() <em>Y</em>}' attribute. */
	protected double y = Y_EDEFAULT;

	/** <code>true</code> if the '{@link #getY() <em>Y</em>}' attribute has been set. */
	protected boolean yESet = false;

	/** The default value of the '{@link #getZ() <em>Z</em>}' attribute. */
	protected static final double Z_EDEFAULT = 0.0;

	/** The cached value of the '{@link #getZ() <em>Z</em>}' attribute. */
	protected double z = Z_EDEFAULT;

	/** <code>true</code> if the '{@link #getZ() <em>Z</em>}' attribute has been set. */
	protected boolean zESet = false;

	/** The default value of the '{@link #getZoneId() <em>Zone Id</em>}' attribute. */
	protected static final String ZONE_ID_EDEFAULT = null;

	/** The cached value of the '{@link #getZoneId() <em>Zone Id</em>}' attribute. */
	protected String zoneId = ZONE_ID_EDEFAULT;

	/** The default value of the '{@link #getYaw() <em>Yaw</em>}' attribute. */
	protected static final float YAW_EDEFAULT = 0.0F;

	/** The cached value of the '{@link #getYaw() <em>Yaw</em>}' attribute. */
	protected float yaw = YAW_EDEFAULT;

	/** <code>true</code> if the '{@link #getYaw() <em>Yaw</em>}' attribute has been set. */
	protected boolean yawESet = false;

	/** The default value of the '{@link #getPitch() <em>Pitch</em>}' attribute. */
	protected static final float PITCH_EDEFAULT = 0.0F;

	/** The cached value of the '{@link #getPitch() <em>Pitch</em>}' attribute. */
	protected float pitch = PITCH_EDEFAULT;

	/** <code>true</code> if the '{@link #getPitch() <em>Pitch</em>}' attribute has been set. */
	protected boolean pitchESet = false;

	/** The default value of the '{@link #getRoll() <em>Roll</em>}' attribute. */
	protected static final float ROLL_EDEFAULT = 0.0F;

	/** The cached value of the '{@link #getRoll() <em>Roll</em>}' attribute. */
	protected float roll = ROLL_EDEFAULT;

	/** <code>true</code> if the '{@link #getRoll() <em>Roll</em>}' attribute has been set. */
	protected boolean rollESet = false;

	/** The default value of the '{@link #getDistance() <em>Distance</em>}' attribute. */
	protected static final float DISTANCE_EDEFAULT = 0.0F;

	/** The cached value of the '{@link #getDistance() <em>Distance</em>}' attribute. */
	protected float distance = DISTANCE_EDEFAULT;

	/** <code>true</code> if the '{@link #getDistance() <em>Distance</em>}' attribute has been set. */
	protected boolean distanceESet = false;

	protected LocationElementImpl() {
		super();
	}

	/**
	 * The eGet, eSet, eUnset and eIsSet dispatch methods assume feature IDs 0 to 9 taken from this
	 * class.
	 */
	protected EClass eStaticClass() {
		return SchemaPackage.Literals.LOCATION_ELEMENT;
	}

	public int getTagQualifier() {
		return tagQualifier;
	}

	/**
	 * The set flag is raised even when the new value equals the current one, so setting 0 still
	 * marks the attribute as set. The last argument tells listeners whether the attribute was
	 * unset before this call.
	 */
	public void setTagQualifier(int newTagQualifier) {
		int oldTagQualifier = tagQualifier;
		tagQualifier = newTagQualifier;
		boolean oldTagQualifierESet = tagQualifierESet;
		tagQualifierESet = true;
		// The notification is built only when adapters are listening, which avoids allocating one
		// on every write.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldTagQualifier, tagQualifier, !oldTagQualifierESet));
	}

	/**
	 * The old flag is captured before the reset, so the UNSET notification reports whether there
	 * was really a set value to clear. Calling this twice sends a second notification with that
	 * argument false.
	 */
	public void unsetTagQualifier() {
		int oldTagQualifier = tagQualifier;
		boolean oldTagQualifierESet = tagQualifierESet;
		tagQualifier = TAG_QUALIFIER_EDEFAULT;
		tagQualifierESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 0, oldTagQualifier, TAG_QUALIFIER_EDEFAULT, oldTagQualifierESet));
	}

	public boolean isSetTagQualifier() {
		return tagQualifierESet;
	}

	public float getConfidenceLevel() {
		return confidenceLevel;
	}

	/**
	 * This follows the same set-flag and notification rules as setTagQualifier, using feature ID
	 * 1.
	 */
	public void setConfidenceLevel(float newConfidenceLevel) {
		float oldConfidenceLevel = confidenceLevel;
		confidenceLevel = newConfidenceLevel;
		boolean oldConfidenceLevelESet = confidenceLevelESet;
		confidenceLevelESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldConfidenceLevel, confidenceLevel, !oldConfidenceLevelESet));
	}

	/**
	 * This follows the same reset rules as unsetTagQualifier; the level returns to 0.0 and is
	 * flagged unset.
	 */
	public void unsetConfidenceLevel() {
		float oldConfidenceLevel = confidenceLevel;
		boolean oldConfidenceLevelESet = confidenceLevelESet;
		confidenceLevel = CONFIDENCE_LEVEL_EDEFAULT;
		confidenceLevelESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 1, oldConfidenceLevel, CONFIDENCE_LEVEL_EDEFAULT, oldConfidenceLevelESet));
	}

	public boolean isSetConfidenceLevel() {
		return confidenceLevelESet;
	}

	public double getX() {
		return x;
	}

	/**
	 * The x, y and z setters share one pattern and differ only in feature IDs 2, 3 and 4.
	 */
	public void setX(double newX) {
		double oldX = x;
		x = newX;
		boolean oldXESet = xESet;
		xESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldX, x, !oldXESet));
	}

	public void unsetX() {
		double oldX = x;
		boolean oldXESet = xESet;
		x = X_EDEFAULT;
		xESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 2, oldX, X_EDEFAULT, oldXESet));
	}

	public boolean isSetX() {
		return xESet;
	}

	public double getY() {
		return y;
	}

	public void setY(double newY) {
		double oldY = y;
		y = newY;
		boolean oldYESet = yESet;
		yESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldY, y, !oldYESet));
	}

	public void unsetY() {
		double oldY = y;
		boolean oldYESet = yESet;
		y = Y_EDEFAULT;
		yESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 3, oldY, Y_EDEFAULT, oldYESet));
	}

	public boolean isSetY() {
		return yESet;
	}

	public double getZ() {
		return z;
	}

	public void setZ(double newZ) {
		double oldZ = z;
		z = newZ;
		boolean oldZESet = zESet;
		zESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldZ, z, !oldZESet));
	}

	public void unsetZ() {
		double oldZ = z;
		boolean oldZESet = zESet;
		z = Z_EDEFAULT;
		zESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 4, oldZ, Z_EDEFAULT, oldZESet));
	}

	public boolean isSetZ() {
		return zESet;
	}

	public String getZoneId() {
		return zoneId;
	}

	/**
	 * Unlike the other attributes this one keeps no set flag, so the notification leaves out the
	 * "was unset" argument and null is an ordinary value.
	 */
	public void setZoneId(String newZoneId) {
		String oldZoneId = zoneId;
		zoneId = newZoneId;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldZoneId, zoneId));
	}

	public float getYaw() {
		return yaw;
	}

	/**
	 * The yaw, pitch, roll and distance setters follow the same pattern with feature IDs 6 to 9.
	 */
	public void setYaw(float newYaw) {
		float oldYaw = yaw;
		yaw = newYaw;
		boolean oldYawESet = yawESet;
		yawESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 6, oldYaw, yaw, !oldYawESet));
	}

	/**
	 * The yaw, pitch, roll and distance unsetters restore 0.0 and clear their flag, with feature
	 * IDs 6 to 9.
	 */
	public void unsetYaw() {
		float oldYaw = yaw;
		boolean oldYawESet = yawESet;
		yaw = YAW_EDEFAULT;
		yawESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 6, oldYaw, YAW_EDEFAULT, oldYawESet));
	}

	public boolean isSetYaw() {
		return yawESet;
	}

	public float getPitch() {
		return pitch;
	}

	public void setPitch(float newPitch) {
		float oldPitch = pitch;
		pitch = newPitch;
		boolean oldPitchESet = pitchESet;
		pitchESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 7, oldPitch, pitch, !oldPitchESet));
	}

	public void unsetPitch() {
		float oldPitch = pitch;
		boolean oldPitchESet = pitchESet;
		pitch = PITCH_EDEFAULT;
		pitchESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 7, oldPitch, PITCH_EDEFAULT, oldPitchESet));
	}

	public boolean isSetPitch() {
		return pitchESet;
	}

	public float getRoll() {
		return roll;
	}

	public void setRoll(float newRoll) {
		float oldRoll = roll;
		roll = newRoll;
		boolean oldRollESet = rollESet;
		rollESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 8, oldRoll, roll, !oldRollESet));
	}

	public void unsetRoll() {
		float oldRoll = roll;
		boolean oldRollESet = rollESet;
		roll = ROLL_EDEFAULT;
		rollESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 8, oldRoll, ROLL_EDEFAULT, oldRollESet));
	}

	public boolean isSetRoll() {
		return rollESet;
	}

	public float getDistance() {
		return distance;
	}

	public void setDistance(float newDistance) {
		float oldDistance = distance;
		distance = newDistance;
		boolean oldDistanceESet = distanceESet;
		distanceESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 9, oldDistance, distance, !oldDistanceESet));
	}

	public void unsetDistance() {
		float oldDistance = distance;
		boolean oldDistanceESet = distanceESet;
		distance = DISTANCE_EDEFAULT;
		distanceESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 9, oldDistance, DISTANCE_EDEFAULT, oldDistanceESet));
	}

	public boolean isSetDistance() {
		return distanceESet;
	}

	// Feature IDs: 0 tagQualifier, 1 confidenceLevel, 2 x, 3 y, 4 z, 5 zoneId, 6 yaw, 7 pitch, 8 roll, 9 distance
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		// These feature IDs must match the ones passed to ENotificationImpl in the setters and
		// unsetters, and they must also match the order of the attributes in the LOCATION_ELEMENT
		// class. Any ID that is not listed falls through to the superclass.
		switch (featureID) {
		case 0:
			// Primitive values are boxed here because the reflective API returns Object. The
			// coreType and resolve flags do not affect these plain attributes.
			return new Integer(getTagQualifier());
		case 1:
			return new Float(getConfidenceLevel());
		case 2:
			return new Double(getX());
		case 3:
			return new Double(getY());
		case 4:
			return new Double(getZ());
		case 5:
			return getZoneId();
		case 6:
			return new Float(getYaw());
		case 7:
			return new Float(getPitch());
		case 8:
			return new Float(getRoll());
		case 9:
			return new Float(getDistance());
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * Each cast must match the attribute's boxed type: an Integer for 0, a Float for 1 and 6 to 9,
	 * a Double for 2 to 4, and a String for 5. A mismatched type throws ClassCastException, and a
	 * null for a primitive attribute throws NullPointerException.
	 */
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case 0:
			setTagQualifier(((Integer) newValue).intValue());
			return;
		case 1:
			setConfidenceLevel(((Float) newValue).floatValue());
			return;
		case 2:
			setX(((Double) newValue).doubleValue());
			return;
		case 3:
			setY(((Double) newValue).doubleValue());
			return;
		case 4:
			setZ(((Double) newValue).doubleValue());
			return;
		case 5:
			setZoneId((String) newValue);
			return;
		case 6:
			setYaw(((Float) newValue).floatValue());
			return;
		case 7:
			setPitch(((Float) newValue).floatValue());
			return;
		case 8:
			setRoll(((Float) newValue).floatValue());
			return;
		case 9:
			setDistance(((Float) newValue).floatValue());
			return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * Each primitive attribute returns to its default and also loses its set flag, so eIsSet
	 * reports false afterward.
	 */
	public void eUnset(int featureID) {
		switch (featureID) {
		case 0:
			unsetTagQualifier();
			return;
		case 1:
			unsetConfidenceLevel();
			return;
		case 2:
			unsetX();
			return;
		case 3:
			unsetY();
			return;
		case 4:
			unsetZ();
			return;
		case 5:
			// zoneId has no unset method, so unsetting writes the null default through the setter,
			// which sends a SET notification rather than an UNSET one.
			setZoneId(ZONE_ID_EDEFAULT);
			return;
		case 6:
			unsetYaw();
			return;
		case 7:
			unsetPitch();
			return;
		case 8:
			unsetRoll();
			return;
		case 9:
			unsetDistance();
			return;
		}
		super.eUnset(featureID);
	}

	/**
	 * For the primitive attributes this reads the explicit flag rather than comparing with the
	 * default. An attribute explicitly set to 0 therefore still counts as set.
	 */
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case 0:
			return isSetTagQualifier();
		case 1:
			return isSetConfidenceLevel();
		case 2:
			return isSetX();
		case 3:
			return isSetY();
		case 4:
			return isSetZ();
		case 5:
			// zoneId has no separate set flag, so it counts as set exactly when it differs from
			// its default of null; setting it back to null makes it read as unset.
			return ZONE_ID_EDEFAULT == null ? zoneId != null : !ZONE_ID_EDEFAULT.equals(zoneId);
		case 6:
			return isSetYaw();
		case 7:
			return isSetPitch();
		case 8:
			return isSetRoll();
		case 9:
			return isSetDistance();
		}
		return super.eIsSet(featureID);
	}

	/**
	 * A proxy prints only the superclass form, because its attributes are not loaded.
	 */
	public String toString() {
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (tagQualifier: ");
		// Unset attributes print as "<unset>" instead of their default, so a stored 0 can be told
		// apart from an absent value.
		if (tagQualifierESet)
			result.append(tagQualifier);
		else
			result.append("<unset>");
		result.append(", confidenceLevel: ");
		if (confidenceLevelESet)
			result.append(confidenceLevel);
		else
			result.append("<unset>");
		result.append(", x: ");
		if (xESet)
			result.append(x);
		else
			result.append("<unset>");
		result.append(", y: ");
		if (yESet)
			result.append(y);
		else
			result.append("<unset>");
		result.append(", z: ");
		if (zESet)
			result.append(z);
		else
			result.append("<unset>");
		result.append(", zoneId: ");
		// zoneId has no flag, so an absent id prints as "null".
		result.append(zoneId);
		result.append(", yaw: ");
		if (yawESet)
			result.append(yaw);
		else
			result.append("<unset>");
		result.append(", pitch: ");
		if (pitchESet)
			result.append(pitch);
		else
			result.append("<unset>");
		result.append(", roll: ");
		if (rollESet)
			result.append(roll);
		else
			result.append("<unset>");
		result.append(", distance: ");
		if (distanceESet)
			result.append(distance);
		else
			result.append("<unset>");
		result.append(')');
		return result.toString();
	}

}
