/*
 * A checked exception that carries only an optional detail message; any method throwing it must
 * declare it, and callers must catch it or pass it on.
 */
package com.ibm.rfid.premises.adapter.exceptions;

public class InvalidInputException extends Exception {
    static final String cpr = "Licensed Materials - Property of IBM\r\n\r\n" + "(C) Copyright IBM Corp. 2005, 2007 All Rights Reserved.\r\n\r\n"
            + "US Government Users Restricted Rights - Use, duplication or\r\n"
            + "disclosure restricted by GSA ADP Schedule Contract with\r\n" + "IBM Corp.\r\n";

    private static final long serialVersionUID = 1838695839821259487L;

    /**
     * With this constructor, getMessage returns null.
     */
    public InvalidInputException() {
    }

    public InvalidInputException(String message) {
        super(message);
    }
}
