/*
 * Reads, inserts, updates and deletes rows of IBMATLAS.RULE_TYPES as RuleType objects through the
 * inherited DBObject machinery. Each method prepares its statement into the shared
 * preparedStatement field and binds values. It then either runs read and extractResult, which fill
 * the inherited list through extractRow, or runs a write call. update and delete use CREDAT as an
 * optimistic-lock stamp: they reload the row by id, return 0 if the id is absent, and throw
 * AtlasDBConcurrentException if the stored and supplied timestamps differ. Write steps call
 * rollbackTransaction on AtlasDBException and then rethrow it.
 */
package com.ibm.rfid.premises.db.rules;

import com.ibm.atlas.dbaccess.DBObject;
import com.ibm.atlas.exception.dataaccess.AtlasDBConcurrentException;
import com.ibm.atlas.exception.dataaccess.AtlasDBException;
import com.ibm.atlas.message.MessageCode;
import com.ibm.rfid.premises.rules.RuleType;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;

/**
 *
 * Database class JDBC-methods for table RULE_TYPES
 */
public class DBRuleTypes extends DBObject {

    static final String cpr =
        "Licensed Materials - Property of IBM\r\n"
            + "\r\n"
            + "(C) Copyright IBM Corp. 2005, 2007 All Rights Reserved.\r\n"
            + "\r\n"
            + "US Government Users Restricted Rights - Use, duplication or\r\n"
            + "disclosure restricted by GSA ADP Schedule Contract with\r\n"
            + "IBM Corp.\r\n";

    /**
     * Prefixed to the error messages so a failure can be traced to this class and method.
     */
    private static final String className = DBRuleTypes.class.getName();
    
    /**
     * Delegates to DBObject's no-argument constructor and leaves connection handling to the base
     * class.
     */
    public DBRuleTypes() {
        super();
    }

    /**
     * Hands the given connection to the base class so this object's statements run on it.
     */
    public DBRuleTypes(Connection aConnection) {
        super(aConnection);
    }

    /**
    * List of all read objects is returned
    *
    * @return List - List of rule type objects
    * @throws AtlasDBException
    */
    public List findAll() throws AtlasDBException {
        
        // Sorted by NAME ascending, so callers get rule types in alphabetical order. Nothing is
        // bound here, so there is no SQLException handling.
        prepareStatement("SELECT ID, NAME, DESCRIPTION, PARAMETERS, TEMPLATE, INITTERM_CLASS, STATUS, CREDAT "
                         + "FROM IBMATLAS.RULE_TYPES "
                         + "ORDER BY NAME ASC");

        read();
        extractResult();
        return list;

    }
    
    
    /**
    * Read rule type entry by name.
    *
    * @param name - name of the rule type
    * @return the rule type, or null if none is found
    * @throws AtlasDBException
    */
    public RuleType findByName(String name) throws AtlasDBException {
        
        // Matches NAME exactly. If several rows share a name, only the first row returned is used,
        // and no ORDER BY decides which one that is.
        prepareStatement("SELECT ID, NAME, DESCRIPTION, PARAMETERS, TEMPLATE, INITTERM_CLASS, STATUS, CREDAT "
                         + "FROM IBMATLAS.RULE_TYPES "
                         + "WHERE NAME = ?");

        try {
            preparedStatement.setString(1, name);
        } catch (SQLException sqlEx) {
            throw new AtlasDBException(
                null,
                null,
                sqlEx,
                className
                    + ","
                    + "findByName"
                    + ":"
                    + " Setting values on prepared statement failed for table IBMATLAS.RULE_TYPES ");
        }

        read();
        extractResult();

        // An empty result becomes null rather than an exception, so callers must check before
        // using the value.
        if (list.size() == 0) return null;
        return (RuleType) list.get(0);

    }
    
    /**
     * Read rule type entry by id.
     * @param id - id of the rule type
     * @return the rule type, or null if none is found
     * @throws AtlasDBException
     */
    public RuleType findByID(int id) throws AtlasDBException {
        
        // Same column list as findAll, so extractRow can map the row unchanged.
        prepareStatement("SELECT ID, NAME, DESCRIPTION, PARAMETERS, TEMPLATE, INITTERM_CLASS, STATUS, CREDAT "
                         + "FROM IBMATLAS.RULE_TYPES "
                         + "WHERE ID = ?");

        try {
            preparedStatement.setInt(1, id);
        } catch (SQLException sqlEx) {
            throw new AtlasDBException(
                null,
                null,
                sqlEx,
                className
                    + ","
                    + "findByID"
                    + ":"
                    + " Setting values on prepared statement failed for table IBMATLAS.RULE_TYPES ");
        }

        read();
        extractResult();

        // Returns null when no row has the id, and otherwise the first mapped RuleType.
        if (list.size() == 0) return null;
        return (RuleType) list.get(0);

    }
    

    /**
    * Creates rule type entry.
    * The entry is inserted in IBMATLAS.RULE_TYPES
    * 
    * @param ruleTemplate object
    * @throws AtlasDBException
    */
    public void create(RuleType ruleTemplate) throws AtlasDBException {

        try {
            // The outer try covers getServerTimestamp, binding and the insert, so a failure in any
            // of them rolls back before the exception is rethrown.
            prepareStatement("INSERT INTO IBMATLAS.RULE_TYPES (ID, NAME, DESCRIPTION, PARAMETERS, TEMPLATE, INITTERM_CLASS, STATUS, CREDAT) "
                             + "VALUES (?, ?, ?, ?, ?, ?, ?, ?)");

            // A missing creation timestamp is filled from the database server and written back
            // into the caller's object.
            if (ruleTemplate.getCredat() == null) {
                ruleTemplate.setCredat(getServerTimestamp());
            }

            try {
                preparedStatement.setString(2, ruleTemplate.getName());
                preparedStatement.setString(3, ruleTemplate.getDescription());
                preparedStatement.setString(4, ruleTemplate.getParameters());
                preparedStatement.setString(5, ruleTemplate.getTemplate());
                preparedStatement.setString(6, ruleTemplate.getInittermClass());
                preparedStatement.setString(7, ruleTemplate.getStatus());
                preparedStatement.setTimestamp(8, ruleTemplate.getCredat());
            } catch (SQLException sqlEx) {
                throw new AtlasDBException(
                    null,
                    null,
                    sqlEx,
                    className
                        + ","
                        + "create"
                        + ":"
                        + " Setting values on prepared statement failed for table IBMATLAS.RULE_TYPES ");
            }

            // insertWithGenKey runs the INSERT, and the key it returns for the named sequence is
            // stored as the object's id, so the caller's RuleType holds its new key after create.
            ruleTemplate.setId(insertWithGenKey("IBMATLAS.RULE_TYPES_SEQID"));
            return;

        } catch (AtlasDBException dbEx) {
            rollbackTransaction();
            throw dbEx;
        }

    }
    
    /**
    * Updates rule type entry after checking for concurrent updates.
    * 
    * @param ruleTemplate object
    * @return number of updated entries
    * @throws AtlasDBException
    */
    public int update(RuleType ruleTemplate) throws AtlasDBException {

        // The current row is reloaded first, so its stored CREDAT can be compared with the one the
        // caller holds.
        prepareStatement("SELECT ID, NAME, DESCRIPTION, PARAMETERS, TEMPLATE, INITTERM_CLASS, STATUS, CREDAT "
                         + "FROM IBMATLAS.RULE_TYPES "
                         + "WHERE ID = ?");
                                 
        try {
            preparedStatement.setInt(1, ruleTemplate.getId());
        } catch (SQLException sqlEx) {
            throw new AtlasDBException(
                null,
                null,
                sqlEx,
                className
                    + ","
                    + "findByID"
                    + ":"
                    + " Setting values on prepared statement failed for table IBMATLAS.RULE_TYPES ");
        }

        read();
        extractResult();
        // Stays 0 when the id is absent, so a missing row is reported as 0 updated rather than as
        // an exception.
        int entriesUpdated = 0;
        
        if (list.size() == 0){
        	return entriesUpdated;
        }

        // Entry exists: Check credat for concurrent updates
        RuleType oldRuleTemplate = (RuleType) list.get(0);
        // CREDAT works as a version stamp. If the caller read the row at time T1 and another
        // update has since stored T2, the values differ and the update stops. The exception
        // carries the id and table name as message keys and logs both timestamps.
        if (!oldRuleTemplate.getCredat().equals(ruleTemplate.getCredat())){
            HashMap aKeyList = new HashMap();
            aKeyList.put("ID", String.valueOf(ruleTemplate.getId()));
            aKeyList.put("tablename", "IBMATLAS.RULE_TYPES");

            throw new AtlasDBConcurrentException(
                MessageCode.ATL08004E,
                aKeyList,
                className + ".update; Credat ruleTemplate/upd:" + oldRuleTemplate.getCredat() + "/" + ruleTemplate.getCredat());
        }

        // No concurrent updates case:
		prepareStatement("UPDATE IBMATLAS.RULE_TYPES SET NAME = ?, DESCRIPTION = ?, PARAMETERS = ?, TEMPLATE = ?, INITTERM_CLASS = ?, STATUS = ?, CREDAT = ? "
						 + "WHERE ID = ?");
        
        try {
        	
        	// A new server timestamp becomes the stamp stored in the row and in the caller's
        	// object. The same object can then be updated again without a conflict, while holders
        	// of the old stamp will fail the check above. It is set inside the rollback try
        	// because getServerTimestamp can throw AtlasDBException.
        	ruleTemplate.setCredat(getServerTimestamp());
            try {
                preparedStatement.setString(1, ruleTemplate.getName());
                preparedStatement.setString(2, ruleTemplate.getDescription());
                preparedStatement.setString(3, ruleTemplate.getParameters());
                preparedStatement.setString(4, ruleTemplate.getTemplate());
                preparedStatement.setString(5, ruleTemplate.getInittermClass());
                preparedStatement.setString(6, ruleTemplate.getStatus());
                preparedStatement.setTimestamp(7, ruleTemplate.getCredat());
                // The id is bound last to match the WHERE placeholder that follows the seven SET
                // columns.
                preparedStatement.setInt(8, ruleTemplate.getId());

            } catch (SQLException sqlEx) {
                throw new AtlasDBException(
                    null,
                    null,
                    sqlEx,
                    className
                        + ","
                        + "update"
                        + ":"
                        + " Setting values on prepared statement failed for table IBMATLAS.RULE_TYPES ");
            }

            // Returns the number of changed rows; the check above has already shown that the row
            // existed.
            entriesUpdated = insertupdatedelete();
            return entriesUpdated;
            
        } catch (AtlasDBException dbEx) {
            rollbackTransaction();
            throw dbEx;
        }
    }
       
    /**
    * Deletes an existing rule type entry after checking for
    * concurrent updates. The entry is deleted in IBMATLAS.RULE_TYPES.
    * 
    * @param ruleTemplate object 
    * @return number of deleted entries
    * @throws AtlasDBException
    */
    public int delete(RuleType ruleTemplate) throws AtlasDBException {

        // Reloads the row just as update does, so a RuleType whose CREDAT no longer matches the
        // stored row cannot delete it.
        prepareStatement("SELECT ID, NAME, DESCRIPTION, PARAMETERS, TEMPLATE, INITTERM_CLASS, STATUS, CREDAT "
                         + "FROM IBMATLAS.RULE_TYPES "
                         + "WHERE ID = ?");
                                 
        try {
            preparedStatement.setInt(1, ruleTemplate.getId());
        } catch (SQLException sqlEx) {
            throw new AtlasDBException(
                null,
                null,
                sqlEx,
                className
                    + ","
                    + "findByID"
                    + ":"
                    + " Setting values on prepared statement failed for table IBMATLAS.RULE_TYPES ");
        }

        read();
        extractResult();
        // Stays 0 when the id is absent, which is returned without error.
        int entriesDeleted = 0;
        
        if (list.size() == 0) {
        	return entriesDeleted;
        }

        // Entry exists: Check credat for concurrent updates
        RuleType oldRuleTemplate = (RuleType) list.get(0);
        // The same stamp comparison as in update: differing stored and supplied CREDAT values stop
        // the delete with AtlasDBConcurrentException.
        if (!oldRuleTemplate.getCredat().equals(ruleTemplate.getCredat())){
            HashMap aKeyList = new HashMap();
            aKeyList.put("ID", String.valueOf(ruleTemplate.getId()));
            aKeyList.put("tablename", "IBMATLAS.RULE_TYPES");

            throw new AtlasDBConcurrentException(
                MessageCode.ATL08004E,
                aKeyList,
                className + ".delete; Credat ruleTemplate/del:" + oldRuleTemplate.getCredat() + "/" + ruleTemplate.getCredat());
        }

        // No concurrent updates case:
    	ruleTemplate.setCredat(getServerTimestamp());
        
        // The row is removed by id alone; the CREDAT check above takes the place of a version
        // condition in the WHERE clause.
        prepareStatement("DELETE FROM IBMATLAS.RULE_TYPES " + "WHERE ID = ?");

        try {
            try {
                preparedStatement.setInt(1, ruleTemplate.getId());
            } catch (SQLException sqlEx) {
                throw new AtlasDBException(
                    null,
                    null,
                    sqlEx,
                    className
                        + ","
                        + "delete"
                        + ":"
                        + " Setting values on prepared statement failed for table IBMATLAS.RULE_TYPES ");
            }
            // Returns the number of rows removed, passed straight from insertupdatedelete.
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
    * @param ruleTemplate
    * @throws AtlasDBException
    */
    private void createHistoryEntry(String crudValue, RuleType ruleTemplate) throws AtlasDBException {

        try {
            prepareStatement("INSERT INTO HIST.RULE_TYPES " + "(ID, NAME, DESCRIPTION, PARAMETERS, TEMPLATE, INITTERM_CLASS, STATUS, CREDAT, CRUD) " + "VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)");

            try {
                preparedStatement.setInt(1, ruleTemplate.getId());
                preparedStatement.setString(2, ruleTemplate.getName());
                preparedStatement.setString(3, ruleTemplate.getDescription());
                preparedStatement.setString(4, ruleTemplate.getParameters());
                preparedStatement.setString(5, ruleTemplate.getTemplate());
                preparedStatement.setString(6, ruleTemplate.getInittermClass());
                preparedStatement.setString(7, ruleTemplate.getStatus());
                preparedStatement.setTimestamp(8, ruleTemplate.getCredat());
                preparedStatement.setString(9, crudValue);
            } catch (SQLException sqlEx) {
                throw new AtlasDBException(
                    null,
                    null,
                    sqlEx,
                    className
                        + ","
                        + "create"
                        + ":"
                        + " Setting values on prepared statement failed for table HIST.RULE_TYPES ");
            }

            insertupdatedelete();
            return;
        } catch (AtlasDBException dbEx) {
            rollbackTransaction();
            throw dbEx;
        }

    }
    
    /**
     * Maps one row to a RuleType, reading the eight columns by name, so every SELECT above must
     * list all of them.
     */
    @Override
    public void extractRow(ResultSet resultSet) throws SQLException {
        RuleType ruleTemplate = new RuleType();
        ruleTemplate.setId(resultSet.getInt("ID"));
        ruleTemplate.setName(resultSet.getString("NAME"));
        ruleTemplate.setDescription(resultSet.getString("DESCRIPTION"));
        ruleTemplate.setParameters(resultSet.getString("PARAMETERS"));
        ruleTemplate.setTemplate(resultSet.getString("TEMPLATE"));
        ruleTemplate.setInittermClass(resultSet.getString("INITTERM_CLASS"));
        ruleTemplate.setStatus(resultSet.getString("STATUS"));
        ruleTemplate.setCredat(resultSet.getTimestamp("CREDAT"));
        // Called only after all setters, so none of the setter calls above comes after this reset.
        ruleTemplate.clearFlagVars();
        // Appends to the inherited list that the find methods read and that update and delete use
        // for their stamp check.
        list.add(ruleTemplate);
    }
}
