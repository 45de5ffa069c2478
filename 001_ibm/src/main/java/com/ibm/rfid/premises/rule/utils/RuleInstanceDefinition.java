/*
 * Holds a rule instance definition text and produces copies of it with a requested update action
 * in place of the add marker. The text is stored as given by the constructor or setter and is
 * never changed by createInstanceDefinitionWithAction, which works on the returned copy.
 */
package com.ibm.rfid.premises.rule.utils;

import com.ibm.rfid.premises.exceptions.RuleInstantiationException;

public class RuleInstanceDefinition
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


	
    /**
     * Marker rewritten by createInstanceDefinitionWithAction; it equals ACTION_ADD, so a
     * definition that already carries the update or remove form comes back unchanged.
     */
    private static final String ACTION_PLACEHOLDER = "updateDefinition=\"add\"";
    public static final String ACTION_ADD = "updateDefinition=\"add\"";
    public static final String ACTION_UPDATE = "updateDefinition=\"update\"";
    public static final String ACTION_REMOVE = "updateDefinition=\"remove\"";
	
	
	private String definition = null;
	
	public RuleInstanceDefinition(final String definition)
	{
		this.definition = definition;

	}
	
	public String getDefinition()
	{
		return this.definition;
	}
	
	public void setDefinition(final String definition)
	{
		this.definition = definition;
	}
	
	public String createInstanceDefinitionWithAction(String action) throws RuleInstantiationException
	{
		String instance = null;
		// Only the three exact constant texts pass, so a bare word such as remove is rejected, and
		// this check runs before the null-definition check.
		if(!ACTION_ADD.equals(action) && !ACTION_UPDATE.equals(action) && !ACTION_REMOVE.equals(action) )
		{
			throw new RuleInstantiationException(); // unknown action to be taken on this rule instance
		}
		if(this.definition!=null)
		{
			// With ACTION_REMOVE, every updateDefinition="add" becomes updateDefinition="remove";
			// the quote and equals characters have no regex meaning, so the pattern matches
			// literally.
			instance = definition.replaceAll(ACTION_PLACEHOLDER, action);
		}
		else
		{
			throw new RuleInstantiationException(); // null definition cannot be used
		}
		return instance;
	}
}
