/*
 * Keeps per-event action flags as a string of '0' and '1' characters, where the character at index
 * n is the flag for the action constant with value n. setAction and resetAction rewrite one
 * character through updateAction, and isActionSet reads one. getActions and setActions exchange
 * the whole string. The default string has every flag off.
 */
package com.ibm.atlas.event;

/**
 * This class defines on/off flags for actions to be taken for an event,
 * one character per action index.
 */
public class AtlasEventActions {

    static final String cpr = "Licensed Materials - Property of Example Corp\r\n\r\n(C) Copyright Example Corp. 2005, 2007 All Rights Reserved.\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with\r\nExample Corp.\r\n";

    private String actions = null;

    private final String NO_ACTIONS = "0000000000000000000000000000000000000000";

    private final char ACTION_ON = '1';

    private final char ACTION_OFF = '0';

    /**
     * Each constant is a position in the flag string. Gaps such as 2 or 4 to 9 are positions that
     * no constant names.
     */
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
        actions = NO_ACTIONS;
    }

    /**
     * A null string falls back to NO_ACTIONS. Any other string is used as given, without checking
     * its length or its characters.
     */
    public AtlasEventActions(String actions) {
        if (actions != null) {
            this.actions = actions;
        }
        else {
            this.actions = NO_ACTIONS;
        }
    }

    public void setAction(int action) {
        updateAction(action, ACTION_ON);
    }

    public void resetAction(int action) {
        updateAction(action, ACTION_OFF);
    }

    public boolean isActionSet(int action) {
        boolean ret = false;

        // Indices at or past the end of the string read as off rather than throwing, so a short
        // custom string leaves the higher actions unset.
        if (action < actions.length()) {
            if (actions.charAt(action) == ACTION_ON) {
                ret = true;
            }
        }

        return ret;
    }

    /**
     * Stores the string as given. Unlike the constructor, null is not replaced here.
     */
    public void setActions(String actions) {
        this.actions = actions;
    }

    public String getActions() {
        return actions;
    }

    private void updateAction(int action, char value) {
        // Rebuilds the string with one character replaced, ignoring indices at or past the end so
        // the string never grows. For example, "0000" with action 2 and '1' gives "00" + '1' + "0"
        // = "0010"; actions 0 and 3 take the first two branches instead.
        if (action < actions.length()) {
            if (action == 0) {
                actions = value + actions.substring(action + 1);
            }
            else if (action == (actions.length() - 1)) {
                actions = actions.substring(0, action) + value;
            }
            else {
                actions = actions.substring(0, action) + value + actions.substring(action + 1);
            }

        }
    }
}
