/*
 * Handles the logon command by passing the userId and password parameters from the LAS command to
 * the processor's logon method. Both values are cast to String, so a parameter of any other type
 * fails with a ClassCastException, and a LogonRejectedException from the processor propagates to
 * the caller.
 */
package com.ibm.rfid.premises.adapter.core.eventhandler;

import com.ibm.atlas.command.LASCommand;
import com.ibm.rfid.premises.adapter.commands.ICommands;
import com.ibm.rfid.premises.adapter.exceptions.CommunicationException;
import com.ibm.rfid.premises.adapter.exceptions.InvalidInputException;
import com.ibm.rfid.premises.adapter.exceptions.LogonRejectedException;
import com.ibm.rfid.premises.adapter.exceptions.NotSupportedException;

public class LogonCommandEventHandler extends CommandEventHandler
{
   static final String cpr = "Licensed Materials - Property of Acme\r\n\r\n(C) Copyright Acme Corp. 2005, 2007 All Rights Reserved.\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with\r\nAcme Corp.\r\n";

   public String processCommand(LASCommand commandParams, ICommands commandProcessor) 
      throws NotSupportedException, CommunicationException, LogonRejectedException, InvalidInputException
   {
      // The processor is checked first, so with no processor the command fails with
      // NotSupportedException even when commandParams is null.
      if (commandProcessor == null)
      {
         throw new NotSupportedException();
      }
 
      // Notify the adapter-specific handler
      commandProcessor.logon((String)commandParams.getParameter("userId"), 
            (String)commandParams.getParameter("password"));
      // Logon returns no reply text; success is signalled only by the absence of an exception.
      return null;
   }
}
