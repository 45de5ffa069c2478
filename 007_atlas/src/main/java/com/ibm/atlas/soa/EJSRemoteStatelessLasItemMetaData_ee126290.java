/*
 * Runs the one LasItemMetaData call inside the EJB container: it borrows an EJSDeployedSupport,
 * calls preInvoke with method index 0 to get the LasItemMetaDataBean, delegates to it, then calls
 * postInvoke with the same index and returns the support object in a nested finally.
 */
package com.ibm.atlas.soa;

import com.ibm.atlas.exception.webservices.AtlasSOAException;
import com.ibm.atlas.util.soa.LocaleDescriptor;
import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSWrapper;

import java.rmi.RemoteException;

public class EJSRemoteStatelessLasItemMetaData_ee126290 extends EJSWrapper implements LasItemMetaData {

   public EJSRemoteStatelessLasItemMetaData_ee126290()
	  throws java.rmi.RemoteException
   {
	  super();
   }

   public LasItemClass[] getItemClassDefinitions(LocaleDescriptor lcl_desc)
	  throws AtlasSOAException, java.rmi.RemoteException
   {
   	  EJSDeployedSupport _EJS_s = (EJSDeployedSupport)
		 container.getEJSDeployedSupport(this);

   	  Object[] _jacc_parms = null;
   	  int _jacc_numParms = 1;
	  LasItemClass[] _EJS_result = null;
   	  try {
   		  // The single argument is packed only when the container asks for arguments for its JACC
   		  // check.
   		  if ( container.doesJaccNeedsEJBArguments(this) )
   		  {
   			  _jacc_parms = new Object[_jacc_numParms];
   			  _jacc_parms[0] = lcl_desc;
   		  }

   		  LasItemMetaDataBean beanRef = (LasItemMetaDataBean) container.preInvoke(this, 0, _EJS_s, _jacc_parms);
		  _EJS_result = beanRef.getItemClassDefinitions(lcl_desc);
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
   		  // Any unchecked failure from the bean is recorded on the support object and reaches the
   		  // caller as a RemoteException that carries the cause.
   		  throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);
   	  }
   	  finally {
   		  try {
   			  container.postInvoke(this, 0, _EJS_s);
   		  }
   		  finally {
   			  container.putEJSDeployedSupport(_EJS_s);
   		  }
   	  }

	  return _EJS_result;
   }
}
