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
 * This class implements the PositionSmoothing interface in the way that the forecast
 * for the next position is calculated by a weighted average of a trajectory extrapolated
 * from the last (historyLength - 1) positions and the last position.
 */
public class SmoothingByForecast implements PositionSmoothing, Serializable {
	private static final long serialVersionUID = 1;
	static final String cpr = "Licensed Materials - Property of Example Corp.\r\n\r\n(C) Copyright Example Corp. 2005, 2007 All Rights Reserved.\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with\r\nExample Corp.\r\n";
	private static final String ROOT_NAME = "SmoothingParameters";
	private static final String HISTORY_LENGTH = "HistoryLength";
	private static final String WEIGHT = "WeightOfCurrentLocation";
	
	private int historyLength = 2;
	private double weightOfCurrentLocation = 0.5;

	/**
	 * Interface method smoothing each dimension separately
	 */
	public PositionEstimate estimate(List positionReports) {
		PositionReport repLast = null;
		double x = 0.0;
		double y = 0.0;
		double z = 0.0;
		double xDelta = 0.0;
		double yDelta = 0.0;
		double zDelta = 0.0;
		int n = positionReports.size();
		// Only the last historyLength reports are used. The deltas cover consecutive pairs from
		// start up to index n-2, leaving out the last report.
		if(n > historyLength) {
			int start = n - historyLength;
			PositionReport repFirst = (PositionReport) positionReports.get(start++);
			x = repFirst.getX();
			y = repFirst.getY();
			z = repFirst.getZ();
			for(int i = start; i < (n - 1); i++) {
				repLast = (PositionReport) positionReports.get(i);
				xDelta += (repLast.getX() - repFirst.getX());
				yDelta += (repLast.getY() - repFirst.getY());
				zDelta += (repLast.getZ() - repFirst.getZ());
				repFirst = repLast;
			}
		} else if((n <= historyLength) && (n > 2)) {
			int start = 0;
			PositionReport repFirst = (PositionReport) positionReports.get(start++);
			x = repFirst.getX();
			y = repFirst.getY();
			z = repFirst.getZ();
			for(int i = start; i < (n - 1); i++) {
				repLast = (PositionReport) positionReports.get(i);
				xDelta += (repLast.getX() - repFirst.getX());
				yDelta += (repLast.getY() - repFirst.getY());
				zDelta += (repLast.getZ() - repFirst.getZ());
				repFirst = repLast;
			}
		} // else if (n <= 2)
		  // no trajectory can be guessed
		repLast = (PositionReport) positionReports.get(n - 1);
		if(n > 2) {
			// The average step is xDelta/(m-2), projected m-1 steps from the first report and then
			// blended with the last report, where m is the number of reports in the window. For
			// example, with history 3 and x values 0, 1, 5 and weight 0.5: the delta is 1 and the
			// forecast is (0 + 1/1*2)*0.5 + 5*0.5 = 3.5. A window of two reports has no delta.
			int m = Math.min(n, historyLength);
			x = (x + xDelta / Math.max(m - 2, 1) * (m - 1)) * (1 - weightOfCurrentLocation) + repLast.getX() * weightOfCurrentLocation;
			y = (y + yDelta / Math.max(m - 2, 1) * (m - 1)) * (1 - weightOfCurrentLocation) + repLast.getY() * weightOfCurrentLocation;
			z = (z + zDelta / Math.max(m - 2, 1) * (m - 1)) * (1 - weightOfCurrentLocation) + repLast.getZ() * weightOfCurrentLocation;
		} else { // n <= 2
			x = repLast.getX();
			y = repLast.getY();
			z = repLast.getZ();
		}
		return new PositionEstimate(x, y, z);
	}
	
	/**
	 * Initializes the object
	 * @param hub
	 * @throws AtlasException
	 */
	public void initialize(Hub hub) throws AtlasException {
	}
	
	/** 
	 * Returns the historyLength
	 */
	public int getTimeSeriesLength() {
		return historyLength;
	}
	
	/**
	 * @param xml
	 *            the XML containing the keywords and values
	 */
	public void setProperties(String xml) throws AtlasException {
		boolean badRequest = false;
		boolean historyLengthSpecified = false;
		boolean weightSpecified = false;
		Document doc = null;
		Element root = null;
		String msg = null;
		int newHistoryLength = historyLength;
		double newWeight = weightOfCurrentLocation;
		SAXBuilder builder = new SAXBuilder();
		// reject DOCTYPE declarations so no external entities are resolved
		builder.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		
		try {
			// Documents with a DOCTYPE are refused by the feature set above.
			doc = builder.build(new StringReader(xml));
		} catch(JDOMException e) {
			e.printStackTrace();
			badRequest = true;
			msg = "JDOM error: " + e.toString();
		} catch(IOException e) {
			e.printStackTrace();
			badRequest = true;
			msg = "IO Error: " + e.toString();
		}

		// check whether root is well defined
		if(badRequest == false) {
			root = doc.getRootElement();
			String name = root.getName();
			//  compare ignoring lower/upper case
			if (! ROOT_NAME.equalsIgnoreCase(name)){
				badRequest = true;
				msg = "XML document root should be " + ROOT_NAME;
			}
		}

		if(badRequest == false) {
			List elements = root.getChildren();
			Iterator iter = elements.iterator();
			while(iter.hasNext()) {
				Element param = (Element) iter.next();
				String name = param.getName();
				// check whether a keyword is recognized
				if(HISTORY_LENGTH.equalsIgnoreCase(name)) { // ignoring upper/lower case
					historyLengthSpecified = true;
					String s = param.getTextNormalize();
					// An empty element still counts as specified and leaves the previous value, so
					// it passes the mandatory check.
					if(s != null && s.length() > 0) {
						// check whether a value is valid
						try {
							// The value is held locally and only copied into the field once all
							// parameters pass the checks.
							newHistoryLength = Integer.parseInt(s);
							if(newHistoryLength < 2) {
								badRequest = true;
								msg = "Value of " + HISTORY_LENGTH + " must be >= 2.";
							}
						} catch (NumberFormatException e1) {
							badRequest = true;
							msg = "Value of " + HISTORY_LENGTH + " = '" + s + "' cannot be converted to int.";
							e1.printStackTrace();
						}
					}
				} else if(WEIGHT.equalsIgnoreCase(name)) { // ignoring upper/lower case
					weightSpecified = true;
					String s = param.getTextNormalize();
					if(s != null && s.length() > 0) {
						// check whether a value is valid
						try {
							// Held locally like the history length. NaN passes the range test,
							// because both comparisons are false.
							newWeight = Double.parseDouble(s);
							if(newWeight < 0.0 || newWeight > 1.0) {
								badRequest = true;
								msg = "Value of " + WEIGHT + " must be between 0 and 1.";
							}
						} catch (NumberFormatException e1) {
							badRequest = true;
							msg = "Value of " + WEIGHT + " = '" + s + "' cannot be converted to double.";
							e1.printStackTrace();
						}
					}
				}
			} // end while
		}

		// check that all mandatory parameters are specified
		if(badRequest == false && historyLengthSpecified == false) {
			msg = "Mandatory parameter " + HISTORY_LENGTH + " is missing";
			badRequest = true;
		}
		if(badRequest == false && weightSpecified == false) {
			msg = "Mandatory parameter " + WEIGHT + " is missing";
			badRequest = true;
		}
		if(badRequest) {
			throw new AtlasException(MessageCode.ATL02041E, new Object[]{msg}, null);
		} else {
			historyLength = newHistoryLength;
			weightOfCurrentLocation = newWeight;
			System.out.println("SmoothingByForecast:");
			System.out.println("===================");
			System.out.println(HISTORY_LENGTH +" = " + historyLength);
			System.out.println(WEIGHT +" = " + weightOfCurrentLocation);
			System.out.println();
		}
	}

	
	/**
	 * The current tag is not used for estimates, so this method returns null.
	 */
	public PositionEstimate estimate(List positionReports, CurrentTag currentTag) {
	    // Always returns null, so callers of this overload must handle a null estimate.
	    return null;
	}
	

	/*
	 * Calculated values are always stored.
	 */
	public boolean storeCalculatedValue() {
		return true;
	}

    /**
     * @see com.ibm.atlas.smoothing.PositionSmoothing#isExtendedSmoothing()
     */
    public boolean isExtendedSmoothing() {
        return false;
    }


}
