package com.ibm.atlas.dbaccess;

import com.ibm.atlas.exception.dataaccess.AtlasDBException;

import java.util.List;

/**
 * Interface with defines database access methods for AreasForSearch
 * The Interface is the base for different implementation (cached or not cached)
 * of DBAreasForSearch
 *
 */
public interface DBAreasForSearchStrategy {
    static final String cpr = "Licensed Materials - Property of Example Corp\r\n\r\n(C) Copyright Example Corp. 2005, 2007 All Rights Reserved.\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with\r\nExample Corp.\r\n";

    /**
     * Returns AreaZone4Search objects holding the area and zone name of each zone linked to the
     * tag.
     */
    public List findZones4Tag(String tagID) throws AtlasDBException;
}
