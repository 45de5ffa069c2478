/*
 * String keys that name the Atlas data types, each a lowercase tag such as "integer" or
 * "2dcoordinate"; as interface fields they are implicitly public, static and final, so
 * implementing classes can use them unqualified.
 */
package com.ibm.atlas.constant;

/**
 * Constants for defining Atlas data types
 */
public interface AtlasTypeName {
    /**
     * Reuses the package-private notice text from Global, but as an interface field this copy is
     * public.
     */
    static final String cpr = Global.cpr;

    static final String TEXT = "text";
    static final String TEXTAREA = "textarea";
    static final String INTEGER = "integer";
    static final String DATE = "date";
    static final String CHECKBOX = "checkbox";
    static final String TIME = "time";
    static final String TIMESTAMP = "timestamp";
    static final String CERTIFICATE = "certificate";
    static final String LONGSTRING = "longstring";  
    static final String NUMERIC = "numeric";  
    static final String SELECTION = "selection";

    static final String MULTISELECTION = "multiselection";
    static final String SINGLESELECTION = "singleselection";

    static final String BOOLEAN = "boolean";
    static final String TWODCOORDINATE = "2dcoordinate";
    static final String OBJECT = "object";
    static final String POLYGON = "polygon";    
}
