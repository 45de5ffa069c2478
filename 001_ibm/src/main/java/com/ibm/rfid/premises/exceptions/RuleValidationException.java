/*
 * Declares the checked exception for descriptor and parameter failures, and the parent of
 * RuleParameterMissingException.
 */
package com.ibm.rfid.premises.exceptions;

public class RuleValidationException extends Exception
{	

}
