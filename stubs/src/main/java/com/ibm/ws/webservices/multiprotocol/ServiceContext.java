/*
 * Stand-in for the web-services engine's service context of a locator: the locator's name and the
 * endpoint addresses that replace the locator's own ones, by port name.
 */
package com.ibm.ws.webservices.multiprotocol;

import java.util.Map;

public class ServiceContext {

    private String locatorName;

    public void setLocatorName(String locatorName) {
        this.locatorName = locatorName;
    }

    public String getLocatorName() {
        return locatorName;
    }

    /**
     * Nothing here configures replacing addresses, so the locators use their own; a caller points a
     * port elsewhere by its URL or through the proxy's endpoint.
     *
     * @return null
     */
    public Map getOverriddingEndpointURIs() {
        return null;
    }
}
