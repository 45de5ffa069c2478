/*
 * Turns a pre-parsed label-print request into per-tag form data for a printer, and records the job
 * through a remote print-event service. A caller first runs the static start(requestId) to create
 * or update the job record, then sets the parser bean and calls process, which stores the ids and
 * hands the bean to processMessage; that method accepts only a new label-print request and fills
 * the shared labelPrintJobMap with "$"-prefixed entries (job id, function, printer name, per-EPC
 * label data and, for logical printers, printer properties). Label data is built by merging a
 * label set's default form data with each label's own form data and deriving one EPC per printed
 * copy, while a PrintData entry per label collects the quantity and EPC strings. Subclasses supply
 * print() and isLogical(), and finish() then writes the job, statistics and, in NORMAL mode, the
 * print data back through the remote service. Both remote references are looked up on first use
 * and cached in instance fields.
 */
package com.ibm.se.rt.print.data;

import com.ibm.rfid.premises.unifiedmsg.beans.RequestType;
import com.ibm.rfid.premises.unifiedmsg.beans.SC_EPCDataType;
import com.ibm.rfid.premises.unifiedmsg.beans.SC_FormDataType;
import com.ibm.rfid.premises.unifiedmsg.beans.SC_LabelPrintJobByIDType;
import com.ibm.rfid.premises.unifiedmsg.beans.SC_LabelPrintJobType;
import com.ibm.rfid.premises.unifiedmsg.beans.SC_LabelType;
import com.ibm.rfid.premises.unifiedmsg.beans.SC_LabelsType;
import com.ibm.rfid.premises.unifiedmsg.beans.ibmPremisesUnifiedFormat;
import com.ibm.rfid.premises.unifiedmsg.beans.sc_legalEncodingEnum;
import com.ibm.rfid.premises.unifiedmsg.beans.sc_legalInputsEnum;
import com.ibm.se.api.client.system.access.WSESystemAccess;
import com.ibm.se.api.client.system.access.WSESystemContext;
import com.ibm.se.client.wse.server.object.Device;
import com.ibm.se.cmn.utils.exception.EPCException;
import com.ibm.se.cmn.utils.exception.PrintException;
import com.ibm.se.cmn.utils.logger.PrintLogger;
import com.ibm.se.cmn.utils.print.LogicalPrinterProperty;
import com.ibm.se.rt.admin.ejb.slsb.PrinterAdminRemote;
import com.ibm.se.rt.epc.EPC;
import com.ibm.se.rt.epc.utils.EPCUtil;
import com.ibm.se.rt.sc.slsb.PrintEventServiceRemote;
import com.ibm.se.rt.utils.locator.WSEResourceLocator;

import java.io.Serializable;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;

import javax.ejb.DuplicateKeyException;

/**
 * <med>
 * Printjob Class.
 * </med>
 * 
 */

public abstract class PrintRequest implements Serializable {

	private static final long serialVersionUID = 1L;

	/** Copyright statement */
	public static final String COPYRIGHT = "Licensed Materials - Property of IBM "
			+ "5724-Y62"
			+ " "
			+ "WebSphere Sensor Events"
			+ " (c) Copyright IBM Corp. 2009  All rights reserved. "
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	// Printjob Information
	private String requestId;

	private String printerName;

	private String profileName;

	private Integer quantity;

	private String businessReference;

	private String requestXML;

	private String requestDescription;

	private String requestType;

	/**
	 * One PrintData per label element, appended by processLabelPrintRequest; nothing in this class
	 * clears it, so every successful label adds to what is already there.
	 */
	private ArrayList printDataArrayList;

	/**
	 * Job-wide map read by subclasses through getPrintJobMap; keys are "$JOBID", "$FUNCTION",
	 * "$DATA", "$PRINTER_NAME" and "$LOGICAL_PRINTER_PROPS". Being a Hashtable, it rejects null
	 * keys and values.
	 */
	private Hashtable labelPrintJobMap;

	/**
	 * Set by processMessage, defaulting to "NORMAL"; finish() and getRfidForLabel call equals on
	 * it, so while it is still null those calls throw.
	 */
	private String printMode;

	// msgParserBean
	private ibmPremisesUnifiedFormat msgParserBean = null;

	/**
	 * Compared case-insensitively with the logical printer's configuration group name in
	 * processMessage.
	 */
	private String CONFIGUARTION_GEOUP_NAME = "Loftware";
	/**
	 * When the printer's group matches CONFIGUARTION_GEOUP_NAME, a null-valued logical printer
	 * property with this name gets a single space as its value.
	 */
	private String LOFTWARE_DELIMETER = "DELIMETER"; // property which needs to be
											// overload
	private String PRINTER_NAME = "PRINTERNAME";

	// EJB Remotes
	private PrintEventServiceRemote printEventServiceRemote = null;
	/**
	 * Filled on first use by getPrinterAdminRemote and reused afterwards by the same instance.
	 */
	private PrinterAdminRemote printerAdminRemote = null;
	
	
	/**
	 * <med>
	 * The default constructor.
	 * </med>
	 */
	public PrintRequest() {
		// Both collections must exist before process runs, because process and its helpers put
		// into them without checking for null.
		labelPrintJobMap = new Hashtable();
		printDataArrayList = new ArrayList();
	}

	/**
	 * <med>
	 * Returns the Label Print Job JOB ID.
	 * </med>
	 * 
	 * @return String
	 */
	public String getRequestId() {
		return requestId;
	}

	/**
	 * <med>
	 * Returns the Label Print Job printer Name.
	 * </med>
	 * 
	 * @return String
	 */
	public String getPrinterName() {
		return printerName;
	}

	/**
	 * <med>
	 * Returns the Label Print Job profile Name.
	 * </med>
	 * 
	 * @return String
	 */
	public String getProfileName() {
		return profileName;
	}

	/**
	 * <med>
	 * Returns the Label Print Job quantity.
	 * </med>
	 * 
	 * @return Integer
	 */
	public Integer getQuantity() {
		return quantity;
	}

	/**
	 * <med>
	 * Returns the Label Print Job print data.
	 * </med>
	 * 
	 * @return PrintData[]
	 */
	public PrintData[] getPrintData() {
		// toArray with a one-slot array yields an array sized to the list when it has entries
		// (three labels give length 3), but an empty list returns the one-slot array itself
		// holding a single null.
		return (PrintData[]) printDataArrayList.toArray(new PrintData[1]);
	}

	/**
	 * <med>
	 * Returns the Label Print Job business reference id.
	 * </med>
	 * 
	 * @return String
	 */
	public String getBusinessReference() {
		return businessReference;
	}

	/**
	 * <med>
	 * Returns the Label Print Job printMode.
	 * </med>
	 * 
	 * @return String
	 */
	public String getPrintMode() {
		return printMode;
	}

	/**
	 * <med>
	 * Returns the Label Print Job Request Description.
	 * </med>
	 * 
	 * @return String
	 */
	public String getRequestDescription() {
		return requestDescription;
	}

	/**
	 * <med>
	 * Returns the Label Print Job Request XML.
	 * </med>
	 * 
	 * @return String
	 */
	public String getRequestXML() {
		return requestXML;
	}

	/**
	 * <med>
	 * Returns the Label Print Job Request Type.
	 * </med>
	 * 
	 * @return String
	 */
	public String getRequestType() {
		return requestType;
	}

	/**
	 * <med>
	 * Returns the Label Printjob Map.
	 * </med>
	 * 
	 * @return Hashtable
	 */
	public Hashtable getPrintJobMap() {
		// The live map is returned, so changes made by the caller are seen by this object.
		return labelPrintJobMap;
	}

	/**
	 * <med>
	 * Stores the Job and Status detail back to the database.
	 * </med>
	 * 
	 * @return boolean
	 */
	public boolean finish() {
		// Trace Enter
		final String methodName = "finish";
		if (PrintLogger.singleton().isMessageEnabled()) {
			PrintLogger.singleton().traceEntry(this, "finish");
		}

		// Three remote calls run in order: job update, statistics, then print data; if a later one
		// throws, nothing here undoes the earlier ones.
		try {
			// Update the print job.
			getPrintEventServiceRemote().updatePrintJob(this);

			// Create the print statistics.
			getPrintEventServiceRemote().createPrintStatistics(this);

			// Create the print data only for NORMAL print mode.
			if (printMode.equals("NORMAL")) {
				// Print data rows are written for NORMAL jobs; REPRINT jobs store only the job
				// update and statistics.
				getPrintEventServiceRemote().createPrintData(this);
			}
		} catch (java.rmi.RemoteException re) {
			// The PrintException is thrown and caught on the spot just to print its stack trace;
			// the caller sees only the false return.
			try {
				throw new PrintException(re.toString());
			} catch (PrintException ze) {
				ze.printStackTrace();
				return false;
			}
		} catch (java.lang.Exception e) {
			// Also reached when printMode is still null, because printMode.equals then throws
			// NullPointerException.
			try {
				throw new PrintException(e.toString());
			} catch (PrintException ze) {
				ze.printStackTrace();
				return false;
			}
		}

		// Trace Exit
		if (PrintLogger.singleton().isTraceEnabled()) {
			PrintLogger.singleton().traceExit(this, "finish");
		}

		return true;
	}

	/**
	 * <med>
	 * Prints the label. This method needs to be implemented by the 
	 * concrete Print class.
	 * </med>
	 * 
	 * @return boolean
	 */
	public abstract boolean print();

	/**
	 * <med>
	 * Defines whether wse is using logical devices.
	 * </med>
	 * 
	 * @return boolean
	 */
	public abstract boolean isLogical();

	/**
	 * <med>
	 * Processes the XML to extract and validate the data tags.
	 * </med>
	 * 
	 * @return boolean
	 */
	public boolean process(String requestId, String requestXML) {

		// Trace Enter
		final String methodName = "process";
		if (PrintLogger.singleton().isTraceEnabled()) {
			PrintLogger.singleton().traceExit(this, methodName);
			PrintLogger.singleton()
					.trace(
							this,
							methodName,
							"requestId :" + requestId + " : "
									+ "requestXML :" + requestXML);
		}

		// store some of the incoming data to the private variables, if data is
		// invalid error message go to console/log file.
		this.requestXML = requestXML;

		// *************Add JobID as Variable******************
		labelPrintJobMap.put("$JOBID", requestId);

		this.requestId = requestId;

		// The request content is read from the bean set by setMsgParserBean, which must therefore
		// be called before process.
		if (msgParserBean == null) {
			PrintLogger.singleton().exception(this, methodName, "CWSES0401E");
			return false;
		}

		boolean success = processMessage(msgParserBean, requestXML);
		if (!success) {
			PrintLogger.singleton().exception(this, methodName, "CWSES0401E");
			return false;
		}

		// Trace Exit
		if (PrintLogger.singleton().isTraceEnabled()) {
			PrintLogger.singleton().traceExit(this, methodName);
		}

		return true;
	}

	/**
	 * Validates the data of data tags.
	 */
	protected boolean validateAttributeValue(String elementName,
			String attributeName, String attributeValue) {

		// Trace Enter
		final String methodName = "validateAttributeValue";
		if (PrintLogger.singleton().isTraceEnabled()) {
			PrintLogger.singleton().traceEntry(this, "validateAttributeValue");
			PrintLogger.singleton().trace(this, "validateAttributeValue",
					"elementName :" + elementName);
			PrintLogger.singleton().trace(this, "validateAttributeValue",
					"attributeName :" + attributeName);
			PrintLogger.singleton().trace(this, "validateAttributeValue",
					"attributeValue :" + attributeValue);

		}
		// Null and empty strings fail; a value of spaces passes because it is not trimmed. The
		// element and attribute names are used only for tracing.
		if (attributeValue == null || attributeValue.equals("")) {
			PrintLogger.singleton().exception(this, "validateAttributeValue",
					"CWSES0402E");
			return false;
		}

		// Trace Exit
		if (PrintLogger.singleton().isTraceEnabled()) {
			PrintLogger.singleton().traceExit(this, "validateAttributeValue");
		}

		return true;
	}

	/**
	 * 
	 * This method is responsible for parsing request type NEW message and
	 * invoking the respective logic to print.
	 * 
	 */
	private boolean processMessage(ibmPremisesUnifiedFormat msgParserBean,
			String requestXML) {

		// Trace Enter
		final String methodName = "processMessage";
		if (PrintLogger.singleton().isTraceEnabled()) {
			PrintLogger.singleton().traceEntry(this, methodName);
		}

		try {
			// The only true return of this method is the new label-print path; every other outcome
			// returns false.
			RequestType requestType = msgParserBean.getRequest();

			if (requestType == null) {
				PrintLogger.singleton().exception(this, methodName,
						"CWSES0403E");
				return false;
			}

			SC_LabelPrintJobType labelPrintRequest = requestType
					.getSc_labelprint();

			if (labelPrintRequest != null) {
				// Both the map and requestType record "NEW" before any label data is checked, so
				// they stay set even if later validation fails.
				labelPrintJobMap.put("$FUNCTION", "NEW");

				this.requestType = "NEW";
				try {
					// A missing print mode element makes getPrintmode() null and the chained call
					// throw, which selects "NORMAL". Any other text is stored as given;
					// getRfidForLabel handles only NORMAL and REPRINT.
					printMode = labelPrintRequest.getPrintmode()
							.getElementValue();

				} catch (NullPointerException npe) {
					// no print mode given: default to NORMAL
					printMode = "NORMAL";
				}

				// Label data is built before the printer name is checked, so PrintData entries are
				// already added when a missing printer name later makes this return false.
				Hashtable labelDataMap = processLabelPrintRequest(labelPrintRequest);

				if (labelDataMap == null) {
					return false;
				}
				labelPrintJobMap.put("$DATA", labelDataMap);

				printerName = labelPrintRequest.getPrintername();
				if (!validateAttributeValue(
						labelPrintRequest.getElementName(), "printername",
						printerName)) {
					return false;
				}
				labelPrintJobMap.put("$PRINTER_NAME", printerName);

				profileName = labelPrintRequest.getProfilename();

				// Logical printers get their properties from the printer admin service, keyed by
				// the printer name given in the request.
				if (this.isLogical()) {
					try {

						Hashtable printerProps = new Hashtable();
						Collection printerPropsCol = this
								.getPrinterAdminRemote()
								.getLogicalPrinterProperties(printerName);

						// Iterate thru Collection and create Hashtable
						Iterator iter = printerPropsCol.iterator();
						while (iter.hasNext()) {
							LogicalPrinterProperty prop = (LogicalPrinterProperty) iter
									.next();
							String name = prop.getName();
							String value = prop.getValue();
							if (PrintLogger.singleton().isTraceEnabled()) {
								PrintLogger.singleton().trace(
										this,
										methodName,
										"Logical Printer Property Name :"
												+ name
												+ " : "
												+ "Logical Printer Property Value:"
												+ value);
							}
							// Hashtable refuses null values, so a null is replaced by a single
							// space for the two names handled here; a null left for any other name
							// makes the put below throw, and the catch turns that into a false
							// return.
							if (value == null) {
								if (PrintLogger.singleton().isTraceEnabled()) {
									PrintLogger
											.singleton()
											.trace(
													this,
													methodName,
													"Property value is NULL for the Property Name:"
															+ name);
								}

								// This makes one device lookup per null-valued property; if the
								// lookup fails it returns null, equalsIgnoreCase then throws, and
								// the method returns false.
								if (getConfiguarionGroupName(printerName)
										.equalsIgnoreCase(CONFIGUARTION_GEOUP_NAME)
										&& name
												.equalsIgnoreCase(LOFTWARE_DELIMETER)) {
									value = " ";
								}
								if (name.equalsIgnoreCase(PRINTER_NAME)) {
									value = " ";
								}
							}
							printerProps.put(name, value);
						}
						
						
						
						labelPrintJobMap.put("$LOGICAL_PRINTER_PROPS",
								printerProps);

					} catch (Exception e) {
						try {
							throw new PrintException(e.toString());
						} catch (PrintException ze) {
							ze.printStackTrace();
							return false;
						}
					}
				}

				// Business reference and description are not validated and may stay null.
				businessReference = labelPrintRequest.getBusinessRefId();
				requestDescription = labelPrintRequest.getLabelPrintJobDesc();

				if (PrintLogger.singleton().isTraceEnabled()) {
					PrintLogger
							.singleton()
							.trace(
									this,
									methodName,
									"\nsc_labelprint ELEMENT:\n\tATTRIBUTES: \n\t"
											+ "Printer name:" + getPrinterName()
											+ "\n\t"
											+ "Business Reference Id:"
											+ getBusinessReference() + "\n\t"
											+ "Job description:"
											+ getRequestDescription());
				}

				return true;
			}

			// Reprint, cancel and status requests are recognised, and each makes this method
			// return false without logging a message.
			SC_LabelPrintJobByIDType reprintJob = requestType
					.getSc_labelreprint();
			if (reprintJob != null) {
				return false;

			}

			SC_LabelPrintJobByIDType cancelJob = requestType
					.getSc_labelcancelprint();
			if (cancelJob != null) {
				return false;

			}

			SC_LabelPrintJobByIDType statusJob = requestType
					.getSc_labelprintstatus();
			if (statusJob != null) {
				return false;

			}

		} catch (Exception napc) {
			try {
				throw new PrintException(napc.toString());
			} catch (PrintException ze) {
				ze.printStackTrace();
				return false;
			}
		}

		// Trace Exit
		if (PrintLogger.singleton().isTraceEnabled()) {
			PrintLogger.singleton().traceExit(this, methodName);
		}

		// Reached when the request holds none of the four known elements.
		return false;
	}

	/**
	 * Processes data of printLabel type message.
	 */
	private Hashtable processLabelPrintRequest(
			SC_LabelPrintJobType labelPrintRequest) {

		// Trace Enter
		final String methodName = "processLabelPrintRequest";
		if (PrintLogger.singleton().isTraceEnabled()) {
			PrintLogger.singleton().traceEntry(this, "processLabelPrintRequest");
		}

		Hashtable labelDataMap = new Hashtable();

		// Exactly one label set is accepted; zero or two sets log the error and return null.
		int numLabelSets = labelPrintRequest.getSC_LabelsCount();

		if (numLabelSets != 1) {
			PrintLogger.singleton().exception(this,
					"processLabelPrintRequest", "CWSES0404E");
			return null;
		}

		if (PrintLogger.singleton().isTraceEnabled()) {
			PrintLogger.singleton().trace(this, "processLabelPrintRequest",
					"\nSC_Labels ELEMENT.");
		}

		SC_LabelsType labelSet = labelPrintRequest.getSC_Labels(0);

		Hashtable defFormData = getDefFormDataForLabelSet(labelSet);

		if (defFormData == null) {
			return null;
		}

		// A set with no labels is rejected even if its default form data was valid.
		int numLabelsInSet = labelSet.getSC_LabelCount();
		if (numLabelsInSet == 0) {
			PrintLogger.singleton().exception(this,
					"processLabelPrintRequest", "CWSES0405E");
			return null;
		}

		String defaultTemplateName = labelSet.getDefTemplatename();
		if (defaultTemplateName == null) {
			// An empty string rather than null means a label without its own template name falls
			// back to "", which the checks further on treat as no template.
			defaultTemplateName = "";
		}

		String defaultEpcKey = labelSet.getDefTemplateEpckey();
		String defaultBarcodeKey = labelSet.getDefTemplateBarcodekey();

		for (int k = 0; k < numLabelsInSet; k++) {
			PrintData printData = new PrintData();

			SC_LabelType label = labelSet.getSC_Label(k); 

			String templateEPCKey = label.getTemplateEpckey();
			Hashtable formData = getFormDataForLabel(label);
			if (formData == null) {
				return null;
			}

			// Defaults are copied first and the label's entries laid over them, so the label wins
			// on equal names: defaults {A=1, B=2} with label data {B=3} give {A=1, B=3}.
			Hashtable copyDefFormData = new Hashtable(defFormData);
			copyDefFormData.putAll(formData);
			formData = copyDefFormData;

			String duplicates = label.getDuplicates();

			if (duplicates != null && !duplicates.equals("")) {
				// The duplicates text is passed on as given, without checking that it is a number.
				formData.put("$DUPLICATE_LABEL_COUNT", duplicates);
			}

			String templateName = label.getTemplatename();
			if (templateName == null || templateName.equals("")) {
				templateName = defaultTemplateName;
			}

			// For logical printers the template name is resolved through the admin service, and
			// "$TEMPLATE_NAME" is set to the template's location URL; if that URL is missing or
			// empty the key is not set. A failed lookup rejects the whole request.
			if (this.isLogical()) {
				try {
					HashMap templateDetailsMap = (HashMap) 
							this.getPrinterAdminRemote().getPrintTemplateDetails(templateName);

					Hashtable templateDetails = new Hashtable( templateDetailsMap );

					String templateURL = (String) templateDetails
							.get("Print Template Location URL");

					if (templateURL != null && !templateURL.equals("")) {
						formData.put("$TEMPLATE_NAME", templateURL);
					}

				} catch (Exception e) {
					try {
						throw new PrintException( e.getMessage() );
					} catch (PrintException ze) {
						ze.printStackTrace();
						return null;
					}
				}
			} else {
				// Without logical devices the template name itself becomes "$TEMPLATE_NAME",
				// unless it is empty.
				if (templateName != null && !templateName.equals("")) {
					formData.put("$TEMPLATE_NAME", templateName);
				}
			}

			// Falls back to the set's default key, which may be null; then no barcode field is
			// written.
			String barcodeKey = label.getTemplateBarcodekey();

			if (barcodeKey == null || barcodeKey.equals("")) {
				barcodeKey = defaultBarcodeKey;
			}

			String quantityStr = label.getQuantity();

			// Quantity is required and must parse as an integer: "abc" makes the constructor throw
			// NumberFormatException and the request is rejected.
			if (!validateAttributeValue(label.getElementName(), "quantity",
					quantityStr)) {
				return null;
			}

			Integer quantity = null;
			try {
				quantity = new Integer(quantityStr);
			} catch (NumberFormatException nfe) {
				try {
					throw new PrintException(nfe.toString());
				} catch (PrintException ze) {
					ze.printStackTrace();
					return null;
				}
			}

			printData.setQuantity(quantity);

			ArrayList epcData = new ArrayList();

			// One EPC is derived per copy, and each copy gets its own copy of formData so per-tag
			// EPC and barcode fields do not leak into other copies. A quantity of zero or less
			// skips the loop, so the label adds no tags but its PrintData is still stored.
			for (int i = 0; i < quantity.intValue(); i++) {
				Hashtable copyFormData = new Hashtable(formData);

				EPC rfid = getRfidForLabel(label, printData, epcData,
						copyFormData, defaultEpcKey);

				// A null EPC, from missing EPC data, an unsupported mode or a failed build, aborts
				// the whole request, not just this label.
				if (rfid == null) {
					return null;
				}

				if (barcodeKey != null && !barcodeKey.equals("")) {
					// The barcode field gets the item reference that getRfidForLabel just stored
					// on printData, which is the EPC input value.
					copyFormData.put(barcodeKey, printData.getItemReference());
				}

				// The map is keyed by the EPC object, so two copies that give equal keys leave
				// only the last copy's form data.
				labelDataMap.put(rfid, copyFormData);
			}

			// The list holds three strings per copy in the order hex EPC, tag URI, input; a
			// quantity of 2 gives six entries.
			printData.setEpcTagData(epcData);

			if (PrintLogger.singleton().isTraceEnabled()) {
				PrintLogger.singleton().trace(
						this,
						"processLabelPrintRequest",
						"\nSC_Label ELEMENT " + (k + 1) + " of "
								+ numLabelsInSet + ", ATTRIBUTES:"
								+ "\n\tQuantity:" + quantity
								+ "\n\tTemplate EPC key: " + templateEPCKey
								+ "\n\tTemplate name: " + templateName
								+ "\n\tDuplicates: " + duplicates);
			}

			// The PrintData is added only after all copies succeeded, since any failure above has
			// already returned null.
			printDataArrayList.add(printData);

		}

		// Trace Exit
		if (PrintLogger.singleton().isTraceEnabled()) {
			PrintLogger.singleton().traceExit(this, "processLabelPrintRequest");
		}
		
		return labelDataMap;
	}

	/**
	 * Derives the EPC object based on the values of the message.
	 */
	private EPC getRfidForLabel(SC_LabelType label, PrintData printData,
			ArrayList epcData, Hashtable formData, String defaultEpcKey) {

		// Trace Enter
		final String methodName = "getRfidForLabel";
		if (PrintLogger.singleton().isTraceEnabled()) {
			PrintLogger.singleton().traceEntry(this, "getRfidForLabel");
		}
		EPC rfid = null;
		SC_EPCDataType epcDataElement = label.getSC_EPCData();
		// A label without EPC data yields null, which the caller treats as a rejection of the
		// request.
		if (epcDataElement == null) {
			return null;
		}
		String hexEPC = null;
		String epcURI = null;
		
		
		String input;

		// Modes other than NORMAL and REPRINT, TEST included, return null, so such requests
		// produce no label data.
		if (!printMode.equals("NORMAL")) {

			if (!printMode.equals("REPRINT")) {

				if (printMode.equals("TEST")) {
					return null;
				} else {
					return null;
				}
			} // else REPRINT

			// A reprint does not build a new EPC: the input and hex EPC of the earlier tag are
			// looked up by the full tag URN, the prefix "urn:epc:tag:" plus the GID.
			String GID = epcDataElement.getGID();

			if (!validateURN(GID)) {

				return null;
			}

			final String nameSpace = "urn:epc:tag:";
			try {
				input = getPrintEventServiceRemote().findInputByURN(
						nameSpace + GID);
				if (input == null) {
					
					return null;
				}
				hexEPC = getPrintEventServiceRemote().findEPCByURN(
						nameSpace + GID);
				if (hexEPC == null) {

					return null;
				}
				// The URI is rebuilt from the same prefix, so the substring(12) near the end finds
				// the prefix it removes.
				epcURI = nameSpace + GID;

			} catch (Exception ex) {
				try {
					throw new PrintException(ex.toString());
				} catch (PrintException ze) {
					ze.printStackTrace();
					return null;
				}
			}

			if (PrintLogger.singleton().isMessageEnabled()) {
				PrintLogger.singleton().trace(this, "getRfidForLabel",
						"\nSC_EPCData ATTRIBUTES:" + "\n\tprintmode: "
								+ printMode + "\n\tInput: " + input
								+ "\n\tEPC: " + hexEPC + "\n\tURN: " + epcURI);
			}
		} else { // ie NORMAL
			String indicatorDigit = "";
			String inputType = null;

			String companyPrefix = epcDataElement.getCompanyprefix();

			// Company prefix and encoding are required in NORMAL mode; a missing encoding element
			// makes getElementValue throw, which turns into a null string and fails validation.
			if (!validateAttributeValue(label.getElementName(),
					"companyprefix", companyPrefix)) {
				return null;
			}

			sc_legalEncodingEnum epcEncoding = epcDataElement.getEpcencoding();

			String epcEncodingString = null;
			try {
				epcEncodingString = epcEncoding.getElementValue();
			} catch (NullPointerException npe) {
				epcEncodingString = null;
			}

			if (!validateAttributeValue(label.getElementName(), "epcencoding",
					epcEncodingString)) {
				return null;
			}

			// Default the filter value to "000" when not supplied,
			// except for gid-96.
			String filterValue = epcDataElement.getFiltervalue();
			// A supplied filter is trimmed (" 3 " becomes "3"); a missing one becomes "000" except
			// for gid-96, where it stays as received. The encoding was validated above, so equals
			// cannot meet a null here.
			if (filterValue != null && !filterValue.equals("")) {
				filterValue = filterValue.trim();
			} else if (!epcEncodingString.equals("gid-96")) {
				filterValue = "000";
			}

			String unitType = label.getUnitType();

			// Unit type is required even though it is used only when the EPC has to be built from
			// raw terms.
			if (!validateAttributeValue(label.getElementName(), "unittype",
					unitType)) {
				return null;
			}

			String GID = epcDataElement.getGID();
			// Alternative ...
			if ((GID == null) || (GID.equals(""))) {
				String itemreference = epcDataElement.getItemreference();

				if (itemreference == null || itemreference.equals("")) {
					// Allowing blank input if the tag is USDOD or SSCC
					if(!epcEncodingString.startsWith("usdod") && !epcEncodingString.startsWith("sscc")){
						return null;
					}
				}

				indicatorDigit = epcDataElement.getIndicatordigit();

				// The indicator digit is required for encodings starting with "sgtin" or "sscc"
				// and set to null for all others before the input is generated.
				if ((epcEncodingString.startsWith("sgtin"))
						|| (epcEncodingString.startsWith("sscc"))) {
					// SGTIN==SGTIN-96,SGTIN-198
					// SSCC==SSCC-96,SSCC-198
					if (!validateAttributeValue(label.getElementName(),
							"indicatordigit", indicatorDigit)) {
						return null;
					}
				} else {
					indicatorDigit = null; // assert null for non SGTIN since
					// indicator digit only applies to this type
				}
				input = EPCUtil.generateInput(indicatorDigit, companyPrefix,
						itemreference);
			} else // GID is not null and !=""
			{
				// A supplied GID is used as the input value directly.
				input = GID;
			}

			sc_legalInputsEnum epcInputType = epcDataElement.getInputtype();

			try {
				inputType = epcInputType.getElementValue();
			} catch (java.lang.NullPointerException npe) {
				inputType = null;
			}

			// An input type is required in both branches; a missing element makes getElementValue
			// throw and leads here with null.
			if (inputType == null || inputType.equals("")) {

				return null;
			}

			EPC epc = null;
	        // Build the EPC from the GID, falling back to the raw terms.
	        if (( GID == null ) && ( inputType == null)){
	        	;
	        } else {	        
		        // The GID is first tried as a complete EPC; if that throws EPCException, the EPC
		        // is built from raw terms: input type, encoding, company prefix length (a
		        // seven-digit prefix passes 7), filter, unit type and input.
		        try {
		            // Try the GID as an EPC first.
		            epc = new EPC( GID );
		        } catch (EPCException eepc) {
		            // Unable to create a EPC from GID (maybe GID has not been valid)
		    		if (PrintLogger.singleton().isMessageEnabled()) {
		    			PrintLogger.singleton().trace(this, "getRfidForLabel",
		    					"Given GID is not valid EPC " + " :" + GID);
		    		}
		            try {
		                // Create EPC out of raw terms members.
		                epc = new EPC( inputType, epcEncodingString,
		                        companyPrefix.length(), filterValue,
		                        unitType, input, "" );
		            } catch (EPCException epce) {
		                // Still not able to create EPC, probably an invalid
		                // set of parameters.
		                try {
		                	// The exception is rethrown and caught only to print its trace, and
		                	// null is returned to abort the label.
		                	throw new EPCException(epce.toString());
		                } catch (EPCException epcee) {
		                	epcee.printStackTrace();
		    				return null;
		                }
		            }
		        }
	        }
	        // The hex form from toString and the tag URI from toStringTagURI feed the EPC data
	        // list and the form data.
	        hexEPC = epc.toString();
	        epcURI = epc.toStringTagURI();
			if (PrintLogger.singleton().isMessageEnabled()) {
				PrintLogger.singleton().trace(
						this,
						"getRfidForLabel",
						"\nSC_EPCData ATTRIBUTES:" + "\n\tPrintmode: "
								+ printMode + "\n\tCompany Prefix: "
								+ companyPrefix + "\n\tEncoding: "
								+ epcEncodingString + "\n\tFilter: "
								+ filterValue + "\n\tIndicator Digit: "
								+ indicatorDigit + "\n\tInput type: "
								+ inputType + "\n\tInput: " + input
								+ "\n\tHex EPC: " + hexEPC + "\n\tTag URI: "
								+ epcURI);

			}
		}

		// Item reference is set to the input in both modes and later becomes the barcode field
		// value.
		printData.setItemReference(input);

		try {
			// The EPC key object is rebuilt from the hex string; if that throws, the catch only
			// prints the trace, rfid stays null, and the steps below still run before null is
			// returned and the caller aborts.
			rfid = new EPC(hexEPC);
		} catch (EPCException epcexception) {
			try {
				throw new PrintException(epcexception.toString());
			} catch (PrintException ze) {
				ze.printStackTrace();
			}
		}

		

		epcData.add(hexEPC);

		epcData.add(epcURI);

		epcData.add(input);

		// The label's own EPC key wins; otherwise the set default is used, and with neither no EPC
		// field is written.
		String epcKey = label.getTemplateEpckey();

		if (epcKey == null || epcKey.equals("")) {
			epcKey = defaultEpcKey;
		}

		// Store the tag URI without its "urn:epc:tag:" prefix
		if(epcKey != null && !epcKey.equals("")){
	        // "urn:epc:tag:" is 12 characters, so a URI "urn:epc:tag:X" stores "X" under the EPC
	        // key.
	        formData.put( epcKey, epcURI.substring(12) );
	    }
		
		// Trace Exit
		if (PrintLogger.singleton().isTraceEnabled()) {
			PrintLogger.singleton().traceExit(this, "getRfidForLabel");
		}

		return rfid;
	}

	/**
	 * Gets the data from the tag message.
	 */
	private Hashtable getFormDataForLabel(SC_LabelType label) {

		// Trace Enter
		final String methodName = "getFormDataForLabel";
		if (PrintLogger.singleton().isTraceEnabled()) {
			PrintLogger.singleton().traceEntry(this, "getFormDataForLabel");
		}
		// Each form data entry needs a non-empty name and value; one bad entry rejects the whole
		// label with null. A repeated name keeps the last value.
		Hashtable formDataMap = new Hashtable();

		int numFormData = label.getSC_FormDataCount();

		for (int l = 0; l < numFormData; l++) {
			SC_FormDataType formData = label.getSC_FormData(l);

			String dataName = formData.getName();

			if (!validateAttributeValue(formData.getElementName(), "name",
					dataName)) {
				return null;
			}

			String dataValue = formData.getValue();

			if (!validateAttributeValue(formData.getElementName(), "value",
					dataValue)) {
				return null;
			}

			// no quantity attribute here!
			if (PrintLogger.singleton().isTraceEnabled()) {
				PrintLogger.singleton().trace(
						this,
						"getFormDataForLabel",
						"\nSC_FormData ELEMENT " + (l + 1) + " of "
								+ numFormData + ", ATTRIBUTES:" + "Name: "
								+ dataName + "\tValue: " + dataValue);

			}

			formDataMap.put(dataName, dataValue);
		}

		// Trace Exit
		if (PrintLogger.singleton().isTraceEnabled()) {
			PrintLogger.singleton().traceExit(this, "getFormDataForLabel");
		}

		return formDataMap;

	}

	/**
	 * Gets the default form data message for the tag.
	 */
	private Hashtable getDefFormDataForLabelSet(SC_LabelsType labelSet) {

		// Trace Enter
		final String methodName = "getDefFormDataForLabelSet";
		if (PrintLogger.singleton().isTraceEnabled()) {
			PrintLogger.singleton()
					.traceEntry(this, "getDefFormDataForLabelSet");
		}

		// Same rules as for label form data: every name and value must be non-empty, a failure
		// returns null, and a repeated name keeps the last value.
		Hashtable formDataMap = new Hashtable();

		int numDefFormData = labelSet.getSC_DefFormDataCount();

		for (int j = 0; j < numDefFormData; j++) {
			SC_FormDataType defFormData = labelSet.getSC_DefFormData(j);
			String dataName = defFormData.getName();
			if (!validateAttributeValue(defFormData.getElementName(), "name",
					dataName)) {
				return null;
			}

			String dataValue = defFormData.getValue();
			
			if (!validateAttributeValue(defFormData.getElementName(), "value",
					dataValue)) {
				return null;
			}

			if (PrintLogger.singleton().isTraceEnabled()) {
				PrintLogger.singleton().trace(
						this,
						"getDefFormDataForLabelSet",
						"\nSC_DefFormData ELEMENT " + (j + 1) + " of "
								+ numDefFormData + "\n\tATTRIBUTES:"
								+ "\n\tName:" + dataName + "\n\tValue:"
								+ dataValue);
			}

			formDataMap.put(dataName, dataValue);

		}

		// Trace Exit
		if (PrintLogger.singleton().isTraceEnabled()) {
			PrintLogger.singleton().traceExit(this, "getDefFormDataForLabelSet");
		}

		return formDataMap;
	}

	/**
	 * <med>
	 * Start an entry in the database for this print job.
	 * </med>
	 * 
	 * @return boolean
	 */
	public static boolean start(String requestId) {

		// Trace Enter
		final String methodName = "start";
		if (PrintLogger.singleton().isTraceEnabled()) {
			// Static, so tracing goes to standard output instead of the instance logger.
			System.out.println("Method Entry :start" + "requestId :"
					+ requestId);
		}

		try {
			
			// Static, so it cannot use the cached field and looks up the service on each call.
			PrintEventServiceRemote printEventServiceRemote = 
				(PrintEventServiceRemote) WSEResourceLocator.singleton().
					getEJBRemoteInterface("ejb/PrintEventService", PrintEventServiceRemote.class);

			// Store LabelPrintJob to database
			printEventServiceRemote.createPrintJob(requestId,
					"PRINT: Started Job");
			return true;
		} catch (DuplicateKeyException dke) {
			

			if (PrintLogger.singleton().isTraceEnabled()) {
				System.out
						.println("Print job already created (API client?), will update status.");
			}
			
			// A duplicate key means the job record already exists, so its status is set to the
			// same started text instead of creating it again.
			try {
				
				PrintEventServiceRemote printEventServiceRemote = 
					(PrintEventServiceRemote) WSEResourceLocator.singleton().
						getEJBRemoteInterface("ejb/PrintEventService", PrintEventServiceRemote.class);

				printEventServiceRemote.setPrintJobStatus(requestId,
						"PRINT: Started Job", null);
				return true;

			} catch (Exception ce) {
				try {
					throw new PrintException(ce.toString());
				} catch (PrintException ze) {
					ze.printStackTrace();
					return false;
				}
			}
		} catch (Exception e) {
			// Any other lookup or creation failure is printed and reported as false; no record is
			// written.
			try {
				throw new PrintException(e.toString());
			} catch (PrintException ze) {
				ze.printStackTrace();
				return false;
			}
		}
	}

	/**
	 * Validates the URN; currently every URN is accepted.
	 */
	private boolean validateURN(String URN) {
		return true;
	}

	// Logical Printer Changes Begins
	public ibmPremisesUnifiedFormat getMsgParserBean() {
		return msgParserBean;
	}

	/**
	 * Must be called before process, which fails with a logged error when the bean is null.
	 */
	public void setMsgParserBean(ibmPremisesUnifiedFormat msgParserBean) {
		this.msgParserBean = msgParserBean;
	}

	/**
	 * Looks up the device by id through the system access API and returns its configuration group;
	 * any failure is logged and null is returned, so callers must expect null.
	 */
	private String getConfiguarionGroupName(String deviceid) {

		// Trace Enter
		final String methodName = "getConfiguarionGroupName";
		if (PrintLogger.singleton().isTraceEnabled()) {
			PrintLogger.singleton().traceEntry(this, "getConfiguarionGroupName");
		}
		String configGrpName = null;

		try {
			WSESystemAccess pa = WSESystemContext.getWSESystemAccess();
			Device device = pa.getDevice(deviceid);

			// get device group name
			configGrpName = device.getConfigGrp();

			if (PrintLogger.singleton().isTraceEnabled()) {
				PrintLogger.singleton().trace(
						this,
						"getConfiguarionGroupName",
						"Logical Printer Congiguration Group Name :"
								+ configGrpName + " : "
								+ "Logical Printer ID:" + deviceid);
			}
		} catch (Exception exception) {
			PrintLogger.singleton().exception(PrintRequest.class,
					"getConfiguarionGroupName", exception);
			exception.printStackTrace();
		}
		if (PrintLogger.singleton().isTraceEnabled()) {
			PrintLogger.singleton().traceEntry(this, "getConfiguarionGroupName");
		}

		return configGrpName;
	}

	/**
	 * A failed lookup throws to the caller, whose own catch turns it into a false or null result.
	 */
	private PrinterAdminRemote getPrinterAdminRemote() throws Exception {
		if (printerAdminRemote == null) {

			printerAdminRemote = (PrinterAdminRemote) WSEResourceLocator.singleton()
				.getEJBRemoteInterface("ejb/PrinterAdmin", PrinterAdminRemote.class);
		}
		return printerAdminRemote;
	}

	/**
	 * Used by finish and getRfidForLabel; start does its own lookup because it is static.
	 */
	private PrintEventServiceRemote getPrintEventServiceRemote() throws Exception{
		if (printEventServiceRemote == null) {

			printEventServiceRemote = (PrintEventServiceRemote) WSEResourceLocator
					.singleton().getEJBRemoteInterface(
							"ejb/PrintEventService",
							PrintEventServiceRemote.class);

		}
		return printEventServiceRemote;
	}
	
	// Logical Printer Changes Ends
}
