package com.ibm.rfid.premises.unifiedmsg.beans;

import com.ibm.etools.xmlschema.beans.SimpleType;

/**
 * Enumeration of the print modes: NORMAL, REPRINT, TEST (read with getElementValue).
 */
public class sc_legalModesEnum extends SimpleType {

      /**
       * Declares no values of its own; the value is held by SimpleType.
       */
      private static final long serialVersionUID = 1L;

}
