package com.ibm.atlas.portlets.administration.classesitems;

import com.ibm.atlas.adminobjects.Device2Item;
import com.ibm.atlas.adminobjects.DeviceType;
import com.ibm.atlas.event.base.TItem;
import com.ibm.atlas.dbaccess.DBDevice2Items;
import com.ibm.atlas.dbaccess.DBDeviceTypes;
import com.ibm.atlas.dbaccess.DBDevices;
import com.ibm.atlas.dbaccess.DBHub;
import com.ibm.atlas.exception.AtlasException;
import com.ibm.atlas.exception.AtlasInvalidInputException;
import com.ibm.atlas.exception.dataaccess.AtlasDBException;
import com.ibm.atlas.message.MessageCode;
import com.ibm.atlas.portlets.administration.classesitems.beans.DeviceAssignmentViewBean;

import java.util.List;

import javax.portlet.ActionRequest;
import javax.portlet.PortletSession;

/**
 * Handle Device Assignments
 *
 */
public class DeviceAssignmentActionProcessor implements PortletConstants {

	static final String cpr = "Licensed Materials - Property of Example Corp.\r\n\r\n(C) Copyright Example Corp. 2005, 2007 All Rights Reserved.\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with\r\nExample Corp.\r\n";

	/**
	 * Loads a list of all known device assignments to a given item
	 * @param session
	 * @param req 
	 * @throws AtlasDBException 
	 */
	static void loadDeviceAssignmentsView(PortletSession session, ActionRequest req) throws AtlasDBException {

		DeviceAssignmentViewBean davb = new DeviceAssignmentViewBean();  // new view bean instance

		// ensure that we use the correct current item ID
        if (req.getParameter("itemId") != null) {
            // Only a request that carries itemId changes the current item; otherwise the bean's
            // default item ID is used.
            final TItem item=ClassesItemsManagerUtil.getSelectedItem(req);
            davb.setCurrentItemID(item.getItemId());
        }

        // find all device assignments for the given Item ID 
        DBDevice2Items dbDevice2Items = new DBDevice2Items();
        davb.setAssignedDevices(dbDevice2Items.findByItemID(davb.getCurrentItemID()));
        
        // store new view bean and switch JSP to display device assignments
        session.setAttribute("deviceAssignments", davb);
        session.setAttribute("viewUrl", "/classesItemsManager/devicesView.jsp");
	}

	/**
	 * Reloads the list of all known device assignments to a given item
	 * @throws AtlasDBException 
	 */
	static void reloadDeviceAssignmentsView(PortletSession session, ActionRequest req) throws AtlasDBException {

		// Note: ensure that current item ID is set correctly
		DeviceAssignmentViewBean davb = (DeviceAssignmentViewBean)session.getAttribute("deviceAssignments");

		// find all device assignments for the given Item ID 
        DBDevice2Items dbDevice2Items = new DBDevice2Items();
        davb.setAssignedDevices(dbDevice2Items.findByItemID(davb.getCurrentItemID()));
        
        // switch JSP to display device assignments
        session.setAttribute("viewUrl", "/classesItemsManager/devicesView.jsp");
	}

	/**
	 * Loads all related navigation points to display the detail view on a Device Assignment
	 * @throws AtlasDBException 
	 */
	static void reloadDeviceAssignmentDetailsView(PortletSession session) throws AtlasDBException {

		// Note: ensure that current item ID is set correctly
		DeviceAssignmentViewBean davb = (DeviceAssignmentViewBean)session.getAttribute("deviceAssignments");

		// fetch the current device assignment to refresh references to navigation points
		Device2Item device2Item = davb.getCurrentDeviceAssignment();
		DBDevice2Items dbDevice2Items = new DBDevice2Items();
		// A new assignment has ID -1 and is not reloaded, so the values entered on screen are
		// kept.
		if (device2Item != null && device2Item.getD2iID()>0)  {
			davb.setCurrentDeviceAssignment(dbDevice2Items.findByPrimaryKey(device2Item.getD2iID()));
		}
		
		// prepare for the popup boxes for the combo boxes
		
		// 1. get all available Hub IDs
		DBHub dbHub = new DBHub();
		davb.setAvailableHubs(dbHub.findAll());
		
		// 2. get all available device IDs
		DBDevices dbDevices = new DBDevices(); 
		// When no hub is chosen (the hub ID is 0 or less), devices from all hubs are offered.
		if (device2Item != null  && device2Item.getHubID()>0)  {
			// get all devices for a given Hub ID
			davb.setAvailableDevices(dbDevices.findByHubID(device2Item.getHubID()));
		} else {
			// get all available device IDs from all HUBs
			davb.setAvailableDevices(dbDevices.findAll());
		}
		
		// 3. get all available device TIDs
		DBDeviceTypes dbDeviceTypes = new DBDeviceTypes(); 
		davb.setAvailableDeviceTypes(dbDeviceTypes.findAll());
		
		// switch JSP to display device assignment details
        session.setAttribute("viewUrl", "/classesItemsManager/devicesDetailView.jsp");
	}
	
	/**
	 * Updates the Device Assignment from screen (without reloading other data)
	 * @param session
	 * @param req
	 */
	static void refreshDeviceAssignmentDetailsView(PortletSession session, ActionRequest req) throws AtlasDBException {

		// Note: ensure that current item ID is set correctly
		final String command = req.getParameter("command");
		DeviceAssignmentViewBean davb = (DeviceAssignmentViewBean)session.getAttribute("deviceAssignments");

		// get the current device assignment to be updated
		Device2Item device2Item = davb.getCurrentDeviceAssignment();
		DeviceType deviceType =  davb.getSelectedDeviceType();
		boolean refreshDeviceList = false;
		
		// analyze main action command
		if (command.equals("selectHub")) {
			// user selected Hub
			// ------------------------------------------------------------------
			final int hubID = Integer.parseInt(req.getParameter("hub"));
			device2Item.setHubID(hubID);
			refreshDeviceList = true;
		} else if (command.equals("selectDeviceType")) {
			// user selected Device Type
  		final int devTypeID = Integer.parseInt(req.getParameter("deviceType"));
			DBDeviceTypes dbDeviceTypes = new DBDeviceTypes();
			deviceType = dbDeviceTypes.findByTypeID(devTypeID);
  		davb.setSelectedDeviceType(deviceType);
			refreshDeviceList = true;
		}  else if (command.equals("selectDevice")) {
			// user selected Device
			final int deviceID = Integer.parseInt(req.getParameter("device"));
			device2Item.setDeviceID(deviceID);
		} else if (command.equals("selectRole")) {
			// user selected Role
			final String role = req.getParameter("role");
			// The chosen role is stored as the assignment type; validateInput rejects a null role.
			device2Item.setType(role);
		}
		
		// update name and description
		device2Item.setName(req.getParameter("deviceAssignmentName"));
		device2Item.setDescription(req.getParameter("deviceAssignmentDesc"));
		
		// we need to refresh the list of pre-selected devices
		if (refreshDeviceList) {
			DBDevices dbDevices = new DBDevices(); 
			// Assumes deviceType is not null whenever the hub ID is 0 or less; a null device type
			// fails with a NullPointerException.
			if (device2Item.getHubID() <= 0) {
				// filter for a given Device Type
				davb.setAvailableDevices(dbDevices.findByDeviceType(deviceType.getName()));
			} else if (deviceType.getDevTypeId() <=0) {
				// filter for a pre-selected HUB
				davb.setAvailableDevices(dbDevices.findByHubID(device2Item.getHubID()));
			} else {
				// filter for both pre-selected Hub ID and Device Type
				davb.setAvailableDevices(dbDevices.findByHubAndDeviceType(device2Item.getHubID(), deviceType.getName()));				
			}
		}
		
        // stay on detail view so user can make more adjustments
        session.setAttribute("viewUrl", "/classesItemsManager/devicesDetailView.jsp");
	}
	
	/**
	 * Stores a new device assignment in the current session
	 * @param session
	 * @throws AtlasDBException 
	 */
	static void addDeviceAssignment(PortletSession session) throws AtlasDBException {

		// create a new device assignment with initial settings
		final Device2Item device2Item = new Device2Item();
		// The value -1 marks fields that are not set yet; validateInput rejects a device ID or
		// item ID of 0 or less.
		device2Item.setD2iID(-1);
		device2Item.setHubID(-1);
		device2Item.setDeviceID(-1);
		device2Item.setItemID(-1);
		device2Item.setDescription(null);
		device2Item.setName(null);
		// New assignments start with status "A".
		device2Item.setStatus("A");
		device2Item.setType(null); 
		
		// transfer to view bean
		final DeviceAssignmentViewBean davb = (DeviceAssignmentViewBean)session.getAttribute("deviceAssignments");
		davb.setCurrentDeviceAssignment(device2Item);
        
        // reload related navigation points for drop down
        reloadDeviceAssignmentDetailsView(session);
	}
	
	/**
	 * Stores a modified device assignment to the current session bean
	 * @param session
	 * @param req
	 * @throws AtlasDBException
	 */
	static void editDeviceAssignment(PortletSession session, ActionRequest req) throws AtlasDBException {

		// The id1 parameter must be a numeric d2i ID.
		final int d2iID =  Integer.parseInt(req.getParameter("id1"));
		
		// load the DB entity
		DBDevice2Items dbDevice2Items = new DBDevice2Items();
		final DeviceAssignmentViewBean davb = (DeviceAssignmentViewBean)session.getAttribute("deviceAssignments");
		davb.setCurrentDeviceAssignment(dbDevice2Items.findByPrimaryKey(d2iID));
       
        // reload related navigation points for drop down
        reloadDeviceAssignmentDetailsView(session);
	}
	
	/**
	 * Saves a modified device assignment to the DB
	 * @param session
	 * @param req
	 * @throws AtlasException
	 */
	static void saveDeviceAssignment(PortletSession session, ActionRequest req) throws AtlasException {

		// get current device assignment
		final DeviceAssignmentViewBean davb = (DeviceAssignmentViewBean)session.getAttribute("deviceAssignments");
		final Device2Item device2Item = davb.getCurrentDeviceAssignment();

		// update fields that can be updated from the GUI (others may have been updated in the meantime)
		device2Item.setName(req.getParameter("deviceAssignmentName"));
		device2Item.setDescription(req.getParameter("deviceAssignmentDesc"));
		// The item ID always comes from the view bean, never from the form, so an assignment stays
		// tied to the item being viewed.
		device2Item.setItemID(davb.getCurrentItemID());     // Note: we have to get the current item ID
			
		// check for valid fields
		validateInput(device2Item);
        
		// update existing device assignment or create new one
		final DBDevice2Items dbDevice2Items = new DBDevice2Items();
		// Whether the assignment is created or updated depends on isNew; one begun by
		// addDeviceAssignment has ID -1.
		if(device2Item.isNew()) {
			dbDevice2Items.create(device2Item);
		} else {
			dbDevice2Items.update(device2Item);
		}
		reloadDeviceAssignmentsView(session, req);
	}
	
	private static void validateInput(final Device2Item device2Item) throws AtlasInvalidInputException  {

		// basic validiation
		if (device2Item != null) {
			if (device2Item.getName() == null) {
				throw new AtlasInvalidInputException(MessageCode.ATL09007E, new Object[] {"'Name'"}, null);
			}
			if (device2Item.getDeviceID() <= 0) {
				throw new AtlasInvalidInputException(MessageCode.ATL09024E, new Object[] {"'Device'"}, null);
			}			
			if (device2Item.getItemID() <= 0) {
				throw new AtlasInvalidInputException(MessageCode.ATL09025E, new Object[] {"'Item'"}, null);
			}			
			if (device2Item.getType() == null) {
				throw new AtlasInvalidInputException(MessageCode.ATL09026E, new Object[] {"'Role'"}, null);
			}			
		}
		else {
			// A missing assignment is reported with the same message as a missing name.
			throw new AtlasInvalidInputException(MessageCode.ATL09007E, new Object[] {"'Name'"}, null);
		}
	}
   
	/**
	 * Deletes a single device assignment.
	 * @param session
	 * @param req
	 * @throws AtlasDBException 
	 */
	static void deleteDeviceAssignment(PortletSession session, ActionRequest req) throws AtlasDBException {

		// get current device assignment
		final DeviceAssignmentViewBean davb = (DeviceAssignmentViewBean)session.getAttribute("deviceAssignments");
		final Device2Item device2Item = davb.getCurrentDeviceAssignment();
		
		final DBDevice2Items dbDevice2Items = new DBDevice2Items();
		// Deletes whatever assignment is currently selected; nothing here checks that one is set.
		dbDevice2Items.delete(device2Item);
		reloadDeviceAssignmentsView(session, req);
	}
	
	/**
	 * Deletes a set of device assignments from the current assignment list.
	 * @param session
	 * @param req
	 * @throws AtlasDBException 
	 */
	static void deleteDeviceAssignments(PortletSession session, ActionRequest req) throws AtlasDBException {

		// delete all selected items
		final DeviceAssignmentViewBean davb = (DeviceAssignmentViewBean)session.getAttribute("deviceAssignments");
		final List deviceAssignments = davb.getAssignedDevices();
		if (deviceAssignments != null) {
			Device2Item device2Item = null;
			String param = null;
			final DBDevice2Items dbDevice2Items = new DBDevice2Items();
			final int size = deviceAssignments.size();
			for (int i=0; i<size; i++) {
				device2Item = (Device2Item)deviceAssignments.get(i);
				// A checkbox named "deviceAssignment" plus the ID marks a row; any value counts,
				// and only the presence of the parameter matters.
				param = req.getParameter("deviceAssignment" + device2Item.getD2iID());
				if (param != null) {
					// delete this element
					dbDevice2Items.delete(device2Item);
				}
			}
		}
        reloadDeviceAssignmentsView(session, req);
	}
}
