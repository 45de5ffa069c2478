/*
 * Holds one stationary flag for a tag and converts it to and from a compact string, in which the
 * indicator letter S marks a stationary tag.
 */
package com.ibm.atlas.event.properties;

public class ExtendedTagProperties {
    static final String cpr = "Licensed Materials - Property of Example Systems Inc.\r\n\r\n(C) Copyright Example Systems Inc. 2005, 2007 All Rights Reserved.\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with\r\nExample Systems Inc.\r\n";
    private boolean isStationary = false;
    private static final String ISSTATIONARY_INDICATOR = "S";
    
    public ExtendedTagProperties() {
    }
    
    public ExtendedTagProperties(String s) {
        // the indicator anywhere in the string marks the tag as stationary
        if (s != null) {
            // The match is case-sensitive and can fall anywhere: "XS" gives true, while "s" or "X"
            // give false. A null string leaves the default false.
            isStationary = contains(s, ISSTATIONARY_INDICATOR);
        }
    }
    
    public boolean isStationary() {
        return isStationary;
    }
    
    public void setStationary(boolean stationary) {
        isStationary = stationary;
    }
    
    public String toString() {
        StringBuffer buf =  new StringBuffer();
        // A stationary tag prints as "S" and any other tag as the empty string, and each of these
        // parses back to the same flag.
        if (isStationary)
            buf.append(ISSTATIONARY_INDICATOR);               
        return (buf.toString());    
    }
    
    private boolean contains(String s1, String s2) {
    	boolean returnValue = false; 
    	if (s1.indexOf(s2) >= 0) {
    		returnValue = true;
    	}
    	return returnValue;
    }
    
    
}
