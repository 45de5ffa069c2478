/*
 * Stand-in for the service integration bus's JMS topic connection factory (the bus client may not
 * be used here); see JmsConnectionFactory.
 */
package com.ibm.websphere.sib.api.jms;

public class JmsTopicConnectionFactory extends JmsConnectionFactory {
}
