/*
 * Stand-in for the web-services engine's operation use constants, each naming its Apache Axis
 * counterpart.
 */
package com.ibm.ws.webservices.engine.enumtype;

public final class Use {

    public static final Use LITERAL = new Use(org.apache.axis.constants.Use.LITERAL);

    private final org.apache.axis.constants.Use axisUse;

    private Use(org.apache.axis.constants.Use axisUse) {
        this.axisUse = axisUse;
    }

    public org.apache.axis.constants.Use getAxisUse() {
        return axisUse;
    }
}
