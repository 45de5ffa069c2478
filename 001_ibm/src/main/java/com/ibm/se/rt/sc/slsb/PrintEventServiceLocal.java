package com.ibm.se.rt.sc.slsb;

import com.ibm.se.cmn.utils.exception.PrintException;
import com.ibm.se.rt.print.data.PrintRequest;

import java.util.Map;

import javax.ejb.DuplicateKeyException;
import javax.ejb.Local;

/**
 * This is the local view of the print job service; the remote interface also exposes the entity
 * home objects.
 */
@Local
public interface PrintEventServiceLocal
{
	/** Updates a PrintJob
	* @param printRequest the print request
	* @throws PrintException
	*/
	public boolean updatePrintJob(PrintRequest printRequest) throws PrintException;
	
	/**Get the PrintJobID by URN
	 */
	public String getPrintJobIdByUrn(String urn)  throws PrintException;	
	
	/**Get the ItemReference by URN
	 */
	public String getItemReferenceByUrn( String urn);
	
	/**Creates a DB entry for an RMgr print request
	 */
	public void createPrintStatistics( PrintRequest printRequest) throws PrintException;
	/**Creates a DB entries for an RMgr print request
	 */
	public void createPrintData( PrintRequest printRequest) throws PrintException;

	/** checks PrintJob to see if it exists
	 *  @return true if label job
	 */
	public boolean hasLabelPrintJobId(String printJobID);

	/**
	 * Returns a List of PrintJob IDs corresponding to businessRef
	 * @param businessRef
	 * @return list of PrintJob IDs corresponding to businessRef
	 */
	 public String[] getPrintJobIdsByBusinessRef (String businessRef);

	/**
	 * Returns a String array of epcTagData inserted in a PrintJob with this printJobId
	 * @param printJobId
	 * @return String array of epcTagData inserted in a PrintJob with this printJobId
	 */
	public String[] getEpcTagData(String printJobId);

	
	/**
	 * Returns the description stored for the given print job.
	 */
	public String getPrintJobDescription(String printJobId);

	/**
	 * Provides a Map of current PrintJobs
	 * 
	 */
	public Map getPrintJobs();
	
	/**
	 * @param printJobId
	 * @return The printJobId, businessRefId, type, printTime and status for this printJobId
	 */
	public String getPrintJobDetails(String printJobId);
	
	/**
	 * Returns a List of PrintJobs corresponding to businessRef
	 * @param businessRef
	 * @return printJobId, businessRefId, type, printTime and status corresponding to businessRefId
	 */
	public String[] getPrintJobDetailsByBusinessRefId (String businessRef);
	
	/**
	 * Returns the PrintJob status
	 * @param printJobId
	 */	
	public String getPrintJobStatus(String printJobId);
	
	/**
	 * sets the PrintJob status and reason
	 * @param printJobId
	 */
	public boolean setPrintJobStatus(String printJobId, String status, String reason);
	
	/**
	 * sets the PrintJob status
	 * @param printJobId
	 */
	public boolean setPrintJobStatus(String printJobId, String status);
	
	/**
	 * creates a new PrintJob instance with printJobId and itemReference
	 * @param printJobId
	 * @return true if Successful
	 * @throws DuplicateKeyException
	 */
	public boolean createPrintJob(String printJobId, String itemReference) throws DuplicateKeyException;
	
	/**
	 * Converts a stored print job status key to its display text.
	 */
	public String translatePrintJobStatusKey(String printJobStatus );
	

	/**
	 * Tag lookups are keyed by URN; each returns the EPC or the input value recorded for that tag.
	 */
	public String findEPCByURN(String urn);
	public String findInputByURN(String urn);
	
	/**
	 * Sets a tag's status by URN; the method name is spelled as declared, so callers must use it
	 * as written.
	 */
	public boolean setPrintTagSatus(String urn, String status);
	public String getPrintTagStatus(String urn );

}
