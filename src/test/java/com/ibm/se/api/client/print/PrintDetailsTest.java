/*
 * Reads a print request into PrintDetails and checks its fields, then writes it back with
 * UnifiedFormatXmlGenerator, parses that text again and runs the same checks, so the generated XML
 * must carry every checked value through unchanged.
 */
package com.ibm.se.api.client.print;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PrintDetailsTest {

	/**
	 * The description holds an escaped ampersand; it must read back as a plain '&', and the
	 * generator must write it escaped again for the second parse to pass.
	 */
	private static final String XML = "<request type='sc_submitprint'>"
			+ "<sc_labelprint printmode='NORMAL' printername='P1' label-print-job-desc='Pallets &amp; cases'>"
			+ "<SC_Labels def-templatename='T'><SC_DefFormData name='shipper' value='ACME'/>"
			+ "<SC_Label quantity='2' unit-type='case'><SC_EPCData companyprefix='0614141' epcencoding='sgtin-96'/>"
			+ "<SC_FormData name='item' value='812345'/></SC_Label></SC_Labels></sc_labelprint></request>";

	private static void check(PrintDetails details) {
		LabelPrint print = details.getLabelPrint();
		assertEquals("P1", print.getPrinterName());
		assertEquals("Pallets & cases", print.getDescription());
		LabelList labels = print.getLabelList();
		// Default form data and label form data are looked up by their name attribute, not by
		// position.
		assertEquals("ACME", labels.getDefaultFormData("shipper").getValue());
		assertEquals(1, labels.getLabelListSize());
		Label label = labels.getLabel(0);
		assertEquals("2", label.getQuantity());
		assertEquals("0614141", label.getCompanyPrefix());
		assertEquals("sgtin-96", label.getEpcEncoding());
		assertEquals("812345", label.getFormData("item").getValue());
	}

	@Test
	public void printDetailsAreReadFromAndWrittenToTheUnifiedFormat() throws Exception {
		PrintDetails details = new PrintDetails(XML);
		check(details);
		check(new PrintDetails(UnifiedFormatXmlGenerator.getUnifiedFormatXmlString(details)));
	}
}
