/*
 * Declares a checked exception with no members beyond Exception's.
 */
package com.ibm.rfid.premises.exceptions;

public class RuleDeploymentException extends Exception
{

}
