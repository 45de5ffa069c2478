/*
 * Primary key for print-job entities, holding one public jobId string. equals, hashCode and
 * toString all use only jobId, so a key built from "J1" compares by that string and prints as J1.
 */
package com.ibm.rfid.premises.supplychain.cmp.ejb;

public class PrintJobsKey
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
   public String jobId;
   public PrintJobsKey() {}	
   /**
    * jobId must be non-null here, or a NullPointerException follows. A null argument or one of
    * another type returns false.
    */
   public boolean equals(Object otherKey) {
      if (otherKey instanceof PrintJobsKey) {
         PrintJobsKey o = (PrintJobsKey)otherKey;
         return this.jobId.equals(o.jobId);
      } else return false;
   }
   public int hashCode() {
      return this.jobId.hashCode();
   }
   public PrintJobsKey(String jobId) {
      this.jobId = jobId;
   }
   
	public String toString() {
		return this.jobId;
	}
}
