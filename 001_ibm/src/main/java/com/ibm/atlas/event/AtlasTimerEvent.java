/*
 * Timer event carrying one optional value, the missing-read tolerance in seconds, reachable
 * through typed accessors or through the string-keyed get and set.
 */
package com.ibm.atlas.event;

import com.ibm.atlas.exception.AtlasEventException;
import com.ibm.atlas.message.MessageCode;

public class AtlasTimerEvent extends AtlasEvent {

	private static final String CLASSNAME = AtlasTimerEvent.class.getName();

	private static final String PACKAGENAME = AtlasTimerEvent.class.getPackage()
			.getName();

	private static final String TIMER_EVENT = "AtlasTimerEvent";

	private Integer missingReadToleranceInSeconds = null;

	public AtlasTimerEvent(String timerEvent) {
		// The argument is not used; the event type is TIMER_EVENT for every instance.
		super(TIMER_EVENT);
	}
	
	public Integer getMissingReadToleranceInSeconds()
	{
		return missingReadToleranceInSeconds;
	}

	public void setMissingReadToleranceInSeconds(Integer newTolerance)
	{
		this.missingReadToleranceInSeconds = newTolerance;
	}

	public Object get(String param) throws Exception {
		String res = null;
		// Only the first character picks the field, case-insensitively, so any key starting with
		// "m" or "M" matches; an empty key throws StringIndexOutOfBoundsException.
		char selector = param.toLowerCase().charAt(0);

		switch (selector) {
		case 'm':
			// Throws NullPointerException while the tolerance is unset.
			res = missingReadToleranceInSeconds.toString();
			break;
		default:
			throw new AtlasEventException(MessageCode.ATL02021E,
					new Object[] { param }, null);
		}
		return res;
	}

	public void set(String param, Object value) throws Exception {
		char selector = param.toLowerCase().charAt(0);

		switch (selector) {
		case 'm':
			// The value must be a String holding a decimal integer, e.g. "30" becomes 30; other
			// text throws NumberFormatException.
			missingReadToleranceInSeconds = new Integer((String) value);
			break;
		default:
			throw new AtlasEventException(MessageCode.ATL02021E,
					new Object[] { param }, null);
		}
	}

	public String toString() {
		StringBuffer stringbuffer = new StringBuffer(super.toString());
		// Drops the last character of the parent's text, appends the tolerance and closes with
		// "]".
		stringbuffer.setLength(stringbuffer.length() - 1);
		stringbuffer
				.append(new StringBuilder(
						", missingReadToleranceInSeconds=")
						.append(missingReadToleranceInSeconds).toString());
		stringbuffer.append("]");
		return stringbuffer.toString();
	}
}
