/*
 * Wraps a supply-chain pack type copied from a BasePackType and answers questions about it. It
 * checks whether a scanned barcode's length fits one of the profile's configured input types,
 * whether its EPC encoding is item or non-item level, and whether its binary filter value marks it
 * as an item, case or pallet. isValidInput maps the data length to candidate input type names
 * through the private getInputTypes overload, then matches them case-insensitively against the
 * configured array. The item, case and pallet checks read the filter value through
 * getDecimalFilterValue and pick the expected number by whether the encoding is one of the two
 * usdod encodings.
 */
package com.ibm.se.api.client.print.sc;

import com.ibm.se.api.client.epc.validation.EncodingValidator;
import com.ibm.se.api.client.system.access.WSESystemAccessException;
import com.ibm.se.api.print.sc.BasePackType;
import com.ibm.se.cmn.utils.logger.ApiLogger;

import java.util.Vector;

public class PackType extends BasePackType {

    private static final long serialVersionUID = 1L;

    /**
     * Each value is taken from the given pack type through its getters, and the overridden getters
     * below then read these copied fields.
     */
    public PackType(BasePackType pt) {
        _name = pt.getName();
        _id = pt.getId();
        _indicatorDigit = pt.getIndicatorDigit();
        _filterValue = pt.getFilterValue();
        _epcEncoding = pt.getEpcEncoding();
        _defaultPrintTemplate = pt.getDefaultPrintTemplate();
        _inputTypes = pt.getInputTypes();

        _containedPackIds = pt.getContainedPackTypeIds();

    }

    /**
     * 
     * @return the ids of the pack types contained in this one.
     */
    public String getContainedPackTypeIDs() {
        return _containedPackIds;
    }

    // Input types that the length of the data could match
    private Vector getInputTypes(String data) {

        // The ranges overlap, so one length can yield several names: 13 characters gives GTIN14,
        // GIAI and GLN, and 14 gives GTIN14, GRAI and GIAI. Null data, or any length outside 5 to
        // 30, yields an empty vector.
        Vector results = new Vector();

        if (data == null)
            return results;
        if (data.length() == 5 || data.length() == 6)
            results.add("DOD");
        if (data.length() == 10)
            results.add("NDC10");
        if (data.length() == 12 || data.length() == 13 || data.length() == 14)
            results.add("GTIN14");
        if (data.length() >= 14 && data.length() <= 30)
            results.add("GRAI");

        if (data.length() >= 5 && data.length() <= 30)
            results.add("GIAI");
        // might be none formatted gln too
        if (data.length() == 13)
            results.add("GLN");

        return results;
    }

    /**
     * Check if there is a valid input type of this supply chain that the inputted
     * barcode will fit.
     * 
     * @param data
     * @param companyPrefix
     * @return
     * @throws WSESystemAccessException
     */
    public boolean isValidInput(String data, String companyPrefix) throws WSESystemAccessException {
        final String method = "isValidInput";
        Vector inputs = getInputTypes(data);
        // This is reached for null data or a length below 5 or above 30, so the caller gets an
        // exception rather than false.
        if (inputs == null || inputs.size() == 0) {
            ApiLogger.singleton().exception(this, method, "MSG_ERROR_NULL_INPUT_TYPE_CALCULATED");
            throw new WSESystemAccessException("");
        }

        // Returns true on the first candidate found in the configured input types; for example, a
        // 10-character code passes only if the profile lists NDC10, in any letter case.
        for (int i = 0; i < inputs.size(); i++) {
            String input = (String) inputs.elementAt(i);
            if (hasInputType(input))
                return true;
        }

        return false;
    }

    public boolean isNonItemLevel() {
        return EncodingValidator.isNonItemLevel(getEpcEncoding());
    }

    public boolean isItemLevel() {
        return EncodingValidator.isItemLevel(getEpcEncoding());
    }

    /**
     * 
     * @param inputType
     *            the input type to check for in this supplychain profile.
     * @return
     */
    private boolean hasInputType(String inputType) {
        // The configured array is read again on every pass, and a null inputType never matches.
        for (int i = 0; i < getInputTypes().length; i++) {
            if (inputType != null) {
                if (inputType.equalsIgnoreCase(getInputTypes()[i]))
                    return true;

            }
        }
        return false;
    }

    /**
     * Does this packtype's Encoding use encodings that begins with usdod-
     * 
     * @return
     */
    private boolean isDod() {
        // This is an exact, case-sensitive match against the two encodings, so any other spelling
        // counts as non-DoD.
        if (getEpcEncoding().equals("usdod-64") || getEpcEncoding().equals("usdod-96"))
            return true;
        return false;
    }

    /**
     * 
     * @return the filter value parsed as a binary number, or -1 if it is not
     *         valid.
     */
    public int getDecimalFilterValue() {
        try {
            // The trimmed text is read as base 2, so "010" gives 2 and " 1 " gives 1. Text with
            // other digits yields -1, which matches none of the item, case or pallet numbers.
            return Integer.parseInt(getFilterValue().trim(), 2);
        } catch (NumberFormatException e) {
            // Not a valid input.
            e.printStackTrace();
        }

        return -1;

    }

    public boolean isItem() {
        if (getFilterValue() == null)
            return false;

        // DoD encodings treat filter 2 as item and 1 as case, while other encodings swap these,
        // with 1 as item and 2 as case; pallet is 0 in both.
        if (isDod()) {
            if (getDecimalFilterValue() == Integer.valueOf("2").intValue())
                return true;
        } else {
            if (getDecimalFilterValue() == Integer.valueOf("1").intValue())
                return true;
        }
        return false;
    }

    public boolean isPallet() {
        if (getFilterValue() == null)
            return false;

        if (isDod()) {
            if (getDecimalFilterValue() == Integer.valueOf("0").intValue())
                return true;
        } else {
            if (getDecimalFilterValue() == Integer.valueOf("0").intValue())
                return true;
        }
        return false;
    }

    public boolean isCase() {
        if (getFilterValue() == null)
            return false;

        if (isDod()) {
            if (getDecimalFilterValue() == Integer.valueOf("1").intValue())
                return true;
        } else {
            if (getDecimalFilterValue() == Integer.valueOf("2").intValue())
                return true;
        }
        return false;
    }

    @Override
    public String getDefaultPrintTemplate() {
        return _defaultPrintTemplate;
    }

    @Override
    public String getEpcEncoding() {
        return _epcEncoding;
    }

    @Override
    public String getFilterValue() {
        return _filterValue;
    }

    @Override
    public String getId() {
        return _id;
    }

    @Override
    public String getIndicatorDigit() {
        return _indicatorDigit;
    }

    @Override
    public String[] getInputTypes() {
        return _inputTypes;
    }

    @Override
    public String getName() {
        return _name;
    }

    protected String _name;
    protected String _id;
    protected String _indicatorDigit;
    protected String _filterValue;
    protected String _epcEncoding;
    protected String _defaultPrintTemplate;
    protected String _mixed;
    protected String _containedPackIds;
    protected String[] _inputTypes;

}
