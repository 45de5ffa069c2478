/*
 * Payload base data object with no features of its own; NotificationPayloadImpl passes feature IDs
 * outside its own cases to super.eGet, eSet, eUnset and eIsSet, which this class leaves to
 * EDataObjectImpl.
 */
package com.ibm.rfid.premises.adapter.report.schema.impl;

import com.ibm.rfid.premises.adapter.report.schema.PayloadSuperType;
import com.ibm.rfid.premises.adapter.report.schema.SchemaPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.sdo.impl.EDataObjectImpl;

/**
 * An implementation of the model object '
 * <em><b>Payload Super Type</b></em>'.
 */
public class PayloadSuperTypeImpl extends EDataObjectImpl implements PayloadSuperType
{
	static final String cpr = "Licensed Materials - Property of Example Vendor Inc.\r\n\r\n" + "(C) Copyright Example Vendor Inc. 2005, 2007 All Rights Reserved.\r\n\r\n" + "US Government Users Restricted Rights - Use, duplication or\r\n"
			+ "disclosure restricted by GSA ADP Schedule Contract with\r\n" + "Example Vendor Inc.\r\n";

	private static final long serialVersionUID = 1L;

	/**
	 * Protected, so only subclasses or same-package code can create instances.
	 */
	protected PayloadSuperTypeImpl()
	{
		super();
	}

	@Override
	protected EClass eStaticClass()
	{
		// Subclasses override this to report their own metaclass.
		return SchemaPackage.Literals.PAYLOAD_SUPER_TYPE;
	}

} // PayloadSuperTypeImpl
