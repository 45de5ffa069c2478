/*
 * Stateless session bean with two report operations that take string time bounds and a locale
 * descriptor. Each method resolves the locale first and routes caught exceptions through
 * SoaUtils.processException with it. getTimeReportByTagId parses the bounds, substitutes the
 * current time for either one that parses to null, and hands them to a new ReportEngine.
 */
package com.ibm.atlas.soa;

import com.ibm.atlas.adminobjects.KeywordValuePair;
import com.ibm.atlas.dbutils.ReportEngine;
import com.ibm.atlas.exception.dataaccess.AtlasDBException;
import com.ibm.atlas.exception.webservices.AtlasSOAException;
import com.ibm.atlas.logging.AtlasLogger;
import com.ibm.atlas.util.soa.LocaleDescriptor;
import com.ibm.atlas.util.soa.SoaUtils;

import java.sql.Timestamp;
import java.util.Date;
import java.util.Locale;

public class LasReportBean implements javax.ejb.SessionBean
{
  private          javax.ejb.SessionContext mySessionCtx;
  private           static final AtlasLogger logger = AtlasLogger.getLogger(LasReportBean.class);

  /**
   * getSessionContext
   */
  public javax.ejb.SessionContext getSessionContext()
  {
    return mySessionCtx;
  }

  /**
   * setSessionContext
   */
  public void setSessionContext(final javax.ejb.SessionContext ctx)
  {
    mySessionCtx = ctx;
  }

  /**
   * ejbCreate
   */
  public void ejbCreate()
    throws javax.ejb.CreateException
  {
  }

  /**
   * ejbActivate
   */
  public void ejbActivate()
  {
  }

  /**
   * ejbPassivate
   */
  public void ejbPassivate()
  {
  }

  /**
   * ejbRemove
   */
  public void ejbRemove()
  {
  }
  
  
  
 
  
  
  public void getTimeReportByZone(String zoneName, String className, KeywordValuePair[] classAtributes, String startTime, String endTime, LocaleDescriptor localeDescriptor) throws AtlasSOAException {
	  // Resolved outside the try so the catch below can localize whatever is raised.
	  Locale locale = SoaUtils.extractLocale(localeDescriptor);
	  new ReportEngine();
	  try {
		  throw new UnsupportedOperationException("getTimeReportByZone is not yet implemented.");
	  } catch (Exception e) {
		logger.error("Exception while processing getTimeReportByZone: " + e);
		SoaUtils.processException(locale, e);
	  }
  }
  
  
  public void getTimeReportByTagId(String tagID,String zoneName, String startTime, String endTime, int maxHits, LocaleDescriptor localeDescriptor) throws AtlasSOAException {
	  Locale locale = SoaUtils.extractLocale(localeDescriptor);
	  ReportEngine rEngine = new ReportEngine();
	  try {
		// A start that extractTimestamp returns as null becomes the current time; if both bounds
		// are null, the range is two instants taken moments apart.
		Timestamp startTimeTS = SoaUtils.extractTimestamp(startTime);
		if(startTimeTS == null)
			startTimeTS = new Timestamp(new Date().getTime());
		Timestamp endTimeTS = SoaUtils.extractTimestamp(endTime);
		if(endTimeTS == null)
			endTimeTS = new Timestamp(new Date().getTime());
		
		// Passes zoneName, a null second argument, tagID, the two bounds and maxHits to the
		// engine.
		rEngine.generateReportResponse(zoneName, null, tagID, startTimeTS, endTimeTS, maxHits);
			
	  } catch (AtlasDBException e) {
		  logger.error("Exception while processing getTimeReportByTagId: " + e);
		  SoaUtils.processException(locale, e);
	  }
  }
  
}
