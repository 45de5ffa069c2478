package com.ibm.atlas.portal;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.LineNumberReader;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

/**
 * Prepares the construction of Batchfiles for XMLAccess.
 * 
 * Copies a template file, replacing template parameters with the values found in params.txt 
 * and writes the results into new xml-extension files. 
 * Also creates the contents of a batch file (called: "&lt;prefix&gt;.bat", where the prefix is the
 * part of the template file name before "Template")
 * <p>
 * The template file may contain the template parameters anywhere, but they cannot be nested.
 * A template parameter is denoted by a %-sign and an arbitrary number of digits:
 * </p>
 * <pre>
 *   %1[%2[%3[...]]]
 * </pre>
 * <p>
 * For each set of parameters found in params.txt a corresponding xml-file will be generated.
 * </p>
 * Requisites:
 * <ul>
 * <li>A params.txt and a template file for which the rules of operation are defined below. Both those
 * 	   files have to be in the folder given as argument.</li>
 * </ul>
 * Rules of operation:
 * <ul>
 * <li>the name of the template file has to contain "Template"</li>
 * <li>The target files are named by the first parameter of each line in params.txt</li>
 * <li>Lines in params.txt starting with "#" and empty lines are skipped</li>
 * <li>The "params.txt" file has to contain at least one parameter line</li>
 * <li>the parameter separator in params.txt is <b>"|"</b></li>
 * </ul>
 * 
 * <p>Example.<br>
 * params.txt contains: "newuser|Newuser_1|..."<br>
 * the template contains "...<user:user-name>%1</user:user-name>...":<br>
 * the file newuser.xml will contain "...<user:user-name>Newuser_1</user:user-name>...". 
 * </p>
 * 
 * 
 */
public class XMLAccessPreparer
{
	static final String cpr = "Licensed Materials - Property of Examplesoft\r\n\r\n(C) Copyright Examplesoft 2005, 2007 All Rights Reserved.\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with\r\nExamplesoft\r\n";
	
	/**
	 * S0 copies literal text and S1 reads the digits that follow a %.
	 */
	private static final int S0 = 0;
	private static final int S1 = 1;
	
	private static final String BAT_0 = "call c:\\websphere\\portalserver\\bin\\xmlaccess -in ";
	private static final String BAT_1 = " -user wpsadmin -pwd CHANGE_ME -url http://localhost:9081/wps/config";
	
	private static final String TEMPLATE_INDIC = "Template";
	private static final String DELIMITER_IN_FILE = "|";
	
	private final String folderName;
	private final File templateFile;
	private final String targetFilePrefix;
	private final File batFile;
	
	private XMLAccessPreparer(String folderName)
	{
		this.folderName = folderName;
		String templateFileName = findTemplateFile();
		this.templateFile = new File(folderName + File.separator + templateFileName);
		System.out.println(templateFile.getAbsolutePath());
		this.targetFilePrefix = getTargetFilePrefix(templateFileName);
		System.out.println(targetFilePrefix);
		String batFileName = targetFilePrefix + ".bat";
		this.batFile = new File(folderName + File.separator + batFileName); 
		System.out.println(batFile.getAbsolutePath());
	}
	
	/**
	 * Returns the first name containing "Template" in directory listing order; with no match the
	 * empty name leads to a template path that is the folder itself.
	 */
	private String findTemplateFile()
	{
		File folder = new File(folderName);
		String[] fileNames = folder.list();
		for(int i=0;i<fileNames.length;i++)
		{
			if(fileNames[i].indexOf(TEMPLATE_INDIC) != -1) return fileNames[i];
		}
		return "";
	}
	
	/**
	 * Everything before "Template" becomes the prefix, e.g. "CreateUsersTemplate.xml" gives
	 * "CreateUsers".
	 */
	private static String getTargetFilePrefix(String templateFileName)
	{
		int indexTemplate = templateFileName.indexOf(TEMPLATE_INDIC);
		return templateFileName.substring(0,indexTemplate);
		
		
	}
	
	/**
	 * Parses the templateFile to find tokens that need to be replaced with params.txt-items.
	 */
	private final ArrayList readFileTokens() throws IOException
	{
		ArrayList list = new ArrayList();
		FileReader fileRead = new FileReader(this.templateFile);
		int state = S0;
		StringBuffer currentTok = new StringBuffer();
		
		int read;
		while((read = fileRead.read()) != -1)
		{
			// In S1 no break follows, but it is the last case, so nothing falls through.
			char c = (char) read;
			switch(state)
			{
				case S0:
				{
					if(c == '%')
					{
						// Only the text before each % is kept as a separate item; a digit-free %
						// still switches to S1.
						list.add(currentTok.toString());
						state = S1;
					}
					else
					{
						currentTok.append(c);
					}
					break;
				}
				case S1:
				{
					// The first non-digit ends the parameter and begins the next literal piece.
					if(!Character.isDigit(c))
					{
						state = S0;
						currentTok.setLength(0);
						currentTok.append(c);
					}
				}
			}
		}
		list.add(currentTok.toString());
		fileRead.close();
		return list;
	}
	
	/**
	 * Parses the parameters found in params.txt
	 */
	private static List getSubstitutes(String string)
	{
		List list = new ArrayList();
		// StringTokenizer skips empty fields, so "a||b" gives two items and the numbering after it
		// shifts.
		StringTokenizer tok = new StringTokenizer(string, DELIMITER_IN_FILE);
		while(tok.hasMoreTokens())
		{
			list.add(tok.nextToken());
		}
		return list;
	}
	
	/**
	 * For each set of params.txt found we create a corresponding xml-file
	 * with all template-parameters replaced by those items.
	 * @param substitutes: Contains the sets of replacement-parameters
	 * @return The names of the XML-Files that have been created
	 * @throws IOException
	 */
	private ArrayList createXMLFiles(List substitutes) throws IOException
	{
		ArrayList createdFileNames = new ArrayList();
		
		int n = substitutes.size();
		for(int i=0;i<n;i++)
		{
			List innerSubstitutes = (List) substitutes.get(i);
			// The first item names the output file and is removed from the list, so template %1
			// maps to the second field of the line.
			String fileName = this.folderName + File.separator + (String) innerSubstitutes.remove(0) + ".xml";
			File file = new File(fileName);
			createXMLFile(file, innerSubstitutes);
			createdFileNames.add(file.getName());
		}
		
		return createdFileNames;
	}
	
	/**
	 * Replaces the tokens in the templatefile with the given params.txt entry 
	 * @param innerSubstitutes One set of substitutestring, e.g.: "NUMBER|name"
	 */
	private void createXMLFile(File targetFile, List innerSubstitutes) throws IOException
	{
		// Opens the template again for every target file; nothing from readFileTokens is used
		// here.
		FileWriter fileWrite = new FileWriter(targetFile);
		FileReader fileRead = new FileReader(this.templateFile);
		
		int state = S0;
		StringBuffer currentNum = new StringBuffer();
		
		int read;
		while((read = fileRead.read()) != -1)
		{
			char c = (char) read;
			switch(state)
			{
				case S0:
				{
					if(c == '%')
					{
						currentNum.setLength(0);
						state = S1;
					}
					else
					{
						fileWrite.write(c);
					}
					break;
				}
				case S1:
				{
					// A % followed by no digits makes parseInt fail, and a number larger than the
					// item count causes an out-of-range index.
					if(Character.isDigit(c))
					{
						currentNum.append(c);
					}
					else
					{
						// A template that ends while still in S1 drops the pending parameter
						// without writing it.
						int num = Integer.parseInt(currentNum.toString());
						// %n is 1-based, so %1 is the first item left after the file name.
						fileWrite.write((String) innerSubstitutes.get(num-1));
						fileWrite.write(c);
						state = S0;
					}
				}
			}
		}
		fileRead.close();
		fileWrite.close();		
	}
	
	private void createBatchFile(ArrayList createdXMLFiles) throws IOException
	{
		FileWriter fileWriter = new FileWriter(this.batFile);
		for(int i=0;i<createdXMLFiles.size();i++)
		{
			String fileName = (String) createdXMLFiles.get(i);
			fileWriter.write(BAT_0);
			fileWriter.write(fileName);
			fileWriter.write(BAT_1);
			// Uses CRLF no matter which platform runs it, because the output is a Windows batch
			// file.
			fileWriter.write("\r\n");
		}
		fileWriter.close();
	}	
		
	
	/**
	 * Read in the parameters from params.txt<br>
	 * Skipping all comment-lines 
	 * @param fullFileName
	 */
	private static List getParamStrings(String fullFileName) throws IOException
	{
		LineNumberReader lineRead = new LineNumberReader(new FileReader(fullFileName));
		List paramStrings = new ArrayList();
		String readLine;
		while((readLine = lineRead.readLine()) != null)
		{
			// Only a "#" in the very first column marks a comment; an indented "#" line is still
			// used.
			if(!readLine.startsWith("#") && readLine.trim().length() > 0)
			{
				paramStrings.add(readLine);
			}
		}
		lineRead.close();
		return paramStrings;
	}
	
	public static void main(String[] args) throws IOException
	{
		if(args.length < 1)
		{
			System.out.println("Usage: XMLAccessPrepare .\\xmlaccess\\CreateGroupsAndUsers");
			System.out.println("Has to point to a folder containg the template-file and params.txt");
			System.exit(1);
		}
		
		// The constructor is run before params.txt is checked, so the template lookup and its
		// console output happen even when params.txt has no data.
		XMLAccessPreparer preparer = new XMLAccessPreparer(args[0]);		
		List paramStrings = getParamStrings(args[0] + File.separator + "params.txt");
		
		if(paramStrings.size() == 0)
		{
			System.err.println("params.txt does not contain valid data!");
			System.exit(1);
		}
		
		List outerSubstitutes = new ArrayList();
		for(int i=0;i<paramStrings.size();i++)
		{
			outerSubstitutes.add(getSubstitutes((String) paramStrings.get(i)));
		}
		ArrayList createdXMLFiles = preparer.createXMLFiles(outerSubstitutes);
		preparer.createBatchFile(createdXMLFiles);		
	}
}
