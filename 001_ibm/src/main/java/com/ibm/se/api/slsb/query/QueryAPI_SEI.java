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

import java.rmi.Remote;
import java.util.Map;

/**
 * Interface method specification for queries in the API.
 */

public interface QueryAPI_SEI extends Remote {
	
	/**
	 * @return LocationBase[] All available locations
	 * @throws Exception
	 */
	public LocationBase[] getAllLocation () throws Exception;
	
	/**
	 * @param locationId  the parent location ID
	 * @param reverseOrder use reverse order (true/false)
	 * @return String[] Returns String array with child location id followed by the parent location IDs or vice versa with initial parent location id
	 */
	public String[] getAllChildAndParentLocation (String locationId,
			boolean reverseOrder);
	
	/**
	 * @param pId  the device id
	 * @return DeviceBase Device object for this ID
	 * @throws Exception 
	 */
	public DeviceBase getDevice (String pId) throws Exception;
	
	
	/**
	 * Decimal encoded id       : urn:epc:id::sgtin-96:12345.1234567.1234 (SGTIN)
     * Parameter pSearchValues  : searchValue0: sgtin-96:12345.1234567.1234;
     *                          : searchValue1: 1324354657687970<UTC>
	 * @param pTimestamp timestamp
	 * @param pSearchValue read point or tag business id
	 * @return array containing TagHistoriesForLocationOutput information
	 * @throws Exception
	 */
	public TagHistoriesForLocationOutput[] getTagHistoriesForLocation (long pTimestamp,
	String pSearchValue) throws Exception;
	
	/** 
	 * @param locationId the location id
	 * @return ControllerBase Controller object for this id
	 * @throws Exception 
	 */
	
	public ControllerBase getController (String locationId) throws Exception ;
	
	/**
	 * Q0 : Keys and values defined in the properties file:
	 *  infra.printer.description
	 *  infra.packagingcode.description
	 *  
	 *  Q2 : getStatus(String id)   : id (Default id from the property file -> a.k.a. sticky key)
	                            	: value
	 *
	 * @param pId the property id
	 * @param pValue /the property value
	 * @throws Exception 
	 */
	public void setStatus (String pId, String pValue) throws Exception;
	
	
	/**
	 * Q0 : printerId           : key=printer, local=countryCode
     *    : Returns the description about the printId. If the environment was freshly installed
     *      the table ALM_TEMPLATE_INFO remains empty. The priting is still correct but for this call
     *      no result is returned. A workaround would be to add entries which are only used for this call.
	 * Q1 :  jobId
     *       Get data from the event scanned from the tag
     *       busInstIdSS1
     *       pointInfo=<parentLocationId>-<locationId>-<controllerId>-<readerId>
     *       time=<timestamp>
     *       batchNo=(A-Z)-(2 stings)
	 *
	 * @param pId print job id
	 * @return queried job id
	 * @throws Exception 
	 */
	public String getPrintJobDescription (String pId) throws Exception; 
	
	
	
	/**
	 * Q1 : printJob            : templateType, printerId, countryCode, printContent
     *    : getPrintJobStatus
     *      jobId
     *      get the status of the print job (submitted, done)
	 *
	 * @param pId print job id
	 * @return print status
	 * @throws Exception 
	 */
	public String getPrintJobStatus (String pId) throws Exception;
	
	/**
	 * Q1 : getPrintJobIdByUrn
     *      <eventId>
     *      This method translates the GS1 code (eventId) from tag into a print job id. This print id is
     *      further used to query the meta data from the print job.
	 *
	 * @param pId print job id URN
	 * @return print job Id
	 * @throws Exception 
	 */
	
	public String getPrintJobIdByUrn (String pId)  throws Exception;

	
	/**
	 * Q1
     * Parameter pSearchValues  : searchValue0: locationId;
	 * @param pId id to find the meta data from
	 * @return meta data HashMap
	 */
	public Map getLocationMetaData (String pId);
	
	/**
	 * Q1 : getEpcTagDataByBusinessRef
     *      pSearchValue : businessId
	 *
	 * @param pId
	 * @return array of epc Tag Data
	 * @throws Exception 
	 */
	public String[] getEpcTagDataByBusinessRef (String pId) throws Exception; 
	
	/** get value of selected properties file id
	 * @param pId property id
	 * @return property value
	 */
	public String getPropertiesKeyValue (String pId);
	
	/**  Q0 : getAllPrintTemplates
	 *
	 * @return BasePrintTemplate[]
	 * @throws Exception 
	 */
	public BasePrintTemplate[] getAllPrintTemplates ()  throws Exception;
	
	/**  Q1
     *    noData  : use constructor with empty parameter.
     *              Output attributes   : AlmEventId,
     *                                  : jobId,
     *                                  : status (valid values PrintJobStatus.SUBMITTED / PrintJobStatus.DONE),
     *                                  : busInstIdSS1,
     *                                  : pointInfo,
     *                                  : batchNo,
     *                                  : totalevent,
     *                                  : timeStamp,
     *                                  : labelTemplate,
     *                                  : productConfig,
     *                                  : rfidString
	 *
	 * @param pId print job Id
	 * @return queried print job data
	 * @throws Exception 
	 */
	public String getPrintJobDetails (String pId)  throws Exception;
	
	/**
	 * @return BasePackType packaging model
	 */
	public BasePackType getBasePackType();
	
	/**
	 * Q2 : getPrintJobDetailsByBusinessRef
     *      (pSearchValues  : searchValue0: business id
     *                      : searchValue1: start time [Date in milliseconds; Utc]
     *                      : searchValue2: end time [Date in milliseconds; Utc]
	 *
	 * @param pId print job id
	 * @return queried printjob details
	 * @throws Exception 
	 */
	public String[] getPrintJobDetailsByBusinessRef (String pId) throws Exception ;
	
	/**
	 * Q3 : getEpcTagData
     *      epcId
     *      parameter      : Array of {fields:Map{epc,lastseen,lastread,lastlocid,busid,false}}
	 * @param pId id for printer
	 * @return EPC Tag Data 
	 * @throws Exception
	 */
	public String[] getEpcTagData (String pId) throws Exception; 

	
	/**
	 * Q4 : getHistoryForTag
     *      pSearchValue values : 5698408569065656464<UTC>
     *      discription         : will return the movement of the tag delimited by a (maxFetchNosetting of 10 entries just as an example)
     *      Parameter           : Array of {fields:Map{locid,starttime,endtime,durationmillis,isstart,isend},getfield:Map{epc:"urn:uuid",starttime:"123456790",maxFetchNo:"10"}
	 *
	 * @param pTimestamp timestamp 
	 * @param pId epcis jobId
	 * @return the object containing the class HistoryForTagOutput
	 * @throws Exception 
	 */
	public HistoryForTagOutput[] getHistoryForTag (long pTimestamp, String pId) throws Exception;
	
	
	
	/**   list all print jobs called until now.
     *    noData  : use constructor with empty parameter.
     *      Output attributes   : AlmEventId,
     *                          : jobId,
     *                          : status (valid values PrintJobStatus.SUBMITTED / PrintJobStatus.DONE),
     *                          : busInstIdSS1,
     *                          : pointInfo,
     *                          : batchNo,
     *                          : totalevent,
     *                          : timeStamp,
     *                          : labelTemplate,
     *                          : productConfig,
     *                          : rfidString
	 *
	 * @return List of print jobs data
	 * @throws Exception 
	 */
	public String[] getPrintJobs () throws Exception; 
	
	
	
	/** will return the movement of the tag delimited by a (maxFetchNo)
     * Parameter pSearchValues  : searchValue0: sgtin-96:12345.1234567.1234;
     *                          : searchValue0: epc=<epcId>;
     *                          : searchValue1: startTime=<milliseconds>;
     *                          : searchValue2: maxFetchNo=<number>;
     * Parameter output         : Array of {fields:Map{locid,starttime,endtime,durationmillis,isstart,isend},getfield:Map{epc:"urn:uuid",starttime:"123456790",maxFetchNo:"10"}
     * 
	 * @param pTimestamp timestamp
	 * @param pSearchValue time
	 * @return array containing TagHistoriesForReaderOutput information
	 * @throws Exception
	 */
	public TagHistoriesForReaderOutput[] getTagHistoriesForReader (long pTimestamp,
	String pSearchValue) throws Exception;
	
	
	/** list all controller called until now.
     * Parameter output         : Array of {fields:Map{controllerId,name,dateTimeLastStatus,status,deliverintervall,capacity,usedspace,failwarnlevel,failcriticallevel,utilization}
	 * @return all available controller
	 * @throws Exception
	 */
	public ControllerBase[] getAllController () throws Exception;
	
	/** get all available printer
     * Parameter output         : Array of {fields:Map{deviceId,printerContId,controllerId,description,status,dateTimeLastStatus,metaData}
	 * @return all available printer
	 * @throws Exception
	 */
	public BasePrinter[] getAllPrinters () throws Exception;
	
	/** get the printer with selected id
     * Parameter output         : Array of {fields:Map{deviceId,printerContId,controllerId,description,status,dateTimeLastStatus,metaData}
     * @param pId printer id
	 * @return printer with selected id
	 * @throws Exception
	 */
	public BasePrinter getPrinter (String pId) throws Exception;
	
	/** list the device ids of the selected category
     * @param pId category name (e.g. printer, GPIO)
	 * @return array of device ids
	 * @throws Exception
	 */
	public String[] getDeviceIDByCategoryName (String pId) throws Exception; 
	
	/** list all available devices
	 * @return array containing all devices
	 * @throws Exception
	 */
	
	public DeviceBase[] getAllDevices() throws Exception;
	
	/**  list all devices of the selected category
     * Parameter pKey          : printer, writer, reader, ...
     * Parameter output        : Array of {fields:Map{deviceId,deviceContId,controllerId,description,DeviceCategory.ID,status,dateTimeLastStatus,metaData}
	 * 
	 * @param pKey printer, writer, reader, ...
	 * @return array containing all devices
	 * @throws Exception
	 */
	public DeviceBase[] getAllDevicesByCategoryName (String pKey) throws Exception ;
	
	/**
	 * Q1 : getItemReferenceByUrn
     *      <eventId>
     *      This method returns the Item Reference number out of the GS1 code (eventId).
	 * 
	 * @param pId print job id
	 * @return the item reference
	 * @throws Exception
	 */
	
	public String getItemReferenceByUrn(String pId) throws Exception;

	
	/**
	 * list all BaseSupplyChainProfile
	 * 
	 * @return array containing all BaseSupplyChainProfiles
	 * @throws Exception
	 */
	public BaseSupplyChainProfile[] getAllProfiles() throws Exception;
	
	/**
	 * list Meta data of selected controller
	 * 
	 * @param pId controller id
	 * @return the metadata map
	 */
	public Map getControllerMetaData(String pId);
	
}
