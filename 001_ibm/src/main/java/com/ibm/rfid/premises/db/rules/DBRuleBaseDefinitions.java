/*
 * Reads and writes versioned rule-base definitions in IBMATLAS.RULE_BASE_DEFS through the
 * inherited DBObject statement helpers. Each method first prepares SQL, binds parameters on the
 * inherited preparedStatement, then calls read and extractResult and takes rows from the inherited
 * list, or calls insertupdatedelete for writes. ID plus RULE_TS addresses a single row, while
 * CREDAT marks its version: the finders pick the newest CREDAT, and update and delete use it as an
 * optimistic concurrency token. Write failures roll back the transaction and rethrow.
 */
package com.ibm.rfid.premises.db.rules;

import com.ibm.atlas.dbaccess.DBObject;
import com.ibm.atlas.exception.dataaccess.AtlasDBConcurrentException;
import com.ibm.atlas.exception.dataaccess.AtlasDBException;
import com.ibm.atlas.message.MessageCode;
import com.ibm.rfid.premises.rules.RuleBaseDefinitions;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.HashMap;
import java.util.List;

public class DBRuleBaseDefinitions extends DBObject {
    
	static final String cpr =  
		"Licensed Materials - Property of IBM\r\n" +
		"\r\n" +
		"(C) Copyright IBM Corp. 2005, 2007 All Rights Reserved.\r\n" +
		"\r\n" +
		"US Government Users Restricted Rights - Use, duplication or\r\n" +
		"disclosure restricted by GSA ADP Schedule Contract with\r\n" +
		"IBM Corp.\r\n" +
		"";

/**
 * Prefix for the context text of every AtlasDBException built here, as in
 * "className,findLatestById: ...".
 */
private static final String className = DBRuleBaseDefinitions.class.getName();        

public DBRuleBaseDefinitions() {
}

public DBRuleBaseDefinitions(Connection aConnection) {
	super(aConnection);
}

/**
 * Returns the latest RuleBaseDefinitions record for each id
 */
public List findAll() throws AtlasDBException {
    prepareStatement(
"SELECT RULE_TS, ID, DESCRIPTION, DEFINITIONS, STATUS, CREDAT " +
  "FROM IBMATLAS.RULE_BASE_DEFS " +
  "WHERE CREDAT IN (SELECT MAX(CREDAT) FROM IBMATLAS.RULE_BASE_DEFS GROUP BY ID)");

    read();
    extractResult();
    return list;
}


/**
 * Returns latest Rule Base Definition
 */
public RuleBaseDefinitions findLatest() throws AtlasDBException {
    prepareStatement(
"SELECT RULE_TS, ID, DESCRIPTION, DEFINITIONS, STATUS, CREDAT " +
  "FROM IBMATLAS.RULE_BASE_DEFS " +
  "WHERE CREDAT = (SELECT MAX(CREDAT) FROM IBMATLAS.RULE_BASE_DEFS)");

    read();
    extractResult();
    if (list.size() == 0) {
		return null;
    } else {
        return (RuleBaseDefinitions)(list.get(0));
    }
}

/**
 * Returns latest Rule Base Definition for id
 */
public RuleBaseDefinitions findLatestById(String id) throws AtlasDBException {
    prepareStatement(
"SELECT RULE_TS, ID, DESCRIPTION, DEFINITIONS, STATUS, CREDAT " +
  "FROM IBMATLAS.RULE_BASE_DEFS " +
  "WHERE ID = ? " +
  "AND CREDAT = (SELECT MAX(CREDAT) FROM IBMATLAS.RULE_BASE_DEFS WHERE ID = ?)");

    try {
        preparedStatement.setString(1, id);
        preparedStatement.setString(2, id);
    } catch (java.sql.SQLException sqlEx) {
        throw new AtlasDBException(null, 
            null,
            sqlEx,
            className + "," + "findLatestById" + ":"
                + " Setting values on prepared statement failed for table "
                + "IBMATLAS.RULE_BASE_DEFS ");
    }

    read();
    extractResult();

    if (list.size() == 0) {
        return null;
    } else {
	    return (RuleBaseDefinitions)(list.get(0));
    }

}

/**
 * Returns latest Rule Base Definition for id
 */
public RuleBaseDefinitions findById(String id) throws AtlasDBException {
    return findLatestById(id);
}

/**
 * Returns RuleBaseDefinitions for id and timestamp
 */
public RuleBaseDefinitions findByIdAndTimestamp(String id, int timestamp) throws AtlasDBException {
    prepareStatement(
"SELECT RULE_TS, ID, DESCRIPTION, DEFINITIONS, STATUS, CREDAT " +
  "FROM IBMATLAS.RULE_BASE_DEFS " +
  "WHERE ID = ? " +
  "AND RULE_TS = ?");

    try {
        preparedStatement.setString(1, id);
	    preparedStatement.setInt(2, timestamp);
    } catch (java.sql.SQLException sqlEx) {
		throw new AtlasDBException(null, 
		    null,
			sqlEx,
			className + "," + "findByIdAndTimestamp" + ":"
				+ " Setting values on prepared statement failed for table "
				+ "IBMATLAS.RULE_BASE_DEFS ");
	}

    read();
    extractResult();
    if (list.size() == 0) {
		return null;
    } else {
	    return (RuleBaseDefinitions)(list.get(0));
    }
}


/**
 * insert db
 */
public void create(RuleBaseDefinitions ruleBaseDefinitions)  throws AtlasDBException {
	try {

	    prepareStatement(
		  "INSERT INTO IBMATLAS.RULE_BASE_DEFS (RULE_TS, ID, DESCRIPTION, DEFINITIONS, STATUS, CREDAT) VALUES (?, ?, ?, ?, ?, ?)");

        if (ruleBaseDefinitions.getCredat() == null) {
            Timestamp ts = getServerTimestamp();
            ruleBaseDefinitions.setTimestamp((int) ts.getTime());
            ruleBaseDefinitions.setCredat(ts);
        }

		try {

		    preparedStatement.setInt(1, ruleBaseDefinitions.getTimestamp());
		    preparedStatement.setString(2, ruleBaseDefinitions.getId());
		    preparedStatement.setString(3, ruleBaseDefinitions.getDescription());
		    preparedStatement.setString(4, ruleBaseDefinitions.getDefinitions());
		    preparedStatement.setString(5, ruleBaseDefinitions.getStatus());
		    preparedStatement.setTimestamp(6, ruleBaseDefinitions.getCredat());

		} catch (java.sql.SQLException sqlEx) {
			throw new AtlasDBException(null, 
			    null,
				sqlEx,
				className + "," + "create" + ":"
					+ " Setting values on prepared statement failed for table "
					+ "IBMATLAS.RULE_BASE_DEFS ");
		}

        insertupdatedelete();		

	} catch (AtlasDBException dbEx) {
        // Only the write stage sits inside this try, so a failure in preparing, binding or
        // executing the insert rolls back the transaction before the exception reaches the caller.
        rollbackTransaction();
		throw dbEx;
	}
}

/**
 * update db. Returns number of rows updated
 */
public int update(RuleBaseDefinitions ruleBaseDefinitions) throws AtlasDBException {

	int entriesUpdated = 0;
	
    prepareStatement(
"SELECT RULE_TS, ID, DESCRIPTION, DEFINITIONS, STATUS, CREDAT FROM IBMATLAS.RULE_BASE_DEFS WHERE ID = ? AND RULE_TS = ?");

    try {
        preparedStatement.setString(1, ruleBaseDefinitions.getId());
	    preparedStatement.setInt(2, ruleBaseDefinitions.getTimestamp());
    } catch (java.sql.SQLException sqlEx) {
		throw new AtlasDBException(null, 
		    null,
			sqlEx,
			className + "," + "findByIdAndTimestamp" + ":"
				+ " Setting values on prepared statement failed for table "
				+ "IBMATLAS.RULE_BASE_DEFS ");
	}

	read();
	extractResult();
	if (list.size() == 0) {
	   return entriesUpdated;
	}

	RuleBaseDefinitions oldRuleBaseDefinitions = (RuleBaseDefinitions)(list.get(0));

	// Optimistic concurrency check: the stored row must not have changed since it was read
	if (!oldRuleBaseDefinitions.getCredat().equals(ruleBaseDefinitions.getCredat())) {
       HashMap aKeyList = new HashMap();
		aKeyList.put("ID", ruleBaseDefinitions.getId());
		aKeyList.put("RULE_TS", String.valueOf(ruleBaseDefinitions.getTimestamp()));
		aKeyList.put("tablename", "IBMATLAS.RULE_BASE_DEFS");
		
		throw new AtlasDBConcurrentException(MessageCode.ATL08004E, aKeyList, className + ".update; Credat ruleBaseDefinitions/upd:" + oldRuleBaseDefinitions.getCredat() + "/" + ruleBaseDefinitions.getCredat());
	}

    prepareStatement("UPDATE IBMATLAS.RULE_BASE_DEFS SET DESCRIPTION = ?, DEFINITIONS = ?, STATUS = ?, CREDAT = ? " +
"WHERE ID = ? AND RULE_TS = ?");

	try {

		// The caller's object receives the new CREDAT before the write, so after a successful
		// update it holds the token needed for its next update or delete.
		ruleBaseDefinitions.setCredat(getServerTimestamp());

		try {

		    preparedStatement.setString(1, ruleBaseDefinitions.getDescription());
		    preparedStatement.setString(2, ruleBaseDefinitions.getDefinitions());
		    preparedStatement.setString(3, ruleBaseDefinitions.getStatus());
		    preparedStatement.setTimestamp(4, ruleBaseDefinitions.getCredat());
		    preparedStatement.setString(5, ruleBaseDefinitions.getId());
			preparedStatement.setInt(6, ruleBaseDefinitions.getTimestamp());

		} catch (java.sql.SQLException sqlEx) {
			throw new AtlasDBException(null, 
			    null,
				sqlEx,
				className + "," + "update" + ":"
					+ " Setting values on prepared statement failed for table "
					+ "IBMATLAS.RULE_BASE_DEFS ");
		}

        // Returns the count from insertupdatedelete, which is 1 for the single row matched by ID
        // and RULE_TS when that row still exists.
        entriesUpdated = insertupdatedelete();
		return entriesUpdated;
	} catch (AtlasDBException dbEx) {
        rollbackTransaction();
		throw dbEx;
	}
}


/**
 * delete db. Returns number of rows deleted
 */
public int delete(RuleBaseDefinitions ruleBaseDefinitions) throws AtlasDBException {

	int entriesDeleted = 0;

    prepareStatement(
"SELECT RULE_TS, ID, DESCRIPTION, DEFINITIONS, STATUS, CREDAT FROM IBMATLAS.RULE_BASE_DEFS WHERE ID = ? AND RULE_TS = ?");

    try {
        preparedStatement.setString(1, ruleBaseDefinitions.getId());
	    preparedStatement.setInt(2, ruleBaseDefinitions.getTimestamp());
    } catch (java.sql.SQLException sqlEx) {
		throw new AtlasDBException(null, 
		    null,
			sqlEx,
			className + "," + "findByIdAndTimestamp" + ":"
				+ " Setting values on prepared statement failed for table "
				+ "IBMATLAS.RULE_BASE_DEFS ");
	}

	read();
	extractResult();
	if (list.size() == 0) {
	   return entriesDeleted;
	}

	RuleBaseDefinitions oldRuleBaseDefinitions = (RuleBaseDefinitions)(list.get(0));

	// Optimistic concurrency check: the stored row must not have changed since it was read
	if (!oldRuleBaseDefinitions.getCredat().equals(ruleBaseDefinitions.getCredat())) {
        HashMap aKeyList = new HashMap();
		aKeyList.put("ID", ruleBaseDefinitions.getId());
		aKeyList.put("RULE_TS", String.valueOf(ruleBaseDefinitions.getTimestamp()));
		aKeyList.put("tablename", "IBMATLAS.RULE_BASE_DEFS");
		
		throw new AtlasDBConcurrentException(MessageCode.ATL08004E, aKeyList, className + ".delete; Credat ruleBaseDefinitions/del:" + oldRuleBaseDefinitions.getCredat() + "/" + ruleBaseDefinitions.getCredat());
	}

	// The caller's CREDAT is replaced with server time before the DELETE; the DELETE binds only ID
	// and RULE_TS, so this value does not affect which row is removed.
	ruleBaseDefinitions.setCredat(getServerTimestamp());
	
	prepareStatement(
"DELETE FROM IBMATLAS.RULE_BASE_DEFS WHERE ID = ? AND RULE_TS = ?");

	try {
		try {
	        preparedStatement.setString(1, ruleBaseDefinitions.getId());
	        preparedStatement.setInt(2, ruleBaseDefinitions.getTimestamp());
	    } catch (java.sql.SQLException sqlEx) {
			throw new AtlasDBException(null, 
			    null,
				sqlEx,
				className + "," + "delete" + ":"
					+ " Setting values on prepared statement failed for table "
					+ "IBMATLAS.RULE_BASE_DEFS ");
		}

        entriesDeleted = insertupdatedelete();
		return entriesDeleted;
	} catch (AtlasDBException dbEx) {
        rollbackTransaction();
		throw dbEx;
	}
}



/**
 * Inserts a copy of the definitions into HIST.RULE_BASE_DEFS along with a crudValue marker in the
 * CRUD column. It overwrites the caller's CREDAT with server time first, so the object leaves with
 * the history row's stamp.
 */
private void createHistoryEntry(String crudValue, RuleBaseDefinitions ruleBaseDefinitions) throws AtlasDBException {
	try {

	    prepareStatement(
		  "INSERT INTO HIST.RULE_BASE_DEFS (RULE_TS, ID, DESCRIPTION, DEFINITIONS, STATUS, CREDAT, CRUD) VALUES (?, ?, ?, ?, ?, ?, ?)");

        ruleBaseDefinitions.setCredat(getServerTimestamp());

		try {

		    preparedStatement.setInt(1, ruleBaseDefinitions.getTimestamp());
		    preparedStatement.setString(2, ruleBaseDefinitions.getId());
		    preparedStatement.setString(3, ruleBaseDefinitions.getDescription());
		    preparedStatement.setString(4, ruleBaseDefinitions.getDefinitions());
		    preparedStatement.setString(5, ruleBaseDefinitions.getStatus());
		    preparedStatement.setTimestamp(6, ruleBaseDefinitions.getCredat());
		    preparedStatement.setString(7, crudValue);

		} catch (java.sql.SQLException sqlEx) {
			throw new AtlasDBException(null, 
			    null,
				sqlEx,
				className + "," + "create" + ":"
					+ " Setting values on prepared statement failed for table "
					+ "HIST.RULE_BASE_DEFS ");
		}
        insertupdatedelete();
	} catch (AtlasDBException dbEx) {
        rollbackTransaction();
		throw dbEx;
	}
}

/**
 * Maps the current result-set row onto a new RuleBaseDefinitions by column name and appends it to
 * the inherited list, which the find, update and delete methods read after extractResult.
 */
public void extractRow(ResultSet resultSet) throws SQLException {
    RuleBaseDefinitions ruleBaseDefinitions = new RuleBaseDefinitions();
    ruleBaseDefinitions.setTimestamp(resultSet.getInt("RULE_TS"));
    ruleBaseDefinitions.setId(resultSet.getString("ID"));
    ruleBaseDefinitions.setDescription(resultSet.getString("DESCRIPTION"));
    ruleBaseDefinitions.setDefinitions(resultSet.getString("DEFINITIONS"));
    ruleBaseDefinitions.setStatus(resultSet.getString("STATUS"));
    ruleBaseDefinitions.setCredat(resultSet.getTimestamp("CREDAT"));
    // Runs after all six setters, so the object added to the list carries the cleared flag state
    // rather than whatever state those setters left.
    ruleBaseDefinitions.clearFlagVars();
	list.add(ruleBaseDefinitions);
}


}
