/*
 * Writes a Windows batch script that tails the most recently modified "wps_" log in a given log
 * folder. main checks for the two required arguments, lists the folder through
 * WpsLogFilenameFilter, picks the newest match, and builds full paths for SystemErr.log and, when
 * a third argument is present, SystemOut.log. writeFile then renders echo, title and tail lines
 * into tailPortalCurrent.bat in the working directory.
 */
package com.ibm.atlas.portal;

import java.io.File;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.io.IOException;

/**
 * Detects the newest <code>wps_</code> log file and renders the neccessary batch <code>tailPortalCurrent.bat</code>  
 * 
 *
 */
public class PortalTailPreparer 
{
	static final String cpr =
		"Licensed Materials - Property of Examplesoft\r\n\r\n" +
		"(C) Copyright Examplesoft 2005, 2007 All Rights Reserved.\r\n\r\n"+
		"US Government Users Restricted Rights - Use, duplication or\r\n"+
		"disclosure restricted by GSA ADP Schedule Contract with\r\n"+
		"Examplesoft\r\n";
	
	
	/**
	 * Platform line separator, ending each batch line except the final command.
	 */
	private static String rn = System.getProperty("line.separator");

	/**
	 * Joins with the platform's separator, e.g. "c:\logs" and "SystemErr.log" give "c:\logs\SystemErr.log" on Windows.
	 */
	private static String getFullPath(String path, String file)
	{
		StringBuffer buf = new StringBuffer();
		buf.append(path);
		buf.append(File.separator);
		buf.append(file);
		return buf.toString();
	}
	
	/**
	 * @param fileName the batch file that will be written, e.g. "tailPortalCurrent.bat"
	 * @throws IOException
	 */
	private static void writeFile(String fileName, String tailExe, String sysOut, String sysErr, String newestFile) throws IOException
	{
		FileWriter writer = new FileWriter(new File(fileName));
		StringBuffer buf = new StringBuffer();
		buf.append("echo ***************");
		buf.append(rn);
		buf.append("echo Tailing ");
		// sysOut stays null without a third argument; otherwise it comes before SystemErr.log in
		// all three lines.
		if(sysOut != null)
		{
			buf.append(sysOut);
			buf.append(" ");	
		}
		buf.append(sysErr);
		buf.append(" ");
		buf.append(newestFile);
		buf.append(rn);
		buf.append("echo ***************");
		buf.append(rn);
		buf.append("echo.");
		buf.append(rn);
		buf.append("echo.");
		buf.append(rn);
		buf.append("echo.");
		buf.append(rn);	
		// The title lists the newest log first, unlike the echo and command lines.
		buf.append("title tailPortal ");
		buf.append(newestFile);
		buf.append(" ");
		if(sysOut != null)
		{
			buf.append(sysOut);
			buf.append(" ");
		}
		buf.append(sysErr);
		buf.append(" ");
		buf.append(rn);		
		// Without sysOut this gives e.g. "cmd /c .\tail.exe -f c:\logs\SystemErr.log
		// c:\logs\wps_1.log".
		buf.append("cmd /c ");
		buf.append(tailExe);
		buf.append(" -f ");
		if(sysOut != null)
		{
			buf.append(sysOut);
			buf.append(" ");	
		}		
		buf.append(sysErr);
		buf.append(" ");
		buf.append(newestFile);
		writer.write(buf.toString());
		writer.close();
	}
	
	public static void main(String[] args) throws IOException
	{
		if(args.length < 2)
		{
			System.out.println("Usage: PortalTailPreparer path-to-tail.exe path-to-websphere-portal-logs [includeSysOut]");
			System.out.println("e.g. SpecialTail .\\tail.exe c:\\websphere\\portalserver\\logs");
			System.exit(1);
		}
		File wpsLogs = new File(args[1]);
		FilenameFilter filter = new WpsLogFilenameFilter(); 
  
		// A missing path or a plain file ends the run with no output and no batch.
		if(!wpsLogs.isDirectory()) 
		{				
			return;
		}
		File[] foundFiles = wpsLogs.listFiles(filter);
		File newestFile = null;
		int n = foundFiles.length;
		for(int i=0;i<n;i++)
		{				
			File foundFile = foundFiles[i];				
			// Keeps the latest lastModified; on equal times the entry listed first stays.
			if(newestFile == null || foundFile.lastModified() > newestFile.lastModified())
			{
				newestFile = foundFile;
			}
		}

		// No "wps_" entry means no batch is written.
		if(newestFile != null)
		{
			StringBuffer buf = new StringBuffer();  	
  	
			String sysOut = null;
			// Any third argument, whatever its value, adds SystemOut.log.
			if(args.length > 2) sysOut = getFullPath(args[1],"SystemOut.log");
			String sysErr = getFullPath(args[1],"SystemErr.log");
			PortalTailPreparer.writeFile("." + File.separator + "tailPortalCurrent.bat",args[0], sysOut, sysErr, newestFile.getAbsolutePath());
		}		
	}
	
}
