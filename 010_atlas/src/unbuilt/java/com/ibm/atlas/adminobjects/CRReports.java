/*
 * Holds one report record (ID, name, file path and file name, user ID, description) as a
 * CommonObject. Every setter except setReportID also calls the inherited setChanged(true), so
 * edits to those fields flag the object as changed. toString lists all fields and then appends the
 * inherited string.
 */
package com.ibm.atlas.adminobjects;

public class CRReports extends CommonObject {

	/*
	 * Holds the serialVersionUID
	 */
	private static final long serialVersionUID = 6928794017085790664L;

	static final String cpr = "Licensed Materials - Property of Example Vendor\r\n" + 
	"\r\n" + 
	"(C) Copyright Example Vendor 2005, 2007 All Rights Reserved.\r\n" + 
	"\r\n" + 
	"US Government Users Restricted Rights - Use, duplication or\r\n" +
	"disclosure restricted by GSA ADP Schedule Contract with\r\n" +
	"Example Vendor.\r\n";

	private int reportID;
	private String reportName;
	private String reportFilePath;
	private String reportFileName;
	private String userID;
	private String description;
	
	public CRReports() {
		// The ID starts at -1 and keeps that value until setReportID assigns one; the other fields
		// start null.
		this.reportID = -1;
		this.reportName = null;
		this.reportFilePath = null;
		this.reportFileName = null;
		this.userID = null;
		this.description = null;	
	}
	
	@Override
	public String toString() {
		StringBuffer buf = new StringBuffer();
		buf.append("reportID=");
		buf.append(reportID + ", ");
		buf.append("reportName=");
		// A null field prints as the literal text "null, ", so each entry ends with a comma either
		// way.
		buf.append((reportName != null ? reportName + ", " : "null, "));
		buf.append("reportFilePath=");
		buf.append((reportFilePath != null ? reportFilePath + ", " : "null, "));
		buf.append("reportFileName=");
		buf.append((reportFileName != null ? reportFileName + ", " : "null, "));
		buf.append("userID=");
		buf.append((userID != null ? userID + ", " : "null, "));
		buf.append("description=");
		buf.append((description != null ? description + ", " : "null, "));
		// Each field entry already ends in ", ", so this adds a second separator, giving for
		// example "description=null, , " followed by super.toString().
		buf.append(", ");
		buf.append(super.toString());
		return buf.toString();
	}
	
	public String getDescription() {
		return description;
	}
	public String getReportFileName() {
		return reportFileName;
	}
	public String getReportFilePath() {
		return reportFilePath;
	}
	public int getReportID() {
		return reportID;
	}
	public String getReportName() {
		return reportName;
	}
	public String getUserID() {
		return userID;
	}
	public void setDescription(String description) {
		this.description = description;
		setChanged(true);
	}
	public void setReportFileName(String reportFileName) {
		this.reportFileName = reportFileName;
		setChanged(true);
	}
	public void setReportFilePath(String reportFilePath) {
		this.reportFilePath = reportFilePath;
		setChanged(true);
	}
	/**
	 * Unlike the other setters, this does not call setChanged, so assigning an ID leaves the
	 * changed flag as it was.
	 */
	public void setReportID(int reportID) {
		this.reportID = reportID;
	}
	public void setReportName(String reportName) {
		this.reportName = reportName;
		setChanged(true);
	}
	public void setUserID(String userID) {
		this.userID = userID;
		setChanged(true);
	}
	
	
}
