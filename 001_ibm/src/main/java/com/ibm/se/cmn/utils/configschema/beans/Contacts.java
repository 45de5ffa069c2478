/*
 * Wraps a repeating "contact" element whose items are Contact beans. The constructor registers the
 * element with the AnyType base, and every accessor then reaches it by that key through basicGet
 * and basicSet. The indexed accessors touch one item, while the array forms read or replace the
 * whole list.
 */
package com.ibm.se.cmn.utils.configschema.beans;

import com.ibm.etools.xsd.bean.runtime.AnyType;

import java.util.List;

public class Contacts extends AnyType
{

  public static final String COPYRIGHT = "Licensed Materials - Property of IBM " +
	"5724-Y62 WebSphere Sensor Events " +
	"(c) Copyright IBM Corp. 2009  All rights reserved. " +
	"US Government Users Restricted Rights - Use, duplication or disclosure " +
	"restricted by GSA ADP Schedule Contract with IBM Corp.";

private static final long serialVersionUID = 1L;

    public Contacts()
    {
        addElement("contact", Contact.class);
    }

    public Contact getContact(int index)
    {
        return (Contact)basicGet("contact", index);
    }

    public void setContact(int index, Contact contact)
    {
        basicSet("contact", index, contact);
    }

    public Contact[] getContact()
    {
        List l = basicGet("contact");
        // The target array is sized from the list, so a list of three contacts gives basicToArray
        // a three-slot Contact array.
        return (Contact[])basicToArray(l, new Contact[l.size()]);
    }

    public void setContact(Contact aContact[])
    {
        basicSet("contact", basicToList(aContact));
    }
}
