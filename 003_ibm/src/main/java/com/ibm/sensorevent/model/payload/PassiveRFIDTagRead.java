package com.ibm.sensorevent.model.payload;

import com.ibm.sensorevent.model.Group;
import com.ibm.sensorevent.model.IGroup;
import com.ibm.sensorevent.model.generic.IGenericGroup;
import com.ibm.sensorevent.model.generic.SensorEventException;

import java.util.Date;

/**
 * One read of a passive RFID tag: how often and by which reader and antenna it was seen, when it
 * was first discovered, and the tag itself as the nested group "tag".
 */
public class PassiveRFIDTagRead extends Group implements IGroup {

	/**
	 * The group is named "tagread" unless wrap gives it the source group's name.
	 */
	private static final long serialVersionUID = 1L;

	public static final String TAGREAD = "tagread";
	public static final String COUNT = "count";
	public static final String ANTENNA = "antenna";
	public static final String DISCOVERED = "discovered";
	public static final String READER = "reader";

	public PassiveRFIDTagRead() {
		super(TAGREAD);
	}

	/** A tag read sharing the attributes and groups of the given group, under its name. */
	static PassiveRFIDTagRead wrap(IGenericGroup group) throws SensorEventException {
		// Null and existing tag reads come back as they are; only other groups are wrapped.
		if (group == null || group instanceof PassiveRFIDTagRead) {
			return (PassiveRFIDTagRead) group;
		}
		PassiveRFIDTagRead tagRead = new PassiveRFIDTagRead();
		// The source name is kept, so a wrapper in an aggregated payload is still found under its
		// own name.
		tagRead.setName(group.getName());
		tagRead.setAttributes(group.getAttributes());
		tagRead.setGroups(group.getGroups());
		return tagRead;
	}

	/** The tag read, null when there is none. */
	public IGenericGroup getTag() throws SensorEventException {
		IGenericGroup group = getGroup(EPCTag.TAG);
		if (group == null || group instanceof EPCTag) {
			return group;
		}
		// The new EPCTag is named "tag", the same name the group was found under.
		EPCTag tag = new EPCTag();
		tag.setAttributes(group.getAttributes());
		tag.setGroups(group.getGroups());
		return tag;
	}

	public int getCount() throws SensorEventException {
		return getIntAttributeValue(COUNT);
	}

	public int getAntenna() throws SensorEventException {
		return getIntAttributeValue(ANTENNA);
	}

	/** When the tag was first discovered, in milliseconds since the epoch; 0 if unknown. */
	public long getDiscovered() throws SensorEventException {
		Date discovered = getDateAttributeValue(DISCOVERED);
		// A missing date gives 0, which cannot be told apart from a discovery at the epoch.
		return discovered == null ? 0 : discovered.getTime();
	}

	public String getReaderID() throws SensorEventException {
		return getStringAttributeValue(READER);
	}
}
