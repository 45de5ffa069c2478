/*
 * Typed view over a labels container. It exposes two repeated child lists, default form data and
 * individual labels, each addressed by position and counted by element name. It also has three
 * def- attributes stored as strings. Every accessor delegates to the inherited ComplexType calls
 * with a literal XML name, and the class holds no fields beyond its constants.
 */
package com.ibm.rfid.premises.unifiedmsg.beans;

import com.ibm.etools.xmlschema.beans.ComplexType;

public class SC_LabelsType extends ComplexType {

	public final static String COPYRIGHT="Licensed Materials - Property of IBM "+//$NON-NLS-1$
	"5724-Y62 WebSphere Sensor Events "+ //$NON-NLS-1$
	"(c) Copyright IBM Corp. 2009  All rights reserved. " +//$NON-NLS-1$
	"US Government Users Restricted Rights - Use, duplication or " +//$NON-NLS-1$
	"disclosure restricted by GSA ADP Schedule Contract with IBM Corp."+ //$NON-NLS-1$
	""; //$NON-NLS-1$

      private static final long serialVersionUID = 1L;

      /**
       * SC_DefFormData children use SC_FormDataType, the same class SC_LabelType uses for its
       * SC_FormData list, so one form-data bean type serves both lists.
       */
      public void setSC_DefFormData( int pos, SC_FormDataType SC_DefFormData ) {
           setElementValue (pos, "SC_DefFormData", SC_DefFormData); //$NON-NLS-1$
      }

      public SC_FormDataType getSC_DefFormData( int pos ) {
           return (SC_FormDataType) getElementValue ("SC_DefFormData", "SC_FormDataType", pos);   //$NON-NLS-1$ //$NON-NLS-2$
      }

      public int  getSC_DefFormDataCount (  ){
           return sizeOfElement("SC_DefFormData"); //$NON-NLS-1$
      }
      public boolean removeSC_DefFormData( int pos ){
           return removeElement( pos, "SC_DefFormData"); //$NON-NLS-1$
      }

      /**
       * pos picks one of the repeated SC_Label children; pair it with getSC_LabelCount when
       * walking the list.
       */
      public void setSC_Label( int pos, SC_LabelType SC_Label ) {
           setElementValue (pos, "SC_Label", SC_Label); //$NON-NLS-1$
      }

      public SC_LabelType getSC_Label( int pos ) {
           // The cast succeeds only if the stored object is an SC_LabelType. The type name passed
           // alongside must name that same class.
           return (SC_LabelType) getElementValue ("SC_Label", "SC_LabelType", pos);   //$NON-NLS-1$ //$NON-NLS-2$
      }

      public int  getSC_LabelCount (  ){
           return sizeOfElement("SC_Label"); //$NON-NLS-1$
      }
      public boolean removeSC_Label( int pos ){
           return removeElement( pos, "SC_Label"); //$NON-NLS-1$
      }

      /**
       * The three def- keys mirror SC_LabelType's templatename, template-epckey and
       * template-barcodekey with a def- prefix. Because the keys are written literally, XML names
       * and method names drift apart if only one of them is changed.
       */
      public void setDefTemplatename( String def_dash_templatename ) {
           setAttributeValue ("def-templatename", def_dash_templatename); //$NON-NLS-1$
      }

      public String getDefTemplatename(  ) {
           return getAttributeValue ("def-templatename");   //$NON-NLS-1$
      }

      public boolean removeDefTemplatename(  ) {
           return removeAttribute("def-templatename");   //$NON-NLS-1$
      }

      public void setDefTemplateEpckey( String def_dash_template_dash_epckey ) {
           setAttributeValue ("def-template-epckey", def_dash_template_dash_epckey); //$NON-NLS-1$
      }

      public String getDefTemplateEpckey(  ) {
           return getAttributeValue ("def-template-epckey");   //$NON-NLS-1$
      }

      public boolean removeDefTemplateEpckey(  ) {
           return removeAttribute("def-template-epckey");   //$NON-NLS-1$
      }

      public void setDefTemplateBarcodekey( String def_dash_template_dash_barcodekey ) {
           setAttributeValue ("def-template-barcodekey", def_dash_template_dash_barcodekey); //$NON-NLS-1$
      }

      public String getDefTemplateBarcodekey(  ) {
           return getAttributeValue ("def-template-barcodekey");   //$NON-NLS-1$
      }

      public boolean removeDefTemplateBarcodekey(  ) {
           return removeAttribute("def-template-barcodekey");   //$NON-NLS-1$
      }


}
