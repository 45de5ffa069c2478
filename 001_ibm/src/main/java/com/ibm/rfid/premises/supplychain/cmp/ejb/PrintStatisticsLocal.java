/*
 * Local client view of a print-statistics entity. It has get/set pairs for a string id, an int
 * quantity, printer and profile names, an item reference, a last-modified Timestamp and a
 * PrintJobsLocal reference.
 */
package com.ibm.rfid.premises.supplychain.cmp.ejb;

public interface PrintStatisticsLocal extends javax.ejb.EJBLocalObject {
	  public static final String COPYRIGHT = 
	"Licensed Materials - Property of IBM "+
	"5724-Y62 WebSphere Sensor Events "+
	"(c) Copyright IBM Corp. 2009  All rights reserved. "+
	"US Government Users Restricted Rights - Use, duplication or disclosure "+
	   "restricted by GSA ADP Schedule Contract with IBM Corp.";	
   public java.sql.Timestamp getLastModified() ;

   public void setLastModified(java.sql.Timestamp lastModified) ;

   public PrintJobsLocal getPrintjobs() ;

   public void setPrintjobs(PrintJobsLocal printjobs) ;

   /**
    * Quantity is a primitive int, so unlike the other fields here it can never be null.
    */
   public int getQuantity() ;

   public void setQuantity(int quantity) ;

   public String getPrinterName() ;

   public void setPrinterName(String printerName) ;

   public String getProfileName() ;

   public void setProfileName(String profileName) ;

   public String getItemReference() ;

   public void setItemReference(String itemReference) ;

   public String getId() ;

   public void setId(String id) ;
}
