/*
 * Remote session bean behind LasQuery_SEI that assembles a TagDetail for one tag, optionally as of
 * a past snapshot time. ejbCreate builds a ClockSynchronizer and the three database helpers that
 * the private lookups share. getTagDetail then fetches the current-tag row, resolves its class
 * name, and collects alerts and visited zones into keyword/value arrays. Every lookup takes the
 * same Timestamp, and a null one routes each helper to its no-timestamp query. Any failure inside
 * getTagDetail is handed to SoaUtils.processException with the caller's locale.
 */
package com.ibm.atlas.soa;

import com.ibm.atlas.adminobjects.Category;
import com.ibm.atlas.adminobjects.CurrentTag;
import com.ibm.atlas.adminobjects.KeywordValuePair;
import com.ibm.atlas.adminobjects.TagZoneRel;
import com.ibm.atlas.cei.utils.AtlasCeiException;
import com.ibm.atlas.cei.utils.AtlasCeiHelper;
import com.ibm.atlas.dbaccess.ConnectionManager;
import com.ibm.atlas.dbaccess.DBCategory;
import com.ibm.atlas.dbaccess.DBCurrentTag;
import com.ibm.atlas.dbaccess.DBTag2Zone;
import com.ibm.atlas.dbutils.ClockSynchronizer;
import com.ibm.atlas.exception.AtlasException;
import com.ibm.atlas.exception.dataaccess.AtlasDBException;
import com.ibm.atlas.exception.webservices.AtlasSOAException;
import com.ibm.atlas.logging.AtlasLogger;
import com.ibm.atlas.message.MessageCode;
import com.ibm.atlas.util.soa.LocaleDescriptor;
import com.ibm.atlas.util.soa.SoaUtils;

import java.sql.Timestamp;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;

public class LasQueryBean implements javax.ejb.SessionBean
{
	static final long serialVersionUID = 3206093459760846163L;
	
	//-----------	local variables       ------------
	private javax.ejb.SessionContext mySessionCtx;
	private static final AtlasLogger logger = AtlasLogger.getLogger(LasQueryBean.class); 
	
	/**
	 * Database helpers and clock are set only by ejbCreate; they stay null if creation failed, and
	 * the lookup helpers below assume they are set.
	 */
	private DBCurrentTag dbCurrentTag = null;
	private DBCategory dbCategory = null;
	private DBTag2Zone dbT2Z = null;
        private ClockSynchronizer clockSynchronizer = null;
	
	/**
	 * getSessionContext
	 */
	public javax.ejb.SessionContext getSessionContext() {
		return mySessionCtx;
	}
	/**
	 * setSessionContext
	 */
	public void setSessionContext(javax.ejb.SessionContext ctx) {
		mySessionCtx = ctx;

	}
	/**
	 * ejbCreate
	 */
	public void ejbCreate() throws javax.ejb.CreateException {
            
            // Both initialization failures end as CreateException carrying the original message,
            // so create() on the home fails instead of handing out an instance with null helpers.
            try 
            {
                clockSynchronizer = new ClockSynchronizer();
                initializeDBAccess();
            }
            catch(AtlasDBException dbEx) 
            {
                logger.error("Database access initialization failed: "+ dbEx.getMessage(), dbEx);
                throw new javax.ejb.CreateException(dbEx.getMessage());
            }
            catch(AtlasException dbEx) 
            {
                logger.error("Database access initialization failed: "+ dbEx.getMessage(), dbEx);
                throw new javax.ejb.CreateException(dbEx.getMessage());
            }
	}
	/**
	 * ejbActivate
	 */
	public void ejbActivate() {

	}
	/**
	 * ejbPassivate
	 */
	public void ejbPassivate() {

	}
	/**
	 * ejbRemove
	 */
	public void ejbRemove() {

	}
	
	public TagDetail getTagDetail(String tagId, String timestampUTC, LocaleDescriptor localeDescr) throws AtlasSOAException {
		TagDetail td = new TagDetail();
		// Starts at the JVM default so that an exception thrown by extractTimestamp, before the
		// caller's locale is parsed, is still localized.
		Locale locale = Locale.getDefault();
		try {
			// When extractTimestamp yields null, each lookup below takes its no-timestamp branch.
			Timestamp ts = SoaUtils.extractTimestamp(timestampUTC);
			locale = SoaUtils.extractLocale(localeDescr);
			// Throws AtlasException if the tag is unknown, so currTag is never null past this
			// line.
			CurrentTag currTag = getTagDetails(ts, tagId);		
			
			System.out.println("TAG: " + currTag.getTagId() + ", CLASS: "  + currTag.getClassId());
			// getClassId is compared with null, so it returns an object; the check stops it from
			// being unboxed into getClassOfTag's int parameter, which would throw
			// NullPointerException.
			if(currTag.getClassId()!=null) {
				td.setClassName(getClassOfTag(ts,currTag.getClassId()));
			}
			else {
				td.setClassName(null);
			}
			
			td.setBattery(currTag.getBattery());
			// Packed into a new three-element array in x, y, z order.
			td.setCoordinates(currTag.getX(),currTag.getY(),currTag.getZ());
			td.setEventList(getTagAlerts(ts,tagId));
			td.setZoneTimes(getTagZones(ts,tagId));
			td.setIconLink(currTag.getIconLink());
			td.setItemLabel(currTag.getIconLabel());
			td.setLastSeenTime(currTag.getTime());
			td.setTagID(currTag.getTagId());
			
		} catch (Exception e) {
			e.printStackTrace();
			SoaUtils.processException(locale, e);
		}
		return td;
	}
	
	
	
	
	// helper methods
	
	
	private void initializeDBAccess() throws AtlasDBException {
        // The connection manager takes one data source name per JVM: the one the 001 core opens.
        ConnectionManager.initialize("jdbc/ibmse");
        
        // Runs after ConnectionManager.initialize in the same call, so the helpers are created
        // once the data source name is registered.
        dbCurrentTag = new DBCurrentTag(true);
    	dbCategory = new DBCategory(true);
    	dbT2Z = new DBTag2Zone(true);
    }
	
	/**
	 * Public static pass-through to AtlasCeiHelper.getAlertKeyValues, callable without a bean
	 * instance.
	 */
	public static KeywordValuePair[] getAlertGlobalKeyValues(String tagID, Enumeration into) throws AtlasCeiException {
		return AtlasCeiHelper.getAlertKeyValues(tagID, into);
	}

	
	/**
     * Gets the tag details
     * 
     * @param timeStamp The timeStamp of the snapshot
     * @throws AtlasException
     * @return The current tag found for the tag id.
     */
    private CurrentTag getTagDetails(Timestamp timeStamp, String tagID) throws AtlasException {
        CurrentTag currentTag = null;

        if(timeStamp == null)
            currentTag = dbCurrentTag.findByTagId(tagID);
        else
            currentTag = dbCurrentTag.findByTagId(timeStamp,tagID);

        // A missing tag becomes AtlasException ATL02009E with the arguments "tagid" and the
        // requested id, which getTagDetail passes on to processException.
        if(currentTag == null)
        {
            Object[] objs = new Object[2];
            objs[0] = "tagid";
            objs[1] = tagID;
            throw new AtlasException(MessageCode.ATL02009E, objs, null);
        }

        return currentTag;
    }
    
    /**
     * Gets the class of the tag specified
     * 
     * @param timeStamp The timeStamp of the snapshot
     * @throws AtlasDBException
     * @return The category name, or null if no category was found
     */
    private String getClassOfTag(Timestamp timeStamp, int classId) throws AtlasDBException {
        Category cat = null;
                    
        if(dbCategory == null) {
        	System.err.println("Category is null.");
        }
        	
        	// Same null-timestamp rule as the other lookups; the result is the category name, or
        	// null when no category matches classId.
        	if(timeStamp == null) {
        		cat = dbCategory.findByCategoryId(classId);
        	}
        	else {
        		cat = dbCategory.findByCategoryId(timeStamp, classId);
        	}
        	
        	return (cat!=null)?cat.getCategoryName():null;   
    }
    
    /**
     * Gets a list of zones that the tag specified has visited
     * 
     * @param timeStamp The timeStamp of the snapshot
     * @throws AtlasDBException
     * @return An array of time/zone name pairs
     */
    private KeywordValuePair[] getTagZones(Timestamp timeStamp, String tagID) throws AtlasDBException {
    	KeywordValuePair[] kw = null;
    	List zoneList = null;
    	TagZoneRel tzr = null;  	
                    
        if(timeStamp == null)
            zoneList = dbT2Z.findZoneNameByTagId(tagID);
        else
            zoneList = dbT2Z.findZoneNameByTagId(timeStamp, tagID);
        
        // A null list yields a null array, while an empty list yields a zero-length one.
        if(zoneList != null){
        	kw = new KeywordValuePair[zoneList.size()];
        	for(int i=0; i<zoneList.size(); i++) {
        		tzr = (TagZoneRel)zoneList.get(i);
        		// Key is the synchronized epoch-millisecond time as a decimal string: if
        		// synchronize returns 1500 for an entry, the key is "1500". A null zone name is
        		// replaced by "????" so the value is never null.
        		kw[i] = new KeywordValuePair(String.valueOf(clockSynchronizer.synchronize(tzr.getTime().getTime())), (tzr.getZoneName() != null)?tzr.getZoneName():"????");
        	}
        	
        	return kw;
        }    
        
        return kw;
    }
    
    /**
     * Gets all tag alerts of the tag specified
     * 
     * @param timeStamp The timeStamp of the snapshot
     * @throws AtlasCeiException
     * @return An array with tag alerts
     */
    private KeywordValuePair[] getTagAlerts(Timestamp timeStamp, String tagID) throws AtlasCeiException {
    	KeywordValuePair[] kw = null;
                    
        // Passes a null Enumeration in both branches; the timestamp only selects which
        // AtlasCeiHelper overload runs.
        if(timeStamp == null)
            kw =  AtlasCeiHelper.getAlertGlobalKeyValues(tagID, (Enumeration)null);
        else
            kw =  AtlasCeiHelper.getAlertGlobalKeyValues(tagID, timeStamp,(Enumeration)null);
        
        return kw;
    }
    
	
	
	
	
	
	
	
	
	
}
