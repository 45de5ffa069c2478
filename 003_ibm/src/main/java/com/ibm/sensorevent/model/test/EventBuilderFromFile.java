/*
 * Reads a text file into one string, turns it into an IBMLASSensorEvent with CBEConverter, and
 * picks an LAS event class from the header's event type. getEventFromFile returns null when the
 * file is empty or the type matches none of the four known strings. main runs it on a fixed path
 * and prints any exception's stack trace.
 */
package com.ibm.sensorevent.model.test;

import com.ibm.atlas.event.base.LASBaseEvent;
import com.ibm.atlas.event.base.LASCeiEvent;
import com.ibm.atlas.event.base.LASContainerEvent;
import com.ibm.atlas.event.base.LASLocationEvent;
import com.ibm.atlas.event.base.LASZoneEvent;
import com.ibm.sensorevent.model.IBMLASSensorEvent;
import com.ibm.sensorevent.model.converter.CBEConverter;

import java.io.BufferedReader;
import java.io.FileReader;

public class EventBuilderFromFile {
	public static void main(String argsv[]){
		try {
			/*
			 * Getting an event instance loaded with the information from a sample input file.
			 */
			String fileName = "D:/Workspace/dev/LasServicesSamples/res/com.ibm.las.testfiles/zoneentryEvent.properties";
			// The returned event is discarded here because getEventFromFile already prints it.
			EventBuilderFromFile.getEventFromFile(fileName);
		} catch (Exception e) {
			e.printStackTrace();
        }
	}
	/*
	 * Approach
	 * This process is split into following steps as follows.
	 * 1) Reading the File
	 * 2) Marshalling 
	 * 3) Instance builder.
	 */
	@SuppressWarnings("null")
	public static LASBaseEvent getEventFromFile(String fileName) throws Exception{
		LASBaseEvent lbe = null;
		IBMLASSensorEvent ilse = null;
		new Float(Float.NaN).toString();
		new Integer(Integer.MIN_VALUE).toString();
		new Double(Double.NaN).toString();

		String cbeXml = null;
		//1
		BufferedReader br = new BufferedReader(new FileReader(fileName));
		String line = null;
		StringBuffer contents = new StringBuffer();

		try {
			// readLine strips each line terminator, and the platform separator is appended after
			// every line, including the last one.
			while((line = br.readLine()) != null) {
				contents.append(line);
				contents.append(System.getProperty("line.separator"));
			}
		} finally {
			br.close();
		}
		
		// An empty file skips conversion entirely, leaving lbe null.
		if(contents.length()>0){
			//2
			ilse = (IBMLASSensorEvent) CBEConverter.getInstance().toIBMSensorEvent(contents.toString());
			
			//3
			
			if(ilse.getHeader().getEventType().equals("LASLocationEvent"))
				lbe = new LASLocationEvent(ilse);

			// These are separate ifs, not else-if, but the strings are distinct, so at most one
			// assignment runs and an unmatched type leaves lbe null.
			if(ilse.getHeader().getEventType().equals("LASZoneEntryEvent"))
				lbe = new LASZoneEvent(ilse);
			if(ilse.getHeader().getEventType().equals("LASContainerEntryEvent"))
				lbe = new LASContainerEvent(ilse);
			if(ilse.getHeader().getEventType().equals("cei"))
				lbe = new LASCeiEvent(ilse);
		}
		// Prints "null" when no event was built.
		System.out.println(lbe);
		return lbe;		 
	}
}
