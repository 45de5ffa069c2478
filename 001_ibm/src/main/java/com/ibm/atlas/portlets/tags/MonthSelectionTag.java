/*
 * Renders a select element with twelve month options. The inherited buildFunction adds an onChange
 * attribute, and the labels are localized month names. The option whose value equals monthIndex is
 * preselected, and the tag body is included afterwards.
 */
package com.ibm.atlas.portlets.tags;

import com.ibm.atlas.portlets.tags.support.AtlasCallbackTagSupport;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;

public class MonthSelectionTag extends AtlasCallbackTagSupport {

    /**
     * Identifies serialized versions of this class that are compatible
     * with this class.
     */
    private static final long serialVersionUID = 1L;
    
    private String name = "month";
    /**
     * Zero-based month to preselect; the default -1, or any value outside 0 to 11, leaves no
     * option selected.
     */
    private int monthIndex = -1;
    
    /* (non-Javadoc)
     * @see javax.servlet.jsp.tagext.Tag#doStartTag()
     */
    public int doStartTag() throws JspException {
        try {
            JspWriter writer = pageContext.getOut();
            
            writer.write("<select name=\"");
            writer.write(name);
            writer.write("\" ");
                        
            String functionString = buildFunction("onChange");
            writer.write(functionString);
            
            writer.write(">");
            
            String selected = "";
            for (int i=0; i<12; i++) {
                // The else branch resets the flag on each pass, so only the option matching
                // monthIndex carries the selected attribute.
                if (i == monthIndex) {
                    selected = " selected=\"selected\"";
                }
                else {
                    selected = "";
                }
                
                writer.write("<option value=\"");
                writer.write(String.valueOf(i));
                writer.write("\"");
                writer.write(selected);
                writer.write(">");
                writer.write(getMonthName(i));
                writer.write("</option>");
            }
            
            writer.write("</select>");
            
        } catch (IOException e) {
            throw new JspException(e.getMessage());
        }
        
        return EVAL_BODY_INCLUDE;
    }
    
    private final String getMonthName(int index) {
        // Option values run from 0 to 11 while the resource keys run from month.1 to month.12, so
        // index 2 looks up month.3.
        int searchIndex = index + 1;
		
        return getLocalizedString("month." + searchIndex);
    }
    
    public void setMonthIndex(int monthIndex) {
        this.monthIndex = monthIndex;
    }
    
    public void setName(String name) {
        this.name = name;
    }
}
