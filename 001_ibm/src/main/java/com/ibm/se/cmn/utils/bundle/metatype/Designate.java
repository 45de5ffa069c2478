package com.ibm.se.cmn.utils.bundle.metatype;

/**
 * A designate entry of the Metatype information document.
 */
public class Designate {
	/**
	 * Fields default to empty strings and false; object stays null until set, and MetaData then
	 * leaves the configuration body empty.
	 */
	public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. 5724-Y62 Example Telemetry Server (c) Copyright Example Corp. 2003, 2009  All rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
	protected String pid	 = "";
	protected String factoryPid = "";
	protected String bundle = "";
	protected boolean optional = false;
	protected boolean merge = false;
	/**
	 * Its ocdref selects which ObjectClassDefinition is written inside this designate's
	 * configuration element.
	 */
	protected MetaObject object = null;

	/**
	 * @return Returns the object.
	 */
	public MetaObject getObject() {
		return object;
	}
	/**
	 * @param object The object to set.
	 */
	public void setObject(MetaObject object) {
		this.object = object;
	}
	/**
	 * @return Returns the bundle.
	 */
	public String getBundle() {
		return bundle;
	}
	/**
	 * @param bundle The bundle to set.
	 */
	public void setBundle(String bundle) {
		this.bundle = bundle;
	}
	/**
	 * @return Returns the factoryPid.
	 */
	public String getFactoryPid() {
		return factoryPid;
	}
	/**
	 * @param factoryPid The factoryPid to set.
	 */
	public void setFactoryPid(String factoryPid) {
		this.factoryPid = factoryPid;
	}
	/**
	 * @return Returns the merge.
	 */
	public boolean isMerge() {
		return merge;
	}
	/**
	 * @param merge The merge to set.
	 */
	public void setMerge(boolean merge) {
		this.merge = merge;
	}
	/**
	 * @return Returns the optional.
	 */
	public boolean isOptional() {
		return optional;
	}
	/**
	 * @param optional The optional to set.
	 */
	public void setOptional(boolean optional) {
		this.optional = optional;
	}
	/**
	 * @return Returns the pid.
	 */
	public String getPid() {
		return pid;
	}
	/**
	 * @param pid The pid to set.
	 */
	public void setPid(String pid) {
		this.pid = pid;
	}

}
