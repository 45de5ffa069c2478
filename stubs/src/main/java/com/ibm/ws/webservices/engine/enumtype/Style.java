/*
 * Stand-in for the web-services engine's operation style constants, each naming its Apache Axis
 * counterpart.
 */
package com.ibm.ws.webservices.engine.enumtype;

public final class Style {

    public static final Style RPC = new Style(org.apache.axis.constants.Style.RPC);
    public static final Style WRAPPED = new Style(org.apache.axis.constants.Style.WRAPPED);

    private final org.apache.axis.constants.Style axisStyle;

    private Style(org.apache.axis.constants.Style axisStyle) {
        this.axisStyle = axisStyle;
    }

    public org.apache.axis.constants.Style getAxisStyle() {
        return axisStyle;
    }
}
