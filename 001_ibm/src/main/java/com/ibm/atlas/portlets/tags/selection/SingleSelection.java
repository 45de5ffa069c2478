package com.ibm.atlas.portlets.tags.selection;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

/**
 * Ordered list of Selectables where at most one is selected and selectedIndex points at it; synch
 * checks that rule whenever isDirty is set.
 */
public class SingleSelection {

    final static String cpr = 
        "Licensed Materials - Property of Acme Systems\r\n" +
        "\r\n" +
        "(C) Copyright Acme Systems 2005, 2007 All Rights Reserved.\r\n" +
        "\r\n" +
        "US Government Users Restricted Rights - Use, duplication or\r\n" +
        "disclosure restricted by GSA ADP Schedule Contract with\r\n" +
        "Acme Systems\r\n";

    private List selectables;

    private int selectedIndex = -1;

    private boolean isDirty = false;
    
    /**
     * When present, the dummy is always the first element after initList, so index 0 then means
     * the placeholder.
     */
    private final Selectable dummySelectable;

    public SingleSelection(String defaultTextForDummy, String internalKeyForDummy) {
		super();
		
        // Create the dummy selectable.
        if (defaultTextForDummy == null) {
	        // Without default text there is no dummy, and an empty list has selectedIndex -1.
	        this.dummySelectable = null;
        } else {
	        this.dummySelectable = createDummySelectable(defaultTextForDummy, internalKeyForDummy);
        }

        // Create the Selextables List.
        this.selectables = initList(null/* No clearing, just create a new List */, 1);
	}

    /**
     * Appends without clearing other flags; the consistency check is deferred to synch through
     * isDirty.
     */
    public void addSelection(Selectable selectable) {

        this.selectables.add(selectable);
        if (selectable.isSelected()) {
            // Note: in this case there is a "sleeping" bug.
            // This happens when the option that is set as "selected" is not the first marked as such.
            // The current algorithm ends iterating the whole list and remember only of the last one.
            this.selectedIndex = this.selectables.size() - 1;
			if (!selectable.isDummy() && dummySelectable != null) {
				// If this is not the dummy selectable,
				// then the dummy one should be marked as "not selected".
				dummySelectable.setSelected(false);
			}
        }
        this.isDirty = true;
    }

    /**
     * This method is used to set multiple options of a single selection.
     * @param toParse a String that contains a list of tokens separed by spaces. The tokens are the values of the options.
     * @param selectIndex the position of the option to be selected, the first token having position 1.
     * .                 If the value is 0 (zero) then the first element in the List (the dummySelectable, if any) will be selected.
     * . 				  If the value is -1 then only the dummySelectable (if any) will be selected.
     */
    public void setOptions(String toParse, int selectIndex) {

        // Positions count from 1 for tokens; with a dummy present, index 0 is the dummy. Without a
        // dummy, index 0 selects the first token.
        this.selectedIndex = selectIndex;
        if (toParse != null) {
		    StringTokenizer tok = new StringTokenizer(toParse);
			int n = tok.countTokens();
		    // initList resets selectedIndex, so it is set again below from the list position of the
		    // selected element.
		    this.selectables = initList(this.selectables, n);
			// Token i sits at list index i only when a dummy occupies index 0, so selectedIndex is
			// taken from the list size when the token is added.
			int i = 1;
		    while (tok.hasMoreTokens()) {
		        String token = tok.nextToken();
				String internalKey = token;
				String optionView = token;
				if (i == selectIndex) {
					this.selectedIndex = selectables.size();
					if (dummySelectable != null) {
						dummySelectable.setSelected(false);
					}
				}
			    selectables.add(new StandardSelectable(
			    		                             (i == selectIndex),
			                                         internalKey,
													 optionView));
		        i++;
		    }
			// Mark the first element in the List (the dummySelectable, if any) as "selected".
			if (selectIndex == 0) {
				this.selectFirstElementInList();
			}
        } else {
		    // Null input leaves only the dummy, if any, already marked selected by initList.
		    this.selectables = initList(this.selectables, 1/* Adds the Dummy Selectable, if any, and marks it as selected */);
		    // Note: in this case, we will select the Dummy Selectable. That's why we do not need to render the others "not selected".
		    this.selectedIndex = 0;
        }
        this.isDirty = false;
    }

    /**
     * This method is used to set multiple options of a single selection.
     * @param toParse a String that contains a list of tokens separed by spaces. The tokens are the values of the options.
     * @param selectInternalKey a String that contains the option that is set to be the default selection. If this value is not contained in the list.
     *                   then the dummySelectable must be selected.
     */
    public void setOptions(String toParse, String selectInternalKey) {

        if (toParse != null) {
		    StringTokenizer tok = new StringTokenizer(toParse);
			int n = tok.countTokens();
		    this.selectables = initList(this.selectables, n);
		    // selectedIndex is taken from the list size when the matched token is added, so it is
		    // the list position whether or not a dummy occupies index 0.
		    int i = 0;
		    while (tok.hasMoreTokens()) {
		        String token = tok.nextToken();
				String internalKey = token;
				String optionView = token;
				boolean selected = (selectInternalKey != null) && (internalKey.equals(selectInternalKey));
				if (selected) {
					this.selectedIndex = selectables.size();
					if (dummySelectable != null) {
						dummySelectable.setSelected(false);
					}
				}
			    selectables.add(new StandardSelectable(
                        selected,
                        internalKey,
						optionView));
		        i++;
		    }
		    
		    // A key that matches no token leaves whatever initList selected, which is the dummy or
		    // -1.
		    if (selectInternalKey == null) {
		        this.selectFirstElementInList();
		    }
        } else {
		    this.selectables = initList(this.selectables, 1/* Adds the Dummy Selectable, if any, and marks it as selected */);
		    // Note: in this case, we will select the Dummy Selectable. That's why we do not need to render the others "not selected".
		    this.selectedIndex = 0;
        }

        this.isDirty = false;
    }

    public List getOptions() {
        synch();
        return this.selectables;
    }

    /**
     * The index string must parse as an int, or NumberFormatException is thrown; an index out of
     * range clears every flag but is still stored.
     */
    public Selectable setSelectedOverIndex(String index) {
        if (this.selectables == null) {
            // nothing to be selected
            return null;
        }
        this.selectedIndex = Integer.parseInt(index);
        Selectable selected = null;
        int n = this.selectables.size();
        for (int i = 0; i < n; i++) {
            Selectable selectable = (Selectable) this.selectables.get(i);
            if (this.selectedIndex == i) {
                selectable.setSelected(true);
                selected = selectable;
            } else {
                selectable.setSelected(false);
            }
        }

        this.isDirty = false;
        return selected;
    }

    public Selectable setSelectedOverSelectable(Selectable theSelectable) {

        Selectable selected = null;
        int n = this.selectables.size();
        for (int i = 0; i < n; i++) {
            Selectable selectable = (Selectable) this.selectables.get(i);
            // Only the first element equal by internal key gets selected; later duplicates are
            // cleared.
            if ((theSelectable != null) && (selected == null) && (selectable.equals(theSelectable))) {
                selectable.setSelected(true);
                this.selectedIndex = i;
                selected = selectable;
            } else {
                selectable.setSelected(false);
            }
        }
        // A null argument falls back to the first element, which is the dummy when one exists.
        if (theSelectable == null) {
            this.selectFirstElementInList();
        } else if (selected == null) {
            this.selectedIndex = -1;
        }

        this.isDirty = false;
        return selected;
    }

    /**
     * This method sets over the option coresponding to a specific key.
     * @param internalKey the internat key of the option to be set.
     */
    public Selectable setSelectedOverInternalKey(String internalKey) {

        Selectable selected = null;
        int n = this.selectables.size();
        for (int i = 0; i < n; i++) {
            Selectable selectable = (Selectable) this.selectables.get(i);
            // First of all, mark this Selectable as "not selected".
            selectable.setSelected(false);
            // Keys are compared with equals on the given key, so a Selectable with a null internal
            // key never matches.
            if (internalKey != null && selected == null) {
            	String selInternalKey = selectable.getInternalKey();
            	boolean equal = internalKey.equals(selInternalKey);
				if (equal) {
				    selectable.setSelected(true);
                    this.selectedIndex = i;
				    selected = selectable;
				}
            }
        }
        if (internalKey == null) {
            selected = this.selectFirstElementInList();
        } else if (selected == null) {
            this.selectedIndex = -1;
        }

        this.isDirty = false;
        return selected;
    }

    public int getSelectedIndex() {
        synch();
        return this.selectedIndex;
    }

    /**
     * This method returns the selected option.
     * @return null if the DummySelectable is selected or the List is empty. The selected option if one of the real "Selectable" options has been selected.
     */
    public Selectable getSelected() {
        synch();
        if (this.selectables.size() == 0 || this.selectedIndex < 0) {
            return null;
        }
        // Assumes a non-negative selectedIndex is valid.
        Selectable selectable = (Selectable) this.selectables.get(this.selectedIndex);
        if (selectable.isDummy()) {
            return null;
        } else {
        	return selectable;
        }
    }

    public boolean isEmpty() {
        // A list holding only the dummy counts as empty.
        if (this.selectables.size() == 0 || (this.dummySelectable != null && this.selectables.size() == 1)) {
            return true;
        } else {
            return false;
        }
    }

    public int size() {
        return this.selectables.size();
    }

    public Selectable get(int index) {
        return (Selectable) this.selectables.get(index);
    }

    public void reset() {

        if (this.selectables != null) {
            this.selectables.clear();
        }
        // Re-initialize the Selextables List.
        initList(this.selectables, 1);

        this.isDirty = false;
    }

    /**
     * Throws RuntimeException when more than one element is selected, or when the selected flag
     * and selectedIndex disagree.
     */
    public void synch() {

        if (!this.isDirty)
            return;

        // Cleared before checking, so a failed check is not repeated on the next call.
        this.isDirty = false;

        // This local shadows the field and stays -1, so the exception messages always report -1.
        int selectedIndex = -1;
        boolean foundSelected = false;
        int n = this.selectables.size();
        for (int i = 0; i < n; i++) {
            Selectable selectable = (Selectable) this.selectables.get(i);
            // The selectable label object must either
            // be marked as selected and be the the
            // corresponding selectedIndex
            // or be marked as not selected and
            // not be the corresponding selectedIndex
            if (selectable.isSelected()) {
                if (foundSelected) {
                    throw new RuntimeException(
                            "There are more than two selectables marked as selected!!! [index=" + i + ", selectedIndex="
                                    + selectedIndex + "]");
                } else if (this.selectedIndex != i) {
                    throw new RuntimeException(
                            "The selectedIndex does not match the selected selectable in the List!!! [index=" + i + ", selectedIndex="
                                    + selectedIndex + "]");
                }
                foundSelected = true;
            } else {
                if (this.selectedIndex == i) {
                    throw new RuntimeException(
                            "The selectedIndex points to the current element. But the current selectable is not marked as selected! [index=" + i + ", selectedIndex="
                                    + selectedIndex + "]");
                }
            }

        }
    }

    /**
     * The dummy uses the default text as its view and may carry a null key.
     */
    private final static Selectable createDummySelectable(String defaultTextForDummy, String internalKeyForDummy) {
    	StandardSelectable dummy = new StandardSelectable(false, internalKeyForDummy, defaultTextForDummy);
        dummy.setDummy(true);
		return dummy;
    }
	
    /**
     * Reuses and clears the given list, or creates one when it is null, then re-adds the dummy as
     * selected at index 0.
     */
    private final List initList(final List list, final int size) {
        // Create the Selextables List.
        List theList = list;
        if (theList == null) {
            theList = new ArrayList(size);
        } else {
            theList.clear();
        }

    	if (this.dummySelectable != null) {
	        // Add the dummy selectable.
            	theList.add(this.dummySelectable);
                // Mark the dummy as selected.
            	this.dummySelectable.setSelected(true);
            	this.selectedIndex = 0;
        } else {
    		this.selectedIndex = -1;
    	}
        
        return theList;
    }

    private final Selectable selectFirstElementInList() {

        Selectable selected = null;
        if (this.selectables.size() > 0) {
	        // First of all get a reference to the Selectable object that corrisponds to the first element in the List.
	        this.selectedIndex = 0;
	
	        selected = (Selectable) this.selectables.get(0);	
	        selected.setSelected(true);
	        this.isDirty = true;
	
        } else {
	        this.selectedIndex = -1;
        }
        return selected;
    }
}
