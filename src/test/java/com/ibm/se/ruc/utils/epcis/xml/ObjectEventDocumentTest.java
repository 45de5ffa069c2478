package com.ibm.se.ruc.utils.epcis.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * An EPCIS object event document built with the EPCIS beans, as the event document builders set
 * the factory up, written out and loaded back.
 */
public class ObjectEventDocumentTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private EPCISDocumentFactory factory() {
		EPCISDocumentFactory factory = new EPCISDocumentFactory();
		factory.setPackageName("com.ibm.se.ruc.utils.epcis.xml");
		factory.setXSDFileName("EPCglobal-epcis-1_0.xsd");
		factory.setNamespaceURI("urn:epcglobal:epcis:xsd:1");
		factory.setEncoding("UTF8");
		factory.setEncodingTag("UTF-8");
		return factory;
	}

	private ObjectEventType objectEvent(EPCISDocumentFactory factory, String action, String... epcs) {
		ObjectEventType event = factory.createObjectEventType("ObjectEvent");
		event.setEventTime("2009-03-10T11:12:13.000Z");
		EPCListType epcList = factory.createEPCListType("epcList");
		event.setEpcList(epcList);
		for (int i = 0; i < epcs.length; i++) {
			EPC epc = factory.createEPC("epc");
			epc.updateElementValue(epcs[i]);
			epcList.setEpc(i, epc);
		}
		ActionType actionType = factory.createActionType("action");
		actionType.updateElementValue(action);
		event.setAction(actionType);
		return event;
	}

	@Test
	public void buildsObjectEventDocumentAndReadsItBack() throws Exception {
		EPCISDocumentFactory factory = factory();
		EPCISDocument document = factory.createRoot("epcis:EPCISDocument");
		document.setCreationDate("2009-03-10T11:12:14.000Z");
		document.setSchemaVersion("1");
		EPCISBodyType body = factory.createEPCISBodyType("EPCISBody");
		document.setEPCISBody(body);
		EventListType eventList = factory.createEventListType("EventList");
		body.setEventList(eventList);

		ObjectEventType event = objectEvent(factory, "OBSERVE", "urn:epc:id:sgtin:0614141.107346.2017",
				"urn:epc:id:sgtin:0614141.107346.2018");
		BusinessStepIDType bizStep = factory.createBusinessStepIDType("bizStep");
		bizStep.updateElementValue("urn:epcglobal:epcis:bizstep:fmcg:shipped");
		event.setBizStep(bizStep);
		ReadPointType readPoint = factory.createReadPointType("readPoint");
		ReadPointIDType readPointId = factory.createReadPointIDType("id");
		readPointId.updateElementValue("urn:epc:id:sgln:0614141.07346.1234");
		readPoint.setId(readPointId);
		event.setReadPoint(readPoint);
		eventList.setObjectEvent(0, event);

		ByteArrayOutputStream out = new ByteArrayOutputStream();
		factory.save(out);
		String xml = out.toString("UTF-8");
		assertTrue(xml, xml.startsWith("<?xml version=\"1.0\" encoding=\"UTF-8\""));
		assertTrue(xml, xml.contains("<epcis:EPCISDocument"));
		assertTrue(xml, xml.contains("xmlns:epcis=\"urn:epcglobal:epcis:xsd:1\""));
		// children stand in the order they were set, as the schema has them
		assertTrue(xml, xml.indexOf("<epcList>") < xml.indexOf("<action>"));
		assertTrue(xml, xml.indexOf("<action>") < xml.indexOf("<bizStep>"));

		File file = tmp.newFile("event.xml");
		Files.write(file.toPath(), out.toByteArray());
		EPCISDocument loaded = factory().loadDocument(file.getPath());
		assertEquals("1", loaded.getSchemaVersion());
		EventListType events = loaded.getEPCISBody().getEventList();
		assertEquals(1, events.getObjectEventCount());
		ObjectEventType read = events.getObjectEvent(0);
		assertEquals("2009-03-10T11:12:13.000Z", read.getEventTime());
		assertEquals(2, read.getEpcList().getEpcCount());
		assertEquals("urn:epc:id:sgtin:0614141.107346.2018", read.getEpcList().getEpc(1).getElementValue());
		assertEquals("OBSERVE", read.getAction().getElementValue());
		assertEquals("urn:epcglobal:epcis:bizstep:fmcg:shipped", read.getBizStep().getElementValue());
		assertEquals("urn:epc:id:sgln:0614141.07346.1234", read.getReadPoint().getId().getElementValue());
		assertNull(read.getDisposition());
	}

	@Test
	public void settingAPositionAgainReplacesTheElementThere() {
		EPCISDocumentFactory factory = factory();
		EPCISDocument document = factory.createRoot("epcis:EPCISDocument");
		EPCISBodyType body = factory.createEPCISBodyType("EPCISBody");
		document.setEPCISBody(body);
		EventListType eventList = factory.createEventListType("EventList");
		body.setEventList(eventList);

		eventList.setObjectEvent(0, objectEvent(factory, "ADD", "urn:epc:id:sgtin:0614141.107346.1"));
		eventList.setObjectEvent(1, objectEvent(factory, "OBSERVE", "urn:epc:id:sgtin:0614141.107346.2"));
		eventList.setObjectEvent(0, objectEvent(factory, "DELETE", "urn:epc:id:sgtin:0614141.107346.3"));
		assertEquals(2, eventList.getObjectEventCount());
		assertEquals("DELETE", eventList.getObjectEvent(0).getAction().getElementValue());
		assertEquals("OBSERVE", eventList.getObjectEvent(1).getAction().getElementValue());

		assertTrue(eventList.removeObjectEvent(0));
		assertEquals("OBSERVE", eventList.getObjectEvent(0).getAction().getElementValue());
		assertTrue(!eventList.removeObjectEvent(1));
	}
}
