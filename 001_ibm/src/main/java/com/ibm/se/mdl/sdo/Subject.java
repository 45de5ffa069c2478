package com.ibm.se.mdl.sdo;

import com.ibm.se.cmn.utils.exception.SensorEventException;
import com.ibm.websphere.sdox.SDOTypeMetaData;

/**
 * Represents the "wse_subjectType" XML element.
 */
@SDOTypeMetaData(uri="http://www.ibm.com/xmlns/prod/websphere/sensorevents/wse70", name="Subject")
public class Subject extends SDOAbstractImpl {
    private static final long serialVersionUID = 1L;
    
    public static final String COPYRIGHT =
        "Licensed Materials - Property of IBM " +
        "5724-Y62 WebSphere Sensor Events " +
        "(c) Copyright IBM Corp. 2010  All rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted " +
        "by GSA ADP Schedule Contract with IBM Corp.";
    
    protected final static String ROOT_ELEMENT_TYPE = "wse_subjectType";
    protected final static String ELEM_CLASSIFICATION = "classification";
    protected final static String ELEM_COMPONENT_ID = "component_id";
    protected final static String ELEM_EPC_ID_URI = "epc_id_uri";
    protected final static String ELEM_EPC_RAW_URI = "epc_raw_uri";
    protected final static String ELEM_EPC_TAG_URI = "epc_tag_uri";
    protected final static String ELEM_ID = "id";
    protected final static String ELEM_GROUP = "group";
    
    /**
     * Creates the object with the given arguments.
     * 
     * @param args  The arguments passed to the superclass.
     */
    public Subject(Object[] args) {
        super(args);
    }
    
    /**
     * Creates a new Subject.
     * 
     * @throws  SensorEventException
     */
    public static Subject create() throws SensorEventException {
        SDOHelper helper = SDOHelper.singleton();
        // The schema type is defined the first time only. Later calls reuse the loaded type.
        if (! helper.isTypeLoaded(ROOT_ELEMENT_TYPE)) {
            helper.defineTypes(SDOHelper.singleton().getXSD(),
                               "http://www.ibm.com/xmlns/prod/websphere/sensorevents/wse70",
                               ROOT_ELEMENT_TYPE);
        }
        Subject subject = (Subject)SDOHelper.singleton().
            createDataObject(ROOT_ELEMENT_TYPE);
        return subject;
    }
    
    /**
     * Returns the value of the "id" element.
     * 
     * @return  The value of the "id" element.
     * @throws  SensorEventException
     */
    public String getId() throws SensorEventException {
        return getStringElementValue(ELEM_ID);
    }
    
    /**
     * Sets the value of the "id" element.
     * 
     * @param   id  The value of the "id" element to set.
     * @throws  SensorEventException
     */
    public void setId(String id) throws SensorEventException {
        setStringElementValue(ELEM_ID, id);
    }
    
    /**
     * Returns the value of the "epc_id_uri" element.
     * 
     * @return  The value of the "epc_id_uri" element.
     * @throws  SensorEventException
     */
    public String getEpcIdUri() throws SensorEventException {
        return getStringElementValue(ELEM_EPC_ID_URI);
    }
    
    /**
     * Sets the value of the "epc_id_uri" element.
     * 
     * @param   epcIdUri  The value of the "epc_id_uri" element to set.
     * @throws  SensorEventException
     */
    public void setEpcIdUri(String epcIdUri) throws SensorEventException {
        setStringElementValue(ELEM_EPC_ID_URI, epcIdUri);
    }
    
    /**
     * Returns the value of the "epc_raw_uri" element.
     * 
     * @return  The value of the "epc_raw_uri" element.
     * @throws  SensorEventException
     */
    public String getEpcRawUri() throws SensorEventException {
        return getStringElementValue(ELEM_EPC_RAW_URI);
    }
    
    /**
     * Sets the value of the "epc_raw_uri" element.
     * 
     * @param   epcRawUri  The value of the "epc_raw_uri" element to set.
     * @throws  SensorEventException
     */
    public void setEpcRawUri(String epcRawUri) throws SensorEventException {
        setStringElementValue(ELEM_EPC_RAW_URI, epcRawUri);
    }
    
    /**
     * Returns the value of the "epc_tag_uri" element.
     * 
     * @return  The value of the "epc_tag_uri" element.
     * @throws  SensorEventException
     */
    public String getEpcTagUri() throws SensorEventException {
        return getStringElementValue(ELEM_EPC_TAG_URI);
    }
    
    /**
     * Sets the value of the "epc_tag_uri" element.
     * 
     * @param   epcTagUri  The value of the "epc_tag_uri" element to set.
     * @throws  SensorEventException
     */
    public void setEpcTagUri(String epcTagUri) throws SensorEventException {
        setStringElementValue(ELEM_EPC_TAG_URI, epcTagUri);
    }

    /**
     * Returns the value of the "classification" element.
     * 
     * @return  The value of the "classification" element.
     * @throws  SensorEventException
     */
    public String getClassification() throws SensorEventException {
        return getStringElementValue(ELEM_CLASSIFICATION);
    }
    
    /**
     * Sets the value of the "classification" element.
     * 
     * @param   classification  The value of the "classification" element to set.
     * @throws  SensorEventException
     */
    public void setClassification(String classification) throws SensorEventException {
        setStringElementValue(ELEM_CLASSIFICATION, classification);
    }

    /**
     * Returns the value of the "component_id" element.
     * 
     * @return  The value of the "component_id" element.
     * @throws  SensorEventException
     */
    public String getComponentId() throws SensorEventException {
        return getStringElementValue(ELEM_COMPONENT_ID);
    }
    
    /**
     * Sets the value of the "component_id" element.
     * 
     * @param   componentId  The value of the "component_id" element to set.
     * @throws  SensorEventException
     */
    public void setComponentId(String componentId) throws SensorEventException {
        setStringElementValue(ELEM_COMPONENT_ID, componentId);
    }

    /**
     * Returns the value of the "group" element.
     * 
     * @return  The value of the "group" element.
     * @throws  SensorEventException
     */
    public String getGroup() throws SensorEventException {
        return getStringElementValue(ELEM_GROUP);
    }
    
    /**
     * Sets the value of the "group" element.
     * 
     * @param   group  The value of the "group" element to set.
     * @throws  SensorEventException
     */
    public void setGroup(String group) throws SensorEventException {
        setStringElementValue(ELEM_GROUP, group);
    }
}
