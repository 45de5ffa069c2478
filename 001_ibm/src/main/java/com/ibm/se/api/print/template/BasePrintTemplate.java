/*
 * Serializable bean carrying a print template's URL, name and printer type id as strings.
 * BasePrintTemplate_Deser creates it empty through the no-argument constructor and fills it with
 * the setters, while BasePrintTemplateImpl assigns the protected fields directly.
 */
package com.ibm.se.api.print.template;

import java.io.Serializable;

public class BasePrintTemplate implements Serializable{
	
	private static final long serialVersionUID = 1L;
	
	protected String print_template_url;
	
	protected String print_template_name;
	
	protected String print_template_printerTypeId;
    
	public BasePrintTemplate(){}
	
	public String getUrl(){
		return this.print_template_url;
	}
	
	public String getName(){
		return this.print_template_name;
	}
	
	public String getPrinterTypeId(){
		return this.print_template_printerTypeId;
	}
	
	public void setUrl(String url){		
		print_template_url = url;
	}
	
	public void setName(String name){
		print_template_name = name;
	}
	
	public void setPrinterTypeId(String printtypeid){
		this.print_template_printerTypeId = printtypeid;
	}
}
