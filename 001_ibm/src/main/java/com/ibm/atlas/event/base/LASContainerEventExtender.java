/*
 * Fills a container event with item data looked up by tag ID, first for the container tag and then
 * for the content tag. For each tag it fetches the item's properties, group memberships and class
 * hierarchy through the inherited uoDAdapter. Properties become the attribute array, while groups
 * and classes become paired ID and name arrays stored on the event. Any exception, including a
 * failed cast when the event is not a LASContainerEvent, is wrapped in an AtlasException with code
 * ATL02039E.
 */
package com.ibm.atlas.event.base;

import com.ibm.atlas.adminobjects.Category;
import com.ibm.atlas.adminobjects.Group;
import com.ibm.atlas.exception.AtlasException;
import com.ibm.atlas.message.MessageCode;

import java.util.List;

/**
 * LASContainerEventExtender
 * <br/><br/>
 * 
 * This class is used to extend a container event. The augment() method fills in
 * the attributes, groups and class hierarchy of both the container tag and the
 * content tag of the event.
 */
public class LASContainerEventExtender extends LASEventExtender {

	static final String cpr = "Licensed Materials - Property of Example Corp\r\n\r\n(C) Copyright Example Corp. 2005, 2007 All Rights Reserved.\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with\r\nExample Corp.\r\n";

	@Override
	public void augment(LASBaseEvent baseEvent) throws AtlasException {
		Object[] args = new Object[1];
		try {			
			LASContainerEvent event = (LASContainerEvent)baseEvent;			
			 
	  		 List<TItemProperty> propertiesList = uoDAdapter.getItemDetails(event.getContainerTagID());  		 
	  		// convertAttributes, inherited from the base extender, turns the property list into
	  		// the event's attribute array, replacing anything set earlier.
	  		event.setContainerAttributes(convertAttributes(propertiesList));  		 
	 		
	  		 
	  		 List<Group> groups = uoDAdapter.getItemGroups(event.getContainerTagID());
	  		 int size = groups.size();
	  		 // The ID and name arrays are paired by index. For example, groups (5, "Dock") and (9,
	  		 // "Bay") give IDs {5, 9} and names {"Dock", "Bay"}.
	  		 int[] groupIDs = new int[size];
	  		 String[] groupNames = new String[size];
	  		 Group group = null;
	  		 if(groups != null){
	  			 for(int i =0;i<size;i++ ){
	  				group = groups.get(i);
	  				groupIDs[i] = group.getGroupId();
	  				groupNames[i] = group.getGroupName();	  				
	  			 }
	  		 }	  		 
	  		event.setContainerGroups(groupIDs); 
	  		event.setContainerGroupNames(groupNames);
	  		 
	  		 // The class IDs and names keep the order the hierarchy list returns, again paired by
	  		 // index.
	  		 List<Category> categories = uoDAdapter.getItemClassHierarchy(event.getContainerTagID());
	  		 size = categories.size();
	  		 int[] classIDs = new int[size];
	  		String[] classNames = new String[size];
	  		 Category cat = null;
	  		 if(categories != null){
	  			 for(int i =0;i<size;i++ ){
	  				cat = categories.get(i);
	  				classIDs[i] = cat.getCategoryId();
                    classNames[i] = cat.getCategoryName();
	  			 }
	  		 }
	  		event.setContainerClasses(classIDs);  
	  		event.setContainerClassNames(classNames);
	  		 
	 		
			 // The same three lookups are repeated for the content tag, reusing the local
			 // variables.
			 propertiesList = uoDAdapter.getItemDetails(event.getContentTagID());  		 
		  	event.setContentAttributes(convertAttributes(propertiesList));  		 
		 		
		  		 
		  	groups = uoDAdapter.getItemGroups(event.getContentTagID());
		  	size = groups.size();
		  	groupIDs = new int[size];
		  	groupNames = new String[size];
		  	
		  	if(groups != null){
		  		for(int i =0;i<size;i++ ){
		  			group = groups.get(i);
		  			groupIDs[i] = group.getGroupId();
		  			groupNames[i] = group.getGroupName();
		  		}
		  	}	  	
		  	
		  	event.setContentGroups(groupIDs);
	  		event.setContentGroupNames(groupNames);
		  		 
	  		categories = uoDAdapter.getItemClassHierarchy(event.getContentTagID());
	  		size = categories.size();
	  		classIDs = new int[size];
	  		classNames = new String[size];
	  		
	  		if(categories != null){
	  			for(int i =0;i<size;i++ ){
	  				cat = categories.get(i);
	  				classIDs[i] = cat.getCategoryId();
	  				classNames[i] = cat.getCategoryName();
	  			}
	  		}
	  		
	  		event.setContentClasses(classIDs);  	
	  		event.setContentClassNames(classNames);  	
	    				
		} catch (Exception ex) {
			
			// This text fills the single placeholder argument of the ATL02039E message; the caught
			// exception travels along as the cause.
			args[0] = "LAS Configuration Database";
			
			throw new AtlasException(MessageCode.ATL02039E, args, ex);
		}				 		

	} 

}
