package com.ibm.se.rt.epc.datahandler;

import com.ibm.se.cmn.utils.exception.InvalidFormatException;
import com.ibm.se.cmn.utils.logger.EPCLogger;

/**
 * GTIN-14 (14 digits) based data implementation.
 */
public class GTIN14 extends AbstractHandler implements DataHandler {
	public static final String COPYRIGHT = "Licensed Materials - Property of IBM 5724-Y62 WebSphere Sensor Events (c) Copyright IBM Corp. 2009  All rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	/** The Indicator digit. */
	private String indicatorDigit = ""; //$NON-NLS-1$

	/** The Item reference. */
	private String itemReference = ""; //$NON-NLS-1$

	/** The Check digit. */
	private String checkDigit = ""; //$NON-NLS-1$

	/** Key of the GTIN part in tagged input. */
	private final String TDT_ARG0 = "gtin"; //$NON-NLS-1$

	/** Key of the serial part in tagged input. */
	private final String TDT_ARG1 = "serial"; //$NON-NLS-1$
	
	

	/**
	 * Notes down the factory.
	 */
	static {
			// The static block runs only when this class is loaded, so "GTIN14" is only available
			// from the factory map once something has loaded this class.
			DataHandlerCreator.dataHandlerFactories.put("GTIN14", new GTIN14Factory()); //$NON-NLS-1$
	}

	/**
	 * GTIN-14 constructor. Separates indicator digit, item reference and check
	 * digit.
	 * 
	 * @param inputData
	 *            String based input instance.
	 * @param companyPrefixLength
	 *            Company prefix length which is subtracted from the
	 *            indicator/item reference part of the input data instance.
	 * @param encodingType
	 *            type of the encoding
	 * @throws InvalidFormatException
	 *            if the input data has an invalid format
	 */
	public GTIN14(String inputData, int companyPrefixLength, String encodingType)
			throws InvalidFormatException {
		super(inputData, companyPrefixLength, "GTIN14", MIN_EAN_UCC_COMPANY_PREFIX_LENGTH, MAX_EAN_UCC_COMPANY_PREFIX_LENGTH, encodingType); //$NON-NLS-1$
		final String methodName = "<init>"; //$NON-NLS-1$
		try {
			if (inputData.matches("^gtin=[0-9]+;serial=[0-9]+$")) { //$NON-NLS-1$
				String[] args = inputData.split(";"); //$NON-NLS-1$
				String gtin = args[0];
				gtin = gtin.substring(gtin.indexOf('=') + 1);
				this.serialNumber = args[1];
				this.serialNumber = this.serialNumber.substring(this.serialNumber
						.indexOf('=') + 1);
				this.inputData = gtin;
				inputData = gtin;
			}

			
				// Shorter codes are left-padded to 14 digits. A 12-digit code gets "00" and a
				// company prefix length one larger, so the extra zero counts as part of the
				// prefix. For example, "012345678905" with a prefix length of 6 becomes
				// "00012345678905" with a prefix length of 7.
				if (inputData.length() == 12) {
					inputData = (new StringBuilder()).append("00").append(inputData).toString(); //$NON-NLS-1$
					this.inputData = inputData;
					companyPrefixLength += 1;
					this.companyPrefixLength = companyPrefixLength;
				} else if (inputData.length() == 13) {
					inputData = (new StringBuilder()).append("0").append(inputData).toString(); //$NON-NLS-1$
					this.inputData = inputData;
				}
			
			// There is no length check. Any input of at least companyPrefixLength + 2 characters
			// splits into indicator, prefix, item reference (possibly empty) and a last-character
			// check digit.
			this.indicatorDigit = inputData.substring(0, 1);
			this.companyPrefix = inputData.substring(1, (1 + companyPrefixLength));
			this.itemReference = inputData.substring(1 + companyPrefixLength,
					inputData.length() - 1);
			this.checkDigit = inputData.substring(inputData.length() - 1);
		} catch (RuntimeException e) {
			 InvalidFormatException ife = new InvalidFormatException(EPCLogger.singleton().
					 formatMessage("EPCCOMM_DATAHANDLER_INVALID_INPUT",  inputData, getHandlerType())); //$NON-NLS-1$
			 EPCLogger.singleton().exception(this, methodName, ife);
			 throw ife;
		}
	}

	/**
	 * Get the Item reference for the data handler.
	 * 
	 * @return String Item reference of the data handler.
	 */
	public String getItemReference() {
		return itemReference;
	}

	/**
	 * Set the Item reference of the data handler.
	 * 
	 * @param itemReference
	 *            Item reference to be set.
	 */
	public void setItemReference(String itemReference) {
		this.itemReference = itemReference;
	}

	/**
	 * Get the Indicator digit for the data handler.
	 * 
	 * @return String indicator digit of the data handler.
	 */
	public String getIndicatorDigit() {
		return indicatorDigit;
	}

	/**
	 * Sets the indicator digit of the input data.
	 * 
	 * @param indicatorDigit
	 *            Indicator digit to be set.
	 */
	public void setIndicatorDigit(String indicatorDigit) {
		this.indicatorDigit = indicatorDigit;
	}

	/**
	 * Get the check digit of the input data.
	 * 
	 * @return String check digit of the data handler.
	 */
	public String getCheckDigit() {
		return checkDigit;
	}

	/**
	 * Set the check digit of the data handler.
	 * 
	 * @param checkDigit
	 *            Check digit to be set.
	 */
	public void setCheckDigit(String checkDigit) {
		this.checkDigit = checkDigit;
	}

	/**
	 * GTIN14Factory.
	 */
	static class GTIN14Factory extends DataHandlerFactory {

		@Override
		public DataHandler create(String dataString, int companyPrefixLength,
				String encodingType) throws InvalidFormatException {
			return new GTIN14(dataString, companyPrefixLength, encodingType);
		}
	}

	/**
	 * This overrides getUnserializedPureId to build the sgtin pure id from the parsed parts,
	 * ending with a dot ready for a serial.
	 */
	@Override
	public String getUnserializedPureId() {
		StringBuffer pureIdSB = null;
		if (pureIdSB == null) {
			pureIdSB = new StringBuffer("urn:epc:id:"); //$NON-NLS-1$
			pureIdSB.append("sgtin"); //$NON-NLS-1$
			pureIdSB.append(":"); //$NON-NLS-1$
			pureIdSB.append(this.getCompanyPrefix());
			pureIdSB.append('.');
			// The indicator digit is placed before the item reference, as the sgtin form requires.
			// For example, prefix "0614141", indicator "1" and item "2345" give
			// "urn:epc:id:sgtin:0614141.12345.".
			pureIdSB.append(this.indicatorDigit);
			pureIdSB.append(this.itemReference);
			pureIdSB.append('.');

		}
		return pureIdSB.toString();
	}
}
