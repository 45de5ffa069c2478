/*
 * Holds one option with a fixed key and display text, plus selected and dummy flags that can
 * change. Equality compares keys only, so two entries with the same key but different text or
 * flags are equal. toString and traceSelectables build debug text, and the latter marks selected
 * entries with an asterisk.
 */
package com.ibm.atlas.portlets.tags.selection;

import java.io.Serializable;
import java.util.List;

public class StandardSelectable implements Selectable, Serializable {

    private static final long serialVersionUID = 1L;

    final static String cpr = 
        "Licensed Materials - Property of Acme Systems\r\n" +
        "\r\n" +
        "(C) Copyright Acme Systems 2005, 2007 All Rights Reserved.\r\n" +
        "\r\n" +
        "US Government Users Restricted Rights - Use, duplication or\r\n" +
        "disclosure restricted by GSA ADP Schedule Contract with\r\n" +
        "Acme Systems\r\n";
    
    /**
     * Appended at the end of toString, so consecutive entries print on separate lines.
     */
    private final static String LINE_BREAK = System.getProperty("line.separator");

    private final String internalKey;

    private final String optionView;

    private boolean isSelected;
    
    /**
     * Starts false and changes only through setDummy.
     */
    private boolean isDummySelectable = false;

    public StandardSelectable(boolean isSelected, String internalKey, String optionView) {
        super();
        this.isSelected = isSelected;
        this.internalKey = internalKey;
        this.optionView = optionView;
    }

    public boolean isSelected() {
        return this.isSelected;
    }

    public void setSelected(boolean selected) {
        this.isSelected = selected;
    }

    public String getInternalKey() {
        return this.internalKey;
    }

    public String getOptionView() {
        return this.optionView;
    }
    
    /**
     * Matches any Selectable by internal key alone; for example, key "A" equals another entry with
     * key "A" whatever its view or flags. This entry's key must not be null, since equals is
     * called on it.
     */
    public boolean equals(Object obj) {
		if (obj instanceof Selectable) {
			return this.internalKey.equals(((Selectable)obj).getInternalKey());
		}
		return false;
	}
    
    public String toString() {
    	StringBuffer buf = new StringBuffer();
        buf.append("InternalKey=");
        buf.append((this.internalKey != null ? this.internalKey.toString() : "Null!"));
        buf.append(", ");
        buf.append("OptionView=");
        buf.append((this.optionView != null ? this.optionView : "Null!"));
        buf.append(", ");
        buf.append("isSelected=");
        buf.append(this.isSelected);
    	buf.append(LINE_BREAK);
    	return buf.toString();
    }
    
    public boolean isDummy() {
		return this.isDummySelectable;
	}

	public void setDummy(boolean isDummySelectable) {
		this.isDummySelectable = isDummySelectable;
	}

    /**
     * Ignores this instance and only formats the given list. It returns "Null" or "Empty" for
     * those cases, and otherwise each view text plus '*' if selected, then ", ". For example, A
     * and a selected B give "A, B*, ".
     */
    public String traceSelectables(List selectables) {
        if (selectables == null) {
            return "Null";
        } else if (selectables.size() == 0) {
            return "Empty";
        }
        
        StringBuffer buf = new StringBuffer();
        int n = selectables.size();
        for (int i = 0; i < n; i++) {
            Selectable selectable = (Selectable) selectables.get(i);
            // A null element prints as "Null" and is never starred.
            buf.append(selectable != null ? selectable.getOptionView() : "Null");
            if (selectable != null && selectable.isSelected()) {
                buf.append("*");
            }
            buf.append(", ");
        }
        return buf.toString();
    }
}
