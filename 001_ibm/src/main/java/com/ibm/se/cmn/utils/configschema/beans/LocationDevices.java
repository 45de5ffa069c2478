/*
 * Holds a device id string for a location. Although deviceid is registered with addElement, both
 * accessors work only at index 0. Location keeps one of these under location-devices.
 */
package com.ibm.se.cmn.utils.configschema.beans;

import com.ibm.etools.xsd.bean.runtime.AnyType;

public class LocationDevices extends AnyType
{

  public static final String COPYRIGHT = "Licensed Materials - Property of IBM " +
	"5724-Y62 WebSphere Sensor Events " +
	"(c) Copyright IBM Corp. 2009  All rights reserved. " +
	"US Government Users Restricted Rights - Use, duplication or disclosure " +
	"restricted by GSA ADP Schedule Contract with IBM Corp.";

private static final long serialVersionUID = 1L;

    public LocationDevices()
    {
        // deviceid is typed String here, whereas Device registers its own deviceid attribute as an
        // Integer.
        addElement("deviceid", java.lang.String.class);
    }

    public String getDeviceid()
    {
        return (String)basicGet("deviceid", 0);
    }

    public void setDeviceid(String deviceid)
    {
        basicSet("deviceid", 0, deviceid);
    }
}
