package com.ibm.atlas.processor;

import com.ibm.atlas.datamanager.SystemPropertiesManager;
import com.ibm.atlas.exception.AtlasException;
import com.ibm.se.cmn.utils.logger.RuntimeLogger;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.NumberFormat;
import java.text.ParseException;

/**
* This class manages writing data to file. 
* Logging of messages is performed in chunks of time, (writes to a new file
* after a certain amount of time). If the size of a log exceeds the "file length" the log is closed
* when the next request is made even if this is before the "next file switch" time.
*
*/

public class LASInputWriter
{
  static final String cpr = "Licensed Materials - Property of Sample Vendor\r\n\r\n(C) Copyright Sample Vendor 2005, 2007 All Rights Reserved.\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with\r\nSample Vendor.\r\n";
	
  /**
   * The default directory is a Windows path; loadProperties makes sure the configured directory
   * ends in "//".
   */
  public static final String SIMULATOR_FILE_BASE = "C://IBMAtlas//Simulator//";
  public static final String SIMULATOR_FILE_EXTENSION = ".txt";
  /**
   * Size limit in K; saveToFile compares it against characters written times 1000.
   */
  public static final int SIMULATOR_FILE_LENGTH = 20;	// K			
  /**
   * Seconds; loadProperties converts it to milliseconds, 10800 giving 10,800,000 ms or three
   * hours.
   */
  private static final long SIMULATOR_FILE_SWITCH_INTERVAL = 10800;

  private boolean saveInput = false;
  private String simulatorFileDirectory = null;
  private String simulatorFileExtension = null;
  private int simulatorFileLength;
  private long simulatorSwitchInterval;
  private static LASInputWriter thisInstance = null;
  private PrintWriter fileOut;
  private long nextFileSwitch;
  private long requestCount =  0;
  private long fileKBlength = 0;

  private SystemPropertiesManager	sPManager = null;

  private static int messageCounter = 1;
  /**
   * Constructor for the InputWriter
   */
  private LASInputWriter()
    throws AtlasException
  {
    nextFileSwitch = 0;
    fileOut = null;
    sPManager = SystemPropertiesManager.getInstance();
    loadProperties();
  }
  
  /**
   * Synchronized method to retrieve the LASInputWriter instance.
   * If one does not exist, then a new one is created.
   * 
   * @return LASInputWriter 
   * @throws AtlasException
   */
  public static synchronized LASInputWriter getInstance()
    throws AtlasException
  {
	  if(thisInstance == null)
		thisInstance = new LASInputWriter();
	// Properties are reloaded on every call, not only when the instance is first created.
	thisInstance.loadProperties();
  	return thisInstance;
  }

  
  /**
   * Loads properties from SystemPropertiesManager Object
   *
   */
  private void loadProperties(){
	  final String method = "loadProperties";

	  if(RuntimeLogger.singleton().isTraceEnabled())
	  	RuntimeLogger.singleton().traceEntry(this, method);
	  
	  this.saveInput = this.sPManager.getSystemProperty("SimulatorRecordingOn", false);
	  this.simulatorFileDirectory = this.sPManager.getSystemProperty("SimulatorFileDirectory", SIMULATOR_FILE_BASE);
	  // A path ending in one slash gets another; any other ending gets "//". Example: "D:/data"
	  // becomes "D:/data//".
	  if (!this.simulatorFileDirectory.endsWith("//")) {	  
		 if (this.simulatorFileDirectory.endsWith("/")){
			this.simulatorFileDirectory += "/";  
		 }else{
			this.simulatorFileDirectory += "//";		   
		 }
	  }
	  this.simulatorFileExtension = this.sPManager.getSystemProperty("SimulatorFileExtension", SIMULATOR_FILE_EXTENSION);
	  try{
	    this.simulatorFileLength = NumberFormat.getInstance().parse(this.sPManager.getSystemProperty("SimulatorFileLength", String.valueOf(SIMULATOR_FILE_LENGTH))).intValue();  	
	    // NumberFormat uses the default locale, so grouping separators such as "10,800" parse as
	    // 10800.
	    this.simulatorSwitchInterval = NumberFormat.getInstance().parse(this.sPManager.getSystemProperty("SimulatorFileSwitchInterval", String.valueOf(SIMULATOR_FILE_SWITCH_INTERVAL))).longValue() * 1000;
	  }catch (ParseException parEx){
		// A parse failure in either value resets both to their defaults.
		this.simulatorFileLength = SIMULATOR_FILE_LENGTH;  	
		this.simulatorSwitchInterval = SIMULATOR_FILE_SWITCH_INTERVAL * 1000;
	  }
	
	  if(RuntimeLogger.singleton().isTraceEnabled())
	  	RuntimeLogger.singleton().traceExit(this, method);
  }


  /**
   * Checks to see if the directory exists. If it does not exist 
   * then an attempt is made to create it.
   *
   */
  private void prepareDirectory(){	  
	final String method = "prepareDirectory";

	if(RuntimeLogger.singleton().isTraceEnabled())
	  RuntimeLogger.singleton().traceEntry(this, method);
	  
	File directory = new File(this.simulatorFileDirectory);
	if(!(directory.exists() && directory.isDirectory())){
	  boolean success = false;
	  try{
		success = directory.mkdirs();
	  }
	  catch (SecurityException secEx){
		RuntimeLogger.singleton().exception(this, method, secEx.toString());
		secEx.printStackTrace();
	  }
	  if(!success){
		this.saveInput = false;
	  }
	}

	if(RuntimeLogger.singleton().isTraceEnabled())
	  RuntimeLogger.singleton().traceExit(this, method);
  }


  /**
   * Manages writing to file. Every 10,000 requests the system properties are checked to see
   * if SimulatorRecordingOn has been turned on. If it has been turned on it actually writes
   * to a file.
   * 
   * @param msg
   */
  public void writeToFile(String msg){
	final String method = "writeToFile";

	if(RuntimeLogger.singleton().isTraceEnabled()){
	  RuntimeLogger.singleton().traceEntry(this, method);
	  RuntimeLogger.singleton().trace(this, method, "msg :" + msg);
	}

	if(this.saveInput){	  
	  this.saveToFile(msg);
	}else{
	  // Recording is not enabled yet, so the property is rechecked only every 10,001 calls to keep
	  // lookups rare.
	  this.requestCount++;
	  if(this.requestCount > 10000){
		this.saveInput = this.sPManager.getSystemProperty("SimulatorRecordingOn", false);
		this.requestCount = 0;
	  }
	}

	if(RuntimeLogger.singleton().isTraceEnabled())
	  RuntimeLogger.singleton().traceExit(this, method);
  }
  

  /**
   * writes the msg to a file and flushes the stream.  A new file is opened when the
   * file switch interval has passed or the maximum log size has been exceeded.
   * @param msg
   */
  public synchronized void saveToFile(String msg){  	
	final String method = "saveToFile";

	if(RuntimeLogger.singleton().isTraceEnabled()){
	  RuntimeLogger.singleton().traceEntry(this, method);
	  RuntimeLogger.singleton().trace(this, method, "msg :" + msg);
	}
	
	try{
	  // nextFileSwitch starts at 0, so the first write always opens a file. Example: the default
	  // limit of 20 rolls over after more than 20,000 characters.
	  if((System.currentTimeMillis() > this.nextFileSwitch) || (this.fileKBlength > (this.simulatorFileLength * 1000))){

		if(this.fileOut != null){	  	
		  this.fileOut.flush();
		  this.fileOut.close();
		}
		this.fileKBlength = 0;
		// If open fails, fileOut is left closed or null and the following println does not write
		// the message.
		this.open();
	  }
	  if(this.fileOut != null){
		this.fileOut.println(msg);
		this.fileOut.flush();
		// Counts characters of the message only, not the line separator or encoded byte size.
		this.fileKBlength += msg.length();
	  }
	}
	catch (SecurityException secEx){
	  RuntimeLogger.singleton().exception(this, method, secEx.getMessage());
	  secEx.printStackTrace();
	  this.saveInput = false;
	}

	if(RuntimeLogger.singleton().isTraceEnabled())
	  RuntimeLogger.singleton().traceExit(this, method);
  }
  
  
  /**
   * Flushes the data to the file and closes it.
   */
  public synchronized void freeFile(){
	  final String method = "freeFile";
	  if(RuntimeLogger.singleton().isTraceEnabled())
		  RuntimeLogger.singleton().traceEntry(this, method);

	  try{
		  if(this.fileOut != null){
			  this.fileOut.flush();	  	  
			  this.fileOut.close();
		  }
	  }catch (SecurityException secEx){			  
	  	RuntimeLogger.singleton().exception(this, method, secEx.getMessage());
	  	secEx.printStackTrace();
	  	this.saveInput = false;
	  }

	  if(RuntimeLogger.singleton().isTraceEnabled())
		  RuntimeLogger.singleton().traceExit(this, method);
  }


  /**
   * Opens a new output file.  File name is <start time><simulatorFileExtension>
   *
   */
  private void open(){
	final String method = "open";

	if(RuntimeLogger.singleton().isTraceEnabled())
	  RuntimeLogger.singleton().traceEntry(this, method);

	prepareDirectory();
	// The file name is the current time in milliseconds, so two opens in the same millisecond use
	// the same name and the second truncates the first.
	String file = this.simulatorFileDirectory + this.getFilename(System.currentTimeMillis());

	try
	{
	  this.fileOut = new PrintWriter(new FileWriter(file));
	  // The switch time is moved forward only after the file opened successfully.
	  this.nextFileSwitch = System.currentTimeMillis() + this.simulatorSwitchInterval;
	}catch (IOException e){
	  RuntimeLogger.singleton().exception(this, method, e.getMessage());
	  e.printStackTrace();
	  this.saveInput = false;
	}

	if(RuntimeLogger.singleton().isTraceEnabled())
	  RuntimeLogger.singleton().traceExit(this, method);
  }

  /**
   * Takes start time.  Start time (milliseconds) + File Extension
   * @param startTime
   * @return String
   */
  private String getFilename(long startTime){
	final String method = "getFilename";
	  
	if(RuntimeLogger.singleton().isTraceEnabled())
	  RuntimeLogger.singleton().traceEntry(this, method);
	
	StringBuffer buf = new StringBuffer();
	buf.append(startTime);	
   	buf.append(simulatorFileExtension);
	
	if(RuntimeLogger.singleton().isTraceEnabled())
	  RuntimeLogger.singleton().traceExit(this, method);
		
	return buf.toString();
  }
	
  
  /**
   * Returns boolean if Log is on.
   * @return boolean
   */
  public boolean isSaveInput(){
	return this.saveInput;
  }
  
  
  /**
   * Returns the next message number.
   * @return String
   */
  public synchronized String getNextMessageNumber(){
	  // The counter is static but guarded by the instance lock, which holds only because there is
	  // a single instance.
	  return String.valueOf(messageCounter++);
  }
}
