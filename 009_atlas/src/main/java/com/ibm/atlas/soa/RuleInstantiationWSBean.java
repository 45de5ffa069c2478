package com.ibm.atlas.soa;

import com.ibm.atlas.adminobjects.KeywordValuePair;
import com.ibm.atlas.exception.webservices.AtlasSOAException;
import com.ibm.atlas.util.soa.SoaUtils;
import com.ibm.rfid.premises.cep.rules.RuleInstantiationLocal;
import com.ibm.rfid.premises.cep.rules.RuleInstantiationLocalHome;

import java.util.HashMap;
import java.util.Locale;

import javax.ejb.CreateException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;
import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * Bean to manage Rule Instances through SOA services
 *
 */
public class RuleInstantiationWSBean
    implements SessionBean
{
   /**
    * Context
    */      
    private SessionContext mySessionCtx;
    
    /**
     * Rule instantiation bean
     */
    private RuleInstantiationLocal ruleInstantiationBean;

    /**
     * The default constructor  must exsist and can be used to
     * perform any initialization
     */
    public RuleInstantiationWSBean() 
    {
    }
    
    /**
	* @return the session context.
	*/	
    public SessionContext getSessionContext() 
    {
        return mySessionCtx;
    }
    
    /**
	* Set session context.
	*/		
    public void setSessionContext(SessionContext ctx) 
    {
        mySessionCtx = ctx;
    }
    
    /**
    * The container invokes this method immediately 
    * after it calls the no-arg constructor.
    */    
    public void ejbCreate() 
        throws javax.ejb.CreateException
    {
        try 
        {
            // The local bean is looked up once per instance, and each business method reuses it.
            ruleInstantiationBean = lookupRuleInstantiation();
        } catch (NamingException namEx) 
        {
            // Only the message of the naming failure is kept, so the container sees the failed
            // creation without its original cause.
            throw new javax.ejb.CreateException(namEx.getMessage());
        }
    }
    
	/**
	* Look up the RuleInstantiation EJB.
	*/			
    private RuleInstantiationLocal lookupRuleInstantiation() 
        throws NamingException, CreateException
    {
        InitialContext initCtx = new InitialContext();
        
        // The name is resolved through java:comp/env, so it needs an ejb/RuleInstantiation
        // reference declared for this bean.
        RuleInstantiationLocalHome home = (RuleInstantiationLocalHome) initCtx.lookup("java:comp/env/ejb/RuleInstantiation");
	    
        // A failure from create() is not caught by ejbCreate and leaves the method as the
        // CreateException itself.
        return home.create();
    }
    
    /**
	* The container must invoke this method before
	* before it activates the instance.
	*/			
    public void ejbActivate()
    {
	}
    
    /**
	* The container must invoke this method before it passivates
    * this instance after activation.
	*/			    
    public void ejbPassivate()
    {
	}
    
    /**
	* The container invokes this method immediately 
	* before it removes the instance.
	*/			    
    public void ejbRemove()
    {
    }
    
    /**
     * Create a rule instance
     * 
     * @param type - The rule instance type
     * @param name - The rule instance name
     * @param description - The rule instance description
     * @param attributes - The rule instance attributes
     * @param deploy - Indicate whether the rule should be deployed to the rule engine or not
     * @throws AtlasSOAException
     */
    public void createRuleInstance(String type,
                                   String name,
                                   String description,
                                   KeywordValuePair[] attributes,
                                   boolean deploy)
        throws AtlasSOAException
    {
        // Set up the attributes of the rule instance
        HashMap attributesMap = new HashMap();
        // A null attributes array throws a NullPointerException here, before the try block, so
        // SoaUtils never sees it. Duplicate keywords keep the last value given.
        for (KeywordValuePair kwp : attributes)
        {
            attributesMap.put(kwp.getKeyword(), kwp.getValue());
        }
        
        try
        {
            // Any exception from the local bean is passed to SoaUtils along with the server's
            // default locale, and that call is the only route to the declared AtlasSOAException.
            ruleInstantiationBean.createRuleInstance(type, name, description, attributesMap, deploy);
        } catch(Exception e)
        {
            // Process the exception
            SoaUtils.processException(Locale.getDefault(), e);
        }
    }
    
    /**
     * Deploy a rule instance
     * 
     * @param type - The rule instance type
     * @param name - The rule instance name
     * @throws AtlasSOAException
     */
    public void deployRuleInstance(String type,
                                   String name)
        throws AtlasSOAException
    {
        try 
        {
            ruleInstantiationBean.deployRuleInstance(type, name);
        } catch(Exception e) 
        {
            // Process the exception
            SoaUtils.processException(Locale.getDefault(), e);
        }    
    }
    
    /**
     * Undeploy a rule instance
     * 
     * @param type - The rule instance type
     * @param name - The rule instance name
     * @throws AtlasSOAException
     */
    public void undeployRuleInstance(String type,
                                     String name)
        throws AtlasSOAException
    {
        try 
        {
            ruleInstantiationBean.undeployRuleInstance(type, name);
        } catch(Exception e) 
        {
            // Process the exception
            SoaUtils.processException(Locale.getDefault(), e);
        }   
    }
    
    /**
     * Update a rule instance
     * 
     * @param type - The rule instance type
     * @param name - The rule instance name
     * @param description - The rule instance description
     * @param attributes - The rule instance attributes
     * @param deploy - Indicate whether the rule should be deployed to the rule engine or not
     * @throws AtlasSOAException
     */
    public void updateRuleInstance(String type,
                                   String name,
                                   String description,
                                   KeywordValuePair[] attributes,
                                   boolean deploy)
    	throws AtlasSOAException
    {
        // Set up the attributes of the rule instance
        HashMap attributesMap = new HashMap();
        // This is the same attribute mapping as in createRuleInstance: a null array fails outside
        // the try block, and a later duplicate keyword replaces an earlier one.
        for (KeywordValuePair kwp : attributes)
        {
            attributesMap.put(kwp.getKeyword(), kwp.getValue());
        }
        
        try 
        {
            ruleInstantiationBean.updateRuleInstance(type, name, description, attributesMap, deploy);
        } catch(Exception e) 
        {
            // Process the exception
            SoaUtils.processException(Locale.getDefault(), e);
        }   
    }
    
    /**
     * Delete a rule instance
     * 
     * @param type - The rule instance type
     * @param name - The rule instance name
     * @throws AtlasSOAException
     */
    public void deleteRuleInstance(String type,
                                   String name)
    	throws AtlasSOAException
    {
        try 
        {
            ruleInstantiationBean.deleteRuleInstance(type, name);
        } catch(Exception e) 
        {
            // Process the exception
            SoaUtils.processException(Locale.getDefault(), e);
        }
    }
}
