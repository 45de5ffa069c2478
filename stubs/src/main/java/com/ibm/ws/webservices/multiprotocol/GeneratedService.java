/*
 * Stand-in for the web-services engine's view of a generated service locator.
 */
package com.ibm.ws.webservices.multiprotocol;

public interface GeneratedService {

    /**
     * Puts the prefix before the names under which the locator's stubs are deployed.
     */
    void setPortNamePrefix(String prefix);
}
