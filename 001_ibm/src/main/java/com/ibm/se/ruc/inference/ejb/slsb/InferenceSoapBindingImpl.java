/*
 * Session bean class in the EJB 2.x style: it implements javax.ejb.SessionBean, so the container
 * calls setSessionContext and then ejbCreate before any business method, and calls ejbActivate,
 * ejbPassivate and ejbRemove around its life. All of these callbacks have empty bodies.
 */
package com.ibm.se.ruc.inference.ejb.slsb;

import com.ibm.se.ruc.utils.exceptions.ReusableComponentException;

import java.rmi.RemoteException;
import java.util.Map;

import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

public class InferenceSoapBindingImpl implements SessionBean {
    /**
     * Holds the container-supplied context; it stays null until setSessionContext runs.
     */
    private SessionContext sessionContext = null;

    public InferenceSoapBindingImpl () { }

    public void ejbActivate () { }

    public void ejbCreate () { }

    public void ejbPassivate () { }

    public void ejbRemove () { }

    public SessionContext getSessionContext () { return this.sessionContext; }

    public void setSessionContext (SessionContext sc) { this.sessionContext = sc; }

	/**
	 * Takes the same parameters as InferenceBean_SEI.getParent, with the array named EPCs, and
	 * also declares RemoteException.
	 */
	public Map[] getParent(boolean markInferredTags,
			boolean keepInferenceTag, boolean keepParentOfSiblings,
			boolean deepInference, String[] EPCs) throws RemoteException,
			ReusableComponentException {
		return null;
	}

	public Map[] getSiblings(boolean markInferredTags,
			boolean keepInferenceTag, boolean keepParentOfSiblings,
			boolean deepInference, String[] EPCs) throws RemoteException,
			ReusableComponentException {
		return null;
	}

	public Map[] getChildren(boolean markInferredTags,
			boolean keepInferenceTag, boolean keepParentOfSiblings,
			boolean deepInference, String[] EPCs) throws RemoteException,
			ReusableComponentException {
		return null;
	}
}
