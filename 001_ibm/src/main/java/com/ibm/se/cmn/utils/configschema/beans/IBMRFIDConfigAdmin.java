/*
 * Forms a bean with six attributes plus a single requests element, each registered in the
 * constructor and kept at index 0 in the AnyType store. dest, orig and version are Strings and dts
 * is a Date, all returned by a plain cast. The two flags, edgein and debug, are stored as Boolean
 * objects, but their accessors use primitive boolean and report false when basicGet yields null.
 */
package com.ibm.se.cmn.utils.configschema.beans;

import com.ibm.etools.xsd.bean.runtime.AnyType;

import java.util.Date;

public class IBMRFIDConfigAdmin extends AnyType
{

  public static final String COPYRIGHT = "Licensed Materials - Property of IBM " +
	"5724-Y62 WebSphere Sensor Events " +
	"(c) Copyright IBM Corp. 2009  All rights reserved. " +
	"US Government Users Restricted Rights - Use, duplication or disclosure " +
	"restricted by GSA ADP Schedule Contract with IBM Corp.";

private static final long serialVersionUID = 1L;

    public IBMRFIDConfigAdmin()
    {
        addAttribute("dest", java.lang.String.class);
        // dts is registered as java.util.Date, so getDts casts to Date and setDts takes a Date.
        addAttribute("dts", java.util.Date.class);
        addAttribute("edgein", java.lang.Boolean.class);
        addAttribute("debug", java.lang.Boolean.class);
        addAttribute("orig", java.lang.String.class);
        addAttribute("version", java.lang.String.class);
        addElement("requests", com.ibm.se.cmn.utils.configschema.beans.Requests.class);
    }

    public String getDest()
    {
        return (String)basicGet("dest", 0);
    }

    public void setDest(String dest)
    {
        basicSet("dest", 0, dest);
    }

    public Date getDts()
    {
        return (Date)basicGet("dts", 0);
    }

    public void setDts(Date dts)
    {
        basicSet("dts", 0, dts);
    }

    public boolean getEdgein()
    {
        Boolean result = (Boolean)basicGet("edgein", 0);
        // When basicGet yields null, the getter returns false instead of failing on unboxing.
        return result != null ? result.booleanValue() : false;
    }

    public void setEdgein(boolean edgein)
    {
        // The primitive is wrapped in a Boolean to match the Boolean.class registration of this
        // attribute.
        basicSet("edgein", 0, new Boolean(edgein));
    }

    public boolean getDebug()
    {
        Boolean result = (Boolean)basicGet("debug", 0);
        // Same null-to-false rule as getEdgein.
        return result != null ? result.booleanValue() : false;
    }

    public void setDebug(boolean debug)
    {
        basicSet("debug", 0, new Boolean(debug));
    }

    public String getOrig()
    {
        return (String)basicGet("orig", 0);
    }

    public void setOrig(String orig)
    {
        basicSet("orig", 0, orig);
    }

    public String getVersion()
    {
        return (String)basicGet("version", 0);
    }

    public void setVersion(String version)
    {
        basicSet("version", 0, version);
    }

    public Requests getRequests()
    {
        // requests is a single child read at index 0, cast to Requests.
        return (Requests)basicGet("requests", 0);
    }

    public void setRequests(Requests requests)
    {
        basicSet("requests", 0, requests);
    }
}
