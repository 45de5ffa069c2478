/*
 * Serves as the local home for the alert handler bean. create and remove each wrap the call in
 * container preInvoke and postInvoke under their own method index, 0 and 1. They pass argument
 * arrays for authorization only when the container asks for them. create gets a local bean
 * reference through the home bean's create_Local, and remove forwards the primary key.
 */
package com.ibm.atlas.alert.handler;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSLocalWrapper;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.RemoveException;

public class EJSLocalStatelessAlertHandlerHome_44b6846d
                extends EJSLocalWrapper
                implements AlertHandlerLocalHome
{
    /**
     * A checked CreateException is recorded and rethrown. Any other failure is recorded as an
     * unchecked local exception and is not rethrown by this method, which leaves _EJS_result null.
     */
    public AlertHandlerLocal create() throws CreateException
    {
        EJSDeployedSupport _EJS_s = container.getEJSDeployedSupport(this);
       
        java.lang.Object[] _jacc_parms = null;
        AlertHandlerLocal _EJS_result = null;
        try
        {
           try
           {
              // create takes no arguments, so the array is empty; it stays null when the container
              // does not need it.
              if(container.doesJaccNeedsEJBArguments(this))
                  _jacc_parms = new java.lang.Object[0];
 
             
              EJSStatelessAlertHandlerHomeBean_44b6846d _EJS_beanRef = (EJSStatelessAlertHandlerHomeBean_44b6846d) (Object)
                container.preInvoke(this, 0, _EJS_s, _jacc_parms);
              _EJS_result = _EJS_beanRef.create_Local();
            }
            catch (CreateException ex)
            {
              _EJS_s.setCheckedException(ex);
              throw ex;
            }
            catch (RemoteException ex)
            {
              _EJS_s.setUncheckedLocalException(ex);
            }
            catch (java.lang.Throwable ex)
            {
              _EJS_s.setUncheckedLocalException(ex);
            }
        }
        finally
        {
            // putEJSDeployedSupport sits in an inner finally, so the support object is handed back
            // even when postInvoke throws. A RemoteException from postInvoke is recorded, not
            // thrown.
            try
            {
              container.postInvoke(this, 0, _EJS_s);
            }catch(RemoteException ex){
               _EJS_s.setUncheckedLocalException(ex);
            }finally{
               container.putEJSDeployedSupport(_EJS_s); 
            }        
        }
        return _EJS_result;
    }

    /**
     * Uses the same wrapping as create under method index 1. RemoveException is rethrown, while
     * EJBException, RemoteException and any other throwable are only recorded.
     */
    public void remove(Object primaryKey) throws RemoveException, EJBException
    {
        EJSDeployedSupport _EJS_s = container.getEJSDeployedSupport(this);
       
        java.lang.Object[] _jacc_parms = null;
        try
        {
           try
           {
              if(container.doesJaccNeedsEJBArguments(this))
              {
                  _jacc_parms = new java.lang.Object[1];
                  _jacc_parms[0]=primaryKey;
              }
 
             
              EJSStatelessAlertHandlerHomeBean_44b6846d _EJS_beanRef = (EJSStatelessAlertHandlerHomeBean_44b6846d) (Object)
                container.preInvoke(this, 1, _EJS_s, _jacc_parms);
               _EJS_beanRef.remove(primaryKey);
            }
            catch (RemoveException ex)
            {
              _EJS_s.setCheckedException(ex);
              throw ex;
            }
            catch (EJBException ex)
            {
              _EJS_s.setUncheckedLocalException(ex);
            }
            catch (RemoteException ex)
            {
              _EJS_s.setUncheckedLocalException(ex);
            }
            catch (java.lang.Throwable ex)
            {
              _EJS_s.setUncheckedLocalException(ex);
            }
        }
        finally
        {
            try
            {
              container.postInvoke(this, 1, _EJS_s);
            }catch(RemoteException ex){
               _EJS_s.setUncheckedLocalException(ex);
            }finally{
               container.putEJSDeployedSupport(_EJS_s); 
            }        
        }
    }
}
