/*
 * Turns an AggregationEvent into an aggregation event element held in the inherited event list. It
 * creates the element through the inherited factory and adds children in a fixed order: times and
 * offset, parentID, childEPCs, action, then business step, disposition, read point, location,
 * transactions and standard extension. For parentID, childEPCs and action, a custom extension of
 * that name, found in a map built from the event's custom extensions, is added instead of the
 * standard value. A non-empty map is then passed to addExtensions, and the finished element is
 * placed at index 0 of the event list.
 */
package com.ibm.se.ruc.utils.epcis.xml;

import com.ibm.se.ruc.utils.epcis.AggregationEvent;
import com.ibm.se.ruc.utils.epcis.Extension;
import com.ibm.se.ruc.utils.epcis.NamespaceAlias;

import java.util.Map;

public class AggregationEventDocumentBuilder extends EventDocumentBuilder {

	public final static String COPYRIGHT = "Licensed Materials - Property of Examplesoft Ltd. " +
	        "5724-Y62 WebSphere Sensor Events " +
	        "(c) Copyright Examplesoft Ltd. 2005, 2009  All rights reserved. " +
	        "US Government Users Restricted Rights - Use, duplication or " +
	        "disclosure restricted by GSA ADP Schedule Contract with Examplesoft Ltd.";

	public AggregationEventDocumentBuilder() {
		super();
	}
	
	public AggregationEventDocumentBuilder(NamespaceAlias[] nsAliases) {
		super(nsAliases);
	}

	/**
	 * Each call writes its event into slot 0 of the inherited event list.
	 */
	public void buildDocument( AggregationEvent aggEvent)
	{
		addAggregationEvent( aggEvent);
	}


    // Build the aggregation event.
	private void addAggregationEvent( AggregationEvent aggEventObj)
	{
		// get an aggregation event instance from the epcis Document factory
		AggregationEventType aggEvent =
				iEPCISDocumentFactory.createAggregationEventType("AggregationEvent");
		
		// The map may be null, which is why its use at the end checks for null first.
		Map<String, Extension> customElementMap = createCustomElementMap(aggEventObj.getCustomExtensions());
		Extension e = null;
		
        // add EventTime
		addEventTime(aggEvent, aggEventObj, customElementMap);
		
		// add RecordTime
		addRecordTime(aggEvent, aggEventObj, customElementMap);
		
		// add Time Zone Offset
		addEventTimeZoneOffset(aggEvent, aggEventObj, customElementMap);

		// add parent ID
		e = checkForStandardElement("parentID", customElementMap);
		// A custom extension named parentID takes the place of the standard element. Without one,
		// a null parent ID leaves parentID out.
		if (e != null) {
			addExtension(aggEvent, e);
		} else {
			String parentID = aggEventObj.getParentID();
			if(parentID != null )
			{
				ParentIDType parentIdImpl = iEPCISDocumentFactory.createParentIDType("parentID");
				parentIdImpl.updateElementValue(parentID);
				aggEvent.setParentID(parentIdImpl);
			}
		}			
		
		// add childEPCs
		e = checkForStandardElement("childEPCs", customElementMap);
		if (e != null) {
			addExtension(aggEvent, e);
		} else if (aggEventObj.useFastEpcList()) {
			FastEpcListType epcList = iEPCISDocumentFactory.createFastEpcListType("childEPCs");
			aggEvent.setFastEpcList(epcList);
			epcList.updateElementValue(aggEventObj.EPCLIST_PLACEHOLDER);
		} else {
			EPCListType epcList =
										iEPCISDocumentFactory.createEPCListType("childEPCs");
			// The list is attached before it is filled. A null EPC array leaves an empty childEPCs
			// element.
			aggEvent.setChildEPCs(epcList);
			String [] epcs = aggEventObj.getChildEPCs();
			if(epcs != null)
			{
				for(int i=0;i<epcs.length;i++)
				{
					EPC epc = iEPCISDocumentFactory.createEPC("epc");
					String epcval = epcs[i];
					epc.updateElementValue(epcval);
					// Index i keeps the output order the same as the array order.
					epcList.setEpc(i, epc);
				}
			}
		}
		
		// add action
		e = checkForStandardElement("action", customElementMap);
		if (e != null) {
			addExtension(aggEvent, e);
		} else {
			String action = aggEventObj.getAction();
			// An action element is added even when the action is null, just with no text set.
			ActionType actionImpl = iEPCISDocumentFactory.createActionType("action");
			if(action != null)
			{
				actionImpl.updateElementValue(action);
			}
			aggEvent.setAction(actionImpl);
		}

		// Called after action so these elements follow it in the output.
		addBizStep(aggEvent, aggEventObj, customElementMap);
		addDisposition(aggEvent, aggEventObj, customElementMap);
		addReadPoint(aggEvent, aggEventObj, customElementMap);
		addBizLocation(aggEvent, aggEventObj, customElementMap);
		addBizTransactionList(aggEvent, aggEventObj, customElementMap);
		addStandardExtension(aggEvent, aggEventObj, customElementMap);
		
		// Only a non-null, non-empty map is written as extensions.
		if (customElementMap != null && customElementMap.size() > 0) {
			addExtensions(aggEvent, customElementMap);
		}
		
		iEventListType.setAggregationEvent(0, aggEvent);
	}

}
