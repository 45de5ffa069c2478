package com.ibm.atlas.logging;

import org.apache.log4j.Level;

/**
 * <p> Defines priorities for logging. In addition to log4j levels, also defines
 * config/detail/fine/finer/finest levels for compatibility with {@link AtlasLogger} class
 * (which is basically a wrapper around category logger).
 */
public final class AtlasLevel extends Level {
	/*
	 * ===========================================================
	 * Class fields
	 * ===========================================================
	 */

	static final String cpr = 
		"Licensed Materials - Property of Example Vendor\r\n\r\n" +
		"(C) Copyright Example Vendor 2005, 2007 All Rights Reserved.\r\n\r\n" +
		"US Government Users Restricted Rights - Use, duplication or\r\n" +
		"disclosure restricted by GSA ADP Schedule Contract with\r\n" +
		"Example Vendor\r\n";

	/**
	 * The extra ranks sit between log4j INFO (20000) and the ALL rank. FINE_INT has the same value
	 * as log4j DEBUG (10000), which is why debug output maps onto FINE.
	 */
	public static final int CONFIG_INT = 12000;
	public static final int DETAIL_INT = 11000;
	
	public static final int FINE_INT = 10000;
	public static final int FINER_INT = 9000;
	/**
	 * These values must stay distinct from each other, because toLevel(int) switches on them.
	 */
	public static final int FINEST_INT = 8000;

	private static final String OFF_STR = "OFF";
	private static final String FATAL_STR = "FATAL";
	private static final String ERROR_STR = "ERROR";
	private static final String WARN_STR = "WARN";	
	private static final String INFO_STR = "INFO";
	private static final String ALL_STR = "ALL";
	
	private static final String CONFIG_STR = "CONFIG";
	private static final String DETAIL_STR = "DETAIL";

	private static final String FINE_STR = "FINE";
	private static final String FINER_STR = "FINER";
	private static final String FINEST_STR = "FINEST";


	/**
	 * The <code>OFF</code> has the highest possible rank and is
	 * intended to turn off logging.
	 */	
	public final static AtlasLevel OFF = new AtlasLevel(Integer.MAX_VALUE, OFF_STR, 0);

	/**
	 * The <code>FATAL</code> level designates very severe error
	 * events that will presumably lead the application to abort.
	 */
	public final static AtlasLevel FATAL = new AtlasLevel(50000, FATAL_STR, 0);
    
	/**
	 * The <code>ERROR</code> level designates error events that
	 * might still allow the application to continue running.
	 */
	public final static AtlasLevel ERROR = new AtlasLevel(40000, ERROR_STR, 3);

	/**
	 * The <code>WARN</code> level designates potentially harmful
	 * situations.
	 */
	public final static AtlasLevel WARN = new AtlasLevel(30000, WARN_STR, 4);
    
	/**
	 * The <code>INFO</code> level designates informational
	 * messages that highlight the progress of the application
	 * at coarse-grained level.
	 */
	public final static AtlasLevel INFO = new AtlasLevel(20000, INFO_STR, 6);

	/**
	 * CONFIG and DETAIL rank above FINE but below INFO, so enabling INFO turns them off.
	 */
	public final static AtlasLevel CONFIG = new AtlasLevel(CONFIG_INT, CONFIG_STR, 7);
	public final static AtlasLevel DETAIL = new AtlasLevel(DETAIL_INT, DETAIL_STR, 7);
	/**
	 * The <code>FINE</code> logging level shows tracing 
	 * message. 
	 */	
	public final static AtlasLevel FINE = new AtlasLevel(FINE_INT, FINE_STR, 7);
	public final static AtlasLevel FINER = new AtlasLevel(FINER_INT, FINER_STR, 7);
	public final static AtlasLevel FINEST = new AtlasLevel(FINEST_INT, FINEST_STR, 7);

	/**
	 * The <code>ALL</code> has the lowest possible rank and is
	 * intended to turn on all logging.
	 */	
	public final static AtlasLevel ALL = new AtlasLevel(Integer.MIN_VALUE, ALL_STR, 7);

	// Default level is INFO.
	private static final AtlasLevel DEFAULT_LEVEL = AtlasLevel.INFO;

	/*
	 * ===========================================================
	 * Constructors
	 * ===========================================================
	 */
	
	private AtlasLevel(int level, String strLevel, int syslogEquiv) {
		// The constructor is private, so the public constants are the only AtlasLevel instances.
		super(level, strLevel, syslogEquiv);
	}

	/*
	 * ===========================================================
	 * Static methods
	 * ===========================================================
	 */

	/**
	 * Convert an integer passed as argument to a level. If the
	 * conversion fails, then this method returns a Level of INFO.
	 *
	 *@param intArg int to convert to log level.
	 *@return Level The equivalent level.
	 */
	public static  Level toLevel(int intArg) {
		return toLevel(intArg, DEFAULT_LEVEL);
	}
    
	/**
	 * Convert the string passed as argument to a level. If the
	 * conversion fails, then this method returns a Level of INFO.
	 *
	 *@param strArg String to convert to Level.
	 *@return Level The equivalent level.
	 */  
	public static Level toLevel(String strArg) {
		return toLevel(strArg, DEFAULT_LEVEL);
	}

	/**
	 * Convert an integer to a logging level. Values not defined by this
	 * class are passed on to log4j.
	 *
	 * @param intArg int to convert to Level.
	 * @param defaultLevel Default level to return if <code>intArg</code> unrecognized.
	 * @return Level The equivalent level.
	 */
	public static Level toLevel(int intArg, Level defaultLevel) {
		// Only this class's own ranks are matched here. Any other value, such as 20000, goes to
		// log4j, which returns its own Level or defaultLevel.
		switch(intArg) {
		case FINEST_INT: return FINEST;
		case FINER_INT: return FINER;
		case FINE_INT: return FINE;
		case DETAIL_INT: return DETAIL;
		case CONFIG_INT: return CONFIG;
		// Because 10000 is matched as FINE_INT above, it never reaches log4j, and the result is
		// FINE rather than DEBUG.
		default: return Level.toLevel(intArg, defaultLevel);			
		}		
	}
	
	/**
	 * Convert the string passed as argument to a level. If the
	 * conversion fails, then this method returns the specified default.
	 * The conversion is case-insensitive. Names not defined by this
	 * class are passed on to log4j.
	 *
	 * @param strArg String to convert to log level.
	 * @param defaultLevel Default level to return if <code>strArg</code> is unrecognized.
	 * @return Level The equivalent level.
	 */
	public static Level toLevel(String strArg, Level defaultLevel) {
		if(strArg == null)
			return defaultLevel;

		// Only the extended names need the uppercase form. The original string is passed to log4j,
		// which does its own case-insensitive match.
		String strVal = strArg.toUpperCase();

		if(strVal.equals(CONFIG_STR)) return CONFIG;
		if(strVal.equals(DETAIL_STR)) return DETAIL;
			
		if(strVal.equals(FINE_STR)) return FINE;
		if(strVal.equals(FINER_STR)) return FINER;
		if(strVal.equals(FINEST_STR)) return FINEST;

		// resort to log4j Level
		return Level.toLevel(strArg, defaultLevel);
	}

	/**
	 * Convert one of the Level ranks defined by AtlasLevel to a String.
	 *
	 *@param level Level to convert to String.
	 *@return String Human-readable logging level.
	 */
	public static String toString(Level level) {
 		// The checks rely on Level.equals. The first constant whose rank matches decides the name,
 		// so a log4j DEBUG level is reported as "FINE".
 		if(level == null) return null;
		
		else if(level.equals(AtlasLevel.OFF)) return OFF_STR;
		else if(level.equals(AtlasLevel.FATAL)) return FATAL_STR;		
		else if(level.equals(AtlasLevel.ERROR)) return ERROR_STR;
		else if(level.equals(AtlasLevel.WARN)) return WARN_STR;
		else if(level.equals(AtlasLevel.INFO)) return INFO_STR;
		else if(level.equals(AtlasLevel.CONFIG)) return CONFIG_STR;

		else if(level.equals(AtlasLevel.DETAIL)) return DETAIL_STR;
		else if(level.equals(AtlasLevel.FINE)) return FINE_STR;
		else if(level.equals(AtlasLevel.FINER)) return FINER_STR;
		else if(level.equals(AtlasLevel.FINEST)) return FINEST_STR;
		// Any level that matches none of the above is reported as "ALL", including log4j levels
		// that this class does not define.
		return ALL_STR;
	}
}
