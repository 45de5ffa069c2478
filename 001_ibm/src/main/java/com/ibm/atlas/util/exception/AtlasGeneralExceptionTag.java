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
 * AtlasGeneralExceptionTag connects JSP custom tags with number Javascript functions needed to print general error message.
 */
public class AtlasGeneralExceptionTag extends TagSupport {

	private static final long serialVersionUID = 1L;
	static final String cpr = "Licensed Materials - Property of Acme Systems\r\n" + "\r\n"
			+ "(C) Copyright Acme Systems 2005, 2007 All Rights Reserved.\r\n" + "\r\n"
			+ "US Government Users Restricted Rights - Use, duplication or\r\n"
			+ "disclosure restricted by GSA ADP Schedule Contract with\r\n" + "Acme Systems\r\n";

	private static final String MSG_FILE = "JavascriptSnippetsMessage.txt";
	private static final String MSG_DETAILS_FILE = "JavascriptSnippetsMessageDetails.txt";

	private AtlasViewExceptionBean exceptionBean = null;

	/**
	 * One resolver per tag instance, so locales passed to setLocales apply to every lookup this
	 * tag makes.
	 */
	private final ResourceBundleResolver bundleResolver = ResourceBundleResolverFactory.createBundleResolver("nls.LASTexts");

	public int doStartTag() throws JspException {
		try {
			JspWriter out = pageContext.getOut();
			if (exceptionBean != null) {
				String message = (exceptionBean != null ? exceptionBean.getMsg() : null);
				String messageDetails = (exceptionBean != null ? exceptionBean.getMsgDetails() : null);
				if (message != null) {
					if (messageDetails != null) {
						// The details file's snippets are used strictly in file order, and each
						// nextSnippet call must line up with one fragment. Adding or removing a
						// write here shifts every later fragment. The details script is written
						// before the message snippets.
						SnippetReader detailsReader = new SnippetReader(getClass(), MSG_DETAILS_FILE);
						out.write(detailsReader.nextSnippet());
						out.write(" ");
						out.write(detailsReader.nextSnippet());
						out.write(getLocalizedString("errmsg.status"));
						out.write(detailsReader.nextSnippet());
						out.write(getLocalizedString("errmsg.status"));
						out.write(detailsReader.nextSnippet());
						// Only the two texts placed inside the details script are escaped. The
						// message written from the message file goes out unchanged.
						out.write(escapeBackslashes(message));
						out.write(detailsReader.nextSnippet());
						out.write(escapeBackslashes(messageDetails));
						out.write(detailsReader.nextSnippet());
					}
					SnippetReader reader = new SnippetReader(getClass(), MSG_FILE);
					out.write(reader.nextSnippet());
					out.write(message);
					out.write(reader.nextSnippet());

					if (messageDetails != null) {
						out.write(reader.nextSnippet());
						out.write(reader.nextSnippet());
						out.write(getLocalizedString("errmsg.view.details"));
						out.write(reader.nextSnippet());
					}
				}
			}
			// Written whenever there are no details, including when no bean was handed over. A
			// bean with details but no message writes nothing at all.
			if (exceptionBean == null || exceptionBean.getMsgDetails() == null) {
				out.write("&nbsp;");
			}
			// The tag body is rendered after whatever was written above.
			return EVAL_BODY_INCLUDE;
		} catch (IOException ioe) {
			// need to rethrow IOException as JspException
			throw new JspException(ioe.getMessage());
		}
	}

	/**
	 * The bean's texts are markup whose quotes are already written as entities; a backslash would
	 * still start an escape in the script's string, so it is written as an entity too.
	 */
	private static String escapeBackslashes(String text) {
		return text.replace("\\", "&#92;");
	}

	/**
	 * Hand over raised exception. This is mandatory, otherwise <code>AtlasGeneralExceptionTag</code> does not show any content.
	 * 
	 * @param exc the exception bean, expected to be an <code>AtlasViewExceptionBean</code>
	 */
	public void setExceptionBean(Object exc) {
		// Any other type fails the cast with ClassCastException. Null is accepted and leaves only
		// the space being written.
		this.exceptionBean = (AtlasViewExceptionBean) exc;
	}

	/**
	 * Provide the locales for which text resolution is requested.
	 * 
	 * @param lEnum a series of locales, ordered by priority, starting with the highest-priority locale first (i.e. the preferred
	 *            locale).
	 */
	public void setLocales(Enumeration lEnum) {
		bundleResolver.setLocales(lEnum);
	}

	/**
	 * Falls back to the key itself, so a missing text shows its key instead of "null".
	 */
	private final String getLocalizedString(String msgKey) {
		String str = bundleResolver.getLocalizedString(msgKey);
		if (str == null) {
			str = msgKey;
		}
		return str;
	}

	private final String getLocalizedString(String resourceFileNamePrefix, String msgKey) {
		// The prefix applies to this one lookup and is cleared before returning, so later lookups
		// use the plain bundle again.
		bundleResolver.setLocalBundlePrefix(resourceFileNamePrefix);
		String str = bundleResolver.getLocalizedString(msgKey);
		bundleResolver.clearLocalBundlePrefix();
		if (str == null) {
			str = msgKey;
		}
		return str;
	}

}
