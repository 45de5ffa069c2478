/*
 * Local client view of a print-data entity, with get/set pairs for its input, EPC URN and status
 * strings and for a PrintJobsLocal reference. The epcTagData key has no accessor here; it is
 * passed in only through the home's create methods.
 */
package com.ibm.rfid.premises.supplychain.cmp.ejb;

public interface PrintDataLocal extends javax.ejb.EJBLocalObject {
	  public static final String COPYRIGHT = 
	"Licensed Materials - Property of IBM "+
	"5724-Y62 WebSphere Sensor Events "+
	"(c) Copyright IBM Corp. 2009  All rights reserved. "+
	"US Government Users Restricted Rights - Use, duplication or disclosure "+
	   "restricted by GSA ADP Schedule Contract with IBM Corp.";	
   public PrintJobsLocal getPrintjobs() ;

   public void setPrintjobs(PrintJobsLocal printjobs) ;

   public String getInput() ;

   public void setInput(String input) ;

   public String getEpcURN() ;

   public void setEpcURN(String epcURN) ;

   public String getStatus() ;

   public void setStatus(String status) ;
}
