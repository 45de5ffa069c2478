/*
 * Pairs a server timestamp with a client timestamp and derives the signed millisecond difference
 * between them.
 */
package com.ibm.atlas.adminobjects;

import java.io.Serializable;
import java.sql.Timestamp;

public class ServerTime implements Serializable {
	static final String cpr = "Licensed Materials - Property of Example Corp\r\n" +
	"\r\n" +
	"(C) Copyright Example Corp. 2005, 2007 All Rights Reserved.\r\n" +
	"\r\n" +
	"US Government Users Restricted Rights - Use, duplication or\r\n" + 
	"disclosure restricted by GSA ADP Schedule Contract with\r\n" +
	"Example Corp.\r\n" ;
	/**
	 * Changing this value makes instances serialized earlier fail to deserialize with this class.
	 */
	private static final long serialVersionUID = -1331352065200895264L;
	/**
	 * Either field may be null through the no-argument constructor or the setters, and the delay
	 * then reads as 0.
	 */
	private Timestamp serverTimeStamp;
	private Timestamp clientTimeStamp;
	
	public ServerTime(){
		serverTimeStamp = null;
		clientTimeStamp = null;
	}

	public ServerTime(Timestamp serverTimeStamp){
		this.serverTimeStamp = serverTimeStamp; 
		// The client stamp comes from this JVM's clock at the moment the object is built.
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
	public long getClientToServerDelayInMilliseconds(){//serverTimeStamp minus clientTimeStamp in milliseconds, 0 if either is unset
		long timeAdjFromTs = 0;
		if((serverTimeStamp != null) && (clientTimeStamp != null)){
			// Positive when the server stamp is later; for example, server 10,000 ms and client
			// 9,250 ms give 750.
			timeAdjFromTs = serverTimeStamp.getTime() - clientTimeStamp.getTime();
		}	
		return timeAdjFromTs;
	}
}
