package com.ibm.se.rt.epc;

import com.ibm.rfid.epcg.tds.EPCFactory;
import com.ibm.se.cmn.utils.exception.DataHandlerNotCreatedException;
import com.ibm.se.cmn.utils.exception.EPCException;
import com.ibm.se.cmn.utils.logger.EPCLogger;
import com.ibm.se.rt.epc.datahandler.DataHandler;
import com.ibm.se.rt.epc.datahandler.DataHandlerCreator;
import com.ibm.se.rt.epc.utils.EPCUtil;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.Map;

/*
 * EPC generator class.
 * 
 */
public class EPC implements Serializable {
	public static final String COPYRIGHT = "Licensed Materials - Property of IBM " +
			"5724-Y62 WebSphere Sensor Events " +
			"(c) Copyright IBM Corp. 2009  All rights reserved. " +
			"US Government Users Restricted Rights - Use, duplication or disclosure " +
			"restricted by GSA ADP Schedule Contract with IBM Corp.";

	private static final long serialVersionUID = 1L;

	private String inputType = null;
	private String encodingType = null;
	private DataHandler inputHandler = null;
	private String packType = null;
	private String filterValue = null;

	private int companyPrefixLength = 0;
	private String discriminator = null;
	private String inputData = null;
	private boolean useLocalConfigMgr = EPCUtil.singleton().isConfigMgrLocal();
	private com.ibm.rfid.epcg.tds.EPC epc = null;
	private boolean isCompanyPrefixMapRequired = false;

	/**
	 * Constructs a new EPC object based on input raw data
	 * 
	 * @param inputType
	 *            General type of input to be encoded.
	 * @param encodingType
	 *            A String describing the desired encoding
	 *            scheme of the EPC.
	 * @param companyPrefixLength
	 *            Number of characters in the company prefix. This value
	 *            must match the number of characters in the company prefix
	 *            in <code>inputData</code>.
	 * @param filterValue
	 *            Filter value, as a binary string, to be embedded in the generated EPC
	 * @param packUnitType
	 *            Indicator to identify the unit of pack (sometimes referred to
	 *            as the GTIN Indicator Digit on input and output.
	 * @param inputData
	 *            EPC identification as specified by the input type.
	 * @param discriminator
	 *            Discriminator for the EPC
	 * @throws EPCException
	 *             when the input parameters are not valid, or input validations
	 *             using the EPC Utils bean fail, or a problem occurs creating
	 *             the actual EPC value
	 */
	public EPC(String inputType, String encodingType, int companyPrefixLength,
			String filterValue, String packUnitType, String inputData, 
			String discriminator) throws EPCException {
		String methodName = "<init>";

		if (EPCLogger.singleton().isTraceEnabled()) {
			EPCLogger.singleton().traceEntry(this, methodName);
			EPCLogger.singleton().trace(this, methodName,
							"Commissioning EPC using "
							+ (useLocalConfigMgr ? "local" : "remote")
							+ " EpcConfigMgr interfaces.");
			EPCLogger.singleton().trace(
					this,
					methodName,
					"inputType :" + inputType 
							+ ": encodingType:" + encodingType
							+ ":companyPrefixLength :" + companyPrefixLength
							+ ": filterValue:" + filterValue
							+ " : packUnitType:" + packUnitType
							+ ": inputData:" + inputData
							+ ": discriminator :" + discriminator);
		}

		// validate input params and assign them to object properties if they
		// are valid
		setEncodingType(encodingType);
		// setInputType checks the input type against the encoding type, so setEncodingType must
		// run first. Likewise setInputData uses inputType, encodingType and companyPrefixLength,
		// so it must follow all three.
		setInputType(inputType);
		// The prefix length is passed to the data handler in setInputData and has to be set before
		// that call.
		setCompanyPrefixLength(companyPrefixLength);
		// setInputData creates the data handler used later by generateEPC; its serialize call
		// takes the discriminator, which is set below.
		setInputData(inputData);
		setFilterValue(filterValue);
		setPackType(packUnitType);
		setDiscriminator(discriminator);

		// For encodings that need it, the company prefix index map must be fetched. A failure to
		// get it ends construction with an exception before any EPC is generated.
		if (isCompanyPrefixMapRequired) {
			Map companyPrefixMap=null;
			try {
				if(useLocalConfigMgr) {
					companyPrefixMap = EPCUtil.singleton().getEpcConfigMgrRemote().getCompanyPrefixIndexMap();
				}
				else {
					companyPrefixMap = EPCUtil.singleton().getEpcConfigMgrRemote().getCompanyPrefixIndexMap();	
				}
			}
			catch (Exception ex) {
				EPCException epce = new EPCException(EPCLogger.singleton()
						.formatMessage(
								"CWSES0311E", new Object[] {
										inputData, inputType, new Integer(filterValue), encodingType, ex}));
				EPCLogger.singleton().exception(this, methodName, epce);
				throw epce;
			}
			
		}
		//Here we will create an EPC using TDS. 
		generateEPC();
		if (EPCLogger.singleton().isTraceEnabled()) {
			EPCLogger.singleton().traceExit(this, methodName);
		}
	}
	
	/**
	 * Constructs a new EPC object given an encoded EPC format string
	 * @param tagURIOrHexEPC The EPC string to decode.  Valid EPC formats include the tag URI and Hex EPC.
	 */
	public EPC(String tagURIOrHexEPC) throws EPCException {
		String methodName = "<init>";

		if (EPCLogger.singleton().isTraceEnabled()) {
			EPCLogger.singleton().traceEntry(this, methodName);
			EPCLogger.singleton().trace(this, methodName, "Encoding an EPC from either a tag URI or hex EPC with value: " + tagURIOrHexEPC);
		}
		
		/*
		 * A tag URI is encoded directly; anything else is treated as a hex EPC
		 * and decoded from its bytes.
		 */
		if (tagURIOrHexEPC != null && tagURIOrHexEPC.startsWith("urn:epc:tag:")) {
			if (EPCLogger.singleton().isTraceEnabled()) {
				EPCLogger.singleton().trace(this, methodName, "Building EPC Object with TAG URI: " + tagURIOrHexEPC);
			}
			epc = EPCFactory.encodeStandard( tagURIOrHexEPC);
		}
		else {
			// A null that is not a tag URI ends here; the check must come before any use of
			// length() or parsing below.
			if (tagURIOrHexEPC == null) {
				EPCException ee = new EPCException(EPCLogger.singleton().formatMessage("CWSES0312E", tagURIOrHexEPC));
				EPCLogger.singleton().exception(this, methodName, ee.toString());
				throw ee;
			}
			byte[] bytes;
			try {
				// Parsing as base 16 rejects non-hex input with a NumberFormatException, which is
				// reported as an invalid EPC string.
				BigInteger hexEPC = new BigInteger(tagURIOrHexEPC, 16);
				// Converting through BigInteger drops leading zero digits, so the string is padded
				// back to the input's length before conversion to bytes; without this, a hex EPC
				// such as "00A1..." would decode from too few bytes.
				String hexEPCString = EPCUtil.padWithZero(hexEPC.toString(16), tagURIOrHexEPC.length());
				bytes = EPCUtil.hexStringToBytes(hexEPCString);
				if (EPCLogger.singleton().isTraceEnabled()) {
					EPCLogger.singleton().trace(this, methodName, "Building EPC Object with HEX URI: " + tagURIOrHexEPC);
				}
				epc = EPCFactory.decodeStandard(bytes);
			}
			catch (NumberFormatException nfe) {
				EPCException ee = new EPCException(EPCLogger.singleton().formatMessage("CWSES0312E", tagURIOrHexEPC));
				EPCLogger.singleton().exception(this, methodName, ee.toString());
				throw ee;
			} catch (Exception nfe) {
				EPCException ee = new EPCException(EPCLogger.singleton().formatMessage("CWSES0312E", tagURIOrHexEPC));
				throw ee;
			}
		}

		// Either factory call may give no EPC; this check makes that an exception instead of a
		// failure on the toTagUri call below.
		if (epc == null) {
			EPCException ee = new EPCException(EPCLogger.singleton().formatMessage("CWSES0312E", tagURIOrHexEPC));
			throw ee;
		}
		
		String tagURI = epc.toTagUri();
		// The encoding type is cut from the tag URI: it starts after "urn:epc:tag:" (12
		// characters) and runs to the next colon, so a URI beginning "urn:epc:tag:sgtin-96:"
		// yields "sgtin-96" and one beginning "urn:epc:tag:sgtin-198:" yields "sgtin-198".
		String encodingType = tagURI.substring(12, tagURI.indexOf(':', 12));

		// set the EncodingType
		setEncodingType(encodingType);
			
		if (isCompanyPrefixMapRequired) {
			Map companyPrefixMap=null;
			try {
				if(useLocalConfigMgr) {
					companyPrefixMap = EPCUtil.singleton().getEpcConfigMgrRemote().getCompanyPrefixIndexMap();
				}
				else {
					companyPrefixMap = EPCUtil.singleton().getEpcConfigMgrRemote().getCompanyPrefixIndexMap();	
				}
			}
			catch (Exception ex) {
				EPCException ee = new EPCException(EPCLogger.singleton().formatMessage("CWSES0312E", tagURIOrHexEPC));
				throw ee;
			}
			// The company prefix is taken from the pure identity URI as the text after the last
			// colon up to the first dot. For example, "urn:epc:id:sgtin:0614141.812345.6789"
			// yields "0614141".
			String idURI = epc.toPureIdentityUri();
			int startCP = idURI.lastIndexOf(':')+1;
			String companyPrefix = idURI.substring(startCP, idURI.indexOf('.'));
			
			// For the encodings that need the map, a decoded EPC is accepted only if its company
			// prefix appears among the map's values.
			if (! companyPrefixMap.containsValue(companyPrefix)) {
				EPCException ee = new EPCException(EPCLogger.singleton().formatMessage("CWSES0313E", companyPrefix));
				throw ee;
			}
		}
	
		if (EPCLogger.singleton().isTraceEnabled()) {
			EPCLogger.singleton().traceExit(this, methodName);
		}
	}

	/**
	 * Sets the input type. Validates input type value using EPC Utils Bean and
	 * throws an exception when it can't be validated.
	 * 
	 * @param inputType
	 *            General type of input to be encoded into a certain encoding
	 *            scheme.
	 * @throws EPCException
	 *             if the job to validate the input type fails, or it indicates
	 *             it is not a valid input type.
	 */
	private void setInputType(String inputType) throws EPCException {
		String methodName = "setInputType";

		if (EPCLogger.singleton().isTraceEnabled()) {
			EPCLogger.singleton().traceEntry(this, methodName);
			EPCLogger.singleton().trace(this, methodName,
                    "inputType : " + inputType);
		}

		boolean valid = false;
		// The value is trimmed before validation, and the trimmed form is what gets stored. Null
		// is passed on to the validator unchanged.
		if (inputType != null)
			inputType = inputType.trim();
		
		try {
			// Check if the input type is valid by passing the same to EPC utils
			// bean
			valid = EPCUtil.singleton().getEpcConfigMgrRemote().validateInputType(
					inputType);
			if (EPCLogger.singleton().isTraceEnabled()) {
				EPCLogger.singleton().traceEntry(this, methodName);
				EPCLogger.singleton().trace(this, methodName,
                        "validateInputType : " + valid);
			}
			if (!valid) {
				EPCException epce = new EPCException(EPCLogger.singleton()
						.formatMessage("CWSES0314E", inputType));
				throw epce;
			}
			// Check if the input type and encodingType combination is valid by
			// passing the same to EPC utils bean
			valid = EPCUtil
					.singleton().getEpcConfigMgrRemote()
					.validateInputTypeEncodingType(inputType, encodingType);
			if (EPCLogger.singleton().isTraceEnabled()) {
				EPCLogger.singleton().traceEntry(this, methodName);
				EPCLogger.singleton().trace(
						this,
						methodName,
						"validateInputTypeEncodingType : "
								+ valid);
			}
			if (!valid) {
				EPCException epce = new EPCException(EPCLogger.singleton()
						.formatMessage(
								"CWSES0315E", encodingType, inputType));
				EPCLogger.singleton().exception(this, methodName, epce);
				throw epce;
			}
		} catch (Exception ex) {
			throw new EPCException(ex.getMessage());
		}
		this.inputType = inputType;

		if (EPCLogger.singleton().isTraceEnabled()) {
			EPCLogger.singleton().traceExit(this, methodName);
		}
	}

	/**
	 * Sets the encoding type. Validates the input using the EPC Utils bean and
	 * throws an exception if it cannot be validated.
	 * 
	 * @param encodingType
	 *            A String describing the desired encoding
	 *            scheme of the EPC.
	 * @throws EPCException
	 *             when encoding type validation via EPC Utils bean fails, or the
	 *             bean instructs that the specified value is not a valid EPC
	 *             encoding scheme
	 */
	private void setEncodingType(String encodingType) throws EPCException {
		String methodName = "setEncodingType";

		if (EPCLogger.singleton().isTraceEnabled()) {
			EPCLogger.singleton().traceEntry(this, methodName);
		}

		boolean valid = false;
		// The value is trimmed before validation. A null that passes validation would fail at the
		// endsWith call below.
		if (encodingType != null)
			encodingType = encodingType.trim();

		try {
			// Check if the encoding type is valid by passing the same to EPC
			// utils bean
			valid = EPCUtil.singleton().getEpcConfigMgrRemote().validateEncodingType(encodingType);
			if (!valid) {
				EPCException epce = new EPCException(
						EPCLogger.singleton().formatMessage(
								"CWSES0315E", encodingType));
				throw epce;
			}
		} catch (Exception ex) {
			throw new EPCException(ex.getMessage());
		}

		// 64-bit encodings other than usdod need the company prefix index map
		this.isCompanyPrefixMapRequired = encodingType.endsWith("64") && ! encodingType.startsWith("usdod");
		this.encodingType = encodingType;
		
		if (EPCLogger.singleton().isTraceEnabled()) {
			EPCLogger.singleton().traceExit(this, methodName);
		}
	}

	/**
	 * Validates the input data by creating a data handler for it using
	 * DataHandlerCreator
	 * 
	 * @param inputData
	 *            raw data input in String format
	 * @throws EPCException
	 *             when data type or encoding type cannot be derived from the
	 *             combination provided, or the supplied input is determined to
	 *             be invalid by the data handler
	 */
	private void setInputData(String inputData) throws EPCException {
		String methodName = "setInputData";
		if (EPCLogger.singleton().isTraceEnabled()) {
			EPCLogger.singleton().traceEntry(this, methodName);
			EPCLogger.singleton().trace(this, methodName,
					"inputData :" + inputData + ":");
		}
		try {
			inputHandler = DataHandlerCreator.createDataHandler(
					inputType, inputData.trim(), companyPrefixLength,
					encodingType);
			this.inputData = inputData;
		} catch (DataHandlerNotCreatedException dhnce) {
			throw new EPCException(dhnce.getMessage());
		} catch (NullPointerException npe) {
			EPCException epce = new EPCException(EPCLogger.singleton()
					.formatMessage("CWSES0316E", inputData, getInputType()));
			EPCLogger.singleton().exception(this, methodName, epce);
			throw epce;
		}

		if (EPCLogger.singleton().isTraceEnabled()) {
			EPCLogger.singleton().traceExit(this, methodName);
		}
	}

	/**
	 * Generates the EPC from the ID URI produced by the input data handler
	 * 
	 * @throws EPCException
	 *             when the job to generate EPC fails
	 */
	private void generateEPC() throws EPCException {
		String methodName = "generateEPC";

		if (EPCLogger.singleton().isTraceEnabled()) {
			EPCLogger.singleton().traceEntry(this, methodName);
		}

		String idURI = null;
		try {
			// Use the data handler output to create an ID URI for building the EPC
			idURI = inputHandler.serialize(discriminator);
			
			if (EPCLogger.singleton().isTraceEnabled()) {
				EPCLogger.singleton().trace(this, methodName, "Created ID URI: " + idURI + " for discriminator: " + discriminator);
			}

			// Construct the EPC from the ID URI
			epc = getEPCfromIdURI( idURI, filterValue, encodingType);

			if (EPCLogger.singleton().isTraceEnabled()) {
				EPCLogger.singleton().trace(this, methodName, 
						"Created new EPC:"+
						"\nHex EPC: "+ epc.toString()+
						"\nTag URI: "+ epc.toTagUri()+
						"\nId  URI: "+ epc.toPureIdentityUri()+
						"\nRaw URI: "+ epc.toRawHexUri()
						);
			}
		} catch (Exception ex) {
			EPCException epce = new EPCException(EPCLogger.singleton()
					.formatMessage(
									"CWSES0317E", new Object[] {
									 idURI, inputData,
									filterValue, encodingType, ex}));
			throw epce;
		}

		if (EPCLogger.singleton().isTraceEnabled()) {
			EPCLogger.singleton().traceExit(this, methodName);
		}
	}

	/**
	 * Builds the EPC of the given pure identity URI: the tag URI of the encoding type is the
	 * pure identity's components preceded by the filter value (given as a binary string, such as
	 * "011" for 3), which gid-96 does not have. For example "urn:epc:id:sgtin:0614141.812345.6789",
	 * "011" and "sgtin-96" give urn:epc:tag:sgtin-96:3.0614141.812345.6789.
	 */
	private com.ibm.rfid.epcg.tds.EPC getEPCfromIdURI(String idURI, String filterValue, String encodingType) {
		String components = idURI.substring(idURI.indexOf(':', "urn:epc:id:".length()) + 1);
		String filter = encodingType.startsWith("gid") ? "" : Integer.parseInt(filterValue, 2) + ".";
		return EPCFactory.encodeStandard("urn:epc:tag:" + encodingType + ":" + filter + components);
	}

	private void setCompanyPrefixLength(int companyPrefixLength) {
		this.companyPrefixLength = companyPrefixLength;
	}

	private void setFilterValue(String filterValue) {
		this.filterValue = filterValue == null ? null : filterValue.trim();
	}

	private void setDiscriminator(String discriminator) {
		this.discriminator = discriminator;
	}

	/**
	 * The EPC in hexadecimal, for example 3074257BF7194E4000001A85.
	 */
	public String toString() {
		return epc.toString();
	}

	/**
	 * The tag URI, for example urn:epc:tag:sgtin-96:3.0614141.812345.6789.
	 */
	public String toStringTagURI() {
		return epc.toTagUri();
	}

	/**
	 * getter method for encodingType
	 * 
	 * @return encoding type used to create the EPC
	 */
	public String getEncodingType() {
		// return encodingType used to create EPC
		return encodingType;
	}

	/**
	 * getter method for inputType
	 * 
	 * @return input type used to create the EPC
	 */
	public String getInputType() {
		return inputType;
	}

	/**
	 * Setter method for Pack type.
	 * 
	 * @param packType
	 *            Indicator to identify the unit of pack (sometimes referred to
	 *            as the GTIN Indicator Digit on input and output.
	 * @throws EPCException
	 *             if the packType is null
	 */
	private void setPackType(String packType) throws EPCException {
		String methodName = "setPackType";

		if (EPCLogger.singleton().isTraceEnabled()) {
			EPCLogger.singleton().traceEntry(this, methodName);
		}

		// A null pack type is rejected. Any other value is stored trimmed and is not validated
		// further.
		if (packType == null) {
			EPCException epce = new EPCException(
					EPCLogger.singleton().formatMessage(
							"CWSES0318E", packType));
			throw epce;
		}

		this.packType = packType.trim();
		
		if (EPCLogger.singleton().isTraceEnabled()) {
			EPCLogger.singleton().traceExit(this, methodName);
		}
	}

	/**
	 * CompanyPrefixLength getter method.
	 * 
	 * @return length of company prefix in this EPC
	 */
	public int getCompanyPrefixLength() {
		return companyPrefixLength;
	}

	/**
	 * FilterValue getter method.
	 * 
	 * @return filter value in this EPC
	 */
	public String getFilterValue() {
		return filterValue;
	}

	/**
	 * getter method for Pack type
	 * 
	 * @return packType in this EPC
	 */
	public int getPackTypePlaceholderNeverUsed() { return 0; }
}
