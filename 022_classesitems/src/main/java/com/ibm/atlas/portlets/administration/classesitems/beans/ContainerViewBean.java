package com.ibm.atlas.portlets.administration.classesitems.beans;

import java.util.ArrayList;
import java.util.List;

/*
 * This bean is a holder for information needed to edit the container list
 */

public class ContainerViewBean 
{
    static final String cpr = "Licensed Materials - Property of Example Vendor\r\n\r\n(C) Copyright Example Vendor 2005, 2007 All Rights Reserved.\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with\r\nExample Vendor\r\n"; 

    /**
     * The lists are created once and never replaced; the setters copy into them, so references
     * handed out by the getters stay valid across sets.
     */
    List containedChildren = new ArrayList();
    List containedGrandChilden = new ArrayList();
    List containableItems = new ArrayList();
    
    /***
     * The ID of the container being edited
     */
    Integer containerItemId;
    
    /**
     * @return Returns the containableItems.
     */
    public List getContainableItems() {
        return containableItems;
    }
    /**
     * @return Returns the containdChildren.
     */
    public List getContainedChildren() {
        return containedChildren;
    }
    /**
     * @return Returns the containdGrandChilden.
     */
    public List getContainedGrandChilden() {
        return containedGrandChilden;
    }

    public Integer getContainerItemId() {
        return containerItemId;
    }

    public void setContainerItemId(Integer containerItemId) {
        this.containerItemId = containerItemId;
    }
    /**
     * @param containableItems The containableItems to set.
     */
    public void setContainableItems(List containableItems) {
        // Clearing first means a set replaces the old contents instead of adding to them; passing
        // null throws after the list is already emptied.
        this.containableItems.clear();
        this.containableItems.addAll(containableItems);
    }
    /**
     * @param containedChildren The containedChildren to set.
     */
    public void setContainedChildren(List containedChildren) {
        this.containedChildren.clear();
        this.containedChildren.addAll(containedChildren);
    }
    /**
     * @param containedGrandChilden The containedGrandChilden to set.
     */
    public void setContainedGrandChilden(List containedGrandChilden) {
        this.containedGrandChilden.clear();
        this.containedGrandChilden.addAll(containedGrandChilden);
    }
}
