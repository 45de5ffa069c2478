package com.ibm.rfid.premises.unifiedmsg.beans;

import com.ibm.etools.xmlschema.beans.ComplexType;

/**
 * Bean for the EPC of a label: either a GID, or the company prefix, item reference and indicator
 * digit it is built from, with its encoding, filter value and input type.
 */
public class SC_EPCDataType extends ComplexType {

      private static final long serialVersionUID = 1L;

      /**
       * Attribute names are case-sensitive XML names: "GID" in capitals, the rest in lower case.
       */
      public String getGID(  ) {
           return getAttributeValue ("GID");   //$NON-NLS-1$
      }

      public String getCompanyprefix(  ) {
           return getAttributeValue ("companyprefix");   //$NON-NLS-1$
      }

      public String getItemreference(  ) {
           return getAttributeValue ("itemreference");   //$NON-NLS-1$
      }

      public String getIndicatordigit(  ) {
           return getAttributeValue ("indicatordigit");   //$NON-NLS-1$
      }

      public String getFiltervalue(  ) {
           return getAttributeValue ("filtervalue");   //$NON-NLS-1$
      }

      /**
       * Enumerated attributes come back as their SimpleType beans, not as strings; the second
       * argument names that bean type.
       */
      public sc_legalEncodingEnum getEpcencoding(  ) {
           return (sc_legalEncodingEnum) getAttributeValue ("epcencoding", "sc_legalEncodingEnum"); //$NON-NLS-1$ //$NON-NLS-2$
      }

      public sc_legalInputsEnum getInputtype(  ) {
           return (sc_legalInputsEnum) getAttributeValue ("inputtype", "sc_legalInputsEnum"); //$NON-NLS-1$ //$NON-NLS-2$
      }

}
