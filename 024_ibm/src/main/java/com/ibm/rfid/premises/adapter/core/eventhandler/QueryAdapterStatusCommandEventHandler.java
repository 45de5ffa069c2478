/*
 * Answers a status query by returning the processor's queryAdapterStatus result directly; none of
 * the request's fields are read, so its contents never affect the answer.
 */
package com.ibm.rfid.premises.adapter.core.eventhandler;

import com.ibm.atlas.command.LASCommand;
import com.ibm.rfid.premises.adapter.commands.ICommands;
import com.ibm.rfid.premises.adapter.exceptions.CommunicationException;
import com.ibm.rfid.premises.adapter.exceptions.InvalidInputException;
import com.ibm.rfid.premises.adapter.exceptions.LogonRejectedException;
import com.ibm.rfid.premises.adapter.exceptions.NotSupportedException;

public class QueryAdapterStatusCommandEventHandler extends CommandEventHandler
{

    public String processCommand(LASCommand commandParams, ICommands commandProcessor)
        throws NotSupportedException,
            CommunicationException,
            LogonRejectedException,
            InvalidInputException
    {
        // Without a processor there is nothing to ask, so the handler throws NotSupportedException
        // instead of returning a status.
        if (null == commandProcessor) {
            throw new NotSupportedException();
        }

        return commandProcessor.queryAdapterStatus();
    }

}
