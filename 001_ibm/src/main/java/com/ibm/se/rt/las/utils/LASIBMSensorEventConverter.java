/*
 * Converts a sensor event group into a HashMap of attribute name to value, recursing into nested
 * groups. Array attributes become Lists, dates become ISO 8601 strings and the scalar attribute
 * AGGCOUNT is dropped. The "button" boolean array of an LASNotificationEvent becomes a 0/1 string
 * instead. Each nested group with three or more attributes is turned into an ItemAttribute under
 * the "attributes" key.
 */
package com.ibm.se.rt.las.utils;

import com.ibm.atlas.event.base.ItemAttribute;
import com.ibm.se.cmn.utils.exception.SensorEventException;
import com.ibm.sensorevent.model.generic.GenericUtils;
import com.ibm.sensorevent.model.generic.IGenericAttribute;
import com.ibm.sensorevent.model.generic.IGenericGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Provides conversion from IBM Sensor Events to LAS
 * compatible Amit Maps.
 * 
 *
 */
public class LASIBMSensorEventConverter {

	static final String COPYRIGHT = "(C) COPYRIGHT International Business Machines Corp., 2007." + " All Rights Reserved * Licensed Materials - Property of IBM US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Serialization ID.
	 */
	private static final long serialVersionUID = 3475277939998811693L;

	/**
	 * Converts an IGenericGroup in to an AMITMap.
	 * @param object
	 * @return
	 * @throws SensorEventException
	 * 
	 */
	@SuppressWarnings("unchecked")
	public static HashMap<String, Object> toAmitMap(IGenericGroup object) throws SensorEventException {

		// Stays null when the group is null, so callers and the recursive call both get null back
		// for no input.
		HashMap tempMap = null;

		if (object != null) {
			tempMap = new HashMap();

			Collection tempAttributes = object.getAttributes();
			IGenericAttribute tempAttribute = null;
			Iterator i = tempAttributes.iterator();

			while (i.hasNext()) {
				tempAttribute = (IGenericAttribute) i.next();
				int type = tempAttribute.getType();
				// array-valued attribute types
				if (type == IGenericAttribute.TYPE_BOOLEAN_ARRAY || type == IGenericAttribute.TYPE_BYTE_ARRAY || type == IGenericAttribute.TYPE_DATE_ARRAY || type == IGenericAttribute.TYPE_DOUBLE_ARRAY || type == IGenericAttribute.TYPE_FLOAT_ARRAY || type == IGenericAttribute.TYPE_INT_ARRAY || type == IGenericAttribute.TYPE_LONG_ARRAY || type == IGenericAttribute.TYPE_SHORT_ARRAY || type == IGenericAttribute.TYPE_STRING_ARRAY) {
					Object[] oArray = tempAttribute.getArrayValue();
					List ar = new ArrayList();
					for (int iotr = 0; iotr < oArray.length; iotr++) {
						ar.add(oArray[iotr]);
					}
					// the button states of a notification event are passed on as a 0/1 string
					if (type == IGenericAttribute.TYPE_BOOLEAN_ARRAY && "LASNotificationEvent".equals(object.getName()) && "button".equals(tempAttribute.getName())) {
						tempMap.put(tempAttribute.getName(), booleanToString(ar));
					} else {
						tempMap.put(tempAttribute.getName(), ar);
					}

				} else if (type == IGenericAttribute.TYPE_DATE) {
					tempMap.put(tempAttribute.getName(), GenericUtils.formatISO8601Date((Date) tempAttribute.getValue()));
				} else {
					// The AGGCOUNT name is matched ignoring case and is dropped only for
					// non-array, non-date types.
					if (!"AGGCOUNT".equalsIgnoreCase(tempAttribute.getName())) {
						tempMap.put(tempAttribute.getName(), tempAttribute.getValue());
					}
				}
			}

			Collection tempGroups = object.getGroups();
			if (tempGroups != null && tempGroups.size() > 0) {
				ArrayList<ItemAttribute> aList = new ArrayList<ItemAttribute>();
				IGenericGroup tempGroup = null;
				HashMap atReturned = null;
				Iterator k = tempGroups.iterator();

				while (k.hasNext()) {
					tempGroup = (IGenericGroup) k.next();
					// Recursion flattens the child group the same way, so its "name", "type" and
					// "value" entries can be read below.
					atReturned = toAmitMap(tempGroup);

					if (atReturned != null) {
						Collection attribs = tempGroup.getAttributes();
						// Children with fewer than three attributes are skipped and add nothing to
						// the list.
						if (attribs.size() >= 3) {
							Iterator j = attribs.iterator();
							ItemAttribute ivm = new ItemAttribute();
							tempAttribute = (IGenericAttribute) j.next();
							ivm.setName((String) atReturned.get("name"));
							ivm.setType((String) atReturned.get("type"));
							ivm.setValue((String) atReturned.get("value"));
							aList.add(ivm);
						}
					}
				}
				// Put after the attribute loop, so this list replaces any plain attribute that was
				// itself named "attributes".
				tempMap.put("attributes", aList);
			}
		}

		return tempMap;
	}

	private static String booleanToString(List ar) {
		String result = "";
		if (ar != null) {
			int cnt = 0;
			for (int i = 0; i < ar.size(); i++) {
				// Each element is unboxed from Boolean, so every entry must be a non-null Boolean.
				if ((Boolean) ar.get(i))
					result += "1";
				else
					result += "0";
				cnt++;
			}
			// Pads to at least ten characters without truncating, e.g. [true, false, true] gives
			// "101" plus seven zeros, "1010000000", while twelve flags give twelve characters.
			while(cnt < 10)
			{
				result += "0";
				cnt++;
			}
		} else {
			// A null list yields ten zeros, the same as an empty list after padding.
			result = "0000000000";
		}
		return result;
	}
}
