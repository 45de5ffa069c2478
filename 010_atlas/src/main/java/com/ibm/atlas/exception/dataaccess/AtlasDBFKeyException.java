/*
 * Constraint exception for a foreign key violation that stores the offending key field name.
 * Unlike the check, not-null and referential-integrity variants, it calls writeToLog(null) as soon
 * as it is constructed.
 */
package com.ibm.atlas.exception.dataaccess;

import com.ibm.atlas.message.MessageCode;

import java.sql.SQLException;

public class AtlasDBFKeyException extends AtlasDBConstraintException {

    private static final long serialVersionUID = 6411822287132557504L;

    final static String cpr = "Licensed Materials - Property of Example Corp.\r\n\r\n(C) Copyright Example Corp. 2005, 2007 All Rights Reserved.\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with\r\nExample Corp.\r\n";

    private String foreignKey = null;

    public AtlasDBFKeyException(MessageCode msgCode, Object [] parameters, SQLException aSQLException, String fKeyField, String debugInfo)
    {
        super(msgCode, parameters, aSQLException, debugInfo);
        this.foreignKey = fKeyField;
        // This runs after the field is set, so the object is fully built when writeToLog is
        // called.
        writeToLog(null);
    }

    /**
     * Returns the foreignKey.
     * @return String
     */
    public String getForeignKey()
    {
        return foreignKey;
    }

}
