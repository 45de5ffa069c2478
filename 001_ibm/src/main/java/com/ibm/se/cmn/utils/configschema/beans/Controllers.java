/*
 * Groups Controller beans under a repeating "controller" element kept in the AnyType base.
 * getController(int) and setController(int, Controller) address one position. The array getter
 * sizes a Controller array from the current list, and the array setter replaces the list.
 */
package com.ibm.se.cmn.utils.configschema.beans;

import com.ibm.etools.xsd.bean.runtime.AnyType;

import java.util.List;

public class Controllers extends AnyType
{

  public static final String COPYRIGHT = "Licensed Materials - Property of IBM " +
	"5724-Y62 WebSphere Sensor Events " +
	"(c) Copyright IBM Corp. 2009  All rights reserved. " +
	"US Government Users Restricted Rights - Use, duplication or disclosure " +
	"restricted by GSA ADP Schedule Contract with IBM Corp.";

private static final long serialVersionUID = 1L;

    public Controllers()
    {
        addElement("controller", Controller.class);
    }

    public Controller getController(int index)
    {
        return (Controller)basicGet("controller", index);
    }

    public void setController(int index, Controller controller)
    {
        basicSet("controller", index, controller);
    }

    public Controller[] getController()
    {
        List l = basicGet("controller");
        return (Controller[])basicToArray(l, new Controller[l.size()]);
    }

    public void setController(Controller aController[])
    {
        // Replaces every stored controller in one call with the list form of the array, rather
        // than writing a single position.
        basicSet("controller", basicToList(aController));
    }
}
