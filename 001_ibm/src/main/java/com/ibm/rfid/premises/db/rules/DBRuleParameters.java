/*
 * Reads and changes the rows of IBMATLAS.RULE_PARAMETERS for one rule, using the inherited
 * DBObject machinery. Each method first calls prepareStatement, which fills the shared
 * preparedStatement field, and then binds values to it. Queries then run read and extractResult,
 * and this class's extractRow turns each row into a RuleParameter added to the inherited list.
 * Writes run insertupdatedelete, and each write method calls rollbackTransaction before rethrowing
 * any AtlasDBException raised while binding or executing. A parameter is keyed by its rule id plus
 * its order number, and update replaces a row by deleting that key and inserting the row again.
 */
package com.ibm.rfid.premises.db.rules;

import com.ibm.atlas.dbaccess.DBObject;
import com.ibm.atlas.exception.dataaccess.AtlasDBException;
import com.ibm.rfid.premises.rules.RuleParameter;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

/**
 *
 * Database class JDBC-methods for table RULE_PARAMETERS
 */
public class DBRuleParameters extends DBObject {

    static final String cpr =
        "Licensed Materials - Property of IBM\r\n"
            + "\r\n"
            + "(C) Copyright IBM Corp. 2005, 2007 All Rights Reserved.\r\n"
            + "\r\n"
            + "US Government Users Restricted Rights - Use, duplication or\r\n"
            + "disclosure restricted by GSA ADP Schedule Contract with\r\n"
            + "IBM Corp.\r\n";

    /**
     * Prefixed to the error messages of create, delete and deleteAll so a failure can be traced to
     * this class.
     */
    private static final String className = DBRuleParameters.class.getName();
    
    /**
     * Delegates to DBObject's no-argument constructor and leaves connection handling to the base
     * class.
     */
    public DBRuleParameters() {
        super();
    }

    /**
     * Hands the given JDBC connection to the base class, so this object's statements run on that
     * connection.
     */
    public DBRuleParameters(Connection aConnection) {
        super(aConnection);
    }
        

    /**
     * List of read objects is returned for rule with ruleId
     *
     * @param ruleId - id of the rule
     * @return List - List of rule parameter objects
     * @throws AtlasDBException
     */
    public List findByRuleId(int ruleId) throws AtlasDBException {

        // A binding SQLException is wrapped in AtlasDBException here, and there is no rollback
        // because the method only reads.
        try {
            prepareStatement("SELECT RULE_ID, NAME, VALUE, TYPE, ORDERNO, STATUS, CREDAT " + "FROM IBMATLAS.RULE_PARAMETERS " + "WHERE RULE_ID = ?");
            // The rule id is the only placeholder, so every parameter of the rule is selected
            // whatever its order number.
            preparedStatement.setInt(1, ruleId);
        } catch (SQLException sqlEx) {
            throw new AtlasDBException(
                null,
                null,
                sqlEx,
                DBRules.class.getName()
                    + ", findByRuleId: Setting values on prepared statement failed for table IBMATLAS.RULE_PARAMETERS ");
        }

        // read executes the query, and extractResult builds one RuleParameter per row through
        // extractRow into the inherited list returned below.
        read();
        extractResult();
        return list;

    }

    /**
     * Creates rule parameter entry.
     * The entry is added to IBMATLAS.RULE_PARAMETERS
     * 
     * @param ruleParameter object
     * @throws AtlasDBException
     */
    public void create(RuleParameter ruleParameter) throws AtlasDBException {

        
        // The outer try spans both binding and execution, so an AtlasDBException from either step
        // triggers rollbackTransaction and is then rethrown unchanged.
        try {
            prepareStatement(
                "INSERT INTO IBMATLAS.RULE_PARAMETERS (RULE_ID, NAME, VALUE, TYPE, ORDERNO, STATUS, CREDAT) "
                    + "VALUES (?, ?, ?, ?, ?, ?, ?)");

            // A missing creation timestamp is taken from the database server and written back into
            // the caller's object, so after create the object carries the CREDAT that was stored.
            if (ruleParameter.getCredat() == null) {
                ruleParameter.setCredat(getServerTimestamp());
            }

            try {
                // Placeholders 1 to 7 follow the column order of the INSERT, so adding or
                // reordering columns means renumbering these calls.
                preparedStatement.setInt(1, ruleParameter.getRuleId());
                preparedStatement.setString(2, ruleParameter.getName());
                preparedStatement.setString(3, ruleParameter.getValue());
                preparedStatement.setString(4, ruleParameter.getType());
                preparedStatement.setInt(5, ruleParameter.getOrderNo());
                preparedStatement.setString(6, ruleParameter.getStatus());
                preparedStatement.setTimestamp(7, ruleParameter.getCredat());
            } catch (SQLException sqlEx) {
                // Wrapping the SQLException lets the outer catch roll back a binding failure in
                // the same way as a failed insert.
                throw new AtlasDBException(
                    null,
                    null,
                    sqlEx,
                    className
                        + ","
                        + "create"
                        + ":"
                        + " Setting values on prepared statement failed for table IBMATLAS.RULE_PARAMETERS ");
            }

            // The row count is discarded, so create reports failure only by throwing.
            insertupdatedelete();
            return;

        } catch (AtlasDBException dbEx) {
            rollbackTransaction();
            throw dbEx;
        }

    }
    
    /**
     * Updates rule parameter entry. Deletes the existing entry
     * and creates new entry in IBMATLAS.
     * 
     * @param ruleParameter object
     * @return number of deleted entries
     * @throws AtlasDBException
     */
    public int update(RuleParameter ruleParameter) throws AtlasDBException {
        
		
        // A parameter at rule 5, order 2 with no stored row gets 0 from delete but is still
        // inserted, so update returns 0. The CREDAT already on the object is reused, so the new
        // row keeps its creation time unless that time was null.
        int updatedEntries = delete(ruleParameter);
		// Runs only after delete has returned normally; a failure in either step goes through that
		// step's own rollback-and-rethrow.
		create(ruleParameter);
		return updatedEntries;
        
    }
    

    /**
     * Deletes an existing rule parameter entry. 
     * The entry is deleted in IBMATLAS.RULE_PARAMETERS.
     * 
     * @param ruleParameter object 
     * @return number of deleted entries
     * @throws AtlasDBException
     */
    public int delete(RuleParameter ruleParameter) throws AtlasDBException {
        
		int entriesDeleted = 0;
		
        // This prepareStatement is outside the try that rolls back, so an exception here
        // propagates without rollbackTransaction.
        prepareStatement("DELETE FROM IBMATLAS.RULE_PARAMETERS " + "WHERE RULE_ID = ? AND ORDERNO = ?");

		try {
			try {
				// Both key parts are bound, so rows of the same rule with other order numbers stay
				// untouched.
				preparedStatement.setInt(1, ruleParameter.getRuleId());
				preparedStatement.setInt(2, ruleParameter.getOrderNo());
			} catch (SQLException sqlEx) {
				throw new AtlasDBException(
					null,
					null,
					sqlEx,
					className
						+ ","
						+ "delete"
						+ ":"
						+ " Setting values on prepared statement failed for table IBMATLAS.RULE_PARAMETERS ");
			}
			// The count comes from insertupdatedelete and is 0 when no row matches the rule id and
			// order number.
			entriesDeleted = insertupdatedelete();
			
			return entriesDeleted;

		} catch (AtlasDBException dbEx) {
			rollbackTransaction();
			throw dbEx;
		}
       
    }
    /**
     * deleteAll removes all the rules parameters attached to a rule id
     * @param ruleId - id of the rule
     * @return number of deleted entries
     * @throws AtlasDBException
     */
    public int deleteAll(int ruleId) throws AtlasDBException {
    	// Removes every parameter of the rule whatever its order number; for a rule with
    	// parameters at orders 1, 2 and 3 the result is 3.
    	int entriesDeleted = 0;
    	
        // Like delete, the statement is prepared before the rollback try.
        prepareStatement("DELETE FROM IBMATLAS.RULE_PARAMETERS WHERE RULE_ID = ?");
        
        try {
        	try {
        		preparedStatement.setInt(1, ruleId);
        	} catch (SQLException sqlEx) {
        		throw new AtlasDBException(
        				null,
        				null,
        				sqlEx,
        				className
        				+ ","
        				+ "deleteAll"
        				+ ":"
        				+ " Setting values on prepared statement failed for table IBMATLAS.RULE_PARAMETERS ");
        	}
        	entriesDeleted = insertupdatedelete();  
        	
                    return entriesDeleted;
        	
        } catch (AtlasDBException dbEx) {
        	rollbackTransaction();
        	throw dbEx;
        }
    }
    /**
     * Creates a copy of this entry in the history table.
     * 
     * @param crudValue - defines the type of update
     * @param ruleParameter
     * @throws AtlasDBException
     */
    private void createHistoryEntry(String crudValue, RuleParameter ruleParameter) throws AtlasDBException {

        try {
            prepareStatement(
                "INSERT INTO HIST.RULE_PARAMETERS " + "(RULE_ID, NAME, VALUE, TYPE, ORDERNO, STATUS, CREDAT, CRUD) " + "VALUES (?, ?, ?, ?, ?, ?, ?, ?)");

            try {
                preparedStatement.setInt(1, ruleParameter.getRuleId());
                preparedStatement.setString(2, ruleParameter.getName());
                preparedStatement.setString(3, ruleParameter.getValue());
                preparedStatement.setString(4, ruleParameter.getType());
                preparedStatement.setInt(5, ruleParameter.getOrderNo());
                preparedStatement.setString(6, ruleParameter.getStatus());
                preparedStatement.setTimestamp(7, ruleParameter.getCredat());
                preparedStatement.setString(8, crudValue);
            } catch (SQLException sqlEx) {
                throw new AtlasDBException(
                    null,
                    null,
                    sqlEx,
                    className
                        + ","
                        + "create"
                        + ":"
                        + " Setting values on prepared statement failed for table HIST.RULE_PARAMETERS ");
            }

            insertupdatedelete();
            return;
        } catch (AtlasDBException dbEx) {
            rollbackTransaction();
            throw dbEx;
        }

    }

    /**
     * Maps one row to a RuleParameter, reading columns by name, so the SELECT in findByRuleId must
     * keep all seven columns.
     */
    @Override
    public void extractRow(ResultSet resultSet) throws SQLException {
        RuleParameter ruleParameter = new RuleParameter();
        ruleParameter.setRuleId(resultSet.getInt("RULE_ID"));
        ruleParameter.setName(resultSet.getString("NAME"));
        ruleParameter.setValue(resultSet.getString("VALUE"));
        ruleParameter.setType(resultSet.getString("TYPE"));
        ruleParameter.setOrderNo(resultSet.getInt("ORDERNO"));
        ruleParameter.setStatus(resultSet.getString("STATUS"));
        ruleParameter.setCredat(resultSet.getTimestamp("CREDAT"));
        // Called only after every setter has run, so none of those setter calls comes after this
        // reset on the freshly loaded object.
        ruleParameter.clearFlagVars();
        // Appends to the inherited list that findByRuleId returns.
        list.add(ruleParameter);

    }

}
