package com.ibm.rfid.premises.adapter.command.schema;

import commonj.sdo.Sequence;

import java.util.Map;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Document Root</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link com.ibm.rfid.premises.adapter.command.schema.DocumentRoot#getMixed <em>Mixed</em>}</li>
 *   <li>{@link com.ibm.rfid.premises.adapter.command.schema.DocumentRoot#getXMLNSPrefixMap <em>XMLNS Prefix Map</em>}</li>
 *   <li>{@link com.ibm.rfid.premises.adapter.command.schema.DocumentRoot#getXSISchemaLocation <em>XSI Schema Location</em>}</li>
 *   <li>{@link com.ibm.rfid.premises.adapter.command.schema.DocumentRoot#getCommand <em>Command</em>}</li>
 * </ul>
 * </p>
 *
 * @see com.ibm.rfid.premises.adapter.command.schema.SchemaPackage#getDocumentRoot()
 * @generated
 */
public interface DocumentRoot {
	
	static final String cpr = 
		"Licensed Materials - Property of Sample Vendor\r\n" + 
		"\r\n" + 
		"(C) Copyright Sample Vendor 2005, 2007 All Rights Reserved.\r\n" + 
		"\r\n" + 
		"US Government Users Restricted Rights - Use, duplication or\r\n" + 
		"disclosure restricted by GSA ADP Schedule Contract with\r\n" + 
		"Sample Vendor.\r\n"; //$NON-NLS-1$
	
	/**
	 * Returns the value of the '<em><b>Mixed</b></em>' attribute list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Mixed</em>' attribute isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- begin-model-doc -->
	 * 
	 *                 This attribute represents
	 *                 all text that is part of an
	 *                 elementOnly mixed complexType.
	 *             
	 * <!-- end-model-doc -->
	 * @return the value of the '<em>Mixed</em>' attribute list.
	 * @see com.ibm.rfid.premises.adapter.command.schema.SchemaPackage#getDocumentRoot_Mixed()
	 * @generated
	 */
	Sequence getMixed();

	/**
	 * Returns the value of the '<em><b>XMLNS Prefix Map</b></em>' map.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * <p>
	 * If the meaning of the '<em>XMLNS Prefix Map</em>' map isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- begin-model-doc -->
	 * 
	 *                 This attribute represents the namespace
	 *                 prefix map of the element's parent element.
	 *             
	 * <!-- end-model-doc -->
	 * @return the value of the '<em>XMLNS Prefix Map</em>' map.
	 * @see com.ibm.rfid.premises.adapter.command.schema.SchemaPackage#getDocumentRoot_XMLNSPrefixMap()
	 * @generated
	 */
	Map getXMLNSPrefixMap();

	/**
	 * Returns the value of the '<em><b>XSI Schema Location</b></em>' map.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * <p>
	 * If the meaning of the '<em>XSI Schema Location</em>' map isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- begin-model-doc -->
	 * 
	 *                 This attribute represents the location hint for namespaces.
	 *             
	 * <!-- end-model-doc -->
	 * @return the value of the '<em>XSI Schema Location</em>' map.
	 * @see com.ibm.rfid.premises.adapter.command.schema.SchemaPackage#getDocumentRoot_XSISchemaLocation()
	 * @generated
	 */
	Map getXSISchemaLocation();

	/**
	 * Returns the value of the '<em><b>Command</b></em>' containment reference.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Command</em>' containment reference isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Command</em>' containment reference.
	 * @see #setCommand(CommandEventType)
	 * @see com.ibm.rfid.premises.adapter.command.schema.SchemaPackage#getDocumentRoot_Command()
	 * @generated
	 */
	CommandEventType getCommand();

	/**
	 * Sets the value of the '{@link com.ibm.rfid.premises.adapter.command.schema.DocumentRoot#getCommand <em>Command</em>}' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Command</em>' containment reference.
	 * @see #getCommand()
	 * @generated
	 */
	void setCommand(CommandEventType value);

} // DocumentRoot
