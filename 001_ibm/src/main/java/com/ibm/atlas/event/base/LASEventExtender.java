/*
 * Base class for per-event extenders. It owns the adapter used for item lookups and converts item
 * properties into ItemAttribute arrays. Its own augment does nothing, so subclasses override it.
 */
package com.ibm.atlas.event.base;

import com.ibm.atlas.exception.AtlasException;
import com.ibm.atlas.uod.adapter.IUoDAdapter;
import com.ibm.atlas.uod.adapter.LASUoDAdapter;

import java.util.List;

public class LASEventExtender {
	final static String cpr = "Licensed Materials - Property of IBM\r\n" +
	"\r\n" +
	"(C) Copyright IBM Corp. 2005, 2007 All Rights Reserved.\r\n" +
	"\r\n" +
	"US Government Users Restricted Rights - Use, duplication or\r\n" +
	"disclosure restricted by GSA ADP Schedule Contract with\r\n" +
	"IBM Corp.\r\n";
	
	protected IUoDAdapter uoDAdapter = null;
	
	public LASEventExtender() {
		// Each extender builds its own adapter, and the factory creates a new extender for each
		// event.
		uoDAdapter = new LASUoDAdapter(null, null, null);
	}
	
	public void augment (LASBaseEvent event) throws AtlasException {
		//Placeholder
	}
	
	/**
	 * Works in two passes: the first counts properties with a non-null value to size the array,
	 * and the second fills it. A property whose conversion throws is skipped without advancing j,
	 * so its slot at the end stays null; three valued properties with one failure give [a, b,
	 * null]. A null list returns null.
	 */
	protected ItemAttribute[] convertAttributes (List<TItemProperty> inList) {
		ItemAttribute[] outList = null;
		if (inList != null) {
			int size = 0;
		    for (int i = 0; i < inList.size(); i++) {
		    	TItemProperty property = inList.get(i);
		    	if (property.getValue() != null) {
		    		size++;
		    	}
		    }
		    outList = new ItemAttribute[size];
		    int j = 0;
		    for (int i = 0; i < inList.size(); i++) {
		    	TItemProperty property = inList.get(i);
		    	try {
		    		if (property.getValue() != null) {
		    			outList[j] = new ItemAttribute(property.getAttribute(), property.getType(), property.getValue());
		    			j++;
		    		}
		    	} catch (Exception e) {
		    		// properties that cannot be converted are skipped
		    	}

		    }
		    return outList;
		} else {
			return outList;
		}
		
	}

}
