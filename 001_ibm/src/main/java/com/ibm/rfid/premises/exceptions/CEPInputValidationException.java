/*
 * Declares a checked exception with no fields, constructors or methods of its own.
 */
package com.ibm.rfid.premises.exceptions;

public class CEPInputValidationException extends Exception
{	
}
