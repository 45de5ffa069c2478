/*
 * Holds the three string fields (company prefix, GTIN-14 and filter value) that make up a
 * request's resource. The ResourceType serializer reads these fields and the deserializer sets
 * them, one XML element each.
 */
package com.ibm.se.ruc.backend.ws.serialid.sgtin.type;

public class ResourceType {
	/**
     * Company Prefix
     */
    private String companyPrefix;
   
    // getter and setter
    public String getCompanyPrefix() {
        return companyPrefix;
    }

    public void setCompanyPrefix(String companyPrefix) {
        this.companyPrefix = companyPrefix;
    }
    
    public String getGtin14() {
        return gtin14;
    }
    
    public void setGtin14(String gtin14) {
        this.gtin14 = gtin14;
    }

    /**
     * GTIN-14
     */
    private String gtin14;
    
    
    /**  
     * Filter value
     */
    private String filterValue;
    // getter and setter
    public String getFilterValue() {
        return filterValue;
    }

    public void setFilterValue(String filterValue) {
        this.filterValue = filterValue;
    }
}
