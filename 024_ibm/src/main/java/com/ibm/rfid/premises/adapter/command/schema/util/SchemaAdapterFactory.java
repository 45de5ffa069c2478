/*
 * EMF adapter factory for the schema package. isFactoryForType accepts the package itself or any
 * EObject whose class belongs to it, and createAdapter routes a target through modelSwitch to one
 * create method per model type. Each create method here returns null, so no adapter is produced
 * unless a subclass overrides them.
 */
package com.ibm.rfid.premises.adapter.command.schema.util;

import com.ibm.rfid.premises.adapter.command.schema.CommandEventType;
import com.ibm.rfid.premises.adapter.command.schema.DocumentRoot;
import com.ibm.rfid.premises.adapter.command.schema.SchemaPackage;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

public class SchemaAdapterFactory extends AdapterFactoryImpl {
    static final String cpr = "Licensed Materials - Property of Example Vendor\r\n\r\n" + //$NON-NLS-1$
        "(C) Copyright Example Vendor Ltd. 2005, 2007 All Rights Reserved.\r\n\r\n" + //$NON-NLS-1$
        "US Government Users Restricted Rights - Use, duplication or\r\n" + //$NON-NLS-1$
        "disclosure restricted by GSA ADP Schedule Contract with\r\n" + //$NON-NLS-1$
        "Example Vendor Ltd.\r\n"; //$NON-NLS-1$
    
	/**
	 * Static and shared by every instance; the first constructor call fills it and later calls
	 * leave it as is.
	 */
	protected static SchemaPackage modelPackage;	
	
	/**
	 * Creates an instance of the adapter factory.
	 */
	public SchemaAdapterFactory() {
		if (modelPackage == null) {
			modelPackage = SchemaPackage.eINSTANCE;
		}
	}

	/**
	 * Returns whether this factory is applicable for the type of the object.
	 */
	public boolean isFactoryForType(Object object) {
		if (object == modelPackage) {
			return true;
		}
		if (object instanceof EObject) {
			// An EObject from any other package yields false, as does any object that is neither
			// the package nor an EObject.
			return ((EObject)object).eClass().getEPackage() == modelPackage;
		}
		return false;
	}
	
	/**
	 * The switch that delegates to the <code>createXXX</code> methods.
	 */
	protected SchemaSwitch modelSwitch =
		new SchemaSwitch() {
			public Object caseCommandEventType(CommandEventType object) {
				return createCommandEventTypeAdapter();
			}
			public Object caseDocumentRoot(DocumentRoot object) {
				return createDocumentRootAdapter();
			}
			public Object defaultCase(EObject object) {
				return createEObjectAdapter();
			}
		};

	/**
	 * Creates an adapter for the <code>target</code>.
	 */
	public Adapter createAdapter(Notifier target) {
		// The cast requires an EObject target; any other Notifier throws ClassCastException.
		return (Adapter)modelSwitch.doSwitch((EObject)target);
	}

	public Adapter createCommandEventTypeAdapter() {
		return null;
	}

	public Adapter createDocumentRootAdapter() {
		return null;
	}

	public Adapter createEObjectAdapter() {
		return null;
	}
}
