/*
 * Holds a bit mask of alert destinations and answers which of them are selected. Bit 1 selects
 * CEI, bit 2 the display and bit 4 a customized target. The constructor and setTargets set the
 * mask, and the route and has methods test it with a bitwise AND.
 */
package com.ibm.atlas.alert.helper;

public class AlertRouter {
	static final String cpr = "Licensed Materials - Property of Example Corp.\r\n\r\n(C) Copyright Example Corp. 2005, 2007 All Rights Reserved.\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with\r\nExample Corp.\r\n";

	public static final String ALERT_TARGET_ATTR_NAME = "targets";
	
	public static final int ALERT_TO_CEI = 0x1;
	public static final int ALERT_TO_DISPLAY = 0x2;
	public static final int ALERT_TO_CUSTOMIZED_TARGET = 0x4;
	
	private static final int ALL_TARGETS = 
		ALERT_TO_CEI | ALERT_TO_DISPLAY | ALERT_TO_CUSTOMIZED_TARGET;
	/**
	 * The display bit is left out, so a mask of 2 alone reports no message targets.
	 */
	private static final int ALL_MESSAGE_TARGETS = 
		ALERT_TO_CEI | ALERT_TO_CUSTOMIZED_TARGET;
	
	/**
	 * Defaults to CEI alone, and the constructor keeps this default when it is given null.
	 */
	private int targets = ALERT_TO_CEI;
	
	public AlertRouter(Integer targetsNum){
		if(targetsNum == null){
			targetsNum = ALERT_TO_CEI;
		} else try {
			targets = targetsNum.intValue();
		} catch (NumberFormatException nfEx) {
			System.out.println("Invalid alert routing targets: \'" + targetsNum + "\'; default is used!");
		}
	}

	public boolean routeToCEI(){
		if ((targets & ALERT_TO_CEI) != 0) {
			return true;
		}

		return false;
	}

	public boolean routeToDisplay(){
		if ((targets & ALERT_TO_DISPLAY) != 0) {
			return true;
		}

		return false;
	}
	
	public boolean routeToCustomizedTarget(){
		if ((targets & ALERT_TO_CUSTOMIZED_TARGET) != 0) {
			return true;
		}

		return false;
	}
	
	public boolean hasRoutingTargets(){
		// Bits outside the three known flags are ignored, so for example a mask of 8 returns
		// false.
		if ((targets & ALL_TARGETS) != 0) {
			return true;
		}

		return false;
	}
	
	public boolean hasRoutingMessageTargets(){
		if ((targets & ALL_MESSAGE_TARGETS) != 0) {
			return true;
		}

		return false;
	}
	
	public int getTargets() {
		return targets;
	}

	public void setTargets(int targets) {
		this.targets = targets;
	}
}
