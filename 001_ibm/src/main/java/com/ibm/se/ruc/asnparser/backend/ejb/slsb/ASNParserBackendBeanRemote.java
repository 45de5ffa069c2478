/*
 * Exposes the same ASN parsing methods through a remote EJB view and adds nothing.
 */
package com.ibm.se.ruc.asnparser.backend.ejb.slsb;

import com.ibm.se.ruc.asnparser.backend.interfaces.ASNParserBackendInterface;

import javax.ejb.Remote;

@Remote
public interface ASNParserBackendBeanRemote extends ASNParserBackendInterface {

	
}
