package com.ibm.rfid.epc.config.cmp;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;
import javax.ejb.FinderException;

/**
 * Local home of the input types, keyed by name and encoding type.
 */
public interface EPCInputTypeLocalHome extends EJBLocalHome {

	public EPCInputTypeLocal create(String name, String encodingType) throws CreateException;

	/**
	 * The key holds both parts, so one name may exist under several encoding types.
	 */
	public EPCInputTypeLocal findByPrimaryKey(EPCInputTypeKey key) throws FinderException;
}
