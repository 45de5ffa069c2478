package com.ibm.rfid.premises.adapter.command.schema.util;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.xmi.impl.XMLResourceImpl;

/**
 * <!-- begin-user-doc -->
 * The <b>Resource </b> associated with the package.
 * <!-- end-user-doc -->
 * @see com.ibm.rfid.premises.adapter.command.schema.util.SchemaResourceFactoryImpl
 * @generated
 */
public class SchemaResourceImpl extends XMLResourceImpl {
    static final String cpr = "Licensed Materials - Property of Example Vendor\r\n\r\n" + //$NON-NLS-1$
        "(C) Copyright Example Vendor Ltd. 2005, 2007 All Rights Reserved.\r\n\r\n" + //$NON-NLS-1$
        "US Government Users Restricted Rights - Use, duplication or\r\n" + //$NON-NLS-1$
        "disclosure restricted by GSA ADP Schedule Contract with\r\n" + //$NON-NLS-1$
        "Example Vendor Ltd.\r\n"; //$NON-NLS-1$
    
	/**
	 * <!-- begin-user-doc -->
	 * Creates an instance of the resource.
	 * <!-- end-user-doc -->
	 * @param uri the URI of the new resource.
	 * @generated
	 */
	public SchemaResourceImpl(URI uri) {
		super(uri);
	}

} //SchemaResourceImpl
