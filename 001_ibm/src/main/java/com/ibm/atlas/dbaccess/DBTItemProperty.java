/*
 * Maps item property rows between the live property table and TItemProperty objects, and records
 * creates and deletes in HIST.TITEM_PROPERTIES so an item's properties can be read back as of a
 * past timestamp. Reads follow the inherited sequence prepareStatement, read, extractResult, which
 * calls extractRow per result row to fill the shared list field; selectType tells extractRow
 * whether to map full rows or only ITEMID. The single-property create and delete paths take
 * newCredat from the server clock, run the live statement through insertupdatedelete, then a
 * history insert through the second statement slot and insertupdatedelete2. The batch create first
 * runs checkForKeyProperties, which builds a self-join over key attribute/value pairs and asks
 * checkForKeyProp about class key-property counts before any property is inserted.
 */
package com.ibm.atlas.dbaccess;

import com.ibm.atlas.datamanager.CategoryManager;
import com.ibm.atlas.dbutils.SQLExceptionWrapper;
import com.ibm.atlas.event.base.TItem;
import com.ibm.atlas.event.base.TItemProperty;
import com.ibm.atlas.exception.AtlasException;
import com.ibm.atlas.exception.dataaccess.AtlasDBConcurrentException;
import com.ibm.atlas.exception.dataaccess.AtlasDBDataNotFoundException;
import com.ibm.atlas.exception.dataaccess.AtlasDBException;
import com.ibm.atlas.exception.dataaccess.AtlasDBUniqueKeyPropException;
import com.ibm.atlas.message.MessageCode;
import com.ibm.se.cmn.utils.logger.RuntimeLogger;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/*******************************************************************************
 *
 * Object relational mapper for TItemProperty
 ******************************************************************************/
public class DBTItemProperty extends DBObject {

  static final String cpr = "Licensed Materials - Property of Example Corp\r\n\r\n(C) Copyright Example Corp. 2005, 2007 All Rights Reserved.\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with\r\nExample Corp.\r\n";

  /**
   * Prefix for the context text handed to SQLExceptionWrapper in every catch block below.
   */
  private static final String className = DBTItemProperty.class.getName();

  /**
   * Read by extractRow on every row; checkForKeyProperties sets it to SELECT_TYPE_ITEMID for its
   * one-column query, and its finally block resets it so a failed query cannot leave later reads
   * mapping only ITEMID.
   */
  private int selectType = SELECT_TYPE_DEFAULT;
  private static final int SELECT_TYPE_ITEMID = 1;
  private static final int SELECT_TYPE_DEFAULT = 0;

  /**
   * When non-null, findByTItemId delegates to it, create only stamps and clears flags without
   * inserting, and deleteAllProps returns null without deleting.
   */
  private DBTItemPropertyWithAssetMgmtRUC dbTItemPropertyWithAssetMgmtRUC =
		  new DBTItemPropertyWithAssetMgmtRUC();

  public DBTItemProperty(boolean bUseAssetsMgmtRUC) throws AtlasDBException {
    super();
  }

  public DBTItemProperty() throws AtlasDBException {
    super();
  }

/**
   * Constructor with existing Connection <br>
   * 
   * @param aConnection
   *            Connection
   */
  public DBTItemProperty(Connection aConnection) {
    super(aConnection);
  }

  /**
   * findByClassId<br>
   */
  public List findByClassId(int classId) throws AtlasDBException {
    // The join lets rows be filtered by the owning item's CLASSID; ITEMID and CREDAT are
    // table-qualified because both tables have them, and the selected names are the ones
    // extractRow reads in default mode.
    prepareStatement("SELECT IBMATLAS.TITEMS.ITEMID, ATTRIBUTE, VALUE, ITEMPOS, IPTYPE, ATT_ORDER, KEYPROP, UPROPID, IBMATLAS.TITEM_PROPERTIES.CREDAT FROM IBMATLAS.TITEM_PROPERTIES INNER JOIN IBMATLAS.TITEMS ON IBMATLAS.TITEM_PROPERTIES.ITEMID=IBMATLAS.TITEMS.ITEMID WHERE CLASSID=?");
    try {
      this.preparedStatement.setInt(1, classId);
    } catch (SQLException se) {
      new SQLExceptionWrapper(se, new StringBuilder(String.valueOf(DBTItemProperty.className))
          .append(",findByClassId: Setting values on prepared statement failed for table IBMATLAS.TITEM_PROPERTIES").toString());
    }
    // read executes the query and extractResult feeds each row to extractRow; the method returns
    // the instance's list field itself.
    read();
    extractResult();
    return this.list;
  }

  /**
   * findByTItemId<br>
   */
  public List findByTItemId(int tItemId) throws AtlasDBException {
	  // Whenever the delegate is present the lookup is handed to it and the SQL below is not used.
	  if (dbTItemPropertyWithAssetMgmtRUC != null)
		  return dbTItemPropertyWithAssetMgmtRUC.findByTItemId(tItemId);
	  
    // Sorted by ATT_ORDER ascending, so the list comes back in attribute order.
    prepareStatement("SELECT ITEMID, ATTRIBUTE, VALUE, ITEMPOS, IPTYPE, ATT_ORDER, KEYPROP, UPROPID, CREDAT FROM IBMATLAS.TITEM_PROPERTIES WHERE ITEMID = ? ORDER BY ATT_ORDER ASC");
    try {
      this.preparedStatement.setInt(1, tItemId);
    } catch (SQLException se) {
      new SQLExceptionWrapper(se, new StringBuilder(String.valueOf(DBTItemProperty.className))
          .append(",findByTItemId: Setting values on prepared statement failed for table IBMATLAS.TITEM_PROPERTIES").toString());
    }
    read();
    extractResult();
    return this.list;
  }
  
  
  /**
   * Point-in-time read: returns each attribute's state as of timeStamp, taken from the history
   * table.
   */
  public List findByTItemId(java.sql.Timestamp timeStamp, int tItemId) throws AtlasDBException {
    return findByTItemIdFromSpecificTable(timeStamp, tItemId, "HIST.TITEM_PROPERTIES");
  }
 
  /**
   * update<br>
   */
  public void update(List updTItemProperties) throws AtlasDBException {
    // Writes nothing; the trace text says the asset management run persists property changes, and
    // this method only traces when tracing is on.
    String method = "update(List updTItemProperties)";
    if (RuntimeLogger.singleton().isTraceEnabled()) {
      RuntimeLogger.singleton().traceEntry(this, method);
      RuntimeLogger.singleton().trace(this, method, "No need to update the item properties seperately, done in assetmgmt run.");
    }
  }


  /**
   * update based on PK(ITEMID, ITEMPOS) in TItemProperty<br>
   */
  public Timestamp update(TItemProperty updTItemProperty) throws AtlasDBException {
	    // Same no-op as the list variant, but returns null instead of a timestamp, so callers get
	    // no new CREDAT from it.
	    String method = "update(TItemProperty updTItemProperty)";
	    if (RuntimeLogger.singleton().isTraceEnabled()) {
	      RuntimeLogger.singleton().traceEntry(this, method);
	      RuntimeLogger.singleton().trace(this, method, "No need to update the item properties seperately, done in assetmgmt run.");
	    }
    return null;
  }
  
  
  /**
   * create<br>
   */
  public Timestamp create(TItemProperty newTItemProperty) throws AtlasDBException {
    // Prepare sql and add timestamp
	final String method = "create";
	if (RuntimeLogger.singleton().isTraceEnabled()) {
		RuntimeLogger.singleton().traceEntry(this, method);
		RuntimeLogger.singleton().trace(this, method, new StringBuilder("Check property: ").append(newTItemProperty.toString()).toString());
	}
	
    // Server time is taken before the delegate check, so even the early return hands back a fresh
    // timestamp.
    this.newCredat = getServerTimestamp();
    // With the delegate present no row is written here; flags are cleared as they would be after a
    // real insert.
    if (dbTItemPropertyWithAssetMgmtRUC != null) {
      // the asset management stored the property with its item
      newTItemProperty.clearFlagVars();
      return this.newCredat;
    }
    
    // key properties are not checked for duplicates here, only reported
    if (newTItemProperty.isKeyProp()) {
    	// Unlike the other trace calls this one is not guarded by isTraceEnabled; no duplicate
    	// check runs on this path, only the batch create calls checkForKeyProperties first.
    	RuntimeLogger.singleton().trace(this, method, new StringBuilder("INTERNAL: KeyProperty should be created but wrong transaction used. Duplicate key properties are possible. Property: ")
    		.append(newTItemProperty.toString()).toString());
    }
    
    // Must run before the INSERT is prepared, because getNextItemPos reuses the same
    // preparedStatement slot; the position is the item's highest ITEMPOS plus one, e.g. existing
    // 1, 2, 5 gives 6.
    newTItemProperty.setItemPos(getNextItemPos(newTItemProperty.getItemId()));
    try {
      prepareStatement("INSERT INTO IBMATLAS.TITEM_PROPERTIES (ITEMID, UPROPID, ATTRIBUTE, VALUE, ATT_ORDER, IPTYPE, CREDAT, ITEMPOS, KEYPROP) VALUES(?, ?, ?, ?, ?, ?, ?, ?, ?)");

      this.preparedStatement.setInt(1, newTItemProperty.getItemId());
      this.preparedStatement.setInt(2, newTItemProperty.getUPropID());
      this.preparedStatement.setString(3, newTItemProperty.getAttribute());
      this.preparedStatement.setString(4, newTItemProperty.getValue());
      // A null attribute order is stored as 0 in the live table.
      this.preparedStatement.setInt(5, (newTItemProperty.getAttOrder() != null ? newTItemProperty.getAttOrder().intValue() : 0));
      this.preparedStatement.setString(6, newTItemProperty.getType());
      this.preparedStatement.setTimestamp(7, this.newCredat);
      this.preparedStatement.setInt(8, newTItemProperty.getItemPos());
      // KEYPROP is stored as 1 or 0; extractRow maps 1 back to true.
      this.preparedStatement.setInt(9, (newTItemProperty.isKeyProp() == true ? 1 : 0));
    } catch (SQLException se) {
      new SQLExceptionWrapper(se, new StringBuilder(String.valueOf(DBTItemProperty.className)).append(",create: Setting values '").append(
          newTItemProperty.toString()).append("' in prepared statement(INSERT) failed for table IBMATLAS.TITEM_PROPERTIES").toString());
    }
    // Live insert runs first; the history row then goes through the second statement slot, leaving
    // the first untouched.
    insertupdatedelete();
    try {
      // CRUD is fixed to 'C' and CREDAT is the same server time as the live row, so both rows
      // carry one timestamp.
      prepareStatement2("INSERT INTO HIST.TITEM_PROPERTIES (ITEMID, ATTRIBUTE, VALUE, ATT_ORDER, IPTYPE, UPROPID, ITEMPOS, KEYPROP, CRUD, CREDAT) VALUES(?, ?, ?, ?, ?, ?, ?, ?, 'C', ?)");

      this.preparedStatement2.setInt(1, newTItemProperty.getItemId());
      this.preparedStatement2.setString(2, newTItemProperty.getAttribute());
      this.preparedStatement2.setString(3, newTItemProperty.getValue());
      this.preparedStatement2.setInt(4, newTItemProperty.getAttOrder().intValue());
      this.preparedStatement2.setString(5, newTItemProperty.getType());
      this.preparedStatement2.setInt(6, newTItemProperty.getUPropID());
      this.preparedStatement2.setInt(7, newTItemProperty.getItemPos());
      this.preparedStatement2.setInt(8, (newTItemProperty.isKeyProp() == true ? 1 : 0));
      this.preparedStatement2.setTimestamp(9, this.newCredat);
      
    } catch (SQLException se) {
      new SQLExceptionWrapper(se, new StringBuilder(String.valueOf(DBTItemProperty.className)).append(",create: Setting values '").append(
          newTItemProperty.toString()).append("' in prepared statement(INSERT) failed for table HIST.TITEM_PROPERTIES").toString());
    }
    insertupdatedelete2();
    
    // Flags are cleared only after both inserts have run.
    newTItemProperty.clearFlagVars();
    
	if (RuntimeLogger.singleton().isTraceEnabled()) 
		RuntimeLogger.singleton().traceExit(this, method);
    // This is the value now stored as the live row's CREDAT, which delete later compares against
    // the caller's copy.
    return this.newCredat;
}
  
  /**
   * @param newTItem
   * @param newTItemProperty
   * @return true if the item of the property belongs to a class with a different number of key properties
   * @throws AtlasException 
   */
  private boolean checkForKeyProp(final TItem newTItem, final TItemProperty newTItemProperty) throws AtlasException {
	  // Returns true only when the stored item's class differs from newTItem's class and the two
	  // classes have different numbers of key properties; same class, or e.g. two classes each
	  // with 2 key properties, yields false, which the caller treats as a violation.
	  final String method = "checkForKeyProp";
	  if (RuntimeLogger.singleton().isTraceEnabled()) {
	      RuntimeLogger.singleton().traceEntry(this, method);
	    }
	  boolean keyPropsUnique = false;
	  
	  if (RuntimeLogger.singleton().isTraceEnabled()) 
		  RuntimeLogger.singleton().trace(this, method, new StringBuilder("Check property: ").append(newTItemProperty.toString())
				  .append("; newTItem: ").append(newTItem.toString()).toString());
	  
	  // Loads the stored item that owns the matched property, to learn its class.
	  DBTItem dBTItem = new DBTItem();
	  
	  TItem aTItem = dBTItem.findByItemID(newTItemProperty.getItemId());
	  
	  if (RuntimeLogger.singleton().isTraceEnabled()) 
		  RuntimeLogger.singleton().trace(this, method, new StringBuilder("-=#* Check classes by id: ").append(aTItem.getClassId())
				  .append("/").append(newTItem.getClassId()).append(";").toString());
	  
	  // Same class skips the category lookups and leaves the result false.
	  if( aTItem.getClassId() != newTItem.getClassId() ) {
		  // Class ids are turned into category names because CategoryManager is queried for key
		  // properties by name.
		  String selClassName = new DBCategory().findByCategoryId(aTItem.getClassId()).getCategoryName();
		  String newPropClassName = new DBCategory().findByCategoryId(newTItem.getClassId()).getCategoryName();
		  
		  final CategoryManager aCategoryManager = CategoryManager.getInstance();
						  
		  if( aCategoryManager.getKeyProperties(selClassName).size() != aCategoryManager.getKeyProperties(newPropClassName).size() )
			  keyPropsUnique = true;
	  }
	  
	  if( keyPropsUnique == false) {
		  if (RuntimeLogger.singleton().isTraceEnabled()) {
			  RuntimeLogger.singleton().trace(this, method,
				  new StringBuilder("-=#* Check uniqueness failed: TItem ").append(aTItem.toString())
					.append(" has same key properties; *#=-").toString());  
			  RuntimeLogger.singleton().traceExit(this, method);
		  }	 
	  }           
	  
	  return keyPropsUnique;
  }
  
  /** 
   * sequential creation of the properties of an item after checking the key properties<br>
   *
   * @param newTItem
   * @param tITemProperties
   */
  public Timestamp create(TItem newTItem, List tITemProperties) throws AtlasException {
    
    // A null or empty list returns null and skips the key check entirely.
    if (tITemProperties == null || tITemProperties.isEmpty())
      return null;
    
    TItemProperty newTItemProperty = null;
    
    // The whole uniqueness check runs before any insert, so a violation throws before any property
    // of this batch is written.
    checkForKeyProperties(newTItem, tITemProperties);
    
    Timestamp maxTS = null;
  
    for (int curTItemProp = 0; curTItemProp < tITemProperties.size(); curTItemProp++) {
      newTItemProperty = (TItemProperty) tITemProperties.get(curTItemProp);
      // Each property is bound to newTItem's id, replacing whatever ITEMID it carried.
      newTItemProperty.setItemId(newTItem.getItemId());
      // The returned value is the timestamp from the last property created.
      maxTS = create(newTItemProperty);
    }
    return maxTS;
  }
  
  /**
   * check for duplicates of key properties if
   * there are properties with key property semantics<br>
   * @param newTItem
   * @param tItemProperties
   * @throws AtlasException 
   */
  public void checkForKeyProperties(final TItem newTItem, final List tItemProperties) throws AtlasException {
	  
	  final String method = "checkForKeyProperties";
	  if (RuntimeLogger.singleton().isTraceEnabled()) {
	      RuntimeLogger.singleton().traceEntry(this, method);
	    }
	  // Only properties flagged as key properties take part in the duplicate search.
	  List<TItemProperty> keyPropertiesList = new ArrayList<TItemProperty>();
	  
	  TItemProperty aTItemProperty = null;
	  int listSize = tItemProperties.size();
	  
	  boolean keyPropsUnique = false;
	  
	  for( int idx = 0; idx < listSize; idx++ ) { 
		  aTItemProperty = (TItemProperty) tItemProperties.get(idx);
		  if( aTItemProperty.isKeyProp() )
			  keyPropertiesList.add(aTItemProperty);
	  }
	  
	  /*
	   * Look for other items of a sub or super class that have the same
	   * values for all key properties.
	   */
	  if( !keyPropertiesList.isEmpty() ) {
		  
		  if( RuntimeLogger.singleton().isTraceEnabled() ) {
			  RuntimeLogger.singleton().trace(this, method,
					  new StringBuilder("Check for key properties No KeyProps to check: ")
 				      .append(keyPropertiesList.size()).toString());
		  }	
		  
		  // One alias of the property table per key property, e.g. two key properties give "FROM
		  // ... IP0, ... IP1".
		  String stmt = "SELECT IP0.ITEMID FROM ";
		  listSize = keyPropertiesList.size();
		  for( int idx = 0; idx < listSize; idx++) {
			  aTItemProperty = keyPropertiesList.get(idx);  
			  stmt = stmt + "IBMATLAS.TITEM_PROPERTIES IP"+idx;
			  if( idx+1 < listSize )
				  stmt = stmt + ",";
		  }
		  
		  stmt = stmt + " WHERE ";
		  // Excludes newTItem itself and limits candidates to items whose class is a direct child
		  // of newTItem's class or a direct parent of it.
		  stmt = stmt + " IP0.ITEMID <> ? AND "+ 
		      	   "IP0.ITEMID IN (SELECT ITEMID FROM IBMATLAS.TITEMS WHERE CLASSID IN "+
		      	   " (SELECT CHILDID FROM IBMATLAS.CLASSHIERARCHY WHERE PARENTID = ?) OR "+
		      	   "CLASSID IN  (SELECT PARENTID FROM IBMATLAS.CLASSHIERARCHY WHERE CHILDID = ?)) AND ";
		  // Each alias must match one attribute/value pair, and consecutive aliases are chained on
		  // ITEMID, so a row is returned only for an item holding all pairs; for two pairs this
		  // yields "IP0.ATTRIBUTE=? AND IP0.VALUE=? AND IP0.ITEMID = IP1.ITEMID AND
		  // IP1.ATTRIBUTE=? AND IP1.VALUE=?".
		  for( int idx = 0; idx < listSize; idx++ ) { 
			  aTItemProperty = keyPropertiesList.get(idx);  
			  stmt = stmt + " IP"+idx+".ATTRIBUTE=? AND IP"+idx+".VALUE=? ";			  
			  if( idx+1 < listSize )
				  stmt = stmt + " AND IP"+idx+".ITEMID = IP"+(idx+1)+".ITEMID AND ";			   
		  }
		  	  		  
		  if( RuntimeLogger.singleton().isTraceEnabled() ) {
			  RuntimeLogger.singleton().trace(this, method, new StringBuilder(
			  "-=#* checkForKeyProperties: current generated SQL statement: ").append(stmt).append("; *#=-").toString());
		  }

		  try {
			  prepareStatement(stmt);
			  
			  // Parameters follow the SQL text: item id, class id for the child subquery, class id
			  // for the parent subquery, then attribute and value per key property, e.g. positions
			  // 4 to 7 for two properties.
			  int counter = 1;
			  this.preparedStatement.setInt(counter, newTItem.getItemId());counter++;

			  this.preparedStatement.setInt(counter, newTItem.getClassId());counter++;
			  this.preparedStatement.setInt(counter, newTItem.getClassId());counter++; 

			  for( int idx = 0; idx < listSize  ; idx++ ) { 
				  aTItemProperty = keyPropertiesList.get(idx);  
				  this.preparedStatement.setString(counter, aTItemProperty.getAttribute());counter++;
				  this.preparedStatement.setString(counter, aTItemProperty.getValue());counter++;
			  }
			  // ------------------------------------------------------------------------------  
			  selectType = SELECT_TYPE_ITEMID;
			  read();		  
			  extractResult();
			  selectType = SELECT_TYPE_DEFAULT;
			  
			  if( RuntimeLogger.singleton().isTraceEnabled() ) {
				  RuntimeLogger.singleton().trace(this, method, new StringBuilder(
				  "-=#* checkForKeyProperties: Number of rows (item properties) found:").append(list.size()).append("; *#=-").toString());
			  }
			  /*
			   * check the found items: any other item with the same key properties
			   * in a class with the same key properties is a violation
			   */
			  if( list.size() > 0 ) {
				  // listSize is reused here for the number of matching rows.
				  listSize = list.size();  
				  for( int idx = 0; idx < listSize; idx++ ) { 
					  TItemProperty propToCheck = (TItemProperty) list.get(idx);
					  
					  if( propToCheck.getItemId() != newTItem.getItemId() ) {
						  // The first matched item in a class with an equal key-property count
						  // causes the exception; items in classes with different counts are
						  // passed over.
						  keyPropsUnique = checkForKeyProp(newTItem, propToCheck);
						  if( keyPropsUnique == false ) {
						  
						  Object[] paramList = new Object[1];
						  
						  int keyListSize = keyPropertiesList.size();
						  String attributes = "";
						  String values = "";
						  // Builds comma-separated texts in key-list order, e.g. attributes "a,b"
						  // and values "1,2" for two key properties.
						  for( int count = 0; count < keyListSize; count++ ) {  
							  attributes = attributes + keyPropertiesList.get(count).getAttribute();
							  values = values + keyPropertiesList.get(count).getValue();
							  if( count+1 < keyListSize ) { 
								  attributes = attributes + ",";
								  values = values + ",";
							  }
						  }
						  paramList[0] = attributes;

						  // Only the attribute names go into the message parameters; the values
						  // appear only in the detail text.
						  throw new AtlasDBUniqueKeyPropException(MessageCode.ATL08012E, paramList, attributes,
								  new StringBuilder("Unique key property constraint violation for IBMATLAS.TITEM_PROPERTIES. ")
									.append("ITEMID").append(newTItem.getItemId()) 
									.append("; columns/values: ").append(attributes).append("/").append(values).toString());
						  }
					  }
				  }
			  }
		  } 
		  catch (SQLException se) {
			  new SQLExceptionWrapper(se, new StringBuilder(String.valueOf(DBTItemProperty.className))
			      .append(",checkForKeyPropertues: Setting values for statement '").append(stmt).append("' in prepared statement failed.").toString());  
		  }
		  finally { selectType = SELECT_TYPE_DEFAULT; }
	  }
	  // -------------------------------------------------------------------------------

	  if( RuntimeLogger.singleton().isTraceEnabled() )	  
		  RuntimeLogger.singleton().traceExit(this, method);
}
  
  /**
   * delete<br>
   */
  public Timestamp delete(TItemProperty delTItemProperty) throws AtlasDBException {
    // Prepare sql and update created timestamp
    this.newCredat = getServerTimestamp();
    // FOR UPDATE locks the row before its CREDAT is compared, so it cannot change between the
    // check and the DELETE within the transaction.
    prepareStatement("SELECT * FROM IBMATLAS.TITEM_PROPERTIES WHERE ITEMID = ? AND ITEMPOS = ? FOR UPDATE");
    try {
      this.preparedStatement.setInt(1, delTItemProperty.getItemId());
      this.preparedStatement.setInt(2, delTItemProperty.getItemPos());
    } catch (SQLException se) {
      new SQLExceptionWrapper(se, new StringBuilder(String.valueOf(DBTItemProperty.className)).append(",delete: Setting values '").append(
          delTItemProperty.toString()).append("' in prepared statement(FOR UPDATE) failed for table IBMATLAS.TITEM_PROPERTIES").toString());
    }
    read();
    extractResult();
    // No row for that ITEMID/ITEMPOS raises a not-found exception carrying the table name and key
    // text.
    if (this.list.size() == 0) {
      Object[] args = { "IBMATLAS.TITEM_PROPERTIES",
          new StringBuilder("ITEMID = ").append(delTItemProperty.getItemId()).append(", ITEMPOS = ").append(delTItemProperty.getItemPos()).toString() };
      throw new AtlasDBDataNotFoundException(args, null,
          new StringBuilder("Unable to find entry in the Database for table IBMATLAS.TITEM_PROPERTIES. ").append(delTItemProperty.toString()).toString());
    }
    TItemProperty aTItemProperty = (TItemProperty) this.list.get(0);
    // Optimistic check: the caller's CREDAT must equal the stored one; a different value means the
    // row was written after the caller read it, and a concurrency exception is thrown instead of
    // deleting.
    if (!delTItemProperty.getCredat().equals(aTItemProperty.getCredat())) {
      HashMap aKeyList = new HashMap();
      aKeyList.put("ITEMID", String.valueOf(delTItemProperty.getItemId()));
      aKeyList.put("ITEMPOS", String.valueOf(delTItemProperty.getItemPos()));
      aKeyList.put("tablename", "IBMATLAS.HUBS");
      throw new AtlasDBConcurrentException(MessageCode.ATL08004E, aKeyList, new StringBuilder(String.valueOf(DBTItemProperty.className))
          .append(".update; Credat hub/upd:").append(aTItemProperty.getCredat()).append("/").append(delTItemProperty.getCredat()).toString());
    }
    prepareStatement("DELETE FROM IBMATLAS.TITEM_PROPERTIES WHERE ITEMID = ? AND ITEMPOS = ?");
    try {
      this.preparedStatement.setInt(1, delTItemProperty.getItemId());
      this.preparedStatement.setInt(2, delTItemProperty.getItemPos());
    } catch (SQLException se) {
      new SQLExceptionWrapper(se, new StringBuilder(String.valueOf(DBTItemProperty.className)).append(",delete: Setting values '").append(
          delTItemProperty.toString()).append("' in prepared statement(FOR UPDATE) failed for table IBMATLAS.TITEM_PROPERTIES").toString());
    }
    insertupdatedelete();
    // The history row is marked 'D' and stamped with the deletion time; ITEMPOS and KEYPROP are
    // not recorded for deletions.
    prepareStatement2("INSERT INTO HIST.TITEM_PROPERTIES (ITEMID, ATTRIBUTE, VALUE, ATT_ORDER, IPTYPE, UPROPID, CRUD, CREDAT) VALUES(?, ?, ?, ?, ?, ?, 'D', ?)");
    try {
      this.preparedStatement2.setInt(1, delTItemProperty.getItemId());
      this.preparedStatement2.setString(2, delTItemProperty.getAttribute());
      this.preparedStatement2.setString(3, delTItemProperty.getValue());
      this.preparedStatement2.setInt(4, delTItemProperty.getAttOrder().intValue());
      this.preparedStatement2.setString(5, delTItemProperty.getType());
      this.preparedStatement2.setInt(6, delTItemProperty.getUPropID());
      this.preparedStatement2.setTimestamp(7, this.newCredat);
    } catch (SQLException se) {
      new SQLExceptionWrapper(se, new StringBuilder(String.valueOf(DBTItemProperty.className)).append(",delete: Setting values '").append(
          delTItemProperty.toString()).append("' in prepared statement(INSERT) failed for table HIST.TITEM_PROPERTIES").toString());
    }
    insertupdatedelete2();
    // Returns the deletion time, which is also the history row's CREDAT.
    return this.newCredat;
  }
  
  /**
   * delete all properties belonging to a certain list of TItemProperties<br>
   */
  public Timestamp deleteAllProps(List tITemProperties) throws AtlasDBException {
	    // The asset management deletes the properties with their item.
	    if (dbTItemPropertyWithAssetMgmtRUC != null) {
	      // With the delegate present nothing is deleted here and null is returned.
	      return null;
	    }
	    
	    TItemProperty delTItemProperty = null;
	    
	    // timestamps for deleted item properties neglected
	    this.newCredat = getServerTimestamp();
	    Timestamp newTS = null;
	    for (int curTItemProp = 0; curTItemProp < tITemProperties.size(); curTItemProp++) {
	      delTItemProperty = (TItemProperty) tITemProperties.get(curTItemProp);
	      // Each delete takes its own server time and runs its own CREDAT check; an exception
	      // midway stops the loop after earlier properties were already deleted, and the last
	      // delete's timestamp is returned.
	      newTS = delete(delTItemProperty);
	    }
	    return newTS;
  }
  
  /**
   * Runs the query directly instead of through read/extractResult, so the shared list is not
   * touched; it does reuse the preparedStatement slot.
   */
  protected int getNextItemPos(int itemID) throws AtlasDBException {
	  int itemPos = -1;	      
	  try {
		  // COALESCE turns "no rows for the item" into 0, so the first property of an item gets
		  // position 1.
		  prepareStatement("SELECT COALESCE(MAX(ITEMPOS),0) FROM IBMATLAS.TITEM_PROPERTIES WHERE ITEMID = ?");
	      this.preparedStatement.setInt(1, itemID);
	      ResultSet temp_resultset = this.preparedStatement.executeQuery();
	      temp_resultset.next(); // the aggregate query always returns one row
	      	      	      
	      return temp_resultset.getInt(1) + 1;
	  }
	  catch( SQLException se ) {
    	 
	      new SQLExceptionWrapper(se,
	    	        new StringBuilder("Get next value for ITEMPOS failed. ITEMID:")
	    	          .append(itemID)	    	         
	    	          .toString()); 
	  }
	  return itemPos;
  }
  /**
   * delete all properties belonging to a certain item<br>
   * <b>It does not check if item is in transaction table before deleting its properties.</b>
   */
  public void deleteAllPropsByItemId(int itemId) throws AtlasDBException {
	  // Removes every row of the item without a CREDAT check and without writing history rows,
	  // unlike delete.
	  prepareStatement("DELETE FROM IBMATLAS.TITEM_PROPERTIES " +
			  "WHERE ITEMID = ?");
	  try {
	      this.preparedStatement.setInt(1, itemId);
	   } catch (SQLException se){
			new SQLExceptionWrapper(se,
		        new StringBuilder(String.valueOf(DBTItemProperty.className))
		          .append(",deleteallpropsbyitemid: Setting values on prepared statement failed for table IBMATLAS.TITEM_PROPERTIES")
		          .toString());
			}
	   	insertupdatedelete();
  }

  // Overwrite DBObject Read Methods
  @Override
  public void extractRow(ResultSet resultSet) throws SQLException {
    // Called once per result row by extractResult; ITEMID is mapped in both select modes, the
    // other columns only in default mode.
    TItemProperty tItemProp = new TItemProperty();

    tItemProp.setItemId(resultSet.getInt("ITEMID"));
    if( selectType == SELECT_TYPE_DEFAULT ) {
	    tItemProp.setAttribute(resultSet.getString("ATTRIBUTE"));
	    tItemProp.setValue(resultSet.getString("VALUE"));
	    tItemProp.setItemPos(resultSet.getInt("ITEMPOS"));
	    tItemProp.setUPropID(resultSet.getInt("UPROPID"));
	    tItemProp.setType(resultSet.getString("IPTYPE"));
	    // A NULL ATT_ORDER leaves the attribute order unset rather than setting 0, which getInt
	    // alone would return.
	    int attrOrder = resultSet.getInt("ATT_ORDER");
	    if (!resultSet.wasNull()) {
	      tItemProp.setAttOrder(new Integer(attrOrder));
	    }
	    tItemProp.setKeyProp((resultSet.getInt("KEYPROP") == 1 ? true : false));
	    tItemProp.setCredat(resultSet.getTimestamp("CREDAT"));    
    }
    
    // Freshly loaded objects get their flags cleared so they start out matching the database.
    tItemProp.clearFlagVars();

    // Results accumulate in the shared list that the find methods return.
    this.list.add(tItemProp);
  }
  
  
  /**
   * findByTItemIdFromSpecificTable<br>
   */
  public List findByTItemIdFromSpecificTable(Timestamp timeStamp, int tItemId, String table) throws AtlasDBException {
	  
	  // For each attribute, picks the history row with the latest CREDAT at or before timeStamp,
	  // then drops it if that row is a deletion; e.g. rows 'C' at 10:00 and 'D' at 11:00 return
	  // the 'C' row for 10:30 and nothing for 11:30, since the latest row then is the excluded
	  // 'D'.
	  prepareStatement("SELECT * FROM " + table + " AS I WHERE I.ITEMID = ? "+
			  " AND I.CRUD <> 'D' AND I.CREDAT = (SELECT MAX(J.CREDAT) FROM " + table +
			  " AS J WHERE J.ITEMID = ? AND J.ATTRIBUTE = I.ATTRIBUTE AND J.CREDAT <= ? )");

	  try {
	      // ITEMID is bound twice, once for the outer query and once for the correlated MAX
	      // subquery.
	      this.preparedStatement.setInt(1, tItemId);
	      this.preparedStatement.setInt(2, tItemId);
	      this.preparedStatement.setTimestamp(3, timeStamp);
	   } catch (SQLException se){
			new SQLExceptionWrapper(se,
		        new StringBuilder(String.valueOf(DBTItemProperty.className))
		          .append(",findByTitemid: Setting values on prepared statement failed for table ")
		          .append(table)
		          .toString());
			}
	    read();
	    extractResult();
	    return this.list;
  }
  
}
