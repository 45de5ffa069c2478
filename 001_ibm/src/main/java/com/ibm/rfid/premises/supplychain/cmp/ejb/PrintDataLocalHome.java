/*
 * Local home for print-data entities. Both create variants take the epcTagData key: one takes it
 * alone, the other also takes the URN, job, input and status. Lookups go either by PrintDataKey or
 * by EPC URN.
 */
package com.ibm.rfid.premises.supplychain.cmp.ejb;

public interface PrintDataLocalHome extends javax.ejb.EJBLocalHome {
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
   public  PrintDataLocal create(String epcTagData)
      throws javax.ejb.CreateException ;
   public  PrintDataLocal findByPrimaryKey(PrintDataKey key)
      throws javax.ejb.FinderException ;
   public  PrintDataLocal create(String epcURN, PrintJobsLocal printjobs, String input, String status, String epcTagData)
      throws javax.ejb.CreateException ;
   /**
    * Returns one entity, not a Collection; under EJB finder rules, no match raises
    * ObjectNotFoundException, a kind of FinderException.
    */
   public  PrintDataLocal findByEPC(String epcURN)
      throws javax.ejb.FinderException ;
}
