package com.ibm.atlas.outbound.cmdif;

import com.ibm.atlas.outbound.cmdif.exceptions.CommandExecutionException;
import com.ibm.atlas.outbound.cmdif.exceptions.CommunicationException;
import com.ibm.atlas.outbound.cmdif.exceptions.InternalProcessingException;
import com.ibm.atlas.outbound.cmdif.exceptions.InvalidCommandException;
import com.ibm.atlas.outbound.cmdif.exceptions.InvalidInputException;
import com.ibm.atlas.outbound.cmdif.exceptions.UnknownTargetException;

import java.rmi.RemoteException;
import java.util.HashMap;

import javax.ejb.EJBObject;

/**
 * Interface for issuing commands
 * 
 * An EJB used to issue commands to targets
 * 
 */
public interface CommandInterface extends EJBObject {

	
	/**
	 * Execute a command on targets.
	 * @param controllerName 
	 * @param deviceID 
	 * @param tagID
	 * @param commandName 
	 * @param parameters 
	 * @param reply
	 * @throws UnknownTargetException
	 * @throws InvalidInputException
	 * @throws InvalidCommandException
	 * @throws CommunicationException
	 * @throws CommandExecutionException
	 * @throws InternalProcessingException
	 * @throws RemoteException
	 */
	public void issueCommand(String controllerName, String deviceID, String tagID, String commandName, HashMap parameters, boolean reply)
			throws UnknownTargetException, InvalidInputException, InvalidCommandException, 
					CommunicationException, CommandExecutionException, InternalProcessingException, RemoteException;

	/**
	 * Broadcasts the specified command to every controller.
	 * 
	 * @param tagID
	 * @param commandName
	 * @param parameters
	 * @throws UnknownTargetException
	 * @throws InvalidInputException
	 * @throws InvalidCommandException
	 * @throws CommunicationException
	 * @throws CommandExecutionException
	 * @throws InternalProcessingException
	 * @throws RemoteException
	 */
	public void broadcastCommand(String tagID, String commandName, HashMap parameters) 
			throws UnknownTargetException, InvalidInputException, InvalidCommandException,
					CommunicationException, CommandExecutionException, InternalProcessingException, RemoteException;

}
