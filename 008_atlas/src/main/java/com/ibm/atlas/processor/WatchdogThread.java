/*
 * Runs as a background Work loop that checks two rules in turn, tag-not-responsive and
 * battery-low, and raises an alert only when a tag first appears in a rule's results. Alerts for
 * tags that have dropped out of the results are deleted through AlertManager. Each rule keeps an
 * old and a new tag set, and these are swapped after every round, so the sets carry state from one
 * round to the next. After each round the loop calls adjustReceivers(false) on the
 * ReceiverAdapter. The loop stops when interrupt or release sets the flag, when a sleep is
 * interrupted, or when adjusting receivers fails.
 */
package com.ibm.atlas.processor;

import com.ibm.atlas.exception.AtlasAlertException;
import com.ibm.atlas.alert.handler.AlertProcessor;
import com.ibm.atlas.alert.manager.AlertManager;
import com.ibm.atlas.datamanager.DeviceManager;
import com.ibm.atlas.datamanager.SystemPropertiesManager;
import com.ibm.atlas.dbaccess.ConnectionManager;
import com.ibm.atlas.engine.AtlasEngineException;
import com.ibm.atlas.engine.businessrules.BatteryLowRuleInstance;
import com.ibm.atlas.engine.businessrules.TagNotResponsiveRuleInstance;
import com.ibm.atlas.event.AtlasAlertEvent;
import com.ibm.atlas.event.AtlasEventList;
import com.ibm.atlas.event.AtlasIBMInfrastructureAlertEvent;
import com.ibm.atlas.exception.AtlasException;
import com.ibm.atlas.exception.dataaccess.AtlasDBException;
import com.ibm.atlas.logging.AtlasLogger;
import com.ibm.websphere.asynchbeans.Work;

import java.util.HashSet;
import java.util.Iterator;

public class WatchdogThread implements Work 
{
  static final String cpr = 
	"Licensed Materials - Property of IBM\r\n" +
	"\r\n" +
	"(C) Copyright IBM Corp. 2005, 2007 All Rights Reserved.\r\n" +
	"\r\n" +
	"US Government Users Restricted Rights - Use, duplication or\r\n" +
	"disclosure restricted by GSA ADP Schedule Contract with\r\n" +
	"IBM Corp.\r\n";

  private static final AtlasLogger logger = AtlasLogger.getLogger(WatchdogThread.class);
  /**
   * This flag is the only thing that ends the run loop. Sleeps are not cut short by it, so setting
   * it ends the loop only once the current sleep has finished.
   */
  private boolean interrupted = false;  //interrupted flag 

  private int delay;

  private BatteryLowRuleInstance batteryRule = null;
  private TagNotResponsiveRuleInstance notResponsiveRule = null;
  private AlertManager alertManager = null;
  /**
   * The old sets hold the tags already alerted in the previous round. The new sets collect the
   * tags found in the current round.
   */
  private HashSet oldTagsWithLowBattery = null;
  private HashSet newTagsWithLowBattery = null;
  private HashSet oldNonResponsiveTags = null;
  private HashSet newNonResponsiveTags = null;

  private SystemPropertiesManager sPManager = null;
  private ReceiverAdapter adapter = null;

  /**
   * WatchdogThread constructor.
   */
  public WatchdogThread(ReceiverAdapter adapter) throws AtlasException 
  {
    this.adapter = adapter;
    interrupted = false;

    try 	{
        sPManager = SystemPropertiesManager.getInstance();

        // WatchdogDelay is read in seconds and turned into milliseconds; the default of 60 gives
        // 60000 ms. If this lookup throws, the error is logged and construction goes on with delay
        // left at 0.
        delay = sPManager.getSystemProperty("WatchdogDelay", 60) * 1000;

        DeviceManager.getInstance();

    } catch (Exception ex) {
        logger.error(ex);
    };
	  // If the rules cannot be created, an infrastructure alert is attempted and its own failure
	  // is ignored. The engine exception is then rethrown, so no WatchdogThread is built.
	  try
	  {
	  	batteryRule = new BatteryLowRuleInstance();
	  	notResponsiveRule = new TagNotResponsiveRuleInstance();
	  }
	  catch (AtlasEngineException engEx)
	  {
            AtlasIBMInfrastructureAlertEvent alertEvent =
                new AtlasIBMInfrastructureAlertEvent(null);
            alertEvent.setMessage("Could not read server parameters.");
            alertEvent.setCause(engEx);
            try {
                AlertProcessor aph = AlertProcessor.getInstance();
                aph.processAlert(alertEvent);
            } catch (Exception e) {};

	  		throw engEx;
	  }
	  alertManager = AlertManager.getInstance();
	  oldTagsWithLowBattery = new HashSet();
	  newTagsWithLowBattery = new HashSet();
	  oldNonResponsiveTags = new HashSet();
	  newNonResponsiveTags = new HashSet();
  } 

		/**
		 * Initialize access to the database
		 *
		 */
		private void initializeDBAccess() throws AtlasException 
		{
			// Logs the message and rethrows, so the caller still sees the database failure.
			try	
			{
				// Initialise db connection
				ConnectionManager.initialize("jdbc/IBMAtlas");			
			}
			catch (AtlasDBException dbEx)
			{
				logger.error(dbEx.getMessage());
				throw dbEx;
			}
		}
	      
  /**
   * Check rules.
   */
  private void checkRules() 
  {
    // One round is split into two half-delay sleeps, one after each rule, so with a delay of 60000
    // ms each rule runs about every 60 s. The interrupt flag is checked again between the two
    // rules.
    AtlasEventList eventList = null;
  //
  // Catch all exceptions and delay before the next round
  //
  try 
  {
    if (!isInterrupted())
    {
      if (logger.isFinerEnabled())
        logger.finer("Processing non-responsive rule ....");
      eventList = notResponsiveRule.validate();
      if (logger.isFinerEnabled())
        logger.finer("Processed non-responsive rule ....");
      
      handleNotResponsiveAlerts(eventList);
      if (logger.isFinerEnabled())
        logger.finer("Processed alerts of non-responsive rule ....");

      sleep(delay/2);

      if (!isInterrupted()) {
        if (logger.isFinerEnabled())
          logger.finer("Processing battery rule ....");
        eventList = batteryRule.validate();
        if (logger.isFinerEnabled())
          logger.finer("Processed battery rule ....");
        handleBatteryAlerts(eventList);
        if (logger.isFinerEnabled())
          logger.finer("Processed alerts of battery rule ....");
      
        sleep(delay/2);

      }//end if
	  }//end if
  } catch (AtlasEngineException eEx) {
      // A failed round still sleeps for half a delay before returning, so that run does not retry
      // the rules at once.
      sleep(delay/2);
		logger.error(eEx.getMessage());
  } catch (Exception ex) {
       sleep(delay/2);
      logger.error(ex.getMessage());
  }
}
    
/**
 * Method handleBatteryAlerts.
 * @param alertList
 */
private void handleBatteryAlerts(AtlasEventList alertList)
{
	if (alertList!=null)
	{
		try
		{
			AlertProcessor alertHandler = AlertProcessor.getInstance();
			
			if (logger.isFinerEnabled())
				logger.finer("handleAlerts(): " + alertList.size() + " battery alerts");

		    // process all alerts
		    for(int i = 0; i < alertList.size(); i ++)
		    {
		    	AtlasAlertEvent alert = (AtlasAlertEvent) alertList.get(i);
		    	newTagsWithLowBattery.add(alert.getTag());
		    	// add returns true only when the tag was not alerted in the last round, so only
		    	// new tags raise an alert. Removing the tag afterwards leaves in the old set just
		    	// the tags that no longer appear. For example, old {A,B} and list [B,C] alerts C
		    	// and leaves {A}. A tag listed twice in one round is processed twice, because it
		    	// is removed after each entry.
		    	if(oldTagsWithLowBattery.add(alert.getTag()))
				{
					alertHandler.processAlert(alert);
				}
				oldTagsWithLowBattery.remove(alert.getTag());
				
	        }

		    // reset old alerts, then copy new to old, reset new
		    resetOldAlerts(oldTagsWithLowBattery,"LasBatteryLow");
		    oldTagsWithLowBattery = newTagsWithLowBattery;
		    newTagsWithLowBattery = new HashSet();
		}
		catch (AtlasAlertException aEx)
		{
			logger.error(aEx.getMessage());
		}
	}
	else
	{
		// With no result list, the baseline is cleared without deleting any alerts, so every tag
		// reported in the next round alerts again.
		oldTagsWithLowBattery = new HashSet();
	}
}
    
    
/**
 * Method handleNotResponsiveAlerts.
 * @param alertList
 */
private void handleNotResponsiveAlerts(AtlasEventList alertList)
{
	if (alertList!=null)
	{
		try
		{
			AlertProcessor alertHandler = AlertProcessor.getInstance();
			if (logger.isFinerEnabled())
				logger.finer("handleAlerts(): " + alertList.size() + " tag not responsive alerts");
	    
		    // process all alerts
		    for(int i = 0; i < alertList.size(); i ++)
		    {
		    	AtlasAlertEvent alert = (AtlasAlertEvent) alertList.get(i);
				newNonResponsiveTags.add(alert.getTag());
				if(oldNonResponsiveTags.add(alert.getTag()))
				{
					alertHandler.processAlert(alert);
				}
				oldNonResponsiveTags.remove(alert.getTag());
	        }

		    // reset old alerts, then copy new to old, reset new
		    resetOldAlerts(oldNonResponsiveTags,"barrier zone blockage");
		    // A tag that is no longer non-responsive has its blockage, not-responsive and
		    // battery-low alerts deleted.
		    resetOldAlerts(oldNonResponsiveTags,"LasTagNotResponsive");
		    resetOldAlerts(oldNonResponsiveTags,"LasBatteryLow");
		    oldNonResponsiveTags = newNonResponsiveTags;
		    newNonResponsiveTags = new HashSet();
		}
		catch (AtlasAlertException aEx)
		{
			logger.error(aEx.getMessage());
		}
	}
	else
	{
		oldNonResponsiveTags = new HashSet();
	}
}
		
/**
	 * Method resetOldAlerts.
   * @param oldTags
   * @param alertType
   */

    private void resetOldAlerts(HashSet oldTags, String alertType)
    {

    if (oldTags!=null){
      Iterator iter = oldTags.iterator();
      while(iter.hasNext())
      {
			// One delete is issued per tag and alert type. The cast assumes the sets hold String
			// tags from getTag.
			alertManager.deleteAlertByType((String)iter.next(),alertType);
      }//end while loop

    }//end if


  }//end 
    
    /* (non-Javadoc)
     * @see com.ibm.websphere.asynchbeans.Work#run()
     */
    public void run() 
    {

        if(logger.isFinerEnabled())
		    logger.finer("Entering watchdog loop...");

       // The first check runs only after one full delay has passed since the loop started.
       sleep(delay);

        while (!isInterrupted()) 
        {
			checkRules();

            if(!isInterrupted())
            {
                try
                {
                    // Runs after every completed round unless the loop was interrupted during it.
                    adapter.adjustReceivers(false);
                } 
                catch (AtlasException engEx)
                {
                	AtlasIBMInfrastructureAlertEvent alertEvent =
                		new AtlasIBMInfrastructureAlertEvent(null);
                	alertEvent.setMessage("Could not read server parameters.");
                	alertEvent.setCause(engEx);
                	try 
					{
						AlertProcessor aph = AlertProcessor.getInstance();
						aph.processAlert(alertEvent);
					}
					catch (Exception e)
					{
					}
                	// A failure to adjust receivers ends the loop once the infrastructure alert
                	// has been attempted.
                	interrupt();
                }
		 	}
		}
        if(logger.isFinerEnabled())
            logger.finer("Exiting watchdog loop...");
    }

    private void sleep(int sleepTime)
    {
    	try
    	{
		  	Thread.sleep(sleepTime);
		}
		catch (InterruptedException iEx) 
		{
    		logger.error(iEx.getMessage());
    		// An interrupted sleep is treated like a stop request, so the loop exits at its next
    		// flag check.
    		interrupted = true;
	   	}
    }
    
    public void interrupt() 
    {
        //
        //Interrupted flag
        //

        interrupted = true;
    }

    /* (non-Javadoc)
     * @see com.ibm.websphere.asynchbeans.Work#release()
     */
    public void release() 
    {
        // Releasing the work only sets the flag. Any sleep already under way still runs to the end
        // before the loop notices it.
        interrupt();
    }

    public boolean isInterrupted() {
        return interrupted;
    }
}
