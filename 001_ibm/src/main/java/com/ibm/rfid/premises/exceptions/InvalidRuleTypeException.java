/*
 * Declares a checked exception with no members of its own.
 */
package com.ibm.rfid.premises.exceptions;

public class InvalidRuleTypeException extends Exception
{

}
