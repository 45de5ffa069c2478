/*
 * Holds one report row about an item's stay in a zone: tag, item, class, zone, and enter and leave
 * times. The row is turned into a header list and a data list that line up column by column for
 * tabular output. recordType selects the layout, and only type 1 fills either list. getHeader
 * builds its list once and caches it, so the type should be set before the first getHeader call.
 * toString dumps the fields for logging.
 */
package com.ibm.atlas.adminobjects;

import com.ibm.atlas.event.base.TItem;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

public class ReportingRecord extends CommonObject
{
    // Copyright notice
    static final String cpr = 
        "Licensed Materials - Property of Northwind Labs\r\n\r\n(C) Copyright Northwind Labs 2005, 2007 All Rights Reserved.\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with\r\nNorthwind Labs.\r\n"; //$NON-NLS-1$

	private static final long serialVersionUID = -2012543823874320098L;
    
    // only type 1 produces header and data rows
    int recordType = -1;

    private Timestamp enterDate = null;
    private Timestamp leaveDate = null;
    private Integer zoneID = null;
    private Integer itemID = null;
    private Integer classID = null;
    private String tagID = null;
	private String tagLabel = null;
    private String zoneName = null;
    private String className = null;
    private TItem tItem = null;

    /**
     * Stored as one whole value. getData places the list itself in a single column rather than
     * spreading out its elements.
     */
    private ArrayList tItemProperties = null;
    /**
     * Cache filled lazily by getHeader and cleared only by setRecordType(-1).
     */
    private ArrayList<String> header = null;

    public Integer getClassID() {
        return classID;
    }

    public void setClassID(Integer classID) {
        this.classID = classID;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public Timestamp getEnterDate() {
        return enterDate;
    }

    public void setEnterDate(Timestamp enterDate) {
        this.enterDate = enterDate;
    }


    public Integer getItemID() {
        return itemID;
    }

    public void setItemID(Integer itemID) {
        this.itemID = itemID;
    }


    public Timestamp getLeaveDate() {
        return leaveDate;
    }

    public void setLeaveDate(Timestamp leaveDate) {
        this.leaveDate = leaveDate;
    }

    public int getRecordType() {
        return recordType;
    }

    /**
     * Only -1 clears the cached header. For example, after getHeader has cached eight type-1
     * names, setRecordType(-1) makes the next getHeader build an empty list. setRecordType(2)
     * would instead keep the eight old names.
     */
    public void setRecordType(int recordType) {
        if(recordType == -1){
            header = null;
        }
        this.recordType = recordType;
    }

    public String getTagID() {
        return tagID;
    }

    public void setTagID(String tagID) {
        this.tagID = tagID;
    }

    public TItem getTItem()
    {
        return tItem;
    }

    public void setTItem(TItem item)
    {
        tItem = item;
    }


    public ArrayList getTItemProperties()
    {
        return tItemProperties;
    }

    public void setTItemProperties(ArrayList itemProperties)
    {
        tItemProperties = itemProperties;
    }

    public Integer getZoneID() {
        return zoneID;
    }

    public void setZoneID(Integer zoneID) {
        this.zoneID = zoneID;
    }

    public String getZoneName() {
        return zoneName;
    }

    public void setZoneName(String zoneName) {
        this.zoneName = zoneName;
    }

    /**
     * Returns the cached list object itself, so a caller that modifies it changes what later calls
     * return. For any type other than 1 the switch adds nothing, and an empty list is cached and
     * returned.
     */
    public List getHeader()
    {
        if(header == null){
            header = new ArrayList<String>();

            switch(recordType){
            	case 1 :{
                    header.add("Tag ID");
                    header.add("Tag Label");
                    header.add("TIem ID");
                    header.add("TItem Properties");
                    header.add("Class Name");
                    header.add("Zone Name");
                    header.add("Enter date");
                    header.add("Leave date");
                    break;
                }
            }
        }
        return header;
    }

    /**
     * Builds a new list on every call. For type 1 it adds eight values in the same order as the
     * getHeader names. Null fields become null entries, so a type-1 row always has eight columns.
     * Any other type returns null rather than an empty list, so callers must check the result.
     */
    public List getData()
    {
        ArrayList<Serializable> dataList = null;

        switch(recordType){
            case 1 :{
                dataList = new ArrayList<Serializable>();

                dataList.add(tagID);
                dataList.add(tagLabel);
                dataList.add(itemID);
                dataList.add(tItemProperties);
                dataList.add(className);
                dataList.add(zoneName);
                dataList.add(enterDate);
                dataList.add(leaveDate);
                break;
            }
        }
        return dataList;
    }

    /**
     * Prints most fields as name=value pairs, with nulls shown as "null". tagLabel and tItem are
     * left out. The output of CommonObject's toString is appended at the end.
     */
    public String toString()
    {
        StringBuffer buf = new StringBuffer();
        buf.append("recordType="); //$NON-NLS-1$
        buf.append(recordType);
        buf.append(", tagID="); //$NON-NLS-1$
        buf.append(tagID);
        buf.append(", classID="); //$NON-NLS-1$
        buf.append(classID);
        buf.append(", className="); //$NON-NLS-1$
        buf.append(className);
        buf.append(", itemId=");
        buf.append(itemID);
        buf.append(", tItemProperties=");
        buf.append(tItemProperties);
        buf.append(", zoneID="); //$NON-NLS-1$
        buf.append(zoneID);
        buf.append(", zoneName=");
        buf.append(zoneName);

        buf.append(", enterDate=");
        buf.append(enterDate);

        buf.append(", leaveDate=");
        buf.append(leaveDate);
        buf.append(", "); //$NON-NLS-1$
        buf.append(super.toString());

        return buf.toString();
    }

	public String getTagLabel() {
		return tagLabel;
	}

	public void setTagLabel(String tagLabel) {
		this.tagLabel = tagLabel;
	}
}
