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
	 * @param targetType 
	 * @param target 
	 * @param command
	 * @param argument 
	 * @param parameters 
	 * @param continueOnError
	 * @throws UnknownTargetException
	 * @throws InvalidInputException
	 * @throws InvalidCommandException
	 * @throws CommunicationException
	 * @throws CommandExecutionException
	 * @throws InternalProcessingException
	 * @throws RemoteException
	 */
	public void issueCommand(String targetType, String target, String command, String argument, HashMap parameters, boolean continueOnError)
			throws UnknownTargetException, InvalidInputException, InvalidCommandException, 
					CommunicationException, CommandExecutionException, InternalProcessingException, RemoteException;

	/**
	 * Broadcasts the specified command to the specified target type.
	 * 
	 * @param command
	 * @param targetType
	 * @param parameters
	 * @throws UnknownTargetException
	 * @throws InvalidInputException
	 * @throws InvalidCommandException
	 * @throws CommunicationException
	 * @throws CommandExecutionException
	 * @throws InternalProcessingException
	 * @throws RemoteException
	 */
	public void broadcastCommand(String command, String targetType, HashMap parameters) 
			throws UnknownTargetException, InvalidInputException, InvalidCommandException,
					CommunicationException, CommandExecutionException, InternalProcessingException, RemoteException;

}
