package com.ibm.atlas.dbaccess;

import com.ibm.atlas.adminobjects.Category;
import com.ibm.atlas.dbutils.SQLExceptionWrapper;
import com.ibm.atlas.exception.AtlasException;
import com.ibm.atlas.exception.dataaccess.AtlasDBConcurrentException;
import com.ibm.atlas.exception.dataaccess.AtlasDBException;
import com.ibm.atlas.exception.dataaccess.AtlasDBTooManyRowsException;
import com.ibm.atlas.message.MessageCode;
import com.ibm.atlas.smoothing.PositionSmoothing;
import com.ibm.se.cmn.utils.logger.RuntimeLogger;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Class to access IBMATLAS.CLASSES table.
 *
 */
public class DBCategory extends DBObject {

	/** Copyright notice */
	static final String cpr = "Licensed Materials - Property of Example Corp."+"\r\n"+
	"\r\n"+
	"(C) Copyright Example Corp. 2005, 2007 All Rights Reserved."+"\r\n"+
	"\r\n"+
	"US Government Users Restricted Rights - Use, duplication or"+"\r\n"+
	"disclosure restricted by GSA ADP Schedule Contract with"+"\r\n"+
	"Example Corp."+"\r\n";

	public Connection internalConn = null;

	private static final String className = DBCategory.class.getName();

	private boolean simpleStatement = false;

	/**
	 * Defaults to true, so every finder and writer below hands off to dbCategoryWithAssetMgmtRUC
	 * unless setUseAssetMgmtRUC(false) is called first. The SQL paths in this class run only after
	 * that call.
	 */
	private boolean useAssetMgmtRUC = true;
	private DBCategoryWithAssetMgmtRUC dbCategoryWithAssetMgmtRUC = new DBCategoryWithAssetMgmtRUC();

	/**
	 * Class constructer. Sets the default values.
	 * 
	 * @param preserveConnection Indicates if the connection is preserved. 
	 */
	public DBCategory(boolean preserveConnection) throws AtlasDBException {
		// Have the super class initialized
		super(preserveConnection);		
	}

	public DBCategory() throws AtlasDBException {
		super();		
	}

	public DBCategory(boolean preserveConnection, boolean preserveStatement) throws AtlasDBException {
		// Have the super class initialized
		super(preserveConnection, preserveStatement);
	}
	
	public DBCategory(Connection aConnection) {
		super(aConnection);
	}
	//=====================================================
	//Class methodes
	//=====================================================

	/**
	 * A method to create a DB-Access-Objects of all Categories.
	 * Existing objects will be overwritten or deleted and new
	 * objects will be added.
	 * @return List A list of all Categorys.
	 */
	public List findAll() throws AtlasDBException {
		if (isUsingAssetMgmtRUC() && dbCategoryWithAssetMgmtRUC != null)
		{
			return dbCategoryWithAssetMgmtRUC.findAll();
		}
		// STUB, empty list will always be returned
		return new ArrayList(0);
	}	
	
	/**
	 * Returns the state of all categories as of timeStamp, read from the history table
	 * HIST.CLASSES rather than the live table.
	 */
	public List findAll(Timestamp timeStamp) throws AtlasDBException {
		if (isUsingAssetMgmtRUC() && dbCategoryWithAssetMgmtRUC != null)
		{
			return dbCategoryWithAssetMgmtRUC.findAll(timeStamp);
		}

		// Select the latest rows valid for the specified timestamp.  Note 
		// that latest timestamp does not have to have the CRUD='U' flag.
		// It can be 'C'reate or 'D'elete.
		this.prepareStatement("SELECT * FROM " +
								"(SELECT * FROM HIST.CLASSES " +
								"WHERE CREDAT IN (SELECT  MAX(CREDAT) FROM HIST.CLASSES " +
								"WHERE CREDAT <= ? GROUP BY CLASSID" + 
								"))  AS temptable WHERE CRUD <> 'D'");
		try
		{
			this.preparedStatement.setTimestamp(1, timeStamp);
		}
		catch(SQLException sqlEx)
		{
			new SQLExceptionWrapper(sqlEx, "Setting values timestamp:" + timeStamp.toString() +
							" in prepared statement(findAll:SELECT) failed for table HIST.CLASSES");
		}
		// read() fills list through extractRow, one Category per row, and that list is returned as
		// is.
		this.read();
		this.extractResult();
		return list;
	}
	
	/**
	 * A method to create DB-Access-Objects of all Categories.
	 * Only the IDs and the names are loaded.
	 * Existing objects will be overwritten or
	 * deleted and new items will be added.
	 * @return List A list of all Categories.
	 */
	public List findAllWithIdAndName() throws AtlasDBException {
		if (isUsingAssetMgmtRUC() && dbCategoryWithAssetMgmtRUC != null)
		{
			return dbCategoryWithAssetMgmtRUC.findAllWithIdAndName();
		}

		simpleStatement = true;
		prepareStatement("SELECT CLASSID, CLASSNAME, CREDAT FROM IBMATLAS.CLASSES");
		read();
		extractResult();
		return list;
	}

	/**
	 * Find a Category specified by its ID.
	 * @param categoryId An Integer representation of the item's id
	 * @return Category A Category Object. null will be returned if no
	 * Category with the specified id exists.
	 */
	public Category findByCategoryId(int categoryId) throws AtlasDBException {
		if (isUsingAssetMgmtRUC() && dbCategoryWithAssetMgmtRUC != null)
		{
			return dbCategoryWithAssetMgmtRUC.findByCategoryId(categoryId);
		}		
		// STUB, always return null
		return null;
	}

	/**
	 * Returns the state of one category as it was at timestamp, or null if it did not exist then
	 * or its newest row by then is a delete.
	 */
	public Category findByCategoryId(Timestamp timestamp, int categoryId) throws AtlasDBException {
		if (isUsingAssetMgmtRUC() && dbCategoryWithAssetMgmtRUC != null)
		{
			return dbCategoryWithAssetMgmtRUC.findByCategoryId(timestamp, categoryId);
		}		

		// The category id is bound twice, once inside the MAX subquery and once in the outer
		// filter. The outer filter is needed because another class could have a history row with
		// the same CREDAT value, and IN matches on CREDAT alone.
		this.prepareStatement("SELECT * FROM " +
								"(SELECT * FROM HIST.CLASSES " +
								"WHERE CREDAT IN (SELECT  MAX(CREDAT) FROM HIST.CLASSES " +
								"WHERE CREDAT <= ?" +
								" AND CLASSID = ? GROUP BY CLASSID" + 
								"))  AS temptable WHERE CRUD <> 'D' AND CLASSID = ?");
		try
		{
			// The timestamp is bound as its string form here, while findAll(Timestamp) binds it
			// with setTimestamp.
			this.preparedStatement.setString(1, timestamp.toString());
			this.preparedStatement.setInt(2, categoryId);
			this.preparedStatement.setInt(3, categoryId);
		}
		catch(SQLException se)
		{
			new SQLExceptionWrapper(se, "findByCategoryId:" +
					"Setting values on prepared statement failed for table HIST.CLASSES" +
					":Values(CLASSID/TIMESTAMP:"
					+ categoryId + "/"
					+ timestamp +
					";");
		}
		this.read();
		this.extractResult();
		if (list.size()==0) 
		{
			return null;
		}
		else 
		{
			return (Category) list.get(0);
		}
	}
	
	/**
	 * Finds the one history row written at exactly this CREDAT with this CRUD flag. create, update
	 * and delete write the same newCredat into the history row, so the timestamp from a write
	 * matches its row exactly.
	 */
	public Category findByCatIDTimestampCrud(Timestamp timestamp, int categoryId,String crud) throws AtlasDBException {
		if (isUsingAssetMgmtRUC() && dbCategoryWithAssetMgmtRUC != null)
		{
			return dbCategoryWithAssetMgmtRUC.findByCatIDTimestampCrud(timestamp, categoryId, crud);
		}		

		this.prepareStatement("SELECT * FROM HIST.CLASSES " +
								"WHERE CREDAT = ? AND CLASSID = ?" +
								" AND CRUD = ? ");

		try
		{
			this.preparedStatement.setString(1, timestamp.toString());
			this.preparedStatement.setInt(2, categoryId);
			this.preparedStatement.setString(3, crud);

		}
		catch(SQLException se)
		{
			new SQLExceptionWrapper(se, "findByCategoryId:" +
					"Setting values on prepared statement failed for table HIST.CLASSES" +
					":Values(CLASSID/TIMESTAMP/CRUD:"
					+ categoryId + "/"
					+ timestamp +"/"+crud+
					";");
		}
		this.read();
		this.extractResult();
		// Only the first row is returned, so the match is expected to be unique for a given
		// timestamp, id and flag.
		return (Category) list.get(0);
	}	


	/**
	 * Find all Categories with a specified Parent Category ID
	 * @param parentCategoryID The parent Category's id
	 * @return List A list of all categories with the specified parent id
	 */
	public List findByParentId(Integer parentCategoryID) throws AtlasDBException {
		if (isUsingAssetMgmtRUC() && dbCategoryWithAssetMgmtRUC != null)
		{
			return dbCategoryWithAssetMgmtRUC.findByParentId(parentCategoryID);
		}
		try {
			// A null parent id selects the root categories. SQL "= NULL" never matches, so the IS
			// NULL form is required for that case.
			if (parentCategoryID!=null) {
				prepareStatement("SELECT * FROM IBMATLAS.CLASSES WHERE PARENTCLASSID = ?");
				preparedStatement.setInt(1, parentCategoryID.intValue());
			}
			else {
				prepareStatement("SELECT * FROM IBMATLAS.CLASSES WHERE PARENTCLASSID IS NULL");
			}
		}
		catch ( SQLException sqlEx )
		{
			new SQLExceptionWrapper(sqlEx,
					className+",findByParentId:"+
					" Setting values on prepared statement failed for table IBMATLAS.CLASSES ");
		}
		read();
		extractResult();
		return list;
	}	
	
	/**
	 * Find the parent categories of this category as stored in IBMATLAS.CLASSHIERARCHY.
	 * This returns ID, NAME and CREDAT attributes.
	 * 
	 */
	public List findParentsWithIdAndName(int categoryID) throws AtlasDBException {
		if (isUsingAssetMgmtRUC() && dbCategoryWithAssetMgmtRUC != null)
		{
			return dbCategoryWithAssetMgmtRUC.findParentsWithIdAndName(categoryID);
		}

		// Switches extractRow to the reduced row layout with only CLASSID, CLASSNAME and CREDAT.
		// The select lists in this method and in findAllWithIdAndName name exactly those columns.
		simpleStatement = true;
		// Joins the hierarchy table on CHILDID, so every ancestor recorded for the category is
		// returned, not only its direct parent.
		prepareStatement("SELECT C.CLASSID, C.CLASSNAME, C.CREDAT FROM IBMATLAS.CLASSES C, IBMATLAS.CLASSHIERARCHY H WHERE H.CHILDID = ? AND C.CLASSID = H.PARENTID");
		try
		{
			this.preparedStatement.setInt(1, categoryID);
		}
		catch( SQLException sqlEx)
		{
			new SQLExceptionWrapper(sqlEx, className+",findParentsWithIdAndName:"+
			" Setting values on prepared statement failed for table IBMATLAS.CLASSES ");
		}
		read();
		extractResult();
		return list;
	}	
	
	

	/**
	 * Find a Category specified by its class name.
	 * 
	 * @param name class name of the category to find
	 * @return Category A Category Object. null will be returned if no
	 * Category with the specified name exists.
	 */
	public Category findByClassName(String name) throws AtlasDBException {
		if (isUsingAssetMgmtRUC() && dbCategoryWithAssetMgmtRUC != null)
		{
			return dbCategoryWithAssetMgmtRUC.findByClassName(name);
		}

		prepareStatement("SELECT * FROM IBMATLAS.CLASSES WHERE CLASSNAME = ?");
		try {
			this.preparedStatement.setString(1, name);
		}
		catch ( SQLException sqlEx )
		{
			new SQLExceptionWrapper(sqlEx, className+",findByClassName:"+
					" Setting values on prepared statement failed for table IBMATLAS.CLASSES ");
		}
		read();
		extractResult();
		// CLASSNAME is treated as unique. More than one match raises AtlasDBTooManyRowsException
		// instead of picking one arbitrarily.
		switch ( list.size() ) {
		case 0:			
			return null;
		case 1:
			return (Category) list.get(0);
		default:
		{
			throw new AtlasDBTooManyRowsException(MessageCode.ATL08010E,
					new Object[]{"IBMATLAS.CLASSES", "CLASSNAME = " + name},
					className+",findByClassName: Too many DB objects returned. No: "+list.size());
		}
		}
	}
	
	/**
	 * Looks up a name as it was at timestamp. The history is grouped by CLASSNAME here, so the
	 * newest row carrying this name at or before the timestamp decides, whatever CLASSID it
	 * belongs to.
	 */
	public Category findByClassName(Timestamp timestamp, String name) throws AtlasDBException {
		if (isUsingAssetMgmtRUC() && dbCategoryWithAssetMgmtRUC != null)
		{
			return dbCategoryWithAssetMgmtRUC.findByClassName(timestamp, name);
		}		

		// The name is bound twice for the same reason the id is in findByCategoryId: IN compares
		// only CREDAT, and the outer CLASSNAME filter removes other classes that share that
		// instant.
		prepareStatement("SELECT * FROM " +
				"(SELECT * FROM HIST.CLASSES " +
				"WHERE CREDAT IN (SELECT MAX(CREDAT) FROM HIST.CLASSES " +
				"WHERE CREDAT <= ? AND CLASSNAME = ?" +
				" GROUP BY CLASSNAME" + 
				"))  AS temptable WHERE CRUD <> 'D' AND CLASSNAME = ?");
		try {
			this.preparedStatement.setString(1, timestamp.toString());
			this.preparedStatement.setString(2, name);
			this.preparedStatement.setString(3, name);
		}
		catch ( SQLException sqlEx )
		{
			new SQLExceptionWrapper(sqlEx, className+",findByClassName:"+
					" Setting values on prepared statement failed for table IBMATLAS.CLASSES ");
		}
		read();
		extractResult();
		switch ( list.size() ) {
		case 0:			
			return null;
		case 1:
			return (Category) list.get(0);
		default:
		{
			throw new AtlasDBTooManyRowsException(MessageCode.ATL08010E,
					new Object[]{"IBMATLAS.CLASSES", "CLASSNAME = " + name},
					className+",findByClassName: Too many DB objects returned. No: "+list.size());
		}
		}
	}	
	
	/**
	 * Count number of items which belong to a Category specified by categoryID
	 * or to one of its subcategories.
	 * @param categoryID An Integer representation of the category's id
	 * @param subClassesOnly if true, items of the category itself are not counted
	 * @return no of rows in DB table with the supplied id
	 */
	public int countItemByCategoryID(int categoryID, boolean subClassesOnly) throws AtlasDBException 
	{
		if (isUsingAssetMgmtRUC() && dbCategoryWithAssetMgmtRUC != null)
		{
			return dbCategoryWithAssetMgmtRUC.countItemByCategoryID(categoryID, subClassesOnly);
		}
		
		String method = "countItemByCategoryID";
		if(RuntimeLogger.singleton().isTraceEnabled())
			RuntimeLogger.singleton().traceEntry(this, method);

		int rowCount = 0;
		// Without the CHILDID <> ? exclusion, a hierarchy row whose child is the category itself
		// would bring the category's own items into the count.
		if(subClassesOnly)
		{
			prepareStatement("SELECT COUNT(*) FROM IBMATLAS.TITEMS" +
					" WHERE CLASSID IN" +
					" (SELECT CHILDID FROM IBMATLAS.CLASSHIERARCHY" +
					" WHERE PARENTID=?" +
					" AND CHILDID <> ?)");
		}
		else
		{
			prepareStatement("SELECT COUNT(*) FROM IBMATLAS.TITEMS" +
					" WHERE CLASSID IN" +
					" (SELECT CHILDID FROM IBMATLAS.CLASSHIERARCHY" +
					" WHERE PARENTID=?)");	
		}
		try 
		{
			preparedStatement.setInt(1, categoryID);
			// The second placeholder exists only in the subclass query. Binding it for the other
			// query would fail because that query has just one parameter.
			if(subClassesOnly)
				preparedStatement.setInt(2, categoryID);
			// count() runs the prepared COUNT(*) query. rowCount stays 0 if binding fails before
			// it.
			rowCount = count();
		} 
		catch (SQLException excp) 
		{
			new SQLExceptionWrapper(excp, "countItemByCategoryID: Set values faild: CATEGORYID/" +
					"subClassesOnly="+ categoryID + "/" + subClassesOnly + ";TABLE=IBMATLAS.TITEMS;");
		}

		if(RuntimeLogger.singleton().isTraceEnabled())
		{
			RuntimeLogger.singleton().trace(this, method, "-=#*Rowcount for TABLE=IBMATLAS.TITEMS: " +
					"CATEGORYID/subClassesOnly="+ categoryID + "/" + subClassesOnly + "; count=" + rowCount+ "*#=-"); 
			RuntimeLogger.singleton().traceExit(this, method);
		}
		return rowCount;
	}
	

	/**
	 * A method to create or update a Category. If the Category exists in the DB,
	 * it will be updated otherwise a new entry will be created.
	 * @param cat A category object (representing a DB row) to be 
	 * generated or updated.
	 */
	public void updateOrCreate(Category cat) throws AtlasDBException {
		if (isUsingAssetMgmtRUC() && dbCategoryWithAssetMgmtRUC != null)
		{
			dbCategoryWithAssetMgmtRUC.updateOrCreate(cat);
			return;
		}
		
		String method = "updateOrCreate";
		if(RuntimeLogger.singleton().isTraceEnabled())
			RuntimeLogger.singleton().traceEntry(this, method);

		// try to do the update first
		int rowCount = update(cat);

		if (rowCount == 0)                    // nothing happend, so do the create
			create(cat);
		
		if(RuntimeLogger.singleton().isTraceEnabled())
			RuntimeLogger.singleton().traceExit(this, method);
	}

	/**
	 * Create a new row in the DB-Table with the Data for a
	 * Category object.
	 * @param newCategory The category object which is to insert the
	 * Database.
	 */
	public void create(Category newCategory) throws AtlasDBException {
		if (isUsingAssetMgmtRUC() && dbCategoryWithAssetMgmtRUC != null)
		{
			dbCategoryWithAssetMgmtRUC.create(newCategory);
			return;
		}
		
		String method = "create";
		if(RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceEntry(this, method);
		}

		if (newCategory == null) {
			return;
		}

		try
		{

			// Start the transaction with auto-commit-feature switched off.
			internalConn = startTransaction();

			// One server timestamp is used for the live row and the history row, so both carry the
			// same CREDAT value.
			newCredat = getServerTimestamp();

			prepareStatement("INSERT INTO IBMATLAS.CLASSES (CLASSID, CLASSNAME, DESCRIPTION, PARENTCLASSID, ICONLINK, ATTRIBUTE_SCHEMA, UPDATEINTERVAL, STATIONARY, CREDAT, CONTAINER, EDGELENGTH, SMOOTHING_CLASS, SMOOTHING_PARAMETERS, SMOOTHING_INHERITED, UNRESPONSIVE_MULTIPLE) VALUES(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
			try
			{
				// classID (key) will be created by the sequence (insertWithGenKey method is called)
				preparedStatement.setString(2, newCategory.getCategoryName());
				if (newCategory.getDescription()!=null) {
					preparedStatement.setString(3, newCategory.getDescription());
				} else {
					preparedStatement.setNull(3, java.sql.Types.VARCHAR);
				}
				if (newCategory.getParentId()==null) {
					preparedStatement.setNull(4, java.sql.Types.INTEGER);	
				} else {
					preparedStatement.setInt(4, newCategory.getParentId().intValue());
				}
				if (newCategory.getIconLink()!=null) {
					preparedStatement.setString(5, newCategory.getIconLink());
				} else {
					preparedStatement.setNull(5, java.sql.Types.VARCHAR);
				}
				preparedStatement.setString(6, newCategory.getAttributeSchema());
				if (newCategory.getUpdateInterval()!=null) {
					preparedStatement.setInt(7, newCategory.getUpdateInterval());
				} else {
					preparedStatement.setNull(7, java.sql.Types.INTEGER);
				}
				if (newCategory.isStationary()) {
					preparedStatement.setInt(8, 1);
				} else {
					preparedStatement.setInt(8, 0);
				}
				preparedStatement.setTimestamp(9, newCredat);
				if (newCategory.isContainer()) {
					preparedStatement.setInt(10, 1);
				} else {
					preparedStatement.setInt(10, 0);
				}

				if (newCategory.getDefaultEdgeLength() != null) {
					preparedStatement.setDouble(11, newCategory.getDefaultEdgeLength());
				}
				else {
					preparedStatement.setNull(11, java.sql.Types.DOUBLE);
				}

				if (newCategory.getSmoothingClassName() != null) {
					preparedStatement.setString(12, newCategory.getSmoothingClassName());
				} else {
					preparedStatement.setNull(12, java.sql.Types.VARCHAR);
				}

				if (newCategory.getSmoothingParams() != null) {
					preparedStatement.setString(13, newCategory.getSmoothingParams());
				} else {
					preparedStatement.setNull(13, java.sql.Types.VARCHAR);
				}		

				preparedStatement.setString(14, newCategory.isSmoothingInherited() ? "Y" : "N") ;

				preparedStatement.setDouble(15, newCategory.getUnresponsiveMultiple());
			}
			catch (SQLException sqlEx)
			{
				new SQLExceptionWrapper(sqlEx, className+",create:"+
						" Setting values on prepared statement failed for table IBMATLAS.CLASSES ");
			}					

			// CLASSID is not bound above. Parameter 1 is filled from the sequence by
			// insertWithGenKey, and the generated id is written back into newCategory before the
			// history insert needs it.
			newCategory.setCategoryId(insertWithGenKey("IBMATLAS.CLASSES_SEQID"));

			// Reads the row back through this same object. This overwrites list, and the history
			// insert uses preparedStatement2 so the live-table statement is not reused.
			Category cat = this.findByCategoryId(newCategory.getCategoryId());
			if (cat != null) {
				newCategory.setCredat(cat.getCredat());
			}

			// Create history entry
			prepareStatement2("INSERT INTO HIST.CLASSES (CLASSID, CLASSNAME, DESCRIPTION, PARENTCLASSID, ICONLINK, ATTRIBUTE_SCHEMA, UPDATEINTERVAL, STATIONARY, CRUD, CREDAT, CONTAINER, EDGELENGTH, SMOOTHING_CLASS, SMOOTHING_PARAMETERS, SMOOTHING_INHERITED, UNRESPONSIVE_MULTIPLE) VALUES(?, ?, ?, ?, ?, ?, ?, ?, 'C', ?, ?, ?, ?, ?, ?, ?)");
			try
			{
				preparedStatement2.setInt(1, newCategory.getCategoryId());
				preparedStatement2.setString(2, newCategory.getCategoryName());
				if (newCategory.getDescription()!=null) {
					preparedStatement2.setString(3, newCategory.getDescription());
				} else {
					preparedStatement2.setNull(3, java.sql.Types.VARCHAR);
				}
				if (newCategory.getParentId()==null) {
					preparedStatement2.setNull(4, java.sql.Types.INTEGER);	
				} else {
					preparedStatement2.setInt(4, newCategory.getParentId().intValue());
				}
				if (newCategory.getIconLink()!=null) {
					preparedStatement2.setString(5, newCategory.getIconLink());
				} else {
					preparedStatement2.setNull(5, java.sql.Types.VARCHAR);
				}
				preparedStatement2.setString(6, newCategory.getAttributeSchema());
				if (newCategory.getUpdateInterval()!=null) {
					preparedStatement2.setInt(7, newCategory.getUpdateInterval());
				} else {
					preparedStatement2.setNull(7, java.sql.Types.INTEGER);
				}
				if (newCategory.isStationary()) {
					preparedStatement2.setInt(8, 1);
				} else {
					preparedStatement2.setInt(8, 0);
				}
				// The history row carries CRUD 'C' and the same CREDAT as the live row. The
				// time-based finders depend on that pairing.
				preparedStatement2.setTimestamp(9, newCredat);
				if (newCategory.isContainer()) {
					preparedStatement2.setInt(10, 1);
				} else {
					preparedStatement2.setInt(10, 0);
				}

				if (newCategory.getDefaultEdgeLength() != null) {
					preparedStatement2.setDouble(11, newCategory.getDefaultEdgeLength());
				}
				else {
					preparedStatement2.setNull(11, java.sql.Types.DOUBLE);
				}
				if (newCategory.getSmoothingClassName() != null) {
					preparedStatement2.setString(12, newCategory.getSmoothingClassName());
				} else {
					preparedStatement2.setNull(12, java.sql.Types.VARCHAR);
				}

				if (newCategory.getSmoothingParams() != null) {
					preparedStatement2.setString(13, newCategory.getSmoothingParams());
				} else {
					preparedStatement2.setNull(13, java.sql.Types.VARCHAR);
				}		

				preparedStatement2.setString(14, newCategory.isSmoothingInherited() ? "Y" : "N") ;

				preparedStatement2.setDouble(15, newCategory.getUnresponsiveMultiple());
			}
			catch ( SQLException sqlEx )
			{
				new SQLExceptionWrapper(sqlEx, className+",create:"+
						" Setting values on prepared statement failed for table HIST.CLASSES ");
			}					

			this.insertupdatedelete2();

			// store the new entry in hierarchy
			DBTreeHierarchy dbTreeHierarchy = new DBTreeHierarchy("CLASSHIERARCHY", internalConn);
			dbTreeHierarchy.create(newCategory.getParentId(), new Integer(newCategory.getCategoryId()));

			endTransaction();

			// Leaves the caller's object holding the CREDAT just written. The optimistic check in
			// update() and delete() compares against this value.
			newCategory.setCredat(newCredat);

		}
		catch (AtlasDBException dbEx)
		{
				// rollback the complete transaction even if only one of the inserts failed
				rollbackTransaction();
				throw dbEx;
		}

		if(RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceExit(this, method);
		}
	}	


	/**
	 * Update a Category Object. If the Category does not exist, 0 is returned
	 * (not updated).
	 * @return int  It returns the number of rows which are updated. 
	 * @param updCategory A category Object to update an existing entry in the Database.
	 */
	public int update(Category updCategory) throws AtlasDBException {
		if (isUsingAssetMgmtRUC() && dbCategoryWithAssetMgmtRUC != null)
		{
			return dbCategoryWithAssetMgmtRUC.update(updCategory);
		}
		
		String method = "update";
		if(RuntimeLogger.singleton().isTraceEnabled())
			RuntimeLogger.singleton().traceEntry(this, method);

		int rowCount = 0;
		if (updCategory == null) {
			return rowCount;
		}
		Category cat;

		try {
			// Start the transaction with auto-commit-feature switched off
			internalConn = startTransaction();

			// Read item to check if it is valid
			prepareStatement("SELECT * FROM IBMATLAS.CLASSES WHERE CLASSID = ? FOR UPDATE");
			try 
			{
				preparedStatement.setInt(1, updCategory.getCategoryId());
			} catch (SQLException sqlEx)
			{
				new SQLExceptionWrapper(sqlEx, className+",update: Setting values "+
						updCategory.toString()+
						" in prepared statement failed for table IBMATLAS.CLASSES ");
			}
			read();
			extractResult();

			//Category equals to null is not uncommon.
			if (list.size() == 0) {
				endTransaction();
				return rowCount;
			}

			cat = (Category) list.get(0);
			// Check if the credats are equal
			if (!cat.getCredat().equals(updCategory.getCredat())) {

				HashMap aKeyList=new HashMap();
				aKeyList.put("CATEGORYID", String.valueOf(updCategory.getCredat()));
				aKeyList.put("tablename", "IBMATLAS.CLASSES");

				throw new AtlasDBConcurrentException(MessageCode.ATL08004E,
						aKeyList,
						className+".update; Credat cat/upd:" +
						cat.getCredat()+"/"+updCategory.getCredat());
			}
			// A new CREDAT is taken for every update, so each successful update invalidates the
			// CREDAT held by other copies of the category.
			newCredat = getServerTimestamp();
			// There is no space before WHERE. The preceding "?" token ends the SET list, and the
			// parser separates the tokens there.
			prepareStatement2("UPDATE IBMATLAS.CLASSES SET CLASSNAME = ?, DESCRIPTION = ?, PARENTCLASSID = ?, ICONLINK = ?, ATTRIBUTE_SCHEMA = ?, UPDATEINTERVAL = ?, STATIONARY = ?, CREDAT = ? , CONTAINER = ?, EDGELENGTH = ?, SMOOTHING_CLASS = ?, SMOOTHING_PARAMETERS = ?, SMOOTHING_INHERITED = ?, UNRESPONSIVE_MULTIPLE = ?"+
					"WHERE CLASSID = ?");
	
			try 
			{
 				preparedStatement2.setString(1, updCategory.getCategoryName());
				if (updCategory.getDescription()!=null) {
					preparedStatement2.setString(2, updCategory.getDescription());
				} else {
					preparedStatement2.setNull(2, java.sql.Types.VARCHAR);
				}
				if (updCategory.getParentId()==null) {
					preparedStatement2.setNull(3, java.sql.Types.INTEGER);	
				} else {
					preparedStatement2.setInt(3, updCategory.getParentId().intValue());
				}
				if (updCategory.getIconLink()!=null) {
					preparedStatement2.setString(4, updCategory.getIconLink());
				} else {
					preparedStatement2.setNull(4, java.sql.Types.VARCHAR);
				}
				preparedStatement2.setString(5, updCategory.getAttributeSchema());
				if (updCategory.getUpdateInterval()!=null) {
					preparedStatement2.setInt(6, updCategory.getUpdateInterval().intValue());
				} else {
					preparedStatement2.setNull(6, java.sql.Types.INTEGER);
				}
				if (updCategory.isStationary()) {
					preparedStatement2.setInt(7, 1);
				} else {
					preparedStatement2.setInt(7, 0);
				}
				preparedStatement2.setTimestamp(8, newCredat);
				preparedStatement2.setInt(9, updCategory.isContainer() ? 1 : 0);

				if (updCategory.getDefaultEdgeLength() != null) {
					preparedStatement2.setDouble(10, updCategory.getDefaultEdgeLength());
				}
				else {
					preparedStatement2.setNull(10, java.sql.Types.DOUBLE);
				}
				if (updCategory.getSmoothingClassName() != null) {
					preparedStatement2.setString(11, updCategory.getSmoothingClassName());
				} else {
					preparedStatement2.setNull(11, java.sql.Types.VARCHAR);
				}

				if (updCategory.getSmoothingParams() != null) {
					preparedStatement2.setString(12, updCategory.getSmoothingParams());
				} else {
					preparedStatement2.setNull(12, java.sql.Types.VARCHAR);
				}		

				preparedStatement2.setString(13, updCategory.isSmoothingInherited() ? "Y" : "N") ;

				preparedStatement2.setDouble(14, updCategory.getUnresponsiveMultiple());
				preparedStatement2.setInt(15, updCategory.getCategoryId());
			} catch (SQLException sqlEx)
			{
				new SQLExceptionWrapper(sqlEx, className+",update:"+
						" Setting values on prepared statement failed for table IBMATLAS.CLASSES");
			}
			// rowCount is the live-table update count. It is the value returned, and
			// updateOrCreate tests it.
			rowCount = insertupdatedelete2();

			// Store the updated entry in the history table
			prepareStatement3("INSERT INTO HIST.CLASSES (CLASSID, CLASSNAME, DESCRIPTION, PARENTCLASSID, ICONLINK, ATTRIBUTE_SCHEMA, UPDATEINTERVAL, STATIONARY, CRUD, CREDAT, CONTAINER, EDGELENGTH, SMOOTHING_CLASS, SMOOTHING_PARAMETERS, SMOOTHING_INHERITED, UNRESPONSIVE_MULTIPLE) VALUES(?, ?, ?, ?, ?, ?, ?, ?, 'U', ?, ?, ?, ?, ?, ?, ?)");
			try 
			{ 
				preparedStatement3.setInt(1, updCategory.getCategoryId());
				preparedStatement3.setString(2, updCategory.getCategoryName());
				if (updCategory.getDescription()!=null) {
					preparedStatement3.setString(3, updCategory.getDescription());
				} else {
					preparedStatement3.setNull(3, java.sql.Types.VARCHAR);
				}
				if (updCategory.getParentId()==null) {
					preparedStatement3.setNull(4, java.sql.Types.INTEGER);	
				} else {
					preparedStatement3.setInt(4, updCategory.getParentId().intValue());
				}
				if (updCategory.getIconLink()!=null) {
					preparedStatement3.setString(5, updCategory.getIconLink());
				} else {
					preparedStatement3.setNull(5, java.sql.Types.VARCHAR);
				}
				preparedStatement3.setString(6, updCategory.getAttributeSchema());
				if (updCategory.getUpdateInterval()!=null) {
					preparedStatement3.setInt(7, updCategory.getUpdateInterval().intValue());
				} else {
					preparedStatement3.setNull(7, java.sql.Types.INTEGER);
				}
				if (updCategory.isStationary()) {
					preparedStatement3.setInt(8, 1);
				} else {
					preparedStatement3.setInt(8, 0);
				}
				preparedStatement3.setTimestamp(9, newCredat);
				if (updCategory.isContainer()) {
					preparedStatement3.setInt(10, 1);
				} else {
					preparedStatement3.setInt(10, 0);
				}

				if (updCategory.getDefaultEdgeLength() != null) {
					preparedStatement3.setDouble(11, updCategory.getDefaultEdgeLength());
				}
				else {
					preparedStatement3.setNull(11, java.sql.Types.DOUBLE);
				}
				if (updCategory.getSmoothingClassName() != null) {
					preparedStatement3.setString(12, updCategory.getSmoothingClassName());
				} else {
					preparedStatement3.setNull(12, java.sql.Types.VARCHAR);
				}

				if (updCategory.getSmoothingParams() != null) {
					preparedStatement3.setString(13, updCategory.getSmoothingParams());
				} else {
					preparedStatement3.setNull(13, java.sql.Types.VARCHAR);
				}		

				preparedStatement3.setString(14, updCategory.isSmoothingInherited() ? "Y" : "N") ;

				preparedStatement3.setDouble(15, updCategory.getUnresponsiveMultiple());
			} catch (SQLException sqlEx) { 
				new SQLExceptionWrapper(sqlEx, className+",update:"+
						" Setting values on prepared statement failed for table HIST.CLASSES"); 
			}	
			this.insertupdatedelete3();						

			// update the entry in hierarchy
			DBTreeHierarchy dbTreeHierarchy = new DBTreeHierarchy("CLASSHIERARCHY", internalConn);
			// Re-parents the category in CLASSHIERARCHY on the same connection, so it commits or
			// rolls back with the update.
			dbTreeHierarchy.update(updCategory.getParentId(), new Integer(updCategory.getCategoryId()));

			endTransaction();

			// Set only after a commit, so a failed update leaves the caller's old CREDAT in place
			// for a retry.
			updCategory.setCredat(newCredat);

		}
		catch (AtlasDBException dbEx)
		{
				// rollback the complete transaction even if only one of the inserts failed
				rollbackTransaction();
				throw dbEx;
		}

		if(RuntimeLogger.singleton().isTraceEnabled())
			RuntimeLogger.singleton().traceExit(this, method);

		return rowCount;
	}


	/**
	 * Delete a Category Object.
	 * @return int  It returns the number of rows which are updated. 
	 * @param updCategory The category Object whose entry is to be deleted from the Database.
	 */
	public int delete(Category updCategory) throws AtlasDBException {
		if (isUsingAssetMgmtRUC() && dbCategoryWithAssetMgmtRUC != null)
		{
			return dbCategoryWithAssetMgmtRUC.delete(updCategory);
		}
		
		String method = "delete";
		if(RuntimeLogger.singleton().isTraceEnabled())
			RuntimeLogger.singleton().traceEntry(this, method);

		int rowCount = 0;
		if (updCategory == null) {
			return rowCount;
		}
		Category cat;

		try {
			// Start the transaction with auto-commit-feature switched off
			internalConn = startTransaction();

			// Read item to check if it is valid
			prepareStatement("SELECT * FROM IBMATLAS.CLASSES WHERE CLASSID = ? FOR UPDATE");
			try 
			{
				preparedStatement.setInt(1, updCategory.getCategoryId());
			} catch (SQLException sqlEx)
			{
				new SQLExceptionWrapper(sqlEx, className+",update: Setting values "+
						updCategory.toString()+
						" in prepared statement failed for table IBMATLAS.CLASSES ");
			}
			read();
			extractResult();

			//Category equals to null is not uncommon.
			if (list.size() == 0) {
				endTransaction();
				return rowCount;
			}

			cat = (Category) list.get(0);
			// Check if the credats are equal
			if (!cat.getCredat().equals(updCategory.getCredat())) {

				HashMap aKeyList=new HashMap();
				aKeyList.put("CATEGORYID", String.valueOf(updCategory.getCredat()));
				aKeyList.put("tablename", "IBMATLAS.CLASSES");

				throw new AtlasDBConcurrentException(MessageCode.ATL08004E,
						aKeyList,
						className+".update; Credat cat/upd:" +
						cat.getCredat()+"/"+updCategory.getCredat());
			}

			// delete the current row of IBMATLAS.CLASSES
			try
			{
				// The live row is removed before the history row is written. The 'D' history row
				// gets a fresh CREDAT, so the time-based finders treat the category as gone from
				// that instant on.
				prepareStatement("DELETE FROM IBMATLAS.CLASSES WHERE CLASSID = ?");
				preparedStatement.setInt(1, updCategory.getCategoryId());
				this.insertupdatedelete();
			} catch (SQLException sqlEx) 
			{ 
				new SQLExceptionWrapper(sqlEx, className+",delete:"+
						" Setting values on prepared statement failed for table IBMATLAS.CLASSES ");					 
			}

			newCredat = getServerTimestamp();
			// Store old entry into the DB, by inserting a new row with DELETE flag CRUD='D'
			prepareStatement3("INSERT INTO HIST.CLASSES (CLASSID, CLASSNAME, DESCRIPTION, PARENTCLASSID, ICONLINK, ATTRIBUTE_SCHEMA, UPDATEINTERVAL, STATIONARY, CRUD, CREDAT, CONTAINER, EDGELENGTH, SMOOTHING_CLASS, SMOOTHING_PARAMETERS, SMOOTHING_INHERITED, UNRESPONSIVE_MULTIPLE) VALUES(?, ?, ?, ?, ?, ?, ?, ?, 'D', ?, ?, ?, ?, ?, ?, ?)");
			try 
			{ 
				preparedStatement3.setInt(1, updCategory.getCategoryId());
				preparedStatement3.setString(2, updCategory.getCategoryName());
				if (updCategory.getDescription()!=null) {
					preparedStatement3.setString(3, updCategory.getDescription());
				} else {
					preparedStatement3.setNull(3, java.sql.Types.VARCHAR);
				}
				if (updCategory.getParentId()==null) {
					preparedStatement3.setNull(4, java.sql.Types.INTEGER);	
				} else {
					preparedStatement3.setInt(4, updCategory.getParentId().intValue());
				}
				if (updCategory.getIconLink()!=null) {
					preparedStatement3.setString(5, updCategory.getIconLink());
				} else {
					preparedStatement3.setNull(5, java.sql.Types.VARCHAR);
				}
				preparedStatement3.setString(6, updCategory.getAttributeSchema());
				if (updCategory.getUpdateInterval()!=null) {
					preparedStatement3.setInt(7, updCategory.getUpdateInterval().intValue());
				} else {
					preparedStatement3.setNull(7, java.sql.Types.INTEGER);
				}
				if (updCategory.isStationary()) {
					preparedStatement3.setInt(8, 1);
				} else {
					preparedStatement3.setInt(8, 0);
				}
				preparedStatement3.setTimestamp(9, newCredat);
				if (updCategory.isContainer()) {
					preparedStatement3.setInt(10, 1);
				} else {
					preparedStatement3.setInt(10, 0);
				}

				if (updCategory.getDefaultEdgeLength() != null) {
					preparedStatement3.setDouble(11, updCategory.getDefaultEdgeLength());
				}
				else {
					preparedStatement3.setNull(11, java.sql.Types.DOUBLE);
				}
				if (updCategory.getSmoothingClassName() != null) {
					preparedStatement3.setString(12, updCategory.getSmoothingClassName());
				} else {
					preparedStatement3.setNull(12, java.sql.Types.VARCHAR);
				}

				if (updCategory.getSmoothingParams() != null) {
					preparedStatement3.setString(13, updCategory.getSmoothingParams());
				} else {
					preparedStatement3.setNull(13, java.sql.Types.VARCHAR);
				}		

				preparedStatement3.setString(14, updCategory.isSmoothingInherited() ? "Y" : "N") ;

				preparedStatement3.setDouble(15, updCategory.getUnresponsiveMultiple());
			} catch (SQLException sqlEx) { 
				new SQLExceptionWrapper(sqlEx, className+",update:"+
						" Setting values on prepared statement failed for table HIST.CLASSES"); 
			}	
			this.insertupdatedelete3();						

			// remove the entry from the hierarchy
			DBTreeHierarchy dbTreeHierarchy = new DBTreeHierarchy("CLASSHIERARCHY", internalConn);
			dbTreeHierarchy.delete(new Integer(updCategory.getCategoryId()));

			endTransaction();

		}
		catch (AtlasDBException dbEx)
		{
			rollbackTransaction();
			throw dbEx;
		}

		if(RuntimeLogger.singleton().isTraceEnabled())
			RuntimeLogger.singleton().traceExit(this, method);

		// rowCount is never assigned after the lookup, so this returns 0 even when a row was
		// deleted.
		return rowCount;
	}

	/**
	 * Delete a Category Object.
	 * @param categoryId The (unique) id of the category.
	 */
	public void delete(int categoryId) throws AtlasDBException {
		if (isUsingAssetMgmtRUC() && dbCategoryWithAssetMgmtRUC != null)
		{
			dbCategoryWithAssetMgmtRUC.delete(categoryId);
			return;
		}
		
		String method = "delete";
		if(RuntimeLogger.singleton().isTraceEnabled())
			RuntimeLogger.singleton().traceEntry(this, method);

		try {
			// Start the transaction with auto-commit-feature switched off.
			internalConn = startTransaction();

			// Removes the live row and its hierarchy entry by id alone. No CREDAT check is made
			// and no history row is written.
			prepareStatement("DELETE FROM IBMATLAS.CLASSES WHERE CLASSID = ?");
			preparedStatement.setInt(1, categoryId);
			this.insertupdatedelete();

			// remove the entry from the hierarchy
			DBTreeHierarchy dbTreeHierarchy = new DBTreeHierarchy("CLASSHIERARCHY", internalConn);
			dbTreeHierarchy.delete(new Integer(categoryId));
			
			endTransaction();
			
		} catch (AtlasDBException dbEx)
		{
			rollbackTransaction();
			throw dbEx;
		} catch (SQLException sqlEx) 
		{ 
			new SQLExceptionWrapper(sqlEx, className+",delete:"+
					" Setting values on prepared statement failed for table IBMATLAS.CLASSES ");					 
		}

		if(RuntimeLogger.singleton().isTraceEnabled())
			RuntimeLogger.singleton().traceExit(this, method);
	}	

	/**
	 * Try to determine the latest Timestamp when the data was updated in DB.
	 * @return java.sql.Timestamp The latest timestamp the data was changed.
	 * return null if no Timestamp could be found.
	 */
	public Timestamp getLatestTimestamp() throws AtlasDBException {
		if (isUsingAssetMgmtRUC() && dbCategoryWithAssetMgmtRUC != null)
		{
			// the asset management keeps the classes: the latest change is that of the newest class
			Timestamp latest = new Timestamp(0);
			for (Object category : dbCategoryWithAssetMgmtRUC.findAll()) {
				if (((Category) category).getCredat().after(latest)) {
					latest = ((Category) category).getCredat();
				}
			}
			return latest;
		}
		// Delegates with the bare table name "CLASSES". The base class decides which schema to
		// read.
		return getLatestTimestamp("CLASSES");
	}

	/**
	 * Determine the timestamp when the data was updated in DB before the specified timestamp.
	 * @return java.sql.Timestamp The latest timestamp data was changed before the given timestamp.
	 * @param ts The specified timestamp.
	 * return null if no Timestamp could be found.
	 */
	public Timestamp getLatestTimestamp(Timestamp ts) throws AtlasDBException {
		return getLatestTimestamp("CLASSES", ts);
	}

	/**
	 * Try to determine the next Timestamp when the data was updated in DB after the specified timestamp.
	 * @return java.sql.Timestamp The next timestamp when database was updated (> specified timestamp).
	 * return null if no Timestamp could be found.
	 */
	public Timestamp getNextUpdateTimestamp(Timestamp ts) throws AtlasDBException {
		return getNextUpdateTimestamp("CLASSES", ts);
	}

	/**
	 * Get the next number/value of the sequence IBMATLAS.UPROPID_SEQID
	 * 
	 * @return int The next unique value of the IBMATLAS.UPROPID_SEQID
	 */
	public int getUPropID() throws AtlasDBException {
		String method = "getUPropID";
		if(RuntimeLogger.singleton().isTraceEnabled())
			RuntimeLogger.singleton().traceEntry(this, method);

		boolean getConn = false;

		// Stays -1 if the sequence query fails, so -1 is never a generated id.
		int uPropID = -1;


		// Make sure a connection is given
		if (conn == null) {
			conn = ConnectionManager.getInstance().getConnection();
			getConn = true;
		}

		try {
			Statement temp_statement = conn.createStatement();
			ResultSet temp_resultset = temp_statement.executeQuery("VALUES NEXT VALUE FOR IBMATLAS.UPROPID_SEQID");
			temp_resultset.next();
			uPropID = temp_resultset.getInt(1);
		}
		catch (SQLException se) {
			new SQLExceptionWrapper(se,
					"Get next value for IBMATLAS.UPROPID_SEQID failed.");
		}
		// If needed, release a connection
		finally 
		{
			if (getConn) {
				ConnectionManager.getInstance().releaseConnection(conn);
				// Resets the field so later calls do not keep a connection that has gone back to
				// the pool.
				conn = null;
				getConn = false;
			}
		}

		if(RuntimeLogger.singleton().isTraceEnabled())
			RuntimeLogger.singleton().traceExit(this, method);

		return uPropID;

	}	

	/** 
	 * Extract a row from the result set
	 * @param resultSet a result which is returned from the database
	 * @throws SQLException
	 */
	@Override
	public void extractRow(ResultSet resultSet) throws SQLException {
		String method = "extractRow";		
		if(RuntimeLogger.singleton().isTraceEnabled())
			RuntimeLogger.singleton().traceEntry(this, method);

		Category cat = new Category();

		cat.setCategoryId(resultSet.getInt("CLASSID"));
		cat.setCategoryName(resultSet.getString("CLASSNAME"));

		// simpleStatement selects the row layout. When true, the query returned only CLASSID,
		// CLASSNAME and CREDAT, and reading other columns would throw.
		if (!simpleStatement) {
			int pClassID = resultSet.getInt("PARENTCLASSID");
			// getInt returns 0 for SQL NULL, so wasNull() must be checked to tell a root category
			// from parent id 0. The parent stays null in that case.
			if (!resultSet.wasNull()) {
				cat.setParentId(new Integer(pClassID)); // Integer to easily check for null value, EVEN with "!resultSet.wasNull()" int 0 is set!
			}
			
			String description = resultSet.getString("DESCRIPTION");
			if (!resultSet.wasNull()) {
				cat.setDescription(description);
			}
			String iconLink = resultSet.getString("ICONLINK");
			if (!resultSet.wasNull()) {
				cat.setIconLink(iconLink);
			}
			int updateInterval = resultSet.getInt("UPDATEINTERVAL");
			if (!resultSet.wasNull()) {
				cat.setUpdateInterval(new Integer(updateInterval)); // Integer to easily check for null value, EVEN with "!resultSet.wasNull()" int 0 is set!
			}
			
			cat.setCredat(resultSet.getTimestamp("CREDAT"));						
			cat.setAttributeSchema(resultSet.getString("ATTRIBUTE_SCHEMA"));
			// Flags are stored as integers. Any non-zero value reads as true, matching the 1 and 0
			// written by create and update.
			if (resultSet.getInt("STATIONARY")==0) {
				cat.setStationary(false);
			} else {
				cat.setStationary(true);
			}
			if (resultSet.getInt("CONTAINER")==0) {
				cat.setContainer(false);
			} else {
				cat.setContainer(true);
			}

			double defaultEdgeLength = resultSet.getDouble("EDGELENGTH");
			if (! resultSet.wasNull()) {
				cat.setDefaultEdgeLength(new Double(defaultEdgeLength));
			}
			
			//------------------------
			//position smoothing
			//------------------------
			String value = resultSet.getString("SMOOTHING_CLASS") ;
			if (!resultSet.wasNull()) {
				cat.setSmoothingClassName(value) ;
			}
			
			value = resultSet.getString("SMOOTHING_PARAMETERS") ;
			if (!resultSet.wasNull()) {
				cat.setSmoothingParams(value) ;
			}
			
			value = resultSet.getString("SMOOTHING_INHERITED") ;
			if (!resultSet.wasNull()) {
				// Only the first character counts. Values are written as "Y" or "N" and anything
				// other than 'Y' means false. With a NULL column the Category's default is kept.
				char inherited = value.charAt(0) ;
				cat.setSmoothingInherited(inherited == 'Y') ;
			}
			
			// instantiate the smoother as well
			String smootherClassName = cat.getSmoothingClassName() ;
			PositionSmoothing smoother = null ;
			// Cleared first so a category whose smoother cannot be built never carries one.
			cat.setSmoother(null) ;
			
			if (smootherClassName != null && smootherClassName.length() > 0) {
				try {
					smoother = (PositionSmoothing)Class.forName(smootherClassName).newInstance() ;
					// The smoother is attached before it is configured. If setProperties or
					// initialize throws AtlasException, it stays on the category as partly set up.
					cat.setSmoother(smoother) ;
					smoother.setProperties(cat.getSmoothingParams()) ;
					smoother.initialize(null) ; // we dont need a connection to the database
				}
				catch (InstantiationException e) {
					e.printStackTrace();
					RuntimeLogger.singleton().exception(this, method, e.toString());
				} catch (IllegalAccessException e) {
					e.printStackTrace();
					RuntimeLogger.singleton().exception(this, method, e.toString());
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
					RuntimeLogger.singleton().exception(this, method, e.toString());
				} catch (AtlasException e) {
					e.printStackTrace();
					RuntimeLogger.singleton().exception(this, method, e.toString());
				}
			}
			
			// end position smoothing

			cat.setUnresponsiveMultiple(resultSet.getDouble("UNRESPONSIVE_MULTIPLE"));
		} else {
			cat.setCredat(resultSet.getTimestamp("CREDAT"));						
		}		
		// Marks the freshly loaded object as unchanged before it is handed out.
		cat.clearFlagVars();
		list.add(cat);
		if(RuntimeLogger.singleton().isTraceEnabled())
			RuntimeLogger.singleton().traceExit(this, method);
	}

	public boolean isUsingAssetMgmtRUC() {
		return useAssetMgmtRUC;
	}

	public void setUseAssetMgmtRUC(boolean useAssetMgmtRUC) {
		this.useAssetMgmtRUC = useAssetMgmtRUC;
	}
}
