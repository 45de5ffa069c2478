/*
 * Checks the bean tree the unified-format factory builds from one fixed print request: the job's
 * attributes, its single label set with default template and form data, and two labels that supply
 * EPC data in different ways. Attributes a label leaves out read back as null, with nothing filled
 * in from the label set's defaults. A second test cuts the same text short and expects the factory
 * to return null instead of a partial tree.
 */
package com.ibm.rfid.premises.unifiedmsg.beans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/**
 * A label-print request in the unified message format, parsed by the message factory into the
 * beans the print job reads: the job, its label set, labels, EPC data and form data.
 */
public class LabelPrintRequestTest {

	/**
	 * Package-visible and shared by both tests; the first label gives EPC data as separate parts
	 * and no template of its own, while the second names its own template and EPC key and gives
	 * one whole GID.
	 */
	static final String REQUEST = "<?xml version='1.0' encoding='UTF-8'?>"
			+ "<ibmprem:ibm-premises-unified-format dts='2009-06-01T10:00:00' xmlns:ibmprem='http://www.ibm.com'>"
			+ "<request type='sc_submitprint'>"
			+ "<sc_labelprint printername='printer1' profilename='pallets' printmode='NORMAL'"
			+ " business-ref-id='PO-4711' label-print-job-desc='outbound pallets'>"
			+ "<SC_Labels def-templatename='pallet.lwl' def-template-epckey='EPC' def-template-barcodekey='BARCODE'>"
			+ "<SC_DefFormData name='site' value='DC1'/>"
			+ "<SC_Label quantity='2' unit-type='pallet' duplicates='1'>"
			+ "<SC_EPCData companyprefix='0614141' itemreference='812345' indicatordigit='0'"
			+ " epcencoding='sgtin-96' filtervalue='001' inputtype='SGTIN'/>"
			+ "<SC_FormData name='sku' value='A-100'/><SC_FormData name='lot' value='L7'/>"
			+ "</SC_Label>"
			+ "<SC_Label quantity='1' templatename='case.lwl' template-epckey='CASE_EPC'>"
			+ "<SC_EPCData GID='sgtin-96:1.0614141.812345.6789'/>"
			+ "</SC_Label>"
			+ "</SC_Labels></sc_labelprint></request></ibmprem:ibm-premises-unified-format>";

	@Test
	public void readsJobAndLabelsOfAPrintRequest() {
		ibmPremisesUnifiedFormatFactory factory = new ibmPremisesUnifiedFormatFactory();
		// The first argument names the root type to build and the third is left null; the result
		// comes back untyped, so it is cast to the root bean.
		ibmPremisesUnifiedFormat message = (ibmPremisesUnifiedFormat) factory.loadDocument("ibmPremisesUnifiedFormat", REQUEST, null);

		RequestType request = message.getRequest();
		// Only sc_labelprint is present in the request, so the alternative reprint element is
		// absent and its getter gives null.
		assertNull(request.getSc_labelreprint());
		SC_LabelPrintJobType job = request.getSc_labelprint();
		assertEquals("printer1", job.getPrintername());
		assertEquals("pallets", job.getProfilename());
		// Enumerated attributes such as printmode come back as wrapper objects, and
		// getElementValue gives their text as written.
		assertEquals("NORMAL", job.getPrintmode().getElementValue());
		assertEquals("PO-4711", job.getBusinessRefId());
		assertEquals("outbound pallets", job.getLabelPrintJobDesc());
		// Repeated elements are read by count and index, so SC_Labels is taken as entry 0 below.
		assertEquals(1, job.getSC_LabelsCount());

		SC_LabelsType labels = job.getSC_Labels(0);
		assertEquals("pallet.lwl", labels.getDefTemplatename());
		assertEquals("EPC", labels.getDefTemplateEpckey());
		assertEquals(1, labels.getSC_DefFormDataCount());
		assertEquals("DC1", labels.getSC_DefFormData(0).getValue());
		assertEquals(2, labels.getSC_LabelCount());

		SC_LabelType first = labels.getSC_Label(0);
		// Quantity stays the attribute text "2" and is not turned into a number.
		assertEquals("2", first.getQuantity());
		assertEquals("pallet", first.getUnitType());
		// The first label has no templatename attribute, and the getter gives null rather than the
		// label set's def-templatename.
		assertNull(first.getTemplatename());
		assertEquals(2, first.getSC_FormDataCount());
		// Form data keep document order, so index 1 is the second element, 'lot'.
		assertEquals("lot", first.getSC_FormData(1).getName());
		SC_EPCDataType epc = first.getSC_EPCData();
		assertEquals("0614141", epc.getCompanyprefix());
		assertEquals("812345", epc.getItemreference());
		assertEquals("sgtin-96", epc.getEpcencoding().getElementValue());
		assertEquals("SGTIN", epc.getInputtype().getElementValue());
		// GID and the part attributes are read independently: the first label gives parts and no
		// GID, and the second label is checked the other way round.
		assertNull(epc.getGID());

		SC_LabelType second = labels.getSC_Label(1);
		assertEquals("CASE_EPC", second.getTemplateEpckey());
		assertEquals("sgtin-96:1.0614141.812345.6789", second.getSC_EPCData().getGID());
		assertNull(second.getSC_EPCData().getInputtype());
	}

	@Test
	public void malformedMessageGivesNull() {
		ibmPremisesUnifiedFormatFactory factory = new ibmPremisesUnifiedFormatFactory();
		// Dropping the last 10 characters cuts off the end of the closing root tag, so the text is
		// not well-formed XML and loadDocument returns null without throwing.
		assertNull(factory.loadDocument("ibmPremisesUnifiedFormat", REQUEST.substring(0, REQUEST.length() - 10), null));
	}
}
