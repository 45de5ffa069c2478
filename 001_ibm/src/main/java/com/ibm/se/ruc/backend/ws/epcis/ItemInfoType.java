package com.ibm.se.ruc.backend.ws.epcis;

import java.net.URI;

/**
 * What the track and trace service tells about an item: its EPC and its product code.
 */
public class ItemInfoType {

    /**
     * Both fields stay null until set; the EPC is a plain string and the product code a URI.
     */
    private String epc;
    private URI productCode;

    public String getEpc() {
        return epc;
    }

    public void setEpc(String epc) {
        this.epc = epc;
    }

    public URI getProductCode() {
        return productCode;
    }

    public void setProductCode(URI productCode) {
        this.productCode = productCode;
    }
}
