/*
 * Turns an XML search request into an XML search response that lists assets and their current
 * tags, grouped by area and then by asset type. setSearchCriteria stores the request root in
 * rootNode, plus an optional history timestamp. executeSearch then calls executeDefault, which
 * builds the response skeleton, loads the unknown-icon label and runs parseAndExecuteWSE70. That
 * method reads the class, attribute, tag, group and location filters from the first searchCriteria
 * child and pre-creates one reportEntry per area with one class element per asset type. It fetches
 * matching assets from the asset management bean and current tags by SQL through the inherited
 * DBObject statement methods, then appends a tagData element under the matching area and class.
 * Instance fields carry state between these steps, so a search must be set up with
 * setSearchCriteria before executeSearch is called.
 */
package com.ibm.atlas.dbutils;

import com.ibm.atlas.adminobjects.Area;
import com.ibm.atlas.adminobjects.AreaZone4Search;
import com.ibm.atlas.adminobjects.CurrentTag;
import com.ibm.atlas.adminobjects.KeywordValuePair;
import com.ibm.atlas.adminobjects.LasPerformance;
import com.ibm.atlas.adminobjects.SystemProperty;
import com.ibm.atlas.adminobjects.TagReportEntry;
import com.ibm.atlas.datamanager.SystemPropertiesManager;
import com.ibm.atlas.dbaccess.AssetManagementRUCUtils;
import com.ibm.atlas.dbaccess.ConnectionManager;
import com.ibm.atlas.dbaccess.DBArea;
import com.ibm.atlas.dbaccess.DBAreasForSearch;
import com.ibm.atlas.dbaccess.DBCategoryWithAssetMgmtRUC;
import com.ibm.atlas.dbaccess.DBLasPerformance;
import com.ibm.atlas.dbaccess.DBObject;
import com.ibm.atlas.dbaccess.DBServerTime;
import com.ibm.atlas.dbaccess.DBSystemProperty;
import com.ibm.atlas.dbaccess.DBTempTagData;
import com.ibm.atlas.event.base.TItem;
import com.ibm.atlas.exception.AtlasException;
import com.ibm.atlas.exception.dataaccess.AtlasDBException;
import com.ibm.atlas.message.MessageCode;
import com.ibm.icu.util.StringTokenizer;
import com.ibm.se.api.client.system.access.WSESystemAccessException;
import com.ibm.se.api.client.system.access.WSESystemContext;
import com.ibm.se.cmn.utils.logger.RuntimeLogger;
import com.ibm.se.ruc.assetmgmt.ejb.slsb.AssetManagementRemote;
import com.ibm.se.ruc.utils.assets.Asset;
import com.ibm.se.ruc.utils.assets.AssetType;
import com.ibm.se.ruc.utils.assets.AssetTypeProperty;
import com.ibm.se.ruc.utils.exceptions.ReusableComponentException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.jdom.Attribute;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;

/**
 A utility class for the Search Access to the database.
 */
public class SearchEngine extends DBObject {

    public static final String COPYRIGHT = "Licensed Materials - Property of IBM \r\n\r\n5724-Y62 WebSphere Sensor Events (c) \r\n\r\nCopyright IBM Corp. 2005, 2010  All rights reserved. \r\n\r\nUS Government Users Restricted Rights - Use, duplication or \r\ndisclosure restricted by GSA ADP Schedule Contract with \r\nIBM Corp.\r\n";
    
    /**
     * System agent key whose value is a comma-separated list of property names, used as the column
     * list when an asset type has no property list of its own; MAXIMO_SEARCH_PROPS_DEFAULT_VALUE
     * is used when the lookup returns null.
     */
    public static final String MAXIMO_SEARCH_PROPS_KEY = "com.ibm.se.rtal.search.maximo.props";
    public static final String MAXIMO_SEARCH_PROPS_DEFAULT_VALUE = "ASSETNUM,DESCRIPTION";

    /**
     * Parsed request document; only the String overload of setSearchCriteria sets it, and later
     * steps read rootNode instead.
     */
    private Document searchCriteria = null;
    /**
     * Root that every parse method reads; they only look at its first searchCriteria child.
     * executeDefault throws ATL08013E while this is still null.
     */
    private Element rootNode = null;
    /**
     * Tag elements of the first searchCriteria child; parseTagCriteria refreshes this on each
     * search, and it is null when there is no searchCriteria child.
     */
    private List tagCriteria = null;

    /**
     * History snapshot time from the String overload of setSearchCriteria; when non-null it takes
     * precedence over any timestamp attribute in the request.
     */
    private Timestamp histTimestamp = null;
    /**
     * Label written as Iconlabel when a tag has no label of its own or when no tag is known;
     * executeDefault reloads it on every search.
     */
    private String unknownIconLabel = null;

    /**
     * Read from the Performance4Search system property at the start of each executeSearch; when
     * true, the two performance fields below are created and records are written during the
     * search.
     */
    private boolean writePerformanceRecords = false;
    private DBLasPerformance dBLasPerformance = null;
    private LasPerformance aPerfRecord = null;

    /**
     * Raw Start and End values of the first timeInterval element. Only parseTimeIntervalCriteria
     * sets them and nothing clears them, so a request without a timeInterval keeps the values from
     * an earlier search on the same instance.
     */
    private String startTimeStr = null;
    private String endTimeStr = null;

 /**
     This method is used for the history search; therefore one must pass in a valid
      * Timestamp so we can search on specific snapshot of the DB.
      */
    public void setSearchCriteria(String searchCriteriaString, Timestamp aTimestamp) throws AtlasException {

        // The suffix tells the two overloads apart in trace output.
        final String method = "setSearchCriteria1";
        if (RuntimeLogger.singleton().isTraceEnabled()) {
            RuntimeLogger.singleton().traceEntry(this, method);
        }

        // A null request is rejected before any parsing, with the same code the other overload
        // uses for an empty root.
        if (searchCriteriaString == null) {
            throw new AtlasException(MessageCode.ATL08013E, "");
        }

        SAXBuilder builder = new SAXBuilder();
        // no external entities or DTDs are loaded from the request
        builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
        builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        builder.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);

        // Malformed XML is reported as ATL08014E and read failures as ATL08015E; both carry the
        // whole request string as the message argument.
        try {
            searchCriteria = builder.build(new StringReader(searchCriteriaString));
        }
        catch (JDOMException exception) {
            throw new AtlasException(MessageCode.ATL08014E, searchCriteriaString);
        }
        catch (IOException exception) {
            throw new AtlasException(MessageCode.ATL08015E, searchCriteriaString);
        }
        // Only the root element is used afterwards. histTimestamp is always replaced, so passing
        // null makes the search fall back to the request's own timestamp attribute.
        rootNode = searchCriteria.getRootElement();
        histTimestamp = aTimestamp;

        if (RuntimeLogger.singleton().isTraceEnabled()) {
            RuntimeLogger.singleton().traceExit(this, method);
        }
    }
 /**
     Assumes the caller already passed in a valid root node
      */
    public void setSearchCriteria(Element root) throws AtlasException {

        // The suffix tells the two overloads apart in trace output.
        final String method = "setSearchCriteria2";
        if (RuntimeLogger.singleton().isTraceEnabled()) {
            RuntimeLogger.singleton().traceEntry(this, method);
        }

        // A root with no child elements cannot hold a searchCriteria node, so it is rejected here.
        // histTimestamp is left as it was, so a timestamp set by an earlier String call still
        // applies.
        if (root == null || root.getChildren().size() == 0) {
            throw new AtlasException(MessageCode.ATL08013E, "");
        }

        // Kept by reference; later steps only read it, and buildDefaultNodes clones the children
        // it copies into the response.
        rootNode = root;

        if (RuntimeLogger.singleton().isTraceEnabled()) {
            RuntimeLogger.singleton().traceExit(this, method);
        }
    }

    /**
     Executes the search and returns the XML search response as a String.
      */
    public Object executeSearch() throws AtlasException {
        // Passing false means the caller receives a String.
        return executeSearch(false);
    }

    /**
     Executes the search and returns the XML search response, either as the output buffer or as a UTF-8 String.
      */
    public Object executeSearch(boolean asByteArray) throws AtlasException {
        final String method = "executeSearch";
        if (RuntimeLogger.singleton().isTraceEnabled()) {
            RuntimeLogger.singleton().traceEntry(this, method);
        }
        // Defaults to false when the property is absent; it is read per call, so the setting can
        // change between searches.
        writePerformanceRecords = SystemPropertiesManager.getInstance().getSystemProperty("Performance4Search", false);
        if (writePerformanceRecords) {
            dBLasPerformance = new DBLasPerformance();
            aPerfRecord = new LasPerformance();
        }

        // The whole response is serialized into memory before anything is returned.
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        XMLOutputter outputter = new XMLOutputter();
        // All database and asset lookups happen inside executeDefault; any failure there
        // propagates before serialization starts.
        Element searchResult = executeDefault();
        Document doc = new Document(searchResult);
        try {
            // Raw format adds no indentation or line breaks; the UTF-8 encoding is both declared
            // in the XML header and used for the bytes.
            Format aFormat = Format.getRawFormat();
            aFormat.setEncoding("UTF-8");
            outputter = new XMLOutputter(aFormat);

            outputter.output(doc, buffer);
        }
        catch (IOException ioex) {
            throw new AtlasException(MessageCode.ATL08015E, doc.toString());
        }
        // Step 5 marks the end of serialization in the performance records.
        if (writePerformanceRecords) {
            aPerfRecord.setStep(5);
            dBLasPerformance.create(this.aPerfRecord);
        }

        try {
            Object result = null;
            // In byte mode the ByteArrayOutputStream itself is returned, not a byte array, so
            // callers must call toByteArray or writeTo on it.
            if (asByteArray) {
                result = buffer;
            }
            else {
                // Decodes the same UTF-8 bytes back into a String; every Java platform must
                // support UTF-8, so the catch below is not expected to run.
                result = buffer.toString("UTF-8");
            }
            if (writePerformanceRecords) {
                aPerfRecord.setStep(5);
                dBLasPerformance.create(this.aPerfRecord);
            }

            return result;
        }
        catch (UnsupportedEncodingException ueex) {
            throw new AtlasException(MessageCode.GENERAL, null, ueex, "Charset 'UTF-8' not supported, exception is " + ueex.getMessage());
        }
    }

    /**
     * Stores tag ID and zone name to execute the report search, plus the class name filter and time interval, if any.
     * Executes the search and converts the search result to a List of TagReportEntry items.
     * 
     * @return                                    List of TagReportEntry elements, or null if there are no results
     * @throws                    AtlasException
     */
    private List executeSearchByTagIDandZoneName() throws AtlasException {
        final String method = "executeSearchByTagIDandZoneName";
        if (RuntimeLogger.singleton().isTraceEnabled()) {
            RuntimeLogger.singleton().traceEntry(this, method);
        }

        // Storing the list in the field and calling parseTimeIntervalCriteria both prepare state
        // for this search: the time interval fills startTimeStr and endTimeStr, which
        // insertReportData reads.
        tagCriteria = parseTagCriteria();
        parseTimeIntervalCriteria();
        String classNameFilter = parseClassNameCriteria();
        KeywordValuePair[] checkClassAttributes = parseClassAttributes();
        String tagID = null;
        String zoneName = null;

        // Requires at least one tag element; a request without a searchCriteria or tag element
        // fails here with an exception before any database work.
        Element tagNode = (Element) tagCriteria.get(0);

        if (tagNode != null) {
            List propNodes = tagNode.getChildren("Property");
            if (propNodes != null) {
                for (int i = 0; i < propNodes.size(); i++) {
                    Element prop = (Element) propNodes.get(i);
                    String name = prop.getAttributeValue("name");
                    // Matching is case-insensitive, and the last Tag ID property wins; tagID stays
                    // null when there is none.
                    if ("Tag ID".equalsIgnoreCase(name)) {
                        tagID = prop.getAttributeValue("value");
                    }
                }
            }
        }

        //   Get zone name from the search criteria, if any.
        zoneName = parseLocationNameCriteria();
        Connection transactionConnection = null;
        DBTempTagData dbTempTagData = null;

        try {
            // The connection is released in the finally block on every exit, including the early
            // return for no results.
            transactionConnection = ConnectionManager.getInstance().getConnection();
            dbTempTagData = new DBTempTagData(transactionConnection);

            // The two inserts fill the temporary report data that findAllReportData reads next, so
            // they must run first and in this order.
            dbTempTagData.insertReportData(tagID, zoneName, classNameFilter, startTimeStr, endTimeStr);
            dbTempTagData.insertTItemPropDataIntoTempTable();

            List result = dbTempTagData.findAllReportData();
            if (result == null) {
                if (RuntimeLogger.singleton().isTraceEnabled()) {
                    RuntimeLogger.singleton().traceFine(this, method, "No results for report search.");
                }
                return null;
            }

            List toReturn = new ArrayList();
            for (int i = 0; i < result.size(); i++) {
                TagReportEntry entry = (TagReportEntry) result.get(i);

                // When class attribute filters are present, entries whose item id is 0 fail this
                // test and are left out; without filters, id-0 entries are added directly by the
                // branch below.
                if ((checkClassAttributes == null) || (checkClassAttributes.length <= 0) || (entry.getItem().getItemId() != 0)) {
                    if (entry.getItem().getItemId() == 0) {
                        toReturn.add(entry);
                    }
                    else {
                        TItem tItem = null;
                        dbTempTagData.findByItemIDAndTimestampAndClassAttributes(entry.getItem().getItemId(), Timestamp.valueOf(entry.getIn_time()), checkClassAttributes);
                        if (tItem != null) {
                            String className = entry.getItem().getClassName();
                            entry.extractLasItem(tItem, Locale.getDefault());
                            entry.getItem().setClassName(className);
                            toReturn.add(entry);
                        }
                    }
                }
            }

            if (RuntimeLogger.singleton().isTraceEnabled()) {
                RuntimeLogger.singleton().traceExit(this, method);
            }
            return toReturn;
        }
        finally {
            if (RuntimeLogger.singleton().isTraceEnabled()) {
                RuntimeLogger.singleton().traceFine(this, method, "Search done. Release Connection");
            }
            // release the connection
            ConnectionManager.getInstance().releaseConnection(transactionConnection);
        }
    }

    /**
     * Builds one keyword/value pair per Property child of the first class element, using the name
     * attribute as keyword and the value attribute as value, in document order. It returns null,
     * never an empty array, when there is no searchCriteria, no class element or no Property
     * child.
     */
    private KeywordValuePair[] parseClassAttributes() {
        final String method = "parseClassAttributes";

        if (RuntimeLogger.singleton().isTraceEnabled()) {
            RuntimeLogger.singleton().traceEntry(this, method);
        }

        Element classAttrNode = null;
        List criteriaList = rootNode.getChildren("searchCriteria");

        if (criteriaList != null && !criteriaList.isEmpty()) {
            //    The class element carries the attributes to filter on, for example:

            //    <searchCriteria timestamp=''>
            //        <class id='' areaId='' areaType=''>
            //            <header…/>
            //            <Property value='HP Jornada 690' name='Computer Model'/>
            //            <Property value='SHDXK70K9SL' name='Serial #'/>
            //        </class>
            //    </searchCriteria>

            classAttrNode = ((Element) criteriaList.get(0)).getChild("class");
            if (classAttrNode == null) {
                return null;
            }
            List classAttrNodes = classAttrNode.getChildren("Property");
            if (classAttrNodes == null || classAttrNodes.isEmpty()) {
                return null;
            }

            KeywordValuePair[] result = new KeywordValuePair[classAttrNodes.size()];
            for (int i = 0; i < classAttrNodes.size(); i++) {
                result[i] = new KeywordValuePair();
                result[i].setKeyword(((Element) classAttrNodes.get(i)).getAttributeValue("name"));
                result[i].setValue(((Element) classAttrNodes.get(i)).getAttributeValue("value"));
            }

            if (RuntimeLogger.singleton().isTraceEnabled()) {
                RuntimeLogger.singleton().traceExit(this, method);
            }

            return result;
        }
        else {
            return null;
        }
    }

    /**
     * Extracts the class name from the search request document.
     * 
     * @return class id of the class element, or "All" if the request has no class element
     */
    private String parseClassNameCriteria() {
        // Only the first searchCriteria child and its first class element are considered.
        final String method = "parseClassNameCriteria";
        if (RuntimeLogger.singleton().isTraceEnabled()) {
            RuntimeLogger.singleton().traceEntry(this, method);
        }

        Element classAttrNode = null;
        String className = "All";
        List criteriaList = rootNode.getChildren("searchCriteria");

        if (criteriaList != null && !criteriaList.isEmpty()) {
            classAttrNode = ((Element) criteriaList.get(0)).getChild("class");
            if (RuntimeLogger.singleton().isTraceEnabled()) {
                RuntimeLogger.singleton().traceExit(this, method);
            }
            if (classAttrNode != null) {
                // Null when the class element has no id attribute; buildInitialReportXML and the
                // unassigned-tag block in parseAndExecuteWSE70 treat null like All.
                return classAttrNode.getAttributeValue("id");
            }
            else {
                return className;
            }
        }
        else {
            return className;
        }
    }

    protected Element executeDefault() throws AtlasException {
        final String method = "executeDefault";
        if (RuntimeLogger.singleton().isTraceEnabled()) {
            RuntimeLogger.singleton().traceEntry(this, method);
        }

        Element resultSet = null;
        String timestamp = null;

        if (rootNode == null) {
            throw new AtlasException(MessageCode.ATL08013E, "");
        }
        // The explicit history timestamp wins. Otherwise the timestamp attribute of searchCriteria
        // is used, and null means a search of the current state. checkForHistorySearch also throws
        // when no searchCriteria exists; with a history timestamp set, that check is skipped, and
        // buildDefaultNodes throws ATL08016E instead.
        if (histTimestamp == null) {
            timestamp = checkForHistorySearch();
        }
        else {
            timestamp = histTimestamp.toString();
        }

        // This root is both the returned result and the element that parseAndExecuteWSE70 appends
        // reportEntry elements to.
        resultSet = buildDefaultNodes(timestamp);

        DBSystemProperty dBSystemProperty = new DBSystemProperty();
        SystemProperty aSystemProp = null;
        // Only the label lookup uses the history timestamp; getAllTags always queries the current
        // tag table.
        if (timestamp == null) {
            aSystemProp = dBSystemProperty.findPropertyByProperty("UnknownIconLabel");
        }
        else {
            aSystemProp = dBSystemProperty.findPropertyByPropertyHist("UnknownIconLabel", timestamp);
        }
        if (aSystemProp != null) {
            this.unknownIconLabel = aSystemProp.getValue();
        }
        else {
            this.unknownIconLabel = "Unknown Tag";
        }

        // Fills resultSet in place; nothing is returned.
        parseAndExecuteWSE70(resultSet);

        if (RuntimeLogger.singleton().isTraceEnabled()) {
            RuntimeLogger.singleton().traceExit(this, method);
        }
        return resultSet;
    }

    /**
     * Reads the asset's WSEGROUP property and turns ';' separators into ',', so "Dock;Yard"
     * becomes "Dock,Yard". The timestamp argument is not read.
     */
    private String getGroupNames(int itemID, String timestamp) throws AtlasDBException {

        final String method = "getGroupNames";

        if (RuntimeLogger.singleton().isTraceEnabled()) {
            RuntimeLogger.singleton().traceEntry(this, method);
        }

        String groupNameList = "";
        AssetManagementRemote assetMgmtBean = null;
        try {
            assetMgmtBean = AssetManagementRUCUtils.getAssetManagementRUCBean();
            Asset asset = assetMgmtBean.getAssetById(itemID);
            Map<String, Object> assetProperties = asset.getAssetProperties();

            // An asset without WSEGROUP yields the empty string.
            if (assetProperties.get("WSEGROUP") != null) {
                StringBuffer buf = new StringBuffer((String) assetProperties.get("WSEGROUP"));
                for (int i = 0; i < buf.length(); i++) {
                    if (buf.charAt(i) == ';') {
                        buf.setCharAt(i, ',');
                    }
                }
                groupNameList = buf.toString();
            }

        }
        catch (ReusableComponentException ex) {
            // the error is only logged; an empty group list is returned
            RuntimeLogger.singleton().error(this, method, ex.getMessage());
        }
        if (RuntimeLogger.singleton().isTraceEnabled()) {
            RuntimeLogger.singleton().traceExit(this, method);
        }
        return groupNameList;
    }

    /**
     * Returns the tag children of the first searchCriteria. JDOM returns a live list, which is
     * empty when there are no tag elements; the method returns null only when searchCriteria is
     * missing. In parseAndExecuteWSE70, buildDefaultNodes has already thrown when searchCriteria
     * is missing, so the extract methods there always get a list.
     */
    private List parseTagCriteria() {
        final String method = "parseTagCriteria";

        if (RuntimeLogger.singleton().isTraceEnabled()) {
            RuntimeLogger.singleton().traceEntry(this, method);
        }

        List tagList = null;
        List criteriaList = rootNode.getChildren("searchCriteria");
        if (criteriaList != null && !criteriaList.isEmpty()) {
            tagList = ((Element) criteriaList.get(0)).getChildren("tag");
        }

        if (RuntimeLogger.singleton().isTraceEnabled()) {
            RuntimeLogger.singleton().traceExit(this, method);
        }

        return tagList;
    }

    /**
     * Only the first timeInterval element is read. Start and End names are matched
     * case-insensitively, and any other property name is only traced. The values are stored as raw
     * strings without any parsing.
     */
    private void parseTimeIntervalCriteria() {
        final String method = "parseTimeIntervalCriteria";
        if (RuntimeLogger.singleton().isTraceEnabled()) {
            RuntimeLogger.singleton().traceEntry(this, method);
        }

        List timeIntervalList = null;
        Element propNode = null;
        List criteriaList = rootNode.getChildren("searchCriteria");
        if (criteriaList != null && !criteriaList.isEmpty()) {
            timeIntervalList = ((Element) criteriaList.get(0)).getChildren("timeInterval");

            if (timeIntervalList != null && !timeIntervalList.isEmpty()) {
                List properties = ((Element) timeIntervalList.get(0)).getChildren("Property");
                for (int i = 0; i < properties.size(); i++) {
                    propNode = (Element) properties.get(i);
                    if ("Start".equalsIgnoreCase(propNode.getAttributeValue("name"))) {
                        this.startTimeStr = propNode.getAttributeValue("value");
                    }
                    else if ("End".equalsIgnoreCase(propNode.getAttributeValue("name"))) {
                        this.endTimeStr = propNode.getAttributeValue("value");
                    }
                    else {
                        if (RuntimeLogger.singleton().isTraceEnabled()) {
                            RuntimeLogger.singleton().trace(this, method, "Unknown property element: " + propNode.getAttributeValue("name"));
                        }
                    }
                }
            }

            if (RuntimeLogger.singleton().isTraceEnabled()) {
                RuntimeLogger.singleton().traceExit(this, method);
            }
        }
        else {
            return;
        }
    }

    /**
     This method builds the outermost elements of the seach response document.
      * It copies only the class, group and tag children of the search criteria.
      *
      * Here are the element we're returning based on the above criteria:
      *
      * <searchResponse timestamp="">
      *	<searchCriteria timestamp="">
      * 		<class id="" areaId="" areaType="">
      *			<header />
      *			...
      *	        </class>
      *	   	<class ...>
      *			...
      *	        </class>
      *	</searchCriteria>
      * </searchResponse>
      */
    protected Element buildDefaultNodes(String timestamp) throws AtlasException {

        final String method = "buildDefaultNodes";
        if (RuntimeLogger.singleton().isTraceEnabled()) {
            RuntimeLogger.singleton().traceEntry(this, method);
        }

        Element defaultElements = new Element("searchResponse");
        Element searchCriteria = new Element("searchCriteria");
        defaultElements.addContent(searchCriteria);
        // The echoed searchCriteria carries the snapshot time only for history searches, while the
        // response root always gets the current database server time.
        if (timestamp != null) {
            searchCriteria.setAttribute("timestamp", timestamp);
        }
        defaultElements.setAttribute("timestamp", DBObject.getServerTimestamp().toString());

        // A request without searchCriteria is rejected with ATL08016E at the end of this method.
        List criteriaList = rootNode.getChildren("searchCriteria");

        if (criteriaList != null && !criteriaList.isEmpty()) {
            List criteriaNodes = ((Element) criteriaList.get(0)).getChildren();
            Element newCriteriaNode = null;
            int i = 0;
            int elemCounter = criteriaNodes.size();

            while (i < elemCounter) {
                // Names are compared case-insensitively; any other child, such as area or
                // timeInterval, is not echoed in the response.
                if ((((Element) criteriaNodes.get(i)).getName().equalsIgnoreCase("class"))
                        || (((Element) criteriaNodes.get(i)).getName().equalsIgnoreCase("group"))
                        || (((Element) criteriaNodes.get(i)).getName().equalsIgnoreCase("tag"))) {
                    // Cloning is needed because a JDOM element can have only one parent, and
                    // adding an attached element would throw; it also leaves the request tree
                    // unchanged.
                    newCriteriaNode = (Element) ((Element) (criteriaNodes.get(i))).clone();
                    searchCriteria.addContent(newCriteriaNode);

                    // One step-1 performance record is written per echoed criteria node, carrying
                    // that node's string form, shortened when it exceeds 512 characters.
                    if (writePerformanceRecords) {
                        aPerfRecord.setTime(DBServerTime.getServerTimestamp());
                        aPerfRecord.setStep(1);
                        aPerfRecord.setComponent(2);
                        String perfParameters = newCriteriaNode.toString();
                        if (perfParameters.length() > 512) {
                            aPerfRecord.setParameters(perfParameters.substring(1, 512));
                        }
                        else {
                            aPerfRecord.setParameters(perfParameters);
                        }
                        dBLasPerformance.create(this.aPerfRecord);
                    }
                }
                i++;
            }

            if (RuntimeLogger.singleton().isTraceEnabled()) {
                RuntimeLogger.singleton().traceExit(this, method);
            }
            return defaultElements;
        }
        else {
            throw new AtlasException(MessageCode.ATL08016E, rootNode.toString());
        }
    }

    /**
     This method checks for a timestamp attribute on the searchCriteria node.  If it exists, then the search is assumed to be
     * a history search.
      */
    protected String checkForHistorySearch() throws AtlasException {
        final String method = "checkForHistorySearch";
        if (RuntimeLogger.singleton().isTraceEnabled()) {
            RuntimeLogger.singleton().traceEntry(this, method);
        }

        String timestamp = null;

        List criteriaList = rootNode.getChildren("searchCriteria");
        if (criteriaList != null && !criteriaList.isEmpty()) {
            Element searchCriteria = (Element) criteriaList.get(0);
            Attribute timestampAttr = searchCriteria.getAttribute("timestamp");
            // An attribute that is present but empty yields the empty string, not null, so
            // executeDefault still treats the search as a history search.
            if (timestampAttr != null) {
                timestamp = timestampAttr.getValue();
            }
            if (RuntimeLogger.singleton().isTraceEnabled()) {
                RuntimeLogger.singleton().trace(this, method, "Search: checkForHistorySearch: timestamp=" + timestamp);
            }

            if (RuntimeLogger.singleton().isTraceEnabled()) {
                RuntimeLogger.singleton().traceExit(this, method);
            }
            return timestamp;
        }
        else {
            // Reports a missing searchCriteria as an internal error with a fixed message.
            Object[] args = new Object[1];
            args[0] = "Invalid Search Request. No searchCriteria node found; ";
            throw new AtlasException(MessageCode.INTERNAL, args);
        }
    }

    /**
     * A zone name is preferred over its area's name: <area name="Hall"><zone name="Dock"/></area>
     * gives "Dock", an area without a zone gives "Hall", and no area gives "All". A missing name
     * attribute gives null.
     */
    private String parseLocationNameCriteria() {
        final String method = "parseLocationNameCriteria";
        if (RuntimeLogger.singleton().isTraceEnabled()) {
            RuntimeLogger.singleton().traceEntry(this, method);
        }

        Element locationAttrNode = null;
        String locationName = "All";
        List criteriaList = rootNode.getChildren("searchCriteria");

        if (criteriaList != null && !criteriaList.isEmpty()) {
            locationAttrNode = ((Element) criteriaList.get(0)).getChild("area");
            if (RuntimeLogger.singleton().isTraceEnabled()) {
                RuntimeLogger.singleton().traceExit(this, method);
            }

            if (locationAttrNode != null) {
                Element zoneAttrNode = locationAttrNode.getChild("zone");
                if (zoneAttrNode != null) {
                    return zoneAttrNode.getAttributeValue("name");
                }
                else {
                    // An area name returned here is later used as a zone name, both in the
                    // ZONENAME condition of getAllTags and in findAreaOfZone.
                    return locationAttrNode.getAttributeValue("name");
                }
            }
            else {
                return locationName;
            }
        }
        else {
            return locationName;
        }
    }

    private String parseGroupNameCriteria() {
        // Returns the id of the first group element, or "All" when there is none. The value is
        // matched as a substring of WSEGROUP in getAllAssets.
        final String method = "parseGroupNameCriteria";
        if (RuntimeLogger.singleton().isTraceEnabled()) {
            RuntimeLogger.singleton().traceEntry(this, method);
        }

        Element groupAttrNode = null;
        String groupName = "All";
        List criteriaList = rootNode.getChildren("searchCriteria");

        if (criteriaList != null && !criteriaList.isEmpty()) {
            groupAttrNode = ((Element) criteriaList.get(0)).getChild("group");
            if (RuntimeLogger.singleton().isTraceEnabled()) {
                RuntimeLogger.singleton().traceExit(this, method);
            }

            if (groupAttrNode != null) {
                return groupAttrNode.getAttributeValue("id");
            }
            else {
                return groupName;
            }
        }
        else {
            return groupName;
        }
    }

    private void parseAndExecuteWSE70(Element root) throws AtlasException {

        final String method = "parseAndExecuteWSE70";
        if (RuntimeLogger.singleton().isTraceEnabled()) {
            RuntimeLogger.singleton().traceEntry(this, method);
        }

        // All filters are parsed before any lookup. The report skeleton is built before assets and
        // tags are fetched so that addXMLNode always has class elements to fill.
        String className = parseClassNameCriteria();
        KeywordValuePair[] classAttrs = parseClassAttributes();

        tagCriteria = parseTagCriteria();
        String tagID = extractTagID(tagCriteria);
        int batteryStatus = extractBatteryStatus(tagCriteria);
        String alertStatus = extractAlertStatus(tagCriteria);
        String groupName = parseGroupNameCriteria();
        String locationName = parseLocationNameCriteria();

        Map<String, Map<Integer, Element>> reportEntriesMap = buildInitialReportXML(root, locationName, className);
        List<Asset> assetsList = getAllAssets(className, classAttrs, tagID, groupName);
        Map<String, Object> tagsMap = getAllTags(batteryStatus, alertStatus, locationName);

        if (assetsList != null && assetsList.size() > 0) {
            // True when a battery, alert or location filter narrows the tag map. Assets whose tags
            // are all outside that map must then be dropped; without such filters, those assets
            // are listed with no tag. For example, battery -1, alert "both" and location "All"
            // give false.
            boolean needsFurtherAnalysis =
                    batteryStatus >= 0 || ((alertStatus != null) && !"both".equalsIgnoreCase(alertStatus)) || ((locationName != null) && !"all".equalsIgnoreCase(locationName));
            int len = assetsList.size();
            for (int i = 0; i < len; i++) {
                Asset asset = assetsList.get(i);
                List<AssetTypeProperty> assetTypeProps = getAssetTypePropsForAsset(asset);
                List<String> tagIDs = asset.getTagIds();
                boolean found = false;
                int size = tagIDs.size();
                // Only the first of an asset's tag ids found in tagsMap is reported. The matched
                // tag is removed from the map so it cannot appear again for another asset or in
                // the unassigned-tag pass below.
                for (int j = 0; j < size; j++) {
                    if (tagsMap.containsKey(tagIDs.get(j))) {
                        found = true;
                        addXMLNode(reportEntriesMap, asset, (CurrentTag) tagsMap.get(tagIDs.get(j)), assetTypeProps);
                        tagsMap.remove(tagIDs.get(j));
                        break;
                    }
                }
                if (needsFurtherAnalysis && !found) {
                    // Removing the asset shifts the following ones down, so len shrinks and i
                    // steps back so the asset now at index i is not skipped.
                    assetsList.remove(i);
                    len--;
                    i--;
                }
                else if (!needsFurtherAnalysis && !found) {
                    addXMLNode(reportEntriesMap, asset, null, assetTypeProps);
                }
            }
        }
        // Only when neither a class nor a group filter is set, each tag still left in tagsMap is
        // reported under the pseudo asset type -1 that buildInitialReportXML adds. When a tag ID
        // filter is given, only that tag is reported.
        if (((className == null) || ("all".equalsIgnoreCase(className)))
                && ((groupName == null) || ("all".equalsIgnoreCase(groupName)))) {
            // One placeholder asset is reused for every leftover tag; addTagDataXML copies values
            // into attributes at once, so changing its tag list afterwards does not affect earlier
            // output.
            Asset helpAsset = new Asset();
            helpAsset.setAssetId(-1);
            helpAsset.setAssetTypeId(-1);
            helpAsset.setAssetProperties(new HashMap<String, Object>());
            List<String> helpTagIDs = new ArrayList<String>();
            Iterator<String> iter = tagsMap.keySet().iterator();
            String key;
            while (iter.hasNext()) {
                key = iter.next();
                if ((tagID == null) || ((tagID != null) && (tagID.equals(key)))) {
                    helpTagIDs.clear();
                    helpTagIDs.add(key);
                    helpAsset.setTagIds(helpTagIDs);
                    addXMLNode(reportEntriesMap, helpAsset, (CurrentTag) tagsMap.get(key), new ArrayList<AssetTypeProperty>());
                }
            }
        }

        if (RuntimeLogger.singleton().isTraceEnabled()) {
            RuntimeLogger.singleton().traceExit(this, method);
        }

    }

    @SuppressWarnings("boxing")
    private void addXMLNode(Map<String, Map<Integer, Element>> reportEntriesMap, Asset asset, CurrentTag tag, List<AssetTypeProperty> assetTypeProps) throws AtlasDBException {

        // Places one tagData element under each area the tag is in, listing that area's zones.
        // Areas are grouped only across consecutive rows. For rows (Hall,Hall), (Hall,Dock),
        // (Hall,Gate), (Yard,Yard), Hall gets zones "Dock, Gate" and Yard gets "", so rows of one
        // area must arrive together or that area gets several entries.
        DBAreasForSearch dbAreasForSearch = new DBAreasForSearch();
        List<AreaZone4Search> azsList;
        AreaZone4Search azs;
        Map<Integer, Element> currentMap;
        Element currentElement = null;
        String zoneNames = "";
        if (tag != null) {
            azsList = dbAreasForSearch.findZones4Tag(tag.getTagId());
            String currentArea = "";
            if (azsList.size() > 0) {
                int len = azsList.size();
                for (int i = 0; i < len; i++) {
                    azs = azsList.get(i);

                    if (!currentArea.equals(azs.getAreaName())) {
                        // A new area starts, so the previous area's entry is written out with the
                        // zones collected for it.
                        if (currentArea.length() > 0) {
                            if (currentElement != null) {
                                addTagDataXML(currentElement, asset, tag, zoneNames, assetTypeProps);
                                currentElement = null;
                            }
                        }
                        currentArea = azs.getAreaName();
                        currentMap = reportEntriesMap.get(azs.getAreaName());
                        // Null when the area has no report entry, for example because a location
                        // filter selected another area, or when the asset type is not among the
                        // report classes. addTagDataXML then adds nothing for this area.
                        currentElement = (currentMap != null) ? currentMap.get(asset.getAssetTypeId()) : null;
                        // A row whose zone name equals its area name stands for the area itself
                        // and adds no zone name.
                        if (azs.getAreaName().equals(azs.getZoneName())) {
                            zoneNames = "";
                        }
                        else {
                            zoneNames = azs.getZoneName();
                        }
                    }
                    else {
                        if (!azs.getAreaName().equals(azs.getZoneName())) {
                            zoneNames =
                                    (zoneNames.length() == 0) ? new StringBuilder(String.valueOf(zoneNames)).append(azs.getZoneName()).toString() : new StringBuilder(String.valueOf(zoneNames)).append(", ").append(
                                            azs.getZoneName()).toString();
                        }
                    }
                }
                // Writes the entry for the last area, which the loop leaves pending.
                if (currentElement != null) {
                    addTagDataXML(currentElement, asset, tag, zoneNames, assetTypeProps);
                }
            }
            else {
                // Tags in no zone, and assets listed without a tag, go under the catch-all entry.
                // buildInitialReportXML creates that entry only when no location filter is given.
                currentMap = reportEntriesMap.get("Not in any zones or areas");
                currentElement = currentMap.get(asset.getAssetTypeId());
                addTagDataXML(currentElement, asset, tag, zoneNames, assetTypeProps);
            }
        }
        else {
            currentMap = reportEntriesMap.get("Not in any zones or areas");
            currentElement = currentMap.get(asset.getAssetTypeId());
            addTagDataXML(currentElement, asset, tag, zoneNames, assetTypeProps);
        }
    }

    /**
     * Does nothing when the target class element is null, so callers can pass lookups that missed
     * without checking them.
     */
    private void addTagDataXML(Element currentElement, Asset asset, CurrentTag tag, String zoneNames, List<AssetTypeProperty> assetTypeProps) {
        if (currentElement == null) {
            return;
        }
        Element tagData = new Element("tagData");
        if (tag != null) {
            tagData.setAttribute("TagID", tag.getTagId());
            // A negative battery value marks the whole reading as unknown, so the coordinates are
            // written as "unknown" too.
            if (tag.getBattery() >= 0) {
                tagData.setAttribute("Battery", String.valueOf(tag.getBattery()));
                tagData.setAttribute("X", String.valueOf(tag.getX()));
                tagData.setAttribute("Y", String.valueOf(tag.getY()));
                tagData.setAttribute("Z", String.valueOf(tag.getZ()));
            }
            else {
                tagData.setAttribute("Battery", "unknown");
                tagData.setAttribute("X", "unknown");
                tagData.setAttribute("Y", "unknown");
                tagData.setAttribute("Z", "unknown");
            }
            // Only 'Y' counts as an alert; any other stored character is written as "false".
            if (tag.getAlert() == 'Y') {
                tagData.setAttribute("Alert", "true");
            }
            else {
                tagData.setAttribute("Alert", "false");
            }
            if (tag.getIconLabel() == null) {
                tagData.setAttribute("Iconlabel", this.unknownIconLabel);
            }
            else {
                tagData.setAttribute("Iconlabel", tag.getIconLabel());
            }
        }
        else {
            // With no tag, every tag id of the asset is listed, joined with ';': [T1, T2] gives
            // "T1;T2", and an empty or null list gives "No TAG assigned".
            List tags = asset.getTagIds();
            String tagIDs = "";
            if (tags != null && tags.size() > 0) {
                int len = tags.size();
                for (int i = 0; i < len; i++) {
                    tagIDs = new StringBuilder(String.valueOf(tagIDs)).append(tags.get(i)).toString();
                    if (i < (len - 1)) {
                        tagIDs = new StringBuilder(String.valueOf(tagIDs)).append(";").toString();
                    }
                }
            }
            else {
                tagIDs = "No TAG assigned";
            }
            tagData.setAttribute("TagID", tagIDs);
            tagData.setAttribute("Battery", "unknown");
            tagData.setAttribute("X", "unknown");
            tagData.setAttribute("Y", "unknown");
            tagData.setAttribute("Z", "unknown");
            tagData.setAttribute("Alert", "unknown");
            tagData.setAttribute("Iconlabel", this.unknownIconLabel);
        }
        // The first two Property children are positional and line up with the header columns hdr1
        // "Zones" and hdr2 "Groups" that getClassXMLNodes writes. The groups Property has no value
        // attribute when the asset lacks WSEGROUP.
        Element newProperty = new Element("Property");
        newProperty.setAttribute("value", zoneNames);
        tagData.addContent(newProperty);

        Map<String, Object> assetProperties = asset.getAssetProperties();
        newProperty = new Element("Property");
        if (assetProperties.get("WSEGROUP") != null) {
            newProperty.setAttribute("value", String.valueOf(assetProperties.get("WSEGROUP")));
        }
        tagData.addContent(newProperty);
        String propertyName;
        // The remaining columns follow the type's property order and skip the same four names as
        // the header in getClassXMLNodes, so the n-th extra Property lines up with hdr(n+3). Both
        // exclusion lists must change together. A missing value is written as an empty string.
        if (assetTypeProps != null) {
            for (AssetTypeProperty assetTypeProp : assetTypeProps) {
                propertyName = assetTypeProp.getPropertyName();
                if ((!"EDGELENGTH".equalsIgnoreCase(propertyName))
                        && (!"ICONLABEL".equalsIgnoreCase(propertyName))
                        && (!"WSEGROUP".equalsIgnoreCase(propertyName))
                        && (!"ICONLINK".equalsIgnoreCase(propertyName))) {
                    newProperty = new Element("Property");
                    if (assetProperties.get(propertyName) != null) {
                        newProperty.setAttribute("value", String.valueOf(assetProperties.get(propertyName)));
                    }
                    else {
                        newProperty.setAttribute("value", "");
                    }
                    tagData.addContent(newProperty);
                }
            }
        }
        else {
            List<String> assetPropKeys = new ArrayList<String>(assetProperties.keySet());
            Collections.sort(assetPropKeys);
            for (String propKey : assetPropKeys) {
                propertyName = propKey;
                if ((!"EDGELENGTH".equalsIgnoreCase(propertyName))
                        && (!"ICONLABEL".equalsIgnoreCase(propertyName))
                        && (!"WSEGROUP".equalsIgnoreCase(propertyName))
                        && (!"ICONLINK".equalsIgnoreCase(propertyName))) {
                    newProperty = new Element("Property");
                    if (assetProperties.get(propertyName) != null) {
                        newProperty.setAttribute("value", String.valueOf(assetProperties.get(propertyName)));
                    }
                    else {
                        newProperty.setAttribute("value", "");
                    }
                    tagData.addContent(newProperty);
                }
            }
        }

        currentElement.addContent(tagData);
    }

    /**
     * Combines the class attribute filter, an optional single tag id filter and a group filter.
     * With class name "all", each asset type is queried separately; otherwise one query is made
     * for the named class.
     */
    private List<Asset> getAllAssets(String className, KeywordValuePair[] classAttrs, String tagID, String groupName) throws AtlasException {

        final String method = "getAllAssets";
        if (RuntimeLogger.singleton().isTraceEnabled()) {
            RuntimeLogger.singleton().traceEntry(this, method);
        }
        RuntimeLogger.singleton().trace(this, method,
                                        new StringBuilder(String.valueOf(className)).append(" - ").append((classAttrs != null) ? classAttrs.toString() : "NULL").append(" - ").append(tagID).append(" - ").append(
                                                groupName).toString());

        AssetManagementRemote assetMgmtBean = null;

        List<Asset> assetsList = null;
        Map<String, Object> attributeFilter = null;
        List<String> tagIDFilter = null;
        // Attribute filters are combined into one map, so a repeated attribute name keeps its last
        // value.
        if (classAttrs != null) {
            attributeFilter = new HashMap<String, Object>();
            int len = classAttrs.length;
            for (int i = 0; i < len; i++) {
                attributeFilter.put(classAttrs[i].getKeyword(), classAttrs[i].getValue());
                RuntimeLogger.singleton().trace(this, method, new StringBuilder(String.valueOf(classAttrs[i].getKeyword())).append(" = ").append(classAttrs[i].getValue()).toString());
            }
        }
        if (tagID != null) {
            tagIDFilter = new ArrayList<String>();
            tagIDFilter.add(tagID);
            RuntimeLogger.singleton().trace(this, method, new StringBuilder("Tag ID = ").append(tagID).toString());
        }
        try {
            assetMgmtBean = AssetManagementRUCUtils.getAssetManagementRUCBean();

            // Results of the per-type queries are merged, and contains drops assets already added,
            // using Asset equality.
            if ("all".equalsIgnoreCase(className)) {
                List<AssetType> assetTypesList = assetMgmtBean.getAllAssetTypes();
                RuntimeLogger.singleton().trace(this, method, "Class name = ALL");
                assetsList = new ArrayList<Asset>();
                int len = assetTypesList.size();
                for (int i = 0; i < len; i++) {
                    List<Asset> searchResults = assetMgmtBean.findAssets(assetTypesList.get(i).getAssetTypeName(), false, tagIDFilter, attributeFilter, null, false);
                    for (Asset resultAsset : searchResults) {
                        if (!assetsList.contains(resultAsset)) {
                            assetsList.add(resultAsset);
                        }
                    }
                }
            }
            else {
                RuntimeLogger.singleton().trace(this, method, new StringBuilder("Class name = ").append(className).toString());
                assetsList = assetMgmtBean.findAssets(className, true, tagIDFilter, attributeFilter, null, true);
            }
            RuntimeLogger.singleton().trace(this, method,
                                            new StringBuilder(String.valueOf(
                                                    assetsList != null ? Integer.valueOf(assetsList.size()) : "0000000")).append(" assets got from RUC").toString());
            // The group match is a case-insensitive substring test on WSEGROUP: group "dock" keeps
            // "A;DOCK;B" but also "DOCKSIDE". Assets without WSEGROUP, or with a null value, are
            // removed, and i steps back after each removal.
            if ((groupName != null) && (!"all".equalsIgnoreCase(groupName))) {
                RuntimeLogger.singleton().trace(this, method, new StringBuilder("Group name = ").append(groupName).toString());
                int len = assetsList.size();
                for (int i = 0; i < len; i++) {
                    attributeFilter = assetsList.get(i).getAssetProperties();
                    if ((attributeFilter != null) && (attributeFilter.containsKey("WSEGROUP"))) {
                        if ((attributeFilter.get("WSEGROUP") == null)
                                || (((String) attributeFilter.get("WSEGROUP")).toUpperCase().indexOf(groupName.toUpperCase()) < 0)) {
                            assetsList.remove(i);
                            len--;
                            i--;
                        }
                    }
                    else {
                        assetsList.remove(i);
                        len--;
                        i--;
                    }
                }
            }
        }
        catch (ReusableComponentException ex) {
            // The asset component failure is rethrown as an AtlasDBException that reuses the
            // original stack trace but does not attach the original exception.
            RuntimeLogger.singleton().error(DBCategoryWithAssetMgmtRUC.class, method, ex.getMessage());
            StackTraceElement[] ste = ex.getStackTrace();
            AtlasDBException exception = new AtlasDBException(AssetManagementRUCUtils.ASSETMGMTRUCBEAN_FAIL_FIND_ALL_TYPES);

            exception.setStackTrace(ste);
            throw exception;
        }
        RuntimeLogger.singleton().trace(this, method,
                                        new StringBuilder(String.valueOf(
                                                assetsList != null ? Integer.valueOf(assetsList.size()) : "0000000")).append(" assets after filtering").toString());
        if (RuntimeLogger.singleton().isTraceEnabled()) {
            RuntimeLogger.singleton().traceExit(this, method);
        }
        return assetsList;
    }

    /**
     * Returns the type's property list, the configured fallback list when the type has none, or
     * null when the asset type lookup returns null.
     */
    private List<AssetTypeProperty> getAssetTypePropsForAsset(Asset asset) throws AtlasException {
        final String method = "getAssetTypePropsForAsset";
        if (RuntimeLogger.singleton().isTraceEnabled()) {
            RuntimeLogger.singleton().traceEntry(this, method);
        }

        List<AssetTypeProperty> result = null;
        AssetManagementRemote assetMgmtBean = null;

        try {
            assetMgmtBean = AssetManagementRUCUtils.getAssetManagementRUCBean();
            AssetType assetType = assetMgmtBean.getAssetType(asset.getAssetTypeId());
            if (assetType != null) {
                result = assetType.getAssetTypeProperties();
                if (result == null) {
                    result = getMaximoAssetTypeProps();
                }
            }
        }
        catch (ReusableComponentException ex) {
            RuntimeLogger.singleton().error(DBCategoryWithAssetMgmtRUC.class, method, ex.getMessage());
            StackTraceElement[] ste = ex.getStackTrace();
            AtlasDBException exception = new AtlasDBException(AssetManagementRUCUtils.ASSETMGMTRUCBEAN_FAIL_FIND_TYPE);

            exception.setStackTrace(ste);
            throw exception;
        }

        if (RuntimeLogger.singleton().isTraceEnabled()) {
            RuntimeLogger.singleton().traceExit(this, method);
        }

        return result;
    }

    @SuppressWarnings({ "boxing", "null" })
    private Map<String, Object> getAllTags(int battery, String alert, String locationName) throws AtlasException {

        final String method = "getAllTags";
        if (RuntimeLogger.singleton().isTraceEnabled()) {
            RuntimeLogger.singleton().traceEntry(this, method);
        }

        // Builds the current-tags query step by step. The first condition added opens the WHERE
        // clause and later ones use AND. For example, battery 2, alert "true" and location "Dock"
        // give: WHERE C.BAT = 2 AND C.ALERT = 'Y' AND Z.ZONENAME = 'Dock' AND Z.ZONEID = TZ.ZONEID
        // AND TZ.TAGID = C.TAGID.
        String statement =
                "SELECT C.TAGID, C.TAGTYPE, C.ALERT, C.X_COORD, C.Y_COORD, C.Z_COORD, C.BAT, C.CREDAT, C.TIME, C.UPDATEINTERVAL, C.VGRPID, "
                        + "C.IGNORECNT, C.CLASSID, C.ITEMID, C.ICONLINK, C.ICONLABEL, C.HUBID, C.STATIONARY, C.EXTENDED_ATTR, C.CONTAINER, C.SPEED, "
                        + "C.PITCH, C.YAW, C.ROLL, C.BUTTONS, C.SEQUENCENO FROM IBMATLAS.CURRENTTAGS C";

        // A location filter adds the zone tables to FROM; their join conditions are added further
        // down, together with the zone name.
        if ((locationName != null) && (!"all".equalsIgnoreCase(locationName))) {
            statement = new StringBuilder(String.valueOf(statement)).append(", IBMATLAS.ZONES Z, IBMATLAS.TAG2ZONES TZ").toString();
        }
        if (battery >= 0) {
            // battery is an int, so it is appended as a number; -1 means no battery filter.
            statement = new StringBuilder(String.valueOf(statement)).append(" WHERE C.BAT = ").append(battery).toString();
            if ((alert != null) && !"both".equalsIgnoreCase(alert)) {
                // An alert of "true", in any case, maps to 'Y'; any other value except "both" maps
                // to 'N'.
                statement =
                        new StringBuilder(String.valueOf(statement)).append(" AND C.ALERT = '").append("true".equalsIgnoreCase(alert) ? "Y" : "N").append("'").toString();
            }
        }
        else {
            if ((alert != null) && !"both".equalsIgnoreCase(alert)) {
                statement =
                        new StringBuilder(String.valueOf(statement)).append(" WHERE C.ALERT = '").append("true".equalsIgnoreCase(alert) ? "Y" : "N").append("'").toString();
            }
        }
        if ((locationName != null) && (!"all".equalsIgnoreCase(locationName))) {
            // quotes in the zone name are doubled so they stay inside the SQL literal
            String escapedLocationName = locationName.replace("'", "''");
            // WHERE is used here only when neither earlier condition was added; this test must
            // stay the same as those above, or the SQL breaks.
            if ((battery < 0) && ((alert == null) || "both".equalsIgnoreCase(alert))) {
                statement =
                        new StringBuilder(String.valueOf(statement)).append(" WHERE Z.ZONENAME = '").append(escapedLocationName).append("' AND Z.ZONEID = TZ.ZONEID AND " + "TZ.TAGID = C.TAGID").toString();
            }
            else {
                statement =
                        new StringBuilder(String.valueOf(statement)).append(" AND Z.ZONENAME = '").append(escapedLocationName).append("' AND Z.ZONEID = TZ.ZONEID AND " + "TZ.TAGID = C.TAGID").toString();
            }
        }
        // extractRow adds one CurrentTag per result row to the inherited list, which the loop
        // below reads.
        this.prepareStatement(statement);
        this.read();
        this.extractResult();

        if (RuntimeLogger.singleton().isTraceEnabled()) {
            RuntimeLogger.singleton().traceExit(this, method);
        }

        // Keyed by tag id; when the same tag id appears in several rows, the last row is kept.
        Map<String, Object> tagsMap = new HashMap<String, Object>();
        int len = this.list.size();
        CurrentTag tag = null;
        for (int i = 0; i < len; i++) {
            tag = (CurrentTag) this.list.get(i);
            tagsMap.put(tag.getTagId(), tag);
        }

        return tagsMap;
    }

    @Override
    @SuppressWarnings({ "boxing" })
    public void extractRow(ResultSet rs) throws SQLException {

        // Maps one CURRENTTAGS row to a CurrentTag. Nullable numeric columns get explicit
        // defaults, and nullable ids become null rather than 0.
        CurrentTag tag = new CurrentTag();
        tag.setTagId(rs.getString("TAGID"));
        // Only the first character of TAGTYPE is kept.
        tag.setTagType(rs.getString("TAGTYPE").charAt(0));
        tag.setBattery(rs.getInt("BAT"));
        tag.setCredat(rs.getTimestamp("CREDAT"));
        tag.setTime(rs.getTimestamp("TIME"));
        tag.setX(rs.getDouble("X_COORD"));
        tag.setY(rs.getDouble("Y_COORD"));
        tag.setZ(rs.getDouble("Z_COORD"));
        tag.setSpeed(rs.getDouble("SPEED"));
        // SQL NULL speed, yaw, pitch and roll are all stored as 0.0.
        if (rs.wasNull()) {
            tag.setSpeed(0.0);
        }
        tag.setYaw(rs.getDouble("YAW"));
        if (rs.wasNull()) {
            tag.setYaw(0.0);
        }
        tag.setPitch(rs.getDouble("PITCH"));
        if (rs.wasNull()) {
            tag.setPitch(0.0);
        }
        tag.setRoll(rs.getDouble("ROLL"));
        if (rs.wasNull()) {
            tag.setRoll(0.0);
        }
        tag.setUpdateInterval(rs.getInt("UPDATEINTERVAL"));
        tag.setIgnoreCnt(rs.getInt("IGNORECNT"));
        tag.setVGrpID(rs.getString("VGRPID"));

        // A NULL CLASSID or ITEMID becomes a null id, so it can be told apart from a stored 0.
        int tempID = resultSet.getInt("CLASSID");
        if (resultSet.wasNull()) {
            tag.setClassId(null);
        }
        else {
            tag.setClassId(tempID);
        }

        tempID = rs.getInt("ITEMID");
        if (resultSet.wasNull()) {
            tag.setTItemID(null);
        }
        else {
            tag.setTItemID(new Integer(tempID));
        }
        String isInAlert = rs.getString("ALERT");
        if (resultSet.wasNull()) {
            // A NULL ALERT counts as not in alert, which addTagDataXML then writes as "false".
            tag.setAlert('N');
        }
        else {
            tag.setAlert(isInAlert.charAt(0));
        }
        tag.setButtons(rs.getString("BUTTONS"));

        tag.setIconLink(rs.getString("ICONLINK"));
        tag.setIconLabel(rs.getString("ICONLABEL"));
        tag.setHubID(rs.getInt("HUBID"));
        tag.setStationary(resultSet.getInt("STATIONARY"));
        tag.setExtendedAttr(rs.getString("EXTENDED_ATTR"));
        // Only a stored 1 marks a container; NULL or any other value gives false.
        int isContainer = rs.getInt("CONTAINER");
        if (rs.wasNull()) {
            tag.setContainer(false);
        }
        else {
            tag.setContainer(isContainer == 1);
        }
        tag.setSequenceNo(rs.getLong("SEQUENCENO"));
        tag.clearFlagVars();
        // Appends to the inherited list that getAllTags turns into the tag map.
        this.list.add(tag);
    }

    /**
     * Scans every tag element and takes the first Tag ID property within each one, so the last tag
     * element that has one wins. It returns null when none does, which getAllAssets and the
     * unassigned-tag pass treat as no tag filter.
     */
    private String extractTagID(List tagCriteria) {
        List propertiesList;
        Element tagElement, propertyElement;
        String tagID = null;
        int len = tagCriteria.size();
        for (int i = 0; i < len; i++) {
            tagElement = (Element) tagCriteria.get(i);

            propertiesList = tagElement.getChildren("Property");
            int size = propertiesList.size();
            for (int j = 0; j < size; j++) {
                propertyElement = (Element) propertiesList.get(j);
                if ("Tag ID".equalsIgnoreCase(propertyElement.getAttributeValue("name"))) {
                    tagID = propertyElement.getAttributeValue("value");
                    break;
                }
            }
        }
        RuntimeLogger.singleton().trace(this, "extractTagID", new StringBuilder("TagID = ").append(tagID).toString());
        return tagID;
    }

    /**
     * Returns -1, meaning no battery filter, when the Battery property is missing or "all". Any
     * other value must be an integer, or Integer.parseInt throws NumberFormatException and the
     * search fails.
     */
    private int extractBatteryStatus(List tagCriteria) {
        List propertiesList;
        Element tagElement, propertyElement;
        int batteryStatus = -1;
        int len = tagCriteria.size();
        for (int i = 0; i < len; i++) {
            tagElement = (Element) tagCriteria.get(i);

            propertiesList = tagElement.getChildren("Property");
            int size = propertiesList.size();
            for (int j = 0; j < size; j++) {
                propertyElement = (Element) propertiesList.get(j);
                if ("Battery".equalsIgnoreCase(propertyElement.getAttributeValue("name"))) {
                    String bat = propertyElement.getAttributeValue("value");
                    if (!"all".equalsIgnoreCase(bat)) {
                        batteryStatus = Integer.parseInt(bat);
                    }
                    break;
                }
            }
        }
        RuntimeLogger.singleton().trace(this, "extractBatteryStatus", new StringBuilder("Battery = ").append(batteryStatus).toString());
        return batteryStatus;
    }

    /**
     * Defaults to "both", meaning no alert filter. A Property without a value attribute gives
     * null, which the callers also treat as no filter.
     */
    private String extractAlertStatus(List tagCriteria) {
        List propertiesList;
        Element tagElement, propertyElement;
        String alertStatus = "both";
        int len = tagCriteria.size();
        for (int i = 0; i < len; i++) {
            tagElement = (Element) tagCriteria.get(i);

            propertiesList = tagElement.getChildren("Property");
            int size = propertiesList.size();
            for (int j = 0; j < size; j++) {
                propertyElement = (Element) propertiesList.get(j);
                if ("Alert".equalsIgnoreCase(propertyElement.getAttributeValue("name"))) {
                    alertStatus = propertyElement.getAttributeValue("value");
                    break;
                }
            }
        }
        RuntimeLogger.singleton().trace(this, "extractAlertStatus", new StringBuilder("Alert = ").append(alertStatus).toString());
        return alertStatus;
    }

    /**
     * Creates the reportEntry and class skeleton under root and returns it as area name to asset
     * type id to class element, so that addXMLNode can find its target. Every class element is
     * created for every area, even if it stays empty.
     */
    private Map<String, Map<Integer, Element>> buildInitialReportXML(Element root, String locationName, String className) throws AtlasDBException {

        final String method = "buildInitialReportXML";
        if (RuntimeLogger.singleton().isTraceEnabled()) {
            RuntimeLogger.singleton().traceEntry(this, method);
        }

        Map<String, Map<Integer, Element>> reportEntriesMap = new HashMap<String, Map<Integer, Element>>();
        List<AssetType> classesList;
        try {
            AssetManagementRemote assetMgmtBean = AssetManagementRUCUtils.getAssetManagementRUCBean();
            // A class filter keeps the named type and all its descendant types, and no pseudo type
            // is added. If the named type is not found, the list is empty and no class elements
            // are created.
            if ((className != null) && !"all".equalsIgnoreCase(className)) {
                classesList = getTypeHierarchy(assetMgmtBean.getAllAssetTypes(), assetMgmtBean.getAssetType(className));
            }
            else {
                classesList = assetMgmtBean.getAllAssetTypes();
                // Add pseudo asset type to organize tags that are not assets and assets that have no asset types 
                AssetType assetType = new AssetType();
                assetType.setAssetTypeId(-1);
                assetType.setAssetTypeName("Unassigned Tags");
                assetType.setAssetTypeProperties(new ArrayList<AssetTypeProperty>());
                classesList.add(assetType);
            }
        }
        catch (ReusableComponentException ex) {
            RuntimeLogger.singleton().error(DBCategoryWithAssetMgmtRUC.class, method, ex.getMessage());
            StackTraceElement[] ste = ex.getStackTrace();
            AtlasDBException exception = new AtlasDBException(AssetManagementRUCUtils.ASSETMGMTRUCBEAN_FAIL_FIND_ALL_TYPES);

            exception.setStackTrace(ste);
            throw exception;
        }
        Element reportEntry;
        Map<Integer, Element> classNodesMap;
        // Without a location filter, there is one entry per area plus the catch-all entry for tags
        // and assets outside every zone.
        if ((locationName == null) || "all".equalsIgnoreCase(locationName)) {
            DBArea dbArea = new DBArea();
            List<Area> areasList = dbArea.findAll();
            int len = areasList.size();
            for (int i = 0; i < len; i++) {
                reportEntry = new Element("reportEntry");
                reportEntry.setAttribute("areaname", areasList.get(i).getName());
                root.addContent(reportEntry);
                classNodesMap = getClassXMLNodes(reportEntry, classesList);
                reportEntriesMap.put(areasList.get(i).getName(), classNodesMap);
            }
            reportEntry = new Element("reportEntry");
            reportEntry.setAttribute("areaname", "Not in any zones or areas");
            root.addContent(reportEntry);
            classNodesMap = getClassXMLNodes(reportEntry, classesList);
            reportEntriesMap.put("Not in any zones or areas", classNodesMap);
        }
        else {
            // With a location filter, the name is looked up as a zone, and only that zone's area
            // gets an entry.
            DBAreasForSearch dbAreasForSearch = new DBAreasForSearch();
            AreaZone4Search azs = dbAreasForSearch.findAreaOfZone(locationName);
            reportEntry = new Element("reportEntry");
            reportEntry.setAttribute("areaname", azs.getAreaName());
            root.addContent(reportEntry);
            classNodesMap = getClassXMLNodes(reportEntry, classesList);
            reportEntriesMap.put(azs.getAreaName(), classNodesMap);
        }

        if (RuntimeLogger.singleton().isTraceEnabled()) {
            RuntimeLogger.singleton().traceExit(this, method);
        }

        return reportEntriesMap;
    }

    /**
     * Breadth-first walk over parent ids, starting from baseType. Each step appends every type
     * whose parent is the current type, then queues it. For A(1), B(2, parent 1) and C(3, parent
     * 2) with base A, the result is [A, B, C]. A null baseType gives an empty list.
     */
    private ArrayList<AssetType> getTypeHierarchy(List<AssetType> allTypes, AssetType baseType) {
        ArrayList<AssetType> allSubTypes = new ArrayList<AssetType>();
        List<AssetType> typesToAnalyze = new ArrayList<AssetType>();
        if (baseType != null) {
            allSubTypes.add(baseType);
            typesToAnalyze.add(baseType);
        }
        if (allTypes != null) {
            AssetType currentType;
            Integer parentAssetTypeId;
            while (!typesToAnalyze.isEmpty()) {
                currentType = typesToAnalyze.get(0);
                int len = allTypes.size();
                for (int i = 0; i < len; i++) {
                    parentAssetTypeId = allTypes.get(i).getParentAssetTypeId();
                    if ((parentAssetTypeId != null) && (parentAssetTypeId.intValue() == currentType.getAssetTypeId())) {
                        allSubTypes.add(allTypes.get(i));
                        typesToAnalyze.add(allTypes.get(i));
                    }
                }
                typesToAnalyze.remove(0);
            }
            return allSubTypes;
        }
        else {
            return allSubTypes;
        }
    }

    @SuppressWarnings("boxing")
    private Map<Integer, Element> getClassXMLNodes(Element root, List<AssetType> classesList) {
        // Keyed by asset type id, so a later type with the same id replaces the earlier one in the
        // map, though both class elements are still added to root.
        Map<Integer, Element> classNodesMap = new HashMap<Integer, Element>();
        Element classNode = null;
        Element headerNode = null;
        StringBuilder tempString = null;
        if (classesList != null) {
            AssetType assetType;
            List<AssetTypeProperty> typePropertiesList;
            String propertyName;
            AssetTypeProperty assetTypeProperty;
            int len = classesList.size();
            for (int i = 0; i < len; i++) {
                assetType = classesList.get(i);

                classNode = new Element("class");
                classNode.setAttribute("name", assetType.getAssetTypeName());
                headerNode = new Element("header");
                headerNode.setAttribute("hdr0", "Tag Data");
                headerNode.setAttribute("hdr1", "Zones");
                headerNode.setAttribute("hdr2", "Groups");
                // property headers follow the three fixed headers
                int count = 3;
                int size = 0;

                typePropertiesList = assetType.getAssetTypeProperties();
                // Types without a property list use the configured fallback columns, as
                // getAssetTypePropsForAsset does, so headers and rows stay aligned.
                if (typePropertiesList == null) {
                    typePropertiesList = getMaximoAssetTypeProps();
                }
                if (typePropertiesList != null) {
                    size = typePropertiesList.size();
                }
                for (int j = 0; j < size; j++) {
                    assetTypeProperty = typePropertiesList.get(j);
                    propertyName = assetTypeProperty.getPropertyName();
                    if ((!"EDGELENGTH".equalsIgnoreCase(propertyName))
                            && (!"ICONLABEL".equalsIgnoreCase(propertyName))
                            && (!"WSEGROUP".equalsIgnoreCase(propertyName))
                            && (!"ICONLINK".equalsIgnoreCase(propertyName))) {
                        tempString = new StringBuilder("hdr");
                        tempString.append(String.valueOf(count++));
                        headerNode.setAttribute(tempString.toString(), propertyName);
                    }
                }

                classNode.addContent(headerNode);
                root.addContent(classNode);
                classNodesMap.put(assetType.getAssetTypeId(), classNode);
            }
            return classNodesMap;
        }
        else {
            return classNodesMap;
        }
    }

    /**
     * Builds a String-typed property per name from the system agent value, or from the default
     * "ASSETNUM,DESCRIPTION" when the value is null, which gives two properties. Names are trimmed
     * and empty ones skipped, so "A, ,B" gives A and B.
     */
    public static List<AssetTypeProperty> getMaximoAssetTypeProps() {
        final String methodName = "getMaximoAssetTypeProps";

        List<AssetTypeProperty> result = new ArrayList<AssetTypeProperty>();
        try {
            String maximoProps = WSESystemContext.getWSESystemAccess().getSystemAgentValue(MAXIMO_SEARCH_PROPS_KEY);
            if (maximoProps == null) {
                maximoProps = MAXIMO_SEARCH_PROPS_DEFAULT_VALUE;
            }
            StringTokenizer st = new StringTokenizer(maximoProps, ",");
            String propName;
            AssetTypeProperty prop;
            while (st.hasMoreElements()) {
                propName = st.nextToken().trim();
                if (propName.isEmpty()) {
                    continue;
                }

                prop = new AssetTypeProperty(propName, "String", null, 0, 0, false, false);
                result.add(prop);
            }
        }
        catch (WSESystemAccessException e) {
            // The only calls that can throw this come before the loop, so the method then returns
            // an empty list after logging.
            RuntimeLogger.singleton().exception(SearchEngine.class, methodName, e);
        }

        return result;
    }
}
