package com.ibm.se.ruc.backend.ws.epcis;

import com.ibm.se.ruc.backend.ws.epcglobal.epcis.xsd.BusinessTransactionType;

/**
 * What the track and trace service tells about a tag: its EPC and the business transaction it
 * took part in.
 */
public class TagInfoType {

    private String epc;
    /**
     * The transaction carries both its id and its type; the whole field stays null until set.
     */
    private BusinessTransactionType bizTransaction;

    public String getEpc() {
        return epc;
    }

    public void setEpc(String epc) {
        this.epc = epc;
    }

    public BusinessTransactionType getBizTransaction() {
        return bizTransaction;
    }

    public void setBizTransaction(BusinessTransactionType bizTransaction) {
        this.bizTransaction = bizTransaction;
    }
}
