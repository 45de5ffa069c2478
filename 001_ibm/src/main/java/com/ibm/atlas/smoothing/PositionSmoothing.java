package com.ibm.atlas.smoothing;

import com.ibm.atlas.adminobjects.CurrentTag;
import com.ibm.atlas.adminobjects.Hub;
import com.ibm.atlas.exception.AtlasException;

import java.util.List;

/**
 * Contract for a position smoothing method that turns a time series of readings into a
 * PositionEstimate. Hub-level setup goes through initialize, and textual configuration goes
 * through setProperties.
 */
public interface PositionSmoothing {

    final static String cpr = "Licensed Materials - Property of Acme\r" + "\n" + "\r" + "\n"
            + "(C) Copyright Acme Ltd. 2005, 2007 " + "All Rights Reserved.\r\n\r\n"
            + "US Government Users Restricted Rights - Use, duplication or\r\n"
            + "disclosure restricted by GSA ADP Schedule Contract with\r\n" + "Acme Ltd.\r\n";

    // main interface
    public abstract PositionEstimate estimate(List timeSeries);

    // this is for smoothing methods that require additional tag-specific parameters
    public abstract PositionEstimate estimate(List timeSeries, CurrentTag tag);

    /*
     * Initialization method which addresses both the
     * following cases:
     * 
     * 1) self smoothing methods (whose use at least is predicated
     *    on some hub-specific parameters - eg: identifying the
     *    reader-sample index for tag i, for some case i.)
     * 2) positional smoothing where no self smoothing could be 
     *    achieved because the relevant tag-tag pair is farther
     *    apart than a particular distance threshold. 
     */
    public abstract void initialize(Hub theHub) throws AtlasException;

    // returns the length of the timeSeries required by the method (if 0 (zero) is returned there is no constraint)
    // for time series data, timeSeries returns the in TimeSeriesEntry objects which hold a timestamp and a list of
    // readings taken at that time.
    public int getTimeSeriesLength();

    /**
     * Receives the method's configuration as a single string; a value the implementation rejects
     * is reported as AtlasException.
     */
    public void setProperties(String properties) throws AtlasException;

    public boolean isExtendedSmoothing();

    public boolean storeCalculatedValue();
}
