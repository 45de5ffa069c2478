/*
 * Carries the company prefix, extension digit and filter value that SSCCRequestType exposes
 * through getResource; each setter stores its argument unchecked, so nothing here enforces digit
 * counts or ranges.
 */
package com.ibm.se.ruc.backend.ws.serialid.sscc.type;

/**
 * The resource of an SSCC request; all three values are kept as strings.
 */
public class ResourceType {

    /**
     * Each field stays null until its setter runs, because nothing supplies a default.
     */
    private String companyPrefix;
    private String extensionDigit;
    private String filterValue;

    public String getCompanyPrefix() {
        return companyPrefix;
    }

    public void setCompanyPrefix(String companyPrefix) {
        this.companyPrefix = companyPrefix;
    }

    public String getExtensionDigit() {
        return extensionDigit;
    }

    public void setExtensionDigit(String extensionDigit) {
        this.extensionDigit = extensionDigit;
    }

    public String getFilterValue() {
        return filterValue;
    }

    public void setFilterValue(String filterValue) {
        this.filterValue = filterValue;
    }
}
