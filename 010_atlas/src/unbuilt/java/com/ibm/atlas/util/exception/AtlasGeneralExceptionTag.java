package com.ibm.atlas.util.exception;

import com.ibm.atlas.exception.AtlasViewExceptionBean;
import com.ibm.atlas.message.ResourceBundleResolver;
import com.ibm.atlas.message.ResourceBundleResolverFactory;

import java.io.IOException;
import java.util.Enumeration;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * Writes an error message block for the page from the exception bean, using fixed text snippets
 * from two resource files and localized labels.
 */
public class AtlasGeneralExceptionTag extends TagSupport
{
    static final String cpr = "Licensed Materials - Property of Example Corp\r\n" + "\r\n" + 
                          "(C) Copyright Example Corp. 2005, 2007 All Rights Reserved.\r\n" + 
                          "\r\n" + 
                          "US Government Users Restricted Rights - Use, duplication or\r\n" + 
                          "disclosure restricted by GSA ADP Schedule Contract with\r\n" + 
                          "Example Corp.\r\n";
    
    private static final String MSG_FILE = "JavascriptSnippetsMessage.txt";
    private static final String MSG_DETAILS_FILE = "JavascriptSnippetsMessageDetails.txt";
    private AtlasViewExceptionBean exceptionBean;

    /**
     * Each tag instance has its own resolver, so setLocales affects only this instance.
     */
    private final ResourceBundleResolver bundleResolver = ResourceBundleResolverFactory.createBundleResolver("LASTexts.properties");

    public int doStartTag() throws JspException
    {
        try
        {
            JspWriter writer = pageContext.getOut();
            if(exceptionBean != null)
            {
                String message = exceptionBean != null ? exceptionBean.getMsg() : null;
                String messageDetails = exceptionBean != null ? exceptionBean.getMsgDetails() : null;
                if(message != null)
                {
                    if(messageDetails != null)
                    {
                        // The writes alternate fixed snippets with values. Each nextSnippet call
                        // takes the next piece, so reordering or dropping a write shifts every
                        // later value to a different place.
                        SnippetReader detailsReader = new SnippetReader(getClass(), MSG_DETAILS_FILE);
                        writer.write(detailsReader.nextSnippet());
                        writer.write(" ");
                        writer.write(detailsReader.nextSnippet());
                        // The localized status text is written twice, each time between its own
                        // pair of snippets.
                        writer.write(getLocalizedString("errmsg.status"));
                        writer.write(detailsReader.nextSnippet());
                        writer.write(getLocalizedString("errmsg.status"));
                        writer.write(detailsReader.nextSnippet());
                        writer.write(escapeBackslashes(message));
                        writer.write(detailsReader.nextSnippet());
                        writer.write(escapeBackslashes(messageDetails));
                        writer.write(detailsReader.nextSnippet());
                    }

                    // In this block the message is written as given, while the details block above
                    // passes it through escapeBackslashes.
                    SnippetReader reader = new SnippetReader(getClass(), MSG_FILE);
                    writer.write(reader.nextSnippet());
                    writer.write(message);
                    writer.write(reader.nextSnippet());
                    // With details, three more snippets and the localized view-details label
                    // follow. Without details, the output stops after the second snippet.
                    if(messageDetails != null)
                    {
                        writer.write(reader.nextSnippet());
                        writer.write(reader.nextSnippet());
                        writer.write(getLocalizedString("errmsg.view.details"));
                        writer.write(reader.nextSnippet());
                    }
                }
            }
            // Written when there is no bean or no details. A bean that has details but no message
            // writes nothing at all.
            if(exceptionBean == null || exceptionBean.getMsgDetails() == null)
                writer.write("&nbsp;");
        }
        catch(IOException ioe)
        {
            // Only the IOException's message is kept. The cause is not attached.
            throw new JspException(ioe.getMessage());
        }
        // The tag body is always evaluated after this output.
        return EVAL_BODY_INCLUDE;
    }

    /**
     * The bean's texts are markup whose quotes are already written as entities; a backslash would
     * still start an escape in the script's string, so it is written as an entity too.
     */
    private static String escapeBackslashes(String text)
    {
        return text.replace("\\", "&#92;");
    }

    public void setExceptionBean(Object bean)

    {
        // Any bean that is not an AtlasViewExceptionBean fails this cast. A null bean leaves the
        // tag writing only the non-breaking space.
        exceptionBean = (AtlasViewExceptionBean)bean;
    }

    
	/**
	 * sets the Locales for the current user
	 * @param locales
	 */
    public void setLocales(Enumeration locales)
    {
        bundleResolver.setLocales(locales);
    }
    
    
    /**
     * Get a message from the resource bundle for a specific key.
     * If no message is found, just returns the given key.
     *
     * @param key - <code>String</code>
     * @return <code>String</code> - The message
     */
     private final String getLocalizedString(
         final String key) {
         String message = bundleResolver.getLocalizedString(key);
         if (message == null) {
         	message = key;
         }
         return message;
     }
     
    /**
      * Get a message from the resource bundle for a specific key, using
      * the given prefix as local bundle prefix while looking it up.
      * If no message is found, just returns the given key.
      *
      * @param resourceFileNamePrefix - local bundle prefix for the lookup
      * @param key - <code>String</code>
      * @return <code>String</code> - The message
      */ 
    private final String getLocalizedString(
        final String resourceFileNamePrefix,
        final String key) {
        // The prefix is set for this one lookup and cleared right after it.
        bundleResolver.setLocalBundlePrefix(resourceFileNamePrefix);
        String msg = bundleResolver.getLocalizedString(key);
        bundleResolver.clearLocalBundlePrefix();

        if (msg == null) {
        	msg = key;
        }
        return msg;
    }  
}
