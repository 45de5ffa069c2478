package com.ibm.atlas.dbaccess;

import com.ibm.atlas.adminobjects.CRReports;
import com.ibm.atlas.dbutils.SQLExceptionWrapper;
import com.ibm.atlas.exception.dataaccess.AtlasDBConcurrentException;
import com.ibm.atlas.exception.dataaccess.AtlasDBException;
import com.ibm.atlas.exception.dataaccess.AtlasDBTooManyRowsException;
import com.ibm.atlas.message.MessageCode;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.HashMap;
import java.util.List;

/** 
** This class implements access to the CRReports table.
*/

public class DBCRReports extends DBObject
{
  static final String cpr = "Licensed Materials - Property of Examplesoft\r\n\r\n(C) Copyright Examplesoft Inc. 2005, 2007 All Rights Reserved.\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with\r\nExamplesoft Inc.\r\n";
  
  public DBCRReports()
  {
  }

  public DBCRReports(Connection aConnection)
  {
      super(aConnection);
  }
  
  //------------- SELECT ----------------------
  /** 
  ** find all CRReports
  */
  public List findAll() throws AtlasDBException
  {
    //Prepare statement for SELECT
    prepareStatement("SELECT * FROM IBMATLAS.CRREPORTS");
    
    //Execute SQL select statement
    this.read();
    
    //Extract data and creat CRReport object
    this.extractResult();
    return list;        
  }

  /** 
  ** find all CRReports that are applicable for this user
  */
  public List findAll(String userID) throws AtlasDBException
  {
    //Prepare statement for SELECT
    prepareStatement("SELECT * FROM IBMATLAS.CRREPORTS WHERE (USERID = ? OR USERID IS NULL)");
    
    //Set the values on the prepared statement
    try
    {
      // Reports with a NULL USERID are shared and are returned to every user along with the user's
      // own reports.
      preparedStatement.setString(1, userID);
    }
    catch(SQLException sqlEx)
    {
      new SQLExceptionWrapper(sqlEx, 
			      "Setting values " +
			      "USERID = '" + userID + "' " + 
			      "in prepared statement(SELECT) failed for table " +
			      "IBMATLAS.CRREPORTS");
    }

    //Execute SQL select statement
    this.read();
    
    //Extract data and creat CRReport object
    this.extractResult();
    return list;        
  }

  /**
  ** Find all reports for the specified userID
  */
  public List findAllByUserID(String userID) throws AtlasDBException
  { 
    //Prepare statement for SELECT
    prepareStatement("SELECT * FROM " +
                     "IBMATLAS.CRREPORTS " + 
                     "WHERE USERID = ?");
    
    //Set the values on the prepared statement
    try
    {
      // Unlike findAll(String), this returns only the user's own reports, without the shared
      // reports that have a NULL USERID.
      preparedStatement.setString(1, userID);
    }
    catch(SQLException sqlEx)
    {
      new SQLExceptionWrapper(sqlEx, 
			      "Setting values " +
			      "USERID = '" + userID + "' " + 
			      "in prepared statement(SELECT) failed for table " +
			      "IBMATLAS.CRREPORTS");
    }

    this.read();
       
    //Extract data and creat CRReport object
    this.extractResult();
    return list;        
  }
  
  /**
  ** Find the CRReport for the specified reportID
  */
  public CRReports findByReportID(int reportID) throws AtlasDBException
  { 
    //Prepare statement for SELECT
    prepareStatement("SELECT * FROM " +
                     "IBMATLAS.CRREPORTS " + 
                     "WHERE REPORTID = ?");
    
    //Set the values on the prepared statement
    try
    {
        preparedStatement.setInt(1, reportID);
    }
    catch(SQLException sqlEx)
    {
       new SQLExceptionWrapper(sqlEx, 
			      "Setting values " +
			      "REPORTID = '" + reportID + "' " + 
			      "in prepared statement(SELECT) failed for table " +
			      "IBMATLAS.CRREPORTS");
    }

    this.read();
    
    //Extract data and creat CRReport object
    this.extractResult();
    // REPORTID should match at most one row. No row gives null, and more than one is treated as an
    // error rather than silently picking one.
    switch (this.list.size ())
    {
     case 0:
        return null;
     case 1:
        return (CRReports)list.get(0);
     default:
      Object [] args = new Object[1];
      args[0] = "ReportID=" + reportID + ":";
      throw new AtlasDBTooManyRowsException(MessageCode.ATL08010E, args);
     }
  }
  
  /** 
  ** Creates a new CRReport table entry.  The following steps are taken:
  * 1.  SQL inserts the new CRReport data and gets the new reportID via a sequence

  */
       
   public void create(CRReports newCRReport) throws AtlasDBException
   {
    // A null report is ignored without touching the database.
    if (newCRReport == null)
    {
       //there is nothing to do, return
       return;
    }

    try
    {
       //Set the new credat
       if (newCRReport.getCredat() == null)
       {
           newCredat = getServerTimestamp();
       }
       else
       {
           newCredat = newCRReport.getCredat();
       }

       //Prepare statement for INSERT
       prepareStatement("INSERT INTO " +
                        "IBMATLAS.CRREPORTS " +
                        "(REPORTID, " + 
                        "CREDAT, " +
                        "REPORT_FILE_NAME, " +
                        "REPORT_FILE_PATH, " +
                        "REPORT_NAME, " +
                        "DESCRIPTION, " +
                        "USERID) " +
                        "VALUES " +
                        "(?, ?, ?, ?, ?, ?, ?)");
       
       //Set the credat
       preparedStatement.setTimestamp(2, newCredat);

       //set report_file_name
       preparedStatement.setString(3, newCRReport.getReportFileName());

       //set report_file_path
       preparedStatement.setString(4, newCRReport.getReportFilePath());

       //set the report name
       preparedStatement.setString(5, newCRReport.getReportName());
       
       //set the description
       preparedStatement.setString(6, newCRReport.getDescription());

       //set the userid
       if (newCRReport.getUserID() == null)
       {
           // A NULL USERID makes the report visible to all users through findAll(String).
           preparedStatement.setNull(7, Types.VARCHAR);
       }
       else
       {
           preparedStatement.setString(7, newCRReport.getUserID());
       }

       //Get the new generated sequence for reportid
       int reportID = this.insertWithGenKey("IBMATLAS.CRREPORTS_SEQID");
     
       //Set the new reportid on the report object
       newCRReport.setReportID(reportID);
      }
     //error caught when adding values to prepare statement
     catch (SQLException sqlEx)
     {
         // The transaction is rolled back before the failure is reported, so no partial insert
         // remains.
         this.rollbackTransaction();
       
         new SQLExceptionWrapper(sqlEx, 
				"Setting values " + "'" + 
				newCRReport.toString() + "' " + 
				"in prepared statement(INSERT) failed for table " + 
				"IBMATLAS.CRREPORTS");
     }
     catch(AtlasDBException dbEx)
     {
       //rollback;
       this.rollbackTransaction();
       //Re-throw the exception
       throw dbEx;
     }
   }  // end create
      
   
   /**
   ** Deletes the CRReport that is passed in.  The following steps are taken:
   * 1.  SQL select for update to get the current row
   * 2.  check to see if credat for database row and passed object are equal
   * 3.  SQL delete of the CRReports row

  */
 public int delete(CRReports delCRReport)  throws AtlasDBException
   {
      int rowCount = 0;
      if (delCRReport == null)
     { 
        //there is nothing to do, return
        return rowCount;
      }
      
      //Prepare statement for SELECT
      this.prepareStatement("SELECT * " +
                            "FROM IBMATLAS.CRREPORTS " +
                            "WHERE REPORTID = ? FOR UPDATE");
      //Set the values on the prepared statement
      try
      {
         preparedStatement.setInt(1, delCRReport.getReportID());
      }
      catch(SQLException sqlEx)
      {
         new SQLExceptionWrapper(sqlEx, 
                                 "Setting values " + "'" + 
                                  delCRReport.toString() + "' " + 
                                  "in prepared statement(SELECT FOR UPDATE) " +
                                  "failed for table IBMATLAS.CRREPORTS");
      }
    
      //Execute SQL select statement
      this.read();
      this.extractResult();
      
      //if there was no result, then the object has been deleted by another
      //transcation
      if (list.size() == 0)
      {
        //Nothing to do.
        return rowCount;
      }
      else if (list.size() > 1)
      {
                  Object [] args = new Object[1];
                  args[0] = "ReportID=" + delCRReport.getReportID() + ":";
                  throw new AtlasDBTooManyRowsException(MessageCode.ATL08010E, args);             }
      
      CRReports dbCRReport = (CRReports)list.get(0);
      // The caller's credat must equal the stored one. A report changed since it was read is not
      // deleted.
      if (!delCRReport.getCredat().equals(dbCRReport.getCredat()))
      {
           HashMap aKeyList = new HashMap();
           aKeyList.put("REPORTID", String.valueOf(delCRReport.getReportID()));
           // The key is named REPORT_NAME but holds the report file name. Both are only used to
           // fill the message text.
           aKeyList.put("REPORT_NAME", String.valueOf(delCRReport.getReportFileName()));
           aKeyList.put("tablename", "IBMATLAS.CRREPORTS");

           throw new 
             AtlasDBConcurrentException(MessageCode.ATL08004E, aKeyList,
                                        "DBCRReports.delete; Credat crreports/upd:" + dbCRReport.getCredat() + 
				      "/" + delCRReport.getCredat() );
      }
      
      //Prepare statement for DELETE
      this.prepareStatement("DELETE FROM IBMATLAS.CRREPORTS " +
                            "WHERE REPORTID = ?");
      //Set the values on the prepared statement
      try
      {
          preparedStatement.setInt(1, delCRReport.getReportID());
      }
      catch(SQLException sqlEx)
      {
         new SQLExceptionWrapper(sqlEx, 
                                 "Setting values " + "'" + 
                                  delCRReport.toString() + "' " + 
                                  "in prepared statement(DELETE) failed " +
                                  "for table IBMATLAS.CRREPORTS");
      }
      
      //Execute SQL delete statement
   // Normally 1. It is 0 only if the row vanished despite the lock.
   return super.insertupdatedelete();
   }  // end delete 

  /**
  ** Updates the CRReport that is passed in.  The following steps are taken:
  * 1.  SQL select for update to get current data and to lock the row in the table
  * 2.  check to see if credat for database row and updated object are equal
  * 3.  get a new credat from the server
  * 4.  SQL update using updated CRReports object
  
  */
  public int update(CRReports updCRReport) throws AtlasDBException
      {
     int rowCount = 0;
     // A null report is ignored, and 0 is returned.
     if (updCRReport == null) 
     {
         //there is nothing to do, return
         return rowCount;
     }
      
      //Prepare statement for SELECT
      this.prepareStatement("SELECT * " +
                            "FROM IBMATLAS.CRREPORTS " +
                            "WHERE REPORTID = ? FOR UPDATE");
      
     //Set the values on the prepared statement
      try
      {
         preparedStatement.setInt(1, updCRReport.getReportID());
      }
      catch(SQLException sqlEx)
      {
         new SQLExceptionWrapper(sqlEx, 
                                 "Setting values " + "'" + 
                                  updCRReport.toString() + "' " + 
                                  "in prepared statement(SELECT FOR UPDATE) " +
                                  "failed for table IBMATLAS.CRREPORTS");
      }
    
      //Execute SQL select statement
      this.read();
      
      this.extractResult();
      
      //if there was no result, then the object has been deleted by another
      //transcation
      if (list.size() == 0)
      {
      //Nothing to do.
      return rowCount;
      }
      else if (list.size() > 1)
      {
                  Object [] args = new Object[1];
                  args[0] = "ReportID=" + updCRReport.getReportID() + ":";
                  throw new AtlasDBTooManyRowsException(MessageCode.ATL08010E, args);             }
      
      CRReports dbCRReport = (CRReports)list.get(0);
      // Optimistic check: a mismatch means another update happened after the caller read the row.
      if (!updCRReport.getCredat().equals(dbCRReport.getCredat()))
      {
           HashMap aKeyList = new HashMap();
           aKeyList.put("REPORTID", String.valueOf(updCRReport.getReportID()));
           aKeyList.put("REPORT_NAME", String.valueOf(updCRReport.getReportFileName()));
           aKeyList.put("tablename", "IBMATLAS.CRREPORTS");

           throw new 
             AtlasDBConcurrentException(MessageCode.ATL08004E, aKeyList,
                                        "DBCRReports.update; Credat crreport/upd:" + dbCRReport.getCredat() + 
				      "/" + updCRReport.getCredat() );
      }
      
      //Set the new credat
      newCredat = this.getServerTimestamp();

      try
      {
       //Prepare statement for UPDATE
       prepareStatement2("UPDATE IBMATLAS.CRREPORTS " + 
                         "SET CREDAT=?, "   +
                         "REPORT_FILE_NAME=?, " +                     
                         "REPORT_FILE_PATH=?, " +                     
                         "REPORT_NAME=?, " +
                         "DESCRIPTION=?, " +
                         "USERID=? " +
                         "WHERE REPORTID=?");
       //Set the new credat
        preparedStatement2.setTimestamp(1, newCredat);
       
       //Set the new report file name
       preparedStatement2.setString(2, updCRReport.getReportFileName());   
       
       //Set the new report file path
       preparedStatement2.setString(3, updCRReport.getReportFilePath());
       
       //Set the new report name
       preparedStatement2.setString(4, updCRReport.getReportName());

       //Set the new description
       preparedStatement2.setString(5, updCRReport.getDescription());
   

       //Set the new report user id
       preparedStatement2.setString(6, updCRReport.getUserID());
   

       //Set the where clause
       preparedStatement2.setInt(7, updCRReport.getReportID());
       
       //Execute SQL statement 
       rowCount = insertupdatedelete2();
     }
     //error caught when adding values to prepare statement
     catch (SQLException sqlEx)
     {
        new SQLExceptionWrapper(sqlEx, 
				"Setting values " + "'" + 
				updCRReport.toString() + "' " + 
				"in prepared statement(UPDATE) failed for table " + 
				"IBMATLAS.CRREPORTS");
     }
   return rowCount;
   }// end update 
   
   /** extract the data from the resultset and creates CRReports object
    */
   @Override
   public void extractRow(ResultSet resultSet) throws SQLException
   {
       //Create new CRReports object
       CRReports aCRReport = new CRReports();
       
       //set the report id
       aCRReport.setReportID(resultSet.getInt("REPORTID"));

       //set the credat
       aCRReport.setCredat( resultSet.getTimestamp("CREDAT") );
     
       //set the report file name
       aCRReport.setReportFileName(resultSet.getString("REPORT_FILE_NAME"));

       //set the report file path
       aCRReport.setReportFilePath(resultSet.getString("REPORT_FILE_PATH"));

       //set the report name
       aCRReport.setReportName(resultSet.getString("REPORT_NAME"));

       //set the description
       aCRReport.setDescription(resultSet.getString("DESCRIPTION"));
       
       // getString already returns null for SQL NULL. The explicit null here keeps the field unset
       // after the getter ran.
       if (resultSet.wasNull())
       {
           //set the description to null
           aCRReport.setDescription(null);           
       }

       //set the userid
       aCRReport.setUserID(resultSet.getString("USERID"));
       
       // Null here marks the report as shared, which the user filters in findAll(String) rely on.
       if (resultSet.wasNull())
       {
           //set the userid to null
           aCRReport.setUserID(null);
       }

       //Clear the flag vars
       aCRReport.clearFlagVars();
       
       //Add the object to the result list
       list.add(aCRReport);
   }
  
}  // End class
