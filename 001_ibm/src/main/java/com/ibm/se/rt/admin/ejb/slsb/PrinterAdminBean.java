package com.ibm.se.rt.admin.ejb.slsb;

import com.ibm.se.cmn.utils.constants.LabelPrintEvent;
import com.ibm.se.cmn.utils.db.DBUtils;
import com.ibm.se.cmn.utils.print.LogicalPrinterProperty;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

/**
 * Printer administration bean: the printers (SAGE.PRINTER), their types (SAGE.PRINTERTYPE), the
 * properties of the logical printers (SAGE.LOGICALPRINTERPROPERTY) and the print templates
 * (SAGE.PRINTTEMPLATE) in jdbc/ibmse. Details maps are keyed by the printer names of
 * LabelPrintEvent ("Printer Id", "Printer PrinterType", ...). A printer type keeps its class name
 * as its model and its configuration group (such as Loftware) as its manufacturer; a type that is
 * hosted is logical, and so are its printers, whose properties the print job hands to the
 * printing.
 */
public class PrinterAdminBean implements PrinterAdminLocal, PrinterAdminRemote, SessionBean {

	private static final long serialVersionUID = 1L;

	/** The details keys of a printer and their columns. */
	private static final String[][] PRINTER = {{LabelPrintEvent.PRINTER_ID, "PRINTER_ID"},
			{LabelPrintEvent.PRINTER_PRINTERTYPE, "PRINTERTYPE_ID"}, {LabelPrintEvent.PRINTER_LOCATION, "LOCATIONID"},
			{LabelPrintEvent.PRINTER_CONTROLLER, "CONTROLLERID"}, {LabelPrintEvent.PRINTER_LOGICALNAME, "PRINTER_LOGICAL_NAME"},
			{LabelPrintEvent.PRINTER_IP_ADDRESS, "IPADDRESS"}, {LabelPrintEvent.PRINTER_IP_PORT, "IPPORT"},
			{LabelPrintEvent.PRINTER_SERIAL_PORT, "SERIALPORT"}, {LabelPrintEvent.PRINT_COMM_PROTOCOL, "COMMPROTOCOL"},
			{LabelPrintEvent.PRINTER_USER_NAME, "USERNAME"}};

	private SessionContext mySessionCtx;

	public SessionContext getSessionContext() {
		return mySessionCtx;
	}

	public void setSessionContext(SessionContext ctx) {
		mySessionCtx = ctx;
	}

	public void ejbCreate() {
	}

	public void ejbActivate() {
	}

	public void ejbPassivate() {
	}

	public void ejbRemove() {
	}

	/**
	 * Inserts every column of PRINTER; a key missing from the map is stored as null. The id entry
	 * must stay first, since updatePrinter skips index 0 as the key.
	 */
	public void createPrinter(Map details) throws Exception {
		StringBuffer columns = new StringBuffer();
		Object[] values = new Object[PRINTER.length];
		for (int i = 0; i < PRINTER.length; i++) {
			columns.append(i == 0 ? "" : ", ").append(PRINTER[i][1]);
			values[i] = details.get(PRINTER[i][0]);
		}
		// One placeholder per column: with ten columns this is "?" followed by nine ", ?".
		update("INSERT INTO SAGE.PRINTER (" + columns + ") VALUES (?" + ", ?".repeat(PRINTER.length - 1) + ")", values);
	}

	/** Creates the printer and its properties (LogicalPrinterProperty). */
	public void createLogicalPrinter(Map details, Collection props) throws Exception {
		// The printer row goes in before its properties, which are keyed by its PRINTER_ID; the
		// map must hold that id.
		createPrinter(details);
		for (Iterator i = props.iterator(); i.hasNext();) {
			LogicalPrinterProperty prop = (LogicalPrinterProperty) i.next();
			addLogicalPrinterProperty((String) details.get(LabelPrintEvent.PRINTER_ID), prop.getName(), prop.getValue());
		}
	}

	public void updateLogicalPrinter(Map details) throws Exception {
		updatePrinter(details);
	}

	public void deletePrinter(String id) throws Exception {
		// Properties go first, so that none is left naming a printer that is gone.
		update("DELETE FROM SAGE.LOGICALPRINTERPROPERTY WHERE PRINTER_ID = ?", id);
		update("DELETE FROM SAGE.PRINTER WHERE PRINTER_ID = ?", id);
	}

	/** Sets the details the map holds; the printer is named by its id. */
	public void updatePrinter(Map details) throws Exception {
		StringBuffer columns = new StringBuffer();
		List values = new ArrayList();
		// Starts at 1 because the id belongs to the WHERE clause, not the SET list. Only keys
		// present in the map are written; a key mapped to null sets its column to null.
		for (int i = 1; i < PRINTER.length; i++) {
			if (details.containsKey(PRINTER[i][0])) {
				columns.append(values.isEmpty() ? "" : ", ").append(PRINTER[i][1]).append(" = ?");
				values.add(details.get(PRINTER[i][0]));
			}
		}
		// The id is the last parameter, matching the placeholder of the WHERE clause.
		values.add(details.get(LabelPrintEvent.PRINTER_ID));
		// With no key besides the id, nothing runs and no error is raised, even for a printer that
		// does not exist.
		if (values.size() > 1 && update("UPDATE SAGE.PRINTER SET " + columns + " WHERE PRINTER_ID = ?", values.toArray()) == 0) {
			throw new Exception("No printer " + details.get(LabelPrintEvent.PRINTER_ID));
		}
	}

	/** The details of the printer, without those it has none of; null for no such printer. */
	public Map getPrinterDetails(String printerId) throws Exception {
		StringBuffer columns = new StringBuffer();
		String[] keys = new String[PRINTER.length];
		for (int i = 0; i < PRINTER.length; i++) {
			// Keys and selected columns share one order, so details can pair them by position.
			columns.append(i == 0 ? "" : ", ").append(PRINTER[i][1]);
			keys[i] = PRINTER[i][0];
		}
		List<Object[]> rows = query("SELECT " + columns + " FROM SAGE.PRINTER WHERE PRINTER_ID = ?", printerId);
		// Only the first row is read.
		return rows.isEmpty() ? null : details(keys, rows.get(0));
	}

	/** The user name of each printer. */
	public Map getPrinterUserNames() throws Exception {
		Map names = new HashMap();
		for (Object[] row : query("SELECT PRINTER_ID, USERNAME FROM SAGE.PRINTER")) {
			// A printer without a user name is kept with a null value.
			names.put(row[0], row[1]);
		}
		return names;
	}

	public Collection getAllPrinterIds() throws Exception {
		return column(query("SELECT PRINTER_ID FROM SAGE.PRINTER ORDER BY PRINTER_ID"));
	}

	/** The ids of the printers that match the pattern of SQL LIKE. */
	public Collection getAllPrintersLike(String pattern) throws Exception {
		// In the pattern, '%' matches any run of characters and '_' matches one; the pattern is
		// passed as given.
		return column(query("SELECT PRINTER_ID FROM SAGE.PRINTER WHERE PRINTER_ID LIKE ? ORDER BY PRINTER_ID", pattern));
	}

	public void createPrinterType(String id, String desc, String className, String configGroup) throws Exception {
		update("INSERT INTO SAGE.PRINTERTYPE (PRINTERTYPE_ID, DESCRIPTION, MODEL, MANUFACTURER) VALUES (?, ?, ?, ?)", id, desc, className,
				configGroup);
	}

	public void deletePrinterType(String id) throws Exception {
		update("DELETE FROM SAGE.PRINTERTYPE WHERE PRINTERTYPE_ID = ?", id);
	}

	public void updatePrinterType(String id, String desc, String className, String configGroup, boolean hosted) throws Exception {
		// hosted is stored as 1 or 0; isLogicalPrinter compares ISLOGICAL with 1.
		if (update("UPDATE SAGE.PRINTERTYPE SET DESCRIPTION = ?, MODEL = ?, MANUFACTURER = ?, ISLOGICAL = ? WHERE PRINTERTYPE_ID = ?", desc,
				className, configGroup, hosted ? 1 : 0, id) == 0) {
			throw new Exception("No printer type " + id);
		}
	}

	/** Description, model, manufacturer and whether it is logical; null for no such type. */
	public Map getPrinterTypeDetails(String id) throws Exception {
		List<Object[]> rows = query("SELECT DESCRIPTION, MODEL, MANUFACTURER, ISLOGICAL FROM SAGE.PRINTERTYPE WHERE PRINTERTYPE_ID = ?", id);
		if (rows.isEmpty()) {
			return null;
		}
		Object[] row = rows.get(0);
		// ISLOGICAL becomes the text "true" or "false", with any non-zero number counting as true.
		// The cast needs a numeric column.
		row[3] = Boolean.valueOf(((Number) row[3]).intValue() != 0).toString();
		return details(new String[] {LabelPrintEvent.PRINTERTYPE_DESCRIPTION, LabelPrintEvent.PRINTERTYPE_MODEL,
				LabelPrintEvent.PRINTERTYPE_MANUFACTURER, LabelPrintEvent.PRINTERTYPE_IS_LOGICAL}, row);
	}

	public Collection getAllPrinterTypes() throws Exception {
		return column(query("SELECT PRINTERTYPE_ID FROM SAGE.PRINTERTYPE ORDER BY PRINTERTYPE_ID"));
	}

	public Collection getAllPrintTemplates() throws Exception {
		return column(query("SELECT PRINTTEMPLATENAME FROM SAGE.PRINTTEMPLATE ORDER BY PRINTTEMPLATENAME"));
	}

	/** The names of the templates that match the pattern of SQL LIKE. */
	public Collection getAllPrintTemplatesLike(String pattern) throws Exception {
		return column(query("SELECT PRINTTEMPLATENAME FROM SAGE.PRINTTEMPLATE WHERE PRINTTEMPLATENAME LIKE ? ORDER BY PRINTTEMPLATENAME", pattern));
	}

	/** Creates a template; its contents are its location URL. */
	public void createPrintTemplate(String id, String contents) throws Exception {
		// With no printer type, PRINTERTYPE_ID is stored as null.
		createPrintTemplate(id, contents, null);
	}

	public void createPrintTemplate(String id, String contents, String printerType) throws Exception {
		update("INSERT INTO SAGE.PRINTTEMPLATE (PRINTTEMPLATENAME, TEMPLATELOCATIONURL, PRINTERTYPE_ID) VALUES (?, ?, ?)", id, contents,
				printerType);
	}

	public void deletePrintTemplate(String id) throws Exception {
		update("DELETE FROM SAGE.PRINTTEMPLATE WHERE PRINTTEMPLATENAME = ?", id);
	}

	public void updatePrintTemplate(String id, String contents) throws Exception {
		// Leaves PRINTERTYPE_ID as it is.
		if (update("UPDATE SAGE.PRINTTEMPLATE SET TEMPLATELOCATIONURL = ? WHERE PRINTTEMPLATENAME = ?", contents, id) == 0) {
			throw new Exception("No print template " + id);
		}
	}

	public void updatePrintTemplate(String id, String contents, String printerType) throws Exception {
		if (update("UPDATE SAGE.PRINTTEMPLATE SET TEMPLATELOCATIONURL = ?, PRINTERTYPE_ID = ? WHERE PRINTTEMPLATENAME = ?", contents,
				printerType, id) == 0) {
			throw new Exception("No print template " + id);
		}
	}

	/** Its name, location URL and printer type; null for no such template. */
	public Map getPrintTemplateDetails(String name) throws Exception {
		List<Object[]> rows = query("SELECT PRINTTEMPLATENAME, TEMPLATELOCATIONURL, PRINTERTYPE_ID FROM SAGE.PRINTTEMPLATE WHERE PRINTTEMPLATENAME = ?", name);
		return rows.isEmpty() ? null : details(new String[] {LabelPrintEvent.PRINT_TEMPLATE_NAME,
				LabelPrintEvent.PRINT_TEMPLATE_LOCATION_URL, LabelPrintEvent.PRINTER_PRINTERTYPE}, rows.get(0));
	}

	/** The properties (LogicalPrinterProperty) of the printer. */
	public Collection getLogicalPrinterProperties(String id) throws Exception {
		List props = new ArrayList();
		for (Object[] row : query("SELECT NAME, VALUE FROM SAGE.LOGICALPRINTERPROPERTY WHERE PRINTER_ID = ? ORDER BY NAME", id)) {
			props.add(new LogicalPrinterProperty((String) row[0], (String) row[1]));
		}
		return props;
	}

	/** Gives the property of this id (printer id, '/' and name) a new value. */
	public void updateLogicalPrinterProperty(String id, String prop) throws Exception {
		// id is the composite ID written by addLogicalPrinterProperty, for example "P1/speed";
		// prop is the new value.
		if (update("UPDATE SAGE.LOGICALPRINTERPROPERTY SET VALUE = ? WHERE ID = ?", prop, id) == 0) {
			throw new Exception("No logical printer property " + id);
		}
	}

	public void deleteLogicalPrinterProperty(String id, String prop) throws Exception {
		// Unlike the update, this names the property by printer id and name; removing nothing is
		// not an error.
		update("DELETE FROM SAGE.LOGICALPRINTERPROPERTY WHERE PRINTER_ID = ? AND NAME = ?", id, prop);
	}

	public void addLogicalPrinterProperty(String id, String prop, String desc) throws Exception {
		// The row id joins printer id and property name: "P1" and "speed" give "P1/speed". desc is
		// stored as the value.
		update("INSERT INTO SAGE.LOGICALPRINTERPROPERTY (ID, PRINTER_ID, NAME, VALUE) VALUES (?, ?, ?, ?)", id + "/" + prop, id, prop, desc);
	}

	/** Whether the type of the printer is logical. */
	public boolean isLogicalPrinter(String id) throws Exception {
		// A missing printer, a missing type or a type with ISLOGICAL other than 1 all give false.
		return !query("SELECT 1 FROM SAGE.PRINTER P, SAGE.PRINTERTYPE T WHERE P.PRINTER_ID = ? AND T.PRINTERTYPE_ID = P.PRINTERTYPE_ID AND T.ISLOGICAL = 1",
				id).isEmpty();
	}

	public Collection getAllPrintersForLocation(String locId) throws Exception {
		return column(query("SELECT PRINTER_ID FROM SAGE.PRINTER WHERE LOCATIONID = ? ORDER BY PRINTER_ID", locId));
	}

	/** The values of a row under their keys; null values left out. */
	private static Map details(String[] keys, Object[] row) {
		// keys[i] names row[i]; row must be at least as long as keys.
		Map details = new HashMap();
		for (int i = 0; i < keys.length; i++) {
			// A null column is left out rather than stored, so a null value and an absent key look
			// alike to callers.
			if (row[i] != null) {
				details.put(keys[i], row[i]);
			}
		}
		return details;
	}

	private static List column(List<Object[]> rows) {
		List values = new ArrayList();
		for (Object[] row : rows) {
			values.add(row[0]);
		}
		return values;
	}

	private static List<Object[]> query(String sql, Object... params) throws Exception {
		// Each call borrows a connection and closes it before returning; the returned rows are
		// used after that.
		try (Connection c = DBUtils.getDataSource().getConnection()) {
			return DBUtils.query(c, sql, params);
		}
	}

	private static int update(String sql, Object... params) throws Exception {
		try (Connection c = DBUtils.getDataSource().getConnection()) {
			return DBUtils.update(c, sql, params);
		}
	}
}
