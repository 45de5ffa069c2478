package com.ibm.rfid.premises.unifiedmsg.beans;

/**
 * Bean for the root element of a unified-format message (ibm-premises-unified-format).
 */
public class ibmPremisesUnifiedFormat extends IBMPremisesMessageType {

      /**
       * Adds nothing; it inherits getRequest from IBMPremisesMessageType.
       */
      private static final long serialVersionUID = 1L;

}
