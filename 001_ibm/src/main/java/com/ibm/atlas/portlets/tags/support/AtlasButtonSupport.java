package com.ibm.atlas.portlets.tags.support;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;

/**
 * <p>Abstract class that writes out buttons for use in a JSP page.
 * Extends the AtlasCallbackTagSupport class to implement javascript callback for the buttons.
 */
public abstract class AtlasButtonSupport extends AtlasCallbackTagSupport
{
	private static final long serialVersionUID = 1L;
	static final String cpr = "Licensed Materials - Property of Sample Vendor\r\n\r\n(C) Copyright Sample Vendor 2005, 2007 All Rights Reserved.\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with\r\nSample Vendor.\r\n";
	protected boolean submit = false;
	protected String msgkey = null;
	
	/**
	 * <p>Writes out the button HTML with all of the necessary attributes and callbacks.
	 */
	protected abstract void writeButton( JspWriter writer, boolean submit, String buttonText )
	throws IOException ;
	
	/**
	 * <p>{@inheritDoc}
	 * 
	 * @see javax.servlet.jsp.tagext.TagSupport.doStartTag()
	 */
	public int doStartTag() throws JspException
	{
		try
		{
			JspWriter writer = pageContext.getOut();
			// The label is resolved through the main resource bundle, so an unknown key is shown
			// as the key itself.
			this.writeButton(writer, this.submit, this.getLocalizedString(msgkey));
			// The tag body is still evaluated after the button markup has been written.
			return EVAL_BODY_INCLUDE;
		}
		catch (IOException ioe)
		{
			// Only the message of the IOException is carried over; its stack trace is dropped.
			throw new JspException(ioe.getMessage());
		}
	}
	
	/**
	 * Sets the resource bundle key for this button tag
	 * @param msgkey
	 */
	public void setMsgkey(Object msgkey)
	{
		// The cast throws ClassCastException for any value that is not a String.
		this.msgkey = (String)msgkey;
	}
	
	/**
	 * Sets whether or not this button tag is a submit button.
	 * @param submit
	 */
	public void setSubmit(Object submit)
	{
		// Only the text "true", ignoring case, turns this on; null or any other string leaves it
		// as a plain button.
		this.submit = Boolean.valueOf((String)submit).booleanValue();
	}
}
