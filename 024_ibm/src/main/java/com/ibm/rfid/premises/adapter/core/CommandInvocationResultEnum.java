/*
 * Lists the outcome categories a command invocation can have.
 */
package com.ibm.rfid.premises.adapter.core;

public enum CommandInvocationResultEnum {
	SUCCESS, 
	COMMUNICATION, 
	INVALIDINPUT, 
	LOGONREJECTED,
	NOTSUPPORTED
}
