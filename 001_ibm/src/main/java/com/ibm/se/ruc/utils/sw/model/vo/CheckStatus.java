package com.ibm.se.ruc.utils.sw.model.vo;

/**
 * Enumeration object used to identify what state the queued object is in
 */
public enum CheckStatus {
    /**
     * States a queued object can be in; adding or reordering values changes ordinal values used by
     * any code that depends on them.
     */
    ON, OFF, CANCEL, PUBLISH, TERMINATE;
}
