/*
 * Turns an AtlasException into a view bean for HTML pages: ExceptionLogger resolves the texts
 * through the given resolver, then the message and a labelled details block each pass through
 * line-break conversion and HTML escaping before being set on the bean.
 */
package com.ibm.atlas.exception;

import com.ibm.atlas.message.MessageCodeConstants;
import com.ibm.atlas.message.ResourceBundleResolver;
import com.ibm.atlas.util.HtmlUtil;

import java.io.IOException;

public class AtlasViewExceptionBeanBuilder {
	static final String cpr =
		  "Licensed Materials - Property of Sample Vendor\r\n"
		+ "\r\n"
		+ "(C) Copyright Sample Vendor 2005, 2007 All Rights Reserved.\r\n"
		+ "\r\n"
		+ "US Government Users Restricted Rights - Use, duplication or\r\n"
		+ "disclosure restricted by GSA ADP Schedule Contract with\r\n"
		+ "Sample Vendor.\r\n";
	
	
    public static AtlasViewExceptionBean getViewExceptionBean(
    		AtlasException exception,
    		ResourceBundleResolver resolver
    	)
    {
    	// The bean's text already carries the code prefix added by ExceptionLogger.
    	AtlasExceptionBean exBean = ExceptionLogger.getInstance().createExceptionBean(exception, resolver);

    	// convert breaks in messages
    	AtlasViewExceptionBean exViewBean = new AtlasViewExceptionBean();
    	exViewBean.setMsg(
    		HtmlUtil.escapeValueForHtml(convertLineBreaks(exBean.getText())));

        String msgDetails = getMessageDetailsAsHTML(
                exBean.getExplanation(),
                exBean.getUserresponse(),
                exBean.getDebug(),
                resolver);
        
        exViewBean.setMsgDetails(HtmlUtil.escapeValueForHtml(convertLineBreaks(msgDetails)));

        return exViewBean;
    }
    
    /**
     * If HtmlUtil throws IOException the original text is returned unchanged, so a failed
     * conversion never stops the page from getting a message.
     */
    private static String convertLineBreaks(String original)
    {
    	String retString = original;
    	try
        {
    		retString = HtmlUtil.convertLineBreaks(original);
        }
    	catch ( IOException ioex ) { }
    	
    	return retString;
    }

    private static String getMessageDetailsAsHTML(
            String msgExplanation, 
            String msgResponse, 
            String debug,
            ResourceBundleResolver resolver)
    {
        // With debug null the result is <br>, explanation label, ": ", explanation, <br>, response
        // label, ": ", response; a non-null debug adds another <br> and the debug text.
        StringBuffer result = new StringBuffer();
        result.append("<br>");
        result.append(MessageCodeConstants.getExplanationLabel(resolver));
        result.append(": ");
        result.append(msgExplanation);
        result.append("<br>");
        result.append(MessageCodeConstants.getResponseLabel(resolver));
        result.append(": ");
        result.append(msgResponse);
        if ( debug != null )
        {
	        result.append("<br>");
	        result.append(debug);
        }
        
        return result.toString();
    }
}
