package com.ibm.se.cmn.utils.inventory;

/**
 * Exception thrown by InventoryParser.
 */
public class InventoryParserException extends Exception {

  /**
   * Fixed at 1; changing the fields without changing this value lets old serialized forms
   * deserialize into the new shape.
   */
  private static final long serialVersionUID = 0x1;
  /**
   * Copyright string.
   */
  public static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor " +
                       "5724-Y62 WebSphere Sensor Events (c) Copyright Sample Vendor 2009  " +
                       "All rights reserved. US Government Users Restricted Rights - " +
                       "Use, duplication or disclosure restricted by GSA ADP Schedule " +
                       "Contract with Sample Vendor.";

/**
 * Instantiates InventoryParserException with no message.
 */
public InventoryParserException() {
}

/**
 * Instantiates InventoryParserException with specified message.
 */
public InventoryParserException(String message) {
  // Used for rule failures such as finding several swtag files.
  super(message);
}

/**
 * Instantiates InventoryParserException with specified throwable.
 */
public InventoryParserException(Throwable cause) {
  // The public parse methods wrap every caught exception this way, so getCause gives the original
  // failure.
  super(cause);
}

/**
 * Instantiates InventoryParserException with specified message and 
 * throwable.
 */
public InventoryParserException(String message, Throwable cause) {
  super(message, cause);
}
}
