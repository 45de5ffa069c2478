/*
 * Fills a rule type's template text with one rule's values to produce an instance definition.
 * createInstanceDefinition first replaces the $-delimited placeholders for name and id. It then
 * rewrites the add marker according to the rule's action code and replaces one $name$ placeholder
 * per rule parameter with that parameter's XML-escaped value. Two private helpers do the escaping,
 * one for parameter values and one for the rule name. The stored template is not modified, since
 * each replacement produces a new string.
 */
package com.ibm.rfid.premises.rule.utils;

import com.ibm.rfid.premises.exceptions.RuleInstantiationException;
import com.ibm.rfid.premises.rules.Rule;
import com.ibm.rfid.premises.rules.RuleParameter;

import java.util.List;
import java.util.regex.Matcher;

public class RuleTypeTemplate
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
     * These are regex patterns in which \\$ matches a literal dollar sign, so this one matches the
     * text $RULE_INSTANCE_NAME$.
     */
    private static final String NAME_PLACEHOLDER = "\\$RULE_INSTANCE_NAME\\$";    
    private static final String EXT_NAME_PLACEHOLDER = "\\$RULE_EXT_INSTANCE_NAME\\$";    
    private static final String RULE_ID_PLACEHOLDER = "\\$RULE_ID\\$";
    /**
     * This is the same text as ACTION_ADD, so replacing it turns the template's add marker into
     * the chosen action.
     */
    private static final String ACTION_PLACEHOLDER = "updateDefinition=\"add\"";
    private static final String PLACEHOLDER_HEADER = "\\$";
    private static final String PLACEHOLDER_TRAILER = "\\$";
    private static final String ACTION_ADD = "updateDefinition=\"add\"";
    private static final String ACTION_UPDATE = "updateDefinition=\"update\"";
    private static final String ACTION_REMOVE = "updateDefinition=\"remove\"";
	
	private String template = null;
	
	public RuleTypeTemplate(final String template)
	{
		this.template = template;

	}
	
	public String getTemplate()
	{
		return this.template;
	}
	
	public void setTemplate(final String template)
	{
		this.template = template;
	}
	
	public String createInstanceDefinition(Rule rule) throws RuleInstantiationException
	{
		String instance = null;

		List parameters = rule.getParameters();
		// Null checks come after getParameters is read, and a null template is rejected before a
		// null parameter list is.
		if(this.template!=null)
		{
			// A null parameter list rejects the rule even when the template has no parameter
			// placeholders, while an empty list is accepted.
			if (parameters != null) 
			{
				instance = template;
				// This placeholder and $RULE_ID$ both receive the rule id, not its name.
				instance = instance.replaceAll(NAME_PLACEHOLDER, String.valueOf(rule.getId()));
				// quoteReplacement stops replaceAll from reading $ or backslashes in the name as
				// group references.
				instance = instance.replaceAll(EXT_NAME_PLACEHOLDER, Matcher.quoteReplacement(replaceValueForXML(rule.getName())));
				instance = instance.replaceAll(RULE_ID_PLACEHOLDER, String.valueOf(rule.getId()));
				// action codes: 1 = add, 2 = update, 3 = remove
				if(rule.getAction() == 1)
				{
				    instance = instance.replaceAll(ACTION_PLACEHOLDER, ACTION_ADD);
				    
				}
				else if(rule.getAction() == 2)
				{
				    instance = instance.replaceAll(ACTION_PLACEHOLDER, ACTION_UPDATE);
				}
				else if(rule.getAction() == 3)
				{
				    instance = instance.replaceAll(ACTION_PLACEHOLDER, ACTION_REMOVE);
				}
				
				// Any action code other than 1, 2 or 3 skips the rewrite above and leaves the add
				// marker as it is.
				int size = parameters.size();
				for (int index = 0; index < size; ++index) 
				{
					RuleParameter parameter = (RuleParameter) parameters.get(index);
					// The name goes into the pattern unquoted, between literal dollar signs; a
					// parameter zone with value a<b turns $zone$ into a&lt;b, and placeholders
					// with no matching parameter stay in the output.
					instance = instance.replaceAll(PLACEHOLDER_HEADER + parameter.getName() + PLACEHOLDER_TRAILER, Matcher.quoteReplacement(escapeValueForXML(parameter.getValue())));
				}				
			}
			else
			{
				throw new RuleInstantiationException(); // invalid rule passed to the createInstanceDefinition method
			}
		}
		else
		{
			throw new RuleInstantiationException(); // null template cannot be used to create rule instance
		}
		
		return instance;
	}
	/**
	 * Replaces &, < and > with entities and handles quotes as noted below, while other characters
	 * pass through; null gives null, and x&y gives x&amp;y.
	 */
	private String escapeValueForXML (String value)
	   {
	      if(value==null)
	      {
	         return null;
	      }
	      StringBuffer buf = new StringBuffer();
	      
	      final int len = value.length();
	      for(int i=0; i<len; ++i)
	      {
	         final char ch = value.charAt(i);
	         switch(ch)
	         {
	            case '&':
	               buf.append("&amp;");
	               break;

	            case '<':
	               buf.append("&lt;");
	               break;

	            case '>':
	               buf.append("&gt;");
	               break;

	            case '"':
	               // Each double quote becomes two &quot; entities.
	               buf.append("&quot;&quot;");
	               break;

	            default:
	               buf.append(ch);
	               break;
	         }
	         
	      }
	         
	      return buf.toString();
	   }
	/**
	 * Like escapeValueForXML, except angle brackets become spaces instead of entities, e.g. "a<b>"
	 * gives "a b ", and null input gives an empty text.
	 */
	private String replaceValueForXML (String value)
	   {
	      // Null maps to an empty string rather than null.
	      if(value==null)
	      {
	         return "";
	      }
	      StringBuffer buf = new StringBuffer();
	      
	      final int len = value.length();
	      for(int i=0; i<len; ++i)
	      {
	         final char ch = value.charAt(i);
	         switch(ch)
	         {
	            case '&':
	               buf.append("&amp;");
	               break;
	            case '<':
	            	buf.append(" ");
	               break;
	            case '>':
	            	buf.append(" ");
	               break;
	            case '"':
	               buf.append("&quot;&quot;");
	               break;
	            default:
	               buf.append(ch);
	               break;
	         }
	         
	      }
	         
	      return buf.toString();
	   }
	

}
