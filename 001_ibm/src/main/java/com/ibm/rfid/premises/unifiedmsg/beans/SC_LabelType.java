/*
 * Typed view over one label element. Each accessor reads, writes or removes a named child element
 * or attribute through the inherited ComplexType calls, keyed by the literal XML name. It has a
 * single SC_EPCData child reached without a position, a repeated SC_FormData child addressed by
 * position, and six string attributes. The class keeps no instance fields of its own, so every
 * value lives in the ComplexType storage, and the class itself imposes no order on the calls.
 */
package com.ibm.rfid.premises.unifiedmsg.beans;

import com.ibm.etools.xmlschema.beans.ComplexType;

public class SC_LabelType extends ComplexType {

	public final static String COPYRIGHT="Licensed Materials - Property of IBM "+//$NON-NLS-1$
	"5724-Y62 WebSphere Sensor Events "+ //$NON-NLS-1$
	"(c) Copyright IBM Corp. 2009  All rights reserved. " +//$NON-NLS-1$
	"US Government Users Restricted Rights - Use, duplication or " +//$NON-NLS-1$
	"disclosure restricted by GSA ADP Schedule Contract with IBM Corp."+ //$NON-NLS-1$
	""; //$NON-NLS-1$

      /**
       * Fixed serialization version; it stays 1 when accessors are added, so it does not follow
       * changes to this class.
       */
      private static final long serialVersionUID = 1L;

      public void setSC_EPCData( SC_EPCDataType SC_EPCData ) {
           setElementValue ("SC_EPCData", SC_EPCData); //$NON-NLS-1$
      }

      public SC_EPCDataType getSC_EPCData(  ) {
           // The second argument names the schema type of the value. The cast throws
           // ClassCastException if the stored object is not an SC_EPCDataType.
           return (SC_EPCDataType) getElementValue ("SC_EPCData", "SC_EPCDataType");   //$NON-NLS-1$ //$NON-NLS-2$
      }

      public boolean removeSC_EPCData(  ) {
           return removeElement("SC_EPCData");   //$NON-NLS-1$
      }

      /**
       * pos picks which of the repeated SC_FormData children is written. The same pos addresses
       * that child in getSC_FormData and removeSC_FormData.
       */
      public void setSC_FormData( int pos, SC_FormDataType SC_FormData ) {
           setElementValue (pos, "SC_FormData", SC_FormData); //$NON-NLS-1$
      }

      public SC_FormDataType getSC_FormData( int pos ) {
           return (SC_FormDataType) getElementValue ("SC_FormData", "SC_FormDataType", pos);   //$NON-NLS-1$ //$NON-NLS-2$
      }

      /**
       * Counts SC_FormData children by element name; use it to bound pos when walking the list.
       */
      public int  getSC_FormDataCount (  ){
           return sizeOfElement("SC_FormData"); //$NON-NLS-1$
      }
      public boolean removeSC_FormData( int pos ){
           return removeElement( pos, "SC_FormData"); //$NON-NLS-1$
      }

      /**
       * Quantity is kept as text: setQuantity("3") stores the string 3, and getQuantity returns a
       * String that the caller must parse. Nothing here checks that it is numeric.
       */
      public void setQuantity( String quantity ) {
           setAttributeValue ("quantity", quantity); //$NON-NLS-1$
      }

      public String getQuantity(  ) {
           return getAttributeValue ("quantity");   //$NON-NLS-1$
      }

      public boolean removeQuantity(  ) {
           return removeAttribute("quantity");   //$NON-NLS-1$
      }

      /**
       * The XML key is the literal template-epckey, not the method name, so renaming the method
       * leaves the written document unchanged.
       */
      public void setTemplateEpckey( String template_dash_epckey ) {
           setAttributeValue ("template-epckey", template_dash_epckey); //$NON-NLS-1$
      }

      public String getTemplateEpckey(  ) {
           return getAttributeValue ("template-epckey");   //$NON-NLS-1$
      }

      public boolean removeTemplateEpckey(  ) {
           return removeAttribute("template-epckey");   //$NON-NLS-1$
      }

      public void setTemplateBarcodekey( String template_dash_barcodekey ) {
           setAttributeValue ("template-barcodekey", template_dash_barcodekey); //$NON-NLS-1$
      }

      public String getTemplateBarcodekey(  ) {
           return getAttributeValue ("template-barcodekey");   //$NON-NLS-1$
      }

      public boolean removeTemplateBarcodekey(  ) {
           return removeAttribute("template-barcodekey");   //$NON-NLS-1$
      }

      public void setTemplatename( String templatename ) {
           setAttributeValue ("templatename", templatename); //$NON-NLS-1$
      }

      public String getTemplatename(  ) {
           return getAttributeValue ("templatename");   //$NON-NLS-1$
      }

      public boolean removeTemplatename(  ) {
           return removeAttribute("templatename");   //$NON-NLS-1$
      }

      public void setUnitType( String unit_dash_type ) {
           setAttributeValue ("unit-type", unit_dash_type); //$NON-NLS-1$
      }

      public String getUnitType(  ) {
           return getAttributeValue ("unit-type");   //$NON-NLS-1$
      }

      public boolean removeUnitType(  ) {
           return removeAttribute("unit-type");   //$NON-NLS-1$
      }

      /**
       * Like the other attributes, duplicates is passed through as a string with no check on its
       * content.
       */
      public void setDuplicates( String duplicates ) {
           setAttributeValue ("duplicates", duplicates); //$NON-NLS-1$
      }

      public String getDuplicates(  ) {
           return getAttributeValue ("duplicates");   //$NON-NLS-1$
      }

      public boolean removeDuplicates(  ) {
           return removeAttribute("duplicates");   //$NON-NLS-1$
      }


}
