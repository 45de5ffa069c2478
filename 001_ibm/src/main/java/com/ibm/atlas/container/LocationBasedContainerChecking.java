/*
 * Works out which tracked items lie inside a container item's sphere when a location event or a
 * physical sensor event arrives, and hands those items to the inherited icrManager, which builds
 * the resulting events. Both processEvent overloads return null at once unless the
 * DynamicContainerSupportOn property was true at construction. Otherwise each looks up the
 * container item, takes its edge length plus MaxUnrecognizedMovement as the search radius, and
 * calls icrManager.initialize. It then queries current tags within that radius, feeds each other
 * item to itemInContainer, and finally calls store or store70. The sensor overload also writes the
 * item id and its category into the event first, and each overload logs database and lookup
 * failures and returns null.
 */
package com.ibm.atlas.container;

import com.ibm.atlas.adminobjects.Category;
import com.ibm.atlas.adminobjects.CurrentTag;
import com.ibm.atlas.datamanager.SystemPropertiesManager;
import com.ibm.atlas.dbaccess.DBCurrentTag;
import com.ibm.atlas.dbaccess.DBTItem;
import com.ibm.atlas.engine.AtlasEngineException;
import com.ibm.atlas.event.base.LASEventList;
import com.ibm.atlas.event.base.LASLocationEvent;
import com.ibm.atlas.event.base.SensorEventList;
import com.ibm.atlas.event.base.TItem;
import com.ibm.atlas.exception.dataaccess.AtlasDBException;
import com.ibm.atlas.uod.adapter.LASUoDAdapter;
import com.ibm.atlas.uod.adapter.UoDNotAccessibleException;
import com.ibm.atlas.uod.adapter.UoDNotFoundException;
import com.ibm.se.cmn.utils.exception.SensorEventException;
import com.ibm.se.cmn.utils.logger.RuntimeLogger;
import com.ibm.se.mdl.sdo.SensorEvent;
import com.ibm.se.mdl.sdo.UserData;
import com.ibm.se.ruc.utils.exceptions.ReusableComponentException;

import java.util.List;

/**
 * 
 * <p>
 * Dynamic container checking engine. Currently supports Sphere container checking only.
 * 
 * </p>
 *  
 */
public class LocationBasedContainerChecking extends ContainerCheckingBaseEngine {
                      
	static final String cpr = "Licensed Materials - Property of Examplesoft\r\n\r\n(C) Copyright Examplesoft Inc. 2005, 2007 All Rights Reserved.\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with\r\nExamplesoft Inc.\r\n";
	
    private SystemPropertiesManager spManager;
    private DBCurrentTag dbCurrentTag = null;
    private DBTItem dbTItem = null;
    private boolean dynamicContainerSupport = false;
	
	/**
	 * If creating a DAO throws AtlasDBException, the exception is printed and construction still
	 * completes, so any field assigned after the failing step stays null.
	 */
	public LocationBasedContainerChecking() throws AtlasEngineException {
		super();
		try {
	        spManager = SystemPropertiesManager.getInstance();
	        // The flag defaults to false and is read only here, so changing the property later
	        // does not affect an existing instance.
	        dynamicContainerSupport = spManager
	                .getSystemProperty("DynamicContainerSupportOn", false);
	        
	        dbCurrentTag = new DBCurrentTag();
	        dbTItem = new DBTItem();
		} catch (AtlasDBException dbEx) {
			dbEx.printStackTrace();
		}

	}
	
	/**
	 * Process a location event, and fire new sensor event if needed.
	 * @param locationEvent
	 */
	public LASEventList processEvent(LASLocationEvent locationEvent)
												throws AtlasEngineException{
		// Null is returned when support is off, when no item matches, or when an AtlasDBException
		// is caught.
		LASEventList eventList = null;
        if( !dynamicContainerSupport ){
        	return eventList;
        }
		try {
            // step 1: get item located in this location info
			  Integer itemID = locationEvent.getExtendedLocationInfo().getItemID();
			  // A missing item id leaves itemIDInt at 0 and item at null, so the method returns
			  // null without touching icrManager.
			  int itemIDInt = 0;
              TItem item=null;
              if( itemID != null ){
              	itemIDInt = itemID.intValue();
                  item = dbTItem.findByItemID( itemIDInt );
              }
            
			if( item != null ){
                
                
                // step 2: for Sphere, we got the searching sphere (center, radius) from the loction info
                
                double maxUnrecognizedMovement = spManager
                        .getSystemProperty("MaxUnrecognizedMovement", 1);
                
				double xCoord = locationEvent.getX();
				double yCoord = locationEvent.getY(); 
				double zCoord = locationEvent.getZ();
                // With edge length 2.0 and MaxUnrecognizedMovement at its default of 1, maxRadius
                // is 3.0. initialize then gets an inner radius of 2.0 (maxRadius minus movement,
                // which is the edge length) and a movement of 1.0, while the tag search below uses
                // the outer 3.0.
                double maxRadius = item.getEdgeLength() + maxUnrecognizedMovement;
                             
                // step 3: now we got evenlope(x,y, z, r, inncer_r, outter_r[for Sphere, r for shpere, outter_r = r+movement, 
               //      inner_r = r - movement ]) and evevlopeType() 
                
                // step 4: call Engin get all engine and add all candidate into ICR
                
                icrManager.initialize(locationEvent, xCoord, yCoord, zCoord,
                        (maxRadius - maxUnrecognizedMovement), maxUnrecognizedMovement);
                // The search uses the outer radius so that tags that moved by up to the allowed
                // movement are still candidates.
                List containedItems = dbCurrentTag.findAllWithinPerimeter(
                                        xCoord, yCoord, zCoord, maxRadius);
                // A null or empty result skips the loop, but store is still called, so icrManager
                // produces events from an initialized check with no contained items.
                if( containedItems != null && containedItems.size() > 0 ){          	
                    CurrentTag currentTag = null;
                    for (int i = 0; i < containedItems.size(); i++) {				
                    	// Tags with no item id are skipped, and so is the container's own tag, so
                    	// the container is never reported as inside itself.
                    	currentTag = (CurrentTag)containedItems.get(i);
                    	// check item valid and item has different id with container
                    	if( currentTag.getTItemID() != null && currentTag.getTItemID().intValue() != itemIDInt ){
                    		icrManager.itemInContainer(currentTag);
                    	}
                    }
                }
                
                // step 5: call ICR check and return event
                eventList = icrManager.store();
			}
		} catch (AtlasDBException dbEx) {
			dbEx.printStackTrace();
		}		
		return eventList;
	}
	
	/**
	 * Process a physical sensor event, and fire new sensor event if needed.
	 * @param locationEvent
	 */
	public SensorEventList processEvent(SensorEvent locationEvent) 
													throws AtlasEngineException {
        // Label used for every trace and exception log entry in this method.
        String method = "processEvent - SensorEvent";
        if (RuntimeLogger.singleton().isTraceEnabled()) {
            RuntimeLogger.singleton().traceEntry( this, method );                       
            RuntimeLogger.singleton().trace( this, method, "Event :" + locationEvent.toString() );            
        }
		
		SensorEventList eventList = null;
		  if( !dynamicContainerSupport ){
		      return eventList;
		  }
		try {
					// add ItemId to UserData
					String itemID = locationEvent.getSubjectList().get(0).getId();
					TItem item = null;
					if( itemID != null ){
			         	item = dbTItem.findByTagId(itemID);
			         	if( item != null ) {
			         		// ItemId is written into the event's user data before the sphere
			         		// search, so the event passed to icrManager.initialize already carries
			         		// it.
			         		UserData userData = locationEvent.getUserDataElement(true);
			         		userData.setField("ItemId",new Integer(item.getItemId()));
			         		locationEvent.setUserDataElement(userData);
			         		
			         		// get Category from UoD interface
				        	LASUoDAdapter uoDAdapter = new LASUoDAdapter(null, null, null);
				        	Category categories = uoDAdapter.getItemClassHierarchyNew(itemID);
				        	if (categories != null) {
				                if (RuntimeLogger.singleton().isTraceEnabled()) {
				                    RuntimeLogger.singleton().trace( this, method, "categories :" + categories.getCategoryName() );            
				                }
				         		// The category id is stored as its decimal string; for example,
				         		// category id 42 becomes "42".
				         		locationEvent.getSubjectList().get(0).setComponentId( new Integer(categories.getCategoryId()).toString() );
				                locationEvent.getSubjectList().get(0).setClassification(categories.getCategoryName());
				        	}			         		
			         	}
					}
		            
		         if( item != null ){
		           double maxUnrecognizedMovement = spManager
		                      .getSystemProperty("MaxUnrecognizedMovement", 1);
		              
					// Coordinates are floats here and are widened to double for initialize and the
					// perimeter query.
					float  xCoord = locationEvent.getLocation().getX();
					float  yCoord = locationEvent.getLocation().getY();
					float  zCoord = locationEvent.getLocation().getZ();
		          // Same radius rule as the location overload: edge length plus
		          // MaxUnrecognizedMovement, with the edge length passed as the inner radius.
		          double maxRadius = item.getEdgeLength()+maxUnrecognizedMovement;
		                           
		          icrManager.initialize(locationEvent, xCoord, yCoord, zCoord,
		                  (maxRadius - maxUnrecognizedMovement), maxUnrecognizedMovement);
		          
		          List containedItems = dbCurrentTag.findAllWithinPerimeter(xCoord, yCoord, zCoord, maxRadius);
                         
                  if (RuntimeLogger.singleton().isTraceEnabled()) {
                      RuntimeLogger.singleton().trace( this, method, "Num items in perimeter: " + (containedItems != null ? containedItems.size() : 0) );            
                  }		          
		          
      		    if( containedItems != null && containedItems.size() > 0 ){          	
		               CurrentTag currentTag = null;
		               for (int i = 0; i < containedItems.size(); i++) {				
		              	// Tags are filtered against item.getItemId(), the container's own id, in
		              	// the same way as in the location overload.
		              	currentTag = (CurrentTag)containedItems.get(i);
		              	// check item valid and item has different id with container
        		         if( currentTag.getTItemID() != null && currentTag.getTItemID().intValue() != item.getItemId()){
      		        		icrManager.itemInContainer(currentTag);         		         
        		         }
       		}
		          }
		            
		          // This path finishes with store70 rather than the store call used for location
		          // events.
		          eventList = icrManager.store70();
		      }
		} catch (AtlasDBException e) {
            // Each caught exception is logged and the method falls through to return eventList,
            // which is still null because store70 is the last step in the try block.
            RuntimeLogger.singleton().exception( this, method, e ); 
		} catch (SensorEventException e) {
            RuntimeLogger.singleton().exception( this, method, e ); 
		} catch (UoDNotAccessibleException e) {
            RuntimeLogger.singleton().exception( this, method, e ); 
		} catch (UoDNotFoundException e) {
            RuntimeLogger.singleton().exception( this, method, e ); 
		} catch (ReusableComponentException e) {
            RuntimeLogger.singleton().exception( this, method, e ); 
		}
		          
        // The returned event count is traced before exit, with null counted as 0.
        if (RuntimeLogger.singleton().isTraceEnabled()) {
            RuntimeLogger.singleton().trace( this, method, "Num events to return: " + (eventList != null ? eventList.size() : 0) );            
            RuntimeLogger.singleton().traceExit(this,method);
        }
        return eventList;
	}
}
