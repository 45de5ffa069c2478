/*
 * Turns one XML provider message in the premises unified format into a list of Atlas choke point
 * events, one per RFID tag read in the message. setParameters parses the prefix and choke point
 * mode into fields, which convert reads on each call, and setControllerId supplies the controller
 * id stamped on every event. convert parses the string with JDOM, checks the root element, handles
 * only the first event element, derives container actions from its direction argument, and builds
 * one event per rfid-tag-data child. The main method runs the converter on a sample message.
 */
package com.ibm.atlas.event.conversion;

import com.ibm.atlas.event.AtlasChokePointEvent;
import com.ibm.atlas.event.AtlasEvent;
import com.ibm.atlas.event.AtlasEventActions;
import com.ibm.atlas.event.AtlasEventList;
import com.ibm.atlas.exception.AtlasException;

import java.io.IOException;
import java.io.StringReader;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

import org.jdom.Attribute;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

/**
 * Converts events of a provider from its internal format into Atlas format based events.
 *
 */
public class ForkliftScenarioEventConverter extends AbstractEventConverter {

    static final String cpr =
        "Licensed Materials - Property of Acme\r\n"
            + "\r\n"
            + "(C) Copyright Acme 2005, 2007 All Rights Reserved.\r\n"
            + "\r\n"
            + "US Government Users Restricted Rights - Use, duplication or\r\n"
            + "disclosure restricted by GSA ADP Schedule Contract with\r\n"
            + "Acme\r\n";

    /**
     * The ID of the (Atlas) Controller, which is responsible for this converter.
     */
    private int controllerId;

    /**
     * Parameters' syntax pattern
     */
    private static final String PARAMETER_PATTERN = "[[IDPrefix=<string>;][useTagIDInLocationAttribute=<boolean>]]";

    /**
     * First parameter's keyword. Specifies the tag prefix in case that is not already in the same format as we get in ATLAS.
     */
    private static final String PARAMETER_KEYWORD1 = "IDPrefix";

    /**
     * Second parameter's keyword. Specifies if the location attribute or the reader is used to identify the choke point.
     */
    private static final String PARAMETER_KEYWORD2 = "useTagIDInLocationAttribute";

    /**
     * Compared case-insensitively in setParameters, so "TRUE" or "True" also turn location mode
     * on.
     */
    private static final String BOOLEAN_TRUE_STR = "true";

    /**
     * Tag prefix in case that is not already in the same format as we get in ATLAS,
     * null otherwise.
     */
    private String idPrefix = null;

    /**
     * Controls whether the location or the reader attribute of the XML events will be used to identify the choke point.
     */
    private boolean useLocation = false;

    /**
     * Element and attribute names that convert matches against the incoming XML. Both tag read
     * types are handled the same way, and the two direction values are compared
     * case-insensitively.
     */
    String PREMISES_UNIFIED_FORMAT_ROOT_ELEMENT = "ibm-premises-unified-format";
    String PREMISES_UNIFIED_FORMAT_EVENT_TAG = "event";
    String PREMISES_UNIFIED_FORMAT_EVENT_LOCATION_ATTR = "location";
    String PREMISES_UNIFIED_FORMAT_EVENT_TYPE_ATTR = "type";
    String PREMISES_UNIFIED_FORMAT_EVENT_TYPE_ATTR_VAL_TAG_READ = "tag_read";
    String PREMISES_UNIFIED_FORMAT_EVENT_TYPE_ATTR_VAL_TAG_READ_EXT = "tag_read_external";
    String PREMISES_UNIFIED_FORMAT_ARGUMENT_TAG = "argument";
    String PREMISES_UNIFIED_FORMAT_ARGUMENT_NAME_ATTR = "name";
    String PREMISES_UNIFIED_FORMAT_ARGUMENT_NAME_ATTR_VAL_DIRECTION = "direction";
    String PREMISES_UNIFIED_FORMAT_ARGUMENT_VALUE_ATTR = "value";
    String PREMISES_UNIFIED_FORMAT_ARGUMENT_VALUE_ATTR_VAL_PICKUP = "world2forklift";
    String PREMISES_UNIFIED_FORMAT_ARGUMENT_VALUE_ATTR_VAL_RELEASE = "forklift2world";
    String PREMISES_UNIFIED_FORMAT_RFID_TAG = "rfid-tag-data";
    String PREMISES_UNIFIED_FORMAT_RFID_ATTR_READER = "reader";
    String PREMISES_UNIFIED_FORMAT_RFID_ATTR_TAGID = "tagid";
    String PREMISES_UNIFIED_FORMAT_RFID_ATTR_TIME = "discovered";


    /**
     * Shows the parameters' syntax pattern.
     */
    public String showParameters() {
        return (PARAMETER_PATTERN);
    }

    /**
     * Object events are not converted.
     *
     * @param providerEvent Provider event as object.
     *
     * @return Always null.
     */
    public AtlasEventList convert(Object providerEvent) {

        // Only string messages are converted, so an object message yields no Atlas events.
        return (null);
    }

    /**
     * Converts an XML string event into an Atlas event.
     *
     * @param providerEvent Provider event as string.
     *
     * @return Atlas-format event list (may be null).
     */
    public AtlasEventList convert(String providerEvent) {

        // Stays null until the first rfid-tag-data element produces an event, so callers get null
        // rather than an empty list when nothing is converted.
        AtlasEventList eventList = null;
        Document doc = null;
        SAXBuilder builder = new SAXBuilder();
        // Turning off both external entity features stops the parser from resolving external
        // general or parameter entities declared in the provider message.
        builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
        builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);

        // A parse failure is only printed and leaves doc null, which sends control to the "Non-XML
        // event" branch below.
        try {
            doc = builder.build(new StringReader(providerEvent));
        } catch (JDOMException jdomEx) {

            // TODO improve exception handling?
            jdomEx.printStackTrace();
        } catch (IOException ioEx) {

            // TODO improve exception handling?
            ioEx.printStackTrace();
        }

        if(doc!=null) {
            Element root = doc.getRootElement();
            String name = root!=null ? root.getName() : null;
            // JDOM's getName returns the local name without the namespace prefix, so the sample
            // root "acmeprem:ibm-premises-unified-format" matches here.
            if(PREMISES_UNIFIED_FORMAT_ROOT_ELEMENT.equals(name)) {
                Element node = null;
                Attribute attr = null;
                String action = null;
                // A single actions object is filled from the direction arguments and then attached
                // to every event built from this message.
                AtlasEventActions eventActions = new AtlasEventActions();
                String location = null;
                String reader = null;
                List elements = root.getChildren();
                // The label lets the break at the end of the event branch leave the outer loop.
                // Non-event children before the first event element are skipped, and nothing after
                // that element is read.
                iter: for(Iterator iter=elements.iterator(); iter.hasNext();) {
                    node = (Element) iter.next();
                    name = node.getName();
                    if(PREMISES_UNIFIED_FORMAT_EVENT_TAG.equals(name)) {
                        attr = node.getAttribute(PREMISES_UNIFIED_FORMAT_EVENT_TYPE_ATTR);
                        if(attr!=null) {
                            if(PREMISES_UNIFIED_FORMAT_EVENT_TYPE_ATTR_VAL_TAG_READ.equals(attr.getValue()) ||
                                    PREMISES_UNIFIED_FORMAT_EVENT_TYPE_ATTR_VAL_TAG_READ_EXT.equals(attr.getValue())) {
                                Element subNode = null;
                                Attribute subAttr = null;
                                List subElements = node.getChildren(PREMISES_UNIFIED_FORMAT_ARGUMENT_TAG);
                                // Each argument named "direction" is checked. "world2forklift"
                                // requests container checking plus add-to-container, and
                                // "forklift2world" requests container checking plus
                                // remove-from-container. Other values add no action.
                                if(subElements!=null && subElements.size()>0) {
                                    Iterator iter1 = subElements.iterator();
                                    while(iter1.hasNext()) {
                                        subNode = (Element) iter1.next();
                                        attr = subNode.getAttribute(PREMISES_UNIFIED_FORMAT_ARGUMENT_NAME_ATTR);
                                        if(attr!=null && PREMISES_UNIFIED_FORMAT_ARGUMENT_NAME_ATTR_VAL_DIRECTION.equals(attr.getValue())) {
                                            attr = subNode.getAttribute(PREMISES_UNIFIED_FORMAT_ARGUMENT_VALUE_ATTR);
                                            action = (attr!=null && attr.getValue()!=null ? attr.getValue() : null);
                                            if(action!=null) {
                                                if(PREMISES_UNIFIED_FORMAT_ARGUMENT_VALUE_ATTR_VAL_PICKUP.equalsIgnoreCase(action)) {
                                                    eventActions.setAction(AtlasEventActions.ACTION_PERFORM_CONTAINER_CHECKING);
                                                    eventActions.setAction(AtlasEventActions.ACTION_ADD_TO_CONTAINER);
                                                    System.out.println("Passive RFID: Forklift 'Pickup' event got!");
                                                } else if(PREMISES_UNIFIED_FORMAT_ARGUMENT_VALUE_ATTR_VAL_RELEASE.equalsIgnoreCase(action)) {
                                                    eventActions.setAction(AtlasEventActions.ACTION_PERFORM_CONTAINER_CHECKING);
                                                    eventActions.setAction(AtlasEventActions.ACTION_REMOVE_FROM_CONTAINER);
                                                    System.out.println("Passive RFID: Forklift 'Release' event got!");
                                                }
                                            }
                                        }
                                    }
                                }
                                // In location mode the event's own location attribute is read once
                                // and becomes the choke point tag id for every tag read inside
                                // that event.
                                if(useLocation) {
                                    attr = node.getAttribute(PREMISES_UNIFIED_FORMAT_EVENT_LOCATION_ATTR);
                                    location = (attr!=null && attr.getValue()!=null ? attr.getValue() : null);
                                }
                                subElements = node.getChildren(PREMISES_UNIFIED_FORMAT_RFID_TAG);
                                if(subElements!=null && subElements.size()>0) {
                                    Iterator iter1 = subElements.iterator();
                                    while(iter1.hasNext()) {
                                        subNode = (Element) iter1.next();
                                        // Each event carries the controller id as a string. If
                                        // setControllerId was never called, that id is "0", the
                                        // int default.
                                        AtlasEvent atlasEvent = new AtlasChokePointEvent(null);
                                        ((AtlasChokePointEvent)atlasEvent).setControllerId(String.valueOf(controllerId));
                                        // In reader mode each tag read names its own choke point.
                                        // With idPrefix "WRDI-" and reader "R1", the choke point
                                        // id becomes "WRDI-R1". The same prefix is also put in
                                        // front of the tag id below.
                                        if(!useLocation) {
                                            subAttr = subNode.getAttribute(PREMISES_UNIFIED_FORMAT_RFID_ATTR_READER);
                                            reader = (subAttr!=null ? subAttr.getValue() : null);
                                            ((AtlasChokePointEvent)atlasEvent).setChokePointId(idPrefix==null ? reader : idPrefix + reader);
                                        } else {
                                            ((AtlasChokePointEvent)atlasEvent).setChokePointTagId(idPrefix==null ? location : idPrefix + location);
                                        }
                                        subAttr = subNode.getAttribute(PREMISES_UNIFIED_FORMAT_RFID_ATTR_TAGID);
                                        ((AtlasChokePointEvent)atlasEvent).setTagId(idPrefix==null ? subAttr.getValue() : idPrefix + subAttr.getValue());
                                        subAttr = subNode.getAttribute(PREMISES_UNIFIED_FORMAT_RFID_ATTR_TIME);
                                        ((AtlasChokePointEvent)atlasEvent).setTimeStamp(Long.parseLong(subAttr.getValue()));
                                        atlasEvent.setActions(eventActions);
                                        if(eventList==null) {
                                            eventList = new AtlasEventList();
                                        }
                                        eventList.addEvent(atlasEvent);
                                    }
                                }
                            } else {
                                // Event elements with a type other than the two tag read values
                                // produce no events and leave the list null.
                                System.out.println("Passive RFID: Unknown event type: " + providerEvent);
                            }
                        }
                        // Only the first event element is processed.
                        break iter;
                    }
                }
            } else {
                System.out.println("Passive RFID: Unknown event: " + providerEvent);
            }
        } else {
            System.out.println("Passive RFID: Non-XML event: " + providerEvent);
        }

        // Returns null for non-XML input, an unknown root, an unknown event type or an event
        // without tag data.
        return (eventList);
    }

    /**
     * Stores the Identifier of the (Atlas) Controller, which is responsible for this converter.
     *
     * @param controllerId The Controller Identifier.
     */
    public void setControllerId(int controllerId) {
        // Read by convert for every event it builds, so this must be called before converting for
        // events to carry the right controller.
        this.controllerId = controllerId;
    }

    /**
     * Sets the parameters for the conversion to be used.
     *
     * @param parameters Parameters as string.
     *
     * @throws AtlasException Parameters are invalid.
     */
    public void setParameters(String parameters) throws AtlasException {

        // Only the prefix is reset here. useLocation keeps its previous value when the keyword is
        // absent from the new parameter string.
        idPrefix = null;
        if(parameters!=null) {
            // Both "=" and ";" are delimiters, so keywords and values simply alternate.
            // "IDPrefix=WRDI-;useTagIDInLocationAttribute=false" gives the tokens IDPrefix, WRDI-,
            // useTagIDInLocationAttribute and false. Empty tokens are skipped, so an empty value
            // pairs a keyword with the next token.
            StringTokenizer tok = new StringTokenizer(parameters, "=;");
            String keyword = null;
            String value = null;
            while(tok.hasMoreTokens()) {
                keyword = tok.nextToken();
                if(tok.hasMoreTokens()) {
                    // Keywords are matched case-insensitively. A later occurrence of the same
                    // keyword overwrites the earlier value.
                    if(PARAMETER_KEYWORD1.equalsIgnoreCase(keyword)) {
                        idPrefix = tok.nextToken();
                    } else if(PARAMETER_KEYWORD2.equalsIgnoreCase(keyword)) {
                        value = tok.nextToken();
                        // Any value other than "true", ignoring case, switches location mode off.
                        if(BOOLEAN_TRUE_STR.equalsIgnoreCase(value)) {
                            useLocation = true;
                        } else {
                            useLocation = false;
                        }
                    } else {
                        throw new AtlasException("Invalid keyword '" + keyword + "' found.");
                    }
                } else {
                    // An odd trailing token, such as a keyword with no "=value", ends parsing.
                    // Fields set from earlier pairs keep their new values.
                    throw new AtlasException("Keyword '" + keyword + "' has no value.");
                }
            }
        }
        // Reached only when parsing succeeds, so invalid parameters throw before anything is
        // printed.
        print();
    }

    private void print() {

        System.out.println("Parameters:");
        System.out.println("===========");

        System.out.println(PARAMETER_KEYWORD1 + "=" + (idPrefix !=null ? idPrefix : "null"));

        System.out.println(PARAMETER_KEYWORD2  + "=" + String.valueOf(useLocation));
    }

    /**
     * Converts a sample event and prints the result.
     */
    public static void main(String[] args) {

        try {
            ForkliftScenarioEventConverter ec = new ForkliftScenarioEventConverter();
            // Uses reader mode with the prefix "WRDI-". The sample event has no argument child
            // elements, so the single resulting event carries an empty actions object, choke point
            // "WRDI-R1" and tag id "WRDI-a5a5510114341813".
            ec.setParameters("IDPrefix=WRDI-;useTagIDInLocationAttribute=false");
            String xml = "<?xml version='1.0' encoding='UTF-8'?>"
                    + "<acmeprem:ibm-premises-unified-format dts='2005-09-22T13:45:11' xmlns:acmeprem='http://www.acme.example' "
                    + "xmlns:xsi='http://www.w3.org/2001/XMLSchema-instance' "
                    + "xsi:schemaLocation='http://www.acme.example AcmePremisesUnifiedMessageFormat.xsd'>"
                    + "<event location='00000007' type='tag_read' argument='pickup'>"
                    + "<rfid-tag-data antenna='0' count='1' discovered='1127396259506' "
                    + "reader='R1' tagid='a5a5510114341813'/></event>"
                    + "</acmeprem:ibm-premises-unified-format>";
            AtlasEventList list = ec.convert(xml);
            // The null check covers the case where convert built no events.
            for (int i = 0; list != null && i < list.size(); i++) {
                System.out.println(list.get(i));
            }
        } catch(AtlasException ex) {
            ex.printStackTrace();
        }
    }
}
