/*
 * Stores and retrieves Category objects through the remote asset management bean, treating each
 * category as an asset type. Every data method looks the bean up afresh through
 * AssetManagementRUCUtils and skips the store when the lookup yields null. It rethrows a
 * ReusableComponentException as an AtlasDBException that carries a message key and the original
 * stack trace. Reads pass asset types through convertAssetTypeToCategory or its id-and-name
 * variant. Writes go through convertCategoryToAssetType and, for edits, fillInPropertyIds, which
 * copies stored property ids by name. Category settings travel as named class properties, while
 * item attributes travel as ordinary properties taken from an XML attribute schema that
 * populateAssetTypeProperties parses and createAssetTypeSchema generates.
 */
package com.ibm.atlas.dbaccess;

import com.ibm.atlas.adminobjects.Category;
import com.ibm.atlas.dbutils.SearchEngine;
import com.ibm.atlas.exception.AtlasException;
import com.ibm.atlas.exception.dataaccess.AtlasDBException;
import com.ibm.atlas.smoothing.PositionSmoothing;
import com.ibm.icu.util.StringTokenizer;
import com.ibm.se.api.client.system.access.WSESystemAccessException;
import com.ibm.se.api.client.system.access.WSESystemContext;
import com.ibm.se.cmn.utils.logger.RuntimeLogger;
import com.ibm.se.ruc.assetmgmt.ejb.slsb.AssetManagementRemote;
import com.ibm.se.ruc.utils.assets.AssetType;
import com.ibm.se.ruc.utils.assets.AssetTypeProperty;
import com.ibm.se.ruc.utils.exceptions.ReusableComponentException;

import java.io.IOException;
import java.io.StringReader;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;

/**
 * This class provides simple query and update services for category objects.
 * It uses Asset Management RUC as the persistent store to query and update the
 * categories.
 */
public class DBCategoryWithAssetMgmtRUC {

	/**
	 * Notice text kept as a public constant; its lines are joined with CR LF pairs.
	 */
	public static final String COPYRIGHT = "Licensed Materials - Property of IBM \r\n" + "\r\n"
			+ "5724-Y62 WebSphere Sensor Events (c) \r\n" + "\r\n"
			+ "Copyright IBM Corp. 2005, 2010  All rights reserved. \r\n" + "\r\n"
			+ "US Government Users Restricted Rights - Use, duplication or \r\n"
			+ "disclosure restricted by GSA ADP Schedule Contract with \r\n" + "IBM Corp.\r\n";

	/**
	 * Get all categories.
	 */
	public List findAll() throws AtlasDBException {
		// The same local name is passed to every trace and exception call in this method, so log
		// entries can be matched to it.
		final String method = "findAll";
		// Entry and exit traces are guarded by isTraceEnabled, so with tracing off each costs one
		// check; every method here follows this pattern.
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceEntry(DBCategoryWithAssetMgmtRUC.class, method); //$NON-NLS-1$
		}

		AssetManagementRemote assetMgmtBean = null;
		try {
			// Looked up on each call rather than kept in a field; the class holds no instance
			// state, so one instance can serve any number of callers.
			assetMgmtBean = AssetManagementRUCUtils.getAssetManagementRUCBean();
		} catch (ReusableComponentException e) {
			// The stack trace is read from the cause before the new exception is built, so the
			// failure point inside the lookup stays visible.
			StackTraceElement[] ste = e.getStackTrace();
			// Built from a message key alone; the cause's stack trace is copied onto it in the
			// next step rather than passed to the constructor.
			AtlasDBException exception = new AtlasDBException(AssetManagementRUCUtils.ASSETMGMTRUCBEAN_NOT_FOUND);
			exception.setStackTrace(ste);
			// Thrown in place of the cause, so callers only have to handle AtlasDBException for
			// any store failure.
			throw exception; // $JL-EXC$
		}

		// Returned even when the store has no asset types, so callers get an empty list rather
		// than null.
		List allCategories = new ArrayList();
		// If the lookup returns null rather than throwing, the store is skipped and the empty list
		// is returned.
		if (assetMgmtBean != null) {
			try {
				// One remote call fetches every asset type; any filtering and all conversion then
				// happen locally.
				List assetTypes = assetMgmtBean.getAllAssetTypes();

				AssetType assetType;
				Category category;
				Iterator iterator = assetTypes.iterator();
				while (iterator.hasNext()) {
					assetType = (AssetType) iterator.next();
					// Full conversion: each category gets its class properties, a smoother if one
					// is named and an attribute schema, which may call the bean again for a type
					// whose ordinary property list is empty.
					category = convertAssetTypeToCategory(assetType);
					allCategories.add(category);
				}
			} catch (ReusableComponentException e) {
				StackTraceElement[] ste = e.getStackTrace();
				// A failure from getAllAssetTypes is reported with the find-all message key,
				// distinct from the not-found key used when the bean lookup itself fails.
				AtlasDBException exception = new AtlasDBException(
						AssetManagementRUCUtils.ASSETMGMTRUCBEAN_FAIL_FIND_ALL_TYPES);
				exception.setStackTrace(ste);
				throw exception; // $JL-EXC$
			}
		}

		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceExit(DBCategoryWithAssetMgmtRUC.class, method); //$NON-NLS-1$
		}
		return allCategories;
	}

	/**
	 * Get all categories having the last update time before the given
	 * timestamp. This method will check every category in AssetMgmtRUC, if the
	 * lastUpdateTime of that category is before the given "timeStamp", it will
	 * add the category to the return list instance.
	 */
	public List findAll(Timestamp timeStamp) throws AtlasDBException {
		final String method = "findAll(Timestamp)";
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceEntry(DBCategoryWithAssetMgmtRUC.class, method); //$NON-NLS-1$
		}

		AssetManagementRemote assetMgmtBean = null;
		try {
			assetMgmtBean = AssetManagementRUCUtils.getAssetManagementRUCBean();
		} catch (ReusableComponentException e) {
			StackTraceElement[] ste = e.getStackTrace();
			AtlasDBException exception = new AtlasDBException(AssetManagementRUCUtils.ASSETMGMTRUCBEAN_NOT_FOUND);
			exception.setStackTrace(ste);
			throw exception; // $JL-EXC$
		}

		List allCategories = new ArrayList();
		if (assetMgmtBean != null) {
			try {
				List assetTypes = assetMgmtBean.getAllAssetTypes();

				AssetType assetType;
				Category category;
				Timestamp lastUpdateTime;
				Iterator iterator = assetTypes.iterator();
				while (iterator.hasNext()) {
					assetType = (AssetType) iterator.next();
					lastUpdateTime = assetType.getLastUpdateTime();
					// Strict comparison: a type updated exactly at timeStamp is left out. Example:
					// with timeStamp 10:00:00, a type last updated at 09:59:59 gives compareTo -1
					// and is added; one updated at 10:00:00 gives 0 and is skipped.
					if (lastUpdateTime.compareTo(timeStamp) < 0) {
						// Types that fail the time filter skip conversion entirely, including any
						// smoother setup.
						category = convertAssetTypeToCategory(assetType);
						allCategories.add(category);
					}
				}
			} catch (ReusableComponentException e) {
				StackTraceElement[] ste = e.getStackTrace();
				AtlasDBException exception = new AtlasDBException(
						AssetManagementRUCUtils.ASSETMGMTRUCBEAN_FAIL_FIND_ALL_TYPES);
				exception.setStackTrace(ste);
				throw exception; // $JL-EXC$
			}
		}

		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceExit(DBCategoryWithAssetMgmtRUC.class, method); //$NON-NLS-1$
		}
		return allCategories;
	}

	/**
	 * Get all categories with only the id and name populated.
	 */
	public List findAllWithIdAndName() throws AtlasDBException {
		final String method = "findAllWithIdAndName";
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceEntry(DBCategoryWithAssetMgmtRUC.class, method); //$NON-NLS-1$
		}

		AssetManagementRemote assetMgmtBean = null;
		try {
			assetMgmtBean = AssetManagementRUCUtils.getAssetManagementRUCBean();
		} catch (ReusableComponentException e) {
			StackTraceElement[] ste = e.getStackTrace();
			AtlasDBException exception = new AtlasDBException(AssetManagementRUCUtils.ASSETMGMTRUCBEAN_NOT_FOUND);
			exception.setStackTrace(ste);
			throw exception; // $JL-EXC$
		}

		List allCategories = new ArrayList();
		if (assetMgmtBean != null) {
			try {
				List assetTypes = assetMgmtBean.getAllAssetTypes();

				AssetType assetType;
				Category category;
				Iterator iterator = assetTypes.iterator();
				while (iterator.hasNext()) {
					assetType = (AssetType) iterator.next();
					// The simple conversion fills only id, name and last update time, so no
					// smoother is built and no extra bean call is made for schemas.
					category = convertAssetTypeToCategorySimple(assetType);
					allCategories.add(category);
				}
			} catch (ReusableComponentException e) {
				StackTraceElement[] ste = e.getStackTrace();
				AtlasDBException exception = new AtlasDBException(
						AssetManagementRUCUtils.ASSETMGMTRUCBEAN_FAIL_FIND_ALL_TYPES);
				exception.setStackTrace(ste);
				throw exception; // $JL-EXC$
			}
		}

		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceExit(DBCategoryWithAssetMgmtRUC.class, method); //$NON-NLS-1$
		}
		return allCategories;
	}

	/**
	 * Looks up one asset type by numeric id and returns its full conversion; when the bean returns
	 * null for an unknown id, the result is null, since conversion maps null to null.
	 */
	public Category findByCategoryId(int categoryId) throws AtlasDBException {
		final String method = "findByCategoryId(categoryId)";
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceEntry(DBCategoryWithAssetMgmtRUC.class, method); //$NON-NLS-1$
		}

		AssetManagementRemote assetMgmtBean = null;
		try {
			assetMgmtBean = AssetManagementRUCUtils.getAssetManagementRUCBean();
		} catch (ReusableComponentException e) {
			StackTraceElement[] ste = e.getStackTrace();
			AtlasDBException exception = new AtlasDBException(AssetManagementRUCUtils.ASSETMGMTRUCBEAN_NOT_FOUND);
			exception.setStackTrace(ste);
			throw exception; // $JL-EXC$
		}

		// Stays null when the bean lookup yields null.
		Category category = null;
		if (assetMgmtBean != null) {
			try {
				AssetType assetType = assetMgmtBean.getAssetType(categoryId);
				category = convertAssetTypeToCategory(assetType);
			} catch (ReusableComponentException e) {
				StackTraceElement[] ste = e.getStackTrace();
				AtlasDBException exception = new AtlasDBException(
						AssetManagementRUCUtils.ASSETMGMTRUCBEAN_FAIL_FIND_TYPE);
				exception.setStackTrace(ste);
				throw exception; // $JL-EXC$
			}
		}

		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceExit(DBCategoryWithAssetMgmtRUC.class, method); //$NON-NLS-1$
		}
		return category;
	}

	/**
	 * Get the category by its categoryId only when its last update time is
	 * before the set "timeStamp".
	 */
	public Category findByCategoryId(Timestamp timestamp, int categoryId) throws AtlasDBException {
		final String method = "findByCategoryId(timestamp, categoryId)";
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceEntry(DBCategoryWithAssetMgmtRUC.class, method); //$NON-NLS-1$
		}

		AssetManagementRemote assetMgmtBean = null;
		try {
			assetMgmtBean = AssetManagementRUCUtils.getAssetManagementRUCBean();
		} catch (ReusableComponentException e) {
			StackTraceElement[] ste = e.getStackTrace();
			AtlasDBException exception = new AtlasDBException(AssetManagementRUCUtils.ASSETMGMTRUCBEAN_NOT_FOUND);
			exception.setStackTrace(ste);
			throw exception; // $JL-EXC$
		}

		Category category = null;
		if (assetMgmtBean != null) {
			try {
				AssetType assetType = assetMgmtBean.getAssetType(categoryId);
				// if this asset type has last update time before the set
				// timestamp, return it.
				Timestamp lastUpdateTime = assetType != null ? assetType.getLastUpdateTime() : null;
				// The null test runs first, so lastUpdateTime is only compared for a found type.
				// Null is returned when the id is unknown or the type was last updated at or after
				// timestamp; example: timestamp 12:00 and an update at 12:00 gives null.
				if (assetType != null && lastUpdateTime.compareTo(timestamp) < 0) {
					category = convertAssetTypeToCategory(assetType);
				}
			} catch (ReusableComponentException e) {
				StackTraceElement[] ste = e.getStackTrace();
				AtlasDBException exception = new AtlasDBException(
						AssetManagementRUCUtils.ASSETMGMTRUCBEAN_FAIL_FIND_TYPE);
				exception.setStackTrace(ste);
				throw exception; // $JL-EXC$
			}
		}

		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceExit(DBCategoryWithAssetMgmtRUC.class, method); //$NON-NLS-1$
		}
		return category;
	}

	/**
	 * Always returns null.
	 */
	public Category findByCatIDTimestampCrud(Timestamp timestamp, int categoryId, String crud) {
		// None of the three arguments is read and the bean is not contacted.
		return null;
	}

	/**
	 * Returns the direct children of the given parent, or the root categories when the argument is
	 * null. It reads every asset type and filters locally, so the cost grows with the total number
	 * of types, not the number of children.
	 */
	public List findByParentId(Integer parentCategoryID) throws AtlasDBException {
		final String method = "findByParentId";
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceEntry(DBCategoryWithAssetMgmtRUC.class, method); //$NON-NLS-1$
			// Logs the requested parent id, including null for a root query.
			RuntimeLogger.singleton().trace(DBCategoryWithAssetMgmtRUC.class, method,
					"parentCategoryID: " + parentCategoryID); //$NON-NLS-1$ 
		}

		AssetManagementRemote assetMgmtBean = null;
		try {
			assetMgmtBean = AssetManagementRUCUtils.getAssetManagementRUCBean();
		} catch (ReusableComponentException e) {
			StackTraceElement[] ste = e.getStackTrace();
			AtlasDBException exception = new AtlasDBException(AssetManagementRUCUtils.ASSETMGMTRUCBEAN_NOT_FOUND);
			exception.setStackTrace(ste);
			throw exception; // $JL-EXC$
		}

		List resultCategories = new ArrayList();
		if (assetMgmtBean != null) {
			try {
				List assetTypes = assetMgmtBean.getAllAssetTypes();
				// The list and its size are traced only with tracing on; the size line is guarded
				// so a null list is not dereferenced while logging.
				if (RuntimeLogger.singleton().isTraceEnabled()) {
					RuntimeLogger.singleton().trace(DBCategoryWithAssetMgmtRUC.class, method,
							"Found all asset types: " + assetTypes); //$NON-NLS-1$ 
					if (assetTypes != null) {
						RuntimeLogger.singleton().trace(DBCategoryWithAssetMgmtRUC.class, method,
								"All asset types number: " + assetTypes.size()); //$NON-NLS-1$ 
					}
				}

				AssetType assetType;
				Category category;
				Iterator iterator = assetTypes.iterator();
				while (iterator.hasNext()) {
					assetType = (AssetType) iterator.next();
					RuntimeLogger.singleton().isTraceEnabled();
					// Two cases. With a parent id, Integer.equals compares values, so 7 matches a
					// stored parent id of 7 even as a different object, and a type with a null
					// parent never matches. With null, only types whose parent id is null qualify.
					// Grandchildren are included in neither case.
					if (parentCategoryID != null) {
						// first level subcategory
						if (parentCategoryID.equals(assetType.getParentAssetTypeId())) {
							category = convertAssetTypeToCategory(assetType);
							resultCategories.add(category);
						}
					} else {
						// root categories
						if (assetType.getParentAssetTypeId() == null) {
							// Root types get the same full conversion as children.
							category = convertAssetTypeToCategory(assetType);
							resultCategories.add(category);
						}
					}
				}
			} catch (ReusableComponentException e) {
				StackTraceElement[] ste = e.getStackTrace();
				AtlasDBException exception = new AtlasDBException(
						AssetManagementRUCUtils.ASSETMGMTRUCBEAN_FAIL_FIND_ALL_TYPES);
				exception.setStackTrace(ste);
				throw exception; // $JL-EXC$
			}
		}

		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceExit(DBCategoryWithAssetMgmtRUC.class, method); //$NON-NLS-1$
		}
		return resultCategories;
	}

	/**
	 * Get all parent categories for a given child category. At most one parent
	 * category is returned, as categories form a hierarchy.
	 */
	public List findParentsWithIdAndName(int categoryID) throws AtlasDBException {
		final String method = "findParentsWithIdAndName(Timestamp)";
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceEntry(DBCategoryWithAssetMgmtRUC.class, method); //$NON-NLS-1$
		}

		AssetManagementRemote assetMgmtBean = null;
		try {
			assetMgmtBean = AssetManagementRUCUtils.getAssetManagementRUCBean();
		} catch (ReusableComponentException e) {
			StackTraceElement[] ste = e.getStackTrace();
			AtlasDBException exception = new AtlasDBException(AssetManagementRUCUtils.ASSETMGMTRUCBEAN_NOT_FOUND);
			exception.setStackTrace(ste);
			throw exception; // $JL-EXC$
		}

		// Holds at most one entry, since each asset type has a single parent id.
		List resultCategories = new ArrayList();
		if (assetMgmtBean != null) {
			try {
				// The first lookup reads the child only to obtain its parent id; an unknown child
				// or a root child leaves the list empty.
				AssetType childAssetType = assetMgmtBean.getAssetType(categoryID);
				if (childAssetType != null) {
					Integer parentID = childAssetType.getParentAssetTypeId();
					if (parentID != null) {
						// The second lookup fetches the parent by that id.
						AssetType parentAssetType = assetMgmtBean.getAssetType(parentID.intValue());
						// Full conversion, so the parent comes back with properties, smoother and
						// schema, not only id and name. If the bean returns null for the parent
						// id, conversion yields null and nothing is added.
						Category parentCategory = convertAssetTypeToCategory(parentAssetType);
						if (parentCategory != null) {
							resultCategories.add(parentCategory);
						}
					}
				}
			} catch (ReusableComponentException e) {
				StackTraceElement[] ste = e.getStackTrace();
				AtlasDBException exception = new AtlasDBException(
						AssetManagementRUCUtils.ASSETMGMTRUCBEAN_FAIL_FIND_ALL_TYPES);
				exception.setStackTrace(ste);
				throw exception; // $JL-EXC$
			}
		}

		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceExit(DBCategoryWithAssetMgmtRUC.class, method); //$NON-NLS-1$
		}
		return resultCategories;
	}

	/**
	 * Looks up by asset type name rather than id; both converters copy the category name to the
	 * asset type name and back, so the two are the same value.
	 */
	public Category findByClassName(String name) throws AtlasDBException {
		final String method = "findByClassName";
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceEntry(DBCategoryWithAssetMgmtRUC.class, method); //$NON-NLS-1$
		}

		AssetManagementRemote assetMgmtBean = null;
		try {
			assetMgmtBean = AssetManagementRUCUtils.getAssetManagementRUCBean();
		} catch (ReusableComponentException e) {
			StackTraceElement[] ste = e.getStackTrace();
			AtlasDBException exception = new AtlasDBException(AssetManagementRUCUtils.ASSETMGMTRUCBEAN_NOT_FOUND);
			exception.setStackTrace(ste);
			throw exception; // $JL-EXC$
		}

		Category category = null;
		if (assetMgmtBean != null) {
			try {
				AssetType assetType = assetMgmtBean.getAssetType(name);
				// A name the bean does not find yields null when getAssetType returns null, since
				// conversion passes null through.
				category = convertAssetTypeToCategory(assetType);
			} catch (ReusableComponentException e) {
				StackTraceElement[] ste = e.getStackTrace();
				AtlasDBException exception = new AtlasDBException(
						AssetManagementRUCUtils.ASSETMGMTRUCBEAN_FAIL_FIND_TYPE);
				exception.setStackTrace(ste);
				throw exception; // $JL-EXC$
			}
		}

		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceExit(DBCategoryWithAssetMgmtRUC.class, method); //$NON-NLS-1$
		}
		return category;
	}

	/**
	 * Get the category by its className only when its last update time is
	 * before the given timestamp.
	 */
	public Category findByClassName(Timestamp timestamp, String name) throws AtlasDBException {
		final String method = "findByClassName(timestamp, categoryId)";
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceEntry(DBCategoryWithAssetMgmtRUC.class, method); //$NON-NLS-1$
		}

		AssetManagementRemote assetMgmtBean = null;
		try {
			assetMgmtBean = AssetManagementRUCUtils.getAssetManagementRUCBean();
		} catch (ReusableComponentException e) {
			StackTraceElement[] ste = e.getStackTrace();
			AtlasDBException exception = new AtlasDBException(AssetManagementRUCUtils.ASSETMGMTRUCBEAN_NOT_FOUND);
			exception.setStackTrace(ste);
			throw exception; // $JL-EXC$
		}

		Category category = null;
		if (assetMgmtBean != null) {
			try {
				AssetType assetType = assetMgmtBean.getAssetType(name);
				// if this asset type has last update time before the set
				// timestamp, return it.
				Timestamp lastUpdateTime = assetType != null ? assetType.getLastUpdateTime() : null;
				// Same strict rule as the id variant: the type must be found and updated before
				// timestamp, otherwise null is returned.
				if (assetType != null && lastUpdateTime.compareTo(timestamp) < 0) {
					category = convertAssetTypeToCategory(assetType);
				}
			} catch (ReusableComponentException e) {
				StackTraceElement[] ste = e.getStackTrace();
				AtlasDBException exception = new AtlasDBException(
						AssetManagementRUCUtils.ASSETMGMTRUCBEAN_FAIL_FIND_TYPE);
				exception.setStackTrace(ste);
				throw exception; // $JL-EXC$
			}
		}

		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceExit(DBCategoryWithAssetMgmtRUC.class, method); //$NON-NLS-1$
		}
		return category;
	}

	/**
	 * Not implemented; always returns 0.
	 */
	public int countItemByCategoryID(int categoryID, boolean subClassesOnly) {
		return 0;
	}

	/**
	 * If the category exist, then update, else create.
	 */
	public void updateOrCreate(Category cat) throws AtlasDBException {
		final String method = "updateOrCreate(Category cat)";
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceEntry(DBCategoryWithAssetMgmtRUC.class, method); //$NON-NLS-1$
		}

		AssetManagementRemote assetMgmtBean = null;
		try {
			assetMgmtBean = AssetManagementRUCUtils.getAssetManagementRUCBean();
		} catch (ReusableComponentException e) {
			StackTraceElement[] ste = e.getStackTrace();
			AtlasDBException exception = new AtlasDBException(AssetManagementRUCUtils.ASSETMGMTRUCBEAN_NOT_FOUND);
			exception.setStackTrace(ste);
			throw exception; // $JL-EXC$
		}

		if (assetMgmtBean != null) {
			try {
				// Converted first, which also parses the attribute schema into properties, before
				// the store is asked whether the type exists.
				AssetType assetType = convertCategoryToAssetType(cat);
				// check if asset type exists by its id
				AssetType existingAssetType = assetMgmtBean.getAssetType(cat.getCategoryId());
				// Existence is checked by category id; the name plays no part in choosing between
				// edit and add.
				if (existingAssetType != null) {
					// update
					fillInPropertyIds(assetType, existingAssetType);
					// The edit follows the id copy, so stored properties keep their ids; the
					// boolean result of editAssetType is dropped here, unlike in update. When no
					// type has that id, the add path below sends the converted type as it is, with
					// the same Integer 0 second argument.
					assetMgmtBean.editAssetType(assetType, new Integer(0));

				} else {
					// add
					assetMgmtBean.addAssetType(assetType, new Integer(0));
				}
			} catch (ReusableComponentException e) {
				// Failures on either the edit or the add path are reported with the create message
				// key.
				StackTraceElement[] ste = e.getStackTrace();
				AtlasDBException exception = new AtlasDBException(
						AssetManagementRUCUtils.ASSETMGMTRUCBEAN_FAIL_CREATE_TYPE);
				exception.setStackTrace(ste);
				throw exception; // $JL-EXC$
			}
		}

		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceExit(DBCategoryWithAssetMgmtRUC.class, method); //$NON-NLS-1$
		}
	}

	/**
	 * Always adds, without checking for an existing type, and replaces the caller's category id
	 * with the one the store returns.
	 */
	public void create(Category newCategory) throws AtlasDBException {
		final String method = "create(Category newCategory)";
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceEntry(DBCategoryWithAssetMgmtRUC.class, method); //$NON-NLS-1$
			// Logs id and name before the store is contacted; the id logged is the one the caller
			// set.
			RuntimeLogger.singleton().trace(DBCategoryWithAssetMgmtRUC.class, method,
					"Category id: " + newCategory.getCategoryId() + ", Category name: " //$NON-NLS-1$ $NON-NLS-3$
							+ newCategory.getCategoryName());
		}

		AssetManagementRemote assetMgmtBean = null;
		try {
			assetMgmtBean = AssetManagementRUCUtils.getAssetManagementRUCBean();
		} catch (ReusableComponentException e) {
			StackTraceElement[] ste = e.getStackTrace();
			AtlasDBException exception = new AtlasDBException(AssetManagementRUCUtils.ASSETMGMTRUCBEAN_NOT_FOUND);
			exception.setStackTrace(ste);
			throw exception; // $JL-EXC$
		}

		if (assetMgmtBean != null) {
			try {
				AssetType assetType = convertCategoryToAssetType(newCategory);
				if (RuntimeLogger.singleton().isTraceEnabled()) {
					RuntimeLogger.singleton().trace(DBCategoryWithAssetMgmtRUC.class, method,
							"Add AssetType id: " + assetType.getAssetTypeId() + ", AssetType name: " //$NON-NLS-1$ $NON-NLS-3$
									+ assetType.getAssetTypeName());
					// Both lists are set by convertCategoryToAssetType for any non-null category,
					// so their sizes can be read here without a null check.
					RuntimeLogger.singleton()
							.trace(DBCategoryWithAssetMgmtRUC.class, method,
									"AssetType properties count: " + assetType.getAssetTypeProperties().size() + //$NON-NLS-1$
											"AssetType class properties count: " + assetType.getAssetTypeClassProperties() //$NON-NLS-1$
													.size());
				}
				// Example: a category sent with id 0 for which the store returns 42 leaves this
				// method with id 42.
				int assetTypeId = assetMgmtBean.addAssetType(assetType, new Integer(0));
				if (RuntimeLogger.singleton().isTraceEnabled()) {
					RuntimeLogger.singleton().trace(DBCategoryWithAssetMgmtRUC.class, method,
							"New AssetType id: " + assetTypeId); //$NON-NLS-1$
				}
				// update the new category id for caller as the returned id
				newCategory.setCategoryId(assetTypeId);
			} catch (ReusableComponentException e) {
				StackTraceElement[] ste = e.getStackTrace();
				AtlasDBException exception = new AtlasDBException(
						AssetManagementRUCUtils.ASSETMGMTRUCBEAN_FAIL_CREATE_TYPE);
				exception.setStackTrace(ste);
				throw exception; // $JL-EXC$
			}
		}

		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceExit(DBCategoryWithAssetMgmtRUC.class, method); //$NON-NLS-1$
		}
	}

	/**
	 * Edits only an existing type and never adds one. Returns 1 when the type exists and
	 * editAssetType reports true; a missing id or a false result returns 0.
	 */
	public int update(Category updCategory) throws AtlasDBException {
		final String method = "update(Category newCategory)";
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceEntry(DBCategoryWithAssetMgmtRUC.class, method); //$NON-NLS-1$
		}

		AssetManagementRemote assetMgmtBean = null;
		try {
			assetMgmtBean = AssetManagementRUCUtils.getAssetManagementRUCBean();
		} catch (ReusableComponentException e) {
			StackTraceElement[] ste = e.getStackTrace();
			AtlasDBException exception = new AtlasDBException(AssetManagementRUCUtils.ASSETMGMTRUCBEAN_NOT_FOUND);
			exception.setStackTrace(ste);
			throw exception; // $JL-EXC$
		}

		boolean result = false;
		if (assetMgmtBean != null) {
			try {
				AssetType assetType = convertCategoryToAssetType(updCategory);

				// check that the asset type to be updated exists
				AssetType existingAssetType = assetMgmtBean.getAssetType(updCategory.getCategoryId());
				// When no type has the category id, the bean is not called again and result stays
				// false.
				if (existingAssetType != null) {
					fillInPropertyIds(assetType, existingAssetType);
					result = assetMgmtBean.editAssetType(assetType, new Integer(0));
				}
			} catch (ReusableComponentException e) {
				StackTraceElement[] ste = e.getStackTrace();
				AtlasDBException exception = new AtlasDBException(
						AssetManagementRUCUtils.ASSETMGMTRUCBEAN_FAIL_CREATE_TYPE);
				exception.setStackTrace(ste);
				throw exception; // $JL-EXC$
			}
		}

		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceExit(DBCategoryWithAssetMgmtRUC.class, method); //$NON-NLS-1$
		}
		return result ? 1 : 0;
	}

	/**
	 * Delete the category by its name and timestamp. Returns 1 on success, 0
	 * otherwise.
	 */
	public int delete(Category updCategory) throws AtlasDBException {
		final String method = "delete(Category newCategory)";
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceEntry(DBCategoryWithAssetMgmtRUC.class, method); //$NON-NLS-1$
		}

		AssetManagementRemote assetMgmtBean = null;
		try {
			assetMgmtBean = AssetManagementRUCUtils.getAssetManagementRUCBean();
		} catch (ReusableComponentException e) {
			StackTraceElement[] ste = e.getStackTrace();
			AtlasDBException exception = new AtlasDBException(AssetManagementRUCUtils.ASSETMGMTRUCBEAN_NOT_FOUND);
			exception.setStackTrace(ste);
			throw exception; // $JL-EXC$
		}

		boolean result = false;
		if (assetMgmtBean != null) {
			try {
				// The store is asked to delete by category name and credat; the category id is not
				// used. Both read converters fill credat from the asset type's last update time,
				// so a category read from here and passed back unchanged carries the stored time.
				result = assetMgmtBean.deleteAssetType(updCategory.getCategoryName(), updCategory.getCredat());
			} catch (ReusableComponentException e) {
				StackTraceElement[] ste = e.getStackTrace();
				AtlasDBException exception = new AtlasDBException(
						AssetManagementRUCUtils.ASSETMGMTRUCBEAN_FAIL_DELETE_TYPE);
				exception.setStackTrace(ste);
				throw exception; // $JL-EXC$
			}
		}

		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceExit(DBCategoryWithAssetMgmtRUC.class, method); //$NON-NLS-1$
		}
		// Maps the bean's boolean result to 1 or 0.
		return result ? 1 : 0;
	}

	/**
	 * Deletes by id without reporting the outcome: an unknown id does nothing, and the boolean
	 * returned by deleteAssetType is not passed on.
	 */
	public void delete(int categoryId) throws AtlasDBException {
		final String method = "delete(int categoryId)";
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceEntry(DBCategoryWithAssetMgmtRUC.class, method); //$NON-NLS-1$
		}

		AssetManagementRemote assetMgmtBean = null;
		try {
			assetMgmtBean = AssetManagementRUCUtils.getAssetManagementRUCBean();
		} catch (ReusableComponentException e) {
			StackTraceElement[] ste = e.getStackTrace();
			AtlasDBException exception = new AtlasDBException(AssetManagementRUCUtils.ASSETMGMTRUCBEAN_NOT_FOUND);
			exception.setStackTrace(ste);
			throw exception; // $JL-EXC$
		}

		if (assetMgmtBean != null) {
			try {
				// We will have to first find the asset type by its id to get its name.
				AssetType assetType = assetMgmtBean.getAssetType(categoryId);
				if (assetType != null) {
					// Passes the stored last update time, so the delete uses the exact values read
					// a moment earlier.
					assetMgmtBean.deleteAssetType(assetType.getAssetTypeName(), assetType.getLastUpdateTime());
				}
			} catch (ReusableComponentException e) {
				StackTraceElement[] ste = e.getStackTrace();
				AtlasDBException exception = new AtlasDBException(
						AssetManagementRUCUtils.ASSETMGMTRUCBEAN_FAIL_DELETE_TYPE);
				exception.setStackTrace(ste);
				throw exception; // $JL-EXC$
			}
		}

		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceExit(DBCategoryWithAssetMgmtRUC.class, method); //$NON-NLS-1$
		}
	}

	/**
	 * Convert AssetType to Category only considering the category id,
	 * category name and last update time.
	 * 
	 * @param assetType
	 * 
	 * @return Category object, or null if <tt>assetType</tt> is null
	 */
	public static Category convertAssetTypeToCategorySimple(AssetType assetType) {
		final String method = "convertAssetTypeToCategorySimple";
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceEntry(DBCategoryWithAssetMgmtRUC.class, method); //$NON-NLS-1$
			RuntimeLogger.singleton().trace(DBCategoryWithAssetMgmtRUC.class, method, "Assettype: " + assetType); //$NON-NLS-1$
		}

		// null capability check
		if (assetType == null) {
			return null;
		}

		// Parent id, description, flags, smoother and schema are left unset, which keeps this
		// conversion free of property parsing and bean calls.
		Category cat = new Category();
		cat.setCategoryId(assetType.getAssetTypeId());
		cat.setCategoryName(assetType.getAssetTypeName());
		cat.setCredat(assetType.getLastUpdateTime());
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceExit(DBCategoryWithAssetMgmtRUC.class, method); //$NON-NLS-1$
		}
		return cat;
	}

	/**
	 * Convert AssetType to Category.
	 * 
	 * @param assetType
	 * 
	 * @return Category object, or null if <tt>assetType</tt> is null
	 */
	public static Category convertAssetTypeToCategory(AssetType assetType) {
		final String method = "convertAssetTypeToCategory";
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceEntry(DBCategoryWithAssetMgmtRUC.class, method); //$NON-NLS-1$
			RuntimeLogger.singleton().trace(DBCategoryWithAssetMgmtRUC.class, method, "Assettype: " + assetType); //$NON-NLS-1$
		}

		// null capability check
		if (assetType == null) {
			return null;
		}

		// The five direct fields mirror what convertCategoryToAssetType writes, so a round trip
		// keeps id, name, time, parent and description.
		Category cat = new Category();
		cat.setCategoryId(assetType.getAssetTypeId());
		cat.setCategoryName(assetType.getAssetTypeName());
		cat.setCredat(assetType.getLastUpdateTime());
		cat.setParentId(assetType.getParentAssetTypeId());
		cat.setDescription(assetType.getAssetTypeDescription());

		// the rest fields are from Asset Class Properties.
		cat.setAttributeSchema(null);
		// The schema was reset above, so only a schema class property prevents the generated one
		// at the end. Each class property carries its value as its default value, which every
		// branch below reads back as a String.
		List assetTypeClassProperties = assetType.getAssetTypeClassProperties();

		if (assetTypeClassProperties != null) {
			AssetTypeProperty property;
			String propertyName;
			Object propertyValue;
			Iterator iterator = assetTypeClassProperties.iterator();
			while (iterator.hasNext()) {
				property = (AssetTypeProperty) iterator.next();
				propertyName = property.getPropertyName();
				propertyValue = property.getDefaultValue();

				// Properties with a null default are skipped entirely, including the smoother step
				// at the end of this block.
				if (propertyValue != null) {
					if (AssetManagementRUCUtils.CATEGORY_ICONLINK.equals(propertyName)) {
						cat.setIconLink((String) propertyValue);
					} else if (AssetManagementRUCUtils.CATEGORY_UPDATEINTERVAL.equals(propertyName)) {
						// Integer.valueOf on non-numeric text throws NumberFormatException, which
						// is not caught in this method and reaches the caller.
						cat.setUpdateInterval(Integer.valueOf((String) propertyValue));
					} else if (AssetManagementRUCUtils.CATEGORY_ATTRIBUTE_SCHEMA.equals(propertyName)) {
						cat.setAttributeSchema((String) propertyValue);
					} else if (AssetManagementRUCUtils.CATEGORY_STATIONARY.equals(propertyName)) {
						// Any nonzero number reads as true: "1" and "2" give true, "0" gives
						// false.
						cat.setStationary(Integer.valueOf((String) propertyValue).intValue() != 0);
					} else if (AssetManagementRUCUtils.CATEGORY_CONTAINER.equals(propertyName)) {
						cat.setContainer(Integer.valueOf((String) propertyValue).intValue() != 0);
					} else if (AssetManagementRUCUtils.CATEGORY_EDGELENGTH.equals(propertyName)) {
						// Parsed with Double.valueOf, so "2.5" gives 2.5 and non-numeric text
						// throws NumberFormatException.
						cat.setDefaultEdgeLength(Double.valueOf((String) propertyValue));
					} else if (AssetManagementRUCUtils.CATEGORY_SMOOTHING_CLASS.equals(propertyName)) {
						cat.setSmoothingClassName((String) propertyValue);
					} else if (AssetManagementRUCUtils.CATEGORY_SMOOTHING_PARAMETERS.equals(propertyName)) {
						cat.setSmoothingParams((String) propertyValue);
					} else if (AssetManagementRUCUtils.CATEGORY_SMOOTHING_INHERITED.equals(propertyName)) {
						// Only the first character counts: "Y" or "Yes" give true, "N" or a
						// lowercase "y" give false, and an empty string throws
						// StringIndexOutOfBoundsException.
						char inherited = ((String) propertyValue).charAt(0);
						cat.setSmoothingInherited(inherited == 'Y');
					}

					// -------- Initialize smoother
					String smootherClassName = cat.getSmoothingClassName();
					// This smoother block runs inside the loop, once for every property with a
					// non-null value, using the class name and parameters read so far. Example:
					// with properties in the order smoothing class, edge length, smoothing
					// parameters, a smoother is built three times, and only the last one gets the
					// parameters.
					PositionSmoothing smoother = null;
					// Cleared before each attempt, so a class that cannot be loaded or
					// instantiated leaves no smoother from an earlier pass; if setProperties or
					// initialize fails, the instance set just before stays on the category.
					cat.setSmoother(null);
					if (smootherClassName != null && smootherClassName.length() > 0) {

						try {
							// Loaded by name through reflection, so the class needs an accessible
							// no-argument constructor and must implement PositionSmoothing.
							smoother = (PositionSmoothing) Class.forName(smootherClassName).newInstance();
							// Attached before configuration, so it is already on the category when
							// setProperties and initialize run.
							cat.setSmoother(smoother);
							smoother.setProperties(cat.getSmoothingParams());
							// Initialized with a null argument on every pass.
							smoother.initialize(null);
						} catch (InstantiationException e) {
							// Each of the four caught failures is printed and logged, then
							// conversion continues; none is rethrown.
							e.printStackTrace();
							RuntimeLogger.singleton().exception(DBCategoryWithAssetMgmtRUC.class, method,
									e.toString());
						} catch (IllegalAccessException e) {
							e.printStackTrace();
							RuntimeLogger.singleton().exception(DBCategoryWithAssetMgmtRUC.class, method,
									e.toString());
						} catch (ClassNotFoundException e) {
							e.printStackTrace();
							RuntimeLogger.singleton().exception(DBCategoryWithAssetMgmtRUC.class, method,
									e.toString());
						} catch (AtlasException e) {
							e.printStackTrace();
							RuntimeLogger.singleton().exception(DBCategoryWithAssetMgmtRUC.class, method,
									e.toString());
						}
					}
					// Runs once per non-null property, after the smoother step.
					cat.clearFlagVars();
					// -------------------------------
				}
			}
		} else {
			// Without asset type properties, fall back to the Maximo search
			// properties when they are configured.
			if (assetType.getAssetTypeProperties() == null) {
				// Reached only when the type has neither a class property list nor an ordinary
				// property list.
				try {
					// The configured system value is only tested for presence; SearchEngine
					// supplies the property list itself.
					if (WSESystemContext.getWSESystemAccess()
							.getSystemAgentValue("com.ibm.se.rtal.search.maximo.props") != null) {
						// Sets the list on the asset type passed in, so the caller's object is
						// changed and the schema generated below is built from these properties.
						assetType.setAssetTypeProperties(SearchEngine.getMaximoAssetTypeProps());
					}
				} catch (WSESystemAccessException e) {
					// A failed system lookup is logged and conversion goes on with no ordinary
					// properties.
					RuntimeLogger.singleton().exception(DBCategoryWithAssetMgmtRUC.class, method, e);
				}
			}
		}

		// create a default attribute schema when none is set.
		if (cat.getAttributeSchema() == null) {
			// Manually get a schema string based on the property name.
			cat.setAttributeSchema(createAssetTypeSchema(cat.getCategoryName(),
					assetType.getAssetTypeProperties()));
		}

		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceExit(DBCategoryWithAssetMgmtRUC.class, method); //$NON-NLS-1$
		}
		return cat;
	}

	/**
	 * Builds one String-typed property per comma-separated name in the configured system value,
	 * falling back to two fixed names when none is set. Example: " ASSETNUM , DESCRIPTION" gives
	 * two properties named ASSETNUM and DESCRIPTION after trimming. A failed lookup is logged and
	 * the empty list is returned.
	 */
	private List<AssetTypeProperty> getMaximoAssetTypeProps() {
		String methodName = "getMaximoAssetTypeProps";

		List<AssetTypeProperty> result = new ArrayList<AssetTypeProperty>();

		// Get a list of string-type asset type properties to be used
		// to specify text/string search filter properties.

		try {
			String maximoProps = WSESystemContext.getWSESystemAccess()
					.getSystemAgentValue("com.ibm.se.rtal.search.maximo.props");
			if (maximoProps == null) {
				maximoProps = "ASSETNUM,DESCRIPTION";
			}

			StringTokenizer st = new StringTokenizer(maximoProps, ","); //$NON-NLS-1$
			while (st.hasMoreElements()) {
				String propName = st.nextToken().trim();

				// For maximo search, just assume the prop type is "String"
				AssetTypeProperty prop = new AssetTypeProperty(propName, "String", null, 0, 0, false, false); //$NON-NLS-1$

				result.add(prop);
			}
		} catch (WSESystemAccessException e) {
			RuntimeLogger.singleton().exception(this, methodName, e);
		}

		return result;
	}

	/**
	 * Convert Category to AssetType.
	 * 
	 * @param category
	 * 
	 * @return AssetType object, or null if <tt>category</tt> is null
	 */
	public static AssetType convertCategoryToAssetType(Category category) {
		final String method = "convertCategoryToAssetType";
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceEntry(DBCategoryWithAssetMgmtRUC.class, method); //$NON-NLS-1$
			RuntimeLogger.singleton().trace(DBCategoryWithAssetMgmtRUC.class, method, "Category: " + category); //$NON-NLS-1$
		}

		// null capability check
		if (category == null) {
			return null;
		}

		AssetType assetType = new AssetType();

		// The five direct fields are copied one to one, the inverse of convertAssetTypeToCategory.
		assetType.setAssetTypeId(category.getCategoryId());
		assetType.setAssetTypeName(category.getCategoryName());
		assetType.setLastUpdateTime(category.getCredat());
		assetType.setParentAssetTypeId(category.getParentId());
		assetType.setAssetTypeDescription(category.getDescription());

		// Class properties carry category settings as default values; ordinary properties describe
		// the attributes of items in the category, taken from the schema plus six fixed item
		// properties.
		List assetTypeClassProperties = new ArrayList();
		List assetTypeProperties = new ArrayList();
		// Optional settings are written only when non-null, so when the type is read back the
		// missing property simply leaves that category field unset.
		if (category.getIconLink() != null) {
			AssetTypeProperty property = createAssetTypeProperty(AssetManagementRUCUtils.CATEGORY_ICONLINK,
					category.getIconLink(), "String", false, false); //$NON-NLS-1$
			assetTypeClassProperties.add(property);
		}

		if (category.getUpdateInterval() != null) {
			AssetTypeProperty property = createAssetTypeProperty(AssetManagementRUCUtils.CATEGORY_UPDATEINTERVAL,
					category.getUpdateInterval(), "String", false, false); //$NON-NLS-1$
			assetTypeClassProperties.add(property);
		}

		// The schema is stored whole as a class property and also expanded into ordinary
		// properties, so the read side can restore it verbatim.
		if (category.getAttributeSchema() != null) {
			AssetTypeProperty property = createAssetTypeProperty(AssetManagementRUCUtils.CATEGORY_ATTRIBUTE_SCHEMA,
					category.getAttributeSchema(), "String", false, false); //$NON-NLS-1$
			assetTypeClassProperties.add(property);
			if (RuntimeLogger.singleton().isTraceEnabled()) {
				RuntimeLogger.singleton().trace(DBCategoryWithAssetMgmtRUC.class, method,
						"AttributeSchema: " + category.getAttributeSchema()); //$NON-NLS-1$
			}
			// Here we will also set AssetTypeProperty list based on the AttributeSchema.
			populateAssetTypeProperties(assetTypeProperties, category.getAttributeSchema());
		}

		// Stationary and container are always written, as Integer 1 or 0 with data type "Integer";
		// the read side treats any nonzero number as true.
		assetTypeClassProperties.add(createAssetTypeProperty(AssetManagementRUCUtils.CATEGORY_STATIONARY,
				category.isStationary() ? new Integer(1) : new Integer(0), "Integer", false, false)); //$NON-NLS-1$

		assetTypeClassProperties.add(createAssetTypeProperty(AssetManagementRUCUtils.CATEGORY_CONTAINER,
				category.isContainer() ? new Integer(1) : new Integer(0), "Integer", false, false)); //$NON-NLS-1$

		if (category.getDefaultEdgeLength() != null) {
			AssetTypeProperty property = createAssetTypeProperty(AssetManagementRUCUtils.CATEGORY_EDGELENGTH,
					category.getDefaultEdgeLength(), "String", false, false); //$NON-NLS-1$
			assetTypeClassProperties.add(property);
		}

		// Only the class name is stored; convertAssetTypeToCategory rebuilds the smoother instance
		// from it.
		if (category.getSmoothingClassName() != null) {
			AssetTypeProperty property = createAssetTypeProperty(AssetManagementRUCUtils.CATEGORY_SMOOTHING_CLASS,
					category.getSmoothingClassName(), "String", false, false); //$NON-NLS-1$
			assetTypeClassProperties.add(property);
		}

		if (category.getSmoothingParams() != null) {
			AssetTypeProperty property = createAssetTypeProperty(AssetManagementRUCUtils.CATEGORY_SMOOTHING_PARAMETERS,
					category.getSmoothingParams(), "String", false, false); //$NON-NLS-1$
			assetTypeClassProperties.add(property);
		}

		// Always written as "Y" or "N", matching the first-character test on the read side.
		assetTypeClassProperties.add(createAssetTypeProperty(AssetManagementRUCUtils.CATEGORY_SMOOTHING_INHERITED,
				category.isSmoothingInherited() ? "Y" : "N", "String", false, false)); //$NON-NLS-1$ //$NON-NLS-2$

		// default item properties, added as asset type properties
		assetTypeProperties.add(createAssetTypeProperty(AssetManagementRUCUtils.LAS_GROUP_NAME, "", "String", false, //$NON-NLS-1$ $NON-NLS-2
				false));

		// Each fixed item property has an empty-string default, unlike schema-derived ones, whose
		// default is null.
		assetTypeProperties.add(createAssetTypeProperty(AssetManagementRUCUtils.ITEM_ICONLABEL, "", "String", false, //$NON-NLS-1$ $NON-NLS-2
				false));

		assetTypeProperties.add(createAssetTypeProperty(AssetManagementRUCUtils.ITEM_ICONLINK, "", "String", false, //$NON-NLS-1$ $NON-NLS-2
				false));

		assetTypeProperties.add(createAssetTypeProperty(AssetManagementRUCUtils.ITEM_STATUS, "", "String", false, //$NON-NLS-1$ $NON-NLS-2
				false));

		assetTypeProperties.add(createAssetTypeProperty(AssetManagementRUCUtils.ITEM_EDGELENGTH, "", "String", false, //$NON-NLS-1$ $NON-NLS-2
				false));

		assetTypeProperties.add(createAssetTypeProperty(AssetManagementRUCUtils.ITEM_CONTAINER, "", "String", false, //$NON-NLS-1$ $NON-NLS-2
				false));

		// The six fixed item properties with empty defaults are always appended after any schema
		// properties, even when no schema is set.
		assetType.setAssetTypeProperties(assetTypeProperties);
		// Both lists are always set and never empty: the class list holds at least the stationary,
		// container and smoothing-inherited entries, and the ordinary list holds at least the six
		// fixed item properties.
		assetType.setAssetTypeClassProperties(assetTypeClassProperties);

		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceExit(DBCategoryWithAssetMgmtRUC.class, method); //$NON-NLS-1$
		}
		return assetType;
	}

	/**
	 * Parses an XML attribute schema and appends to the given list one property per Property
	 * element under Properties, then one per KeyProperty element under KeyProperties. Example: a
	 * Class with Property color and KeyProperty serial appends color, neither mandatory nor
	 * primary, then serial, mandatory and primary. A parse or read failure is printed and logged
	 * and leaves the list as it was.
	 */
	public static void populateAssetTypeProperties(List assetTypeProperties, String attributeSchema) {
		final String method = "populateAssetTypeProperties";
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceEntry(DBCategoryWithAssetMgmtRUC.class, method); //$NON-NLS-1$
		}

		try {
			SAXBuilder builder = new SAXBuilder(); // XML parser
			// do not resolve external entities
			builder.setFeature("http://xml.org/sax/features/external-general-entities", false); //$NON-NLS-1$
			builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false); //$NON-NLS-1$
			// Get the root object
			Document properties = builder.build(new StringReader(attributeSchema));
			// Child elements are looked up by plain name, matching the names createAssetTypeSchema
			// writes.
			Element rootNode = properties.getRootElement();

			// ===== Get properties =====
			Element propertiesNode = rootNode.getChild("Properties"); //$NON-NLS-1$

			// Properties must be present: without it getChild returns null and this call throws
			// NullPointerException, which is not caught here. KeyProperties, by contrast, may be
			// absent.
			List propList = propertiesNode.getChildren("Property"); //$NON-NLS-1$
			if (RuntimeLogger.singleton().isTraceEnabled()) {
				RuntimeLogger.singleton().trace(DBCategoryWithAssetMgmtRUC.class, method,
						"Property list from attribute schema: " + propList.size()); //$NON-NLS-1$
			}

			int numProp = propList.size();
			Element tempElement;
			String attributeName, attributeType;
			for (int idx = 0; idx < numProp; idx++) {
				tempElement = (Element) propList.get(idx);
				// A missing name or type attribute gives null, which is stored as it is in the
				// property.
				attributeName = tempElement.getAttributeValue("name");
				attributeType = tempElement.getAttributeValue("type");
				if (RuntimeLogger.singleton().isTraceEnabled()) {
					RuntimeLogger.singleton().trace(DBCategoryWithAssetMgmtRUC.class, method,
							"Asset type property: " + attributeName); //$NON-NLS-1$
				}

				// Ordinary schema properties are added with mandatory false. Key properties below
				// are added as mandatory primary identifiers. Both keep a null default value.
				AssetTypeProperty assetTypeProperty = createAssetTypeProperty(attributeName, null, attributeType,
						false, false);
				assetTypeProperties.add(assetTypeProperty);
			}

			// ===== Get key properties =====
			Element keyPropertiesNode = rootNode.getChild("KeyProperties"); //$NON-NLS-1$

			// An absent KeyProperties element is treated as an empty list.
			List keyPropList = keyPropertiesNode != null ? keyPropertiesNode.getChildren("KeyProperty") //$NON-NLS-1$
					: new ArrayList();
			if (RuntimeLogger.singleton().isTraceEnabled()) {
				RuntimeLogger.singleton().trace(DBCategoryWithAssetMgmtRUC.class, method,
						"Key Property list from attribute schema: " + keyPropList.size()); //$NON-NLS-1$
			}

			int numKeyProp = keyPropList.size();
			for (int idx = 0; idx < numKeyProp; idx++) {
				tempElement = (Element) keyPropList.get(idx);
				attributeName = tempElement.getAttributeValue("name");
				attributeType = tempElement.getAttributeValue("type");
				if (RuntimeLogger.singleton().isTraceEnabled()) {
					RuntimeLogger.singleton().trace(DBCategoryWithAssetMgmtRUC.class, method,
							"Asset type key property: " + attributeName); //$NON-NLS-1$
				}

				AssetTypeProperty assetTypeProperty = createAssetTypeProperty(attributeName, null, attributeType,
						true, true);
				assetTypeProperties.add(assetTypeProperty);
			}
		} catch (JDOMException e) {
			// Parse errors are printed and logged, not rethrown, so convertCategoryToAssetType
			// still finishes and a malformed schema yields only the six fixed item properties.
			e.printStackTrace();
			RuntimeLogger.singleton().exception(DBCategoryWithAssetMgmtRUC.class, method, e.toString());
		} catch (IOException e) {
			e.printStackTrace();
			RuntimeLogger.singleton().exception(DBCategoryWithAssetMgmtRUC.class, method, e.toString());
		}
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceExit(DBCategoryWithAssetMgmtRUC.class, method); //$NON-NLS-1$
		}
	}

	/**
	 * create a new AssetTypeProperty object with the given name, default value,
	 * data type and flags.
	 * 
	 * @param propertyName
	 * @param propertyValue
	 * @param propertyDataType
	 * @param isMantatory
	 * @param isPrimaryIdentifier
	 * @return the new AssetTypeProperty
	 */
	public static AssetTypeProperty createAssetTypeProperty(String propertyName, Object propertyValue,
			String propertyDataType, boolean isMantatory, boolean isPrimaryIdentifier) {
		AssetTypeProperty assetTypeProperty = new AssetTypeProperty(propertyName, propertyDataType, propertyValue, 0, 0,
				isMantatory, isPrimaryIdentifier);
		// Every property built through this helper gets data type id 1 whatever its data type
		// name, so "Integer" and "String" properties alike carry 1.
		assetTypeProperty.setPropertyDataTypeId(1); // Set default prop data type id
		return assetTypeProperty;
	}

	/**
	 * copy the property ids from existingAssetType to newAssetType.
	 * 
	 * @param newAssetType
	 * @param existingAssetType
	 */
	public static void fillInPropertyIds(AssetType newAssetType, AssetType existingAssetType) {
		final String method = "fillInPropertyId";
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceEntry(DBCategoryWithAssetMgmtRUC.class, method); //$NON-NLS-1$
		}

		// ============ Property ============
		List newAssetTypeProperties = newAssetType.getAssetTypeProperties();
		// Matching is by name with a nested scan, so the cost is the product of the two list
		// sizes. A new property with no stored match keeps its own id; when two stored properties
		// share a name, the later one's id wins, because the inner loop does not stop at a match.
		// Example: new [A, B] against stored [B with id 7] sets B to 7 and leaves A unchanged.
		List existingAssetTypeProperties = existingAssetType.getAssetTypeProperties();

		AssetTypeProperty newProperty, existingProperty;
		String newPropertyName, existingPropertyName;
		int propertyId;
		Iterator iterator = newAssetTypeProperties.iterator();
		while (iterator.hasNext()) {
			newProperty = (AssetTypeProperty) iterator.next();
			newPropertyName = newProperty.getPropertyName();

			Iterator iterator2 = existingAssetTypeProperties.iterator();
			while (iterator2.hasNext()) {
				existingProperty = (AssetTypeProperty) iterator2.next();
				existingPropertyName = existingProperty.getPropertyName();

				// Called on the stored name, so a new property with a null name finds no match.
				if (existingPropertyName.equals(newPropertyName)) {
					propertyId = existingProperty.getPropertyId();
					if (RuntimeLogger.singleton().isTraceEnabled()) {
						RuntimeLogger.singleton().trace(DBCategoryWithAssetMgmtRUC.class, method,
								"Set property id " + propertyId + " for " + newPropertyName); //$NON-NLS-1$
					}
					newProperty.setPropertyId(propertyId);
				}
			}
		}
		// ============ PropertyClass ============
		List newAssetTypeClassProperties = newAssetType.getAssetTypeClassProperties();
		// The class lists are matched separately, so an ordinary property and a class property
		// with the same name never exchange ids.
		List existingAssetTypeClassProperties = existingAssetType.getAssetTypeClassProperties();

		AssetTypeProperty newClassProperty, existingClassProperty;
		String newClassPropertyName, existingClassPropertyName;
		Iterator iterator1 = newAssetTypeClassProperties.iterator();
		while (iterator1.hasNext()) {
			newClassProperty = (AssetTypeProperty) iterator1.next();
			newClassPropertyName = newClassProperty.getPropertyName();

			Iterator iterator3 = existingAssetTypeClassProperties.iterator();
			while (iterator3.hasNext()) {
				existingClassProperty = (AssetTypeProperty) iterator3.next();
				existingClassPropertyName = existingClassProperty.getPropertyName();

				if (existingClassPropertyName.equals(newClassPropertyName)) {
					propertyId = existingClassProperty.getPropertyId();
					if (RuntimeLogger.singleton().isTraceEnabled()) {
						RuntimeLogger.singleton().trace(DBCategoryWithAssetMgmtRUC.class, method,
								"Set property id " + propertyId + " for " + newClassPropertyName); //$NON-NLS-1$
					}
					newClassProperty.setPropertyId(propertyId);
				}
			}
		}
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceExit(DBCategoryWithAssetMgmtRUC.class, method); //$NON-NLS-1$
		}
	}

	/**
	 * Used to populate the attributeSchema in a Category object without valid attributeSchema.
	 * Assumes "className"="categoryName".
	 * 
	 * Example:
	 * <Class name="manufacturer">
	 * <KeyProperties>
	 * <KeyProperty name="name" type="string" upropid="5"/>
	 * </KeyProperties>
	 * <Properties>
	 * </Properties>
	 * </Class>
	 * 
	 * @param className
	 * @param assetTypeClassProperties
	 * @return the schema as an XML string
	 */
	private static String createAssetTypeSchema(String className, List assetTypeClassProperties) {
		final String method = "createAssetTypeSchema";
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceEntry(DBCategoryWithAssetMgmtRUC.class, method); //$NON-NLS-1$
		}

		// Create class element
		Element classElement = new Element("Class"); //$NON-NLS-1$
		// The category name becomes the class name attribute.
		classElement.setAttribute("name", className); //$NON-NLS-1$

		Element keyPropertiesElement = new Element("KeyProperties"); //$NON-NLS-1$
		Element propertiesElement = new Element("Properties"); //$NON-NLS-1$

		// KeyProperties is added before Properties, so it comes first in the output, as in the
		// example above.
		classElement.addContent(keyPropertiesElement);
		classElement.addContent(propertiesElement);

		// Populate property lists.
		// If assetTypeClassProperties is null or empty, get it from Asset Management RUC.
		AssetManagementRemote assetMgmtBean = null;
		// A null or empty list triggers one more bean lookup, by class name, and that type's
		// ordinary property list is used. A lookup failure is logged as an error and the schema
		// keeps empty sections.
		if (assetTypeClassProperties == null || assetTypeClassProperties.size() == 0) {
			try {
				assetMgmtBean = AssetManagementRUCUtils.getAssetManagementRUCBean();
				AssetType assetType = assetMgmtBean.getAssetType(className);
				assetTypeClassProperties = assetType.getAssetTypeProperties();
			} catch (ReusableComponentException e) {
				// Log the exception message.
				RuntimeLogger.singleton().error(DBCategoryWithAssetMgmtRUC.class, method, e.getMessage());
			}
		}

		// A list that is still null here leaves both sections empty.
		if (assetTypeClassProperties != null) {
			AssetTypeProperty property;
			Element propertyElement;
			Iterator iterator = assetTypeClassProperties.iterator();
			while (iterator.hasNext()) {
				property = (AssetTypeProperty) iterator.next();
				// Primary identifiers become KeyProperty elements with no occurrence bounds; all
				// others become Property elements with minOccurs 1 when mandatory, 0 otherwise,
				// and maxOccurs always 1.
				if (property.getPrimaryIdentifier()) {
					// create a key property
					propertyElement = new Element("KeyProperty"); //$NON-NLS-1$

					propertyElement.setAttribute("name", property.getPropertyName()); //$NON-NLS-1$
					propertyElement.setAttribute("type", property.getPropertyDataTypeName()); //$NON-NLS-1$
					// upropid records the property id as text; for example, id 5 gives
					// upropid="5".
					propertyElement.setAttribute("upropid", String.valueOf(property.getPropertyId())); //$NON-NLS-1$

					keyPropertiesElement.addContent(propertyElement);
				} else {
					// create a normal property
					propertyElement = new Element("Property"); //$NON-NLS-1$

					propertyElement.setAttribute("name", property.getPropertyName()); //$NON-NLS-1$
					propertyElement.setAttribute("type", property.getPropertyDataTypeName()); //$NON-NLS-1$

					propertyElement.setAttribute("minOccurs", property.getMandatory().booleanValue() ? "1" : "0"); //$NON-NLS-1$ $NON-NLS-2
					propertyElement.setAttribute("maxOccurs", "1"); //$NON-NLS-1$
					propertyElement.setAttribute("upropid", String.valueOf(property.getPropertyId())); //$NON-NLS-1$

					propertiesElement.addContent(propertyElement);
				}
			}
		}

		Document document = new Document(classElement);
		XMLOutputter outputter = new XMLOutputter();
		// Pretty format adds line breaks and indentation to the returned string.
		outputter.setFormat(Format.getPrettyFormat());
		// The document is serialized here for the fine trace and again for the return value; this
		// traceFine call has no isTraceEnabled guard.
		RuntimeLogger.singleton().traceFine(DBCategoryWithAssetMgmtRUC.class, method, outputter.outputString(document));

		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceExit(DBCategoryWithAssetMgmtRUC.class, method); //$NON-NLS-1$
		}
		// populateAssetTypeProperties reads this string by the same element and attribute names
		// when the category is written back through convertCategoryToAssetType.
		return outputter.outputString(document);
	}
}
