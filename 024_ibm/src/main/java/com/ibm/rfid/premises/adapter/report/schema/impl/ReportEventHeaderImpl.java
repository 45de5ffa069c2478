package com.ibm.rfid.premises.adapter.report.schema.impl;

import com.ibm.rfid.premises.adapter.report.schema.EventTypeType;
import com.ibm.rfid.premises.adapter.report.schema.ReportEventHeader;
import com.ibm.rfid.premises.adapter.report.schema.SchemaPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.sdo.impl.EDataObjectImpl;

/**
 * An implementation of the model object '
 * <em><b>Report Event Header</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>{@link com.ibm.rfid.premises.adapter.report.schema.impl.ReportEventHeaderImpl#getEventId <em>Event Id</em>}</li>
 * <li>{@link com.ibm.rfid.premises.adapter.report.schema.impl.ReportEventHeaderImpl#getDateTime <em>Date Time</em>}</li>
 * <li>{@link com.ibm.rfid.premises.adapter.report.schema.impl.ReportEventHeaderImpl#getSourceId <em>Source Id</em>}</li>
 * <li>{@link com.ibm.rfid.premises.adapter.report.schema.impl.ReportEventHeaderImpl#getSecurityAttribute
 * <em>Security Attribute</em>}</li>
 * <li>{@link com.ibm.rfid.premises.adapter.report.schema.impl.ReportEventHeaderImpl#getEventType <em>Event Type</em>}</li>
 * <li>{@link com.ibm.rfid.premises.adapter.report.schema.impl.ReportEventHeaderImpl#getAssetId <em>Asset Id</em>}</li>
 * <li>{@link com.ibm.rfid.premises.adapter.report.schema.impl.ReportEventHeaderImpl#getReportType <em>Report Type</em>}</li>
 * </ul>
 * </p>
 */
public class ReportEventHeaderImpl extends EDataObjectImpl implements ReportEventHeader
{
	static final String cpr = "Licensed Materials - Property of Example Vendor Inc.\r\n\r\n" + "(C) Copyright Example Vendor Inc. 2005, 2007 All Rights Reserved.\r\n\r\n" + "US Government Users Restricted Rights - Use, duplication or\r\n"
			+ "disclosure restricted by GSA ADP Schedule Contract with\r\n" + "Example Vendor Inc.\r\n";

	/**
	 * Fixed serial version; keep in step with field changes to stay compatible with serialized
	 * headers.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * The cached value of the '{@link #getEventId() <em>Event Id</em>}' attribute.
	 * 
	 * @see #getEventId()
	 */
	protected String eventId = EVENT_ID_EDEFAULT;

	/**
	 * The default value of the '{@link #getEventId() <em>Event Id</em>}' attribute.
	 * 
	 * @see #getEventId()
	 */
	protected static final String EVENT_ID_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getDateTime() <em>Date Time</em>}' attribute.
	 * 
	 * @see #getDateTime()
	 */
	protected static final Object DATE_TIME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getDateTime() <em>Date Time</em>}' attribute.
	 * 
	 * @see #getDateTime()
	 */
	protected Object dateTime = DATE_TIME_EDEFAULT;

	/**
	 * The cached value of the '{@link #getSourceId() <em>Source Id</em>}' attribute.
	 * 
	 * @see #getSourceId()
	 */
	protected String sourceId = SOURCE_ID_EDEFAULT;

	/**
	 * The default value of the '{@link #getSourceId() <em>Source Id</em>}' attribute.
	 * 
	 * @see #getSourceId()
	 */
	protected static final String SOURCE_ID_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getSecurityAttribute() <em>Security Attribute</em>}' attribute.
	 * 
	 * @see #getSecurityAttribute()
	 */
	protected String securityAttribute = SECURITY_ATTRIBUTE_EDEFAULT;

	/**
	 * The default value of the '{@link #getSecurityAttribute() <em>Security Attribute</em>}' attribute.
	 * 
	 * @see #getSecurityAttribute()
	 */
	protected static final String SECURITY_ATTRIBUTE_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getEventType() <em>Event Type</em>}' attribute.
	 * 
	 * @see #getEventType()
	 */
	protected static final EventTypeType EVENT_TYPE_EDEFAULT = EventTypeType.REPORT_LITERAL;

	/**
	 * The cached value of the '{@link #getEventType() <em>Event Type</em>}' attribute.
	 * 
	 * @see #getEventType()
	 */
	protected EventTypeType eventType = EVENT_TYPE_EDEFAULT;

	/**
	 * This is true if the Event Type attribute has been set.
	 */
	protected boolean eventTypeESet = false;

	/**
	 * The cached value of the '{@link #getAssetId() <em>Asset Id</em>}' attribute.
	 * 
	 * @see #getAssetId()
	 */
	protected String assetId = ASSET_ID_EDEFAULT;

	/**
	 * The default value of the '{@link #getAssetId() <em>Asset Id</em>}' attribute.
	 * 
	 * @see #getAssetId()
	 */
	protected static final String ASSET_ID_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getReportType() <em>Report Type</em>}' attribute.
	 * 
	 * @see #getReportType()
	 */
	protected String reportType = REPORT_TYPE_EDEFAULT;

	/**
	 * The default value of the '{@link #getReportType() <em>Report Type</em>}' attribute.
	 * 
	 * @see #getReportType()
	 */
	protected static final String REPORT_TYPE_EDEFAULT = null;

	/**
	 * Protected so headers are created through the package's factory.
	 */
	protected ReportEventHeaderImpl()
	{
		super();
	}

	/**
	 * Feature IDs 0 to 6 used below must match the feature order of this metadata class.
	 */
	@Override
	protected EClass eStaticClass()
	{
		return SchemaPackage.Literals.REPORT_EVENT_HEADER;
	}

	public String getEventId()
	{
		return eventId;
	}

	public void setEventId(String newEventId)
	{
		String oldEventId = eventId;
		eventId = newEventId;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldEventId, eventId));
	}

	public Object getDateTime()
	{
		return dateTime;
	}

	public void setDateTime(Object newDateTime)
	{
		Object oldDateTime = dateTime;
		dateTime = newDateTime;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldDateTime, dateTime));
	}

	public String getSourceId()
	{
		return sourceId;
	}

	public void setSourceId(String newSourceId)
	{
		String oldSourceId = sourceId;
		sourceId = newSourceId;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldSourceId, sourceId));
	}

	public String getSecurityAttribute()
	{
		return securityAttribute;
	}

	public void setSecurityAttribute(String newSecurityAttribute)
	{
		String oldSecurityAttribute = securityAttribute;
		securityAttribute = newSecurityAttribute;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldSecurityAttribute, securityAttribute));
	}

	public EventTypeType getEventType()
	{
		return eventType;
	}

	/**
	 * A null argument is replaced by REPORT_LITERAL, so Event Type is never null; it still marks
	 * the attribute as set. The final notification argument is true only on the first set.
	 */
	public void setEventType(EventTypeType newEventType)
	{
		EventTypeType oldEventType = eventType;
		eventType = newEventType == null ? EVENT_TYPE_EDEFAULT : newEventType;
		boolean oldEventTypeESet = eventTypeESet;
		eventTypeESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldEventType, eventType, !oldEventTypeESet));
	}

	/**
	 * Resets to REPORT_LITERAL and clears the flag; the notification says whether it was set
	 * before.
	 */
	public void unsetEventType()
	{
		EventTypeType oldEventType = eventType;
		boolean oldEventTypeESet = eventTypeESet;
		eventType = EVENT_TYPE_EDEFAULT;
		eventTypeESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 4, oldEventType, EVENT_TYPE_EDEFAULT, oldEventTypeESet));
	}

	/**
	 * True after any setEventType call, even one that stored the default REPORT_LITERAL.
	 */
	public boolean isSetEventType()
	{
		return eventTypeESet;
	}

	public String getAssetId()
	{
		return assetId;
	}

	public void setAssetId(String newAssetId)
	{
		String oldAssetId = assetId;
		assetId = newAssetId;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldAssetId, assetId));
	}

	public String getReportType()
	{
		return reportType;
	}

	public void setReportType(String newReportType)
	{
		String oldReportType = reportType;
		reportType = newReportType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 6, oldReportType, reportType));
	}

	/**
	 * Reflective read by feature ID; unknown IDs go to the superclass.
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType)
	{
		switch (featureID)
		{
			case 0:
				return getEventId();
			case 1:
				return getDateTime();
			case 2:
				return getSourceId();
			case 3:
				return getSecurityAttribute();
			case 4:
				return getEventType();
			case 5:
				return getAssetId();
			case 6:
				return getReportType();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * Casts throw ClassCastException for a wrongly typed value; a null Event Type becomes the
	 * default through setEventType.
	 */
	@Override
	public void eSet(int featureID, Object newValue)
	{
		switch (featureID)
		{
			case 0:
				setEventId((String) newValue);
				return;
			case 1:
				setDateTime(newValue);
				return;
			case 2:
				setSourceId((String) newValue);
				return;
			case 3:
				setSecurityAttribute((String) newValue);
				return;
			case 4:
				setEventType((EventTypeType) newValue);
				return;
			case 5:
				setAssetId((String) newValue);
				return;
			case 6:
				setReportType((String) newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * Only Event Type has a true unset; the others are reset to their null defaults through their
	 * setters and send SET notifications.
	 */
	@Override
	public void eUnset(int featureID)
	{
		switch (featureID)
		{
			case 0:
				setEventId(EVENT_ID_EDEFAULT);
				return;
			case 1:
				setDateTime(DATE_TIME_EDEFAULT);
				return;
			case 2:
				setSourceId(SOURCE_ID_EDEFAULT);
				return;
			case 3:
				setSecurityAttribute(SECURITY_ATTRIBUTE_EDEFAULT);
				return;
			case 4:
				unsetEventType();
				return;
			case 5:
				setAssetId(ASSET_ID_EDEFAULT);
				return;
			case 6:
				setReportType(REPORT_TYPE_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	/**
	 * Event Type uses its set flag because its default is non-null; the rest count as set when
	 * non-null.
	 */
	@Override
	public boolean eIsSet(int featureID)
	{
		switch (featureID)
		{
			case 0:
				return EVENT_ID_EDEFAULT == null ? eventId != null : !EVENT_ID_EDEFAULT.equals(eventId);
			case 1:
				return DATE_TIME_EDEFAULT == null ? dateTime != null : !DATE_TIME_EDEFAULT.equals(dateTime);
			case 2:
				return SOURCE_ID_EDEFAULT == null ? sourceId != null : !SOURCE_ID_EDEFAULT.equals(sourceId);
			case 3:
				return SECURITY_ATTRIBUTE_EDEFAULT == null ? securityAttribute != null : !SECURITY_ATTRIBUTE_EDEFAULT.equals(securityAttribute);
			case 4:
				return isSetEventType();
			case 5:
				return ASSET_ID_EDEFAULT == null ? assetId != null : !ASSET_ID_EDEFAULT.equals(assetId);
			case 6:
				return REPORT_TYPE_EDEFAULT == null ? reportType != null : !REPORT_TYPE_EDEFAULT.equals(reportType);
		}
		return super.eIsSet(featureID);
	}

	/**
	 * Proxies print only the superclass form, since their attributes were never loaded.
	 */
	@Override
	public String toString()
	{
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (eventId: ");
		result.append(eventId);
		result.append(", dateTime: ");
		result.append(dateTime);
		result.append(", sourceId: ");
		result.append(sourceId);
		result.append(", securityAttribute: ");
		result.append(securityAttribute);
		result.append(", eventType: ");
		// An unset Event Type prints "<unset>" even though the field holds REPORT_LITERAL.
		if (eventTypeESet)
			result.append(eventType);
		else
			result.append("<unset>");
		result.append(", assetId: ");
		result.append(assetId);
		result.append(", reportType: ");
		result.append(reportType);
		result.append(')');
		return result.toString();
	}

} // ReportEventHeaderImpl
