package com.ibm.atlas.portlets.administration.classesitems;

import com.ibm.atlas.adminobjects.RegistrationUnit;
import com.ibm.atlas.event.base.TItem;
import com.ibm.atlas.event.base.TItemProperty;
import com.ibm.atlas.constant.AtlasTypeName;
import com.ibm.atlas.exception.AtlasException;
import com.ibm.atlas.exception.AtlasTypeException;
import com.ibm.atlas.portlets.AtlasGenericPortlet;
import com.ibm.atlas.portlets.administration.classesitems.beans.ViewSettingsBean;
import com.ibm.atlas.portlets.administration.classesitems.util.ClassesItemsManagerTreeHelper;
import com.ibm.atlas.registrationunit.RegistrationUnitReceiver;
import com.ibm.atlas.types.AtlasDate;
import com.ibm.atlas.util.ItemPropertyStyle;
import com.ibm.atlas.util.ItemPropertyStyleBuilder;
import com.ibm.portal.help.EclipseHelp;

import java.io.IOException;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.portlet.ActionRequest;
import javax.portlet.ActionResponse;
import javax.portlet.PortletContext;
import javax.portlet.PortletException;
import javax.portlet.PortletRequest;
import javax.portlet.PortletRequestDispatcher;
import javax.portlet.PortletSession;
import javax.portlet.RenderRequest;
import javax.portlet.RenderResponse;

/**
 * Administration portlet providing dealing with the class/category tree and items
 * 
 * 
 */
public class ClassesItemsManagerPortlet extends AtlasGenericPortlet implements PortletConstants,  AtlasTypeName {


	/**
	 * JSR168 actions
	 */
	public void doView(RenderRequest req, RenderResponse resp)
			throws PortletException, IOException {
		super.doView(req, resp);
		PortletSession session = req.getPortletSession();
		
		// store read only status in session
		checkReadOnly(req);
		
		// initialize view setting (beans)
		ViewSettingsBean viewBean =
			(ViewSettingsBean) session.getAttribute("viewSettingsBean");
		// processAction reads this bean without a null check, so it must be in the session before
		// any action arrives. An existing bean is kept across renders.
		if(viewBean==null)session.setAttribute("viewSettingsBean", new ViewSettingsBean());
		
		// Read on every render with a default of true, so a changed system property takes effect
		// without a new session.
		Boolean hierarchicalGroups = getSystemPropAsBoolean("HierarchicalGroups", true);
		session.setAttribute("hierarchicalGroups", hierarchicalGroups);
		
		String changeFlag = (String) session.getAttribute("classChangedFlag");
		// Seeds the flag that processAction compares with FLAG_FALSE. A null left by an action
		// without a "changed" parameter is also reset here.
		if(changeFlag==null)session.setAttribute("classChangedFlag",FLAG_FALSE);

		String url   ="/classesItemsManager/itemView.jsp";
		
		try {
			
			ClassesItemsManagerTreeHelper treeHelper = (ClassesItemsManagerTreeHelper) session.getAttribute("categoryTreeHelper");
			// The helper and its tree are built once per session with the namespace of the first
			// render response. Later renders reuse it, so tree changes must be reloaded
			// explicitly.
			if(treeHelper==null){
				treeHelper = new ClassesItemsManagerTreeHelper(resp.getNamespace());
				// load the tree only once, when treeHelper is created the first time for a session
				treeHelper.reloadTree();
				if(isTracing()) trace("treeHelper= "+ treeHelper.toString());
				session.setAttribute("categoryTreeHelper",treeHelper);
				
			}
			
			String checkUrl = (String) session.getAttribute("viewUrl");
			// Only the first render of a session loads the item list and makes item view the start
			// page. Afterwards the stored viewUrl decides which page is shown.
			if(checkUrl==null){
				checkUrl   ="/classesItemsManager/itemView.jsp";
				ItemActionProcessor.reloadItemView(session, false, getCurrentLocale(), this);
				session.setAttribute("viewUrl", checkUrl);
			} 
			// Reached only when no exception was thrown. Otherwise the item view page is included
			// after the error has been handled.
			url= checkUrl;
				
		} catch (AtlasException e) {
			trace(e.getMessage());
			handleAtlasException(req, e);
		} catch (RuntimeException e) {
			handleRuntimeException(req, e);
		}
		
		// The page is included even after an exception, so the user always gets a rendered view.
		PortletContext ctx = getPortletContext();
		PortletRequestDispatcher dispatcher =
			ctx.getRequestDispatcher(url);
		dispatcher.include(req, resp);
	}
	

	
	public void processAction(ActionRequest req, ActionResponse resp)
			throws PortletException, IOException {
		super.processAction(req, resp);
		try {
			PortletSession session = req.getPortletSession();
			
		

			ViewSettingsBean viewBean =
				(ViewSettingsBean) session.getAttribute("viewSettingsBean");
			// These resets run on every action, before the date-picker check and the command
			// dispatch, so even a date-picker round trip shows class details and the tree again.
			viewBean.clearRunTransactionId();
			viewBean.setShowClassDetailsView(true);
			viewBean.setShowClassTree(true);
			session.setAttribute("viewSettingsBean", viewBean);		
			
			
			String command = req.getParameter("command");

			trace("cmd=" + command);
			// A null command is replaced by a value no branch matches, so the later command.equals
			// calls cannot throw and the dispatch chain simply does nothing.
			if (command == null)
				command = "HansWurst";

			
			
			
			// classChangedByUser:
			// Will be true if user has made one or more changes to some class attributes. 
			String classChangedFlag = (String) session.getAttribute("classChangedFlag");
			// classChangedByUser will be false if previously a "changed"-request was sent for same reason
			if (FLAG_FALSE.equals(classChangedFlag)) {
				// The flag only takes the request's "changed" value while it is FLAG_FALSE. Once
				// set, later requests leave it alone until a command resets it. If the parameter
				// is absent the attribute becomes null, which doView turns back into FLAG_FALSE on
				// the next render.
				String classChangedByUser = req.getParameter("changed");
				session.setAttribute("classChangedFlag",classChangedByUser);
			}
			
			// flag indicating if user explicitly wants to save modifications to db
			String userWantsToSaveChangesFlag = req.getParameter("saveToDb");

			// When a URL comes back, the request was a date-picker action: that URL becomes the
			// view and the command is not dispatched at all.
			String targetUrl = handleTimePickerActions(req, (String) session.getAttribute("viewUrl"));

			if(targetUrl!=null) {
				session.setAttribute("viewUrl", targetUrl);
				return;
			}

			
			// if user has clicked another class in tree, save class and load
			// the details for new class
			if ("selectClass".equals(command)) {
				// Read before the branch changes anything, so it reflects the page the user
				// clicked from.
				String currentUrl = (String) session.getAttribute("viewUrl");
				// In category-view (Metadata): 
				// The user might have changed form and clicked on another category
				// meaning that current changes (in classTracker) must be saved before
				// switching to new category
				if ("/classesItemsManager/categoryView.jsp".equals(currentUrl)){
					// The form values must be in the class trackers before saveClass runs,
					// otherwise the save would miss the latest edits.
					ClassActionProcessor.saveRequestParamsToClassTrackers(req, this);
				}
				if (FLAG_TRUE.equals(userWantsToSaveChangesFlag)) {
					ClassActionProcessor.saveClass(session,getCurrentLocale(), this, true );
				}
				// Cleared once the changes were saved or deliberately dropped, so the next class
				// starts unchanged.
				session.setAttribute("classChangedFlag",FLAG_FALSE);
				String newCatId = req.getParameter("classId");
				//reload class tree and open a given category
				ClassActionProcessor.reloadClassDetails(session, newCatId, getCurrentLocale(), this);
				// The item list is refreshed for the newly selected class only when the user is in
				// item view.
				if("/classesItemsManager/itemView.jsp".equals(currentUrl))
					ItemActionProcessor.reloadItemView(session,true, getCurrentLocale(), this);				
			} else
				if ("toMetaView".equals(command)) {
					session.removeAttribute("treeHtml");
					session.removeAttribute("moveMode");
					session.removeAttribute("className");
					session.setAttribute("viewUrl","/classesItemsManager/categoryView.jsp");
				} else
					if ("toItemView".equals(command)) {
						session.removeAttribute("treeHtml");
						session.removeAttribute("moveMode");
						// Unlike toMetaView, switching to item view also drops viewMode and
						// selectedIds.
						session.removeAttribute("viewMode");
						session.removeAttribute("className");
						session.removeAttribute("selectedIds");
						session.setAttribute("viewUrl","/classesItemsManager/itemView.jsp");
					} else	

// From here, commands for ItemView
						
			// itemView clicked
			if ("itemView".equals(command)) {
		        // The user might have made changes to one or more properties of 
				// a category that need to be saved to db before loading itemView 
				// (because item properties are based on class properties)
				ClassActionProcessor.saveRequestParamsToClassTrackers(req, this);
				if (FLAG_TRUE.equals(userWantsToSaveChangesFlag)) {
					ClassActionProcessor.saveClass(session,getCurrentLocale(), this, true );
				}
				session.setAttribute("classChangedFlag", FLAG_FALSE);
				ItemActionProcessor.reloadItemView(session, true, 
						req.getLocale(), this);
				session.setAttribute("viewUrl","/classesItemsManager/itemView.jsp");				
				
			} else
			// add key property or attribute to the class that was selected in class details
			if ("addClassKeyProp".equals(command)) {
				ClassActionProcessor.saveRequestParamsToClassTrackers(req, this);
				// Adding a property counts as an unsaved change even when no form field was
				// edited.
				session.setAttribute("classChangedFlag", FLAG_TRUE);
				ClassActionProcessor.addClassProp(session, true, req.getLocale(), this);
			} else
			 if ("reloadClassDetails".equals(command)) {
				// Re-reading from the database discards the tracker edits, so the change flag is
				// cleared along with them.
				session.setAttribute("classChangedFlag", FLAG_FALSE);
				// reload category/class details (will again read them from db)
				ClassActionProcessor.reloadClassDetails(session, null, getCurrentLocale(), this);
				session.setAttribute("viewUrl","/classesItemsManager/categoryView.jsp");				
			} else
			// add a propert or attribute to the class that was selected in class details
			if ("addClassProp".equals(command)) {
				ClassActionProcessor.saveRequestParamsToClassTrackers(req, this);
				session.setAttribute("classChangedFlag", FLAG_TRUE);
				ClassActionProcessor.addClassProp(session, false, req.getLocale(), this);
			} else
			// toggle the delete flag of the indicated property or attribute of the class that was selected in class details
			if ("toggleClassPropDeleteFlag".equals(command)) {
				ClassActionProcessor.saveRequestParamsToClassTrackers(req, this);
				session.setAttribute("classChangedFlag", FLAG_TRUE);
				ClassActionProcessor.toggleClassPropDelFlag(req, this);
			} else
			// save all changes to the class and its properties to db
			if ("saveClassToDb".equals(command)) {
				ClassActionProcessor.saveRequestParamsToClassTrackers(req, this);
				trace("before saveClassToDb");
				ClassActionProcessor.saveClass(session,getCurrentLocale(), this, true );
				trace("after saveClassToDb");
			} else
				// save changes of the given category
			if ("saveChanges".equals(command)) {
				ClassActionProcessor.saveRequestParamsToClassTrackers(req, this);
				ClassActionProcessor.saveClass(session,getCurrentLocale(), this, false);
			} else
			// add a child category to the class that was selected in class details
			if ("addClassChild".equals(command)) {
				ClassActionProcessor.saveRequestParamsToClassTrackers(req, this);
				// The user might have made changes to one or more properties of the active category
				// prior going into add-category mode. These changes must be made persistent first
				if (FLAG_TRUE.equals(userWantsToSaveChangesFlag)) {
					ClassActionProcessor.saveClass(session,getCurrentLocale(), this, true );
				}
				session.setAttribute("classChangedFlag", FLAG_FALSE);
				int classId = ClassActionProcessor.addClassChild(session, this);
				// The id of the new child is turned into a string so the details of the new class
				// are opened.
				ClassActionProcessor.reloadClassDetails(session, ""+classId, getCurrentLocale(), this);
				session.setAttribute("viewUrl","/classesItemsManager/categoryView.jsp");
			} else
			// get rid of the given class (Real deletion)
			if ("deleteClass".equals(command)) {
				ClassActionProcessor.deleteClass(session);
				ClassActionProcessor.reloadClassDetails(session, null, getCurrentLocale(), this);
				session.setAttribute("viewUrl","/classesItemsManager/categoryView.jsp");				
			} else			

				
			// show the Metadata view in the portlet's body
			if ("metaView".equals(command)) {
				session.setAttribute("viewUrl" , "/classesItemsManager/categoryView.jsp");				
				ClassActionProcessor.reloadClassDetails(session, null, getCurrentLocale(), this);
			} else
				
				
			
			// From here, commands for ItemView


				// user requests to edit properties of a given item
				// (from itemView)
				if ("editItemProps".equals(command)) {
					ItemActionProcessor.reloadItemProps(req, this, getCurrentLocale());
				} else
					
					// user applied a new filter in itemView,
					// send the "applyFilter" command from 
					// itemProperties page (when hitting a button)
					if ("applyFilter".equals(command)) {
						ItemActionProcessor.applyFilter(req, this, false);
						session.setAttribute("viewUrl","/classesItemsManager/itemView.jsp");				
					} else
					
					// reset the filter from properties page and return to itemView.
					if ("clearFilter".equals(command)) {
						ItemActionProcessor.clearFilter(req, this);
						session.setAttribute("viewUrl","/classesItemsManager/itemView.jsp");				
					} else
						
					// user clicks on "Groups" tag in itemView page.
					// Groups may be added/edited in a popup window
					if ("editItemGroups".equals(command)) {
						ItemActionProcessor.editItemGroups(req);
					} else
						
					// user clicks on "Container" tag in itemView page.
					// Container assignments may be added/edited in a popup window
					if ("editItemContainer".equals(command)) {
						ItemActionProcessor.editItemContainer(req, this);
					} else

					// user requests to edit the device assignments of an item
					if (command.equals("editDeviceAssignments")) {
						DeviceAssignmentActionProcessor.loadDeviceAssignmentsView(session, req);
					}else
						
					// user requests to add a new Item Properties
					// (from itemProperties)
					if (command.equals("addItem")) {
						ItemActionProcessor.addItem(session);
					} else
						
					// user wants to delete items
					// (from itemProperties)
					if (command.equals("deleteItems")) {
						TItem item =
							(TItem) session.getAttribute("itemToEdit");
						ItemActionProcessor.deleteItems(req, item, this);
						// switch to itemList
						ItemActionProcessor.reloadItemView(session, false, req.getLocale(), this);
					} else
						
					// user clicks OK button to Close the Properties Page
					// (from itemProperties)
					if (command.equals("saveItemProps")) {
						ItemPropertyStyleBuilder builder =
							(ItemPropertyStyleBuilder) session.getAttribute("propStyleBuilder");
						TItem item =
							(TItem) session.getAttribute("itemToEdit");
						ItemActionProcessor.saveItemProps(req, item, builder, req.getLocale(), this);
						ItemActionProcessor.reloadItemView(session, false,req.getLocale(), this);
						session.setAttribute("viewUrl" , "/classesItemsManager/itemView.jsp");
					} else
// ******* From here, command implemented for Container Popup ***************/
						
					// user clicks OK (save) button in item container popup
					if (command.equals("saveItemContainers")) {
						ItemActionProcessor.saveItemContainer(req, this);
						session.setAttribute("viewUrl" , "/classesItemsManager/itemView.jsp");
					} else

					if (command.equals("backToItemList")) {
						session.setAttribute("viewUrl" , "/classesItemsManager/itemView.jsp");
					} else

					// user wants to setup additional attributes with a given property
					// (from itemProperties)
					if (command.equals("addItemPropertyAttribute") ||
						command.equals("deleteItemPropertyAttribute")) {
						TItem item =
							(TItem) session.getAttribute("itemToEdit");
						ItemPropertyStyleBuilder builder =
							(ItemPropertyStyleBuilder) session.getAttribute("propStyleBuilder");
						ItemActionProcessor.modifyItemPropertyAttributes(req, item, builder, command, this);
					} else
					
					// user wants assign a new registration unit to an item
					// (from itemProperties)
					if (command.equals("selectRegUnit")) {
						// Form values are copied into the edited item first so they survive the
						// re-render of the properties page.
						saveItemProperties(req);
						List registrationUnits =(List)session.getAttribute("registrationUnits");
						// The parameter is a list index, while the session keeps the unit's id. A
						// missing or non-numeric "regUnit" throws NumberFormatException, and an
						// index outside the list throws IndexOutOfBoundsException. Both are
						// RuntimeExceptions handled by the catch at the end.
						int no = Integer.parseInt(req.getParameter("regUnit"));
						RegistrationUnitReceiver regUnitReceiver = new RegistrationUnitReceiver((RegistrationUnit)registrationUnits.get(no));
						List tags = regUnitReceiver.getTagsVisibleToRegistrationUnit(2000L);
					    session.setAttribute("tagIdsFromRegUnit", tags);
						session.setAttribute("selectedRegUnit",new Integer(((RegistrationUnit)registrationUnits.get(no)).getRegistrationUnitId()));
					} else
						
					
					if (command.equals("saveItemGroups")) {						
						TItem item =
							(TItem) session.getAttribute("itemToEdit");
						ItemActionProcessor.saveItemGroups(req, item, this);
						ItemActionProcessor.reloadItemView(session, false, req.getLocale(), this);
						session.setAttribute("viewUrl" , "/classesItemsManager/itemView.jsp");						
					} else
					
					// user clicks cancel button in filter popup
					if (command.equals("backToItemList")) {						
						// reload itemView withOUT FILTERING
						ItemActionProcessor.reloadItemView(session, false, req.getLocale(), this);
						session.setAttribute("viewUrl" , "/classesItemsManager/itemView.jsp");						
					} 
					
					else 
					if (command.equals("backToDeviceAssignmentList")) {
						DeviceAssignmentActionProcessor.reloadDeviceAssignmentsView(session, req);
					} else
						
					// user requests to add a new Device Assignment to itemProps
					// (from itemProperties)
					if (command.equals("addDeviceAssignment")) {
						DeviceAssignmentActionProcessor.addDeviceAssignment(session);
					} else
						
					// user requests to edit a Device Assignment of itemProps
					// (from itemProperties)
					if (command.equals("editDeviceAssignment")) {
						DeviceAssignmentActionProcessor.editDeviceAssignment(session, req);
					} else
					
					
					// user clicks on icon which triggers deletion of all device assignments
					if (command.equals("deleteDeviceAssignments")) {
						DeviceAssignmentActionProcessor.deleteDeviceAssignments(session, req);
					} else
						
					// user clicks on icon which triggers deletion of single device assignment
					if (command.equals("deleteDeviceAssignment")) {
						DeviceAssignmentActionProcessor.deleteDeviceAssignment(session, req);
					} else

					
					// user wants to save an Item Device Assignment
					// (from projectDeviceAssignmentDetails.jsp)
					if (command.equals("saveDeviceAssignment")) {
						DeviceAssignmentActionProcessor.saveDeviceAssignment(session,req);
					} else
					// a selection in the device assignment details leads to a re-display of the details view
					if (command.equals("selectHub")||
						command.equals("selectDeviceType")||
						command.equals("selectDevice")||
						command.equals("selectRole")) {
						DeviceAssignmentActionProcessor.refreshDeviceAssignmentDetailsView(session, req);
					} // end else if (command.equals(), ...) for selectHub || selectDeviceType || selectDevice || selectRole
			

		} catch (AtlasException e) {
			trace(e.getMessage());
			handleAtlasException(req, e);
		} catch (RuntimeException e) {
			handleRuntimeException(req, e);
		}
	}



	/**
	 * Stores the submitted item properties in the item being edited.
	 * Called when selecting a registration unit and before opening the date picker.
	 * @param req
	 * @throws AtlasTypeException
	 */
	void saveItemProperties(ActionRequest req) throws AtlasTypeException {

		PortletSession session = req.getPortletSession();

		TItem item = 
			(TItem) session.getAttribute("itemToEdit");
		
		List properties = item.getItemProperties();
		
		ItemPropertyStyleBuilder builder =
			(ItemPropertyStyleBuilder) session.getAttribute("propStyleBuilder");
		List styles  = builder.getCompleteStyles();

		// a blank tag id is stored as null
		String tagId = req.getParameter("tagId");
		
		if (tagId != null) {
			tagId = tagId.trim();
			if (tagId.length()==0) {
							tagId = null;
						}
		}
		item.setTagId(tagId);
		

		String parmValue = req.getParameter("iconLink");
		// An empty link is stored as null, while the label is stored exactly as sent, possibly
		// null.
		if (parmValue == null || parmValue.length() == 0) {
			item.setIconLink(null);
		} else {
			item.setIconLink(parmValue);
		}
		item.setIconLabel(req.getParameter("iconLabel"));
		// Properties and styles are paired by position, so the style list needs at least as many
		// entries as the item has properties, otherwise get(i) throws IndexOutOfBoundsException.
		for (int i=0; i<properties.size(); i++) {
			TItemProperty itemProp =
				(TItemProperty) properties.get(i);
			ItemPropertyStyle style =
				(ItemPropertyStyle) styles.get(i);

			// Builds the form field name: attOrder 3 and attribute "color" give "ATT$3$color".
			// dateSelected builds the same name, so both must change together.
			String paramName =
				(new StringBuilder("ATT$")).
				append(itemProp.getAttOrder()).
				append("$").
				append(itemProp.getAttribute()).toString();

			String value = req.getParameter(paramName);

			String type = style.getType();
			// An unchecked checkbox sends no parameter at all, so absence means "false" and any
			// sent value means "true".
			if (type.equals("checkbox")) {
				if (value == null) {
					value = "false";
				} else {
					value = "true";
				}
			}

			itemProp.setType(type);
			
			if(isTracing()) trace("getting "+paramName+" = "+value);
			// Absent non-checkbox values are stored as an empty string, never null.
			itemProp.setValue(value!=null?value:"");
			if(isTracing()) trace("itemProp now is: "+itemProp.toString());
			itemProp.setKeyProp(style.isKey());
			
		}
		
		
		String edgeLengthParam = req.getParameter("edgelength");
		// A blank edge length falls back to the default of the current tree node's category. This
		// needs the tree helper in the session with a current node selected.
		if (edgeLengthParam == null || edgeLengthParam.trim().length()<=0) {
			ClassesItemsManagerTreeHelper treeHelper = (ClassesItemsManagerTreeHelper) session.getAttribute("categoryTreeHelper");	
			item.setEdgeLength(treeHelper.getCurrentNode().getCategory().getDefaultEdgeLength().doubleValue());
		} else {
			item.setEdgeLength(edgeLengthParam);
		}

		session.setAttribute("itemToEdit", item);

	}
	
	
	void traceItems(String intro, List items) {

		// Returns before building the string, so nothing is assembled when tracing is off.
		if( ! isTracing() ) {
			return;
		}

		StringBuffer buf = new StringBuffer(intro);

		// Each item is written as "index=item" on its own line. An empty list leaves only the
		// intro, while a null list adds "no items found".
		if (items != null) {
			for (int i=0; i<items.size(); i++) {
				TItem item = (TItem) items.get(i);
				buf.append(i);
				buf.append("=");
				buf.append(item.toString());
				buf.append(LINE_SEPARATOR);
			}
		} else {
			buf.append("no items found");
		}

		trace(buf.toString());

	}
	
	
	// implement method which stores selected date to corresponding field
	protected String dateSelected(PortletSession session, AtlasDate atlasDate, String fieldName, String callingUrl, Locale locale) {
		Date date = atlasDate.getDateValue();
		trace("date = "+date+", fieldName="+fieldName+", targetUrl="+callingUrl);
		if("/classesItemsManager/itemProperties.jsp".equals(callingUrl)) {
			TItem item = (TItem) session.getAttribute("itemToEdit");				
			List properties = item.getItemProperties();
			for (int i=0; i<properties.size(); i++) {
				TItemProperty itemProp =
					(TItemProperty) properties.get(i);
				String paramName =
					(new StringBuilder("ATT$")).
					append(itemProp.getAttOrder()).
					append("$").
					append(itemProp.getAttribute()).toString();
				// Stops at the first property whose field name matches. If none matches, the item
				// is left unchanged.
				if(paramName.equals(fieldName)) {
					itemProp.setValue(formatDate(date));
					break;
				}
				if(isTracing()) trace("itemProp now is: "+itemProp.toString());
			}
		} else 

		if("/classesItemsManager/categoryView.jsp".equals(callingUrl)) {
			try {
				ClassActionProcessor.saveDefaultValueForProp(session, fieldName, formatDate(date), locale, this);				
			} catch (AtlasTypeException e) {
				// A failure to store the default value is only printed, and the calling page is
				// still returned.
				System.err.println(e);
			}
		}
		// For any other calling page nothing is stored and the URL is returned unchanged.
		return callingUrl;
	}
	
	// store params and attributes to class/category before opening the datePicker
	protected String openingDatePicker(ActionRequest req, String callingUrl) {
		try {
			if("/classesItemsManager/itemProperties.jsp".equals(callingUrl)) {
				trace("Saving item props and opening date-picker...");
				saveItemProperties(req);
			} else if ("/classesItemsManager/categoryView.jsp".equals(callingUrl)) {
				// The user might have changed form and clicked on another category
				// meaning that current changes (in classTracker) must be saved before
				// switching to new Calendar (and reloading class/category anew)
				trace("Saving request params to classTrackers and opening date-picker...");
				ClassActionProcessor.saveRequestParamsToClassTrackers(req, this);
			}
		} catch (AtlasException e) {
			// don't care
		}
		return "/classesItemsManager/clickableCalendar.jsp";
	}
	
	
	// ************************** Support for Help *************************/
	
	
	protected void doHelpForISC (RenderRequest req, RenderResponse resp) {
// set topic name for contextual help here
		EclipseHelp.portletHelp(req, resp, getTopicName());
	}
	
	// create topic name for context name
	protected String getTopicName() {
		return "com.ibm.atlas.help.classesitems/classesItemsManagerHelp.html";
	}
	
	
	/**
	 * Take request and analyze session user attributes in order to discover
	 * if current user in assumed to have readOnly privileges.
	 * @param req
	 */
	private final void checkReadOnly (PortletRequest req) {
		PortletSession ses = req.getPortletSession();
		
		// Without an authenticated user, read-only mode is off. An authenticated user is read-only
		// unless in role "lasregistrate" or "lasadminister".
		if (req.getRemoteUser() != null)
			{
	        Boolean isAdminUser = 
	            ((req.isUserInRole("lasregistrate") ||
	             req.isUserInRole("lasadminister")) ?  Boolean.TRUE : Boolean.FALSE );
			ses.setAttribute("readOnlyMode", !isAdminUser);
			}
		else
			ses.setAttribute("readOnlyMode", Boolean.FALSE);
	
	}
	
	 static final String cpr = 
		  "Licensed Materials - Property of Sample Vendor\r\n"+ 
		  "\r\n"+ 
		  "(C) Copyright Sample Vendor 2005, 2007 All Rights Reserved.\r\n"+ 
		  "\r\n"+ 
		  "US Government Users Restricted Rights - Use, duplication or\r\n"+ 
		  "disclosure restricted by GSA ADP Schedule Contract with\r\n"+ 
		  "Sample Vendor.\r\n";
	}
