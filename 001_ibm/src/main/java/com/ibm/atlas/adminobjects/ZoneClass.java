/*
 * Holds one zone class: its numeric id, optional parent class id, name, description and an
 * attribute schema string, all exposed through plain getters and setters with no checks.
 */
package com.ibm.atlas.adminobjects;

import java.io.Serializable;

/**
 * Class to keep class related attributes of a zone
 */

public class ZoneClass
    extends CommonObject
    implements Serializable
{
  private static final long serialVersionUID = -3667783325503448874L;

  static final String cpr =
      "Licensed Materials - Property of Example Corp\r\n\r\n(C) Copyright Example Corp. 2005, 2007 All Rights Reserved.\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with\r\nExample Corp.\r\n";

  /**
   *  zone class id
   */
  private int classId;

  /**
   * parent class id
   */
  private Integer parentClassId;

  /**
   * zone class name
   */
  private String className;

  /**
   * zone class description
   */
  private String description;

  /**
   * zone class attribute schema
   */
  private String attributeSchema;

  public String getAttributeSchema()
  {
    return attributeSchema;
  }

  /**
   * The schema is kept as a single string and is not parsed or validated here.
   */
  public void setAttributeSchema(String attributeSchema)
  {
    this.attributeSchema = attributeSchema;
  }

  public int getClassId()
  {
    return classId;
  }

  public void setClassId(int classId)
  {
    this.classId = classId;
  }

  public String getClassName()
  {
    return className;
  }

  public void setClassName(String className)
  {
    this.className = className;
  }

  public String getDescription()
  {
    return description;
  }

  public void setDescription(String description)
  {
    this.description = description;
  }

  /**
   * parentClassId is an Integer, so a class with no parent can hold null. classId is an int and
   * defaults to 0 instead.
   */
  public Integer getParentClassId()
  {
    return parentClassId;
  }

  public void setParentClassId(Integer parentClassId)
  {
    this.parentClassId = parentClassId;
  }
}
