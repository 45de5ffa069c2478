package com.ibm.atlas.dbaccess;

import com.ibm.atlas.adminobjects.ZoneClass;
import com.ibm.atlas.dbutils.SQLExceptionWrapper;
import com.ibm.atlas.exception.dataaccess.AtlasDBConcurrentException;
import com.ibm.atlas.exception.dataaccess.AtlasDBDataNotFoundException;
import com.ibm.atlas.exception.dataaccess.AtlasDBException;
import com.ibm.atlas.message.MessageCode;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.HashMap;
import java.util.List;

/**
 * Class that implements the database access for ZoneClass objects
 *
 */
public class DBZoneClasses extends DBObject { 

	static final String cpr = "Licensed Materials - Property of Acme\r\n"
			+ "\r\n"
			+ "(C) Copyright Acme Corp. 2005, 2007 All Rights Reserved.\r\n"
			+ "\r\n"
			+ "US Government Users Restricted Rights - Use, duplication or\r\n"
			+ "disclosure restricted by GSA ADP Schedule Contract with\r\n"
			+ "Acme Corp.\r\n";
	
	private static final String className = DBZoneClasses.class.getName();

    public Connection internalConn = null;
    
	/**
	 * The constructor without connection parameter.
	 * @throws AtlasDBException
	 */
	public DBZoneClasses() throws AtlasDBException {
		super();
	}
	


	/**
	 * The constructor allows connection object to be passed as a parameter
	 * In the case where different queries within the same object
	 * operate under the same connection.
	 * @param aConnection
	 */
	public DBZoneClasses(Connection aConnection) {
		super(aConnection);
	}


    /**
     * Retrieves a list of all Zoneclasses.
     * @return A list of zone classes
     */
	public List findAll() throws AtlasDBException {
		// This reads only the live table. For past states use findAll(Timestamp).
		prepareStatement("SELECT * FROM IBMATLAS.ZONECLASSES");
		read();
		extractResult();
		return list;	
	}

    /**
     * Retrieves a list of all zoneclasses as they were at a certain time.
     * Is mainly used for historic statistical queries.
     * @param timeStamp Timestamp that marks the point in time at which the query is interested in
     * @return List of zoneclass elements.
     * @throws AtlasDBException
     */
	public List findAll(Timestamp timeStamp) throws AtlasDBException {
		// For each CLASSID this picks the newest history row written at or before the given time,
		// then drops it if that row is a delete. Example: rows C at t1, U at t3 and D at t5. A
		// query at t4 returns the U row, and a query at t6 returns nothing for that class.
		prepareStatement("SELECT * FROM HIST.ZONECLASSES AS ZC1 "
                + "WHERE ZC1.CRUD <> 'D' AND ZC1.CREDAT = "
				+ "(SELECT MAX(CREDAT) FROM HIST.ZONECLASSES AS ZC2 "
				+ "WHERE ZC2.CLASSID = ZC1.CLASSID AND ZC2.CREDAT <= ?)");  
		try {
			preparedStatement.setTimestamp(1, timeStamp);
		} catch (SQLException sqlEx) {
			new SQLExceptionWrapper(sqlEx, className + ",findAll: Setting values on prepared statement failed for table HIST.ZONECLASSES ");
		}
		read();
		extractResult();
		return list;
	}  

    /**
     * Retrieves the ZoneClass objects with the given ClassId.
     * @param classId The unique identifier number to fetch
     * @return A list with the fetched zone class objects
     * @throws AtlasDBException
     */
	public List findByClassId(int classId) throws AtlasDBException {
		try {
			// This selects by key, so the list holds at most one row for an existing id and is
			// empty otherwise.
			prepareStatement("SELECT * FROM IBMATLAS.ZONECLASSES WHERE CLASSID = ?");
			preparedStatement.setInt(1, classId);
		} catch (SQLException sqlEx) {
			new SQLExceptionWrapper(sqlEx, className + ",findByClassId: Setting values on prepared statement failed for table IBMATLAS.ZONECLASSES ");
		}
		read();
		extractResult();
		return list;
	}

    /**
     * Retrieves the ZoneClass objects with the given parent ClassId
     * @param parentClassId The parent class id to fetch the children of
     * @return A list with the fetched zone class objects
     * @throws AtlasDBException
     */
        public List findByParentClassId(int parentClassId) throws AtlasDBException {
                try {
                        // Classes without a parent (NULL) are never matched here, because SQL
                        // equality is never true for NULL.
                        prepareStatement("SELECT * FROM IBMATLAS.ZONECLASSES WHERE PARENTCLASSID = ?");
                        preparedStatement.setInt(1, parentClassId);
                } catch (SQLException sqlEx) {
                        new SQLExceptionWrapper(sqlEx, className + ",findByParentClassId: Setting values on prepared statement failed for table IBMATLAS.ZONECLASSES ");
                }
                read();
                extractResult();
                return list;
        }


	/**
	 * Sets all the values of a fetched row in the result set to a zoneclass object and puts it in the list
	 */
	@Override
	public void extractRow(ResultSet resultSet) throws SQLException {
		ZoneClass zoneClass = new ZoneClass();
		zoneClass.setClassId(resultSet.getInt("CLASSID"));
		int parentId = resultSet.getInt("PARENTCLASSID");
		// getInt returns 0 for SQL NULL, so only wasNull can tell a root class from a parent id of
		// 0. For NULL, the parent id is left unset.
		if (!resultSet.wasNull()) {
			zoneClass.setParentClassId(new Integer(parentId));
		}
		zoneClass.setClassName(resultSet.getString("CLASSNAME"));
		zoneClass.setDescription(resultSet.getString("DESCRIPTION"));
		zoneClass.setAttributeSchema(resultSet.getString("ATTRIBUTE_SCHEMA"));
		zoneClass.setCredat(resultSet.getTimestamp("CREDAT"));
		// This runs after all setters, so the flags reflect the state read from the database
		// rather than the setter calls above.
		zoneClass.clearFlagVars();
		list.add(zoneClass);
	}   
    
    
    /**
     * Inserts a new zone class into the database, sets its generated classId
     * and writes a create entry into the history table, all within one transaction.
     * @param newZoneClass Zone class that should be written on the database
     * @throws AtlasDBException
     */
	public void create(ZoneClass newZoneClass) throws AtlasDBException {      
        try {
            // Starting an transaction on the database
            // All executions are then under the same transaction until the endTransaction/
            // rollbackTransaction methods
            internalConn = startTransaction();                          

            prepareStatement("INSERT INTO IBMATLAS.ZONECLASSES (CLASSID, PARENTCLASSID, CLASSNAME, DESCRIPTION, ATTRIBUTE_SCHEMA) VALUES(?, ?, ?, ?, ?)");
            try {
                // A null parent id is written as SQL NULL and marks a top-level class. The same
                // rule applies in each insert and update below.
                if (newZoneClass.getParentClassId() != null)
                    preparedStatement.setInt(2, newZoneClass.getParentClassId().intValue());
                else
                    preparedStatement.setNull(2, Types.INTEGER);
                preparedStatement.setString(3, newZoneClass.getClassName());
                preparedStatement.setString(4, newZoneClass.getDescription());

                preparedStatement.setString(5, newZoneClass.getAttributeSchema());
            } catch (SQLException se) {
                new SQLExceptionWrapper(se, className + ",create: Setting values on prepared statement failed for table IBMATLAS.ZONECLASSES ");
            }
            // CLASSID (parameter 1) is not bound here. The id comes back from insertWithGenKey and
            // is stored on the object, so the caller sees it. The history insert must follow,
            // because it needs this id.
            newZoneClass.setClassId(insertWithGenKey("IBMATLAS.ZONECLASSES_SEQID"));
    
            prepareStatement2("INSERT INTO HIST.ZONECLASSES (CLASSID, PARENTCLASSID, CLASSNAME, DESCRIPTION, ATTRIBUTE_SCHEMA, CRUD) VALUES(?, ?, ?, ?, ?, ?)");
            try {
                preparedStatement2.setInt(1, newZoneClass.getClassId());
                if (newZoneClass.getParentClassId() != null)
                    preparedStatement2.setInt(2, newZoneClass.getParentClassId().intValue());
                else
                    preparedStatement2.setNull(2, Types.INTEGER);
    
                preparedStatement2.setString(3, newZoneClass.getClassName());
                preparedStatement2.setString(4, newZoneClass.getDescription());
                preparedStatement2.setString(5, newZoneClass.getAttributeSchema());
                // "C", "U" and "D" in CRUD mark create, update and delete rows in the history
                // table. The timestamp query above skips classes whose latest row is "D".
                preparedStatement2.setString(6, "C");
            } catch (SQLException se){
                new SQLExceptionWrapper(se, className + ",create: Setting values on prepared statement failed for table HIST.ZONECLASSES ");
            }
            insertupdatedelete2();       
                    
            endTransaction();
        } catch (AtlasDBException dbEx) {
            // Any failure after startTransaction undoes the live and history writes together, so
            // the two tables never disagree. The exception is then rethrown to the caller.
            rollbackTransaction();
            throw(dbEx);
        }

	}

    /**
     * Updates an existing zone class in the database and writes an update entry
     * into the history table, all within one transaction.
     * The attributes CREDAT is selected and compared to the attributes CREDAT of the object to be updated.
     * If an other user has updated the object in the meantime, they won't match and the update will be rejected.
     * @param updZoneClass Zone class that should be written on the database
     * @throws AtlasDBException
     */
	public void update(ZoneClass updZoneClass) throws AtlasDBException {
        
        try {
            // starting transaction on the database
            // all executions are then under the same transaction until the commit resp. rollback
            internalConn = startTransaction();                          

            // selecting the zoneclass object from the table to check for concurrency conflicts
            prepareStatement("SELECT * FROM IBMATLAS.ZONECLASSES WHERE CLASSID = ? FOR UPDATE");
            try {
                preparedStatement.setInt(1, updZoneClass.getClassId());
            } catch (SQLException sqlEx) {
                new SQLExceptionWrapper(sqlEx, className + ",update: Setting values "+ updZoneClass.toString() + 
                                        " in prepared statement failed for table IBMATLAS.ZONECLASSES ");
            }
                     
            read();
            extractResult();

            // if no entry was found an exception is thrown
            if (list.size() == 0) {
                Object[] args = new Object[2];
                args[0] = "IBMATLAS.ZONECLASSES";
                args[1] = "CLASSID = " + updZoneClass.getClassId();
                throw (new AtlasDBDataNotFoundException(args, 
                                                        null, className + "," + "update" + ":" + 
                                                        " Unable to find entry in table IBMATLAS.ZONECLASSES "));
            }
            // checking if object has been updated by other users in the meantime
            ZoneClass zoneClass = (ZoneClass)list.get(0);
            // This is an optimistic check. The caller's object must carry the CREDAT it was read
            // with, and every update resets CREDAT to CURRENT_TIMESTAMP. So any write made since
            // that read makes the two values differ.
            if (!(updZoneClass.getCredat().equals(zoneClass.getCredat()))){
                HashMap aKeyList = new HashMap();
                aKeyList.put("CLASSID", String.valueOf(updZoneClass.getClassId()));
                aKeyList.put("tablename", "IBMATLAS.ZONECLASSES");
                throw (new AtlasDBConcurrentException(MessageCode.ATL08004E,
                              aKeyList, className + ".update; Credat act/upd:" + zoneClass.getCredat() + "/" + updZoneClass.getCredat()));
            }

            // Parameters 1 to 4 are the new column values, and parameter 5 is the key. CREDAT is
            // set by the database, not taken from the object.
            prepareStatement2("UPDATE IBMATLAS.ZONECLASSES SET CREDAT = (CURRENT_TIMESTAMP), " + 
                              "PARENTCLASSID=?, CLASSNAME=?, DESCRIPTION=?, ATTRIBUTE_SCHEMA=? WHERE CLASSID=?"); 
            try {
                if (updZoneClass.getParentClassId() != null)
                    preparedStatement2.setInt(1, updZoneClass.getParentClassId().intValue());
                else
                    preparedStatement2.setNull(1, Types.INTEGER);
                preparedStatement2.setString(2, updZoneClass.getClassName());
                preparedStatement2.setString(3, updZoneClass.getDescription());
                preparedStatement2.setString(4, updZoneClass.getAttributeSchema());

                preparedStatement2.setInt(5, updZoneClass.getClassId());
            } catch (SQLException se){
                new SQLExceptionWrapper(se, className + ",update: Setting values "+ updZoneClass.toString() + 
                                        " in prepared statement failed for table IBMATLAS.ZONECLASSES ");
            }
            insertupdatedelete2();       
         
            // insert a new row in the history table with update flag
            prepareStatement3("INSERT INTO HIST.ZONECLASSES (CLASSID, PARENTCLASSID, " + 
                              "CLASSNAME, DESCRIPTION, ATTRIBUTE_SCHEMA, CRUD) VALUES(?, ?, ?, ?, ?, ?)");
            try {
                preparedStatement3.setInt(1, updZoneClass.getClassId());

                if (updZoneClass.getParentClassId() != null)
                    preparedStatement3.setInt(2, updZoneClass.getParentClassId().intValue());
                else
                    preparedStatement3.setNull(2, Types.INTEGER);

                preparedStatement3.setString(3, updZoneClass.getClassName());
                preparedStatement3.setString(4, updZoneClass.getDescription());
                preparedStatement3.setString(5, updZoneClass.getAttributeSchema());
                preparedStatement3.setString(6, "U");

            } catch (SQLException se) {
                new SQLExceptionWrapper(se, className + ",update: Setting values "+ updZoneClass.toString() + 
                                        " in prepared statement failed for table HIST.ZONECLASSES ");
            }
            insertupdatedelete3();

            endTransaction();
        } catch (AtlasDBException dbEx) {
            rollbackTransaction();
            throw(dbEx);
        }
	}

    /**
     * Deletes one Zone class object using its classId
     * @param classId The unique identifier number for deleting the object
     * @throws AtlasDBException
     */
	public void delete(int classId) throws AtlasDBException {

		try {
			internalConn = startTransaction();

			// insert a new row in the history table with delete flag
			prepareStatement2("INSERT INTO HIST.ZONECLASSES (CLASSID, PARENTCLASSID, CLASSNAME, DESCRIPTION, ATTRIBUTE_SCHEMA, CRUD) "
					+ "SELECT CLASSID, PARENTCLASSID, CLASSNAME, DESCRIPTION, ATTRIBUTE_SCHEMA, 'D' FROM IBMATLAS.ZONECLASSES WHERE CLASSID=?");
			try {
				preparedStatement2.setInt(1, classId);
			} catch (SQLException se) {
				new SQLExceptionWrapper(se, className + ",delete: Setting values on prepared statement failed for table HIST.ZONECLASSES ");
			}
			insertupdatedelete2();

			prepareStatement("DELETE FROM IBMATLAS.ZONECLASSES WHERE CLASSID=?");
			try {
				preparedStatement.setInt(1, classId);
			} catch (SQLException se) {
				new SQLExceptionWrapper(se, className + ",delete: Setting values on prepared statement failed for table IBMATLAS.ZONECLASSES ");
			}
			insertupdatedelete();

			endTransaction();
		} catch (AtlasDBException dbEx) {
			rollbackTransaction();
			throw(dbEx);
		}
	
	}

    /**
     * Returns the latest timestamp from the zoneclass tables of the database.
     * This timestamp can also be used as a snapshot 'version number' for
     * zoneclass information.
     * @return Timestamp that marks the latest modifications on a zoneclass object
     * @throws AtlasDBException
     */
	public Timestamp getLatestTimestamp() throws AtlasDBException {
		// The table name is passed without a schema. The result serves as a version marker that
		// changes whenever any zone class changes.
		return getLatestTimestamp("ZONECLASSES");
	}

}
