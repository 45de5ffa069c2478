package com.ibm.se.cmn.utils.inventory;

import com.ibm.se.cmn.utils.logger.CommonUtilsLogger;
import com.ibm.se.cmn.utils.logger.WseLogger;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeSet;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * InventoryParser parses .swtag, cmptag, and fxtag files and 
 * produces the instances of SoftwareInventory, ComponentInventory,
 * and FixInventory. .swtag, cmptag, and fxtag files are all in
 * <pre>
 * [wse.home.directory]/properties/version
 * </pre>
 * directory in WSE install.
 */
public class InventoryParser {

  /**
   * Copyright string.
   */
  public static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor " +
                       "5724-Y62 WebSphere Sensor Events (c) Copyright Sample Vendor 2009  " +
                       "All rights reserved. US Government Users Restricted Rights - " +
                       "Use, duplication or disclosure restricted by GSA ADP Schedule " +
                       "Contract with Sample Vendor.";

  public static final String JVM_WSE_HOME = "wse.home.directory";
  /**
   * Appended to rootDir, which always ends in "/". For "/opt/wse" the path becomes
   * "/opt/wse//properties/version".
   */
  public static final String INVENTORY_PATH = "/properties/version";
  public static final String SOFTWARE_INVENTORY_FILE_EXT = ".swtag";
  public static final String SWTAG_PRODUCT_NAME = "ProductName";
  public static final String SWTAG_PRODUCT_VERSION = "ProductVersion";
  public static final String SWTAG_SWGFMIDX = "SWGFMIDX";
  public static final String COMPONENT_INVENTORY_FILE_EXT = ".cmptag";
  public static final String CMPTAG_COMPONENT_NAME = "ComponentName";
  public static final String CMPTAG_COMPONENT_VERSION = "ComponentVersion";
  /**
   * The cmptag element name is SWDFMIDX, not SWGFMIDX as in the swtag and fxtag files.
   */
  public static final String CMPTAG_SWGFMIDX = "SWDFMIDX";
  public static final String FIX_INVENTORY_FILE_EXT = ".fxtag";
  public static final String FXTAG_FIX_ID = "FixID";
  public static final String FXTAG_FIX_NAME = "FixName";
  public static final String FXTAG_FIX_VERSION = "FixVersion";
  public static final String FXTAG_TYPE = "FixType";
  public static final String FXTAG_SWGFMIDX = "SWGFMIDX";

  private WseLogger logger = CommonUtilsLogger.singleton();
  /**
   * wse root directory in which .swtag, .cmptag, and .fxtag
   * are located. Files will be located in
   * <pre>
   * [wse.home.directory]/properties/version
   * </pre>
   * directory.
   */
  private String rootDir;

/**
 * Instantiates InventoryParser with wse.home.directory JVM property
 * value as the wse root directory (corresponding to "rootDir" field).
 */
public InventoryParser() {
  // An unset property is null, and the other constructor turns null into "/".
  this(System.getProperty(JVM_WSE_HOME));
}

/**
 * Instantiates InventoryParser with specified directory as the
 * wse root directory (corresponding to "rootDir" field). 
 * If specified rootDir does
 * not end with "/", adds the "/" at the end.
 *
 * @param rootDir wse root directory.
 */
public InventoryParser(String rootDir) {
  // A null rootDir becomes "" and then "/", so files are looked for under "//properties/version".
  if (rootDir == null) {
    this.rootDir = "";
  } else {
    this.rootDir = rootDir;
  }

  if (!this.rootDir.endsWith("/")) {
    this.rootDir = this.rootDir + "/";
  }
}

public static final void main(String[] args) {
  try {
    // Reads from a path relative to the working directory and prints the three inventories. Any
    // failure only prints a stack trace.
    InventoryParser ip = new InventoryParser(new File(".").getAbsolutePath() + "/../buildoutput/installstructure/IBM/RFID");

    SoftwareInventory siTag = ip.parseSoftwareTagFile();
    ComponentInventory[] ciTags = ip.parseComponentTagFiles();
    FixInventory[] fiTags = ip.parseFixTagFiles(); 

    System.out.println("Software Inventory:");
    System.out.println(siTag);
    System.out.println();
    System.out.println("Component Inventory:");
    for (int i=0; i < ciTags.length; i++) {
      System.out.println(ciTags[i]);
    }
    System.out.println();
    System.out.println("Fix Inventory:");
    for (int i=0; i < fiTags.length; i++) {
      System.out.println(fiTags[i]);
    }
    System.out.println();
  } catch (Exception e) {
    e.printStackTrace();
  }
}

/**
 * Returns SoftwareInventory instance that contains static information
 * about WSE itself. This information is found in .swtag file.
 *
 * @return SoftwareInventory instance that contains static information
 *         about WSE itself.
 */
public SoftwareInventory parseSoftwareTagFile() throws InventoryParserException {
  final String method = "parseSoftwareTagFile";
  try {
    logger.traceEntry(this, method);

    SoftwareInventory si = null;

    File dir = new File(rootDir + INVENTORY_PATH);
    FilenameFilter filter = new FilenameFilter() {
      public boolean accept(File dir, String name) {
        return name.endsWith(SOFTWARE_INVENTORY_FILE_EXT);
      }
    };

    // listFiles returns null when the directory is missing or unreadable. That case is treated
    // like an empty directory.
    File[] files = dir.listFiles(filter);
    if (files == null || files.length == 0) {
      String message = "swtag file not found in " + rootDir;
      logger.trace(this, method, message);
      // A missing swtag file gives null rather than an exception, so callers must check for null.
      return null;
    } else if (files.length > 1) {
      String message = "multiple swtag files found in " + rootDir;
      logger.trace(this, method, message);
      // More than one swtag file is an error. This exception is caught below and wrapped again, so
      // the cause holds the message.
      throw new InventoryParserException(message);
    }

    // A tag absent from the file leaves the matching field null, while an empty element gives "".
    Map data = parse(files[0]);
    si = new SoftwareInventory();
    si.setProductName((String)data.get(SWTAG_PRODUCT_NAME));
    si.setProductVersion((String)data.get(SWTAG_PRODUCT_VERSION));
    si.setSwgfmidx((String)data.get(SWTAG_SWGFMIDX));

    return si;
  } catch (Exception e) {
    logger.message(WseLogger.MESSAGE_TYPE_ERROR, this, method, e.getMessage());
    throw new InventoryParserException(e);
  } finally {
    logger.traceExit(this, method);
  }
}

/**
 * Returns array of ComponentInventory instances that contains 
 * static information
 * about WSE components. One instance per .cmptag file is returned.
 * Returned array will not have dups.
 *
 * @return array of ComponentInventory instances that contains 
 *         static information about WSE components.
 */
public ComponentInventory[] parseComponentTagFiles() throws InventoryParserException {
  final String method = "parseComponentTagFiles";
  try {
    logger.traceEntry(this, method);
    // The TreeSet sorts by compareTo and drops entries with the same name and version, keeping the
    // first file read. The order of listFiles is unspecified, so which file wins can vary.
    Collection result = new TreeSet();

    File dir = new File(rootDir + INVENTORY_PATH);
    FilenameFilter filter = new FilenameFilter() {
      public boolean accept(File dir, String name) {
        return name.endsWith(COMPONENT_INVENTORY_FILE_EXT);
      }
    };

    File[] files = dir.listFiles(filter);
    if (files == null || files.length == 0) {
      String message = "cmptag file not found in " + rootDir;
      logger.trace(this, method, message);
      // No files gives an empty array, never null.
      return new ComponentInventory[0];
    }

    if (logger.isTraceEnabled()) {
      logger.trace(this, method, "cmptag file count=" + files.length);
    }

    ComponentInventory ci = null;
    Map data = null;

    for (int i=0; i < files.length; i++) {
      data = parse(files[i]);

      ci = new ComponentInventory();
      ci.setComponentName((String)data.get(CMPTAG_COMPONENT_NAME));
      ci.setComponentVersion((String)data.get(CMPTAG_COMPONENT_VERSION));
      ci.setSwgfmidx((String)data.get(CMPTAG_SWGFMIDX));

      result.add(ci);
    }

    // The array comes out in compareTo order, not file order.
    return (ComponentInventory[])result.toArray(new ComponentInventory[result.size()]);
  } catch (Exception e) {
    logger.message(WseLogger.MESSAGE_TYPE_ERROR, this, method, e.getMessage());
    throw new InventoryParserException(e);
  } finally {
    logger.traceExit(this, method);
  }
}

/**
 * Returns array of FixInventory instances that contains 
 * static information about WSE fixpacks. One instance per .fxtag file is 
 * returned. Returned array will not have dups.
 *
 * @return array of FixInventory instances that contains 
 *         static information about WSE fixpacks.
 */
public FixInventory[] parseFixTagFiles() throws InventoryParserException {
  final String method = "parseFixTagFiles";
  try {
    logger.traceEntry(this, method);
    // The TreeSet sorts by compareTo, so fixes with equal toString text collapse to one, keeping
    // the first file read.
    Collection result = new TreeSet();

    File dir = new File(rootDir + INVENTORY_PATH);

    FilenameFilter filter = new FilenameFilter() {
      public boolean accept(File dir, String name) {
        return name.endsWith(FIX_INVENTORY_FILE_EXT);
      }
    };

    File[] files = dir.listFiles(filter);
    if (files == null || files.length == 0) {
      String message = "fxtag file not found in " + rootDir;
      logger.trace(this, method, message);
      // No files gives an empty array, never null.
      return new FixInventory[0];
    }

    if (logger.isTraceEnabled()) {
      logger.trace(this, method, "fxtag file count=" + files.length);
    }

    FixInventory fi = null;
    Map data = null;

    for (int i=0; i < files.length; i++) {
      data = parse(files[i]);

      fi = new FixInventory();
      fi.setFixId((String)data.get(FXTAG_FIX_ID));
      fi.setFixName((String)data.get(FXTAG_FIX_NAME));
      fi.setFixVersion((String)data.get(FXTAG_FIX_VERSION));
      fi.setType((String)data.get(FXTAG_TYPE));
      fi.setSwgfmidx((String)data.get(FXTAG_SWGFMIDX));

      result.add(fi);
    }

    return (FixInventory[])result.toArray(new FixInventory[result.size()]);
  } catch (Exception e) {
    logger.message(WseLogger.MESSAGE_TYPE_ERROR, this, method, e.getMessage());
    throw new InventoryParserException(e);
  } finally {
    logger.traceExit(this, method);
  }
}

/**
 * Parses swtag, cmptag, or fxtag file and returns map of key-values.
 *
 * @param file Version tag file.
 * @return map of key-values.
 */
private Map parse(File file) throws Exception {
  final String method = "parse";
  try {
    logger.traceEntry(this, method);

    if (logger.isTraceEnabled()) {
      logger.trace(this, method, "file=" + file);
    }

    Map result = new HashMap();

    DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
    // Do not resolve external entities or DTDs.
    dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
    dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
    dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
    DocumentBuilder db = dbf.newDocumentBuilder();
    Document doc = db.parse(file);

    // Top-level element.
    Node root = doc.getDocumentElement();
    // Merges adjacent text nodes, so the first text child below holds an element's whole text.
    root.normalize();

    // Only direct children of the root element are read; deeper elements are ignored.
    NodeList nl = root.getChildNodes();
    Node node = null;

    for (int i=0; i < nl.getLength(); i++) {
      node = nl.item(i);

      if (node.getNodeType() == Node.ELEMENT_NODE) {
        String nodeName = node.getNodeName();
        String nodeValue = "";

        if (node.hasChildNodes()) {
          for (Node child = node.getFirstChild();
               child != null; 
               child = child.getNextSibling()) {

            if (child.getNodeType() == Node.TEXT_NODE) {
              // Only the first text child counts. An element with no text child maps to "".
              nodeValue = child.getNodeValue();
              break;
            }
          }
        }

        // If a name appears twice, the later element overwrites the earlier value.
        result.put(nodeName, nodeValue);
      }
    }

    if (logger.isTraceEnabled()) {
      logger.trace(this, method, "result=" + result);
    }

    return result;
  } catch (Exception e) {
    logger.message(WseLogger.MESSAGE_TYPE_ERROR, this, method, e.getMessage());
    // Rethrown unwrapped; the public callers do the wrapping.
    throw e;
  } finally {
    logger.traceExit(this, method);
  }
}
}
