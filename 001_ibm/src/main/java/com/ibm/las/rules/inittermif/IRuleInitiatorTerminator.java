package com.ibm.las.rules.inittermif;

import com.ibm.rfid.premises.rules.Rule;

import java.util.HashMap;
import java.util.List;

/**
 * This class defines methods for a RuleInitiatorTerminator.
 * A rule is initiated/terminated by invoking initiate/terminate methods on an instance of 
 * RuleInitiatorTerminator. prepare method is used to process the rule condition() parameters, 
 * by filling in any rule parameter values that come from lookups.
 */
public interface IRuleInitiatorTerminator {

	/**
	 * Interface fields are implicitly public static final, so every implementation inherits this
	 * constant. The initiate and terminate methods return nothing, so any failure can only surface
	 * as an unchecked exception.
	 */
	String cpr = 
		"Licensed Materials - Property of IBM\r\n\r\n" +
		"(C) Copyright IBM Corp. 2005, 2007 All Rights Reserved.\r\n\r\n" +
		"US Government Users Restricted Rights - Use, duplication or\r\n" +
		"disclosure restricted by GSA ADP Schedule Contract with\r\n" +
		"IBM Corp.\r\n";

     /**
	  * Initiates a given rule specified by rule argument.
	  * @param rule - the rule to be initiated/started.
	  */
	public void initiate(Rule rule);
	
     /**
	  * Terminates a given rule specified by rule argument.
      * @param rule - the rule to be terminated/stopped.
	  */
	public void terminate(Rule rule);
	

     /**
	  * Prepares the list of objects based on parameter collection specified by inputParams argument.
	  * This collection is typically a rule's condition() parameter collection, in which any parameter that 
	  * requires lookups have been filled in.
	  * @param inputParams - the parameter collection to be processed
      * @return a list of objects prepared from the inputParams collection
	  */
	public List prepare(HashMap inputParams);

}
