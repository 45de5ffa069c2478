package com.ibm.atlas.xdata.access.sample;

import com.ibm.atlas.adminobjects.SensoryData;
import com.ibm.atlas.dbaccess.DBSensoryData;
import com.ibm.atlas.xdata.access.IExtendedDataAccess;
import com.ibm.se.cmn.utils.logger.RuntimeLogger;
import com.ibm.se.cmn.utils.logger.WseLogger;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads extended data related to a tagID. 
 * This implementation returns a String concatenating extended data entries, and uses directly a Database provide.
 */
public class ExtendedDataAccessSample implements IExtendedDataAccess {

	static final String cpr =
		"Licensed Materials - Property of IBM\r\n" +
		"\r\n" +
		"(C) Copyright IBM Corp. 2005, 2007 All Rights Reserved.\r\n" +
		"\r\n" +
		"US Government Users Restricted Rights - Use, duplication or\r\n" +
		"disclosure restricted by GSA ADP Schedule Contract with\r\n" +
		"IBM Corp.\r\n";

	private static final String KEY_VALUE_SEPARATOR = " = ";
	private static final String KEY_VALUE_PAIR_DELIMITER = "; ";
	
	/**
	 * One shared logger for all instances; failures are logged here rather than thrown to the
	 * caller.
	 */
	private static final WseLogger logger = RuntimeLogger.singleton();

	
	/**
	* Returns an extended data string describing the tag.
	* This implementation concatenates device types and values in a string (e.g., "temperature = 72 F; humidity = 84.2%")
	* but it is likely that a custom implementation will read this data from a different database or external service.
	*/
	public String getExtendedData(String tagID) {
		
		// Built before the try so that a lookup failure still returns whatever was appended, at
		// worst an empty string, never null.
		StringBuffer buf = new StringBuffer();
		
		try {
			DBSensoryData dbSensoryData = new DBSensoryData();
			List sensoryDataList = dbSensoryData.findByTagID(tagID);
			
			// A null result is treated like no records: the method returns an empty string.
			if (sensoryDataList != null) {
				int size = sensoryDataList.size();
				for (int i = 0; i < size; i++) {
					SensoryData sensoryData = (SensoryData)sensoryDataList.get(i);					
					
					buf.append(sensoryData.getDeviceType());
					buf.append(KEY_VALUE_SEPARATOR);
					buf.append(sensoryData.getValue());
					// Units are appended only when present, so a record reads "humidity = 84.2%"
					// without a trailing space when units are null.
					buf.append(sensoryData.getUnits() != null ? " " + sensoryData.getUnits() : "");
					
					// The delimiter goes only between entries, so three records give two "; "
					// separators and none at the end.
					if (i < size - 1) 
						buf.append(KEY_VALUE_PAIR_DELIMITER);
				}
			}
		}
		catch (Exception ex) {
			logger.exception(this, "getExtendedData", ex);
		}
		
		// A failure partway through returns the entries built so far, possibly ending with a
		// separator.
		return buf.toString();
		
	}
	
	/**
	* Returns extended data strings describing the tag.
	* This implementation list of strings showing device types and values (e.g., {"temperature = 72 F", "humidity = 84.2%"})
	* but it is likely that a custom implementation will read this data from a different database or external service.
	*/
	public List getExtendedDataForTagDetails(String tagID) {
		
		// Returned even on failure, so callers always get a list, possibly empty, never null.
		List resultList = new ArrayList();
		
		try {
			DBSensoryData dbSensoryData = new DBSensoryData();
			List sensoryDataList = dbSensoryData.findByTagID(tagID);
			
			if (sensoryDataList != null) {
				int size = sensoryDataList.size();
				
				for (int i = 0; i < size; i++) {
					SensoryData sensoryData = (SensoryData)sensoryDataList.get(i);
					// Same entry format as getExtendedData, one string per record instead of
					// joined with "; ".
					resultList.add(sensoryData.getDeviceType() + KEY_VALUE_SEPARATOR + 
									sensoryData.getValue() + 
									(sensoryData.getUnits() != null ? " " + sensoryData.getUnits() : ""));
				}
			}
		}
		catch (Exception ex) {
			logger.exception(this, "getExtendedDataForTagDetails", ex);
		}
		

		return resultList;
	}

}
