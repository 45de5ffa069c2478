/*
 * Describes one location through thirteen attributes, an address-info child, a repeating category
 * metadata element and a location-devices child, all registered in the constructor. Each
 * attribute, and the addressinfo and location-devices elements, is read and written at index 0.
 * Only location-category-metadata is handled as a list, by position or as an array. Controllers,
 * devices and the parent location are referenced through String ...ref attributes, while
 * locationid itself is an Integer. The three is... flags are stored as Boolean but exposed as
 * primitive boolean.
 */
package com.ibm.se.cmn.utils.configschema.beans;

import com.ibm.etools.xsd.bean.runtime.AnyType;

import java.util.List;

public class Location extends AnyType
{

  public static final String COPYRIGHT = "Licensed Materials - Property of IBM " +
	"5724-Y62 WebSphere Sensor Events " +
	"(c) Copyright IBM Corp. 2009  All rights reserved. " +
	"US Government Users Restricted Rights - Use, duplication or disclosure " +
	"restricted by GSA ADP Schedule Contract with IBM Corp.";

private static final long serialVersionUID = 1L;

    public Location()
    {
        // The keys here are the literal strings the accessors below use, so changing one means
        // changing both places.
        addAttribute("aliasname", java.lang.String.class);
        addAttribute("config-group-name", java.lang.String.class);
        // "contact" here is a plain String attribute, separate from the Contact beans that
        // Contacts holds.
        addAttribute("contact", java.lang.String.class);
        addAttribute("controlleridref", java.lang.String.class);
        addAttribute("description", java.lang.String.class);
        addAttribute("deviceidref", java.lang.String.class);
        // These three flags are registered as Boolean, which is why their accessors box and unbox.
        addAttribute("isaddressable", java.lang.Boolean.class);
        addAttribute("iscontainerlocation", java.lang.Boolean.class);
        addAttribute("isselftestmode", java.lang.Boolean.class);
        // locationid is typed Integer, whereas controlleridref, deviceidref and parentlocationref
        // are typed String.
        addAttribute("locationid", java.lang.Integer.class);
        addAttribute("locationidprefix", java.lang.String.class);
        addAttribute("name", java.lang.String.class);
        addAttribute("parentlocationref", java.lang.String.class);
        addElement("addressinfo", com.ibm.se.cmn.utils.configschema.beans.LocationAddrInfo.class);
        addElement("location-category-metadata", com.ibm.se.cmn.utils.configschema.beans.LocationCategoryMetaData.class);
        addElement("location-devices", com.ibm.se.cmn.utils.configschema.beans.LocationDevices.class);
    }

    public String getAliasname()
    {
        return (String)basicGet("aliasname", 0);
    }

    public void setAliasname(String aliasname)
    {
        basicSet("aliasname", 0, aliasname);
    }

    public String getConfigGroupName()
    {
        return (String)basicGet("config-group-name", 0);
    }

    public void setConfigGroupName(String configGroupName)
    {
        basicSet("config-group-name", 0, configGroupName);
    }

    public String getContact()
    {
        return (String)basicGet("contact", 0);
    }

    public void setContact(String contact)
    {
        basicSet("contact", 0, contact);
    }

    /**
     * Returns the reference as stored text, and nothing here checks it against a Controller's
     * Integer controllerid.
     */
    public String getControlleridref()
    {
        return (String)basicGet("controlleridref", 0);
    }

    public void setControlleridref(String controlleridref)
    {
        basicSet("controlleridref", 0, controlleridref);
    }

    public String getDescription()
    {
        return (String)basicGet("description", 0);
    }

    public void setDescription(String description)
    {
        basicSet("description", 0, description);
    }

    public String getDeviceidref()
    {
        return (String)basicGet("deviceidref", 0);
    }

    public void setDeviceidref(String deviceidref)
    {
        basicSet("deviceidref", 0, deviceidref);
    }

    public boolean getIsaddressable()
    {
        Boolean result = (Boolean)basicGet("isaddressable", 0);
        // When basicGet yields null the getter returns false, so a caller cannot tell a null entry
        // from one explicitly set to false.
        return result != null ? result.booleanValue() : false;
    }

    public void setIsaddressable(boolean isaddressable)
    {
        // Wraps the primitive in a new Boolean to match the Boolean.class registration.
        basicSet("isaddressable", 0, new Boolean(isaddressable));
    }

    public boolean getIscontainerlocation()
    {
        Boolean result = (Boolean)basicGet("iscontainerlocation", 0);
        // Same null-to-false rule as getIsaddressable.
        return result != null ? result.booleanValue() : false;
    }

    public void setIscontainerlocation(boolean iscontainerlocation)
    {
        basicSet("iscontainerlocation", 0, new Boolean(iscontainerlocation));
    }

    public boolean getIsselftestmode()
    {
        Boolean result = (Boolean)basicGet("isselftestmode", 0);
        // Same null-to-false rule as getIsaddressable.
        return result != null ? result.booleanValue() : false;
    }

    public void setIsselftestmode(boolean isselftestmode)
    {
        basicSet("isselftestmode", 0, new Boolean(isselftestmode));
    }

    public Integer getLocationid()
    {
        // Returns the boxed Integer with no default applied, unlike the boolean getters.
        return (Integer)basicGet("locationid", 0);
    }

    public void setLocationid(Integer locationid)
    {
        basicSet("locationid", 0, locationid);
    }

    public String getLocationidprefix()
    {
        return (String)basicGet("locationidprefix", 0);
    }

    public void setLocationidprefix(String locationidprefix)
    {
        basicSet("locationidprefix", 0, locationidprefix);
    }

    public String getName()
    {
        return (String)basicGet("name", 0);
    }

    public void setName(String name)
    {
        basicSet("name", 0, name);
    }

    public String getParentlocationref()
    {
        // The parent is named by a string rather than held as a nested Location bean, so the
        // hierarchy is linked by value.
        return (String)basicGet("parentlocationref", 0);
    }

    public void setParentlocationref(String parentlocationref)
    {
        basicSet("parentlocationref", 0, parentlocationref);
    }

    public LocationAddrInfo getAddressinfo()
    {
        // addressinfo is registered as an element but read only at index 0, so one
        // LocationAddrInfo is exposed per location.
        return (LocationAddrInfo)basicGet("addressinfo", 0);
    }

    public void setAddressinfo(LocationAddrInfo addressinfo)
    {
        basicSet("addressinfo", 0, addressinfo);
    }

    public LocationCategoryMetaData getLocationCategoryMetadata(int index)
    {
        return (LocationCategoryMetaData)basicGet("location-category-metadata", index);
    }

    public void setLocationCategoryMetadata(int index, LocationCategoryMetaData locationCategoryMetadata)
    {
        basicSet("location-category-metadata", index, locationCategoryMetadata);
    }

    public LocationCategoryMetaData[] getLocationCategoryMetadata()
    {
        List l = basicGet("location-category-metadata");
        // The target array gets the list's size, so four metadata entries produce a four-slot
        // array for basicToArray.
        return (LocationCategoryMetaData[])basicToArray(l, new LocationCategoryMetaData[l.size()]);
    }

    public void setLocationCategoryMetadata(LocationCategoryMetaData aLocationCategoryMetadata[])
    {
        // Replaces the whole metadata list at once; the indexed setter changes a single entry.
        basicSet("location-category-metadata", basicToList(aLocationCategoryMetadata));
    }

    public LocationDevices getLocationDevices()
    {
        // Only the first location-devices child is read, and LocationDevices itself exposes a
        // single deviceid.
        return (LocationDevices)basicGet("location-devices", 0);
    }

    public void setLocationDevices(LocationDevices locationDevices)
    {
        basicSet("location-devices", 0, locationDevices);
    }
}
