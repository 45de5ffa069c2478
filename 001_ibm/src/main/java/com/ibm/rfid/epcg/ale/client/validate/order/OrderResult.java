/*
 * Holds the outcome of checking tag reads against an order: results per line item kept in a map
 * keyed by line item id, a set of tags that matched no line item, a completeness flag and an
 * optional stored validity. Instances come from Builder or from a generic group. Apart from
 * setValid, changes never alter an instance: merge and removeItem return new instances and copy
 * only the map or set they change, sharing the rest. isValid returns the stored flag when one is
 * set and otherwise derives validity. toGroup and toMap write the fields out under the same keys
 * that newInstance reads.
 */
package com.ibm.rfid.epcg.ale.client.validate.order;

import com.ibm.se.cmn.utils.exception.SensorEventException;
import com.ibm.sensorevent.model.generic.GenericAttribute;
import com.ibm.sensorevent.model.generic.IGenericAttribute;
import com.ibm.sensorevent.model.generic.IGenericGroup;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class OrderResult implements Serializable {

	private static final long serialVersionUID = 6532921241531257429L;

	static OrderResult newInstance(IGenericGroup dict) throws SensorEventException {

		Order order = Order.newInstance(dict);

		// Boolean.valueOf(String) gives true only for "true" in any letter case, so any other text
		// reads as false.
		boolean complete = Boolean.valueOf(dict.getAttribute("complete").getStringValue()).booleanValue();

		String[] unexpectedTags = dict.getAttribute("unexpectedTags").getStringArrayValue();

		LineItemResult[] lineItemResults = toLineItemResults(dict.getGroup("lineItems"));

		boolean unexpectedTagsAreRelevant = Boolean.valueOf(dict.getAttribute("unexpectedTagsAreRelevant")
				.getStringValue()).booleanValue();

		String valid = dict.getAttribute("valid").getStringValue();

		// valid is passed as a non-null Boolean here, but the constructor keeps it only when
		// complete is false; a complete result leaves it null and isValid derives it.
		return new OrderResult.Builder().order(order).complete(complete).unexpectedTags(unexpectedTags)
				.lineItemResults(lineItemResults).unexpectedTagsAreRelevant(unexpectedTagsAreRelevant)
				.valid(Boolean.valueOf(valid)).build();

	}

	/**
	 * Converts each child group, in the order getGroups returns them, into a LineItemResult; a
	 * group with no children yields an empty array.
	 */
	private static LineItemResult[] toLineItemResults(IGenericGroup group) throws SensorEventException {

		Collection<IGenericGroup> lineItemResultGroups = group.getGroups();

		Collection<LineItemResult> lineItemResults = new ArrayList<LineItemResult>(lineItemResultGroups.size());
		for (Iterator<IGenericGroup> iterator = lineItemResultGroups.iterator(); iterator.hasNext();) {
			IGenericGroup lineItemResultGroup = iterator.next();
			LineItemResult lineItemResult = LineItemResult.newInstance(lineItemResultGroup);
			lineItemResults.add(lineItemResult);
		}

		return lineItemResults.toArray(new LineItemResult[lineItemResults.size()]);

	}

	/**
	 * Unset fields stay false or null; build reaches the private constructor, which rejects a null
	 * order. Every setter returns this so calls can be chained.
	 */
	public static class Builder {
		private boolean complete;
		private LineItemResult[] lineItemResults;
		private Order order;
		private String[] unexpectedTags;
		private boolean unexpectedTagsAreRelevant;
		private Boolean valid;

		/**
		 * @return an instance of the current parameters
		 */
		public OrderResult build() {
			return new OrderResult(this);
		}

		public Builder complete(boolean complete) {
			this.complete = complete;
			return this;
		}

		public Builder lineItemResults(LineItemResult[] lineItemResults) {
			this.lineItemResults = lineItemResults;
			return this;
		}

		public Builder order(Order order) {
			this.order = order;
			return this;
		}

		public Builder unexpectedTags(String[] unexpectedTags) {
			this.unexpectedTags = unexpectedTags;
			return this;
		}

		public Builder unexpectedTagsAreRelevant(boolean unexpectedTagsAreRelevant) {
			this.unexpectedTagsAreRelevant = unexpectedTagsAreRelevant;
			return this;
		}

		public Builder valid(Boolean valid) {
			this.valid = valid;
			return this;
		}

	}

	public boolean areUnexpectedTagsRelevant() {
		return unexpectedTagsAreRelevant;
	}

	/**
	 * Filters a copy of the map's values, so removing valid results never touches the stored map;
	 * the order follows HashMap iteration, not the order of line items.
	 */
	public LineItemResult[] getInvalidLineItemResults() {

		// Remove valid results
		Collection<LineItemResult> c = new ArrayList<LineItemResult>(lineItemResults.values());
		for (Iterator<LineItemResult> i = c.iterator(); i.hasNext();) {
			LineItemResult r = i.next();
			if (r.isValid()) {
				i.remove();
			}
		}
		return c.toArray(new LineItemResult[c.size()]);
	}

	public LineItemResult[] getLineItemResults() {
		// The array order follows HashMap iteration and is unspecified.
		return (LineItemResult[]) lineItemResults.values().toArray(new LineItemResult[lineItemResults.size()]);
	}

	public Order getOrder() {
		return order;
	}

	public String[] getUnexpectedTags() {
		return (String[]) unexpectedTags.toArray(new String[unexpectedTags.size()]);
	}

	public boolean hasUnexpectedTags() {
		if (unexpectedTags.size() > 0) {
			return true;
		}
		return false;
	}

	public boolean isComplete() {
		return complete;
	}

	/**
	 * Derived validity is false when relevant unexpected tags exist, when any line item result is
	 * invalid, or when there are no line item results at all. Example: relevant is true and the
	 * tags are {"t1"}, so the result is false without looking at line items. The derived value is
	 * not stored, so each call checks again.
	 */
	public boolean isValid() {

		Boolean valid = this.valid;
		if (valid == null) {

			valid = Boolean.TRUE;

			// Check for unexpected tags
			if (unexpectedTagsAreRelevant && unexpectedTags.size() > 0) {
				valid = Boolean.FALSE;
			}

			// Check line item validity
			else if (!lineItemResults.isEmpty()) {
				for (Iterator<LineItemResult> i = lineItemResults.values().iterator(); i.hasNext();) {
					LineItemResult lineItemResult = i.next();
					if (!lineItemResult.isValid()) {
						valid = Boolean.FALSE;
						break;
					}
				}
			} else {
				valid = Boolean.FALSE;
			}
		}
		return valid.booleanValue();
	}

	/**
	 * Calls isValid, so the valid text may be derived. The set and the map print through their own
	 * toString.
	 */
	public String toString() {
		StringBuffer buffer = new StringBuffer();
		buffer.append("[OrderResult: complete=");
		buffer.append(this.complete);
		buffer.append(", valid=");
		buffer.append(this.isValid());
		buffer.append(", unexpectedTagsAreRelevant=");
		buffer.append(this.unexpectedTagsAreRelevant);
		buffer.append(", unexpectedTags=");
		buffer.append(this.unexpectedTags);
		buffer.append(", lineItemResults=");
		buffer.append(this.lineItemResults);
		buffer.append(", order=");
		buffer.append(this.order);
		buffer.append("]");
		return buffer.toString();
	}

	private final boolean complete;
	/**
	 * Maps line item id to LineItemResult, filled by the constructors.
	 */
	private final Map lineItemResults;
	private final Order order;
	private final Set unexpectedTags;

	private final boolean unexpectedTagsAreRelevant;

	/**
	 * Null means isValid derives validity; it is set only for incomplete results built by Builder,
	 * or later by setValid.
	 */
	private volatile Boolean valid;

	/**
	 * Throws NullPointerException when order is null. If two results share a line item id, the
	 * later one overwrites the earlier in the map.
	 */
	private OrderResult(Builder builder) {

		this.complete = builder.complete;
		this.order = builder.order;

		if (this.order == null) {
			throw new NullPointerException(Constants.NullParameterError + "order");
		}

		LineItemResult[] lineItemResults = null;

		lineItemResults = builder.lineItemResults;

		String[] unexpectedTags = builder.unexpectedTags;
		if (unexpectedTags == null) {
			this.unexpectedTags = new HashSet<String>(0);
		} else {
			// Duplicate tags in the array collapse into one set entry.
			this.unexpectedTags = new HashSet<String>(Arrays.asList(unexpectedTags));
		}
		this.unexpectedTagsAreRelevant = builder.unexpectedTagsAreRelevant;

		this.lineItemResults = new HashMap();
		if (lineItemResults != null) {
			for (int i = 0; i < lineItemResults.length; i++) {
				this.lineItemResults.put(lineItemResults[i].getLineItem().getId(), lineItemResults[i]);
			}
		}

		// If complete, make sure all line item results are represented
		if (this.complete) {

			LineItem[] lineItems = order.getLineItems();
			if (this.lineItemResults.size() != lineItems.length) {
				for (int i = 0; i < lineItems.length; i++) {
					LineItem lineItem = lineItems[i];
					if (!this.lineItemResults.containsKey(lineItem.getId())) {
						this.lineItemResults.put(lineItem.getId(), new LineItemResult.Builder().lineItem(lineItem)
								.build());

					}
				}
			}
		}

		// If incomplete, set available fields
		else {
			// Only an incomplete result keeps the validity given to the builder.
			this.valid = builder.valid;
		}

	}

	/**
	 * Used by merge and removeItem. The result is always complete and valid stays null so isValid
	 * derives it; the map and set are stored as passed, without copying and without filling
	 * missing line items.
	 */
	private OrderResult(Order order, Map lineItemResultMap, Set unexpectedTags, boolean unexpectedTagsAreRelevant) {
		this.order = order;
		this.lineItemResults = lineItemResultMap;
		this.unexpectedTags = unexpectedTags;
		this.complete = true;
		this.unexpectedTagsAreRelevant = unexpectedTagsAreRelevant;
	}

	/**
	 * Changes the caller's set in place, removing tags already known as unexpected, and returns
	 * that same set.
	 */
	Set computeNewUnexpectedTags(Set readItems) {
		readItems.removeAll(this.unexpectedTags);
		return readItems;
	}

	/**
	 * Returns null when no result exists for the id.
	 */
	LineItemResult getLineItemResult(String lineItemId) {
		return (LineItemResult) this.lineItemResults.get(lineItemId);
	}

	/**
	 * Neither input is changed: the tags are a union in a new set, and the map is a copy. Example:
	 * this holds A and B and the update holds B and C, so the result holds A, B merged through
	 * LineItemResult.merge, and C taken as is.
	 */
	OrderResult merge(OrderResult orderResultUpdateResult) {

		Set unexpectedTags = new HashSet(this.unexpectedTags);
		unexpectedTags.addAll(orderResultUpdateResult.unexpectedTags);

		Map lineItemResultMap = new HashMap(this.lineItemResults);
		for (Iterator i = orderResultUpdateResult.lineItemResults.values().iterator(); i.hasNext();) {

			LineItemResult current = (LineItemResult) i.next();
			LineItemResult previous = (LineItemResult) lineItemResultMap.get(current.getLineItem().getId());
			if (previous == null) {
				lineItemResultMap.put(current.getLineItem().getId(), current);
			} else {
				lineItemResultMap.put(previous.getLineItem().getId(), previous.merge(current));
			}
		}
		return new OrderResult(this.order, lineItemResultMap, unexpectedTags, this.unexpectedTagsAreRelevant);
	}

	/**
	 * An unexpected tag is removed first. Otherwise the first line item result that contains the
	 * tag, in HashMap order, is replaced in a copy of the map. Returns null when the tag is found
	 * nowhere.
	 */
	OrderResult removeItem(String tag) {

		// Determine whether the tag is expected

		// Case: the item is unexpected
		if (this.unexpectedTags.contains(tag)) {
			Set unexpectedTags = new HashSet(this.unexpectedTags);
			unexpectedTags.remove(tag);
			return new OrderResult(this.order, this.lineItemResults, unexpectedTags, this.unexpectedTagsAreRelevant);
		}

		// Find the line item result that contains the item
		else {

			for (Iterator i = this.lineItemResults.values().iterator(); i.hasNext();) {
				LineItemResult previous = (LineItemResult) i.next();
				if (previous.containsItem(tag)) {
					LineItemResult current = previous.removeItem(tag);

					// Replace the line item result in a copy of the map
					Map map = new HashMap(this.lineItemResults);
					map.put(current.getLineItem().getId(), current);

					return new OrderResult(this.order, map, this.unexpectedTags, this.unexpectedTagsAreRelevant);
				}
			}
		}

		// Case: no line item contains the item
		return null;
	}

	/**
	 * Overrides any derived validity from then on.
	 */
	void setValid(boolean valid) {
		this.valid = valid ? Boolean.TRUE : Boolean.FALSE;
	}

	/**
	 * The order writes its fields first. valid is written as isValid's answer, and each line item
	 * result goes into the child group of "lineItems" named by its line item id.
	 */
	void toGroup(IGenericGroup dict) throws SensorEventException {

		this.order.toGroup(dict);

		IGenericAttribute attribute = GenericAttribute.getInstance("complete");
		attribute.setStringValue(String.valueOf(this.complete));
		dict.addAttribute(attribute);

		attribute = GenericAttribute.getInstance("unexpectedTagsAreRelevant");
		attribute.setStringValue(String.valueOf(this.unexpectedTagsAreRelevant));
		dict.addAttribute(attribute);

		attribute = GenericAttribute.getInstance("unexpectedTags");
		attribute.setStringArrayValue((String[]) this.unexpectedTags.toArray(new String[this.unexpectedTags.size()]));
		dict.addAttribute(attribute);

		attribute = GenericAttribute.getInstance("valid");
		attribute.setStringValue(String.valueOf(this.isValid()));
		dict.addAttribute(attribute);

		IGenericGroup lineItemsDict = dict.getGroup("lineItems");
		for (Iterator i = this.lineItemResults.values().iterator(); i.hasNext();) {
			LineItemResult lineItemResult = (LineItemResult) i.next();
			IGenericGroup lineItemDict = lineItemsDict.getGroup(lineItemResult.getLineItem().getId());
			lineItemResult.toGroup(lineItemDict);
		}
	}

	/**
	 * Starts from the order's own map and adds this result's fields; "lineItems" maps each line
	 * item id to that result's own map.
	 */
	Map toMap() {
		Map dict = this.order.toMap();
		dict.put("complete", String.valueOf(this.complete));
		dict.put("unexpectedTagsAreRelevant", String.valueOf(this.unexpectedTagsAreRelevant));
		dict.put("unexpectedTags", this.unexpectedTags.toArray(new String[this.unexpectedTags.size()]));
		dict.put("valid", String.valueOf(this.isValid()));

		Map lineItemResultMap = new HashMap();
		for (Iterator i = this.lineItemResults.values().iterator(); i.hasNext();) {
			LineItemResult lineItemResult = (LineItemResult) i.next();
			lineItemResultMap.put(lineItemResult.getLineItem().getId(), lineItemResult.toMap());
		}
		dict.put("lineItems", lineItemResultMap);

		return dict;
	}
}
