/*
 * Stand-in for the application server's static SDO base class (the server is not available here):
 * a DataObject of tuscany-sdo-impl whose Java class is bound to its SDO type by SDOTypeMetaData.
 * SDOUtil's helper contexts create the subclasses through their (Object[]) constructor, passing
 * the type as the only element. The types of the object's own schema are found in its own helper
 * context, which is not the default one.
 */
package com.ibm.websphere.sdox;

import commonj.sdo.DataObject;
import commonj.sdo.Type;

import org.apache.tuscany.sdo.impl.DynamicDataObjectImpl;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.util.ExtendedMetaData;

public abstract class DataObjectStaticBase extends DynamicDataObjectImpl {

	private static final long serialVersionUID = 1L;

	protected DataObjectStaticBase(Object[] context) {
		super((EClass) context[0]);
	}

	/** Creates the named property's object as the given type of this object's schema. */
	public DataObject createDataObject(String propertyName, String namespaceURI, String typeName) {
		EPackage ePackage = eClass().getEPackage();
		if (!ePackage.getNsURI().equals(namespaceURI)) {
			return super.createDataObject(propertyName, namespaceURI, typeName);
		}
		Type type = (Type) ExtendedMetaData.INSTANCE.getType(ePackage, typeName);
		return createDataObject(getInstanceProperty(propertyName), type);
	}

	/** Unsets the named property, so that it is no longer written. */
	public void removeAttribute(String name) {
		unset(name);
	}
}
