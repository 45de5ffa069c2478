/*
 * Streams one ECReports object to an OutputStream as XML through StAX. marshall writes the root
 * element and its attributes, then a reports element holding one report element per ECReport, and
 * writeGroup writes each group with its optional member list and count. Null attributes and null
 * member forms are left out, not written empty, by writeAttribute and writeText. creationDate is
 * the time of marshalling, while date is the cycle's own time; dateTime formats both in UTC.
 */
package com.ibm.rfid.epcg.ale.mtb.xml.ale;

import com.ibm.rfid.epcg.ale.core.ale.ECReport;
import com.ibm.rfid.epcg.ale.core.ale.ECReportGroup;
import com.ibm.rfid.epcg.ale.core.ale.ECReportGroupListMember;
import com.ibm.rfid.epcg.ale.core.ale.ECReports;

import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/**
 * Writes ECReports as the XML document of the ALE 1.1 schema (namespace urn:epcglobal:ale:xsd:1).
 */
public class ECReportsMarshaller {

	public static final String ALE_NS = "urn:epcglobal:ale:xsd:1";

	private ECReportsMarshaller() {
	}

	/**
	 * Writes the reports in UTF-8 as the root element elementName (normally "ECReports").
	 */
	public static void marshall(String elementName, ECReports reports, OutputStream out) throws XMLStreamException {
		XMLStreamWriter w = XMLOutputFactory.newInstance().createXMLStreamWriter(out, "UTF-8");
		w.writeStartDocument("UTF-8", "1.0");
		w.writeStartElement("ale", elementName, ALE_NS);
		// writeStartElement only uses the prefix and does not declare it; without this call the
		// output would have no xmlns:ale declaration, since the factory is not set to repair
		// namespaces.
		w.writeNamespace("ale", ALE_NS);
		w.writeAttribute("schemaVersion", "1.1");
		w.writeAttribute("creationDate", dateTime(new Date()));
		writeAttribute(w, "specName", reports.getSpecName());
		writeAttribute(w, "date", reports.getDate() == null ? null : dateTime(reports.getDate()));
		writeAttribute(w, "ALEID", reports.getAleId());
		writeAttribute(w, "totalMilliseconds", String.valueOf(reports.getTotalMilliseconds()));
		writeAttribute(w, "initiationCondition", reports.getInitiationCondition());
		writeAttribute(w, "terminationCondition", reports.getTerminationCondition());
		w.writeStartElement("reports");
		ECReport[] list = reports.getReports();
		for (int i = 0; i < list.length; i++) {
			w.writeStartElement("report");
			w.writeAttribute("reportName", list[i].getReportName());
			ECReportGroup[] groups = list[i].getGroups();
			for (int j = 0; j < groups.length; j++) {
				writeGroup(w, groups[j]);
			}
			w.writeEndElement();
		}
		w.writeEndElement();
		w.writeEndElement();
		w.writeEndDocument();
		// Closing the writer does not close the underlying stream, so the caller still owns out.
		w.close();
	}

	private static void writeGroup(XMLStreamWriter w, ECReportGroup group) throws XMLStreamException {
		w.writeStartElement("group");
		// The default group has no name.
		writeAttribute(w, "groupName", group.getGroupName());
		// An empty member array still writes an empty groupList, whereas a null list writes
		// nothing.
		if (group.getList() != null) {
			w.writeStartElement("groupList");
			ECReportGroupListMember[] members = group.getList().getMembers();
			for (int k = 0; k < members.length; k++) {
				w.writeStartElement("member");
				writeText(w, "epc", members[k].getEpc());
				writeText(w, "tag", members[k].getTag());
				writeText(w, "rawHex", members[k].getRawHex());
				writeText(w, "rawDecimal", members[k].getRawDecimal());
				w.writeEndElement();
			}
			w.writeEndElement();
		}
		if (group.getCount() != null) {
			w.writeStartElement("groupCount");
			writeText(w, "count", group.getCount().toString());
			w.writeEndElement();
		}
		w.writeEndElement();
	}

	private static void writeAttribute(XMLStreamWriter w, String name, String value) throws XMLStreamException {
		if (value != null) {
			w.writeAttribute(name, value);
		}
	}

	private static void writeText(XMLStreamWriter w, String name, String text) throws XMLStreamException {
		if (text != null) {
			w.writeStartElement(name);
			w.writeCharacters(text);
			w.writeEndElement();
		}
	}

	/** xsd:dateTime in UTC, for example 2009-06-30T14:05:09.123Z. */
	private static String dateTime(Date date) {
		// A new formatter is made on each call because SimpleDateFormat is not thread-safe. The
		// literal Z is correct only because the zone is set to UTC on the next line.
		SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
		f.setTimeZone(TimeZone.getTimeZone("UTC"));
		return f.format(date);
	}
}
