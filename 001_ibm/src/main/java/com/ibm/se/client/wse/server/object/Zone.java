package com.ibm.se.client.wse.server.object;

import com.ibm.se.api.slsb.WSEAPIEJBRemote;
import com.ibm.se.api.zone.ZoneBase;

/**
 * Data store class for Zone. Other than the attributes of the base class, the
 * object have reference to the server
 * 
 * 
 */
public class Zone extends ZoneBase{

	private static final long serialVersionUID = 1L;
	protected int id;
	protected int classid;
	protected int zoneid;
	protected double area;
	protected double maxz;
	protected double minz;
	protected String coordinates;
	protected String name;
	protected String hostname;
	private WSEAPIEJBRemote wseRemote = null;

	public Zone(ZoneBase zone) {
		super();
		// The area id, class id and zone id are three separate values. The getters return these
		// copies instead of the ZoneBase state.
		this.id = zone.getAreaID();
		this.classid = zone.getZoneClassID();
		this.zoneid = zone.getZoneId();
		this.area = zone.getBoundingArea();
		this.maxz = zone.getMaxZ();
		this.minz = zone.getMinZ();
		this.coordinates = zone.getCoordinates();
		this.name = zone.getName();
		// The hostname is not copied from the source zone, so it stays null until setHostname is
		// called.
		this.wseRemote = zone.getRemoteAccess();
	}

	@Override
	public int getAreaID() {
		return id;
	}

	@Override
	public double getBoundingArea() {
		return area;
	}

	@Override
	public String getCoordinates() {
		return coordinates;
	}

	@Override
	public double getMaxZ() {
		return maxz;
	}

	@Override
	public double getMinZ() {
		return minz;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public int getZoneClassID() {
		return classid;
	}

	@Override
	public int getZoneId() {
		return zoneid;
	}
	
	/** 
	 * set the zone hostname filter
	 */
	@Override
	public void setHostname(String myhostname) {
		hostname = myhostname;
	}

	/** 
	 * returns the zones hostname  
	 */
	@Override
	public String getHostname() {
		return hostname;
	}
	
	public void setWSEAPIEJBRemote( WSEAPIEJBRemote myWSERemote){
		// This replaces the facade taken from the source zone. Later remote use goes through this
		// one.
		wseRemote = myWSERemote;
	}
	
	/**
	 * Get an instance of the WSE EJB facade.
	 * 
	 * @return The instance of the facade
	 */
	public WSEAPIEJBRemote getWSEAPIEJBRemote() {
		
		return wseRemote;
	}

}
