/*
 * Local view that returns tag history lists for a location, a reader or a single tag, each call
 * taking a long count argument first.
 */
package com.ibm.se.rt.admin.ejb.slsb;

import java.util.ArrayList;

import javax.ejb.Local;

@Local
public interface TagHistoryAdminLocal {

    public ArrayList getTagHistoriesForLocation(long numResults, String locationId) throws Exception;

    public ArrayList getTagHistoriesForReader(long numResults, String readerId) throws Exception;

    public ArrayList getHistoryForTag(long maxEntries, String tagId) throws Exception;

}
