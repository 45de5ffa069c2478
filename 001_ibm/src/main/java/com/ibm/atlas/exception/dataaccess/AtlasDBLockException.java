package com.ibm.atlas.exception.dataaccess;

import com.ibm.atlas.message.MessageCode;

import java.sql.SQLException;

public class AtlasDBLockException extends AtlasDBException {

    private static final long serialVersionUID = 2816632736098416668L;
    static final String cpr = "Licensed Materials - Property of Examplesoft\r\n" + "\r\n" + 
    		"(C) Copyright Examplesoft Inc. 2005, 2007 All Rights Reserved.\r\n" + "\r\n" +
    		"US Government Users Restricted Rights - Use, duplication or\r\n" +
    		"disclosure restricted by GSA ADP Schedule Contract with\r\n" +
    		"Examplesoft Inc.\r\n";
	/*
	 * data access exception for locked rows; the message arguments are the SQL
	 * error code, the SQL state and the reason code taken from SQLERRMC
	 */

	protected Integer reasonCode = null;
	
	public AtlasDBLockException(MessageCode msgCode, SQLException aSQLException, String debugInfo) {
	
	    super(msgCode, null, aSQLException, debugInfo);

		Object[] paramList = new Object[3];

		
		paramList[0] = new Integer(aSQLException.getErrorCode());
		paramList[1] = aSQLException.getSQLState();
		// Sets the reasonCode field, which must happen before it is read on the next line.
		extractReasonCode(aSQLException.getMessage());
		paramList[2] = reasonCode;
		
		msgArgs = paramList;

		writeToLog(null);

	} //end AtlasDBLockException constructor

    /**
     * Takes the number between "SQLERRMC=" and the next comma. Example: "...SQLERRMC=68,..." gives
     * 68. If the message is null, the marker or the comma is missing, or the text is not a number,
     * the reason code stays null.
     */
    protected void extractReasonCode(String message) {
        int index = (message == null) ? -1 : message.indexOf("SQLERRMC=");
        if (index < 0) {
            return;
        }
        // 9 is the length of "SQLERRMC=".
        message = message.substring(index+9);
        index = message.indexOf(",");
        if (index < 0) {
            return;
        }
        try {
            reasonCode = Integer.valueOf(message.substring(0, index));
        } catch (NumberFormatException e) {
            reasonCode = null;
        }
    }
      	

}
