/*
 * Local home for print-job entities. The three create variants all take jobId, which is the key.
 * Finders return one job by PrintJobsKey, or Collections of all jobs or of the jobs that share a
 * business reference id.
 */
package com.ibm.rfid.premises.supplychain.cmp.ejb;

public interface PrintJobsLocalHome extends javax.ejb.EJBLocalHome {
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
   public  PrintJobsLocal create(String jobId)
      throws javax.ejb.CreateException ;
   public  PrintJobsLocal findByPrimaryKey(PrintJobsKey key)
      throws javax.ejb.FinderException ;
   public  PrintJobsLocal create(String businessRefId, String jobDescription, String jobId, String jobXML)
      throws javax.ejb.CreateException ;
   public  PrintJobsLocal create(String jobId, String businessRefId)
      throws javax.ejb.CreateException ;
   public  java.util.Collection findAllPrintJobs()
      throws javax.ejb.FinderException ;
   /**
    * Returns a Collection because several jobs may share one business reference id. Under EJB
    * finder rules, no match gives an empty Collection rather than an exception.
    */
   public  java.util.Collection findPrintJobsByBusinessRefId(String bizRefId)
      throws javax.ejb.FinderException ;
}
