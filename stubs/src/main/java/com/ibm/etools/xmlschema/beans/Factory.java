/*
 * Stand-in for the XML-schema bean runtime of the vendor's development tools: the factory of a
 * generated bean package. It holds one DOM document, creates its root and elements as beans of the
 * named schema types (the bean class is the type name in the factory's package), loads a document
 * from a file and writes the document out.
 */
package com.ibm.etools.xmlschema.beans;

import java.io.File;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Serializable;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class Factory implements Serializable {

	private static final long serialVersionUID = 1L;

	private static final String XSI = XMLConstants.W3C_XML_SCHEMA_INSTANCE_NS_URI;

	/** The document the beans of this factory are nodes of. */
	protected Document document;

	/** Local name of the root element of a loaded document. */
	protected String rootElementName;

	private String publicId;
	private String packageName;
	private String xsdFileName;
	private String namespaceURI;
	private String encoding = "UTF-8";
	private String encodingTag = "UTF-8";
	/** Imported schemas: file name, namespace prefix, namespace. */
	private final List<String[]> importedFiles = new ArrayList<String[]>();

	public void setPublicId(String publicId) {
		this.publicId = publicId;
	}

	public String getPublicId() {
		return publicId;
	}

	/** Package of the bean classes; by default the factory's own package. */
	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	/** Schema file of the namespace, named with it in the root's xsi:schemaLocation. */
	public void setXSDFileName(String xsdFileName) {
		this.xsdFileName = xsdFileName;
	}

	/** Namespace of the root element. */
	public void setNamespaceURI(String namespaceURI) {
		this.namespaceURI = namespaceURI;
	}

	/** Declares a further namespace under the prefix alias on the root, with its schema file. */
	public void addImportedFileInfo(String filename, String alias, String namespace) {
		importedFiles.add(new String[] { filename, alias, namespace });
	}

	/** Java charset the document is written in. */
	public void setEncoding(String encoding) {
		this.encoding = encoding;
	}

	/** Encoding named in the XML declaration. */
	public void setEncodingTag(String encodingTag) {
		this.encodingTag = encodingTag;
	}

	public Document getDocument() {
		return document;
	}

	private static Document newDocument() {
		try {
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			dbf.setNamespaceAware(true);
			return dbf.newDocumentBuilder().newDocument();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** Starts a new document whose root, named qName, is a bean of the given complex type. */
	public BaseType createRootDOMFromComplexType(String typeName, String qName) {
		document = newDocument();
		int colon = qName.indexOf(':');
		Element root;
		if (namespaceURI != null) {
			root = document.createElementNS(namespaceURI, qName);
			root.setAttributeNS(XMLConstants.XMLNS_ATTRIBUTE_NS_URI,
					colon > 0 ? "xmlns:" + qName.substring(0, colon) : "xmlns", namespaceURI);
		} else {
			root = document.createElement(qName);
		}
		StringBuilder schemaLocation = new StringBuilder();
		if (namespaceURI != null && xsdFileName != null) {
			schemaLocation.append(namespaceURI).append(' ').append(xsdFileName);
		}
		for (String[] imported : importedFiles) {
			root.setAttributeNS(XMLConstants.XMLNS_ATTRIBUTE_NS_URI, "xmlns:" + imported[1], imported[2]);
			if (imported[0] != null) {
				schemaLocation.append(schemaLocation.length() > 0 ? " " : "").append(imported[2]).append(' ').append(imported[0]);
			}
		}
		if (schemaLocation.length() > 0) {
			root.setAttributeNS(XMLConstants.XMLNS_ATTRIBUTE_NS_URI, "xmlns:xsi", XSI);
			root.setAttributeNS(XSI, "xsi:schemaLocation", schemaLocation.toString());
		}
		document.appendChild(root);
		rootElementName = qName.substring(colon + 1);
		return newInstance(root, typeName);
	}

	private Element createElement(String name) {
		if (document == null) {
			document = newDocument();
		}
		return document.createElement(name);
	}

	/** A new element, not yet placed, as a bean of the given complex type. */
	public BaseType createDOMElementFromComplexType(String typeName, String name) {
		return newInstance(createElement(name), typeName);
	}

	/** A new text-only element, not yet placed, as a bean of the given simple type. */
	public BaseType createDOMElementFromSimpleType(String typeName, String name) {
		return newInstance(createElement(name), typeName);
	}

	/** Reads the XML file and returns its root element as a bean of the given type; null when it cannot be read. */
	public BaseType loadDocument(String typeName, String filename) {
		try {
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			dbf.setNamespaceAware(true);
			dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			document = dbf.newDocumentBuilder().parse(new File(filename));
		} catch (Exception e) {
			return null;
		}
		Element root = document.getDocumentElement();
		rootElementName = ComplexType.localName(root);
		return newInstance(root, typeName);
	}

	/** The bean of the named schema type over the node. */
	public BaseType newInstance(Node node, String typeName) {
		String pkg = packageName != null ? packageName : getClass().getPackage().getName();
		BaseType bean;
		try {
			bean = (BaseType) Class.forName(pkg + "." + typeName, true, getClass().getClassLoader())
					.getDeclaredConstructor().newInstance();
		} catch (Exception e) {
			throw new IllegalArgumentException("no bean class for type " + typeName, e);
		}
		bean.init(node, this);
		return bean;
	}

	/** Writes the document, in the factory's encoding, to the stream. */
	public void save(OutputStream out) {
		if (document == null) {
			return;
		}
		try {
			Transformer transformer = TransformerFactory.newDefaultInstance().newTransformer();
			transformer.setOutputProperty(OutputKeys.ENCODING, encodingTag);
			Writer writer = new OutputStreamWriter(out, encoding);
			transformer.transform(new DOMSource(document), new StreamResult(writer));
			writer.flush();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
