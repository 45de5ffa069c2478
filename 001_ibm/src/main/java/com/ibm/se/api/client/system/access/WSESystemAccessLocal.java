/*
 * Lazily creates one shared instance, which looks up the EJB interface named ejb/WSEAPIEJB through
 * the resource locator and keeps the result for later calls.
 */
package com.ibm.se.api.client.system.access;

import com.ibm.se.api.slsb.WSEAPIEJBRemote;
import com.ibm.se.rt.utils.locator.WSEResourceLocator;

/**
 * Concrete local WSESystemAccess.  
 */
public class WSESystemAccessLocal  extends WSESystemAccess {
	private static final String COPYRIGHT = "(C) COPYRIGHT Sample Vendor Co., 2009. All Rights Reserved "
		+ "* Licensed Materials - Property of Sample Vendor "
		+"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Co.";
	
	private volatile WSEAPIEJBRemote   wseAPI=null;
	
	private static volatile WSESystemAccessLocal    premises_ = null;

	public static WSESystemAccessLocal singleton() {
		// The volatile field is read once into a local, so the null check and the return see the
		// same value.
		WSESystemAccessLocal temp = premises_;
		if (temp == null) {
			temp = new WSESystemAccessLocal();
			premises_ = temp;
		}
		return temp;
	}


	private WSESystemAccessLocal() {}

	@Override
	public WSEAPIEJBRemote getWSEAPIEJBRemote()  {
		try{
			// Once a lookup succeeds, the cached interface is reused. A failed lookup leaves the
			// field null, so the next call tries again and callers must handle a null return.
			if (wseAPI== null){
				wseAPI = (WSEAPIEJBRemote) WSEResourceLocator.singleton().getEJBRemoteInterface("ejb/WSEAPIEJB",WSEAPIEJBRemote.class);
			}
		}catch (Exception e){
			wseAPI=null;
		}
		
		return wseAPI;
	}
	
}
