package com.ibm.rfid.premises.unifiedmsg.beans;

import com.ibm.etools.xmlschema.beans.ComplexType;

/**
 * Bean for the body of a unified-format message: a request, response, report or event element.
 */
public class IBMPremisesMessageType extends ComplexType {

      private static final long serialVersionUID = 1L;

      /**
       * Only the request element has a getter here; other body elements need ComplexType's
       * getters.
       */
      public RequestType getRequest(  ) {
           return (RequestType) getElementValue ("request", "RequestType");   //$NON-NLS-1$ //$NON-NLS-2$
      }

}
