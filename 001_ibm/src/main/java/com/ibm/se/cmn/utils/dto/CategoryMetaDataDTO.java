package com.ibm.se.cmn.utils.dto;

import com.ibm.se.cmn.utils.db.DBUtils;
import com.ibm.se.cmn.utils.logger.CommonUtilsLogger;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.StringTokenizer;

import javax.naming.NamingException;

/**
 * Serializable attribute of a category. Setting a value that contains "SQL::" runs queries against
 * the ibmse data source.
 */
public class CategoryMetaDataDTO implements Serializable {

    public static final String COPYRIGHT = "Licensed Materials - Property of IBM 5724-Y62 WebSphere Sensor Events (c) Copyright IBM Corp. 2009" +
        "  All rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by " +
        "GSA ADP Schedule Contract with IBM Corp.";

    private String attributedescription;

    private String attributename;

    private String attributevalue;

    public CategoryMetaDataDTO() {
    }
    
    /**
	 * @param attrname
	 * @param attrvalue
	 * @param attrdes
	 */
	public CategoryMetaDataDTO(String attrname, String attrvalue, String attrdes) {
		// The description and name are set before the value, because the value setter may run SQL.
		final String methodName = "CategoryMetaDataDTO constructor";
		if (CommonUtilsLogger.singleton().isTraceEnabled()) {
			CommonUtilsLogger.singleton().traceEntry(this, methodName);
			CommonUtilsLogger.singleton().trace(this, methodName, 
					"attribute name: " + attrname + " attribute value: " + attrvalue);
		}
		setAttributedescription(attrdes);
		setAttributename(attrname);
		setAttributevalue(attrvalue);
		if (CommonUtilsLogger.singleton().isTraceEnabled()) {
			CommonUtilsLogger.singleton().traceExit(this, methodName);
		}
	}
	
    /**
     * @return the attributedescription
     */
    public String getAttributedescription() {
        return attributedescription;
    }

    /**
     * @param attributedescription
     *            the attributedescription to set
     */
    public void setAttributedescription(String attributedescription) {
        this.attributedescription = attributedescription;
    }

    /**
     * @return the attributename
     */
    public String getAttributename() {
        return attributename;
    }

    /**
     * @param attributename
     *            the attributename to set
     */
    public void setAttributename(String attributename) {
        this.attributename = attributename;
    }

    /**
     * @return the attributevalue
     */
    public String getAttributevalue() {
        return attributevalue;
    }

    /**
     * @param attributevalue
     *            the attributevalue to set
     */
	public void setAttributevalue(String attributevalue) {
		final String SQLPREFIX = "SQL::";
		String realAttribValue = attributevalue;
		/*
		 * Special case handled: where the attribute value begins with SQL:: If
		 * this value starts with "SQL::", then execute the SQL (following "SQL::")
		 * to derive the value. If there are multiple comma separated values,
		 * each of these values are evaluated separately as possible SQL
		 * statements.
		 */
		if (attributevalue != null && attributevalue.contains(SQLPREFIX)) {
			StringBuffer sb = new StringBuffer();
			// Splits on every comma, including commas inside the SQL text, so a statement with
			// commas is cut into separate tokens.
			StringTokenizer st = new StringTokenizer(attributevalue, ",");
			boolean first = true;
			while (st.hasMoreTokens()) {
				if (!first) {
					// The separator is written before the token's value. A query that returns null
					// or fails still leaves its comma: "x,SQL::q" with q failing gives "x,".
					sb.append(",");
				}
				String tempValue = st.nextToken().trim();
				if (tempValue.startsWith(SQLPREFIX)) {
					// Remove the "SQL::" from the temp value
					String sqlString = tempValue.substring(SQLPREFIX.length());
					// Example: "a,SQL::select n from t" with rows n1 and n2 gives "a,n1,n2". An
					// empty result adds nothing after the comma.
					String realValue = getRealValue(sqlString);
					if (realValue != null) {
						sb.append(realValue);
					}
				} else {
					// Do not add any comma - the comma will be added before the next token
					sb.append(tempValue);
				}
				first = false;
			}
			// realAttribValue to contain something really meaningful now
			realAttribValue = sb.toString();
		}
		this.attributevalue = realAttribValue;
	}

    public String toString() {
        StringBuffer strbuffr = new StringBuffer();
        strbuffr.append(" CategoryMetaData: ");
        strbuffr.append(" Attribute Name: " + this.getAttributename());
        strbuffr.append(" Attribute Value: " + this.getAttributevalue());
        strbuffr.append(" Attribute Description: " + this.getAttributedescription());
        return strbuffr.toString();

    }
    
	/**
	 * Return the value stored in the table The query can be anything.
	 * 
	 * @param sqlString
	 *            the query string
	 * @return the result
	 */
    public String getRealValue(String sqlString) {
		String result = null;
		final String methodName = "getRealValue";

		if (CommonUtilsLogger.singleton().isTraceEnabled()) {
			CommonUtilsLogger.singleton().traceEntry(this, methodName);
			CommonUtilsLogger.singleton().trace(this, methodName, "get real value by excecuting this SQL statement: " + sqlString);
		}
		
		if (sqlString != null) {
			// get the connection from pool, fetch the result, put the
			// connection back to the pool
			Connection connection = null;
			PreparedStatement ps = null;
			ResultSet rs = null;
			try {
				connection = DBUtils.getDataSource()
						.getConnection();
				ps = connection
						.prepareStatement(sqlString);
				rs = ps.executeQuery();
				StringBuffer sb = new StringBuffer();
				boolean first = true;
				while (rs.next()) {
					if (!first) {
						sb.append(",");
					}
					// Only column 1 is read. A SQL NULL is appended as the text "null".
					sb.append(rs.getString(1));
					first = false;
				}               
				result = sb.toString();

			} catch (SQLException e) {
				CommonUtilsLogger.singleton().exception(this, methodName, e);
				CommonUtilsLogger.singleton().trace(this, methodName, "the failed SQL statement: " + sqlString);
				e.printStackTrace();
			} catch (NamingException e) {
				CommonUtilsLogger.singleton().exception(this, methodName, e);
			} finally {
				// Each close has its own try, so a failure closing one resource still closes the
				// rest, in reverse order of opening.
				try {
					if (rs != null) {
						rs.close();
					}
				} catch (SQLException e) {
					CommonUtilsLogger.singleton().exception(this, methodName, e);
				}
				try {
					if (ps != null) {
						ps.close();
					}
				} catch (SQLException e) {
					CommonUtilsLogger.singleton().exception(this, methodName, e);
				}
				try {
					if (connection != null) {
						connection.close();
					}
				} catch (SQLException e) {
					CommonUtilsLogger.singleton().exception(this, methodName, e);
				}
			}
		}

		if (CommonUtilsLogger.singleton().isTraceEnabled()) {
			CommonUtilsLogger.singleton().traceExit(this, methodName);
			CommonUtilsLogger.singleton().trace(this, methodName, "returning: " + result);
		}

		return result;
    }


}
