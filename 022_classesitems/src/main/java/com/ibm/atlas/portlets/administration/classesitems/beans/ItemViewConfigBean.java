package com.ibm.atlas.portlets.administration.classesitems.beans;

import com.ibm.atlas.util.ItemPropertyStyle;

import java.util.List;

/**
 * Bean object to hold view settings.
 *
 */
public class ItemViewConfigBean 
{
    static final String cpr = "Licensed Materials - Property of Example Vendor\r\n\r\n(C) Copyright Example Vendor 2005, 2007 All Rights Reserved.\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with\r\nExample Vendor\r\n"; 

    private List itemPropertyStyles;
    private List selectedItemPropStyles;
    private int columnCount;
    private boolean includeTagID;
    private String className;
    private String callingUrl;
    
    /**
     * Sets the item property styles.
     * @param itemPropertyStyles
     */
    public void setItemPropertyStyles (List itemPropertyStyles)
    {
      this.itemPropertyStyles = itemPropertyStyles;
    }
    
    /**
     * Returns the item property styles.
     * @return itemPropertyStyles
     */
    public List getItemPropertyStyles ()
    {
      return itemPropertyStyles;
    }
    
    /**
     * Checks whether the named property style is among the selected ones
     * @param propName
     * @return true is selected else false
     */
    public boolean isSelectedItemPropStyle(String propName)
    {
    	 
    	boolean isSelectedPropStyle = false;
    	// Throws NullPointerException if setSelectedItemProperties was never called, since the
    	// list is not created by default.
    	int n = selectedItemPropStyles.size();
    	 
    	 for (int i=0;  i<n; i++)
    	 {
    		 ItemPropertyStyle prop = (ItemPropertyStyle) selectedItemPropStyles.get(i);
    		 // A style with a null name throws here; a null propName simply never matches.
    		 isSelectedPropStyle = prop.getName().equals(propName);
    		 if (isSelectedPropStyle)
    		 {
    			 break;
    		 }
    	 }
    	 return isSelectedPropStyle;
    }


    /**
     * Sets the selected item property styles.
     * @param selectedItemPropStyles
     */
    public void setSelectedItemProperties (List selectedItemPropStyles)
    {
      this.selectedItemPropStyles = selectedItemPropStyles;
    }
    
    /**
     * Returns the selected item property styles.
     * @return selectedItemPropStyles
     */
    public List getSelectedItemPropertyStyles ()
    {
      return selectedItemPropStyles;
    }

    /**
     * @return Returns the columnCount.
     */
    public int getColumnCount() 
    {
        return columnCount;
    }
    /**
     * @param columnCount The columnCount to set.
     */
    public void setColumnCount(int columnCount) 
    {
        this.columnCount = columnCount;
    }
    
    /**
     * If set to true, a column for tag ID needs 
     * to be included in generated view page. 
     * @param incTagId
     */
    public void setIncludeTagId(boolean incTagId)
    {
    	includeTagID = incTagId;
    	return;
    }
    
    /**
     * TRUE if a column for tag ID needs to be included in generated
     * view page; otherwise FALSE
     */
    public boolean includeTagId()
    {
    	return includeTagID;
    }
    
    /**
     * Set the name of the item class which
     * will be displayed in the view
     *
     */
    public void setClassName(String className)
    {
    	this.className = className;
    }	
    
    /**
     * Get the name of the item class which
     * is being displayed in the view
     *
     */
    public String getClassName()
    {
    	return this.className;
    }
    
    /**
     * Set URL of the calling page
     * @param callingUrl URL of the calling page
     */
    public void setCallingUrl(String callingUrl)
    {
    	this.callingUrl = callingUrl;
    }
    
    /**
     * Get URL of the calling page
     * @return URL of the calling page
     */
    public String getCallingUrl()
    {
    	return this.callingUrl;
    }
    
    /**
     * Returns string representation of the bean object.
     */
    public String toString()
    {
      StringBuffer buf = new StringBuffer();
      // Only the selection, the tag ID flag and the column count are printed; the class name and
      // calling URL are left out.
      buf.append("selectedItemPropStyles="); buf.append(selectedItemPropStyles); 
      if (includeTagID)
      {
      	buf.append(", including Tag ID");
      }
      buf.append(", columnCount="); buf.append(columnCount);
      
      return buf.toString();
    }
}
