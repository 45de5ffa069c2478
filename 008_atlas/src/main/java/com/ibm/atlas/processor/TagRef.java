/*
 * Keeps a sliding window of the most recent position reports for one tag, together with the tag's
 * ID, its hub number and the window size. newPosition drops the oldest entry once the window is
 * full. The clear methods empty the window or remove just the newest entry.
 */
package com.ibm.atlas.processor;

import com.ibm.atlas.logging.AtlasLogger;
import com.ibm.atlas.smoothing.PositionReport;

import java.util.ArrayList;

/**
 * This Class contains options for a Tag, e.g. number of retained locations
 **/

public class TagRef 
{
    static final String cpr = 
	"Licensed Materials - Property of IBM\r\n" +
	"\r\n" +
	"(C) Copyright IBM Corp. 2005, 2007 All Rights Reserved.\r\n" +
	"\r\n" +
	"US Government Users Restricted Rights - Use, duplication or\r\n" +
	"disclosure restricted by GSA ADP Schedule Contract with\r\n" +
	"IBM Corp.\r\n";

	private static final AtlasLogger logger = AtlasLogger.getLogger(TagRef.class);
	private String tagID = null;
	private int hubID = 0;
	/**
	 * This default is overwritten by the constructor. A negative value makes the ArrayList
	 * constructor throw IllegalArgumentException.
	 */
	private int numPoints = 2;
	private ArrayList positionReports = null;

	public TagRef(String tagID, int hubID, int numPoints) 
	{
		this.tagID = tagID;
		this.hubID = hubID;
		this.numPoints = numPoints;
		positionReports = new ArrayList(numPoints);
	}
	
	public void newPosition(PositionReport pos) 
	{
		// With numPoints 2, adding p3 to [p1, p2] removes p1 and gives [p2, p3]. With numPoints 0
		// the isEmpty check lets the first report in, and each later report replaces it, so the
		// list holds one entry.
		if (positionReports.size() >= numPoints && !positionReports.isEmpty()) {
			positionReports.remove(0);
		}
		positionReports.add(pos);
	}

	/**
	 * @return Returns the hubID.
	 */
	public int getHubID() 
	{
		return hubID;
	}

	/**
	 * @return Returns the numPoints.
	 */
	public int getNumPoints() 
	{
		return numPoints;
	}

	/**
	 * @return Returns the positionReports.
	 */	
	public ArrayList getPositionReports() 
	{
		// The live list is returned, so a caller's changes alter this tag's window directly.
		return positionReports;
	}

	/**
	 * @return Returns the tagID.
	 */
	public String getTagID() 
	{
		return tagID;
	}

	public void clearPositions() 
	{
		positionReports.clear();
	}

	public void clearLatestPosition() 
	{
		// Removes the report added most recently, which is the last one in the list. An empty list
		// is left as it is.
		if (positionReports.size() > 0) {
			positionReports.remove(positionReports.size() - 1);
		}
	}
}
