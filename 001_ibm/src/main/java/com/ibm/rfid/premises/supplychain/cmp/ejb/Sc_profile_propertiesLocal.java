/*
 * Local client view of a profile-property entity: its value string and its profile through
 * getC8599198. The property name has no accessor here, because together with the profile name it
 * forms Sc_profile_propertiesKey.
 */
package com.ibm.rfid.premises.supplychain.cmp.ejb;

public interface Sc_profile_propertiesLocal extends javax.ejb.EJBLocalObject {
	  public static final String COPYRIGHT = 
	"Licensed Materials - Property of IBM "+
	"5724-Y62 WebSphere Sensor Events "+
	"(c) Copyright IBM Corp. 2009  All rights reserved. "+
	"US Government Users Restricted Rights - Use, duplication or disclosure "+
	   "restricted by GSA ADP Schedule Contract with IBM Corp.";	
   public String getProfile_prop_value() ;

   public void setProfile_prop_value(String profile_prop_value) ;

   public Sc_profileLocal getC8599198() ;

   public void setC8599198(Sc_profileLocal profile) ;
}
