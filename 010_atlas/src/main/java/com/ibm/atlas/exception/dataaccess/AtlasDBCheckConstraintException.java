/*
 * Constraint exception for a violated check constraint. It passes the message code, arguments,
 * underlying SQLException and debug text up unchanged. It keeps the constraint name so callers can
 * read it back through getCheckConstraint.
 */
package com.ibm.atlas.exception.dataaccess;

import com.ibm.atlas.message.MessageCode;

import java.sql.SQLException;

public class AtlasDBCheckConstraintException extends AtlasDBConstraintException {

    private static final long serialVersionUID = 8183076123747822826L;

    final static String cpr = "Licensed Materials - Property of Example Corp.\r\n\r\n(C) Copyright Example Corp. 2005, 2007 All Rights Reserved.\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with\r\nExample Corp.\r\n";

    /**
     * This stays null unless the constructor is given a name, and nothing in this class changes it
     * afterwards.
     */
    private String checkConstraint = null;

    public AtlasDBCheckConstraintException(MessageCode msgCode, Object [] parameters, SQLException aSQLException, String constraint, String debugInfo)
    {
        super(msgCode, parameters, aSQLException, debugInfo);
        this.checkConstraint = constraint;
    }

    /**
     * Returns the checkConstraint.
     * @return String
     */
    public String getCheckConstraint()
    {
        return checkConstraint;
    }

}
