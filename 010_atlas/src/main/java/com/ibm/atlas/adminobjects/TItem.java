package com.ibm.atlas.adminobjects;

import com.ibm.atlas.exception.AtlasTypeException;
import com.ibm.atlas.types.AtlasNumeric;
import com.ibm.atlas.types.AtlasTypeFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * TItem.java<br>
 *
 * Class to represent a <tt>T_ITEM</tt> table entry. <tt>T_ITEM_PROPERTY</tt> table entries are also stored<br>
 * dirtyPropsFlag is used to signify that the props map needs to be recalculated from itemProperties
 * at the next access through getItemProperty.
 */
public class TItem extends CommonObject implements Comparable
{
	static final String cpr = "Licensed Materials - Property of Examplesoft\r\n\r\n" +
            "(C) Copyright Examplesoft 2005, 2007 All Rights Reserved.\r\n\r\n" +
            "US Government Users Restricted Rights - Use, duplication or\r\n" +
            "disclosure restricted by GSA ADP Schedule Contract with\r\n" +
            "Examplesoft.\r\n";

    private static final long serialVersionUID = -370801359813588030L;

    public static final int TITEM_UNDEFINED = -1;

    private int itemId;
    private int classId;
    private String tagId;
    private String oldTagID;
    /**
     * Null means the item has no parent.
     */
    private Integer parentItemId;  // use Integer to support null
    private String iconLink;
    private String iconLabel;
    private List itemProperties;
    private Integer oldParentItemId;
    private Map groups;

    private Map<Integer,TItemProperty> props;	// map of elements in itemProperties for ease of retrieval
    boolean dirtyPropsFlag;		// true if props needs to be recalculated

    private String status;
    private AtlasNumeric edgeLength;

    /**
     * Constructs a TItem with a -1 itemId and with default values for other members.
     */
    public TItem() 
    {
        super();
        // TITEM_UNDEFINED (-1) marks an item with no assigned id.
        itemId = TITEM_UNDEFINED;
        tagId = null;
		oldTagID = null;
        parentItemId = null;
        iconLink = null;
        iconLabel = null;
        oldParentItemId = null;

        props = new HashMap<Integer, TItemProperty>();
        // Starts dirty so the first getItemProperty builds the map from itemProperties.
        dirtyPropsFlag = true;

        // New items start with status "A".
        status = "A";
        edgeLength = AtlasTypeFactory.getNumeric(false, false);
        itemProperties = new ArrayList();
        groups = new HashMap();

    }

    /**
     * Method that parses through the property list, gets the property names
     * and builds an array of property names
     * @return the list of property names
     */
    public List getPropertyNames()
    {
        List attribNames = new ArrayList();

        // Need to loop here to put list into correct type
        for (int i = 0; i < itemProperties.size(); i++)
        {
            TItemProperty prop = (TItemProperty) itemProperties.get(i);
            // One entry per property in list order, so a multi-valued attribute appears once for
            // each value.
            attribNames.add(prop.getAttribute());
        }

        return attribNames;
    }

    /**
     * Method that parses through the property list, gets the property value
     * associated with the requested property name. If more than one
     * value for the property, these are combined into a comma-delimited string
     *
     * @param name - the name of the property
     * @return the property value as a string
     */
    public String getPropertyValues( String name )
    {
        StringBuffer buf = new StringBuffer();
        // for multi-values, need to concatenate them
        for (int i = 0; i < itemProperties.size(); i++)
        {
            TItemProperty prop = (TItemProperty) itemProperties.get(i);
            if (prop.getAttribute().equals(name))
            {
                // A property whose value is null is appended as "null".
                buf.append(prop.getValue());
                buf.append(", ");
            }
        }
        //remove last comma and space
        return buf.length() > 0 ? buf.substring(0, buf.length() - 2) : "";
    }

    /**
     * Compares this TItem to the passed in TItem/Object.
     * This TItem is less than, equal to, or greater than the passed in TItem as the value returned is
     * a negative integer, zero, or a positive integer, respectively.<br>
     * The comparison is based upon the following:<br>
     * - The TItem's first property, if this TItem has properties<br>
     * - The TItem's tagId if no properties exist for this TItem<br>
     *
     * @param o <tt>Object</tt> with which to compare.<br>
     * @return a negative integer, zero, or a positive integer as this
     *         object is less than, equal to, or greater than the specified object.<br>
     * @throws ClassCastException - if o is not a TItem.
     */
     public int compareTo(Object o) {
        int ret;
        if (o instanceof TItem)
        {
            // Only the first property of each item is compared; the rest of the list is ignored.
            if (itemProperties != null && itemProperties.size() > 0)
            {
                TItem tItem = (TItem)o;
                if (tItem.itemProperties != null && tItem.itemProperties.size() > 0)
                {
                    ret = ((TItemProperty)itemProperties.get(0)).compareTo(tItem.itemProperties.get(0));
                }
                else
                {
                    // An item with properties sorts after one without any.
                    ret = 1;  // this > null
                }
            } else if (((TItem)o).itemProperties != null && ((TItem)o).itemProperties.size() > 0) {
                ret = -1;  // null < other
            } else if (this.tagId != null) {
                String otherTagId = ((TItem)o).getTagId();
                ret = (otherTagId != null) ? this.tagId.compareTo(otherTagId) : 1;
            } else {
            	// Neither properties nor a tagId on this item; it sorts before an item with a tagId
            	// and counts as equal to one without.
            	ret = (((TItem)o).getTagId() != null) ? -1 : 0;  //both null, return equal
            }
        }
        else
        {
            throw new ClassCastException();
        }

        return ret;
    }

     /**
      * Checks for equality on itemId<br> 
      * 
      * @param obj - comparison object may be either
      *            Integer itemId or TItem itself<br>
      * 
      * @return true or false<br>
      */
     public boolean equals(Object obj) {
         boolean ret;
         if (obj == null) {
             ret = false;
         } else if (obj instanceof TItem) {
             TItem that = (TItem)obj;
             ret = (that.itemId == this.itemId);
         } else if (obj instanceof Integer) {
             ret = ((Integer)obj).intValue() == this.itemId;
         } else {
             ret = false;
         }
         
         return ret;
     }

     /**
      * Gets hashcode by item id
      * 
      * @return hash code<br>
      */
     public int hashCode() {
         // Same value as Integer.hashCode for this id, so it agrees with both forms accepted by
         // equals.
         return itemId;
     }

    /**
     * Returns the classId for the TItem.
     *
     * @return the classId for the TItem
     */
    public int getClassId()
    {
        return classId;
    }

    /**
     * Sets the classId for the TItem.
     *
     * @param classId - the classId for the TItem
     */
    public void setClassId(int classId)
    {
        this.classId = classId;
        // Every setter marks the item changed, even when the new value equals the old one.
        this.setChanged(true);
    }
    
    /**
     * Returns the groups for the TItem
     *
     * @return the groups for the TItem
     */
    public Map getGroups()
    {
        return this.groups;
    }

    /**
     * Sets the groups for the TItem
     *
     * @param groups - the groups to set for the TItem
     */
    public void setGroups(Map groups)
    {
        this.groups = groups;
        this.setChanged(true);
    }
    
    /**
     * Does this item belong to the specified group?
     *
     * @return - true or false
     */
    public boolean isMemberOfGroup(int groupId)
    {
        // A null or empty groups map means no membership. Keys are looked up as Integer group ids.
        return (groups != null && groups.size() > 0 && groups.containsKey(new Integer(groupId)));
    }
        
    /**
     * Returns the item id of this TItem
     *
     * @return the item id of the TItem
     */
    public int getItemId()
    {
        return itemId;
    }

    /**
     * Sets the item id of this TItem
     *
     * @param itemId - the item id for the TItem
     */
    public void setItemId(int itemId)
    {
        this.itemId = itemId;
        this.setChanged(true);
    }
        
    /**
     * Returns a list of TItemProperties for the this TItem
     *
     * @return a list of TItemProperties for this TItem
     */
    public List getItemProperties()
    {
        return itemProperties;
    }

    /**
     * Retrieves the requested TItemProperty (or null if not found). <br>
     * Refreshes props from itemProperties if dirty
     *
     * @param uPropId - id of the desired property
     * @return - the found TItemProperty or null
     */
    public TItemProperty getItemProperty(int uPropId)
    {
        // The map is rebuilt only when the flag is set. Changes made directly to the list returned
        // by getItemProperties do not set the flag, so go through setItemProperties to keep
        // lookups in step.
        if (dirtyPropsFlag)  {
            recalcPropsMap();
        }
        // Cleared after the rebuild so later lookups reuse the map until setItemProperties marks
        // it dirty again.
        dirtyPropsFlag = false;
        // get the object from the map
        return props.get(new Integer(uPropId));
    }

    /**
     * Sets the TItemProperties for this TItem
     *
     * @param itemProperties - the TItemProperties to be set
     * for this item
     */
    public void setItemProperties(List itemProperties)
    {
       	this.itemProperties = itemProperties;
        this.setChanged(true);
        // The props map no longer matches the new list and must be rebuilt on the next
        // getItemProperty.
        dirtyPropsFlag = true;
    }
    
    /**
     * Returns the globally unique tag id for the TItem
     *
     * @return the tag id for this TItem
     */
    public String getTagId()
    {
        return tagId;
    }

    /**
     * Sets the globally unique tag id for the TItem
     *
     * @param tagId - globally unique identifier for the T_ITEM
     */
    public void setTagId(String tagId)
    {
    	// Records the first tagId set on a new item as the baseline; later calls change only
    	// tagId. clearFlagVars moves the baseline forward.
    	if(oldTagID == null && isNew()==true){
    		this.oldTagID = tagId;
    	}
        this.tagId = tagId;
        this.setChanged(true);
    }

    /**
     * Returns the icon label for the TItem
     *
     * @return the icon label
     */
    public String getIconLabel()
    {
        return iconLabel;
    }

    /**
     * Sets the icon label for the TItem
     *
     * @param iconLabel - the icon label
     */
    public void setIconLabel(String iconLabel)
    {
        this.iconLabel = iconLabel;
        this.setChanged(true);
    }

    /**
     * Returns the icon link for the TItem
     *
     * @return the icon link
     */
    public String getIconLink()
    {
        return iconLink;
    }

    /**
     * Sets the icon link for the TItem
     *
     * @param iconLink - the icon link
     */
    public void setIconLink(String iconLink)
    {
        this.iconLink = iconLink;
        this.setChanged(true);
    }

    /**
     * Returns the parent item id of the requested TItem.<br>
     * Uses Integer to support null parentItemId.
     *
     * @return the parent item id of the requested TItem
     */
    public Integer getParentItemId()
    {
        return parentItemId;
    }

    /**
     * Sets the parent item id of the TItem
     *
     * @param parentItemId - the Integer parent item id
     */
    public void setParentItemId(Integer parentItemId)
    {
    	// Same baseline rule as setTagId: only the first value set on a new item is kept as
    	// oldParentItemId.
    	if(oldParentItemId == null && isNew()==true){
    		this.oldParentItemId = parentItemId;
    	}
        this.parentItemId = parentItemId;
        this.setChanged(true);
    }
    
    /**
     * Returns the TItem status
     *
     * @return the TItem status
     */
    public String getStatus()
    {
        return status;
    }

    /**
     * Sets the TItem status
     *
     * @param status - the TItem status
     */
    public void setStatus(String status)
    {
        this.status = status;
        this.setChanged(true);
    }

    /**
     * Returns the edge length of the TItem
     *
     * @return the edge length of the TItem
     */
    public double getEdgeLength()
    {
        return edgeLength.getNumericValue();
    }

    /**
     * Sets the edge length of the TItem
     *
     * @param edgeLength - the edge length of the TItem
     */
    public void setEdgeLength(double edgeLength)
    {
        this.edgeLength.setNumericValue(edgeLength);
        this.setChanged(true);
    }


    /**
     * Sets the edge length of the TItem as a  String (for localization)
     *
     * @param edgeLengthStr - the edge length of the TItem
     */
    public void setEdgeLength(String edgeLengthStr) throws AtlasTypeException
    {
        try
        {
            // setChanged is called only if the string parses; on failure the item's changed state
            // is left as it was.
            edgeLength.setStringValue(edgeLengthStr);
            this.setChanged(true);
        } catch(AtlasTypeException te) {
            // name the field in the error message
            te.setMsgArgs(new Object[]{"Edge Length"});
            throw te;
        }
    }

    /**
     * String representation for debugging only
     *
     * @return - this object's attributes in a string
     */
    public String toString() {
    	StringBuffer buf = new StringBuffer();
    	buf.append("itemId=");
    	buf.append(itemId);
    	buf.append(", classId=");
    	buf.append(classId);
    	buf.append(", tagId=");
    	buf.append(tagId);
    	buf.append(", parentItemId=");
    	buf.append(parentItemId);
    	buf.append(", iconLink=");
    	buf.append(iconLink);
    	buf.append(", iconLabel=");
    	buf.append(iconLabel);
    	buf.append(", status=");
    	buf.append(status);
    	buf.append(", edgeLength=");
    	buf.append(edgeLength);
    	buf.append(", ");
    	buf.append(super.toString());
    	return buf.toString();
    }

	public String getOldTagID() {
		return oldTagID;
	}

    /**
     * Clears the local flag variables in preparation for next set
     */
    public void clearFlagVars() {
       // The current values become the baseline for detecting the next tagId or parent change.
       oldTagID = tagId;
       oldParentItemId = parentItemId;
       super.clearFlagVars();
    }

    /**
     * Rebuilds the uPropID index from itemProperties. If two properties share a uPropID, the later
     * one in the list wins. A null list leaves the map empty.
     */
    private final void recalcPropsMap() {
        // clear out the old ones
        props.clear();
        // index the itemProperties by their uPropID
        if (itemProperties != null) {
            final int n = itemProperties.size();
            for (int i = 0; i < n; i++) {
                TItemProperty prop = (TItemProperty) itemProperties.get(i);
                props.put(new Integer(prop.getUPropID()), prop);
            }
        }
    }

	public Integer getOldParentItemId() {
		return oldParentItemId;
	}
    /**
     * Returns the edge length of the TItem as a localized string
     *
     * @return the edge length of the TItem
     */
    public String getLocalizedEdgeLength() throws AtlasTypeException
    {
        return edgeLength.getStringValueNotNull();
    }
}
