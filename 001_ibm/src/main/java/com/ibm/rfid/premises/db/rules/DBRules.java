/*
 * Maps rows of the IBMATLAS.RULES table to Rule objects and writes Rule objects back, using the
 * query helpers inherited from DBObject. Each operation follows the same order: prepareStatement,
 * bind values on the inherited preparedStatement, then either read and extractResult for queries
 * or insertupdatedelete or insertWithGenKey for writes. Query results arrive in the inherited list
 * through extractRow. Single-rule lookups return the first row or null, then attach the rule's
 * parameters from DBRuleParameters. Update and delete use CREDAT as an optimistic lock, and write
 * failures roll back the transaction before the exception is rethrown.
 */
package com.ibm.rfid.premises.db.rules;

import com.ibm.atlas.dbaccess.DBObject;
import com.ibm.atlas.exception.dataaccess.AtlasDBConcurrentException;
import com.ibm.atlas.exception.dataaccess.AtlasDBException;
import com.ibm.atlas.message.MessageCode;
import com.ibm.rfid.premises.rules.Rule;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;

/**
 * Every method binds into the one inherited preparedStatement and reads from the one inherited
 * list, so calls on an instance should run one after another.
 */
public class DBRules extends DBObject
{
    static final String cpr = "" +
            "Licensed Materials - Property of IBM\r\n" +
            "\r\n" +
            "(C) Copyright IBM Corp. 2005, 2007 All Rights Reserved.\r\n" +
            "\r\n" +
            "US Government Users Restricted Rights - Use, duplication or\r\n" +
            "disclosure restricted by GSA ADP Schedule Contract with\r\n" +
            "IBM Corp.\r\n";
    
    /**
     * Used as the prefix of every exception message raised here, so errors name the class they
     * came from.
     */
    private static final String className = DBRules.class.getName();

    /**
     * Leaves the connection to DBObject; this is also the form used to build DBRuleParameters for
     * parameter lookups.
     */
    public DBRules() {}
    
    public DBRules(Connection aConnection) {
        super(aConnection);
    }
    
    /**
     * Returns every rule sorted by name. No values are bound, so no SQLException wrapping is
     * needed, and unlike the single-rule finders no parameters are attached to the rules.
     */
    public List findAll() throws AtlasDBException 
    {
        prepareStatement("SELECT ID, NAME, DESCRIPTION, TYPE_ID, RULE_DEFINITION, STATUS, CREDAT FROM IBMATLAS.RULES ORDER BY NAME ASC");
        
        read();
        extractResult();
        
        return list;
    }
    
    public Rule findByRuleId(int ruleId) throws AtlasDBException {

        try {
            prepareStatement("SELECT ID, NAME, DESCRIPTION, TYPE_ID, RULE_DEFINITION, STATUS, CREDAT FROM IBMATLAS.RULES WHERE ID = ?");
            // A binding failure is rethrown as AtlasDBException carrying the original
            // SQLException, the same pattern used by every finder.
            preparedStatement.setInt(1, ruleId);
        } catch (SQLException sqlEx) {
            throw new AtlasDBException(
                    null,null, sqlEx,className +
                    ", findByRuleId: Setting values on prepared " +
                    "statement failed for table IBMATLAS.RULES ");
        }

        read();
        extractResult();

        // An unknown id gives null rather than an exception; only the first row is used when one
        // is found.
        if (list.size() == 0)
        {
            return null;
        }
        else
        {
            Rule rule = (Rule) list.get(0);

            // Get parameters for the rule.
            DBRuleParameters dbRuleParameters = new DBRuleParameters();
            // The parameters come from a separate query keyed by the id read from the row, not by
            // the argument, though both are equal here.
            rule.setParameters( dbRuleParameters.findByRuleId(rule.getId()) );

            return rule;
        }
    }

    /**
     * Returns the rules of one type id sorted by name, possibly empty; their parameters are not
     * loaded.
     */
    public List findByRuleType(int typeId)
        throws AtlasDBException {

        try {
            prepareStatement("SELECT ID, NAME, DESCRIPTION, TYPE_ID, RULE_DEFINITION, STATUS, CREDAT FROM IBMATLAS.RULES WHERE TYPE_ID = ? ORDER BY NAME ASC");
            preparedStatement.setInt(1, typeId);
        } catch (SQLException sqlEx) {
            throw new AtlasDBException(
                    null,null, sqlEx,className +
                    ", findByRuleType: Setting values on prepared " +
                    "statement failed for table IBMATLAS.RULES ");
        }

        read();
        extractResult();

        return list;
    }

    /**
     * Matches NAME exactly. There is no ORDER BY, so if several rows share a name, which one comes
     * first is left to the database.
     */
    public Rule findByRuleName(String name)
    throws AtlasDBException {

        try {
            prepareStatement( "SELECT ID, NAME, DESCRIPTION, TYPE_ID, RULE_DEFINITION, STATUS, CREDAT " +
                    "FROM IBMATLAS.RULES WHERE NAME = ?" );
            preparedStatement.setString( 1, name );
        } catch (SQLException sqlEx) {
            throw new AtlasDBException(
                    null,null, sqlEx,className +
                    ", findByRuleType: Setting values on prepared " +
                    "statement failed for table IBMATLAS.RULES ");
        }

        read();
        extractResult();

        if( list.size() == 0 )
        {
            return null;
        }
        else
        {
            Rule rule = (Rule) list.get(0);

            // Get parameters for the rule.
            DBRuleParameters dbRuleParameters = new DBRuleParameters();
            rule.setParameters( dbRuleParameters.findByRuleId(rule.getId()) );

            return rule;
        }
    }


    /**
     * The type is given by its name in IBMATLAS.RULE_TYPES, not by id; the join on T.ID =
     * R.TYPE_ID turns it into the rule's TYPE_ID.
     */
    public Rule findByRuleTypeAndName(String type, String name)
    throws AtlasDBException {

        try {
            prepareStatement(
                    "SELECT R.ID, R.NAME, R.DESCRIPTION, R.TYPE_ID, R.RULE_DEFINITION, " +
                    		    "R.STATUS, R.CREDAT " + 
                    		"FROM IBMATLAS.RULES  R, " +
                    		     "IBMATLAS.RULE_TYPES  T " +
                    		"WHERE T.NAME = ? AND T.ID = R.TYPE_ID AND R.NAME = ?" );
            // Bind order follows the placeholders: type name first, rule name second.
            preparedStatement.setString(1, type);
            preparedStatement.setString(2, name);
        } catch (SQLException sqlEx) {
            throw new AtlasDBException(
                    null,null, sqlEx,className +
                    ", findByRuleTypeAnd Name: Setting values on prepared " +
                    "statement failed for table IBMATLAS.RULES and " +
                    "IBMATLAS.RULE_TYPES ");
        }

        read();
        extractResult();

        if( list.size() == 0 )
        {
            return null;
        }
        else
        {
            Rule rule = (Rule) list.get(0);

            // Get parameters for the rule.
            DBRuleParameters dbRuleParameters = new DBRuleParameters();
            rule.setParameters( dbRuleParameters.findByRuleId(rule.getId()) );

            return rule;
        }
    }
    
    /**
     * Inserts the rule and, when the database generates the id, writes that id back into the
     * caller's object. Any AtlasDBException from binding or executing rolls back the transaction.
     */
    public void create(Rule rule) throws AtlasDBException {
        
        try 
        {
            prepareStatement("INSERT INTO IBMATLAS.RULES (ID, NAME, DESCRIPTION, TYPE_ID, RULE_DEFINITION, STATUS, CREDAT) VALUES (?, ?, ?, ?, ?, ?, ?)");
            
            // A missing CREDAT is filled from the server clock, so later update and delete calls
            // have a stored timestamp to compare against.
            if(rule.getCredat() == null) rule.setCredat(getServerTimestamp());
            try {
                // For example, id 42 is bound and inserted as given, while id 0 or below leaves
                // placeholder 1 alone and takes the key returned by insertWithGenKey with the
                // RULES_SEQID sequence.
                if(rule.getId() > 0) {
                    preparedStatement.setInt(1, rule.getId());
                }
                preparedStatement.setString(2, rule.getName());
                preparedStatement.setString(3, rule.getDescription());
                preparedStatement.setInt(4, rule.getTypeId());
                preparedStatement.setString(5, rule.getRuleDefinition());
                preparedStatement.setString(6, rule.getStatus());
                preparedStatement.setTimestamp(7, rule.getCredat());
            } catch (SQLException sqlEx) {
                throw new AtlasDBException(
                        null,null, sqlEx,className + ","
                        +"create"
                        +":"+" Setting values on prepared statement failed for table IBMATLAS.RULES " );
            }
            
            // Without a given id, let the sequence generate one and
            // take it over into the rule
            if(rule.getId() <= 0) {
                rule.setId( insertWithGenKey("IBMATLAS.RULES_SEQID") );
            } else {
                insertupdatedelete();
            }
            
        } catch(AtlasDBException dbEx) {
            rollbackTransaction();
            throw dbEx;
        }
    }
    
    /**
     * Returns the number of rows updated, 0 when no rule has the given id. Only the write phase is
     * inside the rollback block; a failure in the lookup SELECT propagates without a rollback.
     */
    public int update(Rule rule) throws AtlasDBException {
        int entriesUpdated = 0;
        
        // Get record that we want to update for later credat comparison
        try {
            prepareStatement("SELECT ID, NAME, DESCRIPTION, TYPE_ID, RULE_DEFINITION, STATUS, CREDAT FROM IBMATLAS.RULES WHERE ID = ?");
            preparedStatement.setInt(1, rule.getId());
        } catch (SQLException sqlEx) {
            throw new AtlasDBException(
                    null,null, sqlEx,className +
                    ", findByRuleId: Setting values on prepared " +
                    "statement failed for table IBMATLAS.RULES ");
        }

        read();
        extractResult();
        if (list.size() == 0) {
            // no record found with such id
            return entriesUpdated;
        }

        // Timestamp.equals compares down to nanoseconds, so the caller must pass back exactly the
        // CREDAT it read: stored T1 with caller T1 proceeds, while stored T2 with caller T1
        // throws.
        Rule oldRule = (Rule) list.get(0);

        // new and old credat must be equal
        // otherwise, credat used for updating is not the old credat
        if (!oldRule.getCredat().equals(rule.getCredat())) {
            // The key list identifies the conflicting row by ID, as a string, and by table name
            // for the concurrency exception.
            HashMap aKeyList = new HashMap();
            aKeyList.put("ID", String.valueOf(rule.getId()));
            aKeyList.put("tablename", "IBMATLAS.RULES");
            // give notice that this record has been updated then
            throw new AtlasDBConcurrentException(
                    MessageCode.ATL08004E, aKeyList,
                    new StringBuilder(String.valueOf(className)).append(".update; Credat rule/upd:")
                    .append(oldRule.getCredat()).append("/").append(rule.getCredat()).toString());
        } else {
            // ok to prepare statement
            prepareStatement("UPDATE IBMATLAS.RULES SET NAME = ?, DESCRIPTION = ?, TYPE_ID = ?, RULE_DEFINITION = ?, STATUS = ?, CREDAT = ? WHERE ID = ?");

            // The fresh timestamp is stored in the caller's rule before binding. After a
            // successful update the object holds the new CREDAT and can be updated again, while
            // any other copy still holding the old value is rejected.
            try {
                // generate and set new credat before updating the rule
                rule.setCredat(getServerTimestamp());
                try {
                    preparedStatement.setString(1, rule.getName());
                    preparedStatement.setString(2, rule.getDescription());
                    preparedStatement.setInt(3, rule.getTypeId());
                    preparedStatement.setString(4, rule.getRuleDefinition());
                    preparedStatement.setString(5, rule.getStatus());
                    preparedStatement.setTimestamp(6, rule.getCredat());

                    // WHERE
                    preparedStatement.setInt(7, rule.getId());
                } catch (SQLException sqlEx) {
                    throw new AtlasDBException(
                            null,null, sqlEx,className + ","
                            +"update"
                            +":"+" Setting values on prepared statement failed for table IBMATLAS.RULES " );
                }
                // Executes the UPDATE and reports the row count returned by insertupdatedelete.
                entriesUpdated = insertupdatedelete();
            } catch(AtlasDBException dbEx) {
                rollbackTransaction();
                throw dbEx;
            }
        }
        
        return entriesUpdated;
    }
    
    /**
     * Mirrors update: the row is looked up by id, the caller's CREDAT must equal the stored one,
     * and the delete count is returned, 0 when no row has that id.
     */
    public int delete(Rule rule) throws AtlasDBException {
        int entriesDeleted = 0;
        
        // Get record that we want to delete for later credat comparison
        try {
            prepareStatement("SELECT ID, NAME, DESCRIPTION, TYPE_ID, RULE_DEFINITION, STATUS, CREDAT FROM IBMATLAS.RULES WHERE ID = ?" );
            preparedStatement.setInt(1, rule.getId());
        } catch (SQLException sqlEx) {
            throw new AtlasDBException(
                    null,null, sqlEx,className +
                    ", findByRuleId: Setting values on prepared " +
                    "statement failed for table IBMATLAS.RULES ");
        }

        read();
        extractResult();
        if (list.size() == 0) {
            // no record found with such id
            return entriesDeleted;
        }

        Rule oldRule = (Rule) list.get(0);

        // new and old credat must be equal
        // otherwise, credat used for deleting is not the old credat
        if (!oldRule.getCredat().equals(rule.getCredat())) {
            HashMap aKeyList = new HashMap();
            aKeyList.put("ID", String.valueOf(rule.getId()));
            aKeyList.put("tablename", "IBMATLAS.RULES");
            // give notice that this record has been updated then
            throw new AtlasDBConcurrentException(
                    MessageCode.ATL08004E, aKeyList,
                    new StringBuilder(String.valueOf(className)).append(".delete; Credat rule/del:")
                    .append(oldRule.getCredat()).append("/").append(rule.getCredat()).toString());
        } else {
            // ok to prepare statement
            prepareStatement("DELETE FROM IBMATLAS.RULES WHERE ID = ?");

            try {
                // generate and set new credat before deleting the rule
                rule.setCredat(getServerTimestamp());
                try {
                    preparedStatement.setInt(1, rule.getId());
                } catch (SQLException sqlEx) {
                    throw new AtlasDBException(
                            null,null, sqlEx,className + ","
                            +"delete"
                            +":"+" Setting values on prepared statement failed for table IBMATLAS.RULES " );
                }
                // Returns the number of rows removed by the DELETE as reported by
                // insertupdatedelete.
                entriesDeleted = insertupdatedelete();
            } catch(AtlasDBException dbEx) {
                rollbackTransaction();
                throw dbEx;
            }
        }
        return entriesDeleted;
    }
    
    /**
     * Writes a copy of the rule with a CRUD marker into HIST.RULES. Every column, including ID, is
     * taken from the rule as given, and an execution failure rolls back the transaction.
     */
    private void createHistoryEntry(String crudValue, Rule rule) throws AtlasDBException {
        
        try {
            prepareStatement("INSERT INTO HIST.RULES (ID, NAME, DESCRIPTION, TYPE_ID, RULE_DEFINITION, STATUS, CREDAT, CRUD) " +
                    "VALUES (?, ?, ?, ?, ?, ?, ?, ?)");
            
            try {
                preparedStatement.setInt(1, rule.getId());
                preparedStatement.setString(2, rule.getName());
                preparedStatement.setString(3, rule.getDescription());
                preparedStatement.setInt(4, rule.getTypeId());
                preparedStatement.setString(5, rule.getRuleDefinition());
                preparedStatement.setString(6, rule.getStatus());
                preparedStatement.setTimestamp(7, rule.getCredat());
                preparedStatement.setString(8, crudValue);
            } catch (SQLException sqlEx) {
                throw new AtlasDBException(
                        null,null, sqlEx,className + ","
                        +"create"
                        +":"+" Setting values on prepared statement failed for table HIST.RULES " );
            }
            insertupdatedelete();
        } catch(AtlasDBException dbEx) {
            rollbackTransaction();
            
            throw dbEx;
        }
    }

    /**
     * Called for each result row. It builds a new Rule from the seven selected columns and appends
     * it to the inherited list that the finders read.
     */
    @Override
    public void extractRow(ResultSet resultSet) throws SQLException
    {
        Rule rule = new Rule();
        // Columns are read by name, so the join query's R. prefixes still resolve to ID, NAME and
        // the other columns.
        rule.setId(resultSet.getInt("ID"));
        rule.setName(resultSet.getString("NAME"));
        rule.setDescription(resultSet.getString("DESCRIPTION"));
        rule.setTypeId(resultSet.getInt("TYPE_ID"));
        rule.setRuleDefinition(resultSet.getString("RULE_DEFINITION"));
        rule.setStatus(resultSet.getString("STATUS"));
        rule.setCredat(resultSet.getTimestamp("CREDAT"));

        // important to clear the flag vars
        rule.clearFlagVars();

        // Rules are appended in result order, so the ORDER BY NAME of findAll and findByRuleType
        // carries through to the returned list.
        list.add( rule );
    }

}
