/*
 * Runs JDBC work for table controllers over a single connection that is taken lazily from
 * ConnectionManager and stored in conn. A typical sequence is prepareStatement (or its slot 2 or 3
 * variant), binding parameters on the matching statement field, then insertupdatedelete, or read
 * followed by extractResult, each of which ends in releaseConnection. The fields conn, resultSet,
 * the three statement slots and the flags inTransaction, preserveStatement and foreignConnection
 * are shared by every method and decide whether releaseConnection closes the statements and hands
 * the connection back. The Locally flags let a subclass switch preservation on for a stretch of
 * calls and later undo only what it switched.
 */
package com.ibm.atlas.dbaccess;

import com.ibm.atlas.dbutils.SQLExceptionWrapper;
import com.ibm.atlas.exception.dataaccess.AtlasDBException;
import com.ibm.se.cmn.utils.db.DBUtils;
import com.ibm.se.cmn.utils.logger.RuntimeLogger;
import com.ibm.websphere.ce.cm.DuplicateKeyException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * This class represents the parent for all relational table controllers. 
 * 
 * <p>A connection is obtained from the connection manager when needed and is
 * returned at the end of every database operation. A database controller can
 * switch into 'transaction mode' between two calls. This keeps the connection
 * allocated between two database calls with auto-commit switched off until
 * the transaction is ended or rolled back.
 * <p>A controller constructed with a foreign connection never releases that
 * connection and ignores the transaction calls.
 * <p>Besides the methods for preparing, executing, extracting, inserting, updating,
 * deleting and generating keys, methods are provided to look up the latest and
 * the next creation timestamp in a history table.
 **/

public abstract class DBObject
{
   static final String cpr = "Licensed Materials - Property of IBM\r\n" +
         "\r\n" +
         "(C) Copyright IBM Corp. 2005, 2007 All Rights Reserved.\r\n" +
         "\r\n" +
         "US Government Users Restricted Rights - Use, duplication or\r\n" +
         "disclosure restricted by GSA ADP Schedule Contract with\r\n" +
         "IBM Corp.\r\n";
   
   /**
    * Prefix for the failure messages built in createStatement and in the timestamp lookups.
    */
   private static final String className = DBObject.class.getName();


   protected static final String CRUD_UPDATE = "U";
   protected static final String CRUD_CREATE = "C";
   protected static final String CRUD_DELETE = "D";

   /**
    * The one connection every method works on; it is null once releaseConnection has returned it
    * to ConnectionManager, and the next method that needs it fetches a new one.
    */
   protected Connection           conn = null;

   /**
    * Cursor that read leaves open for extractResult to walk; releaseConnection closes it but does
    * not clear the field.
    */
   protected ResultSet            resultSet = null;
   
   /**
    * Three independent statement slots, each with its own prepare method, insertupdatedelete
    * variant and hasBeenInitialised flag, so up to three prepared statements can be held on the
    * same connection at once.
    */
   protected PreparedStatement    preparedStatement = null;
   protected PreparedStatement    preparedStatement2 = null;
   protected PreparedStatement    preparedStatement3 = null;
   
   /**
    * Row count from the last extractResult; list is the target that initTarget recreates before
    * each extraction.
    */
   protected int                      totalNumberOfRows = 0;
   protected List                     list = null;

   // Connections and Statements can either be held across multiple
   // controller operations or get recreated and tidied up after each
   // operation
   
   protected boolean  preserveConnection = false;
   protected boolean  preserveStatement = false;
   protected boolean  foreignConnection = false;

   /**
    * Record whether preserveConnectionAndStatement itself switched preservation on, so
    * releaseConnectionAndStatement undoes only that and leaves alone a mode the caller had already
    * chosen.
    */
   protected boolean  preserveConnectionLocally  = false;
   protected boolean  preserveStatementLocally   = false;
   
   /**
    * Set once a preserved statement has been prepared; while it is true and preserveStatement is
    * on, the matching prepare method skips preparing and ignores the SQL text passed to it.
    */
   protected boolean hasBeenInitialised = false;
   protected boolean hasBeenInitialised2 = false;
   protected boolean hasBeenInitialised3 = false;

   /**
    * True between startTransaction and endTransaction or rollbackTransaction; while it is set,
    * releaseConnection keeps the connection, and the prepare and execute methods switch
    * auto-commit off again.
    */
   private boolean inTransaction = false;
   
   protected java.sql.Timestamp newCredat = null;
   /**
    * Random tag chosen per instance and written into trace and error messages, so the log lines of
    * one controller can be told apart.
    */
   protected int ticket = 0;

   /**
    * Pool-based controller: no connection is taken here, and the first statement method fetches
    * one from ConnectionManager.
    */
   protected DBObject()
   {
      preserveConnection = false;

      // Seeding with the current time gives each instance its own ticket, unless two instances are
      // built in the same millisecond and get equal seeds.
      Random aRandomNum = new Random( System.currentTimeMillis() );
      ticket = aRandomNum.nextInt();
   } 

   /**
    * Wraps a connection supplied by the caller. foreignConnection turns the transaction methods
    * into no-ops and stops releaseConnection from handing the connection to ConnectionManager;
    * statements are still closed on release.
    */
   protected DBObject(Connection aConnection ) 
   {
      conn = aConnection;
      preserveConnection = true;
      foreignConnection = true;

      Random aRandomNum = new Random( System.currentTimeMillis() );
      ticket = aRandomNum.nextInt();
   } 

   protected DBObject(boolean preserveConn ) 
   {
      preserveConnection = false;
      Random aRandomNum = new Random( System.currentTimeMillis() );
      ticket = aRandomNum.nextInt();
   }

   /**
    * preserveStmt forces preserveConnection on even when preserveConn is false. For example,
    * (false, true) yields both flags true. Only preserveStatement stops releaseConnection from
    * closing statements and returning the connection.
    */
   protected DBObject(boolean preserveConn, boolean preserveStmt) throws AtlasDBException
   {
      // a preserved statement needs a preserved connection
      if ( preserveStmt )
      {
         preserveConnection = true;
      }
      else
      {
         preserveConnection = preserveConn;
      }
      
      preserveStatement = preserveStmt;
      

      Random aRandomNum = new Random( System.currentTimeMillis() );
      ticket = aRandomNum.nextInt();
   }

   /**
    * Returns a plain Statement on the held connection, fetching a connection first if none is
    * held. The caller must close the Statement, and the connection stays held until a release
    * method runs.
    */
   protected Statement createStatement() throws AtlasDBException
   {
      try
      {
         if ( conn == null )
         {
            conn = ConnectionManager.getInstance().getConnection();
         }
         
         return getConn().createStatement();
      }
      catch (SQLException excpt)
      {
         new SQLExceptionWrapper( excpt, className + "," + "refreshTable" + ":" +  " Creating Statement failed " );
      }
      return null; 

   }
   
   /**
    * Sets inTransaction before getting the connection, so any release during the transaction keeps
    * it. The returned connection can be passed to the Connection constructor of another controller
    * so that controller shares it.
    */
   public Connection startTransaction() throws AtlasDBException
   {
      // A foreign connection is owned by the caller and is always reused
       if ( foreignConnection )
       {
          return conn;
       }

      inTransaction =true;
      preserveConnection = true;
      
      if ( conn == null )
      {
         conn = ConnectionManager.getInstance().getConnection();
      }

      try
      {
         // With auto-commit off, every later statement on this connection becomes final only
         // through the commit in endTransaction or is undone by rollbackTransaction.
         conn.setAutoCommit(false);
      }
      catch (SQLException sqlExc)
      {
         new SQLExceptionWrapper(sqlExc, ticket +":startTransaction: set AutoCommit to false failed");
      }

      return conn;
   }
   
   public void endTransaction() throws AtlasDBException
   {                
      // A foreign connection is owned by the caller and is always reused
       if ( foreignConnection )
       {
          return;
       }

    
      // The flags are cleared before releaseConnection runs, because releaseConnection keeps the
      // connection while inTransaction is true.
      inTransaction =false;
      preserveConnection = false;
      
      try
      {
         if (conn!=null)
         {
            // Commit comes first, then auto-commit is restored so the connection goes back to
            // ConnectionManager in its normal mode; if commit throws, the later steps in this try
            // block are skipped.
            conn.commit();
            
            conn.setAutoCommit (true);
            
            releaseConnection();
         }
      }
      catch (SQLException e)
      {
         new SQLExceptionWrapper( e, "Unable to end transaction " );   
      }
   }

   public void rollbackTransaction() throws AtlasDBException
   {
      // A foreign connection is owned by the caller and is always reused
      if ( foreignConnection )
      {
         return;
      }

      // The flags are cleared first so the release below can return a pooled connection.
      inTransaction = false;
      preserveConnection = false;
      
      // With no connection held there is nothing to roll back or release.
      if (conn == null)
      {
         return;
      }
            
      try
      {
         conn.rollback();
         conn.setAutoCommit(true);
      }
      catch (SQLException sqlExc)
      {
         new SQLExceptionWrapper(sqlExc, "(" + ticket + ")" + ":Unable to rollback transaction:" );
      }
   
      // Placed after the catch, so the connection is offered back even when rollback or
      // setAutoCommit fails.
      releaseConnection();
   }

   /**
    * Closes resultSet on every call. The statements and connection are handled only when
    * preserveStatement is false; the connection is then returned to ConnectionManager and conn set
    * to null, unless inTransaction or foreignConnection is set. preserveConnection is not
    * consulted here. The insertupdatedelete methods, count, extractResult and the key and
    * timestamp methods call this in their finally blocks.
    */
   protected void releaseConnection() throws AtlasDBException
   {
      String method = "releaseConnection";
      if ( RuntimeLogger.singleton().isTraceEnabled() )
      {
         RuntimeLogger.singleton().traceEntry(this, method);
         if ( conn != null )
         {
            RuntimeLogger.singleton().trace( this,method, ticket + "):releaseConnection: Release connection; conn:" + conn.hashCode() + "#*=-");
         }
         else
         {
            RuntimeLogger.singleton().trace( this,method, "-=#* (" + ticket + "):releaseConnection: Release connection; conn: NULL #*=-");   
         }
      }

      try
      {
         if ( resultSet != null )
            resultSet.close();

         if ( !preserveStatement )
         {
            if ( preparedStatement != null )
               preparedStatement.close();
            
            if ( preparedStatement2 != null )
            {
               preparedStatement2.close();
            }
            if ( preparedStatement3 != null )
            {
               preparedStatement3.close();
            }
            if ( conn != null )
            {
               // Inside a transaction the statements are closed, but the connection stays for the
               // next call.
               if (!inTransaction)
               {
                  // A foreign connection is owned by the caller and is never released here
                  if  (! foreignConnection)  
                  {
                     ConnectionManager.getInstance().releaseConnection( conn );
                     conn = null;
                  }
               }
            }
         }

      }
      catch (SQLException sqlExc)
      {
         new SQLExceptionWrapper(sqlExc, ticket +":Release of connection failed:" );
      }
      catch (AtlasDBException exp)
      {
         exp.getStackTrace();   
      } 
   }

   public void prepareStatement(String statement) throws AtlasDBException
   {
      String method = "prepareStatement";
      if ( RuntimeLogger.singleton().isTraceEnabled() )
      {
         RuntimeLogger.singleton().traceEntry(this, method);
         RuntimeLogger.singleton().trace( this, method, "statement :" + statement );
      }

      // Relies on conn being set, which startTransaction guarantees because inTransaction only
      // becomes true there.
      if (inTransaction)
      {
         try
         {
            conn.setAutoCommit(false);
         }
         catch (SQLException sqlExc)
         {
            new SQLExceptionWrapper(sqlExc, ticket +":prepareStatement: set AutoCommit to false failed: " 
              + "SQL stmt:" + statement + ";");
         }
         
      }

      // Preparing happens when statements are not preserved, or when a preserved statement is not
      // yet prepared. For example, with preserveStatement on, the first call prepares, and later
      // calls reuse that statement whatever SQL they pass.
      if ( !preserveStatement || !hasBeenInitialised )
      {
         if (conn==null)
         {
            conn = ConnectionManager.getInstance().getConnection();
            if ( RuntimeLogger.singleton().isTraceEnabled() )
            {
               RuntimeLogger.singleton().trace( this,method, "-=#* (" + ticket + "):prepareStatement:Get new Connection:" + conn.hashCode() + "#*=-");
            }
         }
         else
         {
            if ( RuntimeLogger.singleton().isTraceEnabled() )
            {
               RuntimeLogger.singleton().trace( this,method, "-=#* (" + ticket + "):prepareStatement:Use Connection:" + conn.hashCode() + "#*=-");
            }
         }

         if ( preserveStatement )
         {
            if ( RuntimeLogger.singleton().isTraceEnabled() )
            {
               RuntimeLogger.singleton().trace( this,method, "-=#* prepareStatement:Hold statement; #*=-");
            } 

            try
            {
               preparedStatement = conn.prepareStatement( statement );
               // Only this branch sets the flag, so an unpreserved statement is prepared again on
               // every call.
               hasBeenInitialised = true;   
            }
            catch (SQLException sqlExc)
            {
               new SQLExceptionWrapper(sqlExc, ticket +":prepareStatement: prepare Stmt(preserve): " 
                         + statement + ";");
            }
         }
         else
         {
            if ( RuntimeLogger.singleton().isTraceEnabled() )
            {
               RuntimeLogger.singleton().trace( this,method, "-=#* (" + ticket + "):prepareStatement:New statement; #*=-");
            } 

            try
            {
               preparedStatement = conn.prepareStatement( statement );
            }
            catch (SQLException sqlExc)
            {
               new SQLExceptionWrapper(sqlExc, ticket +":prepareStatement: prepare Stmt(no preserve): " 
                         + statement + ";");
            }
         }
      }

      if ( RuntimeLogger.singleton().isTraceEnabled() )
      {
        RuntimeLogger.singleton().traceExit(this, method);
      }
   }
   
   public void prepareStatement2(String statement) throws AtlasDBException
   {
      String method = "prepareStatement2";
      if ( RuntimeLogger.singleton().isTraceEnabled() )
      {
         RuntimeLogger.singleton().traceEntry(this, method + " the SQL statement: " + statement);
      }

      // Same prepare-once rule as prepareStatement, applied to slot 2; unlike prepareStatement,
      // this method does not touch auto-commit.
      if (!preserveStatement || !hasBeenInitialised2)
      {
         if (conn==null)
         {
            conn = ConnectionManager.getInstance().getConnection();
         }
                
         try
         {
            preparedStatement2 = conn.prepareStatement(statement);
         }
         
         catch (SQLException sqlExc)
         {
            new SQLExceptionWrapper(sqlExc, "(" + ticket + ")" + ":prepare statement 2 failed:" 
                   + "SQL stmt:" + statement + ";");   
         }
     
         if (preserveStatement)
         {
            hasBeenInitialised2 = true;
         }   
      }
      if ( RuntimeLogger.singleton().isTraceEnabled() )
      {
         RuntimeLogger.singleton().traceExit(this, method);
      }
   }
   
   public void prepareStatement3(String statement) throws AtlasDBException
   {
      String method = "prepareStatement3";
      if ( RuntimeLogger.singleton().isTraceEnabled() )
      {
         RuntimeLogger.singleton().traceEntry(this, method + " the SQL statement: " + statement);
      }

      // Slot 3 follows the same prepare-once rule as slot 2.
      if (!preserveStatement || !hasBeenInitialised3)
      {
         if (conn==null)
         {
            conn = ConnectionManager.getInstance().getConnection();
         }
                
         try
         {
            preparedStatement3 = conn.prepareStatement(statement);
         }
         
         catch (SQLException sqlExc)
         {
            new SQLExceptionWrapper(sqlExc, "(" + ticket + ")" + ":prepare statement 3 failed:" 
                   + "SQL stmt:" + statement + ";");   
         }
     
         if (preserveStatement)
         {
            hasBeenInitialised3 = true;
         }   
      }
      if ( RuntimeLogger.singleton().isTraceEnabled() )
      {
         RuntimeLogger.singleton().traceExit(this, method);
      }
   }

   /**
    * Runs SQL text directly through a throwaway Statement that is closed right after
    * executeUpdate. The connection is not released, so it stays held until a later release method
    * runs.
    */
   public void exectuteStatement(String statement) throws AtlasDBException
   {
      String method = "exectuteStatement";
      if ( RuntimeLogger.singleton().isTraceEnabled() )
      {
         RuntimeLogger.singleton().traceEntry(this, method);
      }

      Statement stmt = null;

      if ( RuntimeLogger.singleton().isTraceEnabled() )
      {
         RuntimeLogger.singleton().trace( this,method, "-=#* (" + ticket + "):exectuteStatement: execute Stmt: " + statement + "; #*=-" );
      }
            
      // The auto-commit step can come before the null check because, inside a transaction,
      // startTransaction has already set conn.
      if (inTransaction)
      {
         if ( RuntimeLogger.singleton().isTraceEnabled() )
         {
            RuntimeLogger.singleton().trace( this,method, "-=#* (" + ticket + "):exectuteStatement: In Transaction - set AutoCommit to false;"
                        + "#*=-");   
         }
         
         try
         {
            conn.setAutoCommit(false);
         }
         catch (SQLException sqlExc)
         {
            new SQLExceptionWrapper(sqlExc, ticket +":exectuteStatement: set AutoCommit to false failed: " 
                  + "SQL stmt:" + statement + ";");
         }
      }

      if ( conn == null )
      {
         conn = ConnectionManager.getInstance().getConnection();
         if ( RuntimeLogger.singleton().isTraceEnabled() )
         {
            RuntimeLogger.singleton().trace( this,method, "-=#* (" + ticket + "):exectuteStatement:Get new Connection:" + conn.hashCode() + "#*=-");
         }
      }
      else
      {
         if ( RuntimeLogger.singleton().isTraceEnabled() )
         {
            RuntimeLogger.singleton().trace( this,method, "-=#* (" + ticket + "):exectuteStatement:Use Connection:" + conn.hashCode() + "#*=-");
         }
      }
      
      try
      {
         stmt = conn.createStatement();
         stmt.executeUpdate( statement );
         stmt.close();
         stmt = null;
      }
      catch (SQLException sqlExc)
      {
         new SQLExceptionWrapper(sqlExc, ticket +":exectuteStatement: createStatement, executeUpdate or close failed: " + statement + ";");
      }

      if ( RuntimeLogger.singleton().isTraceEnabled() )
      {
        RuntimeLogger.singleton().traceExit(this, method);
      }
   }

   /**
    * Executes the slot 1 statement after the caller has bound its parameters. The connection is
    * released afterwards, so an unpreserved statement must be prepared again before the next call.
    */
   public int insertupdatedelete() throws AtlasDBException
   {
      String method = "insertupdatedelete";
      if ( RuntimeLogger.singleton().isTraceEnabled() )
      {
         RuntimeLogger.singleton().traceEntry(this, method);
      }

      int rowCount = 0;
      try
      {
         rowCount = preparedStatement.executeUpdate();
      }
      catch (SQLException sqlExc)
      {
         // A duplicate key is only traced: rowCount stays 0 and the method returns 0 instead of
         // reporting the error. Slots 2 and 3 pass a duplicate key to SQLExceptionWrapper like any
         // other SQLException.
         if (sqlExc instanceof DuplicateKeyException)
         {
            if ( RuntimeLogger.singleton().isTraceEnabled() )
            {
               RuntimeLogger.singleton().trace( this, method, "duplicate key exception ignoring it");
            }
         }
         else
         {
            new SQLExceptionWrapper(sqlExc, "(" + ticket + ")" + ":Insert Update or Delete statement failed:");
         }
      }
      finally
      {
         releaseConnection();
      }

      if ( RuntimeLogger.singleton().isTraceEnabled() )
      {
         RuntimeLogger.singleton().traceExit(this, method + " rowcount: " + rowCount);
      }

      return rowCount;
   }

   /**
    * Slot 2 counterpart of insertupdatedelete, with every SQLException, a duplicate key included,
    * passed to SQLExceptionWrapper.
    */
   public int insertupdatedelete2() throws AtlasDBException
   {
      String method = "insertupdatedelete2";
      if ( RuntimeLogger.singleton().isTraceEnabled() )
      {
         RuntimeLogger.singleton().traceEntry(this, method);
      }

      int rowCount = 0;
      try
      {
         rowCount = preparedStatement2.executeUpdate();
      }
      catch (SQLException sqlExc)
      {
         new SQLExceptionWrapper(sqlExc, "(" + ticket + ")" + ":Insert Update or Delete statement 2 failed:");
      }
      finally
      {
         releaseConnection();
      }

      if ( RuntimeLogger.singleton().isTraceEnabled() )
      {
         RuntimeLogger.singleton().traceExit(this, method + " rowcount: " + rowCount);
      }

      return rowCount;
   }

	
   /**
    * Slot 3 counterpart, handled the same way as insertupdatedelete2.
    */
   public int insertupdatedelete3() throws AtlasDBException
   {
      String method = "insertupdatedelete3";
      if ( RuntimeLogger.singleton().isTraceEnabled() )
      {
         RuntimeLogger.singleton().traceEntry(this, method);
      }

      int rowCount = 0;
      try
      {
         rowCount = preparedStatement3.executeUpdate();
      }
      catch (SQLException sqlExc)
      {
         new SQLExceptionWrapper(sqlExc, "(" + ticket + ")" + ":Insert Update or Delete statement 3 failed:");
      }
      finally
      {
         releaseConnection();
      }

      if ( RuntimeLogger.singleton().isTraceEnabled() )
      {
         RuntimeLogger.singleton().traceExit(this, method + " rowcount: " + rowCount);
      }

      return rowCount;
   }

   /**
    * Runs the slot 1 query and leaves its cursor in resultSet without releasing anything;
    * extractResult must follow to read the rows and release the connection.
    */
   public void read() throws AtlasDBException
   {
      try {
         resultSet = preparedStatement.executeQuery();
      }

      catch (SQLException e)
      {
         new SQLExceptionWrapper(e, "(" + ticket + ")" + ":Query failed");
      }
   }

   /**
    * Returns the first column of the first row, or 0 when the query returns no rows. For example,
    * a SELECT COUNT(*) yields its single value. The connection is released afterwards.
    */
   protected int count() throws AtlasDBException {
      int count=0;
      try{
         ResultSet resultSet = preparedStatement.executeQuery();
         if (resultSet.next()==true){
             count=resultSet.getInt(1);
         }
      }
      catch (SQLException e){
         new SQLExceptionWrapper (e, "(" + ticket + ")" + ":Count failed"); 
      }
      finally{
         releaseConnection();
      }
      return count;
   }

   /**
    * Needs read to have filled resultSet. The target list is reset first, then extractRow is
    * called once per row with the cursor on that row. For example, three rows give three
    * extractRow calls and totalNumberOfRows 3.
    */
   public void extractResult() throws AtlasDBException
   {
      initTarget();

      try
      {
         int i=0;
         while (resultSet.next() == true)
         {
            extractRow(resultSet);
            i++;
         }
         
         // Set only after the loop completes, so if a row fails the count keeps its previous
         // value.
         totalNumberOfRows = i;
      }
      catch (SQLException sqlE)
      {
         new SQLExceptionWrapper(sqlE, "(" + ticket + ")" + ":extractResult failed ");
      }
      finally
      {
         releaseConnection();
      }
   }

   public void initTarget()
   {
      list = new ArrayList();
   }

   /**
    * Called with the cursor already on the current row; calling next inside it would skip rows,
    * because extractResult advances the cursor itself.
    */
   public abstract void extractRow(ResultSet resultset) throws SQLException;

   /**
    * Fetches the next value of the named sequence, binds it as parameter 1 of the slot 1
    * statement, executes that statement and returns the key. prepareStatement must have run first
    * so that conn and preparedStatement are set. The key stays -1 if a failure occurs before the
    * value is read.
    */
   public int insertWithGenKey(String sequencename) throws AtlasDBException
   {
      Statement temp_statement = null;
      ResultSet temp_resultset = null;
      int key = -1;

      try
      {
         // DB2 reads a sequence with VALUES NEXT VALUE FOR and Oracle with SELECT NEXTVAL FROM
         // SYS.DUAL. Any other database throws AtlasDBException, and the finally block still
         // closes and releases.
         if (DBUtils.isDB2(conn))
         {
            temp_statement = conn.createStatement();
            if ( RuntimeLogger.singleton().isTraceEnabled() )
            {
               RuntimeLogger.singleton().trace( this,"insertWithGenKey", "prepareStatement:" + preparedStatement.toString() + " sequence: " + sequencename);
            }
            temp_resultset = temp_statement.executeQuery("VALUES NEXT VALUE FOR " + sequencename );
            temp_resultset.next();
            key = temp_resultset.getInt(1);
            
            if ( RuntimeLogger.singleton().isTraceEnabled() )
            {
               RuntimeLogger.singleton().trace( this,"insertWithGenKey"
                                     , " the generated key is : " + key);
            }
            
            // The key always goes into the first placeholder; the caller must bind any other
            // parameters before calling this method.
            preparedStatement.setInt(1,key);
            preparedStatement.executeUpdate();      
         }
         else if (DBUtils.isOracle(conn))
         {
            temp_statement = conn.createStatement();
            temp_resultset = temp_statement.executeQuery(
                                    "SELECT " + sequencename + ".NEXTVAL FROM SYS.DUAL");
            temp_resultset.next();
            key = temp_resultset.getInt(1);
            preparedStatement.setInt(1,key);
            preparedStatement.executeUpdate();
         }
         else
         {
            throw new AtlasDBException("Not a supported database provider");
         }
      }
      catch (SQLException e)
      {
         new SQLExceptionWrapper(e, "Insert with generated Keys failed" + "-SequenceName:" + sequencename);
      }
      finally
      {
         try
         {
             if (temp_resultset != null)
             {
                temp_resultset.close();
             }
         }
         catch (SQLException e)
         {
         }

         try
         {
            if (temp_statement != null)
            {
               temp_statement.close();
            }
         }
         catch (SQLException e)
         {
         }

         releaseConnection();
      }

      return key;
   }
   
   /**
    * Returns only the next sequence value, with no insert. The sequence name is qualified with the
    * IBMATLAS schema, whereas insertWithGenKey uses the name as given.
    */
   public int generateKey(String sequencename) throws AtlasDBException
   {
      Statement temp_statement = null;
      ResultSet temp_resultset = null;
      int key = -1;
      
      try
      {
        // A closed connection is replaced as well as a missing one, so this works without any
        // prior prepare call.
        if (conn == null || conn.isClosed())
        {
           conn = ConnectionManager.getInstance().getConnection();
        }

        if (DBUtils.isDB2(conn))
        {
           temp_statement = conn.createStatement();
           temp_resultset = temp_statement.executeQuery(
                                    "VALUES NEXT VALUE FOR IBMATLAS." + sequencename 
           );
           temp_resultset.next();
           key = temp_resultset.getInt(1);
        }
        else if (DBUtils.isOracle(conn))
        {
           temp_statement = conn.createStatement();
           temp_resultset = temp_statement.executeQuery(
                                    "SELECT IBMATLAS." + sequencename + ".NEXTVAL FROM SYS.DUAL");
           temp_resultset.next();
           key = temp_resultset.getInt(1);
        }
        else
        {
           throw new AtlasDBException("Not a supported database provider");
        }
      }
      catch (SQLException e)
      {
         // Unlike the other methods, a failure here is thrown directly as an AtlasDBException that
         // carries the SQLException.
         AtlasDBException atlasDBEx = new AtlasDBException( null, null, e, "Key generation failed " );
         throw atlasDBEx;
      }
      finally
      {
         try
         {
             if (temp_resultset != null)
             {
                temp_resultset.close();
             }
         }
         catch (SQLException e)
         {
         }

         try
         {
            if (temp_statement != null)
            {
               temp_statement.close();
            }
         }
         catch (SQLException e)
         {
         }

         releaseConnection();
      } 
      
      return key;
         
   }

   /**
    * Switches both kinds of preservation on for a stretch of calls and records in the Locally
    * flags which ones it switched; each call is paired with releaseConnectionAndStatement. For
    * example, inside a transaction preserveConnection is already true, so
    * preserveConnectionLocally becomes false and the later release leaves the connection alone.
    */
   protected void preserveConnectionAndStatement() throws AtlasDBException
   {
         if ( !preserveConnection )
         {
            preserveConnection = true;
            preserveConnectionLocally = true;
            
            if ( conn == null )
            {
               conn = ConnectionManager.getInstance().getConnection();
            }
         }
         else
         {
            preserveConnectionLocally = false;
         }

         if (! preserveStatement)
         {
            preserveStatement = true;
            preserveStatementLocally = true;

         }
         else
         {
            preserveStatementLocally = false;
         }

   }

   /**
    * Closes all three statements and clears their hasBeenInitialised flags, so the next prepare
    * call prepares afresh; this happens only when statement preservation was switched on locally,
    * and the connection is then released only if it too was preserved locally.
    */
   protected void releaseConnectionAndStatement() throws AtlasDBException
   {
      if (preserveStatementLocally)
      {
        try
        {
           if (resultSet!=null)
           {
              resultSet.close();
              resultSet = null;
           }
           
           if (preparedStatement!=null)
           {
              preparedStatement.close();
              preparedStatement = null;
              hasBeenInitialised = false;
           }
           
           if (preparedStatement2!=null)
           {
              preparedStatement2.close();
              preparedStatement2 = null;
              hasBeenInitialised2 = false;
           }
           
           if (preparedStatement3!=null)
           {
              preparedStatement3.close();
              preparedStatement3 = null;
              hasBeenInitialised3 = false;
           }
        }
        catch (SQLException e)
        {
        }
        
         // preserveStatement must be false before releaseConnection runs below, since that method
         // returns the connection only when statements are not preserved.
         preserveStatement = false;         
      }

      if (preserveConnectionLocally)
      {
         // The connection is still kept here if inTransaction or foreignConnection is set.
         releaseConnection();
         
         preserveConnection = false;   
      }
   }

   /**
    * Returns the newest CREDAT in the HIST table named by the argument, which is joined into the
    * SQL text. MAX over an empty table gives one row holding NULL, which becomes Timestamp(0), so
    * a successful call never returns null.
    */
   protected Timestamp getLatestTimestamp(String table) throws AtlasDBException
   {
       Timestamp ts = null;
       Statement temp_statement = null;
       ResultSet temp_resultset = null;

       try
       {
          if (conn==null)
          {
             conn = ConnectionManager.getInstance().getConnection();
          }   
          
          // A throwaway Statement is used so no slot is overwritten, though the releaseConnection
          // below still closes any unpreserved slots.
          temp_statement = conn.createStatement();                
          temp_resultset = temp_statement.executeQuery("SELECT MAX(CREDAT) FROM HIST." + table);
          
          if ( temp_resultset.next() )
          {
             ts = temp_resultset.getTimestamp(1); 
          }
          
          if (ts == null)
          {
             ts = new java.sql.Timestamp(0);
          }
       }
       catch (SQLException sqlEx)
       {
          String queryMessage = className + "," + "getLatestTimestamp" + ":"
                   + "Lookup of latest timestamp in table 'HIST." + table + "' failed.";
          new SQLExceptionWrapper(sqlEx, queryMessage); 
       }
       finally
       {
          try
          {
             if ( temp_resultset != null )
                temp_resultset.close();
          }
          catch ( SQLException se)
          {
          }   
          finally
          {
             try
             {
                if ( temp_statement != null )
                   temp_statement.close();
             }
             catch ( SQLException se)
             {
             }
          }

          releaseConnection(); 
       }

       return ts;
    }

   
   /**  
    * Looks up the latest creation timestamp before the reference timestamp
    * using a prepared statement.
    * */
    protected Timestamp getLatestTimestamp(String table, Timestamp referenceTs) throws AtlasDBException
    {
       Timestamp ts = null;
       ResultSet temp_resultset = null;
       // Goes through prepareStatement and slot 1, so any slot 1 work of the caller must be
       // finished first. Only CREDAT values strictly before referenceTs count, and when none exist
       // the result is Timestamp(0).
       prepareStatement("SELECT MAX(CREDAT) FROM HIST." + table + " WHERE CREDAT < ?" );
       try{
          preparedStatement.setTimestamp (1, referenceTs);
          temp_resultset = preparedStatement.executeQuery();
          if ( temp_resultset.next() )
          {
             ts = temp_resultset.getTimestamp(1); 
          }
    
          if (ts == null)
          {
             ts = new java.sql.Timestamp(0);
          }
       }
       catch (SQLException sqlEx)
       {
          String queryMessage = className + "," + "getLatestTimestamp" + ":"
                   + "Lookup of latest timestamp in table 'HIST." + table + "' failed.";
          new SQLExceptionWrapper(sqlEx, queryMessage);
       }
       finally
       {
          try
          {
             if ( temp_resultset != null )
                temp_resultset.close();
          }
          catch ( SQLException se)
          {
          }
          releaseConnection();
       }
       return ts;
    }

    // Looks up the next creation timestamp after the reference timestamp using a prepared statement
    protected Timestamp getNextUpdateTimestamp(String table, Timestamp referenceTs) throws AtlasDBException
    {
       Timestamp ts = null;
       ResultSet temp_resultset = null;
       // Mirror of the previous lookup using MIN over values strictly after referenceTs. For
       // example, with rows at 10:00 and 11:00 and a reference of 10:00, the result is 11:00.
       prepareStatement("SELECT MIN(CREDAT) FROM HIST." + table + " WHERE CREDAT > ?" );
       try
       {
          preparedStatement.setTimestamp (1, referenceTs);
          temp_resultset = preparedStatement.executeQuery();
          
          if ( temp_resultset.next() )
          {
             ts = temp_resultset.getTimestamp(1); 
          }
          
          if (ts == null)
          {
             // With no later row, the fixed constant is returned instead of null, so a successful
             // call never yields null.
             ts = new java.sql.Timestamp(Long.parseLong("4102441201000")); // year 2099
          }
       }
       catch (SQLException sqlEx)
       {
          String queryMessage = className + ", " + "getNextUpdateTimestamp" + ":"
                   + "Lookup of next update timestamp in table 'HIST." + table + "' failed.";
          new SQLExceptionWrapper(sqlEx, queryMessage);
       }
       finally
       {
          try
          {
             if ( temp_resultset != null )
                temp_resultset.close();
          }
          catch ( SQLException se) { }
          
          releaseConnection();
       }
       return ts;
    }
    
      /** 
    * Provides the current system time of the server as a timestamp. 
    **/
    public static Timestamp getServerTimestamp() throws AtlasDBException
    {
        Timestamp ts = null;
       
        try
        {
           // No database is queried; the value comes from System.currentTimeMillis of this JVM.
           ts = new java.sql.Timestamp( System.currentTimeMillis() );
        }
        catch (java.lang.Exception excpt)
        {
           throw new AtlasDBException("Lookup of current timestamp failed.");
        }

        return ts;
    }

	/**
	 * Returns the connection currently held, which is null once releaseConnection has handed it
	 * back.
	 */
	public Connection getConn() {
		return conn;
	}

	/**
	 * Reports the flag only; releaseConnection decides instead by preserveStatement, inTransaction
	 * and foreignConnection.
	 */
	public boolean isPreserveConnection() {
		return preserveConnection;
	}

}
