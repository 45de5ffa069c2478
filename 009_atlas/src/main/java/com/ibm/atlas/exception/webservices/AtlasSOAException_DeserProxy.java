/*
 * Holds five string properties (code, text, explanation, user response and debug), each set
 * through its own setter, and turns them into an AtlasSOAException with convert(). convert() first
 * builds the exception with its five-argument constructor and keeps that result when every value
 * reads back equal. If any value differs, it builds an empty exception and copies the values in
 * one by one.
 */
package com.ibm.atlas.exception.webservices;

/**
 * Used to deserialize AtlasSOAExceptions and convert them into the real exception class
 *
 */
public class AtlasSOAException_DeserProxy
    extends Exception
{
    /**
     * All five fields start null and change only through their setters; convert() reads them back
     * through the getters.
     */
    private String code;
    private String debug;
    private String explanation;
    private String text;
    private String userresponse;
    
    public String getCode()
    {
        return code;
    }

    public void setCode(String code)
    {
        this.code = code;
    }

    public String getDebug()
    {
        return debug;
    }

    public void setDebug(String debug)
    {
        this.debug = debug;
    }

    public String getExplanation()
    {
        return explanation;
    }

    public void setExplanation(String explanation)
    {
        this.explanation = explanation;
    }

    public String getText()
    {
        return text;
    }

    public void setText(String text)
    {
        this.text = text;
    }

    public String getUserresponse()
    {
        return userresponse;
    }

    public void setUserresponse(String userresponse)
    {
        this.userresponse = userresponse;
    }
    
    /**
     * Convert from Dser to real exception class
     */
    public Object convert()
    {
        // The constructor takes the arguments in the order code, text, explanation, user response,
        // debug, not the order the fields are declared in.
        AtlasSOAException soaException = new AtlasSOAException(getCode(), getText(), getExplanation(), getUserresponse(), getDebug());
        
        // Check whether the constructed exception kept all the values passed to the constructor
        if ((this.getCode() != null || this.getCode() != soaException.getCode()) &&
            (this.getCode() == null || !this.getCode().equals(soaException.getCode())) ||
            (this.getText() != null || this.getText() != soaException.getText()) &&
            (this.getText() == null || !this.getText().equals(soaException.getText())) ||
            (this.getExplanation() != null || this.getExplanation() != soaException.getExplanation()) &&
            (this.getExplanation() == null || !this.getExplanation().equals(soaException.getExplanation())) ||
            (this.getUserresponse() != null || this.getUserresponse() != soaException.getUserresponse()) &&
            (this.getUserresponse() == null || !this.getUserresponse().equals(soaException.getUserresponse())) ||
            (this.getDebug() != null || this.getDebug() != soaException.getDebug()) &&
            (this.getDebug() == null || !this.getDebug().equals(soaException.getDebug())))
        {
            // Copy the parameters
            soaException = new AtlasSOAException();
            // Each clause of the check above is a null-safe inequality. For example, if code here
            // is null and the exception returns "E1", both halves are true, so this copy runs and
            // the result holds exactly this object's values.
            soaException.setCode(this.getCode());
            soaException.setText(this.getText());
            soaException.setExplanation(this.getExplanation());
            soaException.setUserresponse(this.getUserresponse());
            soaException.setDebug(this.getDebug());
        }
        
        // The return type is Object, so callers must cast the result to AtlasSOAException.
        return soaException;
    }
}
