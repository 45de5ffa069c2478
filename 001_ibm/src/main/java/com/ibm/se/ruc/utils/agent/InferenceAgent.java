/*
 * Answers parent, child and sibling queries over EPC tags by handing each queried EPC to the
 * aggregation inference backend from the base class, along with the system and agent properties.
 * getChildren and getParent collect the backend's maps, which are keyed by "tag". They can add the
 * queried EPC itself, and they mark as "inferred" any entry whose tag was not queried. getSiblings
 * builds on both: it calls getParent, feeds the parents' tags into getChildren, and can put the
 * parents first and drop the queried EPCs. A NamingException is logged and rethrown as
 * InferenceRUCException, and an empty collection comes back as null rather than an empty array.
 */
package com.ibm.se.ruc.utils.agent;

import com.ibm.se.cmn.utils.logger.RUCLogger;
import com.ibm.se.rt.utils.locator.WSEResourceLocator;
import com.ibm.se.ruc.utils.backend.interfaces.AggregationInferenceBackendInterface;
import com.ibm.se.ruc.utils.exceptions.InferenceRUCException;
import com.ibm.se.ruc.utils.exceptions.ReusableComponentException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import javax.naming.NamingException;

/**
 * 
 * This class provides Inference methods (children, parent and siblings of EPCs), answered by the
 * aggregation inference backend.
 * 
 * Inference methods return an array of <code>map</code>s, one per inferred tag.
 * 
 **/

@SuppressWarnings("unchecked")
public class InferenceAgent extends AbstractRUCAgent {

	public static final String COPYRIGHT = "Licensed Materials - Property of IBM " + //
	"5724-Y62 WebSphere Sensor Events (c) Copyright IBM Corp. 2009  All rights reserved. " + //
	"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Bundle holding the trace text that is logged before the backend lookup.
	 */
	private static final String RESOURCE_BUNDLE_NAME = "com.ibm.se.cmn.utils.resources.WseResourcesBundle";

	public InferenceAgent() {
		super("InferenceAgent");
	}

	/**
	 * @param sourceId
	 */
	public InferenceAgent(String sourceId) {
		// The agent name is fixed, and the source id is stored only after the base constructor has
		// run.
		super("InferenceAgent");
		setSourceid(sourceId);
	}

	/**
	 * Returns the children of the given EPCs, or null if none were found.
	 * 
	 * @throws ReusableComponentException 
	 */
	public Map<String, Object>[] getChildren(boolean markInferredTags, boolean keepInferenceTag,
			boolean keepParentOfSiblings, boolean deepInference, String[] EPCs)
			throws ReusableComponentException {
		final String methodName = "getChildren";
		if (RUCLogger.singleton().isTraceEnabled()) {
			RUCLogger.singleton().traceEntry(this, methodName);
			RUCLogger.singleton().trace(this, methodName,
					WSEResourceLocator.singleton().getResourceBundle(RESOURCE_BUNDLE_NAME).getString("com.ibm.se.ruc.LOOKUP.BACKEND"));
		}
		Map<String, Object>[] result = null;
		//lookup the actual backend
		AggregationInferenceBackendInterface backend = getTargetAggregationInferenceBackend();
		ArrayList<Map<String, Object>> allChildren = new ArrayList<Map<String, Object>>();
		// Holds every queried EPC, so that queried tags can later be told apart from inferred
		// ones; a null EPCs array gives an empty set.
		HashSet<String> epcsFromQuery = new HashSet<String>((EPCs == null) ? 0 : EPCs.length);
		try {
			if (EPCs != null) {
				for (String currEPC : EPCs) {
					epcsFromQuery.add(currEPC);
					Map<String, Object>[] theseChildren;
					// Deep inference asks for leaf children; otherwise only the immediate children
					// are returned.
					if (deepInference) {
						theseChildren = backend.getLeafChildren(currEPC, getSystemProperties(), getAllAgentProperties());
					} else {
						theseChildren = backend.getImmediateChildren(currEPC, getSystemProperties(), getAllAgentProperties());
					}
					// The backend may return null for an EPC; that EPC then adds no children.
					if (theseChildren != null) {
						for (Map<String, Object> currChild : theseChildren) {
							allChildren.add(currChild);
						}
					}
					// Adds an entry for the queried EPC after its children, holding only "tag".
					// Because that tag is in the query set, the entry never gets marked inferred.
					if (keepInferenceTag) {
						HashMap<String, Object> me = new HashMap<String, Object>();
						me.put("tag", currEPC);
						allChildren.add(me);
					}
				}
			}
			// Marking waits until all EPCs are processed so the set is complete. For example, with
			// EPCs {A, B} where B is a child of A, B comes back as a child of A but stays unmarked
			// because B was queried.
			for (Map<String, Object> currChild : allChildren) {
				if (markInferredTags) {
					// tags that were not part of the query are inferred
					if (!epcsFromQuery.contains(currChild.get("tag"))) {
						// The flag is the String "true", written straight into the maps the
						// backend returned.
						currChild.put("inferred", "true");
					}
				}
			}
			// An empty collection returns null, not a zero-length array.
			if (allChildren.size() > 0) {
				// Java cannot create a generic array, so a raw Map array is built; the class-level
				// unchecked suppression covers this.
				result = new Map[allChildren.size()];
				allChildren.toArray(result);
			}
		} catch (NamingException e) {
			RUCLogger.singleton().exception(this, methodName, e);
			throw new InferenceRUCException(e);
		} finally {
			if (RUCLogger.singleton().isTraceEnabled()) {
				RUCLogger.singleton().traceExit(this, methodName);
			}
		}
		return result;
	}

	/**
	 * Returns one parent map per given EPC, or null if no EPCs were given.
	 * 
	 * @throws ReusableComponentException 
	 */
	public Map<String, Object>[] getParent(boolean markInferredTags, boolean keepInferenceTag,
			boolean keepParentOfSiblings, boolean deepInference, String[] EPCs)
			throws ReusableComponentException {
		final String methodName = "getParent";
		if (RUCLogger.singleton().isTraceEnabled()) {
			RUCLogger.singleton().traceEntry(this, methodName);
			RUCLogger.singleton().trace(this, methodName,
					WSEResourceLocator.singleton().getResourceBundle(RESOURCE_BUNDLE_NAME).getString("com.ibm.se.ruc.LOOKUP.BACKEND"));
		}
		Map<String, Object>[] result = null;
		//lookup the actual backend
		AggregationInferenceBackendInterface backend = getTargetAggregationInferenceBackend();
		ArrayList<Map<String, Object>> parents = new ArrayList<Map<String, Object>>();
		HashSet<String> epcsFromQuery = new HashSet<String>((EPCs == null) ? 0 : EPCs.length);
		try {
			if (EPCs != null) {
				for (String currEPC : EPCs) {
					if (RUCLogger.singleton().isTraceEnabled()) {
						RUCLogger.singleton().trace(this, methodName,"Querying parent for EPC: " + currEPC);
					}
					epcsFromQuery.add(currEPC);
					Map<String, Object> parent;
					// Deep inference asks for the root parent instead of the immediate parent.
					if (deepInference) {
						parent = backend.getRootParent(currEPC, getSystemProperties(), getAllAgentProperties());
					} else {
						parent = backend.getImmediateParent(currEPC, getSystemProperties(), getAllAgentProperties());
					}
					if (RUCLogger.singleton().isTraceEnabled()) {
						RUCLogger.singleton().trace(this, methodName,"Parent for EPC: " + currEPC + " was returned as: " + parent);
					}
					// A missing parent becomes an empty map, so each queried EPC still yields one
					// entry in query order. The placeholder has no "tag", so markInferredTags
					// marks it inferred.
					if (parent == null) {
						parent = new HashMap<String, Object>(1);
					}
					if (keepInferenceTag) {
						// "child" records which queried EPC this parent belongs to.
						parent.put("child", currEPC);
					}
					parents.add(parent);
				}
			}
			for (Map<String, Object> currParent : parents) {
				if (markInferredTags) {
					// tags that were not part of the query are inferred
					if (!epcsFromQuery.contains(currParent.get("tag"))) {
						currParent.put("inferred", "true");
					}
				}
			}
			// Since every EPC adds an entry, the result is null only when EPCs is null or empty.
			if (parents.size() > 0) {
				result = new HashMap[parents.size()];
				parents.toArray(result);
			}
		} catch (NamingException e) {
			RUCLogger.singleton().exception(this, methodName, e);
			throw new InferenceRUCException(e);
		} finally {
			if (RUCLogger.singleton().isTraceEnabled()) {
				RUCLogger.singleton().traceExit(this, methodName);
			}
		}
		return result;
	}

	/**
	 * Returns the siblings of the given EPCs, i.e. the children of their parents,
	 * or null if none were found.
	 * markInferredTags: mark tags not from the query as inferred
	 * keepInferenceTag: keep the queried tags in the result
	 * keepParentOfSiblings: put the parents in front of the siblings
	 * deepInference: use root parents and leaf children
	 * EPCs: the queried tags
	 */
	public Map<String, Object>[] getSiblings(boolean markInferredTags, boolean keepInferenceTag,
			boolean keepParentOfSiblings, boolean deepInference, String[] EPCs)
			throws ReusableComponentException {
		final String methodName = "getSiblings";
		if (RUCLogger.singleton().isTraceEnabled()) {
			RUCLogger.singleton().traceEntry(this, methodName);
		}
		Map<String, Object>[] result = null;

		//First look up the parents of the queried EPCs
		Map<String, Object>[] parents = getParent(markInferredTags, keepInferenceTag,
				keepParentOfSiblings, deepInference, EPCs);
		if (RUCLogger.singleton().isTraceEnabled()) {
			RUCLogger.singleton().trace(this, methodName,"Called getParent, checking if returned Map [] is null");
		}
		// Parents come back null only when no EPCs were given.
		if ((parents != null) && (parents.length > 0)) {
			if (RUCLogger.singleton().isTraceEnabled()) {
				RUCLogger.singleton().trace(this, methodName,"parents not null, first Map is: " + parents[0]);
			}
			ArrayList<String> arrayParentEPCs = new ArrayList<String>();
			// Parent tags are collected in order and duplicates are kept. If two queried EPCs
			// share one parent, that parent is queried twice and its children appear twice.
			for (int i = 0; i < parents.length; i++) {
				String tag = (String) parents[i].get("tag");
				arrayParentEPCs.add(tag);
				if (RUCLogger.singleton().isTraceEnabled()) {
					RUCLogger.singleton().trace(this, methodName,"Adding Parent Tag: " + tag);
				}
			}
			String[] parentEPCs = new String[arrayParentEPCs.size()];
			arrayParentEPCs.toArray(parentEPCs);
			
			//Then look up the children of those parents
			Map<String, Object>[] children = getChildren(markInferredTags, keepInferenceTag,
					keepParentOfSiblings, deepInference, parentEPCs);
			if (RUCLogger.singleton().isTraceEnabled()) {
				RUCLogger.singleton().trace(this, methodName,"Called getChildren, checking if returned Map [] is null");
			}
			// In the getChildren call, keepInferenceTag appends the parent tags themselves, and
			// inferred-marking compares against the parent tags. A queried EPC found among its
			// parent's children is therefore marked "inferred".
			if ((children != null) && (children.length > 0)) {
				if (RUCLogger.singleton().isTraceEnabled()) {
					RUCLogger.singleton().trace(this, methodName,"children not null, number of children returned is: " + children.length);
				}
				if (keepParentOfSiblings) {
					// For example, 2 parents and 5 children give 7 slots: parents at 0 to 1 and
					// children at 2 to 6. The parent count includes any placeholder parents.
					result = new Map[children.length + parents.length];
					System.arraycopy(parents, 0, result, 0, parents.length);
					System.arraycopy(children, 0, result, parents.length, children.length);
				} else {
					result = children;
				}
				// Queried EPCs show up again as children of their own parents. When they are not
				// to be kept, entries whose "tag" matches a queried EPC are removed, and this also
				// removes prepended parents with such a tag.
				if (!keepInferenceTag && (EPCs != null) && (EPCs.length > 0)) {
					HashSet<String> epcsFromQuery = new HashSet<String>(EPCs.length);
					for (String currEPC : EPCs) {
						epcsFromQuery.add(currEPC);
					}
					// Raw Map is used because the entries come from the raw result array.
					ArrayList<Map> resultList = new ArrayList<Map>(result.length);
					for (Map currSibling : result) {
						if (!epcsFromQuery.contains(currSibling.get("tag"))) {
							resultList.add(currSibling);
							if (RUCLogger.singleton().isTraceEnabled()) {
								RUCLogger.singleton().trace(this, methodName, "Adding sibling, not from original inference query: " + currSibling.get("tag"));
							}
						} else {
							if (RUCLogger.singleton().isTraceEnabled()) {
								RUCLogger.singleton().trace(this, methodName, "Not adding sibling, from original inference query: " + currSibling.get("tag"));
							}							
						}
					}
					// Filtering can leave a zero-length array instead of null. For example, one
					// EPC whose parent's only child is that EPC, with keepParentOfSiblings false,
					// gives one child that is then filtered out.
					result = new Map[resultList.size()];
					resultList.toArray(result);
				}
			}
		}
		// Unlike the other two methods, the exit trace is not in a finally block, so an exception
		// from getParent or getChildren skips it.
		if (RUCLogger.singleton().isTraceEnabled()) {
			RUCLogger.singleton().traceExit(this, methodName);
		}
		return result;
	}
}
