/*
 * Holds the lookup names of the module's EJBs as string constants, with no state and no methods.
 * Each value is the matching path from RUCRemoteServiceConstants with an "ejblocal:" prefix, so
 * the two classes must be edited together to stay in step. The protected constructor lets only
 * subclasses and classes in this package create an instance. Every field is a compile-time
 * constant, so code compiled against these fields holds its own copy of each string and keeps the
 * old value until it is recompiled.
 */
package com.ibm.se.ruc.utils.constants;

/**
 * Stores the list of Local JNDIs for the EJBs used in the RUC Module.
 * @see RUCRemoteServiceConstants
 * @see DBConstants
 */
public class RUCLocalServiceConstants {

	/** The copyright. */
	public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. 5724-Y62 WebSphere Sensor Events (c) Copyright Example Corp. 2005, 2009  All rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
	/**
	 * Don't let a class be instantiated without calling the right constructor
	 *
	 */
    protected RUCLocalServiceConstants() {
        
    }
    /**
     * The four integration names come first. RUCRemoteServiceConstants also has a fifth
     * integration name, for Maximo, that has no local form here.
     */
    public final static String RUC_DBIntegration_Local_Jndi_Name = 
        "ejblocal:ejb/ruc/DBIntegration";    
    public final static String RUC_EPCISIntegration_Local_Jndi_Name = 
        "ejblocal:ejb/ruc/EPCISIntegration";        
    public final static String RUC_RFIDICIntegration_Local_Jndi_Name = 
        "ejblocal:ejb/ruc/RFIDICIntegration";        
    public final static String RUC_WSEIntegration_Local_Jndi_Name = 
        "ejblocal:ejb/ruc/WSEIntegration";            
    /**
     * This value is the remote name "ejb/ruc/Aggregation" under the "ejblocal:" prefix, as is each
     * of these names.
     */
    public final static String RUC_Aggregation_Local_Jndi_Name = 
        "ejblocal:ejb/ruc/Aggregation";    
    public final static String RUC_Disaggregation_Local_Jndi_Name = 
        "ejblocal:ejb/ruc/Disaggregation";            
    public final static String RUC_AssetManagement_Local_Jndi_Name = 
        "ejblocal:ejb/ruc/AssetManagement";
    public final static String RUC_BAE_Local_Jndi_Name = 
        "ejblocal:ejb/ruc/BAE";    
    public final static String RUC_Commissioning_Local_Jndi_Name = 
        "ejblocal:ejb/ruc/Commissioning";
    /**
     * EPC and EPCIS are separate paths, so each bean must be looked up through its own constant.
     */
    public final static String RUC_EPC_Local_Jndi_Name = 
        "ejblocal:ejb/ruc/EPC";
    public final static String RUC_EPCIS_Local_Jndi_Name = 
        "ejblocal:ejb/ruc/EPCIS";
    public final static String RUC_INFERENCE_Local_Jndi_Name = 
        "ejblocal:ejb/ruc/Inference";
    public final static String RUC_INFO_Local_Jndi_Name = 
        "ejblocal:ejb/ruc/Info";
    public final static String RUC_LOCATING_Local_Jndi_Name = 
        "ejblocal:ejb/ruc/Locating";
    public final static String RUC_OBSERVATION_Local_Jndi_Name = 
        "ejblocal:ejb/ruc/Observation";
    public final static String RUC_PRINTING_Local_Jndi_Name = 
        "ejblocal:ejb/ruc/Printing";
    public final static String RUC_REPORTING_Local_Jndi_Name = 
        "ejblocal:ejb/ruc/Reporting";
    public final static String RUC_VALIDATION_Local_Jndi_Name = 
        "ejblocal:ejb/ruc/Validation";    
    /**
     * WBE closes the list of nineteen local names, one fewer than the remote list.
     */
    public final static String RUC_WBE_Local_Jndi_Name = 
        "ejblocal:ejb/ruc/WBE";

}
