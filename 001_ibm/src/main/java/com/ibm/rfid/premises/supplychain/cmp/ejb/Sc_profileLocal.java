/*
 * Local client view of a profile entity: description and last-update accessors plus two untyped
 * Collections, one of pack types and one of profile properties. Both Sc_packtypeKey and
 * Sc_profile_propertiesKey embed a profile's name, so those child entities are keyed under the
 * profile they belong to.
 */
package com.ibm.rfid.premises.supplychain.cmp.ejb;

public interface Sc_profileLocal extends javax.ejb.EJBLocalObject {
	  public static final String COPYRIGHT = 
	"Licensed Materials - Property of IBM "+
	"5724-Y62 WebSphere Sensor Events "+
	"(c) Copyright IBM Corp. 2009  All rights reserved. "+
	"US Government Users Restricted Rights - Use, duplication or disclosure "+
	   "restricted by GSA ADP Schedule Contract with IBM Corp.";	
   public String getDescription() ;

   public void setDescription(String description) ;

   public java.sql.Timestamp getLastupdate() ;

   public void setLastupdate(java.sql.Timestamp lastupdate) ;

   public java.util.Collection getSc_packtype() ;

   public void setSc_packtype(java.util.Collection sc_packtype) ;

   public java.util.Collection getSc_profile_properties() ;

   public void setSc_profile_properties(java.util.Collection sc_profile_properties) ;
}
