package com.ibm.atlas.portlets.administration.classesitems;

import com.ibm.atlas.adminobjects.Category;
import com.ibm.atlas.adminobjects.CurrentTag;
import com.ibm.atlas.adminobjects.Group;
import com.ibm.atlas.event.base.TItem;
import com.ibm.atlas.event.base.TItemProperty;
import com.ibm.atlas.constant.RGBConstants;
import com.ibm.atlas.constant.Transaction;
import com.ibm.atlas.datamanager.SystemPropertiesManager;
import com.ibm.atlas.dbaccess.DBCurrentTag;
import com.ibm.atlas.dbaccess.DBGroup;
import com.ibm.atlas.dbaccess.DBItem2Group;
import com.ibm.atlas.dbaccess.DBRegistrationUnit;
import com.ibm.atlas.dbaccess.DBTItem;
import com.ibm.atlas.exception.AtlasException;
import com.ibm.atlas.exception.AtlasTypeException;
import com.ibm.atlas.exception.dataaccess.AtlasDBException;
import com.ibm.atlas.portlets.AtlasPortletHelper;
import com.ibm.atlas.portlets.administration.classesitems.beans.AttributeTracker;
import com.ibm.atlas.portlets.administration.classesitems.beans.ContainerViewBean;
import com.ibm.atlas.portlets.administration.classesitems.beans.ItemsViewBean;
import com.ibm.atlas.portlets.administration.classesitems.beans.PropertyTracker;
import com.ibm.atlas.portlets.administration.classesitems.util.CategoryTreeNode;
import com.ibm.atlas.portlets.administration.classesitems.util.ClassesItemsManagerTreeHelper;
import com.ibm.atlas.transactions.SaveTItems;
import com.ibm.atlas.transactions.UpdateContainer;
import com.ibm.atlas.util.ItemPropertyStyle;
import com.ibm.atlas.util.ItemPropertyStyleBuilder;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.portlet.ActionRequest;
import javax.portlet.PortletSession;

final class ItemActionProcessor implements PortletConstants
{
	static final String cpr = PortletConstants.cpr;

	static void reloadItemView(PortletSession session, boolean clearFilter, Locale locale, ClassesItemsManagerPortlet portlet) throws AtlasException
	{
		ItemsViewBean viewBean = 
			(ItemsViewBean)session.getAttribute(SESS_ATTRIB_ITEMSVIEWBEAN);
		
		if(viewBean == null) viewBean = new ItemsViewBean();
		if(clearFilter) viewBean.setCurrentFilter(null);
		
		ClassesItemsManagerTreeHelper treeHelper = 
			(ClassesItemsManagerTreeHelper)session.getAttribute(SESS_ATTRIB_CATEGORYTREEHELPER);
		
		// The category tree helper must already be in the session; this method never creates it,
		// so a missing helper fails here.
		CategoryTreeNode currentNode = treeHelper.getCurrentNode();
		
		/*
		 * Reload the itemsview with items for current category
		 */
		if(currentNode.isRoot())
		{
			//root node selected: no items to show
			session.setAttribute("items", null);
		}
		else
		{
			Category cat = currentNode.getCategory();
		
			//reset attributetracker
			AttributeTracker aTracker = new AttributeTracker(cat.isContainer());
			session.setAttribute(SESS_ATTRIB_ATTRIBUTETRACKER, aTracker);
		
			//find items for this category/class 
			DBTItem dbItem = new DBTItem(false);
			List items = null;
			String filter = viewBean.getCurrentFilter();
			if(filter != null)
			{
				portlet.trace("finding items for catId=" + cat.getCategoryId() + " with filter " + filter);
				// A non-null filter, even an empty one set by applyFilter, takes this path instead
				// of listing the whole class.
				boolean exact = Boolean.TRUE.equals(session.getAttribute("performExactFiltering"));
				items = dbItem.findByPropertyValue(cat.getCategoryId(), filter, exact);
			}
			else
			{
				portlet.trace("finding items for catId=" + cat.getCategoryId());
				items = dbItem.findByCategoryId(cat.getCategoryId(), true);
			}
		
			// The checkbox handlers read this list by index, so the rows shown and this list must
			// stay in the same order.
			session.setAttribute("items", items);
		
			ItemPropertyStyleBuilder styleBuilder = 
				new ItemPropertyStyleBuilder(cat.getAttributeSchema(), locale);
				
			viewBean.setItemProperties(styleBuilder);
		}
		
		session.setAttribute(SESS_ATTRIB_ITEMSVIEWBEAN, viewBean);
	}//reloadItemView();
	
	static void reloadItemProps(ActionRequest req, ClassesItemsManagerPortlet portlet, Locale clientLocale) throws AtlasDBException
	{
		PortletSession session = req.getPortletSession();

		TItem item = ClassesItemsManagerUtil.getSelectedItem(req);
		if(portlet.isTracing()) portlet.trace("Found item: " + item.toString());
		
		/*
		 * Reload selected item from db and put it into session so that
		 * jspx can edit if necessary.
		 */
		DBTItem dbItem = new DBTItem();
		// Replaces the selected item with a full reload from the database so the edit form sees
		// the stored state, not the session copy.
		item = dbItem.findByItemIDAll(item.getItemId());
		
		item.setLocale(clientLocale);
		
		session.setAttribute(SESS_ATTRIB_ITEMTOEDIT, item);

		/*
		 * Retrieve list of all registration units from DB:
		 */
		DBRegistrationUnit dbRegUnit = new DBRegistrationUnit();
		session.setAttribute("registrationUnits", dbRegUnit.findAll());
				
		if(portlet.isTracing())
		{
			// Re-reads the item from the session only for tracing; it is the same object stored
			// just above.
			item = (TItem)session.getAttribute(SESS_ATTRIB_ITEMTOEDIT);
			portlet.traceList("itemProperties=", item.getItemProperties()); 
		}
		
		//item has no icon: save icon of its class for later use
		if(item.getIconLink() == null)
		{
			ClassesItemsManagerTreeHelper treeHelper = 
				(ClassesItemsManagerTreeHelper)session.getAttribute(SESS_ATTRIB_CATEGORYTREEHELPER);
			
			CategoryTreeNode currentSelection = treeHelper.getCurrentNode();
			Category cat = currentSelection.getCategory();
			session.setAttribute(SESS_ATTRIB_CLASSICONLINK, cat.getIconLink());
			
		}//if;
		
		session.setAttribute(SESS_ATTRIB_VIEWURL, VIEW_URL_ITEMPROPS);
		portlet.trace("Item has following groups:" + item.getGroups());
	}//reloadItemProps();
	
	static void editItemGroups(ActionRequest req) throws AtlasDBException
	{
		TItem item = ClassesItemsManagerUtil.getSelectedItem(req);
		
		PortletSession session = req.getPortletSession();
		session.setAttribute(SESS_ATTRIB_ITEMTOEDIT, item);
		DBGroup dbGroup = new DBGroup();
		session.setAttribute("groups", dbGroup.findAll());
		session.setAttribute(SESS_ATTRIB_VIEWURL, VIEW_URL_ITEMGROUPS);
	}//editItemGroups();
	
	static void editItemContainer(ActionRequest req, ClassesItemsManagerPortlet portlet) throws AtlasException
	{
		PortletSession session = req.getPortletSession();
		TItem item = ClassesItemsManagerUtil.getSelectedItem(req);

		DBTItem dbTitem = new DBTItem();

		//find all direct children
		List directChildren = dbTitem.findChildrenByParentId(item.getItemId());
		// Only the direct children are built with the true flag; grandchildren and containable
		// items are built with false.
		List directBeans = AtlasPortletHelper.splitIntoItemsViewBeans(directChildren, true, portlet);
		
		//find all children of direct children
		List indirectChildren = dbTitem.findGrandChildrenByParentId(item.getItemId());
		List indirectBeans = AtlasPortletHelper.splitIntoItemsViewBeans(indirectChildren, false, portlet);
		
		//find all items capable of being contained
		List containableItems = dbTitem.findContainableItemsByContainerId(item.getItemId());
		List containableBeans = AtlasPortletHelper.splitIntoItemsViewBeans(containableItems, false, portlet);
		
		portlet.traceList("ContainableItems for itemId=" + item.getItemId(), containableItems);
		
		ContainerViewBean viewBean = new ContainerViewBean();
		viewBean.setContainedChildren(directBeans);
		viewBean.setContainedGrandChilden(indirectBeans);
		viewBean.setContainableItems(containableBeans);
		viewBean.setContainerItemId(new Integer(item.getItemId()));
		
		session.setAttribute(SESS_ATTRIB_CONTAINERVIEWBEAN, viewBean);
		
		//send back to the client
		session.setAttribute(SESS_ATTRIB_VIEWURL, VIEW_URL_ITEMCONTAINER);
	}//editItemContainer();
	
	static void addItem(PortletSession session) throws AtlasDBException
	{
		PropertyTracker propsTracker = 
			(PropertyTracker)session.getAttribute(SESS_ATTRIB_PROPERTYTRACKER);
		ClassesItemsManagerTreeHelper treeHelper = 
					(ClassesItemsManagerTreeHelper)session.getAttribute(SESS_ATTRIB_CATEGORYTREEHELPER);
		Category cat = treeHelper.getCurrentNode().getCategory();
		
		TItem item = new TItem();
		item.setClassId(cat.getCategoryId());
		// A class without a default edge length gives the new item 0.0.
		item.setEdgeLength(cat.getDefaultEdgeLength() == null ? 0.0 : cat.getDefaultEdgeLength().doubleValue());
		// New items start with placeholder properties built from every style the property tracker
		// knows, so the form has a field for each attribute.
		item.setItemProperties(ClassesItemsManagerUtil.createDummyItemProperties(propsTracker.getAllStyles()));

		DBRegistrationUnit dbRegUnit = new DBRegistrationUnit();
		session.setAttribute("registrationUnits", dbRegUnit.findAll());
												
		session.setAttribute(SESS_ATTRIB_CLASSICONLINK, cat.getIconLink());
		session.setAttribute(SESS_ATTRIB_ITEMTOEDIT, item);
		session.setAttribute(SESS_ATTRIB_VIEWURL, VIEW_URL_ITEMPROPS);
	}//addItem();
	
	static void deleteItems(ActionRequest req, TItem item, ClassesItemsManagerPortlet portlet) throws AtlasException	
	{
		PortletSession session = req.getPortletSession();

		/*
		 * Find items where user checked boxes and delete
		 */
		List items = (List)session.getAttribute("items");
		// The item argument is overwritten at once; the items to delete come only from the checked
		// boxes.
		item = null;
		
		String param = null;
		// Checkbox "itemN" matches row N of the session list; any non-null parameter value counts
		// as checked.
		for(int i = 0; i < items.size(); i++)
		{
			param = req.getParameter("item" + i);
			if(param != null)
			{
				item = (TItem)items.get(i);
				portlet.trace("Deleting item: " + item.getItemId());
				// Items are only flagged here; the whole list, checked or not, is handed to one
				// SaveTItems run that acts on the flags.
				item.setDeleted(true);
			}
		}
		SaveTItems transaction = new SaveTItems(items, Transaction.TRAN_DELETE_TITEMS);
		transaction.run();
	}//deleteItems();
	
	static String findSelectedItems(ActionRequest req) throws AtlasException
	{
		PortletSession session = req.getPortletSession();

		/*
		 * Find items where user checked boxes and return a | delimited string
		 * containing the ids of the selected items.
		 */
		List items = (List)session.getAttribute("items");
		TItem item = null;
		
		// Each selected id is followed by "|", so two selected items 4 and 9 give "4|9|" and no
		// selection gives an empty string.
		StringBuffer buf = new StringBuffer();
		
		int n = items.size(); 
		String param = null;
		for(int i = 0; i < n; i++)
		{
			param = req.getParameter("item" + i);
			if(param != null)
			{
				item = (TItem)items.get(i);
				buf.append(item.getItemId());
				buf.append("|");
			}
		}
		return buf.toString();
	}//findSelectedItems();
	
	static void saveItemProps(ActionRequest req, TItem item, ItemPropertyStyleBuilder builder,
							  Locale locale, ClassesItemsManagerPortlet portlet) throws AtlasException
	{
		PortletSession session = req.getPortletSession();
		
		/*
		 * Sanity check - if current selected item IconLink is null,
		 * set to class iconlink.
		 */
		if(item.getIconLink() == null)
		{
			//restore cached version
			item.setIconLink((String)session.getAttribute(SESS_ATTRIB_CLASSICONLINK));
		}//if;
		
		item.setLocale(locale);
		// Submitted form values are copied into the item before validation, so validation sees
		// what the user entered.
		portlet.saveItemProperties(req);
		ClassesItemsManagerUtil.validateItemProperties(item, builder);
		
		/*
		 * Attempt to save/update a TItem DB record from submitted form
		 */
		if(portlet.isTracing()) portlet.trace("Trying to save TItem: " + item.toString());
		
		// The label is derived after validation and before saving, so a generated label is stored
		// with the item.
		setLabel(item);
		
		portlet.trace("isNewItem=" + item.isNew());
				
		SaveTItems transaction = new SaveTItems(item, Transaction.TRAN_SAVE_TITEM);
		transaction.run();
		
		
		if(portlet.isTracing()) portlet.trace("Item saved: " + item.toString());

		/*
		 * Go back to itemView
		 */
		session.removeAttribute(SESS_ATTRIB_ITEMTOEDIT);
		session.setAttribute(SESS_ATTRIB_VIEWURL, VIEW_URL_ITEM);
	}//saveItemProps();
	
	static void saveItemContainer(ActionRequest req, ClassesItemsManagerPortlet portlet)
	{
		PortletSession session = req.getPortletSession();
		Integer containerId = 
			((ContainerViewBean)session.getAttribute(SESS_ATTRIB_CONTAINERVIEWBEAN)).getContainerItemId();
			
		List containedItems = AtlasPortletHelper.findCheckedItemIds(req);
			
		if(portlet.isTracing())
		{
			portlet.trace("Container[" + containerId + "] will have following direct children: " + containedItems);
		}
		UpdateContainer update = new UpdateContainer(containerId, containedItems);
		update.run();
		
		//send back to the client
		session.setAttribute(SESS_ATTRIB_VIEWURL, VIEW_URL_ITEM);
	}//saveItemContainer();
	
	static void modifyItemPropertyAttributes(ActionRequest req, TItem item,
											 ItemPropertyStyleBuilder builder, String command,
											 ClassesItemsManagerPortlet portlet) throws AtlasTypeException
	{
		portlet.saveItemProperties(req);
		List styles = builder.getCompleteStyles();
			
		/*
		 * User wants to add or delete either a Property(ItemPropertyAttribute)
		 * to the TItem.
		 */
		String propNo = req.getParameter("propPos");
		// propPos indexes both the item's properties and the complete styles, so the two lists
		// must be in the same order; a missing or non-numeric value throws NumberFormatException.
		int pos = Integer.valueOf(propNo).intValue();
		TItemProperty prop = (TItemProperty)item.getItemProperties().get(pos);
		ItemPropertyStyle style = (ItemPropertyStyle)styles.get(pos);
		if(command.equals("addItemPropertyAttribute"))
		{
			TItemProperty newProp = new TItemProperty();
			newProp.setAttribute(style.getName());
			newProp.setAttOrder(new Integer(style.getAttOrder()));
			
			if(style.hasDefaultValue()) newProp.setValue(style.getDefaultValue());
			
			item.getItemProperties().add(newProp);					
								
			// The style's occurrence count is kept in step with the number of properties added or
			// removed for it.
			style.setCurrentOccurs(style.getCurrentOccurs() + 1);
		}
		else
		{
			item.getItemProperties().remove(prop);
			style.setCurrentOccurs(style.getCurrentOccurs() - 1);
		}//else;			
	}//modifyItemPropertyAttributes();
	
	static void saveItemGroups(ActionRequest req, TItem item, ClassesItemsManagerPortlet portlet) throws AtlasDBException
	{
		PortletSession session = req.getPortletSession();
		
		String[] groupIds = req.getParameterValues("group");
		
		Map oldGroups = item.getGroups();		
		// Groups are cleared before the submitted ones are read, so submitting none unassigns
		// every group.
		oldGroups.clear();
		
		if(groupIds != null)
		{

			/*
			 * The user has selected one or more groups to be assigned
			 * to this item.
			 * To avoid N x M iteration, we convert the groupIds array into
			 * a map. This allows us to quickly compare with the complete
			 * group list.
			 */
			Group group = null;
			Map tempGroupIds = new HashMap();
			// Group ids go into a map so each session group is checked in constant time instead of
			// scanning the submitted array per group.
			for(int i = 0; groupIds != null && i < groupIds.length; i++)
			{
				tempGroupIds.put(new Integer(groupIds[i]), null);
			}//for;
		
			// Only groups present in the "groups" list stored by editItemGroups can be assigned;
			// submitted ids not in it are ignored.
			List groups = (List)session.getAttribute("groups");
			int n = groups.size();
			for(int i = 0; i < n; i++)
			{
				group = (Group)groups.get(i);
				Integer groupId = new Integer(group.getGroupId());
				if(tempGroupIds.containsKey(groupId))
				{
					oldGroups.put(groupId, group);
				}//if;
			}//for;

			if(portlet.isTracing()) portlet.trace("Saving groups for item: " + oldGroups);
			item.setGroups(oldGroups);
		}//if;
		
		/*
		 * Change color of the item to that of selected Group and set this attribute to the current tag.
		 */
		DBItem2Group dbItem2group = new DBItem2Group();
		dbItem2group.updateOrCreate(item);		
		
		
		SystemPropertiesManager spManager = SystemPropertiesManager.getInstance();

		if(spManager.getSystemProperty("HierarchicalGroups", true))
		{
			String colorAttribute = null;
			portlet.trace("HierarchicalGroupsProp=true");

			 
			Map itemGroups = item.getGroups();		
			//Check if selected group's color is set
			if(itemGroups != null && itemGroups.size() == 1)
			{
				
				Group itemGroup = (Group)item.getGroups().values().iterator().next();
				RGBConstants rgb = itemGroup.getRgb();
				//if color of selected group is set, change the color of item
				if(portlet.isTracing()) portlet.trace("Changing color to that of group " + itemGroup.getGroupName());
				// A group that inherits its color leaves colorAttribute null, which clears any
				// color on the current tag.
				if(rgb != null && !rgb.inheritColor())
				{
					colorAttribute = "color=" + rgb.getRgb();
					portlet.trace("color=" + colorAttribute);
				}//if
			}//if
			
			DBCurrentTag dbCurrentTag = new DBCurrentTag();
			CurrentTag tag = dbCurrentTag.findByTItemId(item.getItemId());
			if(tag != null)
			{
				tag.setExtendedAttr(colorAttribute);
				dbCurrentTag.updateExtendedAttributes(tag);
			}		
		}//if
		/*
		 * Back to itemview
		 */
		session.setAttribute(SESS_ATTRIB_VIEWURL, VIEW_URL_ITEM);
		
	}//saveItemGroups();
	
	static void setLabel(TItem item)
	{
		// If no item label (IconLabel) is set, build it from the values of
		// all properties whose attribute contains "name" or "Name"
		if((item.getIconLabel() == null || item.getIconLabel().length() == 0) && item.getItemProperties() != null) {
			TItemProperty itemProperty;
			String label = null;
			List itemProperties = item.getItemProperties();
			for(int i = 0; i < itemProperties.size(); i++) {
				itemProperty = (TItemProperty)itemProperties.get(i);
				// The match is case-sensitive for "name" and "Name" only, so an attribute such as
				// "NAME" is not used.
				if(itemProperty.getAttribute().indexOf("name") >= 0 || itemProperty.getAttribute().indexOf("Name") >= 0) {
					if(label == null) {
						label = itemProperty.getValue();
					}else {
						// Matching values are joined by single spaces in list order; a null value
						// is appended as the text "null".
						label += " ";
						label += itemProperty.getValue();
					}
				}
			}
			item.setIconLabel(label);
		}
	}
	
	/**
	 * Apply the given filter to the current collection of items
	 * and retrieve filtered items for display.
	 * 
	 * @param req(ActionRequest)
	 * @param portlet(ClassesItemsManagerPortlet)
	 * @exception AtlasException
	 */
	static void applyFilter(ActionRequest req, ClassesItemsManagerPortlet portlet, boolean performExactFiltering) 
		throws AtlasException
	{
		PortletSession session = req.getPortletSession();
		ItemsViewBean viewBean = 
			(ItemsViewBean)session.getAttribute(SESS_ATTRIB_ITEMSVIEWBEAN);
		
		/*
		 * Fetch the new filter...
		 */
		String filter = req.getParameter("FilterText");
		// A missing FilterText becomes an empty filter rather than null, so reloadItemView still
		// takes the filtered search path.
		if(filter != null) viewBean.setCurrentFilter(filter);
		else viewBean.setCurrentFilter("");
		
		session.setAttribute("performExactFiltering", Boolean.valueOf(performExactFiltering));
		session.setAttribute(SESS_ATTRIB_ITEMSVIEWBEAN, viewBean);
		
		//refresh the view with this new filter applied
		reloadItemView(session, false, req.getLocale(), portlet);
	}//applyFilter();
	
	/**
	 * Clear, i.e. reset, the filter that may be in effect on the current view.
	 * @param req(ActionRequest)
	 * @param portlet(ClassesItemsManagerPortlet)
	 * @exception AtlasException
	 */
	static void clearFilter(ActionRequest req, ClassesItemsManagerPortlet portlet) throws AtlasException
	{
		PortletSession session = req.getPortletSession();
		ItemsViewBean viewBean = 
			(ItemsViewBean)session.getAttribute(SESS_ATTRIB_ITEMSVIEWBEAN);
		
		/*
		 * Remove the filter, if filtering is currently being applied.
		 * Reset view for all items currently in class.
		 */
		viewBean.setCurrentFilter(null);
		session.setAttribute(SESS_ATTRIB_ITEMSVIEWBEAN, viewBean);
		
		// Passing false keeps the filter untouched; it was already set to null just above.
		reloadItemView(session, false, req.getLocale(), portlet);
	}//clearFilter();

}//ItemActionProcessor;
