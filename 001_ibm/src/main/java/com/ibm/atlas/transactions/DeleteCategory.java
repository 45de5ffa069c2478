package com.ibm.atlas.transactions;

import com.ibm.atlas.adminobjects.Category;
import com.ibm.atlas.adminobjects.CurrentTag;
import com.ibm.atlas.constant.Transaction;
import com.ibm.atlas.datamanager.SystemPropertiesManager;
import com.ibm.atlas.dbaccess.DBCategory;
import com.ibm.atlas.dbaccess.DBCurrentTag;
import com.ibm.atlas.dbaccess.DBTItem;
import com.ibm.atlas.dbutils.SQLExceptionWrapper;
import com.ibm.atlas.event.base.TItem;
import com.ibm.atlas.exception.AtlasException;
import com.ibm.atlas.exception.dataaccess.AtlasDBException;
import com.ibm.atlas.message.MessageCode;
import com.ibm.websphere.asynchbeans.Work;

import java.sql.SQLException;
import java.util.List;

/**
 * Work item that deletes a category with its subclasses and, in the same transaction, detaches its
 * current tags and deletes the items of them all.
 */
public class DeleteCategory extends BaseTransactionHandler implements Work {

    final static String cpr = 
        "Licensed Materials - Property of IBM" + "\r\n" +
        "\r\n" + 
        "(C) Copyright IBM Corp. 2005, 2007 All Rights Reserved." + "\r\n" +
        "\r\n" + 
        "US Government Users Restricted Rights - Use, duplication or" + "\r\n" +
        "disclosure restricted by GSA ADP Schedule Contract with" + "\r\n" +
        "IBM Corp." + "\r\n";

	// data members
	private Category category = null;
	private DBCurrentTag dbCurrentTag = null;

	/**
	 * constructor
	 * @param category
	 */
	public DeleteCategory(Category category)
	{
		super();
		this.category = category;
		transActionID = Transaction.TRAN_DELETE_CATEGORY;
	}

	/**
	 * Transaction commit/executor method
	 */
	public void run() {
        try{
		switch (transActionID) {

			case Transaction.TRAN_DELETE_CATEGORY : {
				deleteCategoryFromDB();
			}
			break;

			default: 
                        throw new AtlasException(MessageCode.INTERNAL, new Object[] {"Transaction: Unknown or ID not set; Code: " + transActionID});
		}
        }catch (AtlasException ex) {
            ex.printStackTrace();
            try{
                transactionConnection.rollback();
            }catch(SQLException sqlEx){
                sqlEx.printStackTrace();
            }
            throw new RuntimeException(ex);
        }finally{
            release();
        }
	}

	/**
	 *	The method deletes Category from the database.
	 */
	private void deleteCategoryFromDB() throws AtlasDBException {

		// execute the statement(s) to get category from database
		setupConnection();
		// The steps are ordered so tags stop referring to the category and its items go before the
		// category row itself is removed.
		synchronizeCurrentTagsAndDelCategory();
	} // end deleteCategoryFromDB


	/**
	 * 
	 * @throws AtlasDBException
	 */
	private void synchronizeCurrentTagsAndDelCategory() throws AtlasDBException {
		
		dbCurrentTag = new DBCurrentTag(transactionConnection);
		DBTItem dbTItem = new DBTItem(transactionConnection);
		DBCategory dbCategory = new DBCategory(transactionConnection);
		
		List tags = dbCurrentTag.findByClassId(category.getCategoryId());
		int listSize = 0;
		
		if(tags != null){
			/* 
			 * Synchronize current tag attribute names and links from this category
			 * - remove Category from Current tag.
			 */
			SystemPropertiesManager spManager = new SystemPropertiesManager(true);
			// Detached tags fall back to the unknown-tag icon and label read from system
			// properties.
			String iconLink = spManager.getSystemProperty("UnknownTagIcon",null);
			String iconLabel = spManager.getSystemProperty("UnknownIconLabel", null);
			
			listSize = tags.size();
			for(int idx = 0; idx < listSize; idx++){
				CurrentTag tag = (CurrentTag) tags.get(idx);
				tag.setIconLink(iconLink);
				tag.setClassId(null);
				tag.setTItemID(null);
				tag.setIconLabel(iconLabel);
				tag.setIconLabel(iconLabel);
				// Each update uses the shared transaction and is committed only at the end.
				dbCurrentTag.update(tag);
			}
		}
		
		/*
		 * get all titems that belong to this category or one of its subclasses.
		 */
		List items = dbTItem.findByParentCategoryId(category.getCategoryId());
		
		/* delete all TItems */
		listSize = items.size();
		// items is not null-checked as tags is, so a null result here throws.
		for(int idx = 0; idx < listSize; idx++){
			TItem aTItem = (TItem) items.get(idx);
			aTItem.setDeleted(true);
			// SaveTItems is given this connection so the item deletions join the same transaction
			// and commit or roll back with the category.
			SaveTItems delTran = new SaveTItems(aTItem,Transaction.TRAN_SAVE_TITEM, transactionConnection);
			delTran.run();
		}
		
		/* 
		 * delete category, after its subclasses
		 */
		delete(dbCategory, category);
		
		try{
			// The single commit point for the tag updates, item deletions and category delete.
			transactionConnection.commit();
		}catch(SQLException except){
			new SQLExceptionWrapper(except,"Commit of Category failed; " + category.toString());
		}
	}
	
	/**
	 * Deletes the category after its subclasses, each after its own.
	 */
	private void delete(DBCategory dbCategory, Category aCategory) throws AtlasDBException {
		List subclasses = dbCategory.findByParentId(new Integer(aCategory.getCategoryId()));
		for(int idx = 0; idx < subclasses.size(); idx++){
			delete(dbCategory, (Category) subclasses.get(idx));
		}
		dbCategory.delete(aCategory);
	}

	/**
	 * cleans up the object
	 */
	public void release() {
		super.release();
		transActionID = -1;
	}

}
