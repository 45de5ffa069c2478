package com.ibm.se.rt.epc.datahandler;

import com.ibm.se.cmn.utils.exception.InvalidFormatException;
import com.ibm.se.cmn.utils.exception.SerialGenerationException;
import com.ibm.se.cmn.utils.logger.EPCLogger;
import com.ibm.se.rt.epc.utils.EPCUtil;

/**
 * GRAI.
 */

public class GRAI extends AbstractHandler implements DataHandler {
	public static final String COPYRIGHT = "Licensed Materials - Property of IBM 5724-Y62 WebSphere Sensor Events (c) Copyright IBM Corp. 2009  All rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	/** The Check digit. */
	private String checkDigit = ""; //$NON-NLS-1$

	/** The asset Type. */
	private String assetType = null;

	/** Key of the GRAI part in tagged input. */
	private final String TDT_ARG0 = "grai";


	/**
	 * Notes down the factory.
	 */
	static {
		// The static block runs only when this class is loaded, so "GRAI" is only available from
		// the factory map once something has loaded this class.
		DataHandlerCreator.dataHandlerFactories.put("GRAI", new GRAIFactory()); //$NON-NLS-1$ 
	}

	/**
	 * GRAI constructor. Separates individual item pattern.
	 * 
	 * @param inputData
	 *            String based input instance.
	 * @param companyPrefixLength
	 *            Company prefix length which is subtracted from the
	 *            asset type part of the input data instance.
	 * @param encodingType
	 *            type of the encoding
	 * @throws InvalidFormatException
	 *            if the input data has an invalid format
	 */
	public GRAI(String inputData, int companyPrefixLength, String encodingType)
			throws InvalidFormatException {
		super(inputData, companyPrefixLength, "GRAI", MIN_EAN_UCC_COMPANY_PREFIX_LENGTH, MAX_EAN_UCC_COMPANY_PREFIX_LENGTH,encodingType); //$NON-NLS-1$
		final String methodName = "<init>"; //$NON-NLS-1$
		final int minExpectedLength = 14; // 14 includes the check digit.
		final int maxExpectedLength = 30;
		try {
			// "grai=<digits>" is reduced to its digits. The split on "=" relies on the regex
			// allowing exactly one "=".
			if (inputData.matches("^grai=[0-9]+$")) { //$NON-NLS-1$
				String[] args = inputData.split("="); //$NON-NLS-1$
				this.inputData = args[1];
				inputData = args[1];
			}
			
			// Out-of-range lengths are not rejected here. Inputs shorter than 14 fail in the
			// substring calls below and end up in the catch.
			if ((inputData != null) && (inputData.length() >= minExpectedLength) && (inputData.length() <= maxExpectedLength)) {
				this.inputData = inputData.substring(0, minExpectedLength);
				this.inputData = inputData;
			}
			
			// Extract all the important components using the given pattern.
			this.companyPrefix = inputData.substring(1, (1 + companyPrefixLength));
			this.assetType = inputData.substring(1+ companyPrefixLength, minExpectedLength - 1);
			this.checkDigit = inputData.substring(minExpectedLength - 1,
					minExpectedLength);
			// Digits beyond the 14th form the serial. Up to 16 of them are allowed by the
			// 30-character maximum.
			if(inputData.length() > 14){
			this.serialNumber = inputData
					.substring(14, inputData.length());
			}
							
		} catch (RuntimeException e) {
			 InvalidFormatException ife = new InvalidFormatException(EPCLogger.singleton().
					 formatMessage("EPCCOMM_DATAHANDLER_INVALID_INPUT",  inputData, getHandlerType())); //$NON-NLS-1$
			 EPCLogger.singleton().exception(this, methodName, ife);
			 throw ife;
		}
	}

	/**
	 * GRAIFactory.
	 */
	static class GRAIFactory extends DataHandlerFactory {

		@Override
		public DataHandler create(String inputData, int companyPrefixLength, String encodingType)
				throws InvalidFormatException {
			return new GRAI(inputData, companyPrefixLength, encodingType);
		}
	}

	@Override
	public String getUnserializedPureId() {
		StringBuffer pureIdSB = null;
		if (pureIdSB == null) {
			pureIdSB = new StringBuffer("urn:epc:id:"); //$NON-NLS-1$
			pureIdSB.append("grai"); //$NON-NLS-1$
			pureIdSB.append(":"); //$NON-NLS-1$
			pureIdSB.append(this.getCompanyPrefix());
			pureIdSB.append('.');
			pureIdSB.append(this.getAssetType());
			pureIdSB.append('.');
		}
		return pureIdSB.toString();
	}

	@Override
	public String serialize(String discriminator) throws SerialGenerationException {

		StringBuffer tmpPureId = new StringBuffer(
				getUnserializedPureId());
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
	 * Get the Asset Type for the GRAI data handler.
	 * 
	 * @return String Asset Type of the GRAI data handler.
	 */
	public String getAssetType() {
		return assetType;
	}

	/**
	 * Get the check digit for the GRAI data handler.
	 * 
	 * @return String Check digit of the GRAI data handler.
	 */
	public String getCheckDigit() {
		return checkDigit;
	}

	/**
	 * Set the assetType of the data handler.
	 * 
	 * @param assetType
	 *            Asset type value to be set.
	 */
	public void setAssetType(String assetType) {
		this.assetType = assetType;
	}

	/**
	 * Sets the check digit for the data handler.
	 * 
	 * @param checkDigit
	 *            Check digit to be set.
	 */
	public void setCheckDigit(String checkDigit) {
		this.checkDigit = checkDigit;
	}

}
