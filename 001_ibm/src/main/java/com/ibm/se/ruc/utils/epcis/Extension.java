/*
 * Describes one XML element used as an event extension: a name, an optional text value, an
 * attribute map and child extensions, which together form a tree a builder can render. The name
 * may be changed after construction. It is the key the aggregation builder uses to match a custom
 * extension against a standard element.
 */
package com.ibm.se.ruc.utils.epcis;

import java.util.HashMap;

public class Extension {

	public final static String COPYRIGHT = "Licensed Materials - Property of Examplesoft Ltd. " +
	        "5724-Y62 WebSphere Sensor Events " +
	        "(c) Copyright Examplesoft Ltd. 2005, 2009  All rights reserved. " +
	        "US Government Users Restricted Rights - Use, duplication or " +
	        "disclosure restricted by GSA ADP Schedule Contract with Examplesoft Ltd.";

	private String name;
    private String value;
    /**
     * Raw HashMap, so key and value types are not checked at compile time.
     */
    private HashMap attributes;
    /**
     * Children nest recursively; null means the element has none.
     */
    private Extension[] children;
    
    
    public Extension( String name){
        this.name = name;
    }
    
    public HashMap getAttributes(){
        return this.attributes;
    }
    
    public void setAttributes( HashMap attrs){
        this.attributes = attrs;        
    }
    
    public Extension[] getChildren(){
        return this.children;
    }
    
    public void setChildren( Extension[] children){
        this.children = children;
    }
    
    public String getName(){
        return this.name;
    }
    
    public void setName( String name){
        this.name = name;        
    }
    
    public String getValue(){
        return this.value;
    }
    
    public void setValue( String value){
        this.value = value;
    }
    
}
