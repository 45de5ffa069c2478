package com.ibm.rfid.epcg.ale.client.validate.order;

import com.ibm.rfid.epcg.ale.core.ale.ECBoundarySpec;
import com.ibm.rfid.epcg.ale.core.ale.ECGroupSpec;
import com.ibm.rfid.epcg.ale.core.ale.ECReport;
import com.ibm.rfid.epcg.ale.core.ale.ECReportGroup;
import com.ibm.rfid.epcg.ale.core.ale.ECReportGroupList;
import com.ibm.rfid.epcg.ale.core.ale.ECReportGroupListMember;
import com.ibm.rfid.epcg.ale.core.ale.ECReportOutputSpec;
import com.ibm.rfid.epcg.ale.core.ale.ECReportSetSpec;
import com.ibm.rfid.epcg.ale.core.ale.ECReportSpec;
import com.ibm.rfid.epcg.ale.core.ale.ECReports;
import com.ibm.rfid.epcg.ale.core.ale.ECSpec;
import com.ibm.rfid.epcg.ale.core.rw.ECTime;
import com.ibm.rfid.epcg.ale.core.rw.ECTimeUnit;
import com.ibm.se.cmn.utils.exception.SensorEventException;
import com.ibm.sensorevent.model.generic.IGenericAttribute;
import com.ibm.sensorevent.model.generic.IGenericGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.Set;

/**
 * <p>Utility methods for working with the Validation ALE client API.</p>
 *
 */
public class Utility
{


    /**
     * This has a side effect: from is marked with the merged validity as well as producing the
     * returned merge.
     */
    public static OrderResult merge(OrderResult to, OrderResult from)
    {
        OrderResult merged = to.merge(from);
        from.setValid(merged.isValid());

        return merged;
    }


    public static ECBoundarySpec newBoundarySpec(long interval)
    {
        // The interval is taken as milliseconds, so 500 means a stable-set interval of half a
        // second.
        ECTime t = new ECTime(interval, ECTimeUnit.MILLISECONDS);

        return new ECBoundarySpec.Builder().stableSetInterval(t).build();
    }


    public static OrderResult removeItem(String tag, OrderResult orderResult)
    {
        return orderResult.removeItem(tag);
    }


    public static String toEpcPatternUri(LineItem lineItem)
    {
        // The company prefix and item reference are fixed, and the filter and serial fields are
        // wildcards. For example, prefix 0614141 and reference 812345 give
        // "urn:epc:pat:sgtin-96:*.0614141.812345.*".
        StringBuffer buf = new StringBuffer("urn:epc:pat:sgtin-96:*.");
        buf.append(lineItem.getCompanyPrefix());
        buf.append('.');
        buf.append(lineItem.getItemReference());
        buf.append(".*");

        return buf.toString();
    }


    public static ECSpec toEventCycleSpec(
        AddOrderCommand cmd,
        long stableSetInterval,
        boolean includeSpecInReports,
        boolean controlLogicalReaders)
    {

        String[] givenLogicalReaders = cmd.getLogicalReaders();

        ECBoundarySpec boundarySpec = newBoundarySpec(stableSetInterval);

        // Build up the report spec(s). Only one spec is ever generated, but it is
        // provided in array form instead of a single report spec object.
        ECReportSpec[] reportSpecs = new ECReportSpec[] {toReportSpec(cmd.getOrder())};

        return new ECSpec.Builder(givenLogicalReaders, boundarySpec, reportSpecs)
            .includeSpecInReports(includeSpecInReports)
            .controlLogicalReaders(controlLogicalReaders).build();
    }


    public static ECReportSpec toReportSpec(Order order)
    {
        // Build up the patterns of items in the order
        LineItem[] lineItems = order.getLineItems();
        // The patterns are in line-item order. validate() recomputes each pattern with
        // toEpcPatternUri to look up the group, so the two must stay in step.
        List itemPatterns = new ArrayList(lineItems.length);

        for (int i = 0; i < lineItems.length; i++) {
            LineItem lineItem = lineItems[i];
            String pattern = toEpcPatternUri(lineItem);

            itemPatterns.add(pattern);
        }

        ECGroupSpec groupSpec =
            new ECGroupSpec.Builder().patternList(
                (String[])itemPatterns.toArray(new String[itemPatterns.size()])).build();

        // Tags are included in the output because validate() reads each member's tag.
        ECReportOutputSpec reportOutputSpec = new ECReportOutputSpec.Builder().includeTag(true).build();

        // The report is named by the order id, which is the name validate() uses to fetch it from
        // ECReports.
        return new ECReportSpec.Builder(order.getId(), ECReportSetSpec.CURRENT, reportOutputSpec).groupSpec(groupSpec)
            .build();
    }


    /**
     * A later attribute with the same name overwrites an earlier one.
     */
    public static Properties toProperties(IGenericGroup group)
        throws SensorEventException
    {
        Properties properties = new Properties();

        Iterator i = group.getAttributes().iterator();

        while (i.hasNext()) {
            IGenericAttribute attribute = (IGenericAttribute)i.next();
            properties.setProperty(attribute.getName(), attribute.getStringValue());
        }

        return properties;
    }


    /**
     * A null array throws a NullPointerException. An empty array gives "[]", and {a, b} gives "[a,
     * b]".
     */
    public static String toString(Object[] array)
    {
        int n = array.length;
        StringBuffer buf = new StringBuffer();
        buf.append('[');

        if (n > 0) {
            buf.append(String.valueOf(array[0]));

            for (int i = 1; i < n; i++) {
                buf.append(", ");
                buf.append(array[i]);
            }
        }

        buf.append(']');

        return buf.toString();
    }


    /**
     * Returns an object representing the result of validation for the specified inventory order and
     * reports. The OrderResult object returned will always contain one line item result for each
     * line item in the inventory order. If the report holds nothing for a line item, its result
     * keeps only the previously accumulated total count.
     *
     * @param order The original order
     * @param reports The validation reports, as retrieved from the Validation ALE service
     * @param previousResult The previous result
     * @return The order result, or null if the order has no line items and no new unexpected tags
     *         are present
     */
    public static OrderResult validate(Order order, ECReports reports, OrderResult previousResult)
    {
        // A report missing for this order id makes report null, and the loop or the
        // unexpected-group lookup then throws.
        ECReport report = reports.getReport(order.getId());

        Set unexpectedTags = new HashSet();
        LineItem[] lineItems = order.getLineItems();
        Collection lineItemResults = new ArrayList(lineItems.length);

        for (int i = 0; i < lineItems.length; i++) {
            LineItem lineItem = lineItems[i];
            // previousResult must hold a result for every line item, because a null result here
            // fails on computeNewTags or getTotalCount.
            LineItemResult lineItemResult = previousResult.getLineItemResult(lineItem.getId());
            String pattern = toEpcPatternUri(lineItem);
            // The group name must equal the pattern built by toReportSpec, or every item falls
            // into the else branch.
            ECReportGroup group = report.getGroup(pattern);

            // If there are no groups for a line item, return a new empty line item result
            if (group != null) {
                ECReportGroupList groupList = group.getList();

                if (groupList != null) {
                    ECReportGroupListMember[] members = groupList.getMembers();

                    String[] tags = new String[members.length];
                    for (int j = 0; j < members.length; j++) {
                        tags[j] = members[j].getTag();
                    }

                    // Update the tags with the ones we have seen before
                    tags = lineItemResult.computeNewTags(tags);

                    // The total count adds only tags not seen before. For example, 3 new tags on a
                    // previous total of 5 gives 8.
                    LineItemResult lir =
                        new LineItemResult.Builder().lineItem(lineItem).tags(tags)
                            .totalCount(tags.length + lineItemResult.getTotalCount()).build();
                    lineItemResults.add(lir);
                }
                else {
                    // A group with no list keeps the previous total and adds no tags.
                    LineItemResult lir =
                        new LineItemResult.Builder().lineItem(lineItem).totalCount(
                            lineItemResult.getTotalCount()).build();
                    lineItemResults.add(lir);
                }
            }
            else {
                // We saw nothing in the last report, but have accumulated tags previously
                // Be sure to maintain line item result with the data we have accumulated
                LineItemResult lir =
                    new LineItemResult.Builder().lineItem(lineItem).totalCount(lineItemResult.getTotalCount())
                        .build();
                lineItemResults.add(lir);
            }
        }

        // Finally, collect the unexpected items, if there are any
        ECReportGroup unexpectedGroup = report.getGroup(null);

        if (unexpectedGroup != null) {
            ECReportGroupList groupList = unexpectedGroup.getList();

            if (groupList != null) {
                ECReportGroupListMember[] members = unexpectedGroup.getList().getMembers();
                for (int j = 0; j < members.length; j++) {
                    unexpectedTags.add(members[j].getTag());
                }
            }
        }

        // Only tags not already reported as unexpected in previousResult are kept.
        unexpectedTags = previousResult.computeNewUnexpectedTags(unexpectedTags);

        // This returns null only when the order has no line items and there are no new unexpected
        // tags. Otherwise the result is marked incomplete and keeps previousResult's
        // unexpected-tag relevance.
        return unexpectedTags.isEmpty() && lineItemResults.isEmpty() ? null : new OrderResult.Builder().order(
            order).lineItemResults(
            (LineItemResult[])lineItemResults.toArray(new LineItemResult[lineItemResults.size()])).unexpectedTags(
            (String[])unexpectedTags.toArray(new String[unexpectedTags.size()])).complete(false).unexpectedTagsAreRelevant(
            previousResult.areUnexpectedTagsRelevant()).build();
    }
}
