/*
 * Serves the operations of the item-registration web service, which create, update, tag and delete
 * items addressed either by class name plus key pairs or by numeric item id. Most operations
 * follow one shape: start with the default locale, check required input where the operation has
 * any, switch to the locale taken from the LocaleDescriptor, create a TItemUtils helper, do the
 * work and reply with an ItemIDWithTimeStamp built from the item's id and its credat value as
 * text. registerItem and deleteItemById instead load the item with viewTItem, change fields on it
 * and persist it through SaveTItems with a transaction code. Every Exception is routed to
 * SoaUtils.processException, and the TItemUtils helper is released in a finally block.
 */
package com.ibm.atlas.soa;

import com.ibm.atlas.adminobjects.KeywordValuePair;
import com.ibm.atlas.constant.Transaction;
import com.ibm.atlas.event.base.TItem;
import com.ibm.atlas.exception.AtlasException;
import com.ibm.atlas.exception.webservices.AtlasSOAException;
import com.ibm.atlas.message.MessageCode;
import com.ibm.atlas.transactions.SaveTItems;
import com.ibm.atlas.transactions.TItemUtils;
import com.ibm.atlas.util.soa.LocaleDescriptor;
import com.ibm.atlas.util.soa.SoaUtils;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import javax.ejb.CreateException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

/**
 * Session bean implementing the operations of the LasItemRegistration web
 * service.
 * 
 */
public class LasItemRegistrationBean implements SessionBean {
	/**
	 * Context supplied by the container through setSessionContext and returned unchanged by
	 * getSessionContext.
	 */
	private SessionContext mySessionCtx;

	/**
	 * getSessionContext
	 * 
	 * @return
	 */
	public SessionContext getSessionContext() {
		return mySessionCtx;
	}

	/**
	 * setSessionContext
	 * 
	 * @param ctx
	 */
	public void setSessionContext(SessionContext ctx) {
		mySessionCtx = ctx;
	}

	/**
	 * ejbCreate
	 * 
	 * @throws CreateException
	 */
	public void ejbCreate() throws CreateException {
	}

	/**
	 * ejbPassivate
	 */
	public void ejbPassivate() {
	}

	/**
	 * ejbActivate
	 */
	public void ejbActivate() {
	}

	/**
	 * ejbRemove
	 */
	public void ejbRemove() {
	}

	/**
	 * Implementation of the createItem operation on the LasItemRegistration
	 * portType.
	 * 
	 * @param className
	 * @param keyPairs
	 * @param optionalPairs
	 * @param groups
	 * @param localeDescr
	 * @return
	 * @throws AtlasSOAException
	 */
	public ItemIDWithTimeStamp createItem(String className, KeywordValuePair[] keyPairs, KeywordValuePair[] optionalPairs, java.lang.String[] groups, LocaleDescriptor localeDescr)
			throws AtlasSOAException {
		TItem item = null;
		// Starts as the JVM default so that an exception thrown before extractLocale succeeds is
		// still reported to processException with a locale.
		Locale l = Locale.getDefault();
		SaveTItems up = null;
		TItemUtils tiu = null;

		try {
			// Either value being null makes classNameOrKeyPairsNull throw; the throw lands in the
			// catch below, so no item is created.
			if (className == null || keyPairs == null) {
				classNameOrKeyPairsNull(className, keyPairs, optionalPairs, groups);
			}

			// Arrays.asList gives a fixed-size list backed by the array; a null groups array stays
			// null rather than becoming an empty list.
			List groupList = groups == null ? null : Arrays.asList(groups);

			l = SoaUtils.extractLocale(localeDescr);

			/*
			 * Create the item
			 */
			tiu = new TItemUtils();
			item = tiu.createTItem(className, keyPairs, optionalPairs, groupList, l);

			// A null item from createTItem gives a null reply with no error, and the finally block
			// still releases the helper.
			if (item == null)
				return null;

			return new ItemIDWithTimeStamp(item.getItemId(), item.getCredat().toString());

		} catch (Exception e) {
			// Any failure, including the missing-parameter AtlasException, goes to
			// processException with the current locale; if that call returns, control falls
			// through to the final return null.
			SoaUtils.processException(l, e);

		} finally {
			// Releasing in finally frees the helpers on success, on a null result and on an
			// exception alike.
			if (up != null)
				up.release();
			if (tiu != null)
				tiu.release();
		}

		return null;
	}

	/**
	 * Always throws AtlasException ATL05001E, with the names of the missing parameters as its
	 * argument. With both values null the argument is "class name, key properties"; with only
	 * keyPairs null it is "key properties". optionalPairs and groups do not change the text.
	 */
	private void classNameOrKeyPairsNull(String className, KeywordValuePair[] keyPairs, KeywordValuePair[] optionalPairs, java.lang.String[] groups) throws AtlasException {
		String missingParams = "";

		if (className == null) {
			missingParams += "class name";
		}

		if (keyPairs == null) {
			// The separator is added only when "class name" is already in the text, so a lone
			// missing key list gets no leading comma.
			if (className == null) {
				missingParams += ", ";
			}
			missingParams += "key properties";
		}

		throw new AtlasException(MessageCode.ATL05001E, new Object[] { missingParams }, null, "");
	}

	/**
	 * Implementation of the deleteItem operation on the LasItemRegistration
	 * portType.
	 * 
	 * @param className
	 * @param keyPairs
	 * @param localeDescr
	 * @throws AtlasSOAException
	 */
	public void deleteItem(String className, KeywordValuePair[] keyPairs, LocaleDescriptor localeDescr) throws AtlasSOAException {
		boolean deleted = false;
		Locale l = Locale.getDefault();
		TItemUtils tiu = null;

		try {
			/*
			 * Check input parameters
			 */
			if (className == null || keyPairs == null) {
				classNameOrKeyPairsNull(className, keyPairs);
			}

			l = SoaUtils.extractLocale(localeDescr);

			/*
			 * Delete the item
			 */
			tiu = new TItemUtils();
			// deleteTItem reports its outcome as a boolean; false becomes ATL05002E with the class
			// name and key pairs in the detail text, which the catch then processes.
			deleted = tiu.deleteTItem(className, keyPairs, l);

			if (!deleted) {
				throw new AtlasException(MessageCode.ATL05002E, null, null, "Class:" + className + ";keyProps:" + keyPairs + ";");
			}

		} catch (Exception e) {
			SoaUtils.processException(l, e);

		} finally {
			if (tiu != null)
				tiu.release();
		}
	}

	/**
	 * Overload for deleteItem, which has no optional pairs or groups; it passes nulls for them and
	 * so also always throws.
	 */
	private void classNameOrKeyPairsNull(String className, KeywordValuePair[] keyPairs) throws AtlasException {
		classNameOrKeyPairsNull(className, keyPairs, null, null);
	}

	/**
	 * Implementation of the registerItem operation on the LasItemRegistration
	 * portType.
	 * 
	 * @param itemID
	 * @param tagID
	 * @param lastUpdateTime
	 * @param localeDescr
	 * @return
	 * @throws AtlasSOAException
	 */
	public ItemIDWithTimeStamp registerItem(int itemID, java.lang.String tagID, java.lang.String lastUpdateTime, LocaleDescriptor localeDescr)
			throws AtlasSOAException {
		TItem item = null;
		SaveTItems up = null;

		TItemUtils tiu = null;
		Locale l = Locale.getDefault();

		try {
			l = SoaUtils.extractLocale(localeDescr);
			tiu = new TItemUtils();

			// Loads the current item by id; if none is found, ATL05002E is raised with the id in
			// the detail text.
			item = tiu.viewTItem(itemID, l, null);

			if (item == null) {
				throw new AtlasException(MessageCode.ATL05002E, null, null, "ItemID: " + itemID);
			}

			// Only the tag id and credat are changed on the loaded item before it is saved under
			// TRAN_SAVE_TITEM.
			item.setTagId(tagID);
			// credat comes from the caller's lastUpdateTime string, parsed by extractTimestamp.
			item.setCredat(SoaUtils.extractTimestamp(lastUpdateTime));

			/*
			 * Save the tag registration
			 */
			up = new SaveTItems(item, Transaction.TRAN_SAVE_TITEM);
			up.run();

			// The reply is built from this fresh read after the save, not from the object that was
			// passed to SaveTItems.
			item = tiu.viewTItem(itemID, l, null);

			// If the fresh read finds nothing, a message goes to standard output and the method
			// ends with return null.
			if (item == null) {
				System.out.println("Item is NULL!");
			} else {
				return new ItemIDWithTimeStamp(item.getItemId(), item.getCredat().toString());
			}

		} catch (Exception e) {
			SoaUtils.processException(l, e);

		} finally {
			if (up != null)
				up.release();
			if (tiu != null)
				tiu.release();
		}

		return null;
	}

	/**
	 * Implementation of the updateItem operation on the LasItemRegistration
	 * portType.
	 * 
	 * @param className
	 * @param keyPairs
	 * @param optionalPairs
	 * @param groups
	 * @param localeDescr
	 * @return
	 * @throws AtlasSOAException
	 */
	public ItemIDWithTimeStamp updateItem(String className, KeywordValuePair[] keyPairs, KeywordValuePair[] optionalPairs, String[] groups, LocaleDescriptor localeDescr)
			throws AtlasSOAException {

		Locale l = Locale.getDefault();
		TItemUtils tiu = null;

		try {
			/*
			 * Check that the requirements are met.
			 */
			if (className == null || keyPairs == null) {
				// The same check as in createItem: a null class name or null key pairs raises
				// ATL05001E before any helper is created.
				classNameOrKeyPairsNull(className, keyPairs, optionalPairs, groups);
			}

			tiu = new TItemUtils();

			List groupList = groups == null ? null : Arrays.asList(groups);

			l = SoaUtils.extractLocale(localeDescr);

			/*
			 * Update the item
			 */
			TItem result = tiu.updateTitem(className, keyPairs, optionalPairs, groupList, l);

			// A null result from updateTitem becomes ATL05002E with no message arguments.
			if (result == null)
				throw new AtlasException(MessageCode.ATL05002E, (Object[]) null);

			return new ItemIDWithTimeStamp(result.getItemId(), result.getCredat().toString());

		} catch (Exception e) {
			SoaUtils.processException(l, e);

		} finally {
			if (tiu != null)
				tiu.release();
		}
		return null;
	}

	/**
	 * Implementation of the updateItemById operation on the
	 * LasItemRegistration portType.
	 * 
	 * @param itemID
	 * @param keyPairs
	 * @param optPairs
	 * @param groups
	 * @param lastUpdateTime
	 * @param localeDescr
	 * @return
	 * @throws AtlasSOAException
	 */
	public ItemIDWithTimeStamp updateItemById(int itemID, KeywordValuePair[] keyPairs, KeywordValuePair[] optPairs, java.lang.String[] groups, java.lang.String lastUpdateTime, LocaleDescriptor localeDescr)
			throws AtlasSOAException {

		Locale l = Locale.getDefault();
		TItemUtils tiu = null;

		try {
			tiu = new TItemUtils();

			List groupList = groups == null ? null : Arrays.asList(groups);

			// Here the item is addressed by itemID, and the update call below passes null in the
			// class-name position.
			l = SoaUtils.extractLocale(localeDescr);

			/*
			 * Update the item
			 */
			TItem result = tiu.updateTitem(null, itemID, keyPairs, optPairs, groupList, l);

			// As in updateItem, a null result becomes ATL05002E.
			if (result == null)
				throw new AtlasException(MessageCode.ATL05002E, (Object[]) null);

			return new ItemIDWithTimeStamp(result.getItemId(), result.getCredat().toString());

		} catch (Exception e) {
			SoaUtils.processException(l, e);

		} finally {
			if (tiu != null)
				tiu.release();
		}
		return null;
	}

	/*
	 * deleteItemById(int itemID, String lastUpdateTime, LocaleDescriptor
	 * localeDescr)
	 */
	public void deleteItemById(int itemID, java.lang.String lastUpdateTime, LocaleDescriptor localeDescr) throws AtlasSOAException {
		TItem item = null;
		SaveTItems up = null;

		Locale l = Locale.getDefault();
		TItemUtils tiu = null;

		try {
			l = SoaUtils.extractLocale(localeDescr);
			tiu = new TItemUtils();

			item = tiu.viewTItem(itemID, l, null);

			if (item == null) {
				throw new AtlasException(MessageCode.ATL05002E, null, null, "ItemID: " + itemID);
			}

			// Before saving, the loaded item gets credat from lastUpdateTime, its flag variables
			// are cleared and it is marked deleted, then SaveTItems runs it under
			// TRAN_DELETE_TITEM.
			item.setCredat(SoaUtils.extractTimestamp(lastUpdateTime));
			item.clearFlagVars();
			item.setDeleted(true);

			/*
			 * Delete the item
			 */
			up = new SaveTItems(item, Transaction.TRAN_DELETE_TITEM);
			up.run();
			// up is released here, straight after run; the finally block below releases only the
			// TItemUtils helper.
			up.release();

			// Confirms the deletion on standard output with the item id.
			System.out.println("Item deleted. ID: " + itemID);
		} catch (Exception e) {
			SoaUtils.processException(l, e);

		} finally {
			if (tiu != null)
				tiu.release();
		}
	}
}
