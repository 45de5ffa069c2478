/*
 * Describes one device through four attributes and a repeating metadata element, all registered in
 * the constructor under the keys the accessors later use. Attribute getters cast the value
 * basicGet returns at index 0, and setters write to index 0, so each attribute holds a single
 * value. device-category-metadata is the only list, reached either by position or as a whole array
 * of DeviceCategoryMetaData. Devices keeps Device beans in its own list.
 */
package com.ibm.se.cmn.utils.configschema.beans;

import com.ibm.etools.xsd.bean.runtime.AnyType;

import java.util.List;

public class Device extends AnyType
{

  public static final String COPYRIGHT = "Licensed Materials - Property of IBM " +
	"5724-Y62 WebSphere Sensor Events " +
	"(c) Copyright IBM Corp. 2009  All rights reserved. " +
	"US Government Users Restricted Rights - Use, duplication or disclosure " +
	"restricted by GSA ADP Schedule Contract with IBM Corp.";

private static final long serialVersionUID = 1L;

    public Device()
    {
        addAttribute("config-group-name", java.lang.String.class);
        // deviceid is typed Integer, so getDeviceid and setDeviceid use a boxed Integer rather
        // than an int.
        addAttribute("deviceid", java.lang.Integer.class);
        addAttribute("deviceidprefix", java.lang.String.class);
        addAttribute("devicename", java.lang.String.class);
        addElement("device-category-metadata", com.ibm.se.cmn.utils.configschema.beans.DeviceCategoryMetaData.class);
    }

    public String getConfigGroupName()
    {
        return (String)basicGet("config-group-name", 0);
    }

    public void setConfigGroupName(String configGroupName)
    {
        basicSet("config-group-name", 0, configGroupName);
    }

    public Integer getDeviceid()
    {
        return (Integer)basicGet("deviceid", 0);
    }

    public void setDeviceid(Integer deviceid)
    {
        basicSet("deviceid", 0, deviceid);
    }

    public String getDeviceidprefix()
    {
        return (String)basicGet("deviceidprefix", 0);
    }

    public void setDeviceidprefix(String deviceidprefix)
    {
        basicSet("deviceidprefix", 0, deviceidprefix);
    }

    public String getDevicename()
    {
        return (String)basicGet("devicename", 0);
    }

    public void setDevicename(String devicename)
    {
        basicSet("devicename", 0, devicename);
    }

    public DeviceCategoryMetaData getDeviceCategoryMetadata(int index)
    {
        return (DeviceCategoryMetaData)basicGet("device-category-metadata", index);
    }

    public void setDeviceCategoryMetadata(int index, DeviceCategoryMetaData deviceCategoryMetadata)
    {
        basicSet("device-category-metadata", index, deviceCategoryMetadata);
    }

    public DeviceCategoryMetaData[] getDeviceCategoryMetadata()
    {
        List l = basicGet("device-category-metadata");
        // The target is sized from the list, so an empty metadata list passes a zero-length array
        // to basicToArray.
        return (DeviceCategoryMetaData[])basicToArray(l, new DeviceCategoryMetaData[l.size()]);
    }

    public void setDeviceCategoryMetadata(DeviceCategoryMetaData aDeviceCategoryMetadata[])
    {
        // Sets the whole metadata list in one call, whereas the indexed setter writes a single
        // position.
        basicSet("device-category-metadata", basicToList(aDeviceCategoryMetadata));
    }
}
