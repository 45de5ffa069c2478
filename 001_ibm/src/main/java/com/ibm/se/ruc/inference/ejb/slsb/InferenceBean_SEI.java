/*
 * Declares three inference queries (parent, siblings, children) as a java.rmi.Remote endpoint. All
 * three share one parameter list and return an array of maps.
 */
package com.ibm.se.ruc.inference.ejb.slsb;

import com.ibm.se.ruc.utils.exceptions.ReusableComponentException;

import java.rmi.Remote;
import java.util.Map;

/**
 * SEI of InferenceBean
 * It is implemented by EJB.
 *
 */
public interface InferenceBean_SEI extends Remote {
	/**
	 * Each method takes four plain booleans followed by an array of event XML strings, so callers
	 * must keep the flag order exactly as declared.
	 */
	public Map[] getParent(boolean markInferredTags, boolean keepInferenceTag, boolean keepParentOfSiblings, boolean deepInference, String[] eventXML) throws ReusableComponentException;
	public Map[] getSiblings(boolean markInferredTags, boolean keepInferenceTag, boolean keepParentOfSiblings, boolean deepInference, String[] eventXML) throws ReusableComponentException;
	public Map[] getChildren(boolean markInferredTags, boolean keepInferenceTag, boolean keepParentOfSiblings, boolean deepInference, String[] eventXML) throws ReusableComponentException;
}
