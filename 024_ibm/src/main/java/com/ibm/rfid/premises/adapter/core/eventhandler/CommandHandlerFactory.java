/*
 * Maps each ATLAS command type to the handler that runs it on an adapter's ICommands. The map is
 * filled once, when the class is loaded, with one handler instance per type.
 */
package com.ibm.rfid.premises.adapter.core.eventhandler;

import com.ibm.rfid.premises.adapter.command.schema.CommandType;

import java.util.HashMap;
import java.util.Map;

public class CommandHandlerFactory
{
   static final String cpr = "Licensed Materials - Property of Acme\r\n\r\n(C) Copyright Acme Corp. 2005, 2007 All Rights Reserved.\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with\r\nAcme Corp.\r\n";

   /**
    * Shared by every caller; each handler is created once and reused for every command of its
    * type.
    */
   private static Map <CommandType, CommandEventHandler>handlerMap = new HashMap<CommandType, CommandEventHandler>();

   static
   {
      // ATLAS Command handlers
      handlerMap.put(CommandType.LOGON_LITERAL, new LogonCommandEventHandler());
      handlerMap.put(CommandType.LOGOFF_LITERAL, new LogoffCommandEventHandler());
      handlerMap.put(CommandType.SENDNOTIFICATION_LITERAL, new SendNotificationCommandEventHandler());
      handlerMap.put(CommandType.SETBLINKRATE_LITERAL, new SetBlinkrateCommandEventHandler());
      handlerMap.put(CommandType.STARTPROCESSING_LITERAL, new StartProcessingCommandEventHandler());
      handlerMap.put(CommandType.STOPPROCESSING_LITERAL, new StopProcessingCommandEventHandler());
      handlerMap.put(CommandType.ISSUECOMMAND_LITERAL, new IssueCommandCommandEventHandler());
      handlerMap.put(CommandType.ISSUEREQUEST_LITERAL, new IssueRequestCommandEventHandler());
      handlerMap.put(CommandType.QUERYADAPTERSTATUS_LITERAL, new QueryAdapterStatusCommandEventHandler());
   }

   public static CommandEventHandler getCommandHandler(CommandType command)
   {
      // Returns null for any type not registered above, including a null command, so callers must
      // check before calling processCommand.
      return handlerMap.get(command);
   }

}
