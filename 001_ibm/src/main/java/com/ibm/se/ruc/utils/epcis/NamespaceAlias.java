package com.ibm.se.ruc.utils.epcis;

/**
 * A namespace prefix declared on an EPCIS document, with the namespace URI and the schema file
 * that describes it, for example "hls", "urn:epcglobal:hls:1", "hls.xsd".
 */
public class NamespaceAlias {

	/**
	 * All three are set once in the constructor and have no setters, so an instance never changes.
	 */
	private final String alias;
	private final String namespace;
	private final String filename;

	public NamespaceAlias(String alias, String namespace, String filename) {
		this.alias = alias;
		this.namespace = namespace;
		this.filename = filename;
	}

	public String getAlias() {
		return alias;
	}

	public String getNamespace() {
		return namespace;
	}

	public String getFilename() {
		return filename;
	}
}
