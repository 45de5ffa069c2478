/*
 * Keeps areas and their area views consistent in the database. create, update and delete write
 * both records, and findAll attaches each view to its area. When an update changes a view's
 * reference offsets, update shifts the geometry of every area, zone and view in that area's
 * hierarchy by the same amount. The zone and view DAOs are built on the area DAO's connection, so
 * all three share it. Each public method wraps any failure in an AtlasDataException carrying a
 * message code.
 */
package com.ibm.atlas.dataaccess;

import com.ibm.atlas.adminobjects.Area;
import com.ibm.atlas.adminobjects.AreaView;
import com.ibm.atlas.adminobjects.Zone;
import com.ibm.atlas.dbaccess.DBArea;
import com.ibm.atlas.dbaccess.DBAreaViews;
import com.ibm.atlas.dbaccess.DBZone;
import com.ibm.atlas.exception.dataaccess.AtlasDBException;
import com.ibm.atlas.exception.dataaccess.AtlasDataException;
import com.ibm.atlas.message.MessageCode;

import java.awt.geom.Point2D;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.List;

/**
 * Data Access Layer for areas
 */
public class AtlasArea extends AtlasObject {
	

    static final String cpr = "Licensed Materials - Property of Examplesoft\r\n\r\n(C) Copyright Examplesoft Inc. 2005, 2007 All Rights Reserved.\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with\r\nExamplesoft Inc.\r\n";
    

	private DBArea dbArea = null;
	
    private DBZone dbZone = null;
    
    private DBAreaViews dbAreaView = null;
	
	public AtlasArea() throws AtlasDBException {
		dbArea = new DBArea();
		
		// Passing dbArea's connection to the zone and view DAOs sends every write from this class
		// through one connection.
		Connection conn = dbArea.getConn();
		dbZone = new DBZone(conn);
		dbAreaView = new DBAreaViews(conn);
	}
	
	/**
	 * Insert new information of an area into the database.
	 * @param area
	 * @throws AtlasDataException
	 */
	public void create( Area area ) throws AtlasDataException {
		
		try{
			dbArea.create(area);
			
			if (area.getAreaView() != null) {
				AreaView areaView = area.getAreaView();
				// The view copies the area's id and creation date after dbArea.create(area), so it
				// gets whatever values the area holds at that point.
				areaView.setAreaId(area.getAreaId());
				areaView.setCredat(area.getCredat());
				
				dbAreaView.create(areaView);
			}
		}catch(Exception ex){
			throw new AtlasDataException( MessageCode.ATL08022E, null, ex );
		}
	}

	/**
	 * Update area information in the database with new coming ones.
	 * @param area
	 * @throws AtlasDataException
	 */
	public void update( Area area ) throws AtlasDataException {
		try{
			// The area is matched by id first and then by name. If neither matches, the ATL08023E
			// exception is caught by the outer handler and rethrown as ATL08024E.
			Area oldArea = dbArea.findByAreaID(area.getAreaId());
			if (oldArea == null) {
				oldArea = dbArea.findByAreaName(area.getName());
			}
			if (oldArea == null) {
				throw new AtlasDataException( MessageCode.ATL08023E, null, null, area.toString());
			}
			
			// Views are looked up with a view id equal to the area id, which matches how this
			// method stores them when writing.
			AreaView oldAreaView = dbAreaView.findByViewId(oldArea.getAreaId());
			oldArea.setAreaView(oldAreaView);
			
			// The incoming area takes the stored id and creation date, so dbArea.update overwrites
			// the existing row even when the match was made by name.
			area.setAreaId(oldArea.getAreaId());
			area.setCredat(oldArea.getCredat());
			dbArea.update(area);
			if (area.getAreaView() != null) {
				if (oldAreaView != null) {
					AreaView areaView = area.getAreaView();
					areaView.setAreaId(area.getAreaId());
					areaView.setViewId(area.getAreaId());
					// An existing view keeps its original creation date. The newly created view in
					// the else branch gets no creation date here.
					areaView.setCredat(oldAreaView.getCredat());
				
					dbAreaView.update(areaView);	
				}
				else {
					AreaView areaView = area.getAreaView();
					areaView.setAreaId(area.getAreaId());
					areaView.setViewId(area.getAreaId());
				
					dbAreaView.create(areaView);						
				}
			}
			
			// oldArea carries the view read before the update, so the offset difference is
			// measured against the stored values.
			updateSubAreasAndZones(area, oldArea);
			
		}catch(Exception ex){
			throw new AtlasDataException( MessageCode.ATL08024E, null, ex, area.toString() );
		}
		
	}

	/**
	 * Delete the specified area.
	 * @param area
	 * @throws AtlasDataException
	 */
	public void delete( Area area ) throws AtlasDataException {
		try{
			// The area to delete is found only by name; any id on the incoming object is replaced
			// by the stored one.
			Area oldArea = dbArea.findByAreaName(area.getName());
			if (oldArea == null) {
				throw new AtlasDataException( MessageCode.ATL08023E, null, null, area.toString() );
			}
			area.setAreaId(oldArea.getAreaId());
			area.setCredat(oldArea.getCredat());
			
			dbArea.delete(area.getAreaId());
			
			// also delete areaView correspondingly
			dbAreaView.deleteByAreaId(area.getAreaId());
		}catch(Exception ex){
			throw new AtlasDataException( MessageCode.ATL08023E, null, ex, area.toString() );
		}
	}

	/**
	 * Retrieve all areas from the db.
	 * @return
	 * @throws AtlasDataException
	 */
	public List findAll( ) throws AtlasDataException {
		try{
			List areas = dbArea.findAll();
			// A null or empty area list yields a new empty list, and views are fetched only when
			// there are areas to attach them to.
			if (areas != null && areas.size() > 0) {
				List areaViews = dbAreaView.findAll();
				
				if (areaViews != null) {
					for (int i = 0; i < areaViews.size(); i++) {
						// Each view is attached to the first area with the same id, and views with
						// no matching area are ignored. The nested scan costs areas times views
						// comparisons.
						int areaId = ((AreaView)areaViews.get(i)).getAreaId();
						for (int j = 0; j < areas.size(); j++) {
							if (areaId == ((Area)areas.get(j)).getAreaId()) {
								((Area)areas.get(j)).setAreaView((AreaView)areaViews.get(i));
								break;
							}
						}
					}
					
					return areas;
				}
			}
			else {
				areas = new ArrayList();
			}
			
			return areas;
		}catch(Exception ex){
			throw new AtlasDataException( MessageCode.ATL08023E, null, ex, null );
		}
	}
	
	private void updateSubAreasAndZones(Area newArea, Area oldArea) throws AtlasDataException {
		AreaView newAreaView  = (newArea != null)?  newArea.getAreaView() : null;
		AreaView oldAreaView  = (oldArea != null)?  oldArea.getAreaView() : null;
		
		if (newAreaView != null && oldAreaView != null) {
			// Old offsets (10, 5) and new offsets (12, 5) give xOffset 2 and yOffset 0, so every
			// vertex in the hierarchy moves +2 in x.
			double xOffset = newAreaView.getXOffset() - oldAreaView.getXOffset();
			double yOffset = newAreaView.getYOffset() - oldAreaView.getYOffset();
		
			// (only) if reference point has changed, have to change offsets throughout the hierarchy 
			if (xOffset != 0 || yOffset != 0) {
			
				try {		
					// Each area returned for the hierarchy has its vertices shifted in place, gets
					// the same shift added to its view offsets, and is written back.
					List areaList = dbArea.findAreaHierarchy(newArea.getAreaId());				
					for (int i = 0; i < areaList.size(); i++) {
						Area area = (Area)areaList.get(i);
			
						// vertices
						Point2D.Double[] vertices = area.getVertices();
						if (vertices != null) {
							for (int k = 0; k < vertices.length; k++) {
								vertices[k].x = vertices[k].x + xOffset;
								vertices[k].y = vertices[k].y + yOffset;
							}				
						}
						area.setVertices(vertices);
			
						// corresponding areaview
						AreaView areaView = area.getAreaView();
						if (areaView != null) {
							areaView.setXOffset(areaView.getXOffset() + xOffset);
							areaView.setYOffset(areaView.getYOffset() + yOffset);
							area.setAreaView(areaView);
						}
			
						dbArea.update(area);
				
						// all zones for this area
						List zoneList = dbZone.findByAreaId(area.getAreaId());
						// Every zone of each area gets the same vertex shift as its area before it
						// is saved.
						for (int j = 0; j < zoneList.size(); j++) {
							Zone zone = (Zone)zoneList.get(j);
			
							// vertices
							vertices = zone.getVertices();
							if (vertices != null) {
								for (int k = 0; k < vertices.length; k++) {
									vertices[k].x = vertices[k].x + xOffset;
									vertices[k].y = vertices[k].y + yOffset;
								}
							}
							zone.setVertices(vertices);
				
							dbZone.update(zone);
						}
			
					}
			
					// need not update the root node area again
					List areaViewList = dbAreaView.findAreaHierarchy(newArea.getAreaId());
					for (int i = 0; i < areaViewList.size(); i++) {
						AreaView areaView = (AreaView)areaViewList.get(i);
						// Views in the hierarchy are shifted separately, skipping the root area's
						// view, whose new offsets update() has already written.
						if (areaView.getAreaId() != newArea.getAreaId()) {
							areaView.setXOffset(areaView.getXOffset() + xOffset);
							areaView.setYOffset(areaView.getYOffset() + yOffset);
						
							dbAreaView.update(areaView);			
						}
					}
				}
				catch(AtlasDBException dbEx) {
					// Only AtlasDBException is wrapped here. When called from update(), the
					// wrapper is caught again there and rethrown as ATL08024E.
					throw new AtlasDataException( MessageCode.ATL08023E, null, dbEx, 
						"NewArea:" + newArea.toString() + "; OldArea:" + oldArea.toString() );
				}
			}
		}
	}

}
