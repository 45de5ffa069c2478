/*
 * Stand-in for the application server's SDO utility (the server is not available here): creates
 * helper contexts of tuscany-sdo-impl in which the types defined from a schema create their
 * objects as the DataObjectStaticBase subclass bound to them. The class of a type is looked up in
 * the schema's Java package (sdoJava:package) under the SDO type name (sdo:name), and used when
 * its SDOTypeMetaData names that type.
 * Options: "indent" (Boolean) indents the saved XML; REQUIRED_PREFIXES (a list of QName whose
 * namespace URI and prefix give a namespace's prefix) sets the prefixes the saved XML uses.
 */
package com.ibm.websphere.sdox;

import commonj.sdo.Type;
import commonj.sdo.helper.HelperContext;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.xml.namespace.QName;

import org.apache.tuscany.sdo.api.SDOHelper.XMLOptions;
import org.apache.tuscany.sdo.helper.HelperContextImpl;
import org.apache.tuscany.sdo.helper.XSDHelperImpl;
import org.apache.tuscany.sdo.impl.DynamicDataObjectImpl;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.xml.sax.InputSource;

public final class SDOUtil {

	public static final String REQUIRED_PREFIXES = "{http://ibm.com/xml/xci/serializer}required-prefixes";

	private SDOUtil() {
	}

	public static HelperContext createHelperContext(Map options) {
		Map<String, Object> saveOptions = new HashMap<String, Object>();
		if (Boolean.TRUE.equals(options.get("indent"))) {
			saveOptions.put(XMLOptions.XML_SAVE_INDENT, "  ");
		}
		Map<String, String> prefixes = new HashMap<String, String>();
		List<?> required = (List<?>) options.get(REQUIRED_PREFIXES);
		if (required != null) {
			for (Object o : required) {
				QName qName = (QName) o;
				prefixes.put(qName.getNamespaceURI(), qName.getPrefix());
			}
		}
		return new StaticHelperContext(saveOptions, prefixes);
	}

	/** A Tuscany helper context whose schema definitions install the StaticFactory. */
	private static final class StaticHelperContext extends HelperContextImpl {

		StaticHelperContext(Map<String, Object> saveOptions, final Map<String, String> prefixes) {
			super(false, saveOptions);
			xsdHelper = new XSDHelperImpl(this, null, false) {
				protected List define(InputSource inputSource, String schemaLocation) {
					List types = super.define(inputSource, schemaLocation);
					for (Object type : types) {
						EPackage ePackage = ((EClassifier) type).getEPackage();
						if (!(ePackage.getEFactoryInstance() instanceof StaticFactory)) {
							ePackage.setEFactoryInstance(new StaticFactory());
						}
						String prefix = prefixes.get(ePackage.getNsURI());
						if (prefix != null) {
							ePackage.setNsPrefix(prefix);
						}
					}
					return types;
				}
			};
		}
	}

	/** Creates a type's objects as its bound class, or as Tuscany's dynamic objects. */
	private static final class StaticFactory extends DynamicDataObjectImpl.FactoryImpl {

		private final Map<EClass, Object> constructors = new ConcurrentHashMap<EClass, Object>();

		public EObject basicCreate(EClass eClass) {
			Object constructor = constructors.get(eClass);
			if (constructor == null) {
				constructor = findConstructor(eClass);
				constructors.put(eClass, constructor);
			}
			if (!(constructor instanceof Constructor)) {
				return super.basicCreate(eClass);
			}
			try {
				return (EObject) ((Constructor<?>) constructor).newInstance((Object) new Object[] { eClass });
			} catch (Exception e) {
				throw new IllegalStateException("Cannot create " + eClass.getName(), e);
			}
		}

		/** The bound class's constructor, or a marker that the type has none. */
		private static Object findConstructor(EClass eClass) {
			Type type = (Type) eClass;
			ClassLoader loader = Thread.currentThread().getContextClassLoader();
			try {
				Class<?> c = Class.forName(eClass.getEPackage().getName() + "." + type.getName(), false,
						loader != null ? loader : SDOUtil.class.getClassLoader());
				SDOTypeMetaData meta = c.getAnnotation(SDOTypeMetaData.class);
				if (meta != null && DataObjectStaticBase.class.isAssignableFrom(c)
						&& meta.uri().equals(type.getURI()) && meta.name().equals(type.getName())) {
					return c.getConstructor(Object[].class);
				}
			} catch (ClassNotFoundException e) {
				// not a static type
			} catch (NoSuchMethodException e) {
				throw new IllegalStateException(e);
			}
			return Boolean.FALSE;
		}
	}
}
