package com.ibm.atlas.exception.webservices;

import com.ibm.atlas.exception.AtlasExceptionBean;

/**
 * Checked exception for the web-service layer carrying message code, text, explanation, user
 * response and debug detail as separate fields.
 */
public class AtlasSOAException extends Exception {

	static final String                    cpr              = "Licensed Materials - Property of Example Vendor\r\n\r\n"
                                                                + "(C) Copyright Example Vendor Inc. 2005, 2007 All Rights Reserved.\r\n"
                                                                + "\r\n"
                                                                + "US Government Users Restricted Rights - Use, duplication or\r\n"
                                                                + "disclosure restricted by GSA ADP Schedule Contract with\r\n"
                                                                + "Example Vendor Inc.\r\n";

    private static final long serialVersionUID = 1L;

    /**
     * Gets the cpr
     * 
     * @return Returns a String
     */
    public static String getCpr() {
        return cpr;
    }

    /**
     * Gets the serialVersionUID
     * 
     * @return Returns a long
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    private String code;
    private String text;
    private String explanation;
    private String userresponse;
    private String debug;

    /**
     * Gets the code
     * 
     * @return Returns a String
     */
    public String getCode() {
        return code;
    }

    /**
     * Gets the debug
     * 
     * @return Returns a String
     */
    public String getDebug() {
        return debug;
    }

    /**
     * Gets the explanation
     * 
     * @return Returns a String
     */
    public String getExplanation() {
        return explanation;
    }

    /**
     * Gets the text
     * 
     * @return Returns a String
     */
    public String getText() {
        return text;
    }

    /**
     * Gets the userresponse
     * 
     * @return Returns a String
     */
    public String getUserresponse() {
        return userresponse;
    }

    /**
     * Stores each argument as given; any of them may be null.
     */
    public AtlasSOAException(String code, String text, String explanation, String userresponse, String debug) {

        this.code = code;
        this.text = text;
        this.explanation = explanation;
        this.userresponse = userresponse;
        this.debug = debug;
    }

    /**
     * Copies the five message fields from the bean; a null bean throws NullPointerException.
     */
    public AtlasSOAException(AtlasExceptionBean ex) {

        this.text = ex.getText();
        this.code = ex.getCode();
        this.explanation = ex.getExplanation();
        this.userresponse = ex.getUserresponse();
        this.debug = ex.getDebug();
    }

    /**
     * Only the text gets a default; code, explanation, user response and debug stay null.
     */
    public AtlasSOAException() {

        this.text = "General exception occured.";
    }

    /**
     * Sets the code
     * 
     * @param code
     *            The code to set
     */
    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Sets the debug
     * 
     * @param debug
     *            The debug to set
     */
    public void setDebug(String debug) {
        this.debug = debug;
    }

    /**
     * Sets the explanation
     * 
     * @param explanation
     *            The explanation to set
     */
    public void setExplanation(String explanation) {
        this.explanation = explanation;
    }

    /**
     * Sets the text
     * 
     * @param text
     *            The text to set
     */
    public void setText(String text) {
        this.text = text;
    }

    /**
     * Sets the userresponse
     * 
     * @param userresponse
     *            The userresponse to set
     */
    public void setUserresponse(String userresponse) {
        this.userresponse = userresponse;
    }
}
