package com.ibm.atlas.dbaccess;

import com.ibm.atlas.adminobjects.ClassItemProperties;
import com.ibm.atlas.adminobjects.Group;
import com.ibm.atlas.dbutils.SQLExceptionWrapper;
import com.ibm.atlas.event.base.TItem;
import com.ibm.atlas.exception.dataaccess.AtlasDBException;
import com.ibm.se.cmn.utils.db.DBUtils;
import com.ibm.se.ruc.assetmgmt.ejb.slsb.AssetManagementRemote;
import com.ibm.se.ruc.utils.assets.Asset;
import com.ibm.se.ruc.utils.exceptions.ReusableComponentException;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jdom.Element;

/**
 * <p>
 * Data access object for the table IBMATLAS.SUBQ_TITEM_PROP
 */

public class DBSubqTItemProp extends DBObject
{
  static final String cpr = "Licensed Materials - Property of Example Corp.\r\n\r\n(C) Copyright Example Corp. All Rights Reserved.\r\n";
  /**
   * Not read in the methods shown; set true once getTItems starts its item query.
   */
  boolean extractTItems = false;

  /** The items are kept by the asset management bean (see DBTItem), to which getTItems hands on. */
  private boolean itemsWithAssetMgmtRUC = true;

  /**
   * Refreshes the table IBMATLAS.SUBQ_TITEM_PROP.
   * 
   * @throws AtlasDBException
   *             This is thrown if an error occurs during the DB call
   */
  public void refreshTable() throws com.ibm.atlas.exception.dataaccess.AtlasDBException
  {
    try
    { 
      Statement stmt = createStatement();
      // Rebuilds the table content from its defining query. On Derby SUBQ_TITEM_PROP is a plain
      // view, always current, so there is nothing to refresh.
      if (!getConn().getMetaData().getDatabaseProductName().startsWith(DBUtils.DERBY))
        stmt.execute("REFRESH TABLE IBMATLAS.SUBQ_TITEM_PROP");
      stmt.close();
      // Releases connection with old snapshot
      releaseConnection();
    }
    catch (SQLException excpt)
    {
      new SQLExceptionWrapper(excpt, ",REFRESH: Refresh of table IBMATLAS.SUBQ_ITEM_PROP");
    }
  }

  // doubles single quotes so that a value can be embedded in an SQL string literal
  private static String escapeSqlLiteral(Object value)
  {
    if (value == null)
    {
      return null;
    }
    // Example: O'Neil becomes O''Neil, so the quote does not end the literal early.
    return value.toString().replace("'", "''");
  }

  // class ids are numeric, so the attribute is read as a number
  private static int classIdOf(Element classNode)
  {
    // A missing id attribute fails with NullPointerException and a non-numeric one with
    // NumberFormatException.
    return Integer.parseInt(classNode.getAttributeValue("id").trim());
  }

  // the link between property conditions is a boolean SQL operator
  private static String sqlLinkOperator(String link)
  {
    String operator = (link == null) ? "" : link.trim();
    // Only AND or OR reach the SQL text; anything else, including null, throws rather than being
    // inserted.
    if (operator.equalsIgnoreCase("AND") || operator.equalsIgnoreCase("OR"))
    {
      return operator.toUpperCase();
    }
    throw new IllegalArgumentException("Unsupported link operator: " + link);
  }


  /**
   * Builds a subquery over item ids from class criteria elements; returns null for a null or empty
   * list, otherwise text to embed after an IN.
   */
  public String getSQLStatement(List classSearchCriterias)
  {

    String sqlStatement = null;
    String link = null;
    String searchOverClassString = "";
    String includeSublcasses = null;
 
    if ((classSearchCriterias != null) && (classSearchCriterias.size() > 0))
    {

      int listSize = classSearchCriterias.size();
      sqlStatement = " (select distinct(itemid) from ibmatlas.subq_titem_prop where (";
      for (int idxClass = 0; idxClass < listSize; idxClass++)
      {
        sqlStatement = sqlStatement + " (";
 
        Element classNode = (Element) classSearchCriterias.get(idxClass);

        // is event class configured with subclasses?
        includeSublcasses = classNode.getAttributeValue("subclasses");
        // Subclasses are searched when the attribute is missing or "ALL"; any other value limits
        // the search to the class itself.
        if ((includeSublcasses != null) && (!includeSublcasses.equalsIgnoreCase("ALL")))
        {
          searchOverClassString = "(itemid in (select itemid from ibmatlas.subq_titem_prop where classid="
                                  + classIdOf(classNode);
        }
        else
        {
          // The extra closing parenthesis balances the nested classhierarchy subquery, so both
          // branches leave the same number of open parentheses.
          searchOverClassString = "(itemid in (select itemid from ibmatlas.subq_titem_prop where classid in (select childid from ibmatlas.classhierarchy where parentid="
                                  + classIdOf(classNode) + ")";
        }
        link = classNode.getAttributeValue("link");
        List propertyList = classNode.getChildren();
        // A null list passes this test and then fails on size(); classes with no children take the
        // else branch.
        if ((propertyList == null) || (propertyList != null & propertyList.size() > 0))
        {
          int propertyCount = propertyList.size();
          for (int propIdx = 0; propIdx < propertyCount; propIdx++)
          {
            Element propElement = (Element) propertyList.get(propIdx);
            // A property without a value attribute fails here with NullPointerException; the match
            // is case-insensitive, as is the value comparison in SQL.
            if (!propElement.getAttributeValue("value").equalsIgnoreCase("both"))
            { 
              sqlStatement = sqlStatement + searchOverClassString + " AND " ;
              // The value is compared upper-cased on both sides, so matching ignores case.
              sqlStatement = sqlStatement + "(attribute='" + escapeSqlLiteral(propElement.getAttributeValue("name")) + "' and upper(value)=upper('" + escapeSqlLiteral(propElement.getAttributeValue("value")) + "')) ))";
            }
            else             
            {
              // value "both" matches any value, so only the class restricts the search
              sqlStatement = sqlStatement + searchOverClassString + "))";
            }
            // Conditions inside one class use the class's own link; the last one closes the
            // class's group.
            if ((propIdx + 1) < propertyCount)
            {
              sqlStatement = sqlStatement + " " + sqlLinkOperator(link) + " ";
            }
            else
            {
              sqlStatement = sqlStatement + " )";
            }
          }
        }
        else
        {
          // if no properties are configured then only finish this class
          sqlStatement = sqlStatement + searchOverClassString + ")))";
        }
        // Different classes are always joined by OR, so an item matching any class qualifies.
        if ((idxClass + 1) < listSize)
        {
          sqlStatement = sqlStatement + " OR ";
        }
        else
        {
          sqlStatement = sqlStatement + ")";
        }
      }
      // Closes the opening "(select distinct" wrapper.
      return sqlStatement + ")";
    }   
    return sqlStatement;
  }


  /**
   * Reads the TItems of the given class (or class subtree) whose properties match
   * all given key properties, together with their properties and groups.
   * 
   * @throws AtlasDBException
   *             This is thrown if an error occurs during the DB call
   */
  public List getTItems(int classID, List keyProperties, boolean useSubTree) throws com.ibm.atlas.exception.dataaccess.AtlasDBException
  {
    String sqlStatement = null;
    String searchOverClassString = null;

    // Returns null, not an empty list, when no key properties are given or the class id is not
    // positive.
    if (keyProperties != null && keyProperties.size() > 0 && (classID > 0))
    {
      if (itemsWithAssetMgmtRUC)
        return getTItemsWithAssetMgmtRUC(classID, keyProperties, useSubTree);

      int listSize = keyProperties.size();
      sqlStatement = " select * from ibmatlas.titems where itemid in (select distinct(itemid) from ibmatlas.subq_titem_prop where ( (";
      if (useSubTree)
      {
        // With useSubTree the children listed for classID in classhierarchy are searched,
        // otherwise only classID.
        searchOverClassString = "(itemid in (select itemid from ibmatlas.subq_titem_prop where classid in (select childid from ibmatlas.classhierarchy where parentid="
                                + classID + ")";
      }
      else
      {
        searchOverClassString = "(itemid in (select itemid from ibmatlas.subq_titem_prop where classid="
                                + classID;
      }

      for (int idxKProps = 0; idxKProps < listSize; idxKProps++)
      {
        sqlStatement = sqlStatement + searchOverClassString + " AND " ;

        sqlStatement = sqlStatement + "(attribute='" + escapeSqlLiteral(((ClassItemProperties)keyProperties.get(idxKProps)).getPropertyName()) + "' and upper(value)=upper('" + escapeSqlLiteral(((ClassItemProperties)keyProperties.get(idxKProps)).getValue()) + "')) ))";
        // Key properties are always ANDed, so an item must match all of them.
        if ((idxKProps + 1) < listSize)
        {
          sqlStatement = sqlStatement + " AND ";            
        }
        else
        {
          sqlStatement = sqlStatement + " )";
        }
      }
      sqlStatement = sqlStatement + ") )" ;
 
      // Set before reading so the rows are handled as full TItems by extractRow.
      extractTItems = true;
      prepareStatement(sqlStatement);
      read();
      extractResult();

      // load the properties and groups of each item
      DBTItemProperty dbTItemProperty = new DBTItemProperty(conn);
      DBGroup dbGroup = new DBGroup(conn);
      listSize = list.size();
      for (int idx = 0; idx < listSize; idx++)
      {
        TItem item = (TItem) list.get(idx);
        List props = dbTItemProperty.findByTItemId(item.getItemId());
        item.setItemProperties(props);
        List groups = dbGroup.findByTItemId(item.getItemId());
        Map itemGroups = new HashMap();
        for (int idx2 = 0; idx2 < groups.size(); idx2++)
        {
          Group group = (Group) groups.get(idx2);
          // Groups are keyed by group id; a duplicate id keeps the last group read.
          itemGroups.put(new Integer(group.getGroupId()), group);
        }
        item.setGroups(itemGroups);
        // Properties and groups were attached during loading, not changed, so the flags are
        // cleared.
        item.clearFlagVars();
      }
      return list;
    }   
    return null;
  }


  /**
   * The items kept by the asset management bean (as DBTItem reads them): the assets of the class,
   * with useSubTree of its subclasses too, whose properties have the key values.
   */
  private List getTItemsWithAssetMgmtRUC(int classID, List keyProperties, boolean useSubTree) throws AtlasDBException
  {
    Map<String, Object> keyValues = new HashMap<String, Object>();
    for (int idx = 0; idx < keyProperties.size(); idx++)
    {
      ClassItemProperties keyProperty = (ClassItemProperties) keyProperties.get(idx);
      keyValues.put(keyProperty.getPropertyName(), keyProperty.getValue());
    }
    List items = new ArrayList();
    try
    {
      AssetManagementRemote assetMgmtBean = AssetManagementRUCUtils.getAssetManagementRUCBean();
      String assetTypeName = assetMgmtBean.getAssetTypeName(classID);
      for (Asset asset : assetTypeName == null ? new ArrayList<Asset>() : assetMgmtBean.findAssets(assetTypeName, useSubTree, null, keyValues, null, false))
        items.add(AssetManagementRUCUtils.convertAssetToTItem(asset));
    }
    catch (ReusableComponentException e)
    {
      throw new AtlasDBException("Fail to find the items by their key properties.");
    }
    return items;
  }

  public void extractRow(ResultSet resultSet) throws java.sql.SQLException
  {
    TItem item = new TItem();
    item.setItemId(resultSet.getInt("ITEMID"));

    item.setClassId(resultSet.getInt("CLASSID"));

    String tagId = resultSet.getString("TAGID");
    if (!resultSet.wasNull())
      item.setTagId(tagId);

    int parentItemId = resultSet.getInt("PARENTITEMID");
    // wasNull keeps a NULL parent as no parent instead of item id 0.
    if (!resultSet.wasNull())
      item.setParentItemId(new Integer(parentItemId));

    String iconLink = resultSet.getString("ICONLINK");
    if (!resultSet.wasNull())
      item.setIconLink(iconLink);

    String iconLabel = resultSet.getString("ICONLABEL");
    if (!resultSet.wasNull())
      item.setIconLabel(iconLabel);

    // A failure reading EDGELENGTH is printed and the item is still kept, with the edge length
    // unset.
    try {
    	item.setEdgeLength(resultSet.getDouble("EDGELENGTH"));
    } catch (Exception ex) { ex.printStackTrace(); }

    item.setCredat(resultSet.getTimestamp("CREDAT"));

    item.clearFlagVars();        // we don't need to remember what we loaded !

    list.add(item);
  }
}
