/*
 * Brings the current tags of a category's items in line with an edited category, run as a
 * WebSphere Work item. run() dispatches on the transaction code to saveCategoryToDB(), which reads
 * the stored copy of the category. Only when the icon link, update interval, stationary setting or
 * container setting differs does it call synchronizeCurrentTagsSelectively() to rewrite each
 * item's current tag. saveCategoryToDB() itself issues no insert or update of the category row.
 * Failures roll back the connection and are rethrown as a RuntimeException, and release() always
 * runs.
 */
package com.ibm.atlas.transactions;

import com.ibm.atlas.adminobjects.Category;
import com.ibm.atlas.adminobjects.CurrentTag;
import com.ibm.atlas.constant.Transaction;
import com.ibm.atlas.dbaccess.DBCategory;
import com.ibm.atlas.dbaccess.DBCurrentTag;
import com.ibm.atlas.dbaccess.DBTItem;
import com.ibm.atlas.event.base.TItem;
import com.ibm.atlas.exception.AtlasException;
import com.ibm.atlas.exception.dataaccess.AtlasDBException;
import com.ibm.atlas.message.MessageCode;
import com.ibm.websphere.asynchbeans.Work;

import java.sql.SQLException;
import java.util.List;

public class SaveCategory extends BaseTransactionHandler implements Work {

    static final String cpr = "Licensed Materials - Property of IBM\r\n\r\n(C) Copyright IBM Corp. 2005, 2007 All Rights Reserved.\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with\r\nIBM Corp.\r\n";

    private Category category = null;

    /**
     * Accessors are created on each run over the transaction connection; dbTItem and dbCurrentTag
     * are set by the synchronize methods.
     */
    private DBCategory dbCategory = null;
    private DBCurrentTag dbCurrentTag = null;
    private DBTItem dbTItem = null;

    public SaveCategory(Category category) {
        this.category = category;
        transActionID = Transaction.TRAN_SAVE_CATEGORY;
    }//constructor

    // Method to implement Work
    public void run() {

        try {
            switch (transActionID) {
                case Transaction.TRAN_SAVE_CATEGORY:
                    saveCategoryToDB();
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

    // Compares the stored category with the edited one and synchronizes the current tags
    private void saveCategoryToDB() throws AtlasDBException {

        setupConnection();
        dbCategory = new DBCategory(transactionConnection);

        // A new category is skipped entirely.
        if (!category.isNew()) {
            Category oldCategory = dbCategory.findByCategoryId(category.getCategoryId());
            // If no stored row is found, the tags are left alone.
            if (oldCategory != null) {

                // An icon change alone is enough. The else branch tests the other three attributes
                // only when the icons match, and both paths run the same sync.
                if (!equals(oldCategory.getIconLink(), category.getIconLink())) {
                    synchronizeCurrentTagsSelectively();
                } else if (oldCategory.getUpdateInterval() != category.getUpdateInterval()
                    || oldCategory.isStationary() != category.isStationary()
                    || oldCategory.isContainer() != category.isContainer()) {
                    synchronizeCurrentTagsSelectively();
                }//if
            }
        }
    }//saveCategoryToDB

    private void synchronizeCurrentTags() throws AtlasDBException {
        dbCurrentTag = new DBCurrentTag(transactionConnection);
        // Tags are looked up by a class ID equal to the category ID, and every tag found gets the
        // category's icon link as well as the other attributes.
        List tags = dbCurrentTag.findByClassId(category.getCategoryId());
        if (tags != null) {
            String iconLink = category.getIconLink();
            Integer updInterval = category.getUpdateInterval();
            // A null update interval is written as 0; for example, null becomes 0 and 30 stays 30.
            int updateInterval = (updInterval != null ? updInterval.intValue() : 0);
            // Stationary is stored as 1 for true and 0 for false.
            int stationary = (category.isStationary() ? 1 : 0);
            boolean container = category.isContainer();
            for (int i = 0, n = tags.size(); i < n; i++) {
                CurrentTag tag = (CurrentTag)tags.get(i);
                tag.setIconLink(iconLink);
                tag.setUpdateInterval(updateInterval);
                tag.setStationary(stationary);
                tag.setContainer(container);
                dbCurrentTag.updateExtendedAttributes(tag);
            }//for i
        }//if
    }//synchronizeCurrentTags

    // Items with their own icon link keep it; all other attributes are taken from the category
    private void synchronizeCurrentTagsSelectively() throws AtlasDBException {
        dbTItem = new DBTItem(transactionConnection);
        // Works from the category's items rather than its tags, so each item's own icon link can
        // be checked.
        List items = dbTItem.findByCategoryId(category.getCategoryId());
        if (items != null) {
            dbCurrentTag = new DBCurrentTag(transactionConnection);
            String iconLink = category.getIconLink();
            Integer updInterval = category.getUpdateInterval();
            int updateInterval = (updInterval != null ? updInterval.intValue() : 0);
            int stationary = (category.isStationary() ? 1 : 0);
            boolean container = category.isContainer();

            for (int i = 0, n = items.size(); i < n; i++) {
                TItem item = (TItem)items.get(i);
                CurrentTag tag = dbCurrentTag.findByTItemId(item.getItemId());
                // Items without a current tag are skipped.
                if (tag == null) {
                    continue;
                }
                // An item with no icon of its own takes the category's icon. For example, an item
                // with its own icon keeps it, but from a stationary category with a null interval
                // it still gets interval 0 and stationary 1.
                if (item.getIconLink() == null) {
                    tag.setIconLink(iconLink);
                    tag.setUpdateInterval(updateInterval);
                    tag.setStationary(stationary);
                    tag.setContainer(container);
                } else {
                    tag.setUpdateInterval(updateInterval);
                    tag.setStationary(stationary);
                    tag.setContainer(container);
                }
                // Each modified tag is written back immediately, one update per item.
                dbCurrentTag.updateExtendedAttributes(tag);
            }//for i
        }//if
    }//synchronizeCurrentTagsSelectively

    // Null-safe comparison of two icon links
    private boolean equals(String firstIconLink, String secondIconLink) {
        boolean ret = false;
        // True when both links are null, or when both are non-null and equal; one null and one
        // non-null counts as different.
        if (((firstIconLink == null) && (secondIconLink == null))
            || (firstIconLink != null && secondIconLink != null && firstIconLink.equals(secondIconLink))) {
            ret = true;
        }
        return ret;
    }//equals

    public void release() {
        super.release();
        // Clears the transaction code once the inherited cleanup is done.
        transActionID = -1;
    }//release
}//class SaveCategory
