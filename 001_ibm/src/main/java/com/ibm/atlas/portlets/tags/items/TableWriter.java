package com.ibm.atlas.portlets.tags.items;

import com.ibm.atlas.event.base.TItem;
import com.ibm.atlas.event.base.TItemProperty;
import com.ibm.atlas.portlets.beans.IdentifyItemsViewBean2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.servlet.jsp.JspWriter;

/**
 This is a helper class that helps the Item UI tag write its two tables.
 Instances are kept in a pool and reused; an instance handed back to the
 pool is cleared before it is reused.
 */
final class TableWriter {
    final static String cpr = "Licensed Materials - Property of IBM\r\n\r\n(C) Copyright IBM Corp. 2005, 2007 All Rights Reserved.\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with\r\nIBM Corp.\r\n"; //$NON-NLS-1$
    private IdentifyItemsViewBean2 itemsViewBean;
    private boolean includeCheckboxes;
    private String commandFlagName;
    private String commandBindName;
    private String commandUnbindName;
    private String namespace;
    private String classId;
    private int maxNumKeyProps;
    private boolean showPossibleGroupMembers = false;
    private String localizedClassHeader;
    private JspWriter writer;
    private ItemHeaders itemHeaders;

    
    private static List CACHED_TABLE_WRITERS = new ArrayList();


	/*
	 * Writes the bound and unbound tables if there is anything to show.
	 */
	public void doStartTag() {
		try {
			System.out.println("TableWriter, doStartTag, showPossibleGroupMembers: " + showPossibleGroupMembers + ", checkedItems: " + itemsViewBean.getCheckedItems().size()); //$NON-NLS-1$ //$NON-NLS-2$
			// Nothing is written when there are no checked items and the unbound table is hidden.
			if (showPossibleGroupMembers || itemsViewBean.getCheckedItems().size() > 0) {
			    writeMiddlePart();
	        }
		}
		catch(IOException ioe) {
			// I/O failures are only logged, so a partly written table may be left in the page.
			System.err.println(ioe);
		}
	}


    /**
      Returns a TableWriter, reusing one from the pool if available.
      <p/>
      
      @param classHeader the localized string for the class header
      @param tableHeader1 the header of the bound table
      @param tableHeader2 the header of the unbound table
      @param includeCheckboxes if checkboxes should be written in these tables or not 
      @param commandFlagName the Javascript form field to write the verb into
      @param commandBindName the verb used to bind
      @param commandUnbindName the verb used to unbind
      @param namespace the portlet namespace used for the form name
      @param maxNumOfKeyProps the maximum number of key properties for any class in the tree control
      @param showPossibleGroupMembers if the unbound table should be shown
      @param writer the place where output should be written
      @param viewBean the associated view bean
      @param classId the id of the class the tables are written for
     */
    static final TableWriter getTableWriter(String classHeader,
            String tableHeader1,
            String tableHeader2,
            boolean includeCheckboxes,
            String commandFlagName,
            String commandBindName,
            String commandUnbindName,
            String namespace,
            int maxNumOfKeyProps,
            boolean showPossibleGroupMembers,
            JspWriter writer,
    		IdentifyItemsViewBean2 viewBean,
            String classId) {
        
        TableWriter tableWriter = null;
        // Pool access is synchronized because tags on different requests share this static list;
        // an empty pool makes a new instance, so the pool never blocks or runs dry.
        synchronized(CACHED_TABLE_WRITERS) {
            if(CACHED_TABLE_WRITERS.size() == 0) {
                // no more pre-existing writers to reuse
                tableWriter = new TableWriter(classHeader, 
                        tableHeader1,
                        tableHeader2,
                        includeCheckboxes,
                        commandFlagName,
                        commandBindName,
                        commandUnbindName,
                        namespace,
                        maxNumOfKeyProps,
                        showPossibleGroupMembers,                        
                        writer,
                        viewBean,
                        classId);
            } else {
                // remove a TableWriter from the Pool
                tableWriter = (TableWriter)CACHED_TABLE_WRITERS.remove(0);
                // A pooled instance is fully re-initialized, including a fresh ItemHeaders, so
                // nothing from its previous use carries over.
                tableWriter.initialize(classHeader, 
                        tableHeader1,
                        tableHeader2,
                        includeCheckboxes,
                        commandFlagName,
                        commandBindName,
                        commandUnbindName,
                        namespace,
                        maxNumOfKeyProps,
                        showPossibleGroupMembers,                        
                        writer,
                        viewBean,
                        classId);
            }
        }
        return tableWriter;
    }
    
     
    /**
     Returns a TableWriter instance back to the pool for future reuse.
     <p/>
     
     @param writer the TableWriter to return to the pool
     */
    static final void returnTableWriter(TableWriter writer) {
        if(writer != null) {
            // Cleared before being put back so the pooled instance holds no references to the
            // previous request's bean, headers or strings.
            writer.clear();
            synchronized(CACHED_TABLE_WRITERS) {
                CACHED_TABLE_WRITERS.add(writer);
            }
        }
    }
  


    /**
     This method drives the three step process of creating the Headers and Rows for the
     tables in the writer 
     */
    private void writeMiddlePart() throws IOException {
    	String className = itemsViewBean.getClassName();
        Set checkedItems = itemsViewBean.getCheckedItems();
        Set uncheckedItems = itemsViewBean.getUncheckedItems();
        int checkedSize = checkedItems.size();
        int uncheckedSize = uncheckedItems.size();
        
        System.out.println("Checked Size = " + checkedSize +  //$NON-NLS-1$
        				   "Unchecked size = " + uncheckedSize); //$NON-NLS-1$
        
        if(checkedSize > 0 || uncheckedSize > 0) {
            
            // write out the headers
            int colspan = itemsViewBean.getNumOfKeyProps();
            // Every table uses the widest key property count so that rows line up across classes;
            // a smaller per-class count is raised to maxNumKeyProps.
            if(maxNumKeyProps > colspan) {
                colspan = maxNumKeyProps;
            }
            // add one for the "IconLabel" item property
            colspan++;
            
            // pull out an Item whose key properties are used to build the column headers.
            TItem anItem = (checkedSize > 0)?(TItem)(checkedItems.iterator().next()):(TItem)(uncheckedItems.iterator().next());
            writeTableHeader(colspan, className, anItem);
            
            writeTableBody(checkedItems, uncheckedItems, colspan);
            
            writeTableBR(colspan);
        }
    }
    

    
    /**
     This method writes the appropriate localized header information for the table.
     */
    private void writeTableHeader(int colspan, String className, TItem anItem) throws IOException {
    	String colspanStr = new Integer(colspan).toString();
    	
		writer.write("<!--writeTableHeader-->"); //$NON-NLS-1$
        writer.newLine();
        
    	// write out the class levels   
    	writer.write("<TR><Th id=\"");              //$NON-NLS-1$
    	writer.write(itemHeaders.getClassHeaderId(true));
    	writer.write("\">");                        //$NON-NLS-1$
    	writer.write(localizedClassHeader);
    	writer.write("</Th>"); //$NON-NLS-1$
    	
    	// if Bound header exists, write it, otherwise write an empty cell.
    	writeTableHeaderPart(true, colspanStr);
    	
    	// spacer cell
    	writer.write("<TD>"); //$NON-NLS-1$
    	writer.write("&nbsp;"); //$NON-NLS-1$
    	writer.write("</TD>"); //$NON-NLS-1$

    	if(showPossibleGroupMembers) {
    		writer.write("</th>"); //$NON-NLS-1$
    		writer.write("<Th id=\"");          //$NON-NLS-1$
    		writer.write(itemHeaders.getClassHeaderId(false));
    		writer.write("\">");                //$NON-NLS-1$
    		writer.write(localizedClassHeader);
    		writer.write("</Th>"); //$NON-NLS-1$
        	
    		writeTableHeaderPart(false, colspanStr);
    	}
    	writer.write("</TR>"); //$NON-NLS-1$
    	
    	writer.newLine();
    	
    	// write out the class name.
    	writer.write("<TR>"); //$NON-NLS-1$
    	
    	// write out the Item Header id, class name, end of element
    	writer.write("<Th id=\"");      //$NON-NLS-1$
    	writer.write(itemHeaders.getHeaderId(true));
    	writer.write("\">");            //$NON-NLS-1$
    	writer.write(className);
    	writer.write("</Th>");          //$NON-NLS-1$
    	
    	writer.newLine();
    	
    	String itemHeader = buildItemHeader(anItem, colspan, true);
    	writer.write(itemHeader);
    	
		// spacer cell
    	writer.write("<TD>"); //$NON-NLS-1$
    	writer.write("&nbsp;"); //$NON-NLS-1$
    	writer.write("</TD>"); //$NON-NLS-1$
    	
    	if(showPossibleGroupMembers) {
        	// write out the Header id, className, end of element
    		writer.write("<Th id=\"");  //$NON-NLS-1$
    		writer.write(itemHeaders.getHeaderId(false));
    		writer.write("\">");        //$NON-NLS-1$
    		writer.write(className);
    		writer.write("</Th>");      //$NON-NLS-1$

    		itemHeader = buildItemHeader(anItem, colspan, false);
    		writer.write(itemHeader);
    	}
    	
    	writer.write("</TR>"); //$NON-NLS-1$
    	writer.newLine();
    }


    /**
     This method writes the localized bound or unbound table header, or an empty cell if there is none.
     */
    private void writeTableHeaderPart(boolean isForBoundItem, String colspanStr) throws IOException {
    	writer.write("<!--writeTableHeaderPart-->"); //$NON-NLS-1$
    	String header = itemHeaders.getHeader(isForBoundItem);
    	if (header != null) {
            writer.write("<Th colspan=\""); //$NON-NLS-1$
            writer.write(colspanStr);
            writer.write("\" id=\"");       //$NON-NLS-1$
            writer.write(itemHeaders.getHeaderId(isForBoundItem));
            writer.write("\">");            //$NON-NLS-1$
            writer.write(header);
            writer.write("</th>"); //$NON-NLS-1$
    	}
    	else {
            writer.write("<Td colspan=\""); //$NON-NLS-1$
            writer.write(colspanStr);
            writer.write("\">"); //$NON-NLS-1$
            writer.write("&nbsp;"); //$NON-NLS-1$
            writer.write("</td>"); //$NON-NLS-1$
    	}
    }

    

    /**
     This method creates an iterator for the objects in the bound (checked) Set,
     as well as an iterator to the objects in the Unbound (which can be checked later,
     thus making the objects in it bound and vice versa).
     
     A counter is then used to keep track of how many elements are in the bound tree
     and the unbound tree.  Then for each bound and unbound item we determine if
     the values for each should be written and if they should, the appropriate
     checkbox information. At least two rows are written so that both buttons fit.
     */
    private void writeTableBody(Set checkedItems, Set uncheckedItems, int numOfKeyProps) throws IOException {
      	writer.write("<!--writeTableBody-->"); //$NON-NLS-1$
    	
        // don't write out if over or under the size of the checked or unchecked sets
        boolean checkedFinished, uncheckedFinished;
        int index = 0;
        // The null checks here only affect the sizes; the iterator calls below still dereference
        // both sets, so callers must pass non-null sets.
        int checkedSize = (checkedItems != null)?checkedItems.size():0;
        checkedFinished = (checkedSize == 0);
        int uncheckedSize = (uncheckedItems != null)?uncheckedItems.size():0;
        uncheckedFinished = (uncheckedSize == 0);
        Iterator checkedIt = checkedItems.iterator();
        Iterator uncheckedIt = uncheckedItems.iterator();
        // The class id is appended to each verb, so the submitted command names the class whose
        // items are moved.
        String bindCommand = commandBindName + classId;
        String unbindCommand = commandUnbindName + classId;
        // The loop runs until the bound column is exhausted and, when the unbound table is shown,
        // the unbound column too, but always for at least two rows so that both middle buttons get
        // a row. With 1 checked and 0 unchecked items, rows 0 and 1 are still written, row 1
        // holding only filler cells.
        while(!(checkedFinished && (uncheckedFinished || !showPossibleGroupMembers)) || index < 2) {
            writer.write("<TR>"); //$NON-NLS-1$
        	
            if(!checkedFinished) {
                writeItemBody((TItem)(checkedIt.next()), numOfKeyProps, includeCheckboxes, false, true);
            } else {
                // write out just spaces for items that don't exist
                writeItemBody(null, numOfKeyProps, false, false, true);
            }

            writeInBeetween(index, bindCommand, unbindCommand);
            
        	if(showPossibleGroupMembers) {
                if(!uncheckedFinished) {
    	            writeItemBody((TItem)(uncheckedIt.next()), numOfKeyProps, includeCheckboxes, false, false);
                } else {
                    writeItemBody(null, numOfKeyProps, false, false, false);
                }
        	}

            index++;
            // check if we finished writing components once
            if(!checkedFinished) {
                // Finished flags are only ever set, never cleared, so once a column runs out every
                // later row gets a filler cell for it instead of calling next() on an exhausted
                // iterator.
                checkedFinished = (index >= checkedSize);
            }
            if(!uncheckedFinished) {
                uncheckedFinished = (index >= uncheckedSize);
            }
        	writer.write("</TR>"); //$NON-NLS-1$
        	writer.newLine();
        }
    }
    

    
    /**
     This method writes an empty row spanning both tables and the column in between.
     */
    private void writeTableBR(int colspan) throws IOException {
    	// add 2 for the vertical buttons
    	int neededColSpan = (2 * colspan) + 2 + 1;
    	
    	writer.write("<TR><TD colspan=\""); //$NON-NLS-1$
    	writer.write(new Integer(neededColSpan).toString());
    	writer.write("\">"); //$NON-NLS-1$
    	writer.write("&nbsp;"); //$NON-NLS-1$
    	writer.write("</TD></TR>");     //$NON-NLS-1$
    	writer.newLine();
    }


    /**
     This method generates the item header cells for the key properties
     of the given item. 
     <br>
     @param anItem the item to be searched for key properties
     @param colspan the number of columns (item properties) in the item
     @param isForBoundItem flag indicating whether this is for a bound item (if false, then it is for an unbound item)
     @return itemHeader the fully tagged HTML (header, header, header, etc.).
     */
    protected String buildItemHeader(TItem anItem, int colspan, boolean isForBoundItem) throws IOException {
        StringBuffer tempBuf = new StringBuffer();
        // subtract one from colspan for iconLabel
        colspan--;

        // the first column is always IconLabel
        tempBuf.append("<Th id=\""); //$NON-NLS-1$
		tempBuf.append(itemHeaders.getItemPropHeaderId("IconLabel", isForBoundItem)); //$NON-NLS-1$
        tempBuf.append("\">"); //$NON-NLS-1$
        tempBuf.append("IconLabel"); //$NON-NLS-1$
        tempBuf.append("</Th>"); //$NON-NLS-1$

        // run through the item properties now and make sure we accumulate only key properties
        List firstItemProps = anItem.getItemProperties();
        int propCount = firstItemProps.size();
        for(int i = 0; i < propCount; i++) {
            TItemProperty prop = (TItemProperty)(firstItemProps.get(i));
            if(prop.isKeyProp()) {
                // write out head
                String propName = prop.getAttribute();
            	tempBuf.append("<Th id=\"");                        //$NON-NLS-1$
        		tempBuf.append(itemHeaders.getItemPropHeaderId(propName, isForBoundItem));
                tempBuf.append("\">");                              //$NON-NLS-1$
            	tempBuf.append(escapeHtml(propName));
                tempBuf.append("</Th>");                            //$NON-NLS-1$
                // Each key property header uses one column; whatever remains is padded by
                // fillUpRestWithNbsp. If the item has more key properties than colspan allows, the
                // remainder goes negative and no padding is written.
                colspan--;
            }
        }
        
        // finish off with spaces if the colspan is different.
        fillUpRestWithNbsp(colspan, tempBuf);
        
        return tempBuf.toString();
    }
    
    
    
    /**
     This method writes the strings pertaining to the item itself (no headers).
     
     @param item the item pertaining to either the bound or unbound Tree
     @param colspan the number of columns (item properties) in the item
     @param writeCheckboxes whether the checkboxes in the table should be written
     @param checked whether the checkbox should be written as checked
     @param isForBoundItem if this item is from the bound or unbound group.
     */
    protected void writeItemBody(TItem item, int colspan, boolean writeCheckboxes, boolean checked, boolean isForBoundItem) throws IOException {
        // write out column indicator for the checkboxes.
        if(writeCheckboxes) {
        	writer.write("<TD ");      //$NON-NLS-1$
        	itemHeaders.writeHeaders(writer, null, isForBoundItem);
        	writer.write("><input type = \"checkbox\" name=\""); //$NON-NLS-1$
        	writer.write("SelectItem:"); //$NON-NLS-1$
        	// Only reached when writeCheckboxes is true, which writeTableBody passes only for real
        	// items, so item is non-null here.
        	writer.write(new StringBuilder().append(item.getItemId()).toString());
        	writer.write("\" "); //$NON-NLS-1$
        	if(checked) {
        		writer.write("checked=\"checked\""); //$NON-NLS-1$
        	}
        	writer.write(" />"); //$NON-NLS-1$
        } else {
        	writer.write("<TD>"); //$NON-NLS-1$
        	writer.write("&nbsp;"); //$NON-NLS-1$
        	writer.write("</TD>"); //$NON-NLS-1$
        }

        if(item != null) {
            writer.write("<TD ");
        	itemHeaders.writeHeaders(writer, "IconLabel", isForBoundItem);
        	writer.write(">");

        	// the first column is always IconLabel
            String iconLabel = item.getIconLabel();
            // Falls back to the tag id when there is no icon label; a label that is blank after
            // trimming is then treated as missing and written as a non-breaking space.
            if(iconLabel == null) { // If empty, try translated tag name
              iconLabel = item.getTagId();
            }
            // treat a blank label as missing
            if(iconLabel!=null && iconLabel.trim().length()<1)
                iconLabel = null;
            if(iconLabel != null) {
                writer.write(escapeHtml(iconLabel));
            } else {
            	writer.write("&nbsp;"); //$NON-NLS-1$
            }
            writer.write("</TD>");
            // subtract one from colspan for iconLabel
            colspan--;

            // complete the row that is printed
            List itemProps = item.getItemProperties();
            int itemPropCount = itemProps.size();
            for(int k = 0; k < itemPropCount; k++) {
                TItemProperty prop = (TItemProperty)(itemProps.get(k));
                if(prop.isKeyProp()) {
        		    writer.write("<TD "); //$NON-NLS-1$
        		    itemHeaders.writeHeaders(writer, prop.getAttribute(), isForBoundItem);
        		    writer.write(">"); //$NON-NLS-1$
        			writer.write(escapeHtml(prop.getValue()));
        			writer.write("</TD>"); //$NON-NLS-1$
        			// Mirrors the header count in buildItemHeader so data cells stay under the
        			// matching headers.
        			colspan--;
                }
            }
            // finish off with spaces if the colspan is different.
            StringBuffer tempBuf = new StringBuffer();
            fillUpRestWithNbsp(colspan, tempBuf);
            writer.write(tempBuf.toString());
        } else {
        	// For a missing item the checkbox cell was already written above, so this single
        	// padding cell spans the IconLabel and key property columns, keeping the row as wide
        	// as a filled one.
        	writer.write("<TD colspan=\""); //$NON-NLS-1$
        	writer.write(new Integer(colspan).toString());
        	writer.write("\">"); //$NON-NLS-1$
        	writer.write("&nbsp;"); //$NON-NLS-1$
        	writer.write("</TD>"); //$NON-NLS-1$
        }
    }
    

    /**
     This method writes out the cell in between the bound and unbound tables.
     The first row gets the 'unbind' button, the second row the 'bind' button
     (only if the unbound table is shown), all other rows stay empty.
     
     @param index the row index in the table.
     @param commandBind the command sent by the bind button.
     @param commandUnbind the command sent by the unbind button.
     */
    protected void writeInBeetween(int index, String commandBind, String commandUnbind) throws IOException {
        writer.write("<TD>"); //$NON-NLS-1$

        // Row 0 always carries the "&gt;&gt;" button sending the unbind command; row 1 carries the
        // "&lt;&lt;" bind button only when the unbound table is shown.
        if(index == 0) {
            writeButtonInBetween("&gt;&gt;", commandUnbind); //$NON-NLS-1$
        } else if(showPossibleGroupMembers && index == 1) {
            writeButtonInBetween("&lt;&lt;", commandBind); //$NON-NLS-1$
        } else {
            writer.write("&nbsp;"); //$NON-NLS-1$
        }
        writer.write("</TD>"); //$NON-NLS-1$
    }


    /**
     This method writes a submit button placed between the bound tree and the unbound
     tree that sets the command field of the form before submitting.
     
     @param value the value of the button as displayed on the web page.
     @param commandName the action name which will be sent if the button is clicked.
     */
    protected void writeButtonInBetween(String value, String commandName) throws IOException {
        writer.write("<input type=\"submit\""); //$NON-NLS-1$

        writer.write(" value=\""); //$NON-NLS-1$
        writer.write(value);
        writer.write("\""); //$NON-NLS-1$
        
        writer.write(" onClick=\""); //$NON-NLS-1$
        writer.write("document."); //$NON-NLS-1$
        // The form is addressed as the portlet namespace followed by "form1", so this must match
        // the form name written elsewhere in the page.
        writer.write(namespace);
        writer.write("form1."); //$NON-NLS-1$
        writer.write(commandFlagName);
        writer.write(".value="); //$NON-NLS-1$
        writer.write("'"); //$NON-NLS-1$
        writer.write(commandName);
        writer.write("'"); //$NON-NLS-1$
        writer.write("\"/>"); //$NON-NLS-1$
    }


    /**
     This method checks the colspan size given the number of filled in headers and fills in the
     rest with the appropriate element tag and an &nbsp; if the colspan is greater than zero.
     The math assumes that you were going to write colspan columns.
     
     @param colspan the number of columns that are still needed.
     @param buf the buffer to append to.
     */
    protected void fillUpRestWithNbsp(int colspan, StringBuffer buf) throws IOException {
        // Zero or negative counts write nothing, so a full row gets no empty padding cell.
        if(colspan > 0) {
            buf.append("<TD colspan=\""); //$NON-NLS-1$
            buf.append(new Integer(colspan).toString());
            buf.append("\">"); //$NON-NLS-1$
            buf.append("&nbsp;"); //$NON-NLS-1$
            buf.append("</TD>"); //$NON-NLS-1$
        }
    }

   
    /*
     * Encodes text so that it is shown as plain text in HTML.
     */
    private static String escapeHtml(String s) {
        // Null is returned as null; writing it then depends on how the JspWriter handles a null
        // string.
        if (s == null) {
            return s;
        }
        StringBuffer buf = new StringBuffer(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                // Ampersand, angle brackets and both quote kinds are replaced so text is safe
                // inside element content and double-quoted attributes.
                case '&': buf.append("&amp;"); break; //$NON-NLS-1$
                case '<': buf.append("&lt;"); break; //$NON-NLS-1$
                case '>': buf.append("&gt;"); break; //$NON-NLS-1$
                case '"': buf.append("&quot;"); break; //$NON-NLS-1$
                case '\'': buf.append("&#39;"); break; //$NON-NLS-1$
                default: buf.append(c);
            }
        }
        return buf.toString();
    }


    /*
     * Clears the stored values before the TableWriter goes back to the pool.
     */
    private final void clear() {
    	localizedClassHeader = null;
    	itemsViewBean = null;
    	includeCheckboxes = false;
    	commandFlagName = null;
        commandUnbindName = null;
        commandBindName = null;
        namespace = null;
        classId = null;
        showPossibleGroupMembers = false;
        maxNumKeyProps = 0;
        itemHeaders = null;
    }


    
    /**
     This constructor builds the TableWriter to spit out the tables.
     */
    private TableWriter(String classHeader,
            String boundHeader,
            String unboundHeader,
            boolean includeCheckboxes,
            String commandFlagName,
            String commandBindName,
            String commandUnbindName,
            String namespace,
            int maxNumOfKeyProps,
            boolean showPossibleGroupMembers,
    		JspWriter writer,
    		IdentifyItemsViewBean2 viewBean,
    		String classId) {
        initialize(classHeader, 
                boundHeader, 
                unboundHeader, 
                includeCheckboxes,
                commandFlagName,
                commandBindName,
                commandUnbindName,
                namespace,
                maxNumOfKeyProps,
                showPossibleGroupMembers,                        
                writer,
                viewBean,
                classId);
    }

    
    private void initialize(String classHeader,
            String boundHeader,
            String unboundHeader,
            boolean includeCheckboxes,
            String commandFlagName,
            String commandBindName,
            String commandUnbindName,
            String namespace,
            int maxNumOfKeyProps,
            boolean showPossibleGroupMembers,
    		JspWriter writer,
    		IdentifyItemsViewBean2 viewBean,
    		String classId) {
    	
		localizedClassHeader =  classHeader;
	    this.includeCheckboxes = includeCheckboxes;
	    this.commandFlagName = commandFlagName;
	    this.commandBindName = commandBindName;
        this.commandUnbindName = commandUnbindName;
	    this.namespace = namespace;
	    this.maxNumKeyProps = maxNumOfKeyProps;
	    this.showPossibleGroupMembers = showPossibleGroupMembers;         
        this.writer = writer;
        itemsViewBean = viewBean;
        this.classId = classId;

        // Header ids depend on the class id, so each class's tables get their own ids for the
        // header attributes written on data cells.
        this.itemHeaders = new ItemHeaders(classId, boundHeader, unboundHeader);
    }
}
