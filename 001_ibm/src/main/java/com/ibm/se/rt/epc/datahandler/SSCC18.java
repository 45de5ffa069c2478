package com.ibm.se.rt.epc.datahandler;

import com.ibm.se.cmn.utils.exception.InvalidFormatException;
import com.ibm.se.cmn.utils.exception.SerialGenerationException;
import com.ibm.se.cmn.utils.logger.EPCLogger;
import com.ibm.se.rt.epc.utils.EPCUtil;

/**
 * SSCC (18 digits) based data implementation.
 */
public class SSCC18 extends AbstractHandler implements DataHandler 
{
	public static final String COPYRIGHT = "Licensed Materials - Property of IBM 5724-Y62 WebSphere Sensor Events (c) Copyright IBM Corp. 2009  All rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
	
	/** The Extension digit. */
	private String extensionDigit = ""; //$NON-NLS-1$
	private String checkDigit = ""; //$NON-NLS-1$
	private final String TDT_ARG0 = "sscc"; //$NON-NLS-1$
	

	/**
	 * Notes down the factory.
	 */
	static {
			// The static block runs only when this class is loaded, so "SSCC18" is only available
			// from the factory map once something has loaded this class.
			DataHandlerCreator.dataHandlerFactories.put("SSCC18", new SSCC18Factory());  //$NON-NLS-1$
	}

	/**
	 * SSCC-18 constructor. Separates extension digit.
	 * 
	 * @param inputData
	 *            String based input instance.
	 * @param companyPrefixLength
	 *            Companyprefix length which is subtracted from the
	 *            serial reference part of the input data instance.
	 * @param encodingType
	 *            type of the encoding
	 * @throws InvalidFormatException
	 *            if the input data has an invalid format
	 */
	public SSCC18(String inputData, int companyPrefixLength, String encodingType)
			throws InvalidFormatException {
		super(inputData, companyPrefixLength, "SSCC18", MIN_EAN_UCC_COMPANY_PREFIX_LENGTH, MAX_EAN_UCC_COMPANY_PREFIX_LENGTH,encodingType); //$NON-NLS-1$
		final String methodName = "<init>"; //$NON-NLS-1$
		try {
			// "sscc=<digits>" is reduced to its digits before parsing.
			if (inputData.matches("^sscc=[0-9]+$")) { //$NON-NLS-1$
				String[] args = inputData.split("="); //$NON-NLS-1$
				this.inputData = args[1];
				inputData = args[1];
			}
			this.extensionDigit = inputData.substring(0, 1);
			this.companyPrefix = inputData.substring(1, 1 + companyPrefixLength);
			// Only a full 18-digit input carries its own serial and check digit. Shorter inputs
			// keep only the extension digit and prefix, and serialize fills in the serial.
			if (inputData.length() == 18) {
				this.serialNumber = inputData.substring(1 + companyPrefixLength, inputData.length() - 1);
				this.checkDigit = inputData.substring(inputData.length() - 1);
			}
		} catch (RuntimeException e) {
			 InvalidFormatException ife = new InvalidFormatException(EPCLogger.singleton().
					 formatMessage("EPCCOMM_DATAHANDLER_INVALID_INPUT", inputData,  getHandlerType())); //$NON-NLS-1$
			 EPCLogger.singleton().exception(this, methodName, ife);
			 throw ife;
		}
	}

	/**
	 * Get the Extension digit of the SSCC18 data handler.
	 * 
	 * @return String Extension digit of the SSCC18 data handler.
	 */
	public String getExtensionDigit() {
		return extensionDigit;
	}

	/**
	 * Set the Extension digit of the SSCC18 data handler.
	 * 
	 * @param extensionDigit
	 *            Extension digit to be set.
	 */
	public void setExtensionDigit(String extensionDigit) {
		this.extensionDigit = extensionDigit;
	}

	/**
	 * Get the Check digit of the SSCC18 data handler.
	 * 
	 * @return String Check digit of the SSCC18 data handler.
	 */
	public String getCheckDigit() {
		return checkDigit;
	}

	/**
	 * Set the Check digit of the SSCC-18 data handler.
	 * 
	 * @param checkDigit
	 *            Check digit to be set.
	 */
	public void setCheckDigit(String checkDigit) {
		this.checkDigit = checkDigit;
	}

	/**
	 * SSCC18Factory.
	 */
	static class SSCC18Factory extends DataHandlerFactory {

			@Override
			public DataHandler create(String value, int companyPrefixLength, String encodingType)
					throws InvalidFormatException {
				return new SSCC18(value, companyPrefixLength, encodingType);
			}
	}

	@Override
	public String getUnserializedPureId() {
		StringBuffer pureIdSB = null;
		if (pureIdSB == null) {
			pureIdSB = new StringBuffer("urn:epc:id:"); //$NON-NLS-1$
			pureIdSB.append("sscc"); //$NON-NLS-1$
			pureIdSB.append(":"); //$NON-NLS-1$
			pureIdSB.append(this.getCompanyPrefix());
			pureIdSB.append('.');
			// Unlike the other handlers, no dot follows the extension digit. The serial is
			// appended directly to it.
			pureIdSB.append(this.getExtensionDigit());
		}
		return pureIdSB.toString();
	}

	@Override
	public String serialize(String discriminator) throws SerialGenerationException {
		StringBuffer tmpPureId = new StringBuffer(
				getUnserializedPureId());
		
		// A serial is generated whenever the input is not 18 digits, regardless of any
		// serialNumber already set.
		if (this.getInputData().length() != 18) {
			try {
				if (useLocalConfigMgr) {
					serialNumber = EPCUtil.singleton().getEpcConfigMgrRemote().getNextSerialNumber(tmpPureId.toString(), discriminator);
				} else {
					serialNumber = EPCUtil.singleton().getEpcConfigMgrRemote().getNextSerialNumber(tmpPureId.toString(), discriminator); 
				}
								
			} catch (Exception ex) {
				throw new SerialGenerationException(ex.getMessage());
			}
			// since zeros need to be padded to the serial number
			serialNumber = EPCUtil.padWithZero(
					serialNumber, 17 - this.getInputData().length());
		}
			tmpPureId.append(this.serialNumber);
			this.pureId = tmpPureId.toString();
			return tmpPureId.toString();
		
	}
}
