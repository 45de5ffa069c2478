package com.ibm.rfid.epc.config.cmp;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;
import javax.ejb.FinderException;

/**
 * Local home of the encoding types, keyed by encoding name (such as "sgtin-96").
 */
public interface EPCEncodingTypeLocalHome extends EJBLocalHome {

	public EPCEncodingTypeLocal create(String name) throws CreateException;

	/**
	 * Throws FinderException when no encoding type has this name.
	 */
	public EPCEncodingTypeLocal findByPrimaryKey(String key) throws FinderException;
}
