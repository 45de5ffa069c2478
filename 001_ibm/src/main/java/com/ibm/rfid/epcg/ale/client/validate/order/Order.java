package com.ibm.rfid.epcg.ale.client.validate.order;

import com.ibm.se.cmn.utils.exception.SensorEventException;
import com.ibm.sensorevent.model.generic.GenericAttribute;
import com.ibm.sensorevent.model.generic.GenericGroup;
import com.ibm.sensorevent.model.generic.IGenericAttribute;
import com.ibm.sensorevent.model.generic.IGenericGroup;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

/**
 * An Order is an identifier and aggregation of LineItems.
 */
public class Order implements Serializable {

	private static final long serialVersionUID = 4941823555711593792L;

	/**
	 * @param g
	 *            Group to be used for constructing a new instance.
	 * @return A new instance of Order.
	 * @throws SensorEventException
	 *             If, while attempting to retrieve a value from the passed
	 *             group, a SensorEventException is generated
	 */
	@Deprecated
	public static Order newInstance(IGenericGroup g) throws SensorEventException {
		String id = g.getAttribute("id").getStringValue();
		// The group must contain "properties" and "lineItems" subgroups; a null group fails inside
		// the helper methods.
		Properties properties = toProperties(g.getGroup("properties"));
		LineItem[] lineItems = toLineItems(g.getGroup("lineItems"));
		return new Order(id, lineItems, properties);
	}

	public static Order newInstance(Map argMap) {
		String orderId = (String) argMap.get("id");
		Map passedPropertiesMap = (Map) argMap.get("properties");
		Properties properties = new Properties();
		if (passedPropertiesMap != null) {
			Iterator it = passedPropertiesMap.keySet().iterator();
			while (it.hasNext()) {
				String key = (String) it.next();
				String value = (String) passedPropertiesMap.get(key);
				properties.setProperty(key, value);
			}
		}
		// "lineItems" is required; a missing entry throws NullPointerException here. Only the map
		// values are read; keys, which toMap sets to line item ids, are ignored.
		Map passedLineItemMap = (Map) argMap.get("lineItems");
		Collection collectedLineItems = new ArrayList(passedLineItemMap.size());
		Iterator it = passedLineItemMap.values().iterator();
		while (it.hasNext()) {
			Map lineItemMap = (Map) it.next();
			LineItem lineItem = LineItem.newInstance(lineItemMap);
			collectedLineItems.add(lineItem);
		}
		// Items come out in the map's iteration order, which for a HashMap from toMap need not
		// match the original array order.
		LineItem[] lineItems = (LineItem[]) collectedLineItems.toArray(new LineItem[collectedLineItems.size()]);
		return new Order(orderId, lineItems, properties);
	}

	/**
	 * @precon group != null
	 * 
	 * @param group
	 *            final LineItem Groups.
	 * @return An array of LineItems.
	 * @throws SensorEventException
	 *             If a LineItem cannot be read from the passed group
	 */
	@Deprecated
	private static LineItem[] toLineItems(IGenericGroup group) throws SensorEventException {
		Collection groups = group.getGroups();
		Collection copy = new ArrayList(groups.size());
		Iterator it = groups.iterator();
		while (it.hasNext()) {
			IGenericGroup setGroup = (IGenericGroup) it.next();
			LineItem item = LineItem.newInstance(setGroup);
			copy.add(item);
		}
		return (LineItem[]) copy.toArray(new LineItem[copy.size()]);
	}

	/**
	 * @param group
	 *            Group to be used to construct Properties.
	 * @return A Properties object converted from the passed Group.
	 * @throws SensorEventException
	 *             If, when retrieving the value of an attribute from the passed
	 *             group, a SensorEventException is generated.
	 */
	@Deprecated
	private static Properties toProperties(IGenericGroup group) throws SensorEventException {
		Properties properties = new Properties();
		Iterator it = group.getAttributes().iterator();
		while (it.hasNext()) {
			IGenericAttribute item = (IGenericAttribute) it.next();
			// Each attribute name becomes the key; a repeated name keeps only the last value.
			properties.setProperty(item.getName(), item.getStringValue());
		}
		return properties;
	}

	private String id;
	private LineItem[] lineItems;
	private Map properties;

	public Order(String id, LineItem[] lineItems) {
		// No properties here become an empty unmodifiable map.
		this(id, lineItems, null);
	}

	public Order(String orderId, LineItem[] inLineItems, Properties setProperties) {
		setId(orderId);
		setLineItems(inLineItems);
		setProperties(setProperties);
	}

	public String getId() {
		return id;
	}

	public LineItem[] getLineItems() {
		// The stored array is returned itself, so callers can change the order's line items
		// through it.
		return lineItems;
	}

	public Map getProperties() {
		return properties;
	}

	public void toGroup(IGenericGroup group) throws SensorEventException {
		IGenericAttribute attribute = GenericAttribute.getInstance("id");
		attribute.setStringValue(id);
		group.addAttribute(attribute);
		IGenericGroup propertyGroup = GenericGroup.getInstance("properties");
		Map property = properties;
		Iterator it = property.keySet().iterator();
		while (it.hasNext()) {
			String propertyKey = (String) it.next();
			attribute = GenericAttribute.getInstance(propertyKey);
			attribute.setStringValue((String) property.get(propertyKey));
			propertyGroup.addAttribute(attribute);
		}
		group.addGroup(propertyGroup);
		IGenericGroup lineItemsGroup = GenericGroup.getInstance("lineItems");
		for (int i = 0; i < lineItems.length; i++) {
			// Each line item subgroup is named by the item id, so items with the same id produce
			// subgroups with the same name.
			IGenericGroup lineItemGroup = GenericGroup.getInstance(lineItems[i].getId());
			lineItems[i].toGroup(lineItemGroup);
			lineItemsGroup.addGroup(lineItemGroup);
		}
		group.addGroup(lineItemsGroup);
	}

	public Map toMap() {
		Map argMap = new HashMap();
		argMap.put("id", id);
		argMap.put("properties", properties);
		Map lineItemMap = new HashMap();
		for (int i = 0; i < lineItems.length; i++) {
			LineItem lineItem = lineItems[i];
			// Line items sharing an id overwrite one another here, so the map can hold fewer items
			// than the order.
			lineItemMap.put(lineItem.getId(), lineItem.toMap());
		}
		argMap.put("lineItems", lineItemMap);
		return argMap;
	}

	public String toString() {
		StringBuffer buffer = new StringBuffer();
		buffer.append("[Order: ");
		buffer.append("id=");
		buffer.append(id);
		buffer.append(", lineItems=");
		buffer.append(Utility.toString(lineItems));
		buffer.append(", properties=");
		buffer.append(properties);
		buffer.append("]");
		return buffer.toString();
	}

	/**
	 * @precon id != null
	 * @precon id.length() > 0
	 * @postcon this.getId().equals(id)
	 */
	private void setId(String setId) {
		if (setId == null) {
			throw new NullPointerException(new StringBuilder(Constants.NullParameterError).append("id")
					.toString());
		}
		if (setId.length() == 0) {
			throw new IllegalArgumentException(new StringBuilder(Constants.ZeroLengthParameterError)
					.append("id").toString());
		}
		id = setId;
	}

	/**
	 * @postcon this.getLineItems() is the passed array, or an empty array if
	 *          null was passed.
	 */
	private void setLineItems(LineItem[] setLineItems) {
		if (setLineItems == null) {
			lineItems = new LineItem[0];
		} else {
			// The array is kept without copying; later changes by the caller show through
			// getLineItems. Null elements are not checked and fail later in toGroup and toMap.
			lineItems = setLineItems;
		}
	}

	/**
	 * @postcon this.getProperties() is not equal to properties, but has the
	 *          same contents.
	 */
	private void setProperties(Properties setProperties) {
		if (setProperties == null) {
			properties = Collections.unmodifiableMap(new HashMap(0));
		} else {
			// The copy keeps later changes to the caller's Properties from reaching the order.
			properties = Collections.unmodifiableMap(new HashMap(setProperties));
		}
	}
}
