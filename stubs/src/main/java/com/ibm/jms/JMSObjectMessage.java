/*
 * Stand-in for the vendor MQ client's object message (the client may not be used here): an
 * ActiveMQ object message.
 */
package com.ibm.jms;

import org.apache.activemq.command.ActiveMQObjectMessage;

public class JMSObjectMessage extends ActiveMQObjectMessage {
}
