package com.ibm.rfid.premises.adapter.core;

import com.ibm.rfid.premises.adapter.commands.ICommandHandler;
import com.ibm.rfid.premises.adapter.commands.ICommands;
import com.ibm.rfid.premises.adapter.exceptions.CommunicationException;
import com.ibm.rfid.premises.adapter.performance.measuring.PerformanceTracker;
import com.ibm.rfid.premises.adapter.reports.IEvents;
import com.ibm.rfid.premises.adapter.reports.IReports;

import java.io.IOException;
import java.net.UnknownHostException;

import org.apache.log4j.Logger;

/**
 * PremisesLASAdapterFWContext initializes the Premises LAS Adapter framework
 * from the parameters of a configuration file.
 */
public class PremisesLASAdapterFWContext extends ConfigParameters{

    static final String cpr = "Licensed Materials - Property of IBM\r\n" +
    "\r\n" +
    "(C) Copyright IBM Corp. 2005, 2007 All Rights Reserved.\r\n" +
    "\r\n" +
    "US Government Users Restricted Rights - Use, duplication or\r\n" +
    "disclosure restricted by GSA ADP Schedule Contract with\r\n" +
    "IBM Corp.\r\n"; 
	/**
	 * Fields below hold the objects built from the configuration; reportsImpl and eventsImpl end
	 * up as the same object when created through the new...Instance methods.
	 */
	private Logger                  				logger;
	private IReports				    			reportsImpl;
	private IEvents				    			    eventsImpl;
	private ICommandHandler				    		commandHandler;
	private int										commandServerTimeout;
	private int										commandServerPort;
	private String                                  commandInterfaceImplementation;
	private IReportSender							iReportSender;
	private SocketCommandServer						socketCommandServer;
	private int                                     controllerID;
	private PerformanceTracker                      performanceTracker;

	/**
	 * Constructs the Adapter framework default context.
	 * The default context consists of Commands/Events/Reports implementations plus an instance of the socket based command server.
	 * The constructor loads the default parameters values from the specified parameters file.  
	 */
	public PremisesLASAdapterFWContext(String configFileName) throws IllegalArgumentException, IOException, CommunicationException {
		// The superclass loads the configuration file, so initialize() can read parameters only
		// after this call.
		super(configFileName);
        logger                  = Logger.getLogger( getClass() );
        // Stays -1 only if initialize() fails before reading controllerID, in which case the
        // constructor throws anyway.
        controllerID = -1;
		performanceTracker = null;
		initialize();
	}

	/**
	 * When called returns a new instance of the configured command handling object,
	 * attached to the configured SocketCommandServer.
	 * Before calling this method setSocketCommandServer() must have been called.
	 */
	public ICommandHandler newCommandHandlerInstance() throws IOException, IllegalArgumentException{
	
		if(socketCommandServer == null)
			throw new IllegalStateException("CommandHandler cannot be instantiated because SocketCommandServer has " +
					"not been initialized.Call setSocketCommandServer() with valid parameters first.");

		try {
			/* create and pass in the configured SocketCommandServer */
			commandHandler = new CommandHandler();
			((CommandHandler)commandHandler).setSocketCommandServer(socketCommandServer);

			// Without a configured implementation class, the handler is returned with nothing
			// registered.
			if(commandInterfaceImplementation != null){
				/* create and register the configured implementor of the ICommands interface */
				ICommands   commandInterface = (ICommands) Class.forName(commandInterfaceImplementation).newInstance();				
				commandHandler.register(commandInterface);			
			}
		}
		catch (Exception e) {
			e.printStackTrace();
			// Any failure is reported as a bad implementation class name.
			throw new IllegalArgumentException("Parameter commandsInterfaceImplementation has invalid value "+commandInterfaceImplementation);			
		}		
		return commandHandler;		
	}

	/**
	 * Return the configured command handling object.
	 */
	public ICommandHandler getCommandHandler() throws IOException, IllegalArgumentException{

		if(socketCommandServer == null)
			throw new IllegalStateException("CommandHandler cannot be instantiated because SocketCommandServer has " +
					"not been initialized.Call setSocketCommandServer() with valid parameters first.");
		// A handler created here has no socket server or commands attached.
		if(commandHandler == null)
			commandHandler = new CommandHandler();		
		return commandHandler;		
	}

	/**
	 * Sets a SocketCommandServer with the specified port, timeout.
	 */
	public void setSocketCommandServer(int port, int timeout, String commandInterfaceImpl) throws IOException{

		/* create and pass in the configured SocketCommandServer */
		socketCommandServer = new SocketCommandServer(port,timeout);
		logger.debug("New SocketCommandServer set to port "+port);
		// The handler is created only once, so repeated calls attach new servers and register
		// further ICommands instances on the same handler.
		if(commandHandler == null)
			commandHandler = new CommandHandler();

		if(commandHandler != null){						
			try {
				((CommandHandler)commandHandler).setSocketCommandServer(socketCommandServer);

				/* create and register the configured implementor of the ICommands interface */
				ICommands   commandInterface = (ICommands) Class.forName(commandInterfaceImpl).newInstance();

				commandHandler.register(commandInterface);			
			}
			catch (Exception e) {
				// The message shows the configured field, not the commandInterfaceImpl argument
				// that actually failed.
				throw new IllegalArgumentException("Parameter commandsInterfaceImplementation has invalid value "+commandInterfaceImplementation);			
			}
		}
	}

	public void setSocketReportSender(Integer[] port, Integer heartbeatInterval) throws UnknownHostException, IOException{
		iReportSender =  new SocketReportSender(port,heartbeatInterval);
		logger.debug("IReportSender set to SocketReportSender " +
				"(port: "+port+")");
		// A reports object that already exists is given the new sender; setReportSender closes the
		// old sender first.
		if(reportsImpl != null){

			((ISupportReportSender)reportsImpl).setReportSender(iReportSender);
		}
	}

	/**
	 * Uses the internal bus variant of JMSReportSender.
	 */
	protected void setJMSReportSender(String host,String bus,int port,String queue) throws CommunicationException{
		iReportSender =  new JMSReportSender(host,bus,port,queue);
		logger.debug("IReportSender set to JMSReportSender INTERNAL MESSAGING " +
				"(host: "+host+", port: "+port+", bus: "+bus+", queue: "+queue+")");
		if(reportsImpl != null){
			((ISupportReportSender)reportsImpl).setReportSender(iReportSender);
		}
	}

	/**
	 * Uses the remote MQ variant; a null user connects without credentials.
	 */
	public void setJMSReportSender(String host,String qmgr,String channel,int port,String queue,String user,String password) throws CommunicationException{
		iReportSender =  new JMSReportSender(host,qmgr,channel,port,queue,user,password);
		logger.debug("IReportSender set to JMSReportSender REMOTE MQ " +
				"(host: "+host+", port: "+port+", Queue Manager: "+qmgr+", channel: "+channel+", queue: "+queue+")");
		if(reportsImpl != null){
			((ISupportReportSender)reportsImpl).setReportSender(iReportSender);
		}
	}

	public void setWebServicesReportSender(String host, int port) throws CommunicationException{
		
		iReportSender =  new WebServicesReportSender(host,port);
		logger.debug("IReportSender set to WebServicesReportSender " +
				"(host: "+host+", port: "+port+")");
		if(reportsImpl != null){

			((ISupportReportSender)reportsImpl).setReportSender(iReportSender);
		}
	}
	
	/**
	 * Initializes the PremisesLASAdapterFWContext parameters with the 
	 * default values defined in the supplied properties file.
	 */
	private void initialize() throws CommunicationException 
	{
		
		try {
			logger.debug("Configuring the Adapter Framework ....");
			
			controllerID		   = getIntegerParameter("controllerID");
			
			commandServerPort 	   = getIntegerParameter("commandsListenerPort");
			commandServerTimeout 	= getIntegerParameter("commandsListenerTimeout");
			commandInterfaceImplementation	= getStringParameter("commandsInterfaceImplementation");		
			
	    	// The command server is opened before the report sender, so a failure there leaves no
	    	// sender connected.
	    	setSocketCommandServer(commandServerPort, commandServerTimeout, 
	    			commandInterfaceImplementation);
	    	
	    	String reportsSender = getStringParameter("communicationType");
	    	
	    	// Throws if communicationType is missing, which the catch below turns into a
	    	// CommunicationException. An unrecognised value leaves iReportSender null, and later
	    	// new...Instance calls then throw IllegalStateException.
	    	if (reportsSender.equalsIgnoreCase("WEBSERVICES")){
	    		iReportSender = new WebServicesReportSender(getStringParameter("wsHost"),
	    				getIntegerParameter("wsPort"));
	    	}
			else if (reportsSender.equalsIgnoreCase("JMS")) {
				iReportSender = new JMSReportSender(getStringParameter("jmsHost"), getStringParameter("jmsQueueManager"), getStringParameter("jmsChannel"),
						getIntegerParameter("jmsPort").intValue(), getStringParameter("jmsQueue"), getStringParameter("jmsUser"), getStringParameter("jmsPassword"));
			}			
	    	else if (reportsSender.equalsIgnoreCase("SOCKET")){
	    		iReportSender = new SocketReportSender(getIntegerArrayParameter("socketListenerPort"), 
	    				getIntegerParameter("socketClientHeartbeatInterval"));	    			    	
	    	}
	    	
			// Created last, so a connection failure above leaves performanceTracker null.
			performanceTracker = new PerformanceTracker(this);
			performanceTracker.setComponentID(controllerID);
			
		} catch (Exception e) {			
			e.printStackTrace();
			logger.fatal(e);
			throw new CommunicationException();
		}

		logger.debug("Configuration successfull, messaging connections established.");
	}	

	/**
	 * Returns the reports implementation, creating it on first use
	 * with the configured ReportSender.
	 */
	public IReports newReportsInstance(){

		// The reports and events objects cannot be built before a sender exists.
		if (iReportSender == null)
			throw new IllegalStateException("No ReportSender set. Configure a ReportSender first.");

		if (reportsImpl == null){
			// Created in string format, and also stored as eventsImpl, so that newEventsInstance
			// returns the same object.
			ReportsIBMSensorEventImpl impl =  new ReportsIBMSensorEventImpl(controllerID, true);
			reportsImpl = impl;
			eventsImpl = impl;
			eventsImpl.setPerformanceTracker(performanceTracker);
			reportsImpl.setControllerID(controllerID);
			((ISupportReportSender)reportsImpl).setReportSender(iReportSender);
		}
		return reportsImpl;
	}
	
	/**
	 * Returns the events implementation, creating it on first use
	 * with the configured ReportSender.
	 */
	public IEvents newEventsInstance(){

		if (iReportSender == null)
			throw new IllegalStateException("No ReportSender set. Configure a ReportSender first.");

		// Mirror of newReportsInstance; whichever is called first creates the single shared
		// object.
		if (eventsImpl == null){
			ReportsIBMSensorEventImpl impl =  new ReportsIBMSensorEventImpl(controllerID, true);
			eventsImpl = impl;
			eventsImpl.setPerformanceTracker(performanceTracker);
			reportsImpl = impl;
			reportsImpl.setControllerID(controllerID);
			((ISupportReportSender)reportsImpl).setReportSender(iReportSender);
		}
		return eventsImpl;
	}
	
    /**
     * Sets the Serialization type at the specific implementation.  Default
     * is the CBE serialization.  Implementation swaps the ReportsImpl object
     * with the specified implementation, but retains the same ReportSender object
     * for communications.
     */
    public void setSerializationType(AdapterFWSerializationType serializationType){

        // The new object gets the performance tracker, and eventsImpl keeps the previous object.
        // The old object is not closed; both share the same sender. A null or unknown type
        // changes nothing.
        if (AdapterFWSerializationType.IBMSENSOREVENT.equals(serializationType)) {
            reportsImpl = new ReportsIBMSensorEventImpl(controllerID, true);
            ((IEvents)reportsImpl).setPerformanceTracker(performanceTracker);
            ((ISupportReportSender)reportsImpl).setReportSender(iReportSender);
        }
        else if (AdapterFWSerializationType.IBMSENSOREVENTOBJECT.equals(serializationType)) {
            reportsImpl = new ReportsIBMSensorEventImpl(controllerID, false);
            ((IEvents)reportsImpl).setPerformanceTracker(performanceTracker);
            ((ISupportReportSender)reportsImpl).setReportSender(iReportSender);
        } else if (AdapterFWSerializationType.LASEVENT.equals(serializationType)) {
            reportsImpl = new ReportsLASEventImpl(controllerID);
            ((IEvents)reportsImpl).setPerformanceTracker(performanceTracker);
            ((ISupportReportSender)reportsImpl).setReportSender(iReportSender);
        }

    }
        
    public PerformanceTracker getPerformanceTracker(){
        return performanceTracker;
    }
    
}
