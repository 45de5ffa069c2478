/*
 * Represents an event that counts items of one EPC class instead of listing EPCs. getXML passes it
 * to QuantityEventDocumentBuilder, made with the event's namespace aliases, and returns that
 * builder's XML text with no further change.
 */
package com.ibm.se.ruc.utils.epcis;

import com.ibm.se.ruc.utils.epcis.xml.QuantityEventDocumentBuilder;

public class QuantityEvent extends Event{
	public final static String COPYRIGHT = "Licensed Materials - Property of Examplesoft Ltd. " +
	        "5724-Y62 WebSphere Sensor Events " +
	        "(c) Copyright Examplesoft Ltd. 2005, 2009  All rights reserved. " +
	        "US Government Users Restricted Rights - Use, duplication or " +
	        "disclosure restricted by GSA ADP Schedule Contract with Examplesoft Ltd.";


	/*
	 * Data members specific to quantity events. 
	 */
    private String epcClass;
    /**
     * An int, so it reads 0 when setQuantity is never called; no range check is made.
     */
    private int quantity;
    
    
    public String getEPCClass(){
        return this.epcClass;
    }
    
    public int getQuantity(){
        return this.quantity;
    }
    
    public void setEPCClass(String epcClass){
        this.epcClass = epcClass;
    }
    
    public void setQuantity(int q){
        this.quantity = q;
    }
    
    
    public String getXML(){
        QuantityEventDocumentBuilder docBuilder = new QuantityEventDocumentBuilder(getNamespaceAliases());
        docBuilder.buildDocument(this);
        
        return docBuilder.toXML();
    }

}
