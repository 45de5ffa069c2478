/*
 * Forwards a locate request for a single EPC to an observation backend supplied by the base agent
 * and returns the backend's result map. The system properties and all agent properties go along
 * with the request, and tracing brackets the whole call. A naming failure during the backend call
 * is logged and rethrown as a LocatingRUCException.
 */
package com.ibm.se.ruc.utils.agent;

import com.ibm.se.cmn.utils.logger.RUCLogger;
import com.ibm.se.rt.utils.locator.WSEResourceLocator;
import com.ibm.se.ruc.utils.backend.interfaces.ObservationBackendInterface;
import com.ibm.se.ruc.utils.exceptions.LocatingRUCException;
import com.ibm.se.ruc.utils.exceptions.ReusableComponentException;

import java.util.Map;

import javax.naming.NamingException;

public class LocatingAgent extends AbstractRUCAgent {
    public static final String COPYRIGHT = 
        "Licensed Materials - Property of IBM 5724-Y62 WebSphere Sensor Events " + "(c) Copyright " + "IBM Corp. 2009  All rights reserved. " + "US Government" + " Users Restricted Rights - Use, duplication or disclosure" + " restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Used only to look up the text of trace messages.
     */
    private static final String RESOURCE_BUNDLE_NAME = "com.ibm.se.cmn.utils.resources.WseResourcesBundle";
    
    
    public LocatingAgent(){
        super("LocatingAgent");
    }
    
    public LocatingAgent(String sourceId) {
        super("LocatingAgent");
        this.setSourceid(sourceId);
    }   
    
    /**
     * Locate the given EPC
     * @param EPC
     * @return the event (POJO) representing the locate event that will be published by the backend   
     * @throws LocatingRUCException if the remote backend lookup fails.
     */
    public Map<String, Object> locate(String EPC) throws ReusableComponentException {
        final String methodName = "locate";

        // The trace text is looked up in the resource bundle only when tracing is enabled.
        if (RUCLogger.singleton().isTraceEnabled()) {
            RUCLogger.singleton().traceEntry(this, methodName);
            RUCLogger.singleton().trace(this, methodName, WSEResourceLocator.singleton().getResourceBundle(RESOURCE_BUNDLE_NAME).getString("com.ibm.se.ruc.LOOKUP.BACKEND"));
        }  
        
        // The backend is resolved before the try block, so any exception thrown here propagates
        // unchanged instead of being wrapped.
        ObservationBackendInterface backend = getTargetObservationBackend();
               
        Map<String, Object> resultEvent = null;
        try {
            /* here is the actual call */
            resultEvent = backend.locate(EPC,getSystemProperties(),getAllAgentProperties());
            
            if (RUCLogger.singleton().isTraceEnabled()) {
                RUCLogger.singleton().trace(this, methodName, WSEResourceLocator.singleton().getResourceBundle(RESOURCE_BUNDLE_NAME).getString("com.ibm.se.ruc.METHOD.CALLED"));
            }
        } catch (NamingException e) {
            RUCLogger.singleton().exception(this, methodName, e);
            throw new LocatingRUCException(e);
        } finally {
            // The exit trace runs on both success and failure.
            if (RUCLogger.singleton().isTraceEnabled()) {
                RUCLogger.singleton().traceExit(this, methodName);
            }

        }
        // Returns whatever the backend produced, unchanged and possibly null.
        return resultEvent;
    }
}
