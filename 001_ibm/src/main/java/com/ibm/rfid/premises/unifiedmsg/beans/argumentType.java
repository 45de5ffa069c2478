package com.ibm.rfid.premises.unifiedmsg.beans;

import com.ibm.etools.xmlschema.beans.ComplexType;

/**
 * Bean for a name and value argument of a request or event.
 */
public class argumentType extends ComplexType {

      /**
       * Declares no getters; its content is reached through the ComplexType getters.
       */
      private static final long serialVersionUID = 1L;

}
