/*
 * Serves as the remote business wrapper, which sends processAlert to the AlertHandlerBean instance
 * from preInvoke under method index 0. It differs from the local wrapper in how unchecked failures
 * reach the caller.
 */
package com.ibm.atlas.alert.handler;

import com.ibm.atlas.exception.AtlasException;
import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSWrapper;

import java.rmi.RemoteException;
import java.util.Map;

public class EJSRemoteStatelessAlertHandler_44b6846d
                extends EJSWrapper
                implements AlertHandler
{
    /**
     * Only calls super and passes on its RemoteException.
     */
    public EJSRemoteStatelessAlertHandler_44b6846d() throws RemoteException
    {
        super();
    }
    public void processAlert(String alertTypeName, Map attributes) throws AtlasException, RemoteException
    {
        EJSDeployedSupport _EJS_s = container.getEJSDeployedSupport(this);
       
        java.lang.Object[] _jacc_parms = null;
        try
        {
              if(container.doesJaccNeedsEJBArguments(this))
              {
                  _jacc_parms = new java.lang.Object[2];
                  _jacc_parms[0]=alertTypeName;
                  _jacc_parms[1]=attributes;
              }
 
             
              AlertHandlerBean beanRef = (AlertHandlerBean) (Object)
                container.preInvoke(this, 0, _EJS_s, _jacc_parms);
               beanRef.processAlert(alertTypeName, attributes);
            
        }
        catch (AtlasException ex)
        {
              // AtlasException is recorded and rethrown unchanged.
              _EJS_s.setCheckedException(ex);
              throw ex;
        }
        catch (RemoteException ex)
        {
              // A RemoteException from the call is recorded but not rethrown here.
              _EJS_s.setUncheckedException(ex);
        }
        catch (java.lang.Throwable ex)
        {
              // Any other throwable is recorded and rethrown as a RemoteException that carries it
              // as the cause, so remote callers receive only declared exception types.
              _EJS_s.setUncheckedException(ex);
              throw new RemoteException("bean method raised unchecked exception", ex);
        }
        finally
        {
            // Unlike in the local wrapper, a RemoteException from postInvoke is not caught and
            // leaves the method, though the finally still hands the support object back.
            try
            {
              container.postInvoke(this, 0, _EJS_s);
            }
            finally
            {
               container.putEJSDeployedSupport(_EJS_s); 
            }        
        }
    }
}
