/*
 * A text parameter control with no code of its own; it renders as the single-line text input
 * inherited from ControlSimpleText.
 */
package com.ibm.atlas.htmlcontrols;

/**
 * text parameters
 * 
 */
public class ControlString extends ControlSimpleText {

    static final String cpr = "Licensed Materials - Property of Example Vendor\r\n\r\n"
            + "(C) Copyright Example Vendor Inc. 2005, 2007 All Rights Reserved.\r\n\r\n"
            + "US Government Users Restricted Rights - Use, duplication or\r\n"
            + "disclosure restricted by GSA ADP Schedule Contract with\r\n"
            + "Example Vendor Inc.\r\n";

    /**
     * Forwards name and type id unchanged.
     */
    protected ControlString(String shortName, Integer typeId) {
        super(shortName, typeId);
    }

}
