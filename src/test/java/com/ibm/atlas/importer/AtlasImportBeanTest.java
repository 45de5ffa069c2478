package com.ibm.atlas.importer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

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

	private static String item(String attributes, String className, String serial, String owner) {
		return "<item " + attributes + "><class>" + className + "</class><KeyProperties><KeyProperty name='serial' value='" + serial + "'/></KeyProperties>"
				+ (owner == null ? "" : "<Properties><Property name='owner' value='" + owner + "'/></Properties>") + "</item>";
	}

	@Test
	public void itemsAreCreatedAndEachIsAnswered() throws Exception {
		TestDatabase.start();
		Category pallet = new Category();
		pallet.setCategoryName("Pallet");
		pallet.setAttributeSchema("<Class name='Pallet'><KeyProperties><KeyProperty name='serial' type='string' upropid='1'/></KeyProperties>"
				+ "<Properties><Property name='owner' type='string' minOccurs='0' maxOccurs='1' upropid='2'/></Properties></Class>");
		new DBCategory().create(pallet);

		Server server = Server.start(0, TestDatabase.NAME);
		QueueConnection connection = ((QueueConnectionFactory) WsnInitialContextFactory.lookup("jms/AtlasImportConnectionFactoryRef")).createQueueConnection();
		try {
			connection.start();
			QueueSession session = connection.createQueueSession(false, Session.AUTO_ACKNOWLEDGE);
			TextMessage request = session.createTextMessage("<importRequest action='create'>" + item("tagID='00ff'", "Pallet", "4711", "ACME")
					+ item("", "Pallet", "4712", null) + item("", "Crate", "1", null) + "</importRequest>");
			String correlationId = UUID.randomUUID().toString();
			request.setJMSCorrelationID(correlationId);
			session.createSender(session.createQueue(Server.IMPORT_QUEUE)).send(request);
			Queue responses = (Queue) WsnInitialContextFactory.lookup("jms/AtlasImportResponseQueueRef");
			TextMessage response = (TextMessage) session.createReceiver(responses, "JMSCorrelationID = '" + correlationId + "'").receive(60000);
			assertNotNull("no response", response);

			List<String> codes = new ArrayList<String>();
			Matcher code = Pattern.compile("<exception><msg code=\"([^\"]*)\"").matcher(response.getText());
			while (code.find()) {
				codes.add(code.group(1));
			}
			assertEquals(List.of("0", "0", "ATL04002E"), codes);
		} finally {
			connection.close();
			server.stop();
		}
		TItem item = new DBTItem().findByTagId("00ff");
		assertEquals(pallet.getCategoryId(), item.getClassId());
		assertEquals("4711", item.getPropertyValues("serial"));
		assertEquals("ACME", item.getPropertyValues("owner"));
		assertEquals(2, new DBTItem().findByCategoryId(pallet.getCategoryId()).size());
	}
}
