package com.ibm.atlas.connection;

import com.ibm.atlas.exception.AtlasException;
import com.ibm.atlas.exception.AtlasNonrecoverableExternalErrorException;

import java.util.List;

/**
 * Interface that specifies that minimum functionality that all connection types will implemented.
 * It is use as a wrapper parent interface for all connections implemented via agents between the hub and MsgEngine.
 * 
 */

public interface IHubConnection {
	
	/**
	 * Each connection type must supply these methods; AbstractHubConnection provides the shared
	 * state ones.
	 */
	static final String cpr = "Licensed Materials - Property of Example Corp\r\n\r\n" +
			"(C) Copyright Example Corp. 2005, 2007 All Rights Reserved.\r\n\r\n" +
			"US Government Users Restricted Rights - Use, duplication or\r\n" + 
			"disclosure restricted by GSA ADP Schedule Contract with\r\n" + 
			"Example Corp.\r\n";

	/**
	 * Establishes connection that the implemented object represents.
	 * Will also send a list of commands to the hub if the specific connection type allows it.
	 * 
	 * @param openCommands -- a list of commands that needs to be sent to the Hub at initialization time.<BR>These commands may be connection specific, but that significance is NOT imposed at the interface level.
	 * @throws AtlasNonrecoverableExternalErrorException
	 * @throws AtlasHubConnectionException
	 */
	public void connect(String[] openCommands) 
						throws AtlasNonrecoverableExternalErrorException, AtlasHubConnectionException;

	
	/**
	 * Reads incoming events from the Hub 
	 * @return Object -- Types may vary with the connection type 
	 * @throws AtlasHubConnectionException
	 */
	public Object readEvent() throws AtlasHubConnectionException;

	
	/**
	 * Collects (reads) a list of events that are being sent by the hub. 
	 * Will also include timeout value as parameter that indicates for how long this method needs not to be used.
	 * @param timeout
	 * @return
	 * @throws AtlasHubConnectionException
	 */
	public List collectEvents(long timeout) throws AtlasHubConnectionException;	
	
	
	/**
	 * Closes connection. 
	 * May send a list of commands to the hub to indicate that the termination session dialog (Unless requested otherwise this disconnection may occurs without any notification)
	 * @param closeCommands
	 */
	public void close(String[] closeCommands);

	
	/**
	 * Return <i>true</i> if the connection is available, <i>false</i> otherwise.
	 * @return
	 */
	public boolean isConnected();

	
	/**
	 * Return <i>true</i> if the connection was available at least once
	 * @return
	 */
	public boolean wasConnected();
	
	
	/**
	 * Returns timeframe (in milliseconds) since the connection is no longer able.
	 * @return
	 */
	public long getDownTime();
		
	
	/**
	 * Sends a list of commands/events to the hub using the specified connection.
	 * @param commands
	 */
	public void sendCommands(String[] commands) throws AtlasException ;

	
}
