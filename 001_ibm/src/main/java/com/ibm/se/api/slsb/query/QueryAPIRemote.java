/*
 * Declares the remote EJB business view for read-side queries: print jobs and templates, printers
 * and devices, controllers, locations and zones, supply-chain profiles, status values, metadata
 * and tag histories. It mirrors the query operations of the local view. As a remote view, its
 * returned arrays and maps are serialized back to the caller, so the returned model types must be
 * serializable.
 */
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

import javax.ejb.Remote;

/**
 * Business interface for queries in the SEI API.
 */
@Remote
public interface QueryAPIRemote {

	/**
	 * Both URN methods take the event ID read from a tag; the job ID obtained here is the key for
	 * getPrintJobDetails, getPrintJobDescription and getPrintJobStatus.
	 */
	public String getPrintJobIdByUrn(String eventId) throws Exception;
	public String getItemReferenceByUrn(String eventId) throws Exception;
	public BasePrintTemplate[] getAllPrintTemplates()  throws Exception;
	public BasePrinter[] getAllPrinters() throws Exception;
	public BasePrinter getPrinter(String id) throws Exception;
	public String getPrintJobDescription(String id)throws Exception; 
	public String getPrintJobDetails(String id)throws Exception; 
	public String[] getPrintJobDetailsByBusinessRef(String id) throws Exception ;
	public String[] getEpcTagData(String id) throws Exception; 
	public String[] getEpcTagDataByBusinessRef(String id) throws Exception ;
	public DeviceBase[] getAllDevices() throws Exception;

	/**
	 * @param categoryName (GPIO, printer, reader, ...) to filter
	 * @return Array of the Device object filter by name
	 * @throws Exception
	 */
	public DeviceBase[] getAllDevicesByCategoryName(String categoryName) throws Exception;

	/**
	 * @param categoryName (GPIO, printer, reader, ...)
	 * @return String Array with devicesIDs for a given categoryName (eg printer)
	 * @throws Exception
	 */
	public String[] getDeviceIDByCategoryName(String categoryName) throws Exception;

	/**
	 * @param id the device id
	 * @return the Device object
	 * @throws Exception
	 */
	public DeviceBase getDevice(String id) throws Exception;

	public ControllerBase[] getAllController() throws Exception;

	public ControllerBase getController(String id) throws Exception;

	public LocationBase[] getAllLocation() throws Exception ;
	public LocationBase getLocation(String id) throws Exception;
	public String getPropertiesKeyValue(String key);
	/**
	 * With reverseOrder false the array lists the child location ID followed by its parents; true
	 * reverses that order.
	 */
	public String[] getAllChildAndParentLocation (String locationId,
                                                      boolean reverseOrder);

	public BasePackType getBasePackType();
	public BaseSupplyChainProfile[] getAllProfiles() throws Exception;

	public String getPrintJobStatus(String jobId)  throws Exception;

	/**
	 * getStatus and setStatus read and write a value stored under a property-file id.
	 */
	public String getStatus(String id) throws Exception;

	public void setStatus(String id, String value) throws Exception;

	public Map getLocationMetaData(String locationId);

	public Map getControllerMetaData(String controllerId);

	public String[] getPrintJobs() throws Exception;
	
	/**
	 * Each history query takes the start time as a long first, then the search value: a location
	 * ID, a reader ID or an EPC respectively.
	 */
	public TagHistoriesForLocationOutput[] getTagHistoriesForLocation(
			long pTimestamp, String pSearchValue) throws Exception;
	
	public TagHistoriesForReaderOutput[] getTagHistoriesForReader(
			long pTimestamp, String pSearchValue) throws Exception;
	
	public HistoryForTagOutput[] getHistoryForTag(long pTimestamp, String pSearchValue)
			throws Exception;
	
	public ZoneBase[] getAllZone();
	
	/**
	 * Zone lookups declare no checked exception and key zones by int, unlike the String IDs used
	 * elsewhere.
	 */
	public ZoneBase getZone(int zoneId);
	
	
}
