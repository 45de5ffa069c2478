package com.ibm.atlas.constant;

import com.ibm.atlas.exception.AtlasException;
import com.ibm.atlas.exception.ServletExceptionLogger;
import com.ibm.atlas.logging.AtlasLevel;
import com.ibm.atlas.logging.AtlasLogger;
import com.ibm.atlas.message.MessageCode;
import com.ibm.atlas.message.ResourceBundleResolver;
import com.ibm.atlas.message.ResourceBundleResolverFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;

/**
 * This utility assists in servlet request and response processing. 
 */
public class ServletRequestResponse 
{
    static final String cpr = "Licensed Materials - Property of Acme Systems\r\n" +
            "\r\n" +
            "(C) Copyright Acme Systems 2005, 2007 All Rights Reserved.\r\n" +
            "\r\n" +
            "US Government Users Restricted Rights - Use, duplication or\r\n" +
            "disclosure restricted by GSA ADP Schedule Contract with\r\n" +
            "Acme Systems\r\n";

    /** The logger for the class. */
    private static AtlasLogger logger;

    /** The resource bundle resolver. */
    private static ResourceBundleResolver resolver;

    /** The Constant RESULT_SUCCESS. */
    public static final String RESULT_SUCCESS = "Ok";

    /** The Constant RESULT_FAILURE. */
    public static final String RESULT_FAILURE = "Failure";
    
    /** The Constant RESULT_PARTIAL_FAILURE. */
    public static final String RESULT_PARTIAL_FAILURE = "Partial Failure";
    
    /** The Constant XML_FORMAT. */
    private static final Format XML_FORMAT;
    
    /** The Constant charset. */
    private static final String CHARSET = "UTF-8";
    
    /** The Constant OUTPUTTER. */
    private static final XMLOutputter OUTPUTTER;
    
    static
    {
        // The logger is looked up under ServletExceptionLogger's class, not this one, so entries
        // written here are filed under that name.
        logger=AtlasLogger.getLogger(ServletExceptionLogger.class);
        resolver = ResourceBundleResolverFactory.createBundleResolver("nls.MessageCodes");
        XML_FORMAT = Format.getPrettyFormat();
        OUTPUTTER = new XMLOutputter();
        // A single outputter is shared by every call, so the pretty format set here applies to all
        // responses.
        OUTPUTTER.setFormat(XML_FORMAT);
    }

    /**
     * Instantiates a new servlet request response.
     */
    public ServletRequestResponse()
    {
        super();
    }

    /**
     * Encodes the current state of data as an XML string.
     *
     * @param result the "result" values indicating success or failure of processing
     * @return the requested response XML
     * @throws AtlasException the atlas exception
     */
    public static String getResponseXML(String result) throws AtlasException
    {
        Element root = new Element(ServletConstants.RESPONSE_ROOT_TAG);

        // Although the variable is named errorData, the element it creates is requestResult, and
        // its text is the result string passed in.
        Element errorData = new Element(ServletConstants.REQUEST_RESULT_TAG);
        errorData.setText(result);

        root.addContent(errorData);

        // Return the requested data as a response string
        return stringifyXML(root);
    }
    
    /**
     * Stringify an XML document.
     *
     * @param root the xml root node
     * @return the xml string
     * @throws AtlasException the atlas exception
     */
    private static String stringifyXML(Element root) throws AtlasException
    {
        // This is assigned only on success; on failure the method throws, so it never returns null
        // because output failed.
        String result = null;

        // Convert the node data into an XML string
        Document document = new Document(root);
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        try
        {
            OUTPUTTER.output( document, buffer );
            // The bytes are decoded with UTF-8, which matches the outputter's default encoding; if
            // the Format encoding were changed, this charset would need to change with it.
            result = buffer.toString(CHARSET);
        }
        catch (IOException ioEx)
        {
            if (logger.isEnabledFor(AtlasLevel.ERROR))
            {
                // The error text is resolved only when ERROR is enabled, but the exception below
                // is thrown in either case.
                logger.error(MessageCode.ATL02010E.getMessageText(resolver, null), ioEx);
            }
            // The original IOException is not chained onto this exception, so the only record of
            // its cause is the log entry above.
            throw new AtlasException(MessageCode.ATL02010E, null, null);
        }

        return result;
    }
}
