package com.ibm.atlas.exception;

import com.ibm.atlas.logging.AtlasLevel;
import com.ibm.atlas.logging.AtlasLogger;
import com.ibm.atlas.message.MessageCode;
import com.ibm.atlas.message.ResourceBundleResolver;
import com.ibm.se.cmn.utils.xml.XmlUtility;

import java.util.Locale;

/**
 * Provides methods to log and create AtlasException (or subclass)
 * text and related messages. 
 *  
 */
public class ExceptionLogger {
    static final String cpr = "Licensed Materials - Property of Example Corp.\r\n\r\n" +
    "(C) Copyright Example Corp. 2005, 2007 All Rights Reserved.\r\n\r\n" +
    "US Government Users Restricted Rights - Use, duplication or\r\n" +
    "disclosure restricted by GSA ADP Schedule Contract with\r\n" +
    "Example Corp.\r\n";

    private static ExceptionLogger instance = null;

    private static AtlasLogger logger = AtlasLogger.getLogger(ExceptionLogger.class);
    /** 
     * Prevents construction of this singleton class.
     */
    private ExceptionLogger() {
    }
    
    /**
     * Get the global singleton.
     * 
     * @return the ExceptionLogger instance
     */
    public static synchronized ExceptionLogger getInstance()
    {
        if (instance == null)
        {
            instance = new ExceptionLogger();
        }
        return instance;
    }
    
    /**
     * Returns a string representation of the given Throwable's stack trace,
     * using the passed delimeter to separate the lines of the stack trace.
     */
    private String getStackTrace(Throwable cause, String delimeter) {
        if (cause != null) {
            StringBuffer buf = new StringBuffer();
            StackTraceElement[] elements = cause.getStackTrace();
            for (int i = 0; i < elements.length; i++) {
                buf.append(elements[i].toString());
                // The delimiter goes only between elements, so a trace of three frames yields two
                // delimiters and nothing trails the last frame.
                if (i+1 < elements.length) {
                    buf.append(delimeter);
                }
            }
            return buf.toString();
        }
        // A null cause gives an empty string, which lets callers append the result without a null
        // check of their own.
        return "";
    }
    
    /**
     * Add the user message, explanation, and response strings to
     * the passed StringBuffer.
     * 
     * 
     * @param msgCode
     * @param args
     * @param logBuf destination StringBuffer
     */
    private void buildMessageLogEntry(MessageCode msgCode, Object[] args, StringBuffer logBuf) {
        Locale locale = Locale.getDefault();
        
        logBuf.append("MsgText: ");
        logBuf.append(msgCode.getMsgCode());
        logBuf.append(": ");
        logBuf.append(msgCode.getMessageText(locale, args));
        logBuf.append("\n");
        
        logBuf.append("MsgExpl: ");
        logBuf.append(msgCode.getMsgCode());
        logBuf.append(": ");
        logBuf.append(msgCode.getMessageExplanation(locale));
        logBuf.append("\n");

        logBuf.append("MsgResp: ");
        logBuf.append(msgCode.getMsgCode());
        logBuf.append(": ");
        // No trailing newline is added after the response line, matching the layout produced by
        // buildLogEntry.
        logBuf.append(msgCode.getMessageResponse(locale));        
    }
    
    /**
     * Builds the log text for the passed exception's user message,
     * explanation, and response strings.
     * For non-AtlasExceptions, adds the exception class and passed
     * exception message to the log text.
     * 
     * For AtlasExceptions with debug info, appends the debug info text
     * (after the messages, as one big string).
     * 
     * If the AtlasException is missing a message code, the MessageCode.GENERAL
     * code value and message will be used.
     * 
     * @param t
     * @param logBuf destination StringBuffer
     * @param appendStackTrace true to append the stack trace
     */
    private void buildLogEntry(Throwable t, StringBuffer logBuf, boolean appendStackTrace) {
        if (t instanceof AtlasException) {
            AtlasException atlasEx = (AtlasException)t;
            
            MessageCode msgCode = atlasEx.getMessageCode();
            
            // An AtlasException without a message code is still logged, under the GENERAL code and
            // its text.
            if (msgCode == null) {
                msgCode = MessageCode.GENERAL;
            }

            Locale locale = Locale.getDefault();
            
            logBuf.append("MsgText: ");
            logBuf.append(msgCode.getMsgCode());
            logBuf.append(": ");
            logBuf.append(msgCode.getMessageText(locale, atlasEx.getMessageArguments()));
            logBuf.append("\n");
            
            logBuf.append("MsgExpl: ");
            logBuf.append(msgCode.getMsgCode());
            logBuf.append(": ");
            logBuf.append(msgCode.getMessageExplanation(locale));
            logBuf.append("\n");

            logBuf.append("MsgResp: ");
            logBuf.append(msgCode.getMsgCode());
            logBuf.append(": ");
            logBuf.append(msgCode.getMessageResponse(locale));

            String debugInfo = atlasEx.getDebugInfo();
            // Debug info follows the response line and gets its own leading newline because the
            // response line is not newline-terminated.
            if (debugInfo != null) {
                logBuf.append("\nDebugInfo: ");
                logBuf.append(debugInfo);
            }
        }
        else {
            // t is not an AtlasException
            logBuf.append(t.getClass());
            if (t.getMessage()  != null) {
                logBuf.append("\nmessage: ");
                logBuf.append(t.getMessage());
            }
        }
        
        // Causes are walked through recursion, one level per nested cause; a cause chain that
        // loops back on itself would never end this walk.
        Throwable cause = t.getCause();
        
        if (cause != null) {
            // Only the top call passes true, so the trace printed is that of the first cause
            // alone; deeper causes add their message text but no trace.
            if (appendStackTrace) {
                logBuf.append("\nstack trace follows:\n");
                // The platform line separator is used here, while the message lines above always
                // use a plain "\n", so one entry can mix both endings.
                logBuf.append(getStackTrace(cause, System.getProperty("line.separator")));
            }
            logBuf.append("\ncaused by:\n");
            buildLogEntry(cause, logBuf, false);
        }
    }
    
    
    /**
     * Logs the exception text at ERROR level.
     * 
     * @param atlasEx AtlasException, a null causes an IllegalArgumentException to be thrown.
     */
    public void logException(AtlasException atlasEx) {
        logException( atlasEx, AtlasLevel.ERROR);
    }
    
    /**
     * Logs the exception text at the given Level.
     * 
     * @param atlasEx AtlasException, a null causes an IllegalArgumentException to be thrown.
     * @param aLevel AtlasLevel level to use for logging.
     */
    public void logException(AtlasException atlasEx, AtlasLevel aLevel) {
        // Null is rejected even when the level is disabled, so a null argument fails the same way
        // whatever the logging configuration.
        if (atlasEx == null) {
            throw new IllegalArgumentException("Passed null.");
        }
        
        // The entry is built only when the level is enabled, which avoids resolving bundle text
        // and walking causes for discarded output.
        if (logger.isEnabledFor(aLevel)) {
            StringBuffer logBuf = new StringBuffer();
            
            buildLogEntry(atlasEx, logBuf, true);
     
            logger.log(aLevel, logBuf.toString());
        }
    }
    
    
    /**
     * Logs the message identified by the message code.
     * 
     * @param logMessageCode code displayed in the log
     * @param args   message args as required
     * @param aLevel AtlasLevel
     */
    public void logMessage(MessageCode logMessageCode, Object[] args, AtlasLevel aLevel) {
        // A null code is dropped without any log output or exception, unlike logException, which
        // throws on null.
        if (logMessageCode == null) {
            return;
        }
        
        if (logger.isEnabledFor(aLevel)) {
            StringBuffer logBuf = new StringBuffer();
                        
            buildMessageLogEntry(logMessageCode, args, logBuf);
            
            logger.log(aLevel, logBuf.toString());
        }
    }    
    
    
    /**
     * Create a bean from the AtlasException (or subclass) for passing to a 
     * view. 
     * 
     * The passed AtlasException must not be null.
     * An exception will result if null.
     * 
     * Note: Do not call, use createExceptionBean(AtlasException, Locale) instead.
     * 
     * @param exception Instance of an AtlasException, not null
     * @param resolver An appropriate resolver, not null
     * @return Bean containing AtlasException text.
     */
    public AtlasExceptionBean createExceptionBean(AtlasException exception, ResourceBundleResolver resolver) {
        MessageCode msgCode = exception.getMessageCode();
        Object[] msgArgs = exception.getMessageArguments();
        Throwable cause = exception.getCause();
        
        if (msgCode == null) {
            msgCode = MessageCode.GENERAL;
        }
        
        // Text is taken through the resolver here, so the locale choice is whatever the resolver
        // was set up with, not the default locale.
        String msgText = msgCode.getMessageText(resolver, msgArgs);
        String msgExplanation = msgCode.getMessageExplanation(resolver);
        String msgResponse = msgCode.getMessageResponse(resolver);
        
        return createExceptionBean(exception, msgText, msgExplanation, msgResponse);
    }
    
    /**
     * Create a bean from the AtlasException (or subclass) for passing to a 
     * view. 
     * 
     * The passed AtlasException must not be null.
     * An exception will result if null.
     * 
     * @param exception Instance of an AtlasException, not null
     * @param locale
     * @return Bean containing AtlasException text.
     */
    public AtlasExceptionBean createExceptionBean(AtlasException exception, Locale locale) {
        MessageCode msgCode = exception.getMessageCode();
        Object[] msgArgs = exception.getMessageArguments();
        Throwable cause = exception.getCause();
        
        if (msgCode == null) {
            msgCode = MessageCode.GENERAL;
        }
        
        String msgText = msgCode.getMessageText(locale, msgArgs);
        String msgExplanation = msgCode.getMessageExplanation(locale);
        String msgResponse = msgCode.getMessageResponse(locale);
        
        return createExceptionBean(exception, msgText, msgExplanation, msgResponse);
    }
    
    /**
     * Create a bean from the AtlasException (or subclass) for passing to a 
     * view. 
     * 
     * The passed AtlasException must not be null.
     * An exception will result if null.
     * 
     * This method may be called by other createExceptionBean methods
     * after they extracted the message text, explanation and response from the resource bundle.
     *
     * @param exception Instance of an AtlasException, not null
     * @param msgText Message text for display, not null.
     * @param msgExplanation Message explanation, not null.
     * @param msgResponse Message response, not null.
     * @return Bean containing AtlasException text.
     */
    public AtlasExceptionBean createExceptionBean(AtlasException exception, String msgText, String msgExplanation, String msgResponse) {
        MessageCode msgCode = exception.getMessageCode();
        Object[] msgArgs = exception.getMessageArguments();
        Throwable cause = exception.getCause();
        
        // The fallback to GENERAL is repeated here because callers may pass an exception whose
        // code is null directly.
        if (msgCode == null) {
            msgCode = MessageCode.GENERAL;
        }
        
        StringBuffer fullMsgText = new StringBuffer();
        // The bean text is prefixed with the code, so a code X and text T become "X: T".
        fullMsgText.append(msgCode.getMsgCode());
        fullMsgText.append(": ");
        fullMsgText.append(msgText);
        
        // build the bean
        AtlasExceptionBean exceptionBean = new AtlasExceptionBean();
        
        exceptionBean.setCode(msgCode.getMsgCode());
        exceptionBean.setText(fullMsgText.toString());
        exceptionBean.setExplanation(msgExplanation);
        exceptionBean.setUserresponse(msgResponse);
        
        StringBuffer buf = new StringBuffer();
        String delim = "<br>";
        
        String debugInfo = exception.getDebugInfo();
        if (debugInfo != null) {
            buf.append("<br>");
            buf.append(debugInfo);
            buf.append("<br>");
        }
        // The trace part is always wrapped in break tags; with no cause getStackTrace returns "",
        // leaving just "<br><br>" after any debug info.
        buf.append("<br>");
        buf.append(getStackTrace(cause, delim));
        buf.append("<br>");
        exceptionBean.setDebug(buf.toString());
        
        return exceptionBean;
    }

    /**
     * Returns a formatted XML representation suitable for display to the 
     * client.
     * 
     * @param exception
     * @param resolver
     * @return message text and explanation, the unformatted stacktrace is 
     *         included in the debug tags.
     */
    public String getExceptionXML(AtlasException exception, ResourceBundleResolver resolver) {
        MessageCode msgCode = exception.getMessageCode();
        Object[] msgArgs = exception.getMessageArguments();
        Throwable cause = exception.getCause();
        
        if (msgCode == null) {
            msgCode = MessageCode.GENERAL;
        }
        
        // String message arguments are escaped before they go into the XML; the bundle text
        // itself is used as written.
        String simpleMsgText = msgCode.getMessageText(resolver, escapeXmlArgs(msgArgs));
        
        StringBuffer buf = new StringBuffer();
                
        buf.append("<exception>\n");
        buf.append("<msg code=\"");
        buf.append(msgCode.getMsgCode());
        buf.append("\">\n");
        buf.append(simpleMsgText);
        buf.append("\n</msg>\n");
        
        buf.append("<msgDetails>\n");
        buf.append("<explanation>\n");
        buf.append(msgCode.getMessageExplanation(resolver));
        buf.append("\n");
        buf.append("</explanation>\n");
        
        buf.append("<userresponse>\n");
        buf.append(msgCode.getMessageResponse(resolver));
        buf.append("\n");
        buf.append("</userresponse>\n");
        
        buf.append("</msgDetails>\n");
        
        // If a cause exists display the stack trace
        if(cause != null) {
            buf.append("<debug>\n");
            buf.append(getStackTrace(cause, "\n"));
            buf.append("\n");
            buf.append("</debug>\n");
        }
        
        buf.append("</exception>\n");
        
        return buf.toString();
    }

    /**
     * Returns a copy of the arguments with String values escaped for XML.
     */
    private static Object[] escapeXmlArgs(Object[] args) {
        if (args == null) {
            return null;
        }
        Object[] escaped = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            if (args[i] instanceof String) {
                escaped[i] = XmlUtility.encode((String)args[i]);
            } else {
                escaped[i] = args[i];
            }
        }
        return escaped;
    }
}
