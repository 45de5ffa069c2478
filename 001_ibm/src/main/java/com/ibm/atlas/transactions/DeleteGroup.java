/*
 * Deletes a group as a WebSphere Work item, first passing color changes down to its descendant
 * groups. run() dispatches on the transaction code to deleteGroupFromDB(), which opens the shared
 * transactionConnection and creates the accessors held in fields. It then walks the child
 * hierarchy recursively through the two propagateColorChange overloads, deletes the group's item
 * links and finally deletes the group row. Descendants that inherit color are reset, and their
 * items' current tags are rewritten by synchronizeCurrentTags(). Failures roll back the connection
 * and surface as a RuntimeException, and release() always runs last.
 */
package com.ibm.atlas.transactions;

import com.ibm.atlas.adminobjects.CurrentTag;
import com.ibm.atlas.adminobjects.Group;
import com.ibm.atlas.adminobjects.Item2Group;
import com.ibm.atlas.constant.RGBConstants;
import com.ibm.atlas.constant.Transaction;
import com.ibm.atlas.dbaccess.DBCurrentTag;
import com.ibm.atlas.dbaccess.DBGroup;
import com.ibm.atlas.dbaccess.DBGroup2Group;
import com.ibm.atlas.dbaccess.DBItem2Group;
import com.ibm.atlas.dbaccess.DBTItem;
import com.ibm.atlas.event.base.TItem;
import com.ibm.atlas.exception.AtlasException;
import com.ibm.atlas.exception.dataaccess.AtlasDBException;
import com.ibm.atlas.message.MessageCode;
import com.ibm.websphere.asynchbeans.Work;

import java.sql.SQLException;
import java.util.List;

public class DeleteGroup extends BaseTransactionHandler implements Work {

    static final String cpr = "Licensed Materials - Property of IBM\r\n\r\n(C) Copyright IBM Corp. 2005, 2007 All Rights Reserved.\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with\r\nIBM Corp.\r\n";

    /**
     * Group being deleted; its ID selects the child groups and the item links.
     */
    private Group group = null;

    /**
     * These accessors are created in deleteGroupFromDB() and shared with the recursive color
     * methods, which need them set before they run.
     */
    private DBGroup dbGroup = null;
    private DBGroup2Group dbGroup2Group = null;
    /**
     * Created lazily by synchronizeCurrentTags() on first use and reused on every later call in
     * the same run.
     */
    private DBCurrentTag dbCurrentTag = null;
    private DBTItem dbTItem = null;

    public DeleteGroup(Group group) {
        this.group = group;
        transActionID = Transaction.TRAN_DELETE_GROUP;
    }//constructor

    // Method to implement Work
    public void run() {

        try {
            switch (transActionID) {
                case Transaction.TRAN_DELETE_GROUP:
                    deleteGroupFromDB();
                    break;
                default:
                    throw new AtlasException(MessageCode.INTERNAL,
                        new Object[] {"Transaction: Unknown or ID not set; Code: " + transActionID});
            }
        } catch (AtlasException ex) {
            ex.printStackTrace();
            // rollback all SQL Statements
            try {

                transactionConnection.rollback();
            } catch (SQLException sqlEx) {
                sqlEx.printStackTrace();
            }
            throw new RuntimeException(ex);
        } finally {
            release();
        }

    }//run

    private void deleteGroupFromDB() throws AtlasDBException {

        setupConnection();

        dbGroup = new DBGroup(transactionConnection);
        dbGroup2Group = new DBGroup2Group(transactionConnection);
        DBItem2Group dbItem2Group = new DBItem2Group(transactionConnection);

        // Starts at the direct children with a null new color, so each child that inherits its
        // color is set to RGBConstants.INHERITED.
        propagateColorChange(dbGroup2Group.findByParentId(group.getGroupId()), group.getRgb(), null);

        // remove all item links
        List item2Groups = dbItem2Group.findByGroupID(group.getGroupId());
        // Each item link to the group is removed before the group row itself.
        for (int idx = 0, listSize = item2Groups.size(); idx < listSize; idx++) {
            dbItem2Group.delete((Item2Group)item2Groups.get(idx));
        }//for

        // delete the group
        dbGroup.delete(group);
    }//deleteGroupFromDB

    private void propagateColorChange(List groupIdList, RGBConstants oldColor, RGBConstants newColor)
        throws AtlasDBException {
        // A null or empty child list ends this branch of the recursion.
        if (groupIdList == null || groupIdList.size() <= 0) {
            return;
        }//if

        // Propagate for all ChildGroups
        for (int i = 0; i < groupIdList.size(); i++) {
            // Child IDs come back as Integer objects and are unboxed for the per-group overload.
            propagateColorChange(((Integer)groupIdList.get(i)).intValue(), oldColor, newColor);
        }//for
    }//propagateColorChange

    private void propagateColorChange(int groupId, RGBConstants oldColor, RGBConstants newColor) throws AtlasDBException {
        // Set the new color for this group
        Group group = dbGroup.findByGrpID(groupId);
        // A group ID with no stored row ends the recursion here; the local variable group declared
        // above shadows the field.
        if (group == null) {
            return;
        }

        RGBConstants rgb = group.getRgb();
        // A group is rewritten only if it has a color and either its inherit flag or the color
        // itself says it inherits. Groups with their own color keep it, but their children are
        // still visited.
        if (rgb != null && (group.isInheritColor() || rgb.inheritColor())) {

            // A null or inheriting new color, as when the parent is being deleted, becomes
            // RGBConstants.INHERITED; otherwise the concrete parent color is copied down.
            if (newColor == null || newColor.inheritColor()) {
                group.setRgb(RGBConstants.INHERITED);
            } else {
                group.setRgb(newColor);
            }

            dbGroup.update(group);
            // Tags are rewritten after the update, so they carry the group's new color.
            synchronizeCurrentTags(group);
        }//if

        // Propagate all ChildGroups
        propagateColorChange(dbGroup2Group.findByParentId(groupId), rgb, group.getRgb());
    }//propagateColorChange

    // Writes the group's color into the extended attributes of the current tags of its items
    private void synchronizeCurrentTags(Group group) throws AtlasDBException {
        String colorAttribute = null;

        // dbTItem is created together with dbCurrentTag, so this one null check covers both.
        if (dbCurrentTag == null) {
            dbCurrentTag = new DBCurrentTag(transactionConnection);
            dbTItem = new DBTItem(transactionConnection);
        }//if

        RGBConstants color = group.getRgb();
        // An inheriting or missing color leaves colorAttribute null, and null is what gets
        // written; otherwise the attribute becomes "color=" followed by the color's RGB value.
        if (color != null && !color.inheritColor()) {
            colorAttribute = "color=" + color.getRgb();
        }//if

        List items = dbTItem.findByGroupId(group.getGroupId());
        if (items == null || items.size() <= 0) {
            return;
        }//if

        for (int i = 0; i < items.size(); i++) {
            // Only items that already have a current tag are updated; the others are skipped.
            CurrentTag tag = dbCurrentTag.findByTItemId(((TItem)items.get(i)).getItemId());
            if (tag != null) {
                tag.setExtendedAttr(colorAttribute);
                dbCurrentTag.updateExtendedAttributes(tag);
            }
        }
    }//synchronizeCurrentTags

    public void release() {
        super.release();
        // Clears the transaction code once the inherited cleanup is done.
        transActionID = -1;
    }//release
}//class DeleteGroup
