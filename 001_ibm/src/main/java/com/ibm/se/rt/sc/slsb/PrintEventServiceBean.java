package com.ibm.se.rt.sc.slsb;

import com.ibm.rfid.premises.supplychain.cmp.ejb.PrintDataLocalHome;
import com.ibm.rfid.premises.supplychain.cmp.ejb.PrintJobsLocalHome;
import com.ibm.se.cmn.utils.constants.LabelPrintEvent;
import com.ibm.se.cmn.utils.constants.LocalServiceConstants;
import com.ibm.se.cmn.utils.db.DBUtils;
import com.ibm.se.cmn.utils.exception.PrintException;
import com.ibm.se.cmn.utils.logger.PrintLogger;
import com.ibm.se.rt.print.data.PrintData;
import com.ibm.se.rt.print.data.PrintRequest;
import com.ibm.se.rt.utils.locator.WSEResourceLocator;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.ejb.DuplicateKeyException;
import javax.ejb.EJBException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

/**
 * Print event service bean: the label print jobs (SAGE.PRINTJOBS), the tags printed for them
 * (SAGE.PRINTDATA, one row per EPC, found by its tag URI) and the print statistics
 * (SAGE.PRINTSTATISTICS, one row per label of a job) in jdbc/ibmse. A print job's status is kept
 * as the text the print job hands over, such as "PRINT: Started Job".
 */
public class PrintEventServiceBean implements PrintEventServiceLocal, PrintEventServiceRemote, SessionBean {

	private static final long serialVersionUID = 1L;

	/** The status keys and the texts they stand for. */
	private static final String[][] STATUS = {
			{LabelPrintEvent.LABEL_PRINT_STATUS_SUBMITTED_KEY, LabelPrintEvent.LABEL_PRINT_STATUS_SUBMITTED_JOB},
			{LabelPrintEvent.LABEL_PRINT_STATUS_STARTING_KEY, LabelPrintEvent.LABEL_PRINT_STATUS_STARTING_JOB},
			{LabelPrintEvent.LABEL_PRINT_STATUS_STARTED_KEY, LabelPrintEvent.LABEL_PRINT_STATUS_STARTED_JOB},
			{LabelPrintEvent.LABEL_PRINT_STATUS_PROCESSING_KEY, LabelPrintEvent.LABEL_PRINT_STATUS_PROCESSING_JOB},
			{LabelPrintEvent.LABEL_PRINT_STATUS_PROCESSED_KEY, LabelPrintEvent.LABEL_PRINT_STATUS_PROCESSED_JOB},
			{LabelPrintEvent.LABEL_PRINT_STATUS_QUEUING_KEY, LabelPrintEvent.LABEL_PRINT_STATUS_QUEUING_JOB},
			{LabelPrintEvent.LABEL_PRINT_STATUS_QUEUED_KEY, LabelPrintEvent.LABEL_PRINT_STATUS_QUEUED_JOB},
			{LabelPrintEvent.LABEL_PRINT_STATUS_FAILED_KEY, LabelPrintEvent.LABEL_PRINT_STATUS_FAILED_JOB},
			{LabelPrintEvent.LABEL_PRINT_STATUS_SUCCESSFUL_KEY, LabelPrintEvent.LABEL_PRINT_STATUS_SUCCESSFUL_JOB},
			{LabelPrintEvent.LABEL_PRINT_STATUS_PRINTING_KEY, LabelPrintEvent.LABEL_PRINT_STATUS_PRINTING_JOB}};

	/**
	 * The columns are in the order getPrintJobDetails joins them. Callers append the WHERE.
	 */
	private static final String DETAILS = "SELECT JOBID, BUSINESSREFID, JOBTYPE, PRINTTIME, STATUS FROM SAGE.PRINTJOBS";

	private SessionContext mySessionCtx;

	public SessionContext getSessionContext() {
		return mySessionCtx;
	}

	public void setSessionContext(SessionContext ctx) {
		mySessionCtx = ctx;
	}

	public void ejbCreate() {
	}

	public void ejbActivate() {
	}

	public void ejbPassivate() {
	}

	public void ejbRemove() {
	}

	/**
	 * Stores the business reference, description, XML and type of the processed request, and the
	 * status "PRINT: Processed Job".
	 *
	 * @return whether the job exists
	 */
	public boolean updatePrintJob(PrintRequest printRequest) throws PrintException {
		// True only when exactly one job row was updated. PRINTTIME becomes the time of
		// processing.
		return write("UPDATE SAGE.PRINTJOBS SET BUSINESSREFID = ?, JOBDESCRIPTION = ?, JOBXML = ?, JOBTYPE = ?, STATUS = ?, PRINTTIME = ? WHERE JOBID = ?",
				printRequest.getBusinessReference(), printRequest.getRequestDescription(), printRequest.getRequestXML(),
				printRequest.getRequestType(), LabelPrintEvent.LABEL_PRINT_STATUS_PROCESSED_JOB, now(), printRequest.getRequestId()) == 1;
	}

	/** The job that printed the tag of this tag URI, or null. */
	public String getPrintJobIdByUrn(String urn) throws PrintException {
		// Unlike findInputByURN, a database failure here is a PrintException, not an EJBException.
		return (String) first(read("SELECT JOBID FROM SAGE.PRINTDATA WHERE EPCURN = ?", urn));
	}

	/** The item reference (the input of the EPC) of the tag of this tag URI, or null. */
	public String getItemReferenceByUrn(String urn) {
		return findInputByURN(urn);
	}

	/** Records each label of the request: printer, profile, item reference and quantity. */
	public void createPrintStatistics(PrintRequest printRequest) throws PrintException {
		PrintData[] labels = printRequest.getPrintData();
		// One row per label, each with a new random UUID as its id. A failure throws
		// PrintException and stops the loop at that label.
		for (int i = 0; i < labels.length; i++) {
			write("INSERT INTO SAGE.PRINTSTATISTICS (ID, JOBID, PRINTERNAME, PROFILENAME, ITEMREFERENCE, QUANTITY, LASTMODIFIED) VALUES (?, ?, ?, ?, ?, ?, ?)",
					UUID.randomUUID().toString(), printRequest.getRequestId(), printRequest.getPrinterName(), printRequest.getProfileName(),
					labels[i].getItemReference(), labels[i].getQuantity(), now());
		}
	}

	/**
	 * Records each tag of the request: its EPC tag data, as the print data hold them in threes of
	 * hexadecimal EPC, tag URI and input.
	 */
	public void createPrintData(PrintRequest printRequest) throws PrintException {
		PrintData[] labels = printRequest.getPrintData();
		for (int i = 0; i < labels.length; i++) {
			// Each pass takes three values: hexadecimal EPC, tag URI and input. Example: [h1, u1,
			// i1, h2, u2, i2] makes two rows. A count not divisible by three ends in
			// NoSuchElementException.
			for (Iterator tags = labels[i].getEpcTagData().iterator(); tags.hasNext();) {
				write("INSERT INTO SAGE.PRINTDATA (EPCTAGDATA, EPCURN, INPUTDATA, JOBID) VALUES (?, ?, ?, ?)", tags.next(), tags.next(),
						tags.next(), printRequest.getRequestId());
			}
		}
	}

	public boolean hasLabelPrintJobId(String printJobID) {
		return !select("SELECT 1 FROM SAGE.PRINTJOBS WHERE JOBID = ?", printJobID).isEmpty();
	}

	public String[] getPrintJobIdsByBusinessRef(String businessRef) {
		return column(select("SELECT JOBID FROM SAGE.PRINTJOBS WHERE BUSINESSREFID = ? ORDER BY JOBID", businessRef));
	}

	public String[] getEpcTagData(String printJobId) {
		// Ordered by the tag data, not by the order the tags were printed.
		return column(select("SELECT EPCTAGDATA FROM SAGE.PRINTDATA WHERE JOBID = ? ORDER BY EPCTAGDATA", printJobId));
	}

	public String getPrintJobDescription(String printJobId) {
		return (String) first(select("SELECT JOBDESCRIPTION FROM SAGE.PRINTJOBS WHERE JOBID = ?", printJobId));
	}

	/** The status of each print job. */
	public Map getPrintJobs() {
		Map jobs = new LinkedHashMap();
		// The LinkedHashMap keeps the JOBID order of the query.
		for (Object[] row : select("SELECT JOBID, STATUS FROM SAGE.PRINTJOBS ORDER BY JOBID")) {
			jobs.put(row[0], row[1]);
		}
		return jobs;
	}

	/** The job id, business reference, type, print time and status, separated by commas; null for no such job. */
	public String getPrintJobDetails(String printJobId) {
		// A job made by createPrintJob alone has no business reference or type yet, and string
		// joining writes them as "null".
		String[] details = details(select(DETAILS + " WHERE JOBID = ?", printJobId));
		return details.length == 0 ? null : details[0];
	}

	public String[] getPrintJobDetailsByBusinessRefId(String businessRef) {
		return details(select(DETAILS + " WHERE BUSINESSREFID = ? ORDER BY JOBID", businessRef));
	}

	public String getPrintJobStatus(String printJobId) {
		return (String) first(select("SELECT STATUS FROM SAGE.PRINTJOBS WHERE JOBID = ?", printJobId));
	}

	public boolean setPrintJobStatus(String printJobId, String status, String reason) {
		// True only when exactly one job row changed.
		return change("UPDATE SAGE.PRINTJOBS SET STATUS = ?, REASON = ? WHERE JOBID = ?", status, reason, printJobId) == 1;
	}

	public boolean setPrintJobStatus(String printJobId, String status) {
		return change("UPDATE SAGE.PRINTJOBS SET STATUS = ? WHERE JOBID = ?", status, printJobId) == 1;
	}

	/**
	 * Creates the print job. Its caller, the print job's start, hands over the job's first status
	 * here, which it sets with setPrintJobStatus when the job exists already.
	 *
	 * @throws DuplicateKeyException the job exists already
	 */
	public boolean createPrintJob(String printJobId, String itemReference) throws DuplicateKeyException {
		try (Connection c = DBUtils.getDataSource().getConnection()) {
			// The second argument is stored as the job's STATUS.
			DBUtils.update(c, "INSERT INTO SAGE.PRINTJOBS (JOBID, STATUS, PRINTTIME) VALUES (?, ?, ?)", printJobId, itemReference, now());
			return true;
		} catch (SQLException e) {
			// SQLSTATE 23505 is a unique key violation: a job of that id exists.
			if ("23505".equals(e.getSQLState())) {
				throw new DuplicateKeyException(printJobId);
			}
			// Other failures, including getting the connection, are logged and reported as false,
			// not thrown.
			PrintLogger.singleton().exception(this, "createPrintJob", e);
			return false;
		} catch (Exception e) {
			PrintLogger.singleton().exception(this, "createPrintJob", e);
			return false;
		}
	}

	/** The text of a status key, such as "PRINT: Started Job" for STARTED; other values as they are. */
	public String translatePrintJobStatusKey(String printJobStatus) {
		// A linear search of the keys of STATUS; the first match wins. A null status matches no
		// key and comes back null.
		for (int i = 0; i < STATUS.length; i++) {
			if (STATUS[i][0].equals(printJobStatus)) {
				return STATUS[i][1];
			}
		}
		return printJobStatus;
	}

	/** The hexadecimal EPC of the tag of this tag URI, or null. */
	public String findEPCByURN(String urn) {
		return (String) first(select("SELECT EPCTAGDATA FROM SAGE.PRINTDATA WHERE EPCURN = ?", urn));
	}

	/** The input the EPC of the tag of this tag URI was made of, or null. */
	public String findInputByURN(String urn) {
		return (String) first(select("SELECT INPUTDATA FROM SAGE.PRINTDATA WHERE EPCURN = ?", urn));
	}

	public boolean setPrintTagSatus(String urn, String status) {
		// True when at least one print data row of that tag URI changed.
		return change("UPDATE SAGE.PRINTDATA SET STATUS = ? WHERE EPCURN = ?", status, urn) > 0;
	}

	public String getPrintTagStatus(String urn) {
		return (String) first(select("SELECT STATUS FROM SAGE.PRINTDATA WHERE EPCURN = ?", urn));
	}

	/** The entity home of the print jobs where the server binds one, else null. */
	public PrintJobsLocalHome getPrintJobLocalHome() {
		return (PrintJobsLocalHome) WSEResourceLocator.singleton().getEJBLocalHome(LocalServiceConstants.PRINT_JOBS_LOCAL_HOME_JNDI);
	}

	/** The entity home of the print data where the server binds one, else null. */
	public PrintDataLocalHome getPrintDataLocalHome() {
		return (PrintDataLocalHome) WSEResourceLocator.singleton().getEJBLocalHome(LocalServiceConstants.PRINT_DATA_LOCAL_HOME_JNDI);
	}

	private static Timestamp now() {
		return new Timestamp(System.currentTimeMillis());
	}

	private static Object first(List<Object[]> rows) {
		// Null both for no row and for a NULL value; callers cannot tell the two apart.
		return rows.isEmpty() ? null : rows.get(0)[0];
	}

	private static String[] column(List<Object[]> rows) {
		String[] values = new String[rows.size()];
		for (int i = 0; i < values.length; i++) {
			values[i] = (String) rows.get(i)[0];
		}
		return values;
	}

	private static String[] details(List<Object[]> rows) {
		String[] details = new String[rows.size()];
		for (int i = 0; i < details.length; i++) {
			Object[] row = rows.get(i);
			// Null values are joined as "null".
			details[i] = row[0] + "," + row[1] + "," + row[2] + "," + row[3] + "," + row[4];
		}
		return details;
	}

	/** A query of a method that declares no exception: a database failure is the container's. */
	private List<Object[]> select(String sql, Object... params) {
		try (Connection c = DBUtils.getDataSource().getConnection()) {
			return DBUtils.query(c, sql, params);
		} catch (Exception e) {
			throw new EJBException(e);
		}
	}

	/**
	 * The update counterpart of select: failures become an EJBException.
	 */
	private int change(String sql, Object... params) {
		try (Connection c = DBUtils.getDataSource().getConnection()) {
			return DBUtils.update(c, sql, params);
		} catch (Exception e) {
			throw new EJBException(e);
		}
	}

	/**
	 * For methods that declare PrintException: the failure's text becomes its message.
	 */
	private List<Object[]> read(String sql, Object... params) throws PrintException {
		try (Connection c = DBUtils.getDataSource().getConnection()) {
			return DBUtils.query(c, sql, params);
		} catch (Exception e) {
			throw new PrintException(e.toString(), e);
		}
	}

	private int write(String sql, Object... params) throws PrintException {
		try (Connection c = DBUtils.getDataSource().getConnection()) {
			return DBUtils.update(c, sql, params);
		} catch (Exception e) {
			throw new PrintException(e.toString(), e);
		}
	}
}
