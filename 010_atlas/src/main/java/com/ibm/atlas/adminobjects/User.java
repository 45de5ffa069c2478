/*
 * Holds a user's ID, password and type as three strings, set through either constructor or the
 * setters and read back through the getters. The class extends CommonObject, is Serializable, and
 * its toString renders all three fields on separate lines.
 */
package com.ibm.atlas.adminobjects;

import java.io.Serializable;

public class User extends CommonObject
  implements Serializable
{
  /**
   * A fixed serial version keeps serialized User objects readable as long as the field layout
   * still matches.
   */
  private static final long serialVersionUID = 3705247476002357227L;
  static final String cpr = "Licensed Materials - Property of Acme Widgets Ltd\r\n\r\n(C) Copyright Acme Widgets Ltd 2005, 2007 All Rights Reserved.\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with\r\nAcme Widgets Ltd\r\n";
  private String userId;
  private String password;
  private String userType;

  public User() {
    this.userId = null;
    this.password = null;
    this.userType = null;
  }

  public User(String userId, String password, String userType)
  {
    // These null assignments are overwritten just below by the parameter values.
    this.userId = null;
    this.password = null;
    this.userType = null;

    this.userId = userId;
    this.password = password;
    this.userType = userType;
  }

  /**
   * Builds three labelled lines, each ending in a newline, and writes the text NULL for any unset
   * field, so a default-constructed User yields three NULL lines.
   */
  public String toString() {
    StringBuffer rslt = new StringBuffer();

    rslt.append("User ID: ").append(this.userId != null ? this.userId : "NULL").append("\n");

    rslt.append("Password: ").append(this.password != null ? this.password : "NULL").append("\n");

    rslt.append("User Type: ").append(this.userType != null ? this.userType : "NULL").append("\n");

    return rslt.toString();
  }

  public String getPassword()
  {
    return this.password;
  }

  public void setPassword(String password)
  {
    this.password = password;
  }

  public String getUserId()
  {
    return this.userId;
  }

  public void setUserId(String userId)
  {
    this.userId = userId;
  }

  public String getUserType()
  {
    return this.userType;
  }

  public void setUserType(String userType)
  {
    this.userType = userType;
  }
}
