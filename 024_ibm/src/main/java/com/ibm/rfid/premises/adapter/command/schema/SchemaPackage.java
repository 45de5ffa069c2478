package com.ibm.rfid.premises.adapter.command.schema;

import com.ibm.rfid.premises.adapter.command.schema.impl.SchemaPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/**
 * <!-- begin-user-doc -->
 * The <b>Package</b> for the model.
 * It contains accessors for the meta objects to represent
 * <ul>
 *   <li>each class,</li>
 *   <li>each feature of each class,</li>
 *   <li>each operation of each class,</li>
 *   <li>each enum,</li>
 *   <li>and each data type</li>
 * </ul>
 * <!-- end-user-doc -->
 * @see com.ibm.rfid.premises.adapter.command.schema.SchemaFactory
 * @generated
 */
public interface SchemaPackage extends EPackage {

	static final String cpr = 
			"Licensed Materials - Property of Sample Vendor\r\n" + 
			"\r\n" + 
			"(C) Copyright Sample Vendor 2005, 2007 All Rights Reserved.\r\n" + 
			"\r\n" + 
			"US Government Users Restricted Rights - Use, duplication or\r\n" + 
			"disclosure restricted by GSA ADP Schedule Contract with\r\n" + 
			"Sample Vendor.\r\n"; //$NON-NLS-1$

	/**
	 * The package name.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	String eNAME = "schema";

	/**
	 * The package namespace URI.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	String eNS_URI = "http://www.ibm.com/rfid/premises/adapter/CommandSchema";

	/**
	 * The package namespace name.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	String eNS_PREFIX = "schema";

	/**
	 * The singleton instance of the package.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	SchemaPackage eINSTANCE = SchemaPackageImpl.init();

	/**
	 * The meta object id for the '{@link com.ibm.rfid.premises.adapter.command.schema.impl.CommandEventTypeImpl <em>Command Event Type</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.ibm.rfid.premises.adapter.command.schema.impl.CommandEventTypeImpl
	 * @see com.ibm.rfid.premises.adapter.command.schema.impl.SchemaPackageImpl#getCommandEventType()
	 * @generated
	 */
	int COMMAND_EVENT_TYPE = 0;

	/**
	 * The feature id for the '<em><b>Event Id</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int COMMAND_EVENT_TYPE__EVENT_ID = 0;

	/**
	 * The feature id for the '<em><b>Date Time</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int COMMAND_EVENT_TYPE__DATE_TIME = 1;

	/**
	 * The feature id for the '<em><b>Source Id</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int COMMAND_EVENT_TYPE__SOURCE_ID = 2;

	/**
	 * The feature id for the '<em><b>Security Attribute</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int COMMAND_EVENT_TYPE__SECURITY_ATTRIBUTE = 3;

	/**
	 * The feature id for the '<em><b>Event Type</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int COMMAND_EVENT_TYPE__EVENT_TYPE = 4;

	/**
	 * The feature id for the '<em><b>Target Id</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int COMMAND_EVENT_TYPE__TARGET_ID = 5;

	/**
	 * The feature id for the '<em><b>Command</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int COMMAND_EVENT_TYPE__COMMAND = 6;

	/**
	 * The feature id for the '<em><b>Command Params</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int COMMAND_EVENT_TYPE__COMMAND_PARAMS = 7;

	/**
	 * The number of structural features of the '<em>Command Event Type</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int COMMAND_EVENT_TYPE_FEATURE_COUNT = 8;

	/**
	 * The meta object id for the '{@link com.ibm.rfid.premises.adapter.command.schema.impl.DocumentRootImpl <em>Document Root</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.ibm.rfid.premises.adapter.command.schema.impl.DocumentRootImpl
	 * @see com.ibm.rfid.premises.adapter.command.schema.impl.SchemaPackageImpl#getDocumentRoot()
	 * @generated
	 */
	int DOCUMENT_ROOT = 1;

	/**
	 * The feature id for the '<em><b>Mixed</b></em>' attribute list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int DOCUMENT_ROOT__MIXED = 0;

	/**
	 * The feature id for the '<em><b>XMLNS Prefix Map</b></em>' map.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int DOCUMENT_ROOT__XMLNS_PREFIX_MAP = 1;

	/**
	 * The feature id for the '<em><b>XSI Schema Location</b></em>' map.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int DOCUMENT_ROOT__XSI_SCHEMA_LOCATION = 2;

	/**
	 * The feature id for the '<em><b>Command</b></em>' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int DOCUMENT_ROOT__COMMAND = 3;

	/**
	 * The number of structural features of the '<em>Document Root</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int DOCUMENT_ROOT_FEATURE_COUNT = 4;

	/**
	 * The meta object id for the '{@link com.ibm.rfid.premises.adapter.command.schema.CommandType <em>Command Type</em>}' enum.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.ibm.rfid.premises.adapter.command.schema.CommandType
	 * @see com.ibm.rfid.premises.adapter.command.schema.impl.SchemaPackageImpl#getCommandType()
	 * @generated
	 */
	int COMMAND_TYPE = 2;

	/**
	 * The meta object id for the '{@link com.ibm.rfid.premises.adapter.command.schema.EventTypeType <em>Event Type Type</em>}' enum.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.ibm.rfid.premises.adapter.command.schema.EventTypeType
	 * @see com.ibm.rfid.premises.adapter.command.schema.impl.SchemaPackageImpl#getEventTypeType()
	 * @generated
	 */
	int EVENT_TYPE_TYPE = 3;

	/**
	 * The meta object id for the '<em>Command Type Object</em>' data type.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.ibm.rfid.premises.adapter.command.schema.CommandType
	 * @see com.ibm.rfid.premises.adapter.command.schema.impl.SchemaPackageImpl#getCommandTypeObject()
	 * @generated
	 */
	int COMMAND_TYPE_OBJECT = 4;

	/**
	 * The meta object id for the '<em>Event Type Type Object</em>' data type.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.ibm.rfid.premises.adapter.command.schema.EventTypeType
	 * @see com.ibm.rfid.premises.adapter.command.schema.impl.SchemaPackageImpl#getEventTypeTypeObject()
	 * @generated
	 */
	int EVENT_TYPE_TYPE_OBJECT = 5;

	/**
	 * Returns the meta object for class '{@link com.ibm.rfid.premises.adapter.command.schema.CommandEventType <em>Command Event Type</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Command Event Type</em>'.
	 * @see com.ibm.rfid.premises.adapter.command.schema.CommandEventType
	 * @generated
	 */
	EClass getCommandEventType();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.rfid.premises.adapter.command.schema.CommandEventType#getEventId <em>Event Id</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Event Id</em>'.
	 * @see com.ibm.rfid.premises.adapter.command.schema.CommandEventType#getEventId()
	 * @see #getCommandEventType()
	 * @generated
	 */
	EAttribute getCommandEventType_EventId();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.rfid.premises.adapter.command.schema.CommandEventType#getDateTime <em>Date Time</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Date Time</em>'.
	 * @see com.ibm.rfid.premises.adapter.command.schema.CommandEventType#getDateTime()
	 * @see #getCommandEventType()
	 * @generated
	 */
	EAttribute getCommandEventType_DateTime();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.rfid.premises.adapter.command.schema.CommandEventType#getSourceId <em>Source Id</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Source Id</em>'.
	 * @see com.ibm.rfid.premises.adapter.command.schema.CommandEventType#getSourceId()
	 * @see #getCommandEventType()
	 * @generated
	 */
	EAttribute getCommandEventType_SourceId();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.rfid.premises.adapter.command.schema.CommandEventType#getSecurityAttribute <em>Security Attribute</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Security Attribute</em>'.
	 * @see com.ibm.rfid.premises.adapter.command.schema.CommandEventType#getSecurityAttribute()
	 * @see #getCommandEventType()
	 * @generated
	 */
	EAttribute getCommandEventType_SecurityAttribute();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.rfid.premises.adapter.command.schema.CommandEventType#getEventType <em>Event Type</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Event Type</em>'.
	 * @see com.ibm.rfid.premises.adapter.command.schema.CommandEventType#getEventType()
	 * @see #getCommandEventType()
	 * @generated
	 */
	EAttribute getCommandEventType_EventType();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.rfid.premises.adapter.command.schema.CommandEventType#getTargetId <em>Target Id</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Target Id</em>'.
	 * @see com.ibm.rfid.premises.adapter.command.schema.CommandEventType#getTargetId()
	 * @see #getCommandEventType()
	 * @generated
	 */
	EAttribute getCommandEventType_TargetId();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.rfid.premises.adapter.command.schema.CommandEventType#getCommand <em>Command</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Command</em>'.
	 * @see com.ibm.rfid.premises.adapter.command.schema.CommandEventType#getCommand()
	 * @see #getCommandEventType()
	 * @generated
	 */
	EAttribute getCommandEventType_Command();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.rfid.premises.adapter.command.schema.CommandEventType#getCommandParams <em>Command Params</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Command Params</em>'.
	 * @see com.ibm.rfid.premises.adapter.command.schema.CommandEventType#getCommandParams()
	 * @see #getCommandEventType()
	 * @generated
	 */
	EAttribute getCommandEventType_CommandParams();

	/**
	 * Returns the meta object for class '{@link com.ibm.rfid.premises.adapter.command.schema.DocumentRoot <em>Document Root</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Document Root</em>'.
	 * @see com.ibm.rfid.premises.adapter.command.schema.DocumentRoot
	 * @generated
	 */
	EClass getDocumentRoot();

	/**
	 * Returns the meta object for the attribute list '{@link com.ibm.rfid.premises.adapter.command.schema.DocumentRoot#getMixed <em>Mixed</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute list '<em>Mixed</em>'.
	 * @see com.ibm.rfid.premises.adapter.command.schema.DocumentRoot#getMixed()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	EAttribute getDocumentRoot_Mixed();

	/**
	 * Returns the meta object for the map '{@link com.ibm.rfid.premises.adapter.command.schema.DocumentRoot#getXMLNSPrefixMap <em>XMLNS Prefix Map</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the map '<em>XMLNS Prefix Map</em>'.
	 * @see com.ibm.rfid.premises.adapter.command.schema.DocumentRoot#getXMLNSPrefixMap()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	EReference getDocumentRoot_XMLNSPrefixMap();

	/**
	 * Returns the meta object for the map '{@link com.ibm.rfid.premises.adapter.command.schema.DocumentRoot#getXSISchemaLocation <em>XSI Schema Location</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the map '<em>XSI Schema Location</em>'.
	 * @see com.ibm.rfid.premises.adapter.command.schema.DocumentRoot#getXSISchemaLocation()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	EReference getDocumentRoot_XSISchemaLocation();

	/**
	 * Returns the meta object for the containment reference '{@link com.ibm.rfid.premises.adapter.command.schema.DocumentRoot#getCommand <em>Command</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the containment reference '<em>Command</em>'.
	 * @see com.ibm.rfid.premises.adapter.command.schema.DocumentRoot#getCommand()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	EReference getDocumentRoot_Command();

	/**
	 * Returns the meta object for enum '{@link com.ibm.rfid.premises.adapter.command.schema.CommandType <em>Command Type</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for enum '<em>Command Type</em>'.
	 * @see com.ibm.rfid.premises.adapter.command.schema.CommandType
	 * @generated
	 */
	EEnum getCommandType();

	/**
	 * Returns the meta object for enum '{@link com.ibm.rfid.premises.adapter.command.schema.EventTypeType <em>Event Type Type</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for enum '<em>Event Type Type</em>'.
	 * @see com.ibm.rfid.premises.adapter.command.schema.EventTypeType
	 * @generated
	 */
	EEnum getEventTypeType();

	/**
	 * Returns the meta object for data type '{@link com.ibm.rfid.premises.adapter.command.schema.CommandType <em>Command Type Object</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for data type '<em>Command Type Object</em>'.
	 * @see com.ibm.rfid.premises.adapter.command.schema.CommandType
	 * @generated
	 */
	EDataType getCommandTypeObject();

	/**
	 * Returns the meta object for data type '{@link com.ibm.rfid.premises.adapter.command.schema.EventTypeType <em>Event Type Type Object</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for data type '<em>Event Type Type Object</em>'.
	 * @see com.ibm.rfid.premises.adapter.command.schema.EventTypeType
	 * @generated
	 */
	EDataType getEventTypeTypeObject();

	/**
	 * Returns the factory that creates the instances of the model.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the factory that creates the instances of the model.
	 * @generated
	 */
	SchemaFactory getSchemaFactory();

	/**
	 * <!-- begin-user-doc -->
	 * Defines literals for the meta objects that represent
	 * <ul>
	 *   <li>each class,</li>
	 *   <li>each feature of each class,</li>
	 *   <li>each operation of each class,</li>
	 *   <li>each enum,</li>
	 *   <li>and each data type</li>
	 * </ul>
	 * <!-- end-user-doc -->
	 * @generated
	 */
	interface Literals {

		/**
		 * The meta object literal for the '{@link com.ibm.rfid.premises.adapter.command.schema.impl.CommandEventTypeImpl <em>Command Event Type</em>}' class.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @see com.ibm.rfid.premises.adapter.command.schema.impl.CommandEventTypeImpl
		 * @see com.ibm.rfid.premises.adapter.command.schema.impl.SchemaPackageImpl#getCommandEventType()
		 * @generated
		 */
		EClass COMMAND_EVENT_TYPE = eINSTANCE.getCommandEventType();

		/**
		 * The meta object literal for the '<em><b>Event Id</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute COMMAND_EVENT_TYPE__EVENT_ID = eINSTANCE.getCommandEventType_EventId();

		/**
		 * The meta object literal for the '<em><b>Date Time</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute COMMAND_EVENT_TYPE__DATE_TIME = eINSTANCE.getCommandEventType_DateTime();

		/**
		 * The meta object literal for the '<em><b>Source Id</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute COMMAND_EVENT_TYPE__SOURCE_ID = eINSTANCE.getCommandEventType_SourceId();

		/**
		 * The meta object literal for the '<em><b>Security Attribute</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute COMMAND_EVENT_TYPE__SECURITY_ATTRIBUTE = eINSTANCE.getCommandEventType_SecurityAttribute();

		/**
		 * The meta object literal for the '<em><b>Event Type</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute COMMAND_EVENT_TYPE__EVENT_TYPE = eINSTANCE.getCommandEventType_EventType();

		/**
		 * The meta object literal for the '<em><b>Target Id</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute COMMAND_EVENT_TYPE__TARGET_ID = eINSTANCE.getCommandEventType_TargetId();

		/**
		 * The meta object literal for the '<em><b>Command</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute COMMAND_EVENT_TYPE__COMMAND = eINSTANCE.getCommandEventType_Command();

		/**
		 * The meta object literal for the '<em><b>Command Params</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute COMMAND_EVENT_TYPE__COMMAND_PARAMS = eINSTANCE.getCommandEventType_CommandParams();

		/**
		 * The meta object literal for the '{@link com.ibm.rfid.premises.adapter.command.schema.impl.DocumentRootImpl <em>Document Root</em>}' class.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @see com.ibm.rfid.premises.adapter.command.schema.impl.DocumentRootImpl
		 * @see com.ibm.rfid.premises.adapter.command.schema.impl.SchemaPackageImpl#getDocumentRoot()
		 * @generated
		 */
		EClass DOCUMENT_ROOT = eINSTANCE.getDocumentRoot();

		/**
		 * The meta object literal for the '<em><b>Mixed</b></em>' attribute list feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute DOCUMENT_ROOT__MIXED = eINSTANCE.getDocumentRoot_Mixed();

		/**
		 * The meta object literal for the '<em><b>XMLNS Prefix Map</b></em>' map feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EReference DOCUMENT_ROOT__XMLNS_PREFIX_MAP = eINSTANCE.getDocumentRoot_XMLNSPrefixMap();

		/**
		 * The meta object literal for the '<em><b>XSI Schema Location</b></em>' map feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EReference DOCUMENT_ROOT__XSI_SCHEMA_LOCATION = eINSTANCE.getDocumentRoot_XSISchemaLocation();

		/**
		 * The meta object literal for the '<em><b>Command</b></em>' containment reference feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EReference DOCUMENT_ROOT__COMMAND = eINSTANCE.getDocumentRoot_Command();

		/**
		 * The meta object literal for the '{@link com.ibm.rfid.premises.adapter.command.schema.CommandType <em>Command Type</em>}' enum.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @see com.ibm.rfid.premises.adapter.command.schema.CommandType
		 * @see com.ibm.rfid.premises.adapter.command.schema.impl.SchemaPackageImpl#getCommandType()
		 * @generated
		 */
		EEnum COMMAND_TYPE = eINSTANCE.getCommandType();

		/**
		 * The meta object literal for the '{@link com.ibm.rfid.premises.adapter.command.schema.EventTypeType <em>Event Type Type</em>}' enum.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @see com.ibm.rfid.premises.adapter.command.schema.EventTypeType
		 * @see com.ibm.rfid.premises.adapter.command.schema.impl.SchemaPackageImpl#getEventTypeType()
		 * @generated
		 */
		EEnum EVENT_TYPE_TYPE = eINSTANCE.getEventTypeType();

		/**
		 * The meta object literal for the '<em>Command Type Object</em>' data type.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @see com.ibm.rfid.premises.adapter.command.schema.CommandType
		 * @see com.ibm.rfid.premises.adapter.command.schema.impl.SchemaPackageImpl#getCommandTypeObject()
		 * @generated
		 */
		EDataType COMMAND_TYPE_OBJECT = eINSTANCE.getCommandTypeObject();

		/**
		 * The meta object literal for the '<em>Event Type Type Object</em>' data type.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @see com.ibm.rfid.premises.adapter.command.schema.EventTypeType
		 * @see com.ibm.rfid.premises.adapter.command.schema.impl.SchemaPackageImpl#getEventTypeTypeObject()
		 * @generated
		 */
		EDataType EVENT_TYPE_TYPE_OBJECT = eINSTANCE.getEventTypeTypeObject();

	}

} //SchemaPackage
