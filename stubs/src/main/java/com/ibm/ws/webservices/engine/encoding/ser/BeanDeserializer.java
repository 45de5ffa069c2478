/*
 * Stand-in for the web-services engine's bean deserializer, the base of the generated *_Deser
 * classes. It is an Apache Axis bean deserializer: Axis reads each child element with the
 * deserializer its type maps to, and the value is offered to the generated hooks first
 * (tryElementSetFromString for simple content, tryElementSetFromObject / tryElementSetFromList
 * otherwise, tryAttributeSetFromString for attributes). What no hook takes is set on the bean
 * property the type description or the element name names.
 */
package com.ibm.ws.webservices.engine.encoding.ser;

import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.Deserializer;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

import org.apache.axis.Constants;
import org.apache.axis.encoding.DeserializationContext;
import org.apache.axis.encoding.Target;
import org.apache.axis.message.SOAPHandler;
import org.apache.axis.utils.BeanPropertyDescriptor;
import org.apache.axis.utils.JavaUtils;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class BeanDeserializer extends org.apache.axis.encoding.ser.BeanDeserializer implements Deserializer {

    private static final long serialVersionUID = 1L;

    /** Property values of a bean that is made through its constructor at the end. */
    private Map<String, Object> constructorValues;
    /** The items read so far of each repeated element that fills an array property. */
    private final Map<QName, List<Object>> repeatedItems = new HashMap<QName, List<Object>>();
    private boolean proxy;
    private final Class beanType;

    public BeanDeserializer(Class javaType, QName xmlType, TypeDesc typeDesc) {
        super(javaType, xmlType, typeDesc);
        beanType = javaType;
    }

    /**
     * Makes the object the element is read into. The generated deserializers make their bean; by
     * default it is the bean's deserialization proxy when it has one (from
     * <bean>_Helper.createProxy() or a <bean>_DeserProxy class; its convert() gives the bean at the
     * end), else the bean made by its no-argument constructor, else the values are kept for the
     * bean's constructor.
     */
    public void createValue() {
        Object made = newProxy();
        if (made != null) {
            value = made;
            proxy = true;
            propertyMap = org.apache.axis.encoding.ser.BeanDeserializerFactory.getProperties(made.getClass(), null);
        } else if (value == null) {
            constructorValues = new LinkedHashMap<String, Object>();
        }
    }

    private Object newProxy() {
        ClassLoader loader = beanType.getClassLoader();
        try {
            try {
                Method create = Class.forName(beanType.getName() + "_Helper", true, loader).getMethod("createProxy");
                return create.invoke(null);
            } catch (ClassNotFoundException e) {
                // no helper: look for a proxy class
            } catch (NoSuchMethodException e) {
                // a helper without proxies: look for a proxy class
            }
            try {
                return Class.forName(beanType.getName() + "_DeserProxy", true, loader).newInstance();
            } catch (ClassNotFoundException e) {
                return null;
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot make the deserialization proxy of " + beanType.getName(), e);
        }
    }

    public void startElement(String namespace, String localName, String prefix, Attributes attributes,
            DeserializationContext context) throws SAXException {
        createValue();
        super.startElement(namespace, localName, prefix, attributes, context);
    }

    public void onStartElement(String namespace, String localName, String prefix, Attributes attributes,
            DeserializationContext context) throws SAXException {
        for (int i = 0; i < attributes.getLength(); i++) {
            String uri = attributes.getURI(i);
            if (!Constants.isSchemaXSI(uri) && !Constants.NS_URI_XMLNS.equals(uri)) {
                tryAttributeSetFromString(QNameTable.createQName(uri, attributes.getLocalName(i)),
                        attributes.getValue(i));
            }
        }
        super.onStartElement(namespace, localName, prefix, attributes, context);
    }

    public SOAPHandler onStartChild(String namespace, String localName, String prefix, Attributes attributes,
            DeserializationContext context) throws SAXException {
        final QName name = QNameTable.createQName(namespace, localName);
        String fieldName = typeDesc == null ? null : typeDesc.getFieldNameForElement(name, false);
        final BeanPropertyDescriptor property =
                (BeanPropertyDescriptor) propertyMap.get(fieldName != null ? fieldName : localName);
        if (context.isNil(attributes)) {
            takeObject(name, property, null);
            return null;
        }
        QName type = context.getTypeFromAttributes(namespace, localName, attributes);
        if (type == null && fieldName != null) {
            type = typeDesc.getFieldByName(fieldName).getXmlType();
        }
        org.apache.axis.encoding.Deserializer child = null;
        if (type != null || property != null) {
            child = getDeserializer(type, property != null ? property.getType() : Object.class, null, context);
        }
        if (child == null || child instanceof org.apache.axis.encoding.ser.SimpleDeserializer) {
            // simple content: the hooks get the text, the property the value of the element's type
            final org.apache.axis.encoding.ser.SimpleDeserializer typed =
                    (org.apache.axis.encoding.ser.SimpleDeserializer) child;
            child = new org.apache.axis.encoding.ser.SimpleDeserializer(String.class, Constants.XSD_STRING);
            child.registerValueTarget(new Target() {
                public void set(Object text) throws SAXException {
                    if (text == null) {
                        takeObject(name, property, null);
                    } else if (!tryElementSetFromString(name, (String) text)) {
                        take(name, property, typed == null ? text : makeValue(typed, (String) text));
                    }
                }
            });
        } else {
            child.registerValueTarget(new Target() {
                public void set(Object object) throws SAXException {
                    takeObject(name, property, object);
                }
            });
        }
        addChildDeserializer(child);
        return (SOAPHandler) child;
    }

    private static Object makeValue(org.apache.axis.encoding.ser.SimpleDeserializer typed, String text)
            throws SAXException {
        try {
            return typed.makeValue(text);
        } catch (Exception e) {
            throw new SAXException(e);
        }
    }

    private void takeObject(QName name, BeanPropertyDescriptor property, Object object) throws SAXException {
        Object item = object;
        if (property != null && item != null && property.getType().isArray() && !property.getType().isInstance(item)) {
            if (item instanceof Collection || item.getClass().isArray()) {
                item = JavaUtils.convert(item, property.getType());
            } else {
                // an item of a repeated element: the array property gets the items read so far, as a list
                List<Object> items = repeatedItems.get(name);
                if (items == null) {
                    repeatedItems.put(name, items = new ArrayList<Object>());
                }
                items.add(item);
                item = new ArrayList<Object>(items);
            }
        }
        if (tryElementSetFromObject(name, item)) {
            return;
        }
        if (item instanceof List && tryElementSetFromList(name, (List) item)) {
            return;
        }
        take(name, property, item);
    }

    /** Sets what no hook took on the bean property. */
    private void take(QName name, BeanPropertyDescriptor property, Object item) throws SAXException {
        if (property == null) {
            throw new SAXException("No property of " + beanType.getName() + " for element " + name);
        }
        if (constructorValues != null) {
            constructorValues.put(property.getName(), item);
            return;
        }
        if (!property.isWriteable() || (item == null && property.getType().isPrimitive())) {
            return;
        }
        try {
            property.set(value, JavaUtils.convert(item, property.getType()));
        } catch (Exception e) {
            throw new SAXException(e);
        }
    }

    public void onEndElement(String namespace, String localName, DeserializationContext context)
            throws SAXException {
        super.onEndElement(namespace, localName, context);
        if (isNil) {
            return;
        }
        try {
            if (constructorValues != null) {
                value = construct();
            }
            if (proxy) {
                value = value.getClass().getMethod("convert").invoke(value);
            }
        } catch (ReflectiveOperationException e) {
            throw new SAXException(e);
        }
    }

    /**
     * Makes a bean without a no-argument constructor through the constructor that takes its fields
     * in the order they are declared.
     */
    private Object construct() throws ReflectiveOperationException, SAXException {
        List<Field> fields = new ArrayList<Field>();
        Field[] declared = beanType.getDeclaredFields();
        for (int i = 0; i < declared.length; i++) {
            if (!Modifier.isStatic(declared[i].getModifiers())) {
                fields.add(declared[i]);
            }
        }
        Constructor[] constructors = beanType.getConstructors();
        for (int c = 0; c < constructors.length; c++) {
            Class[] types = constructors[c].getParameterTypes();
            boolean fits = types.length == fields.size();
            for (int i = 0; fits && i < types.length; i++) {
                fits = types[i] == fields.get(i).getType();
            }
            if (fits) {
                Object[] arguments = new Object[types.length];
                for (int i = 0; i < types.length; i++) {
                    arguments[i] = JavaUtils.convert(constructorValues.get(fields.get(i).getName()), types[i]);
                    if (arguments[i] == null && types[i].isPrimitive()) {
                        arguments[i] = Array.get(Array.newInstance(types[i], 1), 0);
                    }
                }
                return constructors[c].newInstance(arguments);
            }
        }
        throw new SAXException("No constructor of " + beanType.getName() + " takes its fields in order");
    }

    protected boolean tryElementSetFromString(QName qName, String strValue) {
        return false;
    }

    protected boolean tryAttributeSetFromString(QName qName, String strValue) {
        return false;
    }

    protected boolean tryElementSetFromObject(QName qName, Object objValue) {
        return false;
    }

    protected boolean tryElementSetFromList(QName qName, List listValue) {
        return false;
    }
}
