/*
 * Stand-in for the application server's exception for a unique-key violation: its data sources
 * raise it in place of the driver's SQLException (SQL state 23505), so the code can tell a
 * duplicate insert from other failures.
 */
package com.ibm.websphere.ce.cm;

import java.sql.SQLException;

public class DuplicateKeyException extends SQLException {

	private static final long serialVersionUID = 1L;

	public DuplicateKeyException(SQLException cause) {
		super(cause.getMessage(), cause.getSQLState(), cause.getErrorCode(), cause);
	}
}
