/*
 * Stand-in for EMF's SDO data object base (org.eclipse.emf.ecore.sdo, not served with EMF 2.2.3),
 * under the generated report model of the adapter framework: an EMF object, whose notification,
 * reflective access and containment come from EMF's EObjectImpl.
 */
package org.eclipse.emf.ecore.sdo.impl;

import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * Unlike EMF's own class, this one does not implement the SDO DataObject methods.
 */
public class EDataObjectImpl extends EObjectImpl {

	protected EDataObjectImpl() {
		super();
	}
}
