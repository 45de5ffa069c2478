/*
 * Wraps an EPCIS event element and gives get, set and remove access to its children by fixed
 * element names. Time values are plain strings, read and written through the one-name forms of
 * getElementValue and setElementValue. Child wrappers are read through the two-argument getter
 * that also names the wrapper type to build, and the result is then cast. Each set, get and remove
 * trio shares one element name, and each remove returns removeElement's boolean. Values are stored
 * as given; this class checks no time format or offset.
 */
package com.ibm.se.ruc.utils.epcis.xml;

import com.ibm.etools.xmlschema.beans.ComplexType;

public class EPCISEventType extends ComplexType {
	/** Copyright notice exposed in the code. */
	public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. 0000-A00 Sample Product (c) Copyright Example Corp. 2005, 2009  All rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	public void setEventTime(String eventTime) {
		setElementValue("eventTime", eventTime);
	}
	/**
	 * Returns the element's text as a String; no cast is needed because the single-argument
	 * getElementValue already yields a String.
	 */
	public String getEventTime() {
		return getElementValue("eventTime");
	}
	
	public boolean removeEventTime(){
		return removeElement("eventTime");
	}
	
	public void setRecordTime(String recordTime) {
		setElementValue("recordTime", recordTime);
	}
	public String getRecordTime() {
		return getElementValue("recordTime");
	}
	/**
	* Remove recordTime.
	*/
	public boolean removeRecordTime(){
		return removeElement("recordTime");
	}
	
	/**
	 * The offset is kept as its own string element beside eventTime; setting one never updates the
	 * other.
	 */
	public void setEventTimeZoneOffset(String eventTimeZoneOffset) {
		setElementValue("eventTimeZoneOffset", eventTimeZoneOffset);
	}
	public String getEventTimeZoneOffset() {
		return getElementValue("eventTimeZoneOffset");
	}
	/**
	* Remove eventTimeZoneOffset.
	*/
	public boolean removeEventTimeZoneOffset(){
		return removeElement("eventTimeZoneOffset");
	}
	
	
	
	/**
	 * baseExtension and extension share the EPCISEventExtensionType class but are different
	 * element names, so each must be set, read and removed through its own methods.
	 */
	public void setBaseExtension(EPCISEventExtensionType baseExtension) {
		setElementValue("baseExtension", baseExtension);
	}
	public EPCISEventExtensionType getBaseExtension() {
		return (EPCISEventExtensionType) getElementValue("baseExtension", "EPCISEventExtensionType");
	}
	/**
	* Remove baseExtension.
	*/
	public boolean removeBaseExtension(){
		return removeElement("baseExtension");
	}
	
	/**
	 * Takes the simple-content wrapper from the factory's createBusinessStepIDType rather than a
	 * raw string, unlike the time setters above.
	 */
	public void setBizStep(BusinessStepIDType bizStep) {
		setElementValue("bizStep", bizStep);
	}
	
	public BusinessStepIDType getBizStep() {
		return (BusinessStepIDType) getElementValue("bizStep", "BusinessStepIDType");
	}
	/**
	* Remove bizStep.
	*/
	public boolean removeBizStep(){
		return removeElement("bizStep");
	}
	
	
	public void setDisposition(DispositionIDType disposition) {
		setElementValue("disposition", disposition);
	}
	
	public DispositionIDType getDisposition() {
		return (DispositionIDType) getElementValue("disposition", "DispositionIDType");
	}
	/**
	* Remove disposition.
	*/
	public boolean removeDisposition(){
		return removeElement("disposition");
	}
	
	/**
	 * readPoint and bizLocation take the complex wrappers ReadPointType and BusinessLocationType,
	 * not their simple ID types.
	 */
	public void setReadPoint(ReadPointType readPoint) {
		setElementValue("readPoint", readPoint);
	}
	public ReadPointType getReadPoint() {
		return (ReadPointType) getElementValue("readPoint", "ReadPointType");
	}
	/**
	* Remove readPoint.
	*/
	public boolean removeReadPoint(){
		return removeElement("readPoint");
	}
	
	public void setBizLocation(BusinessLocationType bizLocation) {
		setElementValue("bizLocation", bizLocation);
	}
	public BusinessLocationType getBizLocation() {
		return (BusinessLocationType) getElementValue("bizLocation", "BusinessLocationType");
	}
	/**
	* Remove bizLocation.
	*/
	public boolean removeBizLocation(){
		return removeElement("bizLocation");
	}
	
	
	public void setBizTransactionList(BusinessTransactionListType bizTransactionList) {
		// Stored under the element name "bizTransactionList"; the getter and remove method use the
		// same name, so all three must be changed together.
		setElementValue("bizTransactionList", bizTransactionList);
	}
	
	
	/**
	 * Reads the bizTransactionList child and asks for a BusinessTransactionListType wrapper,
	 * matching the cast.
	 */
	public BusinessTransactionListType getBizTransactionList() {
		return (BusinessTransactionListType) getElementValue("bizTransactionList", "BusinessTransactionListType");
	}
	/**
	* Remove bizTransactionList.
	*/
	public boolean removeBizTransactionList(){
		return removeElement("bizTransactionList");
	}
	
	public void setExtension(EPCISEventExtensionType extension) {
		setElementValue("extension", extension);
	}
	public EPCISEventExtensionType getExtension() {
		return (EPCISEventExtensionType) getElementValue("extension", "EPCISEventExtensionType");
	}
	/**
	* Remove extension.
	*/
	public boolean removeExtension(){
		return removeElement("extension");
	}
	
	
}
