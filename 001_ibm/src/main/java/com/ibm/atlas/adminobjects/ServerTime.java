/*
 * Carries a server timestamp and a client timestamp so that the gap between the two clocks can be
 * measured. The one-argument constructor stamps the client side with the current local time when
 * the object is created. The two-argument constructor and the setters take both times from the
 * caller. getClientToServerDelayInMilliseconds subtracts client time from server time.
 */
package com.ibm.atlas.adminobjects;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 *  This class is used to exchange time stamps between
 *  client and server for synchronization purposes
 */
public class ServerTime implements Serializable
{
    // Copyright notice
    static final String cpr = 
        "Licensed Materials - Property of Northwind Labs\r\n\r\n(C) Copyright Northwind Labs 2005, 2007 All Rights Reserved.\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with\r\nNorthwind Labs.\r\n"; //$NON-NLS-1$

	private static final long serialVersionUID = -1331352065200895264L;

    private Timestamp serverTimeStamp;
    private Timestamp clientTimeStamp;

    public ServerTime(){
        serverTimeStamp = null;
        clientTimeStamp = null;
    }

    public ServerTime(Timestamp serverTimeStamp){
        this.serverTimeStamp = serverTimeStamp;
        // Captures the time on the JVM that runs this constructor, at the moment of construction.
        this.clientTimeStamp = new Timestamp(System.currentTimeMillis());
    }

    public ServerTime(Timestamp serverTimeStamp, Timestamp clientTimeStamp){
        this.serverTimeStamp = serverTimeStamp;
        this.clientTimeStamp = clientTimeStamp;
    }

    public Timestamp getClientTimeStamp() {
        return clientTimeStamp;
    }

    public void setClientTimeStamp(Timestamp clientTimeStamp) {
        this.clientTimeStamp = clientTimeStamp;
    }

    public Timestamp getServerTimeStamp() {
        return serverTimeStamp;
    }

    public void setServerTimeStamp(Timestamp serverTimeStamp) {
        this.serverTimeStamp = serverTimeStamp;
    }

    /**
     * For example, a server time of 10:00:00.500 and a client time of 10:00:00.200 give 300. The
     * result is negative when the client time is later. It is 0 when either stamp is null, which
     * cannot be told apart from identical times.
     */
    public long getClientToServerDelayInMilliseconds(){
        long delay = 0;

        if(serverTimeStamp != null && clientTimeStamp != null){
            delay = serverTimeStamp.getTime() - clientTimeStamp.getTime();
        }
        
        return delay;
    }
}
