/*
 * Typed view over a print result with three string attributes: printjobid, value and message. Each
 * has a setter, a getter and a remover that delegate to the inherited ComplexType attribute calls.
 */
package com.ibm.rfid.premises.unifiedmsg.beans;

import com.ibm.etools.xmlschema.beans.ComplexType;

public class sc_printresultType extends ComplexType {

	public final static String COPYRIGHT="Licensed Materials - Property of IBM "+//$NON-NLS-1$
	"5724-Y62 WebSphere Sensor Events "+ //$NON-NLS-1$
	"(c) Copyright IBM Corp. 2009  All rights reserved. " +//$NON-NLS-1$
	"US Government Users Restricted Rights - Use, duplication or " +//$NON-NLS-1$
	"disclosure restricted by GSA ADP Schedule Contract with IBM Corp."+ //$NON-NLS-1$
	""; //$NON-NLS-1$

      private static final long serialVersionUID = 1L;

      public void setPrintjobid( String printjobid ) {
           setAttributeValue ("printjobid", printjobid); //$NON-NLS-1$
      }

      public String getPrintjobid(  ) {
           return getAttributeValue ("printjobid"); //$NON-NLS-1$
      }

      public boolean removePrintjobid(  ) {
           return removeAttribute("printjobid"); //$NON-NLS-1$
      }

      /**
       * Unlike resultType, value here is a plain String. No enum type name is given when reading
       * it, so any text can be stored.
       */
      public void setValue( String value ) {
           setAttributeValue ("value", value); //$NON-NLS-1$
      }

      public String getValue(  ) {
           return getAttributeValue ("value"); //$NON-NLS-1$
      }

      public boolean removeValue(  ) {
           return removeAttribute("value"); //$NON-NLS-1$
      }

      public void setMessage( String message ) {
           setAttributeValue ("message", message); //$NON-NLS-1$
      }

      public String getMessage(  ) {
           return getAttributeValue ("message"); //$NON-NLS-1$
      }

      public boolean removeMessage(  ) {
           return removeAttribute("message"); //$NON-NLS-1$
      }


}
