package com.ibm.atlas.portal;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.LineNumberReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Splits the <code>web-app</code> blocks of a file into numbered XMLAccess request files
 * and writes a matching batch file for each of them.
 */
public class PortletDeployer
{
	static final String cpr = "Licensed Materials - Property of Examplesoft\r\n\r\n(C) Copyright Examplesoft 2005, 2007 All Rights Reserved.\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with\r\nExamplesoft\r\n";
	
	
	private static final String HEADER = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><request xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xsi:noNamespaceSchemaLocation=\"PortalConfig_1.3.xsd\" type=\"update\" create-oids=\"true\"><portal action=\"locate\">";
	
	private static final String FOOTER = "</portal></request>";
	
	
	
	
	
	
	private static final String BAT_0 = "call c:\\websphere\\portalserver\\bin\\xmlaccess -in ";
	
	private static final String BAT_1 = " -user wpsadmin -pwd CHANGE_ME -url http://localhost:9081/wps/config";
	
	
	
	
	
	
	
	
	/**
	 * @param fileName
	 * @return files that have been created
	 * @throws IOException
	 */
	static List findContentNodeTokens(String fileName) throws IOException
	{
		LineNumberReader reader = new LineNumberReader(new FileReader(fileName));
		
		
		StringBuffer webAppBuf = new StringBuffer();
		List createdXmlFiles = new ArrayList();
		
		
		int counter = 0;
		
		String readLine;
		
		// Skips the lines before the first web-app start.
		while((readLine = reader.readLine()) != null)
		{
			if(readLine.trim().startsWith("<web-app"))
			{
				// The block's first line starts the buffer that the loop below goes on filling (no
				// reset to a mark: a file that begins with the block has none, and a long line
				// outruns the mark's read-ahead limit).
				webAppBuf.append(readLine.trim() + " ");
				break;
			}
			else
			{
				int lineNum = reader.getLineNumber();
				
				if(lineNum > 0)
				{
					reader.mark(lineNum - 1);
				}
			}
		}
		
		while((readLine = reader.readLine()) != null)
		{
			
			// The trailing space keeps the contents of joined lines from running together, since
			// the line breaks are removed.
			readLine = readLine.trim() + " ";
			if(readLine.startsWith("file:"))
			{
				System.out.println(counter + ": " + readLine);
			}
			
			// Only lines that begin with a comment opener are dropped; a comment spread over
			// several lines keeps its later lines.
			if(readLine.startsWith("<!--"))
			{
				continue;
			}
			
			if(webAppBuf.length() != 0)
			{
				if(readLine.startsWith("</web-app"))
				{
					webAppBuf.append(readLine);
					
					// Post-increment numbers the files 0, 1, 2 and so on, which main relies on to
					// name the matching batch files.
					String createFileName = (counter++) + ".xml";
					createdXmlFiles.add(createFileName);
					writeToFile(createFileName, HEADER,webAppBuf.toString(), FOOTER);
					webAppBuf.setLength(0);
					continue;
				}
				else
				{
					webAppBuf.append(readLine);
					continue;
				}
			}
			else // webAppBuf.length() == 0
			{
				// Only a block's start is kept; text between or after blocks is skipped.
				if(readLine.startsWith("<web-app"))
				{
					webAppBuf.append(readLine);
					continue;
				}
				else
				{
					continue;
				}
			}
		}
		
		// A block without a closing tag at end of input is never written.
		return createdXmlFiles;
	}
	
	private static void writeToFile(String fileName, String header, String contents, String footer) throws IOException
	{
		
		
		FileWriter fileWrite = new FileWriter(new File("." + File.separator + fileName));
		fileWrite.write(header);
		fileWrite.write(contents);
		fileWrite.write(footer);
		fileWrite.close();
	}
	
	public static void main(String[] args) throws IOException
	{
		String fileName = (args.length > 0) ? args[0] : "xmlaccess" + File.separator + "CreateAdministrationPages.xml";
		
		System.out.println("Started");
		List createdXmlFiles = findContentNodeTokens(fileName);
		
		int n = createdXmlFiles.size();
		
		for(int i=0;i<n;i++)
		{
			// Batch file i calls the XML file recorded at position i, e.g. 0.bat calls 0.xml.
			writeToFile(i + ".bat",BAT_0, (String) createdXmlFiles.get(i), BAT_1);
		}
		System.out.println("Finished");
	}
}
