/*
 * Holds numbered on/off event actions as a string of '0' and '1' characters, where the character
 * at index n is the flag for action n. The int constants name the indices; setAction and
 * resetAction both rewrite one character through updateAction, and isActionSet reads one back.
 * Indices at or past the string's length are ignored on write and read as off, so the default
 * string covers indices 0 to 39.
 */
package com.ibm.atlas.event;

public class AtlasEventActions {
	static final String cpr = "Licensed Materials - Property of Example Corp\r\n\r\n"
			+ "(C) Copyright Example Corp. 2005, 2007" + " All Rights Reserved.\r\n\r\n"
			+ "US Government Users Restricted Rights - Use, duplication or\r\n"
			+ "disclosure restricted by GSA ADP Schedule Contract with\r\n"
			+ "Example Corp.\r\n";

	// one flag character per action index
	private String actions = null;
	
	/**
	 * Forty '0' characters, one off flag for each index 0 to 39; used whenever no flag string is
	 * supplied.
	 */
	private final String NO_ACTIONS = "0000000000000000000000000000000000000000";
	
	private final char ACTION_ON = '1';
	private final char ACTION_OFF = '0';
	
    public static final int ACTION_STORE_IN_DB = 0;
    public static final int ACTION_STORE_IN_CEI = 1;
    public static final int ACTION_FEED_INTO_CEP_ENGINE = 3;
    
    public static final int ACTION_PERFORM_SMOOTHING = 10;
    public static final int ACTION_TRANSFORM_COORDINATES = 11;
    public static final int ACTION_ADD_DEVICE_COORDINATES = 12;
    
    public static final int ACTION_PERFORM_CONTAINER_CHECKING = 20;
    public static final int ACTION_ASSOCIATE_WITH_ITEM = 21;
    public static final int ACTION_ADD_TO_CONTAINER = 22;
    public static final int ACTION_REMOVE_FROM_CONTAINER = 23;
    public static final int ACTION_ADJUST_POSITION = 24;

    public static final int ACTION_PERFORM_ZONE_CHECKING = 30;
    
    public AtlasEventActions() {
    	this.actions = this.NO_ACTIONS;
    }
    
    /**
     * A null argument falls back to the all-off default; any other string is kept as given, so its
     * length decides which indices can be changed.
     */
    public AtlasEventActions(String actions) {
    	if (actions != null) {
    		this.actions = actions;
    	} else {
    		this.actions = this.NO_ACTIONS;
    	}
    }

    public void setAction(int action) {
    	updateAction(action, ACTION_ON);
    }

    public void resetAction(int action) {
    	updateAction(action, ACTION_OFF);
    }

    
    /**
     * An index past the end reads as off, and so does any character other than '1'; a negative
     * index passes the length test, so charAt throws.
     */
    public boolean isActionSet(int action) {
    	boolean ret = false;
    	if (action < this.actions.length()) {
    		if (this.actions.charAt(action) == ACTION_ON) {
    			ret = true;
    		} else {
    			ret = false;
    		}
    	}else{
    		ret = false;
    	}
    	return ret;
    }

    /**
     * Stores the string as given, null included, while the other methods call length() on it.
     */
    public void setActions(String actions) {
    	this.actions = actions;
    }

    public String getActions() {
    	return this.actions;
    }

    /**
     * Rebuilds the string with value at the given index and keeps its length, so "0000" with
     * action 2 becomes "00" + '1' + "0" = "0010"; an index past the end leaves the string
     * unchanged.
     */
    private void updateAction(int action, char value) {
    	if (action < this.actions.length()) {
    		// replace the flag character at the action index
    		if (action == 0) {
    	    	// The right operand is a String, so the char is concatenated, not added
    	    	// numerically.
    	    	this.actions = value + this.actions.substring(action+1);
    		} else if (action == this.actions.length()-1){
    	    	// At the last index nothing follows, so only the prefix and the new flag remain.
    	    	this.actions = this.actions.substring(0,action) + value;
    		} else {
    	    	this.actions = this.actions.substring(0,action) + value + this.actions.substring(action+1);
    		}
    	}
    }   
}
