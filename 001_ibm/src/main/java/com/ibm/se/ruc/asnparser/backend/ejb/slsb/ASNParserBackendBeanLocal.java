/*
 * Exposes the ASN parsing methods of ASNParserBackendInterface as a local EJB view and adds
 * nothing.
 */
package com.ibm.se.ruc.asnparser.backend.ejb.slsb;

import com.ibm.se.ruc.asnparser.backend.interfaces.ASNParserBackendInterface;

import javax.ejb.Local;

@Local
public interface ASNParserBackendBeanLocal extends ASNParserBackendInterface {

	
}
