package com.ibm.atlas.dbaccess;

import com.ibm.atlas.adminobjects.AdvanceSearchWrapper;
import com.ibm.atlas.adminobjects.CurrentTag;
import com.ibm.atlas.event.base.TItem;
import com.ibm.atlas.exception.dataaccess.AtlasDBException;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** 
 * Class DBSearchWrapper builds on DBObject and creates an SearchObject for the Atlas Architecture.<br>
 * It defines Finder and initializer Methods.
 */
public class DBSearchWrapper extends DBObject {
	/**
	 * Marks that no finder method has been chosen yet.
	 */
	private static final int NO_FINDER_METHOD = -1;
	 static final String cpr =
	(
		"Licensed Materials - Property of Northwind Labs\r\n\r\n"
			+ "(C) Copyright Northwind Labs 2005, 2007 All Rights Reserved.\r\n\r\n"
			+ "US Government Users Restricted Rights - Use, duplication or\r\n"
			+ "disclosure restricted by GSA ADP Schedule Contract with\r\n"
			+ "Northwind Labs\r\n");
     
	 private final static String className = DBSearchWrapper.class.getName();
     
	private int finderMethode = NO_FINDER_METHOD;

	public DBSearchWrapper(boolean preserveConnection) throws AtlasDBException {
		super(preserveConnection);
	}

    /**
     * Provide the the search object according to a list of exactKeyValues
     * @param exactKeyValues
     * @return List of Search Wrapper objects containing both CurrentTag and TItem info
     * @throws AtlasDBException
     */
    public List findTagInfoByClassIDKeyValues(int classID, Map exactKeyValues) throws AtlasDBException {
        // An empty map returns an empty list without running a query; a null map throws
        // NullPointerException.
        if (exactKeyValues.isEmpty()) {
            return new ArrayList();
        }
        return findTagInfoByClassIDKeyValues(classID, exactKeyValues, null);
    }
    
    @Override
    public void extractRow(ResultSet rs) throws SQLException {}
	
	/**
	 * Provide the the search object according to a list of exactKeyValues
	 * @param exactKeyValues
	 * @param likeKeyValues
	 * @return List of Search Wrapper objects containing both CurrentTag and TItem info
	 * @throws AtlasDBException
	 */
    public List findTagInfoByClassIDKeyValues(int classID, Map exactKeyValues, Map likeKeyValues) throws AtlasDBException {
        // The target is set up before the empty check, so even an early return leaves the result
        // state reset.
        initTarget();
        // When exactKeyValues is empty, likeKeyValues is not used for any search and the shared
        // result list is returned; a null likeKeyValues throws here when exactKeyValues is also
        // empty.
        if (exactKeyValues.isEmpty() && likeKeyValues.isEmpty()) {
            return new ArrayList();
        }
        
        if (!exactKeyValues.isEmpty()) {
            DBTItem tempTitem = new DBTItem();
            DBCurrentTag currentTags = new DBCurrentTag();
            List allItems = tempTitem.findByClassIDKeyValues(classID, exactKeyValues);
            if (allItems.isEmpty())
                return new ArrayList();
            else {
                // Loads the tags for all matched items in one query instead of one query for each
                // item.
                List allTags = currentTags.findByTItems(allItems);
                for (int idx = 0; idx < allItems.size(); idx++) {
                    AdvanceSearchWrapper newSearchObject = new AdvanceSearchWrapper();
                    newSearchObject.setItemInfo((TItem)allItems.get(idx));
                    int counter = 0;
                    // Linear search for the first tag whose ID equals the item's tag ID, so each
                    // item costs up to one pass over the tag list; an item with no tag keeps no
                    // tag info.
                    while ((counter < allTags.size()) &&
                            !((CurrentTag)allTags.get(counter)).getTagId().equals(((TItem)allItems.get(idx)).getTagId())) {
                        counter++;
                    }
                    if (counter < allTags.size()) { //a tag was found that fits this item
                        newSearchObject.setTagInfo((CurrentTag)allTags.get(counter));
                    }
                    // Every matched item yields one wrapper, whether or not a tag was found for
                    // it.
                    list.add(newSearchObject);
                }
            }
        }
        return list;
    }
}
