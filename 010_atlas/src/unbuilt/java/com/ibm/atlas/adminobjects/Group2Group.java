/*
 * Records one parent-child link between two group ids, with an active/inactive status. Only the
 * status gets a default ("A"); both ids stay at the int default 0 until their setters run.
 * toString lists parent id, child id and status between two copies of the parent's text.
 */
package com.ibm.atlas.adminobjects;

public class Group2Group extends CommonObject implements java.io.Serializable
{
	static final String cpr = "Licensed Materials - Property of Example Corp\r\n\r\n" + "(C) Copyright Example Corp. 2005, 2007 All Rights Reserved.\r\n\r\n" + "US Government Users Restricted Rights - Use, duplication or\r\n" + "disclosure restricted by GSA ADP Schedule Contract with\r\n" + "Example Corp.\r\n";
	private static final long serialVersionUID = 6968983411731680990L;

	/**
	 * Id of the enclosing group; grpId below is the group contained in it.
	 */
	private int parentGrpId;


	private int grpId;

	private String status; // ('A', 'I')

	public Group2Group()
	{
		status = "A";
	}

	/**
	 * @return Returns the grpId.
	 */
	public int getGrpId()
	{
		return grpId;
	}

	/**
	 * @param grpId
	 *            The grpId to set.
	 */
	public void setGrpId(int grpId)
	{
		this.grpId = grpId;
	}

	/**
	 * @return Returns the parentGrpId.
	 */
	public int getParentGrpId()
	{
		return parentGrpId;
	}

	/**
	 * @param parentGrpId
	 *            The parentGrpId to set.
	 */
	public void setParentGrpId(int parentGrpId)
	{
		this.parentGrpId = parentGrpId;
	}

	@Override
	public String toString()
	{
		// The parent's text opens the result and is appended again at the end.
		StringBuffer buf = new StringBuffer(super.toString());
		buf.append("parentGrpId=");
		buf.append(parentGrpId);
		buf.append(", grpId=");
		buf.append(grpId);
		buf.append(", status=");
		buf.append(status);

		buf.append(", ");
		buf.append(super.toString());
		return buf.toString();
	}

	public String getStatus()
	{
		return this.status;
	}

	/**
	 * @param status
	 *            The status to set.
	 */
	public void setStatus(String status)
	{
		// Stored without validation; null or values other than "A"/"I" are accepted.
		this.status = status;
	}
}
