package com.ibm.se.rt.epc.datahandler;

import com.ibm.se.cmn.utils.exception.InvalidFormatException;
import com.ibm.se.rt.epc.utils.EPCUtil;

/**
 * NDC (10 digits) based data implementation.
 */
public class NDC10 extends AbstractHandler implements DataHandler 
{
	public static final String COPYRIGHT = "Licensed Materials - Property of IBM 5724-Y62 WebSphere Sensor Events (c) Copyright IBM Corp. 2009  All rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
	
	/** The total expected length of the input . */
	final int expectedLength       = 10;
	
	private String gtin;
	
	/**
	 * Notes down the factory.
	 */
	static {
		// The factory is registered, but it always throws, so NDC10 handlers cannot be made
		// through DataHandlerCreator.
		DataHandlerCreator.dataHandlerFactories.put("NDC10", new NDC10Factory());
	}
	

	/**
	 * NDC-10 constructor. Converts the input data into a GTIN.
	 * 
	 * @param dataString
	 *            String based input instance.
	 * @param companyPrefixLength
	 *            Companyprefix length which is subtracted from the
	 *            item reference part of the input data instance.
	 * @param encodingType
	 *            type of the encoding
	 * @throws InvalidFormatException
	 *            if the input data has an invalid format
	 */
	public NDC10(String dataString, int companyPrefixLength, String encodingType)
			throws InvalidFormatException {
		
		super(dataString, companyPrefixLength, "NDC10", MIN_NDC10_COMPANY_PREFIX_LENGTH, MAX_NDC10_COMPANY_PREFIX_LENGTH, encodingType);
		
		// convert it to GTIN by prepending "003" and appending the check sum
		int extensionDigit = 0;
		String eanUccPrefix = "03";
		int checkSum = 0;
		
		// The check digit is computed over the padded string with a trailing 0 placeholder. The
		// final GTIN then replaces that placeholder with the computed check digit.
		String temp = "003" + dataString + checkSum;
		
		checkSum = EPCUtil.calculateCheckSum(temp);
		this.gtin = "003" + dataString + checkSum;	
		
	}


	/**
	 * Get the company prefix for the data handler.
	 * 
	 * @return String company prefix of the data handler.
	 */
	@Override
	public String getCompanyPrefix() {
		// Index 0 of the GTIN is skipped, so the prefix starts at position 1 and runs for
		// companyPrefixLength characters.
		return gtin.substring(1, this.companyPrefixLength + 1);
	}


	public String getExtensionDigit() {
		return this.gtin.substring(0,1);
	}
	
	public String getItemReference() {
		// The item reference ends before index 13, which assumes a 14-character GTIN, that is, a
		// 10-digit input.
		return this.gtin.substring(this.companyPrefixLength + 1, 13);
	}
	
	/**
	 * NDC10Factory. Creating NDC10 handlers is not supported.
	 */
	static class NDC10Factory extends DataHandlerFactory {

			@Override
			public DataHandler create(String value, int companyPrefixLength, String encodingType) throws InvalidFormatException {
				throw new InvalidFormatException("Not implemented");
					
			}
	}
	
	
	
	@Override
	public String getUnserializedPureId() {
		StringBuffer pureId = null;
			if (pureId == null) {
				pureId = new StringBuffer("urn:epc:id:");
				pureId.append("sgtin");
				pureId.append(":");
				pureId.append(this.getCompanyPrefix());
				pureId.append('.');
				pureId.append(this.getItemReference());
				pureId.append('.');		
		}
		return pureId.toString();
		
	}

	

}
