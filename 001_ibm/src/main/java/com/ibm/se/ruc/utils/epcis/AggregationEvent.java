package com.ibm.se.ruc.utils.epcis;

import com.ibm.se.ruc.utils.epcis.xml.AggregationEventDocumentBuilder;

/**
 * Extend the {@link com.ibm.se.ruc.utils.epcis.Event} class to include the items of information relevant to the AggregationEventDocumentBuilder.
 * <p>
 * An <code>AggregationEvent</code> instance represents an assignment of all child physical objects named by EPCs to an aggregation.
 */
public class AggregationEvent extends Event {
	
	public static final String COPYRIGHT = "Licensed Materials - Property of IBM 5724-Y62 WebSphere Sensor Events (c) Copyright IBM Corp. 2005, 2009  All rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    
	private String action;
	private String[] childEPCs;
	private String parentID;
    
	public String getAction() {
		return action;
	}
	public String[] getChildEPCs() {
		return childEPCs;
	}
	public String getParentID() {
		return parentID;
	}
	public void setAction(String action) {
		this.action = action;
	}
	public void setChildEPCs(String[] childEPCs) {
		this.childEPCs = childEPCs;
	}
	public void setParentID(String parentID) {
		this.parentID = parentID;
	}
	
    /**
     * Returns whether the event can be processed as a fast epc list event documentation.<br>
     * This check is heuristic and will return true if the size of the epc list is
     * large (larger than 100).<br>
     * @return true if there are more than 100 child epcs
     */
    public boolean useFastEpcList() {
        // use fast epc list when we have more than 100 child epcs
        if (this.childEPCs != null && this.childEPCs.length > USE_EPCLIST_PLACEHOLDER_THRESHOLD) {
            return true;
        } else {
            return false;
        }
    }
    
    /**
     * Get the XML document builded out of the fields of the object.
     * See {@link Event#getXML()}   
     */
    @Override
    public String getXML() {
        // The builder is created with this event's namespace aliases, so aliases must be set
        // before the XML is requested.
        AggregationEventDocumentBuilder builder = new AggregationEventDocumentBuilder(this.getNamespaceAliases());
        builder.buildDocument(this);
        String tempEventStr = builder.toXML();
        if (tempEventStr != null) {
            // use epcList place holder if applicable
            // replace the place holder with the epc list records string
            int placeHolderIdx = tempEventStr.indexOf("!@#$%^EPCLIST_PLACEHOLDER^%$#@!");
            // The builder may emit a placeholder instead of the child EPC list; when it is absent
            // the built XML is returned unchanged.
            if (placeHolderIdx >= 0) {
                StringBuilder epcListBuff = new StringBuilder();
                String[] epcs = this.getChildEPCs();
                if (epcs != null) {
                    int capacity = epcs.length;
                    // The capacity guess assumes every EPC has the length of the first one; an
                    // empty array reaches epcs[0] here and throws.
                    if (epcs[0] != null) {
                        capacity = epcs.length * epcs[0].length();
                    }
                    epcListBuff.ensureCapacity(capacity);
                    for (int i = 0; i < epcs.length; i++) {
                        // A progress line is printed to stdout after every 1000 EPCs, for example
                        // at indexes 999 and 1999.
                        if (((i + 1) % 1000) == 0) {
                            System.out.println(">>> "+(i+1));
                        }
                        // Each child EPC is appended as-is inside an epc element, with no
                        // escaping, so the values must already be valid XML text.
                        epcListBuff.append("<epc>");
                        epcListBuff.append(epcs[i]);
                        epcListBuff.append("</epc>");
                    }
                }
                // The sized buffer holds the built XML plus the EPC records; it is slightly larger
                // than needed because the placeholder itself is dropped.
                StringBuilder completeEventBuff = new StringBuilder(tempEventStr.length() + epcListBuff.length());
                completeEventBuff.append(tempEventStr.substring(0, placeHolderIdx));
                completeEventBuff.append(epcListBuff);
                // The text after the placeholder is kept by skipping exactly the placeholder's
                // length, so this literal must match the one searched for above.
                completeEventBuff.append(tempEventStr.substring(placeHolderIdx+"!@#$%^EPCLIST_PLACEHOLDER^%$#@!".length()));
                tempEventStr = completeEventBuff.toString();
            }
        }
        return tempEventStr;
    }
    
	
}
