/*
 * Typed view over an element carrying two string attributes, sscc and discovered. Each is read,
 * written or removed through the inherited ComplexType attribute calls.
 */
package com.ibm.rfid.premises.unifiedmsg.beans;

import com.ibm.etools.xmlschema.beans.ComplexType;

public class SSCCType extends ComplexType {

	public final static String COPYRIGHT="Licensed Materials - Property of IBM "+//$NON-NLS-1$
	"5724-Y62 WebSphere Sensor Events "+ //$NON-NLS-1$
	"(c) Copyright IBM Corp. 2009  All rights reserved. " +//$NON-NLS-1$
	"US Government Users Restricted Rights - Use, duplication or " +//$NON-NLS-1$
	"disclosure restricted by GSA ADP Schedule Contract with IBM Corp."+ //$NON-NLS-1$
	""; //$NON-NLS-1$

      private static final long serialVersionUID = 1L;

      public void setSscc( String sscc ) {
           setAttributeValue ("sscc", sscc); //$NON-NLS-1$
      }

      public String getSscc(  ) {
           return getAttributeValue ("sscc");   //$NON-NLS-1$
      }

      public boolean removeSscc(  ) {
           return removeAttribute("sscc");   //$NON-NLS-1$
      }

      /**
       * discovered is kept as plain text with no format check here.
       */
      public void setDiscovered( String discovered ) {
           setAttributeValue ("discovered", discovered); //$NON-NLS-1$
      }

      public String getDiscovered(  ) {
           return getAttributeValue ("discovered");   //$NON-NLS-1$
      }

      public boolean removeDiscovered(  ) {
           return removeAttribute("discovered");   //$NON-NLS-1$
      }


}
