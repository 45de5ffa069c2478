/*
 * Serializable bean for one link between two groups, extending CommonObject. It holds an ancestor
 * group id, a descendant group id and a status string that starts as "A". The getters and setters
 * pass values through unchecked, and toString combines the inherited text with these three fields.
 */
package com.ibm.atlas.adminobjects;

import java.io.Serializable;

public class Group2Group  extends CommonObject implements Serializable {
    private static final long serialVersionUID = 6968983411731680990L;
    
    static final String cpr = "Licensed Materials - Property of Sample Vendor\r\n"+
    "\r\n"+
    "(C) Copyright Sample Vendor 2005, 2007 All Rights Reserved.\r\n"+
    "\r\n"+
    "US Government Users Restricted Rights - Use, duplication or\r\n"+
    "disclosure restricted by GSA ADP Schedule Contract with\r\n"+
    "Sample Vendor.\r\n";
    
    /**
     * Both ids start at 0 until set. The setters accept any int, including the same id on both
     * sides.
     */
    private int parentGrpId = 0;    // Ancestor
    private int grpId = 0;          // Descendant
    /**
     * Starts as "A"; setStatus replaces it with any string, null included.
     */
    private String status = "A";
    
    
    /**
     * @return descendant node
     */
    public int getGrpId() {
        return grpId;
    }
    /**
     * @param pGrpId descendant node
     */
    public void setGrpId(int pGrpId) {
        this.grpId = pGrpId;
    }
    /**
     * @return ancestor node
     */
    public int getParentGrpId() {
        return parentGrpId;
    }
    /**
     * @param pParentGrpId ancestor node
     */
    public void setParentGrpId(int pParentGrpId) {
        this.parentGrpId = pParentGrpId;
    }

    /**
     * Converts the Bean to a readable form.
     * @return The bean as string.
     */
    public String toString(){
        StringBuffer buf = new StringBuffer(super.toString());
        // After the inherited text, the fields follow as name=value pairs, for example
        // "parentGrpId=3, grpId=7, status=A, ".
        buf.append("parentGrpId=");
        buf.append(parentGrpId);
        buf.append(", grpId=");
        buf.append(grpId);
        buf.append(", status=");
        buf.append(status);
        buf.append(", ");
        buf.append(super.toString());
        return buf.toString();
    }
    public String getStatus() {
        return status;
    }
    public void setStatus(String status) {
        this.status = status;
    }

}
