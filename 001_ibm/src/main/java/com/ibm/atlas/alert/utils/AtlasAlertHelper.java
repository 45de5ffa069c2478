package com.ibm.atlas.alert.utils;

import com.ibm.atlas.adminobjects.AlertDetails;
import com.ibm.atlas.datamanager.SystemPropertiesManager;
import com.ibm.atlas.dbaccess.DBAlerts;
import com.ibm.atlas.exception.dataaccess.AtlasDBException;

import java.sql.Timestamp;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.ResourceBundle;

import org.jdom.Element;

public class AtlasAlertHelper 
{
	
	/**
	 * This method gets all the alerts for the passed tag.
	 * @param tagId
	 * @return list of alert elements
	 */
	public static ArrayList getAlertDetails(String tagId) throws AtlasDBException
	{
		ArrayList al = new ArrayList();
		
		/**************************
		 * Step 1: preparing print messages
		 **************************/
		ResourceBundle rb = ResourceBundle.getBundle("com.ibm.atlas.resources.Messages");

		/**************************
		 * Get System Properties
		 **************************/
		SystemPropertiesManager spManager = SystemPropertiesManager.getInstance();
		
		/**************************
		 * Data Format
		 **************************/
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");

		Element alert = null;
		
		/**************************
		 * preparing db alerts object
		 **************************/
	    DBAlerts dbAlerts = new DBAlerts();

	    /**************************
		 * preparing alerts array list
		 **************************/
	    AlertDetails ad = null;
	    
	    List l = dbAlerts.findAlertsByTagId(tagId);
	    // A null or empty result gives an empty list, not null.
	    if(l != null && l.size() > 0)
	    {
	    	String message;
		    for(int j=0;j < l.size();j++)
		    {
		    	alert = new Element("alert");
		    	
		    	// Rows past the NumberOfEventsPerTag limit (default 50) are not returned one by
		    	// one. With 60 rows and a limit of 50, the result holds 50 alerts and then one
		    	// ATL12926I notice.
		    	if(j < spManager.getSystemProperty("NumberOfEventsPerTag", 50))
	    		{
			    	// Each row is expected to be an AlertDetails.
			    	ad = (AlertDetails)l.get(j);

			    	/**************************
				     * Getting the alert message
				     **************************/
				    message = rb.getString("displayAlertmsg");

					/**************************
				     * Setting message arguments
				     **************************/
					Object[] parms1 = {
							ad.getTagId(),
							ad.getZoneId(),
							ad.getAlertTime(),
							ad.getRuleName(),
							ad.getAlertName()
					};
			
					/**************************
				     * Formatting the message
				     **************************/
					alert.setAttribute("content", MessageFormat.format(message, parms1));
					// This alerttime is the row's own value. The notice row below instead formats
					// the current time as UTC-style text.
					alert.setAttribute("alerttime", ad.getAlertTime());
			    	al.add(alert);
	    		}
		    	else
		    	{
					// The notice's content is just the message code followed by the limit, for
					// example "ATL12926I: 50".
					StringBuilder sb = new StringBuilder();
					sb.append("ATL12926I: ");
					sb.append(spManager.getSystemProperty("NumberOfEventsPerTag", 50));
					alert.setAttribute("content", sb.toString());
				    // SimpleDateFormat uses the default time zone, so the literal 'Z' does not
				    // guarantee UTC.
				    alert.setAttribute("alerttime", sdf.format(new Date()));
			    	al.add(alert);
		    		break;
		    	}
		    }
		}

		return al;
	}
	
	
	/**
	 * This method gets the alerts up to the time stamp; it currently returns no alerts.
	 * @param tagId
	 * @param replayTs
	 * @return empty list
	 */
	public static ArrayList getAlertDetails(String tagId, Timestamp replayTs)
	{
		/**************************
		 * Currently returning
		 * empty array list.
		 **************************/
		return new ArrayList(0);
	}
	
	/**
	 * updating alert details
	 * @param tagId
	 * @param user
	 */
	public static void updateAlertDetails(String tagId, String user) throws AtlasDBException
	{
		/**************************
		 * Get the db alert object  
		 **************************/
		DBAlerts dbAlerts =  new DBAlerts();
		
		/**************************
		 * Delete the alert
		 **************************/
		dbAlerts.delete(tagId);
	}
}
