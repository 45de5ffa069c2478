/*
 * Holds one order line: an id, a company prefix, an item reference, a quantity of at least one,
 * and a read-only copy of string properties. All values pass through the private setters from the
 * constructor only, so a built instance has been validated and is not changed afterwards.
 * Instances come from the constructor, from a map or from a generic group. toMap and toGroup write
 * the same keys that the matching newInstance methods read back, so a map produced by toMap can
 * rebuild an equal line item.
 */
package com.ibm.rfid.epcg.ale.client.validate.order;

import com.ibm.se.cmn.utils.exception.SensorEventException;
import com.ibm.sensorevent.model.generic.GenericAttribute;
import com.ibm.sensorevent.model.generic.GenericGroup;
import com.ibm.sensorevent.model.generic.IGenericAttribute;
import com.ibm.sensorevent.model.generic.IGenericGroup;

import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

public class LineItem implements Serializable {

	private static final long serialVersionUID = -3102090866387944045L;

	@Deprecated
	public static LineItem newInstance(IGenericGroup group) throws SensorEventException {
		// Reads the keys that toGroup writes. Quantity is fetched as a string and parsed, so a
		// non-numeric value throws NumberFormatException.
		String id = group.getAttribute("id").getStringValue();
		Properties properties = Utility.toProperties(group.getGroup("properties"));
		String companyPrefix = group.getAttribute("companyPrefix").getStringValue();
		String itemReference = group.getAttribute("itemReference").getStringValue();
		String quantity = group.getAttribute("quantity").valueAsString();
		return new LineItem(id, companyPrefix, itemReference, Integer.parseInt(quantity), properties);
	}

	/**
	 * Inverse of toMap. Every key and value in the properties submap is cast to String, so a value
	 * of another type raises ClassCastException.
	 */
	public static LineItem newInstance(Map argMap) {
		String id = (String) argMap.get("id");
		Map passesPropertiesMap = (Map) argMap.get("properties");
		Properties properties = new Properties();
		// An absent properties entry leaves the Properties empty, which setProperties then turns
		// into an empty read-only map.
		if (passesPropertiesMap != null) {
			Iterator it = passesPropertiesMap.keySet().iterator();
			while (it.hasNext()) {
				String key = (String) it.next();
				String value = (String) passesPropertiesMap.get(key);
				properties.setProperty(key, value);
			}
		}
		String companyPrefix = (String) argMap.get("companyPrefix");
		String itemReference = (String) argMap.get("itemReference");
		// String.valueOf accepts both the string that toMap stores and a boxed number. For example
		// "3" and 3 both give 3, while a missing key gives "null", which fails to parse.
		int quantity = Integer.parseInt(String.valueOf(argMap.get("quantity")));
		return new LineItem(id, companyPrefix, itemReference, quantity, properties);
	}

	private String companyPrefix;
	private String id;
	private String itemReference;
	/**
	 * Never null: it is always an unmodifiable copy, empty when no properties were given.
	 */
	private Map properties;
	private int quantity;

	/**
	 * Setters run in this order and the first invalid argument throws NullPointerException or
	 * IllegalArgumentException, so no instance with an invalid field escapes.
	 */
	public LineItem(String id, String companyPrefix, String itemReference, int quantity, Properties properties) {
		setId(id);
		setCompanyPrefix(companyPrefix);
		setItemReference(itemReference);
		setQuantity(quantity);
		setProperties(properties);
	}

	public String getCompanyPrefix() {
		return companyPrefix;
	}

	public String getId() {
		return id;
	}

	public String getItemReference() {
		return itemReference;
	}

	/**
	 * The returned map is unmodifiable, so calling put on it throws UnsupportedOperationException.
	 */
	public Map getProperties() {
		return properties;
	}

	public int getQuantity() {
		return quantity;
	}

	@Deprecated
	public void toGroup(IGenericGroup group) throws SensorEventException {
		IGenericAttribute attribute = GenericAttribute.getInstance("id");
		attribute.setStringValue(id);
		group.addAttribute(attribute);
		attribute = GenericAttribute.getInstance("companyPrefix");
		attribute.setStringValue(companyPrefix);
		group.addAttribute(attribute);
		attribute = GenericAttribute.getInstance("itemReference");
		attribute.setStringValue(itemReference);
		group.addAttribute(attribute);
		attribute = GenericAttribute.getInstance("quantity");
		attribute.setIntValue(quantity);
		group.addAttribute(attribute);
		IGenericGroup ggPropertyGroup = GenericGroup.getInstance("properties");
		Map setProperties = properties;
		Iterator it = setProperties.keySet().iterator();
		while (it.hasNext()) {
			String propertyKey = (String) it.next();
			attribute = GenericAttribute.getInstance(propertyKey);
			attribute.setStringValue((String) setProperties.get(propertyKey));
			ggPropertyGroup.addAttribute(attribute);
		}
		group.addGroup(ggPropertyGroup);
	}

	/**
	 * Quantity is stored as a string and read back by newInstance(Map). The same unmodifiable
	 * properties map is placed in the result rather than a fresh copy.
	 */
	public Map toMap() {
		Map argMap = new HashMap();
		argMap.put("id", id);
		argMap.put("companyPrefix", companyPrefix);
		argMap.put("itemReference", itemReference);
		argMap.put("quantity", String.valueOf(quantity));
		argMap.put("properties", properties);
		return argMap;
	}

	public String toString() {
		StringBuffer buffer = new StringBuffer();
		buffer.append("[LineItem: ");
		buffer.append("id=");
		buffer.append(id);
		buffer.append(", companyPrefix=");
		buffer.append(companyPrefix);
		buffer.append(", itemReference=");
		buffer.append(itemReference);
		buffer.append(", quantity=");
		buffer.append(quantity);
		buffer.append(", properties=");
		buffer.append(properties);
		buffer.append("]");
		return buffer.toString();
	}

	/**
	 * @precon companyPrefix != null
	 * @precon companyPrefix.length() > 0
	 * @postcon companyPrefix.equals(companyPrefix)
	 */
	private void setCompanyPrefix(String companyPrefix) {
		// The exception message is the Constants prefix followed by the field name. The same
		// pattern is used by every setter here.
		if (companyPrefix == null) {
			throw new NullPointerException(new StringBuilder(Constants.NullParameterError)
					.append("companyPrefix").toString());
		}
		// An empty string passes the null check, so it is rejected separately with
		// IllegalArgumentException.
		if (companyPrefix.length() == 0) {
			throw new IllegalArgumentException(new StringBuilder(Constants.ZeroLengthParameterError)
					.append("companyPrefix").toString());
		}
		this.companyPrefix = companyPrefix;
	}

	/**
	 * @precon id != null
	 * @precon id.length() > 0
	 * @postcon id.equals(id)
	 */
	private void setId(String id) {
		if (id == null) {
			throw new NullPointerException(new StringBuilder(Constants.NullParameterError).append("id")
					.toString());
		}
		if (id.length() == 0) {
			throw new IllegalArgumentException(new StringBuilder(Constants.ZeroLengthParameterError)
					.append("id").toString());
		}
		this.id = id;
	}

	/**
	 * @precon itemReference != null
	 * @precon itemReference.length() > 0
	 * @postcon itemReference.equals(itemReference)
	 */
	private void setItemReference(String itemReference) {
		if (itemReference == null) {
			throw new NullPointerException(new StringBuilder(Constants.NullParameterError)
					.append("itemReference").toString());
		}
		if (itemReference.length() == 0) {
			throw new IllegalArgumentException(new StringBuilder(Constants.ZeroLengthParameterError)
					.append("itemReference").toString());
		}
		this.itemReference = itemReference;
	}

	/**
	 * @postcon The value of this.properties is not equal to properties, but has
	 *          the same values.
	 */
	private void setProperties(Properties properties) {
		// Copying into a new HashMap means later changes to the caller's Properties do not reach
		// this line item.
		if (properties == null) {
			this.properties = Collections.unmodifiableMap(new HashMap(0));
		} else {
			this.properties = Collections.unmodifiableMap(new HashMap(properties));
		}
	}

	/**
	 * @precon quantity >= 1
	 * @postcon quantity == this.quantity
	 */
	private void setQuantity(int quantity) {
		// For example, 0 or -2 throws, and 1 is accepted.
		if (quantity < 1) {
			throw new IllegalArgumentException(new StringBuilder(Constants.NonPositiveIntegerError)
					.append("quantity").toString());
		}
		this.quantity = quantity;
	}

}
