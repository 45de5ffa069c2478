package com.ibm.atlas.exception;

import com.ibm.atlas.logging.AtlasLevel;
import com.ibm.atlas.logging.AtlasLogger;
import com.ibm.atlas.message.MessageCodeConstants;
import com.ibm.atlas.message.ResourceBundleResolver;
import com.ibm.atlas.util.HtmlUtil;

import java.io.IOException;

/**
 * The builder which builds AtlasViewExceptionBean objects from AtlasException, which will be used for displaying exceptions
 * in the UI.
 *
 */

public class AtlasViewExceptionBeanBuilder {
    static final AtlasLogger logger = AtlasLogger.getLogger(AtlasViewExceptionBeanBuilder.class);

    /**
     * Builds the exception text in the form required by log or viewing in atlasView.
     * @return the exception text in the form required by log or viewing in atlasView
     * @param exception AtlasException for which detail should be displayed.
     * @param resolver ResourceBundleResolver to process messages
     */
    public static AtlasViewExceptionBean getViewExceptionBean(AtlasException exception, ResourceBundleResolver resolver) {
        // Builds a fresh bean from the resolver on every call. This path skips the exception's
        // cached bean from getExceptionBean.
        AtlasExceptionBean exBean = ExceptionLogger.getInstance().createExceptionBean(exception, resolver);
        AtlasViewExceptionBean exViewBean = new AtlasViewExceptionBean();
        // The level check avoids fetching the text when DETAIL logging is off.
        if (logger.isEnabledFor(AtlasLevel.DETAIL)) {
            logger.detail(exBean.getText());
        }
        // Line breaks are converted to br tags before escaping, so the escaped output shows those
        // tags as literal text rather than markup.
        exViewBean.setMsg(HtmlUtil.escapeValueForHtml(convertLineBreaks(exBean.getText())));
        // The details string carries its own br tags, which the escape on the next line also turns
        // into visible text.
        String msgDetails = getMessageDetailsAsHTML(exBean.getExplanation(), exBean.getUserresponse(), exBean.getDebug(), resolver);
        exViewBean.setMsgDetails(HtmlUtil.escapeValueForHtml(convertLineBreaks(msgDetails)));
        return exViewBean;
    }

    /**
     * Changes instances of line breaking characters (CR, LF, CRLF) to <br> html tags.  The line breaking characters will
     * still be there, but preceeded by the HTML tag.  This will prevent overly long lines of strings from having to stretch
     * the browser page to display the contents.
     */
    private static String convertLineBreaks(String original) {
        String retString = original;
        try {
            // On IOException, the original string is returned unchanged.
            retString = HtmlUtil.convertLineBreaks(original);
        } catch (IOException e) {
            // ignore
        }
        return retString;

    }

    /**
     * prepares a msg details String including explanation, response and debug info.
     * @param msgExplanation explanation String to add
     * @param msgResponse response String to add
     * @param debug debug String to add
     * @param resolver ResourceBundleResolver to process messages
     * @return msg details string composed from parameters, inserted with HTML tags to separate each part of the message.
     */
    private static String getMessageDetailsAsHTML(String msgExplanation, String msgResponse, String debug, ResourceBundleResolver resolver) {
        StringBuffer result = new StringBuffer();
        // A null explanation or response is appended as the text "null". Debug info is added only
        // when it is non-null.
        result.append("<br>") ;
        result.append(MessageCodeConstants.getExplanationLabel(resolver)) ;
        result.append(": ") ;
        result.append(msgExplanation);
        result.append("<br>");
        result.append(MessageCodeConstants.getResponseLabel(resolver)) ;
        result.append(": ") ;
        result.append(msgResponse) ;
        if (debug != null) {
            result.append("<br>") ;
            result.append(debug);
        }
        return result.toString();
    }
}
