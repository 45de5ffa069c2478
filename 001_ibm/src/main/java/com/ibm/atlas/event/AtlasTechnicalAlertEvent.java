/*
 * Builds a tag alert event whose type is given by the caller, or is "LasBatteryLow" when the
 * no-argument constructor is used.
 */
package com.ibm.atlas.event;

public class AtlasTechnicalAlertEvent extends AtlasTagAlertEvent 
{ 
	private static final String CLASSNAME = AtlasTechnicalAlertEvent.class.getName();
	private static final String PACKAGENAME = AtlasTechnicalAlertEvent.class.getPackage().getName();	
		
	public AtlasTechnicalAlertEvent(){
		super ("LasBatteryLow");
	}
	
	public AtlasTechnicalAlertEvent(String event){
		super (event);
	}
	
}
