/*
 * Static helpers that carry out the class actions of a portlet that edits a tree of categories
 * ("classes") and their XML attribute schemas. Every method works on the class currently selected
 * in a tree helper kept in the portlet session. Request parameters flow into two session trackers:
 * an attribute tracker for the class fields and a property tracker for key and non-key property
 * styles. applySchema writes those trackers back into the schema XML, and saveClass can then
 * persist the class and rebuild the trackers. The methods that read the trackers depend on
 * reloadClassDetails having already stored them for a selected class.
 */
package com.ibm.atlas.portlets.administration.classesitems;

import com.ibm.atlas.adminobjects.Category;
import com.ibm.atlas.dbaccess.DBCategory;
import com.ibm.atlas.exception.AtlasException;
import com.ibm.atlas.exception.AtlasInvalidInputException;
import com.ibm.atlas.exception.AtlasTypeException;
import com.ibm.atlas.exception.dataaccess.AtlasDBException;
import com.ibm.atlas.message.MessageCode;
import com.ibm.atlas.portlets.administration.classesitems.beans.AttributeTracker;
import com.ibm.atlas.portlets.administration.classesitems.beans.PropertyTracker;
import com.ibm.atlas.portlets.administration.classesitems.util.CategoryTreeNode;
import com.ibm.atlas.portlets.administration.classesitems.util.ClassesItemsManagerTreeHelper;
import com.ibm.atlas.transactions.DeleteCategory;
import com.ibm.atlas.util.ItemPropertyStyle;
import com.ibm.atlas.util.ItemPropertyStyleBuilder;

import java.io.IOException;
import java.io.StringReader;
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
 * Static helpers for the class-related actions of the ClassesItemsManagerPortlet.
 */
final class ClassActionProcessor implements PortletConstants {
    static final String cpr = "Licensed Materials - Property of Examplesoft\r\n"
            + "\r\n" + "(C) Copyright Examplesoft 2005, 2007 "
            + "All Rights Reserved.\r\n" + "\r\n"
            + "US Government Users Restricted Rights - "
            + "Use, duplication or\r\n"
            + "disclosure restricted by GSA ADP Schedule "
            + "Contract with\r\n" + "Examplesoft.\r\n";
	/**
	 * renews the coll of the class-tree provided by ClassesItemsManagerTreeHelper
	 * 
	 * @param session the portletsession-object
	 * @param catId the categoryID to be selected in the tree.
	 * @param locale the locale for the current user in the current portletsession.
	 * @param portlet the portlet to use for tracing.
	 * @throws AtlasException signals an exception occured while getting the data from the db and setting up trackers
	 */
    static void reloadClassDetails(final PortletSession session,
    		String catId, final Locale locale,
    		final ClassesItemsManagerPortlet portlet) throws AtlasException {
        
        // Every method here reads the tree helper from the "categoryTreeHelper" session attribute
        // and casts it without a check. If the attribute is absent, the next call on it throws a
        // NullPointerException.
        final ClassesItemsManagerTreeHelper treeHelper = 
        	(ClassesItemsManagerTreeHelper) session
            .getAttribute("categoryTreeHelper");
		CategoryTreeNode currentNode = treeHelper.getCurrentNode();
		
		// A null catId means "keep the current selection". For the root it stays null; otherwise
		// it becomes the current class id as text, so id 42 gives "42".
		if (catId == null) {
		    catId = currentNode.isRoot() ? null : new StringBuilder()
		    		.append(currentNode.getCategory()
		    		.getCategoryId()).toString();
		}
		// The path is read before reloadTree so that setCurrentNode gets the tree position from
		// before the reload along with the id.
		final List oldPath = currentNode.getPathToRoot();
		
		treeHelper.reloadTree();
		portlet.trace(new StringBuilder("Trying to set node with catId: ")
				.append(catId).toString());
        treeHelper.setCurrentNode(catId, oldPath);
        
        // The selection is read again after setCurrentNode because it can be a different node from
        // the one read before the reload.
        final CategoryTreeNode currentSelection = treeHelper.getCurrentNode();
        
        if (!currentSelection.isRoot()) {
            final CategoryTreeNode currentCategoryNode = 
            	treeHelper.getCurrentNode();
            final Category currentCategory = 
            	currentCategoryNode.getCategory();
            
            // The style builder is made from the class's stored schema and the user's locale. The
            // property tracker wraps that same builder, and all three objects replace any that an
            // earlier selection left in the session.
            final ItemPropertyStyleBuilder 
            builder = new ItemPropertyStyleBuilder(currentCategory
                    .getAttributeSchema(), locale);
            final PropertyTracker tracker = new PropertyTracker(builder);
            final AttributeTracker attribTracker;
            
            attribTracker = new AttributeTracker(currentCategory, locale);
            session.setAttribute("attributeTracker", attribTracker);
            
            session.setAttribute("propertyTracker", tracker);
            session.setAttribute("propStyleBuilder", builder);
            
            // checkIfItemsExist queries the database. The result is stored as the Boolean's text,
            // "true" or "false", and saveRequestParamsToClassTrackers later compares it with
            // FLAG_TRUE.
            session.setAttribute("subItemsExist", 
            		((Boolean) checkIfItemsExist(session)).toString());
            if (portlet.isTracing()) {
            	portlet
                .trace(new StringBuilder("has subItems is ").append(
                        session.getAttribute("subItemsExist")).toString());
            }
        } else {// root is selected
            // For the root no trackers are rebuilt, so any trackers from an earlier selection stay
            // in the session; only the sub-items flag is reset.
            session.setAttribute("subItemsExist", 
            		new StringBuilder().append(FLAG_FALSE).toString());
        }
        // Each reload clears the changed flag, so tracking of unsaved edits starts over once the
        // trackers match the stored schema.
        session.setAttribute("classChangedFlag", FLAG_FALSE);
        if (portlet.isTracing()) {
            final CategoryTreeNode newNode = treeHelper.getCurrentNode();
            if (newNode.isRoot()) {
                portlet.trace("Selected class is Root");
		    } else {
		        portlet.trace(new StringBuilder("Selected class is ")
		        		.append(newNode.getCategory()).toString());
		        portlet.trace(new StringBuilder("Schema is ")
		        		.append(newNode.getCategory()
		        				.getAttributeSchema()).toString());
		    }
		}
        if (portlet.isTracing()) {
        	portlet.trace(new StringBuilder("treeHelper=")
        			.append(treeHelper.toString()).toString());
        }
	}
	
	/**
	 * method for getting all relevant parms given by a request
	 * and saving them to the classtrackers
	 * This method is defensive in terms of exceptionhandling 
	 * i.e. it tries all operations and parameters,
	 * that might cause an exception.
	 * If any of these exception are thrown 
	 * it rethrows the first one and signals changes.
	 * 
	 * @param req the servicerequest given by the actionevent
	 * @param portlet the portlet for tracing
	 * @throws AtlasInvalidInputException if any checks on parameters failed
	 */
    static void saveRequestParamsToClassTrackers(
    		final ActionRequest req,
            final ClassesItemsManagerPortlet portlet)
            										throws AtlasInvalidInputException {
        final PortletSession session = req.getPortletSession();
        
        final ClassesItemsManagerTreeHelper 
        treeHelper = (ClassesItemsManagerTreeHelper) session
        		.getAttribute("categoryTreeHelper");
        
        // reloadClassDetails only builds trackers for a selected class, so the root returns here
        // before any tracker is read.
        if (treeHelper.getCurrentNode().isRoot()) {
            return;
        }
        final String classChanged = (String) session
        		.getAttribute("classChangedFlag");
        // The flag is copied from the "changed" request parameter only while it still equals
        // FLAG_FALSE. Once it holds another value, later requests leave it alone until
        // reloadClassDetails resets it.
        if (FLAG_FALSE.equals(classChanged)) {
            final String classChangedParam = req.getParameter("changed");
            session.setAttribute("classChangedFlag", classChangedParam);
        }
        // Attribute parameters are read first. A bad update interval or edge length is thrown
        // straight from this call; a failed validation comes back as a value, so the property
        // parameters are still read.
        final AtlasInvalidInputException attribError = 
        	saveRequestParamsToAttribTracker(req, portlet);
        AtlasInvalidInputException propertyError;
        
        propertyError = null;
        
        // The edge length placed in the session comes from the stored category, not from the
        // request values just given to the attribute tracker.
        session.setAttribute("defaultEdgeLength", treeHelper.getCurrentNode()
                    	.getCategory().getDefaultEdgeLength());
            
    	final boolean hasSubItems = FLAG_TRUE
    		.equals(session.getAttribute("subItemsExist"));
    	// Property parameters are only taken while the class has no items, so the property styles
    	// of a class in use keep their tracked values.
    	if (!hasSubItems) {
        	propertyError = saveRequestParamsToPropertyTracker(req, portlet);
    	}
        //now as every param was taken up we can complain about missing stuff
        if (attribError != null) {
            // When both parts failed, the attribute error wins and the property error is dropped.
            throw attribError;
        } else if (propertyError != null) {
            throw propertyError;
        }
    }

	/**
	 * Copies the name, type, occurrence bounds and default value of every non-inherited style from
	 * the request into the property tracker. A bad value is still stored; instead of being thrown,
	 * the error is returned so that every parameter is taken up first.
	 */
	private static AtlasInvalidInputException saveRequestParamsToPropertyTracker(
	        final ActionRequest req,
	        final ClassesItemsManagerPortlet portlet) {
	    final PortletSession session = req.getPortletSession();
	    AtlasInvalidInputException foundError = null;
	    
		final PropertyTracker 
		propsTracker = (PropertyTracker) 
		session.getAttribute("propertyTracker");
	    final List 
	    keyStyles = propsTracker.getKeyPropsStyles();
	    final int keyStylesSize = keyStyles.size();
	    
	    int keyPropsCounter = 0;
	    // Key style i reads the parameters "KEY<i>$NAME" and "KEY<i>$TYPE". When the loop ends,
	    // keyPropsCounter equals the number of key styles, and the non-key numbering starts from
	    // that value.
	    for (; keyPropsCounter < keyStylesSize; keyPropsCounter++) {
	        final ItemPropertyStyle 
	        keyStyle = (ItemPropertyStyle) keyStyles
	        .get(keyPropsCounter);
	        // Inherited styles are skipped, so their values stay as they are no matter what the
	        // request holds.
	        if (!keyStyle.isInherited()) {
	            final String prefix = new StringBuilder("KEY")
	            							.append(keyPropsCounter)
	            							.append("$").toString();
	            final String 
	            name = req
	                .getParameter(new StringBuilder(prefix)
	                        .append("NAME").toString());
	            final String 
	            type = req
	                .getParameter(new StringBuilder(prefix)
	                        .append("TYPE").toString());
	            keyStyle.setName(name);
	            keyStyle.setType(type);
	        }
	    }

	    final List 
	    nonKeyStyles = propsTracker.getPropsStyles();
	    final int nonKeyStylesSize = nonKeyStyles.size();
	    // non-key property parameters are numbered after the key properties
	    for (int propsCounter = keyPropsCounter; 
	    				propsCounter - keyPropsCounter < nonKeyStylesSize;
	    				propsCounter++) {
	        final ItemPropertyStyle 
	        nonKeyStyle = (ItemPropertyStyle) nonKeyStyles
	        .get(propsCounter - keyPropsCounter);
	        if (!nonKeyStyle.isInherited()) {
	            final String prefix = new StringBuilder("PROP")
	            							.append(propsCounter)
	            							.append("$").toString();
	            final String 
	            name = req.getParameter(new StringBuilder(prefix)
	                    .append("NAME").toString());
	            final String 
	            type = req.getParameter(new StringBuilder(prefix)
	                    .append("TYPE").toString());
	            nonKeyStyle.setName(name);
	            nonKeyStyle.setType(type);
	            
	            final String minOccursParam = req
	            		.getParameter(new StringBuilder(prefix)
	            				.append("MINOCCURS")
	            				.toString());
	            // An empty, missing or non-numeric MINOCCURS leaves 0, because a
	            // NumberFormatException is swallowed before the assignment.
	            int minOccurs = 0;
	            
	            if (minOccursParam != null && minOccursParam.length() > 0) {
	                try {
	                    minOccurs = Integer.parseInt(minOccursParam);
	                } catch (final NumberFormatException e) {
	                }
	            }
	            // A negative value raises an error but is still stored on the style below.
	            if (minOccurs < 0) {
	                foundError = new AtlasInvalidInputException(
	                        MessageCode.ATL09021E,
	                        new Object[] { "MinOccurs" }, null);
	            }
	            
	            nonKeyStyle.setMinOccurs(minOccurs);
	            
	            final String maxOccursParam = req
	            			.getParameter(new StringBuilder(prefix)
	            					.append("MAXOCCURS").toString());
	            // The upper bound defaults to 1 and falls back the same way when the parameter is
	            // unreadable.
	            int maxOccurs = 1;
	            
	            if (maxOccursParam != null && maxOccursParam.length() > 0) {
	                try {
	                    maxOccurs = Integer.parseInt(maxOccursParam);
	                } catch (final NumberFormatException e) {
	                }
	            }
	            // The order of the checks picks the message. With min 3 and max 2 the result is
	            // ATL09022E; with min 0 and max 0 it is ATL09021E for MaxOccurs; with min -1 and
	            // max 1 neither check fires, so the MinOccurs error stands.
	            if (maxOccurs < minOccurs) {
	                foundError = new AtlasInvalidInputException(
	                        MessageCode.ATL09022E,
	                        new Object[] {}, null);
	            } else if (maxOccurs < 1) {
	                foundError = new AtlasInvalidInputException(
	                        MessageCode.ATL09021E,
	                        new Object[] { "MaxOccurs" }, null);
	            }
	            nonKeyStyle.setMaxOccurs(maxOccurs);
	
	            
	            final String 
	            defaultValue = req
	                    .getParameter(new StringBuilder(prefix)
	                            .append("DEFAULTVALUE").toString());
	            // The default value is checked against the type given in this same request and
	            // parsed with the request's locale.
	            try {
	                nonKeyStyle.setDefaultValue(type, defaultValue, req.getLocale());
	            } catch (final AtlasTypeException e) {
	                foundError = new AtlasInvalidInputException(
	                        MessageCode.INVALIDINPUTEXCEPTION,
	                        new Object[] { "invalid default-value" }, e);
	            }
	        }
	    }
	    // Each error overwrites foundError, so only the last one found across all styles is
	    // returned.
	    return foundError;    
	}

	/**
	 * Validation errors are returned rather than thrown. The only errors thrown here are those for
	 * an unparsable update interval or edge length.
	 */
	private static AtlasInvalidInputException saveRequestParamsToAttribTracker(
	        final ActionRequest req,
	        final ClassesItemsManagerPortlet portlet)
	        										throws AtlasInvalidInputException {
	    final PortletSession session = req.getPortletSession();
	    AtlasInvalidInputException foundError = null;
	    final AttributeTracker 
	    attribTracker = (AttributeTracker) session
	    				.getAttribute("attributeTracker");
	    final String newName = req.getParameter("name");
	    final String newDesc = req.getParameter("description");
	    final String newIconLink = req.getParameter("iconLink");
	    Integer newUpdateIntervall = null;
	    
	    // A checkbox-style flag is true when the parameter is present at all, whatever its value.
	    final boolean 
	    newStationary = req.getParameter("stationary") != null;
	    // The update interval is trimmed. Empty text gives null, and non-numeric text is thrown
	    // before any tracker field changes, so the tracker keeps its old values.
	    try {
	        	String 
	        	paramUpdateInterval = req.getParameter("updateInterval");
	        	if (paramUpdateInterval != null) {
	            	paramUpdateInterval = paramUpdateInterval.trim();
	            	portlet.trace(new StringBuilder("paramUpdateInterval=")
	            			.append(paramUpdateInterval).toString());
	            	if (paramUpdateInterval.length() > 0) {
	                	newUpdateIntervall = Integer.valueOf(
	                    		paramUpdateInterval);
	            	}
	        	}
	    } catch (final NumberFormatException e) {
	        throw new AtlasInvalidInputException(MessageCode.ATL09023E,
	                new Object[] { "Update Interval" }, e);
	    }
	    final boolean isContainer = req.getParameter("container") != null;
	    // The container flag is also kept in the session as a Boolean, separate from the tracker.
	    session.setAttribute("isContainer", isContainer);
	    attribTracker.setName(newName);
	    attribTracker.setDesc(newDesc);
	    attribTracker.setIconLink(newIconLink);
	    attribTracker.setUpdateInterval(newUpdateIntervall);
	    attribTracker.setStationary(newStationary);
	    attribTracker.setContainer(isContainer);
	    try {
	        final String 
	        paramDefaultEdgeLength = req
	                .getParameter("defaultEdgeLength");
	        // This runs after the other fields are set, so a failure here leaves the tracker
	        // partly updated.
	        attribTracker.setDefaultEdgeLength(paramDefaultEdgeLength);
	    } catch (final AtlasException e) {
	        throw new AtlasInvalidInputException(MessageCode.ATL09023E,
	                new Object[] { "DefaultEdgeLength" }, e);
	    }
	    // validation errors are returned, not thrown
	    if (foundError == null) {
	        try {
	            // The tracker checks the values it now holds; a failure is kept and returned, so
	            // the caller can still read the property parameters.
	            attribTracker.validate();
	        } catch (final AtlasInvalidInputException e) {
	            foundError = e;
	        }
	    }
	    return foundError;
	}

    /**
     * Stores one default value typed by the user into the matching non-key style and marks the
     * class as changed. The field name carries the combined property index that
     * saveRequestParamsToPropertyTracker uses.
     */
    static void saveDefaultValueForProp(
    		final PortletSession session,
    		final String fieldName, 
    		final String value, 
    		final Locale locale, 
    		final ClassesItemsManagerPortlet portlet)
    		throws AtlasTypeException {
        final PropertyTracker 
        propsTracker = (PropertyTracker) session
        					.getAttribute("propertyTracker");
        final List 
        keyStyles = propsTracker
        			.getKeyPropsStyles();
        final int keyStylesSize = keyStyles.size();

        final List 
        nonKeyStyles = propsTracker
        			   .getPropsStyles();
            portlet.trace(new StringBuilder("trying to parse ")
            		.append(fieldName).toString());
        // The number after the first four characters counts key styles first. With 2 key styles, a
        // field whose number is 5 selects non-key index 3. Text that is not a number throws a
        // NumberFormatException, and an index outside the list throws from get.
        final int propsIndex = 
        	parseAttOrderFromFieldName(fieldName) - keyStylesSize;
        final ItemPropertyStyle 
        nonKeyStyle = (ItemPropertyStyle) nonKeyStyles
        .get(propsIndex);
        // The value is parsed with the style's current type, not a type from a request, and a
        // mismatch propagates as AtlasTypeException.
        nonKeyStyle.setDefaultValue(nonKeyStyle.getType(), value
        		, locale);
        // The tracker is written back under the same key, and the changed flag is forced to
        // FLAG_TRUE whatever it held before.
        session.setAttribute("propertyTracker", propsTracker);
        session.setAttribute("classChangedFlag", FLAG_TRUE);
    }

	/**
	 * Rewrites the category's XML schema from the trackers. It sets the root name and description,
	 * replaces every KeyProperty and Property element with one per non-deleted style, and stores
	 * the serialized XML back on the category.
	 */
	static void applySchema(
	        final Category cat,
	        final AttributeTracker attribTracker, 
	        final PropertyTracker tracker, 
	        final boolean saveToDb,
	        final ClassesItemsManagerPortlet portlet)
	        										throws AtlasException {
        Document doc = null;
        final SAXBuilder builder = new SAXBuilder();
        // External general and parameter entities are turned off, so entity references in the
        // stored schema are not resolved from outside sources.
        builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
        builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        try {
            doc = builder.build(new StringReader(cat.getAttributeSchema()));
        } catch (final JDOMException e) {
            // Only the localized message of a parse failure is kept; the cause is not attached to
            // the AtlasException.
            throw new AtlasException(e.getLocalizedMessage());
        } catch (final IOException e) {
            throw new AtlasException(e.getLocalizedMessage());
        }
	
        // without an attribTracker the values are taken from cat
        final String catName;
        final String catDesc;
        if (attribTracker == null) {
            catName = cat.getCategoryName();
            catDesc = cat.getDescription();
        } else {
            catName = attribTracker.getName();
            catDesc = attribTracker.getDesc();
        }
        
        doc.getRootElement().setAttribute("name", catName);
        // Whether a description attribute is written depends on the category's stored description,
        // even when the value written comes from the tracker.
        if (cat.getDescription() != null && !cat.getDescription().equals("")) {
            doc.getRootElement().setAttribute("description", catDesc);
        }
        // The schema must contain KeyProperties and Properties elements; otherwise getChild
        // returns null and the next call throws.
        Element keyProps = doc.getRootElement().getChild("KeyProperties");
        List children = keyProps.getChildren("KeyProperty");
        // JDOM's getChildren returns a live list, so removing from it removes the elements from
        // the document. Walking backwards keeps the remaining indices valid.
        for (int i = children.size() - 1; i >= 0; i--) {
            final Element e = (Element) children.get(i);
            children.remove(e);
        }
        final List keyStyles = tracker.getKeyPropsStyles();
        final int keyStyleCount = keyStyles.size();
        for (int i = 0; i < keyStyleCount; i++) {
            final ItemPropertyStyle keyStyle = (ItemPropertyStyle) keyStyles
                    .get(i);
            // Styles marked as deleted are simply not written back, which removes them from the
            // schema.
            if (keyStyle.isDeleted()) {
                continue;
            }
            final Element e = new Element("KeyProperty");
            e.setAttribute("name", keyStyle.getName());
            e.setAttribute("type", keyStyle.getType());
            e.setAttribute("inherited",
                    keyStyle.isInherited() ? "true" : "false");
            e.setAttribute("upropid", new StringBuilder().append(keyStyle.getUpropid()).toString());
            keyProps.getChildren().add(e);
        }

        Element props = doc.getRootElement().getChild("Properties");
        children = props.getChildren("Property");
        for (int i = children.size() - 1; i >= 0; i--) {
            final Element e = (Element) children.get(i);
            children.remove(e);
        }
        
        final List nonKeyStyles = tracker.getPropsStyles();
        final int nonKeyStyleCount = nonKeyStyles.size();
        for (int i = 0; i < nonKeyStyleCount; i++) {
            final ItemPropertyStyle nonKeyStyle = (ItemPropertyStyle) nonKeyStyles.get(i);
            if(portlet.isTracing()) {
                portlet.trace(new StringBuilder("Applying=")
                		.append(nonKeyStyle.toString()).toString());
            }
            if (nonKeyStyle.isDeleted()) {
                continue;
            }
            final Element e = new Element("Property");
            e.setAttribute("name", nonKeyStyle.getName());
            e.setAttribute("type", nonKeyStyle.getType());
            
            e.setAttribute("minOccurs", new StringBuilder().append(nonKeyStyle
                            .getMinOccurs()).toString());
            e.setAttribute("maxOccurs", new StringBuilder().append(nonKeyStyle
                            .getMaxOccurs()).toString());
            
            String defaultValue = null;
            
            // When saving to the database the normalized form of the default value is written; for
            // a temporary save the value as the tracker holds it is kept.
            if (saveToDb) {
            	defaultValue = nonKeyStyle.getNormalizedDefaultValue();
            } else {
            	defaultValue = nonKeyStyle.getDefaultValue();
            }
			if (defaultValue != null) {
			    e.setAttribute("default", defaultValue);
			}
            e.setAttribute("inherited", nonKeyStyle.isInherited() ? "true"
                    : "false");
            e.setAttribute("upropid", new StringBuilder().append(
                    nonKeyStyle.getUpropid()).toString());
            
            props.getChildren().add(e);
        }
        // Every CR and LF is removed, so the stored schema is one line.
        cat.setAttributeSchema(new XMLOutputter().outputString(doc)
                .replaceAll("\n|\r", ""));
    }
    
	/**
     * method for adding a new child to the class-tree-node selected by the user
     * 
     * @param session the current user-session
     * @param portlet the portlet for tracing
     * @return the id of the new category
     * @throws AtlasException if anything happens on accessing the category in the db
     */
    static int addClassChild(final PortletSession session
    		,final ClassesItemsManagerPortlet portlet) throws AtlasException {
        final ClassesItemsManagerTreeHelper 
        	treeHelper = (ClassesItemsManagerTreeHelper) session
		        .getAttribute("categoryTreeHelper");
        final CategoryTreeNode currentSelection = treeHelper.getCurrentNode();
        
        Category newCat;
        Category currentCategory = null;
        // A child of a class starts as a partial clone carrying the parent's id and no
        // description, with the parent's XML inherited. A child of the root starts as an empty
        // Category.
        if (!currentSelection.isRoot()) {
            currentCategory = currentSelection.getCategory();
            newCat = (Category) currentCategory.partlyClone();
            newCat.setParentId(new Integer(currentCategory.getCategoryId()));
            newCat.setDescription(null);
            ClassesItemsManagerUtil.inheritXml(newCat, currentCategory);
        } else {
            newCat = new Category();
        }
        final DBCategory dbCat = new DBCategory(true);
        // The name has 15 characters: "New Class" and the first 6 digits of the millisecond
        // clock; while a class has that name, the number counts on, so a class created close to
        // another one gets a free name.
        long number = Long.parseLong(String.valueOf(System.currentTimeMillis()).substring(0,6));
        // The do-while tries at least one name and asks the database after each one, so the loop
        // ends on the first name that findByClassName does not find.
        do {
        	newCat.setCategoryName(
        			new StringBuilder(
        			"New Class").append(number++)
					.toString());
        } while (dbCat.findByClassName(newCat.getCategoryName()) != null);
        // The placeholder schema is replaced right away: the parent's XML is inherited again for a
        // child class, while the root gets a default schema built from the new category.
        newCat.setAttributeSchema("to be filled");
        newCat.setStationary(false);
        
        if (!currentSelection.isRoot()) {
            ClassesItemsManagerUtil.inheritXml(newCat, currentCategory);
        } else {
            newCat.setAttributeSchema(
            		ClassesItemsManagerUtil.defaultXml(
            		newCat,portlet));
        }

        // The class is written to the database before it is added to the tree, and the id returned
        // below is read from the category after create.
        dbCat.create(newCat);
        treeHelper.addChild(currentSelection, newCat);
        portlet.trace(new StringBuilder("Added new class-child with credat= ")
        .append(newCat.getCredat()).toString());
        return newCat.getCategoryId();
    }

    
    /**
     * sets the attributes of the given category provided from
     * the given params without saving them
     * 
     * @param cat the category to change
     * @param newCatName the new name of the category
     * @param newDesc the new description of the category
     * @param newIconLink the new iconlink of the category
     * @param newUpdateIntervall the new update interval of the category
     * @param newStationary the new stationary flag of the category
     * @param newContainer the new container flag of the category
     * @param mapper the property tracker (not used)
     * @param portlet the portlet for tracing
     * @return the changed category, its schema stripped of all key and non-key properties
     * @throws AtlasException if the attribute schema cannot be parsed
     */
    static Category saveClassProperties(final Category cat, 
    		final String  newCatName, 
    		final String newDesc, final String newIconLink,
            final Integer newUpdateIntervall, final boolean newStationary,
            final boolean newContainer, final PropertyTracker mapper,
            final ClassesItemsManagerPortlet portlet)
            				throws AtlasException {
        // set the attributes
        cat.setCategoryName(newCatName);
        cat.setDescription(newDesc);
        cat.setIconLink(newIconLink);
        cat.setUpdateInterval(newUpdateIntervall);
        cat.setStationary(newStationary);
        cat.setContainer(newContainer);
        
        // The schema is parsed with external entities off, and parse failures become an
        // AtlasException carrying only the message.
        Document doc = null;
        final SAXBuilder builder = new SAXBuilder();
        builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
        builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        try {
            doc = builder.build(new StringReader(cat.getAttributeSchema()));
        } catch (final JDOMException e) {
            throw new AtlasException(e.getLocalizedMessage());
        } catch (final IOException e) {
            throw new AtlasException(e.getLocalizedMessage());
        }

        // The schema root takes the new name; the description attribute is only written when the
        // new description is neither null nor empty.
        doc.getRootElement().setAttribute("name", cat.getCategoryName());
        if (cat.getDescription() != null && !cat.getDescription().equals("")) {
            doc.getRootElement().setAttribute("description", cat.getDescription());
        }

        // Both property lists are emptied through JDOM's live child lists, walking backwards, and
        // no styles are added back.
        Element keyProps = doc.getRootElement().getChild("KeyProperties");
        
        List children = keyProps.getChildren("KeyProperty");
        for (int i = children.size() - 1; i >= 0; i--) {
            final Element e = (Element) children.get(i);
            children.remove(e);
        }

        Element props = doc.getRootElement().getChild("Properties");
        children = props.getChildren("Property");
        for (int i = children.size() - 1; i >= 0; i--) {
            final Element e = (Element) children.get(i);
            children.remove(e);
        }
        // The stripped schema is serialized without line breaks and replaces the category's schema
        // in place; the same object is returned.
        cat.setAttributeSchema(new XMLOutputter().outputString(doc)
                .replaceAll("\n|\r", ""));
        
        return cat;
    }

    /**
     * applies the trackers to the schema of the current class and,
     * if requested, saves the class to the db
     * 
     * @param session
     *            the current portlet-session
     * @param locale
     *            the current locale
     * @param portlet
     *            the portlet for tracing
     * @param saveToDb
     *            whether the class is saved to the db
     * @throws AtlasException
     */
    static void saveClass(final PortletSession session, final Locale locale,
            final ClassesItemsManagerPortlet portlet, final boolean saveToDb)
            									throws AtlasException {
    	// Applies the session trackers to the selected class's schema. With saveToDb the class is
    	// then written and the trackers are rebuilt from the stored state; without it, only the
    	// in-memory category in the tree changes.
    	portlet.trace(new StringBuilder("Saving class ")
    			.append(saveToDb ? "to Db" : "(temp)").toString());
        
        final ClassesItemsManagerTreeHelper 
        treeHelper = (ClassesItemsManagerTreeHelper) session
        				.getAttribute("categoryTreeHelper");
	
        final Category 
        currentCategory = treeHelper
        					.getCurrentNode().getCategory();
        if(portlet.isTracing())
        	portlet.trace(new StringBuilder("Old attribScheme is : ")
        				.append(currentCategory.getAttributeSchema())
        				.toString());
		final PropertyTracker 
		propsTracker = (PropertyTracker) session
							.getAttribute("propertyTracker");

		final AttributeTracker 
		attribTracker = (AttributeTracker) session
						.getAttribute("attributeTracker");

        //update the schema from the trackers
        //always use the trackers
        applySchema(currentCategory,attribTracker,propsTracker,
                saveToDb, 
                portlet);
        // The trace calls read the attribute tracker, so with tracing on it must be present in the
        // session.
        if(portlet.isTracing()) {
        	portlet.trace(new StringBuilder("New attribTracke is : ")
        					.append(attribTracker.toString()).toString());
	        portlet.trace(new StringBuilder("New attribScheme is : ")
	        		.append(currentCategory.getAttributeSchema()).toString());
        }
        //save to db if necessary
        if (saveToDb) {
            // After the database write, reloadClassDetails is given the class's id so the same
            // class stays selected. It rebuilds the trackers and clears the changed flag.
            ClassesItemsManagerUtil.saveClassToDb(treeHelper
            		.getCurrentNode(), attribTracker, propsTracker, locale,
            		portlet);
            reloadClassDetails(session,  new StringBuilder()
						.append(currentCategory.getCategoryId()).toString(), locale, portlet); 
        }
    }

    
    /**
     * Adds an empty key or non-key style to the session's property tracker under a fresh unique
     * property id.
     */
    static void addClassProp(final PortletSession session, 
    			final boolean isKeyProp, final Locale locale,
    			final ClassesItemsManagerPortlet portlet)
    					throws AtlasException {
        final PropertyTracker 
        propsTracker = (PropertyTracker) session
        			   .getAttribute("propertyTracker");

        // A key property cannot be added while the selected class has items; this check queries
        // the database.
        if ((isKeyProp) && (checkIfItemsExist(session))) {
            throw new AtlasException(MessageCode.KEYPROPERTYNOTDELETABLE,
                    new Object[] { "", "Items" }, null);
        }

        // The unique property id comes from ClassesItemsManagerUtil, not from the tracker, so it
        // is fetched before the style is created.
        final int upropid = ClassesItemsManagerUtil.getNextUPropId();
        portlet.trace(new StringBuilder("Setting new upropid")
        				.append(upropid).toString());
        propsTracker.addStyle(isKeyProp, upropid, locale);

        if (portlet.isTracing()) {
        	portlet.trace(new StringBuilder("Props now are= ")
        			.append(propsTracker.toString()).toString());
        }
    }
    
    /**
     * deletes the currently selected class
     * 
     * @param session the current portlet-session
     */
    static void deleteClass(final PortletSession session) throws AtlasDBException {
        // Deletes the selected class through a DeleteCategory transaction, then reloads the tree
        // and asks the helper to select the deleted id along with the previous path.
        final ClassesItemsManagerTreeHelper 
        treeHelper = (ClassesItemsManagerTreeHelper) session
        		.getAttribute("categoryTreeHelper");
        final Category 
        currentCategory = treeHelper.getCurrentNode().getCategory();
        currentCategory.getCategoryId();
        final DeleteCategory 
        deleteCategory = new DeleteCategory(currentCategory);
        deleteCategory.run();
        // The path is read from the in-memory tree after the deletion has run but before the
        // reload, while the old node still exists.
        final List 
        oldPath = treeHelper.getCurrentNode().getPathToRoot();
        treeHelper.reloadTree();
        // The deleted class's id is passed; which node ends up selected is decided by
        // setCurrentNode using the saved path.
        treeHelper.setCurrentNode(new StringBuilder()
        			.append(currentCategory.getCategoryId())
        			.toString(),
                    oldPath);
    }

    /**
     * Flips the delete mark of one style; applySchema later leaves out the styles marked as
     * deleted.
     */
    static void toggleClassPropDelFlag(final ActionRequest req, 
    		final ClassesItemsManagerPortlet portlet) {
        final PortletSession session = req.getPortletSession();
        
        final String attOrderStr = req.getParameter("propName");
        // "propName" must hold a number. Missing or non-numeric text throws an unchecked
        // NumberFormatException to the caller.
        final int attOrder = Integer.parseInt(attOrderStr);
        
        final PropertyTracker 
        tracker = (PropertyTracker) session
        			.getAttribute("propertyTracker");
        tracker.toggleDelFlag(attOrder);
    }

    
    /**
     * Reports whether any items belong to the selected class by counting them in the database. It
     * reads the category of the current node, so it expects a class rather than the root to be
     * selected.
     */
    static boolean checkIfItemsExist(final PortletSession session)
    				throws AtlasDBException {
        final ClassesItemsManagerTreeHelper 
        treeHelper = (ClassesItemsManagerTreeHelper) session
			.getAttribute("categoryTreeHelper");
        final int catId = 
        	treeHelper.getCurrentNode().getCategory().getCategoryId();
        int itemsCount = 0;
        final DBCategory dbCat = new DBCategory();
        itemsCount = dbCat.countItemByCategoryID(catId, false);
        if (itemsCount > 0) {
            return true;
        }
        return false;
    }


    

    /**
     * Drops the first four characters and parses the rest, so a field name ending in "7" after
     * four characters gives 7. Names shorter than four characters throw
     * StringIndexOutOfBoundsException.
     */
    private static int parseAttOrderFromFieldName(final String fieldName) {
        final String startNum = fieldName.substring(4);
        return Integer.parseInt(startNum);
        
    }

    
}
