/*
 * Holds a certificate made of a start date, a certificate text and an optional expiration date,
 * each held as its own Atlas value object. Text is split on the NUL character into two or three
 * parts, and the parts are routed in order to the start date, the text and, if present, the
 * expiration date. Part objects that already exist are reused through setStringValue, and missing
 * ones are built by AtlasTypeFactory with this object's locale and null/blank flags. Writing goes
 * the other way: the three parts are joined with two NUL separators, and that joined form also
 * serves as the display text.
 */
package com.ibm.atlas.types;

import com.ibm.atlas.exception.AtlasTypeException;
import com.ibm.atlas.exception.AtlasTypeOperatorException;
import com.ibm.atlas.message.MessageCode;

import java.util.Locale;
import java.util.StringTokenizer;

/**
 * 
 * A certificate is a 'composite' data type that contains a <em>StartDate</em>, a certificate text and an optional
 * <em>ExpirationDate</em>.
 * 
 */
public class AtlasCertificate extends AtlasComplexType {
    static final String cpr = "Licensed Materials - Property of Sample Vendor\r\n" + "\r\n" + "(C) Copyright Sample Vendor 2005, 2007 All Rights Reserved.\r\n"
            + "\r\n" + "US Government Users Restricted Rights - Use, duplication or\r\n"
            + "disclosure restricted by GSA ADP Schedule Contract with\r\n" + "Sample Vendor.\r\n";

    private AtlasDate startDate;

    private AtlasString certificate;

    private AtlasDate expirationDate;

    public static final String TYPENAME = "certificate";

    /**
     * Default constructor. <br>
     * 
     * @param allowNullValue
     * @param allowBlankValue
     */
    AtlasCertificate(boolean allowNullValue, boolean allowBlankValue) {
    	super(allowNullValue, allowBlankValue);
    }

    @Override
    protected void parseStringValue(String value) throws AtlasTypeException {
        Locale locale = getLocale().toLocale();
        // StringTokenizer drops empty tokens, so "s\0c\0" (no expiration date) gives 2 tokens and
        // "s\0c\0e" gives 3; any other count fails with ATL08001E.
        StringTokenizer tok = new StringTokenizer(normalizedValueAsString, "\0");
        if (tok != null && tok.countTokens() >= 2 && tok.countTokens() <= 3) {
            if (startDate == null) {
                // Only the first parse creates the part; later parses call setStringValue on the
                // same object, so a date part keeps whatever pattern or locale it already had.
                startDate = (AtlasDate) AtlasTypeFactory.getInstance(AtlasDate.TYPENAME, tok.nextToken(), locale,
                        allowNullValue, allowBlankValue);
            } else {
                startDate.setStringValue(tok.nextToken());
            }

            if (certificate == null) {
                // "text" is the factory type name for the certificate part, whose result is cast
                // to AtlasString.
                certificate = (AtlasString) AtlasTypeFactory.getInstance("text", tok.nextToken(), locale, allowNullValue,
                        allowBlankValue);
            } else {
                certificate.setStringValue(tok.nextToken());
            }

            if (tok.hasMoreTokens()) {
                if (expirationDate == null) {
                    expirationDate = (AtlasDate) AtlasTypeFactory.getInstance(AtlasDate.TYPENAME, tok.nextToken(), locale,
                            allowNullValue, allowBlankValue);
                } else {
                    expirationDate.setStringValue(tok.nextToken());
                }
            } else {
                // With only two tokens, a previously held expiration date is dropped so it does
                // not survive into the new value.
                expirationDate = null;
            }

            // checks whether this value is a valid string representation of this object
            this.validateValue();
        } else {
            // MSG_CODE: ATL08001E
            throw new AtlasTypeException(MessageCode.ATL08001E, null);
        }
    }

    public AtlasString getCertificate() {
        return certificate;
    }

    public void setCertificate(AtlasString certificate) {
        this.certificate = certificate;
    }

    public AtlasDate getExpirationDate() {
        return expirationDate;
    }

    public void setExpirationDate(AtlasDate expirationDate) {
        this.expirationDate = expirationDate;
    }

    public AtlasDate getStartDate() {
        return startDate;
    }

    public void setStartDate(AtlasDate startDate) {
        this.startDate = startDate;
    }

    @Override
    protected void validateValue() throws AtlasTypeException {
        return;
    }

    @Override
    protected String formatValue() {
        // The display string is the normalized NUL-joined form.
        return this.getNormalizedValueAsString();
    }

    @Override
    public String getNormalizedValueAsString() {
        // An INVALID state throws; VALID_UNTYPED returns the raw string without touching the
        // parts.
        if (validationState == INVALID) {
            throw new IllegalStateException();
        } else if (validationState == VALID_UNTYPED) {
            return rawStringValue;
        }

        // there is a valid value in use
        StringBuffer buf = new StringBuffer();
        // Both separators are written even when parts are null, so the output always has three
        // slots, e.g. start "s", text "c" and no expiration give "s\0c\0".
        if (startDate != null) {
            buf.append(startDate.toString());
        }
        buf.append("\0");
        if (certificate != null) {
            buf.append(certificate.toString());
        }
        buf.append("\0");
        if (expirationDate != null) {
            buf.append(expirationDate.toString());
        }

        return buf.toString();
    }

    @Override
    public Integer getId() {
        // AtlasType.ONE is the identifier for this type.
        return AtlasType.ONE;
    }

    /**
     * @see AtlasType#getTypeName()
     */
    @Override
    public String getTypeName() {
        return AtlasCertificate.TYPENAME;
    }

    @Override
    protected boolean compare(int operatorIndex, String value) throws AtlasTypeException, AtlasTypeOperatorException {
        // This always returns false, whatever the operator is.
        // comparisons are not supported for certificates
        return false;
    }

    @Override
    protected void setBlankValue(String value) {
        // this operation is expected to mark this object as a null value
        setNullValue();
    }

    /**
     * setBlankValue also ends here, so a blank and a null certificate both leave all three parts
     * null.
     */
    @Override
    protected void setNullValue() {
        certificate = null;
        expirationDate = null;
        startDate = null;
    }
}
