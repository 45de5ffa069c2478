package com.ibm.rfid.premises.unifiedmsg.beans;

import com.ibm.etools.xmlschema.beans.ComplexType;

/**
 * Bean for a request on an existing label print job (reprint, cancel, status), named by its job id.
 */
public class SC_LabelPrintJobByIDType extends ComplexType {

      /**
       * Declares no getters; its content is reached through the ComplexType getters.
       */
      private static final long serialVersionUID = 1L;

}
