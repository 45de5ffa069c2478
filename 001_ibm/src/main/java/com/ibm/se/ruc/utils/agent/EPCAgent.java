package com.ibm.se.ruc.utils.agent;

import com.ibm.se.cmn.utils.exception.SensorEventException;
import com.ibm.se.cmn.utils.logger.RUCLogger;
import com.ibm.se.mdl.sdo.SensorEvents;
import com.ibm.se.ruc.utils.backend.interfaces.EPCMgmtBackendInterface;
import com.ibm.se.ruc.utils.exceptions.EPCRUCException;
import com.ibm.se.ruc.utils.exceptions.ReusableComponentException;
import com.ibm.sensorevent.model.ISensorEvent;

import java.util.Map;
import java.util.ResourceBundle;

import javax.naming.NamingException;

/**
 * This is the reusable agent class for EPC Manager. It
 * provides methods for EPC generation and EPC decoding.
 * 
 */
public class EPCAgent extends AbstractRUCAgent {

  public static final String COPYRIGHT = "Licensed Materials - Property of IBM 5724-Y62 WebSphere Sensor Events (c) Copyright IBM Corp. 2008, 2009  All rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
  private static final String RESOURCE_BUNDLE_NAME = "com.ibm.se.cmn.utils.resources.WseResourcesBundle";
  // resource bundle private field for message storage
  private ResourceBundle rb;
  
  /**
   * Constructs EPCAgent without a source id.
   */
  public EPCAgent() {
     super("EPCAgent");
     this.rb = ResourceBundle.getBundle(RESOURCE_BUNDLE_NAME);
  }

  /**
   * Constructs EPCAgent with the given source id.
   * 
   * @param sourceid the source id for flow context
   */
  public EPCAgent(String sourceid) {
    super("EPCAgent");
    // The source id is set after the super constructor, so the base class sees no source id while
    // it is being built.
    super.setSourceid(sourceid);
    this.rb = ResourceBundle.getBundle(RESOURCE_BUNDLE_NAME);
  }

  /**
   * This method is the EPC generation operation. The event is passed to
   * the EPC management backend, which generates the EPCs.
   * 
   * @param event the SensorEvents object containing epc information
   * @return EPCs returned by the backend
   * @throws ReusableComponentException an exceptional condition has occured
   */
  public String[] epcgen(SensorEvents event) throws ReusableComponentException {
    final String methodName = "epcgen";
    if (RUCLogger.singleton().isTraceEnabled()) {
      RUCLogger.singleton().traceEntry(this, methodName);
      RUCLogger.singleton().trace(this, methodName, this.rb.getString("com.ibm.se.ruc.LOOKUP.BACKEND"));
    }

    // The backend is looked up before the null check, so a lookup happens even for a null event.
    EPCMgmtBackendInterface backend = this.getTargetEPCMgmtBackend();
    String[] epcs = null;

    try {
      // Thrown inside the try so that the finally block still writes the exit trace. toXML
      // failures are wrapped in EPCRUCException the same way.
      if (event == null) {
    	  throw new EPCRUCException(this.rb.getString("com.ibm.se.ruc.EVENT.PARAM.NULL"));
      } 
      
      // Returns whatever array the backend gives, which may be null.
      epcs = backend.epcgen(event.toXML(), this.getSystemProperties(),
            this.getAllAgentProperties());
      
      if (RUCLogger.singleton().isTraceEnabled()) {
          RUCLogger.singleton().trace(this, methodName, this.rb.getString("com.ibm.se.ruc.METHOD.CALLED"));
      }
    } catch (NamingException e) {
      RUCLogger.singleton().exception(this, methodName, e);
      throw new EPCRUCException(e);
    } catch (SensorEventException e) {
      RUCLogger.singleton().exception(this, methodName, e);
      throw new EPCRUCException(e);
    } finally {
      if (RUCLogger.singleton().isTraceEnabled()) {
        RUCLogger.singleton().traceExit(this, methodName);
      }
    }

    return epcs;
  }

  /**
   * Passes the event object to the backend without XML conversion and without a null check.
   */
  public String[] epcgen(ISensorEvent event) throws ReusableComponentException {
    final String methodName = "epcgen";
    if (RUCLogger.singleton().isTraceEnabled()) {
      RUCLogger.singleton().traceEntry(this, methodName);
      RUCLogger.singleton().trace(this, methodName, this.rb.getString("com.ibm.se.ruc.LOOKUP.BACKEND"));
    }

    EPCMgmtBackendInterface backend = this.getTargetEPCMgmtBackend();
    String[] epcs = null;

    try {
      
      epcs = backend.epcgen(event, this.getSystemProperties(),
            this.getAllAgentProperties());
      
      if (RUCLogger.singleton().isTraceEnabled()) {
          RUCLogger.singleton().trace(this, methodName, this.rb.getString("com.ibm.se.ruc.METHOD.CALLED"));
      }
    } catch (NamingException e) {
      RUCLogger.singleton().exception(this, methodName, e);
      throw new EPCRUCException(e);
    } finally {
      if (RUCLogger.singleton().isTraceEnabled()) {
        RUCLogger.singleton().traceExit(this, methodName);
      }
    }

    return epcs;
  }

  
  /**
   * EPC decode returns a map containing the key: value for each
   * sub-field of the hex binary coded EPC, as decoded by the
   * EPC management backend.
   * 
   * @param epc the hexadecimal coded EPC
   * @return map containing decoded values
   * @throws ReusableComponentException an exceptional condition has occured
   */
  public Map<String, String> epcdecode(String epc) 
  throws ReusableComponentException {
    final String methodName = "epcdecode";
    if (RUCLogger.singleton().isTraceEnabled()) {
      RUCLogger.singleton().traceEntry(this, methodName);
      RUCLogger.singleton().trace(this, methodName, this.rb.getString("com.ibm.se.ruc.LOOKUP.BACKEND"));
    }
    
    EPCMgmtBackendInterface backend = this.getTargetEPCMgmtBackend();
    Map<String, String> decodedFields = null;

    try {
      // The EPC string is passed as given, with no null or format check here; validation is left
      // to the backend.
      decodedFields = backend.epcdecode(epc, this.getSystemProperties(),
            this.getAllAgentProperties());
      
      if (RUCLogger.singleton().isTraceEnabled()) {
          RUCLogger.singleton().trace(this, methodName, this.rb.getString("com.ibm.se.ruc.METHOD.CALLED"));
      }
    } catch (NamingException e) {
      RUCLogger.singleton().exception(this, methodName, e);
      throw new EPCRUCException(e);
    } finally {
      if (RUCLogger.singleton().isTraceEnabled()) {
        RUCLogger.singleton().traceExit(this, methodName);
      }
    }

    return decodedFields;
  }
}
