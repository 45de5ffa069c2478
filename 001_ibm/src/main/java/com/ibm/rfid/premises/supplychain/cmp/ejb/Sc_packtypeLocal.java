/*
 * Local client view of a pack-type entity. It has string get/set pairs for the description,
 * indicator_ext, heterogeneous flag, template, input-type and encoding-type names, hierarchy
 * string and filter value. It also has an Integer cp_len, a last-update Timestamp and the
 * Sc_profileLocal reached through getC8435445.
 */
package com.ibm.rfid.premises.supplychain.cmp.ejb;

public interface Sc_packtypeLocal extends javax.ejb.EJBLocalObject {
	  public static final String COPYRIGHT = 
	"Licensed Materials - Property of IBM "+
	"5724-Y62 WebSphere Sensor Events "+
	"(c) Copyright IBM Corp. 2009  All rights reserved. "+
	"US Government Users Restricted Rights - Use, duplication or disclosure "+
	   "restricted by GSA ADP Schedule Contract with IBM Corp.";	
   public String getDescription() ;

   public void setDescription(String description) ;

   public String getIndicator_ext() ;

   public void setIndicator_ext(String indicator_ext) ;

   public String getHeterogeneous() ;

   public void setHeterogeneous(String heterogeneous) ;

   public String getDef_template_name() ;

   public void setDef_template_name(String def_template_name) ;

   public String getInput_type_name() ;

   public void setInput_type_name(String input_type_name) ;

   public String getEncoding_type_name() ;

   public void setEncoding_type_name(String encoding_type_name) ;

   /**
    * cp_len is an Integer rather than an int, so it can be null when it is unset.
    */
   public Integer getCp_len() ;

   public void setCp_len(Integer cp_len) ;

   public java.sql.Timestamp getLastupdate() ;

   public void setLastupdate(java.sql.Timestamp lastupdate) ;

   public Sc_profileLocal getC8435445() ;

   /**
    * The profile is part of this entity's identity: Sc_packtypeKey pairs the pack-type name with
    * the profile's name in its c8435445_name field.
    */
   public void setC8435445(Sc_profileLocal profile) ;

   public String getHierarchyString() ;

   public void setHierarchyString(String hierarchyString) ;

   public String getFiltervalue() ;

   public void setFiltervalue(String filtervalue) ;
}
