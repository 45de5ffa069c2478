package com.ibm.atlas.transactions;

import com.ibm.atlas.constant.Transaction;
import com.ibm.atlas.dbaccess.DBTItem;
import com.ibm.atlas.dbaccess.DBTItemHierarchy;
import com.ibm.atlas.dbaccess.DBTreeHierarchy;
import com.ibm.atlas.event.base.TItem;
import com.ibm.atlas.exception.AtlasException;
import com.ibm.atlas.exception.dataaccess.AtlasDBException;
import com.ibm.atlas.message.MessageCode;
import com.ibm.websphere.asynchbeans.Work;

import java.sql.Connection;
import java.util.List;

/**
 * Creates and updates the container relationships between items in the item hierarchy.  A caller may also
 * supply its own connection through setupConnection(Connection) instead of having one set up in this transaction.
 */
public class UpdateContainer extends BaseTransactionHandler implements Work {


    static final String cpr = "Licensed Materials - Property of IBM\r\n\r\n(C) Copyright IBM Corp. 2005, 2007 All Rights Reserved.\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with\r\nIBM Corp.\r\n";
    private Integer parentItemID = null;
    private List containedItemIDs = null; 
    private List deletedContainedItems = null;
    private DBTItem dbTItem = null;
	private DBTItemHierarchy dbTItemHierarchy = null;
	private Integer childID = null;
	protected Connection foreignTransactionConnection = null;
	
	
    /**
     * Fixes the code to 29, which makes run diff the given child IDs against the database. The
     * list passed in is modified during that diff.
     */
    public UpdateContainer(Integer parentItemID, List containedItemIDs) {
        this.parentItemID = parentItemID;
		this.containedItemIDs = containedItemIDs;
		this.deletedContainedItems = null;
		this.transActionID = Transaction.TRAN_UPDATE_CONTAINER;
    }

	/**
	 * Only code 33, a single parent to child link, is handled by run; any other code makes run
	 * throw.
	 */
	public UpdateContainer(Integer parentID, Integer childID, int transActionID) {
		this.parentItemID = parentID;
		this.childID = childID;
		this.transActionID = transActionID;
	}
	
	/**
	 * Lifecycle calls are gated on a foreign connection: without one, release, commit, rollback
	 * and connection setup all do nothing. A connection is used and committed here only when the
	 * caller has supplied one through setupConnection(Connection).
	 */
	public void release() {
	    if (foreignTransactionConnection != null){
	        super.release();
	    }
	}

	/**
	 * Uses an existing connection supplied by the caller as the transaction connection.
	 */
	public void setupConnection(Connection aConnection){
	    // Marks setup as complete so the base class does not open another connection over the one
	    // supplied by the caller.
	    foreignTransactionConnection = aConnection;
	    transactionConnection = aConnection;
	    connSetupComplete = true;
	}
	
	/**
	 * Commits only when a foreign connection has been assigned.
	 */
	protected void commit() throws AtlasDBException {
	    if (foreignTransactionConnection != null){
	        super.commit();
	    }
	}
	
	/**
	 * Same as in commit, this rolls back only if a foreign connection has been assigned.
	 */
	protected void rollback() throws AtlasDBException {
	    if (foreignTransactionConnection != null){
	        super.rollback();
	    }
	}
	
	/**
	 * Sets up the connection only when a foreign connection has been assigned.
	 */
	protected void setupConnection() throws AtlasDBException {
	    if (foreignTransactionConnection != null){
	        super.setupConnection();
	    }
	}
	
	
    /**
     * An AtlasException is rolled back and then rethrown wrapped in a RuntimeException, because
     * Work.run cannot throw checked exceptions. TransactionHandler unwraps the cause for some
     * codes. Release runs on every path.
     */
    public void run() {
        try {
            switch (transActionID) {
            case Transaction.TRAN_UPDATE_CONTAINER:
                updateContainerRelationshipsInDB();
                break;
            case Transaction.TRAN_CREATE_CONTAINER:
                createContainerRelationship();
				break;
            default:
                Object[] args = new Object[1];
                args[0] = "Transaction: Unknown or ID not set; Code: " + transActionID;
                throw new AtlasException(MessageCode.INTERNAL, args);
            }
        } catch (AtlasException ex) {
            try {
                rollback();
            } catch (AtlasDBException except) {
                except.printStackTrace();
            }
            throw new RuntimeException(ex);
        } finally {
            release();
        }
    }

	private void createContainerRelationship() throws AtlasDBException {
		setupConnection();
		DBTreeHierarchy itemContainerTree = new DBTreeHierarchy("TITEMSHIERARCHY", transactionConnection);
		itemContainerTree.create(parentItemID, childID);
		// A commit failure is wrapped in a RuntimeException. It bypasses the rollback in run,
		// which catches only AtlasException, but release still runs.
		try {
			commit();
        } catch (AtlasDBException except) {
            throw new RuntimeException(except);
        }
	}

	/**
	 * Don't bother checking for modifying items as we only concern
	 * ourselves with modifying the relationships between parent and child
	 * items.
	 * 
	 * Determine each container's (i.e.  given as a parameter) childrens that exist
	 * in the db but not in the parameter list (thus removed - delete these
	 * items containment from the container).
	 * 
	 * Then add the containment relationship for parameter childrens that do not exist
	 * already in the db for the container otherwise leave the existing relationship alone.
	 */
	private void updateContainerRelationshipsInDB() throws AtlasDBException {
	    setupConnection();
	    dbTItem = new DBTItem(transactionConnection);
		// the item hierarchy where the items keep their container (the one findChildrenByParentId reads)
		dbTItemHierarchy = new DBTItemHierarchy(transactionConnection);
		 
        // With a null list nothing is diffed and no relationship is created or deleted.
        if (containedItemIDs != null) {
			determineContainmentChanges();
			createContainmentRelationships();
			deleteContainmentRelationships();
        }
        commit();
	}

	/**
	 * Retrieve all items contained by this container.
	 * If an item in containedItemIDs already exists for this container, then remove it from both containedItemIDs and
	 * deletedContainedItems.
	 */
	private void determineContainmentChanges() throws AtlasDBException {
	    
		// Starts from every current child and removes matches, so whatever is left are the links
		// to delete. For example, with children 3 and 4 in the database and 3 and 5 requested, 5
		// is created and 4 is deleted.
		deletedContainedItems = dbTItem.findChildrenByParentId(parentItemID); 

		Integer itemID = null;
		TItem item = null;
		
		for (int idx = 0; idx < containedItemIDs.size(); idx++) {
			itemID = (Integer) containedItemIDs.get(idx);
			
			for (int curIdx = 0; curIdx < deletedContainedItems.size(); curIdx++) {
				item = (TItem) deletedContainedItems.get(curIdx);
				// Removing from both lists and stepping both indexes back keeps the loops on the
				// next element after a removal. The break stops the scan after the first match for
				// this ID.
				if (itemID.intValue() == item.getItemId()) {
					containedItemIDs.remove(idx);
					idx--;
					deletedContainedItems.remove(curIdx);
					curIdx--;
					break;
				}
				// A child row equal to the parent itself is dropped from the deletions, so a
				// self-reference is never deleted here.
				if (parentItemID.intValue() == item.getItemId()){
					deletedContainedItems.remove(curIdx);
					curIdx--;
				}
			}
		}
		if (deletedContainedItems != null) {
			for (int curIdx = 0; curIdx < deletedContainedItems.size(); curIdx++) {
				item = (TItem) deletedContainedItems.get(curIdx);
				if (parentItemID.intValue() == item.getItemId()) {
					deletedContainedItems.remove(curIdx);
					curIdx--;
				}
			}
		}
	}

	private void createContainmentRelationships() throws AtlasDBException {
	    if (containedItemIDs != null) {
			int n = containedItemIDs.size();
			for (int idx = 0; idx < n; idx++) {
			    System.out.println("Creating container relationship " + parentItemID.intValue() + " - " + ((Integer)containedItemIDs.get(idx)).intValue());
			    dbTItemHierarchy.create(parentItemID, (Integer) containedItemIDs.get(idx));
	        }
	    }
	}

	private void deleteContainmentRelationships() throws AtlasDBException {
        if (deletedContainedItems != null) {
			TItem item = null;
            int n = deletedContainedItems.size();
            for (int idx = 0; idx < n; idx++) {
				item = (TItem) deletedContainedItems.get(idx);
				System.out.println("Deleting container relationship " + parentItemID.intValue() + " - " + item.getItemId());
                dbTItemHierarchy.delete(parentItemID, new Integer(item.getItemId()));
            }
        }
	}

	
}
