/*
 * Declares a checked exception whose body adds no fields or methods.
 */
package com.ibm.rfid.premises.exceptions;

public class RuleActivationException extends Exception
{ 	

}
