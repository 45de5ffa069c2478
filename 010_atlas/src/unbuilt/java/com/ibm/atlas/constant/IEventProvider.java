/*
 * Integer constants for event messages: one shared MAGIC_0 value, then a MAGIC_1 value and a
 * length for each of five message kinds, plus the event converter's name.
 */
package com.ibm.atlas.constant;

public interface IEventProvider {
    public static final int MAGIC_0 = 58008;

    /**
     * Each MAGIC_1 value pairs with the LENGTH constant of the same kind; cell entry uses 433 and
     * 20.
     */
    public static final int CELL_ENTRY_MESSAGE_MAGIC_1 = 433;
    public static final int CELL_EXIT_MESSAGE_MAGIC_1 = 302;
    public static final int LOCATION_MESSAGE_MAGIC_1 = 618;
    public static final int UPLINK_ONLY_MESSAGE_MAGIC_1 = 317;
    public static final int BUTTON_MESSAGE_MAGIC_1 = 189;

    // message lengths
    public static final int CELL_ENTRY_MESSAGE_LENGTH = 20;
    public static final int CELL_EXIT_MESSAGE_LENGTH = 16;
    public static final int LOCATION_MESSAGE_LENGTH = 52;
    public static final int UPLINK_ONLY_MESSAGE_LENGTH = 24;
    public static final int BUTTON_MESSAGE_LENGTH = 14;

    public static final String LAS_EVENTCONVERTER_NAME = "LASEventConverter";
}
