/*
 * Declares the remote view of printer administration, with the same twenty-eight operations as the
 * local view, each declaring Exception. Under the EJB rules for remote interfaces, the Map and
 * Collection arguments and results are passed by value, so edits to a returned details map do not
 * reach the bean.
 */
package com.ibm.se.rt.admin.ejb.slsb;

import java.util.Collection;
import java.util.Map;

import javax.ejb.Remote;

/**
 * The Remote interface for the PrinterAdmin session bean.
 */
@Remote
public interface PrinterAdminRemote {

    // Printers
    public void createPrinter(Map details) throws Exception;
    public void createLogicalPrinter(Map details, Collection props) throws Exception;
    public void updateLogicalPrinter(Map details) throws Exception;
    public void deletePrinter(String id) throws Exception;
    public void updatePrinter(Map details) throws Exception;
    public Map getPrinterDetails(String printerId) throws Exception;
    public Map getPrinterUserNames() throws Exception;
    public Collection getAllPrinterIds() throws Exception;
    public Collection getAllPrintersLike(String pattern) throws Exception;
    public void createPrinterType(String id, String desc, String className, String configGroup) throws Exception;
    public void deletePrinterType(String id) throws Exception;
    public void updatePrinterType(String id, String desc, String className, String configGroup, boolean hosted) throws Exception;
    public Map getPrinterTypeDetails(String id) throws Exception;
    public Collection getAllPrinterTypes() throws Exception;
    public Collection getAllPrintTemplates() throws Exception;
    public Collection getAllPrintTemplatesLike(String pattern) throws Exception;
    /**
     * Both overloads of createPrintTemplate and of updatePrintTemplate are exposed remotely, so
     * remote callers may also leave out the printer type.
     */
    public void createPrintTemplate(String id, String contents) throws Exception;
    public void createPrintTemplate(String id, String contents, String printerType) throws Exception;
    public void deletePrintTemplate(String id) throws Exception;
    public void updatePrintTemplate(String id, String contents) throws Exception;
    public void updatePrintTemplate(String id, String contents, String printerType) throws Exception;
    public Map getPrintTemplateDetails(String name) throws Exception;
    public Collection getLogicalPrinterProperties(String id) throws Exception;
    /**
     * The parameter names here (prop, desc) differ from those in the local view (name, value).
     * Java binds an implementation by position and type, though, so only the order of the strings
     * matters.
     */
    public void updateLogicalPrinterProperty(String id, String prop) throws Exception;
    public void deleteLogicalPrinterProperty(String id, String prop) throws Exception;
    public void addLogicalPrinterProperty(String id, String prop, String desc) throws Exception;
    public boolean isLogicalPrinter(String id) throws Exception;
    public Collection getAllPrintersForLocation(String locId) throws Exception;
}
