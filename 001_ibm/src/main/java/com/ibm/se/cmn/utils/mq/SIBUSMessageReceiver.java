/*
 * Polls one JMS queue once, without waiting, and returns the message found there as ECReports XML
 * text. receivMessage gets the connection factory and the queue through getQueueConnectionFactory
 * and getQueue, which both go through jndiLookup; on a failed lookup they log the error and return
 * null rather than throw. aleECReport is a wrapper that fixes both JNDI names and passes on only
 * the message selector. A null result means the queue had no matching message or a step failed. An
 * empty Vector means a message of an unhandled type was taken off the queue.
 */
package com.ibm.se.cmn.utils.mq;

import com.ibm.rfid.epcg.ale.core.ale.ECReports;
import com.ibm.rfid.epcg.ale.mtb.xml.ale.ECReportsMarshaller;
import com.ibm.se.cmn.utils.logger.CommonUtilsLogger;

import java.io.ByteArrayOutputStream;
import java.util.Vector;

import javax.jms.BytesMessage;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.ObjectMessage;
import javax.jms.Queue;
import javax.jms.QueueConnection;
import javax.jms.QueueConnectionFactory;
import javax.jms.QueueReceiver;
import javax.jms.QueueSession;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

public class SIBUSMessageReceiver {
    public static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor " +
    "5724-Y62 WebSphere Sensor Events " +
    "(c) Copyright Sample Vendor 2009  All rights reserved. " +
    "US Government Users Restricted Rights - Use, duplication or disclosure " +
    "restricted by GSA ADP Schedule Contract with Sample Vendor.";


    /**
     * Builds a new connection, session and receiver on every call and closes them in the finally
     * block, so calls share no JMS state. On success the Vector holds exactly one XML String.
     */
    public static Vector receivMessage(String queueConnFac,
            String queuename,
            String messageSelector) {
        String methodName = "receivMessage";
        if(CommonUtilsLogger.singleton().isTraceEnabled()) {
            CommonUtilsLogger.singleton().traceEntry(SIBUSMessageReceiver.class, methodName);
            CommonUtilsLogger
                    .singleton()
                    .trace(
                            SIBUSMessageReceiver.class,
                            methodName,
                            "Queue Connecttion Factory Name:" +  queueConnFac +
                    "Queue Name:" + queuename +
                    "Message Selector :" + messageSelector);
        }

        // Only one message is read per call, so at most one element is ever added here.
        Vector alereport = new Vector();
        ECReports reports = null;

        QueueConnectionFactory queueConnectionFactory = null;
        QueueConnection queueConnection = null;
        QueueSession queueSession = null;
        Queue aleReportQueue = null;
        Message message = null;
        QueueReceiver aleReportReceiver = null;
        
        try {
            // When the JNDI lookup failed this factory is null, and createQueueConnection throws a
            // NullPointerException; the outer catch turns that into a null return.
            queueConnectionFactory = getQueueConnectionFactory(queueConnFac);
            queueConnection = queueConnectionFactory.createQueueConnection();
            // The session is not transacted and uses AUTO_ACKNOWLEDGE, so a message counts as
            // consumed once receiveNoWait hands it over. A message that then fails to convert, or
            // has an unhandled type, is not put back on the queue.
            queueSession = queueConnection.createQueueSession(false,
                    QueueSession.AUTO_ACKNOWLEDGE);
            // Like the factory, this is null when the lookup fails or the bound object is not a
            // Queue.
            aleReportQueue = getQueue(queuename);

            // The connection must be started before receiving; until then, consumers on it get no
            // messages.
            queueConnection.start();

            // Under JMS, a null or empty selector means every message on the queue matches.
            aleReportReceiver = queueSession.createReceiver(aleReportQueue, messageSelector);


            // This returns at once, with null when no matching message is available right now. It
            // does not block waiting for one.
            message = aleReportReceiver.receiveNoWait();
            if ((message == null)) {

                if(CommonUtilsLogger.singleton().isTraceEnabled()) {
                    CommonUtilsLogger
                            .singleton()
                            .trace(
                                    SIBUSMessageReceiver.class,
                                    methodName,
                            "Message is NULL or Queue is empty ");
                }
                // Returning here still runs the finally block that closes the resources, but the
                // trace exit below is skipped.
                return null;
            } else {
                if(CommonUtilsLogger.singleton().isTraceEnabled()) {

                    CommonUtilsLogger
                            .singleton()
                            .trace(
                                    SIBUSMessageReceiver.class,
                                    methodName,
                            "Message from the SI-BUS Queue :" + message);
                }


                if ((message instanceof BytesMessage)) {
                    if(CommonUtilsLogger.singleton().isTraceEnabled()) {
                        CommonUtilsLogger
                                .singleton()
                                .trace(
                                        SIBUSMessageReceiver.class,
                                        methodName,
                                "Message is instanceof BytesMessage ");
                    }

                    BytesMessage bytesMessage = (BytesMessage) message;

                    // The buffer is sized to the whole body, so a single readBytes call fills it.
                    // A body longer than Integer.MAX_VALUE would overflow the int cast.
                    byte[] bytes = new byte[(int) bytesMessage.getBodyLength()];
                    bytesMessage.readBytes(bytes);
                    // The bytes are decoded as UTF-8 regardless of how the sender encoded them.
                    String xml = new String(bytes, "UTF8");

                    if(CommonUtilsLogger.singleton().isTraceEnabled()) {
                        // The XML goes to standard output as well as to the trace log, but only
                        // while tracing is on.
                        System.out.println("ECReports in XML Format:" + xml);
                        CommonUtilsLogger
                                .singleton()
                                .trace(
                                        SIBUSMessageReceiver.class,
                                        methodName,
                                "Message in XML String format :" + xml);
                    }

                    alereport.add(xml);

                } else if (message instanceof ObjectMessage) {
                    if(CommonUtilsLogger.singleton().isTraceEnabled()) {
                        CommonUtilsLogger
                                .singleton()
                                .trace(
                                        SIBUSMessageReceiver.class,
                                        methodName,
                                "Message is instanceof ObjectMessage");
                    }

                    ObjectMessage objectmessage = (ObjectMessage) message;
                    // Deserialises the body. A payload that is not an ECReports throws
                    // ClassCastException, which the outer catch turns into a null return.
                    reports = (ECReports) objectmessage.getObject();

                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    // Serialises the report as XML with the root element name "ECReports" into the
                    // in-memory stream, so the result matches the text form of the bytes branch.
                    ECReportsMarshaller.marshall("ECReports",
                            reports, baos);
                    String xml =  baos.toString("UTF-8");

                    if(CommonUtilsLogger.singleton().isTraceEnabled()) {
                        System.out.println("ECReports in XML Format:" + xml);
                        CommonUtilsLogger
                                .singleton()
                                .trace(
                                        SIBUSMessageReceiver.class,
                                        methodName,
                                "Message in XML String format " + xml);
                    }

                    alereport.add(xml);
                } else {
                    // Messages that are neither bytes nor object messages are only logged, and the
                    // caller gets an empty Vector. Unlike the other trace calls, this one is not
                    // guarded by isTraceEnabled.
                    CommonUtilsLogger
                            .singleton()
                            .trace(
                                    SIBUSMessageReceiver.class,
                                    methodName,
                            "INVALID Message");

                }
            }
        } catch (Exception exception) {
            // Catches every exception, checked or runtime, from lookup through marshalling. The
            // method then returns null, after the finally block has closed whatever was opened.
            CommonUtilsLogger.singleton().exception(SIBUSMessageReceiver.class, methodName, exception);
            exception.printStackTrace();
            return null;

        } finally {
            try {
                // Any of these may be unset when setup failed part way
                if (aleReportReceiver != null) aleReportReceiver.close();
                if (queueSession != null) queueSession.close();
                if (queueConnection != null) queueConnection.close();
            } catch (JMSException jmsexception) {
                // A failure while closing is only logged and printed. It does not change the value
                // the method returns.
                CommonUtilsLogger
                        .singleton()
                        .trace(
                                SIBUSMessageReceiver.class,
                                methodName,
                        "Error at time of closing connection");
                jmsexception.printStackTrace();
            }
        }

        if(CommonUtilsLogger.singleton().isTraceEnabled()) {
            CommonUtilsLogger.singleton().traceExit(SIBUSMessageReceiver.class, methodName);
        }

        return alereport;

    }


    /**
     * Reads from the queue bound at jms/ale.report.bus.q through the factory bound at
     * jms/ibmsensoreventQCF. It returns exactly what receivMessage returns, including null.
     */
    public static Vector aleECReport(String messageSelector) {
        String methodName = "aleECReport";
        if(CommonUtilsLogger.singleton().isTraceEnabled()) {
            CommonUtilsLogger.singleton().traceEntry(SIBUSMessageReceiver.class, methodName);
            CommonUtilsLogger
                    .singleton()
                    .trace(
                            SIBUSMessageReceiver.class,
                            methodName,
                    "Message Selector :" + messageSelector);
        }

        Vector alereport = SIBUSMessageReceiver
                .receivMessage("jms/ibmsensoreventQCF",
                        "jms/ale.report.bus.q", messageSelector);

        if(CommonUtilsLogger.singleton().isTraceEnabled()) {
            CommonUtilsLogger.singleton().traceExit(SIBUSMessageReceiver.class, methodName);
        }
        return alereport;
    }

    /**
     * Looks up the factory by JNDI name. A lookup failure, or a ClassCastException when the bound
     * object is not a QueueConnectionFactory, is logged and gives null.
     */
    private static QueueConnectionFactory getQueueConnectionFactory(String queueConnFac) {
        String methodName = "getQueueConnectionFactory";
        if(CommonUtilsLogger.singleton().isTraceEnabled()) {
            CommonUtilsLogger.singleton().traceEntry(SIBUSMessageReceiver.class, methodName);
            CommonUtilsLogger
                    .singleton()
                    .trace(
                            SIBUSMessageReceiver.class,
                            methodName,
                    "QueueConnectionFactory :" +  queueConnFac);
        }

        QueueConnectionFactory queueconnectionfactory = null;

        try {
            queueconnectionfactory = ((QueueConnectionFactory) jndiLookup(queueConnFac));
        } catch (Exception exception) {
            CommonUtilsLogger.singleton().exception(SIBUSMessageReceiver.class, methodName, exception);
        }

        if(CommonUtilsLogger.singleton().isTraceEnabled()) {
            CommonUtilsLogger.singleton().traceExit(SIBUSMessageReceiver.class, methodName);
        }

        return queueconnectionfactory;
    }

    /**
     * Creates a fresh InitialContext with the default environment on every call, because
     * jndiContext is local and starts null. A NamingException is logged and the method returns
     * null, so callers must check the result.
     */
    private static Object jndiLookup(String name) {
        String methodName = "jndiLookup";

        if(CommonUtilsLogger.singleton().isTraceEnabled()) {
            CommonUtilsLogger.singleton().traceEntry(SIBUSMessageReceiver.class, methodName);
            CommonUtilsLogger
                    .singleton()
                    .trace(
                            SIBUSMessageReceiver.class,
                            methodName,
                    "JNDI Name for Lookup :" + name);
        }

        Context jndiContext = null;
        Object obj = null;
        try {
            if (jndiContext == null) {
                jndiContext = new InitialContext();
            }
            obj = jndiContext.lookup(name);
        } catch (NamingException ne) {
            CommonUtilsLogger.singleton().exception(SIBUSMessageReceiver.class, methodName, ne);
        }
        return obj;
    }

    /**
     * Same pattern as the factory lookup: a missing name or an object of the wrong type is logged
     * and yields null instead of an exception.
     */
    private static Queue getQueue(String name) {
        String methodName = "getQueue";
        if(CommonUtilsLogger.singleton().isTraceEnabled()) {
            CommonUtilsLogger.singleton().traceEntry(SIBUSMessageReceiver.class, methodName);
            CommonUtilsLogger
                    .singleton()
                    .trace(
                            SIBUSMessageReceiver.class,
                            methodName,
                    "Queue Name :" + name);
        }

        Queue queue = null;
        try {
            queue = ((Queue) jndiLookup(name));
        } catch (Exception e) {
            CommonUtilsLogger.singleton().exception(SIBUSMessageReceiver.class, methodName, e);
        }

        return queue;
    }
}
