/*
 * Declares a checked exception with only the members inherited from Exception.
 */
package com.ibm.rfid.premises.exceptions;

public class DatabaseAccessException extends Exception
{

}
