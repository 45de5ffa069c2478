package com.ibm.atlas.portlets.administration.classesitems.util;

import com.ibm.atlas.adminobjects.Category;
import com.ibm.atlas.dbaccess.DBCategory;
import com.ibm.atlas.exception.dataaccess.AtlasDBException;
import com.ibm.atlas.util.HtmlUtil;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Stack;

/**
 * Keeps one category tree per portlet namespace, a map from category id to node, the selected node
 * and a cached HTML rendering of the path to it.
 */
public class ClassesItemsManagerTreeHelper implements Serializable {
    final static String cpr
            = "Licensed Materials - Property of IBM\r\n" + "\r\n"
              + "(C) Copyright IBM Corp. 2005, 2007 All Rights Reserved.\r\n"
              + "\r\n" + "US Government Users Restricted Rights - Use, duplication or\r\n"
              + "disclosure restricted by GSA ADP Schedule Contract with\r\n"
              + "IBM Corp.\r\n";

    private final CategoryTree categoryTree = new CategoryTree();

    private final CategoryTreeNode root = categoryTree.getRoot();

    private final Map categoryNodes = new HashMap(); // <Integer, CategoryTreeNode>

    private final String namespace;

    /**
     * Starts at the root so rendering works before any selection is made.
     */
    private CategoryTreeNode currentNode = root;

    /**
     * Cached tree HTML; every method that changes the tree or the selection sets this to null so
     * the next call rebuilds it.
     */
    private String currentTreeHtml = null;

    /**
     * Constructor
     */
    public ClassesItemsManagerTreeHelper(String namespace) {
        this.namespace = namespace;
        this.currentNode = root;
    }

    /**
     * @return the htmlTree
     */
    public String getHtmlTreeView() {
        if (currentTreeHtml == null) {
            StringBuffer buf = new StringBuffer();
            buf
                    .append("<table  width=\"175\">\n"
                            + "<tr><td colspan=\"2\">&nbsp;</td></tr>\n");
            // Root
            buf.append("<tr><td>&nbsp;</td><td>\n");
            // The root is shown as plain text when it is the current node and as a link otherwise.
            if (this.currentNode.getParent() == null) {
                buf.append("Root");
            } else {
                buf.append("<a href=\"javascript:");
                buf.append(namespace);
                buf.append("selectClass('root')\">Root</a>");
            }
            buf.append("</td></tr>\n");
            // The stack holds the root on top, so the first pop removes the root and the rest lead
            // down to the current node.
            Stack path = currentNode.getPathFromRoot();
            if (!path.empty()) {
                CategoryTreeNode current;
                current = (CategoryTreeNode) path.pop();
                getHtmlSubTree(buf, path, current, 0, namespace);
            }
            buf.append("<tr><td colspan=\"2\">&nbsp;</td></tr>\n"
                    + "</table>\n");
            currentTreeHtml = buf.toString();
        }
        return currentTreeHtml;
    }

    /**
     * @return the currentNode
     */
    public CategoryTreeNode getCurrentNode() {
        return currentNode;
    }

    /**
     * @return the categoryNodes
     */
    Map getCategoryNodes() {
        return categoryNodes;
    }

    /**
     * Sets the current node in the category tree to the given id. If this is a
     * move process the desired current node may not be in the reloaded tree any
     * more. Then the nodes in the old path are searched one after the other
     * for a still existing node until the root node is reached.
     * @param id
     * @param oldPath
     * @return false if the given id denotes the root node, true otherwise
     */
    public boolean setCurrentNode(String id, List oldPath) {
        // A null id or the literal "root" selects the root; any other id must parse as an integer
        // or valueOf throws NumberFormatException.
        boolean wasRoot;
        if (id == null || "root".equals(id)) {
            currentNode = root;
            wasRoot = true;
        } else {
            Integer catId = Integer.valueOf(id);
            currentNode = (CategoryTreeNode) categoryNodes.get(catId);
            if (currentNode == null) {
                // When the id is gone after a reload, the first entry of the old path is taken and
                // removed, and the call repeats with it until a node or the root is found; an
                // empty old path throws here.
                CategoryTreeNode oldParent = (CategoryTreeNode) oldPath.get(0);
                oldPath.remove(0);
                setCurrentNode(((oldParent.isRoot()) ? null : String.valueOf(
                        oldParent.getCategory().getCategoryId())), oldPath);
            }
            // Reported as not root even if the fallback search ended at the root.
            wasRoot = false;
        }
        currentTreeHtml = null;
        return !wasRoot;
    }

    private static String escapeName(String name) {
        return (name == null) ? null : HtmlUtil.escapeValueForHtml(name);
    }

    /**
     * Lists the children of each node on the path from root to the current node; only the child
     * that is the next path element is expanded, with a minus sign, and at depth 0 the root's
     * children have no indent.
     */
    private static void getHtmlSubTree(StringBuffer buf, final Stack path,
            CategoryTreeNode current, int depth, String namespace)
    {
        CategoryTreeNode next = null;
        if (!path.isEmpty()) {
            next = (CategoryTreeNode) path.pop();
        }
        List children = current.getChildren();
        for (int i = 0; i < children.size(); i++) {
            buf.append("<tr><td width=\"20\">&nbsp;</td><td>");
            CategoryTreeNode child = (CategoryTreeNode) children.get(i);
            for (int j = 0; j < depth; j++) {
                buf.append("&nbsp;&nbsp;&nbsp;&nbsp;");
            }
            // Insert + or -, insert category name.
            if (child == next && path.isEmpty()) {
                // The current category should not be a link
                // in order to avoid multiple clicks on categories
                buf.append("- ");
                buf.append(escapeName(child.getCategory().getCategoryName()));
            } else {
                if (child == next) {
                    buf.append("- ");
                } else {
                    buf.append("+ ");
                }
                buf.append("<a href=\"javascript:");
                buf.append(namespace);
                buf.append("selectClass('");
                buf.append(child.getCategory().getCategoryId());
                buf.append("')\">");
                buf.append(escapeName(child.getCategory().getCategoryName()));
                buf.append("</a>");
            }
            buf.append("</td></tr>");
            buf.append("\n");
            if (child == next) {
                getHtmlSubTree(buf, path, next, depth + 1, namespace);
            }
        }
    }

    /**
     * Loads the children of a node from the database and recurses depth first; a null id asks for
     * the top-level categories under the root.
     */
    private void buildTree(CategoryTreeNode node) throws AtlasDBException {
        Integer id = null;
        if (!node.isRoot()) {
            id = new Integer(node.getCategory().getCategoryId());
        }
        DBCategory dbCategory = new DBCategory(false);
        List categoryChildren = dbCategory.findByParentId(id);
        for (int i = 0; i < categoryChildren.size(); i++) {
            Category categoryChild = (Category) categoryChildren.get(i);
            CategoryTreeNode child
                    = new CategoryTreeNode(node, categoryChild);
            node.addChild(child);
            categoryNodes
                    .put(new Integer(categoryChild.getCategoryId()), child);
            buildTree(child);
        }
    }

    public void reloadTree() throws AtlasDBException {
        // The map and the tree are both emptied before rebuilding so neither keeps nodes from the
        // old load.
        categoryNodes.clear();
        categoryTree.clear();
        buildTree(root);
        currentTreeHtml = null;
    }

    /**
     * Puts the new node at the end of the parent's children, registers it by id and selects it.
     */
    public void addChild(CategoryTreeNode parentNode, Category newCat) {
        CategoryTreeNode newNode = new CategoryTreeNode(parentNode, newCat);
        parentNode.addChild(newNode);
        categoryNodes.put(new Integer(newCat.getCategoryId()), newNode);
        this.currentNode = newNode;
        currentTreeHtml = null;
    }

    /**
     * Fills the StringBuffer with Html code representing the tree representation
     * with links calling "move" for a class (subtree) move.
     * @param node
     * @param buf
     * @param level
     * @param currentSelection
     * @param linkSubtree
     * @param namespace
     */
    public static void getHtmlForExpandedSubtreeMoveClass(
            CategoryTreeNode node, StringBuffer buf, int level,
            CategoryTreeNode currentSelection, boolean linkSubtree,
            String namespace)
    {
        List children = node.getChildren();
        // The root is drawn once, at the top of the first call, and links only when it is not
        // already the selection's parent.
        if (node.getParent() == null) { // Root node: no link if it is the direct parent of the selection.
            if (currentSelection.getParent() != node) {
                buf.append("<a href=\"javascript:");
                buf.append(namespace);
                buf.append("move('root')\">");
                buf.append("Root</a><br />");
            } else {
                buf.append("Root<br />");
            }
        }
        final boolean linkParentSubtree = linkSubtree;
        for (int i = 0; i < children.size(); i++) {
            CategoryTreeNode child = (CategoryTreeNode) children.get(i);
            Category cat = child.getCategory();
            // From this point downwards, add links to all children,
            // except currentSelection itself is found.
            if (child == currentSelection) {
                // Turned off for the selection and all its descendants, since a class cannot move
                // into itself or below itself; it is reset for the next sibling.
                linkSubtree = false;
            }
            for (int j = 0; j < level; j++) { // intender, depending on level
                buf.append("&nbsp;&nbsp;&nbsp;&nbsp;");
            }
            // Insert category name, as a link where allowed.
            if (linkSubtree && (currentSelection.getParent() != child)) {
                buf.append("- <a href=\"javascript:");
                buf.append(namespace);
                buf.append("move('");
                buf.append(cat.getCategoryId());
                buf.append("')\">");
                buf.append(escapeName(cat.getCategoryName()));
                buf.append("</a><br />");
            } else { // Don't create a link for the object to be moved
                // and not for its direct parent...
                buf.append("- ");
                buf.append(escapeName(cat.getCategoryName()));
                buf.append("<br />");
            }
            getHtmlForExpandedSubtreeMoveClass(child, buf, level + 1,
                       currentSelection, linkSubtree, namespace);
            // End of block for no links any more
            linkSubtree = linkParentSubtree;
        }
    }

    /**
     * Fills the StringBuffer with Html code representing the tree representation
     * with links calling "move" for an item.
     * @param node
     * @param buf
     * @param level
     * @param currentSelection
     */
    static void getHtmlForExpandedSubtreeMoveItems(CategoryTreeNode node,
            StringBuffer buf, int level, CategoryTreeNode currentSelection,
            String namespace)
    {
        List children = node.getChildren();
        // The root never gets a link here, so items cannot be moved to the root.
        if (node.getParent() == null) { // Skip link for root node.
            buf.append("Root<br />");
        }
        for (int i = 0; i < children.size(); i++) {
            CategoryTreeNode child = (CategoryTreeNode) children.get(i);
            Category cat = child.getCategory();
            for (int j = 0; j < level; j++) { // intender, depending on level
                buf.append("&nbsp;&nbsp;&nbsp;&nbsp;");
            }

            // Insert category name.
            // Don't create a link for the selected category ("this item is located here")
            if (currentSelection != child) {
                buf.append("- <a href=\"javascript:");
                buf.append(namespace);
                buf.append("move('");
                buf.append(cat.getCategoryId());
                buf.append("')\">");
                buf.append(escapeName(cat.getCategoryName()));
                buf.append("</a><br />");
            } else { // itemGroup is equal to child, no link
                buf.append("- ");
                buf.append(escapeName(cat.getCategoryName()));
                buf.append("<br />");
            }
            getHtmlForExpandedSubtreeMoveItems(child, buf, (level + 1),
                    currentSelection, namespace);
        }
    }

    /**
     * Lists categories in hash map order, not tree order.
     */
    public String toString() {
        StringBuffer buf = new StringBuffer();
        Iterator it = categoryNodes.values().iterator();
        while (it.hasNext()) {
            CategoryTreeNode node = (CategoryTreeNode) it.next();
            Category cat = node.getCategory();
            buf.append((cat != null) ? cat.toStringShort() : "cat is null");
            buf.append(", ");
        }
        return buf.toString();
    }
}
