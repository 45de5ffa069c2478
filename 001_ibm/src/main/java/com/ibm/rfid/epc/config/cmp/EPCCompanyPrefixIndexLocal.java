package com.ibm.rfid.epc.config.cmp;

import javax.ejb.EJBLocalObject;

/**
 * Local view of one entry of the company prefix index table: an index and the company prefix it
 * stands for in 64-bit encodings.
 */
public interface EPCCompanyPrefixIndexLocal extends EJBLocalObject {

	/**
	 * The index is the key, so it has no setter; only the prefix can change.
	 */
	public String getCompanyPrefixIndex();
	public String getCompanyPrefix();
	public void setCompanyPrefix(String companyPrefix);
}
