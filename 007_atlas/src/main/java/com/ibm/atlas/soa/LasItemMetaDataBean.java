/*
 * Builds the item class definitions, one per category known to CategoryManager, giving each class
 * its name, its parent class name and its key and optional properties. getItemClassDefinitions
 * drives the loop and calls the three private helpers for each category. The helpers copy fields
 * from ClassItemProperties entries into new KeyClassProperty or ClassProperty objects. Errors are
 * printed and passed to SoaUtils.processException.
 */
package com.ibm.atlas.soa;

import com.ibm.atlas.adminobjects.Category;
import com.ibm.atlas.adminobjects.ClassItemProperties;
import com.ibm.atlas.datamanager.CategoryManager;
import com.ibm.atlas.exception.webservices.AtlasSOAException;
import com.ibm.atlas.util.soa.LocaleDescriptor;
import com.ibm.atlas.util.soa.SoaUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.ejb.CreateException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

/**
 * Session bean providing the item class definitions.
 * 
 */

public class LasItemMetaDataBean implements SessionBean {

  private SessionContext mySessionCtx;

  /**
   * Returns the session context.
   * 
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

  public LasItemClass[] getItemClassDefinitions(LocaleDescriptor localeDescr)
    throws AtlasSOAException {
    List<LasItemClass> result = new ArrayList<LasItemClass>();
    // Defaults to the JVM locale so the catch has a locale even when extractLocale itself throws.
    Locale locale = Locale.getDefault();

    try {
      locale = SoaUtils.extractLocale(localeDescr);

      CategoryManager catMan = CategoryManager.getInstance();

      // The same list is reused by findParentClass, so parent lookups see exactly the categories
      // being iterated.
      List allCategories = catMan.getAllCategories();
      for (Object obj : allCategories) {
        Category cat = (Category) obj;
        LasItemClass itemClass = new LasItemClass();
        itemClass.setName(cat.getCategoryName());
        itemClass.setParentClassName(findParentClass(cat, allCategories));
        itemClass.setKeyProperties(extractKeyClassProperties(catMan.getKeyProperties(cat.getCategoryName())));
        itemClass.setProperties(extractClassProperties(catMan.getOptProperties(cat.getCategoryName())));
        
        result.add(itemClass);
      }
    }
    catch (Exception e) {
      e.printStackTrace();
      SoaUtils.processException(locale, e);
    }

    // If processException returns normally, classes built before the failure are still returned;
    // with no categories the result is an empty array.
    return result.toArray(new LasItemClass[0]);
  }

  private KeyClassProperty[] extractKeyClassProperties(List managerProperties)
  {
    List<KeyClassProperty> result = new ArrayList<KeyClassProperty>();
    for (Object keyProp : managerProperties)
    {
      // Each element must be a ClassItemProperties; a failed cast or a null list throws, and
      // getItemClassDefinitions catches it.
      ClassItemProperties classProp = (ClassItemProperties)keyProp;
      KeyClassProperty classProperty = new KeyClassProperty();
      classProperty.setName(classProp.getPropertyName());
      classProperty.setType(classProp.getType());
      
      result.add(classProperty);
    }
    
    return result.toArray(new KeyClassProperty[0]);
  }
  
  private ClassProperty[] extractClassProperties(List managerProperties)
  {
    List<ClassProperty> result = new ArrayList<ClassProperty>();
    for (Object keyProp : managerProperties)
    {
      ClassItemProperties classProp = (ClassItemProperties)keyProp;
      ClassProperty classProperty = new ClassProperty();
      classProperty.setName(classProp.getPropertyName());
      classProperty.setType(classProp.getType());
      // Unlike key properties, optional ones also carry their occurrence bounds.
      classProperty.setMinOccurs(classProp.getMinOccurs());
      classProperty.setMaxOccurs(classProp.getMaxOccurs());

      result.add(classProperty);
    }
    
    return result.toArray(new ClassProperty[0]);
  }
  
  private String findParentClass(Category category, List allCategories) {
    // A null parent ID marks a top-level class. Otherwise the first category whose ID equals it
    // supplies the name, and an ID with no match also yields null.
    if (category.getParentId() == null)
      return null;

    for (Object obj : allCategories) {
      Category cat = (Category) obj;
      if (cat.getCategoryId() == category.getParentId().intValue())
        return cat.getCategoryName();
    }

    return null;
  }

}
