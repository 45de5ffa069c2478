/*
 * Drives the server's bulk import through JMS. Each request is an importRequest of item elements,
 * sent on the import queue with a random correlation ID; the matching response is awaited, and the
 * code of each msg element is pulled out in order. The test creates a Pallet class with a key
 * property serial and an optional owner, then starts the server. It then checks create, update,
 * createUpdate and delete against the database, where "0" marks an item that succeeded and any
 * other code names its failure.
 */
package com.ibm.atlas.importer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.ibm.atlas.adminobjects.Category;
import com.ibm.atlas.dbaccess.DBCategory;
import com.ibm.atlas.dbaccess.DBTItem;
import com.ibm.atlas.event.base.TItem;
import com.ibm.atlas.testdb.TestDatabase;
import com.ibm.websphere.naming.WsnInitialContextFactory;

import host.Server;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.jms.Queue;
import javax.jms.QueueConnection;
import javax.jms.QueueConnectionFactory;
import javax.jms.QueueSession;
import javax.jms.Session;
import javax.jms.TextMessage;

import org.junit.Test;

/**
 * Bulk import: a request put on the import queue of the started server reaches the import bean,
 * which registers the items and answers on the response queue, one result per item.
 */
public class AtlasImportBeanTest {

	/**
	 * Attributes go inside the item tag and serial becomes the key property; the Properties
	 * element appears only when owner is non-null. For example, item("", "Pallet", "4712", null)
	 * gives <item ><class>Pallet</class><KeyProperties><KeyProperty name='serial'
	 * value='4712'/></KeyProperties></item>.
	 */
	private static String item(String attributes, String className, String serial, String owner) {
		return "<item " + attributes + "><class>" + className + "</class><KeyProperties><KeyProperty name='serial' value='" + serial + "'/></KeyProperties>"
				+ (owner == null ? "" : "<Properties><Property name='owner' value='" + owner + "'/></Properties>") + "</item>";
	}

	/** Sends the request on the import queue and returns the code answered for each item. */
	private static List<String> send(QueueSession session, String action, String items) throws Exception {
		return answer(session, "<importRequest action='" + action + "'>" + items + "</importRequest>");
	}

	/** Sends the text on the import queue and returns the codes of its answer. */
	private static List<String> answer(QueueSession session, String text) throws Exception {
		TextMessage request = session.createTextMessage(text);
		// A fresh ID per request lets the selector below pick only this request's answer, so
		// responses to other requests on the shared queue are skipped.
		String correlationId = UUID.randomUUID().toString();
		request.setJMSCorrelationID(correlationId);
		session.createSender(session.createQueue(Server.IMPORT_QUEUE)).send(request);
		Queue responses = (Queue) WsnInitialContextFactory.lookup("jms/AtlasImportResponseQueueRef");
		TextMessage response = (TextMessage) session.createReceiver(responses, "JMSCorrelationID = '" + correlationId + "'").receive(60000);
		assertNotNull("no response", response);
		List<String> codes = new ArrayList<String>();
		// Codes are collected in document order, which the assertions match to the order of the
		// items sent; an answer without such elements gives an empty list.
		Matcher code = Pattern.compile("<exception><msg code=\"([^\"]*)\"").matcher(response.getText());
		while (code.find()) {
			codes.add(code.group(1));
		}
		return codes;
	}

	@Test
	public void itemsAreCreatedUpdatedAndDeletedAndEachIsAnswered() throws Exception {
		TestDatabase.start();
		Category pallet = new Category();
		pallet.setCategoryName("Pallet");
		pallet.setAttributeSchema("<Class name='Pallet'><KeyProperties><KeyProperty name='serial' type='string' upropid='1'/></KeyProperties>"
				+ "<Properties><Property name='owner' type='string' minOccurs='0' maxOccurs='1' upropid='2'/></Properties></Class>");
		new DBCategory().create(pallet);

		Server server = Server.start(0, TestDatabase.NAME);
		QueueConnection connection = ((QueueConnectionFactory) WsnInitialContextFactory.lookup("jms/AtlasImportConnectionFactoryRef")).createQueueConnection();
		try {
			// Receivers get no messages until the connection is started, so this must come before
			// the first answer is awaited.
			connection.start();
			QueueSession session = connection.createQueueSession(false, Session.AUTO_ACKNOWLEDGE);
			// the last item's tag is the first one's
			assertEquals(List.of("0", "0", "ATL04002E", "GENERALDBEXCEPTION"), send(session, "create", item("tagID='00ff'", "Pallet", "4711", "ACME")
					+ item("", "Pallet", "4712", null) + item("", "Crate", "1", null) + item("tagID='00ff'", "Pallet", "4713", null)));
			// The first item is stored with its tag, class, serial and owner. The Crate item fails
			// because no such class was created, and the fourth reuses the first tag, so only 4711
			// and 4712 become pallets.
			TItem item = new DBTItem().findByTagId("00ff");
			assertEquals(pallet.getCategoryId(), item.getClassId());
			assertEquals("4711", item.getPropertyValues("serial"));
			assertEquals("ACME", item.getPropertyValues("owner"));
			assertEquals(2, new DBTItem().findByCategoryId(pallet.getCategoryId()).size());

			// found by their key properties
			assertEquals(List.of("0"), send(session, "update", item("tagID='00ff'", "Pallet", "4711", "Other")));
			// Item 4712 already exists and is updated, while 4714 is new and created, so the
			// pallet count goes from 2 to 3.
			assertEquals(List.of("0", "0"), send(session, "createUpdate", item("", "Pallet", "4712", "Mine") + item("", "Pallet", "4714", null)));
			assertEquals("Other", new DBTItem().findByTagId("00ff").getPropertyValues("owner"));
			assertEquals(3, new DBTItem().findByCategoryId(pallet.getCategoryId()).size());
			// The second delete of 4711 finds nothing left to delete and is answered with its own
			// code instead of 0.
			assertEquals(List.of("0", "ATL04012E"), send(session, "delete", item("", "Pallet", "4711", null) + item("", "Pallet", "4711", null)));
			assertNull(new DBTItem().findByTagId("00ff"));
			assertEquals("Mine", ((TItem) new DBTItem().findByCategoryId(pallet.getCategoryId()).get(0)).getPropertyValues("owner"));
			// a request that is not XML is answered with the parser's code
			assertEquals(List.of("5001"), answer(session, "<importRequest action='create'>"));
		} finally {
			connection.close();
			server.stop();
		}
	}
}
