/*
 * Builds Common Base Event XML text from sensor events by filling MessageFormat templates held as
 * string constants, one CBE per asset. There are two entry paths: an ISensorEvent with a list or a
 * map of assets, where map keys select a tag read from an aggregated RFID payload, and a
 * SensorEvents with parallel lists of subjects and assets. Each CBE wraps an asset event built
 * from four fragments: header, payload metadata, payload and asset, each produced by its own
 * create method. Each fragment is then stamped with a creation time shared by the whole batch and
 * a freshly generated instance id, and all CBEs are concatenated inside one outer element. The
 * only instance state is the logger; every create method traces entry and exit, and most of them
 * log exceptions and return null instead of rethrowing.
 */
package com.ibm.se.ruc.utils.bae;

import com.ibm.se.cmn.utils.logger.RUCLogger;
import com.ibm.se.mdl.sdo.SDOHelper;
import com.ibm.se.mdl.sdo.SensorEvents;
import com.ibm.se.mdl.sdo.Subject;
import com.ibm.se.ruc.utils.assets.Asset;
import com.ibm.sensorevent.model.IPayload;
import com.ibm.sensorevent.model.IPayloadMetaData;
import com.ibm.sensorevent.model.ISensorEvent;
import com.ibm.sensorevent.model.converter.ConverterException;
import com.ibm.sensorevent.model.generic.GenericUtils;
import com.ibm.sensorevent.model.generic.IGenericAttribute;
import com.ibm.sensorevent.model.payload.EPCTag;
import com.ibm.sensorevent.model.payload.PassiveRFIDAggregatedTagReadPayload;
import com.ibm.sensorevent.model.payload.PassiveRFIDTagRead;
import com.ibm.sensorevent.model.payload.PassiveRFIDTagReadPayload;
import com.ibm.sensorevent.uuid.UUID;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Instances are obtained through getInstance or a subclass constructor, because the no-argument
 * constructor is private.
 */
public class BAEConverter {

  private static final long serialVersionUID = 1L;

  public static final String COPYRIGHT = "Licensed Materials - Property of IBM "
      + "5724-Y62 WebSphere Sensor Events "
      + "(c) Copyright IBM Corp. 2009-2010  All rights reserved."
      + " US Government Users Restricted Rights - Use, duplication or "
      + "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

  /**
   * Written into the wse:version attribute of asset events built from ISensorEvent input, which
   * use the XML_ASSET_EVENT_6_2 template.
   */
  public static final String VERSION = "6.2";

  /**
   * Written into the wse:version attribute of asset events built from SensorEvents input, which
   * use the XML_ASSET_EVENT template.
   */
  public static final String SDO_VERSION = "7.0";

  /**
   * logger
   */
  protected RUCLogger logger = (RUCLogger) RUCLogger.singleton();

  // BAEMessage:
  // arg0 = Common Base Event
  public static final String XML_CBES =
      "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
          + "<cbe:CommonBaseEvents "
          + "xmlns:cbe=\"http://www.ibm.com/AC/commonbaseevent1_0_1\" "
          + "xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" "
          + "xsi:schemaLocation=\"http://www.ibm.com/AC/commonbaseevent1_0_1 commonbaseevent1_0_1.xsd\">\n"
          + "{0}</cbe:CommonBaseEvents>\n";

  // CBE:
  // arg0 = Creation Time
  // arg1 = Global Instance Id (UUID)
  // arg2 = Asset Event
  public static final String XML_CBE =
      "\t<cbe:CommonBaseEvent creationTime=\"{0}\" globalInstanceId=\"{1}\" version=\"1.0.1\">\n"
          + "\t\t<cbe:sourceComponentId application=\"IBM WebSphere Sensor Events\" "
          + "component=\"none\" componentIdType=\"Application\" location=\"none\" "
          + "locationType=\"Unknown\" subComponent=\"none\" componentType=\"none\" />\n"
          + "\t\t<cbe:situation categoryName=\"ReportSituation\">\n"
          + "\t\t\t<cbe:situationType xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" "
          + "xsi:type=\"ReportSituation\" reasoningScope=\"EXTERNAL\" reportCategory=\"STATUS\"/>\n"
          + "\t\t</cbe:situation>\n{2}" + "\t</cbe:CommonBaseEvent>\n";

  // CBE Asset Event:
  // arg0 = WSE Version
  // arg1 = Header
  // arg2 = Payload MetaData
  // arg3 = Payload
  // arg4 = Asset
  public static final String XML_ASSET_EVENT =
      "\t\t<wse:assetEvent wse:version=\"{0}\" "
          + "xmlns:wse=\"http://www.ibm.com/xmlns/prod/websphere/sensorevents/7_0\" "
          + "xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" "
          + "xsi:schemaLocation=\"http://www.ibm.com/xmlns/prod/websphere/sensorevents/7_0 WSEAssetEvent.xsd\">\n"
          + "{1}{2}{3}{4}" + "\t\t</wse:assetEvent>\n";

  // CBE Asset Event (version 6.2):
  // arg0 = WSE Version
  // arg1 = Header
  // arg2 = Payload MetaData
  // arg3 = Payload
  // arg4 = Asset
  public static final String XML_ASSET_EVENT_6_2 =
      "\t\t<wse:assetEvent wse:version=\"{0}\" "
          + "xmlns:wse=\"http://www.ibm.com/xmlns/prod/websphere/sensorevents/6_2\" "
          + "xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" "
          + "xsi:schemaLocation=\"http://www.ibm.com/xmlns/prod/websphere/sensorevents/6_2 WSEAssetEvent.xsd\">\n"
          + "{1}{2}{3}{4}" + "\t\t</wse:assetEvent>\n";

  // CBE Header:
  // arg0 = Date Time
  // arg1 = Event Id
  // arg2 = Event Type
  // arg3 = Priority
  // arg4 = Source Id
  public static final String XML_HEADER =
      "\t\t\t<wse:header>\n" + "\t\t\t\t<wse:dateTime>{0}</wse:dateTime>\n"
          + "\t\t\t\t<wse:eventId>{1}</wse:eventId>\n"
          + "\t\t\t\t<wse:eventType>{2}</wse:eventType>\n"
          + "\t\t\t\t<wse:priority>{3}</wse:priority>\n"
          + "\t\t\t\t<wse:sourceId>{4}</wse:sourceId>\n" + "\t\t\t</wse:header>\n";

  // CBE Payload MetaData:
  // arg0 = Payload MetaData
  public static final String XML_PAYLOAD_METADATA =
      "\t\t\t<wse:payloadMetaData>\n" + "{0}" + "\t\t\t</wse:payloadMetaData>\n";

  // CBE Payload MetaData Attribute:
  // arg0 = Name
  // arg1 = Value
  public static final String XML_PAYLOAD_METADATA_ATTR =
      "\t\t\t\t<wse:{0}>{1}</wse:{0}>\n";

  // CBE Payload:
  // arg0 = Payload Class Name
  // arg1 = IDURI
  // arg2 = RAWURI
  // arg3 = Tag Id
  // arg4 = Tag URI
  public static final String XML_PAYLOAD =
      "\t\t\t<wse:payload wse:className=\"{0}\">\n" + "\t\t\t\t<wse:tagRead>\n"
          + "\t\t\t\t\t<wse:idUri>{1}</wse:idUri>\n"
          + "\t\t\t\t\t<wse:rawUri>{2}</wse:rawUri>\n"
          + "\t\t\t\t\t<wse:tagId>{3}</wse:tagId>\n"
          + "\t\t\t\t\t<wse:tagUri>{4}</wse:tagUri>\n" + "\t\t\t\t</wse:tagRead>\n"
          + "\t\t\t</wse:payload>\n";

  /**
   * Returned by createAsset for a null asset, so the asset event still contains an asset element
   * and the template slot is never left without one.
   */
  public static final String XML_EMPTY_ASSET = "\t\t\t<wse:asset/>\n";

  // CBE Asset:
  // arg0 = Asset Id
  // arg1 = Description
  // arg2 = Last Update Time
  // arg3 = Parent Id
  // arg4 = Type Id
  // arg5 = Property Count
  // arg6 = Asset Props
  public static final String XML_ASSET =
      "\t\t\t<wse:asset>\n" + "\t\t\t\t<wse:id>{0}</wse:id>\n"
          + "\t\t\t\t<wse:description>{1}</wse:description>\n"
          + "\t\t\t\t<wse:lastUpdateTime>{2}</wse:lastUpdateTime>\n"
          + "\t\t\t\t<wse:parentId>{3}</wse:parentId>\n"
          + "\t\t\t\t<wse:typeId>{4}</wse:typeId>\n"
          + "\t\t\t\t<wse:properties wse:count=\"{5}\">\n" + "{6}"
          + "\t\t\t\t</wse:properties>\n" + "\t\t\t</wse:asset>\n";

  // CBE Asset Property:
  // arg0 = Name
  // arg1 = Value
  public static final String XML_ASSET_PROPS =
      "\t\t\t\t\t<wse:property wse:name=\"{0}\">{1}</wse:property>\n";

  /**
   * Private constructor, use getInstance()
   */
  private BAEConverter() {
    super();
  }

  /**
   * Construct with logger
   * 
   * @param logger
   */
  protected BAEConverter(RUCLogger logger) {
    // Chaining to this() runs the field initializer first, which assigns the singleton logger; the
    // next line then replaces it, so passing null here turns off all tracing and exception
    // logging, because every logging helper checks for null.
    this();
    this.logger = logger;
  }

  /**
   * Create a new instance
   * 
   * @return BAEConverter
   */
  public static BAEConverter getInstance() {
    // Each call builds a new converter that logs through the RUCLogger singleton; no instance is
    // shared between callers.
    return new BAEConverter();
  }

  /**
   * Create a new instance using the given logger
   * 
   * @param logger
   * @return BAEConverter
   */
  public static BAEConverter getInstance(RUCLogger logger) {
    // The given logger may be null, which gives a converter that logs nothing.
    return new BAEConverter(logger);
  }

  /**
   * Write to logger if TRACE is enabled
   * 
   * @param methodName
   */
  protected void traceEntry(String methodName) {
    // The null check lets a converter built with a null logger run silently, and the trace-enabled
    // check skips the logging call when tracing is off.
    if ((logger != null) && logger.isTraceEnabled()) {
      logger.traceEntry(this, methodName);
    }
  }

  /**
   * Write to logger if TRACE is enabled
   * 
   * @param methodName
   */
  protected void traceExit(String methodName) {
    if ((logger != null) && logger.isTraceEnabled()) {
      logger.traceExit(this, methodName);
    }
  }

  /**
   * Handle exception
   * 
   * @param methodName
   * @param t
   */
  protected void exception(String methodName, Throwable t) {
    // Only logs; the calling method still decides what to return, which here is its null local
    // xml.
    if (logger != null) {
      logger.exception(this, methodName, t);
    }
  }

  /**
   * Convert ISE to BAE message
   * 
   * @param ise
   * @param locationMetadata
   * @param assets
   * @throws ConverterException
   * @return String
   */
  public String toXMLString(ISensorEvent ise, Map<String, String> locationMetadata,
      List<Asset> assets) throws ConverterException {

    // Produces one CBE per asset in list order by using the createCBE variant that has no tag
    // read, so every payload carries only the class name and empty tag fields.
    String methodName = "toXMLString";
    String xml = null;
    traceEntry(methodName);
    try {
      StringBuffer cbe = new StringBuffer();

      // Computed once before the loop, so every CBE in the batch shares the same creationTime,
      // while each one still gets its own instance id.
      String creationTime =
          GenericUtils.formatISO8601Date(System.currentTimeMillis());

      // An empty list yields the outer CommonBaseEvents element with nothing inside it; a null
      // list throws here, and that exception is caught below.
      Iterator<Asset> i = assets.iterator();
      while (i.hasNext()) {
        Asset asset = i.next();
        String assetEvent = createCBE(ise, creationTime, locationMetadata, asset);
        cbe.append(assetEvent);
      }

      // assemble the Common Base Events...
      xml = substitute(XML_CBES, new Object[] { cbe });

      if ((logger != null) && logger.isTraceEnabled()) {
        logger.trace(this, methodName, "xml=" + xml);
      }

    }
    catch (Exception e) {
      // Any exception, including a ConverterException raised from a nested create method, is
      // logged here and not rethrown, so the method returns null.
      exception(methodName, e);
    }
    finally {
      traceExit(methodName);
    }

    return xml;
  }

  /**
   * Convert ISE to BAE message
   * 
   * @param ise
   * @param locationMetadata
   * @param assets
   * @throws ConverterException
   * @return String
   */
  public String toXMLString(ISensorEvent ise, Map<String, String> locationMetadata,
      Map<String, Asset> assets) throws ConverterException {

    // Map variant: each key names the tag read that the payload section should describe, and each
    // value is the asset for that CBE.
    String methodName = "toXMLString";
    String xml = null;
    traceEntry(methodName);
    try {
      StringBuffer cbe = new StringBuffer();

      String creationTime =
          GenericUtils.formatISO8601Date(System.currentTimeMillis());

      // CBEs appear in the map's own iteration order, so their order in the output depends on the
      // map implementation the caller passes in.
      Iterator<Map.Entry<String, Asset>> i = assets.entrySet().iterator();
      while (i.hasNext()) {
        Map.Entry<String, Asset> me = i.next();
        // The key is only used when the event's payload is an aggregated tag read payload, where
        // it selects the tag read by name.
        String tagReadName = me.getKey();
        Asset asset = me.getValue();

        String assetEvent =
            createCBE(ise, creationTime, tagReadName, locationMetadata, asset);
        cbe.append(assetEvent);
      }

      // assemble the Common Base Events...
      xml = substitute(XML_CBES, new Object[] { cbe });

      if ((logger != null) && logger.isTraceEnabled()) {
        logger.trace(this, methodName, "xml=" + xml);
      }

    }
    catch (Exception e) {
      exception(methodName, e);
    }
    finally {
      traceExit(methodName);
    }

    return xml;
  }

  /**
   * Create CBE
   * 
   * @param ise
   * @param creationTime
   * @param tagReadName
   * @param locationMetadata
   * @param asset
   * @return String
   * @throws ConverterException
   */
  protected String createCBE(ISensorEvent ise, String creationTime,
      String tagReadName, Map<String, String> locationMetadata, Asset asset)
      throws ConverterException {

    // Resolves the tag read that belongs to tagReadName and hands it to the five-argument
    // createCBE; if this fails, the exception is logged and null is returned.
    String methodName = "createCBE";
    String xml = null;
    traceEntry(methodName);
    try {
      IPayload iPayload = ise.getPayload();

      PassiveRFIDTagRead prtr = null;
      // A single tag read payload has exactly one read, so tagReadName is ignored on this branch.
      if (iPayload instanceof PassiveRFIDTagReadPayload) {

        PassiveRFIDTagReadPayload prtrp = (PassiveRFIDTagReadPayload) iPayload;
        prtr = (PassiveRFIDTagRead) prtrp.getTagRead();

      }
      else if (iPayload instanceof PassiveRFIDAggregatedTagReadPayload) {

        PassiveRFIDAggregatedTagReadPayload atr = (PassiveRFIDAggregatedTagReadPayload) iPayload;
        // Looks the tag read up by name in the aggregated payload; the cast assumes the stored
        // read is a PassiveRFIDTagRead, and a failed cast is caught below.
        prtr = (PassiveRFIDTagRead) atr.getTagRead(tagReadName);

      }
      else {
        // Any other payload type leaves prtr null, and createPayload then writes empty idUri,
        // rawUri, tagId and tagUri elements.
        prtr = null;
      }

      xml = createCBE(ise, creationTime, locationMetadata, prtr, asset);

      if ((logger != null) && logger.isTraceEnabled()) {
        logger.trace(this, methodName, "xml=" + xml);
      }

    }
    catch (Exception e) {
      exception(methodName, e);
    }
    finally {
      traceExit(methodName);
    }

    return xml;
  }

  /**
   * Create CBE
   * 
   * @param ise
   * @param creationTime
   * @param locationMetadata
   * @param asset
   * @return String
   * @throws ConverterException
   */
  protected String createCBE(ISensorEvent ise, String creationTime,
      Map<String, String> locationMetadata, Asset asset) throws ConverterException {

    // Has no catch block, so a failure in any fragment builder propagates to the calling
    // toXMLString, which logs it and returns null.
    String methodName = "createCBE";
    traceEntry(methodName);
    try {
      // create header
      String header = createHeader(ise);

      // create payload metadata
      String payloadMetaData = createPayloadMetaData(ise, locationMetadata);

      // create payload
      String payload = createPayload(ise);

      // create asset
      String assetXML = createAsset(asset);

      // create asset event
      String xmlAssetEvent =
          substitute(XML_ASSET_EVENT_6_2, new Object[] { VERSION, header,
              payloadMetaData, payload, assetXML });

      // create globally unique id
      String globalInstanceId = UUID.createEventUUID();

      // The order of these values follows the XML_CBE placeholders: {0} creationTime, {1}
      // globalInstanceId, {2} the nested asset event.
      Object[] values = new Object[] { creationTime, globalInstanceId,
          xmlAssetEvent };
      String xmlCBE = substitute(XML_CBE, values);

      if ((logger != null) && logger.isTraceEnabled()) {
        logger.trace(this, methodName, "xmlCBE=" + xmlCBE);
      }

      return xmlCBE;

    }
    finally {
      traceExit(methodName);
    }

  }

  /**
   * Create CBE
   * 
   * @param ise
   * @param creationTime
   * @param locationMetadata
   * @param prtr
   * @param asset
   * @return String
   * @throws ConverterException
   */
  protected String createCBE(ISensorEvent ise, String creationTime,
      Map<String, String> locationMetadata, PassiveRFIDTagRead prtr, Asset asset)
      throws ConverterException {

    // Same assembly as the four-argument variant, except that the payload fragment is filled from
    // prtr when prtr holds an EPC tag; exceptions propagate to the caller because there is no
    // catch block.
    String methodName = "createCBE";
    String xml = null;
    traceEntry(methodName);
    try {
      // create header
      String header = createHeader(ise);

      // create payload metadata
      String payloadMetaData = createPayloadMetaData(ise, locationMetadata);

      // create payload
      String payload = createPayload(ise, prtr);

      // create asset
      String assetXML = createAsset(asset);

      // create asset event
      String xmlAssetEvent =
          substitute(XML_ASSET_EVENT_6_2, new Object[] { VERSION, header,
              payloadMetaData, payload, assetXML });

      // create globally unique id
      String globalInstanceId = UUID.createEventUUID();

      Object[] values = new Object[] { creationTime, globalInstanceId,
          xmlAssetEvent };
      // The inner asset event is inserted into XML_CBE without escaping, because it is already XML
      // markup and escaping it again would turn its tags into text.
      String xml_cbe = substitute(XML_CBE, values);

      xml = xml_cbe;

      if ((logger != null) && logger.isTraceEnabled()) {
        logger.trace(this, methodName, "xml=" + xml);
      }

    }
    finally {
      traceExit(methodName);
    }

    return xml;
  }

  /**
   * Create CBE Header
   * 
   * @param ise
   * @return String
   * @throws ConverterException
   */
  protected String createHeader(ISensorEvent ise) throws ConverterException {

    String methodName = "createHeader";
    String xml = null;
    traceEntry(methodName);
    try {

      // The header timestamp is the event's own time formatted as ISO 8601, which is separate from
      // the batch creation time used on the CBE element.
      String dateTime =
          GenericUtils.formatISO8601Date((ise.getHeader()).getDateTime());
      String eventId = (ise.getHeader()).getEventId();
      String eventType = (ise.getHeader()).getEventType();
      // Priority is a primitive or boxed number that String.valueOf turns into its decimal text,
      // for example 3 becomes "3".
      String priority = String.valueOf((ise.getHeader()).getPriority());
      String sourceId = (ise.getHeader()).getSourceId();

      // Every header value goes into element text, so each one is escaped; a sourceId such as
      // "dock<1>" is written as "dock&lt;1&gt;".
      Object[] values = new Object[] { escapeXml(dateTime), escapeXml(eventId),
          escapeXml(eventType), escapeXml(priority), escapeXml(sourceId) };
      xml = substitute(XML_HEADER, values);

      if ((logger != null) && logger.isTraceEnabled()) {
        logger.trace(this, methodName, "xml=" + xml);
      }

    }
    catch (Exception e) {
      exception(methodName, e);
    }
    finally {
      traceExit(methodName);
    }

    return xml;
  }

  /**
   * Create CBE PayloadMetaData
   * 
   * @param ise
   * @param locationMetadata
   * @return String
   * @throws ConverterException
   */
  protected String createPayloadMetaData(ISensorEvent ise,
      Map<String, String> locationMetadata) throws ConverterException {

    String methodName = "createPayloadMetaData";
    String xml = null;
    traceEntry(methodName);
    try {
      IPayloadMetaData iPayloadMetaData = ise.getPayloadMetaData();

      StringBuffer pmd = new StringBuffer();

      // The attributes are copied into a new list, and that copy is what the loop iterates.
      List<IGenericAttribute> attrs =
          new ArrayList<IGenericAttribute>(iPayloadMetaData.getAttributes());

      Iterator<IGenericAttribute> i = attrs.iterator();
      while (i.hasNext()) {
        IGenericAttribute attr = i.next();
        String name = attr.getName();
        String value = attr.valueAsString();

        // only "bae." attributes are exported, with the prefix stripped
        if (name.startsWith("bae.")) {

          // Strips the prefix so the remainder becomes the element name; for example an attribute
          // named "bae.zone" with value "A" is written as <wse:zone>A</wse:zone>.
          name =
              name.substring("bae.".length());
          String pmdAttr = substitute(XML_PAYLOAD_METADATA_ATTR,
              new Object[] { escapeXml(name), escapeXml(value) });

          pmd.append(pmdAttr);

        }

      }

      // Location entries are appended after the bae attributes, with no prefix filter and with
      // their keys used directly as element names; a null map simply adds nothing.
      if (locationMetadata != null) {

        Iterator<Map.Entry<String, String>> locationIterator =
            locationMetadata.entrySet().iterator();
        while (locationIterator.hasNext()) {

          Map.Entry<String, String> me = locationIterator.next();
          String name = me.getKey();
          String value = me.getValue();

          String pmdAttr = substitute(XML_PAYLOAD_METADATA_ATTR,
              new Object[] { escapeXml(name), escapeXml(value) });

          pmd.append(pmdAttr);

        }

      }

      // When there are no bae attributes and no location entries, the result is an empty
      // payloadMetaData element rather than null.
      xml = substitute(XML_PAYLOAD_METADATA, new Object[] { pmd.toString() });

      if ((logger != null) && logger.isTraceEnabled()) {
        logger.trace(this, methodName, "xml=" + xml);
      }

    }
    catch (Exception e) {
      exception(methodName, e);
    }
    finally {
      traceExit(methodName);
    }

    return xml;

  }

  /**
   * Create CBE Payload
   * 
   * @param ise
   * @return String
   * @throws ConverterException
   */
  protected String createPayload(ISensorEvent ise) throws ConverterException {

    // Fills only the payload class name; the four tag fields are always empty strings in this
    // variant, which is what the list-based toXMLString path uses.
    String methodName = "createPayload";
    String xml = null;
    traceEntry(methodName);
    try {
      IPayload payload = ise.getPayload();

      String className = payload.getPayloadClassName();
      String idUri = "";
      String rawUri = "";
      String tagId = "";
      String tagUri = "";

      Object[] values = new Object[] { escapeXml(className), escapeXml(idUri),
          escapeXml(rawUri), escapeXml(tagId), escapeXml(tagUri) };
      xml = substitute(XML_PAYLOAD, values);

      if ((logger != null) && logger.isTraceEnabled()) {
        logger.trace(this, methodName, "xml=" + xml);
      }

    }
    catch (Exception e) {
      exception(methodName, e);
    }
    finally {
      traceExit(methodName);
    }

    return xml;

  }

  /**
   * Create CBE Payload
   * 
   * @param ise
   * @param prtr
   * @return String
   * @throws ConverterException
   */
  protected String createPayload(ISensorEvent ise, PassiveRFIDTagRead prtr)
      throws ConverterException {

    String methodName = "createPayload";
    String xml = null;
    traceEntry(methodName);
    try {
      IPayload payload = ise.getPayload();

      String className = payload.getPayloadClassName();
      String idUri = "";
      String rawUri = "";
      String tagId = "";
      String tagUri = "";

      // Only an EPCTag supplies URIs; a null tag read or any other tag type keeps the four empty
      // strings set above.
      if ((prtr != null) && (prtr.getTag() instanceof EPCTag)) {

        EPCTag epcTag = (EPCTag) prtr.getTag();
        idUri = epcTag.getAsIDURI();
        rawUri = epcTag.getAsRawURI();
        tagId = epcTag.getTagID();
        tagUri = epcTag.getAsTagURI();

      }

      Object[] values = new Object[] { escapeXml(className), escapeXml(idUri),
          escapeXml(rawUri), escapeXml(tagId), escapeXml(tagUri) };
      xml = substitute(XML_PAYLOAD, values);

      if ((logger != null) && logger.isTraceEnabled()) {
        logger.trace(this, methodName, "xml=" + xml);
      }

    }
    catch (Exception e) {
      exception(methodName, e);
    }
    finally {
      traceExit(methodName);
    }

    return xml;

  }

  /**
   * Create CBE Asset
   * 
   * @param asset
   * @return String
   * @throws ConverterException
   */
  protected String createAsset(Asset asset) throws ConverterException {

    // Renders one asset as XML, or the empty asset element when the asset is null; if an asset
    // getter or the date conversion fails, the exception is logged and null is returned.
    String methodName = "createAsset";
    String xml = null;
    traceEntry(methodName);
    try {
      if (asset == null) {

        xml = XML_EMPTY_ASSET;

      }
      else {

        // String.valueOf handles both primitive and boxed ids; a null boxed id would become the
        // text "null".
        String id = String.valueOf(asset.getAssetId());
        String descr =
            asset.getDescription() == null ? "" : asset.getDescription();
        // The last update time is formatted by the SDO helper's date-time conversion, not by the
        // ISO 8601 formatter that the ISE header uses.
        String lastUpdate =
            SDOHelper.singleton()
                .toDateTimeString(asset.getLastUpdateTime());
        // A missing parent becomes an empty parentId element.
        String parentId =
            asset.getParentAssetId() == null ? "" : String.valueOf(asset
                .getParentAssetId());
        String typeId = String.valueOf(asset.getAssetTypeId());
        String propCount = null;

        StringBuffer propXML = new StringBuffer();
        Map<String, Object> props = asset.getAssetProperties();

        // A null or empty property map gives a count of "0" and an empty properties element, so
        // the count attribute is always filled.
        if ((props != null) && (props.size() > 0)) {

          // The count is the map's size, so it matches the number of property elements written in
          // the loop below.
          propCount = String.valueOf(asset.getAssetProperties().size());

          Iterator<Map.Entry<String, Object>> i =
              props.entrySet().iterator();
          while (i.hasNext()) {

            Map.Entry<String, Object> me = i.next();
            String name = me.getKey();
            // A null property value is written as an empty element; any other value is written
            // through its toString form, for example 12 becomes "12".
            String value =
                me.getValue() == null ? "" : String.valueOf(me.getValue());

            String xmlProps =
                substitute(XML_ASSET_PROPS, new Object[] { escapeXml(name),
                    escapeXml(value) });
            propXML.append(xmlProps);

          }

        }
        else {

          propCount = "0";

        }

        // propXML is passed without escaping because its names and values were escaped as each
        // property was built; escaping it again would turn "&amp;" into "&amp;amp;".
        Object[] values = new Object[] { escapeXml(id), escapeXml(descr),
            escapeXml(lastUpdate), escapeXml(parentId), escapeXml(typeId),
            escapeXml(propCount), propXML.toString() };

        xml = substitute(XML_ASSET, values);

      }

      if ((logger != null) && logger.isTraceEnabled()) {
        logger.trace(this, methodName, "xml=" + xml);
      }

    }
    catch (Exception e) {
      exception(methodName, e);
    }
    finally {
      traceExit(methodName);
    }

    return xml;

  }

  /**
   * Replace values in message
   * 
   * @param s
   * @param values
   * @return String
   */
  protected String substitute(String s, Object[] values) {
    // A new MessageFormat is built on every call, so braces in the template are placeholders, and
    // an argument is inserted as its string form, with null rendered as "null".
    MessageFormat messageFormat = new MessageFormat(s);
    return messageFormat.format(values);
  }

  /**
   * Escape XML special characters in a text or attribute value
   * 
   * @param s
   * @return String
   */
  private static String escapeXml(String s) {
    // A null input is returned as null rather than as an empty string.
    if (s == null) {
      return null;
    }
    StringBuilder sb = new StringBuilder(s.length());
    for (int i = 0; i < s.length(); i++) {
      char c = s.charAt(i);
      // Escapes the five XML special characters so that a value is safe in both element text and
      // quoted attributes; for example "R&D 'x'" becomes "R&amp;D &apos;x&apos;".
      switch (c) {
        case '&': sb.append("&amp;"); break;
        case '<': sb.append("&lt;"); break;
        case '>': sb.append("&gt;"); break;
        case '"': sb.append("&quot;"); break;
        case '\'': sb.append("&apos;"); break;
        default: sb.append(c);
      }
    }
    return sb.toString();
  }

  /**
   * Convert Subjects to BAE message
   * 
   * @param event
   * @param locationMetadata
   * @param subjects
   * @param assets
   * @return String
   * @throws ConverterException
   */
  public String toXMLString(SensorEvents event,
      Map<String, String> locationMetadata, List<Subject> subjects,
      List<Asset> assets) throws ConverterException {

    // Pairs subjects and assets by index and builds one CBE per subject; any failure is logged and
    // the method returns null.
    String methodName = "toXMLString";
    String xml = null;
    traceEntry(methodName);
    try {
      StringBuffer cbe = new StringBuffer();

      // The batch creation time comes from the SDO helper here, unlike the ISE paths, which format
      // it with GenericUtils.
      String creationTime =
          SDOHelper.singleton().toDateTimeString(
              new Date(System.currentTimeMillis()));

      // The subject count drives the loop, so assets must have at least as many entries; a shorter
      // list throws IndexOutOfBoundsException, which is caught below, and extra assets are
      // ignored.
      for (int i = 0; i < subjects.size(); i++) {
        Subject subject = subjects.get(i);
        Asset asset = assets.get(i);
        String assetEvent =
            createCBE(event, creationTime, locationMetadata, subject, asset);
        cbe.append(assetEvent);
      }

      // assemble the Common Base Events...
      xml = substitute(XML_CBES, new Object[] { cbe });

      if ((logger != null) && logger.isTraceEnabled()) {
        logger.trace(this, methodName, "xml=" + xml);
      }

    }
    catch (Exception e) {
      exception(methodName, e);
    }
    finally {
      traceExit(methodName);
    }

    return xml;
  }

  /**
   * Create CBE
   * 
   * @param event
   * @param creationTime
   * @param locationMetadata
   * @param subject
   * @param asset
   * @return String
   * @throws ConverterException
   */
  protected String createCBE(SensorEvents event, String creationTime,
      Map<String, String> locationMetadata, Subject subject, Asset asset)
      throws ConverterException {

    // Builds the SensorEvents form of the CBE with the XML_ASSET_EVENT template, SDO_VERSION and
    // an SDO-generated UUID; exceptions propagate to toXMLString because there is no catch block.
    String methodName = "createCBE";
    String xml = null;
    traceEntry(methodName);
    try {
      // create header
      String header = createHeader(event);

      // create payload metadata
      String payloadMetaData = createPayloadMetaData(event, locationMetadata);

      // create payload
      String payload = createPayload(event, subject);

      // create asset
      String assetXML = createAsset(asset);

      // create asset event
      String xmlAssetEvent =
          substitute(XML_ASSET_EVENT, new Object[] { SDO_VERSION, header,
              payloadMetaData, payload, assetXML });

      // create globally unique id
      String globalInstanceId =
          com.ibm.se.mdl.sdo.UUID.createUUID();

      // The placeholder order matches XML_CBE, the same as in the ISE variants.
      Object[] values = new Object[] { creationTime, globalInstanceId,
          xmlAssetEvent };
      String xml_cbe = substitute(XML_CBE, values);

      xml = xml_cbe;

      if ((logger != null) && logger.isTraceEnabled()) {
        logger.trace(this, methodName, "xmlCBE=" + xml);
      }

    }
    finally {
      traceExit(methodName);
    }

    return xml;
  }

  /**
   * Create CBE Header
   * 
   * @param event
   * @return String
   * @throws ConverterException
   */
  protected String createHeader(SensorEvents event) throws ConverterException {

    String methodName = "createHeader";
    String xml = null;
    traceEntry(methodName);
    try {

      // The event time is formatted with the SDO helper, the same converter that createAsset uses
      // for the last update time.
      String dateTime =
          SDOHelper.singleton().toDateTimeString(event.getEventTime());
      // Each null header field is replaced with an empty string, so escapeXml never receives null
      // and the element is written empty.
      String eventId = event.getEventId() == null ? "" : event.getEventId();
      String eventType = event.getEventType() == null ? "" : event.getEventType();
      String priority =
          event.getPriority() == null ? "" : String.valueOf(event.getPriority());
      String sourceId = event.getSourceId() == null ? "" : event.getSourceId();

      Object[] values = new Object[] { escapeXml(dateTime), escapeXml(eventId),
          escapeXml(eventType), escapeXml(priority), escapeXml(sourceId) };
      xml = substitute(XML_HEADER, values);

      if ((logger != null) && logger.isTraceEnabled()) {
        logger.trace(this, methodName, "xml=" + xml);
      }

    }
    catch (Exception e) {
      exception(methodName, e);
    }
    finally {
      traceExit(methodName);
    }

    return xml;
  }

  /**
   * Create CBE PayloadMetaData
   * 
   * @param event
   * @param locationMetadata
   * @return String
   * @throws ConverterException
   */
  protected String createPayloadMetaData(SensorEvents event,
      Map<String, String> locationMetadata) throws ConverterException {

    String methodName = "createPayloadMetaData";
    String xml = null;
    traceEntry(methodName);
    try {
      StringBuffer pmd = new StringBuffer();

      // SensorEvents input carries no payload metadata attributes here, so only the location
      // entries are written, with no bae prefix filtering.
      if (locationMetadata != null) {

        Iterator<Map.Entry<String, String>> i =
            locationMetadata.entrySet().iterator();
        while (i.hasNext()) {

          Map.Entry<String, String> me = i.next();
          String name = me.getKey();
          String value = me.getValue();

          String pmdAttr = substitute(XML_PAYLOAD_METADATA_ATTR,
              new Object[] { escapeXml(name), escapeXml(value) });

          pmd.append(pmdAttr);

        }

      }

      xml = substitute(XML_PAYLOAD_METADATA, new Object[] { pmd.toString() });

      if ((logger != null) && logger.isTraceEnabled()) {
        logger.trace(this, methodName, "xml=" + xml);
      }

    }
    catch (Exception e) {
      exception(methodName, e);
    }
    finally {
      traceExit(methodName);
    }

    return xml;

  }

  /**
   * Create CBE Payload
   * 
   * @param event
   * @param subject
   * @return String
   * @throws ConverterException
   */
  protected String createPayload(SensorEvents event, Subject subject)
      throws ConverterException {

    String methodName = "createPayload";
    String xml = null;
    traceEntry(methodName);
    try {

      // Uses the runtime class of the subject object, which can be an implementation subclass of
      // Subject.
      String className = subject.getClass().getName();
      String idUri = subject.getEpcIdUri() == null ? "" : subject.getEpcIdUri();
      String rawUri =
          subject.getEpcRawUri() == null ? "" : subject.getEpcRawUri();
      // The subject's id fills the tagId element, and each missing value becomes an empty element.
      String tagId = subject.getId() == null ? "" : subject.getId();
      String tagUri =
          subject.getEpcTagUri() == null ? "" : subject.getEpcTagUri();

      Object[] values = new Object[] { escapeXml(className), escapeXml(idUri),
          escapeXml(rawUri), escapeXml(tagId), escapeXml(tagUri) };
      xml = substitute(XML_PAYLOAD, values);

      if ((logger != null) && logger.isTraceEnabled()) {
        logger.trace(this, methodName, "xml=" + xml);
      }

    }
    catch (Exception e) {
      exception(methodName, e);
    }
    finally {
      traceExit(methodName);
    }

    return xml;

  }

}
