package com.ibm.atlas.util.soa.lasquery;

/**
 * Client copy of the locale descriptor of the lasquery service: the language, country and variant
 * the service answers in, filled by LocaleDescriptor_Deser.
 */
public class LocaleDescriptor {

    /**
     * Any field may stay null. No checking is done here.
     */
    private String country;
    private String language;
    private String variant;

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getVariant() {
        return variant;
    }

    public void setVariant(String variant) {
        this.variant = variant;
    }
}
