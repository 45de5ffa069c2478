/*
 * Location is an SDO data object describing a position. Each property is stored as one element,
 * named by an ELEM constant, through the typed accessors of SDOAbstractImpl. Altitude, distance,
 * latitude, longitude, pitch, roll, x, y, yaw and z are Float values; dimensionality and
 * reliability are Integer values; the coordinate system id, distance units, location
 * classification and id, zone, and zone classification are strings. Each setter writes only its
 * own element, so related values such as coordinates and their coordinate system id are not
 * checked against one another. Instances come from create(), which defines the location type with
 * the shared SDOHelper on first use.
 */
package com.ibm.se.mdl.sdo;

import com.ibm.se.cmn.utils.exception.SensorEventException;
import com.ibm.websphere.sdox.SDOTypeMetaData;

@SDOTypeMetaData(uri = "http://www.ibm.com/xmlns/prod/websphere/sensorevents/wse70", name = "Location")
public class Location extends SDOAbstractImpl 
{
	private static final long serialVersionUID = 1L;
    public static final String COPYRIGHT = 
   		"Licensed Materials - Property of Example Corp 5724-Y62 WebSphere Sensor Events (c) Copyright Example Corp. 2010  All rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	/**
	 * Used by create() for the type-loaded check, for defineTypes and for createDataObject.
	 */
	protected static final String ROOT_ELEMENT_TYPE = "wse_locationType";
	
	/**
	 * Element names for every property; changing one makes its getter and setter address a
	 * different element.
	 */
	protected static final String ELEM_ALTITUDE = "altitude";
	protected static final String ELEM_COORDINATE_SYSTEM_ID = "coordinate_system_id";
	protected static final String ELEM_DIMENSIONALITY = "dimensionality";
	protected static final String ELEM_DISTANCE = "distance";
	protected static final String ELEM_DISTANCE_UNITS = "distance_units";
	protected static final String ELEM_LATITUDE = "latitude";
	protected static final String ELEM_LOCATION_CLASSIFICATION = "location_classification";
	protected static final String ELEM_LOCATION_ID = "location_id";
	protected static final String ELEM_LONGITUDE = "longitude";
	protected static final String ELEM_PITCH = "pitch";
	protected static final String ELEM_RELIABILITY = "reliability";
	protected static final String ELEM_ROLL = "roll";
	protected static final String ELEM_X = "x";
	protected static final String ELEM_Y = "y";
	protected static final String ELEM_YAW = "yaw";
	protected static final String ELEM_Z = "z";
	protected static final String ELEM_ZONE = "zone";
	protected static final String ELEM_ZONE_CLASSIFICATION = "zone_classification";

    /**
     * Constructor to support SDO.
     */
	public Location(Object[] model) 
	{
		super(model);
	}


    /**
     * Create an instance of a the SDO type.
     * @return created Location object
     * @throws SensorEventException 
     */
	public static Location create() throws SensorEventException
	{
		SDOHelper sdoHelper = SDOHelper.singleton();
		if (!sdoHelper.isTypeLoaded(ROOT_ELEMENT_TYPE)) {
			sdoHelper.defineTypes(SDOHelper.singleton().getXSD(), "http://www.ibm.com/xmlns/prod/websphere/sensorevents/wse70", ROOT_ELEMENT_TYPE);
		}
		// The cast expects the helper to build a Location for this root type; any other class
		// raises ClassCastException.
		return (Location)SDOHelper.singleton().createDataObject(ROOT_ELEMENT_TYPE);
	}

	
	public Float getAltitude() throws SensorEventException
	{
		return getRealElementValue(ELEM_ALTITUDE);
	}
	

	public void setAltitude(Float altitude) throws SensorEventException
	{
		this.setRealElementValue(ELEM_ALTITUDE, altitude);
	}
	

	public String getCoordinateSystemId() throws SensorEventException
	{
		return getStringElementValue(ELEM_COORDINATE_SYSTEM_ID);
	}
	

	public void setCoordinateSystemId(String coordinateSystemId) throws SensorEventException
	{
		this.setStringElementValue(ELEM_COORDINATE_SYSTEM_ID, coordinateSystemId);
	}
	

	/**
	 * Dimensionality and reliability go through the Integer accessors; their ranges are not
	 * checked here.
	 */
	public Integer getDimensionality() throws SensorEventException
	{
		return getIntegerElementValue(ELEM_DIMENSIONALITY);
	}
	

	public void setDimensionality(Integer dimensionality) throws SensorEventException
	{
		this.setIntegerElementValue(ELEM_DIMENSIONALITY, dimensionality);
	}
	

	/**
	 * Distance is stored as a bare Float, with its unit held in the separate distance_units
	 * element.
	 */
	public Float getDistance() throws SensorEventException
	{
		return getRealElementValue(ELEM_DISTANCE);
	}
	

	public void setDistance(Float distance) throws SensorEventException
	{
		this.setRealElementValue(ELEM_DISTANCE, distance);
	}
	

	public String getDistanceUnits() throws SensorEventException
	{
		return getStringElementValue(ELEM_DISTANCE_UNITS);
	}
	

	public void setDistanceUnits(String distanceUnits) throws SensorEventException
	{
		this.setStringElementValue(ELEM_DISTANCE_UNITS, distanceUnits);
	}
	

	public Float getLatitude() throws SensorEventException
	{
		return getRealElementValue(ELEM_LATITUDE);
	}
	

	/**
	 * The setter takes a Float, so a latitude is already rounded to single precision before it is
	 * stored. Near 51, adjacent float values are about 0.0000038 apart, so 51.5074123 keeps only
	 * about five correct decimal places. Longitude and the other real-valued setters behave the
	 * same way.
	 */
	public void setLatitude(Float latitude) throws SensorEventException
	{
		this.setRealElementValue(ELEM_LATITUDE, latitude);
	}
	

	public String getLocationClassification() throws SensorEventException
	{
		return getStringElementValue(ELEM_LOCATION_CLASSIFICATION);
	}
	

	public void setLocationClassification(String locationClassification) throws SensorEventException
	{
		this.setStringElementValue(ELEM_LOCATION_CLASSIFICATION, locationClassification);
	}
	

	public String getLocationId() throws SensorEventException
	{
		return getStringElementValue(ELEM_LOCATION_ID);
	}
	

	public void setLocationId(String locationId) throws SensorEventException
	{
		this.setStringElementValue(ELEM_LOCATION_ID, locationId);
	}
	

	public Float getLongitude() throws SensorEventException
	{
		return getRealElementValue(ELEM_LONGITUDE);
	}
	

	public void setLongitude(Float longitude) throws SensorEventException
	{
		this.setRealElementValue(ELEM_LONGITUDE, longitude);
	}
	

	/**
	 * Pitch, roll and yaw are independent Float elements; nothing here ties them to a unit or a
	 * range.
	 */
	public Float getPitch() throws SensorEventException
	{
		return getRealElementValue(ELEM_PITCH);
	}
	
	
	public void setPitch(Float pitch) throws SensorEventException
	{
		this.setRealElementValue(ELEM_PITCH, pitch);
	}
	

	public Integer getReliability() throws SensorEventException
	{
		return getIntegerElementValue(ELEM_RELIABILITY);
	}
	

	public void setReliability(Integer reliability) throws SensorEventException
	{
		this.setIntegerElementValue(ELEM_RELIABILITY, reliability);
	}
	

	public Float getRoll() throws SensorEventException
	{
		return getRealElementValue(ELEM_ROLL);
	}
	

	public void setRoll(Float roll) throws SensorEventException
	{
		this.setRealElementValue(ELEM_ROLL, roll);
	}
	

	/**
	 * x, y and z are separate Float elements with no unit element of their own in this class.
	 */
	public Float getX() throws SensorEventException
	{
		return getRealElementValue(ELEM_X);
	}
	

	public void setX(Float x) throws SensorEventException
	{
		this.setRealElementValue(ELEM_X, x);
	}
	

	public Float getY() throws SensorEventException
	{
		return getRealElementValue(ELEM_Y);
	}
	

	public void setY(Float y) throws SensorEventException
	{
		this.setRealElementValue(ELEM_Y, y);
	}
	

	public Float getYaw() throws SensorEventException
	{
		return getRealElementValue(ELEM_YAW);
	}
	

	public void setYaw(Float yaw) throws SensorEventException
	{
		this.setRealElementValue(ELEM_YAW, yaw);
	}
	

	public Float getZ() throws SensorEventException
	{
		return getRealElementValue(ELEM_Z);
	}
	

	public void setZ(Float z) throws SensorEventException
	{
		this.setRealElementValue(ELEM_Z, z);
	}
	

	/**
	 * The zone and its classification are plain strings that go through the same string accessors
	 * as the ids.
	 */
	public String getZone() throws SensorEventException
	{
		return getStringElementValue(ELEM_ZONE);
	}
	

	public void setZone(String zone) throws SensorEventException
	{
		this.setStringElementValue(ELEM_ZONE, zone);
	}

	
	public String getZoneClassification() throws SensorEventException
	{
		return getStringElementValue(ELEM_ZONE_CLASSIFICATION);
	}
	

	public void setZoneClassification(String zoneClassification) throws SensorEventException
	{
		this.setStringElementValue(ELEM_ZONE_CLASSIFICATION, zoneClassification);
	}
	
}
