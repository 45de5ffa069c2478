/*
 * Command-line client that uploads an XML configuration file to a server. It posts the file's raw
 * bytes as text/xml to the XMLConfigAdmin context, with HTTP Basic credentials when a userid is
 * given, and reads back a single boolean verdict. main calls parseArgs first, because
 * getURLConnection and the log header read the static fields it sets. A false verdict leads to a
 * new connection and a fresh read and send of the file, up to retry attempts. Any exception stops
 * all remaining attempts and is logged.
 */
package com.ibm.se.cmn.utils.xmlconfig;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;

/**
 * The WebSphere Sensor Events ImportCmd class
 *
 */
public class ImportCmd {
	public static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor 5724-Y62 WebSphere Sensor Events (c) Copyright Example Vendor 2009"+
    "  All rights reserved. "+
    "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP "+
    "Schedule Contract with Example Vendor.";
	
	private static String hostname = null;
	private static final String port = "9080";
	/**
	 * Set when the host argument already holds a colon, so the URL takes host and port from it
	 * unchanged.
	 */
	private static boolean hasport = false;	
	private static final String context = "/ibmse/console/XMLConfigAdmin";		
	private static String xmlFile = null;
	private static String userid = null;
	private static String password = null;
	private static String logFile = null;
	private static PrintStream logger = null;
	/**
	 * Total number of attempts, not extra ones: with 2, the file is sent at most twice.
	 */
	private static int retry = 2;

	public static void main(String[] args) {
		try {
			parseArgs(args);
			int i = 0;
			for(i = 0;i<retry;i++) {
				// Each attempt opens its own connection and rereads the file from disk.
				URLConnection urlConnection = getURLConnection();
				DataOutputStream postData = new DataOutputStream(urlConnection.getOutputStream());
				String xmldata = getFileContents(xmlFile);
				postData.writeBytes(xmldata);
				postData.close();
				DataInputStream inputStream = new DataInputStream(urlConnection.getInputStream());
				// readBoolean reads one byte, nonzero meaning true. An empty reply throws
				// EOFException, which goes to the catch and ends all attempts.
				boolean success = inputStream.readBoolean();
				if (success){
					log("The import was successful");
					break;
				}
			}
			// i equals retry only when the loop ran out without a break, e.g. two false replies
			// leave i at 2.
			if (i == retry){
				log("The import failed after retries");
			}
		} catch (Exception e) {
			log(e.getLocalizedMessage());
		} 	
	}

	public static void parseArgs(String[] args) throws Exception {
		if(args.length < 1) {
			throw new Exception("Hostname argument is required but missing");
		}
		else {
			hostname = args[0];
			if (hostname.contains(":")){
				hasport = true;	
			}
		}
		if(args.length < 2) {
			throw new Exception("XML configuration file path argument is required but missing");
		}
		else {
			xmlFile = args[1];
		}
		// Credentials sit at positions four and five, so supplying them also requires this log
		// argument ("console" sends output to stdout).
		if(args.length >= 3) {
			logFile = args[2];
		}
		if(args.length >= 4) {
			// Exactly four arguments means a userid with no password. Anything past the fifth
			// argument is ignored.
			if (args.length == 4)
				throw new Exception("Password is required when userid is specified");
			else {
				userid = args[3];
				password = args[4];
			}
		}
	}

	private static URLConnection getURLConnection() throws MalformedURLException, IOException {
		String urlString = null;
		if (hasport) {
			urlString = "http://" + hostname 
			+ context;	
		}
		else {
			urlString = "http://" + hostname 
			+ ":" + port
			+ context;	
		}
		URL url = new URL(urlString);	
		URLConnection urlConnection;
		urlConnection = url.openConnection();	
		urlConnection.setRequestProperty("Content-Type", "text/xml");
		if (userid != null) {
			// The value is "Basic " followed by the Base64 of "userid:password" taken as UTF-8
			// bytes.
			urlConnection.setRequestProperty("Authorization", "Basic " + Base64.getEncoder().encodeToString((userid + ":" + password).getBytes("UTF-8")));
		}
		urlConnection.setUseCaches(false);
		urlConnection.setDoOutput(true);
		urlConnection.setDoInput(true);
		urlConnection.setAllowUserInteraction(false);
		urlConnection.connect();
		return urlConnection;
	}

	private static String getFileContents(String pathName) throws IOException  {

		InputStream inputStream = new FileInputStream(new File(pathName));
		return inputStreamAsString(inputStream);
	}

	private static String inputStreamAsString(InputStream inputStream) throws IOException {
		ByteArrayOutputStream outStream = new ByteArrayOutputStream();		
		byte[] buffer = new byte[1024];
		int length;		
		// The stream is read in 1024-byte chunks until read returns -1 at end of file.
		while ((length = inputStream.read(buffer)) > 0) {
			outStream.write(buffer, 0, length);
		}
		inputStream.close();
		outStream.close();
		// Each byte is decoded as one character (ISO-8859-1), so writeBytes, which keeps the low byte
		// of each character, sends the file's own bytes; the server reads the encoding the XML declares.
		return outStream.toString("ISO-8859-1");
	}

	/**
	 * The first call picks the console or the appended log file, then recurses. Each printed
	 * message is preceded by the full header, so every entry carries its own timestamp, server and
	 * file.
	 */
	private static void log(String logMsg) {
		if (logger != null){
			logger.println(getLogMsgHeader());
			logger.println("     " + logMsg);
		}else {
			if (logFile == null || "console".equalsIgnoreCase(logFile)) {
				logger = System.out;
			}
			else {
				try {
					FileOutputStream fs = new FileOutputStream(logFile, true);
					logger = new PrintStream(fs);
				} catch (IOException e) {
					// The logger is set before the recursive calls, so they print to the console
					// instead of retrying the file.
					logger = System.out;
					log("Exception creating the log file. " + e.getLocalizedMessage());
					log("Messages will be written to the console");
				}
			}
			log(logMsg);
		}
	}

	private static String getLogMsgHeader() {
		return getTimestamp() + "\n     WebSphere Sensor Events server: " + hostname 
		+ "\n     XML configuration file: " + xmlFile;
	}

	private static String getTimestamp() {
		DateFormat dateFormatter = SimpleDateFormat.getDateTimeInstance();
		return dateFormatter.format(new Date());
	}

}
