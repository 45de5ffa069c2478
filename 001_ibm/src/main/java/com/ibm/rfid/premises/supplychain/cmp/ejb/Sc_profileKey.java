package com.ibm.rfid.premises.supplychain.cmp.ejb;

/**
 * Primary key of a profile, made of the name alone.
 */
public class Sc_profileKey
	implements java.io.Serializable {
	/**
	* COPYRIGHT
	* 	String constant containing copyright statement
	*/
	public static final String COPYRIGHT =
	"Licensed Materials - Property of IBM "
		+ "5724-Y62 WebSphere Sensor Events "
		+ "(c) Copyright IBM Corp. 2009  All rights reserved. "
		+ "US Government Users Restricted Rights - Use, duplication or disclosure "
		+ "restricted by GSA ADP Schedule Contract with IBM Corp.";


	/**
	 * Default constructor
	 */
	public Sc_profileKey() {
	}
	/**
	 * Constructor with variables
	 * @param name
	 *          String filled into the corresponding CMP field
	 */
	public Sc_profileKey(String name) {
		// The name is also the value stored in the key field of dependent pack types and
		// properties.
		this.name = name;
	}

	/**
	 * Check whether other object has the same key field value as this object
	 */
	public boolean equals(Object otherKey) {
		if (otherKey instanceof Sc_profileKey) {
			Sc_profileKey o = (Sc_profileKey) otherKey;
			return (this.name.equals(o.name));
		} else
			return false;
	}
	/**
	 * Return the hash code value for dispersing the data uniformly
	 */
	public int hashCode() {
		// Matches equals, so equal keys always give the same hash.
		return (name).hashCode();
	}
	public String name;
	
	static final long serialVersionUID = 3206093459760846163L;
}
