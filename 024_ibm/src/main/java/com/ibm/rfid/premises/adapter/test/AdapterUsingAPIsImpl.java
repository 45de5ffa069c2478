/*
 * Sends location reports read from an XML input file through an IReports instance. main takes a
 * configuration path and an input path, builds the framework context, obtains IReports and
 * registers a SampleCommandInterface with the command handler. It then hands the reports interface
 * to forwardEvents, which runs processXMLConfig over the input file. Setup failures print a stack
 * trace and exit with status 1; failures while reading the input file are only printed or logged,
 * and main returns normally.
 */
package com.ibm.rfid.premises.adapter.test;

import com.ibm.rfid.premises.adapter.commands.ICommandHandler;
import com.ibm.rfid.premises.adapter.commands.ICommands;
import com.ibm.rfid.premises.adapter.core.PremisesLASAdapterFWContext;
import com.ibm.rfid.premises.adapter.exceptions.CommunicationException;
import com.ibm.rfid.premises.adapter.exceptions.InvalidInputException;
import com.ibm.rfid.premises.adapter.exceptions.NotSupportedException;
import com.ibm.rfid.premises.adapter.reports.IReports;
import com.ibm.rfid.premises.adapter.samples.SampleCommandInterface;

import java.io.File;
import java.io.IOException;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpression;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Sample adapter client that reads location reports from an XML input file
 * and sends them through the IReports interface.
 */
public class AdapterUsingAPIsImpl {

  static final String cpr =
    "Licensed Materials - Property of IBM\r\n\r\n" +
    "(C) Copyright IBM Corp. 2005, 2007"
    + " All Rights Reserved.\r\n\r\nUS Government Users Restricted"
    + " Rights - Use, duplication or\r\ndisclosure restricted by"
    + " GSA ADP Schedule Contract with\r\nIBM Corp.\r\n";

  private static Logger logger = Logger.getLogger(AdapterUsingAPIsImpl.class);

  /**
   * Example main for a simple adapter client program that forwards messages
   * formatted in IBM TTF XML.
   * 
   * @param args The first argument must be the name of the config file, the
   * second the name of the input file.
   */
  public static void main(String[] args) {

    ICommands commandInterface = new SampleCommandInterface();

    // printUsage calls System.exit, so args[0] and args[1] are never read when fewer than two
    // arguments are given.
    if (args.length < 2) {
      printUsage("Mandatory program parameter(s) missing!");
    }
    try {
      PremisesLASAdapterFWContext adapterFWContext =
        new PremisesLASAdapterFWContext(args[0]);

      IReports reportInterface = adapterFWContext.newReportsInstance();

      // A null reports instance is turned into an exception, so setup stops here and main exits
      // through printUsage with this message.
      if (reportInterface == null) {
        throw new Exception(
          "Configuration error; serialization type is invalid for this interface.");
      }

      ICommandHandler cmdHandler = adapterFWContext.newCommandHandlerInstance();
      // Registration happens before forwardEvents, which keeps main busy until the whole input
      // file has been processed.
      cmdHandler.register(commandInterface);

      forwardEvents(reportInterface, args[1]);
    } 
    catch (Exception ex) {
      ex.printStackTrace();
      // getMessage may be null, which prints as "Processing error: null".
      printUsage("Processing error: " + ex.getMessage());
    }
  }

  /**
   * Catches everything processXMLConfig throws, e.g. a NumberFormatException from a bad count, and
   * logs only the message. main therefore returns instead of exiting with status 1.
   */
  private static void forwardEvents(IReports reportInterface, String inputFileName) {
    try {
      processXMLConfig(reportInterface, new File(inputFileName));
    } catch (Exception e) {
      logger.error("Processing error: " + e.getMessage());
      
    }
  }

  private static void printUsage(String errorMsg) {
    System.out.println(new StringBuilder().append("ERROR: ").append(errorMsg)
      .toString());
    System.out.println("Usage: AdapterSampleUsingAPIs <configuration file name> <input file name>");
    System.exit(1);
  }

  private static void processXMLConfig(IReports reportInterface, 
                                       File file) throws NumberFormatException, InvalidInputException, 
                                                            CommunicationException, XPathExpressionException, 
                                                            NotSupportedException {
    Document doc;
    try {
      DocumentBuilderFactory builderFactory = DocumentBuilderFactory.newInstance();
      // External entities are not loaded, and entity references stay unexpanded. An unsupported
      // feature raises ParserConfigurationException, which is printed below.
      builderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
      builderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      builderFactory.setExpandEntityReferences(false);
      doc = builderFactory.newDocumentBuilder().parse(
        file);
      Element docElem = doc.getDocumentElement();      
      XPathFactory factory = XPathFactory.newInstance();
      XPath xpath = factory.newXPath();
      
      NodeList children = docElem.getChildNodes();
      // Only direct element children are examined, with names compared regardless of case. Text
      // nodes and elements with other names are skipped.
      for (int i = 0; i < children.getLength(); i++) {
        if (children.item(i).getNodeType() == Node.ELEMENT_NODE) {
          Element child = (Element) children.item(i);

          if (child.getNodeName().equalsIgnoreCase("sendreport")) {
            // send location-report
            int count = Integer.parseInt(child.getAttribute("count"));            
            // Returns the first Report child or null. With no Report and a count above zero, the
            // first send throws NullPointerException, which forwardEvents logs.
            XPathExpression expr = xpath.compile("./Report");
            child = (Element) expr.evaluate(child, XPathConstants.NODE);
            for (int k = 0; k < count; k++) {
              // Attributes are re-read and parsed on each pass, so count="2" sends two identical
              // reports. Operation, time and the trailing values are fixed constants.
              reportInterface.sendLocationData( 
                                child.getAttribute("readerID"),
                                child.getAttribute("tagID"),
                                1,       
                                Double.parseDouble(child.getAttribute("x")),
                                Double.parseDouble(child.getAttribute("y")),
                                Double.parseDouble(child.getAttribute("z")),1,2,3);
              logger.debug("Report sent.");
            }
          } 
        }
      }
      // Logged only when no element threw. Parse and IO errors below are printed, and the method
      // returns normally.
      logger.debug("Test run finished.");
    } catch (SAXException e) {
      e.printStackTrace();
    } catch (IOException e) {
      e.printStackTrace();
    } catch (ParserConfigurationException e) {
      e.printStackTrace();
    }
  }    
}
