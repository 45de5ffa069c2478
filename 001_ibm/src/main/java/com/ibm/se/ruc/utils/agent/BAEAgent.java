/*
 * Turns sensor events into BAE XML and can publish that XML outbound. For a single ISensorEvent it
 * pulls tag IDs from the payload and looks each one up as an asset through assetAgent. It then
 * passes the event, the assets and optional location metadata to BAEConverter. For a SensorEvents
 * document it writes asset data into each subject's fields and lets the document serialize itself.
 * Both generation paths read the agent property include.location.context to decide whether
 * location metadata is fetched, and the publish methods chain generation with
 * publishOutboundUsingTopicFromProps.
 */
package com.ibm.se.ruc.utils.agent;

import com.ibm.se.cmn.utils.logger.RUCLogger;
import com.ibm.se.mdl.sdo.SensorEvents;
import com.ibm.se.mdl.sdo.Subject;
import com.ibm.se.ruc.utils.assets.Asset;
import com.ibm.se.ruc.utils.bae.BAEConverter;
import com.ibm.se.ruc.utils.exceptions.BAERUCException;
import com.ibm.se.ruc.utils.exceptions.ReusableComponentException;
import com.ibm.sensorevent.model.IPayload;
import com.ibm.sensorevent.model.ISensorEvent;
import com.ibm.sensorevent.model.payload.EPCTag;
import com.ibm.sensorevent.model.payload.IBMSensorEventPayload;
import com.ibm.sensorevent.model.payload.PassiveRFIDAggregatedTagReadPayload;
import com.ibm.sensorevent.model.payload.PassiveRFIDTagRead;
import com.ibm.sensorevent.model.payload.PassiveRFIDTagReadPayload;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * This class serves the functionality of an agent to generate BAE XML.
 */
public class BAEAgent extends AbstractRUCAgent {

	/**
	 * Copyright
	 */
	public static final String COPYRIGHT = "Licensed Materials - Property of IBM 5724-Y62 WebSphere Sensor Events (c) Copyright IBM Corp. 2009-2010  All rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Asset lookup backend that queryAsset uses for every tag or subject ID; each constructor
     * creates it and nothing replaces it afterwards.
     */
    private AssetManagementAgent assetAgent;
	
	/**
	 * Constructs a BAEAgent based on the default source id 'BAEAgent'.
	 */
	public BAEAgent() {
		super("BAEAgent");
		assetAgent = new AssetManagementAgent();
	}
	
	/**
	 * Constructs a BAEAgent based on a given source id.
	 * @param sourceId the source id
	 */
	public BAEAgent(String sourceId) {
		// Both constructors pass the fixed name "BAEAgent" to the superclass; here sourceId goes
		// to the asset agent and then to setSourceid.
		super("BAEAgent");
		assetAgent = new AssetManagementAgent(sourceId);
		
		setSourceid(sourceId);
	}
	
	/**
	 * Generates BAE from a given event.
	 * @param sensorEvent
	 * @return BAE XML
	 * @throws BAERUCException
	 */
	public String generateBAEEvent(ISensorEvent sensorEvent) throws ReusableComponentException {
		String methodName = "generateBAEEvent";
		if (RUCLogger.singleton().isTraceEnabled()) {
			RUCLogger.singleton().traceEntry(this, methodName);
		}
		
		try {
			if (RUCLogger.singleton().isTraceEnabled()) {
				RUCLogger.singleton().trace(this, methodName, "event=" + sensorEvent);
			}
			
			String xml = null;
		
			// query the value of property 'include.location.context' from wse agent properties
	    	String sIncludeMetadata = this.getAgentProperty("include.location.context", "false");
			
	    	// convert it to boolean
	    	boolean isIncludeMetadata = false;
	    	try {
	    		// Boolean.valueOf yields true only for "true" in any letter case, so "TRUE" turns
	    		// metadata on while "yes", "1" or the default "false" leave it off; a null string
	    		// gives false rather than an exception.
	    		isIncludeMetadata = Boolean.valueOf(sIncludeMetadata);
	    	} catch (Exception e) {
	    		// if it could not be converted, ignore it and treat it as false
	    		isIncludeMetadata = false;
	    	}
	    	if (RUCLogger.singleton().isTraceEnabled()) {
				RUCLogger.singleton().trace(this, methodName, "isIncludeMetadata=" + isIncludeMetadata);
			}
	    	
	    	// if it should be included in the bae, query the metadata
	    	Map<String, String> metadata = null;
			if (isIncludeMetadata) {
				// Metadata is fetched only when the flag is on; otherwise it stays null and the
				// converter receives null.
				metadata = getWSERuntimeContext().getLocationMetaData();
			}
			if (RUCLogger.singleton().isTraceEnabled()) {
				RUCLogger.singleton().trace(this, methodName, "metadata=" + metadata);
			}
				
			// first assume that the event is passive rfid event, so try to extract tag read
			List<PassiveRFIDTagRead> passiveRFIDTagReads = getPassiveTagReadsFromPayload(sensorEvent);
			// The RFID path runs whenever at least one tag read exists, even if no read carries an
			// EPCTag, in which case the converter gets an empty asset map. The generic path below
			// is tried only when the payload yields no tag reads.
			if (passiveRFIDTagReads != null && passiveRFIDTagReads.size() > 0) {
				if (RUCLogger.singleton().isTraceEnabled()) {
					RUCLogger.singleton().trace(this, methodName, "processing RFID tag reads");
				}
			
				Map<String, Asset> assets = new HashMap<String, Asset>();
				Iterator<PassiveRFIDTagRead> i = passiveRFIDTagReads.iterator();
				while (i.hasNext()) {
					PassiveRFIDTagRead prtr = i.next();
					// Reads whose tag is not an EPCTag are skipped and get no entry in the map.
					if (prtr.getTag() instanceof EPCTag) {
						EPCTag epcTag = (EPCTag)prtr.getTag();
						
						Asset asset = queryAsset(epcTag.getTagID());
						// Entries are keyed by tag-read name, so two reads with the same name
						// leave only the later asset; a read with no matching asset is still
						// stored, with a null value.
						assets.put(prtr.getName(), asset);
					}
				}
			
				BAEConverter converter = BAEConverter.getInstance();
				xml = converter.toXMLString(sensorEvent, metadata, assets);
			} else {
				if (RUCLogger.singleton().isTraceEnabled()) {
					RUCLogger.singleton().trace(this, methodName, "processing generic tag IDs");
				}
			
				// if not passive rfid event, try look for generic tags
				List<String> genericTagIDs = getTagIDsFromGenericPayload(sensorEvent);
				// If this list is also empty, no conversion happens and the method returns null.
				// For example, an aggregated RFID payload with zero tag reads yields nothing on
				// either path.
				if (genericTagIDs != null && genericTagIDs.size() > 0) {
				
					List<Asset> assets = new ArrayList<Asset>();
					Iterator<String> i = genericTagIDs.iterator();
					while (i.hasNext()) {
						String tagID = i.next(); 
						// The list keeps the order and duplicates of the tag IDs, and an ID
						// without an asset adds a null element, so positions match genericTagIDs.
						Asset asset = queryAsset(tagID);
						assets.add(asset);
					}
				
					BAEConverter converter = BAEConverter.getInstance();
					xml = converter.toXMLString(sensorEvent, metadata, assets);
				}
			}
			
			if (RUCLogger.singleton().isTraceEnabled()) {
				RUCLogger.singleton().trace(this, methodName, "xml=" + xml);
			}
			return xml;
		} catch(ReusableComponentException e) {
			RUCLogger.singleton().exception(this, methodName, e);
			throw e;
		} catch (Exception e) {
			RUCLogger.singleton().exception(this, methodName, e);
			throw new BAERUCException(e);
		} finally {
			if (RUCLogger.singleton().isTraceEnabled()) {
				RUCLogger.singleton().traceExit(this, methodName);
			}
		}
	}
	
	/**
	 * Generates BAE from a given event.
	 * @param sensorEvents
	 * @return BAE XML
	 * @throws BAERUCException
	 */
	public String generateBAEEvent(SensorEvents sensorEvents) throws ReusableComponentException {
		String methodName = "generateBAEEvent";
		if (RUCLogger.singleton().isTraceEnabled()) {
			RUCLogger.singleton().traceEntry(this, methodName);
		}
		
		try {
			if (RUCLogger.singleton().isTraceEnabled()) {
				RUCLogger.singleton().trace(this, methodName, "event=" + sensorEvents);
			}
			
			String xml = null;
		
			// query the value of property 'include.location.context' from wse agent properties
	    	String sIncludeMetadata = this.getAgentProperty("include.location.context", "false");
			
			// convert it to boolean
	    	boolean isIncludeMetadata = false;
	    	try {
	    		isIncludeMetadata = Boolean.valueOf(sIncludeMetadata);
	    	} catch (Exception e) {
	    		// if it could not be converted, ignore it and treat it as false
	    		isIncludeMetadata = false;
	    	}
	    	if (RUCLogger.singleton().isTraceEnabled()) {
				RUCLogger.singleton().trace(this, methodName, "isIncludeMetadata=" + isIncludeMetadata);
			}
	    	
	    	// if it should be included in the bae, query the metadata
	    	Map<String, String> metadata = null;
			if (isIncludeMetadata) {
				metadata = getWSERuntimeContext().getLocationMetaData();
			}
			if (RUCLogger.singleton().isTraceEnabled()) {
				RUCLogger.singleton().trace(this, methodName, "metadata=" + metadata);
			}
	    	
    				
    		// Enriches the passed SensorEvents in place: each subject whose ID maps to an asset
    		// receives the asset fields, and the toXML call below serializes the modified
    		// document. Subjects with a null ID or no asset are left as they were.
    		List<Subject> subjects = sensorEvents.getAllSensorEventSubject();
    		Iterator<Subject> i = subjects.iterator();
    		while (i.hasNext()) {
    			Subject subject = i.next();   			
    			
    			String id = subject.getId();
    			if (id != null) {
    				Asset asset = queryAsset(id);
    				if (asset != null) {
    					Integer assetId = new Integer(asset.getAssetId());
    					// A null description becomes an empty string. The parent ID is set even
    					// when null, while the last-update time is left out when null.
    					String assetDescr = asset.getDescription() == null ? "" : asset.getDescription();
    					Date assetLastUpdate = asset.getLastUpdateTime();
    					Integer assetParentId = asset.getParentAssetId(); 
    					Integer assetTypeId = new Integer(asset.getAssetTypeId());
            	
    					subject.setField("asset_id", assetId);
    					subject.setField("asset_description", assetDescr);
    					if (assetLastUpdate != null) {
    						subject.setField("asset_last_update_time", assetLastUpdate);
    					}
    					subject.setField("asset_parent_id", assetParentId);
    					subject.setField("asset_type_id", assetTypeId);
    					
    					Map<String, Object> props = asset.getAssetProperties();
    					// Properties are written after the fixed asset_* fields, so a property
    					// with the same name as one of them replaces it. Each value is stored as
    					// its String form, so an Integer 5 becomes "5" and null becomes "".
    					if (props != null && props.size() > 0) {
    						Iterator<Map.Entry<String, Object>> j = props.entrySet().iterator();
    						while (j.hasNext()) {
    							Map.Entry<String, Object> me = j.next();
    							String name = me.getKey();
    							String value = me.getValue() == null ? "" : String.valueOf(me.getValue());
    							
    							subject.setField(name, value);
    						}
    					}
    				}
    			}
    		}
    		
    		// generate xml
    		xml = sensorEvents.toXML();
			
			if (RUCLogger.singleton().isTraceEnabled()) {
				RUCLogger.singleton().trace(this, methodName, "xml=" + xml);
			}
			return xml;
		} catch(ReusableComponentException e) {
			RUCLogger.singleton().exception(this, methodName, e);
			throw e;
		} catch (Exception e) {
			RUCLogger.singleton().exception(this, methodName, e);
			throw new BAERUCException(e);
		} finally {
			if (RUCLogger.singleton().isTraceEnabled()) {
				RUCLogger.singleton().traceExit(this, methodName);
			}
		}
	}
	
	/**
	 * Generates BAE and publishes outbound.
	 * @param sensorEvent
	 * @throws BAERUCException
	 */
	public void publishBAEOutboundEvent(ISensorEvent sensorEvent) throws ReusableComponentException {
		// Runs generateBAEEvent and then publishes its result. A null result, which occurs when no
		// tags are found, is still passed on to publishOutboundUsingTopicFromProps.
		final String methodName = "publishBAEOutbound";
		if (RUCLogger.singleton().isTraceEnabled()) {
			RUCLogger.singleton().traceEntry(this, methodName);
		}
		
		try {
			if (RUCLogger.singleton().isTraceEnabled()) {
				RUCLogger.singleton().trace(this, methodName, "event=" + sensorEvent);
			}
			
			// generate the outbound xml
			String xml = generateBAEEvent(sensorEvent);
			
			// publish outbound using the topic from the properties
			publishOutboundUsingTopicFromProps(xml, sensorEvent);
			
			if (RUCLogger.singleton().isTraceEnabled()) {
				RUCLogger.singleton().trace(this, methodName, "published outbound complete");
			}			
		} catch(BAERUCException e) {
			RUCLogger.singleton().exception(this, methodName, e);
			throw e;
		} catch (Exception e) {
			RUCLogger.singleton().exception(this, methodName, e);
			throw new BAERUCException(e);
		} finally {
			if (RUCLogger.singleton().isTraceEnabled()) {
				RUCLogger.singleton().traceExit(this, methodName);
			}
		}
	}
	
	/**
	 * Generates BAE and publishes outbound.
	 * @param sensorEvents
	 * @throws BAERUCException
	 */
	public void publishBAEOutboundEvent(SensorEvents sensorEvents) throws ReusableComponentException {
		// Same chain for a SensorEvents document; the caller's document keeps the asset fields
		// added during generation.
		final String methodName = "publishBAEOutbound";
		if (RUCLogger.singleton().isTraceEnabled()) {
			RUCLogger.singleton().traceEntry(this, methodName);
		}
		
		try {
			if (RUCLogger.singleton().isTraceEnabled()) {
				RUCLogger.singleton().trace(this, methodName, "event=" + sensorEvents);
			}
			
			// generate the outbound xml
			String xml = generateBAEEvent(sensorEvents);
			
			// publish outbound using the topic from the properties
			publishOutboundUsingTopicFromProps(xml, sensorEvents);
			
			if (RUCLogger.singleton().isTraceEnabled()) {
				RUCLogger.singleton().trace(this, methodName, "published outbound complete");
			}			
		} catch(BAERUCException e) {
			RUCLogger.singleton().exception(this, methodName, e);
			throw e;
		} catch (Exception e) {
			RUCLogger.singleton().exception(this, methodName, e);
			throw new BAERUCException(e);
		} finally {
			if (RUCLogger.singleton().isTraceEnabled()) {
				RUCLogger.singleton().traceExit(this, methodName);
			}
		}
	}
	
	/**
	 * Looks up one ID by wrapping it in a one-element list for findAssetsByTagId and loading only
	 * the first asset ID returned, so further matches are ignored. Returns null when the result is
	 * null or empty. Exceptions are not caught here and reach the caller's handlers.
	 */
	private Asset queryAsset(String tagID) throws Exception {
    	String methodName = "queryAsset";
		if (RUCLogger.singleton().isTraceEnabled()) {
			RUCLogger.singleton().traceEntry(this, methodName);
		}
    	
    	try {
    		if (RUCLogger.singleton().isTraceEnabled()) {
				RUCLogger.singleton().trace(this, methodName, "tagID=" + tagID);
			}
    		
    		List<String> tagIDs = new ArrayList<String>();
    		tagIDs.add(tagID);
    		
    		List<Integer> assetIDs = assetAgent.findAssetsByTagId(tagIDs);
    		
    		Asset asset = null;
    		if (assetIDs != null && assetIDs.size() > 0) {
    			Integer assetID = assetIDs.get(0);
    			asset = assetAgent.getAssetById(assetID);
    		}
    				
    		if (RUCLogger.singleton().isTraceEnabled()) {
				RUCLogger.singleton().trace(this, methodName, "asset=" + asset);
			}
    		return asset;
    	} finally {
    		if (RUCLogger.singleton().isTraceEnabled()) {
    			RUCLogger.singleton().traceExit(this, methodName);
    		}
    	}
    }
	
	/**
	 * Returns a list that is never null: all reads of an aggregated payload, the single read of a
	 * single-read payload, or an empty list for any other payload, including when getPayload
	 * returns null.
	 */
	private List<PassiveRFIDTagRead> getPassiveTagReadsFromPayload(ISensorEvent event) throws Exception {
		String methodName = "getPassiveTagReadsFromPayload";
		if (RUCLogger.singleton().isTraceEnabled()) {
			RUCLogger.singleton().traceEntry(this, methodName);
		}
	
		try {
			if (RUCLogger.singleton().isTraceEnabled()) {
				RUCLogger.singleton().trace(this, methodName, "event=" + event);
			}
			
			List<PassiveRFIDTagRead> tags = new ArrayList<PassiveRFIDTagRead>();
			
			IPayload payload = event.getPayload();
			if (payload instanceof PassiveRFIDAggregatedTagReadPayload) {
				if (RUCLogger.singleton().isTraceEnabled()) {
					RUCLogger.singleton().trace(this, methodName, "payload is PassiveRFIDAggregatedTagReadPayload");
				}
				PassiveRFIDAggregatedTagReadPayload trp = (PassiveRFIDAggregatedTagReadPayload)payload;
				tags.addAll(trp.getTagReads());
			} else if (payload instanceof PassiveRFIDTagReadPayload) {
				if (RUCLogger.singleton().isTraceEnabled()) {
					RUCLogger.singleton().trace(this, methodName, "payload is PassiveRFIDTagReadPayload");
				}
				PassiveRFIDTagRead tagRead = (PassiveRFIDTagRead)((PassiveRFIDTagReadPayload)payload).getTagRead();
				tags.add(tagRead);
			}
			
			if (RUCLogger.singleton().isTraceEnabled()) {
				RUCLogger.singleton().trace(this, methodName, "tags=" + tags);
			}
			return tags;
		} finally {
      	  if (RUCLogger.singleton().isTraceEnabled()) {
      		  RUCLogger.singleton().traceExit(this, methodName);
      	  }
		}
	}
	
	private List<String> getTagIDsFromGenericPayload(ISensorEvent event) throws Exception {
		String methodName = "getTagIDsFromGenericPayload";
		if (RUCLogger.singleton().isTraceEnabled()) {
			RUCLogger.singleton().traceEntry(this, methodName);
		}
	
		try {
			if (RUCLogger.singleton().isTraceEnabled()) {
				RUCLogger.singleton().trace(this, methodName, "event=" + event);
			}
			
			List<String> tagIDs = new ArrayList<String>();
			
			IPayload payload = event.getPayload();
			// The two RFID payload types are tested first so they contribute no generic IDs even
			// if they are also IBMSensorEventPayload instances. Only IBMSensorEventPayload
			// payloads add IDs, and any other payload gives an empty list.
			if (payload instanceof PassiveRFIDAggregatedTagReadPayload) {
				// do nothing, ignore
			} else if (payload instanceof PassiveRFIDTagReadPayload) {
				// do nothing, ignore
			} else if (payload instanceof IBMSensorEventPayload) {
				IBMSensorEventPayload sep = (IBMSensorEventPayload)payload;
				tagIDs.addAll(sep.getAllGenericTagIDs());
			}
			
			if (RUCLogger.singleton().isTraceEnabled()) {
				RUCLogger.singleton().trace(this, methodName, "tags=" + tagIDs);
			}
			return tagIDs;
		} finally {
      	  if (RUCLogger.singleton().isTraceEnabled()) {
      		  RUCLogger.singleton().traceExit(this, methodName);
      	  }
		}
	}
	
}
