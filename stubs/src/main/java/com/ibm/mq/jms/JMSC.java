/*
 * Stand-in for the vendor MQ client's JMS constants (the client may not be used here): the
 * transport types of MQQueueConnectionFactory.
 */
package com.ibm.mq.jms;

public final class JMSC {

	/** the queue manager runs on this machine */
	public static final int MQJMS_TP_BINDINGS_MQ = 0;
	/** the queue manager is reached over a TCP/IP client channel */
	public static final int MQJMS_TP_CLIENT_MQ_TCPIP = 1;

	private JMSC() {
	}
}
