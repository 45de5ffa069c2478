/*
 * Serves as the local business wrapper. processAlert runs on the AlertHandlerBean instance that
 * the container's preInvoke returns, under method index 0, and postInvoke and the return of the
 * support object always follow.
 */
package com.ibm.atlas.alert.handler;

import com.ibm.atlas.exception.AtlasException;
import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSLocalWrapper;

import java.rmi.RemoteException;
import java.util.Map;

public class EJSLocalStatelessAlertHandler_44b6846d
                extends EJSLocalWrapper
                implements AlertHandlerLocal
{
    public void processAlert(String alertTypeName, Map attributes) throws AtlasException
    {
        EJSDeployedSupport _EJS_s = container.getEJSDeployedSupport(this);
       
        java.lang.Object[] _jacc_parms = null;
        try
        {
           try
           {
              // Both arguments go into the array only when the container needs them for its
              // authorization check.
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
              // AtlasException, the declared checked type, is recorded and rethrown.
              // RemoteException and every other throwable are recorded as unchecked local
              // exceptions and are not rethrown here.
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
            try
            {
              // A RemoteException from postInvoke is recorded rather than propagated, and the
              // inner finally hands the support object back in every case.
              container.postInvoke(this, 0, _EJS_s);
            }catch(RemoteException ex){
               _EJS_s.setUncheckedLocalException(ex);
            }finally{
               container.putEJSDeployedSupport(_EJS_s); 
            }        
        }
    }
}
