package com.ibm.rfid.premises.adapter.main;

/**
 * This class is used to keep track of the adapter status (started or stopped).
 */
public class AdapterStatus {
	
	private static final String STATUS_UNKNOWN = "Unknown";
	private static final String STATUS_STARTED = "Started";
	private static final String STATUS_STOPPED = "Stopped";
	
	/**
	 * Shared by the whole process; stays "Unknown" until the first start or stop command.
	 */
	private static String status = STATUS_UNKNOWN;
	
	public static void start() {
		status = STATUS_STARTED;
	}
	
	public static void stop() {
		status = STATUS_STOPPED;
	}
	
	public static String getStatus() {
		return status;
	}

}
