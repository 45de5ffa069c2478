package com.ibm.rfid.epc.config.cmp;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;
import javax.ejb.FinderException;

/**
 * Local home of the company prefix index table of the 64-bit encodings, keyed by index.
 */
public interface EPCCompanyPrefixIndexLocalHome extends EJBLocalHome {

	/**
	 * Creating an index that already exists fails with a CreateException.
	 */
	public EPCCompanyPrefixIndexLocal create(String companyPrefixIndex, String companyPrefix) throws CreateException;

	/**
	 * Throws FinderException when no entry has this index.
	 */
	public EPCCompanyPrefixIndexLocal findByPrimaryKey(String key) throws FinderException;
}
