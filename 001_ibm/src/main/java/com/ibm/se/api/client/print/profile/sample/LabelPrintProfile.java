package com.ibm.se.api.client.print.profile.sample;

import com.ibm.se.cmn.utils.logger.ApiLogger;
import com.ibm.se.rt.utils.publisher.SIBusPublisher;

import java.io.ByteArrayInputStream;
import java.io.StringWriter;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

/**
 * Base for printer implementations: subclasses carry out print, reprint and cancel commands, and
 * report results through the publish methods, which send keyed maps on the ibmse topic space.
 */
public abstract class LabelPrintProfile {

    // names
    public static final String IBMSENSOREVENT_BUS_NAME = "ibmsensorevent";
    /**
     * Used both as the first segment of the publish destination and as the property key that
     * carries the topic name.
     */
    public static final String IBMSENSOREVENT_TOPIC_SPACE_NAME = "ibmse";
    /**
     * Neither status topic contains "~", so the printer id substitution in getTopicName leaves
     * these names unchanged.
     */
    public static final String INBOUND_PRINT_TAGID_TOPIC_NAME = "signal/labelprint/status/tag";
    public static final String INBOUND_PRINT_JOBID_TOPIC_NAME = "signal/labelprint/status/job";

    // topic names
    public static final String PRINT_TOPIC_NAME = "command/labelprint/job/print";
    public static final String REPRINT_TOPIC_NAME = "command/labelprint/job/reprint";
    public static final String CANCEL_PRINT_TOPIC_NAME = "command/labelprint/job/cancel";

    // keys
    private static final String INBOUND_PRINT_JOBID = "JOBID";
    /**
     * Keys of the status maps that listeners read; changing a value changes the message format.
     */
    private static final String INBOUND_PRINT_TAGID = "TAGID";
    private static final String INBOUND_PRINT_PRINTERID = "PRINTERID";
    private static final String INBOUND_PRINT_STATUS = "STATUS";

    /**
     * Label Print Job Command is executed by the printer implementation for
     * Print Job.
     * 
     * @param printerId
     * @param params
     * @param printJobId
     */
    public abstract void labelprintjob(String printerId, Map params, String printJobId);

    /**
     * Label Print Job Command is executed by the printer implementation for
     * Reprint Job.
     * 
     * @param printerId
     * @param params
     * @param printJobId
     */
    public abstract void labelprintjob_reprint(String printerId, Map params, String printJobId);

    /**
     * Label Print Job Command is executed by the printer implementation for
     * Cancel Print Job.
     * 
     * @param jobId
     */
    public abstract void labelprintjob_cancel(String jobId);

    /**
     * Publishes the job status on the job status topic.
     * 
     * @param printerId
     * @param jobId
     * @param status
     */
    public void publish_labelprint_job_status(String printerId, String jobId, String status) {
        // Publishes a map holding JOBID, PRINTERID and STATUS to
        // ibmse/signal/labelprint/status/job. Null values are put into the map as they are.
        final String methodName = "publish_labelprint_job_status";
        if (ApiLogger.singleton().isTraceEnabled()) {
            ApiLogger.singleton().traceEntry(this, methodName);
            ApiLogger.singleton().trace(this, methodName, "printer_id  :" + printerId);
            ApiLogger.singleton().trace(this, methodName, "print_job_id  :" + jobId);
            ApiLogger.singleton().trace(this, methodName, "status  :" + status);
        }
        HashMap map = new HashMap();
        map.put(INBOUND_PRINT_JOBID, jobId);
        map.put(INBOUND_PRINT_PRINTERID, printerId);
        map.put(INBOUND_PRINT_STATUS, status);
        // The printer id must not be null, because replaceFirst throws NullPointerException on a
        // null replacement even when the topic has no "~".
        String topicname = getTopicName(INBOUND_PRINT_JOBID_TOPIC_NAME, printerId);
        publishMessage(map, topicname);
        if (ApiLogger.singleton().isTraceEnabled()) {
            ApiLogger.singleton().traceExit(this, methodName);
        }
    }

    /**
     * Publishes the tag status on the tag status topic.
     * 
     * @param printerId
     * @param printJobId
     * @param tagId
     * @param status
     */
    public void publish_labelprint_tag_status(String printerId, String printJobId, String tagId, String status) {
        // Same as the job status message, plus TAGID, sent to the tag status topic. The tag id is
        // not traced.
        final String methodName = "publish_labelprint_tag_status";
        if (ApiLogger.singleton().isTraceEnabled()) {
            ApiLogger.singleton().traceEntry(this, methodName);
            ApiLogger.singleton().trace(this, methodName, "printer_id  :" + printerId);
            ApiLogger.singleton().trace(this, methodName, "print_job_id  :" + printJobId);
            ApiLogger.singleton().trace(this, methodName, "status  :" + status);
        }
        HashMap map = new HashMap();
        map.put(INBOUND_PRINT_JOBID, printJobId);
        map.put(INBOUND_PRINT_TAGID, tagId);
        map.put(INBOUND_PRINT_PRINTERID, printerId);
        map.put(INBOUND_PRINT_STATUS, status);
        String topicname = getTopicName(INBOUND_PRINT_TAGID_TOPIC_NAME, printerId);
        publishMessage(map, topicname);
        if (ApiLogger.singleton().isTraceEnabled()) {
            ApiLogger.singleton().traceExit(this, methodName);
        }
    }

    /**
     * Takes an XML string and applies the given transform (xslUrl) to return a
     * transformed XML
     * 
     * @param xml
     *            XML String
     * @param xslUrl
     *            XSL Url
     * @return Transformed Output XML
     */
    public String transform(String xml, String xslUrl) {
        // Returns null for null xml, an empty or null xslUrl, or any failure during fetch or
        // transform. Errors are only printed, never thrown.
        final String methodName = "transform";
        if (ApiLogger.singleton().isTraceEnabled()) {
            ApiLogger.singleton().traceEntry(this, methodName);
            ApiLogger.singleton().trace(this, methodName, " xml  :" + xml);
            ApiLogger.singleton().trace(this, methodName, "xslUrl  :" + xslUrl);
        }
        if (xml == null)
            return null;
        if (xslUrl == null || xslUrl.length() == 0)
            return null;
        try {
            // Make String space apart for the Url Formatting
            xslUrl = xslUrl.replaceAll(" ", "%20");

            StringWriter writer = new StringWriter();
            // The XML is encoded as UTF-8 bytes, so its declared encoding should match, or the
            // parser may misread non-ASCII text.
            byte[] currentXMLBytes = xml.getBytes("UTF-8");
            ByteArrayInputStream msgstream = new ByteArrayInputStream(currentXMLBytes);
            Source xmlSource = new StreamSource(msgstream);

            // Create StreamSource from XSL and Set Result
            Source xslSource = new StreamSource(new URL(xslUrl).openStream());
            // A new factory and transformer are built on each call, and the stylesheet is fetched
            // from the URL each time.
            TransformerFactory tFactory = TransformerFactory.newInstance();

            // The stream opened from the URL is not closed in this method.
            Transformer transformer = tFactory.newTransformer(xslSource);
            StreamResult streamResult = new StreamResult(writer);

            // Start the transformation and rendering process
            transformer.transform(xmlSource, streamResult);

            // Trace exit is recorded only on success, so failed calls show an entry with no exit.
            String result = writer.getBuffer().toString();
            if (ApiLogger.singleton().isTraceEnabled()) {
                ApiLogger.singleton().traceExit(this, methodName);
            }
            return result;
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * This method publishes the message on the topic
     * 
     * @param messageobj
     * @param topicName
     */
    private void publishMessage(HashMap messageobj, String topicName) {
        // Publish failures are swallowed after the stack trace is printed, so callers cannot tell
        // whether the status was delivered.
        final String methodName = "publishMessage";
        if (ApiLogger.singleton().isTraceEnabled()) {
            ApiLogger.singleton().traceEntry(this, "publishMessage");
            ApiLogger.singleton().trace(this, "publishMessage", " messageobj  :" + messageobj);
            ApiLogger.singleton().trace(this, "publishMessage", "topicName  :" + topicName);
        }
        try {
            HashMap mProperties = new HashMap();
            // The property key is the topic space name and the value is the bare topic. The
            // destination passed to publish is "ibmse/" followed by the topic, for example
            // "ibmse/signal/labelprint/status/job".
            mProperties.put(IBMSENSOREVENT_TOPIC_SPACE_NAME, topicName);
            SIBusPublisher eventpublisher = SIBusPublisher.getInstance();
            eventpublisher.publish(IBMSENSOREVENT_TOPIC_SPACE_NAME + "/" + topicName, messageobj, mProperties);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        if (ApiLogger.singleton().isTraceEnabled()) {
            ApiLogger.singleton().traceExit(this, "publishMessage");
        }
    }

    /**
     * Returns the topic name with the first "~" replaced by the printer id.
     * 
     * @param topic
     * @param printerid
     * @return newTopicName
     */
    private String getTopicName(String topic, String printerid) {
        // Only the first "~" is replaced. replaceFirst treats printerid as a replacement string,
        // so "$" or "\" in an id changes or breaks the result.
        final String methodName = "getTopicName";
        if (ApiLogger.singleton().isTraceEnabled()) {
            ApiLogger.singleton().traceEntry(this, "getTopicName");
            ApiLogger.singleton().trace(this, "getTopicName", " topic  :" + topic);
            ApiLogger.singleton().trace(this, "getTopicName", "printerid  :" + printerid);
        }
        // replaceFirst never returns null, so the null check below never returns.
        String topicName = topic.replaceFirst("~", printerid);
        if (topicName == null) {
            return null;
        }
        if (ApiLogger.singleton().isTraceEnabled()) {
            ApiLogger.singleton().traceExit(this, "getTopicName");
        }
        return topicName;
    }

}
