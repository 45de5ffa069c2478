package com.ibm.atlas.transactions;

import com.ibm.atlas.adminobjects.Item2Group;
import com.ibm.atlas.constant.Transaction;
import com.ibm.atlas.dbaccess.DBItem2Group;
import com.ibm.atlas.dbutils.SQLExceptionWrapper;
import com.ibm.atlas.event.base.TItem;
import com.ibm.atlas.exception.AtlasException;
import com.ibm.atlas.exception.dataaccess.AtlasDBException;
import com.ibm.atlas.message.MessageCode;
import com.ibm.websphere.asynchbeans.Work;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Save changes to the relationship between an Item and a Group(Item2Group).
 * This class is thread enabled.
 */
public class UpdateI2GRelation extends BaseTransactionHandler implements Work {

 
	static final String cpr = "Licensed Materials - Property of IBM\r\n\r\n(C) Copyright IBM Corp. 2005, 2007 All Rights Reserved.\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with\r\nIBM Corp.\r\n";

	/**
	 * Constructor accepting list of items for new
	 * relationships.
	 */
	public UpdateI2GRelation(int grpId, List<TItem> idsOfMemberItems, int aTransactionCode) {
		this.aGrpID = grpId;
		this.newItemList = idsOfMemberItems;
		this.transActionID = aTransactionCode;
	}
	
	private int aGrpID = -1;
	private List<TItem> newItemList = null;
	
	/**
	 * Runs the appropriate operation depending on the transaction code.
	 */
	public void run() {
		try {
			switch (transActionID) {
			case Transaction.TRAN_UPDATE_I2G_RELATION:
				saveI2GRelation();
				break;
			default:
			{
				Object[] args = new Object[1];
				args[0] = "Transaction: Unknown or not set; Code:" + transActionID;
				throw new AtlasException(MessageCode.INTERNAL, args);
			}
			}

		} catch (AtlasException excp) {
			excp.printStackTrace();
			try {
				// Rolls back directly on the connection. If the failure happened before
				// setupConnection, the connection may still be null and this throws
				// NullPointerException.
				transactionConnection.rollback();
			} catch (SQLException sqlExcp) {
				sqlExcp.printStackTrace();
			}
			throw new RuntimeException(excp);
		} finally {
			release();
		}
	}
	

	/**
	 * Save the list of TItem objects that are specified in the created object as members
	 * for the alert group 'aGrpID'.
	 * The transaction will look like this.
	 * 
	 * This group exists in the DB with certain item IDs as members:
	 * groupID   ItemID1
	 * groupID   ItemID2
	 * groupID   ItemID3
	 * 
	 * How this is modified should reflect the following:
	 * List<TItem> newItemList argument:
	 * [Atlas Object with Number 3 as ItemID]
	 * [Atlas Object with Number 5 as ItemID]
	 * [Atlas Object with Number 7 as ItemID]
	 * 
	 * Deletions:
	 * groupID   ItemID1
	 * groupID   ItemID2
	 * 
	 * Updates:
	 * groupID	NO CHANGE SINCE THERE'S NO ATTRIBUTE TO UPDATE
	 * 
	 * Add Items:
	 * groupID   ItemID5
	 * groupID   ItemID7
	 * 
	 * This makes ItemID5 and ItemID7 objects part of the alert group.
	 */
	private void saveI2GRelation() throws AtlasDBException {
		DBItem2Group aDBI2G = null;
		List allCurrentI2GObjects = null;
		TItem aTItem = null;
		List<TItem> newItemListCopy = null;
		
		setupConnection();
		aDBI2G = new DBItem2Group(transactionConnection);
		allCurrentI2GObjects = aDBI2G.findByGroupID(aGrpID);
		// The copy drives the outer loop so that removals from newItemList do not shift the items
		// still to be visited.
		newItemListCopy = new ArrayList<TItem>(newItemList);
		
		//Trim down the new item list to include only changes to I2G object
		for (int idx = 0; idx < newItemListCopy.size(); idx++) {
			aTItem = newItemListCopy.get(idx);
			for (int curIdx = 0; curIdx < allCurrentI2GObjects.size(); curIdx++) {
				Item2Group curI2G = (Item2Group) allCurrentI2GObjects.get(curIdx);
				// A matched current row is removed from the list of rows to delete, and every
				// entry with that item ID is removed from newItemList. What remains is,
				// respectively, the rows to delete and the items to add.
				if (curI2G.getTItemID() == aTItem.getItemId()) {
					//No change because this item is already a member of the target group
					allCurrentI2GObjects.remove(curIdx);
					//newItemList will be emptied of any items that do not require new I2G objects
					//These are the items that will become members of the target group.
					for (int nIIdx = 0; nIIdx < newItemList.size(); nIIdx++) {
						if (curI2G.getTItemID() == newItemList.get(nIIdx).getItemId()) {
                            newItemList.remove(nIIdx);
                        } //if
					} //loop of new item list
				} //if current and new item ids are equal
			} //loop current i2g objects
		}
		
		//Create new I2G objects in the database for all current new item objects.
		for (int idx = 0 ; idx < newItemList.size(); idx++) {
			Item2Group newI2G = new Item2Group();
			aTItem = newItemList.get(idx);
			newI2G.setGroupID(aGrpID);
			newI2G.setTItemID(aTItem.getItemId());
			// New memberships are always created with status "A".
			newI2G.setStatus("A");
			aDBI2G.create(newI2G);
		}
		
		//Delete relationship if it exists in the database but it was not specified in the new list of items.
		//This means simply deleting and removing objects in the currentI2GObjects list.
		for (int idx = 0 ; idx < allCurrentI2GObjects.size(); idx++) {
			Item2Group delI2G = (Item2Group)allCurrentI2GObjects.get(idx);
			delI2G.setDeleted(true);
			aDBI2G.delete(delI2G);
		}
	
		
		// Creates and deletes are committed together, only after all of them have succeeded.
		try {
            transactionConnection.commit();
        } catch (SQLException except) {
            new SQLExceptionWrapper(except, "Save Item2Group; GRPID=" + this.aGrpID + ";ITEMS" + this.newItemList + ";");
        }
	}

	/** 
	 * Releases the connection and resets the group ID, item list and transaction code.
	 */
	public void release() {
		// Clears the fields, so one instance runs only once; a second run has the code set to -1
		// and throws.
		super.release();
		aGrpID = -1;
		newItemList = null;
		transActionID = -1;
	}


	
	
}
