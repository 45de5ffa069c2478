/*
 * Enriches a zone event in place. The event's tag ID drives lookups of item attributes, item
 * groups and the item's class hierarchy. Its zone ID drives lookups of the zone's name, class ID
 * and type name. Each result is written back through the event's setters. Any exception along the
 * way is rethrown as one AtlasException naming the configuration database, and fields set before
 * the failure keep their new values.
 */
package com.ibm.atlas.event.base;

import com.ibm.atlas.adminobjects.Category;
import com.ibm.atlas.adminobjects.Group;
import com.ibm.atlas.adminobjects.Zone;
import com.ibm.atlas.adminobjects.ZoneClass;
import com.ibm.atlas.exception.AtlasException;
import com.ibm.atlas.message.MessageCode;

import java.util.List;

/**
 * Class for augmenting the Zone Event
 * @see LASZoneEvent
 */
public class LASZoneEventExtender extends LASEventExtender {

	static final String cpr = 
		"Licensed Materials - Property of Acme\r\n" +
		"\r\n" + 
		"(C) Copyright Acme Corp. 2005, 2007 All Rights Reserved.\r\n" + 
		"\r\n" + 
		"US Government Users Restricted Rights - Use, duplication or\r\n" +
		"disclosure restricted by GSA ADP Schedule Contract with\r\n" + 
		"Acme Corp.\r\n";
	
	/**
	 * Augments LASZoneEvent instance with event important objects.
	 *   
	 * @param baseEvent LASBaseEvent instance
	 * @throws AtlasException if augmentation fails
	 */
	public void augment(LASBaseEvent baseEvent) throws AtlasException{
				
		try {
		
			// A baseEvent that is not a LASZoneEvent fails this cast, and the catch below turns
			// that into the same AtlasException.
			LASZoneEvent event = (LASZoneEvent)baseEvent;
			
			List<TItemProperty> propertiesList =  uoDAdapter.getItemDetails( event.getTagID() );			
			
			event.setAttributes ( convertAttributes ( propertiesList ) );
				
			List<Group> groups = uoDAdapter.getItemGroups ( event.getTagID() );
			
			int size = groups.size ();
			// The ID and name arrays are filled in step, so index i in both describes the same
			// group; an empty list yields two empty arrays, not null.
			int[] groupIDs = new int[size ];
			String[] groupNames = new String[size ];
			if (groups != null )
			{
				for ( int i = 0; i < size; i++ )
				{
					Group group = groups.get(i);
					groupIDs[i] = group.getGroupId();
					groupNames[i] = group.getGroupName() ;				
				}
			}
			event.setGroups(groupIDs);
			event.setGroupNames(groupNames);
			
			List<Category> categories= uoDAdapter.getItemClassHierarchy ( event.getTagID() );
			size = categories.size ();
			// As with groups, classIDs[i] and classNames[i] come from the same category.
			int[] classIDs = new int[size ];
			String[] classNames = new String[size ];
			if ( categories != null )
			{
				for (int i = 0; i < size; i++ )
				{
					Category cat = categories.get(i);
					classIDs[i] = cat.getCategoryId();
					classNames[i] = cat.getCategoryName();
				}
			}
			event.setClasses(classIDs);	
			event.setClassNames(classNames);
			
		    // The zone ID is passed as its decimal string, so 42 becomes "42"; if no zone is
		    // found, the name and type ID keep their earlier values.
		    Zone zoneDetails = uoDAdapter.getZoneDetails ( String.valueOf(event.getZoneID()) );
		   	if ( zoneDetails != null ) {
		   		event.setZoneName( zoneDetails.getName() );
		   		event.setZoneTypeID( zoneDetails.getZoneClassID() );
		   	}
		   	
		   	List<ZoneClass> zoneTypes = uoDAdapter.getZoneHierachy ( String.valueOf(event.getZoneID()) );
		    // Only the first zone class in the hierarchy supplies the type name; a null or empty
		    // list leaves it unchanged.
		    if ( zoneTypes != null && zoneTypes.size() > 0 ) {
		    	event.setZoneTypeName( zoneTypes.get( 0 ).getClassName() );
		    }
			
		} catch(Exception ex) {
			Object[] args = new Object[1];
			args[0] = "LAS Configuration Database";
			throw new AtlasException ( MessageCode.ATL02039E ,args, ex );
		}
		
	}

}
