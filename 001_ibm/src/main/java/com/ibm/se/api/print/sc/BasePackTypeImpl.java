/*
 * Builds a complete pack type in one call. Parameters come in a different order from the fields,
 * and _mixed is left unset, so isMixed returns false for these objects.
 */
package com.ibm.se.api.print.sc;

public class BasePackTypeImpl extends BasePackType{
	private static final long serialVersionUID = 1L;
	
	public BasePackTypeImpl(String id, 
							String name, 
							String filterValue, 
							String epcEncoding,
							String indiDigit,
							String defaultPrintTemplate,
							String[] inputTypes,
							String containedPackIds){
		
		_name = name;
		_id = id;
		_indicatorDigit = indiDigit;
		// A null indicator digit is stored as an empty string, so getIndicatorDigit returns ""
		// rather than null until a setter changes it.
		if(_indicatorDigit == null) _indicatorDigit = "";
		_filterValue = filterValue;
		_epcEncoding = epcEncoding;
		_defaultPrintTemplate = defaultPrintTemplate;
		this._inputTypes = inputTypes;
		this._containedPackIds = containedPackIds;		
	}
}
