/*
 * Holds the module's EJB lookup names as plain "ejb/ruc/..." strings, without the "ejblocal:"
 * prefix used in RUCLocalServiceConstants. The class has no state and no methods, and its
 * protected constructor limits instantiation to subclasses and classes in this package. Since each
 * field is a compile-time constant, callers hold their own copy of the value, and a changed name
 * reaches them only after they are recompiled.
 */
package com.ibm.se.ruc.utils.constants;

/**
 * Stores the list of Remote JNDIs for the EJBs used in the RUC Module.
 * @see RUCLocalServiceConstants
 * @see DBConstants
 */
public class RUCRemoteServiceConstants {

	/** The copyright. */
	public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. 5724-Y62 WebSphere Sensor Events (c) Copyright Example Corp. 2005, 2009  All rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Don't let a class be instantiated without calling the right constructor
	 *
	 */
    protected RUCRemoteServiceConstants() {
        
    }
        
    /**
     * Every path here except the Maximo one appears again in RUCLocalServiceConstants after
     * "ejblocal:". Renaming a path here leaves the local name unchanged.
     */
    public final static String RUC_DBIntegration_Remote_Jndi_Name = 
        "ejb/ruc/DBIntegration";
    public final static String RUC_EPCISIntegration_Remote_Jndi_Name = 
        "ejb/ruc/EPCISIntegration";
    public final static String RUC_RFIDICIntegration_Remote_Jndi_Name = 
        "ejb/ruc/RFIDICIntegration";
    public final static String RUC_WSEIntegration_Remote_Jndi_Name = 
        "ejb/ruc/WSEIntegration"; 
    /**
     * This name has no entry in RUCLocalServiceConstants. Its value is spelled "Maximo", while the
     * field name uses "MAXIMO".
     */
    public final static String RUC_MAXIMOIntegration_Remote_Jndi_Name = 
        "ejb/ruc/MaximoIntegration";       
    /**
     * The local Aggregation name is this one under the "ejblocal:" prefix.
     */
    public final static String RUC_Aggregation_Remote_Jndi_Name = 
        "ejb/ruc/Aggregation";    
    public final static String RUC_Disaggregation_Remote_Jndi_Name = 
        "ejb/ruc/Disaggregation";                
    public final static String RUC_AssetManagement_Remote_Jndi_Name = 
        "ejb/ruc/AssetManagement";
    public final static String RUC_BAE_Remote_Jndi_Name = 
        "ejb/ruc/BAE";    
    public final static String RUC_Commissioning_Remote_Jndi_Name = 
        "ejb/ruc/Commissioning";        
    public final static String RUC_EPC_Remote_Jndi_Name = 
        "ejb/ruc/EPC";
    /**
     * EPCIS is a separate path from EPC, not an extension of it.
     */
    public final static String RUC_EPCIS_Remote_Jndi_Name = 
        "ejb/ruc/EPCIS";
    public final static String RUC_INFERENCE_Remote_Jndi_Name = 
        "ejb/ruc/Inference";        
    public final static String RUC_INFO_Remote_Jndi_Name = 
        "ejb/ruc/Info";     
    public final static String RUC_LOCATING_Remote_Jndi_Name = 
        "ejb/ruc/Locating";        
    public final static String RUC_OBSERVATION_Remote_Jndi_Name = 
        "ejb/ruc/Observation"; 
    public final static String RUC_PRINTING_Remote_Jndi_Name = 
        "ejb/ruc/Printing";                    
    public final static String RUC_REPORTING_Remote_Jndi_Name = 
        "ejb/ruc/Reporting"; 
    public final static String RUC_VALIDATION_Remote_Jndi_Name = 
        "ejb/ruc/Validation";    
    /**
     * This is the twentieth and last name, and it matches the final local entry.
     */
    public final static String RUC_WBE_Remote_Jndi_Name = 
        "ejb/ruc/WBE";    
}
