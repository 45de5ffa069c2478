/*
 * Holds a timestamp value that is read from and written to text through the time-based base type,
 * using a fixed normalized pattern and a configurable localized pattern. parseStringValue turns
 * text into epoch milliseconds via the inherited parseTimestamp and stores them as a
 * java.sql.Timestamp. getValue exposes that Timestamp to the base class as a Date. The static
 * default date pattern is shared by the whole class and must be set before an instance is
 * constructed to take effect for it.
 */
package com.ibm.atlas.types;

import com.ibm.atlas.exception.AtlasTypeException;
import com.ibm.icu.text.SimpleDateFormat;

import java.sql.Timestamp;
import java.util.Date;

public class AtlasTimestamp extends AtlasTimebasedType {
	static final String cpr = "Licensed Materials - Property of Acme\r\n"
    + "\r\n" + "(C) Copyright Acme Ltd. 2005, 2007 "
    + "All Rights Reserved.\r\n\r\n"
    + "US Government Users Restricted Rights - Use, duplication or\r\n"
    + "disclosure restricted by GSA ADP Schedule Contract with\r\n"
    + "Acme Ltd.\r\n";
	
	// 'simpleDateFormat'-style date patterns as normalized String representations for AtlasTimestamp:	
	private static final String NORMALIZED_VALUEPATTERN_DATE = "yyyy-MM-dd";
	private static final String NORMALIZED_VALUEPATTERN_TIME = "HH:mm:ss";
	private static final String NORMALIZED_VALUEPATTERN 	 = NORMALIZED_VALUEPATTERN_DATE + " " + NORMALIZED_VALUEPATTERN_TIME;
	
	// default value if setting defaultValuePattern is skipped, format = "yyyy-MM-dd" (the time is appended below)
	private static String defaultDateFormat = NORMALIZED_VALUEPATTERN_DATE; 
    /**
     * With the default date pattern this gives yyyy-MM-dd HH:mm:ss, the same as the normalized
     * pattern; setDefaultDateFormat recomputes it.
     */
    private static String DEFAULT_LOCALIZED_VALUEPATTERN = defaultDateFormat + " " + NORMALIZED_VALUEPATTERN_TIME;
    
	private Timestamp timestamp = null; 
	private static final String TYPENAME	= "timestamp"; 
	
	AtlasTimestamp(boolean allowNullValue, boolean allowBlankValue) {
		// The static localized pattern is read only here, so a later setDefaultDateFormat call
		// leaves existing instances unchanged.
		super(NORMALIZED_VALUEPATTERN, DEFAULT_LOCALIZED_VALUEPATTERN, allowNullValue, allowBlankValue);
	}
	
	protected void parseStringValue(String str) throws AtlasTypeException {
		// The Timestamp wraps the milliseconds from parseTimestamp, so a failed parse throws
		// before this field is overwritten.
		timestamp = new Timestamp(parseTimestamp(str));
		validateValue();
	}

	public Timestamp getTimestamp() {
		return timestamp;
	}
	
	protected Date getValue() {
		return getTimestamp();
	}
	
	final public void setTimestamp(Timestamp timestamp) {
		this.timestamp = timestamp;
	}

	protected void validateValue() throws AtlasTypeException
	{}

	public Integer getId() {
		return AtlasType.EIGHT;
	}

	public String getTypeName() {
		return TYPENAME;
	}

    protected void setNullValue() {
		timestamp = null;
	}

    /**
	 * Sets the default date format. MUST be a 'simpleDateFormat' pattern; the time
	 * pattern is appended to it to form the default localized value pattern.
	 * @param dateFormat
	 */
	static final void setDefaultDateFormat(String dateFormat) {
		defaultDateFormat = dateFormat;
		// Both statics must change together, e.g. dd.MM.yyyy yields dd.MM.yyyy HH:mm:ss.
		DEFAULT_LOCALIZED_VALUEPATTERN = defaultDateFormat + " " + NORMALIZED_VALUEPATTERN_TIME;

	}
    
	
	public static void main(String[] args) throws AtlasTypeException {
		Timestamp sqlTimestamp = new Timestamp(System.currentTimeMillis());
		System.out.println(sqlTimestamp);
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		System.out.println(formatter.format(sqlTimestamp));
		
		AtlasTimestamp tst = new AtlasTimestamp(false, false);
		tst.setTimestamp(sqlTimestamp);
		System.out.println(tst.formatValue());
		System.out.println(tst.getStringValue());
		tst.setStringValue(formatter.format(sqlTimestamp));
		System.out.println(tst.formatValue());
		
		
	}

}
