package com.ibm.rfid.epc.config.cmp;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;
import javax.ejb.FinderException;

/**
 * Local home of the serial-number counters, keyed by unserialized pure id and discriminator.
 */
public interface EPCSerialNumberLocalHome extends EJBLocalHome {

	/**
	 * One counter per pair of id and discriminator; creating an existing pair fails with
	 * CreateException.
	 */
	public EPCSerialNumberLocal create(String unserializedPureId, String discriminator) throws CreateException;

	public EPCSerialNumberLocal findByPrimaryKey(EPCSerialNumberKey key) throws FinderException;
}
