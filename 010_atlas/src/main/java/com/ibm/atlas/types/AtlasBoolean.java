package com.ibm.atlas.types;

import com.ibm.atlas.exception.AtlasTypeException;
import com.ibm.atlas.exception.AtlasTypeOperatorException;
import com.ibm.atlas.message.MessageCode;

/**
 * This is an implementation of a single atomic type. <br>
 * This type represents boolean values, i.e. <code>true</code> and <code>false</code>.
 */
public class AtlasBoolean extends AtlasSimpleType {
    static final String cpr = "Licensed Materials - Property of Sample Vendor\r\n" + "\r\n" + "(C) Copyright Sample Vendor 2005, 2007 All Rights Reserved.\r\n"
            + "\r\n" + "US Government Users Restricted Rights - Use, duplication or\r\n"
            + "disclosure restricted by GSA ADP Schedule Contract with\r\n" + "Sample Vendor.\r\n";

    private String valuePattern = "true|false";

    private Boolean booleanValue;

    public static final String TYPENAME = "checkbox";

    private static final String[] thisComparisonOperators = { "=", "<>" };

    /**
     * Package-private constructor. <br>
     * Instances of this class should not be instantiated outside the containing package.
     * @param allowNullValue
     * @param allowBlankValue
     */
    AtlasBoolean(boolean allowNullValue, boolean allowBlankValue) {
        super(allowNullValue, allowBlankValue);
        comparisonOperators = thisComparisonOperators;
    }

    @Override
    protected void parseStringValue(String value) throws AtlasTypeException {
        // The value is trimmed and compared ignoring case, so " y " and "TRUE" are both accepted;
        // anything else throws.
        value = value.trim();
        if ("true".equalsIgnoreCase(value) || "Y".equalsIgnoreCase(value)) {
            booleanValue = Boolean.TRUE;
        } else if ("false".equalsIgnoreCase(value) || "N".equalsIgnoreCase(value)) {
            booleanValue = Boolean.FALSE;
        } else {
            // MSG_CODE: ATL08001E
            throw new AtlasTypeException(MessageCode.ATL08001E, null);
        }

        this.validateValue();
    }

    /**
     * @see com.ibm.atlas.types.AtlasType#showValuePattern()
     */
    @Override
    public String showValuePattern() {
        return valuePattern;
    }

    @Override
    protected void validateValue() throws AtlasTypeException {
        return; // no need to validate boolean values
    }

    public boolean getBooleanValue() {
        // This throws a NullPointerException while the value is null, that is after setNullValue
        // or before any value is set.
        return booleanValue.booleanValue();
    }

    public void setBooleanValue(boolean booleanValue) {
        this.booleanValue = booleanValue;
    }

    @Override
    public Integer getId() {
        return AtlasType.ZERO;
    }

    @Override
    protected String formatValue() {
        return this.getNormalizedValueAsString();
    }

    /**
     * Returns the normalized version of this object's representation. For every {@link AtlasType} subclass, this method
     * uniquely defines a string representation of its attributes and values. <br>
     * For a boolean object this is rather simple, since it is represented only by the two constants <code>true</code>
     * and <code>false</code>, which are the same in and out of the US locale.
     * @return The normalized string representation of this value.
     */
    @Override
    public String getNormalizedValueAsString() {
        if (validationState == INVALID) {
            throw new IllegalStateException();
        } else if (validationState == VALID_UNTYPED) {
            return rawStringValue;
        }

        // there is a valid value in use
        return booleanValue.booleanValue() ? "true" : "false";
    }

    @Override
    protected boolean compare(int operatorIndex, String value) throws AtlasTypeException, AtlasTypeOperatorException {
        boolean result = false;

        switch (operatorIndex) {
        case 0: // "="
            // The comparison value is read as true for "true" or "Y", ignoring case, and as false otherwise.
            result = (this.booleanValue.booleanValue() == (Boolean.valueOf(value).booleanValue() || "Y".equalsIgnoreCase(value)));
            break;
        case 1: // "<>"
            result = (this.booleanValue.booleanValue() != (Boolean.valueOf(value).booleanValue() || "Y".equalsIgnoreCase(value)));
            break;
        default:
            // MSG_CODE: ATL08001E
            throw new AtlasTypeOperatorException(MessageCode.ATL08001E, new Object[] { getClass().getName(), getOperator(operatorIndex) }, null);
        }

        return result;
    }

    /**
     * @see AtlasType#getTypeName()
     */
    @Override
    public String getTypeName() {
        return AtlasBoolean.TYPENAME;
    }

    @Override
    protected void setBlankValue(String value) {
        // this operation is expected to mark this object as a null value
        setNullValue();
    }

    @Override
    protected void setNullValue() {
        booleanValue = null;
    }

}
