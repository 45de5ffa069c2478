/*
 * Holds one name, type and value triple of strings and converts it from sensor event groups. The
 * static readers walk a parent Group's child groups, wrap each one as an LASAttribute and pass it
 * to getLasAttribute. That method accepts only groups whose name starts with "ItemAttribute" and
 * copies their "name", "value" and "type" string attributes. Results come back as an array or an
 * ArrayList; LASCeiEvent stores such a list under its "attributes" key.
 */
package com.ibm.atlas.event.base;

import com.ibm.se.las.event.model.payload.LASAttribute;
import com.ibm.sensorevent.model.Group;
import com.ibm.sensorevent.model.generic.SensorEventException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * Item attribute element of the cei event, holding name, type and value
 * like LASAttribute.
 */
public class ItemAttribute implements Serializable, Cloneable {

	static final String cpr = "Licensed Materials - Property of IBM\r\n\r\n(C) Copyright IBM Corp. 2005, 2007 All Rights Reserved.\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with\r\nIBM Corp.\r\n";
	private static final long serialVersionUID = -6233878201931705186L;

	/**
	 * All three fields stay null until the three-argument constructor or a setter fills them, and
	 * isValid requires each one to be non-null.
	 */
	private String value = null;
	private String name = null;
	private String type = null;

	/**
	 * The body throws nothing, but the declared SensorEventException must still be handled by
	 * every caller.
	 */
	public ItemAttribute() throws SensorEventException { }

	public ItemAttribute(String name, String type, String value) {
		this.name = name;
		this.type = type;
		this.value = value;
	}

	/**
	 * @return the value
	 */
	public String getValue() {
		return value;
	}

	/**
	 * @param value
	 *            the value to set
	 */
	public void setValue(String value) {
		this.value = value;
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @param name
	 *            the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @return the type
	 */
	public String getType() {
		return type;
	}

	/**
	 * @param type
	 *            the type to set
	 */
	public void setType(String type) {
		this.type = type;
	}

	/**
	 * This method checks if the values are filled correct
	 * 
	 * @return true if everything is ok, otherwise a
	 *         SensorEventException be thrown
	 * @throws SensorEventException
	 */
	public boolean isValid() throws SensorEventException {
		// Checks value, then name, then type, and throws on the first null it finds, so false is
		// never returned; with all three set the result is true.
		boolean valid = true;

		if (getValue() == null) {
			valid = false;
			throw new SensorEventException("Value is not filled");
		}
		if (getName() == null) {
			valid = false;
			throw new SensorEventException("Name is not filled");
		}
		if (getType() == null) {
			valid = false;
			throw new SensorEventException("Type is not filled");
		}
		return valid;
	}

	public String toString() {
		// Produces text such as ItemAttribute:[name=color, type=string, value=red], with a null
		// field printed as null.
		StringBuffer buf = new StringBuffer("ItemAttribute");

		buf.append(":");
		buf.append("[name=");
		buf.append(name);
		buf.append(", type=");
		buf.append(type);
		buf.append(", value=");
		buf.append(value);
		buf.append("]");

		return buf.toString();
	}
	
	public static ItemAttribute[] getLasItemAttributeArray(Group group) throws SensorEventException {

		ItemAttribute[] attributeList = null;
		// Iterate through all attributes
		Collection list = group.getGroups();
        // With a null or empty child collection the method returns null rather than an empty
        // array, so callers must check for null.
        if(list != null && list.size() > 0 )
        {
        	attributeList = new ItemAttribute[list.size()];
            Iterator itr = list.iterator();
            int i = 0;
            while(itr.hasNext()) {
            	// Each child must carry a name starting with ItemAttribute, otherwise
            	// getLasAttribute throws and no partial array is returned.
            	LASAttribute attribute = (LASAttribute)LASAttribute.getInstance((Group)itr.next());
            	attributeList[i] = getLasAttribute(attribute);
            	i++;
            }
        } else {
        	return attributeList;
        }

		return attributeList;
	}
	
	/**
	 * Walks the child groups the same way as getLasItemAttributeArray but collects into an
	 * ArrayList; a null or empty child collection yields null, not an empty list.
	 */
	public static ArrayList getLasAttributes(Group group) throws SensorEventException {

		ArrayList attributeList = null;
		// Iterate through all attributes
		Collection list = group.getGroups();
        if(list != null && list.size() > 0 )
        {
        	attributeList = new ArrayList();
            Iterator itr = list.iterator();
            int i = 0;
            while(itr.hasNext()) {
            	LASAttribute attribute = (LASAttribute)LASAttribute.getInstance((Group)itr.next());
            	attributeList.add(getLasAttribute(attribute));
            	i++;
            }
        } else {
        	return attributeList;
        }

		return attributeList;
	}
	
	/**
	 * Copies the three attributes without checking the group's name, so a group of any name is
	 * accepted.
	 */
	public static ItemAttribute getLasAttributeUnchecked(Group group) throws SensorEventException {
	
		ItemAttribute attr = new ItemAttribute();
		attr.setName(group.getStringAttributeValue("name")) ;
		attr.setValue(group.getStringAttributeValue("value"));
		attr.setType(group.getStringAttributeValue("type"));
		
		return attr;
	}
	
	/**
	 * Gets a ItemAttribute from a Group.
	 * @param group group
	 * @return ItemAttribute
	 * @throws SensorEventException
	 * @link com.ibm.sensorevent.model.Group
	 */
	public static ItemAttribute getLasAttribute(Group group) throws SensorEventException {	
	
		String grpname = group.getName();
	
		if (grpname != null) { 
			// This is a prefix match, so both ItemAttribute and ItemAttribute2 pass.
			if ( grpname.startsWith("ItemAttribute") ) {
				ItemAttribute attr = new ItemAttribute();
			
				attr.setName(group.getStringAttributeValue("name")) ;
				attr.setValue(group.getStringAttributeValue("value"));
				attr.setType(group.getStringAttributeValue("type"));
				
				return attr;
			}
		}
		// Also reached for a null name, in which case the message reads Group Name null is not
		// compatible with ItemAttribute.
		throw new SensorEventException("Group Name " + grpname + " is not compatible with " + "ItemAttribute");			
	}

	public static ArrayList buildArrayList( ItemAttribute[] iArray ) {
		// Copies the element references into a new list in index order; a null array gives null,
		// while an empty array gives an empty list.
		ArrayList aList = null;
		  	
		if( iArray != null) {
			aList = new ArrayList();
			for(int i = 0; i < iArray.length; i++){
				aList.add(iArray[i]);
			}
		}
		else{
			return aList;
		}
		return aList;
	}

}
