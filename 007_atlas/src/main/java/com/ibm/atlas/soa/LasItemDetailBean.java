/*
 * Looks up one item, either by class name plus key properties or by numeric item ID, optionally as
 * of a timestamp, and wraps it as a LasItem in the caller's locale. Both lookup methods create a
 * TItemUtils per call and release it in finally. Each exception raised inside their try blocks is
 * routed through SoaUtils.processException, including a missing item or null arguments. The
 * container callbacks do nothing beyond storing the session context.
 */
package com.ibm.atlas.soa;

import com.ibm.atlas.adminobjects.Category;
import com.ibm.atlas.adminobjects.KeywordValuePair;
import com.ibm.atlas.event.base.TItem;
import com.ibm.atlas.datamanager.CategoryManager;
import com.ibm.atlas.exception.AtlasException;
import com.ibm.atlas.exception.webservices.AtlasSOAException;
import com.ibm.atlas.message.MessageCode;
import com.ibm.atlas.transactions.TItemUtils;
import com.ibm.atlas.util.soa.LocaleDescriptor;
import com.ibm.atlas.util.soa.SoaUtils;

import java.util.Locale;

import javax.ejb.CreateException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

/**
 * Session bean for viewing the details of an item.
 */

public class LasItemDetailBean implements SessionBean {

  /**
   * Set by the container through setSessionContext and handed back by getSessionContext; the
   * lookup methods do not read it.
   */
  private SessionContext mySessionCtx;

  /**
   * Returns the session context.
   * @return a SessionContext object.
   */
  public SessionContext getSessionContext() {
    return mySessionCtx;
  }

  /**
   * Sets the session context of the EJB.
   */
  public void setSessionContext(SessionContext ctx) {
    mySessionCtx = ctx;
  }

  /**
   * Empty EJB container callback
   */
   public void ejbCreate() throws CreateException {
   }

  /**
   * Empty EJB container callback
   */
   public void ejbActivate() {
   }

  /**
   * Empty EJB container callback
   */
   public void ejbPassivate() {
   }

  /**
   * Empty EJB container callback
   */
   public void ejbRemove() {
   }
   
  /**
   * @param className
   * @param keyProperties
   * @param localeDescr
   * @param timeStamp
   * @return LasItem
   * @throws AtlasSOAException
   */
  public LasItem viewItem(
    String className,
    KeywordValuePair[] keyProperties,
    LocaleDescriptor localeDescr,
    String timeStamp)
    throws AtlasSOAException
  {
    TItemUtils itemsUtil = null;
    // Resolved before the try block so the catch can report errors in the caller's locale; an
    // exception from this call is not routed through processException.
    Locale locale = SoaUtils.extractLocale(localeDescr);

    try {
      // classNameOrKeyPairsNull always throws, so a null argument jumps to the catch before
      // itemsUtil is created, and the finally then skips release.
      if (className == null || keyProperties == null)
        classNameOrKeyPairsNull(className,keyProperties);

      itemsUtil = new TItemUtils();
      TItem item = null;
      
      // The timestamp is passed on only when the string is present and extractTimestamp yields a
      // non-null value; otherwise viewTItem gets null, the same as when no timestamp is given.
      if (timeStamp != null && SoaUtils.extractTimestamp (timeStamp) != null)
         item = itemsUtil.viewTItem(
            className, 
            keyProperties, 
            true,
            locale,
            SoaUtils.extractTimestamp (timeStamp));
      else
         item = itemsUtil.viewTItem(
            className, 
            keyProperties, 
            true,
            locale,
            null);
       
      // A missing item becomes ATL05002E, which the catch below hands to processException like any
      // other error.
      if (item == null)
        throw new AtlasException(
          MessageCode.ATL05002E,
          null,
          null,
          "Class:" + className + ";keyProps:" + keyProperties + ";");

      LasItem lasItem = new LasItem(item, locale);
      lasItem.setClassName(className);

      return lasItem;
    }
    catch (Exception e) {
      SoaUtils.processException(locale, e);
      // Reached only if processException returns instead of throwing.
      return null;
    }
    finally {
      if (itemsUtil != null)
        itemsUtil.release();
    }
  }
  /**
   * @param itemID
   * @param localeDescr
   * @param timeStamp
   * @return LasItem
   * @throws AtlasSOAException
   */
  public LasItem viewItemById(
    int itemID,
    LocaleDescriptor localeDescr,
    String timeStamp)
    throws AtlasSOAException
  {
    TItemUtils itemsUtil = null;
    Locale locale = SoaUtils.extractLocale(localeDescr);

    try {

      itemsUtil = new TItemUtils();
      TItem item = null;

     if (timeStamp != null && SoaUtils.extractTimestamp (timeStamp) != null)
         item = itemsUtil.viewTItem(
            itemID,
            locale, 
            SoaUtils.extractTimestamp (timeStamp));
      else
         item = itemsUtil.viewTItem(
            itemID,
            locale, 
            null);

      if (item == null)
        throw new AtlasException(
          MessageCode.ATL05002E,
          null,
          null,
          "ItemID :" + itemID);

      LasItem lasItem = new LasItem(item, locale);
      // Placeholder kept when no category's ID matches the item's class ID.
      lasItem.setClassName("???");

      CategoryManager catMan = CategoryManager.getInstance();
      // Scans every category without breaking, so if several share the ID, the last one's name
      // wins.
      for (Object obj : catMan.getAllCategories()) {
        Category cat = (Category) obj;
        if (cat.getCategoryId() == item.getClassId())
          lasItem.setClassName(cat.getCategoryName());
      }

      return lasItem;
    }
    catch (Exception e) {
      SoaUtils.processException(locale, e);
      return null;
    }
    finally {
      if (itemsUtil != null)
        itemsUtil.release();
    }
  }
  /**
   * Throws an exception listing the parameters that must not be null.
   * @param className
   * @param keyPairs
   */
  private void classNameOrKeyPairsNull(String className, KeywordValuePair[] keyPairs)
    throws AtlasException {
    classNameOrKeyPairsNull(className, keyPairs, null, null);
  }
  /**
   * Builds the ATL05001E parameter text from whichever arguments are null: both null gives "class
   * name, key properties", and only one null gives just its label. It then always throws, and the
   * debug text records all four arguments.
   */
  private void classNameOrKeyPairsNull(
    String className,
    KeywordValuePair[] keyPairs,
    KeywordValuePair[] optionalPairs,
    String[] groups)
    throws AtlasException {

    //complete the NLS ATL05001E message with the list of parameters that have not been
    //filled by the caller
    String param = "";
    if (className == null)
      param += "class name";
    if (keyPairs == null) {
      if (className == null)
        param += ", ";

      param += "key properties";
    }

    throw new AtlasException(
      MessageCode.ATL05001E,
      new Object[] { param },
      null,
      "Class:"
        + className
        + ";keyProps:"
        + keyPairs
        + ";optKeyWordParis:"
        + optionalPairs
        + ";groups:"
        + groups
        + ";");
  }
}
