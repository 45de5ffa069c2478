package com.ibm.se.cmn.utils.packtype.config;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

/**
 * This class contains the pack type configuration
 * details, together with the links to the parent
 * and child pack types.
 */
public class InitPackTypeTO implements Serializable {

	public static final String COPYRIGHT = "Licensed Materials - Property of Acme 5724-Y62 " +
			"WebSphere Sensor Events (c) Copyright Acme Inc. 2005, 2009  "+
    		"All rights reserved. US Government Users Restricted Rights " +
    		"- Use, duplication or disclosure restricted by GSA ADP Schedule " +
    		"Contract with Acme Inc.";


	/**
	 * The delimiter used by the ID fields to denote a string of IDs.
	 * 
	 */
	public static final String DELIM = ";";
	
	
	
	/**
     * The PackType ID.
     * 
     */
    private String strPackID;

    /**
     * The PackType name.
     * 
     */
    private String strPackName;

    /**
     * The PackType strCPLen.
     * 
     */
    private String strCPLen;

    /**
     * The PackType filter Value.
     * 
     */
    private String strFilterValue;

    /**
     * The PackType description.
     * 
     */
    private String strDescription;

    /**
     * The PackType encoding type.
     * 
     */
    private String strEncodingType;

    /**
     * The PackType indicator val.
     * 
     */
    private String strIndicatorVal;

    /**
     * The Mixed value, which will be used for the packing indicator.
     * 
     */
    private String boolMixed;

    /**
     * The PackType input type.
     */
    private String strInputType;


    /**
     * 
     * The PackType types of children separated by a ";".
     */
    private String childPackType;

    /**
     * 
     * The default print template for this package type tree
     */
    private String defaultPrintTemplate;

    /**
     * 
     * The PackType Action type.
     */
    private String strActionType;

    /**
     * This is the parent InitPackTypeTO where one exists;
     * otherwise, it's null.
     * 
     */
    private InitPackTypeTO parent;


    /**
     * Any child InitPackTypeTOs of this InitPackTypeTO.
     * 
     */
    private HashSet children;

    

    /**
     * Constructor
     * Initialize object.
     */
    public InitPackTypeTO() {

        // String fields start as empty strings rather than null, except strCPLen, strInputType,
        // childPackType and defaultPrintTemplate, which stay null.
        strPackID = new String();

        strPackName = new String();

        strFilterValue = new String();

        strDescription = new String();

        strEncodingType = new String();

        strIndicatorVal = new String();
        
        // A pack type counts as not mixed unless told otherwise; the value is the text "F", not a
        // boolean.
        this.boolMixed = "F";

        strActionType = new String();

        // The children set is created here, so addChild can add to it without a null check.
        children = new HashSet();


    }



    /**
     * Assemble an ordered list of ancestry for this pack type.
     * 
     * The list starts with this pack type, followed by its
     * direct parent, sequentially working up toward the root pack type.
     * 
     * @return ordered list of ancestry for this pack type.
     */
    public List getAncestry() {

        // The list is never empty: it always starts with this node, even when there is no parent.
        List ancestry = new ArrayList();

        InitPackTypeTO node = this;

        ancestry.add(node);

        // The loop follows parent links and stops only at a null parent, so it relies on addChild
        // having kept cycles out.
        while (node.getParent() != null) {
            ancestry.add(node.getParent());
            node = node.getParent();
        }

        return ancestry;

    }

    
    /**
     * Gets delimited packtype ancestors as a string of IDs.
     * 
     * @return delimited packtype ancestors
     */
    public String getDelimitedAncestors() {
    	
    	// IDs are joined from this node up to the root, for example "C;B;A" for C under B under A.
    	StringBuffer sb = new StringBuffer();
    	
    	List ancestors = getAncestry();
    	
    	if (ancestors != null ) {
    		for (int i = 0; i<ancestors.size(); i++) {
    			InitPackTypeTO pt = (InitPackTypeTO) ancestors.get(i);
    			sb.append(pt.getPackID());
    			// The delimiter goes only between IDs, so there is never a trailing ";".
    			if (i < ancestors.size()-1)
    				sb.append(InitPackTypeTO.DELIM);
    		}
    	}
    	
    	return sb.toString();
    	
    }

    /**
     * Add a set of pack types as children
     * 
     * @param packTypes		a list of pack types to add as children
     * @return				true if all the children were added successfully
     */
    public boolean addChildren(List packTypes) {

    	boolean result = false;
    	
    	// With no childPackType the result is false, even though nothing failed.
    	if (childPackType!=null) {
    	
    		result = true;
    		
	    	// split the packTypeId
	    	String[] names = childPackType.split(DELIM);
	    	
	    	for (int i = 0; i<names.length; i++) {
	    		
	    		// An ID that is not in packTypes gives null, which addChild rejects, so the
	    		// overall result becomes false.
	    		InitPackTypeTO pt = findPackTypeById(packTypes,names[i]);
	    		
	    		// Every name is tried even after a failure, because &= keeps going and does not
	    		// stop the loop.
	    		result &= addChild(pt);
	    		
	    	}
	    	
	    		    	
	    	return result;
    	}else {
    		return result;
    	}
    }
    
    private InitPackTypeTO findPackTypeById(List packTypes, String id){
    	InitPackTypeTO pt = null;
		// A null list is treated as empty, so the method returns null.
		for (int i = 0; packTypes != null && i<packTypes.size(); i++) {
			pt = (InitPackTypeTO) packTypes.get(i);	
			try {
				// Entries with a null pack ID are skipped: the NullPointerException is caught and
				// the search moves on.
				if (pt.getPackID().equals(id)) return pt;
			} catch (NullPointerException e) {}
		}
		return null;
    }
    
    
    /**
     * Try to add a child to this parent.
     * 
     * This may fail if the child cannot have this InitPackTypeTO as
     * its parent.
     * 
     * @param pt the prospective child
     * @return true if pt was a valid child and was successfully added; otherwise, false
     */
    public boolean addChild(InitPackTypeTO pt) {

    	// A null child is rejected, so the parent stays unchanged.
    	if (pt==null)
    		return false;
    	
        // The child is refused if its ID matches this node or any ancestor, since linking it would
        // make getAncestry loop forever.
        List ancestry = getAncestry();
        boolean cycle = false;

        Iterator i = ancestry.iterator();
        while (i.hasNext()) {
            InitPackTypeTO node = (InitPackTypeTO) i.next();
            // This throws if an ancestor or the candidate has a null pack ID.
            if (node.getPackID().equals(pt.getPackID())) {
                cycle = true;
                break;
            }
        }

        if (!cycle) {
            // The child's parent is set before it joins the set, and any earlier parent is
            // overwritten without being told.
            pt.setParent(this);
            children.add(pt);
            return true;
        }else
        	return false;
    }

    
    /**
     * Informs whether the parameter is a child InitPacktypeTO of
     * this InitPackTypeTO.
     * 
     * @param id InitPackTypeTO ID of the prospective child.
     * @return true if id is a child of this InitPackTypeTO, otherwise false.
     */
    public boolean hasChild(String id) {
    	
    	// A null ID or a null children set returns false rather than throwing.
    	if (children==null || id==null)
    		return false;
    	
    	Iterator i = children.iterator();
    	while (i.hasNext()) {
    		InitPackTypeTO node = (InitPackTypeTO) i.next();
    		// Children are matched by pack ID; an entry without a pack ID, or one that is not an
    		// InitPackTypeTO, makes this throw.
    		if (node.getPackID().equals(id))
    			return true;
    	}
    	return false;
    }
    
    
    /**
     * Get this and all descendant InitPackType representations
     * in a String.
     * 
     * @return String tree-based InitPackType and all its descendants
     */
    public String getPackTypeTree() {
    	
    	return getPackTypeTree("");
    	
    }

    /**
     * Get this and all descendant InitPackType representations
     * in a String based on the parameter given.
     * 
     * @param tabs the indentation prefix for this level
     * @return String tree-based InitPackType and all its descendants
     */
    public String getPackTypeTree(String tabs) {

    	StringBuffer sb = new StringBuffer();
    	
    	// Each line holds the full toString, and that includes the parent's name and the children.
    	sb.append(tabs + this + "\n");
    	
    	if (this.getChildren()!=null) {

    		Iterator i = this.getChildren().iterator();
    		
    		while (i.hasNext()) {
    			InitPackTypeTO child = (InitPackTypeTO) i.next();
    			
    			// The tabs are added again in front of the child's text, so the indent grows
    			// faster than one tab per level.
    			sb.append(tabs + child.getPackTypeTree(tabs + "\t"));
    		}
    		
    	}
    	
    	return sb.toString();
    }

    


    /**
     * Set the pack type ID.
     * @param strPackID
     */
    public void setPackID(String strPackID) {

        this.strPackID = strPackID;

    }


    /**
     * Gets the pack type ID.
     * @return packTypeID
     */
    public String getPackID() {

        return strPackID;

    }


    /**
     * Sets the pack type name.
     * @param strPackName
     */
    public void setPackName(String strPackName) {

        this.strPackName = strPackName;

    }


    /**
     * Gets the pack type name.
     * @return packTypeName
     */
    public String getPackName() {

        return strPackName;

    }


    /**
     * Set the filter value.
     * @param strFilterValue
     */
    public void setFilterValue(String strFilterValue) {

    	this.strFilterValue = strFilterValue;

    }


    /**
     * Gets the filter value.
     * @return strFilterValue
     */
    public String getFilterValue() {

    	return strFilterValue;

    }


    /**
     * Sets the packing hierarchy description.
     * @param strDescription
     */
    public void setDescription(String strDescription) {

    	this.strDescription = strDescription;

    }


    /**
     * Gets the packing hierarchy description.
     * @return strDescription
     */
    public String getDescription() {

    	return strDescription;

    }


    /**
     * Sets the EncodingType of the pack type.
     * @param strEncodingType
     */
    public void setEncodingType(String strEncodingType) {

    	this.strEncodingType = strEncodingType;

    }


    /**
     * Gets the pack type EncodingType.
     * @return EncodingType
     */
    public String getEncodingType() {

    	return strEncodingType;

    }

    

    /**
     * Sets the indicatorVal of the pack type.
     * @param strIndicatorVal
     */
    public void setIndicatorVal(String strIndicatorVal) {

        this.strIndicatorVal = strIndicatorVal;

    }


    /**
     * Gets the pack type indicatorVal.
     * @return strIndicatorVal
     */
    public String getIndicatorVal() {

        return strIndicatorVal;

    }
    
    
    /**
     * Sets the Mixed value of the pack type, which will
     * be used for the packing indicator.
     * @param boolMixed
     */
    public void setMixed(String boolMixed) {

        this.boolMixed = boolMixed;

    }


    /**
     * Gets the Mixed value of the pack type.
     * @return boolMixed
     */
    public String getMixed() {

        return boolMixed;

    }


    /**
     * @return Returns the strInputType.
     */
    public String getStrInputType() {

        return strInputType;

    }


    /**
     * @param strInputType the strInputType to set.
     */
    public void setStrInputType(String strInputType) {

        this.strInputType = strInputType;

    }


    /**
     * @return Returns the childPackType.
     */
    public String getChildPackType() {

        return childPackType;

    }


    /**
     * @return Returns the defaultPrintTemplate.
     */
    public String getDefaultPrintTemplate() {

        return defaultPrintTemplate;

    }


    /**
     * Sets the childPackType and adds each of its
     * delimited entries to the children.
     * @param childPackType The childPackType to set.
     */
    public void setChildPackType(String childPackType) {

        this.childPackType = childPackType;

        StringTokenizer stChild;

        if (childPackType != null) {

            // A delimiter at index 0 is not counted, so ";A" is added as a single entry.
            if (childPackType.indexOf(InitPackTypeTO.DELIM) > 0) {
                
                stChild = new StringTokenizer(childPackType, InitPackTypeTO.DELIM);

                while (stChild.hasMoreTokens()) {

                    // Raw ID strings go into the children set next to InitPackTypeTO objects,
                    // which hasChild and getPackTypeTree cast.
                    this.getChildren().add(stChild.nextToken());
                    

                }

            } else {

                   this.getChildren().add(childPackType);
                

            }

        }

    }


    /**
     * @param defaultPrintTemplate The defaultPrintTemplate to set.
     */
    public void setDefaultPrintTemplate(String defaultPrintTemplate) {

        this.defaultPrintTemplate = defaultPrintTemplate;

    }


    /**
     * Sets the pack type Action type.
     * @param strActionType
     */
    public void setActionType(String strActionType) {

        this.strActionType = strActionType;

    }


    /**
     * Gets the pack type Action type.
     * @return strActionType
     */
    public String getActionType() {

        return strActionType;

    }


    /**
     * @return Returns the children.
     */
    public HashSet getChildren() {

        return children;

    }


    /**
     * @return Returns the parent.
     */
    public InitPackTypeTO getParent() {

        return parent;

    }


    /**
     * @param children The children to set.
     */
    public void setChildren(HashSet children) {

        this.children = children;

    }


    /**
     * @param parent The parent to set.
     */
    public void setParent(InitPackTypeTO parent) {

        this.parent = parent;

    }


    /**
     * @return Returns the strCPLen.
     */
    public String getStrCPLen() {

        return strCPLen;

    }


    /**
     * @param strCPLen The strCPLen to set.
     */
    public void setStrCPLen(String strCPLen) {

        this.strCPLen = strCPLen;

    }


    
    
    
    /**
     * returns a string representation of this object.
     * @return String representation
     */
    @Override
    public String toString() {

        StringBuffer strPacktype = new StringBuffer();

        strPacktype.append("InitPackTypeTO : ");
        strPacktype.append("Pack Name: ");
        strPacktype.append(this.strPackName == null ? "None" : this.strPackName);
        strPacktype.append(" strCPLen :");
        strPacktype.append(this.strCPLen == null ? "None" : this.strCPLen.toString());
        strPacktype.append(" strDescription :");
        strPacktype.append(this.strDescription == null ? "None" : this.strDescription.toString());
        strPacktype.append(" strFilterValue :");
        strPacktype.append(this.strFilterValue == null ? "None" : this.strFilterValue.toString());
        strPacktype.append(" strEncodingType :");
        strPacktype.append(this.strEncodingType == null ? "None" : this.strEncodingType.toString());
        strPacktype.append(" strIndicatorVal :");
        strPacktype.append(this.strIndicatorVal == null ? "None" : this.strIndicatorVal.toString());
        strPacktype.append(" strInputType: ");
        strPacktype.append(this.strInputType == null ? "None" : this.strInputType);
        strPacktype.append(" childPackType :");
        strPacktype.append(this.childPackType == null ? "None" : this.childPackType.toString());
        strPacktype.append(" defaultPrintTemplate :");
        strPacktype.append(this.defaultPrintTemplate == null ? "None" : this.defaultPrintTemplate.toString());
        strPacktype.append(" strActionType :");
        strPacktype.append(this.strActionType == null ? "None" : this.strActionType.toString());
        strPacktype.append(" parent :");
        // The parent is named only: its full text would print its children, this one among them.
        strPacktype.append(this.parent == null ? "None" : this.parent.getPackName());
        strPacktype.append(" children :");
        strPacktype.append(this.children == null ? "None" : this.children.toString());

        return strPacktype.toString();

    }




}
