/*
 * Declares a checked exception with no members beyond those Exception provides.
 */
package com.ibm.rfid.premises.exceptions;

public class ApplicationAccessException extends Exception
{

}
