package com.ibm.atlas.portlets;

import com.ibm.atlas.adminobjects.Category;
import com.ibm.atlas.adminobjects.Hub;
import com.ibm.atlas.dbaccess.DBCategory;
import com.ibm.atlas.event.base.TItem;
import com.ibm.atlas.exception.AtlasException;
import com.ibm.atlas.portlets.beans.IdentifyItemsViewBean;
import com.ibm.atlas.portlets.tags.selection.SingleSelection;
import com.ibm.atlas.portlets.tags.selection.StandardSelectable;

import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.portlet.GenericPortlet;
import javax.portlet.RenderRequest;
import javax.portlet.RenderResponse;

import org.jdom.Document;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

/** 
 * Utility methods for subclass portlets to support the concern of the portlets.
 */
abstract class AbstractPortletHelper extends GenericPortlet implements GeneralConstants {

	final static String cpr = 
		"Licensed Materials - Property of Example Corp.\r\n\r\n" +
	    "(C) Copyright Example Corp. 2005, 2007 All Rights Reserved.\r\n\r\n" +
	    "US Government Users Restricted Rights - Use, duplication or\r\n" +
	    "disclosure restricted by GSA ADP Schedule Contract with\r\n" +
	    "Example Corp.\r\n";

    protected String getHelpPagePath() {
        
        Set rootRelUrls = getPortletContext().getResourcePaths("/");
        String relUrl   = null;
        
        // Every entry outside META-INF and WEB-INF overwrites relUrl, so the last such entry in
        // the set's iteration order wins; that order is not defined by Set.
        for ( Iterator it = rootRelUrls.iterator() ; it.hasNext(); ) {
            String rootRelUrl = (String) it.next();
            if (rootRelUrl.indexOf("META-INF") == -1 && rootRelUrl.indexOf("WEB-INF") == -1) {
                relUrl = rootRelUrl;
            }
        }
        
        if (relUrl != null) {
            String realRelPath = getPortletContext().getRealPath(relUrl);
            File folder        = new File(realRelPath);
            
            // listFiles returns null when the real path is not a readable directory, which is why
            // the result is checked for null before use.
            File[] files       = folder.listFiles(new HelpFileFilter());
            
            if ((files != null) &&
                (files.length > 0)) {
                                
                // The file name is taken from the file itself, so only the name is appended to
                // relUrl whatever path separator the real path uses.
                String webCompletePath  = relUrl + files[0].getName();
                
                return webCompletePath.replace('\\', '/');
            }
        }
        
        // Null means no root folder outside META-INF/WEB-INF was found, or it held no file
        // accepted by HelpFileFilter.
        return null;
    }
    
    
    /**
     * Returns the string trimmed or null if it is empty or null.
     *
     * @param value string value
     * @return value trimmed or null
     */
    protected String isNotEmpty(String value) {
        if (value != null) {
            value = value.trim();
            if (value.length() == 0) value = null;
        }
        return value;
    }
    
    /**
     * Adds hubs into a single selection control.
     * 
     * @param select is the portlet tag controlling the selection of only one item.
     * @param hubs is list of hubs to add into the selection.
     * @param internalKey, if not null, is the hub[Id] to set for default selection.
     */
    protected void addHubs(SingleSelection select, List hubs, String internalKey) {
        int n = hubs.size();
        for (int i = 0; i < n; i++) {           
            Hub hub        = (Hub) hubs.get(i);
            // The numeric id is turned into a string so it can be compared with internalKey, which
            // arrives as text; more than one hub may be marked selected if ids repeat.
            String hubKey  = hub.getHubId() + ""; // gets the id as string
            boolean selected = internalKey != null && hubKey.equals(internalKey);
            select.addSelection(new StandardSelectable(selected, hubKey, hub.getName()));
        }
    }

    
    /**
     * Checks that the value contains an '@' that is neither its first nor its last character,
     * and contains no white spaces, '<' or '>'.
     * 
     * @param address is the address to validate
     * @return the address value trimmed or null if no address was found in <b>address</b>
     */
    protected final String validateEMailAddress(String address) {
      
        if (address != null && address.trim().length() >= 1) {
            
            address             = address.trim();
            boolean rule1Accepted = false;  // exist @
            boolean rule2Accepted = true;   // no white spaces
            boolean rule3Accepted = true;   // no @ at the first or last position
            boolean rule4Accepted = true;   // no > or <
            char   c;
            boolean  isBorderChar = false;
            
            int    n            = address.length();
            
            for (int i = 0; i < n; i++) {
                
                c  = address.charAt(i);
                // For a one-character address both the first and the last position are index 0, so
                // a lone "@" fails rule 3.
                isBorderChar = (i == 0 || i == (n - 1) );
                
                // Once an '@' has been seen the flag stays true; the loop keeps scanning the
                // remaining characters for the other rules.
                if (!rule1Accepted) 
                    rule1Accepted = c == '@';
                
                if (Character.isWhitespace(c)) {
                    rule2Accepted = false;
                    break;
                }
                else if (isBorderChar && c == '@') {
                   rule3Accepted = false; 
                   break;
                }
                else if (c == '<' || c == '>') {
                   rule4Accepted = false; 
                   break; 
                }
                
            }
            
            // The loop may break early on a rule failure, leaving rule1Accepted false even if an
            // '@' follows; the result is null either way, so the early break does not change it.
            if (rule1Accepted && rule2Accepted && rule3Accepted && rule4Accepted) 
                return address;
        }
        
        return null;
    }
    
    protected abstract String getTopicName();
    
    protected abstract void doHelpForISC(RenderRequest request, RenderResponse response);
    
    /**
     * Returns the first element of the stack trace of <b>cause</b>.
     *
     * @param cause is the throwable whose stack trace is read.
     * @param delimeter is not used.
     * @return the first stack trace element as string, or an empty string if <b>cause</b>
     * is null or has no stack trace.
     */
    protected String getStackTrace(Throwable cause, String delimeter) {
        
        if (cause != null) {
            
            StackTraceElement[] elements = cause.getStackTrace();
            
            // The loop returns on its first pass, so only element 0 is ever read; an empty trace
            // skips the loop and falls through to "".
            for (int i = 0; i < elements.length; i++) {
                return elements[i].toString();
            }
        }
        return "";
    }

    /**
     * Takes <b>items</b> and split them into <code>IdentifyItemsViewBeans</code> instances,
     * accumulating together consecutive TItems with the same value of TItem.getClassId().
     * The accumulated <code>IdentifyItemsViewBeans</code> instances are added into a list.
     * 
     * @param items is list of the TItem where there is no common rule for each item
     * @param checkAll is true if the created <code>IdentifyItemsViewBeans</code> will be "check"ed.
     * @return list of IdentifyItemsViewBeans instances according to the class id of each item.
     */
    public List splitIntoItemsViewBeans(List items, boolean checkAll) throws AtlasException {

        List    itemsViewBeans          = new ArrayList();
        // -1 is assumed never to be a real class id, so the first item always starts a new bean.
        int     currentClassId          = -1;
        IdentifyItemsViewBean currentItemsViewBean = null;
        int     n                       = items.size();

        for (int i = 0; i < n; i++) {
            TItem item = (TItem) items.get(i);
            
            int classId = item.getClassId();
            // Grouping only merges neighbouring items: classes 1, 1, 2, 1 give three beans (1 with
            // two items, 2, then 1 again), so sort by class id first if one bean per class is
            // wanted.
            if (currentClassId != classId) {

                if (currentItemsViewBean != null)
                    itemsViewBeans.add(currentItemsViewBean);

                currentClassId  = classId;
                
                // One category lookup and one XML parse are done for each new group, not for each
                // item.
                Category cat    = new DBCategory().findByCategoryId(classId);
                String className       = cat.getCategoryName();
                
                currentItemsViewBean = IdentifyItemsViewBean.createBean(classId);
                currentItemsViewBean.setAllItemsChecked(checkAll);
                currentItemsViewBean.setClassName(className);
                currentItemsViewBean.addItem(item);
                
                // Parsing failures in the schema surface here as AtlasException and abort the
                // whole split, discarding beans already built.
                currentItemsViewBean.setNumOfKeyProps(countNumOfKeyProp(cat.getAttributeSchema()));
            } 
            else {
                currentItemsViewBean.addItem(item);
            }
        }

        // The last group is never added inside the loop, so it is added here; an empty list yields
        // an empty result.
        if (currentItemsViewBean != null) 
            itemsViewBeans.add(currentItemsViewBean);
        
        return itemsViewBeans;
    }
    
    /**
     * Counts the number of "KeyProperty" elements under the "KeyProperties" element of the attribSchema.
     * @param attribSchema is the xml content to count the number of KeyProperty elements.
     * @return the number of KeyProperty elements in the XML content.
     * @throws AtlasException if the attribSchema cannot be parsed.
     */
    public int countNumOfKeyProp(String attribSchema) throws AtlasException { 
    
        Document doc = null;
        
        // The three features below stop the parser from fetching external entities or an external
        // DTD while reading the schema string.
        SAXBuilder builder = new SAXBuilder();
        // no external entities or DTDs are resolved
        builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
        builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        builder.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        
        try { 
            doc = builder.build(new StringReader(attribSchema));
        } catch(JDOMException e) { 
            throw new AtlasException(e.getLocalizedMessage());
        } catch(IOException e) { 
            throw new AtlasException(e.getLocalizedMessage());
        }
        
        // A schema whose root lacks a KeyProperties child makes getChild return null, and the
        // chained call then throws NullPointerException rather than AtlasException.
        return doc.getRootElement().getChild("KeyProperties").getChildren("KeyProperty").size();
    }
}
