package com.ibm.se.api.client.system.access;

import com.ibm.se.api.slsb.WSEAPIEJBRemote;
import com.ibm.se.api.tag.query.HistoryForTagOutput;
import com.ibm.se.cmn.utils.logger.ApiLogger;

import java.rmi.RemoteException;
import java.util.Map;

/**
 * @exclude
 *
 */
public class WSEEPCManager {

	private static final String COPYRIGHT = "(C) COPYRIGHT International Business Machines Corp., 2009. All Rights Reserved * Licensed Materials - Property of IBM US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	
	private WSEAPIEJBRemote wseAPI;
	
	private static final String URN_PREFIX = "urn:epc:tag:";
	
	/**
	 * @exclude
	 *
	 */
	public WSEEPCManager(WSEAPIEJBRemote wse){
		this.wseAPI = wse;
	}

	/**
	 * Extract the encoding part of an EPC tag URN
	 * @param urn
	 * @return A string which represents the encoding of the EPC. Returns null when
	 * the argument is null or the encoding not existing or the argument is not valid
	 * @throws WSESystemAccessException
	 */
	public String getEpcEncodingfromUrn(String urn) throws WSESystemAccessException {
		// Accepts only the "urn:epc:tag:" form; the encoding is the text between that prefix and
		// the next colon, e.g. "urn:epc:tag:sgtin-96:1.2.3" gives "sgtin-96".
		final String method = "getEpcEncodingfromUrn";
		if(ApiLogger.singleton().isTraceEnabled()){
			ApiLogger.singleton().traceEntry(this, method);
			ApiLogger.singleton().trace(this, method, "urn :" + urn);
		}
		if(urn == null){
			return null;
		}

		String encoding = null;
		try{
			// The first twelve characters are skipped without being compared to the prefix. A
			// shorter input throws here and ends up as null.
			String noUrnPrefix = urn.substring(URN_PREFIX.length());
			// When no colon follows the prefix, indexOf returns -1 and substring throws, so the
			// result is null rather than the rest of the string.
			encoding = noUrnPrefix.substring(0,noUrnPrefix.indexOf(":"));
		}catch(Exception e){
			encoding = null;
		}
		
		if(ApiLogger.singleton().isTraceEnabled()){
			ApiLogger.singleton().traceExit(this, method);
		}
		return encoding;
	}

	/**
	 * Return the item Reference Id for a given URN. Return null if no item reference exists
	 * or the lookup fails
	 * @param urn
	 * @return
	 * @throws WSESystemAccessException
	 */
	public String getItemReferenceIdByUrn(String urn) throws WSESystemAccessException {
		
		final String method = "getItemReferenceIdByUrn";
		if(ApiLogger.singleton().isTraceEnabled()){
			ApiLogger.singleton().traceEntry(this, method);
			ApiLogger.singleton().trace(this, method, "urn :" + urn);
		}
		
		
		String tagURN = null;
		
		try {
			// Callers may pass either a full tag URN or the bare part after the prefix; the prefix
			// is added so the remote lookup always receives the full form.
			if(urn.startsWith(URN_PREFIX))
				tagURN =  wseAPI.getItemReferenceByUrn(urn);
			else
				tagURN =  wseAPI.getItemReferenceByUrn(URN_PREFIX + urn);
		} catch (Exception e) {
			tagURN = null;
		}
		
		if(ApiLogger.singleton().isTraceEnabled()){
			ApiLogger.singleton().traceExit(this, method);
		}

		return tagURN;
	}

	/**
	 * Returns information of encoded tag data
	 * @param printJobId
	 * @return a string array of EPC identifiers.
	 * @throws WSESystemAccessException
	 */
	public String[] getEpcTagData(String printJobId) throws WSESystemAccessException {

		final String method = "getEpcTagData";
		if(ApiLogger.singleton().isTraceEnabled())
			ApiLogger.singleton().traceEntry(this, method);

		String[] data = null;

		try {
			data = wseAPI.getEpcTagData(printJobId);
			if(data == null)
				data = new String[0];
			if(ApiLogger.singleton().isTraceEnabled())
				ApiLogger.singleton().traceExit(this, method);
		} 
		catch (RemoteException e){
			throw new WSESystemAccessException(e.toString());
		} 
		catch (Exception e) {
			throw new WSESystemAccessException(e.toString());
		}
		return data;
	}

	/**
	 * @param businessRef
	 * @return a string array of urn, identifying an EPC tag.
	 * @throws WSESystemAccessException . An exception caused by a system error
	 */
	public String[] getEpcTagDataByBusinessRef(String businessRef) throws WSESystemAccessException {

		final String method = "getEpcTagDataByBusinessRef";
		if(ApiLogger.singleton().isTraceEnabled())
			ApiLogger.singleton().traceEntry(this, method);
		String[] data = null;

		try {
			data = wseAPI.getEpcTagDataByBusinessRef(businessRef);
			if(data == null)
				data = new String[0];
			if(ApiLogger.singleton().isTraceEnabled())
				ApiLogger.singleton().traceExit(this, method);
		} catch (RemoteException e) {
			throw new WSESystemAccessException(e.toString());
		} catch (Exception e) {
			throw new WSESystemAccessException(e.toString());
		}
		return data;
	}

	/**
	 * Return the history of a given tag.
	 * @throws WSESystemAccessException An exception caused by a system error
	 */
	public HistoryForTagOutput[] getHistoryForTag(long startDateTime, String tag) throws WSESystemAccessException {

		final String method = "HistoryForTagOutput";
		if(ApiLogger.singleton().isTraceEnabled())
			ApiLogger.singleton().traceEntry(this, method);
		HistoryForTagOutput[] history  = null;

		try {
			history = wseAPI.getHistoryForTag(startDateTime,tag);
			if(history == null)
				history = new HistoryForTagOutput[0];
		} catch (Exception e) {
			throw new WSESystemAccessException(e.toString());
		}
		if(ApiLogger.singleton().isTraceEnabled())
			ApiLogger.singleton().traceExit(this, method);
		return history;

	}

	/**
	 * Decode an EPC value
	 * @param epcVal:  Valid EPC value
	 * @return map of key/value pairs which specify the decoded EPC value components.
	 * @throws WSESystemAccessException
	 * @throws RemoteException
	 */
	public Map<String,String> decodeEPCValue(String epcVal) throws WSESystemAccessException, RemoteException{
		final String method = "decodeEPCValue";

		if(ApiLogger.singleton().isTraceEnabled())
			ApiLogger.singleton().traceEntry(this, method);

		Map<String,String> map = null;

		map = wseAPI.epcDecode(epcVal);
		if(ApiLogger.singleton().isTraceEnabled())
			ApiLogger.singleton().traceExit(this, method);
		return map;
	}
}
