package host;

import static org.junit.Assert.assertEquals;

import com.ibm.atlas.adminobjects.CurrentTag;
import com.ibm.atlas.testdb.TestDatabase;
import com.ibm.se.cmn.utils.constants.LocalServiceConstants;
import com.ibm.se.rt.eventprocessor.ejb.slsb.WriteToCurrentTagHistLocal;
import com.ibm.se.rt.utils.publisher.SIBusPublisher;
import com.ibm.websphere.naming.WsnInitialContextFactory;
import com.ibm.websphere.sib.api.jms.JmsFactoryFactory;
import com.ibm.websphere.sib.api.jms.JmsQueueConnectionFactory;

import java.io.Serializable;
import java.util.HashMap;

import javax.jms.ObjectMessage;
import javax.jms.QueueConnection;
import javax.jms.Session;

import org.apache.activemq.command.ActiveMQObjectMessage;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The current tags' history with the RTLS cache: the stores put each change of a current tag on the
 * persistence bus queue, whose listener in the server hands it to the history bean (a located tag's
 * rows: ServerTest); here the kinds of message the listener maps.
 */
public class CurrentTagHistoryTest {

	/**
	 * Only a connection factory. A connection is opened and closed where it is needed.
	 */
	private static JmsQueueConnectionFactory bus;

	private static Server server;

	@BeforeClass
	public static void start() throws Exception {
		bus = JmsFactoryFactory.getInstance().createQueueConnectionFactory();
		bus.setBusName(SIBusPublisher.IBMSENSOREVENT_BUS_NAME);
		TestDatabase.start();
		server = Server.start(0, TestDatabase.NAME);
	}

	@AfterClass
	public static void stop() throws Exception {
		server.stop();
	}

	/**
	 * A deleted tag (kind ".../tag/historydelete") and a tag's zone relation go to their tables with
	 * their CRUD; a message of a kind the stores do not give goes to the dead letter queue.
	 */
	@Test
	public void messageKindsGoToTheirRows() throws Exception {
		// The listener is built here around the history bean, so each onMessage below runs in this
		// thread.
		PersistenceListener listener = new PersistenceListener((WriteToCurrentTagHistLocal) WsnInitialContextFactory.lookup(LocalServiceConstants.CURRENT_TAG_HIST_TABLE_Local_Jndi_Name));
		CurrentTag tag = new CurrentTag();
		tag.setTagId("H2");
		// The ".../tag/historydelete" kind becomes a history row with CRUD D.
		listener.onMessage(message(tag, "report/asset/observation/location/tag/historydelete"));
		HashMap<String, Object> relation = new HashMap<String, Object>();
		relation.put("tagid", "H2");
		relation.put("zoneid", 11);
		// A tag-to-zone update becomes a history row with CRUD U and the zone from the map.
		listener.onMessage(message(relation, "report/asset/observation/location/tag2zone/history/update"));
		// A kind the listener does not map, so this message goes to the dead letter queue instead
		// of a table.
		listener.onMessage(message(tag, "report/asset/observation/location/tag/history/moved"));
		assertEquals("D", ServerTest.await("SELECT CRUD FROM HIST.CURRENTTAGS WHERE TAGID = 'H2'", null));
		assertEquals("U 11", ServerTest.await("SELECT CRUD, ZONEID FROM HIST.TAG2ZONES WHERE TAGID = 'H2'", null));
		QueueConnection connection = bus.createQueueConnection();
		try {
			connection.start();
			Session session = connection.createQueueSession(false, Session.AUTO_ACKNOWLEDGE);
			// Waits at most 10 s. A timeout gives null, and the next line then fails with a
			// NullPointerException.
			ObjectMessage dead = (ObjectMessage) session.createConsumer(session.createQueue("dead.message.bus.q")).receive(10000);
			assertEquals("report/asset/observation/location/tag/history/moved", dead.getStringProperty("ibmse"));
			assertEquals("H2", ((CurrentTag) dead.getObject()).getTagId());
		} finally {
			connection.close();
		}
	}

	private static ObjectMessage message(Serializable object, String kind) throws Exception {
		// A message object built without a session or connection.
		ObjectMessage message = new ActiveMQObjectMessage();
		message.setObject(object);
		// The listener chooses what to do by this property.
		message.setStringProperty("ibmse", kind);
		return message;
	}
}
