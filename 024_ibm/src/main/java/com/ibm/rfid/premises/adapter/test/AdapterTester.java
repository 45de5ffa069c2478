/*
 * Drives the adapter from an XML script. main builds a framework context from a fixed properties
 * path, then processXMLConfig walks the top-level elements of the script named on the command
 * line, in document order. Each element changes the context (serialization type, socket or JMS
 * report sender, socket command server), sends a batch of location reports, or ends the JVM. The
 * context and a lazily created IReports live in static fields, so each element acts on the state
 * that earlier ones left. For socket destinations it starts ClientSocketTest threads on the same
 * ports to log what the adapter writes.
 */
package com.ibm.rfid.premises.adapter.test;

import com.ibm.rfid.premises.adapter.commands.ICommandHandler;
import com.ibm.rfid.premises.adapter.core.AdapterFWSerializationType;
import com.ibm.rfid.premises.adapter.core.PremisesLASAdapterFWContext;
import com.ibm.rfid.premises.adapter.exceptions.CommunicationException;
import com.ibm.rfid.premises.adapter.exceptions.InvalidInputException;
import com.ibm.rfid.premises.adapter.exceptions.NotSupportedException;
import com.ibm.rfid.premises.adapter.reports.IReports;

import java.io.File;
import java.io.IOException;
import java.util.StringTokenizer;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpression;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.apache.log4j.Logger;
import org.apache.log4j.PropertyConfigurator;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * The class reads XML files and sends the proprietary event data through the Adapter.
 */
public class AdapterTester {

  static final String cpr =
    "Licensed Materials - Property of IBM\r\n\r\n" +
    "(C) Copyright IBM Corp. 2005, 2007"
    + " All Rights Reserved.\r\n\r\nUS Government Users Restricted"
    + " Rights - Use, duplication or\r\ndisclosure restricted by"
    + " GSA ADP Schedule Contract with\r\nIBM Corp.\r\n";

  /**
   * This is a relative path, resolved against the working directory.
   */
  private final static String PROP_FILE = "res/config.properties";
  
  private static Logger logger = Logger
    .getLogger("com.ibm.rfid.premises.adapter.test.AdapterTester");

  @SuppressWarnings("unused")
  private ExternalCommandProcessor externalCommandProcessor;

  private static PremisesLASAdapterFWContext premisesLASAdapterFWContext;

  private static IReports reports;
  
  /**
   * Starts as null, and a serversockettest element closes it only when it has been set; a failed
   * close is logged as a warning.
   */
  private static ServerSocketTest serverSocketTest = null;
  
  private ICommandHandler commandHandler;  

  /**
   * @param args
   * args[0]: XML-file to process
   */
  public static void main(String[] args) {
    // log4j rereads log4j.properties when it changes, checking every 60 * 1000 ms, so once a
    // minute.
    PropertyConfigurator.configureAndWatch("log4j.properties", 60 * 1000);
    logger.debug("Starting AdapterTester...");

    try {
      premisesLASAdapterFWContext =
        new PremisesLASAdapterFWContext(PROP_FILE);
      
      if(args.length > 0){
        //process config-file; it can contain several messages to simulate a real setup        
        processXMLConfig(new File( args[0] ));
      } else {
        // IllegalArgumentException is not among the catch clauses below, so this ends main with an
        // uncaught exception instead of reaching exit(0).
        throw new IllegalArgumentException("Please supply a config file as command line parameter.");
      }
    } catch (CommunicationException e) {
      e.printStackTrace();
    } catch (NumberFormatException e) {
      e.printStackTrace();
    } catch (XPathExpressionException e) {
      e.printStackTrace();
    } catch (InvalidInputException e) {
      e.printStackTrace();
    } catch (NotSupportedException e) {
      e.printStackTrace();
    } catch (IOException e) {
      e.printStackTrace();
    }    
    // Reached both after a finished script and after any caught error, so the exit status is 0 in
    // both cases.
    System.exit(0);
  }

  // ---------------------------------------------------------------------------

  private static void processXMLConfig(File file) throws NumberFormatException, InvalidInputException, CommunicationException,
                                        NotSupportedException, XPathExpressionException {
    Document doc;
    try {
      DocumentBuilderFactory builderFactory = DocumentBuilderFactory.newInstance();
      // External general and parameter entities are not loaded, and entity references stay
      // unexpanded. An unsupported feature raises ParserConfigurationException, which is printed
      // below, and then no element runs.
      builderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
      builderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      builderFactory.setExpandEntityReferences(false);
      doc = builderFactory.newDocumentBuilder().parse(file);
      Element docElem = doc.getDocumentElement();
      
      XPathFactory factory = XPathFactory.newInstance();
      XPath xpath = factory.newXPath();
      
      NodeList children = docElem.getChildNodes();
      boolean wait = false;
      // getChildNodes also returns text and comment nodes, so only element nodes are acted on.
      // Nested elements are reached only through the XPath lookups.
      for(int i = 0; i < children.getLength(); i++){
        if(children.item(i).getNodeType() == Node.ELEMENT_NODE){
          Element child = (Element)children.item(i);
          
          // Names match regardless of case. An unknown name is skipped but still pays the wait
          // pause.
          if(child.getNodeName().equalsIgnoreCase("serversockettest")){
            // close a running ServerSocketTest
            Integer.parseInt(child.getAttribute("port"));
            // Reached only when the port attribute parsed as an integer. A missing port reads as
            // "" and throws NumberFormatException, which ends the whole script in main.
            if(serverSocketTest != null){
              try {
                serverSocketTest.close();
              } catch (IOException e) {
                logger.warn("Could not close ServerSocketTest!"); 
              }
            }
          } else if(child.getNodeName().equalsIgnoreCase("serialization")){
            // The type attribute is upper-cased before lookup, so the script may write it in any
            // case.
            premisesLASAdapterFWContext.setSerializationType(AdapterFWSerializationType.valueOf(child.getAttribute("type").toUpperCase()));
          } else if(child.getNodeName().equalsIgnoreCase("sendreport")){
            //send location-report
            int count = Integer.parseInt(child.getAttribute("count"));              
            
            // check destination settings
            XPathExpression expr = xpath.compile("./Destination");
            // NODE returns the first Destination child or null. Without one, the getAttribute call
            // below throws NullPointerException.
            Element result = (Element)expr.evaluate(child, XPathConstants.NODE);
            
            //update senders
            if(result.getAttribute("type").equalsIgnoreCase("socket")){
              // The port attribute may list several ports separated by semicolons, e.g.
              // "5000;5001" is passed as [5000, 5001].
              premisesLASAdapterFWContext.setSocketReportSender(getIntegerArray(result.getAttribute("port")),
                                                                Integer.parseInt(result.getAttribute("heartbeatInterval")));
              logger.debug("Reconfiguration to SocketReportSender successful!");
              // wait is set just before the check, so this always pauses 3 seconds before the
              // client sockets below connect. wait then stays true for the rest of the script, so
              // this element and every later one also pauses 10 seconds at the end of the loop
              // body.
              wait = true;
              try{
                if(wait){
                  Thread.sleep(3000);
                }
              }catch(Exception e){}
              String hostName = result.getAttribute("host");
              Integer[] ports = getIntegerArray(result.getAttribute("port"));
              // Creates one ClientSocketTest per listed port. Each connects in its constructor on
              // this thread, then reads on its own thread after start.
              for(int j = 0; j < ports.length; j++){
                ClientSocketTest cst;
                cst = new ClientSocketTest(hostName, ports[j]);
                cst.start();              
              }
            } else if(result.getAttribute("type").equalsIgnoreCase("jmsRemote")){
              // Only the types socket and jmsRemote, in any case, change the sender. Any other
              // type keeps the previous sender, and the reports are still sent.
              premisesLASAdapterFWContext.setJMSReportSender(result.getAttribute("host"),
                                result.getAttribute("qmgr"),
                                result.getAttribute("channel"),
                                Integer.parseInt(result.getAttribute("port")),
                                result.getAttribute("queue"),
                                null, null);
              logger.debug("Reconfiguration to JMSQueueClient REMOTE MQ successful!");
            }
            
            // check report settings            
            if(reports == null){
              // Created on the first sendreport, after that element's destination change, and
              // reused by all later ones.
              reports = premisesLASAdapterFWContext.newReportsInstance();
            }
            expr = xpath.compile("./Report");
            // child now points at the first Report element. If there is none and count is above
            // zero, the first send throws NullPointerException.
            child = (Element)expr.evaluate(child, XPathConstants.NODE);
            for(int k = 0; k < count; k++){
              // Uses the nine-argument overload with fixed operation, time and trailing values.
              // The same Report is re-parsed and sent count times, so count="3" sends three
              // identical reports and count="0" sends none.
              reports.sendLocationData(
                                child.getAttribute("readerID"),
                                child.getAttribute("tagID"),
                                1,
                                Double.parseDouble(child.getAttribute("x")),
                                Double.parseDouble(child.getAttribute("y")),
                                Double.parseDouble(child.getAttribute("z")),1,2,3);
              logger.debug("Report sent.");
            }
            
          } else if(child.getNodeName().equalsIgnoreCase("terminate")){
            // terminate            
            logger.debug("Exiting Test Environment.");
            // Exits at once with status 0. Elements after terminate are never read, and the socket
            // client threads end with the JVM.
            System.exit(0);
          }  else if(child.getNodeName().equalsIgnoreCase("socketcommandserver")){
            // start socket command server            
            premisesLASAdapterFWContext.setSocketCommandServer(Integer.parseInt(child.getAttribute("port")),
                                                               Integer.parseInt(child.getAttribute("timeout")),
                                                               child.getAttribute("commandInterfaceImpl"));            
          }            
          try{
            if(wait){
              Thread.sleep(10000);
            }
          }catch(Exception e){}
        }
      }
      wait = false;
      logger.debug("Test run finished.");
              
    } catch (SAXException e) {
      e.printStackTrace();
    } catch (IOException e) {
      e.printStackTrace();
    } catch (ParserConfigurationException e) {
      e.printStackTrace();
    }    
  }
  
 

  // --------------------------------------------------------------------------
  private static Integer[] getIntegerArray(String in){  
    // Splits on semicolons, and StringTokenizer skips empty tokens, so "5000;;5001" gives [5000,
    // 5001] and "" gives an empty array. Null input returns null, and a non-numeric token throws
    // NumberFormatException.
    Integer[] res = null;
    if(in != null){
      StringTokenizer tok = new StringTokenizer(in, ";");
      int count = tok.countTokens();
      res = new Integer[count];
      for(int i = 0; i < count; i++){
        res[i] = Integer.parseInt(tok.nextToken());
      }
      return res;
    }
    return res;
  }
    
}
