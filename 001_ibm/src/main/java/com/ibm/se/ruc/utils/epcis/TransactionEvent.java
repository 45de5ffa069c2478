/*
 * Represents an event with a parent ID, a list of EPC strings and an action, rendered by
 * TransactionEventDocumentBuilder. getXML builds and serialises the document. When the text holds
 * the placeholder marker, it replaces the marker with the EPCs wrapped in epc tags, so large lists
 * avoid one element object per EPC. useFastEpcList tells when the list passes the threshold for
 * that path.
 */
package com.ibm.se.ruc.utils.epcis;

import com.ibm.se.ruc.utils.epcis.xml.TransactionEventDocumentBuilder;

public class TransactionEvent  extends Event{

	public final static String COPYRIGHT = "Licensed Materials - Property of Examplesoft Ltd. " +
	        "5724-Y62 WebSphere Sensor Events " +
	        "(c) Copyright Examplesoft Ltd. 2005, 2009  All rights reserved. " +
	        "US Government Users Restricted Rights - Use, duplication or " +
	        "disclosure restricted by GSA ADP Schedule Contract with Examplesoft Ltd.";

	/*
	 * Data members specific to transaction events. 
	 */
    private String parentID;
    /**
     * Held by reference; setEPCs stores the caller's array and getEPCs returns it.
     */
    private String [] EPCs;
    private String action;
    
    
   // Getters
    public String getParentID(){
        return this.parentID;
    }
    public String getAction(){
        return this.action;
    }
    
    public String [] getEPCs(){
        return EPCs;
    }
    
    // Setters
    public void setParentID(String PID){
        this.parentID = PID;
    }
    
    public void setAction(String action){
        this.action = action;
    }
    
    public void setEPCs(String [] EPCs){
        this.EPCs = EPCs;
    }

    public boolean useFastEpcList()
    {
    	// Returns true only when the array exists and has over 100 entries; 100 or fewer, or null,
    	// gives false.
    	if ((EPCs != null) && (EPCs.length > USE_EPCLIST_PLACEHOLDER_THRESHOLD)) {
    		return true;
    	}
    	
    	return false;
    }
    
    public String getXML(){
        TransactionEventDocumentBuilder transBuilder = new TransactionEventDocumentBuilder(getNamespaceAliases());
        transBuilder.buildDocument(this);
        String tempEventStr = transBuilder.toXML();
        // When the builder yields null, null is returned.
        if (tempEventStr != null) {
        	// Looks for the first marker only; if none is found the serialised text is returned
        	// untouched.
        	int placeHolderIdx = tempEventStr.indexOf(EPCLIST_PLACEHOLDER);
        	if (placeHolderIdx >= 0) {
            	// Heuristically figure out how big to make the epc list string buffer. 
            	StringBuilder epcListBuff = new StringBuilder();
            	String[] epcs = this.getEPCs();
            	if (epcs != null) {
            		int capacity = epcs.length;
            		// With a non-null first EPC the estimate becomes count times its length, e.g.
            		// 150 EPCs of 30 characters give 4500. With a null first entry it stays at the
            		// count.
            		if (epcs[0] != null) {
                		// Increase capacity by a multiplier so that we avoid growing the buffer
                		// as much as possible. So assume each epc is about the same length as the 
                		// first entry in epcs.
                		capacity = epcs.length * epcs[0].length();
            		}
            		// A pre-size only; the buffer still grows as needed while the tags are added.
            		epcListBuff.ensureCapacity(capacity);
					for (int i = 0; i < epcs.length; i++) {
                		// Writes ">>> n" to standard output after each thousandth entry, e.g. ">>>
                		// 2000" when i is 1999.
                		if ((i + 1) % 1000 == 0) {
                			System.out.println(">>> " + (i + 1));
                		}
            			// Values are added verbatim inside epc tags in array order.
            			epcListBuff.append("<epc>").append(epcs[i]).append("</epc>");
    				}
            	}
            	
            	// Capacity is the text length plus the list length, enough for the result because
            	// the marker is removed.
            	StringBuilder completeEventBuff = new StringBuilder(tempEventStr.length() + epcListBuff.length());
            	completeEventBuff.append(tempEventStr.substring(0, placeHolderIdx));
                completeEventBuff.append(epcListBuff);
                // Resumes right after the marker, so text on both sides is kept and the marker
                // vanishes.
                completeEventBuff.append(tempEventStr.substring(placeHolderIdx + EPCLIST_PLACEHOLDER.length()));
                
                tempEventStr = completeEventBuff.toString();
        	}
        }

        return tempEventStr;
    }
}
