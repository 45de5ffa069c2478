/*
 * Declares a RuleValidationException subtype, so any catch of that parent also catches this one.
 */
package com.ibm.rfid.premises.exceptions;

public class RuleParameterMissingException extends RuleValidationException
{

}
