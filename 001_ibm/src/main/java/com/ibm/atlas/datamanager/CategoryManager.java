/*
 * Keeps an in-memory copy of the category rows read through DBCategory and answers lookups, tree
 * listings and property checks from it. Each row may name a parent id, and the listing methods
 * walk these links depth first, either as indented name copies or as nested JDOM class elements
 * whose Property children come from each row's XML attribute schema. Key and optional property
 * lists are parsed from the same schema on first request per class name and kept in two maps,
 * which synchronizeCache clears when it reloads the rows. The database handle is static and is set
 * only by the private constructor, so getInstance must have run before an instance made with the
 * public constructor can read the store; such an instance also starts with an empty list until
 * synchronizeCache is called.
 */
package com.ibm.atlas.datamanager;

import com.ibm.atlas.adminobjects.Category;
import com.ibm.atlas.adminobjects.ClassItemProperties;
import com.ibm.atlas.dbaccess.DBCategory;
import com.ibm.atlas.dbaccess.DBTempObject;
import com.ibm.atlas.exception.AtlasException;
import com.ibm.atlas.exception.dataaccess.AtlasDBException;
import com.ibm.atlas.message.MessageCode;
import com.ibm.se.cmn.utils.logger.RuntimeLogger;

import java.io.IOException;
import java.io.StringReader;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;

public class CategoryManager extends DataManager
{
	static final String cpr = "Licensed Materials - Property of Example Vendor\r\n\r\n(C) Copyright Example Vendor 2005, 2007 All Rights Reserved.\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with\r\nExample Vendor.\r\n";
	/**
	 * The one shared instance handed out by getInstance; it stays null until a first call
	 * completes without an exception.
	 */
	private static CategoryManager cm = null;
	/**
	 * Static, so every instance shares one database handle; only the private constructor assigns
	 * it, and every method that reads the store dereferences it.
	 */
	private static DBCategory dbCategory = null;
	/**
	 * Cached rows from dbCategory.findAll(). synchronizeCache replaces this reference while
	 * holding the lock of the old object, so later callers lock the new list.
	 */
	private List categoriesList = new ArrayList();
	/**
	 * Rows from the most recent historical query. Each call of
	 * getDepthFirstOrderedListAsXML(Timestamp) replaces it, so it holds only the point in time
	 * asked for last.
	 */
	private List histCategoryList = new ArrayList();
	/**
	 * Parsed key properties per class name, filled lazily by getKeyProperties. It is null until
	 * first use and is set back to null by synchronizeCache, so schemas are parsed again after a
	 * reload.
	 */
	private HashMap<String, List<ClassItemProperties>> categoryItemKeyPropertyList = null;
	/**
	 * Same as the key map but for optional properties, filled by getOptProperties and cleared by
	 * synchronizeCache.
	 */
	private HashMap<String, List<ClassItemProperties>> categoryItemOptPropertyList = null;
	
	private CategoryManager() throws AtlasDBException
	{	
		// The handle must be assigned before synchronizeCache runs, because that call reads the
		// rows through it.
		dbCategory = new DBCategory(true);	
		synchronizeCache();
	}
	
	/**
	 * Loads no rows and does not assign dbCategory; categoriesList stays empty until
	 * synchronizeCache is called on this instance.
	 */
	public CategoryManager(boolean directAccess)
	{
		super(directAccess);
	}
	
	/**
	 * Synchronized so that concurrent first calls build only one instance. If the constructor
	 * throws, cm stays null and the next call tries the database again.
	 */
	public static synchronized CategoryManager getInstance() throws AtlasDBException
	{
		if (cm == null)
		{
			cm = new CategoryManager();
		}
		return cm;
	}
	
	/**
	 * Builds the indented listing from a fresh findAll() without altering the cache. The cached
	 * rows are copied to a local list, the fresh rows replace that copy, and the listing is built
	 * from it. If findAll fails, the error is logged and the listing is built from the cached
	 * rows instead.
	 */
	public List getDepthFirstOrderedList(Timestamp timeStamp)
	{
		final String method = "getDepthFirstOrderedList";
		if (RuntimeLogger.singleton().isTraceEnabled())
		{
		    RuntimeLogger.singleton().traceEntry(this, method);
		}
		
		List resultList;
		
		// With the inherited direct-access flag set, the inherited updateCache runs under the list
		// lock before the listing is built.
		if (useDirectAccess)
        {
            synchronized (categoriesList)
            {
                updateCache();
            }
        }
		synchronized (categoriesList)
		{	
			List tmpCategoriesList = new ArrayList(categoriesList);
			try
			{
				tmpCategoriesList = dbCategory.findAll();
			}
			catch(AtlasDBException dbEx)
			{
				RuntimeLogger.singleton().exception(this, method, dbEx.getMessage());
			}		
			// Orders the local list, so the shared categoriesList is never swapped.
			resultList = getDepthFirstOrderedList(tmpCategoriesList);
			
			if (RuntimeLogger.singleton().isTraceEnabled())
			{
			    RuntimeLogger.singleton().traceExit(this, method);
			}
			return resultList;
		}
	}
	
	/**
	* Function to get a Depth First ordered listing of the class objects that are
	* related to each other by parent/child relationships
	*  
	*/
	protected List getDepthFirstOrderedList()
	{
		return getDepthFirstOrderedList(categoriesList);
	}

	/**
	 * Depth First ordered listing of the class objects in the given list.
	 */
	private List getDepthFirstOrderedList(List sourceList)
	{
		final String method = "getDepthFirstOrderedList";
		if (RuntimeLogger.singleton().isTraceEnabled())
		{
		    RuntimeLogger.singleton().traceEntry(this, method);
		}
			// Walks each root's subtree with a cursor (current, parent) instead of recursion.
			// Example rows A(1, root), B(2, parent 1), C(3, parent 2), D(4, parent 1) produce "A",
			// ". B", ". . C", ". D". C has no child, so it is removed and the walk climbs to B.
			// B's only child is gone, so B is removed and the walk climbs to A, which then finds
			// D. Each copy carries only the id and the prefixed name.
			ArrayList orderedCategoriesList = new ArrayList();		
			Category parent = null;
			Category current = null;
			Category copy = null;
			String prefix = null;
			Category cat = null;	
		    // Locks the list that was passed in; for the no-argument overload that is the cached
		    // list.
		    synchronized (sourceList)
		    {
			    // Working copy from which a row is removed once all its children are emitted, so
			    // the child search never re-enters a finished branch. The outer loop reads
			    // sourceList, so removals do not shift the root scan.
			    ArrayList tmpCategoriesList = new ArrayList(sourceList);
			    // Only rows without a parent start a walk. A row whose parent chain never reaches
			    // such a row is never emitted.
			    for (int i = 0; i < sourceList.size(); i++)
			    {
					cat = (Category)sourceList.get(i);
	
					if (cat.getParentId() == null)
					{
			
						parent = null;
						current = cat;						
			
						prefix = "";
						copy = new Category();
						copy.setCategoryId(current.getCategoryId());
						copy.setCategoryName(prefix + current.getCategoryName());
						orderedCategoriesList.add(copy);
						
						while (current != null)
						{
							// -1 marks "no child found", so a child is recognised only when its id
							// is zero or more.
							int nextId = -1;
							for (int j = 0; j < tmpCategoriesList.size(); j++)
							{
								cat = (Category)tmpCategoriesList.get(j);
	
								// The first remaining child in list order is taken, so siblings
								// come out in the order of the source list.
								if (cat.getParentId() != null && cat.getParentId().intValue() == current.getCategoryId())
								{
									nextId = cat.getCategoryId();
									break;
								}
							}
							if (nextId >= 0)
							{
								parent = current;
								// cat still holds the matched child here, because the loop above
								// broke out right after finding it.
								current = cat;							
								// Each level adds two characters. A node at depth 2 therefore gets
								// ". . " in front of its name.
								prefix += ". ";
								copy = new Category();
								copy.setCategoryId(current.getCategoryId());
								copy.setCategoryName(prefix + current.getCategoryName());
								orderedCategoriesList.add(copy);
							}
							else
							{
								// At root level the prefix is empty, and this guard keeps
								// substring from being called on a string shorter than two
								// characters.
								if (prefix.length() >= 2)
								{
									prefix = prefix.substring(2);
								}
								for (int k = 0; k < tmpCategoriesList.size(); k++)
								{
									cat = (Category)tmpCategoriesList.get(k);
									if (cat.getCategoryId() == current.getCategoryId())
									{
										// Dropping the finished node keeps the child search for
										// its parent from returning to it.
										tmpCategoriesList.remove(k);
										break;
									}
								}
								// The grandparent is looked up in the working copy by current's
								// parent id. It is still present there, because a node is removed
								// only once it has no remaining children. A null parent id ends
								// the climb at the root.
								current = parent;
								parent = null;
								if (current != null)
								{
									if (current.getParentId() != null)
									{									
										for (int l = 0; l < tmpCategoriesList.size(); l++)
										{
											cat = (Category)tmpCategoriesList.get(l);
											if (cat.getCategoryId() == current.getParentId().intValue())
											{
												parent = cat;
												break;
											}
										}
									}
								}							
							}
						}				
					}
				}
			}	    		
		if (RuntimeLogger.singleton().isTraceEnabled())
		{
		    RuntimeLogger.singleton().traceExit(this, method);
		}		
		return orderedCategoriesList;
	}
	
	
	/**
	* Function to get a Depth First ordered listing of the class objects that are
	* related to each other by parent/child relationships as a static array
	*  
	*/
	public List getDepthFirstOrderedListAsXML()  throws AtlasException 
	{
		final String method = "getDepthFirstOrderedListAsXML";
		if (RuntimeLogger.singleton().isTraceEnabled())
		{
		    RuntimeLogger.singleton().traceEntry(this, method);
		}
		Category cat = null;
		Category parent = null;
		Category current = null;
		Element currentElement = null;
		Element parentElement = null;
		int nextId = -1;
		Element newCatElement = null;
		ArrayList orderedCategoriesList = new ArrayList();
		
		// Make sure that we have the proper cache loaded
		synchronizeCache();
        
	    // The reload comes first, so the listing reflects the store at call time and the property
	    // maps are cleared. The lock is taken after the reload, so it is the lock of the freshly
	    // assigned list.
	    synchronized(categoriesList)
	    {
		    // Working copy from which finished rows are removed. It plays the same role as in the
		    // private indented listing.
		    ArrayList tmpCategoriesList = new ArrayList(categoriesList);
	    
		    for (int idxRoot=0; idxRoot < categoriesList.size(); idxRoot++)
		    {
				cat = (Category)categoriesList.get(idxRoot);
	
				if (cat.getParentId() == null)
				{
		            // Only root elements go into the returned list; descendants appear solely as
		            // nested content, so the list has one entry per root.
		            newCatElement = new Element("class");
		            newCatElement.setAttribute("name", cat.getCategoryName());
		            newCatElement.setAttribute("id", String.valueOf(cat.getCategoryId()));
		
		            // Get the schema from the class
					getClassPropertiesAsXML(newCatElement,cat);
					
					orderedCategoriesList.add(newCatElement);
					parent = null;
					current = cat;
					currentElement = newCatElement;
					
					while (current != null)
					{
						nextId = -1;
						for (int idxCatTmp=0; idxCatTmp < tmpCategoriesList.size(); idxCatTmp++)
						{
							cat = (Category)tmpCategoriesList.get(idxCatTmp);
			
							if (cat.getParentId() != null && cat.getParentId().intValue() == current.getCategoryId())
							{
								nextId = cat.getCategoryId();
								break;
							}
						}
						if (nextId >= 0)
						{
							parent = current;
							current = cat;
							parentElement = currentElement;
							
							newCatElement = new Element("class");
				            newCatElement.setAttribute("name", current.getCategoryName());
				            newCatElement.setAttribute("id", String.valueOf(current.getCategoryId()));
				
							// Property children are added before the element is attached to its
							// parent. An AtlasException from a bad schema aborts the whole
							// listing.
							getClassPropertiesAsXML(newCatElement,current);
							
							// Nesting mirrors the parent links, so the returned roots carry the
							// whole tree.
							parentElement.addContent(newCatElement);
							currentElement = newCatElement;
						}
						else
						{
							for (int idx = 0; idx < tmpCategoriesList.size(); idx++)
							{
								cat = (Category)tmpCategoriesList.get(idx);
								if (cat.getCategoryId() == current.getCategoryId())
								{
									tmpCategoriesList.remove(idx);
									break;
								}
							}
							current = parent;
							currentElement = parentElement;
							parentElement = null;
							parent = null;
							if (current != null)
							{
								if (current.getParentId() != null)
								{									
									// To climb, the walk uses the element that the current element
									// was added to, then resolves the row by that element's name
									// among the cached rows. getCategoryByName returns the first
									// row with that exact name. It re-locks categoriesList, which
									// this thread already holds, so the call does not block.
									parentElement = (Element)currentElement.getParent();
									parent = getCategoryByName(parentElement.getAttributeValue("name"));
								}
							}							
						}
					}				
				}
			}
		}	
       	
		if (RuntimeLogger.singleton().isTraceEnabled())
		{
		    RuntimeLogger.singleton().traceExit(this, method);
		}
				
		return orderedCategoriesList;
	}
	
	/**
	 * Returns a class element carrying the category name and one header child. headerOrder is
	 * filled as a side effect with property names in header column order, so callers pass a
	 * mutable list and read it afterwards.
	 */
	public Element getClassAndHeaderByIDAsXML(Category cat, List headerOrder) throws AtlasException
	{
		final String method = "getClassAndHeaderByIDAsXML";
		if (RuntimeLogger.singleton().isTraceEnabled())
		{
		    RuntimeLogger.singleton().traceEntry(this, method);
		}		
		
		// Prepare the root element <class name=BAR_Code>
		Element classElement = new Element("class");
		
		Element headerElement = null;
		
		// A null category yields a bare class element with no name and no header, and headerOrder
		// is left as it was.
		if (cat != null)
		{
			classElement.setAttribute("name",cat.getCategoryName());
			// Prepare the child node for header: <header hdr0=Tag Data hdr1=Zones ...hdr8=...
			headerElement = getClassPropertiesAsHeaderXML(cat,headerOrder);
			classElement.addContent(headerElement);
		}
		
		if (RuntimeLogger.singleton().isTraceEnabled())
		{
		    RuntimeLogger.singleton().traceExit(this, method);
		}
		
		return classElement;			
	}
	
	/**
	 * Builds a class element with no name whose header lists only the two fixed columns, without
	 * reading the cache or the store.
	 */
	public Element getClassNodeAsXML() throws AtlasException 
	{
		final String method = "getClassNodeAsXML";
		if (RuntimeLogger.singleton().isTraceEnabled())
		{
		    RuntimeLogger.singleton().traceEntry(this, method);
		}
		Element classElement = null;
		Element headerElement = null;
		
		// Prepare the root element <class>
		classElement = new Element("class");
		
		headerElement = new Element("header");
		headerElement.setAttribute("hdr0","Tag Data");
		headerElement.setAttribute("hdr1","Zones");
		classElement.addContent(headerElement);
		
		if (RuntimeLogger.singleton().isTraceEnabled())
		{
		    RuntimeLogger.singleton().traceExit(this, method);
		}
				
		return classElement;
	}
		
	/**
	 * Header columns are three fixed labels followed by one hdrN attribute per entry of
	 * headerOrder, starting at hdr3. Example: key property Serial and optional property Color with
	 * an empty list give hdr3=Serial and hdr4=Color.
	 */
	private Element getClassPropertiesAsHeaderXML(Category cat, List headerOrder) throws AtlasException 
	{
		final String method = "getClassPropertiesAsHeaderXML";
		if (RuntimeLogger.singleton().isTraceEnabled())
		{
		    RuntimeLogger.singleton().traceEntry(this, method);
		}

		// Note the attributeSchema returned by categoryObject does not include an XML header (<?xml version...>)
		String schema = null;
		Element headerElement = new Element("header");
		Element rootNode = null;
		Document properties = null;
		List propList = null;
		int numProp = 0;
		Element tempElement = null;
		Element propertiesNode = null;

		schema = cat.getAttributeSchema();
		SAXBuilder builder = new SAXBuilder();		
		try 
		{
			// JDOM parse errors are wrapped as ATL08014E and I/O errors as ATL08015E, both with
			// the schema text in the detail.
			properties = builder.build(new StringReader(schema));
		} 
		catch (org.jdom.JDOMException exception) 
		{
			throw new AtlasException(MessageCode.ATL08014E, null, exception, "Schema:" + schema);
		} 
		catch (IOException exception) 
		{
			throw new AtlasException(MessageCode.ATL08015E, null, exception, "Schema:" + schema);
		}

		rootNode = properties.getRootElement();
		
		propertiesNode = rootNode.getChild("KeyProperties");
		if (propertiesNode != null)
		{
			propList = propertiesNode.getChildren("KeyProperty");
			numProp = propList.size();			
			for (int idx=0; idx < numProp; idx++)
			{
				tempElement = (Element)propList.get(idx);
				// Key names are inserted at positions 0 to n-1, ahead of anything the caller
				// already put in the list. A list holding X becomes [Serial, X] and then gets
				// Color appended.
				headerOrder.add(idx,tempElement.getAttributeValue("name"));
			}
		}
		
		propertiesNode = rootNode.getChild("Properties");
		if (propertiesNode != null)
		{
			propList = propertiesNode.getChildren("Property");
			numProp = propList.size();			
			for (int idx=0; idx < numProp; idx++)
			{
				tempElement = (Element)propList.get(idx);
				headerOrder.add(headerOrder.size(),tempElement.getAttributeValue("name"));
			}
		}
		
		// When the schema has no key or optional properties and the list started empty, the header
		// element is returned with no attributes at all.
		if (headerOrder.size() > 0)
		{	
			numProp = headerOrder.size();			
			headerElement.setAttribute("hdr0","Tag Data");
			headerElement.setAttribute("hdr1","Zones");
			headerElement.setAttribute("hdr2","Groups");
			for (int idx=0; idx < numProp; idx++)
			{
				headerElement.setAttribute("hdr" + (idx+3), (String)headerOrder.get(idx));
			}
		}
		
		
		if (RuntimeLogger.singleton().isTraceEnabled())
		{
		    RuntimeLogger.singleton().traceExit(this, method);
		}
		
		return headerElement;
	}
 	
	/**
	 * Appends one Property child to the given element for each schema property, key properties
	 * first and then optional ones, keeping schema order within each group. The element is
	 * modified in place; nothing is returned.
	 */
	private void getClassPropertiesAsXML(Element newCatElement, Category cat) throws AtlasException 
	{
		final String method = "getClassPropertiesAsXML";
		if (RuntimeLogger.singleton().isTraceEnabled())
		{
		    RuntimeLogger.singleton().traceEntry(this, method);
		}
		
		// Note the attributeSchema returned by categoryObject does not include an XML header (<?xml version...>)
		String schema = cat.getAttributeSchema();
				
		Document properties = null;
		Element rootNode = null;
		Element tempElement = null;
		Element newProperty = null;
		List propList = null;
		int numProp = 0;
		SAXBuilder builder = new SAXBuilder();

		try 
		{
			properties = builder.build(new StringReader(schema));
		} 
		catch (org.jdom.JDOMException exception) 
		{
			throw new AtlasException(MessageCode.ATL08014E, null, exception, "Schema:" + schema);
		} 
		catch (IOException exception) 
		{
			throw new AtlasException(MessageCode.ATL08015E, null, exception, "Schema:" + schema);
		}

		rootNode = properties.getRootElement();

		// The type comparison is case-insensitive, so CHECKBOX and Checkbox are converted to
		// selection as well.
		Element keyPropertiesNode = rootNode.getChild("KeyProperties");		
		if (keyPropertiesNode != null)
		{
			propList = keyPropertiesNode.getChildren("KeyProperty");
			numProp = propList.size();
	
			for (int idx=0; idx < numProp; idx++)
			{
				tempElement = (Element)propList.get(idx);
		
				newProperty = new Element("Property");
				newProperty.setAttribute("name",tempElement.getAttributeValue("name"));
				// setting 'list' attribute to both means we want to derive the yes/no from the list of existing tag values
				// setting 'list' attribute to true means combo box containing a single option list of "Yes"
				// setting 'list' attribute to false means combo box containing a single option list of "No"
				if (tempElement.getAttributeValue("type").equalsIgnoreCase("checkbox"))
				{
					// change the type to selection
					newProperty.setAttribute("type", "selection");
					newProperty.setAttribute("list", "both;true;false");					
				}
				else
				{
					newProperty.setAttribute("type",tempElement.getAttributeValue("type"));	
				}		
				newCatElement.addContent(newProperty);
			}
		}
		
		Element propertiesNode = rootNode.getChild("Properties");		
		if (propertiesNode != null)
		{
			propList = propertiesNode.getChildren("Property");
			numProp = propList.size();
	
			for (int idx=0; idx < numProp; idx++)
			{
				tempElement = (Element)propList.get(idx);
				String propertyName = tempElement.getAttributeValue("name");
				
				// skip the internal properties
				if (! ("EDGELENGTH".equalsIgnoreCase(propertyName) || 
				       "ICONLABEL".equalsIgnoreCase(propertyName) || 
				       "WSEGROUP".equalsIgnoreCase(propertyName) || 
				       "ICONLINK".equalsIgnoreCase(propertyName)) )
				{
				      
				}
				else
				{
					// Reached only for the four internal names, matched case-insensitively above.
					// Every other optional property falls through the empty branch and is emitted.
					continue;
				}
		
				newProperty = new Element("Property");
				newProperty.setAttribute("name",tempElement.getAttributeValue("name"));
				// setting 'list' attribute to both means we want to derive the yes/no from the list of existing tag values
				// setting 'list' attribute to true means combo box containing a single option list of "Yes"
				// setting 'list' attribute to false means combo box containing a single option list of "No"
				if (tempElement.getAttributeValue("type").equalsIgnoreCase("checkbox"))
				{
					// change the type to selection
					newProperty.setAttribute("type", "selection");
					newProperty.setAttribute("list", "both;true;false");					
				}
				else
				{
					newProperty.setAttribute("type",tempElement.getAttributeValue("type"));	
				}		
				newCatElement.addContent(newProperty);
			}
		}

		if (RuntimeLogger.singleton().isTraceEnabled())
		{
		    RuntimeLogger.singleton().traceExit(this, method);
		}		
	}	

	/**
	* This returns the Category List (reference to it) 
	*  
	*/	
	public List getAllCategories()
	{
		// Returns the live list, not a copy, so changes made through it alter the cache. After
		// synchronizeCache assigns a new list, a reference obtained earlier keeps showing the old
		// rows.
		return categoriesList;
	}
	
	/**
	 * Linear scan with an exact, case-sensitive name match, returning the first row in list order.
	 * A null name returns null without taking the lock, and an unknown name also gives null.
	 */
	public Category getCategoryByName(String name)
	{
		final String method = "getCategoryByName";
		if (RuntimeLogger.singleton().isTraceEnabled())
		{
		    RuntimeLogger.singleton().traceEntry(this, method);
		}
		Category category = null;
		
		if (name != null)
		{
		    synchronized (categoriesList)
		    {
				Category cat = null;
				for (int i = 0; i < categoriesList.size(); i++)
				{
					cat = (Category)categoriesList.get(i);
	
					if (name.equals(cat.getCategoryName()))
					{
						category = cat;
						break;
					}
				}
			}
		}
		
		if (RuntimeLogger.singleton().isTraceEnabled())
		{
		    RuntimeLogger.singleton().traceExit(this, method);
		}		
		return category;		
	}
	
	/**
	 * Linear scan returning the first row with the given id, or null when no cached row has it.
	 */
	public Category getCategoryByID(int id)
	{
		final String method = "getCategoryByID";
		if (RuntimeLogger.singleton().isTraceEnabled())
		{
		    RuntimeLogger.singleton().traceEntry(this, method);
		}
		Category category = null;

		synchronized(categoriesList)
		{
			Category cat = null;
			for (int i = 0; i < categoriesList.size(); i++)
			{
				cat = (Category)categoriesList.get(i);
	
				if (id == cat.getCategoryId())
				{
					category = cat;
					break;
				}
			}
		}
		
		if (RuntimeLogger.singleton().isTraceEnabled())
		{
		    RuntimeLogger.singleton().traceExit(this, method);
		}		
		return category;		
	}
	
	/**
	 * Parses the KeyProperty entries of a class's schema into ClassItemProperties once per class
	 * name and returns the cached list afterwards. An unknown class, a blank schema and a schema
	 * without KeyProperties all return null and are not cached, so they are re-examined on every
	 * call.
	 */
	public List getKeyProperties(String className) throws AtlasException
	{
		final String method = "getCategoryByID";
		if (RuntimeLogger.singleton().isTraceEnabled())
		{
		    RuntimeLogger.singleton().traceEntry(this, method);
		}
		
		if (className == null)
		{	
			return null;
		}
		
		HashMap<String, List<ClassItemProperties>> keyPropertyMap;
		// The map is created under the instance lock and then held in a local. If synchronizeCache
		// sets the field to null meanwhile, this call keeps working on the map it started with.
		synchronized (this)
		{
			if (categoryItemKeyPropertyList == null)
			{
				categoryItemKeyPropertyList = new HashMap();
			}
			keyPropertyMap = categoryItemKeyPropertyList;
		}
		
		// Holding the map lock serialises parsing for the same kind of property. While it is held,
		// getCategoryByName also takes the list lock.
		synchronized(keyPropertyMap)
		{
			List keyProps = null;
			ClassItemProperties newCIProp = null;
			Category category = null;
			String attributeSchema = null;
			Document properties = null;
			Element rootNode = null;
			Element tempElement = null;
			Element keyPropertiesNode = null;
			List propList = null;
			int numProp = 0;
			SAXBuilder builder = null;
			
			// The cached list itself is returned, so every caller shares one object and changes to
			// it alter the cache.
			if (keyPropertyMap.containsKey(className))
			{
				return (List)keyPropertyMap.get(className);
			}
	
			category = getCategoryByName(className);
			
			if (category == null)
			{
				return keyProps;
			}
			
			attributeSchema = category.getAttributeSchema();
					
			if (attributeSchema != null && ! attributeSchema.trim().equalsIgnoreCase(""))
			{
				try
				{
					builder = new SAXBuilder();
			
					properties = builder.build(new StringReader(attributeSchema));
			
					rootNode = properties.getRootElement();
			
					keyPropertiesNode = rootNode.getChild("KeyProperties");		
					if (keyPropertiesNode != null)
					{
						// A KeyProperties element with no children produces an empty list, and
						// that empty list is cached.
						keyProps = new ArrayList();
						propList = keyPropertiesNode.getChildren("KeyProperty");
						numProp = propList.size();
				
						for (int idx=0; idx < numProp; idx++)
						{
							tempElement = (Element)propList.get(idx);
					
							newCIProp = new ClassItemProperties();
							newCIProp.setPropertyName(tempElement.getAttributeValue("name"));
							newCIProp.setKeyProperty(true);
							newCIProp.setType(tempElement.getAttributeValue("type"));
							// upropid must be integer text. Otherwise a NumberFormatException
							// escapes without being wrapped, and nothing is cached for the class.
							newCIProp.setUPropID(Integer.parseInt(tempElement.getAttributeValue("upropid")));							
							keyProps.add(newCIProp);
						}
						keyPropertyMap.put(className, keyProps);
					}
				}
				catch (org.jdom.JDOMException exception) 
				{
					throw new AtlasException(MessageCode.ATL08014E, null, exception, "Class:" + className + ";");
				} 
				catch (IOException exception) 
				{
					throw new AtlasException(MessageCode.ATL08015E, null, exception, "Class:" + className + ";");
				}
			}
			if (RuntimeLogger.singleton().isTraceEnabled())
			{
			    RuntimeLogger.singleton().traceExit(this, method);
			}		
			return keyProps;
		}
	}

	/**
	 * Same flow and caching rules as getKeyProperties, applied to the Property entries under
	 * Properties, with the key flag set to false.
	 */
	public List getOptProperties(String className) throws AtlasException
	{
		final String method = "getOptProperties";
		if (RuntimeLogger.singleton().isTraceEnabled())
		{
		    RuntimeLogger.singleton().traceEntry(this, method);
		}
		
		if (className == null)
		{
			return null;
		}
		
		HashMap<String, List<ClassItemProperties>> optPropertyMap;
		synchronized (this)
		{
			if (categoryItemOptPropertyList == null)
			{
				categoryItemOptPropertyList = new HashMap();
			}
			optPropertyMap = categoryItemOptPropertyList;
		}

		synchronized(optPropertyMap)
		{
			List optProps = null;
			ClassItemProperties newCIProp = null;
			Category category = null;
			String attributeSchema = null;
			Document properties = null;
			Element rootNode = null;
			Element tempElement = null;
			Element keyPropertiesNode = null;
			List propList = null;
			int numProp = 0;
			SAXBuilder builder = null;
						
			if (optPropertyMap.containsKey(className))
			{
				return (List)optPropertyMap.get(className);
			}
	
			category = getCategoryByName(className);
	
			if (category == null)
			{
				return optProps;
			}
			
			attributeSchema = category.getAttributeSchema();
					
			if (attributeSchema != null && ! attributeSchema.trim().equalsIgnoreCase(""))
			{
				try
				{
					builder = new SAXBuilder();
			
					properties = builder.build(new StringReader(attributeSchema));
			
					rootNode = properties.getRootElement();
			
					keyPropertiesNode = rootNode.getChild("Properties");		
					if (keyPropertiesNode != null)
					{
						optProps = new ArrayList();
						propList = keyPropertiesNode.getChildren("Property");
						numProp = propList.size();
				
						for (int idx=0; idx < numProp; idx++)
						{
							tempElement = (Element)propList.get(idx);
					
							newCIProp = new ClassItemProperties();
							newCIProp.setPropertyName(tempElement.getAttributeValue("name"));
							newCIProp.setKeyProperty(false);
							newCIProp.setType(tempElement.getAttributeValue("type"));
							newCIProp.setUPropID(Integer.parseInt(tempElement.getAttributeValue("upropid")));
							newCIProp.setMinOccurs(Integer.parseInt(tempElement.getAttributeValue("minOccurs")));
							// upropid, minOccurs and maxOccurs must all be integer text; a missing
							// or non-numeric one raises NumberFormatException and leaves the class
							// uncached.
							newCIProp.setMaxOccurs(Integer.parseInt(tempElement.getAttributeValue("maxOccurs")));
							
							optProps.add(newCIProp);
						}
						optPropertyMap.put(className, optProps);
					}
				}
				catch (org.jdom.JDOMException exception) 
				{
					throw new AtlasException(MessageCode.ATL08014E, null, exception, "Class:" + className + ";");
				} 
				catch (IOException exception) 
				{
					throw new AtlasException(MessageCode.ATL08015E, null, exception, "Class:" + className + ";");
				}				
			}
			
			if (RuntimeLogger.singleton().isTraceEnabled())
			{
			    RuntimeLogger.singleton().traceExit(this, method);
			}		
			return optProps;
		}
	}	
	
	/**
	 * Function to verify that each property defined for the given className (key or optional) is
	 * contained by name in the given list of properties
	 * @param className, the className of the properties to be compared with
	 * @param keyProps, true to compare against the key properties, false for the optional properties
	 * @param properties, a list of properties to be validated
	 * @return true, if every property of the className is found in the list, false else
	 */		
	public boolean comparePropertyLists(String className, boolean keyProps, List properties) throws AtlasException
	{
		final String method = "comparePropertyLists";
		if (RuntimeLogger.singleton().isTraceEnabled())
		{
		    RuntimeLogger.singleton().traceEntry(this, method);
		}
		
		// A null class name counts as not matching.
		if (className == null)
		{
			return false;
		}
		
		List currentProps = null;
		if (keyProps)
		{
			currentProps = getKeyProperties(className);
		}
		else
		{
			currentProps = getOptProperties(className);
		}
		
		// When the class defines no properties of the chosen kind, the result is false, even for
		// an empty input list.
		if (currentProps != null && currentProps.size() > 0)
		{	
			int currentListSize = currentProps.size();
			
			// Example: defined [Serial, Lot] against given [Lot, Serial, Extra] returns true, and
			// against [Serial] returns false at Lot. Extra given entries and their order do not
			// matter.
			for (int idx=0; idx < currentListSize; idx++)
			{
				boolean found = false;
				int propSize = properties.size();

				// Each given entry is cast to ClassItemProperties and compared by exact property
				// name.
				for (int idx2 = 0; idx2 < propSize && ! found; idx2++)
				{
					if (((ClassItemProperties)properties.get(idx2)).getPropertyName().equals(
						((ClassItemProperties)currentProps.get(idx)).getPropertyName()))
					{
						found = true;
					}
				}
				
				if (! found)
				{
					return false;
				}
			}
			
			if (RuntimeLogger.singleton().isTraceEnabled())
			{
			    RuntimeLogger.singleton().traceExit(this, method);
			}		
			return true;
		}
		else
		{
			return false;
		}
	}
	
	/**
	 * Function to verify that each optional property is passed with a value in the properties list
	 * at least minOccurs and at most maxOccurs times
	 * @param className, the className of the properties to be compared with
	 * @param properties, a list of properties to be validated for occurrence
	 * @return true, if all occurrence limits are met, false if the class has no optional properties
	 * @throws AtlasException if any occurrence limit is violated
	 */		
	public boolean mandatoryPropertiesSet(String className, List properties) throws AtlasException
	{
		final String method = "mandatoryPropertiesSet";
		if (RuntimeLogger.singleton().isTraceEnabled())
		{
		    RuntimeLogger.singleton().traceEntry(this, method);
		}
		
		StringBuffer errorMessage = new StringBuffer();
		
		// A null class name returns false before any lookup.
		if (className == null)
		{
			return false;
		}
		
		List currentProps = null;
		List tooMany = new ArrayList();
		List tooFew = new ArrayList();
		
		currentProps = getOptProperties(className);
		
		if (currentProps != null && currentProps.size() > 0)
		{	
			int currentListSize = currentProps.size();
			
			// Example: Color with minOccurs 1 and maxOccurs 2, given Color values "red", " ",
			// "blue" and "green". The blank value is not counted, so the count is 3, which exceeds
			// 2 and puts Color in tooMany.
			for (int idx=0; idx < currentListSize; idx++)
			{
				ClassItemProperties classItemProperty = ((ClassItemProperties)currentProps.get(idx));
				// The lower limit is checked only when minOccurs is above zero.
				if (classItemProperty.getMinOccurs() > 0)
				{
					int propCounter = 0;
					// found is never set to true, so the whole list is scanned and every matching
					// entry is counted.
					boolean found = false;
					int propSize = properties.size();
	
					for (int idx2 = 0; idx2 < propSize && ! found; idx2++)
					{
						ClassItemProperties classItemProperties = (ClassItemProperties)properties.get(idx2);
						
						if (classItemProperties.getPropertyName().equals(classItemProperty.getPropertyName()))
						{
							// Null or blank values do not count as provided.
							if (classItemProperties.getValue() != null && classItemProperties.getValue().trim().length() > 0)
							{
								propCounter++;
							}
						}
					}
				
					if (propCounter < classItemProperty.getMinOccurs())
					{
						errorMessage.append("[Prop: " + classItemProperty.getPropertyName() + ", MIN_OCCURS: " + 
							classItemProperty.getMinOccurs() + ", provided: " + propCounter + "] ");
						tooFew.add(classItemProperty.getPropertyName());
					}				
				}
								
				// A maxOccurs of zero or less means the upper limit is not checked.
				if (classItemProperty.getMaxOccurs() > 0)
				{
					int propCounter = 0;
					boolean found = false;
					int propSize = properties.size();
	
					for (int idx2 = 0; idx2 < propSize && ! found; idx2++)
					{
						ClassItemProperties classItemProperties = (ClassItemProperties)properties.get(idx2);
						
						if (classItemProperties.getPropertyName().equals(classItemProperty.getPropertyName()))
						{
							if (classItemProperties.getValue() != null && classItemProperties.getValue().trim().length() > 0)
							{
								propCounter++;
							}
						}
					}
				
					if (propCounter > classItemProperty.getMaxOccurs())
					{
						errorMessage.append("[Prop: " + classItemProperty.getPropertyName() + ", MAX_OCCURS: " + 
							classItemProperty.getMaxOccurs() + ", provided: " + propCounter + "] ");
						tooMany.add(classItemProperty.getPropertyName());						
					}				
				}
			}
			
			// Every violation appends a long entry, so any violation makes the length exceed 1.
			// tooFew and tooMany are passed as message arguments, and the text lists all
			// violations together.
			if (errorMessage.length() > 1)
			{
				throw new AtlasException(MessageCode.ATL04017E, new Object[] {tooFew, tooMany}, null,"Class:" + className + "; " + errorMessage.toString());
			}
			
			if (RuntimeLogger.singleton().isTraceEnabled())
			{
			    RuntimeLogger.singleton().traceExit(this, method);
			}		
			return true;
		}
		else
		{
			return false;
		}
	}
	
	/**
	 * Function to determine whether new updates exist in the persistent store of the administration data
	 *  
	 */
	public boolean isUpdateAvailable() throws AtlasDBException
	{
		// The comparison is left to the inherited isNewTimestamp; database errors propagate to the
		// caller.
		return isNewTimestamp(dbCategory.getLatestTimestamp());
	}
	
	/**
	 * Function to get the timestamp from persistent storage of the administration data that is greater than the timestamp
	 * given
	 * 
	 * @param timeStamp - the timestamp to compare a latest timestamp to
	 *  
	 */
	public Timestamp getNextUpdateTimestamp(Timestamp timeStamp)
	{
		final String method = "getNextUpdateTimestamp";
		if (RuntimeLogger.singleton().isTraceEnabled())
		{
		    RuntimeLogger.singleton().traceEntry(this, method);
		}
		
		Timestamp updateTimeStamp = null;
		
		try
		{
			updateTimeStamp = dbCategory.getNextUpdateTimestamp(timeStamp);
		}
		catch(AtlasDBException dbEx)
		{
			// On a database error the given timestamp is returned as it is, and the error is not
			// logged.
			updateTimeStamp = timeStamp;
		} 
		if (RuntimeLogger.singleton().isTraceEnabled())
		{
		    RuntimeLogger.singleton().traceExit(this, method);
		}
		
		return updateTimeStamp;		
	}

	/**
	 * Function to synchronize the cached administration data with the data from the persistent store 
	 *  
	 */
	public void synchronizeCache() throws AtlasDBException
	{
		final String method = "synchronizeCache";
		if (RuntimeLogger.singleton().isTraceEnabled())
		{
		    RuntimeLogger.singleton().traceEntry(this, method);
		} 
		// Locks the current list object. If findAll throws, the field and both property maps keep
		// their previous values.
		synchronized(categoriesList)
		{					
			categoriesList = dbCategory.findAll();	
			// Clearing both maps makes the next property lookups parse the schemas of the new
			// rows. The locks are nested in the order list, then this.
			synchronized (this)
			{
				categoryItemKeyPropertyList = null;
				categoryItemOptPropertyList = null;
			}
		}
		if (RuntimeLogger.singleton().isTraceEnabled())
		{
		    RuntimeLogger.singleton().traceExit(this, method);
		}		
	}	
	
	/**
	 * Same nested <class> output as getDepthFirstOrderedListAsXML(), built from the rows valid at
	 * histTimestamp. The parent lookup when climbing matches parentId against the historical rows.
	 * tmpCategoriesList stays null when no rows
	 * come back; the root loop then does not run, so it is never read.
	 */
	public List getDepthFirstOrderedListAsXML(Timestamp histTimestamp)  throws AtlasException 
	{
		final String method = "getDepthFirstOrderedListAsXML";
		if (RuntimeLogger.singleton().isTraceEnabled())
		{
		    RuntimeLogger.singleton().traceEntry(this, method);
		}
		Category cat = null;
		Category parent = null;
		Category current = null;
		Element currentElement = null;
		Element parentElement = null;
		int nextId = -1;
		Element newCatElement = null;
		ArrayList orderedCategoriesList = new ArrayList();
		List tmpCategoriesList = null;
       
	    // The lock is on the list object from the previous call; the field is replaced inside it.
	    synchronized(histCategoryList)
	    {
	    	// Neither categoriesList nor the property maps are touched. The Property children come
	    	// from each historical row's own schema.
	    	histCategoryList = dbCategory.findAll(histTimestamp);
	        if (histCategoryList != null && histCategoryList.size() > 0)
	        {
			    tmpCategoriesList = new ArrayList(histCategoryList);
	        }
	        
		    for (int idxRoot=0; idxRoot < histCategoryList.size(); idxRoot++)
		    {
				cat = (Category)histCategoryList.get(idxRoot);
	
				if (cat.getParentId() == null)
				{
		            newCatElement = new Element("class");
		            newCatElement.setAttribute("name", cat.getCategoryName());
		            newCatElement.setAttribute("id", String.valueOf(cat.getCategoryId()));
		
		            // Get the schema from the class
					getClassPropertiesAsXML(newCatElement,cat);
					
					orderedCategoriesList.add(newCatElement);
					parent = null;
					current = cat;
					currentElement = newCatElement;
					
					while (current != null)
					{
						nextId = -1;
						for (int idxCatTmp=0; idxCatTmp < tmpCategoriesList.size(); idxCatTmp++)
						{
							cat = (Category)tmpCategoriesList.get(idxCatTmp);
			
							if (cat.getParentId() != null && cat.getParentId().intValue() == current.getCategoryId())
							{
								nextId = cat.getCategoryId();
								break;
							}
						}
						if (nextId >= 0)
						{
							parent = current;
							current = cat;
							parentElement = currentElement;
							
							newCatElement = new Element("class");
				            newCatElement.setAttribute("name", current.getCategoryName());
				            newCatElement.setAttribute("id", String.valueOf(current.getCategoryId()));
				
							getClassPropertiesAsXML(newCatElement,current);
							
							parentElement.addContent(newCatElement);
							currentElement = newCatElement;
						}
						else
						{
							for (int idx = 0; idx < tmpCategoriesList.size(); idx++)
							{
								cat = (Category)tmpCategoriesList.get(idx);
								if (cat.getCategoryId() == current.getCategoryId())
								{
									tmpCategoriesList.remove(idx);
									break;
								}
							}
							current = parent;
							currentElement = parentElement;
							parentElement = null;
							parent = null;
							if (current != null)
							{
								if (current.getParentId() != null)
								{									
									parentElement = (Element)currentElement.getParent();
									for (int idxHist = 0; idxHist < histCategoryList.size(); idxHist++)
									{
										cat = (Category)histCategoryList.get(idxHist);
										if (cat.getCategoryId() == current.getParentId().intValue())
										{
											parent = cat;
											break;
										}
									}
								}
							}							
						}
					}				
				}
			}
		}	
       	
		if (RuntimeLogger.singleton().isTraceEnabled())
		{
		    RuntimeLogger.singleton().traceExit(this, method);
		}
				
		return orderedCategoriesList;
	}
	
	/**
	 * A new DBTempObject is asked for the next value of the named database sequence; the cache is
	 * not involved.
	 */
	public int getNextUPropID() throws AtlasException
	{
		DBTempObject aTempObject = new DBTempObject();	
		return aTempObject.getNextSequenceID("IBMATLAS.UPROPID_SEQID");
	}

}
