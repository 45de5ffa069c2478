/*
 * Maps zone business rule objects to rows of IBMATLAS.ZONEBUSINESSRULES and back, building on the
 * statement, transaction and result-list helpers inherited from DBObject. Create and update each
 * run in one transaction that writes the live table and then appends a copy of the same values to
 * HIST.ZONEBUSINESSRULES, tagged with a CRUD code of "C" or "U". Update re-reads the stored row
 * and compares its CREDAT timestamp with the caller's, so a rule changed by someone else since it
 * was read cannot be overwritten. The finders bind their parameters, call read and extractResult,
 * and return the inherited list that extractRow fills with one bean per row. Nullable ids are
 * bound as typed SQL NULLs, and the two boolean flags are stored as "Y" or "N" strings.
 */
package com.ibm.atlas.dbaccess;

import com.ibm.atlas.adminobjects.ZoneBusinessRule;
import com.ibm.atlas.dbutils.SQLExceptionWrapper;
import com.ibm.atlas.exception.dataaccess.AtlasDBConcurrentException;
import com.ibm.atlas.exception.dataaccess.AtlasDBDataNotFoundException;
import com.ibm.atlas.exception.dataaccess.AtlasDBException;
import com.ibm.atlas.message.MessageCode;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DBZoneBusinessRules extends DBObject {

    static final String cpr = "Licensed Materials - Property of IBM\r\n" + "\r\n"
            + "(C) Copyright IBM Corp. 2005, 2007 All Rights Reserved.\r\n" + "\r\n"
            + "US Government Users Restricted Rights - Use, duplication or\r\n"
            + "disclosure restricted by GSA ADP Schedule Contract with\r\n" + "IBM Corp.\r\n";

    private static final String className = DBZoneBusinessRules.class.getName();
    private boolean simpleStatement = false;

    public DBZoneBusinessRules() throws AtlasDBException {
        super();
    }

    /**
     * Both flags go unchanged to the DBObject constructor, so their effect on connection and
     * statement reuse is decided there.
     */
    public DBZoneBusinessRules(boolean preserveConnection) throws AtlasDBException {
        super(preserveConnection);
    }

    public DBZoneBusinessRules(boolean preserveConnection, boolean preserveStatement) throws AtlasDBException {
        super(preserveConnection, preserveStatement);
    }

    /**
     * Create ZoneBusinessRule.
     * 
     * @param zoneBusinessRule
     *            attributes
     * @throws AtlasDBException
     *             if SQLException occurs
     * @see SQLExceptionWrapper
     */
    public void create(ZoneBusinessRule zoneBusinessRule) throws AtlasDBException {
        // Steps run in a fixed order: open the transaction, draw a new key, insert the live row,
        // insert the history row, then commit. Any AtlasDBException on the way rolls the
        // transaction back and is rethrown, so the live row is not committed without its history
        // row.
        try {
            // Set transaction.
            startTransaction();

            // Generate unique id.
            int id = generateKey("ACT_RULES_SEQ");
            // The new id is written back into the caller's object, so the caller learns the
            // assigned rule id and the same value is bound as RULEID in both inserts.
            zoneBusinessRule.setRuleId(id);

            prepareStatement("INSERT INTO IBMATLAS.ZONEBUSINESSRULES "
                    + "(ZONEID, GRPID, CLASSID, RULE, ACTION, TAGID, DISPLAYVIOLATION, "
                    + "EVENTVIOLATION, RULEID) VALUES(?, ?, ?, ?, ?, ?, ?, ?, ?)");

            try {
                preparedStatement.setInt(1, zoneBusinessRule.getZoneId());

                // setInt cannot take null, so a missing group id is bound as SQL NULL with INTEGER
                // type; the class id below is handled the same way.
                if (zoneBusinessRule.getGroupId() == null) {
                    preparedStatement.setNull(2, Types.INTEGER);
                } else {
                    preparedStatement.setInt(2, zoneBusinessRule.getGroupId().intValue());
                }

                if (zoneBusinessRule.getClassId() == null) {
                    preparedStatement.setNull(3, Types.INTEGER);
                } else {
                    preparedStatement.setInt(3, zoneBusinessRule.getClassId().intValue());
                }

                preparedStatement.setString(4, zoneBusinessRule.getRuleMnemonic());
                preparedStatement.setString(5, zoneBusinessRule.getAction());

                // The tag id is a string column, so its NULL is typed VARCHAR rather than INTEGER.
                if (zoneBusinessRule.getTagId() != null) {
                    preparedStatement.setString(6, zoneBusinessRule.getTagId());
                } else {
                    preparedStatement.setNull(6, Types.VARCHAR);
                }

                // Booleans are stored as one-character flags; extractRow reads them back
                // case-insensitively, so only "Y" or "y" turns back into true.
                preparedStatement.setString(7, zoneBusinessRule.isDisplayViolation() ? "Y" : "N");
                preparedStatement.setString(8, zoneBusinessRule.isEventOnViolation() ? "Y" : "N");
                preparedStatement.setInt(9, zoneBusinessRule.getRuleId());
            } catch (SQLException sqlEx) {
                new SQLExceptionWrapper(sqlEx, className + ",create: Setting values on prepared statement failed for table "
                        + "IBMATLAS.ZONEBUSINESSRULES ");
            }

            insertupdatedelete();

            /*
             * also insert into historic table
             */
            prepareStatement2("INSERT INTO HIST.ZONEBUSINESSRULES "
                    + "(ZONEID, GRPID, CLASSID, RULE, ACTION, TAGID, DISPLAYVIOLATION, "
                    + "EVENTVIOLATION, RULEID, CRUD) VALUES(?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");

            // The history statement binds the same nine values as the live insert, in the same
            // order, plus the CRUD marker in column 10.
            try {
                preparedStatement2.setInt(1, zoneBusinessRule.getZoneId());

                if (zoneBusinessRule.getGroupId() == null) {
                    preparedStatement2.setNull(2, Types.INTEGER);
                } else {
                    preparedStatement2.setInt(2, zoneBusinessRule.getGroupId().intValue());
                }

                if (zoneBusinessRule.getClassId() == null) {
                    preparedStatement2.setNull(3, Types.INTEGER);
                } else {
                    preparedStatement2.setInt(3, zoneBusinessRule.getClassId().intValue());
                }

                preparedStatement2.setString(4, zoneBusinessRule.getRuleMnemonic());
                preparedStatement2.setString(5, zoneBusinessRule.getAction());

                if (zoneBusinessRule.getTagId() != null) {
                    preparedStatement2.setString(6, zoneBusinessRule.getTagId());
                } else {
                    preparedStatement2.setNull(6, Types.VARCHAR);
                }

                preparedStatement2.setString(7, zoneBusinessRule.isDisplayViolation() ? "Y" : "N");
                preparedStatement2.setString(8, zoneBusinessRule.isEventOnViolation() ? "Y" : "N");
                preparedStatement2.setInt(9, zoneBusinessRule.getRuleId());
                // "C" marks this history row as a create; update writes "U" for its history rows.
                preparedStatement2.setString(10, "C");
            } catch (SQLException sqlEx) {
                new SQLExceptionWrapper(sqlEx, className + ",create: Setting values on prepared statement failed for table "
                        + "HIST.ZONEBUSINESSRULES ");
            }

            // The history insert uses the second statement object and shares the open transaction,
            // so a failure here triggers the rollback in the catch below.
            insertupdatedelete2();

            // End transaction.
            endTransaction();
        } catch (AtlasDBException dbEx) {
            rollbackTransaction();
            throw dbEx;
        }
    }

    /**
     * Update ZoneBusinessRule.
     * 
     * @param zoneBusinessRule
     *            attributes
     * @throws AtlasDBException
     *             if SQLException occurs
     * @see SQLExceptionWrapper
     */
    public int update(ZoneBusinessRule zoneBusinessRule) throws AtlasDBException {

        // Returns 0 when the rule no longer exists and the number of updated rows on success. It
        // throws AtlasDBException on a database or locking failure and returns -1 for any other
        // exception, rolling back in both cases.
        try {
            // Set transaction.
            startTransaction();

            // Refresh record to make sure changed
            // and not deleted since that last tx.
            simpleStatement = true;
            // FOR UPDATE locks the row for the rest of the transaction, so no other transaction
            // can change it between the CREDAT check and the UPDATE below.
            prepareStatement("SELECT * FROM IBMATLAS.ZONEBUSINESSRULES WHERE RULEID = ? FOR UPDATE");
            try {
                preparedStatement.setInt(1, zoneBusinessRule.getRuleId());
            } catch (SQLException sqlEx) {
                new SQLExceptionWrapper(sqlEx, className + ",update: Setting values " + zoneBusinessRule.toString()
                        + " in prepared statement failed for table " + "IBMATLAS.ZONEBUSINESSRULES");
            }

            read();
            extractResult();

            // An empty result means the rule was deleted since the caller read it; the transaction
            // is closed and nothing is written.
            if (list.size() == 0) {
                endTransaction();
                return 0;
            }

            // check credats for optimistic locking
            ZoneBusinessRule actZoneBusinessRule = (ZoneBusinessRule) list.get(0);

            // CREDAT is the optimistic lock. For example, if the caller read the rule when CREDAT
            // was T1 and another update has since set it to T2, the values differ and the
            // concurrency exception ATL08004E is thrown, with the rule id and table name in the
            // key map.
            if (!zoneBusinessRule.getCredat().equals(actZoneBusinessRule.getCredat())) {
                HashMap aKeyList = new HashMap();
                aKeyList.put("RULEID", String.valueOf(zoneBusinessRule.getRuleId()));
                aKeyList.put("tablename", "IBMATLAS.ZONEBUSINESSRULES");
                throw new AtlasDBConcurrentException(MessageCode.ATL08004E, aKeyList, className + ".update; "
                        + "Credat act/upd:" + actZoneBusinessRule.getCredat() + "/" + zoneBusinessRule.getCredat());
            }

            // read ZoneBusinessRule
            prepareStatement("SELECT Z.ZONEID, Z.GRPID, Z.CLASSID, Z.RULE, Z.ACTION, Z.TAGID, Z.DISPLAYVIOLATION, Z.EVENTVIOLATION, Z.RULEID, Z.CREDAT "
                    + "FROM IBMATLAS.ZONEBUSINESSRULES AS Z " + "WHERE Z.RULEID = ?");
            // The row is read a second time with the explicit column list used by the finders, and
            // its CREDAT is compared again below under message code ATL08011E.
            try {
                preparedStatement.setInt(1, zoneBusinessRule.getRuleId());
            } catch (SQLException sqlEx) {
                new SQLExceptionWrapper(sqlEx, className + ",update: Setting values " + zoneBusinessRule.toString()
                        + " in prepared statement failed for table " + "IBMATLAS.ZONEBUSINESSRULES ");
            }

            read();
            extractResult();

            if (list.size() == 0) {
                endTransaction();
                return 0;
            }

            // check credats for optimistic locking
            simpleStatement = false;

            // Checking if the credat values are the same,
            // throws if different
            ZoneBusinessRule currentZoneBusinessRule = (ZoneBusinessRule) list.get(0);
            if (!zoneBusinessRule.getCredat().equals(currentZoneBusinessRule.getCredat())) {
                HashMap aKeyList = new HashMap();
                aKeyList.put("Z.RULEID", String.valueOf(zoneBusinessRule.getRuleId()));
                aKeyList.put("tablename", "IBMATLAS.ZONEBUSINESSRULES");
                throw new AtlasDBConcurrentException(MessageCode.ATL08011E, aKeyList, className + ".update; "
                        + "Credat act/upd:" + currentZoneBusinessRule.getCredat() + "/" + zoneBusinessRule.getCredat());
            }

            // CREDAT is reset to the database's CURRENT_TIMESTAMP. Every successful update
            // therefore invalidates the CREDAT held by other callers, who must re-read the rule
            // before they can update it.
            prepareStatement2("UPDATE IBMATLAS.ZONEBUSINESSRULES SET CREDAT = (CURRENT_TIMESTAMP), "
                    + "ZONEID = ?, GRPID = ?, CLASSID = ?, RULE = ?, ACTION = ?, "
                    + "TAGID = ?, DISPLAYVIOLATION = ?, EVENTVIOLATION = ? WHERE RULEID = ?");

            // All nine values come from the caller's object, with RULEID only in the WHERE clause,
            // so every column except CREDAT is overwritten, including those the caller did not
            // change.
            try {
                preparedStatement2.setInt(1, zoneBusinessRule.getZoneId());

                if (zoneBusinessRule.getGroupId() == null) {
                    preparedStatement2.setNull(2, Types.INTEGER);
                } else {
                    preparedStatement2.setInt(2, zoneBusinessRule.getGroupId().intValue());
                }

                if (zoneBusinessRule.getClassId() == null) {
                    preparedStatement2.setNull(3, Types.INTEGER);
                } else {
                    preparedStatement2.setInt(3, zoneBusinessRule.getClassId().intValue());
                }

                preparedStatement2.setString(4, zoneBusinessRule.getRuleMnemonic());
                preparedStatement2.setString(5, zoneBusinessRule.getAction());

                if (zoneBusinessRule.getTagId() != null) {
                    preparedStatement2.setString(6, zoneBusinessRule.getTagId());
                } else {
                    preparedStatement2.setNull(6, Types.VARCHAR);
                }

                preparedStatement2.setString(7, zoneBusinessRule.isDisplayViolation() ? "Y" : "N");
                preparedStatement2.setString(8, zoneBusinessRule.isEventOnViolation() ? "Y" : "N");
                preparedStatement2.setInt(9, zoneBusinessRule.getRuleId());
            } catch (SQLException sqlEx) {
                new SQLExceptionWrapper(sqlEx, className + ",update: Setting values " + zoneBusinessRule.toString()
                        + " in prepared statement failed for table " + "IBMATLAS.ZONEBUSINESSRULES ");
            }

            // rowCount is the number of rows the UPDATE changed, and it is what the method
            // returns.
            int rowCount = insertupdatedelete2();

            prepareStatement3("INSERT INTO HIST.ZONEBUSINESSRULES "
                    + "(ZONEID, GRPID, CLASSID, RULE, ACTION, TAGID, DISPLAYVIOLATION, "
                    + "EVENTVIOLATION, RULEID, CRUD) VALUES(?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");

            // The history row records the new values just written, with the same null handling as
            // the live statement.
            try {
                preparedStatement3.setInt(1, zoneBusinessRule.getZoneId());

                if (zoneBusinessRule.getGroupId() == null) {
                    preparedStatement3.setNull(2, Types.INTEGER);
                } else {
                    preparedStatement3.setInt(2, zoneBusinessRule.getGroupId().intValue());
                }

                if (zoneBusinessRule.getClassId() == null) {
                    preparedStatement3.setNull(3, Types.INTEGER);
                } else {
                    preparedStatement3.setInt(3, zoneBusinessRule.getClassId().intValue());
                }

                preparedStatement3.setString(4, zoneBusinessRule.getRuleMnemonic());
                preparedStatement3.setString(5, zoneBusinessRule.getAction());

                if (zoneBusinessRule.getTagId() != null) {
                    preparedStatement3.setString(6, zoneBusinessRule.getTagId());
                } else {
                    preparedStatement3.setNull(6, Types.VARCHAR);
                }

                preparedStatement3.setString(7, zoneBusinessRule.isDisplayViolation() ? "Y" : "N");
                preparedStatement3.setString(8, zoneBusinessRule.isEventOnViolation() ? "Y" : "N");
                preparedStatement3.setInt(9, zoneBusinessRule.getRuleId());
                // "U" marks this history row as an update, as opposed to the "C" written by
                // create.
                preparedStatement3.setString(10, "U");
            } catch (SQLException sqlEx) {
                new SQLExceptionWrapper(sqlEx, className + ",update: Setting values " + zoneBusinessRule.toString()
                        + " in prepared statement failed for table " + "HIST.ZONEBUSINESSRULES ");
            }

            insertupdatedelete3();
            // End transaction.
            endTransaction();

            return rowCount;
        } catch (AtlasDBException dbEx) {
            // Database and locking errors roll back both the update and the history insert, then
            // reach the caller unchanged.
            dbEx.printStackTrace();
            rollbackTransaction();
            throw dbEx;
        } catch (Exception excp) {
            // Any other exception, for example a runtime failure while binding or comparing, is
            // rolled back and reported only as -1, so callers must check for a negative result
            // rather than rely on an exception.
            excp.printStackTrace();
            rollbackTransaction();
            return -1;
        }
    }

    /**
     * Delete ZoneBusinessRule.
     * 
     * @param zoneID
     *            of ZoneBusinessRule
     * @throws AtlasDBException
     *             if SQLException occurs
     * @see SQLExceptionWrapper
     */
    public void delete(int zoneID) throws AtlasDBException {
        // Removes every rule of the given zone in a single statement. It neither starts nor ends a
        // transaction and writes no history row, so it runs in whatever transaction state the
        // caller has set up.
        try {
            prepareStatement("DELETE FROM IBMATLAS.ZONEBUSINESSRULES WHERE ZONEID = ?");
            preparedStatement.setInt(1, zoneID);
        } catch (SQLException se) {

            new SQLExceptionWrapper(se, className + ",delete: Setting values on prepared statement failed for table "
                    + "IBMATLAS.ZONEBUSINESSRULES ");
        }
        // send query
        insertupdatedelete();
    }

    /**
     * Delete ZoneBusinessRule.
     * 
     * @param zoneBusinessRule
     *            attributes
     * @throws AtlasDBException
     *             if SQLException occurs
     * @see SQLExceptionWrapper
     */
    public void delete(ZoneBusinessRule zoneBusinessRule) throws AtlasDBException {
        // Deletes one rule by its rule id inside its own transaction. No CREDAT check is made and
        // no history row is written.
        try {
            // Set transaction.
            startTransaction();

            prepareStatement("DELETE FROM IBMATLAS.ZONEBUSINESSRULES WHERE RULEID = ?");
            preparedStatement.setInt(1, zoneBusinessRule.getRuleId());

            insertupdatedelete();

            // End transaction.
            endTransaction();

        } catch (AtlasDBException dbEx) {
            // Database errors roll back and are rethrown to the caller.
            rollbackTransaction();
            throw dbEx;
        } catch (SQLException sqlEx) {
            // A binding failure also rolls back; after the SQLExceptionWrapper is built, the
            // method returns normally.
            rollbackTransaction();
            // log the error
            new SQLExceptionWrapper(sqlEx, className + ",delete: Delete values "
                    + "on prepared statement failed for table IBMATLAS.ZONEBUSINESSRULES ");
        }
    }

    /**
     * Find ZoneBusinessRules by RuleID.
     * 
     * @param ruleID
     *            of ZoneBusinessRule
     * @throws AtlasDBException
     *             if SQLException occurs
     * @see SQLExceptionWrapper
     */
    public ZoneBusinessRule findByRuleID(int ruleID) throws AtlasDBException {
        // Returns the first row for the rule id. An empty result raises
        // AtlasDBDataNotFoundException, whose message arguments are the table name and the "RULEID
        // = n" condition.
        try {
            // read zoneBusinessRule
            prepareStatement("SELECT Z.ZONEID, Z.GRPID, Z.CLASSID, Z.RULE, Z.ACTION, Z.TAGID, Z.DISPLAYVIOLATION, Z.EVENTVIOLATION, Z.RULEID, Z.CREDAT "
                    + "FROM IBMATLAS.ZONEBUSINESSRULES AS Z " + "WHERE Z.RULEID = ?");

            preparedStatement.setInt(1, ruleID);

            read();

            extractResult();

            // RULEID is looked up as a single rule, so only the first element of the list is used.
            if (list.size() == 0) {
                throw new AtlasDBDataNotFoundException(new Object[] { "BMATLAS.ZONEBUSINESSRULES",
                        "RULEID = " + ruleID }, null, "Unable to find ZoneBusinessRule " + ruleID + "in the database");
            }
        } catch (SQLException sqlEx) {
            new SQLExceptionWrapper(sqlEx, className + ",findByRuleID: Setting values on prepared statement failed for table "
                    + "IBMATLAS.ZONEBUSINESSRULES ");
        }

        return (ZoneBusinessRule) list.get(0);
    }

    /**
     * findAlls ZoneBusinessRules by ZoneID
     * 
     * @param zoneID
     *            of ZoneBusinessRules
     * @throws AtlasDBException
     *             if SQLException occurs
     * @see SQLExceptionWrapper
     */
    public List findAllByZoneID(int zoneID) throws AtlasDBException {
        // Returns the inherited list itself, which holds one bean per rule of the zone and is
        // empty when the zone has none.
        try {
            prepareStatement("SELECT Z.ZONEID, Z.GRPID, Z.CLASSID, Z.RULE, Z.ACTION, Z.TAGID, Z.DISPLAYVIOLATION, Z.EVENTVIOLATION, Z.RULEID, Z.CREDAT "
                    + "FROM IBMATLAS.ZONEBUSINESSRULES AS Z " + "WHERE Z.ZONEID = ?");

            preparedStatement.setInt(1, zoneID);

            read();

            extractResult();
        } catch (SQLException sqlEx) {
            new SQLExceptionWrapper(sqlEx, className + ",findAllByZoneID: Setting values on prepared statement failed for table "
                    + "IBMATLAS.ZONEBUSINESSRULES ");
        }

        return list;
    }

    /**
     * Finds rules whose RULE mnemonic matches any of the given strings, using an IN clause sized
     * to the array. A null or empty array returns a fresh empty list without touching the
     * database.
     */
    public List findByRuleTypes(String[] ruleTypes) throws AtlasDBException {
        try {
            int numOfRuleTypes = ruleTypes != null ? ruleTypes.length : 0;
            if (numOfRuleTypes <= 0) {
                // if no rule types are provided as a parameter, then return an
                // empty list
                return new ArrayList();
            }

            // dynamically construct parameter list
            String parmPlaceholders = "";
            // Builds one placeholder per rule type; for three types the loop gives "?", then "?,
            // ?", then "?, ?, ?", which goes inside IN ( ).
            for (int i = 0; i < numOfRuleTypes; i++) {
                if (i == 0) {
                    parmPlaceholders = parmPlaceholders + "?";
                } else {
                    parmPlaceholders = parmPlaceholders + ", ?";
                }
            }

            // build sql statement
            prepareStatement("SELECT Z.ZONEID, Z.GRPID, Z.CLASSID, Z.RULE, Z.ACTION, Z.TAGID, Z.DISPLAYVIOLATION, Z.EVENTVIOLATION, Z.RULEID, Z.CREDAT "
                    + "FROM IBMATLAS.ZONEBUSINESSRULES AS Z " + "WHERE Z.RULE IN (" + parmPlaceholders + ")");
            // JDBC parameter indices start at 1, so array element i is bound at position i + 1.
            for (int i = 0; i < numOfRuleTypes; i++) {
                preparedStatement.setString(i + 1, ruleTypes[i]);
            }

            // execute query and extract result
            read();
            extractResult();
        } catch (SQLException sqlEx) {
            new SQLExceptionWrapper(sqlEx, className + ",findByRuleTypes: Setting values on prepared statement failed for table "
                    + "IBMATLAS.ZONEBUSINESSRULES ");
        }

        return list;
    }

    /**
     * findAlls ZoneBusinessRules.
     * 
     * @throws AtlasDBException
     *             if SQLException occurs
     */
    public List findAll() throws AtlasDBException {
        // No WHERE clause and no bound parameters, so every rule in the table is returned and
        // there is no SQLException to catch here.
        prepareStatement("SELECT Z.ZONEID, Z.GRPID, Z.CLASSID, "
                + "Z.RULE, Z.ACTION, Z.TAGID, Z.DISPLAYVIOLATION, Z.EVENTVIOLATION, "
                + "Z.RULEID, Z.CREDAT FROM IBMATLAS.ZONEBUSINESSRULES AS Z");

        read();
        extractResult();

        return list;
    }

    /**
     * Get latest available timestamp in database.
     * 
     * @return Timestamp latest timestamp.
     * @throws AtlasDBException
     *             database retrieving exception.
     */
    public Timestamp getLatestTimestamp() throws AtlasDBException {
        // Delegates to the inherited lookup, passing this DAO's table name without the schema
        // prefix.
        return getLatestTimestamp("ZONEBUSINESSRULES");
    }

    /**
     * Extract next row from ZONEBUSINESSRULES table result set and generate appropriate object out of it.
     */
    @Override
    public void extractRow(ResultSet resultSet) throws SQLException {
        // Called once per result row; each call builds a fresh bean and appends it to the
        // inherited list.
        ZoneBusinessRule zbr = new ZoneBusinessRule();

        // set rule Id
        zbr.setRuleId(resultSet.getInt("RULEID"));

        // set zone id
        zbr.setZoneId(resultSet.getInt("ZONEID"));

        // should deal with null value
        int id = resultSet.getInt("CLASSID");
        // getInt returns 0 for a SQL NULL, so wasNull is what separates a stored 0 from a missing
        // value; a NULL CLASSID becomes a null Integer rather than 0.
        zbr.setClassId(resultSet.wasNull() ? null : new Integer(id));

        // should deal with null value
        id = resultSet.getInt("GRPID");
        // The same wasNull check keeps a NULL GRPID as null instead of 0.
        zbr.setGroupId(resultSet.wasNull() ? null : new Integer(id));

        // should deal with null value
        String tagId = resultSet.getString("TAGID");
        // setTagId is called only for a non-null value; otherwise the tag id keeps whatever
        // default the new bean has.
        if (!resultSet.wasNull()) zbr.setTagId(tagId);

        // mnemonic code for rule
        zbr.setRuleMnemonic(resultSet.getString("RULE"));

        // rule+arguments in unparsed string form
        zbr.setAction(resultSet.getString("ACTION"));

        // optimistic locking field
        zbr.setCredat(resultSet.getTimestamp("CREDAT"));

        String flag = resultSet.getString("DISPLAYVIOLATION");
        // Only "Y" in either case gives true; a NULL column or any other text gives false.
        boolean bFlag = (flag != null && flag.equalsIgnoreCase("Y")) ? true : false;
        zbr.setDisplayViolation(bFlag);

        flag = resultSet.getString("EVENTVIOLATION");
        // EVENTVIOLATION is decoded with the same rule as DISPLAYVIOLATION.
        bFlag = (flag != null && flag.equalsIgnoreCase("Y")) ? true : false;
        zbr.setEventOnViolation(bFlag);

        // clear has() flags
        zbr.clearFlagVars();

        // add ZONEBUSINESSRULES bean to the list
        list.add(zbr);
    }
}
