package com.ibm.rfid.premises.unifiedmsg.beans;

import com.ibm.etools.xmlschema.beans.ComplexType;

/**
 * Bean for one field of an RFID tag.
 */
public class RFIDTagFieldType extends ComplexType {

      /**
       * Declares no getters; its content is reached through the ComplexType getters.
       */
      private static final long serialVersionUID = 1L;

}
