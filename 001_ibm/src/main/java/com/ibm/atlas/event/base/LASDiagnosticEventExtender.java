/*
 * Fills a diagnostic event's item data from the configuration adapter, keyed by tag ID. It looks
 * up the item's attributes, groups and class hierarchy, and stores groups and classes as
 * index-aligned ID and name arrays. The factory finds this class by appending Extender to the
 * event's class name.
 */
package com.ibm.atlas.event.base;

import com.ibm.atlas.adminobjects.Category;
import com.ibm.atlas.adminobjects.Group;
import com.ibm.atlas.exception.AtlasException;
import com.ibm.atlas.message.MessageCode;

import java.util.List;

public class LASDiagnosticEventExtender extends LASEventExtender {
	final static String cpr = "Licensed Materials - Property of IBM\r\n" +
	"\r\n" +
	"(C) Copyright IBM Corp. 2005, 2007 All Rights Reserved.\r\n" +
	"\r\n" +
	"US Government Users Restricted Rights - Use, duplication or\r\n" +
	"disclosure restricted by GSA ADP Schedule Contract with\r\n" +
	"IBM Corp.\r\n";

	public void augment (LASBaseEvent baseEvent) throws AtlasException {
		try {
			// The cast fails for any other event type; that failure, like any lookup error, is
			// rethrown as ATL02039E naming the configuration database.
			LASDiagnosticEvent event = (LASDiagnosticEvent) baseEvent;

			// Without a tag ID the event is left unchanged.
			if (event.getTagID() != null) {
				List<TItemProperty> propertiesList = uoDAdapter.getItemDetails(event.getTagID());
				event.setAttributes(convertAttributes(propertiesList));
				
				List<Group> groups = uoDAdapter.getItemGroups(event.getTagID());
				int size = groups.size();
				int[] groupIDs = new int[size];
				String[] groupNames = new String[size];
				if (groups != null) {
					for (int i = 0; i < size; i++) {
						Group group = groups.get(i);
						// groupIDs[i] and groupNames[i] come from the same group, keeping the
						// arrays aligned; the class arrays below follow the same rule.
						groupIDs[i] = group.getGroupId();
						groupNames[i] = group.getGroupName();
					}
				}
				event.setGroups(groupIDs);
				event.setGroupNames(groupNames);
				
				List<Category> categories = uoDAdapter.getItemClassHierarchy(event.getTagID());
				size = categories.size();
				int[] classIDs = new int[size];
				String[] classNames = new String[size];
				if (categories != null) {
					for (int i = 0; i < size; i++) {
						Category cat = categories.get(i);
						classIDs[i] = cat.getCategoryId();
						classNames[i] = cat.getCategoryName();
					}
				}
				event.setClasses(classIDs);
				event.setClassNames(classNames);
			}
		} catch (Exception ex){
			Object[] args = new Object[1];
			args[0] ="LAS Configuration Database";
			throw new AtlasException(MessageCode.ATL02039E,args, ex);
		}
	}

}
