/*
 * Typed wrapper over AnyType for a repeating "request" child element. The constructor binds the
 * name to Request, and the four accessors reach the inherited store through that string, either
 * one entry at a time by index or as a whole array.
 */
package com.ibm.se.cmn.utils.configschema.beans;

import com.ibm.etools.xsd.bean.runtime.AnyType;

import java.util.List;

public class Requests extends AnyType {
    public Requests() {
        super();
        this.addElement("request", Request.class);
    }
    
    public Request getRequest(int index) {
        return (Request)this.basicGet("request", index);
    }
    
    public void setRequest(int index, Request value) {
        this.basicSet("request", index, value);
    }
    
    /**
     * The array passed to basicToArray is sized from the stored list, so four requests give a
     * Request[4], and the result is cast back to Request[].
     */
    public Request[] getRequest() {
        List list = this.basicGet("request");
        return (Request[])this.basicToArray(list, new Request[list.size()]);
    }
    
    public void setRequest(Request[] values) {
        this.basicSet("request", this.basicToList(values));
    }
    
    public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp 5724-Y62 WebSphere Sensor Events (c) Copyright Example Corp. 2009  All rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    private static final long serialVersionUID = 1L;
}
