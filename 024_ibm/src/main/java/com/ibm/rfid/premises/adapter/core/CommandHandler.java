/*
 * Turns a command message into calls on the registered ICommands object and answers with a
 * one-element XML status document. setSocketCommandServer makes this object the server's listener,
 * so the server calls deliverMessage with each message. register must have supplied the ICommands
 * target before that. deliverMessage parses the text into commands and runs a looked-up handler
 * for each one. processException turns any failure into an exception element naming its type.
 */
package com.ibm.rfid.premises.adapter.core;

import com.ibm.atlas.command.LASCommand;
import com.ibm.rfid.premises.adapter.command.schema.CommandType;
import com.ibm.rfid.premises.adapter.command.schema.util.CommandConverter;
import com.ibm.rfid.premises.adapter.commands.ICommandHandler;
import com.ibm.rfid.premises.adapter.commands.ICommands;
import com.ibm.rfid.premises.adapter.core.eventhandler.CommandEventHandler;
import com.ibm.rfid.premises.adapter.core.eventhandler.CommandHandlerFactory;
import com.ibm.rfid.premises.adapter.exceptions.CommunicationException;
import com.ibm.rfid.premises.adapter.exceptions.InvalidInputException;
import com.ibm.rfid.premises.adapter.exceptions.LogonRejectedException;
import com.ibm.rfid.premises.adapter.exceptions.NotSupportedException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;

import org.apache.log4j.Logger;

/**
 * 
 * This is the core component to process all the request from the client. 
 * This class wraps functionality which processes the messages and contains logic,
 * which message to pick up and how it is to be deliver to the next component.
 *
 */
public class CommandHandler implements ICommandHandler, CommandMessageListener {
	static final String cpr = 
		"Licensed Materials - Property of Acme\r\n\r\n(C) Copyright Acme Corp. 2005, 2007 All Rights Reserved.\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with\r\nAcme Corp.\r\n";
	private ICommands iCommands;
	private SocketCommandServer socketCommandServer;
	private org.apache.log4j.Logger logger = Logger.getLogger(getClass());
	
	/**
	 * Stores the target that every command handler acts on; until this is set, deliverMessage
	 * answers NotSupportedException for every message.
	 */
	public void register(ICommands commandInterface) {
		iCommands = commandInterface;
	}
	public void setSocketCommandServer(SocketCommandServer socketServer) {
		socketCommandServer = socketServer;
		socketCommandServer.registerCommandMessageListener(this);
	}

	public CommandInvocationResult deliverMessage(String msg) {
		if (iCommands == null) {
			logger.fatal("No ICommands object registered, terminating."); 
			return new CommandInvocationResult(processException(new NotSupportedException()));
		}
		// A null message yields an InvalidInputException answer without any parsing.
		if (msg == null) 
			return new CommandInvocationResult(processException(new InvalidInputException()));
		LASCommand cmd;
		CommandConverter commandConverter = new CommandConverter();
		// Assume success; the catch below replaces this only if parsing or any command fails.
		String returnMessage = createSuccessMessage();	
		try {
			Vector commands = commandConverter.parseCommands(msg);
			int len = commands.size();
			// Commands run in message order and the first failure ends the loop, so earlier
			// commands from the same message stay applied while later ones are skipped.
			for (int i = 0; i < len; i++) {
				cmd = (LASCommand) commands.get(i);
				// The command name maps to a CommandType and then to a handler; a name with no
				// handler aborts the loop with NotSupportedException.
				CommandEventHandler cmdHandler = CommandHandlerFactory.getCommandHandler(CommandType.get(cmd.getCommandName()));
				if ( cmdHandler == null )
					throw new NotSupportedException();
				logger.debug("Received parameters: ");
				Iterator iter = cmd.getParameters().keySet().iterator();
				ArrayList<String> params = new ArrayList<String>();
				while(iter.hasNext()) {
					String param = (String) cmd.getParameters().get(iter.next());
					logger.debug(" -> " + param);
					params.add(param);
				}
				cmdHandler.processCommand(cmd,iCommands);			
			}

		} catch (Exception ex) {
			logger.error("Command processing failed: " + ex.getMessage());
			returnMessage = processException(ex);
		}
		return new CommandInvocationResult(returnMessage);
	}
	private String createSuccessMessage() {
		String msg = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>";
		return (msg + "<success/>");	
	}
	/**
	 * Maps the four known exception types, including their subclasses, to fixed type names,
	 * checked in this order.
	 */
	private String processException(Exception ex) {
		String msg = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>";
		if (ex instanceof InvalidInputException)
			return msg + "<exception type=\"InvalidInputException\"/>"; 
		if (ex instanceof NotSupportedException)
			return msg + "<exception type=\"NotSupportedException\"/>"; 
		if (ex instanceof LogonRejectedException)
			return msg + "<exception type=\"LogonRejectedException\"/>"; 
		if (ex instanceof CommunicationException)
			return msg + "<exception type=\"CommunicationException\"/>"; 
		// Any other exception reports its fully qualified class name, e.g. a NullPointerException
		// gives type="java.lang.NullPointerException".
		return msg + "<exception type=\""+ ex.getClass().getName() + "\"/>"; 
	}
}
