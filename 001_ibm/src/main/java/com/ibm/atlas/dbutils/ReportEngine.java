/*
 * Builds zone-visit report records. An XML request is parsed into filter values, the matching
 * area-zone rows are read from the database, and each row becomes a ReportingRecord. A record
 * gains its item's properties, label and category when that item can still be found. The XML entry
 * point produces records only when useXML is false; otherwise it returns null.
 */
package com.ibm.atlas.dbutils;

import com.ibm.atlas.adminobjects.AreaZoneList;
import com.ibm.atlas.adminobjects.Category;
import com.ibm.atlas.adminobjects.ReportingRecord;
import com.ibm.atlas.dbaccess.DBAreaZoneList;
import com.ibm.atlas.dbaccess.DBCategory;
import com.ibm.atlas.dbaccess.DBTItem;
import com.ibm.atlas.event.base.TItem;
import com.ibm.atlas.exception.AtlasException;
import com.ibm.atlas.exception.dataaccess.AtlasDBException;
import com.ibm.atlas.message.MessageCode;

import java.io.IOException;
import java.io.StringReader;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

public class ReportEngine {
	static final String cpr = "Licensed Materials - Property of Example Vendor\r\n\r\n"
			+ "(C) Copyright Example Vendor Inc. 2005, 2007 All Rights Reserved.\r\n\r\n"
			+ "US Government Users Restricted Rights - Use, duplication or\r\n"
			+ "disclosure restricted by GSA ADP Schedule Contract with\r\n"
			+ "Example Vendor Inc.\r\n";

	public ReportEngine() {
	}

	public Object generateAZListReportResponse(String reportRequestXML,
			boolean useXML) throws AtlasException {
		Document doc = null;
		SAXBuilder builder = new SAXBuilder();
		// do not resolve external entities of the request
		builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
		builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		// load XML document
		try {
			// Parse failures become ATL08014E and read failures ATL08015E, both carrying the whole
			// request text.
			doc = builder.build(new StringReader(reportRequestXML));
		} catch (JDOMException exception) {
			throw new AtlasException(MessageCode.ATL08014E, reportRequestXML);
		} catch (IOException exception) {
			throw new AtlasException(MessageCode.ATL08015E, reportRequestXML);
		}
		Element root = doc.getRootElement();

		// A missing child element yields null, which is passed on to the search as it is.
		String zone = root.getChildText("zoneName");
		String tagID = root.getChildText("tagID");
		Timestamp startTime = null;
		// Times are epoch milliseconds parsed as long.
		if (root.getChildText("startTime") != null)
			startTime = new Timestamp(Long.parseLong(root
					.getChildText("startTime")));
		Timestamp endTime = null;
		if (root.getChildText("endTime") != null)
			endTime = new Timestamp(Long.parseLong(root
					.getChildText("endTime")));
		String className = root.getChildText("className");

		// The -1 limit asks for every matching row.
		if (!useXML)
			return generateReportResponse(zone, className, tagID, startTime,
					endTime, -1);
		return null;

	}
	
	public List generateReportResponse(String zone,
			String className, String tagID, Timestamp startTime,
			Timestamp endTime, int maxHits) throws AtlasDBException {
		DBAreaZoneList dbAreaZoneList = new DBAreaZoneList();
		DBTItem dbTItem = new DBTItem();
		DBCategory dbCategory = new DBCategory();

		List areaZoneList = dbAreaZoneList.find(zone, className, tagID,
				startTime, endTime);
		List responseList = new ArrayList();
		int listSize = areaZoneList.size();
		AreaZoneList azl = null;
		TItem aTItem = null;
		// maxHits -1 disables the limit; maxHits 2 over 5 rows yields two records, and maxHits 0
		// yields none.
		for (int idx = 0; idx < listSize && (idx < maxHits || maxHits == -1); idx++) {
			ReportingRecord newRRecord = new ReportingRecord();
			newRRecord.setRecordType(1);
			azl = (AreaZoneList) areaZoneList.get(idx);
			this.fillDefaultValues(azl, newRRecord);
			// Rows without an item id keep only zone data; when the id no longer resolves to an
			// item, it is cleared to null so the record carries no id for a missing item.
			if (newRRecord.getItemID() != null) {
				aTItem = dbTItem.findByItemIDAll(newRRecord.getItemID()
						.intValue());
				if (aTItem != null) {
					newRRecord.setTItemProperties((ArrayList) aTItem
							.getItemProperties());
					newRRecord.setTagLabel(aTItem.getIconLabel());
					// The category is looked up from the item's class id to fill class name and
					// class id.
					Category aCategory = dbCategory.findByCategoryId(aTItem
							.getClassId());
					newRRecord.setClassName(aCategory.getCategoryName());
					newRRecord.setClassID(aCategory.getCategoryId());
				} else {
					newRRecord.setItemID(null);
				}
			}
			responseList.add(newRRecord);
		}
		return responseList;

	}

	/**
	 * Copies the zone-visit fields of one row; the caller adds item details afterwards.
	 */
	private void fillDefaultValues(AreaZoneList azl,
			ReportingRecord newRRecord) {
		newRRecord.setEnterDate(azl.getEnterDate());
		newRRecord.setLeaveDate(azl.getLeaveDate());
		newRRecord.setTagID(azl.getTagID());
		newRRecord.setItemID(azl.getItemId());
		newRRecord.setZoneID(azl.getZoneID());
		newRRecord.setZoneName(azl.getZoneName());

	}

}
