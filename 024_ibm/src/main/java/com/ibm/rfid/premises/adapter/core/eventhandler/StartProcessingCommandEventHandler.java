/*
 * Handles the startProcessing command by checking for a command processor and then calling its
 * startProcessing method. The command parameters are not read, and the command returns no reply.
 */
package com.ibm.rfid.premises.adapter.core.eventhandler;

import com.ibm.atlas.command.LASCommand;
import com.ibm.rfid.premises.adapter.commands.ICommands;
import com.ibm.rfid.premises.adapter.exceptions.CommunicationException;
import com.ibm.rfid.premises.adapter.exceptions.InvalidInputException;
import com.ibm.rfid.premises.adapter.exceptions.LogonRejectedException;
import com.ibm.rfid.premises.adapter.exceptions.NotSupportedException;

public class StartProcessingCommandEventHandler extends CommandEventHandler
{
   static final String cpr = "Licensed Materials - Property of Acme\r\n\r\n(C) Copyright Acme Corp. 2005, 2007 All Rights Reserved.\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with\r\nAcme Corp.\r\n";

   public String processCommand(LASCommand commandParams, ICommands commandProcessor) 
      throws NotSupportedException, CommunicationException, LogonRejectedException, InvalidInputException
   {
      // Handle start processing command
      if (commandProcessor == null)
      {
         // NotSupportedException marks an adapter that was given no ICommands implementation.
         throw new NotSupportedException();
      }
         
      // Reflect the command to the adapter for processing
      commandProcessor.startProcessing();
      // A null return means the command has no reply; any failure inside startProcessing surfaces
      // as one of the declared exceptions instead.
      return null;
   }
}
