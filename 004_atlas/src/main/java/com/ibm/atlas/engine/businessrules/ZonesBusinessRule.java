/*
 * Gives the engine its list of business rule instances through a rules manager that is fetched on
 * first use and then kept.
 */
package com.ibm.atlas.engine.businessrules;

import com.ibm.atlas.datamanager.RulesManager;
import com.ibm.atlas.engine.AtlasEngineException;
import com.ibm.atlas.exception.dataaccess.AtlasDBException;

public class ZonesBusinessRule {
	
	static final String cpr = "Licensed Materials - Property of Examplesoft\r\n\r\n" +
	"(C) Copyright Examplesoft Corp. 2005, 2007 All Rights Reserved.\r\n\r\n" +
	"US Government Users Restricted Rights - Use, duplication or\r\n" +
	"disclosure restricted by GSA ADP Schedule Contract with\r\n" +
	"Examplesoft Corp.\r\n";

    private static RulesManager rulesManager = null;
    
    public ZonesBusinessRule() {
    }

    
    /**
     * Synchronized so that concurrent first calls fetch the manager only once; if fetching fails,
     * the field stays null and the next call tries again.
     */
    public static synchronized BusinessRuleInstanceList getInstances() throws AtlasEngineException {        
        if (rulesManager == null) {
        	try {
        		rulesManager = RulesManager.getInstance();
        	} catch (AtlasDBException dbEx) {
        		throw new AtlasEngineException("Could not retrieve rules instances from database.", dbEx);
        	}
        }
        return rulesManager.getRulesInstanceList();
    }

}
