/*
 * Local home for profile-property entities. It has three create variants built around the property
 * name, a finder by Sc_profile_propertiesKey and a finder for every property of a given profile.
 */
package com.ibm.rfid.premises.supplychain.cmp.ejb;

public interface Sc_profile_propertiesLocalHome extends javax.ejb.EJBLocalHome {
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
   public  Sc_profile_propertiesLocal create(String profile_prop_name, Sc_profileLocal profile)
      throws javax.ejb.CreateException ;
   /**
    * This variant takes no profile, so only the name half of Sc_profile_propertiesKey is supplied
    * through it.
    */
   public  Sc_profile_propertiesLocal create(String profile_prop_name, String profile_prop_value)
      throws javax.ejb.CreateException ;
   public  Sc_profile_propertiesLocal findByPrimaryKey(Sc_profile_propertiesKey key)
      throws javax.ejb.FinderException ;
   /**
    * Sets the name, profile and value in one call, instead of creating with a profile and then
    * calling setProfile_prop_value.
    */
   public  Sc_profile_propertiesLocal create(String profile_prop_name, Sc_profileLocal profile, String profile_prop_value)
      throws javax.ejb.CreateException ;
   public  java.util.Collection findAllPropertiesForProfile(Sc_profileLocal profile)
      throws javax.ejb.FinderException ;
}
