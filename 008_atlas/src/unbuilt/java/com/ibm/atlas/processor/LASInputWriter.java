/*
 * Records incoming messages to rotating text files while the SimulatorRecordingOn property is on.
 * One shared instance takes its settings from SystemPropertiesManager and reloads them on each
 * getInstance call. writeToFile hands messages to saveToFile while recording, and saveToFile opens
 * a new time-named file when the switch interval passes or the written length grows too large.
 * Failing to create the directory or open a file, or a SecurityException while writing, clears
 * saveInput until the property is read again.
 */
package com.ibm.atlas.processor;

import com.ibm.atlas.datamanager.SystemPropertiesManager;
import com.ibm.atlas.exception.AtlasException;
import com.ibm.atlas.logging.AtlasLogger;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.NumberFormat;
import java.text.ParseException;

public class LASInputWriter
{
	static final String cpr = "Licensed Materials - Property of Example Vendor\r\n\r\n(C) Copyright Example Vendor 2005, 2007 All Rights Reserved.\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with\r\nExample Vendor\r\n";

	private static final AtlasLogger logger = AtlasLogger
			.getLogger(LASInputWriter.class);

	public static final String SIMULATOR_FILE_BASE = "C://IBMAtlas//Simulator//";

	public static final String SIMULATOR_FILE_EXTENSION = ".txt";

	/**
	 * Default maximum file size, multiplied by 1000 in saveToFile and compared with the count of
	 * characters written, so 20 allows just over 20000 characters.
	 */
	public static final int SIMULATOR_FILE_LENGTH = 20;

	// seconds
	private static final long SIMULATOR_FILE_SWITCH_INTERVAL = 3 * 3600;

	private boolean saveInput = false;

	private String simulatorFileDirectory = null;

	private String simulatorFileExtension = null;

	private int simulatorFileLength;

	private long simulatorSwitchInterval;

	private static LASInputWriter thisInstance = null;

	private PrintWriter fileOut;

	/**
	 * Starts at 0, so the first saveToFile call always opens a file.
	 */
	private long nextFileSwitch;

	private long requestCount = 0;

	private long fileKBlength = 0;

	private SystemPropertiesManager sPManager = null;

	private LASInputWriter() throws AtlasException
	{
		nextFileSwitch = 0;
		fileOut = null;
		sPManager = SystemPropertiesManager.getInstance();
		loadProperties();
	}

	public static synchronized LASInputWriter getInstance()
			throws AtlasException
	{
		if (thisInstance == null)
		{
			thisInstance = new LASInputWriter();
		}
		// Settings are reloaded on every call, so property changes take effect for any caller that
		// fetches the instance again.
		thisInstance.loadProperties();
		return thisInstance;
	}

	private void loadProperties()
	{
		saveInput = sPManager.getSystemProperty(
				"SimulatorRecordingOn", false);

		simulatorFileDirectory = sPManager.getSystemProperty(
				"SimulatorFileDirectory",
				SIMULATOR_FILE_BASE);

		// Normalises the directory to end in "//": "data" becomes "data//" and "data/" becomes
		// "data//".
		if (!simulatorFileDirectory.endsWith("//"))
		{
			if (simulatorFileDirectory.endsWith("/"))
			{
				simulatorFileDirectory += "/";
			}
			else
			{
				simulatorFileDirectory += "//";
			}
		}

		simulatorFileExtension = sPManager.getSystemProperty(
				"SimulatorFileExtension",
				SIMULATOR_FILE_EXTENSION);
		try
		{
			simulatorFileLength = NumberFormat
					.getInstance()
					.parse(
							sPManager
									.getSystemProperty(
											"SimulatorFileLength",
											String
													.valueOf(SIMULATOR_FILE_LENGTH)))
					.intValue();
			// Configured in seconds and stored in milliseconds: the default 10800 becomes
			// 10800000.
			simulatorSwitchInterval = NumberFormat
					.getInstance()
					.parse(
							sPManager
									.getSystemProperty(
											"SimulatorFileSwitchInterval",
											String
													.valueOf(SIMULATOR_FILE_SWITCH_INTERVAL)))
					.longValue() * 1000;
		}
		catch (ParseException parEx)
		{
			// A parse failure in either value resets both to their defaults.
			simulatorFileLength = SIMULATOR_FILE_LENGTH;
			simulatorSwitchInterval = SIMULATOR_FILE_SWITCH_INTERVAL * 1000;
		}
	}

	private void prepareDirectory()
	{
		File directory = new File(simulatorFileDirectory);
		// mkdirs is attempted also when the path exists as a plain file, in which case it fails
		// and recording is switched off.
		if (!directory.exists() || !directory.isDirectory())
		{
			boolean success = false;
			try
			{
				success = directory.mkdirs();
			}
			catch (SecurityException secEx)
			{
				logger
						.error("SecurityException occured when creating target directory "
								+ simulatorFileDirectory + ".");
			}
			if (!success)
			{
				saveInput = false;
			}
		}
	}

	public void writeToFile(String msg)
	{
		if (saveInput)
		{
			saveToFile(msg);
		}
		else
		{
			requestCount++;

			// re-read the recording switch only every 10000 requests
			if (requestCount > 10000)
			{
				saveInput = sPManager.getSystemProperty(
						"SimulatorRecordingOn", false);
				requestCount = 0;
			}
		}
	}

	public synchronized void saveToFile(String msg)
	{
		try
		{
			// Rotates when the switch time has passed or the written length exceeds
			// simulatorFileLength * 1000 characters; the old writer is flushed and closed before
			// open replaces it.
			if ((System.currentTimeMillis() > nextFileSwitch)
					|| (fileKBlength > (simulatorFileLength * 1000)))
			{
				if (fileOut != null)
				{
					fileOut.flush();
					fileOut.close();
				}

				fileKBlength = 0;
				open();
			}

			if (fileOut == null)
			{
				return;
			}

			fileOut.println(msg);
			fileOut.flush();

			fileKBlength += msg.length();
		}
		catch (SecurityException secEx)
		{
			logger
					.error("SecurityException occured when writing to output file.");
			saveInput = false;
		}
	}

	public synchronized void freeFile()
	{
		try
		{
			if (fileOut != null)
			{
				fileOut.flush();
				fileOut.close();
			}
		}
		catch (SecurityException secEx)
		{
			logger
					.error("SecurityException occured when writing to output file.");
			saveInput = false;
		}
	}

	private void open()
	{
		prepareDirectory();

		String file = simulatorFileDirectory
				+ getFilename(System.currentTimeMillis());
		try
		{
			fileOut = new PrintWriter(new FileWriter(file));
			// The switch time is set only after the file opens; on failure saveInput is cleared
			// instead.
			nextFileSwitch = System.currentTimeMillis() + simulatorSwitchInterval;
		}
		catch (IOException e)
		{
			logger.error("IOException occured when opening " + file + ".");
			saveInput = false;
		}
	}

	/**
	 * Names the file from the start time in milliseconds plus the extension, so 123456 and ".txt"
	 * give "123456.txt".
	 */
	private String getFilename(long startTime)
	{
		StringBuffer buf = new StringBuffer();
		buf.append(startTime);
		buf.append(simulatorFileExtension);
		return buf.toString();
	}

	public boolean isSaveInput()
	{
		return saveInput;
	}

}
