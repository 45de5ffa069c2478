/*
 * Runs each LasItemDetail call inside the EJB container: it borrows an EJSDeployedSupport, lets
 * preInvoke pick the bean instance, calls the same method on LasItemDetailBean, then runs
 * postInvoke in a finally block and hands the support object back. viewItem uses method index 0
 * and viewItemById uses index 1, and one call must pass the same index to preInvoke and
 * postInvoke. AtlasSOAException is recorded as checked and rethrown as is, while other Throwables
 * are recorded and wrapped in a RemoteException.
 */
package com.ibm.atlas.soa;

import com.ibm.atlas.adminobjects.KeywordValuePair;
import com.ibm.atlas.exception.webservices.AtlasSOAException;
import com.ibm.atlas.util.soa.LocaleDescriptor;
import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSWrapper;

import java.rmi.RemoteException;

public class EJSRemoteStatelessLasItemDetail_3d4e6d3c extends EJSWrapper implements LasItemDetail {

   public EJSRemoteStatelessLasItemDetail_3d4e6d3c()
      throws java.rmi.RemoteException
   {
      super();
   }

   public LasItem viewItem(String className, KeywordValuePair[] criteria, LocaleDescriptor targetLocale, String asOfDate)
      throws AtlasSOAException, java.rmi.RemoteException
   {
      EJSDeployedSupport _EJS_s = (EJSDeployedSupport)
         container.getEJSDeployedSupport(this);

      Object[] _jacc_parms = null;
      int _jacc_numParms = 4;
      LasItem _EJS_result = null;
      try {
// The argument array is built only when the container's JACC check asks for the call's arguments,
// and otherwise null goes to preInvoke, with _jacc_numParms matching the four parameters.
if ( container.doesJaccNeedsEJBArguments(this) )
{
         _jacc_parms = new Object[_jacc_numParms];
         _jacc_parms[0] = className;
         _jacc_parms[1] = criteria;
         _jacc_parms[2] = targetLocale;
         _jacc_parms[3] = asOfDate;
}

         LasItemDetailBean beanRef = (LasItemDetailBean) container.preInvoke(this, 0, _EJS_s, _jacc_parms);
         _EJS_result = beanRef.viewItem(className, criteria, targetLocale, asOfDate);
      }
      catch (AtlasSOAException ex) {
         _EJS_s.setCheckedException(ex);
         throw ex;
      }
      catch (java.rmi.RemoteException ex) {
         _EJS_s.setUncheckedException(ex);
      }
      catch (Throwable ex) {
         _EJS_s.setUncheckedException(ex);
         throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);
      }
      finally {
         try {
            container.postInvoke(this, 0, _EJS_s);
         }
         finally {
            // Kept in its own finally so the support object goes back to the container even when
            // postInvoke throws.
            container.putEJSDeployedSupport(_EJS_s);
         }
      }

      return _EJS_result;
   }

   public LasItem viewItemById(int itemKey, LocaleDescriptor targetLocale, String asOfDate)
      throws AtlasSOAException, java.rmi.RemoteException
   {
      EJSDeployedSupport _EJS_s = (EJSDeployedSupport)
         container.getEJSDeployedSupport(this);

      Object[] _jacc_parms = null;
      int _jacc_numParms = 3;
      LasItem _EJS_result = null;
      try {
if ( container.doesJaccNeedsEJBArguments(this) )
{
         _jacc_parms = new Object[_jacc_numParms];
         // The int key is boxed because the argument array holds Objects.
         _jacc_parms[0] = new Integer(itemKey);
         _jacc_parms[1] = targetLocale;
         _jacc_parms[2] = asOfDate;
}

         LasItemDetailBean beanRef = (LasItemDetailBean) container.preInvoke(this, 1, _EJS_s, _jacc_parms);
         _EJS_result = beanRef.viewItemById(itemKey, targetLocale, asOfDate);
      }
      catch (AtlasSOAException ex) {
         _EJS_s.setCheckedException(ex);
         throw ex;
      }
      catch (java.rmi.RemoteException ex) {
         _EJS_s.setUncheckedException(ex);
      }
      catch (Throwable ex) {
         _EJS_s.setUncheckedException(ex);
         throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);
      }
      finally {
         try {
            container.postInvoke(this, 1, _EJS_s);
         }
         finally {
            container.putEJSDeployedSupport(_EJS_s);
         }
      }

      return _EJS_result;
   }
}
