package com.ibm.se.cmn.utils.xml;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class XmlUtilityTest {

	@Test
	public void addAttributeRewritesTheDocumentKeepingItsContent() {
		XmlUtility xml = new XmlUtility("<ibmprem:msg xmlns:ibmprem='urn:x'><event type='a&amp;b'>x &lt; y</event></ibmprem:msg>");
		// The new value holds a quote and the document holds escaped text, so the asserts check
		// that both come back decoded after the rewrite.
		assertTrue(xml.addAttribute("messageId", "id\"1", "ibmprem:msg"));

		assertEquals("id\"1", xml.findAttributeValue("messageId", "ibmprem:msg"));
		assertEquals("a&b", xml.findAttributeValue("type", "event"));
		assertEquals("x < y", xml.findElementValue("event"));
	}

	@Test
	public void findAttributeValuesSkipsAnElementWithoutTheAttribute() {
		XmlUtility xml = new XmlUtility("<r><e a='1'/><e b='2'/><e a='3'/></r>");
		assertArrayEquals(new String[] {"1", "3"}, xml.findAttributeValues("a", "e"));
	}

	@Test
	public void encodeAndDecodeAreInverse() {
		String text = "a<b & \"c\" 'd' &lt;";
		// The "&lt;" in the input is plain text, so its ampersand is encoded again to "&amp;lt;",
		// and decode undoes only that one level.
		assertEquals("a&lt;b &amp; &quot;c&quot; &apos;d&apos; &amp;lt;", XmlUtility.encode(text));
		assertEquals(text, XmlUtility.decode(XmlUtility.encode(text)));
	}
}
