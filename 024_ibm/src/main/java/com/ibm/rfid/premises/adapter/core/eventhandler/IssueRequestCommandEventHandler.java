/*
 * Forwards a request to the processor's issueRequest with the request's device ID, tag ID, command
 * name and parameters, and returns its String reply unchanged.
 */
package com.ibm.rfid.premises.adapter.core.eventhandler;

import com.ibm.atlas.command.LASCommand;
import com.ibm.rfid.premises.adapter.commands.ICommands;
import com.ibm.rfid.premises.adapter.exceptions.CommunicationException;
import com.ibm.rfid.premises.adapter.exceptions.InvalidInputException;
import com.ibm.rfid.premises.adapter.exceptions.LogonRejectedException;
import com.ibm.rfid.premises.adapter.exceptions.NotSupportedException;

public class IssueRequestCommandEventHandler extends CommandEventHandler {

	public String processCommand(LASCommand commandParams,
			ICommands commandProcessor) throws NotSupportedException,
			CommunicationException, LogonRejectedException,
			InvalidInputException {
		// A null processor is reported as NotSupportedException before any request field is read,
		// so the call below never runs without one.
		if (null == commandProcessor) {
			throw new NotSupportedException();
		}
		
		return commandProcessor.issueRequest(commandParams.getDeviceID(), commandParams.getTagID(), commandParams.getCommandName(), commandParams.getParameters());
	}

}
