package com.ibm.atlas.dbaccess;

import com.ibm.atlas.dbutils.SQLExceptionWrapper;
import com.ibm.atlas.exception.dataaccess.AtlasDBException;
import com.ibm.atlas.message.MessageCode;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;

/**
 * The DBTreeHierarchy class is used for any database operations on a treed data
 * structure. Most methods of this class work in a generic way on tree tables
 * with PARENTID/CHILDID columns. <br>
 * <br>
 * Creation and update also take care of writing the audit trail.
 */
public class DBTreeHierarchy extends DBObject
{
  /********************************************************************************************
   *                 Variables
   ********************************************************************************************/
  private static final String className = DBTreeHierarchy.class.getName();
  private boolean             useLocalTransaction = false;

  private String              columnSelector      = null;
  private String              tableName           = null;

  /********************************************************************************************
   *                 Constructor
   ********************************************************************************************/
  /**
   * Constructor takes a tablename and connection. <br>
   * <br>
   * This constructor does NOT open a local transaction.
   * 
   * @param aTableName
   * @param aConnection
   */
  public DBTreeHierarchy(String aTableName, Connection aConnection) throws AtlasDBException
  {
    super(aConnection);
    tableName = aTableName;
    useLocalTransaction = false;
  }

  /**
   * Constructor takes a tablename. <br>
   * <br>
   * This constructor does NOT open a local transaction.
   * 
   * @param aTableName
   * @throws AtlasDBException
   */
  public DBTreeHierarchy(String aTableName) throws AtlasDBException
  {
    super();
    tableName = aTableName;
    useLocalTransaction = false;
  }

  /**
   * Constructor takes a tablename and flag indicating whether or not a
   * local transaction is needed.
   * 
   * @param aTableName
   * @param aLocalTransaction
   * @throws AtlasDBException
   */
  public DBTreeHierarchy(String aTableName, boolean aLocalTransaction) throws AtlasDBException
  {
    super();
    tableName = aTableName;
    useLocalTransaction = aLocalTransaction;
  }

  /********************************************************************************************
   *                 Methods
   ********************************************************************************************/
  /**
   * This method inserts a new entity in the tree table and in the corresponding
   * history table.
   * 
   * @param parentId
   * @param childId
   */
  public void create(Integer parentId, Integer childId) throws AtlasDBException
  {
    try
    {
      if (useLocalTransaction)
      {
        startTransaction();
      }

      // Rejects the link when parentId is the child itself or a row under it; the check runs
      // before any insert so a cycle never reaches the table.
      checkForCycles(parentId, childId);

      if (parentId != null)
      {
        // Closure-table insert: one row per ancestor of the parent, including the parent's own
        // self row. With rows (1,1),(1,2),(2,2), adding child 3 under parent 2 inserts (1,3) and
        // (2,3).
        prepareStatement("INSERT INTO IBMATLAS." + tableName + " (PARENTID, CHILDID) SELECT PARENTID, CAST(? AS INTEGER) FROM IBMATLAS." + tableName + " WHERE CHILDID = ?");
        preparedStatement.setInt(1, childId.intValue());
        preparedStatement.setInt(2, parentId.intValue());
        insertupdatedelete();

        // Same select as the tree insert, so the history rows mirror exactly the ancestor rows
        // just written.
        prepareStatement("INSERT INTO HIST." + tableName + " (PARENTID, CHILDID, CRUD) SELECT PARENTID, CAST(? AS INTEGER), 'C' FROM IBMATLAS." + tableName + " WHERE CHILDID = ?");
        preparedStatement.setInt(1, childId.intValue());
        preparedStatement.setInt(2, parentId.intValue());
        insertupdatedelete();
      }

      // self reference for computing subtrees
      prepareStatement2("INSERT INTO IBMATLAS." + tableName + " (PARENTID, CHILDID) VALUES(?, ?)");
      preparedStatement2.setInt(1, childId.intValue());
      preparedStatement2.setInt(2, childId.intValue());
      insertupdatedelete2();

      // self reference for computing subtrees
      prepareStatement2("INSERT INTO HIST." + tableName + " (PARENTID, CHILDID, CRUD) VALUES(?, ?, 'C')");
      preparedStatement2.setInt(1, childId.intValue());
      preparedStatement2.setInt(2, childId.intValue());
      insertupdatedelete2();

      if (useLocalTransaction)
      {
        endTransaction();
      }
    }
    catch (SQLException sqlEx)
    {
      new SQLExceptionWrapper(sqlEx, className + ",create: Setting values on prepared statement failed for tables IBMATLAS." + tableName + ", HIST." + tableName);
    }
  }

  /**
   * This method inserts a new entity in the tree table and in the corresponding
   * history table without adding a self reference for the child.
   * 
   * @param parentId
   * @param childId
   */
  public void createWithoutSelfReference(Integer parentId, Integer childId) throws AtlasDBException
  {
    try
    {
      if (useLocalTransaction)
      {
        startTransaction();
      }

      checkForCycles(parentId, childId);

      // insert the child below all ancestors of the parent
      if (parentId != null)
      {
        prepareStatement("INSERT INTO IBMATLAS." + tableName + " (PARENTID, CHILDID) SELECT PARENTID, CAST(? AS INTEGER) FROM IBMATLAS." + tableName + " WHERE CHILDID = ?");
        preparedStatement.setInt(1, childId.intValue());
        preparedStatement.setInt(2, parentId.intValue());
        insertupdatedelete();

        prepareStatement("INSERT INTO HIST." + tableName + " (PARENTID, CHILDID, CRUD) SELECT PARENTID, CAST(? AS INTEGER), 'C' FROM IBMATLAS." + tableName + " WHERE CHILDID = ?");
        preparedStatement.setInt(1, childId.intValue());
        preparedStatement.setInt(2, parentId.intValue());
        insertupdatedelete();
        // insert the parent above all subtree members of the child
        prepareStatement("INSERT INTO IBMATLAS." + tableName + " (PARENTID, CHILDID) SELECT CAST(? AS INTEGER), CHILDID FROM IBMATLAS." + tableName + " WHERE PARENTID = ?");
        preparedStatement.setInt(1, parentId.intValue());
        preparedStatement.setInt(2, childId.intValue());
        insertupdatedelete();

        prepareStatement("INSERT INTO HIST." + tableName + " (PARENTID, CHILDID, CRUD) SELECT CAST(? AS INTEGER), CHILDID, 'C' FROM IBMATLAS." + tableName + " WHERE PARENTID = ?");
        preparedStatement.setInt(1, parentId.intValue());
        preparedStatement.setInt(2, childId.intValue());
        insertupdatedelete();

      }

      if (useLocalTransaction)
      {
        endTransaction();
      }
    }
    catch (SQLException sqlEx)
    {
      new SQLExceptionWrapper(sqlEx, className + ",create: Setting values on prepared statement failed for tables IBMATLAS." + tableName + ", HIST." + tableName);
    }
  }

  /**
   * Writes one tree row and one 'C' history row. Both values must be non-null, since intValue is
   * called on them.
   */
  private void createNewEntry(Integer parentId, Integer childId) throws AtlasDBException
  {
    try
    {
      prepareStatement("INSERT INTO IBMATLAS." + tableName + " (PARENTID, CHILDID) VALUES (?, ?)");
      preparedStatement.setInt(1, parentId.intValue());
      preparedStatement.setInt(2, childId.intValue());
      insertupdatedelete();

      prepareStatement("INSERT INTO HIST." + tableName + " (PARENTID, CHILDID, CRUD) VALUES (?, ?, 'C')");
      preparedStatement.setInt(1, parentId.intValue());
      preparedStatement.setInt(2, childId.intValue());
      insertupdatedelete();
    }
    catch (SQLException sqlEx)
    {
      new SQLExceptionWrapper(sqlEx, className + ",create: Setting values on prepared statement failed for tables IBMATLAS." + tableName + ", HIST." + tableName);
    }
  }

  /**
   * This method inserts a containment-entry in the tree table without creating
   * an entry in the history table.
   * 
   * @see #modifyTree for creating similar entries together with history entries
   * 
   * @param parentId
   * @param childId
   * @throws AtlasDBException
   */
  public void createContainment(Integer parentId, Integer childId) throws AtlasDBException
  {
    try
    {
      if (useLocalTransaction)
      {
        startTransaction();
      }

      // A null id on either side makes this a silent no-op rather than an error.
      if (parentId != null && childId != null)
      {
        prepareStatement("INSERT INTO IBMATLAS." + tableName + " (PARENTID, CHILDID) VALUES(?, ?)");
        preparedStatement.setInt(1, parentId.intValue());
        preparedStatement.setInt(2, childId.intValue());
        insertupdatedelete();
      }

      if (useLocalTransaction)
      {
        endTransaction();
      }
    }
    catch (SQLException sqlEx)
    {
      new SQLExceptionWrapper(sqlEx, className + ",createContainment: Setting values on prepared statement failed for table IBMATLAS." + tableName);
    }
  }

  /**
   * This method moves the child (with its subtree) from its old parent to a new
   * parent in the tree table. New entries are also written to the history
   * table. Note that there are no ID restrictions in these statements.
   * 
   * @see #delete
   * @see #update
   * 
   * @param parentId
   * @param childId
   * @param oldParentID
   * @throws AtlasDBException
   */
  public void modifyTree(Integer parentId, Integer childId, Integer oldParentID) throws AtlasDBException
  {
    try
    {
      if (useLocalTransaction)
      {
        startTransaction();
      }
      // A null child or a move with neither a new nor an old parent returns without work; any
      // local transaction started above is not ended on these paths.
      if (childId == null)
      {
        return;
      }
      // Handle insert special case where no parentId and oldparentID are
      // available
      if (parentId == null && oldParentID == null)
      {
        return;
      }

      // The cycle check must run before any delete, otherwise a rejected move would leave the
      // subtree already detached.
      checkForCycles(parentId, childId);

      // lock and find the parents of the child, the parent and the child's subtree members
      columnSelector = "PARENTID";
      if (parentId != null)
      {
        // FOR UPDATE locks the ancestor rows of the child, of the new parent and of every subtree
        // member, so concurrent moves on overlapping trees serialize. The resulting list only
        // serves as an "any rows at all" signal below.
        prepareStatement("SELECT " + columnSelector + " FROM IBMATLAS." + tableName + " WHERE CHILDID IN (?, ?) OR CHILDID IN " + "(SELECT CHILDID FROM IBMATLAS." + tableName + " WHERE PARENTID = ?) FOR UPDATE");
        preparedStatement.setInt(1, childId.intValue());
        preparedStatement.setInt(2, parentId.intValue());
        preparedStatement.setInt(3, childId.intValue());
      }
      else
      {
        prepareStatement("SELECT " + columnSelector + " FROM IBMATLAS." + tableName + " WHERE CHILDID IN (?, ?) FOR UPDATE");
        preparedStatement.setInt(1, childId.intValue());
        preparedStatement.setInt(2, oldParentID.intValue());
      }
      read();
      extractResult();

      // remove unwanted connections
      if (list.size() > 0)
      {
        if (parentId != null)
        { // if the child moves to a parent
          if (oldParentID != null)
          { // if the child had a parent before
            // DELETE child subtree entries on the old ancestors not shared with the new parent
            prepareStatement2("DELETE FROM IBMATLAS." + tableName + " " + "WHERE PARENTID IN (SELECT PARENTID FROM IBMATLAS." + tableName + " " + "WHERE CHILDID = ?) " + "AND CHILDID IN (SELECT CHILDID FROM IBMATLAS." + tableName + " " + "WHERE PARENTID = ?) " + "AND PARENTID <> ? AND PARENTID NOT IN " + "(SELECT PARENTID FROM IBMATLAS." + tableName + " " + "WHERE CHILDID = ?)");
            preparedStatement2.setInt(1, childId.intValue());
            preparedStatement2.setInt(2, childId.intValue());
            preparedStatement2.setInt(3, childId.intValue());
            preparedStatement2.setInt(4, parentId.intValue());
            insertupdatedelete2();

            // fetch the new parent's ancestors that are not yet ancestors of the child
            prepareStatement("SELECT DISTINCT(PARENTID) FROM IBMATLAS." + tableName + " " + "WHERE CHILDID = ? " + "AND PARENTID NOT IN (SELECT PARENTID FROM IBMATLAS." + tableName + " " + "WHERE CHILDID = ?)");
            preparedStatement.setInt(1, parentId.intValue());
            preparedStatement.setInt(2, childId.intValue());
            read();
            extractResult();
          }
          else
          {
            // no old parent: clear the result list
            list = new ArrayList<>();
          }
        }
        else
        { // child becomes root
          // DELETE child subtree entries on all parents
          prepareStatement2("DELETE FROM IBMATLAS." + tableName + " " + "WHERE PARENTID IN (SELECT PARENTID FROM IBMATLAS." + tableName + " " + "WHERE CHILDID = ?) " + "AND CHILDID IN (SELECT CHILDID FROM IBMATLAS." + tableName + " " + "WHERE PARENTID = ?) " + "AND PARENTID <> ? ");
          preparedStatement2.setInt(1, childId.intValue());
          preparedStatement2.setInt(2, childId.intValue());
          preparedStatement2.setInt(3, childId.intValue());
          insertupdatedelete2();

          // fetch the entries where the child is the parent
          prepareStatement("SELECT PARENTID FROM IBMATLAS." + tableName + " " + "WHERE PARENTID = ?");
          preparedStatement.setInt(1, childId.intValue());
          read();
          extractResult();

          // A single row with the child as parent means only its self row is left, so the node has
          // no subtree and the self row is removed too.
          if (list.size() == 1)
          { // only the self reference is left
            // The entry for the dependency of child on itself as a parent can
            // be deleted
            prepareStatement2("DELETE FROM IBMATLAS." + tableName + " " + "WHERE PARENTID = ?");
            preparedStatement2.setInt(1, childId.intValue());
            insertupdatedelete2();
          }
        }
      } // if(list.size() > 0)

      if (parentId != null)
      {
        List parentList = null;
        boolean createParentEntry = false;
        // An empty list means there were no old ancestors to reconnect, so the new parent's own
        // ancestors become the targets.
        if (list.size() <= 0)
        {
          // fetch parents
          prepareStatement("SELECT PARENTID FROM IBMATLAS." + tableName + " " + "WHERE CHILDID = ?");
          preparedStatement.setInt(1, parentId.intValue());
          read();
          extractResult();
          if (list.size() > 0)
          {
            parentList = new ArrayList<Integer>(list);
          }
          else
          {
            // A parent with no rows at all is treated as a fresh root: it becomes the only
            // ancestor and gets a self row before the cross product.
            parentList = new ArrayList<Integer>();
            parentList.add(parentId);
            createParentEntry = true;
          }
        }
        else
        {
          // The child's own rows to its subtree were kept by the delete above, so only the new
          // ancestors are linked.
          parentList = new ArrayList<Integer>(list);
        }
        int parentListSize = parentList.size();
        columnSelector = "CHILDID";
        // fetch the subtree of the child
        prepareStatement("SELECT CHILDID FROM IBMATLAS." + tableName + " " + "WHERE PARENTID = ?");
        preparedStatement.setInt(1, childId.intValue());
        read();
        extractResult();

        // A child with no rows still gets a self row, created by the cross product through the
        // child added to both lists.
        if (list.size() <= 0)
        {
          parentList.add(childId);
          parentListSize++;
          list.add(childId);
        }

        // adding a self-reference for a parent without any entries
        int childListSize = list.size();
        if (createParentEntry)
        {
          createNewEntry(parentId, parentId);
        }

        // Cross product: each ancestor is linked to each subtree member. With 2 ancestors and 3
        // subtree ids, 6 tree rows and 6 history rows are written.
        for (int idx = 0; idx < parentListSize; idx++)
        {
          for (int idxChild = 0; idxChild < childListSize; idxChild++)
          {
            createNewEntry((Integer) parentList.get(idx), (Integer) list.get(idxChild));
          }
        }
      }

      if (useLocalTransaction)
      {
        endTransaction();
      }
    }
    catch (SQLException sqlEx)
    {
      new SQLExceptionWrapper(sqlEx, className + ",update: Setting values on prepared statement failed for tables IBMATLAS." + tableName + ", HIST." + tableName + "Keys:" + "parentId=" + parentId + ";childId=" + childId + ";oldParentID=" + oldParentID + ";");
    }
  }

  /**
   * This method modifies an entry in the tree table and in the corresponding
   * history table. The subtree of the child is cut off from its former
   * ancestors and attached below the ancestors of the new parent.
   * 
   * @see #modifyTree
   * 
   * @param parentId
   * @param childId
   * @throws AtlasDBException
   */
  public void update(Integer parentId, Integer childId) throws AtlasDBException
  {
    try
    {
      if (useLocalTransaction)
      {
        startTransaction();
      }

      // a null parent is legal for update
      checkForCycles(parentId, childId);

      // Isolating first cuts every link from outside into the subtree, so the inserts below start
      // from a rooted subtree.
      List subtreeIds = isolateSubtree(childId);

      if (subtreeIds != null && subtreeIds.size() > 0)
      {
        for (int i = 0; i < subtreeIds.size(); i++)
        {
          // attach each subtree member below the ancestors of the new parent
          prepareStatement2("INSERT INTO IBMATLAS." + tableName + " (PARENTID, CHILDID) " + "SELECT PARENTID, CAST(? AS INTEGER) FROM IBMATLAS." + tableName + " " + "WHERE CHILDID = ?");
          preparedStatement2.setInt(1, ((Integer) subtreeIds.get(i)).intValue());
          if (parentId != null)
          {
            preparedStatement2.setInt(2, parentId.intValue());
          }
          else
          {
            preparedStatement2.setNull(2, Types.INTEGER);
          }
          insertupdatedelete2();

          // history entry marked as update
          prepareStatement3("INSERT INTO HIST." + tableName + " (PARENTID, CHILDID, CRUD) " + "SELECT PARENTID, CAST(? AS INTEGER), 'U' FROM IBMATLAS." + tableName + " " + "WHERE CHILDID = ?");
          preparedStatement3.setInt(1, ((Integer) subtreeIds.get(i)).intValue());
          if (parentId != null)
          {
            preparedStatement3.setInt(2, parentId.intValue());
          }
          else
          {
            preparedStatement3.setNull(2, Types.INTEGER);
          }
          insertupdatedelete3();
        }
      }

      if (useLocalTransaction)
      {
        endTransaction();
      }
    }
    catch (SQLException sqlEx)
    {
      new SQLExceptionWrapper(sqlEx, className + ",update: Setting values on prepared statement failed for tables IBMATLAS." + tableName + ", HIST." + tableName);
    }
  }

  /**
   * This method deletes an entry and its subtree in the tree table. The history
   * table is not touched.
   * 
   * @see #modifyTree
   * 
   * @param childId
   * @throws AtlasDBException
   */
  public void delete(Integer childId) throws AtlasDBException
  {
    if (useLocalTransaction)
    {
      startTransaction();
    }

    // No try block here: an SQLException cannot be thrown directly by this method, and the id set
    // is built from ints, not from input text.
    List subtreeIds = selectSubtree(childId);

    if (subtreeIds != null && subtreeIds.size() > 0)
    {
      String idSet = convertToSet(subtreeIds);
      // delete all entries of the subtree in the tree table
      prepareStatement2("DELETE FROM IBMATLAS." + tableName + " " + "WHERE PARENTID IN " + idSet + " OR CHILDID IN " + idSet);
      insertupdatedelete2();
    }

    if (useLocalTransaction)
    {
      endTransaction();
    }
  }

  /**
   * This method deletes a containment-entry in the tree table without creating
   * an entry in the history table.
   * 
   * @see #modifyTree for creating similar entries together with history entries
   * 
   * @param parentId
   * @param childId
   * @throws AtlasDBException
   */
  public void deleteContainment(Integer parentId, Integer childId) throws AtlasDBException
  {
    try
    {
      if (useLocalTransaction)
      {
        startTransaction();
      }

      if (parentId != null && childId != null)
      {
        prepareStatement2("DELETE FROM IBMATLAS." + tableName + " " + "WHERE PARENTID = ? AND CHILDID = ?");
        preparedStatement2.setInt(1, parentId.intValue());
        preparedStatement2.setInt(2, childId.intValue());
        insertupdatedelete2();
      }

      if (useLocalTransaction)
      {
        endTransaction();
      }
    }
    catch (SQLException sqlEx)
    {
      new SQLExceptionWrapper(sqlEx, className + ",deleteContainment: Setting values on prepared statement failed for table IBMATLAS." + tableName);
    }
  }

  private void checkForCycles(Integer parentId, Integer childId) throws AtlasDBException
  {
    // select the entire subtree of nodeID (i.e. tree child)
    List idList = selectSubtree(childId);

    // The subtree includes the child's self row, so parentId equal to childId is also rejected. A
    // null parentId never matches.
    if (idList != null)
    {
      for (int i = 0; i < idList.size(); i++)
      {
        Integer intId = (Integer) idList.get(i);
        if (intId.equals(parentId))
        {
          throw new AtlasDBException(MessageCode.ATL08037E, new Object[] { tableName, parentId, childId }, className + "," + "checkForCycles" + ":" + "Cannot create or modify entry since that would create a cycle.");
        }
      }
    }
  }

  private List isolateSubtree(Integer parentId) throws AtlasDBException
  {
    List idList = selectSubtree(parentId);

    if (idList != null && idList.size() > 0)
    {
      String idSet = convertToSet(idList);

      // remove all parents outside the subtree to ensure that it is rooted
      prepareStatement("DELETE FROM IBMATLAS." + tableName + " " + "WHERE CHILDID IN " + idSet + " AND PARENTID NOT IN " + idSet);
      insertupdatedelete();
    }

    return idList;
  }

  /**
   * @param parentId
   * @return a list of <code>Integer</code> objects representing the
   *         children of this parent.
   */
  public List selectSubtree(Integer parentId) throws AtlasDBException
  {
    // The column selector decides which column extractRow reads, so it must be set before read()
    // runs.
    columnSelector = "CHILDID";
    try
    {
      prepareStatement("SELECT " + columnSelector + " FROM " + "IBMATLAS." + tableName + " " + "WHERE PARENTID = ?");
      preparedStatement.setInt(1, parentId.intValue());
      read();
      extractResult();
    }
    catch (SQLException sqlEx)
    {
      new SQLExceptionWrapper(sqlEx, className + ",selectSubtree: Setting values on prepared statement failed for table IBMATLAS." + tableName);
    }
    // Returns the shared list field, which later reads replace or refill; callers that keep it
    // across calls should copy it.
    return list;
  }

  /**
   * 
   * @param childId
   * @return a list of <code>Integer</code> objects representing the parent
   *         node elements of the path to root.
   * @throws AtlasDBException
   */
  public List selectPathToRoot(Integer childId) throws AtlasDBException
  {
    columnSelector = "PARENTID";
    try
    {
      prepareStatement("SELECT " + columnSelector + " FROM " + "IBMATLAS." + tableName + " " + "WHERE CHILDID = ?");
      preparedStatement.setInt(1, childId.intValue());
      read();
      extractResult();
    }
    catch (SQLException sqlEx)
    {
      throw new AtlasDBException(null, null, sqlEx, className + "," + "selectPathToRoot" + ":" + " Setting values on prepared statement failed ");
    }
    return list;
  }

  /**
   * Builds a SQL IN list such as "(4,7,9)". An empty or null list gives an empty string, so
   * callers only use it when ids exist.
   */
  private String convertToSet(List list)
  {
    String setString = "";
    if (list != null && list.size() > 0)
    {
      for (int i = 0; i < list.size(); i++)
      {
        Integer intId = (Integer) list.get(i);
        if (i == 0)
        {
          setString += "(" + intId.toString();
        }
        else
        {
          setString += "," + intId.toString();
        }
      }
      setString += ")";
    }
    return setString;
  }

  /* (non-Javadoc)
   * @see com.ibm.atlas.dbaccess.DBObject#extractRow(java.sql.ResultSet)
   */
  @Override
  public void extractRow(ResultSet resultSet) throws SQLException
  {
    int id = resultSet.getInt(columnSelector);
    // NULL column values are skipped, so result lists only ever hold non-null Integers.
    if (!resultSet.wasNull())
    {
      list.add(new Integer(id));
    }
  }
}
