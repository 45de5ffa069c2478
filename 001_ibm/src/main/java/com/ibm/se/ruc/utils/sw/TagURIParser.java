/*
 * Splits an EPC tag URI on colons, then splits its last field on dots, into a fixed eight-slot
 * array that each parser instance keeps and exposes through getters indexed by the TYPE to INDEX
 * constants. Both constructors run the static parse once. An EPCTag is first rendered as its tag
 * URI, and a SensorEventException from that step is rethrown as an IllegalArgumentException
 * carrying the original stack trace. Only SSCC-96 with three dotted numbers and SGTIN-96 with four
 * are accepted, and a URI without exactly five colon fields leaves every slot empty.
 */
package com.ibm.se.ruc.utils.sw;

import com.ibm.se.cmn.utils.exception.SensorEventException;
import com.ibm.se.ruc.utils.sw.constants.Constants;
import com.ibm.sensorevent.model.payload.EPCTag;

/**
 * This extracts the tagURI in various parts
 * [ urn:epc:tag:<Type> ]:<Filter>.<CompanyPrefix>[.<ItemReference>].<Index>
 */
public class TagURIParser {

    public static final String COPYRIGHT = Constants.COPYRIGHT;
    /**
     * Separates fields in a tag URI
     */
    public final static String EPC_TAG_SPLIT_COLON = ":";

    /**
     * Slots 0 to 2 hold the first three colon fields, so these indexes address the remaining five
     * slots of the array built by parse.
     */
    public static final int TYPE = 3;
    public static final int FILTER = 4;
    public static final int COMPANY_PREFIX = 5;
    public static final int ITEM_REF = 6;
    public static final int INDEX = 7;

    /**
     * Never null after construction, since parse either returns an eight-slot array or throws.
     */
    private String[] tag;

    public TagURIParser(EPCTag epc) {

        if (epc == null)
            throw new IllegalArgumentException("EPCTag can not ne null!");
        
        try {
            tag = TagURIParser.parse(epc.getAsTagURI());
        } catch (SensorEventException see) {
            // Copying the trace makes the new exception report where the URI conversion failed
            // rather than this constructor.
            StackTraceElement[] ste = see.getStackTrace();
            IllegalArgumentException dbe = new IllegalArgumentException(see);
            dbe.setStackTrace(ste);
            throw dbe;
        }

    }

    public TagURIParser(String uri) {
        tag = TagURIParser.parse(uri);
    }

    public String getType() {
        return tag[TYPE];
    }

    public String getFilter() {
        return tag[FILTER];
    }

    public String getCompanyPrefix() {
        return tag[COMPANY_PREFIX];
    }

    public String getItemReference() {
        return tag[ITEM_REF];
    }

    public String getIndex() {
        return tag[INDEX];
    }

    /**
     * An SSCC tag has no item reference, so it yields "". Any other tag yields the prefix and item
     * reference joined with no separator.
     */
    public String getEAN13() {

        if (tag[TYPE].equalsIgnoreCase("SSCC-96"))
            return "";

        return getCompanyPrefix() + getItemReference();
    }

    public static String[] parse(String uri) {
        // Every slot starts as "", so getters return "" rather than null for parts the URI did not
        // supply.
        String[] tag = { "", "", "", "", "", "", "", "" };

        if (uri == null || uri.trim().length() == 0)
            throw new IllegalArgumentException("Invalid tag uri! " + uri);

        String[] parts = uri.split(EPC_TAG_SPLIT_COLON);
        if (parts.length != 5)
            return tag;

        tag[0] = parts[0]; // Part 1 : urn
        tag[1] = parts[1]; // Part 2 : epc
        tag[2] = parts[2]; // Part 3 : tag
        tag[TYPE] = parts[3]; // Part 4 : sgtin-96

        String numbers = parts[4];
        String[] numeric = numbers.split("\\.");

        // A last field with no dot splits into one element and is rejected.
        if (numeric == null || numeric.length < 2)
            throw new IllegalArgumentException("Invalid tag uri!" + uri);

        tag[FILTER] = numeric[0]; // Part 5 : 1 filter
        tag[COMPANY_PREFIX] = numeric[1]; // Part 6 : 0373941 company prefix

        // With exactly two, or five or more, dotted numbers, the default case leaves ITEM_REF and
        // INDEX as "" and skips the type check; both type checks ignore case.
        switch (numeric.length) {
        case 3:
        	// Currently only SSCC-96 is supported!
        	if(!tag[TYPE].equalsIgnoreCase("SSCC-96"))
        		throw new IllegalArgumentException("Invalid tag uri: " + uri + ", only " + "SSCC-96" + " is allowed now!");
        		tag[ITEM_REF] = ""; // Part 7 : no item reference in an SSCC tag
        		tag[INDEX] = numeric[2]; // Part 8 : 16 Index
        		break; // SSCC Tag
        case 4:
        	// Currently only SGTIN-96 is supported!
        	if(!tag[TYPE].equalsIgnoreCase("SGTIN-96"))
        		throw new IllegalArgumentException("Invalid tag uri: " + uri + ", only " + "SGTIN-96" + " is allowed now!");
        	tag[ITEM_REF] = numeric[2]; // Part 7 : 1181074303 Item Reference & Indicator digit
        	tag[INDEX] = numeric[3]; // Part 8 : 16 Index
        	break; // SGTIN Tag
        default:
            break; // Invalid tag
        }

        return tag;
    }
}
