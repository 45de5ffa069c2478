/*
 * Validates sensor events by passing them to a commissioning backend obtained from the inherited
 * agent state. Each overload fetches the backend, hands it the event with the system and agent
 * properties, and returns the backend's boolean verdict. Checked failures raised inside the try
 * block are logged and rethrown wrapped in ValidationRUCException. When tracing is on, entry,
 * backend lookup, call completion and exit are traced with messages from a resource bundle loaded
 * per instance.
 */
package com.ibm.se.ruc.utils.agent;

import com.ibm.se.cmn.utils.exception.SensorEventException;
import com.ibm.se.cmn.utils.logger.RUCLogger;
import com.ibm.se.mdl.sdo.SensorEvents;
import com.ibm.se.ruc.utils.backend.interfaces.CommissioningBackendInterface;
import com.ibm.se.ruc.utils.exceptions.ReusableComponentException;
import com.ibm.se.ruc.utils.exceptions.ValidationRUCException;
import com.ibm.sensorevent.model.ISensorEvent;

import java.util.ResourceBundle;

import javax.naming.NamingException;

/**
 * This class is used for validating a given set of event(s) against the target commissioning backend.
 */
public class ValidationAgent extends AbstractRUCAgent {

    public static final String COPYRIGHT                     =
            "Licensed Materials - Property of Northwind Systems " +
            "5724-Y62 " +
            "WebSphere Sensor Events " +
            "(c) Copyright Northwind Systems 2009  " +
            "All rights reserved. " +
            "US Government Users Restricted Rights - " +
            "Use, duplication or disclosure restricted by " +
            "GSA ADP Schedule Contract with Northwind Systems.";


    /**
     * Base name of the message bundle; every trace and error text in this class is looked up by
     * key from it, and a missing key makes getString throw MissingResourceException.
     */
    private static final String RESOURCE_BUNDLE_NAME   = "com.ibm.se.cmn.utils.resources.WseResourcesBundle";

    private ResourceBundle      rb;



    /**
     * Default constructor. Resource bundle is initialized and constructed here
     */
    public ValidationAgent() {
        super("ValidationAgent");
        rb = ResourceBundle.getBundle(RESOURCE_BUNDLE_NAME);
    }

    /**
     * Constructs a validation agent with the given source identifier.
     *
     * @param sourceid Source identifier
     */
    public ValidationAgent(String sourceid) {
        super("ValidationAgent");
        // The source id is stored through the inherited setter before the bundle is loaded, so it
        // is set even if the bundle lookup fails.
        this.setSourceid(sourceid);
        rb = ResourceBundle.getBundle(RESOURCE_BUNDLE_NAME);
    }

    /**
     * Validates the provided event object
     *
     * @param event Event object to validate
     * @return true in case of success
     */
    public boolean validate(SensorEvents event) throws ReusableComponentException {
        String methodName = "validate";

        // Trace messages are built only when tracing is enabled, so no bundle lookups happen on
        // the normal path.
        if (RUCLogger.singleton().isTraceEnabled()) {

            RUCLogger.singleton().traceEntry(this, methodName);
            RUCLogger.singleton().trace(
                    this,
                    methodName,
                    rb.getString("com.ibm.se.ruc.LOOKUP.BACKEND"));
        }

        /* Retrieve the target commissioning backend */
        CommissioningBackendInterface backend = this.getTargetCommissioningBackend();
        // Stays false unless the backend call completes and returns a value.
        boolean result = false;

        try {
            // The null check runs after the backend lookup but inside the try, so the finally
            // block still traces exit. The ValidationRUCException thrown here matches neither
            // catch clause and propagates unchanged.
            if (event == null) {
                throw new ValidationRUCException(rb.getString("com.ibm.se.ruc.EVENT.PARAM.NULL") );
            }
            // The event is serialised to XML before the call, and a SensorEventException from that
            // conversion is wrapped by the second catch.
            result = backend.validate(event.toXML(), getSystemProperties(), getAllAgentProperties());

            if (RUCLogger.singleton().isTraceEnabled())
                RUCLogger.singleton().trace(this, methodName, rb.getString("com.ibm.se.ruc.METHOD.CALLED"));
        } catch (NamingException e) {
            // The exception is logged before wrapping, so the original stack trace is recorded
            // even if a caller discards the wrapper.
            RUCLogger.singleton().exception(this, methodName, e);
            throw new ValidationRUCException(e);
        } catch (SensorEventException e) {
            RUCLogger.singleton().exception(this, methodName, e);
            throw new ValidationRUCException(e);
        }
        finally {
            // Runs on success and on every exception path, so entry and exit traces stay paired.
            if (RUCLogger.singleton().isTraceEnabled())
                RUCLogger.singleton().traceExit(this, methodName);
        }

        return result;
    }

    /**
     * Validates the provided event object
     *
     * @param sed Sensor event object to validate
     * @return true in case of success
     */
    public boolean validate(ISensorEvent sed) throws ReusableComponentException {
        String methodName = "validate";

        if (RUCLogger.singleton().isTraceEnabled()) {

            RUCLogger.singleton().traceEntry(this, methodName);
            RUCLogger.singleton().trace(
                    this,
                    methodName,
                    rb.getString("com.ibm.se.ruc.LOOKUP.BACKEND"));
        }

        /* Retrieve the target commissioning backend */
        CommissioningBackendInterface backend = this.getTargetCommissioningBackend();
        boolean result = false;

        try {
            // The event object is passed unconverted and without a null check, so a null argument
            // reaches the backend as given, and only NamingException needs wrapping.
            result = backend.validate(sed, getSystemProperties(), getAllAgentProperties());

            if (RUCLogger.singleton().isTraceEnabled())
                RUCLogger.singleton().trace(this, methodName, rb.getString("com.ibm.se.ruc.METHOD.CALLED"));
        } catch (NamingException e) {
            RUCLogger.singleton().exception(this, methodName, e);
            throw new ValidationRUCException(e);
        }
        finally {
            if (RUCLogger.singleton().isTraceEnabled())
                RUCLogger.singleton().traceExit(this, methodName);
        }

        return result;
    }
}
