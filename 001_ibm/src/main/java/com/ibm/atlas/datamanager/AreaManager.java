/*
 * Keeps an in-memory cache of all areas and of hub-to-area links, filled from the database by
 * synchronizeCache when the singleton is built and on later refreshes, and answers lookups by ID,
 * name, parent and hub from it. Lookups given a non-null timestamp skip the cache, query the
 * database for that moment and attach the first matching area view. processAreaDefinition applies
 * an add or delete request from an XML polygon element to both database and cache, and
 * addChildAreas writes child areas back out as polygon elements. Each read or write of a cached
 * list locks that list object, and findAreasByHubId takes the area list's lock while already
 * holding the link list's lock.
 */
package com.ibm.atlas.datamanager;

import com.ibm.atlas.adminobjects.Area;
import com.ibm.atlas.adminobjects.AreaView;
import com.ibm.atlas.adminobjects.Hub2Area;
import com.ibm.atlas.adminobjects.Zone;
import com.ibm.atlas.dataaccess.AtlasArea;
import com.ibm.atlas.dbaccess.DBArea;
import com.ibm.atlas.dbaccess.DBAreaViews;
import com.ibm.atlas.dbaccess.DBHub2Area;
import com.ibm.atlas.dbaccess.DBZone;
import com.ibm.atlas.exception.AtlasException;
import com.ibm.atlas.exception.dataaccess.AtlasDBException;
import com.ibm.atlas.exception.dataaccess.AtlasDataException;
import com.ibm.atlas.message.MessageCode;
import com.ibm.atlas.types.AtlasNumeric;
import com.ibm.atlas.types.AtlasTypeFactory;
import com.ibm.se.cmn.utils.logger.RuntimeLogger;

import java.awt.geom.Point2D;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.jdom.Attribute;
import org.jdom.DataConversionException;
import org.jdom.Element;

public class AreaManager extends DataManager
{
	static final String cpr = "Licensed Materials - Property of Example Vendor\r\n\r\n" +
	                          "(C) Copyright Example Vendor 2005, 2007 All Rights Reserved.\r\n\r\n" +
	                          "US Government Users Restricted Rights - Use, duplication or\r\n" +
	                          "disclosure restricted by GSA ADP Schedule Contract with\r\n" +
	                          "Example Vendor\r\n";
	
	/**
	 * The single instance handed out by getInstance; it stays null until a constructor call
	 * finishes, so a failed load is retried on the next call.
	 */
	private static AreaManager am  = null;
	/**
	 * These database helpers are static but are assigned in the constructor, so they are set once
	 * the first instance is built.
	 */
	private static DBArea dbArea   = null;
	private static DBHub2Area dbHub2Area   = null;
	private static AtlasArea atlasArea   = null;
	/**
	 * Cached areas, also used as the monitor for every access to the cache; it is refilled in
	 * place and never replaced, so all threads lock the same object.
	 */
	private List<Area> areaList    = new ArrayList<Area>();
	/**
	 * Raw list of Hub2Area links, cast on read in findAreasByHubId and locked the same way as
	 * areaList.
	 */
	private List hub2AreaList    = new ArrayList();
	
	private AreaManager() throws AtlasDBException
	{
		dbArea = new DBArea();
		dbHub2Area = new DBHub2Area(true);
		atlasArea = new AtlasArea();
		// Loads both caches before getInstance returns, so lookups on a new instance see data; a
		// database error here propagates and no instance is stored.
		synchronizeCache();
 	}
	
	/**
	 * Synchronized on the class so two first callers cannot both build an instance and run the
	 * initial load twice.
	 */
	public static synchronized AreaManager getInstance() throws AtlasDBException
	{
		if (am == null)
		{
			am = new AreaManager();
		}
		return(am);
	}

	/**
	 * Linear scan of the cache that returns the first area with a matching ID, or null when none
	 * matches.
	 */
	public Area getAreaByID(int areaID)
	{
		String method = "getAreaByID";

		if (RuntimeLogger.singleton().isTraceEnabled())
		{
			RuntimeLogger.singleton().traceEntry(this,method);
			RuntimeLogger.singleton().trace(this,method,"areaID :" + areaID);
		}

		Area resultArea     = null;
		
		// Locks the list object itself, the same monitor that synchronizeCache holds while
		// refilling the list.
		synchronized (areaList)
		{
			for (int i=0; i<areaList.size(); i++)
			{
				Area area = areaList.get(i);
				
				if (area.getAreaId() == areaID)
                {
                    resultArea = area;
                    break;
                }
			}
		}
		
		if (RuntimeLogger.singleton().isTraceEnabled())
		{
			RuntimeLogger.singleton().traceExit(this,method);
		}
		
		return(resultArea);
	}
	
	/**
	 * Case-insensitive match on the name against the cache; a null name returns null without
	 * scanning, and the first match in list order wins.
	 */
	public Area getAreaByName(String name)
	{
		String method = "getAreaByName";

		if (RuntimeLogger.singleton().isTraceEnabled())
		{
			RuntimeLogger.singleton().traceEntry(this,method);
			RuntimeLogger.singleton().trace(this,method,"name :" + name);
		}

		Area resultArea = null;
		
		if (name != null)
		{
			synchronized (areaList)
			{
				for (int i=0; i<areaList.size(); i++)
				{
					Area area = areaList.get(i);
					
					if (name.equalsIgnoreCase(area.getName()))
	                {
	                    resultArea = area;
	                    break;
	                }
				}
			}
		}
		
		if (RuntimeLogger.singleton().isTraceEnabled())
		{
			RuntimeLogger.singleton().traceExit(this,method);
		}
		
		return(resultArea);
	}
	
	/**
	 * With a null timestamp this falls back to the cached name lookup; otherwise it reads the area
	 * as of that time from the database, and any database error is logged and yields null.
	 */
	public Area getAreaByName(Timestamp timeStamp, String name)
	{
		String method = "getAreaByName";

		if (RuntimeLogger.singleton().isTraceEnabled())
		{
			RuntimeLogger.singleton().traceEntry(this,method);
			RuntimeLogger.singleton().trace(this,method,"name :" + name);
			RuntimeLogger.singleton().trace(this,method,"timeStamp :" + (timeStamp == null ? null : timeStamp.toString()));
		}

		if (timeStamp == null)
        {
            return(getAreaByName(name));
        }
		
        Area area = null;
        
        try
        {
		    area = dbArea.findByAreaName(timeStamp, name);
		    if (area != null)
		    {
		        DBAreaViews dbAreaViews = new DBAreaViews();
		        List areaViews = dbAreaViews.findByAreaId(area.getAreaId(), timeStamp);
		        if ((areaViews != null) && (areaViews.size() > 0))
                {
                    // Only the first view returned is attached; if the view query fails after the
                    // area was found, the area is still returned, without a view.
                    area.setAreaView((AreaView)areaViews.get(0));
                }
		    }
        }
        catch(AtlasDBException dbEx)
        {
            RuntimeLogger.singleton().exception(this,method, dbEx.getMessage());
        }
		
		if (RuntimeLogger.singleton().isTraceEnabled())
		{
			RuntimeLogger.singleton().traceExit(this,method);
		}
		
        return(area);
    }
	
	/**
	 * Same flow as the timestamped name lookup, but keyed on the area ID: null timestamp means
	 * cache, anything else means database.
	 */
	public Area getAreaByID(Timestamp timeStamp, int id)
    {
        String method = "getAreaByID";

        if (RuntimeLogger.singleton().isTraceEnabled())
        {
            RuntimeLogger.singleton().traceEntry(this,method);
            RuntimeLogger.singleton().trace(this,method,"id:" + id);
            RuntimeLogger.singleton().trace(this,method,"timeStamp :" + (timeStamp == null ? null : timeStamp.toString()));
        }

        if (timeStamp == null)
        {
            return(getAreaByID(id));
        }
        
        Area area = null;
        
        try
        {
            area = dbArea.findByAreaId(timeStamp, id);
            if (area != null)
            {
                DBAreaViews dbAreaViews = new DBAreaViews();
                List areaViews = dbAreaViews.findByAreaId(area.getAreaId(), timeStamp);
                if ((areaViews != null) && (areaViews.size() > 0))
                {
                    area.setAreaView((AreaView)areaViews.get(0));
                }
            }
        }
        catch(AtlasDBException dbEx)
        {
            RuntimeLogger.singleton().exception(this,method, dbEx.getMessage());
        }
        
        if (RuntimeLogger.singleton().isTraceEnabled())
        {
            RuntimeLogger.singleton().traceExit(this,method);
        }
        
        return(area);
    }
	
	/**
	 * Requires both a case-insensitive name match and the same parent; a null parent on either
	 * side is mapped to -1 before comparing.
	 */
	public Area getAreaByName(String name, Integer parentAreaId)
	{
		String method = "getAreaByName";
		
		if (RuntimeLogger.singleton().isTraceEnabled())
		{
			RuntimeLogger.singleton().traceEntry(this,method);
			RuntimeLogger.singleton().trace(this,method,"name:" + name);
			RuntimeLogger.singleton().trace(this,method,"parentAreaId :" + parentAreaId);
		}
	
		Area resultArea = null;
		
		if (name != null)
		{
			synchronized (areaList)
			{
				for (int i=0; i<areaList.size(); i++)
				{
					Area area = areaList.get(i);
					
					if (name.equalsIgnoreCase(area.getName()))
						{			
							// Example: parentAreaId null and an area whose parent is also null
							// give -1 == -1, so top-level areas are found by passing null.
							int parentId = parentAreaId != null ? parentAreaId.intValue() : -1;
							int id = area.getParentAreaId() != null ? area.getParentAreaId().intValue() : -1;
							
							if (id == parentId)
							{
								resultArea = area;
								break;
							}
						}
				}
			}
		}
	
		if (RuntimeLogger.singleton().isTraceEnabled())
		{
			RuntimeLogger.singleton().traceExit(this,method);
		}
		
		return(resultArea);
	}
	
	
	/**
	 * Returns the cached list itself; the lock is released on return, so a caller iterating it
	 * while a refresh may run should synchronize on the returned list.
	 */
	public List getList()
	{
		synchronized (areaList)
		{
			return(areaList);
		}
	}
	
	/**
	 * Deletes from the database first and only then from the cache; a database error leaves the
	 * cache untouched and returns false.
	 */
	public boolean removeArea(int AreaID)
	{
		String method = "removeArea";

		if (RuntimeLogger.singleton().isTraceEnabled())
		{
			RuntimeLogger.singleton().traceEntry(this,method);
			RuntimeLogger.singleton().trace(this,method,"AreaID:" +AreaID);
		}

		boolean ok = false;
		String name = null;
		
		try
		{
			//Delete the Area definition
			dbArea.delete(AreaID);

			synchronized (areaList)
			{
				for (int i=0; i<areaList.size(); i++)
				{
					// Only the first entry with this ID is removed; if the ID is not cached the
					// result is false even though the database delete went through.
					if (AreaID == areaList.get(i).getAreaId())
					{
						name = areaList.get(i).getName();
						areaList.remove(i);
						ok =   true;
						if (RuntimeLogger.singleton().isTraceEnabled())
						{
							RuntimeLogger.singleton().trace(this,method,"Deleted Area " + AreaID +
								                    " (" + name + ")");
						}
						break;
					}
				}
			}
		}
		catch (AtlasDBException e)
		{
			RuntimeLogger.singleton().exception(this,method, e.getMessage() );
			ok = false;
		}
		
		if (RuntimeLogger.singleton().isTraceEnabled())
		{
			RuntimeLogger.singleton().traceExit(this,method);
			RuntimeLogger.singleton().trace(this,method,"ok"+ ok);
		}

		return(ok);
	}
	
	/**
	 * Upserts into the cache only, with no database write: an entry with the same ID is replaced
	 * in place, otherwise the area is appended.
	 */
	public void addArea(Area area)
	{
		String method = "addArea";

		if (RuntimeLogger.singleton().isTraceEnabled())
		{
			RuntimeLogger.singleton().traceEntry(this,method);
			RuntimeLogger.singleton().trace(this,method,"area:"+area.getName());
		}

		boolean found = false;
		int newID = area.getAreaId();

		synchronized (areaList)
		{
			for(int i=0;i<areaList.size();i++)
			{
				if(newID == areaList.get(i).getAreaId())
				{
					found = true;
					areaList.set(i,area);
					break;
				}
			}

			if (!found)
			{
				areaList.add(area);
			}
		}
		
		if (RuntimeLogger.singleton().isTraceEnabled())
		{
			RuntimeLogger.singleton().traceExit(this,method);
		}
	}
	
	/**
	 * Applies one polygon definition: "delete" removes an existing area named by the "id"
	 * attribute, "add" creates a new area or updates an existing one, and any other action is only
	 * traced. The element is expected to carry "id" and "points" attributes.
	 */
	void processAreaDefinition(Locale locale, String action, Element polygon) 
	    throws DataConversionException, AtlasDBException, AtlasException
	{
		String method = "processAreaDefinition";
		if (RuntimeLogger.singleton().isTraceEnabled())
		{
			RuntimeLogger.singleton().traceEntry(this,method);
			RuntimeLogger.singleton().trace(this,method,"Entering processZoneDefinition:  polygon"+ polygon.toString());
		}
		
		// The parent name comes from "area" or, failing that, "level"; a new area whose element
		// has neither gets no parent.
		Attribute parentAreaName = polygon.getAttribute("area");
		if (parentAreaName == null) // fall back to the "level" attribute
		{
			parentAreaName = polygon.getAttribute("level");
		}
		
		Attribute id = polygon.getAttribute("id");
		String areaName = id.getValue();		
		
		boolean newArea = false;
		// An existing area is the cached object itself, so the setters below change the cache
		// before the database is written.
		Area area = getAreaByName(areaName);
		if (area != null)
		{
			// A delete for a name that is not cached does not return here; it falls through to the
			// final branch, where the action is traced as not handled.
			if ("delete".equals(action))
			{
				removeArea(area.getAreaId());
				if (RuntimeLogger.singleton().isTraceEnabled())
				{
					RuntimeLogger.singleton().trace(this, method,"AreaManager.processZoneDefinition: Delete");
				}				
				return;
			}						
		}
		else
		{
			newArea = true;
			area = new Area();
			area.setName(areaName);
		}
		
		if (RuntimeLogger.singleton().isTraceEnabled())
		{
			RuntimeLogger.singleton().trace(this, method,"Area "+polygon.getValue()+" defined");
		}	
		
		Attribute points = polygon.getAttribute("points");
		// Previous geometry is kept so a rejected update can put the cached object back as it was.
		String oldPoints = area.getCoordinates();
		double oldMinZ = area.getMinZ();
		double oldMaxZ = area.getMaxZ();
		area.setCoordinates(points.getValue());
		
		// minZ and maxZ are optional; when absent, the area keeps its current values, or the
		// defaults of a new Area.
		Attribute val = polygon.getAttribute("minZ");
		if (val != null)
		{
			double minZ  = val.getDoubleValue();
			area.setMinZ(minZ);
		}

		val = polygon.getAttribute("maxZ");
		if (val != null)
		{
			double maxZ = val.getDoubleValue();
			area.setMaxZ(maxZ);				
		}
	
		// The parent is looked up only for new areas, so an update never moves an existing area to
		// another parent; an unknown parent name gives a top-level area.
		if (newArea)
		{	
			Area parentArea = (parentAreaName != null) ? getAreaByName(parentAreaName.getValue()) : null;
			
			if (parentArea != null)
			{
				area.setParentAreaId(new Integer(parentArea.getAreaId()));
			}
			else
			{
				area.setParentAreaId(null);
			}
		}
		
		if (RuntimeLogger.singleton().isTraceEnabled())
		{
			RuntimeLogger.singleton().trace(this,method,"AreaManager.processAreaDefinition: area will be "+area.toString());
		}	
		
		if ("add".equals(action))
		{
			if (newArea)
			{
				// The database row is created before the area is added to the cache, so a failed
				// create leaves the cache unchanged.
				dbArea.create(area);

				if (RuntimeLogger.singleton().isTraceEnabled())
				{
					RuntimeLogger.singleton().trace(this, method,"AreaManager.processZoneDefinition: Create");
				}
				addArea(area);
			}
			else
			{
				try
				{
					// Rejects a new Z range that no longer contains every zone of the area; on
					// rejection the cached area gets its old points and Z range back and the
					// exception is rethrown.
					checkChangeCompability(area);
				}
				catch (AtlasException e)
				{
					area.setCoordinates(oldPoints);
					area.setMinZ(oldMinZ);
					area.setMaxZ(oldMaxZ);
					throw e;
				}
				
				// Updates the database only; the cache already holds the changed object, so no
				// addArea call is needed.
				dbArea.update(area);
				if (RuntimeLogger.singleton().isTraceEnabled())
				{
					RuntimeLogger.singleton().trace(this, method,"AreaManager.processZoneDefinition: Update");
				}
			}
		}
		else
		{
			if (RuntimeLogger.singleton().isTraceEnabled())
			{
				RuntimeLogger.singleton().trace(this, method,"AreaManager.processZoneDefinition: Invalid action '" + action + "'");
			}
		}
		
		if (RuntimeLogger.singleton().isTraceEnabled())
		{
			RuntimeLogger.singleton().traceExit(this,method);
		}
	}
	    
	/**
	 * With a null timestamp this delegates to the cache-based variant; otherwise it reads the
	 * children of parentArea as of that time from the database and appends one polygon element per
	 * child to root. Database errors are logged and end the loop early.
	 */
	public void addChildAreas(Locale locale, Timestamp timeStamp, Element root, Area parentArea)
	{
		String method = "addChildAreas";

		if (RuntimeLogger.singleton().isTraceEnabled())
		{
			RuntimeLogger.singleton().traceEntry(this,method);
		}

		if (timeStamp == null)
		{
		    addChildAreas(locale, root, parentArea);
		}
		else
		{
		    try
		    {
		        List areaList = dbArea.findByParentAreaId(timeStamp, parentArea.getAreaId());
		        for (int i=0; i<areaList.size(); i++)
		        {
		            Area area = (Area)areaList.get(i);
		            Element aElement = new Element("polygon");
		            aElement.setAttribute("level",parentArea.getName());
		            aElement.setAttribute("function","area");

		            String areaName = area.getName();
					if (areaName != null)
					{
						aElement.setAttribute("zoneName",areaName);
					}		            
		            aElement.setAttribute("zoneId",String.valueOf(area.getAreaId()));
		            
					// Z bounds are formatted as strings for the given locale through the numeric
					// converter.
					AtlasNumeric numericConverter = AtlasTypeFactory.getNumeric(true,true);
					numericConverter.setLocale(locale);
					numericConverter.setNumericValue(area.getMinZ());
					aElement.setAttribute("minZ",numericConverter.getStringValue());
					numericConverter.setNumericValue(area.getMaxZ());
					aElement.setAttribute("maxZ",numericConverter.getStringValue());
		            // In this variant points are written as stored, with no shift by the parent
		            // view's offsets.
		            String points = area.getCoordinates();
		            if (points != null)
		            {
		                aElement.setAttribute("points",points);
		            }
		            root.addContent(aElement);
		        }
		    }
		    catch (AtlasDBException dbEx)
		    {
		        RuntimeLogger.singleton().exception(this,method, dbEx.getMessage());
		    }
			if (RuntimeLogger.singleton().isTraceEnabled())
			{
				RuntimeLogger.singleton().traceExit(this,method);
			}
		}
	}
	
	/**
	 * Appends a polygon element to root for each cached area whose parent ID equals parentArea's
	 * ID, with coordinates shifted into the parent view's frame.
	 */
	public void addChildAreas(Locale locale, Element root, Area parentArea)
	{
		String method = "addChildAreas";

		if (RuntimeLogger.singleton().isTraceEnabled())
		{
			RuntimeLogger.singleton().traceEntry(this,method);
		}
			
		synchronized (areaList)
		{
			if (areaList != null)
			{
				double xOffset = 0.0;
				double yOffset = 0.0;
				// Scratch area, reused only to turn each shifted vertex array into its coordinate
				// string.
				Area workArea = new Area();
				AreaView parentAreaView = parentArea.getAreaView();
				if (parentAreaView != null)
				{
					xOffset = parentAreaView.getXOffset();
					yOffset = parentAreaView.getYOffset();
				}

				for(int i=0;i<areaList.size();i++)
				{
					Area area = areaList.get(i); 
					if ((area.getParentAreaId() != null) &&
					    (area.getParentAreaId().intValue() == parentArea.getAreaId()))
					{
                        Element aElement = new Element("polygon");
                        aElement.setAttribute("level",parentArea.getName());
                        aElement.setAttribute("function","area");

						String areaName = area.getName();
						if (areaName != null)
						{
							aElement.setAttribute("zoneName",areaName);
						}					
					
						aElement.setAttribute("zoneId",String.valueOf(area.getAreaId()));
				    
						AtlasNumeric numericConverter = AtlasTypeFactory.getNumeric(true,true);
						numericConverter.setLocale(locale);
						numericConverter.setNumericValue(area.getMinZ());
						aElement.setAttribute("minZ",numericConverter.getStringValue());
						numericConverter.setNumericValue(area.getMaxZ());
						aElement.setAttribute("maxZ",numericConverter.getStringValue());
				    
						Point2D.Double[] vertices = area.getVertices();
						if (vertices != null)
						{
							for (int j=0; j<vertices.length; j++)
							{
								// Example: with xOffset 5 and yOffset 2, a vertex at (12, 7)
								// becomes (7, 5).
								vertices[j].x -= xOffset;
								vertices[j].y -= yOffset;
							}
						}
						workArea.setVertices(vertices);
						String points = workArea.getCoordinates();
						if (points != null)
						{
							aElement.setAttribute("points",points);
						}				
						root.addContent(aElement);
					}
				}
			} 
		}
		if (RuntimeLogger.singleton().isTraceEnabled())
		{
			RuntimeLogger.singleton().traceExit(this,method);
		}
	}
	
	/**
	 * Returns the IDs of the cached areas whose parent is parentAreaId; Integer.equals is false
	 * for a null parent, so top-level areas never match.
	 */
	public Set getChildAreas(int parentAreaId)
	{
		String method = "getChildAreas";

		if (RuntimeLogger.singleton().isTraceEnabled())
		{
			RuntimeLogger.singleton().traceEntry(this,method);
			RuntimeLogger.singleton().trace(this,method,"parentAreaId "+parentAreaId);
		}

		HashSet<Integer> children = new HashSet<Integer>();
		Integer parentId = new Integer(parentAreaId);
		
		synchronized(areaList)
		{
			Iterator iter = areaList.iterator();
			while(iter.hasNext())
			{
				Area area = (Area) iter.next();
				if (parentId.equals(area.getParentAreaId()))
				{
					children.add(new Integer(area.getAreaId()));
				}
			}
		}
		
		if (RuntimeLogger.singleton().isTraceEnabled())
		{
			RuntimeLogger.singleton().traceExit(this,method);
		}

		return(children);
	}
	
	   /**
	    * Collects the areas linked to a hub by resolving each matching link through the cached ID
	    * lookup; a link whose area is not cached adds a null entry.
	    */
	   public List findAreasByHubId(int hubId)
	    {
	        String method = "findAreasByHubId";

	        if (RuntimeLogger.singleton().isTraceEnabled())
	        {
	            RuntimeLogger.singleton().traceEntry(this,method);
	            RuntimeLogger.singleton().trace(this,method,"parentAreaId "+hubId);
	        }

	        ArrayList<Area> areaList = new ArrayList<Area>();

	        synchronized (this.hub2AreaList)
	        {
    	        for (int i=0; i<this.hub2AreaList.size(); i++)
    	        {
    	            Hub2Area hub2Area = (Hub2Area)this.hub2AreaList.get(i);
    	            if (hub2Area.getHubId() == hubId)
                    {
                        // getAreaByID locks areaList while hub2AreaList is still locked, so code
                        // that needs both locks should take them in this order.
                        areaList.add(getAreaByID(hub2Area.getAreaId()));
                    }
    	        }
	        }
	        
	        if (RuntimeLogger.singleton().isTraceEnabled())
	        {
	            RuntimeLogger.singleton().traceExit(this,method);
	        }
	        
	        return(areaList);
	    }
	   
	/**
	 * Throws when any zone of the area lies partly outside its Z range. Example: area 0..10 with a
	 * zone 2..12 fails because 10 < 12, and the message gets the zone name, 2.0 and 12.0.
	 */
	private void checkChangeCompability(Area area) throws AtlasException
	{
		String method = "checkChangeCompability";

		if (RuntimeLogger.singleton().isTraceEnabled())
		{
			RuntimeLogger.singleton().traceEntry(this,method);
		}

		DBZone dbZone = new DBZone();
		List zones = dbZone.findByAreaId(area.getAreaId());
		if ((zones != null) && (zones.size() > 0))
		{
			for (int i=0, size=zones.size(); i<size; i++)
            {
                Zone zone = (Zone)zones.get(i);
                if ((area.getMinZ() > zone.getMinZ()) || (area.getMaxZ() < zone.getMaxZ()))
                {
                    Object[] args = new Object[3];
                    args[0] = zone.getName();
                    args[1] = new Double(zone.getMinZ());
                    args[2] = new Double(zone.getMaxZ());
                    throw new AtlasException(MessageCode.ATL08040E, args);
                }
            }
		}
		
		if (RuntimeLogger.singleton().isTraceEnabled())
		{
			RuntimeLogger.singleton().traceExit(this,method);
		}
	}

	/* (non-Javadoc)
     * @see com.ibm.atlas.datamanager.DataManager#isUpdateAvailable()
     */
    @Override
    public boolean isUpdateAvailable() throws AtlasDBException
    {
		String method = "isUpdateAvailable";

		if (RuntimeLogger.singleton().isTraceEnabled())
		{
			RuntimeLogger.singleton().traceEntry(this,method);
		}

        // The area table is checked first; the hub-to-area links are only consulted when the area
        // table reports nothing new.
        boolean isUpdateAvailable = isNewTimestamp(dbArea.getLatestTimestamp());
        if (!isUpdateAvailable)
        {
            isUpdateAvailable = isNewTimestamp(dbHub2Area.getLatestTimestamp());
        }
        
		if (RuntimeLogger.singleton().isTraceEnabled())
		{
			RuntimeLogger.singleton().traceExit(this,method);
		}

		return(isUpdateAvailable);
    }
	
    /* (non-Javadoc)
     * @see com.ibm.atlas.datamanager.DataManager#getNextUpdateTimestamp(java.sql.Timestamp)
     */
    @Override
    public Timestamp getNextUpdateTimestamp(Timestamp timeStamp)
    {
		String method = "getNextUpdateTimestamp";

		if (RuntimeLogger.singleton().isTraceEnabled())
		{
			RuntimeLogger.singleton().traceEntry(this,method);
		}

		Timestamp updateTimeStamp = null;
		try
        {
            // On a database error the given timestamp is returned unchanged instead of a later
            // one.
            updateTimeStamp = dbArea.getNextUpdateTimestamp(timeStamp);    
        }
        catch(AtlasDBException dbEx)
        {
            updateTimeStamp = timeStamp;
        }
        
		if (RuntimeLogger.singleton().isTraceEnabled())
		{
			RuntimeLogger.singleton().traceExit(this,method);
		}

        return(updateTimeStamp);
    }
    
    /* (non-Javadoc)
     * @see com.ibm.atlas.datamanager.DataManager#synchronizeCache()
     */
    @Override
    public synchronized void synchronizeCache() throws AtlasDBException
    {
		// Synchronized on this so two refreshes cannot interleave, while readers only wait for the
		// list lock during each refill.
		String method = "synchronizeCache";

		if (RuntimeLogger.singleton().isTraceEnabled())
		{
			RuntimeLogger.singleton().traceEntry(this,method);
		}

		// Refills the cached list in place under its own lock, so every thread locks the same
		// list.
		synchronized (areaList)
        {
            try
            {
                // The fetch comes before clear, so a failed load leaves the previous contents in
                // place; the data error is rethrown as an AtlasDBException.
                List newAreas = atlasArea.findAll();
                areaList.clear();
                areaList.addAll(newAreas);
            }
            catch (AtlasDataException dataEx)
            {
                throw new AtlasDBException(MessageCode.ATL08002E, null, dataEx);
            }
        }

		synchronized (hub2AreaList)
        {
            // Links are reloaded in a second, separate lock, so for a short time a reader can see
            // new areas with the previous links.
            List newLinks = dbHub2Area.findAll();
            hub2AreaList.clear();
            hub2AreaList.addAll(newLinks);
        }

		if (RuntimeLogger.singleton().isTraceEnabled())
		{
			RuntimeLogger.singleton().traceExit(this,method);
		}
    }
}
