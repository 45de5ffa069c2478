package com.ibm.atlas.portlets.administration.classesitems.util;

import com.ibm.atlas.adminobjects.Category;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * A category in the tree with links to its parent and ordered children; the root node has no
 * category and no parent.
 */
public class CategoryTreeNode implements Serializable {
    final static String cpr
            = "Licensed Materials - Property of IBM\r\n" + "\r\n"
              + "(C) Copyright IBM Corp. 2005, 2007 All Rights Reserved.\r\n"
              + "\r\n" + "US Government Users Restricted Rights - Use, duplication or\r\n"
              + "disclosure restricted by GSA ADP Schedule Contract with\r\n"
              + "IBM Corp.\r\n";

    private List children;

    private CategoryTreeNode parent;

    private Category category;

    /**
     * Starts with an empty mutable child list; the parent link is not added to the parent's
     * children here.
     */
    CategoryTreeNode(CategoryTreeNode parent, Category category) {
        this.parent = parent;
        this.category = category;
        this.children = new ArrayList();
    }

    /**
     * Returns the path from this node up to the root of the tree on a stack.
     * The element on the bottom is this node, the element on top is the
     * root node.
     * @return The path from this node to the tree root
     */
    public Stack getPathFromRoot() {
        // Popping from the result yields the root first and this node last, which is the order the
        // HTML renderer walks.
        Stack result = new Stack();
        result.push(this);
        for (CategoryTreeNode p = parent; p != null; p = p.getParent()) {
            result.push(p);
        }
        return result;
    }

    /**
     * Returns a list with this node on the last index. Before it come its
     * ancestors, the direct parent first and the root last, the order in
     * which ClassesItemsManagerTreeHelper.setCurrentNode searches them.
     * @return The list of nodes
     */
    public List getPathToRoot() {
        List result = new ArrayList();
        result.add(0, this);
        // Each pass inserts the ancestor reached by the loop variable just before this node.
        for (CategoryTreeNode p = parent; p != null; p = p.getParent())
        {
            result.add(result.size() - 1, p);
        }
        return result;
    }

    boolean addChild(CategoryTreeNode child) {
        return children.add(child);
    }

    void removeChildren() {
        children.clear();
    }

    boolean removeChild(CategoryTreeNode child) {
        return children.remove(child);
    }

    /**
     * Returns the live list, so changes by callers alter the tree.
     */
    public List getChildren() {
        return children;
    }

    CategoryTreeNode getParent() {
        return parent;
    }

    public Category getCategory() {
        return category;
    }

    void setChildren(List children) {
        this.children = children;
    }

    void setParent(CategoryTreeNode parent) {
        this.parent = parent;
    }

    void setCategory(Category category) {
        this.category = category;
    }

    /**
     * Being root depends only on a null parent, not on a null category.
     */
    public boolean isRoot() {
        if (parent == null) { return true; }
        return false;
    }
}
