/*
 * Local client view of a print-job entity. It has get/set pairs for the business reference id,
 * description, XML and status strings. It also has get/set pairs for two raw Collections, one of
 * print data and one of print statistics. The Collections carry no element type, so callers must
 * cast each element they read.
 */
package com.ibm.rfid.premises.supplychain.cmp.ejb;

public interface PrintJobsLocal extends javax.ejb.EJBLocalObject {
	  public static final String COPYRIGHT = 
	"Licensed Materials - Property of IBM "+
	"5724-Y62 WebSphere Sensor Events "+
	"(c) Copyright IBM Corp. 2009  All rights reserved. "+
	"US Government Users Restricted Rights - Use, duplication or disclosure "+
	   "restricted by GSA ADP Schedule Contract with IBM Corp.";	
   public String getBusinessRefId() ;

   public void setBusinessRefId(String businessRefId) ;

   public java.util.Collection getPrintdata() ;

   public void setPrintdata(java.util.Collection printdata) ;

   public java.util.Collection getPrintstatistics() ;

   public void setPrintstatistics(java.util.Collection printstatistics) ;

   public String getJobDescription() ;

   public void setJobDescription(String jobDescription) ;

   public String getJobXML() ;

   public void setJobXML(String jobXML) ;

   public String getStatus() ;

   public void setStatus(String status) ;
}
