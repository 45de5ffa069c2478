/*
 * Holds a single pairing of a hub id with an area id, both 0 until set. Its setters only store the
 * value and do not call setChanged(true), unlike the setters in Hub.
 */
package com.ibm.atlas.adminobjects;

import java.io.Serializable;

/**
 * Class to hold Hub to Area association objects.
 */
public class Hub2Area extends CommonObject implements Serializable{
	static final String cpr = "Licensed Materials - Property of Example Corp\r\n\r\n(C) Copyright Example Corp. 2005, 2007 All Rights Reserved.\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with\r\nExample Corp.\r\n";
	
	private static final long serialVersionUID = 3950601964703779817L;
	private int hubId;
	private int areaId;

	public int getAreaId()
	{
		return areaId;
	}

	public void setAreaId(int areaId)
	{
		this.areaId = areaId;
	}

	public int getHubId()
	{
		return hubId;
	}

	public void setHubId(int hubId)
	{
		this.hubId = hubId;
	}

}
