/*
 * Sets all three fields at construction, in url, name, printer type id order, without going
 * through the setters.
 */
package com.ibm.se.api.print.template;

public class BasePrintTemplateImpl extends BasePrintTemplate {
	private static final long serialVersionUID = 1L;
	
	public BasePrintTemplateImpl(String url, String name, String printerTypeId){
		this.print_template_url = url;
		this.print_template_name = name;
		this.print_template_printerTypeId = printerTypeId;
	}
}
