package com.ibm.se.mdl.sdo;

import com.ibm.se.cmn.utils.exception.SensorEventException;
import com.ibm.websphere.sdox.SDOTypeMetaData;

/**
 * Represents the "wse_user_dataType" XML element.
 */
@SDOTypeMetaData(uri="http://www.ibm.com/xmlns/prod/websphere/sensorevents/wse70", name="UserData")
public class UserData extends SDOAbstractImpl {
    private static final long serialVersionUID = 1L;
    
    public static final String COPYRIGHT =
        "Licensed Materials - Property of IBM " +
        "5724-Y62 WebSphere Sensor Events " +
        "(c) Copyright IBM Corp. 2010  All rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted " +
        "by GSA ADP Schedule Contract with IBM Corp.";
    
    protected final static String ROOT_ELEMENT_TYPE = "wse_user_dataType";
    protected final static String ELEM_APPLICATION_ID = "application_id";
    protected final static String ELEM_EPC_PROCESS = "epc_process";

    /**
     * Creates the object with the given arguments.
     * 
     * @param args  The arguments passed to the superclass.
     * @throws  SensorEventException
     */
    public UserData(Object[] args) throws SensorEventException {
        super(args);
    }
    
    /**
     * Creates a new UserData.
     * 
     * @throws  SensorEventException
     */
    public static UserData create() throws SensorEventException {
        SDOHelper helper = SDOHelper.singleton();
        // The schema type is defined the first time only. Later calls reuse the loaded type.
        if (! helper.isTypeLoaded(ROOT_ELEMENT_TYPE)) {
            helper.defineTypes(SDOHelper.singleton().getXSD(),
                               "http://www.ibm.com/xmlns/prod/websphere/sensorevents/wse70",
                               ROOT_ELEMENT_TYPE);
        }
        UserData userData = (UserData)SDOHelper.singleton().
            createDataObject(ROOT_ELEMENT_TYPE);
        return userData;
    }
    
    /**
     * Returns the value of the "application_id" element.
     * 
     * @return  The value of the "application_id" element.
     * @throws  SensorEventException
     */
    public String getApplicationId() throws SensorEventException {
        return getStringElementValue(ELEM_APPLICATION_ID);
    }
    
    /**
     * Sets the value of the "application_id" element.
     * 
     * @param   applicationId  The value of the "application_id" element to set.
     * @throws  SensorEventException
     */
    public void setApplicationId(String applicationId) throws SensorEventException {
        setStringElementValue(ELEM_APPLICATION_ID, applicationId);
    }
    
    /**
     * Returns the value of the "epc_process" element.
     * 
     * @return  The value of the "epc_process" element.
     * @throws  SensorEventException
     */
    public String getEpcProcess() throws SensorEventException {
        return getStringElementValue(ELEM_EPC_PROCESS);
    }
    
    /**
     * Sets the value of the "epc_process" element.
     * 
     * @param   epcProcess  The value of the "epc_process" element to set.
     * @throws  SensorEventException
     */
    public void setEpcProcess(String epcProcess) throws SensorEventException {
        setStringElementValue(ELEM_EPC_PROCESS, epcProcess);
    }
}
