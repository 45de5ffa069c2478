/*
 * Describes a stored report: its numeric ID, name, file path and file name, owning user ID and
 * description. Every setter except setReportID also calls setChanged(true) from CommonObject, so
 * editing those fields marks the object as changed while assigning the ID does not. toString
 * prints each field with a null fallback and then CommonObject's text.
 */
package com.ibm.atlas.adminobjects;

public class CRReports extends CommonObject {

	static final String cpr = "Licensed Materials - Property of Example Vendor\r\n"
        + "\r\n"
        + "(C) Copyright Example Vendor 2005, 2007 All Rights Reserved.\r\n"
        + "\r\n" + "US Government Users Restricted Rights - Use, duplication or\r\n"
        + "disclosure restricted by GSA ADP Schedule Contract with\r\n"
        + "Example Vendor.\r\n";
	private static final long serialVersionUID = 6928794017085790664L;
	/**
	 * Reads as -1 until setReportID assigns a value.
	 */
	private int reportID = -1;
	private String reportName = null;
	private String reportFilePath = null;
	private String reportFileName = null;
	private String userID = null;
	private String description = null;

    public String getDescription() {
        return this.description;
    }

    public String getReportFileName() {
        return this.reportFileName;
    }

    public String getReportFilePath() {
        return this.reportFilePath;
    }

    public int getReportID() {
        return this.reportID;
    }

    public String getReportName() {
        return this.reportName;
    }

    public String getUserID() {
        return this.userID;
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

	/**
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		// Each field is written as name=value followed by ", ", with "null" when the field is
		// null, then a further ", " and the superclass text; for reportID 7 and all strings null
		// it begins "reportID=7, reportName=null, reportFilePath=null".
		StringBuffer buf = new StringBuffer();

		buf.append("reportID=");
		buf.append((this.reportID + ", "));

		buf.append("reportName=");
		buf.append((reportName != null ? reportName + ", " : "null, "));

		buf.append("reportFilePath=");
		buf.append((reportFilePath != null ? reportFilePath + ", " : "null, "));

		buf.append("reportFileName=");
		buf.append((reportFileName != null ? reportFileName + ", " : "null, "));

		buf.append("userID=");
		buf.append((userID != null ? userID + ", " : "null, "));

		buf.append("description=");
		buf.append((description != null ? description + ", " : "null, "));

		buf.append(", ");
		buf.append(super.toString());

		return buf.toString();
	}
}
