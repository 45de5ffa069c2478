package com.ibm.se.ruc.utils.agent;

import com.ibm.se.cmn.utils.exception.SensorEventException;
import com.ibm.se.cmn.utils.logger.RUCLogger;
import com.ibm.se.mdl.sdo.SensorEvents;
import com.ibm.se.ruc.utils.backend.interfaces.AggregationBackendInterface;
import com.ibm.se.ruc.utils.events.UserDataFacade;
import com.ibm.se.ruc.utils.exceptions.CrossLocationDisaggregationNotEnabledException;
import com.ibm.se.ruc.utils.exceptions.DisaggregationRUCException;
import com.ibm.se.ruc.utils.exceptions.ReusableComponentException;
import com.ibm.sensorevent.model.IBMSensorEvent;
import com.ibm.sensorevent.model.IPayloadMetaData;
import com.ibm.sensorevent.model.ISensorEvent;
import com.ibm.sensorevent.model.generic.IGenericGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

import javax.naming.NamingException;

/**
 * This is the reusable agent class for disaggregation. It
 * provides a means to disaggregate entire event payloads of RFID tags, or add tags
 * using a cache to a disaggregation event and disaggregate on that event.
 * 
 */
public class DisaggregationAgent extends AbstractRUCAgent {

  public static final String COPYRIGHT = "Licensed Materials - Property of IBM 5724-Y62 WebSphere Sensor Events (c) Copyright IBM Corp. 2009  All rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
  /**
   * Single slot per agent store: one profile has at most one open disaggregation cycle, and
   * start() overwrites any event already held there.
   */
  private static final String DISAGG_EVENT_KEY = "DISAGG_EVENT_KEY";  // key for event in cache
  private static final String RESOURCE_BUNDLE_NAME = "com.ibm.se.cmn.utils.resources.WseResourcesBundle";
  // resource bundle private field for message storage
  private ResourceBundle rb;
  
  /**
   * Constructs DisaggregationAgent without a source id.
   */
  public DisaggregationAgent() {
     super("DisaggregationAgent");
     this.rb = ResourceBundle.getBundle(RESOURCE_BUNDLE_NAME);
  }

  /**
   * Constructs DisaggregationAgent with the given source id.
   * 
   * @param sourceid the source id for flow context
   */
  public DisaggregationAgent(String sourceid) {
    super("DisaggregationAgent");
    // The source id is set after the super constructor, so the base class sees no source id while
    // it is being built.
    super.setSourceid(sourceid);
    this.rb = ResourceBundle.getBundle(RESOURCE_BUNDLE_NAME);
  }

  /**
   * The disaggregate method that will call corresponding
   * backend interface for disaggregation operation.
   * 
   * @param event the SensorEvent containing epcid list and metadata
   * @throws ReusableComponentException an exceptional condition has occured
   */
  public void disaggregate(SensorEvents event) throws ReusableComponentException {
    final String methodName = "disaggregate";
    if (RUCLogger.singleton().isTraceEnabled()) {
      RUCLogger.singleton().traceEntry(this, methodName);
      RUCLogger.singleton().trace(this, methodName, this.rb.getString("com.ibm.se.ruc.LOOKUP.BACKEND"));
    }

    // The backend is looked up before the null check, so a null event still costs a backend lookup
    // before the exception is thrown.
    AggregationBackendInterface backend = this.getTargetAggregationBackend();

    try {
      // A null event is rejected here but inside the try, so this exception passes through the
      // finally block and the exit trace is still written.
      if (event == null) {
    	  throw new DisaggregationRUCException(this.rb.getString("com.ibm.se.ruc.EVENT.PARAM.NULL"));
      } 

      // The event is sent as XML; a SensorEventException from toXML() is wrapped in
      // DisaggregationRUCException like a naming failure.
      backend.disaggregate(event.toXML(), this.getSystemProperties(),
            this.getAllAgentProperties());
      
      if (RUCLogger.singleton().isTraceEnabled()) {
          RUCLogger.singleton().trace(this, methodName, this.rb.getString("com.ibm.se.ruc.METHOD.CALLED"));
      }
    } catch (NamingException e) {
      RUCLogger.singleton().exception(this, methodName, e);
      throw new DisaggregationRUCException(e);
    } catch (SensorEventException e) {
      RUCLogger.singleton().exception(this, methodName, e);
      throw new DisaggregationRUCException(e);
    } finally {
      if (RUCLogger.singleton().isTraceEnabled()) {
        RUCLogger.singleton().traceExit(this, methodName);
      }
    } 
  }


  /**
   * Passes the event object to the backend without converting it to XML. There is no null check
   * here, unlike the SensorEvents overload. stop() reaches the backend through this method.
   */
  public void disaggregate(ISensorEvent event) throws ReusableComponentException {
    final String methodName = "disaggregate";
    if (RUCLogger.singleton().isTraceEnabled()) {
      RUCLogger.singleton().traceEntry(this, methodName);
      RUCLogger.singleton().trace(this, methodName, this.rb.getString("com.ibm.se.ruc.LOOKUP.BACKEND"));
    }

    AggregationBackendInterface backend = this.getTargetAggregationBackend();

    try {

      backend.disaggregate(event, this.getSystemProperties(),
            this.getAllAgentProperties());
      
      if (RUCLogger.singleton().isTraceEnabled()) {
          RUCLogger.singleton().trace(this, methodName, this.rb.getString("com.ibm.se.ruc.METHOD.CALLED"));
      }
    } catch (NamingException e) {
      RUCLogger.singleton().exception(this, methodName, e);
      throw new DisaggregationRUCException(e);
    } finally {
      if (RUCLogger.singleton().isTraceEnabled()) {
        RUCLogger.singleton().traceExit(this, methodName);
      }
    }
  }
  
  /**
   * Method to start a disaggregation cycle on this class that can add SensorEvents
   * to a specific cache key. When the stop method is called, the cached
   * disaggregation event, if any, is passed to the disaggregation backend.
   * 
   * @param profileid the profile id of the flow
   * @param parentTag the parent tag of the flow
   * @param parentTagType the parent tag type of the flow
   * @param parentTagFilter the parent tag filter of the flow
   * 
   * @throws ReusableComponentException an exceptional condition has occured
   */
  public void start(String profileid, String parentTag, String parentTagType, String parentTagFilter) 
  throws ReusableComponentException {
    final String methodName = "start";
    if (RUCLogger.singleton().isTraceEnabled()) {
      RUCLogger.singleton().traceEntry(this, methodName);
    }
    
    // Initialize flow context profile instance
    super.setProfileid(profileid);

    try {
      Map cache = this.getAgentStore();
      // Clears the slot first, so if building the new event fails the previous cycle's event is
      // not left behind to be sent by stop().
      cache.put(DISAGG_EVENT_KEY, null);
      
      // Create a new sensor event for the disaggregation event type and place
      // it in the cache
      ISensorEvent aggEvent = this.createDisaggEventForCache();

      // Put parent EPC tag information into this event
      IPayloadMetaData pmd = aggEvent.getPayloadMetaData();
      
      // Empty or null parent values are not written, so addToDisaggregation can later fill them
      // from the first incoming event that carries them.
      if (parentTag != null && parentTag.length() > 0) {
          pmd.addStringAttribute("PARENTTAG", parentTag);
      }
      
      if (parentTagType != null && parentTagType.length() > 0) {
          pmd.addStringAttribute("PARENTTAGTYPE", parentTagType);
      }
      
      if (parentTagFilter != null && parentTagFilter.length() > 0) {
          pmd.addStringAttribute("PARENTTAGFILTER", parentTagFilter);
      }

      // The event becomes visible in the cache only after all parent metadata is set.
      cache.put(DISAGG_EVENT_KEY, aggEvent);
    } catch (SensorEventException e) {
      RUCLogger.singleton().exception(this, methodName, e);
      throw new DisaggregationRUCException(e);
    } catch (NamingException e) {
        RUCLogger.singleton().exception(this, methodName, e);
        throw new DisaggregationRUCException(e);
    } finally {
      if (RUCLogger.singleton().isTraceEnabled()) {
        RUCLogger.singleton().traceExit(this, methodName);
      }
    }
  }

  /**
   * Builds an empty disaggregation event whose payload group has the event type as its name and
   * holds an empty tag list. mergeTagLists finds the group by that same type name, so the two must
   * stay in step.
   */
  private ISensorEvent createDisaggEventForCache() throws SensorEventException {
    final String methodName = "createDisaggEventForCache";
    if (RUCLogger.singleton().isTraceEnabled()) {
      RUCLogger.singleton().traceEntry(this, methodName);
    }
    
    final String eventType = "rucaction/disaggregation/disaggregate";
    Map aggEvent_map = new HashMap();
    // new disagg events start with an empty tag list
    aggEvent_map.put("com.ibm.premises.reusable.taglist", new ArrayList());
    
    // Create new Event object of type eventType
    ISensorEvent aggEvent = IBMSensorEvent.getInstance(eventType, aggEvent_map);

    // If we want to allow cross-location disaggregation, where we are
    // looking at multiple inbound SENSOREVENTs before eventually
    // stop()ing the disagg agent (possibly from other locations) we
    // will want to use a fixed source id for disagg so that all
    // SensorEvents received while disagg is running (at any location)
    // will be added to the singleton disaggEvent created in this
    // method.
    if ("true".equalsIgnoreCase(getAgentProp("allowCrossLocationDisaggregation"))) {
      // With cross-location enabled the source id is fixed to primeLocation up front. If that
      // property is unset, the source id stays whatever the factory gave, and addToDisaggregation
      // later fills it only when it is null or empty.
      String primeSourceId = getAgentProp("primeLocation");
      aggEvent.getHeader().setSourceId(primeSourceId);
    }
    if (RUCLogger.singleton().isTraceEnabled()) {
      RUCLogger.singleton().traceExit(this, methodName);
    }
    return aggEvent;
  }

  /**
   * Add the tags and metadata of an event to the cached disaggregation event,
   * to be finalized when the stop() method is called.
   * 
   * @param profileid the profile id of the flow
   * @param event the SensorEvent containing epcid list and metadata
   * @throws SensorEventException problem reading or updating the events
   * @throws DisaggregationRUCException if the event's location differs from the
   *         cached event's and cross-location disaggregation is not enabled
   * @throws NamingException problem looking up the agent store
   */
  public void addToDisaggregation(String profileid, SensorEvents event) throws 
  SensorEventException, NamingException, DisaggregationRUCException {
    final String methodName = "addToDisaggregation";
    if (RUCLogger.singleton().isTraceEnabled()) {
      RUCLogger.singleton().traceEntry(this, methodName);
    }
    
    // A null event is a silent no-op and does not touch the cache or the profile id.
    if (event == null) { 
      if (RUCLogger.singleton().isTraceEnabled()) {
          RUCLogger.singleton().trace(this, methodName, "ibmse is null, no action to perform");
          RUCLogger.singleton().traceExit(this, methodName);
      }
      return;
    }
    
    // Select the flow profile whose agent store holds the cached event
    super.setProfileid(profileid);
    // get the event out of the cache
    Map cache = this.getAgentStore();
    ISensorEvent aggEvent = (ISensorEvent) cache.get(DISAGG_EVENT_KEY);
    
    // A bit of defensive coding: in actual operation, the disagg event in the
    // cache should not be null, b/c the start() should have been hit
    if (aggEvent == null) {
      if (RUCLogger.singleton().isTraceEnabled()) {
          RUCLogger.singleton().trace(this, methodName, "Null aggEvent from cache - creating one");
      }
      aggEvent = createDisaggEventForCache();
    }
    
    String newSourceId = event.getSourceId();
    String aggSourceId = aggEvent.getHeader().getSourceId();
    // Responsibility for initializing the SOURCEID for Disaggregate will depend
    // on allowCrossLocationDisaggregation flag - if it's not set we will throw an
    // exception whenever we see the location of this event change.
    if (!"true".equalsIgnoreCase(getAgentProp("allowCrossLocationDisaggregation"))) {
      if (RUCLogger.singleton().isTraceEnabled()) {
        RUCLogger.singleton().trace(this, methodName, "Cross-loc disagg is not enabled. Will verify new loc '" +
                        newSourceId + "' matches cached event loc '" + aggSourceId + "'.");
      }
      // The first event with a source id fixes the location of the cycle. For example, cached ""
      // and new "DockA" gives "DockA". A later "docka" is accepted because the comparison ignores
      // case, while "DockB" throws.
      if (aggSourceId == null || aggSourceId.length() == 0) {
        aggEvent.getHeader().setSourceId(newSourceId); // First-time initialization
      } else {
        // An exception here leaves the cached event untouched, so the events already merged are
        // still sent at stop().
        if (aggSourceId.equalsIgnoreCase(newSourceId)) {
          // We should be able to merge this new event in--source Id's match.
        } else {
          // We will not merge this new event--throw an exception
          throw new CrossLocationDisaggregationNotEnabledException();
        }
      }
    } else {
      // If allowCrossLocationDisaggregation is enabled we will use the fixed PRIMELOC name 
      // as the SourceId of the Disagg event, set only while it has none.
      String primeSourceId = getAgentProp("primeLocation");
      if (RUCLogger.singleton().isTraceEnabled()) {
        RUCLogger.singleton().trace(this, methodName, "Cross-loc disagg IS enabled. Assuming that PRIMELOC '" +
                        primeSourceId + "' already matches aggEvent sourceId '" + aggSourceId + "'.");
      }
      // An existing source id is never overwritten in cross-location mode, so the first value set
      // wins for the whole cycle.
      if (aggSourceId == null || aggSourceId.length() == 0) {
        // Since primeSourceId maybe isn't valid, check for that too.
        if (primeSourceId == null || primeSourceId.length() == 0) {
          aggEvent.getHeader().setSourceId(newSourceId); // defaults to using newSourceId if no primeLocation is set.
        } else {
          aggEvent.getHeader().setSourceId(primeSourceId);
        }
      }      
    }
    
    // Get our source event's tags, and add them to the aggregated event.
    List<String> newTags = AbstractRUCAgent.getAllEPCsFromPayload(event);
    
    // Tags are merged before metadata, and the cache is written back only after both. An exception
    // between them leaves the in-cache object partly updated, because it is the same instance.
    mergeTagLists(newTags, aggEvent);

    // Now that we've merged tags between events, we want to merge the metadata as well
    // (if the new event has values for the disaggregation metadata fields that disaggEvent
    // lacks).
    UserDataFacade udf = new UserDataFacade(event);
    mergeMetadata(udf, aggEvent);

    // At this point we are done with our new event so update the cache
    cache.put(DISAGG_EVENT_KEY, aggEvent);
    if (RUCLogger.singleton().isTraceEnabled()) {
      RUCLogger.singleton().traceExit(this, methodName);
    }
  }

  /**
   * Add the tags and metadata of an event to the cached disaggregation event,
   * to be finalized when the stop() method is called.
   * 
   * @param profileid the profile id of the flow
   * @param event the SensorEvent containing epcid list and metadata
   * @throws SensorEventException problem reading or updating the events
   * @throws DisaggregationRUCException if the event's location differs from the
   *         cached event's and cross-location disaggregation is not enabled
   * @throws NamingException problem looking up the agent store
   */
  public void addToDisaggregation(String profileid, ISensorEvent event) throws 
  NamingException, SensorEventException, DisaggregationRUCException {
    final String methodName = "addToDisaggregation";
    if (RUCLogger.singleton().isTraceEnabled()) {
      RUCLogger.singleton().traceEntry(this, methodName);
    }
    
    if (event == null) { 
      if (RUCLogger.singleton().isTraceEnabled()) {
          RUCLogger.singleton().trace(this, methodName, "ibmse is null, no action to perform");
          RUCLogger.singleton().traceExit(this, methodName);
      }
      return;
    }
    
    // Select the flow profile whose agent store holds the cached event
    super.setProfileid(profileid);
    // get the event out of the cache
    Map cache = this.getAgentStore();
    // Same flow as the SensorEvents overload, except that the source id comes from the event
    // header.
    ISensorEvent aggEvent = (ISensorEvent) cache.get(DISAGG_EVENT_KEY);
    
    // A bit of defensive coding: in actual operation, the disagg event in the
    // cache should not be null, b/c the start() should have been hit
    if (aggEvent == null) {
      if (RUCLogger.singleton().isTraceEnabled()) {
          RUCLogger.singleton().trace(this, methodName, "Null aggEvent from cache - creating one");
      }
      aggEvent = createDisaggEventForCache();
    }
    
    String newSourceId = event.getHeader().getSourceId();
    String aggSourceId = aggEvent.getHeader().getSourceId();
    // Responsibility for initializing the SOURCEID for Disaggregate will depend
    // on allowCrossLocationDisaggregation flag - if it's not set we will throw an
    // exception whenever we see the location of this event change.
    if (!"true".equalsIgnoreCase(getAgentProp("allowCrossLocationDisaggregation"))) {
      if (RUCLogger.singleton().isTraceEnabled()) {
        RUCLogger.singleton().trace(this, methodName, "Cross-loc disagg is not enabled. Will verify new loc '" +
                        newSourceId + "' matches cached event loc '" + aggSourceId + "'.");
      }
      if (aggSourceId == null || aggSourceId.length() == 0) {
        aggEvent.getHeader().setSourceId(newSourceId); // First-time initialization
      } else {
        if (aggSourceId.equalsIgnoreCase(newSourceId)) {
          // We should be able to merge this new event in--source Id's match.
        } else {
          // We will not merge this new event--throw an exception
          throw new CrossLocationDisaggregationNotEnabledException();
        }
      }
    } else {
      // If allowCrossLocationDisaggregation is enabled we will use the fixed PRIMELOC name 
      // as the SourceId of the Disagg event, set only while it has none.
      String primeSourceId = getAgentProp("primeLocation");
      if (RUCLogger.singleton().isTraceEnabled()) {
        RUCLogger.singleton().trace(this, methodName, "Cross-loc disagg IS enabled. Assuming that PRIMELOC '" +
                        primeSourceId + "' already matches aggEvent sourceId '" + aggSourceId + "'.");
      }
      if (aggSourceId == null || aggSourceId.length() == 0) {
        // Since primeSourceId maybe isn't valid, check for that too.
        if (primeSourceId == null || primeSourceId.length() == 0) {
          aggEvent.getHeader().setSourceId(newSourceId); // defaults to using newSourceId if no primeLocation is set.
        } else {
          aggEvent.getHeader().setSourceId(primeSourceId);
        }
      }      
    }
    
    // Get our source event's tags, and add them to the aggregated event.
    List<String> newTags = AbstractRUCAgent.getAllEPCsFromPayload(event);
    
    mergeTagLists(newTags, aggEvent);

    // Now that we've merged tags between events, we want to merge the metadata as well
    // (if the new event has values for the disaggregation metadata fields that disaggEvent
    // lacks).
    UserDataFacade udf = new UserDataFacade(event);
    mergeMetadata(udf, aggEvent);

    // At this point we are done with our new event so update the cache
    cache.put(DISAGG_EVENT_KEY, aggEvent);
    if (RUCLogger.singleton().isTraceEnabled()) {
      RUCLogger.singleton().traceExit(this, methodName);
    }
  }

  

  /**
   * Appends the new tags after the existing ones. Duplicates are kept, not removed. For example,
   * existing [a,b] plus new [b,c] gives [a,b,b,c] with length 4.
   */
  private void mergeTagLists(List<String> newTags, ISensorEvent destEvt) throws SensorEventException {
    String methodName = "mergeTagLists";
    if (RUCLogger.singleton().isTraceEnabled()) {
      RUCLogger.singleton().traceEntry(this, methodName);
    }
    
    if (RUCLogger.singleton().isTraceEnabled()) {
      int tagCount = (newTags == null) ? 0 : newTags.size();
      RUCLogger.singleton().trace(this, methodName, "Merging "+tagCount+" tags from this event into aggEvent.");
    }
    
    // Only need to process the new tags if there's actually any
    if (newTags != null && newTags.size() > 0) {
        // Relies on the payload group being named after the event type, as
        // createDisaggEventForCache sets it.
        String groupname = destEvt.getHeader().getEventType();
        IGenericGroup group = destEvt.getPayload().getGroup(groupname);         
  
        // Get the array of existing tags on the disaggEvent
        String [] existingTagArray = group.getStringAttributeArrayValue("com.ibm.premises.reusable.taglist");
        int existingTagCount = (existingTagArray == null) ? 0 : existingTagArray.length;
        
        if (RUCLogger.singleton().isTraceEnabled()) {
          RUCLogger.singleton().trace(this, methodName, "Existing AggEvent already has "+existingTagCount+" tags.");
        }
        
        // Create a new array big enough to hold all the tags
        String [] fullTagArray = new String[existingTagCount+newTags.size()];
        // Copy the tags from the source over into it
        if (existingTagArray != null && existingTagCount > 0) {
          System.arraycopy(existingTagArray, 0, fullTagArray, 0, existingTagArray.length);
        }
        // And put the new tags in too
        int startIdx = existingTagCount; // new tags go right after the existing ones (position 0 when there are none)
        // The existing count is the offset for the new tags. With 2 existing tags and 3 new ones,
        // the new tags go to indexes 2 to 4 of a 5-slot array.
        for (int i=0; i < newTags.size(); i++) {
          fullTagArray[i+startIdx] = newTags.get(i);
        }
        if (RUCLogger.singleton().isTraceEnabled()) {
          RUCLogger.singleton().trace(this, methodName, "Total full tag array now has "+fullTagArray.length+" tags. About to add back to payload group.");
        }
  
        // And place that full tag list back in the Group
        group.addStringArrayAttribute("com.ibm.premises.reusable.taglist", fullTagArray);
    }
    
    if (RUCLogger.singleton().isTraceEnabled()) {
      RUCLogger.singleton().traceExit(this, methodName);
    }
  }

  private void mergeMetadata(UserDataFacade sourceUD, ISensorEvent destEvt) throws SensorEventException {
    String methodName = "mergeMetadata";
    if (RUCLogger.singleton().isTraceEnabled()) {
      RUCLogger.singleton().traceEntry(this, methodName);
    }
    
    // The three parent attributes are each filled only while the cached event lacks them, so the
    // first non-empty value seen wins. This includes values set by start().
    applyMetadataAttribute(sourceUD, destEvt, "PARENTTAG");
    applyMetadataAttribute(sourceUD, destEvt, "PARENTTAGTYPE");
    applyMetadataAttribute(sourceUD, destEvt, "PARENTTAGFILTER");
    
    if (RUCLogger.singleton().isTraceEnabled()) {
      RUCLogger.singleton().traceExit(this, methodName);
    }
  }
  
  /**
   * Treats an empty string the same as absent on both sides, so an empty source value never
   * overwrites and an empty destination is always fillable.
   */
  private void applyMetadataAttribute(UserDataFacade sourceUD, ISensorEvent destEvt, String key) throws SensorEventException {
    String destAttr = destEvt.getPayloadMetaData().getStringAttributeValue(key);
    // Only do something if we didn't already put a value on the agg event.
    if (destAttr == null || destAttr.length() == 0) {
      // See if the source event contained an identical key
      String sourceAttr = sourceUD.getMetadataStringAttributeValue(key);
      if (sourceAttr != null && sourceAttr.length() > 0) {
        // Stick it on the dest if it's there
        destEvt.getPayloadMetaData().addStringAttribute(key, sourceAttr);
        if (RUCLogger.singleton().isTraceEnabled()) {
          RUCLogger.singleton().trace(this, "applyMetadataAttribute", "Applying MetaData attribute '"+key+"' with value '"+sourceAttr+"'");
        }
      }
    }
  }

  
  /**
   * Stop the disaggregation RUC. The cached disaggregation event, if any,
   * is passed to the disaggregation backend and then cleared from the cache.
   * 
   * @param profileid the profile id of the flow
   * @throws ReusableComponentException exceptional condition has occured
   */
  public void stop(String profileid) throws ReusableComponentException {
    final String methodName = "stop";
    if (RUCLogger.singleton().isTraceEnabled()) {
      RUCLogger.singleton().traceEntry(this, methodName);
    }
    Map cache = null;
    
    // Select the flow profile whose agent store holds the cached event
    super.setProfileid(profileid);    
    
    try {
      cache = this.getAgentStore();
      // The slot is cleared only if the backend call succeeds. If disaggregate throws, the cached
      // event stays, and a later stop() sends it again.
      if (cache != null) {
        ISensorEvent aggEvent = (ISensorEvent) cache.get(DISAGG_EVENT_KEY);
        if (aggEvent != null) {
          this.disaggregate(aggEvent);
        }
        // Close this disaggregation by clearing the cached event
        cache.put(DISAGG_EVENT_KEY, null);
      }
    } catch (NamingException e) {
      RUCLogger.singleton().exception(this, methodName, e);
      throw new DisaggregationRUCException(e);
    } finally {
      if (RUCLogger.singleton().isTraceEnabled()) {
        RUCLogger.singleton().traceExit(this, methodName);
      }
    }
  }
}
