package com.ibm.rfid.premises.unifiedmsg.beans;

import com.ibm.etools.xmlschema.beans.ComplexType;

/**
 * Bean for one name and value pair of a label's form data (SC_FormData, SC_DefFormData).
 */
public class SC_FormDataType extends ComplexType {

      private static final long serialVersionUID = 1L;

      /**
       * Name and value are attributes, not child elements, of the form data element.
       */
      public String getName(  ) {
           return getAttributeValue ("name");   //$NON-NLS-1$
      }

      public String getValue(  ) {
           return getAttributeValue ("value");   //$NON-NLS-1$
      }

}
