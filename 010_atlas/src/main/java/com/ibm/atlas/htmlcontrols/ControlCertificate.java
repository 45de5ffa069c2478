/*
 * A certificate control type that adds no behaviour of its own; all rendering comes from
 * HtmlControl.
 */
package com.ibm.atlas.htmlcontrols;

public class ControlCertificate extends HtmlControl {

    static final String cpr = "Licensed Materials - Property of Example Vendor\r\n\r\n"
            + "(C) Copyright Example Vendor Inc. 2005, 2007 All Rights Reserved.\r\n\r\n"
            + "US Government Users Restricted Rights - Use, duplication or\r\n"
            + "disclosure restricted by GSA ADP Schedule Contract with\r\n"
            + "Example Vendor Inc.\r\n";

    /**
     * Protected, so only this package or subclasses create it, passing name and type id straight
     * up.
     */
    protected ControlCertificate(String shortName, Integer typeId) {
        super(shortName, typeId);
    }

}
