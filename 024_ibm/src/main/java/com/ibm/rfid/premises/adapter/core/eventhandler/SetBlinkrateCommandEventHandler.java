/*
 * Handles the setBlinkRate command by parsing the blinkRate parameter as an int and passing it
 * with the command's tag ID to the processor. Input that cannot be parsed is rejected before the
 * processor is reached.
 */
package com.ibm.rfid.premises.adapter.core.eventhandler;

import com.ibm.atlas.command.LASCommand;
import com.ibm.rfid.premises.adapter.commands.ICommands;
import com.ibm.rfid.premises.adapter.exceptions.CommunicationException;
import com.ibm.rfid.premises.adapter.exceptions.InvalidInputException;
import com.ibm.rfid.premises.adapter.exceptions.LogonRejectedException;
import com.ibm.rfid.premises.adapter.exceptions.NotSupportedException;

public class SetBlinkrateCommandEventHandler extends CommandEventHandler
{
   static final String cpr = "Licensed Materials - Property of Acme\r\n\r\n(C) Copyright Acme Corp. 2005, 2007 All Rights Reserved.\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with\r\nAcme Corp.\r\n";

   public String processCommand(LASCommand commandParams, ICommands commandProcessor) 
      throws NotSupportedException, CommunicationException, LogonRejectedException, InvalidInputException
   {
      // Handle setBlinkRate command
      if (commandProcessor == null)
      {
         throw new NotSupportedException();
      }
      
      int blinkRate;
      try
      {
         // A missing parameter arrives as null, and Integer.parseInt(null) throws
         // NumberFormatException just as "fast" or "2.5" would. No range check is made here, so
         // "-1" passes through as -1.
         blinkRate = Integer.parseInt((String)commandParams.getParameter("blinkRate"));
      }
      catch (NumberFormatException e)
      {
         // This converts the parse failure into the checked InvalidInputException declared by
         // processCommand.
         throw new InvalidInputException();
      }

      // Reflect the command to the adapter for processing
      commandProcessor.setBlinkRate(commandParams.getTagID(),
            blinkRate);
      // The command produces no reply text.
      return null;
   }
}
