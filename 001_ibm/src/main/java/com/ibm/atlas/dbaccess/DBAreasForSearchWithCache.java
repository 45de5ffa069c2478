package com.ibm.atlas.dbaccess;

import com.ibm.atlas.adminobjects.AreaZone4Search;
import com.ibm.atlas.adminobjects.TagZoneRel;
import com.ibm.atlas.adminobjects.Zone;
import com.ibm.atlas.exception.dataaccess.AtlasDBException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Builds the result from DBTag2Zone and DBZone lookups instead of a single join query.
 */
public class DBAreasForSearchWithCache implements DBAreasForSearchStrategy {
    static final String cpr = "Licensed Materials - Property of Example Corp\r\n\r\n(C) Copyright Example Corp. 2005, 2007 All Rights Reserved.\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with\r\nExample Corp.\r\n";

    /**
     * Retrieves TagZoneRel BOs first and then the Zone BO of the own zone and then the Zone BO of the parent zone
     * 
     * @param tagID
     * @return List - list of AreaZone4Search BOs of zone associated to tag
     * @throws AtlasDBException
     */
    @Override
    public List findZones4Tag(String tagID) throws AtlasDBException {
        List result = new ArrayList();
        TagZoneRel tagZone;
        Zone zone, areaZone;
        AreaZone4Search azs;
        DBTag2Zone dbTag2Zone = new DBTag2Zone();
        DBZone dbZone = new DBZone();

        // Produces one result per tag-to-zone link, in the order that findZoneNameByTagId returns
        // them.
        List tag2Zones = dbTag2Zone.findZoneNameByTagId(tagID);
        for (Iterator tag2ZoneObj = tag2Zones.iterator(); tag2ZoneObj.hasNext();) {
            tagZone = (TagZoneRel) tag2ZoneObj.next();
            zone = dbZone.findByZoneID(tagZone.getZoneId());
            
            // The zone's area id is resolved through DBZone as well, so the area's name comes from
            // a Zone object; a null area id throws NullPointerException.
            areaZone = dbZone.findByZoneID(zone.getAreaID().intValue());
            
            azs = new AreaZone4Search();
            azs.setAreaName(areaZone.getName());
            azs.setZoneName(zone.getName());
            result.add(azs);
        }

        return result;
    }
}
