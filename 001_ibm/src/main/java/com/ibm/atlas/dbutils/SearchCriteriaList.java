package com.ibm.atlas.dbutils;

import com.ibm.atlas.adminobjects.Area;
import com.ibm.atlas.adminobjects.Zone;
import com.ibm.atlas.datamanager.CategoryManager;
import com.ibm.atlas.datamanager.GroupManager;
import com.ibm.atlas.exception.AtlasException;
import com.ibm.atlas.message.MessageCode;
import com.ibm.se.cmn.utils.logger.RuntimeLogger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.sql.Timestamp;
import java.util.List;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;

/**
 * This class builds a list for SearchCriteriaList object
 * 
 *
 */
public class SearchCriteriaList {

    /** IBM Copyright notice */
    public static final String COPYRIGHT =
        "Licensed Materials - Property of IBM \r\n"
            + "\r\n"
            + "5724-Y62 WebSphere Sensor Events (c) \r\n"
            + "\r\n"
            + "Copyright IBM Corp. 2005, 2010  All rights reserved. \r\n"
            + "\r\n"
            + "US Government Users Restricted Rights - Use, duplication or \r\n"
            + "disclosure restricted by GSA ADP Schedule Contract with \r\n"
            + "IBM Corp.\r\n";
    /**Type of Request to Generate the SearchCriteriaList
     * <em>all</em>: all content no matter if associated with the user and application or not
     */
    private String type = null;

    /**Refence to the Category Manager */
    private CategoryManager categoryManager;
    private GroupManager groupManager;

    private Timestamp histTimestamp = null;

    private String histTimestampAsString = null;

    /**
     * Constructor to build a SearchCriteriaList given the input parameters: a type and a timestamp
     * An exception is thrown if the type is not <em>all</em>
     * @param type	Type of Request to Generate the SearchCriteriaList
     * @param aTimestamp	timestamp for which the searchCriteria list is calculated, or null for current data
     * @throws AtlasException
     */
    public SearchCriteriaList(String type, Timestamp aTimestamp)
        throws AtlasException {
        this.type = type;

        if (aTimestamp != null) {
            histTimestamp = aTimestamp;
            histTimestampAsString = aTimestamp.toString();
        }

        // The type check runs after the timestamp fields are set, so a rejected call still leaves
        // them assigned; only "all", matched case-sensitively, is accepted, and null is rejected
        // here instead of failing later in generateXML.
        if ((this.type == null) || !this.type.equals("all")) {
            throw new AtlasException(
                MessageCode.ATL08017E,
                "SearchCriteriaList Type:" + type);
        }
    }

    /**
     * Constructor to build a SearchCriteriaList given the input parameters: a type and a timestamp
     * An exception is thrown if the type is not <em>all</em>
     * @param type	Type of Request to Generate the SearchCriteriaList
     * @throws AtlasException
     */
    public SearchCriteriaList(String type, String aTimestamp)
        throws AtlasException {
        this.type = type;

        // aTimestamp can be null. Used for Historic data query
        if(aTimestamp != null){
            histTimestampAsString = aTimestamp;
            // Timestamp.valueOf needs the JDBC escape form yyyy-[m]m-[d]d hh:mm:ss[.f...], for
            // example "2009-03-15 08:30:00.0", and throws IllegalArgumentException otherwise; the
            // string field is set first, so it keeps the raw input even when parsing fails.
            histTimestamp = Timestamp.valueOf(aTimestamp);
        }

        if ((this.type == null) || !this.type.equals("all")) {
            throw new AtlasException(
                MessageCode.ATL08017E,
                "SearchCriteriaList Type:" + type);
        }
    }

    /**
     * generateXML is used to generate XML
     * @return String	: xml content  
     * @exception AtlasException
     */
    public Object generateXML() throws AtlasException {
        return generateXML(false);
    }

    /**
     * Returns the ByteArrayOutputStream itself when asByteArray is true and a UTF-8 String
     * otherwise, so callers must cast by the flag they passed. Sections are appended in the fixed
     * order classes, groups, tag, locations.
     */
    public Object generateXML(boolean asByteArray) throws AtlasException {

        String method = "generateXML";
        if (RuntimeLogger.singleton().isTraceEnabled()) {
            RuntimeLogger.singleton().traceEntry(this, method);
        }

        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        XMLOutputter outputter = new XMLOutputter();
                
        Object result = null;
         
        if (RuntimeLogger.singleton().isTraceEnabled()) {
            RuntimeLogger.singleton().trace(
                this,
                method,
                "-=#* Generate XML for type:"
                    + type
                    + ";timestamp:"
                    + histTimestampAsString
                    + "; *#=-");

        }
        //create root element
        Element root = new Element("searchCriteriaList");
        //create doc
        Document doc = new Document(root);

        if (type.equalsIgnoreCase("all")) {

        }

        //generate classes element
        Element classes = generateClassesElement();
        root.addContent(classes);

        Element groups = generateGroupsElement();
        root.addContent(groups);

        //generate tag element
        Element tags = generateTagElement();
        root.addContent(tags);

        //generate areas element
        Element locations = generateAreasElement();
        root.addContent(locations);

        try {
            Format aFormat = Format.getPrettyFormat();
            // The declared encoding must match the charset used by toString below, or the XML
            // declaration would not describe the bytes.
            aFormat.setEncoding("UTF-8"); // Force using UTF-8 charset irrespective of the charset supported by Java

            outputter = new XMLOutputter(aFormat);
            outputter.output(doc, buffer);

        } catch (IOException ioex) {
            // An IOException is only printed, so generation carries on and returns whatever was
            // written to the buffer, possibly partial or empty XML.
            System.out.println(
                "Error in generating XML, exception is "
                    + ioex.getMessage());
        }

        try {
            if (asByteArray) {
                result = buffer;
            } else {
                // Decoding with the same UTF-8 charset the outputter was given keeps non-ASCII
                // names intact in the returned String.
                result = buffer.toString("UTF-8");
            }
        } catch (UnsupportedEncodingException ueex) {            
            throw new AtlasException(
                MessageCode.GENERAL,
                null,
                ueex,
                "Charset 'UTF-8' not supported, exception is "
                    + ueex.getMessage());
        }

        if (RuntimeLogger.singleton().isTraceEnabled()) {
            RuntimeLogger.singleton().traceExit(this, method);
        }

        return result;
    }

    /**
     * generate the Groups element
     * <groups>
     * <group id="group0" name="Default Group" typedefinition="default" description="Default Group">
     *	  <Property name="severity" type="selection" list="major|critical|minor|warning"><value>major</value></Property>
     *	  <Property name="englandIP" type="text"><value xsi:nil="true" /></Property>
     *	  <Property name="mode" type="selection" list="On|Off"><value>On</value></Property>
     * 	</group>
     * </groups> 
     * @throws AtlasException
     */
    private Element generateGroupsElement() throws AtlasException {
        String method = "generateGroupsElement";
        if (RuntimeLogger.singleton().isTraceEnabled()) {
            RuntimeLogger.singleton().traceEntry(this, method);
        }

        Element groupsNode = new Element("groups");

        groupManager = GroupManager.getInstance();
        List groups = null;

        // A null histTimestamp selects current data; otherwise every lookup in this class is made
        // as of that timestamp, so all sections describe the same moment.
        if(histTimestamp == null){
            
            groups = groupManager.getAllGroupsAsXML();
        }
        else{
           
            groups = groupManager.getAllGroupsAsXML(histTimestamp);
        }
        

        if ((groups != null) && (groups.size() > 0)) {

            int listSize = groups.size();
            // The list elements are cast to org.jdom.Element, so the manager must return JDOM
            // elements that can be attached here, or addContent fails at runtime.
            for (int idx = 0; idx < listSize; idx++) {

                // add Element to parent
                groupsNode.addContent(
                    (org.jdom.Element) groups.get(idx));

            } //for

        } //if

        if (RuntimeLogger.singleton().isTraceEnabled()) {
            RuntimeLogger.singleton().traceExit(this, method);
        }

        return groupsNode;

    }

    /**
    * Generate tag element
    * 
    * <tag>
    * 	<Property name="Tag ID" type="text" />
    * 	<Property name="Battery" type="selection" list="All;0;1;2;3" />
    * 	<Property name="Alert" type="selection" list="both;true;false" />
    * </tag> 
    * @throws AtlasException
    */
    private Element generateTagElement() throws AtlasException {

        String method = "generateTagElement";
        if (RuntimeLogger.singleton().isTraceEnabled()) {
            RuntimeLogger.singleton().traceEntry(this, method);
        }

        //create tag root element <tag>
        Element tagNode = new Element("tag");

        // add tag ID element 
        Element newProperty = new Element("Property");
        newProperty.setAttribute("name", "Tag ID");
        newProperty.setAttribute("type", "text");
        tagNode.addContent(newProperty);

        // add Battery element 
        newProperty = new Element("Property");
        newProperty.setAttribute("name", "Battery");
        newProperty.setAttribute("type", "selection");
        // The selection choices are separated by ';', with "All" as the first option before the
        // battery values 0 to 3.
        newProperty.setAttribute("list", "All;0;1;2;3");
        tagNode.addContent(newProperty);

        // add Alert element 
        newProperty = new Element("Property");
        newProperty.setAttribute("name", "Alert");
        newProperty.setAttribute("type", "selection");
        newProperty.setAttribute("list", "both;true;false");
        tagNode.addContent(newProperty);

        if (RuntimeLogger.singleton().isTraceEnabled()) {
            RuntimeLogger.singleton().traceExit(this, method);
        }
        return tagNode;
    }

    /**
     * generateAreasElement() will generate the Area information
     * <locations>
     *    <area name="US" id="1">

     * 		<zone name="PA" id="2"/>
     * 		<zone name="NC" id="3"/>

     *	  </area>

     *	  <area name="DE" id="4">

     * 		<zone name="BW" id="5"/>
     * 		<zone name="BY" id="6"/>

     *	  </area>
     * </locations>
     * 
     * @return Element <locations> element
     * @exception AtlasException
     */
    private Element generateAreasElement() throws AtlasException {

        String method = "generateAreasElement";
        if (RuntimeLogger.singleton().isTraceEnabled()) {
            RuntimeLogger.singleton().traceEntry(this, method);
        }

        Element locationNode = new Element("locations");

        com.ibm.atlas.dbaccess.DBArea dBArea =
            new com.ibm.atlas.dbaccess.DBArea();
        com.ibm.atlas.dbaccess.DBZone dbZone =
            new com.ibm.atlas.dbaccess.DBZone();

        List<Area> allAreas = null;
        if(histTimestamp == null){
            
            allAreas = dBArea.findAll();
        }
        else{
            
            allAreas = dBArea.findAll( histTimestamp);
        }
        

        Area currentArea;
        Element area;
        List<Zone> allZones = null;
        Zone currentZone;
        // allAreas is used without a null check, so findAll must return a list, possibly empty,
        // never null; the same holds for allZones below.
        int len = allAreas.size();

        for (int i = 0; i < len; i++) {
            currentArea = allAreas.get(i);
            //create area element
            area = new Element("area");
            area.setAttribute("name", currentArea.getName());
            area.setAttribute(
                "id",
                String.valueOf(currentArea.getAreaId()));

            if (histTimestamp == null) {
                allZones =
                    dbZone.findByAreaId(
                        currentArea.getAreaId());

            } else {
                allZones =
                    dbZone.findByAreaId(
                        histTimestamp,
                        currentArea.getAreaId());
            }

            int size = allZones.size();

            for (int j = 0; j < size; j++) {
                currentZone = allZones.get(j);
                // skip the zone whose id equals its area id
                if (currentZone.getAreaID().intValue()
                    != currentZone.getZoneId()) {
                    // add zone element
                    Element zone = new Element("zone");
                    zone.setAttribute("name", currentZone.getName());
                    zone.setAttribute(
                        "id",
                        String.valueOf(currentZone.getZoneId()));
                    //add  zone elemnet to parent area element
                    area.addContent(zone);
                }

            }
            //add area to parent <locations> element
            locationNode.addContent(area);
        }
        if (RuntimeLogger.singleton().isTraceEnabled()) {
            RuntimeLogger.singleton().traceExit(this, method);

        }
        return locationNode;
    }

    /**
    * generateClassesElement() will generate the categories information:
    * a <classes> element holding the category elements in depth-first order.
    * 
    * @return Element classes
    * @exception AtlasException
    */

    private Element generateClassesElement() throws AtlasException {
        String method = "generateClassesElement";
        if (RuntimeLogger.singleton().isTraceEnabled()) {
            RuntimeLogger.singleton().traceEntry(this, method);

        }
        // The manager reference is stored in a field each time this runs, so it always holds the
        // instance last returned by getInstance.
        categoryManager = CategoryManager.getInstance();

        Element classes = new Element("classes");

		List categoriesList;
        
        if(histTimestamp == null){
            
            categoriesList = categoryManager.getDepthFirstOrderedListAsXML();
        }
        else{
            
            categoriesList = categoryManager.getDepthFirstOrderedListAsXML(histTimestamp);
        }
        

        // A null or empty category list still yields an empty classes element, so the root always
        // carries all four sections.
        if ((categoriesList != null) && (categoriesList.size() > 0)) {

            int listSize = categoriesList.size();
            for (int idx = 0; idx < listSize; idx++) {

                // add Element to parent
                classes.addContent(
                    (org.jdom.Element) categoriesList.get(idx));

            }
        }

        if (RuntimeLogger.singleton().isTraceEnabled()) {
            RuntimeLogger.singleton().traceExit(this, method);
        }

        return classes;
    }

    /**
     *  Get All of Areas from the Database,
     *  and return "All;None" followed by the area names, separated by ';'.
     */
    protected String getAllAreasAsXMLAttribute() throws AtlasException {
        String method = "getAllAreasAsXMLAttribute";
        if (RuntimeLogger.singleton().isTraceEnabled()) {
            RuntimeLogger.singleton().traceEntry(this, method);

        }

        String xmlAttribute = null;

        //get areas from db
        com.ibm.atlas.dbaccess.DBArea dBArea = null;
        List allAreas = null;
        dBArea = new com.ibm.atlas.dbaccess.DBArea();
        if(histTimestamp == null){
            allAreas = dBArea.findAll();
        }
        else{
            allAreas = dBArea.findAll(histTimestamp);
        }
        

        // The result always starts with "All;None"; with areas "US" and "DE" it becomes
        // "All;None;US;DE", and with no areas it stays "All;None".
        xmlAttribute = "All;None";

        if ((allAreas != null) && (allAreas.size() > 0)) {

            int listSize = allAreas.size();
            for (int idx = 0; idx < listSize; idx++) {

                Area aArea = (Area) allAreas.get(idx);
                xmlAttribute +=
                    (";" + aArea.getName());

            }
        }
        if (RuntimeLogger.singleton().isTraceEnabled()) {
            RuntimeLogger.singleton().traceExit(this, method);

        }
        return xmlAttribute;

    }

}
