package com.ibm.se.ruc.utils.wbe.xsl;

import com.ibm.se.cmn.utils.exception.SensorEventException;
import com.ibm.sensorevent.model.converter.ConverterException;

import java.io.ByteArrayInputStream;
import java.io.StringWriter;
import java.io.Writer;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import javax.xml.parsers.SAXParserFactory;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.sax.SAXSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.xml.sax.XMLReader;

/**
 * Converts sensor event XML to WBE XML with XSLT. Every path parses its input through
 * entityFreeSource, so external entities and external DTDs are never fetched during conversion.
 */
public class WBEConversionUtil {

	/**
	 * Wrap the given input in a SAX source whose parser accepts a DOCTYPE but
	 * does not load external entities or external DTDs.
	 */
	private static Source entityFreeSource(Source source) throws Exception {
		// A fresh factory on every call, so the feature settings below apply to this reader alone
		// and not to any shared parser.
		SAXParserFactory spf = SAXParserFactory.newInstance();
		// Stylesheets match on qualified names, so the SAX source must report namespaces, as a
		// stream source parsed by the transformer would.
		spf.setNamespaceAware(true);
		spf.setFeature("http://xml.org/sax/features/external-general-entities", false);
		spf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		// This is a Xerces feature name; on a parser that does not know it, setFeature throws and
		// the whole transformation fails.
		spf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		XMLReader reader = spf.newSAXParser().getXMLReader();
		return new SAXSource(reader, SAXSource.sourceToInputSource(source));
	}

	/**
	 * Command-line entry: input path, then output path. Any other argument count does nothing,
	 * with no message.
	 */
	public static void main(String[] args) {
		if (args.length == 2) {
			StreamSource xmlsource = new StreamSource(args[0]);
			StreamResult xmlresult = new StreamResult(args[1]);
			runTransformation(xmlsource, xmlresult);
		}
	}

	/**
	 * Using the Xalan XSLTC TransformerFactoryImpl, convert the input XML with
	 * the precompiled WBEConversion translet and return the converted string,
	 * or null if the result has no writer.
	 */
	public static String runTransformation(StreamSource xmlsource,
			StreamResult xmlresult) {

		// === start of initialization of Xalan TransformerFactory creation ***
		Properties props = System.getProperties();
		// This sets a JVM-wide property, so every later TransformerFactory.newInstance() in the
		// process also gets XSLTC, not only this call.
		props
				.put("javax.xml.transform.TransformerFactory",
						"org.apache.xalan.xsltc.trax.TransformerFactoryImpl");
		System.setProperties(props);

		// Must come after the property is set, because newInstance reads the property at this
		// point.
		TransformerFactory tf = TransformerFactory.newInstance();
		// XSLTC attributes: load the translet as a class from the classpath instead of compiling
		// the stylesheet at run time.
		tf.setAttribute("use-classpath", "true");

		// Package searched for the translet class; it must match the package the translet was
		// compiled into.
		tf.setAttribute("package-name", "com.ibm.se.ruc.utils.wbe.xsl");
		// === end of initialization ***

		try {
			// the translet is loaded from the classpath in the package set above
			Transformer t = tf.newTransformer(new StreamSource("WBEConversion"));

			// On failure the exception is printed and rethrown unchecked, so no partial or empty
			// output is returned.
			t.transform(entityFreeSource(xmlsource), xmlresult);
		} catch (Exception e) {
			// The exception is rethrown unchecked, so the caller can tell a failed conversion from an
			// empty result.
			e.printStackTrace();
			throw new RuntimeException(e);
		}

		// RETRIEVE THE BUFFER RESULTS
		Writer writer = xmlresult.getWriter();
		// Null when the result was built on a stream or file rather than a Writer, as in main.
		return writer != null ? writer.toString() : null;
	}

	/**
	 * Using the Xalan XSLTC TransformerFactoryImpl, convert the input XML with
	 * the precompiled WBEConversion translet, passing input parameters params
	 * (if any), and return the converted string, or null if the result has no
	 * writer.
	 */
	public static String runTransformation(StreamSource xmlsource,
			StreamResult xmlresult, Map<String, Object> params) {

		// === start of initialization of Xalan TransformerFactory creation ***
		Properties props = System.getProperties();
		// Same JVM-wide side effect as in the two-argument overload.
		props
				.put("javax.xml.transform.TransformerFactory",
						"org.apache.xalan.xsltc.trax.TransformerFactoryImpl"); //class name for Xalan engine
		System.setProperties(props);

		TransformerFactory tf = TransformerFactory.newInstance();
		tf.setAttribute("use-classpath", "true");

		tf.setAttribute("package-name", "com.ibm.se.ruc.utils.wbe.xsl");
		// === end of initialization ***

		try {
			// Translet named "WBEConversion", resolved in the package set above.
			Transformer t = tf.newTransformer(new StreamSource(
					"WBEConversion"));

			// A null map means no parameters; an empty map has the same effect.
			if (params != null) {
				Set<Map.Entry<String, Object>> s = params.entrySet();
				Iterator<Map.Entry<String, Object>> itr = s.iterator();

				while (itr.hasNext()) {
					Map.Entry<String, Object> mEntry = itr.next();
					// Each value is passed to the stylesheet as an object; the stylesheet decides
					// how to read its type.
					t.setParameter(mEntry.getKey(), mEntry.getValue());
				}
			}
			// Parameters must be set before transform, or the stylesheet falls back to its
			// defaults.
			t.transform(entityFreeSource(xmlsource), xmlresult);
		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}

		// RETRIEVE THE BUFFER RESULTS
		Writer writer = xmlresult.getWriter();
		return writer != null ? writer.toString() : null;
	}


	/**
	 * Convert the input XML with the WBEConversion.xsl stylesheet, passing
	 * input parameters params (if any), and return the converted string.
	 */
	public static String runTransformation(String xml, Map<String, Object> params) 
	throws SensorEventException {
		// Null is rejected up front, so the message always shows "null" as the data.
		if (xml == null) 
			throw new ConverterException("xmldata cannot be null."
					+ " xmldata: " + xml + " XSL: "
					+ "WBEConversion");

		// Collects the output in memory; its contents are returned only if transform completes.
		StringWriter sWriter = new StringWriter();

		try
		{
			// read content in as bytes
			byte[] abContentBytes = xml.getBytes("UTF-8");

			// The bytes are UTF-8, so the XML declaration, if present, should not name another
			// encoding.
			ByteArrayInputStream aBais = new ByteArrayInputStream(abContentBytes);
			StreamSource sr = new StreamSource(aBais);

			// get the conversion template
			Source xsl = new StreamSource(WBEConversionUtil.class.getResourceAsStream("WBEConversion.xsl"));

			// create the transformer factory
			TransformerFactory tFactory = TransformerFactory.newInstance();

			// bind the transformer object to the given conversion template
			Transformer transformer = tFactory.newTransformer(xsl);

			// pass the given parameters to the conversion template
			if (params != null) {
				Set<Map.Entry<String, Object>> s = params.entrySet();
				Iterator<Map.Entry<String, Object>> itr = s.iterator();

				while (itr.hasNext()) {
					Map.Entry<String, Object> mEntry = itr.next();
					transformer.setParameter(mEntry.getKey(), mEntry.getValue());
				}
			}

			// process the input XML against the transformer object
			StreamResult result = new StreamResult(sWriter);
            // This overload uses whatever factory the system property names, which may be XSLTC if
            // an overload above already ran in this JVM.
            transformer.transform(entityFreeSource(sr),result);
		}
		catch (Exception e) {
			// Every failure, including a missing WBEConversion.xsl resource, is rethrown with the
			// whole input XML in the message, unlike the other overloads.
			throw new ConverterException("Exception "
					+ e.getMessage()
					+ "during the attempt to convert: "
					+ xml 
					+ " using: " + "WBEConversion");

		}

		// RETRIEVE THE BUFFER RESULTS
		String resultFromSource = sWriter.getBuffer().toString();

		// An empty string if the stylesheet produced no output.
		return resultFromSource;
	}

}
