package com.ibm.rfid.premises.unifiedmsg.beans;

import com.ibm.etools.xmlschema.beans.ComplexType;

/**
 * Bean for the data of one RFID tag read in a result or report entry.
 */
public class RFIDTagType extends ComplexType {

      /**
       * Declares no getters; its content is reached through the ComplexType getters.
       */
      private static final long serialVersionUID = 1L;

}
