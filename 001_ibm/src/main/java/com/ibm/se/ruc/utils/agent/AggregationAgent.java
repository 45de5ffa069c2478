package com.ibm.se.ruc.utils.agent;

import com.ibm.se.cmn.utils.exception.SensorEventException;
import com.ibm.se.cmn.utils.logger.RUCLogger;
import com.ibm.se.mdl.sdo.SensorEvents;
import com.ibm.se.ruc.utils.backend.interfaces.AggregationBackendInterface;
import com.ibm.se.ruc.utils.events.UserDataFacade;
import com.ibm.se.ruc.utils.exceptions.AggregationRUCException;
import com.ibm.se.ruc.utils.exceptions.CrossLocationAggregationNotEnabledException;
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

public class AggregationAgent extends AbstractRUCAgent {
    
	// Set COPYRIGHT String
	public static final String COPYRIGHT =
        "Licensed Materials - Property of IBM " + "5724-Y62 "
        + "WebSphere Sensor Events"
        + " (c) Copyright IBM Corp. 2009  All rights reserved."+
        " US Government Users Restricted Rights - Use, duplication or " +
        "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    // Agent store key of the aggregate event being built
    private static final String AGG_EVENT_KEY = "AGG_EVENT_KEY";
    
    private static final String RESOURCE_BUNDLE_NAME = "com.ibm.se.cmn.utils.resources.WseResourcesBundle";
    private ResourceBundle rb;
    
    /**
     * The resource bundle is loaded at construction; if it is missing, ResourceBundle throws
     * MissingResourceException and no agent is created.
     */
    public AggregationAgent() {
		super("AggregationAgent");
		rb = ResourceBundle.getBundle(RESOURCE_BUNDLE_NAME);
	}		
    
	public AggregationAgent(String sourceid) {
    	super("AggregationAgent");
    	this.setSourceid(sourceid);
    	rb = ResourceBundle.getBundle(RESOURCE_BUNDLE_NAME);
    }
    
    public void aggregate(SensorEvents sdoevent) throws ReusableComponentException {
    	String METHODNAME = "aggregate";
        if (RUCLogger.singleton().isTraceEnabled()) {
        	RUCLogger.singleton().traceEntry(this,METHODNAME);
        	RUCLogger.singleton().trace(this,METHODNAME,rb.getString("com.ibm.se.ruc.LOOKUP.BACKEND"));
        }    
  
		// The backend is looked up before the null check, so a lookup happens even when the event
		// is null.
		AggregationBackendInterface bp = getTargetAggregationBackend();
		
		try {
			
			// The null check sits inside the try so that the finally block still writes the exit
			// trace.
			if (sdoevent == null)
            {
            	throw new AggregationRUCException(rb.getString("com.ibm.se.ruc.EVENT.PARAM.NULL"));
            }
			
		    // The event is sent as XML together with system and agent properties.
		    bp.aggregate(sdoevent.toXML(),getSystemProperties(),getAllAgentProperties());
		   
	        if (RUCLogger.singleton().isTraceEnabled()) {
	        	RUCLogger.singleton().trace(this,METHODNAME,rb.getString("com.ibm.se.ruc.METHOD.CALLED"));
	        }
		  
		} catch (NamingException e) {
			RUCLogger.singleton().exception(this, METHODNAME, e);
			throw new AggregationRUCException(e);
		} catch (SensorEventException e) {
			RUCLogger.singleton().exception(this, METHODNAME, e);
			throw new AggregationRUCException(e);
		} finally{
			if (RUCLogger.singleton().isTraceEnabled()) {
	            RUCLogger.singleton().traceExit(this, METHODNAME);
	        }
		}
    }
    
    public void aggregate(ISensorEvent ibmse) throws ReusableComponentException {
    	String METHODNAME = "aggregate";
        if (RUCLogger.singleton().isTraceEnabled()) {
        	RUCLogger.singleton().traceEntry(this,METHODNAME);
        	RUCLogger.singleton().trace(this,METHODNAME,rb.getString("com.ibm.se.ruc.LOOKUP.BACKEND"));
        }    
  
		AggregationBackendInterface bp = getTargetAggregationBackend();
		
		try {
			
		    // Unlike the SDO overload, a null event is passed straight to the backend.
		    bp.aggregate(ibmse,getSystemProperties(),getAllAgentProperties());
		   
	        if (RUCLogger.singleton().isTraceEnabled()) {
	        	RUCLogger.singleton().trace(this,METHODNAME,rb.getString("com.ibm.se.ruc.METHOD.CALLED"));
	        }
		  
		} catch (NamingException e) {
			RUCLogger.singleton().exception(this, METHODNAME, e);
			throw new AggregationRUCException(e);
		}
		
        if (RUCLogger.singleton().isTraceEnabled()) {
            RUCLogger.singleton().traceExit(this, METHODNAME);
        }

    }

     
	public void start(String profileId, String parentTag, String parentTagType, String parentTagFilter) throws ReusableComponentException {
    	String METHODNAME = "start";
        if (RUCLogger.singleton().isTraceEnabled()) {
        	RUCLogger.singleton().traceEntry(this,METHODNAME);
        }
        
        this.setProfileid(profileId);
        
		try {
			
			
			Map cache = getAgentStore();
			
			//remove current aggr event object from store.
			cache.put(AGG_EVENT_KEY, null);
			
			//create the new aggr event for the start of this agent.
			ISensorEvent newAggEvent = createAggEventForCache();

			
			//add the parenttag value if provided
			IPayloadMetaData pmd = newAggEvent.getPayloadMetaData();
			
			// Empty or null parent values are not written, which leaves the slot open for
			// applyMetadataAttribute to fill from the first event that carries one.
			if(parentTag != null && parentTag.length() > 0)
				pmd.addStringAttribute( "PARENTTAG", parentTag );
			
			if(parentTagType != null && parentTagType.length() > 0)
				pmd.addStringAttribute( "PARENTTAGTYPE", parentTagType );
			
			if(parentTagFilter != null && parentTagFilter.length() > 0)
				pmd.addStringAttribute( "PARENTTAGFILTER", parentTagFilter );
			
			//add current aggregation object to cache
			cache.put(AGG_EVENT_KEY, newAggEvent);
			
			
		} catch (SensorEventException e) {
				RUCLogger.singleton().exception(this, METHODNAME, e);
				throw new AggregationRUCException(e);
		} catch (NamingException e) {
			RUCLogger.singleton().exception(this, METHODNAME, e);
			throw new AggregationRUCException(e);
		} finally {
			if (RUCLogger.singleton().isTraceEnabled()) {
	            RUCLogger.singleton().traceExit(this, METHODNAME);
	        }
		}
    }
    
	
	private ISensorEvent createAggEventForCache() throws SensorEventException {
		String METHODNAME = "createAggEventForCache";   
		if (RUCLogger.singleton().isTraceEnabled())
		{
			RUCLogger.singleton().traceEntry(this,METHODNAME); 
		}

		// The event type doubles as the payload group name that mergeTagLists later looks up, so
		// the two must stay the same string.
		String aggEventName = "rucaction/aggregation/aggregate";
		
		// Build Aggregation Map
		Map aggEvent_map = new HashMap();
		// The tag list starts empty, so an aggregate built here but never fed still carries the
		// attribute.
		aggEvent_map.put("com.ibm.premises.reusable.taglist", new ArrayList() );
		
		// Build Aggregation Event 
		ISensorEvent newAggEvent = IBMSensorEvent.getInstance(aggEventName, aggEvent_map);
		
		
		//if cross loc agg is enabled, always set the prime location onto the event
		//so subsequent events will be aggregated to the primary location sniffer's event.
		if(String.valueOf(true).equalsIgnoreCase(getAgentProp("allowCrossLocationAggregation")))
		{
			// The source id is stamped at creation so the location checks in addToAggregation
			// treat it as already set and never overwrite it.
			String primeSourceId = getAgentProp("primeLocation");
			newAggEvent.getHeader().setSourceId(primeSourceId);
		}
		
		if (RUCLogger.singleton().isTraceEnabled())
		{
			RUCLogger.singleton().traceExit(this,METHODNAME); 
		}
		
		return newAggEvent;
	}


    public void addToAggregation(String profileId, SensorEvents sdoevent) throws SensorEventException, NamingException, AggregationRUCException {
    	String METHODNAME = "addToAggregation";
        if (RUCLogger.singleton().isTraceEnabled()) {
        	RUCLogger.singleton().traceEntry(this,METHODNAME);
        }
        
    	// A null event returns before the profile id is set, so the agent keeps whatever profile
    	// it had.
    	if (sdoevent == null)
		 {
    		 if (RUCLogger.singleton().isTraceEnabled()) {
				 RUCLogger.singleton().trace(this,METHODNAME,"ibmse is null, no action to perform");
				 RUCLogger.singleton().traceExit(this,METHODNAME);
    		 }
             return;
         }
    	
    	this.setProfileid(profileId);

        Map cache = getAgentStore();
        
        // get current aggr event object from store.
        ISensorEvent currentAggEvent = (ISensorEvent)cache.get(AGG_EVENT_KEY);
		// With no start call, or after stop, the first event implicitly opens a new aggregate.
		if (currentAggEvent == null) {
			if (RUCLogger.singleton().isTraceEnabled()) {
				RUCLogger.singleton().trace(this, METHODNAME,"Null aggEvent from cache - creating one");
			}
			currentAggEvent = createAggEventForCache();
		}
		
		
		//Determine if cross-location aggregation is enabled (allowCrossLocationAggregation).
		//
		// If it IS enabled, we know that the prime loc in the cache 
		// is the location that all other events should be aggregated to
		//
		// If it is NOT enabled, ensure that the aggregation source loc matches the 
		// event being cached's source location.  If no sourceid is set on 
		// the event in cache, then use the name on the new event.
		//
		//get source location of incoming event so we can ensure the new tags get aggregated
		//with correct EPC
		String sensorevent_sourceid = sdoevent.getSourceId();
		String aggeventSourceId =  currentAggEvent.getHeader().getSourceId();
		String primeSourceId = null;
		
		// Without cross-location mode the first event fixes the aggregate's location, and a later
		// event from a different source id (compared case-insensitively) throws before any tags
		// are merged, leaving the aggregate unchanged.
		if(!String.valueOf(true).equalsIgnoreCase(getAgentProp("allowCrossLocationAggregation")))
		{
			
			if (RUCLogger.singleton().isTraceEnabled()) {
                RUCLogger.singleton().trace(this,METHODNAME,"Cross-loc agg is not enabled. Will verify new loc '" + sensorevent_sourceid + "' matches cached event loc '" + aggeventSourceId + "'.");
            }
			
			//check the agg details in the cache - if location not set or does not match
			//what we expect then report an error
			if(aggeventSourceId == null || aggeventSourceId.length() == 0)
			{
				currentAggEvent.getHeader().setSourceId(sensorevent_sourceid);
			}
			//report an error - cross location aggregation is not enabled
			else if(!aggeventSourceId.equalsIgnoreCase(sensorevent_sourceid))
			{
				throw new CrossLocationAggregationNotEnabledException();
			}
			
		}
		else
		{
			primeSourceId = getAgentProp("primeLocation");
			if (RUCLogger.singleton().isTraceEnabled()) {
                RUCLogger.singleton().trace(this,METHODNAME,"Cross-loc agg IS enabled. Assuming that PRIMELOC '" + primeSourceId + "' already matches aggEvent sourceId '" + aggeventSourceId + "'.");
            }
			
			//check the agg event details in the cache
			//make sure the primary loc is set on the agg event
			if(aggeventSourceId == null || aggeventSourceId.length() == 0)
			{
				if(primeSourceId != null && primeSourceId.length() != 0)
				{
					currentAggEvent.getHeader().setSourceId(primeSourceId);
				}
				else
				{
					currentAggEvent.getHeader().setSourceId(sensorevent_sourceid);
				}
			}
			
		}
		
		
				
		//get a list of all the tags
		List<String> currentTagList = getAllEPCsFromPayload(sdoevent);
		
		//merge them with the existing aggregate tags
		mergeTagLists( currentTagList, currentAggEvent);
		
		//merge any relevant metadata
		UserDataFacade uFacade = new UserDataFacade(sdoevent);
		// Parent tag metadata follows a first-wins rule: values already on the aggregate are never
		// replaced.
		mergeMetadata( uFacade, currentAggEvent);
				
		//add current aggregation object to cache
		cache.put(AGG_EVENT_KEY, currentAggEvent);
        
        if (RUCLogger.singleton().isTraceEnabled()) {
            RUCLogger.singleton().traceExit(this, METHODNAME);
        }

	}
    
    /**
     * Same rules as the SensorEvents overload, taking the source id from the event header instead.
     */
    public void addToAggregation(String profileId, ISensorEvent ibmse) throws SensorEventException, NamingException, AggregationRUCException {
    	String METHODNAME = "addToAggregation";
        if (RUCLogger.singleton().isTraceEnabled()) {
        	RUCLogger.singleton().traceEntry(this,METHODNAME);
        }
        
    	// A null event returns before the profile id is set, so the agent keeps whatever profile
    	// it had.
    	if (ibmse == null)
		 {
    		 if (RUCLogger.singleton().isTraceEnabled()) {
				 RUCLogger.singleton().trace(this,METHODNAME,"ibmse is null, no action to perform");
				 RUCLogger.singleton().traceExit(this,METHODNAME);
    		 }
             return;
         }
    	
    	this.setProfileid(profileId);

        Map cache = getAgentStore();
        
        // get current aggr event object from store.
        ISensorEvent currentAggEvent = (ISensorEvent)cache.get(AGG_EVENT_KEY);
		if (currentAggEvent == null) {
			if (RUCLogger.singleton().isTraceEnabled()) {
				RUCLogger.singleton().trace(this, METHODNAME,"Null aggEvent from cache - creating one");
			}
			currentAggEvent = createAggEventForCache();
		}
		
		
		//Determine if cross-location aggregation is enabled (allowCrossLocationAggregation).
		//
		// If it IS enabled, we know that the prime loc in the cache 
		// is the location that all other events should be aggregated to
		//
		// If it is NOT enabled, ensure that the aggregation source loc matches the 
		// event being cached's source location.  If no sourceid is set on 
		// the event in cache, then use the name on the new event.
		//
		//get source location of incoming event so we can ensure the new tags get aggregated
		//with correct EPC
		String sensorevent_sourceid = ibmse.getHeader().getSourceId();
		String aggeventSourceId =  currentAggEvent.getHeader().getSourceId();
		String primeSourceId = null;
		
		// Without cross-location mode a source id mismatch throws before any tags are merged, so
		// the cached aggregate keeps its earlier content.
		if(!String.valueOf(true).equalsIgnoreCase(getAgentProp("allowCrossLocationAggregation")))
		{
			
			if (RUCLogger.singleton().isTraceEnabled()) {
                RUCLogger.singleton().trace(this,METHODNAME,"Cross-loc agg is not enabled. Will verify new loc '" + sensorevent_sourceid + "' matches cached event loc '" + aggeventSourceId + "'.");
            }
			
			//check the agg details in the cache - if location not set or does not match
			//what we expect then report an error
			if(aggeventSourceId == null || aggeventSourceId.length() == 0)
			{
				currentAggEvent.getHeader().setSourceId(sensorevent_sourceid);
			}
			//report an error - cross location aggregation is not enabled
			else if(!aggeventSourceId.equalsIgnoreCase(sensorevent_sourceid))
			{
				throw new CrossLocationAggregationNotEnabledException();
			}
			
		}
		else
		{
			primeSourceId = getAgentProp("primeLocation");
			if (RUCLogger.singleton().isTraceEnabled()) {
                RUCLogger.singleton().trace(this,METHODNAME,"Cross-loc agg IS enabled. Assuming that PRIMELOC '" + primeSourceId + "' already matches aggEvent sourceId '" + aggeventSourceId + "'.");
            }
			
			//check the agg event details in the cache
			//make sure the primary loc is set on the agg event
			if(aggeventSourceId == null || aggeventSourceId.length() == 0)
			{
				if(primeSourceId != null && primeSourceId.length() != 0)
				{
					currentAggEvent.getHeader().setSourceId(primeSourceId);
				}
				else
				{
					currentAggEvent.getHeader().setSourceId(sensorevent_sourceid);
				}
			}
			
		}
		
		
				
		//get a list of all the tags
		List<String> currentTagList = getAllEPCsFromPayload(ibmse);
		
		//merge them with the existing aggregate tags
		mergeTagLists( currentTagList, currentAggEvent);
		
		//merge any relevant metadata
		UserDataFacade uFacade = new UserDataFacade( ibmse );
		mergeMetadata( uFacade, currentAggEvent);
				
		//add current aggregation object to cache
		cache.put(AGG_EVENT_KEY, currentAggEvent);
        
        if (RUCLogger.singleton().isTraceEnabled()) {
            RUCLogger.singleton().traceExit(this, METHODNAME);
        }

    }
    
	
	/**
	 * Builds a new array because the tag attribute is replaced as a whole, not appended to.
	 */
	private void mergeTagLists( List<String> newTags, ISensorEvent aggEvent_to_merge_into ) throws SensorEventException {
		
		String METHODNAME = "mergeTagLists";   
		if (RUCLogger.singleton().isTraceEnabled())
		{
			RUCLogger.singleton().traceEntry(this,METHODNAME); 
		}
		
		if(RUCLogger.singleton().isTraceEnabled())
		{
			int new_tag_count = newTags == null ? 0 : newTags.size();
			RUCLogger.singleton().trace(this, METHODNAME, "Merging " + new_tag_count + " tags from this event into aggEvent." );
		}
		
		// A null or empty list leaves the aggregate untouched.
		if(newTags != null && newTags.size() > 0)
		{
			String groupName =  aggEvent_to_merge_into.getHeader().getEventType();
			IGenericGroup pg = aggEvent_to_merge_into.getPayload().getGroup(groupName);
			
			//get existing tag list
			String[] existingTags = pg.getStringAttributeArrayValue("com.ibm.premises.reusable.taglist");
			int existing_tag_count = existingTags == null ? 0 : existingTags.length;
			if (RUCLogger.singleton().isTraceEnabled())
			{
				RUCLogger.singleton().trace(this, METHODNAME, "Existing AggEvent already has " + existing_tag_count + " tags." );
			}

			//create the new full array to hold agg tags + new ones
			String[] fullQualifiedTagArray = new String[existing_tag_count + newTags.size()];
			if(existingTags != null && existing_tag_count > 0)
			{
				System.arraycopy(existingTags, 0, fullQualifiedTagArray, 0, existingTags.length );
			}
				
			//copy the new tags into the agg tag array
			int startIdx = existing_tag_count;
			for(int i=0;i<newTags.size();i++)
			{
				fullQualifiedTagArray[i + startIdx ] = newTags.get(i);
			}
			
			if(RUCLogger.singleton().isTraceEnabled())
			{
				RUCLogger.singleton().trace(this, METHODNAME, "Total full tag array now has " + fullQualifiedTagArray.length + " tags. About to add back to payload group.");
			}
			
			//put tags on aggregate
			pg.addStringArrayAttribute("com.ibm.premises.reusable.taglist", fullQualifiedTagArray);
			
		}
		
		if (RUCLogger.singleton().isTraceEnabled())
		{
			RUCLogger.singleton().traceExit(this,METHODNAME); 
		}
		
	}

	/**
	 * Only the three parent tag attributes are carried over; other metadata on the incoming event
	 * is ignored.
	 */
	private void mergeMetadata( UserDataFacade uFacade, ISensorEvent aggEvent_to_merge_into ) throws SensorEventException {
		
		String METHODNAME = "mergeMetadata";   
		if (RUCLogger.singleton().isTraceEnabled())
		{
			RUCLogger.singleton().traceEntry(this,METHODNAME);
		}
		
		
		applyMetadataAttribute(uFacade,aggEvent_to_merge_into,"PARENTTAG");
		applyMetadataAttribute(uFacade,aggEvent_to_merge_into,"PARENTTAGTYPE");
		applyMetadataAttribute(uFacade,aggEvent_to_merge_into,"PARENTTAGFILTER");
		
		
		if (RUCLogger.singleton().isTraceEnabled())
		{
			RUCLogger.singleton().traceExit(this,METHODNAME); 
		}
		
	}
	
	// Copies the attribute from the source event only if the aggregate event has no value for it yet
	private void applyMetadataAttribute(UserDataFacade uFacade,
			ISensorEvent aggEvent_to_merge_into, String attrName) throws SensorEventException {
		
		// An empty string counts as unset, so a later event can still supply the value.
		String currentAttr_value = aggEvent_to_merge_into.getPayloadMetaData().getStringAttributeValue(attrName);
		
		if(currentAttr_value == null || currentAttr_value.length() == 0)
		{
			String testAttr_value = uFacade.getMetadataStringAttributeValue(attrName);
			if(testAttr_value != null && testAttr_value.length() > 0)
			{
				aggEvent_to_merge_into.getPayloadMetaData().addStringAttribute(attrName, testAttr_value );
				
				if(RUCLogger.singleton().isTraceEnabled())
					RUCLogger.singleton().trace(this,"applyMetadataAttribute","Applying MetaData attribute '" + attrName + "' with value '" + testAttr_value + "'");
			}
		}
		
	}

    /**
     * Sends any pending aggregate to the backend, then clears it so the next event starts a new
     * one.
     */
    public void stop(String profileId) throws ReusableComponentException {
    	String METHODNAME = "stop";
        if (RUCLogger.singleton().isTraceEnabled()) {
        	RUCLogger.singleton().traceEntry(this,METHODNAME);
        }
        
        Map cache = null;
        
        this.setProfileid(profileId);
        
		try {
			cache = getAgentStore();
		
			if(cache != null)
			{
				ISensorEvent aggEvent = (ISensorEvent)cache.get(AGG_EVENT_KEY);
				
				//analyse current aggregation 
				if(aggEvent != null)
				{
					// If the backend call throws, the exception leaves before the store is
					// cleared, so the aggregate stays in place.
					this.aggregate(aggEvent);
				}
					
				// Null is stored instead of removing the key; readers treat both the same.
				cache.put(AGG_EVENT_KEY, null);
				  			
			}
			
		} catch (NamingException e) {
			
			RUCLogger.singleton().exception(this, METHODNAME, e);
			throw new AggregationRUCException(e);
		} finally {
	        if (RUCLogger.singleton().isTraceEnabled()) {
	            RUCLogger.singleton().traceExit(this, METHODNAME);
	        }
		}

    }
 
    
}
