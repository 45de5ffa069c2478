/*
 * Looks up and caches EJB homes and the configuration manager's remote interface, and offers
 * static helpers for numeric code strings: zero padding, a mod-10 check digit with weights 3 and
 * 1, numeric and unsigned-long parsing, hex-to-byte conversion, and joining an indicator, company
 * prefix and item reference. Callers get the shared instance from singleton(). Each getter fetches
 * its reference through WSEResourceLocator on its first call and reuses it afterwards.
 * isConfigMgrLocal goes through a private lookup backed by a static InitialContext and a static
 * Hashtable of found objects. Tracing goes through EPCLogger only while messages are enabled.
 */
package com.ibm.se.rt.epc.utils;

import com.ibm.rfid.epc.config.cmp.EPCCompanyPrefixIndexLocalHome;
import com.ibm.rfid.epc.config.cmp.EPCEncodingTypeLocalHome;
import com.ibm.rfid.epc.config.cmp.EPCInputTypeLocalHome;
import com.ibm.rfid.epc.config.cmp.EPCSerialNumberLocalHome;
import com.ibm.se.cmn.utils.logger.EPCLogger;
import com.ibm.se.rt.epc.commissioning.EPCConfigurationManagerRemote;
import com.ibm.se.rt.utils.locator.WSEResourceLocator;

import java.math.BigInteger;
import java.util.Hashtable;

import javax.naming.InitialContext;
import javax.naming.NamingException;

public class EPCUtil {
	
	/**
	 * Stays null until getEpcConfigMgrRemote first succeeds; the home fields below follow the same
	 * rule with their own getters.
	 */
	private EPCConfigurationManagerRemote epcConfigMgrRemote;

	private EPCSerialNumberLocalHome epcSerialNumberLocalHome;

	private EPCInputTypeLocalHome epcInputTypeLocalHome;

	private EPCEncodingTypeLocalHome epcEncodingTypeLocalHome;

	private EPCCompanyPrefixIndexLocalHome epcCompanyPrefixIndexLocalHome;

	/**
	 * Caching the home/remote objects.
	 */
	private static Hashtable jndiObjects;
	private static InitialContext ctx;

	/**
	 * A hit returns the stored object without touching JNDI. A miss calls ctx.lookup and stores
	 * the result. A NamingException leaves the cache unchanged and reaches the caller.
	 */
	private Object lookup( String name ) throws NamingException
	{
		synchronized( this )
		{
			// Both statics are created lazily here, so the cache and context exist before either
			// synchronized block below uses jndiObjects as its lock.
			if ( ctx == null ) ctx = new InitialContext();
				if ( jndiObjects == null ) jndiObjects = new Hashtable();
		}

		synchronized( jndiObjects )
		{
			if ( jndiObjects.containsKey( name ))
				return jndiObjects.get( name );
		}

		Object obj = null;

		synchronized( jndiObjects )
		{
			// The lookup runs while holding the cache lock, so misses from different threads run
			// one at a time.
			obj = ctx.lookup( name );
			jndiObjects.put( name, obj );
		}

		return obj;
	}

	/**
	 * Singleton instance of this class
	 */
	private static EPCUtil locator;

	/**
	 * Method singleton.
	 * @return EPCUtil
	 */
	public static EPCUtil singleton()
	{
		// The outer check skips locking once the instance exists. The inner check stops two
		// threads that both saw null from each creating an instance.
		if ( locator == null )
		{
			synchronized ( EPCUtil.class )
			{
				if ( locator == null )
				{
					locator = new EPCUtil();
				}
			}
		}
		return locator;
	}

	/**
	 * Constructor for EPCUtil.
	 */
	protected EPCUtil()
	{
	}

	private static final String EPCCFGMGRLOCALHOME = "java:comp/env/ejb/EPCConfigMgrLocalHome";

	/**
	 * Check if the configuration manager's LocalHome can be found
	 * through JNDI.
	 */
    public boolean isConfigMgrLocal()
    {
    	// Returns true only when the lookup succeeds; that success is cached, so later calls
    	// answer without asking JNDI.
    	try {
    		lookup( EPCCFGMGRLOCALHOME );
    		return true;
    	} catch( NamingException ne ) {
    		return false;
    	}
    }
	public static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor 5724-Y62 WebSphere Sensor Events (c) Copyright Example Vendor 2009  All rights reserved. US Government Users Restricted Rights - " +
            "Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	/**
	 * On the first call it asks WSEResourceLocator for the ejblocal name. If the locator throws,
	 * the field stays null and the next call tries again.
	 */
	public EPCSerialNumberLocalHome getEPCSerialNumberLocalHome() throws Exception
	{
		String methodName = "getEPCSerialNumberLocalHome";
		if (EPCLogger.singleton().isMessageEnabled())
		{
			EPCLogger.singleton().traceEntry(this, methodName);
			// The text names a constant, but the JNDI name it logs is the literal that is actually
			// looked up below.
			EPCLogger.singleton().trace(this, methodName,
				"LocalServiceConstants.EPCSerialNumber_Local_Jndi_Name :ejblocal:ejb/com/ibm/rfid/epc/config/cmp/EPCSerialNumberLocalHome");
		}

		if (epcSerialNumberLocalHome == null) {
		// lookup the home
		epcSerialNumberLocalHome = (EPCSerialNumberLocalHome) WSEResourceLocator.singleton().getEJBLocalHome("ejblocal:ejb/com/ibm/rfid/epc/config/cmp/EPCSerialNumberLocalHome");
		}
		if (EPCLogger.singleton().isMessageEnabled())
		{
			EPCLogger.singleton().traceExit(this, methodName);
		}
		return epcSerialNumberLocalHome;
	}

    /**
     * Same pattern as getEPCSerialNumberLocalHome: lazy lookup on the first call, then the cached
     * home.
     */
    public EPCInputTypeLocalHome getEPCInputTypeLocalHome()
    throws Exception
    {
        String methodName = "getEPCInputTypeLocalHome";
        if(EPCLogger.singleton().isMessageEnabled())
        {
            EPCLogger.singleton().traceEntry(this, methodName);
            EPCLogger.singleton().trace(this, methodName, (new StringBuilder()).append("LocalServiceConstants.EPCInputType_Local_Jndi_Name :").append("ejblocal:ejb/com/ibm/rfid/epc/config/cmp/EPCInputTypeLocalHome").toString());
        }

		if (epcInputTypeLocalHome == null) {
		// lookup the home
		epcInputTypeLocalHome = (EPCInputTypeLocalHome) WSEResourceLocator.singleton().getEJBLocalHome("ejblocal:ejb/com/ibm/rfid/epc/config/cmp/EPCInputTypeLocalHome");
		}
		if (EPCLogger.singleton().isMessageEnabled())
		{
			EPCLogger.singleton().traceExit(this, methodName);
		}
		return epcInputTypeLocalHome;
	}

	/**
	 * Same lazy lookup-and-cache pattern, for the company prefix index home.
	 */
	public EPCCompanyPrefixIndexLocalHome getEPCCompanyPrefixIndexLocalHome()
	throws Exception
	{
		String methodName = "getEPCCompanyPrefixIndexLocalHome";
		if (EPCLogger.singleton().isMessageEnabled())
		{
			EPCLogger.singleton().traceEntry(this, methodName);
			EPCLogger.singleton().trace(this, methodName,
				"LocalServiceConstants.EPCCompanyPrefixIndex_Local_Jndi_Name :ejblocal:ejb/com/ibm/rfid/epc/config/cmp/EPCCompanyPrefixIndexLocalHome");
		}
		if (epcCompanyPrefixIndexLocalHome == null) {
		// lookup the home
		epcCompanyPrefixIndexLocalHome = (EPCCompanyPrefixIndexLocalHome) WSEResourceLocator.singleton().getEJBLocalHome("ejblocal:ejb/com/ibm/rfid/epc/config/cmp/EPCCompanyPrefixIndexLocalHome");
		}
		if (EPCLogger.singleton().isMessageEnabled())
		{
			EPCLogger.singleton().traceExit(this, methodName);
		}
		return epcCompanyPrefixIndexLocalHome;
	}

    /**
     * Same lazy lookup-and-cache pattern, for the encoding type home.
     */
    public EPCEncodingTypeLocalHome getEPCEncodingTypeLocalHome()
    throws Exception
    {
        String methodName = "getEPCEncodingTypeLocalHome";
        if(EPCLogger.singleton().isMessageEnabled())
        {
            EPCLogger.singleton().traceEntry(this, methodName);
            EPCLogger.singleton().trace(this, methodName, (new StringBuilder()).append("LocalServiceConstants.EPCEncodingType_Local_Jndi_Name :").append("ejblocal:ejb/com/ibm/rfid/epc/config/cmp/EPCEncodingTypeLocalHome").toString());
        }

		if (epcEncodingTypeLocalHome == null) {
		// lookup the home
		epcEncodingTypeLocalHome = (EPCEncodingTypeLocalHome) WSEResourceLocator.singleton().getEJBLocalHome("ejblocal:ejb/com/ibm/rfid/epc/config/cmp/EPCEncodingTypeLocalHome");
		}
		if (EPCLogger.singleton().isMessageEnabled())
		{
			EPCLogger.singleton().traceExit(this, methodName);
		}
		return epcEncodingTypeLocalHome;
	}
	
	// remote interface of the configuration manager

    public EPCConfigurationManagerRemote getEpcConfigMgrRemote()
    throws Exception
    {
        String methodName = "getEpcConfigMgrRemote";
        if(EPCLogger.singleton().isMessageEnabled())
        {
            EPCLogger.singleton().traceEntry(this, methodName);
            EPCLogger.singleton().trace(this, methodName, (new StringBuilder()).append("RemoteServiceConstants.EPCCfg_Remote_Jndi_Name :").append("ejb/EPCConfigurationManager").toString());
        }
        if(epcConfigMgrRemote == null)
        {
            // The interface class is passed along with the name so the locator can return a
            // reference that is cast to EPCConfigurationManagerRemote.
            epcConfigMgrRemote = (EPCConfigurationManagerRemote)WSEResourceLocator.singleton().getEJBRemoteInterface("ejb/EPCConfigurationManager", com.ibm.se.rt.epc.commissioning.EPCConfigurationManagerRemote.class);
        }
        if(EPCLogger.singleton().isMessageEnabled())
            EPCLogger.singleton().traceExit(this, methodName);
        return epcConfigMgrRemote;
    }
	
	/**
	 * Long.parseLong throws NumberFormatException for null, non-digits or values beyond
	 * Long.MAX_VALUE. Negative results are rejected with a message-less Exception. "0" and "-0"
	 * both return 0.
	 */
	public static long getUnsignedLong(String str) throws Exception
	{
		String methodName = "getUnsignedLong";
		if (EPCLogger.singleton().isMessageEnabled())
		{
			EPCLogger.singleton().traceEntry(EPCUtil.class, methodName);
			EPCLogger.singleton().trace(EPCUtil.class, methodName, "str :" + str);
		}
		long value = Long.parseLong(str);
		if (value < 0) {
			throw new Exception();
		}
		if (EPCLogger.singleton().isMessageEnabled())
		{
			EPCLogger.singleton().traceExit(EPCUtil.class, methodName);
		}
		return value;
	}

	public static String padWithZero(String fillString, int expectedLen)
	{
		String methodName = "padWithZero";
		if (EPCLogger.singleton().isMessageEnabled())
		{
			EPCLogger.singleton().traceEntry(EPCUtil.class, methodName);
			EPCLogger.singleton().trace(EPCUtil.class, methodName, "fillString :"+fillString );
			EPCLogger.singleton().trace(EPCUtil.class, methodName, "expectedLen :"+expectedLen );
		}
		StringBuffer sb = new StringBuffer();
		// If the string is already expectedLen or longer, this is zero or negative, so nothing is
		// added and nothing is cut. For example, ("42", 5) gives "00042".
		int zeroesToFill = expectedLen - fillString.length();
		for (int i = 0; i < zeroesToFill; i++)
		{
			sb.append('0');
		}
		sb.append(fillString);
		if (EPCLogger.singleton().isMessageEnabled())
		{
			EPCLogger.singleton().traceExit(EPCUtil.class, methodName);
		}
		return sb.toString();
	}
	
	public static int calculateCheckSum(String str)
	{
		String methodName = "calculateCheckSum";
		if (EPCLogger.singleton().isMessageEnabled())
		{
			EPCLogger.singleton().traceEntry(EPCUtil.class, methodName);
			EPCLogger.singleton().trace(EPCUtil.class, methodName, "str :"+str );
		}
	    // An empty string makes len -1, and the array creation below then throws
	    // NegativeArraySizeException. A one-character string gives check digit 0.
	    int len = str.length() - 1;  // the input already carries a check digit position, which is ignored here
	    int[] value = new int[len];
	    int[] sum = new int[len];
	  
	    int result = 0;
	    // alternating weights 3 and 1, counted from the right
	    for(int i = 0; i <len; i++)
	    {
	      // The rightmost data position (index len-1) gets weight 3, and weights then alternate
	      // leftwards. For len 3 the weights are 3,1,3.
	      if(i%2 == 0)
	      {
	        value[len-i-1] = 3;
	      }
	      else
	        value[len-i-1] = 1;
	    }
	  
	    for(int i = 0; i < len; i++)
	    {
	      // Each data character must be a digit, or parseInt throws NumberFormatException.
	      int num = Integer.parseInt( String.valueOf( str.charAt(i) ));
	      sum[i] = num * (value[i]);
	      result += sum[i];
	    }
	  
	    // Worked example: "1230" has data "123", so 1*3 + 2*1 + 3*3 = 14, 14 % 10 = 4 and 10 - 4 =
	    // 6. A sum ending in 0 would give 10, which the next check maps to 0.
	    result = result %10;
	    result = 10 - result;
	    if(10 == result)
	    {
	     result = 0;
	    }
		if (EPCLogger.singleton().isMessageEnabled())
		{
			EPCLogger.singleton().traceExit(EPCUtil.class, methodName);
		}
	    return result;
	  
	}
	
	public static boolean isCheckSumValid(String str)
	{
		String methodName = "isCheckSumValid";
		if (EPCLogger.singleton().isMessageEnabled())
		{
			EPCLogger.singleton().traceEntry(EPCUtil.class, methodName);
			EPCLogger.singleton().trace(EPCUtil.class, methodName, "str :"+str );
		}
	    int len = str.length() -1;
	    // The last character is the stored check digit and must be a digit itself.
	    // calculateCheckSum skips that same position, so "1236" is valid and "1235" is not.
	    int checkDigit = Integer.parseInt(String.valueOf(str.charAt(len)));
	    int result = calculateCheckSum(str);
	    if(checkDigit == result)
	    {
			if (EPCLogger.singleton().isMessageEnabled())
			{
				EPCLogger.singleton().traceExit(EPCUtil.class, methodName);
				EPCLogger.singleton().trace(EPCUtil.class, methodName, "isCheckSumValid = true");
			}
	      return true;
	    }
		if (EPCLogger.singleton().isMessageEnabled())
		{
			EPCLogger.singleton().traceExit(EPCUtil.class, methodName);
			EPCLogger.singleton().trace(EPCUtil.class, methodName, "isCheckSumValid = false");
		}
	    return false;
	  
	  
	}
	
	/**
	 * BigInteger accepts an optional leading sign, so "-5" and "+5" count as numeric. Empty
	 * strings, spaces and decimal points return false. Null also returns false, because the
	 * NullPointerException is caught here too.
	 */
	public static boolean isNumeric(String str)
	 {	  
    	try
    	{
    	  	new BigInteger(str);
    	}
    	catch(Exception e)
    	{
    		return false;
    	}
    	return true;	  
	  }
	
	/**
	 * Reads two hex characters per byte, so "0aff" gives {0x0a, -1}. With an odd length, the final
	 * pair runs past the end, and substring throws StringIndexOutOfBoundsException.
	 */
	public static byte []hexStringToBytes( String hex )
	{
		byte [] outputData = new byte[ hex.length() / 2 ];
		int value = 0;
		for ( int i = 0; i < hex.length(); i += 2 )
		{
			// At the final pair, substring(i) takes the same two characters as substring(i, i+2)
			// would.
			if( ( i + 2 ) == hex.length() )
			{
				value = Integer.parseInt( hex.substring( i ), 16 );
			}
			else
			{
				value = Integer.parseInt( hex.substring( i, i +2 ), 16 );
			}
			// Values from 128 to 255 wrap to negative bytes on the cast; for example, "ff" becomes
			// -1.
			outputData[ i / 2 ] = (byte)( value & 0xFF );
		}
		
		return outputData;
	}
	
	// this method assumes the values are validated
	public static String generateInput(String indicator, String companyprefix, String itemref)
	{
		// A check digit is added only when both indicator and itemref are non-null. Without an
		// indicator, the prefix and item reference are joined as they are, and a null itemref is
		// simply skipped.
		String methodName = "generateInput";
		if (EPCLogger.singleton().isMessageEnabled())
		{
			EPCLogger.singleton().traceEntry(EPCUtil.class, methodName);
			EPCLogger.singleton().trace(EPCUtil.class, methodName, "indicator :"+indicator );
			EPCLogger.singleton().trace(EPCUtil.class, methodName, "companyprefix :"+companyprefix );
			EPCLogger.singleton().trace(EPCUtil.class, methodName, "itemref :"+itemref );
		}
		StringBuffer input = new StringBuffer();
		if(null != indicator)
		{
			input.append(indicator);
			input.append(companyprefix);
			if(null != itemref)
			{
			  input.append(itemref);
			  // The "0" fills the check-digit position that calculateCheckSum ignores. For
			  // indicator "1", prefix "2" and itemref "3", it weighs "123", gets 6 and returns
			  // "1236".
			  int checksum = EPCUtil.calculateCheckSum(input.toString()+"0");
			  input.append(checksum);
		  }
		}
		else
		{
			input.append(companyprefix);
			if(null != itemref)
			{
			  input.append(itemref);
		  }
		}
		
		if (EPCLogger.singleton().isMessageEnabled())
		{
			EPCLogger.singleton().traceExit(EPCUtil.class, methodName);
		}
		return input.toString();
	}
}
