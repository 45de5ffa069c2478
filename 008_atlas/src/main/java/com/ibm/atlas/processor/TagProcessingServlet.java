/*
 * Accepts a cmd request parameter over GET or POST and uses it to drive tag processing: start
 * creates or re-arms the shared ReceiverAdapter, stop halts it, and status reads back the text
 * held in a ProcessingStatusWrapper. The adapter and the status holder are static, so every
 * servlet instance shares them. init must run before any request, because both status and start
 * use the holder it sets up. Each reply is a bare text/html body holding OK, the status text, or
 * an escaped error message, and a failure during start reaches the container as a
 * ServletException.
 */
package com.ibm.atlas.processor;

import com.ibm.atlas.exception.AtlasException;
import com.ibm.atlas.logging.AtlasLogger;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Enumeration;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.SingleThreadModel;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class TagProcessingServlet extends HttpServlet implements SingleThreadModel 
{
    static final String cpr = 
	"Licensed Materials - Property of IBM\r\n" +
	"\r\n" +
	"(C) Copyright IBM Corp. 2005, 2007 All Rights Reserved.\r\n" +
	"\r\n" +
	"US Government Users Restricted Rights - Use, duplication or\r\n" +
	"disclosure restricted by GSA ADP Schedule Contract with\r\n" +
	"IBM Corp.\r\n";


    private static final AtlasLogger logger = AtlasLogger.getLogger(TagProcessingServlet.class);
    private static final String CMD_START = "start";
    private static final String CMD_STOP = "stop";
    private static final String CMD_STATUS = "status";
    private static final String CMD_UNKNOWN = "unknown";    
   
    /**
     * Null until the first start command. Stop leaves it set, so each later start goes through the
     * re-arm branch in startProcessing instead of creating a new adapter.
     */
    private static ReceiverAdapter receiverAdapter;

    private static ProcessingStatusWrapper processingStatus = null;

    public void doGet(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException 
    {
        doPost(req, resp);
    }
    
    public void doPost(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException 
    {
        // The request dump is only built when fine logging is on, which avoids walking attributes
        // and parameters on every call.
        if (logger.isFineEnabled()) {
            logger.fine("DumpRequest:" + dumpRequest(req));
        }

    	//
        // Parse command supplied to servlet
		//
    	String command = req.getParameter("cmd");
    	// A missing cmd falls back to "unknown", which matches none of the commands and produces
    	// the reply Unknown command 'unknown'.
    	if (command != null) {
                command = command.trim();
    	} else {
                command = CMD_UNKNOWN;
        }
    	
    	String msg = null;

    	// Matching ignores case after trimming, so " Stop " and "STOP" both take the stop branch.
    	if (command.compareToIgnoreCase(CMD_START) == 0)
        {
    		startProcessing();
    		msg = "OK";
    	}
    	else if (command.compareToIgnoreCase(CMD_STOP) == 0)
        {
    		stopProcessing();
    		msg = "OK";
    	}
    	else if (command.compareToIgnoreCase(CMD_STATUS) == 0)
        {
    		msg = processingStatus.getStatus();
    	}
    	else 
        {
    		// The command text is escaped before being echoed into the HTML reply; for example
    		// cmd=<b> comes back as Unknown command '&lt;b&gt;'.
    		msg = "Unknown command '" + escapeHtml(command) + "'";
    	}
    	//
    	// send response back
    	//
    	resp.setContentType("text/html");
        PrintWriter out = resp.getWriter();
        out.print(msg);

        if (logger.isFineEnabled()) {
	        logger.fine("DumpResponse:" + msg);
	    }    	
    }

    /**
  
      @see javax.servlet.Servlet#getServletInfo()
    */
    public String getServletInfo() 
    {
        return "ProcessorServlet: Processes exyernal messages/events.";
    }

    /**
  
      @see javax.servlet.GenericServlet#init(ServletConfig)
    */
    public void init(ServletConfig config) throws ServletException 
    {
        super.init();

        //
        // Create status holder
        //
        processingStatus = ProcessingStatusWrapper.getInstance();
        // Gives status a defined text before any start or stop command arrives.
        processingStatus.setStatus("Not started");
    }

    private void startProcessing() throws ServletException
    {
        // The status is set before the adapter work, so it still reads Started if the code below
        // throws.
        processingStatus.setStatus("Started");
        try 
        	{
	        	// The first start obtains the adapter. Every later start, including one after
	        	// stop, re-adjusts receivers with true and starts the watchdog thread again.
	        	if (receiverAdapter == null)
                {
	        		receiverAdapter = ReceiverAdapter.getInstance();
	    		}
	    		else 
                {
	    			receiverAdapter.adjustReceivers(true);
	        		receiverAdapter.startWatchdogThread();
	    		}
        	} 
        catch (AtlasException aEx)
        	{
        		// Both the checked AtlasException and any other failure are wrapped, so doPost
        		// sends no OK body when start fails.
        		throw new ServletException(aEx);
        	}
        catch (Exception ex) 
        	{
        		throw new ServletException(ex);
        	}
    }

    private void stopProcessing() throws ServletException 
    {
        //
        //Stop the thread
        //

        if (receiverAdapter != null)
            receiverAdapter.stop();

        //
        //Changed the status
        //
        processingStatus.setStatus("Stopped");
    }

    /**
  
      @see javax.servlet.GenericServlet#destroy()
    */
    public void destroy() 
    {
        // Only an adapter that start has created is stopped. If no start ever ran, there is
        // nothing to stop.
        if(receiverAdapter != null)
            receiverAdapter.stop();
    }

    /**
     * Lists each request attribute and then each parameter as name=value lines. A parameter with
     * several values shows only its first value, because getParameter returns the first one.
     */
    private String dumpRequest(HttpServletRequest request) 
    {
    	StringBuffer buf = new StringBuffer();
    	buf.append("Attributes:\n");
    	// Check request attributes  
		String key;
		String value;
		for(Enumeration attributeNames = request.getAttributeNames(); attributeNames.hasMoreElements();) {
			// Get the name of the attribute.
			key = (String)attributeNames.nextElement();
			value = (String)request.getAttribute(key);
			buf.append(key);
			buf.append("=");
			buf.append(value);
			buf.append("\n");
		}
	
		// Dump the request parameters
		buf.append("Parameters:\n");
	        Enumeration paramNames = request.getParameterNames();
        	while (paramNames.hasMoreElements()) {
            		String name = (String) paramNames.nextElement();
            		String paramValue = request.getParameter(name);
				buf.append(name);
				buf.append("=");
				buf.append(paramValue);
				buf.append("\n");
	        }
		return buf.toString();
    }

    // Escapes text so it can be echoed safely in an HTML response
    private static String escapeHtml(String text)
    {
        // Replaces only the five characters & < > " and ', and copies everything else unchanged;
        // for example a'b becomes a&#39;b.
        StringBuffer buf = new StringBuffer(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '&': buf.append("&amp;"); break;
                case '<': buf.append("&lt;"); break;
                case '>': buf.append("&gt;"); break;
                case '"': buf.append("&quot;"); break;
                case '\'': buf.append("&#39;"); break;
                default: buf.append(c);
            }
        }
        return buf.toString();
    }
    
}
