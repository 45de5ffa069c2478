/*
 * Local home for pack-type entities. It has three create variants, a finder by Sc_packtypeKey and
 * a finder that returns every pack type tied to a given profile.
 */
package com.ibm.rfid.premises.supplychain.cmp.ejb;

public interface Sc_packtypeLocalHome extends javax.ejb.EJBLocalHome {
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
   public  Sc_packtypeLocal create(String name, Sc_profileLocal profile)
      throws javax.ejb.CreateException ;
   /**
    * This variant takes no profile, so the profile-name half of Sc_packtypeKey is not supplied
    * through it.
    */
   public  Sc_packtypeLocal create(String description, String name)
      throws javax.ejb.CreateException ;
   public  Sc_packtypeLocal findByPrimaryKey(Sc_packtypeKey key)
      throws javax.ejb.FinderException ;
   public  Sc_packtypeLocal create(String name, Sc_profileLocal profile, String description, String indicator_ext, java.sql.Timestamp lastupdate)
      throws javax.ejb.CreateException ;
   /**
    * Under EJB finder rules, a profile with no pack types gives an empty Collection rather than an
    * exception.
    */
   public  java.util.Collection findAllPacktypesForProfile(Sc_profileLocal profile)
      throws javax.ejb.FinderException ;
}
