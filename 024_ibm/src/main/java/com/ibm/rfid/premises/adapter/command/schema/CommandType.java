package com.ibm.rfid.premises.adapter.command.schema;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * <!-- begin-user-doc -->
 * A representation of the literals of the enumeration '<em><b>Command Type</b></em>',
 * and utility methods for working with them.
 * <!-- end-user-doc -->
 * <!-- begin-model-doc -->
 * 
 *                 Command Type
 *                 schema element
 *             
 * <!-- end-model-doc -->
 * @see com.ibm.rfid.premises.adapter.command.schema.SchemaPackage#getCommandType()
 * @generated
 */
public final class CommandType {
	
	static final String cpr = 
		"Licensed Materials - Property of Sample Vendor\r\n" + 
		"\r\n" + 
		"(C) Copyright Sample Vendor 2005, 2007 All Rights Reserved.\r\n" + 
		"\r\n" + 
		"US Government Users Restricted Rights - Use, duplication or\r\n" + 
		"disclosure restricted by GSA ADP Schedule Contract with\r\n" + 
		"Sample Vendor.\r\n"; //$NON-NLS-1$
	
	/**
	 * The '<em><b>LOGON</b></em>' literal value.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of '<em><b>LOGON</b></em>' literal object isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @see #LOGON_LITERAL
	 * @model name="logon"
	 * @generated
	 * @ordered
	 */
	public static final int LOGON = 0;

	/**
	 * The '<em><b>LOGOFF</b></em>' literal value.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of '<em><b>LOGOFF</b></em>' literal object isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @see #LOGOFF_LITERAL
	 * @model name="logoff"
	 * @generated
	 * @ordered
	 */
	public static final int LOGOFF = 1;

	/**
	 * The '<em><b>STARTPROCESSING</b></em>' literal value.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of '<em><b>STARTPROCESSING</b></em>' literal object isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @see #STARTPROCESSING_LITERAL
	 * @model name="startProcessing"
	 * @generated
	 * @ordered
	 */
	public static final int STARTPROCESSING = 2;

	/**
	 * The '<em><b>STOPPROCESSING</b></em>' literal value.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of '<em><b>STOPPROCESSING</b></em>' literal object isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @see #STOPPROCESSING_LITERAL
	 * @model name="stopProcessing"
	 * @generated
	 * @ordered
	 */
	public static final int STOPPROCESSING = 3;

	/**
	 * The '<em><b>SENDNOTIFICATION</b></em>' literal value.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of '<em><b>SENDNOTIFICATION</b></em>' literal object isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @see #SENDNOTIFICATION_LITERAL
	 * @model name="sendNotification"
	 * @generated
	 * @ordered
	 */
	public static final int SENDNOTIFICATION = 4;

	/**
	 * The '<em><b>SETBLINKRATE</b></em>' literal value.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of '<em><b>SETBLINKRATE</b></em>' literal object isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @see #SETBLINKRATE_LITERAL
	 * @model name="setBlinkRate"
	 * @generated
	 * @ordered
	 */
	public static final int SETBLINKRATE = 5;
	public static final int ISSUECOMMAND = 6;
	public static final int ISSUEREQUEST = 7;
	public static final int QUERYADAPTERSTATUS = 8;

	/**
	 * The '<em><b>LOGON</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of '<em><b>LOGON</b></em>' literal object isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @see #LOGON
	 * @generated
	 * @ordered
	 */
	public static final CommandType LOGON_LITERAL = new CommandType(LOGON, "logon", "logon");

	/**
	 * The '<em><b>LOGOFF</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of '<em><b>LOGOFF</b></em>' literal object isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @see #LOGOFF
	 * @generated
	 * @ordered
	 */
	public static final CommandType LOGOFF_LITERAL = new CommandType(LOGOFF, "logoff", "logoff");

	/**
	 * The '<em><b>STARTPROCESSING</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of '<em><b>STARTPROCESSING</b></em>' literal object isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @see #STARTPROCESSING
	 * @generated
	 * @ordered
	 */
	public static final CommandType STARTPROCESSING_LITERAL = new CommandType(STARTPROCESSING, "startProcessing", "startProcessing");

	/**
	 * The '<em><b>STOPPROCESSING</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of '<em><b>STOPPROCESSING</b></em>' literal object isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @see #STOPPROCESSING
	 * @generated
	 * @ordered
	 */
	public static final CommandType STOPPROCESSING_LITERAL = new CommandType(STOPPROCESSING, "stopProcessing", "stopProcessing");

	/**
	 * The '<em><b>SENDNOTIFICATION</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of '<em><b>SENDNOTIFICATION</b></em>' literal object isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @see #SENDNOTIFICATION
	 * @generated
	 * @ordered
	 */
	public static final CommandType SENDNOTIFICATION_LITERAL = new CommandType(SENDNOTIFICATION, "sendNotification", "sendNotification");

	/**
	 * The '<em><b>SETBLINKRATE</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of '<em><b>SETBLINKRATE</b></em>' literal object isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @see #SETBLINKRATE
	 * @generated
	 * @ordered
	 */
	public static final CommandType SETBLINKRATE_LITERAL = new CommandType(SETBLINKRATE, "setBlinkRate", "setBlinkRate");
	public static final CommandType ISSUECOMMAND_LITERAL = new CommandType(ISSUECOMMAND, "issueCommand", "issueCommand");
	public static final CommandType ISSUEREQUEST_LITERAL = new CommandType(ISSUEREQUEST, "issueRequest", "issueRequest");
	public static final CommandType QUERYADAPTERSTATUS_LITERAL = new CommandType(QUERYADAPTERSTATUS, "queryAdapterStatus", "queryAdapterStatus");

	/**
	 * An array of all the '<em><b>Command Type</b></em>' enumerators.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private static final CommandType[] VALUES_ARRAY =
		new CommandType[] {
			LOGON_LITERAL,
			LOGOFF_LITERAL,
			STARTPROCESSING_LITERAL,
			STOPPROCESSING_LITERAL,
			SENDNOTIFICATION_LITERAL,
			SETBLINKRATE_LITERAL,
			ISSUECOMMAND_LITERAL,
			ISSUEREQUEST_LITERAL,
			QUERYADAPTERSTATUS_LITERAL,
		};

	/**
	 * A public read-only list of all the '<em><b>Command Type</b></em>' enumerators.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Returns the '<em><b>Command Type</b></em>' literal with the specified name.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param literal the literal.
	 * @return the matching enumerator or <code>null</code>.
	 * @generated
	 */
	public static CommandType get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			CommandType result = VALUES_ARRAY[i];
			if (result.getName().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the '<em><b>Command Type</b></em>' literal with the specified integer value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the integer value.
	 * @return the matching enumerator or <code>null</code>.
	 * @generated
	 */
	public static CommandType get(int value) {
		switch (value) {
			case LOGON: return LOGON_LITERAL;
			case LOGOFF: return LOGOFF_LITERAL;
			case STARTPROCESSING: return STARTPROCESSING_LITERAL;
			case STOPPROCESSING: return STOPPROCESSING_LITERAL;
			case SENDNOTIFICATION: return SENDNOTIFICATION_LITERAL;
			case SETBLINKRATE: return SETBLINKRATE_LITERAL;
			case ISSUECOMMAND: return ISSUECOMMAND_LITERAL;
			case ISSUEREQUEST: return ISSUEREQUEST_LITERAL;
			case QUERYADAPTERSTATUS: return QUERYADAPTERSTATUS_LITERAL;
		}
		return null;	
	}

	/**
	 * Only this class can construct instances.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private CommandType(int value, String name, String literal) {
		this.value = value;
		this.name = name;
		this.literal = literal;
	}

	/**
	 * The literal value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	private String literal;

	/**
	 * The name.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	private String name;

	/**
	 * The integer value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	private int value;

	/**
	 * Returns the literal value of the enumerator, which is its string representation.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getLiteral() {
		return literal;
	}

	/**
	 * Returns the name of the enumerator.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getName() {
		return name;
	}

	/**
	 * Returns the integer value of the enumerator.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public int getValue() {
		return value;
	}

} //CommandType
