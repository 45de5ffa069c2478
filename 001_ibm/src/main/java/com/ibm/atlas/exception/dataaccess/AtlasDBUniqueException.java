/*
 * Constraint exception for a duplicate unique value that also records the column names involved
 * and, when set later, their values.
 */
package com.ibm.atlas.exception.dataaccess;

import com.ibm.atlas.message.MessageCode;

import java.sql.SQLException;
import java.util.ArrayList;

public class AtlasDBUniqueException extends AtlasDBConstraintException {

    private static final long serialVersionUID = 7234644235641482481L;
    static final String cpr = "Licensed Materials - Property of Examplesoft\r\n" + "\r\n" + 
    		"(C) Copyright Examplesoft Inc. 2005, 2007 All Rights Reserved.\r\n" + "\r\n" +
    		"US Government Users Restricted Rights - Use, duplication or\r\n" +
    		"disclosure restricted by GSA ADP Schedule Contract with\r\n" +
    		"Examplesoft Inc.\r\n";
	/*
	 * constraint violation exception due to a duplicate unique value
	 */
	private String columnNames = null;
	/**
	 * Filled only through setColValues after construction; null until then.
	 */
	private ArrayList colValues = null;

	/**
	 * colNames is stored as given, while the code, parameters, SQL exception and debug info go to
	 * the constraint superclass.
	 */
	public AtlasDBUniqueException(MessageCode msgCode, Object[] parameters, SQLException aSQLException, String colNames, String debugInfo) {
	
	    super(msgCode, parameters, aSQLException, debugInfo);
		columnNames = colNames;
	} //end AtlasDBUniqueException

	public String getColumnNames() {
		return columnNames;
	}
	
	public ArrayList getColValues() {
		return colValues;
	}
	
	public void setColValues(ArrayList values) {
		colValues = values;
	}

}
