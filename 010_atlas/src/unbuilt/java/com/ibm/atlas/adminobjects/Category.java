/*
 * Holds the data of one category record (id, name, parent id, description, icon link and label,
 * attribute schema name, update interval, stationary and container flags, status, default edge
 * length, CRUD string and helper class name) as a serializable bean extending CommonObject. Apart
 * from the no-argument toString, each member builds a JoinPoint from a static part prepared once
 * in the static initializer. It reports that JoinPoint to the TraceImpl aspect before its body
 * runs, and again afterwards with the result, or with null for setters. A new instance starts with
 * id -1, status "A", edge length 0.0 and every other field null or false. partlyClone copies a
 * subset of fields into a fresh instance, the toString variants render chosen fields as name=value
 * text, and getDefaultEdgdeLength wraps the edge length in a locale-aware AtlasNumeric.
 */
package com.ibm.atlas.adminobjects;

import com.ibm.atlas.logging.aspects.TraceImpl;
import com.ibm.atlas.types.AtlasNumeric;
import com.ibm.atlas.types.AtlasTypeFactory;

import java.io.Serializable;
import java.util.Locale;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Category provides management of category attributes: category-id, name,
 * parent-id, default-length, attribute-schema- name, description, iconLink, and
 * iconLabel.
 */
public class Category extends CommonObject implements Serializable
{
	static final String cpr = "Licensed Materials - Property of Example Vendor\r\n" + "\r\n" + "(C) Copyright Example Vendor 2005, 2007 All Rights Reserved.\r\n"
			+ "\r\n" + "US Government Users Restricted Rights - Use, duplication or\r\n"
			+ "disclosure restricted by GSA ADP Schedule Contract with\r\n" + "Example Vendor\r\n";

	/**
	 * Fixed explicitly so the serialization stream identifier stays the same when the class is
	 * recompiled, as long as the field layout stays compatible.
	 */
	private static final long serialVersionUID = -5831003969555600385L;

	/**
	 * Value getCategoryId returns from the moment the constructor runs until setCategoryId stores
	 * another id.
	 */
	public static final int CATEGORYID_UNDEFINED = -1;

	private String categoryName; // category name
	private int categoryId; // category id
	/**
	 * Boxed so that null can be stored; toString prints a missing parent as "parentId=null".
	 */
	private Integer parentId; // id of the parent category (or 'null' if no
	// parent category exist)
	private String description; // description (optional)
	private String iconLink; // link to the category icon
	private String iconLabel; // icon to be used as label for that category
	private String attributeSchema; // attribute schema name
	/**
	 * Boxed and null by default; setUpdateInterval accepts null, and toString then prints
	 * "updateInterval=null".
	 */
	private Integer updateInterval; // time interval used to trigger
	// attribute update
	private boolean stationary; // categories without coordinates
	/**
	 * Only the constructor supplies the "A" default; setStatus stores whatever string it gets,
	 * including null.
	 */
	private String status; // record status ('A' for new categories)
	private boolean container; // whether this category is a container
	/**
	 * Starts at 0.0 rather than null, so it is null only after setDefaultEdgeLength(null), and
	 * getDefaultEdgdeLength then returns null.
	 */
	private Double defaultEdgeLength; // default edge length
	/**
	 * Stored and returned exactly as given; nothing in this class parses or checks the letters.
	 */
	private String crud; // CRUD (create,read,update,delete) permissions --
	// string like 'CRUD'
	private String helperClass; // fully qualified Java class for helper class

    /**
     * Each StaticPart below describes one traced constructor or method signature. All are assigned
     * in the static initializer, so they are shared by every instance and are set before any
     * instance method can run.
     */
    private static final JoinPoint.StaticPart constructorPart;
    private static final JoinPoint.StaticPart getIconLabelPart;
    private static final JoinPoint.StaticPart setIconLabelPart;
    private static final JoinPoint.StaticPart getCategoryIdPart;
    private static final JoinPoint.StaticPart getCategoryNamePart;
    private static final JoinPoint.StaticPart getParentIdPart;
    private static final JoinPoint.StaticPart getAttributeSchemaPart;
    private static final JoinPoint.StaticPart setAttributeSchemaPart;
    private static final JoinPoint.StaticPart getDescriptionPart;
    private static final JoinPoint.StaticPart setDescriptionPart;
    private static final JoinPoint.StaticPart getIconLinkPart;
    private static final JoinPoint.StaticPart setIconLinkPart;
    private static final JoinPoint.StaticPart setCategoryIdPart;
    private static final JoinPoint.StaticPart setCategoryNamePart;
    private static final JoinPoint.StaticPart setParentIdPart;
    private static final JoinPoint.StaticPart getUpdateIntervalPart;
    private static final JoinPoint.StaticPart setUpdateIntervalPart;
    private static final JoinPoint.StaticPart partlyClonePart;
    private static final JoinPoint.StaticPart toStringShortPart;
    private static final JoinPoint.StaticPart toStringPart;
    private static final JoinPoint.StaticPart isStationaryPart;
    private static final JoinPoint.StaticPart setStationaryPart;
    private static final JoinPoint.StaticPart getStatusPart;
    private static final JoinPoint.StaticPart setStatusPart;
    private static final JoinPoint.StaticPart getCrudPart;
    private static final JoinPoint.StaticPart setCrudPart;
    private static final JoinPoint.StaticPart isContainerPart;
    private static final JoinPoint.StaticPart setContainerPart;
    private static final JoinPoint.StaticPart getDefaultEdgeLengthPart;
    private static final JoinPoint.StaticPart setDefaultEdgeLengthPart;
    private static final JoinPoint.StaticPart getHelperClassPart;
    private static final JoinPoint.StaticPart setHelperClassPart;
    /**
     * Belongs to getDefaultEdgdeLength(Locale), not to the plain getter getDefaultEdgeLength,
     * which has its own part.
     */
    private static final JoinPoint.StaticPart getDefaultEdgdeLengthPart;

	/**
	 * Constructor for Category.
	 * <p>
	 * Initialize object to default values, e.g. null
	 */
	public Category()
	{
		// The new instance is passed as both "this" and target, so the trace can name the object
		// being built.
		JoinPoint thisJoinPoint = Factory.makeJP(constructorPart, this, this);
		try {
			// The before-trace runs ahead of any field assignment, so it sees the object before
			// the defaults below are applied.
			TraceImpl.aspectOf().ajc$before$com_ibm_atlas_logging_aspects_Trace$1$679d227a(thisJoinPoint);
        categoryName = null;
        // Marks the id as not yet assigned; callers that need a real id must call setCategoryId.
        categoryId = CATEGORYID_UNDEFINED;
		parentId = null;
		description = null;
		iconLink = null;
		iconLabel = null;
		attributeSchema = null;
		updateInterval = null;
		stationary = false;
		// Every freshly built Category, including the copy made by partlyClone, starts with this
		// status.
		status = "A"; // new categories always
		// have status 'A'
		container = false;
		// A non-null default means getDefaultEdgdeLength returns a numeric for a new category
		// instead of null.
		defaultEdgeLength = new Double(0.0d);
		crud = null;
		helperClass = null;
		} finally {
			// Placed in finally so the closing trace fires whether the constructor body completes
			// or throws.
			TraceImpl.aspectOf().ajc$after$com_ibm_atlas_logging_aspects_Trace$2$679d227a(thisJoinPoint);
		}
	}

	/**
	 * Method getIconLabel returns the iconLabel (name of icon used in category
	 * tree).
	 * 
	 * @return String
	 */
	public String getIconLabel()
	{
    // Getter pattern shared by every read accessor: build the JoinPoint, trace on entry, read the
    // field into a local, trace that value, and return it.
    JoinPoint thisJoinPoint = Factory.makeJP(getIconLabelPart, this, this);
		TraceImpl.aspectOf().ajc$before$com_ibm_atlas_logging_aspects_Trace$3$cd102c33(thisJoinPoint);
        // The value is held in a local so the exact reference handed to the trace is the one
        // returned to the caller.
        String traceRetVal = iconLabel;
		TraceImpl.aspectOf().ajc$afterReturning$com_ibm_atlas_logging_aspects_Trace$4$cd102c33(traceRetVal,
				thisJoinPoint);
		return traceRetVal;
	}

	/**
	 * Method setIconLabel sets the iconLabel (name of icon used in category
	 * tree).
	 * 
	 * @param iconLabel
	 *            The iconLabel to set
	 */
	public void setIconLabel(String iconLabel)
	{
    // The new value travels with the JoinPoint, so the entry trace records what is about to be
    // stored.
    JoinPoint thisJoinPoint = Factory.makeJP(setIconLabelPart, this, this, iconLabel);
		TraceImpl.aspectOf().ajc$before$com_ibm_atlas_logging_aspects_Trace$3$cd102c33(thisJoinPoint);
		try {
        this.iconLabel = iconLabel;
		} finally {
			// Setters return nothing, so null is reported as the result; the finally block makes
			// this trace run even if the assignment is left abnormally.
			TraceImpl.aspectOf().ajc$afterReturning$com_ibm_atlas_logging_aspects_Trace$4$cd102c33(
					null, thisJoinPoint);
		}
	}

	//
	// MARK: --- getter/setter ---
	//

	/**
	 * Method getCategoryId returns categoryId.
	 * 
	 * @return int
	 */
	public int getCategoryId()
	{
    // Same entry and exit tracing as the other getters; only the id's primitive type differs.
    JoinPoint thisJoinPoint = Factory.makeJP(getCategoryIdPart, this, this);
		TraceImpl.aspectOf().ajc$before$com_ibm_atlas_logging_aspects_Trace$3$cd102c33(thisJoinPoint);
        int traceRetVal = categoryId;
		// The trace takes an Object, so the primitive id is boxed into an Integer just for the
		// trace; the caller still gets the int.
		TraceImpl.aspectOf().ajc$afterReturning$com_ibm_atlas_logging_aspects_Trace$4$cd102c33(new Integer(traceRetVal),
				thisJoinPoint);
		return traceRetVal;
	}
	
	/**
	 * Method getCategoryName returns categoryName.
	 * 
	 * @return String
	 */
	public String getCategoryName()
	{
    // Returns the stored reference, which is null until setCategoryName is called.
    JoinPoint thisJoinPoint = Factory.makeJP(getCategoryNamePart, this, this);
		TraceImpl.aspectOf().ajc$before$com_ibm_atlas_logging_aspects_Trace$3$cd102c33(thisJoinPoint);
        String traceRetVal = categoryName;
		TraceImpl.aspectOf().ajc$afterReturning$com_ibm_atlas_logging_aspects_Trace$4$cd102c33(traceRetVal,
				thisJoinPoint);
		return traceRetVal;
	}

	/**
	 * Method getParentId returns parentId.
	 * 
	 * @return Integer
	 */
	public Integer getParentId()
	{
    // A null parent passes through to the trace and to the caller unchanged.
    JoinPoint thisJoinPoint = Factory.makeJP(getParentIdPart, this, this);
		TraceImpl.aspectOf().ajc$before$com_ibm_atlas_logging_aspects_Trace$3$cd102c33(thisJoinPoint);
        Integer traceRetVal = parentId;
		TraceImpl.aspectOf().ajc$afterReturning$com_ibm_atlas_logging_aspects_Trace$4$cd102c33(traceRetVal,
				thisJoinPoint);
		return traceRetVal;
	}

	/**
	 * Method getAttributeSchema returns attributeSchema.
	 * 
	 * @return String
	 */
	public String getAttributeSchema()
	{
    // Returns null for a new category until setAttributeSchema is called.
    JoinPoint thisJoinPoint = Factory.makeJP(getAttributeSchemaPart, this, this);
		TraceImpl.aspectOf().ajc$before$com_ibm_atlas_logging_aspects_Trace$3$cd102c33(thisJoinPoint);
        String traceRetVal = attributeSchema;
		TraceImpl.aspectOf().ajc$afterReturning$com_ibm_atlas_logging_aspects_Trace$4$cd102c33(traceRetVal,
				thisJoinPoint);
		return traceRetVal;
	}

	/**
	 * Method setAttributeSchema sets the attributeSchema.
	 * 
	 * @param attributeSchema
	 *            The attributeSchema to set
	 */
	public void setAttributeSchema(String attributeSchema)
	{
    // Any string, including null, is stored without checks.
    JoinPoint thisJoinPoint = Factory.makeJP(setAttributeSchemaPart, this, this, attributeSchema);
		TraceImpl.aspectOf().ajc$before$com_ibm_atlas_logging_aspects_Trace$3$cd102c33(thisJoinPoint);
		try {
        this.attributeSchema = attributeSchema;
		} finally {
			TraceImpl.aspectOf().ajc$afterReturning$com_ibm_atlas_logging_aspects_Trace$4$cd102c33(
					null, thisJoinPoint);
		}
	}

	/**
	 * Method getDescription returns description.
	 * 
	 * @return String
	 */
	public String getDescription()
	{
    // Null unless set; toString prints it as "description=null".
    JoinPoint thisJoinPoint = Factory.makeJP(getDescriptionPart, this, this);
		TraceImpl.aspectOf().ajc$before$com_ibm_atlas_logging_aspects_Trace$3$cd102c33(thisJoinPoint);
        String traceRetVal = description;
		TraceImpl.aspectOf().ajc$afterReturning$com_ibm_atlas_logging_aspects_Trace$4$cd102c33(traceRetVal,
				thisJoinPoint);
		return traceRetVal;
	}

	/**
	 * Method setDescription sets the description.
	 * 
	 * @param description
	 *            The description to set
	 */
	public void setDescription(String description)
	{
    // Stores the reference as given; the description is optional, so null is accepted.
    JoinPoint thisJoinPoint = Factory.makeJP(setDescriptionPart, this, this, description);
		TraceImpl.aspectOf().ajc$before$com_ibm_atlas_logging_aspects_Trace$3$cd102c33(thisJoinPoint);
		try {
        this.description = description;
		} finally {
			TraceImpl.aspectOf().ajc$afterReturning$com_ibm_atlas_logging_aspects_Trace$4$cd102c33(
					null, thisJoinPoint);
		}
	}

	/**
	 * Method getIconLink returns iconLink.
	 * 
	 * @return String
	 */
	public String getIconLink()
	{
    // Icon link read path; null until setIconLink is called.
    JoinPoint thisJoinPoint = Factory.makeJP(getIconLinkPart, this, this);
		TraceImpl.aspectOf().ajc$before$com_ibm_atlas_logging_aspects_Trace$3$cd102c33(thisJoinPoint);
        String traceRetVal = iconLink;
		TraceImpl.aspectOf().ajc$afterReturning$com_ibm_atlas_logging_aspects_Trace$4$cd102c33(traceRetVal,
				thisJoinPoint);
		return traceRetVal;
	}

	/**
	 * Method setIconLink sets the iconLink.
	 * 
	 * @param iconLink
	 *            The iconLink to set
	 */
	public void setIconLink(String iconLink)
	{
    // Stored as given; partlyClone copies this field into the new category.
    JoinPoint thisJoinPoint = Factory.makeJP(setIconLinkPart, this, this, iconLink);
		TraceImpl.aspectOf().ajc$before$com_ibm_atlas_logging_aspects_Trace$3$cd102c33(thisJoinPoint);
		try {
        this.iconLink = iconLink;
		} finally {
			TraceImpl.aspectOf().ajc$afterReturning$com_ibm_atlas_logging_aspects_Trace$4$cd102c33(
					null, thisJoinPoint);
		}
	}

	/**
	 * Method setCategoryId sets the categoryId.
	 * 
	 * @param categoryId
	 *            The categoryId to set
	 */
	public void setCategoryId(int categoryId)
	{
    // makeJP takes Object arguments, so the int id is boxed for the trace record only.
    JoinPoint thisJoinPoint = Factory.makeJP(setCategoryIdPart, this, this,
        new Integer(categoryId));
		TraceImpl.aspectOf().ajc$before$com_ibm_atlas_logging_aspects_Trace$3$cd102c33(thisJoinPoint);
		try {
        // No range check: negative values, including -1, are stored like any other id.
        this.categoryId = categoryId;
		} finally {
			TraceImpl.aspectOf().ajc$afterReturning$com_ibm_atlas_logging_aspects_Trace$4$cd102c33(
					null, thisJoinPoint);
		}
	}

	/**
	 * Method setCategoryName sets the categoryName.
	 * 
	 * @param categoryName
	 *            The categoryName to set
	 */
	public void setCategoryName(String categoryName)
	{
    // Accepts null; toString would then print "catName=null".
    JoinPoint thisJoinPoint = Factory.makeJP(setCategoryNamePart, this, this, categoryName);
		TraceImpl.aspectOf().ajc$before$com_ibm_atlas_logging_aspects_Trace$3$cd102c33(thisJoinPoint);
		try {
        this.categoryName = categoryName;
		} finally {
			TraceImpl.aspectOf().ajc$afterReturning$com_ibm_atlas_logging_aspects_Trace$4$cd102c33(
					null, thisJoinPoint);
		}
	}

	/**
	 * Method setParentId sets the parentId.
	 * 
	 * @param parentId
	 *            The parentId to set
	 */
	public void setParentId(Integer parentId)
	{
    // Null is a valid argument and stores a category without a parent.
    JoinPoint thisJoinPoint = Factory.makeJP(setParentIdPart, this, this, parentId);
		TraceImpl.aspectOf().ajc$before$com_ibm_atlas_logging_aspects_Trace$3$cd102c33(thisJoinPoint);
		try {
        this.parentId = parentId;
		} finally {
			TraceImpl.aspectOf().ajc$afterReturning$com_ibm_atlas_logging_aspects_Trace$4$cd102c33(
					null, thisJoinPoint);
		}
	}

	/**
	 * Method getUpdateInterval returns updateInterval.
	 * 
	 * @return Integer
	 */
	public Integer getUpdateInterval()
	{
    // Returns the boxed interval, null unless a value was set.
    JoinPoint thisJoinPoint = Factory.makeJP(getUpdateIntervalPart, this, this);
		TraceImpl.aspectOf().ajc$before$com_ibm_atlas_logging_aspects_Trace$3$cd102c33(thisJoinPoint);
        Integer traceRetVal = updateInterval;
		TraceImpl.aspectOf().ajc$afterReturning$com_ibm_atlas_logging_aspects_Trace$4$cd102c33(traceRetVal,
				thisJoinPoint);
		return traceRetVal;
	}

	/**
	 * Method setUpdateInterval sets the updateInterval.
	 * 
	 * @param updateInterval
	 *            The updateInterval to set
	 */
	public void setUpdateInterval(Integer updateInterval)
	{
    // Null clears the interval; there is no check on sign or size.
    JoinPoint thisJoinPoint = Factory.makeJP(setUpdateIntervalPart, this, this, updateInterval);
		TraceImpl.aspectOf().ajc$before$com_ibm_atlas_logging_aspects_Trace$3$cd102c33(thisJoinPoint);
		try {
        this.updateInterval = updateInterval;
		} finally {
			TraceImpl.aspectOf().ajc$afterReturning$com_ibm_atlas_logging_aspects_Trace$4$cd102c33(
					null, thisJoinPoint);
		}
	}

	//
	// MARK: --- public methods ---
	//
	/**
	 * Method partlyClone creates new Category object and fills it with
	 * name, attribute schema, description, icon link and creation date of the
	 * current category.
	 * 
	 * @return Object
	 */
	public Object partlyClone()
	{
    // Traced like the getters: entry trace, build the copy, exit trace with the copy as result.
    JoinPoint thisJoinPoint = Factory.makeJP(partlyClonePart, this, this);
		TraceImpl.aspectOf().ajc$before$com_ibm_atlas_logging_aspects_Trace$3$cd102c33(thisJoinPoint);
        // The constructor sets the fields that are not copied below to their defaults, so the copy
        // has id -1, no parent, status "A", edge length 0.0, no icon label, update interval, CRUD
        // string or helper class, and both flags false.
        Category cat = new Category();
        // Copying through the setters means each field copy produces its own pair of trace events
        // under the new object.
        cat.setCategoryName(categoryName);
        cat.setAttributeSchema(attributeSchema);
        cat.setDescription(description);
        cat.setIconLink(iconLink);
        // The creation date comes from the inherited getCredat and is stored on the copy through
        // setCredat, so the copy keeps the source's creation date.
        cat.setCredat(getCredat());
        
			// Declared type is Category, but the method returns it as Object, so callers must cast
			// to use Category members.
			Category traceRetVal = cat;
		TraceImpl.aspectOf().ajc$afterReturning$com_ibm_atlas_logging_aspects_Trace$4$cd102c33(traceRetVal,
				thisJoinPoint);
		return traceRetVal;
	}

	/**
	 * Method toStringShort generates a short string format (only id, name and
	 * parent id).
	 * 
	 * @return String
	 */
	public String toStringShort()
	{
    // Same tracing pattern as the getters, wrapped around a call to the eight-flag toString.
    JoinPoint thisJoinPoint = Factory.makeJP(toStringShortPart, this, this);
		TraceImpl.aspectOf().ajc$before$com_ibm_atlas_logging_aspects_Trace$3$cd102c33(thisJoinPoint);
        // Only id, name and parent id are enabled. For id 5, name "Pumps" and no parent the result
        // is "catId=5,catName=Pumps,parentId=null," with a trailing comma, because the last
        // included block still appends its separator.
        String traceRetVal =
        toString(true, true, true, false, false, false, false, false);
		TraceImpl.aspectOf().ajc$afterReturning$com_ibm_atlas_logging_aspects_Trace$4$cd102c33(traceRetVal,
				thisJoinPoint);
		return traceRetVal;
	}

	/**
	 * Method toString generates string format (with all data).
	 * 
	 * @see java.lang.Object#toString()
	 */
	public String toString()
	{
		// Not traced itself; the trace events come from the eight-argument overload it delegates
		// to. For a new category the output ends with "updateInterval=null, isStationary=false".
		return toString(true, true, true, true, true, true, true, true);
	}

	/**
	 * Method toString generates string format with the selected fields.
	 * 
	 * @param inclCatId
	 *            How to deal with id
	 * @param inclCatName
	 *            How to deal with name
	 * @param inclParentId
	 *            How to deal with parentId
	 * @param inclDesc
	 *            How to deal with description
	 * @param inclIconLink
	 *            How to deal with iconLink
	 * @param inclAttrib
	 *            How to deal with attributeSchemaName
	 * @param inclUpdat
	 *            How to deal with updateInterval
	 * @param inclIsStationary
	 *            How to deal with isStationary
	 * @return String
	 */
	public String toString(boolean inclCatId, boolean inclCatName,
			boolean inclParentId, boolean inclDesc, boolean inclIconLink,
			boolean inclAttrib, boolean inclUpdat, boolean inclIsStationary)
	{
    // Each flag is turned into the shared Boolean.TRUE or Boolean.FALSE constant and passed in an
    // Object array, so the trace records which fields were asked for.
    JoinPoint thisJoinPoint = Factory.makeJP(toStringPart, this, this,
        new Object[] {
        (inclCatId) ? Boolean.TRUE : Boolean.FALSE,
        (inclCatName) ? Boolean.TRUE : Boolean.FALSE,
        (inclParentId) ? Boolean.TRUE : Boolean.FALSE,
        (inclDesc) ? Boolean.TRUE : Boolean.FALSE,
        (inclIconLink) ? Boolean.TRUE : Boolean.FALSE,
        (inclAttrib) ? Boolean.TRUE : Boolean.FALSE,
        (inclUpdat) ? Boolean.TRUE : Boolean.FALSE,
        (inclIsStationary) ? Boolean.TRUE : Boolean.FALSE
        });
		TraceImpl.aspectOf().ajc$before$com_ibm_atlas_logging_aspects_Trace$3$cd102c33(thisJoinPoint);
        // The buffer starts empty; if every flag is false the method returns an empty string.
        StringBuffer buf = new StringBuffer();

		// The blocks run in a fixed order, id through stationary, so the text order never depends
		// on which flags are set; each included field appends label, value and separator.
		if (inclCatId)
	{
			buf.append("catId=");
        // Appends the int as decimal text, so an unassigned id shows as "catId=-1".
        buf.append(categoryId);
	buf.append(',');
}
if (inclCatName)
	{
		buf.append("catName=");
        // A null name is appended as the four letters "null" rather than skipped.
        buf.append(categoryName);
	buf.append(',');
}
if (inclParentId)
	{
        buf.append("parentId=");
        // A null Integer prints as "null", which is how a category without a parent appears.
        buf.append(parentId);
	buf.append(',');
}
if (inclDesc)
	{
		buf.append("description=");
        // The value is appended as stored; commas inside the description are not escaped, so the
        // text cannot be split back reliably on commas.
        buf.append(description);
	buf.append(',');
}
if (inclIconLink)
	{
		buf.append("iconLink=");
        // Appends the link verbatim, including null as "null".
        buf.append(iconLink);
	buf.append(',');
}
if (inclAttrib)
	{
		// The label reads "attribScheme" for the attributeSchema field, so anything matching on
		// the text must use this spelling.
		buf.append("attribScheme=");
        buf.append(attributeSchema);
	buf.append(',');
}
if (inclUpdat)
	{
		buf.append("updateInterval=");
        buf.append(updateInterval);
		// This block uses a comma followed by a space, while the earlier blocks use a bare comma.
		buf.append(", ");
}
// Last block, with no separator after it; when this flag is false the string ends with the
// separator of the last included field.
if (inclIsStationary)
	{
		buf.append("isStationary=");
        buf.append(stationary);
}
		
        // The buffer is turned into a String once, and that same reference is both traced and
        // returned.
        String traceRetVal = buf.toString();
		TraceImpl.aspectOf().ajc$afterReturning$com_ibm_atlas_logging_aspects_Trace$4$cd102c33(traceRetVal,
				thisJoinPoint);
		return traceRetVal;
	}

	/**
	 * Method isStationary is <code>true</code> if objects located in this
	 * category do NOT have (x,y) coordinates.
	 * 
	 * @return boolean
	 */
	public boolean isStationary()
	{
    // True means objects in this category have no (x,y) coordinates; a new category starts as
    // false.
    JoinPoint thisJoinPoint = Factory.makeJP(isStationaryPart, this, this);
		TraceImpl.aspectOf().ajc$before$com_ibm_atlas_logging_aspects_Trace$3$cd102c33(thisJoinPoint);
        boolean traceRetVal = stationary;
		// Boolean.valueOf returns the shared Boolean constant rather than allocating a new object
		// for the trace.
		TraceImpl.aspectOf().ajc$afterReturning$com_ibm_atlas_logging_aspects_Trace$4$cd102c33(Boolean
				.valueOf(traceRetVal), thisJoinPoint);
		return traceRetVal;
	}

	/**
	 * Method setStationary sets the stationary.
	 * 
	 * @param stationary
	 *            The stationary to set
	 */
	public void setStationary(boolean stationary)
	{
    // The flag is boxed with new Boolean for the trace argument, creating a fresh wrapper on each
    // call.
    JoinPoint thisJoinPoint = Factory.makeJP(setStationaryPart, this, this,
        new Boolean(stationary));
		TraceImpl.aspectOf().ajc$before$com_ibm_atlas_logging_aspects_Trace$3$cd102c33(thisJoinPoint);
		try {
        this.stationary = stationary;
		} finally {
			TraceImpl.aspectOf().ajc$afterReturning$com_ibm_atlas_logging_aspects_Trace$4$cd102c33(
					null, thisJoinPoint);
		}
	}

	/**
	 * Method getStatus returns the status.
	 * 
	 * @return String
	 */
	public String getStatus()
	{
    // Returns "A" for a new category unless setStatus has replaced it.
    JoinPoint thisJoinPoint = Factory.makeJP(getStatusPart, this, this);
		TraceImpl.aspectOf().ajc$before$com_ibm_atlas_logging_aspects_Trace$3$cd102c33(thisJoinPoint);
        String traceRetVal = status;
		TraceImpl.aspectOf().ajc$afterReturning$com_ibm_atlas_logging_aspects_Trace$4$cd102c33(traceRetVal,
				thisJoinPoint);
		return traceRetVal;
	}

	/**
	 * Method setStatus sets the status.
	 * 
	 * @param status
	 *            The status to set
	 */
	public void setStatus(String status)
	{
    // Any string, or null, replaces the constructor's "A" default.
    JoinPoint thisJoinPoint = Factory.makeJP(setStatusPart, this, this, status);
		TraceImpl.aspectOf().ajc$before$com_ibm_atlas_logging_aspects_Trace$3$cd102c33(thisJoinPoint);
		try {
        this.status = status;
		} finally {
			TraceImpl.aspectOf().ajc$afterReturning$com_ibm_atlas_logging_aspects_Trace$4$cd102c33(
					null, thisJoinPoint);
		}
	}

	/**
	 * Method getCrud returns the crud.
	 * 
	 * @return String
	 */
	public String getCrud()
	{
    // Null for a new category; partlyClone does not copy this field.
    JoinPoint thisJoinPoint = Factory.makeJP(getCrudPart, this, this);
		TraceImpl.aspectOf().ajc$before$com_ibm_atlas_logging_aspects_Trace$3$cd102c33(thisJoinPoint);
        String traceRetVal = crud;
		TraceImpl.aspectOf().ajc$afterReturning$com_ibm_atlas_logging_aspects_Trace$4$cd102c33(traceRetVal,
				thisJoinPoint);
		return traceRetVal;
	}

	/**
	 * Method setCrud sets the crud.
	 * 
	 * @param crud
	 *            The crud to set
	 */
	public void setCrud(String crud)
	{
    // Stored as given, with no check that the letters are among C, R, U, D.
    JoinPoint thisJoinPoint = Factory.makeJP(setCrudPart, this, this, crud);
		TraceImpl.aspectOf().ajc$before$com_ibm_atlas_logging_aspects_Trace$3$cd102c33(thisJoinPoint);
		try {
        this.crud = crud;
		} finally {
			TraceImpl.aspectOf().ajc$afterReturning$com_ibm_atlas_logging_aspects_Trace$4$cd102c33(
					null, thisJoinPoint);
		}
	}

	/**
	 * Method isContainer returns the container.
	 * 
	 * @return boolean
	 */
	public boolean isContainer()
	{
    // False for a new category; partlyClone leaves the copy's flag false.
    JoinPoint thisJoinPoint = Factory.makeJP(isContainerPart, this, this);
		TraceImpl.aspectOf().ajc$before$com_ibm_atlas_logging_aspects_Trace$3$cd102c33(thisJoinPoint);
        boolean traceRetVal = container;
		TraceImpl.aspectOf().ajc$afterReturning$com_ibm_atlas_logging_aspects_Trace$4$cd102c33(Boolean
				.valueOf(traceRetVal), thisJoinPoint);
		return traceRetVal;
	}

	/**
	 * Method setContainer sets the container.
	 * 
	 * @param container
	 *            The container to set
	 */
	public void setContainer(boolean container)
	{
    // Boxed to the shared Boolean constant for the trace argument.
    JoinPoint thisJoinPoint = Factory.makeJP(setContainerPart, this, this,
        (container) ? Boolean.TRUE : Boolean.FALSE);
		TraceImpl.aspectOf().ajc$before$com_ibm_atlas_logging_aspects_Trace$3$cd102c33(thisJoinPoint);
		try {
        this.container = container;
		} finally {
			TraceImpl.aspectOf().ajc$afterReturning$com_ibm_atlas_logging_aspects_Trace$4$cd102c33(
					null, thisJoinPoint);
		}
	}

	/**
	 * Method getDefaultEdgeLength returns the defaultEdgeLength.
	 * 
	 * @return Double
	 */
	public Double getDefaultEdgeLength()
	{
    // Returns the boxed value, which is 0.0 by default and null only after an explicit null was
    // set.
    JoinPoint thisJoinPoint = Factory.makeJP(getDefaultEdgeLengthPart, this, this);
		TraceImpl.aspectOf().ajc$before$com_ibm_atlas_logging_aspects_Trace$3$cd102c33(thisJoinPoint);
        Double traceRetVal = defaultEdgeLength;
		TraceImpl.aspectOf().ajc$afterReturning$com_ibm_atlas_logging_aspects_Trace$4$cd102c33(traceRetVal,
				thisJoinPoint);
		return traceRetVal;
	}

	/**
	 * Method setDefaultEdgeLength sets the defaultEdgeLength.
	 * 
	 * @param defaultEdgeLength
	 *            The defaultEdgeLength to set
	 */
	public void setDefaultEdgeLength(Double defaultEdgeLength)
	{
    // Accepts null, which later makes getDefaultEdgdeLength return null.
    JoinPoint thisJoinPoint = Factory.makeJP(setDefaultEdgeLengthPart, this, this,
        defaultEdgeLength);
		TraceImpl.aspectOf().ajc$before$com_ibm_atlas_logging_aspects_Trace$3$cd102c33(thisJoinPoint);
		try {
        this.defaultEdgeLength = defaultEdgeLength;
		} finally {
			TraceImpl.aspectOf().ajc$afterReturning$com_ibm_atlas_logging_aspects_Trace$4$cd102c33(
					null, thisJoinPoint);
		}
	}

	/**
	 * Method getHelperClass returns the helperClass.
	 * 
	 * @return String
	 */
	public String getHelperClass()
	{
    // Returns the stored class name as a plain string; this class neither loads nor checks it.
    JoinPoint thisJoinPoint = Factory.makeJP(getHelperClassPart, this, this);
		TraceImpl.aspectOf().ajc$before$com_ibm_atlas_logging_aspects_Trace$3$cd102c33(thisJoinPoint);
        String traceRetVal = helperClass;
		TraceImpl.aspectOf().ajc$afterReturning$com_ibm_atlas_logging_aspects_Trace$4$cd102c33(traceRetVal,
				thisJoinPoint);
		return traceRetVal;
	}

	/**
	 * Method setHelperClass sets the helperClass.
	 * 
	 * @param helperClass
	 *            The helperClass to set
	 */
	public void setHelperClass(String helperClass)
	{
    // Stored unchecked; partlyClone does not carry it over to the copy.
    JoinPoint thisJoinPoint = Factory.makeJP(setHelperClassPart, this, this, helperClass);
		TraceImpl.aspectOf().ajc$before$com_ibm_atlas_logging_aspects_Trace$3$cd102c33(thisJoinPoint);
		try {
		      this.helperClass = helperClass;
		} finally {
			TraceImpl.aspectOf().ajc$afterReturning$com_ibm_atlas_logging_aspects_Trace$4$cd102c33(
					null, thisJoinPoint);
		}
	      }
	      
    /**
     * Method getDefaultEdgdeLength translates the default edge length
     * according to given locale.
     * @param locale The locale to use.
     * @return AtlasNumeric The default edge length.
     */
	public AtlasNumeric getDefaultEdgdeLength(Locale locale)
    {
    // The locale goes into the JoinPoint, so the trace records which locale was asked for.
    JoinPoint thisJoinPoint = Factory.makeJP(getDefaultEdgdeLengthPart, this,
        this, locale);
		TraceImpl.aspectOf().ajc$before$com_ibm_atlas_logging_aspects_Trace$3$cd102c33(thisJoinPoint);
        // Stays null when no edge length is stored, so the caller gets null and the exit trace
        // reports null.
        AtlasNumeric traceRetVal = null;

		// Only the null case is skipped; 0.0 and negative values are still wrapped.
		if (defaultEdgeLength != null)
	{
            // A new AtlasNumeric is made on each call, so callers never share one instance or one
            // another's locale setting.
            AtlasNumeric defaultEdgeLengthTranslated =
					AtlasTypeFactory.getNumeric(true, true);
            // The locale is set before the value, and the stored Double itself is never changed.
            defaultEdgeLengthTranslated.setLocale(locale);
            defaultEdgeLengthTranslated.setNumericValue(defaultEdgeLength);
        traceRetVal = defaultEdgeLengthTranslated;
}
		// The exit trace receives either the new numeric or null, matching what is returned.
		TraceImpl.aspectOf().ajc$afterReturning$com_ibm_atlas_logging_aspects_Trace$4$cd102c33(traceRetVal,
				thisJoinPoint);
		return traceRetVal;
    }
	 
    static {
    // Runs once when the class is initialized, before any constructor or method can use the parts.
    try {
    // The factory is tied to this class by name; the class is the one being initialized, so the
    // lookup resolves to itself.
    Factory factory = new Factory("Category.java", Class.forName("com.ibm.atlas.adminobjects.Category"));
    // The constructor part uses the "constructor-execution" kind; every other part below uses
    // "method-execution".
    constructorPart = factory.makeSJP("constructor-execution", factory.makeConstructorSig("1", "com.ibm.atlas.adminobjects.Category", "", "", ""), 70);
    getIconLabelPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getIconLabel", "com.ibm.atlas.adminobjects.Category", "", "", "", "java.lang.String"), 54);
    getIconLinkPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getIconLink", "com.ibm.atlas.adminobjects.Category", "", "", "", "java.lang.String"), 129);
    setIconLinkPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setIconLink", "com.ibm.atlas.adminobjects.Category", "java.lang.String:", "iconLink:", "", "void"), 134);
    setCategoryIdPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setCategoryId", "com.ibm.atlas.adminobjects.Category", "int:", "categoryId:", "", "void"), 139);
    setCategoryNamePart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setCategoryName", "com.ibm.atlas.adminobjects.Category", "java.lang.String:", "categoryName:", "", "void"), 144);
    setParentIdPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setParentId", "com.ibm.atlas.adminobjects.Category", "java.lang.Integer:", "parentId:", "", "void"), 149);
    getUpdateIntervalPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getUpdateInterval", "com.ibm.atlas.adminobjects.Category", "", "", "", "java.lang.Integer"), 157);
    setUpdateIntervalPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setUpdateInterval", "com.ibm.atlas.adminobjects.Category", "java.lang.Integer:", "updateInterval:", "", "void"), 166);
    partlyClonePart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "partlyClone", "com.ibm.atlas.adminobjects.Category", "", "", "", "java.lang.Object"), 175);
    toStringShortPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "toStringShort", "com.ibm.atlas.adminobjects.Category", "", "", "", "java.lang.String"), 186);
    // Describes only the eight-flag overload, with parameter types and names given as
    // colon-separated lists in declaration order; the no-argument toString has no part.
    toStringPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "toString", "com.ibm.atlas.adminobjects.Category", "boolean:boolean:boolean:boolean:boolean:boolean:boolean:boolean:", "inclCatId:inclCatName:inclParentId:inclDesc:inclIconLink:inclAttrib:inclUpdat:inclIsStationary:", "", "java.lang.String"), 196);
    setIconLabelPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setIconLabel", "com.ibm.atlas.adminobjects.Category", "java.lang.String:", "iconLabel:", "", "void"), 63);
    isStationaryPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "isStationary", "com.ibm.atlas.adminobjects.Category", "", "", "", "boolean"), 260);
    setStationaryPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setStationary", "com.ibm.atlas.adminobjects.Category", "boolean:", "stationary:", "", "void"), 265);
    getStatusPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getStatus", "com.ibm.atlas.adminobjects.Category", "", "", "", "java.lang.String"), 274);
    setStatusPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setStatus", "com.ibm.atlas.adminobjects.Category", "java.lang.String:", "status:", "", "void"), 282);
    getCrudPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getCrud", "com.ibm.atlas.adminobjects.Category", "", "", "", "java.lang.String"), 290);
    setCrudPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setCrud", "com.ibm.atlas.adminobjects.Category", "java.lang.String:", "crud:", "", "void"), 298);
    isContainerPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "isContainer", "com.ibm.atlas.adminobjects.Category", "", "", "", "boolean"), 306);
    setContainerPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setContainer", "com.ibm.atlas.adminobjects.Category", "boolean:", "container:", "", "void"), 314);
    getDefaultEdgeLengthPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getDefaultEdgeLength", "com.ibm.atlas.adminobjects.Category", "", "", "", "java.lang.Double"), 322);
    setDefaultEdgeLengthPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setDefaultEdgeLength", "com.ibm.atlas.adminobjects.Category", "java.lang.Double:", "defaultEdgeLength:", "", "void"), 330);
    getCategoryIdPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getCategoryId", "com.ibm.atlas.adminobjects.Category", "", "", "", "int"), 88);
    getHelperClassPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getHelperClass", "com.ibm.atlas.adminobjects.Category", "", "", "", "java.lang.String"), 338);
    setHelperClassPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setHelperClass", "com.ibm.atlas.adminobjects.Category", "java.lang.String:", "helperClass:", "", "void"), 347);
    // Signature of the locale overload, giving AtlasNumeric as the return type and one Locale
    // parameter named locale.
    getDefaultEdgdeLengthPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getDefaultEdgdeLength", "com.ibm.atlas.adminobjects.Category", "java.util.Locale:", "locale:", "", "com.ibm.atlas.types.AtlasNumeric"), 357);
    getCategoryNamePart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getCategoryName", "com.ibm.atlas.adminobjects.Category", "", "", "", "java.lang.String"), 96);
    getParentIdPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getParentId", "com.ibm.atlas.adminobjects.Category", "", "", "", "java.lang.Integer"), 104);
    getAttributeSchemaPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getAttributeSchema", "com.ibm.atlas.adminobjects.Category", "", "", "", "java.lang.String"), 109);
    setAttributeSchemaPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setAttributeSchema", "com.ibm.atlas.adminobjects.Category", "java.lang.String:", "attributeSchema:", "", "void"), 114);
    getDescriptionPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getDescription", "com.ibm.atlas.adminobjects.Category", "", "", "", "java.lang.String"), 119);
    setDescriptionPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setDescription", "com.ibm.atlas.adminobjects.Category", "java.lang.String:", "description:", "", "void"), 124);
    } catch (ClassNotFoundException e) {
        // A failed class lookup is rethrown as ExceptionInInitializerError, which leaves the class
        // unusable.
        throw new ExceptionInInitializerError(e);
    }
    }

}
