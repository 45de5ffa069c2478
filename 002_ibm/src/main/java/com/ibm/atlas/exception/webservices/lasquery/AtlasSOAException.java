package com.ibm.atlas.exception.webservices.lasquery;

/**
 * Checked fault carrying five string fields set only by the constructor; there are no setters, so
 * the values stay fixed after construction.
 */
public class AtlasSOAException extends Exception {
    private java.lang.String code;
    private java.lang.String debug;
    private java.lang.String explanation;
    private java.lang.String text;
    private java.lang.String userresponse;

    /**
     * Each argument is stored as given, null included, and no message is passed to Exception, so
     * getMessage does not return text.
     */
    public AtlasSOAException(
            java.lang.String code,
            java.lang.String debug,
            java.lang.String explanation,
            java.lang.String text,
            java.lang.String userresponse) {
        this.code = code;
        this.debug = debug;
        this.explanation = explanation;
        this.text = text;
        this.userresponse = userresponse;
    }


    /**
     * Gets the code value for this Exception.
     *
     * @return code
     */
    public java.lang.String getCode() {
        return code;
    }


    /**
     * Gets the debug value for this Exception.
     *
     * @return debug
     */
    public java.lang.String getDebug() {
        return debug;
    }


    /**
     * Gets the explanation value for this Exception.
     *
     * @return explanation
     */
    public java.lang.String getExplanation() {
        return explanation;
    }


    /**
     * Gets the text value for this Exception.
     *
     * @return text
     */
    public java.lang.String getText() {
        return text;
    }


    /**
     * Gets the userresponse value for this Exception.
     *
     * @return userresponse
     */
    public java.lang.String getUserresponse() {
        return userresponse;
    }

}
