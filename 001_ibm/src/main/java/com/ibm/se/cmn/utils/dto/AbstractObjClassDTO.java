/*
 * Holds a named, described object class together with its categories and its metadata entries, as
 * a serializable bean whose two collections start as empty lists. The getters hand out the live
 * collections, so callers can add to them in place. toString walks both collections to render the
 * whole tree, and it needs every category to be a CategoryDTO and every metadata entry to be an
 * AbstractObjClassMetaDataDTO.
 */
package com.ibm.se.cmn.utils.dto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public class AbstractObjClassDTO implements Serializable {

    public static final String COPYRIGHT = "Licensed Materials - Property of IBM 5724-Y62 WebSphere Sensor Events (c) Copyright IBM Corp. 2009" +
        "  All rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by " +
        "GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Raw collection of AbstractObjClassMetaDataDTO items. toString casts each element to that
     * type, so any other element type throws ClassCastException there.
     */
    private Collection abstractobjclass_metadata = new ArrayList();

    private String abstractobjclassname;

    private String description;

    /**
     * Raw collection of CategoryDTO items. It starts empty, so toString can iterate over it
     * without a null check.
     */
    private Collection categories = new ArrayList();

    /**
     * @return the abstractobjclass_metadata
     */
    public Collection getAbstractobjclass_metadata() {
        return abstractobjclass_metadata;
    }

    /**
     * @param abstractobjclass_metadata
     *            the abstractobjclass_metadata to set
     */
    public void setAbstractobjclass_metadata(Collection abstractobjclass_metadata) {
        // Replaces the list as a whole and makes no copy. Passing null makes toString throw when
        // it iterates.
        this.abstractobjclass_metadata = abstractobjclass_metadata;
    }

    /**
     * @return the abstractobjclassname
     */
    public String getAbstractobjclassname() {
        return abstractobjclassname;
    }

    /**
     * @param abstractobjclassname
     *            the abstractobjclassname to set
     */
    public void setAbstractobjclassname(String abstractobjclassname) {
        this.abstractobjclassname = abstractobjclassname;
    }

    /**
     * @return the categories
     */
    public Collection getCategories() {
        return categories;
    }

    /**
     * @param categories
     *            the categories to set
     */
    public void setCategories(Collection categories) {
        this.categories = categories;
    }

    /**
     * @return the description
     */
    public String getDescription() {
        return description;
    }

    /**
     * @param description
     *            the description to set
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Builds one line holding the name, the description, each category's own toString and then
     * each metadata entry's toString, with a space before each part.
     */
    public String toString() {
        StringBuffer strbuffr = new StringBuffer();
        strbuffr.append(" AbstractObjectClassDTO: ");
        strbuffr.append(" Name: " + this.getAbstractobjclassname());
        strbuffr.append(" Description: " + this.getDescription());
        strbuffr.append(" Categories: ");

        Iterator itr = this.getCategories().iterator();
        while (itr.hasNext()) {
            // Any element that is not a CategoryDTO throws ClassCastException here.
            CategoryDTO catdto = (CategoryDTO) itr.next();
            strbuffr.append(" " + catdto.toString());

        }

        strbuffr.append(" AbstractObjectClassMetaDataItems: ");

        Iterator metadataItr = this.getAbstractobjclass_metadata().iterator();
        while (metadataItr.hasNext()) {
            AbstractObjClassMetaDataDTO catdto = (AbstractObjClassMetaDataDTO) metadataItr.next();
            strbuffr.append(" " + catdto.toString());

        }

        return strbuffr.toString();

    }

}
