/*
 * Models one tag location reading as an event. Its fields are plain strings, filled either by
 * parsing a comma-separated message in the constructor or through setters and the name-keyed get
 * and set methods. The message constructor clears every field and then hands the text to
 * parseStringLocationMessage, which fills quality, tag, the three coordinates, signal strength,
 * reader and optional extended data by position. getHashMap turns the state into an attribute map:
 * it parses the coordinate strings as doubles and merges in any attached notification and
 * telemetry events. Every method reports its entry to the TraceImpl aspect through a JoinPoint
 * built from a static part that the static initializer creates at class load, before any instance
 * can exist.
 */
package com.ibm.atlas.event;

import com.ibm.atlas.event.base.LASNotificationEvent;
import com.ibm.atlas.event.base.LASTelemetryEvent;
import com.ibm.atlas.exception.AtlasEventException;
import com.ibm.atlas.logging.aspects.TraceImpl;
import com.ibm.atlas.message.MessageCode;

import java.util.ArrayList;
import java.util.HashMap;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * Coordinates, quality, signal strength, reader and hub are held as text exactly as received; only
 * getHashMap converts the coordinates to numbers.
 */
public class AtlasTagLocationEvent extends AtlasEvent {

	static final String cpr = "Licensed Materials - Property of Acme Systems Inc.\r\n\r\n"
			+ "(C) Copyright Acme Systems Inc. 2005, 2007 All Rights Reserved.\r\n\r\n"
			+ "US Government Users Restricted Rights - Use, duplication or\r\n"
			+ "disclosure restricted by GSA ADP Schedule Contract with\r\n" + "Acme Systems Inc.\r\n";

	/**
	 * Both names are computed once from the class literal when the class is loaded.
	 */
	private static final String CLASSNAME = AtlasTagLocationEvent.class.getName();
	private static final String PACKAGENAME = AtlasTagLocationEvent.class.getPackage().getName();

	/**
	 * When filled by the parser, a leading lower-case "0x" is removed, so "0x1A2B" is stored as
	 * "1A2B". Values passed to setTag are stored unchanged.
	 */
	private String tag;
	private String reader;
	private String quality;
	/**
	 * Kept as text. getHashMap later requires it, like the y and z values, to be parseable by
	 * Double.valueOf.
	 */
	private String xCoordinate;
	private String yCoordinate;
	private String zCoordinate;
	private String signalStrength;
	private String hub;
	private String extendedData;
	/**
	 * Neither constructor assigns this field, so it stays at the int default of 0 until
	 * setTagClass is called. toString and getHashMap both include it.
	 */
	private int tagClass;  
	private String extendedProperties;
	/**
	 * Both flags start false and change only through their setters. No other shown method reads
	 * them.
	 */
	private boolean container; 
	private Integer itemId;	
	private boolean toCEP;
	/**
	 * getHashMap checks only this list to decide whether the five list fields are copied into the
	 * map or replaced by new empty lists.
	 */
	private ArrayList classes;
	private ArrayList classNames;
	private ArrayList groups;		
	private ArrayList groupNames;
	private ArrayList attributes;
	/**
	 * When set, its own getHashMap entries are merged into this event's map, and they override
	 * keys with the same name.
	 */
	private LASNotificationEvent notificationEvent;
	private LASTelemetryEvent telemetryEvent;

	/**
	 * Produces an event with no location data. Every reference field is null and the flags are
	 * false, ready to be filled through the setters or set(name, value).
	 */
	public AtlasTagLocationEvent() {
		super("AtlasTagLocationEvent");
		// The join point bundles the static part for this constructor with this object as both the
		// executing and the target object, and it is handed to the trace advice.
		JoinPoint joinpoint = Factory.makeJP(AtlasTagLocationEvent.ajc$tjp_0, this, this);
		try {
			// Before advice runs first. The matching after advice sits in the finally block, so it
			// runs even if the body throws.
			TraceImpl.aspectOf().ajc$before$com_ibm_atlas_logging_aspects_Trace$1$679d227a(joinpoint);
			// Java already gives these fields null and false defaults. The assignments restate
			// that state after the base constructor has run. tagClass is not in the list and keeps
			// 0.
			tag = null;
			reader = null;
			quality = null;
			xCoordinate = null;
			yCoordinate = null;
			zCoordinate = null;
			signalStrength = null;
			hub = null;
			extendedData = null;
			extendedProperties = null;
			container = false;
			itemId = null;
			toCEP = false;
			classes = null;
			classNames = null;
			groups = null;		
			groupNames = null;
			attributes = null;
			notificationEvent = null;
			telemetryEvent = null;
			return;
		} finally {
			// This after advice receives no return value, unlike the afterReturning advice used by
			// the methods below.
			TraceImpl.aspectOf().ajc$after$com_ibm_atlas_logging_aspects_Trace$2$679d227a(joinpoint);
		}
	}

	/**
	 * The message is attached to the join point as its argument, so the trace advice can see the
	 * raw text that is about to be parsed.
	 */
	public AtlasTagLocationEvent(String message) {
		super("AtlasTagLocationEvent");
		JoinPoint joinpoint = Factory.makeJP(AtlasTagLocationEvent.ajc$tjp_1, this, this, message);
		try {
			TraceImpl.aspectOf().ajc$before$com_ibm_atlas_logging_aspects_Trace$1$679d227a(joinpoint);
			tag = null;
			reader = null;
			quality = null;
			xCoordinate = null;
			yCoordinate = null;
			zCoordinate = null;
			signalStrength = null;
			hub = null;
			extendedData = null;
			extendedProperties = null;
			container = false;
			itemId = null;
			toCEP = false;
			classes = null;
			classNames = null;
			groups = null;		
			groupNames = null;
			attributes = null;
			notificationEvent = null;
			telemetryEvent = null;
			// Parsing has to follow the clearing above, or the parsed values would be overwritten
			// with null. A null message makes split throw NullPointerException; the finally still
			// runs the after advice before it propagates.
			parseStringLocationMessage(message);
			return;
		} finally {
			TraceImpl.aspectOf().ajc$after$com_ibm_atlas_logging_aspects_Trace$2$679d227a(joinpoint);
		}
	}

	/**
	 * Reads one of eight string fields by name. Only the first character of the lower-cased name
	 * matters, so "yCoordinate", "Y" and "yes" all return yCoordinate. An empty name throws
	 * StringIndexOutOfBoundsException from charAt(0), and a null name throws NullPointerException.
	 */
	public Object get(String name) throws Exception {

		JoinPoint joinpoint = Factory.makeJP(AtlasTagLocationEvent.ajc$tjp_2, this, this, name);
		TraceImpl.aspectOf().ajc$before$com_ibm_atlas_logging_aspects_Trace$3$cd102c33(joinpoint);

		Object val = null;
		// The letters are distinct for the eight supported names: y, x, z, s (signal strength), q,
		// r, t and h (hub). No name can reach tagClass, extendedData or the other fields.
		switch (name.toLowerCase().charAt(0)) {
		case 'y':
			val = yCoordinate;
			break;

		case 'x':
			val = xCoordinate;
			break;

		case 'z':
			val = zCoordinate;
			break;

		case 's':
			val = signalStrength;
			break;

		case 'q':
			val = quality;
			break;

		case 'r':
			val = reader;
			break;

		case 't':
			val = tag;
			break;

		case 'h':
			val = hub;
			break;

		// Any other first letter, for example the "c" of "class", throws the event exception with
		// the name as its message argument. The afterReturning advice below is then skipped.
		default:
			throw new AtlasEventException(MessageCode.ATL02021E,
					new Object[] { name }, null);
		}
		// Trace advice sees the returned value only on the normal path, and it is reported before
		// the method returns.
		TraceImpl.aspectOf().ajc$afterReturning$com_ibm_atlas_logging_aspects_Trace$4$cd102c33(
				val, joinpoint);
		return val;
	}

	/**
	 * Writes one of the same eight fields, chosen by the same first-letter rule as get, so
	 * set("x", v) and set("xCoordinate", v) behave the same.
	 */
	public void set(String name, Object val) throws Exception {

		JoinPoint joinpoint = Factory.makeJP(AtlasTagLocationEvent.ajc$tjp_3, this, this, name, val);
		TraceImpl.aspectOf().ajc$before$com_ibm_atlas_logging_aspects_Trace$3$cd102c33(joinpoint);
		switch (name.toLowerCase().charAt(0)) {
		case 'y':
			// Each case casts to String. A non-String value throws ClassCastException and leaves
			// the field unchanged, while a null value clears the field.
			yCoordinate = (String) val;
			break;

		case 'x':
			xCoordinate = (String) val;
			break;

		case 'z':
			zCoordinate = (String) val;
			break;

		case 's':
			signalStrength = (String) val;
			break;

		case 'q':
			quality = (String) val;
			break;

		case 'r':
			reader = (String) val;
			break;

		case 't':
			tag = (String) val;
			break;

		case 'h':
			hub = (String) val;
			break;

		default:
			throw new AtlasEventException(MessageCode.ATL02021E,
					new Object[] { name }, null);
		}
		// The afterReturning advice is given null because the method returns nothing. It is not
		// reached when the default case throws.
		TraceImpl.aspectOf().ajc$afterReturning$com_ibm_atlas_logging_aspects_Trace$4$cd102c33(
				null, joinpoint);
	}

	/**
	 * Extends the base class's text instead of replacing it. The base output is expected to end
	 * with a closing bracket, which is removed so that this class's fields can be appended inside
	 * the same brackets and the bracket re-added at the end.
	 */
	public String toString() {
		StringBuffer stringbuffer = new StringBuffer(super.toString());
		// drop the closing bracket of the base representation
		stringbuffer.setLength(stringbuffer.length() - 1);
		// StringBuilder.append writes a null field as the text "null", so unset fields still
		// appear as name/value pairs.
		stringbuffer.append((new StringBuilder(", tag=")).append(tag).toString());
		stringbuffer.append((new StringBuilder(", reader=")).append(reader).toString());
		stringbuffer.append((new StringBuilder(", quality="))
				.append(quality).toString());
		stringbuffer.append((new StringBuilder(", x-coordinate="))
				.append(xCoordinate).toString());
		stringbuffer.append((new StringBuilder(", y-coordinate="))
				.append(yCoordinate).toString());
		stringbuffer.append((new StringBuilder(", z-coordinate="))
				.append(zCoordinate).toString());
		stringbuffer.append((new StringBuilder(", signal strength="))
				.append(signalStrength).toString());
		stringbuffer.append((new StringBuilder(", hub=")).append(hub).toString());
		// Printed as its int value, which is 0 when setTagClass was never called.
		stringbuffer.append((new StringBuilder(", class=")).append(tagClass).toString());
		stringbuffer.append("]");
		return stringbuffer.toString();
	}

	/**
	 * Fields are taken by position from the comma-split message. For
	 * "GOOD,0x1A2B,1.5,2.0,0.0,-40,X,0xR1,ext" this gives quality "GOOD", tag "1A2B", x "1.5", y
	 * "2.0", z "0.0", signal strength "-40", reader "R1" and extendedData "ext"; "X" is ignored.
	 */
	private void parseStringLocationMessage(String message) {
		JoinPoint joinpoint = Factory.makeJP(AtlasTagLocationEvent.ajc$tjp_4, this, this, message);
		TraceImpl.aspectOf().ajc$before$com_ibm_atlas_logging_aspects_Trace$3$cd102c33(joinpoint);
		// Empty fields are kept, so "a,,b" yields three fields, and every value stays in its
		// position.
		String[] fields = message.split(",", -1);
		// At least eight fields are needed to fill the fixed fields. With fewer, no field is set
		// except tag, which is cleared. A null message throws NullPointerException from the
		// split call before this check is reached.
		if (fields != null && fields.length >= 8) {
			// The first field is quality, not the tag. The tag is the second field.
			quality = fields[0];
			tag = fields[1];
			// Only the lower-case prefix is stripped; "0X12" keeps all four characters. A tag of
			// exactly "0x" becomes the empty string.
			if (tag.startsWith("0x"))
				tag = tag.substring(2);
			xCoordinate = fields[2];
			yCoordinate = fields[3];
			zCoordinate = fields[4];
			signalStrength = fields[5];
			// The seventh field is skipped, and the reader is read from the eighth
			// position.
			// fields[6] is not used
			reader = fields[7];
			// The reader gets the same lower-case "0x" stripping as the tag.
			if (reader.startsWith("0x"))
				reader = reader.substring(2);
			// Only the ninth field is kept. Extended data that itself contains commas is cut at
			// the first comma, and any fields after it are dropped.
			if (fields.length > 8) {
				extendedData = fields[8];				
			}
		} else {
			// On a short message, the other fields keep the nulls the constructor assigned before
			// the call, so a seven-field message leaves the event entirely empty.
			tag = null;
		}
		TraceImpl.aspectOf().ajc$afterReturning$com_ibm_atlas_logging_aspects_Trace$4$cd102c33(
				null, joinpoint);
	}

	/**
	 * Returns true when every character is one of 0-9 or A-F. For example, "1A2B" gives true,
	 * while "1a2b" gives false because lower case is rejected. An empty string gives true because
	 * the loop body never runs.
	 */
	private boolean parseTag(String tagParse) {

		JoinPoint joinpoint = Factory.makeJP(AtlasTagLocationEvent.ajc$tjp_5, this, this, tagParse);
		TraceImpl.aspectOf().ajc$before$com_ibm_atlas_logging_aspects_Trace$3$cd102c33(joinpoint);
		// This flag starts true and can only turn false, so one bad character decides the result.
		boolean valid = true;

		// only upper-case hexadecimal digits are accepted
		for (int i = 0; i < tagParse.length() && valid; i++) {
			char c = tagParse.charAt(i);
			switch (c) {
			case '0':
			case '1':
			case '2':
			case '3':
			case '4':
			case '5':
			case '6':
			case '7':
			case '8':
			case '9':
			case 'A':
			case 'B':
			case 'C':
			case 'D':
			case 'E':
			case 'F':
				break;

			default:
				valid = false;
				break;
			}
		}

		// The primitive result is boxed because the advice takes an Object return value.
		TraceImpl.aspectOf()
				.ajc$afterReturning$com_ibm_atlas_logging_aspects_Trace$4$cd102c33(
						Conversions.booleanObject(valid), joinpoint);
		return valid;
	}

	/**
	 * Accessors share one pattern. Before advice is given the join point, the field is returned,
	 * and the finally block reports the same field value to the afterReturning advice. Because it
	 * is in finally, that report also happens as the method leaves.
	 */
	public String getQuality() {
		String value;
		JoinPoint joinpoint = Factory.makeJP(AtlasTagLocationEvent.ajc$tjp_6, this, this);
		TraceImpl.aspectOf().ajc$before$com_ibm_atlas_logging_aspects_Trace$3$cd102c33(joinpoint);
		try {
			return quality;
		} finally {
			// The local value only carries the field into the advice call. The returned value was
			// already read in the try block.
			TraceImpl.aspectOf().ajc$afterReturning$com_ibm_atlas_logging_aspects_Trace$4$cd102c33(
					(Object) (value = quality), joinpoint);
		}
	}

	/**
	 * Setters accept any string, including null, with no format checks. The advice reports a null
	 * return value.
	 */
	public void setQuality(String quality) {
		JoinPoint joinpoint = Factory.makeJP(AtlasTagLocationEvent.ajc$tjp_7, this, this, quality);
		TraceImpl.aspectOf().ajc$before$com_ibm_atlas_logging_aspects_Trace$3$cd102c33(joinpoint);
		try {
			this.quality = quality;
		} finally {
			TraceImpl.aspectOf().ajc$afterReturning$com_ibm_atlas_logging_aspects_Trace$4$cd102c33(
					null, joinpoint);
		}
	}

	public String getReader() {
		String value;
		JoinPoint joinpoint = Factory.makeJP(AtlasTagLocationEvent.ajc$tjp_8, this, this);
		TraceImpl.aspectOf().ajc$before$com_ibm_atlas_logging_aspects_Trace$3$cd102c33(joinpoint);
		try {
			return reader;
		} finally {
			TraceImpl.aspectOf().ajc$afterReturning$com_ibm_atlas_logging_aspects_Trace$4$cd102c33(
					(Object) (value = reader), joinpoint);
		}
	}

	/**
	 * Stores the value as given. Unlike the parser, it does not strip a leading "0x".
	 */
	public void setReader(String reader) {
		JoinPoint joinpoint = Factory.makeJP(AtlasTagLocationEvent.ajc$tjp_9, this, this, reader);
		TraceImpl.aspectOf().ajc$before$com_ibm_atlas_logging_aspects_Trace$3$cd102c33(joinpoint);
		try {
			this.reader = reader;
		} finally {
			TraceImpl.aspectOf().ajc$afterReturning$com_ibm_atlas_logging_aspects_Trace$4$cd102c33(
					null, joinpoint);
		}
	}

	public String getSignalStrength() {
		String value;
		JoinPoint joinpoint = Factory.makeJP(AtlasTagLocationEvent.ajc$tjp_10, this, this);
		TraceImpl.aspectOf().ajc$before$com_ibm_atlas_logging_aspects_Trace$3$cd102c33(joinpoint);
		try {
			return signalStrength;
		} finally {
			TraceImpl.aspectOf().ajc$afterReturning$com_ibm_atlas_logging_aspects_Trace$4$cd102c33(
					(Object) (value = signalStrength), joinpoint);
		}
	}

	/**
	 * Kept as text. Neither getHashMap nor the shown code converts it to a number.
	 */
	public void setSignalStrength(String signalStrength) {
		JoinPoint joinpoint = Factory.makeJP(AtlasTagLocationEvent.ajc$tjp_11, this, this, signalStrength);
		TraceImpl.aspectOf().ajc$before$com_ibm_atlas_logging_aspects_Trace$3$cd102c33(joinpoint);
		try {
			this.signalStrength = signalStrength;
		} finally {
			TraceImpl.aspectOf().ajc$afterReturning$com_ibm_atlas_logging_aspects_Trace$4$cd102c33(
					null, joinpoint);
		}
	}

	public String getTag() {
		String value;
		JoinPoint joinpoint = Factory.makeJP(AtlasTagLocationEvent.ajc$tjp_12, this, this);
		TraceImpl.aspectOf().ajc$before$com_ibm_atlas_logging_aspects_Trace$3$cd102c33(joinpoint);
		try {
			return tag;
		} finally {
			TraceImpl.aspectOf().ajc$afterReturning$com_ibm_atlas_logging_aspects_Trace$4$cd102c33(
					(Object) (value = tag), joinpoint);
		}
	}

	/**
	 * The tag is stored unchanged here. Callers that mix setTag with parsed events must strip any
	 * "0x" prefix themselves to match the parser's form.
	 */
	public void setTag(String tag) {
		JoinPoint joinpoint = Factory.makeJP(AtlasTagLocationEvent.ajc$tjp_13, this, this, tag);
		TraceImpl.aspectOf().ajc$before$com_ibm_atlas_logging_aspects_Trace$3$cd102c33(joinpoint);
		try {
			this.tag = tag;
		} finally {
			TraceImpl.aspectOf().ajc$afterReturning$com_ibm_atlas_logging_aspects_Trace$4$cd102c33(
					null, joinpoint);
		}
	}

	public String getXCoordinate() {
		String value;
		JoinPoint joinpoint = Factory.makeJP(AtlasTagLocationEvent.ajc$tjp_14, this, this);
		TraceImpl.aspectOf().ajc$before$com_ibm_atlas_logging_aspects_Trace$3$cd102c33(joinpoint);
		try {
			return xCoordinate;
		} finally {
			TraceImpl.aspectOf().ajc$afterReturning$com_ibm_atlas_logging_aspects_Trace$4$cd102c33(
					(Object) (value = xCoordinate), joinpoint);
		}
	}

	/**
	 * No numeric check is done here. A value that Double.valueOf cannot read only fails later,
	 * inside getHashMap.
	 */
	public void setXCoordinate(String coordinate) {
		JoinPoint joinpoint = Factory.makeJP(AtlasTagLocationEvent.ajc$tjp_15, this, this, coordinate);
		TraceImpl.aspectOf().ajc$before$com_ibm_atlas_logging_aspects_Trace$3$cd102c33(joinpoint);
		try {
			xCoordinate = coordinate;
		} finally {
			TraceImpl.aspectOf().ajc$afterReturning$com_ibm_atlas_logging_aspects_Trace$4$cd102c33(
					null, joinpoint);
		}
	}

	public String getYCoordinate() {
		String value;
		JoinPoint joinpoint = Factory.makeJP(AtlasTagLocationEvent.ajc$tjp_16, this, this);
		TraceImpl.aspectOf().ajc$before$com_ibm_atlas_logging_aspects_Trace$3$cd102c33(joinpoint);
		try {
			return yCoordinate;
		} finally {
			TraceImpl.aspectOf().ajc$afterReturning$com_ibm_atlas_logging_aspects_Trace$4$cd102c33(
					(Object) (value = yCoordinate), joinpoint);
		}
	}

	public void setYCoordinate(String coordinate) {
		JoinPoint joinpoint = Factory.makeJP(AtlasTagLocationEvent.ajc$tjp_17, this, this, coordinate);
		TraceImpl.aspectOf().ajc$before$com_ibm_atlas_logging_aspects_Trace$3$cd102c33(joinpoint);
		try {
			yCoordinate = coordinate;
		} finally {
			TraceImpl.aspectOf().ajc$afterReturning$com_ibm_atlas_logging_aspects_Trace$4$cd102c33(
					null, joinpoint);
		}
	}

	public String getZCoordinate() {
		String value;
		JoinPoint joinpoint = Factory.makeJP(AtlasTagLocationEvent.ajc$tjp_18, this, this);
		TraceImpl.aspectOf().ajc$before$com_ibm_atlas_logging_aspects_Trace$3$cd102c33(joinpoint);
		try {
			return zCoordinate;
		} finally {
			TraceImpl.aspectOf().ajc$afterReturning$com_ibm_atlas_logging_aspects_Trace$4$cd102c33(
					(Object) (value = zCoordinate), joinpoint);
		}
	}

	public void setZCoordinate(String coordinate) {
		JoinPoint joinpoint = Factory.makeJP(AtlasTagLocationEvent.ajc$tjp_19, this, this, coordinate);
		TraceImpl.aspectOf().ajc$before$com_ibm_atlas_logging_aspects_Trace$3$cd102c33(joinpoint);
		try {
			zCoordinate = coordinate;
		} finally {
			TraceImpl.aspectOf().ajc$afterReturning$com_ibm_atlas_logging_aspects_Trace$4$cd102c33(
					null, joinpoint);
		}
	}

	public String getHub() {
		String value;
		JoinPoint joinpoint = Factory.makeJP(AtlasTagLocationEvent.ajc$tjp_20, this, this);
		TraceImpl.aspectOf().ajc$before$com_ibm_atlas_logging_aspects_Trace$3$cd102c33(joinpoint);
		try {
			return hub;
		} finally {
			TraceImpl.aspectOf().ajc$afterReturning$com_ibm_atlas_logging_aspects_Trace$4$cd102c33(
					(Object) (value = hub), joinpoint);
		}
	}

	public void setHub(String hub) {
		JoinPoint joinpoint = Factory.makeJP(AtlasTagLocationEvent.ajc$tjp_21, this, this, hub);
		TraceImpl.aspectOf().ajc$before$com_ibm_atlas_logging_aspects_Trace$3$cd102c33(joinpoint);
		try {
			this.hub = hub;
		} finally {
			TraceImpl.aspectOf().ajc$afterReturning$com_ibm_atlas_logging_aspects_Trace$4$cd102c33(
					null, joinpoint);
		}
	}

	/**
	 * The primitive is boxed with Conversions.intObject so the trace advice can receive it as an
	 * Object.
	 */
	public int getTagClass() {
		int value;
		JoinPoint joinpoint = Factory.makeJP(AtlasTagLocationEvent.ajc$tjp_22, this, this);
		TraceImpl.aspectOf().ajc$before$com_ibm_atlas_logging_aspects_Trace$3$cd102c33(joinpoint);
		try {
			return tagClass;
		} finally {
			TraceImpl.aspectOf().ajc$afterReturning$com_ibm_atlas_logging_aspects_Trace$4$cd102c33(
					Conversions.intObject(value = tagClass), joinpoint);
		}
	}

	/**
	 * The join point's argument is the boxed int, since Factory.makeJP takes Object arguments.
	 */
	public void setTagClass(int tagClass) {
		JoinPoint joinpoint = Factory.makeJP(AtlasTagLocationEvent.ajc$tjp_23, this, this, Conversions.intObject(tagClass));
		TraceImpl.aspectOf().ajc$before$com_ibm_atlas_logging_aspects_Trace$3$cd102c33(joinpoint);
		try {
			this.tagClass = tagClass;
		} finally {
			TraceImpl.aspectOf().ajc$afterReturning$com_ibm_atlas_logging_aspects_Trace$4$cd102c33(null, joinpoint);
		}
	}

	public String getExtendedData() {
		String value;
		JoinPoint joinpoint = Factory.makeJP(AtlasTagLocationEvent.ajc$tjp_24, this, this);
		TraceImpl.aspectOf().ajc$before$com_ibm_atlas_logging_aspects_Trace$3$cd102c33(joinpoint);
		try {
			return extendedData;
		} finally {
			TraceImpl.aspectOf().ajc$afterReturning$com_ibm_atlas_logging_aspects_Trace$4$cd102c33(
					(Object) (value = extendedData), joinpoint);
		}
	}

	/**
	 * Besides this setter, the only shown writer is the parser, which stores the ninth comma
	 * field.
	 */
	public void setExtendedData(String extendedData) {
		JoinPoint joinpoint = Factory.makeJP(AtlasTagLocationEvent.ajc$tjp_25, this, this, extendedData);
		TraceImpl.aspectOf().ajc$before$com_ibm_atlas_logging_aspects_Trace$3$cd102c33(joinpoint);
		try {
			this.extendedData = extendedData;
		} finally {
			TraceImpl.aspectOf().ajc$afterReturning$com_ibm_atlas_logging_aspects_Trace$4$cd102c33(null, joinpoint);
		}
	}

	public String getExtendedProperties() {
		String value;
		JoinPoint joinpoint = Factory.makeJP(AtlasTagLocationEvent.ajc$tjp_26, this, this);
		TraceImpl.aspectOf().ajc$before$com_ibm_atlas_logging_aspects_Trace$3$cd102c33(joinpoint);
		try {
			return extendedProperties;
		} finally {
			TraceImpl.aspectOf().ajc$afterReturning$com_ibm_atlas_logging_aspects_Trace$4$cd102c33(
					(Object) (value = extendedProperties), joinpoint);
		}
	}

	public void setExtendedProperties(String extendedProperties) {
		JoinPoint joinpoint = Factory.makeJP(AtlasTagLocationEvent.ajc$tjp_27, this, this, extendedProperties);
		TraceImpl.aspectOf().ajc$before$com_ibm_atlas_logging_aspects_Trace$3$cd102c33(joinpoint);
		try {
			this.extendedProperties = extendedProperties;
		} finally {
			TraceImpl.aspectOf().ajc$afterReturning$com_ibm_atlas_logging_aspects_Trace$4$cd102c33(
					null, joinpoint);
		}
	}

	/**
	 * The advice receives the boolean boxed, in the same way as the int accessors.
	 */
	public boolean isContainer() {
		JoinPoint joinpoint = Factory.makeJP(AtlasTagLocationEvent.ajc$tjp_28, this, this);
		TraceImpl.aspectOf().ajc$before$com_ibm_atlas_logging_aspects_Trace$3$cd102c33(joinpoint);
		try {
			return container;
		} finally {
			TraceImpl.aspectOf().ajc$afterReturning$com_ibm_atlas_logging_aspects_Trace$4$cd102c33((Object) Conversions
					.booleanObject(container), joinpoint);
		}
	}

	public void setContainer(boolean container) {
		JoinPoint joinpoint = Factory.makeJP(AtlasTagLocationEvent.ajc$tjp_29, this, this, Conversions
				.booleanObject(container));
		TraceImpl.aspectOf().ajc$before$com_ibm_atlas_logging_aspects_Trace$3$cd102c33(joinpoint);
		try {
			this.container = container;
		} finally {
			TraceImpl.aspectOf().ajc$afterReturning$com_ibm_atlas_logging_aspects_Trace$4$cd102c33(null, joinpoint);
		}
	}

	public Integer getItemId() {
		Integer value;
		JoinPoint joinpoint = Factory.makeJP(AtlasTagLocationEvent.ajc$tjp_30, this, this);
		TraceImpl.aspectOf().ajc$before$com_ibm_atlas_logging_aspects_Trace$3$cd102c33(joinpoint);
		try {
			return itemId;
		} finally {
			TraceImpl.aspectOf().ajc$afterReturning$com_ibm_atlas_logging_aspects_Trace$4$cd102c33((Object) (value = itemId),
					joinpoint);
		}
	}

	/**
	 * A null itemId is allowed and goes into the getHashMap result as a null value under "itemID".
	 */
	public void setItemId(Integer itemId) {
		JoinPoint joinpoint = Factory.makeJP(AtlasTagLocationEvent.ajc$tjp_31, this, this, itemId);
		TraceImpl.aspectOf().ajc$before$com_ibm_atlas_logging_aspects_Trace$3$cd102c33(joinpoint);
		try {
			this.itemId = itemId;
		} finally {
			TraceImpl.aspectOf().ajc$afterReturning$com_ibm_atlas_logging_aspects_Trace$4$cd102c33(null, joinpoint);
		}
	}

	/**
	 * Builds a new map on each call with the keys tagID, itemID, tagClass, xCoord, yCoord, zCoord,
	 * classes, classNames, groups, groupNames, attributes and ruleID, then overlays the entries of
	 * any attached notification and telemetry events.
	 */
	public HashMap getHashMap() {
		
		JoinPoint joinpoint = Factory.makeJP(AtlasTagLocationEvent.ajc$tjp_32, this, this);
		TraceImpl.aspectOf().ajc$before$com_ibm_atlas_logging_aspects_Trace$3$cd102c33(joinpoint);
		// A new map per call lets callers change the result without touching this event's scalar
		// fields, although the list values are the event's own list objects.
		HashMap eventAttributes = new HashMap();
		eventAttributes.put("tagID", tag);
		eventAttributes.put("itemID", itemId);
		eventAttributes.put("tagClass", Integer.valueOf(tagClass));
		// The three coordinate strings must be numeric text. Double.valueOf throws
		// NumberFormatException for text such as "abc" and NullPointerException for null, so the
		// method fails with no map returned. For example, "1.5" becomes 1.5.
		eventAttributes.put("xCoord", Double.valueOf(xCoordinate));
		eventAttributes.put("yCoord", Double.valueOf(yCoordinate));
		eventAttributes.put("zCoord", Double.valueOf(zCoordinate));
		// Only classes is tested. If classes is set while another list field is still null, that
		// null is stored under its key rather than an empty list.
		if (classes != null) {
			eventAttributes.put("classes", classes);
			eventAttributes.put("classNames", classNames);
			eventAttributes.put("groups", groups);
			eventAttributes.put("groupNames", groupNames);
			eventAttributes.put("attributes", attributes);
		} else {
			// Separate empty lists are created for each key, so callers that add to one list do
			// not affect the others.
			eventAttributes.put("classes", new ArrayList());
			eventAttributes.put("classNames", new ArrayList());
			eventAttributes.put("groups", new ArrayList());
			eventAttributes.put("groupNames", new ArrayList());
			eventAttributes.put("attributes", new ArrayList());
		}
		// The rule id is always written as -1 here. The putAll calls below can replace it if an
		// attached event supplies a "ruleID" key.
		eventAttributes.put("ruleID", Integer.valueOf(-1));
		// Merging order matters: notification entries override the base keys, and telemetry
		// entries, merged last, override both on any shared key.
		if (notificationEvent != null)
			eventAttributes.putAll(notificationEvent.getHashMap());
		if (telemetryEvent != null)
			eventAttributes.putAll(telemetryEvent.getHashMap());
		TraceImpl.aspectOf().ajc$afterReturning$com_ibm_atlas_logging_aspects_Trace$4$cd102c33(
				(Object) eventAttributes, joinpoint);
		return eventAttributes;
	}

	/**
	 * Returns the attached event object itself, so changes to it show up in later getHashMap
	 * results.
	 */
	public LASNotificationEvent getNotificationEvent() {
		LASNotificationEvent value;
		JoinPoint joinpoint = Factory.makeJP(AtlasTagLocationEvent.ajc$tjp_33, this, this);
		TraceImpl.aspectOf().ajc$before$com_ibm_atlas_logging_aspects_Trace$3$cd102c33(joinpoint);
		try {
			return notificationEvent;
		} finally {
			TraceImpl.aspectOf().ajc$afterReturning$com_ibm_atlas_logging_aspects_Trace$4$cd102c33(
					(Object) (value = notificationEvent), joinpoint);
		}
	}

	public void setNotificationEvent(LASNotificationEvent notificationEvent) {
		JoinPoint joinpoint = Factory.makeJP(AtlasTagLocationEvent.ajc$tjp_34, this, this, notificationEvent);
		TraceImpl.aspectOf().ajc$before$com_ibm_atlas_logging_aspects_Trace$3$cd102c33(joinpoint);
		try {
			this.notificationEvent = notificationEvent;
		} finally {
			TraceImpl.aspectOf().ajc$afterReturning$com_ibm_atlas_logging_aspects_Trace$4$cd102c33(null, joinpoint);
		}
	}

	public LASTelemetryEvent getTelemetryEvent() {
		LASTelemetryEvent value;
		JoinPoint joinpoint = Factory.makeJP(AtlasTagLocationEvent.ajc$tjp_35, this, this);
		TraceImpl.aspectOf().ajc$before$com_ibm_atlas_logging_aspects_Trace$3$cd102c33(joinpoint);
		try {
			return telemetryEvent;
		} finally {
			TraceImpl.aspectOf().ajc$afterReturning$com_ibm_atlas_logging_aspects_Trace$4$cd102c33(
					(Object) (value = telemetryEvent), joinpoint);
		}
	}

	public void setTelemetryEvent(LASTelemetryEvent telemetryEvent) {
		JoinPoint joinpoint = Factory.makeJP(AtlasTagLocationEvent.ajc$tjp_36, this, this, telemetryEvent);
		TraceImpl.aspectOf().ajc$before$com_ibm_atlas_logging_aspects_Trace$3$cd102c33(joinpoint);
		try {
			this.telemetryEvent = telemetryEvent;
		} finally {
			TraceImpl.aspectOf().ajc$afterReturning$com_ibm_atlas_logging_aspects_Trace$4$cd102c33(null, joinpoint);
		}
	}

	/**
	 * The list object returned here is the same one getHashMap stores under "attributes" when
	 * classes is non-null.
	 */
	public ArrayList getAttributes() {
		ArrayList value;
		JoinPoint joinpoint = Factory.makeJP(AtlasTagLocationEvent.ajc$tjp_37, this, this);
		TraceImpl.aspectOf().ajc$before$com_ibm_atlas_logging_aspects_Trace$3$cd102c33(joinpoint);
		try {
			return attributes;
		} finally {
			TraceImpl.aspectOf().ajc$afterReturning$com_ibm_atlas_logging_aspects_Trace$4$cd102c33(
					(Object) (value = attributes), joinpoint);
		}
	}

	public void setAttributes(ArrayList attributes) {
		JoinPoint joinpoint = Factory.makeJP(AtlasTagLocationEvent.ajc$tjp_38, this, this, attributes);
		TraceImpl.aspectOf().ajc$before$com_ibm_atlas_logging_aspects_Trace$3$cd102c33(joinpoint);
		try {
			this.attributes = attributes;
		} finally {
			TraceImpl.aspectOf().ajc$afterReturning$com_ibm_atlas_logging_aspects_Trace$4$cd102c33(null, joinpoint);
		}
	}

	public ArrayList getClasses() {
		ArrayList value;
		JoinPoint joinpoint = Factory.makeJP(AtlasTagLocationEvent.ajc$tjp_39, this, this);
		TraceImpl.aspectOf().ajc$before$com_ibm_atlas_logging_aspects_Trace$3$cd102c33(joinpoint);
		try {
			return classes;
		} finally {
			TraceImpl.aspectOf().ajc$afterReturning$com_ibm_atlas_logging_aspects_Trace$4$cd102c33(
					(Object) (value = classes), joinpoint);
		}
	}

	/**
	 * Setting a non-null list here makes getHashMap pass all five list fields through as they are,
	 * instead of using empty lists.
	 */
	public void setClasses(ArrayList classes) {
		JoinPoint joinpoint = Factory.makeJP(AtlasTagLocationEvent.ajc$tjp_40, this, this, classes);
		TraceImpl.aspectOf().ajc$before$com_ibm_atlas_logging_aspects_Trace$3$cd102c33(joinpoint);
		try {
			this.classes = classes;
		} finally {
			TraceImpl.aspectOf().ajc$afterReturning$com_ibm_atlas_logging_aspects_Trace$4$cd102c33(null, joinpoint);
		}
	}

	public ArrayList getClassNames() {
		ArrayList value;
		JoinPoint joinpoint = Factory.makeJP(AtlasTagLocationEvent.ajc$tjp_41, this, this);
		TraceImpl.aspectOf().ajc$before$com_ibm_atlas_logging_aspects_Trace$3$cd102c33(joinpoint);
		try {
			return classNames;
		} finally {
			TraceImpl.aspectOf().ajc$afterReturning$com_ibm_atlas_logging_aspects_Trace$4$cd102c33(
					(Object) (value = classNames), joinpoint);
		}
	}

	public void setClassNames(ArrayList classNames) {
		JoinPoint joinpoint = Factory.makeJP(AtlasTagLocationEvent.ajc$tjp_42, this, this, classNames);
		TraceImpl.aspectOf().ajc$before$com_ibm_atlas_logging_aspects_Trace$3$cd102c33(joinpoint);
		try {
			this.classNames = classNames;
		} finally {
			TraceImpl.aspectOf().ajc$afterReturning$com_ibm_atlas_logging_aspects_Trace$4$cd102c33(null, joinpoint);
		}
	}

	public ArrayList getGroupNames() {
		ArrayList value;
		JoinPoint joinpoint = Factory.makeJP(AtlasTagLocationEvent.ajc$tjp_43, this, this);
		TraceImpl.aspectOf().ajc$before$com_ibm_atlas_logging_aspects_Trace$3$cd102c33(joinpoint);
		try {
			return groupNames;
		} finally {
			TraceImpl.aspectOf().ajc$afterReturning$com_ibm_atlas_logging_aspects_Trace$4$cd102c33(
					(Object) (value = groupNames), joinpoint);
		}
	}

	public void setGroupNames(ArrayList groupNames) {
		JoinPoint joinpoint = Factory.makeJP(AtlasTagLocationEvent.ajc$tjp_44, this, this, groupNames);
		TraceImpl.aspectOf().ajc$before$com_ibm_atlas_logging_aspects_Trace$3$cd102c33(joinpoint);
		try {
			this.groupNames = groupNames;
		} finally {
			TraceImpl.aspectOf().ajc$afterReturning$com_ibm_atlas_logging_aspects_Trace$4$cd102c33(null, joinpoint);
		}
	}

	public ArrayList getGroups() {
		ArrayList value;
		JoinPoint joinpoint = Factory.makeJP(AtlasTagLocationEvent.ajc$tjp_45, this, this);
		TraceImpl.aspectOf().ajc$before$com_ibm_atlas_logging_aspects_Trace$3$cd102c33(joinpoint);
		try {
			return groups;
		} finally {
			TraceImpl.aspectOf().ajc$afterReturning$com_ibm_atlas_logging_aspects_Trace$4$cd102c33(
					(Object) (value = groups), joinpoint);
		}
	}

	public void setGroups(ArrayList groups) {
		JoinPoint joinpoint = Factory.makeJP(AtlasTagLocationEvent.ajc$tjp_46, this, this, groups);
		TraceImpl.aspectOf().ajc$before$com_ibm_atlas_logging_aspects_Trace$3$cd102c33(joinpoint);
		try {
			this.groups = groups;
		} finally {
			TraceImpl.aspectOf().ajc$afterReturning$com_ibm_atlas_logging_aspects_Trace$4$cd102c33(null, joinpoint);
		}
	}

	/**
	 * The value is only stored and reported. No shown method uses it to decide anything.
	 */
	public boolean isToCEP() {
		JoinPoint joinpoint = Factory.makeJP(AtlasTagLocationEvent.ajc$tjp_47, this, this);
		TraceImpl.aspectOf().ajc$before$com_ibm_atlas_logging_aspects_Trace$3$cd102c33(joinpoint);
		try {
			return toCEP;
		} finally {
			TraceImpl.aspectOf().ajc$afterReturning$com_ibm_atlas_logging_aspects_Trace$4$cd102c33((Object) Conversions
					.booleanObject(toCEP), joinpoint);
		}
	}

	public void setToCEP(boolean toCEP) {
		JoinPoint joinpoint = Factory.makeJP(AtlasTagLocationEvent.ajc$tjp_48, this, this, Conversions
				.booleanObject(toCEP));
		TraceImpl.aspectOf().ajc$before$com_ibm_atlas_logging_aspects_Trace$3$cd102c33(joinpoint);
		try {
			this.toCEP = toCEP;
		} finally {
			TraceImpl.aspectOf().ajc$afterReturning$com_ibm_atlas_logging_aspects_Trace$4$cd102c33(null, joinpoint);
		}
	}

	// rethrows any throwable without wrapping it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is unchecked and erased at run time, so any Throwable, checked or not, is
		// rethrown as is. The RuntimeException return type lets callers write "throw
		// sneakyThrow(ex)", which tells the Java compiler that the path ends there.
		throw (T) thrown;
	}

	/**
	 * Each static part describes one constructor or method for the trace aspect. The number in
	 * each name matches the join point created by the member in declaration order, from the two
	 * constructors through setToCEP.
	 */
	private static final JoinPoint.StaticPart ajc$tjp_0;
	private static final JoinPoint.StaticPart ajc$tjp_1;
	private static final JoinPoint.StaticPart ajc$tjp_2;
	private static final JoinPoint.StaticPart ajc$tjp_3;
	private static final JoinPoint.StaticPart ajc$tjp_4;
	private static final JoinPoint.StaticPart ajc$tjp_5;
	private static final JoinPoint.StaticPart ajc$tjp_6;
	private static final JoinPoint.StaticPart ajc$tjp_7;
	private static final JoinPoint.StaticPart ajc$tjp_8;
	private static final JoinPoint.StaticPart ajc$tjp_9;
	private static final JoinPoint.StaticPart ajc$tjp_10;
	private static final JoinPoint.StaticPart ajc$tjp_11;
	private static final JoinPoint.StaticPart ajc$tjp_12;
	private static final JoinPoint.StaticPart ajc$tjp_13;
	private static final JoinPoint.StaticPart ajc$tjp_14;
	private static final JoinPoint.StaticPart ajc$tjp_15;
	private static final JoinPoint.StaticPart ajc$tjp_16;
	private static final JoinPoint.StaticPart ajc$tjp_17;
	private static final JoinPoint.StaticPart ajc$tjp_18;
	private static final JoinPoint.StaticPart ajc$tjp_19;
	private static final JoinPoint.StaticPart ajc$tjp_20;
	private static final JoinPoint.StaticPart ajc$tjp_21;
	private static final JoinPoint.StaticPart ajc$tjp_22;
	private static final JoinPoint.StaticPart ajc$tjp_23;
	private static final JoinPoint.StaticPart ajc$tjp_24;
	private static final JoinPoint.StaticPart ajc$tjp_25;
	private static final JoinPoint.StaticPart ajc$tjp_26;
	private static final JoinPoint.StaticPart ajc$tjp_27;
	private static final JoinPoint.StaticPart ajc$tjp_28;
	private static final JoinPoint.StaticPart ajc$tjp_29;
	private static final JoinPoint.StaticPart ajc$tjp_30;
	private static final JoinPoint.StaticPart ajc$tjp_31;
	private static final JoinPoint.StaticPart ajc$tjp_32;
	private static final JoinPoint.StaticPart ajc$tjp_33;
	private static final JoinPoint.StaticPart ajc$tjp_34;
	private static final JoinPoint.StaticPart ajc$tjp_35;
	private static final JoinPoint.StaticPart ajc$tjp_36;
	private static final JoinPoint.StaticPart ajc$tjp_37;
	private static final JoinPoint.StaticPart ajc$tjp_38;
	private static final JoinPoint.StaticPart ajc$tjp_39;
	private static final JoinPoint.StaticPart ajc$tjp_40;
	private static final JoinPoint.StaticPart ajc$tjp_41;
	private static final JoinPoint.StaticPart ajc$tjp_42;
	private static final JoinPoint.StaticPart ajc$tjp_43;
	private static final JoinPoint.StaticPart ajc$tjp_44;
	private static final JoinPoint.StaticPart ajc$tjp_45;
	private static final JoinPoint.StaticPart ajc$tjp_46;
	private static final JoinPoint.StaticPart ajc$tjp_47;
	private static final JoinPoint.StaticPart ajc$tjp_48;

	static {
		// The factory ties every static part to this source file name and to the class, resolved
		// by name.
		Factory factory;
		try {
			// Class.forName can throw the checked ClassNotFoundException, which is why the whole
			// block sits inside a catch.
			factory = new Factory("AtlasTagLocationEvent.java", Class.forName("com.ibm.atlas.event.AtlasTagLocationEvent"));
			// The signature strings give the modifier flags, declaring type, parameter types,
			// parameter names and thrown types, with colons after each entry. "1" is the public
			// flag of java.lang.reflect.Modifier.
			ajc$tjp_0 = factory.makeSJP("constructor-execution", factory.makeConstructorSig("1", "com.ibm.atlas.event.AtlasTagLocationEvent", "", "", ""), 88);
			ajc$tjp_1 = factory.makeSJP("constructor-execution", factory.makeConstructorSig("1", "com.ibm.atlas.event.AtlasTagLocationEvent", "java.lang.String:", "s:", ""), 98);
			// Besides the parameter types, this signature lists java.lang.Exception as the
			// declared exception and java.lang.Object as the return type of get.
			ajc$tjp_2 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "get", "com.ibm.atlas.event.AtlasTagLocationEvent", "java.lang.String:", "s:", "java.lang.Exception:", "java.lang.Object"), 114);
			ajc$tjp_3 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "set", "com.ibm.atlas.event.AtlasTagLocationEvent", "java.lang.String:java.lang.Object:", "s:obj:", "java.lang.Exception:", "void"), 161);
			// "2" is the private flag, matching parseStringLocationMessage and, two entries on,
			// parseTag.
			ajc$tjp_4 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "parseStringLocationMessage", "com.ibm.atlas.event.AtlasTagLocationEvent", "java.lang.String:", "s:", "", "void"), 226);
			ajc$tjp_5 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "parseTag", "com.ibm.atlas.event.AtlasTagLocationEvent", "java.lang.String:", "hexTag:", "", "boolean"), 271);
			ajc$tjp_6 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getQuality", "com.ibm.atlas.event.AtlasTagLocationEvent", "", "", "", "java.lang.String"), 311);
			ajc$tjp_7 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setQuality", "com.ibm.atlas.event.AtlasTagLocationEvent", "java.lang.String:", "quality:", "", "void"), 319);
			ajc$tjp_8 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getReader", "com.ibm.atlas.event.AtlasTagLocationEvent", "", "", "", "java.lang.String"), 327);
			ajc$tjp_9 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setReader", "com.ibm.atlas.event.AtlasTagLocationEvent", "java.lang.String:", "reader:", "", "void"), 335);
			ajc$tjp_10 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getSignalStrength", "com.ibm.atlas.event.AtlasTagLocationEvent", "", "", "", "java.lang.String"), 343);
			ajc$tjp_11 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setSignalStrength", "com.ibm.atlas.event.AtlasTagLocationEvent", "java.lang.String:", "signalStrength:", "", "void"), 351);
			ajc$tjp_12 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getTag", "com.ibm.atlas.event.AtlasTagLocationEvent", "", "", "", "java.lang.String"), 359);
			ajc$tjp_13 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setTag", "com.ibm.atlas.event.AtlasTagLocationEvent", "java.lang.String:", "tag:", "", "void"), 367);
			ajc$tjp_14 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getXCoordinate", "com.ibm.atlas.event.AtlasTagLocationEvent", "", "", "", "java.lang.String"), 375);
			ajc$tjp_15 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setXCoordinate", "com.ibm.atlas.event.AtlasTagLocationEvent", "java.lang.String:", "coordinate:", "", "void"), 383);
			ajc$tjp_16 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getYCoordinate", "com.ibm.atlas.event.AtlasTagLocationEvent", "", "", "", "java.lang.String"), 391);
			ajc$tjp_17 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setYCoordinate", "com.ibm.atlas.event.AtlasTagLocationEvent", "java.lang.String:", "coordinate:", "", "void"), 399);
			ajc$tjp_18 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getZCoordinate", "com.ibm.atlas.event.AtlasTagLocationEvent", "", "", "", "java.lang.String"), 407);
			ajc$tjp_19 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setZCoordinate", "com.ibm.atlas.event.AtlasTagLocationEvent", "java.lang.String:", "coordinate:", "", "void"), 415);
			ajc$tjp_20 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getHub", "com.ibm.atlas.event.AtlasTagLocationEvent", "", "", "", "java.lang.String"), 423);
			ajc$tjp_21 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setHub", "com.ibm.atlas.event.AtlasTagLocationEvent", "java.lang.String:", "hub:", "", "void"), 431);
			ajc$tjp_22 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getTagClass", "com.ibm.atlas.event.AtlasTagLocationEvent", "", "", "", "int"), 439);
			ajc$tjp_23 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setTagClass", "com.ibm.atlas.event.AtlasTagLocationEvent", "int:", "tagClass:", "", "void"), 447);
			ajc$tjp_24 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getExtendedData", "com.ibm.atlas.event.AtlasTagLocationEvent", "", "", "", "java.lang.String"), 455);
			ajc$tjp_25 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setExtendedData", "com.ibm.atlas.event.AtlasTagLocationEvent", "java.lang.String:", "extendedData:", "", "void"), 463);
			ajc$tjp_26 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getExtendedProperties", "com.ibm.atlas.event.AtlasTagLocationEvent", "", "", "", "java.lang.String"), 471);
			ajc$tjp_27 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setExtendedProperties", "com.ibm.atlas.event.AtlasTagLocationEvent", "java.lang.String:", "extendedProperties:", "", "void"), 479);
			ajc$tjp_28 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "isContainer", "com.ibm.atlas.event.AtlasTagLocationEvent", "", "", "", "boolean"), 487);
			ajc$tjp_29 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setContainer", "com.ibm.atlas.event.AtlasTagLocationEvent", "boolean:", "container:", "", "void"), 495);
			ajc$tjp_30 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getItemId", "com.ibm.atlas.event.AtlasTagLocationEvent", "", "", "", "java.lang.Integer"), 503);
			ajc$tjp_31 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setItemId", "com.ibm.atlas.event.AtlasTagLocationEvent", "java.lang.Integer:", "itemId:", "", "void"), 511);
			ajc$tjp_32 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getHashMap", "com.ibm.atlas.event.AtlasTagLocationEvent", "", "", "", "java.util.HashMap"), 516);
			ajc$tjp_33 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getNotificationEvent", "com.ibm.atlas.event.AtlasTagLocationEvent", "", "", "", "com.ibm.atlas.event.base.LASNotificationEvent"), 552);
			ajc$tjp_34 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setNotificationEvent", "com.ibm.atlas.event.AtlasTagLocationEvent", "com.ibm.atlas.event.base.LASNotificationEvent:", "notificationEvent:", "", "void"), 556);
			ajc$tjp_35 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getTelemetryEvent", "com.ibm.atlas.event.AtlasTagLocationEvent", "", "", "", "com.ibm.atlas.event.base.LASTelemetryEvent"), 560);
			ajc$tjp_36 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setTelemetryEvent", "com.ibm.atlas.event.AtlasTagLocationEvent", "com.ibm.atlas.event.base.LASTelemetryEvent:", "telemetryEvent:", "", "void"), 564);
			ajc$tjp_37 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getAttributes", "com.ibm.atlas.event.AtlasTagLocationEvent", "", "", "", "java.util.ArrayList"), 568);
			ajc$tjp_38 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setAttributes", "com.ibm.atlas.event.AtlasTagLocationEvent", "java.util.ArrayList:", "attributes:", "", "void"), 572);
			ajc$tjp_39 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getClasses", "com.ibm.atlas.event.AtlasTagLocationEvent", "", "", "", "java.util.ArrayList"), 576);
			ajc$tjp_40 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setClasses", "com.ibm.atlas.event.AtlasTagLocationEvent", "java.util.ArrayList:", "classes:", "", "void"), 580);
			ajc$tjp_41 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getClassNames", "com.ibm.atlas.event.AtlasTagLocationEvent", "", "", "", "java.util.ArrayList"), 584);
			ajc$tjp_42 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setClassNames", "com.ibm.atlas.event.AtlasTagLocationEvent", "java.util.ArrayList:", "classNames:", "", "void"), 588);
			ajc$tjp_43 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getGroupNames", "com.ibm.atlas.event.AtlasTagLocationEvent", "", "", "", "java.util.ArrayList"), 592);
			ajc$tjp_44 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setGroupNames", "com.ibm.atlas.event.AtlasTagLocationEvent", "java.util.ArrayList:", "groupNames:", "", "void"), 596);
			ajc$tjp_45 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getGroups", "com.ibm.atlas.event.AtlasTagLocationEvent", "", "", "", "java.util.ArrayList"), 600);
			ajc$tjp_46 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setGroups", "com.ibm.atlas.event.AtlasTagLocationEvent", "java.util.ArrayList:", "groups:", "", "void"), 604);
			ajc$tjp_47 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "isToCEP", "com.ibm.atlas.event.AtlasTagLocationEvent", "", "", "", "boolean"), 608);
			ajc$tjp_48 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setToCEP", "com.ibm.atlas.event.AtlasTagLocationEvent", "boolean:", "toCEP:", "", "void"), 612);
		} catch (Throwable ex) {
			// Any failure while building the static parts escapes class initialization unchanged.
			// Since the static parts are final, the throw also lets Java accept that they are
			// never left unassigned.
			throw AtlasTagLocationEvent.<RuntimeException>sneakyThrow(ex);
		}
	}

}
