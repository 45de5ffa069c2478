package com.ibm.se.ruc.backend.ejb.slsb;

import com.ibm.se.api.slsb.WSEAPIEJBLocal;
import com.ibm.se.mdl.sdo.SensorEvents;
import com.ibm.se.rt.epc.EPC;
import com.ibm.se.rt.utils.locator.WSEResourceLocator;
import com.ibm.se.ruc.utils.constants.Constants.EPCRUCConstants;
import com.ibm.se.ruc.utils.constants.Constants.PrintingRUCConstants;
import com.ibm.se.ruc.utils.events.UserDataFacade;
import com.ibm.se.ruc.utils.exceptions.EPCRUCException;
import com.ibm.se.ruc.utils.exceptions.PrintingRUCException;
import com.ibm.se.ruc.utils.exceptions.ReusableComponentException;
import com.ibm.sensorevent.model.ISensorEvent;

import java.util.HashMap;
import java.util.Map;

import javax.ejb.EJBException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

/**
 * The backend of the reusable components in this server (ejb/ruc/WSEIntegration,
 * ejblocal:ejb/ruc/WSEIntegration), which the agents look up for the ruc.targetBackend ruc.premises
 * or ruc.wse: EPCs are made and read by the EPC codec (com.ibm.se.rt.epc.EPC), with the encodings,
 * input types and serial numbers of the EPC configuration manager bean; a print is a print job
 * submitted through the system access bean, which the print event service bean records and the
 * print task is handed.
 * <p>
 * The values come from the event's metadata (the user data of SensorEvents, whose XML the agents
 * hand on as a String, or the payload metadata of an ISensorEvent), under the keys of
 * Constants.EPCRUCConstants and Constants.PrintingRUCConstants. The ISensorEvent forms declare no
 * exception: their failures are the container's.
 */
public class WSEIntegrationBean implements SessionBean, WSEIntegrationRemote, WSEIntegrationLocal {

	/**
	 * Fixed at 1 for this bean class; change it only when serialized forms of older builds must no
	 * longer be read.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Set by the container through setSessionContext and only handed back by getSessionContext.
	 */
	private SessionContext mySessionCtx;

	public SessionContext getSessionContext() {
		return mySessionCtx;
	}

	public void setSessionContext(SessionContext ctx) {
		mySessionCtx = ctx;
	}

	/**
	 * The bean keeps no state, so the lifecycle methods have nothing to set up or release.
	 */
	public void ejbCreate() {
	}

	public void ejbActivate() {
	}

	public void ejbPassivate() {
	}

	public void ejbRemove() {
	}

	/**
	 * The tag URIs of epcTagQuantity (default 1) new EPCs of the GTIN-14 epcGTIN14 in the encoding
	 * epcEncodingFormat, with the company prefix epcCompanyPrefix, the filter value epcFilterValue
	 * (binary, such as "011"), the pack type epcPackType and the discriminator, each with the next
	 * serial number of its counter.
	 */
	public String[] epcgen(String epcId, Map<String, String> context, Map<String, String> expectedOutputs) throws ReusableComponentException {
		try {
			return epcgen(new UserDataFacade(SensorEvents.create(epcId)));
		} catch (ReusableComponentException e) {
			// Rethrown as is so an EPCRUCException or other ReusableComponentException is not
			// wrapped a second time; only other failures become a new EPCRUCException.
			throw e;
		} catch (Exception e) {
			throw new EPCRUCException(e);
		}
	}

	public String[] epcgen(ISensorEvent event, Map<String, String> context, Map<String, String> expectedOutputs) {
		try {
			return epcgen(new UserDataFacade(event));
		} catch (Exception e) {
			// This form declares no checked exception, so every failure, a bad quantity included,
			// leaves as an EJBException.
			throw new EJBException(e);
		}
	}

	private static String[] epcgen(UserDataFacade event) throws Exception {
		String quantity = event.getMetadataStringAttributeValue(EPCRUCConstants.EPC_RUC_TAG_QUANTITY);
		// Only the length of the prefix is used below, for instance 7 for a seven-digit prefix; if
		// it is missing, the first EPC fails with a NullPointerException.
		String companyPrefix = event.getMetadataStringAttributeValue(EPCRUCConstants.EPC_RUC_COMPANY_PREFIX);
		// No quantity gives one EPC and "0" an empty array. A negative value throws
		// NegativeArraySizeException and a non-numeric one NumberFormatException; both reach the
		// caller wrapped.
		String[] epcs = new String[quantity == null ? 1 : Integer.parseInt(quantity)];
		for (int i = 0; i < epcs.length; i++) {
			// Every metadata value is read again for each EPC, and each EPC is built on its own.
			epcs[i] = new EPC("GTIN14", event.getMetadataStringAttributeValue(EPCRUCConstants.EPC_RUC_ENCODING_FORMAT), companyPrefix.length(),
					event.getMetadataStringAttributeValue(EPCRUCConstants.EPC_RUC_FILTER_VALUE),
					event.getMetadataStringAttributeValue(EPCRUCConstants.EPC_RUC_PACK_TYPE),
					event.getMetadataStringAttributeValue(EPCRUCConstants.EPC_RUC_GTIN14),
					event.getMetadataStringAttributeValue(EPCRUCConstants.EPC_RUC_DISCRIMINATOR)).toStringTagURI();
		}
		return epcs;
	}

	/** The EPC (tag URI or hexadecimal) as its encoding (key epcEncodingFormat), "tagURI" and "hex". */
	public Map<String, String> epcdecode(String epcId, Map<String, String> context, Map<String, String> expectedOutputs) throws ReusableComponentException {
		try {
			// Any EPC the codec cannot parse, hexadecimal or tag URI, fails here and comes back as
			// an EPCRUCException.
			EPC epc = new EPC(epcId);
			Map<String, String> fields = new HashMap<String, String>();
			fields.put(EPCRUCConstants.EPC_RUC_ENCODING_FORMAT, epc.getEncodingType());
			fields.put("tagURI", epc.toStringTagURI());
			fields.put("hex", epc.toString());
			return fields;
		} catch (Exception e) {
			throw new EPCRUCException(e);
		}
	}

	/**
	 * Submits the label print request of the event (metadata labelData, in the premises unified
	 * format) on the printer printerId, described by printDescription, at the event's source.
	 *
	 * @return the id of the print job
	 */
	public String print(String epc, Map<String, String> metadata, Map<String, String> outputs) throws ReusableComponentException {
		try {
			SensorEvents events = SensorEvents.create(epc);
			// The print location is the source id of the SensorEvents parsed from the string.
			return print(new UserDataFacade(events), events.getSourceId());
		} catch (Exception e) {
			throw new PrintingRUCException(e);
		}
	}

	public String print(ISensorEvent event, Map<String, String> metadata, Map<String, String> outputs) {
		try {
			return print(new UserDataFacade(event), event.getHeader().getSourceId());
		} catch (Exception e) {
			throw new EJBException(e);
		}
	}

	private static String print(UserDataFacade event, String location) throws Exception {
		// The API bean is looked up again on every print; nothing is cached in this stateless
		// bean.
		WSEAPIEJBLocal api = (WSEAPIEJBLocal) WSEResourceLocator.singleton().getEJBLocalInterface("ejblocal:ejb/WSEAPIEJB");
		// The order is location, printer id, description, label data; a missing key is passed on
		// as null.
		return api.printJob(location, event.getMetadataStringAttributeValue(PrintingRUCConstants.PRINT_RUC_PRINTER_ID),
				event.getMetadataStringAttributeValue(PrintingRUCConstants.PRINT_RUC_DESCRIPTION),
				event.getMetadataStringAttributeValue(PrintingRUCConstants.PRINT_RUC_LABELDATA));
	}
}
