/*
 * Primary key for print-data entities, holding one public epcTagData string. equals and hashCode
 * both use only that string, so two keys match exactly when their tag data strings are equal.
 * PrintDataLocalHome.findByPrimaryKey takes this key.
 */
package com.ibm.rfid.premises.supplychain.cmp.ejb;

public class PrintDataKey
   implements java.io.Serializable {
   /**
    * COPYRIGHT
    * 	String constant containing copyright statement
    */
public static final String COPYRIGHT =
   	"Licensed Materials - Property of IBM "+
   	"5724-Y62 WebSphere Sensor Events "+
   	"(c) Copyright IBM Corp. 2009  All rights reserved. "+
   	"US Government Users Restricted Rights - Use, duplication or disclosure "+
   	   "restricted by GSA ADP Schedule Contract with IBM Corp.";   
   
   static final long serialVersionUID =  3206093459760846163L;
   
   public PrintDataKey() {}	
   
   /**
    * epcTagData must be non-null here, or a NullPointerException follows. A null argument or one
    * of another type fails the instanceof test and returns false.
    */
   public boolean equals(Object otherKey) {
      if (otherKey instanceof PrintDataKey) {
         PrintDataKey o = (PrintDataKey)otherKey;
         return  (this.epcTagData.equals(o.epcTagData))  ;
      } else
      return false;
    }
   public int hashCode() {
      return (epcTagData ).hashCode();
    }
   public PrintDataKey(String epcTagData) {
      this.epcTagData = epcTagData;
    }
   public String epcTagData;
}
