package com.ibm.se.ruc.utils.epcis;

/**
 * A business transaction of an EPCIS event: the transaction's URI and the URI of its type, for
 * example "http://transaction.acme.com/po/12345678" of type "urn:epcglobal:fmcg:btt:po".
 */
public class BizTransaction {

	/**
	 * Plain strings; nothing here checks that they are URIs.
	 */
	private String type;
	private String transaction;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getTransaction() {
		return transaction;
	}

	public void setTransaction(String transaction) {
		this.transaction = transaction;
	}
}
