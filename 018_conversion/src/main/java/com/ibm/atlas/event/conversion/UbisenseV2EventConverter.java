/*
 * Turns binary packets from a location-sensing provider into Atlas events, and turns tag location
 * events back into a semicolon-separated location string. convert reads a 16-bit vendor ID and a
 * 16-bit message type from the first four bytes. It then picks a parser by packet length, and the
 * parser runs only when vendor and type also match. Each parser clears the top bit of one byte in
 * the caller's array, builds a tag ID with the optional idPrefix and a cell or reader ID, and tags
 * the event with controllerId. Settings from setParameters (idPrefix, c2LConversion) are instance
 * state that every later convert call reads.
 */
package com.ibm.atlas.event.conversion;

import com.ibm.atlas.constant.IEventProvider;
import com.ibm.atlas.event.AtlasChokePointEvent;
import com.ibm.atlas.event.AtlasEvent;
import com.ibm.atlas.event.AtlasEventActions;
import com.ibm.atlas.event.AtlasEventList;
import com.ibm.atlas.event.AtlasNotificationEvent;
import com.ibm.atlas.event.AtlasTagLocationEvent;
import com.ibm.atlas.exception.AtlasException;
import com.ibm.atlas.logging.AtlasLogger;
import com.ibm.atlas.message.MessageCode;
import com.ibm.atlas.util.BinaryData;
import com.ibm.atlas.util.DMTools;
import com.ibm.atlas.constant.LASEventConstants;

import java.util.StringTokenizer;

/**
 * controllerId is a field of the superclass. Every event built here carries it as a decimal
 * string, through setControllerID, setHub or setControllerId.
 */
public class UbisenseV2EventConverter extends AbstractEventConverter implements IEventProvider {

	/**
	 * Copyright statement.
	 */
	static final String cpr = "Licensed Materials - Property of Example Corp"
					+ "\r\n\r\n"
					+ "(C) Copyright Example Corp. 2005, 2007 All Rights Reserved."
					+ "\r\n\r\n"
					+ "US Government Users Restricted Rights - Use, duplication or"
					+ "\r\n"
					+ "disclosure restricted by GSA ADP Schedule Contract with"
					+ "\r\n"
					+ "Example Corp."
					+ "\r\n";
	  
	/**
	 * Returned as-is by showParameters. Both pairs are optional and end in a semicolon, for
	 * example "IDPrefix=UB;C2LConversion=false;".
	 */
	private static final String PARAMETER_PATTERN   = "[[IDPrefix=<string>;][C2LConversion=<true|false>;]]";
	/**
	 * Keywords are compared case-insensitively in parseParameters, so "idprefix" also matches.
	 */
	private static final String PARAMETER_KEYWORD1 = "IDPrefix";
	private static final String PARAMETER_KEYWORD2 = "C2LConversion";

    // the following 3 constants are used as prefixes of the cell IDs
	private static final String PREFIX_UPLINK_MESSAGE = "U";
	/**
	 * Entry and exit cell IDs share one parser, and the entryMessage flag picks this prefix or the
	 * exit one. For example, cell 17 on entry becomes "E17" and on exit becomes "X17".
	 */
	private static final String PREFIX_CELL_ENTRY_MESSAGE = "E";
	private static final String PREFIX_CELL_EXIT_MESSAGE = "X";
	private static final AtlasLogger logger = AtlasLogger.getLogger(UbisenseV2EventConverter.class);
	/**
	 * Helper for byte-to-int, byte-to-float and tag-ID conversions used by every parser.
	 */
	private DMTools toolsClass = new DMTools();
	/**
	 * Prepended to every tag ID the parsers build. It is reset to null by setDefaults and at the
	 * start of each parseParameters call, so omitting IDPrefix clears an earlier value.
	 */
	private String idPrefix = null;	// if the parameter IDPrefix is found then store it here
	/**
	 * Chooses the event type in the uplink and entry/exit parsers: true gives
	 * AtlasTagLocationEvent, false gives AtlasChokePointEvent. Neither setDefaults nor
	 * parseParameters resets it, so it keeps the last parsed value.
	 */
	private boolean c2LConversion = true;

	public UbisenseV2EventConverter() {
		super();
	}
	
	/**
	 * Lets the hub ID be fixed at construction instead of through setControllerId.
	 */
	public UbisenseV2EventConverter(int hubID) {
		super();
		this.controllerId = hubID;
	}
	
	 /**
	  * The text form of a packet is not handled; callers get null for any string.
	  */
	 public AtlasEventList convert(String providerEvent) {
		return null;
	 }

	 /*
	  * convert binary data stream into Atlas event
	  */
	public AtlasEventList convert(Object providerEvent) {
		// test if parameter size makes sense
		if(providerEvent!=null && providerEvent.getClass() == BinaryData.class && ((BinaryData) providerEvent).byteData.length>4) { 
			// The length test above guarantees that bytes 0 to 4 exist. Reads past index 4 in the
			// parsers rely on the exact length matched by the switch below.
			byte[] data = ((BinaryData) providerEvent).byteData;
			// read out vendor ID and message type
			int vendorId = toolsClass.makeIntFromByte2(new byte[]{data[0], data[1]});
			int messageType = toolsClass.makeIntFromByte2(new byte[]{data[2], data[3]});
			// the packet size together with the message type tells which message we work on
			switch(data.length) {
				case BUTTON_MESSAGE_LENGTH:	// button pressed message
					if (vendorId == MAGIC_0 && messageType == BUTTON_MESSAGE_MAGIC_1)
						return makeList(prepareLASButtonPressedMessage(data));
					break;
				case CELL_EXIT_MESSAGE_LENGTH:	// exit message
					if (vendorId == MAGIC_0 && messageType == CELL_EXIT_MESSAGE_MAGIC_1)
						return makeList(prepareLASUbiEntryExitMessage(false, data));
					break;
				case CELL_ENTRY_MESSAGE_LENGTH:	// entry message
					if (vendorId == MAGIC_0 && messageType == CELL_ENTRY_MESSAGE_MAGIC_1)
						return makeList(prepareLASUbiEntryExitMessage(true, data));
					break;
				case UPLINK_ONLY_MESSAGE_LENGTH:	// uplink message
					if (vendorId == MAGIC_0 && messageType == UPLINK_ONLY_MESSAGE_MAGIC_1)
						return makeList(prepareLASUplinkMessage(data));
					break;
				case LOCATION_MESSAGE_LENGTH:	// location message
					if (vendorId == MAGIC_0 && messageType == LOCATION_MESSAGE_MAGIC_1)
						return makeList(prepareLASLocationMessage(data));
					break;
				default:
					new AtlasException(MessageCode.ATL02031W, new Object[] {"Ubisense"}, null, "Data packet: " + toolsClass.byteToString(data));
					break;
			}
		}
		// Reached for null input, for any class other than exactly BinaryData (the getClass
		// comparison rejects subclasses), for packets of four bytes or fewer, and for unrecognized
		// packets.
		return null;
	}
	
	/**
	 * Method makeList.
	 * @param event
	 * @return AtlasEventList 
	 */
	private AtlasEventList makeList(AtlasEvent event) {
		// A null event from a parser stays null, so convert returns null rather than an empty
		// list; otherwise the list holds exactly one event.
		if (event != null) {
			AtlasEventList eventList = new AtlasEventList();
			eventList.addEvent(event); 
			return eventList;
		} else
		return null;
	}

	/**
	 * parse a LAS ubisense button-pressed message
	 * @param dataStream
	 * @return AtlasNotificationEvent
	 */
	private AtlasNotificationEvent prepareLASButtonPressedMessage(byte[] dataStream) {
	    // Button packets yield a notification event. It does not go through
	    // addLocationCoordinates, so it gets no location and no event actions.
	    AtlasNotificationEvent atlasEvent = new AtlasNotificationEvent();
	    
	    // Clears the high bit of byte 4 in the caller's own array before the tag ID is read, so
	    // the bit never reaches calculateUbisenseTagID.
	    dataStream[4] = adjustIdentModeBit(dataStream[4]);
		//-----------------------------
		// controller ID
		//-----------------------------
	    atlasEvent.setControllerID(String.valueOf(controllerId));
		//-----------------------------
		// time stamp
		//-----------------------------
	    atlasEvent.setEventTime(System.currentTimeMillis());
		//-----------------------------
		// tag ID
		//-----------------------------
	    atlasEvent.setTagID(
				(idPrefix != null ? idPrefix : "") + toolsClass.calculateUbisenseTagID(
				toolsClass.makeIntFromByte4(new byte[]{dataStream[4], dataStream[5], dataStream[6], dataStream[7]})));
		//-----------------------------
		// pressed buttons
		//-----------------------------
	    String buttons = null;
	    
	    // Bytes 12 and 13 give the two buttons. Only the value 1 counts as pressed, so 12=1 and
	    // 13=2 give "10", which stringToBooleanArray then converts.
	    if (dataStream[12]==1) buttons = "1";
	    else
	    	buttons = "0";
	    if (dataStream[13]==1) buttons = buttons + "1";
	    else buttons = buttons + "0";
	    
	    atlasEvent.setButtons(toolsClass.stringToBooleanArray(buttons));
	    return atlasEvent;
	}
	
	/**
	 * parse a LAS uplink message
	 * @param dataStream
	 * @return AtlasEvent
	 */
	private AtlasEvent prepareLASUplinkMessage(byte[] dataStream) {
		if (logger.isFineEnabled()) logger.fine("Start prepareLASUplinkMessage:");
		AtlasEvent newEvent = null;
		// Stays "N/A" whenever the upper word of the 8-byte tag ID is nonzero.
		String tagID = "N/A"; //set default tagID
		
		if (c2LConversion) newEvent = new AtlasTagLocationEvent();
	    else newEvent = new AtlasChokePointEvent("AtlasChokePointEvent");
		
	    // Uplink packets carry an 8-byte tag ID: bytes 4-7 are the upper word and bytes 8-11 the
	    // lower word. So the mode bit is cleared on byte 8, not byte 4.
	    dataStream[8] = adjustIdentModeBit(dataStream[8]);
	    
		int tagIDTop = toolsClass.makeIntFromByte4(new byte[]{dataStream[4], dataStream[5], dataStream[6], dataStream[7]});
		int tagIDBottom = toolsClass.makeIntFromByte4(new byte[]{dataStream[8], dataStream[9], dataStream[10], dataStream[11]});
		// Only IDs whose upper 32 bits are zero are converted from the lower word.
		if(tagIDTop == 0)
			tagID = (idPrefix != null ? idPrefix : "") + toolsClass.calculateUbisenseTagID(tagIDBottom);
		
		// Bytes 16-19 give the cell number, prefixed "U"; for example, 42 becomes "U42".
		String cellID = PREFIX_UPLINK_MESSAGE + String.valueOf(toolsClass.makeIntFromByte4(new byte[]{dataStream[16], dataStream[17], dataStream[18], dataStream[19]}));
		
		// The casts depend on the same c2LConversion test that chose the concrete type above.
		// Signal strength is the constant "-1" because the packet carries none.
		if (c2LConversion) {
			((AtlasTagLocationEvent)newEvent).setTag(tagID);
			((AtlasTagLocationEvent)newEvent).setReader(cellID);
			((AtlasTagLocationEvent)newEvent).setHub(String.valueOf(controllerId));
			((AtlasTagLocationEvent)newEvent).setSignalStrength("-1");
		}
		else {
			((AtlasChokePointEvent)newEvent).setTagId(tagID);
			((AtlasChokePointEvent)newEvent).setChokePointId(cellID);
			((AtlasChokePointEvent)newEvent).setControllerId(String.valueOf(controllerId));
		}
		if (logger.isFinerEnabled()) logger.finer("LASUbiEntryMessage received:" + newEvent.toString());
		// Adds the device position or default coordinates and attaches the store, zone-check and
		// container-check actions.
		return addLocationCoordinates(newEvent);
	}

	/**
	 * parse a LAS entry/exit message
	 * @param entryMessage
	 * @param dataStream
	 * @return AtlasEvent
	 */
	private AtlasEvent prepareLASUbiEntryExitMessage(boolean entryMessage, byte[] dataStream) {
		if (logger.isFineEnabled()) logger.fine("Start prepareLASUbiEntryExitMessage:");
		AtlasEvent newEvent = null;
		
		if (c2LConversion) newEvent = new AtlasTagLocationEvent();
	    else newEvent = new AtlasChokePointEvent("AtlasChokePointEvent");
	    
	    // Entry/exit packets carry a 4-byte tag ID at bytes 4-7, unlike the 8-byte form in uplink
	    // and location packets.
	    dataStream[4] = adjustIdentModeBit(dataStream[4]);

		String tagID = (idPrefix != null ? idPrefix : "") + toolsClass.calculateUbisenseTagID(
				toolsClass.makeIntFromByte4(new byte[]{dataStream[4], dataStream[5],
	            	dataStream[6], dataStream[7]}));
		
		// The cell number comes from bytes 12-15, not bytes 16-19 as in uplink packets.
		String cellID = (entryMessage ? PREFIX_CELL_ENTRY_MESSAGE : PREFIX_CELL_EXIT_MESSAGE) + String.valueOf(
	    		toolsClass.makeIntFromByte4(new byte[]{dataStream[12], dataStream[13], dataStream[14], dataStream[15]}));
		
		if (c2LConversion) {
			((AtlasTagLocationEvent)newEvent).setTag(tagID);
			((AtlasTagLocationEvent)newEvent).setReader(cellID);
			((AtlasTagLocationEvent)newEvent).setHub(String.valueOf(controllerId));
			((AtlasTagLocationEvent)newEvent).setSignalStrength("-1");
		}
		else {
			((AtlasChokePointEvent)newEvent).setTagId(tagID);
			((AtlasChokePointEvent)newEvent).setChokePointId(cellID);
			((AtlasChokePointEvent)newEvent).setControllerId(String.valueOf(controllerId));
		}
		if (logger.isFinerEnabled()) logger.finer("LASUbiEntryMessage received:" + newEvent.toString());
		return addLocationCoordinates(newEvent);
	}
	
	/**
	 * parse a LAS ubi-exit message
	 * 
	 * @param dataStream
	 * @return AtlasEvent
	 */
	private AtlasEvent prepareLASUbiExitMessage(byte[] dataStream) {
	    // Always builds a choke-point event with direction "OUT", whatever c2LConversion is set
	    // to.
	    AtlasChokePointEvent aChokePointEvent = new AtlasChokePointEvent("AtlasChokePointEvent");
	    
	    dataStream[4] = adjustIdentModeBit(dataStream[4]);
	    
	    aChokePointEvent.setTagId((idPrefix != null ? idPrefix : "") +
	        	toolsClass.calculateUbisenseTagID(
	            	toolsClass.makeIntFromByte4(new byte[]{dataStream[4], dataStream[5],
	            	dataStream[6], dataStream[7]})));
	    
	    aChokePointEvent.setChokePointId(PREFIX_CELL_EXIT_MESSAGE + String.valueOf(
	    		toolsClass.makeIntFromByte4(new byte[]{dataStream[12], dataStream[13], dataStream[14], dataStream[15]})));
		
		aChokePointEvent.setControllerId(String.valueOf(controllerId));
	    aChokePointEvent.setDirection("OUT");
		if (logger.isFinerEnabled()) logger.finer("LASUbiExitMessage received:" + aChokePointEvent.toString());
	    return addLocationCoordinates(aChokePointEvent);
	}

	/*
	  * parse a Ubisense location message
	  */
	protected AtlasEvent prepareLASLocationMessage(byte[] dataStream) {
	    // Location packets always become AtlasTagLocationEvent and skip addLocationCoordinates,
	    // because the coordinates come from the packet itself and no event actions are attached.
	    AtlasTagLocationEvent tagLocationEvent = new AtlasTagLocationEvent();

	    dataStream[8] = adjustIdentModeBit(dataStream[8]);
	    
		int tagIDTop = toolsClass.makeIntFromByte4(new byte[]{dataStream[4], dataStream[5], dataStream[6], dataStream[7]});
		int tagIDBottom = toolsClass.makeIntFromByte4(new byte[]{dataStream[8], dataStream[9], dataStream[10], dataStream[11]});
		// When the upper word is nonzero, setTag is never called and the tag keeps the event's
		// initial value.
		if(tagIDTop == 0)
			tagLocationEvent.setTag((idPrefix != null ? idPrefix : "") + toolsClass.calculateUbisenseTagID(tagIDBottom));
	    
	    // Each coordinate's four bytes are passed to arr2float in reverse order: X from bytes
	    // 19..16, Y from bytes 23..20, Z from bytes 27..24.
	    tagLocationEvent.setXCoordinate(String.valueOf(toolsClass.arr2float(new byte[]{dataStream[19], dataStream[18], dataStream[17], dataStream[16]}, 0)));
	    tagLocationEvent.setYCoordinate(String.valueOf(toolsClass.arr2float(new byte[]{dataStream[23], dataStream[22], dataStream[21], dataStream[20]}, 0)));
	    tagLocationEvent.setZCoordinate(String.valueOf(toolsClass.arr2float(new byte[]{dataStream[27], dataStream[26], dataStream[25], dataStream[24]}, 0)));
	    // The reader is the plain number from bytes 48-51, with no U/E/X prefix.
	    tagLocationEvent.setReader(String.valueOf(toolsClass.makeIntFromByte4(new byte[]{dataStream[48], dataStream[49], dataStream[50], dataStream[51]})));
	    tagLocationEvent.setHub(String.valueOf(controllerId));
	    tagLocationEvent.setSignalStrength("-1");
	    // The quality letter is later read by createLASLocationEvent to look up dimensionality and
	    // reliability in LASEventConstants.
	    tagLocationEvent.setQuality(String.valueOf('B'));
	    if (logger.isFinerEnabled()) logger.finer("LASLocationMessage received:" + tagLocationEvent.toString());
	    return tagLocationEvent;	
	}
	
	/**
	 * Description:
	 * Converts a AtlasTagLocationEvent event to a LAS Location Message
	 *
	 * @param tagLocationEvent
	 * @return LAS Location Buffer
	 */
	public String createLASLocationEvent(AtlasTagLocationEvent tagLocationEvent) {
	    //The StringBuffer to be returned
	    StringBuffer stringbuffer = new StringBuffer();	    
	    
	    // One timestamp serves as both the valid start time and the valid end time.
	    long ts = System.currentTimeMillis();
	    
	    //set the type of the event
	    stringbuffer.append("L");	        stringbuffer.append(";");
	    stringbuffer.append(ts);	        stringbuffer.append(";");    	//valid start time
	    stringbuffer.append(ts);	        stringbuffer.append(";");    	//valid end time
	    stringbuffer.append(tagLocationEvent.getTag());	        stringbuffer.append(";");    	//tag (object) ID
	    stringbuffer.append(tagLocationEvent.getXCoordinate());	        stringbuffer.append(";");    	//x coordinate
	    stringbuffer.append(tagLocationEvent.getYCoordinate());	        stringbuffer.append(";");    	//y coordinate
	    stringbuffer.append(tagLocationEvent.getZCoordinate());	        stringbuffer.append(";");    	//z coordinate
	    stringbuffer.append(tagLocationEvent.getReader());	        stringbuffer.append(";");    	//sensor ID
	    stringbuffer.append(LASEventConstants.getDimensionality(tagLocationEvent.getQuality()));	        stringbuffer.append(";");    	//number of dimensions
	    stringbuffer.append(LASEventConstants.getReliability(tagLocationEvent.getQuality()));    	//reliability
	    
	    return stringbuffer.toString();	    
	}
	
	public void setControllerId(int controllerId) {
		this.controllerId = controllerId;
	}
	
	/*
	 * process optional parameter
	 */
	public void setParameters(String parameters) throws AtlasException {
		// A null string only clears idPrefix; c2LConversion keeps its current value.
		if(parameters == null)
			setDefaults();
		else
			parseParameters(parameters);
	}

	public String showParameters() {
		return PARAMETER_PATTERN;
	}

	/*
	 * store parameters
	 */
	private void parseParameters(String parameters) throws AtlasException {
		String  keyword  = null;

		// Cleared before parsing so a parameter string without IDPrefix leaves no prefix from an
		// earlier call.
		idPrefix  = null;
		
		if (parameters!=null) {
			// read all available keyword=value pairs and store their information
			StringTokenizer tok = new StringTokenizer(parameters, "=;");
			while (tok.hasMoreTokens()) {
				if (!tok.hasMoreTokens()) break; // at end of keywords we are done
	
				// now check whether a known keyword was passed
				keyword = tok.nextToken().trim();
				// A keyword with no following token is reported with ATL02033W, naming that
				// keyword.
				if (!tok.hasMoreTokens())
					throw new AtlasException(
							MessageCode.ATL02033W, 
							new Object[] { keyword });
	
				if (PARAMETER_KEYWORD1.equalsIgnoreCase( keyword )) {
					// Only the keyword is trimmed, so "IDPrefix= A" stores " A" with its leading
					// space.
					idPrefix = tok.nextToken();
				} else if (PARAMETER_KEYWORD2.equalsIgnoreCase( keyword )) {
					// Boolean.parseBoolean gives true only for "true" in any case; "yes" or "1"
					// turns the conversion off.
					c2LConversion = Boolean.parseBoolean(tok.nextToken());
				} else {
					// Any keyword other than the two known ones stops parsing with ATL02032W.
					// Pairs stored before it stay set.
					throw new AtlasException(
							MessageCode.ATL02032W, 
							new Object[] { keyword });
				}
			}
	
			// now that we have all attributes check if everything is set up correctly
			if (tok.hasMoreTokens())
				throw new AtlasException(
						MessageCode.ATL02033W, 
						new Object[] { tok.nextToken() });
			
			// Parameters are logged only when a prefix was given.
			if (logger.isDetailEnabled() && idPrefix != null){
				logger.detail("Parameters:");
				logger.detail("===========");
				if (idPrefix != null) logger.detail("IDPrefix=" + idPrefix);
			}
		}
	}

	/**
	 * Set defaults for all the parameters to disable prefixes for IDs in LAS event conversion.
	 */
	private void setDefaults() {
		idPrefix = null;
	}
	
	/**
	 * add the device location (or default coordinates) and the event actions
	 * @param atlasEvent
	 * @return AtlasEvent
	 */
	private AtlasEvent addLocationCoordinates(AtlasEvent atlasEvent){		
		
		// fall back to default coordinates if the device location is unknown
		if (atlasEvent instanceof AtlasChokePointEvent && !addDeviceLocation((AtlasChokePointEvent)atlasEvent)){
			((AtlasChokePointEvent)atlasEvent).setXCoordinate("0");
			((AtlasChokePointEvent)atlasEvent).setYCoordinate("0");
			((AtlasChokePointEvent)atlasEvent).setZCoordinate(String.valueOf(Integer.MIN_VALUE));
			if (logger.isFinerEnabled()) logger.finer( "Add location to AtlasChokePointEvent");	
		}
		// This test is separate from the one above, so tag location events built by the uplink and
		// entry/exit parsers get the same fallback.
		if (atlasEvent instanceof AtlasTagLocationEvent && !addDeviceLocation((AtlasTagLocationEvent)atlasEvent)){
			((AtlasTagLocationEvent)atlasEvent).setXCoordinate("0");
			((AtlasTagLocationEvent)atlasEvent).setYCoordinate("0");
			((AtlasTagLocationEvent)atlasEvent).setZCoordinate(String.valueOf(Integer.MIN_VALUE));
			if (logger.isFinerEnabled()) logger.finer( "Add location to AtlasTagLocationEvent");	
		}
		// Every event passing through here gets the same three actions, added one after another to
		// a new AtlasEventActions.
		AtlasEventActions eventActions = new AtlasEventActions();
		eventActions.setAction(AtlasEventActions.ACTION_STORE_IN_DB);
		eventActions.setAction(AtlasEventActions.ACTION_PERFORM_ZONE_CHECKING);
		eventActions.setAction(AtlasEventActions.ACTION_PERFORM_CONTAINER_CHECKING);
		atlasEvent.setActions(eventActions);
		return atlasEvent;
	}
		
	// clears the highest bit (ident mode) of the given byte
	private byte adjustIdentModeBit(byte value){
		// Masking with 127 keeps the low seven bits; for example, 0xC3 becomes 0x43, and bytes
		// without the top bit set are unchanged.
		return (byte) (value & 127);
	}
	
}
