/*
 * Command-line client that asks a server to export its configuration to a file. main parses the
 * host, port and output path, then posts the URL-encoded output path as form data to the XMLExport
 * context over HTTP. It copies each response line to the log. All state sits in static fields that
 * parseArgs fills, so it must run before getURLConnection or getLogMsgHeader read them. Any
 * exception, including a missing argument, ends the run with its message logged, on the console if
 * no log file was parsed yet.
 */
package com.ibm.se.cmn.utils.xmlconfig;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.ResourceBundle;

/**
 * The WebSphere Sensor Events command line interface for exporting the 
 * configuration information from the server to a file.
 *
 */
public class ExportCmd {
	public static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor 5724-Y62 WebSphere Sensor Events (c) Copyright Example Vendor 2009"+
	"  All rights reserved. "+
	"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP "+
	"Schedule Contract with Example Vendor.";
	
	private static final String context = "/ibmse/console/XMLExport";
	private static String hostname = null;
	private static String outputFile = null;
	//default to 9080
	private static String port = "9080";
	private static String logFile = null;
	/**
	 * Created lazily by the first log call and reused for every later message.
	 */
	private static PrintStream logger = null;
    private static ResourceBundle rb = ResourceBundle.getBundle("com.ibm.se.cmn.utils.resources.WseResourcesBundle");

	public static void main(String[] args) {
		try {
			parseArgs(args);
			log(getLogMsgHeader());
			URLConnection urlConnection = getURLConnection();
			DataOutputStream postData = new DataOutputStream(urlConnection.getOutputStream());
			// The body is a form with the single field outputFile, encoded so spaces and
			// separators in the path survive, e.g. "out file.xml" becomes "out+file.xml".
			postData.writeBytes("&outputFile=" + URLEncoder.encode(outputFile, "UTF-8"));
			// The body must be written and closed before getInputStream reads the server's reply.
			postData.close();
			BufferedReader in = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
			String resp;
			while((resp=in.readLine())!=null){
				log(resp);
			}
			in.close();			
		} catch (Exception e) {
			log(e.getLocalizedMessage());
		} 
	}
	
	/**
	 * Arguments are positional: host, port and output file are required in that order, and an
	 * optional fourth names the log file.
	 */
	public static void parseArgs(String[] args) throws Exception {
		if(args.length < 1) {
			throw new Exception(rb.getString("CWSES0901E"));
		}
		else {
			hostname = args[0];
		}
		if(args.length < 2) {
			throw new Exception(rb.getString("CWSES0903E"));
		}
		else {
			port = args[1];
		}
		if(args.length < 3) {
			throw new Exception(rb.getString("CWSES0902E"));
		}
		else {
			outputFile = args[2];
		}
		if(args.length >= 4) {
			logFile = args[3];
		}
	}
	
	private static URLConnection getURLConnection() throws MalformedURLException, IOException {
		String urlString = null;
		urlString = "http://" + hostname 
					+ ":" + port
					+ context;			
		URL url = new URL(urlString);	
		URLConnection urlConnection;
		urlConnection = url.openConnection();	
		urlConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		urlConnection.setUseCaches(false);
		urlConnection.setDoOutput(true);
		urlConnection.setDoInput(true);
		urlConnection.setAllowUserInteraction(false);
		urlConnection.connect();
		return urlConnection;
	}
	
	/**
	 * The first call picks the destination (console, or the named file opened in append mode) and
	 * then recurses once to print. Later calls print directly with a five-space indent.
	 */
	private static void log(String logMsg) {
        if (logger != null) {
        	logger.println("     " + logMsg);
        } else {
	        if (logFile == null || "console".equalsIgnoreCase(logFile)) {
	        	logger = System.out;
	        } else {
	            try {
	                FileOutputStream fs = new FileOutputStream(logFile, true);
	                logger = new PrintStream(fs);
	            } catch (IOException e) {
	            	// The logger is set before the recursive calls, so they print to the console
	            	// instead of trying the file again.
	            	logger = System.out;
	            	log(rb.getString("CWSES0904E") + e.getLocalizedMessage());
	            	log(rb.getString("CWSES0905E"));
	            }
	        }
	        log(logMsg);
        }
	}
	
	private static String getLogMsgHeader() {
		// Timestamp first, then host:port and the output file on indented lines separated by CRLF.
		String head = getTimestamp() + "\r\n     "
					+ rb.getString("CWSES0906I") + hostname
					+ ":" + port + "\r\n     "
					+ rb.getString("CWSES0907I") + outputFile;
		return head;
	}
	
	private static String getTimestamp() {
		DateFormat dateFormatter = SimpleDateFormat.getDateTimeInstance();
		return dateFormatter.format(new Date());
	}

}
