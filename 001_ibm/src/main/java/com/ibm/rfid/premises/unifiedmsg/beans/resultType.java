/*
 * Typed view over a result entry. It has the same three named children as reportElementType,
 * epc-data, sscc-data and rfid-tag-data, and a value attribute typed as resultEnum. All reads and
 * writes go through the inherited ComplexType calls keyed by literal XML names.
 */
package com.ibm.rfid.premises.unifiedmsg.beans;

import com.ibm.etools.xmlschema.beans.ComplexType;

public class resultType extends ComplexType {

	public final static String COPYRIGHT="Licensed Materials - Property of IBM "+//$NON-NLS-1$
	"5724-Y62 WebSphere Sensor Events "+ //$NON-NLS-1$
	"(c) Copyright IBM Corp. 2009  All rights reserved. " +//$NON-NLS-1$
	"US Government Users Restricted Rights - Use, duplication or " +//$NON-NLS-1$
	"disclosure restricted by GSA ADP Schedule Contract with IBM Corp."+ //$NON-NLS-1$
	""; //$NON-NLS-1$

      private static final long serialVersionUID = 1L;

      /**
       * There is no positional variant, so every call here addresses the single child named
       * epc-data.
       */
      public void setEpcData( EPCType epc_dash_data ) {
           setElementValue ("epc-data", epc_dash_data); //$NON-NLS-1$
      }

      public EPCType getEpcData(  ) {
           return (EPCType) getElementValue ("epc-data", "EPCType");   //$NON-NLS-1$ //$NON-NLS-2$
      }

      public boolean removeEpcData(  ) {
           return removeElement("epc-data");   //$NON-NLS-1$
      }

      public void setSsccData( SSCCType sscc_dash_data ) {
           setElementValue ("sscc-data", sscc_dash_data); //$NON-NLS-1$
      }

      public SSCCType getSsccData(  ) {
           return (SSCCType) getElementValue ("sscc-data", "SSCCType");   //$NON-NLS-1$ //$NON-NLS-2$
      }

      public boolean removeSsccData(  ) {
           return removeElement("sscc-data");   //$NON-NLS-1$
      }

      public void setRfidTagData( RFIDTagType rfid_dash_tag_dash_data ) {
           setElementValue ("rfid-tag-data", rfid_dash_tag_dash_data); //$NON-NLS-1$
      }

      public RFIDTagType getRfidTagData(  ) {
           return (RFIDTagType) getElementValue ("rfid-tag-data", "RFIDTagType");   //$NON-NLS-1$ //$NON-NLS-2$
      }

      public boolean removeRfidTagData(  ) {
           return removeElement("rfid-tag-data");   //$NON-NLS-1$
      }

      /**
       * value takes a resultEnum, not a reportResultEnum. The getter passes resultEnum as the type
       * name, and the cast fails if the stored object is of another class.
       */
      public void setValue( resultEnum value ) {
           setAttributeValue ("value", value); //$NON-NLS-1$
      }

      public resultEnum getValue(  ) {
           return (resultEnum) getAttributeValue ("value", "resultEnum"); //$NON-NLS-1$ //$NON-NLS-2$
      }

      public boolean removeValue(  ) {
           return removeAttribute("value");   //$NON-NLS-1$
      }


}
