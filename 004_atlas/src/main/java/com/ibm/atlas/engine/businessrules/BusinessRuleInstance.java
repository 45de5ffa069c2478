/*
 * Contract for a single business rule. getType names the rule's group in the engine, and validate
 * checks one event, returning an alert event or null.
 */
package com.ibm.atlas.engine.businessrules;

import com.ibm.atlas.engine.AtlasEngineException;
import com.ibm.atlas.event.AtlasEvent;

public interface BusinessRuleInstance {

  final static String cpr = "Licensed Materials - Property of Acme Corp.\r\n\r\n(C) Copyright Acme Corp. 2005, 2007 All Rights Reserved.\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with\r\nAcme Corp.\r\n";

  /**
   * Interface fields are implicitly static and final, so this stays null. Implementing classes
   * declare their own static type constant, which hides it, and return that from getType.
   */
  public String type = null;

  public String getType();
  
	public AtlasEvent validate(AtlasEvent event) 
    throws AtlasEngineException;
	
}
