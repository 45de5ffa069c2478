package com.ibm.atlas.dbaccess;

import com.ibm.atlas.dbutils.SQLExceptionWrapper;
import com.ibm.atlas.event.base.TItem;
import com.ibm.atlas.exception.dataaccess.AtlasDBException;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

/**
 * Reads and changes the item containment hierarchy held in TITEMSHIERARCHY, joined with TITEMS.
 */
public class DBTItemHierarchy extends DBObject {

    static final String cpr =
         "Licensed Materials - Property of IBM\r\n\r\n"
        +"(C) Copyright IBM Corp. 2005, 2007 All Rights Reserved.\r\n\r\n"
        +"US Government Users Restricted Rights - Use, duplication or\r\n"
        +"disclosure restricted by GSA ADP Schedule Contract with\r\n"
        +"IBM Corp.\r\n";

    /** Delegate for hierarchy access; while it is not null,
     * the methods of this class forward to it.
     */
    private DBTItemHierarchyWithAssetMgmtRUC dBTItemHierarchyWithAssetMgmtRUC
      = new DBTItemHierarchyWithAssetMgmtRUC();

    /** Constructor */
    public DBTItemHierarchy() {
        super();
    }

    /** Constructor with parameters.
     * Connections handled externally.
     * @param aConnection an active connection to a database
     */
    public DBTItemHierarchy(Connection aConnection) {
    super(aConnection);
    }

    /**
     * Adds a parent-child link. This goes through the delegate or through
     * DBTreeHierarchy.modifyTree on TITEMSHIERARCHY.
     */
    public void create(Integer parentId, Integer childId) throws AtlasDBException  {
        if (dBTItemHierarchyWithAssetMgmtRUC != null)
            dBTItemHierarchyWithAssetMgmtRUC.create(parentId, childId);
        else {
            DBTreeHierarchy dbTreeHierarchy =
                    new DBTreeHierarchy("TITEMSHIERARCHY");
            dbTreeHierarchy.modifyTree(parentId, childId, null);
        }
    }

    /**
     * Removes one parent-child containment link. This goes through the delegate or through
     * DBTreeHierarchy.deleteContainment.
     */
    public void delete(Integer parentId, Integer childId) throws AtlasDBException  {
        if (dBTItemHierarchyWithAssetMgmtRUC != null)
            dBTItemHierarchyWithAssetMgmtRUC.delete(parentId, childId);
        else {
            DBTreeHierarchy dbTreeHierarchy =
                    new DBTreeHierarchy("TITEMSHIERARCHY");
            dbTreeHierarchy.deleteContainment(parentId, childId);
        }
    }

    /**
     * The Integer form forwards to the delegate, or unboxes and calls the int form. A null
     * parentId fails on unboxing in that second path.
     */
    public List findByParentId(Integer parentId) throws AtlasDBException {
        if (dBTItemHierarchyWithAssetMgmtRUC != null)
            return dBTItemHierarchyWithAssetMgmtRUC.findByParentId(parentId);
        else
            return findByParentId(parentId.intValue());
    }

    /** Find children by parent ID */
    public List findByParentId(int parentId) throws AtlasDBException {

        if (dBTItemHierarchyWithAssetMgmtRUC != null)
            return dBTItemHierarchyWithAssetMgmtRUC.findByParentId(parentId);

        // Returns the TITEMS rows of the children: the join uses CHILDID = ITEMID.
        prepareStatement(
            "SELECT T.ITEMID, T.CLASSID, T.TAGID, " +
            "T.PARENTITEMID, T.ICONLINK, T.ICONLABEL, T.CREDAT " +
            "FROM IBMATLAS.TITEMSHIERARCHY AS H, IBMATLAS.TITEMS AS T " +
            "WHERE H.PARENTID = ? AND H.CHILDID = T.ITEMID");

        try {
            preparedStatement.setInt(1, parentId);
        } catch (SQLException sqlEx) {
            new SQLExceptionWrapper(
                sqlEx,
                "Setting values PARENTID = '" + parentId
                    + "' in prepared statement(SELECT) "
                    + "failed for table IBMATLAS.TITEMSHIERARCHY, IBMATLAS.TITEMS");
        }

        // submit and read the searched rows
        read();
        // if no rows found an empty collection is returned
        extractResult();
        // return collection of selected rows.
        return list;

    } //======================================================

    /** Find items by tag ID whose hierarchy row has the item as both parent and child */
    public List findByParentTagId(String tagId) throws AtlasDBException {

        // Has no delegate check. It matches only items whose hierarchy row has the same item as
        // both parent and child, that is, items linked to themselves.
        prepareStatement(
            "SELECT T.ITEMID, T.CLASSID, T.TAGID, " +
            "T.PARENTITEMID, T.ICONLINK, T.ICONLABEL, T.CREDAT " +
            "FROM IBMATLAS.TITEMSHIERARCHY AS H, IBMATLAS.TITEMS AS T " +
            "WHERE T.TAGID = ? AND H.PARENTID = T.ITEMID AND H.CHILDID = T.ITEMID");

        try {
            preparedStatement.setString(1, tagId);
        } catch (SQLException sqlEx) {
            new SQLExceptionWrapper(
                sqlEx,
                "Setting values PARENTID = '" + tagId
                    + "' in prepared statement(SELECT) "
                    + "failed for table IBMATLAS.TITEMSHIERARCHY, IBMATLAS.TITEMS");
        }

        // submit and read the searched rows
        read();
        // if no rows found an empty collection is returned
        extractResult();
        // return collection of selected rows.
        return list;

    } //======================================================

    /** Find parent by child ID */
    public List findByChildId(Integer childId) throws AtlasDBException {
        if (dBTItemHierarchyWithAssetMgmtRUC != null)
            return dBTItemHierarchyWithAssetMgmtRUC.findByChildId(childId);

        // The join uses PARENTID = ITEMID, so the returned items are the parents of the given
        // child, not the child itself.
        prepareStatement(
                "SELECT T.ITEMID, T.CLASSID, T.TAGID, " +
                "T.PARENTITEMID, T.ICONLINK, T.ICONLABEL, T.CREDAT " +
                "FROM IBMATLAS.TITEMSHIERARCHY AS H, IBMATLAS.TITEMS AS T " +
                "WHERE H.CHILDID = ? AND H.PARENTID = T.ITEMID");

            try {
                // childId is unboxed here, so a null childId fails before the query runs.
                preparedStatement.setInt(1, childId.intValue());
            } catch (SQLException sqlEx) {
                new SQLExceptionWrapper(
                    sqlEx,
                    "Setting values CHILDID = '" + childId
                        + "' in prepared statement(SELECT) "
                        + "failed for table IBMATLAS.TITEMSHIERARCHY, IBMATLAS.TITEMS");
            }

            // submit and read the searched rows
            read();
            // if no rows found an empty collection is returned
            extractResult();
            // return collection of selected rows.
            return list;

    } //======================================================

    /** Find by parent ID and by child ID */
    public List findByParentIdAndChildId(Integer parentId, Integer childId) throws AtlasDBException {

        // Returns the parent's TITEMS row when that exact parent-child link exists; otherwise the
        // list is empty. Has no delegate check.
        prepareStatement(
            "SELECT T.ITEMID, T.CLASSID, T.TAGID, " +
            "T.PARENTITEMID, T.ICONLINK, T.ICONLABEL, T.CREDAT " +
            "FROM IBMATLAS.TITEMSHIERARCHY AS H, IBMATLAS.TITEMS AS T " +
            "WHERE H.PARENTID = ? AND H.CHILDID = ? AND H.PARENTID = T.ITEMID");

        try {
            preparedStatement.setInt(1, parentId.intValue());
            preparedStatement.setInt(2, childId.intValue());
        } catch (SQLException sqlEx) {
            new SQLExceptionWrapper(
                sqlEx,
                "Setting values PARENTID = '" + parentId
                    + ", CHILDID = '" + childId
                    + "' in prepared statement(SELECT) "
                    + "failed for table IBMATLAS.TITEMSHIERARCHY, IBMATLAS.TITEMS");
        }

        // submit and read the searched rows
        read();
        // if no rows found an empty collection is returned
        extractResult();
        // return collection of the found rows; otherwise empty collection
        return list;

    } //======================================================

    @Override
    public void extractRow(ResultSet resultSet) throws SQLException {

        // Shared by all queries above, so each of them must select these seven columns.
        TItem item = new TItem();

        item.setItemId( resultSet.getInt("ITEMID"));
        item.setClassId( resultSet.getInt("CLASSID"));

        // wasNull applies to the column read just before it, so every check must follow its own
        // get call.
        String tagId = resultSet.getString("TAGID");
        if ( !resultSet.wasNull())
            item.setTagId(tagId);

        // getInt returns 0 for SQL NULL. wasNull tells a real 0 apart from a missing parent, which
        // leaves parentItemId unset.
        int parentItemId = resultSet.getInt("PARENTITEMID");
        if ( !resultSet.wasNull())
            item.setParentItemId( new Integer(parentItemId));

        String iconLink = resultSet.getString("ICONLINK");
        if ( !resultSet.wasNull())
            item.setIconLink(iconLink);

        String iconLabel = resultSet.getString("ICONLABEL");
        if ( !resultSet.wasNull())
            item.setIconLabel(iconLabel);

        // CREDAT is set without a null check; the value from getTimestamp is passed as it is.
        item.setCredat( resultSet.getTimestamp("CREDAT"));

        // Marks the loaded item as having no pending changes before it is added to the list.
        item.clearFlagVars();

        list.add(item);

    } //===========================================================

} // end DBTItemHierarchy
