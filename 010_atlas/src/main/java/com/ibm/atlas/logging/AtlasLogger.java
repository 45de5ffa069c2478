package com.ibm.atlas.logging;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

/**
 * Wrapper class for Log4j classes. In addition to log4j Levels also
 * exposes the config, detail and trace levels (fine, finer, finest).
 */
public final class AtlasLogger {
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

    /*
     * ===========================================================
     * Instance fields
     * ===========================================================
     */

    private final String name;
    /**
     * Instance of the <code>Logger</code> class.
     */
    private Logger logger = null;

    /*
     * ===========================================================
     * Constructors
     * ===========================================================
     */

    /**
     * Construct a new logger for the given name.
     *
     * @param name - log name pattern
     */
    private AtlasLogger(String name) {
	this.name = name;
	logger = logger;
	// Each AtlasLogger wraps the shared log4j Logger for its name. Two wrappers with the same name
	// therefore share a level, and setLevel on one affects both.
	logger = Logger.getLogger(name);
    }

    /*
     * ===========================================================
     * Static methods
     * ===========================================================
     */

    /**
     * @param name - logger name
     * @return AtlasLogger
     */
    public static AtlasLogger getLogger(String name) {
	// A new wrapper is created on every call. Callers keep it in a static field, as HtmlControl
	// does.
	return new AtlasLogger(name);
    }

    public static AtlasLogger getLogger(Class clazz) {
	return new AtlasLogger(clazz.getName());
    }
    
    /*
     * ===========================================================
     * Instance methods
     * ===========================================================
     */

    /**
     * @return String
     */
    public String getName() {
	return name;
    }

    /**
     * @param level - logging level
     */
    public void setLevel(Level level) {
        logger.setLevel(level);
    }
    
    /**
     *
     * @return org.apache.log4j.Level
     */
    public Level getLevel() {
	return logger.getLevel();
    }

    /**
     *@param message the message
     */
    public void fatal(Object message) {
	logger.log(Level.FATAL, message);
    }

    /**
     *@param message the message
     *@param t - throwable
     */
    public void fatal(Object message, Throwable t) {
	logger.log(Level.FATAL, message, t);
    }
    
    /**
     *@param message the message
     */
    public void error(Object message) {
    	logger.log(Level.ERROR, message);
    }

    /**
     *@param message the message
     *@param t - throwable
     */
    public void error(Object message, Throwable t) {
	logger.log(Level.ERROR, message, t);
    }
   
    /**
     *@param message the message
     */
    public void warn(Object message) {
	logger.log(Level.WARN, message);
    }
    
    /**
     *@param message the message
     *@param t - throwable
     */
    public void warn(Object message, Throwable t) {
	logger.log(Level.WARN, message, t);
    }

    /**
     *@return true if logging is enabled for the INFO level
     */
    public boolean isInfoEnabled() {
	return logger.isInfoEnabled();
    }

    /**
     *@param message the message
     */
    public void info(Object message) {
	logger.log(Level.INFO, message);
    }

    /**
     *@param message the message
     *@param t - throwable
     */
    public void info(Object message, Throwable t) {
	logger.log(Level.INFO, message, t);
    }

    /**
     *@return true if logging is enabled for the CONFIG level
     */
    public boolean isConfigEnabled() {
        // A message passes only if the repository threshold allows the level and the level is at
        // or above the logger's effective, inherited level. The same two-step test is repeated for
        // the other extended levels below.
        if(!logger.isEnabledFor(AtlasLevel.CONFIG)) return false;
        return AtlasLevel.CONFIG.isGreaterOrEqual(logger.getEffectiveLevel());
    }

    /**
     *@param message the message
     */
    public void config(Object message) {
	logger.log(AtlasLevel.CONFIG, message);
    }

    /**
     *@param message the message
     *@param t - throwable
     */
    public void config(Object message, Throwable t) {
	logger.log(AtlasLevel.CONFIG, message, t);
    }
    
    /**
     *@return true if logging is enabled for the DETAIL level
     */
    public boolean isDetailEnabled() {
        if(!logger.isEnabledFor(AtlasLevel.DETAIL)) return false;
        return AtlasLevel.DETAIL.isGreaterOrEqual(logger.getEffectiveLevel());
    }

    /**
     *@param message the message
     */
    public void detail(Object message) {
	logger.log(AtlasLevel.DETAIL, message);
    }

    /**
     *@param message the message
     *@param t - throwable
     */
    public void detail(Object message, Throwable t) {
	logger.log(AtlasLevel.DETAIL, message, t);
    }

    /**
     *@return true if logging is enabled for the FINE level
     */
    public boolean isFineEnabled() {
        if(!logger.isEnabledFor(AtlasLevel.FINE)) return false;
        return AtlasLevel.FINE.isGreaterOrEqual(logger.getEffectiveLevel());
    }

    /**
     *@param message the message
     */
    public void fine(Object message) {
	logger.log(AtlasLevel.FINE, message);
    }
   
    /**
     *@param message the message
     *@param t - throwable
     */
    public void fine(Object message, Throwable t) {
	logger.log(AtlasLevel.FINE, message, t);
    }
   
    
    /**
     *@return true if logging is enabled for the FINER level
     */
    public boolean isFinerEnabled() {
        if(!logger.isEnabledFor(AtlasLevel.FINER)) return false;
        return AtlasLevel.FINER.isGreaterOrEqual(logger.getEffectiveLevel());
    }

    /**
     *@param message the message
     */
    public void finer(Object message) {
	logger.log(AtlasLevel.FINER, message);
    }

    /**
     *@param message the message
     *@param t - throwable
     */
    public void finer(Object message, Throwable t) {
	logger.log(AtlasLevel.FINER, message, t);
    }

    /**
     *@return true if logging is enabled for the FINEST level
     */
    public boolean isFinestEnabled() {
        if(!logger.isEnabledFor(AtlasLevel.FINEST)) return false;
        return AtlasLevel.FINEST.isGreaterOrEqual(logger.getEffectiveLevel());
    }
    
    /**
     *@param message the message
     */
    public void finest(Object message) {
	logger.log(AtlasLevel.FINEST, message);
    }

    /**
     *@param message the message
     *@param t - throwable
     */
    public void finest(Object message, Throwable t) {
    	logger.log(AtlasLevel.FINEST, message, t);
    }
  
    /*
     * ===========================================================
     * Detailed logging method, supporting AtlasLevel
     * ===========================================================
     */
    
    /**
     * Checks whether logging is enabled for the given level. A null level counts as enabled.
     * @param level - Level of logging
     * @return boolean
     */
    public boolean isEnabledFor(AtlasLevel level) {
	// A null level is treated as enabled, so callers must be ready to log with it.
	if (level == null) {
	    return true;
	}
	    
        if(!logger.isEnabledFor(level)) return false;
	// finally check if the level generated does not exceed level set on the logger itself
        return level.isGreaterOrEqual(logger.getEffectiveLevel());
    }
 
    /**
     *
     * @param level Level
     * @param message Object
     */
    public void log(Level level, Object message) {
	logger.log(level, message);
    }

    /**
     *
     * @param level Level
     * @param message Object
     * @param t Throwable
     */
    public void log(Level level, Object message, Throwable t) {
	logger.log(level, message, t);
    }

    /*
     * ===========================================================
     * DEBUG methods, mapped to the FINE level.
     * ===========================================================
     */

    /**
     *@return true if logging is enabled for the FINE level
     */
    public boolean isDebugEnabled() {
	// DEBUG has no level of its own here. The check and the messages below use FINE, which has the
	// same rank as log4j DEBUG.
	return isFineEnabled();
    }

    /**
     *@param message the message
     */
    public void debug(Object message) {
	logger.log(AtlasLevel.FINE, message);
    }

    /**
     *@param message the message
     *@param t - throwable
     */
    public void debug(Object message, Throwable t) {
	logger.log(AtlasLevel.FINE, message, t);
    }
}
