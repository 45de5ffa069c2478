package com.ibm.atlas.dbaccess;

import com.ibm.atlas.adminobjects.ZoneProperty;
import com.ibm.atlas.dbutils.SQLExceptionWrapper;
import com.ibm.atlas.exception.dataaccess.AtlasDBConcurrentException;
import com.ibm.atlas.exception.dataaccess.AtlasDBException;
import com.ibm.atlas.exception.dataaccess.AtlasDBTooManyRowsException;
import com.ibm.atlas.message.MessageCode;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * <p>
 * The table access class for the database table <code>IBMATLAS.ZONE_PROPERTIES</code>.
 * </p>
 * 
 */
public class DBZoneProperties extends DBObject
{
  
  static final String cpr =
    "Licensed Materials - Property of Fabrikam\r\n\r\n" + "(C) Copyright Fabrikam Inc. 2005, 2007 All Rights Reserved.\r\n\r\n"
    + "US Government Users Restricted Rights - Use, duplication or\r\n"
    + "disclosure restricted by GSA ADP Schedule Contract with\r\n" + "Fabrikam Inc.\r\n";
  
  
  private final static String className = DBZoneProperties.class.getName();
  
  
  
  
  // when set, extractRow only reads the ZONECLASSID column
  private boolean getZClassIDByAttr = false;
  
  
  
  /**
   * 
   * @param pC passed on to DBObject
   * @throws AtlasDBException
   */
  public DBZoneProperties(boolean pC) throws AtlasDBException
  {
    
    super(pC);
    
  }
  
  
  /**
   * 
   * Access to table <code>IBMATLAS.ZONE_PROPERTIES</code>
   *
   * @throws AtlasDBException
   */
  public DBZoneProperties() throws AtlasDBException
  {
    
    super();
    
  }
  
  /**
   * 
   * @param pC passed on to DBObject
   * @param pS passed on to DBObject
   * @throws AtlasDBException
   */
  public DBZoneProperties(boolean pC, boolean pS) throws AtlasDBException
  {
    
    super(pC, pS);
    
  }
  
  
  /**
   * 
   * Access to table <code>IBMATLAS.ZONE_PROPERTIES</code> in the case a pre-existing db connection
   *
   * @param aConnection foreign connection to use
   */
  public DBZoneProperties(Connection aConnection)
  {
    
    super(aConnection);
    
  }
  
  
  
  /**
   * 
   * All DBZoneProperties readable from
   * table <code>IBMATLAS.ZONE_PROPERTIES</code>
   *
   * @throws AtlasDBException
   */
  public List findAll() throws AtlasDBException
  {
    prepareStatement("SELECT * FROM IBMATLAS.ZONE_PROPERTIES");
    read();
    extractResult();
    
    return list;
    
  } // end of findAll
  
  
  /**
   * 
   * All DBZoneProperties readable from
   * table <code>IBMATLAS.ZONE_PROPERTIES</code> for ZONECLASSID 
   *
   * @param zoneClassId
   * @throws AtlasDBException
   */
  public List findByZoneClassId(int zoneClassId) throws AtlasDBException
  {
    try
    {
      prepareStatement("SELECT * FROM IBMATLAS.ZONE_PROPERTIES WHERE ZONECLASSID = ?");
      preparedStatement.setInt(1, zoneClassId);
    }
    catch(SQLException sqlEx)
    {
      new SQLExceptionWrapper( sqlEx,  className + ",findByZoneClassId: Setting values on prepared statement failed for table IBMATLAS.ZONE_PROPERTIES ");
    } 
    read();
    extractResult();
    
    return list;
    
  } // end of findByZoneClassId
  
  
  /**
   * 
   * All DBZoneProperties readable from
   * table <code>IBMATLAS.ZONE_PROPERTIES</code> for ZONECLASSID and Attribute values
   * 
   * This method has a history version.
   *
   * @param zoneClassId
   * @param attribute
   * @throws AtlasDBException
   */
  public List findByZoneClassIdAndAttribute(int zoneClassId, String attribute) throws AtlasDBException
  {
    try
    {
      prepareStatement("SELECT * FROM IBMATLAS.ZONE_PROPERTIES WHERE ZONECLASSID = ?" + " AND ATTRIBUTE = ?");
      preparedStatement.setInt(1, zoneClassId);
      preparedStatement.setString(2, attribute);
    }
    catch(SQLException sqlEx)
    {
      new SQLExceptionWrapper(sqlEx, className + ",findByZoneClassIdAndAttribute: Setting values on prepared statement failed for table IBMATLAS.ZONE_PROPERTIES ");
    } 
    read();
    extractResult();
    
    return list;
    
  } // end of findByZoneClassIdAndAttribute
  
  
  /**
   * the history version: entries created up to timeStamp and not deleted since
   * 
   * @param timeStamp
   * @param zoneClassId
   * @param attribute
   * @return
   * @throws AtlasDBException
   */
  public List findByZoneClassIdAndAttribute(Timestamp timeStamp, int zoneClassId, String attribute) throws AtlasDBException
  {
    try
    {
      // A 'C' row counts if it was written at or before timeStamp and no 'D' row for the same
      // class and attribute follows it by then. Example: C at 10:00 and D at 11:00 give a hit for
      // 10:30 but none for 11:30. The D rows are matched by class and attribute only, not by
      // ZONEPROPPOS.
      prepareStatement("SELECT * FROM HIST.ZONE_PROPERTIES AS ZP1 " +
                       "WHERE ZP1.ZONECLASSID = ? " +
                       "AND ZP1.ATTRIBUTE = ? " +
                       "AND ZP1.CREDAT <= ? " +
                       "AND ZP1.CRUD = 'C' " +
                       "AND NOT EXISTS (" +
                         "SELECT * FROM HIST.ZONE_PROPERTIES AS ZP2 " +
                         "WHERE ZP2.ZONECLASSID = ? " +
                         "AND ZP2.ATTRIBUTE = ? " +
                         "AND ZP2.CREDAT <= ? " +
                         "AND ZP2.CRUD = 'D' " +
                         "AND ZP2.CREDAT > ZP1.CREDAT)") ;
      // The subquery has its own placeholders, so class, attribute and timestamp are bound twice,
      // at 1-3 and again at 4-6, and must stay in this order.
      preparedStatement.setInt(1, zoneClassId) ;
      preparedStatement.setString(2, attribute) ;
      preparedStatement.setTimestamp(3, timeStamp) ;
      preparedStatement.setInt(4, zoneClassId) ;
      preparedStatement.setString(5, attribute) ;
      preparedStatement.setTimestamp(6, timeStamp) ;
    }
    catch(SQLException sqlEx)
    {
      new SQLExceptionWrapper(sqlEx, className + ",findByZoneClassIdAndAttribute: Setting values on prepared statement failed for table HIST.ZONE_PROPERTIES ");
    } 
    read();
    extractResult();
    
    return list;
    
  } // end of findByZoneClassIdAndAttribute
  
  
  /**
   * 
   * All DBZoneProperties readable from
   * table <code>IBMATLAS.ZONE_PROPERTIES</code> for ZONEPROPPOS 
   *
   * @param relZoneProp
   * @throws AtlasDBException
   */
  public List findByZoneProp(int relZoneProp) throws AtlasDBException
  {
    try
    {
      prepareStatement("SELECT * FROM IBMATLAS.ZONE_PROPERTIES WHERE ZONEPROPPOS = ?");
      preparedStatement.setInt(1, relZoneProp);
    }
    catch(SQLException sqlEx)
    {
      new SQLExceptionWrapper( sqlEx,  className + ",findByZoneProp: Setting values on prepared statement failed for table IBMATLAS.ZONE_PROPERTIES ");
    } 
    read();
    extractResult();
    
    return list;
    
  } // end of findByZoneProp
  
  
  /**
   * 
   * Returns the ZoneClassID for a ZoneClass based on attribute and value.
   *  Returns -1 if no zone class matches; throws an exception if more than one does.
   *
   * @param attribute
   * @param value
   * @return ZoneClassID
   * @throws AtlasDBException
   */
  public int getZClassIDByAttr(String attribute, String value) throws AtlasDBException
  {
    // This flag makes extractRow read only ZONECLASSID, because the DISTINCT select below returns
    // no other column. Reading the other columns would fail on this result set.
    getZClassIDByAttr = true;
    
    prepareStatement("SELECT DISTINCT ZONECLASSID FROM IBMATLAS.ZONE_PROPERTIES WHERE ATTRIBUTE = ?"
            + " AND VALUE = ?");
    
    try
    {
      preparedStatement.setString(1, attribute);
      preparedStatement.setString(2, value);
    }
    catch(SQLException se)
    {
      new SQLExceptionWrapper( se,  className + ",getZClassIDByAttr: Setting values on prepared statement failed for table IBMATLAS.ZONE_PROPERTIES ");
    }
    read();
    extractResult();
    // Reset so later queries on this instance map full rows again.
    getZClassIDByAttr = false;
    switch (list.size())
    {
      case 0 :
        
        // -1 is the "no zone class has this attribute/value" result, so callers must test for it
        // before using the id.
        return -1;
      case 1 :
        return ((ZoneProperty) list.get(0)).getZoneClassId();
      default :
        // Two or more distinct class ids for one attribute/value pair is treated as an error
        // rather than picking one.
        throw new AtlasDBTooManyRowsException(MessageCode.ATL08010E, null, "\n Class: " + className
                + " , Method: getZClassIDByAttr \n" + "Too many DB objects returned. No:"
                + list.size());
    } // end switch
    
  }
  
  
  /**
   * 
   * Creates a DBZoneProperties in table <code>IBMATLAS.ZONE_PROPERTIES</code>
   *
   * @param creZoneProperty
   * @throws AtlasDBException This exception will be thrown if the create fails.
   */
  public void create(ZoneProperty creZoneProperty) throws AtlasDBException
  {
    try
    {
      this.startTransaction();
      prepareStatement("INSERT INTO IBMATLAS.ZONE_PROPERTIES (ZONECLASSID, ZONEPROPPOS, " +
              "ATTR_ORDER, ATTRIBUTE, VALUE, ZPTYPE) VALUES(?, ?, ?, ?, ?, ?)");
      try
      {
        preparedStatement.setInt(1, creZoneProperty.getZoneClassId());
        preparedStatement.setInt(2, creZoneProperty.getZonePropPos());
        preparedStatement.setInt(3, creZoneProperty.getAttrOrder());
        preparedStatement.setString(4, creZoneProperty.getAttribute());
        preparedStatement.setString(5, creZoneProperty.getValue());
        preparedStatement.setString(6, creZoneProperty.getType());
      }
      catch(SQLException se)
      {
        new SQLExceptionWrapper( se,  className + ",create: Setting values on prepared statement failed for table IBMATLAS.ZONE_PROPERTIES ");
      }
      // The main insert and the HIST insert share one transaction, so either both rows are written
      // or neither is.
      this.insertupdatedelete();
      
      this.prepareStatement2("INSERT INTO HIST.ZONE_PROPERTIES (ZONECLASSID, ZONEPROPPOS, " +
              "ATTR_ORDER, ATTRIBUTE, VALUE, ZPTYPE, CRUD) VALUES(?, ?, ?, ?, ?, ?, ?)") ;
      try
      {   
        preparedStatement2.setInt(1, creZoneProperty.getZoneClassId());
        preparedStatement2.setInt(2, creZoneProperty.getZonePropPos());
        preparedStatement2.setInt(3, creZoneProperty.getAttrOrder());
        preparedStatement2.setString(4, creZoneProperty.getAttribute());
        preparedStatement2.setString(5, creZoneProperty.getValue());
        preparedStatement2.setString(6, creZoneProperty.getType());  
        preparedStatement2.setString(7, "C");           
      }  
      catch (SQLException se)
      {
        new SQLExceptionWrapper( se, className + ",create: Setting values on prepared statement failed for table HIST.ZONE_PROPERTIES ");
      }
      this.insertupdatedelete2();
      this.endTransaction();
    }
    catch (AtlasDBException dbEx)
    {
      // cancel the transaction
      rollbackTransaction();
      throw dbEx;
    }
    
  } // end of create
  
  
  /**
   * 
   * Updates a DBZoneProperties in table <code>IBMATLAS.ZONE_PROPERTIES</code>
   *
   * @param updZoneProperty
   * @throws AtlasDBException This exception will be thrown if the update fails.
   */
  public void update(ZoneProperty updZoneProperty) throws AtlasDBException
  {
    
     
    try
    {
      this.startTransaction();
      // Locks the row keyed by ZONEPROPPOS for the rest of the transaction so the CREDAT check and
      // the UPDATE see the same row.
      prepareStatement("SELECT * FROM IBMATLAS.ZONE_PROPERTIES WHERE ZONEPROPPOS = ? FOR UPDATE");
      try
      {
        this.preparedStatement.setInt(1, updZoneProperty.getZonePropPos());
      }
      catch(java.sql.SQLException sqlEx)
      {
        new SQLExceptionWrapper( sqlEx,  className + ",update: Setting values on prepared statement failed for table IBMATLAS.ZONE_PROPERTIES");
      }
      this.read();
      this.extractResult();
      if (list.size() == 0)
      {
        // A missing row raises a plain AtlasDBException here, not a data-not-found exception, and
        // is rolled back by the catch below.
        throw new AtlasDBException(null,null, className + "," + "update" + ":" + " Unable to find entry in table IBMATLAS.ZONE_PROPERTIES ");
      }
      ZoneProperty tmpZoneProperty = (ZoneProperty) list.get(0);
      // Stale-copy check. A differing CREDAT means the row changed after the caller read it. The
      // UPDATE then refreshes CREDAT, so the caller must read again before another update.
      if(!(updZoneProperty.getCredat().equals(tmpZoneProperty.getCredat())))
      {
        HashMap aKeyList = new HashMap();
        aKeyList.put("ZONEPROPPOS", String.valueOf(updZoneProperty.getZonePropPos()));
        aKeyList.put( "tablename", "IBMATLAS.ZONE_PROPERTIES" );
        throw new AtlasDBConcurrentException( MessageCode.ATL08004E, aKeyList, className + ".update; Credat act/upd:" + tmpZoneProperty.getCredat() + "/" + updZoneProperty.getCredat());
      }
      this.prepareStatement2("UPDATE IBMATLAS.ZONE_PROPERTIES SET CREDAT = (CURRENT_TIMESTAMP), " +
              " ZONECLASSID=?, ATTR_ORDER=?, " +
              " ATTRIBUTE=?, VALUE=?, ZPTYPE=?" +
              " WHERE ZONEPROPPOS=?");
      try
      {
        preparedStatement2.setInt(1, updZoneProperty.getZoneClassId());
        preparedStatement2.setInt(2, updZoneProperty.getAttrOrder());
        preparedStatement2.setString(3, updZoneProperty.getAttribute());
        preparedStatement2.setString(4, updZoneProperty.getValue());
        preparedStatement2.setString(5, updZoneProperty.getType());
        // ZONEPROPPOS is the key and is only used in the WHERE, so it cannot be changed by update.
        preparedStatement2.setInt(6, updZoneProperty.getZonePropPos());
      }
      catch(SQLException se)
      {
        new SQLExceptionWrapper(se, className + ",update: Setting values on prepared statement failed for table IBMATLAS.ZONE_PROPERTIES");
      }
      this.insertupdatedelete2();
      
      this.prepareStatement3("INSERT INTO HIST.ZONE_PROPERTIES (ZONECLASSID, ZONEPROPPOS, " +
              "ATTR_ORDER, ATTRIBUTE, VALUE, ZPTYPE, CRUD) VALUES(?, ?, ?, ?, ?, ?, ?)") ;
      try
      {   
        preparedStatement3.setInt(1, updZoneProperty.getZoneClassId());
        preparedStatement3.setInt(2, updZoneProperty.getZonePropPos());
        preparedStatement3.setInt(3, updZoneProperty.getAttrOrder());
        preparedStatement3.setString(4, updZoneProperty.getAttribute());
        preparedStatement3.setString(5, updZoneProperty.getValue());
        preparedStatement3.setString(6, updZoneProperty.getType());  
        // This HIST row is tagged 'C', so the history query above treats each update as a creation
        // at its CREDAT.
        preparedStatement3.setString(7, "C");           
      }  
      catch (SQLException se)
      {
        new SQLExceptionWrapper( se, className + ",update: Setting values on prepared statement failed for table HIST.ZONE_PROPERTIES");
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
   * Deletes a DBZoneProperties from table <code>IBMATLAS.ZONE_PROPERTIES</code>
   *
   * @param zoneProp key
   * @throws AtlasDBException This exception will be thrown if the delete fails.
   */
  public void delete(int zoneProp) throws AtlasDBException
  {
    
    try
    {
      this.startTransaction();
      prepareStatement("SELECT * FROM IBMATLAS.ZONE_PROPERTIES WHERE ZONEPROPPOS = ? FOR UPDATE");
      try
      {
        preparedStatement.setInt(1, zoneProp);
      }
      catch(SQLException se)
      {
        new SQLExceptionWrapper( se, className + ",delete: Setting values on prepared statement failed for table IBMATLAS.ZONE_PROPERTIES");
      }
      this.read();
      this.extractResult();
      List delZoneProperties = new ArrayList(list);
      
      prepareStatement("DELETE FROM IBMATLAS.ZONE_PROPERTIES WHERE ZONEPROPPOS=?");
      try
      {
        preparedStatement.setInt(1, zoneProp);
      }
      catch(SQLException se)
      {
        new SQLExceptionWrapper( se, className + ",delete: Setting values on prepared statement failed for table IBMATLAS.ZONE_PROPERTIES");
      }
      // Removes every row with this ZONEPROPPOS, in the same transaction as the HIST rows.
      this.insertupdatedelete();
      
      for (int i = 0; i < delZoneProperties.size(); i++)
      {
        ZoneProperty delZoneProperty = (ZoneProperty) delZoneProperties.get(i);
        this.prepareStatement2("INSERT INTO HIST.ZONE_PROPERTIES (ZONECLASSID, ZONEPROPPOS, " +
                "ATTR_ORDER, ATTRIBUTE, VALUE, ZPTYPE, CRUD) VALUES(?, ?, ?, ?, ?, ?, ?)") ;
        try
        {
          preparedStatement2.setInt(1, delZoneProperty.getZoneClassId());
          preparedStatement2.setInt(2, delZoneProperty.getZonePropPos());
          preparedStatement2.setInt(3, delZoneProperty.getAttrOrder());
          preparedStatement2.setString(4, delZoneProperty.getAttribute());
          preparedStatement2.setString(5, delZoneProperty.getValue());
          preparedStatement2.setString(6, delZoneProperty.getType());
          preparedStatement2.setString(7, "D");
        }
        catch (SQLException se)
        {
          new SQLExceptionWrapper( se, className + ",delete: Setting values on prepared statement failed for table HIST.ZONE_PROPERTIES");
        }
        this.insertupdatedelete2();
      }
      this.endTransaction();
    }
    catch (AtlasDBException dbEx)
    {
      // cancel the transaction
      rollbackTransaction();
      throw dbEx;
    }
    
  } // end of delete
  
  
  /**
   * Adds a zone property built from the current row of the resultSet to the list
   * 
   * @param resultSet  ResultSet from database table
   */
  @Override
  public void extractRow(ResultSet resultSet) throws SQLException
  {
    
    ZoneProperty aZoneProperty = new ZoneProperty();
    // The full mapping is skipped only during getZClassIDByAttr.
    if (!getZClassIDByAttr)
    {
      aZoneProperty.setZonePropPos(resultSet.getInt("ZONEPROPPOS"));
      aZoneProperty.setAttrOrder(resultSet.getInt("ATTR_ORDER"));
      aZoneProperty.setAttribute(resultSet.getString("ATTRIBUTE"));
      aZoneProperty.setValue(resultSet.getString("VALUE"));
      aZoneProperty.setType(resultSet.getString("ZPTYPE"));
      aZoneProperty.setCredat(resultSet.getTimestamp("CREDAT"));
    }
    aZoneProperty.setZoneClassId(resultSet.getInt("ZONECLASSID"));
    aZoneProperty.clearFlagVars();
    list.add(aZoneProperty);
    
  } // end of extractRow
  
  
} // end of class DBZoneProperties
