package com.ibm.se.ruc.backend.ws.epcis.ttrace.ws;

import javax.xml.soap.SOAPElement;

/**
 * Master data the track and trace service correlates to an EPC or a location code: the code and
 * its EPCIS vocabulary element.
 */
public class CorrelatedMdmType {

    /**
     * id is the EPC or location code asked about, and the vocabulary element is kept as raw SOAP.
     */
    private String id;
    private SOAPElement vocabularyElement;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public SOAPElement getVocabularyElement() {
        return vocabularyElement;
    }

    public void setVocabularyElement(SOAPElement vocabularyElement) {
        this.vocabularyElement = vocabularyElement;
    }
}
