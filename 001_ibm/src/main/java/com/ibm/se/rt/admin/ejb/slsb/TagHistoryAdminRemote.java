/*
 * Remote view that returns tag history as ArrayLists for a location, a reader or a single tag. The
 * lists cross by value, so their elements must be serializable.
 */
package com.ibm.se.rt.admin.ejb.slsb;

import java.util.ArrayList;

import javax.ejb.Remote;

@Remote
public interface TagHistoryAdminRemote {

    public ArrayList getTagHistoriesForLocation(long numResults, String locationId) throws Exception;

    public ArrayList getTagHistoriesForReader(long numResults, String readerId) throws Exception;

    public ArrayList getHistoryForTag(long maxEntries, String tagId) throws Exception;

}
