/*
 * Runs whole print jobs through PrintRequest.start and LabelPrinter on a test database, with the
 * EPC configuration manager, print event service and printer admin beans bound under their lookup
 * names. It then compares what the printer was given with what the event service recorded. Helpers
 * build a request for one label of quantity two, run start, process, print and finish in that
 * order, and key the printed forms by their EPC. Each test uses its own job id and item reference,
 * and the expected tags end in serials 1 and 2.
 */
package com.ibm.se.rt.print.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.atlas.testdb.TestDatabase;
import com.ibm.rfid.premises.unifiedmsg.beans.ibmPremisesUnifiedFormat;
import com.ibm.rfid.premises.unifiedmsg.beans.ibmPremisesUnifiedFormatFactory;
import com.ibm.se.cmn.utils.constants.LabelPrintEvent;
import com.ibm.se.cmn.utils.print.LogicalPrinterProperty;
import com.ibm.se.rt.admin.ejb.slsb.PrinterAdminBean;
import com.ibm.se.rt.admin.ejb.slsb.PrinterAdminRemote;
import com.ibm.se.rt.epc.EPC;
import com.ibm.se.rt.epc.commissioning.EPCConfigurationManagerBean;
import com.ibm.se.rt.epc.utils.EPCUtil;
import com.ibm.se.rt.sc.slsb.PrintEventServiceBean;
import com.ibm.se.rt.sc.slsb.PrintEventServiceRemote;
import com.ibm.websphere.naming.WsnInitialContextFactory;

import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

import printer.LabelPrinter;

/**
 * A label print request run through the print job (PrintRequest): start, process (an EPC for
 * each label, with its serial from the EPC configuration manager), print on the stand-in printer,
 * finish (the job, its tags and statistics recorded by the print event service).
 */
public class LabelPrintTest {

	private static PrintEventServiceRemote events;

	private static PrinterAdminRemote admin;

	/**
	 * Bound once for the whole class, so all tests share one database and bean set; the reprint
	 * test reads tags stored by an earlier job in the same test.
	 */
	@BeforeClass
	public static void bindBeans() throws Exception {
		TestDatabase.start();
		WsnInitialContextFactory.bind("ejb/EPCConfigurationManager", new EPCConfigurationManagerBean());
		WsnInitialContextFactory.bind("ejb/PrintEventService", events = new PrintEventServiceBean());
		WsnInitialContextFactory.bind("ejb/PrinterAdmin", admin = new PrinterAdminBean());
	}

	/**
	 * Only the printer, print mode and EPC attributes vary; every request asks for quantity two of
	 * one label, with the default template, EPC key, barcode key and site form data.
	 */
	private static String request(String printer, String mode, String epcData) {
		return "<?xml version='1.0' encoding='UTF-8'?>"
				+ "<ibmprem:ibm-premises-unified-format dts='2009-06-01T10:00:00' xmlns:ibmprem='http://www.ibm.com'>"
				+ "<request type='sc_submitprint'><sc_labelprint printername='" + printer + "' profilename='pallets' printmode='" + mode + "'"
				+ " business-ref-id='PO-4711' label-print-job-desc='outbound pallets'>"
				+ "<SC_Labels def-templatename='pallet.lwl' def-template-epckey='EPC' def-template-barcodekey='BARCODE'>"
				+ "<SC_DefFormData name='site' value='DC1'/>"
				+ "<SC_Label quantity='2' unit-type='pallet'><SC_EPCData " + epcData + "/><SC_FormData name='sku' value='A-100'/></SC_Label>"
				+ "</SC_Labels></sc_labelprint></request></ibmprem:ibm-premises-unified-format>";
	}

	/**
	 * GTIN14 input with a fixed company prefix; only the item reference changes between tests.
	 */
	private static String gtin(String itemReference) {
		return "companyprefix='0614141' itemreference='" + itemReference + "' indicatordigit='0' epcencoding='sgtin-96' filtervalue='001' inputtype='GTIN14'";
	}

	/**
	 * Each step must return true before the next; the parsed bean is handed to the printer before
	 * process, which also receives the raw text. The first printed job table is returned.
	 */
	private static Hashtable print(String jobId, String xml, boolean logical) {
		assertTrue(PrintRequest.start(jobId));
		LabelPrinter printer = new LabelPrinter(logical);
		printer.setMsgParserBean((ibmPremisesUnifiedFormat) new ibmPremisesUnifiedFormatFactory().loadDocument("ibmPremisesUnifiedFormat", xml, null));
		assertTrue(printer.process(jobId, xml));
		assertTrue(printer.print());
		assertTrue(printer.finish());
		return printer.getPrinted().get(0);
	}

	/** The form data printed on the labels, by the EPC each carries. */
	private static Map labels(Hashtable job) {
		Map labels = new HashMap();
		// Entries of "$DATA" are label forms whose keys are not used; each form is re-keyed by its
		// "EPC" value, the key named by def-template-epckey, so two forms with the same EPC would
		// leave one entry.
		for (Object form : ((Hashtable) job.get("$DATA")).values()) {
			labels.put(((Map) form).get("EPC"), form);
		}
		return labels;
	}

	@Test
	public void printsLabelsAndRecordsTheJob() throws Exception {
		Map labels = labels(print("job-101", request("printer1", "NORMAL", gtin("71234")), false));
		String input = EPCUtil.generateInput("0", "0614141", "71234");
		assertEquals(2, labels.size());
		// Printed forms carry the EPC without the "urn:epc:tag:" prefix, while the event service
		// is queried below with the full URN.
		Map label = (Map) labels.get("sgtin-96:1.0614141.071234.2");
		assertEquals("DC1", label.get("site"));
		assertEquals("A-100", label.get("sku"));
		// The "BARCODE" entry, named by def-template-barcodekey, holds the same input string that
		// EPCUtil.generateInput builds from the label's parts.
		assertEquals(input, label.get("BARCODE"));
		assertTrue(labels.containsKey("sgtin-96:1.0614141.071234.1"));

		String details = events.getPrintJobDetails("job-101");
		// The details are comma-separated: job id, business reference, then "NEW", and the
		// processed-job status last.
		assertTrue(details, details.startsWith("job-101,PO-4711,NEW,"));
		assertTrue(details, details.endsWith("," + LabelPrintEvent.LABEL_PRINT_STATUS_PROCESSED_JOB));
		assertEquals(2, events.getEpcTagData("job-101").length);
		String urn = "urn:epc:tag:sgtin-96:1.0614141.071234.2";
		assertEquals("job-101", events.getPrintJobIdByUrn(urn));
		assertEquals(input, events.findInputByURN(urn));
		// findEPCByURN gives the hexadecimal form, which matches an EPC built from the same URN.
		assertEquals(new EPC(urn).toString(), events.findEPCByURN(urn));
		// a job started again goes back to started
		assertTrue(PrintRequest.start("job-101"));
		// Starting a known job again does not fail and sets its status back to started.
		assertEquals(LabelPrintEvent.LABEL_PRINT_STATUS_STARTED_JOB, events.getPrintJobStatus("job-101"));
	}

	@Test
	public void reprintsATagByItsURN() {
		print("job-102", request("printer1", "NORMAL", gtin("71235")), false);
		// The reprint request gives a GID for one tag from job-102, and only that tag is printed
		// although the label asks for quantity two.
		Map labels = labels(print("job-103", request("printer1", "REPRINT", "GID='sgtin-96:1.0614141.071235.2'"), false));
		assertEquals(Collections.singleton("sgtin-96:1.0614141.071235.2"), labels.keySet());
		// a reprint records no tags of its own
		assertEquals(0, events.getEpcTagData("job-103").length);
		// The original job still holds both of its tags after the reprint.
		assertEquals(2, events.getEpcTagData("job-102").length);
	}

	@Test
	public void logicalPrinterPrintsWithItsProperties() throws Exception {
		// The printer type names LabelPrinter as its class; the logical printer and the template
		// below refer to it by its id "lps".
		admin.createPrinterType("lps", "label print server", LabelPrinter.class.getName(), "Loftware");
		admin.updatePrinterType("lps", "label print server", LabelPrinter.class.getName(), "Loftware", true);
		Map details = new HashMap();
		details.put(LabelPrintEvent.PRINTER_ID, "lp1");
		details.put(LabelPrintEvent.PRINTER_PRINTERTYPE, "lps");
		// The scan folder property is the one expected back in the printed job's
		// "$LOGICAL_PRINTER_PROPS".
		admin.createLogicalPrinter(details, Collections.singleton(new LogicalPrinterProperty(LabelPrintEvent.LPS_SCAN_FOLDER, "/var/lps")));
		assertTrue(admin.isLogicalPrinter("lp1"));
		admin.createPrintTemplate("pallet.lwl", "file:/var/lps/pallet.lwl", "lps");

		// With the logical flag set, the job table carries the logical printer's properties as a
		// name-to-value map.
		Hashtable job = print("job-104", request("lp1", "NORMAL", gtin("71236")), true);
		assertEquals(Collections.singletonMap(LabelPrintEvent.LPS_SCAN_FOLDER, "/var/lps"), job.get("$LOGICAL_PRINTER_PROPS"));
		// the labels name their template by its location
		Map label = (Map) labels(job).get("sgtin-96:1.0614141.071236.1");
		// The template name from the request is replaced by the location registered for it with
		// createPrintTemplate.
		assertEquals("file:/var/lps/pallet.lwl", label.get("$TEMPLATE_NAME"));
	}
}
