package com.ibm.atlas.adminobjects;

import com.ibm.atlas.types.AtlasNumeric;
import com.ibm.atlas.types.AtlasTypeFactory;

import java.io.Serializable;
import java.util.Locale;

/**
 * Represents a category
 */
public class Category extends CommonObject implements Serializable {
	/**
	 * class version
	 */
	private static final long serialVersionUID = -5831003969555600385L;

	static final String cpr = "Licensed Materials - Property of Example Vendor\r\n\r\n" +
		"(C) Copyright Example Vendor 2005, 2007 All Rights Reserved.\r\n\r\n" + 
		"US Government Users Restricted Rights - Use, duplication or\r\n" +
		"disclosure restricted by GSA ADP Schedule Contract with\r\n" +
		"Example Vendor.\r\n";

	/**
	 * unknown category value
	 */
	public final static int CATEGORYID_UNDEFINED = -1;

	// Instance Variables
	private String categoryName = null;		// name
	/**
	 * Starts at CATEGORYID_UNDEFINED (-1) so a category whose id was never set can be told apart
	 * from any real id.
	 */
	private int categoryId = CATEGORYID_UNDEFINED;		// id
	/**
	 * Kept as an Integer rather than an int so that null can mean the category has no parent.
	 */
	private Integer parentId = null;       // parent crossref
	private String description = null;     // description
	private String iconLink = null;     // ref to icon string
	private String iconLabel = null;     // icon label for GUI
	private String attributeSchema = null;   // schema for attribute
	private Integer updateInterval = null; // update interval
	private boolean stationary = false;     // are these devices stationary
	/**
	 * A new category starts as "A" (active); getStatus documents "I" as the inactive value.
	 */
	private String status = "A";             // defaults to active
	private boolean container = false;      // container indicator, off by default
	/**
	 * Defaults to a non-null zero, so getDefaultEdgdeLength returns a numeric unless
	 * setDefaultEdgeLength(null) has been called.
	 */
	private Double defaultEdgeLength = new Double(0); // size of default edge icons
	private String crud = null;             // crud flags
	private String helperClass = null;      // helper class to help manage items
	private String smoothingClassName = null; // smoothing algorithm class name
	private String smoothingParams = null;  // parameter string for algorithm
	private boolean smoothingInherited = false;   // flag for inheritance	
	/**
	 * Held as a plain Object; this class only stores it and never casts it or calls it.
	 */
	private Object smoother = null;         // instance
	/**
	 * Defaults to 1, a multiple that leaves the unresponsive threshold unscaled.
	 */
	private Double unresponsiveMultiple = new Double(1); // unresponsive threshold multiple - default value

	// key properties number
	private int keyPropertiesNum = 0;
	
	/**
	 * @return catid
	 */
	public int getCategoryId() {
		return categoryId;
	}

	/**
	 * @return category name
	 */
	public String getCategoryName() {
		return categoryName;
	}

	/**
	 * @return crossref to parent
	 */
	public Integer getParentId() {
		return parentId;
	}
	/**
	 * @return attribute schema of category
	 */
	public String getAttributeSchema() {
		return attributeSchema;
	}
	
	/**
	 * @param schema attribute schema of category
	 */
	public void setAttributeSchema(String schema) {
		attributeSchema = schema;
	}

	/**
	 * @return description
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * @param description
	 */
	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * @return icon lnk
	 */
	public String getIconLink() {
		return iconLink;
	}

	/**
	 * @param iconLink
	 */
	public void setIconLink(String iconLink) {
		this.iconLink = iconLink;
	}

	/**
	 * @return icon label
	 */
	public String getIconLabel() {
		return iconLabel;
	}

	/**
	 * @param iconLabel
	 */
	public void setIconLabel(String iconLabel) {
		this.iconLabel = iconLabel;
	}

	// Set functions
	
	/**
	 * @param id category id
	 */
	public void setCategoryId(int id) {
		categoryId = id;
	}

	/**
	 * @param name 
	 */
	public void setCategoryName(String name) {
		categoryName = name;
	}

	/**
	 * @param id parent category id
	 */
	public void setParentId(Integer id) {
		parentId = id;
	}
	
	/**
	 * @return update interval
	 */
	public Integer getUpdateInterval() {
		return updateInterval;
	}

	/**
	 * @param interval update interval
	 */
	public void setUpdateInterval(Integer interval) {
		updateInterval = interval;
	}
	
	/**
	 * Return a partial copy of this category holding only the name,
	 * attribute schema, description, icon link and credat
	 */
	public Object partlyClone() {
		// Only the name, schema, description, icon link and credat are copied; the id, parent,
		// flags and smoothing settings stay at their defaults. The copy is new, with isNew set by
		// the CommonObject constructor.
		Category cat = new Category();
		cat.setCategoryName(categoryName);
		cat.setAttributeSchema(attributeSchema);
		cat.setDescription(description);
		cat.setIconLink(iconLink);
		cat.setCredat(getCredat());
		return cat;
	}
	
	/**
	 * @return string representation of data
	 */
	public String toStringShort() {
		// Includes only the id, name and parent, for example "catId=5,catName=x,parentId=null,".
		return toString(true, true, true,
				        false, false, false,
				        false, false);
	}

	/**
	 * @return string representation of data
	 */
	public String toString() {
		return toString(true, true, true,
				        true, true, true,
				        true, true);
	}
	
	/**
	 * @return string representation of data
	 */
	public String toString(boolean inclCatId, boolean inclCatName,
			               boolean inclParentId, boolean inclDesc,
			               boolean inclIconLink,
			               boolean inclAttrib, boolean inclUpdat,
			               boolean inclIsStationary) {
		// Each included field except the last two ends with ',', so output can end with a trailing
		// comma. updateInterval is followed by ", " and isStationary by nothing. Null fields print
		// as "null".
		StringBuffer buf = new StringBuffer();
		if (inclCatId) {
			buf.append("catId="); buf.append(categoryId); buf.append(',');
		}
		if (inclCatName) {
			buf.append("catName="); buf.append(categoryName); buf.append(',');
		}
		if (inclParentId) {
			buf.append("parentId="); buf.append(parentId); buf.append(',');
		}
		if (inclDesc) {
			buf.append("description="); buf.append(description); buf.append(',');
		}
		if (inclIconLink) {
			buf.append("iconLink="); buf.append(iconLink); buf.append(',');
		}
		if (inclAttrib) {
			buf.append("attribScheme="); buf.append(attributeSchema); buf.append(',');
		}
		if (inclUpdat) {
			buf.append("updateInterval="); buf.append(updateInterval); buf.append(", "); 
		}
		if (inclIsStationary) {
			buf.append("isStationary="); buf.append(stationary);
		}
		return buf.toString();
	}
	
	/**
	 * @return stationary indicator
	 */
	public boolean isStationary() {
		return stationary;
	}

	/**
	 * Set whether or not this category contains stationary devices
	 * @param isStationary
	 */
	public void setStationary(boolean isStationary) {
		this.stationary = isStationary;
	}

	/**
	 * get a status
	 * 'A' == Active
	 * 'I' == Inactive
	 * @return status
	 */
	public String getStatus() {
		return status;
	}

	/**
	 * @param s status
	 */
	public void setStatus(String s) {
		status = s;
	}

	/**
	 * @return crud actions
	 */
	public String getCrud() {
		return crud;
	}

	/**
	 * @param crud actions
	 */
	public void setCrud(String crud) {
		this.crud = crud;
	}

	/**
	 * @return container indicator
	 */
	public boolean isContainer() {
		return container;
	}

	/**
	 * Set whether or not this category contains container devices
	 * @param b
	 */
	public void setContainer(boolean b) {
		container = b;
	}

	/**
	 * @return default edge length
	 */
	public Double getDefaultEdgeLength() {
		return defaultEdgeLength;
	}

	/**
	 * @param defaultEdgeLength
	 */
	public void setDefaultEdgeLength(Double defaultEdgeLength) {
		this.defaultEdgeLength = defaultEdgeLength;
	}

	/**
	 * @return helper class
	 */
	public String getHelperClass() {
		return helperClass;
	}

	/**
	 * @param helperClass
	 */
	public void setHelperClass(String helperClass) {
		this.helperClass = helperClass;
	}

	/**
	 * @param locale
	 * @return an AtlasNumeric representing the size of default edges
	 */
	public AtlasNumeric getDefaultEdgdeLength(Locale locale) {
		// Returns null instead of a numeric when no edge length is set. A new numeric is built on
		// every call, using the caller's locale.
		if (defaultEdgeLength != null) {
			AtlasNumeric n = AtlasTypeFactory.getNumeric(true, true);
			n.setLocale(locale);
			n.setNumericValue(defaultEdgeLength);
			return n;
		}
		return null;
	}
	
   public String getSmoothingClassName() {
	  return smoothingClassName;
   }

   public void setSmoothingClassName(String name) {
	  this.smoothingClassName = name;
   }

   public boolean isSmoothingInherited() {
	  return smoothingInherited;
   }

   public void setSmoothingInherited(boolean si) {
	  this.smoothingInherited = si;
   }
   
   public String getSmoothingParams() {
	   return smoothingParams;
   }
   
   public void setSmoothingParams(String params) {
	   smoothingParams = params;
   }
   
   public Double getUnresponsiveMultiple() {
	   return unresponsiveMultiple;
   }
   
   public void setUnresponsiveMultiple(Double newUnresponsiveMultiple) {
	   unresponsiveMultiple = newUnresponsiveMultiple;
   }
   
   public Object getSmoother() {
	   return smoother;
   }
   
   public void setSmoother(Object newSmoother) {
	   smoother = newSmoother;
   }

   /** 
    * API method that returns the number of key properties of this cat.
    *  
    * @return number of key properties
    */
   public int getKeyPropertiesNum() {
	   return keyPropertiesNum;
   }
   
   /**
    * This is a plain setter; nothing here keeps the value in step with how many
    * ClassItemProperties are marked as key properties.
    */
   public void setKeyPropertiesNum(int keyPropertiesNum)
   {
       this.keyPropertiesNum = keyPropertiesNum;
   }
   
}
