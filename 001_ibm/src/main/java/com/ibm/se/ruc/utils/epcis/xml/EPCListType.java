/*
 * Wraps a list of repeated epc child elements, each reached by its position through the inherited
 * indexed ComplexType methods.
 */
package com.ibm.se.ruc.utils.epcis.xml;

import com.ibm.etools.xmlschema.beans.ComplexType;

public class EPCListType extends ComplexType {
	/** Copyright notice exposed in the code. */
	public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. 0000-A00 Sample Product (c) Copyright Example Corp. 2005, 2009  All rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
	/**
	 * The index comes first in setElementValue here, while getEpc passes it last to
	 * getElementValue.
	 */
	public void setEpc(int index, EPC epc) {
		setElementValue(index, "epc",epc);
	}
	
	public EPC getEpc(int index) {
		return (EPC) getElementValue("epc","EPC",index);
	}
	
	/**
	 * Returns sizeOfElement for epc, which is the number of epc children currently held; getEpc,
	 * setEpc and removeEpc address positions within that set.
	 */
	public int getEpcCount(){
		return sizeOfElement("epc");
	}
	/**
	* Remove epc.
	*/
	public boolean removeEpc(int index){
		return removeElement(index, "epc");
	}
	
}
