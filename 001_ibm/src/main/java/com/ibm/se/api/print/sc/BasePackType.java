/*
 * Holds one pack type's settings as a serializable bean: eight string instance fields plus an
 * array of input types. Setters fill them, as BasePackType_Deser does, or subclass constructors
 * write the protected fields directly. Getters return the stored references as they are, so the
 * input types array handed out is the same one kept inside.
 */
package com.ibm.se.api.print.sc;

import java.io.Serializable;

public class BasePackType implements Serializable{
	
	private static final long serialVersionUID = 1L;
	private static final String MIXED_TRUE="true";
	private static final String MIXED_FALSE="false";	
	
	protected String _name;
	protected String _id;
	protected String _indicatorDigit;
	protected String _filterValue;
    protected String _epcEncoding;
    protected String _defaultPrintTemplate;
	protected String _mixed;
    protected String _containedPackIds; 
	protected String[] _inputTypes; 
		
	public BasePackType(){}
	
	/**
	 * Reads the text flag case-insensitively: "TRUE" or "true" gives true, while null, empty or
	 * any other text gives false. No setter here assigns _mixed, so it changes only when a
	 * subclass writes the field.
	 */
	public boolean isMixed(){
		if(_mixed!=null && _mixed.equalsIgnoreCase(MIXED_TRUE)){
			return true;
		}
		else return false;
	}
	
	public String getDefaultPrintTemplate(){
		return _defaultPrintTemplate;
	}
	
	public String getContainedPackTypeIds(){
		return this._containedPackIds;
	}
	
	public String getEpcEncoding(){
		return this._epcEncoding;
	}
	
	public String getFilterValue(){
		return this._filterValue;
	}
	
	public String getId(){
		return this._id;
	}
	
	public String getIndicatorDigit(){
		return this._indicatorDigit;
	}
	
	public String[] getInputTypes(){
		return this._inputTypes;
	}
	
	public String getName(){
		return this._name;
	}
	
	public void setDefaultPrintTemplate(String printTemplate){
		_defaultPrintTemplate = printTemplate;
	}
	
	public void setContainedPackTypeIds(String packIds){
		this._containedPackIds = packIds;
	}
	
	public void setEpcEncoding(String epcEncoding){
		this._epcEncoding = epcEncoding;
	}
	
	public void setFilterValue(String filterValue){
		this._filterValue = filterValue;
	}
	
	public void setId(String id){
		this._id = id;
	}
	
	public void setIndicatorDigit(String indiDigi){
		this._indicatorDigit = indiDigi;
	}
	
	public void setName(String name){
		this._name = name;
	}
	
	public void setInputTypes(String[] inputType){
		this._inputTypes = inputType;
	}
	
}
