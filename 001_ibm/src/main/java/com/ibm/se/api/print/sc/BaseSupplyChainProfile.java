/*
 * Serializable bean for a supply chain profile holding an id, description, company prefix and a
 * HashMap of pack types that getPackType looks up by key. The map is stored and returned as the
 * same reference, so callers share it.
 */
package com.ibm.se.api.print.sc;

import java.io.Serializable;
import java.util.HashMap;

public class BaseSupplyChainProfile implements Serializable{
	
	private static final long serialVersionUID = 1L;
	
	protected String _profileId;
	protected String _description;
	protected String _companyPrefix;
	protected HashMap _packTypes;
	
	public BaseSupplyChainProfile(){}
	
	public String getProfileId(){
		return this._profileId;
	}
	
	public String getDescription(){
		return this._description;
	}
	
	public HashMap getPackTypes(){
		return this._packTypes;
	}
	
	/**
	 * Throws NullPointerException if no map was set and returns null for an absent key. Throws
	 * ClassCastException if the stored value is not a BasePackType.
	 */
	public BasePackType getPackType(String key){
		return (BasePackType)_packTypes.get(key);
	}
	
	public String getCompanyPrefix(){		
		return this._companyPrefix;
	}
	
	public void setProfileId(String profileid){	
		this._profileId = profileid;
	}
	
	public void setDescription(String des){
		this._description = des;
	}
	
	public void setPackTypes(HashMap packtype){
		this._packTypes = packtype;
	}
	
	public void setCompanyPrefix(String companyprefix){
		this._companyPrefix = companyprefix;
	}
}
