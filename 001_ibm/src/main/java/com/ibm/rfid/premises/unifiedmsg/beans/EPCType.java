package com.ibm.rfid.premises.unifiedmsg.beans;

import com.ibm.etools.xmlschema.beans.ComplexType;

/**
 * Bean for EPC data in a result or report entry.
 */
public class EPCType extends ComplexType {

      /**
       * Declares no getters; its content is reached through the ComplexType getters.
       */
      private static final long serialVersionUID = 1L;

}
