package com.ibm.rfid.premises.adapter.command.schema;

import java.util.List;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Command Event Type</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link com.ibm.rfid.premises.adapter.command.schema.CommandEventType#getEventId <em>Event Id</em>}</li>
 *   <li>{@link com.ibm.rfid.premises.adapter.command.schema.CommandEventType#getDateTime <em>Date Time</em>}</li>
 *   <li>{@link com.ibm.rfid.premises.adapter.command.schema.CommandEventType#getSourceId <em>Source Id</em>}</li>
 *   <li>{@link com.ibm.rfid.premises.adapter.command.schema.CommandEventType#getSecurityAttribute <em>Security Attribute</em>}</li>
 *   <li>{@link com.ibm.rfid.premises.adapter.command.schema.CommandEventType#getEventType <em>Event Type</em>}</li>
 *   <li>{@link com.ibm.rfid.premises.adapter.command.schema.CommandEventType#getTargetId <em>Target Id</em>}</li>
 *   <li>{@link com.ibm.rfid.premises.adapter.command.schema.CommandEventType#getCommand <em>Command</em>}</li>
 *   <li>{@link com.ibm.rfid.premises.adapter.command.schema.CommandEventType#getCommandParams <em>Command Params</em>}</li>
 * </ul>
 * </p>
 *
 * @see com.ibm.rfid.premises.adapter.command.schema.SchemaPackage#getCommandEventType()
 * @generated
 */
public interface CommandEventType {
	
	static final String cpr = 
		"Licensed Materials - Property of Sample Vendor\r\n" + 
		"\r\n" + 
		"(C) Copyright Sample Vendor 2005, 2007 All Rights Reserved.\r\n" + 
		"\r\n" + 
		"US Government Users Restricted Rights - Use, duplication or\r\n" + 
		"disclosure restricted by GSA ADP Schedule Contract with\r\n" + 
		"Sample Vendor.\r\n"; //$NON-NLS-1$
	
	/**
	 * Returns the value of the '<em><b>Event Id</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Event Id</em>' attribute isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Event Id</em>' attribute.
	 * @see #setEventId(String)
	 * @see com.ibm.rfid.premises.adapter.command.schema.SchemaPackage#getCommandEventType_EventId()
	 * @generated
	 */
	String getEventId();

	/**
	 * Sets the value of the '{@link com.ibm.rfid.premises.adapter.command.schema.CommandEventType#getEventId <em>Event Id</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Event Id</em>' attribute.
	 * @see #getEventId()
	 * @generated
	 */
	void setEventId(String value);

	/**
	 * Returns the value of the '<em><b>Date Time</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Date Time</em>' attribute isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Date Time</em>' attribute.
	 * @see #setDateTime(Object)
	 * @see com.ibm.rfid.premises.adapter.command.schema.SchemaPackage#getCommandEventType_DateTime()
	 * @generated
	 */
	Object getDateTime();

	/**
	 * Sets the value of the '{@link com.ibm.rfid.premises.adapter.command.schema.CommandEventType#getDateTime <em>Date Time</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Date Time</em>' attribute.
	 * @see #getDateTime()
	 * @generated
	 */
	void setDateTime(Object value);

	/**
	 * Returns the value of the '<em><b>Source Id</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Source Id</em>' attribute isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Source Id</em>' attribute.
	 * @see #setSourceId(String)
	 * @see com.ibm.rfid.premises.adapter.command.schema.SchemaPackage#getCommandEventType_SourceId()
	 * @generated
	 */
	String getSourceId();

	/**
	 * Sets the value of the '{@link com.ibm.rfid.premises.adapter.command.schema.CommandEventType#getSourceId <em>Source Id</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Source Id</em>' attribute.
	 * @see #getSourceId()
	 * @generated
	 */
	void setSourceId(String value);

	/**
	 * Returns the value of the '<em><b>Security Attribute</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Security Attribute</em>' attribute isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Security Attribute</em>' attribute.
	 * @see #setSecurityAttribute(String)
	 * @see com.ibm.rfid.premises.adapter.command.schema.SchemaPackage#getCommandEventType_SecurityAttribute()
	 * @generated
	 */
	String getSecurityAttribute();

	/**
	 * Sets the value of the '{@link com.ibm.rfid.premises.adapter.command.schema.CommandEventType#getSecurityAttribute <em>Security Attribute</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Security Attribute</em>' attribute.
	 * @see #getSecurityAttribute()
	 * @generated
	 */
	void setSecurityAttribute(String value);

	/**
	 * Returns the value of the '<em><b>Event Type</b></em>' attribute.
	 * The literals are from the enumeration {@link com.ibm.rfid.premises.adapter.command.schema.EventTypeType}.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Event Type</em>' attribute isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Event Type</em>' attribute.
	 * @see com.ibm.rfid.premises.adapter.command.schema.EventTypeType
	 * @see #isSetEventType()
	 * @see #unsetEventType()
	 * @see #setEventType(EventTypeType)
	 * @see com.ibm.rfid.premises.adapter.command.schema.SchemaPackage#getCommandEventType_EventType()
	 * @generated
	 */
	EventTypeType getEventType();

	/**
	 * Sets the value of the '{@link com.ibm.rfid.premises.adapter.command.schema.CommandEventType#getEventType <em>Event Type</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Event Type</em>' attribute.
	 * @see com.ibm.rfid.premises.adapter.command.schema.EventTypeType
	 * @see #isSetEventType()
	 * @see #unsetEventType()
	 * @see #getEventType()
	 * @generated
	 */
	void setEventType(EventTypeType value);

	/**
	 * Unsets the value of the '{@link com.ibm.rfid.premises.adapter.command.schema.CommandEventType#getEventType <em>Event Type</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isSetEventType()
	 * @see #getEventType()
	 * @see #setEventType(EventTypeType)
	 * @generated
	 */
	void unsetEventType();

	/**
	 * Returns whether the value of the '{@link com.ibm.rfid.premises.adapter.command.schema.CommandEventType#getEventType <em>Event Type</em>}' attribute is set.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return whether the value of the '<em>Event Type</em>' attribute is set.
	 * @see #unsetEventType()
	 * @see #getEventType()
	 * @see #setEventType(EventTypeType)
	 * @generated
	 */
	boolean isSetEventType();

	/**
	 * Returns the value of the '<em><b>Target Id</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Target Id</em>' attribute isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Target Id</em>' attribute.
	 * @see #setTargetId(String)
	 * @see com.ibm.rfid.premises.adapter.command.schema.SchemaPackage#getCommandEventType_TargetId()
	 * @generated
	 */
	String getTargetId();

	/**
	 * Sets the value of the '<em>Target Id</em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Target Id</em>' attribute.
	 * @see #getTargetId()
	 * @generated
	 */
	void setTargetId(String value);

	/**
	 * Returns the value of the '<em><b>Command</b></em>' attribute.
	 * The literals are from the enumeration {@link com.ibm.rfid.premises.adapter.command.schema.CommandType}.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Command</em>' attribute isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Command</em>' attribute.
	 * @see com.ibm.rfid.premises.adapter.command.schema.CommandType
	 * @see #isSetCommand()
	 * @see #unsetCommand()
	 * @see #setCommand(CommandType)
	 * @see com.ibm.rfid.premises.adapter.command.schema.SchemaPackage#getCommandEventType_Command()
	 * @generated
	 */
	CommandType getCommand();

	/**
	 * Sets the value of the '{@link com.ibm.rfid.premises.adapter.command.schema.CommandEventType#getCommand <em>Command</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Command</em>' attribute.
	 * @see com.ibm.rfid.premises.adapter.command.schema.CommandType
	 * @see #isSetCommand()
	 * @see #unsetCommand()
	 * @see #getCommand()
	 * @generated
	 */
	void setCommand(CommandType value);

	/**
	 * Unsets the value of the '{@link com.ibm.rfid.premises.adapter.command.schema.CommandEventType#getCommand <em>Command</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isSetCommand()
	 * @see #getCommand()
	 * @see #setCommand(CommandType)
	 * @generated
	 */
	void unsetCommand();

	/**
	 * Returns whether the value of the '{@link com.ibm.rfid.premises.adapter.command.schema.CommandEventType#getCommand <em>Command</em>}' attribute is set.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return whether the value of the '<em>Command</em>' attribute is set.
	 * @see #unsetCommand()
	 * @see #getCommand()
	 * @see #setCommand(CommandType)
	 * @generated
	 */
	boolean isSetCommand();

	/**
	 * Returns the value of the '<em><b>Command Params</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Command Params</em>' attribute isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Command Params</em>' attribute.
	 * @see com.ibm.rfid.premises.adapter.command.schema.SchemaPackage#getCommandEventType_CommandParams()
	 * @generated
	 */
	List getCommandParams();

} // CommandEventType
