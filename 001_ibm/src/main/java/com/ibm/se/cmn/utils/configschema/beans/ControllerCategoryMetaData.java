/*
 * Holds the description, name and value strings of one controller category metadata entry, each
 * registered as an attribute and read or written at index 0 in the AnyType store. Controller keeps
 * these entries in its repeating controller-category-metadata list.
 */
package com.ibm.se.cmn.utils.configschema.beans;

import com.ibm.etools.xsd.bean.runtime.AnyType;

public class ControllerCategoryMetaData extends AnyType
{

  public static final String COPYRIGHT = "Licensed Materials - Property of IBM " +
	"5724-Y62 WebSphere Sensor Events " +
	"(c) Copyright IBM Corp. 2009  All rights reserved. " +
	"US Government Users Restricted Rights - Use, duplication or disclosure " +
	"restricted by GSA ADP Schedule Contract with IBM Corp.";

private static final long serialVersionUID = 1L;

    public ControllerCategoryMetaData()
    {
        // These three keys are the same strings the getters and setters below pass to basicGet and
        // basicSet.
        addAttribute("description", java.lang.String.class);
        addAttribute("name", java.lang.String.class);
        addAttribute("value", java.lang.String.class);
    }

    public String getDescription()
    {
        return (String)basicGet("description", 0);
    }

    public void setDescription(String description)
    {
        basicSet("description", 0, description);
    }

    public String getName()
    {
        return (String)basicGet("name", 0);
    }

    public void setName(String name)
    {
        basicSet("name", 0, name);
    }

    public String getValue()
    {
        return (String)basicGet("value", 0);
    }

    public void setValue(String value)
    {
        basicSet("value", 0, value);
    }
}
