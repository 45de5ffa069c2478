/*
 * Builds small XML responses whose root holds one request result element carrying the given text,
 * and turns them into bytes or a String. Both public methods assemble the same two-element tree
 * and pass it to one shared XMLOutputter that the static block sets to pretty format. The byte
 * version writes straight into a buffer, while the string version goes through stringifyXML, which
 * decodes the buffer as UTF-8.
 */
package com.ibm.atlas.constant;

import com.ibm.atlas.exception.AtlasException;
import com.ibm.atlas.message.MessageCode;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;

public class ServletRequestResponse
{
	static final String cpr = "Licensed Materials - Property of Example Corp\r\n\r\n(C) Copyright Example Corp. 2005, 2007 All Rights Reserved.\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with\r\nExample Corp.\r\n";

	/**
	 * Status texts for the result; for example getResponseXML(RESULT_SUCCESS) yields a root
	 * element wrapping a request result element whose text is Ok.
	 */
	public static final String RESULT_SUCCESS  = "Ok";
	public static final String RESULT_FAILURE	= "Failure";	
	public static final String RESULT_PARTIAL_FAILURE = "Partial Failure";
	
	private static final Format XML_FORMAT 	= Format.getPrettyFormat();	
	private static final String CHARSET		= "UTF-8";	
	/**
	 * Shared by every call; the static block sets its format during class loading, before any
	 * method can use it.
	 */
	private static final XMLOutputter OUTPUTTER  = new XMLOutputter();
	
	//----------------------------------------------------------------------------------------------

	static {
		OUTPUTTER.setFormat(XML_FORMAT);
	}
		
	//----------------------------------------------------------------------------------------------

	/**
	 * Create a response holding the given request result, written into a byte stream.
	 * Returns null if the document could not be written.
	 */
	public static Object getResponseXMLAsByteArray(String result) throws AtlasException
	{
		Element root = new Element(ServletConstants.RESPONSE_ROOT_TAG);
		// Despite the variable name, this element takes the request result tag, not the error data
		// tag.
		Element errorData = new Element(ServletConstants.REQUEST_RESULT_TAG);
		errorData.setText(result);
		root.addContent(errorData);
	
		Document document = new Document(root);
		
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        
        try {
            OUTPUTTER.output(document, buffer);
        } catch (IOException e) {
			e.printStackTrace();
            buffer = null;
        }
        
        // The stream object itself is returned, not its byte array, so callers read the bytes from
        // it.
        return buffer;

	}

	/**
	 * Create a response holding the given request result, as an XML string.
	 */
	public static String getResponseXML(String result) throws AtlasException
	{
		Element root = new Element(ServletConstants.RESPONSE_ROOT_TAG);
		Element errorData = new Element(ServletConstants.REQUEST_RESULT_TAG);
		errorData.setText(result);
		root.addContent(errorData);

		return stringifyXML(root);
	}
	
	/*
	 * Convert the XML DOM representation to a String
	 */
	private static String stringifyXML(Element root) throws AtlasException
	{
		String result = null;
		Document document = new Document(root);

		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		
		try {
			OUTPUTTER.output(document, buffer);
			result = buffer.toString(CHARSET);
		} catch (IOException ioEx) {
		    // A failed write surfaces as an AtlasException with ATL02010E, whereas the byte
		    // version prints the trace and returns null.
		    throw new AtlasException(MessageCode.ATL02010E, null, null); // Unable to convert XML response to string
		}
		
		return result;
	}
		
}
