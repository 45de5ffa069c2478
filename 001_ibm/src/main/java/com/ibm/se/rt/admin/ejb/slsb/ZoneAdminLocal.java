/*
 * Local view of zone lookups, none of which declares a checked exception. findDeviceById takes an
 * int id where the others take a String.
 */
package com.ibm.se.rt.admin.ejb.slsb;

import com.ibm.atlas.adminobjects.Zone;

import java.util.Collection;

import javax.ejb.Local;

@Local
public interface ZoneAdminLocal {

	public String getZoneName(String zoneId);
	public String getZoneClassName(String zoneId);
    public Collection findAllZone();
    public Zone findDeviceById(int zoneId);

}
