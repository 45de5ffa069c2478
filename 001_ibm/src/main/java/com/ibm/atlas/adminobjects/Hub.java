package com.ibm.atlas.adminobjects;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Class to hold Hub object
 */

public class Hub extends CommonObject implements Serializable{
	static final String cpr = "Licensed Materials - Property of Example Corp\r\n\r\n(C) Copyright Example Corp. 2005, 2007 All Rights Reserved.\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with\r\nExample Corp.\r\n";
	
	private static final long serialVersionUID = -3915806891227886158L;
	
	private String name = null;
	private int hubId; 
	private String ip = null; 
	private int port = PORT_UNDEFINED;
	/**
	 * Value of port until setPort is called, so callers can tell an unset port from a real one.
	 */
	public static final int PORT_UNDEFINED = -1; 
	private String description = null; 
	private double averagingFactor = 0.3;
	private double xOffset = 0.0; 
	private double yOffset = 0.0; 
	private double zOffset = 0.0;
	private float horizRotation = 0F; 
	private double scaling = 1.0;
	private char xyPermutation = 'N'; 	
	private String serverID = null; 
	/**
	 * Holds Area objects; isInArea casts each element to Area, so any other element type fails
	 * there with ClassCastException.
	 */
	private List associatedAreas = null;     
	private List devices = null; 
	
	private String smoothingClassName = "com.ibm.atlas.smoothing.SmoothingWeightedUpdate";
	/**
	 * The smoothing parameters default to a small XML document whose AveragingFactor element holds
	 * the range text "0..1" rather than a number.
	 */
	private String smoothingParams = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>" +
	  					"<SmoothingParameters>" +
	 					"<AveragingFactor>0..1</AveragingFactor>"+
	  					"</SmoothingParameters>";
	/**
	 * Runtime objects that setSmoother and setConverter fill; equals and toString leave them out.
	 */
	private Object smoother = null;
	
	private String connType	  = "S"	;
	private String connParam = null;
	private String convClass = null;
	private String convParam = null;
	private Object converter = null;
	
	private String status = "A";
	
	/**
	 * Constructor
	 */
	public Hub()
	{
		super();
		// Both lists start empty so isInArea and toString work before any setter runs; setting
		// either list to null later makes them throw NullPointerException.
		associatedAreas = new ArrayList();
		devices = new ArrayList();		                                        

	}

	/**
	 * Checks whether this hub is associated to this areaId.
	 * @param areaId
	 * @return true if this hub is in are, false otherwise..
	 */
	public boolean isInArea(int areaId)
	{
		// Linear scan that stops at the first Area with a matching id; an empty list gives false.
		for(int i=0;i<associatedAreas.size();i++)
		{
			if (((Area)associatedAreas.get(i)).getAreaId()==areaId)
				return true;
		}
	
		return false;
	}
	
	

	
	public String getDescription()
	{
		return this.description;
	}

	public String getIp()
	{
		return ip;
	}

	
	public int getPort()
	{
		return port;
	}

	
	

	public List getAssociatedAreas()
	{
		return associatedAreas;
	}

	/**
	 * Keeps the caller's list itself, so later changes to that list show up in this hub without
	 * another setChanged call.
	 */
	public void setAssociatedAreas(List associatedLevels)
	{
		this.associatedAreas = associatedLevels;
		
		setChanged(true);
	}
	
	public int getHubId()
	{
		return hubId;
	}

	public void setHubId(int hubId)
	{
		this.hubId = hubId;
		
		setChanged(true);
		
	}

	public void setDescription(String description)
	{
		this.description = description;
		
		setChanged(true);
	}

	public void setIp(String ipAddress)
	{
		this.ip = ipAddress;
		
		setChanged(true);
	}

	public void setPort(int port)
	{
		this.port = port;
		
		setChanged(true);
	}

	/**
	 * @return Returns the averagingFactor.
	 */
	public double getAveragingFactor()
	{
		return averagingFactor;
	}
	/**
	 * @param averagingFactor The averagingFactor to set.
	 */
	public void setAveragingFactor(double averagingFactor)
	{
		this.averagingFactor = averagingFactor;
		setChanged(true);
	}

	/**
	 * @return Returns the xOffset.
	 */
	public double getXOffset()
	{
		return xOffset;
	}
	/**
	 * @param offset The xOffset to set.
	 */
	public void setXOffset(double offset)
	{
		xOffset = offset;
		
		setChanged(true);
		
	}

	/**
	 * @return Returns the yOffset.
	 */
	public double getYOffset()
	{
		return yOffset;
	}
	/**
	 * @param offset The yOffset to set.
	 */
	public void setYOffset(double offset)
	{
		yOffset = offset;
		
		setChanged(true);				
	}

	/**
	 * @return Returns the zOffset.
	 */
	public double getZOffset()
	{
		return zOffset;
	}
	/**
	 * @param offset The zOffset to set.
	 */
	public void setZOffset(double offset)
	{
		zOffset = offset;
		
		setChanged(true);
	}

	/**
	 * @return Returns the horizRotation.
	 */
	public float getHorizRotation()
	{
		return horizRotation;
	}
	/**
	 * @param horizRotation The horizRotation to set.
	 */
	public void setHorizRotation(float horizRotation)
	{
		this.horizRotation = horizRotation;
		setChanged(true);
	}

	
	
	/**
	 * @return Returns the serverID.
	 */
	public String getServerID()
	{
		return serverID;
	}
	/**
	 * @param serverID The serverID to set.
	 */
	public void setServerID(String serverID)
	{
		this.serverID = serverID;
		setChanged(true);
	}

	/**
	 * @return Returns the scaling.
	 */
	public double getScaling()
	{
		return scaling;
	}
	/**
	 * @param scaling The scaling to set.
	 */
	public void setScaling(double scaling)
	{
		this.scaling = scaling;
		setChanged(true);
	}

	/**
	 * @return Returns the xyPermutation.
	 */
	public char getXyPermutation()
	{
		return xyPermutation;
	}
	/**
	 * @param xyPermutation The xyPermutation to set.
	 */
	public void setXyPermutation(char xyPermutation)
	{
		this.xyPermutation = xyPermutation;
		setChanged(true);
	}

	/**
	 * @return Returns the smoothing class name.
	 */
	public String getSmoothingClassName()
	{
		return this.smoothingClassName;
	}
	/**
	 * @param className The smoothing class name to set.
	 */
	public void setSmoothingClassName(String className)
	{
		this.smoothingClassName = className;
		setChanged(true);
	}
	/**
	 * @return Returns the smoothingParams.
	 */
	public String getSmoothingParams()
	{
		return this.smoothingParams;
	}
	/**
	 * @param smoothingParams The smoothingParams to set.
	 */
	public void setSmoothingParams(String smoothingParams)
	{
		this.smoothingParams = smoothingParams;
		setChanged(true);
	}
	
	
	

	/**
	 * @return Returns the smoother.
	 */
	
	public Object getSmoother()
	{
		return smoother;
	}
	/**
	 * @param smoother The smoother to set.
	 */
	public void setSmoother(Object smoother)
	{
		this.smoother = smoother;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	public String toString()
	{
		StringBuffer buf = new StringBuffer();
		
		// One "key=value" line per field, followed by the CommonObject text. Name, connParam and
		// devices are not printed.
		buf.append("hubId=")
			.append(hubId).append("\n")
			.append("ip=").append(ip).append("\n")
			.append("port=").append(port).append("\n")
			.append("description=").append(description).append("\n")
			.append("averagingFactor=").append(averagingFactor).append("\n")
			.append("xOffset=").append(xOffset)
			.append("\n").append("yOffset=").append(yOffset).append("\n")
			.append("zOffset=").append(zOffset).append("\n")
			.append("horizRotation=").append(horizRotation).append("\n")
			.append("scaling=").append(scaling).append("\n")
			.append("xyPermutation=").append(xyPermutation).append("\n")
			.append("serverID=").append(serverID).append("\n")
			.append("associatedAreas=").append(associatedAreas.toString()).append("\n")
			.append("smoothingClassName=").append(smoothingClassName).append("\n")
			.append("smoothingParams=").append(smoothingParams).append("\n")
			.append("connType=").append(connType).append("\n")
			.append("convClass=").append(convClass).append("\n")
			.append("convParam=").append(convParam).append("\n")
			.append("status=").append(status).append("\n")
			.append(super.toString());
		return buf.toString();
	}
	
	/* (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	public boolean equals(Object obj)
	{
		// Null fails instanceof as well, so null also reaches the return below.
		if (obj instanceof Hub)
		{
			Hub hub = (Hub)obj;
			
			if (this.hubId != hub.hubId)
				return false;
			
			if (!Objects.equals(this.ip, hub.ip))
				return false;
			
			if (this.port != hub.port)
				return false;
			
			if (this.averagingFactor != hub.averagingFactor)
				return false;
			
			if (this.xOffset != hub.xOffset)
				return false;
			
			if (this.yOffset != hub.yOffset)
				return false;
			
			if (this.zOffset != hub.zOffset)
				return false;
			
			if (this.horizRotation != hub.horizRotation)
				return false;
			
			if (this.scaling != hub.scaling)
					return false;
			
			if (this.xyPermutation != hub.xyPermutation)
				return false;
			
			if (!Objects.equals(this.serverID, hub.serverID))
				return false;
			
			if (!Objects.equals(this.connType, hub.connType))
				return false;
				
			if (!Objects.equals(this.convClass, hub.convClass))
				return false;
				
			if (!Objects.equals(this.convParam, hub.convParam))
				return false;
			
			return true;
		}
		// A non-Hub or null argument is not equal to this hub.
		return false;
	}

	public String getConvClass()
	{
		return convClass;
	}

	
	public String getConvParam()
	{
		return convParam;
	}

	public String getConnType()
	{
		return connType;
	}
	
	public List getDevices() {
		return devices;
	}

	public void setConvClass(String string) {
		convClass = string;
		
		setChanged(true);
		
	}

	public void setConvParam(String string) {
		convParam = string;
		
		setChanged(true);
		
	}

	public void setConnType(String string) {
		connType = string;
		
		setChanged(true);
		
	}

	
	
	/**
	 * Keeps the caller's list itself, not a copy.
	 */
	public void setDevices(List devices) {
		this.devices = devices;
		
		setChanged(true);
	}

	/**
	 * @return Returns the converter.
	 */
	public Object getConverter() {
		return converter;
	}
	/**
	 * @param converter The converter to set.
	 */
	public void setConverter(Object converter) {
		this.converter = converter;
	}
	/**
	 * @return Returns the status.
	 */
	public String getStatus() {
		return status;
	}
	/**
	 * @param status The status to set.
	 */
	public void setStatus(String status) {
		this.status = status;
		setChanged(true);
	}


	public String getConnParam() {
		return connParam;
	}
	public void setConnParam(String conParam) {
		connParam = conParam;
		setChanged(true);
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
		setChanged(true);
	}
	
}
