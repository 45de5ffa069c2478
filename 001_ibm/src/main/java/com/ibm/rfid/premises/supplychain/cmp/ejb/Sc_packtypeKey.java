package com.ibm.rfid.premises.supplychain.cmp.ejb;

/**
 * Compound key: the pack type name together with the name of the owning profile.
 */
public class Sc_packtypeKey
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
	public Sc_packtypeKey() {
	}
	/**
	 * Constructor with variables
	 * @param name
	 *          String filled into the corresponding CMP field
	 * @param argProfile
	 *          Primary key of the owning Profile Object
	 */
	public Sc_packtypeKey(String name, Sc_profileKey argProfile) {
		// The profile key is stored only as its name string, so this key holds no reference to the
		// Sc_profileKey object.
		this.name = name;
		privateSetC8435445Key(argProfile);
	}
	/**
	 * Check whether other object has the same key field values as this object
	 */
	public boolean equals(Object otherKey) {
		if (otherKey instanceof Sc_packtypeKey) {
			Sc_packtypeKey o = (Sc_packtypeKey) otherKey;
			// Both names must be set; two keys are equal only when the pack type name and the
			// profile name both match.
			return (this.name.equals(o.name)) && (this.c8435445_name.equals(o.c8435445_name));
		} else
			return false;
	}
	/**
	 * Return the hash code value for dispersing the data uniformly
	 */
	public int hashCode() {
		// The sum of both hashes matches equals; for example, the same names in both fields give
		// the same hash in either order.
		return (name).hashCode() + (c8435445_name).hashCode();
	}
	/**
	 * get method for the key CMP field of Profile Object
	 * @return Sc_profileKey
	 *          Primary key of Profile Object having uniqueness 
	 */
	public Sc_profileKey getC8435445Key() {
		// Builds a new Sc_profileKey each time, so changing the returned key does not change this
		// one.
		Sc_profileKey temp = new Sc_profileKey();
		boolean profile_NULLTEST = true;
		profile_NULLTEST &= (this.c8435445_name == null);
		temp.name = this.c8435445_name;
		// A missing profile name gives null instead of a key with a null name.
		if (profile_NULLTEST)
			temp = null;
		return temp;
	}

	/** 
	 * set method for the key CMP field of Profile Object
	 * @param inKey
	 *          Primary key of Profile Object having uniqueness
	 */
	public void privateSetC8435445Key(Sc_profileKey inKey) {
		// A null argument clears the stored profile name.
		boolean profile_NULLTEST = (inKey == null);
		this.c8435445_name = profile_NULLTEST ? null : inKey.name;
	}
	public String name;
	public String c8435445_name;
	
	static final long serialVersionUID = 3206093459760846163L;
}
