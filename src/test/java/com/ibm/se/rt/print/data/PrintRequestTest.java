package com.ibm.se.rt.print.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.ibm.rfid.premises.unifiedmsg.beans.ibmPremisesUnifiedFormat;
import com.ibm.rfid.premises.unifiedmsg.beans.ibmPremisesUnifiedFormatFactory;

import org.junit.Test;

/**
 * The print job's reading of a label-print request (PrintRequest.process over the unified-message
 * beans): the requests it turns down before any label is encoded.
 */
public class PrintRequestTest {

	/** A print job on a printer that is not a logical device. */
	static class Job extends PrintRequest {
		private static final long serialVersionUID = 1L;

		public boolean print() {
			return true;
		}

		public boolean isLogical() {
			return false;
		}
	}

	private static String message(String body) {
		return "<?xml version='1.0' encoding='UTF-8'?>"
				+ "<ibmprem:ibm-premises-unified-format dts='2009-06-01T10:00:00' xmlns:ibmprem='http://www.ibm.com'>"
				+ body + "</ibmprem:ibm-premises-unified-format>";
	}

	private static String labelPrint(String labels) {
		return message("<request type='sc_submitprint'><sc_labelprint printername='printer1' printmode='NORMAL'>"
				+ labels + "</sc_labelprint></request>");
	}

	/**
	 * One valid label, placed inside label sets that are wrong in other ways.
	 */
	private static final String LABEL = "<SC_Label quantity='1' unit-type='case'>"
			+ "<SC_EPCData companyprefix='0614141' itemreference='812345' indicatordigit='0' epcencoding='sgtin-96' inputtype='SGTIN'/>"
			+ "</SC_Label>";

	private static Job process(String xml) {
		Job job = new Job();
		job.setMsgParserBean((ibmPremisesUnifiedFormat) new ibmPremisesUnifiedFormatFactory()
				.loadDocument("ibmPremisesUnifiedFormat", xml, null));
		// Every request in these tests must make process return false.
		assertFalse(xml, job.process("job-1", xml));
		return job;
	}

	@Test
	public void turnsDownRequestsItCannotPrint() {
		// no request element
		Job job = process(message("<event type='tag_read'/>"));
		// Even a message with no request records the job id.
		assertEquals("job-1", job.getRequestId());
		assertEquals("job-1", job.getPrintJobMap().get("$JOBID"));
		// a print job must hold exactly one label set
		job = process(labelPrint("<SC_Labels>" + LABEL + "</SC_Labels><SC_Labels>" + LABEL + "</SC_Labels>"));
		// Request type and print mode are read before the count of label sets is refused.
		assertEquals("NEW", job.getRequestType());
		assertEquals("NORMAL", job.getPrintMode());
		// a label set without labels
		process(labelPrint("<SC_Labels def-templatename='pallet.lwl'><SC_DefFormData name='site' value='DC1'/></SC_Labels>"));
		// default form data without a value
		process(labelPrint("<SC_Labels><SC_DefFormData name='site'/>" + LABEL + "</SC_Labels>"));
		// a request on an existing job by its id is not printed here
		process(message("<request type='sc_submitprint'><sc_labelreprint/></request>"));
	}
}
