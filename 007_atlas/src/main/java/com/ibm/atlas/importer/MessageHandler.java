package com.ibm.atlas.importer;

import com.ibm.atlas.importer.utility.XMLUtil;
import com.ibm.atlas.logging.AtlasLogger;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;

import org.jdom.Attribute;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

/**
 * This is the class that does all of the work for processing the data import
 * and making calls to the back end beans for manipulating the data
 */

public class MessageHandler {
	
	static final String cpr = "Licensed Materials - Property of IBM\r\n\r\n(C) Copyright IBM Corp. 2005, 2007 All Rights Reserved.\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with\r\nIBM Corp.\r\n";

	/**
	 * XML Tag entity for identifying the data import event
	 */
	private static final String IMPORT_REQUEST = "importRequest";
	/**
	 * XML Tag entity for identifying the action attribute for the import
	 */
	private static final String ACTION = "action";	
	
	/**
	 * Handler to the Atlas logging utility
	 */
	AtlasLogger log = null;

	/**
	 * This is the Constructor for the class 
	 */
	public MessageHandler(AtlasLogger log)
	{
		this.log = log;
	}

			
	/**
	 * Process the xml string for the new importRequest format
	 * @param inputRequest -- The xml string containing the assets of all of the
	 * 						    items the user wants to be imported into the Atlas db
	 * @return A collection of responses from processing the request                  
	 */	
	public AtlasImportResponse[] processNew(String inputRequest) {
		StackTraceElement[] stackTrace = null;
		String msgCode = null;
		String errMsg = null;
		boolean badRequest = false;
		Element root = null;
		String verb = null;
		ArrayList listOfResponses = new ArrayList();
		AtlasImportResponse[] responses = null;
		AtlasImportResponse[] allResponses = null;

		//Parse the string into an XML object
        Document doc = null;
		SAXBuilder builder = new SAXBuilder();
		// do not resolve external entities
		builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
		builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		try
		{
			//the request is a serialized XML string, so parse it through a StringReader
			doc = builder.build(new StringReader(inputRequest));
		} catch (JDOMException e) {
			msgCode = "5001";
			errMsg = "Error in parsing data import xml";
			log.warn(errMsg, e);
			stackTrace = e.getStackTrace();
			badRequest = true;
		} catch (IOException e) {
			msgCode = "5002";
			errMsg = "Error in reading data import xml string";
			log.warn(errMsg, e);
			stackTrace = e.getStackTrace();
			badRequest = true;
		}
		
		//write XML tree to logs (a request that did not parse has none)
		if (doc != null)
			log.fine(XMLUtil.getPrettyString(doc));
		
		//after building, it's time to get the root element
		if (!badRequest) {
			root = doc.getRootElement();
			String name = root.getName();
			
			
			// The root element name is compared ignoring case, so "ImportRequest" is accepted as
			// well.
			if ((name == null) || (!name.equalsIgnoreCase(IMPORT_REQUEST))) {
				badRequest = true;
				msgCode = "5003";
				errMsg = "XML root element name of '" + name + "' is invalid";
				log.warn(errMsg);
			}
		}
		
		if (!badRequest) {
 			//extract the action
			Attribute action = root.getAttribute(ACTION);
			if (action != null)
				verb = action.getValue();
			
			// Convert verb to int; default to createUpdate
			int operation = ImportOperation.CREATEUPDATE;
			for (int i=0; i<ImportOperation.verbs.length; i++) {
				if (ImportOperation.verbs[i].equalsIgnoreCase(verb)) {
					operation = i;
					break;
				}
			}
			ImportOperation importOperation =  new ImportOperation(log);
			responses = importOperation.process(root, operation);
			for (int i=0; i<responses.length; i++) {
				listOfResponses.add(responses[i]);
			}
		} else {
			log.warn("MessageHandler.process: " + errMsg);
			// A failed request still returns exactly one response carrying the error code, so
			// callers never receive an empty array for a bad request.
			AtlasImportResponse errorResponse = new AtlasImportResponse();   // So that an response gets processed
			errorResponse.setMsgCode(msgCode);
			errorResponse.setExplanation(errMsg);
			errorResponse.addStackTrace(stackTrace);
			listOfResponses.add(errorResponse);
		}
		
		// A valid request with no item elements returns an empty array.
		int n = listOfResponses.size();
		allResponses = new AtlasImportResponse[n];
		allResponses = (AtlasImportResponse[])listOfResponses.toArray(allResponses);
		return allResponses;
	}	
}
