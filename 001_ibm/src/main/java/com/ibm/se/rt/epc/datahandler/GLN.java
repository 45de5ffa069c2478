package com.ibm.se.rt.epc.datahandler;

import com.ibm.se.cmn.utils.exception.InvalidFormatException;
import com.ibm.se.cmn.utils.exception.SerialGenerationException;
import com.ibm.se.cmn.utils.logger.EPCLogger;
import com.ibm.se.rt.epc.utils.EPCUtil;

/**
 * GLN (13 digits) based data implementation. 
 */
public class GLN extends AbstractHandler implements DataHandler {
	public static final String COPYRIGHT = "Licensed Materials - Property of IBM 5724-Y62 WebSphere Sensor Events (c) Copyright IBM Corp. 2009  All rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	/** The Check digit. */
	private String checkDigit = ""; //$NON-NLS-1$

	/** The Location reference. */
	private String locationReference = ""; //$NON-NLS-1$

	/** Key of the GLN part in tagged input. */
	private final String TDT_ARG0 = "gln"; //$NON-NLS-1$

	/** Key of the serial part in tagged input. */
	private final String TDT_ARG1 = "serial"; //$NON-NLS-1$
	

	/**
	 * Notes down the factory.
	 */
	static {
			// The static block runs only when this class is loaded, so "GLN" is only available
			// from the factory map once something has loaded this class.
			DataHandlerCreator.dataHandlerFactories.put("GLN", new GLNFactory()); //$NON-NLS-1$
	}

	/**
	 * GLN constructor. Separates individual item pattern.
	 * 
	 * @param inputData
	 *            String based input instance.
	 * @param companyPrefixLength
	 *            Company prefix length which is subtracted from the
	 *            location reference part of the input data instance.
	 * @param encodingType
	 *            The encoding type used to encode the input data
	 * @throws InvalidFormatException
	 *            if the input data has an invalid length or format
	 */
	public GLN(String inputData, int companyPrefixLength, String encodingType) throws InvalidFormatException {
		super(inputData, companyPrefixLength, "GLN", MIN_EAN_UCC_COMPANY_PREFIX_LENGTH, MAX_EAN_UCC_COMPANY_PREFIX_LENGTH, encodingType); //$NON-NLS-1$
		final String methodName = "<init>"; //$NON-NLS-1$
		final int minExpectedLength = 13;
		final int maxExpectedLength = 26;
		try {
			// The tagged form "gln=<digits>;serial=<digits>" is unwrapped to the bare GLN, and its
			// serial is kept. Any other input, including a tagged form with extra fields, falls
			// through and is parsed as plain digits.
			if (inputData.matches("^gln=[0-9]+;serial=[0-9]+$")) { //$NON-NLS-1$
				String[] args = inputData.split(";"); //$NON-NLS-1$
				String gln = args[0];
				gln = gln.substring(gln.indexOf('=') + 1);
				this.serialNumber = args[1];
				this.serialNumber = this.serialNumber.substring(this.serialNumber
						.indexOf('=') + 1);
				this.inputData = gln;
				inputData = gln;
			}
			
			// A length between 13 and 26 is accepted; the 13 GLN digits may be followed by up to
			// 13 serial digits. A null input never reaches this check, because the matches call
			// above throws first and the catch below reports it.
			if ((inputData == null) || (inputData.length() < minExpectedLength)||(inputData.length() > maxExpectedLength)) {
					InvalidFormatException ife = new InvalidFormatException(EPCLogger
							.singleton().formatMessage(
									"EPCCOMM_DATAHANDLER_INVALID_INPUT_LENGTH", inputData,  //$NON-NLS-1$
									getHandlerType()));
					EPCLogger.singleton().exception(this, methodName, ife);
					throw ife;
				}
			
			this.inputData = inputData.substring(0, minExpectedLength);
			// This overwrites the 13-character substring, so inputData keeps the full string,
			// including any trailing serial.
			this.inputData = inputData;
			
			this.companyPrefix = inputData.substring(0, companyPrefixLength);
			// The location reference runs from the end of the company prefix up to, but not
			// including, the 13th digit. For example, with a prefix length of 7, "1234567890128"
			// gives prefix "1234567", reference "89012" and check digit "8".
			this.locationReference = inputData.substring(companyPrefixLength,
					minExpectedLength - 1);
			this.checkDigit = inputData.substring(minExpectedLength - 1,
					minExpectedLength);
			// Trailing digits after position 13 become the serial and replace any serial taken
			// from the tagged form.
			if (inputData.length() > minExpectedLength) {
				this.serialNumber = inputData.substring(minExpectedLength,
						inputData.length());
			}
		} catch (RuntimeException e) {
			InvalidFormatException ife = new InvalidFormatException(EPCLogger
					.singleton().formatMessage(
							"EPCCOMM_DATAHANDLER_INVALID_INPUT", inputData, //$NON-NLS-1$
							getHandlerType()));
			EPCLogger.singleton().exception(this, methodName, ife);
			throw ife;
		}
	}

	/**
	 * GLNFactory.
	 */
	static class GLNFactory extends DataHandlerFactory {

		@Override
		public DataHandler create(String inputData, int companyPrefixLength,
				String encodingType) throws InvalidFormatException {
			return new GLN(inputData, companyPrefixLength, encodingType);
		}
	}

	@Override
	public String getUnserializedPureId() {
		StringBuffer pureIdSB = null;
		if (pureIdSB == null) {
			// The result ends with a dot so that serialize can append the serial directly, for
			// example "urn:epc:id:sgln:1234567.89012.".
			pureIdSB = new StringBuffer("urn:epc:id:"); //$NON-NLS-1$
			pureIdSB.append("sgln"); //$NON-NLS-1$
			pureIdSB.append(":"); //$NON-NLS-1$
			pureIdSB.append(this.getCompanyPrefix());
			pureIdSB.append('.');
			pureIdSB.append(this.getLocationReference());
			pureIdSB.append('.');

		}
		return pureIdSB.toString();
	}

	@Override
	public String serialize(String discriminator) throws SerialGenerationException {
		StringBuffer tmpPureId = new StringBuffer(
				getUnserializedPureId());
		// A serial is fetched only when the input carried none. It is keyed by the unserialized id
		// and the discriminator.
		if (this.serialNumber == null) {
			try {
				if (useLocalConfigMgr) {
					serialNumber = EPCUtil.singleton().getEpcConfigMgrRemote().getNextSerialNumber(tmpPureId.toString(), discriminator);
				} else {
					serialNumber = EPCUtil.singleton().getEpcConfigMgrRemote().getNextSerialNumber(tmpPureId.toString(), discriminator);
				}
			} catch (Exception ex) {
				throw new SerialGenerationException(ex.getMessage());
			}
		}
			tmpPureId.append(this.serialNumber);
			this.pureId = tmpPureId.toString();
			return tmpPureId.toString();
	}

	/**
	 * Obtain the location reference for the data handler.
	 * 
	 * @return String Location reference of the GLN data handler.
	 */
	public String getLocationReference() {
		return locationReference;
	}

	/**
	 * Obtain the check digit for the data handler.
	 * 
	 * @return String Check digit of the GLN data handler.
	 */
	public String getCheckDigit() {
		return checkDigit;
	}

	/**
	 * Set the location reference of the data handler.
	 * 
	 * @param locationReference
	 *            Location reference to be set.
	 */
	public void setLocationReference(String locationReference) {
		this.locationReference = locationReference;
	}

	/**
	 * Sets the Check data for the handler.
	 * 
	 * @param checkDigit
	 *            Check digit to be set.
	 */
	public void setCheckDigit(String checkDigit) {
		this.checkDigit = checkDigit;
	}
}
