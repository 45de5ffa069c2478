/*
 * Builds ObjectEvent instances, renders them with getXML, writes the text to a temporary file and
 * loads it back with EPCISDocumentFactory, which reads from a path. Checks are made on the raw
 * text (prolog, namespaces, element order) and on the loaded beans. The TemporaryFolder rule gives
 * each test fresh files and deletes them afterwards. One test shifts the JVM default time zone and
 * restores it in a finally block.
 */
package com.ibm.se.ruc.utils.epcis.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ibm.se.ruc.utils.epcis.BizTransaction;
import com.ibm.se.ruc.utils.epcis.NamespaceAlias;
import com.ibm.se.ruc.utils.epcis.ObjectEvent;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * EPCIS object event documents as the EPCIS connector builds them (ObjectEvent.getXML through the
 * event document builder and the EPCIS beans), loaded back with the EPCIS document factory.
 */
public class ObjectEventDocumentTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Writes the text as UTF-8 bytes to match the encoding declared in the generated prolog.
	 */
	private EPCISDocument load(String xml) throws Exception {
		File file = tmp.newFile();
		Files.write(file.toPath(), xml.getBytes(StandardCharsets.UTF_8));
		return new EPCISDocumentFactory().loadDocument(file.getPath());
	}

	@Test
	public void buildsObjectEventDocumentAndReadsItBack() throws Exception {
		ObjectEvent event = new ObjectEvent();
		event.setEventTime("2009-03-10T11:12:13.000Z");
		event.setEPCs(new String[] { "urn:epc:id:sgtin:0614141.107346.2017", "urn:epc:id:sgtin:0614141.107346.2018" });
		event.setAction("OBSERVE");
		event.setBizStep("urn:epcglobal:epcis:bizstep:fmcg:shipped");
		event.setReadPoint("urn:epc:id:sgln:0614141.07346.1234");
		BizTransaction po = new BizTransaction();
		po.setType("urn:epcglobal:fmcg:btt:po");
		po.setTransaction("http://transaction.acme.com/po/12345678");
		event.setBizTransactionList(new BizTransaction[] { po });
		// The alias declares prefix acme with its namespace on the document element, as checked
		// below.
		event.setNamespaceAliases(new NamespaceAlias[] { new NamespaceAlias("acme", "http://ns.acme.com/epcis", "acme.xsd") });

		String xml = event.getXML();
		assertTrue(xml, xml.startsWith("<?xml version=\"1.0\" encoding=\"UTF-8\""));
		assertTrue(xml, xml.contains("<epcis:EPCISDocument"));
		assertTrue(xml, xml.contains("xmlns:epcis=\"urn:epcglobal:epcis:xsd:1\""));
		assertTrue(xml, xml.contains("xmlns:acme=\"http://ns.acme.com/epcis\""));
		assertTrue(xml, xml.contains("<bizTransactionList><bizTransaction type=\"urn:epcglobal:fmcg:btt:po\">"
				+ "http://transaction.acme.com/po/12345678</bizTransaction></bizTransactionList>"));
		// children stand in the order the builder sets them, which is the schema's
		assertTrue(xml, xml.indexOf("<eventTime>") < xml.indexOf("<epcList>"));
		assertTrue(xml, xml.indexOf("<epcList>") < xml.indexOf("<action>"));
		assertTrue(xml, xml.indexOf("<action>") < xml.indexOf("<bizStep>"));

		EPCISDocument document = load(xml);
		// The schema version attribute reads back as "1".
		assertEquals("1", document.getSchemaVersion());
		EventListType events = document.getEPCISBody().getEventList();
		assertEquals(1, events.getObjectEventCount());
		ObjectEventType read = events.getObjectEvent(0);
		assertEquals("2009-03-10T11:12:13.000Z", read.getEventTime());
		assertEquals(2, read.getEpcList().getEpcCount());
		assertEquals("urn:epc:id:sgtin:0614141.107346.2018", read.getEpcList().getEpc(1).getElementValue());
		assertEquals("OBSERVE", read.getAction().getElementValue());
		assertEquals("urn:epcglobal:epcis:bizstep:fmcg:shipped", read.getBizStep().getElementValue());
		assertEquals("urn:epc:id:sgln:0614141.07346.1234", read.getReadPoint().getId().getElementValue());
		// Disposition is never set, so it is absent from the loaded event.
		assertNull(read.getDisposition());
	}

	@Test
	public void documentIsDatedInUtc() throws Exception {
		ObjectEvent event = new ObjectEvent();
		event.setEventTime("2009-03-10T11:12:13.000Z");
		event.setAction("OBSERVE");
		TimeZone zone = TimeZone.getDefault();
		// A default zone five hours ahead of UTC for the duration of getXML. The finally block
		// puts back the saved zone so later tests are unaffected.
		TimeZone.setDefault(TimeZone.getTimeZone("GMT+05:00"));
		String xml;
		try {
			xml = event.getXML();
		} finally {
			TimeZone.setDefault(zone);
		}
		SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
		utc.setTimeZone(TimeZone.getTimeZone("UTC"));
		String created = load(xml).getCreationDate();
		// The creation date is parsed as UTC and must lie within 60 s before now. A local +05:00
		// time labelled Z would come out about 18,000,000 ms in the future, making age negative,
		// and the check would fail.
		long age = System.currentTimeMillis() - utc.parse(created).getTime();
		assertTrue(created, age >= 0 && age < 60000);
	}

	@Test
	public void transactionListIsReadBack() throws Exception {
		ObjectEvent event = new ObjectEvent();
		event.setEventTime("2009-03-10T11:12:13.000Z");
		event.setAction("OBSERVE");
		BizTransaction po = new BizTransaction();
		po.setType("urn:epcglobal:fmcg:btt:po");
		po.setTransaction("http://transaction.acme.com/po/12345678");
		event.setBizTransactionList(new BizTransaction[] { po });
		ObjectEventType read = load(event.getXML()).getEPCISBody().getEventList().getObjectEvent(0);
		// One transaction in the list read back.
		assertEquals(1, read.getBizTransactionList().getBizTransactionCount());
	}

	@Test
	public void longEpcListIsSplicedIntoTheEpcListElement() throws Exception {
		// 101 EPCs with serials 0 to 100.
		String[] epcs = new String[101];
		for (int i = 0; i < epcs.length; i++) {
			epcs[i] = "urn:epc:id:sgtin:0614141.107346." + i;
		}
		ObjectEvent event = new ObjectEvent();
		event.setEventTime("2009-03-10T11:12:13.000Z");
		event.setEPCs(epcs);
		event.setAction("ADD");

		String xml = event.getXML();
		// No placeholder text may remain in the output, which shows all EPCs were put in its
		// place.
		assertTrue(xml, !xml.contains(event.EPCLIST_PLACEHOLDER));
		ObjectEventType read = load(xml).getEPCISBody().getEventList().getObjectEvent(0);
		assertEquals(101, read.getEpcList().getEpcCount());
		// Index 100 is the last EPC, so none was dropped.
		assertEquals("urn:epc:id:sgtin:0614141.107346.100", read.getEpcList().getEpc(100).getElementValue());
		assertEquals("ADD", read.getAction().getElementValue());
	}
}
