/*
 * Pairs a line item with the distinct tag strings read for it and a reported total count, and
 * judges them against the expected quantity. The Builder constructor compiles a tag pattern from
 * the line item's company prefix and item reference. isValid requires the total count to equal the
 * quantity and every tag to match that pattern. merge and removeItem return new results that reuse
 * the compiled program and reset the total count to the new tag set size. toGroup and toMap extend
 * the line item's own output with the tags and the total count.
 */
package com.ibm.rfid.epcg.ale.client.validate.order;

import com.ibm.se.cmn.utils.exception.SensorEventException;
import com.ibm.sensorevent.model.generic.GenericAttribute;
import com.ibm.sensorevent.model.generic.IGenericAttribute;
import com.ibm.sensorevent.model.generic.IGenericGroup;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.apache.regexp.RE;
import org.apache.regexp.RECompiler;
import org.apache.regexp.REProgram;

public class LineItemResult implements Serializable {

	/**
	 * A missing tags attribute gives an empty tag set, and a missing totalCount gives 0. A present
	 * totalCount is parsed from the string that toGroup writes.
	 */
	static LineItemResult newInstance(IGenericGroup group) throws SensorEventException {
		LineItem lineItem = LineItem.newInstance(group);
		String[] tags = null;
		IGenericAttribute attribute = group.getAttribute("tags");
		if (attribute != null) {
			tags = attribute.getStringArrayValue();
		}
		String strCount = "0";
		attribute = group.getAttribute("totalCount");
		if (attribute != null) {
			strCount = attribute.getStringValue();
		}
		int count = Integer.parseInt(strCount);
		return new LineItemResult.Builder().lineItem(lineItem).tags(tags).totalCount(count).build();
	}

	private static final long serialVersionUID = 6439477135664433962L;

	private final LineItem lineItem;
	private final REProgram program;
	/**
	 * A set, so duplicate tags collapse: for example, {"a","a","b"} gives getCount 2.
	 */
	private final Set tags;
	private final int totalCount;

	private LineItemResult(Builder builder) {
		lineItem = builder.lineItem;
		if (lineItem == null) {
			throw new IllegalArgumentException(new StringBuilder(Constants.NullParameterError).append("lineItem")
					.toString());
		}
		String[] args = builder.tags;
		if (args == null) {
			tags = new HashSet(0);
		} else {
			tags = new HashSet(Arrays.asList(args));
		}
		// With prefix 0614141 and reference 812345, the pattern matches
		// urn:epc:tag:sgtin-96:3.0614141.812345.6789.
		program = new RECompiler().compile(new StringBuilder("urn:epc:tag:sgtin-96:[0-7]\\.")
				.append(lineItem.getCompanyPrefix()).append("\\.").append(lineItem.getItemReference()).append(
						"\\.[0-9]{1,12}").toString());
		// Taken as given and not checked against the size of the tag set, so getCount and
		// getTotalCount can differ.
		totalCount = builder.totalCount;
	}

	/**
	 * Used by merge and removeItem; it skips the null check and recompiles nothing.
	 */
	private LineItemResult(LineItem lineItem, Set tags, int totalCount, REProgram program) {
		this.lineItem = lineItem;
		this.tags = tags;
		this.totalCount = totalCount;
		this.program = program;
	}

	public int getCount() {
		return tags.size();
	}

	public int getExpectedCount() {
		return lineItem.getQuantity();
	}

	public LineItem getLineItem() {
		return lineItem;
	}

	/**
	 * For example, quantity 5 and totalCount 7 give 2, while totalCount 3 is clamped to 0.
	 */
	public int getOverage() {
		int overage = totalCount - lineItem.getQuantity();
		if (overage < 0) {
			overage = 0;
		}
		return overage;
	}

	public String[] getTags() {
		return (String[]) tags.toArray(new String[tags.size()]);
	}

	public int getTotalCount() {
		return totalCount;
	}

	public int getUnderage() {
		// For example, quantity 5 and totalCount 3 give 2, while totalCount 8 is clamped to 0.
		int underage = lineItem.getQuantity() - totalCount;
		if (underage < 0) {
			underage = 0;
		}
		return underage;
	}

	public boolean hasOverage() {
		boolean hasOverage = false;
		if (getOverage() > 0) {
			hasOverage = true;
		}
		return hasOverage;
	}

	public boolean hasUnderage() {
		boolean hasUnderage = false;
		if (getUnderage() > 0) {
			hasUnderage = true;
		}
		return hasUnderage;
	}

	/**
	 * The count check runs first. With a matching count and no tags, the result is true.
	 */
	public boolean isValid() {
		if (totalCount != lineItem.getQuantity()) {
			return false;
		}
		// A new RE is built from the shared program on each call.
		RE regularExpression = new RE(program);
		Iterator it = tags.iterator();
		while (it.hasNext()) {
			String tag = (String) it.next();
			if (!regularExpression.match(tag)) {
				return false;
			}
		}
		return true;
	}

	public String toString() {
		StringBuffer buffer = new StringBuffer();
		buffer.append("[LineItemResult: ");
		buffer.append("valid=");
		// Runs the pattern over all tags each time toString is called.
		buffer.append(isValid());
		buffer.append(", count=");
		buffer.append(getCount());
		buffer.append(", expectedCount=");
		buffer.append(getExpectedCount());
		buffer.append(", lineItem=");
		buffer.append(getLineItem());
		buffer.append(", overage=");
		buffer.append(getOverage());
		buffer.append(", tags=");
		buffer.append(tags);
		buffer.append(", totalCount=");
		buffer.append(getTotalCount());
		buffer.append(", underage=");
		buffer.append(getUnderage());
		buffer.append("]");
		return buffer.toString();
	}

	/**
	 * Returns the given tags not already held. For example, held {a,b} and given {b,c} give {c},
	 * in no fixed order.
	 */
	String[] computeNewTags(String[] newTags) {
		Collection subtracted = new HashSet(Arrays.asList(newTags));
		subtracted.removeAll(tags);
		return (String[]) subtracted.toArray(new String[subtracted.size()]);
	}

	boolean containsItem(String tag) {
		return tags.contains(tag);
	}

	/**
	 * The other result's line item is ignored. Held {a,b} merged with {b,c} gives totalCount 3.
	 */
	LineItemResult merge(LineItemResult setLineItem) {
		Set newTags = new HashSet(tags);
		newTags.addAll(setLineItem.tags);
		return new LineItemResult(lineItem, newTags, newTags.size(), program);
	}

	/**
	 * The total count is reset to the set size even when the tag was not held.
	 */
	LineItemResult removeItem(String itemData) {
		Set newTags = new HashSet(tags);
		newTags.remove(itemData);
		return new LineItemResult(lineItem, newTags, newTags.size(), program);
	}

	/**
	 * totalCount is written as a string, which newInstance parses back.
	 */
	void toGroup(IGenericGroup group) throws SensorEventException {
		this.lineItem.toGroup(group);
		IGenericAttribute attribute = GenericAttribute.getInstance("tags");
		attribute.setStringArrayValue((String[]) tags.toArray(new String[tags.size()]));
		group.addAttribute(attribute);
		attribute = GenericAttribute.getInstance("totalCount");
		attribute.setStringValue(String.valueOf(totalCount));
		group.addAttribute(attribute);
	}

	Map toMap() {
		// Entries are added to the map that the line item returns.
		Map argMap = lineItem.toMap();
		argMap.put("tags", (String[]) tags.toArray(new String[tags.size()]));
		argMap.put("totalCount", String.valueOf(totalCount));
		return argMap;
	}

	/**
	 * Build throws IllegalArgumentException if lineItem was never set. The tags array is copied
	 * into a set at build time.
	 */
	public static class Builder {
		private LineItem lineItem;
		private String[] tags;
		private int totalCount;

		public LineItemResult build() {
			return new LineItemResult(this);
		}

		public Builder lineItem(LineItem lineItem) {
			this.lineItem = lineItem;
			return this;
		}

		public Builder tags(String[] tags) {
			this.tags = tags;
			return this;
		}

		public Builder totalCount(int totalCount) {
			this.totalCount = totalCount;
			return this;
		}
	}
}
