/*
 * Reads the tables described by ServerConfigAdminBean's Kind constants and writes them as an XML
 * configuration to a file path on the server. doPost builds the DOM through export, which writes
 * one request per configuration group type and then one request with the agent properties and
 * every other kind. That last request goes through objects and object, and object reads each row's
 * columns, address, metadata and devices. Every request has the type "update", so importing the
 * file again creates missing objects and changes existing ones.
 */
package com.ibm.se.rt.admin.ejb.slsb;

import com.ibm.se.cmn.utils.db.DBUtils;
import com.ibm.se.cmn.utils.logger.AdminUILogger;
import com.ibm.se.rt.admin.ejb.slsb.ServerConfigAdminBean.Kind;

import java.io.File;
import java.io.IOException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The configuration console's export (/ibmse/console/XMLExport) that ExportCmd posts the parameter
 * outputFile to: the server's configuration, as ServerConfigAdminBean keeps it, is written to that
 * file on the server's machine as an XML configuration (IBMRFIDConfigAdmin.xsd) that imports it
 * again: a request per configuration group type (a request holds one), then one with the agents'
 * properties and the rest. The answer is a line of text that tells where it went or why not.
 */
public class XMLExportServlet extends HttpServlet {

	private static final long serialVersionUID = 1L;

	/**
	 * Only the root element and its prefix declaration use this namespace; append creates the
	 * other elements without one.
	 */
	private static final String NAMESPACE = "http://www.ibm.com";

	/** An id of a controller, location or device: its prefix and the number it ends in. */
	private static final Pattern ID = Pattern.compile("(.*?)([1-9][0-9]{0,8}|0)");

	protected void doPost(HttpServletRequest request, HttpServletResponse response) throws IOException {
		// A missing parameter makes new File(null) throw a NullPointerException, which ends up in
		// the error answer.
		String file = request.getParameter("outputFile");
		String answer;
		try (Connection c = DBUtils.getDataSource().getConnection()) {
			Transformer transformer = TransformerFactory.newInstance().newTransformer();
			transformer.setOutputProperty(OutputKeys.INDENT, "yes");
			// The file is written on the server's own file system.
			transformer.transform(new DOMSource(export(c)), new StreamResult(new File(file)));
			answer = "The configuration was exported to " + file;
		} catch (Exception e) {
			AdminUILogger.singleton().error(this, "doPost", e.toString());
			answer = "The configuration could not be exported to " + file + ": " + e;
		}
		// The answer is plain text in both cases, so the caller has to read it to know whether the
		// export worked.
		response.setContentType("text/plain;charset=UTF-8");
		response.getWriter().println(answer);
	}

	private static Document export(Connection c) throws Exception {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setNamespaceAware(true);
		Document document = factory.newDocumentBuilder().newDocument();
		Element root = document.createElementNS(NAMESPACE, "ibmrfidconfigadmin:configurationAdmin");
		root.setAttributeNS(XMLConstants.XMLNS_ATTRIBUTE_NS_URI, "xmlns:ibmrfidconfigadmin", NAMESPACE);
		document.appendChild(root);
		Element requests = append(root, "requests");
		// ServerConfigurations holds a single configuration group type, so each type needs a
		// request of its own.
		try (PreparedStatement ps = c.prepareStatement("SELECT * FROM SAGE.ENTITYTYPE ORDER BY ENTITY_TYPE_NAME"); ResultSet rs = ps.executeQuery()) {
			while (rs.next()) {
				object(c, append(append(request(requests), "serverconfigurations"), ServerConfigAdminBean.TYPE.element),
						ServerConfigAdminBean.TYPE, rs);
			}
		}
		Element request = request(requests);
		Element agents = append(request, "agentconfigurations");
		Element configuration = null;
		try (PreparedStatement ps = c.prepareStatement("SELECT AGENT_NAME, AGENT_PID, PROP_NAME, PROP_VALUE FROM SAGE.DCAGENTPROP "
				+ "ORDER BY AGENT_NAME, AGENT_PID, PROP_NAME"); ResultSet rs = ps.executeQuery()) {
			while (rs.next()) {
				// The rows are sorted by agent and pid, so all properties of one pair are
				// consecutive. A new configuration element starts when either value changes.
				if (configuration == null || !rs.getString(1).equals(configuration.getAttribute("name"))
						|| !rs.getString(2).equals(configuration.getAttribute("pid"))) {
					configuration = append(agents, "configuration");
					configuration.setAttribute("name", rs.getString(1));
					configuration.setAttribute("pid", rs.getString(2));
					append(configuration, "properties");
				}
				// The properties element is the configuration's only child.
				Element property = append((Element) configuration.getFirstChild(), "property");
				property.setAttribute("key", rs.getString(3));
				set(property, "value", rs.getString(4));
			}
		}
		// The order of these lists does not matter on import, because the bean applies sections in
		// its own order and checks references after all of them.
		Element server = append(request, "serverconfigurations");
		objects(c, append(server, "categories"), ServerConfigAdminBean.CATEGORY);
		objects(c, append(server, "configurationgroups"), ServerConfigAdminBean.GROUP);
		// A device's LOCATION_ID is not exported with the device. It is written under its
		// location, as deviceidref or location-devices.
		objects(c, append(server, "devices"), ServerConfigAdminBean.DEVICE);
		objects(c, append(server, "locations"), ServerConfigAdminBean.LOCATION);
		objects(c, append(server, "contacts"), ServerConfigAdminBean.CONTACT);
		objects(c, append(server, "controllers"), ServerConfigAdminBean.CONTROLLER);
		return document;
	}

	private static Element request(Element requests) {
		Element request = append(requests, "request");
		request.setAttribute("type", "update");
		return request;
	}

	private static void objects(Connection c, Element list, Kind kind) throws SQLException {
		try (PreparedStatement ps = c.prepareStatement("SELECT * FROM " + kind.table + " ORDER BY " + kind.key); ResultSet rs = ps.executeQuery()) {
			while (rs.next()) {
				object(c, append(list, kind.element), kind, rs);
			}
		}
	}

	/** The object of the row: id, attributes, address, metadata and devices (of a location). */
	private static void object(Connection c, Element object, Kind kind, ResultSet rs) throws SQLException {
		String id = rs.getString(kind.key);
		if (kind == ServerConfigAdminBean.TYPE) {
			object.setAttribute("config-group-type", id);
		} else if (kind == ServerConfigAdminBean.CATEGORY || kind == ServerConfigAdminBean.CONTACT) {
			object.setAttribute("name", id);
		} else if (kind == ServerConfigAdminBean.GROUP) {
			object.setAttribute("config-group-name", id);
		} else {
			// The number and prefix go to attributes such as "deviceidprefix" and "deviceid". A
			// non-matching id is written whole as the prefix, with no number.
			Matcher number = ID.matcher(id);
			boolean numbered = number.matches();
			set(object, kind.element + "idprefix", numbered ? number.group(1) : id);
			set(object, kind.element + "id", numbered ? number.group(2) : null);
		}
		// Attribute names are the ones the bean reads on import. Null or empty columns are left
		// out.
		for (String[] column : kind.columns) {
			set(object, column[0], rs.getString(column[1]));
		}
		if (kind == ServerConfigAdminBean.LOCATION) {
			Element address = append(object, "addressinfo");
			for (String[] column : ServerConfigAdminBean.ADDRESS) {
				set(address, column[0], rs.getString(column[1]));
			}
			// An address with no value in any address column is dropped.
			if (!address.hasAttributes()) {
				object.removeChild(address);
			}
		}
		if (kind.metadataTable != null) {
			try (PreparedStatement ps = c.prepareStatement("SELECT ATTRNAME, ATTRVALUE, ATTRDESCRIPTION FROM " + kind.metadataTable + " WHERE "
					+ kind.metadataKey + " = ? ORDER BY ATTRNAME")) {
				ps.setString(1, id);
				try (ResultSet metadata = ps.executeQuery()) {
					while (metadata.next()) {
						Element entry = append(object, kind.metadataElement);
						entry.setAttribute("name", metadata.getString(1));
						set(entry, kind.metadataValue, metadata.getString(2));
						set(entry, "description", metadata.getString(3));
					}
				}
			}
		}
		// Devices are read in DEVICE_ID order: the first fills deviceidref and the second goes
		// under location-devices.
		if (kind == ServerConfigAdminBean.LOCATION) {
			// the XML names two devices of a location
			try (PreparedStatement ps = c.prepareStatement("SELECT DEVICE_ID FROM SAGE.DEVICE WHERE LOCATION_ID = ? ORDER BY DEVICE_ID")) {
				ps.setString(1, id);
				try (ResultSet devices = ps.executeQuery()) {
					if (devices.next()) {
						object.setAttribute("deviceidref", devices.getString(1));
					}
					if (devices.next()) {
						append(append(object, "location-devices"), "deviceid").setTextContent(devices.getString(1));
					}
				}
			}
		}
	}

	/**
	 * The element is created without a namespace and appended as the parent's last child.
	 */
	private static Element append(Element parent, String name) {
		return (Element) parent.appendChild(parent.getOwnerDocument().createElement(name));
	}

	/**
	 * A null or empty value adds no attribute, so on import the attribute is absent rather than
	 * empty.
	 */
	private static void set(Element element, String attribute, String value) {
		if (value != null && value.length() > 0) {
			element.setAttribute(attribute, value);
		}
	}
}
