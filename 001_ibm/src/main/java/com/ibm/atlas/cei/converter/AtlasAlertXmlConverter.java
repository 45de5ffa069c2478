package com.ibm.atlas.cei.converter;

import com.ibm.atlas.cei.utils.AtlasCeiConvertException;
import com.ibm.atlas.message.MessageCode;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.jdom.Element;
import org.jdom.IllegalNameException;
import org.jdom.output.XMLOutputter;

/**
 * The converter of an alert into an event whose details are XML. With a template, each
 * placeholder $name$ of the template is replaced by the XML-escaped value of the alert attribute
 * of that name; without one, the details list every attribute as an element of AlertAttributes.
 * The tags the event is about are the values of the attributes named tagID (in any case),
 * several ones separated by commas.
 */
public class AtlasAlertXmlConverter implements ICeiEventConverter {

	private static final String TAG_ATTRIBUTE = "tagID";

	private String messageId = null;

	private String[] affectedTags = null;

	private String details = null;

	/**
	 * Each call replaces the message id, tags and details, so one instance holds only its last
	 * conversion.
	 */
	public void convert(String eventName, String xmlTemplate, Map attributes) throws AtlasCeiConvertException {
		messageId = eventName;
		List tags = new ArrayList();
		Element root = new Element("AlertAttributes");
		String result = xmlTemplate;
		Iterator iter = attributes.keySet().iterator();
		while (iter.hasNext()) {
			String key = String.valueOf(iter.next());
			Object value = attributes.get(key);
			String text = value == null ? "" : value.toString();
			if (TAG_ATTRIBUTE.equalsIgnoreCase(key) && value != null) {
				// Blank parts are dropped and the rest trimmed; for example, "T1, ,T2" gives T1
				// and T2. Tags from several tagID keys are collected together.
				String[] ids = text.split(",");
				for (int i = 0; i < ids.length; i++) {
					if (ids[i].trim().length() > 0) {
						tags.add(ids[i].trim());
					}
				}
			}
			if (xmlTemplate != null) {
				// Printing the content of a throwaway element escapes the text as JDOM writes it;
				// for example, a<b becomes a&lt;b.
				Element escaper = new Element("v").setText(text);
				// A placeholder with no matching attribute stays in the result unchanged.
				result = result.replace("$" + key + "$",
						new XMLOutputter().outputString(escaper.getContent()));
			} else {
				try {
					// Without a template each key becomes an element name. A key that is not a
					// legal XML name fails the whole conversion.
					root.addContent(new Element(key).setText(text));
				} catch (IllegalNameException ex) {
					throw new AtlasCeiConvertException(MessageCode.ATL12002E, new Object[] { key }, ex);
				}
			}
		}
		details = xmlTemplate != null ? result : new XMLOutputter().outputString(root);
		// An alert with no nonblank tag gives null, not an empty array, and the handler then
		// records nothing.
		affectedTags = tags.isEmpty() ? null : (String[]) tags.toArray(new String[tags.size()]);
	}

	public String getMessageId() {
		return messageId;
	}

	public String[] getAffectedTags() {
		return affectedTags;
	}

	public String getCeiMessageDetails() {
		return details;
	}
}
