package com.ibm.atlas.types;

import com.ibm.atlas.exception.AtlasTypeException;
import com.ibm.atlas.exception.AtlasTypeOperatorException;
import com.ibm.atlas.message.MessageCode;

import java.util.StringTokenizer;

/**
 * Complex type holding a pair of numeric coordinates, written as <code>x;y</code>.
 */
public class Atlas2DCoordinate extends AtlasComplexType {
    static final String cpr = "Licensed Materials - Property of Sample Vendor\r\n" + "\r\n" + "(C) Copyright Sample Vendor 2005, 2007 All Rights Reserved.\r\n"
            + "\r\n" + "US Government Users Restricted Rights - Use, duplication or\r\n"
            + "disclosure restricted by GSA ADP Schedule Contract with\r\n" + "Sample Vendor.\r\n";

    private String valuePattern = "2D coordinate";

    private static final String COORDINATES_SEPARATOR = ";";

    private AtlasNumeric x;

    private AtlasNumeric y;

    private static final String[] thisComparisonOperators = { "=", "<>" };

    public static final String TYPENAME = "2dcoordinate";

    /**
     * Package-private constructor. <br>
     * <p>
     * Instances of this class should not be instantiated outside the containing package.
     * 
     * @param allowNullValue
     * @param allowBlankValue
     */
    Atlas2DCoordinate(boolean allowNullValue, boolean allowBlankValue) {
        super(allowNullValue, allowBlankValue);

        comparisonOperators = thisComparisonOperators;
    }

    public AtlasNumeric getX() {
        return x;
    }

    public void setX(AtlasNumeric x) {
        this.x = x;
    }

    public AtlasNumeric getY() {
        return y;
    }

    public void setY(AtlasNumeric y) {
        this.y = y;
    }

    @Override
    protected boolean compare(int operatorIndex, String value) throws AtlasTypeException, AtlasTypeOperatorException {
        boolean result = false;
        // The value to compare is parsed into a throwaway instance that refuses null and blank
        // input.
        Atlas2DCoordinate second2DCoordinates = new Atlas2DCoordinate(false, false);
        second2DCoordinates.setStringValue(value);

        switch (operatorIndex) {
        // Equality needs both axes to match, and "<>" is its exact negation, true if either axis
        // differs. getNumericValue results are compared with == and !=, so if those are
        // floating-point numbers the match is exact with no tolerance.
        case 0: // "="
            result = (this.getX().getNumericValue() == second2DCoordinates.getX().getNumericValue()
                    && this.getY().getNumericValue() == second2DCoordinates.getY().getNumericValue());
            break;
        case 1: // "<>"
            result = (this.getX().getNumericValue() != second2DCoordinates.getX().getNumericValue()
                    || this.getY().getNumericValue() != second2DCoordinates.getY().getNumericValue());
            break;
        default:
            // MSG_CODE: ATL08001E
            throw new AtlasTypeOperatorException(MessageCode.ATL08001E, new Object[] { getClass().getName(), getOperator(operatorIndex) }, null);
        }

        return result;
    }

    @Override
    public Integer getId() {
        return AtlasType.TWELFE;
    }

    @Override
    protected void parseStringValue(String value) throws AtlasTypeException {
        // StringTokenizer skips empty tokens, so "1;;2" still counts as two tokens and ";5" as
        // one.
        StringTokenizer tok = new StringTokenizer(value, COORDINATES_SEPARATOR);
        // Any count other than two is refused with ATL08001E, as a polygon with too few vertices
        // is, so "5" or "1;2;3" does not keep the coordinates held before (or none).
        if (tok != null && tok.countTokens() == 2) {
            AtlasNumeric numX = new AtlasNumeric(allowNullValue, allowBlankValue);
            // The string value is parsed before setLocale is called, so the parse may not use this
            // object's locale.
            numX.setStringValue(tok.nextToken());
            numX.setLocale(getLocale()); // initialises the locale
            x = numX;
            AtlasNumeric numY = new AtlasNumeric(allowNullValue, allowBlankValue);
            numY.setStringValue(tok.nextToken());
            numY.setLocale(getLocale()); // initialises the locale
            y = numY;
        } else {
            // MSG_CODE: ATL08001E
            throw new AtlasTypeException(MessageCode.ATL08001E, null);
        }

        // checks whether this value is a valid string representation of this object
        this.validateValue();
    }

    @Override
    public String getNormalizedValueAsString() {
        // The state -1 means no value has been set; 1 means the raw text is returned as given. Any
        // other state is formatted from x and y.
        if (validationState == INVALID) {
            throw new IllegalStateException();
        } else if (validationState == VALID_UNTYPED) {
            return rawStringValue;
        }

        // there is a valid value in use
        StringBuffer buf = new StringBuffer();
        buf.append(x.getNormalizedValueAsString());
        buf.append(COORDINATES_SEPARATOR);
        buf.append(y.getNormalizedValueAsString());

        return buf.toString();
    }

    @Override
    protected String formatValue() {
        StringBuffer buf = new StringBuffer();
        // This throws a NullPointerException if x or y is still null, for example after a null or
        // blank value was set.
        buf.append(x.getStringValue());
        buf.append(COORDINATES_SEPARATOR);
        buf.append(y.getStringValue());
        return buf.toString();
    }

    @Override
    public String showValuePattern() {
        return valuePattern;
    }

    @Override
    protected void validateValue() throws AtlasTypeException {
        return;
    }

    @Override
    public String getTypeName() {
        return Atlas2DCoordinate.TYPENAME;
    }

    /**
     * Sets the object's representation to be the text representation of a <code>null</code> value. <br>
     * The make-up of this text representation is defined by each implementation of this method.
     */
    @Override
    protected void setBlankValue(String value) {
        // Blank input is treated the same as null and clears both coordinates.
        setNullValue();
    }

    /**
     * Sets the object's representation to be <code>null</code>. <br>
     * In other words this leads to a cleanup of the object's attributes.
     */
    @Override
    protected void setNullValue() {
        x = null;
        y = null;
    }

}
