/*
 * Implements the rules-engine contract without producing alerts. Constructing it reads two named
 * properties from the given Properties object. Processing a single event returns null instead of
 * an alert list, and processing a batch of events raises AtlasEngineException.
 */
package com.ibm.atlas.engine;

import com.ibm.atlas.event.AtlasEvent;
import com.ibm.atlas.event.AtlasEventList;

import java.util.HashMap;
import java.util.Properties;

public class AtlasFilterEngine implements AtlasRulesEngine {
  
  final static String cpr = "Licensed Materials - Property of Acme Corp.\r\n\r\n(C) Copyright Acme Corp. 2005, 2007 All Rights Reserved.\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with\r\nAcme Corp.\r\n";

  private static final String DEF_MINSHARE = "MinimumShare";
  private static final String DEF_MINDIST = "MinimumDistance";  
  
  private int MIN_SHARE = 10;
  private double MIN_DIST = 10;

  private HashMap barrierZones = null;
  
  /**
   * A null systemProperties fails with NullPointerException at the first getProperty call.
   */
  public AtlasFilterEngine(Properties systemProperties) 
    throws AtlasEngineException {
    // The parameters are read but not applied; the defaults remain in effect
    systemProperties.getProperty(DEF_MINSHARE, "10");
    systemProperties.getProperty(DEF_MINDIST, "10");
  }
  
	/**
	 * Returns null rather than an empty list, so a caller using this engine must check the result
	 * before reading it.
	 */
	public AtlasEventList processEvent(AtlasEvent event) 
	throws AtlasEngineException {
		return null;
	}

	public AtlasEventList processEvent(AtlasEventList eventList) 
  throws AtlasEngineException {
    throw new AtlasEngineException("Method currently not supported.");
  }
}
