/*
 * Shared base for the type-specific processors: it chooses the rules engines once, at
 * construction, and forwards events to them. configureRulesEngines reads the RulesEngine system
 * property, sets two flags, and creates the CEP interface, the LAS RulesManager, both or neither.
 * Subclasses call checkBusinessRules from process. CEP receives the events first; LAS then
 * evaluates them, and each alert it returns goes to AlertProcessor. The flags and engine
 * references are set only during construction and are read on every check.
 */
package com.ibm.atlas.event.processor;

import com.ibm.atlas.adminobjects.Hub;
import com.ibm.atlas.alert.exception.AtlasAlertException;
import com.ibm.atlas.alert.handler.AlertProcessor;
import com.ibm.atlas.cepinterface.CEPEventInterface;
import com.ibm.atlas.datamanager.RulesManager;
import com.ibm.atlas.datamanager.SystemPropertiesManager;
import com.ibm.atlas.engine.AtlasEngineException;
import com.ibm.atlas.event.AtlasAlertEvent;
import com.ibm.atlas.event.AtlasEvent;
import com.ibm.atlas.event.AtlasEventList;
import com.ibm.atlas.exception.AtlasException;
import com.ibm.atlas.exception.dataaccess.AtlasDBException;
import com.ibm.atlas.logging.AtlasLogger;

public abstract class  AbstractEventProcessor implements IEventProcessor
{
	static final String cpr = "Licensed Materials - Property of Acme Works\r\n\r\n(C) Copyright Acme Works 2005, 2007 All Rights Reserved.\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with\r\nAcme Works.\r\n";

	private static final AtlasLogger logger = AtlasLogger.getLogger(AbstractEventProcessor.class);	
    /**
     * Used by subclasses to build their storers and transformers; it stays null when the
     * no-argument constructor is used.
     */
    protected Hub 			controller 			= null;
    protected boolean 	isContainerSupportOn	= false;
	
	/**
	 * Created only when useCEPRulesEngine is true, so it is null whenever that flag is false.
	 */
	private CEPEventInterface cepEventInterface = null;
	private boolean useCEPRulesEngine			= false;
	
	/**
	 * Non-null only when useLASRulesEngine is true.
	 */
	private RulesManager rulesManager			= null;
	private boolean useLASRulesEngine			= false;
	
    public AbstractEventProcessor() throws AtlasException
    {
        controller			= null;
		isContainerSupportOn = false;
		
        configureRulesEngines();
    }
    
    public AbstractEventProcessor(Hub controller, boolean containerSupportOn) throws AtlasException
    {
    	this.controller 		= controller;
		this.isContainerSupportOn = containerSupportOn;
    	
		configureRulesEngines();
    }
	
	public abstract void process(AtlasEvent event) throws AtlasException;
	
	/**
	 * The property is compared without regard to case and defaults to "cep". For example, "LAS"
	 * enables LAS only. Any unrecognised value throws AtlasException, which leaves the
	 * constructor, because the catch here handles only AtlasDBException.
	 */
	private void configureRulesEngines() throws AtlasException
	{
		String rulesEngineSelector = null;

		try
		{
			rulesEngineSelector = 
					SystemPropertiesManager.getInstance().getSystemProperty("RulesEngine", "cep");
			
			if("both".equalsIgnoreCase(rulesEngineSelector))
			{
				useCEPRulesEngine = true;
				useLASRulesEngine = true;
			}				
			else if("cep".equalsIgnoreCase(rulesEngineSelector))
			{
				useCEPRulesEngine = true;
				useLASRulesEngine = false;
			}
			else if("las".equalsIgnoreCase(rulesEngineSelector))
			{
				useCEPRulesEngine = false;
				useLASRulesEngine = true;
			}
			else if("none".equalsIgnoreCase(rulesEngineSelector))
			{
				useCEPRulesEngine = false;
				useLASRulesEngine = false;
			}
			else
				throw new AtlasException("System property 'RulesEngine' has invalid valud '" + rulesEngineSelector + "'");
		}
		catch(AtlasDBException dbEx)
		{			
			throw dbEx;
		}
		
		try
		{
			// The engines are created only after both flags are settled. A failure while creating
			// one propagates, and the processor is never constructed.
			if(useCEPRulesEngine)
			{
				cepEventInterface = new CEPEventInterface();
				logger.info("CEP rules engine started");
			}		
			
			if(useLASRulesEngine)
			{
				rulesManager = RulesManager.getInstance();
				logger.info("LAS rules engine started");
			}
		}
		catch(AtlasDBException dbEx)
		{			
			throw dbEx;
		}
	}
	
	protected void checkBusinessRules(AtlasEventList eventList) throws AtlasException
	{
		// A null or empty list is a no-op, so callers may pass whatever list they built.
		if(eventList != null && eventList.size() > 0)
		{
			if(useCEPRulesEngine)
			{
				try
				{
					cepEventInterface.processEvent(eventList); 
				}
				catch(Exception ex)
				{
					throw new AtlasException("External business rules engine encountered a problem.", ex);
				}
			}
			
			if(useLASRulesEngine)
			{
				try
				{
					AlertProcessor alertHandler = AlertProcessor.getInstance();
					
					AtlasEventList alertEvents = new AtlasEventList();
					// The LAS engine's results are copied into a new list, and each one is cast to
					// AtlasAlertEvent before it is passed to the alert handler.
					alertEvents.addAll(rulesManager.getBusinessRulesEngine().processEvent(eventList));
					
					if(alertEvents != null && alertEvents.size() > 0)
					{
						for(int i = 0; i < alertEvents.size(); i ++)
						{
							AtlasAlertEvent alertEvent = (AtlasAlertEvent)alertEvents.get(i);
							alertHandler.processAlert(alertEvent);
						}
					}
				}
				catch (AtlasEngineException eEx)
				{
					throw new AtlasException("Error during business rules checking.", 
							eEx);
				}
				catch (AtlasAlertException aEx)
				{
					throw new AtlasException("Error during alert handling.", 
							aEx);
				}
				catch (Exception ex)
				{
					// Failures other than engine or alert errors are printed to standard output
					// and not rethrown. The caller carries on, and any alerts after the failing
					// one are not handled.
					System.out.println("LAS.checkBusinessRules(): ERROR ....");
					ex.printStackTrace(System.out);
				}
			}
		}
	}

	/**
	 * Single-event variant: it has no empty check, and exceptions from the LAS part other than the
	 * two caught types propagate unwrapped.
	 */
	protected void checkBusinessRules(AtlasEvent event) throws AtlasException
	{
		if(useCEPRulesEngine)
		{
			try
			{
				cepEventInterface.processEvent(event); 
			}
			catch(Exception ex)
			{
				throw new AtlasException("External business rules engine encountered a problem.", ex);
			}			
		}
		
		if(useLASRulesEngine)
		{
			try
			{
				AlertProcessor alertHandler = AlertProcessor.getInstance();
				
				AtlasEventList alertEvents = new AtlasEventList();
				alertEvents.addAll(rulesManager.getBusinessRulesEngine().processEvent(event));
				
				if(alertEvents != null && alertEvents.size() > 0)
				{
					for(int i = 0; i < alertEvents.size(); i ++)
					{
						AtlasAlertEvent alertEvent = (AtlasAlertEvent)alertEvents.get(i);
						alertHandler.processAlert(alertEvent);
					}
				}
			}
			catch (AtlasEngineException eEx)
			{
				throw new AtlasException("Error during business rules checking.", 
						eEx);
			}
			catch (AtlasAlertException aEx)
			{
				throw new AtlasException("Error during alert handling.", 
						aEx);
			}
		}
	}
}
