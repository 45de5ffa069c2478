/*
 * Holds a pair of an integer class ID and a string tag ID, builds it from separate values or from
 * text of the form classID-tagID, and writes it back to that form with toString. Two keys can be
 * compared on both parts with equals, or on the class ID alone with equalsByPrefix.
 */
package com.ibm.atlas.smoothing;

import java.io.Serializable;
import java.util.StringTokenizer;

public class SmoothingKey implements Serializable {
	
	static final String cpr = "Licensed Materials - Property of Example Corp.\r\n" +
            "\r\n" +
            "(C) Copyright Example Corp. 2005, 2007 All Rights Reserved.\r\n" +
            "\r\n" +
            "US Government Users Restricted Rights - Use, duplication or\r\n" +
            "disclosure restricted by GSA ADP Schedule Contract with\r\n" +
            "Example Corp.\r\n";

	private static final long serialVersionUID = 1L;
	private static final String KEY_SEPARATOR = "-";
	private static final int CLASSID_UNDEFINED = -1;

    private int    classID;
    private String tagID;

    public SmoothingKey(int classID, String tagID) {
        this.classID = classID;
        this.tagID   = tagID;
    }

    public SmoothingKey(Integer classID, String tagID) {
        // A null Integer maps to -1, so the key still has a class ID.
        this.classID = (classID != null ) ? classID.intValue() : CLASSID_UNDEFINED;
        this.tagID   = tagID;
    }
    
    public SmoothingKey(String key) {
    	if(key != null) {
    		StringTokenizer tok = new StringTokenizer(key,KEY_SEPARATOR);
    		// Text with fewer than two parts, a null key or a non-numeric first part leaves the
    		// fields at 0 and null. Parts after the second are ignored, so "12-AB-C" gives 12 and
    		// "AB".
    		if(tok.countTokens() >= 2) {
    			try {
	    			classID = Integer.parseInt(tok.nextToken());
	    			tagID = tok.nextToken();
    			} catch (NumberFormatException nfe) {
    				// could not transform the CLassID to a number
    			}
    		}
    	}    	
    }

    public int getClassID() {
        return classID;
    }

    public void setClassID(int classID) {
        this.classID = classID;
    }

    public String getTagID() {
        return tagID;
    }

    public void setTagID(String tagID) {
        this.tagID = tagID;
    }

    public String toString() {
        return classID + KEY_SEPARATOR + tagID;
    }
    
    /**
     * Two null tag IDs count as equal; a null tag on this side never equals a non-null one.
     */
    private boolean equalsTagID(String tagID) {
    	if (this.tagID == null && tagID == null )  {
    		return true;
    	} else {
    		if (this.tagID != null && this.tagID.equals(tagID)) {
    			return true;
    		} else {
    			return false;
    		}
    	}
    }
    
    public boolean equals(SmoothingKey key) {
    	if(key.classID == classID && equalsTagID(key.tagID) ) {
    		return true;
    	}
    	return false;
    }

    public boolean equalsByPrefix(SmoothingKey key) {
    	if(key.classID == classID ) {
    		return true;
    	}
    	return false;
    }
}
