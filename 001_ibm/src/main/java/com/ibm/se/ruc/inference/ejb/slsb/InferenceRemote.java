/*
 * Offers the same three inference queries as an EJB remote business view, with the same parameter
 * lists and return type as InferenceLocal.
 */
package com.ibm.se.ruc.inference.ejb.slsb;

import com.ibm.se.ruc.utils.exceptions.ReusableComponentException;

import java.util.Map;

import javax.ejb.Remote;

@Remote
public interface InferenceRemote {
	/**
	 * Remote-view calls pass arguments and results by value, so a change to the returned maps does
	 * not reach the bean.
	 */
	public Map[] getChildren(boolean markInferredTags, boolean keepInferenceTag, boolean keepParentOfSiblings, boolean deepInference, String[] eventXML) throws ReusableComponentException;
	public Map[] getParent(boolean markInferredTags, boolean keepInferenceTag, boolean keepParentOfSiblings, boolean deepInference, String[] eventXML) throws ReusableComponentException;
	public Map[] getSiblings(boolean markInferredTags, boolean keepInferenceTag, boolean keepParentOfSiblings, boolean deepInference, String[] eventXML) throws ReusableComponentException;
}
