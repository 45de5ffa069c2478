package com.ibm.atlas.event;

/**
 * Encapsulates the logic for evaluating the tag_properties field.
 * 
 */
public class LASExtendedTagProperties {

    /**
     * isStationary indicator
     */
    private boolean isStationary;
    
    /**
     * isContainer indicator
     */
    private boolean isContainer;

    /**
     * Indicator flag for IS_STATIONARY.
     */
    private static final String IS_STATIONARY_INDICATOR = "S";

    /**
     * Indicator flag for CONTAINER.
     */
    private static final String IS_CONTAINER_INDICATOR = "C";

    /**
     * Constructs a empty instance.
     */
    public LASExtendedTagProperties() {
        isStationary = false;
        isContainer = false;
    }

    /**
     * Constructs an instance.
     * 
     * @param tagProperties
     */
    public LASExtendedTagProperties(String tagProperties) {
        // Init indicators
        isStationary = false;
        isContainer = false;
        // A null property string leaves both flags false, the same state as the no-argument
        // constructor.
        if (tagProperties != null) {
            // Parse S for stationary
            isStationary = contains(tagProperties, IS_STATIONARY_INDICATOR);

            // Parse C for container
            isContainer = contains(tagProperties, IS_CONTAINER_INDICATOR);
        }
    }

    /**
     * Getter
     * 
     * @return boolean
     */
    public boolean isStationary() {
        return isStationary;
    }

    /**
     * @param isStationary
     */
    public void setStationary(boolean isStationary) {
        this.isStationary = isStationary;
    }

    /**
     * Getter
     * 
     * @return boolean
     */
    public boolean isContainer() {
        return isContainer;
    }

    /**
     * @param isContainer
     */
    public void setContainer(boolean isContainer) {
        this.isContainer = isContainer;
    }

    /**
     * Invoked for output.
     * 
     * @see java.lang.Object#toString()
     */
    public String toString() {

        // Output always puts the stationary flag before the container flag, so parsing "CS" and
        // printing it gives "SC"; with neither flag set the result is empty.
        StringBuffer buf = new StringBuffer();

        if (isStationary) {
            buf.append(IS_STATIONARY_INDICATOR);
        }

        if (isContainer) {
            buf.append(IS_CONTAINER_INDICATOR);
        }
        return buf.toString();
    }

    /**
     * Helper to determine if target contains contain.
     * 
     * @param target
     * @param contain
     * @return boolean
     */
    private boolean contains(String target, String contain) {
        // A string always contains the empty string, so a match is found at index 0 whenever
        // contain is empty.
        if (target.indexOf(contain) >= 0) {
            return true;
        } else {
            return false;
        }

    }
}
