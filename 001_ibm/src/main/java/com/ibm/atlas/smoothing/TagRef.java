package com.ibm.atlas.smoothing;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Bounded history of position reports for one tag, holding at most numPoints entries in arrival
 * order, oldest first.
 */
public class TagRef implements Serializable {

	private static final long serialVersionUID = 1L;

    final static String cpr = 
        "Licensed Materials - Property of IBM" + "\r\n" +
        "\r\n" + 
        "(C) Copyright IBM Corp. 2005, 2007 All Rights Reserved." + "\r\n" +
        "\r\n" + 
        "US Government Users Restricted Rights - Use, duplication or" + "\r\n" +
        "disclosure restricted by GSA ADP Schedule Contract with" + "\r\n" +
        "IBM Corp." + "\r\n";
        
	private String tagID = null;
	private int numPoints = 2;

	private ArrayList<PositionReport> positionReports = null;

	/** Constructor for TagRef where numPoints = numPoints */
	public TagRef(String tagID, int numPoints) {
		super();
		this.tagID = tagID;
		this.numPoints = numPoints;
		// The capacity is only an initial size; the bound is kept by newPosition.
		this.positionReports = new ArrayList<PositionReport>(numPoints);
	}

	/** adds the new PositionReport object pos to the positionReports list */
	public void newPosition(PositionReport pos) {
		// if both readings are already in the list 
	        // remove the older reading from the list
		//this logic is required to avoid running out of 
		//heap space (if a large number of locations are received)
		if (positionReports.size() >= numPoints && !positionReports.isEmpty()) {
			// Drops the oldest report so the list never grows past numPoints. With numPoints 0 one
			// report is kept.
			positionReports.remove(0);
		}
		positionReports.add(pos);
	}
	
	/** replace the last PositionReport object with the new PositionReport object pos object in the position reports list*/
	public void updateNewPosition(PositionReport pos) {
        int size = positionReports.size();
        if(size > 0){
        	// Overwrites the newest report instead of adding one; an empty list is left unchanged.
        	positionReports.set(size -1, pos);
        }
	}
	
	/** getter method */
	public int getNumPoints() {
		return numPoints;
	}

	/** getter method */
	public ArrayList getPositionReports() {
		// Returns the live list, not a copy, so callers' changes affect this history.
		return positionReports;
	}

	/** getter method */
	public String getTagID() {
		return tagID;
	}
	
	/** clears the ArrayList*/
	public void clearPositions() {
		positionReports.clear();
	}


	public void clearLatestPosition() {
		if (positionReports.size() > 0) {
			positionReports.remove(positionReports.size()-1);
		}
	}


}
