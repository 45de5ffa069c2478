package com.ibm.se.ruc.utils.agent;

import com.ibm.se.cmn.utils.exception.SensorEventException;
import com.ibm.se.cmn.utils.logger.RUCLogger;
import com.ibm.se.mdl.sdo.SensorEvent;
import com.ibm.se.mdl.sdo.SensorEvents;
import com.ibm.se.mdl.sdo.UserData;
import com.ibm.se.rt.utils.publisher.SIBusPublisher;
import com.ibm.se.ruc.utils.events.UserDataFacade;
import com.ibm.se.ruc.utils.exceptions.ReusableComponentException;
import com.ibm.se.ruc.utils.sw.Utils;
import com.ibm.se.ruc.utils.sw.exceptions.SearchRUCException;
import com.ibm.se.ruc.utils.sw.model.InventoryReport;
import com.ibm.sensorevent.model.ISensorEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The InventoryAgent is the core of the inventory action. It defines the inventory workflow for
 * a RFID tagged object (Boolean or near-boolean) buy using a device. 
 * 
 * The inventory agent should:
 * 
 * <ol>
 *  <li>Start the inventory session on the device.
 *  <li>Perform the inventory action
 *  <li>Parse the XML stream sent by the device and extract the EPCs and send those to the agent to
 *  process them (match them in the internal database, etc.) and create the inventory report.
 *  <li>Stop the inventory session on the device.
 *  <li>Create an accurate inventory report and either store it for retrieval later on (cache) or 
 *  publish that locally or to other data sources. 
 * </ol>
 */
public class InventoryAgent extends AbstractRUCAgent {
    public static final String COPYRIGHT = "Licensed Materials - Property of IBM " + 
                              "5724-Y62 WebSphere Sensor Events (c) Copyright "+
                              "IBM Corp. 2009, 2010  All rights reserved. US Government"+ 
                              " Users Restricted Rights - Use, duplication or disclosure"+  
                              " restricted by GSA ADP Schedule Contract with IBM Corp.";
    
    /**
     * The class object is the monitor, so every InventoryAgent instance in this class loader
     * shares one lock; adds, removals and full reads of the agent store never overlap, even across
     * different source ids.
     */
    private static final Object LOCK = InventoryAgent.class;
        
    /* logger */
    private RUCLogger logger = (RUCLogger) RUCLogger.singleton();
    
    private static final String INVENTORY_RUC_AGENT_KEY = "InventoryAgent";
    

    public InventoryAgent(){
        super(INVENTORY_RUC_AGENT_KEY);
    }
    
    public InventoryAgent(String sourceId) {
        super(INVENTORY_RUC_AGENT_KEY);
        this.setSourceid(sourceId);
    }
    
    
    
    /**
     * Add inventory report to the agent store (Map), serialized and keyed by the report id.
     * <p/>Parameter: InventoryReport
     * 
     * @param report the inventory report that needs to be added
     * @exception ReusableComponentException if there is a problem during storing the report.
     */
    private void addInventoryReportToCache(InventoryReport report) throws ReusableComponentException {
        
        /* avoid race condition and serialize adding reports to cache */
        synchronized(LOCK){
        
        String methodName = "addInventoryReportToCache(InventoryReport report)";
        if(logger.isTraceEnabled()){
            logger.traceEntry(this, methodName);
        }
        
        // A null report is traced and skipped rather than rejected, so callers get no signal that
        // nothing was stored.
        if(report == null){
            logger.trace(this, methodName, "Parameter InventoryReport is null.");
            return;
        }
        
        Map<String, Object> map = null;
        
        try {
            
            map = getAgentStore();
            
            logger.trace(this, methodName, "Saving InventoryReport : " + report);
            
            // Reports are stored as serialized bytes, so a report read back is a separate copy;
            // changes to it only persist once it is put again under the same id, which replaces
            // the earlier entry.
            map.put(report.getId(), Utils.serialize(report));
            
        }catch(Exception e){
            if (logger.isTraceEnabled()){
                logger.exception(this, methodName, e);

            }
            // The wrapper takes over the cause's stack trace, so logs point at the original
            // failure site instead of this catch block.
            StackTraceElement[] ste = e.getStackTrace();
            ReusableComponentException dbe = new ReusableComponentException(e);
            dbe.setStackTrace(ste);

            throw dbe;

        }finally{
            if(logger.isTraceEnabled()){
                logger.traceExit(this, methodName);
            }
        }
        
        }
    }
    
    /**
     * Get the inventory report with the given id from the agent store (Map).
     * <p/>Parameter: InventoryReport id
     * 
     * @param reportId the inventory report id that needs to be retrieved
     * @return the matching report, or null if none matches
     * @exception ReusableComponentException if there is a problem during retrieving the report.
     */    
    private InventoryReport getInventoryReportFromCache(String reportId) throws ReusableComponentException {
        
        String methodName = "getInventoryReportsFromCache()";
        if(logger.isTraceEnabled()){
            logger.traceEntry(this, methodName);
        }
        
        InventoryReport report = null;
        
        try{
            // This read takes the shared lock itself; the lookup that follows works on the
            // returned copies.
            InventoryReport[] reports = getInventoryReportsFromCache();
            for(InventoryReport r : reports){
                // Ids match ignoring case, so "R1" finds a report stored as "r1"; when several ids
                // differ only in case, the first one met in the store's iteration order wins. A
                // null reportId simply matches nothing and yields null.
                if(r.getId().equalsIgnoreCase(reportId)){
                    report = r;
                    break;
                }
            }
            
        }catch(Exception e){
            logger.exception(this, methodName, e);
            StackTraceElement[] ste = e.getStackTrace();
            ReusableComponentException dbe = new ReusableComponentException(e);
            dbe.setStackTrace(ste);

            throw dbe;
        }finally{
            if(logger.isTraceEnabled()){
                logger.traceExit(this, methodName);
            }
        }
        
        return report;
    }
    
    /**
     * Get all the InventoryReports stored in the agent store (Map).
     * 
     * @return the deserialized inventory reports
     * @exception ReusableComponentException if there is a problem during retrieving the reports.
     */    
    private InventoryReport[] getInventoryReportsFromCache() throws ReusableComponentException {
      
        synchronized(LOCK){
        String methodName = "getInventoryReportsFromCache()";
        if(logger.isTraceEnabled()){
            logger.traceEntry(this, methodName);
        }
        
        Map<String, Object> map = null;
        InventoryReport[] cached = null;
        
        try{
            map = getAgentStore();
            List<InventoryReport> list = new ArrayList<InventoryReport>();
      
            for(Iterator<String> iterator = map.keySet().iterator();iterator.hasNext();){
              String key = iterator.next();
              // Every store value must be a serialized InventoryReport byte array; any other entry
              // makes the cast or deserialize throw, which fails the whole read.
              InventoryReport value = (InventoryReport) Utils.deserialize((byte[])map.get(key));
            
              // add it to list
              list.add(value);
            }
            
            // An empty store gives a zero-length array, never null.
            cached = list.toArray(new InventoryReport[list.size()]);
            
        }catch(Exception e){
            if (logger.isTraceEnabled()){
                logger.exception(this, methodName, e);
            }
            StackTraceElement[] ste = e.getStackTrace();
            ReusableComponentException dbe = new ReusableComponentException(e);
            dbe.setStackTrace(ste);

            throw dbe;
        }finally{
            
            if(logger.isTraceEnabled()){
                logger.traceExit(this, methodName);
            }
        }
        return cached;
        }
    }
    
    /**
     * Remove the InventoryReport with the given id from the agent store (Map).
     * <p/>Parameter: InventoryReport id
     * 
     * @param id the report id that needs to be removed.
     * @exception ReusableComponentException if there is a problem during removing the report.
     */    
    private void removeInventoryReportFromCache(String id) throws ReusableComponentException {
        
        /* avoid race condition and serialize removing reports from cache */
        synchronized(LOCK){
        
        String methodName = "removeInventoryReportFromCache(String id)";
        if(logger.isTraceEnabled()){
            logger.traceEntry(this, methodName);
        }
        
        
        Map<String, Object> map = null;
        
        try {
            
            map = getAgentStore();
            
            // Removal compares ids ignoring case, so every key equal to id apart from case is
            // dropped. Removing through the map while walking its key-set iterator is only
            // tolerated if the store's map permits it; a plain HashMap would throw
            // ConcurrentModificationException on the next step.
            for(Iterator<String> iterator = map.keySet().iterator();iterator.hasNext();){
                String key = iterator.next();
                // A null id throws here and reaches the caller wrapped as
                // ReusableComponentException.
                if(id.equalsIgnoreCase(key)){
                    map.remove(key);
                }
            }
            
            
        }catch(Exception e){
            if (logger.isTraceEnabled()){
                logger.exception(this, methodName, e);

            }
            StackTraceElement[] ste = e.getStackTrace();
            ReusableComponentException dbe = new ReusableComponentException(e);
            dbe.setStackTrace(ste);

            throw dbe;

        }finally{
            if(logger.isTraceEnabled()){
                logger.traceExit(this, methodName);
            }
        }
        
        }
    }    
    
    
    /**
     * Get the ongoing Inventory Report, there is only one source id and if the inventory status
     * is STARTED, this is the ongoing report.
     * 
     * @return InventoryReport the ongoing inventory report
     * @throws ReusableComponentException if getting inventory report from the Map cache store fails.
     */
    public InventoryReport getOngoingInventoryReport() throws ReusableComponentException{
        
        // The copies returned here are a snapshot; this method holds no lock between reading and
        // any later write by its caller.
        InventoryReport[] reports = getInventoryReportsFromCache();
        InventoryReport report = null;

        if((reports == null)||(reports.length == 0)){
            return null;
        }
        
        for(InventoryReport r : reports){
            // Only the first STARTED report in store iteration order is returned, so with two
            // STARTED reports the choice depends on map order. The status must be non-null or this
            // line throws.
            if(r.getStatus().equalsIgnoreCase("STARTED")){
                report = r;
                break;
            }
        }
        
        return report;
    }    
    
    /**
     * Here the business logic to process a list of tags exists
     * 
     * @param tagURIs
     * @throws ReusableComponentException if generating the map form the input arraylist fails
     */
    private void processTags(List<String> tagURIs)  throws ReusableComponentException{
        
        // The traced method name differs from the real one, so trace output for this method
        // appears under this label.
        String methodName = "doValidate";
        if(logger.isTraceEnabled()){
            logger.traceEntry(this, methodName);
        }
        
        try{
            
           synchronized(LOCK){
           /* Retrieve the ongoing inventory report*/
           InventoryReport report = getOngoingInventoryReport();
           
           // Tags that arrive while no report is STARTED are dropped silently.
           if(report != null){
               AssetManagementAgent agent = new AssetManagementAgent(this.getSourceid());
               List<Integer> assets = agent.findAssetsByTagId(tagURIs);
               /* Add the list of returned assets to the report */
               for(Integer id : assets){
                   // Asset ids are stored as strings, so asset 42 is added as "42".
                   report.addAssetId(id.toString());
               }
          
               /* Add the tags that caused this inventory report to be generated */
               for(String tag : tagURIs){
                   report.addActualTagId(tag);
               }
           
               /* store it again */
               addInventoryReportToCache(report);
           }
           }
        }catch(Exception e){
            logger.exception(this, methodName, e);
            StackTraceElement[] ste = e.getStackTrace();
            ReusableComponentException dbe = new ReusableComponentException(e);
            dbe.setStackTrace(ste);

            throw dbe;
        }finally{
            if(logger.isTraceEnabled()){
                logger.traceExit(this, methodName);
            }
        }
        
    }    
    
    /**
     * Publishes inventory reports over the SIBus.
     * 
     * @param origEventId the event id that this report was created from
     * @param targetId the target identifier for the reports
     * @param reportId the id of a single report to publish; if null or empty all reports are published
     * @throws ReusableComponentException
     */
    private void publishInventoryReports(String origEventId, String targetId, String reportId) throws ReusableComponentException {
        String methodName = "publishInventoryReports(String origEventId, String targetId,String reportId)";
        if(logger.isTraceEnabled()){
            logger.traceEntry(this, methodName);
        }
        
        try{
            SensorEvents ses = SensorEvents.create();
            
            // The event type comes from the agent property inventory.report and falls back to
            // "rucaction/inventory/report"; it also forms the topic, for example
            // "ibmse/rucaction/inventory/report".
            String eventType = getAgentProperty("inventory.report", "rucaction/inventory/report");
            
            /* set the eventtype */
            ses.setEventType(eventType);
            
            /* Set the intended target id */
            ses.setTargetId(targetId);
            /* set the source id */
            ses.setSourceId(this.getSourceid());
            /* set the originating event id to the source eventID */
            ses.setOriginatingEventId(origEventId);
            
            /* Create the sensor event element */
            SensorEvent sensorEvent = SensorEvent.create();
            
            /* set the eventtype */
            sensorEvent.setEventType(eventType);  
            
            sensorEvent.setSourceId(this.getSourceid());
            
            ses.add(sensorEvent);

            UserData ud = ses.getUserDataElement(true);

            String topicName = "ibmse/"+eventType;
            
            /* return only one report */
            if((reportId != null) && (reportId.length() != 0)){
                
                InventoryReport report = getInventoryReportFromCache(reportId);
                ud.setField( eventType, report);
                
            }else{
                
                InventoryReport[] reports = getInventoryReportsFromCache();
                ud.setField( eventType, reports);
                
            }
            
      
            /* Here is the publishing */
            SIBusPublisher.getInstance().publish(eventType, topicName, ses.toXML(), null);
            
            
        }catch(Exception e){
            if (logger.isTraceEnabled()){
                logger.exception(this, methodName, e);
            }
            StackTraceElement[] ste = e.getStackTrace();
            ReusableComponentException dbe = new ReusableComponentException(e);
            dbe.setStackTrace(ste);

            throw dbe;
        }finally{
            if(logger.isTraceEnabled()){
                logger.traceExit(this, methodName);
            }
        }
    }
    
    
    /**
     * Get all the inventory/searching reports for a specific source.
     * <p/>Given that the source Id is unique in the system this method will retrieve all reports
     * that are assigned to that given source.
     * 
     * @return Map<String, Object>[] all existing reports for that source id
     * @throws ReusableComponentException if something fails in retrieving them.
     */
    public Map<String, Object>[] getInventoryReports() throws ReusableComponentException{
        
        String methodName = "getInventoryReports()";
        if(logger.isTraceEnabled()){
            logger.traceEntry(this, methodName);
        }
        
        // The method returns an empty array, never null, when the store is empty.
        Map [] result  = new HashMap[]{};
        
        try{
            
            InventoryReport[] reports = getInventoryReportsFromCache();
            
            /* Shortcut here no reports*/
            if((reports == null)||(reports.length == 0)){
                return new HashMap[]{};
            }
            
            List<Map<String,Object>> list = new ArrayList<Map<String,Object>>();
            
            for(InventoryReport report : reports){
                list.add(report.toMap());
            }
            
            // Each element is the map that InventoryReport.toMap returns for one report, in store
            // iteration order.
            result = list.toArray(new HashMap[list.size()]);
            
        }catch(Exception e){
            if (logger.isTraceEnabled()){
                logger.exception(this, methodName, e);
            }
            StackTraceElement[] ste = e.getStackTrace();
            ReusableComponentException dbe = new ReusableComponentException(e);
            dbe.setStackTrace(ste);

            throw dbe;
        }finally{
            if(logger.isTraceEnabled()){
                logger.traceExit(this, methodName);
            }
        }
        
    return result;    
    }
    
    
    /**  
     * Publishes searching reports out of a sensor event wrapper. Fields in the event wrapper are not
     * checked for validity and the events are blindly forwarded.
     * 
     * Warning: UserData is mandatory.
     * 
     * @param event the as4g sensor event wrapper which holds an event of eventtype inventory
     * @throws ReusableComponentException if the processing fails.
     * @deprecated
     */
    @Deprecated
    public void publishInventoryReports(ISensorEvent event) throws ReusableComponentException {
        
        String methodName = "publishInventoryReports(ISensorEvent event)";
        if(logger.isTraceEnabled()){
            logger.traceEntry(this, methodName);
        }
        
        try{
            // A null event is a silent no-op, not an error.
            if(event != null){
                UserDataFacade udf = new UserDataFacade(event);
                String origEventId = event.getHeader().getEventId();
                // The incoming event's source id becomes the target id of the published reports,
                // so the reply is addressed back to the sender.
                String sourceId = event.getHeader().getSourceId();
                String searchReportId = udf.getMetadataStringAttributeValue("InventoryReport");
                
                publishInventoryReports(origEventId, sourceId,searchReportId);
            }
        }catch(Exception e){
            logger.exception(this, methodName, e);
            StackTraceElement[] ste = e.getStackTrace();
            ReusableComponentException dbe = new ReusableComponentException(e);
            dbe.setStackTrace(ste);

            throw dbe;
        }finally{
            if(logger.isTraceEnabled()){
                logger.traceExit(this, methodName);
            }
        }
    }
    
    /**  
     * Publishes searching reports out of a sensor event wrapper. Fields in the event wrapper are not
     * checked for validity and the events are blindly forwarded.
     * 
     * Warning: UserData is mandatory.
     * 
     * @param event the as4g sensor event wrapper which holds an event of eventtype inventory
     * @throws ReusableComponentException if the processing fails.
     */
    public void publishInventoryReports(SensorEvents event) throws ReusableComponentException {
        
        String methodName = "publishInventoryReports(SensorEvents event)";
        if(logger.isTraceEnabled()){
            logger.traceEntry(this, methodName);
        }
        
        try{
            if(event != null){
                UserDataFacade udf = new UserDataFacade(event);
                String origEventId = event.getEventId();
                String sourceId = event.getSourceId();
                String searchReportId = udf.getMetadataStringAttributeValue("InventoryReport");
                
                publishInventoryReports(origEventId, sourceId,searchReportId);
            }
        }catch(Exception e){
            logger.exception(this, methodName, e);
            StackTraceElement[] ste = e.getStackTrace();
            ReusableComponentException dbe = new ReusableComponentException(e);
            dbe.setStackTrace(ste);

            throw dbe;
        }finally{
            if(logger.isTraceEnabled()){
                logger.traceExit(this, methodName);
            }
        }
    }    
    
    /**
     * Publish inventory reports out of a sensor event wrapper modelled as an XML string.
     * 
     * @param event_xml the sensorEvent wrapper as an XML representation
     * @throws ReusableComponentException if either publishing fails or the conversion from 
     * Xml to POJO fails. 
     */
    public void publishInventoryReportsXml(String event_xml) throws ReusableComponentException {
        
        String methodName = "publishInventoryReportsXml(String event_xml)";
        if(logger.isTraceEnabled()){
            logger.traceEntry(this, methodName);
        }
        
        try {                     
            // The SensorEvents form is checked first, so XML accepted by both validators goes down
            // the non-deprecated path.
            if (isValidSensorEvents(event_xml)){
                SensorEvents event = convertStringToSensorEvents(event_xml);
                publishInventoryReports(event);
            }else if (isValidISensorEvent(event_xml)){
                ISensorEvent event = convertStringToISensorEvent(event_xml);
                publishInventoryReports(event);
            }else{
                // This exception is caught just below and wrapped again, so callers see a
                // ReusableComponentException whose cause is this one.
                throw new ReusableComponentException("Input event XML was not a valid event string");
            }
            
        }catch(Exception e){
            logger.exception(this, methodName, e);
            StackTraceElement[] ste = e.getStackTrace();
            ReusableComponentException dbe = new ReusableComponentException(e);
            dbe.setStackTrace(ste);

            throw dbe;
        }finally{
            if(logger.isTraceEnabled()){
                logger.traceExit(this, methodName);
            }
        }
    }
    
    
    /**
     * Search all the tags in an event and assign them to the inventory report
     * for further processing and assignments.
     * 
     * @param event the sensor event wrapper holding the tags that should be added to the report
     * @throws ReusableComponentException if scanning tags fails.
     * @deprecated
     */
    @Deprecated
    public void scanEvent(ISensorEvent event) throws ReusableComponentException{
        
        String methodName = "searchEvent(ISensorEvent event)";
        if(logger.isTraceEnabled()){
            logger.traceEntry(this, methodName);
        }
        
        try{

            List<String> tags = getAllEPCsFromPayload(event);

            /* Now process that tags */
            processTags(tags);
              
            
        }catch(Exception e){
            logger.exception(this, methodName, e);
            StackTraceElement[] ste = e.getStackTrace();
            // Failures here surface as SearchRUCException; the declared ReusableComponentException
            // type admits it only if SearchRUCException is a subtype of it.
            SearchRUCException dbe = new SearchRUCException(e);
            dbe.setStackTrace(ste);

            throw dbe;
        }finally{
            if(logger.isTraceEnabled()){
                logger.traceExit(this, methodName);
            }
        }
    }
    
    /**
     * Search all the tags in an event and assign them to the inventory report
     * for further processing and assignments.
     *  
     * @param event the sensor event wrapper holding the tags that should be added to the report
     * @throws ReusableComponentException if scanning tags fails.
     */
    public void scanEvent(SensorEvents event) throws ReusableComponentException{
        
        String methodName = "searchEvent(SensorEvents event)";
        if(logger.isTraceEnabled()){
            logger.traceEntry(this, methodName);
        }
        
        try{

            List<String> tags = getAllEPCsFromPayload(event);

            /* Now process that tags */
            processTags(tags);
              
            
        }catch(Exception e){
            logger.exception(this, methodName, e);
            StackTraceElement[] ste = e.getStackTrace();
            SearchRUCException dbe = new SearchRUCException(e);
            dbe.setStackTrace(ste);

            throw dbe;
        }finally{
            if(logger.isTraceEnabled()){
                logger.traceExit(this, methodName);
            }
        }
    }    
    
    /**
     * Search all the tags in an event and assign them to the searching report
     * for further processing and assignments.
     * 
     * @param event_xml the sensor event wrapper as XML holding the tags that should be added to the report
     * @throws ReusableComponentException if scanning tags fails.
     */
    public void scanEventXml(String event_xml) throws ReusableComponentException{
        
        String methodName = "searchEventXml(String event_xml)";
        if(logger.isTraceEnabled()){
            logger.traceEntry(this, methodName);
        }
        
        try {                     
            
            if (isValidSensorEvents(event_xml)){
                SensorEvents event = convertStringToSensorEvents(event_xml);
                scanEvent(event);
            }else if (isValidISensorEvent(event_xml)){
                ISensorEvent event = convertStringToISensorEvent(event_xml);
                scanEvent(event);
            }else{
                throw new ReusableComponentException("Input event XML was not a valid event string");
            }
            
        }catch(Exception e){
            if (logger.isTraceEnabled()){
                logger.exception(this, methodName, e);
            }
            StackTraceElement[] ste = e.getStackTrace();
            ReusableComponentException dbe = new ReusableComponentException(e);
            dbe.setStackTrace(ste);

            throw dbe;
        }finally{
            if(logger.isTraceEnabled()){
                logger.traceExit(this, methodName);
            }
        }
    }     
    
    
    /**
     * Starts a searching session by storing a new report with status STARTED.
     * @param event the sensor event wrapper which holds the session identification (inventory report id).
     * @throws ReusableComponentException if creating the report fails.
     * @deprecated
     */
    @Deprecated
    public void startInventory(ISensorEvent event) throws ReusableComponentException{
        
        String methodName = "startSearching(ISensorEvent event)";
        if(logger.isTraceEnabled()){
            logger.traceEntry(this, methodName);
        }
                
        try{
            
            UserDataFacade udf = new UserDataFacade(event);
            
            InventoryReport report = new InventoryReport();
            
            // The report id is taken from the "InventoryReport" metadata attribute. Starting with
            // an id that already exists replaces that report, wiping any tags and assets it has
            // gathered.
            String searchId = udf.getMetadataStringAttributeValue("InventoryReport");
            

            report.setId(searchId);
            // This only adds a STARTED report; any report already STARTED stays that way, and the
            // ongoing lookup then returns whichever one the store yields first.
            report.setStatus("STARTED");
            
            /* create a new Searching report*/
            this.addInventoryReportToCache(report);
            
        }catch(Exception e){
            logger.exception(this, methodName, e);
            StackTraceElement[] ste = e.getStackTrace();
            SearchRUCException dbe = new SearchRUCException(e);
            dbe.setStackTrace(ste);

            throw dbe;
        }finally{
            if(logger.isTraceEnabled()){
                logger.traceExit(this, methodName);
            }
        }
        

    }
    
    /**
     * Starts a searching session by storing a new report with status STARTED.
     * @param event the sensor event wrapper which holds the session identification (inventory report id).
     * @throws ReusableComponentException if creating the report fails.
     */
    public void startInventory(SensorEvents event) throws ReusableComponentException{
        
        String methodName = "startSearching(SensorEvents event)";
        if(logger.isTraceEnabled()){
            logger.traceEntry(this, methodName);
        }
                
        try{
            
            UserDataFacade udf = new UserDataFacade(event);
            
            InventoryReport report = new InventoryReport();
            
            String searchId = udf.getMetadataStringAttributeValue("InventoryReport");
            

            report.setId(searchId);
            report.setStatus("STARTED");
            
            /* create a new Searching report*/
            this.addInventoryReportToCache(report);
            
        }catch(Exception e){
            logger.exception(this, methodName, e);
            StackTraceElement[] ste = e.getStackTrace();
            SearchRUCException dbe = new SearchRUCException(e);
            dbe.setStackTrace(ste);

            throw dbe;
        }finally{
            if(logger.isTraceEnabled()){
                logger.traceExit(this, methodName);
            }
        }
        

    }  
    
    
    /**
     * Starts a searching session by storing a new report with status STARTED.
     * @param event_xml the sensor event wrapper as XML which holds the session identification (inventory report id).
     * @throws ReusableComponentException if creating the report fails.
     */    
    public void startInventoryEvent(String event_xml) throws ReusableComponentException{

        String methodName = "startSearchingEvent(String event_xml)";
        if(logger.isTraceEnabled()){
            logger.traceEntry(this, methodName);
        }
        
        try {                     
            if (isValidSensorEvents(event_xml)){
                SensorEvents event = convertStringToSensorEvents(event_xml);
                startInventory(event);
            }else if (isValidISensorEvent(event_xml)){
                ISensorEvent event = convertStringToISensorEvent(event_xml);
                startInventory(event);
            }else{
                throw new ReusableComponentException("Input event XML was not a valid event string");
            }
        } catch (SensorEventException e) {
            if (logger.isTraceEnabled()){
                logger.exception(this, methodName, e);
            }
            StackTraceElement[] ste = e.getStackTrace();
            ReusableComponentException dbe = new ReusableComponentException(e);
            dbe.setStackTrace(ste);

            throw dbe;
        }finally{
            if(logger.isTraceEnabled()){
                logger.traceExit(this, methodName);
            }
        }        
    }
    
    
    
    /**
     * Stops a searching session (if the report has been created).
     * @param event the sensor event wrapper which holds the session identification (inventory report id).
     * @throws ReusableComponentException if creating the report fails.
     * @deprecated
     */
    @Deprecated
    public void stopInventory(ISensorEvent event) throws ReusableComponentException{
        
        String methodName = "stopSearching(ISensorEvent event)";
        if(logger.isTraceEnabled()){
            logger.traceEntry(this, methodName);
        }
                
        try{
            UserDataFacade udf = new UserDataFacade(event);
            
            String searchId = udf.getMetadataStringAttributeValue("InventoryReport");
            
            synchronized(LOCK){
            /* this "enumeration" could be better handled with direct retrieval */
            InventoryReport report = getOngoingInventoryReport();
            
            if(report != null){
                // Only the first STARTED report can be stopped; if a different id is given, or
                // another STARTED report comes first, nothing changes and no error is raised.
                if(report.getId().equalsIgnoreCase(searchId)){
                    report.setStatus("STOPPED");
            
                    this.addInventoryReportToCache(report);
            
                }
            }
            }
        }catch(Exception e){
            logger.exception(this, methodName, e);
            StackTraceElement[] ste = e.getStackTrace();
            SearchRUCException dbe = new SearchRUCException(e);
            dbe.setStackTrace(ste);

            throw dbe;
        }finally{
            if(logger.isTraceEnabled()){
                logger.traceExit(this, methodName);
            }
        }
    }
    
    /**
     * Stops a searching session (if the report has been created).
     * @param event the sensor event wrapper which holds the session identification (inventory report id).
     * @throws ReusableComponentException if creating the report fails.
     */
    public void stopInventory(SensorEvents event) throws ReusableComponentException{
        
        // This label matches the deprecated overload's, so trace output for the two cannot be told
        // apart.
        String methodName = "stopSearching(ISensorEvent event)";
        if(logger.isTraceEnabled()){
            logger.traceEntry(this, methodName);
        }
                
        try{
            UserDataFacade udf = new UserDataFacade(event);
            
            String searchId = udf.getMetadataStringAttributeValue("InventoryReport");
            
            synchronized(LOCK){
            /* this "enumeration" could be better handled with direct retrieval */
            InventoryReport report = getOngoingInventoryReport();
            
            if(report != null){
                if(report.getId().equalsIgnoreCase(searchId)){
                    report.setStatus("STOPPED");
            
                    this.addInventoryReportToCache(report);
            
                }
            }
            }
        }catch(Exception e){
            logger.exception(this, methodName, e);
            StackTraceElement[] ste = e.getStackTrace();
            SearchRUCException dbe = new SearchRUCException(e);
            dbe.setStackTrace(ste);

            throw dbe;
        }finally{
            if(logger.isTraceEnabled()){
                logger.traceExit(this, methodName);
            }
        }
    }    
    
    /**
     * Stops a searching session (if the report has been created).
     * @param event_xml the sensor event wrapper as XML which holds the session identification (inventory report id).
     * @throws ReusableComponentException if creating the report fails.
     */    
    public void stopInventoryEvent(String event_xml) throws ReusableComponentException{
        
        String methodName = "stopSearchingEvent(String event_xml)";
        if(logger.isTraceEnabled()){
            logger.traceEntry(this, methodName);
        }
        
        try {                     
            if (isValidSensorEvents(event_xml)){
                SensorEvents event = convertStringToSensorEvents(event_xml);
                stopInventory(event);
            }else if (isValidISensorEvent(event_xml)){
                ISensorEvent event = convertStringToISensorEvent(event_xml);
                stopInventory(event);
            }else{
                throw new ReusableComponentException("Input event XML was not a valid event string");
            }
            
        } catch (SensorEventException e) {
            if (logger.isTraceEnabled()){
                logger.exception(this, methodName, e);
            }
            StackTraceElement[] ste = e.getStackTrace();
            ReusableComponentException dbe = new ReusableComponentException(e);
            dbe.setStackTrace(ste);

            throw dbe;
        }finally{
            if(logger.isTraceEnabled()){
                logger.traceExit(this, methodName);
            }
        }
    }
}
