/*
 * Reads events from an RTLS device over a socket, converts them and passes them to the premises
 * server through an IEvents instance. The constructor picks an output type and format from the
 * serializationType parameter and loads a converter class by name, except when provider events are
 * passed through unchanged. A caller invokes processEvent repeatedly. Each call reconnects if
 * needed, after waiting connectDelay, then reads and forwards one message. On a communication
 * failure the connection is closed and the exception is rethrown. connectDelay carries over
 * between calls and grows through handleConnectionProblem.
 */
package com.ibm.rfid.premises.adapter.connector;

import com.ibm.atlas.event.AtlasEvent;
import com.ibm.atlas.event.AtlasEventList;
import com.ibm.atlas.event.AtlasTagLocationEvent;
import com.ibm.atlas.event.conversion.IEventConverter;
import com.ibm.atlas.util.BinaryData;
import com.ibm.atlas.util.DMTools;
import com.ibm.rfid.premises.adapter.core.PremisesLASAdapterFWContext;
import com.ibm.rfid.premises.adapter.exceptions.CommunicationException;
import com.ibm.rfid.premises.adapter.exceptions.ConnectorConfigurationException;
import com.ibm.rfid.premises.adapter.exceptions.UnrecoverableCommunicationException;
import com.ibm.rfid.premises.adapter.main.SocketAdapterConfigParameters;
import com.ibm.rfid.premises.adapter.reports.IEvents;
import com.ibm.sensorevent.model.IBMSensorEvent;
import com.ibm.sensorevent.model.converter.CBEConverter;

import java.util.List;

import org.apache.log4j.Logger;

/**
 * This class represent an RTLS adapter connector which imports events sent by an RTLS device
 * through a socket.
 */
public class SocketConnector {
    
    final static String cpr = 
"Licensed Materials - Property of Example Vendor\r\n" + 
"\r\n" +
"(C) Copyright Example Vendor 2005, 2007 All Rights Reserved.\r\n" +
"\r\n" + 
"US Government Users Restricted Rights - Use, duplication or\r\n" + 
"disclosure restricted by GSA ADP Schedule Contract with\r\n" +
"Example Vendor\r\n";

	/**
	 * Used with DEFAULT_CONNECT_RETRY_INTERVAL by handleConnectionProblem: after a broken
	 * connection the wait grows by this step, capped at the interval.
	 */
	private final static long				CONNECT_RETRY_STEP = 1000;		// ms
	private final static long				DEFAULT_CONNECT_RETRY_INTERVAL = 30000;	// ms;
	private final static int OUTPUT_TYPE_IBMSENSOREVENT	= 1;
	private final static int OUTPUT_TYPE_LASEVENT		= 2;
	private final static int OUTPUT_TYPE_PROVIDEREVENT	= 3;

	private final static int OUTPUT_FORMAT_STRING		= 1;
	private final static int OUTPUT_FORMAT_OBJECT		= 2;
	
	private SocketConnection		connection = null;
	private IEventConverter			converter = null;
	private IEvents 				eventsInterface = null;
	/**
	 * Starts at 0, so the first connect attempt does not sleep; handleConnectionProblem raises it
	 * after a failed connect.
	 */
	private long					connectDelay = 0;
	/**
	 * When true, each event is sent with a key (asset id or tag) instead of null.
	 */
	private boolean useSocket2LAS = false;

	/** Type of converter output (default = IBMSensorEvent)	 */
	private int outputType 	= OUTPUT_TYPE_IBMSENSOREVENT;
	/** Format of converter output (String or object). Default=String */
	private int outputFormat 	= OUTPUT_FORMAT_STRING;
	private CBEConverter cbeConverter = null;

	private Logger logger = Logger.getLogger(this.getClass());

    /**
     * Constructor. Sets up the socket connection to an RTLS device using the
     * parameters provided in the PremisesLASAdapterFWContext. In the constructor also load the
     * instance of eventConverter object..
     *
     * @param context
     * @throws ConnectorConfigurationException
     * @throws CommunicationException
     *
     */
    public SocketConnector(PremisesLASAdapterFWContext context) throws ConnectorConfigurationException, CommunicationException, IllegalArgumentException {
    	
    	connection = new SocketConnection(context);
    	String communicationType = context.getStringParameter("communicationType");
    	if ("SOCKET".equalsIgnoreCase(communicationType)) {
    		useSocket2LAS = true;
    	}
    	
    	// Mapping: "IBMSENSOREVENT" gives sensor-event type as a string, "IBMSENSOREVENTOBJECT"
    	// the same as an object, and "LASEVENT" LAS-event type as a string. "PROVIDEREVENT" gives
    	// provider type as a string, and any other value, including null, gives provider type as
    	// an object.
    	String serializationType = context.getStringParameter("serializationType");
    	if ("IBMSENSOREVENT".equalsIgnoreCase(serializationType) ||
    			"IBMSENSOREVENTOBJECT".equalsIgnoreCase(serializationType)) {
    		outputType = OUTPUT_TYPE_IBMSENSOREVENT;
    		if ("IBMSENSOREVENT".equalsIgnoreCase(serializationType)) {
    			outputFormat = OUTPUT_FORMAT_STRING;
    		}
    		else {
    			outputFormat = OUTPUT_FORMAT_OBJECT;
    		}
    	}
    	else if ("LASEVENT".equalsIgnoreCase(serializationType)) {
    		outputType = OUTPUT_TYPE_LASEVENT;
    		outputFormat = OUTPUT_FORMAT_STRING;
    	}
    	else {
    		outputType = OUTPUT_TYPE_PROVIDEREVENT;
    		if ("PROVIDEREVENT".equalsIgnoreCase(serializationType)) {
    			outputFormat = OUTPUT_FORMAT_STRING;
    		}
    		else {
    			outputFormat = OUTPUT_FORMAT_OBJECT;
    		}
    	}

    	// Provider events skip conversion, so converter stays null; processEvent checks for that
    	// before asking for initialization or termination commands.
    	if (outputType != OUTPUT_TYPE_PROVIDEREVENT) {
        	String converterImpl = context.getStringParameter(SocketAdapterConfigParameters.SOCKET_ADAPTER_PARM_EVENT_CONVERTER_IMPLEMENTATION); 
	    	if (converterImpl == null) {
	    		throw new IllegalArgumentException("The mandatory parameter '" + SocketAdapterConfigParameters.SOCKET_ADAPTER_PARM_EVENT_CONVERTER_IMPLEMENTATION + "' is missing.");
	    	}

	    	try {
	    		// The class needs a public no-arg constructor. Any exception in this block,
	    		// including one from setControllerId or setParameters, is reported as an invalid
	    		// class name.
	    		converter = (IEventConverter) Class.forName(converterImpl).newInstance();
				String converterParms = context.getStringParameter(SocketAdapterConfigParameters.SOCKET_ADAPTER_PARM_EVENT_CONVERTER_PARAMETERS);
				converter.setControllerId(context.getIntegerParameter("controllerID"));
				logger.debug("Controller ID = "+context.getIntegerParameter("controllerID"));
				if(converterParms != null){
					converter.setParameters(converterParms);
				}
				// The connection builds its heartbeats with the same converter.
				connection.setEventConverter(converter);
	    	}
	    	catch (Exception ex) {
	    		throw new IllegalArgumentException("Parameter '" + SocketAdapterConfigParameters.SOCKET_ADAPTER_PARM_EVENT_CONVERTER_IMPLEMENTATION + "' has invalid value '" + converterImpl + "'.");
	    	}
    	}

    	eventsInterface = context.newEventsInstance();
    	cbeConverter = CBEConverter.getInstance();
    }

    /**
     * Reads an event from the socket connection, converts it and sends the result to WebSphere LAS.
     * If not connected, it first waits the current reconnect delay and tries to connect.
     * On a communication problem the connection is closed.
     *
     * @throws InterruptedException
     * @throws CommunicationException
     * @throws UnrecoverableCommunicationException
     */
	public void processEvent() throws InterruptedException, CommunicationException, UnrecoverableCommunicationException {
		try {
			if (!connection.isConnected()) {				
                try {                	
                	if (connectDelay > 0) {
                		Thread.sleep(connectDelay);
                	}
                	// Commands from the converter are handed to connect; with no converter, null
                	// is passed.
                	connection.connect(converter == null ? null : converter.getInitializationCommands());
                } catch (CommunicationException comEx) {
                	// Updates connectDelay before rethrowing, so the next processEvent call waits
                	// first; the outer catch then closes the connection.
                	handleConnectionProblem();
                	throw comEx;
                }
			}
			
			// Checked again because connect may return without throwing and still not connect, in
			// which case nothing is read.
			if (connection.isConnected()) {
				processMessage();				// read a message from the controller, convert and send	
			}
		}
		catch (CommunicationException comEx) {					
			// close connection and try to reconnect
			connection.close(converter == null ? null : converter.getTerminationCommands());
			throw comEx;
		}
		catch (UnrecoverableCommunicationException urcEx) {    				
	    	connection.close(converter == null ? null : converter.getTerminationCommands());
	    	throw urcEx;
		}
	}

    /**
     * Gets a message read from socket connection, convert it, and send it to WebSphere LAS.
     */
	private void processMessage() throws CommunicationException{
		// readEvent returns BinaryData or a String depending on isUseBinaryData; a null result
		// sends nothing.
		String msg = null;
		DMTools dmTool = null;
		BinaryData be = null;
		if(logger.isDebugEnabled()){
			logger.debug("Entering ProcessMessage()");
		}
		if(connection.isUseBinaryData()){
			dmTool = new DMTools();
			be = (BinaryData)connection.readEvent();
			if(logger.isDebugEnabled()){
				logger.debug("Binary Event got from RTLS system: "+(be!= null?dmTool.byteToString(be.byteData):"NULL"));
			}
			if(be != null){
				switch(outputType){
					case OUTPUT_TYPE_IBMSENSOREVENT:
						// Which sendEvents overload runs depends on the return type of the
						// converter method: a List for sensor events, an AtlasEventList for LAS
						// events.
						sendEvents(converter.convertToIBMSensorEvent(be));
						break;
					case OUTPUT_TYPE_LASEVENT:
						sendEvents(converter.convert(be));
						break;
					case OUTPUT_TYPE_PROVIDEREVENT:
						try{
							// Raw bytes are forwarded with a null key; any Throwable becomes a
							// CommunicationException so processEvent closes the connection.
							eventsInterface.send(null, be.byteData);
						}catch(Throwable t){
							throw new CommunicationException();
						}
						break;
				}
			}
		}
		else{
			msg = (String)connection.readEvent();
			if(logger.isDebugEnabled()){
				logger.debug("Stringified Event got from RTLS system: "+msg);
			}
			if(msg != null){
				switch(outputType){
					case OUTPUT_TYPE_IBMSENSOREVENT:
						sendEvents(converter.convertToIBMSensorEvent(msg));
						break;
					case OUTPUT_TYPE_LASEVENT:
						sendEvents(converter.convert(msg));
						break;
					case OUTPUT_TYPE_PROVIDEREVENT:
						try{
							eventsInterface.send(null, msg);
						}catch(Throwable t){
							throw new CommunicationException();
						}
						break;
				}
			}
		}
	}

	
    /**
	 * Sends an event to WebSphere LAS.
	 *  
	 */
	private void sendEvents(List eventList) throws CommunicationException{
		// Each element is cast to IBMSensorEvent. In string format it is serialized to XML with
		// cbeConverter; otherwise the object itself is sent.
		try{

			if(eventList != null){
				int lenList = eventList.size();
				IBMSensorEvent ie = null;
				for(int i=0; i<lenList; i++){
					ie = (IBMSensorEvent)eventList.get(i);
					if (useSocket2LAS) {
						if (outputFormat == OUTPUT_FORMAT_STRING) {
							eventsInterface.send(ie.getHeader().getAssetId(), cbeConverter.toXMLString(ie));
						}
						else {
							eventsInterface.send(ie.getHeader().getAssetId(), ie);
						}
					}
					else {
				  		if (outputFormat == OUTPUT_FORMAT_STRING) {
				  			eventsInterface.send(null, cbeConverter.toXMLString(ie));  			
				  		}
				  		else {
				  			eventsInterface.send(null, ie);
				  		}
					}
					if(logger.isDebugEnabled()){
						logger.debug("Event sent to LAS: "+eventList.get(i).toString());
					}
  		
			    }
			}			
		}catch (Throwable t) {
			throw new CommunicationException();
		}
  	}


	/**
	 * Sends an event to WebSphere LAS.
	 *  
	 */
	private void sendEvents(AtlasEventList eventList) throws CommunicationException{
		
		// With useSocket2LAS, tag location events are keyed by their tag and other events by null.
		try{
			if(eventList != null){
				int lenList = eventList.size();
				for(int i=0; i<lenList; i++){
					
					if (useSocket2LAS) {
						AtlasEvent ev = eventList.get(i);
						if (ev instanceof AtlasTagLocationEvent) {
							eventsInterface.send(((AtlasTagLocationEvent)ev).getTag(), ev);
						}
						else {
							eventsInterface.send(null, ev);
						}
					}
					else {
						eventsInterface.send(null, eventList.get(i));
					}
					if(logger.isDebugEnabled()){
						logger.debug("Event sent to LAS: "+eventList.get(i).toString());
					}
			    }
			}			
		}catch (Throwable t) {
			throw new CommunicationException();
		}
  	}
  	
    /**
     *  If the connection had been established before, increases the reconnect delay by
     *  CONNECT_RETRY_STEP up to DEFAULT_CONNECT_RETRY_INTERVAL; otherwise the delay is
     *  set to DEFAULT_CONNECT_RETRY_INTERVAL.
     */
    protected void handleConnectionProblem() {     	
    	// Example: after a prior connection the delay goes 0, 1000, 2000 … 29000, 30000 and then
    	// stays at 30000. Without a prior connection it jumps straight to 30000.
    	if (connection != null && connection.wasConnected()) {
    		// connection was fine and broke
    		connectDelay = connectDelay < DEFAULT_CONNECT_RETRY_INTERVAL ? connectDelay + CONNECT_RETRY_STEP : DEFAULT_CONNECT_RETRY_INTERVAL;
    	}
    	else {
    		this.connectDelay = DEFAULT_CONNECT_RETRY_INTERVAL;
    	}
    }
    
    /**
     * Returns null when provider events are configured.
     */
    public IEventConverter getEventConverter() {
    	return converter;
    }
    
    /**
     * Throws CommunicationException when not connected rather than queueing the commands.
     */
    public void sendCommands(String[] commands, boolean waitAcknowledge) throws Exception {
		if (this.connection.isConnected()) {
            connection.sendCommands(commands, waitAcknowledge);	
		}
		else {
			throw new CommunicationException("No connection with RTLS provider!");
		}	
    }
}
