package com.ibm.rfid.premises.adapter.command.schema;

import com.ibm.rfid.premises.adapter.command.schema.impl.SchemaFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * <!-- begin-user-doc -->
 * The <b>Factory</b> for the model.
 * It provides a create method for each non-abstract class of the model.
 * <!-- end-user-doc -->
 * @see com.ibm.rfid.premises.adapter.command.schema.SchemaPackage
 * @generated
 */
public interface SchemaFactory extends EFactory {
	
	static final String cpr = 
		"Licensed Materials - Property of Sample Vendor\r\n" + 
		"\r\n" + 
		"(C) Copyright Sample Vendor 2005, 2007 All Rights Reserved.\r\n" + 
		"\r\n" + 
		"US Government Users Restricted Rights - Use, duplication or\r\n" + 
		"disclosure restricted by GSA ADP Schedule Contract with\r\n" + 
		"Sample Vendor.\r\n"; //$NON-NLS-1$
	
	/**
	 * The singleton instance of the factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	SchemaFactory eINSTANCE = SchemaFactoryImpl.init();

	/**
	 * Returns a new object of class '<em>Command Event Type</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Command Event Type</em>'.
	 * @generated
	 */
	CommandEventType createCommandEventType();

	/**
	 * Returns a new object of class '<em>Document Root</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Document Root</em>'.
	 * @generated
	 */
	DocumentRoot createDocumentRoot();

	/**
	 * Returns the package supported by this factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the package supported by this factory.
	 * @generated
	 */
	SchemaPackage getSchemaPackage();

} //SchemaFactory
