package com.ibm.se.api.slsb.query;

import com.ibm.se.api.controller.ControllerBase;
import com.ibm.se.api.device.DeviceBase;
import com.ibm.se.api.device.printer.BasePrinter;
import com.ibm.se.api.location.LocationBase;
import com.ibm.se.api.print.sc.BasePackType;
import com.ibm.se.api.print.sc.BaseSupplyChainProfile;
import com.ibm.se.api.print.template.BasePrintTemplate;
import com.ibm.se.api.tag.query.HistoryForTagOutput;
import com.ibm.se.api.tag.query.TagHistoriesForLocationOutput;
import com.ibm.se.api.tag.query.TagHistoriesForReaderOutput;
import com.ibm.se.api.zone.ZoneBase;

import java.util.Map;

import javax.ejb.Local;

/**
 * Business interface for queries in the SEI API.
 */
@Local
public interface QueryAPILocal {
	/**
	 * @param eventId event ID for the print job
	 * @return the jobId for the print job
	 * @throws Exception
	 */
	public String getPrintJobIdByUrn(String eventId) throws Exception;
	/**
	 * @param eventId event ID for the print job
	 * @return the Item Reference number out of the GS1 code (eventId)
	 * @throws Exception
	 */
	public String getItemReferenceByUrn(String eventId) throws Exception;
	/**
	 * @return All available print templates
	 * @throws Exception
	 */
	public BasePrintTemplate[] getAllPrintTemplates()  throws Exception;
	/**
	 * @return All available printers
	 * @throws Exception
	 */
	public BasePrinter[] getAllPrinters() throws Exception;
	/**
	 * @param id printer ID
	 * @return printer with the given printer ID
	 * @throws Exception
	 */
	public BasePrinter getPrinter(String id) throws Exception;
	/**
	 * @param id printer job id 
	 * @return details of the given printer job id (including busInstIdSS1, pointInfo, batchno, etc.)
	 * @throws Exception
	 */
	public String getPrintJobDescription(String id)throws Exception;
	/**
	 * @param id event ID for the print job
	 * @return details of the given printer job id [Labeltemplate, productConfig, rfidString]
	 * @throws Exception
	 */
	public String getPrintJobDetails(String id)throws Exception;
	/**
	 * @param id event ID for the print job
	 * @return String Array with jobIDs for a given business reference
	 * @throws Exception
	 */
	public String[] getPrintJobDetailsByBusinessRef(String id) throws Exception ;
	/**
	 * @param id event ID for the print job
	 * @return String Array with the EPC tag data
	 * @throws Exception
	 */
	public String[] getEpcTagData(String id) throws Exception;
	/**
	 * @param id event ID for the print job
	 * @return String Array with the EPC tag data
	 * @throws Exception
	 */
	public String[] getEpcTagDataByBusinessRef(String id) throws Exception ;
	/**
	 * @return Array of the Device object
	 * @throws Exception
	 */
	public DeviceBase[] getAllDevices() throws Exception;
	/**
	 * @param categoryName category name to filter
	 * @return Array of the Device object
	 * @throws Exception
	 */
	public DeviceBase[] getAllDevicesByCategoryName(String categoryName) throws Exception;
	/**
	 * @param categoryName category name
	 * @return String Array with devicesIDs for a given categoryName (eg printer)
	 * @throws Exception
	 */
	public String[] getDeviceIDByCategoryName(String categoryName) throws Exception;
	/**
	 * @param id device ID
	 * @return Device object for a given device id
	 * @throws Exception
	 */
	public DeviceBase getDevice(String id) throws Exception;
	/**
	 * @return array with all available controllers
	 * @throws Exception
	 */
	public ControllerBase[] getAllController() throws Exception;
	
	/**
	 * @param id of the controller
	 * @return Controller object for this id 
	 * @throws Exception
	 */
	public ControllerBase getController(String id) throws Exception;
	/** 
	 * @return array with all available locations
	 * @throws Exception
	 */
	public LocationBase[] getAllLocation() throws Exception ;
	/**
	 * @param id the location id
	 * @return Location object for this id
	 * @throws Exception
	 */
	public LocationBase getLocation(String id) throws Exception;
	/**
	 *Keys and values defined in the properties file:
	 *	infra.printer.description
	 *	infra.packagingcode.description
	 * @param key the key-value pair, which is to search in the property file
	 * @return key value
	 */
	public String getPropertiesKeyValue(String key);
	/**
	 * @param locationId location id 
	 * @param reverseOrder use these order true/false
	 * @return Returns String array with child location id followed by the parent location IDs or vice versa
	 */
	public String[] getAllChildAndParentLocation (String locationId,
			boolean reverseOrder);
	/**
	 * @return BasePackType Packaging model
	 */
	public BasePackType getBasePackType();
	/**
	 * @return array with all available BaseSupplyChainProfiles
	 * @throws Exception 
	 */
	public BaseSupplyChainProfile[] getAllProfiles() throws Exception;
	
	/**
	 * @param jobId the printjobs jobID
	 * @return the status of the print job
	 * @throws Exception
	 */
	public String getPrintJobStatus(String jobId)  throws Exception;
	
	/**
	 * @param id (Default id from the property file -> a.k.a. sticky key)
	 * @return the value of the id
	 */
	public String getStatus(String id) throws Exception;
	
	/**
	 * @param id (Default id from the property file -> a.k.a. sticky key)
	 * @param  value the id
	 */
	public void setStatus(String id, String value) throws Exception;
	
	/**
	 * @param locationId the locations id
	 * @return the metadata hashmap
	 */
	public Map getLocationMetaData(String locationId);

	/**
	 * @param controllerId the controller id
	 * @return the medatadata hashmap
	 */
	public Map getControllerMetaData(String controllerId);
	
	/**
	 * @return the print job ids
	 * @throws Exception
	 */
	public String[] getPrintJobs() throws Exception;
	
	
	/**
	 * @param locationId the location id
	 * @param fromTime the start datetime
	 * @return array with TagHistoriesForLocationOutput
	 * @throws Exception
	 */
	public TagHistoriesForLocationOutput[] getTagHistoriesForLocation(
			long fromTime, String locationId) throws Exception;
	
	/**
	 * @param fromTime the start datetime
	 * @param readerId the reader id to find out the locations id
	 * @return array with TagHistoriesForReaderOutput
	 * @throws Exception
	 */
	public TagHistoriesForReaderOutput[] getTagHistoriesForReader(
			long fromTime, String readerId) throws Exception;
	
	/**
	 * @param fromTime the start datetime
	 * @param epc the epc to find the history from
	 * @return array with HistoryForTagOutput
	 * @throws Exception
	 */
	public HistoryForTagOutput[] getHistoryForTag(long fromTime, String epc)
			throws Exception;
	
	/**
	 * Unlike the other lookups, the zone queries declare no checked exception, so failures cannot
	 * surface as a declared Exception.
	 */
	public ZoneBase[] getAllZone();
	
	/**
	 * Zones are looked up by an int id, while every other lookup in this interface takes a String
	 * id.
	 */
	public ZoneBase getZone(int zoneId);

} // QueryAPILocal Interface
