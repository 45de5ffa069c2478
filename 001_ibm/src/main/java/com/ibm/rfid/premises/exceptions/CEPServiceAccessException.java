/*
 * Declares a checked exception that adds nothing to the behaviour of Exception.
 */
package com.ibm.rfid.premises.exceptions;

public class CEPServiceAccessException extends Exception
{
	
}
