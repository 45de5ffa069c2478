/*
 * Declares the in-process view for printer administration. It covers physical and logical
 * printers, the properties attached to logical printers, printer types and print templates, with
 * id lists, pattern searches and detail maps. Details travel as raw Maps and lists as raw
 * Collections, which leaves keys and element types to the implementation. Every method declares
 * Exception.
 */
package com.ibm.se.rt.admin.ejb.slsb;

import java.util.Collection;
import java.util.Map;

import javax.ejb.Local;

/**
 * The Local interface for the PrinterAdmin session bean.
 */
@Local
public interface PrinterAdminLocal {
    
    // Printers
    public void createPrinter(Map details) throws Exception;
    public void addLogicalPrinterProperty(String printerId, String name, String value) throws Exception;
    public void createLogicalPrinter(Map details, Collection props) throws Exception;
    public void createPrinterType(String id, String desc, String className, String configGroup) throws Exception;
    public void createPrintTemplate(String id, String content) throws Exception;
    /**
     * Overloaded with and without a printer type. updatePrintTemplate below has the same pair, so
     * a template can be created or updated either way.
     */
    public void createPrintTemplate(String id, String content, String printerType) throws Exception;
    public void deleteLogicalPrinterProperty(String printerId, String name) throws Exception;
    public void deletePrinter(String id) throws Exception;
    public void deletePrinterType(String id) throws Exception;
    public void deletePrintTemplate(String id) throws Exception;
    public Collection getAllPrinterIds() throws Exception;
    public Collection getAllPrintersForLocation(String locationId) throws Exception;
    public Collection getAllPrintersLike(String pattern) throws Exception;
    public Collection getAllPrinterTypes() throws Exception;
    public Collection getAllPrintTemplates() throws Exception;
    public Collection getAllPrintTemplatesLike(String pattern) throws Exception;
    public Collection getLogicalPrinterProperties(String name) throws Exception;
    public Map getPrinterDetails(String id) throws Exception;
    public Map getPrinterUserNames() throws Exception;
    public Map getPrinterTypeDetails(String id) throws Exception;
    public Map getPrintTemplateDetails(String name) throws Exception;
    public void updateLogicalPrinter(Map details) throws Exception;
    public void updatePrinter(Map details) throws Exception;
    public void updateLogicalPrinterProperty(String id, String value) throws Exception;
    public boolean isLogicalPrinter(String id) throws Exception;
    /**
     * Takes a hosted flag that createPrinterType lacks, so through this interface that flag can be
     * set only by an update.
     */
    public void updatePrinterType(String id, String desc, String className, String configGroup, boolean hosted) throws Exception;
    public void updatePrintTemplate(String id, String content) throws Exception;
    public void updatePrintTemplate(String id, String content, String printerType) throws Exception;
        
}
