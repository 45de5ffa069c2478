package com.ibm.atlas.dbaccess;

import com.ibm.atlas.adminobjects.ZoneGroup;
import com.ibm.atlas.dbutils.SQLExceptionWrapper;
import com.ibm.atlas.exception.dataaccess.AtlasDBConcurrentException;
import com.ibm.atlas.exception.dataaccess.AtlasDBDataNotFoundException;
import com.ibm.atlas.exception.dataaccess.AtlasDBException;
import com.ibm.atlas.message.MessageCode;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;

/**
 * <p>
 * The table access class for the database table <code>IBMATLAS.ZONEGROUPS</code>.
 * </p>
 * 
 */
public class DBZoneGroups extends DBObject
{
  
  static final String cpr =
    "Licensed Materials - Property of Fabrikam\r\n\r\n" + "(C) Copyright Fabrikam Inc. 2005, 2007 All Rights Reserved.\r\n\r\n"
    + "US Government Users Restricted Rights - Use, duplication or\r\n"
    + "disclosure restricted by GSA ADP Schedule Contract with\r\n" + "Fabrikam Inc.\r\n";
  
  
  private final static String className = DBZoneGroups.class.getName();
  
  
  
  
  /**
   * 
   * Access to table <code>IBMATLAS.ZONEGROUPS</code>
   *
   * @throws AtlasDBException
   */
  public DBZoneGroups() throws AtlasDBException
  {
    
    super();
    
  }
  
  /**
   * 
   * Access to table <code>IBMATLAS.ZONEGROUPS</code> in the case of a pre-existing db connection
   *
   * @param aConnection foreign connection to use
   */
  public DBZoneGroups(Connection aConnection)
  {
    
    super(aConnection);
    
  }
  
  
  
  /**
   * 
   * All DBZoneGroups readable from
   * table <code>IBMATLAS.ZONEGROUPS</code>
   *
   * @throws AtlasDBException
   */
  public List findAll() throws AtlasDBException
  {
    prepareStatement("SELECT * FROM IBMATLAS.ZONEGROUPS");
    read();
    extractResult();
    
    return list;
    
  } // end of findAll
  
  
  /**
   * 
   * All DBZoneGroups readable from
   * table <code>IBMATLAS.ZONEGROUPS</code> for zoneId 
   *
   * @param zoneId
   * @throws AtlasDBException
   */
  public List findByZoneID(int zoneId) throws AtlasDBException
  {
    try
    {
      prepareStatement("SELECT * FROM IBMATLAS.ZONEGROUPS WHERE ZONEID = ?");
      preparedStatement.setInt(1, zoneId);
    }
    catch(SQLException sqlEx)
    {
      new SQLExceptionWrapper( sqlEx,  className + ",findByZoneID: Setting values on prepared statement failed for table IBMATLAS.ZONEGROUPS ");
    } 
    read();
    extractResult();
    
    return list;
    
  } // end of findByZoneID
  
  /**
   * 
   * All DBZoneGroups readable from
   * table <code>IBMATLAS.ZONEGROUPS</code> for relZoneId 
   *
   * @param relZoneId
   * @throws AtlasDBException
   */
  public List findByRelZoneId(int relZoneId) throws AtlasDBException
  {
    try
    {
      prepareStatement("SELECT * FROM IBMATLAS.ZONEGROUPS WHERE RELZONEID = ?");
      preparedStatement.setInt(1, relZoneId);
    }
    catch(SQLException sqlEx)
    {
      new SQLExceptionWrapper( sqlEx,  className + ",findByRelZoneId: Setting values on prepared statement failed for table IBMATLAS.ZONEGROUPS ");
    } 
    read();
    extractResult();
    
    return list;
    
  } // end of findByRelZoneId
  
  
  /**
   * 
   * Creates a DBZoneGroups in table <code>IBMATLAS.ZONEGROUPS</code>
   *
   * @param creZoneGroup
   * @throws AtlasDBException This exception will be thrown if the create fails.
   */
  public void create(ZoneGroup creZoneGroup) throws AtlasDBException
  {
    try
    {
      this.startTransaction();
      // CREDAT is not supplied here. Whatever value the table holds is what a later update must
      // match.
      prepareStatement("INSERT INTO IBMATLAS.ZONEGROUPS (GRPID, GRPNAME, DESCRIPTION, PARENTGRPID) VALUES(?, ?, ?, ?)");
      try
      {
        preparedStatement.setInt(1, creZoneGroup.getGrpId());
        preparedStatement.setString(2, creZoneGroup.getGrpName());
        preparedStatement.setString(3, creZoneGroup.getDescription());
        preparedStatement.setInt(4, creZoneGroup.getParentGrpId());
      }
      catch(SQLException se)
      {
        new SQLExceptionWrapper( se,  className + ",create: Setting values on prepared statement failed for table IBMATLAS.ZONEGROUPS ");
      }
      // The main row is written before the HIST row. Both sit in one transaction, so a failure in
      // either rolls back both.
      this.insertupdatedelete();
      this.prepareStatement2("INSERT INTO HIST.ZONEGROUPS (GRPID, GRPNAME, DESCRIPTION, PARENTGRPID, CRUD) VALUES(?,?,?,?,?)") ;
      try
      {        
        preparedStatement2.setInt(1, creZoneGroup.getGrpId());
        preparedStatement2.setString(2, creZoneGroup.getGrpName());
        preparedStatement2.setString(3, creZoneGroup.getDescription());
        preparedStatement2.setInt(4, creZoneGroup.getParentGrpId());
        preparedStatement2.setString(5, "C");
      }  
      catch (SQLException sqlEx)
      {
        new SQLExceptionWrapper( sqlEx, className + ",create: Setting values on prepared statement failed for table HIST.ZONEGROUPS ");
      }
      this.insertupdatedelete2();
      this.endTransaction();
    }
    catch (AtlasDBException dbEx)
    {
      // cancel the transaction
      rollbackTransaction();
      // The exception is rethrown after rollback so the caller still sees the original failure.
      throw dbEx;
    }
    
  } // end of create
  
  
  /**
   * 
   * Updates a DBZoneGroups in table <code>IBMATLAS.ZONEGROUPS</code>
   *
   * @param updZoneGroup
   * @throws AtlasDBException This exception will be thrown if the update fails.
   */
  public void update(ZoneGroup updZoneGroup) throws AtlasDBException
  {
    
     
    try
    {
      this.startTransaction();

      // FOR UPDATE locks the matching rows for the rest of the transaction, so CREDAT cannot
      // change between this check and the UPDATE. The row is keyed by GRPID and PARENTGRPID, the
      // same key the UPDATE uses.
      prepareStatement("SELECT * FROM IBMATLAS.ZONEGROUPS WHERE GRPID = ? AND PARENTGRPID = ? FOR UPDATE");

      try
      {
        this.preparedStatement.setInt(1, updZoneGroup.getGrpId());
        this.preparedStatement.setInt(2, updZoneGroup.getParentGrpId());
      }
      catch(java.sql.SQLException sqlEx)
      {
        new SQLExceptionWrapper( sqlEx,  className + ",update: Setting values " + updZoneGroup.toString() + " in prepared statement failed for table IBMATLAS.ZONEGROUPS ");
      }
      this.read();
      this.extractResult();
      // An empty result means nothing to update. The exception goes to the catch below, which
      // rolls back the started transaction.
      if (list.size() == 0)
      {
        throw new AtlasDBDataNotFoundException(new Object[]{"IBMATLAS.ZONEGROUPS", "PARENTGRPID = " + updZoneGroup.getParentGrpId()},null,  className + ",update: Unable to find entry in table IBMATLAS.ZONEGROUPS ");
      }
      // The CREDAT of the single row matching GRPID and PARENTGRPID is compared.
      ZoneGroup tmpZoneGroup = (ZoneGroup) list.get(0);
      // Optimistic concurrency check. The CREDAT the caller holds must equal the one just read
      // under lock, or another writer changed the row since the caller read it, and ATL08004E is
      // raised. The UPDATE below sets CREDAT to CURRENT_TIMESTAMP, so after a successful update
      // the caller's copy no longer matches and must be read again before a second update.
      if(!(updZoneGroup.getCredat().equals(tmpZoneGroup.getCredat())))
      {
        HashMap aKeyList = new HashMap();
        aKeyList.put("PARENTGRPID", String.valueOf(updZoneGroup.getParentGrpId()));
        aKeyList.put( "tablename", "IBMATLAS.ZONEGROUPS" );
        throw new AtlasDBConcurrentException( MessageCode.ATL08004E, aKeyList, className + ".update; Credat act/upd:" + tmpZoneGroup.getCredat() + "/" + updZoneGroup.getCredat());
      }
      // A second statement object is used so the locking select's statement stays separate from
      // the UPDATE.
      this.prepareStatement2("UPDATE IBMATLAS.ZONEGROUPS SET CREDAT = (CURRENT_TIMESTAMP), GRPID=?,GRPNAME=?,DESCRIPTION=? WHERE GRPID=? AND PARENTGRPID=?");
      try
      {        
        preparedStatement2.setInt(1, updZoneGroup.getGrpId());
        preparedStatement2.setString(2, updZoneGroup.getGrpName());
        preparedStatement2.setString(3, updZoneGroup.getDescription());
        preparedStatement2.setInt(4, updZoneGroup.getGrpId());
        preparedStatement2.setInt(5, updZoneGroup.getParentGrpId());
      }
      catch(SQLException se)
      {
        new SQLExceptionWrapper(se, className + ",update: Setting values " + updZoneGroup.toString() + " in prepared statement failed for table IBMATLAS.ZONEGROUPS ");
      }
      this.insertupdatedelete2();
      
      this.prepareStatement3("INSERT INTO HIST.ZONEGROUPS (GRPID,GRPNAME,DESCRIPTION,PARENTGRPID,CRUD) VALUES(?,?,?,?,?)");
      try
      {        
        preparedStatement3.setInt(1, updZoneGroup.getGrpId());
        preparedStatement3.setString(2, updZoneGroup.getGrpName());
        preparedStatement3.setString(3, updZoneGroup.getDescription());
        preparedStatement3.setInt(4, updZoneGroup.getParentGrpId());
        preparedStatement3.setString(5, "U");
      }
      catch(SQLException sqlEx)
      {
        new SQLExceptionWrapper( sqlEx, className + ",update: Setting values " + updZoneGroup.toString() + " in prepared statement failed for table HIST.ZONEGROUPS ");
      }
      this.insertupdatedelete3();
      
      this.endTransaction();
    }
    catch (AtlasDBException dbEx)
    {
      // cancel the transaction
      rollbackTransaction();
      throw dbEx;
    }
    
  } // end of update
  
  
  /**
   * 
   * Deletes a DBZoneGroups from table <code>IBMATLAS.ZONEGROUPS</code>
   *
   * @param parentGrpId key
   * @throws AtlasDBException This exception will be thrown if the delete fails.
   */
  public void delete(int parentGrpId) throws AtlasDBException
  {
    
    prepareStatement("DELETE FROM IBMATLAS.ZONEGROUPS WHERE PARENTGRPID=?");
    try
    {
      preparedStatement.setInt(1, parentGrpId);
    }
    catch(SQLException se)
    {
      new SQLExceptionWrapper( se,  className + ",delete: Setting values on prepared statement failed for table IBMATLAS.ZONEGROUPS ");
    }
    // Removes every row with this PARENTGRPID and runs outside startTransaction.
    this.insertupdatedelete();
    
  } // end of delete
  
  
  /**
   * Adds a zone group built from the current row of the resultSet to the list
   * 
   * @param resultSet  ResultSet from database table
   */
  @Override
  public void extractRow(ResultSet resultSet) throws SQLException
  {
    
    ZoneGroup aZoneGroup = new ZoneGroup();
    aZoneGroup.setGrpId(resultSet.getInt("GRPID"));
    aZoneGroup.setGrpName(resultSet.getString("GRPNAME"));
    aZoneGroup.setDescription(resultSet.getString("DESCRIPTION"));
    aZoneGroup.setParentGrpId(resultSet.getInt("PARENTGRPID"));
    // CREDAT is kept on the object because update compares it against the locked row.
    aZoneGroup.setCredat(resultSet.getTimestamp("CREDAT"));
    // Called once per row by extractResult. Results accumulate in the shared list that the find
    // methods return.
    list.add(aZoneGroup);
    
  } // end of extractRow
  
  
} // end of class DBZoneGroups
