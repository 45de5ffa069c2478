/*
 * Publishes string events to a web service through an EventPublishProxy whose endpoint is rebuilt
 * at construction from the configured host and port. The constructor reads the proxy's built-in
 * endpoint, keeps its scheme and path, swaps in the new host and port, and writes the result back
 * before any send can run. Only the String overload of send publishes anything; the Serializable
 * overload always throws NotSupportedException, and close does nothing.
 */
package com.ibm.rfid.premises.adapter.core;

import com.ibm.rfid.premises.adapter.exceptions.CommunicationException;
import com.ibm.rfid.premises.adapter.exceptions.NotSupportedException;
import com.ibm.sensorevent.gateway.EventPublishProxy;

import java.io.Serializable;

import org.apache.log4j.Logger;

public class WebServicesReportSender implements IReportSender
{
   static final String cpr = "Licensed Materials - Property of Acme\r\n\r\n(C) Copyright Acme Corp. 2005, 2007 All Rights Reserved.\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with\r\nAcme Corp.\r\n";

   private static final String DEFAULT_PROTOCOL = "http://";
   private static final String DEFAULT_WS_PATH = "/ibmse/services/EventPublish";
   private static final String PORT_SEPARATOR = ":";
   private static final String PROTOCOL_SEPARATOR = "://";
   private static final String PATH_SEPARATOR = "/";
   
   private String hostName;
   private int port;

   private EventPublishProxy epProxy = null;
   private Logger logger = Logger.getLogger(this.getClass());
   
   /**
    * The proxy and its endpoint are fixed here, so every later send goes to the same host and port
    * for the lifetime of this sender.
    */
   public WebServicesReportSender(String hostName, int port) throws CommunicationException
   {
      this.hostName = hostName;
      this.port = port;
      
      this.epProxy = new EventPublishProxy();
      
      // The proxy's default endpoint must be read before setEndpoint replaces it, because
      // createEndpoint takes its scheme and path from that value.
      this.epProxy.setEndpoint(createEndpoint(this.hostName, this.port, this.epProxy.getEndpoint())); 
      logger.debug("Web Services endpoint = '" + this.epProxy.getEndpoint() + "'");
   }
   
   /**
    * When the proxy has a default endpoint, it keeps that endpoint's scheme and path and replaces
    * its host and port; with no default it falls back to DEFAULT_PROTOCOL and DEFAULT_WS_PATH
    * around the given host and port.
    */
   private String createEndpoint(String hostName, int port, String defaultEndpoint)
   {
      StringBuffer buf = new StringBuffer();
      
      if (defaultEndpoint != null)
      {
         String[] tokens = defaultEndpoint.split("[/:]");
         
         // Create new endpoint from provide configuration and the default endpoint
        
         //    Copy the default protocol
            buf.append(tokens[0]);
            
         //    Inject the hostname
            buf.append(PROTOCOL_SEPARATOR);
            buf.append(hostName);
            
         //    Inject the port
            buf.append(PORT_SEPARATOR);
            buf.append(port);
            
         //    Append the path tokens of the default endpoint, skipping its host and port
            int count = 0;
            int len = tokens.length;
            for (int i = 1;i < len;i++)
            {
               // Empty tokens are ignored and do not advance count.
               if ((tokens[i] != null) && (tokens[i].length() > 0))
               {
                  
                  if (count >=2)
                  {
                     buf.append(PATH_SEPARATOR);
                     buf.append(tokens[i]);
                  }
                  
                  count++;
               }
            }
      }
      else
      {
         // Use the default endpoint URL
         
         //    Prepend protocol
            buf.append(DEFAULT_PROTOCOL);
         
         //    Prepend hostname
            buf.append(hostName);
            
         //    Prepend port
            buf.append(PORT_SEPARATOR);
            buf.append(port);
            
         //    Prepend default path
            buf.append(DEFAULT_WS_PATH);
      }
      
      return buf.toString();
   }
   
   public void close()
   {
   }
   
   public void send(String id, String event) throws Exception
   {
      // The id argument is not used; only the event text is published, and any proxy exception
      // propagates to the caller.
      this.epProxy.publish(event);
   }
   
   public void send(String id, Serializable event) throws Exception
   {
      throw new NotSupportedException();
   }
}
