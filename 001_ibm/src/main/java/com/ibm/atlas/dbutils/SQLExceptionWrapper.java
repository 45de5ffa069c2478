/*
 * Turns a SQLException into the matching application database exception by its vendor error code,
 * after printing the code, SQL state, context and message to standard output. Most cases pair two
 * codes, one for each database dialect marked in the comments. Extra detail such as column, table
 * or constraint text lives in fields that extractRow fills from a result-set row and that
 * translateException puts into message arguments. The sqlCode stored during translation selects
 * which columns extractRow reads.
 */
package com.ibm.atlas.dbutils;

import com.ibm.atlas.dbaccess.DBObject;
import com.ibm.atlas.exception.dataaccess.AtlasDBCheckConstraintException;
import com.ibm.atlas.exception.dataaccess.AtlasDBDataToLongException;
import com.ibm.atlas.exception.dataaccess.AtlasDBException;
import com.ibm.atlas.exception.dataaccess.AtlasDBFKeyException;
import com.ibm.atlas.exception.dataaccess.AtlasDBGeneralException;
import com.ibm.atlas.exception.dataaccess.AtlasDBLockException;
import com.ibm.atlas.exception.dataaccess.AtlasDBNotNullException;
import com.ibm.atlas.exception.dataaccess.AtlasDBReferentialIntegrityException;
import com.ibm.atlas.exception.dataaccess.AtlasDBUniqueException;
import com.ibm.atlas.message.MessageCode;
import com.ibm.se.cmn.utils.logger.RuntimeLogger;

import java.sql.ResultSet;
import java.sql.SQLException;

public class SQLExceptionWrapper extends DBObject
{
	static final String cpr =
	"Licensed Materials - Property of Example Vendor\r\n\r\n"+
	"(C) Copyright Example Vendor Inc. 2005, 2007 All Rights Reserved.\r\n\r\n"+
	"US Government Users Restricted Rights - Use, duplication or\r\n"+
	"disclosure restricted by GSA ADP Schedule Contract with\r\n"+
	"Example Vendor Inc.\r\n";

    /**
     * Error code of the last translated unique, referential, foreign-key, check, not-null or
     * zero-code exception; 0 otherwise.
     */
    protected int sqlCode = 0;
    protected String colName = null;
    protected String tabSchema = null;
    protected String tableName = null;
    /**
     * Comma-joined column names, growing by one entry per extractRow call while sqlCode is -803.
     */
    protected String uniqueColNames = null;
    protected String checkConstraintText = null;
    protected String refTBName = null;
    
	public SQLExceptionWrapper() { super(); }

	/**
	 * Never completes normally: translateException throws on every path, so this constructor
	 * always ends in an exception.
	 */
	public SQLExceptionWrapper( SQLException sqlException, String debugInfo ) 
	throws AtlasDBException
	{
		super();
		translateException( sqlException, debugInfo );
	}

	public void translateException( SQLException sqlException, String debugInfo )
	throws AtlasDBException
	{
		final String method = "translateException";
        if ( RuntimeLogger.singleton().isTraceEnabled() ) 
            RuntimeLogger.singleton().traceEntry( this, method );


        System.out.println("translateException:"+sqlException.getErrorCode()+"/"+sqlException.getSQLState()+"/"+debugInfo);
        System.out.println("SQLException.message: "+sqlException.getMessage());
        System.out.println("**********************************************************************************");
        System.out.println(sqlException.getStackTrace());
        System.out.println("**********************************************************************************");
		try {
			// Cleared first so a reused wrapper does not keep an earlier code in the cases that
			// leave it unset, such as lock and data-length errors.
			sqlCode=0;
			switch (sqlException.getErrorCode()) {
				// Lock codes carry no detail fields, so sqlCode stays 0.
				case (-913)//DB2
				: 
				case (-911) 
    			: 
				case (60):
					throw new AtlasDBLockException(MessageCode.ATL08003E,sqlException,debugInfo);
				case (-803): // DB2
				case (1): // Oracle
					sqlCode=sqlException.getErrorCode();
					// Arguments are the column names, schema, code and SQL state; the fields hold
					// whatever extractRow or setUniqueColNames stored earlier, null otherwise.
					throw new AtlasDBUniqueException(	MessageCode.ATL08006E,
                                                        new Object[]{uniqueColNames,
                                                        tabSchema,
                                                        new Integer(sqlException.getErrorCode()),
                                                        sqlException.getSQLState()},
                                                        sqlException,
                                                        uniqueColNames,
                                                        debugInfo);
				case (-532): //DB2
				case (2292): // Oracle
					sqlCode=sqlException.getErrorCode();
					// Table and column are reported as unknown; refTBName is not included.
					throw new AtlasDBReferentialIntegrityException(	MessageCode.ATL08039E,
															new Object[]{"unknown",
                                                                         "unknown",
															             sqlCode,
                                                                         sqlException.getSQLState()},
																sqlException,
																debugInfo);
				case (-530):	//DB2
				case (2291):	//Oracle
					sqlCode=sqlException.getErrorCode();
					throw new AtlasDBFKeyException(	MessageCode.ATL08005E,
                                                    new Object[]{"unknown",
                                                    new Integer(sqlException.getErrorCode()),
                                                    sqlException.getSQLState()},
                                                    sqlException,
                                                    colName,
                                                    debugInfo);
				case (-545):	//DB2
				case (2290):	//Oracle
					sqlCode=sqlException.getErrorCode();
					throw new AtlasDBCheckConstraintException(	MessageCode.ATL08007E,
                                    new Object[]{tabSchema+"."+tableName, 
                                    new Integer(sqlException.getErrorCode()),
                                    sqlException.getSQLState()},
                                    sqlException,
                                    checkConstraintText,
                                    debugInfo);
				case (-407):	//DB2
				case (1400):	//Oracle
					sqlCode=sqlException.getErrorCode();
					throw new AtlasDBNotNullException(	MessageCode.ATL08007E,
                                    new Object[]{tabSchema+"."+tableName+"."+colName,
                                    new Integer(sqlException.getErrorCode()),
                                    sqlException.getSQLState()},
                                    sqlException,
                                    colName,
                                    debugInfo);
				// Too-long data leaves sqlCode at 0 and passes only code and state as arguments.
				case (-302):
				case (1401):	
					throw new AtlasDBDataToLongException(	MessageCode.ATL08009E,
                                         new Object[]{new Integer(sqlException.getErrorCode()),
                                         sqlException.getSQLState()},
                                         sqlException,
                                         debugInfo);
				case (0):	
					sqlCode=sqlException.getErrorCode();
					// A zero code gets the nested-exception prefix on its context text, while
					// other unmatched codes fall to the default with the context unchanged.
					throw new AtlasDBGeneralException(	MessageCode.ATL08002E,
														sqlException,
														"-nested SQL Exception-"+debugInfo);
				default:
					throw new AtlasDBGeneralException(	MessageCode.ATL08002E,
														sqlException,
														debugInfo);
			}
		}
		catch ( RuntimeException runEx )
		{
		    // Any RuntimeException raised in the try block, for example while building message
		    // arguments, is printed to standard error and replaced by the general exception.
		    runEx.printStackTrace( System.err );
		    throw new AtlasDBGeneralException(	MessageCode.ATL08002E,
					                            sqlException,
					                            debugInfo);
		}
        
	}

	/**
	 * Reads detail columns from the current row according to sqlCode. Only the negative codes
	 * select columns, so any other stored code, including the positive ones set above, reads
	 * nothing.
	 */
	@Override
	public void extractRow(ResultSet resultSet)  throws SQLException
	{
		switch (sqlCode) {
			case (-803):
			  // Repeated rows append: rows with A, then B, give "A,B".
			  if (uniqueColNames == null) {
			      uniqueColNames = resultSet.getString("COLNAMES");
			  } else {
				  uniqueColNames += "," + resultSet.getString("COLNAMES");
			  }
			  break;
			case (-545):	
                checkConstraintText=resultSet.getString("TEXT");
				break;
			case (-532):	
                refTBName=resultSet.getString("REFTBNAME");
				break;
			case (-530):	
				colName=resultSet.getString("COLNAME");
				break;
			// Not-null violations take column, table and schema from the same row.
			case (-407):
                colName=resultSet.getString("COLNAME");
                tableName=resultSet.getString("TABNAME");
                tabSchema=resultSet.getString("TABSCHEMA");
				break;
			default:
				break;
		}
	}

    public String getUniqueColNames() {
        return uniqueColNames;
    }

    public void setUniqueColNames(String uniqueColNames) {
        this.uniqueColNames = uniqueColNames;
    }

}
