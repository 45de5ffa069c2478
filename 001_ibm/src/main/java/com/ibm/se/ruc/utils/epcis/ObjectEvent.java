/*
 * Represents an event carrying a list of EPC strings and an action, rendered by
 * ObjectEventDocumentBuilder. getXML builds the document and serialises it. If the text contains
 * the placeholder marker, the EPCs are wrapped in epc tags and spliced in where the marker was.
 * useFastEpcList reports when the list is long enough for that path.
 */
package com.ibm.se.ruc.utils.epcis;

import com.ibm.se.ruc.utils.epcis.xml.ObjectEventDocumentBuilder;

public class ObjectEvent extends Event{

	public final static String COPYRIGHT = "Licensed Materials - Property of Examplesoft Ltd. " +
	        "5724-Y62 WebSphere Sensor Events " +
	        "(c) Copyright Examplesoft Ltd. 2005, 2009  All rights reserved. " +
	        "US Government Users Restricted Rights - Use, duplication or " +
	        "disclosure restricted by GSA ADP Schedule Contract with Examplesoft Ltd.";
	
	/*
	 * Data members specific to object events. 
	 */
    private String [] EPCs;
    private String action;

    
    public String getAction(){
        return this.action;
    }
    public String[] getEPCs(){
        return EPCs;
    }
    
    public void setAction(String action){
        this.action = action;
    }
    
    public void setEPCs(String [] EPCs){
        this.EPCs = EPCs;
    }
    
    public boolean useFastEpcList()
    {
    	// Returns true only for more than 100 entries, e.g. 101. A null array or 100 entries gives
    	// false.
    	if ((EPCs != null) && (EPCs.length > USE_EPCLIST_PLACEHOLDER_THRESHOLD)) {
    		return true;
    	}
    	
    	return false;
    }
    
    public String getXML(){
        ObjectEventDocumentBuilder objEventBuilder = new ObjectEventDocumentBuilder(getNamespaceAliases());
        objEventBuilder.buildDocument(this);
        String tempEventStr = objEventBuilder.toXML();
        // A null result from the builder is returned unchanged.
        if (tempEventStr != null) {
        	// Only the first occurrence of the marker is found and replaced; no marker means the
        	// builder text is returned as is.
        	int placeHolderIdx = tempEventStr.indexOf(EPCLIST_PLACEHOLDER);
        	if (placeHolderIdx >= 0) {
            	// Heuristically figure out how big to make the epc list string buffer. 
            	StringBuilder epcListBuff = new StringBuilder();
            	String[] epcs = this.getEPCs();
            	if (epcs != null) {
            		int capacity = epcs.length;
            		// If the first EPC is null, capacity stays at the entry count. Otherwise, e.g.
            		// 200 EPCs with a 24-character first entry give 4800 characters; the epc tags
            		// are not counted in this estimate.
            		if (epcs[0] != null) {
                		// Increase capacity by a multiplier so that we avoid growing the buffer
                		// as much as possible. So assume each epc is about the same length as the 
                		// first entry in epcs.
                		capacity = epcs.length * epcs[0].length();
            		}
            		epcListBuff.ensureCapacity(capacity);
					for (int i = 0; i < epcs.length; i++) {
                		// Prints a progress line to standard output at every thousandth entry,
                		// e.g. at i = 999 it prints ">>> 1000".
                		if ((i + 1) % 1000 == 0) {
                			System.out.println(">>> " + (i + 1));
                		}
            			// Each value is appended as it stands between epc tags.
            			epcListBuff.append("<epc>").append(epcs[i]).append("</epc>");
    				}
            	}
            	
            	// Sized to hold the whole text plus the list, which covers the result since the
            	// marker is dropped.
            	StringBuilder completeEventBuff = new StringBuilder(tempEventStr.length() + epcListBuff.length());
            	completeEventBuff.append(tempEventStr.substring(0, placeHolderIdx));
                completeEventBuff.append(epcListBuff);
                // Skips the marker's full length so none of it remains between the list and the
                // rest of the text.
                completeEventBuff.append(tempEventStr.substring(placeHolderIdx + EPCLIST_PLACEHOLDER.length()));
                
                tempEventStr = completeEventBuff.toString();
        	}
        }

        return tempEventStr;
    }

}
