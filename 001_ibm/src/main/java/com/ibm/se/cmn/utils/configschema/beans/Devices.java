/*
 * Lists Device beans under a repeating "device" element. The single-item accessors take a
 * position. The array getter builds a Device array sized from the list, and the array setter
 * replaces the list through basicToList.
 */
package com.ibm.se.cmn.utils.configschema.beans;

import com.ibm.etools.xsd.bean.runtime.AnyType;

import java.util.List;

public class Devices extends AnyType
{

  public static final String COPYRIGHT = "Licensed Materials - Property of IBM " +
	"5724-Y62 WebSphere Sensor Events " +
	"(c) Copyright IBM Corp. 2009  All rights reserved. " +
	"US Government Users Restricted Rights - Use, duplication or disclosure " +
	"restricted by GSA ADP Schedule Contract with IBM Corp.";

private static final long serialVersionUID = 1L;

    public Devices()
    {
        // The key "device" registered here must equal the key used in every accessor below.
        addElement("device", Device.class);
    }

    public Device getDevice(int index)
    {
        return (Device)basicGet("device", index);
    }

    public void setDevice(int index, Device device)
    {
        basicSet("device", index, device);
    }

    public Device[] getDevice()
    {
        List l = basicGet("device");
        return (Device[])basicToArray(l, new Device[l.size()]);
    }

    public void setDevice(Device aDevice[])
    {
        basicSet("device", basicToList(aDevice));
    }
}
