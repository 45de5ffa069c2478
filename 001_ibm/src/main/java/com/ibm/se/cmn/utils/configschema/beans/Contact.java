/*
 * Holds contact details as five string attributes: email, mobile, name, pager and phone. Each is
 * stored at index 0 of its key in the AnyType base and has a getter and setter pair.
 */
package com.ibm.se.cmn.utils.configschema.beans;

import com.ibm.etools.xsd.bean.runtime.AnyType;

public class Contact extends AnyType {
	
	public static final String COPYRIGHT = "Licensed Materials - Property of IBM 5724-Y62 WebSphere Sensor Events " +
	"(c) Copyright IBM Corp. 2009  All rights reserved. US Government Users Restricted Rights - Use, " +
	"duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	private static final long serialVersionUID = 1L;

public Contact() {
    
    super();
    // This class registers attributes only and no child elements. Each key must match the string
    // its accessors pass to the base class.
    addAttribute("email", java.lang.String.class);  
    addAttribute("mobile", java.lang.String.class);  
    addAttribute("name", java.lang.String.class);  
    addAttribute("pager", java.lang.String.class);  
    addAttribute("phone", java.lang.String.class);  
  }
  
  /**
   * Each getter casts the stored value to String, matching the type registered in the constructor.
   */
  public java.lang.String getEmail() {
    return (java.lang.String) basicGet("email", 0);
  }
  
  public void setEmail(java.lang.String email) {
    basicSet("email", 0, email);
  }
  
  public java.lang.String getMobile() {
    return (java.lang.String) basicGet("mobile", 0);
  }
  
  public void setMobile(java.lang.String mobile) {
    basicSet("mobile", 0, mobile);
  }
  
  public java.lang.String getName() {
    return (java.lang.String) basicGet("name", 0);
  }
  
  public void setName(java.lang.String name) {
    basicSet("name", 0, name);
  }
  
  public java.lang.String getPager() {
    return (java.lang.String) basicGet("pager", 0);
  }
  
  public void setPager(java.lang.String pager) {
    basicSet("pager", 0, pager);
  }
  
  public java.lang.String getPhone() {
    return (java.lang.String) basicGet("phone", 0);
  }
  
  public void setPhone(java.lang.String phone) {
    basicSet("phone", 0, phone);
  }
  
  
}
