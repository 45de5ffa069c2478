/*
 * Holds one group's data: a numeric id, name, description, a placeholder attribute schema, a
 * color, a color-inheritance flag and a status. Both constructors start from the same defaults:
 * undefined id, null name and description, the default color, no inheritance and status "A". After
 * that, setters replace any field, and getters return what was stored without checking it.
 * toString renders every field except the inheritance flag, between two copies of the parent's
 * text.
 */
package com.ibm.atlas.adminobjects;

import com.ibm.atlas.constant.RGBConstants;

public class Group extends CommonObject implements java.io.Serializable
{
	static final String cpr = "Licensed Materials - Property of Example Corp\r\n\r\n" + "(C) Copyright Example Corp. 2005, 2007 All Rights Reserved.\r\n\r\n" + "US Government Users Restricted Rights - Use, duplication or\r\n" + "disclosure restricted by GSA ADP Schedule Contract with\r\n" + "Example Corp.\r\n";
	private static final long serialVersionUID = 924497847525643543L;
	/**
	 * Sentinel id for a group that has no id yet; the no-argument constructor starts from it.
	 */
	public static final int GROUPID_UNDEFINED = -1;

	private String groupName;
	private int groupId;
	private String description;
	private String attributeSchema;

	private RGBConstants rgb;
	private boolean inheritColor;
	private String status; // ('I'/'A'), 'A' = active, 'I' = inactive

	public Group()
	{
		groupName = null;
		groupId = GROUPID_UNDEFINED;
		description = null;
		attributeSchema = "will be filled in future versions"; // NOT YET
		// IMPLEMENTED

		rgb = RGBConstants.getDefault();
		inheritColor = false;
		status = "A";
	}

	/**
	 * First applies the same defaults as the no-argument constructor, then overwrites name, id and
	 * description with the arguments. Passing -1 as the id leaves the group undefined.
	 */
	public Group(String groupName, int groupId, String description)
	{
		this.groupName = null;
		this.groupId = GROUPID_UNDEFINED;
		this.description = null;
		attributeSchema = "will be filled in future versions";
		rgb = RGBConstants.getDefault();
		inheritColor = false;
		status = "A";
		// Only these three fields take caller values; schema, color, inheritance and status keep
		// the defaults set just above.
		this.groupName = groupName;
		this.groupId = groupId;
		this.description = description;
	}

	/**
	 * @return Returns the groupId.
	 */
	public int getGroupId()
	{
		return groupId;
	}

	/**
	 * @return Returns the groupName.
	 */
	public String getGroupName()
	{
		return groupName;
	}

	/**
	 * @return Returns the description.
	 */
	public String getDescription()
	{
		return description;
	}

	/**
	 * @param groupId
	 *            The groupId to set.
	 */
	public void setGroupId(int groupId)
	{
		this.groupId = groupId;
	}

	/**
	 * @param groupName
	 *            The groupName to set.
	 */
	public void setGroupName(String groupName)
	{
		this.groupName = groupName;
	}

	/**
	 * @param description
	 *            The description to set.
	 */
	public void setDescription(String description)
	{
		this.description = description;
	}

	/**
	 * @return <p>
	 *         INDICATES WHAT ATTRIBUTES THIS GROUP CONTAINS. FORMAT TO BE DEFINED
	 *         </p>
	 */
	public String getAttributeSchema()
	{
		return attributeSchema;
	}

	/**
	 * @param attributeSchema
	 *            The attributeSchema to set.
	 */
	public void setAttributeSchema(String attributeSchema)
	{
		this.attributeSchema = attributeSchema;
	}

	@Override
	public String toString()
	{
		// The parent's text is placed both at the start and after the last field (see below), so
		// it appears twice in the result.
		StringBuffer buf = new StringBuffer(super.toString());
		buf.append("groupID=");
		buf.append(groupId);
		buf.append(", groupName=");
		buf.append(groupName);
		buf.append(", rgb=");
		buf.append(rgb);
		buf.append(", description=");
		buf.append(description);
		buf.append(", attributeSchema=");
		buf.append(attributeSchema);
		buf.append(", status=");
		buf.append(status);
		buf.append(", ");
		buf.append(super.toString());
		return buf.toString();
	}


	public RGBConstants getRgb()
	{
		return rgb;
	}

	public void setRgb(RGBConstants rgb)
	{
		this.rgb = rgb;
	}

	public String getStatus()
	{
		return status;
	}

	/**
	 * Any string is stored as given, null included; nothing limits it to "A" or "I".
	 */
	public void setStatus(String status)
	{
		this.status = status;
	}

	public boolean isInheritColor()
	{
		return inheritColor;
	}

	/**
	 * Only stores the flag; the stored rgb value is left unchanged when this is set.
	 */
	public void setInheritColor(boolean inheritColor)
	{
		this.inheritColor = inheritColor;
	}
}
