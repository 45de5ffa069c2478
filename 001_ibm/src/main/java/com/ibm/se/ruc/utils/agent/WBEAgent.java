/*
 * Builds XML event packets from sensor events and delivers them, by HTTP POST to a servlet or as a
 * JMS text message to a topic looked up through JNDI. It handles two event models. SensorEvents
 * batches are converted by an external stylesheet or the built-in conversion, or passed through as
 * supplied sensor XML. ISensorEvent objects are written out field by field from string templates.
 * Templates sit in strMap under a base name plus the suffix of the version field, and getString
 * reads them. Per-call results such as wbeEventName live in fields that later steps read, so a
 * packet must be generated before it is posted.
 */
package com.ibm.se.ruc.utils.agent;

import com.ibm.se.cmn.utils.exception.SensorEventException;
import com.ibm.se.cmn.utils.logger.RUCLogger;
import com.ibm.se.mdl.sdo.Element;
import com.ibm.se.mdl.sdo.SensorCommand;
import com.ibm.se.mdl.sdo.SensorEvent;
import com.ibm.se.mdl.sdo.SensorEvents;
import com.ibm.se.mdl.sdo.UserData;
import com.ibm.se.rt.utils.locator.WSEResourceLocator;
import com.ibm.se.rtls.pref.utils.PrefDataUpdate;
import com.ibm.se.ruc.utils.exceptions.ReusableComponentException;
import com.ibm.se.ruc.utils.exceptions.WBERUCException;
import com.ibm.se.ruc.utils.wbe.xsl.WBEConversionUtil;
import com.ibm.sensorevent.model.IHeader;
import com.ibm.sensorevent.model.IPayload;
import com.ibm.sensorevent.model.IPayloadMetaData;
import com.ibm.sensorevent.model.ISensorEvent;
import com.ibm.sensorevent.model.generic.GenericGroup;
import com.ibm.sensorevent.model.generic.IGenericAttribute;
import com.ibm.sensorevent.model.generic.IGenericGroup;
import com.ibm.sensorevent.model.payload.AlertErrorPayload;
import com.ibm.sensorevent.model.payload.AlertInfoPayload;
import com.ibm.sensorevent.model.payload.AlertWarningPayload;
import com.ibm.sensorevent.model.payload.ApplicationPingPayload;
import com.ibm.sensorevent.model.payload.ApplicationPongPayload;
import com.ibm.sensorevent.model.payload.EPCTag;
import com.ibm.sensorevent.model.payload.HeartbeatPayload;
import com.ibm.sensorevent.model.payload.ISensorEventPayload;
import com.ibm.sensorevent.model.payload.PassiveRFIDAggregatedTagReadPayload;
import com.ibm.sensorevent.model.payload.PassiveRFIDTagRead;
import com.ibm.sensorevent.model.payload.PassiveRFIDTagReadPayload;
import com.ibm.sensorevent.model.payload.PortalCommandPayload;
import com.ibm.sensorevent.model.payload.PortalReportPayload;
import com.ibm.sensorevent.model.payload.ReloadPayload;
import com.ibm.sensorevent.model.payload.RestartPayload;
import com.ibm.sensorevent.model.payload.TagReadFeedbackPayload;
import com.ibm.sensorevent.model.xslt.converter.XSLTConverter;
import com.ibm.websphere.sib.api.jms.JmsFactoryFactory;
import com.ibm.websphere.sib.api.jms.JmsTopic;
import com.ibm.websphere.sib.api.jms.JmsTopicConnectionFactory;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;

import javax.jms.Connection;
import javax.jms.ConnectionFactory;
import javax.jms.DeliveryMode;
import javax.jms.Destination;
import javax.jms.JMSException;
import javax.jms.MessageProducer;
import javax.jms.Session;
import javax.jms.TextMessage;
import javax.jms.TopicConnection;
import javax.jms.TopicPublisher;
import javax.jms.TopicSession;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

/**
 * The WBE RUC is responsible for modifying the format of a WSE messages to
 * a format understanding by the IBM WebSphere Business Event Server.
 * This RUC handles outbound
 * messages originating in WSE and destined for WBE.
 */
public class WBEAgent 
extends AbstractRUCAgent {
    public static final String COPYRIGHT = "Licensed Materials - Property of IBM 5724-Y62 WebSphere Sensor Events (c) Copyright IBM Corp. 2009  All rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; 
    /**
     * Resource bundle searched for the text of the method-called trace message that each
     * publishToWBE overload writes on success.
     */
    private static final String RESOURCE_BUNDLE_NAME =
	"com.ibm.se.cmn.utils.resources.WseResourcesBundle";
    public static final String IBMSENSOREVENT_BUS_NAME="ibmsensorevent";   
    public static final String IBMSENSOREVENT_TOPIC_SPACE_NAME="ibmse";   
    /**
     * Payload attribute that, when present on an ISensorEvent payload, holds ready-made sensor
     * XML; generateWBEXML then appends that text instead of building header, metadata and payload
     * objects.
     */
    public static final String XML = "sensorXML";
    /**
     * Used by postMsg to tell whether the configured url already carries a port: the first colon
     * belongs to the scheme, and a second one means a port is present.
     */
    public static final String COLON = ":";
    private static final String SLASH = "/";
    /**
     * Name of the only field buildBasePayloadFragment writes; it is read from the payload's event
     * group and written back out under the same name.
     */
    private static final String VALUEKEY = "value";
    //default values for the WBE node - used if not specified anywhere else
    private static final String WBESERVER = "http://localhost";
    /**
     * Defaults used when wbe.port or wbe.url is not configured, and again inside postMsg when
     * either argument is null; the servlet path always follows host and port, and then a slash and
     * the event name when one is known.
     */
    private static final String WBESERVER_PORT = "9081";
    private static final String WBESERVER_URI = "/wbe/servlet/EventConnectorServlet";
    //default values for the JMS local copy of the JMS up to WBE - used if not provided anywhere else
    private static final String WBECF_JNDI_NAME = "jms/WbeTopicConnectionFactory";
    /**
     * Default JNDI name of the destination for JMS delivery, overridable through
     * wbe.local.jms.topic; the connection factory name above has no property and is always the one
     * publishMsg looks up.
     */
    private static final String WBET_JNDI_NAME = "jms/eventTopic";
    /**
     * Values of wbe.location: only remote, in any case, selects postMsg, while any other non-null
     * value goes to publishMsg. The two publishToWBE overloads default to different ones of these.
     */
    private static final String LOCAL = "local";
    private static final String REMOTE = "remote";
    /**
     * Prefix written in front of the packet in every HTTP POST body, so the servlet receives
     * event= followed by the XML text.
     */
    private static final String WBEPREFIX = "event=";

    //properties for WBE configuration
    private static final String WBEEVENT = "WBEEvent";
    /**
     * When true, the SensorEvents conversion uses the stream-based transformation instead of the
     * string-to-string one; any value other than true, in any case, leaves interpreted mode.
     */
    private static final String COMPILEDMODE = "wbe.compiledmode";
    /**
     * Key both of an agent property and of a per-event override: a user data field in the
     * SensorEvents model, a payload metadata attribute in the ISensorEvent model. The event's own
     * value wins over the property.
     */
    private static final String WBEEVENTNAME = "wbe.eventname";
    private static final String WBEOBJPREFIX ="wbe.objectprefix";
    /**
     * Passed to the built-in conversion as the transform_for_rules parameter, as the raw property
     * text with false as its default.
     */
    private static final String TRANSFORM_USERDATA_FOR_WBE_RULES = "transform.userdata.for.wbe.rules";
    private static final String WBEPORT = "wbe.port";
    private static final String WBEURL = "wbe.url";
    private static final String WBETOPIC = "wbe.local.jms.topic";
    private static final String WBELOCATION = "wbe.location";
    /**
     * When this property is true, every publish method copies the premises location metadata into
     * the event before it generates the packet.
     */
    private static final String WBELOCATIONCNTXT = "wbe.include.location.context";
    /**
     * Only the exact text 2.2 changes the output, switching every template to the 22 layout; any
     * other value, or none at all, keeps the 62 layout.
     */
    private static final String WBEVERSION = "wbe.version";
    /**
     * Name of an external stylesheet handed to XSLTConverter; when the property is absent, or set
     * to none in any case, the built-in conversion or the templates are used.
     */
    private static final String WBEXSLT = "wbe.xsltransform";
    /**
     * Multi-valued property whose entries init joins into nameSpaceString; the result replaces
     * ~usernamespace in the connector start tag.
     */
    private static final String WBENAMESPACE = "wbe.usernamespace";
    
    //strings needed for WBE proprietary packet structure
    private static final String WBE_PACKET_CONNECTOR_START = "<connector name=\"WebSphere Sensor Events\" version=\"2.2\">";
    /**
     * Connector start for the 62 layout. Both tokens in it are filled in later by
     * generateWBEXML(ISensorEvent): ~usernamespace with the joined namespaces or a single space,
     * and ~event in the default namespace with the resolved event name.
     */
    private static final String WBE_PACKET_CONNECTOR_START_62 = "<connector xmlns=\"http://wbe.ibm.com/6.2/Event/~event\" "+
    " ~usernamespace "+
    " name=\"WebSphere Sensor Events Server\" version=\"6.2\">";
    /**
     * Used only by the SensorEvents conversion, and only when namespaces are configured; there
     * ~usernamespace is replaced at once and ~event is filled in by the final pass over the whole
     * packet.
     */
    private static final String WBE_PACKET_CONNECTOR_START_70 = "<connector xmlns=\"http://wbe.ibm.com/6.2/Event/~event\" "+
    " xmlns:wse=\"http://www.ibm.com/xmlns/prod/websphere/sensorevents/wse70\""+
    "xmlns:wse_ext=\"http://www.ibm.com/xmlns/prod/websphere/sensorevents/wse70/wse_ext\""+
    "xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\""+
    " ~usernamespace "+
    " name=\"WebSphere Sensor Events Server\" version=\"6.2\">";
    /**
     * Bundle start tags are not version-keyed: the two tag-read bundles carry fixed names, the
     * generic one takes the event name, and WBE_PACKET_EVENT_CLOSE closes every one of them in
     * both layouts.
     */
    private static final String WBE_PACKET_PASSIVERFIDAGGREGATEDTAGREAD_EVENT_START = "<connector-bundle name=\"WSE_PassiveRFIDAggregatedTagRead\" type=\"event\">";
    private static final String WBE_PACKET_PASSIVERFIDTAGREAD_EVENT_START = "<connector-bundle name=\"WSE_PassiveRFIDTagRead\" type=\"event\">";
    private static final String WBE_PACKET_EVENT_START = "<connector-bundle name=\"~event\" type=\"event\">";
    /**
     * Object start tags come in pairs, a named connector-object for the 22 layout and a bare
     * element for 62, which init registers under one base key so getString can choose by version.
     * Names containing ~event give elements named after the event, and the _62 close tags are
     * appended directly, not through getString.
     */
    private static final String WBE_PACKET_SENSOREVENT_HEADER_OBJECT_START = "<connector-object name=\"IBMSE_Header\">";
    private static final String WBE_PACKET_SENSOREVENT_HEADER_OBJECT_START_62 = "<IBMSE_Header>";
    private static final String WBE_PACKET_SENSOREVENT_HEADER_OBJECT_CLOSE_62 = "</IBMSE_Header>";
    private static final String WBE_PACKET_SENSOREVENT_HEADER_OBJECT_START_VAR = "<connector-object name=\"IBMSE_Header_~event\">";
    private static final String WBE_PACKET_SENSOREVENT_HEADER_OBJECT_START_VAR_62 = "<IBMSE_Header_~event>";
    private static final String WBE_PACKET_SENSOREVENT_HEADER_OBJECT_CLOSE_VAR_62 = "</IBMSE_Header_~event>";
    private static final String WBE_PACKET_SENSOREVENT_METADATA_OBJECT_START = "<connector-object name=\"IBMSE_PayloadMetaData\">";
    private static final String WBE_PACKET_SENSOREVENT_METADATA_OBJECT_START_62 = "<IBMSE_PayloadMetaData>";
    private static final String WBE_PACKET_SENSOREVENT_METADATA_OBJECT_CLOSE_62 = "</IBMSE_PayloadMetaData>";
    private static final String WBE_PACKET_SENSOREVENT_METADATA_ARRAY_OBJECT_START = "<connector-object name=\"IBMSE_PayloadMetaData_~name\">";
    private static final String WBE_PACKET_SENSOREVENT_METADATA_ARRAY_OBJECT_START_62 = "<IBMSE_PayloadMetaData_~name>";
    private static final String WBE_PACKET_SENSOREVENT_METADATA_ARRAY_OBJECT_CLOSE_62 = "</IBMSE_PayloadMetaData_~name>";
    private static final String WBE_PACKET_SENSOREVENT_METADATA_OBJECT_START_VAR = "<connector-object name=\"IBMSE_PayloadMetaData_~event\">";
    private static final String WBE_PACKET_SENSOREVENT_METADATA_OBJECT_START_VAR_62 = "<IBMSE_PayloadMetaData_~event>";
    private static final String WBE_PACKET_SENSOREVENT_METADATA_OBJECT_CLOSE_VAR_62 = "</IBMSE_PayloadMetaData_~event>";
    private static final String WBE_PACKET_SENSOREVENT_METADATA_ARRAY_OBJECT_START_VAR = "<connector-object name=\"IBMSE_PayloadMetaData_~event_~name\">";
    private static final String WBE_PACKET_SENSOREVENT_METADATA_ARRAY_OBJECT_START_VAR_62 = "<IBMSE_PayloadMetaData_~event_~name>";
    private static final String WBE_PACKET_SENSOREVENT_METADATA_ARRAY_OBJECT_CLOSE_VAR_62 = "</IBMSE_PayloadMetaData_~event_~name>";
    private static final String WBE_PACKET_SENSOREVENT_PAYLOAD_OBJECT_START = "<connector-object name=\"IBMSE_Payload\">";
    private static final String WBE_PACKET_SENSOREVENT_PAYLOAD_OBJECT_START_62 = "<IBMSE_Payload>";
    private static final String WBE_PACKET_SENSOREVENT_BASE_PAYLOAD_OBJECT_START = "<connector-object name=\"IBMSE_Base_Payload\">";
    private static final String WBE_PACKET_SENSOREVENT_BASE_PAYLOAD_OBJECT_START_62 = "<IBMSE_BasePayload>";
    private static final String WBE_PACKET_SENSOREVENT_BASE_PAYLOAD_OBJECT_CLOSE_62 = "</IBMSE_BasePayload>";
    private static final String WBE_PACKET_SENSOREVENT_PAYLOAD_OBJECT_START_VAR = "<connector-object name=\"IBMSE_Payload_~event\">";
    private static final String WBE_PACKET_SENSOREVENT_PAYLOAD_OBJECT_START_VAR_62 = "<IBMSE_Payload_~event>";
    private static final String WBE_PACKET_SENSOREVENT_PAYLOAD_OBJECT_CLOSE_VAR_62 = "</IBMSE_Payload_~event>";
    private static final String WBE_PACKET_SENSOREVENT_BASE_PAYLOAD_OBJECT_START_VAR = "<connector-object name=\"IBMSE_Base_Payload_~event\">";
    private static final String WBE_PACKET_SENSOREVENT_BASE_PAYLOAD_OBJECT_START_VAR_62 = "<IBMSE_BasePayload_~event>";
    private static final String WBE_PACKET_SENSOREVENT_PASSIVERFIDTAGREAD_OBJECT_START = "<connector-object name=\"IBMSE_PassiveRFIDTagRead_Payload\">";
    private static final String WBE_PACKET_SENSOREVENT_PASSIVERFIDTAGREAD_OBJECT_START_62 = "<IBMSE_PassiveRFIDTagRead_Payload>";
    private static final String WBE_PACKET_SENSOREVENT_PASSIVERFIDTAGREAD_OBJECT_CLOSE_62 = "</IBMSE_PassiveRFIDTagRead_Payload>";
    private static final String WBE_PACKET_SENSOREVENT_PASSIVERFIDAGGREGATEDTAGREAD_OBJECT_START = "<connector-object name=\"IBMSE_PassiveRFIDAggregatedTagRead_Payload\">";
    private static final String WBE_PACKET_SENSOREVENT_PASSIVERFIDAGGREGATEDTAGREAD_OBJECT_START_62 = "<IBMSE_PassiveRFIDAggregatedTagRead_Payload>";
    /**
     * Field templates: ~name becomes the element or field name and ~value the content. With
     * version 62, name reader and value r1 give a reader element with type String holding r1,
     * while 22 gives a field element carrying name and type attributes.
     */
    private static final String WBE_PACKET_STRING_FIELD = " <field name=\"~name\" type=\"String\">~value</field> ";
    private static final String WBE_PACKET_STRING_FIELD_62 = " <~name type=\"String\">~value</~name> ";
    private static final String WBE_PACKET_INTEGER_FIELD = " <field name=\"~name\" type=\"Integer\">~value</field> ";
    private static final String WBE_PACKET_INTEGER_FIELD_62 = " <~name type=\"Integer\">~value</~name> ";
    private static final String WBE_PACKET_DATETIME_FIELD = " <field name=\"~name\" type=\"DateTime\">~value</field> ";
    private static final String WBE_PACKET_DATETIME_FIELD_62 = " <~name type=\"DateTime\">~value</~name> ";
    private static final String WBE_PACKET_REAL_FIELD = " <field name=\"~name\" type=\"Real\">~value</field> ";
    private static final String WBE_PACKET_REAL_FIELD_62 = " <~name type=\"Real\">~value</~name> ";
    private static final String WBE_PACKET_BOOLEAN_FIELD = " <field name=\"~name\" type=\"Boolean\">~value</field> ";
    private static final String WBE_PACKET_BOOLEAN_FIELD_62 = " <~name type=\"Boolean\">~value</~name> ";
    /**
     * Generic closers: the 22 layout closes every object with the connector-object closer, while
     * the bundle and connector closers are shared by both layouts.
     */
    private static final String WBE_PACKET_CONNECTOR_CLOSE = "</connector>";
    private static final String WBE_PACKET_EVENT_CLOSE = " </connector-bundle>";
    private static final String WBE_PACKET_OBJECT_CLOSE = " </connector-object>";
    /**
     * Trailer elements written by generateWBEXML(ISensorEvent) after the bundle and before the
     * connector close, in the order system, timestamp, loginfo.
     */
    private static final String WBE_PACKET_CONNECTOR_SYSTEM = "<system>~system</system>";
    private static final String WBE_PACKET_CONNECTOR_TIMESTAMP = "<timestamp>~timestamp</timestamp> ";
    private static final String WBE_PACKET_CONNECTOR_LOGINFO = "<loginfo>~loginfo</loginfo>";
    /**
     * Element names of the header and tag-read fields; eventType and sourceId also serve as the
     * plain-word tokens in logmessage.
     */
    private static final String ORIGINATINGEVENTID = "originatingEventId";
    private static final String ASSETID = "assetId";
    private static final String GEOLOCATION = "geoLocation";
    private static final String EVENTTYPE = "eventType";
    private static final String SOURCEID = "sourceId";
    private static final String DATETIME = "dateTime";
    private static final String PRIORITY = "priority";
    private static final String EVENTID = "eventId";
    private static final String TARGETID = "targetId";
    private static final String IBMSEVERSION = "ibmseversion";
    private static final String COUNT = "count";
    private static final String ANTENNA = "antenna";
    private static final String DISCOVERED = "discovered";
    private static final String TAGURI = "taguri";
    private static final String TAGID = "tagid";
    private static final String RAWURI = "rawuri";
    private static final String TAGIDURI = "tagiduri";
    private static final String READER = "reader";
    /**
     * Template tokens. They are passed to replaceAll as regular expressions; tilde and letters
     * have no special regex meaning, so each one matches itself literally.
     */
    private static final String NAME = "~name";
    private static final String VALUE = "~value";
    private static final String EVENT = "~event";
    private static final String SYSTEM = "~system";
    private static final String TIMESTAMP = "~timestamp";
    private static final String LOGINFO = "~loginfo";
    private static final String NONE = "none";
    private static final String USERNAMESPACE = "~usernamespace";
    
    /**
     * Fallback event name in the SensorEvents path when neither the event's user data nor the
     * property supplies one.
     */
    private static final String DEFAULT_70_WBEEVENTNAME = "Asset_Observation";

    /**
     * Template for the loginfo trailer; its tokens are the plain words eventType and sourceId, not
     * tilde tokens, and generateWBEXML(ISensorEvent) replaces them with the header values.
     */
    private String logmessage = "An event of type: eventType has arrived from location: sourceId";
    /**
     * Event name of the packet in progress. It is set by each publish or generate call and read by
     * the fragment builders and by postMsg for the url suffix, so it must be resolved before
     * either runs. It is never cleared between calls.
     */
    private String wbeEventName = null;
    /**
     * Assigned only in publishToWBE(SensorEvents), when a batch's user data has wbe.objectprefix;
     * it is never cleared, so a prefix seen once is still passed to the conversion for later
     * batches that lack the field.
     */
    private String wbeObjectPrefix = null;
    /**
     * Suffix selecting templates in getString. init and publishToWBE set it to 22 only for
     * wbe.version 2.2 and no code sets it back, so an instance that has switched stays on 22.
     */
    private String version = "62";
    /**
     * Read once in init; null or none, in any case, means no external stylesheet.
     */
    private String xslTransform = null;
    /**
     * Null unless wbe.usernamespace has entries; otherwise holds each entry followed by one space.
     */
    private String nameSpaceString = null;
    private boolean compiledMode = false;
    /**
     * Template table keyed by base name, an underscore and the version suffix; init fills it and
     * getString is its only reader.
     */
    private HashMap<String, String> strMap = new HashMap<String, String>();

    /**
     * Id of the first subject of the last SensorEvent that publishToWBE handled; used only as a
     * key for the timing records.
     */
    private String tagID;
    /**
     * Set per batch by publishToWBE(SensorEvents) and reported in the timing records written by
     * that method and by generateWBEXML.
     */
    private String originatingEventId = null;
    /**
     * Default Constructor
     */
    public WBEAgent() {
	super("WBEAgent");
    
    // init reads the agent properties and fills strMap; because it runs in the constructor,
    // getString finds every template on later calls even if the property reads failed.
    init();
    }
    
    /**
     * Overloaded constructor
     * @param sourceId
     */
    public WBEAgent(String sourceId)
    {
    	super("WBEAgent");
    	// The source id is set before init, so it is already in place when init reads the agent
    	// properties.
    	setSourceid(sourceId);
        init();
    }
    
    /**
     * Set local variables to the configured values on channel setup
     *
     */
    private void init()
    {
        // Any failure while reading properties is swallowed, so the fields keep their defaults:
        // 62, no stylesheet, interpreted mode, no namespaces. A failure partway through keeps the
        // values read before it.
        try {
            String tempversion = getAgentProperty(WBEVERSION,"6.2");
            // Only the exact text 2.2 switches; for example 6.2 or 7.0 both keep the 62 templates.
            if (tempversion.equals("2.2"))
                this.version = "22";
            xslTransform = getAgentProperty(WBEXSLT, NONE);
            String mode = getAgentProperty(COMPILEDMODE, "false");
            compiledMode = Boolean.parseBoolean(mode);
            List<String> nameSpaces = getAgentProperty(WBENAMESPACE);
            // An empty list leaves nameSpaceString null. Entries a and b give the text a b with
            // one trailing space, which is later placed inside the connector start tag between
            // attributes.
            if (!nameSpaces.isEmpty()){
                StringBuffer sb = new StringBuffer();
                for (String namespaceURI:nameSpaces) {
                    sb.append(namespaceURI+" ");
                }
                nameSpaceString = sb.toString();
            }
        }
        catch(Exception e) {
            //if anything fails, ignore - we will just use default values   
        }
        // The templates are registered outside the try, so the table is complete even when
        // property reading failed. Every base key a builder passes to getString is registered here
        // under both suffixes; a missing one would make getString throw.
        strMap.put("WBE_PACKET_CONNECTOR_START_22", WBE_PACKET_CONNECTOR_START);
        strMap.put("WBE_PACKET_CONNECTOR_START_62", WBE_PACKET_CONNECTOR_START_62);
        strMap.put("WBE_PACKET_BOOLEAN_FIELD_22", WBE_PACKET_BOOLEAN_FIELD);
        strMap.put("WBE_PACKET_BOOLEAN_FIELD_62", WBE_PACKET_BOOLEAN_FIELD_62);
        strMap.put("WBE_PACKET_STRING_FIELD_22", WBE_PACKET_STRING_FIELD);
        strMap.put("WBE_PACKET_STRING_FIELD_62", WBE_PACKET_STRING_FIELD_62);
        strMap.put("WBE_PACKET_INTEGER_FIELD_22", WBE_PACKET_INTEGER_FIELD);
        strMap.put("WBE_PACKET_INTEGER_FIELD_62", WBE_PACKET_INTEGER_FIELD_62);
        strMap.put("WBE_PACKET_REAL_FIELD_22", WBE_PACKET_REAL_FIELD);
        strMap.put("WBE_PACKET_REAL_FIELD_62", WBE_PACKET_REAL_FIELD_62);
        strMap.put("WBE_PACKET_DATETIME_FIELD_22", WBE_PACKET_DATETIME_FIELD);
        strMap.put("WBE_PACKET_DATETIME_FIELD_62", WBE_PACKET_DATETIME_FIELD_62);
        strMap.put("WBE_PACKET_SENSOREVENT_HEADER_OBJECT_START_22", WBE_PACKET_SENSOREVENT_HEADER_OBJECT_START);
        strMap.put("WBE_PACKET_SENSOREVENT_HEADER_OBJECT_START_62", WBE_PACKET_SENSOREVENT_HEADER_OBJECT_START_62);
        strMap.put("WBE_PACKET_SENSOREVENT_METADATA_OBJECT_START_22", WBE_PACKET_SENSOREVENT_METADATA_OBJECT_START);
        strMap.put("WBE_PACKET_SENSOREVENT_METADATA_OBJECT_START_62", WBE_PACKET_SENSOREVENT_METADATA_OBJECT_START_62);
        strMap.put("WBE_PACKET_SENSOREVENT_METADATA_ARRAY_OBJECT_START_22", WBE_PACKET_SENSOREVENT_METADATA_ARRAY_OBJECT_START);
        strMap.put("WBE_PACKET_SENSOREVENT_METADATA_ARRAY_OBJECT_START_62", WBE_PACKET_SENSOREVENT_METADATA_ARRAY_OBJECT_START_62);
        strMap.put("WBE_PACKET_SENSOREVENT_PAYLOAD_OBJECT_START_22", WBE_PACKET_SENSOREVENT_PAYLOAD_OBJECT_START);
        strMap.put("WBE_PACKET_SENSOREVENT_PAYLOAD_OBJECT_START_62", WBE_PACKET_SENSOREVENT_PAYLOAD_OBJECT_START_62);
        strMap.put("WBE_PACKET_SENSOREVENT_BASE_PAYLOAD_OBJECT_START_22", WBE_PACKET_SENSOREVENT_BASE_PAYLOAD_OBJECT_START);
        strMap.put("WBE_PACKET_SENSOREVENT_BASE_PAYLOAD_OBJECT_START_62", WBE_PACKET_SENSOREVENT_BASE_PAYLOAD_OBJECT_START_62);
        strMap.put("WBE_PACKET_SENSOREVENT_HEADER_OBJECT_START_VAR_22", WBE_PACKET_SENSOREVENT_HEADER_OBJECT_START_VAR);
        strMap.put("WBE_PACKET_SENSOREVENT_HEADER_OBJECT_START_VAR_62", WBE_PACKET_SENSOREVENT_HEADER_OBJECT_START_VAR_62);
        strMap.put("WBE_PACKET_SENSOREVENT_METADATA_OBJECT_START_VAR_22", WBE_PACKET_SENSOREVENT_METADATA_OBJECT_START_VAR);
        strMap.put("WBE_PACKET_SENSOREVENT_METADATA_OBJECT_START_VAR_62", WBE_PACKET_SENSOREVENT_METADATA_OBJECT_START_VAR_62);
        strMap.put("WBE_PACKET_SENSOREVENT_METADATA_ARRAY_OBJECT_START_VAR_22", WBE_PACKET_SENSOREVENT_METADATA_ARRAY_OBJECT_START_VAR);
        strMap.put("WBE_PACKET_SENSOREVENT_METADATA_ARRAY_OBJECT_START_VAR_62", WBE_PACKET_SENSOREVENT_METADATA_ARRAY_OBJECT_START_VAR_62);
        strMap.put("WBE_PACKET_SENSOREVENT_PAYLOAD_OBJECT_START_VAR_22", WBE_PACKET_SENSOREVENT_PAYLOAD_OBJECT_START_VAR);
        strMap.put("WBE_PACKET_SENSOREVENT_PAYLOAD_OBJECT_START_VAR_62", WBE_PACKET_SENSOREVENT_PAYLOAD_OBJECT_START_VAR_62);
        strMap.put("WBE_PACKET_SENSOREVENT_BASE_PAYLOAD_OBJECT_START_VAR_22", WBE_PACKET_SENSOREVENT_BASE_PAYLOAD_OBJECT_START_VAR);
        strMap.put("WBE_PACKET_SENSOREVENT_BASE_PAYLOAD_OBJECT_START_VAR_62", WBE_PACKET_SENSOREVENT_BASE_PAYLOAD_OBJECT_START_VAR_62);
        strMap.put("WBE_PACKET_SENSOREVENT_PASSIVERFIDTAGREAD_OBJECT_START_22", WBE_PACKET_SENSOREVENT_PASSIVERFIDTAGREAD_OBJECT_START);
        strMap.put("WBE_PACKET_SENSOREVENT_PASSIVERFIDTAGREAD_OBJECT_START_62", WBE_PACKET_SENSOREVENT_PASSIVERFIDTAGREAD_OBJECT_START_62);
        strMap.put("WBE_PACKET_SENSOREVENT_PASSIVERFIDAGGREGATEDTAGREAD_OBJECT_START_22", WBE_PACKET_SENSOREVENT_PASSIVERFIDAGGREGATEDTAGREAD_OBJECT_START);
        strMap.put("WBE_PACKET_SENSOREVENT_PASSIVERFIDAGGREGATEDTAGREAD_OBJECT_START_62", WBE_PACKET_SENSOREVENT_PASSIVERFIDAGGREGATEDTAGREAD_OBJECT_START_62);
        }
	
    /**
     * Overloaded variation for WSE - WBE message transformation
     * by processing the IBM WebSphere Sensor Event and posting.
     *
     * @param event
     * @exception ReusableComponentException
     */	
    public void publishToWBEOutbound(SensorEvents event)
    throws ReusableComponentException {
	String methodName ="publishToWBEOutbound";
	if(RUCLogger.singleton().isTraceEnabled())
	    RUCLogger.singleton().traceEntry(this, methodName);
	
	// Unlike publishToWBE, the whole batch becomes a single packet, and delivery goes to the
	// inherited publishOutboundUsingTopicFromProps, which receives both the XML and the event.
	try {
	    //if requested in plugin definition, place location context into the event
	    String loccontext = this.getAgentProperty(WBELOCATIONCNTXT, "false");
	    // Boolean.valueOf yields true only for the text true in any case; anything else, including
	    // a misspelling, leaves the location context out.
	    boolean context = Boolean.valueOf(loccontext).booleanValue();
	    if (context) {
		Map<String,String> contxt = getPremisesContext().getLocationMetaData();
		if(contxt != null && !contxt.isEmpty()) {
		    Set<Map.Entry<String, String>> keys = contxt.entrySet();
		    Iterator<Map.Entry<String, String>> itr = keys.iterator();
		    while (itr.hasNext()) {
			 Map.Entry<String,String> entry = itr.next();
			 // Each location key and value becomes a user data field on the batch before
			 // generateWBEXML runs, so they are set on the event object it converts.
			 event.getUserDataElement(true).setField(entry.getKey(),entry.getValue());
		    }
		  }
	    }
	    
	    String messageXML = this.generateWBEXML(event);
	    publishOutboundUsingTopicFromProps(messageXML,event);
	    
	    if(RUCLogger.singleton().isTraceEnabled())
	    {
		RUCLogger.singleton().traceExit(this, methodName);
	    }
	}
	catch (NamingException e) {
	    // Every exception, including runtime ones through the last catch, is logged and rethrown
	    // wrapped in WBERUCException.
	    RUCLogger.singleton().exception(this, methodName, e); 
	    throw new WBERUCException(e);
	}
	catch(SensorEventException e) 	
	{
	    RUCLogger.singleton().exception(this, methodName, e); 
	    throw new WBERUCException(e);
	    }
	catch (Exception e)	
	{
	    RUCLogger.singleton().exception(this, methodName, e);
	    throw new WBERUCException(e);
	}
	finally
	{
	    if (RUCLogger.singleton().isTraceEnabled())
		RUCLogger.singleton().traceExit(this, methodName);
	}
    }
    
    /**
     * Overloaded variation for WSE70 - WBE message transformation
     * by processing the IBM WebSphere Sensor Event and posting.
     *
     * This is the implementation of the transform that conforms to the WebSphere Business Event
     * Bundle transformation.
     *
     * @param event
     * @exception ReusableComponentException
     */
    public void publishToWBEOutbound(ISensorEvent event)
    throws ReusableComponentException {
	String methodName ="publishToWBEOutbound";
	if(RUCLogger.singleton().isTraceEnabled())
	    RUCLogger.singleton().traceEntry(this, methodName);
	
	// The location context goes into the payload metadata as string attributes; on the template
	// path buildPayload_MetaData later writes them out as String fields of the metadata object.
	try {
	    //if requested in plugin definition, place location context into the event
	    String loccontext = this.getAgentProperty(WBELOCATIONCNTXT, "false");
	    boolean context = Boolean.valueOf(loccontext).booleanValue();
	    if (context) {
	        Map<String,String> contxt = getPremisesContext().getLocationMetaData();
	        if(contxt != null && !contxt.isEmpty()) {
	            Set<Map.Entry<String, String>> keys = contxt.entrySet();
	            Iterator itr = keys.iterator();
	            while (itr.hasNext()) {
	                 Map.Entry<String,String> entry = (Map.Entry<String, String>) itr.next();
	                 event.getPayloadMetaData().addStringAttribute(entry.getKey(), entry.getValue());
	            }
	           }
	    }
	    
	    String messageXML = this.generateWBEXML(event);
	    publishOutboundUsingTopicFromProps(messageXML,event);
	    
	    if(RUCLogger.singleton().isTraceEnabled())
	    {
		RUCLogger.singleton().traceExit(this, methodName);
	    }
	}
	catch (NamingException e) {
	    // Only naming and sensor event exceptions are logged and wrapped here; this overload has
	    // no catch-all, so any other exception leaves the method as it was thrown, after the
	    // finally block's trace.
	    RUCLogger.singleton().exception(this, methodName, e); 
	    throw new WBERUCException(e);
	}
	catch(SensorEventException e) 	
	{
	    RUCLogger.singleton().exception(this, methodName, e); 
	    throw new WBERUCException(e);
	    }
	finally
	{
	    if (RUCLogger.singleton().isTraceEnabled())
		RUCLogger.singleton().traceExit(this, methodName);
	}
    }
	
	
    /**
     * Method for WSE - WBE message transformation by processing the IBM WebSphere Sensor Event
     * and posting or local publishing it.
     *
     * @param event
     * @exception ReusableComponentException
     */
    public void publishToWBE(SensorEvents event)
    throws ReusableComponentException 
    {
        // Start time for the elapsed-time record written after the finally block; every catch
        // rethrows, so a failed call writes no record.
        Long start = System.currentTimeMillis();
	String methodName ="publishToWBE";
	if(RUCLogger.singleton().isTraceEnabled())
	    RUCLogger.singleton().traceEntry(this, methodName);
	
	try
	{
	    // Kept in a field so generateWBEXML can report it in its own timing record for each
	    // packet.
	    originatingEventId = event.getOriginatingEventId();
	    String port = this.getAgentProperty(WBEPORT, WBESERVER_PORT);
	    String url = this.getAgentProperty(WBEURL, WBESERVER);
	    // Defaults to remote here, whereas the ISensorEvent overload defaults to local, so the
	    // same unset property leads to HTTP in this overload and JMS in the other.
	    String where = this.getAgentProperty(WBELOCATION, REMOTE);
	    String wbetopic = this.getAgentProperty(WBETOPIC, WBET_JNDI_NAME);
        // The version is read again on every call, but it can only move to 22; changing the
        // property back to 6.2 later does not return this instance to the 62 templates.
        String tempversion = getAgentProperty(WBEVERSION,"6.2");
        if (tempversion.equals("2.2"))
            this.version = "22";
	    
	    //Check for event name in UserData section
        UserData data = event.getUserDataElement (true);
        if (data != null) {
            Element eventName = event.getUserDataElement().getField (WBEEVENTNAME);
            if (eventName != null) 
                wbeEventName = (String)(eventName.value);
            else { //else use the configured event name
                wbeEventName = getAgentProperty(WBEEVENTNAME, DEFAULT_70_WBEEVENTNAME);
            }
            Element objPrefixName = event.getUserDataElement().getField(WBEOBJPREFIX);
            if (objPrefixName != null) {
                wbeObjectPrefix=(String)objPrefixName.value;
                // A wbe.objectprefix field present with a null value falls back to the
                // wbe.eventname property, read without a default; an absent field leaves the
                // earlier prefix untouched.
                if (wbeObjectPrefix == null)
                    wbeObjectPrefix = getAgentProp(WBEEVENTNAME);
            }
        }
        
	    //if requested in plugin definition, place location context into the event
	    String loccontext = this.getAgentProperty(WBELOCATIONCNTXT, "false");
	    boolean context = Boolean.valueOf(loccontext).booleanValue();
	    // When enabled, each location metadata entry is set as a field on the batch's user data
	    // before the events are split.
	    if (context) {
		Map<String,String> contxt = getPremisesContext().getLocationMetaData();
		if(contxt != null && !contxt.isEmpty()) {
		    Set<Map.Entry<String, String>> keys = contxt.entrySet();
		    Iterator<Map.Entry<String, String>> itr = keys.iterator();
		    while (itr.hasNext()) {
			 Map.Entry<String,String> entry = itr.next();
             if (data == null)
                 data = UserData.create();
			 data.setField(entry.getKey(),entry.getValue());
		    }
		  }
	    }

	    //Transform the SensorEvents
	    List<SensorEvent> seList = event.getSensorEventList();
	    // A null list is only traced and processing moves on to commands; an empty list sends
	    // nothing.
	    if(seList != null) {
	        int eventCount = seList.size();
	        int currCnt = 1;
	        int i=0;
	        // Each event is wrapped in a fresh SensorEvents that carries the batch's ids, time,
	        // type, source and target, so every event travels as its own packet, followed by every
	        // command. A batch of 3 events and 2 commands gives 5 conversions and 5 deliveries in
	        // that order.
	        for (SensorEvent myEvent : seList) {
	        	// This reads the first subject of each event, when the event has one. Only the
	        	// last tagID is kept for the performance record.
	        	if (!myEvent.getSubjectList().isEmpty())
	        	    tagID = myEvent.getSubjectList().get(0).getId();
	            SensorEvents myEvents=SensorEvents.create();
	            myEvents.setEventId(event.getEventId());
	            myEvents.setOriginatingEventId(event.getOriginatingEventId());
	            myEvents.setEventTime(event.getEventTime());
	            myEvents.setEventType(event.getEventType());
	            myEvents.setSourceId(event.getSourceId());
	            myEvents.setTargetId(event.getTargetId());
	            myEvents.add(myEvent);
	            // Conversion also sets wbeEventName, which postMsg reads right afterwards for the
	            // url suffix, so this call must come before delivery.
	            String eventStr = this.generateWBEXML(myEvents);
	            if (RUCLogger.singleton().isTraceEnabled())
	                RUCLogger.singleton().trace(this, methodName,"About to send event packet " + currCnt++ + " of "+ eventCount + " to WBE: " + eventStr);
	    
	            //publish to WBE
	            if (where != null) {
	                if (where.equalsIgnoreCase(REMOTE)) {
	                    // A failure partway through the batch stops the loop and the rest are not
	                    // sent; packets already delivered stay delivered.
	                    postMsg(eventStr, url, port);
	                } else {
	                    publishMsg(wbetopic, eventStr);
	                }
	            } else
	                throw new WBERUCException("There is a problem with WBE location(wbe.location) property");
	            i++;
	        }
	    } else {
	        if (RUCLogger.singleton().isTraceEnabled())
                RUCLogger.singleton().trace(this, methodName,"No SensorEvent found in the SensorEvents");
	    }	
	    
	    //Transform the SensorCommand	    
	    List<SensorCommand> seCmd = event.getSensorCommandList();
	    if(seCmd != null ) {
	        int cmdCount = seCmd.size();
            int currCnt = 1;
	        // Commands are wrapped and delivered exactly like events, one packet each; the trace
	        // counter starts again at 1 for them.
	        for (SensorCommand myCommand : seCmd) {
	            SensorEvents myEvents=SensorEvents.create();
	            myEvents.setEventId(event.getEventId());
	            myEvents.setOriginatingEventId(event.getOriginatingEventId());
	            myEvents.setEventTime(event.getEventTime());
	            myEvents.setEventType(event.getEventType());
	            myEvents.setSourceId(event.getSourceId());
	            myEvents.setTargetId(event.getTargetId());
	            myEvents.add(myCommand);
	            String eventStr = this.generateWBEXML(myEvents);
	            if (RUCLogger.singleton().isTraceEnabled())
	                RUCLogger.singleton().trace(this, methodName,"About to send command packet " + currCnt++ + " of "+ cmdCount + "  to WBE: " + eventStr);
	    
	            //publish to WBE
	            if (where != null) {
	                if (where.equalsIgnoreCase(REMOTE)) {
	                    postMsg(eventStr, url, port);
	                } else {
	                    publishMsg(wbetopic, eventStr);
	                }
	            } else
	                throw new WBERUCException("There is a problem with WBE location(wbe.location) property");
	        }
	    } else {
	        if (RUCLogger.singleton().isTraceEnabled())
	            RUCLogger.singleton().trace(this, methodName,"No SensorCommand found in the SensorEvents");
	    }
	    
	    if (RUCLogger.singleton().isTraceEnabled())
		RUCLogger.singleton().trace(this, methodName, WSEResourceLocator.singleton().getResourceBundle(
			RESOURCE_BUNDLE_NAME).getString("com.ibm.se.ruc.METHOD.CALLED"));                        
	
	}
	
	catch (NamingException e) {
	    RUCLogger.singleton().exception(this, methodName, e); 
	    throw new WBERUCException(e);
	}
	catch(SensorEventException e) 	
	{
	    RUCLogger.singleton().exception(this, methodName, e); 
	    throw new WBERUCException(e);
	}
	catch(JMSException e) 	
	{
	    RUCLogger.singleton().exception(this, methodName, e);
	    throw new WBERUCException(e);
	}
	catch(Exception e) {
		RUCLogger.singleton().exception(this, methodName, e);
		throw new WBERUCException(e);
	}
	finally
	{
	    if (RUCLogger.singleton().isTraceEnabled())
		RUCLogger.singleton().traceExit(this, methodName);
	}
	// Reached only on success. The elapsed milliseconds for the whole batch are recorded together
	// with the last tagID and the batch's originating id when either recording switch is on.
	long end = System.currentTimeMillis()-start;
    if (PrefDataUpdate.singleton().getPrefUpdateDetailValue() || PrefDataUpdate.singleton().getPrefUpdateValue())
        PrefDataUpdate.singleton().updateData(1,2,tagID,originatingEventId,end,"WBEAgent - "+ methodName);
    }
    
    /**
     * Method for WSE - WBE message transformation by processing the IBM WebSphere Sensor Event
     * and posting or local publishing it.
     *
     * @param event
     * @exception ReusableComponentException
     */
    public void publishToWBE(ISensorEvent event)
    throws ReusableComponentException 
    {
        // A single event gives a single packet: the properties are read, the location context is
        // added, the packet is generated, and it is then posted or published.
        String methodName ="publishToWBE";
        if(RUCLogger.singleton().isTraceEnabled())
            RUCLogger.singleton().traceEntry(this, methodName);
        
        try
        {
            String port = this.getAgentProperty(WBEPORT, WBESERVER_PORT);
            String url = this.getAgentProperty(WBEURL, WBESERVER);
            // Defaults to local, so without wbe.location this overload publishes over JMS while
            // the SensorEvents overload posts over HTTP.
            String where = this.getAgentProperty(WBELOCATION, LOCAL);
            String wbetopic = this.getAgentProperty(WBETOPIC, WBET_JNDI_NAME);
            String tempversion = getAgentProperty(WBEVERSION,"6.2");
            if (tempversion.equals("2.2"))
                this.version = "22";
            
            // Read here for the metadata override, but generateWBEXML reads it again and adds its
            // own fallbacks, so the name postMsg uses comes from that call.
            wbeEventName = event.getPayloadMetaData().getStringAttributeValue(WBEEVENTNAME);
            
            //if requested in plugin definition, place location context into the event
            String loccontext = this.getAgentProperty(WBELOCATIONCNTXT, "false");
            boolean context = Boolean.valueOf(loccontext).booleanValue();
            if (context) {
            Map<String,String> contxt = getPremisesContext().getLocationMetaData();
            if(contxt != null && !contxt.isEmpty()) {
                Set<Map.Entry<String, String>> keys = contxt.entrySet();
                Iterator itr = keys.iterator();
                while (itr.hasNext()) {
                     Map.Entry<String,String> entry = (Map.Entry<String, String>) itr.next();
                     event.getPayloadMetaData().addStringAttribute(entry.getKey(), entry.getValue());
                }
              }
            }
            
            String eventStr = this.generateWBEXML(event);
            if (RUCLogger.singleton().isTraceEnabled())
                RUCLogger.singleton().trace(this, methodName,"About to send packet to WBE: " + eventStr);
    
            //publish to WBE
            if (where != null) {
                if (where.equalsIgnoreCase(REMOTE)) {
                    postMsg(eventStr, url, port);
                } else {
                    publishMsg(wbetopic, eventStr);
                }
            }
            else
                throw new WBERUCException("There is a problem with WBE location(wbe.location) property");        
            
            if (RUCLogger.singleton().isTraceEnabled())
            RUCLogger.singleton().trace(this, methodName, WSEResourceLocator.singleton().getResourceBundle(
                RESOURCE_BUNDLE_NAME).getString("com.ibm.se.ruc.METHOD.CALLED"));                        
    
        }
    
        catch (NamingException e) {
            RUCLogger.singleton().exception(this, methodName, e); 
            throw new WBERUCException(e);
        }
        catch(SensorEventException e)   
        {
            RUCLogger.singleton().exception(this, methodName, e); 
            throw new WBERUCException(e);
        }
        catch(JMSException e)   
        {
            RUCLogger.singleton().exception(this, methodName, e);
            throw new WBERUCException(e);
        }
        finally
        {
            if (RUCLogger.singleton().isTraceEnabled())
            RUCLogger.singleton().traceExit(this, methodName);
        }

    }
	
    /**
     * Method to generate WBE proprietary XML for handling OSGi WSE events
     * 
     */	
    public String generateWBEXML(SensorEvents event) 
    throws ReusableComponentException 
    {
    // Converts a batch in three steps. It resolves the event name, stamps a rule time on each
    // event, then takes one route: external stylesheet, built-in conversion of the event XML, or
    // pass-through of supplied sensor XML. Last, every ~event in the packet is replaced by the
    // name.
    Long lstart = System.currentTimeMillis();
	String methodName ="generateWBEXML";
	if(RUCLogger.singleton().isTraceEnabled())
	    {
		RUCLogger.singleton().traceEntry(this, methodName);
		// The input is serialised only for the trace; if that fails the stack trace is printed and
		// conversion carries on.
		try
		    {
			RUCLogger.singleton().trace(this, methodName,
						    "The IBMSensorEvent in: >>> " + event.toXML());
		    }
		catch(SensorEventException e)
		    {
			e.printStackTrace();
		    }
	    }

	// Set only when this method writes its own connector start, so the matching close tag is
	// appended after the body.
	boolean localHeader = false;
	String result = null;
	String response = null;
	
	StringBuffer eventpacket =new StringBuffer();
	
	try {
        // A wbe.eventname field in the event's user data wins; otherwise the property is used,
        // with Asset_Observation as its default.
        Element eventName = event.getUserDataElement(true).getField (WBEEVENTNAME);
        if (eventName != null) 
            wbeEventName = (String)(eventName.value);
        else { //else use the configured event name
            wbeEventName = getAgentProperty(WBEEVENTNAME, DEFAULT_70_WBEEVENTNAME);
        }

	    getAgentProperty(TRANSFORM_USERDATA_FOR_WBE_RULES, "false");
	    
	    List<SensorEvent> wseEvent = event.getSensorEventList();
	    // Each SensorEvent in the input gets a ruletime field holding its event time as decimal
	    // text, for example 1500 becomes 1500 as a string; this changes the caller's objects and
	    // happens before any route is chosen.
	    for (SensorEvent e:wseEvent){
	        String ruletime = Long.toString(e.getEventTimeLong());
	        e.setField("ruletime", ruletime);
	    }
	    // Sensor XML carried by the batch selects the pass-through route, unless a stylesheet is
	    // configured; in that case the stylesheet is given this XML.
	    String strevent = event.getSensorXml();
	    // The stylesheet gets the carried sensor XML when there is any, otherwise the batch's own
	    // XML; its output becomes the body without further changes, apart from the final ~event
	    // replacement.
	    if (xslTransform != null && (!xslTransform.equalsIgnoreCase(NONE))) {
	        if(RUCLogger.singleton().isTraceEnabled())
            {
	          RUCLogger.singleton().trace(this, methodName,
            "We have an external transform to apply: >>> " + xslTransform);
            }
            XSLTConverter xconv = XSLTConverter.getInstance();
            if (strevent != null)
                result = xconv.toXMLString(strevent, xslTransform);
            else
                result = xconv.toXMLString(event.toXML(), xslTransform);
        }
	  //no external transform specified
	    else if (strevent == null) {
            String wseXML = event.toXML();
            // The wse: prefix is stripped from type attributes before the text is handed to the
            // conversion.
            wseXML = wseXML.replaceAll("wse:type=","type=");
            if(RUCLogger.singleton().isTraceEnabled())
                RUCLogger.singleton().trace(this, methodName,
                    "Sensor Event XML about to be converted : >>> " + wseXML);
            
            // Parameters are handed to the conversion in insertion order; system, timestamp and
            // loginfo carry the same trailer data that the template path writes itself in the
            // other generateWBEXML.
            Map<String,Object> paramMap = new LinkedHashMap<String,Object>();
            if (nameSpaceString != null) {
                // With namespaces configured, this method opens the connector itself with the
                // namespace-bearing start tag and tells the conversion so through
                // wbecustomnamespaces.
                localHeader=true;
                eventpacket.append(WBE_PACKET_CONNECTOR_START_70.replaceAll(USERNAMESPACE, nameSpaceString));
                paramMap.put("wbecustomnamespaces", "true");
            }
            // The local host address; if it cannot be resolved, the generic catch below wraps the
            // failure and no packet is produced.
            paramMap.put("system", InetAddress.getLocalHost().getHostAddress());
            paramMap.put("transform_for_rules", getAgentProperty(TRANSFORM_USERDATA_FOR_WBE_RULES, "false"));
            java.util.Date now = new java.util.Date();
            // Seconds precision in the JVM's default time zone with a numeric offset and no colon,
            // such as +0200; milliseconds are dropped. Every date in this class uses this same
            // pattern.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");          
            paramMap.put("timestamp",sdf.format(now).toString());
            paramMap.put("loginfo","Message Generated and sent by the WBE RUC");    
            // Event name and object prefix are passed only when set; with trace enabled the flag
            // trace=true is passed as well.
            if (wbeEventName != null)
                paramMap.put("wbeevent", wbeEventName);
            if (wbeObjectPrefix != null)
                paramMap.put("wbeobjectprefix", wbeObjectPrefix);
            if (RUCLogger.singleton().isTraceEnabled())
                paramMap.put("trace", "true"); //flag to output log messages
            // Compiled mode feeds the XML as UTF-8 bytes to a stream source and collects the
            // output in a StringWriter; interpreted mode passes the strings directly.
            if (compiledMode) {
                InputStream wseXML_is=null;
                wseXML_is=new ByteArrayInputStream(wseXML.getBytes("UTF-8"));
                StringWriter wbeXML = new StringWriter();
                WBEConversionUtil.runTransformation(new StreamSource(wseXML_is), new StreamResult(wbeXML), paramMap);
                if (wbeXML != null)
                    result = wbeXML.getBuffer().toString();
                else {
                    if (RUCLogger.singleton().isTraceEnabled())  
                        RUCLogger.singleton().trace(this, methodName, "Conversion returned a NULL result");                        
                }
            } else { //interpreted mode, string to string transformation
                result = WBEConversionUtil.runTransformation(wseXML, paramMap);
            }
        }
        else {
            // For the pass-through route a missing name is taken from the first tag. For text
            // starting with a Shipment element, the first less-than is at 0 and the first
            // greater-than at 9, so substring(1, 9) gives Shipment; without both brackets the name
            // is WBEEvent.
            if (wbeEventName == null) {
                int start = strevent.indexOf("<");
                int end = strevent.indexOf(">");
                if(start >= 0 && end > 0)
                    wbeEventName = strevent.substring(start+1, end);
                else
                    wbeEventName = WBEEVENT;
            }
            result=strevent;
        }
	} catch (UnsupportedEncodingException e) {
        RUCLogger.singleton().exception(this, methodName, e);
        throw new WBERUCException(e);
	}
    catch (Exception ex) {
        RUCLogger.singleton().exception(this, methodName, ex);
        throw new WBERUCException(ex);
    }
	
	// The body follows the connector start only when this method wrote one, and the close tag is
	// added only in that case.
	eventpacket.append(result);
	
	if (localHeader)
	    eventpacket.append(WBE_PACKET_CONNECTOR_CLOSE);
	// The final pass replaces every ~event, both in the connector start's default namespace and in
	// the converted body. With the default name, each ~event becomes Asset_Observation.
	response = eventpacket.toString().replaceAll(EVENT, wbeEventName);

	if (RUCLogger.singleton().isTraceEnabled())
	    RUCLogger.singleton().trace(this, methodName,
					"The WBE Packet out: >>> " + response);
	if (RUCLogger.singleton().isTraceEnabled())
	   RUCLogger.singleton().traceExit(this, methodName);
	
	// The timing record here needs the detail switch, whereas publishToWBE also accepts the
	// general switch.
	long end = System.currentTimeMillis()-lstart;
	if (PrefDataUpdate.singleton().getPrefUpdateDetailValue())
	    PrefDataUpdate.singleton().updateData(2,2,tagID,originatingEventId,end,"WBEAgent - "+methodName);
	return response;
    }
    
    /**
     * Method to generate WBE proprietary XML for handling OSGi WSE events
     * 
     */
    public String generateWBEXML(ISensorEvent event)
    throws ReusableComponentException
    {
        // Writes one ISensorEvent as a packet: an external stylesheet if one is configured,
        // otherwise a connector built from templates or the payload's own sensor XML.
        String methodName ="generateWBEXML";
        if(RUCLogger.singleton().isTraceEnabled())
        { 
            RUCLogger.singleton().traceEntry(this, methodName);
            RUCLogger.singleton().trace(this, methodName,"The IBMSensorEvent in: >>> " + event.toString());
        }
        String result = null;
     
        try {
            // Name priority: the metadata attribute wbe.eventname, then the wbe.eventname
            // property, then, on the template path only, a default chosen by payload type.
            wbeEventName=event.getPayloadMetaData().getStringAttributeValue(WBEEVENTNAME);
            if (wbeEventName == null)
                wbeEventName = getAgentProp(WBEEVENTNAME);
            // A stylesheet receives the event object itself, and its output is returned as is: no
            // XML declaration, trailer or ~event replacement is added.
            if (xslTransform != null && (!xslTransform.equalsIgnoreCase(NONE))) {
                XSLTConverter xconv = XSLTConverter.getInstance();
                result = xconv.toXMLString(event, xslTransform);
            } else { //no external transformation specified - use what we know about the event type to build the packet
                // The template path starts with an XML declaration, and each later step appends in
                // document order.
                StringBuffer eventpacket = new StringBuffer(
                    "<?xml version=\"1.0\" encoding=\"UTF-8\" ?>");
                IPayload payload = event.getPayload();
                String strevent = payload.getStringAttributeValue(XML);
                //if we don't have have XML, we need to interpret
                if(strevent == null) {
                    // For 62, ~usernamespace becomes the joined namespaces or a single space; the
                    // 22 start tag has no such token, so there the replace changes nothing.
                    if (nameSpaceString != null) {
                        eventpacket.append(getString("WBE_PACKET_CONNECTOR_START").replaceAll(USERNAMESPACE, nameSpaceString));
                    }
                    else
                        eventpacket.append(getString("WBE_PACKET_CONNECTOR_START").replaceAll(USERNAMESPACE, " "));
                  //see if this a special payload for the new WSE70 SensorEvents model
                    int payloadtype = this.getPayloadType(event.getPayload());
                     // The default name is set before each fragment builder runs, because the
                     // builders embed wbeEventName; a name from metadata or the property always
                     // beats the type default. Cases 3 to 13 share the base layout with one value
                     // field, 1 and 2 write tag reads, and any other payload uses the generic
                     // layout.
                     switch (payloadtype) {
                     case 1:
                         wbeEventName = wbeEventName==null? "WSE_PassiveRFIDTagRead":wbeEventName;
                         eventpacket.append(buildPassiveRFIDTagReadFragment(event));
                         break;
                     case 2:
                         wbeEventName = wbeEventName==null? "WSE_PassiveRFIDAggregatedTagRead":wbeEventName;
                         eventpacket.append(buildPassiveRFIDAggregatedTagReadFragment(event));
                         break;
                     case 3:
                         wbeEventName = wbeEventName==null? "WSE_Heartbeat":wbeEventName;
                         eventpacket.append(buildBaseIBMSensorEventFragment(event));
                         break;
                     case 4:
                         wbeEventName = wbeEventName==null? "WSE_AlertError":wbeEventName;
                         eventpacket.append(buildBaseIBMSensorEventFragment(event));
                         break;
                     case 5:
                         wbeEventName = wbeEventName==null? "WSE_AlertWarning":wbeEventName;
                         eventpacket.append(buildBaseIBMSensorEventFragment(event));
                         break;
                     case 6:
                         wbeEventName = wbeEventName==null? "WSE_AlertInfo":wbeEventName;
                         eventpacket.append(buildBaseIBMSensorEventFragment(event));
                         break;
                     case 7:
                         wbeEventName = wbeEventName==null? "WSE_PortalCommand":wbeEventName;
                         eventpacket.append(buildBaseIBMSensorEventFragment(event));
                         break;
                     case 8:
                         wbeEventName = wbeEventName==null? "WSE_Reload":wbeEventName;
                         eventpacket.append(buildBaseIBMSensorEventFragment(event));
                         break;
                     case 9:
                         wbeEventName = wbeEventName==null? "WSE_Restart":wbeEventName;
                         eventpacket.append(buildBaseIBMSensorEventFragment(event));
                         break;
                     case 10:
                         wbeEventName = wbeEventName==null? "WSE_ApplicationPing":wbeEventName;
                         eventpacket.append(buildBaseIBMSensorEventFragment(event));
                         break;
                     case 11:
                         wbeEventName = wbeEventName==null? "WSE_ApplicationPong":wbeEventName;
                         eventpacket.append(buildBaseIBMSensorEventFragment(event));
                         break;
                     case 12:
                         wbeEventName = wbeEventName==null? "WSE_PortalReport":wbeEventName;
                         eventpacket.append(buildBaseIBMSensorEventFragment(event));
                         break;
                     case 13:
                         wbeEventName = wbeEventName==null? "WSE_TagReadFeedback":wbeEventName;
                         eventpacket.append(buildBaseIBMSensorEventFragment(event));
                         break;
                     default:
                         wbeEventName = wbeEventName==null? "WSE_IBMSensorEvent":wbeEventName;
                         eventpacket.append(buildIBMSensorEventFragment(event));
                         break;
                     }
                    // After the bundle come the system, timestamp and loginfo elements and then
                    // the connector close; these are added only on the template path.
                    eventpacket.append(WBE_PACKET_CONNECTOR_SYSTEM.replaceAll("~system", InetAddress.getLocalHost().getHostAddress()));
                    java.util.Date now = new java.util.Date();
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");          
                    eventpacket.append(WBE_PACKET_CONNECTOR_TIMESTAMP.replaceAll(TIMESTAMP,sdf.format(now).toString()));
                    // An event of type tagread from source dock1 gives: An event of type: tagread
                    // has arrived from location: dock1. quoteReplacement keeps any dollar sign or
                    // backslash in those values literal, and xmlValue then escapes the whole
                    // sentence for XML.
                    String logstring = logmessage.replaceAll(EVENTTYPE, Matcher.quoteReplacement(event.getHeader().getEventType())).replaceAll(SOURCEID, Matcher.quoteReplacement(event.getHeader().getSourceId()));
                    eventpacket.append(WBE_PACKET_CONNECTOR_LOGINFO.replaceAll(LOGINFO, xmlValue(logstring)));
                    eventpacket.append(WBE_PACKET_CONNECTOR_CLOSE);
                } else { //old WSE model, sensor XML in the Payload
                    
                    //strevent is xml based, determine the desired event name from the XML - it is the start token
                    //of the message
                    if (wbeEventName == null) {
                        int start = strevent.indexOf("<");
                        int end = strevent.indexOf(">");
                        if(start >= 0 && end > 0)
                            wbeEventName = strevent.substring(start+1, end);
                        else
                            wbeEventName = WBEEVENT;
                    }
                    eventpacket.append(strevent);         
                }
                // Fills ~event in the connector start's namespace and wherever else it remains;
                // the fragments built above already used the same name, so they stay consistent
                // with it.
                result = eventpacket.toString().replaceAll(EVENT, wbeEventName);
            }
        } catch(SensorEventException e)   
        {
            // Sensor event and unknown host failures are logged and wrapped in WBERUCException.
            RUCLogger.singleton().exception(this, methodName, e); 
            throw new WBERUCException(e);
        }
       catch (UnknownHostException e) {
            RUCLogger.singleton().exception(this, methodName, e); 
            throw new WBERUCException(e);
        } 
        finally
        {
            if (RUCLogger.singleton().isTraceEnabled())
            RUCLogger.singleton().traceExit(this, methodName);
        }
        if(RUCLogger.singleton().isTraceEnabled())
            RUCLogger.singleton().trace(this, methodName,
                "The WBE Packet out: >>> " + result);
        
        return result;
    }
    
    /**
     * Generic layout for payloads of no known type. It writes a bundle named after the event
     * holding header and metadata objects whose element names include the event name (knownevent
     * false), then a payload object with the payload's fields. For the name Foo at version 62, the
     * header opens as IBMSE_Header_Foo.
     */
    private String buildIBMSensorEventFragment(ISensorEvent current)
    throws SensorEventException, WBERUCException
    {
        String methodName ="buildIBMSensorEventFragment";
        if(RUCLogger.singleton().isTraceEnabled())
        {
            RUCLogger.singleton().traceEntry(this, methodName);
        }
        String fragment = WBE_PACKET_EVENT_START.replaceAll(EVENT, wbeEventName);
        fragment = fragment.concat(buildHeader(current.getHeader(),false));
        fragment = fragment.concat(buildPayload_MetaData(current.getPayloadMetaData(),false));
        IPayload payload = current.getPayload();
        fragment = fragment.concat(buildPayloadFragment(payload));
        fragment = fragment.concat(WBE_PACKET_EVENT_CLOSE);
    
        if(RUCLogger.singleton().isTraceEnabled())
        {
            RUCLogger.singleton().traceExit(this, methodName);
        }
    
        return fragment;
    }
    
    /**
     * Layout for heartbeat, alert, command, reload, restart, ping, pong, report and feedback
     * payloads: fixed object names (knownevent true) and a base payload object holding only the
     * event group's value field.
     */
    private String buildBaseIBMSensorEventFragment(ISensorEvent current)
    throws WBERUCException, SensorEventException
    {
        String methodName ="buildBaseIBMSensorEventFragment";
        if(RUCLogger.singleton().isTraceEnabled())
        {
            RUCLogger.singleton().traceEntry(this, methodName);
        }
        String fragment = WBE_PACKET_EVENT_START.replaceAll(EVENT, wbeEventName);
        fragment = fragment.concat(buildHeader(current.getHeader(),true));
        fragment = fragment.concat(buildPayload_MetaData(current.getPayloadMetaData(),true));
        ISensorEventPayload payload = (ISensorEventPayload) current.getPayload();
        fragment = fragment.concat(buildBasePayloadFragment(payload));
        fragment = fragment.concat(WBE_PACKET_EVENT_CLOSE);
    
        if(RUCLogger.singleton().isTraceEnabled())
        {
            RUCLogger.singleton().traceExit(this, methodName);
        }
        return fragment;
    }
    
    /**
     * Single tag read: a fixed bundle name, fixed header and metadata objects, then one tag-read
     * object. The payload and the tag read are cast to the concrete types that getPayloadType
     * matched.
     */
    private String buildPassiveRFIDTagReadFragment(ISensorEvent current)
    throws WBERUCException, SensorEventException
    {
        String methodName ="buildPassiveRFIDTagReadFragment";
        if(RUCLogger.singleton().isTraceEnabled())
        {
            RUCLogger.singleton().traceEntry(this, methodName);
        }
        String fragment = WBE_PACKET_PASSIVERFIDTAGREAD_EVENT_START;
        fragment = fragment.concat(buildHeader(current.getHeader(),true));
        fragment = fragment.concat(buildPayload_MetaData(current.getPayloadMetaData(),true));
        PassiveRFIDTagReadPayload payload = (PassiveRFIDTagReadPayload) current.getPayload();
        PassiveRFIDTagRead tagread = (PassiveRFIDTagRead) payload.getTagRead();
        fragment = fragment.concat(buildTagReadFragment(tagread));    
        fragment = fragment.concat(WBE_PACKET_EVENT_CLOSE);
    
        if(RUCLogger.singleton().isTraceEnabled())
        {
            RUCLogger.singleton().traceExit(this, methodName);
        }
        return fragment;
    }
    
    /**
     * Aggregated reads work like a single read but write one tag-read object per entry of
     * getTagReads, in iteration order; an empty collection leaves only header and metadata. With
     * trace enabled, the growing fragment is traced after each stage.
     */
    private String buildPassiveRFIDAggregatedTagReadFragment(ISensorEvent current)
    throws WBERUCException, SensorEventException
    {
        String methodName ="buildPassiveRFIDAggregatedTagReadFragment";
        if(RUCLogger.singleton().isTraceEnabled())
        {
            RUCLogger.singleton().traceEntry(this, methodName);
        }
        String fragment = WBE_PACKET_PASSIVERFIDAGGREGATEDTAGREAD_EVENT_START;
        fragment = fragment.concat(buildHeader(current.getHeader(),true));
        if(RUCLogger.singleton().isTraceEnabled())
            RUCLogger.singleton().trace(this, methodName,
                    fragment);
        fragment = fragment.concat(buildPayload_MetaData(current.getPayloadMetaData(),true));
        if(RUCLogger.singleton().isTraceEnabled())
            RUCLogger.singleton().trace(this, methodName,
                    fragment);
        PassiveRFIDAggregatedTagReadPayload payload = (PassiveRFIDAggregatedTagReadPayload) current.getPayload();
        Iterator itr = payload.getTagReads().iterator();
        while (itr.hasNext())
            fragment = fragment.concat(buildTagReadFragment((PassiveRFIDTagRead)itr.next()));    
        fragment = fragment.concat(WBE_PACKET_EVENT_CLOSE);
        if(RUCLogger.singleton().isTraceEnabled())
            RUCLogger.singleton().trace(this, methodName,
                    fragment);
    
        if(RUCLogger.singleton().isTraceEnabled())
        {
            RUCLogger.singleton().traceExit(this, methodName);
        }
        return fragment;
    }
    
    /**
     * Payload object of the generic layout, opened with the event-named start tag. Fields come
     * either from all groups or, when there are none, from the payload's own attributes, never
     * from both.
     */
    private String buildPayloadFragment(IPayload payload)
    throws WBERUCException
    {
        String methodName ="buildPayloadFragment";
        if(RUCLogger.singleton().isTraceEnabled())
        {
            RUCLogger.singleton().traceEntry(this, methodName);
        }
        String fragment = getString("WBE_PACKET_SENSOREVENT_PAYLOAD_OBJECT_START_VAR").replaceAll(EVENT, wbeEventName);
        if (payload != null) {
            Collection<GenericGroup> groups = payload.getGroups();
            // With groups present, the attributes of every group are flattened into this one
            // object in group order. Group names are not written, so one attribute name appearing
            // in two groups gives two elements with that name.
            if (!groups.isEmpty()) {
                Iterator<GenericGroup> itr = groups.iterator();
                while (itr.hasNext()) {
                    IGenericGroup group = (IGenericGroup) itr.next();
                    Collection<IGenericAttribute> keys = group.getAttributes() == null ? new ArrayList<IGenericAttribute>() : group.getAttributes();
                    Iterator<IGenericAttribute> itr1 = keys.iterator();
                    while (itr1.hasNext()) {
                        IGenericAttribute attrib = itr1.next();
                        String key = attrib.getName();
                        Object value = attrib.getValue();
                        // Only String, Integer, Date, Boolean and Float map to field types. Long,
                        // Double, arrays and any other type are traced and left out; only strings
                        // are XML-escaped, since the other types print without special characters.
                        if (value instanceof String) {
                            fragment=fragment.concat(getString("WBE_PACKET_STRING_FIELD").replaceAll(NAME, key).replaceAll(VALUE, xmlValue((String) value)));
                        }
                        else if (value instanceof Integer) {
                            String newIntValue=((Integer)value).toString();
                            fragment=fragment.concat(getString("WBE_PACKET_INTEGER_FIELD").replaceAll(NAME, key).replaceAll(VALUE, newIntValue));
                        }
                        else if (value instanceof java.util.Date) {
                            java.util.Date now = (java.util.Date)value;
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");          
                            fragment=fragment.concat(getString("WBE_PACKET_DATETIME_FIELD").replaceAll(NAME, key).replaceAll(VALUE, sdf.format(now).toString()));
                        }
                        else if (value instanceof Boolean) {
                            String newBoolValue=((Boolean)value).toString();
                            fragment=fragment.concat(getString("WBE_PACKET_BOOLEAN_FIELD").replaceAll(NAME, key).replaceAll(VALUE, newBoolValue));
                        }
                        else if (value instanceof Float) {
                            String newFloatValue=((Float)value).toString();
                            fragment=fragment.concat(getString("WBE_PACKET_REAL_FIELD").replaceAll(NAME, key).replaceAll(VALUE, newFloatValue));
                        }
                        //other types (e.g. arrays) are not supported by WBE, ignore and log
                        else {
                            if (RUCLogger.singleton().isTraceEnabled())
                                RUCLogger.singleton().trace(this, methodName,"Payload key: "+key+" had value: "+value+". Value is of a type not supported by WBE.");
                        }
                    }
                }
            } else { //if we have no groups, process just the attributes
                // Without groups, the payload's own attributes follow the same type rules; a null
                // collection counts as empty and yields an object with no fields.
                Collection<IGenericAttribute> keys = payload.getAttributes() == null ? new ArrayList<IGenericAttribute>() : payload.getAttributes();
                Iterator<IGenericAttribute> itr1 = keys.iterator();
                while (itr1.hasNext()) {
                    IGenericAttribute attrib = itr1.next();
                    String key = attrib.getName();
                    Object value = attrib.getValue();
                    if (value instanceof String) {
                        fragment=fragment.concat(getString("WBE_PACKET_STRING_FIELD").replaceAll(NAME, key).replaceAll(VALUE, xmlValue((String) value)));
                    }
                    else if (value instanceof Integer) {
                        String newIntValue=((Integer)value).toString();
                        fragment=fragment.concat(getString("WBE_PACKET_INTEGER_FIELD").replaceAll(NAME, key).replaceAll(VALUE, newIntValue));
                    }
                    else if (value instanceof java.util.Date) {
                        java.util.Date now = (java.util.Date)value;
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");          
                        fragment=fragment.concat(getString("WBE_PACKET_DATETIME_FIELD").replaceAll(NAME, key).replaceAll(VALUE, sdf.format(now).toString()));
                    }
                    else if (value instanceof Boolean) {
                        String newBoolValue=((Boolean)value).toString();
                        fragment=fragment.concat(getString("WBE_PACKET_BOOLEAN_FIELD").replaceAll(NAME, key).replaceAll(VALUE, newBoolValue));
                    }
                    else if (value instanceof Float) {
                        String newFloatValue=((Float)value).toString();
                        fragment=fragment.concat(getString("WBE_PACKET_REAL_FIELD").replaceAll(NAME, key).replaceAll(VALUE, newFloatValue));
                    }
                    //other types (e.g. arrays) are not supported by WBE, ignore and log
                    else {
                        if (RUCLogger.singleton().isTraceEnabled())
                            RUCLogger.singleton().trace(this, methodName,"Payload key: "+key+" had value: "+value+". Value is of a type not supported by WBE.");
                    }
                }
            }
        }
        // For 62 the close tag repeats the event name, matching the start; 22 uses the generic
        // object close. A null payload still gives an empty object that is opened and then closed.
        if (this.version.equals("62"))
            fragment=fragment.concat(WBE_PACKET_SENSOREVENT_PAYLOAD_OBJECT_CLOSE_VAR_62.replaceAll(EVENT, wbeEventName));
        else
            fragment=fragment.concat(WBE_PACKET_OBJECT_CLOSE);
    
        if(RUCLogger.singleton().isTraceEnabled())
        {
            RUCLogger.singleton().traceExit(this, methodName);
        }
    
        return fragment;
    }
    
    
    /**
     * Base payload object for the known non-tag-read types; a null payload gives an object that is
     * opened and closed empty.
     */
    private String buildBasePayloadFragment(ISensorEventPayload payload)
    throws WBERUCException, SensorEventException
    {
        String methodName ="buildBasePayloadFragment";
        if(RUCLogger.singleton().isTraceEnabled())
        {
            RUCLogger.singleton().traceEntry(this, methodName);
        }
        String fragment = getString("WBE_PACKET_SENSOREVENT_BASE_PAYLOAD_OBJECT_START");
        if (payload != null) {
            // The string attribute value is looked up in the payload's event group and written as
            // a String field of the same name.
            fragment = fragment.concat(getString("WBE_PACKET_STRING_FIELD").replaceAll(NAME, VALUEKEY).replaceAll(VALUE, xmlValue(payload.getEventGroup().getStringAttributeValue(VALUEKEY))));
        }
        if (this.version.equals("62"))
            fragment=fragment.concat(WBE_PACKET_SENSOREVENT_BASE_PAYLOAD_OBJECT_CLOSE_62);
        else
            fragment=fragment.concat(WBE_PACKET_OBJECT_CLOSE);
        if(RUCLogger.singleton().isTraceEnabled())
        {
            RUCLogger.singleton().traceExit(this, methodName);
        }
    
        return fragment;
    }
    
    /**
     * Fixed field order: count and antenna as integers, then discovered as a date-time built from
     * its long value, then reader, tag URI, id URI, raw URI and tag id, each of these written only
     * when non-null. For 62 the object closes with its own named tag.
     */
    private String buildTagReadFragment(PassiveRFIDTagRead tagread)
    throws WBERUCException, SensorEventException
    {
        String methodName ="buildTagReadFragment";
        if(RUCLogger.singleton().isTraceEnabled())
        {
            RUCLogger.singleton().traceEntry(this, methodName);
        }
        String fragment = getString("WBE_PACKET_SENSOREVENT_PASSIVERFIDTAGREAD_OBJECT_START");
        // The tag is cast to EPCTag because the URI forms and the tag id are read through that
        // type.
        EPCTag tag = (EPCTag)tagread.getTag();
        fragment=fragment.concat(getString("WBE_PACKET_INTEGER_FIELD").replaceAll(NAME, COUNT).replaceAll(VALUE, Integer.valueOf(tagread.getCount()).toString()));
        fragment=fragment.concat(getString("WBE_PACKET_INTEGER_FIELD").replaceAll(NAME, ANTENNA).replaceAll(VALUE, Integer.valueOf(tagread.getAntenna()).toString()));
        java.util.Date now = new Date(tagread.getDiscovered());
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");          
        fragment=fragment.concat(getString("WBE_PACKET_DATETIME_FIELD").replaceAll(NAME, DISCOVERED).replaceAll(VALUE, sdf.format(now).toString()));
        if (tagread.getReaderID()!=null)
            fragment=fragment.concat(getString("WBE_PACKET_STRING_FIELD").replaceAll(NAME, READER).replaceAll(VALUE, xmlValue(tagread.getReaderID())));
        if (tag.getAsTagURI()!=null)
            fragment=fragment.concat(getString("WBE_PACKET_STRING_FIELD").replaceAll(NAME, TAGURI).replaceAll(VALUE, xmlValue(tag.getAsTagURI())));
        if (tag.getAsIDURI()!=null)
            fragment=fragment.concat(getString("WBE_PACKET_STRING_FIELD").replaceAll(NAME, TAGIDURI).replaceAll(VALUE, xmlValue(tag.getAsIDURI())));
        if (tag.getAsRawURI()!=null)
            fragment=fragment.concat(getString("WBE_PACKET_STRING_FIELD").replaceAll(NAME, RAWURI).replaceAll(VALUE, xmlValue(tag.getAsRawURI())));
        if (tag.getTagID()!=null)
            fragment=fragment.concat(getString("WBE_PACKET_STRING_FIELD").replaceAll(NAME, TAGID).replaceAll(VALUE, xmlValue(tag.getTagID())));
        if (this.version.equals("62"))
            fragment=fragment.concat(WBE_PACKET_SENSOREVENT_PASSIVERFIDTAGREAD_OBJECT_CLOSE_62);
        else
            fragment=fragment.concat(WBE_PACKET_OBJECT_CLOSE);
        if(RUCLogger.singleton().isTraceEnabled())
            RUCLogger.singleton().trace(this, methodName,
                    fragment);
    
        if(RUCLogger.singleton().isTraceEnabled())
        {
            RUCLogger.singleton().traceExit(this, methodName);
        }
        return fragment;
    }
    
    /**
     * knownevent chooses between the fixed header object name and one carrying the event name; the
     * 62 close tag is chosen to match, while 22 uses the generic close.
     */
    private String buildHeader(IHeader header, boolean knownevent)
    throws WBERUCException, SensorEventException
    {
        String methodName ="buildHeader";
        if(RUCLogger.singleton().isTraceEnabled())
        {
            RUCLogger.singleton().traceEntry(this, methodName);
        }
        String fragment;
        if (knownevent)
            fragment = getString("WBE_PACKET_SENSOREVENT_HEADER_OBJECT_START");
        else
            fragment = getString("WBE_PACKET_SENSOREVENT_HEADER_OBJECT_START_VAR").replaceAll(EVENT, wbeEventName);
        // The seven optional string fields are written in this fixed order and only when non-null;
        // each value is XML-escaped.
        if (header.getOriginatingEventId() != null)
            fragment = fragment.concat(getString("WBE_PACKET_STRING_FIELD").replaceAll(NAME, ORIGINATINGEVENTID).replaceAll(VALUE, xmlValue(header.getOriginatingEventId())));
        
        if (header.getAssetId() != null)
                fragment = fragment.concat(getString("WBE_PACKET_STRING_FIELD").replaceAll(NAME, ASSETID).replaceAll(VALUE, xmlValue(header.getAssetId())));
        
        if (header.getEventId() != null)
                fragment = fragment.concat(getString("WBE_PACKET_STRING_FIELD").replaceAll(NAME, EVENTID).replaceAll(VALUE, xmlValue(header.getEventId())));
            
        if (header.getSourceId() != null)
                fragment = fragment.concat(getString("WBE_PACKET_STRING_FIELD").replaceAll(NAME, SOURCEID).replaceAll(VALUE, xmlValue(header.getSourceId())));
    
        if (header.getTargetId() != null)
                fragment = fragment.concat(getString("WBE_PACKET_STRING_FIELD").replaceAll(NAME, TARGETID).replaceAll(VALUE, xmlValue(header.getTargetId())));
    
        if (header.getEventType() != null)
            fragment = fragment.concat(getString("WBE_PACKET_STRING_FIELD").replaceAll(NAME, EVENTTYPE).replaceAll(VALUE, xmlValue(header.getEventType())));
            
        if (header.getGeoLocation() != null)
                fragment = fragment.concat(getString("WBE_PACKET_STRING_FIELD").replaceAll(NAME, GEOLOCATION).replaceAll(VALUE, xmlValue(header.getGeoLocation())));
        
        // ibmseversion is always the literal 6.1, whatever wbe.version is set to; priority and
        // dateTime, which follow, are always written.
        fragment = fragment.concat(getString("WBE_PACKET_STRING_FIELD").replaceAll(NAME, IBMSEVERSION).replaceAll(VALUE, "6.1"));
        //The SensorEvent Model treats Priority as an int
        fragment = fragment.concat(getString("WBE_PACKET_INTEGER_FIELD").replaceAll(NAME, PRIORITY).replaceAll(VALUE, Integer.valueOf(header.getPriority()).toString()));
        //convert dateTime to string format
        java.util.Date now = new Date(header.getDateTime());
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");          
        fragment = fragment.concat(getString("WBE_PACKET_DATETIME_FIELD").replaceAll(NAME, DATETIME).replaceAll(VALUE, sdf.format(now).toString()));
        // The 62 close must match the start tag chosen above: the fixed name for known events, the
        // event-named one otherwise.
        if (this.version.equals("62")) {
            if (knownevent)
                fragment = fragment.concat(WBE_PACKET_SENSOREVENT_HEADER_OBJECT_CLOSE_62);
            else
                fragment = fragment.concat(WBE_PACKET_SENSOREVENT_HEADER_OBJECT_CLOSE_VAR_62);
        }else {
            fragment = fragment.concat(WBE_PACKET_OBJECT_CLOSE);
        }
        
        
        if(RUCLogger.singleton().isTraceEnabled())
            RUCLogger.singleton().trace(this, methodName,
                    fragment);
    
        if(RUCLogger.singleton().isTraceEnabled())
        {
            RUCLogger.singleton().traceExit(this, methodName);
        }
    
        return fragment;
    }
    
    /**
     * Metadata object: scalar attributes become fields inside it, while array attributes are
     * collected and written afterwards as separate objects, one per element.
     */
    private String buildPayload_MetaData(IPayloadMetaData metadata, boolean knownevent)
    throws WBERUCException
    {
        String methodName ="buildPayload_MetaData";
        if(RUCLogger.singleton().isTraceEnabled())
        {
            RUCLogger.singleton().traceEntry(this, methodName);
        }
        String fragment;
        if (knownevent)
            fragment = getString("WBE_PACKET_SENSOREVENT_METADATA_OBJECT_START");
        else
            fragment = getString("WBE_PACKET_SENSOREVENT_METADATA_OBJECT_START_VAR").replaceAll(EVENT, wbeEventName);
        //array values get separate fragments - collect them and build them up at the end
        HashMap<String,Object> arrayMap = new HashMap<String,Object>();
        // A null attribute collection counts as empty, which gives a metadata object with no
        // fields.
        Collection<?> keys = metadata.getAttributes() == null ? new ArrayList<IGenericAttribute>() : metadata.getAttributes();
        Iterator<?> itr = keys.iterator();
        while (itr.hasNext()) {
            IGenericAttribute attrib = (IGenericAttribute)itr.next();
            String key = attrib.getName();
            // The wbe.eventname attribute is skipped, in any case, because it has already been
            // used as the event name and is not repeated as a field.
            if(key.equalsIgnoreCase(WBEEVENTNAME))
                continue; //already processed
            Object value = attrib.getValue();
            // Scalars of the five supported types are written at once; arrays of those types go to
            // arrayMap, and other values, Long and Double included, are traced and left out.
            if (value instanceof String) {
                fragment=fragment.concat(getString("WBE_PACKET_STRING_FIELD").replaceAll(NAME, key).replaceAll(VALUE, xmlValue((String) value)));
            }
            //String array handling
            else if (value instanceof String[]) {
                arrayMap.put(key, value);
            }
            else if (value instanceof Integer) {
                String newIntValue=((Integer)value).toString();
                fragment=fragment.concat(getString("WBE_PACKET_INTEGER_FIELD").replaceAll(NAME, key).replaceAll(VALUE, newIntValue));
            }
            //Integer array handling
            else if (value instanceof Integer[]) {
                arrayMap.put(key, value);
            }
            else if (value instanceof java.util.Date) {
                java.util.Date now = (java.util.Date)value;
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");          
                fragment=fragment.concat(getString("WBE_PACKET_DATETIME_FIELD").replaceAll(NAME, key).replaceAll(VALUE, sdf.format(now).toString()));
            }
            //DateTime array handling
            else if (value instanceof java.util.Date[]) {
                arrayMap.put(key, value);
            }
            else if (value instanceof Boolean) {
                String newBoolValue=((Boolean)value).toString();
                fragment=fragment.concat(getString("WBE_PACKET_BOOLEAN_FIELD").replaceAll(NAME, key).replaceAll(VALUE, newBoolValue));
            }
            //Boolean array handling
            else if (value instanceof Boolean[]) {
                arrayMap.put(key, value);
            }
            else if (value instanceof Float) {
                String newFloatValue=((Float)value).toString();
                fragment=fragment.concat(getString("WBE_PACKET_REAL_FIELD").replaceAll(NAME, key).replaceAll(VALUE, newFloatValue));
            }
            //Float array handling
            else if (value instanceof Float[]) {
                arrayMap.put(key, value);
            }
            else {
                if (RUCLogger.singleton().isTraceEnabled())
                    RUCLogger.singleton().trace(this, methodName,"Payload key: "+key+" had value: "+value+". Value is of a type not supported by WBE.");
            }
        }
        
        // The else at the end belongs to the outer version check: 62 picks the named close for
        // known or event-named objects, and 22 takes the generic close.
        if (this.version.equals("62"))
            if (knownevent)
                fragment=fragment.concat(WBE_PACKET_SENSOREVENT_METADATA_OBJECT_CLOSE_62);
                else
                    fragment=fragment.concat(WBE_PACKET_SENSOREVENT_METADATA_OBJECT_CLOSE_VAR_62);
        else
            fragment=fragment.concat(WBE_PACKET_OBJECT_CLOSE);
        if(RUCLogger.singleton().isTraceEnabled())
            RUCLogger.singleton().trace(this, methodName,
                    fragment);
        if(RUCLogger.singleton().isTraceEnabled())
        {
            RUCLogger.singleton().traceExit(this, methodName);
        }
        // The array fragments are added only after the metadata object has been closed: buildArrays
        // appends them to the fragment and returns it.
        return arrayMap.isEmpty() ? fragment : buildArrays(arrayMap, fragment, knownevent);
    }
    
    /**
     * Appends one fragment per array attribute in HashMap iteration order, which need not follow
     * the order of the attributes in the metadata.
     */
    private String buildArrays(HashMap<String,Object> arrayTable, String fragment, boolean knownevent) throws WBERUCException {
        Set<Map.Entry<String,Object>> keys = arrayTable.entrySet();
        Iterator<Map.Entry<String, Object>> itr = keys.iterator();
        while (itr.hasNext()) {
            Map.Entry<String,Object> entry = itr.next();
            String packet = buildArrayFragment(entry.getKey(), entry.getValue(), knownevent);
            if (packet != null)
                fragment = fragment.concat(packet);
        }
        return fragment;
    }
    
    /**
     * Writes each array element as its own object. For name zones, String values A and B, a known
     * event and version 62, the result is an IBMSE_PayloadMetaData_zones object holding a zones
     * field with A, then a second such object holding B.
     */
    private String buildArrayFragment(String name, Object value, boolean knownevent) throws WBERUCException {
        String methodName ="buildArrayFragment";
        if(RUCLogger.singleton().isTraceEnabled()){
            RUCLogger.singleton().traceEntry(this, methodName);
        }
        String endstring=null;
        String fragment=null;
        String startstring;
        if(knownevent)
            startstring = getString("WBE_PACKET_SENSOREVENT_METADATA_ARRAY_OBJECT_START").replaceAll(NAME, name);
        else
            startstring = getString("WBE_PACKET_SENSOREVENT_METADATA_ARRAY_OBJECT_START_VAR").replaceAll(NAME, name).replaceAll(EVENT, wbeEventName);
        // The closing tag must mirror the start tag: for 62 the same name and event substitutions
        // are applied to the matching close, and 22 uses the generic close.
        if(this.version.equals("62")){
            if(knownevent)
                endstring =WBE_PACKET_SENSOREVENT_METADATA_ARRAY_OBJECT_CLOSE_62.replaceAll(NAME, name);
            else
                endstring =WBE_PACKET_SENSOREVENT_METADATA_ARRAY_OBJECT_CLOSE_VAR_62.replaceAll(NAME, name).replaceAll(EVENT, wbeEventName);
        }else{
            endstring = WBE_PACKET_OBJECT_CLOSE;
        }
        fragment = startstring;
        // buildPayload_MetaData collects exactly these five array types; each branch repeats the
        // start tag before every element after the first.
        if (value instanceof String[]) {
            String[] valueStr = (String[])value;
            int size = valueStr.length;
            for (int i=0; i<size; i++) {
                if(i>0)
                    fragment = fragment.concat(startstring); //reapply the prefix tags
                // Each element is wrapped in its own start and end object, so an array of three
                // values produces three objects.
                fragment = fragment.concat(getString("WBE_PACKET_STRING_FIELD").replaceAll(NAME, name).replaceAll(VALUE, xmlValue(valueStr[i])));
                fragment = fragment.concat(endstring);
            }
            if(RUCLogger.singleton().isTraceEnabled())
                RUCLogger.singleton().traceExit(this, methodName);
            return fragment;
        }
        else if (value instanceof Float[]) {
            Float[] valueFlt = (Float[])value;
            int size = valueFlt.length;
            for (int i=0; i<size; i++) {
                if(i>0)
                    fragment = fragment.concat(startstring); //reapply the prefix tags
                String newFloatValue=valueFlt[i].toString();
                fragment = fragment.concat(getString("WBE_PACKET_REAL_FIELD").replaceAll(NAME, name).replaceAll(VALUE, newFloatValue));
                fragment = fragment.concat(endstring);
            }
           if(RUCLogger.singleton().isTraceEnabled())
                RUCLogger.singleton().traceExit(this, methodName);
            return fragment;
        }
        else if (value instanceof Integer[]) {
            Integer[] valueInt = (Integer[])value;
            int size = valueInt.length;
            for (int i=0; i<size; i++) {
                if(i>0)
                    fragment = fragment.concat(startstring); //reapply the prefix tags
                String newIntValue = valueInt[i].toString();
                fragment = fragment.concat(getString("WBE_PACKET_INTEGER_FIELD").replaceAll(NAME, name).replaceAll(VALUE, newIntValue));
                fragment = fragment.concat(endstring);
            }
            if(RUCLogger.singleton().isTraceEnabled())
                RUCLogger.singleton().traceExit(this, methodName);
            return fragment;
        }
        else if (value instanceof java.util.Date[]) {
            java.util.Date[] valueDte = (java.util.Date[])value;
            int size = valueDte.length;
            for (int i=0; i<size; i++) {
                if(i>0)
                    fragment = fragment.concat(startstring); //reapply the prefix tags
                java.util.Date now = valueDte[i];
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");          
                fragment = fragment.concat(getString("WBE_PACKET_DATETIME_FIELD").replaceAll(NAME, name).replaceAll(VALUE, sdf.format(now).toString()));
                fragment = fragment.concat(endstring);
            }
            if(RUCLogger.singleton().isTraceEnabled())
                RUCLogger.singleton().traceExit(this, methodName);
            return fragment;
        }
        else if (value instanceof Boolean[]) {
            Boolean[] valueBool = (Boolean[])value;
            int size = valueBool.length;
            for (int i=0; i<size; i++) {
                if(i>0)
                    fragment = fragment.concat(startstring); //reapply the prefix tags
                String newBoolValue=valueBool[i].toString();
                fragment = fragment.concat(getString("WBE_PACKET_BOOLEAN_FIELD").replaceAll(NAME, name).replaceAll(VALUE, newBoolValue));
                fragment = fragment.concat(endstring);
            }
            if(RUCLogger.singleton().isTraceEnabled())
                RUCLogger.singleton().traceExit(this, methodName);
            return fragment;
        }
        return fragment;
    
    }
    
    
    
    /**
     * Sends one packet as a JMS text message: the factory comes from the fixed JNDI name and the
     * destination from topicName. The session is non-transacted with automatic acknowledgement,
     * and delivery is non-persistent.
     */
    private int publishMsg(String topicName, String msg) throws NamingException, JMSException
    {
	String methodName ="publishMsg";
	if(RUCLogger.singleton().isTraceEnabled())
	    RUCLogger.singleton().traceEntry(this, methodName);
	
    InitialContext initCtx = new InitialContext();
    ConnectionFactory qcf = (ConnectionFactory) initCtx.lookup(WBECF_JNDI_NAME);
    Destination t = (Destination) initCtx.lookup(topicName);

    // A new connection is opened for each packet; sending needs no start call, as that only
    // concerns receiving.
    Connection connection =  qcf.createConnection(); 
    Session session = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);				
    MessageProducer topicSender = session.createProducer(t);

    TextMessage outMessage = session.createTextMessage(); 
    outMessage.setText(msg);
    outMessage.setJMSDestination(t);
    topicSender.setDeliveryMode(DeliveryMode.NON_PERSISTENT);
	
    if (RUCLogger.singleton().isTraceEnabled())   	
	RUCLogger.singleton().trace(this, methodName, "Sending Message: " + msg);
    
    topicSender.send(outMessage);

    if (RUCLogger.singleton().isTraceEnabled())   	
	RUCLogger.singleton().trace(this, methodName, "Message sent");

	// Closing the connection also closes its session and producer, as JMS specifies.
	connection.close(); 
	
	if(RUCLogger.singleton().isTraceEnabled())
	    RUCLogger.singleton().traceExit(this, methodName);
	// The return value is always 0; failures surface only as NamingException or JMSException.
	return 0;
    }
    
    private boolean localPublish(String topicName, String strMessage, Map messageProperties) {
	String methodName ="localPublish";

	boolean result = true;
	TopicConnection topicConnection = null;
	TopicSession pubSession = null;
	TopicPublisher publisher = null;

	try {
	    JmsTopicConnectionFactory jmsTCF = JmsFactoryFactory.getInstance().createTopicConnectionFactory();
	    jmsTCF.setBusName(WBEAgent.IBMSENSOREVENT_BUS_NAME);
	    topicConnection = jmsTCF.createTopicConnection();
	    pubSession = topicConnection.createTopicSession(false, Session.AUTO_ACKNOWLEDGE);
	    JmsTopic topic = JmsFactoryFactory.getInstance().createTopic(topicName);
	    topic.setTopicSpace(WBEAgent.IBMSENSOREVENT_TOPIC_SPACE_NAME);
	    publisher = pubSession.createPublisher(topic);

	    topicConnection.start();
	    TextMessage message = pubSession.createTextMessage();

	    if(messageProperties != null) {
		Iterator<Map.Entry<String, Object>> it = messageProperties.entrySet().iterator();
		while (it.hasNext()) {
		    Map.Entry entry = (Map.Entry) it.next();
		    if(entry.getKey() instanceof String) {
			if(entry.getValue() instanceof String) {
			    message.setStringProperty((String)entry.getKey(), (String)entry.getValue());
			} else {
			    message.setObjectProperty((String)entry.getKey(), entry.getValue());
	        	}
		    }
	        }
	    }
	    if (RUCLogger.singleton().isTraceEnabled())  { 
	        RUCLogger.singleton().trace(this, methodName, "trying to localPubish: " + strMessage);
	    }
	    message.setText(strMessage);
	    publisher.publish(message);
	    if (RUCLogger.singleton().isTraceEnabled()) 
	        RUCLogger.singleton().trace(this, methodName, "finished localPubish: " + strMessage);

	} 
	catch (Exception e) {
	    RUCLogger.singleton().exception(this, methodName, e);
	    result = false;
	}
	finally {

	    try {
		if(publisher != null) {
		    publisher.close();
		}
		if(pubSession != null) {
		    pubSession.close();
		}
		if(topicConnection != null) {
		    topicConnection.close();
		}
	    } catch (Exception e) {
		result = false;
		RUCLogger.singleton().exception(this, methodName, e);
		}
	}

	return result;
	}
	
    /**
     * Posts one packet over HTTP to the servlet path on the configured host, with the event name
     * appended to the url when known.
     */
    private void postMsg(String xmldata, String httpurl, String httpPort) throws WBERUCException {
        String methodName ="postMsg";
        // Null arguments fall back to the default port and host.
        String port = (httpPort==null)?WBESERVER_PORT:httpPort;
        String wbeurl = (httpurl==null)?WBESERVER:httpurl;
        try {
            //make sure specified address has a port
            int startpt = wbeurl.indexOf(COLON);
            if (wbeurl.indexOf(COLON, startpt + 1) < 0)
                wbeurl = wbeurl + COLON + port;
            wbeurl = wbeurl + WBESERVER_URI;
            // The event name set by the preceding generateWBEXML call becomes the last path
            // segment.
            if (wbeEventName != null)
                wbeurl = wbeurl + SLASH + wbeEventName;
            URLConnection uc = new URL(wbeurl).openConnection();
            if (RUCLogger.singleton().isTraceEnabled())  
                RUCLogger.singleton().trace(this, methodName, "Have Connection for posting message to wbeurl: " + wbeurl);
            // Output must be enabled before getOutputStream, and the packet is sent as text/xml.
            uc.setRequestProperty("Content-Type", "text/xml");
            uc.setDoOutput(true);
            uc.setDoInput(true);
            uc.setAllowUserInteraction(false);
        
            DataOutputStream dos = new DataOutputStream(uc.getOutputStream());
            // The body is the event= prefix followed by the packet.
            xmldata = WBEPREFIX+xmldata;
            dos.writeBytes(xmldata);
            if (RUCLogger.singleton().isTraceEnabled())  
                RUCLogger.singleton().trace(this, methodName, "Data posted: " + xmldata);
            dos.close();
            // Get response data.
            DataInputStream dis = new DataInputStream(uc.getInputStream());
            String nextline;
            if (RUCLogger.singleton().isTraceEnabled()) { 
                RUCLogger.singleton().trace(this, methodName, "Repsonse from WBE post: ");
                while ((nextline = dis.readLine()) != null)
                    RUCLogger.singleton().trace(this, methodName, nextline);
            }
            dis.close();
        } catch (Exception e) {
            RUCLogger.singleton().exception(this, methodName, e);
            throw new WBERUCException(e);
        }
    }
    
    /**
     * Maps the payload class to the case numbers of the switch in generateWBEXML; the checks run
     * in order, the first match wins, and any other payload, or null, gives 0, which selects the
     * generic layout.
     */
    private int getPayloadType(IPayload payload) {
        int result = 0;
        if (payload instanceof PassiveRFIDTagReadPayload)
            result = 1;
        else if (payload instanceof PassiveRFIDAggregatedTagReadPayload)
            result = 2;
        else if (payload instanceof HeartbeatPayload)
            result = 3;
        else if (payload instanceof AlertErrorPayload)
            result = 4;
        else if (payload instanceof AlertWarningPayload)
            result = 5;
        else if (payload instanceof AlertInfoPayload)
            result = 6;
        else if (payload instanceof PortalCommandPayload)
            result = 7;
        else if (payload instanceof ReloadPayload)
            result = 8;
        else if (payload instanceof RestartPayload)
            result = 9;
        else if (payload instanceof ApplicationPingPayload)
            result = 10;
        else if (payload instanceof ApplicationPongPayload)
            result = 11;
        else if (payload instanceof PortalReportPayload)
            result = 12;
        else if (payload instanceof TagReadFeedbackPayload)
            result = 13;
        return result;
    }

    /**
     * Escapes the five XML special characters, then applies Matcher.quoteReplacement, because
     * every caller passes the result as a replaceAll replacement. For example a&b$ becomes
     * a&amp;b\$ here, and a&amp;b$ once inserted.
     */
    private static String xmlValue(String value) {
        StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            switch (c) {
            case '&': sb.append("&amp;"); break;
            case '<': sb.append("&lt;"); break;
            case '>': sb.append("&gt;"); break;
            case '"': sb.append("&quot;"); break;
            case '\'': sb.append("&apos;"); break;
            default: sb.append(c);
            }
        }
        return Matcher.quoteReplacement(sb.toString());
    }

    /**
     * Looks up key plus an underscore plus version: WBE_PACKET_STRING_FIELD with version 62 reads
     * WBE_PACKET_STRING_FIELD_62. An unknown key throws WBERUCException listing the whole map.
     */
    private String getString(String key) throws WBERUCException {
        String result = null;
        result = strMap.get(key+"_"+this.version);
        if (result == null)
            throw new WBERUCException("Invalid request for a string during WBE conversion - string: "+key+" in map: "+strMap);
        return result;
    }

}
