/*
 * Converts one sensor events document to a WBE packet in two ways: the stream overload, said to
 * use the compiled translet, and the String overload, said to interpret the stylesheet. Both get
 * the same parameters. Each packet is parsed with a namespace-aware parser, and the same checks on
 * WBE-namespace elements are run on both. A second test requires both stream overloads to throw on
 * malformed input.
 */
package com.ibm.se.ruc.utils.wbe.xsl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.ibm.se.mdl.sdo.SensorEvents;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;

/**
 * A sensor events document to a business-events packet, as the WBE agent converts it: through the translet
 * that the build compiles (its compiled mode) and through the stylesheet itself (interpreted mode).
 */
public class WBEConversionUtilTest {

	/**
	 * Every element checked lives in this namespace.
	 */
	private static final String WBE = "http://wbe.ibm.com/6.2/Event/~event";

	@Test
	public void compiledAndInterpretedGiveTheSameBundle() throws Exception {
		SensorEvents events = SensorEvents.template();
		events.getSensorEventList().get(0).getUserDataElement().setField("bay", "dock 1");
		// Unprefixes type attributes before the conversion sees the document.
		String xml = events.toXML().replaceAll("wse:type=", "type=");
		Map<String, Object> params = new HashMap<String, Object>();
		// wbeevent becomes the bundle's name attribute, as checked below.
		params.put("wbeevent", "Asset_Observation");
		params.put("transform_for_rules", "true");

		StringWriter compiled = new StringWriter();
		WBEConversionUtil.runTransformation(new StreamSource(new StringReader(xml)), new StreamResult(compiled), params);
		// Both outputs go through one loop, so they must pass the same checks.
		for (String packet : new String[] { compiled.toString(), WBEConversionUtil.runTransformation(xml, params) }) {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			Document doc = factory.newDocumentBuilder().parse(new InputSource(new StringReader(packet)));
			Element bundle = first(doc, "connector-bundle");
			assertEquals("connector", bundle.getParentNode().getLocalName());
			assertEquals("Asset_Observation", bundle.getAttribute("name"));
			assertEquals("50", first(doc, "priority").getTextContent());
			assertEquals("Integer", first(doc, "priority").getAttribute("type"));
			// The subject's id and the command's key are taken from the template events.
			assertEquals("id", first(doc, "subject").getElementsByTagNameNS(WBE, "id").item(0).getTextContent());
			// user data fields are lifted into the event for the rules
			assertEquals("sensor_event", first(doc, "bay").getParentNode().getLocalName());
			assertEquals("dock 1", first(doc, "bay").getTextContent());
			assertEquals("key_1", first(doc, "command").getElementsByTagNameNS(WBE, "key").item(0).getTextContent());
		}
	}

	@Test
	public void aCompiledConversionOfBrokenXmlFails() {
		// The root element is never closed.
		String xml = "<wse:SensorEvents xmlns:wse=\"http://www.ibm.com/xmlns/prod/websphere/sensorevents/wse70\">";
		try {
			WBEConversionUtil.runTransformation(new StreamSource(new StringReader(xml)), new StreamResult(new StringWriter()));
			// fail throws AssertionError, an Error and not a RuntimeException, so the catch below
			// does not swallow it.
			fail("the two-argument conversion returned");
		} catch (RuntimeException expected) {
		}
		try {
			WBEConversionUtil.runTransformation(new StreamSource(new StringReader(xml)), new StreamResult(new StringWriter()), new HashMap<String, Object>());
			fail("the conversion with parameters returned");
		} catch (RuntimeException expected) {
		}
	}

	/**
	 * Returns null when no such element exists, and the caller then fails with a
	 * NullPointerException rather than an assertion message.
	 */
	private static Element first(Document doc, String name) {
		return (Element) doc.getElementsByTagNameNS(WBE, name).item(0);
	}
}
