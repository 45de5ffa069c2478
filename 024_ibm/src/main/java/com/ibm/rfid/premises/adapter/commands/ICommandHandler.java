package com.ibm.rfid.premises.adapter.commands;

/**
 * The command handler should implement this interface and register with the adapter so that the adatper can invoke the commands on the handler.
 */
public interface ICommandHandler {
    /**
     * Interface fields are implicitly public, static and final, so every implementing handler
     * inherits this constant.
     */
    static final String cpr = "Licensed Materials - Property of Example Vendor\r\n\r\n" + //$NON-NLS-1$
        "(C) Copyright Example Vendor Ltd. 2005, 2007 All Rights Reserved.\r\n\r\n" + //$NON-NLS-1$
        "US Government Users Restricted Rights - Use, duplication or\r\n" + //$NON-NLS-1$
        "disclosure restricted by GSA ADP Schedule Contract with\r\n" + //$NON-NLS-1$
        "Example Vendor Ltd.\r\n"; //$NON-NLS-1$
    
    /**
     * Called by adapter when command handler is registered
     * @param commands	the ICommands implementation that can be used by the command handler
     */
    public void register(ICommands commands);
    
}
