/*
 * Turns an exception into a localized XML error report, returned either as a string or as a byte
 * buffer. Both public methods first map the exception to a message code and its arguments. Then
 * they resolve the severity, text, explanation and response for the caller's locales. From these
 * they build the tree mySpaceDisplayData/errorData/message, which one shared pretty-printing
 * outputter set to UTF-8 writes out. Callers get the single instance through getInstance; it has
 * no instance fields, so each call works only on its own locals.
 */
package com.ibm.atlas.exception;

import com.ibm.atlas.message.MessageCode;
import com.ibm.atlas.message.MessageCodeConstants;
import com.ibm.atlas.message.ResourceBundleResolver;
import com.ibm.atlas.message.ResourceBundleResolverFactory;
import com.ibm.se.cmn.utils.logger.RuntimeLogger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Enumeration;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;

public class ServletExceptionLogger {

    static final String cpr = "Licensed Materials - Property of Examplesoft\r\n" + "\r\n" + 
    		"(C) Copyright Examplesoft Inc. 2005, 2007 All Rights Reserved.\r\n" + "\r\n" +
    		"US Government Users Restricted Rights - Use, duplication or\r\n" +
    		"disclosure restricted by GSA ADP Schedule Contract with\r\n" +
    		"Examplesoft Inc.\r\n";

    private static final String MESSAGE_TAG = "message";

    private static final String ID_ATTRIBUTE = "id";

    private static final String SEVERITY_ATTRIBUTE = "severity";

    private static final String TEXT_TAG = "text";

    private static final String EXPLANATION_TAG = "explanation";

    private static final String RESPONSE_TAG = "response";

    private static ResourceBundleResolver resolver = ResourceBundleResolverFactory
            .createBundleResolver("nls.MessageCodes");

    private static ServletExceptionLogger instance = null;

    /**
     * Pretty printing with UTF-8 as the declared encoding. Static initializers run in textual
     * order, so this block runs before the one below and the outputter receives an already
     * configured format.
     */
    private static final Format XML_FORMAT = Format.getPrettyFormat();

    static {
        XML_FORMAT.setEncoding("UTF-8");
    }

    /**
     * Must match the encoding set on XML_FORMAT, because stringifyXML decodes the written bytes
     * with it; a mismatch would garble non-ASCII message text.
     */
    private static final String CHARSET = "UTF-8";

    /**
     * Shared by both output paths and configured once in the static block below.
     */
    private static final XMLOutputter OUTPUTTER = new XMLOutputter();
    static {
        OUTPUTTER.setFormat(XML_FORMAT);
    }

    private ServletExceptionLogger() {
    };

    /**
     * Lazily creates the single instance; synchronized so that two first callers cannot each
     * create one.
     */
    public static synchronized ServletExceptionLogger getInstance() {
        if (instance == null) {
            instance = new ServletExceptionLogger();
        }
        return instance;
    }

    /**
     * Returns the report as a UTF-8 decoded string, or null if writing failed (see stringifyXML).
     * The locales are handed to the resolver and decide which bundle language the texts come from.
     */
    public String getExceptionXML(Throwable exception, Enumeration locales) {
        Element root = new Element("mySpaceDisplayData");
        MessageCode msgCode;
        Object[] msgArgs;
        String msgID;
        // An AtlasException supplies its own code and arguments. Anything else, e.g. a
        // NullPointerException, becomes code GENERAL with an empty argument array, so its own
        // message never reaches the report.
        if (exception instanceof AtlasException) {
            AtlasException atlasException = (AtlasException) exception;
            msgCode = atlasException.getMessageCode();
            msgArgs = atlasException.getMessageArguments();
            msgID = msgCode.getMsgCode();
        } else {
            msgCode = MessageCode.GENERAL;
            msgArgs = new Object[0];
            msgID = "GENERAL";
        }

        // A new resolver per call keeps the locales set on it confined to this call rather than
        // shared between callers.
        ResourceBundleResolver resolver = ResourceBundleResolverFactory.createBundleResolver("nls.MessageCodes");
        resolver.setLocales(locales);

        Element errorData = new Element("errorData");
        Element message = new Element(MESSAGE_TAG);
        message.setAttribute(ID_ATTRIBUTE, msgID);
        // Severity is looked up by the message id string, not by the MessageCode object.
        message.setAttribute(SEVERITY_ATTRIBUTE, MessageCodeConstants.getSeverity(msgID, resolver));

        Element text = new Element(TEXT_TAG);
        // Arguments are substituted into the message text only; the explanation and response are
        // resolved without them.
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
        return stringifyXML(root);
    }

    /**
     * Writes the element as the root of a new document into memory and decodes the bytes with
     * CHARSET. On an IOException it prints the stack trace, logs the error and returns null
     * instead of a string.
     */
    private String stringifyXML(Element root) {
        final String method = "stringifyXML";
        if (RuntimeLogger.singleton().isTraceEnabled()) {
            RuntimeLogger.singleton().traceEntry(this, method);
        }
        String result = null;
        Document document = new Document(root);
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        try {
            OUTPUTTER.output(document, buffer);
            result = buffer.toString(CHARSET);
        } catch (IOException ioEx) {
            ioEx.printStackTrace();
            RuntimeLogger.singleton().exception(this, method, ioEx.getLocalizedMessage());
        }
        if (RuntimeLogger.singleton().isTraceEnabled()) {
            RuntimeLogger.singleton().traceExit(this, method);
        }
        return result;
    }

    /**
     * Builds the same tree as getExceptionXML but returns the raw UTF-8 bytes undecoded. If output
     * fails, the buffer is still returned, holding whatever was written before the failure,
     * possibly nothing.
     */
    public ByteArrayOutputStream getExceptionXMLAsByteArray(Throwable exception, Enumeration locales) {
        final String method = "getExceptionXMLAsByteArray";
        if (RuntimeLogger.singleton().isTraceEnabled()) {
            RuntimeLogger.singleton().traceEntry(this, method);
        }
        Element root = new Element("mySpaceDisplayData");
        MessageCode msgCode;
        Object[] msgArgs;
        String msgID;
        if (exception instanceof AtlasException) {
            AtlasException atlasException = (AtlasException) exception;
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
        message.setAttribute(SEVERITY_ATTRIBUTE, MessageCodeConstants.getSeverity(msgID, resolver));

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
            OUTPUTTER.output(document, buffer);
        } catch (IOException ioEx) {
            ioEx.printStackTrace();
            RuntimeLogger.singleton().exception(this, method, ioEx.getLocalizedMessage());
        }
        return buffer;
    }
}
