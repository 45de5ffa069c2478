package com.ibm.rfid.premises.unifiedmsg.beans;

import com.ibm.etools.xmlschema.beans.ComplexType;

/**
 * Bean for a new label print job: its label sets (SC_Labels) and the printer, profile, mode,
 * business reference and description attributes.
 */
public class SC_LabelPrintJobType extends ComplexType {

      private static final long serialVersionUID = 1L;

      /**
       * Label sets are read one at a time by position, up to the count given by getSC_LabelsCount.
       */
      public SC_LabelsType getSC_Labels( int pos ) {
           return (SC_LabelsType) getElementValue ("SC_Labels", "SC_LabelsType", pos);   //$NON-NLS-1$ //$NON-NLS-2$
      }

      public int  getSC_LabelsCount (  ){
           return sizeOfElement("SC_Labels"); //$NON-NLS-1$
      }

      public String getPrintername(  ) {
           return getAttributeValue ("printername");   //$NON-NLS-1$
      }

      public String getProfilename(  ) {
           return getAttributeValue ("profilename");   //$NON-NLS-1$
      }

      /**
       * Comes back as the enumeration bean, not as a string.
       */
      public sc_legalModesEnum getPrintmode(  ) {
           return (sc_legalModesEnum) getAttributeValue ("printmode", "sc_legalModesEnum"); //$NON-NLS-1$ //$NON-NLS-2$
      }

      /**
       * These two attribute names use hyphens, unlike the other attributes.
       */
      public String getBusinessRefId(  ) {
           return getAttributeValue ("business-ref-id");   //$NON-NLS-1$
      }

      public String getLabelPrintJobDesc(  ) {
           return getAttributeValue ("label-print-job-desc");   //$NON-NLS-1$
      }

}
