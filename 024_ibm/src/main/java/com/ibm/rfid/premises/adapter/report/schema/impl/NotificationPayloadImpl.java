package com.ibm.rfid.premises.adapter.report.schema.impl;

import com.ibm.rfid.premises.adapter.report.schema.NotificationPayload;
import com.ibm.rfid.premises.adapter.report.schema.SchemaPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '
 * <em><b>Notification Payload</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>{@link com.ibm.rfid.premises.adapter.report.schema.impl.NotificationPayloadImpl#getTagId
 * <em>Tag Id</em>}</li>
 * <li>
 * {@link com.ibm.rfid.premises.adapter.report.schema.impl.NotificationPayloadImpl#getRtlsBlinktime
 * <em>Rtls Blinktime</em>}</li>
 * <li>
 * {@link com.ibm.rfid.premises.adapter.report.schema.impl.NotificationPayloadImpl#getControllerId
 * <em>Controller Id</em>}</li>
 * <li>
 * {@link com.ibm.rfid.premises.adapter.report.schema.impl.NotificationPayloadImpl#getTagModel
 * <em>Tag Model</em>}</li>
 * <li>
 * {@link com.ibm.rfid.premises.adapter.report.schema.impl.NotificationPayloadImpl#getReaderId
 * <em>Reader Id</em>}</li>
 * <li>
 * {@link com.ibm.rfid.premises.adapter.report.schema.impl.NotificationPayloadImpl#getStates
 * <em>States</em>}</li>
 * <li>
 * {@link com.ibm.rfid.premises.adapter.report.schema.impl.NotificationPayloadImpl#getButtons
 * <em>Buttons</em>}</li>
 * <li>
 * {@link com.ibm.rfid.premises.adapter.report.schema.impl.NotificationPayloadImpl#isMotion
 * <em>Motion</em>}</li>
 * <li>
 * {@link com.ibm.rfid.premises.adapter.report.schema.impl.NotificationPayloadImpl#isManipulationAttempt
 * <em>Manipulation Attempt</em>}</li>
 * <li>
 * {@link com.ibm.rfid.premises.adapter.report.schema.impl.NotificationPayloadImpl#getVendorSection
 * <em>Vendor Section</em>}</li>
 * </ul>
 * </p>
 */
public class NotificationPayloadImpl extends PayloadSuperTypeImpl implements
		NotificationPayload {
	static final String cpr = "Licensed Materials - Property of Example Vendor Inc.\r\n\r\n"
			+ "(C) Copyright Example Vendor Inc. 2005, 2007 All Rights Reserved.\r\n\r\n"
			+ "US Government Users Restricted Rights - Use, duplication or\r\n"
			+ "disclosure restricted by GSA ADP Schedule Contract with\r\n"
			+ "Example Vendor Inc.\r\n";

	/**
	 * Fixed serial version; changing the fields without changing this number can break reading of
	 * previously serialized payloads.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * The cached value of the '{@link #getTagId() <em>Tag Id</em>}' attribute.
	 */
	protected String tagId = TAG_ID_EDEFAULT;

	/**
	 * The default value of the '{@link #getTagId() <em>Tag Id</em>}' attribute.
	 * 
	 * @see #getTagId()
	 */
	protected static final String TAG_ID_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getRtlsBlinktime()
	 * <em>Rtls Blinktime</em>}' attribute.
	 * 
	 * @see #getRtlsBlinktime()
	 */
	protected static final Object RTLS_BLINKTIME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getRtlsBlinktime()
	 * <em>Rtls Blinktime</em>}' attribute.
	 * 
	 * @see #getRtlsBlinktime()
	 */
	protected Object rtlsBlinktime = RTLS_BLINKTIME_EDEFAULT;

	/**
	 * The cached value of the '{@link #getControllerId()
	 * <em>Controller Id</em>}' attribute.
	 * 
	 * @see #getControllerId()
	 */
	protected String controllerId = CONTROLLER_ID_EDEFAULT;

	/**
	 * The default value of the '{@link #getControllerId()
	 * <em>Controller Id</em>}' attribute.
	 * 
	 * @see #getControllerId()
	 */
	protected static final String CONTROLLER_ID_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getTagModel() <em>Tag Model</em>}' attribute.
	 */
	protected String tagModel = TAG_MODEL_EDEFAULT;

	/**
	 * The default value of the '{@link #getTagModel() <em>Tag Model</em>}' attribute.
	 * 
	 * @see #getTagModel()
	 */
	protected static final String TAG_MODEL_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getReaderId() <em>Reader Id</em>}' attribute.
	 */
	protected String readerId = READER_ID_EDEFAULT;

	/**
	 * The default value of the '{@link #getReaderId() <em>Reader Id</em>}' attribute.
	 * 
	 * @see #getReaderId()
	 */
	protected static final String READER_ID_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getStates() <em>States</em>}' attribute.
	 */
	protected String states = STATES_EDEFAULT;

	/**
	 * The default value of the '{@link #getStates() <em>States</em>}' attribute.
	 * 
	 * @see #getStates()
	 */
	protected static final String STATES_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getButtons() <em>Buttons</em>}' attribute.
	 * 
	 * @see #getButtons()
	 */
	protected String buttons = BUTTONS_EDEFAULT;

	/**
	 * The default value of the '{@link #getButtons() <em>Buttons</em>}' attribute.
	 * 
	 * @see #getButtons()
	 */
	protected static final String BUTTONS_EDEFAULT = null;

	/**
	 * The default value of the '{@link #isMotion() <em>Motion</em>}' attribute.
	 * 
	 * @see #isMotion()
	 */
	protected static final boolean MOTION_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isMotion() <em>Motion</em>}' attribute.
	 * 
	 * @see #isMotion()
	 */
	protected boolean motion = MOTION_EDEFAULT;

	/**
	 * This is true if the Motion attribute has been set.
	 */
	protected boolean motionESet = false;

	/**
	 * The default value of the '{@link #isManipulationAttempt() <em>Manipulation
	 * Attempt</em>}' attribute.
	 * 
	 * @see #isManipulationAttempt()
	 */
	protected static final boolean MANIPULATION_ATTEMPT_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isManipulationAttempt()
	 * <em>Manipulation Attempt</em>}' attribute.
	 * 
	 * @see #isManipulationAttempt()
	 */
	protected boolean manipulationAttempt = MANIPULATION_ATTEMPT_EDEFAULT;

	/**
	 * This is true if the Manipulation Attempt attribute has been set.
	 */
	protected boolean manipulationAttemptESet = false;

	/**
	 * The default value of the '{@link #getVendorSection() <em>Vendor Section</em>}'
	 * attribute.
	 * 
	 * @see #getVendorSection()
	 */
	protected static final String VENDOR_SECTION_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getVendorSection() <em>Vendor Section</em>}'
	 * attribute.
	 * 
	 * @see #getVendorSection()
	 */
	protected String vendorSection = VENDOR_SECTION_EDEFAULT;

	/**
	 * Protected so instances are made through the package's factory rather than directly; the
	 * superclass sets up the EMF object state.
	 */
	protected NotificationPayloadImpl() {
		super();
	}

	/**
	 * Ties this object to its metadata class; feature IDs 0 to 9 below must match the order of
	 * features in that class.
	 */
	@Override
	protected EClass eStaticClass() {
		return SchemaPackage.Literals.NOTIFICATION_PAYLOAD;
	}

	public String getTagId() {
		return tagId;
	}

	/**
	 * The old value is captured before assignment so the SET notification carries both old and
	 * new; no notification is built when nothing listens.
	 */
	public void setTagId(String newTagId) {
		String oldTagId = tagId;
		tagId = newTagId;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldTagId, tagId));
	}

	public Object getRtlsBlinktime() {
		return rtlsBlinktime;
	}

	/**
	 * Accepts any Object because the attribute is typed as Object; no conversion or check is done
	 * here.
	 */
	public void setRtlsBlinktime(Object newRtlsBlinktime) {
		Object oldRtlsBlinktime = rtlsBlinktime;
		rtlsBlinktime = newRtlsBlinktime;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldRtlsBlinktime, rtlsBlinktime));
	}

	public String getControllerId() {
		return controllerId;
	}

	public void setControllerId(String newControllerId) {
		String oldControllerId = controllerId;
		controllerId = newControllerId;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldControllerId, controllerId));
	}

	public String getTagModel() {
		return tagModel;
	}

	public void setTagModel(String newTagModel) {
		String oldTagModel = tagModel;
		tagModel = newTagModel;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldTagModel, tagModel));
	}

	public String getReaderId() {
		return readerId;
	}

	public void setReaderId(String newReaderId) {
		String oldReaderId = readerId;
		readerId = newReaderId;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldReaderId, readerId));
	}

	public String getStates() {
		return states;
	}

	public void setStates(String newStates) {
		String oldStates = states;
		states = newStates;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldStates, states));
	}

	public String getButtons() {
		return buttons;
	}

	public void setButtons(String newButtons) {
		String oldButtons = buttons;
		buttons = newButtons;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 6, oldButtons, buttons));
	}

	public boolean isMotion() {
		return motion;
	}

	/**
	 * Unlike the string attributes, Motion tracks an explicit "set" flag, so setting false still
	 * counts as set. The last notification argument is true only on the first set, telling
	 * listeners the attribute went from unset to set.
	 */
	public void setMotion(boolean newMotion) {
		boolean oldMotion = motion;
		motion = newMotion;
		boolean oldMotionESet = motionESet;
		motionESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 7, oldMotion, motion, !oldMotionESet));
	}

	/**
	 * Restores the default and clears the set flag; the notification reports whether it had been
	 * set before, so unsetting an already unset value still notifies but marks it as no change of
	 * state.
	 */
	public void unsetMotion() {
		boolean oldMotion = motion;
		boolean oldMotionESet = motionESet;
		motion = MOTION_EDEFAULT;
		motionESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 7, oldMotion, MOTION_EDEFAULT, oldMotionESet));
	}

	/**
	 * Reports the flag, not the value: a Motion explicitly set to false returns true here.
	 */
	public boolean isSetMotion() {
		return motionESet;
	}

	public boolean isManipulationAttempt() {
		return manipulationAttempt;
	}

	/**
	 * Same set-flag rule as Motion, under feature ID 8.
	 */
	public void setManipulationAttempt(boolean newManipulationAttempt) {
		boolean oldManipulationAttempt = manipulationAttempt;
		manipulationAttempt = newManipulationAttempt;
		boolean oldManipulationAttemptESet = manipulationAttemptESet;
		manipulationAttemptESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 8, oldManipulationAttempt, manipulationAttempt, !oldManipulationAttemptESet));
	}

	/**
	 * Same as unsetMotion, for feature ID 8.
	 */
	public void unsetManipulationAttempt() {
		boolean oldManipulationAttempt = manipulationAttempt;
		boolean oldManipulationAttemptESet = manipulationAttemptESet;
		manipulationAttempt = MANIPULATION_ATTEMPT_EDEFAULT;
		manipulationAttemptESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 8, oldManipulationAttempt, MANIPULATION_ATTEMPT_EDEFAULT, oldManipulationAttemptESet));
	}

	public boolean isSetManipulationAttempt() {
		return manipulationAttemptESet;
	}

	public String getVendorSection() {
		return vendorSection;
	}

	public void setVendorSection(String newVendorSection) {
		String oldVendorSection = vendorSection;
		vendorSection = newVendorSection;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 9, oldVendorSection, vendorSection));
	}

	/**
	 * Reflective read by feature ID; IDs outside 0 to 9 fall through to the superclass. Booleans
	 * are returned as the shared Boolean constants rather than new objects.
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case 0:
			return getTagId();
		case 1:
			return getRtlsBlinktime();
		case 2:
			return getControllerId();
		case 3:
			return getTagModel();
		case 4:
			return getReaderId();
		case 5:
			return getStates();
		case 6:
			return getButtons();
		case 7:
			return isMotion() ? Boolean.TRUE : Boolean.FALSE;
		case 8:
			return isManipulationAttempt() ? Boolean.TRUE : Boolean.FALSE;
		case 9:
			return getVendorSection();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * Reflective write; the casts throw ClassCastException on a wrongly typed value, and a null
	 * for features 7 or 8 throws NullPointerException on unboxing.
	 */
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case 0:
			setTagId((String) newValue);
			return;
		case 1:
			setRtlsBlinktime(newValue);
			return;
		case 2:
			setControllerId((String) newValue);
			return;
		case 3:
			setTagModel((String) newValue);
			return;
		case 4:
			setReaderId((String) newValue);
			return;
		case 5:
			setStates((String) newValue);
			return;
		case 6:
			setButtons((String) newValue);
			return;
		case 7:
			setMotion(((Boolean) newValue).booleanValue());
			return;
		case 8:
			setManipulationAttempt(((Boolean) newValue).booleanValue());
			return;
		case 9:
			setVendorSection((String) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * String and Object features are unset by setting their null default, so they send SET
	 * notifications; only the two booleans use real unset calls and UNSET notifications.
	 */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case 0:
			setTagId(TAG_ID_EDEFAULT);
			return;
		case 1:
			setRtlsBlinktime(RTLS_BLINKTIME_EDEFAULT);
			return;
		case 2:
			setControllerId(CONTROLLER_ID_EDEFAULT);
			return;
		case 3:
			setTagModel(TAG_MODEL_EDEFAULT);
			return;
		case 4:
			setReaderId(READER_ID_EDEFAULT);
			return;
		case 5:
			setStates(STATES_EDEFAULT);
			return;
		case 6:
			setButtons(BUTTONS_EDEFAULT);
			return;
		case 7:
			unsetMotion();
			return;
		case 8:
			unsetManipulationAttempt();
			return;
		case 9:
			setVendorSection(VENDOR_SECTION_EDEFAULT);
			return;
		}
		super.eUnset(featureID);
	}

	/**
	 * For null-default attributes "set" means non-null; for the booleans it means the set flag, so
	 * a default false that was explicitly set still counts.
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case 0:
			return TAG_ID_EDEFAULT == null ? tagId != null : !TAG_ID_EDEFAULT.equals(tagId);
		case 1:
			return RTLS_BLINKTIME_EDEFAULT == null ? rtlsBlinktime != null : !RTLS_BLINKTIME_EDEFAULT.equals(rtlsBlinktime);
		case 2:
			return CONTROLLER_ID_EDEFAULT == null ? controllerId != null : !CONTROLLER_ID_EDEFAULT.equals(controllerId);
		case 3:
			return TAG_MODEL_EDEFAULT == null ? tagModel != null : !TAG_MODEL_EDEFAULT.equals(tagModel);
		case 4:
			return READER_ID_EDEFAULT == null ? readerId != null : !READER_ID_EDEFAULT.equals(readerId);
		case 5:
			return STATES_EDEFAULT == null ? states != null : !STATES_EDEFAULT.equals(states);
		case 6:
			return BUTTONS_EDEFAULT == null ? buttons != null : !BUTTONS_EDEFAULT.equals(buttons);
		case 7:
			return isSetMotion();
		case 8:
			return isSetManipulationAttempt();
		case 9:
			return VENDOR_SECTION_EDEFAULT == null ? vendorSection != null : !VENDOR_SECTION_EDEFAULT.equals(vendorSection);
		}
		return super.eIsSet(featureID);
	}

	/**
	 * Proxies print only the superclass form, since their attributes were never loaded.
	 */
	@Override
	public String toString() {
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (tagId: ");
		result.append(tagId);
		result.append(", rtlsBlinktime: ");
		result.append(rtlsBlinktime);
		result.append(", controllerId: ");
		result.append(controllerId);
		result.append(", tagModel: ");
		result.append(tagModel);
		result.append(", readerId: ");
		result.append(readerId);
		result.append(", states: ");
		result.append(states);
		result.append(", buttons: ");
		result.append(buttons);
		result.append(", motion: ");
		// Prints "<unset>" rather than false so an unset flag is not mistaken for an explicit
		// false.
		if (motionESet)
			result.append(motion);
		else
			result.append("<unset>");
		result.append(", manipulationAttempt: ");
		if (manipulationAttemptESet)
			result.append(manipulationAttempt);
		else
			result.append("<unset>");
		result.append(", vendorSection: ");
		result.append(vendorSection);
		result.append(')');
		return result.toString();
	}

} //NotificationPayloadImpl
