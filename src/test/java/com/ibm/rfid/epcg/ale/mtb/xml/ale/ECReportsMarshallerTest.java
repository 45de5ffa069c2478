/*
 * Writes one ECReports through ECReportsMarshaller, with a named group holding a single tag and an
 * empty unnamed group. It then parses the bytes back with a namespace-aware DOM parser to check
 * the root's namespace and attributes and the group elements.
 */
package com.ibm.rfid.epcg.ale.mtb.xml.ale;

import static org.junit.Assert.assertEquals;

import com.ibm.rfid.epcg.ale.core.ale.ECReport;
import com.ibm.rfid.epcg.ale.core.ale.ECReportGroup;
import com.ibm.rfid.epcg.ale.core.ale.ECReportGroupList;
import com.ibm.rfid.epcg.ale.core.ale.ECReportGroupListMember;
import com.ibm.rfid.epcg.ale.core.ale.ECReports;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Date;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class ECReportsMarshallerTest {

	@Test
	public void reportsAreWrittenAsAle11Xml() throws Exception {
		String tag = "urn:epc:tag:sgtin-96:3.0614141.812345.6789";
		ECReportGroup named = new ECReportGroup("urn:epc:pat:sgtin-96:*.0614141.812345.*",
				new ECReportGroupList(new ECReportGroupListMember[] { new ECReportGroupListMember(null, tag, null, null) }), 1);
		// A group with no name and no list, only a count of 0.
		ECReportGroup unexpected = new ECReportGroup(null, null, 0);
		// Date(0) is the epoch, which the marshaller writes as 1970-01-01T00:00:00.000Z in UTC.
		ECReports reports = new ECReports("order-1", new Date(0), "ale", 500, "REQUESTED", "STABLE_SET",
				new ECReport[] { new ECReport("order-1", new ECReportGroup[] { named, unexpected }) });

		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ECReportsMarshaller.marshall("ECReports", reports, out);

		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setNamespaceAware(true);
		// Namespace awareness is needed for getNamespaceURI and getLocalName to report the ALE
		// namespace and ECReports.
		Document doc = factory.newDocumentBuilder().parse(new ByteArrayInputStream(out.toByteArray()));
		Element root = doc.getDocumentElement();
		assertEquals(ECReportsMarshaller.ALE_NS, root.getNamespaceURI());
		assertEquals("ECReports", root.getLocalName());
		assertEquals("order-1", root.getAttribute("specName"));
		assertEquals("1970-01-01T00:00:00.000Z", root.getAttribute("date"));
		assertEquals("STABLE_SET", root.getAttribute("terminationCondition"));
		// getElementsByTagName matches the plain name, so both group elements are found, in
		// document order.
		NodeList groups = doc.getElementsByTagName("group");
		assertEquals(2, groups.getLength());
		Element first = (Element) groups.item(0);
		assertEquals("urn:epc:pat:sgtin-96:*.0614141.812345.*", first.getAttribute("groupName"));
		assertEquals(tag, first.getElementsByTagName("tag").item(0).getTextContent());
		// The member has only a tag URI, so no epc element is written.
		assertEquals(0, first.getElementsByTagName("epc").getLength());
		Element second = (Element) groups.item(1);
		// A null name leaves out the groupName attribute and a null list leaves out groupList,
		// while the count is still written.
		assertEquals(false, second.hasAttribute("groupName"));
		assertEquals(0, second.getElementsByTagName("groupList").getLength());
		assertEquals("0", second.getElementsByTagName("count").item(0).getTextContent());
	}
}
