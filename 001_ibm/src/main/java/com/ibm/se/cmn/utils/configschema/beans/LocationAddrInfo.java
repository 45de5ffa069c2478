/*
 * Stores a postal address as seven attributes, six Strings and an Integer zip, each kept at index
 * 0 in the AnyType store. Location holds one of these in its addressinfo element. The getters cast
 * to the registered type, and the setters store the value as given with no format checks.
 */
package com.ibm.se.cmn.utils.configschema.beans;

import com.ibm.etools.xsd.bean.runtime.AnyType;

public class LocationAddrInfo extends AnyType
{

  public static final String COPYRIGHT = "Licensed Materials - Property of IBM " +
	"5724-Y62 WebSphere Sensor Events " +
	"(c) Copyright IBM Corp. 2009  All rights reserved. " +
	"US Government Users Restricted Rights - Use, duplication or disclosure " +
	"restricted by GSA ADP Schedule Contract with IBM Corp.";

private static final long serialVersionUID = 1L;

    public LocationAddrInfo()
    {
        addAttribute("city", java.lang.String.class);
        addAttribute("province", java.lang.String.class);
        addAttribute("region", java.lang.String.class);
        addAttribute("state", java.lang.String.class);
        // street1 and street2 are two separate attributes rather than one repeating list.
        addAttribute("street1", java.lang.String.class);
        addAttribute("street2", java.lang.String.class);
        // zip is the only field that is not a String, so getZip casts to Integer and setZip takes
        // an Integer.
        addAttribute("zip", java.lang.Integer.class);
    }

    public String getCity()
    {
        return (String)basicGet("city", 0);
    }

    public void setCity(String city)
    {
        basicSet("city", 0, city);
    }

    public String getProvince()
    {
        return (String)basicGet("province", 0);
    }

    public void setProvince(String province)
    {
        basicSet("province", 0, province);
    }

    public String getRegion()
    {
        return (String)basicGet("region", 0);
    }

    public void setRegion(String region)
    {
        basicSet("region", 0, region);
    }

    /**
     * state, province and region are independent attributes, and nothing here requires any of them
     * to be set or keeps them consistent.
     */
    public String getState()
    {
        return (String)basicGet("state", 0);
    }

    public void setState(String state)
    {
        basicSet("state", 0, state);
    }

    public String getStreet1()
    {
        return (String)basicGet("street1", 0);
    }

    public void setStreet1(String street1)
    {
        basicSet("street1", 0, street1);
    }

    public String getStreet2()
    {
        return (String)basicGet("street2", 0);
    }

    public void setStreet2(String street2)
    {
        basicSet("street2", 0, street2);
    }

    public Integer getZip()
    {
        return (Integer)basicGet("zip", 0);
    }

    public void setZip(Integer zip)
    {
        basicSet("zip", 0, zip);
    }
}
