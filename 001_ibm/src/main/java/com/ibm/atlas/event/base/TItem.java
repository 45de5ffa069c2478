package com.ibm.atlas.event.base;

import com.ibm.atlas.adminobjects.CommonObject;
import com.ibm.atlas.exception.AtlasTypeException;
import com.ibm.atlas.types.AtlasNumeric;
import com.ibm.atlas.types.AtlasTypeFactory;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TItem extends CommonObject implements Comparable
{
	private static final long serialVersionUID = -370801359813588030L;
	
	static final String cpr = "Licensed Materials - Property of Northwind Systems\r\n" +
			"\r\n" +
			"(C) Copyright Northwind Systems 2005, 2007 All Rights Reserved.\r\n" +
			"\r\n" +
			"US Government Users Restricted Rights - Use, duplication or\r\n" +
			"disclosure restricted by GSA ADP Schedule Contract with\r\n" +
			"Northwind Systems.\r\n";

	public static final int TITEM_UNDEFINED = -1;
	private int itemId = TITEM_UNDEFINED;
	private int classId;
	private String tagId = null;
	private String oldTagID = null;
	private Integer parentItemId = null;
	private String iconLink = null;
	private String iconLabel = null;
	private List itemProperties = null;
	private Integer oldParentItemId = null;
	private boolean container = false;

	private Map groups = null;
	
	// generate property map only if needed
	private Map<Integer, TItemProperty> props = new HashMap<Integer, TItemProperty>();
	boolean dirtyPropsFlag = true;

	private String status = "A";
	private AtlasNumeric edgeLength = AtlasTypeFactory.getNumeric(false, false);

	private Timestamp lastUpdateTime;

	public TItem()
	{
		itemProperties = new ArrayList();
		groups = new HashMap();
	}

	/**
	 * Returns a List of the Property Names. ***Note*** The names are NOT
	 * unique.
	 * 
	 * @return List of the Item Prop Names
	 */
	public List getPropertyNames()
	{
		List attribNames = new ArrayList();
		for (int i = 0; i < itemProperties.size(); i++)
		{
			TItemProperty prop = (TItemProperty) itemProperties.get(i);
			attribNames.add(prop.getAttribute());
		}
		return attribNames;
	}

	/**
	 * Returns a String with comma seperated values for a given property name
	 * 
	 * @return String of the Item Prop Values
	 */
	public String getPropertyValues(String name)
	{
		StringBuffer buf = new StringBuffer();
		for (int i = 0; i < itemProperties.size(); i++)
		{
			TItemProperty prop = (TItemProperty) itemProperties.get(i);
			if (prop.getAttribute().equals(name))
			{
				buf.append(prop.getValue());
				buf.append(", ");
			}
		}
		if (buf.length() == 0)
		{
			return "";
		}
		// Every match appends a trailing ", ", so the last two characters are cut; for values "a"
		// and "b" the buffer "a, b, " becomes "a, b". No match returns an empty string.
		return buf.substring(0, buf.length() - 2);
	}

	/**
	 * Compares based on first property, falling back to the tag ID when neither
	 * Item has properties.
	 */
	public int compareTo(Object o)
	{
		if (o instanceof TItem)
		{
			if (itemProperties != null && itemProperties.size() > 0)
			{
				TItem tItem = (TItem) o;
				if (tItem.itemProperties != null
						&& tItem.itemProperties.size() > 0)
				{
					// Only the first property of each item is compared, so items whose first
					// properties differ in uPropID compare as equal.
					return ((TItemProperty)itemProperties.get(0)).compareTo(tItem.itemProperties.get(0));
				}
				else
				{
					// An item with properties sorts after one without.
					return 1;
				}
			}
			else if (((TItem) o).itemProperties != null
					&& ((TItem) o).itemProperties.size() > 0)
			{
				// An item without properties sorts before one with.
				return -1;
			}
			else if (tagId != null)
			{
				// Reached when neither item has properties; a null tag sorts first.
				String otherTag = ((TItem) o).getTagId();
				return (otherTag == null) ? 1 : tagId.compareTo(otherTag);
			}
			else
			{
				return (((TItem) o).getTagId() == null) ? 0 : -1;
			}
		}
		else
		{
			throw new ClassCastException();
		}
	}

	public boolean equals(Object obj)
	{
		if (obj == null)
		{
			return false;
		}
		if (obj instanceof TItem)
		{
			// Equality and hashCode rest on itemId alone, so two unsaved items both at -1 are
			// equal. An Integer holding the same id also counts as equal, though Integer.equals
			// never returns true for a TItem.
			return (((TItem) obj).itemId == this.itemId) ? true : false;
		}
		if (obj instanceof Integer)
		{
			return (((Integer) obj).intValue() == this.itemId) ? true : false;
		}

		return false;
	}

	public int hashCode()
	{
		// Kept consistent with equals: equal itemIds give equal hashes.
		return itemId;
	}

	/**
	 * @return Returns the classId.
	 */
	public int getClassId()
	{
		return classId;
	}

	/**
	 * @param classId
	 *            The classId to set.
	 */
	public void setClassId(int classId)
	{
		this.classId = classId;
		setChanged(true);
	}

	/**
	 * Gets the Map of Groups an Item belongs to
	 * 
	 * @return Map
	 */
	public Map getGroups()
	{
		return groups;
	}

	/**
	 * A Map of Groups this Item belongs to
	 * 
	 * @param groups
	 *            Map of Groups
	 */
	public void setGroups(Map groups)
	{
		this.groups = groups;
		setChanged(true);
	}

	/**
	 * Queries to find if this Item is a member of Group ID
	 * 
	 * @param groupId
	 * @return true if it belongs to the Group, else false
	 */
	public boolean isMemberOfGroup(int groupId)
	{
		if (groups != null && groups.size() > 0
				&& groups.containsKey(new Integer(groupId)))
			return true;
		else
			return false;
	}

	/**
	 * @return Returns the itemId.
	 */
	public int getItemId()
	{
		return itemId;
	}

	/**
	 * @param itemId
	 *            The itemId to set.
	 */
	public void setItemId(int itemId)
	{
		this.itemId = itemId;
		setChanged(true);
	}

	/**
	 * @return Returns the itemProperties.
	 */
	public List getItemProperties()
	{
		return itemProperties;
	}

	/**
	 * Gets an Item Property using the propID. This uses a map built on the
	 * object itself.
	 * 
	 * @param uPropId
	 * @return TItemProperty
	 */
	public TItemProperty getItemProperty(int uPropId)
	{
		// The lookup map is rebuilt lazily from itemProperties. Only setItemProperties sets the
		// dirty flag, so changes made through the list returned by getItemProperties are not seen
		// until the list is set again.
		if (dirtyPropsFlag)
		{
			recalcPropsMap();
		}

		dirtyPropsFlag = false;

		// When two properties share a uPropID, the one later in the list wins.
		return props.get(new Integer(uPropId));
	}

	/**
	 * Sets the List of TItemProperty for this Item and marks the property map
	 * for rebuilding.
	 * 
	 * @param itemProperties
	 */
	public void setItemProperties(List itemProperties)
	{
		this.itemProperties = itemProperties;
		setChanged(true);
		dirtyPropsFlag = true;
	}

	/**
	 * @return Returns the tagId.
	 */
	public String getTagId()
	{
		return tagId;
	}

	/**
	 * @param tagId
	 *            The tagId to set.
	 */
	public void setTagId(String tagId)
	{
		// Only the first tag set on a new item is kept as the old value. clearFlagVars later moves
		// it to the current tag.
		if (oldTagID == null && isNew())
		{
			oldTagID = tagId;
		}

		this.tagId = tagId;
		setChanged(true);
	}

	/**
	 * @return Returns the iconLabel.
	 */
	public String getIconLabel()
	{
		return iconLabel;
	}

	/**
	 * @param iconLabel
	 *            The iconLabel to set.
	 */
	public void setIconLabel(String iconLabel)
	{
		this.iconLabel = iconLabel;
		setChanged(true);
	}

	/**
	 * @return Returns the iconLink.
	 */
	public String getIconLink()
	{
		return iconLink;
	}

	/**
	 * @param iconLink
	 *            The iconLink to set.
	 */
	public void setIconLink(String iconLink)
	{
		this.iconLink = iconLink;
		setChanged(true);
	}

	/**
	 * @return Returns the parentItemId.
	 */
	public Integer getParentItemId()
	{
		return parentItemId;
	}

	/**
	 * Sets the Parent ID of the Item
	 * 
	 * @param parentItemId
	 * 
	 */
	public void setParentItemId(Integer parentItemId)
	{
		// Same rule as for the tag: only the first parent set on a new item is remembered.
		if (oldParentItemId == null && isNew())
		{
			oldParentItemId = parentItemId;
		}
		this.parentItemId = parentItemId;
		setChanged(true);
	}

	/**
	 * @return Returns the status.
	 */
	public String getStatus()
	{
		return status;
	}

	/**
	 * @param status
	 *            The status to set.
	 */
	public void setStatus(String status)
	{
		this.status = status;
		setChanged(true);
	}

	/**
	 * @return Returns the edgeLength.
	 */
	public double getEdgeLength()
	{
		return edgeLength.getNumericValue();
	}

	/**
	 * @param edgeLength
	 *            The edgeLength to set.
	 */
	public void setEdgeLength(double edgeLength)
	{
		this.edgeLength.setNumericValue(edgeLength);
		setChanged(true);
	}

	/**
	 * @param edgeLengthStr
	 *            The edgeLength to set.
	 */
	public void setEdgeLength(String edgeLengthStr) throws AtlasTypeException
	{
		try
		{
			// On a parse error the changed flag is left as it was. The exception is given the
			// field label and rethrown.
			edgeLength.setStringValue(edgeLengthStr);
			setChanged(true);
		}
		catch (AtlasTypeException te)
		{
			te.setMsgArgs(new Object[] { "Edge Length" });
			throw te;
		}
	}

	/**
	 * Provide a more human friendly output
	 */
	public String toString()
	{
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

	/**
	 * @return Returns the oldTagID.
	 */
	public String getOldTagID()
	{
		return oldTagID;
	}

	/**
	 * Takes the current tag and parent as the new baseline before the base class resets its own
	 * flags.
	 */
	public void clearFlagVars()
	{
		this.oldTagID = tagId;
		this.oldParentItemId = parentItemId;
		super.clearFlagVars();
	}

	private final void recalcPropsMap()
	{
		// Cleared first, so entries for properties removed from the list do not linger.
		props.clear();

		if (itemProperties != null)
		{
			int n = itemProperties.size();
			for (int i = 0; i < n; i++)
			{
				TItemProperty prop = (TItemProperty) itemProperties.get(i);
				props.put(new Integer(prop.getUPropID()), prop);
			}
		}
	}

	/**
	 * @return Returns the oldParentItemId.
	 */
	public Integer getOldParentItemId()
	{
		return oldParentItemId;
	}

	public String getLocalizedEdgeLength() throws AtlasTypeException
	{
		return edgeLength.getStringValueNotNull();
	}

	/**
	 * @return Returns the lastUpdateTime.
	 */
	public Timestamp getLastUpdateTime()
	{
		return lastUpdateTime;
	}

	/**
	 * @param lastUpdateTime
	 *            The lastUpdateTime to set.
	 */
	public void setLastUpdateTime(Timestamp lastUpdateTime)
	{
		// Unlike the other setters, this does not mark the item as changed.
		this.lastUpdateTime = lastUpdateTime;
	}

	/**
	 * @param container
	 *            The container to set.
	 */
	public void setContainer(boolean container)
	{
		// Does not mark the item as changed.
		this.container = container;
	}

	/**
	 * @return Returns whether this Item is a container.
	 */
	public boolean isContainer()
	{
		return container;
	}

}
