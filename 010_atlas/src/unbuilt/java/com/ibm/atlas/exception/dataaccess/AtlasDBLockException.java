package com.ibm.atlas.exception.dataaccess;

import com.ibm.atlas.message.MessageCode;

import java.sql.SQLException;
import java.util.StringTokenizer;

/**
 * Lock exception. Message arguments are the error code, SQLState and a reason code parsed from the
 * driver message text.
 */
public class AtlasDBLockException extends AtlasDBException {
	private static final long serialVersionUID = 2816632736098416668L;

	final static String cpr = "Licensed Materials - Property of Example Corp.\r\n\r\n(C) Copyright Example Corp. 2005, 2007 All Rights Reserved.\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with\r\nExample Corp.\r\n";

	protected Integer reasonCode = null;

	public AtlasDBLockException(MessageCode msgCode, SQLException aSQLException, String debugInfo) {
		super(msgCode, null, aSQLException, debugInfo);

		Object[] paramList = new Object[3];

		paramList[0] = new Integer(aSQLException.getErrorCode());
		paramList[1] = aSQLException.getSQLState();
		// A null, empty or all-whitespace message leaves the reason code null.
		extractReasonCode(aSQLException.getMessage());
		paramList[2] = this.reasonCode;

		this.msgArgs = paramList;

		writeToLog(null);
	}

	// the reason code is taken from the last token of the message
	protected void extractReasonCode(String message) {
		if (message == null) {
			return;
		}
		StringTokenizer aTokenizer = new StringTokenizer(message);
		String reason = null;
		while (aTokenizer.hasMoreTokens()) {
			reason = aTokenizer.nextToken();
		}
		// If there is no token, the last token starts with no digit, or its digits overflow int,
		// the reason code stays null.
		if (reason == null) {
			return;
		}
		try {
			this.reasonCode = new Integer(parseReasonCode(reason));
		} catch (NumberFormatException e) {
			this.reasonCode = null;
		}
	}

	// returns the leading digits of the given string
	private String parseReasonCode(String aString) {
		int idx = 0;
		for (; idx < aString.length(); idx++) {
			switch (aString.charAt(idx)) {
			case '0':
			case '1':
			case '2':
			case '3':
			case '4':
			case '5':
			case '6':
			case '7':
			case '8':
			case '9':
				break;
			default:
				return aString.substring(0, idx);
			}
		}
		return aString;
	}

}
