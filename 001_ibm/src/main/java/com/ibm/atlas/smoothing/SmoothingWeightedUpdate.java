package com.ibm.atlas.smoothing;

import com.ibm.atlas.adminobjects.CurrentTag;
import com.ibm.atlas.adminobjects.Hub;
import com.ibm.atlas.exception.AtlasException;
import com.ibm.atlas.message.MessageCode;

import java.io.IOException;
import java.io.Serializable;
import java.io.StringReader;
import java.util.Iterator;
import java.util.List;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

/**
 * Smoothing that blends the two most recent position reports with a configurable weight; holds no
 * per-tag state beyond the weight itself.
 */
public class SmoothingWeightedUpdate implements PositionSmoothing, Serializable {

	private static final long serialVersionUID = 1L;

	final static String cpr =
		"Licensed Materials - Property of IBM" + "\r\n\r\n" + "(C) Copyright IBM Corp. 2005, 2007 All Rights Reserved." + "\r\n\r\n" + "US Government Users Restricted Rights - Use, duplication or" + "\r\n" + "disclosure restricted by GSA ADP Schedule Contract with" + "\r\n" + "IBM Corp." + "\r\n";
	
	// \"Properties\" for this smoothing object
	private static final String ROOT_NAME = "SmoothingParameters";
	private static final String AVERAGING_FACTOR = "AveragingFactor";

	/**
	 * The newest reading gets weight averagingFactor and the older one gets oneMinus; the two
	 * always sum to 1, so the result lies between the two readings on each axis.
	 */
	private double averagingFactor = 0.5;  //(1-alpha) where alpha is the Smoothing factor
	/**
	 * Must be recomputed whenever averagingFactor changes; setProperties does this only after the
	 * range check passes.
	 */
	private double oneMinus = 1.0 - averagingFactor;
	
	
	/* Calculating the new position-- using the formula mentioned below -- considering
	 * previous reading and current reading
	 *             X = (alpha)*(X_old) + (1 - (alpha))*(X_new)
	 *             
         * @param positionReports This is a list containing the last 'n' readings.  'n is defined be
         * the time series value.
         * @return A proposed new Estimate of the tag location.  If a valid estimate can't be determined
         * from the reported data, it returns null.
         *         
         */
	public  PositionEstimate estimate(List positionReports){
	PositionEstimate newLoc = null;
	double x, y, z;
	int n = positionReports.size();
	
	// Only the last two entries are used, so a longer list gives the same result as its final
	// pair.
	if(n >= 2){
		
		// The list is in arrival order, so the last element is the newest reading.
		PositionReport newRep = (PositionReport) positionReports.get(n - 1);
                PositionReport oldRep = (PositionReport) positionReports.get(n - 2);		
		
		//calculate the new position with weightage for both readings
		x = (oneMinus)*(oldRep.getX()) + (averagingFactor)* (newRep.getX());
		// Example: averagingFactor 0.8, old y 10, new y 20 gives 0.2*10 + 0.8*20 = 18.
		y = (oneMinus)*(oldRep.getY()) + (averagingFactor)* (newRep.getY());
		z = (oneMinus)*(oldRep.getZ()) + (averagingFactor)* (newRep.getZ());
		//X = alpha*(X_old) + (1 - alpha)*(X_new)
		 
		newLoc = new PositionEstimate(x,y,z);

	}
	else if (n==1){
		//return the last reading as the new estimate
		PositionReport newRep = (PositionReport) positionReports.get(0);
		// A single reading is passed through unchanged; an empty list falls through and yields
		// null.
		newLoc = new PositionEstimate(newRep.getX(),newRep.getY(),newRep.getZ());
	}
	
	return newLoc;
}


	public void initialize(Hub hub) throws AtlasException {
		//no additional initialization required
	}

	/**
	 * Callers size the report history from this; a value below 2 would leave estimate on its
	 * single-reading path.
	 */
	public int getTimeSeriesLength() {
		//Since this calculation requires only the most recent readings
		//considering 2 is efficient and suffices
		return 2;
	}

	/**
	 * Parses a document rooted at SmoothingParameters (name matched case-insensitively) and
	 * requires a numeric AveragingFactor child within 0 to 1 inclusive.
	 */
	public void setProperties(String xml) throws AtlasException {
		boolean badRequest = false;
		boolean averagingFactorSpecified = false;
		Document doc = null;
		Element root = null;
		String msg = null;
		double newFactor = averagingFactor;
		SAXBuilder builder = new SAXBuilder();
		// do not resolve external entities
		builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
		builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		try {
			doc = builder.build(new StringReader(xml));
		} catch (JDOMException e) {
			e.printStackTrace();
			badRequest = true;
			msg = "JDOM error: " + e.toString();
		} catch (IOException e) {
			e.printStackTrace();
			badRequest = true;
			msg = "IO Error: " + e.toString();
		}
		if (!badRequest) {
			root = doc.getRootElement();
			String name = root.getName();
			if (!ROOT_NAME.equalsIgnoreCase(name)) {
				badRequest = true;
				msg = "XML document root should be " + ROOT_NAME;
			}
		}
		if (!badRequest) {
			List elements = root.getChildren();
			Iterator iter = elements.iterator();
			while (iter.hasNext()) {
				Element param = (Element) iter.next();
				String name = param.getName();
				if (AVERAGING_FACTOR.equalsIgnoreCase(name)) {
					String s = param.getTextNormalize();
					// An empty or whitespace-only value is skipped, so it then counts as missing
					// and is rejected below.
					if (s != null && s.length() > 0) {
						try {
							// The parsed value is held locally and only copied into
							// averagingFactor once the range check passes.
							newFactor = Double.parseDouble(s);
							averagingFactorSpecified = true;
						} catch (NumberFormatException e) {
							badRequest = true;
							msg = "Please enter a decimal between 0 and 1 for " + AVERAGING_FACTOR + ". e.g. " + AVERAGING_FACTOR + "=0.5 . " + "Vaule entered: " + s;
							e.printStackTrace();
						}
					}
				} //else ignore--SmoothingManager handles null property
			}
		}
		if (!badRequest) {
			if (!averagingFactorSpecified) {
				msg = "Mandatory parameter " + AVERAGING_FACTOR + " is missing";
				badRequest = true;
			}
		}
		//sanity check
		if (!badRequest) {
			if (newFactor < 0.0 || newFactor > 1.0) {
				msg = AVERAGING_FACTOR + " must have a value between 0 and 1; actual value is " + newFactor;
				badRequest = true;
			} else {
				// Keeps the pair in step; estimate never sees weights that fail to sum to 1 once
				// this path is reached.
				averagingFactor = newFactor;
				oneMinus = 1 - averagingFactor;
			}
		}
		if (badRequest) {
			// All failures, whether parse, root name, number format, missing value or range, leave
			// through this one exception carrying the first message.
			throw new AtlasException(MessageCode.ATL02041E, new Object[] { msg }, null);
		}
		System.out.println("SmoothingWeightedUpdate: Averaging factor is " + averagingFactor);
		System.out.println();
	}

	public boolean storeCalculatedValue() {
		//This class computes its estimate from the last two reported tag positions,
		//so there is no intermediate value that need to be stored.
		//because there is no intermediate value to be stored, we return false
		return false;
	}

	/* (non-Javadoc)
	 * @see com.ibm.atlas.smoothing.PositionSmoothing#estimate(java.util.List, com.ibm.atlas.adminobjects.CurrentTag)
	 */
	public PositionEstimate estimate(List positionReports, CurrentTag oldTag) {
		// this is a stubbed-out version of the interface.  It's here to be overloaded
		// by those classes that are providing an extended smoothing algorithm
		return null;
	}

	/* (non-Javadoc)
	 * @see com.ibm.atlas.smoothing.PositionSmoothing#isExtendedSmoothing()
	 */
	public boolean isExtendedSmoothing() {
		// this is not an extended smoothing algorithm
		return false;
	}

}
