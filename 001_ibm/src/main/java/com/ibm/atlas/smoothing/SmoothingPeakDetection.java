/*
 * Estimates a tag position as the per-axis median of its position reports. For configured classes
 * it also keeps the estimate from moving backwards along one axis and holds it inside optional
 * bounds. setProperties reads an XML parameter document, looks up the listed class names in the
 * category table to fill classList, and sets the fields that both estimate methods read
 * afterwards. The two-argument estimate first calls the one-argument one, then adjusts the result
 * against the tag's previous coordinates. findMedian is a quickselect that reorders the copied
 * coordinate arrays and returns the lower median.
 */
package com.ibm.atlas.smoothing;

import com.ibm.atlas.adminobjects.Category;
import com.ibm.atlas.adminobjects.CurrentTag;
import com.ibm.atlas.adminobjects.Hub;
import com.ibm.atlas.dbaccess.DBCategory;
import com.ibm.atlas.exception.AtlasException;
import com.ibm.se.cmn.utils.logger.RuntimeLogger;

import java.io.IOException;
import java.io.Serializable;
import java.io.StringReader;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

/**
 * Simple Implementation of median smoothing.
 * The position estimate is made of the median coordinates
 * of the given position reports.
 */
public class SmoothingPeakDetection implements PositionSmoothing, Serializable {
	private static final long serialVersionUID = 1L;
	public static final String cpr = "Licensed Materials - Property of Example Corp.\r\n" +
            "\r\n" +
            "(C) Copyright Example Corp. 2005, 2007 All Rights Reserved.\r\n" +
            "\r\n" +
            "US Government Users Restricted Rights - Use, duplication or\r\n" +
            "disclosure restricted by GSA ADP Schedule Contract with\r\n" +
            "Example Corp.\r\n";

	// The following constants are for parsing the XML input to this class
	private static final String TIME_SERIES = "TimeSeriesLength";
	private static final String ROOT_NAME = "SmoothingParameters";
	private static final String EXTENDEDSMOOTHING4CLASSES = "ExtendedSmoothing4Classes";
	private static final String BACKWARDAXIS = "BackwardAxis";
	private static final String MINYCOORD = "MinYCoord";
	private static final String MAXYCOORD = "MaxYCoord";
	private static final String MINXCOORD = "MinXCoord";
	private static final String MAXCOORD = "MaxXCoord";
	private static final String XAXIS = "XAxis";
	private static final String YAXIS = "YAxis";
	
	/**
	 * Maps the category IDs found by setProperties to their class names; only tags whose class ID
	 * is a key here get the backward and bound adjustment.
	 */
	private Hashtable<Integer,String> classList = new Hashtable<Integer,String>();
	/**
	 * True clamps the X axis against the old position and false clamps the Y axis; false applies
	 * when BackwardAxis is absent.
	 */
	private boolean backwardXAxis=false;
	/**
	 * Each bound is used only when it is above 0, so the default of -1 disables it.
	 */
	private float minXCoord = -1;
	private float minYCoord = -1;
	private float maxXCoord = -1;
	private float maxYCoord = -1;
	private String classNames = null;
	private boolean useExtendedSmoothing = false;

	/**
	 * In estimate this is only the minimum number of reports; once it is reached, the median
	 * covers every report in the list.
	 */
	private int seqLength = 5;

	/**
	 * Estimate Position by using the median position coordinates
	 * [p(n),... p(1)]
	 * y = median(x1,...xn)  : Even n: Lower Median xl1 used
	 */
	public PositionEstimate estimate(List positionReports) {
		// -1 on each axis is returned when the list holds fewer than seqLength reports, for
		// example an empty list.
		double x = -1.0;
		double y = -1.0;
		double z = -1.0;
		int reportSize = positionReports.size();
		if (reportSize >= seqLength) {
			
			// Copies are needed because findMedian reorders the array it is given.
			double[] lastXCoords = new double[reportSize];
			double[] lastYCoords = new double[reportSize];
			double[] lastZCoords = new double[reportSize];
			
			for (int idx=0;idx<reportSize;idx++) {
				
				lastXCoords[idx] = ((PositionReport)positionReports.get(idx)).getX();
				lastYCoords[idx] = ((PositionReport)positionReports.get(idx)).getY();
				lastZCoords[idx] = ((PositionReport)positionReports.get(idx)).getZ();
			}
				
			// The last index is passed. For four reports with X of 4, 9, 1 and 7, the median index
			// is 3/2 = 1 and the result is 4, the lower of the two middle values.
			x = findMedian(lastXCoords,reportSize-1);
			y = findMedian(lastYCoords,reportSize-1);
			z = findMedian(lastZCoords,reportSize-1);
		}
		
		return new PositionEstimate(x, y, z);
	}
	
	
	public PositionEstimate estimate(List positionReports,
			CurrentTag oldTag) {
		String method = "estimate";
		if (RuntimeLogger.singleton().isTraceEnabled()) RuntimeLogger.singleton().traceEntry(this, method);

		PositionEstimate newLoc = this.estimate(positionReports);
		if (RuntimeLogger.singleton().isTraceEnabled()) RuntimeLogger.singleton().trace(this,
				method,
				"Check backward smoothing for tag/classID: " +
	    		oldTag.getTagId() + "/" + oldTag.getClassId());
		// oldTag must not be null, since its class ID is read here whether or not tracing is on. A
		// tag whose class is not in classList gets the plain median.
		if(classList != null && oldTag.getClassId() != null && classList.get(oldTag.getClassId()) != null) {
			if(backwardXAxis) {
				if (RuntimeLogger.singleton().isTraceEnabled()) RuntimeLogger.singleton().trace(this,
					method,
					"XAxis: for tag/classID/coords(o/n): " +
	    			oldTag.getTagId() + "/" + oldTag.getClassId() +
	    			"/" + oldTag.getX() + "/" + newLoc.getX());
				// The chosen coordinate never drops below the old one: an old X of 12 and a median
				// X of 10 give 12. This can also raise the -1 returned for too few reports.
				if(oldTag.getX() > newLoc.getX()) {
					newLoc.setX(oldTag.getX());
				}
			} else {
				if (RuntimeLogger.singleton().isTraceEnabled()) RuntimeLogger.singleton().trace(this,
					method,
					"YAxis: for tag/classID/coords(o/n): " +
	    			oldTag.getTagId() + "/" + oldTag.getClassId() +
	    			"/" + oldTag.getY() + "/" + newLoc.getY());		
				if(oldTag.getY() > newLoc.getY()) {
					newLoc.setY(oldTag.getY());
				}
			}
			// The bounds run after the backward step, so they win over it: with an old Y of 12
			// raised from 10 and maxYCoord 11, the result is 11.
			if(minXCoord > 0) {
				if(newLoc.getX() < minXCoord) {
					newLoc.setX(minXCoord);
				}
			}
			if(maxXCoord > 0) {
				if(newLoc.getX() > maxXCoord) {
					newLoc.setX(maxXCoord);
				}
			}
			if(minYCoord > 0) {
				if(newLoc.getY() < minYCoord) {
					newLoc.setY(minYCoord);
				}
			}
			if(maxYCoord > 0) {
				if(newLoc.getY() > maxYCoord) {
					newLoc.setY(maxYCoord);
				}
			}
		}
		if (RuntimeLogger.singleton().isTraceEnabled()) RuntimeLogger.singleton().traceExit(this, method);
		return newLoc;
	}
	
	/**
	* Switching method of arbitrary Array values
	* 
	* @param a : Array
	* @param i1 : Index value of first element
	* @param i2 : Index value of second element
	*/
	private void swap(double a[], int i1, int i2) {
		double temp = a[i1];
		a[i1] = a[i2];
		a[i2] = temp;
	}
	
	// Find the median value in the array, which holds its elements at the indices 0..to.
	// For an even number of elements the lower median is returned.
	// The order of the array is changed in the process.
	private double findMedian(double [] coordArray, int to) {
	// Each pass partitions the range low..high around a pivot and keeps only the side that
	// contains the median index, until the range holds one or two elements.
	int low = 0;
	int high = to;
	// The target index is fixed at to/2, which is 2 for five elements and 1 for four.
	int median = (low + high)/2;
	while (high > low) {
		// Ordering the pair puts each value at its sorted position, so the median index can be
		// read directly.
		if (high == low + 1) {
			// Two elements left
			if (coordArray[low] > coordArray[high]) swap(coordArray, low, high);
			return coordArray[median];
		}
		// Median of low, middle and high is moved to low as pivot
		int middle = (low + high)/2;
		// These three compares leave the smallest of the low, middle and high values at middle,
		// the largest at high, and the middle one at low, where it serves as the pivot.
		if (coordArray[middle] > coordArray[high]) swap(coordArray, middle, high);
		if (coordArray[low] > coordArray[high]) swap(coordArray, low, high);
		if (coordArray[middle] > coordArray[low]) swap(coordArray, middle, low);
		// Moving the smallest value to low + 1 gives the downward scan a stop at or above low + 1.
		// The largest value at high stops the upward scan, so neither scan runs out of the range.
		swap(coordArray, middle, low + 1);
		int ll = low + 1;
		int hh = high;
	    
		while (true) {   
		   // ll stops at the first value not below the pivot, and hh at the first value not above
		   // it. Out-of-place pairs are swapped until the scans cross.
		   do ll++; while (coordArray[low] > coordArray[ll]);
		   do hh--; while (coordArray[hh] > coordArray[low]);
		   if (hh < ll) break;
		   swap(coordArray, ll, hh);
		}
	    
		// The pivot goes to hh, which is its final sorted position. For [3, 1, 2], the pivot 2
		// ends at index 1, the median index, and both updates below then empty the range.
		swap(coordArray, low, hh);
		// Only the side holding the median index is kept; when hh equals it, low passes high and
		// the loop ends.
		if (hh <= median) low = ll;
		if (hh >= median) high = hh - 1;

	}
	// Reached when the range has shrunk to a single element or the pivot has landed on the median
	// index.
	return coordArray[median];
	}

	public int getTimeSeriesLength() {
		return seqLength;
	}

	public void initialize(Hub  h) throws AtlasException {
		// No initialization is needed for the median method
		
	}
	
    /**
     * Fields are assigned as each element is read, so values parsed before a later error stay set
     * even though the call throws.
     */
    public void setProperties(String xml) throws AtlasException {
		String method = "setProperties";
        if (RuntimeLogger.singleton().isTraceEnabled()) RuntimeLogger.singleton().traceEntry(this, method);
        // This function is called to set the smoothing parameters on this object
        // The parameters are encoded as an XML document
        boolean badRequest = false;
         Document doc = null;
        Element root = null;
        String msg = null;
        String number = null;
        boolean timeWindowSpecified = false;
        // One DBCategory serves every class-name lookup made in this call.
        DBCategory aDBCategory = new DBCategory();

        // Parse the XML document; external entities are not resolved
        SAXBuilder builder = new SAXBuilder();
        // Disabling external general and parameter entities keeps the parser from loading outside
        // content named in the document.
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

        // Check the root element of the document to make sure that it has the correct name
        if (!badRequest) {
            root = doc.getRootElement();
            String name = root.getName();
            // The root name is compared ignoring case, as are all parameter names below.
            if (!ROOT_NAME.equalsIgnoreCase(name)) {
                badRequest = true;
                msg = "XML document root should be " + ROOT_NAME;
            }
        }

        // Extract the parameters of interest from the XML document
        if (!badRequest) {
			if (RuntimeLogger.singleton().isTraceEnabled()) RuntimeLogger.singleton().trace(this,
				method,
				"Paramaters:" + xml);
			
            List elements = root.getChildren();
            // Each child is checked against every parameter name with separate if statements, and
            // unknown names are skipped. After an error the loop goes on, so msg ends up holding
            // the last problem found.
            for (Iterator iter = elements.iterator(); iter.hasNext();) {
                Element param = (Element)iter.next();
                String name = param.getName();
				if (RuntimeLogger.singleton().isTraceEnabled()) RuntimeLogger.singleton().trace(this,
					method,
					"Param: " + name);
                if (TIME_SERIES.equalsIgnoreCase(name)) {
                    String s = param.getTextNormalize();
                    if (s != null && s.length() > 0) {
                        try {
                            seqLength = Integer.parseInt(s);
                            // Only 0 is rejected here; any other integer is stored as given.
                            if (seqLength == 0) {
                                badRequest = true;
                                msg = "Value of "+TIME_SERIES+" must not be 0.";
                           }
                            timeWindowSpecified = true;
                        } catch (NumberFormatException nfe) {
                            badRequest = true;
                            msg = "Value of " + TIME_SERIES + " = '" + s + "' cannot be converted to int.";
                            nfe.printStackTrace();
                        }
                    }
                } if(EXTENDEDSMOOTHING4CLASSES.equalsIgnoreCase(name)) {
                    classNames = param.getTextNormalize();
                    if (RuntimeLogger.singleton().isTraceEnabled()) RuntimeLogger.singleton().trace(this,
                		method,
                		"ClassName: " + classNames);
                    if (classNames != null && classNames.length() > 0) {
                    	// Text made only of commas, such as ",,", yields no tokens and is reported
                    	// as having no class names.
                    	StringTokenizer st = new StringTokenizer(classNames,",");
                    	int numTokens = st.countTokens();
                    	if(numTokens > 0) {
                    		while(st.hasMoreTokens()) {
                    			String className = st.nextToken().trim();
                    			try {
									// A name that finds no category, or whose lookup throws, is
									// left out; classList entries are not removed by this method.
									Category aCategory = aDBCategory.findByClassName(className);
									if(aCategory!= null) {
										classList.put(aCategory.getCategoryId(), className);
									}
                    			} catch (Exception e) {
                    				// don't take the entry
                    			}
                    		}
                    		// Extended smoothing is switched on only if classList holds at least
                    		// one entry; otherwise classNames is cleared.
                    		if(classList.keys().hasMoreElements()) {
                        		useExtendedSmoothing = true;
                        	} else {
                        		classNames = null;
                        	}
                    	} else {
                    		msg = "No class names specified";
                    		badRequest = true;
                    	}
                    } else {
                    	classNames = null;
                    }
                } if(BACKWARDAXIS.equalsIgnoreCase(name)) {
                	String axis = param.getTextNormalize();
                	// XAxis and YAxis match ignoring case; any other value is an error.
                	if(axis.equalsIgnoreCase(XAXIS)) {
                		backwardXAxis = true;
                	} else if (axis.equalsIgnoreCase(YAXIS)) {
                		backwardXAxis = false;
                	} else {
                		msg = "Unknown value for parameter: " + BACKWARDAXIS + "; Valid values are: XAxis/YAxis;";
                     	badRequest = true;
                	}
                } if (MINXCOORD.equalsIgnoreCase(name)) {
                    // Empty text leaves the bound at its previous value, and the same holds for
                    // the other three bounds.
                    number = param.getTextNormalize();
                    if (number != null && number.length() > 0) {
                        try {
                        	minXCoord = Float.parseFloat(number);
                         } catch (NumberFormatException nfe) {
                            badRequest = true;
                            msg = "Value of " + MINXCOORD + " = '" + number + "' cannot be converted to float.";
                            nfe.printStackTrace();
                        }
                    }
                } if (MINYCOORD.equalsIgnoreCase(name)) {
                    number = param.getTextNormalize();
                    if (number != null && number.length() > 0) {
                        try {
                        	minYCoord = Float.parseFloat(number);
                         } catch (NumberFormatException nfe) {
                            badRequest = true;
                            msg = "Value of " + MINYCOORD + " = '" + number + "' cannot be converted to float.";
                            nfe.printStackTrace();
                        }
                    }
                } if (MAXCOORD.equalsIgnoreCase(name)) {
                    number = param.getTextNormalize();
                    if (number != null && number.length() > 0) {
                        try {
                        	maxXCoord = Float.parseFloat(number);
                         } catch (NumberFormatException nfe) {
                            badRequest = true;
                            msg = "Value of " + MAXCOORD + " = '" + number + "' cannot be converted to float.";
                            nfe.printStackTrace();
                        }
                    }
                } if (MAXYCOORD.equalsIgnoreCase(name)) {
                    number = param.getTextNormalize();
                    if (number != null && number.length() > 0) {
                        try {
                        	maxYCoord = Float.parseFloat(number);
                         } catch (NumberFormatException nfe) {
                            badRequest = true;
                            msg = "Value of " + MAXYCOORD + " = '" + number + "' cannot be converted to float.";
                            nfe.printStackTrace();
                        }
                    }
                }
            }
     }

        // TimeSeriesLength is the only mandatory parameter; a missing element and one with empty
        // text both fail here.
        if (!badRequest && !timeWindowSpecified) {
            msg = "Mandatory parameter " + TIME_SERIES + " is missing";
            badRequest = true;
        }

        if (badRequest) {
             // Only the last recorded message goes into the exception.
             throw new AtlasException(msg);
        }
        // Print out some info to show where we are at
		if (RuntimeLogger.singleton().isTraceEnabled()) RuntimeLogger.singleton().trace(this,
				method,
				"SmoothingPeakDetection: time series length is " + seqLength);
		if(useExtendedSmoothing && RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().trace(this,
					method,
					"SmoothingPeakDetection: class name: " + classNames);
			RuntimeLogger.singleton().trace(this,
					method,
					"SmoothingPeakDetection: Use X axis(backward): " +  backwardXAxis);
			RuntimeLogger.singleton().trace(this,
					method,
					"SmoothingPeakDetection: MinXCoord: " +  minXCoord);
			RuntimeLogger.singleton().trace(this,
					method,
					"SmoothingPeakDetection: MinYCoord: " +  minYCoord);
			RuntimeLogger.singleton().trace(this,
					method,
					"SmoothingPeakDetection: MaxXCoord: " +  maxXCoord);
			RuntimeLogger.singleton().trace(this,
					method,
					"SmoothingPeakDetection: MaxYCoord: " +  maxYCoord);
		}
    }

	/* (non-Javadoc)
	 * @see com.ibm.atlas.smoothing.PositionSmoothing#storeCalculatedValue()
	 */
	public boolean storeCalculatedValue() {
		return false;
	}
	/* (non-Javadoc)
	 * @see com.ibm.atlas.smoothing.PositionSmoothing#isExtendedSmoothing()
	 */
	public boolean isExtendedSmoothing() {
		// True only after setProperties has resolved at least one listed class name.
		return useExtendedSmoothing;
	}


}
