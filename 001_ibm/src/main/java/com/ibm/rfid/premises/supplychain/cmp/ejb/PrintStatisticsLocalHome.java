/*
 * Local home for print-statistics entities, with one create method and a primary-key finder.
 */
package com.ibm.rfid.premises.supplychain.cmp.ejb;

public interface PrintStatisticsLocalHome extends javax.ejb.EJBLocalHome {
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
   /**
    * printerName is not among these parameters, so it can only be set after creation through
    * setPrinterName.
    */
   public  PrintStatisticsLocal create(String id, int quantity, String profileName, java.sql.Timestamp lastModified, String itemReference, PrintJobsLocal printjobs)
      throws javax.ejb.CreateException ;
   /**
    * Takes a bare String as the primary key, where the other homes here use dedicated key classes.
    */
   public  PrintStatisticsLocal findByPrimaryKey(String key)
      throws javax.ejb.FinderException ;
}
