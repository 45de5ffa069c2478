/*
 * Stand-in for the vendor MQ client's text message (the client may not be used here): an
 * ActiveMQ text message.
 */
package com.ibm.jms;

import org.apache.activemq.command.ActiveMQTextMessage;

public class JMSTextMessage extends ActiveMQTextMessage {
}
