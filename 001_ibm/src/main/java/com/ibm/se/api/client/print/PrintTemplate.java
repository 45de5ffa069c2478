package com.ibm.se.api.client.print;

import com.ibm.se.api.print.template.BasePrintTemplate;

/**
 * The Class PrintTemplate.
 * 
 */
public class PrintTemplate {

	/** The url, name and printer type id. */
	private String _url, _name, _printerTypeId;

	/**
	 * Instantiates a new print template.
	 * 
	 * @param bpt
	 *            the bpt
	 */
	public PrintTemplate(BasePrintTemplate bpt) {
		// Values are copied once when the object is built; later changes to bpt are not seen here.
		_name = bpt.getName();
		_url = bpt.getUrl();
		_printerTypeId = bpt.getPrinterTypeId();
	}

	/**
	 * Gets the name.
	 * 
	 * @return the name
	 */
	public String getName() {
		return _name;
	}

	/**
	 * Gets the printer type id.
	 * 
	 * @return the printer type id
	 */
	public String getPrinterTypeId() {
		return _printerTypeId;
	}

	/**
	 * Gets the url.
	 * 
	 * @return the url
	 */
	public String getUrl() {
		return _url;
	}

}
