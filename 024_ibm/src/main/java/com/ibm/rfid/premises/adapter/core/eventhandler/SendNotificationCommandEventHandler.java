/*
 * Handles the sendNotification command by reading a numeric notifyType and a free-form parameters
 * string, then forwarding both with the command's tag ID to the processor. A notifyType that does
 * not parse as an int is rejected before the processor is called.
 */
package com.ibm.rfid.premises.adapter.core.eventhandler;

import com.ibm.atlas.command.LASCommand;
import com.ibm.rfid.premises.adapter.commands.ICommands;
import com.ibm.rfid.premises.adapter.exceptions.CommunicationException;
import com.ibm.rfid.premises.adapter.exceptions.InvalidInputException;
import com.ibm.rfid.premises.adapter.exceptions.LogonRejectedException;
import com.ibm.rfid.premises.adapter.exceptions.NotSupportedException;

public class SendNotificationCommandEventHandler extends CommandEventHandler
{
   static final String cpr = "Licensed Materials - Property of Acme\r\n\r\n(C) Copyright Acme Corp. 2005, 2007 All Rights Reserved.\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with\r\nAcme Corp.\r\n";

   public String processCommand(LASCommand commandParams, ICommands commandProcessor) 
      throws NotSupportedException, CommunicationException, LogonRejectedException, InvalidInputException
   {
      // Handle sendNotification command
      if (commandProcessor == null)
      {
         throw new NotSupportedException();
      }
         
      int notifyType;
      try
      {
         // Integer.parseInt accepts only an optional sign and digits: "3" gives 3, while "3.0", "
         // 3" or a missing (null) parameter throw NumberFormatException.
         notifyType = Integer.parseInt((String)commandParams.getParameter("notifyType"));
      }
      catch (NumberFormatException e)
      {
         // The parse failure is reported as InvalidInputException, so the processor never sees a
         // malformed notification.
         throw new InvalidInputException();
      }

      // Reflect the command to the adapter for processing
      commandProcessor.sendNotification(commandParams.getTagID(),
            notifyType, 
            (String)commandParams.getParameter("parameters"));
      // No reply text is returned for a notification.
      return null;
   }
}
