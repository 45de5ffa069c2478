package com.ibm.atlas.exception;

import com.ibm.atlas.logging.AtlasLevel;
import com.ibm.atlas.logging.AtlasLogger;
import com.ibm.atlas.message.MessageCode;
import com.ibm.atlas.message.MessageCodeConstants;
import com.ibm.atlas.message.ResourceBundleResolver;
import com.ibm.atlas.message.ResourceBundleResolverFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Enumeration;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;

/**
 * Provides methods to log an AtlasException (or subclass) to
 * an XML HTTP Response. This class was created to be used by
 * servlets.
 * 
 */
public class ServletExceptionLogger {
    static final String cpr = "Licensed Materials - Property of Example Corp.\r\n\r\n" +
    "(C) Copyright Example Corp. 2005, 2007 All Rights Reserved.\r\n\r\n" +
    "US Government Users Restricted Rights - Use, duplication or\r\n" +
    "disclosure restricted by GSA ADP Schedule Contract with\r\n" +
    "Example Corp.\r\n";

    /**
     * The XML tag name used for the message.
     */
    private static final String MESSAGE_TAG = "message";
    /**
     * The XML attribute name used for the message id.
     */
    private static final String ID_ATTRIBUTE = "id";
    /**
     * The XML attribute name used for the message severity.
     */
    private static final String SEVERITY_ATTRIBUTE = "severity";
    /**
     * The XML tag name used for the message text.
     */
    private static final String TEXT_TAG = "text";
    /**
     * The XML tag name used for the message explanation.
     */
    private static final String EXPLANATION_TAG = "explanation";
    /**
     * The XML tag name used for the message response.
     */
    private static final String RESPONSE_TAG = "response";
    /**
     * The ResourceBundleResolver used for all resource bundle requests.
     */
    private static ResourceBundleResolver resolver = 
        ResourceBundleResolverFactory.createBundleResolver("nls.MessageCodes");
    /**
     * The singleton instance of ServletExceptionLogger.
     */
    private static ServletExceptionLogger instance = null;
    /**
     * The AtlasLogger instance.
     */
    private static AtlasLogger logger = AtlasLogger.getLogger(ServletExceptionLogger.class);
    /**
     * The Format used for the XML transformation.
     */
    private static final Format XML_FORMAT = Format.getPrettyFormat();
    /**
     * The character set to use for the output of the transformed XML.
     */
    private static final String CHARSET = "UTF-8";
    /**
     * The XMLOutputter used for the XML transformation.
     */
    private static final XMLOutputter OUTPUTTER;
    
    /**
     * Static class initializer.
     */
    static {
        // The encoding must be set on the format before it is handed to the outputter, so the XML
        // declaration and bytes both use UTF-8.
        XML_FORMAT.setEncoding(CHARSET);
        OUTPUTTER = new XMLOutputter();
        OUTPUTTER.setFormat(XML_FORMAT);
    }
    
    /** 
     * Prevents construction of this singleton class.
     */
    private ServletExceptionLogger() {
    }
        
    /**
     * Get the global singleton.
     * 
     * @return the ServletExceptionLogger instance
     */
    public static synchronized ServletExceptionLogger getInstance()
    {
        if (instance == null)
        {
            instance = new ServletExceptionLogger();
        }
        return instance;
    }
    
    /**
     * Returns a string representation of the given XML Tree Element.
     * 
     * @param root the root Element of the tree
     * @return the String representation of the tree
     */
    private String stringifyXML(Element root) {
        // Stays null when output fails, so callers may receive null rather than an XML string.
        String result = null;
        Document document = new Document(root);
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        
        try {
            OUTPUTTER.output(document, buffer);
            // The bytes are decoded with the same charset the outputter wrote them in; a mismatch
            // would garble non-ASCII message text.
            result = buffer.toString(CHARSET);
        } catch (IOException ioEx) {
            if (logger.isEnabledFor(AtlasLevel.ERROR)) {
                // Null arguments are passed for the text of this message code.
                logger.error(MessageCode.ATL02010E.getMessageText(resolver, null), ioEx);
            }
        }
        
        return result;
    }
    
    /**
     * Builds and returns an XML representation of the given Throwable, suitable
     * for use in an XML HTTP Response sent from a servlet.
     * 
     * @param exception the Throwable to represent in XML
     * @param locales an Enumeration of Locale to use for converting the error code into text
     * @return the XML representation of the passed Throwable
     */
    public String getExceptionXML(Throwable exception, Enumeration locales) {
        Element root = new Element("mySpaceDisplayData");
        MessageCode msgCode;
        Object[] msgArgs;
        String msgID;

        if (exception instanceof AtlasException) {
            AtlasException atlasException = (AtlasException)exception;
            // An AtlasException is taken with its own code as is; unlike ExceptionLogger there is
            // no GENERAL fallback, so a null code fails at getMsgCode.
            msgCode = atlasException.getMessageCode();
            msgArgs = atlasException.getMessageArguments();
            msgID = msgCode.getMsgCode();
        } else {
            msgCode = MessageCode.GENERAL;
            msgArgs = new Object[0];
            // Non-Atlas throwables all report under the id "GENERAL" with an empty argument array,
            // so their own message never reaches the client.
            msgID = "GENERAL";
        }

        // A fresh resolver is built per call so the request locales set next do not leak into the
        // shared static resolver.
        ResourceBundleResolver resolver = ResourceBundleResolverFactory.createBundleResolver("nls.MessageCodes");
        resolver.setLocales(locales);

        Element errorData = new Element("errorData");
        Element message = new Element(MESSAGE_TAG);
        message.setAttribute(ID_ATTRIBUTE, msgID);
        message.setAttribute(SEVERITY_ATTRIBUTE,
                MessageCodeConstants.getSeverity(msgID, resolver));
        Element text = new Element(TEXT_TAG);
        text.setText(msgCode.getMessageText(resolver, msgArgs));
        message.addContent(text);
        
        Element explanation = new Element(EXPLANATION_TAG);
        explanation.setText(msgCode.getMessageExplanation(resolver));
        message.addContent(explanation);
        
        Element response = new Element(RESPONSE_TAG);
        response.setText(msgCode.getMessageResponse(resolver));
        message.addContent(response);

        errorData.addContent(message);

        root.addContent(errorData);
        
        // The returned string may be null if serialization failed.
        return stringifyXML(root);
    }
    
    /**
     * Builds and returns an XML representation of the given Throwable, suitable
     * for use in an XML HTTP Response sent from a servlet.
     * 
     * @param exception the Throwable to represent in XML
     * @param locales an Enumeration of Locale to use for converting the error code into text
     * @return the XML representation of the passed Throwable as a ByteArrayOutputStream
     */
    public ByteArrayOutputStream getExceptionXMLAsByteArray(Throwable exception, Enumeration locales) {
        Element root = new Element("mySpaceDisplayData");
        MessageCode msgCode;
        Object[] msgArgs;
        String msgID;

        if (exception instanceof AtlasException) {
            AtlasException atlasException = (AtlasException)exception;
            // Same mapping as getExceptionXML; the two methods must be kept in step by hand.
            msgCode = atlasException.getMessageCode();
            msgArgs = atlasException.getMessageArguments();
            msgID = msgCode.getMsgCode();
        } else {
            msgCode = MessageCode.GENERAL;
            msgArgs = new Object[0];
            msgID = "GENERAL";
        }

        ResourceBundleResolver resolver = ResourceBundleResolverFactory.createBundleResolver("nls.MessageCodes");
        resolver.setLocales(locales);

        Element errorData = new Element("errorData");
        Element message = new Element(MESSAGE_TAG);
        message.setAttribute(ID_ATTRIBUTE, msgID);
        message.setAttribute(SEVERITY_ATTRIBUTE,
                MessageCodeConstants.getSeverity(msgID, resolver));
        Element text = new Element(TEXT_TAG);
        text.setText(msgCode.getMessageText(resolver, msgArgs));
        message.addContent(text);
        
        Element explanation = new Element(EXPLANATION_TAG);
        explanation.setText(msgCode.getMessageExplanation(resolver));
        message.addContent(explanation);
        
        Element response = new Element(RESPONSE_TAG);
        response.setText(msgCode.getMessageResponse(resolver));
        message.addContent(response);

        errorData.addContent(message);

        root.addContent(errorData);
        
        Document document = new Document(root);
        
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        
        try {
            // On failure the buffer is still returned, holding whatever bytes were written before
            // the error, possibly none.
            OUTPUTTER.output(document, buffer);
        } catch (IOException ioEx) {
            if (logger.isEnabledFor(AtlasLevel.ERROR)) {
                logger.error(MessageCode.ATL02010E.getMessageText(resolver, null), ioEx);
            }
        }
        
        // The caller receives the stream holding UTF-8 bytes and must decode or copy them with
        // that charset.
        return buffer;
    }
    
}
