/*
 * Checks order validation against ALE reports built here by hand. reports turns a list of tag URIs
 * into the groups an engine would report for the order's report spec. validate runs
 * Utility.validate on them and merges the outcome into a seed result. The order asks for two items
 * of one product and one of another, so a test can fall short on one line item or bring a tag of
 * no ordered product.
 */
package com.ibm.rfid.epcg.ale.client.validate.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ibm.rfid.epcg.ale.core.ale.ECReport;
import com.ibm.rfid.epcg.ale.core.ale.ECReportGroup;
import com.ibm.rfid.epcg.ale.core.ale.ECReportGroupList;
import com.ibm.rfid.epcg.ale.core.ale.ECReportGroupListMember;
import com.ibm.rfid.epcg.ale.core.ale.ECReportSpec;
import com.ibm.rfid.epcg.ale.core.ale.ECReports;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.Test;

public class OrderValidationTest {

	/**
	 * Line item 1 asks for 2 tags of item reference 812345 and line item 2 for 1 tag of 712345,
	 * both under company prefix 0614141; the underage of 1 checked below follows from these
	 * counts.
	 */
	private final Order order = new Order("PO-1", new LineItem[] {
			new LineItem("1", "0614141", "812345", 2, null), new LineItem("2", "0614141", "712345", 1, null) });

	/**
	 * The reports an ALE engine makes for the order's spec: one group per pattern of the spec
	 * holding the tags that match it, and the default group for the others.
	 */
	private ECReports reports(String[] tags) {
		ECReportSpec spec = Utility.toReportSpec(order);
		String[] patterns = spec.getGroupSpec().getPatternList();
		List<ECReportGroup> groups = new ArrayList<ECReportGroup>();
		List<ECReportGroupListMember> unmatched = new ArrayList<ECReportGroupListMember>();
		// Every tag starts in the unmatched list and leaves it for the first pattern it matches.
		for (int i = 0; i < tags.length; i++) {
			unmatched.add(new ECReportGroupListMember(null, tags[i], null, null));
		}
		for (int p = 0; p < patterns.length; p++) {
			// pattern urn:epc:pat:sgtin-96:*.0614141.812345.* matches tags urn:epc:tag:sgtin-96:F.0614141.812345.S
			String fixed = patterns[p].substring(patterns[p].indexOf("*.") + 1, patterns[p].lastIndexOf('.') + 1);
			List<ECReportGroupListMember> members = new ArrayList<ECReportGroupListMember>();
			// Walking backwards keeps the indexes of the remaining tags valid while matched tags
			// are removed.
			for (int i = unmatched.size() - 1; i >= 0; i--) {
				if (unmatched.get(i).getTag().contains(fixed)) {
					members.add(unmatched.remove(i));
				}
			}
			// A pattern that matched no tag gets no group.
			if (!members.isEmpty()) {
				groups.add(new ECReportGroup(patterns[p], new ECReportGroupList(members.toArray(new ECReportGroupListMember[0])), null));
			}
		}
		// Leftover tags go to the default group, which has no name; the unexpected tag of the
		// second test lands here.
		if (!unmatched.isEmpty()) {
			groups.add(new ECReportGroup(null, new ECReportGroupList(unmatched.toArray(new ECReportGroupListMember[0])), null));
		}
		return new ECReports(order.getId(), new Date(), "ale", 3000, "REQUESTED", "STABLE_SET",
				new ECReport[] { new ECReport(spec.getReportName(), groups.toArray(new ECReportGroup[0])) });
	}

	private OrderResult validate(String[] tags) {
		// The seed marks the order complete and makes unexpected tags count, so a stray tag makes
		// the result invalid.
		OrderResult seed = new OrderResult.Builder().order(order).complete(true).unexpectedTagsAreRelevant(true).build();
		return Utility.merge(seed, Utility.validate(order, reports(tags), seed));
	}

	@Test
	public void reportWithTheOrderedTagsValidates() {
		OrderResult result = validate(new String[] { "urn:epc:tag:sgtin-96:3.0614141.812345.1",
				"urn:epc:tag:sgtin-96:3.0614141.812345.2", "urn:epc:tag:sgtin-96:3.0614141.712345.1" });
		assertTrue(result.isValid());
		assertEquals(0, result.getInvalidLineItemResults().length);
	}

	@Test
	public void missingItemAndUnexpectedTagInvalidateTheOrder() {
		OrderResult result = validate(new String[] { "urn:epc:tag:sgtin-96:3.0614141.812345.1",
				"urn:epc:tag:sgtin-96:3.0614141.812345.2" });
		assertFalse(result.isValid());
		LineItemResult[] invalid = result.getInvalidLineItemResults();
		assertEquals(1, invalid.length);
		assertEquals("2", invalid[0].getLineItem().getId());
		assertEquals(1, invalid[0].getUnderage());

		result = validate(new String[] { "urn:epc:tag:sgtin-96:3.0614141.812345.1",
				"urn:epc:tag:sgtin-96:3.0614141.812345.2", "urn:epc:tag:sgtin-96:3.0614141.712345.1",
				"urn:epc:tag:sgtin-96:3.0614141.999999.1" });
		assertFalse(result.isValid());
		assertEquals("urn:epc:tag:sgtin-96:3.0614141.999999.1", result.getUnexpectedTags()[0]);
	}
}
