/*
 * Signals failures in the rules engine and its rule instances. The two-argument form keeps the
 * underlying cause, as when rule constructors wrap a database exception.
 */
package com.ibm.atlas.engine;

import com.ibm.atlas.exception.AtlasException;

public class AtlasEngineException extends AtlasException {

  final static String cpr = 
  "Licensed Materials - Property of Acme Corp.\r\n\r\n(C) Copyright Acme Corp. 2005, 2007 All Rights Reserved.\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with\r\nAcme Corp.\r\n";

  public AtlasEngineException(String msg) {
    super(msg);
  }

  public AtlasEngineException(String msg, Throwable cause) {
    super(msg, cause);
  }

}
