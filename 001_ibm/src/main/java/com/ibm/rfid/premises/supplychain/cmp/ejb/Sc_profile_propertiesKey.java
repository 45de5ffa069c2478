package com.ibm.rfid.premises.supplychain.cmp.ejb;

/**
 * Compound key: the property name together with the name of the owning profile.
 */
public class Sc_profile_propertiesKey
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
	public Sc_profile_propertiesKey() {
	}
	/**
	 * Constructor with variables
	 * @param profile_prop_name
	 *          String filled into the corresponding CMP field
	 * @param argProfile
	 *          Primary key of the owning Profile Object
	 */
	public Sc_profile_propertiesKey(String profile_prop_name, Sc_profileKey argProfile) {
		// Only the name of the profile key is kept, which matches the getter that builds a new key
		// from it.
		this.profile_prop_name = profile_prop_name;
		privateSetC8599198Key(argProfile);
	}
	/**
	 * Check whether other object has the same key field values as this object
	 */
	public boolean equals(Object otherKey) {
		if (otherKey instanceof Sc_profile_propertiesKey) {
			Sc_profile_propertiesKey o = (Sc_profile_propertiesKey) otherKey;
			// Both fields must be set; equal keys need the same property name and the same profile
			// name.
			return (this.profile_prop_name.equals(o.profile_prop_name))
				&& (this.c8599198_name.equals(o.c8599198_name));
		} else
			return false;
	}
	/**
	 * Return the hash code value for dispersing the data uniformly
	 */
	public int hashCode() {
		// The sum of both hashes matches equals, so equal keys always hash alike.
		return (profile_prop_name).hashCode() + (c8599198_name).hashCode();
	}
	/**
	 * get method for the key CMP field of Profile Object
	 * @return Sc_profileKey
	 *          Primary key of Profile Object having uniqueness 
	 */
	public Sc_profileKey getC8599198Key() {
		// A new key is built on each call, so callers cannot change this key through the returned
		// object.
		Sc_profileKey temp = new Sc_profileKey();
		boolean profile_NULLTEST = true;
		profile_NULLTEST &= (this.c8599198_name == null);
		temp.name = this.c8599198_name;
		// A null profile name gives null, not a key holding null.
		if (profile_NULLTEST)
			temp = null;
		return temp;
	}

	/** 
	 * set method for the key CMP field of Profile Object
	 * @param inKey
	 *          Primary key of Profile Object having uniqueness
	 */
	public void privateSetC8599198Key(Sc_profileKey inKey) {
		// A null argument clears the stored profile name.
		boolean profile_NULLTEST = (inKey == null);
		this.c8599198_name = profile_NULLTEST ? null : inKey.name;
	}
	public String profile_prop_name;
	public String c8599198_name;
	
	static final long serialVersionUID = 3206093459760846163L;
}
