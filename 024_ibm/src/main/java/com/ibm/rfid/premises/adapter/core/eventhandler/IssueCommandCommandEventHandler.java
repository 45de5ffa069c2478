/*
 * Forwards a command request to the processor's issueCommand with the request's device ID, tag ID,
 * command name and parameters, returning the outcome as text.
 */
package com.ibm.rfid.premises.adapter.core.eventhandler;

import com.ibm.atlas.command.LASCommand;
import com.ibm.rfid.premises.adapter.commands.ICommands;
import com.ibm.rfid.premises.adapter.exceptions.CommunicationException;
import com.ibm.rfid.premises.adapter.exceptions.InvalidInputException;
import com.ibm.rfid.premises.adapter.exceptions.LogonRejectedException;
import com.ibm.rfid.premises.adapter.exceptions.NotSupportedException;

public class IssueCommandCommandEventHandler extends CommandEventHandler {

	public String processCommand(LASCommand commandParams,
			ICommands commandProcessor) throws NotSupportedException,
			CommunicationException, LogonRejectedException,
			InvalidInputException {
		if (null == commandProcessor) {
			throw new NotSupportedException();
		}
		
		// String.valueOf converts whatever issueCommand returns into the String this handler must
		// return; the last argument is always the literal true.
		return String.valueOf(commandProcessor.issueCommand(commandParams.getDeviceID(), commandParams.getTagID(), commandParams.getCommandName(), commandParams.getParameters(), true));
	}


}
