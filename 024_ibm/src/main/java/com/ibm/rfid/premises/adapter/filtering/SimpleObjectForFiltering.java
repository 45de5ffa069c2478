package com.ibm.rfid.premises.adapter.filtering;

import java.sql.Timestamp;

/**
 * The last processed read of a tag, as SimpleFilter keeps it: position, time, dimensionality and
 * the source that reported it.
 */
public class SimpleObjectForFiltering {

	private double x;
	private double y;
	private double z;
	private Timestamp eventTime;
	private int dimensionality;
	private String eventSourceID;

	/**
	 * All fields are set here and no setters exist, so a newer read is kept by building a new
	 * object.
	 */
	public SimpleObjectForFiltering(double x, double y, double z, Timestamp eventTime, int dimensionality, String eventSourceID) {
		this.x = x;
		this.y = y;
		this.z = z;
		this.eventTime = eventTime;
		this.dimensionality = dimensionality;
		this.eventSourceID = eventSourceID;
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}

	public double getZ() {
		return z;
	}

	public Timestamp getEventTime() {
		return eventTime;
	}

	public int getDimensionality() {
		return dimensionality;
	}

	public String getEventSourceID() {
		return eventSourceID;
	}
}
