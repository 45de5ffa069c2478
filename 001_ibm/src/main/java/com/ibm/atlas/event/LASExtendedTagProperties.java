/*
 * Two tag flags, stationary and container, parsed from and written back to a short code where "S"
 * marks stationary and "C" marks container.
 */
package com.ibm.atlas.event;

public class LASExtendedTagProperties
{
    private boolean isStationary = false;
    private boolean isContainer = false;

    private static final String IS_STATIONARY_INDICATOR = "S";
    private static final String IS_CONTAINER_INDICATOR = "C";

    public LASExtendedTagProperties()
    {
    }
    
    public LASExtendedTagProperties(String extendedProperties)
    {
        // Null leaves both flags false; letters match case-sensitively anywhere, so "xSy" sets
        // stationary and "s" sets nothing.
        if (extendedProperties != null)
        {
            isStationary = contains(extendedProperties, IS_STATIONARY_INDICATOR);
            isContainer = contains(extendedProperties, IS_CONTAINER_INDICATOR);
        }
    }

    public boolean isStationary()
    {
        return isStationary;
    }

    public void setStationary(boolean newValue)
    {
        isStationary = newValue;
    }
        
    public boolean isContainer()
    {
        return isContainer;
    }

    public void setContainer(boolean newValue)
    {
        isContainer = newValue;
    }
    
    public String toString()
    {
        // S is written before C and other characters are dropped, so "CS" comes back as "SC" and
        // no flags give "".
        StringBuffer results = new StringBuffer();
        
        if (isStationary)
            results.append(IS_STATIONARY_INDICATOR);
        
        if (isContainer)
            results.append(IS_CONTAINER_INDICATOR);
        
        return results.toString();
    }

    /*
     * True if source contains target.
     */
    private boolean contains(String source, String target)
    {
        if (source.indexOf(target) >= 0)
            return true;
        
        return false;
    }
}
