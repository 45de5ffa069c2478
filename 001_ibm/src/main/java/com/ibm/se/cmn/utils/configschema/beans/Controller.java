/*
 * Describes one controller as six attributes and two child elements, all registered in the
 * constructor so the AnyType base can hold them by key. Each attribute getter casts whatever
 * basicGet returns for its key at index 0, and each setter writes to index 0, so each attribute
 * holds one value. The controller-locations element is also read and written only at index 0. Only
 * controller-category-metadata is handled as a list, by position or as a whole array.
 */
package com.ibm.se.cmn.utils.configschema.beans;

import com.ibm.etools.xsd.bean.runtime.AnyType;

import java.util.List;

public class Controller extends AnyType
{

  public static final String COPYRIGHT = "Licensed Materials - Property of IBM " +
	"5724-Y62 WebSphere Sensor Events " +
	"(c) Copyright IBM Corp. 2009  All rights reserved. " +
	"US Government Users Restricted Rights - Use, duplication or disclosure " +
	"restricted by GSA ADP Schedule Contract with IBM Corp.";

private static final long serialVersionUID = 1L;

    /**
     * Registration precedes every accessor use, and the key strings here are the exact ones the
     * getters and setters pass to basicGet and basicSet, so renaming a key means changing both
     * places.
     */
    public Controller()
    {
        addAttribute("alertlevel", java.lang.String.class);
        addAttribute("config-group-name", java.lang.String.class);
        // controllerid is the only Integer-typed attribute, so its accessors take and return a
        // boxed Integer rather than an int.
        addAttribute("controllerid", java.lang.Integer.class);
        addAttribute("controlleridprefix", java.lang.String.class);
        addAttribute("controllername", java.lang.String.class);
        addAttribute("macaddress", java.lang.String.class);
        addElement("controller-category-metadata", com.ibm.se.cmn.utils.configschema.beans.ControllerCategoryMetaData.class);
        addElement("controller-locations", com.ibm.se.cmn.utils.configschema.beans.ControllerLocations.class);
    }

    public String getAlertlevel()
    {
        return (String)basicGet("alertlevel", 0);
    }

    public void setAlertlevel(String alertlevel)
    {
        basicSet("alertlevel", 0, alertlevel);
    }

    public String getConfigGroupName()
    {
        return (String)basicGet("config-group-name", 0);
    }

    public void setConfigGroupName(String configGroupName)
    {
        basicSet("config-group-name", 0, configGroupName);
    }

    public Integer getControllerid()
    {
        return (Integer)basicGet("controllerid", 0);
    }

    public void setControllerid(Integer controllerid)
    {
        basicSet("controllerid", 0, controllerid);
    }

    public String getControlleridprefix()
    {
        return (String)basicGet("controlleridprefix", 0);
    }

    public void setControlleridprefix(String controlleridprefix)
    {
        basicSet("controlleridprefix", 0, controlleridprefix);
    }

    public String getControllername()
    {
        return (String)basicGet("controllername", 0);
    }

    public void setControllername(String controllername)
    {
        basicSet("controllername", 0, controllername);
    }

    public String getMacaddress()
    {
        return (String)basicGet("macaddress", 0);
    }

    public void setMacaddress(String macaddress)
    {
        basicSet("macaddress", 0, macaddress);
    }

    public ControllerCategoryMetaData getControllerCategoryMetadata(int index)
    {
        return (ControllerCategoryMetaData)basicGet("controller-category-metadata", index);
    }

    public void setControllerCategoryMetadata(int index, ControllerCategoryMetaData controllerCategoryMetadata)
    {
        basicSet("controller-category-metadata", index, controllerCategoryMetadata);
    }

    public ControllerCategoryMetaData[] getControllerCategoryMetadata()
    {
        List l = basicGet("controller-category-metadata");
        // The target array takes the list's current size, so three metadata entries give
        // basicToArray a three-slot ControllerCategoryMetaData array.
        return (ControllerCategoryMetaData[])basicToArray(l, new ControllerCategoryMetaData[l.size()]);
    }

    public void setControllerCategoryMetadata(ControllerCategoryMetaData aControllerCategoryMetadata[])
    {
        // Sets the whole metadata list from the converted array in one call, whereas the indexed
        // setter writes a single position.
        basicSet("controller-category-metadata", basicToList(aControllerCategoryMetadata));
    }

    public ControllerLocations getControllerLocations()
    {
        // Although registered with addElement, this child is read only at index 0, so one
        // ControllerLocations is exposed; the location ids themselves are kept in its list.
        return (ControllerLocations)basicGet("controller-locations", 0);
    }

    public void setControllerLocations(ControllerLocations controllerLocations)
    {
        basicSet("controller-locations", 0, controllerLocations);
    }
}
