/*
 * Database exception for a query that returned more rows than expected.
 */
package com.ibm.atlas.exception.dataaccess;

import com.ibm.atlas.message.MessageCode;

public class AtlasDBTooManyRowsException extends AtlasDBException {

	private static final long serialVersionUID = 3943674372725560320L;

	final static String cpr = "Licensed Materials - Property of Example Corp.\r\n\r\n(C) Copyright Example Corp. 2005, 2007 All Rights Reserved.\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with\r\nExample Corp.\r\n";

    public AtlasDBTooManyRowsException(MessageCode msgCode, Object[]  msgArgs)
    {
        super(msgCode, msgArgs);
    }

    /**
     * This goes through the AtlasDBException constructor that swaps a null code for
     * GENERALDBEXCEPTION and sets no cause. The two-argument form above keeps a null code as
     * given.
     */
    public AtlasDBTooManyRowsException(MessageCode msgCode, Object[]  objs, String debugInfo)
    {
        super(msgCode, objs, debugInfo);
    }
}
