/*
 * Exception for a lookup that found no data. Each constructor fixes the message code to ATL08032E,
 * so callers supply only the message arguments and, optionally, a cause and debug text.
 */
package com.ibm.atlas.exception.dataaccess;

import com.ibm.atlas.message.MessageCode;

public class AtlasDBDataNotFoundException extends AtlasDBException {

	/**
	 * The serial version here is zero; changing it makes instances serialized with the current
	 * value fail to deserialize.
	 */
	private static final long serialVersionUID = 0L;

	final static String cpr = "Licensed Materials - Property of Example Corp.\r\n\r\n(C) Copyright Example Corp. 2005, 2007 All Rights Reserved.\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with\r\nExample Corp.\r\n";

    public AtlasDBDataNotFoundException( Object [] msgArgs ) {
        super( MessageCode.ATL08032E, msgArgs );
    }

    public AtlasDBDataNotFoundException( Object [] msgArgs, Throwable cause )  {
        super( MessageCode.ATL08032E, msgArgs, cause );
    }

    public AtlasDBDataNotFoundException( Object [] msgArgs, Throwable cause, String debugInfo )  {
        super( MessageCode.ATL08032E, msgArgs, cause, debugInfo );
    }
}
