/*
 * Part of the application-server stand-in (the server is not available here): the message-driven
 * part that takes the persistence bus queue off, as the server's container delivers a queue to its
 * listener. The current tag and tag-to-zone stores put a changed current tag, or a tag's relation to
 * a zone (a map of "tagid" and "zoneid"), on the queue with its kind in the property ibmse; each is
 * handed to the current tag history bean. A message that cannot be written goes to the bus's dead
 * letter queue, with its kind.
 */
package host;

import com.ibm.atlas.adminobjects.CurrentTag;
import com.ibm.se.rt.eventprocessor.ejb.slsb.WriteToCurrentTagHistLocal;
import com.ibm.se.rt.utils.publisher.SIBusPublisher;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.jms.Message;
import javax.jms.MessageListener;
import javax.jms.ObjectMessage;

final class PersistenceListener implements MessageListener {

	static final String QUEUE = "rtal.persistence.bus.q";

	/** The kinds the stores give (a deleted current tag's is ".../tag/historydelete"). */
	private static final Pattern KIND = Pattern.compile("report/asset/observation/location/(tag|tag2zone)/history/?(create|update|delete)");

	private final WriteToCurrentTagHistLocal history;

	PersistenceListener(WriteToCurrentTagHistLocal history) {
		this.history = history;
	}

	public void onMessage(Message message) {
		Serializable object = null;
		Map<String, String> properties = new HashMap<String, String>();
		try {
			object = ((ObjectMessage) message).getObject();
			properties.put("ibmse", message.getStringProperty("ibmse"));
			Matcher kind = KIND.matcher(String.valueOf(properties.get("ibmse")));
			if (!kind.matches()) {
				throw new IllegalArgumentException("Unknown kind of message: " + properties.get("ibmse"));
			}
			char crud = Character.toUpperCase(kind.group(2).charAt(0));
			if (kind.group(1).equals("tag")) {
				CurrentTag tag = (CurrentTag) object;
				tag.setCrud(crud);
				history.writeToTagHistoryTable(tag, null);
			} else {
				history.writeToTag2ZoneHistoryTable((Map) object, String.valueOf(crud));
			}
		} catch (Exception e) {
			System.err.println("Persistence bus message to the dead letter queue: " + e);
			SIBusPublisher.getInstance().publishToDeadLetterQueue(object, properties);
		}
	}
}
