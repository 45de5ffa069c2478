/*
 * Models a named category whose attributes are kept as CategoryMetaDataDTO entries in one
 * collection and are looked up by name without regard to case. Adding an attribute or setting its
 * value goes through CategoryMetaDataDTO.setAttributevalue, so a value containing SQL:: is
 * replaced by query results as it is stored. The lookup methods scan the whole list and return the
 * last match, or null when no entry matches.
 */
package com.ibm.se.cmn.utils.dto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public class CategoryDTO implements Serializable {

    public static final String COPYRIGHT = "Licensed Materials - Property of IBM 5724-Y62 WebSphere Sensor Events (c) Copyright IBM Corp. 2009" +
        "  All rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by " +
        "GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Raw collection whose elements every lookup casts to CategoryMetaDataDTO. Each entry needs a
     * non-null attribute name, because equalsIgnoreCase is called on it.
     */
    private Collection categorymetadata = new ArrayList();

    private String categoryname;

    /**
     * @return the categorymetadata
     */
    public Collection getCategorymetadata() {
        return categorymetadata;
    }

    /**
     * @param categorymetadata
     *            the categorymetadata to set
     */
    public void setCategorymetadata(Collection categorymetadata) {
        this.categorymetadata = categorymetadata;
    }

    /**
     * @return the categoryname
     */
    public String getCategoryname() {
        return categoryname;
    }

    /**
     * @param categoryname
     *            the categoryname to set
     */
    public void setCategoryname(String categoryname) {
        this.categoryname = categoryname;
    }

    /**
     * The scan has no break, so duplicate names resolve to the last entry. For example, entries
     * Color=red and then COLOR=blue give blue for color.
     */
    public String getAttrValue(String attrname) {
        String result = null;
        Collection catmetadatadtolist = this.getCategorymetadata();
        Iterator itr = catmetadatadtolist.iterator();
        while (itr.hasNext()) {
            CategoryMetaDataDTO catmetadatadto = (CategoryMetaDataDTO) itr.next();
            if (catmetadatadto.getAttributename().equalsIgnoreCase(attrname)) {
                result = catmetadatadto.getAttributevalue();
            }
        }
        return result;
    }

    public String getAttrDescription(String attrname) {
        String result = null;
        Collection catmetadatadtolist = this.getCategorymetadata();
        Iterator itr = catmetadatadtolist.iterator();
        while (itr.hasNext()) {
            CategoryMetaDataDTO catmetadatadto = (CategoryMetaDataDTO) itr.next();
            if (catmetadatadto.getAttributename().equalsIgnoreCase(attrname)) {
                result = catmetadatadto.getAttributedescription();
            }
        }
        return result;
    }

    /**
     * Appends without checking for an existing name, so duplicate names can arise. The constructor
     * runs setAttributevalue, so any SQL:: part of the value is queried against the data source at
     * this point.
     */
    public void addAttribute(String attrname, String value, String description) {
        Collection catmetadatadtolist = this.getCategorymetadata();
        catmetadatadtolist.add(new CategoryMetaDataDTO(attrname, value, description));

    }

    public String toString() {
        StringBuffer strbuffr = new StringBuffer();
        strbuffr.append(" Category: ");
        strbuffr.append(" Category Name: " + this.getCategoryname());
        Collection catmetadatalist = this.getCategorymetadata();
        Iterator itr = catmetadatalist.iterator();
        while (itr.hasNext()) {
            CategoryMetaDataDTO catmetadatadto = (CategoryMetaDataDTO) itr.next();
            strbuffr.append(" Category Meta Data: " + catmetadatadto.toString());
        }

        return strbuffr.toString();

    }

    /**
     * Updates every entry whose name matches, not only the last one, and does nothing when no
     * entry matches. The new value goes through the same SQL:: expansion as in addAttribute.
     */
    public void setAttrValue(String attrname, String attrvalue) {
        String result = null;
        Collection catmetadatadtolist = this.getCategorymetadata();
        Iterator itr = catmetadatadtolist.iterator();
        while (itr.hasNext()) {
            CategoryMetaDataDTO catmetadatadto = (CategoryMetaDataDTO) itr.next();
            if (catmetadatadto.getAttributename().equalsIgnoreCase(attrname)) {
                catmetadatadto.setAttributevalue(attrvalue);
            }
        }
    }
    
    /**
     * Returns the stored entry itself, so changes made to it show up in this category. As in the
     * other lookups, the last case-insensitive match wins.
     */
    public CategoryMetaDataDTO getMetaData(String attrname) {
    	 CategoryMetaDataDTO result = null;
         Collection<CategoryMetaDataDTO> catmetadatadtolist = this.getCategorymetadata();

		for (CategoryMetaDataDTO catmetadatadto : catmetadatadtolist) {
			if (catmetadatadto.getAttributename().equalsIgnoreCase(attrname)) {
                     result = catmetadatadto;
            }
		}
           
         return result;
    }

}
