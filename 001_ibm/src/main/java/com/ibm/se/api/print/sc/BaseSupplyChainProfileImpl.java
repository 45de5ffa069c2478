/*
 * Creates a profile from its four values and lets pack types be added later into the map given to
 * the constructor.
 */
package com.ibm.se.api.print.sc;

import java.util.HashMap;

public class BaseSupplyChainProfileImpl extends BaseSupplyChainProfile{	
	private static final long serialVersionUID = 1L;
	
	public BaseSupplyChainProfileImpl(String profileId, 
										String description, 
										String companyPrefix,
										HashMap packtypes){		
		_profileId = profileId;
		_description = description;
		_companyPrefix = companyPrefix;
		_packTypes = packtypes;		
		
	}
	
	public void addPackType(BasePackType bpt){
		// Entries are keyed by the pack type's id, so adding a second pack type with the same id
		// replaces the first. A null map from the constructor makes this throw
		// NullPointerException.
		this._packTypes.put(bpt.getId(), bpt);
	}
		
}
