package com.ibm.atlas.portlets.administration.classesitems;

import com.ibm.atlas.adminobjects.Category;
import com.ibm.atlas.event.base.TItem;
import com.ibm.atlas.event.base.TItemProperty;
import com.ibm.atlas.datamanager.CategoryManager;
import com.ibm.atlas.dbaccess.DBCategory;
import com.ibm.atlas.dbaccess.DBTItem;
import com.ibm.atlas.dbaccess.DBTItemProperty;
import com.ibm.atlas.exception.AtlasException;
import com.ibm.atlas.exception.AtlasInvalidInputException;
import com.ibm.atlas.exception.dataaccess.AtlasDBException;
import com.ibm.atlas.message.MessageCode;
import com.ibm.atlas.portlets.AtlasGenericPortlet;
import com.ibm.atlas.portlets.administration.classesitems.beans.AttributeTracker;
import com.ibm.atlas.portlets.administration.classesitems.beans.PropertyTracker;
import com.ibm.atlas.portlets.administration.classesitems.util.CategoryTreeNode;
import com.ibm.atlas.portlets.administration.classesitems.util.ClassesItemsManagerTreeHelper;
import com.ibm.atlas.portlets.administration.classesitems.util.PropertyTrackerTransformator;
import com.ibm.atlas.transactions.SaveCategory;
import com.ibm.atlas.util.ItemPropertyStyle;
import com.ibm.atlas.util.ItemPropertyStyleBuilder;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.portlet.ActionRequest;
import javax.portlet.PortletSession;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;
import org.jdom.output.XMLOutputter;

/**
 * Helper class with methods used by the action processor classes. 
 * This class has no Portlet relationships.
 * 
 */
public class ClassesItemsManagerUtil implements PortletConstants {

	static final String cpr = "Licensed Materials - Property of Example Corp.\r\n\r\n(C) Copyright Example Corp. 2005, 2007 All Rights Reserved.\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with\r\nExample Corp.\r\n";
	
	/**
	 * Returns the current (i.e.the selected) category
	 * from the category tree 
	 * @param session
	 * @return Category object
	 */
	public static Category getCurrentCategory(PortletSession session){
		// Expects a ClassesItemsManagerTreeHelper under "categoryTreeHelper" in the session; if it
		// is missing the next line fails with a NullPointerException.
		ClassesItemsManagerTreeHelper treeHelper=(ClassesItemsManagerTreeHelper) session.getAttribute("categoryTreeHelper");
		CategoryTreeNode currentNode=treeHelper.getCurrentNode();
		// The root node has no category of its own, so callers get null and must treat it as "no
		// class selected".
		if (currentNode.isRoot()){
			return null;
		}
		else {
			return currentNode.getCategory();	
		}
			
	}
	
	/**
	 * Takes a list of Item beans and enriches them with their item properties
	 * Used in order to provide the ability to create item property tables
	 * @param items the list of items to enrich
	 * @throws AtlasDBException
	 */
	public static void enrichItems(List items) throws AtlasDBException{

		// One DB accessor is shared by every lookup in the loop; each item's property list is
		// replaced, not merged.
		DBTItemProperty dbTitemProp=new DBTItemProperty();
		int n=items.size();
		for (int i=0;i<n;i++){
			TItem item=(TItem) items.get(i);
			item.setItemProperties(dbTitemProp.findByTItemId(item.getItemId()));
		}
	}
	
	/**
	 * Takes the raw xml schema from the parent category
	 * and sets categoryID, name and parentClassID attribute for the element "Class".
	 * All key properties and properties are marked as inherited.
	 * @param cat current category
	 * @param parent the parent of the category
	 * @throws AtlasException
	 */
	@SuppressWarnings("unchecked") // JDOM's getChildren returns a list, but no parameterization
	static void inheritXml(Category cat, Category parent) throws AtlasException{
		Document doc=null;
		SAXBuilder builder = new SAXBuilder();
		
		try {
			// The parent's stored schema is the starting point, so the child begins with exactly
			// the parent's key properties and properties.
			doc = builder.build(new StringReader(parent.getAttributeSchema()));
		} catch (JDOMException e) {
			throw new AtlasException(e.getLocalizedMessage());
		} catch (IOException e){
			throw new AtlasException(e.getLocalizedMessage());
		}
		
		Element root=doc.getRootElement();
		// Only the class identity is rewritten; the parent's description is removed rather than
		// copied to the child.
		root.setAttribute("name",cat.getCategoryName());
		root.setAttribute("classId",String.valueOf(cat.getCategoryId()));
		root.setAttribute("parentClassId",String.valueOf(parent.getCategoryId()));
		root.removeAttribute("description");
		// mark all inherited attributes as such
		List elements=root.getChild("KeyProperties").getChildren("KeyProperty");
		for (int i=0;i<elements.size();i++){
			final Element element = (Element)elements.get(i);
			element.setAttribute("inherited","true");
		}
		elements=root.getChild("Properties").getChildren("Property");
		for (int i=0;i<elements.size();i++){
			Element element=(Element) elements.get(i);
			element.setAttribute("inherited","true");
		}

		// The whole document is serialized back, so the category's previous schema is overwritten,
		// not merged.
		cat.setAttributeSchema(new XMLOutputter().outputString(doc));
		
	}

	static TItem getSelectedItem(ActionRequest req) throws AtlasDBException {
		 // Throws NumberFormatException if the itemId parameter is missing or not numeric.
		 final int itemId = Integer.valueOf(req.getParameter("itemId")).intValue();
		 return new DBTItem().findByItemIDAll(itemId);
	}
	static String defaultXml(Category cat,AtlasGenericPortlet portlet)throws AtlasException{
		StringBuffer buf=new StringBuffer();
		buf.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
		buf.append("<Class xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xsi:noNamespaceSchemaLocation=\"ClassAttributes.xsd\" name=\"");
		// The category name is appended without XML escaping, so a name with quotes, "<" or "&"
		// yields a schema that SAXBuilder cannot parse later.
		buf.append(cat.getCategoryName());
		buf.append("\">");
		buf.append("<KeyProperties>");
		// create default key property
		final int upropid=getNextUPropId();
		portlet.trace("Setting new upropid"+upropid);
		buf.append("<KeyProperty name=\"ID\" type=\"text\" upropid=\"");
		buf.append(upropid);
		buf.append("\" />");
		buf.append("</KeyProperties>");
		buf.append("<Properties>");
		buf.append("</Properties>");
		buf.append("</Class>");
		return buf.toString();
	}
	
	/**
	 * Saves a TreeNode as class in db
	 * @param node the TreeNode
	 * @param attribTracker the AttributeTracker
	 * @param tracker the PropertyTracker
	 * @param locale
	 * @throws AtlasException
	 */
	static void saveClassToDb(final CategoryTreeNode node, final AttributeTracker attribTracker, final PropertyTracker tracker, final Locale locale,final ClassesItemsManagerPortlet portlet) throws AtlasException {
		Category cat=node.getCategory();
		portlet.trace("saveClassToDb: Trying to save class to db with credat="+(cat!=null ? cat.getCredat() : null));
		DBTItem dbItem = new DBTItem();
		DBCategory dbCat	= new DBCategory();
		if (cat!=null){
			portlet.trace("saveClassToDb: (before updateOrCreate(cat))");
			cat.setCategoryName(attribTracker.getName());
			cat.setDescription(attribTracker.getDesc());
			cat.setStationary(attribTracker.isStationary());
			cat.setUpdateInterval(attribTracker.getUpdateInterval());
			cat.setIconLink(attribTracker.getIconLink());
			cat.setContainer(attribTracker.isContainer());
			cat.setDefaultEdgeLength(attribTracker.getDefaultEdgeLength());
			portlet.trace("schema before save is "+cat.getAttributeSchema());
			// the serialization of the change schema to the root class
			 SaveCategory saveCategory=new SaveCategory(cat);
			 saveCategory.run();
			 saveCategory.release();
			 dbCat.updateOrCreate(cat);
			 portlet.trace("saveClassToDb: (after updateOrCreate(cat))");
			 portlet.trace("saveClassToDb: (before transformChildCategories))");
			 // A null attribute tracker is passed so the child classes keep their own name and
			 // settings; only the property changes in the tracker are passed down.
			 transformChildCategories(node,dbCat,dbItem,null,tracker,locale,true,portlet); 
			 portlet.trace("saveClassToDb: (after transformChildCategories))");
		}
	}


	/**
	 * Validates the ItemPropertyStyles of a TItemPropety bean list. Uses an ItemPropertyStyleBuilder
	 * @param item
	 * @param builder
	 * @throws AtlasInvalidInputException
	 */
	static void validateItemProperties(final TItem item,final ItemPropertyStyleBuilder builder)throws AtlasInvalidInputException{
		
		List props = item.getItemProperties();
		List styles=builder.getCompleteStyles();
		// loop from back to front
		// because I delete elements inbetween
		for (int i=props.size()-1;i>=0;i--){
			TItemProperty itemProp=(TItemProperty) props.get(i);
			// Assumes the styles list lines up with the properties by index and is at least as
			// long.
			final ItemPropertyStyle style = (ItemPropertyStyle) styles.get(i);
			// if style is mandatory, make sure there is a value field to it...
			final String type=style.getType();
			String value=itemProp.getValue();
			if (value!=null)	value=value.trim(); // remove blanks in any field
			// A value of -1 means null, and 0 means empty or blank after trimming; both fail the
			// mandatory check below.
			final int valueLength = (value!=null) ? value.length() : -1;
			// 1. integer check
			if (type.equals("integer") && valueLength > 0) {
				for (int j = 0; j < valueLength; j++) {
					final char c = value.charAt(j);
					if(!Character.isDigit(c))
						throw new AtlasInvalidInputException(MessageCode.ATL09019E,new Object[]{new String(style.getName())},null);
				}
				
			}
			// 2. a mandatory field does not have a value
			if (style.isMandatory()){
				if (valueLength<1){
					throw new AtlasInvalidInputException(MessageCode.ATL09020E,new Object[]{new String(style.getName())},null);
				}
				// throw ambiguous fields out
				// if minOccurs=1 and maxOccurs=unbounded and user deletes all tags, delete the additional ones
				// if the minOccurs=1 and maxOccurs=1, do nothing
				else if (style.getCurrentOccurs()>style.getMinOccurs()){
					if (style.getCurrentOccurs()==1) continue;// do nothing if minOccurs==maxOccurs==1
					// remove all other elements save the last
					props.remove(i);
					style.setCurrentOccurs(style.getCurrentOccurs()-1);
				}
				
					
			}
			// 3. validity period check (no action taken)
			if (style.isNeedsValidityPeriod()){
				if (itemProp.getValue()!=null && itemProp.getValue().equals("")) {
				}
			}
		}
	}
	/**
	 * Creates a list of empty dummy TItemProperty beans, which will be displayed for new items and not
	 * loaded  from db
	 * @param styles the ItemPropertyStyle list
	 * @return the list of almost empty TItemProperty beans
	 */
	static List createDummyItemProperties(final List styles) {
		final List result=new ArrayList();
		for (int i=0;i<styles.size();i++){
			final ItemPropertyStyle style=(ItemPropertyStyle) styles.get(i);
			int count;
			// An optional field still gets one empty row so it can be filled in; only mandatory
			// fields record their occurrence count on the style.
			if (style.getMinOccurs()==0){
				count=1;
			}else { 
				count=style.getMinOccurs();
				style.setCurrentOccurs(count);
			}
			for (int j=0;j<count;j++){
				final TItemProperty prop=new TItemProperty();
				prop.setAttribute(style.getName());
				// hidden fields and fields with a default value get the default value preset
				if (style.getType().equals("hidden") || style.hasDefaultValue()){
					prop.setValue(style.getDefaultValue());
				}
				prop.setAttOrder(new Integer(style.getAttOrder()));
				prop.setUPropID(style.getUpropid());
				result.add(prop);
			}
		}
		return result;
	}
	static Boolean hasChildren(final Category cat) throws AtlasDBException{
		final DBCategory dbCat = new DBCategory();
		final List children;
		if (cat!=null){
			children=dbCat.findByParentId(new Integer(cat.getCategoryId()));
		}
		else {
			// With no category, any existing category counts as a child, so the top of the tree
			// reports children whenever the table is not empty.
			children=dbCat.findAll();
		}
		return (children!=null && children.size()>0) ? Boolean.TRUE : Boolean.FALSE;
	}
	@SuppressWarnings("unchecked") // JDOM's getChildren returns a list, but no parameterization
	private static void transformChildCategories(final CategoryTreeNode parent, final DBCategory dbCat, final DBTItem dbItem, final AttributeTracker attribTracker, 
																							 final PropertyTracker ancestorTracker, final Locale locale, final boolean saveToDb, final ClassesItemsManagerPortlet portlet) throws AtlasException {
		Document doc=null;
		SAXBuilder builder = new SAXBuilder();

		List children=parent.getChildren();
		for (int i=0;i<children.size();i++){
			CategoryTreeNode node=(CategoryTreeNode) children.get(i);
			Category cat=node.getCategory();
			try {
				doc = builder.build(new StringReader(cat.getAttributeSchema()));
			} catch (JDOMException e) {
				throw new AtlasException(e.getLocalizedMessage());
			} catch (IOException e){
				throw new AtlasException(e.getLocalizedMessage());
			}
			Element root = doc.getRootElement();
			// The child's own schema is parsed into a tracker, so the ancestor's changes can be
			// mapped onto the child's property layout.
			final PropertyTracker currentTracker = new PropertyTracker(new ItemPropertyStyleBuilder(root,locale)); 
			portlet.trace("ancestor tracker="+ancestorTracker);
			final PropertyTracker transformedTracker=PropertyTrackerTransformator.transformTracker(ancestorTracker,currentTracker);
			// this tracker now reflects the changes which must be passed to the child node
			portlet.trace("new child tracker="+transformedTracker);
			// change all the elements by given values
			ClassActionProcessor.applySchema(cat, attribTracker, transformedTracker, saveToDb,portlet);
			if (portlet.isTracing())
				portlet.trace("schema now is: "+cat.getAttributeSchema());
			// Each child is written before its own children are visited, so the tree is updated
			// depth first.
			dbCat.update(cat);
			// recurse into the children of this node
			transformChildCategories(node,dbCat,dbItem,attribTracker,ancestorTracker,locale,saveToDb,portlet);
		}
	}
	
	private static void transfromItemProperties(final DBTItem dbItem, final TItem item, final PropertyTracker tracker, final ClassesItemsManagerPortlet portlet) throws AtlasException{
		portlet.trace("transformItemProperties: enter");
		
		// a fresh List of  TItemProperty beans.
		// if an item property style is marked as new, create and add a fresh TItemProperty bean
		// (and set all its values), else set its TItemProperty bean.
		
		//	all styles, old and new
		final List allStyles=tracker.getAllStyles();
		// read the old properties from item
		final List oldProps=item.getItemProperties();
		// contains all the new item property beans
		final List newProps=new ArrayList(oldProps.size());
		final int n=allStyles.size();
		for (int i=0;i<n;i++){
			final ItemPropertyStyle style=(ItemPropertyStyle) allStyles.get(i);
			TItemProperty prop=null;
			// if this attribute was created within the portlet
			if (style.isNew()){
				// create a new entity
				if (style.isKey()){ // new key properties start with an empty value
					prop=new TItemProperty();
					prop.setAttOrder(new Integer(style.getAttOrder()));
					prop.setAttribute(style.getName());		
					prop.setItemId(item.getItemId());
					prop.setType(style.getType());
					// New key properties get an empty value rather than a default, since no
					// default makes sense for a key.
					prop.setValue("");
					
				}
				else {
					// create a fresh item property
					prop=new TItemProperty();
					prop.setAttOrder(new Integer(style.getAttOrder()));
					prop.setAttribute(style.getName());
					prop.setItemId(item.getItemId());
					prop.setType(style.getType());
					prop.setValue(style.getDefaultValue());	// set the default value
					// never store a null value
					if (prop.getValue() == null) {
						prop.setValue("");
					}
				}
			}
			else if (!style.isDeleted()){
					// Existing properties are looked up by their position before the edit, so
					// oldProps must still be in the old attribute order.
					prop=(TItemProperty) oldProps.get(style.getOldAttOrder());
					prop.setAttOrder(new Integer(style.getAttOrder()));
					prop.setAttribute(style.getName());
					prop.setItemId(item.getItemId());
					prop.setType(style.getType());
					
			}
			// else the item property was deleted, in this case: do nothing.
			// the property list gets shorter this way
			if (prop!=null) // it was not marked as deleted
				newProps.add(prop);
		}
		item.setItemProperties(newProps);
		// The reordered list replaces the item's properties before the update, and deleted styles
		// simply leave no entry.
		dbItem.update(item);
		}
	final static int getNextUPropId() throws AtlasException{
		return CategoryManager.getInstance().getNextUPropID();
	}
	
}
