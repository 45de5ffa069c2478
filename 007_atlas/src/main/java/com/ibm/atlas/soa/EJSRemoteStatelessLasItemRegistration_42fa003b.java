/*
 * Remote wrapper that forwards six item operations (createItem, registerItem, updateItem,
 * updateItemById, deleteItem, deleteItemById) to a LasItemRegistrationBean obtained through the
 * inherited container. Every method runs the same sequence. It borrows an EJSDeployedSupport and
 * packs its arguments into an Object array only when the container asks for them. It then calls
 * preInvoke with a fixed method index to get the bean, calls the matching bean method, and records
 * any exception on the support object. Finally it calls postInvoke with the same index and hands
 * the support object back to the container. The index, 0 for createItem through 5 for
 * deleteItemById, must be the same in preInvoke and postInvoke.
 */
package com.ibm.atlas.soa;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSWrapper;

import java.rmi.RemoteException;

public class EJSRemoteStatelessLasItemRegistration_42fa003b
   extends EJSWrapper
   implements LasItemRegistration
{

  /**
   * Does no work beyond the superclass constructor; the container field that every method uses is
   * inherited from EJSWrapper.
   */
  public EJSRemoteStatelessLasItemRegistration_42fa003b()
    throws RemoteException
  {super();}

  public com.ibm.atlas.soa.ItemIDWithTimeStamp createItem(java.lang.String className,
                                                           com.ibm.atlas.adminobjects.KeywordValuePair[] keyPairs,
                                                           com.ibm.atlas.adminobjects.KeywordValuePair[] optionalPairs,
                                                           java.lang.String[] groups,
                                                           com.ibm.atlas.util.soa.LocaleDescriptor localeDescr)
    throws com.ibm.atlas.exception.webservices.AtlasSOAException, RemoteException
  {
    // Borrowed for this one call and given back in the innermost finally; the exception recorded
    // on it is passed to postInvoke along with it.
    EJSDeployedSupport s = container.getEJSDeployedSupport(this);
    com.ibm.atlas.soa.ItemIDWithTimeStamp result = null;

    // Stays null unless the container reports that it needs the arguments, so the array is built
    // only when asked for.
    Object[] theArguments = null;

    try {
      if (container.doesJaccNeedsEJBArguments(this)) {
        // Five slots, one per parameter in declaration order; the order must match the bean
        // method's signature.
        theArguments = new Object[5];
        theArguments[0] = className;
        theArguments[1] = keyPairs;
        theArguments[2] = optionalPairs;
        theArguments[3] = groups;
        theArguments[4] = localeDescr;
      } 
      // Index 0 identifies createItem; the object returned is the bean instance the call runs on,
      // and the same index is passed to postInvoke below.
      LasItemRegistrationBean beanRef = (LasItemRegistrationBean)container.preInvoke(this, 0, s, theArguments);

      result = beanRef.createItem(className,keyPairs,optionalPairs,groups,localeDescr);
    }
    catch (com.ibm.atlas.exception.webservices.AtlasSOAException ex) {
      // The application exception is recorded as checked before it is rethrown unchanged, so
      // callers receive the AtlasSOAException itself, not a wrapper.
      s.setCheckedException(ex);
      throw ex;
    }
    catch (RemoteException ex) {
      s.setUncheckedException(ex);
    }
    catch (Throwable ex) {
      // Any other failure, such as a runtime exception from the bean, is recorded as unchecked and
      // wrapped in a RemoteException that keeps the original as its cause.
      s.setUncheckedException(ex);
      throw new RemoteException("bean method raised unchecked exception", ex);
    }
    finally {
      // The nested finally gives s back to the container even when postInvoke itself throws.
      try {
        container.postInvoke(this, 0, s);
      }
      finally {
        container.putEJSDeployedSupport(s);
      }
    }

    // Holds the bean's return value when the bean call completed.
    return result;
  }

  public com.ibm.atlas.soa.ItemIDWithTimeStamp registerItem(int itemID,
                                                            java.lang.String tagID,
                                                            java.lang.String lastUpdateTime,
                                                            com.ibm.atlas.util.soa.LocaleDescriptor localeDescr)
    throws com.ibm.atlas.exception.webservices.AtlasSOAException, RemoteException
  {
    EJSDeployedSupport s = container.getEJSDeployedSupport(this);
    com.ibm.atlas.soa.ItemIDWithTimeStamp result = null;

    Object[] theArguments = null;

    try {
      if (container.doesJaccNeedsEJBArguments(this)) {
        theArguments = new Object[4];
        // The int is boxed because the array holds objects; for example, itemID 42 is stored as
        // Integer 42.
        theArguments[0] = new Integer(itemID);
        theArguments[1] = tagID;
        theArguments[2] = lastUpdateTime;
        theArguments[3] = localeDescr;
      } 
      // Index 1 identifies registerItem and must match the postInvoke call below.
      LasItemRegistrationBean beanRef = (LasItemRegistrationBean)container.preInvoke(this, 1, s, theArguments);

      result = beanRef.registerItem(itemID,tagID,lastUpdateTime,localeDescr);
    }
    catch (com.ibm.atlas.exception.webservices.AtlasSOAException ex) {
      s.setCheckedException(ex);
      throw ex;
    }
    catch (RemoteException ex) {
      s.setUncheckedException(ex);
    }
    catch (Throwable ex) {
      s.setUncheckedException(ex);
      throw new RemoteException("bean method raised unchecked exception", ex);
    }
    finally {
      try {
        container.postInvoke(this, 1, s);
      }
      finally {
        container.putEJSDeployedSupport(s);
      }
    }

    return result;
  }

  public com.ibm.atlas.soa.ItemIDWithTimeStamp updateItem(java.lang.String className,
                                                          com.ibm.atlas.adminobjects.KeywordValuePair[] keyPairs,
                                                          com.ibm.atlas.adminobjects.KeywordValuePair[] optionalPairs,
                                                          java.lang.String[] groups,
                                                          com.ibm.atlas.util.soa.LocaleDescriptor localeDescr)
    throws com.ibm.atlas.exception.webservices.AtlasSOAException, RemoteException
  {
    EJSDeployedSupport s = container.getEJSDeployedSupport(this);
    com.ibm.atlas.soa.ItemIDWithTimeStamp result = null;

    Object[] theArguments = null;

    try {
      if (container.doesJaccNeedsEJBArguments(this)) {
        theArguments = new Object[5];
        theArguments[0] = className;
        theArguments[1] = keyPairs;
        theArguments[2] = optionalPairs;
        theArguments[3] = groups;
        theArguments[4] = localeDescr;
      } 
      // Index 2 identifies updateItem; its arguments are the same as createItem's, and only the
      // index and the bean method differ.
      LasItemRegistrationBean beanRef = (LasItemRegistrationBean)container.preInvoke(this, 2, s, theArguments);

      result = beanRef.updateItem(className,keyPairs,optionalPairs,groups,localeDescr);
    }
    catch (com.ibm.atlas.exception.webservices.AtlasSOAException ex) {
      s.setCheckedException(ex);
      throw ex;
    }
    catch (RemoteException ex) {
      s.setUncheckedException(ex);
    }
    catch (Throwable ex) {
      s.setUncheckedException(ex);
      throw new RemoteException("bean method raised unchecked exception", ex);
    }
    finally {
      try {
        container.postInvoke(this, 2, s);
      }
      finally {
        container.putEJSDeployedSupport(s);
      }
    }

    return result;
  }

  public com.ibm.atlas.soa.ItemIDWithTimeStamp updateItemById(int itemID,
                                                              com.ibm.atlas.adminobjects.KeywordValuePair[] keyPairs,
                                                              com.ibm.atlas.adminobjects.KeywordValuePair[] optPairs,
                                                              java.lang.String[] groups,
                                                              java.lang.String lastUpdateTime,
                                                              com.ibm.atlas.util.soa.LocaleDescriptor localeDescr)
    throws com.ibm.atlas.exception.webservices.AtlasSOAException, RemoteException
  {
    EJSDeployedSupport s = container.getEJSDeployedSupport(this);
    com.ibm.atlas.soa.ItemIDWithTimeStamp result = null;

    Object[] theArguments = null;

    try {
      if (container.doesJaccNeedsEJBArguments(this)) {
        theArguments = new Object[6];
        // Boxed so the primitive id fits the object array.
        theArguments[0] = new Integer(itemID);
        theArguments[1] = keyPairs;
        theArguments[2] = optPairs;
        theArguments[3] = groups;
        theArguments[4] = lastUpdateTime;
        theArguments[5] = localeDescr;
      } 
      // Index 3 identifies updateItemById; it is the only operation that packs six arguments.
      LasItemRegistrationBean beanRef = (LasItemRegistrationBean)container.preInvoke(this, 3, s, theArguments);

      result = beanRef.updateItemById(itemID,keyPairs,optPairs,groups,lastUpdateTime,localeDescr);
    }
    catch (com.ibm.atlas.exception.webservices.AtlasSOAException ex) {
      s.setCheckedException(ex);
      throw ex;
    }
    catch (RemoteException ex) {
      s.setUncheckedException(ex);
    }
    catch (Throwable ex) {
      s.setUncheckedException(ex);
      throw new RemoteException("bean method raised unchecked exception", ex);
    }
    finally {
      try {
        container.postInvoke(this, 3, s);
      }
      finally {
        container.putEJSDeployedSupport(s);
      }
    }

    return result;
  }

  public void deleteItem(java.lang.String className,
                         com.ibm.atlas.adminobjects.KeywordValuePair[] keyPairs,
                         com.ibm.atlas.util.soa.LocaleDescriptor localeDescr)
    throws com.ibm.atlas.exception.webservices.AtlasSOAException, RemoteException
  {
    EJSDeployedSupport s = container.getEJSDeployedSupport(this);

    Object[] theArguments = null;

    try {
      if (container.doesJaccNeedsEJBArguments(this)) {
        theArguments = new Object[3];
        theArguments[0] = className;
        theArguments[1] = keyPairs;
        theArguments[2] = localeDescr;
      } 
      // Index 4 identifies deleteItem; the method returns nothing, so there is no result to carry
      // past the finally.
      LasItemRegistrationBean beanRef = (LasItemRegistrationBean)container.preInvoke(this, 4, s, theArguments);

      beanRef.deleteItem(className,keyPairs,localeDescr);
    }
    catch (com.ibm.atlas.exception.webservices.AtlasSOAException ex) {
      s.setCheckedException(ex);
      throw ex;
    }
    catch (RemoteException ex) {
      s.setUncheckedException(ex);
    }
    catch (Throwable ex) {
      s.setUncheckedException(ex);
      throw new RemoteException("bean method raised unchecked exception", ex);
    }
    finally {
      try {
        container.postInvoke(this, 4, s);
      }
      finally {
        container.putEJSDeployedSupport(s);
      }
    }
  }

  public void deleteItemById(int itemID,
                             java.lang.String lastUpdateTime,
                             com.ibm.atlas.util.soa.LocaleDescriptor localeDescr)
    throws com.ibm.atlas.exception.webservices.AtlasSOAException, RemoteException
  {
    EJSDeployedSupport s = container.getEJSDeployedSupport(this);

    Object[] theArguments = null;

    try {
      if (container.doesJaccNeedsEJBArguments(this)) {
        theArguments = new Object[3];
        // Boxed for the object array, as in the other by-id methods.
        theArguments[0] = new Integer(itemID);
        theArguments[1] = lastUpdateTime;
        theArguments[2] = localeDescr;
      } 
      // Index 5 identifies deleteItemById and must match the postInvoke call below.
      LasItemRegistrationBean beanRef = (LasItemRegistrationBean)container.preInvoke(this, 5, s, theArguments);

      beanRef.deleteItemById(itemID,lastUpdateTime,localeDescr);
    }
    catch (com.ibm.atlas.exception.webservices.AtlasSOAException ex) {
      s.setCheckedException(ex);
      throw ex;
    }
    catch (RemoteException ex) {
      s.setUncheckedException(ex);
    }
    catch (Throwable ex) {
      s.setUncheckedException(ex);
      throw new RemoteException("bean method raised unchecked exception", ex);
    }
    finally {
      try {
        container.postInvoke(this, 5, s);
      }
      finally {
        container.putEJSDeployedSupport(s);
      }
    }
  }
}
