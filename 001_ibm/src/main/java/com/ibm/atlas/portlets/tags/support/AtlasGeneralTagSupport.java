package com.ibm.atlas.portlets.tags.support;

import java.io.IOException;

import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * <p>Abstract class    Contains all of the base functionality that all tags will use. 
 * Extends TagSupport to provide default tag functionality</p>
 * 
 */
public abstract class AtlasGeneralTagSupport extends TagSupport
{
	private static final long serialVersionUID = 1L;
	static final String cpr = "Licensed Materials - Property of Sample Vendor\r\n\r\n(C) Copyright Sample Vendor 2005, 2007 All Rights Reserved.\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with\r\nSample Vendor.\r\n";

	private String namespace;
	
	/**
	 * @param namespace
	 */
	public final void setNamespace(String namespace)
	{
		this.namespace = namespace;
	}
	
	/**
	 * @return Returns the namespace.
	 */
	protected final String getNamespace()
	{
		return namespace;
	}
	
	/**
	 * <p>A convenience method to make writing the HTML mark-up easier for all of the attributes of the tags.</p>
	 * 
	 * @param writer the writer that is writing out the HTML mark-up of the tag
	 * @param name the name of the attribute
	 * @param value the value of the attribute
	 * @throws IOException if there are problems writing out the mark-up
	 */
	protected final void appendAttribute( JspWriter writer, 
		String name, String value )
		throws IOException
	{
		// Example: name "type", value "button" writes  type="button"  with a space on each side,
		// so attributes can be written one after another.
		writer.write( " " );
		writer.write( name );
		writer.write( "=" );
		writer.write( "\"" );
		// The value is written as given, with no escaping of quotes or markup.
		writer.write( value );
		writer.write( "\" " );
	}
	
	/**
	 * Writes an input element of type submit or button with the given callback and label.
	 */
	protected final void writeButton( JspWriter writer, boolean submit, String function, String label )
		throws IOException 
	{
		writer.write( "<input" );
		if ( submit )
		{	
			this.appendAttribute(writer, "type", "submit");
		}
		else
		{
			this.appendAttribute(writer, "type", "button");
		}
		// The function text already carries its own leading hook and quotes, as produced by
		// buildFunction.
		if ( function != null )
		{
			writer.write( function );
		}
		// The label is written to both value and title so the button text also appears as its
		// tooltip.
		this.appendAttribute( writer, "value", label );
		this.appendAttribute( writer, "title", label );
		
		writer.write(" />");
	}
	
	/**
	 * uses a StringBuffer to append the javascript functions to the callback hook
	 * 
	 * @return a String containing the javascript function in a form that can be appended directly on an HTML tag
	 */
	protected final String buildFunction(String callbackHook, String function, String functionName, String functionParam) throws IOException
	{
		StringBuffer buf = new StringBuffer();
		String applyFunction = function;
		// An explicit function always wins over functionName and functionParam.
		if (applyFunction==null && functionName!=null)
		{
			applyFunction = this.buildFunctionCall(functionName, functionParam);
		}
		// When neither is set, an empty string is returned.
		if (applyFunction!=null)
		{
			buf.append(callbackHook);
			buf.append("=\"javascript:");
			buf.append(getNamespace());
			buf.append(applyFunction);
			buf.append("\"");
		}
		return buf.toString();
	}
	
	/**
	 * builds a javascript function that is ready 
	 * to be used as part of a callback in an HTML tag
	 * 
	 * @param functionName the name of the function to call
	 * @param functionParam the parameter that the javascript function takes
	 * @return the javascript function
	 */
	protected final String buildFunctionCall( String functionName, String functionParam)
	{
		StringBuffer buf = new StringBuffer();
		buf.append(functionName);
		buf.append("(");
		// A null parameter gives an empty call, for example "show()"; a non-null one is wrapped in
		// single quotes, for example "show('a')", with no escaping.
		if ( functionParam != null )
		{
			buf.append("'");
			buf.append(functionParam);
			buf.append("'");
		}
		buf.append(")");
		return buf.toString();
	}
}
