package com.ibm.se.ruc.wbe.ejb.slsb;

import com.ibm.se.ruc.utils.exceptions.ReusableComponentException;

import javax.ejb.Remote;

/**
 * Remote interface for Enterprise Bean: WBEBean
 * 
 */
@Remote
public interface WBERemote {

	/**
	 * Generate WBE XML from given SensorEvent.
	 * 
	 * @param sensorEvent event to be converted to WBE XML.
	 * @return String WBE XML.
	 */
	public java.lang.String generateWBEXMLEvent(com.ibm.sensorevent.model.ISensorEvent sensorEvent)
		throws ReusableComponentException;
	/**
	 * Generate WBE XML from SensorEvents XML.
	 * 
	 * @param xmlmsg SensorEvents XML to be converted to WBE XML.
	 * @return String WBE XML.
	 */
	public java.lang.String generateWBEXML(java.lang.String xmlmsg)  throws ReusableComponentException;
	
	/**
	 * Builds WBE XML from map input.
	 */
	public java.lang.String generateWBEXMLMap(java.util.Map input) throws ReusableComponentException;
	
	/**
	 * Builds WBE XML from map input, using the given namespace and root element name.
	 */
	public java.lang.String generateWBEXMLMap(java.util.Map input, java.lang.String namespace, java.lang.String rootName) throws ReusableComponentException;
	
	/**
	 * Generate WBE XML from given SensorEvent then publish that WBE XML to WBE. 
	 * @param sensorEvent event to be converted to WBE XML.
	 */
	public void publishToWBEEvent(com.ibm.sensorevent.model.ISensorEvent sensorEvent)
		throws ReusableComponentException;

	/**
	 * Generate WBE XML from SensorEvents XML then publish the WBE XML to WBE.
	 * 
	 * @param xmlmsg SensorEvents XML to be converted to WBE XML.
	 */
	public void publishToWBE(java.lang.String xmlmsg)  throws ReusableComponentException;

	/**
	 * Publish map input to WBE.
	 * 
	 * @param input map input.
	 */
	public void publishToWBEMap(java.util.Map input)  throws ReusableComponentException;
	
	/**
	 * Publishes map input to WBE, using the given namespace and root element name.
	 */
	public void publishToWBEMap(java.util.Map input, java.lang.String namespace, java.lang.String rootName)  throws ReusableComponentException;
	
	
	/**
	 * Generate WBE XML from given SensorEvent then publish that WBE XML to the WBE outbound destination. 
	 * @param sensorEvent event to be converted to WBE XML.
	 */
	public void publishToWBEOutboundEvent(
		com.ibm.sensorevent.model.ISensorEvent sensorEvent)
		throws ReusableComponentException;

	/**
	 * Generate WBE XML from SensorEvents XML then publish the WBE XML to the WBE outbound destination.
	 * 
	 * @param xmlmsg SensorEvents XML to be converted to WBE XML.
	 */
	public void publishToWBEOutbound(java.lang.String xmlmsg) throws ReusableComponentException;

	/**
	 * Publish map input to the WBE outbound destination.
	 * 
	 * @param input map input.
	 */
	public void publishToWBEOutboundMap(java.util.Map input) throws ReusableComponentException;
	
	/**
	 * Publishes map input to the WBE outbound destination, using the given namespace and root
	 * element name.
	 */
	public void publishToWBEOutboundMap(java.util.Map input, java.lang.String namespace, java.lang.String rootName) throws ReusableComponentException;
}
