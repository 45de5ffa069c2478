package com.ibm.rfid.premises.unifiedmsg.beans;

import com.ibm.etools.xmlschema.beans.ComplexType;

/**
 * Bean for a request: one of a new label print job (sc_labelprint) or a request on an existing
 * job by its id (sc_labelreprint, sc_labelcancelprint, sc_labelprintstatus).
 */
public class RequestType extends ComplexType {

      private static final long serialVersionUID = 1L;

      /**
       * The type name passed matches the class in the cast; keep the two in step when renaming
       * either.
       */
      public SC_LabelPrintJobType getSc_labelprint(  ) {
           return (SC_LabelPrintJobType) getElementValue ("sc_labelprint", "SC_LabelPrintJobType");   //$NON-NLS-1$ //$NON-NLS-2$
      }

      /**
       * The three requests on an existing job share one type; only the element name tells reprint,
       * cancel and status apart.
       */
      public SC_LabelPrintJobByIDType getSc_labelreprint(  ) {
           return (SC_LabelPrintJobByIDType) getElementValue ("sc_labelreprint", "SC_LabelPrintJobByIDType");   //$NON-NLS-1$ //$NON-NLS-2$
      }

      public SC_LabelPrintJobByIDType getSc_labelcancelprint(  ) {
           return (SC_LabelPrintJobByIDType) getElementValue ("sc_labelcancelprint", "SC_LabelPrintJobByIDType");   //$NON-NLS-1$ //$NON-NLS-2$
      }

      public SC_LabelPrintJobByIDType getSc_labelprintstatus(  ) {
           return (SC_LabelPrintJobByIDType) getElementValue ("sc_labelprintstatus", "SC_LabelPrintJobByIDType");   //$NON-NLS-1$ //$NON-NLS-2$
      }

}
