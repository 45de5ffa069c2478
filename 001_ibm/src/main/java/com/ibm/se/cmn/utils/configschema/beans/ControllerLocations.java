/*
 * Keeps a repeating list of location id strings under the "locationid" element, and Controller
 * holds one instance of it. The indexed accessors read or write one id, while the array forms
 * return the list as a String array or replace it.
 */
package com.ibm.se.cmn.utils.configschema.beans;

import com.ibm.etools.xsd.bean.runtime.AnyType;

import java.util.List;

public class ControllerLocations extends AnyType
{

  public static final String COPYRIGHT = "Licensed Materials - Property of IBM " +
	"5724-Y62 WebSphere Sensor Events " +
	"(c) Copyright IBM Corp. 2009  All rights reserved. " +
	"US Government Users Restricted Rights - Use, duplication or disclosure " +
	"restricted by GSA ADP Schedule Contract with IBM Corp.";

private static final long serialVersionUID = 1L;

    public ControllerLocations()
    {
        addElement("locationid", java.lang.String.class);
    }

    public String getLocationid(int index)
    {
        return (String)basicGet("locationid", index);
    }

    public void setLocationid(int index, String locationid)
    {
        basicSet("locationid", index, locationid);
    }

    public String[] getLocationid()
    {
        List l = basicGet("locationid");
        // For a list holding two ids, basicToArray receives a String array of length two.
        return (String[])basicToArray(l, new String[l.size()]);
    }

    public void setLocationid(String aLocationid[])
    {
        basicSet("locationid", basicToList(aLocationid));
    }
}
