package com.ibm.atlas.portlets.tags.support;

import com.ibm.atlas.portlets.GeneralConstants;

import java.io.IOException;

/**
 * <p>Class that supports callback functionality for any tag.
 * Provides the functionality for adding javascript callbacks 
 * to any tag that is instrumented to use this class.<br />
 * The tag itself needs to provide its own code for appending the callback function to its elements.
 * Other classes need to extend this class to provide the callback functionality.
 */
public class AtlasCallbackTagSupport extends AtlasLocalizedTagSupport implements GeneralConstants
{
	private static final long serialVersionUID = 1L;
	static final String cpr = "Licensed Materials - Property of Sample Vendor\r\n\r\n(C) Copyright Sample Vendor 2005, 2007 All Rights Reserved.\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with\r\nSample Vendor.\r\n";
	
	private String function = null;
	private String functionName = null;
	private String functionParam = null;
	
	/**
	 * uses a StringBuffer to append the javascript functions to the callback hook
	 * 
	 * @return a String containing the javascript function in a form that can be appended directly on an HTML tag
	 */
	protected final String buildFunction(String callbackHook) throws IOException
	{
		StringBuffer buf = new StringBuffer();
		// An explicit function always wins over functionName and functionParam.
		String functionCall = this.function;
		if (functionCall==null && functionName!=null)
		{
			functionCall = buildFunctionCall(functionName, functionParam);
		}
		// When neither a function nor a function name is set, the result is an empty string, so
		// callers can append it without checking.
		if (functionCall!=null)
		{
			buf.append(callbackHook);
			buf.append("=\"javascript:");
			// The namespace is written directly before the call; a null namespace is appended as
			// the text "null".
			buf.append(getNamespace());
			// Example: hook "onclick", namespace "ns_", call "go('x')" gives
			// onclick="javascript:ns_go('x')".
			buf.append(functionCall);
			buf.append("\"");
		}
		return buf.toString();
	}
	
	/**
	 * @param function The function to set.
	 */
	public void setFunction(String function)
	{
		this.function = function;
	}
	
	/**
	 * @param functionName The functionName to set.
	 */
	public void setFunctionName(String functionName)
	{
		this.functionName = functionName;
	}
	
	/**
	 * @param functionParam The functionParam to set.
	 */
	public void setFunctionParam(String functionParam)
	{
		this.functionParam = functionParam;
	}
	
	/**
	 * @return Returns the function.
	 */
	protected final String getFunction()
	{
		return function;
	}
	
	/**
	 * @return Returns the functionName.
	 */
	protected final String getFunctionName()
	{
		return functionName;
	}
	
	/**
	 * @return Returns the functionParam.
	 */
	protected final String getFunctionParam()
	{
		return functionParam;
	}
}
