package com.ibm.sensorevent.model.payload;

import com.ibm.sensorevent.model.Group;
import com.ibm.sensorevent.model.IGroup;
import com.ibm.sensorevent.model.generic.SensorEventException;

/**
 * The EPC tag of a tag read: a group named "tag" with the tag id and its tag, id and raw URIs.
 */
public class EPCTag extends Group implements IGroup {

	/**
	 * The class name only labels this group; its content is read as plain string attributes.
	 */
	private static final long serialVersionUID = 1L;

	public static final String TAG = "tag";
	public static final String TAGID = "tagid";
	public static final String TAGURI = "taguri";
	public static final String TAGIDURI = "tagiduri";
	public static final String RAWURI = "rawuri";

	/**
	 * Every EPCTag is named "tag", the name PassiveRFIDTagRead.getTag looks up.
	 */
	public EPCTag() {
		super(TAG);
	}

	/**
	 * Each getter returns the string attribute of its key.
	 */
	public String getTagID() throws SensorEventException {
		return getStringAttributeValue(TAGID);
	}

	public String getAsTagURI() throws SensorEventException {
		return getStringAttributeValue(TAGURI);
	}

	public String getAsIDURI() throws SensorEventException {
		return getStringAttributeValue(TAGIDURI);
	}

	public String getAsRawURI() throws SensorEventException {
		return getStringAttributeValue(RAWURI);
	}
}
