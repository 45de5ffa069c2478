/*
 * Declares the checked exception that rule instance builders throw when an instance text cannot be
 * produced.
 */
package com.ibm.rfid.premises.exceptions;

public class RuleInstantiationException extends Exception
{
	static final String cpr = "Licensed Materials - Property of Contoso\r\n"
		+"\r\n" + 
		"(C) Copyright Contoso Ltd. 2005, 2007 All Rights Reserved.\r\n" +
		"\r\n" + 
		"US Government Users Restricted Rights - Use, duplication or\r\n"
		+ 
		"disclosure restricted by GSA ADP Schedule Contract with\r\n"
		+ 
		"Contoso Ltd.\r\n";

}
