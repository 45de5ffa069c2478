package com.ibm.se.cmn.utils.asset;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.StringReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.CharacterData;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class AssetImportCmd {

	private static boolean removeFromContainer = false;
	private static double edgeLength = -1;






	private static int status_Code = 0;

	private static Hashtable<String, String> dataExpMapTable = new Hashtable<String, String>();
	private static Hashtable<String, String> propMapTable =	new Hashtable<String, String>();

	private static String atlasClass;
	private static String atlasGroup = null;

	private static String classAttributesFile = "";
	private static String classMappingFile = "";

	private static String [] columnValues;
	private static String containerTagId="";

	private static String dataExportFile = "";
	private static String defaultGroup 	 = null;
	private static String icon			 = null;
	private static String label 		 = null;
	private static  String locale_country = null;
	private static  String locale_language = null;

	private static  String locale_variant = null;
	private static String tagIDValue="";
	private static final String context = "/AssetManagement/BulkImport";
	private static PrintStream logger = null;

	private static Vector<String> primaryKeys;

	/**
	 * Main method
	 * @param args
	 */
	public static void main(String[] args) {

		try {
			//1. reading properties (the log file is among them)
			parseArgs(args);
			log(getTimestamp()+": DATA EXPORT APPLICATION STARTED");

			//2. validate export properties
			if(!validateExportProperties(dataExpMapTable, dataExportFile)){
				log("Please provide all the required export properties and corresponding values in "+dataExportFile);
				throw new Exception();
			}

			log("CLASS     ACTION     REQUEST PAYLOAD    STATUS     EXPLANATION        USER RESPONSE       DEBUG");

			//3. process Data Export CSV file
			processExportCSV();


		} 
		catch (Throwable e) {
			e.printStackTrace();
			log(e.getLocalizedMessage());
			// Any failure, including a bare Exception thrown after logging, ends the run with a
			// failed status. Batches already sent are not rolled back.
			status_Code = 1;
		}

		//import status
		if(status_Code == 0)
			log(getTimestamp()+": ATLAS IMPORTS COMPLETED SUCCESSFULLY : CHECK Client & Application Server logs for further details.");
		else
			log(getTimestamp()+": ATLAS IMPORTS FAILED : CHECK Client & Application Server logs for further details.");
	}

	/**
	 * Reads the arguments from command line
	 * @param args
	 * @throws Exception
	 */
	public static void parseArgs(String args[]) throws Exception{

		if (args.length > 0){
			dataExportFile = args[0];
			dataExpMapTable	= getHashTable(dataExportFile);

		}else{
			log("Data Export properties file expected as 1st argument.");
			status_Code = 1;
			throw new Exception();
		}

		if(args.length > 1){
			classMappingFile= args[1];
		}else{
			log("ClassMapping file expected as 2nd argument.");
			status_Code = 1;
			throw new Exception();
		}

	}


	/**
	 * Method reads a key=value properties file
	 * @param fileName
	 * @return Hash Table with key value pair mentioned in the file name
	 * @throws IOException
	 */
	public static Hashtable<String, String> getHashTable(String fileName) throws IOException{

		Hashtable <String, String> hTable = new Hashtable <String, String> ();
		BufferedReader br = new BufferedReader(new FileReader(fileName));
		int indexOfEquals;
		String key, value;

		try {
			while(br.ready()){

				String record = br.readLine().trim();
				// Comment lines and lines of 3 characters or fewer are skipped. A remaining line
				// without '=' throws inside the loop; that error is logged and the lines after it
				// are not read. Keys are lower-cased, so lookups must use lower case.
				if (record.startsWith("#") || record.startsWith("//") || record.length() <= 3) continue;

				indexOfEquals = record.indexOf("=");
				key = record.substring(0,indexOfEquals).toLowerCase();
				value = record.substring(indexOfEquals + 1);
				hTable.put(key, value);
			}

		} catch (Exception e)
		{
			e.printStackTrace();
			log(e.getLocalizedMessage());
		} finally{
			br.close();
		}
		return (hTable);

	}

	/**
	 * Method validates whether export properties are provided or not
	 * @param ht
	 * @param dataExportFile
	 * @return true for success and false for exception
	 */
	public static boolean validateExportProperties(Hashtable<String, String> ht, String dataExportFile){

		boolean hasAllProperties = true;
		String[] exportProperties = {"csv", "log", "hostname", "action", "port", "propertiesfilelocation","class","group","defaultclass"};

		for (int i=0; i<exportProperties.length; i++) {

			if(!ht.containsKey(exportProperties[i])){			
				log("Exception: Property \""+exportProperties[i]+"\" is missing in "+ dataExportFile);
				hasAllProperties = false;
				break;
			}

			// propertiesfilelocation is the only required property that may be empty. An empty
			// value there means the mapping and class files are looked up relative to the working
			// directory.
			if(!exportProperties[i].equals("propertiesfilelocation")&& ht.get(exportProperties[i]).toString().equals("")){
				log("Exception: Value for Property \""+exportProperties[i]+"\" is missing in "+dataExportFile);
				hasAllProperties = false;
				break;
			}
		}
		return hasAllProperties;
	}

	/**
	 * Method processes the Export CSV file
	 * @throws Exception 
	 */
	private static void processExportCSV() throws Exception {

		String record;
		String [][] valuesArray;
		// The CSV file is opened before locale settings are read. Its first line is always treated
		// as a header and discarded.
		BufferedReader br = new BufferedReader(new FileReader(dataExpMapTable.get("csv").toString().trim()));
		Hashtable<String,String> classMapTable=new Hashtable<String, String>();

		int msgCount = 0;
		String log_Msg = "";
		String textMessage = "";
		try{

			if(dataExpMapTable.containsKey("locale_language")){
				if(dataExpMapTable.get("locale_language").toString().length()>0)
					locale_language = dataExpMapTable.get("locale_language").toString().trim();
			}
			if(dataExpMapTable.containsKey("locale_country")){
				if(dataExpMapTable.get("locale_country").toString().length()>0)
					locale_country = dataExpMapTable.get("locale_country").toString().trim();
			}
			if(dataExpMapTable.containsKey("locale_variant")){
				if(dataExpMapTable.get("locale_variant").toString().length()>0)
					locale_variant = dataExpMapTable.get("locale_variant").toString().trim();
			}

			// read the first line as a header
			br.readLine();

			while(br.ready()){

				record		= br.readLine();
				valuesArray = parseCSV(record);
				if(valuesArray != null)
				{
					for(int m=0; m<valuesArray.length; m++) {

						columnValues 	= valuesArray[m];

						// TAGID
						if(dataExpMapTable.containsKey("tagid") && !dataExpMapTable.get("tagid").toString().equals("")){
							try{
								tagIDValue = columnValues[getColumn(dataExpMapTable.get("tagid").toString())-1];
							}catch(ArrayIndexOutOfBoundsException ex){
								log("INVALID Column Number : "+ getColumn(dataExpMapTable.get("tagid").toString()));
								log("Error: Please check the column number provided for property 'tagID' in "+ dataExportFile);
								throw ex;
							}

						}          	

						// CLASS

						String columnClassValue;
						try{
							columnClassValue = columnValues[getColumn(dataExpMapTable.get("class").toString())-1].toLowerCase();
						}catch(ArrayIndexOutOfBoundsException ex){
							log("INVALID Column Number : "+ getColumn(dataExpMapTable.get("class").toString()));
							log("Error: Please check the column number provided for property 'class' in "+ dataExportFile);
							throw ex;
						}

						try{

							// The class mapping file is re-read for every CSV row. The properties
							// location is joined to the file name as is, so it must end with a
							// path separator.
							classMapTable = getHashTable(dataExpMapTable.get("propertiesfilelocation").toString() + classMappingFile);
							if(!classMapTable.containsKey(columnClassValue)){
								//Check If user Provided the defaultclass value or No
								if(dataExpMapTable.get("defaultclass").toString().equals("")){
									log("Please provide default class value in "+classMappingFile);
									throw new Exception();
								}else
									atlasClass = dataExpMapTable.get("defaultclass").toString();

							}else if(classMapTable.get(columnClassValue).toString().equals("") || classMapTable.get(columnClassValue).toString().equalsIgnoreCase("na")){
								//Class Value Missing in the Mapping File
								if(dataExpMapTable.get("defaultclass").toString().equals("")){
									log("Please provide default 'class' value  in "+ classMappingFile);
									throw new Exception();
								}else
									atlasClass = dataExpMapTable.get("defaultclass").toString();
							}else{
								atlasClass = classMapTable.get(columnClassValue).toString();
							}
						}catch(NullPointerException e){
							log("Please provide  default class mapping pair in the file "+classMappingFile);
							throw new Exception();
						}

						//Replacing XML Special Characters
						atlasClass = checkXMLSpecialChars(atlasClass);  

						// GROUP
						String columnGroupValue = "";
						if (dataExpMapTable.containsKey("group")){
							try{
								columnGroupValue = columnValues[getColumn(dataExpMapTable.get("group").toString())-1];
							}catch(ArrayIndexOutOfBoundsException ex){
								log("INVALID Column Number : "+ getColumn(dataExpMapTable.get("group").toString()));
								log("Error: Please check the column number provided for property 'group' in "+ dataExportFile);
								throw ex;
							}
						}
						// An empty or "NA" group cell clears atlasGroup and picks up defaultgroup
						// instead. When the cell does have a value, defaultGroup is left as it was
						// from an earlier row, so it can still be emitted for this row.
						if( columnGroupValue.equals("") || columnGroupValue.equalsIgnoreCase("NA") ){
							atlasGroup = null;
							if(dataExpMapTable.containsKey("defaultgroup"))
								defaultGroup = dataExpMapTable.get("defaultgroup").toString();
							else
								defaultGroup = null;
						}else
							atlasGroup = columnGroupValue;

						//Replacing XML Special Characters
						if(atlasGroup != null)
							atlasGroup = checkXMLSpecialChars(atlasGroup);  



						classAttributesFile = dataExpMapTable.get("propertiesfilelocation").toString() + atlasClass + ".properties";
						propMapTable = getHashTable(classAttributesFile);
						primaryKeys = new Vector<String>();
						if(!propMapTable.containsKey("keyproperties")){
							log("Please provide 'KeyProperties' in "+ classAttributesFile);
							throw new Exception();
						}else{
							if(propMapTable.get("keyproperties").toString().equals("")){
								log("Please provide values for 'KeyProperties' in "+ classAttributesFile);
								throw new Exception();
							}else{
								primaryKeys = getKeys(propMapTable.get("keyproperties").toString().trim());
							}				
						}
			
						// label, icon, edgeLength, removeFromContainer and containerTagId are
						// static fields and are only set when their key is present. Values from an
						// earlier row carry over into later rows of a class that does not define
						// them.
						if(propMapTable.containsKey("label")){
							try{
								label 		= assembleValue(propMapTable.get("label").toString(), columnValues);
							}catch(Exception ex){
								log("Error: Property 'label' has invalid value '" + propMapTable.get("label").toString() + "'.");
								status_Code = 1;
								throw new Exception();
							}
						}
										
						if(propMapTable.containsKey("icon")){
							try{
								icon 		= assembleValue(propMapTable.get("icon").toString(), columnValues);
							}catch(Exception ex){
								log("Error: Property 'icon' has invalid value '" + propMapTable.get("icon").toString() + "'.");
								status_Code = 1;
								throw new Exception();
							}
						}	
					
						if(propMapTable.containsKey("edgelength")){
							try{
								edgeLength = Double.parseDouble(columnValues[getColumn(propMapTable.get("edgelength").toString())-1]);
							}catch(Exception ex){
								log("Error: Property 'edgelength' has invalid value '" + propMapTable.get("edgelength").toString() + "'.");
								status_Code = 1;
								throw new Exception();
							}
						}				
						
						if(propMapTable.containsKey("removefromcontainer")){
						    String remove="";
							try{
								remove = columnValues[getColumn(propMapTable.get("removefromcontainer").toString())-1];
							}catch(Exception ex){
								log("Warning: Property 'removeFromContainer' has invalid value '" + propMapTable.get("removefromcontainer").toString() + "', Column will be ignored.");
							}
							// If the column lookup fails, remove stays "" and the flag becomes
							// false instead of aborting. Only a case-insensitive "yes" enables
							// removal.
							removeFromContainer = "yes".equalsIgnoreCase(remove);
						}	
						
						if(propMapTable.containsKey("containertagid")){
							containerTagId = columnValues[getColumn(propMapTable.get("containertagid").toString())-1];
						}						
										
						textMessage = textMessage + generateMessage();

						log_Msg 	= log_Msg+atlasClass+"     "+ dataExpMapTable.get("action").toString()+"\n";
						msgCount++;

						int batchsize=10;

						// Items are sent in batches of 10 per request. The counters and the
						// accumulated XML are reset only after a send, and the final partial batch
						// is flushed after the loop. A failed batch fails the whole run.
						if (msgCount % batchsize == 0){
							log("-> Sending "+ msgCount + " messages as batch...");
							status_Code |= sendData(textMessage, log_Msg);
							textMessage = "";	// re-initialize
							msgCount 	= 0;  	// re-initialize
							log_Msg     = "";
            
						}


					}// for loop

				}// if condition: valuesArray != null

			}// while loop
			//check whether there are remaining records in the buffer
			if(msgCount != 0){
				log("-> Sending "+ msgCount + " messages as batch...");
				// This sends the remainder when the row count is not a multiple of 10. For
				// example, 23 rows give two batches of 10 and then this batch of 3.
				status_Code |= sendData(textMessage, log_Msg);
			}

		}catch(FileNotFoundException e){
			e.printStackTrace();
			log(e.getLocalizedMessage());
			status_Code = 1;
		}finally{
			br.close();
		}
	}

	/**
	 * Sends data to server using URLConnection
	 * @param text message items to be sent to server
	 * @param msg summary of the batch written to the log
	 * @throws Exception
	 */
	private static int sendData(String text, String msg) throws Exception {

		int returnStatus = -1;
		try {

			URLConnection urlConnection = getURLConnection();

			DataOutputStream postData = new DataOutputStream(urlConnection.getOutputStream());

			StringBuilder sb = new StringBuilder();
			sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
			sb.append("<importRequest action=\"");
			sb.append(dataExpMapTable.get("action").toString().trim());
			sb.append("\">");
			sb.append(text);
			sb.append("</importRequest>");
			log("Sending request...");

			// writeBytes keeps only the low byte of each char; the bulk import reads the bytes as
			// ISO-8859-1, whatever the declaration says, so characters up to U+00FF arrive as sent.
			postData.writeBytes(sb.toString());
			postData.close();

			log(msg + "             "+sb.toString());

			StringBuilder resplog = new StringBuilder();
			BufferedReader in = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));

			String resp;
			while ((resp = in.readLine()) != null) {
				resplog.append(resp);
			}
			in.close();
			if(resplog.length()>0){
				returnStatus = logResponse(resplog.toString());
				log("Response received.");
			}else{
				log("\nNo Response received from WSE. Make sure WAS is running.");
				log("Please Wait .....");
				returnStatus = 1;
			}
		}catch(Exception e){
			e.printStackTrace();
			log(e.getLocalizedMessage());
			throw e;
		}
		return (returnStatus);
	}

	/**
	 * Parses and logs the response message
	 * @param msg response message
	 * @return 0 if all items succeeded, 1 otherwise
	 * @throws Exception
	 */
	private static int logResponse(String msg) throws Exception{

		int returnStatus = 0;
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// do not resolve external entities in the server response
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setExpandEntityReferences(false);
			DocumentBuilder builder = factory.newDocumentBuilder();

			Document doc = null;

			try {
				doc = builder.parse(new InputSource(new StringReader(msg)));
			} catch (Exception e) {
				log("exception in parse method :"+e.fillInStackTrace());
			}
			Element e;

			// This expects a root element whose children each have a status element first. Any
			// non-"0" code means the item failed, and the messages are read from the second child.
			NodeList nodes = doc.getChildNodes();
			e = (Element)nodes.item(0);

			NodeList itemNodes = e.getChildNodes();

			for(int i=0; i<itemNodes.getLength(); i++) {
				e = (Element) itemNodes.item(i);
				NodeList itemChildNodes = e.getChildNodes();
				e = (Element) itemChildNodes.item(0);

				if(!e.getAttribute("code").equals("0")) {

					log("                                      UNSUCCESSFUL");
					returnStatus = 1;

					e = (Element) itemChildNodes.item(1);
					NodeList messageNodes = e.getChildNodes();
					for(int j=0; j<messageNodes.getLength(); j++) {
						if(messageNodes.item(j)!=null){
							e = (Element) messageNodes.item(j);
							log("                                                                         "+getElementValue(e));
						}
					}

				}else{

					log("                                        SUCCESS");

				}
				log("\n");
			}
		}catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
		return (returnStatus);
	}

	/**
	 * Extracts the character data of the first child
	 * @param e
	 * @return string
	 */
	private static String getElementValue(Element e) {
		Node childNode = e.getFirstChild();
		if (childNode instanceof CharacterData) {
			CharacterData cdata = (CharacterData) childNode;
			return cdata.getData();
		}
		return " ";
	}
	/**
	 * Forms the URL and opens the connection
	 * @return connection to the bulk import service
	 * @throws MalformedURLException
	 * @throws IOException
	 */
	private static URLConnection getURLConnection() throws MalformedURLException, IOException {
		
		String hostname = dataExpMapTable.get("hostname").toString();
		String port  = dataExpMapTable.get("port").toString();
		String urlString = "http://" + hostname + ":" + port + context;
		URL url = new URL(urlString);
		URLConnection urlConnection = url.openConnection();
		urlConnection.setRequestProperty("Content-Type", "text/xml");
		urlConnection.setUseCaches(false);
		urlConnection.setDoOutput(true);
		urlConnection.setDoInput(true);
		urlConnection.setAllowUserInteraction(false);
		urlConnection.connect();
		return urlConnection;
	}

	/**
	 * Generates message
	 * @return the item XML for the current row
	 * @throws Exception
	 */
	private static String generateMessage() throws Exception{

		String value;
		StringBuilder sb = new StringBuilder();
		sb.append("<item tagID=\"");
		sb.append(AssetImportCmd.tagIDValue);
		sb.append("\">");
		sb.append("<class>");
		sb.append(AssetImportCmd.atlasClass);
		sb.append("</class>");
		// When no language is configured, the JVM default locale is sent in full. When a language
		// is configured, country and variant are only added if each earlier part is also set.
		if (AssetImportCmd.locale_language != null){

			sb.append("<locale language=\"");
			sb.append(AssetImportCmd.locale_language);
			sb.append("\" ");
			if (AssetImportCmd.locale_country != null){
				sb.append("country=\"");
				sb.append(AssetImportCmd.locale_country);
				sb.append("\" ");
				if (AssetImportCmd.locale_variant != null){
					sb.append("variant=\"");
					sb.append(AssetImportCmd.locale_variant);
					sb.append("\" />");
				}
				else {
					sb.append(" />");
				}
			}
			else {
				sb.append(" />");
			}

		}
		else {
			sb.append("<locale language=\"");
			sb.append(Locale.getDefault().getLanguage());
			sb.append("\" ");
			sb.append("country=\"");
			sb.append(Locale.getDefault().getCountry());
			sb.append("\" ");
			sb.append("variant=\"");
			sb.append(Locale.getDefault().getVariant());
			sb.append("\" />");
		}
		
		if(AssetImportCmd.atlasGroup != null){
			sb.append("<group>");
			sb.append(AssetImportCmd.atlasGroup)	;
			sb.append("</group>");
		}
		
		if(defaultGroup != null){
			sb.append("<defaultGroup>");
			sb.append(defaultGroup)	;
			sb.append("</defaultGroup>");
		}
		if(icon != null){
			sb.append("<icon>");
			sb.append(icon)	;
			sb.append("</icon>");
		}
		if(label != null){
			sb.append("<iconLabel>");
			sb.append(label)	;
			sb.append("</iconLabel>");
		}		
		if(removeFromContainer){
			sb.append("<removeFromContainer>yes</removeFromContainer>");
		}
		// edgeLength starts at -1 and means unset, so any parsed value of -1 or below is not sent.
		if(edgeLength > -1){
			sb.append("<edgelength>");
			sb.append(edgeLength)	;
			sb.append("</edgelength>");
		}		
		if(containerTagId !=null && !containerTagId.equals("")){
			sb.append("<containerTagId>");
			sb.append(containerTagId)	;
			sb.append("</containerTagId>");
		}

		sb.append("<KeyProperties>");
		for(int k=0;k<AssetImportCmd.primaryKeys.size();k++)
		{

			if(!propMapTable.containsKey(AssetImportCmd.primaryKeys.get(k))){   //check whether key property is available in properties file.
				log("Error: Provide attribute value for key property : "+AssetImportCmd.primaryKeys.get(k)+" in "+ AssetImportCmd.classAttributesFile);
				status_Code = 1;
				throw new Exception();
			}else{

				if(propMapTable.get(AssetImportCmd.primaryKeys.get(k).trim()).toString().equals("")){
					log("Error: Please provide attribute value for property :"+AssetImportCmd.primaryKeys.get(k));
					throw new Exception();

				}else
				{
					try{
						value = AssetImportCmd.columnValues[getColumn(AssetImportCmd.primaryKeys.get(k).trim())-1] ;
						// Cells that are empty after escaping are left out entirely rather than
						// sent with an empty value.
						if(!checkXMLSpecialChars(value).equals("")) {
							sb.append("<KeyProperty name=\"");
							sb.append(checkXMLSpecialChars(propMapTable.get(AssetImportCmd.primaryKeys.get(k).trim()).toString()));
							sb.append("\" value=\"");
							sb.append(checkXMLSpecialChars(AssetImportCmd.columnValues[getColumn(AssetImportCmd.primaryKeys.get(k).trim())-1]));
							sb.append("\"/>");
						}
					}catch(ArrayIndexOutOfBoundsException ex){
						log("Please Check the column number provided for attribute: "+AssetImportCmd.primaryKeys.get(k));
						throw ex;
					}

				}
			}   
		}
		sb.append("</KeyProperties>");
		sb.append("<Properties>");
		Enumeration<String> e = propMapTable.keys();

		while(e.hasMoreElements())
		{
			String propKey = e.nextElement().toString().trim();
			if(propKey.startsWith("attrib")){

				// key properties were already written above
				if(!propMapTable.get(propKey).toString().equals("") && !primaryKeys.contains(propKey)){
					try{
						if(!checkXMLSpecialChars(AssetImportCmd.columnValues[getColumn(propKey) -1]).equals("")) {
							sb.append("<Property name=\"");
							sb.append(checkXMLSpecialChars(propMapTable.get(propKey).toString()));
							sb.append("\" value=\"");
							sb.append(checkXMLSpecialChars(AssetImportCmd.columnValues[getColumn(propKey)-1]));
							sb.append("\"/>");
						}
					}catch(ArrayIndexOutOfBoundsException ex){
						log("Please Check the column number provided for attribute: "+propKey);
						throw ex;
					}
				}
				// An attrib entry with an empty value aborts the whole import. Because keys()
				// order is unspecified, this can happen after other properties have already been
				// appended.
				if(propMapTable.get(propKey).toString().equals("")){
					log("Error: Please provide attribute value for property :"+propKey + " in "+classAttributesFile);
					throw new Exception();
				}					
			}	

		}

		sb.append("</Properties>");
		sb.append("</item>");

		return sb.toString();
	}


	/**
	 * Method assembles value based on the instructions provided in through properties file
	 * @param assemblyInstruction
	 * @param columnValues
	 * @return Assembled Value
	 */
	public static String assembleValue(String assemblyInstruction, String [] columnValues){

		String value = "";

		if(assemblyInstruction != null){
			// Any token that is not quoted must be a column reference. Anything else makes
			// getColumn-style parsing throw, and callers report that as an invalid property value.
			StringTokenizer tok = new StringTokenizer(assemblyInstruction, "+");
			while(tok.hasMoreTokens()){

				String token = tok.nextToken();
				// A quoted token is taken as a literal with its first and last characters dropped.
				// For example, label="\"Tag-\"+attrib1" with column 1 holding "42" gives "Tag-42".
				// Because the instruction is split on '+', a literal cannot contain '+'.
				if(token.startsWith("\""))
					value += token.substring(1, token.length()-1);
				else{
					try{
						// Non-quoted tokens use the same six-character-prefix column form as
						// getColumn. "attrib2" selects columnValues[1], and each column value is
						// escaped before it is appended.
						token = token.substring(6);
						value += checkXMLSpecialChars(columnValues[Integer.parseInt(token)-1]);
					}catch(ArrayIndexOutOfBoundsException ex){
						log("Error: The Column number "+Integer.parseInt(token)+" is Invalid.");
						throw ex;
					}

				}
			}
		}
		return value;
	}

	/**
	 * Extracts keys from the string 
	 * @param keyValues
	 * @return vector containing keys
	 */
	public static Vector<String> getKeys(String keyValues)
	{
		Vector<String> v = new Vector<String>();
		StringTokenizer keys = new StringTokenizer(keyValues, ",");
		while(keys.hasMoreTokens())
		{
			v.add(keys.nextToken().toLowerCase());
		}
		return v;
	}

	/**
	 * Replaces the Special Characters with appropriate 
	 * XML escape sequence. <> && "" ``
	 * @param input
	 * @return escaped string
	 */
	public static String checkXMLSpecialChars(String input){
		// Check for & ,< ,> ," ,` in the string and replace with
		// &amp;,&lt;,&gt;,&quot;,&apos;

		String output = input;

		for(int j=0;j<output.length();j++){
			// This checks for '&', '<', '>', '"' and '`', which are the characters that
			// replaceXMLSpecialChars handles. No other character is escaped, so a single quote
			// passes through unchanged.
			if((output.charAt(j)== 0x26)||(output.charAt(j)== 0x3C)||(output.charAt(j)== 0x3E)||(output.charAt(j)== 0x22)||(output.charAt(j)== 0x60)){
				output = replaceXMLSpecialChars(output, output.charAt(j), j );
				// continue after the inserted escape sequence
				j = output.indexOf(';', j);
			}

		}
		return output;
	}

	/**
	 * Replaces the Special Character at the given index with the appropriate 
	 * XML escape sequence. <> && "" ``
	 * @param columnValues
	 * @param c
	 * @param index
	 * @return
	 */
	public static String replaceXMLSpecialChars(String columnValues, char c, int index){
		//Replacing XML Special Characters
		String value = "";
		// Only the five listed characters produce a value. For any other char the method returns
		// "", so callers must only pass a character that the caller's check has matched.
		switch(c){

		case 0x26: //&
			value = columnValues.substring(0,index);
			value  = value + "&amp;";
			value = value + columnValues.substring(index+1);
			break;
		case 0x3C: //<
			value = columnValues.substring(0,index);
			value  = value + "&lt;";
			value = value + columnValues.substring(index+1);
			break;
		case 0x3E: //>
			value = columnValues.substring(0,index);
			value  = value + "&gt;";
			value = value + columnValues.substring(index+1);
			break;   
		case 0x22: //"
			value = columnValues.substring(0,index);
			value  = value + "&quot;";
			value = value + columnValues.substring(index+1);
			break;
		case 0x60: //'`'
			value = columnValues.substring(0,index);
			value  = value + "&apos;";
			value = value + columnValues.substring(index+1);
			break;

		}
		return value;

	}

	/**
	 * getColumn returns the column number corresponding to the 
	 * specified attribute name
	 * @return Column number.
	 */

	public static int getColumn(String attrName){
		// Column references are written as a six-character prefix followed by a 1-based number;
		// everything after index 6 must parse as an int. For example, "attrib3" gives 3, which
		// callers turn into array index 2. A shorter name throws StringIndexOutOfBoundsException
		// and a non-numeric tail throws NumberFormatException.
		return Integer.parseInt(attrName.substring(6));

	}


	/**
	 * parseCSV parses the input CSV string to 2D string array.
	 * @param CSV input string
	 * @return 2D string array containing the comma seperated values
	 */
	public static String [][] parseCSV(String csvInput){

		// ArrayList to manage the items and rows as they come in
		// contains ArrayList objects of Strings
		ArrayList<ArrayList<String>> newArray = new ArrayList<ArrayList<String>>();
		// an array to temporarily hold data until it's added to newArray
		ArrayList<String> currentArray = new ArrayList<String>();
		//      Regex to parse comma separated values, quoted ("" escapes a quote) or unquoted;
		//      whitespace around values is trimmed.
		Pattern pNew =
				Pattern
				.compile(
						"(?m)\\G\r*\n*(?:(^,)|(,)|\"((?:\"\"|[^\"])*)\"([^,\n]*)(,)?|([^,\n]+)(,)?)(\r|\n|$)*");
		Matcher m = pNew.matcher(csvInput);

		while (m.find()) {
			/**
			 * Possibilities: 1. No tokens - ^$ start end of string, Should roll
			 * up to 2. 2. First token is comma - start of string and
			 * parentheses with a comma = ^, 3. Second token is comma - just
			 * parentheses with a comma = , 4. Third token is comma enclosed
			 * with quotations = "(...)" 5. Sixth token is comma no quotations =
			 * (...) - default 6. EOL - replacement for alternation of $ or \n,
			 * so \n is captured [\r\n] inclusive, which covers the unix, mac and
			 * windows line break :)
			 */

			if (m.group(1) != null ) {  // ^ alternate
				currentArray.add("");

			} else if (m.group(2) != null) { // , alternate

				currentArray.add("");

			} else if (m.group(3) != null) { // quoted values
				// Inside quotes, a doubled quote stands for a single literal quote. For example,
				// "say ""hi""" becomes say "hi". Values are trimmed after unescaping.
				currentArray.add(m.group(3).replaceAll("\"\"", "\"").trim());
			} else if( m.group(6) != null ) {  // unquoted values
				currentArray.add(m.group(6).trim());
			}

			// A row is only pushed when an end-of-line or end-of-input match is seen. Fields
			// matched after the last such match stay in currentArray and are not returned as a
			// row.
			if (m.group(8) != null) {// end of row
				// If a row ends right after a comma, that trailing empty field is added here so
				// the column count is kept. For example, "a,b," yields ["a","b",""].
				if(m.group(1) != null || m.group(2) != null || m.group(5) != null  || m.group(7) != null)
					currentArray.add("");

				newArray.add((ArrayList<String>) currentArray.clone());  // push a copy of currentArray, as each row comes through

				currentArray = new ArrayList<String>();   // redim
			}
		}

		/** converting the 2D ArrayList structure to String[][] **/
		Iterator<ArrayList<String>>  iter = newArray.iterator();
		// The column count comes from whatever is left in currentArray after the loop. The inner
		// arrays are replaced row by row below, so that count only matters for rows that are never
		// filled. Rows skipped for being empty leave null entries at the end of result.
		String [][] result = new String[newArray.size()][currentArray.size()];
		int i=0;  // first iteration

		// Loop through each row
		while(iter.hasNext()) {
			// the next 1D array
			@SuppressWarnings("unchecked")
			ArrayList<String> stringArray = iter.next();  // move to next

			// only add the valid rows.

			if(stringArray != null && stringArray.size() > 0)
			{
				// convert from ArrayList to String[]
				String [] arr = new String[stringArray.size()];
				stringArray.toArray(arr);

				// add the String[] to result
				result[i++] = arr;
			}
		}

		// return result
		return result;
	} 
	/**
	 * Logs the message to the screen or file
	 * @param logMsg
	 */
	private static void log(String logMsg) {

		// initialize the logger first time only
		if (logger == null) {
			// The logger is created on the first call. Messages logged before the export
			// properties are loaded therefore go to the console and keep doing so.
			String logFile = dataExpMapTable.get("log");
			if (logFile == null || "console".equalsIgnoreCase(logFile)) {
				logger = System.out;
			}
			else {
				try {
					FileOutputStream fs = new FileOutputStream(logFile, true);   // append = true
					logger = new PrintStream(fs);
				}
				catch (IOException e) {
					logger = System.out;
					// logger is already set to System.out here, so these recursive calls print
					// directly and do not retry opening the file.
					log("Exception creating the log file. " + e.getLocalizedMessage());
					log("Messages will be written to the console");
				}
			}
		}

		logger.println(logMsg);
	}

	/**
	 * Used to get the current date and time
	 * @return timestamp
	 */
	private static String getTimestamp() {
		DateFormat dateFormatter = SimpleDateFormat.getDateTimeInstance();
		return dateFormatter.format(new Date());
	}
}
