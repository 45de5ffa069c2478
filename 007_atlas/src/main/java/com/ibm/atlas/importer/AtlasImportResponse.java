/*
 * Holds the outcome of one import step and renders it as an <exception> XML element for
 * AtlasImportBean's reply. The element always has a <msg> with a code; a <msgDetails> block
 * follows only when an explanation, user response or debug text has been set. addStackTrace
 * appends formatted stack frames to the debug text.
 */
package com.ibm.atlas.importer;

import com.ibm.atlas.importer.utility.XMLUtil;

import org.jdom.Element;

public class AtlasImportResponse {

    final static String cpr = 
		 "Licensed Materials - Property of IBM\r\n" +
	     "\r\n" +
	     "(C) Copyright IBM Corp. 2005, 2007 All Rights Reserved.\r\n" +
	     "\r\n" +
	     "US Government Users Restricted Rights - Use, duplication or\r\n" +
	     "disclosure restricted by GSA ADP Schedule Contract with\r\n" +
         "IBM Corp.\r\n" ;
	
	static int count = 0 ;
	/**
	 * The default "0" marks a result with no error.
	 */
	private String msgCode = "0" ;
	private String explanation = null ;
	private String userResponse = null ;
	private String debug = null ;
    
	public Element getException() {
		Element root = new Element("exception") ;
		Element msg = new Element("msg") ;
		msg.setAttribute("code", msgCode) ;
		if(msgCode != null && !msgCode.equals("0")) {
			msg.setAttribute("code", msgCode) ;
		}
		root.addContent(msg) ;
		
		// Nothing additional if everything went well
		boolean details = false ;
		// Details are written if any one of the three text fields is non-null.
		if(explanation != null) details = true ;
		if(userResponse != null) details = true ;
		if(debug != null) details = true ;
		if(details) {
			Element msgDetails = new Element("msgDetails") ;
			Element eExplanation = new Element("explanation");
			// Once details exist, <explanation> and <userresponse> are always written, empty if
			// unset; <debug> appears only when set.
			if(explanation != null) eExplanation.addContent(explanation) ;
			msgDetails.addContent(eExplanation) ;

			Element eResponse = new Element("userresponse") ;
			if(userResponse != null) eResponse.addContent(userResponse) ;
			msgDetails.addContent(eResponse) ;			

			if(debug != null) {
				Element eDebug = new Element("debug") ;
				eDebug.addContent(debug) ;
				msgDetails.addContent(eDebug) ;			
			}
			root.addContent(msgDetails) ;
		}

		return root ;
	}
	
	public String getExceptionString() {
		Element elem = getException() ;
		return XMLUtil.getCompactString(elem) ;
	}
	
	public String getDebug() {
		return debug;
	}
	public void setDebug(String debug) {
		this.debug = debug;
	}
	public String getExplanation() {
		return explanation;
	}
	public void setExplanation(String explanation) {
		this.explanation = explanation;
	}
	public String getMsgCode() {
		return msgCode;
	}
	public void setMsgCode(String msgCode) {
		this.msgCode = msgCode;
	}
	public String getUserResponse() {
		return userResponse;
	}
	public void setUserResponse(String userResponse) {
		this.userResponse = userResponse;
	}
	
	/**
	 * addStackTrace
	 * 
	 * Add a stack trace to the debug field.
	 * 
	 * @param stackTrace
	 */
	public void addStackTrace(StackTraceElement[] stackTrace) {
		String s = "" ;
		// A null trace leaves debug unchanged.
		if(stackTrace == null) return ;
		
		s = "Stack trace:\n" ;
		for(int i = 0; i < stackTrace.length; ++i) {
			s += stackTrace[i].toString() + "\n" ;
		}
		if(debug == null) {
			debug = s ;
		}
		else {
			// A blank line separates old and new text: debug "x" plus frames A and B gives
			// "x\n\nStack trace:\nA\nB\n".
			debug += "\n" + s ;
		}
	}
}
