/*
 * Holds the fields every event kind shares: event and record times, time zone offset, business
 * step, disposition, read point, business location, business transactions, two extension arrays
 * and namespace aliases. It declares getXML, which each subclass implements to render itself
 * through its own document builder. It also defines a marker string and a size threshold.
 * Subclasses with EPC lists use these to splice a long list into the finished XML text instead of
 * building one element per EPC.
 */
package com.ibm.se.ruc.utils.epcis;

public abstract class Event {

    /**
     * Common constants
     */
	public final static String COPYRIGHT = "Licensed Materials - Property of Examplesoft Ltd. " +
	        "5724-Y62 WebSphere Sensor Events " +
	        "(c) Copyright Examplesoft Ltd. 2005, 2009  All rights reserved. " +
	        "US Government Users Restricted Rights - Use, duplication or " +
	        "disclosure restricted by GSA ADP Schedule Contract with Examplesoft Ltd.";

	/**
	 * Instance field, not static, so it is reached through an event object. A builder writes this
	 * text where the EPC list belongs, and getXML in ObjectEvent or TransactionEvent replaces its
	 * first occurrence with the real epc elements. That means the marker must not appear earlier
	 * in the serialised event.
	 */
	public final String EPCLIST_PLACEHOLDER = "!@#$%^EPCLIST_PLACEHOLDER^%$#@!";
	/**
	 * The EPC-list subclasses compare with a strict greater-than. A list of 101 entries takes the
	 * placeholder path, while exactly 100 still builds each epc element.
	 */
	public final int USE_EPCLIST_PLACEHOLDER_THRESHOLD = 100;
	
	/**
     * Common attributes for all events
     */
    private String recordTime;
    /**
     * Times and offset are held as plain text; nothing in this class checks their format.
     */
    private String eventTime;
    private String timeZoneOffset;
    private Extension[] extensions;
    /**
     * The aggregation builder turns this array into a map keyed by name. An entry named like a
     * standard element, such as parentID or action, is written in its place.
     */
    private Extension[] customExtensions;
    /**
     * getXML in each shown subclass passes these aliases to its document builder's constructor.
     */
    private NamespaceAlias[] namespaceAliases;

    private String bizStep;
    private String disposition;
    private String readPoint;
    private String bizLocation;
    private BizTransaction [] bizTransactions;
    
    /*
     * Getters
     */
    public String getEventTime(){
        return this.eventTime;
    }
    public Extension[] getExtensions(){
        // Array getters return the stored reference itself, so a caller's edits to it change what
        // getXML renders.
        return this.extensions;
    }
    public Extension[] getCustomExtensions(){
        return this.customExtensions;
    }
    public NamespaceAlias[] getNamespaceAliases(){
        return this.namespaceAliases;
    }
    public String getRecordTime(){
        return this.recordTime;
    }
    public String getEventTimeZoneOffset(){
        return this.timeZoneOffset;
    }
    
    public String getBizLocation(){
        return this.bizLocation;
    }
    
    public String getBizStep(){
        return this.bizStep;
    }
    
    public BizTransaction[] getBizTransactionList(){
        return this.bizTransactions;
    }
    
    public String getDisposition(){
        return this.disposition;
    }
    
    public String getReadPoint(){
        return this.readPoint;
    }
    
    /*
     * Setters
     */
    public void setEventTime(String eventTime){
        this.eventTime = eventTime;
    }
    public void setExtensions(Extension[] extensions){
        // Array setters keep the caller's array as given, with no copy made.
        this.extensions = extensions;
    }
    public void setCustomExtensions(Extension[] customExtensions){
        this.customExtensions = customExtensions;
    }
    public void setNamespaceAliases(NamespaceAlias[] nsAliases){
        this.namespaceAliases = nsAliases;
    }
    public void setRecordTime(String recordTime){
        this.recordTime = recordTime;
    }
    public void setEventTimeZoneOffset(String timeZoneOffset){
        this.timeZoneOffset = timeZoneOffset;
    }
    
    public void setBizLocation(String bizLocation){
        this.bizLocation = bizLocation;
    }
    
    public void setBizStep(String bizStep){
        this.bizStep = bizStep;
    }
    
    public void setBizTransactionList(BizTransaction[] bizTxs){
        this.bizTransactions = bizTxs;
    }
    
    public void setDisposition(String disposition){
        this.disposition = disposition;
    }
    
    public void setReadPoint(String readPoint){
        this.readPoint = readPoint;
    }

    // get XML
    public abstract String getXML();
}
