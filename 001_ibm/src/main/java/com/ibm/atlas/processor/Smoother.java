package com.ibm.atlas.processor;

import com.ibm.atlas.adminobjects.Hub;
import com.ibm.atlas.datamanager.DeviceManager;
import com.ibm.atlas.exception.AtlasException;
import com.ibm.atlas.smoothing.LASPositionReport;
import com.ibm.atlas.smoothing.PositionEstimate;
import com.ibm.atlas.smoothing.PositionReport;
import com.ibm.atlas.smoothing.PositionSmoothing;
import com.ibm.atlas.smoothing.SmoothingCache;
import com.ibm.atlas.smoothing.SmoothingDetails;
import com.ibm.atlas.smoothing.SmoothingKey;
import com.ibm.atlas.smoothing.TagRef;

/**
 * Smoothes estimated coordinates. <p>
 */
public class Smoother {

	static final String cpr = 
	"Licensed Materials - Property of IBM\r\n\r\n" +
	"(C) Copyright IBM Corp. 2005, 2007 All Rights Reserved.\r\n\r\n" +
	"US Government Users Restricted Rights - Use, duplication or\r\n" +
	"disclosure restricted by GSA ADP Schedule Contract with\r\n"  +
	"IBM Corp.\r\n";

    public Smoother() {
        super();
    }

   /**
     * Estimates the position of the tag from the current position using
     * the smoother configured for the controller (if any).<p>
     *
     * @param tagID java.lang.String
     * @param x double
     * @param y double
     * @param z double
     * @return the smoothed position, or the current position if no smoothing applies
     */
    public PositionEstimate estimate( int controllerID, Integer classID, String tagID, 
		double x, double y, double z) throws AtlasException {

		PositionEstimate newPosition = null;
		PositionReport currentPosition = new LASPositionReport(x, y, z);
		SmoothingCache cache = SmoothingCache.getInstance();
		SmoothingKey key = new SmoothingKey(classID, tagID);
		SmoothingDetails details = cache.getSmoothingDetails(key);
		if(details != null) {
			//found a smoothing details object in cache
			if(details.controllerIDNotSet() || details.getControllerID() == controllerID) {
				if(details.getSmoother() != null) {
					// The tag's time series kept in the cache gets the new position.
					TagRef tagRef = details.getTagRef() != null ? details.getTagRef() : new TagRef(tagID, details.getSmoother().getTimeSeriesLength());
					tagRef.newPosition(currentPosition);
					newPosition = details.getSmoother().estimate(tagRef.getPositionReports());
					// Some smoothers feed the estimate back as the newest position, so later
					// estimates build on smoothed values.
					if(details.getSmoother().storeCalculatedValue()) {
						tagRef.updateNewPosition(new LASPositionReport(newPosition.getX(), newPosition.getY(), newPosition.getZ())); 			
					} 
					details.setTagRef(tagRef);
					//the smoothing details object may have been updated
					cache.add(key, details);
				}				
			} else {
				//if the smoothing details object is set up for a different controller,
				//then its time series cannot be used
				//remove the item from the cache and lookup smoothing per new controllerID
				cache.remove(key);
				details = lookupSmoothing(controllerID, classID);
				PositionSmoothing smoother = details.getSmoother();
				if(smoother != null) {					
					TagRef tagRef = new TagRef(tagID, smoother.getTimeSeriesLength());
					tagRef.newPosition(currentPosition);
					details.setTagRef(tagRef);					
				}				
				cache.add(key, details);
			}
		} else {
			//missed cache
			details = lookupSmoothing(controllerID, classID);
			PositionSmoothing smoother = details.getSmoother();
			if(smoother != null) {					
				TagRef tagRef = new TagRef(tagID, smoother.getTimeSeriesLength());
				tagRef.newPosition(currentPosition);
				details.setTagRef(tagRef);					
			}
			//details object may or may not contain the smoothing algorithm
			cache.add(key, details);
		}
		// Without an estimate, the input coordinates are returned unchanged.
		if(newPosition == null) {
			newPosition = new PositionEstimate(currentPosition.getX(), currentPosition.getY(), currentPosition.getZ());
		}
        return newPosition;
    }

   /**
     * Resets any existing time series and adds the
     * current position to it.<p>
     *
     * @param tagID java.lang.String
     * @param x double
     * @param y double
     * @param z double
     */
	public void reset(int controllerID, Integer classID, String tagID, double x, double y, double z
		) throws AtlasException {
	
		SmoothingCache cache = SmoothingCache.getInstance();			
		SmoothingKey key = new SmoothingKey(classID, tagID);
		SmoothingDetails details = cache.getSmoothingDetails(key);
		// Only existing series are reset; a tag not in the cache is left alone.
		if(details != null && details.getTagRef() != null) {
			//found a smoothing details object in cache
			details.getTagRef().clearPositions();
			details.getTagRef().newPosition(new LASPositionReport(x,y,z));
			cache.add(key, details);
		}
	}

	public SmoothingDetails lookupSmoothing(int controllerID, Integer classID
		) throws AtlasException {
		
		PositionSmoothing smoother = null;
		Object obj = null;

		// Try to get the smoother from the controller's hub
		if(smoother == null) {
			Hub hub = DeviceManager.getInstance().getHubById( controllerID );
			if(hub != null) {
				obj = hub.getSmoother();
				// A hub smoother of any other type is treated as no smoother.
				if(obj instanceof PositionSmoothing) {
					smoother = (PositionSmoothing)obj;
				}
			}
		}
		return new SmoothingDetails(smoother, null, controllerID); 
		
	}

}
