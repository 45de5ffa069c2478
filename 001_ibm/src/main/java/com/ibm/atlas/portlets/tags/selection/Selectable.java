/*
 * Defines one option of a selection list: a key written as the option value, a display text, a
 * mutable selected flag, and a flag marking the placeholder entry that stands for no real choice.
 */
package com.ibm.atlas.portlets.tags.selection;

public interface Selectable {

    final static String cpr = 
        "Licensed Materials - Property of Acme Systems\r\n" +
        "\r\n" +
        "(C) Copyright Acme Systems 2005, 2007 All Rights Reserved.\r\n" +
        "\r\n" +
        "US Government Users Restricted Rights - Use, duplication or\r\n" +
        "disclosure restricted by GSA ADP Schedule Contract with\r\n" +
        "Acme Systems\r\n";

    public boolean isSelected();

    public void setSelected(boolean selected);

    public String getInternalKey();

    public String getOptionView();

    public boolean isDummy();

    public void setDummy(boolean isDummy);
}
