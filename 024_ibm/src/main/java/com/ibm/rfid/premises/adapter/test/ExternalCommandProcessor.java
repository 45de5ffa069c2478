/*
 * Gives callers an ICommands whose device, tag and session calls all fail at once with
 * NotSupportedException, while only starting and stopping processing succeed. No state is held
 * beyond the constant string, so any call order is accepted.
 */
package com.ibm.rfid.premises.adapter.test;

import com.ibm.rfid.premises.adapter.commands.ICommands;
import com.ibm.rfid.premises.adapter.exceptions.CommunicationException;
import com.ibm.rfid.premises.adapter.exceptions.InvalidInputException;
import com.ibm.rfid.premises.adapter.exceptions.LogonRejectedException;
import com.ibm.rfid.premises.adapter.exceptions.NotSupportedException;

import java.util.HashMap;

/**
 * Stub command processor. Unsupported operations throw NotSupportedException,
 * starting and stopping processing do nothing.
 */
public class ExternalCommandProcessor implements ICommands {

	static final String cpr = "Licensed Materials - Property of Acme\r\n\r\n" +
		"(C) Copyright Acme Corp. 2005, 2007 All Rights Reserved.\r\n\r\n" +
		"US Government Users Restricted Rights - Use, duplication or\r\n" +
		"disclosure restricted by GSA ADP Schedule Contract with\r\n" +
		"Acme Corp.\r\n";

	public void logoff() throws NotSupportedException, InvalidInputException, CommunicationException {
		// Thrown before any argument is examined, so null or empty input still yields
		// NotSupportedException rather than InvalidInputException.
		throw new NotSupportedException();
	}

	public void logon(String userID, String password) throws NotSupportedException, 
			InvalidInputException, CommunicationException, LogonRejectedException {
		// The credentials are never checked, so LogonRejectedException does not arise here.
		throw new NotSupportedException();
	}

	public void sendNotification(String tagID, int notifyType, String parameters) 
			throws NotSupportedException, InvalidInputException, CommunicationException {
		
		throw new NotSupportedException();
		
	}

	public void setBlinkRate(String tagID, float blinkRate) throws NotSupportedException, 
			InvalidInputException, CommunicationException {
		
		throw new NotSupportedException();
		
	}

	/**
	 * Returns normally without starting anything; callers see success, yet later command calls
	 * still throw.
	 */
	public void startProcessing() throws NotSupportedException, InvalidInputException, CommunicationException {
		
	}

	public void stopProcessing() throws NotSupportedException, InvalidInputException, CommunicationException {
		
	}

	/**
	 * No boolean result is ever produced, and the reply flag is not read.
	 */
	public boolean issueCommand(String deviceID, String tagID, String requestName, HashMap parameters, boolean reply)
			throws NotSupportedException, InvalidInputException, CommunicationException {
		
		throw new NotSupportedException();
		
	}
	
	/**
	 * Likewise no response string is returned for any request name.
	 */
	public String issueRequest(String deviceID, String tagID, String requestName, HashMap parameters)
			throws NotSupportedException, InvalidInputException, CommunicationException {
		
		throw new NotSupportedException();
		
	}
}
