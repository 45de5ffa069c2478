package com.ibm.rfid.premises.adapter.report.schema.impl;

import com.ibm.rfid.premises.adapter.report.schema.LocationElement;
import com.ibm.rfid.premises.adapter.report.schema.LocationPayload;
import com.ibm.rfid.premises.adapter.report.schema.SchemaPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Location Payload</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.rfid.premises.adapter.report.schema.impl.LocationPayloadImpl#getTagId <em>Tag Id</em>}</li>
 *   <li>{@link com.ibm.rfid.premises.adapter.report.schema.impl.LocationPayloadImpl#getCoordRef <em>Coord Ref</em>}</li>
 *   <li>{@link com.ibm.rfid.premises.adapter.report.schema.impl.LocationPayloadImpl#getLocation <em>Location</em>}</li>
 *   <li>{@link com.ibm.rfid.premises.adapter.report.schema.impl.LocationPayloadImpl#getControllerId <em>Controller Id</em>}</li>
 *   <li>{@link com.ibm.rfid.premises.adapter.report.schema.impl.LocationPayloadImpl#getSpeed <em>Speed</em>}</li>
 *   <li>{@link com.ibm.rfid.premises.adapter.report.schema.impl.LocationPayloadImpl#getRtlsBlinktime <em>Rtls Blinktime</em>}</li>
 *   <li>{@link com.ibm.rfid.premises.adapter.report.schema.impl.LocationPayloadImpl#getLocateTime <em>Locate Time</em>}</li>
 *   <li>{@link com.ibm.rfid.premises.adapter.report.schema.impl.LocationPayloadImpl#getTagModel <em>Tag Model</em>}</li>
 *   <li>{@link com.ibm.rfid.premises.adapter.report.schema.impl.LocationPayloadImpl#getResourceType <em>Resource Type</em>}</li>
 *   <li>{@link com.ibm.rfid.premises.adapter.report.schema.impl.LocationPayloadImpl#getReaderId <em>Reader Id</em>}</li>
 *   <li>{@link com.ibm.rfid.premises.adapter.report.schema.impl.LocationPayloadImpl#getStates <em>States</em>}</li>
 *   <li>{@link com.ibm.rfid.premises.adapter.report.schema.impl.LocationPayloadImpl#getGeneral <em>General</em>}</li>
 *   <li>{@link com.ibm.rfid.premises.adapter.report.schema.impl.LocationPayloadImpl#getButtons <em>Buttons</em>}</li>
 *   <li>{@link com.ibm.rfid.premises.adapter.report.schema.impl.LocationPayloadImpl#getExciterId <em>Exciter Id</em>}</li>
 *   <li>{@link com.ibm.rfid.premises.adapter.report.schema.impl.LocationPayloadImpl#isMotion <em>Motion</em>}</li>
 *   <li>{@link com.ibm.rfid.premises.adapter.report.schema.impl.LocationPayloadImpl#isBatteryLow <em>Battery Low</em>}</li>
 *   <li>{@link com.ibm.rfid.premises.adapter.report.schema.impl.LocationPayloadImpl#isBlinking <em>Blinking</em>}</li>
 *   <li>{@link com.ibm.rfid.premises.adapter.report.schema.impl.LocationPayloadImpl#isRegistered <em>Registered</em>}</li>
 *   <li>{@link com.ibm.rfid.premises.adapter.report.schema.impl.LocationPayloadImpl#isManipulationAttempt <em>Manipulation Attempt</em>}</li>
 *   <li>{@link com.ibm.rfid.premises.adapter.report.schema.impl.LocationPayloadImpl#getVendorSection <em>Vendor Section</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class LocationPayloadImpl extends PayloadSuperTypeImpl implements LocationPayload{
	static final String cpr = "Licensed Materials - Property of Example Vendor\r\n\r\n" + //$NON-NLS-1$
			"(C) Copyright Example Vendor 2005, 2007 All Rights Reserved.\r\n\r\n" + //$NON-NLS-1$
			"US Government Users Restricted Rights - Use, duplication or\r\n" + //$NON-NLS-1$
			"disclosure restricted by GSA ADP Schedule Contract with\r\n" + //$NON-NLS-1$
			"Example Vendor\r\n"; //$NON-NLS-1$

	private static final long serialVersionUID = 1L;

	/**
	 * The default value of the '{@link #getTagId() <em>Tag Id</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getTagId()
	 * @generated
	 * @ordered
	 */
	protected static final String TAG_ID_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getTagId() <em>Tag Id</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getTagId()
	 * @generated
	 * @ordered
	 */
	protected String tagId = TAG_ID_EDEFAULT;

	/**
	 * The default value of the '{@link #getCoordRef() <em>Coord Ref</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getCoordRef()
	 * @generated
	 * @ordered
	 */
	protected static final String COORD_REF_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getCoordRef() <em>Coord Ref</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getCoordRef()
	 * @generated
	 * @ordered
	 */
	protected String coordRef = COORD_REF_EDEFAULT;

	/**
	 * The cached value of the '{@link #getLocation() <em>Location</em>}' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getLocation()
	 * @generated
	 * @ordered
	 */
	protected LocationElement location = null;

	/**
	 * The default value of the '{@link #getControllerId() <em>Controller Id</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getControllerId()
	 * @generated
	 * @ordered
	 */
	protected static final String CONTROLLER_ID_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getControllerId() <em>Controller Id</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getControllerId()
	 * @generated
	 * @ordered
	 */
	protected String controllerId = CONTROLLER_ID_EDEFAULT;

	/**
	 * The default value of the '{@link #getSpeed() <em>Speed</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getSpeed()
	 * @generated
	 * @ordered
	 */
	protected static final float SPEED_EDEFAULT = 0.0F;

	/**
	 * The cached value of the '{@link #getSpeed() <em>Speed</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getSpeed()
	 * @generated
	 * @ordered
	 */
	protected float speed = SPEED_EDEFAULT;

	/**
	 * This is true if the Speed attribute has been set.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	protected boolean speedESet = false;

	/**
	 * The default value of the '{@link #getRtlsBlinktime() <em>Rtls Blinktime</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getRtlsBlinktime()
	 * @generated
	 * @ordered
	 */
	protected static final Object RTLS_BLINKTIME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getRtlsBlinktime() <em>Rtls Blinktime</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getRtlsBlinktime()
	 * @generated
	 * @ordered
	 */
	protected Object rtlsBlinktime = RTLS_BLINKTIME_EDEFAULT;

	/**
	 * The default value of the '{@link #getLocateTime() <em>Locate Time</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getLocateTime()
	 * @generated
	 * @ordered
	 */
	protected static final Object LOCATE_TIME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getLocateTime() <em>Locate Time</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getLocateTime()
	 * @generated
	 * @ordered
	 */
	protected Object locateTime = LOCATE_TIME_EDEFAULT;

	/**
	 * The default value of the '{@link #getTagModel() <em>Tag Model</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getTagModel()
	 * @generated
	 * @ordered
	 */
	protected static final String TAG_MODEL_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getTagModel() <em>Tag Model</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getTagModel()
	 * @generated
	 * @ordered
	 */
	protected String tagModel = TAG_MODEL_EDEFAULT;

	/**
	 * The default value of the '{@link #getResourceType() <em>Resource Type</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getResourceType()
	 * @generated
	 * @ordered
	 */
	protected static final String RESOURCE_TYPE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getResourceType() <em>Resource Type</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getResourceType()
	 * @generated
	 * @ordered
	 */
	protected String resourceType = RESOURCE_TYPE_EDEFAULT;

	/**
	 * The default value of the '{@link #getReaderId() <em>Reader Id</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getReaderId()
	 * @generated
	 * @ordered
	 */
	protected static final String READER_ID_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getReaderId() <em>Reader Id</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getReaderId()
	 * @generated
	 * @ordered
	 */
	protected String readerId = READER_ID_EDEFAULT;

	/**
	 * The default value of the '{@link #getStates() <em>States</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getStates()
	 * @generated
	 * @ordered
	 */
	protected static final String STATES_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getStates() <em>States</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getStates()
	 * @generated
	 * @ordered
	 */
	protected String states = STATES_EDEFAULT;

	/**
	 * The default value of the '{@link #getGeneral() <em>General</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getGeneral()
	 * @generated
	 * @ordered
	 */
	protected static final String GENERAL_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getGeneral() <em>General</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getGeneral()
	 * @generated
	 * @ordered
	 */
	protected String general = GENERAL_EDEFAULT;

	/**
	 * The default value of the '{@link #getButtons() <em>Buttons</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getButtons()
	 * @generated
	 * @ordered
	 */
	protected static final String BUTTONS_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getButtons() <em>Buttons</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getButtons()
	 * @generated
	 * @ordered
	 */
	protected String buttons = BUTTONS_EDEFAULT;

	/**
	 * The default value of the '{@link #getExciterId() <em>Exciter Id</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getExciterId()
	 * @generated
	 * @ordered
	 */
	protected static final String EXCITER_ID_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getExciterId() <em>Exciter Id</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getExciterId()
	 * @generated
	 * @ordered
	 */
	protected String exciterId = EXCITER_ID_EDEFAULT;

	/**
	 * The default value of the '{@link #isMotion() <em>Motion</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isMotion()
	 * @generated
	 * @ordered
	 */
	protected static final boolean MOTION_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isMotion() <em>Motion</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isMotion()
	 * @generated
	 * @ordered
	 */
	protected boolean motion = MOTION_EDEFAULT;

	/**
	 * This is true if the Motion attribute has been set.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	protected boolean motionESet = false;

	/**
	 * The default value of the '{@link #isBatteryLow() <em>Battery Low</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isBatteryLow()
	 * @generated
	 * @ordered
	 */
	protected static final boolean BATTERY_LOW_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isBatteryLow() <em>Battery Low</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isBatteryLow()
	 * @generated
	 * @ordered
	 */
	protected boolean batteryLow = BATTERY_LOW_EDEFAULT;

	/**
	 * This is true if the Battery Low attribute has been set.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	protected boolean batteryLowESet = false;

	/**
	 * The default value of the '{@link #isBlinking() <em>Blinking</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isBlinking()
	 * @generated
	 * @ordered
	 */
	protected static final boolean BLINKING_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isBlinking() <em>Blinking</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isBlinking()
	 * @generated
	 * @ordered
	 */
	protected boolean blinking = BLINKING_EDEFAULT;

	/**
	 * This is true if the Blinking attribute has been set.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	protected boolean blinkingESet = false;

	/**
	 * The default value of the '{@link #isRegistered() <em>Registered</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isRegistered()
	 * @generated
	 * @ordered
	 */
	protected static final boolean REGISTERED_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isRegistered() <em>Registered</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isRegistered()
	 * @generated
	 * @ordered
	 */
	protected boolean registered = REGISTERED_EDEFAULT;

	/**
	 * This is true if the Registered attribute has been set.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	protected boolean registeredESet = false;

	/**
	 * The default value of the '{@link #isManipulationAttempt() <em>Manipulation Attempt</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isManipulationAttempt()
	 * @generated
	 * @ordered
	 */
	protected static final boolean MANIPULATION_ATTEMPT_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isManipulationAttempt() <em>Manipulation Attempt</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isManipulationAttempt()
	 * @generated
	 * @ordered
	 */
	protected boolean manipulationAttempt = MANIPULATION_ATTEMPT_EDEFAULT;

	/**
	 * This is true if the Manipulation Attempt attribute has been set.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	protected boolean manipulationAttemptESet = false;

	/**
	 * The default value of the '{@link #getVendorSection() <em>Vendor Section</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getVendorSection()
	 * @generated
	 * @ordered
	 */
	protected static final String VENDOR_SECTION_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getVendorSection() <em>Vendor Section</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getVendorSection()
	 * @generated
	 * @ordered
	 */
	protected String vendorSection = VENDOR_SECTION_EDEFAULT;

	protected LocationPayloadImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return SchemaPackage.Literals.LOCATION_PAYLOAD;
	}

	public String getTagId() {
		return tagId;
	}

	public void setTagId(String newTagId) {
		String oldTagId = tagId;
		tagId = newTagId;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SchemaPackage.LOCATION_PAYLOAD__TAG_ID, oldTagId, tagId));
	}

	public String getCoordRef() {
		return coordRef;
	}

	public void setCoordRef(String newCoordRef) {
		String oldCoordRef = coordRef;
		coordRef = newCoordRef;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SchemaPackage.LOCATION_PAYLOAD__COORD_REF, oldCoordRef, coordRef));
	}

	public LocationElement getLocation() {
		return location;
	}

	public NotificationChain basicSetLocation(LocationElement newLocation, NotificationChain msgs) {
		LocationElement oldLocation = location;
		location = newLocation;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, SchemaPackage.LOCATION_PAYLOAD__LOCATION, oldLocation, newLocation);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setLocation(LocationElement newLocation) {
		if (newLocation != location) {
			NotificationChain msgs = null;
			if (location != null)
				msgs = ((InternalEObject)location).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - SchemaPackage.LOCATION_PAYLOAD__LOCATION, null, msgs);
			if (newLocation != null)
				msgs = ((InternalEObject)newLocation).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - SchemaPackage.LOCATION_PAYLOAD__LOCATION, null, msgs);
			msgs = basicSetLocation(newLocation, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SchemaPackage.LOCATION_PAYLOAD__LOCATION, newLocation, newLocation));
	}

	public String getControllerId() {
		return controllerId;
	}

	public void setControllerId(String newControllerId) {
		String oldControllerId = controllerId;
		controllerId = newControllerId;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SchemaPackage.LOCATION_PAYLOAD__CONTROLLER_ID, oldControllerId, controllerId));
	}

	public float getSpeed() {
		return speed;
	}

	public void setSpeed(float newSpeed) {
		float oldSpeed = speed;
		speed = newSpeed;
		boolean oldSpeedESet = speedESet;
		speedESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SchemaPackage.LOCATION_PAYLOAD__SPEED, oldSpeed, speed, !oldSpeedESet));
	}

	public void unsetSpeed() {
		float oldSpeed = speed;
		boolean oldSpeedESet = speedESet;
		speed = SPEED_EDEFAULT;
		speedESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, SchemaPackage.LOCATION_PAYLOAD__SPEED, oldSpeed, SPEED_EDEFAULT, oldSpeedESet));
	}

	public boolean isSetSpeed() {
		return speedESet;
	}

	public Object getRtlsBlinktime() {
		return rtlsBlinktime;
	}

	public void setRtlsBlinktime(Object newRtlsBlinktime) {
		Object oldRtlsBlinktime = rtlsBlinktime;
		rtlsBlinktime = newRtlsBlinktime;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SchemaPackage.LOCATION_PAYLOAD__RTLS_BLINKTIME, oldRtlsBlinktime, rtlsBlinktime));
	}

	public Object getLocateTime() {
		return locateTime;
	}

	public void setLocateTime(Object newLocateTime) {
		Object oldLocateTime = locateTime;
		locateTime = newLocateTime;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SchemaPackage.LOCATION_PAYLOAD__LOCATE_TIME, oldLocateTime, locateTime));
	}

	public String getTagModel() {
		return tagModel;
	}

	public void setTagModel(String newTagModel) {
		String oldTagModel = tagModel;
		tagModel = newTagModel;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SchemaPackage.LOCATION_PAYLOAD__TAG_MODEL, oldTagModel, tagModel));
	}

	public String getResourceType() {
		return resourceType;
	}

	public void setResourceType(String newResourceType) {
		String oldResourceType = resourceType;
		resourceType = newResourceType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SchemaPackage.LOCATION_PAYLOAD__RESOURCE_TYPE, oldResourceType, resourceType));
	}

	public String getReaderId() {
		return readerId;
	}

	public void setReaderId(String newReaderId) {
		String oldReaderId = readerId;
		readerId = newReaderId;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SchemaPackage.LOCATION_PAYLOAD__READER_ID, oldReaderId, readerId));
	}

	public String getStates() {
		return states;
	}

	public void setStates(String newStates) {
		String oldStates = states;
		states = newStates;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SchemaPackage.LOCATION_PAYLOAD__STATES, oldStates, states));
	}

	public String getGeneral() {
		return general;
	}

	public void setGeneral(String newGeneral) {
		String oldGeneral = general;
		general = newGeneral;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SchemaPackage.LOCATION_PAYLOAD__GENERAL, oldGeneral, general));
	}

	public String getButtons() {
		return buttons;
	}

	public void setButtons(String newButtons) {
		String oldButtons = buttons;
		buttons = newButtons;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SchemaPackage.LOCATION_PAYLOAD__BUTTONS, oldButtons, buttons));
	}

	public String getExciterId() {
		return exciterId;
	}

	public void setExciterId(String newExciterId) {
		String oldExciterId = exciterId;
		exciterId = newExciterId;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SchemaPackage.LOCATION_PAYLOAD__EXCITER_ID, oldExciterId, exciterId));
	}

	public boolean isMotion() {
		return motion;
	}

	public void setMotion(boolean newMotion) {
		boolean oldMotion = motion;
		motion = newMotion;
		boolean oldMotionESet = motionESet;
		motionESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SchemaPackage.LOCATION_PAYLOAD__MOTION, oldMotion, motion, !oldMotionESet));
	}

	public void unsetMotion() {
		boolean oldMotion = motion;
		boolean oldMotionESet = motionESet;
		motion = MOTION_EDEFAULT;
		motionESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, SchemaPackage.LOCATION_PAYLOAD__MOTION, oldMotion, MOTION_EDEFAULT, oldMotionESet));
	}

	public boolean isSetMotion() {
		return motionESet;
	}

	public boolean isBatteryLow() {
		return batteryLow;
	}

	public void setBatteryLow(boolean newBatteryLow) {
		boolean oldBatteryLow = batteryLow;
		batteryLow = newBatteryLow;
		boolean oldBatteryLowESet = batteryLowESet;
		batteryLowESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SchemaPackage.LOCATION_PAYLOAD__BATTERY_LOW, oldBatteryLow, batteryLow, !oldBatteryLowESet));
	}

	public void unsetBatteryLow() {
		boolean oldBatteryLow = batteryLow;
		boolean oldBatteryLowESet = batteryLowESet;
		batteryLow = BATTERY_LOW_EDEFAULT;
		batteryLowESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, SchemaPackage.LOCATION_PAYLOAD__BATTERY_LOW, oldBatteryLow, BATTERY_LOW_EDEFAULT, oldBatteryLowESet));
	}

	public boolean isSetBatteryLow() {
		return batteryLowESet;
	}

	public boolean isBlinking() {
		return blinking;
	}

	public void setBlinking(boolean newBlinking) {
		boolean oldBlinking = blinking;
		blinking = newBlinking;
		boolean oldBlinkingESet = blinkingESet;
		blinkingESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SchemaPackage.LOCATION_PAYLOAD__BLINKING, oldBlinking, blinking, !oldBlinkingESet));
	}

	public void unsetBlinking() {
		boolean oldBlinking = blinking;
		boolean oldBlinkingESet = blinkingESet;
		blinking = BLINKING_EDEFAULT;
		blinkingESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, SchemaPackage.LOCATION_PAYLOAD__BLINKING, oldBlinking, BLINKING_EDEFAULT, oldBlinkingESet));
	}

	public boolean isSetBlinking() {
		return blinkingESet;
	}

	public boolean isRegistered() {
		return registered;
	}

	public void setRegistered(boolean newRegistered) {
		boolean oldRegistered = registered;
		registered = newRegistered;
		boolean oldRegisteredESet = registeredESet;
		registeredESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SchemaPackage.LOCATION_PAYLOAD__REGISTERED, oldRegistered, registered, !oldRegisteredESet));
	}

	public void unsetRegistered() {
		boolean oldRegistered = registered;
		boolean oldRegisteredESet = registeredESet;
		registered = REGISTERED_EDEFAULT;
		registeredESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, SchemaPackage.LOCATION_PAYLOAD__REGISTERED, oldRegistered, REGISTERED_EDEFAULT, oldRegisteredESet));
	}

	public boolean isSetRegistered() {
		return registeredESet;
	}

	public boolean isManipulationAttempt() {
		return manipulationAttempt;
	}

	public void setManipulationAttempt(boolean newManipulationAttempt) {
		boolean oldManipulationAttempt = manipulationAttempt;
		manipulationAttempt = newManipulationAttempt;
		boolean oldManipulationAttemptESet = manipulationAttemptESet;
		manipulationAttemptESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SchemaPackage.LOCATION_PAYLOAD__MANIPULATION_ATTEMPT, oldManipulationAttempt, manipulationAttempt, !oldManipulationAttemptESet));
	}

	public void unsetManipulationAttempt() {
		boolean oldManipulationAttempt = manipulationAttempt;
		boolean oldManipulationAttemptESet = manipulationAttemptESet;
		manipulationAttempt = MANIPULATION_ATTEMPT_EDEFAULT;
		manipulationAttemptESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, SchemaPackage.LOCATION_PAYLOAD__MANIPULATION_ATTEMPT, oldManipulationAttempt, MANIPULATION_ATTEMPT_EDEFAULT, oldManipulationAttemptESet));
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
			eNotify(new ENotificationImpl(this, Notification.SET, SchemaPackage.LOCATION_PAYLOAD__VENDOR_SECTION, oldVendorSection, vendorSection));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case SchemaPackage.LOCATION_PAYLOAD__LOCATION:
				return basicSetLocation(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case SchemaPackage.LOCATION_PAYLOAD__TAG_ID:
				return getTagId();
			case SchemaPackage.LOCATION_PAYLOAD__COORD_REF:
				return getCoordRef();
			case SchemaPackage.LOCATION_PAYLOAD__LOCATION:
				return getLocation();
			case SchemaPackage.LOCATION_PAYLOAD__CONTROLLER_ID:
				return getControllerId();
			case SchemaPackage.LOCATION_PAYLOAD__SPEED:
				return new Float(getSpeed());
			case SchemaPackage.LOCATION_PAYLOAD__RTLS_BLINKTIME:
				return getRtlsBlinktime();
			case SchemaPackage.LOCATION_PAYLOAD__LOCATE_TIME:
				return getLocateTime();
			case SchemaPackage.LOCATION_PAYLOAD__TAG_MODEL:
				return getTagModel();
			case SchemaPackage.LOCATION_PAYLOAD__RESOURCE_TYPE:
				return getResourceType();
			case SchemaPackage.LOCATION_PAYLOAD__READER_ID:
				return getReaderId();
			case SchemaPackage.LOCATION_PAYLOAD__STATES:
				return getStates();
			case SchemaPackage.LOCATION_PAYLOAD__GENERAL:
				return getGeneral();
			case SchemaPackage.LOCATION_PAYLOAD__BUTTONS:
				return getButtons();
			case SchemaPackage.LOCATION_PAYLOAD__EXCITER_ID:
				return getExciterId();
			case SchemaPackage.LOCATION_PAYLOAD__MOTION:
				return isMotion() ? Boolean.TRUE : Boolean.FALSE;
			case SchemaPackage.LOCATION_PAYLOAD__BATTERY_LOW:
				return isBatteryLow() ? Boolean.TRUE : Boolean.FALSE;
			case SchemaPackage.LOCATION_PAYLOAD__BLINKING:
				return isBlinking() ? Boolean.TRUE : Boolean.FALSE;
			case SchemaPackage.LOCATION_PAYLOAD__REGISTERED:
				return isRegistered() ? Boolean.TRUE : Boolean.FALSE;
			case SchemaPackage.LOCATION_PAYLOAD__MANIPULATION_ATTEMPT:
				return isManipulationAttempt() ? Boolean.TRUE : Boolean.FALSE;
			case SchemaPackage.LOCATION_PAYLOAD__VENDOR_SECTION:
				return getVendorSection();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case SchemaPackage.LOCATION_PAYLOAD__TAG_ID:
				setTagId((String)newValue);
				return;
			case SchemaPackage.LOCATION_PAYLOAD__COORD_REF:
				setCoordRef((String)newValue);
				return;
			case SchemaPackage.LOCATION_PAYLOAD__LOCATION:
				setLocation((LocationElement)newValue);
				return;
			case SchemaPackage.LOCATION_PAYLOAD__CONTROLLER_ID:
				setControllerId((String)newValue);
				return;
			case SchemaPackage.LOCATION_PAYLOAD__SPEED:
				setSpeed(((Float)newValue).floatValue());
				return;
			case SchemaPackage.LOCATION_PAYLOAD__RTLS_BLINKTIME:
				setRtlsBlinktime(newValue);
				return;
			case SchemaPackage.LOCATION_PAYLOAD__LOCATE_TIME:
				setLocateTime(newValue);
				return;
			case SchemaPackage.LOCATION_PAYLOAD__TAG_MODEL:
				setTagModel((String)newValue);
				return;
			case SchemaPackage.LOCATION_PAYLOAD__RESOURCE_TYPE:
				setResourceType((String)newValue);
				return;
			case SchemaPackage.LOCATION_PAYLOAD__READER_ID:
				setReaderId((String)newValue);
				return;
			case SchemaPackage.LOCATION_PAYLOAD__STATES:
				setStates((String)newValue);
				return;
			case SchemaPackage.LOCATION_PAYLOAD__GENERAL:
				setGeneral((String)newValue);
				return;
			case SchemaPackage.LOCATION_PAYLOAD__BUTTONS:
				setButtons((String)newValue);
				return;
			case SchemaPackage.LOCATION_PAYLOAD__EXCITER_ID:
				setExciterId((String)newValue);
				return;
			case SchemaPackage.LOCATION_PAYLOAD__MOTION:
				setMotion(((Boolean)newValue).booleanValue());
				return;
			case SchemaPackage.LOCATION_PAYLOAD__BATTERY_LOW:
				setBatteryLow(((Boolean)newValue).booleanValue());
				return;
			case SchemaPackage.LOCATION_PAYLOAD__BLINKING:
				setBlinking(((Boolean)newValue).booleanValue());
				return;
			case SchemaPackage.LOCATION_PAYLOAD__REGISTERED:
				setRegistered(((Boolean)newValue).booleanValue());
				return;
			case SchemaPackage.LOCATION_PAYLOAD__MANIPULATION_ATTEMPT:
				setManipulationAttempt(((Boolean)newValue).booleanValue());
				return;
			case SchemaPackage.LOCATION_PAYLOAD__VENDOR_SECTION:
				setVendorSection((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case SchemaPackage.LOCATION_PAYLOAD__TAG_ID:
				setTagId(TAG_ID_EDEFAULT);
				return;
			case SchemaPackage.LOCATION_PAYLOAD__COORD_REF:
				setCoordRef(COORD_REF_EDEFAULT);
				return;
			case SchemaPackage.LOCATION_PAYLOAD__LOCATION:
				setLocation((LocationElement)null);
				return;
			case SchemaPackage.LOCATION_PAYLOAD__CONTROLLER_ID:
				setControllerId(CONTROLLER_ID_EDEFAULT);
				return;
			case SchemaPackage.LOCATION_PAYLOAD__SPEED:
				unsetSpeed();
				return;
			case SchemaPackage.LOCATION_PAYLOAD__RTLS_BLINKTIME:
				setRtlsBlinktime(RTLS_BLINKTIME_EDEFAULT);
				return;
			case SchemaPackage.LOCATION_PAYLOAD__LOCATE_TIME:
				setLocateTime(LOCATE_TIME_EDEFAULT);
				return;
			case SchemaPackage.LOCATION_PAYLOAD__TAG_MODEL:
				setTagModel(TAG_MODEL_EDEFAULT);
				return;
			case SchemaPackage.LOCATION_PAYLOAD__RESOURCE_TYPE:
				setResourceType(RESOURCE_TYPE_EDEFAULT);
				return;
			case SchemaPackage.LOCATION_PAYLOAD__READER_ID:
				setReaderId(READER_ID_EDEFAULT);
				return;
			case SchemaPackage.LOCATION_PAYLOAD__STATES:
				setStates(STATES_EDEFAULT);
				return;
			case SchemaPackage.LOCATION_PAYLOAD__GENERAL:
				setGeneral(GENERAL_EDEFAULT);
				return;
			case SchemaPackage.LOCATION_PAYLOAD__BUTTONS:
				setButtons(BUTTONS_EDEFAULT);
				return;
			case SchemaPackage.LOCATION_PAYLOAD__EXCITER_ID:
				setExciterId(EXCITER_ID_EDEFAULT);
				return;
			case SchemaPackage.LOCATION_PAYLOAD__MOTION:
				unsetMotion();
				return;
			case SchemaPackage.LOCATION_PAYLOAD__BATTERY_LOW:
				unsetBatteryLow();
				return;
			case SchemaPackage.LOCATION_PAYLOAD__BLINKING:
				unsetBlinking();
				return;
			case SchemaPackage.LOCATION_PAYLOAD__REGISTERED:
				unsetRegistered();
				return;
			case SchemaPackage.LOCATION_PAYLOAD__MANIPULATION_ATTEMPT:
				unsetManipulationAttempt();
				return;
			case SchemaPackage.LOCATION_PAYLOAD__VENDOR_SECTION:
				setVendorSection(VENDOR_SECTION_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case SchemaPackage.LOCATION_PAYLOAD__TAG_ID:
				return TAG_ID_EDEFAULT == null ? tagId != null : !TAG_ID_EDEFAULT.equals(tagId);
			case SchemaPackage.LOCATION_PAYLOAD__COORD_REF:
				return COORD_REF_EDEFAULT == null ? coordRef != null : !COORD_REF_EDEFAULT.equals(coordRef);
			case SchemaPackage.LOCATION_PAYLOAD__LOCATION:
				return location != null;
			case SchemaPackage.LOCATION_PAYLOAD__CONTROLLER_ID:
				return CONTROLLER_ID_EDEFAULT == null ? controllerId != null : !CONTROLLER_ID_EDEFAULT.equals(controllerId);
			case SchemaPackage.LOCATION_PAYLOAD__SPEED:
				return isSetSpeed();
			case SchemaPackage.LOCATION_PAYLOAD__RTLS_BLINKTIME:
				return RTLS_BLINKTIME_EDEFAULT == null ? rtlsBlinktime != null : !RTLS_BLINKTIME_EDEFAULT.equals(rtlsBlinktime);
			case SchemaPackage.LOCATION_PAYLOAD__LOCATE_TIME:
				return LOCATE_TIME_EDEFAULT == null ? locateTime != null : !LOCATE_TIME_EDEFAULT.equals(locateTime);
			case SchemaPackage.LOCATION_PAYLOAD__TAG_MODEL:
				return TAG_MODEL_EDEFAULT == null ? tagModel != null : !TAG_MODEL_EDEFAULT.equals(tagModel);
			case SchemaPackage.LOCATION_PAYLOAD__RESOURCE_TYPE:
				return RESOURCE_TYPE_EDEFAULT == null ? resourceType != null : !RESOURCE_TYPE_EDEFAULT.equals(resourceType);
			case SchemaPackage.LOCATION_PAYLOAD__READER_ID:
				return READER_ID_EDEFAULT == null ? readerId != null : !READER_ID_EDEFAULT.equals(readerId);
			case SchemaPackage.LOCATION_PAYLOAD__STATES:
				return STATES_EDEFAULT == null ? states != null : !STATES_EDEFAULT.equals(states);
			case SchemaPackage.LOCATION_PAYLOAD__GENERAL:
				return GENERAL_EDEFAULT == null ? general != null : !GENERAL_EDEFAULT.equals(general);
			case SchemaPackage.LOCATION_PAYLOAD__BUTTONS:
				return BUTTONS_EDEFAULT == null ? buttons != null : !BUTTONS_EDEFAULT.equals(buttons);
			case SchemaPackage.LOCATION_PAYLOAD__EXCITER_ID:
				return EXCITER_ID_EDEFAULT == null ? exciterId != null : !EXCITER_ID_EDEFAULT.equals(exciterId);
			case SchemaPackage.LOCATION_PAYLOAD__MOTION:
				return isSetMotion();
			case SchemaPackage.LOCATION_PAYLOAD__BATTERY_LOW:
				return isSetBatteryLow();
			case SchemaPackage.LOCATION_PAYLOAD__BLINKING:
				return isSetBlinking();
			case SchemaPackage.LOCATION_PAYLOAD__REGISTERED:
				return isSetRegistered();
			case SchemaPackage.LOCATION_PAYLOAD__MANIPULATION_ATTEMPT:
				return isSetManipulationAttempt();
			case SchemaPackage.LOCATION_PAYLOAD__VENDOR_SECTION:
				return VENDOR_SECTION_EDEFAULT == null ? vendorSection != null : !VENDOR_SECTION_EDEFAULT.equals(vendorSection);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (tagId: ");
		result.append(tagId);
		result.append(", coordRef: ");
		result.append(coordRef);
		result.append(", controllerId: ");
		result.append(controllerId);
		result.append(", speed: ");
		if (speedESet) result.append(speed); else result.append("<unset>");
		result.append(", rtlsBlinktime: ");
		result.append(rtlsBlinktime);
		result.append(", locateTime: ");
		result.append(locateTime);
		result.append(", tagModel: ");
		result.append(tagModel);
		result.append(", resourceType: ");
		result.append(resourceType);
		result.append(", readerId: ");
		result.append(readerId);
		result.append(", states: ");
		result.append(states);
		result.append(", general: ");
		result.append(general);
		result.append(", buttons: ");
		result.append(buttons);
		result.append(", exciterId: ");
		result.append(exciterId);
		result.append(", motion: ");
		if (motionESet) result.append(motion); else result.append("<unset>");
		result.append(", batteryLow: ");
		if (batteryLowESet) result.append(batteryLow); else result.append("<unset>");
		result.append(", blinking: ");
		if (blinkingESet) result.append(blinking); else result.append("<unset>");
		result.append(", registered: ");
		if (registeredESet) result.append(registered); else result.append("<unset>");
		result.append(", manipulationAttempt: ");
		if (manipulationAttemptESet) result.append(manipulationAttempt); else result.append("<unset>");
		result.append(", vendorSection: ");
		result.append(vendorSection);
		result.append(')');
		return result.toString();
	}

} //LocationPayloadImpl
