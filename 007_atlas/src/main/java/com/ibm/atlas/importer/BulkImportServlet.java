package com.ibm.atlas.importer;

import com.ibm.atlas.importer.utility.XMLUtil;
import com.ibm.atlas.logging.AtlasLogger;

import java.io.IOException;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.jdom.Document;
import org.jdom.Element;

/**
 * The bulk import over HTTP (/AssetManagement/BulkImport) that the asset import command posts its
 * import requests to: the request goes to the importer as a message to AtlasImportBean does, and the
 * answer is the same response element, one exception element per item.
 */
public class BulkImportServlet extends HttpServlet {

	protected void doPost(HttpServletRequest request, HttpServletResponse response) throws IOException {
		// the command writes each character as one byte
		String importRequest = new String(request.getInputStream().readAllBytes(), "ISO-8859-1");
		// Each request gets a new handler, and the whole body goes to it as one import request.
		AtlasImportResponse[] responses = new MessageHandler(AtlasLogger.getLogger(BulkImportServlet.class)).processNew(importRequest);
		Element eResponse = new Element("response");
		for (int i = 0; i < responses.length; ++i) {
			// The exception elements are added in the order processNew returns the responses.
			eResponse.addContent(responses[i].getException());
		}
		// The request is read as ISO-8859-1, while the answer is UTF-8 and declared so in the
		// content type.
		response.setContentType("text/xml;charset=UTF-8");
		response.getWriter().write(XMLUtil.getCompactString(new Document(eResponse)));
	}
}
