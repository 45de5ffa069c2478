/*
 * Runs an XSL transformation over a sensor event's XML, or over any XML string, and returns the
 * output as text. The event form first renders the event through XMLConverter and then follows the
 * string path. The stylesheet name is resolved by stylesheet(), which tries a file, then a class
 * path resource, then a URL.
 */
package com.ibm.sensorevent.model.xslt.converter;

import com.ibm.sensorevent.model.ISensorEvent;
import com.ibm.sensorevent.model.converter.ConverterException;
import com.ibm.sensorevent.model.converter.XMLConverter;
import com.ibm.sensorevent.model.generic.SensorEventException;

import java.io.File;
import java.io.StringReader;
import java.io.StringWriter;
import java.net.URL;

import javax.xml.XMLConstants;
import javax.xml.transform.Source;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

/**
 * Transforms sensor events, or any XML, with an XSL stylesheet. The stylesheet is named by a file
 * path, a class path resource or a URL, tried in that order.
 */
public class XSLTConverter {

	public static XSLTConverter getInstance() {
		return new XSLTConverter();
	}

	/** The event's XML (see XMLConverter) transformed by the stylesheet. */
	public String toXMLString(ISensorEvent event, String stylesheet) throws SensorEventException {
		return toXMLString(XMLConverter.getInstance().toXMLString(event), stylesheet);
	}

	public String toXMLString(String xml, String stylesheet) throws SensorEventException {
		if (xml == null || stylesheet == null) {
			throw new ConverterException("XML and stylesheet are needed, got " + xml + " and " + stylesheet);
		}
		try {
			TransformerFactory factory = TransformerFactory.newDefaultInstance();
			// Turns on the JAXP secure processing feature; a factory that cannot support it
			// throws, and that failure ends up as a ConverterException below.
			factory.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING, true);
			StringWriter result = new StringWriter();
			factory.newTransformer(stylesheet(stylesheet)).transform(new StreamSource(new StringReader(xml)),
					new StreamResult(result));
			return result.toString();
		} catch (SensorEventException e) {
			throw e;
		} catch (Exception e) {
			throw new ConverterException("Transformation with " + stylesheet + " failed: " + e.getMessage());
		}
	}

	private static Source stylesheet(String name) throws Exception {
		File file = new File(name);
		// A directory or a path that does not exist falls through to the resource lookup.
		if (file.isFile()) {
			return new StreamSource(file);
		}
		// The leading slash is dropped because ClassLoader.getResource takes names without one, so
		// "/xsl/a.xsl" is looked up as "xsl/a.xsl".
		URL resource = XSLTConverter.class.getClassLoader().getResource(name.startsWith("/") ? name.substring(1) : name);
		if (resource != null) {
			// Passing the resource's URL as the system id lets relative includes and imports
			// inside the stylesheet resolve against it.
			return new StreamSource(resource.openStream(), resource.toString());
		}
		// Only a name that is neither an existing file nor a resource gets here; a malformed URL
		// is reported as not found, while a well-formed but unreachable URL throws its IOException
		// for the caller to wrap.
		try {
			URL url = new URL(name);
			return new StreamSource(url.openStream(), url.toString());
		} catch (java.net.MalformedURLException e) {
			throw new ConverterException("Stylesheet not found: " + name);
		}
	}
}
