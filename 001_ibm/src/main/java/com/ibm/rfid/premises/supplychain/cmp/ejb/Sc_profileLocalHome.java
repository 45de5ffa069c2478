/*
 * Local home for profile entities, keyed by name. create takes the name alone, or with a
 * description and a last-update time. findByPrimaryKey takes an Sc_profileKey holding that name,
 * and findAllProfiles returns every profile as a Collection.
 */
package com.ibm.rfid.premises.supplychain.cmp.ejb;

public interface Sc_profileLocalHome extends javax.ejb.EJBLocalHome {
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
   public  Sc_profileLocal create(String name)
      throws javax.ejb.CreateException ;
   public  Sc_profileLocal findByPrimaryKey(Sc_profileKey key)
      throws javax.ejb.FinderException ;
   /**
    * In this variant the name is the second argument, after the description.
    */
   public  Sc_profileLocal create(String description, String name, java.sql.Timestamp lastupdate)
      throws javax.ejb.CreateException ;
   public  java.util.Collection findAllProfiles()
      throws javax.ejb.FinderException ;
}
