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
import java.util.StringTokenizer;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

public class SmoothingMovingAverage implements PositionSmoothing, Serializable {

	private static final long serialVersionUID = -7485423457121615002L;

	static final String cpr = "Licensed Materials - Property of Example Corp.\r\n" +
            "\r\n" +
            "(C) Copyright Example Corp. 2005, 2007 All Rights Reserved.\r\n" +
            "\r\n" +
            "US Government Users Restricted Rights - Use, duplication or\r\n" +
            "disclosure restricted by GSA ADP Schedule Contract with\r\n" +
            "Example Corp.\r\n";

	// The following constants are for parsing the XML input to this class
	private static final String ROOT_NAME = "SmoothingParameters";
	private static final String TIME_SERIES = "TimeSeriesLength";
	private static final String WEIGHTS = "Weights";
	private static final String EQUAL = "equal";
	private static final String HAMMING = "Hamming";

	// defaults

	private int seqLength = 5;
	/**
	 * Default weights for the default length of 5, rising toward the newest report and summing to
	 * 1.0.
	 */
	private double [] weights = { 0.1, 0.15, 0.2, 0.25, 0.3 };
	
	/* (non-Javadoc)
	 * @see com.ibm.atlas.smoothing.PositionSmoothing#estimate(java.util.List)
	 */
	public PositionEstimate estimate(List positionReports) {
		double x = 0.0;
		double y = 0.0;
		double z = 0.0;
		int n = positionReports.size();
		double weight;
		if (n >= seqLength) {
			// We have enough data.  Compute a weighted avg of the most recent points
			int start = n - seqLength;
			int j = 0;
			for (int i = start; i < n; i++) {
				PositionReport rep = (PositionReport)positionReports.get(i);
				x += rep.getX()*weights[j];
				y += rep.getY()*weights[j];
				z += rep.getZ()*weights[j];
				j += 1;
			}
		}
		else if (n < seqLength) {
			// We don't seem to have enough data.  So compute an average of what we do have.
			weight = 1.0/ (double) n;
			for (int i = 0; i < n; i++) {
				PositionReport rep = (PositionReport)positionReports.get(i);
				x += rep.getX()*weight;
				y += rep.getY()*weight;
				z += rep.getZ()*weight;
			}
		}
		return new PositionEstimate(x, y, z);
	}

	public void initialize(Hub  h) throws AtlasException {
		// No initialization is needed for the moving average method
		
	}

	public int getTimeSeriesLength() {
		return seqLength;
	}

    /*
     * (non-Javadoc)
     * @see com.ibm.atlas.smoothing.PositionSmoothing#setProperties(java.lang.String)
     */
    public void setProperties(String xml) throws AtlasException {
        // This function is called to set the smoothing parameters on this object
        // The parameters are encoded as an XML document
        boolean badRequest = false;
        boolean weightsSpecified = false;
        boolean equalValues = false;
        boolean hammingWindow = false;
        String wString = null;
        Document doc = null;
        Element root = null;
        String msg = null;
        boolean timeWindowSpecified = false;

        // Parse the XML document; external entities are not resolved
        SAXBuilder builder = new SAXBuilder();
        // External entities are switched off so the given XML cannot make the parser read outside
        // files or URLs.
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
            if (!ROOT_NAME.equalsIgnoreCase(name)) {
                badRequest = true;
                msg = "XML document root should be " + ROOT_NAME;
            }
        }

        // Extract the parameters of interest from the XML document
        if (!badRequest) {
            List elements = root.getChildren();
            for (Iterator iter = elements.iterator(); iter.hasNext();) {
                Element param = (Element)iter.next();
                String name = param.getName();
                if (TIME_SERIES.equalsIgnoreCase(name)) {
                    String s = param.getTextNormalize();
                    if (s != null && s.length() > 0) {
                        try {
                            seqLength = Integer.parseInt(s);
                            // Only 0 is refused here. A negative value passes this check.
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
                } else if (WEIGHTS.equalsIgnoreCase(name)) {
                    weightsSpecified = true;
                    String s = param.getTextNormalize();
                    if (EQUAL.equalsIgnoreCase(s)) {
                        equalValues = true;
                    } else if (HAMMING.equalsIgnoreCase(s)) {
                        hammingWindow = true;
                    } else { // assume it a list of weights
                        wString = s.trim();
                    }
                }
            }
        }

        if (!badRequest && !timeWindowSpecified) {
            msg = "Mandatory parameter " + TIME_SERIES + " is missing";
            badRequest = true;
        }

        // Process the parameter values
        if (!badRequest) {
            // The array only grows. When seqLength shrinks, the extra entries stay but are never
            // read, because every loop stops at seqLength.
            if (weights.length < seqLength) {
                weights = new double[seqLength];
            }
            if (!weightsSpecified) {
                // With no Weights element, the weights are made equal. For example, a length of 4
                // gives 0.25 each.
                equalValues = true; // equal values is the default
            }
            if (equalValues) {
                for (int i = 0; i < seqLength; i++) {
                    weights[i] = 1.0/seqLength;
                }

            } else if (hammingWindow) {
                double sum = 0.0;
                for (int i = 0; i < seqLength; i++) {
                    // Hamming-shaped values, scaled below so they sum to 1. Length 1 divides by 0
                    // and gives NaN, which the sum check below then refuses.
                    weights[i] = 0.54 + 0.46*Math.cos(2.0*Math.PI*i/(seqLength - 1));
                    sum += weights[i];
                }
                for (int i = 0; i < seqLength; i++) {
                    weights[i] = weights[i]/sum;
                }

            } else if (wString != null) {
                // wString is a comma-separated string of floats
                // break it apart and convert it to an array
                StringTokenizer st = new StringTokenizer(wString, ", ");
                int n = st.countTokens();
                if (n < seqLength) {
                    msg = "Too few weights given";
                    badRequest = true;
                } else if (n <= seqLength) { // OK
                    for (int i = 0; i < seqLength; i++) {
                        String v = st.nextToken().trim();
                        try {
                            weights[i] = Double.parseDouble(v);
                        } catch (NumberFormatException nfe) {
                            msg = "Bad double specified: " + v + "\n" + nfe.toString();
                            badRequest = true;
                        }
                    }
                } else { // too many weights
                    msg = "Too many weights given";
                    badRequest = true;
                }
            }

            // Weights should sum to the value 1.0 or very close
            // Add them up and check this
            double sum = 0.0;
            for (int i = 0; i < seqLength; i++) {
                sum += weights[i];
            }
            // A tolerance of 0.01 allows rounded input such as 0.33, 0.33, 0.34.
            if (Math.abs(1.0 - sum) > 0.01) {
                msg = "Weights should sum to 1.0";
                badRequest = true;
            }

        }

        if (badRequest) {
            Object [] args = new Object[1];
            args[0] = msg;
            throw new AtlasException(MessageCode.ATL02041E, args, null);
        }
        // Print out some info to show where we are at
        System.out.println("SmoothingMovingAverage: time series length is " + seqLength);
        System.out.print("Weights are:");
        for (int i = 0; i < seqLength; i++) {
            System.out.print(" " + weights[i]);
        }
        System.out.println();
    }

	/* (non-Javadoc)
	 * @see com.ibm.atlas.smoothing.PositionSmoothing#storeCalculatedValue()
	 */
	public boolean storeCalculatedValue() {
		return true;
	}

	public boolean isExtendedSmoothing() {
		return false;
	}

	public PositionEstimate estimate(List positionReports,
			CurrentTag oldTag) {
		return null;
	}

}
