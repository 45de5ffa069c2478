/*
 * Offers the same three inference queries as an EJB local business view, so clients in the same
 * JVM can call them without catching RemoteException.
 */
package com.ibm.se.ruc.inference.ejb.slsb;

import com.ibm.se.ruc.utils.exceptions.ReusableComponentException;

import java.util.Map;

import javax.ejb.Local;

@Local
public interface InferenceLocal {
	/**
	 * Local-view calls pass the String array and returned maps by reference, so changes either
	 * side makes to them stay visible to the other.
	 */
	public Map[] getChildren(boolean markInferredTags, boolean keepInferenceTag, boolean keepParentOfSiblings, boolean deepInference, String[] eventXML) throws ReusableComponentException;
	public Map[] getParent(boolean markInferredTags, boolean keepInferenceTag, boolean keepParentOfSiblings, boolean deepInference, String[] eventXML) throws ReusableComponentException;
	public Map[] getSiblings(boolean markInferredTags, boolean keepInferenceTag, boolean keepParentOfSiblings, boolean deepInference, String[] eventXML) throws ReusableComponentException;
	
}
