package com.ibm.rfid.premises.adapter.core.eventhandler;

import com.ibm.atlas.command.LASCommand;
import com.ibm.rfid.premises.adapter.commands.ICommands;
import com.ibm.rfid.premises.adapter.exceptions.CommunicationException;
import com.ibm.rfid.premises.adapter.exceptions.InvalidInputException;
import com.ibm.rfid.premises.adapter.exceptions.LogonRejectedException;
import com.ibm.rfid.premises.adapter.exceptions.NotSupportedException;

import org.apache.log4j.Logger;

/**
 * Base for handlers that map one LAS command onto a call on the adapter's ICommands
 * implementation. A single instance per command type is shared through CommandHandlerFactory, so
 * subclasses should keep no per-call state.
 */
public abstract class CommandEventHandler
{
   static final String cpr = "Licensed Materials - Property of Acme\r\n\r\n(C) Copyright Acme Corp. 2005, 2007 All Rights Reserved.\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with\r\nAcme Corp.\r\n";

   protected Logger logger = Logger.getLogger(this.getClass());
   
   public CommandEventHandler()
   {
      super();
   }

   /**
    * @input LASCommand commandParams - command parameters from LAS
    * @input ICommands commandProcessor - adapter-specific implementation of ICommands
    * 
    * Processing: This method simply executes the command on the Adapter's command processor.  
    * 
    * Ending:  If failure, throws an exception; else returns the command's reply, null if it has none.
    */
   public abstract String processCommand(LASCommand commandParams, ICommands commandProcessor) 
      throws NotSupportedException, CommunicationException, LogonRejectedException, InvalidInputException;

}
